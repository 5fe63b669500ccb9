/*
 * Saves one record of a configurable table from a back-office edit form. The confirm handler first
 * checks the form fields. Then, inside one SQLite transaction, it inserts or updates the base row,
 * its per-language _Descrizioni row, an optional foreign key and an optional PNG image, and asks
 * each extra-table object to save as well. The instance fields decide which tables and columns are
 * touched, so the same code serves many tables. _id_elementoselezionato is shared between the form
 * and the save: zero means a new record, and an insert writes the new ID back into it. The handler
 * runs as a resumable state machine so it can wait for the list refresh at the end.
 */
package com.ZenvoNor.Mate;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the form widgets and the table settings that the save handler reads through its parent
 * reference. Every statement builds table names by appending _Descrizioni or _Immagini to
 * _tabellabase.
 */
public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
/**
 * Base table name; the companion tables are found by appending a suffix, so it must be a bare
 * table name.
 */
public String _tabellabase = "";
/**
 * When true, saving also writes _img_bitmap to a PNG file and records it in the _Immagini table.
 */
public boolean _tabellaconimmagini = false;
/**
 * When true, a spinner selection is required and the chosen row's ID is stored in column
 * _campotabellafk of the base table.
 */
public boolean _tabellaconfk = false;
public String _campotabellafk = "";
/**
 * Table whose rows back the foreign-key choice; its _Descrizioni companion supplies the text,
 * falling back to language 0 when the current language has none.
 */
public String _tabellafk = "";
/**
 * Zero means the form holds a new record; a successful insert replaces it with the new ID, and a
 * failed insert resets it to zero.
 */
public long _id_elementoselezionato = 0L;
public EditTextWrapper _txt_ricerca = null;
public EditTextWrapper _txt_descrizione = null;
public LabelWrapper _txt_id = null;
public EditTextWrapper _txt_note = null;
public EditTextWrapper _txt_codice = null;
public EditTextWrapper _txt_alias = null;
/**
 * File name and folder of the image, set during save to <image ID>.png under the default external
 * directory.
 */
public String _txt_immagine = "";
public String _txt_percorso = "";
/**
 * Image to save; the image step is skipped when this is null or not initialized.
 */
public CanvasWrapper.BitmapWrapper _img_bitmap = null;
public SpinnerWrapper _txt_campofk = null;
/**
 * Each non-null entry must have a Salva sub that takes the record ID and returns a boolean; the
 * array's length is read on every save.
 */
public Object[] _objs_tabaggiuntive = null;
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public apiutils _apiutils = null;

/**
 * Confirm handler as a resumable sub: resume() switches on state, and each case sets the next
 * state before continuing, so a return either ends the sub or pauses it until a later resume.
 */
