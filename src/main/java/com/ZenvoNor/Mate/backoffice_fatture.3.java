/*
 * Builds a back-office screen that lists invoices: one container panel holds two date pickers for
 * a period, optional filter spinners for fiscal holder and send status, an XML export button,
 * column headers and a scroll view for the invoice grid. _initialize must run first: it creates
 * every view and, when mail forwarding is enabled and the company's e-mail settings ask for it,
 * prepares an SMTP client from the database. _refresh then places the views using the container's
 * current size, fills the filters and loads the grid through _fatturecaricagriglia, which
 * _modificafat_done also calls. Sending, forwarding and reprinting run as resumable subs, and
 * _ricreacopiaxmlsmb copies a document's stored XML file to a shared folder.
 */
package com.ZenvoNor.Mate;

public class backoffice_fatture extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
/**
 * Root view handed out by _getview; its width and height at the time _refresh runs decide where
 * the right-aligned controls and the grid go.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelcontainer = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollfatture = null;
public com.ZenvoNor.Mate.dateview _txt_stat_da = null;
public com.ZenvoNor.Mate.dateview _txt_stat_a = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_filtro_stato = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_filtro_stato = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_filtro_intfisc = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_filtro_intfisc = null;
/**
 * Runs parallel to the entries of _spn_filtro_intfisc: item i here is the holder ID for spinner
 * entry i, with 0 standing for the show-all entry.
 */
public anywheresoftware.b4a.objects.collections.List _lst_filtro_intfisc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat_progr = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat_data = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat_ora = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat_destinatario = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat_totale = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblstat_inviata = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnesportaxml = null;
/**
 * Initialized only when _initialize finds e-mail settings for the company with InviaFattAmministr
 * equal to 1; in every other case it stays uninitialized.
 */
public anywheresoftware.b4a.net.SMTPWrapper _mail = null;

/**
 * Returns the container; it holds no child views until _refresh has added them.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Views created with an event name such as "Spn_Filtro_Stato" or "BtnEsportaXML" raise their
 * events to subs with that prefix, while those created with "" raise none; the date pickers get
 * this class as their event target.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
_panelcontainer.Initialize(ba,"");
_scrollfatture.Initialize(ba,(int) (0));
_txt_stat_da._initialize(ba,backoffice_fatture.this,"Txt_Stat_Da");
_txt_stat_a._initialize(ba,backoffice_fatture.this,"Txt_Stat_A");
_lbl_filtro_stato.Initialize(ba,"");
_spn_filtro_stato.Initialize(ba,"Spn_Filtro_Stato");
_lst_filtro_intfisc.Initialize();
_lbl_filtro_intfisc.Initialize(ba,"");
_spn_filtro_intfisc.Initialize(ba,"Spn_Filtro_IntFisc");
_lblstat1.Initialize(ba,"");
_lblstat2.Initialize(ba,"");
_lblstat_progr.Initialize(ba,"");
_lblstat_data.Initialize(ba,"");
_lblstat_ora.Initialize(ba,"");
_lblstat_destinatario.Initialize(ba,"");
_lblstat_totale.Initialize(ba,"");
_lblstat_inviata.Initialize(ba,"");
_btnesportaxml.Initialize(ba,"BtnEsportaXML");
// The settings query runs only when main_2._hasinoltromail is true, so the cursor is opened and
// closed inside this branch and is never touched otherwise.
if (main_2._hasinoltromail==anywheresoftware.b4a.keywords.Common.True) { 
// SMTP settings of the company, used to send invoices by e-mail
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID,IDAzienda,SMTP_Host,SMTP_Port,SMTP_Credential_User,SMTP_Credential_Psw,SMTP_SSL,SMTP_TLS,InviaFattAmministr,EmailAmministr FROM Tab_Impostazioni_Email WHERE IDAzienda = "+main_2._company_id));
// Only the first matching row is read; with no row for the company, or with InviaFattAmministr
// other than 1, _mail is left uninitialized.
if (_cs.getRowCount()!=0) { 
_cs.setPosition((int) (0));
if (_cs.GetInt("InviaFattAmministr")==1) { 
// "SmtpClient" is the event prefix, so the mail client's events go to subs named with it.
_mail.Initialize(_cs.GetString("SMTP_Host"),_cs.GetInt("SMTP_Port"),_cs.GetString("SMTP_Credential_User"),_cs.GetString("SMTP_Credential_Psw"),"SmtpClient");
 };
 };
_cs.Close();
 };
return "";
}
/**
 * Starting the resumable sub with resume(ba, null) runs it at once; control comes back to the
 * caller at its first wait.
 */
