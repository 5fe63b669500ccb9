/*
 * Synchronises licence and subscription data with a web service, and queues product and ingredient
 * availability changes for a timed cloud update. Two resumable subs each build an authenticated
 * HTTP GET from _webpath, with headers taken from main_2 and a licenceform instance. Each suspends
 * until its job finishes, then rewrites local state: the module reply replaces the Archivio_Moduli
 * table, while the subscription reply updates one row's VersioneMaxAgg and writes
 * cloudServices.txt. Both end by raising a *_completed callback on the caller, whether the job
 * succeeded or failed. Two further subs add an id to a static queue, but only when the tablet mode
 * is "I", and re-enable one shared timer whose event is Timer_AggDispCloud.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * Holds the process-wide state that the resumable subs below share: two static id queues, one
 * timer and the base URL, reached through mostCurrent and processBA.
 */
public class syncservice extends Service {
	/**
	 * Shared by both availability subs and created on first use with a 5000 ms interval and the
	 * Timer_AggDispCloud event name.
	 */
	public static Timer _timer_aggdispcloud;
	public main_2 _main = null;
	/**
	 * Product ids waiting for a cloud availability update; the sub below adds an id only when
	 * IndexOf returns -1, so it adds no duplicates.
	 */
	public static List _list_aggdispcloud;
	/**
	 * Ingredient ids waiting for the same update, kept separate from the product queue but served
	 * by the same timer.
	 */
	public static List _list_aggdispingrcloud;
	/**
	 * Base URL prefix for both licence requests; with the default empty string the request path
	 * starts directly at /Licenses/.
	 */
	public static String _webpath = "";
	static syncservice mostCurrent;
	public static BA processBA;

	/**
	 * Downloads the active modules for main_2's company, replaces every row of Archivio_Moduli
	 * with the returned JSON array, then raises checkLicenzeModuliAttivi_completed on the callback
	 * object.
	 */
	public static class ResumableSub_checkLicenzeModuliAttivi extends BA.ResumableSub {
		public ResumableSub_checkLicenzeModuliAttivi(com.ZenvoNor.Mate.syncservice parent,Object callback) {
			this.parent = parent;
			this._callback = callback;
		}
		com.ZenvoNor.Mate.syncservice parent;
		Object _callback;
		com.ZenvoNor.Mate.httpjob _get = null;
		com.ZenvoNor.Mate.licenceform _getlm = null;
		JSONParser _jparser = null;
		List _resmap = null;
		String _res = "";
		boolean _turnooper = false;
		int _i = 0;
		Map _map = null;
		/**
		 * Step and last index of the insert loop; the limit is size minus one, so an empty array
		 * gives -1 and the loop body never runs.
		 */
		int step23;
		int limit23;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// each case is one step of the sub; WaitFor suspends it and the finished job resumes it in state 11
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_webpath = _webpath;
						_get = new com.ZenvoNor.Mate.httpjob();
						_get._initialize(parent.processBA,"",parent.getObject());
						_get._download(_webpath+"/Licenses/GetModuli/"+parent.mostCurrent._main._company_id);
						// 7.5 seconds times 1000 gives a 7500 ms timeout.
						_get._getrequest().setTimeout((int) (7.5*1000));
						_get._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
						_get._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
						// A licenceform is created with a null activity only to read the stored
						// licence code and serial number for the headers.
						_getlm = new com.ZenvoNor.Mate.licenceform();
						_getlm._initialize(parent.processBA,parent.getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),BA.ObjectToString(_getlm));
						// Spaces are stripped from the stored licence code before sending, so "AB
						// 12" goes out as "AB12".
						_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
						_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
						// Setting state 11 after WaitFor makes the next resume read the finished
						// job from result[0] instead of building the request again.
						anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", parent.processBA, this, (Object)(_get));
						this.state = 11;
						return;
					case 11:
						this.state = 1;
						_get = (com.ZenvoNor.Mate.httpjob) result[0];
						;
						if (true) break;

					case 1:
						//if
						this.state = 10;
						// A failed job only logs and still reaches state 10, so the caller is
						// notified either way.
						if (_get._success) { 
							this.state = 3;
						}
						else {
							this.state = 9;
						}
						if (true) break;

