package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;

/**
 * Android service that hosts three resumable routines. Each routine is a state machine: resume
 * loops over a switch, and each case sets the next state and breaks back into the loop. A routine
 * returns either when it reaches state -1 or when it suspends at a WaitFor, and the next resume
 * call carries the awaited result.
 */
public class syncservice extends android.app.Service {
    /**
     * Every routine reads the database, company id and login data through mostCurrent._main, so
     * both must be set before any resume runs.
     */
    static syncservice mostCurrent;
	public static BA processBA;
/**
 * Base address that each cloud endpoint path is appended to, for example _webpath +
 * "/MovMagazzino/Disponibilita/".
 */
public static String _webpath = "";
/**
 * One SMTP client shared by all invoice emails; it starts null, so it must be assigned before the
 * invoice routine reaches setStartTLSMode.
 */
public static anywheresoftware.b4a.net.SMTPWrapper _mail = null;
public com.ZenvoNor.Mate.main_2 _main = null;
	/**
	 * Emails each not-yet-sent invoice XML file to the company's administrator address and marks
	 * the document as sent only when the SMTP send reports success.
	 */
	public static class ResumableSub_InviaEmailFattureAmm extends BA.ResumableSub {
		public ResumableSub_InviaEmailFattureAmm(com.ZenvoNor.Mate.syncservice parent) {
			this.parent = parent;
		}
		com.ZenvoNor.Mate.syncservice parent;
		/**
		 * limit3 and step3 hold the loop bounds. With 0 rows, limit3 is -1, so the loop test fails
		 * at once and control goes straight to state 68.
		 */
		int limit3;
		int step3;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
		int _v = 0;
		String _filename = "";
		String _nomecliente = "";
		long _idcliente = 0L;
		String _devicecliente = "";
		String _datadoc = "";
		String _rootextdir = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ecursor = null;
		boolean _ssl = false;
		boolean _tls = false;
		boolean _success = false;

		@Override
		public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Selects this company's documents whose InviatoAmm is not '1' and whose Logotipo is 'NAC' or one
// of the two invoice logotypes in Flag_Azienda. In SQL a NULL InviatoAmm does not satisfy <>, so
// such rows are not returned.
_vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Testa WHERE ID_Azienda = "+mostCurrent._main._company_id+" AND InviatoAmm <> '1' AND ( Logotipo = (SELECT Logotipo_Fat FROM Flag_Azienda WHERE ID_Azienda = "+mostCurrent._main._company_id+") OR Logotipo = 'NAC' OR Logotipo = (SELECT Logotipo_Fat_Conti FROM Flag_Azienda WHERE ID_Azienda = "+mostCurrent._main._company_id+"))")));
if (true) break;

case 1:
//for
this.state = 68;
this.step3 = 1;
this.limit3 = (int) ((_vcursor.getRowCount()-1));
_v = (int) (0) ;
this.state = 69;
if (true) break;

case 69:
this.state = 68;
// Loop test, for example with 3 rows: limit3 = 2, so _v = 0, 1 and 2 enter state 3, and _v = 3
// leaves through state 68.
if ((step3 > 0 && _v <= limit3) || (step3 < 0 && _v >= limit3)) this.state = 3;
if (true) break;

case 70:
this.state = 69;
// State 70 is reached after every document, whether it was skipped or processed, so each row
// advances the index exactly once.
_v = _v + 0 + step3;
if (true) break;

case 3:
this.state = 4;
_vcursor.setPosition(_v);
// Per-row values are reset so a skipped or partial row cannot reuse the previous document's file
// name or customer name.
_filename = "";
_nomecliente = "";
_idcliente = (long) (0);
_devicecliente = "";
_datadoc = "";
if (true) break;

case 4:
//if
this.state = 11;
// NomeFileXML is checked for null before trim, because trim on null would throw; a null or blank
// name leaves _filename empty.
if (_vcursor.GetString("NomeFileXML")!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
if ((_vcursor.GetString("NomeFileXML").trim()).equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_filename = _vcursor.GetString("NomeFileXML");
 if (true) break;

case 10:
this.state = 11;
;
 if (true) break;

case 11:
this.state = 12;
;
// These values are read even when the row is about to be skipped for lack of a file.
_idcliente = _vcursor.GetLong("IDCliente");
_devicecliente = _vcursor.GetString("DeviceCliente");
_datadoc = _vcursor.GetString("DataDoc");
_rootextdir = "";
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
if (true) break;

case 12:
//if
this.state = 15;
// Skip the document when its XML file is missing or has no name
if (!(anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_filename) && _filename.equals("")==false)) { 
this.state = 14;
}if (true) break;

case 14:
// A skipped document goes straight to the increment, so no customer or settings cursor is opened
// for it.
this.state = 70;
 if (true) break;

case 15:
this.state = 16;
;
// Finds the customer by company, numeric id and device; the device is passed as a bound parameter,
// not concatenated.
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+mostCurrent._main._company_id+" AND ID = "+BA.NumberToString(_idcliente)+" AND Device = ? ", new String[]{String.valueOf(_devicecliente)})));
if (true) break;

