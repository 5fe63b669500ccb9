/*
 * Runs a cash machine reached over a TCP socket on port 8092. It sends '#'-separated text commands
 * and reads each reply through AsyncStreams. _initialize must run first: it builds the runtime
 * context, resets the globals and stores the activity and the callback object. _connect opens the
 * link and sends "#I#". _iniziapagamento sends a charge, shows an overlay built by _drawcashlogy,
 * interprets the reply and reports a result value. _backofficecashlogy sends a "G" command. Every
 * reply overwrites the shared _text and _arr, so only the latest reply is ever held.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class cashlogy extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Shared by every instance: the first innerInitialize fills it by reflection over this class, and
 * later instances reuse it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Copied from main_2 once, when _class_globals runs. _connect uses this copy, so a later change in
 * main_2 only takes effect after the object is initialized again.
 */
public String _cashlogyip = "";
/**
 * Set true only when the reply to "#I#" has status "0", and false on "ER:GENERIC" or a failed
 * socket connect. This value is what connect_completed receives.
 */
public boolean _isconnected = false;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public String _str = "";
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Receives connect_completed and iniziapagamento_completed through CallSubNew2. It is replaced by
 * the object passed to _initialize.
 */
public Object _mcallback = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlshadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldapagare = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblistruzione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblresto = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblesito = null;
/**
 * The latest reply split on '#'. Because replies begin with '#', index 0 is empty, index 1 holds
 * the status, and indexes 2 and 3 hold the numeric fields.
 */
public String[] _arr = null;
public String _text = "";
/**
 * The amount of the current payment in cents. It is compared with field 2 of the reply to decide
 * whether the inserted money covers the price.
 */
public int _prezzo = 0;
public String _campo = "";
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

/**
 * Creates the BA context only once per instance, then runs class_globals. Shell mode calls it
 * directly by reflection; otherwise it is raised as an event. Either way every field returns to
 * its default, which is why _initialize assigns the activity and callback only after this call.
 */
