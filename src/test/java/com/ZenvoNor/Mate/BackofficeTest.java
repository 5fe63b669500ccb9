package com.ZenvoNor.Mate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import java.io.File;
import java.io.FileOutputStream;
import anywheresoftware.b4a.AbsObjectWrapper;
import standin.Cloud;
import standin.TicketPrinter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The back office from the main menu: each page opens from its menu entry and runs its jobs on what a user types. */
@RunWith(RobolectricTestRunner.class)
// each test a sandbox of its own (a fresh process): Robolectric shares one between tests of the same configuration
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class BackofficeTest {

	@Test
	@Config(instrumentedPackages = "process.backoffice")
	public void theDemoCompanyMayNotAddAProductNorDeleteAVatRate() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_articoli page = (backoffice_articoli) open("Articoli", host, app);

		click(page._btn_aggiungi, host, app);
		assertEquals("Impossibile personalizzare in modalità demo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(page._btn_conferma.IsInitialized() && page._btn_conferma.getVisible());

		assertEquals("the demo's catalogue, nothing added", "8", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Listino"));

		// a base table: the demo company may add a VAT rate, not delete one
		Start.Run.find((View) backoffice.mostCurrent._scrollmenu.getObject(), "Aliquote IVA").performClick();
		host.run(app, 2);
		backoffice_tabellabase iva = (backoffice_tabellabase) backoffice.mostCurrent._paginacorrente;
		click(iva._btn_aggiungi, host, app);
		iva._txt_descrizione.setText("Ridotta");
		((backoffice_tab_iva_gestione) iva._objs_tabaggiuntive[0])._txt_aliquota.setText("10");
		click(iva._btn_conferma, host, app);
		assertEquals("Salvataggio Effettuato correttamente", ShadowToast.getTextOfLatestToast());
		assertEquals("10", main_2._ssql.ExecQuerySingleResult("SELECT Aliquota FROM Tab_IVA_Gestione INNER JOIN Tab_IVA_Descrizioni ON Tab_IVA_Descrizioni.IDTab = Tab_IVA_Gestione.IDTab WHERE Descrizione = 'Ridotta'"));
		click(iva._btn_elimina, host, app);
		assertEquals("Impossibile personalizzare in modalità demo", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("1", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Tab_IVA_Descrizioni WHERE Descrizione = 'Ridotta'"));
		host.services.get(s_skt.class).destroy(); // frees its ports for the next sandbox
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.articoli")
	public void theProductsSearchListsTheMatchingProductsAfterOneWithNoDescription() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_articoli page = (backoffice_articoli) open("Articoli", host, app);
		// Acqua, listed first among the drinks, loses its descriptions; Birra and Coca Cola keep theirs
		main_2._ssql.ExecNonQuery("DELETE FROM Listino_Descrizioni WHERE IDTab = 201");
		page._txt_ricerca.setText("Bevande");
		host.run(app, 3);
		View lista = (View) page._scrolllista.getObject();
		assertNotNull(Start.Run.find(lista, "Birra"));
		assertNotNull(Start.Run.find(lista, "Coca Cola"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.articoli.modifica")
	public void theProductsPageShowsAProductsEanTypeAndLetsItsEditingStartAndBeCancelled() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_articoli page = (backoffice_articoli) open("Articoli", host, app);
		main_2._ssql.ExecNonQuery("UPDATE Listino SET EanTipo2 = 'PESO' WHERE ID_Prodotto = 202"); // Birra, an EAN by weight as saving writes it
		tap((View) page._scrolllista.getObject(), "Birra", host, app);
		assertEquals("Peso", page._txt_codiceean.getSelectedItem());
		assertTrue("big enough to tap", page._btn_modifica.getWidth() > 0);
		click(page._btn_modifica, host, app);
		assertTrue("big enough to tap", page._btn_annulla.getWidth() > 0);
		click(page._btn_annulla, host, app);
		assertFalse(page._btn_conferma.getVisible());
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.articoli.codici")
	public void theProductsPageShowsTheTypeOfAProductsExtraCode() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_articoli page = (backoffice_articoli) open("Articoli", host, app);
		// Birra, its main barcode and a serial number beside it, as the cloud import brings them
		main_2._ssql.ExecNonQuery("UPDATE Listino SET BarCode = '8001234567890' WHERE ID_Prodotto = 202");
		main_2._ssql.ExecNonQuery("INSERT INTO Archivio_Prodotti (ID, IDAzienda, TipoProd, IDTab, Obsoleto) VALUES (300, 46, 'P', 202, '0')");
		main_2._ssql.ExecNonQuery("INSERT INTO Archivio_Prodotti_Barcode (ID, IDUniversale, Barcode, TipoCodice, QtaProdotto) VALUES (1, 300, 'SN0001', 'S', 1)");
		tap((View) page._scrolllista.getObject(), "Birra", host, app);
		anywheresoftware.b4a.objects.SpinnerWrapper tipo = new anywheresoftware.b4a.objects.SpinnerWrapper();
		tipo.setObject((anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) find((View) page._pnl_codiciagg.getObject(), android.widget.Spinner.class));
		assertEquals("Seriale", tipo.getSelectedItem());
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.vat.list")
	public void theVatRatesPageKeepsItsListInsideThePage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_tabellabase iva = (backoffice_tabellabase) open("Aliquote IVA", host, app);
		View lista = (View) iva._scrolllista.getObject();
		assertTrue("the last rows can be reached", lista.getTop() + lista.getHeight() <= ((View) iva._panelmain.getObject()).getHeight());
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.rooms")
	public void theRoomsPageKeepsItsButtonsInsideThePageAndAddsARoom() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		layout_gestionesale page = (layout_gestionesale) open("Sale e Tavoli", host, app);
		View pagina = (View) backoffice.mostCurrent._panelpagina.getObject();
		View aggiungi = Start.Run.find(pagina, "+ SALA");
		int[] at = new int[2], paginaAt = new int[2];
		aggiungi.getLocationOnScreen(at);
		pagina.getLocationOnScreen(paginaAt);
		assertTrue("the right column ends inside the page", at[0] + aggiungi.getWidth() <= paginaAt[0] + pagina.getWidth());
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
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.clienti")
	public void theCustomersPageAddsEditsAndDeletesACustomer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_clienti page = (backoffice_clienti) open("Clienti", host, app);
		View pagina = (View) page._getview().getObject();

		click(page._btn_aggiungi, host, app);
		page._txt_nome.setText("Mario");
		page._txt_cognome.setText("Rossi");
		page._txt_telefono.setText("0612345");
		click(page._btn_conferma, host, app);
		String id = main_2._ssql.ExecQuerySingleResult("SELECT ID FROM Anagrafica_EntitaContabili WHERE Nome = 'Mario' AND Cognome = 'Rossi'");
		assertEquals("0612345", main_2._ssql.ExecQuerySingleResult("SELECT Telefono FROM Anagrafica_EntitaContabili WHERE Device = 'TB9' AND ID = " + id));

		tap(pagina, "Mario Rossi", host, app);
		click(page._btn_modifica, host, app);
		page._txt_nome.setText("Maria");
		click(page._btn_conferma, host, app);
		assertEquals("Maria", main_2._ssql.ExecQuerySingleResult("SELECT Nome FROM Anagrafica_EntitaContabili WHERE Device = 'TB9' AND ID = " + id));
		assertNotNull(Start.Run.find(pagina, "Maria Rossi"));

		// the cloud holds the customer, as a logged-in terminal's sync sends it (in demo nobody logs in): it deletes it first
		server.rows("46", "Anagrafica_EntitaContabili").put(new org.json.JSONObject().put("ID", Long.parseLong(id)).put("Device", "TB9"));
		click(page._btn_elimina, host, app);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(app, 3);
		assertTrue(server.received.stream().anyMatch(r -> r.startsWith("DELETE /api/Anagrafiche/ ") && r.contains("\"idAnag\": " + id + ",")));
		assertEquals(0, server.rows("46", "Anagrafica_EntitaContabili").length());
		assertEquals("0", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Anagrafica_EntitaContabili WHERE Device = 'TB9'"));
		assertNull(Start.Run.find(pagina, "Maria Rossi"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.clienti.obsoleto")
	public void theCustomersPageKeepsAnObsoleteCustomerObsoleteWhenItIsOpened() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_clienti page = (backoffice_clienti) open("Clienti", host, app);
		click(page._btn_aggiungi, host, app);
		page._txt_nome.setText("Mario");
		page._txt_cognome.setText("Rossi");
		click(page._btn_conferma, host, app);
		View pagina = (View) page._getview().getObject();
		// ticked obsolete in its list row, then opened
		find((View) Start.Run.find(pagina, "Mario Rossi").getParent(), android.widget.CheckBox.class).performClick();
		host.run(app, 1);
		tap(pagina, "Mario Rossi", host, app);
		assertTrue(page._chb_obsoleto.getChecked());
		assertEquals("1", main_2._ssql.ExecQuerySingleResult("SELECT Obsoleto FROM Anagrafica_EntitaContabili WHERE Nome = 'Mario'"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.utenti")
	public void theUsersPageAddsAUserWithAValidPinEditsAndDeletesIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_utenti page = (backoffice_utenti) open("Utenti", host, app);
		View pagina = (View) page._getview().getObject();
		int users = Integer.parseInt(main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Archivio_Utenti"));

		click(page._btn_aggiungi, host, app);
		page._txt_alias.setText("Luca");
		page._txt_codice.setText("LU01");
		page._txt_password.setText("Segreta1!");
		page._txt_pin.setText("123");
		click(page._btn_conferma, host, app);
		assertEquals("Il PIN deve avere 4 cifre", ShadowToast.getTextOfLatestToast());
		page._txt_pin.setText("1234"); // reserved
		click(page._btn_conferma, host, app);
		assertEquals("Il PIN non può essere 1234", ShadowToast.getTextOfLatestToast());
		page._txt_pin.setText("4321");
		page._txt_password.setText("segreta");
		click(page._btn_conferma, host, app);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("La password inserita non è sicura."));
		assertEquals(String.valueOf(users), main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Archivio_Utenti"));
		page._txt_password.setText("Segreta1!");
		click(page._btn_conferma, host, app);
		String id = main_2._ssql.ExecQuerySingleResult("SELECT ID FROM Archivio_Utenti WHERE Alias = 'Luca' AND PIN = '4321'");
		assertEquals("4321", main_2._ssql.ExecQuerySingleResult("SELECT Descrizione FROM Tab_Parametri WHERE ini = 'ASPXPO' AND Riga = " + id));

		click(page._btn_annulla, host, app);
		tap(pagina, "Luca", host, app);
		click(page._btn_modifica, host, app);
		page._txt_pin.setText("5678");
		click(page._btn_conferma, host, app);
		assertEquals("5678", main_2._ssql.ExecQuerySingleResult("SELECT PIN FROM Archivio_Utenti WHERE ID = " + id));

		// the cloud holds the user (sent by a logged-in terminal's sync): it deletes it first
		server.rows("46", "Archivio_Utenti").put(new org.json.JSONObject().put("ID", Long.parseLong(id)));
		tap(pagina, "Luca", host, app);
		click(page._btn_elimina, host, app);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(app, 4);
		assertTrue(server.received.contains("DELETE /api/Utenti/46?idDisp=61&idUser=" + id + " "));
		assertEquals(0, server.rows("46", "Archivio_Utenti").length());
		assertEquals("0", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Archivio_Utenti WHERE ID = " + id));
		assertNull(Start.Run.find(pagina, "Luca"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.utenti.layout")
	public void theUsersPageKeepsItsListAndFormInsideThePage() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_utenti page = (backoffice_utenti) open("Utenti", host, app);
		int bottom = ((View) page._panelmain.getObject()).getHeight();
		View lista = (View) page._scrolllista.getObject(), scheda = (View) page._scrollelemento.getObject();
		assertTrue("the last users can be reached", lista.getTop() + lista.getHeight() <= bottom);
		assertTrue("the last fields can be reached", scheda.getTop() + scheda.getHeight() <= bottom);
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.azienda")
	public void theCompanyPageSavesTheCompanysDataAndLogo() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_datiazienda page = (backoffice_datiazienda) open("Dati azienda", host, app);
		image("logo_negozio.png");

		page._txt_ragsociale.setText("Trattoria Da Gino");
		page._txt_indirizzo.setText("Via Roma 1");
		page._txt_cap.setText("00100");
		page._txt_citta.setText("Roma");
		page._txt_piva.setText("");
		page._txt_codfisc.setText("");
		click(page._btn_conferma, host, app);
		assertEquals("Obbligatorio il parametro partita iva o codice fiscale", ShadowToast.getTextOfLatestToast());
		page._txt_piva.setText("01234567890");
		click(page._img_immagine, host, app);
		pick(host.screens.get(host.screens.size() - 1).getWindow().getDecorView(), "logo_negozio.png", host, app);
		click(page._btn_conferma, host, app);
		assertEquals("Salvataggio effettuato correttamente", ShadowToast.getTextOfLatestToast());
		assertEquals("Trattoria Da Gino", main_2._ssql.ExecQuerySingleResult("SELECT Nome1 FROM Fis_Azienda WHERE IDAzienda = 46"));
		assertEquals("01234567890", main_2._ssql.ExecQuerySingleResult("SELECT PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1'"));
		Bitmap saved = BitmapFactory.decodeFile(new File(app.getFilesDir(), "logo.png").getPath());
		assertEquals(40, saved.getWidth());
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.moduli")
	public void theModulesPageAsksTheLicenceServerWhichRefusesSoNoModuleIsListed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_moduliattivi page = (backoffice_moduliattivi) open("Moduli attivi", host, app);
		int asked = server.licences.size();
		click(page._btn_aggiorna, host, app);
		host.run(app, 3);
		assertEquals(java.util.List.of("/api/Licenses/GetModuli/46", "/api/Licenses/GetServizi/"), server.licences.subList(asked, server.licences.size()));
		assertEquals(0, page._scroll_moludi.getPanel().getNumberOfViews());
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.store")
	public void theStoreAsksTheLicenceServerForItsArticlesWhichRefusesSoNothingIsOnSale() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_store page = (backoffice_store) open("Store", host, app);
		host.run(app, 3);
		assertEquals(java.util.List.of("/api/Licenses/GetArticoliStore/46"), server.licences);
		assertTrue(server.received.contains("GET /api/Licenses/GetArticoliStore/46?idDisp=61 "));
		assertEquals(0, page._scroll_items.getPanel().getNumberOfViews());
		assertEquals("0", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Store_Prodotti"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.progressivi")
	public void theProgressivesPageSavesTheInvoiceSectionAndSendsTheParametersToTheCloud() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_progressividoc page = (backoffice_progressividoc) open("Progressivi Documenti", host, app);
		page._txt_sezionale.setText("B");
		page._txt_fatture.setText("57");
		page._txt_monop.setText("12");
		click(page._btn_salva, host, app);
		host.run(app, 3);
		assertEquals("Progressivi salvati correttamente", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("B", main_2._ssql.ExecQuerySingleResult("SELECT Descrizione FROM Tab_Parametri WHERE ini = 'SezionaleFatture'"));
		// the company's parameters to the cloud
		assertTrue(server.received.stream().anyMatch(r -> r.startsWith("POST /api/Parametri/TabParametri ")));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.log")
	public void theLogPageFiltersTheEventsExportsThemToAFileNamedByTheUserAndPrintsThem() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		cashPrinter();
		// a user and the events the sale screen logged for her today
		String oggi = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
		main_2._ssql.ExecNonQuery("INSERT INTO Archivio_Utenti (ID, IDAzienda, Alias) VALUES (7, 46, 'Anna')");
		main_2._ssql.ExecNonQuery2("INSERT INTO Log_Eventi (ID, IDAzienda, Data, Ora, Utente, Descrizione) VALUES (1, 46, ?, '10:00:00', 7, 'ELIMINATO ORDINE 12 TAVOLO 3'), (2, 46, ?, '11:00:00', 7, 'APERTURA CASSETTO'), (3, 46, '01/01/2001', '12:00:00', 7, 'ELIMINATO ORDINE 1')",
				anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { oggi, oggi }));
		backoffice_log_utente page = (backoffice_log_utente) open("LOG", host, app);

		click(page._btn_elabora, host, app);
		assertEquals(2, page._scr_risultati.getPanel().getNumberOfViews());
		page._spn_tipolog.setSelectedIndex(1); // ORDINI ELIMINATI
		click(page._btn_elabora, host, app);
		assertEquals(1, page._scr_risultati.getPanel().getNumberOfViews());
		assertNotNull(Start.Run.find(page._getview().getObject(), "ELIMINATO ORDINE 12 TAVOLO 3"));

		click(page._btn_esporta, host, app);
		View screen = host.screens.get(host.screens.size() - 1).getWindow().getDecorView();
		Start.Run.find(screen, "Seleziona cartella").performClick(); // the folder shown: the storage's root
		host.run(app, 2);
		android.app.AlertDialog nome = ShadowAlertDialog.getLatestAlertDialog();
		((android.widget.EditText) find(nome.getWindow().getDecorView(), android.widget.EditText.class)).setText("ordini");
		nome.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(app, 2);
		assertEquals(oggi + "\t10:00:00\tAnna\tELIMINATO ORDINE 12 TAVOLO 3\n\r",
				new String(java.nio.file.Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "ordini.csv").toPath()), "UTF-8"));

		try (TicketPrinter stampante = new TicketPrinter(9100, null)) { // the cash printer's port, fixed in printspooler
			click(page._btn_stampa, host, app);
			ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			host.run(app, 3);
			String ticket = stampante.received.get(0); // the rows shown, one field a line
			assertTrue(ticket, ticket.contains("Log operatori\n") && ticket.contains("Utente            Anna\n") && ticket.contains("Operazione        ELIMINATO ORDINE 12 TAVOLO 3\n"));
			assertFalse(ticket.contains("APERTURA CASSETTO"));
		}
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.display")
	public void theCourtesyDisplayPageAddsAnImageWithItsDurationAndDeletesIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_secondodisplay page = (backoffice_secondodisplay) open("Display Cortesia", host, app);
		image("promo.png");
		android.view.ViewGroup celle = page._sv_oggetti.getPanel().getObject();
		cell(celle, "ADD").performClick();
		host.run(app, 1);
		String id = main_2._ssql.ExecQuerySingleResult("SELECT MAX(ID) FROM Tab_Impostazioni_Pubbl");
		cell(celle, Long.valueOf(id)).performClick();
		host.run(app, 1);
		page._txt_tipo.setSelectedIndex(0); // Immagine
		click(page._btn_carica, host, app);
		pick(host.screens.get(host.screens.size() - 1).getWindow().getDecorView(), "promo.png", host, app);
		page._txt_durata.setText("5");
		click(page._btn_salva, host, app);
		assertEquals("Media salvato correttamente", ShadowToast.getTextOfLatestToast());
		assertEquals(id + ".png|IMG|5", main_2._ssql.ExecQuerySingleResult("SELECT Percorso || '|' || TipoControlloVisualizzazione || '|' || TimerTick FROM Tab_Impostazioni_Pubbl WHERE ID = " + id));
		assertEquals(40, BitmapFactory.decodeFile(app.getExternalFilesDir(null) + "/BackOffice/MonitorCortesia/Immagini/" + id + ".png").getWidth());
		click(page._btn_elimina, host, app);
		assertEquals("0", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Tab_Impostazioni_Pubbl"));
		assertNull(cell(celle, Long.valueOf(id)));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.fidelity")
	public void theFidelityPageMakesANewCardOfATypeTheUserAddedAndTopsItUpInCash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		// the payment types, as the cloud import brings them (the top-up's department is the demo's)
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_TipiPagamento (ID, IDAzienda, Obsoleto) VALUES (1, 46, '0'), (2, 46, '0')");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_TipiPagamento_Descrizioni (ID, IDTab, IDLingua, Descrizione) VALUES (1, 1, 0, 'Contanti'), (2, 2, 0, 'Cassa automatica')");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_TipiPagamento_Gestione (ID, IDTab, TipoPagamento) VALUES (1, 1, 'C'), (2, 2, 'AC')");
		backoffice_tabellabase tipi = (backoffice_tabellabase) open("Tipi Fidelity", host, app);
		click(tipi._btn_aggiungi, host, app);
		tipi._txt_descrizione.setText("Prepagata"); // criterion "A SCALARE" and the top-up department: the first of each
		click(tipi._btn_conferma, host, app);
		assertEquals("Salvataggio Effettuato correttamente", ShadowToast.getTextOfLatestToast());

		Start.Run.find((View) backoffice.mostCurrent._scrollmenu.getObject(), "Fidelity").performClick();
		host.run(app, 2);
		backoffice_fidelity page = (backoffice_fidelity) backoffice.mostCurrent._paginacorrente;
		click(page._btn_aggiungi, host, app);
		page._txt_tipo.setSelectedIndex(0); // Prepagata
		page._txt_codice.setText("20000000000017"); // 14 characters
		click(page._btn_conferma, host, app);
		assertEquals("Il codice non può essere più lungo di 13 caratteri", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		page._txt_codice.setText("2000000000017");
		page._txt_descrizione.setText("Tessera banco");
		click(page._btn_conferma, host, app);
		assertEquals("Salvataggio Effettuato correttamente", ShadowToast.getTextOfLatestToast());
		String scadenza = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 3650L * 86400000L)).substring(0, 4);
		assertEquals("Prepagata|0|" + scadenza, main_2._ssql.ExecQuerySingleResult("SELECT Tab_TipiFidelity_Descrizioni.Descrizione || '|' || Valore || '|' || substr(DataScadenza, 1, 4) FROM Archivio_Fidelity INNER JOIN Tab_TipiFidelity_Descrizioni ON Tab_TipiFidelity_Descrizioni.IDTab = Archivio_Fidelity.Tipo WHERE Codice = '2000000000017'"));
		tap(page._getview().getObject(), "2000000000017", host, app);
		assertTrue(received(server, "GET /api/Fidelity/Saldo/46?idFidelity=1 ", host, app)); // the balance is the cloud's

		// a top-up of the card from its balance (fidelity_gestione): on the cash machine the licensed module is refused
		click(page._txt_valore, host, app);
		View pannello = host.screens.get(host.screens.size() - 1).getWindow().getDecorView(), ricarica = Start.Run.find(pannello, "Ricarica fidelity");
		android.view.ViewGroup base = (android.view.ViewGroup) ricarica.getParent();
		((android.widget.EditText) base.getChildAt(base.indexOfChild(ricarica) + 1)).setText("20");
		android.widget.Spinner pagamento = (android.widget.Spinner) base.getChildAt(base.indexOfChild(ricarica) + 2);
		for (int voce : new int[] { 1, 0 }) { // Cassa automatica, then Contanti
			pagamento.setSelection(voce);
			Start.Run.find(pannello, "Procedi").performClick();
			host.run(app, 1);
			ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // Ricaricare la fidelity?
			host.run(app, 3);
			if (voce == 1)
				assertEquals("Impossibile procedere con questo pagamento perché il modulo per le casse automatiche non è attivo.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertEquals(voce == 0, server.received.stream().anyMatch(r -> r.startsWith("POST /api/Fidelity/Movimento/ ") && r.contains("\"Valore\": 20") && r.contains("\"Operazione\": \"RICARICA\"")));
		}
		// in cash: the movement went to the cloud, which answered the balance now shown and kept
		assertNotNull(Start.Run.find(pannello, "Saldo 20 €"));
		assertEquals("+20|20", main_2._ssql.ExecQuerySingleResult("SELECT Segno || Valore || '|' || (SELECT Valore FROM Archivio_Fidelity WHERE ID = 1) FROM Mov_Fidelity WHERE IDFidelity = 1"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.fidelity.customer")
	public void savingTheCustomerOfAFidelityCardKeepsTheCustomersCode() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		main_2._ssql.ExecNonQuery("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, Codice, Nome, Cognome) VALUES (7, 'TB1', 46, '000007', 'Mario', 'Rossi')");
		main_2._ssql.ExecNonQuery("INSERT INTO Archivio_Fidelity (ID, IDAzienda, Codice, Descrizione, Tipo, DataAttivazione, DataScadenza, Valore, Obsoleto, IDCliente, DeviceCliente) VALUES (1, 46, '2000000000017', 'Tessera banco', '1', '2026-01-01', '2036-01-01', 0, '0', 7, 'TB1')");
		backoffice_fidelity page = (backoffice_fidelity) open("Fidelity", host, app);
		tap(page._getview().getObject(), "2000000000017", host, app);
		click(page._txt_valore, host, app);
		View pannello = host.screens.get(host.screens.size() - 1).getWindow().getDecorView();
		((android.widget.EditText) Start.Run.find(pannello, "Mario")).setText("Maria");
		Start.Run.find(pannello, "Salva ed associa").performClick();
		host.run(app, 3);
		assertEquals("000007|Maria", main_2._ssql.ExecQuerySingleResult("SELECT Codice || '|' || Nome FROM Anagrafica_EntitaContabili WHERE ID = 7"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.fidelityticket")
	public void theTopUpTicketOfAGuestCardNamesTheGuest() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		// a guest as the hotel link stores it: no company name
		main_2._ssql.ExecNonQuery("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, Cognome, Nome, Obsoleto) VALUES (7, 'H1', 46, 'Rossi', 'Anna', '0')");
		print ticket = new print(); // as fidelity_gestione prints a top-up
		ticket._initialize(main_2.processBA, main_2._idstampante);
		ticket._generatagliandofidelity(new Object[] { 7L, "H1", "2000000000017", "0", "20", "20", "S" });
		File[] spooled = new File(printspooler._targetdir, "PRINT").listFiles();
		assertEquals(1, spooled.length);
		assertTrue(java.nio.file.Files.readString(spooled[0].toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).contains("ROSSIANNA"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.tipifidelity")
	public void theFidelityTypesPageKeepsTheDiscountOfATypeSavedAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_tabellabase tipi = (backoffice_tabellabase) open("Tipi Fidelity", host, app);
		click(tipi._btn_aggiungi, host, app);
		tipi._txt_descrizione.setText("Soci");
		((backoffice_tab_tipifidelity_gestione) tipi._objs_tabaggiuntive[0])._txt_scontosuvendita.setText("10");
		click(tipi._btn_conferma, host, app);
		tap((View) tipi._getview().getObject(), "Soci", host, app);
		assertEquals("10", ((backoffice_tab_tipifidelity_gestione) tipi._objs_tabaggiuntive[0])._txt_scontosuvendita.getText());
		click(tipi._btn_modifica, host, app);
		click(tipi._btn_conferma, host, app);
		assertEquals("10", main_2._ssql.ExecQuerySingleResult("SELECT PercSconto FROM Tab_TipiFidelity_Gestione INNER JOIN Tab_TipiFidelity_Descrizioni ON Tab_TipiFidelity_Descrizioni.IDTab = Tab_TipiFidelity_Gestione.IDTab WHERE Descrizione = 'Soci'"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.depositi")
	public void theDepositsPageSavesTheDestinationChosenForADeposit() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		main_2._ssql.ExecNonQuery("INSERT INTO Anagrafica_EntitaContabili (ID, IDAzienda, RagioneSociale, Destinazione, Device) VALUES (1, 46, 'Bar', 1, 'BO'), (2, 46, 'Terrazza', 1, 'BO')");
		backoffice_tabellabase page = (backoffice_tabellabase) open("Depositi", host, app);
		click(page._btn_aggiungi, host, app);
		page._txt_descrizione.setText("Cantina");
		click(page._btn_conferma, host, app);
		tap((View) page._getview().getObject(), "Cantina", host, app);
		click(page._btn_modifica, host, app);
		((backoffice_tab_depositi_gestione) page._objs_tabaggiuntive[0])._spn_destass.setSelectedIndex(1); // Terrazza
		click(page._btn_conferma, host, app);
		assertEquals("2", main_2._ssql.ExecQuerySingleResult("SELECT IDDestAssociata FROM Tab_Depositi_Gestione INNER JOIN Tab_Depositi_Descrizioni ON Tab_Depositi_Descrizioni.IDTab = Tab_Depositi_Gestione.IDTab WHERE Descrizione = 'Cantina'"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.tipivariazione")
	public void theVariationTypesPageSavesTheIngredientsOfATypeOnceAndUnderThatTypeAfterTheirPanelIsRefreshedAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		ingredient();
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_Categorie_variazioni (ID, IDTab, IDSottoCat, Tipo, IDVarPers) VALUES (1, 1, 0, 'V', 1)"); // the pizzas take variation type 1
		backoffice_tabellabase tipi = (backoffice_tabellabase) open("Tipi Variazione", host, app);
		tap((View) tipi._getview().getObject(), "Extra", host, app);
		backoffice_gestione_variazioni ingredienti = (backoffice_gestione_variazioni) tipi._objs_tabaggiuntive[1];
		ingredienti._refresh();
		ingredienti._svuotaid();
		click(tipi._btn_modifica, host, app);
		click(tipi._btn_conferma, host, app);
		assertEquals("1", main_2._ssql.ExecQuerySingleResult("SELECT group_concat(ID_TipoVariazione) FROM Gestione_Variazioni WHERE ID_Ingrediente = 1"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.ingredienti")
	public void theIngredientsPageSavesThePrinterAndOneRowForEachVariationTypeAfterItsPanelIsRefreshedAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		cashPrinter();
		ingredient();
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_TipiVariazioni (ID, Obsoleto, IDAzienda, Alias, Codice) VALUES (2, '0', 46, 'MENO', '000002')"); // no description in the back office's language
		backoffice_tabellabase page = (backoffice_tabellabase) open("Ingredienti", host, app);
		tap((View) page._getview().getObject(), "Mozzarella", host, app);
		backoffice_tab_ingredienti_gestione gestione = (backoffice_tab_ingredienti_gestione) page._objs_tabaggiuntive[4];
		gestione._refresh();
		click(page._btn_modifica, host, app);
		gestione._spn_stampante.setSelectedIndex(gestione._spn_stampante.getSize() - 1); // the last entry: the cash printer
		click(page._btn_conferma, host, app);
		assertEquals("1", main_2._ssql.ExecQuerySingleResult("SELECT IDStampante FROM Tab_Ingredienti_Gestione WHERE IDTab = 1"));
		assertEquals("1,2", main_2._ssql.ExecQuerySingleResult("SELECT group_concat(ID_TipoVariazione) FROM (SELECT ID_TipoVariazione FROM Gestione_Variazioni WHERE ID_Ingrediente = 1 ORDER BY ID_TipoVariazione)"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.multigusto")
	public void theMultiFlavourPageShowsASavedCategoryRowOnceWithTheCategorysName() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		composedMenu();
		backoffice_tabellabase page = (backoffice_tabellabase) open("Multigusto", host, app);
		tap((View) page._getview().getObject(), "Menu bibita", host, app);
		backoffice_tab_tipimultigusto_prodotti prodotti = (backoffice_tab_tipimultigusto_prodotti) page._objs_tabaggiuntive[1];
		assertEquals(1, prodotti._pnl_rows.getNumberOfViews());
		assertNotNull(Start.Run.find((View) prodotti._pnl_rows.getObject(), "Bevande"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.multigusto.tipo")
	public void theMultiFlavourPageResetsTheRowWhoseTypeIsChangedAfterARowAboveItIsDeleted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		composedMenu();
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_TipiMultiGusto_Prodotti (ID, IDTab, Riga, IDProdotto, TipoProdotto) VALUES (2, 1, 1, 101, 'P')"); // and Margherita
		backoffice_tabellabase page = (backoffice_tabellabase) open("Multigusto", host, app);
		tap((View) page._getview().getObject(), "Menu bibita", host, app);
		click(page._btn_modifica, host, app);
		android.view.ViewGroup righe = (android.view.ViewGroup) ((backoffice_tab_tipimultigusto_prodotti) page._objs_tabaggiuntive[1])._pnl_rows.getObject();
		((android.view.ViewGroup) righe.getChildAt(0)).getChildAt(3).performClick(); // the first row's delete button
		host.run(app, 1);
		android.view.ViewGroup riga = (android.view.ViewGroup) righe.getChildAt(0);
		((android.widget.Spinner) riga.getChildAt(1)).setSelection(2); // SOTTOCATEGORIA
		host.run(app, 1);
		assertEquals("the search looks for a subcategory", "S", riga.getChildAt(2).getTag());
		assertEquals("Seleziona", ((android.widget.Button) riga.getChildAt(2)).getText().toString());
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	/**
	 * The Multigusto base table in the back office's menu, and a composed menu (Menu bibita) whose row 1 is the category
	 * Bevande (2), beside a subcategory that has the same ID, as the cloud import brings them.
	 */
	static void composedMenu() {
		String[] righe = { "INSERT INTO Tab_TabelleBase (ID, Nome_Tabella, PercorsoImmagine, Anteprima, Immagini, IDDLL, Universale, IDUniversale, IDTabChiaveEsterna, NomeCampoFK, DimCodice) VALUES (14, 'Tab_TipiMultiGusto', '', 0, 0, 1, 0, 0, 0, '', 6)",
				"INSERT INTO Tab_TabelleAggiuntive (ID, IDAzienda, IDTabellaBase, CampoID, Tabella, Descrizione, NomeDll, NomeUserControl, ImportaInLocale) VALUES (30, 0, 14, 'IDTab', 'Tab_TipiMultigusto_Prodotti', 'Prodotti', 'Backoffice_Tab_TipiMultigusto_Prodotti', '', 0)",
				"INSERT INTO Tab_Menu_Elementi (ID, IDGruppo, Codice, Alias, Obsoleto, Indice, Tipo, FunzioneDLL, FunzioneSpecifica, Immagine) VALUES (19, 1, '000019', 'MULTIG', '0', 12, 'ListButton', 1, 14, '')",
				"INSERT INTO Tab_Menu_Elementi_Descrizioni (ID, IDElemento, IDLingua, Descrizione, Note) VALUES (19, 19, 0, 'Multigusto', '')",
				"INSERT INTO Tab_TipiMultiGusto (ID, IDAzienda, Obsoleto, Codice, Alias) VALUES (1, 46, '0', '000001', 'MENU')",
				"INSERT INTO Tab_TipiMultiGusto_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (1, 1, 0, 'Menu bibita', '')",
				"INSERT INTO Tab_TipiMultiGusto_Gestione (ID, IDTab, Forma, NrGusti, CriterioCalcoloPrezzo, Arrot, MoltPrezzoProd, ValoreExtra, TettoMaxPrezzo, ProdObbligatori, AccettaAltreCategorie, IDCategoriaAcc, RaggruppaInComanda) VALUES (1, 1, 'M', 1, 'PRD', 0.01, 1, 0, 0, '0', '0', 0, 0)",
				"INSERT INTO Tab_TipiMultiGusto_Prodotti (ID, IDTab, Riga, IDProdotto, TipoProdotto) VALUES (1, 1, 1, 2, 'C')",
				"INSERT INTO Tab_SottoCategorie_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (1, 2, 0, 'Analcolici', '')" };
		for (String riga : righe)
			main_2._ssql.ExecNonQuery(riga);
	}

	/** An ingredient (1, Mozzarella) of the pizzas' category, and variation type 1 (Extra), as the cloud import brings them. */
	static void ingredient() {
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti (ID, Alias, IDAzienda, Obsoleto, Codice) VALUES (1, 'MOZZ', 46, '0', '000001')");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti_Descrizioni (ID, Descrizione, IDTab, IDLingua, Note) VALUES (1, 'Mozzarella', 1, 0, '')");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_Ingredienti_Cat (ID, IDTab, IDCat, IDSottoCat) VALUES (1, 1, 1, 0)");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_TipiVariazioni (ID, Obsoleto, IDAzienda, Alias, Codice) VALUES (1, '0', 46, 'EXTRA', '000001')");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_TipiVariazioni_Descrizioni (ID, Descrizione, IDTab, IDLingua, Note) VALUES (1, 'Extra', 1, 0, '')");
	}

	@Test
	@Config(instrumentedPackages = "process.bo.grattaevinci")
	public void theScratchCardPageCollectsBarcodesOneByOneAndByRange() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		backoffice_gestionegv page = (backoffice_gestionegv) open("Gestione gratta e vinci", host, app);
		// a scratch card of the catalogue the cloud import brings (category managed as 'G'), with one barcode already loaded
		String[] catalogo = { "INSERT INTO Tab_Categorie (ID, IDAzienda, Obsoleto) VALUES (4, 46, '0')",
				"INSERT INTO Tab_Categorie_Gestione (ID, IDTab, IDSottoCat, Tipo) VALUES (4, 4, 0, 'G')",
				"INSERT INTO Listino (ID_Prodotto, Prodotto, ID_Categoria, IDSottoCategoria, Obsoleto, IDAzienda) VALUES (20, 'Gratta e vinci 5', 4, 0, 0, 46)",
				"INSERT INTO Archivio_Prodotti (ID, IDAzienda, TipoProd, IDTab, Obsoleto) VALUES (200, 46, 'GV', 20, '0')",
				"INSERT INTO Archivio_Prodotti_Descrizioni (ID, IDUniversale, IDLingua, Descrizione) VALUES (1, 200, 0, 'Gratta e vinci 5')",
				"INSERT INTO Archivio_Prodotti_Barcode (ID, IDUniversale, Barcode, TipoCodice) VALUES (1, 200, '800000000001', 'S')" };
		for (String riga : catalogo)
			main_2._ssql.ExecNonQuery(riga);
		server.rows("46", "Archivio_Prodotti").put(new org.json.JSONObject("{\"ID\":200,\"IDAzienda\":46,\"TipoProd\":\"GV\",\"IDTab\":20,\"Obsoleto\":\"0\"}"));
		server.rows("46", "Archivio_Prodotti_Descrizioni").put(new org.json.JSONObject("{\"ID\":1,\"IDUniversale\":200,\"IDLingua\":0,\"Descrizione\":\"Gratta e vinci 5\"}"));
		page._txt_ricerca.setText("Gratta");
		host.run(app, 1);
		tap(page._sv_grattaevinci.getObject(), "GRATTA E VINCI 5", host, app);
		assertEquals("Totale barcode letti : 1", page._lbl_numbarcode.getText());

		scan(page, "800000000001", host, app);
		assertEquals("Barcode già caricato : 800000000001", ShadowToast.getTextOfLatestToast());
		scan(page, "800000000010", host, app);
		page._txt_dacodbarcode.setText("800000000011");
		page._txt_acodbarcode.setText("800000000013");
		click(page._btn_caricarangebarcode, host, app);
		assertEquals("Totale barcode letti : 5", page._lbl_numbarcode.getText());
		assertNotNull(Start.Run.find(page._sv_caricogv.getObject(), "800000000013"));

		click(page._btn_salvacaricobarcode, host, app);
		host.run(app, 5);
		assertEquals("Salvataggio effettuato correttamente", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(server.received.contains("POST /api/Listino/BarcodeMultipli/ {\"IDListino\":20,\"TipoProd\":\"S\",\"Barcode\":[\"800000000001\",\"800000000010\",\"800000000011\",\"800000000012\",\"800000000013\"]}"));
		// the price list's import brings the product's barcodes back from the cloud; a load movement for each new one
		assertEquals("800000000001,800000000010,800000000011,800000000012,800000000013", main_2._ssql.ExecQuerySingleResult("SELECT group_concat(Barcode) FROM Archivio_Prodotti_Barcode"));
		assertEquals("4", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Mov_Magazzino WHERE Operazione = 'CGV' AND Segno = '+' AND Qta = 1"));
		assertEquals("Totale barcode letti : 5", page._lbl_numbarcode.getText());

		server.stop(); // the cloud out of reach: nothing is saved
		click(page._btn_salvacaricobarcode, host, app);
		host.run(app, 2);
		assertEquals("Impossibile inserire i barcode su cloud. Controllare la connessione o riprovare più tardi.", ShadowToast.getTextOfLatestToast());
		assertEquals("4", main_2._ssql.ExecQuerySingleResult("SELECT COUNT(*) FROM Mov_Magazzino"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.frontalini")
	public void theShelfLabelsPageAddsTheProductChosenInTheSearchAndPrintsItsLabelOnThePrinterChosen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		cashPrinter();
		demo(host, app);
		main_2._ssql.ExecNonQuery("UPDATE Listino SET BarCode = '8001234567890' WHERE ID_Prodotto = 101"); // the demo's Margherita
		backoffice_stampafrontalino page = (backoffice_stampafrontalino) open("Stampa frontalini", host, app);
		label(page, "Margherita", host, app);
		View riga = page._sv_rows.getPanel().GetView(0).getObject();
		assertNotNull(Start.Run.find(riga, "€ 6.50"));
		assertNotNull(Start.Run.find(riga, "8001234567890"));
		click(page._btnstampa, host, app);
		assertEquals("Selezionare la stampante", ShadowToast.getTextOfLatestToast());
		assertEquals(java.util.List.of("", "CASSA"), java.util.List.of(page._txtstampante.GetItem(0), page._txtstampante.GetItem(1)));
		try (TicketPrinter stampante = new TicketPrinter(9100, null)) { // the port printspooler uses
			page._txtstampante.setSelectedIndex(1);
			click(page._btnstampa, host, app);
			for (int i = 0; i < 20 && stampante.received.isEmpty(); i++)
				host.run(app, 1);
			assertEquals(1, stampante.received.size());
			assertTrue(stampante.received.get(0).startsWith("\u001ba1?\u0000")); // the label's page as a raster image, centred, 500 dots wide
		}
		assertEquals(0, new File(main_2._targetdir, "PRINT").list().length);
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.frontalini.quantita")
	public void theShelfLabelsPageStillPrintsTheOtherRowsWhenARowsQuantityIsCleared() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		cashPrinter();
		backoffice_stampafrontalino page = (backoffice_stampafrontalino) open("Stampa frontalini", host, app);
		label(page, "Margherita", host, app);
		label(page, "Birra", host, app);
		((android.widget.EditText) find(page._sv_rows.getPanel().GetView(0).getObject(), android.widget.EditText.class)).setText(""); // Margherita's quantity
		page._txtstampante.setSelectedIndex(1);
		try (TicketPrinter stampante = new TicketPrinter(9100, null)) {
			click(page._btnstampa, host, app);
			for (int i = 0; i < 20 && stampante.received.isEmpty(); i++)
				host.run(app, 1);
			assertEquals("Birra's label", 1, stampante.received.size());
		}
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	/** A row of the shelf labels' page for the product chosen in the search's list. */
	static void label(backoffice_stampafrontalino page, String product, Start.Run host, Application app) throws Exception {
		click(page._btnsearch, host, app);
		Start.Run.find(host.screens.get(host.screens.size() - 1).getWindow().getDecorView(), product).performClick();
		host.run(app, 1);
	}

	static void scan(backoffice_gestionegv page, String barcode, Start.Run host, Application app) throws Exception {
		page._txt_inserimentogv.setText(barcode);
		page._txt_inserimentogv.getObject().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		host.run(app, 1);
	}

	@Test
	@Config(instrumentedPackages = "process.bo.fatture")
	public void theInvoicesPageListsTheInvoicesOfTheDatesChosenExportsTheirXmlMailsAndReprintsThem() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		java.nio.file.Files.writeString(new File(app.getExternalFilesDir(null), "config.ini").toPath(), "InoltroMail=1\n", java.nio.file.StandardOpenOption.APPEND);
		Start.Run host = StartTest.start(app);
		demo(host, app);
		// the company's mail settings and the terminal's fiscal printer, as the cloud import brings them
		standin.Mail posta = new standin.Mail(0, 0);
		standin.MicrelecSf20 misuratore = new standin.MicrelecSf20(0, "TN");
		main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Impostazioni_Email (ID, IDAzienda, SMTP_Host, SMTP_Port, SMTP_Credential_User, SMTP_Credential_Psw, SMTP_SSL, SMTP_TLS, InviaFattAmministr, EmailAmministr) VALUES (1, 46, '127.0.0.1', ?, 'cassa@trattoria.example', 'segreta', 0, 0, 1, 'amministrazione@trattoria.example')",
				anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { posta.smtpPort() }));
		main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Retail_Param (ID, IDIntFiscale, IDAzienda, IDDispSeriale, Seriale, Registratore, IndirizzoIP, ritardo_cassa, ChiusuraConRiep, LogScontrini) VALUES (1, 1, 46, 61, ?, 'MICRE', '127.0.0.1', 0, 0, 0)",
				anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { misuratore.port() }));
		backoffice_fatture page = (backoffice_fatture) open("Fatture", host, app);
		// two invoices the sale screen issued to a customer: today and two months ago
		java.text.SimpleDateFormat giorno = new java.text.SimpleDateFormat("yyyy/MM/dd");
		String oggi = giorno.format(new java.util.Date()), prima = giorno.format(new java.util.Date(System.currentTimeMillis() - 60L * 86400000L));
		invoices(oggi, prima);
		click(page._txt_stat_a._getbase().GetView(0), host, app); // "to": today, as it shows
		android.app.DatePickerDialog data = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		data.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(app, 1);
		assertEquals(1, page._scrollfatture.getPanel().getNumberOfViews());
		click(page._txt_stat_da._getbase().GetView(0), host, app);
		data = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		data.updateDate(Integer.parseInt(prima.substring(0, 4)), Integer.parseInt(prima.substring(5, 7)) - 1, 1);
		data.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(app, 1);
		assertEquals(2, page._scrollfatture.getPanel().getNumberOfViews());

		View riga = (View) Start.Run.find(page._scrollfatture.getObject(), "FAT00000002").getParent();
		voce(riga, "Esporta XML", host, app);
		host.run(app, 2);
		assertEquals("XML generato, condividerlo?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		String xml = new String(java.nio.file.Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "GenialMate/XML_Fatture/IT01234567890_00002.xml").toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<CodiceFiscale>RSSMRA80A01H501U</CodiceFiscale>") && xml.contains("<Numero>2/FAT</Numero><ImportoTotaleDocumento>12.20</ImportoTotaleDocumento>"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();

		// the e-mail to the administrator (SMTP stand-in), with the XML
		voce(riga, "Invia email amm.", host, app);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 50 && posta.received().length == 0; i++)
			host.run(app, 1);
		host.run(app, 1);
		assertEquals("Email inviata correttamente", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		jakarta.mail.internet.MimeMessage mail = posta.received()[0];
		assertEquals("Fattura 2 emessa " + oggi + " amministrazione@trattoria.example", mail.getSubject() + " " + mail.getAllRecipients()[0]);
		assertEquals("IT01234567890_00002.xml", ((jakarta.mail.Multipart) mail.getContent()).getBodyPart(1).getFileName());

		// the reprint, on the terminal's fiscal printer (no cash printer)
		voce(riga, "Ristampa", host, app);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // Ristampare la prefattura?
		host.run(app, 5);
		assertTrue(misuratore.received.toString(), misuratore.received.containsAll(java.util.List.of("7/1/1/FATTURA N. FAT00000002/", "7/1/1/MARIO ROSSI/", "7/1/1/TOTALE EURO                             12.20/")));
		posta.close();
		misuratore.close();
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.fatturapdf")
	public void theInvoicesPageReprintsAnInvoiceAsAPdfInTheArchiveOnTheCashPrinter() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		cashPrinter();
		backoffice_fatture page = (backoffice_fatture) open("Fatture", host, app);
		String oggi = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
		invoices(oggi, oggi);
		click(page._txt_stat_a._getbase().GetView(0), host, app);
		((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(app, 1);
		try (TicketPrinter stampante = new TicketPrinter(9100, null)) { // the port printspooler uses
			voce((View) Start.Run.find(page._scrollfatture.getObject(), "FAT00000002").getParent(), "Ristampa", host, app);
			ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // Ristampare la prefattura?
			for (int i = 0; i < 20 && stampante.received.isEmpty(); i++)
				host.run(app, 1);
			assertTrue(stampante.received.get(0).startsWith("\u001ba1?\u0000")); // the invoice's page as a raster image, centred, 500 dots wide
		}
		String pdf = pdfText(new File(main_2._targetdir, "Archivio_Fatture/Documento_" + oggi.substring(2, 4) + "_FAT00000002.pdf"));
		assertTrue(pdf, pdf.contains("FATTURA FAT00000002") && pdf.contains("COD.F: RSSMRA80A01H501U") && pdf.matches("(?s).*TOTALE EURO +12.20.*"));
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	@Test
	@Config(instrumentedPackages = "process.bo.fatturaspento")
	public void anInvoiceReprintOnAMicrelecPrinterThatIsOffSaysItCouldNotPrint() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Cloud server = StartTest.cloud();
		Start.Run host = StartTest.start(app);
		demo(host, app);
		int spento;
		try (java.net.ServerSocket porta = new java.net.ServerSocket(0)) { // the printer's port, with nobody there
			spento = porta.getLocalPort();
		}
		main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Retail_Param (ID, IDIntFiscale, IDAzienda, IDDispSeriale, Seriale, Registratore, IndirizzoIP, ritardo_cassa, ChiusuraConRiep, LogScontrini) VALUES (1, 1, 46, 61, ?, 'MICRE', '127.0.0.1', 0, 0, 0)",
				anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { spento }));
		backoffice_fatture page = (backoffice_fatture) open("Fatture", host, app);
		String oggi = new java.text.SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
		invoices(oggi, oggi);
		click(page._txt_stat_a._getbase().GetView(0), host, app);
		((android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(app, 1);
		voce((View) Start.Run.find(page._scrollfatture.getObject(), "FAT00000002").getParent(), "Ristampa", host, app);
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); // Ristampare la prefattura?
		host.run(app, 3);
		assertEquals("Impossibile stampare la fattura", ShadowToast.getTextOfLatestToast());
		host.services.get(s_skt.class).destroy();
		server.stop();
	}

	/** Two invoices the sale screen issued to a customer (FAT 1 of the first day, FAT 2 of the second, 12.20), with the company's data. */
	static void invoices(String oggi, String prima) {
		main_2._ssql.ExecNonQuery("INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, Nome, Cognome, Indirizzo, Cap, Citta, Provincia, CodiceFiscale, PartitaIva, RagioneSociale, IDNazione) VALUES (5, 'TB9', 46, 'Mario', 'Rossi', 'Via Po 2', '00100', 'Roma', 'RM', 'RSSMRA80A01H501U', '', '', 0)");
		main_2._ssql.ExecNonQuery("UPDATE Fis_Azienda SET Nome1 = 'Trattoria', Indirizzo = 'Via Roma 1', CAP = '00100', Citta = 'Roma', Provincia = 'RM', Partita_iva = '01234567890', RegimeFiscale = 'RF01', Nazione = 0");
		for (int n = 1; n <= 2; n++)
			main_2._ssql.ExecNonQuery2("INSERT INTO Vendite_Testa (Logotipo, Progressivo, Anno, ID_Azienda, NumDoc, TotaleV, IDCliente, DeviceCliente, DataDoc, OraDoc, nCassa, nChiusura, IDIntFiscale, InviatoGYB, InviatoSDI, InviatoAruba, NoteExtra, RecoverCode) VALUES ('FAT', ?, ?, 46, ?, 12.2, 5, 'TB9', ?, '12:00', 1, 0, 1, 0, 0, 0, '', '')",
					anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { n, oggi.substring(2, 4), n, n == 1 ? prima : oggi }));
		main_2._ssql.ExecNonQuery2("INSERT INTO Vendite_det (ID, IDProdotto, Id_Azienda, Logotipo, Progressivo, Totale, IDIva, anno, nCassa, IDIntFiscale, Descrizione, Qta, Prezzo, NumDoc, TipoRiga, Variazioni) VALUES (1, 10, 46, 'FAT', '2', 12.2, 1, ?, 1, 1, 'Pizza', 1, 12.2, 2, 'P', '')",
				anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { oggi.substring(2, 4) }));
	}

	/** The text of a PDF file, as a reader extracts it. */
	static String pdfText(File pdf) throws Exception {
		try (org.apache.pdfbox.pdmodel.PDDocument document = org.apache.pdfbox.Loader.loadPDF(pdf)) {
			return new org.apache.pdfbox.text.PDFTextStripper().getText(document);
		}
	}

	/** The cash printer at the ticket printer stand-in, as the cloud import writes it: printer 1 (CASSA) at 127.0.0.1, IDStampanteCassa 1. */
	static void cashPrinter() {
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_Stampanti (ID, Obsoleto, IDAzienda, Alias, Codice) VALUES (1, '0', 46, 'CASSA', '1')");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_Stampanti_Descrizioni (ID, Descrizione, IDTab, IDLingua) VALUES (1, 'Stampante cassa', 1, 0)");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_Stampanti_Gestione (ID, IndirizzoIp, IDTab) VALUES (1, '127.0.0.1', 1)");
		main_2._ssql.ExecNonQuery("INSERT INTO Tab_Parametri (ini, Riga, Descrizione, IDAzienda) VALUES ('IDStampanteCassa', 1, '1', 46)");
	}

	/** An entry of the menu of a row of the invoices' list. */
	static void voce(View riga, String voce, Start.Run host, Application app) throws Exception {
		find(riga, android.widget.Button.class).performClick();
		host.run(app, 1);
		Start.Run.find(host.screens.get(host.screens.size() - 1).getWindow().getDecorView(), voce).performClick();
		host.run(app, 1);
	}

	/** From the main screen after Demo: the menu's Backoffice, then the page with the label in the back office's menu. */
	static Object open(String label, Start.Run host, Application app) throws Exception {
		if (!main_2._avviocompletato)
			demo(host, app);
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

	/** The licence form's Demo button: the main screen with the prepared database. */
	static void demo(Start.Run host, Application app) throws Exception {
		Start.Run.find(host.screens.get(0).getWindow().getDecorView(), "Procedi in demo").performClick();
		host.run(app, 10);
	}

	/** Whether the cloud stand-in got a request that starts so, running the looper while its HTTP thread, in real time, sends it. */
	static boolean received(Cloud server, String start, Start.Run host, Application app) throws Exception {
		for (int t = 0; t < 100 && server.received.stream().noneMatch(r -> r.startsWith(start)); t++) {
			host.run(app, 1);
			Thread.sleep(50);
		}
		return server.received.stream().anyMatch(r -> r.startsWith(start));
	}

	/** Taps the list row that shows the text (its label passes the touch to the row). */
	static void tap(View page, String text, Start.Run host, Application app) throws Exception {
		((View) Start.Run.find(page, text).getParent()).performClick();
		host.run(app, 2);
	}

	/** Taps the entry of a list (ListView) that shows the text. */
	static void pick(View root, String text, Start.Run host, Application app) throws Exception {
		View item = Start.Run.find(root, text);
		View list = item;
		while (!(list instanceof ListView))
			list = (View) list.getParent();
		int position = ((ListView) list).getPositionForView(item);
		((ListView) list).performItemClick(item, position, position);
		host.run(app, 2);
	}

	/** The first view of the class below v. */
	static View find(View v, Class<? extends View> type) {
		if (type.isInstance(v))
			return v;
		if (v instanceof android.view.ViewGroup)
			for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) {
				View r = find(((android.view.ViewGroup) v).getChildAt(k), type);
				if (r != null)
					return r;
			}
		return null;
	}

	/** The cell of a panel whose tag is the value. */
	static View cell(android.view.ViewGroup panel, Object tag) {
		for (int i = 0; i < panel.getChildCount(); i++)
			if (tag.equals(panel.getChildAt(i).getTag()))
				return panel.getChildAt(i);
		return null;
	}

	/** A 40x20 red PNG in the storage's root, where the file pickers open. */
	static void image(String name) throws Exception {
		Bitmap logo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.RED);
		try (FileOutputStream o = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), name))) {
			logo.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	static void click(AbsObjectWrapper<? extends View> button, Start.Run host, Application app) throws Exception {
		assertTrue("shown to the user", ((View) button.getObject()).isShown());
		((View) button.getObject()).performClick();
		host.run(app, 2);
	}
}
