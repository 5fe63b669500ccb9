package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;

public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built only on the first call. Later calls go straight to class_globals, which
     * resets every field again. The sub table is loaded by reflection once and kept in the static
     * htSubs, so all instances share it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.regutils");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked directly by reflection. Otherwise it is raised as
        // an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", regutils.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _mcallback = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
public String _idordine = "";
public main_2._tiposcontrinodigitale _datiscontrinodigitale = null;
public com.ZenvoNor.Mate.regutils._cliente _regcliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _viewconverter = null;
public b4a.example.dateutils _dateutils = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;
public com.ZenvoNor.Mate.backoffice _backoffice = null;
public com.ZenvoNor.Mate.utility _utility = null;
public com.ZenvoNor.Mate.syncservice _syncservice = null;
public com.ZenvoNor.Mate.s_skt _s_skt = null;
public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
public com.ZenvoNor.Mate.apiutils _apiutils = null;
public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
public com.ZenvoNor.Mate.asaservice _asaservice = null;
public com.ZenvoNor.Mate.autostart _autostart = null;
public com.ZenvoNor.Mate.charts _charts = null;
public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
public com.ZenvoNor.Mate.dbutils _dbutils = null;
public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
public com.ZenvoNor.Mate.gybservice _gybservice = null;
public com.ZenvoNor.Mate.httppost _httppost = null;
public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
public com.ZenvoNor.Mate.idaservice _idaservice = null;
public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
public com.ZenvoNor.Mate.models _models = null;
public com.ZenvoNor.Mate.printspooler _printspooler = null;
public com.ZenvoNor.Mate.s_smb _s_smb = null;
public com.ZenvoNor.Mate.seacservice _seacservice = null;
public com.ZenvoNor.Mate.settings _settings = null;
public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
public com.ZenvoNor.Mate.starter _starter = null;
public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
 /**
  * Customer record. Its string fields stay null until Initialize sets them all to "" and marks
  * IsInitialized true.
  */
 public static class _cliente {
public boolean IsInitialized;

public String Nome;
public String Cognome;
public String RagSociale;
public String Indirizzo;
public String Citta;
public String Provincia;
public String PIva;
public String CodFiscale;
public void Initialize() {
IsInitialized = true;
RagSociale = "";
Nome = "";
Cognome = "";
Indirizzo = "";
Citta = "";
Provincia = "";
PIva = "";
CodFiscale = "";
}
@Override
 public String toString() {
  // The text form is produced by BA.TypeToString from the public fields.
  return BA.TypeToString(this, false);
}}

public void _annullascontrinodavendita(Object printerName, long id) throws Exception {
// Like the other public entry points that take an id or amount, this only builds a resumable sub
// and starts it. Control returns to the caller when the sub first waits, so no result comes back
// through the call.
new ResumableSub_AnnullaScontrinoDaVendita(this, printerName, id).resume(ba, null);
}

public void _apricassetto(long id) throws Exception {
new ResumableSub_ApriCassetto(this, id).resume(ba, null);
}

/**
 * Every per-instance field is reset here. The socket and stream are new, unconnected objects, and
 * any earlier ones are replaced without being closed by this method.
 */
public String _class_globals() throws Exception {
// This is a placeholder only. _initialize sets the real callback after this runs.
_mcallback = new Object();
_xonxoffstream = new AsyncStreams();
_xonxoffsocket = new SocketWrapper();
_idordine = "";
_datiscontrinodigitale = new main_2._tiposcontrinodigitale();
_regcliente = new _cliente();
_viewconverter = new ButtonWrapper();
return "";
}

