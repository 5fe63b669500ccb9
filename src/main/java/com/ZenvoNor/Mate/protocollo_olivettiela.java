package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class protocollo_olivettiela extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public String _ipmisuratore = "";
	public String _portamisuratore = "";
	public Object _mcallback = null;
	public AsyncStreams _xonxoffstream = null;
	public SocketWrapper _xonxoffsocket = null;
	public main_2 _main = null;
	public utils _utils = null;
	public ecrutils _ecrutils = null;
public static class ResumableSub_OlivettiEla_StampaScontrinoGestionale extends BA.ResumableSub {
public ResumableSub_OlivettiEla_StampaScontrinoGestionale(com.ZenvoNor.Mate.protocollo_olivettiela parent,regutils _regut,long _idintfiscale) {
this.parent = parent;
this._regut = _regut;
this._idintfiscale = _idintfiscale;
}
int limit105;
int limit210;
int limit296;
int limit46;
int limit49;
int limit53;
int limit57;
int limit60;
int step105;
int step210;
int step296;
int step46;
int step49;
int step53;
int step57;
int step60;
String _xml = "";
String _cmd_sales = "";
String _cmd_payment = "";
Map _receiptkey = null;
boolean _successscontrino = false;
boolean _successful = false;
String[] _ela_array = null;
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
String _piva = "";
String _codf = "";
SQL.CursorWrapper _tescursor = null;
double _totalesel = 0;
SQL.CursorWrapper _ocursor = null;
String _qry = "";
int _i = 0;
boolean _prodottofiscale = false;
double _vv = 0;
String _prz = "";
double _qtadet = 0;
int _decprod = 0;
String _qta = "";
String _desc = "";
SQL.CursorWrapper _repcursor = null;
String _dep = "";
String _descriga = "";
String _detline = "";
String _scontoline = "";
double _scontopdet = 0;
double _scontovalore = 0;
String _cprz = "";
double _scontovalorecop = 0;
double _restoticket = 0;
String _tprz = "";
String _per = "";
String _eur = "";
String _despagdoc = "";
double _totalepag = 0;
long _idpagela = 0L;
long _nrpagela = 0L;
String _valpag = "";
String _despag = "";
int _ntendernr = 0;
int _tndrcnt = 0;
String _totdiff = "";
boolean _procedi = false;
String _text = "";
String _sbstrcode = "";
int _e = 0;
byte[] _bufferriga = null;
String _codicerichfiscale = "";
byte[] _bufferrich = null;
int _progultimoscontrino = 0;
String _qryupdatedebug = "";
byte[] _bufferchiusura = null;
String _returndatadebug = "";
String _returndata = "";
String _risp = "";
int _progultimachiusura = 0;
protocollo_olivettiela parent;
regutils _regut;
long _idintfiscale;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_xml = "";
_cmd_sales = "";
_cmd_payment = "";
_receiptkey = new Map();
_successscontrino = false;
break;

case 1:
this.state = 4;
if (Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 break;

case 4:
this.state = 5;
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int) Double.parseDouble(parent._portamisuratore),5000);
Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 303;
return;
case 303:
this.state = 5;
_successful = (Boolean) result[0];
break;

case 5:
this.state = 302;
if (_successful) { 
this.state = 7;
}else {
this.state = 301;
}break;

case 7:
this.state = 8;
break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}break;

case 10:
this.state = 11;
break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 break;

case 15:
this.state = 16;
this.catchState = 0;
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(parent.getActivityBA(),"Impossibile stampare lo scontrino",main_2._linguamate)),true);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(_successscontrino),Common.Null);
return;

case 16:
this.state = 17;
this.catchState = 0;
break;

case 17:
this.state = 299;
if (parent._xonxoffstream.IsInitialized() && _regut._idordine.equals("") == false) { 
this.state = 19;
}break;

case 19:
this.state = 20;
break;

case 20:
this.state = 298;
this.catchState = 297;
this.state = 22;
break;

case 22:
this.state = 23;
this.catchState = 297;
_ela_array = new String[(int) (0)];
Arrays.fill(_ela_array,"");
_ela_array = new String[(int) (0)];
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1020")+ecrutils._ela_value(parent.getActivityBA(),"1"));
 break;

case 23:
this.state = 60;
if (main_2._tipofatturasel.equals("CNR")) { 
this.state = 25;
}else if(main_2._tipofatturasel.equals("SP")) { 
this.state = 53;
}break;

case 25:
this.state = 26;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
 break;

case 26:
this.state = 31;
if (_regut._regcliente.PIva.equals("") == false) { 
this.state = 28;
}else {
this.state = 30;
}break;

case 28:
this.state = 31;
_codiceintestatario = utils._controllastringascontrino(parent.getActivityBA(),"P.IVA "+_regut._regcliente.PIva);
 break;

case 30:
this.state = 31;
_codiceintestatario = utils._controllastringascontrino(parent.getActivityBA(),"COD.F "+_regut._regcliente.CodFiscale);
 break;

case 31:
this.state = 32;
_ragionesociale = utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.RagSociale);
_nomecognome = utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
_indirizzo = utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Indirizzo);
_citta = utils._controllastringascontrino(parent.getActivityBA(),_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
_arr_codiceintestatario = new String[(int) (0)];
Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
Arrays.fill(_arr_citta,"");
// customer data split into printable lines
_arr_codiceintestatario = utils._ottienimultirigasmart(parent.getActivityBA(),_codiceintestatario,(int) (26));
_arr_ragionesociale = utils._ottienimultirigasmart(parent.getActivityBA(),_ragionesociale,(int) (36));
_arr_nomecognome = utils._ottienimultirigasmart(parent.getActivityBA(),_nomecognome,(int) (36));
_arr_indirizzo = utils._ottienimultirigasmart(parent.getActivityBA(),_indirizzo,(int) (36));
_arr_citta = utils._ottienimultirigasmart(parent.getActivityBA(),_citta,(int) (36));
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
 break;

case 32:
this.state = 35;
this.step46 = 1;
this.limit46 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 304;
break;

case 304:
this.state = 35;
if ((this.step46 > 0 && _r <= this.limit46) || (this.step46 < 0 && _r >= this.limit46)) this.state = 34;
break;

case 305:
this.state = 304;
_r = ((int)(0 + _r + step46)) ;
break;

case 34:
this.state = 305;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),_arr_codiceintestatario[_r])+"!0!2!1");
 break;

case 35:
this.state = 38;
this.step49 = 1;
this.limit49 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 306;
break;

case 306:
this.state = 38;
if ((this.step49 > 0 && _r <= this.limit49) || (this.step49 < 0 && _r >= this.limit49)) this.state = 37;
break;

case 307:
this.state = 306;
_r = ((int)(0 + _r + step49)) ;
break;

case 37:
this.state = 307;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),_arr_ragionesociale[_r])+"!0!2!1");
 break;

case 38:
this.state = 45;
// without a company name the person's name is printed
if (_ragionesociale.trim().equals("")) { 
this.state = 40;
}break;

case 40:
this.state = 41;
break;

case 41:
this.state = 44;
this.step53 = 1;
this.limit53 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 308;
break;

case 308:
this.state = 44;
if ((this.step53 > 0 && _r <= this.limit53) || (this.step53 < 0 && _r >= this.limit53)) this.state = 43;
break;

case 309:
this.state = 308;
_r = ((int)(0 + _r + step53)) ;
break;

case 43:
this.state = 309;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),_arr_nomecognome[_r])+"!0!2!1");
 break;

case 44:
this.state = 45;
break;

case 45:
this.state = 48;
this.step57 = 1;
this.limit57 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 310;
break;

case 310:
this.state = 48;
if ((this.step57 > 0 && _r <= this.limit57) || (this.step57 < 0 && _r >= this.limit57)) this.state = 47;
break;

case 311:
this.state = 310;
_r = ((int)(0 + _r + step57)) ;
break;

case 47:
this.state = 311;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),_arr_indirizzo[_r])+"!0!2!1");
 break;

case 48:
this.state = 51;
this.step60 = 1;
this.limit60 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 312;
break;

case 312:
this.state = 51;
if ((this.step60 > 0 && _r <= this.limit60) || (this.step60 < 0 && _r >= this.limit60)) this.state = 50;
break;

case 313:
this.state = 312;
_r = ((int)(0 + _r + step60)) ;
break;

case 50:
this.state = 313;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),_arr_citta[_r])+"!0!2!1");
 break;

case 51:
this.state = 60;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
 break;

case 53:
this.state = 54;
_piva = _regut._regcliente.PIva;
_codf = _regut._regcliente.CodFiscale;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!1!3");
 break;

case 54:
this.state = 59;
if (_codf.equals("") == false) { 
this.state = 56;
}else {
this.state = 58;
}break;

case 56:
this.state = 59;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"C.F. "+_codf)+"!0!1!3");
 break;

case 58:
this.state = 59;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"P.IVA "+_piva)+"!0!1!3");
 break;

case 59:
this.state = 60;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!1!3");
 break;

case 60:
this.state = 71;
if (main_2._stampaopscontrino.equals("1")) { 
this.state = 62;
}break;

case 62:
this.state = 63;
_tescursor = new SQL.CursorWrapper();
_tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(main_2._accesso_id)));
 break;

case 63:
this.state = 70;
if (_tescursor.getRowCount()!=0) { 
this.state = 65;
}break;

case 65:
this.state = 66;
_tescursor.setPosition((int) (0));
 break;

case 66:
this.state = 69;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 68;
}break;

case 68:
this.state = 69;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"OPERATORE: "+_tescursor.GetString("Alias"))+"!0!2!1");
 break;

case 69:
this.state = 70;
break;

