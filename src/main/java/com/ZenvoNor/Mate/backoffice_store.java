package com.ZenvoNor.Mate;

import android.view.ViewGroup;
import android.widget.Button;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.sql.SQL;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import android.view.View;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import android.graphics.Bitmap;
import android.widget.ImageView;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.StringUtils;
import android.widget.TextView;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.BALayout;

/**
 * A B4A class instance; implementing SubDelegator lets the framework route sub calls by name
 * through callSub below, and ImplB4AClass supplies the ba field that innerInitialize fills.
 */
public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of this class's subs by name, static so it is filled once, by the first instance that
     * runs innerInitialize, and shared by all later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The Common keywords are reached through this field in the resumable subs (parent.__c.Sleep,
     * parent.__c.True, parent.__c.File and so on).
     */
    public Common __c = null;
    //Class Properties
    public PanelWrapper _panelcontainer = null;
    public LabelWrapper _lbl_stato = null;
    public SpinnerWrapper _spn_stato = null;
    public HorizontalScrollViewWrapper _scroll_items = null;
    public ButtonWrapper _btn_carrello = null;
    /**
     * Although it shows the item count, this is a button initialized with the same event name as
     * the cart button (Btn_Carrello), so tapping the counter opens the order page too.
     */
    public ButtonWrapper _lbl_carrelloitms = null;
    /**
     * Overlay that receives a snapshot of a card and animates it towards the cart button when a
     * product is added; _initialize hides it and adds it last, so it draws above the other views.
     */
    public PanelWrapper _panelanimation = null;
    /**
     * The order page; it is sized and filled only in _btn_carrello_click and shown or hidden with
     * animations.
     */
    public PanelWrapper _panelordine = null;
    public ButtonWrapper _btntornahome = null;
    public ScrollViewWrapper _scroll_riepordine = null;
    public LabelWrapper _lbl_titledes = null;
    public LabelWrapper _lbl_titledur = null;
    public LabelWrapper _lbl_titlepre = null;
    public LabelWrapper _lbl_richriv_des = null;
    public LabelWrapper _lbl_richriv_num = null;
    /**
     * A panel used as a button: its event name is Btn_RichRiv_Inv and it hosts a caption label and
     * an icon label laid out in thirds.
     */
    public PanelWrapper _btn_richriv_inv = null;
    public LabelWrapper _lbl_richriv_inv = null;
    public LabelWrapper _lbl_richriv_invimg = null;
    /**
     * Panel used as the purchase button (event Btn_Acquista); _btn_carrello_click lays it out but
     * leaves it hidden and disabled.
     */
    public PanelWrapper _btn_acquista = null;
    public LabelWrapper _lbl_acquista = null;
    public LabelWrapper _lbl_acquistaimg = null;
    /**
     * When true, the purchase flow asks for card data, charges the order before posting it and
     * marks it paid; _class_globals sets it to false.
     */
    public boolean _pagamentostripe = false;
    /**
     * The cart: product ids (IDProdottoAcquistabile) in insertion order, stored as Long values, so
     * IndexOf lookups must also pass boxed longs to find them.
     */
    public List _lstcarrello = null;
    /**
     * SMTP client whose event prefix is SmtpClient, so the outcome of Send arrives as
     * smtpclient_messagesent, which ResumableSub_InvioEmailComunicazione waits for.
     */
    public SMTPWrapper _mail = null;
    /**
     * Y position, in the inner panel of _scroll_riepordine, where the next summary row goes;
     * _mostraordine resets it to 0 and _mostraordine_inserisciriga advances it by the height of
     * each row it adds.
     */
    public int _lasttop = 0;
    /**
     * Activity passed to _initialize; the purchase flow hands it to view_cardinput and
     * licenceform.
     */
    public ActivityWrapper _mactivity = null;
    /**
     * References to other modules of the program; the code reads members such as _main._ssql,
     * _main._company_id, _syncservice._webpath and _backoffice._linguabackoffice through them.
     */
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
     * Creates this instance's BA on the first call only, loads the sub table once per class, and
     * then runs class_globals, which allocates every field wrapper, so anything set on the fields
     * before this call would be replaced.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_store");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is invoked through reflection; otherwise it is raised as
        // the class_globals event through the BA.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", backoffice_store.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
/**
 * Recomputes the caption and border colour of every card's action button from the cart and from
 * the licence state of the product's module; Btn_Ottieni_Click calls it after each add or remove.
 */
public String  _aggiornapulsantiaggiungirimuovi() throws Exception{
// Walks every card added by _mostraelementi; with no cards the limit is -1 and the loop body never
// runs.
final int limit = _scroll_items.getPanel().getNumberOfViews() - 1;
for (int _i = 0; _i <= limit; _i++) {
final PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
        (ViewGroup) _scroll_items.getPanel().GetView(_i).getObject());
// Index 6 is the action button because _mostraelementi adds a card's children in the order title,
// image, price, notes scroll, requirements label, expiry label, button; changing that order breaks
// this cast.
final ButtonWrapper _btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(),
        (Button) _p.GetView(6).getObject());
// The card tag holds the product id set by _mostraelementi.
long _iid = BA.ObjectToLongNumber(_p.getTag());
// A row here means a licence exists in Archivio_Moduli for the product's module code
// (Store_Prodotti.CodiceLicenzaMod); only the first row, in the ORDER BY order, is read.
final SQL.CursorWrapper _c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main_2._ssql.ExecQuery("SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(main_2._idpuntovendita)+" INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_iid)+" ORDER BY tipo DESC, Codice "));
boolean _installato;
boolean _rinnovabile;
// Without a licence row the product is neither installed nor renewable, so the button later reads
// AGGIUNGI unless the product is already in the cart.
if (_c.getRowCount()==0) {
_installato = false;
_rinnovabile = false;
 }else {
_c.setPosition(0);
String _scadenza = _c.GetString("scadenza");
try {
// scadenza is parsed as yyyyMMdd; setDateFormat changes the format that DateTime uses for later
// DateParse and Date calls as well.
DateTime.setDateFormat("yyyyMMdd");
long _dtscadenza = DateTime.DateParse(_scadenza);
long _now = DateTime.getNow();
// renewable only during the last 14 days before the expiry date
if (_now >= DateTime.Add(_dtscadenza, 0, 0, -14)) {
// Renewable means within the last 14 days and not yet expired: 10 days left gives true, 20 days
// left fails the outer test and gives false, an expiry already past gives false here.
_rinnovabile = DateTime.getNow() < _dtscadenza;
 }else {
_rinnovabile = false;
 }
} catch (Exception e) {
ba.setLastException(e);
// An empty or malformed scadenza makes DateParse throw; the product is then treated as installed
// and renewable, so the button reads RINNOVA ORA.
_rinnovabile = true;
}
_installato = true;
 };
_c.Close();
final int _color;
// The boxed long matches the Long ids stored in the cart; a product already in the cart always
// shows RIMUOVI with a red border, whatever its licence state.
if (_lstcarrello.IndexOf((Object)(_iid))>-1) {
_btn.setText(BA.ObjectToCharSequence("RIMUOVI"));
_color = Colors.Red;
 }else {
_color = main_2._pri_theme_color;
// Installed products read RIATTIVA when not renewable (both still far from expiry and already
// expired) and RINNOVA ORA inside the 14-day window; products without a licence read AGGIUNGI.
if (_installato) {
if (!_rinnovabile) {
_btn.setText(BA.ObjectToCharSequence("RIATTIVA"));
 }else {
_btn.setText(BA.ObjectToCharSequence("RINNOVA ORA"));
 };
 }else {
_btn.setText(BA.ObjectToCharSequence("AGGIUNGI"));
 };
 };
// Builds a two-state background: a slightly darker fill while pressed and a lighter fill
// otherwise, both with a 10dip corner radius and a 2dip border in the chosen colour.
final StateListDrawable _states = new StateListDrawable();
_states.Initialize();
final ColorDrawable _da_n = new ColorDrawable();
final ColorDrawable _da_p = new ColorDrawable();
_da_n.Initialize2(Colors.RGB(240,240,240),Common.DipToCurrent(10),Common.DipToCurrent(2),_color);
_da_p.Initialize2(Colors.RGB(230,230,230),Common.DipToCurrent(10),Common.DipToCurrent(2),_color);
_states.AddState(android.R.attr.state_pressed,_da_p.getObject());
_states.AddCatchAllState(_da_n.getObject());
_btn.setBackground(_states.getObject());
}
return "";
}
/**
 * Starts the purchase state machine; this returns as soon as the machine reaches its first wait.
 */
public void  _btn_acquista_click() throws Exception{
ResumableSub_Btn_Acquista_Click rsub = new ResumableSub_Btn_Acquista_Click(this);
rsub.resume(ba, null);
}
/**
 * Switches from the catalogue to the order page: hides the catalogue controls, sizes every
 * order-page view relative to _panelcontainer, styles them, fills the summary with _mostraordine
 * and fades the page in.
 */
public String  _btn_carrello_click() throws Exception{
// empty cart: tell the user and stay on the item list
if (_lstcarrello.getSize()==0) { 
// With an empty cart nothing is hidden and the catalogue stays as it was.
Common.MsgboxAsync(BA.ObjectToCharSequence("Carrello vuoto"),BA.ObjectToCharSequence(main_2._applicationname),ba);
if (true) return "";
 };
_scroll_items.setVisible(Common.False);
_btn_carrello.setVisible(Common.False);
_lbl_carrelloitms.setVisible(Common.False);
_lbl_stato.setVisible(Common.False);
_spn_stato.setVisible(Common.False);
// The order page covers the whole container; the back button is a 75dip square whose left edge is
// 90dip from the right edge.
_panelordine.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),_panelcontainer.getHeight());
_btntornahome.SetLayout((int) (_panelordine.getWidth()-Common.DipToCurrent((int) (90))),(int) (0),Common.DipToCurrent((int) (75)),Common.DipToCurrent((int) (75)));
// The summary starts 50dip from the left, below the back button, takes 2/5 of the page width and
// leaves a button height free below; with a 1000 x 600 page and a 75-pixel button at scale 1 it is
// 400 x 450 at (50, 75).
_scroll_riepordine.SetLayout(Common.DipToCurrent((int) (50)),_btntornahome.getHeight(),(int) (_panelordine.getWidth()/(double)5*2),(int) (_panelordine.getHeight()-(_btntornahome.getHeight()*2)));
// The three column titles sit above the summary from 30dip down to its top, with widths 3/5, 1/5
// and 1/5 of the summary so they line up with the columns of _mostraordine_inserisciriga.
_lbl_titledes.SetLayout(_scroll_riepordine.getLeft(),Common.DipToCurrent((int) (30)),(int) ((_scroll_riepordine.getWidth()/(double)5)*3),(int) (_scroll_riepordine.getTop()-Common.DipToCurrent((int) (30))));
_lbl_titledur.SetLayout((int) (_scroll_riepordine.getLeft()+(_scroll_riepordine.getWidth()/(double)5)*3),Common.DipToCurrent((int) (30)),(int) (_scroll_riepordine.getWidth()/(double)5),(int) (_scroll_riepordine.getTop()-Common.DipToCurrent((int) (30))));
_lbl_titlepre.SetLayout((int) (_scroll_riepordine.getLeft()+(_scroll_riepordine.getWidth()/(double)5)*4),Common.DipToCurrent((int) (30)),(int) (_scroll_riepordine.getWidth()/(double)5),(int) (_scroll_riepordine.getTop()-Common.DipToCurrent((int) (30))));
// horizontal centre of the free space to the right of the order summary
int _lngmiddle = (int) (((_panelordine.getWidth()-_scroll_riepordine.getWidth()-_scroll_riepordine.getLeft())/(double)2)+(_scroll_riepordine.getLeft()+_scroll_riepordine.getWidth()));
// With a 1000-wide page, a summary at left 50 and 400 wide, the free space is 550, half is 275, so
// the centre line is at 725; the 200dip labels start 100dip to its left.
_lbl_richriv_des.SetLayout((int) (_lngmiddle-Common.DipToCurrent((int) (100))),(int) ((_panelordine.getHeight()/(double)2)-Common.DipToCurrent((int) (100))),Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (60)));
_lbl_richriv_num.SetLayout((int) (_lngmiddle-Common.DipToCurrent((int) (100))),(int) ((_panelordine.getHeight()/(double)2)-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (200)),Common.DipToCurrent((int) (40)));
// Stacks the request panel 30dip below the vertical middle and the purchase panel another 30dip
// below it, both 160dip wide and centred on the same line.
_btn_richriv_inv.SetLayout((int) (_lngmiddle-Common.DipToCurrent((int) (80))),(int) ((_panelordine.getHeight()/(double)2)+Common.DipToCurrent((int) (30))),Common.DipToCurrent((int) (160)),Common.DipToCurrent((int) (100)));
// Caption takes the top third of the panel and the icon label the remaining two thirds.
_lbl_richriv_inv.SetLayout((int) (0),(int) (0),_btn_richriv_inv.getWidth(),(int) (_btn_richriv_inv.getHeight()/(double)3));
_lbl_richriv_invimg.SetLayout((int) (0),(int) (_btn_richriv_inv.getHeight()/(double)3),_btn_richriv_inv.getWidth(),(int) ((_btn_richriv_inv.getHeight()/(double)3)*2));
_btn_acquista.SetLayout((int) (_lngmiddle-Common.DipToCurrent((int) (80))),(int) ((_btn_richriv_inv.getTop()+_btn_richriv_inv.getHeight())+Common.DipToCurrent((int) (30))),Common.DipToCurrent((int) (160)),Common.DipToCurrent((int) (100)));
_lbl_acquista.SetLayout((int) (0),(int) (0),_btn_acquista.getWidth(),(int) (_btn_acquista.getHeight()/(double)3));
_lbl_acquistaimg.SetLayout((int) (0),(int) (_btn_acquista.getHeight()/(double)3),_btn_acquista.getWidth(),(int) ((_btn_acquista.getHeight()/(double)3)*2));
// the purchase button is laid out but kept hidden and disabled
_btn_acquista.setVisible(Common.False);
// Disabling as well as hiding keeps the panel from raising Btn_Acquista_Click.
_btn_acquista.setEnabled(Common.False);
_lbl_titledes.setText(BA.ObjectToCharSequence("Dettaglio"));
_lbl_titledur.setText(BA.ObjectToCharSequence("Durata"));
_lbl_titlepre.setText(BA.ObjectToCharSequence("Prezzo"));
_lbl_titledes.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbl_titledur.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbl_titlepre.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_lbl_titledes.setTextSize((float) (16));
_lbl_titledur.setTextSize((float) (16));
_lbl_titlepre.setTextSize((float) (16));
_lbl_titledes.setTextColor(Colors.Black);
_lbl_titledur.setTextColor(Colors.Black);
_lbl_titlepre.setTextColor(Colors.Black);
_lbl_titledes.setGravity(Bit.Or(Gravity.LEFT,Gravity.CENTER_VERTICAL));
_lbl_titledur.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_titlepre.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
// The 40dip left padding on the detail title aligns it with the row descriptions below it.
_lbl_titledes.setPadding(new int[]{Common.DipToCurrent((int) (40)),(int) (0),(int) (0),(int) (0)});
_lbl_titledur.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titlepre.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// reseller name and phone, with a generic fallback when none is stored
// Only the first row is read, even if the table holds several resellers.
SQL.CursorWrapper _crs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Archivio_Rivenditori "));
// Fallback text for the message when Archivio_Rivenditori is empty; the phone label then shows
// only the icon.
String _riv = "il tuo rivenditore";String _phone = "";
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
// The reseller name is wrapped in double quotes inside the message.
_riv = "\""+_crs.GetString("RagioneSociale")+"\"";
_phone = _crs.GetString("Telefono");
 };
