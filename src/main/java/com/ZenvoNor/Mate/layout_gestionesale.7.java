/*
 * Builds and maintains the table layout of one room: it draws tables and bills read from SQLite as
 * coloured panels inside a container panel, and can bulk-create new tables or bills next to an
 * active panel. Positions and sizes are stored as fractions of the container, so the container
 * must already have a nonzero width and height before drawing or generating. Both generators read
 * the selected room (_idsalasel) and the active panel (_idtavoloattivo), insert rows, then call
 * _disegna_tavoli to rebuild the view. _initialize must run before _getview, because it creates
 * the root panel.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class layout_gestionesale extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Root panel handed out by _getview; it is created in _initialize.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
    /**
     * Container that receives one panel per table or bill; its pixel width and height turn the
     * stored fractions into pixel bounds.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _panel_tavoli_contenitore = null;
    /**
     * Selected room id; the generators use it in their queries and inserts and pass it to
     * _disegna_tavoli when redrawing.
     */
    public long _idsalasel = 0L;
    /**
     * Active panel: the generators copy its size, start from its position and, for tables, read
     * its Tag as an ID_Tavolo.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _idtavoloattivo = null;
    /**
     * Clears the container and rebuilds one clickable panel per table and per bill of room
     * _idsala; _listasale is not read here, and the result is always an empty string.
     */
    public String _disegna_tavoli(boolean _listasale,int _idsala) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
long _maxid = 0L;
anywheresoftware.b4a.objects.PanelWrapper _labpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lab = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _backlab = null;
int _angolo = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsstanza = null;
String _desc_tavoli = "";
anywheresoftware.b4a.objects.LabelWrapper _labdesc = null;
int _t = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_maxid = 0L;
// In the lite version, tables beyond the first 50 are drawn greyed out
if (main_2._islite==anywheresoftware.b4a.keywords.Common.True) { 
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// In lite mode the threshold is the highest ID among the first 50 tables by ID across all rooms,
// with no room filter; with IDs 1 to 60 it is 50, so tables 51 to 60 are greyed.
_rs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(ID_Tavolo) AS MaxIDTav FROM ( SELECT * FROM Tab_Tavoli ORDER BY ID_Tavolo ASC LIMIT 50)")));
// When no row comes back, _maxid stays 0.
if (_rs2.getRowCount()!=0) { 
_rs2.setPosition((int) (0));
_maxid = (long)(_rs2.GetLong("MaxIDTav"));
 };
_rs2.Close();
 };
String _select = "";
// Tables and bills share one column layout; bills get TIPO 'C' so the loop can tell them apart.
// Being a UNION, it also drops rows that are exactly identical.
_select = "Select Tab_Tavoli.ID_Tavolo as ID, Tab_Tavoli.Numero_Tavolo as NUM, Tab_Tavoli.Tipo_Tavolo as TIPO, "+"Tab_Tavoli.Pos_Tavolo_X as PosX, Tab_Tavoli.Pos_Tavolo_Y as PosY, Tab_Tavoli.Dim_Tavolo_X as DimX, Tab_Tavoli.Dim_Tavolo_Y as DimY "+"FROM Tab_Tavoli WHERE Tab_Tavoli.ID_Stanza = "+BA.NumberToString(_idsala);
_select = _select+" UNION SELECT Tab_Conti.ID as ID, "+"Tab_Conti.NomeConto as NUM, "+"'C' as TIPO,"+" "+"Tab_Conti.PosObj_X as PosX, Tab_Conti.PosObj_Y as PosY,"+" "+"Tab_Conti.DimObj_X as DimX, Tab_Conti.DimObj_Y as DimY"+" "+"FROM Tab_Conti WHERE Tab_Conti.IDStanza = "+BA.NumberToString(_idsala);
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_select)));
// Without this, each redraw would stack new panels over the old ones.
_panel_tavoli_contenitore.RemoveAllViews();
{
final int step174 = 1;
// With zero rows the limit is -1 and the loop body never runs.
final int limit174 = (int) (_rs.getRowCount()-1);
_t = (int) (0) ;
for (;(step174 > 0 && _t <= limit174) || (step174 < 0 && _t >= limit174) ;_t = ((int)(0 + _t + step174))  ) {
_rs.setPosition(_t);
_labpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lab = new anywheresoftware.b4a.objects.LabelWrapper();
// The event name chooses the click handler, BtnTav for tables and BtnConto for bills.
if ((_rs.GetString("TIPO")).equals("C") == false) { 
_labpanel.Initialize(ba,"BtnTav");
 }else {
_labpanel.Initialize(ba,"BtnConto");
 };
_lab.Initialize(ba,"");
_backlab = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_angolo = 0;
// Round ("O") and "B" tables get rounded corners
if ((_rs.GetString("TIPO")).equals("O") || (_rs.GetString("TIPO")).equals("B")) { 
// A radius of 3000 dip is far larger than any table panel, which makes the corners fully rounded.
_angolo = (int) (3000);
 }else {
_angolo = (int) (0);
 };
if ((_rs.GetString("TIPO")).equals("C") == false) { 
// Light green fill with a 1 dip darker green border; the lite branch below may replace it.
_backlab.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (255),(int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent(_angolo),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (150),(int) (205),(int) (150)));
_lab.setText(BA.ObjectToCharSequence(_rs.GetString("NUM")));
// The row ID is kept as a string in the Tag so the click handlers can find the record.
_labpanel.setTag(_rs.GetString("ID"));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lab.setTextSize((float) (20));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// The ID is parsed as a number and compared with the lite threshold; for example, with _maxid 50,
// ID "51" gives a grey fill, while outside lite mode this branch never runs.
if ((Double.parseDouble(_rs.GetString("ID")))>_maxid && main_2._islite==anywheresoftware.b4a.keywords.Common.True) { 
_backlab.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (218),(int) (218),(int) (218)),anywheresoftware.b4a.keywords.Common.DipToCurrent(_angolo),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (200),(int) (200)));
 };
