package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/*
 * Cancels a fiscal receipt on the Epson FP-Mate printer: reads the sale from the database,
 * builds the XML request, posts it to the printer and handles the reply.
 */
public static class ResumableSub_EpsonFpMate_AnnullaScontrino extends BA.ResumableSub {
public ResumableSub_EpsonFpMate_AnnullaScontrino(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,Object _tag,long _numdoc) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
}
int limitPag;
int limitEcr;
int limitDet;
int stepPag;
int stepEcr;
int stepDet;
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
Object _tag;
long _numdoc;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
Object[] _tags = null;
String _prog = "";
String _chiusu = "";
String _datadoc = "";
String _datadoc2 = "";
Object[] _chiave = null;
anywheresoftware.b4a.objects.collections.List _listprod = null;
anywheresoftware.b4a.objects.collections.List _listpag = null;
anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
String[] _datatemp = null;
String _anno = "";
String _strannullamento = "";
String _scontrino = "";
int _justification = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
double _sconto = 0;
double _totalevendita = 0;
double _totalevenditanetta = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vendetcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
int _i = 0;
boolean _prodottofiscale = false;
String _qtaris = "";
double _prz = 0;
String _descpro = "";
int _reparto = 0;
double _scontov = 0;
double _scontop = 0;
double _resoscontov = 0;
String _strscontop = "";
String[] _siglapag = null;
String[] _pagamento = null;
String[] _valorepag = null;
int[] _indicepag = null;
int _tndrcnt = 0;
double _totalepag = 0;
int _p = 0;
double _valoreriga = 0;
int _h = 0;
com.ZenvoNor.Mate.httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
com.ZenvoNor.Mate.xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _envelope = null;
anywheresoftware.b4a.objects.collections.Map _body = null;
anywheresoftware.b4a.objects.collections.Map _response = null;
anywheresoftware.b4a.objects.collections.Map _addinfo = null;
String _numscontrino = "";
String _fiscalreceiptamount = "";
String _fiscalreceiptdate = "";
String _fiscalreceipttime = "";
String _zrepnumber = "";
anywheresoftware.b4a.objects.collections.Map _attributes = null;
String _success = "";
String _stato = "";
String _code = "";
String _str = "";
com.ZenvoNor.Mate.printreceipt _prtrec = null;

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
// _tag must be an Object[] with at least three entries: progressive, closure number, and a
// slash-separated date. _datadoc2 keeps the date in its original slash form for the save key.
_tags = (Object[])(_tag);
_prog = BA.ObjectToString(_tags[(int) (0)]);
_chiusu = BA.ObjectToString(_tags[(int) (1)]);
_datadoc = BA.ObjectToString(_tags[(int) (2)]);
_datadoc2 = BA.ObjectToString(_tags[(int) (2)]);
// The five-slot save key holds Logotipo, progressive, original date, year code and document
// number, in that order. It is filled only when the header row exists.
_chiave = new Object[(int) (5)];
{
int d0 = _chiave.length;
for (int i0 = 0;i0 < d0;i0++) {
_chiave[i0] = new Object();
}
}
;
_listprod = new anywheresoftware.b4a.objects.collections.List();
_listprod.Initialize();
_listpag = new anywheresoftware.b4a.objects.collections.List();
_listpag.Initialize();
_mapvenddet = new anywheresoftware.b4a.objects.collections.Map();
_mapvendpag = new anywheresoftware.b4a.objects.collections.Map();
// Closure and progressive are passed through _riempistringasx with width 4 and fill "0" before
// going into the cancellation message.
_chiusu = parent._utils._riempistringasx(ba,_chiusu,(int) (4),"0");
_prog = parent._utils._riempistringasx(ba,_prog,(int) (4),"0");
// The date must split on "/" into at least three parts, and the first part must have four or more
// characters. Otherwise indexing or substring throws. A date in yyyy/MM/dd form becomes dd-MM-yyyy
// for the message, and _anno is the last two digits of the year.
_datatemp = parent.__c.Regex.Split("/",_datadoc);
_datadoc = _datatemp[(int) (2)]+"-"+_datatemp[(int) (1)]+"-"+_datatemp[(int) (0)];
_anno = _datatemp[(int) (0)].substring((int) (2),(int) (4));
_strannullamento = "ANNULLAMENTO N."+_chiusu+"-"+_prog+" del "+_datadoc;
_scontrino = "";
_scontrino = "<?xml version=\""+"1.0"+"\" encoding=\""+"UTF-8"+"\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\""+"http://schemas.xmlsoap.org/soap/envelope/"+"\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"4\" message=\""+_strannullamento+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
// Every printed line uses the same justification value of 1.
_justification = (int) (1);
_qry = "";
_qry = _qry+"SELECT * FROM Vendite_Testa";
_qry = _qry+" WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 1:
//if
this.state = 6;
// With no header row for _numdoc, the sub shows a toast and stops before any XML is sent.
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
if (true) return ;
 if (true) break;

