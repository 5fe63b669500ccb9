/*
 * Builds and shows an overlay on a host activity that reads one point of sale's company record
 * from the main module's database. The record's twelve fields are laid out as caption/value pairs
 * in a two-column grid, with a CONFERMA button at the bottom. _initialize runs the framework
 * setup, which resets every field through _class_globals, and then stores the callback target,
 * host activity and event prefix. _show creates every view, runs the query and closes its cursor
 * before returning. The button click removes the overlay and posts <event name>_completed to the
 * stored callback, so the caller continues only after the user confirms.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Full-screen overlay with a centred white container, a heading label, the company's data and CONFERMA. _initialize must run
 * before _show, because _show uses ba and _amodule, which are set there.
 */
public class companyform extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance loads the sub lookup table from this class, and
     * every later BA reuses it, so the table is built once per class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, but sets up the class globals on every
     * call, so a repeated _initialize replaces all views and empties the callback fields before
     * they are assigned again.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.companyform");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        // In shell mode the globals sub is invoked by reflection; otherwise it is raised as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.companyform.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelshadow = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_company = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ragionesociale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrizione = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_alias = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codice = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_indirizzo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_citta = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_cap = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_provincia = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_partitaiva = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_codicefiscale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_telefono = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_email = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_ragionesociale = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_descrizione = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_alias = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_codice = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_indirizzo = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_citta = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_cap = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_provincia = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_partitaiva = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_codicefiscale = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_telefono = null;
public anywheresoftware.b4a.objects.LabelWrapper _txt_email = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
/**
 * Target object of the completion callback that _btn_conferma_click posts.
 */
public Object _aobject = null;
/**
 * Host activity: _show adds the overlay to it and sizes the shadow panel from its width and
 * height.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _amodule = null;
/**
 * Prefix for the callback sub name: with "Company" the posted sub is Company_completed.
 */
public String _aeventname = "";
public b4a.example.dateutils _dateutils = null;
/**
 * _show uses this module's _ssql database, and its _company_id and _idpuntovendita values filter
 * the query.
 */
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
 * Gives every view field a new wrapper that is not yet initialized and resets the callback fields
 * to empty values; _show calls Initialize on each wrapper before adding it to a parent.
 */