					case 3:
						this.state = 4;
						_jparser = new JSONParser();
						_resmap = new List();
						_res = "";
						_res = _get._getstring();
						_jparser.Initialize(_res);
						// The reply must be a JSON array of objects; this sub sets no catch state,
						// so a body that is not an array throws out of resume and state 10 is not
						// reached.
						_resmap = _jparser.NextArray();
						anywheresoftware.b4a.keywords.Common.LogImpl("431129624",BA.ObjectToString(_resmap),0);
						_turnooper = anywheresoftware.b4a.keywords.Common.False;
						// The table is emptied before any insert, so after a successful reply it
						// holds only the returned entries, and an empty array leaves it empty.
						parent.mostCurrent._main._ssql.ExecNonQuery("DELETE FROM Archivio_Moduli ");
						if (true) break;

					case 4:
						//for
						this.state = 7;
						this.step23 = 1;
						this.limit23 = (int) (_resmap.getSize()-1);
						_i = (int) (0) ;
						this.state = 12;
						if (true) break;

					case 6:
						this.state = 13;
						_map = new Map();
						// Each array element is wrapped as a Map so its fields can be read by
						// name.
						_map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_resmap.Get(_i)));
						// idDispositivo and idDispositivoCollegato are bound as their raw JSON
						// values, while the other five columns are converted to strings first. Key
						// lookups are case-sensitive, so the reply must spell tipoDispCollegato
						// with a lower-case t.
						parent.mostCurrent._main._ssql.ExecNonQuery2("INSERT INTO Archivio_Moduli (tipo,codice,scadenza,idDispositivo,idDispositivoCollegato,versione,TipoDispCollegato) VALUES (?, ?, ?, ?, ?, ?, ? )",Common.ArrayToList(new Object[]{BA.ObjectToString(_map.Get((Object)("tipo"))),BA.ObjectToString(_map.Get((Object)("codice"))),BA.ObjectToString(_map.Get((Object)("scadenza"))),_map.Get((Object)("idDispositivo")),_map.Get((Object)("idDispositivoCollegato")),BA.ObjectToString(_map.Get((Object)("versione"))),BA.ObjectToString(_map.Get((Object)("tipoDispCollegato")))}));
						if (true) break;

					case 7:
						this.state = 10;
						;
						anywheresoftware.b4a.keywords.Common.LogImpl("431129652","Moduli aggiornati",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 9:
						this.state = 10;
						anywheresoftware.b4a.keywords.Common.LogImpl("431129654","Moduli non aggiornati",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 10:
						this.state = -1;
						;
						// CallSubDelayed posts the notification instead of calling it inline, so
						// the caller's completion sub runs after this resume has returned.
						anywheresoftware.b4a.keywords.Common.CallSubDelayed(parent.processBA,_callback,"checkLicenzeModuliAttivi_completed");
						if (true) break;
					case 12:
						this.state = 7;
						;
						// Loop test: with step 1 and limit 2 (three elements), the body runs for i
						// = 0, 1 and 2, and i = 3 exits to state 7.
						if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 6;
						if (true) break;
					case 13:
						this.state = 12;
						_i = _i + step23 ;
						if (true) break;
					default:
						break;
				}
			}
		}
	}
/**
 * Reads the subscription code of the first module of tipo 'C' and asks the server for its
 * services. It stores the update flag, the maximum version and three service flags locally. Body
 * parsing runs under a catch state, so a malformed reply is logged instead of thrown.
 */
