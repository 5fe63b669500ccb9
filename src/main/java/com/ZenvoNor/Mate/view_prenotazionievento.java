/*
 * Shows a modal overlay on an activity that lists the cloud bookings of one event edition and lets
 * the operator confirm a booking and seat it at a table. _initialize builds two pages inside a
 * dimmed backdrop, reads the edition's title and deposit setting, and queues OttieniPrenotazioni.
 * OttieniPrenotazioni downloads the bookings, draws one card per booking and queues
 * CompilaDatiOrdine for each card to fill in its linked order. A card's confirm button stores the
 * booking and cloud order IDs in fields and switches to the room page, where CaricaElencoStanze
 * and CaricaTavoli draw rooms and tables from the local database. Tapping a table runs
 * BtnTav_Click. It either marks the booking as assigned or, when the edition asks for a deposit,
 * confirms the cloud order, adds a deposit row to the local order and prints; on success both
 * paths clear the stored IDs and reload the list.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so that calls made by name, such as the queued
 * CalcolaPostiOccupatiTavolo and Close, are answered by callSub at the end of the class.
 */
public class view_prenotazionievento extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the name-to-method table is built by the first instance and handed to every later
     * one through the BA constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance and then runs class_globals, which resets every
     * field; it therefore has to run before any view or ID of the instance is touched.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // ba stays set after the first call, so initialising the same instance again reuses its
        // context and only reruns class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.view_prenotazionievento");
            // loadHtSubs reflects over the class once; later instances find htSubs already filled
            // and skip this step.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection, otherwise it is raised as an
        // event; either way every view field is replaced by a fresh wrapper.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", view_prenotazionievento.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ActivityWrapper _mactivity = null;
/**
 * Object that receives View_PrenotazioniEvento_Closed when the close button is tapped.
 */
public Object _mcallback = null;
/**
 * Full-activity backdrop; both pages are its children, so removing it takes the whole overlay off
 * the activity.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panel_shadow = null;
/**
 * Booking list page; it is shown alternately with _panel_salacontainer, never both at once through
 * the handlers here.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panel_container = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_chiudi = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_titolo = null;
/**
 * Horizontal scroller holding one card per booking, placed left to right; its inner panel width is
 * set after the cards are drawn.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scr_prenotazioni = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _prg_caricamento = null;
/**
 * Room and table picker page, hidden until a booking's confirm button is tapped.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panel_salacontainer = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_salatorna = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_salatitolo = null;
/**
 * Room column on the left of the picker, rebuilt by CaricaElencoStanze.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scr_stanze = null;
/**
 * Floor plan on which tables are placed by fractional coordinates, rebuilt by CaricaTavoli.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl_tavoli = null;
/**
 * Keeps the first ID passed to _initialize; the queries in this class filter on _idedizione
 * instead.
 */
public long _idevento = 0L;
/**
 * Edition whose bookings are downloaded and whose deposit is read; it is also matched against
 * Archivio_Prenotazioni.IDEvento when counting occupied seats.
 */
public long _idedizione = 0L;
/**
 * These two hold the booking chosen through its confirm button; BtnTav_Click reads them and sets
 * both back to 0 after a successful assignment.
 */
public long _id_ordine_cloud = 0L;
public long _id_prenotazione = 0L;
/**
 * Selected room; 0 means none yet, in which case CaricaElencoStanze picks the first room it lists.
 */
public long _idsalasel = 0L;
/**
 * True when the edition has a positive deposit per person; it selects which branch BtnTav_Click
 * takes.
 */
public boolean _ordinenecessario = false;
/**
 * Of these module references, main, utils, syncservice and httputils2service are the ones read in
 * this class.
 */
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
 * Removes the overlay first, then queues the Closed notification on the caller's callback, so the
 * callback runs after this handler returns and finds the views already detached.
 */
public String  _btn_chiudi_click() throws Exception{
_close();
__c.CallSubDelayed(ba,_mcallback,"View_PrenotazioniEvento_Closed");
return "";
}
/**
 * Goes back to the booking list without clearing the stored booking IDs; the next confirm tap
 * overwrites them.
 */
public String  _btn_salatorna_click() throws Exception{
_panel_container.setVisible(__c.True);
_panel_salacontainer.setVisible(__c.False);
return "";
}
/**
 * Shared by every card's confirm button; Sender tells which card was tapped.
 */
public String  _btnconfermaprenotazione_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btnori = null;
anywheresoftware.b4a.objects.collections.Map _mtag = null;
_btnori = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btnori = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Sender(ba)));
_mtag = new anywheresoftware.b4a.objects.collections.Map();
// The tag is the map built in OttieniPrenotazioni, holding the card's cloud order ID and booking
// ID.
_mtag = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_btnori.getTag()));
// ObjectToLongNumber turns the values taken from the JSON response into longs for the ID fields.
_id_ordine_cloud = BA.ObjectToLongNumber(_mtag.Get((Object)("ID_Ordine_Cloud")));
_id_prenotazione = BA.ObjectToLongNumber(_mtag.Get((Object)("ID_Prenotazione")));
_panel_container.setVisible(__c.False);
_panel_salacontainer.setVisible(__c.True);
// Rebuilds the room list and the tables of the selected room on every confirm, so seat counts are
// read afresh from the local database.
_disegnastanze();
return "";
}
/**
 * Shared by every room label built in CaricaElencoStanze; the label's tag is the room ID.
 */
public String  _btnsala_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btnorigine = null;
_btnorigine = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btnorigine = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(__c.Sender(ba)));
// Setting the field before the reload lets CaricaElencoStanze highlight the tapped room.
_idsalasel = BA.ObjectToLongNumber(_btnorigine.getTag());
// The tables are loaded for the clicked room, even if the room list changes the selection
long _idsala = _idsalasel;
_caricaelencostanze();
_caricatavoli(_idsala);
return "";
}
/**
 * Starts the table-tap flow as a resumable sub; this call returns at the first wait and the flow
 * continues when each awaited event arrives.
 */
