/*
 * Drives a fiscal printer that takes commands over HTTP. The entry methods near the end each start
 * a resumable sub, and its resume runs a switch on state. That sub builds an XML <Service>
 * document of <cmd> lines, POSTs it to /service.cgi on _ipmisuratore, and suspends in WaitFor
 * until JobDone resumes it at a later state. The reply goes through xml2map, and Service, Request
 * and errorCode are read; most subs treat any code other than "0" as failure and turn the code
 * into text with _printf_codiceerrore. Outcomes go to _mcallback as named *_completed calls, so
 * _initialize must set the address, callback and log flag first. Settings, the database and the
 * current order come from the shared _main; rounding, padding and totals come from _utils.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds the printer host, the callback target and the log flag that every resumable sub reads
 * through parent. The nested classes each keep one operation's working data in fields, so the data
 * survives between resume passes.
 */
public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Prints a fiscal receipt rebuilt from a stored sale identified by NumDoc. Header, detail rows
     * and payments are read from the local database. Each printable row becomes one item command,
     * followed by its discount lines, the whole-sale discount, the tender lines and the closing
     * command. A missing header, missing rows or missing payments end the sub early with false.
     * Otherwise the callback gets the outcome of the HTTP call and of errorCode.
     */
    public static class ResumableSub_RCHPrintF_StampaScontrinoDaVendita extends BA.ResumableSub {
        public ResumableSub_RCHPrintF_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_rchprintf parent,long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }
        protocollo_rchprintf parent;
        long _numdoc;
        /**
         * Bounds of the three for-loops over sale rows, payment rows and tender lines. They are
         * fields because one loop spans several resume passes. Every step is 1.
         */
        int limit112;
        int limit158;
        int limit40;
        int step112;
        int step158;
        int step40;
        /**
         * Grows into the whole request body. It already starts with the XML declaration and
         * <Service>, so it is posted as it is once </Service> has been added.
         */
        String _scontrino = "";
        String _qry = "";
        SQL.CursorWrapper _ventestacursor = null;
        SQL.CursorWrapper _vendetcursor = null;
        SQL.CursorWrapper _venpagcursor = null;
        /**
         * _i, _p and _h index the sale rows, the payment rows and the tender lines. The payment
         * arrays are filled by _p and read by _h, so both loops run over the same payment row
         * count.
         */
        int _i = 0;
        boolean _prodottofiscale = false;
        int _decprod = 0;
        String _qtaris = "";
        double _prezzodet = 0;
        int _prz = 0;
        String _descpro = "";
        int _reparto = 0;
        double _scontopdet = 0;
        double _scontovdet = 0;
        /**
         * Parallel arrays with one slot per payment row: the tender prefix such as "=T1/$", the
         * printed label, and the amount in cents kept as text.
         */
        String[] _siglapag = null;
        String[] _pagamento = null;
        String[] _valorepag = null;
        int _tndrcnt = 0;
        /**
         * Sum of the payment values in currency units, not in cents.
         */
        double _totalepag = 0;
        int _p = 0;
        int _epsnpagval = 0;
        int _h = 0;
        httpjob _j = null;
        /**
         * Set true when the HTTP job resumes and cleared by any later failure, so it ends true
         * only for a request that succeeded with errorCode "0".
         */
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        String _errorcode = "";
        String _str = "";
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each pass runs one case. A break re-enters the switch with the new state, and a
            // return either suspends the sub after WaitFor or ends it.
            while (true) {
                try {
                switch (state) {
                    // State -1 marks a finished sub, so a late resume call returns at once.
                    case -1:
                        if (true) return;

case 0:
this.state = 1;
// receipt in the printer's XML format
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_qry = "";
// NumDoc is concatenated into the SQL text; _numdoc is a long, so the text is always numeric.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
this.state = 4;
// No header row means the sale does not exist, and state 3 reports false.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
// CallSubDelayed2 posts the call to the message queue, so the callback runs after this resume pass
// has returned, not inside it.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoDaVendita_completed",parent.__c.False);
// Returning here skips state 170, so only the one cursor opened so far is closed above.
if (true) return ;
if (true) break;

case 4:
this.state = 5;
// fixed-menu rows first; regular sale rows are read when there are none
_vendetcursor = new SQL.CursorWrapper();
// The constant "0 AS IDUnMisura" gives fixed-menu rows the same columns as the Vendite_Det query.
// With 0, the unit-of-measure decimals lookup at state 30 never runs for these rows.
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV AS ScontoV, Vendite_Det_MenuFissi.ScontoP AS ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 5:
this.state = 8;
// An empty fixed-menu result falls through to the ordinary detail rows at state 7. A non-empty
// result is used on its own, and Vendite_Det is not read.
if (_vendetcursor.getRowCount()==0) { 
this.state = 7;
;}
if (true) break;

case 7:
this.state = 8;
// The empty cursor is closed before _vendetcursor is reassigned, so it is not left open.
_vendetcursor.Close();
// Listino supplies the unit of measure, and through the category join also the Cat column. The
// LEFT JOINs keep rows whose product has no Listino entry.
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV AS ScontoV, Vendite_Det.ScontoP AS ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 8:
this.state = 11;
// Neither query returned rows, so state 10 closes both cursors and reports false.
if (_vendetcursor.getRowCount()==0) { 
this.state = 10;
;}
if (true) break;

case 10:
this.state = 11;
_vendetcursor.Close();
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoDaVendita_completed",parent.__c.False);
if (true) return ;
if (true) break;

case 11:
this.state = 12;
// ParametroECR comes from a LEFT JOIN, so it is null when the payment's IDPagamento has no
// matching Tab_TipiPagamento_Gestione row.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 12:
this.state = 15;
// No payment rows: state 14 closes all three cursors and reports false.
if (_venpagcursor.getRowCount()==0) { 
this.state = 14;
;}
if (true) break;

case 14:
this.state = 15;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
_ventestacursor.Close();
_vendetcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoDaVendita_completed",parent.__c.False);
if (true) return ;
if (true) break;

case 15:
this.state = 18;
// _codicecanone is a shared setting. Any value containing "NFR" adds the fixed text line at state
// 17 ahead of all items.
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 17;
;}
if (true) break;

case 17:
this.state = 18;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>";
// Lines of the =\"/?A/( ... ) form carry free text in parentheses. Every text line built in this
// file uses the same form.
_scontrino = _scontrino+"=\"/?A/(----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----)";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 18:
// loop over the sale rows
this.state = 66;
this.step40 = 1;
// limit40 is the row count minus one, so the loop visits every row from 0. The test runs in state
// 171 and the increment in state 172.
this.limit40 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 171;
if (true) break;

case 20:
this.state = 21;
// setPosition moves the cursor to row _i before any Get call reads from it.
_vendetcursor.setPosition(_i);
// Every row starts as fiscal. Only a row with a product id is checked, so rows with IDProdotto 0
// always print as fiscal.
_prodottofiscale = parent.__c.True;
if (true) break;

case 21:
this.state = 24;
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 23;
;}
if (true) break;

case 23:
this.state = 24;
// _controllafiscalitacategoria decides by product id. A false result sends the row to state 26,
// which skips it.
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
if (true) break;

case 24:
this.state = 29;
if (_prodottofiscale==parent.__c.False) { 
this.state = 26;
;}
if (true) break;

case 26:
// skip non-fiscal products
this.state = 29;
// Jumping to 172 goes straight to the loop increment, so nothing of this row is printed.
this.state = 172;
if (true) break;

case 29:
this.state = 30;
// Two price decimals, unless the row's unit of measure gives another count at state 32.
_decprod = (int) (2);
if (true) break;

case 30:
this.state = 33;
// Only a positive IDUnMisura triggers the lookup; fixed-menu rows always carry 0.
if (_vendetcursor.GetLong("IDUnMisura")>0) { 
this.state = 32;
;}
if (true) break;

case 32:
this.state = 33;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_vendetcursor.GetLong("IDUnMisura"));
if (true) break;

case 33:
this.state = 34;
_qtaris = "";
if (true) break;

case 34:
this.state = 39;
// A whole quantity prints without decimals: Qta 2.0 becomes "2" through GetInt, while 1.5 stays
// "1.5".
if (_vendetcursor.GetDouble("Qta")%1==0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
if (true) break;

case 38:
this.state = 39;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
if (true) break;

case 39:
this.state = 40;
_prezzodet = 0;
_prezzodet = _vendetcursor.GetDouble("Prezzo");
if (true) break;

case 40:
this.state = 43;
// With more than two decimals, state 42 folds the quantity into the price, so the printed price
// keeps two decimals.
if (_decprod>2) { 
this.state = 42;
;}
if (true) break;

case 42:
// more than two price decimals: print the row total with quantity 1
this.state = 43;
// Example: Qta "0.35" and Prezzo 12.80 give 0.35 x 12.80 = 4.48, rounded by _round5up to 4.48, and
// the quantity becomes "1". Double.parseDouble works because _qtaris was built from a number.
_prezzodet = parent._utils._round5up(ba,(double)(Double.parseDouble(_qtaris)*_prezzodet),(int) (2));
_qtaris = BA.NumberToString(1);
if (true) break;

case 43:
this.state = 46;
// Zero-price rows are skipped only when _escludiprezzozeroscontrino is exactly "1". Any other
// setting prints them.
if (_prezzodet==0 && parent._main._escludiprezzozeroscontrino.equals("1")) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
this.state = 172;
if (true) break;

case 46:
this.state = 47;
// The price in cents goes through Round before the int cast, so a floating-point product such as
// 447.9999 becomes 448.
_prz = (int) (parent.__c.Round(_prezzodet*100));
_descpro = "";
// _controllastringascontrino cleans the description for the receipt before it is measured and cut.
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 47:
this.state = 50;
// Descriptions keep only their first 30 characters.
if (_descpro.length()>30) { 
this.state = 49;
;}
if (true) break;

case 49:
this.state = 50;
_descpro = _descpro.substring((int) (0),(int) (30));
if (true) break;

case 50:
this.state = 55;
// Zero-quantity rows are skipped only after their price and description were computed; none of it
// is printed.
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 52;
;}
if (true) break;

case 52:
this.state = 55;
this.state = 172;
if (true) break;

case 55:
this.state = 56;
// The department number comes from the row's IDReparto text through _calcolarepartovalore.
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>";
_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(parent.__c.Round(_prz))+"/*"+_qtaris+"/("+_descpro+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 56:
this.state = 65;
// Discount lines follow the item only when ScontoV is nonzero, so a row with only ScontoP set gets
// no discount line.
if (_vendetcursor.GetDouble("ScontoV")!=0) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_scontopdet = parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoP"),(int) (2));
_scontovdet = parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoV"),(int) (2));
if (true) break;

case 59:
this.state = 64;
// A nonzero percentage takes precedence; otherwise the value discount is printed.
if (_scontopdet!=0) { 
this.state = 61;
}else if(_scontovdet!=0 && _scontopdet==0) { 
this.state = 63;
}if (true) break;

case 61:
this.state = 64;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=%-/*"+utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 63:
this.state = 64;
// The value discount is printed in cents: ScontoV 1.50 gives =V-/$150.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=V-/$"+BA.NumberToString(parent.__c.Round(_scontovdet*100))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 64:
this.state = 65;
;
if (true) break;

case 65:
this.state = 172;
;
if (true) break;

case 66:
this.state = 67;
;
// The header cursor is still open from state 0. Row 0 is selected again before ValoreSconto is
// read.
_ventestacursor.setPosition((int) (0));
if (true) break;

case 67:
this.state = 70;
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 69;
;}
if (true) break;

case 69:
// subtotal, then discount on the whole sale
this.state = 70;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=S"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.Chr((int) (9))+"<cmd>";
// Example: ValoreSconto 2.00 gives =V-/$200, printed right after the =S line built just above.
_scontrino = _scontrino+"=V-/$"+BA.NumberToString(parent.__c.Round(_ventestacursor.GetDouble("ValoreSconto")*100))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 70:
this.state = 75;
// The arrays are sized by the payment count, so the payment loop can write slot _p for each row.
// The one-slot fallback serves the branch with no payments.
if (_venpagcursor.getRowCount()!=0) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
_siglapag = new String[_venpagcursor.getRowCount()];
Arrays.fill(_siglapag,"");
_pagamento = new String[_venpagcursor.getRowCount()];
Arrays.fill(_pagamento,"");
_valorepag = new String[_venpagcursor.getRowCount()];
Arrays.fill(_valorepag,"");
if (true) break;

case 74:
this.state = 75;
_siglapag = new String[(int) (1)];
Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
Arrays.fill(_pagamento,"");
_valorepag = new String[(int) (1)];
Arrays.fill(_valorepag,"");
if (true) break;

case 75:
this.state = 76;
// _ottienitendercontanti returns the cash tender number. It is used only when there are no payment
// rows, and T1 replaces it when it is not positive.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
if (true) break;

case 76:
this.state = 121;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 78;
}else {
this.state = 114;
}if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
// loop over the payments
this.state = 112;
this.step112 = 1;
// The payment loop runs from 0 to the row count minus one. Its test is in state 173 and its
// increment in state 174.
this.limit112 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 173;
if (true) break;

case 81:
this.state = 82;
_venpagcursor.setPosition(_p);
// The value is added to the total in currency units and stored in cents as text. State 126 parses
// and rounds it, so a product such as 1233.9999 prints as 1234.
_totalepag = (double) (_totalepag+_venpagcursor.GetDouble("Valore"));
_epsnpagval = (int) ((_venpagcursor.GetDouble("Valore")*100));
_valorepag[_p] = BA.NumberToString((_venpagcursor.GetDouble("Valore")*100));
if (true) break;

case 82:
this.state = 111;
// A positive ParametroECR gives the tender number directly at state 96. Otherwise state 99 picks a
// fixed tender by payment type.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 84;
}else {
this.state = 98;
}if (true) break;

case 84:
this.state = 85;
;
if (true) break;

case 85:
this.state = 96;
// Payment types map to labels: C and AC to CONTANTI, P to BANCOMAT, CA to CARTE, A to ASSEGNI, T
// and AT to TICKET. Any other type leaves the label as the empty string from Arrays.fill.
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 87;
}else if (_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 89;
}else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 91;
}else if (_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 93;
}else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 95;
}if (true) break;

case 87:
this.state = 96;
_pagamento[_p] = "CONTANTI";
if (true) break;

case 89:
this.state = 96;
_pagamento[_p] = "BANCOMAT";
if (true) break;

case 91:
this.state = 96;
_pagamento[_p] = "CARTE";
if (true) break;

case 93:
this.state = 96;
_pagamento[_p] = "ASSEGNI";
if (true) break;

case 95:
this.state = 96;
_pagamento[_p] = "TICKET";
if (true) break;

case 96:
this.state = 111;
;
// The prefix is =T, then ParametroECR, then /$, whatever the payment type; a ParametroECR of 2
// gives =T2/$.
_siglapag[_p] = "=T"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/$";
if (true) break;

case 98:
this.state = 99;
if (true) break;

case 99:
this.state = 110;
// Fixed tenders by type: C and AC use T1, P and CA use T4, A uses T3, T and AT use T5. An
// unmatched type leaves both prefix and label empty.
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 101;
}else if (_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 103;
}else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 105;
}else if (_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 107;
}else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 109;
}if (true) break;

case 101:
this.state = 110;
_siglapag[_p] = "=T1/$";
_pagamento[_p] = "CONTANTI";
if (true) break;

case 103:
this.state = 110;
_siglapag[_p] = "=T4/$";
_pagamento[_p] = "BANCOMAT";
if (true) break;

case 105:
this.state = 110;
_siglapag[_p] = "=T4/$";
_pagamento[_p] = "CARTE";
if (true) break;

case 107:
this.state = 110;
_siglapag[_p] = "=T3/$";
_pagamento[_p] = "ASSEGNI";
if (true) break;

case 109:
this.state = 110;
_siglapag[_p] = "=T5/$";
_pagamento[_p] = "TICKET";
if (true) break;

case 110:
this.state = 111;
;
if (true) break;

case 111:
this.state = 174;
;
if (true) break;

case 112:
this.state = 121;
;
if (true) break;

case 114:
this.state = 115;
if (true) break;

case 115:
this.state = 120;
// Without payment rows the whole receipt goes to the cash tender: _tndrcnt when positive,
// otherwise T1, with the label CONTANTI.
if ((_tndrcnt>0)) { 
this.state = 117;
}else {
this.state = 119;
}if (true) break;

case 117:
this.state = 120;
_siglapag[(int) (0)] = "=T"+BA.NumberToString(_tndrcnt)+"/$";
if (true) break;

case 119:
this.state = 120;
_siglapag[(int) (0)] = "=T1/$";
if (true) break;

case 120:
this.state = 121;
;
_pagamento[(int) (0)] = "CONTANTI";
if (true) break;

case 121:
this.state = 130;
;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 123;
}else {
this.state = 129;
}if (true) break;

case 123:
this.state = 124;
if (true) break;

case 124:
// one tender line per payment
this.state = 127;
this.step158 = 1;
// Tender lines are written in payment-row order, one per row, after all item and discount lines.
this.limit158 = (int) (_venpagcursor.getRowCount()-1);
_h = (int) (0) ;
this.state = 175;
if (true) break;

case 126:
this.state = 176;
// Tender line: prefix, rounded cents, then the label in parentheses with no slash before it, for
// example =T1/$1250(CONTANTI).
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+_siglapag[_h]+BA.NumberToString(parent.__c.Round(Double.parseDouble(_valorepag[_h])))+"("+_pagamento[_h]+")"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 127:
this.state = 130;
;
if (true) break;

case 129:
this.state = 130;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+_siglapag[(int) (0)]+BA.NumberToString(_totalepag)+"("+_pagamento[(int) (0)]+")"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 130:
this.state = 131;
;
// close the receipt
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>=c</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// The body is logged once before </Service> is added, and again in full after the job is created.
parent.__c.LogImpl("4200212734",_scontrino,(int) (0));
_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_j = new httpjob();
// The job is named SendPrintF and has this instance as its target. WaitFor below waits for the
// JobDone event of this job object.
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4200212741",_scontrino,(int) (0));
if (true) break;

case 131:
this.state = 136;
// With RT logging on, _scrivilogrt writes the outgoing body with the outgoing flag set to true.
if (parent._logrt) { 
this.state = 133;
;}if (true) break;

case 133:
this.state = 136;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 136:
this.state = 137;
;
if (true) break;

case 137:
this.state = 142;
// Timeouts below 5000 ms are raised to 10000 ms. The new value is written back to the shared
// _main._ritardocassa, so later sends keep it. Example: 3000 becomes 10000, while 6000 stays.
if (parent._main._ritardocassa<5000) { 
this.state = 139;
;}if (true) break;

case 139:
this.state = 142;
parent._main._ritardocassa = (int) (10000);
if (true) break;

case 142:
this.state = 143;
;
_j._getrequest().setTimeout(parent._main._ritardocassa);
// The body is POSTed to /service.cgi on the printer host, and the content type of the same request
// is set to application/xml.
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_j._getrequest().SetContentType("application/xml");
// WaitFor registers this sub for JobDone of _j. Setting state 177 before the return makes the next
// resume continue there, with result[0] holding the finished job.
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 177;
return;

case 143:
this.state = 170;
// An HTTP failure goes to state 163; a success parses the reply.
if (_j._success) { 
this.state = 145;
}else {
this.state = 163;
}if (true) break;

case 145:
this.state = 146;
_xml = "";
_xmlp = new xml2map();
// _getstring reads the reply body. It is logged and, when RT logging is on, written with the
// outgoing flag false.
_xml = _j._getstring();
parent.__c.LogImpl("4200212755",_xml,(int) (0));
if (true) break;

case 146:
this.state = 151;
if (parent._logrt) { 
this.state = 148;
;}if (true) break;

case 148:
this.state = 151;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 151:
this.state = 152;
;
_mymap = new Map();
_mymap.Initialize();
// The parser is initialised before each parse, and the parse result replaces _mymap.
_xmlp._initialize(ba);
if (true) break;

case 152:
// try: parse the printer's reply
this.state = 157;
// While catchState is 156, an exception from _parse jumps to state 156. That state logs the
// exception and ends the print as failed at state 170.
this.catchState = 156;
this.state = 154;
;
if (true) break;

case 154:
this.state = 157;
this.catchState = 156;
_mymap = _xmlp._parse(_xml);
if (true) break;

case 156:
this.state = 170;
this.catchState = 0;
parent.__c.LogImpl("4200212767",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
_succreq = parent.__c.False;
if (true) break;

case 157:
this.state = 158;
// catchState goes back to 0 before the reply is read. An exception from a missing Service or
// Request entry is therefore rethrown by resume instead of going to state 156.
this.catchState = 0;
;
_items = new Map();
// The reply is read as nested maps: Service holds Request, which holds errorCode.
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Service"))));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get((Object)("Request"))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 158:
this.state = 161;
// Any code other than the text "0" shows its text from _printf_codiceerrore in a message box and
// marks the print failed. A code not in that table gives an empty message.
if (_errorcode.equals("0") == false) { 
this.state = 160;
;}if (true) break;

case 160:
this.state = 161;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
if (true) break;

case 161:
this.state = 170;
;
if (true) break;

case 163:
this.state = 164;
_succreq = parent.__c.False;
if (true) break;

case 164:
this.state = 169;
if (parent._logrt) { 
this.state = 166;
;}if (true) break;

case 166:
this.state = 169;
// The RT log gets three lines: the success flag, the job's error message, and the last error
// message of httputils2service.
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 169:
this.state = 170;
;
if (true) break;

case 170:
// Shared exit after the HTTP call: release the job, close all three cursors, and report _succreq.
// The earlier returns skip this block and close the cursors they opened.
this.state = -1;
;
// The job is released on every path that reaches this state, whether the print succeeded or not.
_j._release();
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
// The callback gets _succreq, which is true only when the HTTP call succeeded and errorCode was
// "0".
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoDaVendita_completed",_succreq);
if (true) break;

case 171:
this.state = 66;
// Loop test: the row body at state 20 runs while _i has not passed limit40; otherwise control goes
// to state 66 after the loop.
if ((step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40)) this.state = 20;
if (true) break;

case 172:
this.state = 171;
// Adds step40 and goes back to the test in state 171.
_i = ((int)(0 + _i + step40 )) ;
if (true) break;

case 173:
this.state = 112;
// Payment loop test: state 81 while _p is within range, else state 112.
if ((step112 > 0 && _p <= limit112) || (step112 < 0 && _p >= limit112)) this.state = 81;
if (true) break;

case 174:
this.state = 173;
_p = ((int)(0 + _p + step112 )) ;
if (true) break;

case 175:
this.state = 127;
// Tender loop test: state 126 while _h is within range, else state 127.
if ((step158 > 0 && _h <= limit158) || (step158 < 0 && _h >= limit158)) this.state = 126;
if (true) break;

case 176:
this.state = 175;
_h = ((int)(0 + _h + step158 )) ;
if (true) break;

case 177:
// resumed after JobDone
this.state = 143;
// result[0] is the job delivered with JobDone. It replaces _j, so later reads use the finished
// job.
_j = (httpjob) result[0];
_succreq = parent.__c.True;
if (true) break;
}
                }
                catch (Exception e) {
                    // With catchState 0 no guarded block is active, and the exception leaves
                    // resume. Otherwise the state jumps to the handler, and the exception is
                    // stored so LastException(ba) can log it there.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
    /**
     * Common keywords instance, used for Chr, Round, logging, message boxes and the sub calls.
     */
    public Common __c = null;
    /**
     * Host placed between the scheme and /service.cgi in every request URL.
     */
    public String _ipmisuratore = "";
    /**
     * Target object for every *_completed call.
     */
    public Object _mcallback = null;
    /**
     * When true, each request body and each reply is also written through _utils._scrivilogrt.
     */
    public boolean _logrt = false;
    /**
     * Shared application state: the database in _ssql, the printing settings, the current order
     * arrays and the payments.
     */
    public main_2 _main = null;
    /**
     * Helper module for rounding, padding, text cleaning and totals, used by every sub.
     */
    public utils _utils = null;
    /**
     * Read only for _lasterrormessage when a request fails.
     */
    public httputils2service _httputils2service = null;