public static class ResumableSub_checkCanoniAttivi extends BA.ResumableSub {
		public ResumableSub_checkCanoniAttivi(com.ZenvoNor.Mate.syncservice parent,Object callback) {
			this.parent = parent;
			this._callback = callback;
		}
		com.ZenvoNor.Mate.syncservice parent;
		Object _callback;
		String _codicecanone = "";
		SQL.CursorWrapper _ccursor = null;
		com.ZenvoNor.Mate.httpjob _get = null;
		com.ZenvoNor.Mate.licenceform _getlm = null;
		JSONParser _jparser = null;
		Map _resmap = null;
		String _res = "";
		boolean _aggsoftw = false;
		String _versione = "";
		boolean _serv1 = false;
		boolean _serv2 = false;
		boolean _serv3 = false;
		List _serv = null;
		int _i = 0;
		String _internaldir = "";
		int step45;
		int limit45;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// each case is one step of the sub; an exception while catchState is set resumes in that state
			while (true) {
				try {
					switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_webpath = _webpath;
						_codicecanone = "";
						_ccursor = new SQL.CursorWrapper();
						// Only the first row is used; when no type C module exists, the code stays
						// empty and the request is still sent with nothing after GetServizi/.
						_ccursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent.mostCurrent._main._ssql.ExecQuery("SELECT codice FROM Archivio_Moduli WHERE tipo = 'C' "));
						if (true) break;

					case 1:
						//if
						this.state = 4;
						if (_ccursor.getRowCount()!=0) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 4;
						_ccursor.setPosition((int) (0));
						_codicecanone = _ccursor.GetString("codice");
						if (true) break;

					case 4:
						this.state = 5;
						;
						// The cursor is closed on both branches, whether or not a row was read,
						// before the request is built.
						_ccursor.Close();
						_get = new com.ZenvoNor.Mate.httpjob();
						_get._initialize(parent.processBA,"",parent.getObject());
						_get._download(parent._webpath+"/Licenses/GetServizi/"+_codicecanone);
						_get._getrequest().setTimeout((int) (7.5*1000));
						_get._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
						_get._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
						// Unlike the module request, this one also sends the company and the
						// numeric device serial id as headers.
						_get._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
						_get._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
						_getlm = new com.ZenvoNor.Mate.licenceform();
						_getlm._initialize(parent.processBA,parent.getObject(),(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) Common.Null),BA.ObjectToString(_getlm));
						_get._getrequest().SetHeader("LicenseCode",_getlm._readlocallicence().replace(" ",""));
						_get._getrequest().SetHeader("SerialNr",_getlm._leggiserialnumber());
						// Resumes in state 35 with the finished job once jobdone fires for it.
						anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", parent.processBA, this, (Object)(_get));
						this.state = 35;
						return;
					case 35:
						this.state = 5;
						_get = (com.ZenvoNor.Mate.httpjob) result[0];
						;
						if (true) break;

					case 5:
						//if
						this.state = 34;
						if (_get._success) { 
							this.state = 7;
						}
						else {
							this.state = 33;
						}
						if (true) break;

					case 7:
						this.state = 8;
						break;
					case 8:
						this.state = 31;
						// From here until state 31, any exception jumps to state 30 instead of
						// leaving resume; the download ran earlier, outside this guarded range.
						this.catchState = 30;
						this.state = 10;
						break;
					case 10:
						this.state = 11;
						this.catchState = 30;
						_jparser = new JSONParser();
						_resmap = new Map();
						_res = "";
						_res = _get._getstring();
						_jparser.Initialize(_res);
						// The reply must be a JSON object carrying Aggiornamenti, Versione and
						// Servizi keys.
						_resmap = _jparser.NextObject();
						_aggsoftw = false;
						_versione = "";
						_serv1 = false;
						_serv2 = false;
						_serv3 = false;
						_serv = new List();
						if (true) break;

					case 11:
						//if
						this.state = 16;
						// Only the exact string "S" enables updates; a missing key yields null,
						// and calling equals on it throws, which lands in state 30.
						if ((_resmap.Get((Object)("Aggiornamenti"))).equals((Object)("S"))) { 
							this.state = 13;
						}
						else {
							this.state = 15;
						}
						if (true) break;

					case 13:
						this.state = 16;
						_aggsoftw = anywheresoftware.b4a.keywords.Common.True;
						if (true) break;

					case 15:
						this.state = 16;
						_aggsoftw = anywheresoftware.b4a.keywords.Common.False;
						if (true) break;

