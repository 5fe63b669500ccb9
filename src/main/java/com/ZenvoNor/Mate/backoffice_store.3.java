/*
 * Builds and drives a store screen. A container panel holds a status spinner, a horizontal product
 * strip, cart buttons, an order-summary panel and an overlay panel, all created in _class_globals
 * and _initialize. Product IDs in the cart list feed _calcolatotalelordoordineattivo, which prices
 * each product and its automatic services through queries on the shared main_2._ssql connection.
 * Finished HTTP jobs reach _jobdone, which paints a downloaded image into the matching product
 * panel and caches it as a PNG. _class_globals must run before _initialize, and _initialize before
 * any member that touches the views or the cart list.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Keeps all screen state in instance fields, and each method reads and writes those fields rather
 * than passing values between calls.
 */
public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    //Class Properties
    public PanelWrapper _panelcontainer = null;
public LabelWrapper _lbl_stato = null;
public SpinnerWrapper _spn_stato = null;
public HorizontalScrollViewWrapper _scroll_items = null;
public ButtonWrapper _btn_carrello = null;
/**
 * This is a button, not a label, and _initialize gives it the same event prefix as _btn_carrello,
 * so taps on either reach the same handler.
 */
public ButtonWrapper _lbl_carrelloitms = null;
public PanelWrapper _panelanimation = null;
public PanelWrapper _panelordine = null;
public ButtonWrapper _btntornahome = null;
public ScrollViewWrapper _scroll_riepordine = null;
public LabelWrapper _lbl_titledes = null;
public LabelWrapper _lbl_titledur = null;
public LabelWrapper _lbl_titlepre = null;
public LabelWrapper _lbl_richriv_des = null;
public LabelWrapper _lbl_richriv_num = null;
/**
 * A panel used as a button; _initialize nests _lbl_richriv_inv and _lbl_richriv_invimg inside it,
 * as it nests the two acquista labels inside _btn_acquista.
 */
public PanelWrapper _btn_richriv_inv = null;
public LabelWrapper _lbl_richriv_inv = null;
public LabelWrapper _lbl_richriv_invimg = null;
public PanelWrapper _btn_acquista = null;
public LabelWrapper _lbl_acquista = null;
public LabelWrapper _lbl_acquistaimg = null;
public boolean _pagamentostripe = false;
/**
 * Each entry is read back as a long product ID and matched against
 * Store_Prodotti.IDProdottoAcquistabile. A repeated ID is priced once per occurrence.
 */