case 5:
this.state = 6;
_ventestacursor.setPosition((int) (0));
_chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
_chiave[(int) (1)] = (Object)(_prog);
_chiave[(int) (2)] = (Object)(_datadoc2);
// two-digit year code
_chiave[(int) (3)] = (Object)(_anno);
_chiave[(int) (4)] = (Object)(_numdoc);
 if (true) break;

case 6:
this.state = 7;
_sconto = 0;
_totalevendita = 0;
_totalevenditanetta = 0;
if (true) break;

case 7:
//if
this.state = 12;
// With a header discount, _totalevendita is the gross figure and _totalevenditanetta is TotaleV.
// For example, TotaleV 18.00 with ValoreSconto 2.00 gives 20.00 gross.
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_sconto = _ventestacursor.GetDouble("ValoreSconto");
_totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
_totalevenditanetta = _ventestacursor.GetDouble("TotaleV");
 if (true) break;

case 11:
this.state = 12;
_sconto = 0;
_totalevendita = 0;
 if (true) break;

case 12:
this.state = 13;
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_qry = _qry+"SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat,";
_qry = _qry+"Vendite_Det_MenuFissi.IDIva, Vendite_Det_MenuFissi.TipoRiga, Vendite_Det_MenuFissi.DetVarIng, Vendite_Det_MenuFissi.DetPers, Vendite_Det_MenuFissi.ScontoV, Vendite_Det_MenuFissi.ScontoP";
_qry = _qry+" FROM Vendite_Det_MenuFissi ";
_qry = _qry+" LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0";
_qry = _qry+" WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 13:
//if
this.state = 16;
// Detail rows are looked for first in Vendite_Det_MenuFissi. Only if that table has none for the
// document does the query fall back to Vendite_Det.
if (_vendetcursor.getRowCount()==0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat,";
_qry = _qry+"Vendite_Det.IDIva, Vendite_Det.TipoRiga, Vendite_Det.DetVarIng, Vendite_Det.DetPers, Vendite_Det.ScontoV, Vendite_Det.ScontoP";
_qry = _qry+" FROM Vendite_Det ";
_qry = _qry+" LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto";
_qry = _qry+" LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0";
_qry = _qry+" WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 16:
//if
this.state = 19;
// Stops with a toast when neither detail table has rows for the document.
if (_vendetcursor.getRowCount()==0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_vendetcursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
if (true) return ;
 if (true) break;

case 19:
this.state = 20;
_qry = "";
_qry = _qry+"SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento";
_qry = _qry+" FROM Vendite_Pagamenti";
_qry = _qry+" LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab";
_qry = _qry+" WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 20:
//if
this.state = 23;
// Stops with a toast when the sale has no payment rows, so every later step runs with at least one
// payment row.
if (_venpagcursor.getRowCount()==0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
if (true) return ;
 if (true) break;

case 23:
//for
this.state = 64;
this.stepDet = 1;
// The loop runs from 0 to row count minus 1 inclusive. State 153 tests the bound and state 154
// advances _i. The skip branches jump straight to 154.
this.limitDet = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 153;
if (true) break;

case 25:
this.state = 26;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
if (true) break;

case 26:
//if
this.state = 29;
// Rows with IDProdotto 0 stay fiscal without a category check. Non-fiscal rows are not printed and
// not added to _listprod.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 29:
//if
this.state = 34;
if (_prodottofiscale==parent.__c.False) { 
this.state = 31;
}if (true) break;

case 31:
// non-fiscal product: skip to the next row
this.state = 34;
this.state = 154;
if (true) break;

case 34:
this.state = 35;
_qtaris = "";
if (true) break;

case 35:
//if
this.state = 40;
// Whole quantities print without decimals, so 2.0 becomes "2". Fractional ones keep their
// decimals, as in 1.5.
if (_vendetcursor.GetDouble("Qta")%1==0) { 
this.state = 37;
}else {
this.state = 39;
}if (true) break;

case 37:
this.state = 40;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
 if (true) break;

case 39:
this.state = 40;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
 if (true) break;

case 40:
this.state = 41;
// Prezzo is read as text and parsed, so a null or non-numeric value throws here. The result is
// rounded to 2 decimals.
_prz = parent._utils._round5up(ba,(double)(Double.parseDouble(_vendetcursor.GetString("Prezzo"))),(int) (2));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 41:
//if
this.state = 44;
// Descriptions longer than 30 characters are cut to their first 30.
if (_descpro.length()>30) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 44:
//if
this.state = 49;
// This check comes after the description is built but before anything is appended. A zero-quantity
// row therefore leaves no XML line and no _listprod entry.
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 46;
}if (true) break;

case 46:
// zero quantity: skip to the next row
this.state = 49;
this.state = 154;
if (true) break;

case 49:
this.state = 50;
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
_scontov = _vendetcursor.GetDouble("ScontoV");
_scontop = _vendetcursor.GetDouble("ScontoP");
// The item line is appended, and the row is recorded in _listprod, before its own discount is
// considered. The adjustment therefore always follows its item.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \""+_descpro+"\" quantity=\""+_qtaris+"\" unitPrice=\""+BA.NumberToString(_prz)+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_mapvenddet.Initialize();
_mapvenddet.Put((Object)("IDProdotto"),(Object)(_vendetcursor.GetLong("IDProdotto")));
_mapvenddet.Put((Object)("Descrizione"),(Object)(_descpro));
_mapvenddet.Put((Object)("Qta"),(Object)(_qtaris));
_mapvenddet.Put((Object)("Prezzo"),(Object)(_prz));
_mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
_mapvenddet.Put((Object)("IDIva"),(Object)(_vendetcursor.GetString("IDIva")));
_mapvenddet.Put((Object)("TipoRiga"),(Object)(_vendetcursor.GetString("TipoRiga")));
_mapvenddet.Put((Object)("DetVarIng"),(Object)(_vendetcursor.GetString("DetVarIng")));
_mapvenddet.Put((Object)("DetPers"),(Object)(_vendetcursor.GetString("DetPers")));
_mapvenddet.Put((Object)("ScontoP"),(Object)(_vendetcursor.GetString("ScontoP")));
_mapvenddet.Put((Object)("ScontoV"),(Object)(_vendetcursor.GetString("ScontoV")));
_listprod.Add(_mapvenddet.getObject());
_resoscontov = 0;
if (true) break;

case 50:
//if
this.state = 63;
// A row-level adjustment is written only when ScontoV is nonzero. ScontoP only adds a percentage
// label to its description.
if (_scontov!=0) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
_resoscontov = parent._utils._round5up(ba,_scontov,(int) (2));
_strscontop = "";
if (true) break;

case 53:
//if
this.state = 62;
if (_scontop!=0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
if (true) break;

case 56:
//if
this.state = 61;
// A whole percentage prints rounded, so 10.0 becomes " 10%". A fractional one goes through
// _formattaprezzo.
if (_scontop%1==0) { 
this.state = 58;
}else {
this.state = 60;
}if (true) break;

case 58:
this.state = 61;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontop))+"%";
 if (true) break;

case 60:
this.state = 61;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontop))+"%";
 if (true) break;

