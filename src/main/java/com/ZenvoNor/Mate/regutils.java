/*
 * Sends fiscal-register jobs (receipts, reprints, returns, cancellations, pre-bills, invoices, day
 * closing, flow step, drawer opening, POS payment) to a protocol class chosen by the
 * "Registratore" text stored in Tab_Retail_Param for this device and fiscal interface. Each job
 * method wraps its arguments in a nested ResumableSub and resumes it once. The sub reads the
 * settings, may check the IP, starts the protocol operation and suspends on a Wait For named after
 * that operation. On finishing it raises a matching "..._completed" sub on _mcallback through
 * CallSubDelayed, so results arrive asynchronously. _initialize must run first, because it builds
 * ba and stores that callback target.
 */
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
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;

/**
 * An instance holds the callback target, the XON/XOFF connection objects and a few records; the
 * nested ResumableSub classes reach this shared state through their parent field and reach the
 * static module data (database, device ids, language) through class names.
 */
public class regutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the map of sub names to methods is loaded once, by the first instance that
     * initializes, and then passed into the BA constructor of every later instance instead of
     * being rebuilt.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Called from _initialize. The BA object is created only while ba is still null, but the
     * globals step at the end runs on every call, so initializing the same instance twice resets
     * its fields again before the new callback is stored.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.regutils");
            // Only the first initialization in the process gets here; it loads the sub table from
            // this class and keeps it in the static field for later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals step is invoked by reflection; otherwise it is raised as the
        // class_globals event through ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", regutils.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receiver of every completion sub raised by the resumable subs; _class_globals puts a plain
 * Object here and _initialize then replaces it with the caller's target, so the order of those two
 * steps matters.
 */
public Object _mcallback = null;
/**
 * This stream and the socket below are used within this class only by the EDIT/CUSTOM branch of
 * Esegui_Flusso; because they live on the instance, the socket's IsInitialized check there sees
 * the state left by earlier runs.
 */
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _xonxoffstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _xonxoffsocket = null;
public String _idordine = "";
/**
 * Handed by reference to the protocol in the receipt job's state 27 branch just before its print
 * call, so whatever the caller stored here beforehand travels with that receipt.
 */
public main_2._tiposcontrinodigitale _datiscontrinodigitale = null;
public com.ZenvoNor.Mate.regutils._cliente _regcliente = null;
public anywheresoftware.b4a.objects.ButtonWrapper _viewconverter = null;
public b4a.example.dateutils _dateutils = null;
/**
 * These module fields stay null; expressions such as parent._main._ssql or
 * parent._utils._isvalidip still work because those members are static (they are also used through
 * the class names), and Java resolves static members through the declared type rather than the
 * null reference.
 */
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
 * Plain record of eight text fields plus IsInitialized; _class_globals creates one for
 * _regcliente, but its strings stay null until Initialize runs.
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
/**
 * Sets the flag and turns every text field into an empty string, so code reading the record
 * afterwards sees empty strings instead of null.
 */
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
  return BA.TypeToString(this, false);
}
}
/**
 * Starts the cancel job. printerName is forwarded untouched as the first argument of each
 * protocol's cancel call, and id is the sale's NumDoc, from which the fiscal interface is looked
 * up. The outcome arrives later as AnnullaScontrinoDaVendita_completed with a success flag and a
 * message text.
 */
public void _annullascontrinodavendita(Object printerName, long id) throws Exception {
new ResumableSub_AnnullaScontrinoDaVendita(this, printerName, id).resume(ba, null);
}
/**
 * Starts the drawer job for fiscal interface id; the callback later receives
 * ApriCassetto_completed with no arguments, whether or not the drawer actually opened.
 */
public void _apricassetto(long id) throws Exception {
new ResumableSub_ApriCassetto(this, id).resume(ba, null);
}
/**
 * Replaces the per-instance fields with fresh objects and empty text; because innerInitialize runs
 * it on every initialization, _mcallback is overwritten here and has to be stored again
 * afterwards, which _initialize does.
 */
public String _class_globals() throws Exception {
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
// Starts as an empty wrapper so that, if the query itself throws, the catch block sees
// IsInitialized false and skips Close.
SQL.CursorWrapper cursor = new SQL.CursorWrapper();
try {
// The company id is concatenated into the SQL text, and only the first returned row is examined.
cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
main_2._ssql.ExecQuery("SELECT OraApertura, OraChiusura FROM Flag_Azienda WHERE IDAzienda = "
+ main_2._company_id));
// A missing company row leads to the final return of false.
if (cursor.getRowCount() > 0) {
cursor.setPosition(0);
// Fixed positions: for a stored value such as "08:30" the hours are characters 0–1 ("08") and the
// minutes characters 3–4 ("30"); the character at index 2 is not checked, so "08.30" passes as
// well. A value shorter than five characters makes substring throw, which the catch block turns
// into false.
String openHours = cursor.GetString("OraApertura").substring(0, 2);
String closeHours = cursor.GetString("OraChiusura").substring(0, 2);
String openMinutes = cursor.GetString("OraApertura").substring(3, 5);
String closeMinutes = cursor.GetString("OraChiusura").substring(3, 5);
// Each !Not(IsNumber(x)) equals IsNumber(x), so all four parts must be numeric for a true result;
// "xx:30" fails because "xx" is not a number.
if (!Common.Not(Common.IsNumber(openHours)) && !Common.Not(Common.IsNumber(closeHours))
&& !Common.Not(Common.IsNumber(openMinutes)) && !Common.Not(Common.IsNumber(closeMinutes))) {
// The cursor is closed on every return path, including the catch path when the query had
// succeeded.
cursor.Close();
return true;
}
}
cursor.Close();
return false;
} catch (Exception e) {
// Failures such as SQL errors, null column values or short strings are stored as the last
// exception on ba and reported as false instead of being thrown to the caller.
ba.setLastException(e);
if (cursor.IsInitialized()) cursor.Close();
return false;
}
}
/**
 * Starts the day-closing job for fiscal interface id; Esegui_ChiusuraFiscale_completed later
 * carries a success flag and the message returned by the register.
 */
public void _esegui_chiusurafiscale(long id) throws Exception {
new ResumableSub_Esegui_ChiusuraFiscale(this, id).resume(ba, null);
}
/**
 * Starts the flow job for fiscal interface id; the callback later receives a completion sub with
 * no arguments.
 */
public void _esegui_flusso(long id) throws Exception {
new ResumableSub_Esegui_Flusso(this, id).resume(ba, null);
}
/**
 * Must be the first call on a new instance: innerInitialize creates ba and runs the globals step,
 * and only then is the caller's callback stored, so the globals step cannot overwrite it.
 */
public String _initialize(BA ba, Object callback) throws Exception {
innerInitialize(ba);
_mcallback = callback;
return "";
}
/**
 * Starts the POS payment job; the amount is forwarded only to a settings row of the one type the
 * payment sub handles.
 */
public void _inviopagamentoapos(double amount) throws Exception {
new ResumableSub_InvioPagamentoAPos(this, amount).resume(ba, null);
}
// Maps a fiscal printer error code to its description; unknown codes give "".
public String _printf_codiceerrore(String code) throws Exception {
// Matching is exact text against the decimal form of each number, so "1" maps but "01" or " 1"
// fall through to the empty result. A null code throws NullPointerException on this first equals.
// The first matching test returns, and each number appears in only one test.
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
// Numbers missing from the sequence, such as 8, 9 or 13, match no test and reach the final return.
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
// Example: for "60" every earlier test compares unequal, this one matches and "FINE CARTA" is
// returned.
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
// Unknown codes give the empty string rather than null, so callers can concatenate or compare the
// result without a null check.
return "";
}
/**
 * Starts the return job; printerName and scrollView go untouched to the protocol's return call
 * together with the sale number id, and ResoScontrinoDaVendita_completed later carries a flag and
 * a message.
 */
public void _resoscontrinodavendita(Object printerName, long id, ScrollViewWrapper scrollView) throws Exception {
new ResumableSub_ResoScontrinoDaVendita(this, printerName, id, scrollView).resume(ba, null);
}
/**
 * Starts the reprint-from-register job for sale number id; RistampaScontrinoDaRT_completed later
 * carries a flag and a message.
 */
public void _ristampascontrinodart(long id) throws Exception {
new ResumableSub_RistampaScontrinoDaRT(this, id).resume(ba, null);
}
/**
 * Starts the reprint job for sale number id; RistampaScontrinoDaVendita_completed later carries
 * one boolean.
 */
public void _ristampascontrinodavendita(long id) throws Exception {
new ResumableSub_RistampaScontrinoDaVendita(this, id).resume(ba, null);
}
/**
 * Starts the job for sale number id; the interface is looked up from the sale and
 * StampaCorrNonRiscosso_completed later carries one boolean.
 */
public void _stampacorrnonriscosso(long id) throws Exception {
new ResumableSub_StampaCorrNonRiscosso(this, id).resume(ba, null);
}
/**
 * id becomes the document number handed to the protocol and secondId the fiscal interface used to
 * find the settings row; StampaFattura_NF_completed later carries one boolean.
 */
public void _stampafattura_nf(long id, long secondId) throws Exception {
new ResumableSub_StampaFattura_NF(this, id, secondId).resume(ba, null);
}
/**
 * id is the fiscal interface, used both for the settings lookup and as the protocol argument;
 * StampaMatrice_completed later carries one boolean.
 */
public void _stampamatrice(long id) throws Exception {
new ResumableSub_StampaMatrice(this, id).resume(ba, null);
}
/**
 * id is the fiscal interface and is also forwarded to the protocol; StampaPreconto_completed later
 * carries one boolean.
 */
public void _stampapreconto(long id) throws Exception {
new ResumableSub_StampaPreconto(this, id).resume(ba, null);
}
/**
 * id is the fiscal interface and is also the second argument of every protocol print call;
 * StampaScontrino_completed later carries a key map and a success flag.
 */
public void _stampascontrino(long id) throws Exception {
new ResumableSub_StampaScontrino(this, id).resume(ba, null);
}
/**
 * id is a sale NumDoc; the interface is looked up from Vendite_Testa and
 * StampaScontrinoCortesia_completed later carries one boolean.
 */
public void _stampascontrinocortesia(long id) throws Exception {
new ResumableSub_StampaScontrinoCortesia(this, id).resume(ba, null);
}
/**
 * Records the sender and answers SubNotFound for every name, so no sub of this class is served
 * through this delegator entry.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Event stubs raised by the printer drivers when their asynchronous operations complete.
public void _apricassetto_completed(boolean success) throws Exception {}
/**
 * Empty body; its (success, message) parameters mirror what the closing sub reads as result[0] and
 * result[1] after its Wait For on chiusura_completed.
 */
public void _chiusura_completed(boolean success, String message) throws Exception {}
public void _customwebservice_annullascontrino_completed(boolean success) throws Exception {}
public void _customwebservice_resoscontrino_completed(boolean success) throws Exception {}
public void _customwebservice_stampacorrispettivononriscosso_completed(boolean success) throws Exception {}
public void _customwebservice_stampafattura_nf_completed(boolean success) throws Exception {}
public void _customwebservice_stampamatrice_completed(boolean success) throws Exception {}
public void _customwebservice_stampapreconto_completed(boolean success) throws Exception {}
/**
 * The Map second parameter matches the key map that the receipt sub reads from result[1] after
 * waiting on this name.
 */
public void _customwebservice_stampascontrino_completed(boolean success, Map result) throws Exception {}
public void _customwebservice_stampascontrinocortesia_completed(boolean success) throws Exception {}
public void _customwebservice_stampascontrinodavendita_completed(boolean success) throws Exception {}
/**
 * Single boolean, matching the receipt sub's branch for this type, which reads only result[0] and
 * so leaves the key map empty.
 */
public void _ditronxonxoff_stampascontrino_completed(boolean success) throws Exception {}
/**
 * Two parameters, matching the reprint sub, which reads the Map from result[1] after this event.
 */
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
/**
 * One event name shared by every protocol's flow step in Esegui_Flusso; the boolean arrives there
 * as result[0].
 */
public void _flusso_completed(boolean success) throws Exception {}
public void _inviopagamentoapos_completed(boolean success) throws Exception {}
/**
 * Name without "sf20", exactly as waited for in ResumableSub_RistampaScontrinoDaRT.
 */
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
/**
 * Two parameters; the receipt sub reads result[1] as the key map after waiting on this name.
 */
public void _olivettiela_stampascontrinogestionale_completed(boolean success, Map result) throws Exception {}
public void _rchprintf_annullascontrino_completed(boolean success) throws Exception {}
public void _rchprintf_resoscontrino_completed(boolean success) throws Exception {}
public void _rchprintf_ristampascontrinodart_completed(boolean success) throws Exception {}
/**
 * Courtesy receipt job for a sale number: resolves the fiscal interface from Vendite_Testa, reads
 * the device settings, shows a message box for a missing row or an invalid IP, dispatches on the
 * register type and raises StampaScontrinoCortesia_completed with one boolean on every exit.
 */