public List _lstcarrello = null;
public anywheresoftware.b4a.net.SMTPWrapper _mail = null;
public int _lasttop = 0;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
    /**
     * State 0 starts an 800 ms Sleep and returns, and the runtime later calls resume again, which
     * lands in state 1.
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
// Sleep registers this object to be resumed, and returning here hands control straight back to the
// caller of _fullscrollordine.
parent.__c.Sleep(ba,this,(int) (800));
this.state = 1;
return;
case 1:
this.state = -1;
// Runs only after the pause. The state is already -1, so the next pass of the while loop returns.
parent._scroll_riepordine.FullScroll(parent.__c.True);
 break;
            }
        }
        
    }
}

/**
 * Replaces every field with a fresh, uninitialized wrapper or default. Until this runs the fields
 * are null and the first Initialize call in _initialize would fail.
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
 * Returns the order total rounded to 2 decimals. For each cart ID it adds the product price, plus
 * the prices of its automatic services unless the module query finds rows, to _imponibile. It also
 * sums the same prices per VAT rate in the parallel lists _ivalist and _totiva, where index k of
 * one matches index k of the other.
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
// An empty cart gives a limit of -1, so the loop is skipped and the method returns 0.
final int limit8 = (int) (_lstcarrello.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_locprodotto = (long)(BA.ObjectToLongNumber(_lstcarrello.Get(_i)));
_cprodotto = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Store_Prodotti_Descrizioni.Descrizione, Store_Prodotti.Prezzo, Store_Prodotti.Durata, Store_Prodotti.AliquotaIva FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_locprodotto)+" "))));
// A cart ID with no matching product row adds nothing, and its cursor is closed in the else
// branch.
if (_cprodotto.getRowCount()!=0) { 
_cprodotto.setPosition((int) (0));
// Products with a negative price are skipped
if (_cprodotto.GetDouble("Prezzo")<0) { 
_cprodotto.Close();
continue;
 };
try {
// The rate is parsed as a double and truncated to int, so "22.5" counts as 22. A non-numeric rate
// closes the cursor and rethrows, which aborts the whole total.
_iva = (int) (Double.parseDouble(_cprodotto.GetString("AliquotaIva")));
} catch (RuntimeException e) {
_cprodotto.Close();
throw e;
}
// The first time a rate is seen it gets a new slot, with a 0.0 subtotal at the same index in both
// lists.
if (_ivalist.IndexOf((Object)(_iva))==-1) { 
_ivalist.Add((Object)(_iva));
_totiva.Add((Object)(0.0));
 };
_totiva.Set(_ivalist.IndexOf((Object)(_iva)),(Object)(BA.ObjectToNumber(_totiva.Get(_ivalist.IndexOf((Object)(_iva))))+_cprodotto.GetDouble("Prezzo")));
// Any row here sets _isnuova. The left join to Tab_DispositiviApp removes no rows, so the count
// depends only on a module Codice matching the product's CodiceLicenzaMod.
_clic = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "+BA.NumberToString(main_2._idpuntovendita)+" INNER JOIN Store_Prodotti ON Archivio_Moduli.Codice = Store_Prodotti.CodiceLicenzaMod WHERE Store_Prodotti.IDProdottoAcquistabile = "+BA.NumberToString(_locprodotto)+" ORDER BY tipo DESC, Codice "))));
_isnuova = _clic.getRowCount()!=0;
_clic.Close();
_imponibile = _imponibile+_cprodotto.GetDouble("Prezzo");
// The query keeps only rows whose ServizioAutomatico is '1', so when _isnuova is true the check
// inside the loop skips every service row.
_cservizi = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Store_Prodotti_Dipendenze WHERE IDProdottoAcquistabile = "+BA.NumberToString(_locprodotto)+" AND ServizioAutomatico = '1' "))));
{
final int step23 = 1;
final int limit23 = (int) (_cservizi.getRowCount()-1);
_c = (int) (0) ;
for (;_c <= limit23 ;_c = _c + step23 ) {
_cservizi.setPosition(_c);
// Automatic services are not charged when the module is already licensed
if ((_cservizi.GetInt("ServizioAutomatico")==1) && _isnuova) { 
continue;
 };
// Each service is charged at its own price and its own rate, which may open a new rate slot.
_imponibile = _imponibile+_cservizi.GetDouble("Prezzo");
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
// Each rate adds subtotal × rate / (100 + rate). For example, a 122.00 subtotal at rate 22 adds
// 122 × 22 / 122 = 22.00.
_parativa = _parativa+(BA.ObjectToNumber(_totiva.Get(_i))*BA.ObjectToNumber(_ivalist.Get(_i)))/(double)(100+BA.ObjectToNumber(_ivalist.Get(_i)));
 }
};
// With a single 10.00 item at rate 10, this is 10 + 0.909… = 10.909…, which Round2 turns into
// 10.91.
_ritorno = _imponibile+_parativa;
_ritorno = __c.Round2(_ritorno,(int) (2));
return _ritorno;
}
/**
 * Starts the delayed scroll and returns before the scroll happens. Each call creates its own
 * resumable sub, so two calls schedule two scrolls.
 */
public void  _fullscrollordine() throws Exception{
ResumableSub_FullScrollOrdine rsub = new ResumableSub_FullScrollOrdine(this);
rsub.resume(ba, null);
}
/**
 * Returns a snapshot of the view as a new mutable bitmap, sized to the view's current width and
 * height.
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
// Reflection reads the platform Canvas held in the wrapper's canvas field, because View.draw needs
// an android.graphics.Canvas rather than the wrapper.
_args = new Object[]{_r.GetField("canvas")};
// Draws the view onto the bitmap's canvas
_r.Target = _v.getObject();
// The parameter type is given explicitly so that reflection resolves draw(Canvas) on the view's
// class.
_r.RunMethod4("draw",_args,new String[]{"android.graphics.Canvas"});
return _ret;
}
/**
 * Returns the root panel, so the caller can place this whole screen inside its own layout.
 */
public PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * innerInitialize must come first, because every Initialize call below uses this.ba. Each view is
 * added with zero position and size, so nothing shows until other code lays the views out.
 */
