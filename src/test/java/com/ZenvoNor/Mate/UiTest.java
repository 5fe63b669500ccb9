package com.ZenvoNor.Mate;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.Common;
import java.io.File;
import standin.Cloud;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;

/** The utility screen, opened from the main screen's menu after the start: its layout, its tabs and a kiosk's service button. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own (a fresh process): Robolectric shares one between test classes of the same configuration
@Config(qualifiers = "w1024dp-h768dp-land-mdpi", instrumentedPackages = "process.ui")
public class UiTest {

	@Test
	public void utilityShowsBothTabsAndTheKioskButtonTogglesTheKioskOutOfService() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		// a kiosk of this store, as the cloud import registers it (s_skt serves it from its start)
		main_2._ssql.ExecNonQuery2("INSERT INTO Tab_DispositiviApp (IDAzienda, IDDispSeriale, Progressivo, Tipo_Applicativo, IDPuntoVendita, Interfaccia) VALUES (?, ?, ?, ?, ?, ?)",
				Common.ArrayToList(new Object[] { 46, 62, 3, "KIOSK", 1, "" }));
		Start.Run.find(host.screens.get(0).getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
		RoboMenu menu = new RoboMenu(host.screens.get(0));
		host.screens.get(0).onCreateOptionsMenu(menu);
		menu.findMenuItem("Utility").click();
		host.run(app, 3);

		Activity screen = host.screens.get(host.screens.size() - 1);
		assertTrue(screen instanceof utility);
		View root = screen.getWindow().getDecorView();
		for (String tab : new String[] { "Connessioni", "Importa dati" })
			assertTrue(tab, Start.Run.find(root, tab).isShown());
		Start.Run.find(root, "Connessioni").performClick();
		host.run(app, 1);
		assertTrue(Start.Run.find(root, "STAMPANTI").isShown());
		assertTrue(Start.Run.find(root, "CHIOSCO 3").isShown());

		Start.Run.find(root, "IMPOSTA FUORI SERVIZIO").performClick(); // made by utility._disegna_panelconnessioni
		assertEquals("LOCK", main_2._ssql.ExecQuerySingleResult("SELECT Interfaccia FROM Tab_DispositiviApp WHERE Tipo_Applicativo = 'KIOSK' AND Progressivo = 3"));
		assertEquals("LOCK", Common.File.ReadString(main_2._pathkiosk + "/3", "3#STATO_USO#"));
		assertNull(Start.Run.find(root, "IMPOSTA FUORI SERVIZIO"));
		Start.Run.find(root, "IMPOSTA IN SERVIZIO").performClick();
		assertEquals("", main_2._ssql.ExecQuerySingleResult("SELECT Interfaccia FROM Tab_DispositiviApp WHERE Tipo_Applicativo = 'KIOSK' AND Progressivo = 3"));
		assertEquals("UNLOCK", Common.File.ReadString(main_2._pathkiosk + "/3", "3#STATO_USO#"));
		assertTrue(Start.Run.find(root, "IMPOSTA FUORI SERVIZIO").isShown());
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		server.stop();
	}
}
