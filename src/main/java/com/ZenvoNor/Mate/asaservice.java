package com.ZenvoNor.Mate;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;

public class asaservice extends Service {
	public static class asaservice_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (asaservice) OnReceive **");
			Intent in = new Intent(context, asaservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    static asaservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return asaservice.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.asaservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main_2").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.ZenvoNor.Mate.asaservice", processBA, _service, Common.Density);
		}
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (asaservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
            ;
        else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (asaservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (asaservice) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (asaservice) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

public Common __c = null;
public static Timer _timer_sincro_asa = null;
public static boolean _ottieniprenotazioniincorso = false;
public static String _servicepath = "";
public dateutils _dateutils = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public utility _utility = null;
public syncservice _syncservice = null;
public s_skt _s_skt = null;
public activitysumup _activitysumup = null;
public apiutils _apiutils = null;
public arubaservice _arubaservice = null;
public autostart _autostart = null;
public charts _charts = null;
public customerdisplay _customerdisplay = null;
public dbutils _dbutils = null;
public ecrutils _ecrutils = null;
public gybservice _gybservice = null;
public httppost _httppost = null;
public httputils2service _httputils2service = null;
public idaservice _idaservice = null;
public incomingcall _incomingcall = null;
public inizializzadb _inizializzadb = null;
public models _models = null;
public printspooler _printspooler = null;
public s_smb _s_smb = null;
public seacservice _seacservice = null;
public settings _settings = null;
public sp_skt _sp_skt = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;

public static String  _process_globals() throws Exception{
_timer_sincro_asa = new Timer();
_ottieniprenotazioniincorso = false;
_servicepath = "http://#IPADDR#/#ALSAZ#/ws/hotel";
return "";
}
public static void  _salvacontoepaga(Object[] _params) throws Exception{
ResumableSub_SalvaContoEPaga rsub = new ResumableSub_SalvaContoEPaga(null, _params);
rsub.resume(processBA, null);
}
public static class ResumableSub_SalvaContoEPaga extends BA.ResumableSub {
public ResumableSub_SalvaContoEPaga(asaservice parent, Object[] _params) {
this.parent = parent;
this._params = _params;
}
asaservice parent;
Object[] _params;
long _idordine = 0L;
long _idconto = 0L;
long _idcliente = 0L;
int[] _a_riga = null;
double[] _a_qta = null;
Object _objsender = null;
String _errmsg = "";
boolean _gotsuccess = false;
String _scliente = "";
String _idscliente = "";
SQL.CursorWrapper _aicursor = null;
String _filtrocli = "";
String _nomecamera = "";
SQL.CursorWrapper _ccursor = null;
String _xmldet = "";
SQL.CursorWrapper _tcursor = null;
String _data = "";
String _codice = "";
String _aliasuser = "";
String _iduser = "";
long[] _tax_code = null;
int[] _tax_aliq = null;
int[] _tax_totl = null;
double[] _tax_imposta = null;
double[] _tax_imponib = null;
int _i = 0;
SQL.CursorWrapper _dcursor = null;
String _xml = "";
double _quant = 0;
double _prezzo = 0;
double _totale = 0;
double _scontov = 0;
double _scontop = 0;
long _idprod = 0L;
boolean _scontorigaperc = false;
double _totscontvalore = 0;
long _idiva = 0L;
int _aliquotaiva = 0;
SQL.CursorWrapper _icursor = null;
boolean _ivafnd = false;
int _a = 0;
double _totapg = 0;
double _f_imponb = 0;
double _f_imposta = 0;
double _imponb = 0;
double _imposta = 0;
String _descrizione = "";
String _noteriga = "";
int _ncassa = 0;
double _totordinelordo = 0;
int _t = 0;
double _scontolordosucastiva = 0;
double _scontoimponibile = 0;
double _scontoimposta = 0;
String _xmltax = "";
httpjob _job = null;
String _usrpsw = "";
String _auth = "";
StringUtils _su = null;
ByteConverter _bc = null;
xml2map _rsxml = null;
Map _rsmap = null;
int _succ = 0;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_idordine = 0L;
_idconto = 0L;
_idcliente = 0L;
_a_riga = new int[0];
_a_qta = new double[0];
_objsender = new Object();
_errmsg = "";
_gotsuccess = false;
break;

case 1:
//try
this.state = 133;
this.catchState = 132;
_objsender = _params[0];
_idordine = BA.ObjectToLongNumber(_params[1]);
_a_riga = (int[]) _params[2];
_a_qta = (double[]) _params[3];
_idconto = BA.ObjectToLongNumber(_params[4]);
_idcliente = BA.ObjectToLongNumber(_params[5]);
_scliente = "";
_idscliente = "";
_aicursor = new SQL.CursorWrapper();
_filtrocli = "";
if (_idcliente!=0) { 
_filtrocli = "AND Tab_Conti_Ospiti.ID_Cliente = "+BA.NumberToString(_idcliente);};
_aicursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Conti_Ospiti.IDInRoom AS IDInRoom, Tab_Conti_Ospiti.ID_Cliente AS ID_Cliente FROM Tab_Conti INNER JOIN Tab_Conti_Ospiti ON Tab_Conti.ID = Tab_Conti_Ospiti.ID_Conto WHERE Tab_Conti.ID = "+BA.NumberToString(_idconto)+" "+_filtrocli)));
if (_aicursor.getRowCount()!=0) { 
_aicursor.setPosition((int) (0));
_scliente = BA.NumberToString(_aicursor.GetLong("IDInRoom"));
_idscliente = BA.NumberToString(_aicursor.GetLong("ID_Cliente"));
if ((_scliente).equals("0")) { 
_scliente = "";};
 };
_aicursor.Close();
_nomecamera = "";
_ccursor = new SQL.CursorWrapper();
_ccursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT NomeConto FROM Tab_Conti WHERE ID = "+BA.NumberToString(_idconto))));
if (_ccursor.getRowCount()!=0) { 
_ccursor.setPosition((int) (0));
_nomecamera = _ccursor.GetString("NomeConto");
 };
_ccursor.Close();
Common.LogImpl("445482046",BA.NumberToString(main_2._sconto_p),0);
Common.LogImpl("445482047",BA.NumberToString(main_2._sconto_e),0);
_xmldet = "";
_tcursor = new SQL.CursorWrapper();
_tcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Testa.DataOrdine, Ordine_Testa.OraOrdine, Tab_Conti.NomeConto, Archivio_Utenti.ID AS IDUser, Archivio_Utenti.Alias AS AliasUser,Ordine_Testa.TotaleO as TotOrdLordo FROM Ordine_Testa LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID LEFT JOIN Archivio_Utenti ON Ordine_Testa.ID_Operatore = Archivio_Utenti.ID WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_idordine)+" ")));
if (_tcursor.getRowCount()==0) { 
this.state = 130;
break;
 };
