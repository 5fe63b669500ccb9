/*
 * Builds a product price-list search query from the search box and the top-filter box, then
 * refreshes the article list and waits for that refresh to finish. The click handler is a
 * resumable state machine: each call to resume runs from the current state, a break goes on to the
 * next state, and a return suspends it until a later resume. The query's language rules depend on
 * whether the backoffice language equals the app language. The row limit depends on whether the
 * search text is blank and on whether the top filter is numeric. Errors raised inside the Try
 * states are sent to a catch state, which logs them.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the search field, the top-filter field, the quick-edit flag and the links to the main and
 * backoffice modules that the resumable handlers below read.
 */
public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public EditTextWrapper _txt_ricerca = null;
    public boolean _modificarapida = false;
    public EditTextWrapper _txt_topfiltro = null;
    public main_2 _main = null;
    public backoffice _backoffice = null;

    /**
     * Stores every local of the list-refresh routine as a field, so that its values survive each
     * suspension of the resumable sub.
     */
    public static class ResumableSub_AggiornaLista extends BA.ResumableSub {
        public ResumableSub_AggiornaLista(com.ZenvoNor.Mate.backoffice_articoli parent,boolean _modrapida) {
            this.parent = parent;
            this._modrapida = _modrapida;
        }
        com.ZenvoNor.Mate.backoffice_articoli parent;
        boolean _modrapida;
        String _strfiltro = "";
        String _qrybrmul = "";
        String _qry_select = "";
        String _qry_from = "";
        String _qry_where = "";
        String _strpvusr = "";
        int _p = 0;
        long _pvuser = 0;
        long _idlistprz = 0;
        SQL.CursorWrapper _lcur = null;
        String _qry = "";
        String _qry_completa = "";
        String _limitqry = "";
        boolean _bool = false;
        SQL.CursorWrapper _ccursor = null;
        int _procid = 0;
        double _viewh = 0;
        int _nelem = 0;
        int _i = 0;
        PanelWrapper _mypnl = null;
        LabelWrapper _lblcodice = null;
        LabelWrapper _lbldescrizione = null;
        CompoundButtonWrapper.CheckBoxWrapper _chbobsoleto = null;
        String _qry1 = "";
        SQL.CursorWrapper _tradcursor = null;
        SpinnerWrapper _categoria = null;
        SpinnerWrapper _iva = null;
        EditTextWrapper _prezzo = null;
        SpinnerWrapper _stampante = null;
        SQL.CursorWrapper _spncursor = null;
        int limit21;
        int step21;

        int limit67;
        int step67;
    }
/**
 * Runs when the top filter is applied; the click handler shares the search-text logic but reads
 * the row count from the top-filter box.
 */