/**
 * Prints a non-fiscal courtesy slip for a stored sale. Each detail row's quantity and description
 * are wrapped to the slip width and placed between two =o commands. The sub reports through
 * CallSubNew2, which calls the callback directly instead of posting it as CallSubDelayed2 does.
 */
public static class ResumableSub_RCHPrintF_StampaScontrinoCortesia extends BA.ResumableSub {
        public ResumableSub_RCHPrintF_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_rchprintf parent,long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }
        protocollo_rchprintf parent;
        long _numdoc;
        int limit22;
        int limit32;
        int step22;
        int step32;
        Map _receiptkey = null;
        /**
         * Holds only the command lines. The XML declaration and the <Service> wrapper are added at
         * state 22 into _sendscntr.
         */
        String _scontrino = "";
        int _justification = 0;
        /**
         * Slip width in characters. Descriptions wrap at 45 - 6 = 39, and the first line pads the
         * description to 45 - 12 = 33.
         */
        int _numcol = 0;
        String _progress = "";
        String _datadoc = "";
        String _oradoc = "";
        long _idintfisc = 0L;
        SQL.CursorWrapper _tescursor = null;
        SQL.CursorWrapper _detcursor = null;
        int _i = 0;
        String _descitem = "";
        int _decprod = 0;
        double _qtaitem = 0;
        /**
         * Wrapped description lines of the current row. The first line is rebuilt with the
         * quantity, and the others are indented by five spaces.
         */
        String[] _arrayprod = null;
        int _p = 0;
        String _sendscntr = "";
        httpjob _j = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        String _errorcode = "";
        String _str = "";
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {

        switch (state) {
            case -1:
return;

            case 0:
            this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_justification = 1;
_numcol = (int) (45);
_progress = "";
_datadoc = "";
_oradoc = "";
_idintfisc = (long) (0);
_tescursor = new SQL.CursorWrapper();
 // header of the sale document
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Progressivo, DataDoc, OraDoc, IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "
+BA.NumberToString(_numdoc)));
if (true) break;

            case 1:
            this.state = 4;
            // A missing header leaves the header fields empty, and printing goes on; only the
            // detail rows matter here.
            if (_tescursor.getRowCount() != 0) {
            this.state = 3;
            }
            if (true) break;

            case 3:
            this.state = 4;
_tescursor.setPosition((int) (0));
_progress = _tescursor.GetString("Progressivo");
_datadoc = _tescursor.GetString("DataDoc");
_oradoc = _tescursor.GetString("OraDoc");
_idintfisc = _tescursor.GetLong("IDIntFiscale");
if (true) break;

case 4:
this.state = 5;
// The header cursor is closed on both paths before the first =o command is written.
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Rows come only from Vendite_Det; fixed-menu rows are not read here.
_detcursor = new SQL.CursorWrapper();
 // detail rows of the sale document
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Listino.IDUnMisura FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "
+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 5:
 // loop over the detail rows
this.state = 22;
this.step22 = 1;
// limit22 is the row count minus one. With no rows the loop body never runs, and the slip holds
// only the two =o commands.
this.limit22 = (int) (_detcursor.getRowCount()-1);
_i = 0;
this.state = 63;
if (true) break;

case 7:
this.state = 8;
_detcursor.setPosition((int) (_i));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
// Zero decimals by default, so a quantity without a unit of measure prints as a whole number.
_decprod = (int) (0);
_qtaitem = 0;
 if (true) break;

case 8:
this.state = 11;
if (_detcursor.GetLong("IDUnMisura")>0L) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 11:
this.state = 12;
// Example: Qta 2.0 with 0 decimals gives 2, and Qta 0.3456 with 3 decimals gives 0.346.
_qtaitem = parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod);
// _ottienimultirigasmart splits the cleaned description into lines for a width of 39 characters.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-6));
if (true) break;

case 12:
 // loop over the lines of the item description
this.state = 21;
this.step32 = 1;
// The inner loop walks the wrapped lines. Its test is in state 65 and its increment in state 66.
this.limit32 = (int) (_arrayprod.length-1);
_p = 0;
this.state = 65;
if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 20;
if (_p==0) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
 // first line carries the quantity
this.state = 20;
// _riempistringasx pads the quantity plus a space to 5 characters, and _riempistringa pads the
// line to 33, so quantity and description line up in columns.
_arrayprod[_p] = parent._utils._riempistringasx(ba,BA.NumberToString(_qtaitem)+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ");
 if (true) break;

case 19:
this.state = 20;
// Continuation lines get five spaces so they sit under the description, not under the quantity.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 20:
this.state = 66;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// Each wrapped line is sent as its own free-text command.
_scontrino = _scontrino+"=\"/?A/("+_arrayprod[_p]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 21:
this.state = 64;
 if (true) break;

case 22:
this.state = 23;
// All rows have been written. The detail cursor is closed before the closing =o and the XML
// wrapper are added.
_detcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = "";
_sendscntr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = _sendscntr+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = _sendscntr+_scontrino;
_sendscntr = _sendscntr+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_j = new httpjob();
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4200278172",_sendscntr,0);
if (true) break;

case 23:
this.state = 28;
if (parent._logrt) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 28;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_sendscntr);
 if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
if (parent._main._ritardocassa<5000) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 34;
parent._main._ritardocassa = (int) (10000);
 if (true) break;

case 34:
 // send the receipt to the printer and wait for the reply
this.state = 35;
// Same request shape as the other subs: timeout, POST to /service.cgi, XML content type, then
// WaitFor on this job.
_j._getrequest().setTimeout(parent._main._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_sendscntr);
_j._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 67;
return;
case 67:
this.state = 35;
_j = (httpjob) result[0];
// Optimistic flag, cleared later on an HTTP failure, a parse failure or a nonzero error code.
_succreq = parent.__c.True;
if (true) break;

case 35:
this.state = 62;
if (_j._success) { 
this.state = 37;
}else {
this.state = 55;
}if (true) break;

case 37:
this.state = 38;
_xml = "";
_xmlp = new xml2map();
_xml = _j._getstring();
parent.__c.LogImpl("4200278186",_xml,0);
if (true) break;

case 38:
this.state = 43;
if (parent._logrt) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 43;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
 if (true) break;

case 43:
this.state = 44;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 44:
this.state = 49;
// A parse failure, or a reply without Service or Request, jumps to case 48, which logs it and
// ends the print as failed at case 62.
this.catchState = 48;
this.state = 46;
if (true) break;

case 46:
this.state = 49;
this.catchState = 48;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 48:
this.state = 62;
this.catchState = 0;
parent.__c.LogImpl("4200278198",BA.ObjectToString(parent.__c.LastException(ba)),0);
_succreq = parent.__c.False;
 if (true) break;

case 49:
 // read the printer's error code from the reply
this.state = 50;
this.catchState = 48;
_items = new Map();
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Service"))));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get((Object)("Request"))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 50:
this.state = 53;
this.catchState = 0;
// catchState is back to 0. A code other than "0" shows its text in a message box and marks the
// slip failed.
if ((_errorcode).equals("0") == false) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 53:
this.state = 62;
 if (true) break;

case 55:
this.state = 56;
_succreq = parent.__c.False;
if (true) break;

case 56:
this.state = 61;
if (parent._logrt) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 61;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 61:
this.state = 62;
 if (true) break;

case 62:
this.state = -1;
// The job is released before the callback runs.
_j._release();
// CallSubNew2 runs the callback at once, before this resume pass returns.
parent.__c.CallSubNew2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoCortesia_completed",(Object)(_succreq));
 if (true) break;

case 63:
this.state = 22;
// Row loop test: state 7 while _i is within range, else state 22.
if (this.step22 > 0 && _i <= this.limit22 || this.step22 < 0 && _i >= this.limit22) this.state = 7;
if (true) break;

case 64:
this.state = 63;
_i = _i + this.step22 ;
if (true) break;

case 65:
this.state = 21;
// Line loop test: state 14 while _p is within the wrapped lines, else state 21, which goes back to
// the row increment.
if (this.step32 > 0 && _p <= this.limit32 || this.step32 < 0 && _p >= this.limit32) this.state = 14;
if (true) break;

case 66:
this.state = 65;
_p = _p + this.step32 ;
if (true) break;
            }
            }
            catch (Exception e) {
                if (this.catchState == 0)
                    throw e;
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
        }
    }
    /** Builds the RCH PrintF XML receipt for the current order and posts it to the fiscal printer. */
public static class ResumableSub_RCHPrintF_StampaScontrino extends BA.ResumableSub {
        /**
         * _regut carries the order id as text (_idordine) and the customer record (_regcliente).
         * _idintfiscale selects which fiscal unit's rows are printed when multi-fiscality is on.
         * The rows to print come from the shared _main._a_paga_* arrays, not from the order as a
         * whole.
         */
        public ResumableSub_RCHPrintF_StampaScontrino(com.ZenvoNor.Mate.protocollo_rchprintf parent,regutils _regut,long _idintfiscale) {
            this.parent = parent;
            this._regut = _regut;
            this._idintfiscale = _idintfiscale;
        }
        protocollo_rchprintf parent;
        regutils _regut;
        long _idintfiscale;
        /**
         * Bounds of the customer-line, order-row, variation, sub-product, payment and tender
         * loops, kept in fields across resume passes.
         */
        int limit101;
        int limit140;
        int limit210;
        int limit219;
        int limit229;
        int limit242;
        int limit315;
        int limit373;
        int limit79;
        int limit84;
        int limit90;
        int limit96;
        int step101;
        int step140;
        int step210;
        int step219;
        int step229;
        int step242;
        int step315;
        int step373;
        int step79;
        int step84;
        int step90;
        int step96;
        /**
         * Filled from the reply with Progressivo and nChiusura when the printer reports them;
         * otherwise it reaches the callback uninitialised.
         */
        Map _receiptkey = null;
        String _scontrino = "";
        SQL.CursorWrapper _tcursor = null;
        SQL.CursorWrapper _tescursor = null;
        String _rifcli = "";
        String _codiceintestatario = "";
        String _ragionesociale = "";
        String _nomecognome = "";
        String _indirizzo = "";
        String _citta = "";
        String[] _arr_codiceintestatario = null;
        String[] _arr_ragionesociale = null;
        String[] _arr_nomecognome = null;
        String[] _arr_indirizzo = null;
        String[] _arr_citta = null;
        int _r = 0;
        /**
         * Fiscal total of the order, computed once at state 84. It drives the fidelity balance,
         * the cash remainder and the single-tender amount.
         */
        double _totalesel = 0;
        SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        boolean _prodottofiscale = false;
        double _qtadet = 0;
        double _prezzodet = 0;
        int _decprod = 0;
        double _scontopdet = 0;
        double _scontovalore = 0;
        int _prz = 0;
        String _descpro = "";
        SQL.CursorWrapper _vcur = null;
        int _reparto = 0;
        SQL.CursorWrapper _percursor = null;
        int _z = 0;
        SQL.CursorWrapper _varcursor = null;
        SQL.CursorWrapper _ccursormultigusto = null;
        int _j = 0;
        String _rigamg = "";
        double _scontovalorecop = 0;
        double _restoticket = 0;
        String[] _siglapag = null;
        String[] _pagamento = null;
        /**
         * Payment amounts in cents as doubles, rounded when they are stored.
         */
        double[] _valorepag = null;
        double _totalepag = 0;
        int _tndrcnt = 0;
        int _p = 0;
        int _epsnpagval = 0;
        int _totdiffpag = 0;
        int _h = 0;
        int _ntendernr = 0;
        httpjob _jprintf = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        String _errorcode = "";
        String _str = "";
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				try {

						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								_receiptkey = new Map();
								_scontrino = "";
								_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+"<Service>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 1:
								this.state = 12;
								// With _stmpordsuscontrino on, the order number is printed first,
								// then the table number when the order has one, then a blank line.
								if (parent._main._stmpordsuscontrino) { 
									this.state = 3;
								}
								break;

							case 3:
								this.state = 4;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(ORDINE "+_regut._idordine+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_tcursor = new SQL.CursorWrapper();
								// The INNER JOIN returns no row when the order has no table, so no
								// TAVOLO line is printed.
								_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine));
								break;

							case 4:
								this.state = 11;
								if (_tcursor.getRowCount()!=0) { 
									this.state = 6;
								}
								break;

							case 6:
								this.state = 7;
								_tcursor.setPosition(0);
								break;

							case 7:
								this.state = 10;
								// The null check keeps a table without a number from printing the
								// text "TAVOLO null".
								if (_tcursor.GetString("Numero_Tavolo")!=null) { 
									this.state = 9;
								}
								break;

