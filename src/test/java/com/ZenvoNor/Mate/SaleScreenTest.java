package com.ZenvoNor.Mate;

import static com.ZenvoNor.Mate.UtilsTest.query;
import static com.ZenvoNor.Mate.UtilsTest.execute;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import standin.Cloud;
import standin.TicketPrinter;
import org.robolectric.shadows.ShadowAlertDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The sale screen of main_2 after the start with Demo: products by category, the open order, its kitchen ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class SaleScreenTest {
	Application app;
	Cloud server;
	Start.Run host;
	Activity screen;

	@Before
	public void startWithDemoAndACatalogue() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = StartTest.cloud();
		host = StartTest.start(app);
		screen = host.screens.get(0);
		Start.Run.find(screen.getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
		// the demo's catalogue (Pizze, Bevande, Dolci), its kitchen printer as the store's rows bring it, a fixed variant
		execute("INSERT INTO Tab_Stampanti (ID, IDAzienda, Alias, Obsoleto) VALUES (2, 46, 'CUCINA', '0')");
		execute("INSERT INTO Tab_Stampanti_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (2, 2, 0, 'Cucina')");
		execute("INSERT INTO Tab_Stampanti_Gestione (ID, IDTab, IndirizzoIp, Modello) VALUES (2, 2, '127.0.0.2', 'GENERIC')");
		execute("INSERT INTO Tab_VariantiFisse (ID, IDAzienda, Obsoleto) VALUES (5, 46, 0)");
		execute("INSERT INTO Tab_VariantiFisse_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (1, 5, 0, 'SENZA GLUTINE')");
		execute("INSERT INTO Tab_VariantiFisse_Gestione (ID, IDTab, Segno, Valore, Posizione) VALUES (1, 5, '+', 1.5, 0)");
		((main_2) screen).onPause(); // the user comes back from the back office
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

	void click(AbsObjectWrapper<? extends View> v) throws Exception {
		click(v.getObject());
	}

	/** A product button is the panel around its description. */
	void product(String name) throws Exception {
		click((View) find(name).getParent());
	}

	widget_dettaglioordine row(int i) throws Exception {
		return (widget_dettaglioordine) main_2.mostCurrent._anteprimaordine._getlistadettagli().Get(i);
	}

	void hold(int i) throws Exception {
		View held = row(i)._pnlcontainer.getObject();
		long t = SystemClock.uptimeMillis();
		held.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120, 25, 0));
		Thread.sleep(600);
		host.run(app, 1);
		held.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 120, 25, 0));
	}

	String[] tickets() {
		String[] f = new File(printspooler._targetdir, "PRINT").list();
		return f == null ? new String[0] : f;
	}

	@Test
	@Config(instrumentedPackages = "process.sale.ticket")
	public void productsByCategoryGoIntoTheOrderAndItsKitchenTicketAgreesWithTheScreen() throws Exception {
		assertTrue(find("Pizze").isShown() && find("Bevande").isShown());
		assertTrue(find("Margherita").isShown() && find("Diavola").isShown());
		assertNull("only the category shown", find("Acqua"));
		click(find("Bevande"));
		assertNull(find("Margherita"));
		product("Acqua");
		click(find("Pizze"));
		product("Margherita");
		product("Margherita");
		product("Diavola");
		long id = main_2._idordineaperto;
		assertEquals("-1", query("SELECT ID_Tavolo FROM Ordine_Testa WHERE ID_Ordine = ?", id)); // at the counter
		assertEquals(4, main_2.mostCurrent._anteprimaordine._getsize());

		hold(3); // held, the Diavola row opens its fixed variants
		click((View) find("SENZA GLUTINE").getParent());
		click(main_2.mostCurrent._variantifisse._btn_esci);
		// 3 typed on the keypad, then the first Margherita's quantity; the second Margherita is deleted
		click(main_2.mostCurrent._tastierino._btn_3);
		click(row(1)._txtqta);
		click(row(2)._btnrem);

		assertEquals(3, main_2.mostCurrent._anteprimaordine._getsize());
		assertEquals("Acqua 1|Margherita 3|Diavola 1", query("SELECT GROUP_CONCAT(Descrizione || ' ' || Qta, '|') FROM (SELECT Descrizione, Qta FROM Ordine_Det WHERE ID_Ordine = ? ORDER BY Riga)", id));
		assertEquals("5", query("SELECT Ordine_Variazioni.ID_Tipo_Variazione FROM Ordine_Variazioni INNER JOIN Ordine_Det ON Ordine_Det.ID_Ordine = Ordine_Variazioni.ID_Ordine AND Ordine_Det.Riga = Ordine_Variazioni.Riga_Ordine WHERE Ordine_Det.Descrizione = 'Diavola'"));
		for (int i = 0; i < 3; i++)
			assertEquals(query("SELECT Descrizione || '|' || Qta FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?", id, row(i)._mdata.det.Riga), row(i)._txtdesc.getText() + "|" + row(i)._txtqta.getText());
		// 1.50 + 3 x 6.50 + 7.00 + 1.50 for the variant
		assertEquals("€ 29.50", main_2.mostCurrent._lbl_totale.getText());

		find("INVIA").performClick(); // the ticket is read before the spooler's next turn sends it
		String[] sent = tickets();
		assertEquals(Arrays.toString(sent), 1, sent.length);
		assertTrue(sent[0], sent[0].endsWith("_CUCINA.txt"));
		String ticket = Files.readString(new File(new File(printspooler._targetdir, "PRINT"), sent[0]).toPath(), java.nio.charset.StandardCharsets.ISO_8859_1);
		for (String line : new String[] { "3 Margherita", "1 Diavola", "+ SENZA GLUTINE", "1 Acqua" })
			assertTrue(line + " in " + ticket, ticket.replaceAll("[^\\x20-\\x7e]", " ").replaceAll(" +", " ").contains(line));
		assertEquals("0", query("SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = ? AND Stampato <> '1'", id));
	}

	/** The job with this heading that the kitchen printer got from the spooler, its control codes as spaces. */
	String printed(TicketPrinter kitchen, String heading) throws Exception {
		for (int t = 0; t < 20; t++) {
			for (String job : kitchen.received)
				if (job.contains(heading))
					return job.replaceAll("[^\\x20-\\x7e\\n]", " ").replaceAll(" +", " ");
			host.run(app, 1);
		}
		throw new AssertionError(heading + " not in " + kitchen.received);
	}

	/** A Margherita sent to the kitchen, which listens at 127.0.0.2 on the spooler's port. */
	TicketPrinter sentMargherita() throws Exception {
		TicketPrinter kitchen = new TicketPrinter("127.0.0.2", 9100, null);
		product("Margherita");
		click(find("INVIA"));
		return kitchen;
	}

	/** The Margherita leaves its own printer and reaches the kitchen (printer 2) only through the product-printer table. */
	void margheritaPrintedOnlyOnAnExtraPrinterOfTheProduct() throws Exception {
		execute("UPDATE Listino SET ID_Stampante = 0 WHERE ID_Prodotto = 101");
		execute("INSERT INTO Listino_Stampanti (ID, IDTab, IDStampante, Layout) VALUES (1, 101, 2, 'STD')");
	}

	@Test
	@Config(instrumentedPackages = "process.sale.correction")
	public void aSentRowsQuantityChangedPrintsItsCorrection() throws Exception {
		try (TicketPrinter kitchen = sentMargherita()) {
			click(main_2.mostCurrent._tastierino._btn_3);
			click(row(0)._txtqta);
			String paper = printed(kitchen, "** RETTIFICA **");
			assertTrue(paper, paper.contains("Margherita\n") && paper.contains("(+2)"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.cancellation")
	public void aSentRowDeletedPrintsItsCorrection() throws Exception {
		try (TicketPrinter kitchen = sentMargherita()) {
			click(row(0)._btnrem);
			String paper = printed(kitchen, "** STORNO **");
			assertTrue(paper, paper.contains("STORNATI 1"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.variants")
	public void aSentRowsFixedVariantChangedPrintsTheRowAndWhatReplacesIt() throws Exception {
		try (TicketPrinter kitchen = sentMargherita()) {
			hold(0);
			click((View) find("SENZA GLUTINE").getParent());
			click(main_2.mostCurrent._variantifisse._btn_esci);
			String paper = printed(kitchen, "*** SOSTITUITO CON ***");
			assertTrue(paper, paper.indexOf("+ SENZA GLUTINE") > paper.indexOf("*** SOSTITUITO CON ***"));
		}
	}

	/** The order taken to table 12, these Margherita rows sent from there, then the order moved to table 14. */
	void sentAtTable12AndMovedTo14(int margheritas) throws Exception {
		execute("INSERT INTO Tab_Stanze (ID_Stanza, Desc_Stanza, ID_Azienda, Tipo_Stanza, Indirizzo_URL, Ordina_Stanza) VALUES (1, 'Sala', 46, 'S', '', 1)");
		execute("INSERT INTO Tab_Tavoli (ID_Tavolo, ID_Stanza, Numero_Tavolo, ID_Azienda, Tipo_Tavolo) VALUES (11, 1, '12', 46, 'T'), (12, 1, '14', 46, 'T')");
		for (String table : new String[] { "12", "14" }) {
			click(find("TAVOLO"));
			android.app.AlertDialog tables = ShadowAlertDialog.getLatestAlertDialog();
			click((View) Start.Run.find(tables.getWindow().getDecorView(), table).getParent());
			click(tables.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
			if (table.equals("12")) { // sent at table 12
				for (int i = 0; i < margheritas; i++)
					product("Margherita");
				click(find("INVIA"));
			}
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.table")
	public void aSentOrderMovedToAnotherTablePrintsTheTableChange() throws Exception {
		try (TicketPrinter kitchen = new TicketPrinter("127.0.0.2", 9100, null)) {
			sentAtTable12AndMovedTo14(1);
			String paper = printed(kitchen, "CAMBIO TAVOLO 12");
			assertTrue(paper, paper.contains("NUOVO TAVOLO 14") && paper.contains("1 x Margherita"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.tableextra")
	public void theTableChangeOfAnExtraPrinterOfTheProductListsItsRows() throws Exception {
		margheritaPrintedOnlyOnAnExtraPrinterOfTheProduct();
		try (TicketPrinter kitchen = new TicketPrinter("127.0.0.2", 9100, null)) {
			sentAtTable12AndMovedTo14(1);
			String paper = printed(kitchen, "CAMBIO TAVOLO 12");
			assertTrue(paper, paper.contains("1 x Margherita"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.tabletwice")
	public void theTableChangeListsTwoEqualRowsTwice() throws Exception {
		try (TicketPrinter kitchen = new TicketPrinter("127.0.0.2", 9100, null)) {
			sentAtTable12AndMovedTo14(2);
			String paper = printed(kitchen, "CAMBIO TAVOLO 12");
			assertEquals(paper, 2, paper.split("1 x Margherita", -1).length - 1);
		}
	}

	/** ELIMINA on the open order, under SALA, ORDINI, answered yes. */
	void deleteTheOrder() throws Exception {
		click(find("SALA"));
		click(find("ORDINI"));
		click(find("ELIMINA"));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
	}

	@Test
	@Config(instrumentedPackages = "process.sale.deletion")
	public void anOrderDeletedPrintsItsDeletionTicketAndLogsIt() throws Exception {
		try (TicketPrinter kitchen = sentMargherita()) {
			long id = main_2._idordineaperto;
			deleteTheOrder();
			assertEquals("D", query("SELECT Pagato FROM Ordine_Testa WHERE ID_Ordine = ?", id));
			assertNull("out of the open orders", find("ORDINE " + id + " - AL BANCO  € 6.50"));
			assertEquals("ELIMINATO ORDINE " + id + " AL BANCO", query("SELECT Descrizione FROM Log_Eventi WHERE TipoOperazione = 'D'"));
			String paper = printed(kitchen, "* ORDINE ELIMINATO *");
			assertTrue(paper, paper.contains("ORDINE " + id + "\n") && paper.contains("1 x Margherita"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.deletiontwice")
	public void theDeletionTicketListsTwoEqualRowsTwice() throws Exception {
		try (TicketPrinter kitchen = sentMargherita()) {
			product("Margherita");
			click(find("INVIA"));
			deleteTheOrder();
			String paper = printed(kitchen, "* ORDINE ELIMINATO *");
			assertEquals(paper, 2, paper.split("1 x Margherita", -1).length - 1);
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.deletionextra")
	public void theDeletionTicketGoesToAnExtraPrinterOfTheProduct() throws Exception {
		margheritaPrintedOnlyOnAnExtraPrinterOfTheProduct();
		try (TicketPrinter kitchen = sentMargherita()) {
			deleteTheOrder();
			String paper = printed(kitchen, "* ORDINE ELIMINATO *");
			assertTrue(paper, paper.contains("1 x Margherita"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.complete")
	public void aPrinterSetToTheCompleteTicketGetsTheRowsOfTheOtherPrintersToo() throws Exception {
		execute("INSERT INTO Tab_Stampanti (ID, IDAzienda, Alias, Obsoleto) VALUES (2, 46, 'BAR', '0')");
		execute("INSERT INTO Tab_Stampanti_Gestione (ID, IDTab, IndirizzoIp, Modello) VALUES (2, 2, '127.0.0.2', 'GENERIC')");
		execute("UPDATE Listino SET ID_Stampante = 2 WHERE ID_Prodotto = 102");
		execute("UPDATE Tab_Stampanti_Gestione SET StpComandaCompleta = CASE IDTab WHEN 1 THEN '1' ELSE '0' END, TagliaCambioUscita = '0', MostraDaConsCon = '0', MostraDaConsConCat = '0', "
				+ "MostraCatUscitePrec = '0', MostraCatUsciteSucc = '0', MostraProdUscitePrec = '0', MostraProdUsciteSucc = '0', StampaIngrProd = '0', MostraConsDopoU0 = '0', StampaTotali = '0', IDLinguaStampa = 0"); // as the back office's printer page saves them
		try (TicketPrinter kitchen = new TicketPrinter("127.0.0.2", 9100, null)) {
			product("Diavola");
			product("Margherita");
			click(find("INVIA"));
			String paper = printed(kitchen, "Margherita");
			assertTrue(paper, paper.contains("Diavola"));
		}
	}

	@Test
	@Config(instrumentedPackages = "process.sale.failed")
	public void aKitchenTicketThatFailsLeavesOnlyItsPrintersRowsToSendAgain() throws Exception {
		// the Diavola goes to a bar printer saved without its address, whose ticket can't be made
		execute("INSERT INTO Tab_Stampanti (ID, IDAzienda, Alias, Obsoleto) VALUES (3, 46, 'BAR', '0')");
		execute("INSERT INTO Tab_Stampanti_Gestione (ID, IDTab, Modello) VALUES (3, 3, 'GENERIC')");
		execute("UPDATE Listino SET ID_Stampante = 3 WHERE ID_Prodotto = 102");
		product("Margherita");
		product("Diavola");
		find("INVIA").performClick();
		assertEquals(1, tickets().length);
		assertEquals("Margherita 1|Diavola 0", query("SELECT GROUP_CONCAT(Descrizione || ' ' || Stampato, '|') FROM (SELECT * FROM Ordine_Det WHERE ID_Ordine = ? ORDER BY Riga)", main_2._idordineaperto));
	}

	/** The Margherita as a scratch card with these barcodes in stock, touched: its barcodes to choose from. */
	view_barcodegrattaevinci scratchCard(String... barcodes) throws Exception {
		execute("INSERT INTO Archivio_Prodotti (ID, IDAzienda, TipoProd, IDTab, Obsoleto) VALUES (200, 46, 'GV', 101, '0')");
		for (int i = 0; i < barcodes.length; i++)
			execute("INSERT INTO Archivio_Prodotti_Barcode (ID, IDUniversale, Barcode, QtaProdotto, TipoCodice) VALUES (?, 200, ?, 1, 'S')", i + 1, barcodes[i]);
		product("Margherita");
		return main_2.mostCurrent._grattaevinci;
	}

	@Test
	@Config(instrumentedPackages = "process.sale.scratch")
	public void aScratchCardsCheckedBarcodeStaysCheckedWhenTheListReloadsAndGoesInOnce() throws Exception {
		view_barcodegrattaevinci scratch = scratchCard("800000000001", "800000000002");
		click((View) Start.Run.find(scratch._sv_elencobarcode.getObject(), "800000000001").getParent());
		scratch._txt_ricercabarcode.setText("0001"); // the search reloads the list
		host.run(app, 1);
		View row = (View) Start.Run.find(scratch._sv_elencobarcode.getObject(), "800000000001").getParent();
		assertTrue("still checked", ((android.widget.CheckBox) ((android.view.ViewGroup) row).getChildAt(1)).isChecked());
		click(scratch._btninsprodottibarcode);
		assertEquals("1 800000000001", query("SELECT GROUP_CONCAT(Qta || ' ' || NoteRiga) FROM Ordine_Det WHERE ID_Ordine = ?", main_2._idordineaperto));
	}

	@Test
	@Config(instrumentedPackages = "process.sale.scratch.zeros")
	public void aScratchCardsBarcodeWithLeadingZerosGoesInAndLeavesItsStockAsStored() throws Exception {
		view_barcodegrattaevinci scratch = scratchCard("000123456789");
		click((View) Start.Run.find(scratch._sv_elencobarcode.getObject(), "000123456789").getParent());
		click(scratch._btninsprodottibarcode);
		assertEquals("1 000123456789", query("SELECT GROUP_CONCAT(Qta || ' ' || NoteRiga) FROM Ordine_Det WHERE ID_Ordine = ?", main_2._idordineaperto));
		assertEquals("sold", "0", query("SELECT QtaProdotto FROM Archivio_Prodotti_Barcode WHERE Barcode = '000123456789'"));
	}

	@Test
	@Config(instrumentedPackages = "process.sale.seats")
	public void theSeatsOfASentRowStopAtTheirLicensedModule() throws Exception {
		product("Margherita");
		execute("UPDATE Ordine_Testa SET ID_Tavolo = 11, Coperti = 2, CopertiPagati = 0 WHERE ID_Ordine = ?", main_2._idordineaperto);
		click(find("INVIA"));
		assertFalse("no Segnaposti module (MOD053) from the licence server", main_2._hassegnaposto);
		assertEquals("no seats to change", 0, row(0)._pnlsegnaposti.getHeight());
	}

	@Test
	@Config(instrumentedPackages = "process.sale.supplements")
	public void twoOrderSupplementsStayUnderTheProductsWithoutOverlappingAnyRow() throws Exception {
		execute("INSERT INTO Tab_SupplementiOrdine (ID, IDAzienda, Codice, Obsoleto) VALUES (1, 46, '000001', '0')");
		execute("INSERT INTO Tab_SupplementiOrdine_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (1, 1, 0, 'Servizio')");
		execute("INSERT INTO Tab_SupplementiOrdine_Gestione (ID, IDTab, Segno, Valore, ApplicaPerRiga) VALUES (1, 1, '+', 2, '0')");
		product("Margherita");
		for (int i = 0; i < 2; i++) {
			click(find("FUNZIONI"));
			click((View) Start.Run.find(main_2.mostCurrent._funzionipreferiti._pnl_elementifunzioni.getObject(), "Servizio").getParent());
		}
		product("Diavola");
		int[] shown = { 0, 3, 1, 2 }; // Margherita, Diavola, then the two supplements in the order they came
		for (int i = 1; i < 4; i++)
			assertTrue("row " + shown[i] + " under row " + shown[i - 1], row(shown[i])._gettop() >= row(shown[i - 1])._gettop() + row(shown[i - 1])._getheight());
	}

	@Test
	@Config(instrumentedPackages = "process.sale.list")
	public void theActiveListHidesWhatItDoesNotManageAndPricesTheRestWithTheQuantityTypedBeforeX() throws Exception {
		execute("INSERT INTO ListiniPrezzi_Testa (ID, Obsoleto, Descrizione, IDAzienda) VALUES (7, '0', 'Sera', 46)");
		execute("INSERT INTO Gestione_Listini (IDListino, IDAzienda, IDPuntoVendita, TipoIntervallo, OraInizio, OraFine, Valore) VALUES (7, 46, 1, 'A', '00:00', '23:59', 0)");
		execute("INSERT INTO ListiniPrezzi_Coda (ID, IDTab, IDProdotto, Prezzo, NonGestito) VALUES (1, 7, 101, 5, 0), (2, 7, 102, 7, 1)");
		((main_2) screen).onPause();
		((main_2) screen).onResume();
		host.run(app, 1);
		assertNull("not managed by the list", find("Diavola"));
		assertTrue(find("€ 5.00").isShown());
		click(main_2.mostCurrent._tastierino._btn_2);
		click(main_2.mostCurrent._tastierino._btnoperazioni);
		product("Margherita");
		assertEquals("2|5", query("SELECT Qta || '|' || Prezzo FROM Ordine_Det WHERE ID_Ordine = ?", main_2._idordineaperto));
		assertEquals("€ 10.00", main_2.mostCurrent._lbl_totale.getText());
		assertFalse("X is used once", main_2.mostCurrent._tastierino._btnoperazioni_pressed);
	}

	@Test
	@Config(instrumentedPackages = "process.sale.empty")
	public void anOrderSendsOnlyWhatWasNotSentSoNothingWhenEmptyOrAlreadySent() throws Exception {
		click(find("NUOVO"));
		long empty = main_2._idordineaperto;
		click(find("INVIA"));
		assertEquals(0, tickets().length);
		assertEquals("0", query("SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = ?", empty));
		product("Margherita");
		assertEquals("the order on screen", empty, main_2._idordineaperto);
		find("INVIA").performClick();
		find("INVIA").performClick();
		assertEquals("before the spooler's next turn", 1, tickets().length);
	}

	@Test
	@Config(instrumentedPackages = "process.sale.keypad")
	public void theKeypadAddsAProductByCodeAFreeAmountOfADepartmentAndADiscountOnTheChosenRow() throws Exception {
		numerickeyboard keypad = main_2.mostCurrent._tastierino;
		for (AbsObjectWrapper<? extends View> key : Arrays.asList(keypad._btn_1, keypad._btn_0, keypad._btn_2, keypad._btnmisplu, keypad._btn_4, keypad._btnmisrv, keypad._btn_5, keypad._btn_0, keypad._btnmissconto))
			click(key);
		assertEquals("Diavola L 7 0|1 M 4 2", query("SELECT GROUP_CONCAT(Descrizione || ' ' || TipoRiga || ' ' || Prezzo || ' ' || ScontoV, '|') FROM (SELECT * FROM Ordine_Det ORDER BY Riga)"));
		assertEquals("€ 9.00", main_2.mostCurrent._lbl_totale.getText());
	}

	/** A barcode read into the sale screen's barcode field. */
	void scan(String code) throws Exception {
		android.widget.EditText barcode = main_2.mostCurrent._txt_barcodejolly.getObject();
		barcode.setText(code);
		barcode.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		host.run(app, 1);
	}

	@Test
	@Config(instrumentedPackages = "process.sale.barcode")
	public void aBarcodeAddsItsProductAndAnUnknownOneOffersTheReceiptLotteryCode() throws Exception {
		execute("UPDATE Listino SET BarCode = '8001' WHERE ID_Prodotto = 201");
		scan("8001");
		assertEquals("Acqua", query("SELECT Descrizione FROM Ordine_Det"));
		scan("ABC123");
		click(find("INSERISCI CODICE LOTTERIA SCONTRINO"));
		assertEquals("ABC123", main_2._codice_lotteriasco_selez);
		assertNull("the reader closed", find("INSERISCI CODICE LOTTERIA SCONTRINO"));
	}

	@Test
	@Config(instrumentedPackages = "process.sale.barcode.name")
	public void anUnknownBarcodesProductListShowsAProductWithoutDescriptionsByItsNameAndTakesIt() throws Exception {
		execute("DELETE FROM Listino_Descrizioni WHERE IDTab = 302"); // Panna cotta, with its name alone
		scan("ABC123");
		click(find("AGGIUNGERE BARCODE A PRODOTTO ESISTENTE"));
		View tile = (View) Start.Run.find(main_2.mostCurrent._barcodenuovo._scrollprodotti.getObject(), "Panna cotta").getParent();
		// ASSEGNA in the question that names it
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
		click(tile);
		for (int t = 0; t < 100 && query("SELECT Descrizione FROM Ordine_Det") == null; t++) { // after the cloud's answer
			Thread.sleep(30);
			host.run(app, 1);
		}
		assertEquals("Panna cotta", query("SELECT Descrizione FROM Ordine_Det"));
	}

	@Test
	@Config(instrumentedPackages = "process.sale.fidelity")
	public void anUnknownBarcodeBecomesAFidelityCardOfTheTypeChosenInTheList() throws Exception {
		for (Object[] tipo : new Object[][] { { 1, "Soci" }, { 2, "Amici" } }) { // as the back office saves them
			execute("INSERT INTO Tab_TipiFidelity (ID, IDAzienda, Obsoleto) VALUES (?, 46, '0')", tipo[0]);
			execute("INSERT INTO Tab_TipiFidelity_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (?, ?, 0, ?)", tipo[0], tipo[0], tipo[1]);
			execute("INSERT INTO Tab_TipiFidelity_Gestione (ID, IDTab, Modalita) VALUES (?, ?, 'P')", tipo[0], tipo[0]);
		}
		scan("8000000000017");
		assertEquals("the list by name", "Amici", main_2.mostCurrent._barcodenuovo._spn_creafidelity.getSelectedItem());
		click(find("CREA FIDELITY"));
		assertEquals("2", query("SELECT Tipo FROM Archivio_Fidelity WHERE Codice = '8000000000017'"));
	}

	@Test
	@Config(instrumentedPackages = "process.sale.weborder")
	public void theHeaderOfAWebOrderNotPaidOnlineNamesTheOrderButNotAPayment() throws Exception {
		execute("INSERT INTO Ordine_Testa (ID_Ordine, Id_Azienda, ID_Tavolo, IDConto, Domicilio, Pagato, ID_Ordine_Web, Tipo_Operatore, Note) VALUES (30, 46, 0, 0, 1, '', 777, 'C', '')");
		print stampa = new print(); // as the kitchen ticket of a delivery order heads it
		stampa._initialize(main_2.processBA, main_2._linguamate);
		String testata = stampa._get_stampatestata_asp_dom("30");
		assertTrue(testata, testata.contains("Genial2You ordine 777") && !testata.contains("pagato online"));
	}

	@Test
	@Config(instrumentedPackages = "process.sale.nonotes")
	public void theHeaderOfADeliveryOrderWithoutNotesIsBuilt() throws Exception {
		execute("INSERT INTO Ordine_Testa (ID_Ordine, Id_Azienda, ID_Tavolo, IDConto, Domicilio, Pagato, ID_Ordine_Web, Tipo_Operatore, OraConsegna) VALUES (31, 46, 0, 0, 1, 'N', 0, 'A', '20:30')");
		print stampa = new print(); // its notes NULL, as an order comes from the cloud without them
		stampa._initialize(main_2.processBA, main_2._linguamate);
		String testata = stampa._get_stampatestata_asp_dom("31");
		assertTrue(testata, testata.contains("20:30"));
	}

	@Test
	@Config(instrumentedPackages = "process.sale.insertion")
	public void theOrderInsertionPutsTheProductsTouchedWithTheirQuantitiesIntoTheOpenOrder() throws Exception {
		execute("UPDATE Listino SET Colore = ''"); // no colours, as the back office and the cloud import write it
		execute("UPDATE Tab_Categorie_Gestione SET Colore_Sfondo = ''");
		click(find("INSERIMENTO ORDINE"));
		View insertion = main_2.mostCurrent._inserimentoordine._getpanel().getObject();
		View margherita = (View) Start.Run.find(insertion, "Margherita").getParent();
		click(margherita);
		click(margherita);
		click((View) Start.Run.find(insertion, "Acqua").getParent());
		assertNotNull("touched again, one more", Start.Run.find(insertion, "2 × Margherita"));
		click(find("CONFERMA"));
		assertNull("closed", find("ANNULLA"));
		assertEquals("Margherita 2|Acqua 1", query("SELECT GROUP_CONCAT(Descrizione || ' ' || Qta, '|') FROM (SELECT Descrizione, Qta FROM Ordine_Det WHERE ID_Ordine = ? ORDER BY Riga)", main_2._idordineaperto));
		assertEquals(2, main_2.mostCurrent._anteprimaordine._getsize());
		assertEquals("€ 14.50", main_2.mostCurrent._lbl_totale.getText());
	}

	@Test
	@Config(instrumentedPackages = "process.sale.insertion.colour")
	public void theOrderInsertionWritesAProductOfACategoryWithoutItsColourRowInBlack() throws Exception {
		execute("DELETE FROM Tab_Categorie_Gestione WHERE IDTab = 2"); // Bevande, with no colour row of its own
		click(find("INSERIMENTO ORDINE"));
		View insertion = main_2.mostCurrent._inserimentoordine._getpanel().getObject();
		assertEquals(android.graphics.Color.BLACK, ((android.widget.TextView) Start.Run.find(insertion, "Acqua")).getCurrentTextColor());
	}
}