public void  _inviafatturaviaemail(Object[] _parametri) throws Exception{
ResumableSub_InviaFatturaViaEmail rsub = new ResumableSub_InviaFatturaViaEmail(this,_parametri);
rsub.resume(ba, null);
}
public void  _inviafattureaservizi(Object[] _parametri) throws Exception{
ResumableSub_InviaFattureAServizi rsub = new ResumableSub_InviaFattureAServizi(this,_parametri);
rsub.resume(ba, null);
}
/**
 * Reloads the grid after an edit so the list shows the changed invoice.
 */
public String  _modificafat_done() throws Exception{
_fatturecaricagriglia();
return "";
}
/**
 * Needs the container already sized, because every right-aligned position and the grid height are
 * taken from its width and height here.
 */
public String  _refresh() throws Exception{
int _rightlimit = 0;
int _i = 0;
int _last = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
com.ZenvoNor.Mate.styleview _styleintfisc = null;
com.ZenvoNor.Mate.styleview _stylestato = null;
// Labels DAL and AL sit 15dip from the top, 10dip apart; the two date pickers go right below them,
// 30dip from the top and 50dip high.
_panelcontainer.AddView((android.view.View)(_lblstat1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontainer.AddView((android.view.View)(_lblstat2.getObject()),(int) (_lblstat1.getLeft()+_lblstat1.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontainer.AddView((android.view.View)(_txt_stat_da._getbase().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_lblstat1.getTop()+_lblstat1.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_panelcontainer.AddView((android.view.View)(_txt_stat_a._getbase().getObject()),(int) (_txt_stat_da._getbase().getLeft()+_txt_stat_da._getbase().getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_lblstat1.getTop()+_lblstat1.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// filters and the export button are placed from the right edge leftwards
_rightlimit = _panelcontainer.getWidth();
// The holder label and its 350dip spinner start 370dip (350 + 20 margin) left of the right edge;
// at density 1 with a 1200px wide container the left edge is 830.
_panelcontainer.AddView((android.view.View)(_lbl_filtro_intfisc.getObject()),(int) (_rightlimit-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontainer.AddView((android.view.View)(_spn_filtro_intfisc.getObject()),_lbl_filtro_intfisc.getLeft(),(int) (_lbl_filtro_intfisc.getTop()+_lbl_filtro_intfisc.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The right limit moves left past the holder filter only when multi-fiscality is on; otherwise the
// status filter takes that same right-most slot.
if (main_2._multifiscalita_attiva) { 
_rightlimit = _lbl_filtro_intfisc.getLeft();
 };
// The status label and 200dip spinner go 220dip left of the current limit; continuing the example
// with both filters, 830 − 220 = 610.
_panelcontainer.AddView((android.view.View)(_lbl_filtro_stato.getObject()),(int) (_rightlimit-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontainer.AddView((android.view.View)(_spn_filtro_stato.getObject()),_lbl_filtro_stato.getLeft(),(int) (_lbl_filtro_stato.getTop()+_lbl_filtro_stato.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Java binds && tighter than ||, so the status filter shows when any provider both has its module
// enabled and is owned.
if (main_2._modseac && main_2._hasseac || main_2._modaruba && main_2._hasaruba || main_2._modgyb && main_2._hasgyb) { 
_rightlimit = _lbl_filtro_stato.getLeft();
_lbl_filtro_stato.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_filtro_stato.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl_filtro_stato.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spn_filtro_stato.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The export button goes 170dip left of whatever limit is left and spans 70dip from 10dip down,
// covering label and spinner height; in the example it sits at 610 − 170 = 440, or at 1200 − 170 =
// 1030 when neither filter is shown.
_panelcontainer.AddView((android.view.View)(_btnesportaxml.getObject()),(int) (_rightlimit-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_txt_stat_da._refreshlayout();
_txt_stat_a._refreshlayout();
_txt_stat_da._setcurrentdate();
_txt_stat_a._setcurrentdate();
// The grid starts 50dip below the date pickers and its height is the container height minus that
// top, so it reaches the bottom edge; pickers at top 30 and 50 high at density 1 give top 130 and,
// for an 800px container, height 670.
_panelcontainer.AddView((android.view.View)(_scrollfatture.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_txt_stat_da._getbase().getTop()+_txt_stat_da._getbase().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_panelcontainer.getHeight()-_txt_stat_da._getbase().getTop()-_txt_stat_da._getbase().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// column headers just above the invoice grid
_panelcontainer.AddView((android.view.View)(_lblstat_progr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.12),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_data.getObject()),(int) (_lblstat_progr.getLeft()+_lblstat_progr.getWidth()),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_ora.getObject()),(int) (_lblstat_data.getLeft()+_lblstat_data.getWidth()),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_destinatario.getObject()),(int) (_lblstat_ora.getLeft()+_lblstat_ora.getWidth()),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_totale.getObject()),(int) (_lblstat_destinatario.getLeft()+_lblstat_destinatario.getWidth()),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.12),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// INVIATA is anchored from the right instead: with a 1200px container and a 1160px grid it starts
// at 1160 − 108 = 1052 and is 104 wide.
_panelcontainer.AddView((android.view.View)(_lblstat_inviata.getObject()),(int) (_scrollfatture.getWidth()-_panelcontainer.getWidth()*0.09),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.09),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblstat1.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblstat2.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_filtro_intfisc.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_filtro_stato.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Every caption goes through utils._traduciparole in the back-office language, so the labels
// follow backoffice._linguabackoffice.
_lbl_filtro_intfisc.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"INTESTATARIO",backoffice._linguabackoffice)));
_lbl_filtro_stato.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"STATO",backoffice._linguabackoffice)));
_lblstat1.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"DAL",backoffice._linguabackoffice)));
_lblstat2.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"AL",backoffice._linguabackoffice)));
_lblstat_progr.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"PROGR.",backoffice._linguabackoffice)));
_lblstat_data.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"DATA",backoffice._linguabackoffice)));
_lblstat_ora.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"ORA",backoffice._linguabackoffice)));
_lblstat_destinatario.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"DESTINATARIO",backoffice._linguabackoffice)));
_lblstat_totale.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"TOTALE",backoffice._linguabackoffice)));
_lblstat_inviata.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"INVIATA",backoffice._linguabackoffice)));
_btnesportaxml.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"Esporta file XML fatture visibili",backoffice._linguabackoffice)));
_btnesportaxml.setTextSize((float) (12));
_btnesportaxml.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_spn_filtro_intfisc.setTextSize((float) (18));
_spn_filtro_intfisc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn_filtro_intfisc.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn_filtro_intfisc.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_styleintfisc = new com.ZenvoNor.Mate.styleview();
// The spinner is wrapped in a styleview only to turn its underline gray; the same is done for the
// status spinner below.
_styleintfisc._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spn_filtro_intfisc.getObject())));
_styleintfisc._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_spn_filtro_stato.setTextSize((float) (18));
_spn_filtro_stato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn_filtro_stato.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn_filtro_stato.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_stylestato = new com.ZenvoNor.Mate.styleview();
_stylestato._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spn_filtro_stato.getObject())));
_stylestato._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_filtro_intfisc.setTextSize((float) (14));
_lbl_filtro_stato.setTextSize((float) (14));
_lblstat1.setTextSize((float) (14));
_lblstat2.setTextSize((float) (14));
_lblstat_progr.setTextSize((float) (16));
_lblstat_data.setTextSize((float) (16));
_lblstat_ora.setTextSize((float) (16));
_lblstat_destinatario.setTextSize((float) (16));
_lblstat_totale.setTextSize((float) (16));
_lblstat_inviata.setTextSize((float) (16));
_lbl_filtro_intfisc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl_filtro_stato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_progr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_data.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_ora.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_destinatario.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_totale.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_inviata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// The INVIATA column is shown when any of the three providers is owned, and only then is the
// status spinner refilled; since visibility above also needs the module flags, the spinner may be
// filled while hidden.
if (!main_2._hasaruba && !main_2._hasgyb && !main_2._hasseac) { 
_lblstat_inviata.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_lblstat_inviata.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_filtro_stato.Clear();
// Clear first so the four fixed entries are not appended again on top of earlier ones.
_spn_filtro_stato.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"* TUTTI *","DA INVIARE","INVIATE","SCARTATE"}));
 };