case 70:
this.state = 71;
_tescursor.Close();
 break;

case 71:
this.state = 74;
if (main_2._codicecanone.contains("NFR")) { 
this.state = 73;
}break;

case 73:
this.state = 74;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----")+"!0!2!1");
 break;

case 74:
this.state = 75;
_totalesel = BA.ObjectToNumber(Common.CallSubNew(ba,main_2.getObject(),"CalcolaTotaleOrdineSelezionato"));
 break;

case 75:
this.state = 80;
if (main_2._id_fidelity_selez!=0L && main_2._tipo_fidelity_selez.equals("S")) { 
this.state = 77;
}else if(main_2._id_fidelity_selez!=0L && main_2._tipo_fidelity_selez.equals("P")) { 
this.state = 79;
}break;

case 77:
this.state = 80;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"FIDELITY "+main_2._code_fidelity_selez)+"!0!2!1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"VALORE ATTUALE "+utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._round5up(parent.getActivityBA(),main_2._val_fidelity_selez-_totalesel,(int) (2))))+" EURO ")+"!0!2!1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
 break;

case 79:
this.state = 80;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"FIDELITY "+main_2._code_fidelity_selez)+"!0!2!1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"VALORE ATTUALE "+utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._round5up(parent.getActivityBA(),main_2._val_fidelity_selez,(int) (2))))+" PUNTI ")+"!0!2!1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
 break;

case 80:
this.state = 81;
_ocursor = new SQL.CursorWrapper();
_qry = "";
 break;

case 81:
this.state = 145;
this.step105 = 1;
this.limit105 = (int) (main_2._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 314;
break;

case 314:
this.state = 145;
if ((this.step105 > 0 && _i <= this.limit105) || (this.step105 < 0 && _i >= this.limit105)) this.state = 83;
break;

case 315:
this.state = 314;
_i = ((int)(0 + _i + step105)) ;
break;

case 83:
this.state = 84;
break;

case 84:
this.state = 89;
// with multi-fiscality only the rows of this fiscal interface are printed
if (main_2._a_paga_idfs[_i]!=_idintfiscale && main_2._multifiscalita_attiva) { 
this.state = 86;
}break;

case 86:
this.state = 89;
this.state = 315;
break;

case 89:
this.state = 90;
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(main_2._a_paga_riga[_i]);
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
 break;

case 90:
this.state = 144;
if (_ocursor.getRowCount()!=0) { 
this.state = 92;
}break;

case 92:
this.state = 93;
_ocursor.setPosition((int) (0));
_prodottofiscale = true;
 break;

case 93:
this.state = 96;
if (_ocursor.GetInt("ID")!=0) { 
this.state = 95;
}break;

case 95:
this.state = 96;
_prodottofiscale = utils._controllafiscalitacategoria(parent.getActivityBA(),_ocursor.GetInt("ID"));
 break;

case 96:
this.state = 103;
if (!_prodottofiscale && !main_2._tipofatturasel.equals("CNR")) { 
this.state = 98;
}break;

case 98:
this.state = 99;
break;

case 99:
this.state = 102;
if (!main_2._stpprodmonop.equals("FISC")) { 
this.state = 101;
}break;

case 101:
this.state = 102;
_ocursor.Close();
this.state = 315;
break;

case 102:
this.state = 103;
break;

case 103:
this.state = 104;
_vv = 0;
_prz = "";
_vv = utils._calcolavalorevariazioni(parent.getActivityBA(),_regut._idordine,_ocursor.GetString("Rig"),(int) (0),true);
_qtadet = 0;
_decprod = (int) (2);
 break;

case 104:
this.state = 107;
if (_ocursor.GetLong("IDUnMisura")>0L) { 
this.state = 106;
}break;

case 106:
this.state = 107;
_decprod = utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_ocursor.GetLong("IDUnMisura"));
 break;

case 107:
this.state = 112;
if (_decprod>2) { 
this.state = 109;
}else {
this.state = 111;
}break;

case 109:
this.state = 112;
_qtadet = 1;
_prz = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._round5up(parent.getActivityBA(),utils._calcolatotalerigaordine(parent.getActivityBA(),(int)(Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"))*main_2._a_paga_qnta[_i],(int) (2)))).replace(".",",");
 break;

case 111:
this.state = 112;
_qtadet = main_2._a_paga_qnta[_i];
_prz = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._calcolatotalerigaordine(parent.getActivityBA(),(int)(Double.parseDouble(_regut._idordine)),main_2._a_paga_riga[_i]))).replace(".",",");
 break;

case 112:
this.state = 115;
if (_prz.equals("0,00")) { 
this.state = 114;
}break;

case 114:
this.state = 115;
_ocursor.Close();
this.state = 315;
break;

case 115:
this.state = 116;
_qta = BA.NumberToString(utils._round5up(parent.getActivityBA(),_qtadet,_decprod));
_qta = _qta.replace(".",",");
_desc = "";
 break;

case 116:
this.state = 121;
if (main_2._stmpcatnoart && _ocursor.GetString("Cat")!= null) { 
this.state = 118;
}else {
this.state = 120;
}break;

case 118:
this.state = 121;
_desc = utils._controllastringascontrino(parent.getActivityBA(),_ocursor.GetString("Cat"));
 break;

case 120:
this.state = 121;
_desc = utils._controllastringascontrino(parent.getActivityBA(),_ocursor.GetString("Prod"));
 break;

case 121:
this.state = 122;
_repcursor = new SQL.CursorWrapper();
_repcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT NrReparto FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(utils._calcolaidrepartoprodotto(parent.getActivityBA(),_ocursor.GetInt("Rig"),_regut._idordine))));
_dep = "";
 break;

case 122:
this.state = 127;
if (_repcursor.getRowCount()!=0) { 
this.state = 124;
}else {
this.state = 126;
}break;

case 124:
this.state = 127;
_repcursor.setPosition((int) (0));
_dep = BA.NumberToString(_repcursor.GetInt("NrReparto"));
 break;

case 126:
this.state = 127;
_dep = "2";
 break;

case 127:
this.state = 128;
_repcursor.Close();
_descriga = _qta+" X "+_desc;
 break;

case 128:
this.state = 133;
if (_descriga.length()>22) { 
this.state = 130;
}break;

case 130:
this.state = 133;
_descriga = _descriga.substring((int) (0),(int) (22));
 break;

case 133:
this.state = 134;
_detline = "";
_detline = ecrutils._ela_value(parent.getActivityBA(),"1021")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),_dep)+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),_desc)+ecrutils._ela_value(parent.getActivityBA(),_prz)+ecrutils._ela_value(parent.getActivityBA(),_qta);
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_detline);
 break;

case 134:
this.state = 143;
if (_ocursor.GetDouble("ScontoV").doubleValue()!=0.0) { 
this.state = 136;
}break;

case 136:
this.state = 137;
_scontoline = "";
_scontopdet = utils._round5up(parent.getActivityBA(),_ocursor.GetDouble("ScontoP"),(int) (2));
// row discount scaled to the quantity being paid
_scontovalore = utils._round5up(parent.getActivityBA(),(_ocursor.GetDouble("ScontoV")/_ocursor.GetDouble("Quant"))*main_2._a_paga_qnta[_i],(int) (2));
 break;

case 137:
this.state = 142;
if (_scontopdet!=0.0) { 
this.state = 139;
}else if(_scontovalore!=0.0) { 
this.state = 141;
}break;

case 139:
this.state = 142;
_scontoline = ecrutils._ela_value(parent.getActivityBA(),"1025")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(_scontopdet)).replace(".",","));
 break;

case 141:
this.state = 142;
_scontoline = ecrutils._ela_value(parent.getActivityBA(),"1025")+ecrutils._ela_value(parent.getActivityBA(),"2")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(_scontovalore)).replace(".",","));
 break;

case 142:
this.state = 143;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_scontoline);
 break;

case 143:
this.state = 144;
break;

case 144:
this.state = 315;
_ocursor.Close();
 break;

case 145:
this.state = 152;
// cover charges, unless they belong to another fiscal interface
if (main_2._ncoperti_in_conto>0 && main_2._prezzocoperto!=0.0 && !(main_2._ditta_intfiscrepartocoperto!=_idintfiscale && _idintfiscale!=0L && main_2._multifiscalita_attiva)) { 
this.state = 147;
}break;

case 147:
this.state = 148;
_cprz = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(main_2._prezzocoperto)).replace(".",",");
_detline = "";
_detline = ecrutils._ela_value(parent.getActivityBA(),"1021")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(main_2._ditta_valorerepartocoperto))+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),main_2._descrizionecoperti)+ecrutils._ela_value(parent.getActivityBA(),_cprz)+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(main_2._ncoperti_in_conto));
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_detline);
 break;

case 148:
this.state = 151;
if (main_2._percscontocoperti>0.0) { 
this.state = 150;
}break;

case 150:
this.state = 151;
_scontovalorecop = utils._round5up(parent.getActivityBA(),(double) main_2._ncoperti_in_conto*main_2._prezzocoperto*main_2._percscontocoperti/100.0,(int) (2));
_scontoline = "";
_scontoline = ecrutils._ela_value(parent.getActivityBA(),"1025")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(main_2._percscontocoperti)).replace(".",","));
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_scontoline);
 break;

case 151:
this.state = 152;
break;

case 152:
this.state = 153;
_restoticket = BA.ObjectToNumber(Common.CallSubNew(ba,main_2.getObject(),"CheckRestoTicket"));
 break;

case 153:
this.state = 156;
if (_restoticket>0.0) { 
this.state = 155;
}break;

