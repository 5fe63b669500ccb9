/*
 * Builds the back-office invoice screen and runs the actions offered on each document. _initialize
 * creates the views, plus the SMTP client when mail forwarding is on. _refresh lays the views out
 * inside _panelcontainer, fills the filter spinners and calls _fatturecaricagriglia, which queries
 * Vendite_testa and draws one row per document, storing that document's data in view tags. Tapping
 * a row opens the editor, and the row's menu button builds a context menu whose items call subs of
 * this class by name. Longer actions run as resumable subs that pause on Wait For and resume when
 * the awaited event arrives. Most of them end by reloading the grid, and all of them share state
 * through static globals in main_2.
 */
package com.ZenvoNor.Mate;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.net.SMTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Implements BA.SubDelegator so that other modules can call the subs listed in callSub by name.
 * Expected order of use: _initialize, then _refresh once _panelcontainer has its final size,
 * because _refresh reads the container's width and height to place every child view.
 */
public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Table from sub name to Method, shared by all instances. The first innerInitialize fills it
     * through BA.loadHtSubs, and later instances pass the cached table straight to their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panelcontainer = null;
    public ScrollViewWrapper _scrollfatture = null;
    /**
     * Start and end date pickers. Their _getdate text is parsed as a number and compared with
     * DataDoc in both the grid query and the USB export query, so each picker bounds both lists.
     */
    public dateview _txt_stat_da = null;
    public dateview _txt_stat_a = null;
    public LabelWrapper _lbl_filtro_stato = null;
    /**
     * Positions 0 to 3 hold TUTTI, DA INVIARE, INVIATE and SCARTATE, in the order added in
     * _refresh. _fatturecaricagriglia turns positions 1 to 3 into SQL conditions, so reordering
     * the items changes the meaning of the filter.
     */
    public SpinnerWrapper _spn_filtro_stato = null;
    public LabelWrapper _lbl_filtro_intfisc = null;
    public SpinnerWrapper _spn_filtro_intfisc = null;
    /**
     * Kept parallel to _spn_filtro_intfisc: entry i holds the IDIntFiscale for spinner position i.
     * Entry 0 holds 0 for the "show all" item, and the grid never reads it because position 0 adds
     * no condition.
     */
    public List _lst_filtro_intfisc = null;
    public LabelWrapper _lblstat1 = null;
    public LabelWrapper _lblstat2 = null;
    public LabelWrapper _lblstat_progr = null;
    public LabelWrapper _lblstat_data = null;
    public LabelWrapper _lblstat_ora = null;
    public LabelWrapper _lblstat_destinatario = null;
    public LabelWrapper _lblstat_totale = null;
    /**
     * Header of the status-icon column. Each grid row places its icon at this header's left edge
     * minus the scroll view's left, so the icons line up under it.
     */
    public LabelWrapper _lblstat_inviata = null;
    public ButtonWrapper _btnesportaxml = null;
    /**
     * Shared SMTP client. Its event prefix "SmtpClient" routes send results to
     * _smtpclient_messagesent. ResumableSub_InviaFatturaViaEmail changes its SSL, TLS, recipients
     * and body before each send.
     */
    public SMTPWrapper _mail = null;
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
    public models _models = null;
    public printspooler _printspooler = null;
    public s_smb _s_smb = null;
    public seacservice _seacservice = null;
    public settings _settings = null;
    public sp_skt _sp_skt = null;
    public starter _starter = null;
    public xuiviewsutils _xuiviewsutils = null;
    /**
     * Creates this instance's BA on the first call and then runs class_globals, so that every view
     * field holds a new wrapper before _initialize calls Initialize on it. In shell mode
     * class_globals is called by reflection; otherwise it is raised as an event through the same
     * BA.
     */
    private void innerInitialize(BA parentBA) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(parentBA, this, htSubs, "com.ZenvoNor.Mate.backoffice_fatture");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", backoffice_fatture.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    /**
     * Starts the resumable sub and returns when it reaches its first Wait For; the rest runs
     * later, when the awaited event arrives. The launchers below for deletion, cancellation,
     * export, e-mail, sending and reprint work the same way.
     */
    public void _aggiornastatofattura(Object docId) throws Exception {
        new ResumableSub_AggiornaStatoFattura(this, docId).resume(ba, null);
    }
    public void _annullafatturadagyb(long fatturaId) throws Exception {
        new ResumableSub_AnnullaFatturaDaGYB(this, fatturaId).resume(ba, null);
    }
    /**
     * Opens editfattura on one document: the id goes in as text and the document type as "FAT".
     * The event prefix "ModificaFat" matches _modificafat_done, which reloads the grid, and the
     * activity comes from the backoffice module's GetActivity sub.
     */
    public String _aprimodificafattura(long docId) throws Exception {
        editfattura editor = new editfattura();
        ActivityWrapper activity = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),
                (BALayout) Common.CallSubNew(ba, backoffice.getObject(), "GetActivity"));
        editor._initialize(ba, this, activity, "ModificaFat", BA.NumberToString(docId), "FAT");
        return "";
    }
    public void _btneliminafattura(long docId) throws Exception {
        new ResumableSub_BtnEliminaFattura(this, docId).resume(ba, null);
    }
    public String _btnesportaxml_click() throws Exception {
        _esportaxmlsuusb();
        return "";
    }
    /**
     * The row panel's tag is the NumDoc string set in _fatturecaricagriglia. It is converted to a
     * long here and passed to the editor.
     */
    public String _btnfat_click() throws Exception {
        _aprimodificafattura(BA.ObjectToLongNumber(((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(ba))).getTag()));
        return "";
    }
    /**
     * Builds the context menu for one row. The sender is the row's menu button, whose tag is the
     * 15-element array written by _fatturecaricagriglia, and its parent is the row panel, whose
     * tag is NumDoc. Each item names a sub of this class and passes it either NumDoc or the whole
     * tag array. The items shown depend on the service flags in main_2 and on the row's sent
     * flags.
     */
    public String _btnfat_menu_click() throws Exception {
        ConcreteViewWrapper sender = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(ba));
        ConcreteViewWrapper parentView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) sender.getParent());
        contextmenu menu = new contextmenu();
        Object[] tag = (Object[]) sender.getTag();
        String logotipo = BA.ObjectToString(tag[0]);
        long progressivo = BA.ObjectToLongNumber(tag[1]);
        // The remaining tag entries are converted but not needed here
        BA.ObjectToString(tag[2]);
        BA.ObjectToLongNumber(tag[3]);
        BA.ObjectToLongNumber(tag[4]);
        BA.ObjectToString(tag[5]);
        BA.ObjectToString(tag[6]);
        BA.ObjectToNumber(tag[7]);
        BA.ObjectToNumber(tag[8]);
        long idIntFiscale = BA.ObjectToLongNumber(tag[9]);
        BA.ObjectToString(tag[10]);
        // Index 11 of the tag holds the row's InviatoSDI value, index 12 InviatoAruba and index 13
        // InviatoGYB. So annullata carries the InviatoSDI flag here, and inviataServizio carries
        // the InviatoAruba flag, which the grid also uses when _hasseac is set.
        int annullata = (int) BA.ObjectToNumber(tag[11]);
        int inviataServizio = (int) BA.ObjectToNumber(tag[12]);
        int inviataGyb = (int) BA.ObjectToNumber(tag[13]);
        long docId = BA.ObjectToLongNumber(parentView.getTag());
        List maxProgFat = new List();
        List maxProgFatConti = new List();
        maxProgFat.Initialize();
        maxProgFatConti.Initialize();
        // Highest invoice number per fiscal printer, for both invoice series
        int lastIndex = main_2._a_int_fisc.length - 1;
        for (int index = 0; index <= lastIndex; index++) {
            // The first series counts the company's Logotipo_Fat together with 'NAC', so the two
            // share one numbering for each fiscal unit. The year comes from Flag_Azienda.Anno, not
            // from the current date.
            SQL.CursorWrapper cursorFat = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT MAX(CAST(Progressivo AS Numeric)) AS MAXProg FROM Vendite_testa WHERE (Logotipo = (SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id
                    + ") OR Logotipo = 'NAC' ) AND Anno = (SELECT Anno FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id + ") AND IDIntFiscale = " + main_2._a_int_fisc[index]));
            cursorFat.setPosition(0);
            long maxFat = cursorFat.GetLong("MAXProg");
            cursorFat.Close();
            SQL.CursorWrapper cursorFatConti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT MAX(CAST(Progressivo AS Numeric)) AS MAXProg FROM Vendite_testa WHERE Logotipo = (SELECT Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id + ")  AND Anno = (SELECT Anno FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id + ") AND IDIntFiscale = " + main_2._a_int_fisc[index]));
            cursorFatConti.setPosition(0);
            long maxFatConti = cursorFatConti.GetLong("MAXProg");
            cursorFatConti.Close();
            // Both lists stay index-aligned with main_2._a_int_fisc, and the lookup further down
            // depends on that when it reads the maxima back by position.
            maxProgFat.Add(maxFat);
            maxProgFatConti.Add(maxFatConti);
        }
        SQL.CursorWrapper cursorLogo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = " + main_2._company_id));
        cursorLogo.setPosition(0);
        String logotipoFat = cursorLogo.GetString("Logotipo_Fat");
        cursorLogo.Close();
        SQL.CursorWrapper cursorLogoConti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "
                + main_2._company_id));
        cursorLogoConti.setPosition(0);
        String logotipoFatConti = cursorLogoConti.GetString("Logotipo_Fat_Conti");
        cursorLogoConti.Close();
        ActivityWrapper activity = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),
                (BALayout) Common.CallSubNew(ba, backoffice.getObject(), "GetActivity"));
        menu._initialize(ba, activity, this, sender, false, 0);
        menu._addmenuitem("Apri fattura", "ApriModificaFattura", docId);
        menu._addmenuitem("Ristampa", "RistampaFattura", tag);
        menu._addmenuitem("Esporta XML", "EsportaXMLFattura", tag);
        // The e-mail item is offered only when mail forwarding is enabled. It receives the whole
        // tag array so the e-mail sub can find the document's file and customer.
        if (main_2._hasinoltromail) {
            menu._addmenuitem("Invia email amm.", "InviaFatturaViaEmail", tag);
        }
        // Sending is offered only while the row is unsent for the active service: InviatoGYB is 0
        // with _hasgyb, or InviatoAruba is 0 with _hasaruba or _hasseac. A single item is added,
        // with its label chosen in the order _hasaruba, _hasseac, _hasgyb, and every choice calls
        // InviaFattureAServizi with the tag array.
        if (inviataGyb == 0 && main_2._hasgyb || inviataServizio == 0 && (main_2._hasaruba || main_2._hasseac)) {
            if (main_2._hasaruba) {
                menu._addmenuitem("Invia ad Aruba", "InviaFattureAServizi", tag);
            } else if (main_2._hasseac) {
                menu._addmenuitem("Invia a Seac", "InviaFattureAServizi", tag);
            } else if (main_2._hasgyb) {
                menu._addmenuitem("Invia a GYB", "InviaFattureAServizi", tag);
            }
        }
        // The status refresh is offered only for documents already sent through the _hasgyb
        // service (InviatoGYB = 1), and it receives NumDoc.
        if (inviataGyb == 1 && main_2._hasgyb) {
            menu._addmenuitem("Aggiorna stato", "AggiornaStatoFattura", docId);
        }
        // Offered only when sending to a PC folder is enabled. It copies the stored XML into
        // main_2._dirfatsmb.
        if (main_2._hasinviopcfatture) {
            menu._addmenuitem("Copia XML su PC", "RicreaCopiaXMLSMB", docId);
        }
        long lastProg = 0L;
        long lastProgConti = 0L;
        int lastFiscIndex = main_2._a_int_fisc.length - 1;
        // Finds the row's fiscal unit in _a_int_fisc and takes the maxima stored at the same
        // index. If no entry matches, both maxima stay 0.
        for (int index = 0; index <= lastFiscIndex; index++) {
            if ((long) Double.parseDouble(main_2._a_int_fisc[index]) == idIntFiscale) {
                lastProg = BA.ObjectToLongNumber(maxProgFat.Get(index));
                lastProgConti = BA.ObjectToLongNumber(maxProgFatConti.Get(index));
                break;
            }
        }
        // Only the last invoice of its series can be deleted
        if (lastProg == progressivo && (logotipo.equals(logotipoFat) || logotipo.equals("NAC")) || lastProgConti == progressivo && logotipo.equals(logotipoFatConti)) {
            // Example: the fiscal unit's maximum is 15 for Logotipo_Fat. A Logotipo_Fat or NAC row
            // numbered 15 qualifies, and one numbered 14 does not. With _hasgyb, an unsent row
            // gets local deletion and a sent one gets cancellation on the service, both only while
            // annullata is 0. With no sending service the local delete is always offered, and
            // otherwise only while InviatoAruba is 0.
            if (main_2._hasgyb) {
                if (inviataGyb == 0 && annullata == 0) {
                    menu._addmenuitem("Elimina", "BtnEliminaFattura", docId);
                } else if (inviataGyb == 1 && annullata == 0) {
                    menu._addmenuitem("Elimina su GYB", "AnnullaFatturaDaGYB", docId);
                }
            } else if (!main_2._hasaruba && !main_2._hasseac) {
                menu._addmenuitem("Elimina", "BtnEliminaFattura", docId);
            } else if (inviataServizio == 0) {
                menu._addmenuitem("Elimina", "BtnEliminaFattura", docId);
            }
        }
        menu._show();
        return "";
    }
    /**
     * Appends the sectional suffix of the invoice number stored in the document's generated XML to
     * a row's progressive label. It looks up NomeFileXML for the NumDoc, parses the file in
     * GenialMate/XML_Fatture with xml2map, and walks FatturaElettronica, FatturaElettronicaBody,
     * DatiGenerali and DatiGeneraliDocumento down to Numero. It does nothing when the folder, the
     * name or the file is missing, and a lookup or parse error is only logged, leaving the label
     * unchanged.
     */
    public String _caricasezionalefattura(LabelWrapper label, long numDoc) throws Exception {
        String dirRootExternal = File.getDirRootExternal();
        if (!File.Exists(dirRootExternal + "/GenialMate", "XML_Fatture")) {
            return "";
        }
        String xmlDir = dirRootExternal + "/GenialMate/XML_Fatture";
        try {
            SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE NumDoc = "
                    + BA.NumberToString(numDoc)));
            if (cursor.getRowCount() != 0) {
                cursor.setPosition(0);
                if (cursor.GetString("NomeFileXML") == null || cursor.GetString("NomeFileXML").equals("")) {
                    cursor.Close();
                    return "";
                }
                String fileName = cursor.GetString("NomeFileXML");
                if (File.Exists(xmlDir, fileName)) {
                    String xml = File.ReadString(xmlDir, fileName);
                    xml2map parser = new xml2map();
                    parser._initialize(ba);
                    Map root = parser._parse(xml);
                    Map fattura = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) root.Get("FatturaElettronica"));
                    Map body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) fattura.Get("FatturaElettronicaBody"));
                    Map datiGenerali = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) body.Get("DatiGenerali"));
                    String numero = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) datiGenerali.Get("DatiGeneraliDocumento"))).Get("Numero"));
                    // Append the sectional suffix of the invoice number, if any
                    if (numero.contains("/")) {
                        // Regex.Split takes the pattern first. Example: Numero "12/B" splits into
                        // "12" and "B", so a label reading X00000012 becomes X00000012/B. Only the
                        // part after the first slash is appended.
                        String[] parts = Regex.Split("/", numero);
                        if (parts.length > 1) {
                            label.setText(BA.ObjectToCharSequence(label.getText() + "/" + parts[1]));
                        }
                    }
                }
            }
            cursor.Close();
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("454657072", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }
    /**
     * Creates new, uninitialized wrappers for every view field and for the SMTP client. The actual
     * Initialize calls happen in _initialize, which must follow, or the views cannot be added to a
     * layout.
     */
    public String _class_globals() throws Exception {
        _panelcontainer = new PanelWrapper();
        _scrollfatture = new ScrollViewWrapper();
        _txt_stat_da = new dateview();
        _txt_stat_a = new dateview();
        _lbl_filtro_stato = new LabelWrapper();
        _spn_filtro_stato = new SpinnerWrapper();
        _lbl_filtro_intfisc = new LabelWrapper();
        _spn_filtro_intfisc = new SpinnerWrapper();
        _lst_filtro_intfisc = new List();
        _lblstat1 = new LabelWrapper();
        _lblstat2 = new LabelWrapper();
        _lblstat_progr = new LabelWrapper();
        _lblstat_data = new LabelWrapper();
        _lblstat_ora = new LabelWrapper();
        _lblstat_destinatario = new LabelWrapper();
        _lblstat_totale = new LabelWrapper();
        _lblstat_inviata = new LabelWrapper();
        _btnesportaxml = new ButtonWrapper();
        _mail = new SMTPWrapper();
        return "";
    }
    public void _esportaxmlfattura(Object[] fattura) throws Exception {
        new ResumableSub_EsportaXMLFattura(this, fattura).resume(ba, null);
    }
    public void _esportaxmlsuusb() throws Exception {
        new ResumableSub_EsportaXMLSuUSB(this).resume(ba, null);
    }
    /**
     * Applies the shared cell style of the grid. Callers change single properties afterwards, such
     * as the status label's size 15 or the amount's right alignment, so any change must come after
     * this call or it is overwritten.
     */
    public String _fatture_disegnalabel(LabelWrapper label) throws Exception {
        // Black text, left aligned and vertically centered
        label.setTextColor(Common.Colors.Black);
        label.setTextSize(18.0F);
        label.setGravity(Bit.Or(Common.Gravity.LEFT, Common.Gravity.CENTER_VERTICAL));
        label.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(1), Common.DipToCurrent(1),
                Common.DipToCurrent(1)});
        return "";
    }
