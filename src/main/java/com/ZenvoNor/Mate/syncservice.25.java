/*
 * Sends one confirmation to the cloud web service for each record that the device has handled.
 * Each nested class is a state machine driven by resume(). State 0 builds a JSON body from the
 * company and device IDs in main plus the record ID, prepares an httpjob PUT with the User and PIN
 * headers, registers a Wait For on jobdone and returns. When JobDone resumes it, state 5 takes the
 * finished job from result[0], state 1 branches on its success flag, state 3 logs a success and
 * state 4 releases the job. Every subclass reads the static _webpath, processBA and
 * mostCurrent._main, so those must be set before any confirmation starts.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

// Resumable subs that send confirmation PUT requests to the cloud web service for
// warehouse movements, users, table items, price lists, loyalty cards, registry
// entries and order status changes.
public class syncservice extends Service {
	/**
	 * Base URL of the web service, empty by default; each confirmation appends its own path to it,
	 * for example "/Utenti/", so the full URL is only valid once this has been assigned.
	 */
	public static String _webpath = "";
	/**
	 * Static reference through which the resumable subs reach _main for the company ID, device
	 * serial ID, access ID, PIN and sales point ID.
	 */
	static syncservice mostCurrent;
	public static BA processBA;
	public main_2 _main = null;

	/**
	 * Confirms one warehouse movement and reports the outcome to the caller. It is the only sub
	 * here that calls back to the object passed as _callback.
	 */
	public static class ResumableSub_ConfermaMovMagazzino extends BA.ResumableSub {
		public ResumableSub_ConfermaMovMagazzino(syncservice parent,Object _callback,long _idmovimento) {
			this.parent = parent;
			this._callback = _callback;
			this._idmovimento = _idmovimento;
		}
		syncservice parent;
		Object _callback;
		long _idmovimento;
		/**
		 * Stays false unless the job reports success, so a failed or timed-out request reaches the
		 * callback as false.
		 */
		boolean _esitopositivo = false;
		String _movmagconferm = "";
		httpjob _put = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_esitopositivo = false;
_movmagconferm = "";
// Char 34 is the double quote used to build the JSON keys. With company ID "7", device serial ID 3
// and movement 42 the body is { "IDAzienda": 7, "IDDisp": 3, "IDMovimento": 42 }. The company ID
// is inserted as it stands, without added quotes.
_movmagconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDMovimento"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idmovimento)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
// _download comes first because it sets up the job's request, and the next line then
// re-initialises that same request as a PUT carrying the body. Reversing the two lines would lose
// the PUT setup.
_put._download(_webpath+"/MovMagazzino/");
_put._getrequest().InitializePut2(_webpath+"/MovMagazzino/",_movmagconferm.getBytes("UTF8"));
// The request is allowed 30 seconds. A timeout ends the job without success and takes the same
// path as any other failure.
_put._getrequest().setTimeout((int) (30000));
// The access ID and PIN from main authenticate the call as custom headers, and every confirmation
// in this class sends them.
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
// Control returns to the caller here. The state is set to 5 before returning so that the later
// resume, triggered by JobDone, continues from the result handling.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

// On failure the state stays 4 and the next pass skips straight to cleanup. On success it goes to
// 3, which logs and then falls to 4.
case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_esitopositivo = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("429687828","Confermo mov magazzino "+BA.NumberToString(_idmovimento),anywheresoftware.b4a.keywords.Common.Colors.Gray);
 if (true) break;

// Reached on both success and failure, so the job is always released. The callback then receives
// ConfermaMovMagazzino_completed with the boolean outcome, delivered later through CallSubDelayed2
// rather than immediately.
case 4:
this.state = -1;
_put._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"ConfermaMovMagazzino_completed",(Object)(_esitopositivo));
if (true) break;

            }
        }
    }
}
/**
 * Confirms one user record by a PUT to /Utenti/. Nothing is returned or called back, so the
 * outcome shows only in the log on success.
 */
public static class ResumableSub_ConfermaElementoUtenti extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoUtenti(syncservice parent,long _idutente) {
		this.parent = parent;
		this._idutente = _idutente;
	}
	syncservice parent;
	long _idutente;
	String _tabellaconferm = "";
	httpjob _put = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_tabellaconferm = "";