_crs.Close();
_lbl_richriv_des.setText(BA.ObjectToCharSequence("Contatta "+_riv+" per richiedere l'ordine."));
_lbl_richriv_num.setText(BA.ObjectToCharSequence("\ud83d\udcde "+_phone));
_lbl_richriv_inv.setText(BA.ObjectToCharSequence("Invia richiesta via mail"));
// The icon label shows a FontAwesome glyph chosen by code point, with the font set on the next
// line.
_lbl_richriv_invimg.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr((int) (0xf1d9)))));
_lbl_richriv_invimg.setTypeface(TypefaceWrapper.getFONTAWESOME());
ColorDrawable _bg_richriv = new ColorDrawable();
// White rounded background with a 2dip black border; the purchase panel and the summary use the
// same style.
_bg_richriv.Initialize2(Colors.White,Common.DipToCurrent((int) (15)),Common.DipToCurrent((int) (2)),Colors.Black);
_btn_richriv_inv.setBackground(_bg_richriv.getObject());
_lbl_richriv_des.setTextColor(Colors.Black);
_lbl_richriv_num.setTextColor(Colors.Gray);
_lbl_richriv_inv.setTextColor(Colors.Black);
_lbl_richriv_invimg.setTextColor(Colors.Black);
_lbl_richriv_des.setTextSize((float) (16));
_lbl_richriv_num.setTextSize((float) (22));
_lbl_richriv_inv.setTextSize((float) (14));
_lbl_richriv_invimg.setTextSize((float) (40));
_lbl_richriv_des.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_richriv_num.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_richriv_inv.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_richriv_invimg.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_btn_richriv_inv.setElevation(Common.DipToCurrent((int) (5)));
_lbl_acquista.setText(BA.ObjectToCharSequence("Ottieni ora"));
_lbl_acquistaimg.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr((int) (0xf153)))));
_lbl_acquistaimg.setTypeface(TypefaceWrapper.getFONTAWESOME());
ColorDrawable _bg_acquista = new ColorDrawable();
_bg_acquista.Initialize2(Colors.White,Common.DipToCurrent((int) (15)),Common.DipToCurrent((int) (2)),Colors.Black);
_btn_acquista.setBackground(_bg_acquista.getObject());
_lbl_acquista.setTextColor(Colors.Black);
_lbl_acquistaimg.setTextColor(Colors.Black);
_lbl_acquista.setTextSize((float) (14));
_lbl_acquistaimg.setTextSize((float) (40));
_lbl_acquista.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_lbl_acquistaimg.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL,Gravity.CENTER_VERTICAL));
_btn_acquista.setElevation(Common.DipToCurrent((int) (5)));
ColorDrawable _bg_riep = new ColorDrawable();
_bg_riep.Initialize2(Colors.White,Common.DipToCurrent((int) (15)),Common.DipToCurrent((int) (2)),Colors.Black);
_scroll_riepordine.setBackground(_bg_riep.getObject());
utils._setelevation(ba,(ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_scroll_riepordine.getObject()))),Common.DipToCurrent((int) (5)));
// hide the scroll bar and disable the over-scroll effect of the summary
Reflection _obj_riep = new Reflection();
// Through reflection, scroll bars are hidden and over-scroll mode 2 is set directly on the Android
// ScrollView.
_obj_riep.Target = _scroll_riepordine.getObject();
_obj_riep.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(Common.False),"java.lang.boolean");
_obj_riep.RunMethod2("setOverScrollMode",BA.NumberToString(2),"java.lang.int");
_btntornahome.setTextColor(Colors.Black);
_btntornahome.setTextSize((float) (50));
// Colour 0 makes the back button's background transparent so only the glyph shows.
_btntornahome.setColor((int) (0));
_btntornahome.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btntornahome.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr((int) (0xf060)))));
_btntornahome.setTypeface(TypefaceWrapper.getFONTAWESOME());
// The summary is filled before the page is shown, so the 500 ms fade-in already displays the rows.
_mostraordine();
_panelordine.SetVisibleAnimated((int) (500),Common.True);
return "";
}
/**
 * Started by each card's action button (event Btn_Ottieni).
 */
public void  _btn_ottieni_click() throws Exception{
new ResumableSub_Btn_Ottieni_Click(this).resume(ba, null);
}
public void  _btn_richriv_inv_click() throws Exception{
new ResumableSub_Btn_RichRiv_Inv_Click(this).resume(ba, null);
}
/**
 * Reverses _btn_carrello_click: hides the order page in 100 ms and brings back the catalogue
 * controls in 200 ms; the cart contents are kept.
 */
public String  _btntornahome_click() throws Exception{
_panelordine.SetVisibleAnimated((int) (100),Common.False);
_scroll_items.SetVisibleAnimated((int) (200),Common.True);
_btn_carrello.SetVisibleAnimated((int) (200),Common.True);
_lbl_carrelloitms.SetVisibleAnimated((int) (200),Common.True);
_lbl_stato.SetVisibleAnimated((int) (200),Common.True);
_spn_stato.SetVisibleAnimated((int) (200),Common.True);
return "";
}
    /**
     * Two-step state machine: state 0 sleeps 800 ms, and the resume after the sleep (state 1)
     * scrolls the order summary to its end so the totals are visible; _mostraordine schedules it
     * through _fullscrollordine.
     */
    public static class ResumableSub_FullScrollOrdine extends BA.ResumableSub {
       public ResumableSub_FullScrollOrdine(com.ZenvoNor.Mate.backoffice_store parent) {
           this.parent = parent;
      }
      com.ZenvoNor.Mate.backoffice_store parent;
      
      @Override
      public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                    
                case 0:
                    // Waits before scrolling the order summary to the end
                    this.state = -1;
// Sleep registers this object to be resumed after the delay, so the state must be set to 1 before
// returning.
parent.__c.Sleep(ba,this,(int) (800));
this.state = 1;
return;
case 1:
this.state = -1;
parent._scroll_riepordine.FullScroll(parent.__c.True);
 break;
            }
        }
        
    }
}
/**
 * Allocates every field wrapper and the cart list; it runs from innerInitialize, and the wrappers
 * stay uninitialized until _initialize calls Initialize on each.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new PanelWrapper();
_lbl_stato = new LabelWrapper();
_spn_stato = new SpinnerWrapper();
_scroll_items = new HorizontalScrollViewWrapper();
_btn_carrello = new ButtonWrapper();
_lbl_carrelloitms = new ButtonWrapper();
_panelanimation = new PanelWrapper();
_panelordine = new PanelWrapper();
_btntornahome = new ButtonWrapper();
_scroll_riepordine = new ScrollViewWrapper();
_lbl_titledes = new LabelWrapper();
_lbl_titledur = new LabelWrapper();
_lbl_titlepre = new LabelWrapper();
_lbl_richriv_des = new LabelWrapper();
_lbl_richriv_num = new LabelWrapper();
_btn_richriv_inv = new PanelWrapper();
_lbl_richriv_inv = new LabelWrapper();
_lbl_richriv_invimg = new LabelWrapper();
_btn_acquista = new PanelWrapper();
_lbl_acquista = new LabelWrapper();
_lbl_acquistaimg = new LabelWrapper();
_pagamentostripe = false;
_lstcarrello = new List();
_mail = new anywheresoftware.b4a.net.SMTPWrapper();
_lasttop = 0;
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
return "";
}
/**
 * Computes the amount charged for the cart, used in cents by the purchase flow: product prices
 * plus automatic service prices, grouped by VAT rate, plus a per-rate amount of total x rate /
 * (100 + rate), rounded to 2 decimals. With an empty cart it returns 0.
 */
public double  _calcolatotalelordoordineattivo() throws Exception{
double _ritorno = 0;
List _ivalist = null;
List _totiva = null;
double _parativa = 0;
double _imponibile = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cprodotto = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cservizi = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _clic = null;
long _locprodotto = 0L;
boolean _isnuova = false;
int _iva = 0;
int _i = 0;
int _c = 0;
_ivalist = new List();
_totiva = new List();
_ivalist.Initialize();
_totiva.Initialize();
_parativa = 0;
_imponibile = 0;
_cprodotto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cservizi = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_clic = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
{
final int step8 = 1;
// Cart items are read as longs; a product with no row in Store_Prodotti joined to its description
// is skipped without error.
final int limit8 = (int) (_lstcarrello.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_locprodotto = (long)(BA.ObjectToLongNumber(_lstcarrello.Get(_i)));
_cprodotto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti.Prezzo, Store_Prodotti.Durata, Store_Prodotti.AliquotaIva FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_locprodotto)+" "))));
if (_cprodotto.getRowCount()!=0) { 
_cprodotto.setPosition((int) (0));
// Products with a negative price are skipped
if (_cprodotto.GetDouble("Prezzo")<0) { 
// Negative-price products count neither in the net amount nor in any VAT group.
_cprodotto.Close();
continue;
 };
// AliquotaIva is stored as text and truncated to an int: "22" or "22.0" gives 22, "10.5" gives 10;
// a non-numeric or null value closes the cursor and the exception propagates to the caller.
try {
_iva = (int) (Double.parseDouble(_cprodotto.GetString("AliquotaIva")));
} catch (RuntimeException e) {
_cprodotto.Close();
throw e;
}
// _ivalist and _totiva are parallel lists: position k holds a rate and the sum of prices at that
// rate; a rate seen for the first time gets a new slot starting at 0.0.
if (_ivalist.IndexOf((Object)(_iva))==-1) { 
_ivalist.Add((Object)(_iva));
_totiva.Add((Object)(0.0));
 };
_totiva.Set(_ivalist.IndexOf((Object)(_iva)),(Object)(BA.ObjectToNumber(_totiva.Get(_ivalist.IndexOf((Object)(_iva))))+_cprodotto.GetDouble("Prezzo")));
// _isnuova becomes true when the product's module already has a licence row; that flag decides
// below whether automatic services are charged.
_clic = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(main_2._idpuntovendita)+" INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_locprodotto)+" ORDER BY tipo DESC, Codice "))));
_isnuova = _clic.getRowCount()!=0;
_clic.Close();
_imponibile = _imponibile+_cprodotto.GetDouble("Prezzo");
_cservizi = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Store_Prodotti_Dipendenze WHERE IDProdottoAcquistabile = "+BA.NumberToString(_locprodotto)+" AND ServizioAutomatico = '1' "))));
{
final int step23 = 1;
final int limit23 = (int) (_cservizi.getRowCount()-1);
_c = (int) (0) ;
for (;_c <= limit23 ;_c = _c + step23 ) {
_cservizi.setPosition(_c);
// Automatic services are not charged when the module is already licensed
if ((_cservizi.GetInt("ServizioAutomatico")==1) && _isnuova) { 
// The query already limits rows to ServizioAutomatico = '1', so the effect is that every automatic
// service is skipped when the module is licensed, and all of them are added when it is not.
continue;
 };
_imponibile = _imponibile+_cservizi.GetDouble("Prezzo");
// A service's VAT rate is parsed the same way, truncated to an int, and its price joins the group
// for that rate.
_iva = (int) (Double.parseDouble(_cservizi.GetString("AliquotaIva")));
if (_ivalist.IndexOf((Object)(_iva))==-1) { 
_ivalist.Add((Object)(_iva));
_totiva.Add((Object)(0.0));
 };
_totiva.Set(_ivalist.IndexOf((Object)(_iva)),(Object)(BA.ObjectToNumber(_totiva.Get(_ivalist.IndexOf((Object)(_iva))))+_cservizi.GetDouble("Prezzo")));
 }
};
_cservizi.Close();
_cprodotto.Close();
 }
else {
_cprodotto.Close();
 };
 }
};
// VAT share for each rate
{
final int step35 = 1;
final int limit35 = (int) (_ivalist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit35 ;_i = _i + step35 ) {
// With 100 at 22% and 50 at 10%, the shares are 100 x 22 / 122 = 18.03 and 50 x 10 / 110 = 4.55;
// with a net of 150 the result is 150 + 22.58 = 172.58.
_parativa = _parativa+(BA.ObjectToNumber(_totiva.Get(_i))*BA.ObjectToNumber(_ivalist.Get(_i)))/(double)(100+BA.ObjectToNumber(_ivalist.Get(_i)));
 }
};
_ritorno = _imponibile+_parativa;
// Rounded to two decimals before the caller multiplies by 100 for cents.
_ritorno = __c.Round2(_ritorno,(int) (2));
return _ritorno;
}
/**
 * Reached by name through CallSubDelayed from _mostraordine.
 */
public void  _fullscrollordine() throws Exception{
ResumableSub_FullScrollOrdine rsub = new ResumableSub_FullScrollOrdine(this);
rsub.resume(ba, null);
}
/**
 * Renders a view into a new bitmap of the same size, used as the snapshot that flies to the cart;
 * the view must already have a non-zero size, since a mutable bitmap cannot be created with width
 * or height 0.
 */
public CanvasWrapper.BitmapWrapper  _getbitmapfromview(ConcreteViewWrapper _v) throws Exception{
CanvasWrapper.BitmapWrapper _ret = null;
CanvasWrapper _cvs = null;
Reflection _r = null;
Object[] _args = null;
_ret = new CanvasWrapper.BitmapWrapper();
_cvs = new CanvasWrapper();
_ret.InitializeMutable((int) (_v.getWidth()),_v.getHeight());
_cvs.Initialize2((Bitmap)(_ret.getObject()));
_r = new Reflection();
_r.Target = _cvs;
// The reflection reads CanvasWrapper's field named canvas to get the underlying
// android.graphics.Canvas, which is passed to the view's draw(Canvas) method.
_args = new Object[]{_r.GetField("canvas")};
// Draws the view onto the bitmap's canvas
_r.Target = _v.getObject();
_r.RunMethod4("draw",_args,new String[]{"android.graphics.Canvas"});
return _ret;
}
/**
 * Returns the root panel; callSub exposes it under GETVIEW so the host can place this page in its
 * layout.
 */
public PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Sets the instance up: runs innerInitialize, initializes each view with its event name, and nests
 * them all at size zero; real sizes come later from the Refresh state machine and
 * _btn_carrello_click.
 */