_tcursor.setPosition((int) (0));
_data = "";
_codice = "";
_aliasuser = "";
_iduser = "";
_data = apiutils._post_getdate(asaservice.processBA,_tcursor.GetString("DataOrdine"),"dd/MM/yyyy").substring((int) (0),(int) (11))+_tcursor.GetString("OraOrdine")+":00";
if (_tcursor.GetString("AliasUser")!= null) { 
_aliasuser = _tcursor.GetString("AliasUser");};
_iduser = BA.NumberToString(_tcursor.GetLong("IDUser"));
_tax_code = new long[(int) (0)];
_tax_aliq = new int[(int) (0)];
_tax_totl = new int[(int) (0)];
_tax_imposta = new double[(int) (0)];
_tax_imponib = new double[(int) (0)];
{
final int step54 = 1;
final int limit54 = (int) (_a_riga.length-1);
for (_i = (int) (0) ; (step54 > 0 && _i <= limit54) || (step54 < 0 && _i >= limit54); _i = _i + step54 ) {
_dcursor = new SQL.CursorWrapper();
_dcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Testa.DataOrdine, Ordine_Testa.OraOrdine, Ordine_Det.Riga, Ordine_Det.Prezzo, Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione, Ordine_Det.TipoRiga, Ordine_Det.NoteRiga, Ordine_Det.ScontoV, Ordine_Det.ScontoP, Listino.BarCode FROM Ordine_Testa INNER JOIN Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_idordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(_a_riga[_i]))));
if (_dcursor.getRowCount()!=0) { 
_dcursor.setPosition((int) (0));
_xml = "";
_quant = 0;
_prezzo = 0;
_totale = 0;
_scontov = 0;
_scontop = 0;
_idprod = 0L;
_scontorigaperc = false;
_scontop = utils._round5up(asaservice.processBA,_dcursor.GetDouble("ScontoP"),(int) (2));
_scontov = utils._round5up(asaservice.processBA,_dcursor.GetDouble("ScontoV"),(int) (2));
_quant = _a_qta[_i];
_prezzo = utils._calcolatotalerigaordine(asaservice.processBA,(int) (_idordine),_a_riga[_i]);
_totscontvalore = 0;
if (_scontop>0) { 
if (main_2._sconto_p>0 && main_2._mod_scontoperc) { 
_prezzo = utils._round5up(asaservice.processBA,_prezzo-_scontop/100.0*_prezzo,(int) (2));
_totale = utils._round5up(asaservice.processBA,_quant*_prezzo,(int) (2));
 }else {
_totale = utils._round5up(asaservice.processBA,_quant*(_prezzo-_scontop/100.0*_prezzo),(int) (2));
 };
_scontorigaperc = true;
 }else {
_totale = utils._round5up(asaservice.processBA,(_quant*_prezzo),(int) (2));
_scontorigaperc = false;
 };
if (main_2._sconto_p>0 && main_2._mod_scontoperc) { 
_scontop = utils._round5up(asaservice.processBA,main_2._sconto_p,(int) (2));};
if (_scontov>0 && _scontorigaperc==false) { 
_totscontvalore = _totale-_scontov;
 }else {
_totscontvalore = _totale;
 };
if (main_2._sconto_p>0 && main_2._mod_scontoperc) { 
if (_scontov>0 && _scontorigaperc==false) { 
_totale = utils._round5up(asaservice.processBA,(_totscontvalore-main_2._sconto_p/100.0*_totscontvalore)+_scontov,(int) (2));
 }else {
_totale = utils._round5up(asaservice.processBA,_totscontvalore-main_2._sconto_p/100.0*_totscontvalore,(int) (2));
 };
 };
_idprod = _dcursor.GetLong("ID_Prodotto");
_idiva = 0L;
_aliquotaiva = (int) (10);
_idiva = utils._calcola_idiva_rigaordine(asaservice.processBA,(int) (_idprod),_dcursor.GetString("TipoRiga"),(int) (_idordine),_a_riga[_i]);
_icursor = new SQL.CursorWrapper();
_icursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Aliquota FROM Tab_Iva_Gestione WHERE IDTab = "+BA.NumberToString(_idiva))));
if (_icursor.getRowCount()!=0) { 
_icursor.setPosition((int) (0));
_aliquotaiva = _icursor.GetInt("Aliquota");
 };
_icursor.Close();
_ivafnd = false;
{
final int step106 = 1;
final int limit106 = (int) (_tax_aliq.length-1);
for (_a = (int) (0) ; (step106 > 0 && _a <= limit106) || (step106 < 0 && _a >= limit106); _a = _a + step106 ) {
if (_tax_aliq[_a]==_aliquotaiva) { 
_ivafnd = true;
_totapg = _totale;
if (_scontop==0 && _scontov!=0) { 
_totapg = _totale-_scontov;};
_tax_totl[_a] = (int) (_tax_totl[_a]+_totapg);
_f_imponb = ((_tax_totl[_a]*100)/(double)(_aliquotaiva+100));
_f_imposta = (_aliquotaiva*_f_imponb)/100.0;
_tax_imposta[_a] = _f_imposta;
_tax_imponib[_a] = _f_imponb;
 };
 }
};
if (_ivafnd==false) { 
_tax_code = utils._redimarray_long(asaservice.processBA,(int) (_tax_code.length+1),_tax_code);
_tax_aliq = utils._redimarray_integer(asaservice.processBA,(int) (_tax_aliq.length+1),_tax_aliq);
_tax_totl = utils._redimarray_integer(asaservice.processBA,(int) (_tax_totl.length+1),_tax_totl);
_tax_imposta = utils._redimarray_double(asaservice.processBA,(int) (_tax_imposta.length+1),_tax_imposta);
_tax_imponib = utils._redimarray_double(asaservice.processBA,(int) (_tax_imponib.length+1),_tax_imponib);
_imponb = 0;
_imposta = 0;
_totapg = 0;
if (_scontop==0 && _scontov!=0) { 
_totapg = _totale-_scontov;}
else {
_totapg = _totale;
 };
// taxable amount and tax extracted from the gross amount
_imponb = ((_totapg*100)/(double)(_aliquotaiva+100));
_imposta = (_aliquotaiva*_imponb)/100.0;
_tax_totl[_tax_totl.length-1] = (int) (_totapg);
_tax_code[_tax_code.length-1] = _idiva;
_tax_aliq[_tax_aliq.length-1] = _aliquotaiva;
_tax_imposta[_tax_imposta.length-1] = _imposta;
_tax_imponib[_tax_imponib.length-1] = _imponb;
 };
_descrizione = "";
_noteriga = "";
if (_dcursor.GetString("BarCode")!= null) { 
_codice = _dcursor.GetString("BarCode");};
_descrizione = _dcursor.GetString("Descrizione");
_noteriga = _dcursor.GetString("NoteRiga");
_ncassa = (int) (1);
if (main_2._a_mis_fiscali.length>0) { 
_ncassa = (int) (Double.parseDouble(main_2._a_mis_fiscali[(int) (0)]));
 };
_xmldet = _xmldet+"<item> <id></id> <time>"+_data+"</time> <code>"+BA.NumberToString(_idprod)+"</code> <description>"+utils._controllastringaxml(asaservice.processBA,_descrizione,true)+"</description> <quantity>"+BA.NumberToString(_a_qta[_i])+"</quantity> <price>"+BA.NumberToString(_prezzo)+"</price> <discountPercent>"+BA.NumberToString(_scontop)+"</discountPercent> <amount>"+BA.NumberToString(_totale)+"</amount> <info>"+_noteriga+"</info> </item> ";
if (_scontov>0 && _scontorigaperc==false) { 
_xmldet = _xmldet+"<item> <id></id> <time>"+_data+"</time> <code>SCONTO</code> <description>SCONTO</description> <quantity>1</quantity> <price>"+BA.NumberToString(utils._round5up(asaservice.processBA,-_scontov,(int) (2)))+"</price> <discountPercent>"+BA.NumberToString((int) (0))+"</discountPercent> <amount>"+BA.NumberToString(utils._round5up(asaservice.processBA,-_scontov,(int) (2)))+"</amount> <info></info> </item> ";};
 };
