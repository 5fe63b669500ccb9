package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Back-office invoice actions; _mail is the shared SMTP client whose settings are rewritten on
 * every send.
 */
public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public SMTPWrapper _mail = null;
public main_2 _main = null;

// Asks whether to send the invoice by email, looks up the invoice XML file and the
// customer record, then sends the email through the configured SMTP settings.
public static class ResumableSub_InviaFatturaViaEmail extends BA.ResumableSub {
public ResumableSub_InviaFatturaViaEmail(backoffice_fatture parent,Object[] _tag) {
this.parent = parent;
this._tag = _tag;
}
backoffice_fatture parent;
Object[] _tag;
String _taglogotipo = "";
String _tagprogressivo = "";
String _taganno = "";
String _tagid_azienda = "";
String _tagidcliente = "";
String _tagdevicecliente = "";
String _tagdatadoc = "";
String _tagncassa = "";
String _tagnchiusura = "";
String _tagidintfiscale = "";
String _tagrecovercode = "";
int _result = 0;
String _filename = "";
String _datadoc = "";
String _nomecliente = "";
long _idcliente = 0L;
String _devicecliente = "";
SQL.CursorWrapper _fncursor = null;
String _rootextdir = "";
SQL.CursorWrapper _ccursor = null;
SQL.CursorWrapper _ecursor = null;
boolean _ssl = false;
boolean _tls = false;
String _body = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_taglogotipo = "";
_tagprogressivo = "";
_taganno = "";
_tagid_azienda = "";
_tagidcliente = "";
_tagdevicecliente = "";
_tagdatadoc = "";
_tagncassa = "";
_tagnchiusura = "";
_tagidintfiscale = "";
_tagrecovercode = "";
// Tag layout is positional: indexes 0 to 10 must match the order the caller packs them in.
_taglogotipo = BA.ObjectToString(_tag[(int) (0)]);
_tagprogressivo = BA.ObjectToString(_tag[(int) (1)]);
_taganno = BA.ObjectToString(_tag[(int) (2)]);
_tagid_azienda = BA.ObjectToString(_tag[(int) (3)]);
_tagidcliente = BA.ObjectToString(_tag[(int) (4)]);
_tagdevicecliente = BA.ObjectToString(_tag[(int) (5)]);
_tagdatadoc = BA.ObjectToString(_tag[(int) (6)]);
_tagncassa = BA.ObjectToString(_tag[(int) (7)]);
_tagnchiusura = BA.ObjectToString(_tag[(int) (8)]);
_tagidintfiscale = BA.ObjectToString(_tag[(int) (9)]);
_tagrecovercode = BA.ObjectToString(_tag[(int) (10)]);
Common.Msgbox2Async(BA.ObjectToCharSequence("Desideri inviare la fattura via email?"),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,false);
// Suspends until the dialog closes; resume comes back at state 67 with the pressed button in
// result[0].
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 67;
return;
case 67:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Any answer other than "Si", including dismissing the dialog, ends the sub before any query runs.
if (_result!=Common.DialogResponse.POSITIVE) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) return;
case 4:
this.state = 5;
_filename = "";
_datadoc = "";
_nomecliente = "";
_idcliente = 0L;
_devicecliente = "";
_fncursor = new SQL.CursorWrapper();
// The header row is matched on five of the tag values; only the first matching row is read.
_fncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT NomeFileXML, DataDoc, IDCliente, DeviceCliente FROM Vendite_Testa WHERE   Logotipo = ? AND Progressivo = ? AND Anno = ? AND ID_Azienda = ? AND nCassa = ?", new String[] {_taglogotipo, _tagprogressivo, _taganno, _tagid_azienda, _tagncassa}));
if (true) break;