case 16:
//if
this.state = 38;
// When no customer row matches, _nomecliente stays "" and the email is still sent, with an empty
// customer name.
if (_ccursor.getRowCount()!=0) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_ccursor.setPosition((int) (0));
if (true) break;

case 19:
//if
this.state = 22;
if (_ccursor.GetString("RagioneSociale")!= null) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
_nomecliente = _ccursor.GetString("RagioneSociale");
 if (true) break;

case 22:
//if
this.state = 37;
// If RagioneSociale is null or empty, the name is built as Cognome plus " " plus Nome. For example
// "Rossi" and "Anna" give "Rossi Anna"; a null Cognome with "Anna" gives " Anna", which the trim
// in state 37 turns into "Anna".
if ((_nomecliente).equals("")) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 30;
if (_ccursor.GetString("Cognome")!= null) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
_nomecliente = _ccursor.GetString("Cognome");
 if (true) break;

case 30:
this.state = 31;
;
if (true) break;

case 31:
//if
this.state = 36;
if (_ccursor.GetString("Nome")!= null) { 
this.state = 33;
}if (true) break;

case 33:
this.state = 36;
_nomecliente = _nomecliente+" "+_ccursor.GetString("Nome");
 if (true) break;

case 36:
this.state = 37;
;
 if (true) break;

case 37:
this.state = 38;
_nomecliente = _nomecliente.trim();
 if (true) break;

case 38:
this.state = 39;
;
// The customer cursor is closed on both paths before the settings cursor is opened.
_ccursor.Close();
// Only the first email-settings row of the company is used.
_ecursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT ID,IDAzienda,SMTP_Host,SMTP_Port,SMTP_Credential_User,SMTP_Credential_Psw,SMTP_SSL,SMTP_TLS,InviaFattAmministr,EmailAmministr FROM Tab_Impostazioni_Email WHERE IDAzienda = "+mostCurrent._main._company_id)));
if (true) break;

case 39:
//if
this.state = 67;
if (_ecursor.getRowCount()!=0) { 
this.state = 41;
}else {
// Without settings, a "Non configurato" toast is shown and the document stays unsent, so the next
// run selects it again.
this.state = 66;
}if (true) break;

case 41:
this.state = 42;
_ecursor.setPosition((int) (0));
_ssl = false;
_tls = false;
if (true) break;

case 42:
//if
this.state = 47;
// A flag counts as set only when it equals 1; any other value turns the option off.
if (_ecursor.GetInt("SMTP_SSL")==1) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
_ssl = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 46:
this.state = 47;
_ssl = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 47:
//if
this.state = 52;
if (_ecursor.GetInt("SMTP_TLS")==1) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_tls = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 51:
this.state = 52;
_tls = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 52:
this.state = 53;
;
_mail.setStartTLSMode(_tls);
_mail.setUseSSL(_ssl);
if (true) break;

case 53:
//if
this.state = 58;
// The LOGIN auth method is set only when TLS is on; otherwise the shared client keeps whatever
// method it already had.
if (_tls) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 58;
_mail.setAuthMethod(_mail.AUTH_LOGIN);
 if (true) break;

case 58:
this.state = 59;
;
// The recipient is appended to the shared client's To list on every document.
_mail.getTo().Add(_ecursor.GetString("EmailAmministr"));
// Subject example: Progressivo 12 gives "Fattura 12 emessa " followed by the DataDoc text.
_mail.setSubject("Fattura "+BA.NumberToString(_vcursor.GetLong("Progressivo"))+" emessa "+_datadoc);
_mail.setHtmlBody(anywheresoftware.b4a.keywords.Common.True);
_mail.setBody("<font size="+anywheresoftware.b4a.keywords.Common.QUOTE+"5"+anywheresoftware.b4a.keywords.Common.QUOTE+"> Gentile cliente,<br />"+" In allegato la fattura nr. "+BA.NumberToString(_vcursor.GetLong("Progressivo"))+" da voi emessa in data "+_datadoc+" <br /><br />"+" Fattura emessa verso "+_nomecliente+" <br /><br />"+" </font>"+" <a href="+anywheresoftware.b4a.keywords.Common.QUOTE+"http://www.vendor.example/"+anywheresoftware.b4a.keywords.Common.QUOTE+">"+" <img src="+anywheresoftware.b4a.keywords.Common.QUOTE+"https://www.vendor.example/images/Risorsa1.png"+anywheresoftware.b4a.keywords.Common.QUOTE+" alt="+anywheresoftware.b4a.keywords.Common.QUOTE+"Vendor"+anywheresoftware.b4a.keywords.Common.QUOTE+">"+" </a>"+" ");
// The SMTP login user also serves as the sender address.
_mail.Sender = _ecursor.GetString("SMTP_Credential_User");
_mail.AddAttachment(_rootextdir+"/GenialMate/XML_Fatture/",_filename);
_mail.Send(processBA);
// Wait for the SMTP send result
anywheresoftware.b4a.keywords.Common.WaitFor("smtpclient_messagesent", processBA, this, null);
// Resuming in state 71 takes the Boolean success flag of the messagesent event from result[0].
this.state = 71;
return;
case 71:
this.state = 59;
_success = (Boolean) result[0];
;
if (true) break;

