/*
 * Handles the invoice list screen of the back office. When a filter spinner changes or a date
 * field is set, the screen reloads its grid. callSub lets the framework call four of its subs by
 * name. Two nested resumable classes carry multi-step invoice work across asynchronous waits,
 * driven by an integer state. RistampaFattura asks the user to confirm a reprint, then unpacks the
 * invoice's tag array. It then prints through the configured printer, or loads fiscal device
 * parameters from Tab_Retail_Param into main_2's static fields before calling regutils and waiting
 * for its completion event.
 */
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

/**
 * Implementing SubDelegator lets the framework route name-based calls through callSub instead of
 * reflection.
 */
public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public main_2 _main = null;
    public utils _utils = null;

    /**
     * Both outcomes raise a non-blocking dialog titled with the application name. On failure,
     * Chr(10) starts a new line, and the message of the last caught exception follows it, so that
     * exception must come from this send for the text to make sense.
     */
    public String _smtpclient_messagesent(boolean success) throws Exception {
        if (success) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Email inviata correttamente"),
                    BA.ObjectToCharSequence(main_2._applicationname), ba);
        } else {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Email non inviata" + BA.ObjectToString(Common.Chr(10))
                    + Common.LastException(ba).getMessage()), BA.ObjectToCharSequence(main_2._applicationname), ba);
        }
        // Returning "" follows the sub convention used across the class, where subs declared as
        // String return an empty string when they have no value to give.
        return "";
    }

    /**
     * The chosen position and value are ignored, and the only effect is a full reload of the grid.
     * The same holds for the status spinner below.
     */
    public String _spn_filtro_intfisc_itemclick(int position, Object value) throws Exception {
        _fatturecaricagriglia();
        return "";
    }

    public String _spn_filtro_stato_itemclick(int position, Object value) throws Exception {
        _fatturecaricagriglia();
        return "";
    }

    /**
     * Setting either end of the date range reloads the grid, with no check that the start date
     * comes before the end date.
     */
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
        // Storing the sender first lets the called sub read it as its Sender during this call.
        BA.senderHolder.set(sender);
        // Names are compared in upper case, so callers must pass them that way. Any name not
        // listed falls through to SubNotFound instead of throwing.
        if (BA.fastSubCompare(subName, "ATTIVAMODIFICA")) {
            return _attivamodifica((Boolean) args[0]);
        }
        if (BA.fastSubCompare(subName, "CARICASEZIONALEFATTURA")) {
            // The second argument is unboxed through Number, so an Integer, a Long or a Double all
            // work. A non-numeric argument throws ClassCastException.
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

    /**
     * The enabled flag is accepted but has no effect, and the sub always returns "".
     */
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
     * Reprints an invoice as a state machine: state 0 starts it, state -1 ends it, and each resume
     * call runs as many steps as it can. A case that sets the next state and uses continue runs
     * that step at once. A case that breaks or returns suspends the routine until the framework
     * calls resume again with the awaited event's arguments in result.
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
        /**
         * Holds the Boolean that the stampafattura_nf_completed event delivered. State 23 reads
         * it.
         */
        boolean _printscontrsucces = false;
        backoffice_fatture parent;
        /**
         * Elements 0 to 10 are copied into the string fields. Element 14 is read only on the
         * fiscal device path, so that path needs at least 15 entries, while the printer path needs
         * 11.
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
                            // The neutral button gets an empty label and the icon is a null
                            // bitmap. The returned object identifies this dialog, so WaitFor
                            // reacts only to its msgbox_result.
                            _objmsg = Common.Msgbox2Async(message, title, positive, "", negative, icon, ba, true);
                            Common.WaitFor("msgbox_result", ba, this, _objmsg);
                            // After the break below, the switch exits and resume returns. When the
                            // dialog closes, the next call starts at state 29, which saves the
                            // button code.
                            state = 29;
                            break;
                        }
                    case 1:
                        {
                            // Any response other than the positive one, such as the cancel button
                            // or dismissing the dialog, goes straight to state 28 and ends the
                            // routine.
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
                        // Numeric values stay as strings here and are parsed later with
                        // Double.parseDouble and then cast. For example, "15.0" becomes 15. A
                        // string that is not a number throws NumberFormatException, which nothing
                        // in this routine catches.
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
                            // No printer id, or an id of zero or less, selects the fiscal device
                            // path.
                            state = 14;
                            continue;
                        }
                    case 6:
                        state = 7;
                        _thisphone = new Phone();
                        continue;
                    case 7:
                        state = 12;
                        // makepdf (state 11) is used only when all three conditions hold: the SDK
                        // is 21 or higher, company_id is not "2382", and the flag is false. Any
                        // other case, for example SDK 19 on any company, uses the print class
                        // (state 9).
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
                            // The call is not awaited, so the routine moves on through states 12,
                            // 27 and 28 and ends without knowing whether printing succeeded. The
                            // makepdf branch below works the same way and receives the same
                            // arguments.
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
                            SQL sql = main_2._ssql;
                            // The lookup is keyed on the device serial id from main_2 and the
                            // fiscal interface id taken from the tag, which is placed into the SQL
                            // text as it stands.
                            _mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(cursor,
                                    sql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep FROM Tab_Retail_Param WHERE IDDispSeriale = "
                                    + BA.NumberToString(main_2._disp_seriale_id) + " AND IDIntFiscale = "
                                    + _tagidintfiscale + " "));
                            continue;
                        }
                    case 15:
                        state = 18;
                        // An empty result goes to state 17, which closes the cursor, shows a
                        // message and returns from resume without calling the device.
                        if (_mfcursor.getRowCount() == 0) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        {
                            state = 18;
                            CharSequence message = BA.ObjectToCharSequence("Misuratore non configurato");
                            _mfcursor.Close();
                            Common.MsgboxAsync(message, BA.ObjectToCharSequence(main_2._applicationname), ba);
                            return;
                        }
                    case 18:
                        {
                            state = 19;
                            // Only the first row is used. Its five values are written into static
                            // fields of main_2, so they stay set after this routine ends, even if
                            // the IP check below fails.
                            _mfcursor.setPosition(0);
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
                            // The IP is checked only after it has been stored. An invalid address
                            // shows a message and stops the routine before regutils is created.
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
                            _rtutils._stampafattura_nf(BA.ObjectToLongNumber(_tag[14]),
                                    (long) Double.parseDouble(_tagidintfiscale));
                            Common.WaitFor("stampafattura_nf_completed", ba, this, null);
                            state = 30;
                            return;
                        }
                    case 23:
                        {
                            state = 26;
                            // When the fiscal print fails, a short toast appears instead of a
                            // dialog, and the routine then ends normally through states 26, 27 and
                            // 28.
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
                    // States 12, 26 and 27 only pass control on, so every path that finishes its
                    // work ends at state 28. State 28 sets -1, and -1 breaks out and returns,
                    // which ends the routine.
                    case 27:
                        state = 28;
                        continue;
                    case 28:
                        state = -1;
                        continue;
                    case 29:
                        state = 1;
                        // The dialog's button code arrives unboxed as an Integer, and state 1
                        // compares it with -1 to detect the positive button.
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
     * Carries the state of the routine that sends invoices to external services across its
     * resumes. The constructor only stores the owning screen and the tag array, and every field
     * starts at its empty, zero, null or false default.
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

        public ResumableSub_InviaFattureAServizi(backoffice_fatture parent, Object[] tag) {
            this.parent = parent;
            _tag = tag;
        }
    }
}
