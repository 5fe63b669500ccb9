/*
 * Asks a master terminal for the final id of a locally created order and, when a different id
 * comes back, renumbers that order in the local database. Initialize stores the local id, and
 * Ottieni_ID_Server opens a client connection. The Connected event sends the request, and NewData
 * applies the reply and closes the connection. Each request uses a one-shot connection: on error
 * or termination the code logs, closes and keeps the local id.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Keeps an order id and opens a client socket to the server on port 65499.
 * The master's reply gives the order its id.
 */
public class slave_newid extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.slave_newid");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", slave_newid.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Local order id until a valid reply replaces it; it is also the old id matched in every UPDATE.
 */
public long _id_ord = 0L;
public anywheresoftware.b4a.objects.SocketWrapper _sktidordine = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _stridordine = null;
public b4a.example.dateutils _dateutils = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.utility _utility = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.s_skt _s_skt = null;
public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
public com.ZenvoNor.Mate.asaservice _asaservice = null;
public com.ZenvoNor.Mate.autostart _autostart = null;
public com.ZenvoNor.Mate.charts _charts = null;
public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
public com.ZenvoNor.Mate.gybservice _gybservice = null;
public com.ZenvoNor.Mate.httppost _httppost = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
public com.ZenvoNor.Mate.idaservice _idaservice = null;
public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
public com.ZenvoNor.Mate.models _models = null;
public com.ZenvoNor.Mate.printspooler _printspooler = null;
public com.ZenvoNor.Mate.s_smb _s_smb = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;
public com.ZenvoNor.Mate.settings _settings = null;
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_id_ord = 0L;
_sktidordine = new anywheresoftware.b4a.objects.SocketWrapper();
_stridordine = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,long _id) throws Exception{
innerInitialize(_ba);
_id_ord = _id;
return "";
}
/**
 * The connect is asynchronous, with a 5000 ms timeout, to the master address held in main_2, and
 * the result arrives in SktIDOrdine_Connected. Initialize binds the event prefix, so it has to run
 * before Connect.
 */
public String  _ottieni_id_server() throws Exception{
_sktidordine.Initialize("SktIDOrdine");
_sktidordine.Connect(ba,com.ZenvoNor.Mate.main_2._mod_ip,(int) (65499),(int) (5000));
return "";
}
// Connected to the master: "#NEWID#<order>#<terminal>#T#<user>" asks for the id of the new order.
public String  _sktidordine_connected(boolean _successful) throws Exception{
if (_successful==false) { 
anywheresoftware.b4a.keywords.Common.LogImpl("0","slave_newid: master non raggiungibile, resta l'ordine "+BA.NumberToString(_id_ord),0);
return "";
 };
// Prefix mode adds a length header to each message, matching the master's stream, so the reply
// arrives as one buffer in NewData.
_stridordine.InitializePrefix(ba,(java.io.InputStream)(_sktidordine.getInputStream()),anywheresoftware.b4a.keywords.Common.True,(java.io.OutputStream)(_sktidordine.getOutputStream()),"StrIDOrdine");
_stridordine.Write(("#NEWID#"+BA.NumberToString(_id_ord)+"#"+BA.NumberToString(com.ZenvoNor.Mate.main_2._progressivoterminale)+"#T#"+BA.NumberToString(com.ZenvoNor.Mate.main_2._accesso_id)).getBytes("UTF8"));
return "";
}
public String  _stridordine_error() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0","slave_newid: errore di connessione, resta l'ordine "+BA.NumberToString(_id_ord),0);
_stridordine.Close();
_sktidordine.Close();
return "";
}
public String  _stridordine_terminated() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("0","slave_newid: connessione chiusa, resta l'ordine "+BA.NumberToString(_id_ord),0);
_stridordine.Close();
_sktidordine.Close();
return "";
}
// "<terminal>#rNEWID#<id>#": the order and its rows take the master's id, and main_2 shows it.
public String  _stridordine_newdata(byte[] _buffer) throws Exception{
// For example "3#rNEWID#120#" gives "3", "rNEWID" and "120"; the terminal field at index 0 is not
// checked.
String[] _resp = anywheresoftware.b4a.keywords.Common.Regex.Split("#",anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8"));
long _nuovoid = 0L;
// The connection is closed before validation, so a malformed reply also ends the exchange.
_stridordine.Close();
_sktidordine.Close();
// A reply is ignored unless it has at least three fields, its marker is "rNEWID" and its third
// field is numeric.
if (_resp.length<3 || (_resp[1]).equals("rNEWID")==false || anywheresoftware.b4a.keywords.Common.IsNumber(_resp[2])==false) { 
return "";};
// Parsed through double because IsNumber accepts decimal forms; "120" gives 120, and a fractional
// value is truncated.
_nuovoid = (long)(Double.parseDouble(_resp[2]));
// An identical id leaves nothing to renumber, so the database and the screen are left alone.
if (_nuovoid==_id_ord) { 
return "";};
// The header row is renumbered first, then each of the seven detail tables, every statement
// matching on the old id.
com.ZenvoNor.Mate.main_2._ssql.ExecNonQuery2("UPDATE Ordine_Testa SET ID_Ordine = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_nuovoid),(Object)(_id_ord)}));
for (String _tabella : new String[]{"Ordine_Det","Ordine_Variazioni","Ordine_Personalizzazioni","Ordine_RigheLibere","Ordine_RigheMultiple","Ordine_Utenti","Ordine_Segnaposti"}) {
com.ZenvoNor.Mate.main_2._ssql.ExecNonQuery2("UPDATE "+_tabella+" SET ID_Ordine = ? WHERE ID_Ordine = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_nuovoid),(Object)(_id_ord)}));
}
// The screen reloads only when main_2 currently shows the old id, so a different order on screen
// is not replaced; the new id is narrowed to int for CaricaOrdine.
if (BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"get_IDOrdine")).equals(BA.NumberToString(_id_ord))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(com.ZenvoNor.Mate.main_2.getObject()),"CaricaOrdine",(Object)((int) (_nuovoid)));};
// Updated last, so any later log or request refers to the renumbered order.
_id_ord = _nuovoid;
return "";
}
@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