case 59:
//if
this.state = 64;
if (_success) { 
this.state = 61;
}else {
this.state = 63;
}if (true) break;

case 61:
this.state = 64;
anywheresoftware.b4a.keywords.Common.LogImpl("430933079","EMAIL INVIATA",anywheresoftware.b4a.keywords.Common.Colors.Black);
// The UPDATE matches on NumDoc alone. A failed send leaves InviatoAmm unchanged, so that document
// is retried on the next run.
mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET InviatoAmm = '1' WHERE NumDoc = "+BA.NumberToString(_vcursor.GetLong("NumDoc")));
 if (true) break;

case 63:
this.state = 64;
anywheresoftware.b4a.keywords.Common.LogImpl("430933082","EMAIL NON INVIATA",anywheresoftware.b4a.keywords.Common.Colors.Black);
 if (true) break;

case 64:
this.state = 67;
;
 if (true) break;

case 66:
this.state = 67;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Non configurato"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 67:
this.state = 70;
;
// The settings cursor is closed on both the configured and the unconfigured paths before moving to
// the next document.
_ecursor.Close();
 if (true) break;

case 68:
this.state = -1;
;
_vcursor.Close();
// After the loop, InviaEmailFattureAmm_completed is raised on the service with a delay, so waiting
// callers resume only after the main cursor is closed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,com.ZenvoNor.Mate.syncservice.getObject(),"InviaEmailFattureAmm_completed");
if (true) break;

            }
        }
    }
}
	/**
	 * Reads the stock and reserved quantities of one product in the current store's 'BO' deposit,
	 * posts them as JSON to the cloud, waits for the reply and logs whether it succeeded.
	 */
	public static class ResumableSub_InviaDisponibilitaSuCloud extends BA.ResumableSub {
		public ResumableSub_InviaDisponibilitaSuCloud(com.ZenvoNor.Mate.syncservice parent,long _idprodotto) {
			this.parent = parent;
			this._idprodotto = _idprodotto;
		}
		com.ZenvoNor.Mate.syncservice parent;
		long _idprodotto;
		boolean _esitopositivo = false;
		String _movmagdisp = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _pcur = null;
		com.ZenvoNor.Mate.httpjob _postjob = null;

		@Override
		public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_esitopositivo = false;
_movmagdisp = "";
_pcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Disponibilita, Impegnato FROM Listino_Depositi WHERE IDTab = "+BA.NumberToString(_idprodotto)+" AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO' ")));
if (true) break;

case 1:
//if
this.state = 10;
if (_pcur.getRowCount()!=0) { 
this.state = 3;
}else {
// When no stock row exists, state 9 only closes the cursor; nothing is posted and the log reports
// false.
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_pcur.setPosition((int) (0));
// The JSON is built by concatenation. For example store 3, product 45, Disponibilita 10 and
// Impegnato 2 give { "IDDeposito": 3, "DevDeposito": "BO", "IDProdotto": 45, "Disponibilita": 10,
// "Impegnato": 2 }.
_movmagdisp = "{ \"IDDeposito\": "+BA.NumberToString(mostCurrent._main._idpuntovendita)+", \"DevDeposito\": \"BO\", \"IDProdotto\": "+BA.NumberToString(_idprodotto)+", \"Disponibilita\": "+BA.NumberToString(_pcur.GetInt("Disponibilita"))+", \"Impegnato\": "+BA.NumberToString(_pcur.GetInt("Impegnato"))+" }";
// The cursor is closed before the network wait, so it is not held open during the request.
_pcur.Close();
_postjob = new com.ZenvoNor.Mate.httpjob();
// The service is the job's target, so its jobdone event comes back to the service; passing the job
// to WaitFor resumes only on this job's completion.
_postjob._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
_postjob._poststring(_webpath+"/MovMagazzino/Disponibilita/",_movmagdisp);
// The request times out after 30000 ms, and a timeout ends as an unsuccessful job.
_postjob._getrequest().setTimeout((int) (30000));
_postjob._getrequest().SetContentType("application/json");
// Headers carry the company, user id, PIN and device serial taken from the main module's session
// fields.
_postjob._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_postjob._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_postjob._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_postjob._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
// Wait for the upload to finish
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_postjob));
// State 11 takes the completed job back from result[0] before its success flag is read.
this.state = 11;
return;
case 11:
this.state = 4;
_postjob = (com.ZenvoNor.Mate.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 7;
if (_postjob._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_esitopositivo = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 7:
this.state = 10;
;
// The job is released whether or not it succeeded.
_postjob._release();
 if (true) break;

case 9:
this.state = 10;
_pcur.Close();
 if (true) break;

case 10:
this.state = -1;
;
// Every path ends at this log; the outcome is true only when the post succeeded.
anywheresoftware.b4a.keywords.Common.LogImpl("430081062","Agg disponibilit\u00e0 su cloud "+BA.NumberToString(_idprodotto)+" esito: "+BA.ObjectToString(_esitopositivo),0);
if (true) break;

            }
        }
    }
}
	/**
	 * Same flow as the product sync, but it reads Tab_Ingredienti_Depositi, posts to the
	 * ingredient endpoint and sends the id under the IDIngrediente key.
	 */
	public static class ResumableSub_InviaDisponibilitaIngredienteSuCloud extends BA.ResumableSub {
		public ResumableSub_InviaDisponibilitaIngredienteSuCloud(com.ZenvoNor.Mate.syncservice parent,long _idingrediente) {
			this.parent = parent;
			this._idingrediente = _idingrediente;
		}
		com.ZenvoNor.Mate.syncservice parent;
		long _idingrediente;
		boolean _esitopositivo = false;
		String _movmagdisp = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _pcur = null;
		com.ZenvoNor.Mate.httpjob _postjob = null;

		@Override
		public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception{

while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_esitopositivo = false;
_movmagdisp = "";
_pcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pcur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._ssql.ExecQuery("SELECT Disponibilita, Impegnato FROM Tab_Ingredienti_Depositi WHERE IDTab = "+BA.NumberToString(_idingrediente)+" AND IDDeposito = "+BA.NumberToString(mostCurrent._main._idpuntovendita)+" AND DevDeposito = 'BO' ")));
if (true) break;