public static class ResumableSub_StampaScontrinoCortesia extends BA.ResumableSub {
        /**
         * Only stores its arguments; nothing runs until resume is called, first with a null result
         * by _stampascontrinocortesia.
         */
        public ResumableSub_StampaScontrinoCortesia(com.ZenvoNor.Mate.regutils parent,long _numdoc) {
            this.parent = parent;
            this._numdoc = _numdoc;
        }
        com.ZenvoNor.Mate.regutils parent;
        long _numdoc;
        /**
         * Stays 0 when the sale has no row, so the settings query then looks for IDIntFiscale = 0.
         */
        long _idintfiscale = 0L;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
        String _strerror = "";
        boolean _annsuccess = false;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
        /**
         * Read from the "Seriale" column; in this sub only the "MICRE" branch uses it, converted
         * to text.
         */
        int _portamisuratore = 0;
        int _ritardocassa = 0;
        int _chiusuraconriep = 0;
        /**
         * Read from "LogScontrini"; passed to the protocols whose _initialize accepts a log flag.
         */
        int _abilitalogrt = 0;
        String _ipmisuratore = "";
        String _tipomisuratore = "";
        com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
        boolean _epsonsuccess = false;
        com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
        boolean _customsuccess = false;
        com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
        boolean _printfsuccess = false;
        com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
        boolean _micresuccess = false;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // State machine: each case stores the next state before doing its work, so "if (true)
            // break" leaves the switch and the loop re-enters at the new state, while return
            // suspends the job until resume is called again with event results.
            while (true) {
                switch (state) {
                    case -1:
// Finished: the final state sets -1 and breaks, so the loop lands here and returns; a later resume
// would also return at once.
return;

case 0:
// First pass: find the fiscal interface recorded on the sale.
this.state = 1;
 //BA.debugLine="Dim idintfiscale As Long = 0";
_idintfiscale = (long) (0L);
 //BA.debugLine="Dim icursor As Cursor";
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// NumDoc is concatenated into the SQL text; only the first row is read in state 3.
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
 //BA.debugLine="If icursor.RowCount <> 0 Then";
if (true) break;

case 1:
//if
this.state = 4;
// With rows present state 3 reads IDIntFiscale; otherwise that step is skipped and the value stays
// 0.
if (_icursor.getRowCount()!=0) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
 //BA.debugLine="icursor.Position = 0";
_icursor.setPosition((int) (0));
 //BA.debugLine="idintfiscale = icursor.GetLong(\"IDIntFiscale\")";
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

// Both outcomes of the lookup meet here; the sale cursor is closed before the settings cursor is
// opened and the flag starts false, which later branches may overwrite.
case 4:
this.state = 5;
;
 //BA.debugLine="icursor.Close";
_icursor.Close();
 //BA.debugLine="Dim strerror As String = \"\"";
_strerror = "";
 //BA.debugLine="Dim annsuccess As Boolean = False";
_annsuccess = parent.__c.False;
 //BA.debugLine="Dim mfcursor As Cursor";
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Settings row for this device (main_2._disp_seriale_id) and the interface found above; only row 0
// is used.
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
 //BA.debugLine="If mfcursor.RowCount = 0 Then";
if (true) break;

case 5:
//if
this.state = 8;
// No settings row: state 7 ends the job with false.
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
;}
if (true) break;

case 7:
this.state = 8;
_mfcursor.Close();
// MsgboxAsync does not block, so the completion is raised straight after the box appears, and the
// return keeps the common report in state 43 from running a second time.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Misuratore non configurato"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 //BA.debugLine="annsuccess = False";
_annsuccess = parent.__c.False;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_annsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

// Defaults are assigned and then replaced from row 0 of the settings cursor, which is closed
// before any network call.
case 8:
this.state = 9;
;
 //BA.debugLine="Dim portamisuratore As Int = 0";
_portamisuratore = (int) (0);
 //BA.debugLine="Dim ritardocassa As Int = 0";
_ritardocassa = (int) (0);
 //BA.debugLine="Dim chiusuraconriep As Int = 0";
_chiusuraconriep = (int) (0);
 //BA.debugLine="Dim abilitalogrt As Int = 0";
_abilitalogrt = (int) (0);
 //BA.debugLine="Dim ipmisuratore As String = \"\"";
_ipmisuratore = "";
 //BA.debugLine="Dim tipomisuratore As String = \"\"";
_tipomisuratore = "";
 //BA.debugLine="mfcursor.Position = 0";
_mfcursor.setPosition((int) (0));
 //BA.debugLine="portamisuratore = mfcursor.GetInt(\"Seriale\")";
_portamisuratore = _mfcursor.GetInt("Seriale");
 //BA.debugLine="ipmisuratore = mfcursor.GetString(\"IndirizzoIP\")";
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
 //BA.debugLine="tipomisuratore = mfcursor.GetString(\"Registratore";
_tipomisuratore = _mfcursor.GetString("Registratore");
 //BA.debugLine="ritardocassa = mfcursor.GetInt(\"ritardo_cassa\")";
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
 //BA.debugLine="chiusuraconriep = mfcursor.GetInt(\"ChiusuraConRie";
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
 //BA.debugLine="abilitalogrt = mfcursor.GetInt(\"LogScontrini\")";
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
 //BA.debugLine="mfcursor.Close";
_mfcursor.Close();
 //BA.debugLine="If utils.IsValidIP(ipmisuratore) = False Then";
if (true) break;

case 9:
//if
this.state = 12;
// An invalid address ends the job with false before any protocol object is created, even when the
// type is "NONE".
if (parent._utils._isvalidip(ba,_ipmisuratore)==parent.__c.False) { 
this.state = 11;
;}
if (true) break;

case 11:
this.state = 12;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che è stato inserito non è valido"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 //BA.debugLine="annsuccess = False";
_annsuccess = parent.__c.False;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_annsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;
;
 //BA.debugLine="Select tipomisuratore";

case 12:
//select
this.state = 43;
// Exact, case-sensitive comparisons in order; the first match sets the next state and any unlisted
// text, for example "XYZ", goes to state 42 with an error string and false.
if (_tipomisuratore.equals("NONE")) {
this.state = 14;
if (true) break;
}
if (_tipomisuratore.equals("EPSONFPMATE")) {
this.state = 16;
if (true) break;
}
if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
this.state = 22;
if (true) break;
}
if (_tipomisuratore.equals("PRINTF")) {
this.state = 28;
if (true) break;
}
if (_tipomisuratore.equals("MICRE")) {
this.state = 34;
if (true) break;
}
if (_tipomisuratore.equals("DTR")) {
this.state = 40;
if (true) break;
}
this.state = 42;
if (true) break;

// No register configured: reported as success without contacting anything.
case 14:
this.state = 43;
 //BA.debugLine="annsuccess = True";
_annsuccess = parent.__c.True;
 if (true) break;

case 16:
// Creates the protocol with the address, this instance and the log flag, starts the courtesy print
// for the sale and suspends on the event with the matching name.
this.state = 17;
 //BA.debugLine="Dim epson As protocollo_epsonfpmate : epson.Initia";
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
 //BA.debugLine="Dim epson As protocollo_epsonfpmate : epson.Initia";
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
 //BA.debugLine="epson.epsonfpmate_stampascontrinocortesia(numdoc)";
_epson._epsonfpmate_stampascontrinocortesia(_numdoc);
 //BA.debugLine="Wait For epsonfpmate_stampascontrinocortesia_compl";
parent.__c.WaitFor("epsonfpmate_stampascontrinocortesia_completed", ba, this, null);
// Resume point: the next resume call enters at state 44 with the event arguments in result.
this.state = 44;
return;
case 44:
this.state = 17;
// result[0] is unboxed into a boolean, so the event has to supply a non-null Boolean.
_epsonsuccess = (Boolean) result[0];
;
 //BA.debugLine="If epsonsuccess = False Then";
if (true) break;

case 17:
//if
this.state = 20;
// A failure is reported at once with false and the return skips state 43, so the callback still
// receives exactly one report.
if (_epsonsuccess==parent.__c.False) { 
this.state = 19;
;}
if (true) break;

case 19:
this.state = 20;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_epsonsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 20:
// Success falls through to the common report in state 43.
this.state = 43;
 //BA.debugLine="annsuccess = epsonsuccess";
_annsuccess = _epsonsuccess;
 if (true) break;

case 22:
// This protocol's _initialize takes neither a port nor a log flag.
this.state = 23;
 //BA.debugLine="Dim custom As protocollo_customwebservice : custom.";
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
 //BA.debugLine="Dim custom As protocollo_customwebservice : custom.";
_custom._initialize(ba,_ipmisuratore,parent);
 //BA.debugLine="custom.customwebservice_stampascontrinocortesia(nu";
_custom._customwebservice_stampascontrinocortesia(_numdoc);
 //BA.debugLine="Wait For customwebservice_stampascontrinocortesia_";
parent.__c.WaitFor("customwebservice_stampascontrinocortesia_completed", ba, this, null);
this.state = 45;
return;
case 45:
this.state = 23;
_customsuccess = (Boolean) result[0];
;
 //BA.debugLine="If customsuccess = False Then";
if (true) break;

case 23:
//if
this.state = 26;
if (_customsuccess==parent.__c.False) { 
this.state = 25;
;}
if (true) break;

case 25:
this.state = 26;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_customsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 26:
this.state = 43;
 //BA.debugLine="annsuccess = customsuccess";
_annsuccess = _customsuccess;
 if (true) break;

case 28:
this.state = 29;
 //BA.debugLine="Dim printf As protocollo_rchprintf : printf.Initia";
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
 //BA.debugLine="Dim printf As protocollo_rchprintf : printf.Initia";
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
 //BA.debugLine="printf.rchprintf_stampascontrinocortesia(numdoc)";
_printf._rchprintf_stampascontrinocortesia(_numdoc);
 //BA.debugLine="Wait For rchprintf_stampascontrinocortesia_complet";
parent.__c.WaitFor("rchprintf_stampascontrinocortesia_completed", ba, this, null);
this.state = 46;
return;
case 46:
this.state = 29;
_printfsuccess = (Boolean) result[0];
;
 //BA.debugLine="If printfsuccess = False Then";
if (true) break;

case 29:
//if
this.state = 32;
if (_printfsuccess==parent.__c.False) { 
this.state = 31;
;}
if (true) break;

// Failure shows a short toast, translated by utils._traduciparole for main_2._linguamate, before
// the report and return.
case 31:
this.state = 32;
 //BA.debugLine="ToastMessageShow(utils.TraduciParole(\"Impossibile";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile annullare lo scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_printfsuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 32:
this.state = 43;
 //BA.debugLine="annsuccess = printfsuccess";
_annsuccess = _printfsuccess;
 //BA.debugLine="strerror = \"\"";
_strerror = "";
 if (true) break;

case 34:
// This protocol additionally takes the "Seriale" value as text besides the address and log flag.
this.state = 35;
 //BA.debugLine="Dim micre As protocollo_micrelecsf20 : micre.Initia";
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
 //BA.debugLine="Dim micre As protocollo_micrelecsf20 : micre.Initia";
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
 //BA.debugLine="micre.micrelecsf20_stampascontrinocortesia(numdoc)";
_micre._micrelecsf20_stampascontrinocortesia(_numdoc);
 //BA.debugLine="Wait For micrelecsf20_stampascontrinocortesia_comp";
parent.__c.WaitFor("micrelecsf20_stampascontrinocortesia_completed", ba, this, null);
this.state = 47;
return;
case 47:
this.state = 35;
_micresuccess = (Boolean) result[0];
;
 //BA.debugLine="If micresuccess = False Then";
if (true) break;

case 35:
//if
this.state = 38;
if (_micresuccess==parent.__c.False) { 
this.state = 37;
;}
if (true) break;

case 37:
this.state = 38;
 //BA.debugLine="ToastMessageShow(utils.TraduciParole(\"Impossibile";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile annullare lo scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortes";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_micresuccess);
 //BA.debugLine="Return";
if (true) return;
 if (true) break;

case 38:
this.state = 43;
 //BA.debugLine="annsuccess = micresuccess";
_annsuccess = _micresuccess;
 //BA.debugLine="strerror = \"\"";
_strerror = "";
 if (true) break;

case 40:
this.state = 43;

 if (true) break;

// Unknown type: an error text is set, but this sub's completion carries only the boolean false.
case 42:
this.state = 43;
 //BA.debugLine="strerror = \"Questa funzionalità non è presente per";
_strerror = "Questa funzionalità non è presente per questo misuratore";
 //BA.debugLine="annsuccess = False";
_annsuccess = parent.__c.False;
 if (true) break;

// Common exit: sets -1, raises the completion with the final flag, and the loop then returns
// through case -1.
case 43:
this.state = -1;
;
 //BA.debugLine="CallSubDelayed2(mCallBack, \"StampaScontrinoCortesi";
parent.__c.CallSubDelayed2(ba,parent._mcallback,"StampaScontrinoCortesia_completed",_annsuccess);
 if (true) break;
            }
        }
    }
}
/**
 * Event waited for by the PRINTF branch of ResumableSub_StampaScontrino, whose protocol call has a
 * different name; its Map becomes the receipt key map.
 */
public void  _stampartprintf_completed(boolean _success,anywheresoftware.b4a.objects.collections.Map _messages) throws Exception{
}
public void  _rchprintf_stampascontrinocortesia_completed(boolean _success) throws Exception{
}
public void  _treixonxoff_stampascontrinodavendita_completed(boolean _success,anywheresoftware.b4a.objects.collections.Map _messages) throws Exception{
}
/**
 * Single boolean, so the receipt sub leaves its key map empty for this type.
 */
public void  _treixonxoff_stampascontrino_completed(boolean _success) throws Exception{
}
/**
 * Connection result waited for in Esegui_Flusso after XonXoffSocket.Connect; the flag arrives as
 * result[0].
 */
public void  _xonxoffsocket_connected(boolean _success) throws Exception{
}
/**
 * Waited for in ApriCassetto with the Serial object as the sender filter.
 */
public void  _stpsrl_connected(boolean _success) throws Exception{
}
/**
 * Waited for in ApriCassetto with the printer socket as the sender filter.
 */
public void  _stpskt_connected(boolean _success) throws Exception{
}
public void  _rchprintf_stampapreconto_completed(boolean _success) throws Exception{
}
public void  _rchprintf_stampascontrinodavendita_completed(boolean _success) throws Exception{
}
public void  _rchprintf_stampamatrice_completed(boolean _success) throws Exception{
}
    /**
     * Reads the fiscal printer settings for a fiscal interface and prints a receipt
     * through the matching printer protocol, then raises "StampaScontrino_completed"
     * on the callback with the receipt keys and the success flag.
     */