							case 9:
								this.state = 10;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(TAVOLO "+_tcursor.GetString("Numero_Tavolo")+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 10:
								this.state = 11;
								break;

							case 11:
								this.state = 12;
								// The table cursor is closed on every path through this block, and
								// a blank line follows the order lines.
								_tcursor.Close();
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/( )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 12:
								this.state = 23;
								// The operator alias is printed only when _stampaopscontrino is
								// the text "1"; the user comes from _main._accesso_id.
								if (parent._main._stampaopscontrino.equals("1")) { 
									this.state = 14;
								}
								break;

							case 14:
								this.state = 15;
								_tescursor = new SQL.CursorWrapper();
								_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id)));
								break;

							case 15:
								this.state = 22;
								if (_tescursor.getRowCount()!=0) { 
									this.state = 17;
								}
								break;

							case 17:
								this.state = 18;
								_tescursor.setPosition(0);
								break;

							case 18:
								this.state = 21;
								if (_tescursor.GetString("Alias")!=null) { 
									this.state = 20;
								}
								break;

							case 20:
								this.state = 21;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(OPERATORE: "+_tescursor.GetString("Alias")+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 21:
								this.state = 22;
								break;

							case 22:
								this.state = 23;
								// Closed whether a row was found or not.
								_tescursor.Close();
								break;

							case 23:
								this.state = 44;
								// Reference person: trimmed, cut to 38 characters, and printed
								// after "RIF.: " only when not empty, followed by a blank line.
								if (parent._main._stmprifsuscontrino) { 
									this.state = 25;
								}
								break;

							case 25:
								this.state = 26;
								_tcursor = new SQL.CursorWrapper();
								_tcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_regut._idordine));
								break;

							case 26:
								this.state = 43;
								if (_tcursor.getRowCount()!=0) { 
									this.state = 28;
								}
								break;

							case 28:
								this.state = 29;
								_tcursor.setPosition(0);
								break;

							case 29:
								this.state = 42;
								if (_tcursor.GetString("PersonaRif")!=null) { 
									this.state = 31;
								}
								break;

							case 31:
								this.state = 32;
								_rifcli = _tcursor.GetString("PersonaRif").trim();
								break;

							case 32:
								this.state = 37;
								if (_rifcli.length()>38) { 
									this.state = 34;
								}
								break;

							case 34:
								this.state = 37;
								_rifcli = _rifcli.substring(0,38);
								break;

							case 37:
								this.state = 38;
								break;

							case 38:
								this.state = 41;
								if (_rifcli.equals("")==false) { 
									this.state = 40;
								}
								break;

							case 40:
								this.state = 41;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// The reference is cleaned by _controllastringascontrino only when
								// it is printed, so the 38-character cut happens before cleaning.
								_scontrino = _scontrino+"=\"/?A/(RIF.: "+parent._utils._controllastringascontrino(ba,_rifcli)+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/( )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 41:
								this.state = 42;
								break;

							case 42:
								this.state = 43;
								break;

							case 43:
								this.state = 44;
								_tcursor.Close();
								break;

							case 44:
								this.state = 47;
								if (parent._main._codicecanone.contains("NFR")) { 
									this.state = 46;
								}
								break;

							case 46:
								this.state = 47;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----)";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 47:
								this.state = 84;
								// Customer block by invoice type: CNR prints the full wrapped
								// customer data, SP prints only the tax-id line, and any other
								// type prints no customer data.
								if (parent._main._tipofatturasel.equals("CNR")) { 
									this.state = 49;
								}
								else if(parent._main._tipofatturasel.equals("SP")) { 
									this.state = 77;
								}
								break;

							case 49:
								this.state = 50;
								_codiceintestatario = "";
								_ragionesociale = "";
								_nomecognome = "";
								_indirizzo = "";
								_citta = "";
								break;

							case 50:
								this.state = 55;
								// A non-empty VAT number wins. Otherwise the fiscal code is
								// printed after "COD.F ", even when the code is empty.
								if (_regut._regcliente.PIva.equals("")==false) { 
									this.state = 52;
								}
								else {
									this.state = 54;
								}
								break;

							case 52:
								this.state = 55;
								_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
								break;

							case 54:
								this.state = 55;
								_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
								break;

							case 55:
								this.state = 56;
								_ragionesociale = parent._utils._controllastringascontrino(ba,_regut._regcliente.RagSociale);
								_nomecognome = parent._utils._controllastringascontrino(ba,_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
								_indirizzo = parent._utils._controllastringascontrino(ba,_regut._regcliente.Indirizzo);
								// City and province are joined with a space before cleaning.
								_citta = parent._utils._controllastringascontrino(ba,_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
								_arr_codiceintestatario = new String[0];
								Arrays.fill(_arr_codiceintestatario,"");
								_arr_ragionesociale = new String[0];
								Arrays.fill(_arr_ragionesociale,"");
								_arr_nomecognome = new String[0];
								Arrays.fill(_arr_nomecognome,"");
								_arr_indirizzo = new String[0];
								Arrays.fill(_arr_indirizzo,"");
								_arr_citta = new String[0];
								Arrays.fill(_arr_citta,"");
								// split each customer field into lines of at most 25 characters
								_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,25);
								_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,25);
								_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome,25);
								_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,25);
								_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,25);
								break;

							case 56:
								this.state = 59;
								this.step79 = 1;
								// Each wrapped line of a field becomes one text command, and an
								// empty array skips the field. Fields print in the order code,
								// company name, name, address, city.
								this.limit79 = _arr_codiceintestatario.length-1;
								_r = 0;
								this.state = 356;
								break;

							case 58:
								this.state = 357;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_codiceintestatario[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 59:
								this.state = 62;
								this.step84 = 1;
								this.limit84 = _arr_ragionesociale.length-1;
								_r = 0;
								this.state = 358;
								break;

							case 61:
								this.state = 359;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_ragionesociale[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 62:
								this.state = 69;
								// The first and last name is printed only when the company name
								// is blank.
								if (_ragionesociale.trim().equals("")) { 
									this.state = 64;
								}
								break;

							case 64:
								this.state = 65;
								break;

							case 65:
								this.state = 68;
								this.step90 = 1;
								this.limit90 = _arr_nomecognome.length-1;
								_r = 0;
								this.state = 360;
								break;

							case 67:
								this.state = 361;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_nomecognome[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 68:
								this.state = 69;
								break;

							case 69:
								this.state = 72;
								this.step96 = 1;
								this.limit96 = _arr_indirizzo.length-1;
								_r = 0;
								this.state = 362;
								break;

							case 71:
								this.state = 363;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_indirizzo[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 72:
								this.state = 75;
								this.step101 = 1;
								this.limit101 = _arr_citta.length-1;
								_r = 0;
								this.state = 364;
								break;

							case 74:
								this.state = 365;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_arr_citta[_r]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 75:
								this.state = 84;
								break;

							case 77:
								this.state = 78;
								break;

							case 78:
								this.state = 83;
								// SP prints a single line that is not split, and again prefers the
								// VAT number over the fiscal code.
								if (_regut._regcliente.PIva.equals("")==false) { 
									this.state = 80;
								}
								else {
									this.state = 82;
								}
								break;

							case 80:
								this.state = 83;
								_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
								break;

							case 82:
								this.state = 83;
								_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
								break;

							case 83:
								this.state = 84;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_codiceintestatario+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 84:
								this.state = 85;
								// The fiscal unit argument here is 0L, while state 303 passes
								// _idintfiscale for the not-collected amount.
								_totalesel = parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,0L);
								break;

							case 85:
								this.state = 90;
								// Fidelity lines appear only when a card is selected. Type S shows
								// the balance left after this order in EURO, and type P shows the
								// stored points.
								if (parent._main._id_fidelity_selez!=0L && parent._main._tipo_fidelity_selez.equals("S")) { 
									this.state = 87;
								}
								else if(parent._main._id_fidelity_selez!=0L && parent._main._tipo_fidelity_selez.equals("P")) { 
									this.state = 89;
								}
								break;

							case 87:
								this.state = 90;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(FIDELITY "+parent._main._code_fidelity_selez+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// Example: a card value of 50.00 and an order total of 18.50 print
								// VALORE ATTUALE with 31.50, rounded to 2 decimals and formatted
								// by _formattaprezzo.
								_scontrino = _scontrino+"=\"/?A/(VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez-_totalesel,2)))+" EURO )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/( )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 89:
								this.state = 90;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(FIDELITY "+parent._main._code_fidelity_selez+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/(VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,2)))+" PUNTI )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/( )";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 90:
								this.state = 91;
								_ocursor = new SQL.CursorWrapper();
								_qry = "";
								break;

							case 91:
								this.state = 204;
								this.step140 = 1;
								// The loop runs over the indexes of _a_paga_riga, and _a_paga_qnta
								// and _a_paga_idfs are read at the same index. The three arrays
								// must therefore have the same length.
								this.limit140 = parent._main._a_paga_riga.length-1;
								_i = 0;
								this.state = 366;
								break;

							case 93:
								this.state = 94;
								break;

							case 94:
								this.state = 99;
								// Rows of another fiscal unit are skipped only when
								// multi-fiscality is on; with it off, every row prints.
								if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
									this.state = 96;
								}
								break;

							case 96:
								// row belongs to another fiscal unit: skip it
								this.state = 367;
								break;

							case 99:
								this.state = 100;
								// The Listino join has TipoRiga <> 'T' in its ON clause. Rows of
								// type T keep their order data but get null Listino columns.
								_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
								_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
								break;

							case 100:
								this.state = 203;
								// No matching order row: state 203 closes the cursor, and the loop
								// moves on.
								if (_ocursor.getRowCount()!=0) { 
									this.state = 102;
								}
								break;

							case 102:
								this.state = 103;
								_ocursor.setPosition(0);
								_prodottofiscale = true;
								break;

							case 103:
								this.state = 106;
								// Only rows with a product id are checked for fiscality; the
								// others stay fiscal.
								if (_ocursor.GetInt("ID")!=0) { 
									this.state = 105;
								}
								break;

							case 105:
								this.state = 106;
								_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
								break;

							case 106:
								this.state = 113;
								// A non-fiscal row still prints when the invoice type is CNR or
								// _stpprodmonop is "FISC". Otherwise state 111 closes the cursor
								// and skips the row.
								if (_prodottofiscale==false && parent._main._tipofatturasel.equals("CNR")==false) { 
									this.state = 108;
								}
								break;

							case 108:
								this.state = 109;
								break;

							case 109:
								this.state = 112;
								if (parent._main._stpprodmonop.equals("FISC")==false) { 
									this.state = 111;
								}
								break;

							case 111:
								this.state = 367;
								_ocursor.Close();
								break;

							case 112:
								this.state = 113;
								break;

							case 113:
								this.state = 114;
								_qtadet = 0;
								_prezzodet = 0;
								_decprod = 2;
								break;

							case 114:
								this.state = 117;
								if (_ocursor.GetLong("IDUnMisura")>0L) { 
									this.state = 116;
								}
								break;

							case 116:
								this.state = 117;
								_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
								break;

							case 117:
								this.state = 122;
								// With more than two decimals the paid quantity is folded into the
								// price, printed at quantity 1. Otherwise the paid quantity and
								// the row value from _calcolatotalerigaordine print as they are.
								if (_decprod>2) { 
									this.state = 119;
								}
								else {
									this.state = 121;
								}
								break;

							case 119:
								this.state = 122;
								_qtadet = 1;
								// Example: a paid quantity of 0.35 and a row value of 12.80 give
								// 4.48 at quantity 1. _idordine is text and is parsed to int for
								// the helper.
								_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) Double.parseDouble(_regut._idordine),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],2);
								break;

							case 121:
								this.state = 122;
								_qtadet = parent._main._a_paga_qnta[_i];
								_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) Double.parseDouble(_regut._idordine),_ocursor.GetInt("Rig"));
								break;

							case 122:
								this.state = 123;
								_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),2);
								// The row's value discount is spread over the paid quantity:
								// ScontoV 3.00 on Quant 3 with 2 paid gives 2.00.
								_scontovalore = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoV")/_ocursor.GetDouble("Quant")*parent._main._a_paga_qnta[_i],2);
								// Cents of the printed price, used both for the item command and
								// for the zero-price test.
								_prz = (int) parent.__c.Round(_prezzodet*100);
								break;

							case 123:
								this.state = 126;
								// The test compares cents, so a price that rounds to 0 cents
								// counts as zero.
								if (_prz==0 && parent._main._escludiprezzozeroscontrino.equals("1")) { 
									this.state = 125;
								}
								break;

							case 125:
								this.state = 367;
								_ocursor.Close();
								break;

							case 126:
								this.state = 127;
								_descpro = "";
								break;

							case 127:
								this.state = 132;
								// With _stmpcatnoart on, the row is printed under its category
								// name instead of its own description.
								if (parent._main._stmpcatnoart==false) { 
									this.state = 129;
								}
								else {
									this.state = 131;
								}
								break;

							case 129:
								this.state = 132;
								_descpro = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
								break;

							case 131:
								this.state = 132;
								_descpro = parent._utils._ottieninomecategoriadirigaordine(ba,(long) Double.parseDouble(_regut._idordine),parent._main._a_paga_riga[_i]);
								break;

							case 132:
								this.state = 137;
								// Advance rows get a prefix translated into _linguamate: ACCONTO
								// for Acconto 1 and DETRAZIONE ACCONTO for Acconto 2.
								if (_ocursor.GetInt("Acconto")==1) { 
									this.state = 134;
								}
								else if(_ocursor.GetInt("Acconto")==2) { 
									this.state = 136;
								}
								break;

							case 134:
								this.state = 137;
								_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descpro;
								break;

							case 136:
								this.state = 137;
								_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descpro;
								break;

							case 137:
								this.state = 144;
								// In "Fissa" mode, with article names printed, a row that has any
								// variation or customisation gets the +Variaz suffix; one UNION
								// row is enough.
								if (parent._main._descrvariazscontrino.equals("Fissa") && parent._main._stmpcatnoart==false) { 
									this.state = 139;
								}
								break;

							case 139:
								this.state = 140;
								_vcur = new SQL.CursorWrapper();
								_vcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT ID_Ordine FROM Ordine_Variazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" UNION SELECT ID_Ordine FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])));
								break;

							case 140:
								this.state = 143;
								if (_vcur.getRowCount()!=0) { 
									this.state = 142;
								}
								break;

							case 142:
								this.state = 143;
								_descpro = _descpro+"+Variaz";
								break;

							case 143:
								this.state = 144;
								_vcur.Close();
								break;

							case 144:
								this.state = 147;
								// The cut runs after the prefix and suffix are added, so a long
								// description can lose part of +Variaz. For example, 28 characters
								// plus +Variaz make 35, which are cut to 30.
								if (_descpro.length()>30) { 
									this.state = 146;
								}
								break;

							case 146:
								this.state = 147;
								_descpro = _descpro.substring(0,30);
								break;

							case 147:
								this.state = 152;
								// A zero paid quantity skips the row, after its cursor is closed.
								if (parent._main._a_paga_qnta[_i]==0) { 
									this.state = 149;
								}
								break;

							case 149:
								this.state = 367;
								_ocursor.Close();
								break;

							case 152:
								this.state = 153;
								// The department comes from the product id, the order row and the
								// order id, through _calcolarepartoprodotto.
								_reparto = parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine);
								break;

							case 153:
								this.state = 156;
								// Acconto 2 rows print with the absolute price and /&2, then go
								// straight to the next row. No variations, sub-products or
								// discounts follow them.
								if (_ocursor.GetInt("Acconto")==2) { 
									this.state = 155;
								}
								break;

							case 155:
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// Example: prz -1500 prints as $1500 because of Abs.
								_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(parent.__c.Abs(parent.__c.Round(_prz)))+"/&2/("+_descpro+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								this.state = 367;
								_ocursor.Close();
								break;

							case 156:
								this.state = 157;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// _qtadet is a double and is turned into text by
								// BA.NumberToString.
								_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(parent.__c.Round(_prz))+"/*"+BA.NumberToString(_qtadet)+"/("+_descpro+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 157:
								this.state = 168;
								// In "Alias" mode, with article names printed, each customisation
								// alias and each variation at sub-row 0 follows the item as a text
								// line.
								if (parent._main._descrvariazscontrino.equals("Alias") && parent._main._stmpcatnoart==false) { 
									this.state = 159;
								}
								break;

							case 159:
								this.state = 160;
								_qry = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
								_percursor = new SQL.CursorWrapper();
								_percursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
								break;

							case 160:
								this.state = 163;
								this.step210 = 1;
								this.limit210 = _percursor.getRowCount()-1;
								_z = 0;
								this.state = 368;
								break;

							case 162:
								this.state = 369;
								_percursor.setPosition(_z);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+parent._utils._controllastringascontrino(ba,_percursor.GetString("ALIAS"))+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 163:
								this.state = 164;
								_percursor.Close();
								// Sub-row 0 selects the variations of the main item; sub-products
								// use their own SRIGA at state 180.
								_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
								_varcursor = new SQL.CursorWrapper();
								_varcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
								break;

							case 164:
								this.state = 167;
								this.step219 = 1;
								this.limit219 = _varcursor.getRowCount()-1;
								_z = 0;
								this.state = 370;
								break;

							case 166:
								this.state = 371;
								_varcursor.setPosition(_z);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 167:
								this.state = 168;
								_varcursor.Close();
								break;

							case 168:
								this.state = 187;
								// With _stampasottprodmulti on, each sub-product of the row prints
								// as a text line prefixed ". -" and cut to 45 characters. In
								// "Alias" mode its own variations follow it.
								if (parent._main._stampasottprodmulti) { 
									this.state = 170;
								}
								break;

							case 170:
								this.state = 171;
								_ccursormultigusto = new SQL.CursorWrapper();
								_ccursormultigusto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+_regut._idordine+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])));
								break;

							case 171:
								this.state = 186;
								this.step229 = 1;
								this.limit229 = _ccursormultigusto.getRowCount()-1;
								_j = 0;
								this.state = 372;
								break;

							case 173:
								this.state = 174;
								_ccursormultigusto.setPosition(_j);
								_rigamg = "";
								_rigamg = ". -"+parent._utils._controllastringascontrino(ba,parent._utils._getdescelemento(ba,_ccursormultigusto.GetLong("IDSottoProd"),"Listino",parent._main._linguamate));
								break;

							case 174:
								this.state = 177;
								if (_rigamg.length()>45) { 
									this.state = 176;
								}
								break;

							case 176:
								this.state = 177;
								_rigamg = _rigamg.substring(0,45);
								break;

							case 177:
								this.state = 178;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?A/("+_rigamg+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 178:
								this.state = 185;
								if (parent._main._descrvariazscontrino.equals("Alias")) { 
									this.state = 180;
								}
								break;

							case 180:
								this.state = 181;
								// SRIGA links the variation rows to this sub-product.
								_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccursormultigusto.GetInt("SRIGA"))+" ";
								_varcursor = new SQL.CursorWrapper();
								_varcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
								break;

							case 181:
								this.state = 184;
								this.step242 = 1;
								this.limit242 = _varcursor.getRowCount()-1;
								_z = 0;
								this.state = 374;
								break;

							case 183:
								this.state = 375;
								_varcursor.setPosition(_z);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// Sub-product variations are indented with a dot and three spaces,
								// so they sit under their sub-product.
								_scontrino = _scontrino+"=\"/?A/(.   "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 184:
								this.state = 185;
								_varcursor.Close();
								break;

							case 185:
								this.state = 373;
								break;

							case 186:
								this.state = 187;
								_ccursormultigusto.Close();
								break;

							case 187:
								this.state = 202;
								// Discount lines follow only when ScontoV is nonzero. A ScontoP of
								// exactly 100 prints a gift line instead. Any other nonzero
								// percentage prints =%-, and a zero percentage prints the scaled
								// value discount.
								if (_ocursor.GetDouble("ScontoV")!=0) { 
									this.state = 189;
								}
								break;

							case 189:
								this.state = 190;
								break;

							case 190:
								this.state = 201;
								if (_scontopdet!=100) { 
									this.state = 192;
								}
								else {
									this.state = 200;
								}
								break;

							case 192:
								this.state = 193;
								break;

							case 193:
								this.state = 198;
								if (_scontopdet!=0) { 
									this.state = 195;
								}
								else if(_scontovalore!=0 && _scontopdet==0) { 
									this.state = 197;
								}
								break;

							case 195:
								this.state = 198;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=%-/*"+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 197:
								this.state = 198;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=V-/$"+BA.NumberToString(parent.__c.Round(_scontovalore*100));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 198:
								this.state = 201;
								break;

							case 200:
								this.state = 201;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// Gift line value: unit price x quantity x 100. For example, 5.00
								// x 2 gives 1000, with the description OMAGGIO and the suffix &1.
								_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(parent.__c.Round(_prezzodet*_qtadet*100))+"/(OMAGGIO)&1";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 201:
								this.state = 202;
								break;

							case 202:
								this.state = 203;
								break;

							case 203:
								this.state = 367;
								_ocursor.Close();
								break;

							case 204:
								this.state = 211;
								// Covers print when there are covers, the cover price is nonzero,
								// and the cover's fiscal unit matches the one being printed. The
								// unit check is skipped when _idintfiscale is 0 or multi-fiscality
								// is off.
								if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && !(parent._main._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0L && parent._main._multifiscalita_attiva)) { 
									this.state = 206;
								}
								break;

							case 206:
								this.state = 207;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=R"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"/$"+BA.NumberToString(parent.__c.Round(parent._main._prezzocoperto*100))+"/*"+BA.NumberToString(parent._main._ncoperti_in_conto)+"/(COPERTI)";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 207:
								this.state = 210;
								if (parent._main._percscontocoperti>0) { 
									this.state = 209;
								}
								break;

							case 209:
								this.state = 210;
								_scontovalorecop = parent._utils._round5up(ba,(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto*parent._main._percscontocoperti/100.0,2);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// A positive cover discount percentage prints one =%- line right
								// after the cover item.
								_scontrino = _scontrino+"=%-/*"+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._main._percscontocoperti));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 210:
								this.state = 211;
								break;

							case 211:
								this.state = 212;
								// CheckRestoTicket on the main module is called directly, and its
								// result is converted to a number. A positive amount adds a "Buono
								// ticket" item.
								_restoticket = BA.ObjectToNumber(parent.__c.CallSubNew(ba,parent._main.getObject(),"CheckRestoTicket"));
								break;

							case 212:
								this.state = 215;
								if (_restoticket>0) { 
									this.state = 214;
								}
								break;

							case 214:
								this.state = 215;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// The department is the one _cercarepartodaaliquotaiva returns for
								// 0, and the amount is in cents at quantity 1.
								_scontrino = _scontrino+"=R"+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(ba,0))+"/$"+BA.NumberToString(parent.__c.Round(_restoticket*100))+"/*"+BA.NumberToString(1)+"/(Buono ticket)";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 215:
								this.state = 218;
								// A positive order discount prints =S and then =V- with the
								// discount in cents; for example, 3.00 gives =V-/$300.
								if (parent._main._sconto_e>0) { 
									this.state = 217;
								}
								break;

							case 217:
								this.state = 218;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=S";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=V-/$"+BA.NumberToString(parent.__c.Round(parent._main._sconto_e*100));
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 218:
								this.state = 221;
								// The lottery code prints only when it is exactly 8 characters
								// long; any other length leaves it out.
								if (parent._main._codice_lotteriasco_selez.length()==8) { 
									this.state = 220;
								}
								break;

							case 220:
								this.state = 221;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+"=\"/?L/$1/("+parent._main._codice_lotteriasco_selez+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 221:
								this.state = 226;
								// The payment arrays get one slot per recorded payment, or a
								// single slot when there are none.
								if (parent._main._ordine_pagamenti.length!=0) { 
									this.state = 223;
								}
								else {
									this.state = 225;
								}
								break;

							case 223:
								this.state = 226;
								_siglapag = new String[parent._main._ordine_pagamenti.length];
								Arrays.fill(_siglapag,"");
								_pagamento = new String[parent._main._ordine_pagamenti.length];
								Arrays.fill(_pagamento,"");
								_valorepag = new double[parent._main._ordine_pagamenti.length];
								break;

							case 225:
								this.state = 226;
								_siglapag = new String[1];
								Arrays.fill(_siglapag,"");
								_pagamento = new String[1];
								Arrays.fill(_pagamento,"");
								_valorepag = new double[1];
								break;

							case 226:
								this.state = 227;
								_totalepag = 0;
								break;

							case 227:
								this.state = 352;
								// When _tipofatturasel is "FA", control jumps to state 352, past
								// the closing command and the HTTP send. Nothing is posted, and
								// the callback receives the initial false and an uninitialised
								// _receiptkey.
								if (parent._main._tipofatturasel.equals("FA")==false) { 
									this.state = 229;
								}
								break;

							case 229:
								this.state = 230;
								break;

							case 230:
								this.state = 304;
								// The collected-payment path runs unless the type is CNR, or a
								// type-S fidelity card is used with _gestionefidelity "C". Those
								// cases go to state 297, which prints the not-collected tender.
								if (parent._main._tipofatturasel.equals("CNR")==false && parent.__c.Not(parent._main._id_fidelity_selez!=0L && parent._main._tipo_fidelity_selez.equals("S") && parent._main._gestionefidelity.equals("C"))) { 
									this.state = 232;
								}
								else {
									this.state = 297;
								}
								break;

							case 232:
								this.state = 233;
								// The cash tender number is used when no payments are recorded
								// and for a cash remainder. A value of 0 or below falls back to T1.
								_tndrcnt = parent._utils._ottienitendercontanti(ba);
								break;

							case 233:
								this.state = 282;
								if (parent._main._ordine_pagamenti.length!=0) { 
									this.state = 235;
								}
								else {
									this.state = 275;
								}
								break;

							case 235:
								this.state = 236;
								break;

							case 236:
								this.state = 273;
								this.step315 = 1;
								this.limit315 = parent._main._ordine_pagamenti.length-1;
								_p = 0;
								this.state = 376;
								break;

							case 238:
								this.state = 239;
								_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
								_epsnpagval = (int) (parent._main._ordine_pagamenti[_p].ValorePagamento*100);
								// Amounts are stored rounded in cents: 12.34 becomes 1234.
								_valorepag[_p] = parent.__c.Round(parent._main._ordine_pagamenti[_p].ValorePagamento*100);
								break;

							case 239:
								this.state = 272;
								// A positive ValoreTender is used as the tender number, with the
								// label chosen by the payment code. Code B gives BONIFICO here, a
								// code the sale-based receipt does not handle.
								if (parent._main._ordine_pagamenti[_p].ValoreTender>0) { 
									this.state = 241;
								}
								else {
									this.state = 257;
								}
								break;

							case 241:
								this.state = 242;
								break;

							case 242:
								this.state = 255;
								if (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
									this.state = 244;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
									this.state = 246;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B")) { 
									this.state = 248;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
									this.state = 250;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
									this.state = 252;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
									this.state = 254;
								}
								break;

							case 244:
								this.state = 255;
								_pagamento[_p] = "CONTANTI";
								break;

							case 246:
								this.state = 255;
								_pagamento[_p] = "BANCOMAT";
								break;

							case 248:
								this.state = 255;
								_pagamento[_p] = "BONIFICO";
								break;

							case 250:
								this.state = 255;
								_pagamento[_p] = "CARTE";
								break;

							case 252:
								this.state = 255;
								_pagamento[_p] = "ASSEGNI";
								break;

							case 254:
								this.state = 255;
								_pagamento[_p] = "TICKET";
								break;

							case 255:
								this.state = 272;
								// Example: a ValoreTender of 3 gives =T3/$.
								_siglapag[_p] = "=T"+BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender)+"/$";
								break;

							case 257:
								this.state = 258;
								break;

							case 258:
								this.state = 271;
								if (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
									this.state = 260;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
									this.state = 262;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B")) { 
									this.state = 264;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
									this.state = 266;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
									this.state = 268;
								}
								else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
									this.state = 270;
								}
								break;

							case 260:
								this.state = 271;
								// Fixed tenders by code: C and AC use T1; P, B and CA use T4; A
								// uses T3; T and AT use T5.
								_siglapag[_p] = "=T1/$";
								_pagamento[_p] = "CONTANTI";
								break;

							case 262:
								this.state = 271;
								_siglapag[_p] = "=T4/$";
								_pagamento[_p] = "BANCOMAT";
								break;

							case 264:
								this.state = 271;
								_siglapag[_p] = "=T4/$";
								_pagamento[_p] = "BONIFICO";
								break;

							case 266:
								this.state = 271;
								_siglapag[_p] = "=T4/$";
								_pagamento[_p] = "CARTE";
								break;

							case 268:
								this.state = 271;
								_siglapag[_p] = "=T3/$";
								_pagamento[_p] = "ASSEGNI";
								break;

							case 270:
								this.state = 271;
								_siglapag[_p] = "=T5/$";
								_pagamento[_p] = "TICKET";
								break;

							case 271:
								this.state = 272;
								break;

							case 272:
								this.state = 377;
								break;

							case 273:
								this.state = 282;
								break;

							case 275:
								this.state = 276;
								break;

							case 276:
								this.state = 281;
								if (_tndrcnt>0) { 
									this.state = 278;
								}
								else {
									this.state = 280;
								}
								break;

							case 278:
								this.state = 281;
								// No recorded payments: a single cash tender carries the whole
								// amount at state 294.
								_siglapag[0] = "=T"+BA.NumberToString(_tndrcnt)+"/$";
								break;

							case 280:
								this.state = 281;
								_siglapag[0] = "=T1/$";
								break;

							case 281:
								this.state = 282;
								_pagamento[0] = "CONTANTI";
								break;

							case 282:
								this.state = 283;
								parent.__c.LogImpl("4200147495","",0);
								break;

							case 283:
								this.state = 286;
								// Both totals are rounded to 2 decimals before comparing. A zero
								// _totalepag skips this line. For example, a total of 20.00 with
								// 15.00 recorded prints 500 on the cash tender.
								if (parent._utils._round5up(ba,_totalepag,2)<parent._utils._round5up(ba,_totalesel,2) && _totalepag!=0) { 
									this.state = 285;
								}
								break;

							case 285:
								// the recorded payments do not cover the total: the difference is paid in cash
								this.state = 286;
								_totdiffpag = 0;
								// This remainder line is written before the recorded payment
								// lines, and its tender follows the same rule as state 276.
								_totdiffpag = (int) parent.__c.Round((_totalesel-_totalepag)*100);
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								if (_tndrcnt>0) { 
									_scontrino = _scontrino+"=T"+BA.NumberToString(_tndrcnt)+"/$"+BA.NumberToString(_totdiffpag)+"(CONTANTI)";
								}
								else {
									_scontrino = _scontrino+"=T1/$"+BA.NumberToString(_totdiffpag)+"(CONTANTI)";
								}
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 286:
								this.state = 295;
								if (parent._main._ordine_pagamenti.length!=0) { 
									this.state = 288;
								}
								else {
									this.state = 294;
								}
								break;

							case 288:
								this.state = 289;
								break;

							case 289:
								this.state = 292;
								this.step373 = 1;
								this.limit373 = parent._main._ordine_pagamenti.length-1;
								_h = 0;
								this.state = 378;
								break;

							case 291:
								this.state = 379;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// One line per recorded payment, in array order; no slash
								// separates the amount from the label.
								_scontrino = _scontrino+_siglapag[_h]+BA.NumberToString(parent.__c.Round(_valorepag[_h]))+"("+_pagamento[_h]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 292:
								this.state = 295;
								break;

							case 294:
								this.state = 295;
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								// With no recorded payments, the whole _totalesel in cents goes to
								// the single cash tender.
								_scontrino = _scontrino+_siglapag[0]+BA.NumberToString(parent.__c.Round(_totalesel*100))+"("+_pagamento[0]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 295:
								this.state = 304;
								break;

							case 297:
								this.state = 298;
								_ntendernr = 0;
								// _ottienitendernonriscosso gives the not-collected tender; T2 is
								// used when it is not positive.
								_ntendernr = parent._utils._ottienitendernonriscosso(ba);
								break;

							case 298:
								this.state = 303;
								if (_ntendernr>0) { 
									this.state = 300;
								}
								else {
									this.state = 302;
								}
								break;

							case 300:
								this.state = 303;
								// This prefix has no /$, which is added when the line is written
								// at state 303.
								_siglapag[0] = "=T"+BA.NumberToString(_ntendernr);
								break;

							case 302:
								this.state = 303;
								_siglapag[0] = "=T2";
								break;

							case 303:
								this.state = 304;
								// _totalepag is reused to hold the amount in cents, here for this
								// fiscal unit. Example: 18.50 gives 1850 and, with the fallback
								// tender, =T2/$1850/(CORR. NON RISCOSSO).
								_totalepag = parent.__c.Round(parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,_idintfiscale)*100);
								_pagamento[0] = "CORR. NON RISCOSSO";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>";
								_scontrino = _scontrino+_siglapag[0]+"/$"+BA.NumberToString(_totalepag)+"/("+_pagamento[0]+")";
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								break;

							case 304:
								this.state = 305;
								// Every path except "FA" ends the receipt with =c and then closes
								// <Service>.
								_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr(9))+"<cmd>=c</cmd>"+BA.ObjectToString(parent.__c.Chr(10));
								_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr(10));
								// A copy of the full body is written to ULTIMO_SCONTRINO.txt in
								// the default external directory, replacing the previous copy.
								parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
								_jprintf = new httpjob();
								_jprintf._initialize(ba,"SendPrintF",parent);
								parent.__c.LogImpl("4200147573",_scontrino,0);
								break;

							case 305:
								this.state = 310;
								if (parent._logrt) { 
									this.state = 307;
								}
								break;

							case 307:
								this.state = 310;
								parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,true,_scontrino);
								break;

							case 310:
								this.state = 311;
								break;

							case 311:
								this.state = 316;
								if (parent._main._ritardocassa<5000) { 
									this.state = 313;
								}
								break;

							case 313:
								this.state = 316;
								parent._main._ritardocassa = 10000;
								break;

							case 316:
								this.state = 317;
								// Same request shape as elsewhere: timeout from the shared
								// setting, POST to /service.cgi, XML content type, then suspend.
								_jprintf._getrequest().setTimeout(parent._main._ritardocassa);
								_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
								_jprintf._getrequest().SetContentType("application/xml");
								parent.__c.WaitFor("jobdone", ba, this, _jprintf);
								this.state = 380;
								return;

							case 317:
								this.state = 351;
								if (_jprintf._success) { 
									this.state = 319;
								}
								else {
									this.state = 344;
								}
								break;

							case 319:
								this.state = 320;
								_xml = "";
								_xmlp = new xml2map();
								_xml = _jprintf._getstring();
								parent.__c.LogImpl("4200147587",_xml,0);
								break;

							case 320:
								this.state = 325;
								if (parent._logrt) { 
									this.state = 322;
								}
								break;

							case 322:
								this.state = 325;
								parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,false,_xml);
								break;

							case 325:
								this.state = 326;
								_mymap = new Map();
								_mymap.Initialize();
								_xmlp._initialize(ba);
								break;

							case 326:
								// catchState 330 covers the parse in state 328 and the reading in
								// 331. An exception is logged in 330, and the print ends as failed
								// at 351.
								this.state = 331;
								this.catchState = 330;
								this.state = 328;
								break;

							case 328:
								this.state = 331;
								this.catchState = 330;
								_mymap = _xmlp._parse(_xml);
								break;

							case 330:
								this.state = 351;
								this.catchState = 0;
								parent.__c.LogImpl("4200147599",BA.ObjectToString(parent.__c.LastException(ba)),0);
								_succreq = false;
								break;

							case 331:
								this.state = 332;
								this.catchState = 330;
								_items = new Map();
								_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get("Service")));
								_mapreq = new Map();
								_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get("Request")));
								_errorcode = BA.ObjectToString(_mapreq.Get("errorCode"));
								break;

							case 332:
								this.state = 335;
								this.catchState = 0;
								if (_errorcode.equals("0")==false) { 
									this.state = 334;
								}
								break;

							case 334:
								this.state = 335;
								// Here a nonzero code only fills _str and clears _succreq; no
								// message box is shown.
								_str = parent._printf_codiceerrore(_errorcode);
								_succreq = false;
								break;

							case 335:
								this.state = 342;
								// The receipt key is built only when lastZ and lastDocF are both
								// numbers and lastDocF is positive. Example: lastZ 41 and lastDocF
								// 7 give Progressivo 7 and nChiusura 42.
								if (parent.__c.IsNumber(BA.ObjectToString(_mapreq.Get("lastZ"))) && parent.__c.IsNumber(BA.ObjectToString(_mapreq.Get("lastDocF")))) { 
									this.state = 337;
								}
								break;

							case 337:
								this.state = 338;
								break;

							case 338:
								this.state = 341;
								if (BA.ObjectToNumber(_mapreq.Get("lastDocF"))>0) { 
									this.state = 340;
								}
								break;

							case 340:
								this.state = 341;
								// Initialize is called only here, so without these values the key
								// stays uninitialised.
								_receiptkey.Initialize();
								_receiptkey.Put("Progressivo",_mapreq.Get("lastDocF"));
								_receiptkey.Put("nChiusura",BA.ObjectToNumber(_mapreq.Get("lastZ"))+1.0);
								break;

							case 341:
								this.state = 342;
								break;

							case 342:
								this.state = 351;
								break;

							case 344:
								this.state = 345;
								_succreq = false;
								break;

							case 345:
								this.state = 350;
								if (parent._logrt) { 
									this.state = 347;
								}
								break;

							case 347:
								this.state = 350;
								parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,false,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+parent._httputils2service._lasterrormessage);
								break;

							case 350:
								this.state = 351;
								break;

							case 351:
								this.state = 352;
								break;

							case 352:
								this.state = 355;
								// _jprintf is null on the "FA" path, which never created a job.
								// Both outcomes continue to state 355.
								if (_jprintf!= null && _jprintf._success) { 
									this.state = 354;
								}
								break;

							case 354:
								this.state = 355;
								break;

							case 355:
								this.state = -1;
								// CallSubDelayed3 posts StampaRTPrintF_completed with the outcome
								// and the receipt key.
								parent.__c.CallSubDelayed3(ba,parent._mcallback,"StampaRTPrintF_completed",_succreq,_receiptkey);
								break;

							case 356:
								this.state = 59;
								// Customer-code loop test: state 58 while _r is within the array,
								// else state 59.
								if ((this.step79 > 0 && _r <= this.limit79) || (this.step79 < 0 && _r >= this.limit79)) {
									this.state = 58;
								}
								break;

							case 357:
								this.state = 356;
								_r = _r+this.step79;
								break;

							case 358:
								this.state = 62;
								if ((this.step84 > 0 && _r <= this.limit84) || (this.step84 < 0 && _r >= this.limit84)) {
									this.state = 61;
								}
								break;

							case 359:
								this.state = 358;
								_r = _r+this.step84;
								break;

							case 360:
								this.state = 68;
								if ((this.step90 > 0 && _r <= this.limit90) || (this.step90 < 0 && _r >= this.limit90)) {
									this.state = 67;
								}
								break;

							case 361:
								this.state = 360;
								_r = _r+this.step90;
								break;

							case 362:
								this.state = 72;
								if ((this.step96 > 0 && _r <= this.limit96) || (this.step96 < 0 && _r >= this.limit96)) {
									this.state = 71;
								}
								break;

							case 363:
								this.state = 362;
								_r = _r+this.step96;
								break;

							case 364:
								this.state = 75;
								if ((this.step101 > 0 && _r <= this.limit101) || (this.step101 < 0 && _r >= this.limit101)) {
									this.state = 74;
								}
								break;

							case 365:
								this.state = 364;
								_r = _r+this.step101;
								break;

							case 366:
								this.state = 204;
								// Order-row loop test: state 93 while _i is within _a_paga_riga,
								// else state 204 for the covers.
								if ((this.step140 > 0 && _i <= this.limit140) || (this.step140 < 0 && _i >= this.limit140)) {
									this.state = 93;
								}
								break;

							case 367:
								this.state = 366;
								_i = _i+this.step140;
								break;

							case 368:
								this.state = 163;
								if ((this.step210 > 0 && _z <= this.limit210) || (this.step210 < 0 && _z >= this.limit210)) {
									this.state = 162;
								}
								break;

							case 369:
								this.state = 368;
								_z = _z+this.step210;
								break;

							case 370:
								this.state = 167;
								if ((this.step219 > 0 && _z <= this.limit219) || (this.step219 < 0 && _z >= this.limit219)) {
									this.state = 166;
								}
								break;

							case 371:
								this.state = 370;
								_z = _z+this.step219;
								break;

							case 372:
								this.state = 186;
								// Sub-product loop test: state 173 while _j is within range, else
								// state 186.
								if ((this.step229 > 0 && _j <= this.limit229) || (this.step229 < 0 && _j >= this.limit229)) {
									this.state = 173;
								}
								break;

							case 373:
								this.state = 372;
								_j = _j+this.step229;
								break;

							case 374:
								this.state = 184;
								if ((this.step242 > 0 && _z <= this.limit242) || (this.step242 < 0 && _z >= this.limit242)) {
									this.state = 183;
								}
								break;

							case 375:
								this.state = 374;
								_z = _z+this.step242;
								break;

							case 376:
								this.state = 273;
								// Payment loop test: state 238 while _p is within range, else
								// state 273.
								if ((this.step315 > 0 && _p <= this.limit315) || (this.step315 < 0 && _p >= this.limit315)) {
									this.state = 238;
								}
								break;

							case 377:
								this.state = 376;
								_p = _p+this.step315;
								break;

							case 378:
								this.state = 292;
								// Tender loop test: state 291 while _h is within range, else state
								// 292.
								if ((this.step373 > 0 && _h <= this.limit373) || (this.step373 < 0 && _h >= this.limit373)) {
									this.state = 291;
								}
								break;

							case 379:
								this.state = 378;
								_h = _h+this.step373;
								break;

							case 380:
								// resumed after the HTTP job has completed
								this.state = 317;
								_jprintf = (httpjob) result[0];
								// _succreq starts true once the job completes and is cleared by
								// any later failure.
								_succreq = true;
								break;
						}
					}
					catch (Exception e) {
						if (this.catchState == 0)
							throw e;
						this.state = this.catchState;
						ba.setLastException(e);
					}
			}
		}
    }
public static class ResumableSub_RCHPrintF_StampaPreconto extends BA.ResumableSub {
		/**
		 * Prints a non-fiscal pre-bill for the order in _regut. It has a header, one block per row
		 * in _main._a_paga_riga, covers, the discount and a locally computed total, all as text
		 * lines between =o commands. _idintfiscale filters the rows when multi-fiscality is on.
		 * The outcome is reported as RCHPrintF_StampaPreconto_completed through CallSubNew2.
		 */
		public ResumableSub_RCHPrintF_StampaPreconto(com.ZenvoNor.Mate.protocollo_rchprintf parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
			this.parent = parent;
			this._regut = _regut;
			this._idintfiscale = _idintfiscale;
		}
		com.ZenvoNor.Mate.protocollo_rchprintf parent;
		com.ZenvoNor.Mate.regutils _regut;
		long _idintfiscale;
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		String _scontrino = "";
		int _justification = 0;
		int _numcol = 0;
		String _id_ordine = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
		/**
		 * Running total in currency units: row totals minus value discounts, plus covers, minus
		 * the order discount.
		 */
		double _totale = 0;
		String _datacons = "";
		String _oracons = "";
		String _numtavolo = "";
		int _i = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
		String _descitem = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _vcur = null;
		int _decprod = 0;
		String _qtaitem = "";
		String _prztotitem = "";
		String[] _arrayprod = null;
		int _p = 0;
		String _qry = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _percursor = null;
		int _z = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _varcursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursormultigusto = null;
		int _m = 0;
		String _rigamg = "";
		String _strscontop = "";
		double _scontopdet = 0;
		String _strsxcop = "";
		String _strdxcop = "";
		String _sendscntr = "";
		com.ZenvoNor.Mate.httpjob _j = null;
		boolean _succreq = false;
		String _xml = "";
		com.ZenvoNor.Mate.xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _items = null;
		anywheresoftware.b4a.objects.collections.Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		int step59;
		int limit59;
		int step90;
		int limit90;
		int step104;
		int limit104;
		int step113;
		int limit113;
		int step123;
		int limit123;
		int step136;
		int limit136;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = ("");
