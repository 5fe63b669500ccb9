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
if (_arr_ragionesociale.length==0) { 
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
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,"#112"+ecrutils._ela_value(parent.getActivityBA(),"OPERATORE: "+_tescursor.GetString("Alias")+"!0!2!1"));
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
_ela_array = ecrutils._ela_aggiungiistruzione(parent.getActivityBA(),_ela_array,ecrutils._ela_value(parent.getActivityBA(),"1030")+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_idpagela))+ecrutils._ela_value(parent.getActivityBA(),BA.NumberToString(_nrpagela))+ecrutils._ela_value(parent.getActivityBA(),utils._controllastringascontrino(parent.getActivityBA(),"CORR. NON RISCOSSO"))+ecrutils._ela_value(parent.getActivityBA(),_valpag));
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
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),new long[]{0L, 0L});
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
Common.CallSubDelayed3(ba,parent._mcallback,"OlivettiEla_StampaScontrinoGestionale_completed",(Object)(false),new long[]{0L, 0L});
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
}
}