// Positions and sizes are stored as fractions of the container
_panel_tavoli_contenitore.AddView((android.view.View)(_labpanel.getObject()),(int)(_rs.GetDouble("PosX")*_panel_tavoli_contenitore.getWidth()),(int)(_rs.GetDouble("PosY")*_panel_tavoli_contenitore.getHeight()),(int)(_rs.GetDouble("DimX")*_panel_tavoli_contenitore.getWidth()),(int)(_rs.GetDouble("DimY")*_panel_tavoli_contenitore.getHeight()));
// The label fills the panel using the size the previous AddView just gave it, so this call must
// come after that one.
_labpanel.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_labpanel.getWidth(),_labpanel.getHeight());
 }else {
// Bills use an orange fill and border so they stand out from tables.
_backlab.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (200),(int) (135)),anywheresoftware.b4a.keywords.Common.DipToCurrent(_angolo),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (135),(int) (0)));
_lab.setText(BA.ObjectToCharSequence(_rs.GetString("NUM")));
_labpanel.setTag(_rs.GetString("ID"));
_lab.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lab.setTextSize((float) (20));
_lab.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lab.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
// Number of the table linked to this bill, if any
_rsstanza = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up the number of the table linked to this bill; a caption appears only when exactly one
// row matches, otherwise it stays empty.
_rsstanza.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Tab_Tavoli INNER JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE Tab_Conti.ID = "+_rs.GetString("ID")+" ")));
_desc_tavoli = "";
if (_rsstanza.getRowCount()==1) { 
_rsstanza.setPosition((int) (0));
_desc_tavoli = "TAVOLO "+_rsstanza.GetString("Numero_Tavolo");
 };