_justification = (int) (1);
// The pre-bill is 44 characters wide; item lines are 5 + 32 + 7 = 44.
_numcol = (int) (44);
_id_ordine = _regut._idordine;
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 1:
this.state = 4;
// A blank or whitespace-only title prints no title line.
if ((parent._main._titolostampapreconto.trim()).equals("") == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The title is padded to numcol/2 + length/2. A 5-character title on 44 columns gives (int)(22 +
// 2.5) = 24. The length is taken from the raw title, not from the cleaned one.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// title centred on the receipt width
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampapreconto),(int) (_numcol/(double) 2+parent._main._titolostampapreconto.length()/(double) 2)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 4:
this.state = 5;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// The order id and the operator name are printed as they are, without cleaning.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(ORDINE:    "+_id_ordine+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(OPERATORE: "+parent._main._accesso_user+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Ordine_Testa.* plus the table number and the account name. Both LEFT JOINs give nulls when the
// order has no table or no account.
_tescursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine)));
if (true) break;

case 5:
this.state = 18;
// Without a header row, no table, account or delivery lines are printed.
if (_tescursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
if (true) break;

case 8:
this.state = 11;
if (_tescursor.GetString("Numero_Tavolo") != null) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(TAVOLO:   "+_numtavolo+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 11:
this.state = 14;
if (_tescursor.GetString("NomeConto") != null) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(CONTO:    "+_tescursor.GetString("NomeConto")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 14:
this.state = 17;
// An order without a table (ID_Tavolo 0) prints its delivery date and time.
if (_tescursor.GetLong("ID_Tavolo").longValue()==0L) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(DATA CONSEGNA: "+_datacons+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(ORA CONSEGNA:  "+_oracons+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 19;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// EURO is padded to the full 44 columns and heads the price column.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 19:
// loop over the rows to pay
this.state = 106;
step59 = 1;
// Rows come from the shared _a_paga_riga array, and _a_paga_qnta and _a_paga_idfs are read at the
// same index.
limit59 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 154;
if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
// Rows of another fiscal unit are skipped only when multi-fiscality is on.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale) { 
if (parent._main._multifiscalita_attiva) { 
this.state = 24;
}}if (true) break;

case 24:
// row belongs to another fiscal unit: skip it
this.state = 27;
this.state = 155;
if (true) break;

case 27:
this.state = 28;
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// One query per row, by order id and row number.
_detcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" ")));
if (true) break;

case 28:
this.state = 105;
// A row number not found in Ordine_Det is skipped, after its cursor is closed at state 105.
if (_detcursor.getRowCount()!=0) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_detcursor.setPosition((int) (0));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
if (true) break;

case 31:
this.state = 36;
if (_detcursor.GetInt("Acconto")==1) { 
this.state = 33;
}else if(_detcursor.GetInt("Acconto")==2) { 
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descitem;
if (true) break;

case 35:
this.state = 36;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
if (true) break;

case 36:
this.state = 43;
// Unlike the fiscal receipt, the "Fissa" suffix is added here without checking _stmpcatnoart.
if ((parent._main._descrvariazscontrino).equals("Fissa")) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_vcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcur.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT ID_Ordine FROM Ordine_Variazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" UNION SELECT ID_Ordine FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]))));
if (true) break;

case 39:
this.state = 42;
if (_vcur.getRowCount()!=0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_descitem = _descitem+"+Variaz";
if (true) break;

case 42:
this.state = 43;
_vcur.Close();
if (true) break;

case 43:
this.state = 46;
if (_descitem.length()>30) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// Cut to 30 characters after the prefix and suffix have been added.
_descitem = _descitem.substring((int) (0),(int) (30));
if (true) break;

case 46:
this.state = 47;
// Zero decimals unless a unit of measure gives more, so quantities print as whole numbers by
// default.
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 47:
this.state = 50;
if (_detcursor.GetLong("IDUnMisura")>0L) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
if (true) break;

case 50:
this.state = 51;
// The quantity is rounded to the unit's decimals. The line total is the row value from
// _calcolatotalerigaordine times the paid quantity, kept as text and parsed back later.
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
// The description wraps at 44 - 12 = 32 characters.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 51:
// loop over the description lines
this.state = 60;
step90 = 1;
limit90 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 156;
if (true) break;

case 53:
this.state = 54;
if (true) break;

case 54:
this.state = 59;
if (_p==0) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
// First line: quantity plus a space padded to 5, description padded to 32, and the total rounded
// to 2 decimals, formatted and padded to 7, for 44 characters in all.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
if (true) break;

case 58:
this.state = 59;
// Continuation lines are indented by five spaces so they sit under the description.
_arrayprod[_p] = "     "+_arrayprod[_p];
if (true) break;

case 59:
this.state = 157;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+_arrayprod[_p]+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 60:
this.state = 61;
_qry = "";
if (true) break;

case 61:
this.state = 72;
// In "Alias" mode, customisations and variations are indented by five spaces, and sub-product
// variations by eight.
if ((parent._main._descrvariazscontrino).equals("Alias")) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
_qry = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_percursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_percursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 64:
this.state = 67;
step104 = 1;
limit104 = (int) (_percursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 158;
if (true) break;

case 66:
this.state = 159;
_percursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(     "+parent._utils._controllastringascontrino(ba,_percursor.GetString("ALIAS"))+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 67:
this.state = 68;
_percursor.Close();
// SottoRiga_Ordine 0 selects only the variations of the main item.
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_varcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 68:
this.state = 71;
step113 = 1;
limit113 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 160;
if (true) break;

case 70:
this.state = 161;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(     "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 71:
this.state = 72;
_varcursor.Close();
if (true) break;

case 72:
this.state = 91;
// Each sub-product line starts with six spaces and a dash and is cut to 45 characters.
if (parent._main._stampasottprodmulti) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_ccursormultigusto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursormultigusto.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+_regut._idordine+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]))));
if (true) break;

case 75:
this.state = 90;
step123 = 1;
limit123 = (int) (_ccursormultigusto.getRowCount()-1);
_m = (int) (0) ;
this.state = 162;
if (true) break;

case 77:
this.state = 78;
_ccursormultigusto.setPosition(_m);
_rigamg = "";
_rigamg = "      -"+parent._utils._controllastringascontrino(ba,parent._utils._getdescelemento(ba,_ccursormultigusto.GetLong("IDSottoProd"),"Listino",parent._main._linguamate));
if (true) break;

case 78:
this.state = 81;
if (_rigamg.length()>45) { 
this.state = 80;
}if (true) break;

case 80:
this.state = 81;
_rigamg = _rigamg.substring((int) (0),(int) (45));
if (true) break;

case 81:
this.state = 82;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+_rigamg+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 82:
this.state = 89;
if ((parent._main._descrvariazscontrino).equals("Alias")) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccursormultigusto.GetInt("SRIGA"))+" ";
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_varcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 85:
this.state = 88;
step136 = 1;
limit136 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 164;
if (true) break;

case 87:
this.state = 165;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(        "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 88:
this.state = 89;
_varcursor.Close();
if (true) break;

case 89:
this.state = 163;
if (true) break;

case 90:
this.state = 91;
_ccursormultigusto.Close();
if (true) break;

case 91:
this.state = 104;
// A discount line appears only when ScontoV is nonzero, and a nonzero ScontoP adds its percentage
// to the label.
if (_detcursor.GetDouble("ScontoV").doubleValue()!=0.0) { 
this.state = 93;
}if (true) break;

case 93:
this.state = 94;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 94:
this.state = 103;
if (_scontopdet!=0) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
this.state = 102;
// Whole percentages print without decimals, so 10.0 gives " 10%"; fractional ones go through
// _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 99;
}else {
this.state = 101;
}if (true) break;

case 99:
this.state = 102;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
if (true) break;

case 101:
this.state = 102;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
if (true) break;

case 102:
this.state = 103;
if (true) break;

case 103:
this.state = 104;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// The amount is ScontoV negated, rounded and formatted, then padded to 44 minus the label length.
// With " 10%" the pad width is 44 - 17 = 27.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0.0-_detcursor.GetDouble("ScontoV").doubleValue(),(int) (2)))),(int) (_numcol-(_strscontop.length()+13))," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 104:
this.state = 105;
// The running total adds the line total and subtracts the row's stored ScontoV.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
if (true) break;

case 105:
this.state = 155;
_detcursor.Close();
if (true) break;

case 106:
this.state = 109;
// Covers print when there are covers, cover handling is "F", and either the cover's fiscal unit
// matches, no unit is asked for, or multi-fiscality is off.
if (parent._main._ncoperti_in_conto>0 && (parent._main._gestionecoperti).equals("F") && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==false)) { 
this.state = 108;
}if (true) break;

case 108:
// cover charge line
this.state = 109;
_strsxcop = "";
_strdxcop = "";
// Left part: the cover count padded to 4, a space and the cover description. The right part pads
// the amount to the remaining width. Example: 3 covers at 1.50 show 4.50.
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4)," ")+" "+parent._main._descrizionecoperti;
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/("+_strsxcop+_strdxcop+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Covers are added to the running total at count x price.
_totale = _totale+(double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto;
if (true) break;

case 109:
this.state = 110;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 110:
this.state = 113;
// A positive order discount prints the gross total and the discount before the net total, and it
// is subtracted from _totale.
if (parent._main._sconto_e>0) { 
this.state = 112;
}if (true) break;

case 112:
this.state = 113;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._sconto_e,(int) (2)))),(int) (_numcol-11)," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_totale = _totale-parent._main._sconto_e;
if (true) break;

case 113:
this.state = 114;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// The total is printed twice: once right-aligned in the column, and once after a blank line as
// TOT. EURO with the amount directly after it.
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/( )";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"="+parent.__c.Chr((int) (34))+"/?A/(TOT. EURO "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2))))+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = "";
// Chr(34) supplies the double quotes, so the declaration is the same text the other subs use.
_sendscntr = "<?xml version="+parent.__c.Chr((int) (34))+"1.0"+parent.__c.Chr((int) (34))+" encoding="+parent.__c.Chr((int) (34))+"UTF-8"+parent.__c.Chr((int) (34))+"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = _sendscntr+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_sendscntr = _sendscntr+_scontrino;
_sendscntr = _sendscntr+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_j = new com.ZenvoNor.Mate.httpjob();
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4200409436",_sendscntr,0);
if (true) break;

case 114:
this.state = 119;
if (parent._logrt) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 119;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,true,_sendscntr);
if (true) break;

case 119:
this.state = 120;
if (true) break;

case 120:
this.state = 125;
if (parent._main._ritardocassa<5000) { 
this.state = 122;
}if (true) break;

case 122:
this.state = 125;
parent._main._ritardocassa = (int) (10000);
if (true) break;

case 125:
this.state = 126;
_j._getrequest().setTimeout(parent._main._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_sendscntr);
_j._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 166;
return;

case 126:
this.state = 153;
if (_j._success) { 
this.state = 128;
}else {
this.state = 146;
}if (true) break;

case 128:
this.state = 129;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _j._getstring();
parent.__c.LogImpl("4200409450",_xml,0);
if (true) break;

case 129:
this.state = 134;
if (parent._logrt) { 
this.state = 131;
}if (true) break;

case 131:
this.state = 134;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,false,_xml);
if (true) break;

case 134:
this.state = 135;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 135:
this.state = 140;
// While the XML is parsed and read, an exception jumps to case 139, which logs it and ends the
// print as failed at case 153. Any later exception is rethrown by the catch below.
this.catchState = 139;
this.state = 137;
if (true) break;

case 137:
this.state = 140;
this.catchState = 139;
_mymap = _xmlp._parse(_xml);
if (true) break;

case 139:
this.state = 153;
this.catchState = 0;
parent.__c.LogImpl("4200409462",BA.ObjectToString(parent.__c.LastException(ba)),0);
_succreq = false;
if (true) break;

case 140:
this.state = 141;
this.catchState = 139;
_items = new anywheresoftware.b4a.objects.collections.Map();
_items.setObject((java.util.Map)(_mymap.Get((Object)("Service"))));
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_mapreq.setObject((java.util.Map)(_items.Get((Object)("Request"))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 141:
this.state = 144;
// catchState is 0 again. A code other than "0" shows its text and marks the pre-bill failed.
this.catchState = 0;
if ((_errorcode).equals("0")==false) { 
this.state = 143;
}if (true) break;

case 143:
this.state = 144;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = false;
if (true) break;

case 144:
this.state = 153;
if (true) break;

case 146:
this.state = 147;
_succreq = false;
if (true) break;

case 147:
this.state = 152;
if (parent._logrt) { 
this.state = 149;
}if (true) break;

case 149:
this.state = 152;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,false,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 152:
this.state = 153;
if (true) break;

case 153:
this.state = -1;
_j._release();
// CallSubNew2 calls the callback at once with the outcome.
parent.__c.CallSubNew2(ba,parent._mcallback,"RCHPrintF_StampaPreconto_completed",(Object)(_succreq));
if (true) break;

case 154:
this.state = 106;
// Row loop test: state 21 while _i is within range, else state 106 for the covers.
if ((step59 > 0 && _i <= limit59) || (step59 < 0 && _i >= limit59)) this.state = 21;
if (true) break;

case 155:
this.state = 154;
_i = ((int)(0 + _i + step59)) ;
if (true) break;

case 156:
this.state = 60;
if ((step90 > 0 && _p <= limit90) || (step90 < 0 && _p >= limit90)) this.state = 53;
if (true) break;

case 157:
this.state = 156;
_p = ((int)(0 + _p + step90)) ;
if (true) break;

case 158:
this.state = 67;
if ((step104 > 0 && _z <= limit104) || (step104 < 0 && _z >= limit104)) this.state = 66;
if (true) break;

case 159:
this.state = 158;
_z = ((int)(0 + _z + step104)) ;
if (true) break;

case 160:
this.state = 71;
if ((step113 > 0 && _z <= limit113) || (step113 < 0 && _z >= limit113)) this.state = 70;
if (true) break;

case 161:
this.state = 160;
_z = ((int)(0 + _z + step113)) ;
if (true) break;

case 162:
this.state = 90;
if ((step123 > 0 && _m <= limit123) || (step123 < 0 && _m >= limit123)) this.state = 77;
if (true) break;

case 163:
this.state = 162;
_m = ((int)(0 + _m + step123)) ;
if (true) break;

case 164:
this.state = 88;
if ((step136 > 0 && _z <= limit136) || (step136 < 0 && _z >= limit136)) this.state = 87;
if (true) break;

case 165:
this.state = 164;
_z = ((int)(0 + _z + step136)) ;
if (true) break;

case 166:
// resumed after JobDone
this.state = 126;
_j = (com.ZenvoNor.Mate.httpjob) result[0];
_succreq = true;
if (true) break;

default:
if (true) break;
            }
        } catch (Exception e) {
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }
}
	}
