/*
 * Cancels an invoice on the GYB service and then erases it locally, and refreshes an invoice's
 * status through gybservice. Both operations are resumable subs: each resume call runs a switch on
 * state until it returns at a WaitFor, and the matching event later calls resume again with its
 * values in result. Cancellation runs in a fixed order: read RecoverCode, confirm with the user,
 * refresh the token, send a DELETE, then clean up the counter, database rows and files. Both subs
 * read shared state from _main (database _ssql, GYB tokens and path, language, folders) and reload
 * the grid through _fatturecaricagriglia when they finish.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the shared SQL connection, the GYB tokens and base path, the language and the target
 * folder that both subs read and, for the tokens, overwrite.
 */
public main_2 _main = null;
public utils _utils = null;
public apiutils _apiutils = null;
public gybservice _gybservice = null;
/**
 * Holds the locals of one cancellation as fields so they survive across each WaitFor pause; a new
 * instance starts at state 0 and ends at -1.
 */
public static class ResumableSub_AnnullaFatturaDaGYB extends BA.ResumableSub {
    public ResumableSub_AnnullaFatturaDaGYB(com.ZenvoNor.Mate.backoffice_fatture parent,long _numdoc) {
        this.parent = parent;
        this._numdoc = _numdoc;
    }
    com.ZenvoNor.Mate.backoffice_fatture parent;
    long _numdoc;
    /**
     * Stays empty when the header row is missing or its RecoverCode is null, which makes the sub
     * stop before any dialog.
     */
    String _recovercode = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _fcursor = null;
    Object _msgrsp = null;
    int _result = 0;
    String _payload = "";
    com.ZenvoNor.Mate.httpjob _j = null;
    String _json = "";
    anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
    anywheresoftware.b4a.objects.collections.Map _mymap = null;
    boolean _tokensucc = false;
    com.ZenvoNor.Mate.httpjob _j2 = null;
    String _datadoc = "";
    String _logotipo = "";
    String _progr = "";
    String _anno = "";
    int _ncassa = 0;
    int _nchiusura = 0;
    long _idintfiscale = 0L;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _dfattcursor = null;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _upcursor = null;
    long _newprogr = 0L;
    String _rootextdir = "";
    String _nomefile = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _fncursor = null;
    String _fattfilename = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state and breaks back into this loop; cases that wait set a
        // resume state and return, so execution continues there when the event arrives.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_recovercode = "";
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// NumDoc is a long, so it is concatenated as a number; RecoverCode is the key that every later
// query and the remote URL use.
_fcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT RecoverCode FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
this.state = 8;
if (_fcursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_fcursor.setPosition((int) (0));
if (true) break;

case 4:
this.state = 7;
if (_fcursor.GetString("RecoverCode")!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_recovercode = _fcursor.GetString("RecoverCode");
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 9;
_fcursor.Close();
if (true) break;

case 9:
this.state = 14;
// Only documents that carry a RecoverCode can be cancelled, so an empty code returns silently with
// no message.
if (_recovercode.equals("")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
return;

case 14:
this.state = 15;
_msgrsp = (Object) (new Object());
// Of the three buttons, the positive one is ELIMINA, the cancel text is empty and the negative one
// is TORNA; every text goes through _traduciparole with the current language.
_msgrsp = parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Annullare questa fattura? Non sarà più inviata allo SDI",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"ELIMINA",parent._main._linguamate),"",parent._utils._traduciparole(ba,"TORNA",parent._main._linguamate),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) parent.__c.Null),ba,true);
parent.__c.WaitFor("msgbox_result", ba, this, (Object)(_msgrsp));
this.state = 73;
return;
case 73:
this.state = 15;
// msgbox_result delivers the pressed button as an Integer in result[0].
_result = (Integer) result[0];
if (true) break;

case 15:
this.state = 18;
// Any answer other than the positive button, including dismissing the dialog, returns before the
// network is touched.
if (_result!=parent.__c.DialogResponse.POSITIVE) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
return;

case 18:
// Refresh the GYB access token before calling the service
this.state = 19;
_payload = ("{\"token\": \"" + parent._main._gyb_refresh_token +"\"}");
_j = new com.ZenvoNor.Mate.httpjob();
_j._initialize(ba,"",parent);
// The timeout of 5000 ms is set on the request before the job runs, so a silent server fails the
// token step after five seconds.
_j._getrequest().setTimeout((int) (5000));
_j._poststring(parent._main._gyb_netpath +"/Token",_payload);
_j._getrequest().SetContentType("application/json");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 74;
return;
case 74:
this.state = 19;
_j = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 19:
this.state = 24;
if (_j._success) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
_json = "";
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_json = _j._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
// Both tokens are replaced from the response, and the new refresh token is handed to
// _gyb_setrefreshtoken so later calls use it instead of the one just spent.
parent._main._gyb_access_token = BA.ObjectToString(_mymap.Get((Object)("access_token")));
parent._main._gyb_refresh_token = BA.ObjectToString(_mymap.Get((Object)("refresh_token")));
parent._utils._gyb_setrefreshtoken(ba,parent._main._gyb_refresh_token);
if (true) break;

case 23:
this.state = 24;
// A failed token request shows a toast, releases the job and returns, so nothing remote or local
// is deleted.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile raggiungere il servizio. Controllare la connessione.",parent._main._linguamate)),parent.__c.True);
_j._release();
return;

case 24:
this.state = 25;
_tokensucc = _j._success;
_j._release();
if (true) break;

case 25:
this.state = 30;
if (_tokensucc==parent.__c.False) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
return;

case 30:
// Delete the document on GYB
this.state = 31;
_j2 = new com.ZenvoNor.Mate.httpjob();
_j2._initialize(ba,"C4",parent);
// _download prepares the job and its request; InitializeDelete then replaces that request with a
// DELETE on the same URL, and the two headers are set on the replaced request.
_j2._download((""+parent._main._gyb_netpath +"/Doc/"+_recovercode+""));
_j2._getrequest().InitializeDelete((""+parent._main._gyb_netpath +"/Doc/"+_recovercode+""));
_j2._getrequest().SetHeader("Accept","application/json");
_j2._getrequest().SetHeader("Authorization",("Bearer "+parent._main._gyb_access_token +""));
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j2));
this.state = 75;
return;
case 75:
this.state = 31;
_j2 = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 31:
this.state = 72;
// Local cleanup happens only after the remote DELETE succeeds; on failure control goes to case 71
// and the database and files stay as they were.
if (_j2._success) { 
this.state = 33;
}else {
this.state = 71;
}if (true) break;

case 33:
this.state = 34;
_datadoc = "";
_logotipo = "";
_progr = "";
_anno = "";
_ncassa = (int) (0);
_nchiusura = (int) (0);
_idintfiscale = (long) (0);
_dfattcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// These header values are read now because the rows are deleted further on, while the counter
// update, _prepataagg_vendita and the PDF name still need them.
_dfattcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT DataDoc, Logotipo, Progressivo, Anno, nCassa, nChiusura, IDIntFiscale FROM Vendite_Testa WHERE RecoverCode = ? ", new String[] {_recovercode}));
if (true) break;

case 34:
this.state = 39;
if (_dfattcursor.getRowCount()!=0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
_dfattcursor.setPosition((int) (0));
_datadoc = _dfattcursor.GetString("DataDoc");
_logotipo = _dfattcursor.GetString("Logotipo");
_progr = _dfattcursor.GetString("Progressivo");
_anno = _dfattcursor.GetString("Anno");
_ncassa = _dfattcursor.GetInt("nCassa");
_nchiusura = _dfattcursor.GetInt("nChiusura");
_idintfiscale = _dfattcursor.GetLong("IDIntFiscale");
if (true) break;

case 38:
this.state = 39;
// Here the remote document is already deleted but no local row matched, so the sub reports it,
// closes its cursor, releases _j2 and returns without touching the counter or files.
parent.__c.Msgbox(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile trovare la fattura",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_dfattcursor.Close();
_j2._release();
return;

case 39:
this.state = 40;
_dfattcursor.Close();
_upcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The counter row is keyed by Logotipo as the document type plus the fiscal ID read from the
// header.
_upcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT Progressivo FROM Tab_progressivi WHERE TipoDoc = ? AND IDIntFiscale = ?", new String[] {_logotipo,BA.NumberToString(_idintfiscale)}));
if (true) break;

case 40:
this.state = 47;
if (_upcursor.getRowCount()!=0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_upcursor.setPosition((int) (0));
if (true) break;

case 43:
// Roll the counter back only if the cancelled document was the last one issued
this.state = 46;
if (_upcursor.GetString("Progressivo").equals(_progr)) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
// The progressive is parsed as a double and reduced by one, so a stored "15" becomes 14 and the
// next invoice reuses number 15.
_newprogr = (long) (Double.parseDouble(_progr)-1);
// This UPDATE is filtered by TipoDoc and IDIntFiscale, like the SELECT that found the row.
parent._main._ssql.ExecNonQuery2("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_newprogr)+" WHERE TipoDoc = ? AND IDIntFiscale = "+BA.NumberToString(_idintfiscale), parent.__c.ArrayToList(new Object[] {_logotipo}));
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 48;
_upcursor.Close();
_rootextdir = "";
_rootextdir = parent.__c.File.getDirRootExternal();
if (true) break;

case 48:
this.state = 51;
// The export folder and its XML_Fatture subfolder are created when missing, and so is
// Archivio_Fatture under the target folder, so the deletes below always get an existing directory.
if (parent.__c.File.Exists(_rootextdir,"GenialMate")==parent.__c.False) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent.__c.File.MakeDir(_rootextdir,"GenialMate");
if (true) break;

case 51:
this.state = 54;
if (parent.__c.File.Exists(_rootextdir+"/GenialMate","XML_Fatture")==parent.__c.False) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
parent.__c.File.MakeDir(_rootextdir+"/GenialMate","XML_Fatture");
if (true) break;

case 54:
this.state = 57;
if (parent.__c.File.Exists(parent._main._targetdir,"Archivio_Fatture")==parent.__c.False) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
parent.__c.File.MakeDir(parent._main._targetdir,"Archivio_Fatture");
if (true) break;

case 57:
this.state = 58;
_nomefile = "";
_fncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT NomeFileXML FROM Vendite_Testa WHERE   RecoverCode = ?", new String[] {_recovercode}));
if (true) break;

case 58:
this.state = 65;
if (_fncursor.getRowCount()!=0) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
_fncursor.setPosition((int) (0));
if (true) break;

case 61:
this.state = 64;
// A null or blank NomeFileXML leaves _nomefile empty, which skips the XML delete below.
if (_fncursor.GetString("NomeFileXML")!= null && _fncursor.GetString("NomeFileXML").trim().equals("") == false) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
_nomefile = _fncursor.GetString("NomeFileXML");
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
// Remove the document and all of its rows from the local database
this.state = 66;
_fncursor.Close();
// Child tables are cleared before Vendite_testa, because each subquery finds its NumDoc through
// the header row that the last statement removes.
parent._main._ssql.ExecNonQuery2("DELETE FROM Vendite_Pagamenti WHERE NumDoc IN (SELECT NumDoc FROM Vendite_testa WHERE RecoverCode = ?)", parent.__c.ArrayToList(new Object[] {_recovercode}));
parent._main._ssql.ExecNonQuery2("DELETE FROM Vendite_Det_MenuFissi WHERE NumDoc IN (SELECT NumDoc FROM Vendite_testa WHERE RecoverCode = ?)", parent.__c.ArrayToList(new Object[] {_recovercode}));
parent._main._ssql.ExecNonQuery2("DELETE FROM Vendite_Det WHERE NumDoc IN (SELECT NumDoc FROM Vendite_testa WHERE RecoverCode = ?)", parent.__c.ArrayToList(new Object[] {_recovercode}));
parent._main._ssql.ExecNonQuery2("DELETE FROM Vendite_testa WHERE RecoverCode = ?", parent.__c.ArrayToList(new Object[] {_recovercode}));
// Passes the values saved before deletion with "D" as the last argument.
parent._apiutils._prepataagg_vendita(ba,_logotipo,_progr,_anno,_datadoc,_ncassa,_nchiusura,_idintfiscale,"D");
if (true) break;

case 66:
this.state = 69;
if (_nomefile.equals("")==parent.__c.False) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
parent.__c.File.Delete(_rootextdir+"/GenialMate/XML_Fatture",_nomefile);
if (true) break;

case 69:
this.state = 72;
_fattfilename = "";
// The PDF name joins "Documento_", the year, "_", Logotipo and the progressive passed through
// _riempistringasx with 8 and "0", then ".pdf".
_fattfilename = ("Documento_"+_anno+"_"+_logotipo+parent._utils._riempistringasx(ba,_progr,(int) (8),"0")+".pdf");
parent.__c.File.Delete(parent._main._targetdir +"/Archivio_Fatture",_fattfilename);
parent.__c.Msgbox(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Fattura elettronica annullata correttamente",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// Reloads the grid only after every local delete, so the cancelled invoice no longer appears.
parent._fatturecaricagriglia();
if (true) break;

case 71:
this.state = 72;
// Only this message is shown; the token refresh already done is kept.
parent.__c.Msgbox(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Non è stato possibile annullare questa fattura",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 72:
this.state = -1;
// Both the success and failure paths of the DELETE end here, so _j2 is released once on either
// path.
_j2._release();
if (true) break;

            }
        }
    }
}
/**
 * Refreshes one invoice's status, identified by the number carried in the tag, with a progress
 * dialog shown while gybservice works.
 */
public static class ResumableSub_AggiornaStatoFattura extends BA.ResumableSub {
    public ResumableSub_AggiornaStatoFattura(com.ZenvoNor.Mate.backoffice_fatture parent,Object _tag) {
        this.parent = parent;
        this._tag = _tag;
    }
    com.ZenvoNor.Mate.backoffice_fatture parent;
    Object _tag;
    long _mnumdoc = 0L;
    boolean _completed = false;
    int _gybstatuscode = 0;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
// The tag holds the document number and is converted to a long before it is sent to the service.
_mnumdoc = BA.ObjectToLongNumber(_tag);
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Aggiorno stato..."));
if (true) break;

case 1:
this.state = 4;
// Without GYB the sub skips the service call and goes straight to hiding the dialog and reloading
// the grid.
if (parent._main._hasgyb) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.CallSubNew3(ba,(Object)(gybservice.getObject()),"GYB_AggiornaStatoFatturaInviata",parent,(Object)(_mnumdoc));
// The completed event must pass a Boolean and then an Integer, in that order, or the casts in
// state 5 throw when resume runs.
parent.__c.WaitFor("gyb_aggiornastatofatturainviata_completed", ba, this, (Object)(null));
this.state = 5;
return;
case 5:
this.state = 4;
_completed = (Boolean) result[0];
_gybstatuscode = (Integer) result[1];
if (true) break;

case 4:
this.state = -1;
// Runs on both paths, so the progress dialog shown in state 0 is always closed and the grid
// reloaded, whatever the service reported.
parent.__c.ProgressDialogHide();
parent._fatturecaricagriglia();
if (true) break;

            }
        }
    }
}
}