if (main_2._multifiscalita_attiva) { 
_lbl_filtro_intfisc.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_filtro_intfisc.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Entry 0 of the spinner and ID 0 of the list are added together, keeping the two aligned from the
// start.
_spn_filtro_intfisc.Add("* MOSTRA TUTTI *");
_lst_filtro_intfisc.Add((Object)((long) (Double.parseDouble("0"))));
// one spinner entry per fiscal holder, with its ID kept in the parallel list
_last = (int) (main_2._a_int_fisc.length-1);
// For an empty main_2._a_int_fisc the loop is skipped and only the show-all entry remains.
for (_i = 0; _i <= _last; _i++) {
// The query matches only rows flagged as fiscal holder with Device 'BO'; an ID without such a row
// adds nothing to either the spinner or the list, so indices stay paired.
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT RagioneSociale FROM Anagrafica_EntitaContabili WHERE ID = "+main_2._a_int_fisc[_i]+" AND IntestatarioFiscale = '1' AND Device = 'BO'"));
if (_cs.getRowCount()!=0) { 
_cs.setPosition((int) (0));
_spn_filtro_intfisc.Add(_cs.GetString("RagioneSociale"));
// The ID string is parsed as a double and cast to long, so "12" becomes 12; text that is not
// numeric throws NumberFormatException.
_lst_filtro_intfisc.Add((Object)((long) (Double.parseDouble(main_2._a_int_fisc[_i]))));
 };
_cs.Close();
 };
 }else {
_lbl_filtro_intfisc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spn_filtro_intfisc.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The grid is loaded last, after the filters and date pickers have their values.
_fatturecaricagriglia();
return "";
}
/**
 * Reads the XML file name stored for the document; when no sales header has that NumDoc, nothing
 * is copied and no message appears.
 */
