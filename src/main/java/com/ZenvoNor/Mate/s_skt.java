package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Master side of the LAN link. One serversocketmanager per device listed in Tab_DispositiviApp for this
 * point of sale, listening on 1200 + Progressivo (the port sp_skt and the device apps connect to), plus
 * one on 65499 for the order locks asked by the slaves (sp_skt._lock_skt_sbloccaordine).
 * Every 3 s the message files that other modules drop into a device's folder are pushed to it: the
 * message is the file name followed by the file content, and the file is deleted once written.
 * Device types (Tipo_Applicativo): CAMERIERE, KIOSK, MMENU, MATE (the other tills: slaves), CALLERID,
 * REVI (remote viewers), KITMON (kitchen monitors).
 */
public class s_skt extends  android.app.Service {
    static s_skt mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return s_skt.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.ZenvoNor.Mate", "com.ZenvoNor.Mate.s_skt");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		main_2.initializeProcessGlobals();
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (s_skt) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				handleStart(intent);
			}
		})) {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
	                BA.LogInfo("** Service (s_skt) Create **");
					processBA.raiseEvent(null, "service_create");
	                handleStart(intent);
	                ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (s_skt) Start **");
    	processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (s_skt) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

public static serversocketmanager[] _cameriere = new serversocketmanager[0];
public static serversocketmanager[] _kiosk = new serversocketmanager[0];
public static serversocketmanager[] _mmenu = new serversocketmanager[0];
public static serversocketmanager[] _slave = new serversocketmanager[0];
public static serversocketmanager[] _callerid = new serversocketmanager[0];
public static serversocketmanager[] _remoteviewer = new serversocketmanager[0];
public static serversocketmanager[] _kitchenmon = new serversocketmanager[0];
public static serversocketmanager _newid = null;
public static anywheresoftware.b4a.objects.collections.List _listaorddabloccare = null;
public static anywheresoftware.b4a.objects.Timer _timerinvio = null;
static {
_listaorddabloccare = new anywheresoftware.b4a.objects.collections.List();
_listaorddabloccare.Initialize();
}

public static String  _process_globals() throws Exception{
_cameriere = new serversocketmanager[0];
_kiosk = new serversocketmanager[0];
_mmenu = new serversocketmanager[0];
_slave = new serversocketmanager[0];
_callerid = new serversocketmanager[0];
_remoteviewer = new serversocketmanager[0];
_kitchenmon = new serversocketmanager[0];
_newid = new serversocketmanager();
_listaorddabloccare = new anywheresoftware.b4a.objects.collections.List();
_listaorddabloccare.Initialize();
_timerinvio = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static String  _service_create() throws Exception{
mostCurrent._service.AutomaticForegroundMode = 3;
_fermatutti();
_cameriere = _creaserver("CAMERIERE","Cam");
_kiosk = _creaserver("KIOSK","Kiosk");
_mmenu = _creaserver("MMENU","MMenu");
_slave = _creaserver("MATE","Slave");
_callerid = _creaserver("CALLERID","CallerId");
_remoteviewer = _creaserver("REVI","RemoteViewer");
_kitchenmon = _creaserver("KITMON","KitchenMon");
_newid = new serversocketmanager();
_newid._initialize(processBA,getObject(),"NewId",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("0","s_skt porta 65499: "+_newid._start((int) (65499)),0);
if (_timerinvio == null) _timerinvio = new anywheresoftware.b4a.objects.Timer();
if (_timerinvio.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) {
_timerinvio.Initialize(processBA,"TimerInvio",(long) (3000));
};
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _service_destroy() throws Exception{
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_fermatutti();
return "";
}
public static serversocketmanager[]  _creaserver(String _tipo,String _evento) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
java.util.ArrayList<serversocketmanager> _lst = new java.util.ArrayList<serversocketmanager>();
serversocketmanager _s = null;
int _prog = 0;
int _i = 0;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Progressivo FROM Tab_DispositiviApp WHERE IDAzienda = ? AND IDPuntoVendita = ? AND Tipo_Applicativo = ? ORDER BY Progressivo",new String[]{main_2._company_id,BA.NumberToString(main_2._idpuntovendita),_tipo})));
for (_i = 0; _i < _c.getRowCount(); _i++) {
_c.setPosition(_i);
_prog = _c.GetInt("Progressivo");
// this till is not a slave of itself
if (_tipo.equals("MATE") && _prog==main_2._progressivoterminale) continue;
_s = new serversocketmanager();
_s._initialize(processBA,getObject(),_evento,main_2._to_zip);
_s._progressivo = _prog;
anywheresoftware.b4a.keywords.Common.LogImpl("0","s_skt "+_tipo+" "+BA.NumberToString(_prog)+": "+_s._start((int) (1200+_prog)),0);
_lst.add(_s);
}
_c.Close();
return _lst.toArray(new serversocketmanager[0]);
}
public static String  _fermatutti() throws Exception{
for (serversocketmanager[] _arr : new serversocketmanager[][]{_cameriere,_kiosk,_mmenu,_slave,_callerid,_remoteviewer,_kitchenmon}) {
for (serversocketmanager _s : _arr) _s._stop();
}
if (_newid != null && _newid.IsInitialized()) _newid._stop();
return "";
}
public static String  _timerinvio_tick() throws Exception{
int _i = 0;
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.False);
try {
for (_i = 0; _i < _cameriere.length; _i++) {
_inviacartella(_cameriere[_i],main_2._pathcam,BA.NumberToString(_cameriere[_i]._progressivo));
_inviacartella(_cameriere[_i],main_2._dirlst,"C"+BA.NumberToString(_cameriere[_i]._progressivo));
}
for (_i = 0; _i < _kiosk.length; _i++) _inviacartella(_kiosk[_i],main_2._pathkiosk,BA.NumberToString(_kiosk[_i]._progressivo));
for (_i = 0; _i < _mmenu.length; _i++) _inviacartella(_mmenu[_i],main_2._pathmmenu,BA.NumberToString(_mmenu[_i]._progressivo));
for (_i = 0; _i < _slave.length; _i++) _inviacartella(_slave[_i],main_2._pathslave,BA.NumberToString(_slave[_i]._progressivo));
} 
       catch (Exception e) {
			processBA.setLastException(e);
dbutils._scrivilog(processBA,main_2._targetdir,"s_skt TimerInvio_Tick catch = :"+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
_timerinvio.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/** Sends every file of _base/_cartella to the device, name + content, deleting each one sent. */
public static String  _inviacartella(serversocketmanager _s,String _base,String _cartella) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
String _dir = "";
String _nome = "";
int _i = 0;
if (_s._connected==anywheresoftware.b4a.keywords.Common.False || _base == null || _base.equals("")) return "";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_base,_cartella)==anywheresoftware.b4a.keywords.Common.False) return "";
_dir = _base+"/"+_cartella;
_files = anywheresoftware.b4a.keywords.Common.File.ListFiles(_dir);
for (_i = 0; _i < _files.getSize(); _i++) {
_nome = BA.ObjectToString(_files.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_dir,_nome)) continue;
if (_s._sendstream(_nome+anywheresoftware.b4a.keywords.Common.File.ReadString(_dir,_nome))==anywheresoftware.b4a.keywords.Common.False) return "";
anywheresoftware.b4a.keywords.Common.File.Delete(_dir,_nome);
}
return "";
}
/** Replies to every device of the kind: a reply naming a file only the sender holds is ignored by the others. */
public static String  _rispondi(serversocketmanager[] _arr,String _msg) throws Exception{
for (serversocketmanager _s : _arr) {
if (_s._connected) _s._sendstream(_msg);
}
return "";
}
/** A message from a device: orders ("#ORDINE#<file>#<json>") are imported, files are acknowledged with "#OK#<file>". */
public static String  _ricevuto(serversocketmanager[] _arr,String _mstring) throws Exception{
String _tag = "";
String _resto = "";
String _nomefile = "";
int _p = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("0","s_skt ricevuto: "+_mstring,0);
for (String _t : new String[]{"#ORDINE#","#TAVOLI#","#DISP_PROD#","#DISP_INGR#"}) {
if (_mstring.startsWith(_t)) _tag = _t;
}
if (_tag.equals("")) return "";
_resto = _mstring.substring(_tag.length());
_p = _resto.indexOf("#");
if (_p<0) return "";
_nomefile = _resto.substring(0,_p);
if (_tag.equals("#ORDINE#") && _importaordine(_resto.substring(_p+1))==anywheresoftware.b4a.keywords.Common.False) return "";
_rispondi(_arr,"#OK#"+_nomefile);
return "";
}
public static boolean  _importaordine(String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
long _idordine = 0L;
long _company = 0L;
try {
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_json);
_map1 = _jp.NextObject();
_company = (long) (Double.parseDouble(main_2._company_id));
_idordine = dbutils._importjsonordinetestata(processBA,"Ordine_Testa",_map1,main_2._ssql,(long) (0),_company);
utils._svuota_dettagli(processBA,(int) (_idordine),anywheresoftware.b4a.keywords.Common.False);
dbutils._importjsonordinedet(processBA,"Ordine_Det",_map1,main_2._ssql,_idordine,_company);
for (String _t : new String[]{"Ordine_Personalizzazioni","Ordine_Variazioni","Ordine_RigheMultiple","Ordine_RigheLibere","Ordine_Utenti","Ordine_Segnaposti"}) {
if (_map1.ContainsKey((Object)(_t))) dbutils._importjsonordine(processBA,_t,_map1,main_2._ssql,_idordine,_company);
}
if (_map1.ContainsKey((Object)("Anagrafica_EntitaContabili"))) dbutils._importjsonanagrafica(processBA,"Anagrafica_EntitaContabili",_map1,main_2._ssql);
} 
       catch (Exception e) {
			processBA.setLastException(e);
dbutils._scrivilog(processBA,main_2._targetdir,"s_skt import ordine catch -> "+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
return anywheresoftware.b4a.keywords.Common.False;
 };
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(main_2.getObject()))==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main_2.getObject()),"RicaricaNumeroOrdini");
};
return anywheresoftware.b4a.keywords.Common.True;
}
public static String  _cam_newstring(String _s) throws Exception{ return _ricevuto(_cameriere,_s); }
public static String  _kiosk_newstring(String _s) throws Exception{ return _ricevuto(_kiosk,_s); }
public static String  _mmenu_newstring(String _s) throws Exception{ return _ricevuto(_mmenu,_s); }
public static String  _slave_newstring(String _s) throws Exception{ return _ricevuto(_slave,_s); }
public static String  _callerid_newstring(String _s) throws Exception{ return _ricevuto(_callerid,_s); }
public static String  _remoteviewer_newstring(String _s) throws Exception{ return _ricevuto(_remoteviewer,_s); }
public static String  _kitchenmon_newstring(String _s) throws Exception{ return _ricevuto(_kitchenmon,_s); }
/** The device confirms a pushed message: the file was already deleted when it was written. */
public static String  _cam_jsonaccepted(String _s) throws Exception{ return _confermato(_s); }
public static String  _kiosk_jsonaccepted(String _s) throws Exception{ return _confermato(_s); }
public static String  _mmenu_jsonaccepted(String _s) throws Exception{ return _confermato(_s); }
public static String  _slave_jsonaccepted(String _s) throws Exception{ return _confermato(_s); }
public static String  _callerid_jsonaccepted(String _s) throws Exception{ return _confermato(_s); }
public static String  _remoteviewer_jsonaccepted(String _s) throws Exception{ return _confermato(_s); }
public static String  _kitchenmon_jsonaccepted(String _s) throws Exception{ return _confermato(_s); }
public static String  _newid_jsonaccepted(String _s) throws Exception{ return _confermato(_s); }
public static String  _confermato(String _s) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0","s_skt confermato: "+_s,0);
return "";
}
/** "#LOCK#S|N#<order>#<terminal>#T#<user>": S locks the order, N unlocks it; the reply is "<terminal>#rLOCK#OK#".
 * "#NEWID#<terminal>#" (slave_newid): the reply is "<terminal>#rNEWID#<id>#", the id of the slave's new order. */