public void  _btntav_click() throws Exception{
ResumableSub_BtnTav_Click rsub = new ResumableSub_BtnTav_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for a table tap. Each case is one step, state names the next one, and returning
 * right after WaitFor suspends the sub until the awaited event resumes it at one of states 65 to
 * 70. Locals are fields so their values survive the suspensions.
 */
public static class ResumableSub_BtnTav_Click extends BA.ResumableSub {
public ResumableSub_BtnTav_Click(com.ZenvoNor.Mate.view_prenotazionievento parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_prenotazionievento parent;
anywheresoftware.b4a.objects.ConcreteViewWrapper _tavoloview = null;
/**
 * The table tag from CaricaTavoli: index 0 is the local table ID, index 1 the value read back as
 * the cloud table ID.
 */
long[] _arrtag = null;
long _idtav = 0L;
long _idtavweb = 0L;
String _strnumtav = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ncur = null;
Object _objres = null;
int _result = 0;
com.ZenvoNor.Mate.ordinicloudutils _ocu = null;
boolean _downloadpresucc = false;
boolean _invioprensucc = false;
anywheresoftware.b4a.objects.collections.Map _mapreq = null;
String _payload = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
com.ZenvoNor.Mate.httpjob _jconford = null;
com.ZenvoNor.Mate.ordinicloudutils _ordcloud = null;
boolean _downlsucc = false;
long _id_ordine = 0L;
int _riga = 0;
int _posti = 0;
double _accontoperpersona = 0;
double _accontototale = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocur = null;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _acursor = null;
com.ZenvoNor.Mate.print _printr = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs the current case; break leaves the switch and the loop runs the state just
    // set, while return either ends the sub or suspends it at a wait.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_tavoloview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_tavoloview = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(parent.__c.Sender(ba)));
// The sender is a table panel, whose tag is the two-element long array set in CaricaTavoli.
_arrtag = (long[])(_tavoloview.getTag());
_idtav = _arrtag[(int) (0)];
_idtavweb = _arrtag[(int) (1)];
if (true) break;

case 1:
this.state = 4;
// A cloud table ID of 0 stops the flow for both branches after a message; nothing is written.
if (_idtavweb==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The return below ends the sub here, so state 4 is not reached on this path.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile procedere, questo tavolo non è sincronizzato con il cloud."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;

case 4:
this.state = 5;
_strnumtav = "";
_ncur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The table number is used only in the prompt; when no row matches, the prompt shows an empty
// number.
_ncur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Numero_Tavolo FROM Tab_Tavoli WHERE ID_Tavolo = "+BA.NumberToString(_idtav))));
if (true) break;

case 5:
this.state = 8;
if (_ncur.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_ncur.setPosition((int) (0));
_strnumtav = _ncur.GetString("Numero_Tavolo");
 if (true) break;

case 8:
this.state = 9;
_ncur.Close();
// Async dialog with ASSOCIA as the positive button and ANNULLA as the negative one; the sub
// suspends until msgbox_result fires.
_objres = parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Associare la prenotazione al tavolo "+_strnumtav+"?"),BA.ObjectToCharSequence(parent._main._applicationname),"ASSOCIA","ANNULLA","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null)),ba,parent.__c.True);
parent.__c.WaitFor("msgbox_result", ba, this, _objres);
this.state = 65;
return;
case 65:
this.state = 9;
// The dialog result arrives as an Integer in result[0].
_result = (Integer) result[0];
if (true) break;

case 9:
this.state = 14;
// Any answer other than the positive button ends the flow without changes to the booking or the
// order.
if (_result!=parent.__c.DialogResponse.POSITIVE) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
return;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 64;
// Without a deposit the booking only needs its table set; with one, the cloud order is confirmed
// and a deposit row is added to the local order.
if (parent._ordinenecessario==parent.__c.False) { 
this.state = 17;
}else {
this.state = 29;
}if (true) break;

case 17:
this.state = 18;
// The wait is filtered on _ocu as sender, so only this helper's scaricaprenotazionedaweb_completed
// resumes the sub, carrying a success flag.
_ocu = new com.ZenvoNor.Mate.ordinicloudutils();
_ocu._initialize(ba,parent);
_ocu._scaricaprenotazionedaweb(parent._id_prenotazione);
parent.__c.WaitFor("scaricaprenotazionedaweb_completed", ba, this, _ocu);
this.state = 66;
return;
case 66:
this.state = 18;
_downloadpresucc = (Boolean) result[0];
if (true) break;

case 18:
this.state = 27;
if (_downloadpresucc) { 
this.state = 20;
}else {
this.state = 26;
}if (true) break;

case 20:
this.state = 21;
// Runs only after the booking download succeeded; marks the booking 'A' and stores the local table
// ID, with both numeric IDs written into the SQL text.
parent._main._ssql.ExecNonQuery("UPDATE Archivio_Prenotazioni SET Stato = 'A', ID_Tavolo = "+BA.NumberToString(_idtav)+" WHERE ID_Prenotazione = "+BA.NumberToString(parent._id_prenotazione));
// Pushes the changed booking through syncservice with mode "M", passing this class as the target
// of the completion event.
parent.__c.CallSubNew3(ba,(Object)(parent._syncservice.getObject()),"InviaPrenotazione",parent,new Object[]{parent._id_prenotazione,"M"});
// No sender filter here, so the next inviaprenotazione_completed raised to this class resumes the
// sub.
parent.__c.WaitFor("inviaprenotazione_completed", ba, this, null);
this.state = 67;
return;
case 67:
this.state = 21;
_invioprensucc = (Boolean) result[0];
if (true) break;

case 21:
this.state = 24;
// A failed push only warns: the local update stays, and the flow still resets and reloads.
if (_invioprensucc==parent.__c.False) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile aggiornare lo stato della prenotazione su cloud"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 24:
this.state = 27;
// Clears the chosen booking, returns to the list page and downloads the bookings again so the
// assigned one shows its new state.
parent._id_prenotazione = (long) (0);
parent._id_ordine_cloud = (long) (0);
parent._panel_container.setVisible(parent.__c.True);
parent._panel_salacontainer.setVisible(parent.__c.False);
parent._ottieniprenotazioni();
 if (true) break;

case 26:
this.state = 27;
// A failed booking download leaves the picker open and the IDs set, so the operator can tap a
// table again.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile procedere, controllare la connessione o riprovare più tardi."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 27:
this.state = 64;
 if (true) break;

case 29:
this.state = 30;
// Request body for the order status call: order IDOrdine set to state "A" with an empty note and
// IDCambioTavolo set to the tapped table's cloud ID; ToPrettyString(1) indents with one space.
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_payload = "";
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mapreq.Initialize();
_mapreq.Put((Object)("IDOrdine"),(Object)(parent._id_ordine_cloud));
_mapreq.Put((Object)("Stato"),(Object)("A"));
_mapreq.Put((Object)("NoteStato"),(Object)(""));
_mapreq.Put((Object)("IDCambioTavolo"),(Object)(_idtavweb));
_jsongen.Initialize(_mapreq);
_payload = _jsongen.ToPrettyString((int) (1));
parent.__c.LogImpl("4297271366",_payload,parent.__c.Colors.Gray);
_jconford = new com.ZenvoNor.Mate.httpjob();
_jconford._initialize(ba,"JConfOrd",parent);
// Headers, content type and the 35-second timeout are set after PostString, which builds the
// request they apply to.
_jconford._poststring(parent._syncservice._webpath+"/Ordini/Stato/Cloud/",_payload);
_jconford._getrequest().SetContentType("application/json");
_jconford._getrequest().setTimeout((int) (35000));
_jconford._getrequest().SetHeader("Company",parent._main._company_id);
_jconford._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_jconford._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_jconford._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
// Non-cancelable progress dialog, kept on screen until jobdone arrives.
parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Confermo ordine e associo tavolo..."),parent.__c.False);
parent.__c.WaitFor("jobdone", ba, this, _jconford);
this.state = 68;
return;
case 68:
this.state = 30;
// The job delivered by jobdone replaces the local reference, and the dialog is hidden before
// branching on its success flag.
_jconford = (com.ZenvoNor.Mate.httpjob) result[0];
parent.__c.ProgressDialogHide();
if (true) break;

case 30:
this.state = 63;
if (_jconford._success) { 
this.state = 32;
}else {
this.state = 62;
}if (true) break;

case 32:
this.state = 33;
_ordcloud = new com.ZenvoNor.Mate.ordinicloudutils();
_ordcloud._initialize(ba,parent);
// The order refresh is awaited without a sender filter, unlike the booking downloads, which filter
// on their helper.
_ordcloud._scaricaordinedaweb(parent._id_ordine_cloud,parent.__c.True,parent.__c.False,parent.__c.False);
parent.__c.WaitFor("scaricaordinedaweb_completed", ba, this, null);
this.state = 69;
return;
case 69:
this.state = 33;
_downlsucc = (Boolean) result[0];
if (true) break;

case 33:
this.state = 60;
// If the confirmed order cannot be downloaded, only a message is shown; the stored IDs stay set
// and no deposit row is written.
if (_downlsucc==parent.__c.False) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 60;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile procedere, controllare la connessione o riprovare più tardi."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 41;
// Main's refresh subs are skipped while Main is paused; they run only when it is in the
// foreground.
if (parent.__c.IsPaused(ba,(Object)(parent._main.getObject()))==parent.__c.False) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"AggiornaDisponib_GrigliaProdotti");
parent.__c.CallSubNew(ba,(Object)(parent._main.getObject()),"RicaricaNumeroOrdini");
 if (true) break;

case 41:
this.state = 42;
parent.__c.LogImpl("4297271402","Scaricato ordine "+BA.NumberToString(parent._id_ordine_cloud),0);
// The booking is downloaded after the order; the deposit row is written only when both downloads
// have succeeded.
_ocu = new com.ZenvoNor.Mate.ordinicloudutils();
_ocu._initialize(ba,parent);
_ocu._scaricaprenotazionedaweb(parent._id_prenotazione);
parent.__c.WaitFor("scaricaprenotazionedaweb_completed", ba, this, _ocu);
this.state = 70;
return;
case 70:
this.state = 42;
_downloadpresucc = (Boolean) result[0];
if (true) break;

case 42:
this.state = 59;
if (_downloadpresucc) { 
this.state = 44;
}else {
this.state = 58;
}if (true) break;

case 44:
this.state = 45;
// Defaults that stay in place when a lookup below finds no row.
_id_ordine = 0L;
_riga = (int) (0);
_posti = (int) (0);
_accontoperpersona = 0;
_accontototale = 0;
_ocur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// MAX over the order's rows gives the next row number: with MaxRiga 7 the deposit goes on row 8.
_ocur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Ordine_Testa.ID_Ordine, max(Ordine_Det.Riga) AS MaxRiga FROM Ordine_Testa INNER JOIN Ordine_Det ON Ordine_Testa.ID_Ordine = Ordine_Det.ID_Ordine WHERE Ordine_Testa.ID_Ordine_Cloud = "+BA.NumberToString(parent._id_ordine_cloud))));
if (true) break;

case 45:
this.state = 48;
if (_ocur.getRowCount()!=0) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
_ocur.setPosition((int) (0));
_id_ordine = _ocur.GetLong("ID_Ordine");
_riga = (int) (_ocur.GetInt("MaxRiga")+1);
 if (true) break;

case 48:
this.state = 49;
_ocur.Close();
// Seats come from the booking and the deposit per person from the edition, joined on
// Archivio_Prenotazioni.IDEvento.
_ocur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Archivio_Prenotazioni.Posti, Tab_ServiziAgg_Edizioni.AccontoPerPersona FROM Archivio_Prenotazioni INNER JOIN Tab_ServiziAgg_Edizioni ON Archivio_Prenotazioni.IDEvento = Tab_ServiziAgg_Edizioni.ID WHERE Archivio_Prenotazioni.ID_Prenotazione = "+BA.NumberToString(parent._id_prenotazione))));
if (true) break;

case 49:
this.state = 52;
if (_ocur.getRowCount()!=0) { 
this.state = 51;
}if (true) break;

case 51:
this.state = 52;
_ocur.setPosition((int) (0));
// For example 4 seats at 12.50 give 50.00, which _round5up keeps at two decimals and the sign
// turns into −50.00.
_posti = _ocur.GetInt("Posti");
_accontoperpersona = _ocur.GetDouble("AccontoPerPersona");
// The deposit is stored as a negative amount on the order
_accontototale = -parent._utils._round5up(ba,_posti*_accontoperpersona,(int) (2));
 if (true) break;

case 52:
this.state = 53;
_ocur.Close();
_qry = "";
// Deposit line for the local order: product 0, quantity 1, price equal to the negative deposit,
// description ACCONTO, row type 'M', Acconto 2, every status flag '0' and each timestamp column
// given the same fixed value.
_qry = "INSERT INTO [Ordine_Det] (ID_Ordine, Riga, ID_Prodotto, Qta, QtaPagate,Inviato, Inviato_Ora, StampatoRiepilogo, StampatoRiepilogo_Ora, Stampato, Stampato_Ora, Evaso, Evaso_Ora, Pagato, RigaAnnullata, NumRicevuta, TipoRiga, Trasferito, Trasferito_Ora, OrdineConsegna,Prezzo,Descrizione,NoteRiga, InPreparazione,InPreparazione_Ora, ScontoV, ScontoP,DescrizioneRicCliente, IDIntFiscale,Acconto, ProssimaPrep, ProssimaPrep_Ora) VALUES ("+BA.NumberToString(_id_ordine)+", "+BA.NumberToString(_riga)+", 0, "+BA.NumberToString(1)+", "+BA.NumberToString(0)+", '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', '0', '1900-01-01T00:00:00', 'N', 'N', '', 'M', '0', '1900-01-01T00:00:00', "+BA.NumberToString(0)+","+BA.NumberToString(_accontototale)+",'ACCONTO','', '0','1900-01-01T00:00:00',0,0,'', "+BA.NumberToString(parent._main._id_int_fisc_default)+",2, '0', '1900-01-01T00:00:00')";
parent._main._ssql.ExecNonQuery(_qry);
// Matching free-row entry with the same order and row number, repeating the description, price and
// default fiscal ID, with the department that utils returns for argument 0.
_qry = "INSERT INTO Ordine_RigheLibere (ID_Ordine, Riga_Ordine, Descrizione, Prezzo, IDIntFiscale, IDReparto, IDStampante, Tipo, IDStampante2, IDStampante3, IDStampante4, IDStampante5) VALUES ("+BA.NumberToString(_id_ordine)+", "+BA.NumberToString(_riga)+", 'ACCONTO', "+BA.NumberToString(_accontototale)+", "+BA.NumberToString(parent._main._id_int_fisc_default)+", "+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(ba,(int) (0)))+", 0, 'M', 0, 0, 0, 0) ";
parent._main._ssql.ExecNonQuery(_qry);
// utils then builds the order JSON for the local order, with the given reason text.
parent._utils._creajson_ordine(ba,(int) (_id_ordine),parent.__c.False,parent.__c.False,(anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent.__c.Null)),parent.__c.False,parent.__c.True,"scarico preordine e prenotazione");
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the device's configured printer for this company; the booking slip is printed only when
// that printer exists.
_acursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT     ID, Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(parent._main._idstampante)+"' AND IDAzienda = "+parent._main._company_id)));
if (true) break;