// Checks that the company's opening and closing times start with numeric "HH?MM" parts.
public boolean _controlla_formattazione_orari() throws Exception {
// Any exception is recorded with setLastException and the method returns false instead of
// throwing. This covers a value shorter than five characters, where substring throws, and a null
// column value.
try {
new SQL.CursorWrapper();
SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
main_2._ssql.ExecQuery("SELECT OraApertura, OraChiusura FROM Flag_Azienda WHERE IDAzienda = "
+ main_2._company_id));
// When no Flag_Azienda row matches the company id, the method returns false.
if (cursor.getRowCount() > 0) {
cursor.setPosition(0);
// Only the first row is read. For "08:30" the parts are "08" and "30". The character at index 2 is
// never checked, so "08.30" also passes.
String openHours = cursor.GetString("OraApertura").substring(0, 2);
String closeHours = cursor.GetString("OraChiusura").substring(0, 2);
String openMinutes = cursor.GetString("OraApertura").substring(3, 5);
String closeMinutes = cursor.GetString("OraChiusura").substring(3, 5);
// Each double negation reduces to IsNumber, so all four parts must be numeric for the method to
// return true.
if (!Common.Not(Common.IsNumber(openHours)) && !Common.Not(Common.IsNumber(closeHours))
&& !Common.Not(Common.IsNumber(openMinutes)) && !Common.Not(Common.IsNumber(closeMinutes))) {
return true;
}
}
return false;
} catch (Exception e) {
ba.setLastException(e);
return false;
}
}

public void _esegui_chiusurafiscale(long id) throws Exception {
new ResumableSub_Esegui_ChiusuraFiscale(this, id).resume(ba, null);
}

public void _esegui_flusso(long id) throws Exception {
new ResumableSub_Esegui_Flusso(this, id).resume(ba, null);
}

/**
 * innerInitialize must run before the callback is stored. It raises class_globals, which sets
 * _mcallback to a new Object, so swapping these two lines would lose the caller's callback.
 */
public String _initialize(BA ba, Object callback) throws Exception {
innerInitialize(ba);
_mcallback = callback;
return "";
}

public void _inviopagamentoapos(double amount) throws Exception {
new ResumableSub_InvioPagamentoAPos(this, amount).resume(ba, null);
}

