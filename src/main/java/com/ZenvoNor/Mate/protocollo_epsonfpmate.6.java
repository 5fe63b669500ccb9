package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Builds the SOAP receipt XML for the fiscal printer, posts it to /cgi-bin/fpmate.cgi at
 * `_ipmisuratore`, and reports the outcome through `_mcallback`.
 */
public class protocollo_epsonfpmate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public String _ipmisuratore = "";
public Object _mcallback = null;
public boolean _logrt = false;
public com.ZenvoNor.Mate.main_2._tiposcontrinodigitale _datiscontrinodigitale = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;

/**
 * Resumable state machine for printing one fiscal receipt. Every local lives in a field so its
 * value survives the two kinds of pause, the HTTP wait and the digital-receipt waits. `state`
 * selects the next case. -1 ends the run, and each `return` inside a case hands control back until
 * `resume` is called again.
 */
public static class ResumableSub_EpsonFPMate_StampaScontrino extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_StampaScontrino(com.ZenvoNor.Mate.protocollo_epsonfpmate parent, com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;

anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
int _index = 0;
String _scontrino = "";
String _comm1133 = "";
String _comm1132 = "";
int _justification = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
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
double _totalesel = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _qry = "";
int _i = 0;
String _descpro = "";
double _valsupp = 0;
int _tiposupp = 0;
boolean _prodottofiscale = false;
double _qtadet = 0;
double _prezzounitario = 0;
int _decprod = 0;
double _vv = 0;
double _prz = 0;
String _variapersnote = "";
int _reparto = 0;
String _strscontop = "";
double _scontopdet = 0;
double _scontovalore = 0;
double _scontovalorecop = 0;
double _restoticket = 0;
double _totaleselfisc = 0;
String _scodesc = "";
String _datalot = "";
String _barcodeevas = "";
String[] _siglapag = null;
String[] _pagamento = null;
double[] _valorepag = null;
int[] _indicepag = null;
int _tndrcnt = 0;
double _totalepag = 0;
int _p = 0;
double _totdiffpag = 0;
int _h = 0;
int _ntendernr = 0;
httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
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
boolean _erstatosucc = false;
anywheresoftware.b4a.objects.collections.Map _erstatomap = null;
int step73;
int limit73;
int step77;
int limit77;
int step82;
int limit82;
int step87;
int limit87;
int step91;
int limit91;
int step119;
int limit119;
int step287;
int limit287;
int step360;
int limit360;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{
    // Cases chain by setting `state` and breaking out of the switch. The loop runs until a case
    // returns, either at -1 or when a WaitFor pauses it.
    while (true) {
try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
// Header messages are numbered from 1 in the order they are appended, so each printRecMessage with
// an index increments it right after.
_index = (int) (1);
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printerFiscalReceipt>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
if (true) break;

case 1:
this.state = 12;
// The digital-receipt directIO lines are added only when the data exists, is initialized, and is
// not the CARTA emission.
if (parent._datiscontrinodigitale!= null) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 11;
if (parent._datiscontrinodigitale.IsInitialized) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
if (parent._datiscontrinodigitale.EmissioneScontrinoDigitale!=parent._main._emissionescontrinodigitale.CARTA) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_comm1133 = "";
_comm1132 = "";
// Operator, then emission, each passed to `_riempistringasx` with width 2 and fill "0", followed
// by the literal "02".
_comm1133 = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._accesso_opermf),(int) (2),"0")+parent._utils._riempistringasx(ba,BA.NumberToString(parent._datiscontrinodigitale.EmissioneScontrinoDigitale),(int) (2),"0")+"02";
_comm1132 = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._accesso_opermf),(int) (2),"0")+parent._utils._riempistringasx(ba,BA.NumberToString(parent._datiscontrinodigitale.IDScontrinoDigitale),(int) (2),"0")+parent._datiscontrinodigitale.Valore+" ";
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<directIO command=\"1133\" data=\""+_comm1133+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<directIO command=\"1132\" data=\""+_comm1132+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
 if (true) break;

case 12:
this.state = 13;
// The same justification value is used on every item, adjustment and total of the receipt.
_justification = (int) (1);
if (true) break;

case 13:
this.state = 16;
if (parent._main._stmpordsuscontrino==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+parent._utils._controllastringascontrino(ba,parent._utils._calcolaunitavendita(ba,_regut._idordine))+" ORDINE "+_regut._idordine+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 16:
this.state = 27;
if ((parent._main._stampaopscontrino).equals("1")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row's Alias is used. A null Alias prints no operator line.
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id))));
 if (true) break;

case 19:
this.state = 26;
if (_tescursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_tescursor.setPosition((int) (0));
 if (true) break;

case 22:
this.state = 25;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"OPERATORE: "+_tescursor.GetString("Alias")+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 27;
// Closed on every path of this block, whether or not a row was found.
_tescursor.Close();
 if (true) break;

case 27:
this.state = 48;
if (parent._main._stmprifsuscontrino==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_regut._idordine)));
 if (true) break;

