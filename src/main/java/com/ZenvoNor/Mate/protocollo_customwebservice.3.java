/*
 * Builds a fiscal-receipt XML document from one stored sale, posts it over HTTP to the printer
 * address in parent._ipmisuratore, and reports a Boolean outcome to parent._mcallback through the
 * sub named CustomWebService_StampaScontrinoDaVendita_completed. The first resumable sub opens
 * three cursors on parent._main._ssql: the sale header, the detail rows, and the payment rows.
 * Fixed-menu detail rows are used when present, and ordinary detail rows otherwise. It appends a
 * printRecItem for each printable row, with an optional item adjustment, then a subtotal discount
 * and a printRecTotal for each payment. It suspends on the job's jobdone event and parses the
 * reply with xml2map. The early exits for a missing header, rows or payments, the empty-reply exit
 * and the common final state each report to the callback. The second resumable sub is declared
 * with its constructor and fields only.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Outer class; the nested subs read its fields _main, _utils, _mcallback, _ipmisuratore,
 * _matricolart and _httputils2service through their parent reference.
 */
public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * State machine for one receipt. Each resume call runs states until one returns. State -1 ends the
 * sub, and WaitFor sets state 155 before returning so that the next resume continues with the HTTP
 * result in result[0]. All locals are fields so they survive that suspension.
 */
public static class ResumableSub_CustomWebService_StampaScontrinoDaVendita extends BA.ResumableSub {

    /**
     * Only stores the owner and the document number; all work happens in resume.
     */
    public ResumableSub_CustomWebService_StampaScontrinoDaVendita(com.ZenvoNor.Mate.protocollo_customwebservice parent,long _numdoc) {
        this.parent = parent;
        this._numdoc = _numdoc;
    }
    com.ZenvoNor.Mate.protocollo_customwebservice parent;
    /**
     * Concatenated into the WHERE NumDoc clause of all three queries.
     */
    long _numdoc;
    /**
     * Accumulates the XML; most elements are written as a tab-prefixed line ending in a newline.
     */
    String _scontrino = "";
    int _justification = 0;
    String _qry = "";
    SQL.CursorWrapper _ventestacursor = null;
    SQL.CursorWrapper _vendetcursor = null;
    SQL.CursorWrapper _venpagcursor = null;
    int _i = 0;
    boolean _prodottofiscale = false;
    int _decprod = 0;
    String _qtaris = "";
    double _prz = 0;
    String _descpro = "";
    int _reparto = 0;
    long _idiva = 0;
    int _codiceivart = 0;
    String _strscontop = "";
    /**
     * _siglapag, _pagamento, _valorepag and _indicepag are parallel arrays indexed by the payment
     * row number _p.
     */
    double _scontopdet = 0;
    String[] _siglapag = null;
    String[] _pagamento = null;
    String[] _valorepag = null;
    int[] _indicepag = null;
    int _tndrcnt = 0;
    /**
     * Running sum of raw payment values; printRecTotal uses it only in the branch for zero payment
     * rows.
     */
    double _totalepag = 0;
    int _p = 0;
    boolean _success = false;
    httpjob _jcustom = null;
    String _xml = "";
    xml2map _xmlp = null;
    Map _mymap = null;
    Map _mapresponse = null;
    Map _attributes = null;
    String _successscontr = "";
    String _status = "";
    Map _mapaddinfo = null;
    /**
     * Loop bounds for the detail-row loop (37) and the payment-row loop (106), kept as fields so
     * the loop can be driven through switch states.
     */
    int step37;
    int limit37;
    int step106;
    int limit106;

