/*
 * Uploads one customer record, identified by a numeric ID together with a device string, as JSON
 * to a web endpoint from inside an Android service. The nested resumable routine reads the main
 * row from Anagrafica_EntitaContabili. It gathers the matching rows of AnEntCont_DatiContabili,
 * AnEntCont_Contatti and AnEntCont_Indirizzi into lists of maps, nests them under four keys and
 * posts the result to _webpath followed by /Anagrafiche/. The database handle, company and access
 * credentials come from the main_2 module through mostCurrent, and date conversion comes from
 * apiutils. On a successful post the local row is flagged and any linked fidelity record is
 * queued, and either way the outcome is handed back through InviaAnagrafica_completed.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;

public class syncservice extends android.app.Service{

	/**
	 * Base address for the upload; the request goes to this value with /Anagrafiche/ appended, so
	 * with the empty default only the relative path remains.
	 */
	public static String _webpath = "";
	/**
	 * Static instance through which the routine reaches _main, _apiutils and _httputils2service
	 * via parent.mostCurrent.
	 */
	static syncservice mostCurrent;
	/**
	 * Process-wide BA passed to the date helper, to httpjob initialisation, and to WaitFor and
	 * CallSubDelayed2, so those calls are tied to this service's process.
	 */
	public static anywheresoftware.b4a.BA processBA;
	public main_2 _main = null;
	public apiutils _apiutils = null;
	public httputils2service _httputils2service = null;

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	/**
	 * Supplies this service's class as the event target when the httpjob is initialised, so the
	 * job's completion is delivered back to this module.
	 */
	private static Class<?> getObject() {
		return syncservice.class;
	}

/**
 * Keeps every local of the routine as a field, so values survive the suspension while the HTTP job
 * runs; the inherited state field picks the block that runs on each resume call.
 */
public static class ResumableSub_InviaAnagrafica extends BA.ResumableSub {
/**
 * The callback receives InviaAnagrafica_completed with the boolean outcome; the ID and device
 * string together select the record in every query and in the final update.
 */
public ResumableSub_InviaAnagrafica(syncservice parent,Object _callback,long _idcliente,String _devicecliente) {
this.parent = parent;
this._callback = _callback;
this._idcliente = _idcliente;
this._devicecliente = _devicecliente;
}
syncservice parent;
Object _callback;
long _idcliente;
String _devicecliente;
/**
 * The step and limit pairs drive the three row loops. Step is set to 1 and limit to row count
 * minus one, so an empty cursor gives a limit of -1 and the loop body never runs.
 */
int stepDatiCont;
int limitDatiCont;
int stepContatti;
int limitContatti;
int stepIndirizzi;
int limitIndirizzi;
/**
 * Stays false unless the HTTP job reports success; this is the value sent to the callback.
 */
boolean _esitopositivo = false;
String _payload = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _acursor = null;
anywheresoftware.b4a.objects.collections.Map _mapglob = null;
anywheresoftware.b4a.objects.collections.Map _mapanagr = null;
anywheresoftware.b4a.objects.collections.List _listdaticont = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _spcursor = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mapdaticont = null;
anywheresoftware.b4a.objects.collections.List _listcontatti = null;
anywheresoftware.b4a.objects.collections.List _listindirizzi = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cncursor = null;
anywheresoftware.b4a.objects.collections.Map _mapcnt = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _incursor = null;
anywheresoftware.b4a.objects.collections.Map _mapind = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
httpjob _job = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _fjcursor = null;

// State machine: reads the customer record with its accounting data, contacts and addresses,
// posts them as JSON and reports the outcome to the callback.
@Override
public void resume(BA ba, Object[] result) throws Exception {
// Each case sets the next state and breaks back into the loop. The method leaves the loop only at
// state -1 or right after registering WaitFor, when it returns to wait for the job.
while (true) {
switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
_esitopositivo = false;
_payload = "";
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_acursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The ID is concatenated into the SQL as a number, while the device string is bound as the ?
// parameter.
_acursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_idcliente)+" AND Device = ? ",new String[]{_devicecliente})));
if (true) break;

