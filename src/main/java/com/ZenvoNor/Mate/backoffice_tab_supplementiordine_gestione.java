/*
 * Builds and runs a backoffice form that edits one row of Tab_SupplementiOrdine_Gestione, chosen
 * by its IDTab. The row's fields are the sign, the value, whether the supplement applies to the
 * whole order or to each item, and a department. The expected order is _initialize, then _refresh,
 * then _salva or _elimina. _initialize creates the views and leaves them disabled. _refresh adds
 * the views to the panel, lays them out through _disponi, fills the spinners and loads the row
 * held in _idsupplemento. _salva turns the spinner choices back into stored codes and inserts or
 * updates the row through the shared main_2._ssql connection. callSub lets the runtime call the
 * public subs by name.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class backoffice_tab_supplementiordine_gestione extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Method table shared by every instance of this class. The first instance to initialize fills
     * it, and later instances reuse it when they build their BA.
     */
    private static HashMap<String, Method> htSubs;

    /**
     * Builds this instance's BA only once, while ba is still null. It then runs class_globals,
     * through reflection in shell mode or as a raised event otherwise, so the view wrappers exist
     * before _initialize touches them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_tab_supplementiordine_gestione");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", backoffice_tab_supplementiordine_gestione.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
    /**
     * IDTab key of the row this form shows. _initialize and _salva set it, _refresh reads it, and
     * _svuotaid resets it to 0.
     */
    public long _idsupplemento = 0L;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_segno = null;
    /**
     * Spinner indices 0 to 3 stand for the signs +, -, * and /, in that order. Both _salva and
     * _refresh depend on that order.
     */
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_segno = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_valore = null;
    public anywheresoftware.b4a.objects.EditTextWrapper _txt_valore = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_applicasu = null;
    /**
     * Index 0 means the whole order and is stored as ApplicaPerRiga 0. Index 1 means each item and
     * is stored as 1.
     */
    public anywheresoftware.b4a.objects.SpinnerWrapper _txt_applicasu = null;
    public anywheresoftware.b4a.objects.LabelWrapper _lbl_reparto = null;
    /**
     * Department picker over Tab_RepartiReg. _salva reads it through _getid and _refresh writes it
     * through _setid.
     */
    public spinnermod _txt_reparto = null;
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
     * Turns editing of all four inputs on or off together. The department picker takes the flag
     * through its own _atmodifica instead of setEnabled.
     */
    public String _attivamodifica(boolean _attiva) throws Exception {
        this._txt_segno.setEnabled(_attiva);
        this._txt_valore.setEnabled(_attiva);
        this._txt_applicasu.setEnabled(_attiva);
        this._txt_reparto._atmodifica(_attiva);
        return "";
    }

    /**
     * Does nothing and returns an empty string. It is exposed to callers only through callSub as
     * SPINNERCLICK.
     */
    public String _spinnerclick(long _id,String _tabella) throws Exception {
        return "";
    }

    /**
     * Makes fresh, uninitialized wrappers and sets the id back to 0. innerInitialize runs this
     * before _initialize stores the real id and calls Initialize on each view, so that order must
     * be kept.
     */
    public String _class_globals() throws Exception {
        this._panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
        this._idsupplemento = 0L;
        this._lbl_segno = new anywheresoftware.b4a.objects.LabelWrapper();
        this._txt_segno = new anywheresoftware.b4a.objects.SpinnerWrapper();
        this._lbl_valore = new anywheresoftware.b4a.objects.LabelWrapper();
        this._txt_valore = new anywheresoftware.b4a.objects.EditTextWrapper();
        this._lbl_applicasu = new anywheresoftware.b4a.objects.LabelWrapper();
        this._txt_applicasu = new anywheresoftware.b4a.objects.SpinnerWrapper();
        this._lbl_reparto = new anywheresoftware.b4a.objects.LabelWrapper();
        this._txt_reparto = new spinnermod();
        return "";
    }

    /**
     * Deletes every row whose IDTab matches. It returns false whatever the statement affected.
     */
    public boolean  _elimina(long _idtab) throws Exception {
        main_2._ssql.ExecNonQuery("DELETE FROM Tab_SupplementiOrdine_Gestione WHERE IDTab = " + BA.NumberToString(_idtab));
        return false;
    }

    /**
     * Styles the value field as one line of black 18-point text with a left inset of 10 dip. The
     * keyboard shows a Done button.
     */
    public String  _disegnaview_edittext(anywheresoftware.b4a.objects.EditTextWrapper _view) throws Exception {
        _view.setTextColor(__c.Colors.Black);
        _view.setTextSize((float) (18));
        _view.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
        _view.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
        _view.setSingleLine(__c.True);
        _view.setForceDoneButton(__c.True);
        return "";
    }

    /**
     * The label spans the full row width, so its background colour forms the row stripe behind the
     * input placed over its right part.
     */
    public String  _disegnaview_label(anywheresoftware.b4a.objects.LabelWrapper _view,int _colore) throws Exception {
        _view.setColor(_colore);
        _view.setTextColor(__c.Colors.RGB((int) (59),(int) (89),(int) (152)));
        _view.setTextSize((float) (16));
        _view.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
        _view.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.CENTER_VERTICAL));
        return "";
    }

    /**
     * Applies black text and a white dropdown to the spinner. It then wraps the spinner's native
     * view in a styleview so the underline takes main_2._pri_theme_color.
     */
    public String  _disegnaview_spinner(anywheresoftware.b4a.objects.SpinnerWrapper _view) throws Exception {
        com.ZenvoNor.Mate.styleview _style = null;
        _view.setTextColor(__c.Colors.Black);
        _view.setTextSize((float) (18));
        _view.setPadding(new int[]{__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1))});
        _view.setDropdownBackgroundColor(__c.Colors.White);
        _view.setDropdownTextColor(__c.Colors.Black);
        _style = new com.ZenvoNor.Mate.styleview();
        _style._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_view.getObject()))));
        _style._edit_changeunderlinecolor(main_2._pri_theme_color);
        return "";
    }

    /**
     * Stacks four rows, each 50 dip high, at y = row × 50 dip. Each input starts at panel width /
     * 3 + 50 px. With a width of 900 px, inputs start at x = 350; the sign and value fields are
     * 180 px wide and the other two are 550 px wide, so they end at the right edge. The panel
     * needs its width before this runs.
     */
    public String  _disponi() throws Exception {
        double _altezza = 0;
        int _coloresfondonormale = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rssegno = null;
        _altezza = __c.DipToCurrent((int) (50));
        _rssegno = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _coloresfondonormale = __c.Colors.RGB((int) (245),(int) (240),(int) (235));
        _lbl_segno.SetLayout((int) (0),(int) (_altezza*0),_panelmain.getWidth(),(int) (_altezza));
        // Sign and value get only a fifth of the width, because they hold a single symbol or
        // number.
        _txt_segno.SetLayout((int) ((_panelmain.getWidth()/(double)3)+50),(int) (_altezza*0),(int) (_panelmain.getWidth()/(double)5),(int) (_altezza));
        _lbl_valore.SetLayout((int) (0),(int) (_altezza*1),_panelmain.getWidth(),(int) (_altezza));
        _txt_valore.SetLayout((int) ((_panelmain.getWidth()/(double)3)+50),(int) (_altezza*1),(int) (_panelmain.getWidth()/(double)5),(int) (_altezza));
        _lbl_applicasu.SetLayout((int) (0),(int) (_altezza*2),_panelmain.getWidth(),(int) (_altezza));
        // The width is 2/3 of the panel width minus 50, so x + width equals the panel width
        // exactly.
        _txt_applicasu.SetLayout((int) ((_panelmain.getWidth()/(double)3)+50),(int) (_altezza*2),(int) ((_panelmain.getWidth()/(double)3*2)-50),(int) (_altezza));
        _lbl_reparto.SetLayout((int) (0),(int) (_altezza*3),_panelmain.getWidth(),(int) (_altezza));
        _txt_reparto._getview().SetLayout((int) ((_panelmain.getWidth()/(double)3)+50),(int) (_altezza*3),(int) ((_panelmain.getWidth()/(double)3*2)-50),(int) (_altezza));
        // Shrinks the panel to fit the four rows, 200 dip in total.
        _panelmain.setHeight((int) (_altezza*4));
        // Rows alternate between white and beige backgrounds.
        _disegnaview_label(_lbl_segno,__c.Colors.White);
        _disegnaview_label(_lbl_valore,_coloresfondonormale);
        _disegnaview_label(_lbl_applicasu,__c.Colors.White);
        _disegnaview_label(_lbl_reparto,_coloresfondonormale);
        _disegnaview_spinner(_txt_segno);
        _disegnaview_edittext(_txt_valore);
        _disegnaview_spinner(_txt_applicasu);
        // numeric input, signed and decimal
        _txt_valore.setInputType(12290);
        // Label captions are translated into the backoffice language through
        // _utils._traduciparole.
        _lbl_segno.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"SEGNO",_backoffice._linguabackoffice)));
        _lbl_valore.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"VALORE",_backoffice._linguabackoffice)));
        _lbl_applicasu.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"APPLICA SU",_backoffice._linguabackoffice)));
        _lbl_reparto.setText(BA.ObjectToCharSequence(_utils._traduciparole(ba,"REPARTO",_backoffice._linguabackoffice)));
        return "";
    }

    public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception {
        return _panelmain;
    }

    /**
     * innerInitialize must run first, because it creates ba and the wrappers through
     * class_globals. The inputs get event prefixes and the labels get none. The department picker
     * is bound to this object over Tab_RepartiReg. Views are not added to the panel until
     * _refresh, and the form starts read-only.
     */
    public String  _initialize(anywheresoftware.b4a.BA _ba,Object _fragment_act,long _idtab) throws Exception {
        innerInitialize(_ba);
        _idsupplemento = _idtab;
        _panelmain.Initialize(ba,"PanelMain");
        _lbl_segno.Initialize(ba,"");
        _txt_segno.Initialize(ba,"Txt_Segno");
        _lbl_valore.Initialize(ba,"");
        _txt_valore.Initialize(ba,"Txt_Valore");
        _lbl_applicasu.Initialize(ba,"");
        _txt_applicasu.Initialize(ba,"Txt_ApplicaSu");
        _lbl_reparto.Initialize(ba,"");
        _txt_reparto._initialize(ba,this,"Tab_RepartiReg",__c.False,__c.False);
        _attivamodifica(__c.False);
        return "";
    }

    /**
     * Upserts the row for _idtab and returns true on success. Any exception, such as a department
     * id that cannot be parsed, is stored with setLastException and the method returns false.
     */
    public boolean  _salva(long _idtab) throws Exception {
        String _segno = "";
        double _valore = 0;
        int _applicaperriga = 0;
        long _idreparto = 0L;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rssupplemento = null;
        _idsupplemento = _idtab;
        try {
            // Default for a selected index outside 0 to 3, such as -1 when nothing is selected.
            _segno = "+";
            if (_txt_segno.getSelectedIndex()==0) { 
            _segno = "+";};
            if (_txt_segno.getSelectedIndex()==1) { 
            _segno = "-";};
            if (_txt_segno.getSelectedIndex()==2) { 
            _segno = "*";};
            if (_txt_segno.getSelectedIndex()==3) { 
            _segno = "/";};
            _valore = 0;
            // Text that is not a number is saved as 0. For example, "abc" gives 0 and "2.5" gives
            // 2.5.
            if (__c.IsNumber(_txt_valore.getText())) { 
            _valore = (double)(Double.parseDouble(_txt_valore.getText()));};
            _applicaperriga = (int) (1);
            if (_txt_applicasu.getSelectedIndex()==0) { 
            _applicaperriga = (int) (0);};
            // The first element of _getid is parsed as a double and then truncated. For example,
            // "3" gives 3.
            _idreparto = (long) (Double.parseDouble(_txt_reparto._getid()[(int) (0)]));
            _rssupplemento = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
            // Looks up whether a row for this IDTab already exists, to choose between insert and
            // update.
            _rssupplemento.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_SupplementiOrdine_Gestione WHERE IDTab = " + BA.NumberToString(_idtab))));
            if (_rssupplemento.getRowCount()==0) { 
                // The new primary key comes from _utils._ottieninuovoid. ApplicaPerRiga is written
                // as a quoted string, while _refresh reads it back with GetInt.
                main_2._ssql.ExecNonQuery("INSERT INTO Tab_SupplementiOrdine_Gestione (ID, IDTab, Segno, Valore, ApplicaPerRiga, IDReparto) VALUES (" + BA.NumberToString(_utils._ottieninuovoid(ba,"Tab_SupplementiOrdine_Gestione","ID")) + "," + BA.NumberToString(_idtab) + ",'" + _segno + "'," + BA.NumberToString(_valore) + ",'" + BA.NumberToString(_applicaperriga) + "'," + BA.NumberToString(_idreparto) + ")");
            }else {
                // Updates every row that shares this IDTab.
                main_2._ssql.ExecNonQuery("UPDATE Tab_SupplementiOrdine_Gestione SET Segno = '" + _segno + "', Valore = " + BA.NumberToString(_valore) + ", ApplicaPerRiga = '" + BA.NumberToString(_applicaperriga) + "', IDReparto = " + BA.NumberToString(_idreparto) + " WHERE IDTab = " + BA.NumberToString(_idtab));
            };
            _rssupplemento.Close();
            return __c.True;
        } 
        catch (Exception e42) {
			ba.setLastException(e42);
            return __c.False;
        }
    }

    /**
     * Adds each view with zero size and then lets _disponi position it. It refills both spinners
     * before selecting values, so the indices read from the row point into fresh lists.
     */
    public String  _refresh() throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper _rssupplemento = null;
        _panelmain.AddView((android.view.View)(_lbl_segno.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _panelmain.AddView((android.view.View)(_txt_segno.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _panelmain.AddView((android.view.View)(_lbl_valore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _panelmain.AddView((android.view.View)(_txt_valore.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _panelmain.AddView((android.view.View)(_lbl_applicasu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _panelmain.AddView((android.view.View)(_txt_applicasu.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _panelmain.AddView((android.view.View)(_lbl_reparto.getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _panelmain.AddView((android.view.View)(_txt_reparto._getview().getObject()),(int) (0),(int) (0),(int) (0),(int) (0));
        _disponi();
        _txt_reparto._refresh((long) (0));
        // Clearing first keeps repeated refreshes from piling up duplicate entries.
        _txt_segno.Clear();
        // The display shows × and ÷, but the row stores * and /. The mapping is by index only.
        _txt_segno.AddAll(__c.ArrayToList(new String[]{"+","-","\u00d7","\u00f7"}));
        _txt_applicasu.Clear();
        // The entry order must match ApplicaPerRiga: order first (0), each item second (1).
        _txt_applicasu.AddAll(__c.ArrayToList(new String[]{_utils._traduciparole(ba,"SULL\u2019ORDINE",_backoffice._linguabackoffice),_utils._traduciparole(ba,"SU OGNI ARTICOLO",_backoffice._linguabackoffice)}));
        _rssupplemento = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _rssupplemento.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Tab_SupplementiOrdine_Gestione WHERE IDTab = " + BA.NumberToString(_idsupplemento))));
        // With no stored row, both spinners start at index 0, and the value and department are
        // left as they are.
        if (_rssupplemento.getRowCount()==0) { 
            _txt_segno.setSelectedIndex((int) (0));
            _txt_applicasu.setSelectedIndex((int) (0));
        }else {
            // Reads only the first row, even if several share this IDTab.
            _rssupplemento.setPosition((int) (0));
            if ((_rssupplemento.GetString("Segno")).equals("-")) { 
                _txt_segno.setSelectedIndex((int) (1));};
            if ((_rssupplemento.GetString("Segno")).equals("*")) { 
                _txt_segno.setSelectedIndex((int) (2));};
            if ((_rssupplemento.GetString("Segno")).equals("/")) { 
                _txt_segno.setSelectedIndex((int) (3));};
            // Any other stored sign, including "+", selects index 0.
            if ((_rssupplemento.GetString("Segno")).equals("-") == false && (_rssupplemento.GetString("Segno")).equals("*") == false && (_rssupplemento.GetString("Segno")).equals("/") == false) { 
                _txt_segno.setSelectedIndex((int) (0));};
            // Any value other than 1 falls back to "on the order".
            if (_rssupplemento.GetInt("ApplicaPerRiga")==1) { 
                _txt_applicasu.setSelectedIndex((int) (1));
            }else {
                _txt_applicasu.setSelectedIndex((int) (0));
            };
            // The stored number is shown through _utils._formattaprezzo, so _salva reads back the
            // formatted text.
            _txt_valore.setText(BA.ObjectToCharSequence(_utils._formattaprezzo(ba,BA.NumberToString(_rssupplemento.GetDouble("Valore")))));
            _txt_reparto._setid(_rssupplemento.GetLong("IDReparto"),(long) (0));
        };
        _rssupplemento.Close();
        return "";
    }

    /**
     * After this, a later _refresh looks up IDTab 0.
     */
    public String  _svuotaid() throws Exception {
        _idsupplemento = (long) (0);
        return "";
    }

    /**
     * Dispatches runtime calls by their upper-case sub name. Numeric arguments go through
     * Number.longValue, so any boxed number type is accepted. INITIALIZE, DISPONI and SVUOTAID are
     * not listed here, and any unlisted name returns SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the caller so a sub can read its sender during the call.
BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ATTIVAMODIFICA")) {
            return _attivamodifica((Boolean) args[0]);
        }
        if (BA.fastSubCompare(sub, "ELIMINA")) {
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
        if (BA.fastSubCompare(sub, "SPINNERCLICK")) {
            return _spinnerclick(((Number) args[0]).longValue(), (String) args[1]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
