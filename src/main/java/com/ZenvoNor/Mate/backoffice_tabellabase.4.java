/*
 * Lays out and fills a back-office screen for one base table whose name is held in _tabellabase.
 * All the work is in the resumable Refresh routine: it places the search box, a three-column
 * header, six action buttons and two scroll views relative to _panelmain, then counts rows of the
 * table with IDLingua 0 and IDAzienda 0 and hides every action button if any exist. It then asks
 * aggiornalista or aggiornalistalinguadiversa to fill the list, choosing by whether the
 * back-office language equals the app language, and suspends until that routine raises its
 * completion event.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The views and the _main, _utils and _backoffice references are all filled in from outside this
 * class. Refresh dereferences them without checks, so they must be set before it runs.
 */
public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Table name prefix used in every query. The companion table is always the same name with the
 * suffix _Descrizioni, joined on its IDTab column.
 */
public String _tabellabase = "";
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolltabelleaggiuntive = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_ricerca = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_ricerca = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelintestazione = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_aggiungi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_modifica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_duplica = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_elimina = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_annulla = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
/**
 * Holds Refresh's locals as fields so they survive across suspensions. The inherited state field
 * picks the case to run when resume is called again.
 */
public static class ResumableSub_Refresh extends BA.ResumableSub {
public ResumableSub_Refresh(com.ZenvoNor.Mate.backoffice_tabellabase parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_tabellabase parent;
/**
 * Used as both width and height of each square action button. Its value in pixels depends on
 * screen density.
 */
double _btnsheiht = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _txtdrw = null;
double _left = 0;
String[] _arrint = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl_int = null;
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
/**
 * limit and step hold the loop bounds between states. The header loop sets them to 2 and 1.
 */
int limit;
int step;


    @Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks out of the switch, so the loop runs the following
    // case at once. Only a return leaves resume, either to end the routine (state -1) or to
    // suspend at a WaitFor.
    while (true) {
        switch (state) {
            case -1:
return;

// Lays out the search row. With a 1000 px wide _panelmain at density 1, txt_ricerca gets left 10,
// top 65, width 1000/5*2-15 = 385 and height 50. The icon sits at left 15, top 70, on top of the
// text box, and the 60 px left padding keeps typed text clear of it.
case 0:
//C
this.state = 1;
 //BA.debugLine="Sub Refresh";
 //BA.debugLine="Dim btnsheiht As Double = 50dip";
_btnsheiht = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
 //BA.debugLine="img_ricerca.SetLayout(15dip,20dip+btnsheiht , 40d";
parent._img_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent(15),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent(20)),anywheresoftware.b4a.keywords.Common.DipToCurrent(40),anywheresoftware.b4a.keywords.Common.DipToCurrent(40));
 //BA.debugLine="txt_ricerca.SetLayout(10dip,btnsheiht+15dip , Pan";
parent._txt_ricerca.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent(10),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (parent._panelmain.getWidth()/(double)5*2-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
 //BA.debugLine="img_ricerca.BringToFront";
parent._img_ricerca.BringToFront();
 //BA.debugLine="img_ricerca.Gravity=Gravity.CENTER";
parent._img_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 //BA.debugLine="txt_ricerca.TextSize = 18";
parent._txt_ricerca.setTextSize((float) (18));
 //BA.debugLine="txt_ricerca.TextColor = Colors.Black";
parent._txt_ricerca.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 //BA.debugLine="txt_ricerca.Gravity = Bit.Or(Gravity.Left,Gravity";
parent._txt_ricerca.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="Dim txtDrw				As ColorDrawable";
_txtdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
 //BA.debugLine="txtDrw.Initialize2(Colors.White,10dip,1dip,Colors";
_txtdrw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent(10),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 //BA.debugLine="txt_ricerca.Background = txtDrw";
parent._txt_ricerca.setBackground((android.graphics.drawable.Drawable)(_txtdrw.getObject()));
 //BA.debugLine="txt_ricerca.Padding=Array As Int(60, 0, 0, 0)";
parent._txt_ricerca.setPadding(new int[]{(int) (60),(int) (0),(int) (0),(int) (0)});
 //BA.debugLine="panelintestazione.SetLayout(txt_ricerca.Left,txt_";
parent._panelintestazione.SetLayout(parent._txt_ricerca.getLeft(),(int) (parent._txt_ricerca.getTop()+parent._txt_ricerca.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),parent._txt_ricerca.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent(30));
 //BA.debugLine="panelintestazione.Color = Colors.White";
parent._panelintestazione.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="Dim left As Double = 0";
_left = 0;
 //BA.debugLine="Dim arrint() As String = Array As String(\"ID\", U";
_arrint = new String[]{"ID",parent._utils._traduciparole /*String*/ (ba,"Descrizione",parent._backoffice._linguabackoffice /*long*/ ),parent._utils._traduciparole /*String*/ (ba,"Non in uso",parent._backoffice._linguabackoffice /*long*/ )};
 //BA.debugLine="For i = 0 To 2";
if (true) break;

// Sets up a counted loop over header columns 0 to 2. The body is in case 3, the bound test in case
// 17 and the increment in case 18.
case 1:
//for
this.state = 4;
step = 1;
limit = (int) (2);
_i = (int) (0) ;
this.state = 17;
if (true) break;

case 17:
//C
this.state = 4;
// If the test fails, state stays 4 and the loop exits to the button layout. Since step is fixed at
// 1 here, the step < 0 branch never applies.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 3;
if (true) break;

case 18:
//C
this.state = 17;
// Adding 0 leaves the sum unchanged. This just moves the index to the next column.
_i = ((int)(0 + _i + step)) ;
if (true) break;

// Builds one header label per column from arrint: ID, then the translated Descrizione and Non in
// uso. Each label gets a third of the header width. With a 385 px header, left runs 0, 128.33 and
// 256.67, and the AddView cast truncates these to 0, 128 and 256.
case 3:
//C
this.state = 18;
 //BA.debugLine="Dim lbl_int As Label : lbl_int.Initialize(\"lbl_I";
_lbl_int = new anywheresoftware.b4a.objects.LabelWrapper();
// Every header label shares the event prefix lbl_Int, so a single set of handlers would serve all
// three.
_lbl_int.Initialize(ba,"lbl_Int");
 //BA.debugLine="DisegnaView( lbl_int,Colors.RGB(59, 89, 152),Col";
parent._disegnaview_label3(_lbl_int,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (59),(int) (89),(int) (152)),anywheresoftware.b4a.keywords.Common.Colors.White);
 //BA.debugLine="lbl_int.Padding=Array As Int(1dip,1dip,1dip,1dip";
_lbl_int.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1),anywheresoftware.b4a.keywords.Common.DipToCurrent(1)});
 //BA.debugLine="lbl_int.Gravity=Bit.Or(Gravity.CENTER_HORIZONTAL,";
