/*
 * Handles the buttons of a room-management screen, using the shared SQL connection main_2._ssql.
 * It deletes a table or bill, clears a room's image, deletes a whole room with its tables and
 * bills, or cancels the text-entry panel. The handlers share selection state set elsewhere:
 * _idsalasel for the room, and _idtavoloattivo with _typetavoloattivo for the chosen table or
 * bill. Both delete handlers first look in Ordine_Testa for orders whose Pagato is neither 'S' nor
 * 'D', and only then ask the user to confirm the DELETE statements in a blocking dialog.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.PanelWrapper _panel_tavoli_contenitore = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelsalalongclick = null;
/**
 * Id of the selected room. It goes straight into the WHERE clauses of the image-clearing and
 * room-deletion queries.
 */
public long _idsalasel = 0L;
/**
 * Mode code for the text-entry panel. Only the cancel handler reads it here, to decide whether the
 * active table panel is hidden.
 */
public int _valore_panelinserttext = 0;
/**
 * Panel of the selected table or bill. Its tag holds the row id used in the queries, and it is
 * hidden once that row is deleted.
 */
public anywheresoftware.b4a.objects.PanelWrapper _idtavoloattivo = null;
/**
 * "T" means the active panel is a table in Tab_Tavoli and "C" means a bill in Tab_Conti. Every
 * branch in the delete handler checks only these two values.
 */
public String _typetavoloattivo = "";
public anywheresoftware.b4a.objects.PanelWrapper _panelinserttext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btneliminaimg = null;
    public String _btnelimina_click() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cn = null;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _risposta = 0;
// Re-enables the container and closes the long-click menu first, so the screen is usable again
// even when the deletion is refused below.
dbutils._abilitapanel(ba,_panel_tavoli_contenitore,anywheresoftware.b4a.keywords.Common.True);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
_cn = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_query = "";
// The tag value is concatenated into the SQL as is. Tables are matched through
// Ordine_Testa.ID_Tavolo, and bills through Ordine_Testa.IDConto.
if ((_typetavoloattivo).equals("T")) { 
_query = "SELECT Ordine_Testa.* FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.Pagato NOT IN ('S', 'D') AND Tab_Tavoli.ID_Tavolo = "+BA.ObjectToString(_idtavoloattivo.getTag());
 }else if((_typetavoloattivo).equals("C")) { 
_query = "SELECT Ordine_Testa.* FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.Pagato NOT IN ('S', 'D') AND Tab_Conti.ID = "+BA.ObjectToString(_idtavoloattivo.getTag());
 };
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
// Unpaid orders still linked: refuse the deletion
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
if ((_typetavoloattivo).equals("T")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile eliminare, ci sono ordini associati a questo tavolo",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else if((_typetavoloattivo).equals("C")) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile eliminare, ci sono ordini associati a questo conto",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(""),BA.ObjectToCharSequence(main_2._applicationname),ba);
 };
// The cursor is closed on this early-return path as well, because the return skips the Close
// further down.
_c.Close();
if (true) return "";
 };
_c.Close();
// Msgbox2 blocks until the user answers. Passing an empty cancel text leaves just "Si" and "No",
// and only POSITIVE ("Si") leads to a delete.
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Confermi l’eliminazione?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if ((_typetavoloattivo).equals("T")) { 
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Tavolo = "+BA.ObjectToString(_idtavoloattivo.getTag())+" ");
 }else if((_typetavoloattivo).equals("C")) { 
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE ID = "+BA.ObjectToString(_idtavoloattivo.getTag())+" ");
 };
// After a delete the panel is only hidden, not removed or redrawn, so the rest of the layout stays
// as it is.
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (true) return "";
return "";
    }
