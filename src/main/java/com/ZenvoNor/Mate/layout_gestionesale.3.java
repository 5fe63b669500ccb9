/*
 * Handles the confirm button of a shared text-entry panel and a table's bookable toggle, writing
 * room, table and bill records to the SQLite database in main_2._ssql. _btninserttextok_click
 * reads _valore_panelinserttext to choose the action. Two-step flows (1→2, 6→7, 13→12) keep the
 * first answer in _desctemp_inserttext, change the step and call _disegna_panelinserttext, so the
 * next press completes the flow. Completed actions hide the panel, redraw tables or rooms, and
 * several tell apiutils._prepataagg_stanza which room changed ("M") or was created ("N").
 * _idsalasel and _idtavoloattivo name the room and the table or bill that the actions target.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

/**
 * Subs here return "" as their result, so every early return is just an exit.
 */
public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator{
  
  /**
   * Container panel of the drawn tables; its width and height turn a table's pixel position and
   * size into fractions of the container.
   */
  public PanelWrapper _panel_tavoli_contenitore = null;
public PanelWrapper _panelsalalongclick = null;
/**
 * ID_Stanza of the selected room, used to scope table queries, inserts and redraws.
 */
public long _idsalasel = 0L;
/**
 * Written as Tipo_Tavolo when a table is inserted in step 2, and cleared after steps 2, 8 and 9.
 */
public String _aggtavoloattivo = "";
/**
 * Current step of the text panel; 1 to 14 are handled, and any other value makes the confirm
 * button do nothing.
 */
public int _valore_panelinserttext = 0;
/**
 * Panel of the table or bill being edited; its Tag holds the record ID, and its bounds give the
 * stored position.
 */
public PanelWrapper _idtavoloattivo = null;
/**
 * Keeps the first answer of a two-step flow while the panel is redrawn for the second answer.
 */
public String _desctemp_inserttext = "";
public PanelWrapper _panelinserttext = null;
public EditTextWrapper _edttxtinserttext = null;
public SpinnerWrapper _spnrinserttext = null;
public ButtonWrapper _btnprenotabile = null;

public String _btninserttextok_click() throws Exception{
 // _valore_panelinserttext tells which step of the insert-text panel is being confirmed
if (_edttxtinserttext.getText().equals("") && _valore_panelinserttext!=12 && _valore_panelinserttext!=13) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Completare il campo",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
// Step 1 checks the new table number for a duplicate in the selected room, then asks for the
// second value.
if (_valore_panelinserttext==1) { 
_desctemp_inserttext = _edttxtinserttext.getText();
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoreeleminsala = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND Numero_Tavolo = ?", new String[]{_desctemp_inserttext}));
if (_cursoreeleminsala.getRowCount()>0) { 
_cursoreeleminsala.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(utils._traduciparole(ba,"Numero tavolo già presente in sala",main_2._linguamate)),BA.ObjectToCharSequence(""),ba);
if (true) return "";
 };
_cursoreeleminsala.Close();
// The text entered at step 2 becomes PostiSedere of the new table.
_valore_panelinserttext = (int) (2);
_disegna_panelinserttext();
 }else 
{ if (_valore_panelinserttext==2) { 
utils._chiuditastiera(ba);
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID_Tavolo) AS 'newID' FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id));
_c.setPosition((int) (0));
// The new ID is the company's highest ID_Tavolo plus one, e.g. a maximum of 41 gives "42".
String _newid = BA.NumberToString(_c.GetInt("newID")+1);
_c.Close();
// The position is stored as a fraction of the container, e.g. a left of 150 in a 600-pixel-wide
// container stores 0.25, so the layout scales to other screen sizes.
String _left_t = BA.NumberToString(_idtavoloattivo.getLeft()/(double)_panel_tavoli_contenitore.getWidth());
String _top_t = BA.NumberToString(_idtavoloattivo.getTop()/(double)_panel_tavoli_contenitore.getHeight());
String _width_t = BA.NumberToString(_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth());
String _height_t = BA.NumberToString(_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight());
// Numero_Tavolo and PostiSedere are bound parameters. The other values are joined into the SQL
// text, and a new table starts with PresenteSuWeb and Prenotabile set to '1'.
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Tavoli (ID_Tavolo, ID_Stanza, Numero_Tavolo, ID_Azienda, Tipo_Tavolo, Pos_Tavolo_X, Pos_Tavolo_Y, Dim_Tavolo_X, Dim_Tavolo_Y, PostiSedere, ID_Tavolo_Locale, InParcheggio, PresenteSuWeb , Prenotabile)"+" VALUES ("+_newid+", "+BA.NumberToString(_idsalasel)+", ?, "+main_2._company_id+", '"+_aggtavoloattivo+"', "+_left_t+", "+_top_t+", "+_width_t+", "+_height_t+", ?, "+BA.NumberToString(0)+", 0, '1', '1')", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_desctemp_inserttext, _edttxtinserttext.getText()}));
_aggtavoloattivo = "";
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 }else 
{ if (_valore_panelinserttext==3) { 
utils._chiuditastiera(ba);
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Step 3 creates a room of type 'S'. Its ID_Stanza_Locale equals its new ID, and
// utils._ottieninuovoid supplies its Ordina_Stanza.
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID_Stanza) AS 'newID' FROM Tab_Stanze WHERE ID_Azienda = "+main_2._company_id));
_c.setPosition((int) (0));
String _newid = BA.NumberToString(_c.GetInt("newID")+1);
_c.Close();
long _neworder = utils._ottieninuovoid(ba,"Tab_Stanze","Ordina_Stanza");
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Stanze (ID_Stanza, ID_Azienda, Desc_Stanza, Immagine_Stanza, ID_Stanza_Locale, Tipo_Stanza, Indirizzo_URL, IDPuntoVendita, IDDispSeriale, Ordina_Stanza)"+" VALUES ("+_newid+", "+main_2._company_id+", ?, '', "+_newid+", 'S', '',"+BA.NumberToString(main_2._idpuntovendita)+","+BA.NumberToString(main_2._disp_seriale_id)+", "+BA.NumberToString(_neworder)+")", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
_disegna_panelsala();
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The new room is reported with "N", so the string ID is parsed back to a number first.
apiutils._prepataagg_stanza(ba,(long) (Double.parseDouble(_newid)),"N");
 }else 
{ if (_valore_panelinserttext==4) { 
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoreeleminsala = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND Numero_Tavolo = ?", new String[]{_edttxtinserttext.getText()}));
if (_cursoreeleminsala.getRowCount()>0) { 
_cursoreeleminsala.Close();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(utils._traduciparole(ba,"Numero tavolo già presente in sala",main_2._linguamate)),BA.ObjectToCharSequence(""),ba);
if (true) return "";
 };
_cursoreeleminsala.Close();
utils._chiuditastiera(ba);
main_2._ssql.ExecNonQuery2("UPDATE Tab_Tavoli SET Numero_Tavolo = ? WHERE ID_Tavolo = "+BA.ObjectToString(_idtavoloattivo.getTag()), anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 }else 
{ if (_valore_panelinserttext==5) { 
// Step 5 reads a count of tables to generate. Non-numeric input does nothing and leaves the panel
// open.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edttxtinserttext.getText())==anywheresoftware.b4a.keywords.Common.True) { 
if (main_2._islite==anywheresoftware.b4a.keywords.Common.True) { 
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT COUNT(*) AS Contgg FROM Tab_Tavoli WHERE Id_Azienda = "+main_2._company_id));
if (_cc.getRowCount()==0) { 
 }else {
_cc.setPosition((int) (0));
// In lite mode, existing plus requested tables may not pass 50, e.g. 45 existing plus 6 requested
// gives 51, so the step is refused with a message and nothing is generated.
if (_cc.GetLong("Contgg")+(int) (Double.parseDouble(_edttxtinserttext.getText()))>50L) { 
_cc.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Limite di tavoli ammessi superato",backoffice._linguabackoffice)+" (50)"),BA.ObjectToCharSequence(main_2._applicationname),ba);
if (true) return "";
 };
 };
_cc.Close();
 };
_genera_automaticamente_tavoli((int) (Double.parseDouble(_edttxtinserttext.getText())));
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 };
 }else 
{ if (_valore_panelinserttext==6) { 
// Step 6 stores the room description and asks for the second value used in step 7.
_desctemp_inserttext = _edttxtinserttext.getText();
_valore_panelinserttext = (int) (7);
_disegna_panelinserttext();
 }else 
{ if (_valore_panelinserttext==7) { 
utils._chiuditastiera(ba);
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID_Stanza) AS 'newID' FROM Tab_Stanze WHERE ID_"+"Azienda = "+main_2._company_id));
_c.setPosition((int) (0));
String _newid = BA.NumberToString(_c.GetInt("newID")+1);
_c.Close();
long _neworder = utils._ottieninuovoid(ba,"Tab_Stanze","Ordina_Stanza");
// Step 7 creates a room of type 'L'. Its description comes from step 6, and Indirizzo_URL comes
// from the current text.
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Stanze (ID_Stanza, ID_Azienda, Desc_Stanza, Immagine_Stanza, ID_Stanza_Locale, Tipo_Stanza, Indirizzo_URL, IDPuntoVendita, IDDispSeriale, Ordina_Stanza)"+" VALUES ("+_newid+", "+main_2._company_id+", ?, '', "+_newid+", 'L', ?,"+BA.NumberToString(main_2._idpuntovendita)+","+BA.NumberToString(main_2._disp_seriale_id)+", "+BA.NumberToString(_neworder)+")", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_desctemp_inserttext, _edttxtinserttext.getText()}));
_disegna_panelsala();
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else 
{ if (_valore_panelinserttext==8) { 
utils._chiuditastiera(ba);
// Step 8 creates a Tab_Conti record placed like a table. Its position and size are fractions of
// the container, computed as in step 2.
String _left_t = BA.NumberToString(_idtavoloattivo.getLeft()/(double)_panel_tavoli_contenitore.getWidth());
String _top_t = BA.NumberToString(_idtavoloattivo.getTop()/(double)_panel_tavoli_contenitore.getHeight());
String _width_t = BA.NumberToString(_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth());
String _height_t = BA.NumberToString(_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight());
// The ID comes from utils._getmaxid, the color is 'white', and only NomeConto is a bound
// parameter.
String _query = "INSERT INTO Tab_Conti (ID,IDAzienda,IDStanza,NomeConto,ColoreObj,IDCliente,PosObj_X,PosObj_Y,DimObj_X,DimObj_Y,IDConto_Locale,DeviceCliente,IDCamera) VALUES "+" ("+BA.NumberToString(utils._getmaxid(ba,"Tab_Conti","ID"))+", "+main_2._company_id+", "+BA.NumberToString(_idsalasel)+", ?, 'white', 0, "+_left_t+", "+_top_t+", "+_width_t+", "+_height_t+", 0, '', 0)";
main_2._ssql.ExecNonQuery2(_query, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
_aggtavoloattivo = "";
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
 }else 
{ if (_valore_panelinserttext==9) { 
// Step 9 renames the bill whose ID is in the active panel's Tag, limited to the current company.
main_2._ssql.ExecNonQuery2("UPDATE Tab_Conti SET NomeConto = ? WHERE ID = "+BA.ObjectToString(_idtavoloattivo.getTag())+" AND IDAzienda = "+main_2._company_id, anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
_aggtavoloattivo = "";
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
 }else 
{ if (_valore_panelinserttext==10) { 
// Step 10 renames the selected room. The text passes through utils._controllastringaquery before
// it is put inside quotes in the SQL.
main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET Desc_Stanza = '"+utils._controllastringaquery(ba,_edttxtinserttext.getText())+"' WHERE ID_Stanza = "+BA.NumberToString(_idsalasel));
_disegna_panelsala();
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 }else 
{ if (_valore_panelinserttext==11) { 
// Unlike step 5, this step does no limit check. Non-numeric input does nothing, and the panel
// stays open.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edttxtinserttext.getText())==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";
 };
_genera_automaticamente_conti((int) (Double.parseDouble(_edttxtinserttext.getText())));
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
apiutils._prepataagg_stanza(ba,_idsalasel,"M");
 }else 
{ if (_valore_panelinserttext==12) { 
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.True);
 // An empty table number unlinks the bill from its table
if (_edttxtinserttext.getText().trim().equals("")==anywheresoftware.b4a.keywords.Common.True) { 
main_2._ssql.ExecNonQuery("UPDATE Tab_Conti SET ID_Tavolo_Collegato = 0 WHERE ID = "+BA.ObjectToString(_idtavoloattivo.getTag())+" AND IDAzienda = "+main_2._company_id);
_creafile_aggiornamentoconto(BA.ObjectToLongNumber(_idtavoloattivo.getTag()));
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spnrinserttext.Clear();
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
if (true) return "";
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(_edttxtinserttext.getText())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Valore inserito non valido"),BA.ObjectToCharSequence(main_2._applicationname),ba);
 };
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Step 12 links the bill to a table by number. The room filter is added only when more than one
// room holds tables, and the spinner's selected index is used as the row position in this cursor.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoridstanza = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Tab_Stanze WHERE ID_Stanza IN (SELECT ID_Stanza FROM Tab_Tavoli )"));
String _idstanza = "";
if (_cursoridstanza.getRowCount()>1) { 
_cursoridstanza.setPosition(_spnrinserttext.getSelectedIndex());
_idstanza = " AND ID_Stanza = "+BA.NumberToString(_cursoridstanza.GetLong("ID_Stanza"))+" ";
 };
_cursoridstanza.Close();
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The number is matched with LIKE, optionally within one room, and the first matching ID_Tavolo is
// linked.
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursoreidtavolo = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT ID_Tavolo FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND Numero_Tavolo LIKE ? "+_idstanza, new String[]{_edttxtinserttext.getText()}));
if (_cursoreidtavolo.getRowCount()==0) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Tavolo non trovato"),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else {
_cursoreidtavolo.setPosition((int) (0));
main_2._ssql.ExecNonQuery("UPDATE Tab_Conti SET ID_Tavolo_Collegato = "+BA.NumberToString(_cursoreidtavolo.GetLong("ID_Tavolo"))+" WHERE ID = "+BA.ObjectToString(_idtavoloattivo.getTag())+" AND IDAzienda = "+main_2._company_id);
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spnrinserttext.Clear();
// A successful link, like an unlink, is followed by _creafile_aggiornamentoconto for the bill and
// a redraw.
_creafile_aggiornamentoconto(BA.ObjectToLongNumber(_idtavoloattivo.getTag()));
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
 };
_cursoreidtavolo.Close();
 }else 
{ if (_valore_panelinserttext==13) { 
// Step 13 only switches the panel to step 12 and redraws it.
_valore_panelinserttext = (int) (12);
_disegna_panelinserttext();
 }else 
{ if (_valore_panelinserttext==14) { 
// Step 14 creates a room of type 'C'. The typed text fills Desc_Stanza, after
// utils._controllastringaquery, and also fills Indirizzo_URL as a parameter.
utils._chiuditastiera(ba);
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID_Stanza) AS 'newID' FROM Tab_Stanze WHERE ID_Azienda = "+main_2._company_id));
_c.setPosition((int) (0));
// Unlike steps 3 and 7, this step reads the maximum with GetLong before adding one.
String _newid = BA.NumberToString(_c.GetLong("newID")+1);
long _neworder = utils._ottieninuovoid(ba,"Tab_Stanze","Ordina_Stanza");
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Stanze (ID_Stanza, ID_Azienda, Desc_Stanza, Immagine_Stanza, ID_Stanza_Locale, Tipo_Stanza, Indirizzo_URL, IDPuntoVendita, IDDispSeriale, Ordina_Stanza)"+" VALUES ("+_newid+", "+main_2._company_id+", '"+utils._controllastringaquery(ba,_edttxtinserttext.getText())+"', '', "+_newid+", 'C', ?,"+BA.NumberToString(main_2._idpuntovendita)+","+BA.NumberToString(main_2._disp_seriale_id)+", "+BA.NumberToString(_neworder)+")", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_edttxtinserttext.getText()}));
_disegna_panelsala();
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }}}}}}}}}}}}}}
;
return "";
}
public String _btnprenotabile_click() throws Exception{
// The table to toggle is the one whose ID_Tavolo is in the active panel's Tag. If no row matches,
// nothing changes.
long _idtav = BA.ObjectToLongNumber(_idtavoloattivo.getTag());
new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _cc = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Prenotabile, ID_Stanza FROM Tab_Tavoli WHERE ID_Tavolo = "+BA.NumberToString(_idtav)));
if (_cc.getRowCount()!=0) { 
_cc.setPosition((int) (0));
 // Toggles the table's bookable flag and its icon
if (_cc.GetInt("Prenotabile")==1) { 
_btnprenotabile.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr(0xF273))));
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Prenotabile = '0' WHERE ID_Tavolo = "+BA.NumberToString(_idtav));
 }else {
_btnprenotabile.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr(0xF274))));
main_2._ssql.ExecNonQuery("UPDATE Tab_Tavoli SET Prenotabile = '1' WHERE ID_Tavolo = "+BA.NumberToString(_idtav));
 };
// After either change, the table's own room is reported as modified with "M".
apiutils._prepataagg_stanza(ba,_cc.GetLong("ID_Stanza"),"M");
 };
_cc.Close();
return "";
}
}