// Fills the invoice list with one row per document, applying the fiscal unit and status filters.
public String  _fatturecaricagriglia() throws Exception{
int _riga = 0;
String _intfisc = "";
String _filtrostato = "";
int _i = 0;
String _anno_fatt = "";
List _maxvisibili = null;
List _maxvisibili_conti = null;
long _progressivo_sez = 0L;
long _progressivo_sez_conti = 0L;
String _descrizionestato = "";
String _campoinviato = "";
int _data_start = 0;
int _data_end = 0;
String _query = "";
SQL.CursorWrapper _c = null;
PanelWrapper _pnl = null;
LabelWrapper _lblprogressivo = null;
LabelWrapper _lbldata = null;
LabelWrapper _lblora = null;
LabelWrapper _lblcliente = null;
LabelWrapper _lblstato = null;
LabelWrapper _lblimporto = null;
LabelWrapper _lblicona = null;
ButtonWrapper _btnmenu = null;
PanelWrapper _pnl_line = null;
String _progressivo = "";
String _cliente = "";
// Row height of 75 dip. The inner panel's height and each row's top are multiples of it, so row i
// starts at i*_riga. Example at density 1 with 3 rows: panel height 225, row tops 0, 75 and 150.
_riga = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75));
// Two-digit year
String _formatoprec = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
// The current date format is saved and restored around this call, so only this lookup gets the
// two-digit year and the app's global format is left unchanged.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yy");
_anno_fatt = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_formatoprec);
_maxvisibili = new List();
_maxvisibili_conti = new List();
_maxvisibili.Initialize();
_maxvisibili_conti.Initialize();
// Highest progressive number of the year for each fiscal unit, for both invoice logotypes
{
final int step47 = 1;
final int limit47 = (int) (main_2._a_int_fisc.length-1);
_i = (int) (0) ;
for (;_i <= limit47 ;_i = _i + step47 ) {
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery((("SELECT MAX(CAST(Progressivo AS Numeric)) AS MAXProg " +"FROM Vendite_testa " +"WHERE (Logotipo = (SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id+") OR Logotipo = 'NAC' ) " +"AND Anno = '"+_anno_fatt+"' AND IDIntFiscale = "+main_2._a_int_fisc[_i])))));
_c.setPosition((int) (0));
_progressivo_sez = _c.GetLong("MAXProg");
_c.Close();
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery((("SELECT MAX(CAST(Progressivo AS Numeric)) AS MAXProg " +"FROM Vendite_testa " +"WHERE Logotipo = (SELECT Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id+")  " +"AND Anno = '"+_anno_fatt+"' AND IDIntFiscale = "+main_2._a_int_fisc[_i])))));
_c.setPosition((int) (0));
_progressivo_sez_conti = _c.GetLong("MAXProg");
_c.Close();
_maxvisibili.Add((Object)(_progressivo_sez));
_maxvisibili_conti.Add((Object)(_progressivo_sez_conti));
 }
};
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id)));
_c.setPosition((int) (0));
_c.GetString("Logotipo_Fat");
_c.Close();
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id)));
_c.setPosition((int) (0));
_c.GetString("Logotipo_Fat_Conti");
_c.Close();
_intfisc = "";
// Position 0 is "show all", so no holder condition is added. Any other position uses the
// IDIntFiscale stored at the same index of _lst_filtro_intfisc.
if (_spn_filtro_intfisc.getSelectedIndex()>0) { 
_intfisc = "AND Vendite_testa.IDIntFiscale = "+BA.ObjectToString(_lst_filtro_intfisc.Get(_spn_filtro_intfisc.getSelectedIndex()))+" ";};
_filtrostato = "";
// Chooses the sent-flag column for the active service: InviatoAruba for _hasseac or _hasaruba,
// InviatoGYB for _hasgyb. The "rejected" position instead requires InviatoSDI = '1' and searches
// NoteExtra for that service's wording. With no service, or with position 0, no status condition
// is added.
if (main_2._hasseac || main_2._hasaruba || main_2._hasgyb) { 
_descrizionestato = "";
_campoinviato = "";
if (main_2._hasseac || main_2._hasaruba) { 
_descrizionestato = "Scartata";
_campoinviato = "InviatoAruba";
 }else if(main_2._hasgyb) { 
_descrizionestato = "SCARTATO";
_campoinviato = "InviatoGYB";
 };
if (_spn_filtro_stato.getSelectedIndex()==1) { 
_filtrostato = "AND Vendite_testa."+_campoinviato+" = '0' ";
 }else if(_spn_filtro_stato.getSelectedIndex()==2) { 
_filtrostato = "AND Vendite_testa."+_campoinviato+" = '1' ";
 }else if(_spn_filtro_stato.getSelectedIndex()==3) { 
_filtrostato = "AND Vendite_testa.InviatoSDI = '1' AND NoteExtra LIKE '%"+_descrizionestato+"%'  ";
 }
;
 };
_data_start = 0;
_data_end = 0;
// The date range is an integer comparison: DataDoc, with its slashes removed, is cast to Int and
// checked against the two picker values. The digits returned by _getdate must therefore be in the
// same order as DataDoc's for the range to follow calendar order.
_data_start = (int)(Double.parseDouble(_txt_stat_da._getdate()));
_data_end = (int)(Double.parseDouble(_txt_stat_a._getdate()));
// Lists every document whose Logotipo is one of the company's two invoice logotypes (from any
// Flag_Azienda row) or 'NAC'. The LEFT JOIN keeps documents whose customer is not found, with NULL
// name fields. The holder and status conditions are appended as ready-made SQL fragments, and rows
// are sorted by year, then by numeric progressive.
_query = "SELECT \t"+
"Anagrafica_EntitaContabili.RagioneSociale AS RagioneSociale, " +
"Anagrafica_EntitaContabili.Nome AS Nome, " +
"Anagrafica_EntitaContabili.Cognome AS Cognome, " +
"Vendite_testa.IDCliente AS IDCliente, " +
"Vendite_testa.DeviceCliente AS DeviceCliente, " +
"Vendite_testa.ID_Azienda AS ID_Azienda, " +
"Vendite_testa.TotaleV AS TotaleV, " +
"Vendite_testa.NumDoc AS NumDoc, " +
"Vendite_testa.Logotipo AS Logotipo, " +
"Vendite_testa.Progressivo AS Progressivo, " +
"Vendite_testa.Anno AS Anno, " +
"Vendite_testa.nCassa AS nCassa, " +
"Vendite_testa.nChiusura AS nChiusura, " +
"Vendite_testa.IDIntFiscale AS IDIntFiscale, " +
"Vendite_testa.DataDoc AS DataDoc, " +
"Vendite_testa.OraDoc AS OraDoc, " +
"Vendite_testa.NoteExtra AS NoteExtra, " +
"Vendite_testa.InviatoGYB AS InviatoGYB, " +
"Vendite_testa.InviatoSDI AS InviatoSDI, " +
"Vendite_testa.InviatoAruba AS InviatoAruba, " +
"Vendite_testa.RecoverCode AS RecoverCode FROM " +
"\t\tVendite_testa LEFT JOIN Anagrafica_EntitaContabili " +
"ON Vendite_testa.IDCliente = Anagrafica_EntitaContabili.ID " +
"And Vendite_testa.DeviceCliente = Anagrafica_EntitaContabili.Device " +
"WHERE  " +
"\t( Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) " +
"OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda)  " +
"OR Vendite_testa.Logotipo = 'NAC') " +
"AND CAST(REPLACE(Vendite_testa.DataDoc,'/','') As Int) >= "+BA.NumberToString(_data_start)+" " +
"AND CAST(REPLACE(Vendite_testa.DataDoc,'/','') As Int) <= "+BA.NumberToString(_data_end)+" "+_intfisc+_filtrostato +
"ORDER BY CAST(Vendite_testa.Anno AS Integer), CAST(Vendite_testa.Progressivo AS Integer) ";
_c = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
// The inner panel is sized for all the rows before any is added. It is also cleared, so a reload
// replaces the old rows instead of stacking new ones on top of them.
_scrollfatture.getPanel().setHeight((int) (_riga*_c.getRowCount()));
_scrollfatture.getPanel().RemoveAllViews();
// One row per document
{
final int step95 = 1;
final int limit95 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit95 ;_i = _i + step95 ) {
_c.setPosition(_i);
_btnmenu = new ButtonWrapper();
_pnl_line = new PanelWrapper();
// The event prefix BtnFat_Menu routes taps to _btnfat_menu_click. The row panel created below uses
// BtnFat, which routes to _btnfat_click.
_btnmenu.Initialize(ba,"BtnFat_Menu");
_pnl_line.Initialize(ba,"");
_progressivo = "";
_cliente = "";
// The displayed number is Logotipo followed by Progressivo, passed through utils._riempistringasx
// with length 8 and filler "0". An empty Progressivo leaves the cell blank.
if ((_c.GetString("Progressivo")).equals("") == false) { 
_progressivo = _c.GetString("Logotipo")+utils._riempistringasx(ba,_c.GetString("Progressivo"),(int) (8),"0");
 }else {
_progressivo = "";
 };
// A null RagioneSociale means the LEFT JOIN found no customer, so the cell stays empty. An empty
// RagioneSociale falls back to Cognome, a space, then Nome.
if (_c.GetString("RagioneSociale")!= null) { 
_cliente = ((_c.GetString("RagioneSociale")).equals("") == false) ? _c.GetString("RagioneSociale") : _c.GetString("Cognome")+" "+_c.GetString("Nome");
 }else {
_cliente = "";
 };
if (_c.GetString("RecoverCode")!= null) { 
_c.GetString("RecoverCode");
 };
_pnl = new PanelWrapper();
_lblprogressivo = new LabelWrapper();
_lbldata = new LabelWrapper();
_lblora = new LabelWrapper();
_lblcliente = new LabelWrapper();
_lblimporto = new LabelWrapper();
_lblstato = new LabelWrapper();
_lblicona = new LabelWrapper();
_pnl.Initialize(ba,"BtnFat");
// Each row panel spans the scroll view's full width and sits at its index times the row height,
// inside the panel sized above.
_scrollfatture.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (_i*_riga),_scrollfatture.getWidth(),_riga);
// Separator line at the bottom of the row
_pnl.AddView((android.view.View)(_pnl_line.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_pnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_pnl_line.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblprogressivo.Initialize(ba,"");
_lbldata.Initialize(ba,"");
_lblora.Initialize(ba,"");
_lblcliente.Initialize(ba,"");
_lblimporto.Initialize(ba,"");
_lblstato.Initialize(ba,"");
_lblicona.Initialize(ba,"");
_lblprogressivo.setText(BA.ObjectToCharSequence(_progressivo));
_lbldata.setText(BA.ObjectToCharSequence(_c.GetString("DataDoc")));
_lblora.setText(BA.ObjectToCharSequence(_c.GetString("OraDoc")));
_lblcliente.setText(BA.ObjectToCharSequence(_cliente));
// The total is rounded to 2 decimals through utils._round5up, formatted by utils._formattaprezzo
// and prefixed with the euro sign.
_lblimporto.setText(BA.ObjectToCharSequence(("€ "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_c.GetDouble("TotaleV").doubleValue(),(int) (2)))))));
// The status text depends on the active service, checked in the order _hasgyb, _hasaruba,
// _hasseac. InviatoSDI = 1 shows the outcome with NoteExtra on the next line. A value of -1 in a
// sent flag means the document was not confirmed and asks the user to save it again; any other
// case shows NoteExtra as is. With no service, the label is set only in the -1 case.
if (main_2._hasgyb) { 
if (_c.GetInt("InviatoSDI")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("INVIATO "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoSDI")==-1 || _c.GetInt("InviatoGYB")==-1) { 
_lblstato.setText(BA.ObjectToCharSequence("DOCUMENTO NON CONFERMATO.\nÈ NECESSARIO RISALVARLO."));
 }else {
_lblstato.setText(BA.ObjectToCharSequence(_c.GetString("NoteExtra")));
 };
 }else if(main_2._hasaruba) { 
if (_c.GetInt("InviatoSDI")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("SDI: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoAruba")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("ARUBA: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoAruba")==-1 || _c.GetInt("InviatoSDI")==-1) { 
_lblstato.setText(BA.ObjectToCharSequence("DOCUMENTO NON CONFERMATO.\nÈ NECESSARIO RISALVARLO."));
 }else {
_lblstato.setText(BA.ObjectToCharSequence(_c.GetString("NoteExtra")));
 };
 }else if(main_2._hasseac) { 
if (_c.GetInt("InviatoSDI")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("SDI: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoAruba")==1) { 
_lblstato.setText(BA.ObjectToCharSequence("SEAC: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_c.GetString("NoteExtra")));
 }else if(_c.GetInt("InviatoAruba")==-1 || _c.GetInt("InviatoSDI")==-1) { 
_lblstato.setText(BA.ObjectToCharSequence("DOCUMENTO NON CONFERMATO.\nÈ NECESSARIO RISALVARLO."));
 }else {
_lblstato.setText(BA.ObjectToCharSequence(_c.GetString("NoteExtra")));
 };
 }else {
if (_c.GetInt("InviatoAruba")==-1 || _c.GetInt("InviatoGYB")==-1 || _c.GetInt("InviatoSDI")==-1) { 
_lblstato.setText(BA.ObjectToCharSequence("DOCUMENTO NON CONFERMATO.\nÈ NECESSARIO RISALVARLO."));
 };
 };
_fatture_disegnalabel(_lblprogressivo);
_fatture_disegnalabel(_lbldata);
_fatture_disegnalabel(_lblora);
_fatture_disegnalabel(_lblcliente);
_fatture_disegnalabel(_lblimporto);
_fatture_disegnalabel(_lblstato);
// These changes follow the _fatture_disegnalabel calls above, which would otherwise reset them:
// the status text is smaller and indented 25 dip, and the amount is right-aligned.
_lblstato.setTextSize((float) (15));
_lblimporto.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lblstato.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),(int) (0),(int) (0)});
// Send status icon, shown only when an electronic invoicing service is active
if (main_2._hasaruba || main_2._hasgyb || main_2._hasseac) { 
if (_c.GetInt("InviatoAruba")==1 || _c.GetInt("InviatoGYB")==1) { 
// A sent document (InviatoAruba or InviatoGYB equal to 1) counts as failed when NoteExtra contains
// any of these outcome phrases. String.contains is case-sensitive, so 'Scartata' and 'SCARTATO'
// are listed separately.
if (_c.GetString("NoteExtra").contains("Scartata") || _c.GetString("NoteExtra").contains("Rifiutata") || _c.GetString("NoteExtra").contains("Non Consegnata") || _c.GetString("NoteExtra").contains("Recapito Impossibile") || _c.GetString("NoteExtra").contains("Errore Elaborazione") || _c.GetString("NoteExtra").contains("SCARTATO") || _c.GetString("NoteExtra").contains("Codice errore")) {
// Error
_lblicona.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe153))));
_lblicona.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
// Ok
_lblicona.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe876))));
_lblicona.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 };
 }else {
// Not sent
_lblicona.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
_lblicona.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
 };
