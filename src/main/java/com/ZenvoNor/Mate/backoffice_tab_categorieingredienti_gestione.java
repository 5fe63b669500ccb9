/*
 * Builds a small panel for showing and editing the colour of one ingredient category, kept in the
 * Colore column of Tab_CategorieIngredienti_Gestione and keyed by IDTab. Initialize creates the
 * container, a caption label and a swatch panel. Refresh then sizes them and loads the stored
 * colour into both the swatch's fill and its tag. Tapping the swatch opens a colour wheel dialog
 * without blocking and writes the picked colour into the tag, which Salva turns into an insert or
 * update while Elimina deletes the row. Initialize must run before Refresh, and the swatch starts
 * disabled until AttivaModifica(True) is called.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class backoffice_tab_categorieingredienti_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the first instance through innerInitialize fills
     * it, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panelcontainer = null;
    /**
     * IDTab read by Refresh; Initialize sets it, Salva overwrites it with its argument and
     * SvuotaID clears it to 0.
     */
    public long _idcategoriaing = 0L;
    public LabelWrapper _lbl_colore = null;
    /**
     * A panel used as the colour swatch; its tag holds the chosen colour as an int, or "" when no
     * colour is set, and Salva reads only the tag.
     */
    public PanelWrapper _txt_colore = null;
    public LabelWrapper _rem_colore = null;
    public LabelWrapper _nac_colore = null;
    public dateutils _dateutils = null;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public utility _utility = null;
    public syncservice _syncservice = null;
    public s_skt _s_skt = null;
    public activitysumup _activitysumup = null;
    public apiutils _apiutils = null;
    public arubaservice _arubaservice = null;
    public asaservice _asaservice = null;
    public autostart _autostart = null;
    public charts _charts = null;
    public customerdisplay _customerdisplay = null;
    public dbutils _dbutils = null;
    public ecrutils _ecrutils = null;
    public gybservice _gybservice = null;
    public httppost _httppost = null;
    public httputils2service _httputils2service = null;
    public idaservice _idaservice = null;
    public incomingcall _incomingcall = null;
    public inizializzadb _inizializzadb = null;
    public models _models = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created once per instance, so calling Initialize again keeps the same
        // BA.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_categorieingredienti_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run _class_globals, which replaces every view field with a fresh,
        // uninitialized wrapper, so Initialize must follow.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", backoffice_tab_categorieingredienti_gestione.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Enabling the swatch is what lets Txt_Colore_Click fire; Initialize leaves it disabled.
     */
    public String  _attivamodifica(boolean _abilita) throws Exception {
        _txt_colore.setEnabled(_abilita);
        return "";
    }
    public String  _class_globals() throws Exception {
        _panelcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
        _idcategoriaing = 0L;
        _lbl_colore = new anywheresoftware.b4a.objects.LabelWrapper();
        _txt_colore = new anywheresoftware.b4a.objects.PanelWrapper();
        _rem_colore = new anywheresoftware.b4a.objects.LabelWrapper();
        _nac_colore = new anywheresoftware.b4a.objects.LabelWrapper();
        return "";
    }
    /**
     * Gives a label a solid background, blue text at size 16, 10dip of left padding and 1dip on
     * the other sides, and left-aligned, vertically centred text.
     */
    public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _v,int _coloresfondo) throws Exception {
        _v.setColor(_coloresfondo);
        _v.setTextColor(__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
        _v.setTextSize((float) (16));
        int[] _padding = new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))};
        _v.setPadding(_padding);
        _v.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
        return "";
    }
    /**
     * Applies black text at size 18, 1dip padding on every side and a white dropdown with black
     * text to a spinner.
     */
    public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _v) throws Exception {
        _v.setTextColor(__c.Colors.Black);
        _v.setTextSize((float) (18));
        int[] _padding = new int[]{__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))};
        _v.setPadding(_padding);
        _v.setDropdownBackgroundColor(__c.Colors.White);
        _v.setDropdownTextColor(__c.Colors.Black);
        return "";
    }
    /**
     * Deletes every row with this IDTab and returns True; a database error is thrown by
     * ExecNonQuery rather than returned as False.
     */
    public boolean  _elimina(long _idtab) throws Exception {
        main_2._ssql.ExecNonQuery("DELETE FROM Tab_CategorieIngredienti_Gestione WHERE IDTab = "+BA.NumberToString(_idtab));
        return anywheresoftware.b4a.keywords.Common.True;
    }
    public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception {
        return _panelcontainer;
    }
    public String  _initialize(BA _ba,Object _callback1,long _idcategoria) throws Exception {
        innerInitialize(_ba);
        _idcategoriaing = _idcategoria;
        // Only the container and swatch get event names; the label gets none and raises no events.
        _panelcontainer.Initialize(ba,"PanelContainer");
        _lbl_colore.Initialize(ba,"");
        _txt_colore.Initialize(ba,"Txt_Colore");
        _lbl_colore.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"COLORE",_backoffice._linguabackoffice)));
        _txt_colore.setEnabled(anywheresoftware.b4a.keywords.Common.False);
        // Views are added with zero size and laid out in Refresh; the swatch is added after the
        // label so it draws on top of it.
        _panelcontainer.AddView((android.view.View)(_lbl_colore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _panelcontainer.AddView((android.view.View)(_txt_colore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _rem_colore.Initialize(ba,"Rem_Colore");
        _nac_colore.Initialize(ba,"");
        return "";
    }
    public String  _refresh() throws Exception {
        double _h = 0;
        double _offset = 0;
        ColorDrawable _cd = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
        // The row height and the swatch's offset are both 50dip.
        _h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
        _offset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
        _disegnaview_label(_lbl_colore,__c.Colors.White);
        // The label spans the full container width, so the swatch sits inside the label's area
        // rather than beside it.
        _lbl_colore.SetLayout((int) (0),(int) (0),_panelcontainer.getWidth(),(int) (_h));
        // The swatch starts a third of the way across plus the offset, 3dip down, is two rows wide
        // and 6dip shorter than the row; at density 1 with a 900px container it lands at left 350,
        // top 3, width 100, height 44.
        _txt_colore.SetLayout((int) (_panelcontainer.getWidth()/(double)3+_offset),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (2*_h),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
        _txt_colore.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))));
        _cd = new ColorDrawable();
        // White fill, 100dip corner radius, which rounds the ends fully, and a 1dip dark grey
        // border.
        _cd.Initialize2(__c.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),__c.Colors.DarkGray);
        _txt_colore.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
        // The tag is reset before the query, so a category with no stored colour keeps "" and
        // Salva will store an empty Colore.
        _txt_colore.setTag((Object)(""));
        // The container is exactly one row tall, the label's bottom edge.
        _panelcontainer.setHeight((int) (_lbl_colore.getTop()+_lbl_colore.getHeight()));
        _cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Tab_CategorieIngredienti_Gestione WHERE IDTab = "+BA.NumberToString(_idcategoriaing)));
        // Only the first matching row is read.
        if (_cr.getRowCount()!=0) {
            _cr.setPosition((int) (0));
            // A null or empty Colore leaves the white drawable and the "" tag in place.
            if (_cr.GetString("Colore")!= null && _cr.GetString("Colore").equals("") == false) {
                // The stored string is converted to an int colour, which becomes both the fill and
                // the tag.
                _txt_colore.setColor(_utils._convertistringaacolore(ba,_cr.GetString("Colore")));
                _txt_colore.setTag((Object)(_utils._convertistringaacolore(ba,_cr.GetString("Colore"))));
            }
        }
        _cr.Close();
        return "";
    }
    public boolean  _salva(long _idtab) throws Exception {
        int _colore = 0;
        String _coloreargb = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _cr = null;
        long _idmax = 0L;
        // Saving under a new IDTab also switches the panel to it, so the next Refresh reads that
        // category.
        _idcategoriaing = _idtab;
        // Salva saves the colour held in the tag, which is set by Refresh or by the picker, not
        // the panel's drawn colour.
        // An empty tag (no colour chosen) stores Colore empty, as Refresh reads it.
        if ((_txt_colore.getTag()).equals("") == false) {
            _colore = (int) (BA.ObjectToNumber(_txt_colore.getTag()));
            _coloreargb = _utils._converticolore_argb(ba,_colore);
        }
        _cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT * FROM Tab_CategorieIngredienti_Gestione WHERE IDTab = "+BA.NumberToString(_idtab)));
        // With no row for this IDTab a new one is inserted, with ID one past the current maximum;
        // for example a maximum of 7 gives 8.
        if (_cr.getRowCount()==0) {
            _cr.Close();
            _cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
            _cr = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM Tab_CategorieIngredienti_Gestione "));
            _cr.setPosition((int) (0));
            _idmax = (long) (_cr.GetLong("MaxID")+1);
            _cr.Close();
            // New rows get CostoMedio 0 and RichiestaPercPeso '0' along with the colour.
            main_2._ssql.ExecNonQuery("INSERT INTO Tab_CategorieIngredienti_Gestione (ID ,IDTab, Colore, CostoMedio, RichiestaPercPeso) VALUES( "+BA.NumberToString(_idmax)+", "+BA.NumberToString(_idtab)+", '"+_coloreargb+"', 0, '0')");
        }
        else {
            _cr.Close();
            // The update changes only Colore, so other columns of an existing row are kept.
            main_2._ssql.ExecNonQuery("UPDATE Tab_CategorieIngredienti_Gestione SET Colore = '"+_coloreargb+"' WHERE IDTab = "+BA.NumberToString(_idtab));
        }
        return anywheresoftware.b4a.keywords.Common.True;
    }
    public String  _svuotaid() throws Exception {
        _idcategoriaing = (long) (0);
        return "";
    }
    public void  _txt_colore_click() throws Exception{
// The resumable sub runs until its Wait For and then returns, so the click handler does not block
// while the dialog is open.
ResumableSub_Txt_Colore_Click rsub = new ResumableSub_Txt_Colore_Click(this);rsub.resume(ba, null);
    }