public static class ResumableSub_Btn_Conferma_Click extends BA.ResumableSub {
	public ResumableSub_Btn_Conferma_Click(backoffice_tabellabase parent) {
		this.parent = parent;
	}
	backoffice_tabellabase parent;
	/**
	 * Bounds and steps of the two for-loops (foreign-key rows and extra tables), kept as fields so
	 * the loops survive across state changes.
	 */
	int limit117;
	int limit77;
	int step117;
	int step77;
	/**
	 * _nuovoelemento and _statoagg record whether the save was an insert ("N") or an update ("M");
	 * both are read after the transaction ends.
	 */
	boolean _nuovoelemento = false;
	String _statoagg = "";
	String _qry = "";
	long _newid = 0L;
	long _newid_descrizioni = 0L;
	long _newcodice = 0L;
	SQL.CursorWrapper _icursor = null;
	String _qrylingua = "";
	SQL.CursorWrapper _lingcursor = null;
	SQL.CursorWrapper _codcursor = null;
	SQL.CursorWrapper _fcursor = null;
	int _i = 0;
	SQL.CursorWrapper _imgondbcursor = null;
	SQL.CursorWrapper _idimgcursor = null;
	long _maximgid = 0L;
	CanvasWrapper.BitmapWrapper _mybitmap = null;
	File.OutputStreamWrapper _outbitmap = null;
	/**
	 * Starts false and is set true only after the image and foreign-key steps, just before the
	 * extra tables are saved.
	 */
	boolean _successo = false;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        // The outer loop re-enters the switch after an exception has been routed to catchState.
        while (true) {
        try {
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
continue;

case 1:
//if
this.state = 4;
// Each validation failure ends the sub with a message before any transaction starts, so the
// database is left untouched.
if ((parent._txt_descrizione.getText().trim()).equals("")) { 
this.state = 3;
}
continue;

case 3:
//C
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Descrizione obbligatoria",parent._backoffice._linguabackoffice)),parent.__c.True);
return;

case 4:
//if
this.state = 11;
if (parent._tabellaconfk) { 
this.state = 6;
}
continue;

case 6:
//C
this.state = 7;
continue;

case 7:
//if
this.state = 10;
// An index of -1 means nothing is selected in the spinner.
if (parent._txt_campofk.getSelectedIndex()==-1) { 
this.state = 9;
}
continue;

case 9:
//C
this.state = 10;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Riferimento obbligatorio",parent._backoffice._linguabackoffice)),parent.__c.True);
return;

case 10:
//C
this.state = 11;
continue;

case 11:
//if
this.state = 14;
// Rejects alias text that contains any of the characters listed in the message box below.
if ((parent._txt_alias.getText().contains("/"))==parent.__c.True || (parent._txt_alias.getText().contains("\\"))==parent.__c.True || (parent._txt_alias.getText().contains(">"))==parent.__c.True || (parent._txt_alias.getText().contains("<"))==parent.__c.True || (parent._txt_alias.getText().contains(":"))==parent.__c.True || (parent._txt_alias.getText().contains("?"))==parent.__c.True || (parent._txt_alias.getText().contains(parent.__c.QUOTE))==parent.__c.True || (parent._txt_alias.getText().contains("|"))==parent.__c.True || (parent._txt_alias.getText().contains("*"))==parent.__c.True) { 
this.state = 13;
}
continue;

case 13:
//C
this.state = 14;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Attenzione, l'alias non pu\u00f2 contenere i caratteri \\ / : * ? "+parent.__c.QUOTE+" < > |"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;

case 14:
//C
this.state = 15;
_nuovoelemento = parent.__c.False;
// Each field is passed through _controllastringaquery and written back to its widget before it is
// concatenated into the statements below, so the returned text is what gets saved.
parent._txt_descrizione.setText(BA.ObjectToCharSequence(parent._utils._controllastringaquery(ba,parent._txt_descrizione.getText())));
parent._txt_note.setText(BA.ObjectToCharSequence(parent._utils._controllastringaquery(ba,parent._txt_note.getText())));
parent._txt_codice.setText(BA.ObjectToCharSequence(parent._utils._controllastringaquery(ba,parent._txt_codice.getText())));
parent._txt_alias.setText(BA.ObjectToCharSequence(parent._utils._controllastringaquery(ba,parent._txt_alias.getText())));
_statoagg = "M";
// Everything up to EndTransaction in state 82 runs inside this transaction, and it is committed
// only if TransactionSuccessful is reached.
parent._main._ssql.BeginTransaction();
continue;

case 15:
//try
this.state = 82;
// catchState 81 sends any exception in the save steps to the logging case, which then falls
// through to EndTransaction.
this.catchState = 81;
this.state = 17;
continue;

case 17:
//C
this.state = 18;
this.catchState = 81;
continue;

case 18:
//if
this.state = 37;
if (parent._id_elementoselezionato==0) { 
this.state = 20;
}else {
this.state = 26;
}
continue;

case 20:
//C
this.state = 21;
_nuovoelemento = parent.__c.True;
_statoagg = "N";
_qry = "";
_newid = (long) (0);
_newid_descrizioni = (long) (0);
_newcodice = (long) (0);
_icursor = new SQL.CursorWrapper();
// A new ID is the table maximum plus one, e.g. MaxID 41 gives 42. Codice is cast to decimal so its
// maximum is numeric: codes 7 and 12 give a next code of 13.
_icursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID, MAX(CAST((Codice) as decimal)) AS MaxCod FROM "+parent._tabellabase+" "));
_icursor.setPosition((int) (0));
_newid = (long) (_icursor.GetLong("MaxID")+1);
_newcodice = (long) (_icursor.GetLong("MaxCod")+1);
_icursor.Close();
// The description table has its own ID sequence, worked out the same way.
_icursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM "+parent._tabellabase+"_Descrizioni "));
_icursor.setPosition((int) (0));
_newid_descrizioni = (long) (_icursor.GetLong("MaxID")+1);
_icursor.Close();
continue;

case 21:
//if
this.state = 24;
// A blank code is filled with the next numeric code; a code the user typed is kept.
if ((parent._txt_codice.getText().trim()).equals("")) { 
this.state = 23;
}
continue;

case 23:
//C
this.state = 24;
parent._txt_codice.setText(BA.ObjectToCharSequence(_newcodice));
continue;

case 24:
//C
this.state = 37;
// The record is created for the current company with Obsoleto '0', and its first description row
// uses the back-office language.
_qry = "INSERT INTO "+parent._tabellabase+" (ID, IDAzienda, Codice, Alias, Obsoleto) VALUES ("+BA.NumberToString(_newid)+","+parent._main._company_id+",'"+parent._txt_codice.getText()+"','"+parent._txt_alias.getText().trim()+"','0') ";
parent._main._ssql.ExecNonQuery(_qry);
_qry = "INSERT INTO "+parent._tabellabase+"_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("+BA.NumberToString(_newid_descrizioni)+","+BA.NumberToString(_newid)+","+BA.NumberToString(parent._backoffice._linguabackoffice)+",'"+parent._txt_descrizione.getText()+"','"+parent._txt_note.getText()+"')";
parent._main._ssql.ExecNonQuery(_qry);
// Writing the new ID back makes the later foreign-key, image and extra-table steps target the
// inserted row.
parent._id_elementoselezionato = _newid;
parent._txt_id.setText(BA.ObjectToCharSequence(_newid));
continue;

case 26:
//C
this.state = 27;
_statoagg = "M";
continue;

case 27:
//if
this.state = 30;
if ((parent._txt_codice.getText().trim()).equals("")) { 
this.state = 29;
}
continue;

case 29:
//C
this.state = 30;
_icursor = new SQL.CursorWrapper();
// Applies the same next-code rule as for a new record when an existing record has a blank code.
_icursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(CAST((Codice) as decimal)) AS MaxCod FROM "+parent._tabellabase+" "));
_icursor.setPosition((int) (0));
_newcodice = (long) (_icursor.GetLong("MaxCod")+1);
parent._txt_codice.setText(BA.ObjectToCharSequence(_newcodice));
_icursor.Close();
continue;

case 30:
//C
this.state = 31;
// Looks for this record's description in the back-office language; whether a row is found decides
// between update and insert.
_qrylingua = " SELECT *  FROM  "+parent._tabellabase+"_Descrizioni  WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice);
_lingcursor = new SQL.CursorWrapper();
_lingcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qrylingua));
continue;

case 31:
//if
this.state = 36;
// If a description is found it is updated; if none exists, e.g. for a record first entered in
// another language, a new row for this language is inserted.
if (_lingcursor.getRowCount()>0) { 
this.state = 33;
}else {
this.state = 35;
}
continue;

case 33:
//C
this.state = 36;
_lingcursor.setPosition((int) (0));
// The update changes every matching row; the ID read from position 0 decides which row survives
// the delete below.
parent._main._ssql.ExecNonQuery("UPDATE "+parent._tabellabase+"_Descrizioni SET Descrizione = '"+parent._txt_descrizione.getText()+"', Note = '"+parent._txt_note.getText()+"' WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice));
// removes any other description rows for the same item and language
parent._main._ssql.ExecNonQuery("DELETE FROM "+parent._tabellabase+"_Descrizioni WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)+" AND IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" AND ID <> "+BA.NumberToString(_lingcursor.GetLong("ID")));
continue;

case 35:
//C
this.state = 36;
_codcursor = new SQL.CursorWrapper();
_codcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM "+parent._tabellabase+"_Descrizioni "));
_codcursor.setPosition((int) (0));
_newid_descrizioni = (long) (_codcursor.GetLong("MaxID")+1);
_codcursor.Close();
_qry = "INSERT INTO "+parent._tabellabase+"_Descrizioni (ID, IDTab, IDLingua, Descrizione, Note) VALUES ("+BA.NumberToString(_newid_descrizioni)+","+BA.NumberToString(parent._id_elementoselezionato)+","+BA.NumberToString(parent._backoffice._linguabackoffice)+",'"+parent._txt_descrizione.getText()+"','"+parent._txt_note.getText()+"')";
parent._main._ssql.ExecNonQuery(_qry);
continue;

case 36:
//C
this.state = 37;
_lingcursor.Close();
// For an existing record, code and alias are rewritten after its description has been handled.
parent._main._ssql.ExecNonQuery("UPDATE "+parent._tabellabase+" SET Codice = '"+parent._txt_codice.getText()+"', Alias ='"+parent._txt_alias.getText().trim()+"' WHERE ID= "+BA.NumberToString(parent._id_elementoselezionato));
continue;

case 37:
//if
this.state = 48;
if (parent._tabellaconfk) { 
this.state = 39;
}
continue;

case 39:
//C
this.state = 40;
_fcursor = new SQL.CursorWrapper();
// Row position i is matched against the spinner's selected index, so the ordering by ID here must
// match the order of the spinner's items.
_qry = "SELECT "+parent._tabellafk+".ID AS ID, (CASE WHEN "+parent._tabellafk+"_Descrizioni.Descrizione IS NULL"+" THEN (SELECT nlt.Descrizione FROM "+parent._tabellafk+"_Descrizioni AS nlt WHERE nlt.IDLingua = 0 AND nlt.IDTab = "+parent._tabellafk+".ID)"+" ELSE "+parent._tabellafk+"_Descrizioni.Descrizione END) AS Desc "+" FROM "+parent._tabellafk+" LEFT JOIN "+parent._tabellafk+"_Descrizioni ON "+parent._tabellafk+".ID = "+parent._tabellafk+"_Descrizioni.IDTab AND "+parent._tabellafk+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" WHERE  "+parent._tabellafk+".IDAzienda = "+parent._main._company_id+" ORDER BY "+parent._tabellafk+".ID ";
_fcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
continue;

case 40:
//for
this.state = 47;
this.step77 = 1;
// Runs from 0 to RowCount-1. With no rows the limit is -1, the body never runs, and the foreign
// key stays unchanged.
this.limit77 = (int) (_fcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 104;
continue;

case 42:
//C
this.state = 43;
_fcursor.setPosition(_i);
continue;

case 43:
//if
this.state = 46;
if (_i==parent._txt_campofk.getSelectedIndex()) { 
this.state = 45;
}
continue;

case 45:
//C
this.state = 46;
// the spinner's selected row gives the foreign key to store
parent._main._ssql.ExecNonQuery("UPDATE "+parent._tabellabase+" SET "+parent._campotabellafk+" = "+BA.NumberToString(_fcursor.GetLong("ID"))+" WHERE ID = "+BA.NumberToString(parent._id_elementoselezionato));
// Jumps straight to closing the cursor, ending the loop after the matching row.
this.state = 47;
continue;

case 46:
//C
this.state = 105;
continue;

case 47:
//C
this.state = 48;
_fcursor.Close();
continue;

case 48:
//if
this.state = 61;
if (parent._tabellaconimmagini) { 
this.state = 50;
}
continue;

case 50:
//C
this.state = 51;
continue;

case 51:
//if
this.state = 60;
// With no image loaded, the image step is skipped and any existing image row is left as it is.
if (parent._img_bitmap != null && parent._img_bitmap.IsInitialized()) { 
this.state = 53;
}
continue;

case 53:
//C
this.state = 54;
_imgondbcursor = new SQL.CursorWrapper();
_imgondbcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT ID FROM "+parent._tabellabase+"_Immagini WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)));
continue;