public String  _initialize(BA ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crivenditore = null;
innerInitialize(ba);
_mactivity = _activity;
_panelcontainer.Initialize(this.ba,"PanelContainer");
// The catalogue's inner panel starts 5000dip wide; _mostraelementi resizes it to the width of the
// cards it builds.
_scroll_items.Initialize(this.ba,Common.DipToCurrent((int) (5000)),"Scroll_Items");
_lbl_stato.Initialize(this.ba,"");
_spn_stato.Initialize(this.ba,"Spn_Stato");
_btn_carrello.Initialize(this.ba,"Btn_Carrello");
_lbl_carrelloitms.Initialize(this.ba,"Btn_Carrello");
_panelanimation.Initialize(this.ba,"");
// The cart must be initialized here; the Add and IndexOf calls made elsewhere rely on it.
_lstcarrello.Initialize();
// SMTP over port 465 with event prefix SmtpClient; the host name is passed through
// main_2._hostcloud before use.
_mail.Initialize(main_2._hostcloud("smtps.aruba.it"),(int) (465),"orders@shop.example","YOUR_SMTP_PASSWORD","SmtpClient");
// Children draw in the order they are added, so the order page added later covers the catalogue
// and the animation panel added last covers both.
_panelcontainer.AddView((android.view.View)(_lbl_stato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_spn_stato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_scroll_items.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_btn_carrello.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_carrelloitms.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.Initialize(this.ba,"PanelOrdine");
_btntornahome.Initialize(this.ba,"BtnTornaHome");
// The summary's inner panel starts with height 0 and is grown by _mostraordine as rows are added.
_scroll_riepordine.Initialize(this.ba,(int) (0));
_lbl_titledes.Initialize(this.ba,"");
_lbl_titledur.Initialize(this.ba,"");
_lbl_titlepre.Initialize(this.ba,"");
_lbl_richriv_des.Initialize(this.ba,"");
_lbl_richriv_num.Initialize(this.ba,"");
_btn_richriv_inv.Initialize(this.ba,"Btn_RichRiv_Inv");
_lbl_richriv_inv.Initialize(this.ba,"");
_lbl_richriv_invimg.Initialize(this.ba,"");
_btn_acquista.Initialize(this.ba,"Btn_Acquista");
_lbl_acquista.Initialize(this.ba,"");
_lbl_acquistaimg.Initialize(this.ba,"");
_panelcontainer.AddView((android.view.View)(_panelordine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_panelanimation.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_btntornahome.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_scroll_riepordine.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_lbl_titledes.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_lbl_titledur.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_lbl_titlepre.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_lbl_richriv_des.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_lbl_richriv_num.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_btn_richriv_inv.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_richriv_inv.AddView((android.view.View)(_lbl_richriv_inv.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_richriv_inv.AddView((android.view.View)(_lbl_richriv_invimg.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.AddView((android.view.View)(_btn_acquista.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_acquista.AddView((android.view.View)(_lbl_acquista.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_btn_acquista.AddView((android.view.View)(_lbl_acquistaimg.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_crivenditore = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Archivio_Rivenditori "))));
if (_crivenditore.getRowCount()!=0) { 
_crivenditore.setPosition((int) (0));
 };
_crivenditore.Close();
// The overlay stays hidden until the first product is added to the cart.
_panelanimation.setVisible(__c.False);
return "";
}
/**
 * Starts the e-mail state machine; callers wait for InvioEmailComunicazione_completed, which it
 * raises when the send finishes.
 */
public void  _invioemailcomunicazione(String _destemail,String _destname) throws Exception{
ResumableSub_InvioEmailComunicazione rsub = new ResumableSub_InvioEmailComunicazione(this,_destemail,_destname);
rsub.resume(ba, null);
}
/**
 * Handles finished HTTP jobs named "TYPE#ID": for "IMG" jobs with a numeric id it finds the card
 * with that tag, puts the resized image on it and caches the bitmap as a PNG for later builds;
 * every job is released at the end.
 */
public String  _jobdone(httpjob _job) throws Exception{
String _type = "";
long _id = 0L;
PanelWrapper _panview = null;
ImageViewWrapper _imgview = null;
CanvasWrapper.BitmapWrapper _maskedbmp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
String _percorsofile = "";
String _nomefileecomparto = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
int _v = 0;
// Job names have the form "TYPE#ID"
_type = _job._jobname.substring((int) (0),_job._jobname.indexOf("#"));
// The type is cut off and only the id part is kept; "IMG#42" gives type "IMG" and name "42". A
// name without "#" makes indexOf return -1 and the first substring throw.
_job._jobname = _job._jobname.substring((int) (_job._jobname.indexOf("#")+1),_job._jobname.length());
// Jobs of other types, or with a non-numeric id, are only released.
if (_type.equals("IMG") && (__c.IsNumber(_job._jobname))) { 
_id = (long)(Double.parseDouble(_job._jobname));
{
final int step4 = 1;
final int limit4 = (int) (_scroll_items.getPanel().getNumberOfViews()-1);
_v = (int) (0) ;
for (;_v <= limit4 ;_v = _v + step4 ) {
_panview = new PanelWrapper();
_panview = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_scroll_items.getPanel().GetView(_v).getObject())));
try {
// The tag is a Long set from GetLong in _mostraelementi and _id is boxed to Long here, so equals
// compares values; cards for other products are skipped.
if (_panview.getTag().equals((Object)(_id))) { 
_imgview = new ImageViewWrapper();
// Child 1 of a card is the product image view, by the AddView order in _mostraelementi.
_imgview = (ImageViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_panview.GetView((int) (1)).getObject())));
_maskedbmp = new CanvasWrapper.BitmapWrapper();
// The downloaded bitmap is resized to the image view's size, keeping its aspect ratio.
_maskedbmp = _job._getbitmap().Resize(_imgview.getWidth(),_imgview.getHeight(),__c.True);
_imgview.SetBackgroundImageNew((Bitmap)(_maskedbmp.getObject()));
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT PercorsoImmagine FROM Store_Prodotti WHERE IDProdottoAcquistabile = "+BA.NumberToString(_id)))));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_percorsofile = _c.GetString("PercorsoImmagine");
// The cache file takes the last path segment of PercorsoImmagine, e.g. "a/b/prod.png" gives
// "prod.png"; _mostraelementi looks up the same name in the same folder.
_nomefileecomparto = _percorsofile.substring((int) (_percorsofile.lastIndexOf("/")+1));
// Caches the downloaded image locally
if (__c.File.Exists(__c.File.getDirInternalCache(),"ImagesStore")==__c.False) { 
// The ImagesStore folder under the internal cache is created on first use.
__c.File.MakeDir(__c.File.getDirInternalCache(),"ImagesStore");
 };
_output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_output = __c.File.OpenOutput(__c.File.getDirInternalCache()+"/ImagesStore",_nomefileecomparto,__c.False);
// Written as PNG at quality 100; the resized bitmap is stored, not the original download.
_maskedbmp.WriteToStream((java.io.OutputStream)(_output.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_output.Close();
 };
_c.Close();
 };
 } 
       catch (Exception e41) {
			// A failure on one card is recorded, any open stream and cursor are closed, and the
			// loop moves on to the next card.
			ba.setLastException(e41);
if (_output.IsInitialized()) { 
_output.Close();};
if (_c.IsInitialized()) { 
_c.Close();};
 };
 }
};
 };
// The job is released whatever its type or outcome.
_job._release();
return "";
}
    // Builds one card per store product, filtered by the state selected in _spn_stato.
    public String _mostraelementi() throws Exception {
        // Each card takes a 300dip slot; the card itself is 20dip narrower and starts 10dip into
        // its slot.
        int cardWidth = Common.DipToCurrent(300);
        // Removing all views discards the previous cards; image jobs that finish later match cards
        // by tag, so they still reach the rebuilt card for the same product.
        _scroll_items.getPanel().RemoveAllViews();
        SQL.CursorWrapper products = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT *, Store_Prodotti_Descrizioni.Descrizione AS DescArticolo, Store_Prodotti_Descrizioni.Note  FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab "));
        // With no products the loop is skipped and the inner panel ends up 0 wide.
        int lastProduct = products.getRowCount() - 1;
        String expiryText = "";
        int shownCount = 0;
        for (int row = 0; row <= lastProduct; row++) {
            products.setPosition(row);
            // The module code is passed as a bound parameter; the first licence row, ordered by
            // tipo descending then Codice, decides the card's state.
            String modulesQuery = "SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "
                    + BA.NumberToString(main_2._idpuntovendita) + " WHERE Archivio_Moduli.Codice = ? ORDER BY tipo DESC, Codice ";
            SQL.CursorWrapper modules = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery2(modulesQuery,
                            new String[]{BA.ObjectToString(products.GetString("CodiceLicenzaMod"))}));
            // The three flags start false for each product, so a product without a licence row is
            // in none of the states and falls under the ALTRO filter.
            boolean expired = false;
            boolean active = false;
            boolean expiringSoon = false;
            if (modules.getRowCount() != 0) {
                modules.setPosition(0);
                // expiryText is reset for each product that has a licence row and reused below in
                // the Scaduto/Scade captions.
                expiryText = "";
                try {
                    expiryText = modules.GetString("scadenza");
                    DateTime.setDateFormat("yyyyMMdd");
                    long expiryDate = DateTime.DateParse(expiryText);
                    // An expiry at or before now means expired, anything later means active; for
                    // example an expiry 5 days ahead is active and, by the next test, also
                    // expiring soon, while 30 days ahead is active only.
                    if (expiryDate <= DateTime.getNow()) {
                        expired = true;
                    } else {
                        active = true;
                    }
                    // expiring within the next 14 days
                    if (DateTime.getNow() >= DateTime.Add(expiryDate, 0, 0, -14) && DateTime.getNow() < expiryDate) {
                        expiringSoon = true;
                    }
                } catch (Exception e) {
                    // A date that cannot be parsed is logged and leaves all three flags false.
                    ba.setLastException(e);
                    Common.LogImpl("498304046", BA.ObjectToString(Common.LastException(ba)), 0);
                }
            }
            modules.Close();
            // Filter indexes follow the spinner items set in the Refresh state machine: 0 TUTTO
            // shows all, 1 SCADUTI needs expired, 2 ATTIVI needs active, 3 ALTRO needs neither, 4
            // IN SCADENZA needs expiringSoon; for example filter 2 with an expired product fails
            // the second test and no card is built.
            int filter = _spn_stato.getSelectedIndex();
            if ((filter != 1 || expired) && (filter != 2 || active)
                    && (filter != 3 || !active && !expired)
                    && (filter != 4 || expiringSoon) && !(products.GetDouble("Prezzo") < 1.0)) {
                // Products of licence type "C" are hidden when any product whose CodiceLicenzaMod
                // equals main_2._codicecanone lists this product as IDProdottoCorrelato in
                // Store_Prodotti_Dipendenze.
                if (products.GetString("TipoLicenzaMod").equals("C")) {
                    // skip products already included in the current subscription
                    SQL.CursorWrapper included = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery2("SELECT * FROM Store_Prodotti INNER JOIN Store_Prodotti_Dipendenze ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Dipendenze.IDProdottoAcquistabile WHERE Store_Prodotti_Dipendenze.IDProdottoCorrelato = "
                            + BA.NumberToString(products.GetLong("IDProdottoAcquistabile"))
                            + " AND Store_Prodotti.CodiceLicenzaMod =  ?",
                                    new String[]{BA.ObjectToString(main_2._codicecanone)}));
                    if (included.getRowCount() != 0) {
                        included.Close();
                        continue;
                    }
                    included.Close();
                }
                PanelWrapper card = new PanelWrapper();
                card.Initialize(ba, "ElePanel");
                // The product id on the tag is what _aggiornapulsantiaggiungirimuovi, _jobdone and
                // Btn_Ottieni_Click read back to find the product.
                card.setTag(products.GetLong("IDProdottoAcquistabile"));
                LabelWrapper titleLabel = new LabelWrapper();
                LabelWrapper notesLabel = new LabelWrapper();
                LabelWrapper priceLabel = new LabelWrapper();
                LabelWrapper requiresLabel = new LabelWrapper();
                ScrollViewWrapper notesScroll = new ScrollViewWrapper();
                // The button's event name is Btn_Ottieni; the click handler finds the product
                // through the button's parent, this card.
                ButtonWrapper actionButton = new ButtonWrapper();
                ImageViewWrapper productImage = new ImageViewWrapper();
                LabelWrapper expiryLabel = new LabelWrapper();
                titleLabel.Initialize(ba, "");
                notesLabel.Initialize(ba, "");
                priceLabel.Initialize(ba, "");
                requiresLabel.Initialize(ba, "");
                notesScroll.Initialize(ba, Common.DipToCurrent(500));
                actionButton.Initialize(ba, "Btn_Ottieni");
                productImage.Initialize(ba, "");
                expiryLabel.Initialize(ba, "");
                // Cards are 2.8/3 of the scroll height and centred vertically: a 600-high scroll
                // gives 560-high cards with top at 20.
                int cardHeight = (int) (_scroll_items.getHeight() / 3.0 * 2.8);
                // shownCount counts only the cards actually built, so filtered products leave no
                // gaps; the third card starts at 2 x 300 + 10 dip.
                int cardLeft = shownCount * cardWidth + Common.DipToCurrent(10);
                _scroll_items.getPanel().AddView(card.getObject(), cardLeft, (int) (_scroll_items.getHeight() / 2.0 - cardHeight / 2.0),
                        cardWidth - Common.DipToCurrent(20), cardHeight);
                ColorDrawable background = new ColorDrawable();
                background.Initialize(Colors.White, Common.DipToCurrent(10));
                card.setBackground(background.getObject());
                card.setElevation(Common.DipToCurrent(5));
                // Both values are a sixth of the card height minus 20dip; with a 560 card at scale
                // 1 they are 90, placing the price at 270, notes at 345, requirements at 430,
                // expiry at 474 and a 60-high button at 495.
                int rowHeight = (int) ((card.getHeight() - Common.DipToCurrent(20)) / 6.0);
                int rowTop = (int) ((card.getHeight() - Common.DipToCurrent(20)) / 6.0);
                // This AddView order fixes the child indexes (image 1, button 6) that _jobdone and
                // _aggiornapulsantiaggiungirimuovi read.
                card.AddView(titleLabel.getObject(), 0, 0, card.getWidth(), rowHeight);
                card.AddView(productImage.getObject(), 0, rowTop, card.getWidth(), rowHeight * 2);
                card.AddView(priceLabel.getObject(), 0, rowTop * 3, card.getWidth(), rowHeight - Common.DipToCurrent(20));
                card.AddView(notesScroll.getObject(), 0, rowTop * 4 - Common.DipToCurrent(15), card.getWidth(),
                        rowHeight - Common.DipToCurrent(10));
                int fifthRowTop = rowTop * 5;
                card.AddView(requiresLabel.getObject(), 0, fifthRowTop - Common.DipToCurrent(20), card.getWidth(),
                        Common.DipToCurrent(40));
                card.AddView(expiryLabel.getObject(), Common.DipToCurrent(4), fifthRowTop + Common.DipToCurrent(24),
                        card.getWidth() - Common.DipToCurrent(8), Common.DipToCurrent(20));
                card.AddView(actionButton.getObject(), Common.DipToCurrent(4),
                        card.getHeight() - (rowHeight - Common.DipToCurrent(20) - Common.DipToCurrent(10))
                        - Common.DipToCurrent(5), card.getWidth() - Common.DipToCurrent(8),
                        rowHeight - Common.DipToCurrent(20) - Common.DipToCurrent(10));
                // Products without an image path get no image and no download.
                if (products.GetString("PercorsoImmagine") != null && !products.GetString("PercorsoImmagine").equals("")) {
                    String imagePath = products.GetString("PercorsoImmagine");
                    String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                    if (!File.Exists(File.getDirInternalCache(), "ImagesStore")) {
                        File.MakeDir(File.getDirInternalCache(), "ImagesStore");
                    }
                    String imagesDir = File.getDirInternalCache() + "/ImagesStore";
                    // A cached file is loaded at the image view's size; otherwise a download job
                    // named "IMG#<id>" is started, and _jobdone places and caches its result.
                    if (File.Exists(imagesDir, imageName)) {
                        productImage.SetBackgroundImageNew(Common.LoadBitmapResize(imagesDir, imageName, productImage.getWidth(),
                                productImage.getHeight(), true).getObject());
                    } else {
                        // image not cached yet: download it
                        httpjob imageJob = new httpjob();
                        imageJob._initialize(ba, "IMG#" + BA.NumberToString(products.GetLong("IDProdottoAcquistabile")),
                                this);
                        imageJob._download(products.GetString("PercorsoImmagine"));
                        // The download timeout is set to 45 s.
                        imageJob._getrequest().setTimeout(45000);
                    }
                }
                titleLabel.setTextSize(22.0F);
                titleLabel.setTextColor(Colors.Black);
                titleLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                titleLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                requiresLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                requiresLabel.setTextColor(Colors.Gray);
                requiresLabel.setTextSize(14.0F);
                requiresLabel.setPadding(new int[]{Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0});
                priceLabel.setTextSize(20.0F);
                priceLabel.setTextColor(main_2._pri_theme_color);
                priceLabel.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
                expiryLabel.setTextSize(12.0F);
                expiryLabel.setTextColor(Colors.RGB(255, 38, 18));
                expiryLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                // The notes label starts with zero height; after its text is set it is measured
                // and resized below.
                notesScroll.getPanel().AddView(notesLabel.getObject(), 0, 0, notesScroll.getWidth(), Common.DipToCurrent(0));
                SQL.CursorWrapper requirements = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT Descrizione FROM Store_Prodotti_Dipendenze WHERE IDProdottoAcquistabile = "
                        + BA.NumberToString(products.GetLong("IDProdottoAcquistabile"))
                        + " AND ServizioAutomatico = '0' "));
                // Joins the descriptions of the non-automatic dependencies: one gives "A", two
                // give "A" e "B", three give "A", "B" e "C"; the separator before the last item is
                // " e ", all others ", ".
                int lastRequirement = requirements.getRowCount() - 1;
                String requiredList = "";
                for (int requirementRow = 0; requirementRow <= lastRequirement; requirementRow++) {
                    requirements.setPosition(requirementRow);
                    if (!requiredList.equals("")) {
                        if (requirementRow == requirements.getRowCount() - 1) {
                            requiredList = requiredList + " e ";
                        } else {
                            requiredList = requiredList + ", ";
                        }
                    }
                    requiredList = requiredList + "\"" + requirements.GetString("Descrizione") + "\"";
                }
                requirements.Close();
                // Caption choice: expired reads RIATTIVA with a Scaduto date, expiring soon reads
                // RINNOVA ORA with a Scade date, active only shows the Scade date, and an
                // unlicensed product reads AGGIUNGI without a date.
                if (expired) {
                    actionButton.setText(BA.ObjectToCharSequence("RIATTIVA"));
                    expiryLabel.setText(BA.ObjectToCharSequence("Scaduto il "
                            + utils._cambiaformatodata(ba, expiryText, "yyyyMMdd", "dd MMM yyyy")));
                } else if (expiringSoon) {
                    actionButton.setText(BA.ObjectToCharSequence("RINNOVA ORA"));
                    expiryLabel.setText(BA.ObjectToCharSequence("Scade il "
                            + utils._cambiaformatodata(ba, expiryText, "yyyyMMdd", "dd MMM yyyy")));
                } else if (active) {
                    expiryLabel.setText(BA.ObjectToCharSequence("Scade il "
                            + utils._cambiaformatodata(ba, expiryText, "yyyyMMdd", "dd MMM yyyy")));
                } else {
                    actionButton.setText(BA.ObjectToCharSequence("AGGIUNGI"));
                }
                // For an active product outside the 14-day window the button is hidden and the
                // card is cut off at the button's top edge.
                if (active && Common.Not(expiringSoon)) {
                    actionButton.setVisible(false);
                    card.setHeight(actionButton.getTop());
                }
                titleLabel.setText(BA.ObjectToCharSequence(products.GetString("DescArticolo")));
                if (!requiredList.equals("")) {
                    requiresLabel.setText(BA.ObjectToCharSequence("*Richiede " + requiredList));
                }
                // Durata is in months: -1 and 0 give "Prezzo:", 12, 6, 3 and 1 have their own
                // captions, any other value gives "Costo ogni N mesi:", e.g. 24 gives "Costo ogni
                // 24 mesi: ".
                int durationMonths = products.GetInt("Durata");
                String formattedPrice = utils._formattaprezzo(ba,
                        BA.NumberToString(Common.Round2(products.GetDouble("Prezzo").doubleValue(), 2)));
                if (durationMonths == -1) {
                    priceLabel.setText(BA.ObjectToCharSequence("Prezzo: "
                            + BA.ObjectToString(Character.valueOf(Common.Chr(9))) + formattedPrice + " \u20ac "));
                } else {
                    // A tab (Chr 9) separates the caption from the amount formatted by
                    // utils._formattaprezzo.
                    String priceCaption = durationMonths == 12 ? "Costo annuo: "
                            : durationMonths == 6 ? "Costo semetrale: "
                            : durationMonths == 3 ? "Costo trimestrale: "
                            : durationMonths == 1 ? "Costo mensile: "
                            : durationMonths == 0 ? "Prezzo: " : "Costo ogni " + BA.NumberToString(durationMonths) + " mesi: ";
                    priceLabel.setText(BA.ObjectToCharSequence(priceCaption
                            + BA.ObjectToString(Character.valueOf(Common.Chr(9))) + formattedPrice + " \u20ac "));
                }
                notesLabel.setText(BA.ObjectToCharSequence(products.GetString("Note")));
                // For cards that are not expired, each automatic service is appended to the price
                // label on its own line with its alias and price.
                if (!expired) {
                    // automatic services added to the price
                    SQL.CursorWrapper services = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Store_Prodotti_Dipendenze.IDProdottoCorrelato, Store_Prodotti_Dipendenze.Prezzo, Store_Prodotti_Dipendenze.Alias AS Descrizione FROM Store_Prodotti_Dipendenze WHERE Store_Prodotti_Dipendenze.IDProdottoAcquistabile = "
                            + BA.NumberToString(products.GetLong("IDProdottoAcquistabile"))
                            + " AND Store_Prodotti_Dipendenze.ServizioAutomatico = '1' "));
                    int lastService = services.getRowCount() - 1;
                    for (int serviceRow = 0; serviceRow <= lastService; serviceRow++) {
                        services.setPosition(serviceRow);
                        priceLabel.setText(BA.ObjectToCharSequence(priceLabel.getText()
                                + BA.ObjectToString(Character.valueOf(Common.Chr(10)))
                                + services.GetString("Descrizione") + ": "
                                + BA.ObjectToString(Character.valueOf(Common.Chr(9))) + utils._formattaprezzo(ba,
                                BA.NumberToString(Common.Round2(services.GetDouble("Prezzo").doubleValue(), 2)))
                                + " \u20ac "));
                    }
                    services.Close();
                }
                productImage.setGravity(Gravity.CENTER);
                notesLabel.setPadding(new int[]{Common.DipToCurrent(15), 0, Common.DipToCurrent(10), 0});
                notesLabel.setTextSize(13.0F);
                notesLabel.setTextColor(Colors.Black);
                notesLabel.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
                // MeasureMultilineTextHeight uses the label's width and padding, so padding, text
                // size and text must be set before measuring; the label and the scroll's inner
                // panel both take the measured height so long notes scroll.
                int notesHeight = new StringUtils()
                        .MeasureMultilineTextHeight(notesLabel.getObject(), BA.ObjectToCharSequence(notesLabel.getText()));
                notesLabel.setHeight(notesHeight);
                notesScroll.getPanel().setHeight(notesHeight);
                Reflection reflection = new Reflection();
                reflection.Target = notesScroll.getObject();
                // Over-scroll mode 2 is set on the notes ScrollView, as for the catalogue.
                reflection.RunMethod2("setOverScrollMode", BA.NumberToString(2), "java.lang.int");
                StateListDrawable buttonStates = new StateListDrawable();
                buttonStates.Initialize();
                ColorDrawable normalDrawable = new ColorDrawable();
                ColorDrawable pressedDrawable = new ColorDrawable();
                normalDrawable.Initialize2(Colors.RGB(240, 240, 240), Common.DipToCurrent(10), Common.DipToCurrent(2),
                        main_2._pri_theme_color);
                pressedDrawable.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(10), Common.DipToCurrent(2),
                        main_2._pri_theme_color);
                buttonStates.AddState(android.R.attr.state_pressed, pressedDrawable.getObject());
                buttonStates.AddCatchAllState(normalDrawable.getObject());
                actionButton.setBackground(buttonStates.getObject());
                actionButton.setTextSize(18.0F);
                actionButton.setPadding(new int[]{0, 0, 0, 0});
                shownCount++;
            }
        }
        products.Close();
        // The inner panel becomes exactly one slot per card, e.g. 4 cards give 1200dip, so the
        // horizontal scroll ends after the last card.
        _scroll_items.getPanel().setWidth(cardWidth * shownCount);
        return "";
    }
    //riepilogo dell'ordine: righe dei prodotti nel carrello, imponibili e imposte per aliquota, totale
    public String _mostraordine() throws Exception {
        // Rebuilds the summary from scratch; _lasttop must return to 0 because
        // _mostraordine_inserisciriga places each new row at _lasttop.
        _scroll_riepordine.getPanel().RemoveAllViews();
        _lasttop = 0;
        List aliquote = new List();
        List imponibili = new List();
        aliquote.Initialize();
        imponibili.Initialize();
        int ultimoCarrello = _lstcarrello.getSize() - 1;
        // A single boxed 0.0 is added for each new rate; imponibili therefore holds Double sums
        // while aliquote holds Integer rates, and IndexOf boxes the int rate to find its position.
        Double zero = 0.0;
        double totaleNetto = 0.0;
        for (int indiceCarrello = 0; indiceCarrello <= ultimoCarrello; indiceCarrello++) {
            long idProdotto = BA.ObjectToLongNumber(_lstcarrello.Get(indiceCarrello));
            SQL.CursorWrapper prodotto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti.Prezzo, Store_Prodotti.Durata, Store_Prodotti.AliquotaIva FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti.IDProdottoAcquistabile = "
                    + BA.NumberToString(idProdotto) + " "));
            if (prodotto.getRowCount() != 0) {
                prodotto.setPosition(0);
                // Negative-price products get no row and add nothing to the totals, as in
                // _calcolatotalelordoordineattivo.
                if (prodotto.GetDouble("Prezzo") < 0.0) {
                    prodotto.Close();
                    continue;
                }
                String queryModuli = "SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "
                        + BA.NumberToString(main_2._idpuntovendita)
                        + " INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "
                        + BA.NumberToString(idProdotto) + " ORDER BY tipo DESC, Codice ";
                // A licence row for the product's module means moduloPresente = 1, which below
                // stops automatic services from being listed and charged.
                SQL.CursorWrapper moduli = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(queryModuli));
                //1 se il modulo del prodotto risulta già presente
                int moduloPresente = moduli.getRowCount() != 0 ? 1 : 0;
                moduli.Close();
                String descrizione = prodotto.GetString("Descrizione");
                String prezzo = utils._formattaprezzo(ba,
                        BA.NumberToString(Common.Round2(prodotto.GetDouble("Prezzo").doubleValue(), 2))) + " \u20ac";
                // Duration text: 0 or below gives the infinity sign, 1 gives "1 mese", any other
                // value gives "<n> mesi", e.g. 12 gives "12 mesi".
                String durata = prodotto.GetDouble("Durata").doubleValue() <= 0.0 ? "\u221e"
                        : prodotto.GetDouble("Durata").doubleValue() == 1.0 ? "1 mese"
                        : BA.NumberToString(prodotto.GetInt("Durata")) + " mesi";
                totaleNetto += prodotto.GetDouble("Prezzo");
                // The rate is truncated to an int, so "22.0" groups with "22".
                int aliquota = (int) Double.parseDouble(prodotto.GetString("AliquotaIva"));
                if (aliquote.IndexOf(Integer.valueOf(aliquota)) == -1) {
                    aliquote.Add(aliquota);
                    imponibili.Add(zero);
                }
                int indiceAliquota = aliquote.IndexOf(aliquota);
                imponibili.Set(indiceAliquota, BA.ObjectToNumber(imponibili.Get(indiceAliquota)) + prodotto.GetDouble("Prezzo"));
                // riga keeps the last row added for this product (the product or its last
                // service), which is where the separator line is drawn.
                PanelWrapper riga = _mostraordine_inserisciriga(descrizione, durata, prezzo);
                SQL.CursorWrapper dipendenze = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT * FROM Store_Prodotti_Dipendenze WHERE IDProdottoAcquistabile = "
                        + BA.NumberToString(idProdotto) + " AND ServizioAutomatico = '1' "));
                int ultimaDipendenza = dipendenze.getRowCount() - 1;
                for (int indiceDipendenza = 0; indiceDipendenza <= ultimaDipendenza; indiceDipendenza++) {
                    dipendenze.setPosition(indiceDipendenza);
                    // The query returns only rows with ServizioAutomatico = '1', so in effect
                    // services are listed only when moduloPresente is 0; e.g. a 100 product and a
                    // 20 service, both at 22%, add 120 to the net and to the 22% group.
                    if (dipendenze.GetInt("ServizioAutomatico") != 1 || moduloPresente == 0) {
                        totaleNetto += dipendenze.GetDouble("Prezzo");
                        int aliquotaDipendenza = (int) Double.parseDouble(dipendenze.GetString("AliquotaIva"));
                        if (aliquote.IndexOf(Integer.valueOf(aliquotaDipendenza)) == -1) {
                            aliquote.Add(aliquotaDipendenza);
                            imponibili.Add(zero);
                        }
                        int indiceAliquotaDipendenza = aliquote.IndexOf(aliquotaDipendenza);
                        imponibili.Set(indiceAliquotaDipendenza, BA.ObjectToNumber(imponibili.Get(indiceAliquotaDipendenza)) + dipendenze.GetDouble("Prezzo"));
                        String descrizioneDipendenza = dipendenze.GetString("Descrizione");
                        String prezzoDipendenza = utils._formattaprezzo(ba,
                                BA.NumberToString(Common.Round2(dipendenze.GetDouble("Prezzo").doubleValue(), 2)))
                                + " \u20ac";
                        riga = _mostraordine_inserisciriga(descrizioneDipendenza,
                                dipendenze.GetDouble("Durata").doubleValue() <= 0.0 ? "\u221e"
                                : dipendenze.GetDouble("Durata").doubleValue() == 1.0 ? "1 mese"
                                : BA.NumberToString(dipendenze.GetInt("Durata")) + " mesi", prezzoDipendenza);
                    }
                }
                dipendenze.Close();
                //linea di separazione sotto l'ultima riga del prodotto
                CanvasWrapper canvasRiga = new CanvasWrapper();
                // A canvas on the row panel draws onto that panel, so the line appears at the
                // bottom of the product's last row.
                canvasRiga.Initialize(riga.getObject());
                canvasRiga.DrawLine(Common.DipToCurrent(15), riga.getHeight(),
                        riga.getWidth() - Common.DipToCurrent(15), riga.getHeight(),
                        Colors.Black, Common.DipToCurrent(3));
            }
            prodotto.Close();
        }
        double totaleImposta = 0.0;
        // The totals rows reuse the row layout with an empty duration; children 0 and 2 are the
        // description and price labels, in the order _mostraordine_inserisciriga adds them.
        PanelWrapper rigaTotaleNetto = _mostraordine_inserisciriga("Totale netto", "",
                utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(totaleNetto, 2))) + " \u20ac");
        LabelWrapper etichettaNetto = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) rigaTotaleNetto.GetView(0).getObject());
        LabelWrapper importoNetto = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) rigaTotaleNetto.GetView(2).getObject());
        etichettaNetto.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        importoNetto.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        etichettaNetto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.LEFT));
        importoNetto.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
        CanvasWrapper canvasNetto = new CanvasWrapper();
        canvasNetto.Initialize(rigaTotaleNetto.getObject());
        canvasNetto.DrawLine(Common.DipToCurrent(15), Common.DipToCurrent(5),
                rigaTotaleNetto.getWidth() - Common.DipToCurrent(15), Common.DipToCurrent(5),
                Colors.Black, Common.DipToCurrent(2));
        _lasttop = rigaTotaleNetto.getTop() + rigaTotaleNetto.getHeight();
        int ultimaAliquota = aliquote.getSize() - 1;
        for (int indice = 0; indice <= ultimaAliquota; indice++) {
            PanelWrapper rigaImponibile = _mostraordine_inserisciriga("Imponibile " + BA.ObjectToString(aliquote.Get(indice)) + "%",
                    "",
                    utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(BA.ObjectToNumber(imponibili.Get(indice)), 2)))
                    + " \u20ac");
            // Per-rate rows are halved to 25dip and their labels follow; _lasttop is recomputed
            // after each halving so the next row starts directly below.
            rigaImponibile.setHeight((int) (rigaImponibile.getHeight() / 2.0));
            rigaImponibile.GetView(0).setHeight(rigaImponibile.getHeight());
            rigaImponibile.GetView(1).setHeight(rigaImponibile.getHeight());
            rigaImponibile.GetView(2).setHeight(rigaImponibile.getHeight());
            _scroll_riepordine.getPanel().setHeight(rigaImponibile.getTop() + rigaImponibile.getHeight());
            _lasttop = rigaImponibile.getTop() + rigaImponibile.getHeight();
            //imposta scorporata dall'importo comprensivo di IVA
            double imposta = BA.ObjectToNumber(imponibili.Get(indice)) * BA.ObjectToNumber(aliquote.Get(indice))
                    / (BA.ObjectToNumber(aliquote.Get(indice)) + 100.0);
            // For a rate of 22% with 122 in its group the tax is 122 x 22 / 122 = 22.00; the
            // rounded value is shown while the unrounded one is summed.
            totaleImposta += imposta;
            PanelWrapper rigaImposta = _mostraordine_inserisciriga("Imposta " + BA.ObjectToString(aliquote.Get(indice)) + "%", "",
                    utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(imposta, 2))) + " \u20ac");
            _scroll_riepordine.getPanel().setHeight(rigaImposta.getTop() + rigaImposta.getHeight());
            rigaImposta.setHeight((int) (rigaImposta.getHeight() / 2.0));
            rigaImposta.GetView(0).setHeight(rigaImposta.getHeight());
            rigaImposta.GetView(1).setHeight(rigaImposta.getHeight());
            rigaImposta.GetView(2).setHeight(rigaImposta.getHeight());
            _lasttop = rigaImposta.getTop() + rigaImposta.getHeight();
        }
        // The grand total is the net total plus all per-rate taxes, rounded to 2 decimals; with a
        // net of 122 and a tax of 22 it shows 144.
        PanelWrapper rigaTotale = _mostraordine_inserisciriga("Totale", "",
                utils._formattaprezzo(ba, BA.NumberToString(Common.Round2(totaleNetto + totaleImposta, 2))) + " \u20ac");
        LabelWrapper etichettaTotale = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) rigaTotale.GetView(0).getObject());
        LabelWrapper importoTotale = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) rigaTotale.GetView(2).getObject());
        etichettaTotale.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        importoTotale.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
        etichettaTotale.setTextSize(20.0F);
        importoTotale.setTextSize(20.0F);
        etichettaTotale.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.LEFT));
        importoTotale.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
        CanvasWrapper canvasTotale = new CanvasWrapper();
        canvasTotale.Initialize(rigaTotale.getObject());
        canvasTotale.DrawLine(Common.DipToCurrent(15), Common.DipToCurrent(5),
                rigaTotaleNetto.getWidth() - Common.DipToCurrent(15), Common.DipToCurrent(5),
                Colors.Black, Common.DipToCurrent(2));
        _lasttop = rigaTotale.getTop() + rigaTotale.getHeight();
        // The inner panel height ends at the bottom of the last row, so the whole summary can be
        // scrolled.
        _scroll_riepordine.getPanel().setHeight(_lasttop);
        // Queues FullScrollOrdine by name, so the scroll happens after this method returns and the
        // new layout has been applied.
        Common.CallSubDelayed(ba, this, "FullScrollOrdine");
        return "";
    }
    //aggiunge una riga (descrizione, durata, prezzo) in fondo al riepilogo
    public PanelWrapper _mostraordine_inserisciriga(String descrizione, String durata, String prezzo) throws Exception {
        // Every row starts 50dip high; callers may shrink it afterwards.
        int altezza = Common.DipToCurrent(50);
        PanelWrapper riga = new PanelWrapper();
        LabelWrapper lblDescrizione = new LabelWrapper();
        LabelWrapper lblPrezzo = new LabelWrapper();
        LabelWrapper lblDurata = new LabelWrapper();
        riga.Initialize(ba, "");
        lblDescrizione.Initialize(ba, "");
        lblPrezzo.Initialize(ba, "");
        lblDurata.Initialize(ba, "");
        lblDescrizione.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
        lblPrezzo.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        lblDurata.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
        lblDescrizione.setTextColor(Colors.Black);
        lblPrezzo.setTextColor(Colors.Black);
        lblDurata.setTextColor(Colors.Black);
        lblDescrizione.setTextSize(16.0F);
        lblPrezzo.setTextSize(16.0F);
        lblDurata.setTextSize(16.0F);
        lblDescrizione.setPadding(new int[]{Common.DipToCurrent(30), 0, 0, 0});
        lblPrezzo.setPadding(new int[]{0, 0, Common.DipToCurrent(10), 0});
        lblDurata.setPadding(new int[]{0, 0, Common.DipToCurrent(10), 0});
        lblDescrizione.setText(BA.ObjectToCharSequence(descrizione));
        lblPrezzo.setText(BA.ObjectToCharSequence(prezzo));
        lblDurata.setText(BA.ObjectToCharSequence(durata));
        // The row goes at _lasttop across the full summary width, and _lasttop moves to its
        // bottom; the first call places it at 0 to 50 and leaves _lasttop at 50.
        _scroll_riepordine.getPanel().AddView(riga.getObject(), 0, _lasttop, _scroll_riepordine.getWidth(), altezza);
        _lasttop = riga.getTop() + riga.getHeight();
        //colonne: descrizione 3/5, durata 1/5, prezzo 1/5
        riga.AddView(lblDescrizione.getObject(), 0, 0, (int) (riga.getWidth() / 5.0 * 3.0), riga.getHeight());
        // With a 400-wide row the columns are 240, 80 and 80 wide at x 0, 240 and 320.
        riga.AddView(lblDurata.getObject(), (int) (riga.getWidth() / 5.0 * 3.0), 0, (int) (riga.getWidth() / 5.0), riga.getHeight());
        riga.AddView(lblPrezzo.getObject(), (int) (riga.getWidth() / 5.0 * 4.0), 0, (int) (riga.getWidth() / 5.0), riga.getHeight());
        return riga;
    }
    /**
     * Called by the host to rebuild the page; it shows a progress dialog while the store data is
     * downloaded.
     */
    public void _refresh() throws Exception {
        new ResumableSub_Refresh(this).resume(ba, null);
    }
    public void _scaricadati() throws Exception {
        new ResumableSub_ScaricaDati(this).resume(ba, null);
    }
    /**
     * Each selection in the status spinner rebuilds the cards with the new filter.
     */
    public void _spn_stato_itemclick(int position, Object value) throws Exception {
        new ResumableSub_Spn_Stato_ItemClick(this, position, value).resume(ba, null);
    }
    /**
     * Only GETVIEW and JOBDONE are dispatched here; any other name returns SubNotFound.
     */
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
            BA.senderHolder.set(sender);
            if (BA.fastSubCompare(sub, "GETVIEW")) {
                return _getview();
            }
            if (BA.fastSubCompare(sub, "JOBDONE")) {
                return _jobdone((httpjob) args[0]);
            }
            return BA.SubDelegator.SubNotFound;
	}
    /**
     * Empty subs carrying the names of events that the resumable subs wait for
     * (cardinput_completed, makepayment_completed and the rest); they do no work themselves.
     */
    public void _cardinput_completed(boolean success, Map result) throws Exception {}
    public void _checkcanoniattivi_completed() throws Exception {}
    public void _checklicenzemoduliattivi_completed() throws Exception {}
    public void _invioemailcomunicazione_completed() throws Exception {}
    public void _makepayment_completed(boolean success, String message) throws Exception {}
    public void _msgbox_result(int result) throws Exception {}
    public String _panelcontainer_click() throws Exception {
        return "";
    }
    public String _panelordine_click() throws Exception {
        return "";
    }
    public void _scaricadati_completed() throws Exception {}
    public String _smtpclient_messagesent(boolean success) throws Exception {
        return "";
    }
