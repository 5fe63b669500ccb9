package com.ZenvoNor.Mate;

import static com.ZenvoNor.Mate.UtilsTest.query;
import static com.ZenvoNor.Mate.UtilsTest.execute;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import anywheresoftware.b4a.keywords.Common;
import standin.Cloud;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's rooms, accounts, bookings, time slots and order lists after the start with Demo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MainScreenTest {
	Application app;
	Cloud server;
	Start.Run host;
	Activity screen;

	@Before
	public void startWithDemoRoomsAndAProduct() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = StartTest.cloud();
		host = StartTest.start(app);
		screen = host.screens.get(0);
		Start.Run.find(screen.getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
		// what a user made in the back office (beside the demo's catalogue): two rooms with a table each, an account box
		execute("INSERT INTO Tab_Stanze (ID_Stanza, Desc_Stanza, ID_Azienda, Tipo_Stanza, Indirizzo_URL, Ordina_Stanza) VALUES (1, 'Sala', 46, 'S', '', 1), (2, 'Terrazza', 46, 'S', '', 2)");
		execute("INSERT INTO Tab_Tavoli (ID_Tavolo, ID_Stanza, Numero_Tavolo, ID_Azienda, Tipo_Tavolo, Pos_Tavolo_X, Pos_Tavolo_Y, Dim_Tavolo_X, Dim_Tavolo_Y) VALUES (11, 1, '12', 46, 'T', 0.1, 0.1, 0.2, 0.2), (21, 2, '21', 46, 'O', 0.5, 0.5, 0.2, 0.2)");
		execute("INSERT INTO Tab_Conti (ID, IDAzienda, IDStanza, NomeConto, PosObj_X, PosObj_Y, DimObj_X, DimObj_Y) VALUES (5, 46, 1, 'Bar', 0.6, 0.1, 0.3, 0.2)");
		((main_2) screen).onPause();
		((main_2) screen).onResume();
		host.run(app, 1);
	}

	@After
	public void stop() throws Exception {
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		server.stop();
	}


	View find(String text) {
		return Start.Run.find(screen.getWindow().getDecorView(), text);
	}

	void click(View v) throws Exception {
		v.performClick();
		host.run(app, 1);
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.table")
	public void aTableOfTheRoomViewOpensItsOrderAndTheLastRoomIsKept() throws Exception {
		assertNull(find("Terrazza"));
		click(find("SALA"));
		assertTrue("the room view over the products", main_2.mostCurrent._pnl_sala.getVisible());
		assertTrue(find("12").isShown() && find("Bar").isShown());
		click(find("Terrazza"));
		assertNull("only the room shown", find("12"));
		assertEquals("2", utility._readini("5", main_2._targetdir, "config.ini"));
		click((View) find("21").getParent());
		assertFalse(main_2.mostCurrent._pnl_sala.getVisible());
		click((View) find("Margherita").getParent());
		long order = main_2._idordineaperto;
		assertEquals("21|6.5", query("SELECT ID_Tavolo || '|' || TotaleO FROM Ordine_Testa WHERE ID_Ordine = ?", order));
		click(find("NUOVO"));
		click(find("SALA"));
		assertTrue("the table shows its open order", find("21\n€ 6.50").isShown());
		click((View) find("21\n€ 6.50").getParent());
		assertEquals(order, main_2._idordineaperto);
		// the room editor in place of the tables, and a room touched shows them again
		click(find("SALA"));
		click(find("GESTIONE SALE"));
		assertNotNull(find("+ TAVOLO ROTONDO"));
		click(find("Sala"));
		assertNull(find("+ TAVOLO ROTONDO"));
		assertTrue(find("12").isShown());
		assertEquals("Margherita", ((widget_dettaglioordine) main_2.mostCurrent._anteprimaordine._getlistadettagli().Get(0))._txtdesc.getText());
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.kitchen")
	public void anOrderOfATableSentWithInviaReachesTheKitchenPrinterOfTheStoresRowsOn127002() throws Exception {
		Start.Run.cloud = new Cloud(standin.Http.server(0), new java.io.File("stubs/standin/cloud.json")); // the start's store rows
		Start.Run.impostazioni("46", "Tab_Stampanti", "Tab_Stampanti_Descrizioni", "Tab_Stampanti_Gestione");
		try (standin.TicketPrinter kitchen = new standin.TicketPrinter("127.0.0.2", 9100, null)) {
			click(find("SALA"));
			click((View) find("12").getParent());
			click((View) find("Margherita").getParent());
			click((View) find("Margherita").getParent());
			click((View) find("Diavola").getParent());
			click(find("INVIA"));
			for (int i = 0; i < 20 && kitchen.received.isEmpty(); i++)
				host.run(app, 1);
			String paper = kitchen.received.get(0).replaceAll("\\e!.|[^\\x20-\\x7e]", " ").replaceAll(" +", " "); // without the font commands
			assertTrue(paper, paper.matches(".*TAVOLO COPERTI 12 .*2 Margherita.*1 Diavola.*"));
		} finally {
			Start.Run.cloud.stop();
		}
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.account")
	public void anAccountMadeForTheOpenOrderIsChosenAgainFromTheAccounts() throws Exception {
		click((View) find("Margherita").getParent());
		long order = main_2._idordineaperto;
		click(find("SALA"));
		click(find("ASSOCIA CONTO"));
		click(find("NUOVO CONTO"));
		main_2.mostCurrent._associaconto._txt_rifcliente.getObject().setText("Rossi");
		click(find("CREA CONTO"));
		assertNull("closed", find("CREA CONTO"));
		assertEquals("Rossi|0|Rossi", query("SELECT Tab_Conti.NomeConto || '|' || Ordine_Testa.ID_Tavolo || '|' || Ordine_Testa.PersonaRif FROM Ordine_Testa INNER JOIN Tab_Conti ON Tab_Conti.ID = Ordine_Testa.IDConto WHERE ID_Ordine = ?", order));
		assertTrue(main_2.mostCurrent._lbl_ordine.getText().contains("CONTO Rossi"));
		click(find("NUOVO"));
		click(find("SALA"));
		click(find("CONTI"));
		assertNotNull("the account's total", find("€ 6.50"));
		click((View) find("Rossi").getParent());
		assertEquals(order, main_2._idordineaperto);
		assertNull("closed", find("SELEZIONA CONTO"));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.customer")
	public void aCustomersAccountTakesTheNameAndTheCustomerAndAnAccountBoxKeepsItsCodes() throws Exception {
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, Nome, Cognome, RagioneSociale, PuntoVendita, IntestatarioFiscale) VALUES (8, 'D1', 46, 'Anna', 'Bianchi', '', '0', '0')");
		click(find("SALA"));
		click(find("ASSOCIA CONTO"));
		click(find("NUOVO CONTO"));
		click((View) find("Anna Bianchi").getParent());
		assertEquals("Anna Bianchi|8|D1|8", query("SELECT Tab_Conti.NomeConto || '|' || Ordine_Testa.IDCliente || '|' || Ordine_Testa.DeviceCliente || '|' || Tab_Conti.IDCliente FROM Ordine_Testa INNER JOIN Tab_Conti ON Tab_Conti.ID = Ordine_Testa.IDConto WHERE ID_Ordine = ?", main_2._idordineaperto));
		assertEquals(8, main_2._id_cliente_selez);
		// what the customer bought before goes into the order
		execute("INSERT INTO Vendite_Testa (NumDoc, DataDoc, OraDoc, IDCliente, DeviceCliente, ID_Azienda) VALUES (3, '2024/05/01', '20:15:00', 8, 'D1', 46)");
		execute("INSERT INTO Vendite_Det (NumDoc, IDProdotto, Descrizione, Qta, Prezzo) VALUES (3, 101, 'Margherita', 2, 6.5)");
		click(find("SALA"));
		click(find("STORICO CLIENTE"));
		click(find(String.valueOf((char) 0xf061)));
		assertEquals("Margherita", query("SELECT Descrizione FROM Ordine_Det WHERE ID_Ordine = ?", main_2._idordineaperto));
		click(find(String.valueOf((char) 0xf00d)));

		execute("INSERT INTO Tab_Conti_Codici (ID, ID_Conto, Codice) VALUES (1, 99, 'C-1')");
		click(find("SALA"));
		((View) find("Bar").getParent()).performLongClick();
		host.run(app, 1);
		android.widget.EditText code = main_2.mostCurrent._codiciconti._txt_aggiungi.getObject();
		code.setText("C-2");
		click(find("AGGIUNGI"));
		click(find("SALVA"));
		assertEquals("C-2", query("SELECT GROUP_CONCAT(Codice) FROM Tab_Conti_Codici WHERE ID_Conto = 5"));
		code.setText("C-1");
		click(find("AGGIUNGI"));
		execute("INSERT INTO Tab_Conti (ID, IDAzienda, IDStanza, NomeConto) VALUES (99, 46, 0, 'Verdi')");
		click(find("SALVA"));
		assertEquals("a code of another account is refused", "C-2", query("SELECT GROUP_CONCAT(Codice) FROM Tab_Conti_Codici WHERE ID_Conto = 5"));
	}

	static String today(String format) {
		Common.DateTime.setDateFormat(format);
		return Common.DateTime.Date(Common.DateTime.getNow());
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.slot")
	public void aTimeSlotOfTodayMakesTheOpenOrderATakeAwayThatTheSummaryListsAndPrints() throws Exception {
		execute("INSERT INTO Tab_FasceOrarieAsporto (ID, IDAzienda, DaOra, AOra, NrProdotti, IDCategoria, Giorno) VALUES (1, 46, '19:30', '20:00', 10, 1, ?), (2, 46, '20:00', '20:30', 10, 1, ?)",
				Common.DateTime.GetDayOfWeek(Common.DateTime.getNow()), Common.DateTime.GetDayOfWeek(Common.DateTime.getNow()));
		PaymentTest.cashPrinter();
		click((View) find("Margherita").getParent());
		click(find("SALA"));
		click(find("ASPORTO"));
		click((View) find("20:00").getParent());
		assertEquals("0|0|" + today("dd/MM/yyyy") + "|20:00", query("SELECT ID_Tavolo || '|' || Domicilio || '|' || DataConsegna || '|' || OraConsegna FROM Ordine_Testa WHERE ID_Ordine = ?", main_2._idordineaperto));
		assertTrue(main_2.mostCurrent._lbl_ordine.getText().contains("ASPORTO"));

		click(find("SALA"));
		click(find("ORDINI"));
		click(find("RIEPILOGO"));
		assertNotNull("today's summary", find("GESTIONE RIEPILOGO ORDINI"));
		assertNotNull(find("Margherita"));
		try (standin.TicketPrinter printer = new standin.TicketPrinter(9100, null)) {
			click(find("STAMPA RIEPILOGO"));
			for (int i = 0; i < 20 && printer.received.isEmpty(); i++)
				host.run(app, 1);
			String paper = printer.received.get(0).replaceAll("[^\\x20-\\x7e]", " ");
			assertTrue(paper, paper.contains("RIEPILOGO ORDINI") && paper.contains("Margherita"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.slotday")
	public void aSlotTickedForTodayDoesNotFilterAnotherDaysSummary() throws Exception {
		for (int giorno = 0; giorno <= 7; giorno++) // each weekday its own slot
			execute("INSERT INTO Tab_FasceOrarieAsporto (ID, IDAzienda, DaOra, AOra, NrProdotti, IDCategoria, Giorno) VALUES (?, 46, ?, ?, 10, 1, ?)", giorno + 1, (10 + giorno) + ":00", (10 + giorno) + ":30", giorno);
		long tomorrow = Common.DateTime.Add(Common.DateTime.getNow(), 0, 0, 1);
		execute("INSERT INTO Ordine_Testa (ID_Ordine, DataConsegna, OraConsegna) VALUES (91, ?, '23:00')", new java.text.SimpleDateFormat("dd/MM/yyyy").format(tomorrow));
		execute("INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, TipoRiga, Qta, QtaPagate) VALUES (91, 1, (SELECT IDTab FROM Listino_Descrizioni WHERE Descrizione = 'Margherita'), 'L', 2, 0)");
		click(find("SALA"));
		click(find("ORDINI"));
		click(find("RIEPILOGO"));
		click(main_2.mostCurrent._riepilogoordini._scr_fasorar.getPanel().GetView(0).getObject()); // today's slot
		click(find(today("yyyy/MM/dd")));
		android.app.DatePickerDialog data = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		data.updateDate(Common.DateTime.GetYear(tomorrow), Common.DateTime.GetMonth(tomorrow) - 1, Common.DateTime.GetDayOfMonth(tomorrow));
		click(data.getButton(DialogInterface.BUTTON_POSITIVE));
		assertNotNull("tomorrow's order at 23:00", Start.Run.find(main_2.mostCurrent._riepilogoordini._scr_riepilogo.getObject(), "Margherita"));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.slotload")
	public void theDaysLastTimeSlotCountsTheOrdersAlreadyTakenForIt() throws Exception {
		int giorno = Common.DateTime.GetDayOfWeek(Common.DateTime.getNow());
		execute("INSERT INTO Tab_FasceOrarieAsporto (ID, IDAzienda, DaOra, AOra, NrProdotti, IDCategoria, Giorno) VALUES (1, 46, '19:30:00', '20:00:00', 10, 1, ?), (2, 46, '20:00:00', '20:30:00', 10, 1, ?)", giorno, giorno);
		execute("INSERT INTO Ordine_Testa (ID_Ordine, DataConsegna, OraConsegna) VALUES (90, ?, '20:15')", today("dd/MM/yyyy"));
		execute("INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate) VALUES (90, 1, (SELECT IDTab FROM Listino_Descrizioni WHERE Descrizione = 'Margherita'), 3, 0)");
		click((View) find("Margherita").getParent());
		click(find("SALA"));
		click(find("ASPORTO"));
		assertNotNull("3 of the 20:00 slot's 10 taken", find("3/10"));
		assertNotNull("none of the 19:30 slot's", find("0/10"));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.prebill")
	public void thePreBillShowsTheServedItemsFirstAndReachesTheTicketPrinter() throws Exception {
		PaymentTest.cashPrinter();
		main_2._evasioneordini = true; // the dispatch of the orders, as the store sets it
		click((View) find("Margherita").getParent());
		click((View) find("Margherita").getParent());
		try (standin.TicketPrinter printer = new standin.TicketPrinter(9100, null)) {
			click(find("PRECONTO"));
			assertNotNull("the served items", find("Ordine " + main_2._idordineaperto));
			click(find("STAMPA\nPRECONTO"));
			assertNull("closed", find("Ordine " + main_2._idordineaperto));
			for (int i = 0; i < 20 && printer.received.isEmpty(); i++)
				host.run(app, 1);
			String paper = printer.received.get(0).replaceAll("[^\\x20-\\x7e]", " ");
			assertTrue(paper, paper.contains("Margherita") && paper.contains("13.00"));
		}
		assertEquals("1", query("SELECT StampaPreconto FROM Ordine_Testa WHERE ID_Ordine = ?", main_2._idordineaperto));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.cloud")
	public void theStateOfACloudOrderIsReadFromTheCloudAndAChangeGoesBackToIt() throws Exception {
		execute("INSERT INTO Ordine_Testa (ID_Ordine, Id_Azienda, ID_Tavolo, Domicilio, Pagato, ID_Ordine_Cloud, DataConsegna, OraConsegna, Accettato) VALUES (30, 46, 0, 1, 'N', 777, ?, '20:30', 0)", today("dd/MM/yyyy"));
		server.rows("46", "Ordine_Testa").put(new org.json.JSONObject().put("ID_Ordine", 777).put("Accettato", 1).put("OraConsegna", "20:30"));
		click(find("SALA"));
		click(find("ORDINI"));
		click(find("STATO"));
		for (int i = 0; i < 20 && !main_2.mostCurrent._statoordinecloud._txt_statoord.IsInitialized(); i++) // the cloud answers
			host.run(app, 1);
		android.widget.Spinner state = (android.widget.Spinner) main_2.mostCurrent._statoordinecloud._txt_statoord.getObject();
		assertEquals("read from the cloud", 1, state.getSelectedItemPosition());
		assertEquals("1", query("SELECT Accettato FROM Ordine_Testa WHERE ID_Ordine = 30"));
		state.setSelection(2);
		click(find("APPLICA"));
		for (int i = 0; i < 20 && query("SELECT Accettato FROM Ordine_Testa WHERE ID_Ordine = 30").equals("1"); i++)
			host.run(app, 1);
		assertEquals(5, server.rows("46", "Ordine_Testa").getJSONObject(0).getInt("Accettato"));
		assertEquals("5", query("SELECT Accettato FROM Ordine_Testa WHERE ID_Ordine = 30"));
		assertNotNull("the order list again", find("STATO"));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.cloudtable")
	public void theStateOfACloudOrderWithoutADeliveryTimeOpens() throws Exception {
		execute("INSERT INTO Ordine_Testa (ID_Ordine, Id_Azienda, ID_Tavolo, Pagato, ID_Ordine_Cloud, Accettato) VALUES (31, 46, 11, 'N', 778, 0)");
		server.rows("46", "Ordine_Testa").put(new org.json.JSONObject().put("ID_Ordine", 778).put("Accettato", 1));
		click(find("SALA"));
		click(find("ORDINI"));
		click(find("STATO"));
		for (int i = 0; i < 20 && find("APPLICA") == null; i++)
			host.run(app, 1);
		assertNotNull("the popup", find("APPLICA"));
		assertEquals("", main_2.mostCurrent._statoordinecloud._txt_oracons.getText());
	}

	/** Runs the program until the cloud stand-in has received a request with all of `parts`, 10 s at most. */
	String received(String... parts) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (String r : server.received)
				if (java.util.Arrays.stream(parts).allMatch(r::contains))
					return r;
			host.run(app, 1);
		}
		return null;
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.cloudchange")
	public void aCloudOrderChangedOnTheSaleScreenIsNotifiedToTheCloud() throws Exception {
		execute("INSERT INTO Ordine_Testa (ID_Ordine, Id_Azienda, ID_Tavolo, IDConto, Domicilio, Pagato, ID_Ordine_Cloud, Tipo_Operatore, DataOrdine, TotaleO) VALUES (30, 46, 11, 0, 0, 'N', 777, 'C', ?, 6.5)", today("dd/MM/yyyy"));
		click(find("SALA"));
		click((View) find("12\n€ 6.50").getParent());
		assertEquals(30, main_2._idordineaperto);
		click((View) find("Margherita").getParent());
		click(find("INVIA"));
		assertNotNull(received("POST /api/Ordini/Stato/ ", "777", "\"Modificato\": \"S\""));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.cloudqueue")
	public void anOrderChangedOnTheSaleScreenWaitsInItsQueueWithoutTheCloudSubscription() throws Exception {
		click((View) find("Margherita").getParent());
		click(find("INVIA"));
		long order = main_2._idordineaperto;
		assertEquals("queued for the cloud", "1", query("SELECT COUNT(*) FROM Sinc_Ordine WHERE ID_Ordine = ?", order));
		syncservice._timersync_lv1_tick();
		host.run(app, 2);
		assertFalse("the subscription's services were refused", main_2._servizio2);
		assertEquals("1", query("SELECT COUNT(*) FROM Sinc_Ordine WHERE ID_Ordine = ?", order));
		assertNull(received("/Ordini/Cloud"));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.availability")
	public void theAvailabilityOfAProductAndItsIngredientOrderedOnTheMasterTabletReachesTheCloud() throws Exception {
		main_2._mod_tablet = "I"; // as config.ini ModTablet sets it
		execute("INSERT INTO Listino_Depositi (ID, IDTab, IDDeposito, DevDeposito, TipoDisponibilita, Disponibilita, Esistenza, Impegnato) VALUES (1, 101, ?, 'BO', 'S', 10, 10, 0)", main_2._idpuntovendita);
		execute("INSERT INTO Listino_Ingredienti (ID_Prodotto, ID_Ingrediente, Consumo) VALUES (101, 7, 2)");
		execute("INSERT INTO Tab_Ingredienti_Depositi (ID, IDTab, IDDeposito, DevDeposito, TipoDisponibilita, Disponibilita, Esistenza, Impegnato) VALUES (1, 7, ?, 'BO', 'S', 50, 50, 0)", main_2._idpuntovendita);
		click((View) find("Margherita").getParent());
		assertNotNull(received("POST /api/MovMagazzino/Disponibilita/ ", "\"IDProdotto\": 101", "\"Disponibilita\": 9", "\"Impegnato\": 1"));
		assertNotNull(received("POST /api/MovMagazzino/Disponibilita/Ingrediente/ ", "\"IDIngrediente\": 7", "\"Disponibilita\": 48", "\"Impegnato\": 2"));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.booking")
	public void aBookingFoundByNameSeatsItsPartyAtTheBookedTable() throws Exception {
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, Nome, Cognome, RagioneSociale, PuntoVendita, IntestatarioFiscale) VALUES (8, 'D1', 46, 'Anna', 'Bianchi', '', '0', '0')");
		execute("INSERT INTO Archivio_Prenotazioni (ID_Prenotazione, ID_Azienda, ID_Tavolo, ID_Festa, Nome, Giorno, Da_Ora, A_Ora, Posti, Stato, IDCliente, DeviceCliente, IDOrdineAssociato) VALUES (4, 46, 21, 0, 'Verdi', ?, '20:00', '22:00', 4, '0', 8, 'D1', 0), (5, 46, 11, 0, 'Neri', ?, '20:00', '22:00', 2, '0', 0, '', 0)", today("yyyy/MM/dd"), today("yyyy/MM/dd"));
		click(find("SALA"));
		click(find("PRENOTAZIONI"));
		main_2.mostCurrent._ricercaprenotazioni._txt_filtronome.getObject().setText("Verd");
		host.run(app, 1);
		assertNull("filtered by name", find("Neri"));
		click((View) find("Bianchi Anna - Verdi").getParent());
		long order = main_2._idordineaperto;
		assertEquals("21|Verdi|4|8", query("SELECT ID_Tavolo || '|' || PersonaRif || '|' || Coperti || '|' || IDCliente FROM Ordine_Testa WHERE ID_Ordine = ?", order));
		assertEquals(String.valueOf(order), query("SELECT IDOrdineAssociato FROM Archivio_Prenotazioni WHERE ID_Prenotazione = 4"));
		assertEquals("the booked table's room", 2, main_2._idsalasel);
		click(find("NUOVO"));
		click(find("SALA"));
		click(find("PRENOTAZIONI"));
		click((View) find("Bianchi Anna - Verdi").getParent());
		assertEquals("found again, the same order", order, main_2._idordineaperto);

		// a booking of an event: the event's bookings as the cloud holds them, with their orders
		execute("INSERT INTO Tab_ServiziAgg_Edizioni (ID, IDTab, Descrizione, AccontoPerPersona) VALUES (9, 3, 'Cena di gala', 0)");
		execute("INSERT INTO Archivio_Prenotazioni (ID_Prenotazione, ID_Azienda, ID_Tavolo, ID_Festa, Nome, Giorno, Da_Ora, A_Ora, Posti, Stato, IDCliente, DeviceCliente, IDOrdineAssociato, IDEvento) VALUES (6, 46, 0, 0, 'Gialli', ?, '20:00', '23:00', 6, '0', 8, 'D1', 555, 9)", today("yyyy/MM/dd"));
		for (Object[] b : new Object[][] { { 6, "Gialli", 6, 555 }, { 7, "Blu", 2, 0 } })
			server.rows("46", "Archivio_Prenotazioni").put(new org.json.JSONObject().put("ID_Prenotazione", b[0]).put("Nome", b[1]).put("Posti", b[2]).put("IDOrdineAssociato", b[3]).put("IDEvento", 9).put("ID_Tavolo", 0));
		server.rows("46", "Ordine_Testa").put(new org.json.JSONObject().put("ID_Ordine", 555).put("Note", "tavolo vicino al palco"));
		server.rows("46", "Ordine_Det").put(new org.json.JSONObject().put("ID_Ordine", 555).put("Qta", 6).put("Descrizione", "Menu gala"));
		click(find("SALA"));
		click(find("PRENOTAZIONI"));
		click((View) find("Bianchi Anna - Gialli").getParent());
		for (int i = 0; i < 20 && find("6× Menu gala") == null; i++) // the cloud answers
			host.run(app, 1);
		assertNotNull(find("Cena di gala"));
		assertTrue(find("Blu\n2 persone").isShown() && find("tavolo vicino al palco").isShown());
		assertNotNull(find("6× Menu gala"));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.seat")
	public void aBookingWithoutATableIsSeatedAtABookableTableSeenWithThatDaysBookingsAndItsMemoIsPrinted() throws Exception {
		execute("UPDATE Tab_Tavoli SET Prenotabile = CASE ID_Tavolo WHEN 11 THEN '1' ELSE '0' END"); // as the room editor marks them
		PaymentTest.cashPrinter();
		execute("INSERT INTO Archivio_Prenotazioni (ID_Prenotazione, ID_Azienda, ID_Tavolo, ID_Festa, Nome, Giorno, Da_Ora, A_Ora, Posti, Stato, IDCliente, DeviceCliente, IDOrdineAssociato) VALUES (4, 46, 0, 0, 'Rosa', ?, '20:00', '22:00', 3, '0', 0, '', 0), (5, 46, 11, 0, 'Neri', ?, '18:30', '20:00', 2, '0', 0, '', 0)", today("yyyy/MM/dd"), today("yyyy/MM/dd"));
		click(find("SALA"));
		click(find("PRENOTAZIONI"));
		click((View) find("Rosa").getParent());
		View seats = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
		assertNull("not bookable", Start.Run.find(seats, "21"));
		assertNotNull("the day's booking at the table", Start.Run.find(seats, "Dalle: 18:30 alle: 20:00"));
		click((View) Start.Run.find(seats, "12").getParent());
		try (standin.TicketPrinter printer = new standin.TicketPrinter(9100, null)) {
			click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
			for (int i = 0; i < 20 && printer.received.isEmpty(); i++)
				host.run(app, 1);
			String paper = printer.received.get(0).replaceAll("[^\\x20-\\x7e]", " ");
			assertTrue(paper, paper.matches(".*PRENOTAZIONE.*EVENTO.*Rosa.*POSTAZIONE.*12 \\(Sala\\).*Firma.*"));
		}
		assertEquals("11|1", query("SELECT ID_Tavolo || '|' || ID_Sala FROM Archivio_Prenotazioni WHERE ID_Prenotazione = 4"));
		assertEquals("11|Rosa|3", query("SELECT ID_Tavolo || '|' || PersonaRif || '|' || Coperti FROM Ordine_Testa WHERE ID_Ordine = ?", main_2._idordineaperto));
		assertEquals(String.valueOf(main_2._idordineaperto), query("SELECT IDOrdineAssociato FROM Archivio_Prenotazioni WHERE ID_Prenotazione = 4"));
	}

	@Test
	@Config(instrumentedPackages = "process.rooms.modules")
	public void hotelRoomsPagersSelfOrderAndTheCallerIdStayOffWithoutTheirLicensedModules() throws Exception {
		assertEquals("the licence server gave no module", "0", query("SELECT COUNT(*) FROM Archivio_Moduli"));
		assertFalse(main_2._hasasa || main_2._hascercapersone || main_2._modselforder || main_2._callerid_attivo);
		click(find("SALA"));
		for (String command : new String[] { "CAMERE", "CERCAPERSONE", "SELF ORDER" })
			assertNull(command, find(command));
		assertFalse("no phone on the screen", main_2.mostCurrent._pnl_telefono.IsInitialized());
		assertFalse("no caller-ID service", host.services.containsKey(incomingcall.class));
		assertFalse("no hotel service (ASA, IDA)", host.services.containsKey(asaservice.class) || host.services.containsKey(idaservice.class));
	}
}
