/*
 * Holds the in-memory form of an Anagrafica_EntitaContabili row and moves it between a key/value
 * Map, a record with defaults, and the local database reached through main_2._ssql. A caller
 * typically builds a record with _parse_map_anagrafica_entitacontabili (or
 * _initialize_anagrafica_entitacontabili and then sets fields), then hands it to
 * _insert_anagrafica_entitacontabili. That method turns every field into SQL text through the
 * Field_* helpers, which forward to subs of the syncservice module, so syncservice must be
 * reachable whenever a record is saved. The module keeps no per-call state; all methods are static
 * and take the calling BA.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

/**
 * Code module class: callers use its static methods, and the instance members exist only as the
 * module's fixed layout.
 */
public class models {
    /**
     * Single shared instance of the module; nothing in this class reads it.
     */
    private static models mostCurrent = new models();
    public Common __c = null;
    /**
     * Mutable record with one public field per column handled by the insert and update statements.
     * Numeric keys are long; every other value, flags and dates included, is kept as a String and
     * only turned into SQL form when written.
     */
    public static class _anagrafica_entitacontabili{
        public boolean IsInitialized;
        public long ID;
        public long IDAzienda;
        public String Codice;
        public String Alias;
        public String RagioneSociale;
        public long IDTipoSocietà;
        public String Cognome;
        public String Nome;
        public String Indirizzo;
        public String Citta;
        public String Cap;
        public String Provincia;
        public long IDNazione;
        public long IDZona;
        public long IDSottozona;
        public long IDLingua;
        public String PartitaIva;
        public String CodiceFiscale;
        public String Telefono;
        public String Cellulare;
        public String Fax;
        public String Email;
        public String IscrizioneREA;
        public String Note;
        public String DataNascita;
        public String Sesso;
        public String PercorsoImg;
        public String PIN;
        public String PUK;
        public String Obsoleto;
        public String Layout_OrdiniMobile;
        public String InterfacciaWeb;
        public String Modificato;
        public String Device;
        public String IntestatarioFiscale;
        public String DataModifica;
        public long IdIva;
        public String Destinazione;
        public String PuntoVendita;
        public String IntFiscDefault;
        public long GYBLocationId;
        public String GYBSincronizzato;
        public String NrCivico;
        public String PEC;
        public String CUU;
        public String GYBUserCode;
        public String GYBUserId;
        public String Cittadinanza;
        public String LuogoNascita;
        public String EmettitoreBP;
        public String Vettore;
        public String IdUtenteEcommerce;
        public String Iban;
        public String NoteAlert;
        public String CoordinateIndirizzo;
        /**
         * Resets every field to an empty string or zero and marks the record initialized. These
         * neutral values differ from the defaults that _initialize_anagrafica_entitacontabili
         * applies afterwards (for example Sesso becomes "M" there but stays "" here).
         */
        public void Initialize() {
            IsInitialized = true;
            ID = 0;
            IDAzienda = 0;
            Codice = "";
            Alias = "";
            RagioneSociale = "";
            IDTipoSocietà = 0;
            Cognome = "";
            Nome = "";
            Indirizzo = "";
            Citta = "";
            Cap = "";
            Provincia = "";
            IDNazione = 0;
            IDZona = 0;
            IDSottozona = 0;
            IDLingua = 0;
            PartitaIva = "";
            CodiceFiscale = "";
            Telefono = "";
            Cellulare = "";
            Fax = "";
            Email = "";
            IscrizioneREA = "";
            Note = "";
            DataNascita = "";
            Sesso = "";
            PercorsoImg = "";
            PIN = "";
            PUK = "";
            Obsoleto = "";
            Layout_OrdiniMobile = "";
            InterfacciaWeb = "";
            Modificato = "";
            Device = "";
            IntestatarioFiscale = "";
            DataModifica = "";
            IdIva = 0;
            Destinazione = "";
            PuntoVendita = "";
            IntFiscDefault = "";
            GYBLocationId = 0;
            GYBSincronizzato = "";
            NrCivico = "";
            PEC = "";
            CUU = "";
            GYBUserCode = "";
            GYBUserId = "";
            Cittadinanza = "";
            LuogoNascita = "";
            EmettitoreBP = "";
            Vettore = "";
            IdUtenteEcommerce = "";
            Iban = "";
            NoteAlert = "";
            CoordinateIndirizzo = "";
        }
        /**
         * Delegates to BA.TypeToString, which builds a text dump of the record's fields for
         * logging.
         */
        @Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
    }
    /**
     * References to the other modules of the program; each is declared null here and none is read
     * in this class.
     */
    public dateutils _dateutils = null;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public utility _utility = null;
    public syncservice _syncservice = null;
    public s_skt _s_skt = null;
    public activitysumup _activitysumup = null;
    public apiutils _apiutils = null;
    public arubaservice _arubaservice = null;
    public asaservice _asaservice = null;
    public autostart _autostart = null;
    public charts _charts = null;
    public customerdisplay _customerdisplay = null;
    public dbutils _dbutils = null;
    public ecrutils _ecrutils = null;
    public gybservice _gybservice = null;
    public httppost _httppost = null;
    public httputils2service _httputils2service = null;
    public idaservice _idaservice = null;
    public incomingcall _incomingcall = null;
    public inizializzadb _inizializzadb = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;
/**
 * Throws because a code module has no object instance to hand out; callers must use the static
 * methods directly.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
// The Field_* helpers delegate SQL value formatting to the syncservice module.
public static String  _field_getboolean(BA _ba,Object _localval) throws Exception{
// Service and class contexts carry a separate process BA; the call must run on it when present,
// otherwise on the given BA.
BA _processba = _ba.processBA != null ? _ba.processBA : _ba;
// Calls the syncservice sub by name and converts its return value to a String. The result is
// pasted straight after '=' or into VALUES, so it is expected to be a complete SQL literal for the
// flag.
return BA.ObjectToString(Common.CallSubNew2(_processba, syncservice.getObject(), "Field_GetBoolean", _localval));
}
/**
 * Same forwarding as _field_getboolean, but also passes the pattern the stored date string is
 * written in; callers here always pass "yyyy/MM/dd", matching the "1970/01/01" defaults.
 */
public static String  _field_getdate(BA _ba,String _localval,String _datetimeformat) throws Exception{
BA _processba = _ba.processBA != null ? _ba.processBA : _ba;
return BA.ObjectToString(Common.CallSubNew3(_processba, syncservice.getObject(), "Field_GetDate", _localval, _datetimeformat));
}
/**
 * Forwarding for text columns; the WHERE clauses rely on its output being a finished literal, e.g.
 * Device = <result>.
 */
public static String  _field_getstring(BA _ba,Object _localval) throws Exception{
BA _processba = _ba.processBA != null ? _ba.processBA : _ba;
return BA.ObjectToString(Common.CallSubNew2(_processba, syncservice.getObject(), "Field_GetString", _localval));
}
/**
 * Builds a record whose defaults are the values written when a source gives nothing. Example: a
 * new record saved unchanged stores DataNascita "1970/01/01", Sesso "M" and flag strings "0".
 */
public static models._anagrafica_entitacontabili  _initialize_anagrafica_entitacontabili(BA _ba) throws Exception{
models._anagrafica_entitacontabili _c = new models._anagrafica_entitacontabili();
// Initialize must run first so IsInitialized is true; the assignments below then override its
// neutral values where defaults differ.
_c.Initialize();
_c.ID = 0L;
_c.IDAzienda = 0L;
_c.Codice = "";
_c.Alias = "";
_c.RagioneSociale = "";
_c.IDTipoSocietà = 0L;
_c.Cognome = "";
_c.Nome = "";
_c.Indirizzo = "";
_c.Citta = "";
_c.Cap = "";
_c.Provincia = "";
_c.IDNazione = 0L;
_c.IDZona = 0L;
_c.IDSottozona = 0L;
_c.IDLingua = 0L;
_c.PartitaIva = "";
_c.CodiceFiscale = "";
_c.Telefono = "";
_c.Cellulare = "";
_c.Fax = "";
_c.Email = "";
_c.IscrizioneREA = "";
_c.Note = "";
_c.DataNascita = "1970/01/01";
_c.Sesso = "M";
_c.PercorsoImg = "";
_c.PIN = "";
_c.PUK = "";
_c.Obsoleto = "0";
_c.Layout_OrdiniMobile = "";
_c.InterfacciaWeb = "";
// Modificato starts as "A"; the insert and update statements write "A" for this column whatever
// this field holds.
_c.Modificato = "A";
_c.Device = "";
_c.IntestatarioFiscale = "0";
_c.DataModifica = "1970/01/01";
_c.IdIva = 0L;
_c.Destinazione = "";
_c.PuntoVendita = "0";
_c.IntFiscDefault = "0";
_c.GYBLocationId = 0L;
// GYBSincronizzato and NrCivico get values here and in the Map parser, but neither column appears
// in the insert or update statements below.
_c.GYBSincronizzato = "1";
_c.NrCivico = "";
_c.PEC = "";
_c.CUU = "";
_c.GYBUserCode = "";
_c.GYBUserId = "";
_c.Cittadinanza = "";
_c.LuogoNascita = "";
_c.EmettitoreBP = "0";
_c.Vettore = "0";
_c.IdUtenteEcommerce = "";
_c.Iban = "";
_c.NoteAlert = "";
_c.CoordinateIndirizzo = "";
return _c;
}
// Inserts the record, or updates it when one already exists for the same company, ID and device.
public static String  _insert_anagrafica_entitacontabili(BA _ba,models._anagrafica_entitacontabili _anag) throws Exception{
SQL.CursorWrapper _cur = null;
String _qry = "";
_cur = new SQL.CursorWrapper();
_qry = "";
// Looks for an existing row with the same company, ID and device; the row count alone decides
// between INSERT and UPDATE.
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, main_2._ssql.ExecQuery("SELECT * FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+BA.NumberToString(_anag.IDAzienda)+" AND ID = "+BA.NumberToString(_anag.ID)+" AND Device = "+_field_getstring(_ba,_anag.Device)+" "));
// Zero rows means the key is new. Any count above zero goes to UPDATE, whose WHERE clause touches
// every matching row.
if (_cur.getRowCount()==0) { 
// Column names pair with the VALUES entries by position, so a new field must be added at the same
// place in both lists. Flag strings go through _field_getboolean, dates through _field_getdate,
// and long IDs are written as plain numbers.
_qry = "INSERT INTO Anagrafica_EntitaContabili (IDAzienda, ID,Codice, Alias, RagioneSociale, IDTipoSocietà, Cognome, Nome, Indirizzo, Citta, Cap, Provincia, IDNazione, IDZona, IDSottozona, IDLingua, PartitaIva, CodiceFiscale, Telefono, Cellulare, Fax, Email, IscrizioneREA, Note, DataNascita, Sesso, PercorsoImg, PIN, PUK, Obsoleto, Layout_OrdiniMobile, InterfacciaWeb, Device, Modificato, DataModifica, IdIva, IntestatarioFiscale, Destinazione, PuntoVendita, IntFiscDefault, GYBLocationID, Cittadinanza, LuogoNascita, EmettitoreBP, CUU, PEC, GYBUserCode, GYBUserId, Vettore, IdUtenteECommerce, Iban, NoteAlert, CoordinateIndirizzo) " +
" VALUES ("+BA.NumberToString(_anag.IDAzienda)+", "+BA.NumberToString(_anag.ID)+", "+_field_getstring(_ba,_anag.Codice)+", "+_field_getstring(_ba,_anag.Alias)+", "+_field_getstring(_ba,_anag.RagioneSociale)+", "+BA.NumberToString(_anag.IDTipoSocietà)+", "+_field_getstring(_ba,_anag.Cognome)+", "+_field_getstring(_ba,_anag.Nome)+", "+_field_getstring(_ba,_anag.Indirizzo)+", "+_field_getstring(_ba,_anag.Citta)+", "+_field_getstring(_ba,_anag.Cap)+", "+_field_getstring(_ba,_anag.Provincia)+", "+BA.NumberToString(_anag.IDNazione)+", "+BA.NumberToString(_anag.IDZona)+", "+BA.NumberToString(_anag.IDSottozona)+", "+BA.NumberToString(_anag.IDLingua)+", "+_field_getstring(_ba,_anag.PartitaIva)+", "+_field_getstring(_ba,_anag.CodiceFiscale)+", "+_field_getstring(_ba,_anag.Telefono)+", "+_field_getstring(_ba,_anag.Cellulare)+", "+_field_getstring(_ba,_anag.Fax)+", "+_field_getstring(_ba,_anag.Email)+", "+_field_getstring(_ba,_anag.IscrizioneREA)+", "+_field_getstring(_ba,_anag.Note)+", "+_field_getdate(_ba,_anag.DataNascita,"yyyy/MM/dd")+", "+_field_getstring(_ba,_anag.Sesso)+", "+_field_getstring(_ba,_anag.PercorsoImg)+", "+_field_getstring(_ba,_anag.PIN)+", "+_field_getstring(_ba,_anag.PUK)+", "+_field_getboolean(_ba,_anag.Obsoleto)+", "+_field_getstring(_ba,_anag.Layout_OrdiniMobile)+", "+_field_getstring(_ba,_anag.InterfacciaWeb)+", "+_field_getstring(_ba,_anag.Device)+", "+_field_getstring(_ba,"A")+", "+_field_getdate(_ba,_anag.DataModifica,"yyyy/MM/dd")+", "+BA.NumberToString(_anag.IdIva)+", "+_field_getboolean(_ba,_anag.IntestatarioFiscale)+", "+_field_getboolean(_ba,_anag.Destinazione)+", "+_field_getboolean(_ba,_anag.PuntoVendita)+", "+_field_getboolean(_ba,_anag.IntFiscDefault)+", "+BA.NumberToString(_anag.GYBLocationId)+", "+_field_getstring(_ba,_anag.Cittadinanza)+", "+_field_getstring(_ba,_anag.LuogoNascita)+", "+_field_getboolean(_ba,_anag.EmettitoreBP)+", "+_field_getstring(_ba,_anag.CUU)+", "+_field_getstring(_ba,_anag.PEC)+", "+_field_getstring(_ba,_anag.GYBUserCode)+", "+_field_getstring(_ba,_anag.GYBUserId)+", "+_field_getboolean(_ba,_anag.Vettore)+", "+_field_getstring(_ba,_anag.IdUtenteEcommerce)+", "+_field_getstring(_ba,_anag.Iban)+", "+_field_getstring(_ba,_anag.NoteAlert)+", "+_field_getstring(_ba,_anag.CoordinateIndirizzo)+") ";
// Logs the branch taken and the record ID before the statement runs.
Common.LogImpl("4180420720","INSERT Anagrafica_EntitaContabili ID = "+BA.NumberToString(_anag.ID),0);
main_2._ssql.ExecNonQuery(_qry);
 }else {
// Rewrites every data column of the matching row using the same conversions as the insert.
// IDAzienda and ID stay unchanged because they form the WHERE key; Device is also set, but to the
// same value the WHERE clause matches.
_qry = "UPDATE Anagrafica_EntitaContabili SET Codice = "+_field_getstring(_ba,_anag.Codice)+", Alias = "+_field_getstring(_ba,_anag.Alias)+", RagioneSociale = "+_field_getstring(_ba,_anag.RagioneSociale)+", IDTipoSocietà = "+BA.NumberToString(_anag.IDTipoSocietà)+", Cognome = "+_field_getstring(_ba,_anag.Cognome)+", Nome = "+_field_getstring(_ba,_anag.Nome)+", Indirizzo = "+_field_getstring(_ba,_anag.Indirizzo)+", Citta = "+_field_getstring(_ba,_anag.Citta)+", Cap = "+_field_getstring(_ba,_anag.Cap)+", Provincia = "+_field_getstring(_ba,_anag.Provincia)+", IDNazione = "+BA.NumberToString(_anag.IDNazione)+", IDZona = "+BA.NumberToString(_anag.IDZona)+", IDSottozona = "+BA.NumberToString(_anag.IDSottozona)+", IDLingua = "+BA.NumberToString(_anag.IDLingua)+", PartitaIva = "+_field_getstring(_ba,_anag.PartitaIva)+", CodiceFiscale = "+_field_getstring(_ba,_anag.CodiceFiscale)+", Telefono = "+_field_getstring(_ba,_anag.Telefono)+", Cellulare = "+_field_getstring(_ba,_anag.Cellulare)+", Fax = "+_field_getstring(_ba,_anag.Fax)+", Email = "+_field_getstring(_ba,_anag.Email)+", IscrizioneREA = "+_field_getstring(_ba,_anag.IscrizioneREA)+", Note = "+_field_getstring(_ba,_anag.Note)+", DataNascita = "+_field_getdate(_ba,_anag.DataNascita,"yyyy/MM/dd")+", Sesso = "+_field_getstring(_ba,_anag.Sesso)+", PercorsoImg = "+_field_getstring(_ba,_anag.PercorsoImg)+", PIN = "+_field_getstring(_ba,_anag.PIN)+", PUK = "+_field_getstring(_ba,_anag.PUK)+", Obsoleto = "+_field_getboolean(_ba,_anag.Obsoleto)+", Layout_OrdiniMobile = "+_field_getstring(_ba,_anag.Layout_OrdiniMobile)+", InterfacciaWeb = "+_field_getstring(_ba,_anag.InterfacciaWeb)+", Device = "+_field_getstring(_ba,_anag.Device)+", Modificato = 'A', DataModifica = "+_field_getdate(_ba,_anag.DataModifica,"yyyy/MM/dd")+", IdIva = "+BA.NumberToString(_anag.IdIva)+", IntestatarioFiscale = "+_field_getboolean(_ba,_anag.IntestatarioFiscale)+", Destinazione = "+_field_getboolean(_ba,_anag.Destinazione)+", PuntoVendita = "+_field_getboolean(_ba,_anag.PuntoVendita)+", IntFiscDefault = "+_field_getboolean(_ba,_anag.IntFiscDefault)+", GYBLocationID = "+BA.NumberToString(_anag.GYBLocationId)+", Cittadinanza = "+_field_getstring(_ba,_anag.Cittadinanza)+", LuogoNascita = "+_field_getstring(_ba,_anag.LuogoNascita)+", EmettitoreBP = "+_field_getboolean(_ba,_anag.EmettitoreBP)+", CUU = "+_field_getstring(_ba,_anag.CUU)+", PEC = "+_field_getstring(_ba,_anag.PEC)+", GYBUserCode = "+_field_getstring(_ba,_anag.GYBUserCode)+", GYBUserId = "+_field_getstring(_ba,_anag.GYBUserId)+", Vettore = "+_field_getboolean(_ba,_anag.Vettore)+", IdUtenteECommerce = "+_field_getstring(_ba,_anag.IdUtenteEcommerce)+", Iban = "+_field_getstring(_ba,_anag.Iban)+", NoteAlert = "+_field_getstring(_ba,_anag.NoteAlert)+", CoordinateIndirizzo = "+_field_getstring(_ba,_anag.CoordinateIndirizzo)+" WHERE IDAzienda = "+BA.NumberToString(_anag.IDAzienda)+" AND ID = "+BA.NumberToString(_anag.ID)+" AND Device = "+_field_getstring(_ba,_anag.Device)+" ";
Common.LogImpl("4180420777","UPDATE Anagrafica_EntitaContabili ID = "+BA.NumberToString(_anag.ID),0);
main_2._ssql.ExecNonQuery(_qry);
 }
// The cursor was only needed for the row count; it is closed after either branch.
_cur.Close();
// Always returns an empty string; success or failure is shown only by whether an exception
// propagates.
return "";
}
/**
 * Builds a record from a Map such as one decoded from JSON, starting from the defaults and
 * overriding only keys whose value is not null. Example: a Map holding only ID 5 and Nome "X"
 * yields ID 5, Nome "X", Sesso "M", DataNascita "1970/01/01", and defaults elsewhere.
 */
public static models._anagrafica_entitacontabili  _parse_map_anagrafica_entitacontabili(BA _ba,Map _m) throws Exception{
models._anagrafica_entitacontabili _c = null;
// This bare instance is replaced by the initialized one on the next line; it is returned as is
// only if that call itself throws.
_c = new models._anagrafica_entitacontabili();
try {
_c = _initialize_anagrafica_entitacontabili(_ba);
// Keys are looked up by the exact spelling used below, e.g. "IdIva" and "GYBLocationId"; a key
// spelled differently is ignored and the default stays.
if (_m.Get("ID")!= null) { 
// Numeric keys go through BA.ObjectToLongNumber, so a value that cannot become a number throws and
// jumps to the catch block.
_c.ID = BA.ObjectToLongNumber(_m.Get("ID"));}
if (_m.Get("IDAzienda")!= null) { 
_c.IDAzienda = BA.ObjectToLongNumber(_m.Get("IDAzienda"));}
if (_m.Get("Codice")!= null) { 
_c.Codice = BA.ObjectToString(_m.Get("Codice"));}
if (_m.Get("Alias")!= null) { 
_c.Alias = BA.ObjectToString(_m.Get("Alias"));}
if (_m.Get("RagioneSociale")!= null) { 
_c.RagioneSociale = BA.ObjectToString(_m.Get("RagioneSociale"));}
if (_m.Get("IDTipoSocietà")!= null) { 
_c.IDTipoSocietà = BA.ObjectToLongNumber(_m.Get("IDTipoSocietà"));}
if (_m.Get("Cognome")!= null) { 
_c.Cognome = BA.ObjectToString(_m.Get("Cognome"));}
if (_m.Get("Nome")!= null) { 
_c.Nome = BA.ObjectToString(_m.Get("Nome"));}
if (_m.Get("Indirizzo")!= null) { 
_c.Indirizzo = BA.ObjectToString(_m.Get("Indirizzo"));}
if (_m.Get("Citta")!= null) { 
_c.Citta = BA.ObjectToString(_m.Get("Citta"));}
if (_m.Get("Cap")!= null) { 
_c.Cap = BA.ObjectToString(_m.Get("Cap"));}
if (_m.Get("Provincia")!= null) { 
_c.Provincia = BA.ObjectToString(_m.Get("Provincia"));}
if (_m.Get("IDNazione")!= null) { 
_c.IDNazione = BA.ObjectToLongNumber(_m.Get("IDNazione"));}
if (_m.Get("IDZona")!= null) { 
_c.IDZona = BA.ObjectToLongNumber(_m.Get("IDZona"));}
if (_m.Get("IDSottozona")!= null) { 
_c.IDSottozona = BA.ObjectToLongNumber(_m.Get("IDSottozona"));}
if (_m.Get("IDLingua")!= null) { 
_c.IDLingua = BA.ObjectToLongNumber(_m.Get("IDLingua"));}
if (_m.Get("PartitaIva")!= null) { 
_c.PartitaIva = BA.ObjectToString(_m.Get("PartitaIva"));}
if (_m.Get("CodiceFiscale")!= null) { 
_c.CodiceFiscale = BA.ObjectToString(_m.Get("CodiceFiscale"));}
if (_m.Get("Telefono")!= null) { 
_c.Telefono = BA.ObjectToString(_m.Get("Telefono"));}
if (_m.Get("Cellulare")!= null) { 
_c.Cellulare = BA.ObjectToString(_m.Get("Cellulare"));}
if (_m.Get("Fax")!= null) { 
_c.Fax = BA.ObjectToString(_m.Get("Fax"));}
if (_m.Get("Email")!= null) { 
_c.Email = BA.ObjectToString(_m.Get("Email"));}
if (_m.Get("IscrizioneREA")!= null) { 
_c.IscrizioneREA = BA.ObjectToString(_m.Get("IscrizioneREA"));}
if (_m.Get("Note")!= null) { 
_c.Note = BA.ObjectToString(_m.Get("Note"));}
// Dates are copied as text without any check; their format only matters later, when _field_getdate
// reads them with "yyyy/MM/dd".
if (_m.Get("DataNascita")!= null) { 
_c.DataNascita = BA.ObjectToString(_m.Get("DataNascita"));}
if (_m.Get("Sesso")!= null) { 
_c.Sesso = BA.ObjectToString(_m.Get("Sesso"));}
if (_m.Get("PercorsoImg")!= null) { 
_c.PercorsoImg = BA.ObjectToString(_m.Get("PercorsoImg"));}
if (_m.Get("PIN")!= null) { 
_c.PIN = BA.ObjectToString(_m.Get("PIN"));}
if (_m.Get("PUK")!= null) { 
_c.PUK = BA.ObjectToString(_m.Get("PUK"));}
if (_m.Get("Obsoleto")!= null) { 
_c.Obsoleto = BA.ObjectToString(_m.Get("Obsoleto"));}
if (_m.Get("Layout_OrdiniMobile")!= null) { 
_c.Layout_OrdiniMobile = BA.ObjectToString(_m.Get("Layout_OrdiniMobile"));}
if (_m.Get("InterfacciaWeb")!= null) { 
_c.InterfacciaWeb = BA.ObjectToString(_m.Get("InterfacciaWeb"));}
if (_m.Get("Modificato")!= null) { 
_c.Modificato = BA.ObjectToString(_m.Get("Modificato"));}
if (_m.Get("Device")!= null) { 
_c.Device = BA.ObjectToString(_m.Get("Device"));}
if (_m.Get("IntestatarioFiscale")!= null) { 
_c.IntestatarioFiscale = BA.ObjectToString(_m.Get("IntestatarioFiscale"));}
if (_m.Get("DataModifica")!= null) { 
_c.DataModifica = BA.ObjectToString(_m.Get("DataModifica"));}
if (_m.Get("IdIva")!= null) { 
_c.IdIva = BA.ObjectToLongNumber(_m.Get("IdIva"));}
if (_m.Get("Destinazione")!= null) { 
_c.Destinazione = BA.ObjectToString(_m.Get("Destinazione"));}
if (_m.Get("PuntoVendita")!= null) { 
_c.PuntoVendita = BA.ObjectToString(_m.Get("PuntoVendita"));}
if (_m.Get("IntFiscDefault")!= null) { 
_c.IntFiscDefault = BA.ObjectToString(_m.Get("IntFiscDefault"));}
if (_m.Get("GYBLocationId")!= null) { 
_c.GYBLocationId = BA.ObjectToLongNumber(_m.Get("GYBLocationId"));}
if (_m.Get("GYBSincronizzato")!= null) { 
_c.GYBSincronizzato = BA.ObjectToString(_m.Get("GYBSincronizzato"));}
if (_m.Get("NrCivico")!= null) { 
_c.NrCivico = BA.ObjectToString(_m.Get("NrCivico"));}
if (_m.Get("PEC")!= null) { 
_c.PEC = BA.ObjectToString(_m.Get("PEC"));}
if (_m.Get("CUU")!= null) { 
_c.CUU = BA.ObjectToString(_m.Get("CUU"));}
if (_m.Get("GYBUserCode")!= null) { 
_c.GYBUserCode = BA.ObjectToString(_m.Get("GYBUserCode"));}
if (_m.Get("GYBUserId")!= null) { 
_c.GYBUserId = BA.ObjectToString(_m.Get("GYBUserId"));}
if (_m.Get("Cittadinanza")!= null) { 
_c.Cittadinanza = BA.ObjectToString(_m.Get("Cittadinanza"));}
if (_m.Get("LuogoNascita")!= null) { 
_c.LuogoNascita = BA.ObjectToString(_m.Get("LuogoNascita"));}
if (_m.Get("EmettitoreBP")!= null) { 
_c.EmettitoreBP = BA.ObjectToString(_m.Get("EmettitoreBP"));}
if (_m.Get("Vettore")!= null) { 
_c.Vettore = BA.ObjectToString(_m.Get("Vettore"));}
if (_m.Get("IdUtenteEcommerce")!= null) { 
_c.IdUtenteEcommerce = BA.ObjectToString(_m.Get("IdUtenteEcommerce"));}
if (_m.Get("Iban")!= null) { 
_c.Iban = BA.ObjectToString(_m.Get("Iban"));}
if (_m.Get("NoteAlert")!= null) { 
_c.NoteAlert = BA.ObjectToString(_m.Get("NoteAlert"));}
if (_m.Get("CoordinateIndirizzo")!= null) { 
_c.CoordinateIndirizzo = BA.ObjectToString(_m.Get("CoordinateIndirizzo"));}
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// On a conversion failure the exception is stored on the process BA and logged, not rethrown. The
// fields set before the failing key keep their Map values and the rest keep defaults.
Common.LogImpl("4180289597",BA.ObjectToString(Common.LastException(_ba)),0);
 }
// Returns a record even after an error, so callers cannot tell a partial parse from a full one by
// the result alone.
return _c;
}
/**
 * Declares no process-wide globals; the module keeps no state between calls.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