					case 16:
						this.state = 17;
						;
						_versione = BA.ObjectToString(_resmap.Get((Object)("Versione")));
						// The version is written before Servizi is read, so if Servizi fails
						// afterwards the database already holds the new VersioneMaxAgg while
						// cloudServices.txt is not rewritten. The device id is concatenated into
						// the SQL text, and the version is bound as a parameter.
						parent.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Archivio_Moduli SET VersioneMaxAgg = ? WHERE tipo = 'L' AND codice = 'MATE' AND idDispositivo = "+BA.NumberToString(parent.mostCurrent._main._disp_seriale_id),Common.ArrayToList(new Object[]{_versione}));
						// Servizi must be a JSON array; any other type fails the cast and goes to
						// state 30.
						_serv = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_resmap.Get((Object)("Servizi"))));
						if (true) break;

					case 17:
						//for
						this.state = 28;
						this.step45 = 1;
						this.limit45 = (int) (_serv.getSize()-1);
						_i = (int) (0) ;
						this.state = 36;
						if (true) break;

					case 19:
						this.state = 20;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195195",BA.ObjectToString(_serv.Get(_i)),0);
						if (true) break;

					case 20:
						//if
						this.state = 27;
						// Entries other than API_1, API_2 and API_3 are only logged; a repeated
						// entry sets the same flag again. For example, ["API_3","API_1"] leaves
						// serv2 false and sets serv1 and serv3 true.
						if ((_serv.Get(_i)).equals((Object)("API_1"))) { 
							this.state = 22;
						}
						else if ((_serv.Get(_i)).equals((Object)("API_2"))) { 
							this.state = 24;
						}
						else if ((_serv.Get(_i)).equals((Object)("API_3"))) { 
							this.state = 26;
						}
						if (true) break;

					case 22:
						this.state = 27;
						_serv1 = anywheresoftware.b4a.keywords.Common.True;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195198","SERV 1: "+BA.ObjectToString(_serv1),anywheresoftware.b4a.keywords.Common.Colors.Green);
						if (true) break;

					case 24:
						this.state = 27;
						_serv2 = anywheresoftware.b4a.keywords.Common.True;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195201","SERV 2: "+BA.ObjectToString(_serv2),anywheresoftware.b4a.keywords.Common.Colors.Green);
						if (true) break;

					case 26:
						this.state = 27;
						_serv3 = anywheresoftware.b4a.keywords.Common.True;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195205","SERV 3: "+BA.ObjectToString(_serv3),anywheresoftware.b4a.keywords.Common.Colors.Green);
						if (true) break;

					case 27:
						this.state = 37;
						;
						if (true) break;
					case 28:
						this.state = 31;
						;
						_internaldir = "";
						_internaldir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
						// Writes five lines in fixed order: the update flag, the version, then the
						// three service flags as true/false text. For example, an enabled update
						// at version 2.1 with only API_2 gives true, 2.1, false, true, false.
						anywheresoftware.b4a.keywords.Common.File.WriteList(_internaldir,"cloudServices.txt",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{BA.ObjectToString(_aggsoftw),_versione,BA.ObjectToString(_serv1),BA.ObjectToString(_serv2),BA.ObjectToString(_serv3)}));
						anywheresoftware.b4a.keywords.Common.LogImpl("431195216","Canone aggiornato",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 30:
						this.state = 31;
						this.catchState = 0;
						// LastException returns the exception that the catch block stored with
						// setLastException before jumping to this state.
						anywheresoftware.b4a.keywords.Common.LogImpl("431195218","Canone non aggiornato "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.processBA)),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 31:
						this.state = 34;
						// Clearing catchState ends the guarded range, so later steps throw
						// normally.
						this.catchState = 0;
						;
						if (true) break;

					case 33:
						this.state = 34;
						anywheresoftware.b4a.keywords.Common.LogImpl("431195221","Canone non aggiornato",anywheresoftware.b4a.keywords.Common.Colors.Magenta);
						if (true) break;

					case 34:
						this.state = -1;
						;
						// Reached after success, a caught parse error or a failed job, so the
						// caller always gets checkCanoniAttivi_completed unless the request itself
						// threw.
						anywheresoftware.b4a.keywords.Common.CallSubDelayed(parent.processBA,_callback,"checkCanoniAttivi_completed");
						if (true) break;
					case 36:
						this.state = 28;
						;
						if ((step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45)) this.state = 19;
						if (true) break;
					case 37:
						this.state = 36;
						_i = _i + step45 ;
						if (true) break;
					}
				} 
				catch (Exception e) {
					// A catchState of 0 means no guarded range is active, so the exception is
					// rethrown to whoever called resume.
					if (catchState == 0)
						 throw e;
					else {state = catchState; processBA.setLastException(e); continue;}
				}
			}
		}
	}
/**
 * Queues a product id for the shared availability timer and re-enables it; does nothing unless
 * main_2's tablet mode is "I".
 */
public static class ResumableSub_AggDisponibilitaProdottoSuCloud extends BA.ResumableSub {
		public ResumableSub_AggDisponibilitaProdottoSuCloud(com.ZenvoNor.Mate.syncservice parent,long _idprodotto) {
			this.parent = parent;
			this._idprodotto = _idprodotto;
		}
		com.ZenvoNor.Mate.syncservice parent;
		long _idprodotto;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// queues the id once and restarts Timer_AggDispCloud after a Sleep(0)
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						//if
						this.state = 6;
						// Any other mode, including an empty string, returns at once without
						// touching the timer or the queue.
						if ((parent.mostCurrent._main._mod_tablet).equals("I") == false) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 6;
						if (true) return ;