case 155:
this.state = 156;
_tprz = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(_restoticket)).replace(".",",");
_detline = "";
_detline = ecrutils._ela_value(parent.getActivityBA(),"1021")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"2")+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),"Buono ticket")+ecrutils._ela_value(parent.getActivityBA(),_tprz)+ecrutils._ela_value(parent.getActivityBA(),"1");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_detline);
 break;

case 156:
this.state = 157;
_per = "";
_eur = "";
_per = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._round5up(parent.getActivityBA(),Common.Abs(main_2._sconto_p),(int) (2)))).replace(".",",");
_eur = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._round5up(parent.getActivityBA(),Common.Abs(main_2._sconto_e),(int) (2)))).replace(".",",");
 break;

case 157:
this.state = 160;
if (main_2._sconto_e>0.0) { 
this.state = 159;
}break;

case 159:
this.state = 160;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1028"));
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1025")+ecrutils._ela_value(parent.getActivityBA(),"2")+ecrutils._ela_value(parent.getActivityBA(),"1")+ecrutils._ela_value(parent.getActivityBA(),"Sconto ")+ecrutils._ela_value(parent.getActivityBA(),_eur));
 break;

case 160:
this.state = 163;
if (main_2._codice_lotteriasco_selez.length()==8) { 
this.state = 162;
}break;

case 162:
this.state = 163;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1032")+ecrutils._ela_value(parent.getActivityBA(),"")+ecrutils._ela_value(parent.getActivityBA(),"0")+ecrutils._ela_value(parent.getActivityBA(),main_2._codice_lotteriasco_selez));
 break;

case 163:
this.state = 164;
_totalesel = BA.ObjectToNumber(Common.CallSubNew(ba,main_2.getObject(),"CalcolaTotaleOrdineSelezionato"));
_despagdoc = "";
_despagdoc = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._round5up(parent.getActivityBA(),_totalesel,(int) (2)))).replace(".",",");
_totalepag = 0;
_idpagela = 0L;
_nrpagela = 1L;
 break;

case 164:
this.state = 226;
if (!main_2._tipofatturasel.equals("CNR") && Common.Not(main_2._id_fidelity_selez!=0L && main_2._tipo_fidelity_selez.equals("S") && main_2._gestionefidelity.equals("C"))) { 
this.state = 166;
}else {
this.state = 216;
}break;

case 166:
this.state = 167;
break;

case 167:
this.state = 214;
this.step210 = 1;
this.limit210 = (int) (main_2._ordine_pagamenti.length-1);
_i = (int) (0) ;
this.state = 316;
break;

case 316:
this.state = 214;
if ((this.step210 > 0 && _i <= this.limit210) || (this.step210 < 0 && _i >= this.limit210)) this.state = 169;
break;

case 317:
this.state = 316;
_i = ((int)(0 + _i + step210)) ;
break;

case 169:
this.state = 170;
_totalepag = _totalepag+main_2._ordine_pagamenti[_i].ValorePagamento;
_valpag = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._round5up(parent.getActivityBA(),main_2._ordine_pagamenti[_i].ValorePagamento,(int) (2)))).replace(".",",");
_despag = main_2._ordine_pagamenti[_i].Descrizione;
 break;

case 170:
this.state = 213;
if (!main_2._ordine_pagamenti[_i].CodicePagamento.equals("T") && !main_2._ordine_pagamenti[_i].CodicePagamento.equals("AT")) { 
this.state = 172;
}else {
this.state = 203;
}break;

case 172:
this.state = 173;
break;

case 173:
this.state = 186;
if (main_2._ordine_pagamenti[_i].ValoreTender>0) { 
this.state = 175;
}else {
this.state = 177;
}break;

case 175:
this.state = 186;
_idpagela = main_2._ordine_pagamenti[_i].ValoreTender;
 break;

case 177:
this.state = 178;
break;

case 178:
this.state = 185;
if (main_2._ordine_pagamenti[_i].CodicePagamento.equals("C") && main_2._ordine_pagamenti[_i].CodicePagamento.equals("AC")) { 
this.state = 180;
}else if(main_2._ordine_pagamenti[_i].CodicePagamento.equals("CA") || main_2._ordine_pagamenti[_i].CodicePagamento.equals("P") || main_2._ordine_pagamenti[_i].CodicePagamento.equals("B")) { 
this.state = 182;
}else {
this.state = 184;
}break;

case 180:
this.state = 185;
_idpagela = 1L;
 break;

case 182:
this.state = 185;
_idpagela = 4L;
 break;

case 184:
this.state = 185;
_idpagela = 1L;
 break;

case 185:
this.state = 186;
break;

case 186:
this.state = 201;
if (main_2._xml7attivo) { 
this.state = 188;
}break;

case 188:
this.state = 189;
break;

case 189:
this.state = 200;
if (main_2._ordine_pagamenti[_i].CodicePagamento.equals("C") && main_2._ordine_pagamenti[_i].CodicePagamento.equals("AC")) { 
this.state = 191;
}else if(main_2._ordine_pagamenti[_i].CodicePagamento.equals("CA")) { 
this.state = 193;
}else if(main_2._ordine_pagamenti[_i].CodicePagamento.equals("B")) { 
this.state = 195;
}else if(main_2._ordine_pagamenti[_i].CodicePagamento.equals("P")) { 
this.state = 197;
}else {
this.state = 199;
}break;

case 191:
this.state = 200;
_nrpagela = 1L;
 break;

case 193:
this.state = 200;
_nrpagela = 1L;
 break;

case 195:
this.state = 200;
_nrpagela = 2L;
 break;

case 197:
this.state = 200;
_nrpagela = 5L;
 break;

case 199:
this.state = 200;
_nrpagela = 1L;
 break;

case 200:
this.state = 201;
break;

case 201:
this.state = 213;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1030")+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_nrpagela))+ecrutils._ela_value(parent.getActivityBA(),utils._controllastringascontrino(parent.getActivityBA(),_despag))+ecrutils._ela_value(parent.getActivityBA(),_valpag));
 break;

case 203:
this.state = 204;
break;

case 204:
this.state = 209;
if (main_2._ordine_pagamenti[_i].ValoreTender>0) { 
this.state = 206;
}else {
this.state = 208;
}break;

case 206:
this.state = 209;
_idpagela = main_2._ordine_pagamenti[_i].ValoreTender;
 break;

case 208:
this.state = 209;
_idpagela = 6L;
 break;

case 209:
this.state = 212;
if (main_2._xml7attivo) { 
this.state = 211;
}break;

case 211:
this.state = 212;
_nrpagela = 18L;
 break;

case 212:
this.state = 213;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1030")+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_nrpagela))+ecrutils._ela_value(parent.getActivityBA(),utils._controllastringascontrino(parent.getActivityBA(),_despag))+ecrutils._ela_value(parent.getActivityBA(),_valpag));
 break;

case 213:
this.state = 317;
break;

case 214:
this.state = 226;
break;

case 216:
this.state = 217;
_ntendernr = (int) (0);
_ntendernr = utils._ottienitendernonriscosso(parent.getActivityBA());
 break;

case 217:
this.state = 222;
if (_ntendernr>0) { 
this.state = 219;
}else {
this.state = 221;
}break;

case 219:
this.state = 222;
_idpagela = _ntendernr;
 break;

case 221:
this.state = 222;
_idpagela = 5L;
 break;

case 222:
this.state = 225;
if (main_2._xml7attivo) { 
this.state = 224;
}break;

case 224:
this.state = 225;
_nrpagela = 3L;
 break;

case 225:
this.state = 226;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1030")+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_nrpagela))+ecrutils._ela_value(parent.getActivityBA(),utils._controllastringascontrino(parent.getActivityBA(),"CORR. NON RISCOSSO"))+ecrutils._ela_value(parent.getActivityBA(),_despagdoc));
_totalepag = _totalesel;
 break;

case 226:
this.state = 235;
// the remainder not covered by the payments is paid in cash
if (utils._round5up(parent.getActivityBA(),_totalepag,(int) (2))<utils._round5up(parent.getActivityBA(),_totalesel,(int) (2))) { 
this.state = 228;
}break;

case 228:
this.state = 229;
_tndrcnt = utils._ottienitendercontanti(parent.getActivityBA());
 break;

case 229:
this.state = 234;
if (_tndrcnt>0) { 
this.state = 231;
}else {
this.state = 233;
}break;

case 231:
this.state = 234;
_idpagela = _tndrcnt;
 break;

case 233:
this.state = 234;
_idpagela = 1L;
 break;

case 234:
this.state = 235;
_nrpagela = 1L;
_totdiff = utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(utils._round5up(parent.getActivityBA(),_totalesel-_totalepag,(int) (2)))).replace(".",",");
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1030")+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_nrpagela))+ecrutils._ela_value(parent.getActivityBA(),utils._controllastringascontrino(parent.getActivityBA(),"CONTANTI"))+ecrutils._ela_value(parent.getActivityBA(),_totdiff));
 break;

case 235:
this.state = 236;
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1029")+ecrutils._ela_value(parent.getActivityBA(),"1"));
parent._olivetti_controllostato(parent._xonxoffstream);
Common.WaitFor("olivetti_statocontrollato", ba, this, null);
this.state = 318;
return;
case 318:
this.state = 236;
_procedi = (Boolean) result[0];
break;

case 236:
this.state = 239;
if (!_procedi) { 
this.state = 238;
}break;

case 238:
this.state = 239;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
return;

case 239:
this.state = 242;
if (!parent._xonxoffsocket.getConnected()) { 
this.state = 241;
}break;

case 241:
this.state = 242;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
return;

