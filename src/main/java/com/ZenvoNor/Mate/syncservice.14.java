/*
 * Turns one sale, identified by document number, into a JSON document built from the local
 * database and posts it to the server, then reports the outcome through a delayed callback. The
 * resume method of the resumable sub is a state machine. It reads the header row from
 * Vendite_Testa, then walks six child tables in a fixed order, adding each row as a map to a list
 * under its own key of one root map. After serializing that map it starts an HTTP POST and
 * returns, then resumes when jobdone fires. On success, or when the server reports the sale as
 * already present, it marks the header row as sent. The database, credentials and error text come
 * from the main and httputils2service instances reached through mostCurrent, so those must be set
 * up before a send starts.
 */
package com.ZenvoNor.Mate;

import android.app.Service;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class syncservice extends Service {

    /**
     * Base address for the upload, with "/Vendite/" appended at send time; while it is still empty
     * the POST goes to "/Vendite/" alone, so it must be assigned before a sale is sent.
     */
    public static String _webpath = "";
    /**
     * Every database call, header value and error message in the send is read through this
     * instance, so a send started while it is null fails with a NullPointerException at its first
     * query.
     */
    static syncservice mostCurrent;
	/**
	 * Passed to the HTTP job, to WaitFor and to CallSubDelayed2, so the request, the resume of the
	 * state machine and the completion callback all run in this service's process context.
	 */
	public static BA processBA;

    /**
     * Holds all locals of the send as fields, so they survive the return at WaitFor; resume
     * re-enters the switch at the saved state each time it is called.
     */
    public static class ResumableSub_InviaVendita extends BA.ResumableSub {
        /**
         * Each limit holds the last row index of one loop, rowCount minus one, computed once
         * before that loop starts.
         */
        int limit127;
        int limit153;
        int limit179;
        int limit203;
        int limit54;
        int limit92;
        /**
         * Every step is set to 1, so each loop runs upward and only the ascending half of its test
         * can be true.
         */
        int step127;
        int step153;
        int step179;
        int step203;
        int step54;
        int step92;
        /**
         * Never assigned inside resume, so the caller must set it before the first call; it
         * selects rows in every query and is copied into every map sent.
         */
        long _numdoc;
        /**
         * Target of the completion call made in state 38, on every path, including when no header
         * row exists.
         */
        Object _callback;
        /**
         * Becomes true only when the HTTP job succeeds; if the server answers that the sale
         * already exists, the row is still marked sent but this stays false.
         */
        boolean _esitopositivo = false;
        String _payload = "";
        /**
         * Opened in state 0 and kept open until state 38, where it is closed whichever path the
         * send took.
         */
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
        /**
         * Row index shared by the detail loop and the fixed-menu loop; each loop resets it to 0
         * before starting.
         */
        int _d = 0;
        anywheresoftware.b4a.objects.collections.Map _maptesta = null;
        /**
         * Reused for the two detail queries; it is closed in state 7 before being reassigned, so
         * the first cursor is not left open.
         */
        anywheresoftware.b4a.sql.SQL.CursorWrapper _dcursor = null;
        /**
         * Row index shared by the payment, user, customization and variation loops, reset to 0
         * before each one.
         */
        int _p = 0;
        /**
         * Reused for four successive queries, each closed in the state that follows its loop.
         */
        anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
        /**
         * Root object of the payload; it ends with the keys V_Testa, V_Righe, V_Righe_MF, V_Pag,
         * V_Utenti, V_Pers and V_Var.
         */
        anywheresoftware.b4a.objects.collections.Map _mapvendita = null;
        anywheresoftware.b4a.objects.collections.List _listdet = null;
        anywheresoftware.b4a.objects.collections.Map _mapdet = null;
        anywheresoftware.b4a.objects.collections.List _listmenuf = null;
        anywheresoftware.b4a.objects.collections.Map _mapmenuf = null;
        anywheresoftware.b4a.objects.collections.List _listpagamenti = null;
        anywheresoftware.b4a.objects.collections.Map _mappag = null;
        anywheresoftware.b4a.objects.collections.List _listutenti = null;
        anywheresoftware.b4a.objects.collections.Map _maputnt = null;
        anywheresoftware.b4a.objects.collections.List _listpers = null;
        anywheresoftware.b4a.objects.collections.Map _mappers = null;
        anywheresoftware.b4a.objects.collections.List _listvar = null;
        anywheresoftware.b4a.objects.collections.Map _mapvar = null;
        anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsongen = null;
        /**
         * Replaced in state 51 by the job returned through WaitFor, and released in state 37 on
         * both the success and the failure path.
         */
        com.ZenvoNor.Mate.httpjob _job = null;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    // Terminal state, set by state 38; a further call to resume returns at once.
                    case -1:
                        return;

                    // Runs once per send and resets the outcome and payload, so a reused instance
                    // starts out as not sent.
                    case 0:
this.state = 1;
_esitopositivo = false;
_payload = "";
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mapvendita = new anywheresoftware.b4a.objects.collections.Map();
_mapvendita.Initialize();
// The document number is concatenated into the SQL text by NumberToString, so the query matches
// rows by its numeric value.
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
// Defaults to state 38 when no header row exists: no child table is read, nothing is posted, and
// the callback receives false.
this.state = 38;
if (_tcursor.getRowCount()!=0) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// Only the first row is read; if several header rows share the number, the others are ignored.
_tcursor.setPosition((int) (0));
_maptesta = new anywheresoftware.b4a.objects.collections.Map();
_maptesta.Initialize();
_maptesta.Put((Object)("IdAzienda"),(Object)(_tcursor.GetLong("ID_Azienda")));
_maptesta.Put((Object)("NumDoc"),(Object)(_numdoc));
_maptesta.Put((Object)("Logotipo"),(Object)(_tcursor.GetString("Logotipo")));
_maptesta.Put((Object)("Progressivo"),(Object)(_tcursor.GetLong("Progressivo")));
_maptesta.Put((Object)("Anno"),(Object)(_tcursor.GetString("Anno")));
_maptesta.Put((Object)("DataDoc"),(Object)(_tcursor.GetString("DataDoc")));
_maptesta.Put((Object)("NCassa"),(Object)(_tcursor.GetInt("nCassa")));
_maptesta.Put((Object)("NChiusura"),(Object)(_tcursor.GetLong("nChiusura")));
_maptesta.Put((Object)("IDIntFiscale"),(Object)(_tcursor.GetLong("IDIntFiscale")));
_maptesta.Put((Object)("OraDoc"),(Object)(_tcursor.GetString("OraDoc")));
_maptesta.Put((Object)("TotaleV"),(Object)(_tcursor.GetDouble("TotaleV")));
_maptesta.Put((Object)("RestoC"),(Object)(_tcursor.GetDouble("RestoC")));
_maptesta.Put((Object)("ValoreSconto"),(Object)(_tcursor.GetDouble("ValoreSconto")));
_maptesta.Put((Object)("IdCliente"),(Object)(_tcursor.GetLong("IDCliente")));
_maptesta.Put((Object)("DeviceCliente"),(Object)(_tcursor.GetString("DeviceCliente")));
_maptesta.Put((Object)("Evaso"),(Object)(_tcursor.GetInt("Evaso")));
_maptesta.Put((Object)("IDOrdine"),(Object)(_tcursor.GetLong("IDOrdine")));
_maptesta.Put((Object)("Asporto"),(Object)(_tcursor.GetInt("Asporto")));
_maptesta.Put((Object)("Domicilio"),(Object)(_tcursor.GetInt("Domicilio")));
_maptesta.Put((Object)("InPreparazione"),(Object)(_tcursor.GetInt("InPreparazione")));
_maptesta.Put((Object)("NumCoperti"),(Object)(_tcursor.GetInt("NumCoperti")));
_maptesta.Put((Object)("Servizio"),(Object)(_tcursor.GetString("Servizio")));
_maptesta.Put((Object)("BuonoPasto"),(Object)(_tcursor.GetString("BuonoPasto")));
_maptesta.Put((Object)("NoteExtra"),(Object)(_tcursor.GetString("NoteExtra")));
_maptesta.Put((Object)("IDUtente"),(Object)(_tcursor.GetLong("IDUtente")));
_maptesta.Put((Object)("TipoPagamento"),(Object)(_tcursor.GetString("TipoPagamento")));
_maptesta.Put((Object)("IDIva"),(Object)(_tcursor.GetLong("IDIva")));
_maptesta.Put((Object)("InviatoGYB"),(Object)(_tcursor.GetInt("InviatoGYB")));
_maptesta.Put((Object)("InviatoSDI"),(Object)(_tcursor.GetInt("InviatoSDI")));
_maptesta.Put((Object)("InviatoAruba"),(Object)(_tcursor.GetInt("InviatoAruba")));
_maptesta.Put((Object)("NomeFileXML"),(Object)(_tcursor.GetString("NomeFileXML")));
_maptesta.Put((Object)("RecoverCode"),(Object)(_tcursor.GetString("RecoverCode")));
_maptesta.Put((Object)("EvasoBarData"),(Object)(_tcursor.GetString("EvasoBarData")));
_maptesta.Put((Object)("EvasoBarOra"),(Object)(_tcursor.GetString("EvasoBarOra")));
// IDDoc is always sent as 0 instead of being read from the row.
_maptesta.Put((Object)("IDDoc"),(Object)(0));
_maptesta.Put((Object)("IDTavolo"),(Object)(_tcursor.GetLong("IDTavolo")));
_maptesta.Put((Object)("UnitaVendita"),(Object)(_tcursor.GetString("UnitaVendita")));
// getObject stores the underlying map, not the wrapper, so the JSON generator sees a plain nested
// map.
_mapvendita.Put((Object)("V_Testa"),(Object)(_maptesta.getObject()));
_listdet = new anywheresoftware.b4a.objects.collections.List();
_listdet.Initialize();
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Det WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 4:
this.state = 7;
this.step54 = 1;
// For a table with 3 rows the limit is 2 and _d takes the values 0, 1 and 2; with 0 rows the limit
// is -1, the test in state 39 fails at once, and V_Righe is sent as an empty list.
this.limit54 = (int) (_dcursor.getRowCount()-1);
_d = (int) (0) ;
this.state = 39;
if (true) break;
case 39:
this.state = 7;
// Leaves the state at 7, which ends the loop, unless the index is still within range; in that case
// the body in state 6 runs next.
if ((this.step54 > 0 && _d <= this.limit54) || (this.step54 < 0 && _d >= this.limit54)) this.state = 6;
if (true) break;

case 6:
// After the body runs, state 40 advances the index and returns to the test in state 39.
this.state = 40;
_dcursor.setPosition(_d);
_mapdet = new anywheresoftware.b4a.objects.collections.Map();
_mapdet.Initialize();
// Key names are sent as written, and their casing differs between sections (id versus ID, NCassa
// versus nCassa, IdAzienda versus Id_Azienda), so renaming any one changes the JSON the server
// receives.
_mapdet.Put((Object)("id"),(Object)(_dcursor.GetLong("ID")));
_mapdet.Put((Object)("NumDoc"),(Object)(_numdoc));
_mapdet.Put((Object)("IdAzienda"),(Object)(_dcursor.GetLong("Id_Azienda")));
_mapdet.Put((Object)("Logotipo"),(Object)(_dcursor.GetString("Logotipo")));
_mapdet.Put((Object)("Progressivo"),(Object)(_dcursor.GetLong("Progressivo")));
_mapdet.Put((Object)("Anno"),(Object)(_dcursor.GetString("Anno")));
_mapdet.Put((Object)("DataDoc"),(Object)(_dcursor.GetString("DataDoc")));
_mapdet.Put((Object)("NCassa"),(Object)(_dcursor.GetLong("nCassa")));
_mapdet.Put((Object)("NChiusura"),(Object)(_dcursor.GetLong("nChiusura")));
_mapdet.Put((Object)("IDIntFiscale"),(Object)(_dcursor.GetLong("IDIntFiscale")));
_mapdet.Put((Object)("TipoRiga"),(Object)(_dcursor.GetString("TipoRiga")));
_mapdet.Put((Object)("IDProdotto"),(Object)(_dcursor.GetLong("IDProdotto")));
_mapdet.Put((Object)("Descrizione"),(Object)(_dcursor.GetString("Descrizione")));
_mapdet.Put((Object)("Qta"),(Object)(_dcursor.GetDouble("Qta")));
_mapdet.Put((Object)("Prezzo"),(Object)(_dcursor.GetDouble("Prezzo")));
_mapdet.Put((Object)("Totale"),(Object)(_dcursor.GetDouble("Totale")));
_mapdet.Put((Object)("TotaleVar"),(Object)(_dcursor.GetDouble("TotaleVar")));
_mapdet.Put((Object)("DetVarIng"),(Object)(_dcursor.GetString("DetVarIng")));
_mapdet.Put((Object)("DetPers"),(Object)(_dcursor.GetString("DetPers")));
_mapdet.Put((Object)("Variazioni"),(Object)(_dcursor.GetString("Variazioni")));
_mapdet.Put((Object)("DescrizioneRicCliente"),(Object)(_dcursor.GetString("DescrizioneRicCliente")));
_mapdet.Put((Object)("IDIva"),(Object)(_dcursor.GetLong("IDIva")));
_mapdet.Put((Object)("IDReparto"),(Object)(_dcursor.GetLong("IDReparto")));
_mapdet.Put((Object)("Rif_FatDiff"),(Object)(_dcursor.GetLong("Rif_FatDiff")));
_mapdet.Put((Object)("ScontoV"),(Object)(_dcursor.GetDouble("ScontoV")));
_mapdet.Put((Object)("ScontoP"),(Object)(_dcursor.GetDouble("ScontoP")));
_mapdet.Put((Object)("TotaleNetto"),(Object)(_dcursor.GetDouble("TotaleNetto")));
_listdet.Add((Object)(_mapdet.getObject()));
if (true) break;

case 40:
this.state = 39;
// Adds the step, which is always 1, and then goes back to the range test.
_d = (int) (_d+0+this.step54);
if (true) break;

case 7:
this.state = 8;
_dcursor.Close();
_mapvendita.Put((Object)("V_Righe"),(Object)(_listdet.getObject()));
_listmenuf = new anywheresoftware.b4a.objects.collections.List();
_listmenuf.Initialize();
// Fixed-menu rows are read into the same cursor variable, now that the detail cursor has been
// closed.
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_det_MenuFissi WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 8:
this.state = 11;
this.step92 = 1;
this.limit92 = (int) (_dcursor.getRowCount()-1);
_d = (int) (0) ;
this.state = 41;
if (true) break;
case 41:
this.state = 11;
if ((this.step92 > 0 && _d <= this.limit92) || (this.step92 < 0 && _d >= this.limit92)) this.state = 10;
if (true) break;

case 10:
this.state = 42;
_dcursor.setPosition(_d);
// These maps carry the same keys as the detail rows except ScontoV, ScontoP and TotaleNetto, which
// are not sent for fixed-menu rows.
_mapmenuf = new anywheresoftware.b4a.objects.collections.Map();
_mapmenuf.Initialize();
_mapmenuf.Put((Object)("id"),(Object)(_dcursor.GetLong("ID")));
_mapmenuf.Put((Object)("NumDoc"),(Object)(_numdoc));
_mapmenuf.Put((Object)("IdAzienda"),(Object)(_dcursor.GetLong("Id_Azienda")));
_mapmenuf.Put((Object)("Logotipo"),(Object)(_dcursor.GetString("Logotipo")));
_mapmenuf.Put((Object)("Progressivo"),(Object)(_dcursor.GetLong("Progressivo")));
_mapmenuf.Put((Object)("Anno"),(Object)(_dcursor.GetString("Anno")));
_mapmenuf.Put((Object)("DataDoc"),(Object)(_dcursor.GetString("DataDoc")));
_mapmenuf.Put((Object)("NCassa"),(Object)(_dcursor.GetLong("nCassa")));
_mapmenuf.Put((Object)("NChiusura"),(Object)(_dcursor.GetLong("nChiusura")));
_mapmenuf.Put((Object)("IDIntFiscale"),(Object)(_dcursor.GetLong("IDIntFiscale")));
_mapmenuf.Put((Object)("TipoRiga"),(Object)(_dcursor.GetString("TipoRiga")));
_mapmenuf.Put((Object)("IDProdotto"),(Object)(_dcursor.GetLong("IDProdotto")));
_mapmenuf.Put((Object)("Descrizione"),(Object)(_dcursor.GetString("Descrizione")));
_mapmenuf.Put((Object)("Qta"),(Object)(_dcursor.GetDouble("Qta")));
_mapmenuf.Put((Object)("Prezzo"),(Object)(_dcursor.GetDouble("Prezzo")));
_mapmenuf.Put((Object)("Totale"),(Object)(_dcursor.GetDouble("Totale")));
_mapmenuf.Put((Object)("TotaleVar"),(Object)(_dcursor.GetDouble("TotaleVar")));
_mapmenuf.Put((Object)("DetVarIng"),(Object)(_dcursor.GetString("DetVarIng")));
_mapmenuf.Put((Object)("DetPers"),(Object)(_dcursor.GetString("DetPers")));
_mapmenuf.Put((Object)("Variazioni"),(Object)(_dcursor.GetString("Variazioni")));
_mapmenuf.Put((Object)("DescrizioneRicCliente"),(Object)(_dcursor.GetString("DescrizioneRicCliente")));
_mapmenuf.Put((Object)("IDIva"),(Object)(_dcursor.GetLong("IDIva")));
_mapmenuf.Put((Object)("IDReparto"),(Object)(_dcursor.GetLong("IDReparto")));
_mapmenuf.Put((Object)("Rif_FatDiff"),(Object)(_dcursor.GetLong("Rif_FatDiff")));
_listmenuf.Add((Object)(_mapmenuf.getObject()));
if (true) break;

case 42:
this.state = 41;
_d = (int) (_d+0+this.step92);
if (true) break;

case 11:
this.state = 12;
_dcursor.Close();
_mapvendita.Put((Object)("V_Righe_MF"),(Object)(_listmenuf.getObject()));
_listpagamenti = new anywheresoftware.b4a.objects.collections.List();
_listpagamenti.Initialize();
// Payment rows are read with a separate cursor variable, which is then reused for the three tables
// that follow.
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Pagamenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 12:
this.state = 15;
this.step127 = 1;
// Same loop pattern as the detail rows; no payment rows gives an empty V_Pag list.
this.limit127 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 43;
if (true) break;
case 43:
this.state = 15;
if ((this.step127 > 0 && _p <= this.limit127) || (this.step127 < 0 && _p >= this.limit127)) this.state = 14;
if (true) break;

case 14:
this.state = 44;
_pcursor.setPosition(_p);
_mappag = new anywheresoftware.b4a.objects.collections.Map();
_mappag.Initialize();
_mappag.Put((Object)("id"),(Object)(_pcursor.GetLong("ID")));
_mappag.Put((Object)("NumDoc"),(Object)(_numdoc));
_mappag.Put((Object)("IdAzienda"),(Object)(_pcursor.GetLong("Id_Azienda")));
_mappag.Put((Object)("Logotipo"),(Object)(_pcursor.GetString("Logotipo")));
_mappag.Put((Object)("Progressivo"),(Object)(_pcursor.GetLong("Progressivo")));
_mappag.Put((Object)("Anno"),(Object)(_pcursor.GetString("Anno")));
_mappag.Put((Object)("DataDoc"),(Object)(_pcursor.GetString("DataDoc")));
_mappag.Put((Object)("NCassa"),(Object)(_pcursor.GetLong("nCassa")));
_mappag.Put((Object)("NChiusura"),(Object)(_pcursor.GetLong("nChiusura")));
_mappag.Put((Object)("Valore"),(Object)(_pcursor.GetDouble("Valore")));
_mappag.Put((Object)("TipoPagamento"),(Object)(_pcursor.GetString("TipoPagamento")));
_mappag.Put((Object)("IDPagamento"),(Object)(_pcursor.GetLong("IDPagamento")));
_mappag.Put((Object)("Descrizione"),(Object)(_pcursor.GetString("Descrizione")));
// Riscosso is read as an int, unlike the other numeric ids, which are read as long.
_mappag.Put((Object)("Riscosso"),(Object)(_pcursor.GetInt("Riscosso")));
_mappag.Put((Object)("IDIntFiscale"),(Object)(_pcursor.GetLong("IDIntFiscale")));
_listpagamenti.Add((Object)(_mappag.getObject()));
if (true) break;

case 44:
this.state = 43;
_p = (int) (_p+0+this.step127);
if (true) break;

case 15:
this.state = 16;
_pcursor.Close();
_mapvendita.Put((Object)("V_Pag"),(Object)(_listpagamenti.getObject()));
_listutenti = new anywheresoftware.b4a.objects.collections.List();
_listutenti.Initialize();
// _pcursor is reassigned only after the Close in state 15, and the three later queries follow the
// same close-then-query order.
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Utenti WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 16:
this.state = 19;
this.step153 = 1;
this.limit153 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 45;
if (true) break;
case 45:
this.state = 19;
if ((this.step153 > 0 && _p <= this.limit153) || (this.step153 < 0 && _p >= this.limit153)) this.state = 18;
if (true) break;

case 18:
this.state = 46;
_pcursor.setPosition(_p);
_maputnt = new anywheresoftware.b4a.objects.collections.Map();
_maputnt.Initialize();
// This section uses uppercase ID and lowercase nCassa and nChiusura, unlike the detail and payment
// maps.
_maputnt.Put((Object)("ID"),(Object)(_pcursor.GetLong("ID")));
_maputnt.Put((Object)("NumDoc"),(Object)(_numdoc));
_maputnt.Put((Object)("IdAzienda"),(Object)(_pcursor.GetLong("Id_Azienda")));
_maputnt.Put((Object)("Logotipo"),(Object)(_pcursor.GetString("Logotipo")));
_maputnt.Put((Object)("Progressivo"),(Object)(_pcursor.GetLong("Progressivo")));
_maputnt.Put((Object)("Anno"),(Object)(_pcursor.GetString("Anno")));
_maputnt.Put((Object)("DataDoc"),(Object)(_pcursor.GetString("DataDoc")));
_maputnt.Put((Object)("nCassa"),(Object)(_pcursor.GetLong("nCassa")));
_maputnt.Put((Object)("nChiusura"),(Object)(_pcursor.GetLong("nChiusura")));
_maputnt.Put((Object)("Qta"),(Object)(_pcursor.GetDouble("Qta")));
_maputnt.Put((Object)("IDProdotto"),(Object)(_pcursor.GetLong("IDProdotto")));
_maputnt.Put((Object)("Descrizione"),(Object)(_pcursor.GetString("Descrizione")));
_maputnt.Put((Object)("IDUtente"),(Object)(_pcursor.GetLong("IDUtente")));
_maputnt.Put((Object)("Prezzo"),(Object)(_pcursor.GetDouble("Prezzo")));
_maputnt.Put((Object)("IDIntFiscale"),(Object)(_pcursor.GetLong("IDIntFiscale")));
_listutenti.Add((Object)(_maputnt.getObject()));
if (true) break;

case 46:
this.state = 45;
_p = (int) (_p+0+this.step153);
if (true) break;

case 19:
this.state = 20;
_pcursor.Close();
_mapvendita.Put((Object)("V_Utenti"),(Object)(_listutenti.getObject()));
_listpers = new anywheresoftware.b4a.objects.collections.List();
_listpers.Initialize();
// Customization rows; each map keeps the IDDet and ID_Pers columns from the row.
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Personalizzazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 20:
this.state = 23;
this.step179 = 1;
this.limit179 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 47;
if (true) break;
case 47:
this.state = 23;
if ((this.step179 > 0 && _p <= this.limit179) || (this.step179 < 0 && _p >= this.limit179)) this.state = 22;
if (true) break;

case 22:
this.state = 48;
_pcursor.setPosition(_p);
_mappers = new anywheresoftware.b4a.objects.collections.Map();
_mappers.Initialize();
_mappers.Put((Object)("ID"),(Object)(_pcursor.GetLong("ID")));
_mappers.Put((Object)("NumDoc"),(Object)(_numdoc));
// Uses the key Id_Azienda with an underscore, unlike the IdAzienda key in the header, detail and
// payment maps.
_mappers.Put((Object)("Id_Azienda"),(Object)(_pcursor.GetLong("Id_Azienda")));
_mappers.Put((Object)("Logotipo"),(Object)(_pcursor.GetString("Logotipo")));
_mappers.Put((Object)("Progressivo"),(Object)(_pcursor.GetLong("Progressivo")));
_mappers.Put((Object)("Anno"),(Object)(_pcursor.GetString("Anno")));
_mappers.Put((Object)("nCassa"),(Object)(_pcursor.GetLong("nCassa")));
_mappers.Put((Object)("DataDoc"),(Object)(_pcursor.GetString("DataDoc")));
_mappers.Put((Object)("nChiusura"),(Object)(_pcursor.GetLong("nChiusura")));
_mappers.Put((Object)("IDIntFiscale"),(Object)(_pcursor.GetLong("IDIntFiscale")));
_mappers.Put((Object)("IDDet"),(Object)(_pcursor.GetLong("IDDet")));
_mappers.Put((Object)("ID_Pers"),(Object)(_pcursor.GetLong("ID_Pers")));
_mappers.Put((Object)("Valore"),(Object)(_pcursor.GetDouble("Valore")));
_listpers.Add((Object)(_mappers.getObject()));
if (true) break;

case 48:
this.state = 47;
_p = (int) (_p+0+this.step179);
if (true) break;

case 23:
this.state = 24;
_pcursor.Close();
_mapvendita.Put((Object)("V_Pers"),(Object)(_listpers.getObject()));
_listvar = new anywheresoftware.b4a.objects.collections.List();
_listvar.Initialize();
// Variation rows are the last table read; closing this cursor in state 27 ends all database reads
// before the upload.
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), syncservice.mostCurrent._main._ssql.ExecQuery("SELECT * FROM Vendite_Variazioni WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 24:
this.state = 27;
this.step203 = 1;
this.limit203 = (int) (_pcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 49;
if (true) break;
case 49:
this.state = 27;
if ((this.step203 > 0 && _p <= this.limit203) || (this.step203 < 0 && _p >= this.limit203)) this.state = 26;
if (true) break;

case 26:
this.state = 50;
_pcursor.setPosition(_p);
_mapvar = new anywheresoftware.b4a.objects.collections.Map();
_mapvar.Initialize();
_mapvar.Put((Object)("ID"),(Object)(_pcursor.GetLong("ID")));
_mapvar.Put((Object)("NumDoc"),(Object)(_numdoc));
_mapvar.Put((Object)("Id_Azienda"),(Object)(_pcursor.GetLong("Id_Azienda")));
_mapvar.Put((Object)("Logotipo"),(Object)(_pcursor.GetString("Logotipo")));
_mapvar.Put((Object)("Progressivo"),(Object)(_pcursor.GetLong("Progressivo")));
_mapvar.Put((Object)("Anno"),(Object)(_pcursor.GetString("Anno")));
_mapvar.Put((Object)("nCassa"),(Object)(_pcursor.GetLong("nCassa")));
_mapvar.Put((Object)("DataDoc"),(Object)(_pcursor.GetString("DataDoc")));
_mapvar.Put((Object)("nChiusura"),(Object)(_pcursor.GetLong("nChiusura")));
_mapvar.Put((Object)("IDIntFiscale"),(Object)(_pcursor.GetLong("IDIntFiscale")));
_mapvar.Put((Object)("IDDet"),(Object)(_pcursor.GetLong("IDDet")));
_mapvar.Put((Object)("Riga_Variazione"),(Object)(_pcursor.GetLong("Riga_Variazione")));
_mapvar.Put((Object)("ID_Tipo_Variazione"),(Object)(_pcursor.GetLong("ID_Tipo_Variazione")));
_mapvar.Put((Object)("ID_Ingrediente"),(Object)(_pcursor.GetLong("ID_Ingrediente")));
_mapvar.Put((Object)("SottoRiga_Ordine"),(Object)(_pcursor.GetLong("SottoRiga_Ordine")));
_mapvar.Put((Object)("Descrizione"),(Object)(_pcursor.GetString("Descrizione")));
_mapvar.Put((Object)("Valore"),(Object)(_pcursor.GetDouble("Valore")));
_listvar.Add((Object)(_mapvar.getObject()));
if (true) break;

case 50:
this.state = 49;
_p = (int) (_p+0+this.step203);
if (true) break;

case 27:
this.state = 28;
_pcursor.Close();
_mapvendita.Put((Object)("V_Var"),(Object)(_listvar.getObject()));
_jsongen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// The generator walks the root map with all its nested maps and lists, so every table must be
// added before this point.
_jsongen.Initialize(_mapvendita);
// Indents by one space per level; the same text is logged, sent and written to a file.
_payload = _jsongen.ToPrettyString((int) (1));
anywheresoftware.b4a.keywords.Common.LogImpl("429425973",_payload,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_job = new com.ZenvoNor.Mate.httpjob();
// Registers this service class as the target of the job's events, which lets WaitFor below catch
// the jobdone raised for this job.
_job._initialize(syncservice.processBA,"",syncservice.class);
_job._poststring(syncservice._webpath+"/Vendite/",_payload);
_job._getrequest().SetContentType("application/json");
// 30000 ms gives the request a 30-second timeout.
_job._getrequest().setTimeout((int) (30000));
_job._getrequest().SetHeader("Company",syncservice.mostCurrent._main._company_id);
// Numeric ids from main are turned into strings by NumberToString, because header values are
// strings.
_job._getrequest().SetHeader("User",BA.NumberToString(syncservice.mostCurrent._main._accesso_id));
_job._getrequest().SetHeader("PIN",syncservice.mostCurrent._main._accesso_pin);
_job._getrequest().SetHeader("SerialID",BA.NumberToString(syncservice.mostCurrent._main._disp_seriale_id));
// Overwrites the same file in the app's external folder on every send, so it holds only the most
// recent payload.
File.WriteString(File.getDirDefaultExternal(),"PayloadJSONvendita.txt",_payload);
// Registers this sub to resume on the jobdone event of this job, sets state 51 and returns, so no
// code after this call runs until the response or the timeout arrives.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", syncservice.processBA, this, _job);
this.state = 51;
return;
case 51:
this.state = 28;
// Takes the job from the event arguments so that the success flag and error message come from the
// finished request.
_job = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 28:
this.state = 37;
// Success depends only on the job's flag; the server's reply body is not examined here.
if (_job._success) { 
this.state = 30;
}else {
this.state = 32;
}
if (true) break;

case 30:
this.state = 37;
_esitopositivo = true;
// Inviata is written as the string '1'; this row, together with the flag set just above, is the
// only effect of a successful send.
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET Inviata = '1' WHERE NumDoc = "+BA.NumberToString(_numdoc));
if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.LogImpl("429425993","Errore Invio",anywheresoftware.b4a.keywords.Common.Colors.Red);
// Logs the job's own error message joined with the last error text held by httputils2service.
anywheresoftware.b4a.keywords.Common.LogImpl("429425994",_job._errormessage+syncservice.mostCurrent._httputils2service._lasterrormessage,anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) break;

case 33:
// Matches the whole error text exactly; any other message leaves Inviata unchanged and the
// callback receives false.
this.state = 36;
// the server already holds this sale, so it counts as sent
if (syncservice.mostCurrent._httputils2service._lasterrormessage.equals("-1 vendita già presente")) { 
this.state = 35;
}
if (true) break;

case 35:
this.state = 36;
// Marks the sale as sent even though the request failed, because the server already holds it,
// while _esitopositivo stays false.
syncservice.mostCurrent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET Inviata = '1' WHERE NumDoc = "+BA.NumberToString(_numdoc));
if (true) break;

case 36:
this.state = 37;
if (true) break;

case 37:
this.state = 38;
// Releases the job on both branches, once its flag and error text have been read.
_job._release();
if (true) break;

case 38:
this.state = -1;
// Reached on every path, including a missing header row, so the header cursor is always closed
// before the callback.
_tcursor.Close();
// Queues a call to InviaVendita_completed on the callback target, passing the outcome flag; it
// runs later, not inside resume.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(syncservice.processBA, _callback, "InviaVendita_completed", _esitopositivo);
if (true) break;

            }
        }
    }
    }
/**
 * The main module instance that supplies the database and the credential fields, reached through
 * mostCurrent.
 */
public main_2 _main = null;
/**
 * Source of the last error text that is compared against the already-present message in state 33.
 */
public httputils2service _httputils2service = null;

}