/**
 * Driver for sending a receipt as XML commands over HTTP to the printer at _ipmisuratore. The
 * result is reported through _mcallback.
 */
// Resumable sub that assembles the receipt print commands for the matrix printer
// and posts them to the printer service.
public static class ResumableSub_RCHPrintF_StampaMatrice extends BA.ResumableSub {
/**
 * Prints a non-fiscal order sheet for _regut's order. It follows the pre-bill but adds a
 * DESTINATARIO block from the customer record and a list of payments, and for home deliveries a
 * maps link. The outcome is reported as RCHPrintF_StampaMatrice_completed through CallSubNew2.
 */
public ResumableSub_RCHPrintF_StampaMatrice(com.ZenvoNor.Mate.protocollo_rchprintf parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
int limit119;
int limit150;
int limit164;
int limit173;
int limit183;
int limit196;
int limit252;
int limit79;
int limit84;
int limit89;
int limit94;
int limit99;
int step119;
int step150;
int step164;
int step173;
int step183;
int step196;
int step252;
int step79;
int step84;
int step89;
int step94;
int step99;
com.ZenvoNor.Mate.protocollo_rchprintf parent;
Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
/**
 * Order id as text, used in the SQL and, parsed to int, by _calcolatotalerigaordine.
 */
String _id_ordine = "";
SQL.CursorWrapper _clicursor = null;
SQL.CursorWrapper _tescursor = null;
/**
 * Set only for home deliveries without a table; an empty value means no link line.
 */
String _googlemapstr = "";
com.ZenvoNor.Mate.regutils _regut;
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
String _codiceintestatario = "";
String _ragionesociale = "";
String _nomecognome = "";
String _indirizzo = "";
String _citta = "";
String[] _arr_codiceintestatario = null;
String[] _arr_ragionesociale = null;
String[] _arr_nomecognome = null;
String[] _arr_indirizzo = null;
String[] _arr_citta = null;
int _r = 0;
int _i = 0;
long _idintfiscale;
SQL.CursorWrapper _detcursor = null;
String _descitem = "";
SQL.CursorWrapper _vcur = null;
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _qry = "";
SQL.CursorWrapper _percursor = null;
int _z = 0;
SQL.CursorWrapper _varcursor = null;
SQL.CursorWrapper _ccursormultigusto = null;
int _m = 0;
String _rigamg = "";
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
String _rowpag = "";
main_2._pagamento _mpagam = null;
String _sendscntr = "";
httpjob _j = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _items = null;
Map _mapreq = null;
String _errorcode = "";
String _str = "";
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_justification = (int) (1);
_numcol = (int) (44);
_id_ordine = _regut._idordine;
_clicursor = new SQL.CursorWrapper();
_tescursor = new SQL.CursorWrapper();
_googlemapstr = "";
_totale = 0;
_datacons = "";
_oracons = "";
_numtavolo = "";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
if (true) break;

case 1:
this.state = 4;
// A blank title prints no title line.
if ((parent._main._titolostampamatrice.trim().equals("") == false)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Centring as in the pre-bill: a 10-character title on 44 columns is padded to (int)(22 + 5) = 27
// characters.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// title centred on the line
_scontrino = _scontrino+"="+"\"/?A/("+parent._utils._riempistringasx(ba,parent._utils._controllastringascontrino(ba,parent._main._titolostampamatrice),(int) (_numcol/(double)2+parent._main._titolostampamatrice.length()/(double)2)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 4:
this.state = 5;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(ORDINE:    "+_id_ordine+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(OPERATORE: "+parent._main._accesso_user+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
// Same header query as the pre-bill.
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Ordine_Testa.*, Tab_Tavoli.Numero_Tavolo, Tab_Conti.NomeConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 5:
this.state = 18;
if (_tescursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_tescursor.setPosition((int) (0));
_datacons = _tescursor.GetString("DataConsegna");
_oracons = _tescursor.GetString("OraConsegna");
 if (true) break;

case 8:
this.state = 11;
if (_tescursor.GetString("Numero_Tavolo")!= null) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_numtavolo = _tescursor.GetString("Numero_Tavolo");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(TAVOLO:   "+_numtavolo+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 11:
this.state = 14;
if (_tescursor.GetString("NomeConto")!= null) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(CONTO:    "+_tescursor.GetString("NomeConto")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 14:
this.state = 17;
if (_tescursor.GetLong("ID_Tavolo")==0) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(DATA CONSEGNA: "+_datacons+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(ORA CONSEGNA:  "+_oracons+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 17:
this.state = 18;
;
 if (true) break;

case 18:
this.state = 19;
;
_tescursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
// The customer is matched on both IDCliente and DeviceCliente; Domicilio and ID_Tavolo come along
// for the delivery check.
_clicursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.*, Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo FROM Anagrafica_EntitaContabili INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE Ordine_Testa.ID_Ordine = "+_id_ordine));
if (true) break;

case 19:
this.state = 47;
// No matching customer means no DESTINATARIO block and no link.
if (_clicursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(DESTINATARIO:)";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
 if (true) break;

case 22:
this.state = 27;
// The VAT number is used when it is not empty, otherwise the fiscal code.
if ((_clicursor.GetString("PartitaIva").equals("") == false)) { 
this.state = 24;
}else {
this.state = 26;
}if (true) break;

case 24:
this.state = 27;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 26:
this.state = 27;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 27:
this.state = 28;
// Names are trimmed and upper-cased, the address is only trimmed, and city and province are joined
// with a space.
_ragionesociale = parent._utils._controllastringascontrino(ba,_clicursor.GetString("RagioneSociale").trim().toUpperCase());
_nomecognome = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Nome").trim().toUpperCase()+" "+_clicursor.GetString("Cognome").trim().toUpperCase());
_indirizzo = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Indirizzo").trim());
_citta = parent._utils._controllastringascontrino(ba,_clicursor.GetString("Citta").trim()+" "+_clicursor.GetString("Provincia").trim().toUpperCase());
_arr_codiceintestatario = new String[(int) (0)];
java.util.Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
java.util.Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
java.util.Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
java.util.Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
java.util.Arrays.fill(_arr_citta,"");
// Fields wrap at the full 44 columns here, not at 25 as on the fiscal receipt.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 28:
this.state = 31;
step79 = 1;
// The company name prints first, then the tax id, then the name. The name prints even when a
// company name is present.
limit79 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 196;
if (true) break;

// The loop test and increment states are placed next to the setup. Only the state numbers matter,
// not the order of the cases in the switch.
case 196:
this.state = 31;
if ((step79 > 0 && _r <= limit79) || (step79 < 0 && _r >= limit79)) this.state = 30;
if (true) break;

case 197:
this.state = 196;
_r = ((int)(0 + _r + step79)) ;
if (true) break;

case 30:
this.state = 197;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_ragionesociale[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 31:
this.state = 34;
step84 = 1;
limit84 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 198;
if (true) break;

case 198:
this.state = 34;
if ((step84 > 0 && _r <= limit84) || (step84 < 0 && _r >= limit84)) this.state = 33;
if (true) break;

case 199:
this.state = 198;
_r = ((int)(0 + _r + step84)) ;
if (true) break;

case 33:
this.state = 199;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_codiceintestatario[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 34:
this.state = 37;
step89 = 1;
limit89 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 200;
if (true) break;

case 200:
this.state = 37;
if ((step89 > 0 && _r <= limit89) || (step89 < 0 && _r >= limit89)) this.state = 36;
if (true) break;

case 201:
this.state = 200;
_r = ((int)(0 + _r + step89)) ;
if (true) break;

case 36:
this.state = 201;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_nomecognome[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 37:
this.state = 40;
step94 = 1;
limit94 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 202;
if (true) break;

case 202:
this.state = 40;
if ((step94 > 0 && _r <= limit94) || (step94 < 0 && _r >= limit94)) this.state = 39;
if (true) break;

case 203:
this.state = 202;
_r = ((int)(0 + _r + step94)) ;
if (true) break;

case 39:
this.state = 203;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_indirizzo[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 40:
this.state = 43;
step99 = 1;
limit99 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 204;
if (true) break;

case 204:
this.state = 43;
if ((step99 > 0 && _r <= limit99) || (step99 < 0 && _r >= limit99)) this.state = 42;
if (true) break;

case 205:
this.state = 204;
_r = ((int)(0 + _r + step99)) ;
if (true) break;

case 42:
this.state = 205;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arr_citta[_r]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 43:
this.state = 46;
// A delivery order (Domicilio 1) with no table gets a maps link built from the customer's address.
if (_clicursor.GetInt("Domicilio")==1 && _clicursor.GetInt("ID_Tavolo")==0) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// maps link for home delivery
_googlemapstr = "http://maps.google.com/maps?q=";
// Spaces become + in each part, so "Via Roma 1" becomes "Via+Roma+1", and the parts are joined
// with ",+".
_googlemapstr = _googlemapstr+_clicursor.GetString("Indirizzo").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Citta").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Cap").replace(" ","+");
_googlemapstr = _googlemapstr+",+"+_clicursor.GetString("Provincia").replace(" ","+");
 if (true) break;

case 46:
this.state = 47;
;
 if (true) break;

case 47:
this.state = 48;
;
// The customer cursor is closed on both paths, then a blank line and the EURO header follow.
_clicursor.Close();
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
if (true) break;

case 48:
this.state = 135;
step119 = 1;
limit119 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 206;
if (true) break;

case 206:
this.state = 135;
if ((step119 > 0 && _i <= limit119) || (step119 < 0 && _i >= limit119)) this.state = 50;
if (true) break;

case 207:
this.state = 206;
_i = ((int)(0 + _i + step119)) ;
if (true) break;

case 50:
this.state = 51;
;
if (true) break;

case 51:
this.state = 56;
// Rows of another fiscal unit are skipped only when multi-fiscality is on.
if ((parent._main._a_paga_idfs[_i]!=_idintfiscale) && (parent._main._multifiscalita_attiva)) { 
this.state = 53;
}if (true) break;

case 53:
// row belongs to another fiscal unit: skip to the next one
this.state = 56;
this.state = 207;
if (true) break;

case 56:
this.state = 57;
_detcursor = new SQL.CursorWrapper();
_detcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Ordine_Det.Qta, Ordine_Det.Descrizione, Ordine_Det.Prezzo, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Listino.IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Det.ID_Ordine = "+_id_ordine+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" "));
if (true) break;

case 57:
this.state = 134;
if (_detcursor.getRowCount()!=0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
_detcursor.setPosition((int) (0));
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
 if (true) break;

case 60:
this.state = 65;
if (_detcursor.GetInt("Acconto")==1) { 
this.state = 62;
}else if (_detcursor.GetInt("Acconto")==2) { 
this.state = 64;
}
if (true) break;

case 62:
this.state = 65;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 64:
this.state = 65;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 65:
this.state = 72;
// In "Fissa" mode, +Variaz is appended when the row has any variation or customisation.
if ((parent._main._descrvariazscontrino.equals("Fissa"))) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_vcur = new SQL.CursorWrapper();
_vcur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT ID_Ordine FROM Ordine_Variazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" UNION SELECT ID_Ordine FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+_regut._idordine+" AND Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])));
if (true) break;

case 68:
this.state = 71;
if (_vcur.getRowCount()!=0) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_descitem = _descitem+"+Variaz";
 if (true) break;

case 71:
this.state = 72;
_vcur.Close();
if (true) break;

case 72:
this.state = 75;
if (_descitem.length()>30) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_descitem = _descitem.substring((int) (0),(int) (30));
if (true) break;

case 75:
this.state = 76;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 76:
this.state = 79;
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 79:
this.state = 80;
// Same quantity and line-total rule as the pre-bill: rounded quantity, and row value times paid
// quantity.
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,parent._main._a_paga_qnta[_i],_decprod));
_prztotitem = BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_id_ordine)),parent._main._a_paga_riga[_i])*parent._main._a_paga_qnta[_i]);
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 80:
this.state = 89;
step150 = 1;
limit150 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 208;
if (true) break;

case 208:
this.state = 89;
if ((step150 > 0 && _p <= limit150) || (step150 < 0 && _p >= limit150)) this.state = 82;
if (true) break;

case 209:
this.state = 208;
_p = ((int)(0 + _p + step150)) ;
if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
this.state = 88;
if (_p==0) { 
this.state = 85;
}else {
this.state = 87;
}if (true) break;

case 85:
this.state = 88;
// first line: quantity, description and line total
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
if (true) break;

case 87:
this.state = 88;
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 88:
this.state = 209;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_arrayprod[_p]+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 89:
this.state = 90;
_qry = "";
if (true) break;

case 90:
this.state = 101;
if ((parent._main._descrvariazscontrino.equals("Alias"))) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
_qry = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_percursor = new SQL.CursorWrapper();
_percursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 93:
this.state = 96;
step164 = 1;
limit164 = (int) (_percursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 210;
if (true) break;

case 210:
this.state = 96;
if ((step164 > 0 && _z <= limit164) || (step164 < 0 && _z >= limit164)) this.state = 95;
if (true) break;

case 211:
this.state = 210;
_z = ((int)(0 + _z + step164)) ;
if (true) break;

case 95:
this.state = 211;
_percursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(     "+parent._utils._controllastringascontrino(ba,_percursor.GetString("ALIAS"))+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 96:
this.state = 97;
;
_percursor.Close();
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_varcursor = new SQL.CursorWrapper();
_varcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 97:
this.state = 100;
step173 = 1;
limit173 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 212;
if (true) break;

case 212:
this.state = 100;
if ((step173 > 0 && _z <= limit173) || (step173 < 0 && _z >= limit173)) this.state = 99;
if (true) break;

case 213:
this.state = 212;
_z = ((int)(0 + _z + step173)) ;
if (true) break;

case 99:
this.state = 213;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(     "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 100:
this.state = 101;
;
_varcursor.Close();
if (true) break;

case 101:
this.state = 120;
// Sub-products of multi-flavour rows print when _stampasottprodmulti is on.
if (parent._main._stampasottprodmulti==parent.__c.True) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
_ccursormultigusto = new SQL.CursorWrapper();
_ccursormultigusto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+_regut._idordine+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])));
if (true) break;

case 104:
this.state = 119;
step183 = 1;
limit183 = (int) (_ccursormultigusto.getRowCount()-1);
_m = (int) (0) ;
this.state = 214;
if (true) break;

case 214:
this.state = 119;
if ((step183 > 0 && _m <= limit183) || (step183 < 0 && _m >= limit183)) this.state = 106;
if (true) break;

case 215:
this.state = 214;
_m = ((int)(0 + _m + step183)) ;
if (true) break;

case 106:
this.state = 107;
_ccursormultigusto.setPosition(_m);
_rigamg = "";
_rigamg = "      -"+parent._utils._controllastringascontrino(ba,parent._utils._getdescelemento(ba,_ccursormultigusto.GetLong("IDSottoProd"),"Listino",parent._main._linguamate));
if (true) break;

case 107:
this.state = 110;
if (_rigamg.length()>45) { 
this.state = 109;
}if (true) break;

case 109:
this.state = 110;
_rigamg = _rigamg.substring((int) (0),(int) (45));
 if (true) break;

case 110:
this.state = 111;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_rigamg+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
if (true) break;

case 111:
this.state = 118;
if ((parent._main._descrvariazscontrino.equals("Alias"))) { 
this.state = 113;
}if (true) break;

case 113:
this.state = 114;
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+_regut._idordine+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._main._a_paga_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccursormultigusto.GetInt("SRIGA"))+" ";
_varcursor = new SQL.CursorWrapper();
_varcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 114:
this.state = 117;
step196 = 1;
limit196 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 216;
if (true) break;

case 216:
this.state = 117;
if ((step196 > 0 && _z <= limit196) || (step196 < 0 && _z >= limit196)) this.state = 116;
if (true) break;

case 217:
this.state = 216;
_z = ((int)(0 + _z + step196)) ;
if (true) break;

case 116:
this.state = 217;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(        "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 117:
this.state = 118;
;
_varcursor.Close();
if (true) break;

case 118:
this.state = 215;
;
 if (true) break;

case 119:
this.state = 120;
_ccursormultigusto.Close();
 if (true) break;

case 120:
this.state = 133;
// A discount line appears only when ScontoV is nonzero.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 122;
}if (true) break;

case 122:
this.state = 123;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 123:
this.state = 132;
if (_scontopdet!=0) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
if (true) break;

case 126:
this.state = 131;
if (_scontopdet%1==0) { 
this.state = 128;
}else {
this.state = 130;
}if (true) break;

case 128:
this.state = 131;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 130:
this.state = 131;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 131:
this.state = 132;
;
 if (true) break;

case 132:
this.state = 133;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,0-_detcursor.GetDouble("ScontoV"),(int) (2)))),(int) (_numcol-(_strscontop.length()+13))," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 133:
this.state = 134;
;
// The line total minus the stored ScontoV is added to the running total.
_totale = _totale+(double)(Double.parseDouble(_prztotitem))-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 134:
this.state = 207;
;
_detcursor.Close();
 if (true) break;

case 135:
this.state = 138;
// cover charge line, unless it belongs to another fiscal unit
if (parent._main._ncoperti_in_conto>0 && parent._main._gestionecoperti.equals("F") && !(parent._main._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0 && parent._main._multifiscalita_attiva)) { 
this.state = 137;
}if (true) break;

case 137:
this.state = 138;
_strsxcop = "";
_strdxcop = "";
// Example: 2 covers at 2.50 show 5.00 on the right, padded to 44 minus the length of the left
// part.
_strsxcop = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._ncoperti_in_conto),(int) (4)," ")+" "+parent._main._descrizionecoperti;
_strdxcop = parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto,(int) (2)))),(int) (_numcol-_strsxcop.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_strsxcop+_strdxcop+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_totale = _totale+parent._main._ncoperti_in_conto*parent._main._prezzocoperto;
 if (true) break;

case 138:
this.state = 139;
;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 139:
this.state = 142;
// A positive order discount prints the gross total and the discount, then is subtracted from the
// total.
if (parent._main._sconto_e>0) { 
this.state = 141;
}if (true) break;

case 141:
this.state = 142;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._sconto_e,(int) (2)))),(int) (_numcol-11)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_totale = _totale-parent._main._sconto_e;
 if (true) break;

case 142:
this.state = 143;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/(TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
if (true) break;

case 143:
this.state = 152;
// Each recorded payment prints its description with the amount right-aligned. With none, the whole
// total prints as CONTANTI.
if (parent._main._ordine_pagamenti.length>0) { 
this.state = 145;
}else {
this.state = 151;
}if (true) break;

case 145:
this.state = 146;
if (true) break;

case 146:
this.state = 149;
step252 = 1;
limit252 = (int) (parent._main._ordine_pagamenti.length-1);
_i = (int) (0) ;
this.state = 218;
if (true) break;

case 218:
this.state = 149;
if ((step252 > 0 && _i <= limit252) || (step252 < 0 && _i >= limit252)) this.state = 148;
if (true) break;

case 219:
this.state = 218;
_i = ((int)(0 + _i + step252)) ;
if (true) break;

case 148:
this.state = 219;
_rowpag = "";
_mpagam = parent._main._ordine_pagamenti[_i];
_rowpag = _mpagam.Descrizione;
// Example: BANCOMAT, 8 characters, pads the amount to 36, filling the 44 columns.
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_mpagam.ValorePagamento,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_rowpag+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 149:
this.state = 152;
;
 if (true) break;

case 151:
this.state = 152;
_rowpag = "CONTANTI";
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/("+_rowpag+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 152:
this.state = 155;
// The link line is written only when _googlemapstr was filled at state 45.
if ((_googlemapstr.equals("") == false)) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// The link goes through _controllastringaxml with true before it is placed in the /$11/( command.
_scontrino = _scontrino+"="+"\"/$11/("+parent._utils._controllastringaxml(ba,_googlemapstr,parent.__c.True)+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
 if (true) break;

case 155:
this.state = 156;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"="+"\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
// The final total line follows a blank line, and =o then closes the sheet.
_scontrino = _scontrino+"="+"\"/?A/(TOT. EURO "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2))))+")";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"<cmd>";
_scontrino = _scontrino+"=o";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (0x9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_sendscntr = "";
_sendscntr = "<?xml version=\""+"1.0"+"\" encoding=\""+"UTF-8"+"\"?>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_sendscntr = _sendscntr+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_sendscntr = _sendscntr+_scontrino;
_sendscntr = _sendscntr+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (0xa)));
_j = new httpjob();
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4200344012",_sendscntr,0);
if (true) break;

case 156:
this.state = 161;
if (parent._logrt) { 
this.state = 158;
}if (true) break;

case 158:
this.state = 161;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_sendscntr);
 if (true) break;

case 161:
this.state = 162;
;
if (true) break;

case 162:
this.state = 167;
if (parent._main._ritardocassa<5000) { 
this.state = 164;
}if (true) break;

case 164:
this.state = 167;
parent._main._ritardocassa = 10000;
 if (true) break;

case 167:
this.state = 168;
;
_j._getrequest().setTimeout(parent._main._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_sendscntr);
_j._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 220;
return;
case 220:
this.state = 168;
_j = (com.ZenvoNor.Mate.httpjob) result[0];
;
// Optimistic flag, cleared on any later failure.
_succreq = parent.__c.True;
 if (true) break;

case 168:
this.state = 195;
if (_j._success) { 
this.state = 170;
}else {
this.state = 188;
}if (true) break;

case 170:
this.state = 171;
_xml = "";
_xmlp = new xml2map();
_xml = _j._getstring();
parent.__c.LogImpl("4200344026",_xml,0);
 if (true) break;

case 171:
this.state = 176;
if (parent._logrt) { 
this.state = 173;
}if (true) break;

case 173:
this.state = 176;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
 if (true) break;

case 176:
this.state = 177;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 177:
this.state = 182;
// The XML parse and the reading of its reply run under a catch state. A failure is logged and the
// print ends as failed at 195.
this.catchState = 181;
this.state = 179;
if (true) break;

case 179:
this.state = 182;
this.catchState = 181;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 181:
this.state = 195;
this.catchState = 0;
parent.__c.LogImpl("4200344038",BA.ObjectToString(parent.__c.LastException(ba)),0);
_succreq = parent.__c.False;
 if (true) break;

case 182:
this.state = 183;
this.catchState = 181;
;
_items = new Map();
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_mymap.Get("Service")));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (Map.MyMap)(_items.Get("Request")));
_errorcode = BA.ObjectToString(_mapreq.Get("errorCode"));
if (true) break;

case 183:
this.state = 186;
// catchState is 0 again. A code other than "0" shows its text and marks the sheet failed.
this.catchState = 0;
if ((_errorcode.equals("0") == false)) { 
this.state = 185;
}if (true) break;

case 185:
this.state = 186;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
 if (true) break;

case 186:
this.state = 195;
;
 if (true) break;

case 188:
this.state = 189;
_succreq = parent.__c.False;
if (true) break;

case 189:
this.state = 194;
if (parent._logrt) { 
this.state = 191;
}if (true) break;

case 191:
this.state = 194;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 194:
this.state = 195;
;
 if (true) break;