/**
 * A state machine for the click handler: state 0 shows the dialog and suspends, 5 reads the
 * result, 1 branches on it, 3 applies the colour, 4 finishes and -1 exits.
 */
public static class ResumableSub_Txt_Colore_Click extends BA.ResumableSub {
public ResumableSub_Txt_Colore_Click(backoffice_tab_categorieingredienti_gestione parent) {
this.parent = parent;
}
backoffice_tab_categorieingredienti_gestione parent;
colorwheeldialog _cw = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_cw = new colorwheeldialog();
_cw._initialize(ba,parent.__c.False,parent.__c.True,parent.__c.True,parent.__c.True,"L");
_cw._showasync(parent,"Seleziona colore");
// resumes in state 5 when the dialog raises color_result
parent.__c.WaitFor("color_result", ba, this, _cw);
this.state = 5;
return;
case 5:
this.state = 1;
// The single boolean passed with color_result; False leaves the swatch unchanged.
_success = (Boolean) result[0];
if (true) break;

case 1:
this.state = 4;
if (_success) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The tag and the fill get the same value, so what is shown is also what Salva stores.
parent._txt_colore.setTag((Object)(_cw._getcolore()));
parent._txt_colore.setColor(_cw._getcolore());
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the caller as the sender before dispatching by sub name.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ATTIVAMODIFICA")) {
            return _attivamodifica((Boolean) args[0]);
        }
        if (BA.fastSubCompare(sub, "ELIMINA")) {
            // Numeric arguments are cast through Number, so any boxed numeric type is accepted as
            // the long IDTab.
            return _elimina(((Number) args[0]).longValue());
        }
        if (BA.fastSubCompare(sub, "GETVIEW")) {
            return _getview();
        }
        if (BA.fastSubCompare(sub, "REFRESH")) {
            return _refresh();
        }
        if (BA.fastSubCompare(sub, "SALVA")) {
            return _salva(((Number) args[0]).longValue());
        }
        // Any other sub name, including Initialize, SvuotaID and the click handler, is reported as
        // not found through this path.
        return BA.SubDelegator.SubNotFound;
    }
    // Event target for the Wait For in Txt_Colore_Click
    public void  _color_result(boolean _success) throws Exception {
    }
}
