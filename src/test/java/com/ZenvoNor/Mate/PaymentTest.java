package com.ZenvoNor.Mate;

import static com.ZenvoNor.Mate.UtilsTest.query;
import static com.ZenvoNor.Mate.UtilsTest.execute;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import java.io.File;
import anywheresoftware.b4a.AbsObjectWrapper;
import com.sun.net.httpserver.HttpServer;
import standin.Cloud;
import standin.EpsonFpMate;
import standin.Http;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bill of the sale screen after the start with Demo: CONTO, a payment type, its device, the fiscal receipt on the
 * printer's stand-in, the sale in Vendite_* and the order closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class PaymentTest {
	Application app;
	Cloud cloud;
	HttpServer http;
	Start.Run host;
	Activity screen;

	@Before
	public void startWithDemoACatalogueAndTwoPaymentTypes() throws Exception {
		app = RuntimeEnvironment.getApplication();
		cloud = StartTest.cloud();
		http = Http.server(0);
		host = StartTest.start(app);
		screen = host.screens.get(0);
		Start.Run.find(screen.getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
		// the demo's catalogue (a pizza of a category with its department, VAT 10%; water of a category without, its own
		// VAT 22%), cigarettes of a tobacco category ('T', kept off the receipt)
		execute("INSERT INTO Tab_Categorie (ID, IDAzienda, Obsoleto) VALUES (4, 46, '0')");
		execute("INSERT INTO Tab_Categorie_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (4, 4, 0, 'Tabacchi')");
		execute("INSERT INTO Tab_Categorie_Gestione (ID, IDTab, IDSottoCat, Ordinamento, Tipo, CodRepartoReg) VALUES (4, 4, 0, 4, 'T', 0)");
		execute("INSERT INTO Listino (ID_Prodotto, IDAzienda, ID_Categoria, IDSottoCategoria, Alias, Prezzo, IDIva, Obsoleto, EscludiDaStampe, IDMultiGusto, UsaComeCoperto, EscludiDaContoPrz0) VALUES (401, 46, 4, 0, 'S', 5, 0, '0', 0, 0, 0, 0)");
		execute("INSERT INTO Listino_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (1, 401, 0, 'Sigarette')");
		paymentType(1, "CONTANTI", "C", "1", null);
		paymentType(2, "BANCOMAT", "P", "2", null);
		((main_2) screen).onPause(); // back from the back office
		((main_2) screen).onResume();
		host.run(app, 1);
	}

	@After
	public void stop() throws Exception {
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		http.stop(0);
		cloud.stop();
	}



	/** A payment type of the store, as the back office or the cloud import writes it. */
	static void paymentType(int id, String descrizione, String tipo, String parametroEcr, Object valoreTicket) {
		execute("INSERT INTO Tab_TipiPagamento (ID, IDAzienda, Codice, Obsoleto) VALUES (?, 46, ?, '0')", id, String.valueOf(id));
		execute("INSERT INTO Tab_TipiPagamento_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (?, ?, 0, ?)", id, id, descrizione);
		execute("INSERT INTO Tab_TipiPagamento_Gestione (ID, IDTab, TipoPagamento, ParametroECR, ValoreTicket) VALUES (?, ?, ?, ?, ?)", id, id, tipo, parametroEcr, valoreTicket);
	}

	/** The Epson FP-Mate stand-in as the till's fiscal printer. */
	EpsonFpMate epson() {
		EpsonFpMate printer = new EpsonFpMate(http);
		fiscalPrinter("EPSONFPMATE", "127.0.0.1:" + http.getAddress().getPort(), 0);
		return printer;
	}

	/** The fiscal printer of the till (Tab_Retail_Param of this device and its fiscal holder). */
	interface Serves {
		void serve(java.net.ServerSocket device) throws Exception;
	}

	/** A device on 127.0.0.1 of the test's own, that `serves` answers on a thread of its own until the test closes it. */
	static java.net.ServerSocket device(Serves serves) throws java.io.IOException {
		java.net.ServerSocket device = new java.net.ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(() -> {
			try {
				serves.serve(device);
			} catch (Exception e) {
				// the test is over
			}
		});
		thread.setDaemon(true);
		thread.start();
		return device;
	}

	static void fiscalPrinter(String type, String address, int port) {
		execute("INSERT INTO Tab_Retail_Param (ID, IDIntFiscale, IDAzienda, IDDispSeriale, Seriale, Registratore, IndirizzoIP, ritardo_cassa, ChiusuraConRiep, LogScontrini) VALUES (1, ?, 46, ?, ?, ?, ?, 0, 0, 0)",
				main_2._id_int_fisc_default, main_2._disp_seriale_id, port, type, address);
	}

	/** The cash printer (Tab_Parametri IDStampanteCassa): a network printer at 127.0.0.1, as the store's rows set it. */
	static void cashPrinter() {
		execute("INSERT INTO Tab_Stampanti (ID, IDAzienda, Alias, Obsoleto) VALUES (1, 46, 'CASSA', '0')");
		execute("INSERT INTO Tab_Stampanti_Gestione (ID, IDTab, IndirizzoIp, Modello) VALUES (1, 1, '127.0.0.1', 'GENERIC')");
		main_2._idstampante = 1;
	}

	View find(String text) {
		return Start.Run.find(screen.getWindow().getDecorView(), text);
	}

	void click(View v) throws Exception {
		v.performClick();
		host.run(app, 1);
	}

	/** Runs the program until `done` holds (the stand-ins answer in real time), 10 s at most. */
	void until(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			host.run(app, 1);
			Thread.sleep(30);
		}
		assertTrue(done.getAsBoolean());
	}

	void click(AbsObjectWrapper<? extends View> v) throws Exception {
		click(v.getObject());
	}

	/** Pays the order() cash on a fiscal printer that fails: the receipt's failure is shown and the order stays open. */
	void payingCashFailsTheReceiptAndTheOrderStaysOpen() throws Exception {
		long id = order();
		click(find("CONTO"));
		click(find("CONTANTI"));
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Impossibile stampare lo scontrino".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals(id, main_2._idordineaperto);
	}

	/** Water, two pizzas typed before X, 10% off the pizzas' row: 1.50 + 13.00 - 1.30. */
	long order() throws Exception {
		numerickeyboard keypad = main_2.mostCurrent._tastierino;
		click(find("Bevande"));
		click((View) find("Acqua").getParent());
		click(find("Pizze"));
		click(keypad._btn_2);
		click(keypad._btnoperazioni);
		click((View) find("Margherita").getParent());
		click(keypad._btn_1);
		click(keypad._btn_0);
		click(keypad._btnmissconto);
		assertEquals("€ 13.20", main_2.mostCurrent._lbl_totale.getText());
		return main_2._idordineaperto;
	}

	/** The order, paid cash on the bill: the order closes. */
	long paidCash() throws Exception {
		long id = order();
		click(find("CONTO"));
		click(find("CONTANTI"));
		until(() -> main_2._idordineaperto == 0);
		return id;
	}

	@Test
	@Config(instrumentedPackages = "process.pay.cash")
	public void paidCashTheEpsonPrinterGetsTheReceiptAndTheSaleIsSavedWithTheOrderClosed() throws Exception {
		EpsonFpMate printer = epson();
		long id = paidCash();

		assertEquals(1, printer.received.size());
		String receipt = printer.received.get(0).replaceAll("\\s+", " ");
		for (String line : new String[] { "<printRecItem operator=\"0\" description= \"Acqua\" quantity=\"1\" unitPrice=\"1.5\" department=\"2\"",
				"<printRecItem operator=\"0\" description= \"Margherita\" quantity=\"2\" unitPrice=\"6.5\" department=\"1\"",
				"<printRecItemAdjustment operator=\"0\" adjustmentType=\"0\" description=\"SCONTO 10%\" amount=\"1.3\"",
				"<printRecTotal operator=\"0\" description=\"CONTANTI\" payment=\"13.2\" paymentType=\"0\"" })
			assertTrue(line + " in " + receipt, receipt.contains(line));
		// the sale with the receipt's number, its rows with VAT and department, its payment; the order paid
		assertEquals("SCO|1|13.2|" + id, query("SELECT Logotipo || '|' || Progressivo || '|' || TotaleV || '|' || IDOrdine FROM Vendite_Testa"));
		assertEquals("Acqua 1 1.5 1.5 2 2|Margherita 2 6.5 11.7 1 1", query("SELECT GROUP_CONCAT(Descrizione || ' ' || Qta || ' ' || Prezzo || ' ' || Totale || ' ' || IDIva || ' ' || IDReparto, '|') FROM (SELECT * FROM Vendite_det ORDER BY ID)"));
		assertEquals("C 13.2 CONTANTI", query("SELECT GROUP_CONCAT(TipoPagamento || ' ' || Valore || ' ' || Descrizione, '|') FROM Vendite_Pagamenti"));
		assertEquals("S|S S", query("SELECT Pagato || '|' || (SELECT GROUP_CONCAT(Pagato, ' ') FROM Ordine_Det WHERE ID_Ordine = ?) FROM Ordine_Testa WHERE ID_Ordine = ?", id, id));
		assertEquals("€ 0.00", main_2.mostCurrent._lbl_totale.getText());
		assertNull("the bill is closed", find("CONTANTI"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.holder")
	public void aReceiptForOneFiscalHolderWithMultiFiscalityIsPaidWithThatHoldersTotal() throws Exception {
		EpsonFpMate printer = epson();
		long id = order();
		// the water belongs to another fiscal holder
		execute("UPDATE Ordine_Det SET IDIntFiscale = ? WHERE ID_Ordine = ? AND Descrizione = 'Acqua'", main_2._id_int_fisc_default + 1, id);
		main_2._multifiscalita_attiva = true;
		main_2._preparaconto(); // the bill, as a payment takes it
		main_2._printreceiptconto()._stampascontrino(main_2._id_int_fisc_default); // its receipt of the default holder
		until(() -> printer.received.size() == 1);
		// the pizzas less their discount alone, paid cash
		String receipt = printer.received.get(0);
		assertFalse(receipt, receipt.contains("Acqua"));
		assertTrue(receipt, receipt.contains("<printRecTotal operator=\"0\" description=\"CONTANTI\" payment=\"11.7\""));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.decimals")
	public void twoPizzasOfAUnitPricedWithThreeDecimalsAreSavedAsOneLineAmountNotCountedTwice() throws Exception {
		// the pizza's unit of measure, its prices with three decimals, as the back office sets them
		execute("INSERT INTO Tab_UnitaMisura_Gestione (ID, IDTab, Decimali, DecimaliPrzProdotti) VALUES (1, 1, 3, 3)");
		execute("UPDATE Listino SET IDUnMisura = 1 WHERE ID_Prodotto = 101");
		epson();
		paidCash();
		// two at 6.50 are one line of 13.00; 10% off gives 11.70
		assertEquals("1 13 11.7 13", query("SELECT Qta || ' ' || Prezzo || ' ' || Totale || ' ' || TotaleNetto FROM Vendite_det WHERE Descrizione = 'Margherita'"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.ela")
	public void paidCashTheOlivettiPrinterGetsTheReceiptInstructionByInstruction() throws Exception {
		try (standin.OlivettiEla printer = new standin.OlivettiEla(0)) {
			fiscalPrinter("OLI", "127.0.0.1", printer.port());
			long id = paidCash();
			java.util.List<String> receipt = new java.util.ArrayList<>(printer.received);
			receipt.removeIf(s -> s.startsWith("#112")); // the NFR licence lines
			assertEquals(java.util.Arrays.asList("$1300", "$1020!1", "$1021!1!1!2  %Acqua$1,50!1", "$1021!1!1!1  *Margherita$6,50!2", "$1025!1!1 %10,00",
					"$1030!1!1(CONTANTI%13,20", "$1029!1", "$1302!3", "$1302\"10\"30", "$1302\"10\"40"), receipt);
			assertEquals("S|13.2", query("SELECT Pagato || '|' || (SELECT TotaleV FROM Vendite_Testa) FROM Ordine_Testa WHERE ID_Ordine = ?", id));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.eladropped")
	public void anOlivettiPrinterThatDropsTheConnectionBeforeReplyingFailsTheReceiptAndTheOrderStaysOpen() throws Exception {
		try (java.net.ServerSocket printer = device(device -> {
			while (true)
				try (java.net.Socket s = device.accept()) {
					s.getInputStream().read(); // the first instruction, then the connection is closed
				}
		})) {
			fiscalPrinter("OLI", "127.0.0.1", printer.getLocalPort());
			payingCashFailsTheReceiptAndTheOrderStaysOpen();
			assertEquals("0", query("SELECT COUNT(*) FROM Vendite_Testa"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.elanumber")
	public void anOlivettiPrinterRefusingTheReceiptsNumberFailsTheReceiptAndTheOrderStaysOpen() throws Exception {
		try (standin.OlivettiEla printer = new standin.OlivettiEla(0)) {
			printer.refuse = "$1302";
			fiscalPrinter("OLI", "127.0.0.1", printer.port());
			payingCashFailsTheReceiptAndTheOrderStaysOpen();
		}
	}

	/** Leaves an order of the customer 7 not collected, through CONTO, NON RISCOSSO and the payment type DA INCASSARE, until it is closed. */
	void leavingAnOrderOfCustomerSevenNotCollected() throws Exception {
		paymentType(5, "DA INCASSARE", "NR", "5", null);
		long id = order();
		execute("UPDATE Ordine_Testa SET IDCliente = 7, DeviceCliente = 'BO' WHERE ID_Ordine = ?", id); // as ASSOCIA CONTO leaves it
		click(find("CONTO"));
		click(find("NON RISCOSSO"));
		click(find("DA INCASSARE"));
		until(() -> main_2._idordineaperto == 0);
	}

	@Test
	@Config(instrumentedPackages = "process.pay.elanotcollected")
	public void aReceiptNotCollectedOnTheOlivettiPrinterSendsTheTotalAsItsNotCollectedPayment() throws Exception {
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, RagioneSociale, PartitaIva, CodiceFiscale, Indirizzo, Citta, Provincia, Obsoleto) VALUES (7, 'BO', 46, 'Rossi Srl', '01234567890', '01234567890', 'Via Roma 1', 'Torino', 'TO', '0')");
		try (standin.OlivettiEla printer = new standin.OlivettiEla(0)) {
			fiscalPrinter("OLI", "127.0.0.1", printer.port());
			leavingAnOrderOfCustomerSevenNotCollected();
			assertTrue(printer.received.toString(), printer.received.contains("$1030!5!12CORR. NON RISCOSSO%13,20"));
		}
	}

	/** Runs the program in real time until `done` holds, 30 s at most: past the 20 s it waits for a printer's answer. */
	void untilTheWaitForAnAnswerIsOver(java.util.function.BooleanSupplier done) throws Exception {
		for (int i = 0; i < 240 && !done.getAsBoolean(); i++) {
			host.run(app, 1);
			Thread.sleep(100);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	@Config(instrumentedPackages = "process.pay.eladrawer")
	public void theDrawerOnAnOlivettiPrinterThatNeverAnswersIsGivenUpAndTheConnectionClosed() throws Exception {
		java.util.concurrent.atomic.AtomicBoolean closed = new java.util.concurrent.atomic.AtomicBoolean();
		try (java.net.ServerSocket printer = device(device -> {
			try (java.net.Socket s = device.accept()) {
				while (s.getInputStream().read() != -1) // the drawer's instruction, never answered
					;
			} catch (java.io.IOException e) {
				// closed
			}
			closed.set(true);
		})) {
			fiscalPrinter("OLI", "127.0.0.1", printer.getLocalPort());
			click(find("CONTO"));
			click(find("CASSETTO"));
			untilTheWaitForAnAnswerIsOver(closed::get);
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.elaclosingsilent")
	public void theZClosingOnAnOlivettiPrinterThatNeverAnswersIsReportedAsNotDone() throws Exception {
		try (java.net.ServerSocket printer = new java.net.ServerSocket(0, 5, java.net.InetAddress.getByName("127.0.0.1"))) { // connects, never answers
			fiscalPrinter("OLI", "127.0.0.1", printer.getLocalPort());
			click(find("CONTO"));
			click(find("CHIUSURA"));
			android.app.AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
			click(dialogButton("Si"));
			untilTheWaitForAnAnswerIsOver(() -> ShadowAlertDialog.getLatestAlertDialog() != question);
			assertEquals("Operazione non riuscita", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.printf")
	public void aPrintFPrinterAnsweringAnHtmlPageFailsTheReceiptAndTheOrderStaysOpen() throws Exception {
		http.createContext("/service.cgi", x -> Http.reply(x, 200, "text/html", "<html><body>Stampante occupata<br></body></html>"));
		fiscalPrinter("PRINTF", "127.0.0.1:" + http.getAddress().getPort(), 0);
		payingCashFailsTheReceiptAndTheOrderStaysOpen();
		assertEquals("0", query("SELECT COUNT(*) FROM Vendite_Testa"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.printfpage")
	public void aPrintFPrinterAnsweringAPageWithoutItsRequestFailsTheReceiptAndTheOrderStaysOpen() throws Exception {
		http.createContext("/service.cgi", x -> Http.reply(x, 200, "text/html", "<html><body>Stampante occupata</body></html>"));
		fiscalPrinter("PRINTF", "127.0.0.1:" + http.getAddress().getPort(), 0);
		payingCashFailsTheReceiptAndTheOrderStaysOpen();
	}

	@Test
	@Config(instrumentedPackages = "process.pay.card")
	public void byCardTheTerminalStaysBehindItsLicensedModuleAndTheReceiptCarriesTheCardPayment() throws Exception {
		EpsonFpMate printer = epson();
		try (standin.Ingenico pos = new standin.Ingenico(0)) {
			main_2._ipingenico = "127.0.0.1"; // the linked terminal, as Start and config.ini set it
			main_2._portaingenico = pos.port();
			main_2._tmlingenico = "12345678";
			main_2._haslinkingenico = true;
			long id = order();
			click(find("CONTO"));
			click(find("BANCOMAT"));
			until(() -> main_2._idordineaperto == 0);
			assertEquals("the module (MOD052) is not licensed: nothing goes to the terminal", 0, pos.received.size());
			assertTrue(printer.received.get(0), printer.received.get(0).contains("<printRecTotal operator=\"0\" description=\"BANCOMAT\" payment=\"13.2\" paymentType=\"2\""));
			assertEquals("P 13.2 BANCOMAT|S", query("SELECT GROUP_CONCAT(TipoPagamento || ' ' || Valore || ' ' || Descrizione, '|') || '|' || (SELECT Pagato FROM Ordine_Testa WHERE ID_Ordine = ?) FROM Vendite_Pagamenti", id));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.cardsplit")
	public void aTerminalAnswerArrivingInTwoPiecesIsReadWholeAndThePaymentIsApproved() throws Exception {
		try (java.net.ServerSocket terminal = device(device -> {
			String approved = "\u000212345678PE00************0000   PAG0000000101261100000000001000001000001\u0003\u007f";
			try (java.net.Socket s = device.accept()) {
				while (s.getInputStream().read() != 3) // the payment, up to its ETX
					;
				s.getOutputStream().write(approved.substring(0, 30).getBytes("ISO-8859-1"));
				Thread.sleep(300);
				s.getOutputStream().write(approved.substring(30).getBytes("ISO-8859-1"));
				s.getInputStream().read();
			}
		})) {
			main_2._esitopagamentopos = ""; // as main_2 starts a payment on the terminal, behind its licensed module
			ingenico17 pos = main_2.mostCurrent._pos = new ingenico17();
			pos._initialize(main_2.processBA, main_2.getObject(), "127.0.0.1", String.valueOf(terminal.getLocalPort()), "12345678");
			pos._inviopagamento(13.2);
			until(() -> "OK".equals(main_2._esitopagamentopos));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.refused")
	public void theCashMachineRefusesAPaymentWithoutItsLicensedModuleAndTheOrderStaysOpen() throws Exception {
		paymentType(4, "CASSA AUTOMATICA", "AC", "1", null);
		main_2._automaticcash_ip = "127.0.0.1"; // as Start and config.ini set it
		main_2._automaticcash_modello = "CASHLOGY";
		EpsonFpMate printer = epson();
		long id = order();
		click(find("CONTO"));
		click(find("CASSA AUTOMATICA"));
		assertEquals("Impossibile procedere con questo pagamento perch\u00e9 il modulo per le casse automatiche non \u00e8 attivo.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(id, main_2._idordineaperto);
		assertEquals("N", query("SELECT IFNULL(Pagato,'N') FROM Ordine_Testa WHERE ID_Ordine = ?", id));
		assertEquals(0, printer.received.size());
		assertEquals("€ 13.20", main_2.mostCurrent._lbl_totale.getText());
	}

	@Test
	@Config(instrumentedPackages = "process.pay.cashmaticcancel")
	public void annullaOnTheCashmaticWhileItsStateIsAskedSendsTheCancelAndThePaymentEnds() throws Exception {
		try (standin.Cashmatic machine = new standin.Cashmatic(50100, "cassa")) {
			main_2._automaticcash_ip = "127.0.0.1"; // as Start and config.ini set it
			main_2._automaticcash_password = "cassa";
			// the payment as main_2 starts it on the cash machine, behind its licensed module
			view_cassaautomatica view = main_2.mostCurrent._viewpagamento = new view_cassaautomatica();
			view._initialize(main_2.mostCurrent.activityBA, main_2.mostCurrent._activity, main_2.getObject(), "View_CassaAutomatica", false, true);
			view._disegna();
			cashmatic cash = main_2.mostCurrent._cashmatic = new cashmatic();
			cash._initialize(main_2.processBA, main_2.getObject());
			cash._iniziatransazione(13.2, 1);
			for (int i = 0; i < 500 && !cash._looptimer.getEnabled(); i++) { // the machine took it: its state is asked next
				shadowOf(android.os.Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			find("Annulla").performClick(); // the user cancels ...
			cash._looptimer_tick(); // ... as the state is asked
			until(() -> machine.received.contains("#") && view._btnconferma.getVisible());
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.ida")
	public void anOrderOnAHotelRoomIsPaidWithoutItsExportToTheHotelProgramWhoseModuleIsRefused() throws Exception {
		main_2._idstanzaida = 3; // the hotel's rooms, as config.ini IdaStanza sets it
		execute("INSERT INTO Tab_Conti (ID, IDAzienda, IDStanza, NomeConto) VALUES (5, 46, 3, '101')");
		EpsonFpMate printer = epson();
		long id = order();
		execute("UPDATE Ordine_Testa SET IDConto = 5 WHERE ID_Ordine = ?", id);
		click(find("CONTO"));
		click(find("CONTANTI"));
		until(() -> main_2._idordineaperto == 0);
		assertFalse("IDA not licensed", main_2._hasida);
		assertEquals(1, printer.received.size());
		assertFalse("nothing for the hotel", new java.io.File(main_2._targetdir, "IDA/TX").exists());
	}

	View dialogButton(String text) {
		android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		for (int w : new int[] { android.app.AlertDialog.BUTTON_POSITIVE, android.app.AlertDialog.BUTTON_NEGATIVE })
			if (d.getButton(w) != null && text.contentEquals(d.getButton(w).getText()))
				return d.getButton(w);
		return null;
	}

	@Test
	@Config(instrumentedPackages = "process.pay.closing")
	public void theZClosingWaitsForTheUsersYesAndTheDailyFileIsTheXReport() throws Exception {
		EpsonFpMate printer = epson();
		click(find("CONTO"));
		click(find("CHIUSURA"));
		click(dialogButton("No"));
		click(find("CONTO"));
		click(find("FLUSSO"));
		until(() -> printer.received.size() == 1);
		assertTrue(printer.received.get(0), printer.received.get(0).contains("<printXReport"));
		click(find("CONTO"));
		click(find("CHIUSURA"));
		click(dialogButton("Si"));
		until(() -> printer.closures == 1);
		assertTrue(printer.received.get(1), printer.received.get(1).contains("<printZReport"));
		host.run(app, 1);
		assertEquals("Chiusura fiscale eseguita", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(instrumentedPackages = "process.pay.summary")
	public void theZClosingWithItsSummaryPrintsTheDaysSalesOnTheCashPrinter() throws Exception {
		cashPrinter();
		EpsonFpMate printer = epson();
		execute("UPDATE Tab_Retail_Param SET ChiusuraConRiep = 1");
		order();
		try (standin.TicketPrinter cash = new standin.TicketPrinter(9100, null)) { // the port printspooler uses
			click(find("CONTO"));
			click(find("CONTANTI"));
			until(() -> main_2._idordineaperto == 0);
			click(find("CONTO"));
			click(find("CHIUSURA"));
			click(dialogButton("Si"));
			until(() -> printer.closures == 1 && !cash.received.isEmpty());
			assertTrue(printer.received.get(1), printer.received.get(1).contains("<printXZReport"));
			String paper = cash.received.get(0).replaceAll("[^\\x20-\\x7e]", " ");
			assertTrue(paper, paper.contains("CHIUSURA GIORNALIERA") && paper.matches(".*CONTANTI.*13.20.*"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.summaryvat")
	public void theSummaryByVATCodeListsAReturnOnceThoughTwoCodesShareItsRate() throws Exception {
		cashPrinter();
		EpsonFpMate printer = epson();
		execute("UPDATE Tab_Retail_Param SET ChiusuraConRiep = 1");
		execute("INSERT INTO Tab_Parametri (Ini, Riga, Descrizione, IDAzienda, Sincronizza) VALUES ('ReportChiusuraAliquoteDistinte', 1, '1', 46, '0')");
		execute("INSERT INTO Tab_IVA (ID, IDAzienda, Obsoleto, Codice, Alias) VALUES (3, 46, '0', '000003', '10 bis')");
		execute("INSERT INTO Tab_IVA_Gestione (ID, IDTab, Aliquota, Esenzione, NaturaEsenzione) VALUES (3, 3, 10, '0', '')");
		try (standin.TicketPrinter cash = new standin.TicketPrinter(9100, null)) {
			paidCash();
			// a row of the second 10% code in the sale, and the pizzas returned the same day
			execute("INSERT INTO Vendite_det (ID, NumDoc, Descrizione, Qta, Totale, IDIva, TipoRiga) SELECT 9, NumDoc, 'Pane', 1, 1, 3, 'L' FROM Vendite_Testa");
			execute("INSERT INTO Vendite_Testa (NumDoc, ID_Azienda, Logotipo, DataDoc, OraDoc, TotaleV, ValoreSconto, IDIntFiscale) SELECT NumDoc + 1, ID_Azienda, 'RDC', DataDoc, OraDoc, 11.7, 0, IDIntFiscale FROM Vendite_Testa");
			execute("INSERT INTO Vendite_det (ID, NumDoc, Descrizione, Qta, Totale, IDIva, TipoRiga) SELECT 10, NumDoc, 'Margherita', 2, 11.7, 1, 'L' FROM Vendite_Testa WHERE Logotipo = 'RDC'");
			click(find("CONTO"));
			click(find("CHIUSURA"));
			click(dialogButton("Si"));
			until(() -> printer.closures == 1 && !cash.received.isEmpty());
			String paper = cash.received.get(0).replaceAll("[^\\x20-\\x7e]", " ");
			assertTrue("once, under its own code: " + paper, paper.split("Resi ", -1).length == 2 && paper.indexOf("Resi ") < paper.indexOf("000003-10 %"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.cancel")
	public void theLastSaleIsReprintedAndThenCancelledOnTheMicrelecPrinterThatIssuedIt() throws Exception {
		try (standin.MicrelecSf20 printer = new standin.MicrelecSf20(0, "TN")) {
			fiscalPrinter("MICRE", "127.0.0.1", printer.port());
			paidCash();
			java.util.List<String> sale = java.util.Arrays.asList("3/S/Acqua//1/1.5/2//", "3/S/Margherita//2/6.5/1//", "4/10///0/0/0/", "5/1/13.2////");
			assertEquals(sale, printer.received.subList(1, 5));
			printer.received.clear();
			click(find("CONTO"));
			click(find("RISTAMPA"));
			until(() -> "Scontrino ristampato".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			assertEquals(sale, printer.received.subList(2, 6));
			printer.received.clear();
			click(find("CONTO"));
			click(find("ANNULLO"));
			until(() -> "Scontrino annullato".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			// receipt 1 of closing 1, of today
			assertTrue(printer.received.get(0), printer.received.get(0).matches("\\+/1/\\d{8}/1/1////"));
			assertEquals("SCO 13.2|ADC 13.2", query("SELECT GROUP_CONCAT(Logotipo || ' ' || TotaleV, '|') FROM (SELECT * FROM Vendite_Testa ORDER BY NumDoc)"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.micrelecnr")
	public void theReprintOnTheMicrelecPrinterWithXml7SendsAPaymentNotCollectedAtZeroWithItsFlags() throws Exception {
		paymentType(3, "SOSPESO", "NR", "16", null);
		main_2._xml7attivo = true;
		try (standin.MicrelecSf20 printer = new standin.MicrelecSf20(0, "TN")) {
			fiscalPrinter("MICRE", "127.0.0.1", printer.port());
			order();
			click(find("CONTO"));
			click(find("SOSPESO"));
			until(() -> main_2._idordineaperto == 0);
			printer.received.clear();
			click(find("CONTO"));
			click(find("RISTAMPA"));
			until(() -> "Scontrino ristampato".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			// tender 16 of the payment type, at 0.00, with the not-collected flags
			assertTrue(printer.received.toString(), printer.received.contains("5/16/0.00////NR/SF//"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.tickets")
	public void twoMealTicketsWorthMoreThanTheBillPayItAndTheReceiptCarriesTheirChangeAsAnItem() throws Exception {
		paymentType(3, "TICKET 7", "T", "3", 7);
		EpsonFpMate printer = epson();
		long id = order();
		click(find("CONTO"));
		click(find("TICKET"));
		click((View) find("TICKET 7").getParent());
		click((View) find("TICKET 7").getParent());
		click(main_2.mostCurrent._tagliticket._btn_conferma);
		until(() -> main_2._idordineaperto == 0);
		// 2 x 7.00 for 13.20: the change of 0.80 is an item, the tickets pay all
		String receipt = printer.received.get(0);
		assertTrue(receipt, receipt.contains("<printRecItem operator=\"0\" description= \"Buono ticket\" quantity=\"1\" unitPrice=\"0.8\""));
		assertEquals(2, receipt.split("<printRecTotal operator=\"0\" description=\"TICKET\" payment=\"7\" paymentType=\"3\"", -1).length - 1);
		assertEquals("T 7 TICKET 7|T 7 TICKET 7", query("SELECT GROUP_CONCAT(TipoPagamento || ' ' || Valore || ' ' || Descrizione, '|') FROM Vendite_Pagamenti"));
		assertEquals("S", query("SELECT Pagato FROM Ordine_Testa WHERE ID_Ordine = ?", id));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.ticketquantity")
	public void aMealTicketsQuantityAnsweredEmptyStaysOneAndTheRestIsPaidCash() throws Exception {
		paymentType(3, "TICKET 7", "T", "3", 7);
		epson();
		long id = order();
		click(find("CONTO"));
		click(find("TICKET"));
		click((View) find("TICKET 7").getParent());
		// the quantity tapped, its dialog answered Ok with nothing typed
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
		click(((android.view.ViewGroup) main_2.mostCurrent._tagliticket._scr_selezionati.getPanel().GetView(0).getObject()).getChildAt(0));
		// refused: the row stays 1 x 7.00, the rest of 6.20 is paid with the first closing payment
		click(main_2.mostCurrent._tagliticket._btn_conferma);
		until(() -> main_2._idordineaperto == 0);
		assertEquals("T 7 TICKET 7|C 6.2 CONTANTI", query("SELECT GROUP_CONCAT(TipoPagamento || ' ' || Valore || ' ' || Descrizione, '|') FROM Vendite_Pagamenti"));
		assertEquals("S", query("SELECT Pagato FROM Ordine_Testa WHERE ID_Ordine = ?", id));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.offline")
	public void aKitchenPrinterThatFailsFifteenTimesShowsStampantiOfflineWhichListsIt() throws Exception {
		execute("INSERT INTO Tab_Stampanti (ID, IDAzienda, Alias, Obsoleto) VALUES (2, 46, 'CUCINA', '0')");
		execute("INSERT INTO Tab_Stampanti_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (2, 2, 0, 'Cucina')");
		execute("INSERT INTO Tab_Stampanti_Gestione (ID, IDTab, IndirizzoIp, Modello) VALUES (2, 2, '127.0.0.2', 'GENERIC')"); // nobody there
		click((View) find("Margherita").getParent());
		click(find("INVIA"));
		until(() -> main_2.mostCurrent._btnstampantioffline.IsInitialized() && main_2.mostCurrent._btnstampantioffline.getVisible());
		assertEquals("STAMPANTI OFFLINE", main_2.mostCurrent._btnstampantioffline.getText());
		click(main_2.mostCurrent._btnstampantioffline);
		assertNotNull("the printer, its description and address", find("CUCINA"));
		assertNotNull(find("Cucina"));
		assertNotNull(find("127.0.0.2"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.digital")
	public void theDigitalReceiptByEmailGoesWithTheReceiptToTheEpsonPrinter() throws Exception {
		EpsonFpMate printer = epson();
		order();
		click(find("CONTO"));
		click(find("DIGITALE"));
		view_formscontrinodigitale form = main_2.mostCurrent._scontrinodigitale;
		click(form._btn_email);
		form._txt_idcliente.setText("mario@example.com");
		click(form._btn_scontrino);
		click(find("CONTANTI"));
		until(() -> main_2._idordineaperto == 0);
		// operator, DIGITALE (2), "02"; operator, EMAIL (2), the address
		assertTrue(printer.received.get(0), printer.received.get(0).contains("<directIO command=\"1133\" data=\"000202\" />"));
		assertTrue(printer.received.get(0), printer.received.get(0).contains("<directIO command=\"1132\" data=\"0002mario@example.com \" />"));
		assertFalse("the next bill goes on paper", main_2._datiscontrinodigitale.IsInitialized);
	}

	@Test
	@Config(instrumentedPackages = "process.pay.deposit")
	public void aDepositTheCustomerLeftComesOffTheBillAsADeductionAndIsSettled() throws Exception {
		execute("INSERT INTO Archivio_Acconti (IDCliente, DeviceCliente, Descrizione, IDReparto, IDIVA, IDProdotto, Valore, Data, Ora, Saldato) VALUES (0, '', 'Torta', 1, 1, 0, 5, '2026/01/01', '10:00', '0')");
		EpsonFpMate printer = epson();
		long id = order();
		click(find("CONTO"));
		click(find("ACCONTO"));
		click(find("USA"));
		assertEquals("€ 8.20", main_2.mostCurrent._lbl_totale.getText());
		click(find("CONTANTI"));
		until(() -> main_2._idordineaperto == 0);
		assertTrue(printer.received.get(0), printer.received.get(0).contains("<printRecItemAdjustment  operator=\"0\" adjustmentType=\"10\" description=\"DETRAZIONE ACCONTO Torta\" amount=\"5\""));
		assertEquals("Torta -5 1|8.2|1", query("SELECT Descrizione || ' ' || Totale || ' ' || IDReparto || '|' || (SELECT TotaleV FROM Vendite_Testa) || '|' || (SELECT Saldato FROM Archivio_Acconti) FROM Vendite_det WHERE Descrizione = 'Torta'"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.invoice")
	public void anInvoiceToTheOrdersCustomerIsSavedWithItsNumberAndNoReceipt() throws Exception {
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, RagioneSociale, PartitaIva, CodiceFiscale, CUU, Obsoleto) VALUES (7, 'BO', 46, 'Rossi Srl', '01234567890', '01234567890', '0000000', '0')");
		EpsonFpMate printer = epson();
		long id = order();
		click(find("CONTO"));
		click(find("FATTURA"));
		click(find("CONTANTI"));
		assertEquals("Associare un cliente all'ordine", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		for (int n = 1; n <= 2; n++) {
			if (n == 2)
				id = order();
			execute("UPDATE Ordine_Testa SET IDCliente = 7, DeviceCliente = 'BO' WHERE ID_Ordine = ?", id); // as ASSOCIA CONTO leaves it
			click(find("CONTO"));
			click(find("FATTURA"));
			click(find("CONTANTI"));
			until(() -> main_2._idordineaperto == 0);
		}
		// numbered in the invoices' series, to the customer; no fiscal receipt
		assertEquals("FAT 1 7 13.2|FAT 2 7 13.2", query("SELECT GROUP_CONCAT(Logotipo || ' ' || Progressivo || ' ' || IDCliente || ' ' || TotaleV, '|') FROM (SELECT * FROM Vendite_Testa ORDER BY NumDoc)"));
		assertEquals(0, printer.received.size());
		assertEquals("2", query("SELECT Progressivo FROM Tab_progressivi WHERE TipoDoc = 'FAT'"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.invoicepdf")
	public void anInvoiceWithACashPrinterIsWrittenAsAPdfInTheInvoicesArchive() throws Exception {
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, RagioneSociale, PartitaIva, CodiceFiscale, CUU, Indirizzo, Cap, Citta, Provincia, Obsoleto) VALUES (7, 'BO', 46, 'Rossi Srl', '01234567890', '01234567890', '0000000', 'Via Roma 1', '10100', 'Torino', 'TO', '0')");
		cashPrinter();
		main_2._ipstampante = "127.0.0.1"; // config.ini 7
		epson();
		execute("UPDATE Ordine_Testa SET IDCliente = 7, DeviceCliente = 'BO' WHERE ID_Ordine = ?", order()); // as ASSOCIA CONTO leaves it
		click(find("CONTO"));
		click(find("FATTURA"));
		click(find("CONTANTI"));
		File archivio = new File(main_2._targetdir, "Archivio_Fatture");
		until(() -> main_2._idordineaperto == 0 && archivio.list() != null && archivio.list().length == 1);
		assertTrue(archivio.list()[0], archivio.list()[0].matches("Documento_\\d+_FAT00000001.pdf"));
		String pdf = BackofficeTest.pdfText(archivio.listFiles()[0]);
		assertTrue(pdf, pdf.contains("FATTURA FAT00000001") && pdf.contains("P.IVA: 01234567890") && pdf.matches("(?s).*TOTALE EURO +13.20.*"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.notcollected")
	public void aReceiptNotCollectedCarriesItsCustomerAndIsSavedInTheNotCollectedSeries() throws Exception {
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, RagioneSociale, PartitaIva, CodiceFiscale, Indirizzo, Citta, Provincia, Obsoleto) VALUES (7, 'BO', 46, 'Rossi Srl', '01234567890', '01234567890', 'Via Roma 1', 'Torino', 'TO', '0')");
		paymentType(5, "DA INCASSARE", "NR", "5", null);
		EpsonFpMate printer = epson();
		long id = order();
		execute("UPDATE Ordine_Testa SET IDCliente = 7, DeviceCliente = 'BO' WHERE ID_Ordine = ?", id); // as ASSOCIA CONTO leaves it
		click(find("CONTO"));
		click(find("NON RISCOSSO"));
		click(find("DA INCASSARE"));
		until(() -> main_2._idordineaperto == 0);
		String receipt = printer.received.get(0);
		for (String line : new String[] { "message=\"P.IVA 01234567890\"", "message=\"Rossi Srl\"", "message=\"Via Roma 1\"", "message=\"Torino TO\"",
				"<printRecTotal operator=\"0\" description=\"CORR. NON RISCOSSO\" payment=\"13.2\"" })
			assertTrue(line + " in " + receipt, receipt.contains(line));
		assertEquals("FAT_D 1 7 13.2|NR 13.2", query("SELECT GROUP_CONCAT(Logotipo || ' ' || Progressivo || ' ' || IDCliente || ' ' || TotaleV, '|') || '|' || (SELECT TipoPagamento || ' ' || Valore FROM Vendite_Pagamenti) FROM Vendite_Testa"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.notcollectedmemo")
	public void aReceiptNotCollectedOnTheCashPrinterIsItsMemoWithoutAFiscalReceipt() throws Exception {
		main_2._stpnonriscossi = "TERM"; // as config.ini StpNonRiscossi sets it
		cashPrinter();
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, RagioneSociale, Nome, Cognome, PartitaIva, CodiceFiscale, Indirizzo, Citta, Provincia, Obsoleto) VALUES (7, 'BO', 46, 'Rossi Srl', '', '', '01234567890', '01234567890', 'Via Roma 1', 'Torino', 'TO', '0')");
		EpsonFpMate printer = epson();
		try (standin.TicketPrinter cash = new standin.TicketPrinter(9100, null)) { // the port printspooler uses
			leavingAnOrderOfCustomerSevenNotCollected();
			until(() -> !cash.received.isEmpty());
			String paper = cash.received.get(0).replaceAll("[^\\x20-\\x7e]", " ");
			assertTrue(paper, paper.matches(".*CORR. NON RISCOSSO.*nr. 1 .*ROSSI SRL P.IVA 01234567890.*2x Margherita.*Pagamento: NON RISCOSSO.*"));
		}
		assertEquals(0, printer.received.size());
		assertEquals("FAT_D 1 7 13.2", query("SELECT GROUP_CONCAT(Logotipo || ' ' || Progressivo || ' ' || IDCliente || ' ' || TotaleV, '|') FROM Vendite_Testa"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.notcollectedmemoprivate")
	public void theMemoOfAReceiptNotCollectedForAPrivateCustomerWithoutAVatNumberShowsTheTaxCode() throws Exception {
		main_2._stpnonriscossi = "TERM"; // as config.ini StpNonRiscossi sets it
		cashPrinter();
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, RagioneSociale, Nome, Cognome, PartitaIva, CodiceFiscale, Indirizzo, Citta, Provincia, Obsoleto) VALUES (7, 'BO', 46, '', 'Mario', 'Rossi', NULL, 'RSSMRA80A01L219X', 'Via Roma 1', 'Torino', 'TO', '0')");
		epson();
		try (standin.TicketPrinter cash = new standin.TicketPrinter(9100, null)) { // the port printspooler uses
			leavingAnOrderOfCustomerSevenNotCollected();
			until(() -> !cash.received.isEmpty());
			String paper = cash.received.get(0).replaceAll("[^\\x20-\\x7e]", " ");
			assertTrue(paper, paper.matches(".*CORR. NON RISCOSSO.*COD.F RSSMRA80A01L219X.*MARIO ROSSI.*Pagamento: NON RISCOSSO.*"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.nonfiscal")
	public void cigarettesGoOnANonFiscalReceiptBesideTheReceiptOfTheRestAndAreASaleOfTheirOwn() throws Exception {
		main_2._stpprodmonop = "NFISC"; // as config.ini StpProdMonop sets it
		EpsonFpMate printer = epson();
		long id = order();
		click(find("Tabacchi"));
		click((View) find("Sigarette").getParent());
		click(find("CONTO"));
		click(find("CONTANTI"));
		until(() -> main_2._idordineaperto == 0);
		// the receipt without the cigarettes, paid for its share of 18.20; the cigarettes on a non-fiscal receipt
		assertFalse(printer.received.get(0).contains("Sigarette"));
		assertTrue(printer.received.get(0), printer.received.get(0).contains("<printRecTotal operator=\"0\" description=\"CONTANTI\" payment=\"13.2\""));
		String other = printer.received.get(1).replaceAll("\\s+", " ");
		assertTrue(other, other.contains("<printerNonFiscal>") && other.contains("data=\"1x Sigarette 5.00\"") && other.contains("TOTALE EURO 5.00"));
		assertEquals("SCO 13.2 Acqua,Margherita 13.2|CNF 5 Sigarette 5", query("SELECT GROUP_CONCAT(Logotipo || ' ' || TotaleV || ' ' || (SELECT GROUP_CONCAT(Descrizione) FROM Vendite_det d WHERE d.NumDoc = t.NumDoc) || ' ' || (SELECT SUM(Valore) FROM Vendite_Pagamenti p WHERE p.NumDoc = t.NumDoc), '|') FROM (SELECT * FROM Vendite_Testa ORDER BY NumDoc) t"));
		assertEquals("S", query("SELECT Pagato FROM Ordine_Testa WHERE ID_Ordine = ?", id));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.nonfiscalholder")
	public void theNonFiscalReceiptGoesToThePrinterOfItsFiscalHolderNotToTheDevicesFirstRow() throws Exception {
		main_2._stpprodmonop = "NFISC"; // as config.ini StpProdMonop sets it
		// the device's row of another fiscal holder comes first; no printer answers at its address
		execute("INSERT INTO Tab_Retail_Param (ID, IDIntFiscale, IDAzienda, IDDispSeriale, Seriale, Registratore, IndirizzoIP, ritardo_cassa, ChiusuraConRiep, LogScontrini) VALUES (2, ?, 46, ?, 0, 'EPSONFPMATE', '127.0.0.1:1', 0, 0, 0)",
				main_2._id_int_fisc_default + 1, main_2._disp_seriale_id);
		EpsonFpMate printer = epson();
		click(find("Tabacchi"));
		click((View) find("Sigarette").getParent());
		click(find("CONTO"));
		click(find("CONTANTI"));
		until(() -> printer.received.size() == 1);
		String other = printer.received.get(0).replaceAll("\\s+", " ");
		assertTrue(other, other.contains("<printerNonFiscal>") && other.contains("data=\"1x Sigarette 5.00\""));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.nonfiscalcustom")
	public void theNonFiscalReceiptOnACustomPrinterLogsInWithTheSerialNumberOfItsOwnFiscalHolder() throws Exception {
		main_2._stpprodmonop = "NFISC"; // as config.ini StpProdMonop sets it
		java.util.List<String> logins = new java.util.concurrent.CopyOnWriteArrayList<>();
		http.createContext("/xml/printer.htm", x -> { // asks for a login, then takes the one it is given
			String login = x.getRequestHeaders().getFirst("Authorization");
			if (login != null)
				logins.add(login);
			x.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"printer\"");
			Http.reply(x, login == null ? 401 : 200, "text/xml", "");
		});
		// the device's row of another fiscal holder, with its own printer's serial number, comes first
		execute("INSERT INTO Tab_Retail_Param (ID, IDIntFiscale, IDAzienda, IDDispSeriale, Seriale, Registratore, IndirizzoIP, Matricola, ritardo_cassa, ChiusuraConRiep, LogScontrini) VALUES (2, ?, 46, ?, 0, 'CUSTOMWEBSERV', '127.0.0.1:1', '99MEX000002', 0, 0, 0)",
				main_2._id_int_fisc_default + 1, main_2._disp_seriale_id);
		fiscalPrinter("CUSTOMWEBSERV", "127.0.0.1:" + http.getAddress().getPort(), 0);
		execute("UPDATE Tab_Retail_Param SET Matricola = '99MEX000001' WHERE ID = 1"); // the RT's serial number, its login
		click(find("Tabacchi"));
		click((View) find("Sigarette").getParent());
		click(find("CONTO"));
		click(find("CONTANTI"));
		until(() -> logins.size() == 1);
		assertEquals("Basic " + java.util.Base64.getEncoder().encodeToString("99MEX000001:99MEX000001".getBytes()), logins.get(0));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.matrix")
	public void cigarettesAloneHaveNoReceiptTheirMatrixGoesToTheCashPrinter() throws Exception {
		main_2._stpprodmonop = "TERM"; // as config.ini StpProdMonop sets it
		cashPrinter();
		EpsonFpMate printer = epson();
		try (standin.TicketPrinter cash = new standin.TicketPrinter(9100, null)) { // the port printspooler uses
			click(find("Tabacchi"));
			click((View) find("Sigarette").getParent());
			click(find("CONTO"));
			click(find("CONTANTI"));
			until(() -> main_2._idordineaperto == 0 && !cash.received.isEmpty());
			String paper = cash.received.get(0).replaceAll("[^\\x20-\\x7e]", " ");
			assertTrue(paper, paper.contains("1x Sigarette") && paper.matches(".*TOTALE EURO +5.00.*"));
		}
		assertEquals(0, printer.received.size());
		assertEquals("CNF 5", query("SELECT GROUP_CONCAT(Logotipo || ' ' || TotaleV) FROM Vendite_Testa"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.courtesy")
	public void theLastSaleGetsItsCourtesyCopyAndAPizzaBackOnTheMicrelecPrinter() throws Exception {
		try (standin.MicrelecSf20 printer = new standin.MicrelecSf20(0, "TN")) {
			fiscalPrinter("MICRE", "127.0.0.1", printer.port());
			paidCash();
			printer.received.clear();
			click(find("CONTO"));
			click(find("CORTESIA"));
			until(() -> "Scontrino di cortesia stampato".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			String copy = String.join("", printer.received).replaceAll(" +", " ");
			assertTrue(copy, copy.contains("7/1/1/SCONTRINO DI CORTESIA/") && copy.contains("7/1/1/rif. s.f. 1 - ") && copy.contains("7/1/1/ 1 Acqua /7/1/1/ 2 Margherita /"));
			printer.received.clear();
			// one of the two pizzas: the rows of the sale, ticked with the quantity to return
			click(find("CONTO"));
			click(find("RESO"));
			android.view.ViewGroup pizza = (android.view.ViewGroup) Start.Run.find(main_2.mostCurrent._scr_reso.getObject(), "Margherita").getParent();
			((android.widget.EditText) pizza.getChildAt(1)).setText("1");
			((android.widget.CheckBox) pizza.getChildAt(4)).setChecked(true);
			click(find("CONFERMA"));
			until(() -> "Reso eseguito".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			// receipt 1 of closing 1, of today; the pizza less its share of the discount, in department 1, in cash
			assertTrue(printer.received.get(1), printer.received.get(1).matches("-/\\d{8}/1/1//"));
			assertEquals(java.util.Arrays.asList("3/N/Margherita(x1)/SCONTO  -10% (6.50 -0.65)/1/5.85/1///", "5/1/5.85////"), printer.received.subList(2, 4));
			assertEquals("SCO 13.2|RDC 5.85 Margherita 1", query("SELECT GROUP_CONCAT(Logotipo || ' ' || TotaleV || IFNULL((SELECT ' ' || Descrizione || ' ' || Qta FROM Vendite_det d WHERE d.NumDoc = t.NumDoc AND t.Logotipo = 'RDC'), ''), '|') FROM (SELECT * FROM Vendite_Testa ORDER BY NumDoc) t"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.customhtml")
	public void aCustomPrinterAnsweringAnHtmlPageFailsTheReceiptAndTheOrderStaysOpen() throws Exception {
		http.createContext("/xml/printer.htm", x -> Http.reply(x, 200, "text/html", "<html><body>Stampante occupata<br></body></html>"));
		fiscalPrinter("CUSTOMWEBSERV", "127.0.0.1:" + http.getAddress().getPort(), 0);
		payingCashFailsTheReceiptAndTheOrderStaysOpen();
		assertEquals("0", query("SELECT COUNT(*) FROM Vendite_Testa"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.customclosing")
	public void theZClosingOnACustomPrinterAnsweringAnHtmlPageIsNotReportedAsDone() throws Exception {
		http.createContext("/xml/printer.htm", x -> Http.reply(x, 200, "text/html", "<html><body>Stampante occupata<br></body></html>"));
		fiscalPrinter("CUSTOMWEBSERV", "127.0.0.1:" + http.getAddress().getPort(), 0);
		click(find("CONTO"));
		click(find("CHIUSURA"));
		android.app.AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		click(dialogButton("Si"));
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != question);
		assertNotEquals("Chiusura fiscale eseguita", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(instrumentedPackages = "process.pay.customvoid")
	public void theReprintAndTheVoidOnACustomPrinterAnsweringAnHtmlPageFailAndNoVoidIsSaved() throws Exception {
		HttpServer http80 = Http.server(80); // the reprint and the void take the printer's address without a port
		try {
			new standin.CustomWebService(http80, "99MEX000001");
			fiscalPrinter("CUSTOMWEBSERV", "127.0.0.1", 0);
			execute("UPDATE Tab_Retail_Param SET Matricola = '99MEX000001'"); // the RT's serial number, its login
			paidCash();
			http80.removeContext("/xml/printer.htm");
			http80.createContext("/xml/printer.htm", x -> Http.reply(x, 200, "text/html", "<html><body>Stampante occupata<br></body></html>"));
			click(find("CONTO"));
			click(find("RISTAMPA"));
			until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "Impossibile ristampare lo scontrino".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
			click(find("CONTO"));
			click(find("ANNULLO"));
			until(() -> "Impossibile annullare lo scontrino".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
			assertEquals("SCO 13.2", query("SELECT GROUP_CONCAT(Logotipo || ' ' || TotaleV, '|') FROM Vendite_Testa"));
		} finally {
			http80.stop(0);
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.xonxoffreprint")
	public void theReprintOnTheEpsonXonXoffPrinterSendsTheDepositsRowOnce() throws Exception {
		execute("INSERT INTO Archivio_Acconti (IDCliente, DeviceCliente, Descrizione, IDReparto, IDIVA, IDProdotto, Valore, Data, Ora, Saldato) VALUES (0, '', 'Torta', 1, 1, 0, 5, '2026/01/01', '10:00', '0')");
		try (standin.XonXoff printer = new standin.XonXoff(0)) {
			fiscalPrinter("EPSON", "127.0.0.1", printer.port());
			order();
			click(find("CONTO"));
			click(find("ACCONTO"));
			click(find("USA"));
			click(find("CONTANTI"));
			until(() -> main_2._idordineaperto == 0);
			java.util.List<String> sale = new java.util.ArrayList<>(printer.received);
			assertTrue(sale.toString(), sale.contains("\"Torta\"0M")); // the deposit's row, at -5.00
			printer.received.clear();
			click(find("CONTO"));
			click(find("RISTAMPA"));
			until(() -> "Scontrino ristampato".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			assertEquals(sale, printer.received);
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.xonxoffprivate")
	public void aReceiptNotCollectedOnTheEpsonXonXoffPrinterNamesAPrivateCustomer() throws Exception {
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, RagioneSociale, Nome, Cognome, PartitaIva, CodiceFiscale, Indirizzo, Citta, Provincia, Obsoleto) VALUES (7, 'BO', 46, '', 'Mario', 'Rossi', '', 'RSSMRA80A01L219X', 'Via Roma 1', 'Torino', 'TO', '0')");
		try (standin.XonXoff printer = new standin.XonXoff(0)) {
			fiscalPrinter("EPSON", "127.0.0.1", printer.port());
			leavingAnOrderOfCustomerSevenNotCollected();
			// the customer's lines: the tax code, then the name, as there is no company name
			assertEquals(java.util.Arrays.asList("\"COD.F RSSMRA80A01L219X\"@38F", "\"Mario Rossi\"@38F", "\"Via Roma 1\"@38F"), printer.received.subList(1, 4));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.painvoice")
	public void anInvoiceToAPublicAdministrationKeepsTheReferencesTypedInItsDialogForEachRow() throws Exception {
		execute("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, RagioneSociale, PartitaIva, CodiceFiscale, CUU, Obsoleto) VALUES (7, 'BO', 46, 'Comune di Torino', '00514490010', '00514490010', 'UFABCD', '0')");
		long id = order();
		execute("UPDATE Ordine_Testa SET IDCliente = 7, DeviceCliente = 'BO' WHERE ID_Ordine = ?", id); // as ASSOCIA CONTO leaves it
		click(find("CONTO"));
		click(find("FATTURA"));
		click(find("CONTANTI"));
		// a six-character office code: the contract, its CIG and CUP, applied to the rows, then the payment
		view_completamentodatipa pa = main_2.mostCurrent._datipa;
		pa._spn_tipodoc.setSelectedIndex(1);
		pa._txt_numdoc.setText("CT-12");
		pa._txt_cig.setText("Z123456789");
		pa._txt_cup.setText("J11B22000000001");
		click(pa._btn_applicaa);
		click(pa._btn_conferma);
		until(() -> main_2._idordineaperto == 0);
		assertEquals("FAT 1 7 13.2", query("SELECT Logotipo || ' ' || Progressivo || ' ' || IDCliente || ' ' || TotaleV FROM Vendite_Testa"));
		assertEquals("1 1 CONT CT-12 Z123456789 J11B22000000001|1 2 CONT CT-12 Z123456789 J11B22000000001", query("SELECT GROUP_CONCAT(r.NumDoc || ' ' || Riga || ' ' || TipoDocRif || ' ' || NrDocRif || ' ' || CIG || ' ' || CUP, '|') FROM Vendite_det_RifDoc r JOIN Vendite_Testa t ON r.NumDoc = t.NumDoc AND r.DataDocRif = t.DataDoc AND r.Logotipo = t.Logotipo"));
		assertEquals("the customer's CIG and CUP", "Z123456789 J11B22000000001", query("SELECT CIG || ' ' || CUP FROM AnEntCont_DatiContabili WHERE IDEntita = 7 AND DeviceEntita = 'BO'"));
	}

	@Test
	@Config(instrumentedPackages = "process.pay.dtrreturn")
	public void aPizzaBackOnTheDtrPrinterIsSavedInEurosWithItsCashPayment() throws Exception {
		try (standin.XonXoff printer = new standin.XonXoff(0)) {
			fiscalPrinter("DTR", "127.0.0.1", printer.port());
			execute("UPDATE Tab_Retail_Param SET Matricola = '99MEY000001'"); // the RT's serial number, which a return names
			paidCash();
			click(find("CONTO"));
			click(find("RESO"));
			android.view.ViewGroup pizza = (android.view.ViewGroup) Start.Run.find(main_2.mostCurrent._scr_reso.getObject(), "Margherita").getParent();
			((android.widget.EditText) pizza.getChildAt(1)).setText("1");
			((android.widget.CheckBox) pizza.getChildAt(4)).setChecked(true);
			click(find("CONFERMA"));
			until(() -> "Reso eseguito".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			// one pizza at 6.50 less its share of the discount, paid back in cash
			assertEquals("RDC 5.85 Margherita 6.5|C 5.85", query("SELECT Logotipo || ' ' || TotaleV || ' ' || (SELECT Descrizione || ' ' || Prezzo FROM Vendite_det d WHERE d.NumDoc = t.NumDoc) || '|' || IFNULL((SELECT GROUP_CONCAT(TipoPagamento || ' ' || Valore) FROM Vendite_Pagamenti p WHERE p.NumDoc = t.NumDoc), '') FROM Vendite_Testa t WHERE Logotipo = 'RDC'"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.pay.refundcash")
	public void aPizzaBackOnTheMicrelecPrinterIsSavedWithTheCashItReturns() throws Exception {
		try (standin.MicrelecSf20 printer = new standin.MicrelecSf20(0, "TN")) {
			fiscalPrinter("MICRE", "127.0.0.1", printer.port());
			paidCash();
			click(find("CONTO"));
			click(find("RESO"));
			android.view.ViewGroup pizza = (android.view.ViewGroup) Start.Run.find(main_2.mostCurrent._scr_reso.getObject(), "Margherita").getParent();
			((android.widget.EditText) pizza.getChildAt(1)).setText("1");
			((android.widget.CheckBox) pizza.getChildAt(4)).setChecked(true);
			click(find("CONFERMA"));
			until(() -> "Reso eseguito".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
			assertEquals("RDC C 5.85", query("SELECT Logotipo || ' ' || TipoPagamento || ' ' || Valore FROM Vendite_Pagamenti WHERE Logotipo = 'RDC'"));
		}
	}
}