case 242:
this.state = 243;
_text = "";
_sbstrcode = "";
Common.LogImpl("4199361120",BA.ObjectToString(_ela_array),Colors.RGB(255,69,122));
Common.LogImpl("4199361121","INVIO COMANDI",Colors.RGB(255,69,122));
break;

case 243:
this.state = 255;
this.step296 = 1;
this.limit296 = (int) (_ela_array.length-1);
_e = (int) (0) ;
this.state = 319;
break;

case 319:
this.state = 255;
if ((this.step296 > 0 && _e <= this.limit296) || (this.step296 < 0 && _e >= this.limit296)) this.state = 245;
break;

case 320:
this.state = 319;
_e = ((int)(0 + _e + step296)) ;
break;

case 245:
this.state = 246;
// each command is sent and its reply checked before the next one
Common.LogImpl("4199361126",_ela_array[_e],Colors.RGB(255,69,122));
parent._xonxoffstream.Write(ecrutils._ela_bytes(parent.getActivityBA(),_ela_array[_e]));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 321;
return;
case 321:
this.state = 246;
_bufferriga = (byte[]) result[0];
_text = Common.BytesToString(_bufferriga,(int) (0),_bufferriga.length,"UTF8");
Common.LogImpl("4199361133",_text,Colors.RGB(255,69,122));
break;

case 246:
this.state = 251;
if ((_ela_array[_e].substring((int) (0),(int) (1))).equals("#")) { 
this.state = 248;
}else {
this.state = 250;
}break;

case 248:
this.state = 251;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (4));
 break;

case 250:
this.state = 251;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (5));
 break;

case 251:
this.state = 254;
if (!ecrutils._olivetti_elaboracodice(parent.getActivityBA(),_text,_sbstrcode)) { 
this.state = 253;
}break;

case 253:
this.state = 254;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.LogImpl("4199361147","Errore risposta misuratore "+_text,Colors.Yellow);
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
return;

case 254:
this.state = 320;
break;

case 255:
this.state = 256;
Common.LogImpl("4199361154","FINE FOR ",Colors.Green);
_codicerichfiscale = "";
parent._xonxoffstream.Write(ecrutils._ela_bytes(parent.getActivityBA(),"$1302!3"));
Common.LogImpl("4199361166","Stampa scontrino Wait For step 2",0);
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 322;
return;
case 322:
this.state = 256;
_bufferrich = (byte[]) result[0];
_text = Common.BytesToString(_bufferrich,(int) (0),_bufferrich.length,"UTF8");
 break;

case 256:
this.state = 261;
if (_text.trim().equals("")) { 
this.state = 258;
}break;

case 258:
this.state = 261;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
return;

case 261:
this.state = 262;
break;

case 262:
this.state = 267;
if (_text.contains("00000000")) { 
this.state = 264;
}else {
this.state = 266;
}break;

case 264:
this.state = 267;
_codicerichfiscale = "31";
 break;

case 266:
this.state = 267;
_codicerichfiscale = "30";
 break;

case 267:
this.state = 268;
_progultimoscontrino = (int) (0);
_qryupdatedebug = "";
_text = "";
_text = ecrutils._ela_value(parent.getActivityBA(),"1302")+ecrutils._ela_value(parent.getActivityBA(),"10")+ecrutils._ela_value(parent.getActivityBA(),_codicerichfiscale);
parent._xonxoffstream.Write(ecrutils._ela_bytes(parent.getActivityBA(),_text));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 323;
return;
case 323:
this.state = 268;
_bufferchiusura = (byte[]) result[0];
if (_bufferchiusura.length==0) this.state = 258;
_returndatadebug = "";
break;

case 268:
this.state = 281;
this.catchState = 280;
this.state = 270;
break;

case 270:
this.state = 271;
this.catchState = 280;
_returndata = Common.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
_returndatadebug = _returndata;
 break;

case 271:
this.state = 278;
if (!_returndata.trim().equals("")) { 
this.state = 273;
}break;

case 273:
this.state = 274;
_risp = "";
_risp = _returndata.replace("\u0002$1302 "+"\""+"10"+"\""+_codicerichfiscale,"");
_risp = _risp.substring((int) (1));
 break;

case 274:
this.state = 277;
if (Common.Not(Common.IsNumber(_risp))) { 
this.state = 276;
}break;

case 276:
this.state = 277;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
return;

case 277:
this.state = 278;
_progultimoscontrino = (int)(Double.parseDouble(_risp));
 break;

case 278:
this.state = 281;
break;

case 280:
this.state = 281;
this.catchState = 297;
Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr scontrino! Controllare misuratore "+Common.LastException(parent.getActivityBA()).getMessage()),BA.ObjectToCharSequence(main_2._applicationname),ba);
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
return;

case 281:
this.state = 282;
this.catchState = 297;
_progultimachiusura = (int) (0);
_text = "";
_text = ecrutils._ela_value(parent.getActivityBA(),"1302")+ecrutils._ela_value(parent.getActivityBA(),"10")+ecrutils._ela_value(parent.getActivityBA(),"40");
parent._xonxoffstream.Write(ecrutils._ela_bytes(parent.getActivityBA(),_text));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 324;
return;
case 324:
this.state = 282;
_bufferchiusura = (byte[]) result[0];
if (_bufferchiusura.length==0) this.state = 258;
_returndatadebug = "";
break;

case 282:
this.state = 295;
this.catchState = 294;
this.state = 284;
break;

case 284:
this.state = 285;
this.catchState = 294;
_returndata = Common.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
_returndatadebug = _returndata;
 break;

case 285:
this.state = 292;
if (!_returndata.trim().equals("")) { 
this.state = 287;
}break;

case 287:
this.state = 288;
_risp = "";
_risp = _returndata.replace("\u0002$1302 "+"\""+"10"+"\""+"40","");
_risp = _risp.substring((int) (1));
 break;

case 288:
this.state = 291;
if (Common.Not(Common.IsNumber(_risp))) { 
this.state = 290;
}break;

case 290:
this.state = 291;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
return;

case 291:
this.state = 292;
_progultimachiusura = (int)(Double.parseDouble(_risp));
 break;

case 292:
this.state = 295;
break;

case 294:
this.state = 295;
this.catchState = 297;
Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr chiusura! Controllare misuratore "+Common.LastException(parent.getActivityBA()).getMessage()),BA.ObjectToCharSequence(main_2._applicationname),ba);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
return;

case 295:
this.state = 298;
this.catchState = 297;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_Completed",(Object)(true),(Object)(_receiptkey));
return;

case 297:
this.state = 298;
this.catchState = 0;
Common.LogImpl("4199361292","CATCH "+Common.LastException(parent.getActivityBA()).getMessage(),Colors.Red);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),Common.Null);
return;

case 298:
this.state = 299;
this.catchState = 0;
break;

case 299:
this.state = 302;
_successscontrino = true;
 break;

case 301:
this.state = 302;
_successscontrino = _successful;
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(parent.getActivityBA(),"Impossibile stampare lo scontrino",main_2._linguamate)),false);
 break;

case 302:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(_successscontrino),(Object)(_receiptkey));
break;

