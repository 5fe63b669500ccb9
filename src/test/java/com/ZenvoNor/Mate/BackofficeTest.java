package com.ZenvoNor.Mate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The back office from the main menu: each page opens from its menu entry and runs its jobs on what a user types. */
@RunWith(RobolectricTestRunner.class)
// each test a sandbox of its own (a fresh process): Robolectric shares one between tests of the same configuration
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class BackofficeTest {

	@Test
	@Config(instrumentedPackages = "process.backoffice")
	public void theProductsPageOpensFromTheMenuAndTheDemoMayNotAddAProduct() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MockWebServer server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_articoli page = (backoffice_articoli) open("Articoli", host, app);

		click(page._btn_aggiungi, host, app);
		assertEquals("Impossibile personalizzare in modalità demo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(page._btn_conferma.IsInitialized() && page._btn_conferma.getVisible());

		assertEquals("0", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Listino"));
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		server.shutdown();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.rooms")
	public void theRoomsPageKeepsItsButtonsInsideThePageAndAddsARoom() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MockWebServer server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		layout_gestionesale page = (layout_gestionesale) open("Sale e Tavoli", host, app);
		View pagina = (View) backoffice.mostCurrent._panelpagina.getObject();
		View aggiungi = Start.Run.find(pagina, "+ SALA");
		int[] at = new int[2], end = new int[2];
		aggiungi.getLocationOnScreen(at);
		pagina.getLocationOnScreen(end);
		assertTrue("the right column ends inside the page", at[0] + aggiungi.getWidth() <= end[0] + pagina.getWidth());
		assertEquals(page._panelmain.getWidth() * 9 / 10, page._panelsalaazioni.getLeft(), 1);

		int rooms = page._sv_sale.getPanel().getNumberOfViews();
		aggiungi.performClick();
		host.run(app, 1);
		page._edttxtinserttext.setText("Terrazza");
		click(page._btninserttextok, host, app);
		assertEquals(rooms + 1, page._sv_sale.getPanel().getNumberOfViews());
		assertNotNull(Start.Run.find(pagina, "Terrazza"));
		assertEquals("1", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Tab_Stanze WHERE Desc_Stanza = 'Terrazza'"));
		host.services.get(s_skt.class).destroy();
		server.shutdown();
	}

	/** From the main screen after Demo: the menu's Backoffice, then the page with the label in the back office's menu. */
	static Object open(String label, Start.Run host, Application app) throws Exception {
		Start.Run.find(host.screens.get(0).getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
		RoboMenu menu = new RoboMenu(app);
		host.screens.get(0).onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if ("Backoffice".contentEquals(menu.getItem(i).getTitle()))
				((RoboMenuItem) menu.getItem(i)).click();
		host.run(app, 2);
		Activity bo = host.screens.get(host.screens.size() - 1);
		assertTrue(bo instanceof backoffice);
		Start.Run.find(bo.getWindow().getDecorView(), label).performClick();
		host.run(app, 2);
		return backoffice.mostCurrent._paginacorrente;
	}

	static void click(AbsObjectWrapper<? extends View> button, Start.Run host, Application app) throws Exception {
		((View) button.getObject()).performClick();
		host.run(app, 2);
	}
}