public String  _class_globals() throws Exception{
_panelshadow = new anywheresoftware.b4a.objects.PanelWrapper();
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl_company = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_ragionesociale = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_alias = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_codice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_indirizzo = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_citta = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_cap = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_provincia = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_partitaiva = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_codicefiscale = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_ragionesociale = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_telefono = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl_email = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_ragionesociale = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_descrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_alias = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_codice = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_indirizzo = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_citta = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_cap = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_provincia = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_partitaiva = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_codicefiscale = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_ragionesociale = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_telefono = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_email = new anywheresoftware.b4a.objects.LabelWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_aobject = new Object();
_amodule = new anywheresoftware.b4a.objects.ActivityWrapper();
_aeventname = "";
return "";
}
/**
 * innerInitialize must come first: it reruns _class_globals, which would otherwise overwrite the
 * three callback fields assigned here with empty values.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.ActivityWrapper _module,String _eventname) throws Exception{
innerInitialize(_ba);
_aobject = _callback;
_amodule = _module;
_aeventname = _eventname;
return "";
}
public String  _show() throws Exception{
_panelshadow.Initialize(ba,"PanelShadow");
_panelcontainer.Initialize(ba,"PanelContainer");
_lbl_company.Initialize(ba,"");
_lbl_company.setTextSize((float) (25));
_lbl_company.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_company.setTypeface((android.graphics.Typeface)(com.ZenvoNor.Mate.main_2._font_regular.getObject()));
_lbl_company.setText(BA.ObjectToCharSequence("Inserire i dati aziendali dell'attività:"));
_lbl_company.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The shadow covers the whole host activity from its top-left corner; its size is read back right
// away to place the container.
_amodule.AddView((android.view.View)(_panelshadow.getObject()),(int) (0),(int) (0),_amodule.getWidth(),_amodule.getHeight());
// Both panels start hidden so that the SetVisibleAnimated calls below fade them in.
_panelshadow.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelcontainer.setVisible(anywheresoftware.b4a.keywords.Common.False);
// container centred in the shadow: half the width, two thirds of the height
_panelshadow.AddView((android.view.View)(_panelcontainer.getObject()),(int) ((double)(_panelshadow.getWidth()/(double)2)-_panelshadow.getWidth()/(double)2/(double)2),(int) ((double)(_panelshadow.getHeight()/(double)2)-_panelshadow.getHeight()/(double)3*(double)2/(double)2),(int) (_panelshadow.getWidth()/(double)2),(int) (_panelshadow.getHeight()/(double)3*(double)2));
// For a 1200×900 activity, the AddView above puts the container at left 600 − 300 = 300 and top
// 450 − 300 = 150, with a size of 600×600.
_panelcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Title band across the full width: in a 600 px high container it starts 600/8/8 = 9 px from the
// top (9.375 truncated) and is 75 px tall.
_panelcontainer.AddView((android.view.View)(_lbl_company.getObject()),(int) (0),(int) (_panelcontainer.getHeight()/(double)8/(double)8),_panelcontainer.getWidth(),(int) (_panelcontainer.getHeight()/(double)8));
// Raises the overlay above the activity's other children, then fades both panels in over 750 ms
// while the container's elevation rises to 20 dip over one second.
_panelshadow.BringToFront();
_panelshadow.SetVisibleAnimated((int) (750),anywheresoftware.b4a.keywords.Common.True);
_panelcontainer.SetVisibleAnimated((int) (750),anywheresoftware.b4a.keywords.Common.True);
_panelcontainer.SetElevationAnimated((int) (1000),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Below the title, in two columns, a caption and its value for each field: the point of sale's entity, which the
// back office's Dati azienda page writes with the company's data, and the company's second name (Fis_Azienda).
anywheresoftware.b4a.objects.LabelWrapper[] _didascalie = new anywheresoftware.b4a.objects.LabelWrapper[]{_lbl_ragionesociale,_lbl_descrizione,_lbl_alias,_lbl_codice,_lbl_indirizzo,_lbl_citta,_lbl_cap,_lbl_provincia,_lbl_partitaiva,_lbl_codicefiscale,_lbl_telefono,_lbl_email};
anywheresoftware.b4a.objects.LabelWrapper[] _valori = new anywheresoftware.b4a.objects.LabelWrapper[]{_txt_ragionesociale,_txt_descrizione,_txt_alias,_txt_codice,_txt_indirizzo,_txt_citta,_txt_cap,_txt_provincia,_txt_partitaiva,_txt_codicefiscale,_txt_telefono,_txt_email};
String[] _testi = new String[]{"Ragione sociale","Descrizione","Alias","Codice","Indirizzo","Città","CAP","Provincia","Partita IVA","Codice fiscale","Telefono","E-mail"};
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Picks the entity flagged as a point of sale whose ID is the current point of sale and whose
// company id matches. The LEFT JOIN keeps that row even when Fis_Azienda has no match, in which
// case the second column is null. The numeric point-of-sale id is converted to text because the
// parameters are strings.
_rs.setObject((android.database.Cursor)(_main._ssql.ExecQuery2("SELECT Anagrafica_EntitaContabili.RagioneSociale, Fis_Azienda.Nome2, Anagrafica_EntitaContabili.Alias, Anagrafica_EntitaContabili.Codice, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.PartitaIva, Anagrafica_EntitaContabili.CodiceFiscale, Anagrafica_EntitaContabili.Telefono, Anagrafica_EntitaContabili.Email FROM Anagrafica_EntitaContabili LEFT JOIN Fis_Azienda ON Fis_Azienda.IDAzienda = Anagrafica_EntitaContabili.IDAzienda WHERE Anagrafica_EntitaContabili.IDAzienda = ? AND Anagrafica_EntitaContabili.PuntoVendita = '1' AND Anagrafica_EntitaContabili.ID = ?",new String[]{_main._company_id,BA.NumberToString(_main._idpuntovendita)})));
// Grid metrics come from the container's size: at 600×600, riga = 60, colonna = 300 and margine =
// 300/8 = 37 after truncation.
int _riga = (int) (_panelcontainer.getHeight()/(double)10);
int _colonna = (int) (_panelcontainer.getWidth()/(double)2);
int _margine = (int) (_colonna/(double)8);
final int step1 = 1;
final int limit1 = (int) (_valori.length-1);
// Runs once for each index from 0 to 11. Even indexes go in the left column and odd ones in the
// right; each pair shares a row whose top is height/5 + (i div 2) × riga. With the numbers above,
// field 5 (Città) sits at left 37 + 300 = 337 and top 120 + 2×60 = 240.
for (int _i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = ((int)(0 + _i + step1)) ) {
_didascalie[_i].Initialize(ba,"");
_didascalie[_i].setTextSize((float) (12));
_didascalie[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_didascalie[_i].setTypeface((android.graphics.Typeface)(com.ZenvoNor.Mate.main_2._font_regular.getObject()));
_didascalie[_i].setText(BA.ObjectToCharSequence(_testi[_i]));
_valori[_i].Initialize(ba,"");
_valori[_i].setTextSize((float) (16));
_valori[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_valori[_i].setTypeface((android.graphics.Typeface)(com.ZenvoNor.Mate.main_2._font_bold.getObject()));
// A null column, or no point of sale, leaves the value empty.
if (_rs.getRowCount()>0) { 
// Only the first row is read; the cursor is moved to it on every pass before column i is read.
_rs.setPosition((int) (0));
if (_rs.GetString2(_i)!= null) { 
_valori[_i].setText(BA.ObjectToCharSequence(_rs.GetString2(_i)));};
 };
// The caption is colonna − 2×margine wide (226) and two fifths of riga tall (24); the value below
// it takes the other three fifths (36), so each caption and value together fill exactly one 60 px
// row.
_panelcontainer.AddView((android.view.View)(_didascalie[_i].getObject()),(int) (_margine+(_i%2)*_colonna),(int) (_panelcontainer.getHeight()/(double)5+(_i-_i%2)/(double)2*_riga),(int) (_colonna-_margine*2),(int) (_riga*2/(double)5));
// The value's position and size are read back from the caption just added, so the value stays
// aligned directly under it.
_panelcontainer.AddView((android.view.View)(_valori[_i].getObject()),_didascalie[_i].getLeft(),(int) (_didascalie[_i].getTop()+_didascalie[_i].getHeight()),_didascalie[_i].getWidth(),(int) (_riga*3/(double)5));
}
;
// Closed only after the loop, because every pass reads from the cursor.
_rs.Close();
anywheresoftware.b4a.objects.drawable.ColorDrawable _coloract = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded button background: theme fill colour, 30 dip corner radius and a 1 dip border in the
// primary theme colour.
_coloract.Initialize2(com.ZenvoNor.Mate.main_2._sup_theme_color,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),com.ZenvoNor.Mate.main_2._pri_theme_color);
_btn_conferma.Initialize(ba,"Btn_Conferma");
_btn_conferma.setBackground((android.graphics.drawable.Drawable)(_coloract.getObject()));
_btn_conferma.setTextSize((float) (20));
_btn_conferma.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btn_conferma.setTypeface((android.graphics.Typeface)(com.ZenvoNor.Mate.main_2._font_regular.getObject()));
_btn_conferma.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btn_conferma.setText(BA.ObjectToCharSequence("CONFERMA"));
// The button is centred horizontally (left colonna/2 = 150, width 300) and ends half a row above
// the bottom edge: top 600 − 90 = 510, height 60. This keeps it clear of the grid, whose sixth row
// ends at 120 + 6×60 = 480.
_panelcontainer.AddView((android.view.View)(_btn_conferma.getObject()),(int) (_colonna/(double)2),(int) (_panelcontainer.getHeight()-_riga*3/(double)2),_colonna,_riga);
return "";
}
// CONFERMA closes the panel and tells the caller with <event name>_completed.
public String  _btn_conferma_click() throws Exception{
// Removing the shadow panel also takes the container and all the views inside it off the activity.
_panelshadow.RemoveView();
// CallSubDelayed posts the call, so the caller's sub runs after this click handler has returned,
// and it receives no arguments.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,_aobject,_aeventname+"_completed");
return "";
}
@Override
public Object callSub(String _sub,Object _sender,Object[] _args) throws Exception{
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