default:
break;
        }
        } catch (Exception e) {
            // an exception inside a Try block resumes at its catch state
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Prints the fiscal receipt of a stored sale, identified by _numdoc, on the network fiscal
 * printer. The completion event is raised through CallSubDelayed3 on every exit path, and the
 * stream and socket are closed every time. The boolean it carries tells whether the receipt went
 * through.
 */
public static class ResumableSub_OlivettiEla_StampaScontrinoDaVendita extends BA.ResumableSub {
int limit131;
int limit179;
int limit68;
int step131;
int step179;
int step68;
boolean _successriscontrino = false;
String _stringainviata = "";
boolean _successful = false;
String _sendbytes = "";
String _xml = "";
String _cmd_sales = "";
String _cmd_payment = "";
String _qry = "";
SQL.CursorWrapper _ventestacursor = null;
SQL.CursorWrapper _vendetcursor = null;
SQL.CursorWrapper _venpagcursor = null;
String[] _ela_array = null;
int _i = 0;
boolean _prodottofiscale = false;
int _decprod = 0;
String _vv = "";
String _prz = "";
double _prezzodet = 0;
String _qta = "";
String _desc = "";
String _dep = "";
String _descriga = "";
String _detline = "";
String _scontoline = "";
String _scontovdet = "";
double _scontopdet = 0;
String _per = "";
String _eur = "";
double _totalepag = 0;
long _idpagela = 0L;
int _p = 0;
String _valpag = "";
String _despag = "";
boolean _procedi = false;
String _text = "";
String _sbstrcode = "";
int _e = 0;
byte[] _bufferriga = null;
int _progultimoscontrino = 0;
String _qryupdatedebug = "";
byte[] _bufferchiusura = null;
String _returndatadebug = "";
String _returndata = "";
String _risp = "";
int _progultimachiusura = 0;
Map _receiptkey = null;
protocollo_olivettiela parent;
long _numdoc;
public ResumableSub_OlivettiEla_StampaScontrinoDaVendita(protocollo_olivettiela parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
/**
 * Class holding the sockets, the callback target and the utility modules shared by the Olivetti
 * ELA routines. The nested resumable sub reads these fields across its waits.
 */
@Override
public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

    while (true) {
      try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_successriscontrino = parent.__c.False;
_stringainviata = "";
if (true) break;

case 1:
//if
this.state = 4;
// The socket is a field of the class, so it is initialized only on first use and reused by later
// calls.
if (parent.__c.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// The port is kept as text and parsed through double, so "9100" and "9100.0" both work. Text that
// is not a number throws here while catchState is still 0, so the exception propagates to the
// caller. The timeout is 5*1000 = 5000 ms.
parent._xonxoffsocket.Connect(_ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5*1000));
// Resumes at state 183, and result[0] holds the connect outcome.
parent.__c.WaitFor("xonxoffsocket_connected", _ba, this, null);
this.state = 183;
return;
case 183:
//C
this.state = 5;
_successful = (Boolean) result[0];
 if (true) break;

case 5:
//if
this.state = 182;
if (_successful) { 
this.state = 7;
}else {
this.state = 181;
}if (true) break;

case 7:
//C
this.state = 8;
 if (true) break;

case 8:
//if
this.state = 17;
// If the socket is not initialized here, stream setup is skipped and the flow goes straight to the
// queries.
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
 if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(_ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
// Stream setup failed. The caller is notified and the sub ends before any query runs.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) return;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
 if (true) break;

case 17:
//C
this.state = 18;
_sendbytes = "";
_xml = "";
_cmd_sales = "";
_cmd_payment = "";
_qry = "";
// _numdoc is a long, so the concatenated query text only ever contains digits.
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ventestacursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 18:
//if
this.state = 21;
// Each empty cursor aborts with its own toast. The header, rows and payments must all exist before
// anything is sent.
if (_ventestacursor.getRowCount()==0) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 21:
//C
this.state = 22;
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV, Vendite_Det.ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vendetcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 22:
//if
this.state = 25;
if (_vendetcursor.getRowCount()==0) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_vendetcursor.Close();
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 25:
//C
this.state = 26;
// The printed payment description falls back from the translated text to the alias, then to
// 'CONTANTI'.
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, (CASE WHEN Tab_TipiPagamento_Descrizioni.Descrizione IS NOT NULL THEN Tab_TipiPagamento_Descrizioni.Descrizione  WHEN Tab_TipiPagamento.Alias IS NOT NULL Then Tab_TipiPagamento.Alias ELSE 'CONTANTI' END) AS Descrizione FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab LEFT JOIN Tab_TipiPagamento_Descrizioni ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Descrizioni.IDTab AND Tab_TipiPagamento_Descrizioni.IDLingua = 0 LEFT JOIN Tab_TipiPagamento ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento.ID WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_venpagcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
 if (true) break;

case 26:
//if
this.state = 29;
if (_venpagcursor.getRowCount()==0) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
_ventestacursor.Close();
_vendetcursor.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 29:
//if
this.state = 179;
// With _numdoc equal to 0 the whole print block is skipped. The flow goes to state 179, which
// closes the cursors and reports success.
if (_numdoc!=0) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
 if (true) break;

case 32:
//try
this.state = 178;
this.catchState = 177;
this.state = 34;
if (true) break;

case 34:
//C
this.state = 35;
this.catchState = 177;
// The instruction list starts empty and grows one entry per call. The result of
// _ela_aggiungiistruzione is reassigned every time.
_ela_array = new String[(int) (0)];
Arrays.fill(_ela_array,"");
_ela_array = new String[(int) (0)];
// receipt opening instruction
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1020")+parent._ecrutils._ela_value(parent.getActivityBA(),"1"));
 if (true) break;

case 35:
//if
this.state = 38;
// The two extra #112 lines are added only when the licence code contains "NFR".
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 38;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+parent._ecrutils._ela_value(parent.getActivityBA()," ")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+parent._ecrutils._ela_value(parent.getActivityBA(),"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----")+"!0!2!1");
 if (true) break;

case 38:
//for
this.state = 84;
this.step68 = 1;
// Loop bounds are 0 to rowCount-1 with step 1. State 184 tests the bound and state 185 increments
// _i.
this.limit68 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 184;
if (true) break;

case 40:
//C
this.state = 41;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
 if (true) break;

case 41:
//if
this.state = 44;
// A row with IDProdotto 0 has no category to check and is printed as fiscal.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 43;
}if (true) break;

case 43:
//C
this.state = 44;
_prodottofiscale = parent._utils._controllafiscalitacategoria(parent.getActivityBA(),_vendetcursor.GetInt("IDProdotto"));
 if (true) break;

case 44:
//if
this.state = 49;
if (_prodottofiscale==parent.__c.False) { 
this.state = 46;
}if (true) break;

case 46:
//C
this.state = 49;
// non-fiscal product: skip to the next row
this.state = 185;
 if (true) break;

case 49:
//C
this.state = 50;
_decprod = (int) (2);
if (true) break;

case 50:
//if
this.state = 53;
// Without a unit of measure, prices use 2 decimals. More than 2 decimals marks a price per unit of
// measure.
if (_vendetcursor.GetLong("IDUnMisura")>0) { 
this.state = 52;
}if (true) break;

case 52:
//C
this.state = 53;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(parent.getActivityBA(),_vendetcursor.GetLong("IDUnMisura"));
 if (true) break;

case 53:
//C
this.state = 54;
_vv = "";
_prz = "";
_vv = _vendetcursor.GetString("Variazioni");
_prezzodet = (double) (0);
_prezzodet = _vendetcursor.GetDouble("Prezzo");
_qta = _vendetcursor.GetString("Qta");
 if (true) break;

case 54:
//if
this.state = 57;
if (_decprod>2) { 
this.state = 56;
}if (true) break;

case 56:
//C
this.state = 57;
// price by unit of measure: print the total as a single unit
_prezzodet = parent._utils._round5up(parent.getActivityBA(),(double)(Double.parseDouble(_qta))*_prezzodet,(int) (2));
_qta = "1";
 if (true) break;

case 57:
//C
this.state = 58;
// The decimal point becomes a comma, so the zero test below must compare against "0,00" and not
// "0.00".
_prz = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_prezzodet,(int) (2)))).replace(".",",");
if (true) break;

case 58:
//if
this.state = 61;
if ((_prz).equals("0,00")) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 61;
// zero-priced row: skip to the next row
this.state = 185;
 if (true) break;

case 61:
//C
this.state = 62;
_qta = _qta.replace(".",",");
_desc = "";
if (true) break;

case 62:
//if
this.state = 67;
// When printing categories instead of articles is on, the category name is used. A row with no
// category falls back to its own description.
if (parent._main._stmpcatnoart==parent.__c.True && _vendetcursor.GetString("Cat")!= null) { 
this.state = 64;
}else {
this.state = 66;
}if (true) break;

case 64:
//C
this.state = 67;
_desc = parent._utils._controllastringascontrino(parent.getActivityBA(),_vendetcursor.GetString("Cat"));
 if (true) break;

case 66:
//C
this.state = 67;
_desc = parent._utils._controllastringascontrino(parent.getActivityBA(),_vendetcursor.GetString("Descrizione"));
 if (true) break;

case 67:
//C
this.state = 68;
_dep = BA.NumberToString(parent._utils._calcolarepartovalore(parent.getActivityBA(),_vendetcursor.GetString("IDReparto")));
_descriga = _qta+" X "+_desc;
 if (true) break;

case 68:
//if
this.state = 73;
if (_descriga.length()>22) { 
this.state = 70;
}if (true) break;

case 70:
//C
this.state = 73;
// The length limit applies only to _descriga. The instruction below sends _desc and _qta as
// separate fields.
_descriga = _descriga.substring((int) (0),(int) (22));
 if (true) break;

case 73:
//C
this.state = 74;
_detline = "";
// Field order in the item instruction is 1021, 1, 1, department, two empty fields, description,
// price and quantity. All decimals use commas.
_detline = parent._ecrutils._ela_value(parent.getActivityBA(),"1021")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),_dep)+parent._ecrutils._ela_value(parent.getActivityBA(),"")+parent._ecrutils._ela_value(parent.getActivityBA(),"")+parent._ecrutils._ela_value(parent.getActivityBA(),_desc)+parent._ecrutils._ela_value(parent.getActivityBA(),_prz)+parent._ecrutils._ela_value(parent.getActivityBA(),_qta);
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_detline);
if (true) break;

case 74:
//if
this.state = 83;
// A discount line is built only when ScontoV is non-zero. ScontoP then decides between the
// percentage form (second field "1") and the value form (second field "2").
if (_vendetcursor.GetDouble("ScontoV")!=0) { 
this.state = 76;
}if (true) break;

case 76:
//C
this.state = 77;
_scontoline = "";
_scontovdet = BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoV"),(int) (2)));
_scontopdet = parent._utils._round5up(parent.getActivityBA(),_vendetcursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 77:
//if
this.state = 82;
if (_scontopdet!=0.0) { 
this.state = 79;
}else if(_scontopdet==0.0 && _scontovdet.equals(BA.NumberToString(0))==parent.__c.False) { 
this.state = 81;
}if (true) break;

case 79:
//C
this.state = 82;
// percentage discount
_scontoline = parent._ecrutils._ela_value(parent.getActivityBA(),"1025")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"")+parent._ecrutils._ela_value(parent.getActivityBA(),parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(_scontopdet)).replace(".",","));
 if (true) break;

case 81:
//C
this.state = 82;
// value discount
_scontoline = parent._ecrutils._ela_value(parent.getActivityBA(),"1025")+parent._ecrutils._ela_value(parent.getActivityBA(),"2")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"")+parent._ecrutils._ela_value(parent.getActivityBA(),parent._utils._formattaprezzo(parent.getActivityBA(),_scontovdet).replace(".",","));
 if (true) break;

case 82:
//C
this.state = 83;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,_scontoline);
 if (true) break;

case 83:
//C
this.state = 185;
 if (true) break;

case 84:
//C
this.state = 85;
_per = "";
_eur = "";
_ventestacursor.setPosition((int) (0));
// Abs applies only to the printed amount. The test below lets only a positive ValoreSconto produce
// the sale-level discount lines.
_eur = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),parent.__c.Abs(_ventestacursor.GetDouble("ValoreSconto")),(int) (2))));
 if (true) break;

