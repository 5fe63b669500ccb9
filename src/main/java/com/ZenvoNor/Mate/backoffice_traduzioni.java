package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;

/**
 * Back-office page of the translations (Tab_Traduzioni) that utils._traduciparole shows in place of a text:
 * the company's rows on the left; on the right the text, its language and its short and long translation, saved
 * with the button at the top (a text already translated in that language is updated).
 */
public class backoffice_traduzioni extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_traduzioni");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_traduzioni.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lst_traduzioni = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_testo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_testo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_lingua = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_lingua = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrbreve = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_descrbreve = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_descrlunga = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txt_descrlunga = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public anywheresoftware.b4a.objects.collections.List _idlingue = null;
public String  _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_lst_traduzioni = new anywheresoftware.b4a.objects.ListViewWrapper();
_lbl_testo = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_testo = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_lingua = new anywheresoftware.b4a.objects.LabelWrapper();
_spn_lingua = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl_descrbreve = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_descrbreve = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl_descrlunga = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_descrlunga = new anywheresoftware.b4a.objects.EditTextWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
_idlingue = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_panelmain.Initialize(ba,"panelMain");
_lst_traduzioni.Initialize(ba,"Lst_Traduzioni");
_lbl_testo.Initialize(ba,"");
_txt_testo.Initialize(ba,"");
_lbl_lingua.Initialize(ba,"");
_spn_lingua.Initialize(ba,"");
_lbl_descrbreve.Initialize(ba,"");
_txt_descrbreve.Initialize(ba,"");
_lbl_descrlunga.Initialize(ba,"");
_txt_descrlunga.Initialize(ba,"");
_btn_conferma.Initialize(ba,"Btn_Conferma");
_idlingue.Initialize();
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelmain;
}
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _w = (int) (_panelmain.getWidth()/12d);
int _height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
int _heightlabel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_panelmain.AddView((android.view.View)(_lst_traduzioni.getObject()),(int) (0),(int) (0),(int) (_w*6),_panelmain.getHeight());
_panelmain.AddView((android.view.View)(_btn_conferma.getObject()),(int) (_w*11),(int) (0),_w,_height);
_panelmain.AddView((android.view.View)(_lbl_testo.getObject()),(int) (_w*7),(int) (0),(int) (_w*4),_heightlabel);
_panelmain.AddView((android.view.View)(_txt_testo.getObject()),(int) (_w*7),_heightlabel,(int) (_w*4),_height);
_panelmain.AddView((android.view.View)(_lbl_lingua.getObject()),(int) (_w*7),(int) (_heightlabel+_height),(int) (_w*4),_heightlabel);
_panelmain.AddView((android.view.View)(_spn_lingua.getObject()),(int) (_w*7),(int) (_heightlabel*2+_height),(int) (_w*4),_height);
_panelmain.AddView((android.view.View)(_lbl_descrbreve.getObject()),(int) (_w*7),(int) (_heightlabel*2+_height*2),(int) (_w*4),_heightlabel);
_panelmain.AddView((android.view.View)(_txt_descrbreve.getObject()),(int) (_w*7),(int) (_heightlabel*3+_height*2),(int) (_w*4),_height);
_panelmain.AddView((android.view.View)(_lbl_descrlunga.getObject()),(int) (_w*7),(int) (_heightlabel*3+_height*3),(int) (_w*4),_heightlabel);
_panelmain.AddView((android.view.View)(_txt_descrlunga.getObject()),(int) (_w*7),(int) (_heightlabel*4+_height*3),(int) (_w*4),_height);
_btn_conferma.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_conferma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (57697))));
_btn_conferma.setTextColor(main_2._pri_theme_color);
_btn_conferma.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_conferma.setTextSize((float) (40));
_lbl_testo.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"TESTO",backoffice._linguabackoffice)+":"));
_lbl_lingua.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"LINGUA",backoffice._linguabackoffice)+":"));
_lbl_descrbreve.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DESCRIZIONE BREVE",backoffice._linguabackoffice)+":"));
_lbl_descrlunga.setText(BA.ObjectToCharSequence(utils._traduciparole(ba,"DESCRIZIONE LUNGA",backoffice._linguabackoffice)+":"));
for (anywheresoftware.b4a.objects.LabelWrapper _lbl : new anywheresoftware.b4a.objects.LabelWrapper[]{_lbl_testo,_lbl_lingua,_lbl_descrbreve,_lbl_descrlunga}) {
_lbl.setTextColor(main_2._pri_theme_color);
_lbl.setTextSize((float) (16));
}
for (anywheresoftware.b4a.objects.EditTextWrapper _txt : new anywheresoftware.b4a.objects.EditTextWrapper[]{_txt_testo,_txt_descrbreve,_txt_descrlunga}) {
_txt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
}
_lst_traduzioni.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// the languages, their ids in the same order
_spn_lingua.Clear();
_idlingue.Clear();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT ID, Descrizione FROM Tab_Lingue ORDER BY ID")));
for (int _i = 0; _i < _rs.getRowCount(); _i++) {
_rs.setPosition(_i);
_spn_lingua.Add(_rs.GetString("Descrizione"));
_idlingue.Add((Object)(_rs.GetLong("ID")));
}
_rs.Close();
if (_idlingue.IndexOf((Object)(backoffice._linguabackoffice))>=0) { 
_spn_lingua.setSelectedIndex(_idlingue.IndexOf((Object)(backoffice._linguabackoffice)));};
_caricalista();
return "";
}
// The company's translations: text [language] translation, the row's ID as the value.
public String  _caricalista() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_lst_traduzioni.Clear();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_Traduzioni.ID AS ID, ObjTag, IFNULL(Tab_Lingue.Codice, IDLingua) AS Lingua, IFNULL(DescrBreve, '') AS DescrBreve FROM Tab_Traduzioni LEFT JOIN Tab_Lingue ON Tab_Lingue.ID = Tab_Traduzioni.IDLingua WHERE IDAzienda = ? ORDER BY ObjTag, IDLingua",new String[]{main_2._company_id})));
for (int _i = 0; _i < _rs.getRowCount(); _i++) {
_rs.setPosition(_i);
_lst_traduzioni.AddSingleLine2(BA.ObjectToCharSequence(_rs.GetString("ObjTag")+" ["+_rs.GetString("Lingua")+"] "+_rs.GetString("DescrBreve")),(Object)(_rs.GetLong("ID")));
}
_rs.Close();
return "";
}
public String  _lst_traduzioni_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT ObjTag, IDLingua, IFNULL(DescrBreve, '') AS DescrBreve, IFNULL(DescrLunga, '') AS DescrLunga FROM Tab_Traduzioni WHERE ID = ?",new String[]{BA.ObjectToString(_value)})));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_txt_testo.setText(BA.ObjectToCharSequence(_rs.GetString("ObjTag")));
_spn_lingua.setSelectedIndex(_idlingue.IndexOf((Object)(_rs.GetLong("IDLingua"))));
_txt_descrbreve.setText(BA.ObjectToCharSequence(_rs.GetString("DescrBreve")));
_txt_descrlunga.setText(BA.ObjectToCharSequence(_rs.GetString("DescrLunga")));
 };