public static String  _newid_newstring(String _s) throws Exception{
String[] _dati = null;
Long _ord = null;
int _pos = 0;
_dati = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_s);
if (_dati.length>=3 && _dati[1].equals("NEWID")) { 
_newid._sendstream(_dati[2]+"#rNEWID#"+BA.NumberToString(_nuovoidordine())+"#");
return "";
 };
if (_dati.length<5 || _dati[1].equals("LOCK")==false || anywheresoftware.b4a.keywords.Common.IsNumber(_dati[3])==anywheresoftware.b4a.keywords.Common.False) return "";
_ord = Long.valueOf((long) (Double.parseDouble(_dati[3])));
_pos = _listaorddabloccare.IndexOf((Object)(_ord));
if (_dati[2].equals("S") && _pos==-1) _listaorddabloccare.Add((Object)(_ord));
if (_dati[2].equals("N") && _pos!=-1) _listaorddabloccare.RemoveAt(_pos);
_newid._sendstream(_dati[4]+"#rLOCK#OK#");
return "";
}
/** The next id of Ordine_Testa, kept in its sequence so that the master's own orders do not take it. */
public static long  _nuovoidordine() throws Exception{
long _id = 0L;
_id = (long)(Double.parseDouble(main_2._ssql.ExecQuerySingleResult("SELECT IFNULL(MAX(n), 0) + 1 FROM (SELECT seq AS n FROM sqlite_sequence WHERE name = 'Ordine_Testa' UNION ALL SELECT MAX(ID_Ordine) FROM Ordine_Testa)")));
main_2._ssql.ExecNonQuery("DELETE FROM sqlite_sequence WHERE name = 'Ordine_Testa'");
main_2._ssql.ExecNonQuery2("INSERT INTO sqlite_sequence (name, seq) VALUES ('Ordine_Testa', ?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_id)}));
return _id;
}
}
