/*
 * Builds a back-office panel that shows and edits the per-document progressive numbers stored in
 * Tab_progressivi for one fiscal entity of the current company. _initialize creates the views and
 * reads three document type codes from Flag_Azienda. _refresh, reached through callSub, lays out
 * and styles the views and then loads the default entity through _caricadatiintfiscale. When
 * _main._progrdacloud is set, that load replaces two of the fields with values fetched through
 * syncutils. The spinner switches entity the same way, and _intfiscaleattivo records which entity
 * was loaded so that the save sub, after sending parameters through syncservice, updates that
 * entity's rows.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Holds the views, the document type codes and the active entity, all shared between the layout
 * code and the two resumable subs; other modules reach it through callSub.
 */
public class backoffice_progressividoc extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * State machine behind _caricadatiintfiscale. Each case is one step, and locals are kept in fields
 * because resume returns between steps. Returning at a WaitFor leaves state at 35 or 36, so the
 * next resume call, made when ottieniprogressivofatture_completed fires, continues there with
 * result holding the event's arguments.
 */
public static class ResumableSub_CaricaDatiIntFiscale extends BA.ResumableSub {
public ResumableSub_CaricaDatiIntFiscale(com.ZenvoNor.Mate.backoffice_progressividoc parent,long _intfisc) {
this.parent = parent;
this._intfisc = _intfisc;
}
com.ZenvoNor.Mate.backoffice_progressividoc parent;
/**
 * ID of the fiscal entity to load, used both in the query and in the two cloud requests.
 */
long _intfisc;
/**
 * Bounds of the row loop over _prcursor: limit11 is the row count minus one, so with no rows it is
 * -1 and the loop body never runs.
 */
int limit11;
int step11;
long _progr = 0L;
String _logot = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _prcursor = null;
int _i = 0;
com.ZenvoNor.Mate.syncutils _mapi = null;
boolean _getprogrsucc = false;
long _newcloudprogr = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Every field starts at "0", so a document type with no row in Tab_progressivi shows 0 instead of
// a value left over from the previously loaded entity.
parent._txt_scontrini.setText(BA.ObjectToCharSequence("0"));
parent._txt_fatture.setText(BA.ObjectToCharSequence("0"));
parent._txt_corrnonrisc.setText(BA.ObjectToCharSequence("0"));
parent._txt_monop.setText(BA.ObjectToCharSequence("0"));
parent._txt_fattdaconto.setText(BA.ObjectToCharSequence("0"));
// Stored before anything else, so a later save targets this entity in its WHERE clauses.
parent._intfiscaleattivo = _intfisc;
parent._txt_sezionale.setText(BA.ObjectToCharSequence(parent._utils._leggiparametro(ba,"SezionaleFatture",(int) (1))));
_progr = (long) (1);
_logot = "";
_prcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Returns one row per stored document type for this entity and company; rows are then read by
// position in states 33, 3 and 34.
_prcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Progressivo, TipoDoc  FROM Tab_progressivi WHERE IDIntFiscale = "+BA.NumberToString(_intfisc)+" AND IDAzienda = "+parent._main._company_id));
// loop over all stored progressives of this fiscal entity
this.state = 16;
this.step11 = 1;
this.limit11 = (int) (_prcursor.getRowCount()-1);
_i = (int)(0) ;
this.state = 33;
if (true) break;

case 33:
this.state = 16;
// Loop test: with step11 equal to 1 only _i <= limit11 matters, and when it fails state 16 closes
// the cursor.
if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 3;
if (true) break;

case 34:
this.state = 33;
_i = ((int)(0 + _i + step11)) ;
if (true) break;

case 3:
this.state = 4;
_prcursor.setPosition(_i);
_progr = _prcursor.GetLong("Progressivo");
_logot = _prcursor.GetString("TipoDoc");
 if (true) break;

case 4:
this.state = 15;
// Maps the row's TipoDoc to a field: the codes read from Flag_Azienda for three fields, the fixed
// strings FAT_D and CNF for the other two. A code matching none of them is skipped. If
// _ltfattconti equals _ltfatt the earlier branch wins, so _txt_fattdaconto keeps "0". If two rows
// share a type, the later row overwrites the field.
if (_logot.equals(parent._ltscontr)) { 
this.state = 6;
}else if(_logot.equals(parent._ltfatt)) { 
this.state = 8;
}else if(_logot.equals("FAT_D")) { 
this.state = 10;
}else if(_logot.equals("CNF")) { 
this.state = 12;
}else if(_logot.equals(parent._ltfattconti)) { 
this.state = 14;
}if (true) break;

case 6:
this.state = 15;
parent._txt_scontrini.setText(BA.ObjectToCharSequence(_progr));
 if (true) break;

case 8:
this.state = 15;
parent._txt_fatture.setText(BA.ObjectToCharSequence(_progr));
 if (true) break;

case 10:
this.state = 15;
parent._txt_corrnonrisc.setText(BA.ObjectToCharSequence(_progr));
 if (true) break;

case 12:
this.state = 15;
parent._txt_monop.setText(BA.ObjectToCharSequence(_progr));
 if (true) break;

case 14:
this.state = 15;
parent._txt_fattdaconto.setText(BA.ObjectToCharSequence(_progr));
 if (true) break;

// Every branch joins here and moves to state 34 to advance the row index.
case 15:
this.state = 34;
 if (true) break;

case 16:
this.state = 17;
// Closed after the loop and before any wait, so the cursor is not held open while the cloud
// requests are pending.
_prcursor.Close();
if (true) break;

case 17:
this.state = 32;
// Outside cloud mode the sub ends here with the local values shown.
if (parent._main._progrdacloud) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// This non-cancelable dialog stays up across both requests and is hidden only in state 31.
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Aggiorno progressivo da cloud..."),(boolean)(parent.__c.False));
_mapi = new com.ZenvoNor.Mate.syncutils();
_mapi._initialize(ba);
// Sends the _ltfatt code together with the field's current text, which is the local value just
// loaded or "0" when none was stored.
_mapi._ottieniprogressivofatture(parent,parent._ltfatt,parent._txt_fatture.getText(),_intfisc);
// Suspends here; resume is called again with the event arguments and continues at state 35.
parent.__c.WaitFor("ottieniprogressivofatture_completed", ba, this, (Object)(_mapi));
this.state = 35;
return;
case 35:
this.state = 20;
// result[0] is the success flag and result[1] the progressive, matching the parameters of
// _ottieniprogressivofatture_completed.
_getprogrsucc = (Boolean) result[0];
_newcloudprogr = (Long) result[1];
if (true) break;

case 20:
this.state = 25;
if (_getprogrsucc==parent.__c.True) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
// The field shows one less than the returned value: a returned 58 is displayed as 57, in line with
// the info text saying each value is the last document issued.
parent._txt_fatture.setText(BA.ObjectToCharSequence(_newcloudprogr-1));
 if (true) break;

case 24:
this.state = 25;
// On failure the field shows "?". In cloud mode the save sub does not write this type, so the "?"
// is not stored.
parent._txt_fatture.setText(BA.ObjectToCharSequence("?"));
 if (true) break;

case 25:
this.state = 26;
// The second request reuses the same syncutils instance and is sent only after the first has
// completed, so the two waits are never pending at once.
_mapi._ottieniprogressivofatture(parent,"FAT_D",parent._txt_corrnonrisc.getText(),_intfisc);
parent.__c.WaitFor("ottieniprogressivofatture_completed", ba, this, (Object)(_mapi));
this.state = 36;
return;
case 36:
this.state = 26;
_getprogrsucc = (Boolean) result[0];
_newcloudprogr = (Long) result[1];
if (true) break;

case 26:
this.state = 31;
if (_getprogrsucc==parent.__c.True) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
parent._txt_corrnonrisc.setText(BA.ObjectToCharSequence(_newcloudprogr-1));
 if (true) break;

case 30:
this.state = 31;
parent._txt_corrnonrisc.setText(BA.ObjectToCharSequence("?"));
 if (true) break;

case 31:
this.state = 32;
parent.__c.ProgressDialogHide();
 if (true) break;

case 32:
// State -1 makes the next loop pass return, ending the sub.
this.state = -1;
if (true) break;

            }
        }
    }
}public static class ResumableSub_Btn_Salva_Click extends BA.ResumableSub {
/**
 * State machine for the save button. It parses the four numeric fields, stores and sends the
 * invoice section, waits at state 36 for inviaparametri_completed and only then runs the UPDATE
 * statements. The four values start at 0 and stay 0 when their field text is not a number.
 */
public ResumableSub_Btn_Salva_Click(com.ZenvoNor.Mate.backoffice_progressividoc parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_progressividoc parent;
long _progfatt = 0L;
long _prognonrisc = 0L;
long _progrfattconti = 0L;
long _progrcnf = 0L;
boolean _reqsucc = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Salvataggio..."),(boolean)(parent.__c.False));
_progfatt = (long) (0);
_prognonrisc = (long) (0);
_progrfattconti = (long) (0);
_progrcnf = (long) (0);
if (true) break;

case 1:
this.state = 6;
// IsNumber guards the parse: text such as "?" or "" leaves 0 in place, and that 0 is what the
// UPDATE later writes. Parsing goes through Double, so "12.7" is accepted and the cast truncates
// it to 12.
if (parent.__c.IsNumber(parent._txt_fatture.getText())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_progfatt = (long) (Double.parseDouble(parent._txt_fatture.getText()));
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (parent.__c.IsNumber(parent._txt_corrnonrisc.getText())) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
_prognonrisc = (long) (Double.parseDouble(parent._txt_corrnonrisc.getText()));
 if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 18;
if (parent.__c.IsNumber(parent._txt_fattdaconto.getText())) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
_progrfattconti = (long) (Double.parseDouble(parent._txt_fattdaconto.getText()));
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
if (parent.__c.IsNumber(parent._txt_monop.getText())) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
_progrcnf = (long) (Double.parseDouble(parent._txt_monop.getText()));
 if (true) break;

case 24:
this.state = 25;
// Trimmed before it is stored both in main and in the parameter table, so surrounding spaces reach
// neither.
parent._main._sezionalefatture = parent._txt_sezionale.getText().trim();
parent._utils._scriviparametro_tab(ba,"SezionaleFatture",(int) (1),parent._main._sezionalefatture);
// Asks syncservice to run InviaParametri with this class as the caller. The sub waits for the
// completion event, resuming at state 36, before it touches Tab_progressivi.
parent.__c.CallSubNew2(ba,(Object)(parent._syncservice.getObject()),"InviaParametri",parent);
parent.__c.WaitFor("inviaparametri_completed", ba, this, null);
this.state = 36;
return;
case 36:
this.state = 25;
_reqsucc = (Boolean) result[0];
if (true) break;

case 25:
// progressives aligned with the cloud are not written locally
this.state = 35;
// When cloud mode is on, control jumps straight to state 35, which still writes the CNF value.
if (parent._main._progrdacloud==parent.__c.False) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
// Each UPDATE filters by document type, company and _intfiscaleattivo, the entity last loaded by
// _caricadatiintfiscale.
parent._main._ssql.ExecNonQuery("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_progfatt)+" WHERE TipoDoc = '"+parent._ltfatt+"' AND IDAzienda = "+parent._main._company_id+" AND IDIntFiscale = "+BA.NumberToString(parent._intfiscaleattivo));
if (true) break;

case 28:
this.state = 31;
// This is the same condition that makes _refresh lay out the corresponding row, so the FAT_D value
// is written only when its field was given a position on screen.
if (parent._main._stpnonriscossi.equals("TERM") || parent._main._stpnonriscossi.equals("A4")) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 31;
parent._main._ssql.ExecNonQuery("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_prognonrisc)+" WHERE TipoDoc = 'FAT_D' AND IDAzienda = "+parent._main._company_id+" AND IDIntFiscale = "+BA.NumberToString(parent._intfiscaleattivo));
 if (true) break;

case 31:
this.state = 34;
// Skipped when there is no separate code or it equals _ltfatt, since in that case the row written
// above would be overwritten with _progrfattconti.
if (parent._ltfattconti.equals("") == false && parent._ltfattconti.equals(parent._ltfatt) == false) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
parent._main._ssql.ExecNonQuery("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_progrfattconti)+" WHERE TipoDoc = '"+parent._ltfattconti+"' AND IDAzienda = "+parent._main._company_id+" AND IDIntFiscale = "+BA.NumberToString(parent._intfiscaleattivo));
 if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = -1;
// The CNF row is written in both modes, which matches _txt_monop staying enabled when cloud mode
// disables the other fields.
parent._main._ssql.ExecNonQuery("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_progrcnf)+" WHERE TipoDoc = 'CNF' AND IDAzienda = "+parent._main._company_id+" AND IDIntFiscale = "+BA.NumberToString(parent._intfiscaleattivo));
parent.__c.ProgressDialogHide();
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Progressivi salvati correttamente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

            }
        }
    }
}
/**
 * Static map from sub names to methods, filled once from this class on the first initialization
 * and shared by every later instance.
 */
private static HashMap<String, Method> htSubs;
/**
 * Creates this instance's BA only once, then runs _class_globals to create the view wrappers and
 * reset the fields. In shell mode _class_globals is called by reflection, otherwise through
 * raiseEvent2. _initialize depends on this running first, because it calls Initialize on wrappers
 * that _class_globals creates.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_progressividoc");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_progressividoc.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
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
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollcontainer = null;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Entity IDs parallel to the spinner entries: index i holds the ID for spinner position i. When
 * multi-entity mode is off, it holds only the default ID.
 */
public anywheresoftware.b4a.objects.collections.List _intfiscali = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_info = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_intfiscale = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_salva = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_anno = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_anno = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_sezionale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_sezionale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fatture = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_fatture = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_corrnonrisc = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_corrnonrisc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_scontrini = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_scontrini = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_monop = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_monop = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_fattdaconto = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_fattdaconto = null;
public String _ltscontr = "";
public String _ltfatt = "";
public String _ltfattconti = "";
/**
 * Entity whose rows are shown; the load sub writes it and the save sub reads it in its WHERE
 * clauses.
 */
public long _intfiscaleattivo = 0L;
public b4a.example.dateutils _dateutils = null;
public String  _attivamodifica(boolean _azione) throws Exception{
return "";
}
/**
 * Starts the save state machine. resume runs synchronously until the first WaitFor and then
 * returns, so the click handler does not wait for the network step.
 */
public void  _btn_salva_click() throws Exception{
ResumableSub_Btn_Salva_Click rsub = new ResumableSub_Btn_Salva_Click(this);
rsub.resume(ba, null);
}
/**
 * Starts the load state machine, which returns at its first WaitFor when cloud mode is on and runs
 * to the end otherwise.
 */
public void  _caricadatiintfiscale(long _intfisc) throws Exception{
ResumableSub_CaricaDatiIntFiscale rsub = new ResumableSub_CaricaDatiIntFiscale(this,_intfisc);
rsub.resume(ba, null);
}
/**
 * Re-creates every wrapper and clears the codes and the active entity. It runs from
 * innerInitialize before any view is initialized.
 */
public String  _class_globals() throws Exception{
_panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_scrollcontainer = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_intfiscali = new anywheresoftware.b4a.objects.collections.List();
_lbl_info = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_intfiscale = new anywheresoftware.b4a.objects.SpinnerWrapper();
_btn_salva = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_anno = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_anno = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_sezionale = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_sezionale = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_fatture = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fatture = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_corrnonrisc = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_corrnonrisc = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_scontrini = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_scontrini = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_monop = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_monop = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_fattdaconto = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_fattdaconto = new anywheresoftware.b4a.objects.EditTextWrapper();
// document type codes (logotipi) of receipts, invoices and invoices from bill
_ltscontr = "";
_ltfatt = "";
_ltfattconti = "";
_intfiscaleattivo = 0L;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _prcursor = null;
_intfiscali.Initialize();
_panelcontainer.Initialize(ba,"");
_scrollcontainer.Initialize(ba,__c.DipToCurrent((int) (1000)));
_lbl_info.Initialize(ba,"");
_spn_intfiscale.Initialize(ba,"Spn_IntFiscale");
_btn_salva.Initialize(ba,"Btn_Salva");
_lbl_anno.Initialize(ba,"");
_txt_anno.Initialize(ba,"");
_lbl_sezionale.Initialize(ba,"");
_txt_sezionale.Initialize(ba,"Txt_Sezionale");
_lbl_fatture.Initialize(ba,"");
_txt_fatture.Initialize(ba,"");
_lbl_corrnonrisc.Initialize(ba,"");
_txt_corrnonrisc.Initialize(ba,"");
_lbl_scontrini.Initialize(ba,"");
_txt_scontrini.Initialize(ba,"");
_lbl_monop.Initialize(ba,"");
_txt_monop.Initialize(ba,"");
_lbl_fattdaconto.Initialize(ba,"");
_txt_fattdaconto.Initialize(ba,"");
// Views are added with zero size here. _refresh gives them their real bounds, and any view it
// skips keeps this zero size.
_panelcontainer.AddView((android.view.View)(_btn_salva.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_panelcontainer.AddView((android.view.View)(_scrollcontainer.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_lbl_info.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_spn_intfiscale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_lbl_anno.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_txt_anno.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_lbl_sezionale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_txt_sezionale.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_lbl_fatture.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_txt_fatture.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_lbl_corrnonrisc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_txt_corrnonrisc.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_lbl_scontrini.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_txt_scontrini.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_lbl_monop.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_txt_monop.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_lbl_fattdaconto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
_scrollcontainer.getPanel().AddView((android.view.View)(_txt_fattdaconto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
// Reads the three document type codes from the company's first row; with no row they stay as the
// empty strings set by _class_globals.
_prcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Logotipo_Scontrino, Logotipo_Fat, Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "+_main._company_id));
if (_prcursor.getRowCount()!=0) { 
_prcursor.setPosition((int) (0));
_ltfatt = _prcursor.GetString("Logotipo_Fat");
_ltfattconti = _prcursor.GetString("Logotipo_Fat_Conti");
_ltscontr = _prcursor.GetString("Logotipo_Scontrino");
 };
_prcursor.Close();
// A NULL column arrives as null. Turning it into "" lets _refresh and the save sub call equals on
// it.
if (_ltfattconti== null) { 
_ltfattconti = "";};
return "";
}
/**
 * Declares the completion event the save sub waits for; its argument arrives there as result[0].
 */
public void  _inviaparametri_completed(boolean _reqsucc) throws Exception{
}
/**
 * Declares the completion event the load sub waits for; its two arguments arrive there as
 * result[0] and result[1].
 */
public void  _ottieniprogressivofatture_completed(boolean _reqsucc,long _progressivo) throws Exception{
}
/**
 * Lays out the rows from top to bottom, choosing which rows appear from main's settings and
 * filling the spinner. It then sets texts and enabled states, styles the views, loads the year and
 * finally the default entity's progressives.
 */
public String  _refresh() throws Exception{
int _x = 0;
int _y = 0;
int _w = 0;
int _h = 0;
int _m = 0;
int _hinfo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _crs = null;
// Sizes in dip: with x 60, h 45, w 150, m 20 and hinfo 50, the first row's top is 50 + 2·45 + 20 =
// 160. Each further row adds h + m = 65, so the section row sits at 225.
_x = __c.DipToCurrent((int) (60));
_h = __c.DipToCurrent((int) (45));
_w = __c.DipToCurrent((int) (150));
_m = __c.DipToCurrent((int) (20));
_hinfo = __c.DipToCurrent((int) (50));
// The save button is a 50 dip square at the panel's top right corner.
_btn_salva.SetLayout((int) (_panelcontainer.getWidth()-__c.DipToCurrent((int) (50))),(int) (0),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
_scrollcontainer.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),_panelcontainer.getHeight());
_lbl_info.SetLayout(_x,_hinfo,(int) (3*_w),(int) (2*_h));
// rows: label on the left, field on the right, y is the top of the next row
_y = (int) (_hinfo+2*_h+_m);
_lbl_anno.SetLayout(_x,_y,_w,_h);
_txt_anno.SetLayout((int) (_x+_w+_m),_y,_w,_h);
_y = (int) (_y+_h+_m);
_lbl_sezionale.SetLayout(_x,_y,_w,_h);
_txt_sezionale.SetLayout((int) (_x+_w+_m),_y,_w,_h);
_y = (int) (_y+_h+_m);
// Both lists are cleared first, so repeated refresh calls do not append duplicate entries.
_intfiscali.Clear();
_spn_intfiscale.Clear();
if (_main._multifiscalita_attiva) { 
_spn_intfiscale.SetLayout(_x,_y,(int) (3*_w),_h);
_y = (int) (_y+_h+_m);
_spn_intfiscale.setVisible(__c.True);
_styleview_spinner(_spn_intfiscale);
// Lists the entities tied to this device's serial ID whose Device is 'BO'. Each row adds its ID to
// _intfiscali and "PartitaIva - RagioneSociale" to the spinner at the same index.
_crs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT        Anagrafica_EntitaContabili.ID, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.PartitaIva FROM            Tab_Retail_Param INNER JOIN Anagrafica_EntitaContabili ON Tab_Retail_Param.IDIntFiscale = Anagrafica_EntitaContabili.ID AND Anagrafica_EntitaContabili.Device = 'BO' AND Tab_Retail_Param.IDAzienda = Anagrafica_EntitaContabili.IDAzienda WHERE        (Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(_main._disp_seriale_id)+") "));
{
final int step11 = 1;
final int limit11 = (int) (_crs.getRowCount()-1);
for (int _i = (int) (0) ; (step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11); _i = ((int)(0 + _i + step11)) ) {
_crs.setPosition(_i);
_intfiscali.Add((Object)(_crs.GetLong("ID")));
_spn_intfiscale.Add(_crs.GetString("PartitaIva")+" - "+_crs.GetString("RagioneSociale"));
 }
};
_crs.Close();
 }else {
// Without multi-entity mode the spinner is hidden and takes no row height.
_intfiscali.Add((Object)(_main._id_int_fisc_default));
_spn_intfiscale.setVisible(__c.False);
 };
_lbl_fatture.SetLayout(_x,_y,_w,_h);
_txt_fatture.SetLayout((int) (_x+_w+_m),_y,_w,_h);
_y = (int) (_y+_h+_m);
// Rows that are not laid out keep the zero size from _initialize; only the fattdaconto pair is
// also hidden explicitly.
if (_main._stpnonriscossi.equals("TERM") || _main._stpnonriscossi.equals("A4")) { 
_lbl_corrnonrisc.SetLayout(_x,_y,_w,_h);
_txt_corrnonrisc.SetLayout((int) (_x+_w+_m),_y,_w,_h);
_y = (int) (_y+_h+_m);
 };
_lbl_scontrini.SetLayout(_x,_y,_w,_h);
_txt_scontrini.SetLayout((int) (_x+_w+_m),_y,_w,_h);
_y = (int) (_y+_h+_m);
_lbl_monop.SetLayout(_x,_y,_w,_h);
_txt_monop.SetLayout((int) (_x+_w+_m),_y,_w,_h);
_y = (int) (_y+_h+_m);
if ((_ltfattconti).equals("") == false) { 
_lbl_fattdaconto.SetLayout(_x,_y,_w,_h);
_txt_fattdaconto.SetLayout((int) (_x+_w+_m),_y,_w,_h);
_y = (int) (_y+_h+_m);
 }else {
_lbl_fattdaconto.setVisible(__c.False);
_txt_fattdaconto.setVisible(__c.False);
 };
// The scroll content height is the y after the last row. For example, with every optional row
// shown except the spinner it is 160 + 7·65 = 615 dip.
_scrollcontainer.getPanel().setHeight(_y);
// Cloud mode leaves only _txt_monop editable, matching the save sub writing only the CNF row in
// that mode. _txt_scontrini is read-only in both modes, and the save sub never reads it.
if (_main._progrdacloud) { 
_lbl_info.setText(BA.ObjectToCharSequence("ⓘ Ogni progressivo mostrato corrisponde al numero dell'ultimo documento erogato. I progressivi sono allineati con il cloud e la loro modifica è possibile solo da web."));
_txt_fatture.setEnabled(__c.False);
_txt_corrnonrisc.setEnabled(__c.False);
_txt_scontrini.setEnabled(__c.False);
_txt_monop.setEnabled(__c.True);
_txt_fattdaconto.setEnabled(__c.False);
 }else {
_lbl_info.setText(BA.ObjectToCharSequence("ⓘ Ogni progressivo mostrato corrisponde al numero dell'ultimo documento erogato."));
_txt_fatture.setEnabled(__c.True);
_txt_corrnonrisc.setEnabled(__c.True);
_txt_scontrini.setEnabled(__c.False);
_txt_monop.setEnabled(__c.True);
_txt_fattdaconto.setEnabled(__c.True);
 };
_lbl_anno.setText(BA.ObjectToCharSequence("Anno progressivi"));
_lbl_sezionale.setText(BA.ObjectToCharSequence("Sezionale fatture"));
_lbl_fatture.setText(BA.ObjectToCharSequence("Fatture"));
_lbl_corrnonrisc.setText(BA.ObjectToCharSequence("Corr. non riscossi"));
_lbl_scontrini.setText(BA.ObjectToCharSequence("Scontrini"));
_lbl_monop.setText(BA.ObjectToCharSequence("Prod. monopolio"));
_lbl_fattdaconto.setText(BA.ObjectToCharSequence("Fatture da conto"));
_btn_salva.setTypeface(__c.Typeface.getMATERIALICONS());
_btn_salva.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xe161))));
_btn_salva.setTextColor(__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_btn_salva.setColor((int) (0x00000000));
_btn_salva.setTextSize((float) (40));
_btn_salva.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_styleview_label(_lbl_info);
_lbl_info.setTextColor(__c.Colors.Gray);
_styleview_label(_lbl_anno);
_styleview_label(_lbl_sezionale);
_styleview_label(_lbl_fatture);
_styleview_label(_lbl_corrnonrisc);
_styleview_label(_lbl_scontrini);
_styleview_label(_lbl_monop);
_styleview_label(_lbl_fattdaconto);
// Enabled states must be set before _styleview_edittext runs, because it picks black or gray from
// getEnabled at call time.
_txt_anno.setEnabled(__c.False);
_styleview_edittext(_txt_anno,(int) (2));
_styleview_edittext(_txt_sezionale,(int) (1));
_styleview_edittext(_txt_fatture,(int) (2));
_styleview_edittext(_txt_corrnonrisc,(int) (2));
_styleview_edittext(_txt_scontrini,(int) (2));
_styleview_edittext(_txt_monop,(int) (2));
_styleview_edittext(_txt_fattdaconto,(int) (2));
// The year comes from the company's first Flag_Azienda row, or "?" when there is none.
_crs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), _main._ssql.ExecQuery("SELECT Anno FROM Flag_Azienda WHERE IdAzienda = "+_main._company_id));
if (_crs.getRowCount()!=0) { 
_crs.setPosition((int) (0));
_txt_anno.setText(BA.ObjectToCharSequence(_crs.GetString("Anno")));
 }else {
_txt_anno.setText(BA.ObjectToCharSequence("?"));
 };
_crs.Close();
// This call always loads _main._id_int_fisc_default; other entities are loaded only through the
// spinner.
_caricadatiintfiscale(_main._id_int_fisc_default);
return "";
}
/**
 * Maps the chosen spinner position to its entity ID through the parallel _intfiscali list and
 * reloads the fields.
 */
public String  _spn_intfiscale_itemclick(int _position,Object _value) throws Exception{
_caricadatiintfiscale(BA.ObjectToLongNumber(_intfiscali.Get(_position)));
return "";
}
/**
 * Applies the common look to edit fields; _typ goes straight to setInputType. Colors follow the
 * enabled state at the time of the call, so a later setEnabled does not recolor the field.
 */
public String  _styleview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _ett,int _typ) throws Exception{
com.ZenvoNor.Mate.styleview _styleview1 = null;
_ett.setTextSize((float) (20));
_ett.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_ett.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_ett.setInputType(_typ);
_styleview1 = new com.ZenvoNor.Mate.styleview();
_styleview1._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_ett.getObject()))));
if (_ett.getEnabled()) { 
_styleview1._edit_changeunderlinecolor(__c.Colors.Black);
_ett.setTextColor(__c.Colors.Black);
 }else {
_styleview1._edit_changeunderlinecolor(__c.Colors.Gray);
_ett.setTextColor(__c.Colors.Gray);
 };
