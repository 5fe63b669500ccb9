package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Resumable sub that builds a non-fiscal XML receipt for document _numdoc and posts it to the
 * printer at parent._ipmisuratore. It waits for the reply and reports the outcome through
 * parent._mcallback. Each case sets the next state before breaking, and state -1 ends the sub.
 */
public static class ResumableSub_CustomWebService_StampaCorrispettivoNonRiscosso extends BA.ResumableSub {
com.ZenvoNor.Mate.protocollo_customwebservice parent;
long _numdoc;
int limit57;
int step57;
int limit62;
int step62;
int limit67;
int step67;
int limit72;
int step72;
int limit77;
int step77;
int limit88;
int step88;
int limit103;
int step103;
int limit137;
int step137;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _aliasutente = "";
double _valoresconto = 0;
int _opermf = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _opecursor = null;
String _intestaz = "";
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
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
int _i = 0;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pagcursor = null;
String _rowpag = "";
httpjob _jcustom = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_scontrino = "";
_justification = (int) (1);
// number of characters per printed line
_numcol = (int) (44);
_clicursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
_datacons = "";
_aliasutente = "";
_valoresconto = 0;
_opermf = (int) (1);
_opecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// With no matching operator row, _aliasutente stays "", and the OPERATORE line is skipped at case
// 5.
_opecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias, Archivio_Utenti.NrOperatoreMF FROM Archivio_Utenti INNER JOIN Vendite_Testa ON Archivio_Utenti.ID = Vendite_Testa.IDUtente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
//if
state = 4;
if (_opecursor.getRowCount()!=0) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_opecursor.setPosition((int) (0));
_aliasutente = _opecursor.GetString("Alias");
_opermf = _opecursor.GetInt("NrOperatoreMF");
 if (true) break;

case 4:
state = 5;
_opecursor.Close();
// Every element ends with Chr(10), and every element inside printerNotFiscal starts with a Chr(9)
// tab.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"<printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<beginNotFiscal ></beginNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// The title is 18 characters, so the pad width is 44/2 + 18/2 = 31. For odd lengths the int cast
// truncates the sum.
_intestaz = "CORR. NON RISCOSSO";
// title centred on the line
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font="+"\""+BA.NumberToString(4)+"\""+" data= "+"\""+(parent._utils._riempistringasx(ba,_intestaz,(int) (_numcol/2.0+_intestaz.length()/2.0)," "))+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= \"\" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 5:
//if
state = 8;
if (_aliasutente.equals("") == false) { 
state = 7;
}if (true) break;

case 7:
state = 8;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"2\" data= "+"\""+"OPERATORE: "+_aliasutente+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 8:
state = 9;
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Vendite_Testa.DataDoc AS Data, Vendite_Testa.ValoreSconto FROM Vendite_Testa WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 9:
//if
state = 12;
// Without a header row, _valoresconto stays 0 and no delivery date line is printed.
if (_tescursor.getRowCount()!=0) { 
state = 11;
}if (true) break;

case 11:
state = 12;
_tescursor.setPosition((int) (0));
_valoresconto = _tescursor.GetDouble("ValoreSconto");
// Slashes in the document date are printed as dashes.
_datacons = _tescursor.GetString("Data").replace("/","-");
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"3\" data= "+"\""+"DATA CONSEGNA: "+_datacons+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 12:
state = 13;
_tescursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+""+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_clicursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.* FROM Anagrafica_EntitaContabili INNER JOIN Vendite_Testa ON Anagrafica_EntitaContabili.ID = Vendite_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Vendite_Testa.DeviceCliente WHERE Vendite_Testa.NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 13:
//if
state = 58;
// When the document has no matching customer row, the whole DESTINATARIO block is skipped.
if (_clicursor.getRowCount()!=0) { 
state = 15;
}if (true) break;

case 15:
state = 16;
_clicursor.setPosition((int) (0));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"2\" data= "+"\""+"DESTINATARIO:"+"\""+"  />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 16:
//if
state = 21;
// A non-empty VAT number takes precedence. Otherwise the fiscal code is printed, even if it is
// empty.
if ((_clicursor.GetString("PartitaIva")).equals("") == false) { 
state = 18;
}else {
state = 20;
}if (true) break;

case 18:
state = 21;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_clicursor.GetString("PartitaIva"));
 if (true) break;

case 20:
state = 21;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_clicursor.GetString("CodiceFiscale"));
 if (true) break;

case 21:
state = 22;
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
// Each customer field is passed to _ottienimultirigasmart with _numcol as the width. Lines that
// are blank after trimming are not printed (see the ifs inside the loops).
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,_numcol);
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,_numcol);
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome.trim(),_numcol);
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,_numcol);
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,_numcol);
if (true) break;