case 30:
this.state = 47;
if (_tcursor.getRowCount()!=0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_tcursor.setPosition((int) (0));
 if (true) break;

case 33:
this.state = 46;
if (_tcursor.GetString("PersonaRif")!= null) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_rifcli = _tcursor.GetString("PersonaRif").trim();
 if (true) break;

case 36:
this.state = 41;
// The reference is trimmed, then cut to 38 characters. An empty result prints nothing.
if (_rifcli.length()>38) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 41;
_rifcli = _rifcli.substring((int) (0),(int) (38));
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 45;
if ((_rifcli).equals("") == false) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"RIF.: "+_rifcli+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 45:
this.state = 46;
 if (true) break;

case 46:
this.state = 47;
 if (true) break;

case 47:
this.state = 48;
_tcursor.Close();
 if (true) break;

case 48:
this.state = 85;
// "CNR" prints the full customer block, "SP" prints only the tax-code line, and other types print
// no customer data.
if ((parent._main._tipofatturasel).equals("CNR")) { 
this.state = 50;
}else if((parent._main._tipofatturasel).equals("SP")) { 
this.state = 78;
}if (true) break;

case 50:
this.state = 51;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
 if (true) break;

case 51:
this.state = 56;
// The VAT number is preferred. The fiscal code is used only when PIva is "".
if ((_regut._regcliente.PIva).equals("") == false) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
 if (true) break;

case 55:
this.state = 56;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
 if (true) break;

case 56:
this.state = 57;
_ragionesociale = parent._utils._controllastringascontrino(ba,_regut._regcliente.RagSociale);
_nomecognome = parent._utils._controllastringascontrino(ba,_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
_indirizzo = parent._utils._controllastringascontrino(ba,_regut._regcliente.Indirizzo);
_citta = parent._utils._controllastringascontrino(ba,_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
_ragionesociale = parent._utils._controllastringaxml(ba,_ragionesociale,anywheresoftware.b4a.keywords.Common.True);
_nomecognome = parent._utils._controllastringaxml(ba,_nomecognome,anywheresoftware.b4a.keywords.Common.True);
_indirizzo = parent._utils._controllastringaxml(ba,_indirizzo,anywheresoftware.b4a.keywords.Common.True);
_citta = parent._utils._controllastringaxml(ba,_citta,anywheresoftware.b4a.keywords.Common.True);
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
// Each field is split into rows of at most 25 characters, one printRecMessage per row.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,(int) (25));
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,(int) (25));
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome,(int) (25));
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,(int) (25));
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,(int) (25));
if (true) break;

case 57:
this.state = 60;
this.step73 = 1;
// limit = length-1, so an empty array prints no rows.
this.limit73 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 427;
if (true) break;

case 59:
this.state = 428;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_codiceintestatario[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 60:
this.state = 63;
this.step77 = 1;
this.limit77 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 429;
if (true) break;

case 62:
this.state = 430;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_ragionesociale[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 63:
this.state = 70;
// The name and surname are printed only when the company name produced no rows.
if (_arr_ragionesociale.length==0) { 
this.state = 65;
}if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 69;
this.step82 = 1;
this.limit82 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 431;
if (true) break;

case 68:
this.state = 432;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_nomecognome[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 69:
this.state = 70;
 if (true) break;

case 70:
this.state = 73;
this.step87 = 1;
this.limit87 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 433;
if (true) break;

case 72:
this.state = 434;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_indirizzo[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 73:
this.state = 76;
this.step91 = 1;
this.limit91 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 435;
if (true) break;

case 75:
this.state = 436;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_arr_citta[_r]+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 76:
this.state = 85;
 if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
this.state = 84;
if ((_regut._regcliente.PIva).equals("") == false) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 84;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
 if (true) break;

case 83:
this.state = 84;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
 if (true) break;

case 84:
this.state = 85;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+_codiceintestatario+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 85:
this.state = 86;
// Passing 0 computes the order total used for the remaining fidelity balance.
_totalesel = parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,(long) (0));
if (true) break;

case 86:
this.state = 91;
if (parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("S")) { 
this.state = 88;
}else if(parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("P")) { 
this.state = 90;
}if (true) break;

case 88:
this.state = 91;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"FIDELITY "+parent._main._code_fidelity_selez+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez-_totalesel,(int) (2))))+" EURO \" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 90:
this.state = 91;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"FIDELITY "+parent._main._code_fidelity_selez+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+" PUNTI \" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_index = (int) (_index+1);
 if (true) break;

case 91:
this.state = 92;
// All numbered header messages must be appended before this point. Item and payment lines follow
// it.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<beginFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
if (true) break;

case 92:
this.state = 204;
this.step119 = 1;
// Walks every line selected for payment, from 0 to length-1. An empty `_a_paga_riga` yields a
// receipt with no item lines.
this.limit119 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 437;
if (true) break;

case 94:
this.state = 95;
if (true) break;

case 95:
this.state = 100;
// With multifiscality on, lines that belong to another fiscal interface (`_a_paga_idfs[_i]`
// differs from `_idintfiscale`) are skipped. `_a_paga_idfs` and `_a_paga_qnta` are read with the
// same index as `_a_paga_riga`, so they must be at least as long.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 97;
}if (true) break;

case 97:
this.state = 100;
this.state = 438;
if (true) break;

case 100:
this.state = 101;
// One query per payment line. Zero rows skip the line silently.
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Ordine_Det.Acconto, Ordine_Det.TipoRiga AS TipoRiga FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 101:
this.state = 203;
if (_ocursor.getRowCount()!=0) { 
this.state = 103;
}if (true) break;

case 103:
this.state = 104;
_ocursor.setPosition((int) (0));
_descpro = "";
 if (true) break;

case 104:
this.state = 109;
if (parent._main._stmpcatnoart!=anywheresoftware.b4a.keywords.Common.True) { 
this.state = 106;
}else {
this.state = 108;
}if (true) break;

case 106:
this.state = 109;
_descpro = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
 if (true) break;

case 108:
this.state = 109;
// `_idordine` is parsed as a number here and at 731, 737 and 792, so it must hold a numeric
// string.
_descpro = parent._utils._ottieninomecategoriadirigaordine(ba,(long) (Double.parseDouble(_regut._idordine)),parent._main._a_paga_riga[_i]);
 if (true) break;

case 109:
this.state = 114;
if (_ocursor.GetInt("Acconto")==1) { 
this.state = 111;
}else if(_ocursor.GetInt("Acconto")==2) { 
this.state = 113;
}if (true) break;

case 111:
this.state = 114;
_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descpro;
 if (true) break;

case 113:
this.state = 114;
_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descpro;
 if (true) break;

case 114:
this.state = 115;
_descpro = parent._utils._controllastringaxml(ba,_descpro,anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 115:
this.state = 118;
// The description is cut to 30 characters after the XML check.
if (_descpro.length()>30) { 
this.state = 117;
}if (true) break;

case 117:
this.state = 118;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 118:
this.state = 127;
// Rows of TipoRiga "S" become subtotal adjustments instead of items. The amount is sent as an
// absolute value and its sign only chooses adjustmentType: 7 when positive, 2 when zero or
// negative. The line then skips all item logic.
if ((_ocursor.GetString("TipoRiga")).equals("S")) { 
this.state = 120;
}if (true) break;

case 120:
this.state = 121;
_valsupp = parent._utils._round5up(ba,_ocursor.GetDouble("Pre"),(int) (2));
_tiposupp = (int) (0);
 if (true) break;

case 121:
this.state = 126;
if (_valsupp>0) { 
this.state = 123;
}else {
this.state = 125;
}if (true) break;

case 123:
this.state = 126;
_tiposupp = (int) (7);
 if (true) break;

case 125:
this.state = 126;
_tiposupp = (int) (2);
 if (true) break;

case 126:
this.state = 127;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(_tiposupp)+"\" description=\""+_descpro+"\" amount=\""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_valsupp))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
this.state = 438;
if (true) break;