/**
 * Two-step state machine: state 0 shows a cancelable "Carico..." dialog and sleeps 10 ms, and
 * state 1 rebuilds the cards and hides the dialog.
 */
public static class ResumableSub_Spn_Stato_ItemClick extends BA.ResumableSub {
    public ResumableSub_Spn_Stato_ItemClick(backoffice_store parent,int _position,Object _value) {
        this.parent = parent;
        this._position = _position;
        this._value = _value;
    }
    backoffice_store parent;
    int _position;
    Object _value;
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    this.state = -1;
                    parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Carico..."),true);
                    // The short sleep returns to the message loop so the dialog can be drawn
                    // before _mostraelementi runs on the same thread.
                    parent.__c.Sleep(ba,this,10);
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    parent._mostraelementi();
                    parent.__c.ProgressDialogHide();
                    break;
            }
        }
    }
}
/**
 * Downloads the store catalogue and replaces the three Store_Prodotti tables with it in one
 * transaction; whether the download succeeds or fails, the job is released and
 * ScaricaDati_completed is raised, which the Refresh state machine waits for.
 */
public static class ResumableSub_ScaricaDati extends BA.ResumableSub {
public ResumableSub_ScaricaDati(com.ZenvoNor.Mate.backoffice_store parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_store parent;
/**
 * Loop limits and steps live in fields because each loop is spread over several states and must
 * survive the returns between resumes.
 */
int limit28;
int limit51;
int limit74;
int step28;
int step51;
int step74;
String _webpath = "";
com.ZenvoNor.Mate.httpjob _getstore = null;
com.ZenvoNor.Mate.licenceform _lm = null;
String _mjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
anywheresoftware.b4a.objects.collections.List _lststore = null;
anywheresoftware.b4a.objects.collections.List _lststoredip = null;
anywheresoftware.b4a.objects.collections.List _lststoredsc = null;
anywheresoftware.b4a.objects.collections.Map _mapstore = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mprod = null;
Object _idprodottoacquistabile = null;
Object _idlicenzamod = null;
Object _tipolicenzamod = null;
Object _codicelicenzamod = null;
Object _descrizione = null;
Object _alias = null;
Object _percorsoimmagine = null;
Object _prezzo = null;
Object _durata = null;
Object _codicelistinodb = null;
Object _aliquotaiva = null;
String _qry = "";
Object _idprodottocorrelato = null;
Object _codice = null;
Object _tipo = null;
Object _servizioautomatico = null;
Object _id = null;
Object _idtab = null;
Object _idlingua = null;
Object _note = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

while (true) {
// Exceptions thrown inside a state are caught at the bottom of this loop and redirected to
// catchState, which is how the try blocks of the state machine work.
try {
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The endpoint is built from the sync service's base path, the company id and the device serial
// id.
_webpath = parent._syncservice._webpath;
_getstore = new com.ZenvoNor.Mate.httpjob();
_getstore._initialize(ba,"getStore",parent);
_getstore._download(_webpath+"/Licenses/GetArticoliStore/"+parent._main._company_id+"?idDisp="+BA.NumberToString(parent._main._disp_seriale_id));
// Gives the download a 15 s timeout.
_getstore._getrequest().setTimeout((int) (15*1000));
_lm = new com.ZenvoNor.Mate.licenceform();
// the licence form is initialized without an activity
_lm._initialize(ba,parent,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) parent.__c.Null),"LicenseForm");
// The serial number and the locally stored licence code, with spaces removed, are sent as request
// headers.
_getstore._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
_getstore._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
// resumes in state 41 when getstore raises JobDone
parent.__c.WaitFor("jobdone", ba, this, _getstore);
// State 41 stores the finished job from result[0] and moves to state 1.
this.state = 41;
return;

case 1:
//if
this.state = 40;
// A failed download goes through state 39 to 40: no table is touched and the completion event is
// still raised.
if (_getstore._success) { 
this.state = 3;
}else {
this.state = 39;
}if (true) break;

case 3:
this.state = 4;
// The deletes and inserts below run inside this transaction, so they either all commit or none do.
parent._main._ssql.BeginTransaction();
if (true) break;

case 4:
//try
this.state = 37;
// From here catchState 36 covers parsing, the deletes and the loops; any error there logs and ends
// the transaction without marking it successful.
this.catchState = 36;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 36;
_mjson = _getstore._getstring();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_lststore = new anywheresoftware.b4a.objects.collections.List();
_lststoredip = new anywheresoftware.b4a.objects.collections.List();
_lststoredsc = new anywheresoftware.b4a.objects.collections.List();
_mapstore = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_mjson);
// The response must be a JSON object with three arrays keyed by the table names they fill.
_mapstore = _jsonp.NextObject();
_lststore.setObject((java.util.List)(_mapstore.Get((Object)("Store_Prodotti"))));
_lststoredip.setObject((java.util.List)(_mapstore.Get((Object)("Store_Prodotti_Dipendenze"))));
_lststoredsc.setObject((java.util.List)(_mapstore.Get((Object)("Store_Prodotti_Descrizioni"))));
// The old rows are deleted before any insert; if a later step fails outside a row's own try, the
// transaction is not marked successful and the deletes do not take effect.
parent._main._ssql.ExecNonQuery("DELETE FROM Store_Prodotti");
parent._main._ssql.ExecNonQuery("DELETE FROM Store_Prodotti_Dipendenze");
parent._main._ssql.ExecNonQuery("DELETE FROM Store_Prodotti_Descrizioni");
if (true) break;

case 7:
//for
this.state = 16;
// First loop: state 42 tests the index, 9 takes the row map, 12 inserts, 14 logs a failed row, 15
// and 43 step the index; an empty list gives limit -1 and goes straight to the next loop.
step28 = 1;
limit28 = (int) (_lststore.getSize()-1);
_i = (int) (0) ;
this.state = 42;
if (true) break;

case 9:
this.state = 10;
_mprod = new anywheresoftware.b4a.objects.collections.Map();
_mprod = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lststore.Get(_i)));
if (true) break;