// The icon characters above are rendered with the Material Icons typeface set here, at size 30 and
// centered in a 40 dip cell.
_lblicona.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getMATERIALICONS());
_lblicona.setTextSize((float) (30));
_lblicona.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblicona.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblicona.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lblicona.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The cells are chained from left to right, each starting where the previous one ends, with widths
// of 12%, 10%, 10%, 25%, 10% and 20% of the row. Example with a 1000 px row: lefts 0, 120, 220,
// 320, 570 and 670.
_pnl.AddView((android.view.View)(_lblprogressivo.getObject()),(int) (0),(int) (0),(int) (_pnl.getWidth()*0.12),_riga);
_pnl.AddView((android.view.View)(_lbldata.getObject()),(int) (_lblprogressivo.getLeft()+_lblprogressivo.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.1),_riga);
_pnl.AddView((android.view.View)(_lblora.getObject()),(int) (_lbldata.getLeft()+_lbldata.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.1),_riga);
_pnl.AddView((android.view.View)(_lblcliente.getObject()),(int) (_lblora.getLeft()+_lblora.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.25),_riga);
_pnl.AddView((android.view.View)(_lblimporto.getObject()),(int) (_lblcliente.getLeft()+_lblcliente.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.1),_riga);
_pnl.AddView((android.view.View)(_lblstato.getObject()),(int) (_lblimporto.getLeft()+_lblimporto.getWidth()),(int) (0),(int) (_pnl.getWidth()*0.2),_riga);
// The icon's x is the status header's left in the container minus the scroll view's left, which
// gives the same position inside the row, so the icon sits under that header.
_pnl.AddView((android.view.View)(_lblicona.getObject()),(int) (_lblstat_inviata.getLeft()-_scrollfatture.getLeft()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_riga);
// The NumDoc string read by _btnfat_click, and by _btnfat_menu_click through getParent.
_pnl.setTag((Object)(_c.GetString("NumDoc")));
// Tag layout read by the menu and the action subs: 0 Logotipo, 1 Progressivo, 2 Anno, 3
// ID_Azienda, 4 IDCliente, 5 DeviceCliente, 6 DataDoc, 7 nCassa, 8 nChiusura, 9 IDIntFiscale, 10
// RecoverCode, 11 InviatoSDI, 12 InviatoAruba, 13 InviatoGYB, 14 NumDoc. Changing the order breaks
// every reader of the array.
_btnmenu.setTag((Object)(new Object[]{(Object)(_c.GetString("Logotipo")),(Object)(_c.GetString("Progressivo")),(Object)(_c.GetString("Anno")),(Object)(_c.GetString("ID_Azienda")),(Object)(_c.GetString("IDCliente")),(Object)(_c.GetString("DeviceCliente")),(Object)(_c.GetString("DataDoc")),(Object)(_c.GetString("nCassa")),(Object)(_c.GetString("nChiusura")),(Object)(_c.GetString("IDIntFiscale")),(Object)(_c.GetString("RecoverCode")),(Object)(_c.GetInt("InviatoSDI")),(Object)(_c.GetInt("InviatoAruba")),(Object)(_c.GetInt("InviatoGYB")),(Object)(_c.GetLong("NumDoc"))}));
_btnmenu.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_btnmenu.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0c9))));
_btnmenu.setTextSize((float) (30));
_btnmenu.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnmenu.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_btnmenu.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The menu button is a square as tall as the row, placed at the row's right edge.
_pnl.AddView((android.view.View)(_btnmenu.getObject()),(int) (_pnl.getWidth()-_riga),(int) (0),_riga,_riga);
// CallSubDelayed3 queues _caricasezionalefattura to run after the current code returns, so the XML
// files are read after the grid is built. Each call receives that row's own progressive label and
// its NumDoc.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,this,"CaricaSezionaleFattura",(Object)(_lblprogressivo),(Object)(_c.GetLong("NumDoc")));
 }
};
_c.Close();
return "";
}
/**
 * Returns the root panel that holds every view of this screen, for the host to place.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getview() throws Exception{
return _panelcontainer;
}
/**
 * Must be the first call, because innerInitialize creates the ba that every Initialize below
 * needs. The event names passed here (Txt_Stat_Da, Spn_Filtro_Stato, BtnEsportaXML and the others)
 * are the prefixes of the handler subs further down.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
_panelcontainer.Initialize(ba,"");
_scrollfatture.Initialize(ba,(int) (0));
_txt_stat_da._initialize(ba,backoffice_fatture.this,"Txt_Stat_Da");
_txt_stat_a._initialize(ba,backoffice_fatture.this,"Txt_Stat_A");
_lbl_filtro_stato.Initialize(ba,"");
_spn_filtro_stato.Initialize(ba,"Spn_Filtro_Stato");
_lst_filtro_intfisc.Initialize();
_lbl_filtro_intfisc.Initialize(ba,"");
_spn_filtro_intfisc.Initialize(ba,"Spn_Filtro_IntFisc");
_lblstat1.Initialize(ba,"");
_lblstat2.Initialize(ba,"");
_lblstat_progr.Initialize(ba,"");
_lblstat_data.Initialize(ba,"");
_lblstat_ora.Initialize(ba,"");
_lblstat_destinatario.Initialize(ba,"");
_lblstat_totale.Initialize(ba,"");
_lblstat_inviata.Initialize(ba,"");
_btnesportaxml.Initialize(ba,"BtnEsportaXML");
// The SMTP client is initialized only when mail forwarding is enabled and the company's settings
// row has InviaFattAmministr = 1. ResumableSub_InviaFatturaViaEmail relies on _mail having been
// initialized here.
if (main_2._hasinoltromail==anywheresoftware.b4a.keywords.Common.True) { 
// SMTP settings of the company, used to send invoices by e-mail
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID,IDAzienda,SMTP_Host,SMTP_Port,SMTP_Credential_User,SMTP_Credential_Psw,SMTP_SSL,SMTP_TLS,InviaFattAmministr,EmailAmministr FROM Tab_Impostazioni_Email WHERE IDAzienda = "+main_2._company_id));
if (_cs.getRowCount()!=0) { 
_cs.setPosition((int) (0));
if (_cs.GetInt("InviaFattAmministr")==1) { 
_mail.Initialize(_cs.GetString("SMTP_Host"),_cs.GetInt("SMTP_Port"),_cs.GetString("SMTP_Credential_User"),_cs.GetString("SMTP_Credential_Psw"),"SmtpClient");
 };
 };
_cs.Close();
 };
return "";
}
public void  _inviafatturaviaemail(Object[] _parametri) throws Exception{
ResumableSub_InviaFatturaViaEmail rsub = new ResumableSub_InviaFatturaViaEmail(this,_parametri);
rsub.resume(ba, null);
}
public void  _inviafattureaservizi(Object[] _parametri) throws Exception{
ResumableSub_InviaFattureAServizi rsub = new ResumableSub_InviaFattureAServizi(this,_parametri);
rsub.resume(ba, null);
}
public String  _modificafat_done() throws Exception{
_fatturecaricagriglia();
return "";
}
/**
 * Lays out the date pickers, filters, export button and grid inside _panelcontainer, sets the
 * translated captions, fills the filter spinners and loads the grid. Sizes come from
 * _panelcontainer's current width and height, so the container must already be sized.
 */
public String  _refresh() throws Exception{
int _rightlimit = 0;
int _i = 0;
int _last = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
com.ZenvoNor.Mate.styleview _styleintfisc = null;
com.ZenvoNor.Mate.styleview _stylestato = null;
_panelcontainer.AddView((android.view.View)(_lblstat1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontainer.AddView((android.view.View)(_lblstat2.getObject()),(int) (_lblstat1.getLeft()+_lblstat1.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontainer.AddView((android.view.View)(_txt_stat_da._getbase().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (_lblstat1.getTop()+_lblstat1.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_panelcontainer.AddView((android.view.View)(_txt_stat_a._getbase().getObject()),(int) (_txt_stat_da._getbase().getLeft()+_txt_stat_da._getbase().getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_lblstat1.getTop()+_lblstat1.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// filters and the export button are placed from the right edge leftwards
_rightlimit = _panelcontainer.getWidth();
// Worked example at density 1 with a 1200 px container: the holder filter goes at 830. In
// multi-fiscal mode the limit moves to 830 and the status filter goes at 610. The export button
// then lands at 440 if the status filter is shown, 660 if it is hidden, and 1030 when neither
// filter takes space.
_panelcontainer.AddView((android.view.View)(_lbl_filtro_intfisc.getObject()),(int) (_rightlimit-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontainer.AddView((android.view.View)(_spn_filtro_intfisc.getObject()),_lbl_filtro_intfisc.getLeft(),(int) (_lbl_filtro_intfisc.getTop()+_lbl_filtro_intfisc.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (350)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
if (main_2._multifiscalita_attiva) { 
_rightlimit = _lbl_filtro_intfisc.getLeft();
 };
_panelcontainer.AddView((android.view.View)(_lbl_filtro_stato.getObject()),(int) (_rightlimit-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
_panelcontainer.AddView((android.view.View)(_spn_filtro_stato.getObject()),_lbl_filtro_stato.getLeft(),(int) (_lbl_filtro_stato.getTop()+_lbl_filtro_stato.getHeight()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The status filter takes space only when a service is both enabled (_mod...) and active
// (_has...). Otherwise it is hidden and the export button moves into its place.
if (main_2._modseac && main_2._hasseac || main_2._modaruba && main_2._hasaruba || main_2._modgyb && main_2._hasgyb) { 
_rightlimit = _lbl_filtro_stato.getLeft();
_lbl_filtro_stato.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_filtro_stato.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lbl_filtro_stato.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spn_filtro_stato.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
_panelcontainer.AddView((android.view.View)(_btnesportaxml.getObject()),(int) (_rightlimit-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_txt_stat_da._refreshlayout();
_txt_stat_a._refreshlayout();
_txt_stat_da._setcurrentdate();
_txt_stat_a._setcurrentdate();
// The grid starts 50 dip below the date pickers and its height is the container height minus that
// same offset, so its bottom meets the container's bottom. It has 20 dip margins at the sides.
_panelcontainer.AddView((android.view.View)(_scrollfatture.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_txt_stat_da._getbase().getTop()+_txt_stat_da._getbase().getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),(int) (_panelcontainer.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(int) (_panelcontainer.getHeight()-_txt_stat_da._getbase().getTop()-_txt_stat_da._getbase().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// column headers just above the invoice grid
_panelcontainer.AddView((android.view.View)(_lblstat_progr.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.12),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_data.getObject()),(int) (_lblstat_progr.getLeft()+_lblstat_progr.getWidth()),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_ora.getObject()),(int) (_lblstat_data.getLeft()+_lblstat_data.getWidth()),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.1),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_destinatario.getObject()),(int) (_lblstat_ora.getLeft()+_lblstat_ora.getWidth()),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_totale.getObject()),(int) (_lblstat_destinatario.getLeft()+_lblstat_destinatario.getWidth()),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.12),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_panelcontainer.AddView((android.view.View)(_lblstat_inviata.getObject()),(int) (_scrollfatture.getWidth()-_panelcontainer.getWidth()*0.09),(int) (_scrollfatture.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (_scrollfatture.getWidth()*0.09),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lblstat1.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lblstat2.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_filtro_intfisc.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_filtro_stato.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl_filtro_intfisc.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"INTESTATARIO",backoffice._linguabackoffice)));
_lbl_filtro_stato.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"STATO",backoffice._linguabackoffice)));
_lblstat1.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"DAL",backoffice._linguabackoffice)));
_lblstat2.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"AL",backoffice._linguabackoffice)));
_lblstat_progr.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"PROGR.",backoffice._linguabackoffice)));
_lblstat_data.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"DATA",backoffice._linguabackoffice)));
_lblstat_ora.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"ORA",backoffice._linguabackoffice)));
_lblstat_destinatario.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"DESTINATARIO",backoffice._linguabackoffice)));
_lblstat_totale.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"TOTALE",backoffice._linguabackoffice)));
_lblstat_inviata.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"INVIATA",backoffice._linguabackoffice)));
_btnesportaxml.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(utils._traduciparole(ba,"Esporta file XML fatture visibili",backoffice._linguabackoffice)));
_btnesportaxml.setTextSize((float) (12));
_btnesportaxml.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_spn_filtro_intfisc.setTextSize((float) (18));
_spn_filtro_intfisc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn_filtro_intfisc.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn_filtro_intfisc.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_styleintfisc = new com.ZenvoNor.Mate.styleview();
_styleintfisc._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spn_filtro_intfisc.getObject())));
_styleintfisc._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_spn_filtro_stato.setTextSize((float) (18));
_spn_filtro_stato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_spn_filtro_stato.setDropdownBackgroundColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spn_filtro_stato.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_stylestato = new com.ZenvoNor.Mate.styleview();
_stylestato._initialize(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spn_filtro_stato.getObject())));
_stylestato._edit_changeunderlinecolor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl_filtro_intfisc.setTextSize((float) (14));
_lbl_filtro_stato.setTextSize((float) (14));
_lblstat1.setTextSize((float) (14));
_lblstat2.setTextSize((float) (14));
_lblstat_progr.setTextSize((float) (16));
_lblstat_data.setTextSize((float) (16));
_lblstat_ora.setTextSize((float) (16));
_lblstat_destinatario.setTextSize((float) (16));
_lblstat_totale.setTextSize((float) (16));
_lblstat_inviata.setTextSize((float) (16));
_lbl_filtro_intfisc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lbl_filtro_stato.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_progr.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_data.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_ora.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_destinatario.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_totale.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lblstat_inviata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
// Status items are added only when a service is active. Their order fixes the positions 1 to 3
// that _fatturecaricagriglia reads.
if (!main_2._hasaruba && !main_2._hasgyb && !main_2._hasseac) { 
_lblstat_inviata.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_lblstat_inviata.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_filtro_stato.Clear();
_spn_filtro_stato.AddAll(anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"* TUTTI *","DA INVIARE","INVIATE","SCARTATE"}));
 };