case 53:
this.state = 56;
if (_acursor.getRowCount()!=0) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
_acursor.setPosition((int) (0));
_printr = new com.ZenvoNor.Mate.print();
_printr._initialize(ba,_acursor.GetLong("ID"));
_printr._generaprenotazioneevento(parent._id_prenotazione);
 if (true) break;

case 56:
this.state = 59;
// Same reset as the non-deposit path: clear the IDs, show the list and reload it.
_acursor.Close();
parent._id_prenotazione = (long) (0);
parent._id_ordine_cloud = (long) (0);
parent._panel_container.setVisible(parent.__c.True);
parent._panel_salacontainer.setVisible(parent.__c.False);
parent._ottieniprenotazioni();
 if (true) break;

case 58:
this.state = 59;
// At this point the cloud order is already confirmed; only a message is shown and the IDs stay
// set.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile procedere, controllare la connessione o riprovare più tardi."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 59:
this.state = 60;
 if (true) break;

case 60:
this.state = 63;
 if (true) break;

case 62:
this.state = 63;
// Logs the last exception message and HttpUtils2's last error, separated by line feeds, before
// warning the operator.
parent.__c.LogImpl("4297271515","Errore Invio "+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.LastException(ba).getMessage()+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent._httputils2service._lasterrormessage,parent.__c.Colors.Red);
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile procedere, controllare la connessione o riprovare più tardi."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 if (true) break;

case 63:
this.state = 64;
// Every path of the deposit branch passes through here, so the POST job is released whatever its
// outcome.
_jconford._release();
 if (true) break;

case 64:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Called through callSub for each table queued by CaricaTavoli; writes "occupied/total" into the
 * table's second label, e.g. bookings of 2 and 3 seats at a 6-seat table give "5/6".
 */