case 22:
//for
state = 29;
step57 = 1;
// Same loop pattern as the others: limit is length-1, so an empty array runs zero iterations.
limit57 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 136;
if (true) break;

case 136:
this.state = 29;
if ((step57 > 0 && _r <= limit57) || (step57 < 0 && _r >= limit57)) this.state = 24;
if (true) break;

case 137:
this.state = 136;
_r = ((int)(0 + _r + step57)) ;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 28;
if (_arr_ragionesociale[_r].trim().length()>0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_ragionesociale[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 28:
this.state = 137;
if (true) break;

case 29:
//for
this.state = 36;
step62 = 1;
limit62 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 138;
if (true) break;

case 138:
this.state = 36;
if ((step62 > 0 && _r <= limit62) || (step62 < 0 && _r >= limit62)) this.state = 31;
if (true) break;

case 139:
this.state = 138;
_r = ((int)(0 + _r + step62)) ;
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
//if
this.state = 35;
if (_arr_codiceintestatario[_r].trim().length()>0) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_codiceintestatario[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 35:
this.state = 139;
if (true) break;

case 36:
//for
this.state = 43;
step67 = 1;
limit67 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 140;
if (true) break;

case 140:
this.state = 43;
if ((step67 > 0 && _r <= limit67) || (step67 < 0 && _r >= limit67)) this.state = 38;
if (true) break;

case 141:
this.state = 140;
_r = ((int)(0 + _r + step67)) ;
if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
//if
this.state = 42;
if (_arr_nomecognome[_r].trim().length()>0) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_nomecognome[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 42:
this.state = 141;
if (true) break;

case 43:
//for
this.state = 50;
step72 = 1;
limit72 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 142;
if (true) break;

case 142:
this.state = 50;
if ((step72 > 0 && _r <= limit72) || (step72 < 0 && _r >= limit72)) this.state = 45;
if (true) break;

case 143:
this.state = 142;
_r = ((int)(0 + _r + step72)) ;
if (true) break;

case 45:
this.state = 46;
if (true) break;

case 46:
//if
this.state = 49;
if (_arr_indirizzo[_r].trim().length()>0) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_indirizzo[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 49:
this.state = 143;
if (true) break;

case 50:
//for
this.state = 57;
step77 = 1;
limit77 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 144;
if (true) break;

case 144:
this.state = 57;
if ((step77 > 0 && _r <= limit77) || (step77 < 0 && _r >= limit77)) this.state = 52;
if (true) break;

case 145:
this.state = 144;
_r = ((int)(0 + _r + step77)) ;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
//if
this.state = 56;
if (_arr_citta[_r].trim().length()>0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_arr_citta[_r]+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 56:
this.state = 145;
 if (true) break;

case 57:
this.state = 58;
 if (true) break;

case 58:
this.state = 59;
_clicursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+""+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"2\" data= "+"\""+parent._utils._riempistringasx(ba,"EURO",_numcol," ")+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_detcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_detcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Vendite_Det.Qta, Vendite_Det.Descrizione, Vendite_Det.Prezzo, Vendite_Det.Totale, Vendite_Det.TotaleNetto, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura, Vendite_Det.Variazioni FROM Vendite_Det LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc)+" "));
if (true) break;

case 59:
//for
this.state = 99;
step88 = 1;
// With no detail rows the loop is skipped, and _totale stays 0.
limit88 = (int) (_detcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 146;
if (true) break;

case 146:
this.state = 99;
if ((step88 > 0 && _i <= limit88) || (step88 < 0 && _i >= limit88)) this.state = 61;
if (true) break;

case 147:
this.state = 146;
_i = ((int)(0 + _i + step88)) ;
if (true) break;

case 61:
this.state = 62;
_detcursor.setPosition(_i);
if (true) break;

case 62:
//if
this.state = 67;
// The exclusion needs both a price of exactly 0 and the setting string equal to "1".
if (_detcursor.GetDouble("Prezzo")==0 && (parent._main._escludiprezzozeroscontrino).equals(BA.NumberToString(1))) { 
this.state = 64;
}if (true) break;

case 64:
// zero-priced item excluded from the receipt: go to the next row
this.state = 67;
// This overrides the 67 set just above, so the row jumps straight to the loop step. It prints
// nothing and adds nothing to _totale.
this.state = 147;
if (true) break;

case 67:
this.state = 68;
_descitem = parent._utils._controllastringascontrino(ba,_detcursor.GetString("Descrizione"));
if (true) break;

case 68:
//if
this.state = 71;
// Only a negative ACCONTO row gets the translated "DETRAZIONE ACCONTO" prefix.
if ((_detcursor.GetString("Variazioni")).equals("ACCONTO") && _detcursor.GetDouble("Totale")<0) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
_descitem = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descitem;
 if (true) break;

case 71:
this.state = 72;
_decprod = (int) (0);
_qtaitem = "";
_prztotitem = "";
if (true) break;

case 72:
//if
this.state = 75;
// The quantity is rounded to 0 decimals unless the item has a unit of measure id above 0.
if (_detcursor.GetLong("IDUnMisura")>0) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_detcursor.GetLong("IDUnMisura"));
 if (true) break;

case 75:
this.state = 76;
_qtaitem = BA.NumberToString(parent._utils._round5up(ba,_detcursor.GetDouble("Qta"),_decprod));
_prztotitem = BA.NumberToString(_detcursor.GetDouble("TotaleNetto"));
// The description is wrapped to _numcol-12 = 32 columns, to leave room for the quantity and price
// columns.
_arrayprod = parent._utils._ottienimultirigasmart(ba,_descitem,(int) (_numcol-12));
if (true) break;

case 76:
//for
this.state = 85;
step103 = 1;
limit103 = (int) (_arrayprod.length-1);
_p = (int) (0) ;
this.state = 148;
if (true) break;

case 148:
this.state = 85;
if ((step103 > 0 && _p <= limit103) || (step103 < 0 && _p >= limit103)) this.state = 78;
if (true) break;

case 149:
this.state = 148;
_p = ((int)(0 + _p + step103)) ;
if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
//if
this.state = 84;
if (_p==0) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
// first line: quantity, description and price
this.state = 84;
// The line is 5 quantity columns plus 32 description columns plus 7 price columns, 44 in total.
// The price is TotaleNetto rounded to 2 decimals.
_arrayprod[_p] = parent._utils._riempistringasx(ba,_qtaitem+" ",(int) (5)," ")+parent._utils._riempistringa(ba,_arrayprod[_p],(int) (_numcol-12)," ")+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,Double.parseDouble(_prztotitem),(int) (2)))),(int) (7)," ");
 if (true) break;