// A holder appears only if its Anagrafica_EntitaContabili row is marked as fiscal holder on device
// 'BO'. When one is skipped, neither list gets an entry, which keeps spinner positions and list
// indexes aligned.
if (main_2._multifiscalita_attiva) { 
_lbl_filtro_intfisc.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_filtro_intfisc.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spn_filtro_intfisc.Add("* MOSTRA TUTTI *");
_lst_filtro_intfisc.Add((Object)((long) (Double.parseDouble("0"))));
// one spinner entry per fiscal holder, with its ID kept in the parallel list
_last = (int) (main_2._a_int_fisc.length-1);
for (_i = 0; _i <= _last; _i++) {
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT RagioneSociale FROM Anagrafica_EntitaContabili WHERE ID = "+main_2._a_int_fisc[_i]+" AND IntestatarioFiscale = '1' AND Device = 'BO'"));
if (_cs.getRowCount()!=0) { 
_cs.setPosition((int) (0));
_spn_filtro_intfisc.Add(_cs.GetString("RagioneSociale"));
_lst_filtro_intfisc.Add((Object)((long) (Double.parseDouble(main_2._a_int_fisc[_i]))));
 };
_cs.Close();
 };
 }else {
_lbl_filtro_intfisc.setVisible(anywheresoftware.b4a.keywords.Common.False);
_spn_filtro_intfisc.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// The grid is loaded last, so the query reads the spinners and date pickers prepared above.
_fatturecaricagriglia();
return "";
}
/**
 * Copies the document's stored XML from GenialMate/XML_Fatture into main_2._dirfatsmb under the
 * same name and reports the outcome. If the NumDoc has no row, nothing is shown.
 */
public String  _ricreacopiaxmlsmb(long _numdoc) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cs = null;
String _nomefile = "";
String _dirrootexternal = "";
_cs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE NumDoc = "+anywheresoftware.b4a.BA.NumberToString(_numdoc)));
if (_cs.getRowCount()!=0) { 
_cs.setPosition((int) (0));
_nomefile = _cs.GetString("NomeFileXML");
_dirrootexternal = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
// copies the invoice XML into the shared folder
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dirrootexternal+"/GenialMate/XML_Fatture",_nomefile)) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_dirrootexternal+"/GenialMate/XML_Fatture",_nomefile,main_2._dirfatsmb,_nomefile);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(anywheresoftware.b4a.BA.ObjectToCharSequence("File di copia preparato per l'invio."),anywheresoftware.b4a.BA.ObjectToCharSequence(main_2._applicationname),ba);
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(anywheresoftware.b4a.BA.ObjectToCharSequence("Il file XML non \u00e8 stato generato."),anywheresoftware.b4a.BA.ObjectToCharSequence(main_2._applicationname),ba);
 };
 };
_cs.Close();
return "";
}
public void  _ristampafattura(Object[] _parametri) throws Exception{
ResumableSub_RistampaFattura rsub = new ResumableSub_RistampaFattura(this,_parametri);
rsub.resume(ba, null);
}
    /**
     * Receives the result of _mail.Send through the SmtpClient prefix. On failure, the message box
     * also shows the text of the last exception.
     */
    public String _smtpclient_messagesent(boolean success) throws Exception {
        if (success) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Email inviata correttamente"),
                    BA.ObjectToCharSequence(main_2._applicationname), ba);
        } else {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Email non inviata" + BA.ObjectToString(Common.Chr(10))
                    + Common.LastException(ba).getMessage()), BA.ObjectToCharSequence(main_2._applicationname), ba);
        }
        return "";
    }
    /**
     * Every filter or date change reloads the whole grid. These handler names match the event
     * prefixes given in _initialize.
     */
    public String _spn_filtro_intfisc_itemclick(int position, Object value) throws Exception {
        _fatturecaricagriglia();
        return "";
    }
    public String _spn_filtro_stato_itemclick(int position, Object value) throws Exception {
        _fatturecaricagriglia();
        return "";
    }
    public String _txt_stat_a_dateset() throws Exception {
        _fatturecaricagriglia();
        return "";
    }
    public String _txt_stat_da_dateset() throws Exception {
        _fatturecaricagriglia();
        return "";
    }
    @Override
    public Object callSub(String subName, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(subName, "ATTIVAMODIFICA")) {
            return _attivamodifica((Boolean) args[0]);
        }
        if (BA.fastSubCompare(subName, "CARICASEZIONALEFATTURA")) {
            return _caricasezionalefattura((LabelWrapper) args[0], ((Number) args[1]).longValue());
        }
        if (BA.fastSubCompare(subName, "GETVIEW")) {
            return _getview();
        }
        if (BA.fastSubCompare(subName, "REFRESH")) {
            return _refresh();
        }
        return BA.SubDelegator.SubNotFound;
    }
    // Event signatures awaited through Wait For; the bodies are intentionally empty.
    public void _aggiornaprogressivofatture_completed(boolean success) throws Exception {}
    public void _aruba_inviafattura_completed(Map result) throws Exception {}
    public String _attivamodifica(boolean enabled) throws Exception {
        return "";
    }
    public void _complete(boolean success) throws Exception {}
    public void _creaxmlfatturaelettronica_completed(boolean success) throws Exception {}
    public void _fileexp_completed(boolean success, String message) throws Exception {}
    public void _gyb_aggiornastatofatturainviata_completed(boolean success, int status) throws Exception {}
    public void _gyb_inviafattura_completed(boolean success, String message) throws Exception {}
    public void _gyb_richiedirecovercode_completed(String recoverCode) throws Exception {}
    public void _inviafattura_completed(Map result) throws Exception {}
    public void _jobdone(httpjob job) throws Exception {}
    public void _msgbox_result(int result) throws Exception {}
    public void _stampafattura_nf_completed(boolean success) throws Exception {}
/**
 * Reprints one document after confirmation. When a printer is configured (main_2._idstampante
 * greater than 0), the invoice is generated either as a PDF through makepdf or directly through
 * print. Otherwise the fiscal device parameters for this device and fiscal unit are loaded, the IP
 * is checked and regutils prints, with the outcome awaited. States 29 and 30 are where the two
 * Wait For calls resume.
 */
public static class ResumableSub_RistampaFattura extends BA.ResumableSub {
        Object _objmsg = null;
        int _resp = 0;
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
        Phone _thisphone = null;
        print _printt = null;
        makepdf _mpdf = null;
        SQL.CursorWrapper _mfcursor = null;
        regutils _rtutils = null;
        boolean _printscontrsucces = false;
        backoffice_fatture parent;
        /**
         * The 15-element row tag from the grid. Indexes 0 to 10 are copied into the string fields,
         * and index 14 (NumDoc) selects the document for the fiscal-device print.
         */
        Object[] _tag;
        public ResumableSub_RistampaFattura(backoffice_fatture parent, Object[] tag) {
            this.parent = parent;
            _tag = tag;
        }
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            _objmsg = new Object();
                            CharSequence message = BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Ristampare la prefattura?", main_2._linguamate));
                            CharSequence title = BA.ObjectToCharSequence(main_2._applicationname);
                            String positive = utils._traduciparole(ba, "RISTAMPA", main_2._linguamate);
                            String negative = utils._traduciparole(ba, "ANNULLA", main_2._linguamate);
                            CanvasWrapper.BitmapWrapper emptyIcon = new CanvasWrapper.BitmapWrapper();
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(emptyIcon,
                                    (Bitmap) Common.Null);
                            // The dialog handle is passed to Wait For, so only this dialog's
                            // result resumes the sub. It resumes at state 29, which stores the
                            // response before state 1 branches on it.
                            _objmsg = Common.Msgbox2Async(message, title, positive, "", negative, icon, ba, true);
                            Common.WaitFor("msgbox_result", ba, this, _objmsg);
                            state = 29;
                            break;
                        }
                    case 1:
                        {
                            state = 28;
                            // -1 is the positive dialog response
                            if (_resp == -1) {
                                state = 3;
                            }
                            continue;
                        }
                    case 3:
                        state = 4;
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
                        _taglogotipo = BA.ObjectToString(_tag[0]);
                        _tagprogressivo = BA.ObjectToString(_tag[1]);
                        _taganno = BA.ObjectToString(_tag[2]);
                        _tagid_azienda = BA.ObjectToString(_tag[3]);
                        _tagidcliente = BA.ObjectToString(_tag[4]);
                        _tagdevicecliente = BA.ObjectToString(_tag[5]);
                        _tagdatadoc = BA.ObjectToString(_tag[6]);
                        _tagncassa = BA.ObjectToString(_tag[7]);
                        _tagnchiusura = BA.ObjectToString(_tag[8]);
                        _tagidintfiscale = BA.ObjectToString(_tag[9]);
                        _tagrecovercode = BA.ObjectToString(_tag[10]);
                        continue;
                    case 4:
                        {
                            state = 27;
                            // A configured printer prints directly; otherwise the fiscal device is used
                            if (main_2._idstampante > 0L) {
                                state = 6;
                                continue;
                            }
                            state = 14;
                            continue;
                        }
                    case 6:
                        state = 7;
                        _thisphone = new Phone();
                        continue;
                    case 7:
                        state = 12;
                        // The PDF route (state 11) is taken on SDK 21 or later, unless the company
                        // id equals the hard-coded value or ESC/POS invoice printing is enabled.
                        // In those cases, and on older SDKs, print is used (state 9).
                        if (Phone.getSdkVersion() >= 21) {
                            if (!main_2._company_id.equals(BA.NumberToString(2382))) {
                                if (!main_2._stampafattescpos) {
                                    state = 11;
                                    continue;
                                }
                            }
                        }
                        state = 9;
                        continue;
                    case 9:
                        {
                            state = 12;
                            print printer = _printt = new print();
                            printer._initialize(ba, main_2._idstampante);
                            // The tag strings go through Double.parseDouble and are then
                            // truncated, so a text such as "12" or "12.0" both become 12.
                            _printt._generafattura(true, _taglogotipo, (int) Double.parseDouble(_tagprogressivo),
                                    _tagdatadoc, (int) Double.parseDouble(_taganno),
                                    (int) Double.parseDouble(_tagncassa), (int) Double.parseDouble(_tagnchiusura),
                                    (long) Double.parseDouble(_tagidintfiscale),
                                    (int) Double.parseDouble(_tagid_azienda), (int) Double.parseDouble(_tagidcliente),
                                    _tagdevicecliente);
                            continue;
                        }
                    case 11:
                        {
                            state = 12;
                            (_mpdf = new makepdf())._initialize(ba);
                            _mpdf._generafattura(true, _taglogotipo, (int) Double.parseDouble(_tagprogressivo),
                                    _tagdatadoc, (int) Double.parseDouble(_taganno),
                                    (int) Double.parseDouble(_tagncassa), (int) Double.parseDouble(_tagnchiusura),
                                    (long) Double.parseDouble(_tagidintfiscale),
                                    (int) Double.parseDouble(_tagid_azienda), (int) Double.parseDouble(_tagidcliente),
                                    _tagdevicecliente);
                            continue;
                        }
                    case 12:
                        state = 27;
                        continue;
                    case 14:
                        {
                            state = 15;
                            _mfcursor = new SQL.CursorWrapper();
                            SQL.CursorWrapper cursor = new SQL.CursorWrapper();
                            _mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(cursor,
                                    main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep FROM Tab_Retail_Param WHERE IDDispSeriale = "
                                    + BA.NumberToString(main_2._disp_seriale_id) + " AND IDIntFiscale = "
                                    + _tagidintfiscale + " "));
                            continue;
                        }
                    case 15:
                        state = 18;
                        // No parameter row for this serial device and fiscal unit ends the reprint
                        // with a message before anything is printed.
                        if (_mfcursor.getRowCount() == 0) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        {
                            state = 18;
                            _mfcursor.Close();
                            CharSequence message = BA.ObjectToCharSequence("Misuratore non configurato");
                            Common.MsgboxAsync(message, BA.ObjectToCharSequence(main_2._applicationname), ba);
                            return;
                        }
                    case 18:
                        {
                            state = 19;
                            _mfcursor.setPosition(0);
                            // The device parameters are written into main_2's globals, which are
                            // shared state. They are set before _stampafattura_nf is called and
                            // stay set after the reprint.
                            main_2._portamisuratore = _mfcursor.GetInt("Seriale");
                            main_2._ipmisuratore = _mfcursor.GetString("IndirizzoIP");
                            main_2._tipomisuratore = _mfcursor.GetString("Registratore");
                            main_2._ritardocassa = _mfcursor.GetInt("ritardo_cassa");
                            main_2._chiusuraconriep = _mfcursor.GetInt("ChiusuraConRiep");
                            _mfcursor.Close();
                            continue;
                        }
                    case 19:
                        {
                            state = 22;
                            // An invalid IP ends the sub with a message before any print is
                            // attempted.
                            boolean validIp = utils._isvalidip(ba, main_2._ipmisuratore);
                            if (!validIp) {
                                state = 21;
                            }
                            continue;
                        }
                    case 21:
                        {
                            state = 22;
                            CharSequence message = BA.ObjectToCharSequence("L'indirizzo IP del misuratore che \u00e8 stato inserito non \u00e8 valido");
                            Common.MsgboxAsync(message, BA.ObjectToCharSequence(main_2._applicationname), ba);
                            return;
                        }
                    case 22:
                        {
                            state = 23;
                            (_rtutils = new regutils())._initialize(ba, parent);
                            // Prints by NumDoc (tag index 14) and fiscal unit. The completion
                            // event is awaited with no sender filter and resumes at state 30 with
                            // a boolean.
                            _rtutils._stampafattura_nf(BA.ObjectToLongNumber(_tag[14]),
                                    (long) Double.parseDouble(_tagidintfiscale));
                            Common.WaitFor("stampafattura_nf_completed", ba, this, null);
                            state = 30;
                            return;
                        }
                    case 23:
                        {
                            state = 26;
                            // A false result shows a toast; a successful print gives no message.
                            if (!_printscontrsucces) {
                                state = 25;
                            }
                            continue;
                        }
                    case 25:
                        {
                            state = 26;
                            CharSequence message = BA.ObjectToCharSequence(utils._traduciparole(ba,
                                    "Impossibile stampare la fattura", main_2._linguamate));
                            Common.ToastMessageShow(message, false);
                            continue;
                        }
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = -1;
                        continue;
                    case 29:
                        state = 1;
                        // The message box result is an int response code; state 1 treats -1 as the
                        // reprint button.
                        _resp = (Integer) result[0];
                        continue;
                    case 30:
                        state = 23;
                        _printscontrsucces = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