_dcursor.Close();
 }
};
if (main_2._mod_scontoperc==false && main_2._sconto_e>0) { 
_xmldet = _xmldet+"<item> <id></id> <time>"+_data+"</time> <code>SCONTO</code> <description>SCONTO</description> <quantity>1</quantity> <price>"+BA.NumberToString(utils._round5up(asaservice.processBA,-main_2._sconto_e,(int) (2)))+"</price> <discountPercent>"+BA.NumberToString((int) (0))+"</discountPercent> <amount>"+BA.NumberToString(utils._round5up(asaservice.processBA,-main_2._sconto_e,(int) (2)))+"</amount> <info></info> </item> ";
_totordinelordo = utils._calcolatotaleordine_fiscale(asaservice.processBA,BA.NumberToString(_idordine),(long) (0))+main_2._sconto_e;
// spread the order discount over the tax rates in proportion to their gross amount
{
final int step161 = 1;
final int limit161 = (int) (_tax_aliq.length-1);
for (_t = (int) (0) ; (step161 > 0 && _t <= limit161) || (step161 < 0 && _t >= limit161); _t = _t + step161 ) {
_scontolordosucastiva = utils._round5up(asaservice.processBA,main_2._sconto_e*(_tax_imponib[_t]+_tax_imposta[_t])/_totordinelordo,(int) (2));
_scontoimponibile = utils._round5up(asaservice.processBA,(_scontolordosucastiva*100)/(double)(_tax_aliq[_t]+100),(int) (2));
_scontoimposta = _scontolordosucastiva-_scontoimponibile;
_tax_imponib[_t] = _tax_imponib[_t]-_scontoimponibile;
_tax_imposta[_t] = _tax_imposta[_t]-_scontoimposta;
 }
};
 };
_xmltax = "";
{
final int step170 = 1;
final int limit170 = (int) (_tax_aliq.length-1);
for (_t = (int) (0) ; (step170 > 0 && _t <= limit170) || (step170 < 0 && _t >= limit170); _t = _t + step170 ) {
_xmltax = _xmltax+" <taxSummary> <taxCode>"+BA.NumberToString(_tax_code[_t])+"</taxCode> <taxPercent>"+BA.NumberToString(_tax_aliq[_t])+"</taxPercent> <taxableAmount>"+BA.NumberToString(_tax_imponib[_t])+"</taxableAmount> <taxAmount>"+BA.NumberToString(_tax_imposta[_t])+"</taxAmount> </taxSummary> ";
 }
};
_xml = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <env:Header/> <env:Body> <postRoomChargeDocument xmlns=\"http://www.asahotel.com/hotel\"> <document> <systemID></systemID> <roomAccount> <room> <number>"+_nomecamera+"</number> </room> <roomGuestID>"+_scliente+"</roomGuestID> <accountID>"+_idscliente+"</accountID> </roomAccount> <userInfo> <userCode>"+_iduser+"</userCode> <userName>"+_aliasuser+"</userName> <language></language> <terminal>"+main_2._nomecassaasa+" - "+main_2._progcassaasa+" MATE</terminal> <pointOfSale>"+main_2._progcassaasa+"</pointOfSale> </userInfo> <table></table> <document> <header> <id></id> <type></type> <number></number> <date>"+_data+"</date> </header> "+_xmldet+"<summary> "+_xmltax+"<totals> <netValue></netValue> <taxValue></taxValue> <grossValue></grossValue> <paidValue></paidValue> <unpaidValue></unpaidValue> </totals> <payment> <code></code> <amount></amount> </payment> </summary> </document> </document> </postRoomChargeDocument> </env:Body> </env:Envelope> ";
Common.LogImpl("445482378",_xml,Colors.Gray);
_job = new httpjob();
_job._initialize(asaservice.processBA,"",asaservice.getObject());
_job._poststring(_servicepath+"/reservation",_xml);
_job._getrequest().SetContentType("");
_job._getrequest().setTimeout((int) (5000));
if (main_2._credenzialiasa) { 
_usrpsw = main_2._usernameasa+":"+main_2._passwordasa;
_auth = "";
_su = new StringUtils();
_bc = new ByteConverter();
_auth = "Basic "+_su.EncodeBase64(_bc.StringToBytes(_usrpsw,"utf-8"));
_job._getrequest().SetHeader("Authorization",_auth);
 };
Common.WaitFor("jobdone", asaservice.processBA, this, _job);
this.state = 142;
return;

case 142:
//C
this.state = 130;
_job = (httpjob) result[0];
if (_job._success) { 
Common.LogImpl("445482399",_job._getstring(),Colors.Blue);
_rsxml = new xml2map();
_rsmap = new Map();
_rsxml._initialize(asaservice.processBA);
_rsmap = _rsxml._parse(_job._getstring());
_rsmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rsmap.Get("Envelope")));
_rsmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rsmap.Get("Body")));
_rsmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rsmap.Get("postRoomChargeDocumentResponse")));
_rsmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_rsmap.Get("postRoomChargeDocumentResult")));
_succ = (int) (0);
_succ = (int) (BA.ObjectToNumber(_rsmap.Get("success")));
switch (_succ) {
case 0:
_gotsuccess = false;
_errmsg = BA.ObjectToString(_rsmap.Get("error"));
 break;
case 1:
_gotsuccess = true;
 break;
}
;
Common.LogImpl("445482424","",0);
 }else {
_gotsuccess = false;
 };
_job._release();
break;

case 130:
//C
this.state = 133;
_tcursor.Close();
break;

case 132:
//C
this.state = 133;
this.catchState = 0;
File.WriteString(File.getDirDefaultExternal(),"ASA_HOTEL_SalvaContoEPaga_ERR",Common.LastException(asaservice.processBA).getMessage());
_errmsg = Common.LastException(asaservice.processBA).getMessage();
break;

case 133:
//C
this.state = -1;
this.catchState = 0;
Common.CallSubNew3(asaservice.processBA,_objsender,"SalvaContoEPaga_completed",_gotsuccess,_errmsg);
break;