    @Override
	public void resume(BA ba, Object[] result) throws Exception{

        // A break re-enters the switch with the new state; a return either suspends on WaitFor or
        // ends the sub.
        while (true) {
        try {
            switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_scontrino = "";
// Chr(10) is a newline and Chr(9) a tab, so the document is indented line by line.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginFiscalReceipt></beginFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_justification = (int) (1);
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
// The header cursor stays open until an exit; state 68 moves it to row 0 to read ValoreSconto.
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
//if
this.state = 4;
// No header row goes to state 3, which closes the cursor, shows a toast, reports False and
// returns.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
_vendetcursor = new SQL.CursorWrapper();
// rows of fixed menus first
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,Vendite_Det_MenuFissi.IDIva as IDIva, Vendite_Det_MenuFissi.ScontoV AS ScontoV, Vendite_Det_MenuFissi.ScontoP AS ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
// The fixed-menu query selects 0 AS IDUnMisura, so these rows keep 2 price decimals at state 27.
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 5:
//if
this.state = 8;
if (_vendetcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_vendetcursor.Close();
// no fixed menus: fall back to the ordinary sale rows
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat,Vendite_Det.IDIva as IDIva, Vendite_Det.ScontoV AS ScontoV, Vendite_Det.ScontoP AS ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
// This query joins Listino, which supplies the real IDUnMisura and the category description.
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 8:
//if
this.state = 11;
// Neither detail table has rows: both open cursors are closed and False is reported.
if (_vendetcursor.getRowCount()==0) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_vendetcursor.Close();
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 11:
this.state = 12;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 12:
//if
this.state = 15;
// A sale with no payment rows is refused here, after all three cursors have been opened, so all
// three are closed.
if (_venpagcursor.getRowCount()==0) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
_ventestacursor.Close();
_vendetcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 15:
//for
this.state = 68;
this.step37 = 1;
// The bound is inclusive. State 151 tests it, 152 increments it, and setting state 152 acts as a
// continue to the next row.
this.limit37 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 151;
if (true) break;

case 151:
this.state = 68;
// With step 1 the body starts at state 17 while _i <= limit37. Otherwise state 68 follows; with 3
// rows, _i runs 0, 1, 2.
if ((step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37)) this.state = 17;
 if (true) break;

case 152:
this.state = 151;
_i = ((int)(0 + _i + step37));
 if (true) break;

case 17:
this.state = 18;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
if (true) break;

case 18:
//if
this.state = 21;
// A row with IDProdotto 0 stays fiscal without a lookup; others ask _controllafiscalitacategoria.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 21:
//if
this.state = 26;
if (!_prodottofiscale) { 
this.state = 23;
}if (true) break;

case 23:
// non-fiscal product: skip the row
this.state = 152;
 if (true) break;

case 26:
this.state = 27;
_decprod = (int) (2);
if (true) break;

case 27:
//if
this.state = 30;
// Only a positive unit-of-measure id changes the decimal count, via
// _calcoladecimaliprezzounitamisura.
if (_vendetcursor.GetLong("IDUnMisura")>0) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_vendetcursor.GetLong("IDUnMisura"));
 if (true) break;

case 30:
this.state = 31;
_qtaris = "";
if (true) break;

case 31:
//if
this.state = 36;
// A whole quantity prints without decimals (2.0 becomes "2"), while 1.5 stays "1.5".
if ((_vendetcursor.GetDouble("Qta")%1)==0) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
 if (true) break;

case 35:
this.state = 36;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 36:
this.state = 37;
// Prezzo is read as text and parsed. A non-numeric value throws here while catchState is 0, so the
// exception leaves resume.
_prz = parent._utils._round5up(ba,Double.parseDouble(_vendetcursor.GetString("Prezzo")),(int) (2));
if (true) break;

case 37:
//if
this.state = 40;
if (_decprod>2) { 
this.state = 39;
}if (true) break;

case 39:
// priced by unit of measure: print the line total with quantity 1
this.state = 40;
// For example, quantity "0.35" times price 12 gives 4.2, which passes through _round5up with 2;
// the row then prints as quantity 1 at that total.
_prz = parent._utils._round5up(ba,Double.parseDouble(_qtaris)*_prz,(int) (2));
_qtaris = "1";
 if (true) break;

case 40:
this.state = 41;
// Quantity is sent times 1000: "2" becomes 2000 and "1" becomes 1000.
_qtaris = BA.NumberToString(((double)(Double.parseDouble(_qtaris))*1000));
 if (true) break;

case 41:
//if
this.state = 44;
// Zero-price rows are dropped only when _escludiprezzozeroscontrino is the string "1".
if (_prz==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 152;
 if (true) break;

case 44:
this.state = 45;
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 45:
//if
this.state = 48;
// Descriptions longer than 30 characters keep their first 30.
if (_descpro.length()>30) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 48:
//if
this.state = 53;
// This zero-quantity skip runs after the price and description steps above.
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 152;
 if (true) break;

case 53:
this.state = 54;
// Department and VAT code are resolved per row and reused by the row's adjustment element.
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
_idiva = (long) (0);
_idiva = _vendetcursor.GetLong("IDIva");
_codiceivart = (int) (0);
_codiceivart = parent._utils._calcolacodiceivartdaid(ba,_idiva);
// unitPrice is the price times 100; for example, 4.2 becomes 420, next to quantity 1000.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem description= \""+_descpro+"\" quantity=\""+_qtaris+"\" unitPrice=\""+BA.NumberToString(_prz*100)+"\" department=\""+BA.NumberToString(_reparto)+"\" idVat = \""+BA.NumberToString(_codiceivart)+"\"></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 54:
//if
this.state = 67;
// The adjustment is emitted only for a nonzero ScontoV amount; ScontoP only decorates its
// description.
if (_vendetcursor.GetDouble("ScontoV")!=0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 57:
//if
this.state = 66;
if (_scontopdet!=0) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
if (true) break;

case 60:
//if
this.state = 65;
// A whole percentage is written as " 10%", and any other value goes through _formattaprezzo before
// the "%".
if ((_scontopdet%1)==0) { 
this.state = 62;
}else {
this.state = 64;
}if (true) break;

case 62:
this.state = 65;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
 if (true) break;

case 64:
this.state = 65;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 65:
this.state = 66;
 if (true) break;

case 66:
this.state = 67;
// amount is ScontoV times 100, rounded; for example, 1.5 becomes 150. This element ends with a
// space, not a newline.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItemAdjustment adjustmentType=\""+BA.NumberToString(3)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(parent.__c.Round(_vendetcursor.GetDouble("ScontoV")*100))+"\" department=\""+BA.NumberToString(_reparto)+"\" idVat=\""+BA.NumberToString(_codiceivart)+"\" /> ";
 if (true) break;

case 67:
this.state = 152;
if (true) break;

case 68:
this.state = 69;
_ventestacursor.setPosition((int) (0));
if (true) break;

case 69:
//if
this.state = 72;
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 71;
}if (true) break;

case 71:
this.state = 72;
// A positive header ValoreSconto adds one subtotal adjustment, for example 2.5 giving amount 250.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecSubtotalAdjustment  adjustmentType=\"3\" description=\"SCONTO :\" amount=\""+BA.NumberToString(parent.__c.Round(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2))*100))+"\" ></printRecSubtotalAdjustment>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 72:
//if
this.state = 77;
// The arrays are sized to the payment row count, or to 1 when there are none, so index 0 exists in
// the fallback branch.
if (_venpagcursor.getRowCount()!=0) { 
this.state = 74;
}else {
this.state = 76;
}if (true) break;

case 74:
this.state = 77;
_siglapag = new String[_venpagcursor.getRowCount()];
Arrays.fill(_siglapag,"");
_pagamento = new String[_venpagcursor.getRowCount()];
Arrays.fill(_pagamento,"");
_valorepag = new String[_venpagcursor.getRowCount()];
Arrays.fill(_valorepag,"");
_indicepag = new int[_venpagcursor.getRowCount()];
if (true) break;

case 76:
this.state = 77;
_siglapag = new String[(int) (1)];
Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
Arrays.fill(_pagamento,"");
_valorepag = new String[(int) (1)];
Arrays.fill(_valorepag,"");
_indicepag = new int[(int) (1)];
 if (true) break;

case 77:
this.state = 78;
// Read before the branch, but used only in the zero-payment-row branch at state 117.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
if (true) break;

case 78:
//if
this.state = 123;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 80;
}else {
this.state = 116;
}if (true) break;

case 80:
this.state = 81;
if (true) break;

case 81:
//for
this.state = 114;
this.step106 = 1;
this.limit106 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 153;
if (true) break;

case 153:
this.state = 114;
if ((step106 > 0 && _p <= limit106) || (step106 < 0 && _p >= limit106)) this.state = 83;
if (true) break;

case 154:
this.state = 153;
_p = ((int)(0 + _p + step106));
if (true) break;

case 83:
this.state = 84;
_venpagcursor.setPosition(_p);
// The raw value is summed, while _valorepag keeps the value passed through _round5up as text,
// which state 113 parses back.
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_valorepag[_p] = BA.NumberToString(parent._utils._round5up(ba,_venpagcursor.GetDouble("Valore"),(int) (2)));
if (true) break;

case 84:
//if
this.state = 113;
// A positive ParametroECR is copied into _indicepag; otherwise _indicepag gets 0. Both branches
// map TipoPagamento the same way.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 86;
}else {
this.state = 100;
}if (true) break;

case 86:
this.state = 87;
if (true) break;

case 87:
//if
this.state = 98;
// Mapping: C or AC gives CONTANTI "1", P gives BANCOMAT "2", CA gives CARTE "3", A gives ASSEGNI
// "5", and T or AT gives TICKET "4".
if ((_venpagcursor.GetString("TipoPagamento")).equals("C") || (_venpagcursor.GetString("TipoPagamento")).equals("AC")) { 
this.state = 89;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("P")) { 
this.state = 91;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("CA")) { 
this.state = 93;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("A")) { 
this.state = 95;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("T") || (_venpagcursor.GetString("TipoPagamento")).equals("AT")) { 
this.state = 97;
}if (true) break;

case 89:
this.state = 98;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = "1";
 if (true) break;

case 91:
this.state = 98;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = "2";
 if (true) break;

case 93:
this.state = 98;
_pagamento[_p] = "CARTE";
_siglapag[_p] = "3";
 if (true) break;

case 95:
this.state = 98;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = "5";
 if (true) break;

case 97:
this.state = 98;
_pagamento[_p] = "TICKET";
_siglapag[_p] = "4";
 if (true) break;

case 98:
this.state = 113;
_indicepag[_p] = _venpagcursor.GetInt("ParametroECR");
 if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
//if
this.state = 112;
// Any other TipoPagamento matches no branch, so that row keeps empty description and type strings
// and is still printed at state 113.
if ((_venpagcursor.GetString("TipoPagamento")).equals("C") || (_venpagcursor.GetString("TipoPagamento")).equals("AC")) { 
this.state = 103;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("P")) { 
this.state = 105;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("CA")) { 
this.state = 107;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("A")) { 
this.state = 109;
}else if((_venpagcursor.GetString("TipoPagamento")).equals("T") || (_venpagcursor.GetString("TipoPagamento")).equals("AT")) { 
this.state = 111;
}if (true) break;

case 103:
this.state = 112;
_siglapag[_p] = "1";
_pagamento[_p] = "CONTANTI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 105:
this.state = 112;
_siglapag[_p] = "2";
_pagamento[_p] = "BANCOMAT";
_indicepag[_p] = (int) (0);
 if (true) break;

case 107:
this.state = 112;
_siglapag[_p] = "3";
_pagamento[_p] = "CARTE";
_indicepag[_p] = (int) (0);
 if (true) break;

case 109:
this.state = 112;
_siglapag[_p] = "5";
_pagamento[_p] = "ASSEGNI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 111:
this.state = 112;
_siglapag[_p] = "4";
_pagamento[_p] = "TICKET";
_indicepag[_p] = (int) (0);
 if (true) break;

case 112:
this.state = 113;
 if (true) break;

case 113:
this.state = 154;
// One printRecTotal per payment row; payment is the rounded value times 100, so "12.5" becomes
// 1250.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[_p]+"\" payment=\""+BA.NumberToString(Double.parseDouble(_valorepag[_p])*100)+"\" paymentType=\""+_siglapag[_p]+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 114:
this.state = 123;
if (true) break;

case 116:
this.state = 117;
if (true) break;

case 117:
//if
this.state = 122;
// Both outcomes set paymentType "0"; they differ only in _indicepag, which is either the tender
// count or 0.
if (_tndrcnt>0) { 
this.state = 119;
}else {
this.state = 121;
}if (true) break;

case 119:
this.state = 122;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = _tndrcnt;
 if (true) break;

case 121:
this.state = 122;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = (int) (0);
 if (true) break;

case 122:
this.state = 123;
_pagamento[(int) (0)] = "CONTANTI";
// This single total uses _totalepag, which the payment loop did not touch in this branch.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_totalepag*100)+"\" paymentType=\""+_siglapag[(int) (0)]+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 123:
this.state = 124;
// Two tabs precede the closing root tag, unlike the single tab before the other elements.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endFiscalReceiptCut></endFiscalReceiptCut>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_success = parent.__c.False;
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4194380058",_scontrino,0);
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 124:
//if
this.state = 129;
// The timeout has a floor of 15000, which is written back into parent._main._ritardocassa, so
// later calls see the raised value.
if (parent._main._ritardocassa<15000) { 
this.state = 126;
}if (true) break;

case 126:
this.state = 129;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 129:
this.state = 130;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until the job raises jobdone; state 155 takes the finished job from result[0].
parent.__c.WaitFor("jobdone", ba, this, _jcustom);
this.state = 155;
return;
case 155:
this.state = 130;
_jcustom = (httpjob) result[0];
if (true) break;

case 130:
//if
this.state = 150;
// A failed HTTP job goes to state 149, which logs the job's error message and the service's last
// error.
if (_jcustom._success) { 
this.state = 132;
}else {
this.state = 149;
}if (true) break;

case 132:
this.state = 133;
_success = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4194380076",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 133:
//if
this.state = 136;
// An empty reply reports False and returns without reaching state 150, even though _success was
// just set True.
if ((_xml).equals("")) { 
this.state = 135;
}if (true) break;

case 135:
this.state = 136;
_jcustom._release();
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 136:
//Try
this.state = 147;
// From here until state 147, any exception jumps to state 146. That state logs the exception, sets
// _success False and continues to the common ending.
this.catchState = 146;
// The try region covers states 138 to 144; state 147 clears catchState again.
this.state = 138;
if (true) break;

case 138:
this.state = 139;
this.catchState = 146;
// Any exception while parsing or reading the response map and its Attributes map jumps to state
// 146.
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
if (true) break;

case 139:
//if
this.state = 144;
// Only the exact string "true" in the success attribute counts as a printed receipt; _status is
// only read.
if ((_successscontr).equals("true")) { 
this.state = 141;
}else {
this.state = 143;
}if (true) break;

case 141:
this.state = 144;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_success = parent.__c.True;
 if (true) break;

case 143:
this.state = 144;
_success = parent.__c.False;
 if (true) break;

case 144:
this.state = 147;
 if (true) break;

case 146:
this.state = 147;
this.catchState = 0;
// The last exception is logged, and flow continues to state 150 so that the callback still runs.
parent.__c.LogImpl("4194380102",BA.ObjectToString(parent.__c.LastException(ba)),0);
_success = parent.__c.False;
 if (true) break;

case 147:
this.state = 150;
this.catchState = 0;
 if (true) break;

case 149:
this.state = 150;
_success = parent.__c.False;
parent.__c.LogImpl("4194380106",BA.ObjectToString(_jcustom._success),0);
parent.__c.LogImpl("4194380107",_jcustom._errormessage,0);
parent.__c.LogImpl("4194380108",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 150:
// Common end: releases the job, closes all three cursors, and reports _success to the callback.
this.state = -1;
_jcustom._release();
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"CustomWebService_StampaScontrinoDaVendita_completed",(Object)(_success));
if (true) break;

}
        }
        catch (Exception e) {
            // Outside a try region, catchState is 0, so the exception propagates; inside one, the
            // loop continues at the catch state.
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
/**
 * Resumable-sub holder declared with its constructor and fields only. Like the class above, it
 * keeps its parent, _numdoc and per-step locals, including cursors, an httpjob and an xml2map
 * parser.
 */
public static class ResumableSub_CustomWebService_StampaScontrinoCortesia extends BA.ResumableSub {

    public ResumableSub_CustomWebService_StampaScontrinoCortesia(com.ZenvoNor.Mate.protocollo_customwebservice parent,long _numdoc) {
        this.parent = parent;
        this._numdoc = _numdoc;
    }
    com.ZenvoNor.Mate.protocollo_customwebservice parent;
    long _numdoc;
    Map _receiptkey = null;
    String _scontrino = "";
    int _justification = 0;
    int _numcol = 0;
    String _progress = "";
    String _datadoc = "";
    String _oradoc = "";
    long _idintfisc = 0L;
    SQL.CursorWrapper _tescursor = null;
    SQL.CursorWrapper _emecursor = null;
    String _qry = "";
    String _codiceintestatario = "";
    String _ragionesociale = "";
    String _indirizzo = "";
    String _citta = "";
    String _telefono = "";
    String[] _arr_codiceintestatario = null;
    String[] _arr_ragionesociale = null;
    String[] _arr_indirizzo = null;
    String[] _arr_citta = null;
    int _r = 0;
    SQL.CursorWrapper _detcursor = null;
    int _i = 0;
    String _descitem = "";
    int _decprod = 0;
    double _qtaitem = 0;
    String[] _arrayprod = null;
    int _p = 0;
    httpjob _jcustom = null;
    boolean _succreq = false;
    String _xml = "";
    xml2map _xmlp = null;
    Map _mymap = null;
    /**
     * Six step and limit pairs, one for each loop in this sub's state machine.
     */
    int step47;
    int limit47;
    int step50;
    int limit50;
    int step53;
    int limit53;
    int step56;
    int limit56;
    int step68;
    int limit68;
    int step78;
    int limit78;
}
}