public static class ResumableSub_StampaScontrino extends BA.ResumableSub {
        /**
         * Key map sent as the first completion argument; starts empty, becomes a map wrapping null
         * for "NONE" and is replaced by the protocol's map for the types whose event carries one.
         */
        Map _recepitkey = null;
        /**
         * Settings cursor; read once at state 4 and closed before any protocol runs.
         */
        SQL.CursorWrapper _mfcursor = null;
        /**
         * "Seriale" column value, passed as text to the protocols that take a port argument.
         */
        int _portamisuratore = 0;
        int _ritardocassa = 0;
        int _chiusuraconriep = 0;
        int _abilitalogrt = 0;
        String _ipmisuratore = "";
        String _tipomisuratore = "";
        /**
         * Success flag reported at the end; false until a branch sets it, so an unrecognised type
         * reports false.
         */
        boolean _succesprintscontr = false;
        protocollo_epsonxonxoff _epsonxonxoff = null;
        boolean _epsonxonxoffsuccess = false;
        Map _reckey = null;
        protocollo_ditronxonxoff _ditronxonxoff = null;
        boolean _ditronxonxoffsuccess = false;
        protocollo_treixonxoff _treixonxoff = null;
        boolean _treixonxoffsuccess = false;
        protocollo_micrelecsf20 _micrelecsf20 = null;
        boolean _micrelecsf20success = false;
        protocollo_olivettiela _olivettiela = null;
        boolean _olivettisuccess = false;
        protocollo_dtrxonxoff _dtrxonxoff = null;
        boolean _dtrsuccess = false;
        protocollo_customwebservice _custom = null;
        boolean _customsuccess = false;
        protocollo_epsonfpmate _epson = null;
        boolean _epsonsuccess = false;
        protocollo_rchprintf _printf = null;
        boolean _rchsuccess = false;
        /**
         * Owning regutils instance, source of the callback target and of the shared digital
         * receipt data.
         */
        regutils parent;
        /**
         * Fiscal interface id; used in the settings query and also passed as the document argument
         * of every protocol print call.
         */
        long _idintfiscale;
        public ResumableSub_StampaScontrino(regutils parent, long _idintfiscale) {
            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Same state machine as the other subs, written with continue instead of break;
            // returning suspends until the next resume delivers event results.
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _recepitkey = new Map();
                        _mfcursor = new SQL.CursorWrapper();
                        // Settings row for this device and interface; only row 0 is read.
                        _mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "
                                + BA.NumberToString(main_2._disp_seriale_id) + " AND IDIntFiscale = "
                                + BA.NumberToString(_idintfiscale)));
                        continue;
                    case 1:
                        this.state = 4;
                        // No row goes to state 3; otherwise state 4 reads the settings.
                        if (_mfcursor.getRowCount() == 0) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        // no settings for this fiscal interface
                        this.state = 4;
                        _mfcursor.Close();
                        // Reports a null key and false, then returns before state 30, so only one
                        // completion is raised.
                        Common.CallSubDelayed3(ba, parent._mcallback, "StampaScontrino_completed", Common.Null, false);
                        return;
                    case 4:
                        this.state = 5;
                        // Defaults are assigned and at once overwritten from row 0; the cursor is
                        // closed before dispatch.
                        _mfcursor.setPosition(0);
                        _portamisuratore = 0;
                        _ritardocassa = 0;
                        _chiusuraconriep = 0;
                        _abilitalogrt = 0;
                        _ipmisuratore = "";
                        _tipomisuratore = "";
                        _portamisuratore = _mfcursor.GetInt("Seriale");
                        _ipmisuratore = _mfcursor.GetString("IndirizzoIP");
                        _tipomisuratore = _mfcursor.GetString("Registratore");
                        _ritardocassa = _mfcursor.GetInt("ritardo_cassa");
                        _chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
                        _abilitalogrt = _mfcursor.GetInt("LogScontrini");
                        _mfcursor.Close();
                        _succesprintscontr = false;
                        continue;
                    case 5:
                        this.state = 30;
                        // Two-level dispatch: "PRINTF", "CUSTOMWEBSERV" and the third network text
                        // go to states 25–29 and return to state 30 directly, while every other
                        // text goes through the inner selection at state 8.
                        if (!_tipomisuratore.equals("PRINTF") && !_tipomisuratore.equals("EPSONFPMATE")
                                && !_tipomisuratore.equals("CUSTOMWEBSERV")) {
                            this.state = 7;
                            continue;
                        }
                        if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
                            this.state = 25;
                            continue;
                        }
                        if (_tipomisuratore.equals("EPSONFPMATE")) {
                            this.state = 27;
                            continue;
                        }
                        // Only "PRINTF" can reach this line, because the first test already sent
                        // texts outside the three names to state 7.
                        this.state = 29;
                        continue;
                    case 7:
                        this.state = 8;
                        continue;
                    case 8:
                        this.state = 23;
                        // Inner selection; "DITRON", "EDIT" and "CUSTOM" share the protocol in
                        // state 14. An unlisted text such as "XYZ" leaves state 23, so the job
                        // reports the empty key map and false.
                        if (_tipomisuratore.equals("NONE")) {
                            this.state = 10;
                            continue;
                        }
                        if (_tipomisuratore.equals("EPSON")) {
                            this.state = 12;
                            continue;
                        }
                        if (!_tipomisuratore.equals("DITRON") && !_tipomisuratore.equals("EDIT")
                                && !_tipomisuratore.equals("CUSTOM")) {
                            if (_tipomisuratore.equals("3I")) {
                                this.state = 16;
                                continue;
                            }
                            if (_tipomisuratore.equals("MICRE")) {
                                this.state = 18;
                                continue;
                            }
                            if (_tipomisuratore.equals("OLI")) {
                                this.state = 20;
                                continue;
                            }
                            if (_tipomisuratore.equals("DTR")) {
                                this.state = 22;
                            }
                            continue;
                        }
                        this.state = 14;
                        continue;
                    case 10:
                        this.state = 23;
                        // No register: success, with the key map replaced by a map wrapping null
                        // instead of the empty map made at state 0.
                        _recepitkey = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null);
                        _succesprintscontr = true;
                        continue;
                    case 12:
                        // Each inner branch builds its protocol with the address, port text and
                        // this instance, starts the receipt for the interface id and suspends; its
                        // resume state reads the event result.
                        this.state = 23;
                        _epsonxonxoff = new protocollo_epsonxonxoff();
                        _epsonxonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        _epsonxonxoff._epsonxonxoff_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("epsonxonxoff_stampascontrino_completed", ba, this, null);
                        // Resume at state 31, which reads the success flag and the key map.
                        this.state = 31;
                        return;
                    case 14:
                        this.state = 23;
                        _ditronxonxoff = new protocollo_ditronxonxoff();
                        _ditronxonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        _ditronxonxoff._ditronxonxoff_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("ditronxonxoff_stampascontrino_completed", ba, this, null);
                        this.state = 32;
                        return;
                    case 16:
                        this.state = 23;
                        _treixonxoff = new protocollo_treixonxoff();
                        _treixonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        _treixonxoff._treixonxoff_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("treixonxoff_stampascontrino_completed", ba, this, null);
                        this.state = 33;
                        return;
                    case 18:
                        this.state = 23;
                        _micrelecsf20 = new protocollo_micrelecsf20();
                        // Among the inner types only this one passes the log flag to its protocol.
                        _micrelecsf20._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent,
                                _abilitalogrt);
                        _micrelecsf20._micrelecsf20_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("micrelecsf20_stampascontrino_completed", ba, this, null);
                        this.state = 34;
                        return;
                    case 20:
                        this.state = 23;
                        _olivettiela = new protocollo_olivettiela();
                        _olivettiela._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        // This type's print call and event name use "gestionale" rather than
                        // "stampascontrino".
                        _olivettiela._olivettiela_stampascontrinogestionale(parent, _idintfiscale);
                        Common.WaitFor("olivettiela_stampascontrinogestionale_completed", ba, this, null);
                        this.state = 35;
                        return;
                    case 22:
                        this.state = 23;
                        _dtrxonxoff = new protocollo_dtrxonxoff();
                        _dtrxonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        _dtrxonxoff._dtrxonxoff_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("dtrxonxoff_stampascontrino_completed", ba, this, null);
                        this.state = 36;
                        return;
                    // Inner branches meet here and continue to the shared report.
                    case 23:
                        this.state = 30;
                        continue;
                    case 25:
                        this.state = 30;
                        _custom = new protocollo_customwebservice();
                        _custom._initialize(ba, _ipmisuratore, parent);
                        _custom._customwebservice_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("customwebservice_stampascontrino_completed", ba, this, null);
                        this.state = 37;
                        return;
                    case 27:
                        this.state = 30;
                        _epson = new protocollo_epsonfpmate();
                        _epson._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        // The shared digital receipt data is assigned to the protocol before its
                        // print call is made.
                        _epson._datiscontrinodigitale = parent._datiscontrinodigitale;
                        _epson._epsonfpmate_stampascontrino(parent, _idintfiscale);
                        Common.WaitFor("epsonfpmate_stampascontrino_completed", ba, this, null);
                        this.state = 38;
                        return;
                    case 29:
                        this.state = 30;
                        _printf = new protocollo_rchprintf();
                        _printf._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _printf._rchprintf_stampascontrino(parent, _idintfiscale);
                        // The event waited for here is stampartprintf_completed, not a name
                        // derived from the protocol call; state 39 reads its two arguments.
                        Common.WaitFor("stampartprintf_completed", ba, this, null);
                        this.state = 39;
                        return;
                    case 30:
                        this.state = -1;
                        // Single exit for all paths except the missing-settings one: reports the
                        // key map and flag, then state -1 ends the loop.
                        Common.CallSubDelayed3(ba, parent._mcallback, "StampaScontrino_completed", _recepitkey,
                                _succesprintscontr);
                        continue;
                    case 31:
                        {
                            this.state = 23;
                            // Reads the success flag and the key map that this event carries as
                            // its second argument.
                            boolean success = _epsonxonxoffsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 32:
                        this.state = 23;
                        // This event carries only the flag, so the key map keeps the empty map
                        // created at state 0.
                        _succesprintscontr = _ditronxonxoffsuccess = (Boolean) result[0];
                        continue;
                    case 33:
                        this.state = 23;
                        _succesprintscontr = _treixonxoffsuccess = (Boolean) result[0];
                        continue;
                    case 34:
                        {
                            this.state = 23;
                            boolean success = _micrelecsf20success = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 35:
                        {
                            this.state = 23;
                            boolean success = _olivettisuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 36:
                        {
                            this.state = 23;
                            boolean success = _dtrsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 37:
                        {
                            // Network branches resume straight into the report state, skipping the
                            // inner join at state 23.
                            this.state = 30;
                            boolean success = _customsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 38:
                        {
                            this.state = 30;
                            boolean success = _epsonsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    case 39:
                        {
                            this.state = 30;
                            boolean success = _rchsuccess = (Boolean) result[0];
                            _recepitkey = _reckey = (Map) result[1];
                            _succesprintscontr = success;
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }
    /**
     * Reads the fiscal printer settings for a fiscal interface and prints a pre-bill
     * through the matching printer protocol, then raises "StampaPreconto_completed"
     * on the callback with the success flag.
     */
public static class ResumableSub_StampaPreconto extends BA.ResumableSub {
        Map _recepitkey = null;
        SQL.CursorWrapper _mfcursor = null;
        int _portamisuratore = 0;
        int _ritardocassa = 0;
        int _chiusuraconriep = 0;
        int _abilitalogrt = 0;
        String _ipmisuratore = "";
        String _tipomisuratore = "";
        /**
         * Reported flag; stays false for texts outside the five names handled below.
         */
        boolean _succesprintscontr = false;
        protocollo_epsonfpmate _epson = null;
        boolean _epsonsuccess = false;
        protocollo_micrelecsf20 _micre = null;
        boolean _micresuccess = false;
        protocollo_rchprintf _printf = null;
        boolean _printfsuccess = false;
        protocollo_customwebservice _custom = null;
        boolean _customsuccess = false;
        regutils parent;
        /**
         * Interface id, used both to find the settings and as the protocol argument.
         */
        long _idintfiscale;
        public ResumableSub_StampaPreconto(regutils parent, long _idintfiscale) {
            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        _recepitkey = new Map();
                        _mfcursor = new SQL.CursorWrapper();
                        _mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "
                                + BA.NumberToString(main_2._disp_seriale_id) + " AND IDIntFiscale = "
                                + BA.NumberToString(_idintfiscale)));
                        continue;
                    case 1:
                        this.state = 4;
                        // Missing settings: state 3 reports false and returns.
                        if (_mfcursor.getRowCount() == 0) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        // no settings for this fiscal interface
                        this.state = 4;
                        _mfcursor.Close();
                        // Single-argument report, unlike the receipt job which also sends a key
                        // map.
                        Common.CallSubDelayed2(ba, parent._mcallback, "StampaPreconto_completed", false);
                        return;
                    case 4:
                        this.state = 5;
                        // Defaults first, then row 0 values; the cursor is closed before dispatch.
                        _mfcursor.setPosition(0);
                        _portamisuratore = 0;
                        _ritardocassa = 0;
                        _chiusuraconriep = 0;
                        _abilitalogrt = 0;
                        _ipmisuratore = "";
                        _tipomisuratore = "";
                        _portamisuratore = _mfcursor.GetInt("Seriale");
                        _ipmisuratore = _mfcursor.GetString("IndirizzoIP");
                        _tipomisuratore = _mfcursor.GetString("Registratore");
                        _ritardocassa = _mfcursor.GetInt("ritardo_cassa");
                        _chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
                        _abilitalogrt = _mfcursor.GetInt("LogScontrini");
                        _mfcursor.Close();
                        _succesprintscontr = false;
                        continue;
                    case 5:
                        this.state = 16;
                        // Five handled texts; anything else, for example "XYZ", leaves state 16
                        // and the job reports false.
                        if (_tipomisuratore.equals("NONE")) {
                            this.state = 7;
                            continue;
                        }
                        if (_tipomisuratore.equals("EPSONFPMATE")) {
                            this.state = 9;
                            continue;
                        }
                        if (_tipomisuratore.equals("MICRE")) {
                            this.state = 11;
                            continue;
                        }
                        if (_tipomisuratore.equals("PRINTF")) {
                            this.state = 13;
                            continue;
                        }
                        if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
                            this.state = 15;
                        }
                        continue;
                    case 7:
                        this.state = 16;
                        // No register: reported as success.
                        _succesprintscontr = true;
                        continue;
                    case 9:
                        this.state = 16;
                        _epson = new protocollo_epsonfpmate();
                        _epson._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _epson._epsonfpmate_stampapreconto(parent, _idintfiscale);
                        // Suspends; state 17 copies result[0] into the flag before the report.
                        Common.WaitFor("epsonfpmate_stampapreconto_completed", ba, this, null);
                        this.state = 17;
                        return;
                    case 11:
                        this.state = 16;
                        _micre = new protocollo_micrelecsf20();
                        _micre._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent,
                                _abilitalogrt);
                        _micre._micrelecsf20_stampapreconto(parent, _idintfiscale);
                        Common.WaitFor("micrelecsf20_stampapreconto_completed", ba, this, null);
                        this.state = 18;
                        return;
                    case 13:
                        this.state = 16;
                        _printf = new protocollo_rchprintf();
                        _printf._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _printf._rchprintf_stampapreconto(parent, _idintfiscale);
                        Common.WaitFor("rchprintf_stampapreconto_completed", ba, this, null);
                        this.state = 19;
                        return;
                    case 15:
                        this.state = 16;
                        _custom = new protocollo_customwebservice();
                        _custom._initialize(ba, _ipmisuratore, parent);
                        _custom._customwebservice_stampapreconto(parent, _idintfiscale);
                        Common.WaitFor("customwebservice_stampapreconto_completed", ba, this, null);
                        this.state = 20;
                        return;
                    case 16:
                        this.state = -1;
                        // Common exit for every path that did not return early.
                        Common.CallSubDelayed2(ba, parent._mcallback, "StampaPreconto_completed",
                                _succesprintscontr);
                        continue;
                    case 17:
                        this.state = 16;
                        _succesprintscontr = _epsonsuccess = (Boolean) result[0];
                        continue;
                    case 18:
                        this.state = 16;
                        _succesprintscontr = _micresuccess = (Boolean) result[0];
                        continue;
                    case 19:
                        this.state = 16;
                        _succesprintscontr = _printfsuccess = (Boolean) result[0];
                        continue;
                    case 20:
                        this.state = 16;
                        _succesprintscontr = _customsuccess = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
/**
 * Runs the stampamatrice operation of the register configured for a fiscal interface and reports
 * one boolean as StampaMatrice_completed; a text other than the five listed in state 5 reports
 * false without contacting anything.
 */
public static class ResumableSub_StampaMatrice extends BA.ResumableSub {
public ResumableSub_StampaMatrice(com.ZenvoNor.Mate.regutils parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.regutils parent;
/**
 * Interface id; both the settings lookup key and the protocol argument.
 */
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
/**
 * Reported flag; false unless a branch below sets it.
 */
boolean _succesprintscontr = false;
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
boolean _printfsuccess = false;
com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
boolean _customsuccess = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fiscal printer settings of this device for the given fiscal interface
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
if (true) break;

case 1:
this.state = 4;
// No settings row sends state 3; otherwise state 4 reads them.
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mfcursor.Close();
// Reports false and returns, so the common exit at state 16 is not reached.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaMatrice_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 4:
this.state = 5;
// Defaults first, then row 0; closing the cursor here keeps it from staying open across the Wait
// For.
_mfcursor.setPosition((int) (0));
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
_succesprintscontr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 5:
// Dispatch to the protocol of the configured fiscal printer
this.state = 16;
// switchObjectToInt gives the index of the matching text; an unmatched text hits no case and the
// preset state 16 stands. Each inner "if (true) break" leaves only the inner switch, and the outer
// switch is left by the following break.
switch (BA.switchObjectToInt(_tipomisuratore,"NONE","EPSONFPMATE","MICRE","PRINTF","CUSTOMWEBSERV")) {
case 0: {
this.state = 7;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
case 3: {
this.state = 13;
if (true) break;
}
case 4: {
this.state = 15;
if (true) break;
}
}
if (true) break;

case 7:
this.state = 16;
// No register: reported as success.
_succesprintscontr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 9:
this.state = 16;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,(Object)(parent),_abilitalogrt);
_epson._epsonfpmate_stampamatrice(parent,_idintfiscale);
// Suspends; state 17 stores result[0] into the flag before the report.
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_stampamatrice_completed", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 16;
_succesprintscontr = _epsonsuccess = (Boolean) result[0];
 if (true) break;

case 11:
this.state = 16;
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),(Object)(parent),_abilitalogrt);
_micre._micrelecsf20_stampamatrice(parent,_idintfiscale);
anywheresoftware.b4a.keywords.Common.WaitFor("micrelecsf20_stampamatrice_completed", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 16;
_succesprintscontr = _micresuccess = (Boolean) result[0];
 if (true) break;

case 13:
this.state = 16;
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,(Object)(parent),_abilitalogrt);
_printf._rchprintf_stampamatrice((Object)(parent),_idintfiscale);
anywheresoftware.b4a.keywords.Common.WaitFor("rchprintf_stampamatrice_completed", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 16;
_succesprintscontr = _printfsuccess = (Boolean) result[0];
 if (true) break;

case 15:
this.state = 16;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,(Object)(parent));
_custom._customwebservice_stampamatrice(parent,_idintfiscale);
anywheresoftware.b4a.keywords.Common.WaitFor("customwebservice_stampamatrice_completed", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 16;
_succesprintscontr = _customsuccess = (Boolean) result[0];
 if (true) break;

case 16:
this.state = -1;
// Single report for every path that did not return early; return ends the job and state -1 makes
// any later resume return at once.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaMatrice_completed",(Object)(_succesprintscontr));
if (true) return ;

            }
        }
    }
}
/**
 * Invoice job with two ids: _idintfiscale selects the settings row and _numdoc goes to the
 * protocol. It handles four texts; any other, "PRINTF" included, reports false through
 * StampaFattura_NF_completed.
 */
public static class ResumableSub_StampaFattura_NF extends BA.ResumableSub {
public ResumableSub_StampaFattura_NF(com.ZenvoNor.Mate.regutils parent,long _numdoc,long _idintfiscale) {
this.parent = parent;
this._numdoc = _numdoc;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.regutils parent;
/**
 * Document number passed to the protocol call.
 */
long _numdoc;
/**
 * Key of the settings lookup.
 */
long _idintfiscale;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
boolean _succesprintscontr = false;
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
boolean _customsuccess = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fiscal printer settings of this device for the given fiscal interface
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ")));
if (true) break;

case 1:
this.state = 4;
// No settings row sends state 3, which reports false and returns.
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mfcursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaFattura_NF_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 4:
this.state = 5;
_mfcursor.setPosition((int) (0));
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
_succesprintscontr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 5:
// Dispatch to the protocol of the configured fiscal printer
this.state = 14;
// Four texts only; an unmatched text keeps state 14 and the report carries false.
switch (BA.switchObjectToInt(_tipomisuratore,"NONE","EPSONFPMATE","MICRE","CUSTOMWEBSERV")) {
case 0: {
this.state = 7;
if (true) break;
}
case 1: {
this.state = 9;
if (true) break;
}
case 2: {
this.state = 11;
if (true) break;
}
case 3: {
this.state = 13;
if (true) break;
}
}
if (true) break;

case 7:
this.state = 14;
_succesprintscontr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 9:
this.state = 14;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,(Object)(parent),_abilitalogrt);
// Protocol calls in this job take only the document number, unlike the matrix and receipt jobs,
// which also pass this instance.
_epson._epsonfpmate_stampafattura_nf(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_stampafattura_nf_completed", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 14;
_succesprintscontr = _epsonsuccess = (Boolean) result[0];
 if (true) break;

case 11:
this.state = 14;
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),(Object)(parent),_abilitalogrt);
_micre._micrelecsf20_stampafattura_nf(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("micrelecsf20_stampafattura_nf_completed", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 14;
_succesprintscontr = _micresuccess = (Boolean) result[0];
 if (true) break;

case 13:
this.state = 14;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,(Object)(parent));
_custom._customwebservice_stampafattura_nf(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("customwebservice_stampafattura_nf_completed", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 14;
_succesprintscontr = _customsuccess = (Boolean) result[0];
 if (true) break;

case 14:
this.state = -1;
// Common exit with the flag of whichever branch ran.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaFattura_NF_completed",(Object)(_succesprintscontr));
if (true) return ;

            }
        }
    }
}
/**
 * Job for a sale number that runs the protocols' stampacorrispettivononriscosso call: it looks up
 * the interface in Vendite_Testa, reads the settings and dispatches on the same four texts as the
 * invoice job, reporting one boolean as StampaCorrNonRiscosso_completed.
 */