public String  _calcolapostioccupatitavolo(anywheresoftware.b4a.objects.PanelWrapper _tavolo) throws Exception{
long[] _arrtag = null;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.LabelWrapper _lblposti = null;
_arrtag = (long[])(_tavolo.getTag());
// Only bookings of this edition count; an aggregate without GROUP BY returns one row even when no
// booking matches.
_qry = "SELECT SUM(Archivio_Prenotazioni.Posti) AS PostiOccupati FROM Archivio_Prenotazioni WHERE Archivio_Prenotazioni.IDEvento = "+BA.NumberToString(_idedizione)+" AND Archivio_Prenotazioni.ID_Tavolo = "+BA.NumberToString(_arrtag[(int) (0)]);
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
// The second label of the table holds the number of seats in its tag
_lblposti = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_tavolo.GetView((int) (1)).getObject()));
_lblposti.setText(BA.ObjectToCharSequence(BA.NumberToString(_cur.GetInt("PostiOccupati"))+"/"+BA.ObjectToString(_lblposti.getTag())));
 };
_cur.Close();
return "";
}
/**
 * Rebuilds the room column: one tappable label per room of the company, leaving out rooms of type
 * L and C, in Ordina_Stanza order.
 */
public String  _caricaelencostanze() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
String _qry = "";
anywheresoftware.b4a.objects.LabelWrapper _btn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
int _altbtn = 0;
int _spaceybtn = 0;
int _abottop = 0;
int _i = 0;
// Clearing first keeps repeated calls, one per room tap and per confirm, from stacking labels.
_scr_stanze.getPanel().RemoveAllViews();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "SELECT ID_Stanza as ID , Desc_Stanza As DESCR, Immagine_Stanza as Immagine, Tipo_Stanza FROM Tab_Stanze WHERE ID_Azienda = "+_main._company_id+" AND Tipo_Stanza NOT IN ('L', 'C') ORDER BY Ordina_Stanza ";
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
// Labels are 50dip tall with a 15dip top margin and 5dip gaps: at scale 1 the tops are 15, 70,
// 125, and after three rooms the inner panel is 180 high.
_altbtn = __c.DipToCurrent((int) (50));
_spaceybtn = __c.DipToCurrent((int) (15));
_abottop = _spaceybtn;
{
final int step14 = 1;
final int limit14 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i = ((int)(0 + _i + step14)) ) {
_btn = new anywheresoftware.b4a.objects.LabelWrapper();
_btn.Initialize(ba,"BtnSala");
_cur.setPosition(_i);
_btn.setTag((Object)(_cur.GetLong("ID")));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The selected room (or the first one when none is selected) is highlighted
if ((_i==0 && _idsalasel==0) || _idsalasel==_cur.GetLong("ID")) { 
// If _idsalasel names a room missing from the list, no label is highlighted and the value is kept
// unchanged.
_idsalasel = _cur.GetLong("ID");
_bg.Initialize(_main._pri_theme_color,__c.DipToCurrent((int) (15)));
 }else {
_bg.Initialize(__c.Colors.RGB((int) (200),(int) (200),(int) (200)),__c.DipToCurrent((int) (15)));
 };
_btn.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
_btn.setText(BA.ObjectToCharSequence(_cur.GetString("DESCR")));
_btn.setTextColor(__c.Colors.White);
_btn.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_btn.setTextSize((float) (16));
_btn.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5))});
_utils._setelevation(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn.getObject())),__c.DipToCurrent((int) (3)));
// Each label spans the scroller width less 5dip on each side.
_scr_stanze.getPanel().AddView((android.view.View)(_btn.getObject()),__c.DipToCurrent((int) (5)),_abottop,(int) (_scr_stanze.getWidth()-__c.DipToCurrent((int) (10))),_altbtn);
_abottop = (int) (_btn.getTop()+_btn.getHeight()+__c.DipToCurrent((int) (5)));
 }
};
_cur.Close();
// Sizing the inner panel to the last bottom edge plus gap lets the scroller reach the final room
// exactly.
_scr_stanze.getPanel().setHeight(_abottop);
return "";
}
/**
 * Rebuilds the floor plan for one room of the company; each table becomes a panel raising BtnTav,
 * tagged with its local ID and its ID_Tavolo_Locale value.
 */
public String  _caricatavoli(long _stanza) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
int _sizebord = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblnum = null;
anywheresoftware.b4a.objects.LabelWrapper _lblposti = null;
long[] _arrtag = null;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _i = 0;
// Clearing first makes a room switch replace the previous plan instead of drawing over it.
_pnl_tavoli.RemoveAllViews();
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "Select Tab_Tavoli.ID_Tavolo as ID, Tab_Tavoli.ID_Tavolo_Locale as IDWeb, Tab_Tavoli.Numero_Tavolo as NUM, 'T' as TipoBtn, Tab_Tavoli.Tipo_Tavolo as TIPO, Tab_Tavoli.Pos_Tavolo_X as PosX, Tab_Tavoli.Pos_Tavolo_Y as PosY, Tab_Tavoli.Dim_Tavolo_X as DimX, Tab_Tavoli.Dim_Tavolo_Y as DimY, Tab_Tavoli.PostiSedere as Posti FROM Tab_Tavoli WHERE Tab_Tavoli.ID_Stanza = "+BA.NumberToString(_stanza)+" AND ID_Azienda = "+_main._company_id;
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery(_qry)));
{
final int step65 = 1;
final int limit65 = (int) (_cur.getRowCount()-1);
for (_i = (int) (0) ; (step65 > 0 && _i <= limit65) || (step65 < 0 && _i >= limit65); _i = ((int)(0 + _i + step65)) ) {
_cur.setPosition(_i);
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_btn.Initialize(ba,"BtnTav");
// Round ("O") and bar ("B") tables get a corner radius large enough to look round
if (_cur.GetString("TIPO").equals("O") || _cur.GetString("TIPO").equals("B")) { 
_sizebord = __c.DipToCurrent((int) (3000));
 }else {
_sizebord = __c.DipToCurrent((int) (3));
 };
// Position and size are stored as fractions of the room panel
_pnl_tavoli.AddView((android.view.View)(_btn.getObject()),(int) (_cur.GetDouble("PosX")*_pnl_tavoli.getWidth()),(int) (_cur.GetDouble("PosY")*_pnl_tavoli.getHeight()),(int) (_cur.GetDouble("DimX")*_pnl_tavoli.getWidth()),(int) (_cur.GetDouble("DimY")*_pnl_tavoli.getHeight()));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize(__c.Colors.RGB((int) (200),(int) (255),(int) (200)),_sizebord);
_btn.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
_btn.setElevation((float) (__c.DipToCurrent((int) (3))));
_lblnum = new anywheresoftware.b4a.objects.LabelWrapper();
_lblposti = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnum.Initialize(ba,"");
_lblposti.Initialize(ba,"");
// The label sizes read the panel's width and height, so they are valid only because AddView has
// already placed the panel.
_btn.AddView((android.view.View)(_lblnum.getObject()),(int) (0),(int) (0),_btn.getWidth(),(int) (_btn.getHeight()/(double)2));
_btn.AddView((android.view.View)(_lblposti.getObject()),(int) (0),(int) (_btn.getHeight()/(double)2),_btn.getWidth(),(int) (_btn.getHeight()/(double)2));
// Index 0 is the local table ID used for the seat count, index 1 the ID_Tavolo_Locale value that
// BtnTav_Click reads as the cloud ID; that code relies on this order.
_arrtag = new long[(int) (2)];
_arrtag[(int) (0)] = _cur.GetLong("ID");
_arrtag[(int) (1)] = _cur.GetLong("IDWeb");
_btn.setTag((Object)(_arrtag));
_lblnum.setText(BA.ObjectToCharSequence(_cur.GetString("NUM")));
_lblnum.setTextColor(__c.Colors.Black);
_lblnum.setTextSize((float) (20));
_lblnum.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lblnum.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lblposti.setText(BA.ObjectToCharSequence(""));
_lblposti.setTextColor(__c.Colors.Black);
_lblposti.setTextSize((float) (20));
_lblposti.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
// The seat label's tag holds the capacity that CalcolaPostiOccupatiTavolo writes after the slash.
_lblposti.setTag((Object)(_cur.GetInt("Posti")));
// Queued rather than called, so each seat count runs through callSub after this method has
// finished drawing the plan.
__c.CallSubDelayed2(ba,this,"CalcolaPostiOccupatiTavolo",(Object)(_btn));
 }
};
_cur.Close();
return "";
}
/**
 * Replaces every view with a new uninitialised wrapper and resets every ID and flag; run by
 * innerInitialize on each _initialize call.
 */