case 127:
this.state = 128;
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 128:
this.state = 131;
// Only rows with a non-zero ID ask for category fiscality. Otherwise the line keeps the default of
// fiscal.
if (_ocursor.GetInt("ID")!=0) { 
this.state = 130;
}if (true) break;

case 130:
this.state = 131;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 131:
this.state = 138;
// Non-fiscal products are dropped, unless the document is "CNR" or `_stpprodmonop` is "FISC".
if (_prodottofiscale==anywheresoftware.b4a.keywords.Common.False && (parent._main._tipofatturasel).equals("CNR")==false) { 
this.state = 133;
}if (true) break;

case 133:
this.state = 134;
if (true) break;

case 134:
this.state = 137;
if ((parent._main._stpprodmonop).equals("FISC") == false) { 
this.state = 136;
}if (true) break;

case 136:
this.state = 137;
this.state = 438;
if (true) break;

case 137:
this.state = 138;
 if (true) break;

case 138:
this.state = 139;
_qtadet = 0;
_prezzounitario = 0;
_decprod = (int) (2);
 if (true) break;

case 139:
this.state = 142;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 141;
}if (true) break;

case 141:
this.state = 142;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
 if (true) break;

case 142:
this.state = 147;
// When the unit of measure needs more than 2 price decimals, the line is sent as quantity 1 with
// the whole amount as price. Example: line total 1.234 and qty 2 give unitPrice round5up(2.468, 2)
// = 2.47.
if (_decprod>2) { 
this.state = 144;
}else {
this.state = 146;
}if (true) break;

case 144:
this.state = 147;
_qtadet = 1;
_prezzounitario = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],(int) (2));
 if (true) break;

case 146:
this.state = 147;
_qtadet = parent._main._a_paga_qnta[_i];
_prezzounitario = parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"));
 if (true) break;

case 147:
this.state = 148;
_vv = parent._utils._calcolavalorevariazioni(ba,_regut._idordine,BA.NumberToString(parent._main._a_paga_riga[_i]),(int) (0),anywheresoftware.b4a.keywords.Common.True);
// Price is rounded to `_decprod` decimals. For the qty-1 case it was already rounded to 2 at 731,
// so this has no further effect there.
_prz = parent._utils._round5up(ba,_prezzounitario,_decprod);
if (true) break;

case 148:
this.state = 151;
// Zero-price lines are dropped only when `_escludiprezzozeroscontrino` is "1".
if (_prz==0 && (parent._main._escludiprezzozeroscontrino).equals("1")) { 
this.state = 150;
}if (true) break;

case 150:
this.state = 151;
this.state = 438;
if (true) break;

case 151:
this.state = 152;
_variapersnote = "";
if (true) break;

case 152:
this.state = 166;
// The variation note is built only for non-zero variation value and when category names are not
// printed instead of articles.
if (_vv!=0 && parent._main._stmpcatnoart!=anywheresoftware.b4a.keywords.Common.True) { 
this.state = 154;
}if (true) break;

case 154:
this.state = 155;
if (true) break;

case 155:
this.state = 162;
switch (BA.switchObjectToInt(parent._main._descrvariazscontrino,"Alias","Fissa","None")) {
case 0: {
this.state = 157;
if (true) break;
}
case 1: {
this.state = 159;
if (true) break;
}
case 2: {
this.state = 161;
if (true) break;
}
}
if (true) break;

case 157:
this.state = 162;
_variapersnote = parent._utils._getvariapersnoteperscontrino(ba,(long) (Double.parseDouble(_regut._idordine)),parent._main._a_paga_riga[_i]);
 if (true) break;

case 159:
this.state = 162;
_variapersnote = "+Variaz";
 if (true) break;

case 161:
this.state = 162;
_variapersnote = "";
 if (true) break;

case 162:
this.state = 165;
// The note is cut to 30 characters before both string checks.
if (_variapersnote.length()>30) { 
this.state = 164;
}if (true) break;

case 164:
this.state = 165;
_variapersnote = _variapersnote.substring((int) (0),(int) (30));
 if (true) break;

case 165:
this.state = 166;
_variapersnote = parent._utils._controllastringascontrino(ba,_variapersnote);
_variapersnote = parent._utils._controllastringaxml(ba,_variapersnote,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 166:
this.state = 171;
// Zero-quantity lines are skipped only here, after the variation note was built. Keep the check
// before any XML for the line is appended.
if (parent._main._a_paga_qnta[_i]==0) { 
this.state = 168;
}if (true) break;

case 168:
this.state = 171;
this.state = 438;
if (true) break;

case 171:
this.state = 172;
_reparto = parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine);
 if (true) break;

case 172:
this.state = 175;
// Lines with Acconto 2 are printed as an item adjustment of type 10 for the absolute price. They
// then continue, so no item, discount or variation note follows for them.
if (_ocursor.GetInt("Acconto")==2) { 
this.state = 174;
}if (true) break;

case 174:
this.state = 175;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(10)+"\" description=\""+_descpro+"\" amount=\""+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_prz))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
this.state = 438;
if (true) break;

case 175:
this.state = 180;
// A negative price cannot go into printRecItem. It is sent as an adjustment of type 0 for |qty ×
// price| rounded to 2, e.g. qty 2 × -1.50 gives 3.00.
if (_prz>=0) { 
this.state = 177;
}else {
this.state = 179;
}if (true) break;