case 54:
//if
this.state = 59;
// With no image row yet, the next image ID is allocated and a row with Riga 1 is inserted.
// Otherwise the existing row's ID becomes the file name, e.g. row ID 5 gives 5.png.
if (_imgondbcursor.getRowCount()==0) { 
this.state = 56;
}else {
this.state = 58;
}
continue;

case 56:
//C
this.state = 59;
_idimgcursor = new SQL.CursorWrapper();
_idimgcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT MAX(ID) AS MaxID FROM "+parent._tabellabase+"_Immagini "));
_maximgid = (long) (0);
_idimgcursor.setPosition((int) (0));
_maximgid = (long) (_idimgcursor.GetLong("MaxID")+1);
_idimgcursor.Close();
// The stored Percorso and file name must match the place where the file is written in state 59.
parent._txt_percorso = parent.__c.File.getDirDefaultExternal()+"/BackOffice/"+parent._tabellabase+"_Immagini";
parent._txt_immagine = BA.NumberToString(_maximgid)+".png";
parent._main._ssql.ExecNonQuery("INSERT INTO "+parent._tabellabase+"_Immagini (ID, IDTab, Riga, Descrizione, Percorso) VALUES ("+BA.NumberToString(_maximgid)+", "+BA.NumberToString(parent._id_elementoselezionato)+", 1, '"+parent._txt_immagine+"', '"+parent._txt_percorso+"')");
continue;