public String  _class_globals() throws Exception{
_mactivity = new anywheresoftware.b4a.objects.ActivityWrapper();
_mcallback = new Object();
_panel_shadow = new anywheresoftware.b4a.objects.PanelWrapper();
_panel_container = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_chiudi = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_prenotazioni = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
_prg_caricamento = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_panel_salacontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_btn_salatorna = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbl_salatitolo = new anywheresoftware.b4a.objects.LabelWrapper();
_scr_stanze = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pnl_tavoli = new anywheresoftware.b4a.objects.PanelWrapper();
_idevento = 0L;
_idedizione = 0L;
_id_ordine_cloud = 0L;
_id_prenotazione = 0L;
_idsalasel = 0L;
_ordinenecessario = false;
return "";
}
/**
 * Detaching the backdrop's children and then the backdrop itself removes both pages from the
 * activity in one step.
 */
public String  _close() throws Exception{
_panel_shadow.RemoveAllViews();
_panel_shadow.RemoveView();
return "";
}
/**
 * Queued once per card by OttieniPrenotazioni; downloads the linked cloud order and fills in the
 * card's phone number, notes and order lines.
 */
public void  _compiladatiordine(anywheresoftware.b4a.objects.PanelWrapper _pnlprenotazione,long _idordine) throws Exception{
ResumableSub_CompilaDatiOrdine rsub = new ResumableSub_CompilaDatiOrdine(this,_pnlprenotazione,_idordine);
rsub.resume(ba, null);
}
/**
 * Two try regions: JSON parsing, whose catch state is 8, and card filling, whose catch state is
 * 28. An exception in either is recorded with setLastException and the flow moves on, so a bad
 * response leaves the card as first drawn.
 */
public static class ResumableSub_CompilaDatiOrdine extends BA.ResumableSub {
public ResumableSub_CompilaDatiOrdine(com.ZenvoNor.Mate.view_prenotazionievento parent,anywheresoftware.b4a.objects.PanelWrapper _pnlprenotazione,long _idordinecloud) {
this.parent = parent;
this._pnlprenotazione = _pnlprenotazione;
this._idordinecloud = _idordinecloud;
}
com.ZenvoNor.Mate.view_prenotazionievento parent;
anywheresoftware.b4a.objects.PanelWrapper _pnlprenotazione;
long _idordinecloud;
int step;
int limit;
com.ZenvoNor.Mate.httpjob _getord = null;
boolean _succ = false;
anywheresoftware.b4a.objects.collections.Map _mapordine = null;
String _jsonord = "";
anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
anywheresoftware.b4a.objects.collections.List _listtesta = null;
anywheresoftware.b4a.objects.collections.List _listdet = null;
anywheresoftware.b4a.objects.collections.List _listpers = null;
anywheresoftware.b4a.objects.collections.List _listvar = null;
anywheresoftware.b4a.objects.collections.List _listrighelib = null;
anywheresoftware.b4a.objects.collections.List _listrighemult = null;
anywheresoftware.b4a.objects.collections.List _listanagr = null;
anywheresoftware.b4a.objects.collections.List _listaindir = null;
anywheresoftware.b4a.objects.collections.List _listacont = null;
anywheresoftware.b4a.objects.LabelWrapper _lblintes = null;
int _dethei = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _scrdet = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapdet = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldet = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_getord = new com.ZenvoNor.Mate.httpjob();
_getord._initialize(ba,"GetOrd",parent);
// GET of one order by cloud ID for the company, with the login and device headers and a 30-second
// timeout.
_getord._download(parent._syncservice._webpath+"/Ordini/"+parent._main._company_id+"?ID_Ordine="+BA.NumberToString(_idordinecloud));
_getord._getrequest().setTimeout((int) (30000));
_getord._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_getord._getrequest().SetHeader("PIN",parent._main._accesso_pin);
_getord._getrequest().SetHeader("SerialID",BA.NumberToString(parent._main._disp_seriale_id));
_getord._getrequest().SetHeader("Company",parent._main._company_id);
parent.__c.WaitFor("jobdone", ba, this, _getord);
this.state = 31;
return;
case 31:
this.state = 1;
_getord = (com.ZenvoNor.Mate.httpjob) result[0];
// _succ stays false unless parsing completes, and it gates the whole card update.
_succ = parent.__c.False;
_mapordine = new anywheresoftware.b4a.objects.collections.Map();
if (true) break;

case 1:
this.state = 10;
if (_getord._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_jsonord = _getord._getstring();
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
if (true) break;

case 4:
this.state = 9;
// catchState 8 makes a parse exception resume at state 8 instead of propagating.
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
_jsonp.Initialize(_jsonord);
_mapordine = _jsonp.NextObject();
_succ = parent.__c.True;
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
 if (true) break;

case 10:
this.state = 30;
if (_succ) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 29;
this.catchState = 28;
this.state = 15;
if (true) break;

case 15:
this.state = 16;
this.catchState = 28;
_listtesta = new anywheresoftware.b4a.objects.collections.List();
_listdet = new anywheresoftware.b4a.objects.collections.List();
_listpers = new anywheresoftware.b4a.objects.collections.List();
_listvar = new anywheresoftware.b4a.objects.collections.List();
_listrighelib = new anywheresoftware.b4a.objects.collections.List();
_listrighemult = new anywheresoftware.b4a.objects.collections.List();
_listanagr = new anywheresoftware.b4a.objects.collections.List();
_listaindir = new anywheresoftware.b4a.objects.collections.List();
_listacont = new anywheresoftware.b4a.objects.collections.List();
_listtesta = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapordine.Get((Object)("Ordine_Testa"))));
_listdet = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapordine.Get((Object)("Ordine_Det"))));
_listanagr = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapordine.Get((Object)("Anagrafica_EntitaContabili"))));
if (true) break;

case 16:
this.state = 19;
// Only the first entity's Cellulare is appended, below the name and seat text already on the
// label.
if (_listanagr.getSize()>0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// View 0 of the booking panel is the reference label
_lblintes = new anywheresoftware.b4a.objects.LabelWrapper();
_lblintes = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlprenotazione.GetView((int) (0)).getObject()));
_lblintes.setText(BA.ObjectToCharSequence(_lblintes.getText()+parent.__c.CRLF+"tel. "+BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listanagr.Get((int) (0)))))).Get((Object)("Cellulare")))));
 if (true) break;

case 19:
this.state = 22;
if (_listtesta.getSize()>0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// View 2 of the booking panel is the notes label
((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnlprenotazione.GetView((int) (2)).getObject()))).setText(BA.ObjectToCharSequence(((anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listtesta.Get((int) (0)))))).Get((Object)("Note"))));
 if (true) break;