default:
break;
		}
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            asaservice.processBA.setLastException(e);
        }
	}
}
}
public static String  _service_create() throws Exception{
_timer_sincro_asa.Initialize(processBA,"Timer_Sincro_ASA",900000000L);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(IntentWrapper _startingintent) throws Exception{
_timer_sincro_asa.setEnabled(true);
_servicepath = _servicepath.replace("#IPADDR#",main_2._percorsoida);
_servicepath = _servicepath.replace("#ALSAZ#",main_2._aziendaasa);
if (main_2._credenzialiasa && _servicepath.contains("https")==false) { 
_servicepath = _servicepath.replace("http","https");};
_invialistino();
return "";
}
public static void  _timer_sincro_asa_tick() throws Exception{
ResumableSub_Timer_Sincro_ASA_Tick rsub = new ResumableSub_Timer_Sincro_ASA_Tick(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_Timer_Sincro_ASA_Tick extends BA.ResumableSub {
public ResumableSub_Timer_Sincro_ASA_Tick(asaservice parent) {
this.parent = parent;
}
asaservice parent;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
_ottieniprenotazioni(asaservice.getObject());
Common.WaitFor("ottieniprenotazioni_completed", asaservice.processBA, this, null);
this.state = 1;
return;

case 1:
//C
this.state = -1;
break;

default:
break;
}
}
}
}
public static void  _ottieniprenotazioni_completed() throws Exception{
}
public static void  _jobdone(httpjob _job) throws Exception{
}
public static void  _ottieniprenotazioni(Object _callback) throws Exception{
ResumableSub_OttieniPrenotazioni rsub = new ResumableSub_OttieniPrenotazioni(null, _callback);
rsub.resume(processBA, null);
}
public static class ResumableSub_OttieniPrenotazioni extends BA.ResumableSub {
public ResumableSub_OttieniPrenotazioni(asaservice parent, Object _callback) {
this.parent = parent;
this._callback = _callback;
}
asaservice parent;
Object _callback;
httpjob _job = null;
String _payload = "";
String _today = "";
long _now = 0L;
String _usrpsw = "";
String _auth = "";
StringUtils _su = null;
ByteConverter _bc = null;
String _response = "";
xml2map _xmlparser = null;
Map _xmlmap = null;
Map _mymap = null;
double _dim_x = 0;
double _dim_y = 0;
List _roomlist = null;
List _reservations = null;
int _i = 0;
Map _mapres = null;
Map _roomres = null;
String _qry = "";
long _numeroprenotazione = 0L;
List _listres = null;
int _l = 0;
String _roomnumber = "";
String _numberofguests = "";
String _status = "";
long _idcontocamera = 0L;
SQL.CursorWrapper _ccursor = null;
double _pos_x = 0;
double _pos_y = 0;
SQL.CursorWrapper _scursor = null;
String _arrroomnum = "";
SQL.CursorWrapper _tcursor = null;
httpjob _cli = null;
String _clipayload = "";
xml2map _clixmlparser = null;
Map _mapcliiniz = null;
Map _mapclipar = null;
Map _mapclibody = null;
Map _mapclienv = null;
String _cliresponse = "";
List _lstprenotazioni = null;
int _p = 0;
String _tableno = "";
String _globarr = "";
String _globdep = "";
Map _mapresdata = null;
Map _mapcontoclin = null;
long _resnumb = 0L;
String _numerocameracli = "";
long _idcontocameracli = 0L;
SQL.CursorWrapper _rmcursor = null;
Map _prenguest = null;
List _listguest = null;
Map _tempmap = null;
int _g = 0;
Map _mapguest = null;
boolean _sottoospite = false;
long _idospitepren = 0L;
String _fammemb = "";
String _capo = "";
String _arrival = "";
String _departure = "";
long _idguest = 0L;
String _nome = "";
String _cognome = "";
String _genere = "";
String _datadinascita = "";
String _via = "";
String _cap = "";
String _citta = "";
String _prov = "";
String _paese = "";
String _devanag = "";
String _qryins = "";
SQL.CursorWrapper _acursor = null;
SQL.CursorWrapper _cocursor = null;
Object[] _obj = null;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
//C
_job = new httpjob();
_payload = "";
_today = "";
_now = DateTime.getNow();
DateTime.setDateFormat("yyyy-MM-dd");
_today = DateTime.Date(_now);
if (main_2._idstanzaida==0L) { 
if (_callback.equals(asaservice.getObject())) { 
Common.CallSubDelayed(asaservice.processBA,asaservice.getObject(),"OttieniPrenotazioni_completed");
 }else {
Common.CallSubNew(asaservice.processBA,asaservice.getObject(),"OttieniPrenotazioni_completed");
 };
this.state = -1;
return;
 };
if (asaservice._ottieniprenotazioniincorso) { 
if (_callback.equals(asaservice.getObject())) { 
Common.CallSubDelayed(asaservice.processBA,asaservice.getObject(),"OttieniPrenotazioni_completed");
 }else {
Common.CallSubNew(asaservice.processBA,asaservice.getObject(),"OttieniPrenotazioni_completed");
 };
this.state = -1;
return;
 };
DateTime.setTimeFormat("HH:mm:ss.SSS");
Common.LogImpl("445416478",DateTime.Time(DateTime.getNow())+"INIZIO",Colors.RGB((int) (23),(int) (37),(int) (163)));
asaservice._ottieniprenotazioniincorso = true;
this.state = 193;
this.catchState = 192;
main_2._ssql.ExecNonQuery("DELETE FROM Anagrafica_EntitaContabili WHERE Device = 'ASA_SO' AND IDAzienda = "+main_2._company_id+" ");
main_2._ssql.ExecNonQuery("DELETE FROM Anagrafica_EntitaContabili WHERE Device = 'ASA_SO' AND IDAzienda = "+main_2._company_id+" ");
_payload = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <env:Header/> <env:Body> <getReservations xmlns=\"http://www.asahotel.com/hotel\"> <includeNextReservation></includeNextReservation> <includeRoomReservations></includeRoomReservations> <includeRoomGuests></includeRoomGuests> <includeRequests></includeRequests> <includeAllRoomTypes></includeAllRoomTypes> <resData></resData> <guestData></guestData> <guest> <id></id> <lastName></lastName> <firstName></firstName> <title></title> <language></language> <gender></gender> <taxNo></taxNo> <dateOfBirth></dateOfBirth> <placeOfBirth></placeOfBirth> <street></street> <postalCode></postalCode> <city></city> <provinceCode></provinceCode> <country> <code></code> <isoCode></isoCode> <extCode></extCode> </country> <telephone></telephone> <email></email> <notes></notes> <spaInfo> <notes></notes> </spaInfo> </guest> <address> <id></id> <name1></name1> <name2></name2> <title></title> <language></language> <gender></gender> <legalPerson></legalPerson> <taxNo></taxNo> <vatNo></vatNo> <dateOfBirth></dateOfBirth> <placeOfBirth></placeOfBirth> <street></street> <postalCode></postalCode> <city></city> <provinceCode></provinceCode> <country> <code></code> <isoCode></isoCode> <extCode></extCode> </country> <telephone></telephone> <email></email> <notes></notes> <guest></guest> </address> <stay> <fromDate>"+_today+"</fromDate> <toDate>"+_today+"</toDate> </stay> <arrival> <fromDate></fromDate> <toDate></toDate> </arrival> <departure> <fromDate></fromDate> <toDate></toDate> </departure> </getReservations> </env:Body> </env:Envelope> ";
_job._initialize(asaservice.processBA,"",asaservice.getObject());
_job._poststring(_servicepath+"/reservation",_payload);
_job._getrequest().SetContentType("");
_job._getrequest().setTimeout((int) (3000));
if (main_2._credenzialiasa) { 
_usrpsw = main_2._usernameasa+":"+main_2._passwordasa;
_auth = "";
_su = new StringUtils();
_bc = new ByteConverter();
_auth = "Basic "+_su.EncodeBase64(_bc.StringToBytes(_usrpsw,"utf-8"));
_job._getrequest().SetHeader("Authorization",_auth);
 };
Common.WaitFor("jobdone", asaservice.processBA, this, _job);
this.state = 200;
return;

case 200:
//C
_job = (httpjob) result[0];
if (_job._success) { 
DateTime.setTimeFormat("HH:mm:ss.SSS");
Common.LogImpl("445416595",DateTime.Time(DateTime.getNow())+"SCARICATO CAMERE",Colors.RGB((int) (23),(int) (37),(int) (163)));
_response = _job._getstring();
Common.LogImpl("445416600",_response,0);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti_Ospiti WHERE ID_Conto IN (Select Tab_Conti.ID FROM Tab_Conti WHERE Tab_Conti.IDStanza = "+BA.NumberToString(main_2._idstanzaida)+" AND Tab_Conti.IdAzienda = "+main_2._company_id+" )");
_xmlparser = new xml2map();
_xmlmap = new Map();
_xmlparser._initialize(asaservice.processBA);
_xmlmap = _xmlparser._parse(_response);
_mymap = new Map();
_mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_xmlmap.Get("Envelope")));
_dim_x = 0.14;
_dim_y = 0.1;
_roomlist = new List();
_roomlist.Initialize();
_mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get("Body")));
_mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get("getReservationsResponse")));
if (!_mymap.Get("getReservationsResult").equals("")) { 
_mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get("getReservationsResult")));
_reservations = new List();
// a single reservation is not returned as a list
if (_mymap.Get("hotelReservation") instanceof java.util.List) { 
_reservations = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mymap.Get("hotelReservation")));
 }else {
_reservations.Initialize();
_reservations.Add(_mymap.Get("hotelReservation"));
 };
{
final int step69 = 1;
final int limit69 = (int) (_reservations.getSize()-1);
for (_i = (int) (0) ; (step69 > 0 && _i <= limit69) || (step69 < 0 && _i >= limit69); _i = _i + step69 ) {
_mapres = new Map();
_mapres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_reservations.Get(_i)));
_roomres = new Map();
_qry = "";
_numeroprenotazione = 0L;
_numeroprenotazione = BA.ObjectToLongNumber(_mapres.Get("number"));
_mapres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapres.Get("roomReservations")));
_listres = new List();
if (_mapres.Get("roomReservation") instanceof java.util.List) { 
_listres = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapres.Get("roomReservation")));
 }else {
_listres.Initialize();
_listres.Add(_mapres.Get("roomReservation"));
 };
{
final int step83 = 1;
final int limit83 = (int) (_listres.getSize()-1);
for (_l = (int) (0) ; (step83 > 0 && _l <= limit83) || (step83 < 0 && _l >= limit83); _l = _l + step83 ) {
_mapres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listres.Get(_l)));
_roomres = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapres.Get("room")));
_roomnumber = "";
_numberofguests = "";
_status = "";
_roomnumber = BA.ObjectToString(_roomres.Get("number"));
_numberofguests = BA.ObjectToString(_mapres.Get("adults"));
_status = BA.ObjectToString(_mapres.Get("status"));
_idcontocamera = 0L;
if (!_status.equals("departed")) { 
_roomlist.Add((Object)(_roomnumber));
 };