case 177:
this.state = 180;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \""+_descpro+"\" quantity=\""+BA.NumberToString(_qtadet)+"\" unitPrice=\""+BA.NumberToString(_prz)+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 179:
this.state = 180;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\""+_descpro+"\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,anywheresoftware.b4a.keywords.Common.Abs(_qtadet*_prz),(int) (2)))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 180:
this.state = 199;
// A line discount is printed only when ScontoV is non-zero. A percent below 100 gives a
// proportional type-0 adjustment. 100 or more gives a type-11 adjustment for the full line value
// (qty × price).
if (_ocursor.GetDouble("ScontoV")!=0) { 
this.state = 182;
}if (true) break;

case 182:
this.state = 183;
_strscontop = "";
_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 183:
this.state = 198;
if (_scontopdet<100) { 
this.state = 185;
}else {
this.state = 197;
}if (true) break;

case 185:
this.state = 186;
if (true) break;

case 186:
this.state = 195;
if (_scontopdet!=0) { 
this.state = 188;
}if (true) break;

case 188:
this.state = 189;
if (true) break;

case 189:
this.state = 194;
// Whole percentages print without decimals (10.0 gives " 10%"). Fractional ones go through
// `_formattaprezzo` (12.5 gives " " + formatted + "%").
if (_scontopdet%1==0) { 
this.state = 191;
}else {
this.state = 193;
}if (true) break;

case 191:
this.state = 194;
_strscontop = " "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontopdet))+"%";
 if (true) break;

case 193:
this.state = 194;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
 if (true) break;

case 194:
this.state = 195;
 if (true) break;

case 195:
this.state = 198;
// The stored discount is split by the quantity being paid now. Example: ScontoV 3.00 over Quant 3
// with 2 being paid gives 2.00.
_scontovalore = parent._utils._round5up(ba,(_ocursor.GetDouble("ScontoV")/_ocursor.GetDouble("Quant"))*parent._main._a_paga_qnta[_i],(int) (2));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(_scontovalore)+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 197:
this.state = 198;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(11)+"\" description=\"\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,_qtadet*_prz,(int) (2)))+"\" department=\""+BA.NumberToString(_reparto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 198:
this.state = 199;
 if (true) break;

case 199:
this.state = 202;
if (_variapersnote.length()>0) { 
this.state = 201;
}if (true) break;

case 201:
this.state = 202;
// Variation notes use messageType 4 and carry no index, so they do not advance `_index`.
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"4\"  message=\""+_variapersnote+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 202:
this.state = 203;
 if (true) break;

case 203:
this.state = 438;
 if (true) break;

case 204:
this.state = 217;
// The cover charge is added once per receipt. It requires a positive count and a non-zero price,
// and this interface must own the cover department, or `_idintfiscale` must be 0, or
// multifiscality must be off.
if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==false)) { 
this.state = 206;
}if (true) break;

case 206:
this.state = 207;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \""+parent._main._descrizionecoperti+"\" quantity=\""+BA.NumberToString(parent._main._ncoperti_in_conto)+"\" unitPrice=\""+BA.NumberToString(parent._main._prezzocoperto)+"\" department=\""+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
if (true) break;

case 207:
this.state = 216;
if (parent._main._percscontocoperti>0) { 
this.state = 209;
}if (true) break;

case 209:
this.state = 210;
_strscontop = "";
 if (true) break;

case 210:
this.state = 215;
if (parent._main._percscontocoperti%1==0) { 
this.state = 212;
}else {
this.state = 214;
}if (true) break;

case 212:
this.state = 215;
_strscontop = " "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(parent._main._percscontocoperti))+"%";
 if (true) break;

case 214:
this.state = 215;
_strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._main._percscontocoperti))+"%";
 if (true) break;

case 215:
this.state = 216;
// Cover discount = covers × price × percent / 100, rounded to 2. Example: 4 × 2.50 × 10 / 100 =
// 1.00.
_scontovalorecop = parent._utils._round5up(ba,((double) parent._main._ncoperti_in_conto*parent._main._prezzocoperto)*parent._main._percscontocoperti/(double)100,(int) (2));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItemAdjustment  operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\""+BA.NumberToString(0)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(_scontovalorecop)+"\" department=\""+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"\" justification=\""+BA.NumberToString(_justification)+"\" /> ";
 if (true) break;

case 216:
this.state = 217;
 if (true) break;

case 217:
this.state = 218;
// A positive ticket remainder is added as a "Buono ticket" item in the department found for VAT
// rate 0.
_restoticket = (double)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._main.getObject(),"CheckRestoTicket")));
if (true) break;

case 218:
this.state = 221;
if (_restoticket>0) { 
this.state = 220;
}if (true) break;

case 220:
this.state = 221;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \"Buono ticket\" quantity=\""+BA.NumberToString(1)+"\" unitPrice=\""+BA.NumberToString(parent._utils._round5up(ba,_restoticket,(int) (2)))+"\" department=\""+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(ba,(int) (0)))+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 221:
this.state = 222;
_totaleselfisc = parent._utils._round5up(ba,parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,_idintfiscale),(int) (2));
if (true) break;

case 222:
this.state = 225;
// A single-use voucher (tuso "MONO" or "") takes off the whole fiscal total as a type-12 subtotal
// adjustment.
if (parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("S") && ((parent._main._tuso_fidelity_selez).equals("MONO") || (parent._main._tuso_fidelity_selez).equals(""))) { 
this.state = 224;
}if (true) break;

case 224:
this.state = 225;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\"12\" description=\"BUONO MONOUSO\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,_totaleselfisc,(int) (2)))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 225:
this.state = 234;
if (parent._main._sconto_e>0) { 
this.state = 227;
}if (true) break;

case 227:
this.state = 228;
_scodesc = "";
 if (true) break;

case 228:
this.state = 233;
if (parent._main._mod_scontoperc==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 230;
}else {
this.state = 232;
}if (true) break;

case 230:
this.state = 233;
_scodesc = "SCONTO SUBTOT "+BA.NumberToString(parent._main._sconto_p)+"%";
 if (true) break;

case 232:
this.state = 233;
_scodesc = "SCONTO SUBTOT";
 if (true) break;

case 233:
this.state = 234;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecSubtotalAdjustment operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" adjustmentType=\"2\" description=\""+_scodesc+"\" amount=\""+BA.NumberToString(parent._utils._round5up(ba,parent._main._sconto_e,(int) (2)))+"\"  justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 234:
this.state = 237;
// The lottery directIO is sent only for a code of exactly 8 characters, formed as padded operator
// + code + 8 spaces + "0000".
if (parent._main._codice_lotteriasco_selez.length()==8) { 
this.state = 236;
}if (true) break;