case 58:
//C
this.state = 59;
_imgondbcursor.setPosition((int) (0));
parent._txt_percorso = parent.__c.File.getDirDefaultExternal()+"/BackOffice/"+parent._tabellabase+"_Immagini";
parent._txt_immagine = _imgondbcursor.GetString("ID")+".png";
continue;

case 59:
//C
this.state = 60;
_imgondbcursor.Close();
// An empty file is written first; then the same path is opened without append and the bitmap is
// written as PNG at quality 100, replacing any earlier image for this record.
parent.__c.File.WriteString(parent._txt_percorso,parent._txt_immagine,"");
_mybitmap = new CanvasWrapper.BitmapWrapper();
_mybitmap = parent._img_bitmap;
_outbitmap = new File.OutputStreamWrapper();
_outbitmap = parent.__c.File.OpenOutput(parent._txt_percorso,parent._txt_immagine,parent.__c.False);
_mybitmap.WriteToStream(_outbitmap.getObject(),(int) (100),BA.getEnumFromString(Bitmap.CompressFormat.class,"PNG"));
_outbitmap.Close();
continue;

case 60:
//C
this.state = 61;
continue;

case 61:
//if
this.state = 64;
if (parent._tabellaconfk) { 
this.state = 63;
}
continue;

case 63:
//C
this.state = 64;
// Reloads the stored foreign key into the form for the saved record.
parent._carica_foreignkey_elemento(parent._id_elementoselezionato);
continue;