case 10:
//try
this.state = 15;
// Per-row catch: a failing insert is logged at state 14 and the loop continues, after which
// catchState goes back to 36.
this.catchState = 14;
this.state = 12;
if (true) break;

case 12:
this.state = 15;
this.catchState = 14;
_idprodottoacquistabile = new Object();
_idlicenzamod = new Object();
_tipolicenzamod = new Object();
_codicelicenzamod = new Object();
_descrizione = new Object();
_alias = new Object();
_percorsoimmagine = new Object();
_prezzo = new Object();
_durata = new Object();
_codicelistinodb = new Object();
_aliquotaiva = new Object();
_idprodottoacquistabile = _mprod.Get((Object)("IDProdottoAcquistabile"));
_idlicenzamod = _mprod.Get((Object)("IDLicenzaMod"));
_tipolicenzamod = _mprod.Get((Object)("TipoLicenzaMod"));
_codicelicenzamod = _mprod.Get((Object)("CodiceLicenzaMod"));
_descrizione = _mprod.Get((Object)("Descrizione"));
_alias = _mprod.Get((Object)("Alias"));
_percorsoimmagine = _mprod.Get((Object)("PercorsoImmagine"));
_prezzo = _mprod.Get((Object)("Prezzo"));
_durata = _mprod.Get((Object)("Durata"));
_codicelistinodb = _mprod.Get((Object)("CodiceListinoDB"));
_aliquotaiva = _mprod.Get((Object)("AliquotaIva"));
_qry = "";
_qry = "INSERT INTO Store_Prodotti (IDProdottoAcquistabile, IDLicenzaMod, TipoLicenzaMod, CodiceLicenzaMod, Descrizione, Alias, PercorsoImmagine, Prezzo, Durata, CodiceListinoDB, AliquotaIva ) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
// Every value is bound as a string except AliquotaIva, which is passed as the raw JSON value.
parent._main._ssql.ExecNonQuery2(_qry, parent.__c.ArrayToList(new Object[] {BA.ObjectToString(_idprodottoacquistabile), BA.ObjectToString(_idlicenzamod), BA.ObjectToString(_tipolicenzamod), BA.ObjectToString(_codicelicenzamod), BA.ObjectToString(_descrizione), BA.ObjectToString(_alias), BA.ObjectToString(_percorsoimmagine), BA.ObjectToString(_prezzo), BA.ObjectToString(_durata), BA.ObjectToString(_codicelistinodb), _aliquotaiva}));
 if (true) break;

case 14:
this.state = 15;
this.catchState = 36;
parent.__c.LogImpl("498238527",BA.ObjectToString(parent.__c.LastException(ba)),parent.__c.Colors.Gray);
 if (true) break;

case 15:
this.state = 43;
this.catchState = 36;
 if (true) break;

case 42:
this.state = 16;
if (step28 > 0 && _i <= limit28) this.state = 9;
if (step28 < 0 && _i >= limit28) this.state = 9;
if (true) break;

case 43:
this.state = 42;
_i = _i + step28 + 0 ;
if (true) break;

case 16:
//for
this.state = 25;
// Second loop, over the dependency rows, with the same state pattern and per-row logging.
step51 = 1;
limit51 = (int) (_lststoredip.getSize()-1);
_i = (int) (0) ;
this.state = 44;
if (true) break;

case 18:
this.state = 19;
_mprod = new anywheresoftware.b4a.objects.collections.Map();
_mprod = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lststoredip.Get(_i)));
if (true) break;

case 19:
//try
this.state = 24;
this.catchState = 23;
this.state = 21;
if (true) break;