case 83:
this.state = 84;
// Continuation lines are indented 5 spaces so they sit under the description column.
_arrayprod[_p] = "     "+_arrayprod[_p];
 if (true) break;

case 84:
this.state = 149;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+_arrayprod[_p]+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 85:
//if
this.state = 98;
// A discount line is printed only when ScontoV is non-zero. The percentage is shown only when
// ScontoP rounds to a non-zero value.
if (_detcursor.GetDouble("ScontoV")!=0) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_detcursor.GetDouble("ScontoP"),(int) (2));
if (true) break;

case 88:
//if
this.state = 97;
if (_scontopdet!=0) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
if (true) break;

case 91:
//if
this.state = 96;
// For example, 10.0 prints as " 10%", while 12.5 goes through _formattaprezzo.
if (_scontopdet%1==0) { 
this.state = 93;
}else {
this.state = 95;
}if (true) break;

case 93:
// whole-number percentage
this.state = 96;
_strscontop = " "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontopdet))+"%";
 if (true) break;

case 95:
this.state = 96;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 96:
this.state = 97;
 if (true) break;

case 97:
this.state = 98;
// "   SCONTO : " is 12 characters. With " 10%", the amount pad width is 44-(4+13) = 27, for 43
// columns in all. ScontoV is shown negated.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+"   SCONTO : "+_strscontop+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,(0-_detcursor.GetDouble("ScontoV")),(int) (2)))),(int) (_numcol-(_strscontop.length()+13))," ")+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 98:
this.state = 147;
// Each printed row adds TotaleNetto minus ScontoV. For example, TotaleNetto 10.00 with ScontoV
// 1.00 adds 9.00.
_totale = _totale+Double.parseDouble(_prztotitem)-_detcursor.GetDouble("ScontoV");
 if (true) break;

case 99:
this.state = 100;
_detcursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+""+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 100:
//if
this.state = 103;
// The gross and discount lines appear only when the header discount is positive. "TOTALE LORDO"
// takes 12 columns plus 32 of padding, and "SCONTO EURO" takes 11 plus 33, both 44 in total.
if (_valoresconto>0) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 103;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+"TOTALE LORDO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-12)," ")+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+"SCONTO EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_valoresconto,(int) (2)))),(int) (_numcol-11)," ")+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+""+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// The header discount is taken off only after the gross total has been printed. The printed "TOT.
// EURO" and "NON RISCOSSO" amounts are therefore net of it.
_totale = _totale-_valoresconto;
 if (true) break;

case 103:
this.state = 104;
// "TOT. EURO" is 9 characters, so the amount is padded to 35 columns.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"3\" data= "+"\""+"TOT. EURO"+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-9)," ")+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_pagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 104:
//if
this.state = 113;
// Each payment row prints its description with the value padded to fill the rest of the 44
// columns.
if (_pagcursor.getRowCount()>0) { 
this.state = 106;
}else {
this.state = 112;
}
if (true) break;