return "";
}
/**
 * Applies the common look to labels: 20 size text, black on a transparent background, left aligned
 * and vertically centered.
 */
public String  _styleview_label(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
_lbl.setTextSize((float) (20));
_lbl.setTextColor(__c.Colors.Black);
_lbl.setColor((int) (0x00000000));
_lbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
return "";
}
/**
 * Applies the common look to the spinner, with a black underline set through styleview as on the
 * enabled edit fields.
 */
public String  _styleview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _spn) throws Exception{
com.ZenvoNor.Mate.styleview _styleview1 = null;
_spn.setTextSize((float) (20));
_spn.setTextColor(__c.Colors.Black);
_spn.setDropdownBackgroundColor(__c.Colors.White);
_spn.setDropdownTextColor(__c.Colors.Black);
_styleview1 = new com.ZenvoNor.Mate.styleview();
_styleview1._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spn.getObject()))));
_styleview1._edit_changeunderlinecolor(__c.Colors.Black);
return "";
}
public String  _txt_sezionale_textchanged(String _oldtext,String _newtext) throws Exception{
// Blank text returns early, so clearing the field is always allowed.
if (_newtext.trim().equals("")) { 
return "";
 };
// the section code is limited to 3 characters: longer input is reverted
if (_newtext.length()>_oldtext.length() && _newtext.length()>3) { 
// Example: with "ABC", typing "D" gives "ABCD". Because the text grew and exceeds 3, it is set
// back to "ABC" and the caret moves to its end at position 3. The reset fires this handler again,
// but the text then shrinks, so it does not loop.
_txt_sezionale.setText(BA.ObjectToCharSequence(_oldtext));
_txt_sezionale.setSelectionStart(_txt_sezionale.getText().length());
 };
return "";
}
/**
 * Dispatches subs called by name from other modules. The sender is stored first so the called sub
 * can read it, the name is matched by fastSubCompare against upper-case constants, and any other
 * name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ATTIVAMODIFICA"))
	return _attivamodifica(((Boolean) args[0]));
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
}
