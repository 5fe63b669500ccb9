package com.ZenvoNor.Mate;

import static org.junit.Assert.*;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database as the program prepares it at the start: the asset copied by dbutils, then inizializzadb's steps. */
@RunWith(RobolectricTestRunner.class)
public class DbTest {

	/** As main_2 does at the start: the asset copied to the internal folder, opened, upgraded (demo company 46). */
	static void prepara(BA ba) throws Exception {
		main_2.initializeProcessGlobals();
		dbutils._copydbfromassets(ba, "Genial_Food.db");
		main_2._ssql.Initialize(File.getDirInternal(), "Genial_Food.db", false);
		main_2._company_id = "46";
		inizializzadb._prepara_db(ba);
		inizializzadb._prepara_db_2(ba);
		inizializzadb._prepara_db_3(ba);
		inizializzadb._prepara_db_4(ba);
		inizializzadb._prepara_db_5(ba);
		inizializzadb._prepara_db_6(ba);
		inizializzadb._prepara_db_7(ba);
		inizializzadb._prepara_db_8(ba);
		inizializzadb._prepara_db_9(ba);
	}

	@Test
	public void theAssetDatabaseTakesEveryUpgradeStep() throws Exception {
		ArrayList<String> errors = new ArrayList<>();
		// a failed step is only logged and stored as the BA's last exception
		prepara(new BA(RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2") {
			@Override
			public void setLastException(Exception e) {
				super.setLastException(e);
				errors.add(String.valueOf(e.getMessage()).replaceAll(" \\(code .*", ""));
			}
		});
		// inizializzadb's own order fails three statements on any database (the schema cannot avoid them, only move
		// them): _prepara_db_8 adds again the columns _prepara_db adds (SQLite names ignore case), and its rebuild of
		// Mov_magazzino (created by _prepara_db_3 without IDLocale) fills Listino_Ingredienti.TipoRiga, which
		// _prepara_db_9 adds after it. Any other failure is a gap of the schema.
		assertEquals(Arrays.asList("duplicate column name: Vettore", "duplicate column name: IdUtenteEcommerce",
				"no such column: TipoRiga"), errors);
	}

	@Test
	public void copyingTheDatabaseAgainKeepsTheWorkingOneAndItsRows() throws Exception {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		prepara(ba);
		UtilsTest.execute("INSERT INTO Archivio_Chiamate (ID, IDAzienda, Numero, Data_Chiamata, Stato) VALUES (1, 46, '3331234567', '20240101', 'IDLE')");
		main_2._ssql.Close();
		dbutils._copydbfromassets(ba, "Genial_Food.db");
		main_2._ssql.Initialize(File.getDirInternal(), "Genial_Food.db", false);
		assertEquals("3331234567", UtilsTest.query("SELECT GROUP_CONCAT(Numero) FROM Archivio_Chiamate"));
	}

	@Test
	public void readingFieldTypesWithAConnectionNotYetOpenedOpensTheWorkingDatabase() throws Exception {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		prepara(ba);
		UtilsTest.execute("INSERT INTO Archivio_FileImportati (Descrizione, Tipo) VALUES ('listino.csv', 'L')");
		SQL sql = new SQL();
		assertEquals(Arrays.asList("'", "'"), dbutils._readtablefieldtype(ba, "Archivio_FileImportati", sql).getObject());
		assertEquals("listino.csv", sql.ExecQuerySingleResult("SELECT Descrizione FROM Archivio_FileImportati"));
	}

	@Test
	public void readingFieldTypesGivesAColumnOfAnotherDeclaredTypeItsPlaceAsText() throws Exception {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		prepara(ba);
		// inizializzadb declares IDEntita [bigint] Numeric, IDNazione and Preferito INTERGER
		assertEquals(Arrays.asList("'", "", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'", "'"),
				dbutils._readtablefieldtype(ba, "AnEntCont_Indirizzi", main_2._ssql).getObject());
	}

	@Test
	public void aCallOlderThanFifteenDaysGoesToTheHistoryAtTheNextStart() throws Exception {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		prepara(ba);
		UtilsTest.execute("INSERT INTO Archivio_Chiamate (ID, IDAzienda, Numero, Data_Chiamata, Stato) VALUES (1, 46, '3331234567', ?, 'IDLE')",
				new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 30 * 86400000L)));
		inizializzadb._prepara_db_5(ba);
		assertEquals("0 3331234567", UtilsTest.query("SELECT (SELECT COUNT(*) FROM Archivio_Chiamate) || ' ' || (SELECT GROUP_CONCAT(Numero) FROM Archivio_Chiamate_Storico)"));
	}

	@Test
	public void aSlavesRowNotYetSentWithAnApostropheInItsDescriptionComesBackAfterTheMastersRows() throws Exception {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		prepara(ba);
		// the slave's own row, read as sp_skt reads the rows not yet transferred before it takes the master's order
		UtilsTest.execute("INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate, Trasferito, Descrizione) VALUES (7, 1, 201, 1, 0, '0', 'Pizza all''ortolana')");
		importaRigheNonTrasferite(ba, 7, 7);
		assertEquals("2 Pizza all'ortolana", UtilsTest.query("SELECT Riga || ' ' || Descrizione FROM Ordine_Det WHERE ID_Ordine = 7 AND Riga = 2"));
	}

	@Test
	public void aSlavesRowImportedIntoAnotherOrderComesAfterThatOrdersLastRow() throws Exception {
		BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		prepara(ba);
		UtilsTest.execute("INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate, Trasferito, Descrizione) VALUES (7, 1, 201, 1, 0, '0', 'Margherita')");
		UtilsTest.execute("INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate, Trasferito, Descrizione) VALUES (8, 1, 202, 1, 0, '1', 'Marinara'), (8, 2, 203, 1, 0, '1', 'Diavola')");
		importaRigheNonTrasferite(ba, 7, 8);
		assertEquals("1 Marinara,2 Diavola,3 Margherita", UtilsTest.query("SELECT GROUP_CONCAT(Riga || ' ' || Descrizione) FROM (SELECT * FROM Ordine_Det WHERE ID_Ordine = 8 ORDER BY Riga)"));
	}

	/** The slave's rows of an order not yet transferred, read as sp_skt reads them, imported into the order idOrdine. */
	private static void importaRigheNonTrasferite(BA ba, long idOrdineLetto, long idOrdine) throws Exception {
		SQL.CursorWrapper righe = new SQL.CursorWrapper();
		righe.setObject(main_2._ssql.ExecQuery("SELECT * FROM Ordine_Det WHERE ID_Ordine = " + idOrdineLetto + " AND Trasferito = '0'"));
		dbutils._importcursorordinedet(ba, righe, new SQL.CursorWrapper(), new SQL.CursorWrapper(), new SQL.CursorWrapper(), new SQL.CursorWrapper(), main_2._ssql, idOrdine, 46);
	}
}