case 22:
this.state = 23;
// Each order line gets a 30dip row: line i sits at i×30dip, and three lines make the inner panel
// 90dip tall.
_dethei = parent.__c.DipToCurrent((int) (30));
// View 4 of the booking panel is the order detail scroll view
_scrdet = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scrdet = (anywheresoftware.b4a.objects.ScrollViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ScrollViewWrapper(), (android.widget.ScrollView)(_pnlprenotazione.GetView((int) (4)).getObject()));
// Clearing first keeps a second fill of the same card from stacking lines.
_scrdet.getPanel().RemoveAllViews();
if (true) break;

case 23:
this.state = 26;
this.step = 1;
this.limit = (int) (_listdet.getSize()-1);
_i = (int) (0) ;
this.state = 32;
if (true) break;

case 25:
this.state = 33;
_mapdet = new anywheresoftware.b4a.objects.collections.Map();
_mapdet = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listdet.Get(_i)));
_lbldet = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldet.Initialize(ba,"");
_scrdet.getPanel().AddView((android.view.View)(_lbldet.getObject()),(int) (0),(int) (_i*_dethei),_scrdet.getWidth(),_dethei);
_lbldet.setText(BA.ObjectToCharSequence(BA.ObjectToString(_mapdet.Get((Object)("Qta")))+"× "+BA.ObjectToString(_mapdet.Get((Object)("Descrizione")))));
_lbldet.setTextColor(parent.__c.Colors.Black);
_lbldet.setPadding(new int[]{parent.__c.DipToCurrent((int) (5)),(int) (0),parent.__c.DipToCurrent((int) (5)),(int) (0)});
_lbldet.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_VERTICAL,parent.__c.Gravity.LEFT));
_lbldet.setTextSize((float) (18));
 if (true) break;

case 26:
this.state = 29;
_scrdet.getPanel().setHeight((int) (_dethei*_listdet.getSize()));
 if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
 if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
 if (true) break;

case 30:
this.state = -1;
// Failed downloads and handled exceptions also end here, so the job is released on those paths
// too.
_getord._release();
if (true) break;

case 32:
this.state = 26;
// Loop over the order lines as states: 32 tests, 25 draws line _i and 33 steps; with an empty list
// the limit is −1 and state 26 runs at once.
if ((this.step > 0 && _i <= this.limit) || (this.step < 0 && _i >= this.limit)) { 
this.state = 25;
}if (true) break;

case 33:
this.state = 32;
_i = (int) (0 + _i + this.step);
if (true) break;

            }
        }
        catch (Exception e) {
			// With no active try region the exception propagates; otherwise the sub resumes at the
			// catch state with the exception recorded.
			if (catchState == 0)
				 throw e;
			state = catchState;
			ba.setLastException(e);}
    }

}
}
/**
 * Room list first: it may set _idsalasel to the first room, which CaricaTavoli then draws.
 */
public String  _disegnastanze() throws Exception{
_caricaelencostanze();
_caricatavoli(_idsalasel);
return "";
}
/**
 * Must be called once before use; builds the overlay on _activity, stores the callback and IDs,
 * reads the edition, and queues the first booking download.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,anywheresoftware.b4a.objects.ActivityWrapper _activity,long _id,long _idedi) throws Exception{
// Runs first because class_globals resets every field; assigning _mactivity or the IDs before it
// would be undone.
innerInitialize(_ba);
int _btnsize = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bw = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bs = null;
_mactivity = _activity;
_mcallback = _callback;
_idevento = _id;
_idedizione = _idedi;
_panel_shadow.Initialize(ba,"Panel_Shadow");
_panel_container.Initialize(ba,"Panel_Container");
_lbl_titolo.Initialize(ba,"");
_btn_chiudi.Initialize(ba,"Btn_Chiudi");
// 1000dip is only the starting inner width; OttieniPrenotazioni sets it to fit the cards.
_scr_prenotazioni.Initialize(ba,__c.DipToCurrent((int) (1000)),"");
_prg_caricamento.Initialize(ba,"");
_btnsize = __c.DipToCurrent((int) (50));
// The backdrop covers the whole activity and is brought to front so the overlay sits above the
// activity's other views.
_mactivity.AddView((android.view.View)(_panel_shadow.getObject()),(int) (0),(int) (0),_mactivity.getWidth(),_mactivity.getHeight());
_panel_shadow.BringToFront();
// Centred with a 50dip margin on each side: left = W/2 − (W − 100dip)/2 = 50dip, so on a 1280 px
// activity at scale 1 the page is 1180 wide starting at x 50.
_panel_shadow.AddView((android.view.View)(_panel_container.getObject()),(int) ((_panel_shadow.getWidth()/(double)2)-(_panel_shadow.getWidth()-__c.DipToCurrent((int) (100)))/(double)2),(int) ((_panel_shadow.getHeight()/(double)2)-(_panel_shadow.getHeight()-__c.DipToCurrent((int) (100)))/(double)2),_panel_shadow.getWidth()-__c.DipToCurrent((int) (100)),_panel_shadow.getHeight()-__c.DipToCurrent((int) (100)));
_panel_container.AddView((android.view.View)(_btn_chiudi.getObject()),(int) (_panel_container.getWidth()-_btnsize),(int) (0),_btnsize,_btnsize);
_panel_container.AddView((android.view.View)(_lbl_titolo.getObject()),(int) (0),(int) (0),_panel_container.getWidth(),_btnsize);
// The booking scroller is inset by one button size on every side, leaving the top strip for the
// title and close button.
_panel_container.AddView((android.view.View)(_scr_prenotazioni.getObject()),_btnsize,_btnsize,(int) (_panel_container.getWidth()-(_btnsize*2)),(int) (_panel_container.getHeight()-(_btnsize*2)));
// The progress bar is a 50dip square centred on the page, visible until the first download
// answers.
_panel_container.AddView((android.view.View)(_prg_caricamento.getObject()),(int) ((_panel_container.getWidth()/(double)2)-__c.DipToCurrent((int) (25))),(int) ((_panel_container.getHeight()/(double)2)-__c.DipToCurrent((int) (25))),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
_panel_salacontainer.Initialize(ba,"");
_btn_salatorna.Initialize(ba,"Btn_SalaTorna");
_lbl_salatitolo.Initialize(ba,"");
_scr_stanze.Initialize(ba,__c.DipToCurrent((int) (300)));
_pnl_tavoli.Initialize(ba,"");
// The picker uses 100dip side margins and the same 50dip top and bottom margins as the list page.
_panel_shadow.AddView((android.view.View)(_panel_salacontainer.getObject()),(int) ((_panel_shadow.getWidth()/(double)2)-(_panel_shadow.getWidth()-__c.DipToCurrent((int) (200)))/(double)2),(int) ((_panel_shadow.getHeight()/(double)2)-(_panel_shadow.getHeight()-__c.DipToCurrent((int) (100)))/(double)2),_panel_shadow.getWidth()-__c.DipToCurrent((int) (200)),_panel_shadow.getHeight()-__c.DipToCurrent((int) (100)));
_panel_salacontainer.AddView((android.view.View)(_btn_salatorna.getObject()),(int) (_panel_salacontainer.getWidth()-_btnsize),(int) (0),_btnsize,_btnsize);
_panel_salacontainer.AddView((android.view.View)(_lbl_salatitolo.getObject()),(int) (0),(int) (0),_panel_salacontainer.getWidth(),_btnsize);
// Fixed 130dip room column below the header strip.
_panel_salacontainer.AddView((android.view.View)(_scr_stanze.getObject()),(int) (0),_btnsize,__c.DipToCurrent((int) (130)),(int) (_panel_salacontainer.getHeight()-_btnsize));
// Added after _scr_stanze so its width, 130dip, is already known when computing the table panel's
// left edge and width.
_panel_salacontainer.AddView((android.view.View)(_pnl_tavoli.getObject()),_scr_stanze.getWidth(),_btnsize,(int) (_panel_salacontainer.getWidth()-_scr_stanze.getWidth()),(int) (_panel_salacontainer.getHeight()-_btnsize));
_panel_salacontainer.setVisible(__c.False);
_scr_prenotazioni.setColor(__c.Colors.Transparent);
_scr_prenotazioni.getPanel().setColor(__c.Colors.Transparent);
_scr_prenotazioni.setVisible(__c.False);
_prg_caricamento.setIndeterminate(__c.True);
_btn_chiudi.setColor(__c.Colors.Transparent);
// Both header buttons show a single FontAwesome glyph instead of text.
_btn_chiudi.setText(BA.ObjectToCharSequence(__c.Chr((int) (61453))));
_btn_chiudi.setTypeface(__c.Typeface.getFONTAWESOME());
_btn_chiudi.setTextColor(__c.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_chiudi.setTextSize((float) (45));
_btn_chiudi.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_btn_chiudi.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setTextColor(__c.Colors.Black);
_lbl_titolo.setTextSize((float) (25));
_lbl_titolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_titolo.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lbl_titolo.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
// Semi-transparent black that dims the activity behind the overlay.
_panel_shadow.setColor(__c.Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_bw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bw.Initialize(__c.Colors.White,__c.DipToCurrent((int) (15)));
_panel_container.setBackground((android.graphics.drawable.Drawable)(_bw.getObject()));
_btn_salatorna.setColor(__c.Colors.Transparent);
_btn_salatorna.setText(BA.ObjectToCharSequence(__c.Chr((int) (61523))));
_btn_salatorna.setTypeface(__c.Typeface.getFONTAWESOME());
_btn_salatorna.setTextColor(__c.Colors.RGB((int) (100),(int) (100),(int) (100)));
_btn_salatorna.setTextSize((float) (45));
_btn_salatorna.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_btn_salatorna.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_salatitolo.setTextColor(__c.Colors.Black);
_lbl_salatitolo.setTextSize((float) (25));
_lbl_salatitolo.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_salatitolo.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lbl_salatitolo.setGravity(__c.Bit.Or(__c.Gravity.CENTER_HORIZONTAL,__c.Gravity.CENTER_VERTICAL));
_lbl_salatitolo.setText(BA.ObjectToCharSequence("SELEZIONA TAVOLO"));
_bs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bs.Initialize(__c.Colors.White,__c.DipToCurrent((int) (15)));
_panel_salacontainer.setBackground((android.graphics.drawable.Drawable)(_bs.getObject()));
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The edition's description becomes the title; with no matching row the title stays empty and
// _ordinenecessario stays false.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(_main._ssql.ExecQuery("SELECT Descrizione, AccontoPerPersona FROM Tab_ServiziAgg_Edizioni WHERE ID = "+BA.NumberToString(_idedizione))));
if (_cur.getRowCount()!=0) { 
_cur.setPosition((int) (0));
_lbl_titolo.setText(BA.ObjectToCharSequence(_cur.GetString("Descrizione")));
// A deposit per person requires confirming the cloud order
if (_cur.GetDouble("AccontoPerPersona")>0) { 
_ordinenecessario = __c.True;
 };
 };
_cur.Close();
// Queued so the download starts after _initialize has returned to its caller.
__c.CallSubDelayed(ba,this,"OttieniPrenotazioni");
return "";
}
/**
 * Starts the booking download as a resumable sub; it is also called after each successful
 * assignment to refresh the list.
 */
