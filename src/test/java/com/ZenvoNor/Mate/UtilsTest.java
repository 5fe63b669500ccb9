package com.ZenvoNor.Mate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** utils' business subs through the program's own callers: the sale that printreceipt saves, a back-office page. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
	BA ba;

	@Before
	public void preparaDb() throws Exception {
		ba = new BA(RuntimeEnvironment.getApplication(), null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.main_2");
		DbTest.prepara(ba);
		main_2._idpuntovendita = 1; // this terminal's point of sale, read by main_2._caricaparametri
	}

	static void x(String sql, Object... args) throws Exception {
		main_2._ssql.ExecNonQuery2(sql, Common.ArrayToList(args));
	}

	static String q(String sql, Object... args) throws Exception {
		String[] a = new String[args.length];
		for (int i = 0; i < a.length; i++)
			a[i] = String.valueOf(args[i]);
		return main_2._ssql.ExecQuerySingleResult2(sql, a);
	}

	@Test
	public void aSaleStoresTotalVatAndDepartmentAndUnloadsTheStock() throws Exception {
		x("UPDATE Flag_Azienda SET Magazzino = 1 WHERE IDAzienda = ?", 46); // stock management on
		x("INSERT INTO Tab_IVA_Gestione (IDTab, Aliquota) VALUES (?, ?), (?, ?)", 1, 10, 2, 22);
		x("INSERT INTO Tab_RepartiReg_Gestione (IDTab, NrReparto, IDIvaAssociata) VALUES (?, ?, ?), (?, ?, ?)", 5, 1, 1, 6, 2, 2);
		// the pizza's category has a department (VAT from it), the beer's has none (department from the beer's VAT)
		x("INSERT INTO Tab_Categorie_Gestione (IDTab, IDSottoCat, Tipo, CodRepartoReg) VALUES (?, 0, 'S', ?), (?, 0, 'S', 0)", 1, 5, 2);
		x("INSERT INTO Listino (ID_Prodotto, Prodotto, ID_Categoria, IDSottoCategoria, IDIva) VALUES (?, ?, ?, 0, ?), (?, ?, ?, 0, ?)", 10, "Pizza", 1, 0, 11, "Birra", 2, 2);
		// the order's 2 pizzas are committed (as tablet orders are), the beer is not
		x("INSERT INTO Listino_Depositi (ID, IDTab, IDDeposito, DevDeposito, Esistenza, Impegnato, Disponibilita) VALUES (?, ?, 1, 'BO', ?, ?, ?), (?, ?, 1, 'BO', ?, ?, ?)", 1, 10, 20, 2, 18, 2, 11, 5, 0, 5);
		x("INSERT INTO Gestione_Variazioni (ID_TipoVariazione, ID_Ingrediente, Segno, Valore) VALUES (?, ?, ?, ?)", 1, 3, "+", 0.5);
		x("INSERT INTO Ordine_Testa (ID_Ordine, Id_Azienda, ID_Tavolo, IDConto, Domicilio, Coperti, CopertiPagati, Pagato, Tipo_Operatore) VALUES (?, ?, 0, 0, 0, 0, 0, 'N', 'A')", 1, 46);
		x("INSERT INTO Ordine_Det (ID_Ordine, Riga, ID_Prodotto, Descrizione, TipoRiga, Qta, QtaPagate, Prezzo, ScontoV, ScontoP, IDIntFiscale) VALUES (?, ?, ?, ?, 'L', ?, 0, ?, ?, 0, 0), (?, ?, ?, ?, 'L', ?, 0, ?, 0, 0, 0)", 1, 1, 10, "Pizza", 2, 6, 1, 1, 2, 11, "Birra", 1, 4);
		x("INSERT INTO Ordine_Variazioni (ID_Ordine, Riga_Ordine, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine) VALUES (?, ?, ?, ?, ?, 0)", 1, 1, 1, 1, 3);

		printreceipt pr = new printreceipt();
		pr._initialize(ba, null, "prRec", 1, 0, 0, "", 0, 0);
		pr._aggiungiriga(1, 2, 0);
		pr._aggiungiriga(2, 1, 0);
		pr._sconto_e = 1.5;
		pr._salvavendita("MF", 0);
		shadowOf(Looper.getMainLooper()).idle();

		// (6 + 0.50 variation) x 2 - 1 row discount + 4 - 1.50 order discount
		assertEquals(14.5, Double.parseDouble(q("SELECT TotaleV FROM Vendite_Testa")), 0.001);
		assertEquals("6.5|12|1|5", q("SELECT Prezzo || '|' || Totale || '|' || IDIva || '|' || IDReparto FROM Vendite_det WHERE IDProdotto = ?", 10));
		assertEquals("4|4|2|6", q("SELECT Prezzo || '|' || Totale || '|' || IDIva || '|' || IDReparto FROM Vendite_det WHERE IDProdotto = ?", 11));
		assertEquals("-|2|Pizza", q("SELECT Segno || '|' || Qta || '|' || Descrizione FROM Mov_Magazzino WHERE IDProdotto = ? AND IDDocumento = (SELECT NumDoc FROM Vendite_Testa)", 10));
		assertEquals("18|0|18", q("SELECT Esistenza || '|' || Impegnato || '|' || Disponibilita FROM Listino_Depositi WHERE IDTab = ?", 10));
		assertEquals("4|0|4", q("SELECT Esistenza || '|' || Impegnato || '|' || Disponibilita FROM Listino_Depositi WHERE IDTab = ?", 11));
	}

	@Test
	public void aBackOfficePageShowsItsLabelsInTheUsersLanguage() throws Exception {
		x("INSERT INTO Tab_Traduzioni (IDAzienda, ObjTag, IDLingua, DescrBreve) VALUES (?, ?, ?, ?)", 46, "Mostra", 2, "Show");
		main_2._linguamate = 2; // the user's language (English), the back office takes it
		Activity a = Robolectric.buildActivity(backoffice.class).setup().get();
		Start.Run.find(a.getWindow().getDecorView(), "GEST_DISP").performClick();
		shadowOf(Looper.getMainLooper()).idle();

		backoffice_gestionedisponibilita page = (backoffice_gestionedisponibilita) backoffice.mostCurrent._paginacorrente;
		assertEquals("Show", page._lbl_prodingre.getText());
		// no row for it: the text itself
		assertEquals("Mostra tutti gli articoli", page._chk_visibiletutti.getText());
	}
}
