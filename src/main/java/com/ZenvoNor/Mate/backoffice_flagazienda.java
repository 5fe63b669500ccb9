package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;

/**
 * Back-office page of the company's configuration parameters: its Flag_Azienda row (opening and closing time,
 * fiscal year, document series, printing and stock flags), one field per column, saved with the button at the top
 * and marked for the cloud as backoffice_datiazienda does with Fis_Azienda.
 */
public class backoffice_flagazienda extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.backoffice_flagazienda");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.backoffice_flagazienda.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmain = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollmain = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_conferma = null;
public String[] _campi = null;
public String[] _descrizioni = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lbl_campi = null;
public anywheresoftware.b4a.objects.EditTextWrapper[] _txt_campi = null;
public String  _class_globals() throws Exception{
_panelmain = new anywheresoftware.b4a.objects.PanelWrapper();
_scrollmain = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btn_conferma = new anywheresoftware.b4a.objects.ButtonWrapper();
// the columns of Flag_Azienda that the program reads, and their captions
_campi = new String[]{"OraApertura","OraChiusura","Anno","Logotipo_Scontrino","Logotipo_Fat","Logotipo_Fat_Conti","Logotipo_RF","LogoTipo_ScontrinoParco","StampaNrSala","StampaOperatore","StampaStampante","Magazzino"};
_descrizioni = new String[]{"ORA APERTURA","ORA CHIUSURA","ANNO FISCALE","LOGOTIPO SCONTRINI","LOGOTIPO FATTURE","LOGOTIPO FATTURE DA CONTO","LOGOTIPO RICEVUTE","LOGOTIPO SCONTRINI PARCO","STAMPA NR. SALA","STAMPA OPERATORE","STAMPA STAMPANTE","MAGAZZINO"};
_lbl_campi = new anywheresoftware.b4a.objects.LabelWrapper[_campi.length];
_txt_campi = new anywheresoftware.b4a.objects.EditTextWrapper[_campi.length];
for (int _i = 0; _i < _campi.length; _i++) {
_lbl_campi[_i] = new anywheresoftware.b4a.objects.LabelWrapper();
_txt_campi[_i] = new anywheresoftware.b4a.objects.EditTextWrapper();
}
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_panelmain.Initialize(ba,"panelMain");
_scrollmain.Initialize(ba,(int) (0));
_btn_conferma.Initialize(ba,"Btn_Conferma");
for (int _i = 0; _i < _campi.length; _i++) {
_lbl_campi[_i].Initialize(ba,"");
_txt_campi[_i].Initialize(ba,"");
}
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelmain;
}
// A caption above each field, two fields a row; the values of the company's row fill them.
public String  _refresh() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
int _heightlabel = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
_panelmain.AddView((android.view.View)(_scrollmain.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_panelmain.getWidth(),(int) (_panelmain.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))));
_panelmain.AddView((android.view.View)(_btn_conferma.getObject()),(int) (_panelmain.getWidth()/12d*11),(int) (0),(int) (_panelmain.getWidth()/12d),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btn_conferma.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_btn_conferma.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (57697))));
_btn_conferma.setTextColor(main_2._pri_theme_color);
_btn_conferma.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btn_conferma.setTextSize((float) (40));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT * FROM Flag_Azienda WHERE IDAzienda = ?",new String[]{main_2._company_id})));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));};
for (int _i = 0; _i < _campi.length; _i++) {
int _left = (int) (_scrollmain.getWidth()/12d*(1+(_i%2)*5));
int _top = (int) ((_i/2)*(_heightlabel+_height));
_scrollmain.getPanel().AddView((android.view.View)(_lbl_campi[_i].getObject()),_left,_top,(int) (_scrollmain.getWidth()/12d*5),_heightlabel);
_scrollmain.getPanel().AddView((android.view.View)(_txt_campi[_i].getObject()),_left,(int) (_top+_heightlabel),(int) (_scrollmain.getWidth()/12d*4),_height);
_lbl_campi[_i].setTextColor(main_2._pri_theme_color);
_lbl_campi[_i].setTextSize((float) (16));
_lbl_campi[_i].setText(BA.ObjectToCharSequence(utils._traduciparole(ba,_descrizioni[_i],backoffice._linguabackoffice)+":"));
_txt_campi[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt_campi[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
if (_i>=8) { 
_txt_campi[_i].setInputType(_txt_campi[_i].INPUT_TYPE_NUMBERS);};
if (_rs.getRowCount()>0 && _rs.GetString(_campi[_i])!= null) { 
_txt_campi[_i].setText(BA.ObjectToCharSequence(_rs.GetString(_campi[_i])));};
}
_rs.Close();
_scrollmain.getPanel().setHeight((int) (((_campi.length+1)/2)*(_heightlabel+_height)));
return "";
}
// Writes every field into the company's row, the numbers as numbers (empty = 0).
public String  _btn_conferma_click() throws Exception{
String _sql = "";
anywheresoftware.b4a.objects.collections.List _valori = new anywheresoftware.b4a.objects.collections.List();
_valori.Initialize();
for (int _i = 0; _i < _campi.length; _i++) {
_sql = _sql+(_i==0 ? "" : ", ")+_campi[_i]+" = ?";
if (_i>=8) { 
_valori.Add((Object)(anywheresoftware.b4a.keywords.Common.IsNumber(_txt_campi[_i].getText()) ? _txt_campi[_i].getText() : "0"));}
else {
_valori.Add((Object)(_txt_campi[_i].getText().trim()));};
}
_valori.Add((Object)(main_2._company_id));
main_2._ssql.ExecNonQuery2("UPDATE Flag_Azienda SET "+_sql+" WHERE IDAzienda = ?",_valori);
apiutils._prepataagg_tabella(ba,(long) (Double.parseDouble(main_2._company_id)),"M","Flag_Azienda");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Salvataggio effettuato correttamente",backoffice._linguabackoffice)),anywheresoftware.b4a.keywords.Common.False);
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