public void  _ottieniprenotazioni() throws Exception{
ResumableSub_OttieniPrenotazioni rsub = new ResumableSub_OttieniPrenotazioni(this);
rsub.resume(ba, null);
}
/**
 * Downloads this edition's bookings for the device and rebuilds one card per booking; on a failed
 * download the cards stay cleared and only the progress bar is hidden.
 */
public static class ResumableSub_OttieniPrenotazioni extends BA.ResumableSub {
public ResumableSub_OttieniPrenotazioni(com.ZenvoNor.Mate.view_prenotazionievento parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.view_prenotazionievento parent;
int step;
int limit;
com.ZenvoNor.Mate.httpjob _get = null;
int _lastleft = 0;
String _sjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _json_p = null;
anywheresoftware.b4a.objects.collections.Map _mapnew = null;
String _nonqry = "";
anywheresoftware.b4a.objects.collections.List _dlstdati = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapele = null;
long _idtavloc = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
int _pnlprewid = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlprenotazione = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgp = null;
anywheresoftware.b4a.objects.LabelWrapper _lblrifer = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnconferma = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bgcb = null;
anywheresoftware.b4a.objects.collections.Map _maptag = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltnote = null;
anywheresoftware.b4a.objects.LabelWrapper _lblnote = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scrdet = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Old cards are removed before the request, so a refresh never shows stale bookings next to new
// ones.
parent._scr_prenotazioni.getPanel().RemoveAllViews();
_get = new com.ZenvoNor.Mate.httpjob();
_get._initialize(ba,"",parent);
_get._download(parent._syncservice._webpath+"/Ordini/Prenotazioni/Eventi/"+parent._main._company_id+"?IDDisp="+BA.NumberToString(parent._main._disp_seriale_id)+"&idEvento="+BA.NumberToString(parent._idedizione));
_get._getrequest().setTimeout((int) (25000));
_get._getrequest().SetHeader("User",BA.NumberToString(parent._main._accesso_id));
_get._getrequest().SetHeader("PIN",parent._main._accesso_pin);
parent.__c.WaitFor("jobdone", ba, this, _get);
this.state = 13;
return;
case 13:
this.state = 1;
_get = (com.ZenvoNor.Mate.httpjob) result[0];
parent._prg_caricamento.setVisible(parent.__c.False);
// _lastleft is the x of the next card: 30dip, then +250 width and +30 gap per card, so after two
// cards it is 590dip and becomes the scroll width.
_lastleft = parent.__c.DipToCurrent((int) (30));
if (true) break;

case 1:
this.state = 12;
if (_get._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._scr_prenotazioni.setVisible(parent.__c.True);
_sjson = _get._getstring();
_json_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapnew = new anywheresoftware.b4a.objects.collections.Map();
_nonqry = "";
_json_p.Initialize(_sjson);
_mapnew = _json_p.NextObject();
_dlstdati = new anywheresoftware.b4a.objects.collections.List();
_dlstdati = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapnew.Get((Object)("Archivio_Prenotazioni"))));
if (true) break;

case 4:
this.state = 11;
this.step = 1;
this.limit = (int) (_dlstdati.getSize()-1);
_i = (int) (0) ;
this.state = 14;
if (true) break;

case 6:
this.state = 7;
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_dlstdati.Get(_i)));
// Any local row of the same booking is deleted, using the booking ID from the response as the
// query parameter.
parent._main._ssql.ExecNonQuery2("DELETE FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?",parent.__c.ArrayToList(new Object[]{_mapele.Get((Object)("ID_Prenotazione"))}));
_idtavloc = (long) (0);
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery2("SELECT ID_Tavolo FROM Tab_Tavoli WHERE ID_Tavolo_Locale = ?",new String[]{BA.ObjectToString(_mapele.Get((Object)("ID_Tavolo")))})));
if (true) break;