public static class ResumableSub_StampaCorrNonRiscosso extends BA.ResumableSub {
public ResumableSub_StampaCorrNonRiscosso(com.ZenvoNor.Mate.regutils parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.regutils parent;
long _numdoc;
/**
 * Stays 0 if the sale has no row, so settings are then looked up for interface 0.
 */
long _idintfiscale = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
boolean _succesprintscontr = false;
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
boolean _customsuccess = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_idintfiscale = (long) (0);
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Fiscal interface of the sale document
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc))));
if (true) break;

case 1:
this.state = 4;
// With rows, state 3 reads the interface; otherwise the value stays 0.
if (_icursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_icursor.setPosition((int) (0));
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
// The sale cursor is closed before the settings query opens another one.
_icursor.Close();
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
if (true) break;

case 5:
this.state = 8;
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_mfcursor.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaCorrNonRiscosso_completed",(Object)(anywheresoftware.b4a.keywords.Common.False));
return;

case 8:
this.state = 9;
_mfcursor.setPosition((int) (0));
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
_succesprintscontr = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 9:
// Dispatch to the protocol of the configured fiscal printer
this.state = 18;
switch (BA.switchObjectToInt(_tipomisuratore,"NONE","EPSONFPMATE","MICRE","CUSTOMWEBSERV")) {
case 0: {
this.state = 11;
if (true) break;
}
case 1: {
this.state = 13;
if (true) break;
}
case 2: {
this.state = 15;
if (true) break;
}
case 3: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 11:
this.state = 18;
_succesprintscontr = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 13:
this.state = 18;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,(Object)(parent),_abilitalogrt);
// The protocol receives the sale number, not the interface id.
_epson._epsonfpmate_stampacorrispettivononriscosso(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("epsonfpmate_stampacorrispettivononriscosso_completed", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 18;
_succesprintscontr = _epsonsuccess = (Boolean) result[0];
 if (true) break;

case 15:
this.state = 18;
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),(Object)(parent),_abilitalogrt);
_micre._micrelecsf20_stampacorrispettivononriscosso(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("micrelecsf20_stampacorrispettivononriscosso_completed", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 18;
_succesprintscontr = _micresuccess = (Boolean) result[0];
 if (true) break;

case 17:
this.state = 18;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,(Object)(parent));
_custom._customwebservice_stampacorrispettivononriscosso(_numdoc);
anywheresoftware.b4a.keywords.Common.WaitFor("customwebservice_stampacorrispettivononriscosso_completed", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 18;
_succesprintscontr = _customsuccess = (Boolean) result[0];
 if (true) break;

case 18:
this.state = -1;
// Common exit; reports the flag of the branch that ran.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(parent._mcallback),"StampaCorrNonRiscosso_completed",(Object)(_succesprintscontr));
if (true) return ;

            }
        }
    }
}
	/**
	 * Reprints a sale receipt: reads the fiscal device settings from the database,
	 * dispatches the print to the matching printer protocol and reports the result
	 * through the callback.
	 */
public static class ResumableSub_RistampaScontrinoDaVendita extends BA.ResumableSub {
		/**
		 * Stores the sale number; the interface id is resolved during the first resume.
		 */
		public ResumableSub_RistampaScontrinoDaVendita(com.ZenvoNor.Mate.regutils parent,long _numdoc) {
			this.parent = parent;
			this._numdoc = _numdoc;
		}
		com.ZenvoNor.Mate.regutils parent;
		long _numdoc;
		long _idintfiscale = 0L;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
		anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
		/**
		 * Flag used only by the early exits for missing settings or an invalid IP.
		 */
		boolean _ristsuccess = false;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
		int _portamisuratore = 0;
		int _ritardocassa = 0;
		int _chiusuraconriep = 0;
		int _abilitalogrt = 0;
		String _ipmisuratore = "";
		String _tipomisuratore = "";
		/**
		 * Flag of the dispatch path; reset to false at state 12, so an unlisted inner text reports
		 * false.
		 */
		boolean _success = false;
		com.ZenvoNor.Mate.protocollo_epsonxonxoff _epsonxonxoff = null;
		boolean _epsonxonxoffsuccess = false;
		anywheresoftware.b4a.objects.collections.Map _reckey = null;
		com.ZenvoNor.Mate.protocollo_ditronxonxoff _ditronxonxoff = null;
		boolean _ditronxonxoffsuccess = false;
		com.ZenvoNor.Mate.protocollo_treixonxoff _treixonxoff = null;
		boolean _treixonxoffsuccess = false;
		com.ZenvoNor.Mate.protocollo_micrelecsf20 _micrelecsf20 = null;
		boolean _micrelecsf20success = false;
		com.ZenvoNor.Mate.protocollo_olivettiela _olivettiela = null;
		boolean _olivettielasuccess = false;
		com.ZenvoNor.Mate.protocollo_dtrxonxoff _dtrxonxoff = null;
		boolean _dtrsuccess = false;
		com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
		boolean _epsonsuccess = false;
		com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
		boolean _customsuccess = false;
		com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
		boolean _rchsuccess = false;
		@Override
		public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_idintfiscale = 0L;
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Sale lookup; NumDoc is concatenated into the SQL text.
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
this.state = 4;
if (_icursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_icursor.setPosition((int) (0));
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
_icursor.Close();
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
_ristsuccess = false;
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 5:
this.state = 8;
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_mfcursor.Close();
// The box is shown asynchronously; the completion with false follows at once and the return skips
// the common exit.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Misuratore non configurato"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_ristsuccess = false;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(_ristsuccess));
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
_mfcursor.setPosition((int) (0));
_portamisuratore = (int) (0);
_ritardocassa = (int) (0);
_chiusuraconriep = (int) (0);
_abilitalogrt = (int) (0);
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
if (true) break;

case 9:
this.state = 12;
// The IP check comes before dispatch, so even "NONE" fails with an invalid address.
if (parent.__c.Not(parent._utils._isvalidip(ba,_ipmisuratore))) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_ristsuccess = false;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(_ristsuccess));
if (true) return ;
 if (true) break;

case 12:
this.state = 13;
// Reset before dispatch; only branches that succeed set it true.
_success = false;
if (true) break;

case 13:
// PRINTF, EPSONFPMATE and CUSTOMWEBSERV use their own protocols, all others go through case 16
this.state = 74;
// Three texts get their own branches at states 57, 63 and 69; every other text goes to the inner
// selection at states 15–16.
if (!_tipomisuratore.equals("PRINTF") && !_tipomisuratore.equals("EPSONFPMATE") && !_tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 15;
}else if(_tipomisuratore.equals("EPSONFPMATE")) { 
this.state = 57;
}else if(_tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 63;
}else {
// Only "PRINTF" can reach the else branch.
this.state = 69;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 55;
// Inner selection; an unlisted text such as "XYZ" matches nothing, state 55 follows and the job
// reports the false set at state 12.
if (_tipomisuratore.equals("NONE")) { 
this.state = 18;
}else if(_tipomisuratore.equals("EPSON")) { 
this.state = 20;
}else if(_tipomisuratore.equals("DITRON") || _tipomisuratore.equals("EDIT") || _tipomisuratore.equals("CUSTOM")) { 
this.state = 26;
}else if(_tipomisuratore.equals("3I")) { 
this.state = 32;
}else if(_tipomisuratore.equals("MICRE")) { 
this.state = 38;
}else if(_tipomisuratore.equals("OLI")) { 
this.state = 44;
}else if(_tipomisuratore.equals("DTR")) { 
this.state = 50;
}if (true) break;

case 18:
this.state = 55;
_success = true;
if (true) break;

case 20:
this.state = 21;
_epsonxonxoff = new com.ZenvoNor.Mate.protocollo_epsonxonxoff();
_epsonxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// Inner-type protocols print from the sale number alone; the port is passed as text when they are
// created.
_epsonxonxoff._epsonxonxoff_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("epsonxonxoff_stampascontrinodavendita_completed", ba, this, null);
this.state = 75;
return;
case 75:
this.state = 21;
// Reads the flag and the key map delivered with the event.
_epsonxonxoffsuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 21:
this.state = 24;
// A failure ends the job here with false; the return keeps state 74 from reporting again.
if (parent.__c.Not(_epsonxonxoffsuccess)) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 24;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 24:
this.state = 55;
_success = _epsonxonxoffsuccess;
 if (true) break;

case 26:
this.state = 27;
_ditronxonxoff = new com.ZenvoNor.Mate.protocollo_ditronxonxoff();
_ditronxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// The type text goes along, because one protocol serves "DITRON", "EDIT" and "CUSTOM".
_ditronxonxoff._ditronxonxoff_stampascontrinodavendita(_numdoc,_tipomisuratore);
parent.__c.WaitFor("ditronxonxoff_stampascontrinodavendita_completed", ba, this, null);
this.state = 76;
return;
case 76:
this.state = 27;
_ditronxonxoffsuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 27:
this.state = 30;
if (parent.__c.Not(_ditronxonxoffsuccess)) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 30:
this.state = 55;
_success = _ditronxonxoffsuccess;
 if (true) break;

case 32:
this.state = 33;
_treixonxoff = new com.ZenvoNor.Mate.protocollo_treixonxoff();
_treixonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_treixonxoff._treixonxoff_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("treixonxoff_stampascontrinodavendita_completed", ba, this, null);
this.state = 77;
return;
case 77:
this.state = 33;
_treixonxoffsuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 33:
this.state = 36;
if (parent.__c.Not(_treixonxoffsuccess)) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 36:
this.state = 55;
_success = _treixonxoffsuccess;
 if (true) break;

case 38:
this.state = 39;
_micrelecsf20 = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
// Among the inner types only this protocol also takes the log flag.
_micrelecsf20._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micrelecsf20._micrelecsf20_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("micrelecsf20_stampascontrinodavendita_completed", ba, this, null);
this.state = 78;
return;
case 78:
this.state = 39;
_micrelecsf20success = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 39:
this.state = 42;
if (parent.__c.Not(_micrelecsf20success)) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 42:
this.state = 55;
_success = _micrelecsf20success;
 if (true) break;

case 44:
this.state = 45;
_olivettiela = new com.ZenvoNor.Mate.protocollo_olivettiela();
_olivettiela._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_olivettiela._olivettiela_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("olivettiela_stampascontrinodavendita_completed", ba, this, null);
this.state = 79;
return;
case 79:
this.state = 45;
_olivettielasuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 45:
this.state = 48;
if (parent.__c.Not(_olivettielasuccess)) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 48:
this.state = 55;
_success = _olivettielasuccess;
 if (true) break;

case 50:
this.state = 51;
_dtrxonxoff = new com.ZenvoNor.Mate.protocollo_dtrxonxoff();
_dtrxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtrxonxoff._dtrxonxoff_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("dtrxonxoff_stampascontrinodavendita_completed", ba, this, null);
this.state = 80;
return;
case 80:
this.state = 51;
_dtrsuccess = (Boolean) result[0];
_reckey = (anywheresoftware.b4a.objects.collections.Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 51:
this.state = 54;
if (parent.__c.Not(_dtrsuccess)) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 54:
this.state = 55;
_success = _dtrsuccess;
 if (true) break;

// Inner branches join here before the common exit.
case 55:
this.state = 74;
 if (true) break;

case 57:
this.state = 58;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
// Network-type protocols get only the sale number; state 81 reads just the flag.
_epson._epsonfpmate_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("epsonfpmate_stampascontrinodavendita_completed", ba, this, null);
this.state = 81;
return;
case 81:
this.state = 58;
_epsonsuccess = (Boolean) result[0];
if (true) break;

case 58:
this.state = 61;
if (parent.__c.Not(_epsonsuccess)) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 61:
this.state = 74;
_success = _epsonsuccess;
 if (true) break;

case 63:
this.state = 64;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,parent);
_custom._customwebservice_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("customwebservice_stampascontrinodavendita_completed", ba, this, null);
this.state = 82;
return;
case 82:
this.state = 64;
_customsuccess = (Boolean) result[0];
if (true) break;

case 64:
this.state = 67;
if (parent.__c.Not(_customsuccess)) { 
this.state = 66;
}if (true) break;

case 66:
this.state = 67;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 67:
this.state = 74;
_success = _customsuccess;
 if (true) break;

case 69:
this.state = 70;
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_printf._rchprintf_stampascontrinodavendita(_numdoc);
parent.__c.WaitFor("rchprintf_stampascontrinodavendita_completed", ba, this, null);
this.state = 83;
return;
case 83:
this.state = 70;
_rchsuccess = (Boolean) result[0];
if (true) break;

case 70:
this.state = 73;
if (parent.__c.Not(_rchsuccess)) { 
this.state = 72;
}if (true) break;

case 72:
this.state = 73;
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(false));
if (true) return ;
 if (true) break;

case 73:
this.state = 74;
_success = _rchsuccess;
 if (true) break;

case 74:
this.state = -1;
// Common exit: reports the flag of whichever branch ran.
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RistampaScontrinoDaVendita_completed",(Object)(_success));
if (true) return ;
 if (true) break;

default:
if (true) break;
}
}

	}
	}