// For user 15 on company "7", device 3, the body is { "IDAzienda": 7, "IDDisp": 3, "IDUtente": 15
// }.
_tabellaconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDUtente"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idutente)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Utenti/");
_put._getrequest().InitializePut2(_webpath+"/Utenti/",_tabellaconferm.getBytes("UTF8"));
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
// A failed job is not retried or logged here; the record simply stays unconfirmed as far as this
// code is concerned.
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("430605331","Utenti confermo "+BA.NumberToString(_idutente),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms one row of a named table through /Tabelle/. The table name travels in the body so that
 * one endpoint can serve several tables.
 */
public static class ResumableSub_ConfermaElementoTabella extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoTabella(syncservice parent,long _idelemento,String _nometabella) {
		this.parent = parent;
		this._idelemento = _idelemento;
		this._nometabella = _nometabella;
	}
	syncservice parent;
	long _idelemento;
	String _nometabella;
	String _tabellaconferm = "";
	httpjob _put = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_tabellaconferm = "";
// Unlike the IDs, the table name is wrapped in quotes as a JSON string. With "Reparti" and row 9
// the body ends with "IDTab": 9, "NomeTabella": "Reparti" }. The name is inserted without
// escaping.
_tabellaconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDTab"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idelemento)+", "+BA.ObjectToString(((char)(34)))+"NomeTabella"+BA.ObjectToString(((char)(34)))+": "+BA.ObjectToString(((char)(34)))+""+_nometabella+""+BA.ObjectToString(((char)(34)))+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Tabelle/");
_put._getrequest().InitializePut2(_webpath+"/Tabelle/",_tabellaconferm.getBytes("UTF8"));
// This request and the price-list one wait 25 seconds; the other confirmations wait 30.
_put._getrequest().setTimeout((int) (25000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The log line names the table, so confirmations from different tables can be told apart.
anywheresoftware.b4a.keywords.Common.LogImpl("430670867",_nometabella+" confermo "+BA.NumberToString(_idelemento),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms one price-list product through /Listino/. Unlike the subs without a return, this one
 * signals completion to a caller waiting on it.
 */
public static class ResumableSub_ConfermaElementoListino extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoListino(syncservice parent,long _idprodotto) {
		this.parent = parent;
		this._idprodotto = _idprodotto;
	}
	syncservice parent;
	long _idprodotto;
	String _tabellaconferm = "";
	httpjob _put = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
// Raising completion with a null result lets a caller that waits for this sub continue once the
// job is finished, whether or not it succeeded.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_tabellaconferm = "";
// The product ID goes out as IDProdotto, for example { "IDAzienda": 7, "IDDisp": 3, "IDProdotto":
// 120 }.
_tabellaconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDProdotto"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idprodotto)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Listino/");
_put._getrequest().InitializePut2(_webpath+"/Listino/",_tabellaconferm.getBytes("UTF8"));
_put._getrequest().setTimeout((int) (25000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("430474258","Listino confermo "+BA.NumberToString(_idprodotto),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
// The job is released on every path before the final state returns completion.
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms one loyalty card through /Fidelity/. Like the user and table subs, it neither returns
 * nor calls back, so callers cannot await its outcome.
 */
public static class ResumableSub_ConfermaElementoFidelity extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoFidelity(syncservice parent,long _idfidelity) {
		this.parent = parent;
		this._idfidelity = _idfidelity;
	}
	syncservice parent;
	long _idfidelity;
	String _tabellaconferm = "";
	httpjob _put = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_tabellaconferm = "";
// The card ID goes out under the key IDFidelity alongside the company and device IDs.
_tabellaconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDFidelity"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idfidelity)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Fidelity/");
_put._getrequest().InitializePut2(_webpath+"/Fidelity/",_tabellaconferm.getBytes("UTF8"));
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("429753363","Fidelity confermo "+BA.NumberToString(_idfidelity),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
// Cleanup runs for failures too, since state 1 routes them here directly.
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms one registry entry through /Anagrafiche/. Besides the numeric ID it sends the device
 * string that identifies the entry's source.
 */
public static class ResumableSub_ConfermaElementoAnagrafiche extends BA.ResumableSub {
	public ResumableSub_ConfermaElementoAnagrafiche(syncservice parent,long _id,String _device) {
		this.parent = parent;
		this._id = _id;
		this._device = _device;
	}
	syncservice parent;
	long _id;
	String _device;
	String _anagrconferm = "";
	httpjob _put = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
return;

case 0:
this.state = 1;
_anagrconferm = "";
// The Device value goes out as a JSON string, in double quotes, as NomeTabella in the table
// confirmation.
_anagrconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"ID"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_id)+", "+BA.ObjectToString(((char)(34)))+"Device"+BA.ObjectToString(((char)(34)))+": "+BA.ObjectToString(((char)(34)))+_device+BA.ObjectToString(((char)(34)))+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
_put._download(_webpath+"/Anagrafiche/");
_put._getrequest().InitializePut2(_webpath+"/Anagrafiche/",_anagrconferm.getBytes("UTF8"));
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_put._getrequest().SetContentType("application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The log shows both the ID and the device, because the same ID can be confirmed for different
// devices.
anywheresoftware.b4a.keywords.Common.LogImpl("430539796","Anagrafiche_EntCont confermo "+BA.NumberToString(_id)+" "+_device,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
_put._release();
if (true) break;

            }
        }
    }
}
/**
 * Confirms a status change of one order. It differs from the other subs in its URL, an extra body
 * field, licence headers and a completion that can be awaited.
 */
public static class ResumableSub_ConfermaAggiornamentoOrdine extends BA.ResumableSub {
	public ResumableSub_ConfermaAggiornamentoOrdine(syncservice parent,long _idordine) {
		this.parent = parent;
		this._idordine = _idordine;
	}
	syncservice parent;
	long _idordine;
	String _ordinconferm = "";
	httpjob _put = null;
	licenceform _lm = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

while (true) {
    switch (state) {
        case -1:
// Signals completion with a null result, so an awaiting caller learns only that the call ended,
// not whether it succeeded.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_ordinconferm = "";
// The body adds the sales point from main. With order 88 and sales point 2 it ends with
// "IDOrdine": 88, "IDPuntoVendita": 2 }.
_ordinconferm = "{ "+BA.ObjectToString(((char)(34)))+"IDAzienda"+BA.ObjectToString(((char)(34)))+": "+parent.mostCurrent._main._company_id+", "+BA.ObjectToString(((char)(34)))+"IDDisp"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id)+", "+BA.ObjectToString(((char)(34)))+"IDOrdine"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(_idordine)+", "+BA.ObjectToString(((char)(34)))+"IDPuntoVendita"+BA.ObjectToString(((char)(34)))+": "+BA.NumberToString(parent.mostCurrent._main._idpuntovendita)+" }";
_put = new httpjob();
_put._initialize(processBA,"Put",parent.getObject());
// The company ID is also appended to the path, giving for example /Ordini/NuovoStato/7. Both URL
// lines must use the same value, since the second re-initialises the request.
_put._download(_webpath+"/Ordini/NuovoStato/"+parent.mostCurrent._main._company_id);
_put._getrequest().InitializePut2(_webpath+"/Ordini/NuovoStato/"+parent.mostCurrent._main._company_id,_ordinconferm.getBytes("UTF8"));
_put._getrequest().SetContentType("application/json");
_put._getrequest().setTimeout((int) (30000));
_put._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_put._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
// the licence form supplies the device serial number and the local licence code
_lm = new licenceform();
// The licence form is created only to read the licence data. It gets a null activity wrapper, so
// nothing is shown on screen.
_lm._initialize(processBA,parent.getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),(BALayout) Common.Null),"LicenseForm");
_put._getrequest().SetHeader("SerialNr",_lm._leggiserialnumber());
// Spaces are stripped from the stored licence code before it is sent, so a code stored as "AB12
// CD34" goes out as "AB12CD34".
_put._getrequest().SetHeader("LicenseCode",_lm._readlocallicence().replace(" ",""));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_put));
this.state = 5;
return;
case 5:
// resumed by JobDone with the finished job
this.state = 1;
_put = (httpjob) result[0];
if (true) break;

case 1:
this.state = 4;
if (_put._success) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("4313655319","Stato ordine cloud confermo ordine "+BA.NumberToString(_idordine),anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 4:
this.state = -1;
// Released on both outcomes, so each order confirmation holds its job only until JobDone has
// fired.
_put._release();
if (true) break;

            }
        }
    }
}
}