case 1:
//if
this.state = 10;
if (_pcur.getRowCount()!=0) { 
this.state = 3;
}else {
// With no stock row the ingredient is not posted, and the log reports false.
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
_pcur.setPosition((int) (0));
_movmagdisp = "{ \"IDDeposito\": "+BA.NumberToString(mostCurrent._main._idpuntovendita)+", \"DevDeposito\": \"BO\", \"IDIngrediente\": "+BA.NumberToString(_idingrediente)+", \"Disponibilita\": "+BA.NumberToString(_pcur.GetInt("Disponibilita"))+", \"Impegnato\": "+BA.NumberToString(_pcur.GetInt("Impegnato"))+" }";
_pcur.Close();
_postjob = new com.ZenvoNor.Mate.httpjob();
_postjob._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
// Only this endpoint path and the JSON key differ from the product version; timeout and headers
// are the same.
_postjob._poststring(_webpath+"/MovMagazzino/Disponibilita/Ingrediente/",_movmagdisp);
_postjob._getrequest().setTimeout((int) (30000));
_postjob._getrequest().SetContentType("application/json");
_postjob._getrequest().SetHeader("Company",mostCurrent._main._company_id);
_postjob._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_postjob._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_postjob._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
// Wait for the upload to finish
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_postjob));
this.state = 11;
return;
case 11:
this.state = 4;
_postjob = (com.ZenvoNor.Mate.httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 7;
if (_postjob._success) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_esitopositivo = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 7:
this.state = 10;
;
_postjob._release();
 if (true) break;

case 9:
this.state = 10;
_pcur.Close();
 if (true) break;

case 10:
this.state = -1;
;
// Logged on every path after the cursor and job are cleaned up.
anywheresoftware.b4a.keywords.Common.LogImpl("430146598","Agg disponibilit\u00e0 su cloud ingrediente "+BA.NumberToString(_idingrediente)+" esito: "+BA.ObjectToString(_esitopositivo),0);
if (true) break;

            }
        }
    }
}
}