case 21:
this.state = 24;
this.catchState = 23;
_idprodottoacquistabile = new Object();
_idprodottocorrelato = new Object();
_descrizione = new Object();
_alias = new Object();
_codice = new Object();
_tipo = new Object();
_servizioautomatico = new Object();
_prezzo = new Object();
_durata = new Object();
_codicelistinodb = new Object();
_aliquotaiva = new Object();
_idprodottoacquistabile = _mprod.Get((Object)("IDProdottoAcquistabile"));
_idprodottocorrelato = _mprod.Get((Object)("IDProdottoCorrelato"));
_descrizione = _mprod.Get((Object)("Descrizione"));
_alias = _mprod.Get((Object)("Alias"));
_codice = _mprod.Get((Object)("Codice"));
_tipo = _mprod.Get((Object)("Tipo"));
_servizioautomatico = _mprod.Get((Object)("ServizioAutomatico"));
_prezzo = _mprod.Get((Object)("Prezzo"));
_durata = _mprod.Get((Object)("Durata"));
_codicelistinodb = _mprod.Get((Object)("CodiceListinoDB"));
_aliquotaiva = _mprod.Get((Object)("AliquotaIva"));
_qry = "";
_qry = _qry+"INSERT INTO Store_Prodotti_Dipendenze (IDProdottoAcquistabile, IDProdottoCorrelato, Descrizione, Alias, Codice, Tipo, ServizioAutomatico, Prezzo, Durata, CodiceListinoDB, AliquotaIva) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
parent._main._ssql.ExecNonQuery2(_qry, parent.__c.ArrayToList(new Object[] {BA.ObjectToString(_idprodottoacquistabile), BA.ObjectToString(_idprodottocorrelato), BA.ObjectToString(_descrizione), BA.ObjectToString(_alias), BA.ObjectToString(_codice), BA.ObjectToString(_tipo), BA.ObjectToString(_servizioautomatico), BA.ObjectToString(_prezzo), BA.ObjectToString(_durata), BA.ObjectToString(_codicelistinodb), _aliquotaiva}));
 if (true) break;

case 23:
this.state = 24;
this.catchState = 36;
parent.__c.LogImpl("498238555",BA.ObjectToString(parent.__c.LastException(ba)),parent.__c.Colors.Gray);
 if (true) break;

case 24:
this.state = 45;
this.catchState = 36;
 if (true) break;

case 44:
this.state = 25;
if (step51 > 0 && _i <= limit51) this.state = 18;
if (step51 < 0 && _i >= limit51) this.state = 18;
if (true) break;

case 45:
this.state = 44;
_i = _i + step51 + 0 ;
if (true) break;

case 25:
//for
this.state = 34;
// Third loop, over the description rows.
step74 = 1;
limit74 = (int) (_lststoredsc.getSize()-1);
_i = (int) (0) ;
this.state = 46;
if (true) break;

case 27:
this.state = 28;
_mprod = new anywheresoftware.b4a.objects.collections.Map();
_mprod = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_lststoredsc.Get(_i)));
if (true) break;

case 28:
//try
this.state = 33;
this.catchState = 32;
this.state = 30;
if (true) break;

case 30:
this.state = 33;
this.catchState = 32;
_id = new Object();
_idtab = new Object();
_idlingua = new Object();
_descrizione = new Object();
_note = new Object();
_id = _mprod.Get((Object)("ID"));
_idtab = _mprod.Get((Object)("IDTab"));
_idlingua = _mprod.Get((Object)("IDLingua"));
_descrizione = _mprod.Get((Object)("Descrizione"));
_note = _mprod.Get((Object)("Note"));
_qry = "";
_qry = _qry+"INSERT INTO Store_Prodotti_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES (?, ?, ?, ?, ?)";
parent._main._ssql.ExecNonQuery2(_qry, parent.__c.ArrayToList(new Object[] {BA.ObjectToString(_id), BA.ObjectToString(_idtab), BA.ObjectToString(_idlingua), BA.ObjectToString(_descrizione), BA.ObjectToString(_note)}));
 if (true) break;

case 32:
this.state = 33;
this.catchState = 36;
parent.__c.LogImpl("498238576",BA.ObjectToString(parent.__c.LastException(ba)),parent.__c.Colors.Gray);
 if (true) break;

case 33:
this.state = 47;
this.catchState = 36;
 if (true) break;

case 46:
this.state = 34;
if (step74 > 0 && _i <= limit74) this.state = 27;
if (step74 < 0 && _i >= limit74) this.state = 27;
if (true) break;

case 47:
this.state = 46;
_i = _i + step74 + 0 ;
if (true) break;

case 34:
this.state = 37;
// Reached only when all three loops have finished; marking the transaction successful makes
// EndTransaction commit it.
parent._main._ssql.TransactionSuccessful();
 if (true) break;

case 36:
this.state = 37;
this.catchState = 0;
// Any error outside the per-row catches ends here: it is logged and the transaction ends without
// being marked successful.
parent.__c.LogImpl("498238582",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 37:
this.state = 40;
this.catchState = 0;
// Both the success and the error paths end the transaction here.
parent._main._ssql.EndTransaction();
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = -1;
_getstore._release();
// Raised on every path, so the waiting Refresh state machine always resumes.
parent.__c.CallSubDelayed(ba,parent,"ScaricaDati_completed");
 if (true) break;

case 41:
this.state = 1;
_getstore = (com.ZenvoNor.Mate.httpjob) result[0];
 if (true) break;

default:
 if (true) break;
}
}
} catch (Exception e) {
// With catchState 0 there is no handler, and the exception leaves the state machine.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
    // Lays out the store view, downloads the data and then shows the items.
public static class ResumableSub_Refresh extends BA.ResumableSub {
        /**
         * Two-state machine: state 0 lays out and styles the catalogue controls, shows a progress
         * dialog, starts the download and waits for scaricadati_completed; state 1 builds the
         * cards and hides the dialog.
         */
        styleview _svspn = null;
        ColorDrawable _mbg = null;
        Reflection _r = null;
        backoffice_store parent;
        public ResumableSub_Refresh(backoffice_store parent) {
            this.parent = parent;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0: {
                        this.state = -1;
                        // The catalogue scroll starts 100dip from the top with 15dip side margins,
                        // leaving room for the status label, spinner and cart button above it.
                        parent._scroll_items.SetLayout(Common.DipToCurrent(15), Common.DipToCurrent(100),
                                parent._panelcontainer.getWidth() - Common.DipToCurrent(30),
                                parent._panelcontainer.getHeight() - Common.DipToCurrent(100));
                        parent._lbl_stato.SetLayout(Common.DipToCurrent(30), Common.DipToCurrent(50),
                                Common.DipToCurrent(70), Common.DipToCurrent(50));
                        parent._spn_stato.SetLayout(Common.DipToCurrent(100), Common.DipToCurrent(50),
                                Common.DipToCurrent(130), Common.DipToCurrent(50));
                        parent._spn_stato.Clear();
                        // The order of these items fixes the filter indexes 0 to 4 that
                        // _mostraelementi tests.
                        parent._spn_stato.AddAll(Common.ArrayToList(new String[]{"TUTTO", "SCADUTI", "ATTIVI", "ALTRO",
                                "IN SCADENZA"}));
                        parent._spn_stato.setDropdownBackgroundColor(Colors.White);
                        parent._spn_stato.setDropdownTextColor(Colors.Black);
                        parent._spn_stato.setTextColor(Colors.Black);
                        parent._spn_stato.setTextSize(18.0F);
                        // The styleview helper sets the spinner's underline colour to black.
                        _svspn = new styleview();
                        _svspn._initialize(ba,
                                AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                        (View) parent._spn_stato.getObject()));
                        _svspn._edit_changeunderlinecolor(Colors.Black);

                        parent._lbl_stato.setText(BA.ObjectToCharSequence("MOSTRA:"));
                        parent._lbl_stato.setTextColor(Colors.Black);
                        parent._lbl_stato.setGravity(Bit.Or(Gravity.LEFT, Gravity.CENTER_VERTICAL));
                        parent._lbl_stato.setPadding(new int[]{0, 0, 0, 0});
                        parent._lbl_stato.setTextSize(18.0F);

                        // The cart button is a 75dip square 90dip from the right edge; the counter
                        // is a 30dip square on its bottom-right corner, e.g. a 1000-wide container
                        // at scale 1 puts the button at 910,0 and the counter at 955,45.
                        parent._btn_carrello.SetLayout(parent._panelcontainer.getWidth() - Common.DipToCurrent(90), 0,
                                Common.DipToCurrent(75), Common.DipToCurrent(75));
                        // item counter sits on the bottom right corner of the cart button
                        parent._lbl_carrelloitms.SetLayout(
                                parent._btn_carrello.getLeft() + parent._btn_carrello.getWidth() - Common.DipToCurrent(30),
                                parent._btn_carrello.getTop() + parent._btn_carrello.getHeight() - Common.DipToCurrent(30),
                                Common.DipToCurrent(30), Common.DipToCurrent(30));
                        parent._btn_carrello.setTextColor(Colors.Black);
                        parent._btn_carrello.setTextSize(50.0F);
                        parent._btn_carrello.setColor(Colors.Transparent);
                        parent._btn_carrello.setPadding(new int[]{0, 0, 0, 0});
                        // The cart button's text is a single FontAwesome glyph.
                        parent._btn_carrello.setText(BA.ObjectToCharSequence(Common.Chr(62096)));
                        parent._btn_carrello.setTypeface(TypefaceWrapper.getFONTAWESOME());

                        _mbg = new ColorDrawable();
                        // Opaque white with a 100dip corner radius, which rounds the 30dip counter
                        // into a circle.
                        _mbg.Initialize(Colors.ARGB(255, 255, 255, 255), Common.DipToCurrent(100));
                        parent._lbl_carrelloitms.setBackground(_mbg.getObject());
                        parent._lbl_carrelloitms.setTextColor(Colors.Black);
                        parent._lbl_carrelloitms.setTextSize(18.0F);
                        parent._lbl_carrelloitms.setPadding(new int[]{0, 0, 0, 0});
                        // The counter text starts at "0"; Btn_Ottieni_Click rewrites it with the
                        // cart size after each change.
                        parent._lbl_carrelloitms.setText(BA.ObjectToCharSequence("0"));
                        parent._lbl_carrelloitms.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));

                        // 2 = OVER_SCROLL_NEVER
                        _r = new Reflection();
                        _r.Target = parent._scroll_items.getObject();
                        _r.RunMethod2("setOverScrollMode", BA.NumberToString(2), "java.lang.int");

                        Common.ProgressDialogShow(ba, BA.ObjectToCharSequence("Aggiornamento prodotti"));
                        // CallSubDelayed delivers ScaricaDati_completed later through the message
                        // queue, so the WaitFor registered right after this call is in place
                        // before the event arrives.
                        parent._scaricadati();
                        Common.WaitFor("scaricadati_completed", ba, this, null);
                        this.state = 1;
                        return;
                    }
                    case 1: {
                        this.state = -1;
                        parent._mostraelementi();
                        Common.ProgressDialogHide();
                        break;
                    }
                }
            }
        }
    }
// Asks for confirmation, then sends the order request e-mail for the current company.
public static class ResumableSub_Btn_RichRiv_Inv_Click extends BA.ResumableSub {
/**
 * Asks for confirmation; on POSITIVE it looks up the customer's business name and e-mails the cart
 * to the reseller, then waits for the send to finish. Any other answer ends the state machine with
 * nothing sent.
 */
public ResumableSub_Btn_RichRiv_Inv_Click(com.ZenvoNor.Mate.backoffice_store parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_store parent;
int _result = 0;
String _ragcliente = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ecursor = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The middle button text is empty, and the last argument makes the dialog non-cancelable.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Procedere con l'ordine?"),BA.ObjectToCharSequence(parent._main._applicationname),"INVIA RICHIESTA","","ANNULLA",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 12;
return;

case 1:
this.state = 4;
// Any answer other than POSITIVE goes to state 3, which returns and ends the sub.
if (_result!=parent.__c.DialogResponse.POSITIVE) {
this.state = 3;
}
break;

case 3:
this.state = 4;
return;

case 4:
this.state = 5;
_ragcliente = "";
// Fiscal entity marked as default for the company
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND IntFiscDefault = '1' "));
break;

case 5:
this.state = 8;
// The company's default fiscal entity (IntFiscDefault = '1') is tried first; without it the entity
// flagged as point of sale whose ID equals main_2._idpuntovendita is used.
if (_ecursor.getRowCount()==0) {
this.state = 7;
}
break;

case 7:
this.state = 8;
_ecursor.Close();
// Fall back to the entity of the current point of sale
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(parent._main._idpuntovendita)));
break;

case 8:
this.state = 11;
if (_ecursor.getRowCount()!=0) {
this.state = 10;
}
break;

case 10:
this.state = 11;
_ecursor.setPosition(0);
// When neither query finds a row the name stays empty and the e-mail shows "" in its place.
_ragcliente = _ecursor.GetString("RagioneSociale");
break;

case 11:
this.state = -1;
_ecursor.Close();
// The opening text names the customer and the company id; the closing text asks the recipient to
// place the order and contact the customer.
parent._invioemailcomunicazione("Di seguito l'ordine richiesto dal cliente \""+_ragcliente+"\" ("+parent._main._company_id+"):","Vi preghiamo di procedere con l'ordine e contattare il cliente. ");
parent.__c.WaitFor("invioemailcomunicazione_completed", ba, this, null);
this.state = 13;
return;

case 12:
this.state = 1;
_result = (Integer) result[0];
break;

case 13:
this.state = -1;
parent.__c.LogImpl("499090460","",0);
break;

default:
break;
}
}
}
}
// Adds the tapped product (and the modules it requires) to the cart, or removes it when already there.
public static class ResumableSub_Btn_Ottieni_Click extends BA.ResumableSub {
/**
 * Toggles a product in the cart: if absent it adds the product after its required modules (asking
 * first when some are needed) and animates a snapshot of the card to the cart; if present it
 * removes it unless another cart item depends on it. Both paths end by updating the card buttons
 * and the counter.
 */
public ResumableSub_Btn_Ottieni_Click(com.ZenvoNor.Mate.backoffice_store parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_store parent;
int limit29;
int limit41;
int limit6;
int step29;
int step41;
int step6;
ButtonWrapper _this = null;
PanelWrapper _thisparent = null;
/**
 * The product id comes from the tag of the card that contains the tapped button.
 */
long _idele = 0L;
String _strlstid = "";
int _i = 0;
SQL.CursorWrapper _scursor = null;
String _modqry = "";
boolean _darinnovare = false;
List _lstmodrich = null;
long _now = 0L;
String _dataod = "";
SQL.CursorWrapper _dcursor = null;
String _descmodagg = "";
int _result = 0;
int _m = 0;
SQL.CursorWrapper _bcursor = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_this = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) parent.__c.Sender(ba));
_thisparent = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _this.getParent());
_idele = 0L;
_idele = BA.ObjectToLongNumber(_thisparent.getTag());
_strlstid = "";
break;

case 1:
// Comma separated list of the ids already in the cart
this.state = 10;
// States 40, 3, 4, 6, 9 and 41 build the current cart ids as a comma list; a cart holding 5 and 9
// gives "5, 9". The list feeds the NOT IN and IN filters below.
this.step6 = 1;
this.limit6 = parent._lstcarrello.getSize()-1;
_i = 0;
this.state = 40;
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
if (_i!=0) {
this.state = 6;
}
break;

case 6:
this.state = 9;
_strlstid = _strlstid+", ";
break;

case 9:
this.state = 41;
_strlstid = _strlstid+BA.ObjectToString(parent._lstcarrello.Get(_i));
break;

case 10:
this.state = 11;
_scursor = new SQL.CursorWrapper();
_modqry = "";
_darinnovare = parent.__c.False;
_modqry = "SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(parent._main._idpuntovendita)+" INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" ORDER BY tipo DESC, Codice ";
_scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_modqry));
break;

case 11:
this.state = 14;
if (_scursor.getRowCount()!=0) {
this.state = 13;
}
break;

case 13:
this.state = 14;
_darinnovare = parent.__c.True;
break;

case 14:
this.state = 15;
_scursor.Close();
break;

case 15:
this.state = 39;
// The boxed Long matches the cart's stored ids; absent goes to the add path (17), present to the
// remove path (34).
if (parent._lstcarrello.IndexOf(Long.valueOf(_idele))==-1) {
this.state = 17;
break;
}
this.state = 34;
break;