public static class ResumableSub_Btn_ApplicaTopFiltro_click extends BA.ResumableSub {
public ResumableSub_Btn_ApplicaTopFiltro_click(com.ZenvoNor.Mate.backoffice_articoli parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_articoli parent;
String _new = "";
String _qrybrmul = "";
String _qry_select = "";
String _qry_from = "";
String _qry_where = "";
String _qry_completa = "";
String _limitqry = "";


@Override
public void resume(final BA ba, Object[] result) throws Exception{
// Loops over the states until a return, which either ends the handler at state -1 or suspends it.
while (true) {
try {
switch (state) {
case -1:
return;
case 0:
//C
this.state = 1;
_new = parent._txt_ricerca.getText();
_qrybrmul = "";
// also match products that have one of their barcodes containing the search text
_qrybrmul = "OR Listino.ID_Prodotto IN (SELECT Archivio_Prodotti.IDTab FROM Archivio_Prodotti INNER JOIN Archivio_Prodotti_Barcode ON Archivio_Prodotti.ID = Archivio_Prodotti_Barcode.IDUniversale WHERE Archivio_Prodotti_Barcode.Barcode LIKE '%"+_new+"%') ";
_qry_select = "SELECT ID_Prodotto AS ID, Listino_Descrizioni.Descrizione as Descrizione,Listino.Obsoleto as Obsoleto,Listino.ID_Categoria as ID_Categoria,Listino.Prezzo as Prezzo,Listino.ID_Stampante as ID_Stampante,Listino.IDIva as IDIva,Tab_Categorie_Descrizioni.Descrizione as Categoria,Tab_IVA_Descrizioni.Descrizione as Aliquota,Tab_Stampanti.Alias as Stampante,Listino.IDAzienda as IDAzienda ";
if (true) break;

case 1:
//if
this.state = 14;
// The same-language path checks the description language in WHERE, while the other path checks it
// in the JOIN ON clauses.
if (parent._backoffice._linguabackoffice==parent._backoffice._linguaapp) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
//C
this.state = 4;
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab"+" "+" AND (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" "+"OR Listino_Descrizioni.IDLingua IS NULL)"+" "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab "+" "+"LEFT JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab "+" "+"LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
// Each language test also accepts IDLingua IS NULL, so a product with no joined description row is
// kept.
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+")"+" AND  (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" "+"OR Listino_Descrizioni.IDLingua IS NULL)"+" AND  (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" "+"OR Tab_Sottocategorie_Descrizioni.IDLingua IS NULL)"+" AND  (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" "+"OR Tab_Categorie_Descrizioni.IDLingua IS NULL)"+" ";
if (true) break;

case 4:
//if
this.state = 7;
// This test does not trim, so a search of "  " still adds a LIKE '%  %' filter, while the limit
// check further down treats it as blank.
if ((_new).equals("")==false) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// For a search of "ab", rows match on alias, barcode, product, category or subcategory
// description, any extra barcode through the subquery, or a price containing "ab".
_qry_where = _qry_where+"AND "+"(Listino.Alias LIKE '%"+_new+"%' OR Listino.BarCode LIKE '%"+_new+"%' OR "+"Listino_Descrizioni.Descrizione LIKE '%"+_new+"%' OR "+"Tab_Categorie_Descrizioni.Descrizione LIKE '%"+_new+"%' OR "+"Tab_Sottocategorie_Descrizioni.Descrizione LIKE '%"+_new+"%'"+" "+_qrybrmul+"OR "+"Listino.Prezzo LIKE '%"+_new+"%'"+" )"+" ";
if (true) break;

case 7:
//C
this.state = 14;
;
if (true) break;

case 9:
//C
this.state = 10;
// With the language test in the ON clauses, a product whose category has a description only in
// another language keeps its row with a null Categoria. On the same-language path, the WHERE test
// would drop that product.
_qry_from = "FROM Listino LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab And (Listino_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Listino_Descrizioni.IDLingua is Null)"+" LEFT  JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab  And (Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Tab_Categorie_Descrizioni.IDLingua is Null)"+" LEFT  JOIN Tab_Sottocategorie_Descrizioni ON Listino.IDSottoCategoria = Tab_Sottocategorie_Descrizioni.IDTab And (Tab_Sottocategorie_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" or Tab_Sottocategorie_Descrizioni.IDLingua is Null)"+" "+"LEFT JOIN Tab_IVA_Descrizioni ON Listino.IDIva = Tab_IVA_Descrizioni.IDTab LEFT JOIN Tab_Stampanti ON Listino.ID_Stampante = Tab_Stampanti.ID ";
_qry_where = "WHERE (Listino.IDAzienda = "+parent._main._company_id+") ";
if (true) break;

case 10:
//if
this.state = 13;
if ((_new).equals("")==false) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
_qry_where = _qry_where+"AND ( "+"Listino_Descrizioni.Descrizione LIKE '%"+_new+"%'"+"  "+" OR Listino.Alias LIKE '%"+_new+"%' OR Listino.BarCode LIKE '%"+_new+"%' OR "+"Tab_Categorie_Descrizioni.Descrizione LIKE '%"+_new+"%' OR "+"Tab_Sottocategorie_Descrizioni.Descrizione LIKE '%"+_new+"%'"+" "+_qrybrmul+"OR "+"Listino.Prezzo LIKE '%"+_new+"%'"+" )"+" ";
if (true) break;

case 13:
//C
this.state = 14;
;
if (true) break;

case 14:
//C
this.state = 15;
;
// The pieces join without separators, so each fragment above ends with a space.
_qry_completa = _qry_select+_qry_from+_qry_where;
_limitqry = "";
if (true) break;

case 15:
//if
this.state = 26;
// A blank or all-space search uses the product limit from the main module.
if ((_new.trim()).equals("")) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
//C
this.state = 26;
_limitqry = BA.NumberToString(parent._main._limitprodotti);
if (true) break;

case 19:
//C
this.state = 20;
;
if (true) break;

case 20:
//if
this.state = 25;
// A top filter of "50" gives LIMIT 50. An empty or non-numeric value such as "abc" falls back to
// LIMIT 20.
if ((parent._txt_topfiltro.getText()).equals("")==false && parent.__c.IsNumber(parent._txt_topfiltro.getText())) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
//C
this.state = 25;
_limitqry = parent._txt_topfiltro.getText();
if (true) break;

case 24:
//C
this.state = 25;
_limitqry = BA.NumberToString(20);
if (true) break;

case 25:
//C
this.state = 26;
;
if (true) break;

case 26:
//C
this.state = 27;
// Sorts by the translated description and uses Listino.Prodotto when no description was joined.
_qry_completa = _qry_completa+" ORDER BY "+" CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN Listino.Prodotto  ELSE Listino_Descrizioni.Descrizione END "+" LIMIT "+_limitqry;
if (true) break;

case 27:
//Try
this.state = 36;
// Sets catchState to 31 before entering the Try, so any exception inside state 29 lands in the
// catch state.
this.catchState = 31;
this.state = 29;
if (true) break;

case 29:
//C
this.state = 36;
this.catchState = 31;
parent.__c.LogImpl("427983981","TXT_RICERCA",0);
parent._aggiornalista(parent._modificarapida);
// Suspends until the aggiornalista_completed event arrives. The return below hands control back,
// and the handler resumes at state 37.
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 37;
return;
case 37:
//C
this.state = 36;
;
parent.__c.LogImpl("427983987",BA.ObjectToString(parent._modificarapida),0);
if (true) break;

case 31:
//C
this.state = 32;
this.catchState = 0;
// Resets catchState first, so that an exception inside the catch block itself propagates.
parent.__c.LogImpl("427983984",BA.ObjectToString(parent.__c.LastException(ba)),0);
parent.__c.DoEvents();
if (true) break;

case 32:
//if
this.state = 35;
// If the backoffice activity is paused, the handler returns here and stops without reaching the
// final state.
if (parent.__c.IsPaused(ba, parent._backoffice.getObject())) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
return;
case 35:
//C
this.state = 36;
;
if (true) break;

case 36:
//C
this.state = -1;
this.catchState = 0;
;
if (true) break;
}
} catch (Exception e) {
// inside the Try block, jump to its catch state instead of propagating
if (this.catchState == 0)
throw e;
// Goes on with the loop at the catch state and stores the exception so that LastException can
// return it.
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
}
