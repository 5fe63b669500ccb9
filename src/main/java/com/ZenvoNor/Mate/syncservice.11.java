/*
 * Downloads this device's retail parameters from a web endpoint and writes them into the local
 * Tab_Retail_Param table. The work runs in a resumable state machine. Its resume method starts an
 * HTTP job and suspends until the job completes. It then parses the JSON reply and, for each row
 * whose IDDispSeriale equals this device's id, runs either an UPDATE or an INSERT through
 * mostCurrent._main._ssql. Company id, device id and credentials are all read from
 * mostCurrent._main, and the base URL from the static _webpath. On finishing, the job is released
 * and the success flag is posted to the caller's Sicronizza_Retail_Param_completed sub.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class syncservice extends Service {
    /**
     * Instance whose _main field supplies the company id, device id, access credentials and SQL
     * connection read throughout resume.
     */
    static syncservice mostCurrent;
	/**
	 * Passed to the HTTP job, the licenceform instance and WaitFor/CallSubDelayed2, so it must be
	 * set before resume runs.
	 */
	public static BA processBA;
public main_2 _main = null;
/**
 * Base URL that the request path is appended to; with an empty value the request path starts at
 * "/Parametri".
 */
public static String _webpath = "";

/** Downloads the retail parameters for this device and stores them in the local Tab_Retail_Param table. */
public static class ResumableSub_Sicronizza_Retail_Param extends BA.ResumableSub {
/**
 * The callback object receives the completion event, so it must be the module that defines
 * Sicronizza_Retail_Param_completed.
 */
public ResumableSub_Sicronizza_Retail_Param(com.ZenvoNor.Mate.syncservice parent,Object callback) {
this.parent = parent;
this._callback = callback;
}
com.ZenvoNor.Mate.syncservice parent;
Object _callback;
/**
 * Starts true and is cleared only when the HTTP job fails or the reply holds no rows; a reply
 * whose rows all belong to other devices still reports true.
 */
boolean _esitopositivo = false;
httpjob _job = null;
licenceform _lm = null;
String _sjson = "";
anywheresoftware.b4a.objects.collections.JSONParser _json_p = null;
anywheresoftware.b4a.objects.collections.Map _mapelements = null;
anywheresoftware.b4a.objects.collections.Map _mapele = null;
String _nonqry = "";
anywheresoftware.b4a.objects.collections.List _listretail = null;
int _i = 0;
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rcursor = null;
/**
 * Loop bounds are kept as fields because the loop's iterations are spread across separate switch
 * states.
 */
int limit25;
int step25;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_esitopositivo = Common.True;
_job = new httpjob();
_job._initialize(processBA,"",com.ZenvoNor.Mate.syncservice.getObject());
// For example, company "5" and device 12 give _webpath + "/Parametri/GetParametriRT/5?idDisp=12".
_job._download(com.ZenvoNor.Mate.syncservice._webpath +"/Parametri/GetParametriRT/"+mostCurrent._main._company_id +"?idDisp="+BA.NumberToString(mostCurrent._main._disp_seriale_id));
// Request timeout is 15000 ms, so a stalled server ends as an unsuccessful job and falls to state
// 27.
_job._getrequest().setTimeout((int) (15000));
OkHttpClientWrapper.OkHttpRequest request = _job._getrequest();
request.SetHeader("Company",mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(mostCurrent._main._disp_seriale_id));
_lm = new licenceform();
_lm._initialize(processBA,com.ZenvoNor.Mate.syncservice.getObject(),(anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), (BALayout)(Common.Null)),"LicenseForm");
_job._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
// Spaces are stripped from the locally read licence code before it is sent as a header.
_job._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
// Suspends this sub until the jobdone event for _job fires, then resumes in state 29.
Common.WaitFor("jobdone", processBA, this, _job);
this.state = 29;
return;
case 29:
this.state = 1;
_job = (httpjob) result[0];
if (true) break;

case 1:
this.state = 28;
// A failed download skips parsing and goes to state 27, which clears the success flag.
if (_job._success) { 
this.state = 3;
}else {
this.state = 27;
}if (true) break;