case 17:
this.state = 18;
_lstmodrich = new List();
_lstmodrich.Initialize();
_now = DateTime.getNow();
_dataod = "";
DateTime.setDateFormat("yyyyMMdd");
// Today's date as yyyyMMdd; these fixed-width digit strings compare in date order, so scadenza >
// today selects licences still valid after today.
_dataod = DateTime.Date(_now);
_dcursor = new SQL.CursorWrapper();
_descmodagg = "";
// Required modules not yet in the cart and not already licensed
_dcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Store_Prodotti_Dipendenze.IDProdottoCorrelato, Store_Prodotti_Dipendenze.Prezzo, Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti_Dipendenze.ServizioAutomatico FROM Store_Prodotti_Dipendenze INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti_Dipendenze.IDProdottoCorrelato = Store_Prodotti_Descrizioni.IDTab AND Store_Prodotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" WHERE Store_Prodotti_Dipendenze.IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" AND Store_Prodotti_Dipendenze.ServizioAutomatico = '0' AND Store_Prodotti_Dipendenze.IDProdottoCorrelato NOT IN ("+_strlstid+") AND Store_Prodotti_Dipendenze.Codice NOT IN (SELECT codice FROM Archivio_Moduli WHERE scadenza > '"+_dataod+"' )"));
// The required modules found are non-automatic dependencies not in the cart and whose Codice has
// no licence valid after today, with descriptions in the back-office language.
break;

case 18:
this.state = 21;
this.step29 = 1;
this.limit29 = _dcursor.getRowCount()-1;
_i = 0;
this.state = 42;
break;

case 20:
this.state = 43;
_dcursor.setPosition(_i);
_lstmodrich.Add(_dcursor.GetLong("IDProdottoCorrelato"));
// Each required module adds its id to _lstmodrich and a line "- <description> (<price> €)" to the
// dialog text.
_descmodagg = _descmodagg+BA.ObjectToString(parent.__c.Chr(10))+"- "+_dcursor.GetString("Descrizione")+" ("+parent._utils._formattaprezzo(ba,BA.NumberToString(parent.__c.Round2(_dcursor.GetDouble("Prezzo").doubleValue(),2)))+" \u20ac)";
break;

case 21:
this.state = 22;
_dcursor.Close();
break;

case 22:
this.state = 32;
// Without missing modules the flow goes straight to adding the product.
if (_lstmodrich.getSize()>0) {
this.state = 24;
}
break;

case 24:
this.state = 25;
// This dialog is cancelable; any answer other than POSITIVE returns without adding either the
// modules or the product.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Per proseguire sono necessari i seguenti moduli: "+BA.ObjectToString(parent.__c.Chr(10))+_descmodagg+BA.ObjectToString(parent.__c.Chr(10))+BA.ObjectToString(parent.__c.Chr(10))+"Aggiungerli al carrello?"),BA.ObjectToCharSequence(parent._main._applicationname),"AGGIUNGI AL CARRELLO","","Annulla",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,true);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 44;
return;

case 25:
this.state = 28;
if (_result!=parent.__c.DialogResponse.POSITIVE) {
this.state = 27;
}
break;

case 27:
this.state = 28;
return;

case 28:
this.state = 31;
this.step41 = 1;
this.limit41 = _lstmodrich.getSize()-1;
_m = 0;
this.state = 45;
break;

case 30:
this.state = 46;
// The required modules enter the cart before the product itself.
parent._lstcarrello.Add(_lstmodrich.Get(_m));
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 39;
parent._lstcarrello.Add(_idele);
// Fly a snapshot of the product panel towards the cart button
parent._panelanimation.SetLayout(parent._scroll_items.getLeft()+(_thisparent.getLeft()-parent._scroll_items.getScrollPosition()),parent._scroll_items.getTop()+_thisparent.getTop(),_thisparent.getWidth(),_thisparent.getHeight());
// The overlay is placed over the card's on-screen position, scroll left plus card left minus
// scroll offset (15 + 610 - 300 = 325), and shows the card's snapshot.
parent._panelanimation.SetBackgroundImageNew(parent._getbitmapfromview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _thisparent.getObject())).getObject());
parent._panelanimation.setVisible(parent.__c.True);
parent._panelanimation.BringToFront();
// Over 750 ms the overlay shrinks to 1dip at the centre of the cart button.
parent._panelanimation.SetLayoutAnimated(750,(int) (parent._btn_carrello.getLeft()+parent._btn_carrello.getWidth()/2.0),(int) (parent._btn_carrello.getTop()+parent._btn_carrello.getHeight()/2.0),parent.__c.DipToCurrent(1),parent.__c.DipToCurrent(1));
break;

case 34:
this.state = 35;
// Cart items that depend on this product
_bcursor = new SQL.CursorWrapper();
// Finds products in the cart that list this product as a dependency.
_bcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Store_Prodotti.IDProdottoAcquistabile, Store_Prodotti_Descrizioni.Descrizione FROM Store_Prodotti INNER JOIN Store_Prodotti_Dipendenze ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Dipendenze.IDProdottoAcquistabile INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti_Dipendenze.IDProdottoCorrelato = "+BA.NumberToString(_idele)+" AND Store_Prodotti_Dipendenze.IDProdottoAcquistabile IN ("+_strlstid+")"));
break;

case 35:
this.state = 38;
if (_bcursor.getRowCount()!=0) {
this.state = 37;
}
break;

case 37:
this.state = 38;
// While any cart item needs this product, the removal is refused and the sub ends without touching
// the cart.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Attenzione, non \u00e8 possibile rimuovere questo modulo perch\u00e9 \u00e8 richiesto per altri moduli presenti nel carrello."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_bcursor.Close();
return;

case 38:
this.state = 39;
_bcursor.Close();
// The index is found with the boxed id; RemoveAt removes only that first occurrence.
parent._lstcarrello.RemoveAt(parent._lstcarrello.IndexOf(_idele));
break;

case 39:
this.state = -1;
// Every card button is recomputed, not just the tapped one, since required modules may also have
// entered the cart.
parent._aggiornapulsantiaggiungirimuovi();
parent._lbl_carrelloitms.setText(BA.ObjectToCharSequence(Integer.valueOf(parent._lstcarrello.getSize())));
break;

case 40:
this.state = 10;
if ((this.step6 > 0 && _i <= this.limit6) || (this.step6 < 0 && _i >= this.limit6)) this.state = 3;
break;

case 41:
this.state = 40;
_i = _i + 0 + this.step6;
break;

case 42:
this.state = 21;
if ((this.step29 > 0 && _i <= this.limit29) || (this.step29 < 0 && _i >= this.limit29)) this.state = 20;
break;

case 43:
this.state = 42;
_i = _i + 0 + this.step29;
break;

case 44:
this.state = 25;
_result = (Integer) result[0];
break;

case 45:
this.state = 31;
if ((this.step41 > 0 && _m <= this.limit41) || (this.step41 < 0 && _m >= this.limit41)) this.state = 30;
break;

case 46:
this.state = 45;
_m = _m + 0 + this.step41;
break;

default:
break;
}
}
}
}
/**
 * Places an order for the cart: optionally gathers card data, confirms, builds one "P" line per
 * product (plus automatic services for modules not yet licensed) and one "D" reference line,
 * charges the card when _pagamentostripe is set, posts the order as JSON and, on success, mails
 * the reseller and asks the sync service to recheck licences. Without a reseller row it only shows
 * an error.
 */
public static class ResumableSub_Btn_Acquista_Click extends BA.ResumableSub {
public ResumableSub_Btn_Acquista_Click(com.ZenvoNor.Mate.backoffice_store parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_store parent;
int limit24;
int limit56;
int step24;
int step56;
com.ZenvoNor.Mate.view_cardinput _cardinput = null;
boolean _success = false;
anywheresoftware.b4a.objects.collections.Map _mapcard = null;
Object _objres2 = null;
int _result = 0;
String _carmoduli = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rcursor = null;
long _idriv = 0L;
String _ragcliente = "";
anywheresoftware.b4a.objects.collections.List _lstcoda = null;
double _totord = 0;
int _i = 0;
long _idele = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _scursor = null;
String _modqry = "";
boolean _darinnovare = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
anywheresoftware.b4a.objects.collections.Map _mapcoda = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dcursor = null;
int _d = 0;
anywheresoftware.b4a.objects.collections.Map _mapcodad = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ecursor = null;
anywheresoftware.b4a.objects.collections.Map _maprdesc = null;
String _ordpagato = "";
String _ordtransaz = "";
String _paymentdesc = "";
com.ZenvoNor.Mate.licenceform _lm = null;
int _totaleord = 0;
com.ZenvoNor.Mate.stripe _stripe = null;
anywheresoftware.b4a.objects.collections.Map _card = null;
boolean _succeeded = false;
String _stripemessage = "";
anywheresoftware.b4a.objects.collections.Map _maptesta = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
anywheresoftware.b4a.objects.collections.Map _mapjson = null;
com.ZenvoNor.Mate.httpjob _job = null;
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
                    //if
                    this.state = 8;
                    // With card payment on, a card-input view opens first and cardinput_completed
                    // returns a success flag and a map of card fields.
                    if (parent._pagamentostripe) { 
                        this.state = 3;
                    }if (true) break;

                case 3:
                    this.state = 4;
                    _cardinput = new com.ZenvoNor.Mate.view_cardinput();
                    _cardinput._initialize(ba,parent._mactivity ,parent,"CardInput");
                    anywheresoftware.b4a.keywords.Common.WaitFor("cardinput_completed", ba, this, (Object)(_cardinput));
                    this.state = 84;
                    return;
                case 84:
                    this.state = 4;
                    _success = (Boolean) result[0];
                    _mapcard = (anywheresoftware.b4a.objects.collections.Map) result[1];
                    if (true) break;

                case 4:
                    this.state = 7;
                    // A cancelled or failed card input ends the flow before the confirmation
                    // dialog.
                    if (_success== anywheresoftware.b4a.keywords.Common.False) {
                        this.state = 6;
                    }
                    if (true) break;

                case 6:
                    this.state = 7;
                    return;

                case 7:
                    this.state = 8;
                    if (true) break;

                case 8:
                    this.state = 9;
                    _objres2 = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Procedere con l'acquisto?"),BA.ObjectToCharSequence(parent._main._applicationname),"INVIA RICHIESTA","","ANNULLA",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,anywheresoftware.b4a.keywords.Common.False);
                    anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _objres2);
                    this.state = 85;
                    return;
                case 85:
                    this.state = 9;
                    _result = (Integer) result[0];
                    if (true) break;

                case 9:
                    this.state = 12;
                    // Any answer other than POSITIVE ends the flow with nothing sent.
                    if (_result!= anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) {
                        this.state = 11;
                    }
                    if (true) break;

                case 11:
                    this.state = 12;
                    return;

                case 12:
                    this.state = 13;
                    _carmoduli = "";
                    _rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Archivio_Rivenditori "));
                    if (true) break;

                case 13:
                    //if
                    this.state = 83;
                    // The order needs at least one reseller row, whose ID goes into the order
                    // header; without one, state 82 shows a message asking for a sync and state 83
                    // closes the cursor.
                    if (_rcursor.getRowCount()!=0) { 
                        this.state = 15;
                    }else {
                        this.state = 82;
                    }if (true) break;

                case 15:
                    this.state = 16;
                    _rcursor.setPosition((int) (0));
                    _idriv = _rcursor.GetLong("ID");
                    _ragcliente = "";
                    _lstcoda = new anywheresoftware.b4a.objects.collections.List();
                    _lstcoda.Initialize();
                    _totord = 0;
                    if (true) break;

                case 16:
                    //for
                    this.state = 39;
                    step24 = 1;
                    limit24 = (int) (parent._lstcarrello.getSize()-1);
                    _i = (int) (0) ;
                    this.state = 86;
                    if (true) break;

                case 86:
                    this.state = 39;
                    if ((step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24)) this.state = 18;
                    if (true) break;

                case 87:
                    this.state = 86;
                    _i = ((int)(0 + _i + step24)) ;
                    if (true) break;