public String  _ricreacopiaxmlsmb(long _numdoc) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
String _nomefile = "";
String _dirrootexternal = "";
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE NumDoc = "+anywheresoftware.b4a.BA.NumberToString(_numdoc)));
// Only the first row is used if several share the number.
if (_cs.getRowCount()!=0) { 
_cs.setPosition((int) (0));
_nomefile = _cs.GetString("NomeFileXML");
_dirrootexternal = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
// copies the invoice XML into the shared folder
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirrootexternal+"/GenialMate/XML_Fatture",_nomefile)) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_dirrootexternal+"/GenialMate/XML_Fatture",_nomefile,main_2._dirfatsmb,_nomefile);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(anywheresoftware.b4a.BA.ObjectToCharSequence("File di copia preparato per l'invio."),anywheresoftware.b4a.BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(anywheresoftware.b4a.BA.ObjectToCharSequence("Il file XML non \u00e8 stato generato."),anywheresoftware.b4a.BA.ObjectToCharSequence(main_2._applicationname),ba);
 };
 };
// The cursor is closed whether or not a row was found.
_cs.Close();
return "";
}
/**
 * Same start pattern as the other resumable subs: it runs until its first wait and then returns to
 * the caller.
 */
public void  _ristampafattura(Object[] _parametri) throws Exception{
ResumableSub_RistampaFattura rsub = new ResumableSub_RistampaFattura(this,_parametri);
rsub.resume(ba, null);
}
}