// Maps a fiscal printer error code to its description; unknown codes give "".
public String _printf_codiceerrore(String code) throws Exception {
// Matching uses exact string equality against the decimal text of each number. "5" matches, but
// "05" or " 5" falls through to "". A null code throws here because equals is called on it.
if (code.equals(BA.NumberToString(0))) {
return "OK";
}
if (code.equals(BA.NumberToString(1))) {
return "VALORE NON VALIDO";
}
if (code.equals(BA.NumberToString(2))) {
return "ERRORE FUNZIONE";
}
if (code.equals(BA.NumberToString(3))) {
return "FORMATO DATA ERRATO";
}
if (code.equals(BA.NumberToString(4))) {
return "FORMATO ORA ERRATO";
}
if (code.equals(BA.NumberToString(5))) {
return "VOCE \"TOTALE\" NON AMMESSA";
}
if (code.equals(BA.NumberToString(6))) {
return "CODICE ARTICOLO ERRATO";
}
if (code.equals(BA.NumberToString(7))) {
return "COD. FISCALE ERRATO";
}
if (code.equals(BA.NumberToString(10))) {
return "FORMATO MMC NON VALIDO";
}
if (code.equals(BA.NumberToString(11))) {
return "MMC GIA' UTILIZZATA";
}
if (code.equals(BA.NumberToString(12))) {
return "DGFE ASSENTE O ERRATO";
}
if (code.equals(BA.NumberToString(14))) {
return "ERRORE IN SCRITTURA MMC";
}
if (code.equals(BA.NumberToString(15))) {
return "ERRORE RTC";
}
if (code.equals(BA.NumberToString(17))) {
return "FORMATO MMC NON CORRETTO";
}
if (code.equals(BA.NumberToString(20))) {
return "SEQUENZA ERRORE ";
}
if (code.equals(BA.NumberToString(21))) {
return "OPERAZIONE NON AMMESSA";
}
if (code.equals(BA.NumberToString(23))) {
return "MANCA TASTO DI CONTROLLO";
}
if (code.equals(BA.NumberToString(24))) {
return "IMPORTO OBBLIGATORIO";
}
if (code.equals(BA.NumberToString(25))) {
return "SUBTOTALE OBBLIGATORIO";
}
if (code.equals(BA.NumberToString(26))) {
return "CLIENTE NON TROVATO";
}
if (code.equals(BA.NumberToString(27))) {
return "CLIENTE MOVIMENTATO";
}
if (code.equals(BA.NumberToString(30))) {
return "DGFE ESAURITO";
}
if (code.equals(BA.NumberToString(31))) {
return "DGFE IN ESAURIMENTO";
}
if (code.equals(BA.NumberToString(40))) {
return "SCONTRINO NEGATIVO";
}
if (code.equals(BA.NumberToString(41))) {
return "SUPER.LIMITE SCONTRINO";
}
if (code.equals(BA.NumberToString(42))) {
return "SUPER.LIMITE NETTO GIORNO";
}
if (code.equals(BA.NumberToString(43))) {
return "SUPER.LIMITE NETTO PROG.";
}
if (code.equals(BA.NumberToString(44))) {
return "RAGG. LIMITE VOCI SCONTRINO";
}
if (code.equals(BA.NumberToString(45))) {
return "RESTO NON AMMESSO";
}
if (code.equals(BA.NumberToString(47))) {
return "LIMITE NUM. CLIENTI";
}
if (code.equals(BA.NumberToString(51))) {
return "MEM. FISCALE GIA' SERIAL.";
}
if (code.equals(BA.NumberToString(52))) {
return "DATI NON AZZERATI";
}
if (code.equals(BA.NumberToString(53))) {
return "DATA PRECEDENTE ALL'ULTIMA CHIUSURA";
}
if (code.equals(BA.NumberToString(55))) {
return "ERRORE DATA";
}
if (code.equals(BA.NumberToString(56))) {
return "DICHIARAZIONE DA ESEGUIRE";
}
if (code.equals(BA.NumberToString(60))) {
return "FINE CARTA";
}
if (code.equals(BA.NumberToString(61))) {
return "ERRORE TESTINA";
}
if (code.equals(BA.NumberToString(62))) {
return "ERRORE ALIMENTAZIONE";
}
if (code.equals(BA.NumberToString(63))) {
return "ERRORE STAMPANTE";
}
if (code.equals(BA.NumberToString(64))) {
return "TESTINA SOLLEVATA";
}
if (code.equals(BA.NumberToString(65))) {
return "TAGLIERINA INCEPPATA";
}
if (code.equals(BA.NumberToString(71))) {
return "RT NON REGISTRATO";
}
if (code.equals(BA.NumberToString(72))) {
return "RT GIA' REGISTRATO";
}
if (code.equals(BA.NumberToString(73))) {
return "RT NON ATTIVATO";
}
if (code.equals(BA.NumberToString(74))) {
return "RT GIA' ATTIVATO";
}
if (code.equals(BA.NumberToString(75))) {
return "NO DATA MESSA IN SERVIZIO";
}
if (code.equals(BA.NumberToString(76))) {
return "ERRORE DURANTE SCARICO FILES";
}
if (code.equals(BA.NumberToString(78))) {
return "DATI RT PENDENTI";
}
if (code.equals(BA.NumberToString(79))) {
return "MASSIMO NUMERO EVENTI PENDENTI";
}
if (code.equals(BA.NumberToString(80))) {
return "MEMORIA FISCALE NON CONNESSA";
}
if (code.equals(BA.NumberToString(81))) {
return "ERRORE LETTURA MEMORIA FISCALE";
}
if (code.equals(BA.NumberToString(82))) {
return "ERRORE SCRITTURA MEMORIA FISCALE";
}
if (code.equals(BA.NumberToString(83))) {
return "MEMORIA FISCALE ESAURITA";
}
if (code.equals(BA.NumberToString(84))) {
return "MEMORIA FISCALE NON SERIALIZZATA";
}
if (code.equals(BA.NumberToString(85))) {
return "DISPLAY LCD NON CONNESSO";
}
if (code.equals(BA.NumberToString(86))) {
return "ERRORE MEMORIA";
}
if (code.equals(BA.NumberToString(87))) {
return "ERRORE RAM / MEMORIA FISCALE";
}
if (code.equals(BA.NumberToString(88))) {
return "ERRORE DATA/ORA";
}
if (code.equals(BA.NumberToString(89))) {
return "DISPLAY CLIENTE NON CONNESSO";
}
if (code.equals(BA.NumberToString(90))) {
return "ERRORE COMUNICAZIONE";
}
if (code.equals(BA.NumberToString(91))) {
return "ERRORE ETHERNET";
}
if (code.equals(BA.NumberToString(92))) {
return "ERRORE BLUETOOTH O DATI DA +4GG SCARICARE O INVIARE";
}
if (code.equals(BA.NumberToString(93))) {
return "RT INATTIVO. ESEGUIRE CHIUSURA";
}
if (code.equals(BA.NumberToString(94))) {
return "MANCATA CONNESSIONE CON IL SERVER";
}
if (code.equals(BA.NumberToString(95))) {
return "RT DISATTIVATO.RIAVVIARE";
}
if (code.equals(BA.NumberToString(96))) {
return "REGISTRATORE TELEMATICO DISMESSO";
}
if (code.equals(BA.NumberToString(97))) {
return "M.F. ASSSENTE";
}
if (code.equals(BA.NumberToString(99))) {
return "MEMORIA PERMANENTE DI RIEPILOGO OLTRE 90%";
}
if (code.equals(BA.NumberToString(100))) {
return "ESEGUIRE CHIUSURA GIORNALIERA";
}
// Codes skipped in the sequence, such as 8, 9, 13 or 98, also land here and give "".
return "";
}