case 3:
this.state = 4;
_sjson = _job._getstring();
_json_p = new anywheresoftware.b4a.objects.collections.JSONParser();
_mapelements = new anywheresoftware.b4a.objects.collections.Map();
_mapele = new anywheresoftware.b4a.objects.collections.Map();
_nonqry = "";
_json_p.Initialize(_sjson);
_mapelements = _json_p.NextObject();
_listretail = new anywheresoftware.b4a.objects.collections.List();
// The reply must be a JSON object whose "Tab_Retail_Param" key holds an array of row objects.
_listretail = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mapelements.Get((Object)("Tab_Retail_Param"))));
if (true) break;

case 4:
this.state = 25;
// An empty array skips the loop and, via state 24, reports failure.
if (_listretail.getSize()>0) { 
this.state = 6;
}else {
this.state = 24;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
// loop over the received rows
this.state = 22;
step25 = 1;
// With 3 rows, limit25 is 2 and _i takes the values 0, 1 and 2.
limit25 = (int) (_listretail.getSize()-1);
_i = 0 ;
this.state = 30;
if (true) break;

case 30:
this.state = 22;
// If the condition fails, the state stays at 22 and the loop ends.
if ((step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25)) this.state = 9;
if (true) break;

case 31:
this.state = 30;
// State 31 is the shared "next iteration" step, reached both after a row is written and after a
// row is skipped.
_i = ((int)(0 + _i + step25)) ;
if (true) break;

case 9:
this.state = 10;
_mapele = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_listretail.Get(_i)));
if (true) break;

case 10:
// rows of other devices are skipped
this.state = 15;
// The row's IDDispSeriale is converted to a number and truncated to int before it is compared with
// this device's id.
if ((int)(BA.ObjectToNumber(_mapele.Get((Object)("IDDispSeriale"))))!=mostCurrent._main._disp_seriale_id) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
// Overrides the 15 set just before, so a skipped row jumps straight to the increment without
// querying or writing.
this.state = 31;
if (true) break;

case 15:
this.state = 16;
_qry = "";
_rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks up an existing row by company id and the row's ID to choose between UPDATE and INSERT.
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._ssql.ExecQuery("SELECT * FROM Tab_Retail_Param WHERE IDAzienda = "+mostCurrent._main._company_id +" AND ID = "+BA.ObjectToString(_mapele.Get((Object)("ID")))));
if (true) break;

case 16:
this.state = 21;
// Any matching row (count not zero) means the record already exists locally.
if (_rcursor.getRowCount()!=0) { 
this.state = 18;
}else {
this.state = 20;
}if (true) break;

case 18:
this.state = 21;
// The UPDATE refreshes only these five columns; the other parameters are written only on first
// insert.
_qry = "UPDATE Tab_Retail_Param SET Prog_Cassa = "+_field_getstring(_mapele.Get((Object)("Prog_Cassa")))+" , DepositoNegozio = "+_field_getstring(_mapele.Get((Object)("DepositoNegozio")))+" , IDIntFiscale = "+BA.ObjectToString(_mapele.Get((Object)("IDIntFiscale")))+" , IDDispSeriale = "+BA.ObjectToString(_mapele.Get((Object)("IDDispSeriale")))+" , IDPuntoVendita = "+BA.ObjectToString(_mapele.Get((Object)("IDPuntoVendita")))+" WHERE IDAzienda = "+mostCurrent._main._company_id +" AND ID = "+BA.ObjectToString(_mapele.Get((Object)("ID")));
 if (true) break;