/**
 * Reprint-from-register job for a sale number: same lookup and checks as the other reprint, then
 * dispatch on four texts; RistampaScontrinoDaRT_completed carries a flag and a message, the
 * message being empty except for unsupported types.
 */
public static class ResumableSub_RistampaScontrinoDaRT extends BA.ResumableSub {
public ResumableSub_RistampaScontrinoDaRT(com.ZenvoNor.Mate.regutils parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.regutils parent;
long _numdoc;
long _idintfiscale = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
/**
 * Second completion argument; holds text only when the type is unsupported.
 */
String _strerror = "";
boolean _resosuccess = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
boolean _printfsuccess = false;
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
 //BA.debugLine="Dim IDIntFiscale As Long = 0";
_idintfiscale = (long) (0L);
 //BA.debugLine="Dim iCursor As Cursor";
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="iCursor = Main.sSql.ExecQuery(\"SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = \" & NumDoc)	";
_icursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc))));
 //BA.debugLine="If iCursor.RowCount <> 0 Then";
if (true) break;

case 1:
//if
this.state = 4;
if (_icursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
 //BA.debugLine="iCursor.Position = 0";
_icursor.setPosition((int) (0));
 //BA.debugLine="IDIntFiscale = iCursor.GetLong(\"IDIntFiscale\")";
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
//C
this.state = 5;
;
 //BA.debugLine="iCursor.Close";
_icursor.Close();
 //BA.debugLine="Dim strError As String = \"\"";
_strerror = "";
 //BA.debugLine="Dim resoSuccess As Boolean = False";
_resosuccess = parent.__c.False;
 //BA.debugLine="Dim mfcursor As Cursor";
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
 //BA.debugLine="mfcursor = Main.sSql.ExecQuery(\"SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = \" & Main.DISP_SERIALE_ID & \" AND IDIntFiscale = \" & IDIntFiscale)";
_mfcursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
 //BA.debugLine="If mfcursor.RowCount = 0 Then";
if (true) break;

case 5:
//if
this.state = 8;
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
 //BA.debugLine="MsgboxAsync(\"Misuratore non configurato\", Main.ApplicationName)";
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Misuratore non configurato"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
// The settings cursor is closed before the report and return.
_mfcursor.Close();
 //BA.debugLine="resoSuccess = False";
_resosuccess = parent.__c.False;
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", resoSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_resosuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 8:
//C
this.state = 9;
;
 //BA.debugLine="Dim portaMisuratore As Int = 0";
_portamisuratore = (int) (0);
 //BA.debugLine="Dim ritardoCassa As Int = 0";
_ritardocassa = (int) (0);
 //BA.debugLine="Dim ChiusuraConRiep As Int = 0";
_chiusuraconriep = (int) (0);
 //BA.debugLine="Dim AbilitaLogRT As Int = 0";
_abilitalogrt = (int) (0);
 //BA.debugLine="Dim ipmisuratore As String = \"\"";
_ipmisuratore = "";
 //BA.debugLine="Dim tipomisuratore As String = \"\"";
_tipomisuratore = "";
 //BA.debugLine="mfcursor.Position = 0";
_mfcursor.setPosition((int) (0));
 //BA.debugLine="portaMisuratore = mfcursor.GetInt(\"Seriale\")";
_portamisuratore = _mfcursor.GetInt("Seriale");
 //BA.debugLine="ipmisuratore = mfcursor.GetString(\"IndirizzoIP\")";
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
 //BA.debugLine="tipomisuratore = mfcursor.GetString(\"Registratore\")";
_tipomisuratore = _mfcursor.GetString("Registratore");
 //BA.debugLine="ritardoCassa = mfcursor.GetInt(\"ritardo_cassa\")";
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
 //BA.debugLine="ChiusuraConRiep = mfcursor.GetInt(\"ChiusuraConRiep\")";
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
 //BA.debugLine="AbilitaLogRT = mfcursor.GetInt(\"LogScontrini\")";
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
 //BA.debugLine="mfcursor.Close";
_mfcursor.Close();
 //BA.debugLine="If Not(IsValidIP(ipmisuratore)) Then";
if (true) break;

case 9:
//if
this.state = 12;
if (parent.__c.Not(parent._utils._isvalidip(ba,_ipmisuratore))) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
 //BA.debugLine="MsgboxAsync(\"L'indirizzo IP del misuratore che è stato inserito non è valido\", Main.ApplicationName) 'ignore";
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che è stato inserito non è valido"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
 //BA.debugLine="resoSuccess = False";
_resosuccess = parent.__c.False;
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", resoSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_resosuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 12:
//C
this.state = 15;
;
 //BA.debugLine="Select tipomisuratore";
if (true) break;

case 15:
//select
this.state = 35;
// Unlike the chained tests elsewhere, this switch has a default, so every unmatched text sets the
// unsupported message at state 34.
switch (BA.switchObjectToInt(_tipomisuratore,"NONE","EPSONFPMATE","MICRE","PRINTF")) {
case 0: {
this.state = 14;
if (true) break;
}
case 1: {
this.state = 16;
if (true) break;
}
case 2: {
this.state = 22;
if (true) break;
}
case 3: {
this.state = 28;
if (true) break;
}
default: {
this.state = 34;
if (true) break;
}
}
;
 if (true) break;

case 14:
//C
this.state = 35;
 //BA.debugLine="resoSuccess = True";
_resosuccess = parent.__c.True;
 if (true) break;

case 16:
//C
this.state = 17;
 //BA.debugLine="Dim epson As protocolloEpsonFPMate = protocolloEpsonFPMate(ipmisuratore, Me, AbilitaLogRT)";
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
// Creates the protocol, starts the reprint and suspends on the event whose name matches the call.
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
 //BA.debugLine="epson.epsonfpmate_RistampaScontrinoDaRT(NumDoc)";
_epson._epsonfpmate_ristampascontrinodart(_numdoc);
 //BA.debugLine="Wait For epsonfpmate_RistampaScontrinoDaRT_completed (epsonSuccess As Boolean)";
parent.__c.WaitFor("epsonfpmate_ristampascontrinodart_completed", ba, this, null);
this.state = 36;
return;
case 36:
//C
this.state = 17;
_epsonsuccess = (Boolean) result[0];
;
 //BA.debugLine="If Not(epsonSuccess) Then";
if (true) break;

case 17:
//if
this.state = 20;
// Failure: a translated toast, a report of false with the still-empty message, and return.
if (parent.__c.Not(_epsonsuccess)) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
 //BA.debugLine="ToastMessageShow(Utils.TraduciParole(\"Impossibile fare la ristampa dello scontrino\", Main.LinguaMate), False)";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile fare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", epsonSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_epsonsuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 20:
//C
this.state = 35;
;
 //BA.debugLine="resoSuccess = epsonSuccess";
_resosuccess = _epsonsuccess;
 if (true) break;

case 22:
//C
this.state = 23;
 //BA.debugLine="Dim micre As protocolloMICRELEC_SF20 = protocolloMICRELEC_SF20(ipmisuratore, portaMisuratore, Me, AbilitaLogRT)";
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
// This protocol takes the port text and the log flag besides the address.
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
 //BA.debugLine="micre.MICRELEC_RistampaScontrinoDaRT(NumDoc)";
_micre._micrelec_ristampascontrinodart(_numdoc);
 //BA.debugLine="Wait For MICRELEC_RistampaScontrinoDaRT_completed (micreSuccess As Boolean)";
parent.__c.WaitFor("micrelec_ristampascontrinodart_completed", ba, this, null);
this.state = 37;
return;
case 37:
//C
this.state = 23;
_micresuccess = (Boolean) result[0];
;
 //BA.debugLine="If Not(micreSuccess) Then";
if (true) break;

case 23:
//if
this.state = 26;
if (parent.__c.Not(_micresuccess)) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
 //BA.debugLine="ToastMessageShow(Utils.TraduciParole(\"Impossibile fare la ristampa dello scontrino\", Main.LinguaMate), False)";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile fare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", micreSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_micresuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 26:
//C
this.state = 35;
;
 //BA.debugLine="resoSuccess = micreSuccess";
_resosuccess = _micresuccess;
 //BA.debugLine="strError = \"\"";
_strerror = "";
 if (true) break;

case 28:
//C
this.state = 29;
 //BA.debugLine="Dim printf As protocolloRCH_PRINTF = protocolloRCH_PRINTF(ipmisuratore, Me, AbilitaLogRT)";
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
 //BA.debugLine="printf.RCH_PRINTF_RistampaScontrinoDaRT(NumDoc)";
_printf._rchprintf_ristampascontrinodart(_numdoc);
 //BA.debugLine="Wait For RCH_PRINTF_RistampaScontrinoDaRT_completed (printfSuccess As Boolean)";
parent.__c.WaitFor("rchprintf_ristampascontrinodart_completed", ba, this, null);
this.state = 38;
return;
case 38:
//C
this.state = 29;
_printfsuccess = (Boolean) result[0];
;
 //BA.debugLine="If Not(printfSuccess) Then";
if (true) break;

case 29:
//if
this.state = 32;
if (parent.__c.Not(_printfsuccess)) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
 //BA.debugLine="ToastMessageShow(Utils.TraduciParole(\"Impossibile fare la ristampa dello scontrino\", Main.LinguaMate), False)";
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile fare la ristampa dello scontrino",parent._main._linguamate)),parent.__c.False);
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", printfSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_printfsuccess),(Object)(_strerror));
 //BA.debugLine="Exit";
if (true) return ;

case 32:
//C
this.state = 35;
;
 //BA.debugLine="resoSuccess = printfSuccess";
_resosuccess = _printfsuccess;
 //BA.debugLine="strError = \"\"";
_strerror = "";
 if (true) break;

case 34:
//C
this.state = 35;
 //BA.debugLine="strError = \"Questa funzionalità non è presente per questo misuratore\"";
_strerror = "Questa funzionalità non è presente per questo misuratore";
 //BA.debugLine="resoSuccess = False";
_resosuccess = parent.__c.False;
 if (true) break;

// Common exit; reports the flag and message of the branch that ran.
case 35:
//C
this.state = -1;
;
 //BA.debugLine="CallSubDelayed3(mCallback, \"RistampaScontrinoDaRT_completed\", resoSuccess, strError)";
parent.__c.CallSubDelayed3(ba,parent._mcallback,"RistampaScontrinoDaRT_completed",(Object)(_resosuccess),(Object)(_strerror));
 //BA.debugLine="End Sub";
if (true) return ;

            }
        }
    }
}
/**
 * Return job for a sale: resolves the interface, reads the settings and checks the IP, then
 * dispatches on six texts. It shows no message boxes; every problem travels as the message
 * argument of ResoScontrinoDaVendita_completed.
 */
public static class ResumableSub_ResoScontrinoDaVendita extends BA.ResumableSub {
public ResumableSub_ResoScontrinoDaVendita(com.ZenvoNor.Mate.regutils parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
this.parent = parent;
this._tag = _tag;
this._numdoc = _numdoc;
this._scroll = _scroll;
}
com.ZenvoNor.Mate.regutils parent;
/**
 * Caller's object, forwarded untouched to the protocol's return call.
 */
Object _tag;
long _numdoc;
/**
 * Scroll view, forwarded untouched to the protocol's return call.
 */
anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
long _idintfiscale = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _icursor = null;
String _strerror = "";
boolean _resosuccess = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
boolean _customsuccess = false;
com.ZenvoNor.Mate.protocollo_micrelecsf20 _micre = null;
boolean _micresuccess = false;
com.ZenvoNor.Mate.protocollo_rchprintf _printf = null;
boolean _dtrsuccess = false;
com.ZenvoNor.Mate.protocollo_dtrxonxoff _dtr = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_idintfiscale = 0L;
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
this.state = 4;
if (_icursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_icursor.setPosition((int) (0));
_idintfiscale = _icursor.GetLong("IDIntFiscale");
 if (true) break;

case 4:
this.state = 5;
;
_icursor.Close();
_strerror = "";
_resosuccess = parent.__c.False;
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 5:
this.state = 8;
if (_mfcursor.getRowCount()==0) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_mfcursor.Close();
_resosuccess = parent.__c.False;
// Reports false with the reason as the message, then returns.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_resosuccess),(Object)("Misuratore non configurato"));
if (true) return ;
 if (true) break;

case 8:
this.state = 9;
;
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
// Position is set after the defaults; all six values come from row 0.
_mfcursor.setPosition((int) (0));
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
if (true) break;

case 9:
this.state = 12;
if (parent._utils._isvalidip(ba,_ipmisuratore)==parent.__c.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
_resosuccess = parent.__c.False;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_resosuccess),(Object)("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido"));
if (true) return ;
 if (true) break;

case 12:
// choose the protocol by the configured fiscal printer type
this.state = 47;
// Chained tests; any other text goes to state 46, which sets the unsupported message and false.
if (_tipomisuratore.equals("NONE")) {
this.state = 14;
}
else if (_tipomisuratore.equals("EPSONFPMATE")) {
this.state = 16;
}
else if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
this.state = 22;
}
else if (_tipomisuratore.equals("MICRE")) {
this.state = 28;
}
else if (_tipomisuratore.equals("PRINTF")) {
this.state = 34;
}
else if (_tipomisuratore.equals("DTR")) {
this.state = 40;
}
else {
this.state = 46;
}
if (true) break;

case 14:
this.state = 47;
_resosuccess = parent.__c.True;
if (true) break;

case 16:
this.state = 17;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
// Passes the caller's object, the sale number and the scroll view; state 48 reads the flag.
_epson._epsonfpmate_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("epsonfpmate_resoscontrino_completed", ba, this, null);
this.state = 48;
return;
case 48:
this.state = 17;
_epsonsuccess = (Boolean) result[0];
;
if (true) break;

case 17:
this.state = 20;
if (_epsonsuccess==parent.__c.False) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
// Failure reports a fixed message and returns before the common exit.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_epsonsuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 20:
this.state = 47;
;
_resosuccess = _epsonsuccess;
if (true) break;

case 22:
this.state = 23;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,parent);
_custom._customwebservice_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("customwebservice_resoscontrino_completed", ba, this, null);
this.state = 49;
return;
case 49:
this.state = 23;
_customsuccess = (Boolean) result[0];
;
if (true) break;