if (_status.equals("occupied")) { 
_ccursor = new SQL.CursorWrapper();
_ccursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT ID FROM Tab_Conti WHERE NomeConto = ? AND IDStanza = "+BA.NumberToString(main_2._idstanzaida)+" AND IDAzienda = "+main_2._company_id+" ",new String[]{_roomnumber})));
if (_ccursor.getRowCount()==0) { 
_idcontocamera = utils._getmaxid(asaservice.processBA,"Tab_Conti","ID");
_qry = "INSERT INTO Tab_Conti (ID,IDAzienda,IDStanza,NomeConto,ColoreObj,IDCliente,PosObj_X,PosObj_Y,DimObj_X,DimObj_Y,IDConto_Locale,DeviceCliente,IDCamera) VALUES  ("+BA.NumberToString(_idcontocamera)+", "+main_2._company_id+", "+BA.NumberToString(main_2._idstanzaida)+", ?, 'white', 0, "+BA.NumberToString(0)+", "+BA.NumberToString(0)+", "+BA.NumberToString(_dim_x)+", "+BA.NumberToString(_dim_y)+", 0, '', "+BA.NumberToString(_numeroprenotazione)+")";
main_2._ssql.ExecNonQuery2(_qry,Common.ArrayToList(new Object[]{_roomnumber}));
 }else {
_ccursor.setPosition((int) (0));
_idcontocamera = _ccursor.GetLong("ID");
 };
_ccursor.Close();
 };
 }
};
 }
};
 };
// rooms no longer in the list are removed, the others are laid out in rows
_pos_x = 0.02;
_pos_y = 0.02;
_scursor = new SQL.CursorWrapper();
_scursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(main_2._idstanzaida)+" AND IDAzienda = "+main_2._company_id+" ")));
{
final int step114 = 1;
final int limit114 = (int) (_scursor.getRowCount()-1);
for (_i = (int) (0) ; (step114 > 0 && _i <= limit114) || (step114 < 0 && _i >= limit114); _i = _i + step114 ) {
_scursor.setPosition(_i);
_arrroomnum = "";
_arrroomnum = _scursor.GetString("NomeConto");
if (_roomlist.IndexOf((Object)(_arrroomnum))==-1) { 
main_2._ssql.ExecNonQuery2("DELETE FROM Tab_Conti WHERE NomeConto = ? AND IDStanza = "+BA.NumberToString(main_2._idstanzaida)+" AND IDAzienda = "+main_2._company_id+" ",Common.ArrayToList(new Object[]{_arrroomnum}));
 }else {
if (_pos_x+_dim_x>=1.0) { 
_pos_x = 0.02;
_pos_y = _pos_y+_dim_y+0.02;
 };
main_2._ssql.ExecNonQuery2("UPDATE Tab_Conti SET PosObj_X = "+BA.NumberToString(_pos_x)+", PosObj_Y = "+BA.NumberToString(_pos_y)+" WHERE NomeConto = ? AND IDStanza = "+BA.NumberToString(main_2._idstanzaida)+" AND IDAzienda = "+main_2._company_id+" ",Common.ArrayToList(new Object[]{_arrroomnum}));
_pos_x = _pos_x+_dim_x+0.02;
 };
 }
};
_scursor.Close();
_scursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti_Ospiti ")));
{
final int step131 = 1;
final int limit131 = (int) (_scursor.getRowCount()-1);
for (_i = (int) (0) ; (step131 > 0 && _i <= limit131) || (step131 < 0 && _i >= limit131); _i = _i + step131 ) {
_scursor.setPosition(_i);
_tcursor = new SQL.CursorWrapper();
_tcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Conti_Ospiti.* FROM Tab_Conti_Ospiti WHERE Tab_Conti_Ospiti.ID_Conto IN (SELECT Tab_Conti.ID FROM Tab_Conti WHERE Tab_Conti.IDAzienda = "+main_2._company_id+") AND Tab_Conti_Ospiti.ID = "+BA.NumberToString(_scursor.GetLong("ID")))));
if (_tcursor.getRowCount()==0) { 
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti_Ospiti WHERE ID = "+BA.NumberToString(_scursor.GetLong("ID")));
 };
_tcursor.Close();
 }
};
_scursor.Close();
Common.LogImpl("445416771","",0);
 }else {
Common.LogImpl("445416775",_job._errormessage+httputils2service._lasterrormessage,Colors.Red);
 };
