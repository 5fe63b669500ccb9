/*
 * Deletes one stored invoice through a resumable state machine: resume switches on state, and each
 * WaitFor returns control until the awaited event calls resume again with its result. Data comes
 * from the database in main_2._ssql, together with static settings in main_2 (language, cloud
 * flag, target directory, company and access ids). The order is fixed: permission, confirmation,
 * reading the invoice header, choosing the progressive type code, realigning the progressive on
 * the cloud (optional) and then locally, reading the XML file name, deleting the sale, deleting
 * the files, logging, and finally reloading the parent's grid.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Implements SubDelegator so its subs can be called by name, and keeps references to the shared
 * modules whose static members the resumable sub below reads.
 */
public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public main_2 _main = null;
public utils _utils = null;
public apiutils _apiutils = null;

      // Deletes an invoice: checks the user's permission, asks for confirmation, realigns the
      // invoice progressive on the cloud and locally, removes the sale and its stored XML/PDF
      // files, writes a log entry and reloads the invoice grid.
      public static class ResumableSub_BtnEliminaFattura extends BA.ResumableSub {
/**
 * Keeps parent so the last step can reload its invoice grid, and the document number that every
 * query and the log entry use.
 */
public ResumableSub_BtnEliminaFattura(com.ZenvoNor.Mate.backoffice_fatture parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.backoffice_fatture parent;
long _numdoc;
/**
 * Locals of the sub are stored as fields because resume returns at each WaitFor and is called
 * again later, so values must survive between those calls.
 */
int _resp = 0;
String _datadoc = "";
String _logotipo = "";
String _progr = "";
String _idintfiscale = "";
String _anno = "";
String _ncassa = "";
String _nchiusura = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _dfattcursor = null;
String _logotipoassolutoperqry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
com.ZenvoNor.Mate.syncutils _mapi = null;
/**
 * Set only in state 70, and state 27 is reached only after it, so the cloud branch never reads a
 * stale default.
 */
boolean _setprogrsucc = false;
Object _msgreq = null;
int _result = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _upcursor = null;
long _newprogr = 0L;
String _rootextdir = "";
String _nomefile = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _fncursor = null;
String _fattfilename = "";

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then falls through or breaks back to the switch; a return
    // leaves with state saved, or ends the sub when no WaitFor is pending.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;

            case 1:
this.state = 4;
// Without the delete-sale permission, state 3 shows a toast and returns, which ends the sub.
if (!utils._utenteabilitato(ba,BA.NumberToString(main_2._abilutente.ELIMINA_VEND))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Utente non abilitato",main_2._linguamate)),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 5;
_resp = 0;
// Msgbox2 blocks until the user answers, and any answer other than the positive ELIMINA button
// ends the sub in state 7.
_resp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Eliminare questa fattura?",main_2._linguamate)),BA.ObjectToCharSequence(main_2._applicationname),utils._traduciparole(ba,"ELIMINA",main_2._linguamate),"",utils._traduciparole(ba,"ANNULLA",main_2._linguamate),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba);
case 5:
this.state = 10;
if (_resp!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 10;
return;

case 10:
this.state = 11;
_datadoc = "";
_logotipo = "";
_progr = "";
_idintfiscale = "";
_anno = "";
_ncassa = "";
_nchiusura = "";
_dfattcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only invoices whose InviatoGYB is not '1' are found; for any other invoice the row count is 0
// and state 15 reports that the invoice cannot be found.
_dfattcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT DataDoc, Logotipo, Progressivo, IDIntFiscale, Anno, nCassa, nChiusura FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND InviatoGYB <> '1' "));
;
case 11:
this.state = 16;
if (_dfattcursor.getRowCount()!=0) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
// Only the first matching row is read; every field is kept as text and parsed later where numbers
// are needed.
_dfattcursor.setPosition((int) (0));
_datadoc = _dfattcursor.GetString("DataDoc");
_logotipo = _dfattcursor.GetString("Logotipo");
_progr = _dfattcursor.GetString("Progressivo");
_idintfiscale = _dfattcursor.GetString("IDIntFiscale");
_anno = _dfattcursor.GetString("Anno");
_ncassa = _dfattcursor.GetString("nCassa");
_nchiusura = _dfattcursor.GetString("nChiusura");
if (true) break;

case 15:
this.state = 16;
// Closed here because the return below skips the Close in state 16.
_dfattcursor.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile trovare la fattura",main_2._linguamate)),BA.ObjectToCharSequence(main_2._applicationname),ba);
return;

case 16:
this.state = 17;
_dfattcursor.Close();
;
//se il documento riguarda la fattura commerciale per eventuale riallineamento costruisco codice particolare documento
_logotipoassolutoperqry = _logotipo;
if (true) break;

case 17:
this.state = 24;
// For NAC documents the progressive is looked up under the company's Logotipo_Fat; if Flag_Azienda
// has no row, the original Logotipo stays.
if (_logotipo.equals("NAC")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id));
;
case 20:
this.state = 23;
if (_pcursor.getRowCount()!=0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_pcursor.setPosition((int) (0));
_logotipoassolutoperqry = _pcursor.GetString("Logotipo_Fat");
if (true) break;

case 23:
this.state = 24;
_pcursor.Close();
if (true) break;

case 24:
this.state = 35;
;
// When the progressive is not managed on the cloud, execution jumps straight to state 35 and only
// the local table is updated.
if (main_2._progrdacloud==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Aggiorno progressivo su cloud..."),anywheresoftware.b4a.keywords.Common.False);
_mapi = new com.ZenvoNor.Mate.syncutils();
_mapi._initialize(ba);
// Passes "-" with the type code and the fiscal id; the id text goes through parseDouble and is
// cast to long, so non-numeric text throws NumberFormatException.
_mapi._aggiornaprogressivofatture(parent,_logotipoassolutoperqry,"-",(long)(Double.parseDouble(_idintfiscale)));
// State 70 is set before returning, so the completed event resumes there and result[0] holds the
// Boolean outcome.
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornaprogressivofatture_completed", ba, this, _mapi);
this.state = 70;
return;
case 70:
this.state = 27;
_setprogrsucc = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("454853693","AggiornaProgressivoFatture "+BA.ObjectToString(_setprogrsucc),anywheresoftware.b4a.keywords.Common.Colors.Blue);
;
case 27:
this.state = 34;
// On a failed cloud update the user chooses: the positive PROCEDI button continues, and any other
// answer returns in state 32, leaving the invoice and the local progressive untouched.
if (_setprogrsucc==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_msgreq = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Attenzione:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+"Non è stato possibile riallineare il progressivo per questo tipo documento, controllare la connessione. Desideri continuare con l'eliminazione del documento? Non sarà possibile emettere documenti da altri dispositivi finché non aggiornerete questo progressivo su web."),BA.ObjectToCharSequence(main_2._applicationname),"PROCEDI","RIPROVA PIÙ TARDI","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _msgreq);
this.state = 71;
return;
case 71:
this.state = 30;
_result = (Integer) result[0];
;
case 30:
this.state = 33;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
return;

case 33:
this.state = 34;
;
if (true) break;

case 34:
this.state = 35;
;
if (true) break;

case 35:
this.state = 36;
;
//Aggiorno comunque progressivo locale.
;
//aggiorno progressivo SOLO SE IL DOC ELIMINATO IL PROGR DA SOTTRARRE E' QUELLO ALLINEATO ALLA DB
_upcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reads the local progressive row for the chosen type code and fiscal id; with no row nothing is
// decremented.
_upcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Progressivo FROM Tab_progressivi WHERE TipoDoc = '"+_logotipoassolutoperqry+"' AND IDIntFiscale = "+_idintfiscale));
;
case 36:
this.state = 43;
if (_upcursor.getRowCount()!=0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_upcursor.setPosition((int) (0));
;
case 39:
this.state = 42;
// Decrements only when the stored progressive equals this invoice's: stored "15" and deleting 15
// gives 14, while deleting 12 leaves 15. The comparison is on text, so "15" and "15.0" do not
// match.
if (_upcursor.GetString("Progressivo").equals(_progr)) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
// The progressive text goes through parseDouble, has 1 subtracted, and is truncated to long before
// being written back.
_newprogr = (long)(Double.parseDouble(_progr)-1);
;
main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_newprogr)+" WHERE TipoDoc = '"+_logotipoassolutoperqry+"' AND IDIntFiscale = "+_idintfiscale);
;
if (true) break;

case 42:
this.state = 43;
;
if (true) break;

case 43:
this.state = 44;
_upcursor.Close();
;
//Elimino XML Fattura Elettronica.
_rootextdir = "";
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
;
if (true) break;

case 44:
this.state = 47;
// The folders are created when missing so the deletions further down work on existing paths.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir,"GenialMate")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_rootextdir,"GenialMate");
;
if (true) break;

case 47:
this.state = 50;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate","XML_Fatture")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_rootextdir+"/GenialMate","XML_Fatture");
;
if (true) break;

case 50:
this.state = 53;
// PDFs are archived under main_2._targetdir, separately from the XML folder on external storage.
if (anywheresoftware.b4a.keywords.Common.File.Exists(main_2._targetdir,"Archivio_Fatture")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._targetdir,"Archivio_Fatture");
;
if (true) break;

case 53:
this.state = 54;
_nomefile = "";
;
//(NomeFileXML for Vendite_Testa)
_fncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The XML file name is captured here, before utils._eliminavendita runs in state 65.
_fncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE   NumDoc = '"+BA.NumberToString(_numdoc)+"'"));
;
case 54:
this.state = 65;
if (_fncursor.getRowCount()!=0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_fncursor.setPosition((int) (0));
;
case 57:
this.state = 64;
// A null or blank NomeFileXML leaves _nomefile empty, and that empty name skips the XML deletion
// in state 66.
if (_fncursor.GetString("NomeFileXML")!= null) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
;
case 60:
this.state = 63;
if (_fncursor.GetString("NomeFileXML").trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_nomefile = _fncursor.GetString("NomeFileXML");
if (true) break;

case 63:
this.state = 64;
;
if (true) break;

case 64:
this.state = 65;
;
if (true) break;

case 65:
this.state = 66;
_fncursor.Close();
;
//Elimino vendita
utils._eliminavendita(ba,_numdoc);
// Records the deletion with "D"; cash register and closure numbers are parsed with parseDouble and
// truncated to int, and the fiscal id to long.
apiutils._prepataagg_vendita(ba,_logotipo,_progr,_anno,_datadoc,(int)(Double.parseDouble(_ncassa)),(int)(Double.parseDouble(_nchiusura)),(long)(Double.parseDouble(_idintfiscale)),"D");
;
case 66:
this.state = 69;
if (_nomefile.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
anywheresoftware.b4a.keywords.Common.File.Delete(_rootextdir+"/GenialMate/XML_Fatture",_nomefile);
;
if (true) break;

case 69:
// With state -1, the loop's next pass returns and the sub is finished.
this.state = -1;
;
//Elimino PDF Fattura.
_fattfilename = "";
// The PDF name is built from the year, the Logotipo and the progressive passed through
// utils._riempistringasx with width 8 and fill "0"; this uses the invoice's own Logotipo, not the
// NAC substitute.
_fattfilename = "Documento_"+_anno+"_"+_logotipo+utils._riempistringasx(ba,_progr,(int) (8),"0")+".pdf";
anywheresoftware.b4a.keywords.Common.File.Delete(main_2._targetdir+"/Archivio_Fatture",_fattfilename);
;
// The log entry stores the table name, key field, document number cast to int, "D", a message with
// the progressive and date, and the access id of the current user.
utils._scrivi_log(ba,"VENDITE_TESTA","NumDoc",(int)(_numdoc),"D","ELIMINATA FATTURA N. "+_progr+" DEL "+_datadoc,BA.NumberToString(main_2._accesso_id),(int) (2),0);
//refresh lista fatture emesse
parent._fatturecaricagriglia();
;
if (true) break;

            }
        }
    }
}
}
