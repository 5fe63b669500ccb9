/*
 * Fills a scroll view with one row per record returned by an SQL query, each row showing the
 * record's ID, its description and a checkbox for its Obsoleto column. The work runs as a
 * resumable state machine that yields every ten rows, so rows appear while the UI stays
 * responsive. A shared process id field lets a newer refresh stop an older one still running.
 * Every exit, whether normal, superseded or paused, raises AggiornaLista_completed through a
 * delayed call.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public ScrollViewWrapper _scrolllista = null;
/**
 * One checkbox per cursor row, indexed by row position; the array is replaced on every refresh.
 */
public CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
/**
 * Id of the most recent refresh; a running refresh compares its own id against this after each
 * yield.
 */
public int _proc_id_aggiornalista = 0;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;

/**
 * Each resume call dispatches on state, and break jumps back into the while loop; return suspends
 * the run, either to wait for Sleep or to end it.
 */
public static class ResumableSub_AggiornaLista extends BA.ResumableSub {
public ResumableSub_AggiornaLista(com.ZenvoNor.Mate.backoffice_tabellabase parent,String _qry) {
this.parent = parent;
this._qry = _qry;
}
int limit9;
int step9;
com.ZenvoNor.Mate.backoffice_tabellabase parent;
String _qry;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
double _viewh = 0;
int _procid = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbobsoleto = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {
    while (true) {
        switch (state) {
            case -1:
    return;

case 0:
this.state = 1;
// Clearing first means each refresh starts from an empty panel, including removing rows added by a
// refresh it supersedes.
parent._scrolllista.getPanel().RemoveAllViews();
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
_viewh = parent.__c.DipToCurrent((int) (50));
// random id of this refresh, so that a newer refresh can stop this one
_procid = parent.__c.Rnd((int) (1),(int) (100000000));
parent._proc_id_aggiornalista = _procid;
// Room for every row plus one spare row, e.g. 3 rows at 50dip give 200dip.
parent._scrolllista.getPanel().setHeight((int) ((_viewh*_ccursor.getRowCount())+_viewh));
// Filled with fresh placeholders so every slot is non-null even if the loop stops before reaching
// it.
parent._chbarray = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[_ccursor.getRowCount()];
{
int count = parent._chbarray.length;
for (int j = 0;j < count;j++) {
parent._chbarray[j] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
if (true) break;

case 1:
this.state = 30;
step9 = 1;
// With zero rows the limit is -1, so the first test in state 35 goes straight to closing the
// cursor.
limit9 = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 35;
if (true) break;

case 3:
this.state = 4;
_ccursor.setPosition(_i);
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lblcodice = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldescrizione = new anywheresoftware.b4a.objects.LabelWrapper();
_chbobsoleto = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_mypnl.Initialize(ba,"ItemLista");
_lblcodice.Initialize(ba,"");
_lbldescrizione.Initialize(ba,"");
_chbobsoleto.Initialize(ba,"chbObsoleto");
_lblcodice.setTextColor(parent.__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
_lbldescrizione.setTextColor(parent.__c.Colors.Black);
_lblcodice.setTextSize((float) (18));
_lbldescrizione.setTextSize((float) (18));
_lblcodice.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
_lblcodice.setPadding(new int[]{parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0))});
_lbldescrizione.setPadding(new int[]{parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0))});
// Every view in the row carries the record ID, so a handler for an ItemLista or chbObsoleto event
// can tell which record was touched.
_mypnl.setTag((Object)(_ccursor.GetString("ID")));
_lblcodice.setTag((Object)(_ccursor.GetString("ID")));
_lbldescrizione.setTag((Object)(_ccursor.GetString("ID")));
_chbobsoleto.setTag((Object)(_ccursor.GetString("ID")));
parent._chbarray[_i] = _chbobsoleto;
_lblcodice.setText(BA.ObjectToCharSequence(_ccursor.GetString("ID")));
_lbldescrizione.setText(BA.ObjectToCharSequence(_ccursor.GetString("Descrizione")));
if (true) break;

case 4:
this.state = 15;
// A null Obsoleto gives an unchecked, visible box; "1" gives a checked box; any other value gives
// an unchecked, visible box.
if (_ccursor.GetString("Obsoleto")!= null) { 
this.state = 6;
}else {
this.state = 14;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (_ccursor.GetString("Obsoleto").equals("1")) { 
this.state = 9;
}else {
this.state = 11;
}if (true) break;

case 9:
this.state = 12;
_chbobsoleto.setChecked(parent.__c.True);
 if (true) break;

case 11:
this.state = 12;
_chbobsoleto.setChecked(parent.__c.False);
_chbobsoleto.setVisible(parent.__c.True);
 if (true) break;

case 12:
this.state = 15;
 if (true) break;

case 14:
this.state = 15;
_chbobsoleto.setChecked(parent.__c.False);
_chbobsoleto.setVisible(parent.__c.True);
 if (true) break;

case 15:
this.state = 18;
// An IDAzienda of 0 hides the checkbox, overriding the visibility set above.
if (_ccursor.GetLong("IDAzienda")==0) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_chbobsoleto.setVisible(parent.__c.False);
 if (true) break;

case 18:
this.state = 19;
// Row i is placed at top viewh*i, 10dip from the left and 15dip narrower than the scroll view.
parent._scrolllista.getPanel().AddView((android.view.View)(_mypnl.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_viewh*_i),parent._scrolllista.getWidth()-parent.__c.DipToCurrent((int) (15)),(int) (_viewh));
// Columns are sized in sevenths of the row width: for width 700 and viewh 50, the code spans 0 to
// 150, the description 150 to 550 and the checkbox 550 to 700.
_mypnl.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_viewh+(_mypnl.getWidth()/(double)7)),(int) (_viewh));
_mypnl.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_viewh+(_mypnl.getWidth()/(double)7)),(int) (0),(int) ((_mypnl.getWidth()/(double)7)*4),(int) (_viewh));
_mypnl.AddView((android.view.View)(_chbobsoleto.getObject()),(int) (_lbldescrizione.getLeft()+_lbldescrizione.getWidth()),(int) (0),(int) ((_mypnl.getWidth()/(double)7)+_viewh),(int) (_viewh));
_mypnl.setBackground((android.graphics.drawable.Drawable)(parent._backoffice._referencebackground_item));
parent._checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chbobsoleto.getObject())),parent._main._pri_theme_color);
if (true) break;