case 23:
this.state = 26;
if (_customsuccess==parent.__c.False) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_customsuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 26:
this.state = 47;
;
_resosuccess = _customsuccess;
if (true) break;

case 28:
this.state = 29;
_micre = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
_micre._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micre._micrelecsf20_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("micrelecsf20_resoscontrino_completed", ba, this, null);
this.state = 50;
return;
case 50:
this.state = 29;
_micresuccess = (Boolean) result[0];
;
if (true) break;

case 29:
this.state = 32;
if (_micresuccess==parent.__c.False) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_micresuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 32:
this.state = 47;
;
_resosuccess = _micresuccess;
if (true) break;

case 34:
this.state = 35;
_printf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_printf._rchprintf_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("rchprintf_resoscontrino_completed", ba, this, null);
this.state = 51;
return;
case 51:
this.state = 35;
_dtrsuccess = (Boolean) result[0];
;
if (true) break;

case 35:
this.state = 38;
if (_dtrsuccess==parent.__c.False) { 
this.state = 37;
}if (true) break;

case 37:
this.state = 38;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_dtrsuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 38:
this.state = 47;
;
_resosuccess = _dtrsuccess;
if (true) break;

case 40:
this.state = 41;
_dtr = new com.ZenvoNor.Mate.protocollo_dtrxonxoff();
// This protocol takes the port text but no log flag.
_dtr._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtr._dtrxonxoff_resoscontrino(_tag,_numdoc,_scroll);
parent.__c.WaitFor("dtrxonxoff_resoscontrino_completed", ba, this, null);
this.state = 52;
return;
case 52:
this.state = 41;
_dtrsuccess = (Boolean) result[0];
;
if (true) break;

case 41:
this.state = 44;
if (_dtrsuccess==parent.__c.False) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_dtrsuccess),(Object)("Impossibile fare il reso dello scontrino"));
if (true) return ;
 if (true) break;

case 44:
this.state = 47;
;
_resosuccess = _dtrsuccess;
if (true) break;

case 46:
this.state = 47;
_strerror = "Questa funzionalit\u00e0 non \u00e8 presente per questo misuratore";
_resosuccess = parent.__c.False;
 if (true) break;

case 47:
this.state = -1;
;
// Common exit: the flag and the message, which is empty unless the type was unsupported.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"ResoScontrinoDaVendita_completed",(Object)(_resosuccess),(Object)(_strerror));
if (true) break;

            }
        }
    }
}
/**
 * POS payment job: reads every settings row of this device, without filtering by interface, and
 * walks them in order; the first row of the one type handled here receives the amount and ends the
 * walk. InvioPagamentoAPos_completed carries one boolean.
 */
public static class ResumableSub_InvioPagamentoAPos extends BA.ResumableSub {
public ResumableSub_InvioPagamentoAPos(com.ZenvoNor.Mate.regutils parent,double _totale) {
this.parent = parent;
this._totale = _totale;
}
com.ZenvoNor.Mate.regutils parent;
/**
 * Amount forwarded unchanged to the protocol.
 */
double _totale;
anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
/**
 * Row index of the walk.
 */
int _i = 0;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
/**
 * Set true for each visited row, so a device whose rows are all of other types reports true; the
 * protocol's result replaces it otherwise.
 */
boolean _succesprintscontr = false;
com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
boolean _epsonsuccess = false;
/**
 * Loop step, fixed at 1.
 */
int step8;
/**
 * Last row index, row count minus one.
 */
int limit8;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_recepitkey = new anywheresoftware.b4a.objects.collections.Map();
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// No IDIntFiscale condition here, unlike the other jobs, so rows for every interface are walked.
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)));
if (true) break;

case 1:
this.state = 4;
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mfcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"InvioPagamentoAPos_completed",(Object)(parent.__c.False));
if (true) return ;
 if (true) break;

case 4:
// loop over every configured fiscal printer row
this.state = 11;
step8 = 1;
// With three rows the limit is 2 and the index runs 0, 1, 2.
limit8 = (int) (_mfcursor.getRowCount()-1);
_i = (int) (0) ;
// State 12 tests the bound before the first row, and state 13 adds the step after each row.
this.state = 12;
if (true) break;

case 6:
this.state = 7;
// Each row's values replace the previous row's; the cursor stays open for the whole walk.
_mfcursor.setPosition(_i);
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_succesprintscontr = parent.__c.True;
if (true) break;

case 7:
this.state = 10;
// Other types go to state 10, which continues with the next row.
if (_tipomisuratore.equals("EPSONFPMATE")) {
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
// Sends the amount and suspends on inviopagamentoapos_completed.
_epson._inviopagamentoapos(_totale);
parent.__c.WaitFor("inviopagamentoapos_completed", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 10;
// Example: rows typed "DTR" and then the handled type, with a false result: row 0 sets true, row 1
// waits, lands here, sets false and jumps to state 11, so later rows are not visited and false is
// reported.
_succesprintscontr = _epsonsuccess = (Boolean) result[0];
// leave the loop after the first EPSON device
this.state = 11;
if (true) break;

case 10:
this.state = 13;
 if (true) break;

case 12:
this.state = 11;
// Works for either sign of step, though step is 1 here; once the index passes the limit, state 11
// closes the cursor and reports.
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 6;
if (true) break;

case 13:
this.state = 12;
_i = (int) (0 + _i + step8) ;
if (true) break;

case 11:
this.state = -1;
;
// The cursor is closed only when the walk ends, whether by running out of rows or by the first
// payment.
_mfcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"InvioPagamentoAPos_completed",(Object)(_succesprintscontr));
if (true) break;

            }
        }
    }
}
/**
 * Flow job for a fiscal interface: reads the settings, does nothing for "NONE", runs the
 * protocol's _flusso for most types and drives "EDIT" and "CUSTOM" directly over the shared
 * socket. It pauses briefly before reporting a completion without arguments.
 */
public static class ResumableSub_Esegui_Flusso extends BA.ResumableSub {
       public ResumableSub_Esegui_Flusso(com.ZenvoNor.Mate.regutils parent,long _idintfiscale) {
           this.parent = parent;
           this._idintfiscale = _idintfiscale;
       }
       com.ZenvoNor.Mate.regutils parent;
       long _idintfiscale;
       anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
       int _portamisuratore = 0;
       int _ritardocassa = 0;
       int _chiusuraconriep = 0;
       int _abilitalogrt = 0;
       String _ipmisuratore = "";
       String _tipomisuratore = "";
       com.ZenvoNor.Mate.protocollo_epsonxonxoff _epsonxonxoff = null;
       /**
        * Result of whichever protocol ran; read from the event but not part of the report.
        */
       boolean _success = false;
       com.ZenvoNor.Mate.protocollo_treixonxoff _treixonxoff = null;
       com.ZenvoNor.Mate.protocollo_ditronxonxoff _ditronxonxoff = null;
       /**
        * Result of the socket connection in the direct branch.
        */
       boolean _successful = false;
       com.ZenvoNor.Mate.protocollo_olivettiela _olivettiela = null;
       com.ZenvoNor.Mate.protocollo_micrelecsf20 _micrelecsf20 = null;
       com.ZenvoNor.Mate.protocollo_dtrxonxoff _dtrxonxoff = null;
       com.ZenvoNor.Mate.protocollo_customwebservice _custom = null;
       com.ZenvoNor.Mate.protocollo_epsonfpmate _epson = null;
       com.ZenvoNor.Mate.protocollo_rchprintf _rchprintf = null;
       @Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        // The try covers the whole switch: an exception while catchState is set lands in that
        // state; otherwise it is rethrown out of resume.
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// reads the fiscal printer parameters for this device and interface
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
if (true) break;

case 1:
this.state = 4;
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mfcursor.Close();
// No settings: reports without arguments and returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._mcallback,"Esegui_Flusso_completed");
return;

case 4:
this.state = 5;
_mfcursor.setPosition((int) (0));
_portamisuratore = 0;
_ritardocassa = 0;
_chiusuraconriep = 0;
_abilitalogrt = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = (int) (_mfcursor.GetInt("Seriale"));
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = (int) (_mfcursor.GetInt("ritardo_cassa"));
_chiusuraconriep = (int) (_mfcursor.GetInt("ChiusuraConRiep"));
_abilitalogrt = (int) (_mfcursor.GetInt("LogScontrini"));
_mfcursor.Close();
if (true) break;

case 5:
this.state = 58;
// "NONE" goes straight to the final 200 ms pause and report.
if ((_tipomisuratore).equals("NONE")) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 58;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 51;
// "EDIT" and "CUSTOM" share state 18; an unmatched text hits no case, keeps state 51 and so gets a
// 10 ms pause before the report.
switch (BA.switchObjectToInt(_tipomisuratore,"EPSON","3I","DITRON","EDIT","CUSTOM","OLI","MICRE","DTR","CUSTOMWEBSERV","EPSONFPMATE","PRINTF")) {
case 0:
this.state = 12;
break;
case 1:
this.state = 14;
break;
case 2:
this.state = 16;
break;
case 3:
this.state = 18;
break;
case 4:
this.state = 18;
break;
case 5:
this.state = 46;
break;
case 6:
this.state = 48;
break;
case 7:
this.state = 50;
break;
case 8:
this.state = 53;
break;
case 9:
this.state = 55;
break;
case 10:
this.state = 57;
break;
}
if (true) break;

case 12:
this.state = 51;
_epsonxonxoff = new com.ZenvoNor.Mate.protocollo_epsonxonxoff();
_epsonxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// Every protocol's flow call is awaited on the same flusso_completed name; only the resume state
// differs by branch.
_epsonxonxoff._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 59;
return;
case 59:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 14:
this.state = 51;
_treixonxoff = new com.ZenvoNor.Mate.protocollo_treixonxoff();
_treixonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_treixonxoff._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 60;
return;
case 60:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 16:
this.state = 51;
_ditronxonxoff = new com.ZenvoNor.Mate.protocollo_ditronxonxoff();
_ditronxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_ditronxonxoff._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 61;
return;
case 61:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 18:
// EDIT and CUSTOM devices are driven directly over an XON/XOFF socket
this.state = 19;
this.state = 22;
// The socket field outlives the job, so it is initialized only when not already; the
// "XonXoffSocket" prefix lines up with the xonxoffsocket_connected name waited for below.
if (anywheresoftware.b4a.keywords.Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._xonxoffsocket.Initialize("XonXoffSocket");
if (true) break;

case 22:
this.state = 23;
// Connects to the register address using the "Seriale" value as TCP port, with a 5000 ms timeout.
parent._xonxoffsocket.Connect(ba,_ipmisuratore,_portamisuratore,(int) (5000));
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 62;
return;
case 62:
this.state = 23;
_successful = (Boolean) result[0];
if (true) break;

case 23:
this.state = 44;
if (_successful) { 
this.state = 25;
}else {
this.state = 43;
}if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 35;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 34;
// catchState 33 makes an exception from the stream setup jump to state 33 instead of leaving
// resume.
this.catchState = 33;
this.state = 31;
if (true) break;

case 31:
this.state = 34;
this.catchState = 33;
// The stream wraps the socket's input and output; the "XonXoffStream" prefix names its events.
parent._xonxoffstream.Initialize(ba,(java.io.InputStream)(parent._xonxoffsocket.getInputStream()),(java.io.OutputStream)(parent._xonxoffsocket.getOutputStream()),"XonXoffStream");
if (true) break;

case 33:
// the stream could not be opened: report and stop here
this.state = 34;
// Clears the catch state, shows a toast, closes both objects, reports and returns without sending
// anything.
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare la chiusura",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._mcallback,"Flusso_completed");
return;

case 34:
this.state = 35;
// Setup succeeded; later failures are no longer caught here.
this.catchState = 0;
if (true) break;

case 35:
this.state = 36;
// Fixed command texts are sent as UTF-8, each write followed by utils._sleep2 with the
// ritardo_cassa setting. Example with ChiusuraConRiep = 1: "x", "1f", "x", "2f", "c", five writes
// and five calls; with 0 the middle is just "1f", three writes in all.
parent._xonxoffstream.Write("x".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
if (true) break;

case 36:
this.state = 41;
// Zero selects the shorter command sequence.
if (_chiusuraconriep==0) { 
this.state = 38;
}else 
{this.state = 40;
}if (true) break;

case 38:
this.state = 41;
parent._xonxoffstream.Write("1f".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
if (true) break;

case 40:
this.state = 41;
parent._xonxoffstream.Write("1f".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
parent._xonxoffstream.Write("x".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
parent._xonxoffstream.Write("2f".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
if (true) break;

case 41:
this.state = 44;
parent._xonxoffstream.Write("c".getBytes("UTF8"));
parent._utils._sleep2(ba,_ritardocassa);
// Stream and socket are closed after the last command.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) break;

case 43:
this.state = 44;
// Connection failed: both are closed and the job goes on to the report.
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
if (true) break;

case 44:
this.state = 51;
if (true) break;

case 46:
this.state = 51;
_olivettiela = new com.ZenvoNor.Mate.protocollo_olivettiela();
_olivettiela._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_olivettiela._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 63;
return;
case 63:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 48:
this.state = 51;
_micrelecsf20 = new com.ZenvoNor.Mate.protocollo_micrelecsf20();
_micrelecsf20._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micrelecsf20._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 64;
return;
case 64:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 50:
this.state = 51;
_dtrxonxoff = new com.ZenvoNor.Mate.protocollo_dtrxonxoff();
_dtrxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtrxonxoff._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 65;
return;
case 65:
this.state = 51;
_success = (Boolean) result[0];
if (true) break;

case 51:
this.state = 58;
// Inner branches pass through a 10 ms pause before the common 200 ms one.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 66;
return;
case 66:
this.state = 58;
if (true) break;

case 53:
this.state = 58;
_custom = new com.ZenvoNor.Mate.protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,parent);
// Network types skip the 10 ms pause and go straight to state 58.
_custom._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 67;
return;
case 67:
this.state = 58;
_success = (Boolean) result[0];
if (true) break;

case 55:
this.state = 58;
_epson = new com.ZenvoNor.Mate.protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 68;
return;
case 68:
this.state = 58;
_success = (Boolean) result[0];
if (true) break;

case 57:
this.state = 58;
_rchprintf = new com.ZenvoNor.Mate.protocollo_rchprintf();
_rchprintf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_rchprintf._flusso();
anywheresoftware.b4a.keywords.Common.WaitFor("flusso_completed", ba, this, null);
this.state = 69;
return;
case 69:
this.state = 58;
_success = (Boolean) result[0];
if (true) break;

case 58:
this.state = -1;
// 200 ms pause before the report; state 70 raises it.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 70;
return;
case 70:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._mcallback,"Esegui_Flusso_completed");
if (true) break;

            }
        } 
        catch (Exception e) {
              // No active catch state: propagate. With one, the exception is recorded on ba and
              // the loop continues at the catch state.
              if (catchState == 0)
                  throw e;
			  state = catchState;
			  ba.setLastException(e);
        }
    }
}
}
// Runs the fiscal day closing on the cash register configured for the given fiscal interface
// and reports the outcome to the callback through "Esegui_ChiusuraFiscale_completed".
public static class ResumableSub_Esegui_ChiusuraFiscale extends BA.ResumableSub {
/**
 * Stores the interface id; work starts at the first resume.
 */
public ResumableSub_Esegui_ChiusuraFiscale(regutils parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
regutils parent;
long _idintfiscale;
SQL.CursorWrapper _mfcursor = null;
int _portamisuratore = 0;
int _ritardocassa = 0;
int _chiusuraconriep = 0;
/**
 * Value of the "Metodo" column; 1 together with main_2._mod_tablet "C" skips the closing.
 */
int _bloccachiusurart = 0;
int _abilitalogrt = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
/**
 * Reported flag; true by default, so the skip branch and unmatched inner texts report success.
 */
boolean _printsucc = false;
/**
 * Reported message; set from the closing event's second argument.
 */
String _strerror = "";
protocollo_epsonxonxoff _epsonxonxoff = null;
boolean _success = false;
String _str = "";
protocollo_treixonxoff _treixonxoff = null;
protocollo_ditronxonxoff _ditronxonxoff = null;
protocollo_micrelecsf20 _micrelecsf20 = null;
protocollo_olivettiela _olivettiela = null;
protocollo_dtrxonxoff _dtrxonxoff = null;
protocollo_customwebservice _custom = null;
protocollo_epsonfpmate _epson = null;
protocollo_rchprintf _printf = null;
com.ZenvoNor.Mate.print _stampa = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// read the register settings for this device and fiscal interface
_mfcursor = new SQL.CursorWrapper();
// Reads one more column, "Metodo", than the other settings queries.
_mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, Metodo, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 1:
this.state = 4;
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// no configuration found
_mfcursor.Close();
// Reports false and an empty message, then returns.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Esegui_ChiusuraFiscale_completed",parent.__c.False,(Object)(""));
if (true) return ;

case 4:
this.state = 5;
_mfcursor.setPosition((int) (0));
_portamisuratore = (int) (0);
_ritardocassa = (int) (0);
_chiusuraconriep = (int) (0);
_bloccachiusurart = (int) (0);
_abilitalogrt = (int) (0);
_ipmisuratore = "";
_tipomisuratore = "";
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_bloccachiusurart = _mfcursor.GetInt("Metodo");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
_printsucc = parent.__c.True;
_strerror = "";
if (true) break;

case 5:
this.state = 30;
// Example: type "DTR" with Metodo 1 on mod_tablet "C" goes to state 7 and reports success without
// contacting the register; with Metodo 0 it goes to the inner selection at state 9.
if ((_tipomisuratore).equals("NONE") || (_bloccachiusurart==1 && (main_2._mod_tablet).equals("C"))) { 
// no register, or tablet mode where the closing is not printed
this.state = 7;
}else if (!(_tipomisuratore).equals("PRINTF") && !(_tipomisuratore).equals("EPSONFPMATE") && !(_tipomisuratore).equals("CUSTOMWEBSERV")) { 
// serial XON/XOFF registers
this.state = 9;
}else if((_tipomisuratore).equals("CUSTOMWEBSERV")) { 
this.state = 25;
}else if((_tipomisuratore).equals("EPSONFPMATE")) { 
this.state = 27;
}else if((_tipomisuratore).equals("PRINTF")) { 
this.state = 29;
}if (true) break;

case 7:
this.state = 30;
_printsucc = parent.__c.True;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 23;
// An unlisted inner text matches nothing and continues to the 10 ms pause, reporting the default
// true.
if ((_tipomisuratore).equals("EPSON")) { 
this.state = 12;
}else if((_tipomisuratore).equals("3I")) { 
this.state = 14;
}else if((_tipomisuratore).equals("DITRON") || (_tipomisuratore).equals("EDIT") || (_tipomisuratore).equals("CUSTOM")) { 
this.state = 16;
}else if((_tipomisuratore).equals("MICRE")) { 
this.state = 18;
}else if((_tipomisuratore).equals("OLI")) { 
this.state = 20;
}else if((_tipomisuratore).equals("DTR")) { 
this.state = 22;
}if (true) break;

case 12:
this.state = 23;
_epsonxonxoff = new protocollo_epsonxonxoff();
_epsonxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// Every protocol's _chiusura gets the ChiusuraConRiep value and is awaited on the shared
// chiusura_completed name.
_epsonxonxoff._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 31;
return;

case 14:
this.state = 23;
_treixonxoff = new protocollo_treixonxoff();
_treixonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_treixonxoff._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 32;
return;

case 16:
this.state = 23;
_ditronxonxoff = new protocollo_ditronxonxoff();
_ditronxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_ditronxonxoff._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 33;
return;

case 18:
this.state = 23;
_micrelecsf20 = new protocollo_micrelecsf20();
_micrelecsf20._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micrelecsf20._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 34;
return;

case 20:
this.state = 23;
_olivettiela = new protocollo_olivettiela();
_olivettiela._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_olivettiela._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 35;
return;

case 22:
this.state = 23;
_dtrxonxoff = new protocollo_dtrxonxoff();
_dtrxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtrxonxoff._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 36;
return;

case 23:
this.state = 30;
// Inner branches pass a 10 ms pause before the common 200 ms one.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 37;
return;

case 25:
this.state = 30;
_custom = new protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,parent);
_custom._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 38;
return;

case 27:
this.state = 30;
_epson = new protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 39;
return;

case 29:
this.state = 30;
_printf = new protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_printf._chiusura(_chiusuraconriep);
parent.__c.WaitFor("chiusura_completed", ba, this, (Object)(null));
this.state = 40;
return;

case 30:
this.state = -1;
// 200 ms pause; state 41 then decides on the summary and reports.
parent.__c.Sleep(ba,this,(int) (200));
this.state = 41;
return;

case 31:
this.state = 23;
_success = (Boolean) result[0];
// The event's message becomes the reported text and its flag replaces the default true.
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 32:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 33:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 34:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 35:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 36:
this.state = 23;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 37:
this.state = 30;
if (true) break;

case 38:
this.state = 30;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 39:
this.state = 30;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 40:
this.state = 30;
_success = (Boolean) result[0];
_strerror = _str = (String) result[1];
_printsucc = _success;
if (true) break;

case 41:
// The summary print runs only when the closing succeeded, ChiusuraConRiep is nonzero and
// Tab_Stampanti has a row for main_2._idstampante and the company; a count of "0" skips it. It
// runs before the report, so the callback follows the summary call.
this.state = -1;
// a closing with summary (ChiusuraConRiep) prints the day's sales summary on the cash printer too
if (_printsucc && _chiusuraconriep!=0 && main_2._ssql.ExecQuerySingleResult2("SELECT COUNT(*) FROM Tab_Stampanti WHERE ID = ? AND IDAzienda = ?",new String[]{BA.NumberToString(main_2._idstampante),main_2._company_id}).equals("0")==false) { 
// New print object bound to the configured printer id.
_stampa = new com.ZenvoNor.Mate.print();
_stampa._initialize(ba,main_2._idstampante);
// Sets the shared DateTime format so DateTime.Date gives eight digits, year then month then day;
// nothing here restores the previous format.
parent.__c.DateTime.setDateFormat("yyyyMMdd");
// Today's date and the interface id are the varying arguments; the others are fixed texts.
_stampa._generariepilogo(parent.__c.DateTime.Date(parent.__c.DateTime.getNow()),"-1","null","null","null","null",_idintfiscale);
 };
// Reports the flag and message on every path that reached this state.
parent.__c.CallSubDelayed3(ba,parent._mcallback,"Esegui_ChiusuraFiscale_completed",(Object)(_printsucc),(Object)(_strerror));
if (true) break;

default:
if (true) break;

            }
        }
    }
}
/**
 * Drawer job for a fiscal interface: checks the user's APRI_CASSA right, then either drives the
 * configured printer directly when main_2._modsagraiol is true or asks the fiscal register's
 * protocol to open its drawer. Every exit raises ApriCassetto_completed with no arguments, so
 * callers learn of completion, not success.
 */