_rsstanza.Close();
_labdesc = new anywheresoftware.b4a.objects.LabelWrapper();
_labdesc.Initialize(ba,"");
_labdesc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_labdesc.setText(BA.ObjectToCharSequence(_desc_tavoli));
_labdesc.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_labdesc.setTextSize((float) (14));
_labdesc.setTypeface(main_2._font_regular.getObject());
// Vertical padding of 5 dip keeps the caption off the panel edges.
_labdesc.setPadding(new int[]{(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_labdesc.getObject());
// Calls TextView.setLineSpacing(1, 0.7) through reflection to tighten the caption's line spacing.
_r.RunMethod3("setLineSpacing",BA.NumberToString(1),"java.lang.float",BA.NumberToString(0.7),"java.lang.float");
_panel_tavoli_contenitore.AddView((android.view.View)(_labpanel.getObject()),(int)(_rs.GetDouble("PosX")*_panel_tavoli_contenitore.getWidth()),(int)(_rs.GetDouble("PosY")*_panel_tavoli_contenitore.getHeight()),(int)(_rs.GetDouble("DimX")*_panel_tavoli_contenitore.getWidth()),(int)(_rs.GetDouble("DimY")*_panel_tavoli_contenitore.getHeight()));
_labpanel.AddView((android.view.View)(_lab.getObject()),(int) (0),(int) (0),_labpanel.getWidth(),_labpanel.getHeight());
// The caption takes the lower half of the panel and overlaps the number label, which fills the
// whole panel.
_labpanel.AddView((android.view.View)(_labdesc.getObject()),(int) (0),(int) (_labpanel.getHeight()/(double)2),_labpanel.getWidth(),(int) (_labpanel.getHeight()/(double)2));
 };
// Applied after either branch, so whichever fill the drawable ended with, green, grey or orange,
// is the one shown.
_labpanel.setBackground((android.graphics.drawable.Drawable)(_backlab.getObject()));
 }
};
_rs.Close();
return "";
}
/**
 * Creates _num bills in the selected room, numbered on from the room's highest numeric NomeConto,
 * each the size of the active panel; it then redraws the room.
 */
public String _genera_automaticamente_conti(int _num) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
double _tempox = 0;
double _tempoy = 0;
int _newid = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The CAST makes the maximum numeric; compared as text, "9" would beat "10".
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(CAST(NomeConto As decimal)) AS 'newN' FROM Tab_Conti WHERE IDAzienda = "+main_2._company_id+" AND IDStanza = "+BA.NumberToString(_idsalasel))));
_rs.setPosition((int) (0));
_newid = 0;
_newid = _rs.GetInt("newN");
_tempox = 0;
_tempoy = 0;
// Starting point is the active panel's position expressed as fractions of the container.
_tempox = _idtavoloattivo.getLeft()/(double)_panel_tavoli_contenitore.getWidth();
_tempoy = _idtavoloattivo.getTop()/(double)_panel_tavoli_contenitore.getHeight();
// New bills are placed to the right of the active one, wrapping to a new row at the right edge
{
final int step400 = 1;
final int limit400 = _num;
for (int _i = (int) (1) ; (step400 > 0 && _i <= limit400) || (step400 < 0 && _i >= limit400) ; _i = ((int)(0 + _i + step400)) ) {
// Each step moves one panel width plus a 0.02 gap. With width 0.1 starting at 0.5, the bills land
// at 0.62, 0.74, 0.86 and then wrap.
_tempox = _tempox+0.02+_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth();
_newid = _newid+1;
// The wrap happens when the new bill's right edge plus the gap would reach 1.026. At x 0.98 with
// width 0.1 the total is 1.10, so that bill moves to the next row, one height plus 0.02 lower, at
// x 0.02.
if (_tempox+0.02+_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth()>=1.026) { 
_tempoy = _tempoy+0.02+_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight();
_tempox = 0.02;
 };
// Each row takes its ID from utils._getmaxid; its name is the running number, and its size
// fractions are copied from the active panel.
main_2._ssql.ExecNonQuery("INSERT INTO Tab_Conti (ID,IDAzienda,IDStanza,NomeConto,ColoreObj,IDCliente,PosObj_X,PosObj_Y,DimObj_X,DimObj_Y,IDConto_Locale,DeviceCliente,IDCamera) VALUES " +" ("+BA.NumberToString(utils._getmaxid(ba,"Tab_Conti", "ID"))+", "+main_2._company_id+", "+BA.NumberToString(_idsalasel)+", '"+BA.NumberToString(_newid)+"', 'white', 0, "+BA.NumberToString(_tempox)+", "+BA.NumberToString(_tempoy)+", "+BA.NumberToString(_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth())+", "+BA.NumberToString(_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight())+", 0, '', 0)");
 }
};
_rs.Close();
// Runs once, after all inserts and before the redraw.
httppost._eseguinonquerypool(ba);
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
return "";
}
/**
 * Creates _num copies of the active table in the selected room. Each copy shares its type, seat
 * count and web flag, and they are laid out with the same wrapping step as the bills.
 */