private void innerInitialize(BA _ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.cashlogy");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.cashlogy.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Handles astream_newdata outside a waiting resumable sub. It decodes the bytes as UTF-8, logs
 * them, and splits them into the shared _arr, replacing whatever an earlier reply left there.
 */
public String  _astream_newdata(byte[] _buffer) throws Exception{
_text = "";
_text = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("4135200772",_text,anywheresoftware.b4a.keywords.Common.Colors.Blue);
_arr = new String[0];
// The cash machine replies with '#'-separated fields
_arr = anywheresoftware.b4a.keywords.Common.Regex.Split("#",_text);
return "";
}
/**
 * Starts the resumable sub and returns to the caller at its first WaitFor. The rest runs when the
 * machine's reply arrives.
 */
public void  _backofficecashlogy() throws Exception{
ResumableSub_BackofficeCashlogy rsub = new ResumableSub_BackofficeCashlogy(this);
rsub.resume(ba, null);
}
/**
 * State machine for the backoffice exchange. If the socket is not connected, state 1 jumps
 * straight to 10, so nothing is sent and no toast appears.
 */
public static class ResumableSub_BackofficeCashlogy extends BA.ResumableSub {
public ResumableSub_BackofficeCashlogy(com.ZenvoNor.Mate.cashlogy parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.cashlogy parent;
String _stringaimporto = "";
byte[] _buffer = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
if (parent._socket.getConnected()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Backoffice command
_stringaimporto = "#G#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#";
// The command goes out before the WaitFor, and the sub then waits for the next astream_newdata
// event. When it resumes, result[0] is that event's byte buffer.
parent._astream.Write(_stringaimporto.getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.WaitFor("astream_newdata", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 4;
_buffer = (byte[]) result[0];
parent._text = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("4135135238",parent._text,anywheresoftware.b4a.keywords.Common.Colors.Blue);
parent._arr = anywheresoftware.b4a.keywords.Common.Regex.Split("#",parent._text);
 if (true) break;

case 4:
this.state = 9;
// Only two statuses give feedback. "0" shows a plain closed toast, and "WR:LEVEL" adds a warning
// about the money level. Any other status ends the sub silently.
if ((parent._arr[(int) (1)]).equals("0")) { 
this.state = 6;
}else if((parent._arr[(int) (1)]).equals("WR:LEVEL")) { 
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Backoffice chiuso"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("4135135242","Backoffice chiuso",0);
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Backoffice chiuso, controllare la disponibilità di denaro"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("4135135246","Backoffice chiuso, controllare la disponibilità di denaro",0);
 if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Resets every field to a fresh default object or value. Widget wrappers are created here but only
 * bound to real views in _drawcashlogy.
 */
public String  _class_globals() throws Exception{
_cashlogyip = "";
_cashlogyip = com.ZenvoNor.Mate.main_2._automaticcash_ip;
_isconnected = false;
_astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_socket = new anywheresoftware.b4a.objects.SocketWrapper();
_str = "";
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_pnlshadow = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldapagare = new anywheresoftware.b4a.objects.LabelWrapper();
_lblistruzione = new anywheresoftware.b4a.objects.LabelWrapper();
_lblresto = new anywheresoftware.b4a.objects.LabelWrapper();
_lblesito = new anywheresoftware.b4a.objects.LabelWrapper();
_arr = new String[0];
Arrays.fill(_arr,"");
_text = "";
_prezzo = 0;
_campo = "";
return "";
}
/**
 * Starts the connect sequence and returns at its first WaitFor. The outcome reaches the caller
 * later, only through connect_completed on _mcallback.
 */
public void  _connect() throws Exception{
ResumableSub_connect rsub = new ResumableSub_connect(this);
rsub.resume(ba, null);
}
/**
 * States 1 to 6 close any stream and socket left from an earlier call, so that a repeated connect
 * replaces the previous link instead of leaving it open.
 */
public static class ResumableSub_connect extends BA.ResumableSub {
public ResumableSub_connect(com.ZenvoNor.Mate.cashlogy parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.cashlogy parent;
boolean _successful = false;
byte[] _buffer = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._astream.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._astream.Close();
 if (true) break;

case 4:
this.state = 7;
if (parent._socket.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._socket.Close();
 if (true) break;

case 7:
this.state = 8;
parent._socket.Initialize("socket");
// Connects to the stored IP on port 8092, then waits for socket_connected. When the sub resumes,
// result[0] holds the success flag. The empty _socket_connected sub below does nothing, so this
// WaitFor is what consumes the event.
parent._socket.Connect(ba,parent._cashlogyip,(int) (8092),(int) (0));
anywheresoftware.b4a.keywords.Common.WaitFor("socket_connected", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 8;
_successful = (Boolean) result[0];
 if (true) break;

case 8:
this.state = 19;
if (_successful) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.LogImpl("4135004172","connesso a: "+parent._cashlogyip,0);
// Pauses 1000 ms after a successful connect. Only then are the socket streams wrapped and the
// first command sent.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 21;
return;
case 21:
this.state = 11;
// The "astream" prefix makes each incoming block raise astream_newdata. That is the event this sub
// and the other two resumable subs wait on.
parent._astream.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"astream");
// Initialization command
parent._astream.Write("#I#".getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.WaitFor("astream_newdata", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 11;
_buffer = (byte[]) result[0];
parent._text = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("4135004178",parent._text,anywheresoftware.b4a.keywords.Common.Colors.Blue);
parent._arr = anywheresoftware.b4a.keywords.Common.Regex.Split("#",parent._text);
 if (true) break;

case 11:
this.state = 16;
// Status "0" marks the link as connected, and "ER:GENERIC" marks it as not connected. Any other
// status leaves _isconnected at its previous value, which is still the value passed to
// connect_completed.
if ((parent._arr[(int) (1)]).equals("0")) { 
this.state = 13;
}else if((parent._arr[(int) (1)]).equals("ER:GENERIC")) { 
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
anywheresoftware.b4a.keywords.Common.LogImpl("4135004181","Connessione a Cashlogy avvenuta correttamente",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._isconnected = parent.__c.True;
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._isconnected = parent.__c.False;
 if (true) break;

case 16:
this.state = 19;
// Clears the reply state before notifying the callback, so later readers of _text and _arr do not
// see the "#I#" reply.
parent._text = "";
parent._arr = new String[0];
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,"connect_completed",(Object)(parent._isconnected));
 if (true) break;

// A failed socket connect also hides the progress dialog and sends exactly one connect_completed,
// with false, matching the success path.
case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.LogImpl("4135004194","Connessione a Cashlogy non avvenuta",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._isconnected = parent.__c.False;
parent._text = "";
parent._arr = new String[0];
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,"connect_completed",(Object)(parent._isconnected));
 if (true) break;

case 19:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Builds the payment overlay. A full-screen black panel at alpha 100 darkens the activity, and a
 * 600 x 550 dip container with 25 dip rounded light-grey corners sits on it. Three labels are
 * stacked inside the container.
 */
public String  _drawcashlogy() throws Exception{
_pnlshadow.Initialize(ba,"pnlShadow");
_pnlcontainer.Initialize(ba,"");
_lbldapagare.Initialize(ba,"");
_lblistruzione.Initialize(ba,"");
_lblesito.Initialize(ba,"lblEsito");
_lblresto.Initialize(ba,"");
int _w = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (600));
int _h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (550));
// Each label is one fifth of the container height. At a scale of 1, h is 550 and rows is 110. The
// instruction label sits at y 100, the amount label at 200 + 110 = 310, and the change label at
// 220 + 200 = 420, ending at 530, which is inside 550.
int _rows = (int) (_h/(double)5);
_mactivity.AddView((android.view.View)(_pnlshadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
// Container centered on the shadow panel
_pnlshadow.AddView((android.view.View)(_pnlcontainer.getObject()),(int) ((_mactivity.getWidth()-_w)/(double)2),(int) ((_mactivity.getHeight()-_h)/(double)2),_w,_h);
_pnlcontainer.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.objects.drawable.ColorDrawable _bc = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bc.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (230),(int) (230),(int) (230)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_pnlcontainer.setBackground((android.graphics.drawable.Drawable)(_bc.getObject()));
_pnlshadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnlcontainer.AddView((android.view.View)(_lblistruzione.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),_w,_rows);
_pnlcontainer.AddView((android.view.View)(_lbldapagare.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))+_rows,_w,_rows);
_pnlcontainer.AddView((android.view.View)(_lblresto.getObject()),(int) (0),_rows*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),_w,_rows);
_lblistruzione.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._traduciparole(ba,"SEGUI LE ISTRUZIONI SUL SECONDO SCHERMO",com.ZenvoNor.Mate.main_2._linguamate)));
_lblistruzione.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lblistruzione.setTextSize((float) (40));
_lblistruzione.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_lblistruzione.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lbldapagare.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._traduciparole(ba,"DA PAGARE",com.ZenvoNor.Mate.main_2._linguamate)));
_lbldapagare.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbldapagare.setTextSize((float) (33));
_lbldapagare.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_lbldapagare.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_lblresto.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._traduciparole(ba,"RESTO",com.ZenvoNor.Mate.main_2._linguamate)));
_lblresto.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblresto.setTextSize((float) (33));
_lblresto.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
_lblresto.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
// The change label stays hidden until a reply to the payment command arrives and the change amount
// is known.
_lblresto.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Entry point that must come before any other call. It sets up the context, stores the host
 * activity and the callback target, creates the SELFCASH folder in the default external directory
 * if it is missing, and marks the link as not connected.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _calledback) throws Exception{
innerInitialize(_ba);
_mactivity = _activity;
_mcallback = _calledback;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SELFCASH")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"SELFCASH");
 };
_isconnected = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Starts a payment of the given amount, and returns at the first WaitFor. The final value reaches
 * the caller through iniziapagamento_completed.
 */
public void  _iniziapagamento(double _amount) throws Exception{
ResumableSub_iniziapagamento rsub = new ResumableSub_iniziapagamento(this,_amount);
rsub.resume(ba, null);
}
public static class ResumableSub_iniziapagamento extends BA.ResumableSub {
public ResumableSub_iniziapagamento(com.ZenvoNor.Mate.cashlogy parent,double _amount) {
this.parent = parent;
this._amount = _amount;
}
com.ZenvoNor.Mate.cashlogy parent;
double _amount;
String _stringaimporto = "";
byte[] _buffer = null;
double _change = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 34;
// Without a connected socket, control jumps to state 34. No overlay is drawn, nothing is sent, and
// iniziapagamento_completed is never called.
if (parent._socket.getConnected()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Amount in cents
parent._prezzo = (int) (anywheresoftware.b4a.keywords.Common.Round(anywheresoftware.b4a.keywords.Common.Round2(_amount,(int) (2))*100));
// Rounding the product before the int cast stops a value such as x.99 times 100, which can land
// just below a whole number in binary floating point, from truncating to one cent less. For
// example, 7.99 becomes 799, and the command sent is "#C#1#1#799#0#0#0#0#0#0#0#0#".
_stringaimporto = "#C#1#1#"+BA.NumberToString(parent._prezzo)+"#0#0#0#0#0#0#0#0#";
parent._astream.Write(_stringaimporto.getBytes("UTF8"));
// The overlay is drawn right after the command is written. It is therefore on screen while the sub
// waits for the machine's reply.
parent._drawcashlogy();
parent._lbldapagare.setText(BA.ObjectToCharSequence("DA PAGARE "+com.ZenvoNor.Mate.utils._formattaprezzo(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_amount,(int) (2))))+"€"));
anywheresoftware.b4a.keywords.Common.WaitFor("astream_newdata", ba, this, null);
this.state = 35;
return;
case 35:
this.state = 4;
_buffer = (byte[]) result[0];
parent._text = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
anywheresoftware.b4a.keywords.Common.LogImpl("4135069707",parent._text,anywheresoftware.b4a.keywords.Common.Colors.Blue);
parent._arr = anywheresoftware.b4a.keywords.Common.Regex.Split("#",parent._text);
 if (true) break;

case 4:
this.state = 33;
// Replies start with '#', so Split leaves an empty field 0 and the status sits in field 1. For
// example, "#0#799#201#" gives ["", "0", "799", "201"]. Branches are tested in order, so a "0"
// status takes the first branch when the inserted amount covers the price.
if ((parent._arr[(int) (1)]).equals("0") && (double)(Double.parseDouble(parent._arr[(int) (2)]))>=parent._prezzo) { 
this.state = 6;
}else if((parent._arr[(int) (1)]).equals("WR:LEVEL") && (double)(Double.parseDouble(parent._arr[(int) (2)]))>=parent._prezzo) { 
this.state = 14;
}else if((parent._arr[(int) (1)]).equals("WR:CANCEL")) { 
this.state = 22;
}else if(((parent._arr[(int) (1)]).equals("WR:LEVEL") && (double)(Double.parseDouble(parent._arr[(int) (2)]))<parent._prezzo) || ((parent._arr[(int) (1)]).equals("0") && (double)(Double.parseDouble(parent._arr[(int) (2)]))<parent._prezzo)) { 
this.state = 24;
}else if((parent._arr[(int) (1)]).equals("ER:GENERIC")) { 
this.state = 26;
}else if((parent._arr[(int) (1)]).equals("ER:BUSY")) { 
this.state = 28;
}else if((parent._arr[(int) (1)]).equals("ER:BAD_DATA")) { 
this.state = 30;
}else if((parent._arr[(int) (1)]).equals("ER:ILLEGAL")) { 
this.state = 32;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
// Field 3 is the change in cents. For a price of 799, the reply "#0#1000#201#" gives 201 / 100 =
// 2.01, so the label reads "RESTO 2.01€". A zero in field 3 shows "0.00€" instead.
if ((double)(Double.parseDouble(parent._arr[(int) (3)]))!=0) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_change = (double)(Double.parseDouble(parent._arr[(int) (3)]))/(double)100;
parent._lblresto.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._traduciparole(ba,"RESTO ",com.ZenvoNor.Mate.main_2._linguamate)+com.ZenvoNor.Mate.utils._formattaprezzo(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_change,(int) (2))))+"€"));
parent._lblresto.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 11:
this.state = 12;
parent._lblresto.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._traduciparole(ba,"RESTO ",com.ZenvoNor.Mate.main_2._linguamate)+"0.00€"));
parent._lblresto.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 12:
this.state = 33;
if (true) break;