public static class ResumableSub_ApriCassetto extends BA.ResumableSub {
public ResumableSub_ApriCassetto(regutils parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
regutils parent;
long _idintfiscale;
int limit35;
int step35;
SQL.CursorWrapper _scursor = null;
iminlibs _iminprintutil = null;
/**
 * Five-character command text sent to the printer, chosen by device model.
 */
String _sendbytes = "";
/**
 * True for the four model names tested at state 15.
 */
boolean _issunmi = false;
Phone _thisdevice = null;
Serial _stpsrl = null;
/**
 * Address of the paired entry named "InnerPrinter"; empty means no connection is tried.
 */
String _macaddr = "";
Map _paireddevices = null;
List _l = null;
int _i = 0;
/**
 * Connection result shared by the serial and socket paths.
 */
boolean _successful = false;
AsyncStreams _escposstream = null;
SocketWrapper _stpskt = null;
int _portamisuratore = 0;
String _ipmisuratore = "";
String _tipomisuratore = "";
int _ritardocassa = 0;
int _chiusuraconriep = 0;
int _abilitalogrt = 0;
SQL.CursorWrapper _mfcursor = null;
protocollo_epsonxonxoff _epsonxonxoff = null;
boolean _success = false;
protocollo_treixonxoff _treixonxoff = null;
protocollo_ditronxonxoff _ditronxonxoff = null;
protocollo_micrelecsf20 _micrelecsf20 = null;
protocollo_olivettiela _olivettiela = null;
protocollo_dtrxonxoff _dtrxonxoff = null;
protocollo_customwebservice _custom = null;
protocollo_epsonfpmate _epson = null;
protocollo_rchprintf _printf = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
state = 1;
break;

case 1:
state = 4;
// Users without the right get a toast and a report, and nothing is sent.
if (!utils._utenteabilitato(ba,BA.NumberToString(main_2._abilutente.APRI_CASSA))) { 
state = 3;
}
break;

case 3:
state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Utente non abilitato",main_2._linguamate)),false);
parent.__c.CallSubDelayed(ba,parent._mcallback,"ApriCassetto_completed");
return;

case 4:
state = 105;
// Direct-printer path when the flag is set, fiscal-register path otherwise; both end at the report
// in state 105.
if (main_2._modsagraiol) { 
state = 6;
}else {
state = 70;
}
break;

case 6:
state = 7;
_scursor = new SQL.CursorWrapper();
// Printer model for main_2._idstampante; the id is concatenated into the SQL text.
_scursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Modello FROM Tab_Stampanti_Gestione WHERE IDTab = "+BA.NumberToString(main_2._idstampante)));
break;

case 7:
state = 68;
// No row: straight to state 68, which closes the cursor and reports.
if (_scursor.getRowCount()!=0) { 
state = 9;
}
break;

case 9:
state = 10;
_scursor.setPosition((int) (0));
break;

case 10:
state = 67;
// For the first model text the library's _opencashbox is called and the job continues without
// waiting for a result.
if (_scursor.GetString("Modello").equals("INNER_IMIN")) { 
state = 12;
}else 
{state = 14;
}
break;

case 12:
state = 67;
_iminprintutil = new iminlibs();
_iminprintutil._initialize(ba,parent);
_iminprintutil._opencashbox();
break;

case 14:
state = 15;
_sendbytes = "";
_issunmi = false;
_thisdevice = new Phone();
break;

case 15:
state = 20;
// Phone.getModel() is compared exactly with four names; a match selects the first command text.
if (Phone.getModel().equals("T2") || Phone.getModel().equals("T2lite") || Phone.getModel().equals("T2mini") || Phone.getModel().equals("T2s")) { 
state = 17;
}
break;

case 17:
state = 20;
_issunmi = true;
break;

case 20:
state = 21;
break;

case 21:
state = 26;
if (_issunmi) { 
state = 23;
}else {
state = 25;
}
break;

case 23:
// cash drawer command for Sunmi devices
state = 26;
// Each character code is below 128, so getBytes("UTF8") later yields exactly five bytes.
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (16)))+BA.ObjectToString(parent.__c.Chr((int) (20)))+BA.ObjectToString(parent.__c.Chr((int) (0)))+BA.ObjectToString(parent.__c.Chr((int) (0)))+BA.ObjectToString(parent.__c.Chr((int) (0)));
break;

case 25:
// ESC p cash drawer pulse
state = 26;
// Command text used for every other model; also five single-byte characters.
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (27)))+BA.ObjectToString(parent.__c.Chr((int) (112)))+BA.ObjectToString(parent.__c.Chr((int) (48)))+BA.ObjectToString(parent.__c.Chr((int) (55)))+BA.ObjectToString(parent.__c.Chr((int) (121)));
break;

case 26:
state = 66;
// The two model texts listed here go through the paired-device Serial object; any other model uses
// a TCP socket to main_2._ipstampante.
if (_scursor.GetString("Modello").equals("INNER_SUNMI") || _scursor.GetString("Modello").equals("INNER_XONXOFF")) { 
state = 28;
}else {
state = 53;
}
break;

case 28:
state = 29;
_stpsrl = new Serial();
break;

case 29:
state = 32;
// The object was created at state 28; if it reports not initialized it gets the "stpSRL" event
// prefix here.
if (!_stpsrl.IsInitialized()) { 
state = 31;
}
break;

case 31:
state = 32;
_stpsrl.Initialize("stpSRL");
break;

case 32:
state = 33;
_macaddr = "";
_paireddevices = new Map();
// Paired devices as name-to-address pairs; the walk below keeps the value whose key is
// "InnerPrinter", the last one if several match.
_paireddevices = _stpsrl.GetPairedDevices();
_l = new List();
_l.Initialize();
break;

case 33:
state = 40;
step35 = 1;
// An empty map gives limit -1, so the walk ends at once and _macaddr stays empty.
limit35 = (int) (_paireddevices.getSize()-1);
_i = 0 ;
state = 106;
break;

case 35:
state = 36;
break;

case 36:
state = 39;
if (_paireddevices.GetKeyAt(_i).equals((Object)("InnerPrinter"))) { 
state = 38;
}
break;

case 38:
state = 39;
_macaddr = BA.ObjectToString(_paireddevices.GetValueAt(_i));
break;

case 39:
state = 107;
break;

case 40:
state = 51;
// Without an address the connect step is skipped and the job goes on to close the printer cursor.
if (!_macaddr.equals("")) { 
state = 42;
}
break;

case 42:
state = 43;
_stpsrl.Connect(ba,_macaddr);
// Waits for stpsrl_connected from this Serial object only; state 108 stores the result.
parent.__c.WaitFor("stpsrl_connected", ba, this, _stpsrl);
state = 108;
return;

case 43:
state = 50;
if (_successful) { 
state = 45;
}
break;

case 45:
state = 46;
break;

case 46:
state = 49;
if (_stpsrl.IsInitialized()) { 
state = 48;
}
break;

case 48:
state = 49;
_escposstream = new AsyncStreams();
// Writes the command through an AsyncStreams over the serial streams, then sleeps 50 ms before
// state 109 closes the stream.
_escposstream.Initialize(ba,_stpsrl.getInputStream(),_stpsrl.getOutputStream(),"EscPosStream");
_escposstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.Sleep(ba,this,50);
state = 109;
return;

case 49:
state = 50;
break;

case 50:
state = 51;
// Disconnected whether or not the connection succeeded.
_stpsrl.Disconnect();
break;

case 51:
state = 66;
break;

case 53:
state = 54;
_stpskt = new SocketWrapper();
_stpskt.Initialize("stpSKT");
// Port 9100 with a 100 ms connect timeout.
_stpskt.Connect(ba,main_2._ipstampante,(int) (9100),(int) (100));
parent.__c.WaitFor("stpskt_connected", ba, this, _stpskt);
state = 110;
return;

case 54:
state = 65;
if (_successful) { 
state = 56;
}
break;

case 56:
state = 57;
break;

case 57:
state = 64;
if (_stpskt.IsInitialized()) { 
state = 59;
}
break;

case 59:
state = 60;
break;

case 60:
state = 63;
// Writes only when the socket reports connected.
if (_stpskt.getConnected()) { 
state = 62;
}
break;