case 195:
this.state = -1;
;
_j._release();
// CallSubNew2 calls the callback directly.
parent.__c.CallSubNew2(ba,parent._mcallback,"RCHPrintF_StampaMatrice_completed",(Object)(_succreq));
 if (true) break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Talks to an RT printer at _ipmisuratore by POSTing an XML <Service> document to /service.cgi.
 * Results go back to _mcallback through CallSubDelayed2.
 */
	// Asks the RT printer to reprint a stored receipt, identified by the sale's progressive number and date.
public static class ResumableSub_RCHPrintF_RistampaScontrinoDaRT extends BA.ResumableSub {
		/**
		 * These fields keep the receipt range and date read from the sale, the request body and
		 * the reply maps across resume passes.
		 */
		Map _receiptkey = null;
		String _nrscontrinizio = "";
		String _nrscontrfine = "";
		String _datascontr = "";
		SQL.CursorWrapper _ccur = null;
		String _scontrino = "";
		String _sendscntr = "";
		boolean _printsucc = false;
		httpjob _jprintf = null;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		protocollo_rchprintf parent;
		long _numdoc;
		/**
		 * numdoc selects the sale whose progressive number and date identify the receipt on the
		 * printer.
		 */
		public ResumableSub_RCHPrintF_RistampaScontrinoDaRT(protocollo_rchprintf parent, long numdoc) {
			this.parent = parent;
			this._numdoc = numdoc;
		}
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					// The inner loop lets each break return to the switch. An exception leaves it,
					// and the outer loop re-enters once the catch has set the handler state.
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								this.state = 1;
								this._receiptkey = new Map();
								this._nrscontrinizio = "";
								this._nrscontrfine = "";
								this._datascontr = "";
								this._ccur = new SQL.CursorWrapper();
								// main_2._ssql is read statically here; it is the same database
								// the other subs reach through parent._main.
								this._ccur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
										main_2._ssql.ExecQuery("SELECT Progressivo, DataDoc FROM Vendite_Testa WHERE NumDoc = "
												+ BA.NumberToString(this._numdoc)));
								break;
							case 1:
								this.state = 6;
								// A missing sale goes to state 5, which reports false and returns.
								if (this._ccur.getRowCount() != 0)
									this.state = 3;
								else
									this.state = 5;
								break;
							case 3:
								this.state = 6;
								this._ccur.setPosition(0);
								this._nrscontrinizio = BA.NumberToString(this._ccur.GetLong("Progressivo"));
								// The range ends one past the sale's own number: Progressivo 57
								// gives 57 and 58.
								this._nrscontrfine = BA.NumberToString(this._ccur.GetLong("Progressivo").longValue() + 1L);
								// DataDoc is converted from yyyy/MM/dd to ddMMyy by
								// _cambiaformatodata.
								this._datascontr = utils._cambiaformatodata(ba, this._ccur.GetString("DataDoc"), "yyyy/MM/dd", "ddMMyy");
								break;
							case 5:
								this.state = 6;
								this._ccur.Close();
								Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"), false);
								Common.CallSubDelayed2(ba, parent._mcallback, "RCHPrintF_RistampaScontrinoDaRT_completed", false);
								// Returning here happens before the job exists, so there is
								// nothing to release.
								return;
							case 6:
								this.state = 7;
								this._ccur.Close();
								// Reprint command for the receipt range on the given date
								this._scontrino = "";
								this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								// With Progressivo 57 the command is =C452/$1/& followed by the
								// six-digit date, then /[57 and /]58.
								this._scontrino = this._scontrino + "=C452/$1/&" + this._datascontr + "/[" + this._nrscontrinizio + "/]" + this._nrscontrfine;
								this._scontrino = this._scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								this._sendscntr = "";
								this._sendscntr = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + BA.ObjectToString(Common.Chr(10));
								this._sendscntr = this._sendscntr + "<Service>" + BA.ObjectToString(Common.Chr(10));
								this._sendscntr = this._sendscntr + this._scontrino;
								this._sendscntr = this._sendscntr + "</Service>" + BA.ObjectToString(Common.Chr(10));
								// _printsucc starts false and turns true only once the HTTP job
								// succeeds.
								this._printsucc = false;
								this._jprintf = new httpjob();
								this._jprintf._initialize(ba, "SendPrintF", parent);
								Common.LogImpl("4199950377", this._sendscntr, 0);
								break;
							case 7:
								this.state = 12;
								if (parent._logrt) {
									this.state = 9;
								}
								break;
							case 9:
								this.state = 12;
								utils._scrivilogrt(ba, "PRINTF", parent._ipmisuratore, true, this._sendscntr);
								break;
							case 12:
								this.state = 13;
								break;
							case 13:
								this.state = 18;
								// Shared timeout rule: a value below 5000 ms becomes 10000 ms in
								// main_2.
								if (main_2._ritardocassa < 5000) {
									this.state = 15;
								}
								break;
							case 15:
								this.state = 18;
								main_2._ritardocassa = 10000;
								break;
							case 18: {
								this.state = 19;
								this._jprintf._getrequest().setTimeout(main_2._ritardocassa);
								this._jprintf._poststring("http://" + parent._ipmisuratore + "/service.cgi", this._sendscntr);
								this._jprintf._getrequest().SetContentType("application/xml");
								Common.WaitFor("jobdone", ba, this, this._jprintf);
								// The next resume continues at state 47, which stores the finished
								// job and goes back to state 19.
								this.state = 47;
								return;
							}
							case 19:
								this.state = 46;
								if (this._jprintf._success)
									this.state = 21;
								else
									this.state = 39;
								break;
							case 21:
								this.state = 22;
								this._printsucc = true;
								this._xml = "";
								this._xmlp = new xml2map();
								this._xml = this._jprintf._getstring();
								Common.LogImpl("4199950391", this._xml, 0);
								break;
							case 22:
								this.state = 27;
								if (parent._logrt) {
									this.state = 24;
								}
								break;
							case 24:
								this.state = 27;
								utils._scrivilogrt(ba, "PRINTF", parent._ipmisuratore, false, this._xml);
								break;
							case 27:
								this.state = 28;
								this._mymap = new Map();
								this._mymap.Initialize();
								this._xmlp._initialize(ba);
								break;
							case 28:
								this.state = 33;
								// A parse failure, or a reply without the expected elements, jumps
								// to state 32. That state logs the exception and ends at 46 as failed.
								this.catchState = 32;
								this.state = 30;
								break;
							case 30:
								this.state = 33;
								this.catchState = 32;
								this._mymap = this._xmlp._parse(this._xml);
								break;
							case 32:
								this.state = 46;
								this.catchState = 0;
								Common.LogImpl("4199950402", BA.ObjectToString(Common.LastException(ba)), 0);
								this._printsucc = false;
								break;
							case 33:
								this.state = 34;
								this.catchState = 32;
								this._items = new Map();
								this._items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this._mymap.Get("Service"));
								this._mapreq = new Map();
								this._mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) this._items.Get("Request"));
								this._errorcode = BA.ObjectToString(this._mapreq.Get("errorCode"));
								break;
							case 34:
								this.state = 37;
								this.catchState = 0;
								if (!this._errorcode.equals("0")) {
									this.state = 36;
								}
								break;
							case 36:
								this.state = 37;
								this._str = parent._printf_codiceerrore(this._errorcode);
								// The error text is only logged here; no message box is shown.
								Common.LogImpl("4199950412", this._str, 0);
								this._printsucc = false;
								break;
							case 37:
								this.state = 46;
								break;
							case 39:
								this.state = 40;
								Common.LogImpl("4199950417", BA.ObjectToString(this._jprintf._success), 0);
								this._printsucc = false;
								break;
							case 40:
								this.state = 45;
								if (parent._logrt) {
									this.state = 42;
								}
								break;
							case 42:
								this.state = 45;
								utils._scrivilogrt(ba, "PRINTF", parent._ipmisuratore, false,
										BA.ObjectToString(this._jprintf._success) + "\n" + this._jprintf._errormessage + "\n"
												+ httputils2service._lasterrormessage);
								break;
							case 45:
								this.state = 46;
								break;
							case 46:
								this.state = -1;
								this._jprintf._release();
								// The job is released, and then the outcome is posted to the
								// callback.
								Common.CallSubDelayed2(ba, parent._mcallback, "RCHPrintF_RistampaScontrinoDaRT_completed", this._printsucc);
								break;
							case 47:
								this.state = 19;
								this._jprintf = (httpjob) result[0];
								break;
							default:
								break;
						}
					}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
/**
 * Prints a return receipt for the rows ticked in a scroll view. When the printer accepts it, the
 * return is saved locally as an RDC sale through printreceipt. _tag carries the original receipt's
 * progressive number, closure number and date, _numdoc names the stored sale, and _scroll holds
 * the panel of rows.
 */
public static class ResumableSub_RCHPrintF_ResoScontrino extends BA.ResumableSub {
		int limit117;
		int limit48;
		int step117;
		int step48;
		Map _receiptkey = null;
		/**
		 * Original receipt reference: progressive number, closure number, and the date in
		 * yyyy/MM/dd form.
		 */
		Object[] _tags = null;
		String _prog = "";
		String _chiusu = "";
		String _datadoc = "";
		String _datadoc2 = "";
		/**
		 * Key of the original sale passed to the local save: Logotipo, progressive, DataDoc, Anno
		 * and NumDoc.
		 */
		Object[] _chiave = null;
		/**
		 * Maps of the returned rows and of the payments, handed to _salvavenditadavenditainlocale.
		 */
		List _listprod = null;
		List _listpag = null;
		Map _mapvenddet = null;
		Map _mapvendpag = null;
		String[] _datatemp = null;
		String _scontrino = "";
		/**
		 * Share of the sale's header discount that falls on the returned goods.
		 */
		double _totsconto = 0.0;
		String _qry = "";
		SQL.CursorWrapper _ventestacursor = null;
		double _sconto = 0.0;
		/**
		 * Sale total before the header discount; 0 when the sale has no discount.
		 */
		double _totalevendita = 0.0;
		/**
		 * Value of the returned goods: price x quantity minus the prorated value discount.
		 */
		double _totalereso = 0.0;
		int _i = 0;
		PanelWrapper _panel = null;
		CompoundButtonWrapper.CheckBoxWrapper _check = null;
		LabelWrapper _lblqtatot = null;
		EditTextWrapper _qtas = null;
		LabelWrapper _descr = null;
		LabelWrapper _prezzo = null;
		long _qtaselez = 0L;
		String _descrprodotto = "";
		String _przprodotto = "";
		Object[] _tagprezzo = null;
		long _id = 0L;
		long _idiva = 0L;
		String _tiporiga = "";
		long _reparto = 0L;
		int _codiceivart = 0;
		double _scontov = 0.0;
		String _detvaring = "";
		String _detpers = "";
		double _scontop = 0.0;
		double _qtatot = 0.0;
		int _prz = 0;
		int _qta = 0;
		double _resoscontov = 0.0;
		double _scontopdet = 0.0;
		/**
		 * Payment amount already assigned to the return, so each next payment is capped to what is
		 * left.
		 */
		double _totpagato = 0.0;
		double _pagatoriga = 0.0;
		SQL.CursorWrapper _venpagcursor = null;
		int _j = 0;
		double _valoreriga = 0.0;
		String _sendscntr = "";
		boolean _printsucc = false;
		httpjob _jprintf = null;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		printreceipt _prtrec = null;
		protocollo_rchprintf parent;
		Object _tag;
		long _numdoc;
		ScrollViewWrapper _scroll;
/*
 * Resumable subroutines that build and send the receipt-return and receipt-cancellation
 * commands to the RCH PrintF fiscal printer.
 */
        public ResumableSub_RCHPrintF_ResoScontrino(com.ZenvoNor.Mate.protocollo_rchprintf parent,Object _tag,long _numdoc,ScrollViewWrapper _scroll) {
            this.parent = parent;
            this._tag = _tag;
            this._numdoc = _numdoc;
            this._scroll = _scroll;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            _receiptkey = new Map();
                            // _tag must be an Object[] with at least three entries; index 2 holds
                            // the date as yyyy/MM/dd.
                            _tags = (Object[])(_tag);
                            _prog = BA.ObjectToString(_tags[(int) (0)]);
                            _chiusu = BA.ObjectToString(_tags[(int) (1)]);
                            _datadoc = BA.ObjectToString(_tags[(int) (2)]);
                            _datadoc2 = BA.ObjectToString(_tags[(int) (2)]);

                            _chiave = new Object[5];
                            {
                                int d0 = _chiave.length;
                                for (int i0 = 0; i0 < d0; i0++) {
                                    _chiave[i0] = new Object();
                                }
                            }
                            ;
                            _listprod = new List();
                            _listprod.Initialize();
                            _listpag = new List();
                            _listpag.Initialize();

                            _mapvenddet = new Map();
                            _mapvendpag = new Map();

                            // Both numbers are padded with zeros to 4 characters. The padded
                            // progressive goes into _chiave, while the command below parses both
                            // back to int, so 0012 prints as 12.
                            _chiusu = parent._utils._riempistringasx(ba, _chiusu, (int) (4),"0");
                            _prog = parent._utils._riempistringasx(ba, _prog, (int) (4),"0");
                            // yyyy/MM/dd -> ddMMyy as expected by the printer
                            _datatemp = Common.Regex.Split("/",_datadoc);
                            // Parts 0, 1 and 2 are year, month and day. The result joins day,
                            // month and characters 2 and 3 of the year.
                            _datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)].substring((int) (2),(int) (4));

                            _scontrino = "";
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            // The command is =r/& with the date, then [closure and ]progressive.
                            // Closure 0003 and progressive 0012 give =r/&<ddMMyy>/[3/]12.
                            _scontrino = _scontrino+"=r/&"+_datadoc+"/"+"["+BA.NumberToString((int)(Double.parseDouble(_chiusu)))+"/"+"]"+BA.NumberToString((int)(Double.parseDouble(_prog)));
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));
                            //OSS: Calcoliamo il totale sconto in base alla % di sconto su testata e RIPARTIAMOLO nei prodotti
                            _totsconto = 0;
                            _qry = "";
                            _qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
                            _ventestacursor = new SQL.CursorWrapper();
                            _ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
                            break;
                        case 1:
                            this.state = 6;
                            // A missing sale closes the cursor, shows a toast and returns without
                            // calling _mcallback.
                            if (_ventestacursor.getRowCount()==0) { 
                                this.state = 3;
                            }
                            else {
                                this.state = 5;
                            }
                            break;
                        case 3:
                            this.state = 6;
                            _ventestacursor.Close();
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),false);
                            return;
                        case 5:
                            this.state = 6;
                            _ventestacursor.setPosition((int) (0));
                            _chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
                            _chiave[(int) (1)] = (Object)(_prog);
                            _chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
                            _chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
                            _chiave[(int) (4)] = (Object)(_numdoc);
                            break;
                        case 6:
                            this.state = 7;
                            _sconto = 0;
                            _totalevendita = 0;
                            break;
                        case 7:
                            this.state = 12;
                            if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
                                this.state = 9;
                            }
                            else {
                                this.state = 11;
                            }
                            break;
                        case 9:
                            this.state = 12;
                            _sconto = _ventestacursor.GetDouble("ValoreSconto");
                            // Example: TotaleV 45.00 and ValoreSconto 5.00 give 50.00, the base
                            // for the discount share at state 31.
                            _totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
                            break;
                        case 11:
                            this.state = 12;
                            _sconto = 0;
                            _totalevendita = 0;
                            break;
                        case 12:
                            this.state = 13;
                            _totalereso = 0;
                            break;
                        case 13:
                            // loop over the rows of the returned-items scroll view
                            this.state = 34;
                            step48 = 1;
                            // There is one child view of the scroll panel per sale row, and
                            // limit48 is the child count minus one.
                            limit48 = (int) (_scroll.getPanel().getNumberOfViews()-1);
                            _i = (int) (0) ;
                            this.state = 93;
                            break;

                        case 15:
                            this.state = 16;
                            _panel = new PanelWrapper();
                            // Each row is a panel, and its view 4 is the checkbox that marks the
                            // row for return.
                            _panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _scroll.getPanel().GetView(_i).getObject());
                            _check = new CompoundButtonWrapper.CheckBoxWrapper();
                            _check = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _panel.GetView((int) (4)).getObject());
                            break;
                        case 16:
                            this.state = 33;
                            if (_check.getChecked()) { 
                                this.state = 18;
                            }
                            break;
                        case 18:
                            this.state = 19;
                            _lblqtatot = new LabelWrapper();
                            // Views 0 to 3 of the row panel are the total quantity label, the
                            // quantity entry, the description label and the price label.
                            _lblqtatot = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView((int) (0)).getObject());
                            _qtas = new EditTextWrapper();
                            _qtas = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _panel.GetView((int) (1)).getObject());
                            _descr = new LabelWrapper();
                            _descr = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView((int) (2)).getObject());
                            _prezzo = new LabelWrapper();
                            _prezzo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView((int) (3)).getObject());
                            // The entered quantity is parsed and truncated to a whole number, so
                            // 2.5 becomes 2.
                            _qtaselez = (long) (Double.parseDouble(_qtas.getText()));
                            _descrprodotto = parent._utils._controllastringascontrino(ba, _descr.getText());
                            _przprodotto = _prezzo.getText();

                            // The price label's tag is an Object[] of eight values: product id,
                            // VAT id, row type, department, value discount, the DetVarIng and
                            // DetPers texts, and the percent discount.
                            _tagprezzo = (Object[])(_prezzo.getTag());
                            _id = (long)(BA.ObjectToLongNumber(_tagprezzo[(int) (0)]));
                            _idiva = (long)(BA.ObjectToLongNumber(_tagprezzo[(int) (1)]));
                            _tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
                            _reparto = (long)(BA.ObjectToLongNumber(_tagprezzo[(int) (3)]));

                            _codiceivart = 0;
                            _codiceivart = parent._utils._calcolacodiceivartdaid(ba, _idiva);

                            _scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
                            _detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
                            _detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
                            _scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
                            _qtatot = Double.parseDouble(_lblqtatot.getText());

                            _prz = 0;
                            // Price in cents from the label text, which must parse as a number.
                            _prz = (int) (Common.Round(Double.parseDouble(_przprodotto)*100));
                            _qta = (int) (_qtaselez);
                            // R = vendita a reparto
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            // Item line: department, price in cents, the whole returned quantity,
                            // and the cleaned description.
                            _scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(Common.Round(_prz))+"/*"+BA.NumberToString(_qta)+"/(" + _descrprodotto + ")";
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));
                            _resoscontov = 0;
                            break;
                        case 19:
                            this.state = 22;
                            // The value discount is spread over the quantity: ScontoV 3.00 on a
                            // row of 3 with 2 returned gives 2.00.
                            if (_scontov!=0) { 
                                this.state = 21;
                            }
                            break;
                        case 21:
                            this.state = 22;
                            // value discount proportional to the returned quantity
                            _resoscontov = _scontov/_qtatot*_qtaselez;
                            break;
                        case 22:
                            this.state = 23;
                            _scontopdet = parent._utils._round5up(ba, _scontop,(int) (2));
                            break;
                        case 23:
                            this.state = 28;
                            // A nonzero percentage prints =%-; otherwise the prorated value
                            // discount prints =V- in cents.
                            if (_scontopdet!=0) { 
                                this.state = 25;
                            }
                            else if(_resoscontov!=0 && _scontopdet==0) { 
                                this.state = 27;
                            }
                            break;
                        case 25:
                            this.state = 28;
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            _scontrino = _scontrino+"=%-/*"+parent._utils._formattaprezzo(ba, BA.NumberToString(_scontopdet));
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));
                            break;
                        case 27:
                            this.state = 28;
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            _scontrino = _scontrino+"=V-/$"+BA.NumberToString(Common.Round(_resoscontov*100));
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));
                            break;
                        case 28:
                            this.state = 29;
                            // Only the value discount lowers the return total; the percentage line
                            // does not enter it.
                            _totalereso = _totalereso+Double.parseDouble(_przprodotto)*_qtaselez-_resoscontov;
                            // Initialize gives the wrapper a new underlying map, so each row added
                            // to _listprod is a separate map.
                            _mapvenddet.Initialize();
                            _mapvenddet.Put((Object)("IDProdotto"),(Object)(_id));
                            _mapvenddet.Put((Object)("Descrizione"),(Object)(_descrprodotto));
                            _mapvenddet.Put((Object)("Qta"),(Object)(_qtaselez));
                            _mapvenddet.Put((Object)("Prezzo"),(Object)(_przprodotto));
                            _mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
                            _mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
                            _mapvenddet.Put((Object)("TipoRiga"),(Object)(_tiporiga));
                            _mapvenddet.Put((Object)("DetVarIng"),(Object)(_detvaring));
                            _mapvenddet.Put((Object)("DetPers"),(Object)(_detpers));
                            _mapvenddet.Put((Object)("ScontoV"),(Object)(_resoscontov));
                            _mapvenddet.Put((Object)("ScontoP"),(Object)(_scontop));
                            _listprod.Add((Object)(_mapvenddet.getObject()));
                            break;
                        case 29:
                            this.state = 32;
                            if (_sconto>0) { 
                                this.state = 31;
                            }
                            break;
                        case 31:
                            this.state = 32;
                            // Example: 10.00 of returned goods with a 5.00 discount on a 50.00
                            // base add 1.00 to _totsconto.
                            _totsconto = _totsconto+Double.parseDouble(_przprodotto)*_qtaselez*_sconto/_totalevendita;
                            break;
                        case 32:
                            this.state = 33;
                            break;
                        case 33:
                            this.state = 94;
                            break;
                        case 34:
                            this.state = 37;
                            if (_sconto>0) { 
                                this.state = 36;
                            }
                            break;

                        case 36:
                            this.state = 37;
                            _sconto = parent._utils._round5up(ba, _ventestacursor.GetDouble("ValoreSconto"),(int) (2));
                            break;
                        case 37:
                            this.state = 38;
                            _totpagato = 0;
                            _pagatoriga = 0;
                            //SELEZIONO I PAGAMENTI
                            _qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
                            _venpagcursor = new SQL.CursorWrapper();
                            _venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
                            break;
                        case 38:
                            // loop over the payments, capped to the returned total
                            this.state = 48;
                            step117 = 1;
                            // Payments are read in query order, and the loop test is in state 95.
                            limit117 = (int) (_venpagcursor.getRowCount()-1);
                            _j = (int) (0) ;
                            this.state = 95;
                            break;
                        case 40:
                            this.state = 41;
                            _venpagcursor.setPosition(_j);
                            _pagatoriga = _venpagcursor.GetDouble("Valore");
                            break;
                        case 41:
                            this.state = 44;
                            // Each payment is capped to what remains of the return total. Example:
                            // a return of 30.00 with payments of 20.00 and 25.00 assigns 20.00,
                            // then 10.00.
                            if (_pagatoriga>_totalereso-_totpagato) { 
                                this.state = 43;
                            }
                            break;
                        case 43:
                            this.state = 44;
                            _pagatoriga = _totalereso-_totpagato;
                            break;
                        case 44:
                            this.state = 47;
                            // A payment still above the whole return total is set to that total,
                            // rounded to 2 decimals.
                            if (_pagatoriga>_totalereso) { 
                                this.state = 46;
                            }
                            break;
                        case 46:
                            this.state = 47;
                            _pagatoriga = parent._utils._round5up(ba, _totalereso,(int) (2));
                            break;
                        case 47:
                            this.state = 96;
                            _totpagato = _totpagato+_pagatoriga;
                            _valoreriga = _venpagcursor.GetDouble("Valore");

                            _mapvendpag.Initialize();
                            _mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
                            _mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
                            _mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
                            _mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
                            // Each assigned payment is stored as its own map, as the rows are.
                            _listpag.Add((Object)(_mapvendpag.getObject()));
                            break;
                        case 48:
                            this.state = 49;
                            // Both sale cursors are closed before the request is built.
                            _ventestacursor.Close();
                            _venpagcursor.Close();
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            // The return is closed with =T1 and no amount.
                            _scontrino = _scontrino+"=T1";
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));

                            _sendscntr = "";
                            _sendscntr = "<?xml version="+Common.QUOTE+"1.0"+Common.QUOTE+" encoding="+Common.QUOTE+"UTF-8"+Common.QUOTE+"?>"+BA.ObjectToString(Common.Chr(10));
                            _sendscntr = _sendscntr+"<Service>"+BA.ObjectToString(Common.Chr(10));
                            _sendscntr = _sendscntr+_scontrino;
                            _sendscntr = _sendscntr+"</Service>"+BA.ObjectToString(Common.Chr(10));
                            _printsucc = false;
                            _jprintf = new httpjob();
                            _jprintf._initialize(ba, "SendPrintF",this.parent);
                            Common.LogImpl("4200016086",_sendscntr,0);
                            break;
                        case 49:
                            this.state = 54;
                            if (parent._logrt) { 
                                this.state = 51;
                            }
                            break;
                        case 51:
                            this.state = 54;
                            parent._utils._scrivilogrt(ba, "PRINTF",parent._ipmisuratore,Common.True,_sendscntr);
                            break;
                        case 54:
                            this.state = 55;
                            break;
                        case 55:
                            this.state = 60;
                            if (parent._main._ritardocassa<5000) { 
                                this.state = 57;
                            }
                            break;
                        case 57:
                            this.state = 60;
                            parent._main._ritardocassa = (int) (10000);
                            break;
                        case 60:
                            this.state = 61;
                            _jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_sendscntr);
                            _jprintf._getrequest().setTimeout(parent._main._ritardocassa);
                            _jprintf._getrequest().SetContentType("application/xml");
                            Common.WaitFor("jobdone", ba, this, _jprintf);
                            this.state = 97;
                            return;
                        case 97:
                            this.state = 61;
                            _jprintf = (httpjob) result[(int) (0)];
                            break;
                        case 61:
                            this.state = 88;
                            if (_jprintf._success) { 
                                this.state = 63;
                            }
                            else {
                                this.state = 81;
                            }
                            break;
                        case 63:
                            this.state = 64;
                            // _printsucc turns true once the HTTP job succeeds and is cleared by
                            // later failures.
                            _printsucc = Common.True;
                            _xml = "";
                            _xmlp = new xml2map();
                            _xml = _jprintf._getstring();
                            Common.LogImpl("4200016100",_xml,0);
                            break;
                        case 64:
                            this.state = 69;
                            if (parent._logrt) { 
                                this.state = 66;
                            }
                            break;
                        case 66:
                            this.state = 69;
                            parent._utils._scrivilogrt(ba, "PRINTF",parent._ipmisuratore,Common.False,_xml);
                            break;
                        case 69:
                            this.state = 70;
                            _mymap = new Map();
                            _mymap.Initialize();
                            _xmlp._initialize(ba);
                            break;
                        case 70:
                            this.state = 75;
                            // Only the XML parse is guarded. A parse failure is logged, and the
                            // return ends as failed at 88.
                            this.catchState = 74;
                            this.state = 72;
                            break;
                        case 72:
                            this.state = 75;
                            this.catchState = 74;
                            _mymap = _xmlp._parse(_xml);
                            break;
                        case 74:
                            this.state = 88;
                            this.catchState = 0;
                            Common.LogImpl("4200016111",BA.ObjectToString(Common.LastException(ba)),0);
                            _printsucc = Common.False;
                            break;
                        case 75:
                            this.state = 76;
                            this.catchState = 0;
                            _items = new Map();
                            _items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get((Object)("Service")));
                            _mapreq = new Map();
                            _mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get((Object)("Request")));
                            _errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
                            break;
                        case 76:
                            this.state = 79;
                            if (_errorcode.equals("0")==false) { 
                                this.state = 78;
                            }
                            break;
                        case 78:
                            this.state = 79;
                            _str = parent._printf_codiceerrore(_errorcode);
                            // The error text is only logged.
                            Common.LogImpl("4200016121",_str,0);
                            _printsucc = Common.False;
                            break;
                        case 79:
                            this.state = 88;
                            break;
                        case 81:
                            this.state = 82;
                            Common.LogImpl("4200016126",BA.ObjectToString(_jprintf._success),0);
                            _printsucc = Common.False;
                            break;
                        case 82:
                            this.state = 87;
                            if (parent._logrt) { 
                                this.state = 84;
                            }
                            break;
                        case 84:
                            this.state = 87;
                            parent._utils._scrivilogrt(ba, "PRINTF",parent._ipmisuratore,Common.False,BA.ObjectToString(_jprintf._success)+"\n" + _jprintf._errormessage+"\n" + parent._httputils2service._lasterrormessage);
                            break;
                        case 87:
                            this.state = 88;
                            break;
                        case 88:
                            this.state = 89;
                            // The job is released on every path before the local save.
                            _jprintf._release();
                            break;
                        case 89:
                            this.state = 92;
                            if (_printsucc) { 
                                this.state = 91;
                            }
                            break;
                        case 91:
                            this.state = 92;
                            _prtrec = new printreceipt();
                            // printreceipt is set up with this instance as target and the name
                            // SalvaAnnulloScontrino. The return is saved as RDC, with the total
                            // paid and the total discount rounded to 2 decimals.
                            _prtrec._initialize(ba, parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),0);
                            _prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba, _totpagato,(int) (2)),_listpag,parent._utils._round5up(ba, _totsconto,(int) (2)));
                            break;
                        case 92:
                            this.state = -1;
                            // The callback is posted after the local save, with the print outcome.
                            Common.CallSubDelayed2(ba, parent._mcallback, "RCHPrintF_ResoScontrino_completed",_printsucc);
                            break;
                        case 93:
                            this.state = 34;
                            // Row loop test: state 15 while _i is within the child views, else
                            // state 34.
                            if (step48>0 && _i <= limit48 || step48<0 && _i >= limit48) this.state = 15;
                            break;
                        case 94:
                            this.state = 93;
                            _i = _i + 0 + step48 ;
                            break;
                        case 95:
                            this.state = 48;
                            // Payment loop test: state 40 while _j is within range, else state 48.
                            if (step117>0 && _j <= limit117 || step117<0 && _j >= limit117) this.state = 40;
                            break;
                        case 96:
                            this.state = 95;
                            _j = _j + 0 + step117 ;
                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
	}