					case 6:
						this.state = 7;
						;
						if (true) break;

					case 7:
						//if
						this.state = 10;
						// The timer is created only once; later calls reuse it with its 5000 ms
						// interval.
						if (_timer_aggdispcloud.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 9;
						}
						if (true) break;

					case 9:
						this.state = 10;
						_timer_aggdispcloud.Initialize(processBA,"Timer_AggDispCloud",(long) (5000));
						if (true) break;

					case 10:
						this.state = 11;
						;
						// The timer stays disabled while the queue changes and is enabled again
						// only after the Sleep below.
						_timer_aggdispcloud.setEnabled(anywheresoftware.b4a.keywords.Common.False);
						if (true) break;

					case 11:
						//if
						this.state = 14;
						if (_list_aggdispcloud.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 13;
						}
						if (true) break;

					case 13:
						this.state = 14;
						_list_aggdispcloud.Initialize();
						if (true) break;

					case 14:
						this.state = 17;
						;
						if (true) break;

					case 17:
						//if
						this.state = 18;
						// IndexOf compares the boxed long by value: with the queue holding 12, a
						// second call with 12 changes nothing, while a call with 7 makes it 12, 7.
						if (_list_aggdispcloud.IndexOf((Object)(_idprodotto))==-1) { 
							this.state = 16;
						}
						if (true) break;

					case 16:
						this.state = 18;
						_list_aggdispcloud.Add((Object)(_idprodotto));
						if (true) break;

					case 18:
						this.state = -1;
						;
						// Sleep(0) suspends this sub and resumes it in state 19 on a later pass of
						// the message loop, and the timer is enabled there.
						anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
						this.state = 19;
						return;
					case 19:
						this.state = -1;
						;
						_timer_aggdispcloud.setEnabled(anywheresoftware.b4a.keywords.Common.True);
						if (true) break;
				}
			}
		}
	}
/**
 * Follows the same steps as the product sub but for ingredient ids, using its own queue and the
 * same timer.
 */
public static class ResumableSub_AggDisponibilitaIngredienteSuCloud extends BA.ResumableSub {
		public ResumableSub_AggDisponibilitaIngredienteSuCloud(com.ZenvoNor.Mate.syncservice parent,long _idingrediente) {
			this.parent = parent;
			this._idingrediente = _idingrediente;
		}
		com.ZenvoNor.Mate.syncservice parent;
		long _idingrediente;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			// queues the id once and restarts Timer_AggDispCloud after a Sleep(0)
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						//if
						this.state = 6;
						// Any mode other than "I" returns at once, leaving the ingredient queue
						// and the timer as they were.
						if ((parent.mostCurrent._main._mod_tablet).equals("I") == false) { 
							this.state = 3;
						}
						if (true) break;

					case 3:
						this.state = 6;
						if (true) return ;

					case 6:
						this.state = 7;
						;
						if (true) break;

					case 7:
						//if
						this.state = 10;
						if (_timer_aggdispcloud.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 9;
						}
						if (true) break;

					case 9:
						this.state = 10;
						_timer_aggdispcloud.Initialize(processBA,"Timer_AggDispCloud",(long) (5000));
						if (true) break;

					case 10:
						this.state = 11;
						;
						_timer_aggdispcloud.setEnabled(anywheresoftware.b4a.keywords.Common.False);
						if (true) break;

					case 11:
						//if
						this.state = 14;
						if (_list_aggdispingrcloud.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 13;
						}
						if (true) break;

					case 13:
						this.state = 14;
						_list_aggdispingrcloud.Initialize();
						if (true) break;

					case 14:
						this.state = 17;
						;
						if (true) break;

					case 17:
						//if
						this.state = 18;
						// Same by-value check as for products; an ingredient id already queued is
						// not added again.
						if (_list_aggdispingrcloud.IndexOf((Object)(_idingrediente))==-1) { 
							this.state = 16;
						}
						if (true) break;

					case 16:
						this.state = 18;
						_list_aggdispingrcloud.Add((Object)(_idingrediente));
						if (true) break;

					case 18:
						this.state = -1;
						;
						anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
						this.state = 19;
						return;
					case 19:
						this.state = -1;
						;
						// Both subs enable this one shared timer, so pending products and
						// ingredients are served by the same Timer_AggDispCloud event.
						_timer_aggdispcloud.setEnabled(anywheresoftware.b4a.keywords.Common.True);
						if (true) break;
				}
			}
		}
	}
}