case 19:
// every 10 rows, yield to keep the UI responsive
this.state = 29;
// Fires at rows 10, 20 and so on, never at row 0.
if (_i%10==0 && _i!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// Sleep(0) suspends here; the next resume enters state 37, which leads to the checks in state 22.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 37;
return;

case 22:
this.state = 25;
// A newer refresh has taken over the panel and the array, so this one stops adding rows.
if (parent._proc_id_aggiornalista!=_procid) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_ccursor.Close();
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
return;

case 25:
this.state = 28;
// Stops filling the list while the backoffice activity is paused.
if (parent.__c.IsPaused(ba,parent._backoffice.getObject())) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_ccursor.Close();
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
return;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = 36;
 if (true) break;

case 30:
this.state = 31;
// Only reached once the loop has covered every row.
_ccursor.Close();
if (true) break;

case 31:
this.state = 34;
// Keeps the inner panel at least as tall as the visible area when there are few rows.
if (parent._scrolllista.getPanel().getHeight()<parent._scrolllista.getHeight()) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 34;
parent._scrolllista.getPanel().setHeight(parent._scrolllista.getHeight());
 if (true) break;

case 34:
this.state = -1;
// The same completion event as the early exits, so callers receive it on every path.
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
 if (true) break;

case 35:
this.state = 30;
// Loop test: enter row i while it is within the limit, otherwise leave the loop for state 30.
if ((step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9)) this.state = 3;
if (true) break;

case 36:
this.state = 35;
// Advances to the next row, then goes back to the loop test.
_i = ((int)(0 + _i + step9)) ;
if (true) break;

case 37:
this.state = 22;
 if (true) break;

default:
 if (true) break;
            }
        }
    }
}
}