case 1:
this.state = 26;
// With no matching row the routine jumps to the final state, which closes the cursor and reports
// false without making any HTTP call.
if (_acursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Only the first row is read, so further rows with the same ID and device are ignored.
_acursor.setPosition((int) (0));
_mapglob = new anywheresoftware.b4a.objects.collections.Map();
_mapglob.Initialize();
_mapanagr = new anywheresoftware.b4a.objects.collections.Map();
_mapanagr.Initialize();
_mapanagr.Put((Object)("IdAzienda"),(Object)(_acursor.GetLong("IDAzienda")));
_mapanagr.Put((Object)("Id"),(Object)(_acursor.GetLong("ID")));
_mapanagr.Put((Object)("Device"),(Object)(_acursor.GetString("Device")));
_mapanagr.Put((Object)("Codice"),(Object)(_acursor.GetString("Codice")));
// The payload key is "Alia" and its value is read from the Alias column; renaming either side
// changes what the server receives.
_mapanagr.Put((Object)("Alia"),(Object)(_acursor.GetString("Alias")));
_mapanagr.Put((Object)("RagioneSociale"),(Object)(_acursor.GetString("RagioneSociale")));
_mapanagr.Put((Object)("Cognome"),(Object)(_acursor.GetString("Cognome")));
_mapanagr.Put((Object)("Nome"),(Object)(_acursor.GetString("Nome")));
// The column name carries an accented letter while the key does not; the two must be kept apart
// when editing.
_mapanagr.Put((Object)("IDTipoSocieta"),(Object)(_acursor.GetLong("IDTipoSocietà")));
_mapanagr.Put((Object)("Indirizzo"),(Object)(_acursor.GetString("Indirizzo")));
_mapanagr.Put((Object)("Citta"),(Object)(_acursor.GetString("Citta")));
_mapanagr.Put((Object)("Cap"),(Object)(_acursor.GetString("Cap")));
_mapanagr.Put((Object)("Provincia"),(Object)(_acursor.GetString("Provincia")));
_mapanagr.Put((Object)("IDNazione"),(Object)(_acursor.GetLong("IDNazione")));
_mapanagr.Put((Object)("IDZona"),(Object)(_acursor.GetLong("IDZona")));
_mapanagr.Put((Object)("IDSottozona"),(Object)(_acursor.GetLong("IDSottozona")));
_mapanagr.Put((Object)("IDLingua"),(Object)(_acursor.GetLong("IDLingua")));
_mapanagr.Put((Object)("PartitaIva"),(Object)(_acursor.GetString("PartitaIva")));
_mapanagr.Put((Object)("CodiceFiscale"),(Object)(_acursor.GetString("CodiceFiscale")));
_mapanagr.Put((Object)("CUU"),(Object)(_acursor.GetString("CUU")));
_mapanagr.Put((Object)("Telefono"),(Object)(_acursor.GetString("Telefono")));
_mapanagr.Put((Object)("Cellulare"),(Object)(_acursor.GetString("Cellulare")));
_mapanagr.Put((Object)("Fax"),(Object)(_acursor.GetString("Fax")));
_mapanagr.Put((Object)("Email"),(Object)(_acursor.GetString("Email")));
_mapanagr.Put((Object)("PEC"),(Object)(_acursor.GetString("PEC")));
_mapanagr.Put((Object)("Note"),(Object)(_acursor.GetString("Note")));
_mapanagr.Put((Object)("Cittadinanza"),(Object)(_acursor.GetString("Cittadinanza")));
_mapanagr.Put((Object)("LuogoNascita"),(Object)(_acursor.GetString("LuogoNascita")));
// The stored string and the pattern yyyy/MM/dd are handed to apiutils._post_getdate, and whatever
// it returns is what gets sent.
_mapanagr.Put((Object)("DataNascita"),(Object)(parent.mostCurrent._apiutils._post_getdate(processBA,_acursor.GetString("DataNascita"),"yyyy/MM/dd")));
_mapanagr.Put((Object)("IscrizioneREA"),(Object)(_acursor.GetString("IscrizioneREA")));
_mapanagr.Put((Object)("Sesso"),(Object)(_acursor.GetString("Sesso")));
_mapanagr.Put((Object)("PercorsoImg"),(Object)(_acursor.GetString("PercorsoImg")));
_mapanagr.Put((Object)("PIN"),(Object)(_acursor.GetString("PIN")));
_mapanagr.Put((Object)("PUK"),(Object)(_acursor.GetString("PUK")));
_mapanagr.Put((Object)("Obsoleto"),(Object)(_acursor.GetInt("Obsoleto")));
_mapanagr.Put((Object)("Layout_OrdiniMobile"),(Object)(_acursor.GetString("Layout_OrdiniMobile")));
_mapanagr.Put((Object)("InterfacciaWeb"),(Object)(_acursor.GetString("InterfacciaWeb")));
_mapanagr.Put((Object)("Modificato"),(Object)(_acursor.GetString("Modificato")));
_mapanagr.Put((Object)("DataModifica"),(Object)(parent.mostCurrent._apiutils._post_getdate(processBA,_acursor.GetString("DataModifica"),"yyyy/MM/dd")));
_mapanagr.Put((Object)("IdIva"),(Object)(_acursor.GetLong("IdIva")));
_mapanagr.Put((Object)("IntestatarioFiscale"),(Object)(_acursor.GetInt("IntestatarioFiscale")));
_mapanagr.Put((Object)("Destinazione"),(Object)(_acursor.GetInt("Destinazione")));
_mapanagr.Put((Object)("PuntoVendita"),(Object)(_acursor.GetInt("PuntoVendita")));
_mapanagr.Put((Object)("IntFiscDefault"),(Object)(_acursor.GetInt("IntFiscDefault")));
_mapanagr.Put((Object)("EmettitoreBP"),(Object)(_acursor.GetInt("EmettitoreBP")));
_mapanagr.Put((Object)("Vettore"),(Object)(_acursor.GetInt("Vettore")));
// The key ends in "ID" while the column is read as GYBLocationId.
_mapanagr.Put((Object)("GYBLocationID"),(Object)(_acursor.GetString("GYBLocationId")));
_mapanagr.Put((Object)("GYBUserId"),(Object)(_acursor.GetLong("GYBUserId")));
_mapanagr.Put((Object)("GYBUserCode"),(Object)(_acursor.GetString("GYBUserCode")));
_mapanagr.Put((Object)("IdUtenteEcommerce"),(Object)(_acursor.GetString("IdUtenteEcommerce")));
_mapanagr.Put((Object)("NoteAlert"),(Object)(_acursor.GetString("NoteAlert")));
_mapanagr.Put((Object)("Iban"),(Object)(_acursor.GetString("Iban")));
_mapanagr.Put((Object)("CoordinateIndirizzo"),(Object)(_acursor.GetString("CoordinateIndirizzo")));
_listdaticont = new anywheresoftware.b4a.objects.collections.List();
_listdaticont.Initialize();
_spcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_spcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Loads the accounting rows linked to the same entity and device, one map per row.
_spcursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM AnEntCont_DatiContabili WHERE IDEntita = "+BA.NumberToString(_idcliente)+" AND DeviceEntita = ? ",new String[]{_devicecliente})));
if (true) break;

case 4:
this.state = 7;
this.stepDatiCont = 1;
// Example: with 3 rows the limit is 2, so _i takes the values 0, 1 and 2, each visiting the row
// block and then the increment state; at 3 the test fails and control moves on to state 7.
this.limitDatiCont = (int) (_spcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 27;
if (true) break;

case 27:
this.state = 7;
if ((this.stepDatiCont > 0 && _i <= limitDatiCont) || (this.stepDatiCont < 0 && _i >= limitDatiCont)) this.state = 6;
if (true) break;

case 28:
this.state = 27;
_i = _i + 0 + this.stepDatiCont;
if (true) break;

case 6:
this.state = 28;
_spcursor.setPosition(_i);
_mapdaticont = new anywheresoftware.b4a.objects.collections.Map();
_mapdaticont.Initialize();
_mapdaticont.Put((Object)("ID"),(Object)(_spcursor.GetLong("ID")));
_mapdaticont.Put((Object)("IDAzienda"),(Object)(_spcursor.GetLong("IDAzienda")));
_mapdaticont.Put((Object)("IDEntita"),(Object)(_spcursor.GetLong("IDEntita")));
_mapdaticont.Put((Object)("DeviceEntita"),(Object)(_spcursor.GetString("DeviceEntita")));
_mapdaticont.Put((Object)("Tipo"),(Object)(_spcursor.GetString("Tipo")));
_mapdaticont.Put((Object)("Sconto1"),(Object)(_spcursor.GetDouble("Sconto1")));
_mapdaticont.Put((Object)("Sconto2"),(Object)(_spcursor.GetDouble("Sconto2")));
_mapdaticont.Put((Object)("Sconto3"),(Object)(_spcursor.GetDouble("Sconto3")));
_mapdaticont.Put((Object)("IDIva"),(Object)(_spcursor.GetLong("IDIva")));
_mapdaticont.Put((Object)("IDPagamento"),(Object)(_spcursor.GetLong("IDPagamento")));
_mapdaticont.Put((Object)("NoteFattura"),(Object)(_spcursor.GetString("NoteFattura")));
_mapdaticont.Put((Object)("CIG"),(Object)(_spcursor.GetString("CIG")));
_mapdaticont.Put((Object)("CUP"),(Object)(_spcursor.GetString("CUP")));
_mapdaticont.Put((Object)("EsigibilitaIva"),(Object)(_spcursor.GetString("EsigibilitaIva")));
_mapdaticont.Put((Object)("IDListino"),(Object)(_spcursor.GetLong("IDListino")));
_mapdaticont.Put((Object)("FattureFineMese"),(Object)(_spcursor.GetInt("FattureFineMese")));
// The underlying Java map is added rather than the wrapper, so the list holds plain maps that the
// JSON generator can serialise.
_listdaticont.Add(_mapdaticont.getObject());
if (true) break;

case 7:
this.state = 8;
// Closed once the loop ends, before the next query opens a new cursor.
_spcursor.Close();
_listcontatti = new anywheresoftware.b4a.objects.collections.List();
_listindirizzi = new anywheresoftware.b4a.objects.collections.List();
_listcontatti.Initialize();
_listindirizzi.Initialize();
_cncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cncursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM AnEntCont_Contatti WHERE IDEntita = "+BA.NumberToString(_idcliente)+" AND DeviceEntita = ? ",new String[]{_devicecliente})));
if (true) break;

case 8:
this.state = 11;
this.stepContatti = 1;
// Same counting scheme as the accounting loop; _i is reset to 0 because the three loops share it.
this.limitContatti = (int) (_cncursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 29;
if (true) break;

case 29:
this.state = 11;
if ((this.stepContatti > 0 && _i <= limitContatti) || (this.stepContatti < 0 && _i >= limitContatti)) this.state = 10;
if (true) break;

case 30:
this.state = 29;
_i = _i + 0 + this.stepContatti;
if (true) break;

case 10:
this.state = 30;
_cncursor.setPosition(_i);
_mapcnt = new anywheresoftware.b4a.objects.collections.Map();
_mapcnt.Initialize();
// For contacts and addresses the ID is read and sent as text, unlike the accounting rows, where it
// is read as a long.
_mapcnt.Put((Object)("Id"),(Object)(_cncursor.GetString("ID")));
_mapcnt.Put((Object)("IdAzienda"),(Object)(_cncursor.GetLong("IDAzienda")));
_mapcnt.Put((Object)("IdEntita"),(Object)(_cncursor.GetLong("IDEntita")));
_mapcnt.Put((Object)("DeviceEntita"),(Object)(_cncursor.GetString("DeviceEntita")));
_mapcnt.Put((Object)("Nome"),(Object)(_cncursor.GetString("Nome")));
_mapcnt.Put((Object)("Cognome"),(Object)(_cncursor.GetString("Cognome")));
_mapcnt.Put((Object)("Posizione"),(Object)(_cncursor.GetString("Posizione")));
_mapcnt.Put((Object)("EMail"),(Object)(_cncursor.GetString("EMail")));
_mapcnt.Put((Object)("Cellulare"),(Object)(_cncursor.GetString("Cellulare")));
_mapcnt.Put((Object)("Ufficio"),(Object)(_cncursor.GetString("Ufficio")));
_mapcnt.Put((Object)("DataNascita"),(Object)(parent.mostCurrent._apiutils._post_getdate(processBA,_cncursor.GetString("DataNascita"),"yyyy/MM/dd")));
_mapcnt.Put((Object)("Note"),(Object)(_cncursor.GetString("Note")));
_mapcnt.Put((Object)("Pubblico"),(Object)(_cncursor.GetInt("Pubblico")));
_mapcnt.Put((Object)("IDIndirizzo"),(Object)(_cncursor.GetLong("IDIndirizzo")));
_listcontatti.Add(_mapcnt.getObject());
if (true) break;

case 11:
this.state = 12;
// The contact cursor is released before the address query runs.
_cncursor.Close();
_incursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_incursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_incursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT * FROM AnEntCont_Indirizzi WHERE IDEntita = "+BA.NumberToString(_idcliente)+" AND DeviceEntita = ? ",new String[]{_devicecliente})));
if (true) break;

case 12:
this.state = 15;
this.stepIndirizzi = 1;
// Zero addresses give a limit of -1, so the body is skipped and the list goes out empty.
this.limitIndirizzi = (int) (_incursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 31;
if (true) break;

case 31:
this.state = 15;
if ((this.stepIndirizzi > 0 && _i <= limitIndirizzi) || (this.stepIndirizzi < 0 && _i >= limitIndirizzi)) this.state = 14;
if (true) break;

case 32:
this.state = 31;
_i = _i + 0 + this.stepIndirizzi;
if (true) break;

case 14:
this.state = 32;
_incursor.setPosition(_i);
_mapind = new anywheresoftware.b4a.objects.collections.Map();
_mapind.Initialize();
_mapind.Put((Object)("Id"),(Object)(_incursor.GetString("ID")));
_mapind.Put((Object)("IdAzienda"),(Object)(_incursor.GetLong("IDAzienda")));
_mapind.Put((Object)("IdEntita"),(Object)(_incursor.GetLong("IDEntita")));
_mapind.Put((Object)("DeviceEntita"),(Object)(_incursor.GetString("DeviceEntita")));
_mapind.Put((Object)("Descrizione"),(Object)(_incursor.GetString("Descrizione")));
_mapind.Put((Object)("Indirizzo"),(Object)(_incursor.GetString("Indirizzo")));
_mapind.Put((Object)("Citta"),(Object)(_incursor.GetString("Citta")));
_mapind.Put((Object)("CAP"),(Object)(_incursor.GetString("CAP")));
_mapind.Put((Object)("Provincia"),(Object)(_incursor.GetString("Provincia")));
_mapind.Put((Object)("IDNazione"),(Object)(_incursor.GetLong("IDNazione")));
_mapind.Put((Object)("Preferito"),(Object)(_incursor.GetInt("Preferito")));
_mapind.Put((Object)("Scala"),(Object)(_incursor.GetString("Scala")));
_mapind.Put((Object)("Piano"),(Object)(_incursor.GetString("Piano")));
_mapind.Put((Object)("Interno"),(Object)(_incursor.GetString("Interno")));
_mapind.Put((Object)("Citofono"),(Object)(_incursor.GetString("Citofono")));
_mapind.Put((Object)("Note"),(Object)(_incursor.GetString("Note")));
_listindirizzi.Add(_mapind.getObject());
if (true) break;

case 15:
this.state = 16;
// All three child cursors are closed at this point; only _acursor stays open until the final
// state.
_incursor.Close();
// The four keys hold the main record as a map and the three child collections as lists, which
// gives the top-level shape of the JSON.
_mapglob.Put((Object)("Aec_DatiGenerali"),(Object)(_mapanagr.getObject()));
_mapglob.Put((Object)("Aec_DatiContabili"),(Object)(_listdaticont.getObject()));
_mapglob.Put((Object)("Aec_Contatti"),(Object)(_listcontatti.getObject()));
_mapglob.Put((Object)("Aec_Indirizzi"),(Object)(_listindirizzi.getObject()));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsongen.Initialize(_mapglob);
// Serialises the nested map with an indent of one space per level.
_payload = _jsongen.ToPrettyString((int) (1));
// The payload carries PIN and PUK, so only its size is logged
anywheresoftware.b4a.keywords.Common.LogImpl("429229231","Payload: "+_payload.length()+" chars",anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_job = new httpjob();
// The empty job name plus this service as target means the completion is matched by WaitFor on the
// job object, not by name.
_job._initialize(processBA,"",syncservice.getObject());
// The request built by _poststring is adjusted in the following steps, before the job is actually
// submitted.
_job._poststring(parent._webpath+"/Anagrafiche/",_payload);
_job._getrequest().SetContentType("application/json");
// Timeout in milliseconds: 30000 is 30 seconds.
_job._getrequest().setTimeout((int) (30000));
// The four headers carry the company, the numeric user ID, the PIN and the device serial ID held
// on main_2, the two numbers converted to text.
_job._getrequest().SetHeader("Company",parent.mostCurrent._main._company_id);
_job._getrequest().SetHeader("User",BA.NumberToString(parent.mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",parent.mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(parent.mostCurrent._main._disp_seriale_id));
// Writes a copy of the payload to internal storage, replacing the file's previous contents on
// every call.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"PayloadJSONanagrafica.txt",_payload);
// Registers this routine to wait for the job's jobdone event; the state is set to 33 and the
// method returns, and resume runs again with the finished job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 33;
return;

case 33:
this.state = 16;
// Takes the completed job from the resume arguments so the success flag and error message can be
// read.
_job = (httpjob) result[0];
if (true) break;

case 16:
this.state = 25;
// A successful job leads to the local update and the fidelity check; a failed one only logs the
// error.
if (_job._success) { 
this.state = 18;
}else {
this.state = 24;
}if (true) break;

case 18:
this.state = 19;
_esitopositivo = true;
// Marks the record with Modificato = 'A' only after the server accepted it; the device value is
// bound through a list of parameters.
parent.mostCurrent._main._ssql.ExecNonQuery2("UPDATE Anagrafica_EntitaContabili SET Modificato = 'A' WHERE ID = "+BA.NumberToString(_idcliente)+" AND Device = ? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_devicecliente}));
_fjcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fjcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Looks for a fidelity record tied to the same customer and device.
_fjcursor.setObject((android.database.Cursor)(parent.mostCurrent._main._ssql.ExecQuery2("SELECT ID FROM Archivio_Fidelity WHERE IDCliente = "+BA.NumberToString(_idcliente)+" AND DeviceCliente = ?",new String[]{_devicecliente})));
if (true) break;

case 19:
this.state = 22;
if (_fjcursor.getRowCount()!=0) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
// Only the first fidelity row is queued, with the flag "M"; any further rows are left alone.
_fjcursor.setPosition((int) (0));
parent.mostCurrent._apiutils._prepataagg_fidelity(processBA,_fjcursor.GetLong("ID"),"M");
anywheresoftware.b4a.keywords.Common.LogImpl("429229257","PREPARO AGG FIDELITY "+BA.NumberToString(_fjcursor.GetLong("ID")),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
if (true) break;

case 22:
this.state = 25;
// Reached whether or not a fidelity row was found, so the cursor is always closed after a
// successful upload.
_fjcursor.Close();
if (true) break;

case 24:
this.state = 25;
// Logs both the job's own error and the service's last error message; nothing in the database
// changes and the outcome stays false.
anywheresoftware.b4a.keywords.Common.LogImpl("429229264","ERRORE INVIO ANAGRAFICA: "+_job._errormessage+parent.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 25:
this.state = 26;
// Releases the job after either branch; this step is skipped when no customer row was found, since
// no job exists then.
_job._release();
if (true) break;

case 26:
this.state = -1;
// The main cursor is closed on every path, including when no row matched.
_acursor.Close();
// CallSubDelayed2 delivers the boolean to the callback's InviaAnagrafica_completed after the
// current event finishes, not within this call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callback,"InviaAnagrafica_completed",(Object)(_esitopositivo));
if (true) break;

}
}
}
}
}