case 85:
//if
this.state = 88;
if (_eur.contains(".")) { 
this.state = 87;
}if (true) break;

case 87:
//C
this.state = 88;
_eur = _eur.replace(".",",");
 if (true) break;

case 88:
//if
this.state = 91;
if ((double)(BA.ObjectToNumber(_ventestacursor.GetDouble("ValoreSconto")))>0) { 
this.state = 90;
}if (true) break;

case 90:
//C
this.state = 91;
// subtotal followed by the discount on the whole sale
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1028"));
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1025")+parent._ecrutils._ela_value(parent.getActivityBA(),"2")+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),"Sconto ")+parent._ecrutils._ela_value(parent.getActivityBA(),_eur));
 if (true) break;

case 91:
//C
this.state = 92;
_totalepag = (double) (0);
_idpagela = (long) (0);
if (true) break;

case 92:
//if
this.state = 127;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 94;
}else {
this.state = 126;
}if (true) break;

case 94:
//C
this.state = 95;
 if (true) break;

case 95:
//for
this.state = 124;
this.step131 = 1;
this.limit131 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 186;
if (true) break;

case 97:
//C
this.state = 98;
_venpagcursor.setPosition(_p);
// _idpagela is not reset per row, but every branch below assigns it before use.
_totalepag = _totalepag+_venpagcursor.GetDouble("Valore");
_valpag = parent._utils._formattaprezzo(parent.getActivityBA(),BA.NumberToString(parent._utils._round5up(parent.getActivityBA(),_venpagcursor.GetDouble("Valore"),(int) (2)))).replace(".",",");
_despag = _venpagcursor.GetString("Descrizione");
 if (true) break;

case 98:
//if
this.state = 123;
// For rows other than T and AT, a positive ParametroECR takes precedence. Otherwise C or AC gives
// 1, CA or P gives 4, and any other type gives 1.
if (!_venpagcursor.GetString("TipoPagamento").equals("T") && !_venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 100;
}else {
this.state = 116;
}if (true) break;

case 100:
//C
this.state = 101;
 if (true) break;

case 101:
//if
this.state = 114;
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
//C
this.state = 114;
_idpagela = _venpagcursor.GetLong("ParametroECR");
 if (true) break;

case 105:
//C
this.state = 106;
 if (true) break;

case 106:
//if
this.state = 113;
if (!_venpagcursor.GetString("TipoPagamento").equals("C") && !_venpagcursor.GetString("TipoPagamento").equals("AC")) { 
if (!_venpagcursor.GetString("TipoPagamento").equals("CA") && !_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 112;
}else {
this.state = 110;
}}else {
this.state = 108;
}if (true) break;

case 108:
//C
this.state = 113;
_idpagela = (long) (1);
 if (true) break;

case 110:
//C
this.state = 113;
_idpagela = (long) (4);
 if (true) break;

case 112:
//C
this.state = 113;
_idpagela = (long) (1);
 if (true) break;

case 113:
//C
this.state = 114;
 if (true) break;

case 114:
//C
this.state = 123;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1030")+parent._ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),parent._utils._controllastringascontrino(parent.getActivityBA(),_despag))+parent._ecrutils._ela_value(parent.getActivityBA(),_valpag));
 if (true) break;

case 116:
//C
this.state = 117;
 if (true) break;

case 117:
//if
this.state = 122;
// T and AT rows also take a positive ParametroECR first. Otherwise they use 6.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 119;
}else {
this.state = 121;
}if (true) break;

case 119:
//C
this.state = 122;
_idpagela = _venpagcursor.GetLong("ParametroECR");
 if (true) break;

case 121:
//C
this.state = 122;
_idpagela = (long) (6);
 if (true) break;

case 122:
//C
this.state = 123;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1030")+parent._ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(parent.getActivityBA(),"1")+parent._ecrutils._ela_value(parent.getActivityBA(),parent._utils._controllastringascontrino(parent.getActivityBA(),_despag))+parent._ecrutils._ela_value(parent.getActivityBA(),_valpag));
 if (true) break;

case 123:
//C
this.state = 187;
 if (true) break;

case 124:
//C
this.state = 127;
 if (true) break;

case 126:
//C
this.state = 127;
 if (true) break;

case 127:
//C
this.state = 128;
// receipt closing instruction, then check the printer state
_ela_array = parent._ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,parent._ecrutils._ela_value(parent.getActivityBA(),"1029")+parent._ecrutils._ela_value(parent.getActivityBA(),"1"));
parent._olivetti_controllostato(parent._xonxoffstream);
// Resumes at state 188, and result[0] tells whether printing may proceed.
parent.__c.WaitFor("olivetti_statocontrollato", _ba, this, null);
this.state = 188;
return;
case 188:
//C
this.state = 128;
_procedi = (Boolean) result[0];
 if (true) break;

case 128:
//if
this.state = 131;
if (_procedi==parent.__c.False) { 
this.state = 130;
}if (true) break;

case 130:
//C
this.state = 131;
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 131:
//if
this.state = 134;
// The connection is checked again, because the socket can drop during the wait for the state
// check.
if (parent._xonxoffsocket.getConnected()==parent.__c.False) { 
this.state = 133;
}if (true) break;

case 133:
//C
this.state = 134;
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 134:
//C
this.state = 135;
_text = "";
_sbstrcode = "";
if (true) break;

case 135:
//for
this.state = 147;
this.step179 = 1;
// Instructions are sent one at a time, each followed by a wait for the printer's reply. The next
// one is written only after the previous reply has been accepted.
this.limit179 = (int) (_ela_array.length-1);
_e = (int) (0) ;
this.state = 189;
if (true) break;

case 137:
//C
this.state = 138;
parent.__c.LogImpl("4199426406",_ela_array[_e],0);
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),_ela_array[_e]));
parent.__c.WaitFor("xonxoffstream_newdata", _ba, this, null);
this.state = 191;
return;
case 191:
//C
this.state = 138;
_bufferriga = (byte[]) result[0];
_text = parent.__c.BytesToString(_bufferriga,(int) (0),_bufferriga.length,"UTF8");
if (true) break;

case 138:
//if
this.state = 143;
// The reply is matched against the instruction's prefix. Entries starting with "#" use 4
// characters (for example "#112"), and all others use 5. Each entry must be at least that long, or
// substring throws into catch state 177.
if ((_ela_array[_e].substring((int) (0),(int) (1))).equals("#")) { 
this.state = 140;
}else {
this.state = 142;
}if (true) break;

case 140:
//C
this.state = 143;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (4));
 if (true) break;

case 142:
//C
this.state = 143;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (5));
 if (true) break;

case 143:
//if
this.state = 146;
// The first rejected reply stops the sequence, and the remaining instructions are never sent.
if (parent._ecrutils._olivetti_elaboracodice(parent.getActivityBA(),_text,_sbstrcode)==parent.__c.False) { 
this.state = 145;
}if (true) break;

case 145:
//C
this.state = 146;
parent.__c.LogImpl("4199426424","Errore risposta misuratore "+_text,parent.__c.Colors.Yellow);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 146:
//C
this.state = 190;
 if (true) break;

case 147:
//C
this.state = 148;
_progultimoscontrino = (int) (0);
_qryupdatedebug = "";
_text = "";
// request the last receipt number
_text = parent._ecrutils._ela_value(parent.getActivityBA(),"1302")+parent._ecrutils._ela_value(parent.getActivityBA(),"10")+parent._ecrutils._ela_value(parent.getActivityBA(),"31");
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),_text));
parent.__c.WaitFor("xonxoffstream_newdata", _ba, this, null);
this.state = 192;
return;
case 192:
//C
this.state = 148;
_bufferchiusura = (byte[]) result[0];
if (_bufferchiusura.length==0) this.state = 156;
_returndatadebug = "";
if (true) break;

case 148:
//try
this.state = 161;
this.catchState = 160;
this.state = 150;
if (true) break;

case 150:
//C
this.state = 151;
this.catchState = 160;
// Both variables receive the same decoded text.
_returndatadebug = _returndata = parent.__c.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
 if (true) break;

case 151:
//if
this.state = 158;
if ((_returndata.trim()).equals("") == false) { 
this.state = 153;
}if (true) break;

case 153:
//C
this.state = 154;
_risp = "";
// The echoed request, beginning with STX (Chr(2)), is removed from the reply. Example: STX +
// "$1302 \"10\"31 123" becomes " 123", and the leading space is dropped below.
_risp = _returndata.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302"+" "+"\""+"10"+"\""+"31","");
// drop the leading space
_risp = _risp.substring((int) (1));
 if (true) break;

case 154:
//if
this.state = 157;
if (parent.__c.Not(parent.__c.IsNumber(_risp))) { 
this.state = 156;
}if (true) break;

case 156:
//C
this.state = 157;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) return;
 if (true) break;

case 157:
//C
this.state = 158;
// IsNumber accepts decimals, so the value is parsed as a double and truncated to int.
_progultimoscontrino = (int) (Double.parseDouble(_risp));
 if (true) break;

case 158:
//C
this.state = 161;
 if (true) break;

case 160:
//C
this.state = 161;
// The error dialog is asynchronous. The callback still fires immediately, and the sub then ends.
this.catchState = 177;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr scontrino! Controllare misuratore "+parent.__c.LastException(parent.getActivityBA()).getMessage()),BA.ObjectToCharSequence(parent._main._applicationname),_ba);
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 161:
//C
this.state = 162;
this.catchState = 177;
_progultimachiusura = (int) (0);
_text = "";
// request the last closure number
_text = parent._ecrutils._ela_value(parent.getActivityBA(),"1302")+parent._ecrutils._ela_value(parent.getActivityBA(),"10")+parent._ecrutils._ela_value(parent.getActivityBA(),"40");
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),_text));
parent.__c.WaitFor("xonxoffstream_newdata", _ba, this, null);
this.state = 193;
return;
case 193:
//C
this.state = 162;
_bufferchiusura = (byte[]) result[0];
if (_bufferchiusura.length==0) this.state = 170;
_returndatadebug = "";
if (true) break;