_lbl_int.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLine="lbl_int.Text= arrint(i)";
_lbl_int.setText(BA.ObjectToCharSequence(_arrint[_i]));
 //BA.debugLine="panelintestazione.AddView( lbl_int,left, 0  ,pan";
parent._panelintestazione.AddView((android.view.View)(_lbl_int.getObject()),(int) (_left),(int) (0),(int) (parent._panelintestazione.getWidth()/(double)3),parent._panelintestazione.getHeight());
 //BA.debugLine="left = left + panelintestazione.Width/3";
_left = _left+parent._panelintestazione.getWidth()/(double)3;
 // Returns to case 18 to increment i.
 if (true) break;

// With _panelmain 1000 px wide and btnsheiht 50, aggiungi sits at x 400-66 = 333, the right edge
// of the list area minus 4/3 of a button. Modifica sits at 935, duplica at 885 and elimina at 835,
// all at top 8. Conferma shares elimina's spot and annulla shares modifica's, so each pair
// overlaps.
case 4:
//C
this.state = 5;
 //BA.debugLine="btn_aggiungi.SetLayout(Panelmain.Width/5*2 - 4 *";
parent._btn_aggiungi.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2-4*_btnsheiht/(double)3),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_modifica.SetLayout(Panelmain.Width - 1*btnshe";
parent._btn_modifica.SetLayout((int) (parent._panelmain.getWidth()-1*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_duplica.SetLayout(Panelmain.Width - 2*btnshei";
parent._btn_duplica.SetLayout((int) (parent._panelmain.getWidth()-2*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_elimina.SetLayout(Panelmain.Width - 3*btnshei";
parent._btn_elimina.SetLayout((int) (parent._panelmain.getWidth()-3*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_conferma.SetLayout(Panelmain.Width - 3*btnshe";
parent._btn_conferma.SetLayout((int) (parent._panelmain.getWidth()-3*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.debugLine="btn_annulla.SetLayout( Panelmain.Width - 1*btnshe";
parent._btn_annulla.SetLayout((int) (parent._panelmain.getWidth()-1*_btnsheiht-anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht/(double)6),(int) (_btnsheiht),(int) (_btnsheiht));
 //BA.DebugLine="scrolllista.SetLayout(0,panelintestazione.Top + p";
parent._scrolllista.SetLayout((int) (0),(int) (parent._panelintestazione.getTop()+parent._panelintestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5)),(int) (parent._panelmain.getWidth()/(double)5*2),(int) (parent._panelmain.getHeight()-(parent._panelintestazione.getTop()+parent._panelintestazione.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent(5))));
 //BA.DebugLine="scrolltabelleaggiuntive.SetLayout(panelmain.Width/";
parent._scrolltabelleaggiuntive.SetLayout((int) (parent._panelmain.getWidth()/(double)5*2+anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (_btnsheiht+anywheresoftware.b4a.keywords.Common.DipToCurrent(15)),(int) (parent._panelmain.getWidth()/(double)5*3-anywheresoftware.b4a.keywords.Common.DipToCurrent(30)),parent._panelmain.getHeight());
 //BA.DebugLine="Dim query As String = \"SELECT     \" & tabelle";
_query = "SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione FROM     "+parent._tabellabase+" INNER JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab WHERE  ("+parent._tabellabase+"_Descrizioni.IDLingua = 0) And ("+parent._tabellabase+".IDAzienda = 0)";
 //BA.DebugLine="Dim ccursor As Cursor = ssql.ExecQuery(query)";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Runs the count query on the shared main_2._ssql database. The cursor is used only for RowCount
// and is closed in case 10 on both branches.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery(_query)));
 //BA.debugLine="If ccursor.RowCount > 0 Then";
if (true) break;

// Branches on the row count. Rows with IDLingua 0 and IDAzienda 0 lead to hiding the buttons; no
// rows lead to the empty case 9.
case 5:
//if
this.state = 10;
if (_ccursor.getRowCount()>0) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

// Hides all six action buttons, with no later step here that shows them again. When no rows are
// found, their visibility is left as it was before Refresh ran.
case 7:
//C
this.state = 10;
 //BA.debugLine="btn_aggiungi.Visible=False";
parent._btn_aggiungi.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_modifica.Visible=False";
parent._btn_modifica.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_duplica.Visible=False";
parent._btn_duplica.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_elimina.Visible=False";
parent._btn_elimina.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_conferma.Visible=False";
parent._btn_conferma.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLine="btn_annulla.Visible=False";
parent._btn_annulla.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

// Empty else branch that only rejoins the flow at case 10.
case 9:
//C
this.state = 10;
 if (true) break;

case 10:
//C
this.state = 11;
;
 //BA.DebugLine="ccursor.Close";
_ccursor.Close();
 //BA.DebugLine="If backoffice.linguabackoffice=backoffice.linguaa";
if (true) break;

// Chooses how the list is filled. Equal languages use an INNER JOIN restricted to the app
// language. Different languages use aggiornalistalinguadiversa with a LEFT JOIN, which keeps rows
// that have no description in the back-office language.
case 11:
//if
this.state = 16;
if (parent._backoffice._linguabackoffice /*long*/ ==parent._backoffice._linguaapp /*long*/ ) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

// Shows rows belonging to the current company_id or to company 0. They are sorted by Descrizione,
// falling back to Alias where the description is null.
case 13:
//C
this.state = 16;
 //BA.DebugLine="aggiornalista( \"SELECT     \" & tabellabase & \".ID";
parent._aggiornalista("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" INNER JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab WHERE  ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguaapp /*long*/ )+") And ("+parent._tabellabase+".IDAzienda = "+com.ZenvoNor.Mate.main_2._company_id+" Or "+parent._tabellabase+".IDAzienda = 0 ) ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
 //BA.DebugLine="Wait For aggiornalista_completed (s as String)";
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalista_completed", ba, this, null);
// Suspends here. The WaitFor registration resumes this object at state 19 when
// aggiornalista_completed is raised, and the event's string argument is not read.
this.state = 19;
return;
case 19:
//C
this.state = 16;
;
 if (true) break;

// Putting the IDLingua test inside the ON clause, not in WHERE, keeps records without a matching
// description. Their Descrizione is null, so they sort by Alias.
case 15:
//C
this.state = 16;
 //BA.DebugLine="aggiornalistalinguadiversa( \"SELECT     \" & tabe";
parent._aggiornalistalinguadiversa("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" LEFT JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab AND ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice /*long*/ )+" OR "+parent._tabellabase+"_Descrizioni.IDLingua IS NULL) WHERE   ("+parent._tabellabase+".IDAzienda = "+com.ZenvoNor.Mate.main_2._company_id+" Or "+parent._tabellabase+".IDAzienda = 0 ) ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
 //BA.DebugLine="Wait For aggiornalistalinguadiversa_completed (f";
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornalistalinguadiversa_completed", ba, this, null);
// Suspends until aggiornalistalinguadiversa_completed is raised, then resumes at state 20. If that
// event is never raised, Refresh never reaches state 16.
this.state = 20;
return;
case 20:
//C
this.state = 16;
;
 if (true) break;

// Both list branches join here. Setting state to -1 makes the next pass of the loop return, which
// ends the routine.
case 16:
//C
this.state = -1;
;
 //BA.debugLine="End Sub";
if (true) break;

            }
        }
    }
}
}