case 61:
this.state = 62;
if (true) break;

case 62:
this.state = 63;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,_resoscontov,(int) (2)))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 63:
this.state = 154;
if (true) break;

case 64:
this.state = 65;
// The header cursor is repositioned to row 0 to read its discount again. Any header discount
// becomes one subtotal adjustment after all items, and _sconto is replaced by the rounded value
// passed to the save.
_ventestacursor.setPosition((int) (0));
_sconto = 0;
if (true) break;

case 65:
//if
this.state = 68;
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_sconto = parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\"2\" description=\"SCONTO :\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,_ventestacursor.GetDouble("ValoreSconto"),(int) (2)))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 68:
//if
this.state = 73;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 70;
}else {
this.state = 72;
}if (true) break;

case 70:
this.state = 73;
// The four payment arrays are parallel and indexed by payment row. A type outside the handled
// codes leaves description and sign as "".
_siglapag = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new String[_venpagcursor.getRowCount()];
java.util.Arrays.fill(_valorepag,"");
_indicepag = new int[_venpagcursor.getRowCount()];
 if (true) break;

case 72:
this.state = 73;
_siglapag = new String[(int) (1)];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new String[(int) (1)];
java.util.Arrays.fill(_valorepag,"");
_indicepag = new int[(int) (1)];
 if (true) break;

case 73:
this.state = 74;
// The cash tender from _ottienitendercontanti is used only in the branch with no payment rows.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
if (true) break;

case 74:
//if
this.state = 119;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 76;
}else {
this.state = 112;
}if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
//for
this.state = 110;
this.stepPag = 1;
this.limitPag = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 155;
if (true) break;