_job._release();
DateTime.setTimeFormat("HH:mm:ss.SSS");
Common.LogImpl("445416782",DateTime.Time(DateTime.getNow())+"IMPORTATO CAMERE",Colors.RGB((int) (23),(int) (37),(int) (163)));
_cli = new httpjob();
_clipayload = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <env:Header/> <env:Body> <getInHouseRoomReservations xmlns=\"http://www.asahotel.com/hotel\"> <houses></houses> <includeRoomGuests>True</includeRoomGuests> <resData>all</resData> <guestData>all</guestData> </getInHouseRoomReservations> </env:Body> </env:Envelope> ";
_cli._initialize(asaservice.processBA,"",asaservice.getObject());
_cli._poststring(_servicepath+"/reservation",_clipayload);
_cli._getrequest().SetContentType("");
_cli._getrequest().setTimeout((int) (5000));
if (main_2._credenzialiasa) { 
_usrpsw = main_2._usernameasa+":"+main_2._passwordasa;
_auth = "";
_su = new StringUtils();
_bc = new ByteConverter();
_auth = "Basic "+_su.EncodeBase64(_bc.StringToBytes(_usrpsw,"utf-8"));
_cli._getrequest().SetHeader("Authorization",_auth);
 };
Common.WaitFor("jobdone", asaservice.processBA, this, _cli);
this.state = 209;
return;

case 209:
//C
this.state = 190;
_cli = (httpjob) result[0];
if (_cli._success) { 
DateTime.setTimeFormat("HH:mm:ss.SSS");
Common.LogImpl("445416827",DateTime.Time(DateTime.getNow())+"SCARICATO OSPITI",Colors.RGB((int) (23),(int) (37),(int) (163)));
_clixmlparser = new xml2map();
_mapcliiniz = new Map();
_mapclipar = new Map();
_mapclibody = new Map();
_mapclienv = new Map();
_cliresponse = "";
_mapcliiniz.Initialize();
_mapclipar.Initialize();
_mapclibody.Initialize();
_mapclienv.Initialize();
_cliresponse = _cli._getstring();
File.WriteString(File.getDirDefaultExternal(),"TEST_ASA_REQ_PREN.txt",_cliresponse);
_clixmlparser._initialize(asaservice.processBA);
_mapclipar = _clixmlparser._parse(_cliresponse);
this.state = 189;
this.catchState = 188;
_mapclipar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapclipar.Get("Envelope")));
_mapclipar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapclipar.Get("Body")));
if (!_mapclipar.Get("getInHouseRoomReservationsResponse").equals("")) { 
_mapclipar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapclipar.Get("getInHouseRoomReservationsResponse")));
if (!_mapclipar.Get("getInHouseRoomReservationsResult").equals("")) { 
_lstprenotazioni = new List();
_mapclipar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapclipar.Get("getInHouseRoomReservationsResult")));
_lstprenotazioni = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapclipar.Get("roomReservation")));
if (_lstprenotazioni.IsInitialized()) { 
{
final int step191 = 1;
final int limit191 = (int) (_lstprenotazioni.getSize()-1);
for (_p = (int) (0) ; (step191 > 0 && _p <= limit191) || (step191 < 0 && _p >= limit191); _p = _p + step191 ) {
_mapclipar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lstprenotazioni.Get(_p)));
_tableno = BA.ObjectToString(_mapclipar.Get("table"));
_globarr = "";
_globdep = "";
_mapresdata = new Map();
_mapcontoclin = new Map();
_resnumb = 0L;
_mapresdata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapclipar.Get("reservation")));
_mapcontoclin = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapclipar.Get("room")));
_numerocameracli = "";
_idcontocameracli = 0L;
_numerocameracli = BA.ObjectToString(_mapcontoclin.Get("number"));
_rmcursor = new SQL.CursorWrapper();
_rmcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT ID FROM Tab_Conti WHERE NomeConto = ? AND IDStanza = "+BA.NumberToString(main_2._idstanzaida)+" AND IDAzienda = "+main_2._company_id+" ",new String[]{_numerocameracli})));
if (_rmcursor.getRowCount()!=0) { 
_rmcursor.setPosition((int) (0));
_idcontocameracli = _rmcursor.GetLong("ID");
 }else {
_rmcursor.Close();
continue;
 };
_rmcursor.Close();
if (Common.IsNumber(_tableno)) { 
_tableno = BA.ObjectToString(_mapclipar.Get("table"));
main_2._ssql.ExecNonQuery("UPDATE [Tab_Conti] SET ID_Tavolo_Collegato = (SELECT ID_Tavolo FROM Tab_Tavoli WHERE Numero_Tavolo LIKE '"+_tableno+"') WHERE ID = "+BA.NumberToString(_idcontocameracli)+" ");
 };
_resnumb = BA.ObjectToLongNumber(_mapresdata.Get("number"));
_globarr = BA.ObjectToString(_mapclipar.Get("arrival"));
_globdep = BA.ObjectToString(_mapclipar.Get("departure"));
_prenguest = new Map();
_prenguest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresdata.Get("guest")));
_mapclipar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapclipar.Get("roomGuests")));
_listguest = new List();
if (_mapclipar.IsInitialized()) { 
if (_mapclipar.Get("roomGuest") instanceof java.util.List) { 
_listguest = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mapclipar.Get("roomGuest")));
 }else {
_listguest.Initialize();
_listguest.Add(_mapclipar.Get("roomGuest"));
 };
 }else {
_listguest.Initialize();
 };
// without room guests the reservation holder is used
if (_listguest.getSize()==0) { 
_tempmap = new Map();
_tempmap.Initialize();
_tempmap.Put((Object)("id"),(Object)(0));
_tempmap.Put((Object)("arrival"),(Object)(_globarr));
_tempmap.Put((Object)("departure"),(Object)(_globdep));
_tempmap.Put((Object)("boardCode"),(Object)(""));
_tempmap.Put((Object)("familyMember"),(Object)(0));
_tempmap.Put((Object)("guest"),(Object)(_prenguest.getObject()));
_listguest.Add((Object)(_tempmap.getObject()));
 };
{
final int step246 = 1;
final int limit246 = (int) (_listguest.getSize()-1);
for (_g = (int) (0) ; (step246 > 0 && _g <= limit246) || (step246 < 0 && _g >= limit246); _g = _g + step246 ) {
_mapguest = new Map();
_mapguest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listguest.Get(_g)));
_sottoospite = false;
_idospitepren = 0L;
_fammemb = "";
_capo = "";
_arrival = "";
_departure = "";
_fammemb = BA.ObjectToString(_mapguest.Get("familyMember"));
if (_fammemb.equals("0")) { 
_capo = "1";
 }else {
_capo = "0";
 };
_arrival = BA.ObjectToString(_mapguest.Get("arrival"));
_departure = BA.ObjectToString(_mapguest.Get("departure"));
_idospitepren = BA.ObjectToLongNumber(_mapguest.Get("id"));
_mapguest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapguest.Get("guest")));
_idguest = 0L;
_nome = "";
_cognome = "";
_genere = "";
_datadinascita = "";
_via = "";
_cap = "";
_citta = "";
_prov = "";
_paese = "";
// a guest without its own id is stored as sub-guest under the room guest id
if (_mapguest.Get("id")== null) { 
_sottoospite = true;
_idguest = _idospitepren;
 }else {
_sottoospite = false;
_idguest = BA.ObjectToLongNumber(_mapguest.Get("id"));
 };
_cognome = utils._controllastringaquery(asaservice.processBA,BA.ObjectToString(_mapguest.Get("lastName")));
_nome = utils._controllastringaquery(asaservice.processBA,BA.ObjectToString(_mapguest.Get("firstName")));
_genere = BA.ObjectToString(_mapguest.Get("gender"));
if (_genere.equals("male")) { 
_genere = "M";
 }else if (_genere.equals("female")) { 
_genere = "F";
 };