case 20:
this.state = 21;
// Inserts every column of the row; text and boolean values are formatted through _field_getstring
// and _field_getboolean, while ID-like and numeric fields are inserted as raw strings.
_qry = "INSERT INTO Tab_Retail_Param ( ID, IDAzienda, Prog_Cassa, DepositoNegozio, IDIntFiscale, IDDispSeriale, Seriale, Metodo, SaturnoSpool, Registratore, progressivo_scontrini, ritardo_cassa, RchSpool, Rch_EXE, RitardoSecondiScontrino, RitardoSecondiChiusuraFiscale, RitardoSecondiFlussoGiorno, Registratore_Modello, NrPLU, Epson_EXE, EpsonSpool, Saturno_EXE, Flag_RCHXONXOFF, Flag_EPSONXONXOFF, ScadenzaRevisioneFiscale, Olivetti_EXE, OlivettiSpool, Flag_OLIVETTIXONXOFF, Flag_Totale_SuTavoli, Flag_FDiff_StpMatrice, Flag_RicordaParamFatture, Flag_EPSON_INT, IndirizzoIP, IDPuntoVendita, ChiusuraConRiep, LogScontrini, Matricola, Epson_NrStpFpMate) VALUES ( "+BA.ObjectToString(_mapele.Get((Object)("ID")))+" , "+BA.ObjectToString(_mapele.Get((Object)("IDAzienda")))+" , "+_field_getstring(_mapele.Get((Object)("Prog_Cassa")))+" , "+_field_getstring(_mapele.Get((Object)("DepositoNegozio")))+" , "+BA.ObjectToString(_mapele.Get((Object)("IDIntFiscale")))+" , "+BA.ObjectToString(_mapele.Get((Object)("IDDispSeriale")))+" , "+_field_getstring(_mapele.Get((Object)("Seriale")))+" , "+_field_getstring(_mapele.Get((Object)("Metodo")))+" , "+_field_getstring(_mapele.Get((Object)("SaturnoSpool")))+" , "+_field_getstring(_mapele.Get((Object)("Registratore")))+" , "+_field_getstring(_mapele.Get((Object)("progressivo_scontrini")))+" , "+_field_getstring(_mapele.Get((Object)("ritardo_cassa")))+" , "+_field_getstring(_mapele.Get((Object)("RchSpool")))+" , "+_field_getstring(_mapele.Get((Object)("Rch_EXE")))+" , "+_field_getstring(_mapele.Get((Object)("RitardoSecondiScontrino")))+" , "+_field_getstring(_mapele.Get((Object)("RitardoSecondiChiusuraFiscale")))+" , "+_field_getstring(_mapele.Get((Object)("RitardoSecondiFlussoGiorno")))+" , "+_field_getstring(_mapele.Get((Object)("Registratore_Modello")))+" , "+BA.ObjectToString(_mapele.Get((Object)("NrPLU")))+" , "+_field_getstring(_mapele.Get((Object)("Epson_EXE")))+" , "+_field_getstring(_mapele.Get((Object)("EpsonSpool")))+" , "+_field_getstring(_mapele.Get((Object)("Saturno_EXE")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_RCHXONXOFF")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_EPSONXONXOFF")))+" , "+_field_getstring(_mapele.Get((Object)("ScadenzaRevisioneFiscale")))+" , "+_field_getstring(_mapele.Get((Object)("Olivetti_EXE")))+" , "+_field_getstring(_mapele.Get((Object)("OlivettiSpool")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_OLIVETTIXONXOFF")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_Totale_SuTavoli")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_FDiff_StpMatrice")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_RicordaParamFatture")))+" , "+_field_getstring(_mapele.Get((Object)("Flag_EPSON_INT")))+" , "+_field_getstring(_mapele.Get((Object)("IndirizzoIP")))+" , "+BA.ObjectToString(_mapele.Get((Object)("IDPuntoVendita")))+" , "+_field_getboolean(_mapele.Get((Object)("ChiusuraConRiep")))+" , "+_field_getboolean(_mapele.Get((Object)("LogScontrini")))+" , "+_field_getstring(_mapele.Get((Object)("Matricola")))+" , "+BA.ObjectToString(_mapele.Get((Object)("Epson_NrStpFpMate")))+" )";
 if (true) break;

case 21:
this.state = 31;
// The cursor is closed before the statement is logged and executed, on both the update and the
// insert path.
_rcursor.Close();
Common.LogImpl("431457417",_qry,0);
mostCurrent._main._ssql.ExecNonQuery(_qry);
 if (true) break;

case 22:
this.state = 25;
 if (true) break;

case 24:
this.state = 25;
// Reached only when the reply array was empty.
_esitopositivo = Common.False;
 if (true) break;

case 25:
this.state = 28;
 if (true) break;

case 27:
this.state = 28;
_esitopositivo = Common.False;
 if (true) break;

case 28:
this.state = -1;
// Releases the job on every path (success, empty reply or failed download) before the caller is
// notified.
_job._release();
// Posts the event through the message queue instead of calling it directly, so the caller's sub
// runs after this sub returns.
Common.CallSubDelayed2(processBA,_callback,"Sicronizza_Retail_Param_completed",(Object)(_esitopositivo));
if (true) return;
}
}
}
}
}
