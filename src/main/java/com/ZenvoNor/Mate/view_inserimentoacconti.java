/*
 * Shows a modal overlay on the given activity that lists unsettled Archivio_Acconti records
 * (Saldato = '0') and lets the user pick one or type a free amount. _initialize must be called
 * first: it resets the fields, stores the caller's callback object and event name, builds the
 * views, runs the query and adds one row per record to a scroll view. Picking a row's button or
 * the free-amount button queues a call to the callback's "<eventname>_Selected" sub with an amount
 * and an ID, then _close detaches the overlay. The close button detaches it without calling the
 * callback.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so that subs dispatched by name, such as CLOSE, reach this instance
 * through callSub.
 */
public class view_inserimentoacconti extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Static, so it is shared by every instance: the first instance loads the sub map by
	 * reflection and later instances reuse it.
	 */
	static private HashMap<String, Method> htSubs;
	
	public Common __c = null;
	public PanelWrapper _pnl_shadow = null;
	public PanelWrapper _pnl_container = null;
	public ButtonWrapper _btn_chiudi = null;
	public LabelWrapper _lbl_titolo = null;
	public ScrollViewWrapper _scr_lista = null;
	public LabelWrapper _lbl_libero = null;
	public EditTextWrapper _txt_libero = null;
	public ButtonWrapper _btn_libero = null;
	/**
	 * Target of CallSubDelayed3 in both selection handlers; _eventname is the prefix of the sub
	 * called on it.
	 */
	public Object _callback = null;
	public String _eventname = "";
	public ActivityWrapper _baseactivity = null;
	/**
	 * Copied from the _initialize arguments; the customer ID and device feed the query filter, and
	 * _idprodotto is also returned by _getid_prodotto.
	 */
	public long _idcliente = 0L;
	public String _devicecliente = "";
	public long _idprodotto = 0L;
	public String _nomeprodotto = "";
	public long _idrepartoprodotto = 0L;
	public b4a.example.dateutils _dateutils = null;
	public main_2 _main = null;
	public utils _utils = null;
	public backoffice _backoffice = null;
	public utility _utility = null;
	public syncservice _syncservice = null;
	public s_skt _s_skt = null;
	public activitysumup _activitysumup = null;
	public apiutils _apiutils = null;
	public arubaservice _arubaservice = null;
	public asaservice _asaservice = null;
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

	/**
	 * Creates this instance's BA only once, then runs _class_globals. In shell mode it runs by
	 * reflection, otherwise through raiseEvent2. Because _class_globals resets every field, this
	 * must run before _initialize stores its arguments.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.view_inserimentoacconti");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", view_inserimentoacconti.class).invoke(this, new Object[] {null});
		else
			this.ba.raiseEvent2(null, true, "class_globals", false);
	}
	
	/**
	 * Replaces every view wrapper with a fresh, uninitialized one and resets the scalar fields.
	 * Calling _initialize again on the same instance therefore drops the references to the
	 * previous views.
	 */
	public String _class_globals() throws Exception{
_pnl_shadow = new PanelWrapper();
_pnl_container = new PanelWrapper();
_btn_chiudi = new ButtonWrapper();
_lbl_titolo = new LabelWrapper();
_scr_lista = new ScrollViewWrapper();
_lbl_libero = new LabelWrapper();
_txt_libero = new EditTextWrapper();
_btn_libero = new ButtonWrapper();
_callback = new Object();
_eventname = "";
_baseactivity = new ActivityWrapper();
_idcliente = 0L;
_devicecliente = "";
_idprodotto = 0L;
_nomeprodotto = "";
_idrepartoprodotto = 0L;
return "";
}
/**
 * Common styling for the four detail labels of each row: size 20, centered, black, 3dip side
 * padding. For the description label, the caller overrides gravity and padding afterwards, so this
 * must run before those overrides.
 */
public String  _style_labeldet(LabelWrapper _lbl) throws Exception{
_lbl.setTextSize((float) (20));
_lbl.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl.setTextColor(Colors.Black);
_lbl.setPadding(new int[]{Common.DipToCurrent(3),(int) (0),Common.DipToCurrent(3),(int) (0)});
return "";
}
/**
 * Every row button is created with event name "BtnUsaAcc", so all of them land here, and Sender
 * tells which one was tapped. Its Tag map holds ID and Valore. Valore was stored as a string, so
 * it is converted back to a number. For example, tag {ID: 42, Valore: "15.5"} calls
 * <eventname>_Selected(15.5, 42). CallSubDelayed3 queues the call, so _close runs before the
 * callback executes.
 */
public String  _btnusaacc_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_map = new anywheresoftware.b4a.objects.collections.Map();
_map = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_btn.getTag())));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_eventname+"_Selected",BA.ObjectToNumber(_map.Get((Object)("Valore"))),BA.ObjectToLongNumber(_map.Get((Object)("ID"))));
_close();
return "";
}
/**
 * Closes the dialog without calling the callback, so the caller gets no selection event.
 */