_datadinascita = BA.ObjectToString(_mapguest.Get("dateOfBirth"));
_via = utils._controllastringaquery(asaservice.processBA,BA.ObjectToString(_mapguest.Get("street")));
_cap = BA.ObjectToString(_mapguest.Get("postalCode"));
_citta = utils._controllastringaquery(asaservice.processBA,BA.ObjectToString(_mapguest.Get("city")));
_prov = BA.ObjectToString(_mapguest.Get("provinceCode"));
_mapguest = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapguest.Get("country")));
_devanag = "ASA";
if (_sottoospite) { 
_devanag = "ASA_SO";
 }else {
_devanag = "ASA";
 };
_qryins = "";
_acursor = new SQL.CursorWrapper();
_acursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND ID = "+BA.NumberToString(_idguest)+" AND Device = '"+_devanag+"' ")));
if (_acursor.getRowCount()==0) { 
_qryins = "INSERT INTO Anagrafica_EntitaContabili (ID, Device, IDAzienda, Cognome, Nome, Sesso, DataNascita, Indirizzo, Cap, Citta, Provincia, Obsoleto) VALUES ("+BA.NumberToString(_idguest)+", '"+_devanag+"', "+main_2._company_id+", '"+_cognome+"', '"+_nome+"', ?, '', '"+_via+"', ?, '"+_citta+"', ?,'0')";
main_2._ssql.ExecNonQuery2(_qryins,Common.ArrayToList(new Object[]{_genere,_cap,_prov}));
 }else {
_qryins = "UPDATE Anagrafica_EntitaContabili SET Cognome = '"+_cognome+"', Nome = '"+_nome+"', Sesso = ?, Indirizzo = '"+_via+"', Cap = ?, Citta = '"+_citta+"', Provincia = ? WHERE IDAzienda = "+main_2._company_id+" AND ID = "+BA.NumberToString(_idguest)+" AND Device = '"+_devanag+"' ";
main_2._ssql.ExecNonQuery2(_qryins,Common.ArrayToList(new Object[]{_genere,_cap,_prov}));
 };
_acursor.Close();
_cocursor = new SQL.CursorWrapper();
_cocursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_Conti_Ospiti WHERE ID_Conto = "+BA.NumberToString(_idcontocameracli)+" AND IDInRoom = "+BA.NumberToString(_idospitepren)+" ")));
if (_cocursor.getRowCount()==0) { 
_qryins = "INSERT INTO Tab_Conti_Ospiti (ID, ID_Conto, ID_Cliente, Device_Cliente, PersonaDiRiferimento, IDInRoom, DataArrivo, DataPartenza, PrenNumb) VALUES ("+BA.NumberToString(utils._ottieninuovoid(asaservice.processBA,"Tab_Conti_Ospiti","ID"))+","+BA.NumberToString(_idcontocameracli)+","+BA.NumberToString(_idguest)+",'"+_devanag+"','"+_capo+"',"+BA.NumberToString(_idospitepren)+",?,?,"+BA.NumberToString(_resnumb)+")";
 }else {
_qryins = "UPDATE Tab_Conti_Ospiti SET IDInRoom = "+BA.NumberToString(_idospitepren)+", DataArrivo = ?, DataPartenza = ?, PrenNumb = "+BA.NumberToString(_resnumb)+", ID_Cliente = "+BA.NumberToString(_idguest)+", Device_Cliente = '"+_devanag+"' WHERE ID_Conto = "+BA.NumberToString(_idcontocameracli)+" AND IDInRoom = "+BA.NumberToString(_idospitepren)+" ";
 };
main_2._ssql.ExecNonQuery2(_qryins,Common.ArrayToList(new Object[]{_arrival,_departure}));
_cocursor.Close();
_obj = new Object[(int) (3)];
{
int d0 = _obj.length;
for (int i0 = 0;i0 < d0;i0++) {
_obj[i0] = new Object();
}
}
;
_obj[(int) (0)] = (Object)(_idcontocameracli);
_obj[(int) (1)] = (Object)(_idguest);
_obj[(int) (2)] = (Object)(_devanag);
if (!_callback.equals(asaservice.getObject())) { 
Common.CallSubNew2(asaservice.processBA,_callback,"AggiungiRigaSingola",(Object)(_obj));
Common.DoEvents();
 };
 }
};
 }
};
 };
 };
 };
 };
break;

case 188:
//C
this.state = 189;
this.catchState = 192;
File.WriteString(File.getDirDefaultExternal(),"ASA_HOTEL_OttieniPrenotazioni_RESP_ERR",BA.ObjectToString(Common.LastException(asaservice.processBA)));
break;

case 189:
//C
this.state = 190;
this.catchState = 192;
break;

case 190:
//C
this.state = 193;
_cli._release();
DateTime.setTimeFormat("HH:mm:ss.SSS");
Common.LogImpl("445417134",DateTime.Time(DateTime.getNow())+"OSPITI IMPORTATI",Colors.RGB((int) (23),(int) (37),(int) (163)));
break;

case 192:
//C
this.state = 193;
this.catchState = 0;
File.WriteString(File.getDirDefaultExternal(),"ASA_HOTEL_OttieniPrenotazioni_ERR",BA.ObjectToString(Common.LastException(asaservice.processBA)));
break;

case 193:
//C
this.state = -1;
this.catchState = 0;
asaservice._ottieniprenotazioniincorso = false;
if (_callback.equals(asaservice.getObject())) { 
Common.CallSubDelayed(asaservice.processBA,asaservice.getObject(),"OttieniPrenotazioni_completed");
 }else {
Common.CallSubDelayed(asaservice.processBA,_callback,"OttieniPrenotazioni_completed");
 };
break;