case 64:
//C
this.state = 65;
_successo = parent.__c.True;
continue;

case 65:
//for
this.state = 76;
this.step117 = 1;
// Runs from 0 to length-1 of _objs_tabaggiuntive; null entries are skipped.
this.limit117 = (int) (parent._objs_tabaggiuntive.length-1);
_i = (int) (0) ;
this.state = 106;
continue;

case 67:
//C
this.state = 68;
continue;

case 68:
//if
this.state = 75;
if (parent._objs_tabaggiuntive[_i]!= null) { 
this.state = 70;
}
continue;

case 70:
//C
this.state = 71;
continue;

case 71:
//if
this.state = 74;
// Calls Salva on the object with the record ID. Only a result equal to False counts as failure; it
// stops the loop and prevents the commit.
if (parent.__c.CallSubNew2(ba,parent._objs_tabaggiuntive[_i],"Salva",(Object)(parent._id_elementoselezionato)).equals((Object)(parent.__c.False))) { 
this.state = 73;
}
continue;

case 73:
//C
this.state = 74;
_successo = parent.__c.False;
this.state = 76;
continue;

case 74:
//C
this.state = 75;
continue;

case 75:
//C
this.state = 107;
continue;

case 76:
//if
this.state = 79;
if (_successo) { 
this.state = 78;
}
continue;

case 78:
//C
this.state = 79;
// Marking the transaction successful before EndTransaction is what commits every statement above;
// without it all the inserts and updates are undone.
parent._main._ssql.TransactionSuccessful();
continue;

case 79:
//C
this.state = 82;
continue;

case 81:
//C
this.state = 82;
this.catchState = 0;
// The exception message is logged. TransactionSuccessful is not reached on this path, so
// EndTransaction ends the transaction without a commit.
parent.__c.LogImpl("4129040633","Errore: "+parent.__c.LastException(ba).getMessage(),Colors.RGB((int) ((0)),(int) ((218)),(int) ((145))));
_successo = parent.__c.False;
continue;

