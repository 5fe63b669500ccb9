package com.ZenvoNor.Mate;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import java.net.InetAddress;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** HTTP jobs of gybservice against a server on 127.0.0.1, the LAN socket managers, barcode's Code 128. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	/** The module that calls: takes the *_completed and socket events. */
	public static class Caller {
		public Object[] got;
		public void _gyb_richiedirecovercode_completed(String code) { got = new Object[] { code }; }
		public void _gyb_aggiornastatofatturainviata_completed(boolean ok, int status) { got = new Object[] { ok, status }; }
		public void _srv_newstring(String s) { got = new Object[] { "srv", s }; }
		public void _cli_newstring(String s) { got = new Object[] { "cli", s }; }
	}

	final Caller caller = new Caller();
	final MockWebServer web = new MockWebServer();
	BA ba;

	@Before
	public void setUp() throws Exception {
		Robolectric.buildService(gybservice.class).create();
		ba = gybservice.processBA; // a process context, as s_skt/sp_skt hand to the socket managers
		main_2._company_id = "1";
		// the tables these jobs read and write, with the columns inizializzadb gives them
		new java.io.File(File.getDirInternal(), "net.db").delete();
		main_2._ssql = new SQL();
		main_2._ssql.Initialize(File.getDirInternal(), "net.db", true);
		for (String t : new String[] { "Tab_Parametri (ini, Riga, Descrizione, IDAzienda, Sincronizza)",
				"Tab_Traduzioni (IDAzienda, ObjTag, IDLingua, DescrBreve)", "Log_SocketConti (Data, Ora, Device, Testo)",
				"Vendite_Testa (NumDoc Numeric, RecoverCode TEXT, InviatoSDI Numeric, NoteExtra TEXT)" })
			main_2._ssql.ExecNonQuery("CREATE TABLE " + t);
		web.start(InetAddress.getByName("127.0.0.1"), 0);
		main_2._gyb_netpath = "http://127.0.0.1:" + web.getPort() + "/api";
	}

	@After
	public void tearDown() throws Exception {
		web.shutdown();
		main_2._ssql.Close();
	}

	void pump(BooleanSupplier until) throws Exception {
		for (int i = 0; i < 400 && !until.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue("timed out", until.getAsBoolean());
	}

	@Test
	public void gybRecoverCodePostsForATokenThenGetsTheCodeWithIt() throws Exception {
		main_2._gyb_refresh_token = "R1";
		web.enqueue(new MockResponse().setBody("{\"access_token\":\"A1\",\"refresh_token\":\"R2\"}"));
		web.enqueue(new MockResponse().setBody("{\"recoverCode\":\"RC9\"}"));
		gybservice._gyb_richiedirecovercode(caller, 7);
		pump(() -> caller.got != null);
		assertEquals("RC9", caller.got[0]);
		RecordedRequest post = web.takeRequest(), get = web.takeRequest();
		assertEquals("POST /api/Token", post.getMethod() + " " + post.getPath());
		assertEquals("{\"token\": \"R1\"}", post.getBody().readUtf8());
		assertEquals("GET /api/Doc/RecoverCode/7", get.getMethod() + " " + get.getPath());
		assertEquals("Bearer A1", get.getHeader("Authorization"));
		assertEquals("R2", main_2._ssql.ExecQuerySingleResult("SELECT Descrizione FROM Tab_Parametri WHERE ini = 'GYBRefreshToken'"));
	}

	@Test
	public void gybInvoiceStateGivesStatusAndStoresTheDeliveryTime() throws Exception {
		main_2._ssql.ExecNonQuery("INSERT INTO Vendite_Testa (NumDoc, RecoverCode) VALUES (5, 'RC9')");
		web.enqueue(new MockResponse().setBody("{\"deliveryDateTime\":\"2024-05-01 10:00\"}"));
		gybservice._gyb_aggiornastatofatturainviata(caller, "5");
		pump(() -> caller.got != null);
		assertArrayEquals(new Object[] { true, 200 }, caller.got);
		assertEquals("/api/Doc/State/RC9", web.takeRequest().getPath());
		assertEquals("1 2024-05-01 10:00", main_2._ssql.ExecQuerySingleResult("SELECT InviatoSDI || ' ' || NoteExtra FROM Vendite_Testa"));
	}

	@Test
	public void gybRefusedTokenShowsTheServerErrorAndGivesNoCode() throws Exception {
		web.enqueue(new MockResponse().setResponseCode(401).setBody("token scaduto"));
		gybservice._gyb_richiedirecovercode(caller, 7);
		pump(() -> caller.got != null);
		assertEquals("", caller.got[0]);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("token scaduto"));
		assertEquals(1, web.getRequestCount());
	}

	@Test
	public void socketManagersExchangeJsonOverLoopback() throws Exception {
		int port;
		try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
			port = free.getLocalPort();
		}
		serversocketmanager srv = new serversocketmanager();
		srv._initialize(ba, caller, "Srv", true);
		srv._start(port);
		clientsocketmanager cli = new clientsocketmanager();
		cli._initialize(ba, caller, "Cli", true);
		cli._start("127.0.0.1", port);
		pump(() -> srv._connected && cli._connstream.IsInitialized());
		assertTrue(cli._sendstring("{\"ID_Ordine\":12}"));
		pump(() -> caller.got != null);
		assertArrayEquals(new Object[] { "srv", "{\"ID_Ordine\":12}" }, caller.got);
		caller.got = null;
		assertTrue(srv._sendstream("{\"Stato\":\"C\"}"));
		pump(() -> caller.got != null);
		assertArrayEquals(new Object[] { "cli", "{\"Stato\":\"C\"}" }, caller.got);
		cli._stop();
		srv._stop();
	}

	@Test
	public void barcodeDrawsACode128ThatReadsBack() throws Exception {
		barcode b = new barcode();
		b._initialize(ba);
		Bitmap bmp = b._drawcode128("000123").getObject();
		int w = bmp.getWidth(), h = bmp.getHeight();
		int[] px = new int[w * h];
		bmp.getPixels(px, 0, w, 0, 0, w, h);
		Result r = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))));
		assertEquals(BarcodeFormat.CODE_128, r.getBarcodeFormat());
		assertEquals("000123", r.getText());
	}
}