public String _genera_automaticamente_tavoli(int _num) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs2 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs3 = null;
double _tempox = 0;
double _tempoy = 0;
int _newid = 0;
int _newn = 0;
int _postisedere = 0;
int _visibile_web = 0;
int _i = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// New IDs continue from the company-wide maximum, while table numbers continue from the maximum
// within this room only.
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(CAST(ID_Tavolo  As decimal)) AS 'newID' FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id)));
_rs2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT MAX(CAST(Numero_Tavolo As decimal)) AS 'newN' FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Stanza = "+BA.NumberToString(_idsalasel))));
// The active panel's Tag is used as the ID_Tavolo of the table to copy.
_rs3.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT PostiSedere, Tipo_Tavolo, PresenteSuWeb FROM Tab_Tavoli WHERE ID_Azienda = "+main_2._company_id+" AND ID_Tavolo = "+BA.ObjectToString(_idtavoloattivo.getTag()))));
_rs.setPosition((int) (0));
_rs2.setPosition((int) (0));
// If the tag matches no table, nothing is inserted, but the room is still redrawn.
if (_rs3.getRowCount()!=0) { 
_rs3.setPosition((int) (0));
_newid = 0;
_newid = _rs.GetInt("newID");
_newn = 0;
_newn = _rs2.GetInt("newN");
_postisedere = 0;
_postisedere = _rs3.GetInt("PostiSedere");
_visibile_web = 0;
_visibile_web = _rs3.GetInt("PresenteSuWeb");
_tempox = 0;
_tempoy = 0;
_tempox = _idtavoloattivo.getLeft()/(double)_panel_tavoli_contenitore.getWidth();
_tempoy = _idtavoloattivo.getTop()/(double)_panel_tavoli_contenitore.getHeight();
// New tables copy the active one and are placed to its right, wrapping to a new row at the right edge
{
final int step52 = 1;
final int limit52 = _num;
_i = (int) (1) ;
for (;(step52 > 0 && _i <= limit52) || (step52 < 0 && _i >= limit52) ;_i = ((int)(0 + _i + step52))  ) {
_tempox = _tempox+0.02+_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth();
_newid = _newid+1;
_newn = _newn+1;
// Same wrap rule as for bills: the step is 0.02 plus the width fraction, and the threshold is
// 1.026.
if (_tempox+0.02+_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth()>=1.026) { 
_tempoy = _tempoy+0.02+_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight();
_tempox = 0.02;
 };
// ID_Tavolo_Locale takes the same value as the new ID; InParcheggio is set to 0 and Prenotabile to
// '1' for every copy.
main_2._ssql.ExecNonQuery("INSERT INTO Tab_Tavoli (ID_Tavolo, ID_Stanza, Numero_Tavolo, ID_Azienda, Tipo_Tavolo, Pos_Tavolo_X, Pos_Tavolo_Y, Dim_Tavolo_X, Dim_Tavolo_Y, PostiSedere, ID_Tavolo_Locale, InParcheggio, PresenteSuWeb, Prenotabile ) VALUES " +"("+BA.NumberToString(_newid)+", "+BA.NumberToString(_idsalasel)+", '"+BA.NumberToString(_newn)+"', "+main_2._company_id+", '"+_rs3.GetString("Tipo_Tavolo")+"', "+BA.NumberToString(_tempox)+", "+BA.NumberToString(_tempoy)+", "+BA.NumberToString(_idtavoloattivo.getWidth()/(double)_panel_tavoli_contenitore.getWidth())+", "+BA.NumberToString(_idtavoloattivo.getHeight()/(double)_panel_tavoli_contenitore.getHeight())+", "+BA.NumberToString(_postisedere)+", "+BA.NumberToString(_newid)+", 0, '"+BA.NumberToString(_visibile_web)+"', '1')");
 }
};
 };
_rs3.Close();
_rs.Close();
_rs2.Close();
_disegna_tavoli(anywheresoftware.b4a.keywords.Common.False,(int) (_idsalasel));
return "";
}
/**
 * Returns the root panel; it is valid only after _initialize has run.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelmain;
}
/**
 * innerInitialize must run first, because the panel's Initialize call uses this.ba.
 */
public String  _initialize(anywheresoftware.b4a.BA ba, boolean _firsttime, Object _previouspage) throws Exception{
innerInitialize(ba);
_panelmain.Initialize(this.ba,"");
return "";
}

}