_rs.Close();
return "";
}
public String  _btn_conferma_click() throws Exception{
String _testo = _txt_testo.getText().trim();
String _lingua = "";
String _id = "";
if (_testo.equals("") || _spn_lingua.getSelectedIndex()<0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Obbligatorio il parametro testo",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
_lingua = BA.ObjectToString(_idlingue.Get(_spn_lingua.getSelectedIndex()));
_id = main_2._ssql.ExecQuerySingleResult2("SELECT ID FROM Tab_Traduzioni WHERE IDAzienda = ? AND UPPER(ObjTag) = UPPER(?) AND IDLingua = ?",new String[]{main_2._company_id,_testo,_lingua});
if (_id==null) { 
main_2._ssql.ExecNonQuery2("INSERT INTO Tab_Traduzioni (IDAzienda, ObjTag, IDLingua, DescrBreve, DescrLunga, Note) VALUES (?, ?, ?, ?, ?, '')",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(main_2._company_id),(Object)(_testo),(Object)(_lingua),(Object)(_txt_descrbreve.getText().trim()),(Object)(_txt_descrlunga.getText().trim())}));
 }else {
main_2._ssql.ExecNonQuery2("UPDATE Tab_Traduzioni SET DescrBreve = ?, DescrLunga = ? WHERE ID = ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(_txt_descrbreve.getText().trim()),(Object)(_txt_descrlunga.getText().trim()),(Object)(_id)}));
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Salvataggio effettuato correttamente",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
_caricalista();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "GETVIEW"))
	return _getview();
if (BA.fastSubCompare(sub, "REFRESH"))
	return _refresh();
return BA.SubDelegator.SubNotFound;
}
}