/**
 * Sends one document to the active electronic-invoicing service. For _hasgyb it makes sure there
 * is a recover code, sends with a new transaction id and shows any error text. For _hasaruba and
 * _hasseac it makes sure the XML file exists, generating it if needed, then passes the file name
 * to the service and shows the returned code and message. Each path hides the progress dialog, and
 * all but the early exits reload the grid.
 */
public static class ResumableSub_InviaFattureAServizi extends BA.ResumableSub {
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
        long _myprog = 0L;
        String _recovercode = "";
        String _recovercode_compelted = "";
        boolean _completed = false;
        String _gybmessage = "";
        String _xmlfilename = "";
        String _qry = "";
        SQL.CursorWrapper _ccursor = null;
        String _rootextdir = "";
        boolean _xmlsucc = false;
        SQL.CursorWrapper _fncursor = null;
        Map _respmap = null;
        backoffice_fatture parent;
        Object[] _tag;
public ResumableSub_InviaFattureAServizi(com.ZenvoNor.Mate.backoffice_fatture parent,Object[] _tag) {
this.parent = parent;
this._tag = _tag;
}
// State machine: each Wait For stores the state to resume from and returns;
// catchState points to the Catch block of the Try currently running.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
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
// _myprog appears only in the progress text and in the recover-code request.
_myprog = (long) (Double.parseDouble(_tagprogressivo));
if (true) break;

case 1:
// Send through the first configured service: GetYourBill, Aruba or Seac
this.state = 107;
if (parent._main._hasgyb==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else if(parent._main._hasaruba==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 25;
}else if(parent._main._hasseac==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 65;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Invio in corso fattura "+BA.NumberToString(_myprog)),anywheresoftware.b4a.keywords.Common.False);
// Starts from the recover code stored on the row (tag index 10). An empty one is requested from
// gybservice and awaited at state 108.
_recovercode = _tagrecovercode;
if (true) break;

case 4:
this.state = 7;
if ((_recovercode).equals("")) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._gybservice.getObject()),"GYB_RichiediRecoverCode",(Object)(parent),(Object)(_myprog));
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_richiedirecovercode_completed", ba, this, null);
this.state = 108;
return;
case 108:
this.state = 7;
_recovercode = _recovercode_compelted = (String) result[0];
if (true) break;

case 7:
this.state = 10;
// If the request also gives an empty code, the send is dropped and only the progress dialog is
// hidden; no message is shown.
if ((_recovercode).equals("")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) return ;

case 10:
this.state = 11;
// The transaction counter is read, incremented and sent, and written back only when the send
// completes. Example: stored 41, this send uses 42 and 42 is saved, so the next send uses 43.
parent._main._gybtransactionid = (int)(Double.parseDouble(parent._utils._gyb_gettransactionid(ba)));
parent._main._gybtransactionid++;
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._gybservice.getObject()),"GYB_InviaFattura",(Object)(parent),(Object)(new Object[]{(Object)(parent._main._gybtransactionid),(Object)(_recovercode),(Object)(_taglogotipo),(Object)(_tagprogressivo),(Object)(_tagdatadoc),(Object)(_taganno),(Object)(_tagncassa),(Object)(_tagnchiusura),(Object)(_tagidintfiscale),(Object)(parent._main._company_id),(Object)(0),(Object)(_tagidcliente),(Object)(_tagdevicecliente)}));
anywheresoftware.b4a.keywords.Common.WaitFor("gyb_inviafattura_completed", ba, this, null);
this.state = 109;
return;
case 109:
this.state = 11;
_completed = (Boolean) result[0];
_gybmessage = (String) result[1];
parent._utils._gyb_settransactionid(ba,BA.NumberToString(parent._main._gybtransactionid));
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

case 11:
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
// The error message is translated inside a Try (catchState 15). If the translation throws, state
// 15 clears the catch and the untranslated message is kept.
_gybmessage = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(parent._gybservice.getObject()),"GYB_ErroreDiRitorno",(Object)(_gybmessage)));
if (true) break;

case 15:
this.state = 16;
this.catchState = 0;
if (true) break;

case 16:
this.state = 23;
this.catchState = 0;
// A null or empty message means the send succeeded; only a non-empty message is shown.
if (_gybmessage!= null) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 22;
if (_gybmessage.equals("") == false) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Impossibile inviare la fattura a GetYourBill:"+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+anywheresoftware.b4a.keywords.Common.Chr((int) (10))+anywheresoftware.b4a.keywords.Common.Chr((int) (13))+_gybmessage),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 107;
parent._fatturecaricagriglia();
if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Invio in corso"),anywheresoftware.b4a.keywords.Common.False);
_xmlfilename = "";
_qry = "";
// First lookup of the stored XML file name. It matches the document on company, progressive,
// logotipo, date, year, till, closure and fiscal unit, and a missing row leaves the name empty.
_qry = "SELECT NomeFileXML FROM Vendite_Testa WHERE ID_Azienda = "+parent._main._company_id+" AND Progressivo = '"+_tagprogressivo+"' AND Logotipo = '"+_taglogotipo+"' AND DataDoc = '"+_tagdatadoc+"' AND Anno = '"+_taganno+"' AND nCassa = "+_tagncassa+" AND nChiusura = "+_tagnchiusura+" AND IDIntFiscale = "+_tagidintfiscale+" ";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 26:
this.state = 31;
if (_ccursor.getRowCount()>0) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
_ccursor.setPosition((int) (0));
_xmlfilename = _ccursor.GetString("NomeFileXML");
if (true) break;

case 30:
this.state = 31;
_xmlfilename = "";
if (true) break;

case 31:
this.state = 32;
_ccursor.Close();
_rootextdir = "";
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
if (true) break;

case 32:
this.state = 41;
// The XML is generated only when the name is empty or the file is missing. An error thrown by
// _creaxmlfatturaelettronica is logged in state 39, and the flow continues to the second lookup.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_xmlfilename)==anywheresoftware.b4a.keywords.Common.False || (_xmlfilename).equals("")) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 35;
if (true) break;

case 35:
this.state = 40;
this.catchState = 39;
this.state = 37;
if (true) break;

case 37:
this.state = 40;
this.catchState = 39;
parent._utils._creaxmlfatturaelettronica(ba,parent,_taglogotipo,(int)(Double.parseDouble(_tagprogressivo)),(int)(Double.parseDouble(_taganno)),(int)(Double.parseDouble(_tagid_azienda)),(int)(Double.parseDouble(_tagncassa)),(int)(Double.parseDouble(_tagidcliente)),_tagdevicecliente,_tagdatadoc,(int)(Double.parseDouble(_tagnchiusura)),(long)(Double.parseDouble(_tagidintfiscale)));
anywheresoftware.b4a.keywords.Common.WaitFor("creaxmlfatturaelettronica_completed", ba, this, null);
this.state = 110;
return;
case 110:
this.state = 40;
_xmlsucc = (Boolean) result[0];
if (true) break;

case 39:
this.state = 40;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("455443557",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) break;

case 40:
this.state = 41;
this.catchState = 0;
if (true) break;

case 41:
this.state = 42;
_fncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The name is read again because generation can store a new NomeFileXML. A blank value keeps the
// name found by the first lookup.
_fncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE   Logotipo = '"+_taglogotipo+"' AND Progressivo = '"+_tagprogressivo+"' AND Anno = '"+_taganno+"' AND ID_Azienda = "+_tagid_azienda+" AND nCassa = "+_tagncassa+" AND nChiusura = "+_tagnchiusura+" AND IDIntFiscale = "+_tagidintfiscale+" AND DataDoc = '"+_tagdatadoc+"' ")));
if (true) break;

case 42:
this.state = 53;
if (_fncursor.getRowCount()!=0) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_fncursor.setPosition((int) (0));
if (true) break;

case 45:
this.state = 52;
if (_fncursor.GetString("NomeFileXML")!= null) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 51;
if (_fncursor.GetString("NomeFileXML").trim().equals("") == false) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_xmlfilename = _fncursor.GetString("NomeFileXML");
if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 54;
_fncursor.Close();
if (true) break;

case 54:
this.state = 57;
// If the file still cannot be found, the send stops here with a message and the grid is not
// reloaded.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_xmlfilename))==anywheresoftware.b4a.keywords.Common.True || (_xmlfilename).equals("")) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"File XML non generato",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;