case 236:
this.state = 237;
_datalot = parent._utils._riempistringasx(ba,BA.NumberToString(parent._main._accesso_opermf),(int) (2),"0")+parent._main._codice_lotteriasco_selez+"        0000";
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<directIO command= \"1135\" data=\""+_datalot+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 237:
this.state = 240;
if (parent._main._evasioneordini && parent._main._stpbarcodeevasione) { 
this.state = 239;
}if (true) break;

case 239:
this.state = 240;
// The barcode content is "X|" followed by the order id, with "{B" prepended in the code attribute.
_barcodeevas = "X|"+_regut._idordine;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printBarCode operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" position=\"100\" width=\"3\" height=\"125\" hRIPosition=\"2\" hRIFont=\"B\" codeType=\"CODE128\" code=\"{B"+_barcodeevas+"\" />";
 if (true) break;

case 240:
this.state = 245;
// Arrays hold one slot per payment, or exactly one slot when there are none. This keeps index 0
// valid for the single-total paths at 1423 and 1516.
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 242;
}else {
this.state = 244;
}if (true) break;

case 242:
this.state = 245;
_siglapag = new String[parent._main._ordine_pagamenti.length];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[parent._main._ordine_pagamenti.length];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new double[parent._main._ordine_pagamenti.length];
_indicepag = new int[parent._main._ordine_pagamenti.length];
 if (true) break;

case 244:
this.state = 245;
_siglapag = new String[(int) (1)];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new double[(int) (1)];
_indicepag = new int[(int) (1)];
 if (true) break;

case 245:
this.state = 403;
// For tipofatturasel "FA" the flow jumps straight to 403. No payment totals, no endFiscalReceipt
// and no HTTP request are produced, so `_succreq` stays false and the callback receives an
// uninitialized `_receiptkey`.
if ((parent._main._tipofatturasel).equals("FA")==false) { 
this.state = 247;
}if (true) break;

case 247:
this.state = 248;
if (true) break;

case 248:
this.state = 348;
if ((parent._main._tipofatturasel).equals("CNR")==false) { 
this.state = 250;
}else {
this.state = 329;
}if (true) break;

case 250:
this.state = 251;
if (true) break;

case 251:
this.state = 327;
// For a multi-use voucher the whole fiscal total is paid with paymentType 6, index 1. The outer
// condition already requires "MULTI", so the MONO and "" branches of the inner switch are not
// reached from here.
if (parent._main._id_fidelity_selez!=0 && (parent._main._tipo_fidelity_selez).equals("S") && (parent._main._tuso_fidelity_selez).equals("MULTI")) { 
this.state = 253;
}else {
this.state = 261;
}if (true) break;

case 253:
this.state = 254;
if (true) break;

case 254:
this.state = 259;
switch (BA.switchObjectToInt(parent._main._tuso_fidelity_selez,"MULTI","MONO","")) {
case 0: {
this.state = 256;
if (true) break;
}
case 1: {
this.state = 258;
if (true) break;
}
case 2: {
this.state = 258;
if (true) break;
}
}
if (true) break;

case 256:
this.state = 259;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"SCONTO A PAGARE\" payment=\""+BA.NumberToString(_totaleselfisc)+"\" paymentType=\""+BA.NumberToString(6)+"\" index=\""+BA.NumberToString(1)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 258:
this.state = 259;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"CONTANTI\" payment=\""+BA.NumberToString(0)+"\" paymentType=\""+BA.NumberToString(0)+"\" index=\""+BA.NumberToString(0)+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 259:
this.state = 327;
 if (true) break;

case 261:
this.state = 262;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
 if (true) break;

case 262:
this.state = 313;
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 264;
}else {
this.state = 306;
}if (true) break;

case 264:
this.state = 265;
if (true) break;