case 79:
this.state = 80;
_venpagcursor.setPosition(_p);
// _totalepag adds the unrounded row values and is rounded only when saved. Each printed payment
// amount is rounded per row.
_valoreriga = _venpagcursor.GetDouble("Valore");
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
_mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
_mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
_mapvendpag.Put((Object)("Valore"),(Object)(_valoreriga));
_listpag.Add(_mapvendpag.getObject());
_totalepag = _totalepag+_valoreriga;
_valorepag[_p] = BA.NumberToString(parent._utils._round5up(ba,_valoreriga,(int) (2)));
if (true) break;

case 80:
//if
this.state = 109;
// A positive ParametroECR is used as the printer index for any type. Without one, cash and cheques
// get index 0 and the other handled types get index 1.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 82;
}else {
this.state = 96;
}if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
//if
this.state = 94;
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 85;
}else if(_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 87;
}else if(_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 89;
}else if(_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 91;
}else if(_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 93;
}if (true) break;

case 85:
this.state = 94;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = "0";
 if (true) break;

case 87:
this.state = 94;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = "2";
 if (true) break;

case 89:
this.state = 94;
_pagamento[_p] = "CARTE";
_siglapag[_p] = "2";
 if (true) break;

case 91:
this.state = 94;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = "1";
 if (true) break;

case 93:
this.state = 94;
_pagamento[_p] = "TICKET";
_siglapag[_p] = "3";
 if (true) break;

case 94:
this.state = 109;
// This index is set even when TipoPagamento matches none of the codes above.
_indicepag[_p] = _venpagcursor.GetInt("ParametroECR");
 if (true) break;

case 96:
this.state = 97;
if (true) break;

case 97:
//if
this.state = 108;
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 99;
}else if(_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 101;
}else if(_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 103;
}else if(_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 105;
}else if(_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 107;
}if (true) break;

case 99:
this.state = 108;
_siglapag[_p] = "0";
_pagamento[_p] = "CONTANTI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 101:
this.state = 108;
_siglapag[_p] = "2";
_pagamento[_p] = "BANCOMAT";
_indicepag[_p] = (int) (1);
 if (true) break;

case 103:
this.state = 108;
_siglapag[_p] = "2";
_pagamento[_p] = "CARTE";
_indicepag[_p] = (int) (1);
 if (true) break;

case 105:
this.state = 108;
_siglapag[_p] = "1";
_pagamento[_p] = "ASSEGNI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 107:
this.state = 108;
_siglapag[_p] = "3";
_pagamento[_p] = "TICKET";
_indicepag[_p] = (int) (1);
 if (true) break;

case 108:
this.state = 109;
;
 if (true) break;

case 109:
this.state = 156;
;
 if (true) break;

case 110:
this.state = 119;
;
 if (true) break;

case 112:
this.state = 113;
if (true) break;

case 113:
//if
this.state = 118;
if (_tndrcnt>0) { 
this.state = 115;
}else {
this.state = 117;
}if (true) break;

case 115:
this.state = 118;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = _tndrcnt;
 if (true) break;

case 117:
this.state = 118;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = (int) (0);
 if (true) break;

case 118:
this.state = 119;
;
_pagamento[(int) (0)] = "CONTANTI";
_mapvendpag.Initialize();
_mapvendpag.Put((Object)("Descrizione"),(Object)("CONTANTI"));
_mapvendpag.Put((Object)("Tipo"),(Object)("C"));
_mapvendpag.Put((Object)("ID"),(Object)("0"));
_mapvendpag.Put((Object)("Valore"),(Object)(0));
_listpag.Add(_mapvendpag.getObject());
 if (true) break;

case 119:
//if
this.state = 128;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 121;
}else {
this.state = 127;
}if (true) break;

case 121:
this.state = 122;
if (true) break;

case 122:
//for
this.state = 125;
this.stepEcr = 1;
this.limitEcr = (int) (_venpagcursor.getRowCount()-1);
_h = (int) (0) ;
this.state = 157;
if (true) break;

case 124:
this.state = 158;
// One printRecTotal is written per payment row, in query order.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[_h]+"\" payment=\""+_valorepag[_h]+"\" paymentType=\""+_siglapag[_h]+"\" index=\""+BA.NumberToString(_indicepag[_h])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 125:
this.state = 128;
;
 if (true) break;

case 127:
this.state = 128;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_totalepag)+"\" paymentType=\""+_siglapag[(int) (0)]+"\" index=\""+BA.NumberToString(_indicepag[(int) (0)])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
 if (true) break;