case 62:
state = 63;
_escposstream = new AsyncStreams();
_escposstream.Initialize(ba,_stpskt.getInputStream(),_stpskt.getOutputStream(),"EscPosStream");
_escposstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.Sleep(ba,this,50);
state = 111;
return;

case 63:
state = 64;
break;

case 64:
state = 65;
break;

case 65:
state = 66;
// The socket is closed on both outcomes.
_stpskt.Close();
break;

case 66:
state = 67;
break;

case 67:
state = 68;
break;

case 68:
state = 105;
// The printer cursor is closed here on every direct-printer path, the library path included.
_scursor.Close();
break;

case 70:
state = 71;
_portamisuratore = (int) (0);
_ipmisuratore = "";
_tipomisuratore = "";
_ritardocassa = (int) (0);
_chiusuraconriep = (int) (0);
_abilitalogrt = (int) (0);
_mfcursor = new SQL.CursorWrapper();
// Settings row for this device and interface.
_mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
break;

case 71:
state = 76;
if (_mfcursor.getRowCount()==0) { 
state = 73;
}else {
state = 75;
}
break;

case 73:
state = 76;
_mfcursor.Close();
// A missing row shows the same invalid-IP toast as the check below before reporting.
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido"),true);
parent.__c.CallSubDelayed(ba,parent._mcallback,"ApriCassetto_completed");
return;

case 75:
state = 76;
_mfcursor.setPosition((int) (0));
_portamisuratore = _mfcursor.GetInt("Seriale");
_ipmisuratore = _mfcursor.GetString("IndirizzoIP");
_tipomisuratore = _mfcursor.GetString("Registratore");
_ritardocassa = _mfcursor.GetInt("ritardo_cassa");
_chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
break;

case 76:
state = 79;
// An invalid address stops the job with a toast and an argument-less report.
if (!utils._isvalidip(ba,_ipmisuratore) || !parent.__c.IsNumber(BA.NumberToString(_portamisuratore))) { 
state = 78;
}
break;

case 78:
state = 79;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido"),true);
parent.__c.CallSubDelayed(ba,parent._mcallback,"ApriCassetto_completed");
return;

case 79:
state = 104;
// "NONE": nothing to open, straight to the report.
if (_tipomisuratore.equals("NONE")) { 
state = 81;
}else if(!(_tipomisuratore.equals("PRINTF") || _tipomisuratore.equals("EPSONFPMATE") || _tipomisuratore.equals("CUSTOMWEBSERV"))) { 
state = 83;
}else if(_tipomisuratore.equals("CUSTOMWEBSERV")) { 
state = 99;
}else if(_tipomisuratore.equals("EPSONFPMATE")) { 
state = 101;
}else if(_tipomisuratore.equals("PRINTF")) { 
state = 103;
}
break;

case 81:
state = 104;
break;

case 83:
state = 84;
break;

case 84:
state = 97;
if (_tipomisuratore.equals("EPSON")) { 
state = 86;
}else if(_tipomisuratore.equals("3I")) { 
state = 88;
}else if(_tipomisuratore.equals("DITRON") || _tipomisuratore.equals("EDIT") || _tipomisuratore.equals("CUSTOM")) { 
state = 90;
}else if(_tipomisuratore.equals("MICRE")) { 
state = 92;
}else if(_tipomisuratore.equals("OLI")) { 
state = 94;
}else if(_tipomisuratore.equals("DTR")) { 
state = 96;
}
break;

case 86:
state = 97;
_epsonxonxoff = new protocollo_epsonxonxoff();
_epsonxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
// Each protocol's _apricassetto is awaited on the shared apricassetto_completed name; the stored
// flag does not reach the argument-less report.
_epsonxonxoff._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 112;
return;

case 88:
state = 97;
_treixonxoff = new protocollo_treixonxoff();
_treixonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_treixonxoff._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 113;
return;

case 90:
state = 97;
_ditronxonxoff = new protocollo_ditronxonxoff();
_ditronxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_ditronxonxoff._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 114;
return;

case 92:
state = 97;
_micrelecsf20 = new protocollo_micrelecsf20();
_micrelecsf20._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent,_abilitalogrt);
_micrelecsf20._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 115;
return;

case 94:
state = 97;
_olivettiela = new protocollo_olivettiela();
_olivettiela._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_olivettiela._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 116;
return;

case 96:
state = 97;
_dtrxonxoff = new protocollo_dtrxonxoff();
_dtrxonxoff._initialize(ba,_ipmisuratore,BA.NumberToString(_portamisuratore),parent);
_dtrxonxoff._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 117;
return;

case 97:
state = 104;
break;

case 99:
state = 104;
_custom = new protocollo_customwebservice();
_custom._initialize(ba,_ipmisuratore,parent);
_custom._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 118;
return;

case 101:
state = 104;
_epson = new protocollo_epsonfpmate();
_epson._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_epson._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 119;
return;

case 103:
state = 104;
_printf = new protocollo_rchprintf();
_printf._initialize(ba,_ipmisuratore,parent,_abilitalogrt);
_printf._apricassetto();
parent.__c.WaitFor("apricassetto_completed", ba, this, null);
state = 120;
return;

case 104:
state = 105;
break;

case 105:
state = -1;
// Final report, reached by every path that did not return early.
parent.__c.CallSubDelayed(ba,parent._mcallback,"ApriCassetto_completed");
break;

case 106:
// loop condition over the paired devices
state = 40;
// Walk condition over the paired devices; when it fails, state 40 decides whether to connect.
if (step35 > 0 && _i <= limit35 || step35 < 0 && _i >= limit35) { 
state = 35;
}
break;

case 107:
state = 106;
// Next device index.
_i = _i + 0 + step35 ;
break;

case 108:
state = 43;
_successful = (Boolean) result[0];
break;

case 109:
state = 49;
_escposstream.Close();
break;

case 110:
state = 54;
_successful = (Boolean) result[0];
break;

case 111:
state = 63;
_escposstream.Close();
break;

case 112:
state = 97;
_success = (Boolean) result[0];
break;

case 113:
state = 97;
_success = (Boolean) result[0];
break;

case 114:
state = 97;
_success = (Boolean) result[0];
break;

case 115:
state = 97;
_success = (Boolean) result[0];
break;

case 116:
state = 97;
_success = (Boolean) result[0];
break;

case 117:
state = 97;
_success = (Boolean) result[0];
break;

case 118:
state = 104;
_success = (Boolean) result[0];
break;

case 119:
state = 104;
_success = (Boolean) result[0];
break;

case 120:
state = 104;
_success = (Boolean) result[0];
break;

default:
break;
            }
        }
    }
}
    // Cancels the receipt of a sale on the fiscal printer configured for it and reports
    // the outcome through AnnullaScontrinoDaVendita_completed on the callback.
public static class ResumableSub_AnnullaScontrinoDaVendita extends BA.ResumableSub {
        /**
         * Stays 0 when the sale has no row, so settings are then looked up for interface 0.
         */
        long _idintfiscale = 0L;
        SQL.CursorWrapper _icursor = null;
        /**
         * Message sent as the second completion argument; holds text only for unsupported types.
         */
        String _strerror = "";
        boolean _annsuccess = false;
        SQL.CursorWrapper _mfcursor = null;
        int _portamisuratore = 0;
        int _ritardocassa = 0;
        int _chiusuraconriep = 0;
        int _abilitalogrt = 0;
        String _ipmisuratore = "";
        String _tipomisuratore = "";
        protocollo_epsonfpmate _epson = null;
        boolean _epsonsuccess = false;
        protocollo_customwebservice _custom = null;
        boolean _customsuccess = false;
        protocollo_micrelecsf20 _micre = null;
        boolean _micresuccess = false;
        protocollo_rchprintf _printf = null;
        boolean _printfsuccess = false;
        protocollo_dtrxonxoff _dtrxonxoff = null;
        boolean _dtrxonxoffsuccess = false;
        regutils parent;
        /**
         * Caller's object, forwarded untouched to each protocol's cancel call.
         */
        Object _tag;
        long _numdoc;
        public ResumableSub_AnnullaScontrinoDaVendita(regutils parent, Object _tag, long _numdoc) {
            this.parent = parent;
            this._tag = _tag;
            this._numdoc = _numdoc;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // fiscal interface of the sale
                        _idintfiscale = 0L;
                        _icursor = new SQL.CursorWrapper();
                        _icursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT IDIntFiscale FROM Vendite_Testa WHERE NumDoc = "
                                + BA.NumberToString(_numdoc)));
                        continue;
                    case 1:
                        state = 4;
                        if (_icursor.getRowCount() != 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _icursor.setPosition(0);
                        _idintfiscale = _icursor.GetLong("IDIntFiscale");
                        continue;
                    case 4:
                        state = 5;
                        _icursor.Close();
                        _strerror = "";
                        _annsuccess = false;
                        // printer parameters for this device and fiscal interface
                        _mfcursor = new SQL.CursorWrapper();
                        _mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini FROM Tab_Retail_Param WHERE IDDispSeriale = "
                                + BA.NumberToString(main_2._disp_seriale_id) + " AND IDIntFiscale = "
                                + BA.NumberToString(_idintfiscale)));
                        continue;
                    case 5:
                        state = 8;
                        if (_mfcursor.getRowCount() == 0) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        _mfcursor.Close();
                        _annsuccess = false;
                        // Missing settings: false with a fixed message, then return.
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _annsuccess, "Misuratore non configurato");
                        return;
                    case 8:
                        state = 9;
                        _portamisuratore = 0;
                        _ritardocassa = 0;
                        _chiusuraconriep = 0;
                        _abilitalogrt = 0;
                        _ipmisuratore = "";
                        _tipomisuratore = "";
                        _mfcursor.setPosition(0);
                        _portamisuratore = _mfcursor.GetInt("Seriale");
                        _ipmisuratore = _mfcursor.GetString("IndirizzoIP");
                        _tipomisuratore = _mfcursor.GetString("Registratore");
                        _ritardocassa = _mfcursor.GetInt("ritardo_cassa");
                        _chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
                        _abilitalogrt = _mfcursor.GetInt("LogScontrini");
                        _mfcursor.Close();
                        continue;
                    case 9:
                        state = 12;
                        // Checked before dispatch, so "NONE" with an invalid address also fails.
                        if (!utils._isvalidip(ba, _ipmisuratore)) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        _annsuccess = false;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _annsuccess,
                                "L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido");
                        return;
                    case 12:
                        // dispatch on the printer type
                        state = 47;
                        // Unlisted texts such as "XYZ" go to state 46, which sets the unsupported
                        // message and false.
                        if (_tipomisuratore.equals("NONE")) {
                            state = 14;
                            continue;
                        }
                        if (_tipomisuratore.equals("EPSONFPMATE")) {
                            state = 16;
                            continue;
                        }
                        if (_tipomisuratore.equals("CUSTOMWEBSERV")) {
                            state = 22;
                            continue;
                        }
                        if (_tipomisuratore.equals("MICRE")) {
                            state = 28;
                            continue;
                        }
                        if (_tipomisuratore.equals("PRINTF")) {
                            state = 34;
                            continue;
                        }
                        if (_tipomisuratore.equals("DTR")) {
                            state = 40;
                            continue;
                        }
                        state = 46;
                        continue;
                    case 14:
                        state = 47;
                        _annsuccess = true;
                        continue;
                    case 16:
                        state = 17;
                        _epson = new protocollo_epsonfpmate();
                        _epson._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        // Passes the caller's object and the sale number; state 48 reads the
                        // result and continues at the check in state 17.
                        _epson._epsonfpmate_annullascontrino(_tag, _numdoc);
                        Common.WaitFor("epsonfpmate_annullascontrino_completed", ba, this, null);
                        state = 48;
                        return;
                    case 17:
                        state = 20;
                        if (!_epsonsuccess) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        // Failure sends the flag with a fixed message, then returns before state
                        // 47.
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _epsonsuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 20:
                        state = 47;
                        _annsuccess = _epsonsuccess;
                        continue;
                    case 22:
                        state = 23;
                        _custom = new protocollo_customwebservice();
                        _custom._initialize(ba, _ipmisuratore, parent);
                        _custom._customwebservice_annullascontrino(_tag, _numdoc);
                        Common.WaitFor("customwebservice_annullascontrino_completed", ba, this, null);
                        state = 49;
                        return;
                    case 23:
                        state = 26;
                        if (!_customsuccess) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _customsuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 26:
                        state = 47;
                        _annsuccess = _customsuccess;
                        continue;
                    case 28:
                        state = 29;
                        _micre = new protocollo_micrelecsf20();
                        // This protocol takes the port text and the log flag besides the address.
                        _micre._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent,
                                _abilitalogrt);
                        _micre._micrelecsf20_annullascontrino(_tag, _numdoc);
                        Common.WaitFor("micrelecsf20_annullascontrino_completed", ba, this, null);
                        state = 50;
                        return;
                    case 29:
                        state = 32;
                        if (!_micresuccess) {
                            state = 31;
                        }
                        continue;
                    case 31:
                        state = 32;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _micresuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 32:
                        state = 47;
                        _annsuccess = _micresuccess;
                        _strerror = "";
                        continue;
                    case 34:
                        state = 35;
                        _printf = new protocollo_rchprintf();
                        _printf._initialize(ba, _ipmisuratore, parent, _abilitalogrt);
                        _printf._rchprintf_annullascontrino(_tag, _numdoc);
                        Common.WaitFor("rchprintf_annullascontrino_completed", ba, this, null);
                        state = 51;
                        return;
                    case 35:
                        state = 38;
                        if (!_printfsuccess) {
                            state = 37;
                        }
                        continue;
                    case 37:
                        state = 38;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _printfsuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 38:
                        state = 47;
                        _annsuccess = _printfsuccess;
                        _strerror = "";
                        continue;
                    case 40:
                        state = 41;
                        _dtrxonxoff = new protocollo_dtrxonxoff();
                        // This protocol takes the port text but no log flag.
                        _dtrxonxoff._initialize(ba, _ipmisuratore, BA.NumberToString(_portamisuratore), parent);
                        _dtrxonxoff._dtrxonxoff_annullascontrino(_tag, _numdoc);
                        Common.WaitFor("dtrxonxoff_annullascontrino_completed", ba, this, null);
                        state = 52;
                        return;
                    case 41:
                        state = 44;
                        if (!_dtrxonxoffsuccess) {
                            state = 43;
                        }
                        continue;
                    case 43:
                        state = 44;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _dtrxonxoffsuccess, "Impossibile annullare lo scontrino");
                        return;
                    case 44:
                        state = 47;
                        _annsuccess = _dtrxonxoffsuccess;
                        _strerror = "";
                        continue;
                    case 46:
                        state = 47;
                        _strerror = "Questa funzionalit\u00e0 non \u00e8 presente per questo misuratore";
                        _annsuccess = false;
                        continue;
                    // Common exit; after the report, state -1 returns through the first case.
                    case 47:
                        state = -1;
                        Common.CallSubDelayed3(ba, parent._mcallback, "AnnullaScontrinoDaVendita_completed",
                                _annsuccess, _strerror);
                        continue;
                    // results of the Wait For calls
                    case 48:
                        // Resume targets of the Wait For calls: each stores result[0] and
                        // continues at its branch's check state.
                        state = 17;
                        _epsonsuccess = (Boolean) result[0];
                        continue;
                    case 49:
                        state = 23;
                        _customsuccess = (Boolean) result[0];
                        continue;
                    case 50:
                        state = 29;
                        _micresuccess = (Boolean) result[0];
                        continue;
                    case 51:
                        state = 35;
                        _printfsuccess = (Boolean) result[0];
                        continue;
                    case 52:
                        state = 41;
                        _dtrxonxoffsuccess = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