public String  _btn_chiudi_click() throws Exception{
_close();
return "";
}
/**
 * Accepts the typed amount only if IsNumber passes. Otherwise a message box titled with the
 * application name appears and the dialog stays open. A valid amount is sent with ID 0, e.g.
 * "12.5" gives <eventname>_Selected(12.5, 0).
 */
public String  _btn_libero_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(_txt_libero.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Valore non valido"),BA.ObjectToCharSequence(main_2._applicationname),ba);
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_callback,_eventname+"_Selected",Double.parseDouble(_txt_libero.getText()),(long) (Double.parseDouble("0")));
_close();
return "";
}
/**
 * Returns the product ID passed to _initialize, or 0 if none was given.
 */
public long  _getid_prodotto() throws Exception{
if (true) return _idprodotto;
return 0L;
}

/**
 * First removes all children of the overlay, then detaches the overlay from the activity. This
 * removes the whole dialog, including the dynamically built rows.
 */
public String  _close() throws Exception{
_pnl_shadow.RemoveAllViews();
_pnl_shadow.RemoveView();
return "";
}
/**
 * Order matters here. innerInitialize resets all fields through _class_globals, so the arguments
 * are copied into fields only after it. The views are then initialized, laid out, styled and
 * filled from the database. Sizes come from the activity's current width and height, so the
 * activity must already be measured.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname,ActivityWrapper _baseactivity,long _idcliente,String _devicecliente,long _idprodotto) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtnlibero = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdpnlcontainer = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdbtnusa = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _qry = "";
String _qryfiltri = "";
String[] _args = null;
int _top = 0;
int _height = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbottom = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldata = null;
anywheresoftware.b4a.objects.LabelWrapper _lblora = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalore = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldesc = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnusa = null;
anywheresoftware.b4a.objects.collections.Map _maptag = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcliente = null;
styleview _sv = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdscrlista = null;
this._callback = _callback;
this._eventname = _eventname;
this._baseactivity = _baseactivity;
this._idcliente = _idcliente;
this._devicecliente = _devicecliente;
this._idprodotto = _idprodotto;
;
_pnl_shadow.Initialize(ba,"Pnl_Shadow");
_pnl_container.Initialize(ba,"");
_scr_lista.Initialize(ba,(int) (0));
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
_lbl_titolo.Initialize(ba,"Lbl_Titolo");
_lbl_libero.Initialize(ba,"");
_txt_libero.Initialize(ba,"");
_btn_libero.Initialize(ba,"Btn_Libero");
// Semi-transparent overlay covering the whole activity, with the dialog centered on it
_baseactivity.AddView((android.view.View)(_pnl_shadow.getObject()),(int) (0),(int) (0),_baseactivity.getWidth(),_baseactivity.getHeight());
// The container is a third of the overlay's width, centered, and 100dip shorter than the overlay,
// leaving 50dip above and below. Example at density 1 on 1200x800: width 400, left 600-200=400,
// height 700, top 400-350=50.
_pnl_shadow.AddView((android.view.View)(_pnl_container.getObject()),(int) ((_pnl_shadow.getWidth()/(double)2-_pnl_shadow.getWidth()/(double)3/(double)2)),(int) ((_pnl_shadow.getHeight()/(double)2-(_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)))/(double)2)),(int) ((_pnl_shadow.getWidth()/(double)3)),(int) (_pnl_shadow.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
// The close button is a 50dip square at the top right. The title sits between 50dip margins, so
// its width is the container width minus 100dip.
_pnl_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_lbl_titolo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (0),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The list starts below the 50dip header and ends 100dip above the container bottom. That space
// holds the 40dip free-amount label and the 50dip input row.
_pnl_container.AddView((android.view.View)(_scr_lista.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_pnl_container.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
// The label and input row are placed from the list's top plus height, so changing the list height
// moves them too.
_pnl_container.AddView((android.view.View)(_lbl_libero.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_scr_lista.getTop()+_scr_lista.getHeight()),(int) (_pnl_container.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The text field and button each get half the width minus 40dip. Example with width 400 at density
// 1: field at x=20, button at x=220, both 160 wide, leaving 20 on the right.
_pnl_container.AddView((android.view.View)(_txt_libero.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_lbl_libero.getTop()+_lbl_libero.getHeight()),(int) ((_pnl_container.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_pnl_container.AddView((android.view.View)(_btn_libero.getObject()),(int) ((_pnl_container.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (_lbl_libero.getTop()+_lbl_libero.getHeight()),(int) ((_pnl_container.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl_libero.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"Usa acconto libero:",_main._linguamate)));
_lbl_libero.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_libero.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_libero.setTextSize((float) (18));
_sv = new styleview();
// A styleview wraps the EditText so that its underline color can be changed to black.
_sv._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt_libero.getObject()))));
_sv._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_libero.setTextSize((float) (20));
_txt_libero.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_libero.setInputType((int) (0x3002));
_txt_libero.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_btn_libero.setText(BA.ObjectToCharSequence("USA LIBERO"));
_btn_libero.setTextSize((float) (20));
_cdbtnlibero = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdbtnlibero.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btn_libero.setBackground((android.graphics.drawable.Drawable)(_cdbtnlibero.getObject()));
_btn_libero.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_libero.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_libero.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_chiudi.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btn_chiudi.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00d))));
_btn_chiudi.setTextSize((float) (50));
_btn_chiudi.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btn_chiudi.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl_titolo.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl_titolo.setTextSize((float) (25));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl_titolo.setText(BA.ObjectToCharSequence("DETRAZIONE ACCONTO"));
_cdpnlcontainer = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdpnlcontainer.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnl_container.setBackground((android.graphics.drawable.Drawable)(_cdpnlcontainer.getObject()));
_cdscrlista = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdscrlista.Initialize(_main._cat_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_scr_lista.setBackground((android.graphics.drawable.Drawable)(_cdscrlista.getObject()));
// An alpha of 100 out of 255 black dims the activity behind the dialog.
_pnl_shadow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_qryfiltri = "";
_args = new String[0];
// Optional filters on customer and product
if (_idcliente>0 && _devicecliente.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_qryfiltri = _qryfiltri+"AND Archivio_Acconti.IDCliente = "+BA.NumberToString(_idcliente)+" AND Archivio_Acconti.DeviceCliente = ? ";
_args = new String[]{_devicecliente};
 };
if (_idprodotto>0) { 
_qryfiltri = _qryfiltri+"AND Archivio_Acconti.IDProdotto = "+BA.NumberToString(_idprodotto)+" ";
 };
_qry = "";
// The LEFT JOIN keeps records with no matching customer, matched on both ID and Device. The
// customer ID is aliased as IDCli so it does not clash with Archivio_Acconti's own ID column from
// the * selection.
_qry = _qry+"SELECT Archivio_Acconti.*, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.ID AS IDCli FROM Archivio_Acconti "+"LEFT JOIN Anagrafica_EntitaContabili ON Archivio_Acconti.IDCliente = Anagrafica_EntitaContabili.ID AND Archivio_Acconti.DeviceCliente = Anagrafica_EntitaContabili.Device "+"WHERE Archivio_Acconti.Saldato = '0' "+_qryfiltri;
// ExecQuery2 binds _args to the placeholders in _qry.
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery2(_qry,_args))));
_top = (int) (0);
// Base row height is 60dip. _top accumulates the y position of the next row inside the scroll
// panel.
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
{
final int step95 = 1;
// With zero rows the limit is -1, so the loop body never runs and the scroll panel height ends at
// 0.
final int limit95 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit95 ;_i = _i + step95 ) {
_rs.setPosition(_i);
_pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbottom = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldata = new anywheresoftware.b4a.objects.LabelWrapper();
_lblora = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalore = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldesc = new anywheresoftware.b4a.objects.LabelWrapper();
_btnusa = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnlcontainer.Initialize(ba,"");
_pnlbottom.Initialize(ba,"");
_lbldata.Initialize(ba,"");
_lblora.Initialize(ba,"");
_lblvalore.Initialize(ba,"");
_lbldesc.Initialize(ba,"");
_btnusa.Initialize(ba,"BtnUsaAcc");
_pnlbottom.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// Each row spans the full scroll width at the current _top.
_scr_lista.getPanel().AddView((android.view.View)(_pnlcontainer.getObject()),(int) (0),_top,_scr_lista.getWidth(),_height);
// Row layout: date, time and value each take a quarter of the width in the top half, the
// description takes three quarters in the bottom half, and the right quarter holds the button
// inset by 5dip. Example: width 400 and height 60 give 100x30 labels and a button at (305,5) sized
// 90x50.
_pnlcontainer.AddView((android.view.View)(_lbldata.getObject()),(int) (0),(int) (0),(int) ((_pnlcontainer.getWidth()/(double)4)),(int) ((_height/(double)2)));
_pnlcontainer.AddView((android.view.View)(_lblora.getObject()),(int) ((_pnlcontainer.getWidth()/(double)4)),(int) (0),(int) ((_pnlcontainer.getWidth()/(double)4)),(int) ((_height/(double)2)));
_pnlcontainer.AddView((android.view.View)(_lblvalore.getObject()),(int) ((_pnlcontainer.getWidth()/(double)4*2)),(int) (0),(int) ((_pnlcontainer.getWidth()/(double)4)),(int) ((_height/(double)2)));
_pnlcontainer.AddView((android.view.View)(_lbldesc.getObject()),(int) (0),(int) ((_height/(double)2)),(int) ((_pnlcontainer.getWidth()/(double)4*3)),(int) ((_height/(double)2)));
_pnlcontainer.AddView((android.view.View)(_btnusa.getObject()),(int) ((_pnlcontainer.getWidth()/(double)4*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) ((_pnlcontainer.getWidth()/(double)4-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))),_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Linked customer: the row grows to show the customer name below the description
if (_rs.GetLong("IDCli")>0) { 
_pnlcontainer.setHeight((int) (_height*1.5));
_lblcliente = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcliente.Initialize(ba,"");
_lblcliente.setTextSize((float) (20));
_lblcliente.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblcliente.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblcliente.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (0)});
_pnlcontainer.AddView((android.view.View)(_lblcliente.getObject()),(int) (0),_height,(int) ((_pnlcontainer.getWidth()/(double)4*3)),(int) ((_height/(double)2)));
// RagioneSociale is used when it is non-blank. Otherwise Nome and then Cognome are used, each only
// if non-blank, with a space added before Cognome.
if (_rs.GetString("RagioneSociale")!= null && _rs.GetString("RagioneSociale").trim().length()>0) { 
_lblcliente.setText(BA.ObjectToCharSequence(_rs.GetString("RagioneSociale")));
 };
if (_lblcliente.getText().trim().length()==0) { 
if (_rs.GetString("Nome")!= null && _rs.GetString("Nome").trim().length()>0) { 
_lblcliente.setText(BA.ObjectToCharSequence(_rs.GetString("Nome")));
 };
if (_rs.GetString("Cognome")!= null && _rs.GetString("Cognome").trim().length()>0) { 
_lblcliente.setText(BA.ObjectToCharSequence(_lblcliente.getText()+" "+_rs.GetString("Cognome")));
 };
 };
 };
// The divider is added after the possible height change, so it sits on the last 1dip of either row
// height.
_pnlcontainer.AddView((android.view.View)(_pnlbottom.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pnlcontainer.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_pnlcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// The next row starts where this one ends, whether it is 60 or 90 high.
_top = (int) (_pnlcontainer.getTop()+_pnlcontainer.getHeight());
_style_labeldet(_lbldata);
_style_labeldet(_lblora);
_style_labeldet(_lblvalore);
_style_labeldet(_lbldesc);
_lbldesc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbldesc.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (0)});
_cdbtnusa = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdbtnusa.Initialize(anywheresoftware.b4a.keywords.Common.Colors.LightGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_btnusa.setBackground((android.graphics.drawable.Drawable)(_cdbtnusa.getObject()));
_btnusa.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnusa.setTextSize((float) (20));
_btnusa.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnusa.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"USA",_main._linguamate)));
// This map is what _btnusaacc_click reads back from the Tag; its keys must match the "ID" and
// "Valore" lookups there.
_maptag = new anywheresoftware.b4a.objects.collections.Map();
_maptag.Initialize();
_maptag.Put((Object)("ID"),(Object)(_rs.GetLong("ID")));
_maptag.Put((Object)("Valore"),(Object)(_rs.GetString("Valore")));
_btnusa.setTag((Object)(_maptag.getObject()));
// Converts the stored yyyy/MM/dd date into the display pattern through utils.
_lbldata.setText(BA.ObjectToCharSequence(_utils._cambiaformatodata(ba,_rs.GetString("Data"),"yyyy/MM/dd","d MMM ’yy")));
_lblora.setText(BA.ObjectToCharSequence(_rs.GetString("Ora")));
// Keeps only the first five characters, e.g. "14:30:00" becomes "14:30". Shorter values are shown
// unchanged.
if (_lblora.getText().length()>=5) { 
_lblora.setText(BA.ObjectToCharSequence(_lblora.getText().substring((int) (0),(int) (5))));};
// The value is rounded to 2 decimals with _round5up, then formatted and prefixed with the euro
// sign.
_lblvalore.setText(BA.ObjectToCharSequence("€ "+_utils._formattaprezzo(ba,BA.NumberToString(_utils._round5up(ba,_rs.GetDouble("Valore").doubleValue(),(int) (2))))));
_lbldesc.setText(BA.ObjectToCharSequence(_rs.GetString("Descrizione")));
 }
};
// The inner panel height is set to the sum of all row heights, e.g. rows of 60 and 90 give 150, so
// the scroll view can reach every row.
_scr_lista.getPanel().setHeight(_top);
// The cursor is closed once all rows are built. No later code reads it, because each button's data
// was copied into its Tag map.
_rs.Close();
return "";
}
/**
 * Called when a sub is invoked by name. It stores the sender so Sender works, then handles only
 * CLOSE and reports any other name as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "CLOSE"))
	return _close();
return BA.SubDelegator.SubNotFound;
}
}