case 7:
this.state = 10;
if (_tcursor.getRowCount()!=0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_tcursor.setPosition((int) (0));
_idtavloc = _tcursor.GetLong("ID_Tavolo");
 if (true) break;

case 10:
this.state = 15;
_tcursor.Close();
_pnlprewid = parent.__c.DipToCurrent((int) (250));
_pnlprenotazione = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlprenotazione.Initialize(ba,"PnlPrenotazione");
// Cards are 250dip wide, 15dip from the top and 30dip shorter than the scroller.
parent._scr_prenotazioni.getPanel().AddView((android.view.View)(_pnlprenotazione.getObject()),_lastleft,parent.__c.DipToCurrent((int) (15)),_pnlprewid,(int) (parent._scr_prenotazioni.getHeight()-parent.__c.DipToCurrent((int) (30))));
_lastleft = (int) (_pnlprenotazione.getLeft()+_pnlprenotazione.getWidth()+parent.__c.DipToCurrent((int) (30)));
_bgp = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgp.Initialize(parent._main._cat_theme_color,parent.__c.DipToCurrent((int) (15)));
_pnlprenotazione.setBackground((android.graphics.drawable.Drawable)(_bgp.getObject()));
_pnlprenotazione.setElevation((float) (parent.__c.DipToCurrent((int) (5))));
// Children are added in a fixed order that CompilaDatiOrdine relies on: 0 reference label, 1
// confirm button, 2 notes, 3 notes title, 4 order line scroller.
_lblrifer = new anywheresoftware.b4a.objects.LabelWrapper();
_lblrifer.Initialize(ba,"");
_pnlprenotazione.AddView((android.view.View)(_lblrifer.getObject()),(int) (0),(int) (0),_pnlprenotazione.getWidth(),parent.__c.DipToCurrent((int) (100)));
_lblrifer.setText(BA.ObjectToCharSequence(BA.ObjectToString(_mapele.Get((Object)("Nome")))+parent.__c.CRLF+BA.ObjectToString(_mapele.Get((Object)("Posti")))+" persone"));
_lblrifer.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lblrifer.setTextColor(parent.__c.Colors.Black);
_lblrifer.setTypeface(parent.__c.Typeface.DEFAULT_BOLD);
_lblrifer.setTextSize((float) (22));
_btnconferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnconferma.Initialize(ba,"BtnConfermaPrenotazione");
// Lower views are placed from the one below them: on a 400 px card the button starts at 340, the
// notes at 300, the notes title at 280, and the line scroller fills 100 to 280.
_pnlprenotazione.AddView((android.view.View)(_btnconferma.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_pnlprenotazione.getHeight()-parent.__c.DipToCurrent((int) (60))),(int) (_pnlprenotazione.getWidth()-parent.__c.DipToCurrent((int) (20))),parent.__c.DipToCurrent((int) (50)));
_bgcb = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bgcb.Initialize(parent._main._pri_theme_color,parent.__c.DipToCurrent((int) (15)));
_btnconferma.setBackground((android.graphics.drawable.Drawable)(_bgcb.getObject()));
_btnconferma.setText(BA.ObjectToCharSequence("CONFERMA E "+parent.__c.CRLF+"ASSOCIA TAVOLO"));
_btnconferma.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnconferma.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_btnconferma.setTextColor(parent.__c.Colors.White);
_btnconferma.setTextSize((float) (18));
_maptag = new anywheresoftware.b4a.objects.collections.Map();
_maptag.Initialize();
// IDOrdineAssociato is the cloud order ID; it goes into the button tag and is also passed to
// CompilaDatiOrdine.
_maptag.Put((Object)("ID_Ordine_Cloud"),_mapele.Get((Object)("IDOrdineAssociato")));
_maptag.Put((Object)("ID_Prenotazione"),_mapele.Get((Object)("ID_Prenotazione")));
_btnconferma.setTag((Object)(_maptag.getObject()));
_lbltnote = new anywheresoftware.b4a.objects.LabelWrapper();
_lblnote = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltnote.Initialize(ba,"");
_lblnote.Initialize(ba,"");
_pnlprenotazione.AddView((android.view.View)(_lblnote.getObject()),(int) (0),(int) (_btnconferma.getTop()-parent.__c.DipToCurrent((int) (10))-parent.__c.DipToCurrent((int) (30))),_pnlprenotazione.getWidth(),parent.__c.DipToCurrent((int) (30)));
_pnlprenotazione.AddView((android.view.View)(_lbltnote.getObject()),(int) (0),(int) (_lblnote.getTop()-parent.__c.DipToCurrent((int) (20))),_pnlprenotazione.getWidth(),parent.__c.DipToCurrent((int) (20)));
_lbltnote.setText(BA.ObjectToCharSequence("NOTE ORDINE"));
_lbltnote.setTextColor(parent.__c.Colors.Black);
_lbltnote.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbltnote.setTypeface(parent.__c.Typeface.DEFAULT_BOLD);
_lbltnote.setTextSize((float) (14));
_lbltnote.setTextColor(parent.__c.Colors.Black);
_lblnote.setText(BA.ObjectToCharSequence(""));
_lblnote.setTextColor(parent.__c.Colors.Black);
_lblnote.setPadding(new int[]{parent.__c.DipToCurrent((int) (5)),(int) (0),parent.__c.DipToCurrent((int) (5)),(int) (0)});
_lblnote.setTextSize((float) (14));
_lblnote.setTextColor(parent.__c.Colors.Black);
_scrdet = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The 500dip inner height is replaced by CompilaDatiOrdine with 30dip per order line.
_scrdet.Initialize(ba,parent.__c.DipToCurrent((int) (500)));
_scrdet.setColor(parent.__c.Colors.Transparent);
_scrdet.getPanel().setColor(parent.__c.Colors.Transparent);
_pnlprenotazione.AddView((android.view.View)(_scrdet.getObject()),(int) (0),(int) (_lblrifer.getTop()+_lblrifer.getHeight()),_pnlprenotazione.getWidth(),(int) (_lbltnote.getTop()-(_lblrifer.getTop()+_lblrifer.getHeight())));
// Queued per card, so each order download starts after this loop has finished.
parent.__c.CallSubDelayed3(ba,parent,"CompilaDatiOrdine",(Object)(_pnlprenotazione),_mapele.Get((Object)("IDOrdineAssociato")));
 if (true) break;

case 11:
this.state = 12;
// The inner panel width ends at the last card plus its trailing 30dip gap.
parent._scr_prenotazioni.getPanel().setWidth(_lastleft);
 if (true) break;

case 12:
this.state = -1;
// Released on both success and failure, since both reach this state.
_get._release();
if (true) break;

case 14:
this.state = 11;
if ((this.step > 0 && _i <= this.limit) || (this.step < 0 && _i >= this.limit)) { 
this.state = 6;
}if (true) break;

case 15:
this.state = 14;
_i = (int) (0 + _i + this.step);
if (true) break;
}
}
}
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
if (BA.fastSubCompare(_sub, "CALCOLAPOSTIOCCUPATITAVOLO")) {
return _calcolapostioccupatitavolo((anywheresoftware.b4a.objects.PanelWrapper) _args[0]);
}
if (BA.fastSubCompare(_sub, "CLOSE")) {
return _close();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body; the Wait For in BtnTav_Click receives this event's success flag.
 */
public void  _inviaprenotazione_completed(boolean _success) throws Exception{
}
/**
 * Empty body; the Wait For calls on each HttpJob receive the finished job.
 */
public void  _jobdone(com.ZenvoNor.Mate.httpjob _job) throws Exception{
}
/**
 * Empty body; the Wait For in BtnTav_Click receives the dialog result.
 */
public void  _msgbox_result(int _result) throws Exception{
}
/**
 * Taps on the dimmed backdrop do nothing; only the close button ends the overlay.
 */
public String  _panel_shadow_click() throws Exception{
return "";
}
/**
 * Empty body; the Wait For in BtnTav_Click receives the order download result.
 */
public void  _scaricaordinedaweb_completed(boolean _success) throws Exception{
}
/**
 * Empty body; the Wait For calls filtered on an ordinicloudutils sender receive the booking
 * download result.
 */
public void  _scaricaprenotazionedaweb_completed(boolean _success) throws Exception{
}
}