                case 18:
                    this.state = 19;
                    // Each cart id is checked for an existing module licence; _darinnovare is true
                    // when one exists.
                    _idele = (long)(BA.ObjectToLongNumber(parent._lstcarrello.Get(_i)));
                    _scursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _modqry = "";
                    _darinnovare = anywheresoftware.b4a.keywords.Common.False;
                    _modqry = "SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(parent._main._idpuntovendita)+" INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" ORDER BY tipo DESC, Codice ";
                    _scursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_modqry));
                    if (true) break;

                case 19:
                    //if
                    this.state = 22;
                    if (_scursor.getRowCount()!=0) { 
                        this.state = 21;
                    }if (true) break;

                case 21:
                    this.state = 22;
                    _darinnovare = anywheresoftware.b4a.keywords.Common.True;
                    if (true) break;

                case 22:
                    this.state = 23;
                    _scursor.Close();
                    _ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti.Prezzo, Store_Prodotti.Durata, Store_Prodotti.CodiceLicenzaMod, Store_Prodotti.CodiceListinoDB, Store_Prodotti.TipoLicenzaMod FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" "));
                    if (true) break;

                case 23:
                    //if
                    this.state = 38;
                    if (_ccursor.getRowCount()!=0) { 
                        this.state = 25;
                    }if (true) break;

                case 25:
                    this.state = 26;
                    _ccursor.setPosition((int) (0));
                    if (true) break;

                case 26:
                    //if
                    this.state = 29;
                    // A negative-price product jumps straight to the next index (state 87) and
                    // adds no line.
                    if (_ccursor.GetDouble("Prezzo")<0) { 
                        this.state = 28;
                    }if (true) break;

                case 28:
                    this.state = 29;
                    this.state = 87;
                    if (true) break;

                case 29:
                    this.state = 30;
                    _mapcoda = new anywheresoftware.b4a.objects.collections.Map();
                    _mapcoda.Initialize();
                    _mapcoda.Put((Object)("IDProdAquistato"),(Object)(_idele));
                    _mapcoda.Put((Object)("Codice"),(Object)(_ccursor.GetString("CodiceLicenzaMod")));
                    _mapcoda.Put((Object)("CodiceListinoDB"),(Object)(_ccursor.GetString("CodiceListinoDB")));
                    _mapcoda.Put((Object)("Prezzo"),anywheresoftware.b4a.keywords.Common.Round2(_ccursor.GetDouble("Prezzo"),(int) (2)));
                    _mapcoda.Put((Object)("Qta"),(Object)(1));
                    // Product lines carry TipoRiga "P", quantity 1, the price rounded to 2
                    // decimals and the licence code, price-list code and licence type.
                    _mapcoda.Put((Object)("TipoRiga"),(Object)("P"));
                    _mapcoda.Put((Object)("TipoProdotto"),(Object)(_ccursor.GetString("TipoLicenzaMod")));
                    _lstcoda.Add(_mapcoda.getObject());
                    // Each module code is appended to _carmoduli with "; ", which goes into the
                    // payment description.
                    _carmoduli = _carmoduli+_ccursor.GetString("CodiceLicenzaMod")+"; ";
                    if (true) break;

                case 30:
                    //if
                    this.state = 37;
                    // Automatic services become their own "P" lines, with the related product id
                    // and the service's code, only when the product's module has no licence yet.
                    if (_darinnovare== anywheresoftware.b4a.keywords.Common.False) { 
                        this.state = 32;
                    }if (true) break;

                case 32:
                    this.state = 33;
                    _dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    _dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Store_Prodotti_Dipendenze WHERE IDProdottoAcquistabile = "+BA.NumberToString(_idele)+" AND ServizioAutomatico = '1' "));
                    if (true) break;

                case 33:
                    //for
                    this.state = 36;
                    step56 = 1;
                    limit56 = (int) (_dcursor.getRowCount()-1);
                    _d = (int) (0) ;
                    this.state = 88;
                    if (true) break;

                case 88:
                    this.state = 36;
                    if ((step56 > 0 && _d <= limit56) || (step56 < 0 && _d >= limit56)) this.state = 35;
                    if (true) break;

                case 89:
                    this.state = 88;
                    _d = ((int)(0 + _d + step56)) ;
                    if (true) break;

                case 35:
                    this.state = 89;
                    _dcursor.setPosition(_d);
                    _mapcodad = new anywheresoftware.b4a.objects.collections.Map();
                    _mapcodad.Initialize();
                    _mapcodad.Put((Object)("IDProdAquistato"),(Object)(_dcursor.GetLong("IDProdottoCorrelato")));
                    _mapcodad.Put((Object)("Codice"),(Object)(_dcursor.GetString("Codice")));
                    _mapcodad.Put((Object)("CodiceListinoDB"),(Object)(_dcursor.GetString("CodiceListinoDB")));
                    _mapcodad.Put((Object)("Prezzo"),anywheresoftware.b4a.keywords.Common.Round2(_dcursor.GetDouble("Prezzo"),(int) (2)));
                    _mapcodad.Put((Object)("Qta"),(Object)(1));
                    _mapcodad.Put((Object)("TipoRiga"),(Object)("P"));
                    _mapcodad.Put((Object)("TipoProdotto"),(Object)(_dcursor.GetString("Tipo")));
                    _lstcoda.Add(_mapcodad.getObject());
                    _carmoduli = _carmoduli+_dcursor.GetString("Codice")+"; ";
                    if (true) break;

                case 36:
                    this.state = 37;
                    _dcursor.Close();
                    if (true) break;

                case 37:
                    this.state = 38;
                    if (true) break;

                case 38:
                    this.state = 87;
                    _ccursor.Close();
                    if (true) break;

                case 39:
                    this.state = 40;
                    _ragcliente = "";
                    _ecursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
                    // The customer name follows the same fallback as the request e-mail: default
                    // fiscal entity first, then the point-of-sale entity.
                    _ecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND IntFiscDefault = '1' "));
                    if (true) break;

                case 40:
                    //if
                    this.state = 43;
                    if (_ecursor.getRowCount()==0) { 
                        this.state = 42;
                    }if (true) break;

                case 42:
                    this.state = 43;
                    _ecursor.Close();
                    _ecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = "+BA.NumberToString(parent._main._idpuntovendita)));
                    if (true) break;

                case 43:
                    //if
                    this.state = 46;
                    if (_ecursor.getRowCount()!=0) { 
                        this.state = 45;
                    }if (true) break;

                case 45:
                    this.state = 46;
                    _ecursor.setPosition((int) (0));
                    _ragcliente = _ecursor.GetString("RagioneSociale");
                    if (true) break;

                case 46:
                    this.state = 47;
                    _ecursor.Close();
                    _maprdesc = new anywheresoftware.b4a.objects.collections.Map();
                    _maprdesc.Initialize();
                    _maprdesc.Put((Object)("IDProdAquistato"),(Object)(0));
                    _maprdesc.Put((Object)("Codice"),(Object)(""));
                    _maprdesc.Put((Object)("CodiceListinoDB"),(Object)(""));
                    _maprdesc.Put((Object)("Prezzo"),(Object)(0));
                    _maprdesc.Put((Object)("Qta"),(Object)(1));
                    _maprdesc.Put((Object)("TipoRiga"),(Object)("D"));
                    _maprdesc.Put((Object)("TipoProdotto"),(Object)(""));
                    // The single "D" line carries no price and a description that references the
                    // company id and the customer name passed through
                    // utils._controllastringaquery.
                    _maprdesc.Put((Object)("Descrizione"),(Object)("Rif. Azienda "+parent._main._company_id+" - "+parent._utils._controllastringaquery(ba,_ragcliente)));
                    _lstcoda.Add(_maprdesc.getObject());
                    _ordpagato = "";
                    _ordtransaz = "";
                    if (true) break;

                case 47:
                    //if
                    this.state = 58;
                    if (parent._pagamentostripe) { 
                        this.state = 49;
                    }else {
                        this.state = 57;
                    }if (true) break;

                case 49:
                    this.state = 50;
                    _paymentdesc = "";
                    _lm = new licenceform();
                    _lm._initialize(ba,parent,parent._mactivity,"LM");
                    // The payment description joins company id, device serial id, the serial
                    // number from licenceform and the list of module codes.
                    _paymentdesc = parent._main._company_id+"."+BA.NumberToString(parent._main._disp_seriale_id)+" - "+_lm._leggiserialnumber()+" Acquisto moduli "+_carmoduli;
                    // amount in cents
                    _totaleord = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._calcolatotalelordoordineattivo()*100));
                    _stripe = new com.ZenvoNor.Mate.stripe();
                    _card = new anywheresoftware.b4a.objects.collections.Map();
                    _card.Initialize();
                    // The card fields are renamed from the input view's keys (codice, mese, anno,
                    // cvc) to the keys the stripe helper receives.
                    _card.Put((Object)("card_number"),_mapcard.Get((Object)("codice")));
                    _card.Put((Object)("exp_month"),_mapcard.Get((Object)("mese")));
                    _card.Put((Object)("exp_year"),_mapcard.Get((Object)("anno")));
                    _card.Put((Object)("cvc"),_mapcard.Get((Object)("cvc")));
                    _stripe._initialize(ba,parent);
                    _stripe._makepayment(_totaleord,_card,_paymentdesc);
                    anywheresoftware.b4a.keywords.Common.WaitFor("makepayment_completed", ba, this, null);
                    this.state = 90;
                    return;
                case 90:
                    this.state = 50;
                    _succeeded = (Boolean) result[0];
                    _stripemessage = (String) result[1];
                    Common.LogImpl("499287220", BA.ObjectToString(_succeeded), 0);
                    if (true) break;

                case 50:
                    //if
                    this.state = 55;
                    // A failed payment shows the returned message and ends the flow without
                    // posting the order.
                    if (_succeeded== anywheresoftware.b4a.keywords.Common.False) { 
                        this.state = 52;
                    }else {
                        this.state = 54;
                    }if (true) break;

                case 52:
                    this.state = 55;
                    anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Il pagamento non è andato a buon fine. "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(10))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+_stripemessage),BA.ObjectToCharSequence(parent._main._applicationname),ba);
                    return;

                case 54:
                    this.state = 55;
                    // On success the message returned by the payment is stored as the transaction
                    // reference in the header.
                    _ordpagato = "1";
                    _ordtransaz = _stripemessage;
                    if (true) break;

                case 55:
                    this.state = 58;
                    if (true) break;

                case 57:
                    this.state = 58;
                    // Without card payment the order is sent as unpaid.
                    _ordpagato = "0";
                    if (true) break;

                case 58:
                    this.state = 59;
                    _maptesta = new anywheresoftware.b4a.objects.collections.Map();
                    _maptesta.Initialize();
                    _maptesta.Put((Object)("IDAziendaCliente"),(Object)(parent._main._company_id));
                    _maptesta.Put((Object)("IDDisp"),(Object)(parent._main._disp_seriale_id));
                    _maptesta.Put((Object)("IDRivenditore"),(Object)(_idriv));
                    _maptesta.Put((Object)("Pagato"),(Object)(_ordpagato));
                    if (true) break;

                case 59:
                    //if
                    this.state = 62;
                    // Only paid orders carry the transaction reference and the amount in cents.
                    if (_ordpagato.equals("1")) { 
                        this.state = 61;
                    }if (true) break;

                case 61:
                    this.state = 62;
                    _maptesta.Put((Object)("TransazioneStripe"),(Object)(_ordtransaz));
                    _maptesta.Put((Object)("ImportoPagato"),(Object)(_totaleord));
                    if (true) break;

                case 62:
                    this.state = 63;
                    _payload = "";
                    _jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
                    _mapjson = new anywheresoftware.b4a.objects.collections.Map();
                    _mapjson.Initialize();
                    // The body is one JSON object with the header under OrdCli_Testa and the lines
                    // under OrdCli_Righe, printed with an indent of 4.
                    _mapjson.Put((Object)("OrdCli_Testa"),_maptesta.getObject());
                    _mapjson.Put((Object)("OrdCli_Righe"),_lstcoda.getObject());
                    _jsongen.Initialize(_mapjson);
                    _payload = _jsongen.ToPrettyString((int) (4));
                    Common.LogImpl("499287255", _payload, 0);
                    anywheresoftware.b4a.keywords.Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Attivazione in corso..."));
                    _job = new com.ZenvoNor.Mate.httpjob();
                    _job._initialize(ba,"",parent);
                    // The order is posted to the sync base path plus /Docs/Store/ with a 30 s
                    // timeout.
                    _job._poststring(parent._syncservice._webpath+"/Docs/Store/",_payload);
                    _job._getrequest().SetContentType("application/json");
                    _job._getrequest().setTimeout((int) (30000));
                    // Company, user id, PIN and serial id headers, plus the serial number and
                    // licence code read through licenceform.
                    _job._getrequest().SetHeader("Company",parent._main._company_id);
                    _job._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
                    _job._getrequest().SetHeader("PIN",parent._main._accesso_pin);
                    _job._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
                    Common.LogImpl("499287272", BA.ObjectToString(_payload), anywheresoftware.b4a.keywords.Common.Colors.Gray);
                    _lm = new licenceform();
                    _lm._initialize(ba,parent,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout)(anywheresoftware.b4a.keywords.Common.Null)),"LicenseForm");
                    _job._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
                    _job._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
                    anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_job));
                    this.state = 91;
                    return;
                case 91:
                    this.state = 63;
                    _job = (com.ZenvoNor.Mate.httpjob) result[0];
                    if (true) break;

                case 63:
                    //if
                    this.state = 80;
                    // A failed post skips the e-mail and the licence checks; only the progress
                    // dialog is hidden.
                    if (_job._success) { 
                        this.state = 65;
                    }if (true) break;

                case 65:
                    this.state = 66;
                    if (true) break;

                case 66:
                    //if
                    this.state = 79;
                    // The two branches differ only in the e-mail's closing text: the unpaid one
                    // says the modules stay active for two weeks until paid.
                    if (parent._pagamentostripe) { 
                        this.state = 68;
                    }else {
                        this.state = 74;
                    }if (true) break;

                case 68:
                    this.state = 69;
                    parent._invioemailcomunicazione("Di seguito i moduli attivati dal cliente \""+_ragcliente+"\" ("+parent._main._company_id+"):","");
                    anywheresoftware.b4a.keywords.Common.WaitFor("invioemailcomunicazione_completed", ba, this, null);
                    this.state = 92;
                    return;
                case 92:
                    this.state = 69;
                    Common.LogImpl("499287289", "", 0);
                    if (true) break;

                case 69:
                    //if
                    this.state = 72;
                    // The service subs are called only when the sync service is not paused; each
                    // receives this instance so it can raise the completion event awaited next.
                    if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,parent._syncservice.getObject())== anywheresoftware.b4a.keywords.Common.False) { 
                        this.state = 71;
                    }if (true) break;

                case 71:
                    this.state = 72;
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._syncservice.getObject(),"checkLicenzeModuliAttivi",parent);
                    anywheresoftware.b4a.keywords.Common.WaitFor("checklicenzemoduliattivi_completed", ba, this, null);
                    this.state = 93;
                    return;
                case 93:
                    this.state = 72;
                    // The subscription check starts only after the module-licence check has
                    // reported completion.
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._syncservice.getObject(),"checkCanoniAttivi",parent);
                    anywheresoftware.b4a.keywords.Common.WaitFor("checkcanoniattivi_completed", ba, this, null);
                    this.state = 94;
                    return;
                case 94:
                    this.state = 72;
                    Common.LogImpl("499287298", "", 0);
                    if (true) break;

                case 72:
                    this.state = 79;
                    if (true) break;

                case 74:
                    this.state = 75;
                    parent._invioemailcomunicazione("Di seguito i moduli attivati dal cliente \""+_ragcliente+"\" ("+parent._main._company_id+"):","I moduli e servizi richiesti saranno attivi per due settimane finché non saranno pagati. Resteranno poi attivi per l'effettiva durata del servizio. ");
                    anywheresoftware.b4a.keywords.Common.WaitFor("invioemailcomunicazione_completed", ba, this, null);
                    this.state = 95;
                    return;
                case 95:
                    this.state = 75;
                    Common.LogImpl("499287305", "", 0);
                    if (true) break;

                case 75:
                    //if
                    this.state = 78;
                    if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,parent._syncservice.getObject())== anywheresoftware.b4a.keywords.Common.False) { 
                        this.state = 77;
                    }if (true) break;

                case 77:
                    this.state = 78;
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._syncservice.getObject(),"checkLicenzeModuliAttivi",parent);
                    anywheresoftware.b4a.keywords.Common.WaitFor("checklicenzemoduliattivi_completed", ba, this, null);
                    this.state = 96;
                    return;
                case 96:
                    this.state = 78;
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent._syncservice.getObject(),"checkCanoniAttivi",parent);
                    anywheresoftware.b4a.keywords.Common.WaitFor("checkcanoniattivi_completed", ba, this, null);
                    this.state = 97;
                    return;
                case 97:
                    this.state = 78;
                    Common.LogImpl("499287314", "", 0);
                    if (true) break;

                case 78:
                    this.state = 79;
                    if (true) break;

                case 79:
                    this.state = 80;
                    if (true) break;

                case 80:
                    this.state = 83;
                    // Reached after the post whether or not it succeeded.
                    anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
                    if (true) break;

                case 82:
                    this.state = 83;
                    anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile procedere, sincronizzare i dati con il coud."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
                    if (true) break;

                case 83:
                    this.state = -1;
                    // The reseller cursor is closed on the success path and on the no-reseller
                    // path alike.
                    _rcursor.Close();
                    if (true) break;
            }
        }
    }
}
/**
 * Mails the request for the products in the cart: _testoinizio, one line per product (description,
 * duration, price) and _testofine, to the reseller's address (Archivio_Rivenditori), or to the
 * orders account when no reseller address is stored. InvioEmailComunicazione_completed follows the
 * send.
 */
public static class ResumableSub_InvioEmailComunicazione extends BA.ResumableSub {
/**
 * Keeps the two texts and the working values in fields, since the state machine returns while the
 * message is being sent and resumes in state 1.
 */
public ResumableSub_InvioEmailComunicazione(com.ZenvoNor.Mate.backoffice_store parent,String _testoinizio,String _testofine) {
this.parent = parent;
this._testoinizio = _testoinizio;
this._testofine = _testofine;
}
com.ZenvoNor.Mate.backoffice_store parent;
String _testoinizio;
String _testofine;
String _destinatario = "";
String _corpo = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
int _i = 0;
boolean _success = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Starts from a fixed default recipient and replaces it with the first reseller's e-mail when that
// is non-null and not blank after trimming.
_destinatario = "orders@shop.example";
_crs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Email FROM Archivio_Rivenditori "));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
if (_crs.GetString("Email")!= null && _crs.GetString("Email").trim().equals("")==false) { 
_destinatario = _crs.GetString("Email").trim();};
};
_crs.Close();
_corpo = _testoinizio+BA.ObjectToString(Common.CRLF)+BA.ObjectToString(Common.CRLF);
// One line per cart id, looked up with a bound parameter; ids with no product and description row
// are left out, and dependencies are not listed.
for (_i = 0; _i <= parent._lstcarrello.getSize()-1; _i++) {
_crs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti.Prezzo, Store_Prodotti.Durata FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti.IDProdottoAcquistabile = ?",new String[]{BA.ObjectToString(parent._lstcarrello.Get(_i))}));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
// Each line reads "- <description> (<duration>) EUR <formatted price>", with Durata inserted as
// stored.
_corpo = _corpo+"- "+_crs.GetString("Descrizione")+" ("+_crs.GetString("Durata")+") EUR "+utils._formattaprezzo(ba,BA.NumberToString(_crs.GetDouble("Prezzo")))+BA.ObjectToString(Common.CRLF);
};
_crs.Close();
}
_corpo = _corpo+BA.ObjectToString(Common.CRLF)+_testofine;
// The recipient is added to the client's To list.
parent._mail.getTo().Add((Object)(_destinatario));
parent._mail.setSubject("Richiesta dal cliente "+main_2._company_id);
parent._mail.setBody(_corpo);
// Send is asynchronous; its outcome arrives as smtpclient_messagesent, resuming in state 1 with
// the success flag.
parent._mail.Send(ba);
Common.WaitFor("smtpclient_messagesent", ba, this, null);
return;

case 1:
this.state = -1;
_success = (Boolean) result[0];
if (_success) { 
// The toast text is translated through utils._traduciparole into the back-office language.
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Richiesta inviata",backoffice._linguabackoffice)),false);
}else { 
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile inviare la richiesta",backoffice._linguabackoffice)),false);
};
// Raised after both success and failure, so callers waiting on it always resume.
Common.CallSubDelayed(ba,parent,"InvioEmailComunicazione_completed");
break;
}
    }
}
}
}
