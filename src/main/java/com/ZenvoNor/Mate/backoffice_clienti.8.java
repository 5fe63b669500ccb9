package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_clienti extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrolllista = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] _chbarray = null;
public int _proc_id_aggiornalista = 0;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
/**
 * State machine for AggiornaLista: each case is one step, and resume is re-entered after Sleep. It
 * raises AggiornaLista_completed when the list finishes, is superseded, or backoffice is paused.
 */
public static class ResumableSub_AggiornaLista extends BA.ResumableSub {
public ResumableSub_AggiornaLista(com.ZenvoNor.Mate.backoffice_clienti parent,String _qry) {
this.parent = parent;
this._qry = _qry;
}
com.ZenvoNor.Mate.backoffice_clienti parent;
String _qry;
int limit9;
int step9;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
double _viewh = 0;
int _procid = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcodice = null;
anywheresoftware.b4a.objects.LabelWrapper _lbldescrizione = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chbobsoleto = null;
String[] _tag = null;
String _descrizione = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper _ccanvas = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._scrolllista.getPanel().RemoveAllViews();
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), com.ZenvoNor.Mate.main_2._ssql.ExecQuery(_qry));
_viewh = parent.__c.DipToCurrent((int) (50));
// A new id for each run, so an older run still sleeping can tell it has been superseded
_procid = (int) (parent.__c.Rnd((int) (1),(int) (100000000)));
parent._proc_id_aggiornalista = _procid;
// Height is one row per record plus one spare row. For example, 3 rows at 50dip gives 200dip.
parent._scrolllista.getPanel().setHeight((int) (_viewh*_ccursor.getRowCount()+_viewh));
// Slot i holds row i's checkbox. Every slot is prefilled, so none is null even if the loop stops
// early.
parent._chbarray = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[_ccursor.getRowCount()];
{
final anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper[] group6 = parent._chbarray;
final int group6len = group6.length;
for (int index6 = 0;index6 < group6len;index6++)
{
group6[index6] = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
}
}
;
if (true) break;

case 1:
//for
this.state = 41;
this.step9 = 1;
// On an empty cursor the limit is -1, so the body never runs and the cursor is closed in step 41.
this.limit9 = (int) (_ccursor.getRowCount()-1);
_i = 0;
this.state = 46;
if (true) break;

case 3:
//C
this.state = 4;
_ccursor.setPosition(_i);
if (true) break;

case 4:
//if
this.state = 7;
// A newer run may have replaced _chbarray with a shorter one while this run slept. Stop here
// rather than index past its end.
if (_i>=parent._chbarray.length) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_ccursor.Close();
 if (true) return;
if (true) break;

case 7:
//C
this.state = 8;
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
_lblcodice.setTextSize((float) (16));
_lbldescrizione.setTextSize((float) (16));
_lblcodice.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER_HORIZONTAL,parent.__c.Gravity.CENTER_VERTICAL));
_lbldescrizione.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.LEFT,parent.__c.Gravity.CENTER_VERTICAL));
_lblcodice.setPadding(new int[]{(int) (parent.__c.DipToCurrent((int) (2))),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0))});
_lbldescrizione.setPadding(new int[]{(int) (parent.__c.DipToCurrent((int) (2))),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.DipToCurrent((int) (0))});
// The panel, both labels and the checkbox share one tag of {ID, Device}, so any of them can
// identify the row in an event.
_tag = new String[(int) (2)];
java.util.Arrays.fill(_tag,"");
_tag[(int) (0)] = _ccursor.GetString("ID");
_tag[(int) (1)] = _ccursor.GetString("Device");
_mypnl.setTag(_tag);
_lblcodice.setTag(_tag);
_lbldescrizione.setTag(_tag);
_chbobsoleto.setTag(_tag);
parent._chbarray[_i] = _chbobsoleto;
_lblcodice.setText(BA.ObjectToCharSequence(_ccursor.GetString("Device")+"-"+_ccursor.GetString("ID")));
_descrizione = "";
if (true) break;

case 8:
//if
this.state = 23;
// A non-blank RagioneSociale wins. A blank one falls back to Nome Cognome. When it is null, Nome
// Cognome is used only if both are non-null; otherwise the text stays empty.
if (_ccursor.GetString("RagioneSociale")!= null) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
//C
this.state = 11;
if (true) break;

case 11:
//if
this.state = 16;
if ((_ccursor.GetString("RagioneSociale").trim()).equals("")) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
//C
this.state = 16;
_descrizione = _ccursor.GetString("Nome")+" "+_ccursor.GetString("Cognome");
if (true) break;

case 15:
//C
this.state = 16;
_descrizione = _ccursor.GetString("RagioneSociale");
if (true) break;