/**
 * Cancels a printed receipt on the printer with a =k command built from _tag's progressive number,
 * closure number and date. When the printer accepts it, the cancellation is saved locally as an
 * ADC sale holding all rows and payments of sale _numdoc.
 */
public static class ResumableSub_RCHPrintF_AnnullaScontrino extends BA.ResumableSub {
    public ResumableSub_RCHPrintF_AnnullaScontrino(com.ZenvoNor.Mate.protocollo_rchprintf parent,Object _tag,long _numdoc) {
        this.parent = parent;
        this._tag = _tag;
        this._numdoc = _numdoc;
    }
    com.ZenvoNor.Mate.protocollo_rchprintf parent;
    Object _tag;
    long _numdoc;
    int limit98;
    int limit140;
    int step98;
    int step140;
    Object[] _tags = null;
    String _prog = "";
    String _chiusu = "";
    String _datadoc = "";
    String _datadoc2 = "";
    Map _receiptkey = null;
    /**
     * Key of the original sale: Logotipo, the progressive as given in _tag, DataDoc, Anno and
     * NumDoc.
     */
    Object[] _chiave = null;
    Map _mapvenddet = null;
    Map _mapvendpag = null;
    List _listprod = null;
    List _listpag = null;
    String _strdatacomm = "";
    boolean _printsucc = false;
    String _scontrino = "";
    httpjob _jprintf = null;
    String _xml = "";
    xml2map _xmlp = null;
    Map _mymap = null;
    Map _items = null;
    Map _mapreq = null;
    String _errorcode = "";
    String _str = "";
    /**
     * Outcome sent to the callback; it is true only after the local save has run.
     */
    boolean _success = false;
    double _totsconto = 0;
    String _qry = "";
    SQL.CursorWrapper _ventestacursor = null;
    double _sconto = 0;
    double _totalevendita = 0;
    SQL.CursorWrapper _vendetcursor = null;
    int _i = 0;
    String _qtaris = "";
    int _qta = 0;
    double _prz = 0;
    String _descpro = "";
    int _reparto = 0;
    long _idiva = 0L;
    int _codiceivart = 0;
    double _totpagato = 0;
    double _pagatoriga = 0;
    SQL.CursorWrapper _venpagcursor = null;
    int _j = 0;
    double _valoreriga = 0;
    printreceipt _prtrec = null;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

		while (true) {
			try {
				switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						_tags = (Object[]) _tag;
						_prog = BA.ObjectToString(_tags[(int) (0)]);
						_chiusu = BA.ObjectToString(_tags[(int) (1)]);
						_datadoc = BA.ObjectToString(_tags[(int) (2)]);
						_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
						_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
						_chiave = new Object[(int) (5)];
						{
						int d0 = _chiave.length;
						for (int i0 = 0;i0 < d0;i0++) {
							_chiave[i0] = new Object();
						}
						}
						;
						_mapvenddet = new anywheresoftware.b4a.objects.collections.Map();
						_mapvendpag = new anywheresoftware.b4a.objects.collections.Map();
						_listprod = new anywheresoftware.b4a.objects.collections.List();
						_listprod.Initialize();
						_listpag = new anywheresoftware.b4a.objects.collections.List();
						_listpag.Initialize();
						_strdatacomm = "";
						// The date in _tag is converted from yyyy/MM/dd to ddMMyy for the command.
						_strdatacomm = parent._utils._cambiaformatodata(ba,_datadoc,"yyyy/MM/dd","ddMMyy");
						_printsucc = parent.__c.False;
						_scontrino = "";
						// XML request for the fiscal printer's service.cgi endpoint
						_scontrino = "<?xml version="+BA.ObjectToString(parent.__c.Chr((int) (34)))+"1.0"+BA.ObjectToString(parent.__c.Chr((int) (34)))+" encoding="+BA.ObjectToString(parent.__c.Chr((int) (34)))+"UTF-8"+BA.ObjectToString(parent.__c.Chr((int) (34)))+"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
						// Closure and progressive are parsed to int, so leading zeros drop: 0003
						// and 0012 give /[3/]12.
						_scontrino = _scontrino+"=k/&"+_strdatacomm+"/["+BA.NumberToString((int)(Double.parseDouble(_chiusu)))+"/]"+BA.NumberToString((int)(Double.parseDouble(_prog)));
						_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_jprintf = new httpjob();
						_jprintf._initialize(ba,"SendPrintF",parent);
						parent.__c.LogImpl("4200081440",_scontrino,0);
						if (true) break;

					case 1:
						this.state = 6;
						if (parent._logrt) { 
							this.state = 3;
						}
						break;
					case 3:
						this.state = 6;
						parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
						if (true) break;

					case 6:
						this.state = 7;
						if (true) break;

					case 7:
						this.state = 12;
						if (parent._main._ritardocassa<5000) { 
							this.state = 9;
						}
						break;
					case 9:
						this.state = 12;
						parent._main._ritardocassa = (int) (10000);
						if (true) break;

					case 12:
						this.state = 13;
						_jprintf._getrequest().setTimeout(parent._main._ritardocassa);
						_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
						_jprintf._getrequest().SetContentType("application/xml");
						parent.__c.WaitFor("jobdone", ba, this, _jprintf);
						// The next resume starts at state 86, which stores the finished job.
						this.state = 86;
						return;
					case 86:
						this.state = 13;
						_jprintf = (httpjob) result[0];
						if (true) break;

					case 13:
						this.state = 40;
						if (_jprintf._success) { 
							this.state = 15;
						}
						else {
							this.state = 33;
						}
						break;
					case 15:
						this.state = 16;
						// HTTP success alone sets _printsucc; a parse failure or a nonzero code
						// clears it.
						_printsucc = parent.__c.True;
						_xml = "";
						_xmlp = new xml2map();
						_xml = _jprintf._getstring();
						parent.__c.LogImpl("4200081454",_xml,0);
						if (true) break;

					case 16:
						this.state = 21;
						if (parent._logrt) { 
							this.state = 18;
						}
						break;
					case 18:
						this.state = 21;
						parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
						if (true) break;

					case 21:
						this.state = 22;
						_mymap = new anywheresoftware.b4a.objects.collections.Map();
						_mymap.Initialize();
						_xmlp._initialize(ba);
						if (true) break;

					case 22:
						// parse errors are logged and fail the cancellation
						this.state = 27;
						// The parse in state 24 and the reading in state 27 are guarded. A failure
						// there ends the cancellation as failed at state 40.
						this.catchState = 26;
						this.state = 24;
						if (true) break;

					case 24:
						this.state = 27;
						this.catchState = 26;
						_mymap = _xmlp._parse(_xml);
						if (true) break;

					case 26:
						this.state = 40;
						this.catchState = 0;
						parent.__c.LogImpl("4200081465",BA.ObjectToString(parent.__c.LastException(ba)),0);
						_printsucc = parent.__c.False;
						if (true) break;

					case 27:
						this.state = 28;
						this.catchState = 26;
						_items = new anywheresoftware.b4a.objects.collections.Map();
						_items = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Service"))));
						_mapreq = new anywheresoftware.b4a.objects.collections.Map();
						_mapreq = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_items.Get((Object)("Request"))));
						_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
						if (true) break;

					case 28:
						this.state = 31;
						this.catchState = 0;
						if (_errorcode.equals("0") == false) { 
							this.state = 30;
						}
						break;
					case 30:
						this.state = 31;
						_str = parent._printf_codiceerrore(_errorcode);
						// The error text is only logged.
						parent.__c.LogImpl("4200081475",_str,0);
						_printsucc = parent.__c.False;
						if (true) break;

					case 31:
						this.state = 40;
						if (true) break;

					case 33:
						this.state = 34;
						parent.__c.LogImpl("4200081480",BA.ObjectToString(_jprintf._success),0);
						_printsucc = parent.__c.False;
						if (true) break;

					case 34:
						this.state = 39;
						if (parent._logrt) { 
							this.state = 36;
						}
						break;
					case 36:
						this.state = 39;
						parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+parent._httputils2service._lasterrormessage);
						if (true) break;

					case 39:
						this.state = 40;
						if (true) break;

					case 40:
						this.state = 41;
						// The job is released before the sale is read.
						_jprintf._release();
						_success = parent.__c.False;
						if (true) break;

					case 41:
						this.state = 85;
						// Only an accepted cancellation reads the sale and saves it; otherwise
						// state 85 reports false.
						if (_printsucc) { 
							this.state = 43;
						}
						break;
					case 43:
						this.state = 44;
						_totsconto = 0;
						_qry = "";
						_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
						_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 44:
						this.state = 49;
						// A missing sale reports false through the callback and returns.
						if (_ventestacursor.getRowCount()==0) { 
							this.state = 46;
						}
						else {
							this.state = 48;
						}
						break;
					case 46:
						this.state = 49;
						// The header cursor is closed here on this early-exit path.
						_ventestacursor.Close();
						parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
						parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_AnnullaScontrino_completed",(Object)(parent.__c.False));
						return;
					case 48:
						this.state = 49;
						_ventestacursor.setPosition((int) (0));
						_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
						_chiave[(int) (1)] = (Object)(_prog);
						_chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
						_chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
						_chiave[(int) (4)] = (Object)(_numdoc);
						if (true) break;

					case 49:
						this.state = 50;
						_sconto = 0;
						_totalevendita = 0;
						if (true) break;

					case 50:
						this.state = 55;
						if (_ventestacursor.GetDouble("ValoreSconto")>0.0) { 
							this.state = 52;
						}
						else {
							this.state = 54;
						}
						break;
					case 52:
						this.state = 55;
						_sconto = _ventestacursor.GetDouble("ValoreSconto");
						_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
						if (true) break;

					case 54:
						this.state = 55;
						_sconto = 0;
						_totalevendita = 0;
						if (true) break;

					case 55:
						this.state = 56;
						_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						// Fixed-menu rows are read first, with VAT id, row type, detail texts and
						// discounts for the local save.
						_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva as IDIva,Vendite_Det_MenuFissi.TipoRiga as TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
						_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 56:
						this.state = 59;
						if (_vendetcursor.getRowCount()==0) { 
							this.state = 58;
						}
						break;
					case 58:
						// no fixed-menu rows: fall back to the ordinary sale rows
						this.state = 59;
						_vendetcursor.Close();
						_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat,Vendite_Det.IDIva as IDIva,Vendite_Det.TipoRiga as TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
						_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 59:
						// loop over the sale rows
						this.state = 77;
						this.step98 = 1;
						this.limit98 = (int) (_vendetcursor.getRowCount()-1);
						_i = (int) (0) ;
						this.state = 87;
						if (true) break;

					case 87:
						this.state = 77;
						if ((step98 > 0 && _i <= limit98) || (step98 < 0 && _i >= limit98)) this.state = 61;
						if (true) break;

					case 88:
						this.state = 87;
						_i = ((int)(0 + _i + step98)) ;
						if (true) break;

					case 61:
						this.state = 62;
						_vendetcursor.setPosition(_i);
						_qtaris = "";
						if (true) break;

					case 62:
						this.state = 67;
						// Whole quantities become "2" while fractional ones keep their decimals.
						// _qta then truncates to int, so 1.5 is saved as 1.
						if (_vendetcursor.GetDouble("Qta")%1==0) { 
							this.state = 64;
						}
						else {
							this.state = 66;
						}
						break;
					case 64:
						this.state = 67;
						_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
						if (true) break;

					case 66:
						this.state = 67;
						_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
						if (true) break;

					case 67:
						this.state = 68;
						_qta = (int) (Double.parseDouble(_qtaris));
						// Prezzo is read as text, parsed, and rounded to 2 decimals.
						_prz = parent._utils._round5up(ba,(double)(Double.parseDouble(_vendetcursor.GetString("Prezzo"))),(int) (2));
						_descpro = "";
						_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
						if (true) break;

					case 68:
						this.state = 71;
						if (_descpro.length()>30) { 
							this.state = 70;
						}
						break;
					case 70:
						this.state = 71;
						_descpro = _descpro.substring((int) (0),(int) (30));
						if (true) break;

					case 71:
						this.state = 76;
						if (_vendetcursor.GetDouble("Qta")==0) { 
							this.state = 73;
						}
						break;
					case 73:
						// rows with zero quantity are skipped
						this.state = 76;
						this.state = 88;
						if (true) break;

					case 76:
						this.state = 88;
						// The department comes from the row's IDReparto text, as on the sale
						// receipt.
						_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
						_idiva = 0L;
						_idiva = _vendetcursor.GetLong("IDIva");
						_codiceivart = 0;
						_codiceivart = parent._utils._calcolacodiceivartdaid(ba,_idiva);
						// A fresh map per row, so each list entry is separate.
						_mapvenddet.Initialize();
						_mapvenddet.Put((Object)("IDProdotto"),(Object)(_vendetcursor.GetInt("IDProdotto")));
						_mapvenddet.Put((Object)("Descrizione"),(Object)(_descpro));
						_mapvenddet.Put((Object)("Qta"),(Object)(_qta));
						_mapvenddet.Put((Object)("Prezzo"),(Object)(_prz));
						_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
						_mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
						_mapvenddet.Put((Object)("TipoRiga"),(Object)(_vendetcursor.GetString("TipoRiga")));
						_mapvenddet.Put((Object)("DetVarIng"),(Object)(_vendetcursor.GetString("DetVarIng")));
						_mapvenddet.Put((Object)("DetPers"),(Object)(_vendetcursor.GetString("DetPers")));
						// Discounts are stored as the column text, not as numbers.
						_mapvenddet.Put((Object)("ScontoV"),(Object)(_vendetcursor.GetString("ScontoV")));
						_mapvenddet.Put((Object)("ScontoP"),(Object)(_vendetcursor.GetString("ScontoP")));
						_listprod.Add(_mapvenddet.getObject());
						if (true) break;

					case 77:
						this.state = 80;
						if (_sconto>0) { 
							this.state = 79;
						}
						break;
					case 79:
						this.state = 80;
						// The header discount, rounded to 2 decimals, is what the local save
						// receives as discount.
						_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
						if (true) break;

					case 80:
						this.state = 81;
						_totpagato = 0;
						_pagatoriga = 0;
						_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
						_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 81:
						// loop over the payment rows
						this.state = 84;
						this.step140 = 1;
						this.limit140 = (int) (_venpagcursor.getRowCount()-1);
						_j = (int) (0) ;
						this.state = 89;
						if (true) break;

					case 89:
						this.state = 84;
						if ((step140 > 0 && _j <= limit140) || (step140 < 0 && _j >= limit140)) this.state = 83;
						if (true) break;

					case 90:
						this.state = 89;
						_j = ((int)(0 + _j + step140)) ;
						if (true) break;

					case 83:
						this.state = 90;
						_venpagcursor.setPosition(_j);
						// Each payment is taken at its full stored value; unlike the return,
						// nothing is capped.
						_pagatoriga = _venpagcursor.GetDouble("Valore");
						_totpagato = _totpagato+_pagatoriga;
						_valoreriga = _venpagcursor.GetDouble("Valore");
						_mapvendpag.Initialize();
						_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
						_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
						_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
						_mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
						_listpag.Add(_mapvendpag.getObject());
						if (true) break;

					case 84:
						this.state = 85;
						_success = parent.__c.True;
						_prtrec = new com.ZenvoNor.Mate.printreceipt();
						// printreceipt targets _mcallback here. The cancellation is saved as ADC
						// with the total paid rounded to 2 decimals.
						_prtrec._initialize(ba,parent._mcallback,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
						_prtrec._salvavenditadavenditainlocale("ADC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totpagato,(int) (2)),_listpag,_sconto);
						_ventestacursor.Close();
						_vendetcursor.Close();
						_venpagcursor.Close();
						// The callback is posted with true and the sub returns at once, so state
						// 85 is reached only when the printer refused.
						parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_AnnullaScontrino_completed",(Object)(_success));
						return;
					case 85:
						this.state = -1;
						parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_AnnullaScontrino_completed",(Object)(_success));
						if (true) break;
					}
				}
				catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {
						state = catchState;
						ba.setLastException(e);
					}
				}
			}
		}
}
	
	// Sends the C2 / C10 / C1 command sequence to the fiscal printer and reports the outcome
	// to the callback through "Flusso_completed".
public static class ResumableSub_Flusso extends BA.ResumableSub {
		/**
		 * Takes no data: the sub sends a fixed three-command sequence and reports the outcome as
		 * Flusso_completed.
		 */
		public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_rchprintf parent) {
			this.parent = parent;
		}
		com.ZenvoNor.Mate.protocollo_rchprintf parent;
		boolean _printsucc = false;
		String _scontrino = "";
		httpjob _jprintf = null;
		String _xml = "";
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _items = null;
		anywheresoftware.b4a.objects.collections.Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		xml2map _xmlp = null;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
try {

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_printsucc = parent.__c.False;
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
// The three commands =C2, =C10 and =C1 go in one body, in that order.
_scontrino = _scontrino+"=C2";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=C10";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=C1";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jprintf = new httpjob();
_jprintf._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4199819283",_scontrino,0);
if (true) break;

case 1:
this.state = 6;
if (parent._logrt) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Timeout rule as elsewhere, applied to main_2 statically.
if (main_2._ritardocassa < 5000) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
main_2._ritardocassa = 10000;
if (true) break;

case 12:
this.state = 13;
_jprintf._getrequest().setTimeout(main_2._ritardocassa);
_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_jprintf._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jprintf));
this.state = 41;
return;
case 41:
this.state = 13;
_jprintf = (httpjob) result[0];
if (true) break;