public void _resoscontrinodavendita(Object printerName, long id, ScrollViewWrapper scrollView) throws Exception {
new ResumableSub_ResoScontrinoDaVendita(this, printerName, id, scrollView).resume(ba, null);
}

public void _ristampascontrinodart(long id) throws Exception {
new ResumableSub_RistampaScontrinoDaRT(this, id).resume(ba, null);
}

public void _ristampascontrinodavendita(long id) throws Exception {
new ResumableSub_RistampaScontrinoDaVendita(this, id).resume(ba, null);
}

public void _stampacorrnonriscosso(long id) throws Exception {
new ResumableSub_StampaCorrNonRiscosso(this, id).resume(ba, null);
}

public void _stampafattura_nf(long id, long secondId) throws Exception {
new ResumableSub_StampaFattura_NF(this, id, secondId).resume(ba, null);
}

public void _stampamatrice(long id) throws Exception {
new ResumableSub_StampaMatrice(this, id).resume(ba, null);
}

public void _stampapreconto(long id) throws Exception {
new ResumableSub_StampaPreconto(this, id).resume(ba, null);
}

public void _stampascontrino(long id) throws Exception {
new ResumableSub_StampaScontrino(this, id).resume(ba, null);
}

public void _stampascontrinocortesia(long id) throws Exception {
new ResumableSub_StampaScontrinoCortesia(this, id).resume(ba, null);
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// This records the sender and then always answers SubNotFound, so this method never runs a sub
// itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}

// Event stubs raised by the printer drivers when their asynchronous operations complete.
public void _apricassetto_completed(boolean success) throws Exception {}

/**
 * These handlers have empty bodies, so any success flag, message or result map passed to them is
 * ignored here.
 */
public void _chiusura_completed(boolean success, String message) throws Exception {}

public void _customwebservice_annullascontrino_completed(boolean success) throws Exception {}

public void _customwebservice_resoscontrino_completed(boolean success) throws Exception {}

public void _customwebservice_stampacorrispettivononriscosso_completed(boolean success) throws Exception {}

public void _customwebservice_stampafattura_nf_completed(boolean success) throws Exception {}

public void _customwebservice_stampamatrice_completed(boolean success) throws Exception {}

public void _customwebservice_stampapreconto_completed(boolean success) throws Exception {}

/**
 * The result map arrives with the success flag but is not read.
 */
public void _customwebservice_stampascontrino_completed(boolean success, Map result) throws Exception {}

public void _customwebservice_stampascontrinocortesia_completed(boolean success) throws Exception {}

public void _customwebservice_stampascontrinodavendita_completed(boolean success) throws Exception {}

public void _ditronxonxoff_stampascontrino_completed(boolean success) throws Exception {}

public void _ditronxonxoff_stampascontrinodavendita_completed(boolean success, Map result) throws Exception {}

public void _dtrxonxoff_annullascontrino_completed(boolean success) throws Exception {}

public void _dtrxonxoff_resoscontrino_completed(boolean success) throws Exception {}

public void _dtrxonxoff_stampascontrino_completed(boolean success, Map result) throws Exception {}

public void _dtrxonxoff_stampascontrinodavendita_completed(boolean success, Map result) throws Exception {}

public void _epsonfpmate_annullascontrino_completed(boolean success) throws Exception {}

public void _epsonfpmate_resoscontrino_completed(boolean success) throws Exception {}

public void _epsonfpmate_ristampascontrinodart_completed(boolean success) throws Exception {}

public void _epsonfpmate_stampacorrispettivononriscosso_completed(boolean success) throws Exception {}

public void _epsonfpmate_stampafattura_nf_completed(boolean success) throws Exception {}

public void _epsonfpmate_stampamatrice_completed(boolean success) throws Exception {}

public void _epsonfpmate_stampapreconto_completed(boolean success) throws Exception {}

public void _epsonfpmate_stampascontrino_completed(boolean success, Map result) throws Exception {}

public void _epsonfpmate_stampascontrinocortesia_completed(boolean success) throws Exception {}

public void _epsonfpmate_stampascontrinodavendita_completed(boolean success) throws Exception {}

public void _epsonxonxoff_stampascontrino_completed(boolean success, Map result) throws Exception {}

public void _epsonxonxoff_stampascontrinodavendita_completed(boolean success, Map result) throws Exception {}

public void _flusso_completed(boolean success) throws Exception {}

public void _inviopagamentoapos_completed(boolean success) throws Exception {}

public void _micrelec_ristampascontrinodart_completed(boolean success) throws Exception {}

public void _micrelecsf20_annullascontrino_completed(boolean success) throws Exception {}

public void _micrelecsf20_resoscontrino_completed(boolean success) throws Exception {}

public void _micrelecsf20_stampacorrispettivononriscosso_completed(boolean success) throws Exception {}

public void _micrelecsf20_stampafattura_nf_completed(boolean success) throws Exception {}

public void _micrelecsf20_stampamatrice_completed(boolean success) throws Exception {}

public void _micrelecsf20_stampapreconto_completed(boolean success) throws Exception {}

public void _micrelecsf20_stampascontrino_completed(boolean success, Map result) throws Exception {}

public void _micrelecsf20_stampascontrinocortesia_completed(boolean success) throws Exception {}

public void _micrelecsf20_stampascontrinodavendita_completed(boolean success, Map result) throws Exception {}

public void _olivettiela_stampascontrinodavendita_completed(boolean success, Map result) throws Exception {}

public void _olivettiela_stampascontrinogestionale_completed(boolean success, Map result) throws Exception {}

public void _rchprintf_annullascontrino_completed(boolean success) throws Exception {}

public void _rchprintf_resoscontrino_completed(boolean success) throws Exception {}

public void _rchprintf_ristampascontrinodart_completed(boolean success) throws Exception {}
}