case 16:
//C
this.state = 23;
;
 if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//if
this.state = 22;
if (_ccursor.GetString("Nome")!= null && _ccursor.GetString("Cognome")!= null) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
_descrizione = _ccursor.GetString("Nome")+" "+_ccursor.GetString("Cognome");
if (true) break;

case 22:
//C
this.state = 23;
;
 if (true) break;

case 23:
//C
this.state = 24;
;
_lbldescrizione.setText(BA.ObjectToCharSequence(_descrizione));
if (true) break;

case 24:
//if
this.state = 29;
// Only the value 1 checks the box; any other value leaves it unchecked.
if (_ccursor.GetInt("Obsoleto")==1) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
//C
this.state = 29;
_chbobsoleto.setChecked(parent.__c.True);
 if (true) break;

case 28:
//C
this.state = 29;
_chbobsoleto.setChecked(parent.__c.False);
_chbobsoleto.setVisible(parent.__c.True);
 if (true) break;

case 29:
//C
this.state = 30;
;
// The panel must be added before its children, because their sizes are computed from
// _mypnl.getWidth().
parent._scrolllista.getPanel().AddView((android.view.View)(_mypnl.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_i*(_viewh)),parent._scrolllista.getWidth()-parent.__c.DipToCurrent((int) (15)),(int) (_viewh));
_mypnl.setColor(parent.__c.Colors.White);
// Columns are code (viewh + w/7), description (4w/7) and checkbox (viewh + w/7). With w=700 and
// viewh=50 that gives 0-150, 150-550 and 550-700.
_mypnl.AddView((android.view.View)(_lblcodice.getObject()),(int) (0),(int) (0),(int) (_viewh+_mypnl.getWidth()/(double)7),(int) (_viewh));
_mypnl.AddView((android.view.View)(_lbldescrizione.getObject()),(int) (_viewh+_mypnl.getWidth()/(double)7),(int) (0),(int) (_mypnl.getWidth()/(double)7*4),(int) (_viewh));
_mypnl.AddView((android.view.View)(_chbobsoleto.getObject()),(int) (_lbldescrizione.getLeft()+_lbldescrizione.getWidth()),(int) (0),(int) (_viewh+_mypnl.getWidth()/(double)7),(int) (_viewh));
_ccanvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas draws onto the panel, so it needs the size set by AddView above.
_ccanvas.Initialize((android.view.View)(_mypnl.getObject()));
// Separator line along the bottom edge of the row
_ccanvas.DrawLine((float) (0),_mypnl.getHeight(),_mypnl.getWidth(),_mypnl.getHeight(),parent.__c.Colors.LightGray,parent.__c.DipToCurrent((int) (2)));
parent._checkbox_changecolor((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_chbobsoleto.getObject())),com.ZenvoNor.Mate.main_2._pri_theme_color);
if (true) break;

case 30:
//if
this.state = 40;
// Every 10 rows, yield to keep the UI responsive
if (_i%10==0 && _i!=0) { 
this.state = 32;
}if (true) break;

case 32:
//C
this.state = 33;
// Execution resumes at step 48 once the message queue is processed.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 48;
return;
case 48:
//C
this.state = 33;
;
if (true) break;

case 33:
//if
this.state = 36;
// A newer run has started, so drop this one but still report completion.
if (parent._proc_id_aggiornalista!=_procid) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
 if (true) return;
if (true) break;

case 36:
//if
this.state = 39;
// Stop building rows while backoffice is paused.
if (parent.__c.IsPaused(ba, com.ZenvoNor.Mate.backoffice.getObject())) { 
this.state = 38;
}if (true) break;

case 38:
//C
this.state = 39;
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
 if (true) return;
if (true) break;

case 39:
//C
this.state = 40;
;
 if (true) break;

case 40:
//C
this.state = 47;
;
 if (true) break;

case 41:
//C
this.state = 42;
;
_ccursor.Close();
if (true) break;

case 42:
//if
this.state = 45;
// Stretch the content to at least the viewport height so short lists fill the scroll area.
if (parent._scrolllista.getPanel().getHeight()<parent._scrolllista.getHeight()) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 45;
parent._scrolllista.getPanel().setHeight(parent._scrolllista.getHeight());
 if (true) break;

case 45:
//C
this.state = -1;
parent.__c.CallSubDelayed(ba,parent,"AggiornaLista_completed");
 if (true) break;

case 46:
//for
this.state = 41;
if ((this.step9 > 0 && _i <= this.limit9) || (this.step9 < 0 && _i >= this.limit9)) {
this.state = 3;
}
if (true) break;

case 47:
//C
this.state = 46;
_i = ((int)(0 + _i + this.step9));
if (true) break;
}
}

}
}
}