case 13:
this.state = 40;
// A failed job goes to state 33.
if (_jprintf._success==parent.__c.True) { 
this.state = 15;
}else {
this.state = 33;
}if (true) break;

case 15:
this.state = 16;
_printsucc = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jprintf._getstring();
parent.__c.LogImpl("4199819297",_xml,0);
if (true) break;

case 16:
this.state = 21;
if (parent._logrt) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 21:
this.state = 22;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 22:
this.state = 27;
// catchState 26 guards both the parse and the reading at state 27. Either failure logs the
// exception and ends at state 40 as failed.
this.catchState = 26;
this.state = 24;
if (true) break;

case 24:
this.state = 27;
this.catchState = 26;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 26:
this.state = 40;
this.catchState = 0;
parent.__c.LogImpl("4199819308",BA.ObjectToString(parent.__c.LastException(ba)),0);
_printsucc = parent.__c.False;
 if (true) break;

case 27:
this.state = 28;
this.catchState = 26;
_items = new anywheresoftware.b4a.objects.collections.Map();
_items = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_mymap.Get((Object)("Service"))));
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_mapreq = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) (_items.Get((Object)("Request"))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 28:
this.state = 31;
this.catchState = 0;
if (_errorcode.equals("0") == false) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
_str = parent._printf_codiceerrore(_errorcode);
// A code other than "0" shows its text in a message box and marks failure.
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_printsucc = parent.__c.False;
 if (true) break;

case 31:
this.state = 40;
// The Request map is logged after the check, whatever its code.
parent.__c.LogImpl("4199819321",BA.ObjectToString(_mapreq),0);
 if (true) break;

case 33:
this.state = 34;
parent.__c.LogImpl("4199819325",BA.ObjectToString(_jprintf._success),0);
_printsucc = parent.__c.False;
if (true) break;

case 34:
this.state = 39;
if (parent._logrt) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+httputils2service._lasterrormessage);
if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = -1;
_jprintf._release();
// The outcome is posted to the callback after the job is released.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_printsucc));
if (true) break;

            }
        }
    } 
       catch (Exception e) {
			if (this.catchState == 0) 
				throw e;
			else {
				this.state = catchState;
				ba.setLastException(e);
			}
		}
    }
}
	}
    /**
     * Used by the closing sub to write its own log entries under _main._targetdir.
     */
    public dbutils _dbutils = null;
    // Sends the closing commands (=C3, =C10, =C1) to the PrintF device and reports the result
    // through Chiusura_completed.
public static class ResumableSub_Chiusura extends BA.ResumableSub {
        /**
         * The result carries two values: _printsucc, and _str holding the printer's error text or
         * an exception text.
         */
        public ResumableSub_Chiusura(protocollo_rchprintf parent, int _chiusuraconriep) {
            this.parent = parent;
            this._chiusuraconriep = _chiusuraconriep;
        }
        protocollo_rchprintf parent;
        int _chiusuraconriep;
        String _scontrino = "";
        boolean _printsucc = false;
        String _str = "";
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        int _intperrcode = 0;
        httpjob _jprintf = null;
        String _xml = "";
        xml2map _xmlp = null;
        String _errorcode = "";
        @Override
        public void resume(BA _ba, Object[] result) throws Exception {
            // The loop ends when state becomes -1, so no separate case -1 is needed.
            while (this.state != -1) {
                try {
                    switch (this.state) {
                        case 0:
                            this.state = 1;
_scontrino = "";
_printsucc = parent.__c.False;
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+parent.__c.Chr((int) (10))+"<Service>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=C3"+parent.__c.Chr((int) (9))+"</cmd>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=C10"+parent.__c.Chr((int) (9))+"</cmd>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=C1"+parent.__c.Chr((int) (9))+"</cmd>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+"</Service>"+parent.__c.Chr((int) (10));
_str = "";
_jprintf = new httpjob();
_jprintf._initialize(_ba,"SendPrintF",parent);
parent.__c.LogImpl("4199753746",_scontrino,0);
if (true) break;

case 1:
this.state = 6;
if (parent._logrt) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 6:
this.state = 7;
// A fixed timeout of 300000 ms (five minutes) is used here instead of _ritardocassa.
_jprintf._getrequest().setTimeout((int) (300000));
_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_jprintf._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", _ba, this, (Object)(_jprintf));
this.state = 51;
return;
case 51:
this.state = 7;
_jprintf = (httpjob) result[0];
if (true) break;

case 7:
this.state = 50;
// HTTP success sets _printsucc to true, and from then on only an HTTP failure clears it.
if (_jprintf._success) { 
this.state = 9;
}else {
this.state = 37;
}if (true) break;

case 9:
this.state = 10;
_printsucc = parent.__c.True;
if (true) break;

case 10:
this.state = 35;
// catchState 34 guards the whole reply handling, from reading the body through the parse and the
// map reads. An exception there is logged to file and to the console, and its text goes into _str.
this.catchState = 34;
this.state = 12;
if (true) break;

case 12:
this.state = 13;
this.catchState = 34;
_xml = "";
_xmlp = new xml2map();
_xml = _jprintf._getstring();
parent.__c.LogImpl("4199753766",_xml,0);
if (true) break;

case 13:
this.state = 18;
if (parent._logrt) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 18:
this.state = 19;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(_ba);
_mymap = _xmlp._parse(_xml);
_items = new Map();
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get((Object)("Service")));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get((Object)("Request")));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 19:
this.state = 32;
// Only a numeric code is examined, and only a code above 0 is turned into text. A printer error
// fills _str but leaves _printsucc true.
if (parent.__c.IsNumber(_errorcode)) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_intperrcode = (int) (Double.parseDouble(_errorcode));
if (true) break;

case 22:
this.state = 31;
if (_intperrcode>0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_str = parent._printf_codiceerrore(_errorcode);
if (true) break;

case 25:
this.state = 30;
// The message box runs under its own catchState 29, so a failure to show it is logged to file and
// the sub goes on.
this.catchState = 29;
this.state = 27;
if (true) break;

case 27:
this.state = 30;
this.catchState = 29;
// MsgboxAsync shows the message without waiting for the user.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),_ba);
if (true) break;

case 29:
this.state = 30;
this.catchState = 34;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 1 PrintF -> "+parent.__c.LastException(_ba).getMessage());
if (true) break;

case 30:
this.state = 31;
this.catchState = 34;
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 35;
if (true) break;

case 34:
this.state = 35;
this.catchState = 0;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 2 PrintF -> "+parent.__c.LastException(_ba).getMessage());
parent.__c.LogImpl("4199753807",BA.ObjectToString(parent.__c.LastException(_ba)),0);
// An exception during reply handling becomes the message reported to the callback.
_str = BA.ObjectToString(parent.__c.LastException(_ba));
if (true) break;

case 35:
this.state = 50;
this.catchState = 0;
if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 43;
// Reading the body of a failed job is guarded by catchState 42, which logs a fixed text instead.
this.catchState = 42;
this.state = 40;
if (true) break;

case 40:
this.state = 43;
this.catchState = 42;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 3 PrintF Str -> "+_jprintf._getstring());
if (true) break;

case 42:
this.state = 43;
this.catchState = 0;
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 3 PrintF Str -> file non presente");
if (true) break;

case 43:
this.state = 44;
this.catchState = 0;
// The last error of httputils2service is logged to file, and the outcome is marked failed.
parent._dbutils._scrivilog(_ba,parent._main._targetdir,"Chiusura 3 PrintF LEM -> "+parent._httputils2service._lasterrormessage);
parent.__c.LogImpl("4199753821",BA.ObjectToString(_jprintf._success),0);
_printsucc = parent.__c.False;
if (true) break;

case 44:
this.state = 49;
if (parent._logrt) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 49;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 49:
this.state = 50;
if (true) break;

case 50:
this.state = -1;
_jprintf._release();
// CallSubDelayed3 posts Chiusura_completed with the flag and _str, which stays empty when there
// was no error.
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"Chiusura_completed",(Object)(_printsucc),(Object)(_str));
if (true) break;

default:
if (true) break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            _ba.setLastException(e);
        }
            }
        }
    }
// Sends the open-drawer command (=C86) to the PrintF device and reports the result
// through ApriCassetto_completed.
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
/**
 * Sends one command in its own body and reports only a success flag.
 */
public ResumableSub_ApriCassetto(protocollo_rchprintf parent) {
this.parent = parent;
}
protocollo_rchprintf parent;
boolean _printsucc = false;
String _scontrino = "";
httpjob _jprintf = null;
String _xml = "";
xml2map _xmlp = null;
Map _mymap = null;
Map _items = null;
Map _mapreq = null;
String _errorcode = "";
String _str = "";
@Override
public void resume(BA _ba, Object[] result) throws Exception{

        // The loop runs until the final state sets state to -1.
        while (state != -1) {
            try {
            switch (state) {
                case 0:
state = 1;
_printsucc = parent.__c.False;
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+parent.__c.Chr((int) (10))+"<Service>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=C86"+parent.__c.Chr((int) (9))+"</cmd>"+parent.__c.Chr((int) (10));
_scontrino = _scontrino+"</Service>"+parent.__c.Chr((int) (10));
_jprintf = new httpjob();
_jprintf._initialize(_ba,"SendPrintF",parent);
parent.__c.LogImpl("4199884812",_scontrino,0);
if (true) break;

case 1:
state = 6;
if (parent._logrt) { 
state = 3;
}if (true) break;

case 3:
state = 6;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 6:
state = 7;
if (true) break;

case 7:
state = 12;
// Timeout rule as elsewhere.
if (parent._main._ritardocassa<5000) { 
state = 9;
}if (true) break;

case 9:
state = 12;
parent._main._ritardocassa = (int) (10000);
if (true) break;

case 12:
state = 13;
_jprintf._getrequest().setTimeout(parent._main._ritardocassa);
_jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_jprintf._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", _ba, this, (Object)(_jprintf));
this.state = 41;
return;
case 41:
this.state = 13;
_jprintf = (httpjob) result[0];
if (true) break;

case 13:
this.state = 40;
if (_jprintf._success) { 
this.state = 15;
}else {
this.state = 33;
}if (true) break;

case 15:
this.state = 16;
// HTTP success sets the flag; a parse failure or a nonzero code clears it.
_printsucc = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jprintf._getstring();
parent.__c.LogImpl("4199884826",_xml,0);
if (true) break;

case 16:
this.state = 21;
if (parent._logrt) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 21:
state = 22;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(_ba);
if (true) break;

case 22:
state = 27;
// Only the parse is guarded; on failure the exception is logged and the drawer opening ends as
// failed at state 40.
this.catchState = 26;
this.state = 24;
if (true) break;

case 24:
state = 27;
this.catchState = 26;
_mymap = _xmlp._parse(_xml);
if (true) break;

case 26:
state = 40;
this.catchState = 0;
parent.__c.LogImpl("4199884837",BA.ObjectToString(parent.__c.LastException(_ba)),0);
_printsucc = parent.__c.False;
if (true) break;

case 27:
state = 28;
this.catchState = 0;
_items = new Map();
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get((Object)("Service")));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get((Object)("Request")));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 28:
state = 31;
if ((_errorcode.equals("0")) == false) { 
state = 30;
}if (true) break;

case 30:
state = 31;
// The error text is only logged.
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.LogImpl("4199884847",_str,0);
_printsucc = parent.__c.False;
if (true) break;

case 31:
state = 40;
if (true) break;

case 33:
state = 34;
parent.__c.LogImpl("4199884852",BA.ObjectToString(_jprintf._success),0);
_printsucc = parent.__c.False;
if (true) break;

case 34:
state = 39;
if (parent._logrt) { 
state = 36;
}if (true) break;

case 36:
state = 39;
parent._utils._scrivilogrt(_ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jprintf._success)+"\n"+_jprintf._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 39:
state = 40;
if (true) break;

case 40:
state = -1;
_jprintf._release();
// The outcome is posted as ApriCassetto_completed.
parent.__c.CallSubDelayed2(_ba,parent._mcallback,"ApriCassetto_completed",(Object)(_printsucc));
if (true) break;

default:
if (true) break;
            }
            }
            catch (Exception e) {
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                _ba.setLastException(e);
            }
        }
    }
}
    /**
     * Table from sub name to Method, loaded on the first initialisation and shared by all
     * instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA once per instance; the sub table is loaded only while it is still null.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_rchprintf");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked by reflection; otherwise the class_globals event
        // runs it. Either way the fields are reset.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", protocollo_rchprintf.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Each entry point creates its resumable sub and runs it at once. The sub runs synchronously until
 * its first WaitFor, and the rest continues when JobDone arrives.
 */
public void _apricassetto() throws Exception{
new ResumableSub_ApriCassetto(this).resume(ba, null);
}
public void _chiusura(int _chiusuraconriep) throws Exception{
new ResumableSub_Chiusura(this,_chiusuraconriep).resume(ba, null);
}
/**
 * Resets the connection fields. _mcallback becomes a plain Object until _initialize replaces it.
 */
public String  _class_globals() throws Exception{
_ipmisuratore = "";
_mcallback = new Object();
_logrt = false;
return "";
}
public void  _flusso() throws Exception{
new ResumableSub_Flusso(this).resume(ba, null);
}
/**
 * Stores the device address and the object that receives the *_completed calls; an
 * _abilitalogrt of 1 writes the traffic to the RT log.
 */
public String  _initialize(BA _ba,String _ipmisuratore,Object _callback,int _abilitalogrt) throws Exception{
// innerInitialize runs first because it resets the fields through _class_globals; values assigned
// before it would be lost.
innerInitialize(_ba);
this._ipmisuratore = _ipmisuratore;
_mcallback = _callback;
// Only exactly 1 turns logging on; 0, 2 or any other value leaves it off.
_logrt = _abilitalogrt==1;
return "";
}
    /**
     * Maps a printer error code, given as text, to a message. Each code is compared with
     * BA.NumberToString of a number, so "7" matches but "07" and " 7" do not. "0" returns OK, and
     * any code not listed returns an empty string.
     */
    public String _printf_codiceerrore(String codice) throws Exception {
        if (codice.equals(BA.NumberToString(0))) {
            return "OK";
        }
        if (codice.equals(BA.NumberToString(1))) {
            return "VALORE NON VALIDO";
        }
        if (codice.equals(BA.NumberToString(2))) {
            return "ERRORE FUNZIONE";
        }
        if (codice.equals(BA.NumberToString(3))) {
            return "FORMATO DATA ERRATO";
        }
        if (codice.equals(BA.NumberToString(4))) {
            return "FORMATO ORA ERRATO";
        }
        if (codice.equals(BA.NumberToString(5))) {
            return "VOCE \"TOTALE\" NON AMMESSA";
        }
        if (codice.equals(BA.NumberToString(6))) {
            return "CODICE ARTICOLO ERRATO";
        }
        if (codice.equals(BA.NumberToString(7))) {
            return "COD. FISCALE ERRATO";
        }
        if (codice.equals(BA.NumberToString(10))) {
            return "FORMATO MMC NON VALIDO";
        }
        if (codice.equals(BA.NumberToString(11))) {
            return "MMC GIA' UTILIZZATA";
        }
        if (codice.equals(BA.NumberToString(12))) {
            return "DGFE ASSENTE O ERRATO";
        }
        if (codice.equals(BA.NumberToString(14))) {
            return "ERRORE IN SCRITTURA MMC";
        }
        if (codice.equals(BA.NumberToString(15))) {
            return "ERRORE RTC";
        }
        if (codice.equals(BA.NumberToString(17))) {
            return "FORMATO MMC NON CORRETTO";
        }
        if (codice.equals(BA.NumberToString(20))) {
            return "SEQUENZA ERRORE ";
        }
        if (codice.equals(BA.NumberToString(21))) {
            return "OPERAZIONE NON AMMESSA";
        }
        if (codice.equals(BA.NumberToString(23))) {
            return "MANCA TASTO DI CONTROLLO";
        }
        if (codice.equals(BA.NumberToString(24))) {
            return "IMPORTO OBBLIGATORIO";
        }
        if (codice.equals(BA.NumberToString(25))) {
            return "SUBTOTALE OBBLIGATORIO";
        }
        if (codice.equals(BA.NumberToString(26))) {
            return "CLIENTE NON TROVATO";
        }
        if (codice.equals(BA.NumberToString(27))) {
            return "CLIENTE MOVIMENTATO";
        }
        if (codice.equals(BA.NumberToString(30))) {
            return "DGFE ESAURITO";
        }
        if (codice.equals(BA.NumberToString(31))) {
            return "DGFE IN ESAURIMENTO";
        }
        if (codice.equals(BA.NumberToString(40))) {
            return "SCONTRINO NEGATIVO";
        }
        if (codice.equals(BA.NumberToString(41))) {
            return "SUPER.LIMITE SCONTRINO";
        }
        if (codice.equals(BA.NumberToString(42))) {
            return "SUPER.LIMITE NETTO GIORNO";
        }
        if (codice.equals(BA.NumberToString(43))) {
            return "SUPER.LIMITE NETTO PROG.";
        }
        if (codice.equals(BA.NumberToString(44))) {
            return "RAGG. LIMITE VOCI SCONTRINO";
        }
        if (codice.equals(BA.NumberToString(45))) {
            return "RESTO NON AMMESSO";
        }
        if (codice.equals(BA.NumberToString(47))) {
            return "LIMITE NUM. CLIENTI";
        }
        if (codice.equals(BA.NumberToString(51))) {
            return "MEM. FISCALE GIA' SERIAL.";
        }
        if (codice.equals(BA.NumberToString(52))) {
            return "DATI NON AZZERATI";
        }
        if (codice.equals(BA.NumberToString(53))) {
            return "DATA PRECEDENTE ALL'ULTIMA CHIUSURA";
        }
        if (codice.equals(BA.NumberToString(55))) {
            return "ERRORE DATA";
        }
        if (codice.equals(BA.NumberToString(56))) {
            return "DICHIARAZIONE DA ESEGUIRE";
        }
        if (codice.equals(BA.NumberToString(60))) {
            return "FINE CARTA";
        }
        if (codice.equals(BA.NumberToString(61))) {
            return "ERRORE TESTINA";
        }
        if (codice.equals(BA.NumberToString(62))) {
            return "ERRORE ALIMENTAZIONE";
        }
        if (codice.equals(BA.NumberToString(63))) {
            return "ERRORE STAMPANTE";
        }
        if (codice.equals(BA.NumberToString(64))) {
            return "TESTINA SOLLEVATA";
        }
        if (codice.equals(BA.NumberToString(65))) {
            return "TAGLIERINA INCEPPATA";
        }
        if (codice.equals(BA.NumberToString(71))) {
            return "RT NON REGISTRATO";
        }
        if (codice.equals(BA.NumberToString(72))) {
            return "RT GIA' REGISTRATO";
        }
        if (codice.equals(BA.NumberToString(73))) {
            return "RT NON ATTIVATO";
        }
        if (codice.equals(BA.NumberToString(74))) {
            return "RT GIA' ATTIVATO";
        }
        if (codice.equals(BA.NumberToString(75))) {
            return "NO DATA MESSA IN SERVIZIO";
        }
        if (codice.equals(BA.NumberToString(76))) {
            return "ERRORE DURANTE SCARICO FILES";
        }
        if (codice.equals(BA.NumberToString(78))) {
            return "DATI RT PENDENTI";
        }
        if (codice.equals(BA.NumberToString(79))) {
            return "MASSIMO NUMERO EVENTI PENDENTI";
        }
        if (codice.equals(BA.NumberToString(80))) {
            return "MEMORIA FISCALE NON CONNESSA";
        }
        if (codice.equals(BA.NumberToString(81))) {
            return "ERRORE LETTURA MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(82))) {
            return "ERRORE SCRITTURA MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(83))) {
            return "MEMORIA FISCALE ESAURITA";
        }
        if (codice.equals(BA.NumberToString(84))) {
            return "MEMORIA FISCALE NON SERIALIZZATA";
        }
        if (codice.equals(BA.NumberToString(85))) {
            return "DISPLAY LCD NON CONNESSO";
        }
        if (codice.equals(BA.NumberToString(86))) {
            return "ERRORE MEMORIA";
        }
        if (codice.equals(BA.NumberToString(87))) {
            return "ERRORE RAM / MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(88))) {
            return "ERRORE DATA/ORA";
        }
        if (codice.equals(BA.NumberToString(89))) {
            return "DISPLAY CLIENTE NON CONNESSO";
        }
        if (codice.equals(BA.NumberToString(90))) {
            return "ERRORE COMUNICAZIONE";
        }
        if (codice.equals(BA.NumberToString(91))) {
            return "ERRORE ETHERNET";
        }
        if (codice.equals(BA.NumberToString(92))) {
            return "ERRORE BLUETOOTH O DATI DA +4GG SCARICARE O INVIARE";
        }
        if (codice.equals(BA.NumberToString(93))) {
            return "RT INATTIVO. ESEGUIRE CHIUSURA";
        }
        if (codice.equals(BA.NumberToString(94))) {
            return "MANCATA CONNESSIONE CON IL SERVER";
        }
        if (codice.equals(BA.NumberToString(95))) {
            return "RT DISATTIVATO.RIAVVIARE";
        }
        if (codice.equals(BA.NumberToString(96))) {
            return "REGISTRATORE TELEMATICO DISMESSO";
        }
        if (codice.equals(BA.NumberToString(97))) {
            return "M.F. ASSSENTE";
        }
        if (codice.equals(BA.NumberToString(99))) {
            return "MEMORIA PERMANENTE DI RIEPILOGO OLTRE 90%";
        }
        if (codice.equals(BA.NumberToString(100))) {
            return "ESEGUIRE CHIUSURA GIORNALIERA";
        }
        return "";
    }
/**
 * Starts the cancellation sub for the receipt in _tag and the sale _numdoc.
 */
public void  _rchprintf_annullascontrino(Object _tag,long _numdoc) throws Exception{
new ResumableSub_RCHPrintF_AnnullaScontrino(this,_tag,_numdoc).resume(ba, null);
}
/**
 * Starts the return sub for the ticked rows of _scroll.
 */
public void  _rchprintf_resoscontrino(Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) throws Exception{
new ResumableSub_RCHPrintF_ResoScontrino(this,_tag,_numdoc,_scroll).resume(ba, null);
}
/**
 * Starts the reprint of the receipt recorded for sale _numdoc.
 */
public void  _rchprintf_ristampascontrinodart(long _numdoc) throws Exception{
new ResumableSub_RCHPrintF_RistampaScontrinoDaRT(this,_numdoc).resume(ba, null);
}
/**
 * _regut arrives as Object and is cast to regutils.
 */
public void  _rchprintf_stampamatrice(Object _regut,long _idintfiscale) throws Exception{
new ResumableSub_RCHPrintF_StampaMatrice(this,(com.ZenvoNor.Mate.regutils)(_regut),_idintfiscale).resume(ba, null);
}
/**
 * Starts the pre-bill for _regut's order and fiscal unit.
 */
public void  _rchprintf_stampapreconto(com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) throws Exception{
new ResumableSub_RCHPrintF_StampaPreconto(this,_regut,_idintfiscale).resume(ba, null);
}
/**
 * Starts the fiscal receipt for _regut's order and fiscal unit.
 */
public void  _rchprintf_stampascontrino(com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) throws Exception{
new ResumableSub_RCHPrintF_StampaScontrino(this,_regut,_idintfiscale).resume(ba, null);
}
/**
 * Starts the courtesy slip for sale _numdoc.
 */
public void  _rchprintf_stampascontrinocortesia(long _numdoc) throws Exception{
new ResumableSub_RCHPrintF_StampaScontrinoCortesia(this,_numdoc).resume(ba, null);
}
/**
 * Starts the fiscal receipt rebuilt from sale _numdoc.
 */
public void  _rchprintf_stampascontrinodavendita(long _numdoc) throws Exception{
new ResumableSub_RCHPrintF_StampaScontrinoDaVendita(this,_numdoc).resume(ba, null);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
