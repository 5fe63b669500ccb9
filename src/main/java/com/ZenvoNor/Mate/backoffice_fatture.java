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

public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public PanelWrapper _panelcontainer = null;
    public ScrollViewWrapper _scrollfatture = null;
    public dateview _txt_stat_da = null;
    public dateview _txt_stat_a = null;
    public LabelWrapper _lbl_filtro_stato = null;
    public SpinnerWrapper _spn_filtro_stato = null;
    public LabelWrapper _lbl_filtro_intfisc = null;
    public SpinnerWrapper _spn_filtro_intfisc = null;
    public List _lst_filtro_intfisc = null;
    public LabelWrapper _lblstat1 = null;
    public LabelWrapper _lblstat2 = null;
    public LabelWrapper _lblstat_progr = null;
    public LabelWrapper _lblstat_data = null;
    public LabelWrapper _lblstat_ora = null;
    public LabelWrapper _lblstat_destinatario = null;
    public LabelWrapper _lblstat_totale = null;
    public LabelWrapper _lblstat_inviata = null;
    public ButtonWrapper _btnesportaxml = null;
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

    private void innerInitialize(BA parentBA) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(parentBA, this, htSubs, "com.ZenvoNor.Mate.backoffice_fatture");
            // The sub table is static: the first instance loads it, and later instances reuse it
            // through the BA constructor.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals initialiser is called through reflection; otherwise it is
        // raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", backoffice_fatture.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Resumable subs run until their first wait and then return, so callers do not wait for
     * completion.
     */
    public void _aggiornastatofattura(Object docId) throws Exception {
        new ResumableSub_AggiornaStatoFattura(this, docId).resume(ba, null);
    }

    public void _annullafatturadagyb(long fatturaId) throws Exception {
        new ResumableSub_AnnullaFatturaDaGYB(this, fatturaId).resume(ba, null);
    }

    /**
     * Opens the editor in "ModificaFat" mode, with the id passed as a string and the document type
     * "FAT".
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

    public String _btnfat_click() throws Exception {
        // The invoice button's tag holds the document id directly.
        _aprimodificafattura(BA.ObjectToLongNumber(((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(ba))).getTag()));
        return "";
    }

    public String _btnfat_menu_click() throws Exception {
        ConcreteViewWrapper sender = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) Common.Sender(ba));
        ConcreteViewWrapper parentView = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) sender.getParent());
        contextmenu menu = new contextmenu();
        // Tag layout used below: [0] logotipo, [1] progressivo, [9] fiscal printer id, [11]
        // cancelled flag, [12] sent-to-service flag, [13] sent-to-GYB flag. The full array is
        // passed on to the reprint, export and send items.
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
        int annullata = (int) BA.ObjectToNumber(tag[11]);
        int inviataServizio = (int) BA.ObjectToNumber(tag[12]);
        int inviataGyb = (int) BA.ObjectToNumber(tag[13]);
        // The document id comes from the parent row's tag, not from the button's own tag.
        long docId = BA.ObjectToLongNumber(parentView.getTag());
        List maxProgFat = new List();
        List maxProgFatConti = new List();
        maxProgFat.Initialize();
        maxProgFatConti.Initialize();
        // Highest invoice number per fiscal printer, for both invoice series
        int lastIndex = main_2._a_int_fisc.length - 1;
        for (int index = 0; index <= lastIndex; index++) {
            SQL.CursorWrapper cursorFat = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT MAX(CAST(Progressivo AS Numeric)) AS MAXProg FROM Vendite_testa WHERE (Logotipo = (SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id
                    + ") OR Logotipo = 'NAC' ) AND Anno = (SELECT Anno FROM Flag_Azienda WHERE IDAzienda = "
                    + main_2._company_id + ") AND IDIntFiscale = " + main_2._a_int_fisc[index]));
            // An aggregate without GROUP BY always returns exactly one row, so position 0 exists
            // even when the printer has no invoices this year.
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
        if (main_2._hasinoltromail) {
            menu._addmenuitem("Invia email amm.", "InviaFatturaViaEmail", tag);
        }
        // At most one send item is shown, with Aruba taking precedence over Seac and Seac over
        // GYB. The condition only requires that the invoice is unsent to some service that is
        // enabled.
        if (inviataGyb == 0 && main_2._hasgyb || inviataServizio == 0 && (main_2._hasaruba || main_2._hasseac)) {
            if (main_2._hasaruba) {
                menu._addmenuitem("Invia ad Aruba", "InviaFattureAServizi", tag);
            } else if (main_2._hasseac) {
                menu._addmenuitem("Invia a Seac", "InviaFattureAServizi", tag);
            } else if (main_2._hasgyb) {
                menu._addmenuitem("Invia a GYB", "InviaFattureAServizi", tag);
            }
        }
        if (inviataGyb == 1 && main_2._hasgyb) {
            menu._addmenuitem("Aggiorna stato", "AggiornaStatoFattura", docId);
        }
        if (main_2._hasinviopcfatture) {
            menu._addmenuitem("Copia XML su PC", "RicreaCopiaXMLSMB", docId);
        }
        long lastProg = 0L;
        long lastProgConti = 0L;
        int lastFiscIndex = main_2._a_int_fisc.length - 1;
        // The MAX lists are index-aligned with main_2._a_int_fisc. The entry is parsed as a double
        // before comparing, so "3" and "3.0" both match printer 3. If no entry matches, both
        // values stay 0.
        for (int index = 0; index <= lastFiscIndex; index++) {
            if ((long) Double.parseDouble(main_2._a_int_fisc[index]) == idIntFiscale) {
                lastProg = BA.ObjectToLongNumber(maxProgFat.Get(index));
                lastProgConti = BA.ObjectToLongNumber(maxProgFatConti.Get(index));
                break;
            }
        }
        // Only the last invoice of its series can be deleted
        if (lastProg == progressivo && (logotipo.equals(logotipoFat) || logotipo.equals("NAC")) || lastProgConti == progressivo && logotipo.equals(logotipoFatConti)) {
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
     * Appends the sectional suffix from the invoice's saved XML to the label text. Always returns
     * an empty string.
     */
    public String _caricasezionalefattura(LabelWrapper label, long numDoc) throws Exception {
        String dirRootExternal = File.getDirRootExternal();
        // Without the XML folder there is nothing to read, and the label is left unchanged.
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
                // A row without an XML file name leaves the label unchanged.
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
                    // Path read: FatturaElettronica > FatturaElettronicaBody > DatiGenerali >
                    // DatiGeneraliDocumento > Numero.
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
                        String[] parts = Regex.Split("/", numero);
                        if (parts.length > 1) {
                            label.setText(BA.ObjectToCharSequence(label.getText() + "/" + parts[1]));
                        }
                    }
                }
            }
            // Also reached when no row matches NumDoc, so the cursor is closed on that path as
            // well.
            cursor.Close();
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("454657072", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Creates fresh view wrappers for every field. It runs from innerInitialize, before any view
     * is loaded.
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

    public String _fatture_disegnalabel(LabelWrapper label) throws Exception {
        // Black text, left aligned and vertically centered
        label.setTextColor(-16777216);
        label.setTextSize(18.0F);
        label.setGravity(Bit.Or(3, 16));
        label.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(1), Common.DipToCurrent(1),
                Common.DipToCurrent(1)});
        return "";
    }
}