case 265:
this.state = 304;
this.step287 = 1;
this.limit287 = (int) (parent._main._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 439;
if (true) break;

case 267:
this.state = 268;
// The running sum uses unrounded values while each printed amount is rounded to 2. The comparison
// at 1446 rounds both sides again.
_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
_valorepag[_p] = parent._utils._round5up(ba,parent._main._ordine_pagamenti[_p].ValorePagamento,(int) (2));
 if (true) break;

case 268:
this.state = 303;
// With a positive ValoreTender, that value becomes the printed index. Unknown payment codes then
// use the payment's own description and ValoreTender as paymentType. Without one, the index is
// fixed per code, and unknown codes leave "" in description and paymentType.
if (parent._main._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 270;
}else {
this.state = 288;
}if (true) break;

case 270:
this.state = 271;
if (true) break;

case 271:
this.state = 286;
switch (BA.switchObjectToInt(parent._main._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","CA","B","A","T","AT")) {
case 0: 
case 1: {
this.state = 273;
if (true) break;
}
case 2: {
this.state = 275;
if (true) break;
}
case 3: {
this.state = 277;
if (true) break;
}
case 4: {
this.state = 279;
if (true) break;
}
case 5: {
this.state = 281;
if (true) break;
}
case 6: 
case 7: {
this.state = 283;
if (true) break;
}
default: {
this.state = 285;
if (true) break;
}
}
if (true) break;

case 273:
this.state = 286;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = "0";
 if (true) break;

case 275:
this.state = 286;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = "2";
 if (true) break;

case 277:
this.state = 286;
_pagamento[_p] = "CARTE";
_siglapag[_p] = "2";
 if (true) break;

case 279:
this.state = 286;
_pagamento[_p] = "BONIFICO";
_siglapag[_p] = "2";
 if (true) break;

case 281:
this.state = 286;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = "1";
 if (true) break;

case 283:
this.state = 286;
_pagamento[_p] = "TICKET";
_siglapag[_p] = "3";
 if (true) break;

case 285:
this.state = 286;
_pagamento[_p] = parent._utils._controllastringascontrino(ba,parent._main._ordine_pagamenti[_p].Descrizione);
_siglapag[_p] = BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender);
 if (true) break;

case 286:
this.state = 303;
_indicepag[_p] = parent._main._ordine_pagamenti[_p].ValoreTender;
 if (true) break;

case 288:
this.state = 289;
if (true) break;

case 289:
this.state = 302;
switch (BA.switchObjectToInt(parent._main._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","CA","B","A","T","AT")) {
case 0: 
case 1: {
this.state = 291;
if (true) break;
}
case 2: {
this.state = 293;
if (true) break;
}
case 3: {
this.state = 295;
if (true) break;
}
case 4: {
this.state = 297;
if (true) break;
}
case 5: {
this.state = 299;
if (true) break;
}
case 6: 
case 7: {
this.state = 301;
if (true) break;
}
}
if (true) break;

case 291:
this.state = 302;
_siglapag[_p] = "0";
_pagamento[_p] = "CONTANTI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 293:
this.state = 302;
_siglapag[_p] = "2";
_pagamento[_p] = "BANCOMAT";
_indicepag[_p] = (int) (1);
 if (true) break;

case 295:
this.state = 302;
_siglapag[_p] = "2";
_pagamento[_p] = "CARTE";
_indicepag[_p] = (int) (1);
 if (true) break;

case 297:
this.state = 302;
_siglapag[_p] = "2";
_pagamento[_p] = "BONIFICO";
_indicepag[_p] = (int) (1);
 if (true) break;

case 299:
this.state = 302;
_siglapag[_p] = "1";
_pagamento[_p] = "ASSEGNI";
_indicepag[_p] = (int) (0);
 if (true) break;

case 301:
this.state = 302;
_siglapag[_p] = "3";
_pagamento[_p] = "TICKET";
_indicepag[_p] = (int) (1);
 if (true) break;

case 302:
this.state = 303;
 if (true) break;

case 303:
this.state = 440;
 if (true) break;

case 304:
this.state = 313;
 if (true) break;

case 306:
this.state = 307;
if (true) break;

case 307:
this.state = 312;
// Without listed payments the whole total is paid in cash, using the cash tender as index when it
// is above 0 and 0 otherwise.
if (_tndrcnt>0) { 
this.state = 309;
}else {
this.state = 311;
}if (true) break;

case 309:
this.state = 312;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = _tndrcnt;
 if (true) break;

case 311:
this.state = 312;
_siglapag[(int) (0)] = "0";
_indicepag[(int) (0)] = (int) (0);
 if (true) break;

case 312:
this.state = 313;
_pagamento[(int) (0)] = "CONTANTI";
 if (true) break;

case 313:
this.state = 314;
anywheresoftware.b4a.keywords.Common.LogImpl("4196739656","",0);
// The total is recomputed for this fiscal interface. The value from 498 was computed with 0 and
// served only the fidelity balance line.
_totalesel = parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,_idintfiscale);
 if (true) break;

case 314:
this.state = 317;
// If the listed payments cover less than the fiscal total, a CONTANTI total for the difference is
// emitted first. A zero payment sum is excluded. Example: total 20.00, paid 15.00 gives CONTANTI
// 5.00 before the listed payments.
if (parent._utils._round5up(ba,_totalepag,(int) (2))<parent._utils._round5up(ba,_totalesel,(int) (2)) && _totalepag!=0) { 
this.state = 316;
}if (true) break;

case 316:
this.state = 317;
_totdiffpag = 0;
_totdiffpag = parent._utils._round5up(ba,_totalesel-_totalepag,(int) (2));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"CONTANTI\" payment=\""+BA.NumberToString(_totdiffpag)+"\" paymentType=\"0\" index=\"0\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 317:
this.state = 326;
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 319;
}else {
this.state = 325;
}if (true) break;

case 319:
this.state = 320;
if (true) break;

case 320:
this.state = 323;
this.step360 = 1;
this.limit360 = (int) (parent._main._ordine_pagamenti.length-1);
_h = (int) (0) ;
this.state = 441;
if (true) break;

case 322:
this.state = 442;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[_h]+"\" payment=\""+BA.NumberToString(_valorepag[_h])+"\" paymentType=\""+_siglapag[_h]+"\" index=\""+BA.NumberToString(_indicepag[_h])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 323:
this.state = 326;
 if (true) break;

case 325:
this.state = 326;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_totalesel)+"\" paymentType=\""+_siglapag[(int) (0)]+"\" index=\""+BA.NumberToString(_indicepag[(int) (0)])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 326:
this.state = 327;
 if (true) break;

case 327:
this.state = 348;
 if (true) break;

case 329:
this.state = 330;
// The "CNR" path takes the total from main's CalcolaTotaleOrdineSelezionato. A non-collected
// tender above 0 becomes the index. Otherwise the index is 1 or 3 and the paymentType is 3 or 5,
// depending on `_xml7attivo`.
_totalesel = (double)(BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,parent._main.getObject(),"CalcolaTotaleOrdineSelezionato")));
_ntendernr = (int) (0);
_ntendernr = parent._utils._ottienitendernonriscosso(ba);
 if (true) break;

case 330:
this.state = 341;
if (_ntendernr>0) { 
this.state = 332;
}else {
this.state = 334;
}if (true) break;

case 332:
this.state = 341;
_indicepag[(int) (0)] = _ntendernr;
 if (true) break;

case 334:
this.state = 335;
if (true) break;

case 335:
this.state = 340;
if (parent._main._xml7attivo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 337;
}else {
this.state = 339;
}if (true) break;

case 337:
this.state = 340;
_indicepag[(int) (0)] = (int) (Double.parseDouble("1"));
 if (true) break;

case 339:
this.state = 340;
_indicepag[(int) (0)] = (int) (Double.parseDouble("3"));
 if (true) break;

case 340:
this.state = 341;
 if (true) break;

case 341:
this.state = 342;
_pagamento[(int) (0)] = "CORR. NON RISCOSSO";
_valorepag[(int) (0)] = parent._utils._round5up(ba,_totalesel,(int) (2));
 if (true) break;

case 342:
this.state = 347;
if (parent._main._xml7attivo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 344;
}else {
this.state = 346;
}if (true) break;

case 344:
this.state = 347;
_siglapag[(int) (0)] = "3";
 if (true) break;