case 14:
this.state = 15;
// Low-level warning for a sale that is still covered. After the toast, the change is shown just as
// on success, and the callback receives the unchanged amount.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Attenzione, il livello di denaro in cassa è basso, aggiungi monete o banconote"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 15:
this.state = 20;
if ((double)(Double.parseDouble(parent._arr[(int) (3)]))!=0) { 
this.state = 17;
}else {
this.state = 19;
}if (true) break;

case 17:
this.state = 20;
_change = (double)(Double.parseDouble(parent._arr[(int) (3)]))/(double)100;
parent._lblresto.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._traduciparole(ba,"RESTO ",com.ZenvoNor.Mate.main_2._linguamate)+com.ZenvoNor.Mate.utils._formattaprezzo(ba,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_change,(int) (2))))+"€"));
parent._lblresto.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 19:
this.state = 20;
parent._lblresto.setText(BA.ObjectToCharSequence(com.ZenvoNor.Mate.utils._traduciparole(ba,"RESTO ",com.ZenvoNor.Mate.main_2._linguamate)+"0.00€"));
parent._lblresto.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 20:
this.state = 33;
if (true) break;

case 22:
this.state = 33;
parent._lblistruzione.setText(BA.ObjectToCharSequence("PAGAMENTO ANNULLATO"));
parent._lbldapagare.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
// -1 tells the callback the payment was cancelled. The error branches below use the same value.
_amount = -1;
com.ZenvoNor.Mate.dbutils._scrivilog(ba,com.ZenvoNor.Mate.main_2._targetdir,"pagamento annullato "+_stringaimporto);
 if (true) break;