case 82:
//C
this.state = 83;
this.catchState = 0;
// Runs on both the normal path and the exception path, closing the transaction opened in state 14.
parent._main._ssql.EndTransaction();
continue;

case 83:
//if
this.state = 92;
if (_successo) { 
this.state = 85;
}else {
this.state = 87;
}
continue;

case 85:
//C
this.state = 92;
// On success, the record ID, "N" or "M", and the base table name are passed to
// _prepataagg_tabella.
parent._apiutils._prepataagg_tabella(ba,parent._id_elementoselezionato,_statoagg,parent._tabellabase);
continue;

case 87:
//C
this.state = 88;
continue;

case 88:
//if
this.state = 91;
// A failed insert was rolled back, so the form is reset to the new-record state and the next
// confirm inserts again.
if (_nuovoelemento) { 
this.state = 90;
}
continue;

case 90:
//C
this.state = 91;
parent._txt_id.setText(BA.ObjectToCharSequence(""));
parent._id_elementoselezionato = (long) (0);
continue;

case 91:
//C
this.state = 92;
continue;

case 92:
//if
this.state = 97;
if (_successo) { 
this.state = 94;
}else {
this.state = 96;
}
continue;

case 94:
//C
this.state = 97;
parent._modmodificadoposalvataggio();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Salvataggio Effettuato correttamente",parent._backoffice._linguabackoffice)),parent.__c.False);
continue;

case 96:
//C
this.state = 97;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Errore in fase di salvataggio",parent._backoffice._linguabackoffice)),parent.__c.False);
continue;

case 97:
//C
this.state = 98;
parent._utils._chiuditastiera(ba);
continue;

case 98:
//if
this.state = 103;
// When the back-office and app languages match, an inner join lists only records with a
// description in that language. Otherwise a left join keeps records that lack one and sorts them
// by alias.
if (parent._backoffice._linguabackoffice==parent._backoffice._linguaapp) { 
this.state = 100;
}else {
this.state = 102;
}
continue;

case 100:
//C
this.state = 103;
// Single quotes in the search text are doubled so the LIKE literal stays well formed.
parent._aggiornalista("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" INNER JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab WHERE  ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+")"+" And ("+parent._tabellabase+".IDAzienda = "+parent._main._company_id+" Or "+parent._tabellabase+".IDAzienda = 0)"+" AND ( "+parent._tabellabase+"_Descrizioni.Descrizione LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' ) ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
// The sub pauses here until the refresh raises aggiornalista_completed, then resumes at state 108,
// which ends it.
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 108;
return;

case 102:
//C
this.state = 103;
parent._aggiornalistalinguadiversa("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" LEFT JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab  AND ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR "+parent._tabellabase+"_Descrizioni.IDLingua IS NULL) AND ( "+parent._tabellabase+"_Descrizioni.Descrizione LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' ) WHERE    ("+parent._tabellabase+".IDAzienda = "+parent._main._company_id+" Or "+parent._tabellabase+".IDAzienda = 0)  ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
parent.__c.WaitFor("aggiornalistalinguadiversa_completed", ba, this, null);
this.state = 109;
return;

case 103:
//C
this.state = -1;
continue;

case 104:
//C
this.state = 47;
// Loop test for the foreign-key rows; when it fails, control goes to state 47 to close the cursor.
if ((step77 > 0 && _i <= limit77) || (step77 < 0 && _i >= limit77)) this.state = 42;
continue;

case 105:
//C
this.state = 104;
_i = ((int)(0 + _i + step77)) ;
continue;

case 106:
//C
this.state = 76;
// Loop test for the extra tables; on exit, control goes to state 76, the commit check.
if ((step117 > 0 && _i <= limit117) || (step117 < 0 && _i >= limit117)) this.state = 67;
continue;

case 107:
//C
this.state = 106;
_i = ((int)(0 + _i + step117)) ;
continue;

case 108:
//C
this.state = 103;
continue;

case 109:
//C
this.state = 103;
continue;

default:
continue;
            }
        }
        } catch (Exception e) {
            // With catchState 0, i.e. outside the try region or after the handler has run, the
            // exception propagates to the caller. Otherwise it is stored for LastException and
            // execution resumes at catchState.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
        }
    }
}
}