case 162:
//try
this.state = 175;
this.catchState = 174;
this.state = 164;
if (true) break;

case 164:
//C
this.state = 165;
this.catchState = 174;
_returndatadebug = _returndata = parent.__c.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
 if (true) break;

case 165:
//if
this.state = 172;
if ((_returndata.trim()).equals("") == false) { 
this.state = 167;
}if (true) break;

case 167:
//C
this.state = 168;
_risp = "";
// Same echo stripping as above, this time for the closure number request ending in 40.
_risp = _returndata.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302"+" "+"\""+"10"+"\""+"40","");
// drop the leading space
_risp = _risp.substring((int) (1));
 if (true) break;

case 168:
//if
this.state = 171;
if (parent.__c.Not(parent.__c.IsNumber(_risp))) { 
this.state = 170;
}if (true) break;

case 170:
//C
this.state = 171;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) return;
 if (true) break;

case 171:
//C
this.state = 172;
_progultimachiusura = (int) (Double.parseDouble(_risp));
 if (true) break;

case 172:
//C
this.state = 175;
 if (true) break;

case 174:
//C
this.state = 175;
this.catchState = 177;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr chiusura! Controllare misuratore "+parent.__c.LastException(parent.getActivityBA()).getMessage()),BA.ObjectToCharSequence(parent._main._applicationname),_ba);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) return;
 if (true) break;

case 175:
//C
this.state = 178;
this.catchState = 177;
// The receipt and closure numbers are collected here. The completion event still carries Null as
// its second argument.
_receiptkey = new Map();
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
parent.__c.LogImpl("4199426550","FINE FOR ",parent.__c.Colors.Green);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
// This is the success exit. It returns directly, so states 179 and 182 are not reached on this
// path.
_successriscontrino = parent.__c.True;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

// Catch target for the whole print block. Failures while building or sending instructions end here
// and report false.
case 177:
//C
this.state = 178;
this.catchState = 0;
parent.__c.LogImpl("4199426561","CATCH "+parent.__c.LastException(parent.getActivityBA()).getMessage(),parent.__c.Colors.Red);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.False;
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) return;
 if (true) break;

case 178:
//C
this.state = 179;
this.catchState = 0;
 if (true) break;

case 179:
//C
this.state = 182;
parent.__c.LogImpl("4199426572","FINE SUB ",0);
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
_successriscontrino = parent.__c.True;
 if (true) break;

case 181:
//C
this.state = 182;
// The connect failed, so this reports false.
_successriscontrino = _successful;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
 if (true) break;

// Shared exit for the connect-failure path and the _numdoc 0 path. The callback fires once here.
case 182:
//C
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(_ba,parent._mcallback,"OlivettiEla_StampaScontrinoDaVendita_completed",(Object)(_successriscontrino),(Object)(parent.__c.Null));
if (true) break;

case 184:
//C
this.state = 84;
if ((this.step68 > 0 && _i <= this.limit68) || (this.step68 < 0 && _i >= this.limit68)) this.state = 40;
if (true) break;

case 185:
//C
this.state = 184;
_i = ((int)(0 + _i + this.step68)) ;
if (true) break;

case 186:
//C
this.state = 124;
if ((this.step131 > 0 && _p <= this.limit131) || (this.step131 < 0 && _p >= this.limit131)) this.state = 97;
if (true) break;

case 187:
//C
this.state = 186;
_p = ((int)(0 + _p + this.step131)) ;
if (true) break;

case 189:
//C
this.state = 147;
if ((this.step179 > 0 && _e <= this.limit179) || (this.step179 < 0 && _e >= this.limit179)) this.state = 137;
if (true) break;

case 190:
//C
this.state = 189;
_e = ((int)(0 + _e + this.step179)) ;
if (true) break;

default:
if (true) break;
}
        }
      } catch (Exception e) {
        // catchState 0 means no try block is active, so the exception leaves resume.
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        // Stored so that LastException in the catch states can read the message.
        _ba.setLastException(e);
      }
    }
}
}
    /**
     * Resumable sub that queries the printer status over the ELA stream and offers to close a
     * pending receipt, document or closure before continuing.
     */
public static class ResumableSub_Olivetti_ControlloStato extends BA.ResumableSub {
        public ResumableSub_Olivetti_ControlloStato(com.ZenvoNor.Mate.protocollo_olivettiela parent,anywheresoftware.b4a.randomaccessfile.AsyncStreams _elastreamcheck) {
            this.parent = parent;
            this._elastreamcheck = _elastreamcheck;
        }
        com.ZenvoNor.Mate.protocollo_olivettiela parent;
        anywheresoftware.b4a.randomaccessfile.AsyncStreams _elastreamcheck;
        byte[] _buffer = null;
        String _text = "";
        String _code = "";
        boolean _procedi = false;
        int _dialres = 0;
        long _progressivochiusura = 0L;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // State machine: each WaitFor suspends the sub and resumes it in the next state
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
// State 1 is only the follow-up. The answer arrives in state 31, which parses it and then moves to
// state 1.
this.state = 1;
Common.LogImpl("4199557122","ELA:\tLANCIO CONTROLLO STATO",0);
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1300"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 31;
return;

case 1:
// Dispatch on the status code returned by the printer
this.state = 30;
// Codes "5", "42" and "45" ask to close the receipt, "48" the document, "40" the closure. Any
// other code goes straight to state 30 with _procedi still true.
switch (BA.switchObjectToInt(_code,BA.NumberToString((5)),BA.NumberToString((42)),BA.NumberToString((45)),BA.NumberToString((48)),BA.NumberToString((40)))) {
case 0: 
case 1: 
case 2: 
this.state = 3;
break;
case 3:
this.state = 11;
break;
case 4:
this.state = 19;
break;
}
break;

case 3:
this.state = 4;
_dialres = parent.__c.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Scontrino aperto, chiudere lo scontrino precedente?",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(parent.__c.Null),parent.getActivityBA());
break;

case 4:
this.state = 9;
if (_dialres == DialogResponse.POSITIVE) {
this.state = 6;
} else {
this.state = 8;
}
break;

case 6:
this.state = 9;
// Commands go out one at a time, each waiting for its reply. Replies are stored in _buffer, and only
// the empty one of a dropped connection is checked.
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1324"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 32;
return;

case 8:
this.state = 9;
_procedi = parent.__c.False;
break;

case 9:
this.state = 30;
break;

case 11:
this.state = 12;
_dialres = parent.__c.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Documento aperto, chiudere il documento precedente?",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(parent.__c.Null),parent.getActivityBA());
break;

case 12:
this.state = 17;
if (_dialres == DialogResponse.POSITIVE) {
this.state = 14;
} else {
this.state = 16;
}
break;

case 14:
this.state = 17;
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1349"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 34;
return;

case 16:
this.state = 17;
_procedi = parent.__c.False;
break;

case 17:
this.state = 30;
break;

case 19:
this.state = 20;
_dialres = parent.__c.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Chiusura non completata. Terminare la chiusura?",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(parent.__c.Null),parent.getActivityBA());
break;

case 20:
this.state = 29;
if (_dialres == DialogResponse.POSITIVE) {
this.state = 22;
} else {
this.state = 28;
}
break;

case 22:
this.state = 23;
_progressivochiusura = 0L;
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1302\"10\"40"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 37;
return;

case 23:
this.state = 26;
// Only the reply to $1334, or an empty one of a dropped connection, decides failure. The earlier
// replies are not checked otherwise.
if (parent._ecrutils._olivetti_elaboracodice(parent.getActivityBA(),_text,"$1334")==parent.__c.False) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
// Reports false at once and returns without reaching state 30, so the caller gets exactly one
// Olivetti_StatoControllato call.
parent.__c.CallSubDelayed2(ba,parent,"Olivetti_StatoControllato",(Object)(parent.__c.False));
return;

case 26:
this.state = 29;
break;

case 28:
this.state = 29;
_procedi = parent.__c.False;
break;

case 29:
this.state = 30;
break;

// Every normal path ends here. _procedi is false only when the user declines a dialog or the
// connection drops.
case 30:
this.state = -1;
parent.__c.CallSubDelayed2(ba,parent,"Olivetti_StatoControllato",(Object)(_procedi));
break;

case 31:
this.state = 1;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { this.state = 30; break; }
Common.LogImpl("4199557128","ELA:\tLANCIATO COMANDO CONTROLLO STATO",0);
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_code = "";
// Defaults to proceeding. Only a declined dialog or a dropped connection clears this.
_procedi = parent.__c.True;
// The status code is the second code of the response
_code = _text.substring((int) (parent._ecrutils._olivetti_estraiprimocodice(parent.getActivityBA(),_text).length()+2));
_code = parent._ecrutils._olivetti_estraiprimocodice(parent.getActivityBA(),_code);
break;

case 32:
this.state = 9;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { _procedi = parent.__c.False; this.state = 30; break; }
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1323"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 33;
return;

case 33:
this.state = 9;
_buffer = (byte[]) result[0];
break;

case 34:
this.state = 17;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { _procedi = parent.__c.False; this.state = 30; break; }
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1324"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 35;
return;

case 35:
this.state = 17;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { _procedi = parent.__c.False; this.state = 30; break; }
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1353!1"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 36;
return;

case 36:
this.state = 17;
_buffer = (byte[]) result[0];
break;

case 37:
this.state = 23;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { _procedi = parent.__c.False; this.state = 30; break; }
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// Strips the echoed STX + $1302 "10"40 prefix, drops one more character and parses the rest as a
// number plus one, e.g. "123" gives 124. Non-numeric text makes parseDouble throw.
_text = _text.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302 "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"10"+BA.ObjectToString(parent.__c.Chr((int) (34)))+"40","");
_text = _text.substring((int) (1));
_progressivochiusura = (long) (Double.parseDouble(_text)+1.0);
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1334"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 38;
return;

case 38:
this.state = 23;
_buffer = (byte[]) result[0];
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
break;

default:
break;
            }
        }
    }
}
/**
 * Resumable state machine behind Flusso. Each call to resume runs from the current state until it
 * hits a WaitFor, then returns and is called again with the event arguments in result.
 */