case 24:
this.state = 33;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("livello minimo di denaro non rispettato, rivolgersi ad un operatore per inserire denaro"),BA.ObjectToCharSequence(""),ba);
// 0 marks a payment refused because the machine's money level is too low. The callback can tell
// this apart from success and from the -1 errors.
_amount = 0;
com.ZenvoNor.Mate.dbutils._scrivilog(ba,com.ZenvoNor.Mate.main_2._targetdir,"livello monete minimo non rispettato "+_stringaimporto);
 if (true) break;

case 26:
this.state = 33;
parent._lblistruzione.setText(BA.ObjectToCharSequence("ERRORE CASSA AUTOMATICA\nPAGAMENTO ANNULLATO"));
parent._lbldapagare.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
_amount = -1;
com.ZenvoNor.Mate.dbutils._scrivilog(ba,com.ZenvoNor.Mate.main_2._targetdir,"errore generico "+_stringaimporto);
 if (true) break;

case 28:
this.state = 33;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("CASSA AUTOMATICA OCCUPATA, RIPROVA"),anywheresoftware.b4a.keywords.Common.True);
com.ZenvoNor.Mate.dbutils._scrivilog(ba,com.ZenvoNor.Mate.main_2._targetdir,"cassa occupata "+_stringaimporto);
// A busy reply is reported as an error, with -1, after the usual pause and hiding of the panels.
_amount = -1;
 if (true) break;