public String  _initialize(BA ba,anywheresoftware.b4a.objects.ActivityWrapper _activity) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _crivenditore = null;
innerInitialize(ba);
_mactivity = _activity;
_panelcontainer.Initialize(this.ba,"PanelContainer");
// The strip's inner content is 5000 dip wide, converted to pixels for the current screen density.
_scroll_items.Initialize(this.ba,Common.DipToCurrent((int) (5000)),"Scroll_Items");
_lbl_stato.Initialize(this.ba,"");
_spn_stato.Initialize(this.ba,"Spn_Stato");
_btn_carrello.Initialize(this.ba,"Btn_Carrello");
_lbl_carrelloitms.Initialize(this.ba,"Btn_Carrello");
_panelanimation.Initialize(this.ba,"");
_lstcarrello.Initialize();
_mail.Initialize("smtps.aruba.it",(int) (465),"orders@shop.example","YOUR_SMTP_PASSWORD","SmtpClient");
_panelcontainer.AddView((android.view.View)(_lbl_stato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_spn_stato.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_scroll_items.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_btn_carrello.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_lbl_carrelloitms.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelordine.Initialize(this.ba,"PanelOrdine");
_btntornahome.Initialize(this.ba,"BtnTornaHome");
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
// Added after _panelordine, so it draws above it and the earlier children, since later children of
// a panel are drawn on top.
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
_panelanimation.setVisible(__c.False);
return "";
}
/**
 * Passes the destination address and name to a resumable sub and starts it. The call returns when
 * that sub first pauses or finishes.
 */
public void  _invioemailcomunicazione(String _destemail,String _destname) throws Exception{
ResumableSub_InvioEmailComunicazione rsub = new ResumableSub_InvioEmailComunicazione(this,_destemail,_destname);
rsub.resume(ba, null);
}
/**
 * Only jobs named IMG#<number> do any work; jobs with any other name are just released.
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
// For example, "IMG#42" gives the type "IMG" and leaves "42" in _jobname. A name with no '#' makes
// the first substring throw before the job is released.
_job._jobname = _job._jobname.substring((int) (_job._jobname.indexOf("#")+1),_job._jobname.length());
if (_type.equals("IMG") && (__c.IsNumber(_job._jobname))) { 
_id = (long)(Double.parseDouble(_job._jobname));
{
final int step4 = 1;
// Scans every child of the strip's inner panel without stopping at a match, so each panel tagged
// with this ID gets the image.
final int limit4 = (int) (_scroll_items.getPanel().getNumberOfViews()-1);
_v = (int) (0) ;
for (;_v <= limit4 ;_v = _v + step4 ) {
_panview = new PanelWrapper();
_panview = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_scroll_items.getPanel().GetView(_v).getObject())));
try {
// The tag must be a Long equal to the ID, because the ID is boxed as a Long and
// Integer.equals(Long) returns false. A null tag throws here and the catch below absorbs it.
if (_panview.getTag().equals((Object)(_id))) { 
_imgview = new ImageViewWrapper();
// Child index 1 of each product panel must be an ImageView; otherwise the cast throws and the
// catch skips that panel.
_imgview = (ImageViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_panview.GetView((int) (1)).getObject())));
_maskedbmp = new CanvasWrapper.BitmapWrapper();
// Scales the downloaded bitmap to the image view's current size while keeping its aspect ratio.
// This same scaled bitmap is what gets written to the cache.
_maskedbmp = _job._getbitmap().Resize(_imgview.getWidth(),_imgview.getHeight(),__c.True);
_imgview.SetBackgroundImageNew((Bitmap)(_maskedbmp.getObject()));
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT PercorsoImmagine FROM Store_Prodotti WHERE IDProdottoAcquistabile = "+BA.NumberToString(_id)))));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_percorsofile = _c.GetString("PercorsoImmagine");
// The cache name is the part after the last '/', so "img/store/p42.png" gives "p42.png". With no
// '/', the whole path is used.
_nomefileecomparto = _percorsofile.substring((int) (_percorsofile.lastIndexOf("/")+1));
// Caches the downloaded image locally
if (__c.File.Exists(__c.File.getDirInternalCache(),"ImagesStore")==__c.False) { 
__c.File.MakeDir(__c.File.getDirInternalCache(),"ImagesStore");
 };
_output = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is false, so any earlier cached copy with the same name is overwritten.
_output = __c.File.OpenOutput(__c.File.getDirInternalCache()+"/ImagesStore",_nomefileecomparto,__c.False);
// PNG compression is lossless, so the quality value of 100 does not change the output.
_maskedbmp.WriteToStream((java.io.OutputStream)(_output.getObject()),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_output.Close();
 };
_c.Close();
 };
 } 
       catch (Exception e41) {
			// A failure in one panel is recorded as the last exception and the loop moves on. The
			// output stream and cursor are closed if they were opened.
			ba.setLastException(e41);
if (_output.IsInitialized()) { 
_output.Close();};
if (_c.IsInitialized()) { 
_c.Close();};
 };
 }
};
 };
// Frees the job whether or not any panel matched.
_job._release();
return "";
}
}