case 106:
this.state = 107;
if (true) break;

case 107:
//for
this.state = 110;
step137 = 1;
limit137 = (int) (_pagcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 150;
if (true) break;

case 150:
this.state = 110;
if ((step137 > 0 && _i <= limit137) || (step137 < 0 && _i >= limit137)) this.state = 109;
if (true) break;

case 151:
this.state = 150;
_i = ((int)(0 + _i + step137)) ;
if (true) break;

case 109:
this.state = 151;
_pagcursor.setPosition(_i);
_rowpag = "";
_rowpag = _pagcursor.GetString("Descrizione");
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_pagcursor.GetDouble("Valore"),(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_rowpag+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 110:
this.state = 113;
if (true) break;

case 112:
// no payment rows: the whole total is printed as not collected
this.state = 113;
// "NON RISCOSSO" is 12 characters, so the amount is padded to 32 columns.
_rowpag = "NON RISCOSSO";
_rowpag = _rowpag+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2)))),(int) (_numcol-_rowpag.length())," ");
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal font=\"1\" data= "+"\""+_rowpag+"\""+"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 113:
this.state = 114;
_pagcursor.Close();
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<printNormal  font=\"1\" data= "+"\""+""+"\""+" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// This repeats the rounded total as a displayText element, separate from the printed lines.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<displayText data=\"TOT. EURO "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totale,(int) (2))))+"\""+" ></displayText>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr((int) (9))+"<endNotFiscal  ></endNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"</printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_jcustom = new com.ZenvoNor.Mate.httpjob();
_jcustom._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4194904347",_scontrino,0);
// A copy of each receipt goes to ULTIMO_SCONTRINO.txt in the default external folder. Every call
// overwrites the previous copy.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
// The same value, parent._matricolart, is used as both user name and password for the printer
// request.
_jcustom._username = parent._matricolart;
_jcustom._password = parent._matricolart;
// Content type and timeout are set on the request that _poststring builds, so they must come after
// this call.
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
if (true) break;

case 114:
//if
this.state = 119;
// The request timeout is never below 15000 ms. A raised value is written back into
// parent._main._ritardocassa, so it also applies to later calls.
if (parent._main._ritardocassa<15000) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 119;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 119:
this.state = 120;
_jcustom._getrequest().setTimeout(parent._main._ritardocassa);
// Execution returns here and resumes in case 152 when "jobdone" fires for _jcustom. result[0] is
// the finished job.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jcustom);
this.state = 152;
return;
case 152:
this.state = 120;
_jcustom = (com.ZenvoNor.Mate.httpjob) result[0];
_succreq = false;
if (true) break;

case 120:
//if
this.state = 135;
// _succreq is True after any HTTP success and turns False only when the reply's "success" value
// equals the exact string "False". A reply that fails to parse is only logged, and _succreq stays
// True.
if (_jcustom._success) { 
this.state = 122;
}else {
this.state = 134;
}if (true) break;

case 122:
this.state = 123;
_succreq = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4194904365",_xml,0);
_xmlp._initialize(ba);
if (true) break;

case 123:
//try
this.state = 132;
// While catchState is 131, any exception thrown in cases 125 to 128 is routed by the outer catch
// to case 131 instead of leaving resume.
this.catchState = 131;
this.state = 125;
if (true) break;

case 125:
this.state = 126;
this.catchState = 131;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap = _xmlp._parse(_xml);
// The parsed reply is walked as: first top-level value, then its "response" entry, then that
// entry's first value. A reply of a different shape throws here and ends in case 131.
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_mymap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.GetValueAt((int) (0))));
if (true) break;

case 126:
//if
this.state = 129;
if ((_mymap.Get((Object)("success"))).equals((Object)("False"))) { 
this.state = 128;
}if (true) break;

case 128:
this.state = 129;
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 129:
this.state = 132;
 if (true) break;

case 131:
this.state = 132;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4194904386",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 132:
this.state = 135;
this.catchState = 0;
 if (true) break;

case 134:
this.state = 135;
anywheresoftware.b4a.keywords.Common.LogImpl("4194904390",BA.ObjectToString(_jcustom._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4194904391",_jcustom._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4194904392",parent._httputils2service._lasterrormessage,0);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 135:
this.state = -1;
// The callback always runs, on HTTP failure too, and only after the job is released. It carries
// _succreq as its only argument.
_jcustom._release();
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,"CustomWebService_StampaCorrispettivoNonRiscosso_completed",(Object)(_succreq));
if (true) break;

            }
        }
        catch (Exception e0) {
            // jump to the active catch block, if any
            if (catchState == 0)
                throw e0;
            else {
                // With catchState 0 the exception leaves resume. Otherwise the loop continues at
                // the catch state with the exception stored for LastException.
                state = catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
}