public static class ResumableSub_Flusso extends BA.ResumableSub {
public ResumableSub_Flusso(com.ZenvoNor.Mate.protocollo_olivettiela parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_olivettiela parent;
String _text = "";
byte[] _buffer = null;
boolean _successflusso = false;
boolean _successful = false;
// Connects to the fiscal printer, sends the command and waits for its reply.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_successflusso = false;
if (true) break;

case 1:
//if
this.state = 4;
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// A reply the printer does not send within 20 s ends the read with an error, read as a dropped
// connection.
parent._xonxoffsocket.setTimeOut((int) (20*1000));
// The port string is parsed as a double and truncated, so "9100" and "9100.0" both give 9100. A
// non-numeric port throws here while catchState is still 0, so no Flusso_completed callback is
// sent.
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
//C
this.state = 5;
// result[0] of the connected event is the connect outcome. It is false on failure or when the 5000
// ms connect timeout expires.
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
// Only the stream Initialize runs under catchState 15. Failures anywhere else are not caught by
// this handler.
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
// catchState is cleared first, so an exception thrown while closing or calling back propagates
// instead of re-entering this handler.
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
// Returns without passing through state 20, so the callback fires exactly once on this path, with
// _successflusso still false.
if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
//C
this.state = 20;
_text = "";
// Success is set once a reply arrives; the empty one of a dropped connection is a failure. The
// reply text is stored but not inspected.
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1070!1"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 22;
return;
case 22:
//C
this.state = 20;
_buffer = (byte[]) result[0];
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_successflusso = _buffer.length>0;
 if (true) break;

case 19:
//C
this.state = 20;
// Only reached when the connect failed, so this always reports false.
_successflusso = _successful;
 if (true) break;

case 20:
//C
this.state = -1;
;
// Both the connect-failure and reply paths end here, so the stream and socket are closed after
// every run.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"Flusso_completed",(Object)(_successflusso));
if (true) break;

default:
if (true) break;
            }
            }
        } catch (Exception e) {
            // With catchState 0 an exception propagates to the caller. Otherwise execution jumps
            // to catchState (15 here) and the loop continues there.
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
 * Same connect and stream setup as Flusso, but four commands are sent back to back.
 */
public static class ResumableSub_Chiusura extends BA.ResumableSub {
public ResumableSub_Chiusura(com.ZenvoNor.Mate.protocollo_olivettiela parent,int _chiusuraconriep) {
this.parent = parent;
this._chiusuraconriep = _chiusuraconriep;
}
com.ZenvoNor.Mate.protocollo_olivettiela parent;
int _chiusuraconriep;
byte[] _buffer = null;
String _text = "";
boolean _successchiusura = false;
boolean _successful = false;
// Connects to the fiscal printer, sends the closing commands in sequence and waits for each reply.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_successchiusura = false;
if (true) break;

case 1:
//if
this.state = 4;
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// A reply the printer does not send within 20 s ends the read with an error, read as a dropped
// connection.
parent._xonxoffsocket.setTimeOut((int) (20*1000));
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
//C
this.state = 5;
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile stampare la chiusura",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The second callback argument is always an empty string on both paths, so Chiusura_completed must
// accept two parameters.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
//C
this.state = 20;
_text = "";
// Each command is written only after the reply to the previous one has arrived, so the printer
// never has more than one command pending. Keep this order and the wait between steps.
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1080!1"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 22;
return;
case 22:
//C
this.state = 20;
_buffer = (byte[]) result[0];
if (_buffer.length==0) break;
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1080!4"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 23;
return;
case 23:
//C
this.state = 20;
_buffer = (byte[]) result[0];
if (_buffer.length==0) break;
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// The command string embeds a literal double quote. It is built by concatenation and sent as is.
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1080"+"\""+"10"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 24;
return;
case 24:
//C
this.state = 20;
_buffer = (byte[]) result[0];
if (_buffer.length==0) break;
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1081"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 25;
return;
case 25:
//C
this.state = 20;
_buffer = (byte[]) result[0];
;
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// Reached only after all four replies. If the sequence stops early through an exception or the
// empty reply of a dropped connection, _successchiusura stays false.
_successchiusura = _buffer.length>0;
 if (true) break;

case 19:
//C
this.state = 20;
_successchiusura = parent.__c.False;
 if (true) break;

case 20:
//C
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Chiusura_completed",(Object)(_successchiusura),(Object)(""));
if (true) break;

default:
if (true) break;
            }
            }
        } catch (Exception e) {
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
 * Same flow as Flusso with the drawer command, reporting through ApriCassetto_completed.
 */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(com.ZenvoNor.Mate.protocollo_olivettiela parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.protocollo_olivettiela parent;
byte[] _buffer = null;
String _textitem = "";
boolean _successapricassetto = false;
boolean _successful = false;
// Connects to the fiscal printer, sends the open-drawer command and waits for its reply.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_successapricassetto = false;
if (true) break;

case 1:
//if
this.state = 4;
// The socket object is initialized only on first use and is reused across calls. Every run still
// opens a fresh connection below.
if (parent._xonxoffsocket.IsInitialized()==parent.__c.False) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
//C
this.state = 5;
// A reply the printer does not send within 20 s ends the read with an error, read as a dropped
// connection.
parent._xonxoffsocket.setTimeOut((int) (20*1000));
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
parent.__c.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 21;
return;
case 21:
//C
this.state = 5;
_successful = (Boolean) result[0];
;
if (true) break;

case 5:
//if
this.state = 20;
if (_successful) { 
this.state = 7;
}else {
this.state = 19;
}if (true) break;

case 7:
//C
this.state = 8;
if (true) break;

case 8:
//if
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
//C
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
//C
this.state = 16;
this.catchState = 0;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Impossibile aprire il cassetto",parent._main._linguamate)),parent.__c.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
if (true) return ;
 if (true) break;

case 16:
//C
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
//C
this.state = 20;
parent._xonxoffstream.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1029!1"));
parent.__c.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 22;
return;
case 22:
//C
this.state = 20;
_buffer = (byte[]) result[0];
;
_textitem = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_successapricassetto = _buffer.length>0;
 if (true) break;

case 19:
//C
this.state = 20;
_successapricassetto = _successful;
 if (true) break;

case 20:
//C
this.state = -1;
;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"ApriCassetto_completed",(Object)(_successapricassetto));
if (true) break;

default:
if (true) break;
            }
            }
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            state = catchState;
            ba.setLastException(e);
        }
    }
}
}
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.protocollo_olivettiela");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", protocollo_olivettiela.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public void _apricassetto() throws Exception{
new ResumableSub_ApriCassetto(this).resume(ba, null);
}
public void _chiusura(int _chiusuraconriep) throws Exception{
new ResumableSub_Chiusura(this,_chiusuraconriep).resume(ba, null);
}
public String  _class_globals() throws Exception{
_ipmisuratore = "";
_portamisuratore = "";
_mcallback = new Object();
_xonxoffstream = new AsyncStreams();
_xonxoffsocket = new SocketWrapper();
return "";
}
public void  _flusso() throws Exception{
new ResumableSub_Flusso(this).resume(ba, null);
}
public String  _initialize(BA _ba,String _ipmisuratore,String _portamisuratore,Object _callback) throws Exception{
innerInitialize(_ba);
this._ipmisuratore = _ipmisuratore;
this._portamisuratore = _portamisuratore;
_mcallback = _callback;
return "";
}
/**
 * Asks the printer for its status on _elastreamcheck; the answer comes back as
 * Olivetti_StatoControllato(Boolean).
 */
public void  _olivetti_controllostato(AsyncStreams _elastreamcheck) throws Exception{
new ResumableSub_Olivetti_ControlloStato(this,_elastreamcheck).resume(ba, null);
}
public void  _olivettiela_stampascontrinodavendita(long _numdoc) throws Exception{
new ResumableSub_OlivettiEla_StampaScontrinoDaVendita(this,_numdoc).resume(ba, null);
}
public void  _olivettiela_stampascontrinogestionale(regutils _regut,long _idintfiscale) throws Exception{
new ResumableSub_OlivettiEla_StampaScontrinoGestionale(this,_regut,_idintfiscale).resume(ba, null);
}
public String  _xonxoffstream_error() throws Exception{
_xonxoffstream_terminated();
return "";
}
/**
 * The printer dropped the connection: the stream and socket are closed, and the sub waiting for a
 * reply resumes with an empty one, which it reads as a failure.
 */
public String  _xonxoffstream_terminated() throws Exception{
_xonxoffstream.Close();
_xonxoffsocket.Close();
__c.CallSubDelayed2(ba,this,"XonXoffStream_NewData",(Object)(new byte[]{}));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