case 346:
this.state = 347;
_siglapag[(int) (0)] = "5";
 if (true) break;

case 347:
this.state = 348;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_valorepag[(int) (0)])+"\" paymentType=\""+_siglapag[(int) (0)]+"\" index=\""+BA.NumberToString(_indicepag[(int) (0)])+"\" justification=\""+BA.NumberToString(_justification)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
 if (true) break;

case 348:
this.state = 349;
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"<endFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"</printerFiscalReceipt>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+anywheresoftware.b4a.keywords.Common.Chr(((int)(9)))+"</s:Body>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))));
// The job is created with an empty name and this class as its target. The WaitFor at 1617 filters
// on this job as sender.
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4196739747",_scontrino,0);
if (true) break;

case 349:
this.state = 354;
if (parent._logrt==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 351;
}if (true) break;

case 351:
this.state = 354;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.True,_scontrino);
 if (true) break;

case 354:
this.state = 355;
// The full XML is overwritten into ULTIMO_SCONTRINO.txt on every attempt, before the request is
// sent.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
if (true) break;

case 355:
this.state = 360;
// The timeout is never below 15000 ms. A lower setting is raised in main itself, so the change
// persists beyond this receipt.
if (parent._main._ritardocassa<15000) { 
this.state = 357;
}if (true) break;

case 357:
this.state = 360;
parent._main._ritardocassa = (int) (15000);
 if (true) break;

case 360:
this.state = 361;
_jfpmate._getrequest().setTimeout(parent._main._ritardocassa);
// Suspends until the "jobdone" event of this `_jfpmate` job. Execution resumes at state 443 with
// the finished job in `result[0]`.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jfpmate);
this.state = 443;
return;

case 443:
this.state = 361;
_jfpmate = (httpjob) result[0];
// Starts each reply evaluation as failed. Only a readable reply with addInfo and success other
// than "false" leaves it true.
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 361:
this.state = 402;
if (_jfpmate._success) { 
this.state = 363;
}else {
this.state = 395;
}if (true) break;

case 363:
this.state = 364;
_succreq = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
 if (true) break;

case 364:
this.state = 369;
if (parent._logrt==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 366;
}if (true) break;

case 366:
this.state = 369;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,_xml);
 if (true) break;

case 369:
this.state = 370;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 370:
this.state = 375;
// Any exception thrown while parsing the reply sends the loop to state 374 through the catch
// handler. State 375 resets `catchState` to 0, so later exceptions propagate instead of landing in
// the parse error path.
this.catchState = 374;
this.state = 372;
if (true) break;

case 372:
this.state = 375;
this.catchState = 374;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 374:
this.state = 375;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4196739777",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
parent._dbutils._scrivilog(ba,parent._main._targetdir,"RISPOSTA EPSON XML : "+_xml+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)(10))))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Risposta RT non leggibile"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// When the reply cannot be parsed, the caller is told false with a Null receipt key and the sub
// returns at once. It does not reach the release at 1794 or the final callback at 1896.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"EpsonFPMate_StampaScontrino_completed",(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
return;

case 375:
this.state = 376;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope"))));
_body = new anywheresoftware.b4a.objects.collections.Map();
_body = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body"))));
_response = new anywheresoftware.b4a.objects.collections.Map();
_response = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response"))));
_addinfo = new anywheresoftware.b4a.objects.collections.Map();
_addinfo = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("addInfo"))));
 if (true) break;

case 376:
this.state = 393;
// Without addInfo in the response the print counts as failed, even if the HTTP call succeeded.
if (_addinfo.IsInitialized()) { 
this.state = 378;
}else {
this.state = 392;
}if (true) break;

case 378:
this.state = 379;
_numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
_fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
_fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
_fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
_zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
 if (true) break;

case 379:
this.state = 384;
// A missing zRepNumber comes through ObjectToString as "null" and is stored as "0".
if (_zrepnumber==null || (_zrepnumber).equals("null")) { 
this.state = 381;
}if (true) break;

case 381:
this.state = 384;
_zrepnumber = BA.NumberToString(0);
 if (true) break;