default:
break;
		}
        } catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            asaservice.processBA.setLastException(e);
        }
	}
}
}
public static void  _invialistino() throws Exception{
ResumableSub_InviaListino rsub = new ResumableSub_InviaListino(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_InviaListino extends BA.ResumableSub {
public ResumableSub_InviaListino(asaservice parent) {
this.parent = parent;
}
asaservice parent;
SQL.CursorWrapper _ivacursor = null;
SQL.CursorWrapper _catcursor = null;
SQL.CursorWrapper _pntcursor = null;
SQL.CursorWrapper _lstcursor = null;
String _xmliva = "";
String _xmlcat = "";
String _xmlvnt = "";
String _xmllst = "";
int _i = 0;
int _idlistino = 0;
String _qry = "";
String _payloadxml = "";
httpjob _job = null;
String _usrpsw = "";
String _auth = "";
StringUtils _su = null;
ByteConverter _bc = null;
String _errmesg = "";
int step7;
int limit7;
int step13;
int limit13;
int step27;
int limit27;

@Override
public void resume(final BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_ivacursor = new SQL.CursorWrapper();
_catcursor = new SQL.CursorWrapper();
_pntcursor = new SQL.CursorWrapper();
_lstcursor = new SQL.CursorWrapper();
_xmliva = "";
_xmlcat = "";
_xmlvnt = "";
_xmllst = "";
_ivacursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Iva.ID AS ID, Tab_Iva_Gestione.Aliquota AS Aliquota, Tab_Iva.Alias AS Alias FROM Tab_Iva INNER JOIN Tab_Iva_Gestione ON Tab_Iva.ID = Tab_Iva_Gestione.IDTab WHERE Tab_Iva.IDAzienda = "+main_2._company_id)));
if (true) break;

case 1:
//for
this.state = 4;
step7 = 1;
limit7 = (int) (_ivacursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 29;
if (true) break;

case 29:
//C
this.state = 4;
if ((step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7)) this.state = 3;
if (true) break;

case 30:
//C
this.state = 29;
_i = ((int)(0 + _i + step7)) ;
if (true) break;

case 3:
//C
this.state = 30;
_ivacursor.setPosition(_i);
_xmliva = _xmliva+"<taxCode> <code>"+BA.NumberToString(_ivacursor.GetLong("ID"))+"</code> <name>"+_ivacursor.GetString("Alias")+"</name> <rate>"+BA.NumberToString(_ivacursor.GetLong("Aliquota"))+"</rate> </taxCode> ";
if (true) break;

case 4:
//C
this.state = 5;
;
_ivacursor.Close();
_catcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Categorie.ID AS ID, Tab_Categorie_Descrizioni.Descrizione AS Descrizioneo, (CASE WHEN Tab_Categorie_Descrizioni.Descrizione IS NULL THEN (SELECT TempDesc.Descrizione FROM Tab_Categorie_Descrizioni AS TempDesc WHERE TempDesc.IDLingua = 0 AND TempDesc.IDTab = Tab_Categorie.ID) ELSE Tab_Categorie_Descrizioni.Descrizione END ) AS Descrizione FROM Tab_Categorie INNER JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab WHERE Tab_Categorie.IDAzienda = "+main_2._company_id+" AND Tab_Categorie_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ")));
if (true) break;

case 5:
//for
this.state = 8;
step13 = 1;
limit13 = (int) (_catcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 31;
if (true) break;

case 31:
//C
this.state = 8;
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 7;
if (true) break;

case 32:
//C
this.state = 31;
_i = ((int)(0 + _i + step13)) ;
if (true) break;

case 7:
//C
this.state = 32;
_catcursor.setPosition(_i);
_xmlcat = _xmlcat+"<group> <code>"+BA.NumberToString(_catcursor.GetLong("ID"))+"</code> <name>"+utils._controllastringaxml(asaservice.processBA,_catcursor.GetString("Descrizione"),true)+"</name> <macroGroupCode>1</macroGroupCode> </group> ";
if (true) break;

case 8:
//C
this.state = 9;
;
_catcursor.Close();
_xmlvnt = _xmlvnt+"<pointOfSale> <code>"+main_2._progcassaasa+"</code> <name>"+main_2._nomecassaasa+" - "+main_2._progcassaasa+" MATE</name> </pointOfSale> ";
_qry = "";
_idlistino = (int) (main_2._idlistinoattivo);
if (true) break;

case 9:
//if
this.state = 14;
if (_idlistino==0) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
//C
this.state = 14;
_qry = "SELECT Listino.ID_Prodotto AS ID, Listino.IDIva AS IDIva, Listino.ID_Categoria AS IDCat, Listino.Prezzo AS Prezzo, Listino_Descrizioni.Descrizione AS Descrizioneo, (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN (SELECT TempDesc.Descrizione FROM Listino_Descrizioni AS TempDesc WHERE TempDesc.IDLingua = 0 AND TempDesc.IDTab = Listino.ID_Prodotto) ELSE Listino_Descrizioni.Descrizione END ) AS Descrizione FROM Listino INNER JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE Listino.IDAzienda = "+main_2._company_id+" AND Listino_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ";
if (true) break;

case 13:
//C
this.state = 14;
_qry = "SELECT Listino.ID_Prodotto AS ID, Listino.IDIva AS IDIva, Listino.ID_Categoria AS IDCat, Listino.Prezzo AS Prezzo, Listino_Descrizioni.Descrizione AS Descrizioneo, (CASE WHEN Listino_Descrizioni.Descrizione IS NULL THEN (SELECT TempDesc.Descrizione FROM Listino_Descrizioni AS TempDesc WHERE TempDesc.IDLingua = 0 AND TempDesc.IDTab = Listino.ID_Prodotto) ELSE Listino_Descrizioni.Descrizione END ) AS Descrizione FROM Listino INNER JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab WHERE Listino.IDAzienda = "+main_2._company_id+" AND Listino_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ";
if (true) break;

case 14:
//C
this.state = 15;
;
_lstcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_qry)));
if (true) break;

case 15:
//for
this.state = 18;
step27 = 1;
limit27 = (int) (_lstcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 33;
if (true) break;

case 33:
//C
this.state = 18;
if ((step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27)) this.state = 17;
if (true) break;

case 34:
//C
this.state = 33;
_i = ((int)(0 + _i + step27)) ;
if (true) break;

case 17:
//C
this.state = 34;
_lstcursor.setPosition(_i);
_xmllst = _xmllst+"<article> <code>"+BA.NumberToString(_lstcursor.GetLong("ID"))+"</code> <name>"+utils._controllastringaxml(asaservice.processBA,_lstcursor.GetString("Descrizione"),true)+"</name> <taxCode>"+BA.NumberToString(_lstcursor.GetLong("IDIva"))+"</taxCode> <groupCode>"+BA.NumberToString(_lstcursor.GetLong("IDCat"))+"</groupCode> <price>"+BA.NumberToString(utils._round5up(asaservice.processBA,_lstcursor.GetDouble("Prezzo"),(int) (2)))+"</price> <type>foodAndBeverage</type> </article> ";
if (true) break;

case 18:
//C
this.state = 19;
;
_lstcursor.Close();
_payloadxml = "";
_payloadxml = "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"> <env:Header/> <env:Body> <updateArticleMasterData xmlns=\"http://www.asahotel.com/hotel\"> <data> <taxCodes> "+_xmliva+"</taxCodes> <pointsOfSale> "+_xmlvnt+"</pointsOfSale> <macroGroups> <macroGroup> <code>1</code> <name>GenialMate</name> <taxCode>0</taxCode> </macroGroup> </macroGroups> <groups> "+_xmlcat+"</groups> <articles> "+_xmllst+"</articles> </data> </updateArticleMasterData> </env:Body> </env:Envelope> ";
_job = new httpjob();
_job._initialize(asaservice.processBA,"",asaservice.getObject());
_job._poststring(_servicepath+"/masterdata/article",_payloadxml);
_job._getrequest().SetContentType("");
_job._getrequest().setTimeout((int) (15000));
if (true) break;

case 19:
//if
this.state = 22;
if (main_2._credenzialiasa) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
_usrpsw = main_2._usernameasa+":"+main_2._passwordasa;
_auth = "";
_su = new StringUtils();
_bc = new ByteConverter();
_auth = "Basic "+_su.EncodeBase64(_bc.StringToBytes(_usrpsw,"utf-8"));
_job._getrequest().SetHeader("Authorization",_auth);
if (true) break;

case 22:
//C
this.state = 23;
;
Common.WaitFor("jobdone", asaservice.processBA, this, _job);
this.state = 35;
return;
case 35:
//C
this.state = 23;
_job = (httpjob) result[0];
;
if (true) break;

case 23:
//if
this.state = 28;
if (_job._success) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
//C
this.state = 28;
_errmesg = "";
_errmesg = _job._getstring();
Common.LogImpl("445547678","",0);
if (true) break;

case 27:
//C
this.state = 28;
Common.LogImpl("445547681","",0);
if (true) break;

case 28:
//C
this.state = -1;
;
_job._release();
if (true) break;

default:
if (true) break;
}
}
}
}
}