case 128:
this.state = 129;
;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new com.ZenvoNor.Mate.httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4196870474",_scontrino,(int) (0));
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
// The content type is set on the request before WaitFor yields.
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 129:
//if
this.state = 134;
// The printer timeout is at least 15000 ms. A lower main._ritardocassa, such as 8000, is raised to
// 15000 in the shared field itself, so later calls see the raised value too.
if (parent._main._ritardocassa<15000) { 
this.state = 131;
}if (true) break;

case 131:
this.state = 134;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 134:
this.state = 135;
;
_jfpmate._getrequest().setTimeout((long) (parent._main._ritardocassa));
// Yields until the job raises jobdone. When it does, resume is called again in state 159 with the
// finished job in result[0].
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
this.state = 159;
return;
case 159:
this.state = 135;
_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
;
_succreq = parent.__c.False;
if (true) break;

case 135:
//if
this.state = 152;
if (_jfpmate._success) { 
this.state = 137;
}else {
this.state = 151;
}if (true) break;

case 137:
this.state = 138;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jfpmate._getstring();
parent.__c.LogImpl("4196870490",_xml,(int) (0));
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

// If parsing the reply fails, the exception is logged and the steps below run against the empty
// map created before the try.
case 138:
//try
this.state = 143;
this.catchState = 142;
this.state = 140;
if (true) break;

case 140:
this.state = 143;
this.catchState = 142;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 142:
this.state = 143;
this.catchState = 0;
parent.__c.LogImpl("4196870498",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
 if (true) break;

case 143:
this.state = 144;
this.catchState = 0;
;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new anywheresoftware.b4a.objects.collections.Map();
_addinfo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
// The save key takes the printer's receipt number and Z report number from addInfo.
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4196870524",_success,(int) (0));
parent.__c.LogImpl("4196870525",_stato,(int) (0));
// This is set true once the reply fields are read. A rejection below sets it back to false.
_succreq = parent.__c.True;
 if (true) break;

case 144:
//if
this.state = 149;
// Only the exact string "false" counts as a printer rejection. Any other value, including a
// missing attribute, leads to saving the cancellation locally.
if (_success.equals("false")) { 
this.state = 146;
}else {
this.state = 148;
}if (true) break;

case 146:
this.state = 149;
_succreq = parent.__c.False;
_str = _code+" - "+_stato;
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
 if (true) break;

case 148:
this.state = 149;
_prtrec = new com.ZenvoNor.Mate.printreceipt();
_prtrec._initialize(ba,parent._mcallback,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),(double) (0));
// The cancellation is saved locally as "ADC", using the rows and payments collected above, the
// rounded payment total and the header discount.
_prtrec._salvavenditadavenditainlocale("ADC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba,_totalepag,(int) (2)),_listpag,_sconto);
 if (true) break;

case 149:
this.state = 152;
;
 if (true) break;

case 151:
this.state = 152;
_succreq = parent.__c.False;
parent.__c.LogImpl("4196870543",BA.ObjectToString(_jfpmate._success),(int) (0));
parent.__c.LogImpl("4196870544",_jfpmate._errormessage,(int) (0));
parent.__c.LogImpl("4196870545",parent._httputils2service._lasterrormessage,(int) (0));
 if (true) break;

case 152:
this.state = -1;
;
// This is the only path that raises EpsonFpMate_AnnullaScontrino_completed. It carries _succreq,
// which is false after an HTTP failure or a printer rejection. The early returns on missing data
// end the sub without raising it.
_jfpmate._release();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"EpsonFpMate_AnnullaScontrino_completed",(Object)(_succreq));
if (true) break;

case 153:
//for
this.state = 64;
if ((this.stepDet > 0 && _i <= this.limitDet) || (this.stepDet < 0 && _i >= this.limitDet)) this.state = 25;
if (true) break;

case 154:
this.state = 153;
_i = ((int)(0 + _i + this.stepDet)) ;
if (true) break;

case 155:
//for
this.state = 110;
if ((this.stepPag > 0 && _p <= this.limitPag) || (this.stepPag < 0 && _p >= this.limitPag)) this.state = 79;
if (true) break;

case 156:
this.state = 155;
_p = ((int)(0 + _p + this.stepPag)) ;
if (true) break;

case 157:
//for
this.state = 125;
if ((this.stepEcr > 0 && _h <= this.limitEcr) || (this.stepEcr < 0 && _h >= this.limitEcr)) this.state = 124;
if (true) break;

case 158:
this.state = 157;
_h = ((int)(0 + _h + this.stepEcr)) ;
if (true) break;
}
        }
        catch (Exception e0) {
            // A catchState of 0 means no try block is active, so the exception propagates.
            // Otherwise the loop jumps to the catch state and records the exception so
            // LastException can read it.
            if (catchState == 0)
                throw e0;
            else {
                state = catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
}