case 384:
this.state = 385;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes"))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
anywheresoftware.b4a.keywords.Common.LogImpl("4196739805",_success,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196739806",_stato,0);
if (true) break;

case 385:
this.state = 390;
if ((_success).equals("false")) { 
this.state = 387;
}else {
this.state = 389;
}if (true) break;

case 387:
this.state = 390;
_str = _code+" - "+_stato;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 389:
this.state = 390;
// `_receiptkey` is initialized only on success, so callers can use IsInitialized to tell whether
// the keys exist.
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
 if (true) break;

case 390:
this.state = 393;
 if (true) break;

case 392:
this.state = 393;
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 393:
this.state = 402;
 if (true) break;

case 395:
this.state = 396;
anywheresoftware.b4a.keywords.Common.LogImpl("4196739823",BA.ObjectToString(_jfpmate._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196739824",_jfpmate._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4196739825",parent._httputils2service._lasterrormessage,0);
_succreq = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 396:
this.state = 401;
if (parent._logrt==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 398;
}if (true) break;

case 398:
this.state = 401;
parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(_jfpmate._success)+"\n"+_jfpmate._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 401:
this.state = 402;
 if (true) break;

case 402:
this.state = 403;
// Both outcomes of the HTTP call pass through here, so the job is released once per run except
// after a parse failure.
_jfpmate._release();
 if (true) break;

case 403:
this.state = 426;
if (_succreq) { 
this.state = 405;
}if (true) break;

case 405:
this.state = 406;
if (true) break;

case 406:
this.state = 425;
if (parent._datiscontrinodigitale!= null) { 
this.state = 408;
}if (true) break;

case 408:
this.state = 409;
if (true) break;

case 409:
this.state = 424;
if (parent._datiscontrinodigitale.IsInitialized) { 
this.state = 411;
}if (true) break;

case 411:
this.state = 412;
if (true) break;

case 412:
this.state = 423;
if (parent._datiscontrinodigitale.EmissioneScontrinoDigitale!=parent._main._emissionescontrinodigitale.CARTA) { 
this.state = 414;
}if (true) break;

case 414:
this.state = 415;
if (true) break;

case 415:
this.state = 422;
// Only the ANONYMOUS1 digital receipt is read back from the printer. The closing number and
// progressive are the strings from 1752-1753, converted to int.
if (parent._datiscontrinodigitale.IDScontrinoDigitale==parent._main._idscontrinodigitale.ANONYMOUS1) { 
this.state = 417;
}if (true) break;

case 417:
this.state = 418;
parent._epsonfpmate_leggiscontrinoelettronico(parent,(int)(BA.ObjectToNumber(_receiptkey.Get((Object)("nChiusura")))),(int)(BA.ObjectToNumber(_receiptkey.Get((Object)("Progressivo")))));
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_leggiscontrinoelettronico_completed", ba, this, null);
this.state = 444;
return;

case 444:
this.state = 418;
_erstatosucc = (Boolean) result[0];
_erstatomap = (anywheresoftware.b4a.objects.collections.Map) result[1];
// The link is URL followed by filename as returned by the read-back.
parent._datiscontrinodigitale.LinkScontrino = BA.ObjectToString(_erstatomap.Get((Object)("URL")))+BA.ObjectToString(_erstatomap.Get((Object)("filename")));
if (true) break;

case 418:
this.state = 421;
// The link is printed only when the read-back succeeded, returned a map, and printing of anonymous
// receipts is enabled.
if (_erstatosucc && _erstatomap.IsInitialized() && parent._main._stampascontrinoanonimo) { 
this.state = 420;
}if (true) break;

case 420:
this.state = 421;
parent._epsonfpmate_stampalinkscontrinodigitale(parent,BA.ObjectToString(_erstatomap.Get((Object)("URL"))),BA.ObjectToString(_erstatomap.Get((Object)("filename"))));
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_stampalinkscontrinodigitale_completed", ba, this, null);
this.state = 445;
return;

case 445:
this.state = 421;
 if (true) break;

case 421:
this.state = 422;
 if (true) break;

case 422:
this.state = 423;
 if (true) break;

case 423:
this.state = 424;
 if (true) break;

case 424:
this.state = 425;
 if (true) break;

case 425:
this.state = 426;
 if (true) break;

case 426:
this.state = -1;
// Always the final callback for non-failed parses. It carries the success flag and the receipt key
// map, which is possibly uninitialized.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"EpsonFPMate_StampaScontrino_completed",(Object)(_succreq),(Object)(_receiptkey));
if (true) break;

// The loop test for the `_r` loops follows the same pattern as the other loops. Odd states test
// `_r` against the limit and the following state adds the step, which is always 1 here.
case 427:
this.state = 60;
if ((step73 > 0 && _r <= limit73) || (step73 < 0 && _r >= limit73)) this.state = 59;
if (true) break;

case 428:
this.state = 427;
_r = ((int)(0 + _r + step73));
if (true) break;

case 429:
this.state = 63;
if ((step77 > 0 && _r <= limit77) || (step77 < 0 && _r >= limit77)) this.state = 62;
if (true) break;

case 430:
this.state = 429;
_r = ((int)(0 + _r + step77));
if (true) break;

case 431:
this.state = 69;
if ((step82 > 0 && _r <= limit82) || (step82 < 0 && _r >= limit82)) this.state = 68;
if (true) break;

case 432:
this.state = 431;
_r = ((int)(0 + _r + step82));
if (true) break;

case 433:
this.state = 73;
if ((step87 > 0 && _r <= limit87) || (step87 < 0 && _r >= limit87)) this.state = 72;
if (true) break;

case 434:
this.state = 433;
_r = ((int)(0 + _r + step87));
if (true) break;

case 435:
this.state = 76;
if ((step91 > 0 && _r <= limit91) || (step91 < 0 && _r >= limit91)) this.state = 75;
if (true) break;

case 436:
this.state = 435;
_r = ((int)(0 + _r + step91));
if (true) break;

case 437:
this.state = 204;
if ((step119 > 0 && _i <= limit119) || (step119 < 0 && _i >= limit119)) this.state = 94;
if (true) break;

// State 438 is the step of the order-line loop. Every branch that jumps here, from 552, 658, 695,
// 754, 830 or 847, skips the rest of that line like a `continue`.
case 438:
this.state = 437;
_i = ((int)(0 + _i + step119));
if (true) break;

case 439:
this.state = 304;
if ((step287 > 0 && _p <= limit287) || (step287 < 0 && _p >= limit287)) this.state = 267;
if (true) break;

case 440:
this.state = 439;
_p = ((int)(0 + _p + step287));
if (true) break;

case 441:
this.state = 323;
if ((step360 > 0 && _h <= limit360) || (step360 < 0 && _h >= limit360)) this.state = 322;
if (true) break;

case 442:
this.state = 441;
_h = ((int)(0 + _h + step360));
if (true) break;

default:
if (true) break;
            }
        }
    catch (Exception e) {
        // resume at the registered catch state, or propagate when none is set
        if (catchState == 0)
            throw e;
        // Moves the loop to the registered catch case and stores the exception, so LastException
        // at 1676 can read it.
        state = catchState;
        ba.setLastException(e);
    }
    }
}
}

/**
 * Holds the locals of the pre-bill print so they survive across its waits, in the same way as the
 * receipt sub above.
 */
public static class ResumableSub_EpsonFPMate_StampaPreconto extends BA.ResumableSub {
public ResumableSub_EpsonFPMate_StampaPreconto(com.ZenvoNor.Mate.protocollo_epsonfpmate parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.protocollo_epsonfpmate parent;
com.ZenvoNor.Mate.regutils _regut;
long _idintfiscale;

anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _scontrino = "";
int _justification = 0;
int _numcol = 0;
String _id_ordine = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _clicursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totale = 0;
String _datacons = "";
String _oracons = "";
String _numtavolo = "";
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _detcursor = null;
String _descitem = "";
int _decprod = 0;
String _qtaitem = "";
String _prztotitem = "";
String[] _arrayprod = null;
int _p = 0;
String _strscontop = "";
double _scontopdet = 0;
String _strsxcop = "";
String _strdxcop = "";
httpjob _jfpmate = null;
boolean _succreq = false;
String _xml = "";
xml2map _xmlp = null;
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
int step43;
int limit43;
int step58;
int limit58;
}
}