public String  _btneliminaimg_click() throws Exception{
_panel_tavoli_contenitore.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// An empty Immagine_Stanza marks the room as having no image; the container has already been reset
// to plain white to match.
main_2._ssql.ExecNonQuery("UPDATE Tab_Stanze SET Immagine_Stanza = '' WHERE ID_Stanza = "+BA.NumberToString(_idsalasel));
_btneliminaimg.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btneliminasala_click() throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cn = null;
String _tipo_stanza = "";
String _msg = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _risposta = 0;
// The UNION checks both kinds of child row of the room. For example, if room 3 has no open table
// orders but one bill with Pagato 'N', the query returns one row and the deletion is refused.
_query = "SELECT Ordine_Testa.* FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo AND Tab_Tavoli.ID_Stanza = "+BA.NumberToString(_idsalasel)+" WHERE Ordine_Testa.Pagato NOT IN ('S', 'D') UNION SELECT Ordine_Testa.* FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID AND Tab_Conti.IDStanza = "+BA.NumberToString(_idsalasel)+" WHERE Ordine_Testa.Pagato NOT IN ('S', 'D') ";
_cn = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tipo_stanza = "";
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
// Unpaid orders on any table or bill of the room: refuse the deletion
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_msg = "";
_msg = utils._traduciparole(ba,"Impossibile eliminare, ci sono ordini associati a questa stanza",backoffice._linguabackoffice);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_msg),BA.ObjectToCharSequence(main_2._applicationname),ba);
_c.Close();
if (true) return "";
 };
_c.Close();
// Reads the room type on its own; _tipo_stanza stays "" when the room row is missing.
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tipo_Stanza FROM Tab_Stanze WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_tipo_stanza = _c.GetString("Tipo_Stanza");
 };
_c.Close();
_cn = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This second lookup also filters by company. If it matches no row, no dialog is shown and nothing
// is deleted.
_query = "SELECT  Desc_Stanza As DESCR, Immagine_Stanza as Immagine, Tipo_Stanza FROM Tab_Stanze WHERE ID_Azienda = "+main_2._company_id+"  AND ID_Stanza = "+BA.NumberToString(_idsalasel)+" ORDER BY Ordina_Stanza ";
_cn = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
if (_cn.getRowCount()>0) { 
_cn.setPosition((int) (0));
// Rooms of any type other than "C" take the plain confirmation. Type "C" first looks for stored
// bookings in Archivio_Prenotazioni.
if ((_cn.GetString("Tipo_Stanza")).equals("C") == false) { 
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Confermi l’eliminazione?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// For type "S" only, the room id and "D" are passed to apiutils._prepataagg_stanza before any
// local rows are deleted.
if ((_tipo_stanza).equals("S")) { 
apiutils._prepataagg_stanza(ba,_idsalasel,"D");
 };
// Tables are deleted first, then the room, then its bills, and the room panel is redrawn so the
// deleted room disappears.
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Stanze WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(_idsalasel)+" AND IDAzienda = "+main_2._company_id);
_disegna_panelsala();
 };
 }else {
// Calendar room: warn when bookings are still stored for it
_query = "SELECT * FROM Archivio_Prenotazioni WHERE ID_Sala = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_query));
if (_c.getRowCount()>0) { 
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Sono presenti degli appuntamenti su questo calendario. Confermi comunque l’eliminazione?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// When the user accepts the warning, the bookings are deleted before the tables, room and bills,
// using the same order as the other branch.
main_2._ssql.ExecNonQuery("DELETE FROM Archivio_Prenotazioni WHERE ID_Sala = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Stanze WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(_idsalasel)+" AND IDAzienda = "+main_2._company_id);
_disegna_panelsala();
 };
 }else {
// No bookings are stored for this room, so the ordinary confirmation is enough.
_risposta = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Confermi l’eliminazione?",backoffice._linguabackoffice)),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(Bitmap) anywheresoftware.b4a.keywords.Common.Null,ba);
if (_risposta==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Tavoli WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Stanze WHERE ID_Stanza = "+BA.NumberToString(_idsalasel)+" AND ID_Azienda = "+main_2._company_id);
main_2._ssql.ExecNonQuery("DELETE FROM Tab_Conti WHERE IDStanza = "+BA.NumberToString(_idsalasel)+" AND IDAzienda = "+main_2._company_id);
_disegna_panelsala();
 };
 };
// This _c is the booking cursor. It is opened only in this branch, so it is closed here, not after
// the outer if.
_c.Close();
 };
 };
// _cn is closed whichever way the room-type check went, including when it found no row.
_cn.Close();
return "";
}
public String  _btninserttextannulla_click() throws Exception{
_panelinserttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
_panelsalalongclick.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Values below 5 other than 4 hide the active panel on cancel. For example, 2 hides it, while 4 or
// 7 leave it visible.
if (_valore_panelinserttext!=4 && _valore_panelinserttext<5) { 
// The IsInitialized check guards against a cancel made before any table or bill panel has been
// selected.
if (_idtavoloattivo.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
_idtavoloattivo.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
}
