package com.ZenvoNor.Mate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import standin.Cloud;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** The back office from the main menu: its products page opens from its menu entry; in demo its form adds nothing. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (a fresh process): Robolectric shares one between test classes of the same configuration
@Config(qualifiers = "w1024dp-h768dp-land-mdpi", instrumentedPackages = "process.backoffice")
public class BackofficeTest {

	@Test
	public void theProductsPageOpensFromTheMenuAndTheDemoMayNotAddAProduct() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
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
		Start.Run.find(bo.getWindow().getDecorView(), "Articoli").performClick();
		host.run(app, 2);
		backoffice_articoli page = (backoffice_articoli) backoffice.mostCurrent._paginacorrente;

		click(page._btn_aggiungi, host, app);
		assertEquals("Impossibile personalizzare in modalità demo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(page._btn_conferma.IsInitialized() && page._btn_conferma.getVisible());

		assertEquals("0", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Listino"));
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		server.stop();
	}

	static void click(AbsObjectWrapper<? extends View> button, Start.Run host, Application app) throws Exception {
		((View) button.getObject()).performClick();
		host.run(app, 2);
	}
}