case 57:
this.state = 58;
// The file name, not the file content, is passed to arubaservice. The sub resumes at state 111
// with a Map holding success, code and message.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._arubaservice.getObject()),"Aruba_InviaFattura",(Object)(parent),(Object)(new Object[]{(Object)(_taglogotipo),(Object)(_tagprogressivo),(Object)(_taganno),(Object)(parent._main._company_id),(Object)(_tagidcliente),(Object)(_tagdevicecliente),(Object)(_xmlfilename),(Object)(_tagdatadoc),(Object)(_tagnchiusura),(Object)(_tagidintfiscale)}));
anywheresoftware.b4a.keywords.Common.WaitFor("aruba_inviafattura_completed", ba, this, null);
this.state = 111;
return;
case 111:
this.state = 58;
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 58:
this.state = 63;
// success is compared with the Boolean True. Any other value shows the service's code and message.
if ((_respmap.Get((Object)("success"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 60;
}else {
this.state = 62;
}if (true) break;

case 60:
this.state = 63;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Invio ad Aruba effettuato correttamente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 62:
this.state = 63;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore in fase di invio ("+BA.ObjectToString(_respmap.Get((Object)("code")))+"): "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(_respmap.Get((Object)("message")))),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 63:
this.state = 107;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._fatturecaricagriglia();
if (true) break;

case 65:
this.state = 66;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Invio in corso"),anywheresoftware.b4a.keywords.Common.False);
_xmlfilename = "";
_qry = "";
_qry = "SELECT NomeFileXML FROM Vendite_Testa WHERE ID_Azienda = "+parent._main._company_id+" AND Progressivo = '"+_tagprogressivo+"' AND Logotipo = '"+_taglogotipo+"' AND DataDoc = '"+_tagdatadoc+"' AND Anno = '"+_taganno+"' AND nCassa = "+_tagncassa+" AND nChiusura = "+_tagnchiusura+" AND IDIntFiscale = "+_tagidintfiscale+" ";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 66:
this.state = 71;
if (_ccursor.getRowCount()>0) { 
this.state = 68;
}else {
this.state = 70;
}if (true) break;

case 68:
this.state = 71;
_ccursor.setPosition((int) (0));
_xmlfilename = _ccursor.GetString("NomeFileXML");
if (true) break;

case 70:
this.state = 71;
_xmlfilename = "";
if (true) break;

case 71:
this.state = 72;
_ccursor.Close();
_rootextdir = "";
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
if (true) break;

case 72:
this.state = 81;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_xmlfilename)==anywheresoftware.b4a.keywords.Common.False || (_xmlfilename).equals("")) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
if (true) break;

case 75:
this.state = 80;
this.catchState = 79;
this.state = 77;
if (true) break;

case 77:
this.state = 80;
this.catchState = 79;
parent._utils._creaxmlfatturaelettronica(ba,parent,_taglogotipo,(int)(Double.parseDouble(_tagprogressivo)),(int)(Double.parseDouble(_taganno)),(int)(Double.parseDouble(_tagid_azienda)),(int)(Double.parseDouble(_tagncassa)),(int)(Double.parseDouble(_tagidcliente)),_tagdevicecliente,_tagdatadoc,(int)(Double.parseDouble(_tagnchiusura)),(long)(Double.parseDouble(_tagidintfiscale)));
anywheresoftware.b4a.keywords.Common.WaitFor("creaxmlfatturaelettronica_completed", ba, this, null);
this.state = 112;
return;
case 112:
this.state = 80;
_xmlsucc = (Boolean) result[0];
if (true) break;

case 79:
this.state = 80;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("455443640",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
if (true) break;

case 80:
this.state = 81;
this.catchState = 0;
if (true) break;

case 81:
this.state = 82;
_fncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE   Logotipo = '"+_taglogotipo+"' AND Progressivo = '"+_tagprogressivo+"' AND Anno = '"+_taganno+"' AND ID_Azienda = "+_tagid_azienda+" AND nCassa = "+_tagncassa+" AND nChiusura = "+_tagnchiusura+" AND IDIntFiscale = "+_tagidintfiscale+" AND DataDoc = '"+_tagdatadoc+"' ")));
if (true) break;

case 82:
this.state = 93;
if (_fncursor.getRowCount()!=0) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_fncursor.setPosition((int) (0));
if (true) break;

case 85:
this.state = 92;
if (_fncursor.GetString("NomeFileXML")!= null) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
if (true) break;

case 88:
this.state = 91;
if (_fncursor.GetString("NomeFileXML").trim().equals("") == false) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_xmlfilename = _fncursor.GetString("NomeFileXML");
if (true) break;

case 91:
this.state = 92;
if (true) break;

case 92:
this.state = 93;
if (true) break;

case 93:
this.state = 94;
_fncursor.Close();
if (true) break;

case 94:
this.state = 97;
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate/XML_Fatture/",_xmlfilename))==anywheresoftware.b4a.keywords.Common.True || (_xmlfilename).equals("")) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"File XML non generato",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) return ;

case 97:
this.state = 100;
if (anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._seacservice.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
anywheresoftware.b4a.keywords.Common.LogImpl("455443671","",0);
if (true) break;

case 100:
this.state = 101;
anywheresoftware.b4a.keywords.Common.LogImpl("455443673","IsPaused seac "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.IsPaused(ba,(Object)(parent._seacservice.getObject()))),0);
// Same hand-off as the _hasaruba path, to seacservice's InviaFattura. The reply Map resumes the
// sub at state 113.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,(Object)(parent._seacservice.getObject()),"InviaFattura",(Object)(parent),(Object)(new Object[]{(Object)(_taglogotipo),(Object)(_tagprogressivo),(Object)(_taganno),(Object)(parent._main._company_id),(Object)(_tagidcliente),(Object)(_tagdevicecliente),(Object)(_xmlfilename),(Object)(_tagdatadoc),(Object)(_tagnchiusura),(Object)(_tagidintfiscale)}));
anywheresoftware.b4a.keywords.Common.WaitFor("inviafattura_completed", ba, this, null);
this.state = 113;
return;
case 113:
this.state = 101;
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 101:
this.state = 106;
if ((_respmap.Get((Object)("success"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
this.state = 103;
}else {
this.state = 105;
}if (true) break;

case 103:
this.state = 106;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Invio a Seac effettuato correttamente"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 105:
this.state = 106;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Errore in fase di invio ("+BA.ObjectToString(_respmap.Get((Object)("code")))+"): "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(_respmap.Get((Object)("message")))),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 106:
this.state = 107;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
parent._fatturecaricagriglia();
if (true) break;

case 107:
this.state = -1;
if (true) return ;
}
        } catch (Exception e) {
            // Outside a Try the error propagates; inside, jump to its Catch block
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
    }
/**
 * Back-office invoice actions; _mail is the shared SMTP client whose settings are rewritten on
 * every send.
 */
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
// No handle is passed to Wait For here, so the next msgbox_result event resumes this sub at state
// 67.
Common.Msgbox2Async(BA.ObjectToCharSequence("Desideri inviare la fattura via email?"),BA.ObjectToCharSequence(main_2._applicationname),"Si","","No",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),ba,false);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 67;
return;
case 67:
this.state = 1;
_result = (Integer) result[0];
if (true) break;

case 1:
this.state = 4;
// Any answer but the positive button ends the sub before any query runs.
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
// Parameterized lookup by logotipo, progressive, year, company and till. The file name is kept
// only if non-blank, and the customer id, device and date come from the same row.
_fncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT NomeFileXML, DataDoc, IDCliente, DeviceCliente FROM Vendite_Testa WHERE   Logotipo = ? AND Progressivo = ? AND Anno = ? AND ID_Azienda = ? AND nCassa = ?", new String[] {_taglogotipo, _tagprogressivo, _taganno, _tagid_azienda, _tagncassa}));
if (true) break;

case 5:
this.state = 16;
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
// A missing or blank file name stops the sub with a message before the progress dialog is shown.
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
// A 100 ms Sleep lets the progress dialog appear before the queries that follow; the sub resumes
// at state 68.
Common.Sleep(ba,this,(int) (100));
this.state = 68;
return;
case 68:
this.state = 21;
_ccursor = new SQL.CursorWrapper();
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
// Name rule: use RagioneSociale when present. If it is null or empty, use Cognome, then a space
// and Nome, each only when not null, and trim the result. Example: RagioneSociale and Cognome
// null, Nome "B": " B" becomes "B".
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
_ecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT ID,IDAzienda,SMTP_Host,SMTP_Port,SMTP_Credential_User,SMTP_Credential_Psw,SMTP_SSL,SMTP_TLS,InviaFattAmministr,EmailAmministr FROM Tab_Impostazioni_Email WHERE IDAzienda = "+main_2._company_id));
if (true) break;

case 44:
this.state = 66;
// Without a settings row only a toast is shown. State 66 closes the cursor and hides the progress
// dialog on both paths.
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
// SSL and STARTTLS follow SMTP_SSL and SMTP_TLS, where 1 means on. LOGIN authentication is set
// only together with TLS.
parent._mail.setStartTLSMode(_tls);
parent._mail.setUseSSL(_ssl);
 if (true) break;

case 58:
this.state = 63;
if (_tls) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 63;
parent._mail.setAuthMethod(SMTPWrapper.AUTH_LOGIN);
 if (true) break;

case 63:
this.state = 66;
// The mail goes to the administrator address EmailAmministr, not to the customer, with the
// document's XML attached. The sender is the SMTP user name, and the send result arrives at
// _smtpclient_messagesent.
parent._mail.getTo().Add(_ecursor.GetString("EmailAmministr"));
parent._mail.setSubject("Fattura"+" "+_tagprogressivo+" emessa "+_datadoc);
parent._mail.setHtmlBody(Common.True);
_body = "";
// HTML body naming the progressive, the issue date and the customer name built above. The same
// text is logged before it is set on the message.
_body = _body+("<font size=5> Gentile cliente,<br /> In allegato la fattura nr. "+_tagprogressivo+" da voi emessa in data "+_datadoc+" <br /><br /> Fattura emessa verso "+_nomecliente+" <br /><br /> </font> <a href=\"http://www.vendor-site.example/\"> <img src=\"https://www.vendor-site.example/images/Risorsa1.png\" alt=\"VendorLogo\"> </a> ");
Common.LogImpl("455050354",_body,Common.Colors.Cyan);
parent._mail.setBody(_body);
parent._mail.Sender = _ecursor.GetString("SMTP_Credential_User");
parent._mail.AddAttachment(_rootextdir+"/GenialMate/XML_Fatture/",_filename);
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
// Copies the invoice XML files of the selected date range into the folder picked by the user.
public static class ResumableSub_EsportaXMLSuUSB extends BA.ResumableSub {
public ResumableSub_EsportaXMLSuUSB(com.ZenvoNor.Mate.backoffice_fatture parent) {
this.parent = parent;
}
com.ZenvoNor.Mate.backoffice_fatture parent;
int limit23;
int step23;
boolean _exported = false;
String _fatts = "";
com.ZenvoNor.Mate.fileexplorer _fileexp = null;
boolean _fileexpsuccess = false;
String _fileexpfile = "";
String _path = "";
String _rootextdir = "";
String _qry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
int _datainizio = 0;
int _datafine = 0;
int _i = 0;
String _xmlname = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
Object _objcopy = null;
boolean _copysuccess = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_exported = parent.__c.False;
_fatts = "";
_fileexp = new com.ZenvoNor.Mate.fileexplorer();
// A file explorer picks the destination folder. Its completion event, filtered on this explorer,
// resumes the sub at state 43 with a success flag and the chosen path.
_fileexp._initialize(ba,(ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) parent.__c.CallSubNew(ba, backoffice.getObject(), "GetActivity")),parent,"fileExp","1969",0);
parent.__c.WaitFor("fileexp_completed", ba, this, (Object)(_fileexp));
this.state = 43;
return;
case 43:
this.state = 1;
_fileexpsuccess = (Boolean) result[0];
_fileexpfile = (String) result[1];
;
_path = _fileexpfile;
if (true) break;

case 1:
//if
this.state = 31;
// Continues only if a folder was chosen and still exists. Otherwise the sub ends without a
// message.
if (_fileexpsuccess && parent.__c.File.Exists(_path,"")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.LogImpl("455640087",_path,0);
_rootextdir = "";
_rootextdir = parent.__c.File.getDirRootExternal();
if (true) break;

case 4:
//if
this.state = 7;
// The GenialMate/XML_Fatture source folders are created if missing. The loop then copies only
// files that actually exist there.
if (parent.__c.File.Exists(_rootextdir,"GenialMate")==parent.__c.False) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
parent.__c.File.MakeDir(_rootextdir,"GenialMate");
if (true) break;

case 7:
//if
this.state = 10;
if (parent.__c.File.Exists(_rootextdir+"/GenialMate","XML_Fatture")==parent.__c.False) { 
this.state = 9;
;}if (true) break;

case 9:
this.state = 10;
parent.__c.File.MakeDir(_rootextdir+"/GenialMate","XML_Fatture");
if (true) break;

case 10:
this.state = 11;
_qry = "";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_datainizio = (int) (0);
_datafine = (int) (0);
_datainizio = (int) (Double.parseDouble(parent._txt_stat_da._getdate()));
_datafine = (int) (Double.parseDouble(parent._txt_stat_a._getdate()));
// Same logotipo and date-range conditions as the grid query, but without the holder and status
// filters, so every document in the date range is considered.
_qry = "SELECT \tVendite_testa.NomeFileXML AS NomeFileXML, Vendite_testa.Progressivo AS Progressivo FROM \t\tVendite_testa  WHERE  \t(   Vendite_testa.Logotipo IN (SELECT Logotipo_Fat FROM Flag_Azienda) OR Vendite_testa.Logotipo IN (SELECT Logotipo_Fat_Conti FROM Flag_Azienda) OR Vendite_testa.Logotipo = 'NAC' ) AND CAST(REPLACE(Vendite_testa.DataDoc,'/','') As Int) >= "+BA.NumberToString(_datainizio)+" AND CAST(REPLACE(Vendite_testa.DataDoc,'/','') As Int) <= "+BA.NumberToString(_datafine)+"";
_qry = _qry+" ORDER BY CAST(Vendite_testa.Anno AS Integer), CAST(Vendite_testa.Progressivo AS Integer) ";
_ccursor.setObject((android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 11:
//for
this.state = 30;
step23 = 1;
// The for loop is split into state 44 (test) and state 45 (increment). With no rows the limit is
// -1, so control goes straight to state 30.
limit23 = (int) (_ccursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 44;
if (true) break;

case 13:
this.state = 14;
_ccursor.setPosition(_i);
_xmlname = "";
_xmlname = _ccursor.GetString("NomeFileXML");
if (true) break;

case 14:
//if
this.state = 29;
// A row with no file name goes to state 22 and is listed as not copied. A named file that is
// missing from the folder is skipped without being listed.
if (_xmlname!= null && _xmlname.trim().equals("") ==parent.__c.False) { 
this.state = 16;
;}else {
this.state = 22;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
//if
this.state = 20;
if (parent.__c.File.Exists(_rootextdir+"/GenialMate/XML_Fatture",_xmlname)) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The destination file is first written empty, then opened for overwrite (append false) and filled
// by Copy2Async. The sub resumes at state 46 when the copy completes, and the streams are closed
// there.
parent.__c.File.WriteString(_path,_xmlname,"");
_in = parent.__c.File.OpenInput(_rootextdir+"/GenialMate/XML_Fatture",_xmlname);
_out = parent.__c.File.OpenOutput(_path,_xmlname,parent.__c.False);
_objcopy = parent.__c.File.Copy2Async(ba,(java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
parent.__c.WaitFor("complete", ba, this, _objcopy);
this.state = 46;
return;
case 46:
this.state = 20;
_copysuccess = (Boolean) result[0];
;
_out.Flush();
_out.Close();
_in.Close();
// _exported is true once any file is copied; a failed copy goes to state 22, which lists it in
// _fatts.
_exported = _exported || _copysuccess;
if (_copysuccess==parent.__c.False) { 
this.state = 22;
}
if (true) break;

case 20:
this.state = 29;
;
if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
//if
this.state = 28;
if (_fatts.equals("")) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
// _fatts collects the progressives of rows that were not copied, separated by commas. Example:
// failures on 6 and then 9 give "6, 9".
_fatts = _ccursor.GetString("Progressivo");
if (true) break;

case 27:
this.state = 28;
_fatts = _fatts+", "+_ccursor.GetString("Progressivo");
if (true) break;

case 28:
this.state = 29;
;
parent.__c.LogImpl("455640154","XMLname = "+_xmlname,0);
if (true) break;

case 29:
this.state = 45;
;
if (true) break;

case 44:
this.state = 30;
if ((step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23)) this.state = 13;
if (true) break;

case 45:
this.state = 44;
_i = ((int)(0 + _i + step23)) ;
if (true) break;

case 30:
this.state = 31;
;
_ccursor.Close();
if (true) break;

case 31:
//if
this.state = 42;
// Outcome: all files copied shows the success message; some copied shows the list of those that
// were not; none copied shows the "no XML exported" message, whatever _fatts holds.
if (_exported) { 
this.state = 33;
}else {
this.state = 41;
}if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
//if
this.state = 39;
if (_fatts.equals("")) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"XML esportati correttamente",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 38:
this.state = 39;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Epsortazione terminata. XML "+_fatts+" non copiati. Controllare i dati della fattura e rigenerare l'XML."),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 39:
this.state = 42;
;
if (true) break;

case 41:
this.state = 42;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Nessun XML esportato",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 42:
this.state = -1;
;
if (true) break;
}
}
}
}
	// Exports the electronic invoice XML: looks up an existing file name, generates the XML
	// when the file is missing, then offers the file for sharing.
public static class ResumableSub_EsportaXMLFattura extends BA.ResumableSub {
		public ResumableSub_EsportaXMLFattura(com.ZenvoNor.Mate.backoffice_fatture parent,Object[] _tag) {
			this.parent = parent;
			this._tag = _tag;
		}
		com.ZenvoNor.Mate.backoffice_fatture parent;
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
		String _filename = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _fncursor = null;
		String _rootextdir = "";
		boolean _xmlsucc = false;
		int _result = 0;
		anywheresoftware.b4a.phone.Phone _thisp = null;
		anywheresoftware.b4j.object.JavaObject _f = null;
		anywheresoftware.b4j.object.JavaObject _fp = null;
		anywheresoftware.b4j.object.JavaObject _context = null;
		Object _uri = null;
		anywheresoftware.b4a.objects.IntentWrapper _in = null;
		anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
		anywheresoftware.b4a.objects.IntentWrapper _i = null;
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;
						case 0:
							state = 1;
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
							_taglogotipo = BA.ObjectToString(_tag[0]);
							_tagprogressivo = BA.ObjectToString(_tag[1]);
							_taganno = BA.ObjectToString(_tag[2]);
							_tagid_azienda = BA.ObjectToString(_tag[3]);
							_tagidcliente = BA.ObjectToString(_tag[4]);
							_tagdevicecliente = BA.ObjectToString(_tag[5]);
							_tagdatadoc = BA.ObjectToString(_tag[6]);
							_tagncassa = BA.ObjectToString(_tag[7]);
							_tagnchiusura = BA.ObjectToString(_tag[8]);
							_tagidintfiscale = BA.ObjectToString(_tag[9]);
							_tagrecovercode = BA.ObjectToString(_tag[10]);
							_filename = "";
							_fncursor = new SQL.CursorWrapper();
							// First lookup by logotipo, progressive, year, company and till. The
							// name stays empty unless the row has a non-blank NomeFileXML.
							_fncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
									main_2._ssql.ExecQuery2("SELECT NomeFileXML FROM Vendite_Testa WHERE   Logotipo = ?"
									+ " AND Progressivo = ? AND Anno = ? AND ID_Azienda = ? AND nCassa = ?",
									new String[] {_taglogotipo, _tagprogressivo, _taganno, _tagid_azienda, _tagncassa}));
							continue;
						case 1:
							state = 12;
							if (_fncursor.getRowCount() != 0) {
								state = 3;
							}
							continue;
						case 3:
							state = 4;
							_fncursor.setPosition(0);
							continue;
						case 4:
							state = 11;
							if (_fncursor.GetString("NomeFileXML") != null) {
								state = 6;
							}
							continue;
						case 6:
							state = 7;
							continue;
						case 7:
							state = 10;
							if (!_fncursor.GetString("NomeFileXML").trim().equals("")) {
								state = 9;
							}
							continue;
						case 9:
							state = 10;
							_filename = _fncursor.GetString("NomeFileXML");
							continue;
						case 10:
							state = 11;
							continue;
						case 11:
							state = 12;
							continue;
						case 12:
							state = 13;
							_fncursor.Close();
							Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Generazione XML"), false);
							_rootextdir = "";
							_rootextdir = File.getDirRootExternal();
							continue;
						case 13:
							state = 22;
							// The XML is generated only when it does not exist yet
							if (File.Exists(_rootextdir + "/GenialMate/XML_Fatture/", _filename) && !_filename.equals("")) {
								continue;
							}
							state = 15;
							continue;
						case 15:
							state = 16;
							continue;
						case 16:
							// catchState 20 makes an exception from _creaxmlfatturaelettronica
							// jump to state 20, which logs it and rejoins at state 22. On success
							// the completion event resumes the sub at state 51.
							catchState = 20;
							state = 18;
							continue;
						case 18:
							state = 21;
							catchState = 20;
							utils._creaxmlfatturaelettronica(ba, parent, _taglogotipo,
									(int) Double.parseDouble(_tagprogressivo),
									(int) Double.parseDouble(_taganno),
									(int) Double.parseDouble(_tagid_azienda),
									(int) Double.parseDouble(_tagncassa),
									(int) Double.parseDouble(_tagidcliente), _tagdevicecliente, _tagdatadoc,
									(int) Double.parseDouble(_tagnchiusura),
									(long) Double.parseDouble(_tagidintfiscale));
							Common.WaitFor("creaxmlfatturaelettronica_completed", ba, this, null);
							state = 51;
							return;
						case 20:
							state = 21;
							catchState = 0;
							Common.LogImpl("454919217", Common.LastException(ba).getMessage(), 0);
							continue;
						case 21:
							state = 22;
							catchState = 0;
							continue;
						case 22:
							state = 23;
							Common.ProgressDialogHide();
							// The name is read again after generation, because the generator may
							// have filled it in.
							_fncursor = new SQL.CursorWrapper();
							_fncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
									main_2._ssql.ExecQuery2("SELECT NomeFileXML FROM Vendite_Testa WHERE   Logotipo = ?"
									+ " AND Progressivo = ? AND Anno = ? AND ID_Azienda = ? AND nCassa = ?",
									new String[] {_taglogotipo, _tagprogressivo, _taganno, _tagid_azienda, _tagncassa}));
							continue;
						case 23:
							state = 34;
							if (_fncursor.getRowCount() != 0) {
								state = 25;
							}
							continue;
						case 25:
							state = 26;
							_fncursor.setPosition(0);
							continue;
						case 26:
							state = 33;
							if (_fncursor.GetString("NomeFileXML") != null) {
								state = 28;
							}
							continue;
						case 28:
							state = 29;
							continue;
						case 29:
							state = 32;
							if (!_fncursor.GetString("NomeFileXML").trim().equals("")) {
								state = 31;
							}
							continue;
						case 31:
							state = 32;
							_filename = _fncursor.GetString("NomeFileXML");
							continue;
						case 32:
							state = 33;
							continue;
						case 33:
							state = 34;
							continue;
						case 34:
							state = 35;
							_fncursor.Close();
							continue;
						case 35:
							state = 50;
							// Only an existing, named file is offered for sharing. Otherwise a
							// "not generated" message is shown.
							if (File.Exists(_rootextdir + "/GenialMate/XML_Fatture/", _filename) && !_filename.equals("")) {
								state = 37;
								continue;
							}
							state = 49;
							continue;
						case 37:
							state = 38;
							Common.Msgbox2Async(
									BA.ObjectToCharSequence(utils._traduciparole(ba, "XML generato, condividerlo?", main_2._linguamate)),
									BA.ObjectToCharSequence(main_2._applicationname),
									utils._traduciparole(ba, "CONDIVIDI", main_2._linguamate), "",
									utils._traduciparole(ba, "ANNULLA", main_2._linguamate),
									(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
									ba, true);
							Common.WaitFor("msgbox_result", ba, this, null);
							state = 52;
							return;
						case 38:
							state = 47;
							if (_result == DialogResponse.POSITIVE) {
								state = 40;
							}
							continue;
						case 40:
							state = 41;
							_thisp = new Phone();
							continue;
						case 41:
							state = 46;
							// From Android 7 the file must be shared through the FileProvider
							if (Phone.getSdkVersion() >= 24) {
								state = 43;
								continue;
							}
							state = 45;
							continue;
						case 43:
							state = 46;
							_f = new JavaObject();
							_f.InitializeNewInstance("java.io.File", new Object[] {_rootextdir + "/GenialMate/XML_Fatture/", _filename});
							_fp = new JavaObject();
							_context = new JavaObject();
							_context.InitializeContext(ba);
							_fp.InitializeStatic("androidx.core.content.FileProvider");
							_uri = new Object();
							// The FileProvider authority is the package name plus ".provider" and
							// must match a provider declared for this app. Flag 1 is
							// FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
							// the file.
							_uri = _fp.RunMethod("getUriForFile", new Object[] {_context.getObject(),
									B4AApplication.getPackageName() + ".provider", _f.getObject()});
							_in = new IntentWrapper();
							_in.Initialize("android.intent.action.SEND", "");
							_in.SetType("text/plain");
							_in.PutExtra("android.intent.extra.STREAM", _uri);
							_in.setFlags(1);
							Common.StartActivity(ba, _in.getObject());
							continue;
						case 45:
							state = 46;
							_u = new ContentResolverWrapper.UriWrapper();
							_u.Parse("file://" + File.Combine(_rootextdir + "/GenialMate/XML_Fatture/", _filename));
							_i = new IntentWrapper();
							_i.Initialize("android.intent.action.SEND", "");
							_i.SetType("text/plain");
							_i.PutExtra("android.intent.extra.STREAM", _u.getObject());
							Common.StartActivity(ba, _i.getObject());
							continue;
						case 46:
							state = 47;
							continue;
						case 47:
							state = 50;
							continue;
						case 49:
							state = 50;
							Common.MsgboxAsync(
									BA.ObjectToCharSequence(utils._traduciparole(ba, "File XML non generato", main_2._linguamate)),
									BA.ObjectToCharSequence(main_2._applicationname), ba);
							continue;
						case 50:
							state = -1;
							continue;
						case 51:
							state = 21;
							_xmlsucc = (Boolean) result[0];
							continue;
						case 52:
							state = 38;
							_result = (Integer) result[0];
							continue;
						default:
							continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}
      // Deletes an invoice: checks the user's permission, asks for confirmation, realigns the
      // invoice progressive on the cloud and locally, removes the sale and its stored XML/PDF
      // files, writes a log entry and reloads the invoice grid.
public static class ResumableSub_BtnEliminaFattura extends BA.ResumableSub {
public ResumableSub_BtnEliminaFattura(com.ZenvoNor.Mate.backoffice_fatture parent,long _numdoc) {
this.parent = parent;
this._numdoc = _numdoc;
}
com.ZenvoNor.Mate.backoffice_fatture parent;
long _numdoc;
int _resp = 0;
String _datadoc = "";
String _logotipo = "";
String _progr = "";
String _idintfiscale = "";
String _anno = "";
String _ncassa = "";
String _nchiusura = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _dfattcursor = null;
String _logotipoassolutoperqry = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
com.ZenvoNor.Mate.syncutils _mapi = null;
boolean _setprogrsucc = false;
Object _msgreq = null;
int _result = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _upcursor = null;
long _newprogr = 0L;
String _rootextdir = "";
String _nomefile = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _fncursor = null;
String _fattfilename = "";
@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;

            case 1:
this.state = 4;
// Requires the ELIMINA_VEND permission. Without it, a toast is shown and the sub ends.
if (!utils._utenteabilitato(ba,BA.NumberToString(main_2._abilutente.ELIMINA_VEND))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Utente non abilitato",main_2._linguamate)),anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = 5;
_resp = 0;
// The modal Msgbox2 blocks until answered, so no Wait For is needed. Case 4 falls through to the
// answer check in case 5.
_resp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(utils._traduciparole(ba,"Eliminare questa fattura?",main_2._linguamate)),BA.ObjectToCharSequence(main_2._applicationname),utils._traduciparole(ba,"ELIMINA",main_2._linguamate),"",utils._traduciparole(ba,"ANNULLA",main_2._linguamate),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),ba);
case 5:
this.state = 10;
if (_resp!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 10;
return;

case 10:
this.state = 11;
_datadoc = "";
_logotipo = "";
_progr = "";
_idintfiscale = "";
_anno = "";
_ncassa = "";
_nchiusura = "";
_dfattcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// InviatoGYB <> '1' excludes documents already sent to the _hasgyb service. For those, the "not
// found" message is shown and nothing is deleted.
_dfattcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT DataDoc, Logotipo, Progressivo, IDIntFiscale, Anno, nCassa, nChiusura FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)+" AND InviatoGYB <> '1' "));
;
case 11:
this.state = 16;
if (_dfattcursor.getRowCount()!=0) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_dfattcursor.setPosition((int) (0));
_datadoc = _dfattcursor.GetString("DataDoc");
_logotipo = _dfattcursor.GetString("Logotipo");
_progr = _dfattcursor.GetString("Progressivo");
_idintfiscale = _dfattcursor.GetString("IDIntFiscale");
_anno = _dfattcursor.GetString("Anno");
_ncassa = _dfattcursor.GetString("nCassa");
_nchiusura = _dfattcursor.GetString("nChiusura");
if (true) break;

case 15:
this.state = 16;
_dfattcursor.Close();
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile trovare la fattura",main_2._linguamate)),BA.ObjectToCharSequence(main_2._applicationname),ba);
return;

case 16:
this.state = 17;
_dfattcursor.Close();
;
//se il documento riguarda la fattura commerciale per eventuale riallineamento costruisco codice particolare documento
_logotipoassolutoperqry = _logotipo;
if (true) break;

case 17:
this.state = 24;
// For 'NAC' documents the progressive key becomes the company's Logotipo_Fat, matching the shared
// numbering that the menu uses.
if (_logotipo.equals("NAC")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id));
;
case 20:
this.state = 23;
if (_pcursor.getRowCount()!=0) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
_pcursor.setPosition((int) (0));
_logotipoassolutoperqry = _pcursor.GetString("Logotipo_Fat");
if (true) break;

case 23:
this.state = 24;
_pcursor.Close();
if (true) break;

case 24:
this.state = 35;
;
// With cloud progressives, syncutils is asked to realign the counter, with "-" passed, and the
// result resumes the sub at state 70. Without cloud progressives the flow jumps to state 35 and
// _setprogrsucc is never checked.
if (main_2._progrdacloud==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("Aggiorno progressivo su cloud..."),anywheresoftware.b4a.keywords.Common.False);
_mapi = new com.ZenvoNor.Mate.syncutils();
_mapi._initialize(ba);
_mapi._aggiornaprogressivofatture(parent,_logotipoassolutoperqry,"-",(long)(Double.parseDouble(_idintfiscale)));
anywheresoftware.b4a.keywords.Common.WaitFor("aggiornaprogressivofatture_completed", ba, this, _mapi);
this.state = 70;
return;
case 70:
this.state = 27;
_setprogrsucc = (Boolean) result[0];
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.LogImpl("454853693","AggiornaProgressivoFatture "+BA.ObjectToString(_setprogrsucc),anywheresoftware.b4a.keywords.Common.Colors.Blue);
;
case 27:
this.state = 34;
if (_setprogrsucc==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
// The positive button is PROCEDI, which continues the deletion. The other button ends the sub with
// nothing changed locally.
_msgreq = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Attenzione:"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13))+"Non è stato possibile riallineare il progressivo per questo tipo documento, controllare la connessione. Desideri continuare con l'eliminazione del documento? Non sarà possibile emettere documenti da altri dispositivi finché non aggiornerete questo progressivo su web."),BA.ObjectToCharSequence(main_2._applicationname),"PROCEDI","RIPROVA PIÙ TARDI","",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),ba,true);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, _msgreq);
this.state = 71;
return;
case 71:
this.state = 30;
_result = (Integer) result[0];
;
case 30:
this.state = 33;
if (_result!=anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
return;

case 33:
this.state = 34;
;
if (true) break;

case 34:
this.state = 35;
;
if (true) break;

case 35:
this.state = 36;
;
//Aggiorno comunque progressivo locale.
;
//aggiorno progressivo SOLO SE IL DOC ELIMINATO IL PROGR DA SOTTRARRE E' QUELLO ALLINEATO ALLA DB
_upcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_upcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Progressivo FROM Tab_progressivi WHERE TipoDoc = '"+_logotipoassolutoperqry+"' AND IDIntFiscale = "+_idintfiscale));
;
case 36:
this.state = 43;
if (_upcursor.getRowCount()!=0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_upcursor.setPosition((int) (0));
;
case 39:
this.state = 42;
// The counter is decremented only when it equals the deleted progressive. Example: counter '15',
// deleting 15 sets 14; deleting 14 while the counter is '15' leaves it unchanged. The comparison
// is on text.
if (_upcursor.GetString("Progressivo").equals(_progr)) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
_newprogr = (long)(Double.parseDouble(_progr)-1);
;
main_2._ssql.ExecNonQuery("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_newprogr)+" WHERE TipoDoc = '"+_logotipoassolutoperqry+"' AND IDIntFiscale = "+_idintfiscale);
;
if (true) break;

case 42:
this.state = 43;
;
if (true) break;

case 43:
this.state = 44;
_upcursor.Close();
;
//Elimino XML Fattura Elettronica.
_rootextdir = "";
_rootextdir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal();
;
if (true) break;

case 44:
this.state = 47;
// The folders are created if missing before the file deletions below.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir,"GenialMate")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_rootextdir,"GenialMate");
;
if (true) break;

case 47:
this.state = 50;
if (anywheresoftware.b4a.keywords.Common.File.Exists(_rootextdir+"/GenialMate","XML_Fatture")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
anywheresoftware.b4a.keywords.Common.File.MakeDir(_rootextdir+"/GenialMate","XML_Fatture");
;
if (true) break;

case 50:
this.state = 53;
if (anywheresoftware.b4a.keywords.Common.File.Exists(main_2._targetdir,"Archivio_Fatture")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 53;
anywheresoftware.b4a.keywords.Common.File.MakeDir(main_2._targetdir,"Archivio_Fatture");
;
if (true) break;

case 53:
this.state = 54;
_nomefile = "";
;
//(NomeFileXML for Vendite_Testa)
_fncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT NomeFileXML FROM Vendite_Testa WHERE   NumDoc = '"+BA.NumberToString(_numdoc)+"'"));
;
case 54:
this.state = 65;
if (_fncursor.getRowCount()!=0) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
_fncursor.setPosition((int) (0));
;
case 57:
this.state = 64;
if (_fncursor.GetString("NomeFileXML")!= null) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
;
case 60:
this.state = 63;
if (_fncursor.GetString("NomeFileXML").trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 62;
}if (true) break;

case 62:
this.state = 63;
_nomefile = _fncursor.GetString("NomeFileXML");
if (true) break;

case 63:
this.state = 64;
;
if (true) break;

case 64:
this.state = 65;
;
if (true) break;

case 65:
this.state = 66;
_fncursor.Close();
;
//Elimino vendita
utils._eliminavendita(ba,_numdoc);
apiutils._prepataagg_vendita(ba,_logotipo,_progr,_anno,_datadoc,(int)(Double.parseDouble(_ncassa)),(int)(Double.parseDouble(_nchiusura)),(long)(Double.parseDouble(_idintfiscale)),"D");
;
case 66:
this.state = 69;
if (_nomefile.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
anywheresoftware.b4a.keywords.Common.File.Delete(_rootextdir+"/GenialMate/XML_Fatture",_nomefile);
;
if (true) break;

case 69:
this.state = -1;
;
//Elimino PDF Fattura.
_fattfilename = "";
// PDF name: Documento_, the year, an underscore, the row's own logotipo (not the mapped one), the
// progressive passed through utils._riempistringasx with length 8 and filler "0", then .pdf.
_fattfilename = "Documento_"+_anno+"_"+_logotipo+utils._riempistringasx(ba,_progr,(int) (8),"0")+".pdf";
anywheresoftware.b4a.keywords.Common.File.Delete(main_2._targetdir+"/Archivio_Fatture",_fattfilename);
;
// The log entry records the deletion against VENDITE_TESTA.NumDoc, with the progressive, the date
// and the user's access id.
utils._scrivi_log(ba,"VENDITE_TESTA","NumDoc",(int)(_numdoc),"D","ELIMINATA FATTURA N. "+_progr+" DEL "+_datadoc,BA.NumberToString(main_2._accesso_id),(int) (2),0);
//refresh lista fatture emesse
parent._fatturecaricagriglia();
;
if (true) break;

            }
        }
    }
}
/**
 * Cancels a document on the _hasgyb service by its RecoverCode after confirmation, then removes it
 * locally. It refreshes the access token and sends an HTTP DELETE for the document. Only if that
 * succeeds does it roll back the counter, delete the document rows, queue the sync and remove the
 * XML and PDF files.
 */
public static class ResumableSub_AnnullaFatturaDaGYB extends BA.ResumableSub {
    public ResumableSub_AnnullaFatturaDaGYB(com.ZenvoNor.Mate.backoffice_fatture parent,long _numdoc) {
        this.parent = parent;
        this._numdoc = _numdoc;
    }
    com.ZenvoNor.Mate.backoffice_fatture parent;
    long _numdoc;
    String _recovercode = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _fcursor = null;
    Object _msgrsp = null;
    int _result = 0;
    String _payload = "";
    com.ZenvoNor.Mate.httpjob _j = null;
    String _json = "";
    anywheresoftware.b4a.objects.collections.JSONParser _jsonp = null;
    anywheresoftware.b4a.objects.collections.Map _mymap = null;
    boolean _tokensucc = false;
    com.ZenvoNor.Mate.httpjob _j2 = null;
    String _datadoc = "";
    String _logotipo = "";
    String _progr = "";
    String _anno = "";
    int _ncassa = 0;
    int _nchiusura = 0;
    long _idintfiscale = 0L;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _dfattcursor = null;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _upcursor = null;
    long _newprogr = 0L;
    String _rootextdir = "";
    String _nomefile = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _fncursor = null;
    String _fattfilename = "";
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_recovercode = "";
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT RecoverCode FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc)));
if (true) break;

case 1:
this.state = 8;
if (_fcursor.getRowCount()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_fcursor.setPosition((int) (0));
if (true) break;

case 4:
this.state = 7;
if (_fcursor.GetString("RecoverCode")!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_recovercode = _fcursor.GetString("RecoverCode");
if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 9;
_fcursor.Close();
if (true) break;

case 9:
this.state = 14;
// A document without a RecoverCode ends the sub silently, before any dialog or network call.
if (_recovercode.equals("")) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 14;
return;

case 14:
this.state = 15;
_msgrsp = (Object) (new Object());
_msgrsp = parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Annullare questa fattura? Non sarà più inviata allo SDI",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"ELIMINA",parent._main._linguamate),"",parent._utils._traduciparole(ba,"TORNA",parent._main._linguamate),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap) parent.__c.Null),ba,true);
parent.__c.WaitFor("msgbox_result", ba, this, (Object)(_msgrsp));
this.state = 73;
return;
case 73:
this.state = 15;
_result = (Integer) result[0];
if (true) break;

case 15:
this.state = 18;
if (_result!=parent.__c.DialogResponse.POSITIVE) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
return;

case 18:
// Refresh the GYB access token before calling the service
this.state = 19;
// Token refresh: a POST of the stored refresh token as JSON to <netpath>/Token, with a 5000 ms
// timeout. Both returned tokens replace the stored ones, and the refresh token is also saved
// through utils._gyb_setrefreshtoken so the next refresh uses it.
_payload = ("{\"token\": \"" + parent._main._gyb_refresh_token +"\"}");
_j = new com.ZenvoNor.Mate.httpjob();
_j._initialize(ba,"",parent);
_j._getrequest().setTimeout((int) (5000));
_j._poststring(parent._main._gyb_netpath +"/Token",_payload);
_j._getrequest().SetContentType("application/json");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 74;
return;
case 74:
this.state = 19;
_j = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 19:
this.state = 24;
if (_j._success) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
_json = "";
_jsonp = new anywheresoftware.b4a.objects.collections.JSONParser();
_json = _j._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_jsonp.Initialize(_json);
_mymap = _jsonp.NextObject();
parent._main._gyb_access_token = BA.ObjectToString(_mymap.Get((Object)("access_token")));
parent._main._gyb_refresh_token = BA.ObjectToString(_mymap.Get((Object)("refresh_token")));
parent._utils._gyb_setrefreshtoken(ba,parent._main._gyb_refresh_token);
if (true) break;

case 23:
this.state = 24;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile raggiungere il servizio. Controllare la connessione.",parent._main._linguamate)),parent.__c.True);
_j._release();
return;

case 24:
this.state = 25;
_tokensucc = _j._success;
_j._release();
if (true) break;

case 25:
this.state = 30;
if (_tokensucc==parent.__c.False) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 30;
return;

case 30:
// Delete the document on GYB
this.state = 31;
_j2 = new com.ZenvoNor.Mate.httpjob();
// The request goes to <netpath>/Doc/<RecoverCode> as a DELETE, with the new access token as the
// Bearer value. The job resumes the sub at state 75.
_j2._initialize(ba,"C4",parent);
_j2._download((""+parent._main._gyb_netpath +"/Doc/"+_recovercode+""));
_j2._getrequest().InitializeDelete((""+parent._main._gyb_netpath +"/Doc/"+_recovercode+""));
_j2._getrequest().SetHeader("Accept","application/json");
_j2._getrequest().SetHeader("Authorization",("Bearer "+parent._main._gyb_access_token +""));
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j2));
this.state = 75;
return;
case 75:
this.state = 31;
_j2 = (com.ZenvoNor.Mate.httpjob) result[0];
if (true) break;

case 31:
this.state = 72;
if (_j2._success) { 
this.state = 33;
}else {
this.state = 71;
}if (true) break;

case 33:
this.state = 34;
_datadoc = "";
_logotipo = "";
_progr = "";
_anno = "";
_ncassa = (int) (0);
_nchiusura = (int) (0);
_idintfiscale = (long) (0);
_dfattcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// From here on, the document is found by RecoverCode rather than NumDoc.
_dfattcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT DataDoc, Logotipo, Progressivo, Anno, nCassa, nChiusura, IDIntFiscale FROM Vendite_Testa WHERE RecoverCode = ? ", new String[] {_recovercode}));
if (true) break;

case 34:
this.state = 39;
if (_dfattcursor.getRowCount()!=0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
_dfattcursor.setPosition((int) (0));
_datadoc = _dfattcursor.GetString("DataDoc");
_logotipo = _dfattcursor.GetString("Logotipo");
_progr = _dfattcursor.GetString("Progressivo");
_anno = _dfattcursor.GetString("Anno");
_ncassa = _dfattcursor.GetInt("nCassa");
_nchiusura = _dfattcursor.GetInt("nChiusura");
_idintfiscale = _dfattcursor.GetLong("IDIntFiscale");
if (true) break;

case 38:
this.state = 39;
_dfattcursor.Close();
_j2._release();
parent.__c.Msgbox(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile trovare la fattura",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;

case 39:
this.state = 40;
_dfattcursor.Close();
_upcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_upcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT Progressivo FROM Tab_progressivi WHERE TipoDoc = ? AND IDIntFiscale = ?", new String[] {_logotipo,BA.NumberToString(_idintfiscale)}));
if (true) break;

case 40:
this.state = 47;
if (_upcursor.getRowCount()!=0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_upcursor.setPosition((int) (0));
if (true) break;

case 43:
// Roll the counter back only if the cancelled document was the last one issued
this.state = 46;
if (_upcursor.GetString("Progressivo").equals(_progr)) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
_newprogr = (long) (Double.parseDouble(_progr)-1);
// This UPDATE is filtered by TipoDoc and IDIntFiscale, like the SELECT that found the row.
parent._main._ssql.ExecNonQuery2("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_newprogr)+" WHERE TipoDoc = ? AND IDIntFiscale = "+BA.NumberToString(_idintfiscale), parent.__c.ArrayToList(new Object[] {_logotipo}));
if (true) break;

case 46:
this.state = 47;
if (true) break;

case 47:
this.state = 48;
_upcursor.Close();
_rootextdir = "";
_rootextdir = parent.__c.File.getDirRootExternal();
if (true) break;

case 48:
this.state = 51;
if (parent.__c.File.Exists(_rootextdir,"GenialMate")==parent.__c.False) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
parent.__c.File.MakeDir(_rootextdir,"GenialMate");
if (true) break;

case 51:
this.state = 54;
if (parent.__c.File.Exists(_rootextdir+"/GenialMate","XML_Fatture")==parent.__c.False) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
parent.__c.File.MakeDir(_rootextdir+"/GenialMate","XML_Fatture");
if (true) break;

case 54:
this.state = 57;
if (parent.__c.File.Exists(parent._main._targetdir,"Archivio_Fatture")==parent.__c.False) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
parent.__c.File.MakeDir(parent._main._targetdir,"Archivio_Fatture");
if (true) break;

case 57:
this.state = 58;
_nomefile = "";
_fncursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fncursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery2("SELECT NomeFileXML FROM Vendite_Testa WHERE   RecoverCode = ?", new String[] {_recovercode}));
if (true) break;

case 58:
this.state = 65;
if (_fncursor.getRowCount()!=0) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
_fncursor.setPosition((int) (0));
if (true) break;

case 61:
this.state = 64;
if (_fncursor.GetString("NomeFileXML")!= null && _fncursor.GetString("NomeFileXML").trim().equals("") == false) { 
this.state = 63;
}if (true) break;

case 63:
this.state = 64;
_nomefile = _fncursor.GetString("NomeFileXML");
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
// Remove the document and all of its rows from the local database
this.state = 66;
_fncursor.Close();
// Child rows are deleted before Vendite_testa because each DELETE finds its NumDoc through a
// subquery on Vendite_testa by RecoverCode. Removing the header first would leave the child rows
// in place.
parent._main._ssql.ExecNonQuery2("DELETE FROM Vendite_Pagamenti WHERE NumDoc IN (SELECT NumDoc FROM Vendite_testa WHERE RecoverCode = ?)", parent.__c.ArrayToList(new Object[] {_recovercode}));
parent._main._ssql.ExecNonQuery2("DELETE FROM Vendite_Det_MenuFissi WHERE NumDoc IN (SELECT NumDoc FROM Vendite_testa WHERE RecoverCode = ?)", parent.__c.ArrayToList(new Object[] {_recovercode}));
parent._main._ssql.ExecNonQuery2("DELETE FROM Vendite_Det WHERE NumDoc IN (SELECT NumDoc FROM Vendite_testa WHERE RecoverCode = ?)", parent.__c.ArrayToList(new Object[] {_recovercode}));
parent._main._ssql.ExecNonQuery2("DELETE FROM Vendite_testa WHERE RecoverCode = ?", parent.__c.ArrayToList(new Object[] {_recovercode}));
parent._apiutils._prepataagg_vendita(ba,_logotipo,_progr,_anno,_datadoc,_ncassa,_nchiusura,_idintfiscale,"D");
if (true) break;

case 66:
this.state = 69;
if (_nomefile.equals("")==parent.__c.False) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 69;
parent.__c.File.Delete(_rootextdir+"/GenialMate/XML_Fatture",_nomefile);
if (true) break;

case 69:
this.state = 72;
_fattfilename = "";
_fattfilename = ("Documento_"+_anno+"_"+_logotipo+parent._utils._riempistringasx(ba,_progr,(int) (8),"0")+".pdf");
parent.__c.File.Delete(parent._main._targetdir +"/Archivio_Fatture",_fattfilename);
// Modal confirmation, then the grid is reloaded so the cancelled document disappears.
parent.__c.Msgbox(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Fattura elettronica annullata correttamente",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
parent._fatturecaricagriglia();
if (true) break;

case 71:
this.state = 72;
parent.__c.Msgbox(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Non è stato possibile annullare questa fattura",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),ba);
if (true) break;

case 72:
this.state = -1;
// _j2 is released here on both outcomes; the "not found" path released it before returning.
_j2._release();
if (true) break;

            }
        }
    }
}
/**
 * Refreshes a sent document's status from the _hasgyb service. _tag is the NumDoc passed by the
 * menu item. The progress dialog is shown first, then hidden along with a grid reload, whether or
 * not the service flag is set.
 */
public static class ResumableSub_AggiornaStatoFattura extends BA.ResumableSub {
    public ResumableSub_AggiornaStatoFattura(com.ZenvoNor.Mate.backoffice_fatture parent,Object _tag) {
        this.parent = parent;
        this._tag = _tag;
    }
    com.ZenvoNor.Mate.backoffice_fatture parent;
    Object _tag;
    long _mnumdoc = 0L;
    boolean _completed = false;
    int _gybstatuscode = 0;
    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_mnumdoc = BA.ObjectToLongNumber(_tag);
parent.__c.ProgressDialogShow(ba,BA.ObjectToCharSequence("Aggiorno stato..."));
if (true) break;

case 1:
this.state = 4;
if (parent._main._hasgyb) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The completion event carries a success flag and a status code, and resumes the sub at state 5.
parent.__c.CallSubNew3(ba,(Object)(gybservice.getObject()),"GYB_AggiornaStatoFatturaInviata",parent,(Object)(_mnumdoc));
parent.__c.WaitFor("gyb_aggiornastatofatturainviata_completed", ba, this, (Object)(null));
this.state = 5;
return;
case 5:
this.state = 4;
_completed = (Boolean) result[0];
_gybstatuscode = (Integer) result[1];
if (true) break;

case 4:
this.state = -1;
parent.__c.ProgressDialogHide();
parent._fatturecaricagriglia();
if (true) break;

            }
        }
    }
}
}