case 5:
this.state = 16;
// With no header row, the file name stays empty, so the check at state 17 stops with "XML non
// generato".
if (_fncursor.getRowCount()!=0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_fncursor.setPosition((int) (0));
if (true) break;

case 8:
this.state = 15;
if (_fncursor.GetString("NomeFileXML")!= null) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
// A null or blank file name leaves _filename empty; a non-blank one is stored untrimmed.
if (_fncursor.GetString("NomeFileXML").trim().equals("") == false) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_filename = _fncursor.GetString("NomeFileXML");
 if (true) break;

case 14:
this.state = 15;
 if (true) break;

case 15:
this.state = 16;
_idcliente = _fncursor.GetLong("IDCliente");
_devicecliente = _fncursor.GetString("DeviceCliente");
_datadoc = _fncursor.GetString("DataDoc");
 if (true) break;

case 16:
this.state = 17;
_fncursor.Close();
_rootextdir = "";
_rootextdir = Common.File.getDirRootExternal();
if (true) break;

case 17:
this.state = 20;
// Both a missing file and an empty name stop here, before the progress dialog is shown.
if (Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_filename)==Common.False || _filename.equals("")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
Common.MsgboxAsync(BA.ObjectToCharSequence("XML non generato"),BA.ObjectToCharSequence(main_2._applicationname),ba);
if (true) return ;
 if (true) break;

case 20:
this.state = 21;
Common.ProgressDialogShow(ba,BA.ObjectToCharSequence("Invio in corso..."));
// The short sleep yields so the progress dialog can draw before the queries and the send.
Common.Sleep(ba,this,(int) (100));
this.state = 68;
return;
case 68:
this.state = 21;
_ccursor = new SQL.CursorWrapper();
// With no matching customer, _nomecliente stays empty and the mail names nobody.
_ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = ? AND ID = ? AND Device = ? ", new String[] {BA.ObjectToString(main_2._company_id), BA.NumberToString(_idcliente), _devicecliente}));
if (true) break;

case 21:
this.state = 43;
if (_ccursor.getRowCount()!=0) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
_ccursor.setPosition((int) (0));
if (true) break;

case 24:
this.state = 27;
if (_ccursor.GetString("RagioneSociale")!= null) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_nomecliente = _ccursor.GetString("RagioneSociale");
 if (true) break;

case 27:
this.state = 42;
// Surname and name are used only when RagioneSociale is null or empty. With Cognome null and Nome
// "X", this builds " X", which state 42 trims to "X".
if ((_nomecliente).equals("")) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 35;
if (_ccursor.GetString("Cognome")!= null) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
_nomecliente = _ccursor.GetString("Cognome");
 if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 41;
if (_ccursor.GetString("Nome")!= null) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 41;
_nomecliente = _nomecliente+" "+_ccursor.GetString("Nome");
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
_nomecliente = _nomecliente.trim();
 if (true) break;

case 43:
this.state = 44;
_ccursor.Close();
_ecursor = new SQL.CursorWrapper();
// Only the first settings row for the current company is used.
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID,IDAzienda,SMTP_Host,SMTP_Port,SMTP_Credential_User,SMTP_Credential_Psw,SMTP_SSL,SMTP_TLS,InviaFattAmministr,EmailAmministr FROM Tab_Impostazioni_Email WHERE IDAzienda = "+main_2._company_id));
if (true) break;

case 44:
this.state = 66;
// Without settings, only a toast is shown; state 66 still closes the cursor and hides the dialog.
if (_ecursor.getRowCount()!=0) { 
this.state = 46;
}else 
{this.state = 65;
}if (true) break;

case 46:
this.state = 47;
_ecursor.setPosition((int) (0));
_ssl = Common.False;
_tls = Common.False;
if (true) break;

case 47:
this.state = 52;
// Only the value 1 enables SSL; any other value disables it. SMTP_TLS works the same way.
if (_ecursor.GetInt("SMTP_SSL")==1) { 
this.state = 49;
}else 
{this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_ssl = Common.True;
 if (true) break;

case 51:
this.state = 52;
_ssl = Common.False;
 if (true) break;

case 52:
this.state = 57;
if (_ecursor.GetInt("SMTP_TLS")==1) { 
this.state = 54;
}else 
{this.state = 56;
}if (true) break;

case 54:
this.state = 57;
_tls = Common.True;
 if (true) break;

case 56:
this.state = 57;
_tls = Common.False;
 if (true) break;

case 57:
this.state = 58;
parent._mail.setStartTLSMode(_tls);
parent._mail.setUseSSL(_ssl);
 if (true) break;

case 58:
this.state = 63;
// LOGIN authentication is set only with STARTTLS; otherwise _mail keeps its current auth method.
if (_tls) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 63;
parent._mail.setAuthMethod(SMTPWrapper.AUTH_LOGIN);
 if (true) break;

case 63:
this.state = 66;
// The recipient is the administrator address from the settings, not the customer.
parent._mail.getTo().Add(_ecursor.GetString("EmailAmministr"));
parent._mail.setSubject("Fattura"+" "+_tagprogressivo+" emessa "+_datadoc);
parent._mail.setHtmlBody(Common.True);
_body = "";
_body = _body+("<font size=5> Gentile cliente,<br /> In allegato la fattura nr. "+_tagprogressivo+" da voi emessa in data "+_datadoc+" <br /><br /> Fattura emessa verso "+_nomecliente+" <br /><br /> </font> <a href=\"http://www.vendor-site.example/\"> <img src=\"https://www.vendor-site.example/images/Risorsa1.png\" alt=\"VendorLogo\"> </a> ");
Common.LogImpl("455050354",_body,Common.Colors.Cyan);
parent._mail.setBody(_body);
// The sender address is the SMTP login user.
parent._mail.Sender = _ecursor.GetString("SMTP_Credential_User");
parent._mail.AddAttachment(_rootextdir+"/GenialMate/XML_Fatture/",_filename);
// Send is asynchronous, so the progress dialog is hidden as soon as sending starts.
parent._mail.Send(ba);
 if (true) break;

case 65:
this.state = 66;
Common.ToastMessageShow(BA.ObjectToCharSequence("Non configurato"),Common.True);
 if (true) break;

case 66:
this.state = -1;
_ecursor.Close();
Common.ProgressDialogHide();
 if (true) break;

default:
 if (true) break;
}
}
}
}
}