case 30:
this.state = 33;
parent._lblistruzione.setText(BA.ObjectToCharSequence("DATI NON CORRETTI\nPAGAMENTO ANNULLATO"));
parent._lbldapagare.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
_amount = -1;
com.ZenvoNor.Mate.dbutils._scrivilog(ba,com.ZenvoNor.Mate.main_2._targetdir,"dati non corretti "+_stringaimporto);
 if (true) break;

case 32:
this.state = 33;
parent._lblistruzione.setText(BA.ObjectToCharSequence("RICHIESTA NON PERMESSA\nPAGAMENTO ANNULLATO"));
parent._lbldapagare.SetVisibleAnimated((int) (500),anywheresoftware.b4a.keywords.Common.False);
_amount = -1;
com.ZenvoNor.Mate.dbutils._scrivilog(ba,com.ZenvoNor.Mate.main_2._targetdir,"richiesta non permessa "+_stringaimporto);
 if (true) break;

case 33:
this.state = 34;
// Every branch that reached the machine ends here. The overlay stays visible for 3000 ms before
// both panels are hidden.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (3000));
this.state = 36;
return;
case 36:
this.state = 34;
parent._pnlcontainer.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._pnlshadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The callback receives the original amount on success or on a low-level sale, 0 when the money
// level is too low, and -1 on cancel, busy or machine errors.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,"iniziapagamento_completed",(Object)(_amount));
 if (true) break;

case 34:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Empty handler. The connection result is taken by the WaitFor in the connect sub.
 */
public void  _socket_connected(boolean _successful) throws Exception{
}
/**
 * Stores the sender so event handlers can read it, then returns SubNotFound for every name. Sub
 * lookups therefore fall back to the reflected methods cached in htSubs.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
