/*
 * Builds fiscal-printer commands for a receipt return and sends them as resumable state machines
 * driven by BA.ResumableSub.resume, where each numbered state runs a step and sets the next one.
 * The return routine reads the sale header by document number and walks the checked rows of a
 * scroll view to build item and discount command lines. It then reads the sale's payments, caps
 * them to the returned total, and POSTs the XML body to service.cgi on the host in
 * parent._ipmisuratore. The reply's errorCode decides success, a local record is saved only on
 * success, and the caller is told through RCHPrintF_ResoScontrino_completed. A second resumable
 * class carries the state fields for cancelling a receipt by document number.
 */
package com.ZenvoNor.Mate;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/*
 * Resumable subroutines that build and send the receipt-return and receipt-cancellation
 * commands to the RCH PrintF fiscal printer.
 */
public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Each local of the return routine is a field so that its value survives the return from
     * resume while WaitFor is pending on the HTTP job.
     */
    public static class ResumableSub_RCHPrintF_ResoScontrino extends BA.ResumableSub {
        /**
         * _tag must be an Object[] holding the progressive number, the closure number and a
         * slash-separated date in its first three slots. _scroll is the view whose panel holds one
         * row panel per sold item.
         */
        public ResumableSub_RCHPrintF_ResoScontrino(com.ZenvoNor.Mate.protocollo_rchprintf parent,Object _tag,long _numdoc,ScrollViewWrapper _scroll) {
            this.parent = parent;
            this._tag = _tag;
            this._numdoc = _numdoc;
            this._scroll = _scroll;
        }
        com.ZenvoNor.Mate.protocollo_rchprintf parent;
        Object _tag;
        long _numdoc;
        ScrollViewWrapper _scroll;
        /**
         * The limit and step fields hold the bounds of the two for-loops, expressed as states: 48
         * is the item-row loop and 117 is the payment loop.
         */
        int limit48;
        int limit117;
        int step48;
        int step117;

        /**
         * Passed to _salvavenditadavenditainlocale exactly as created, with no entries ever put
         * into it.
         */
        Map _receiptkey = null;
        Object[] _tags = null;
        String _prog = "";
        String _chiusu = "";
        String _datadoc = "";
        String _datadoc2 = "";
        /**
         * Five-slot key handed to the local save, filled in case 5 in this order: Logotipo, padded
         * progressive, DataDoc, Anno, NumDoc.
         */
        Object[] _chiave = null;
        List _listprod = null;
        List _listpag = null;
        Map _mapvenddet = null;
        Map _mapvendpag = null;
        /**
         * Holds the parts of _datadoc after splitting on "/"; it is indexed 0 to 2, so the date
         * must have at least three parts.
         */
        String[] _datatemp = null;
        /**
         * Accumulates every command line, each wrapped as TAB <cmd> … TAB </cmd> LF; it is later
         * placed between the Service tags.
         */
        String _scontrino = "";
        /**
         * Share of the header discount that falls on the returned items, summed per row in case 31
         * and rounded only when saved.
         */
        double _totsconto = 0;
        String _qry = "";
        SQL.CursorWrapper _ventestacursor = null;
        double _sconto = 0;
        /**
         * The header discount and the sale total before that discount; both stay 0 when the header
         * has no positive ValoreSconto, which disables the per-row share.
         */
        double _totalevendita = 0;
        /**
         * Money value of the returned rows net of their value discount; it is the ceiling used
         * when the payments are capped.
         */
        double _totalereso = 0;
        int _i = 0;
        PanelWrapper _panel = null;
        CompoundButtonWrapper.CheckBoxWrapper _check = null;
        LabelWrapper _lblqtatot = null;
        EditTextWrapper _qtas = null;
        LabelWrapper _descr = null;
        LabelWrapper _prezzo = null;
        long _qtaselez = 0L;
        String _descrprodotto = "";
        String _przprodotto = "";
        Object[] _tagprezzo = null;
        long _id = 0L;
        long _idiva = 0L;
        String _tiporiga = "";
        long _reparto = 0L;
        int _codiceivart = 0;
        double _scontov = 0;
        String _detvaring = "";
        String _detpers = "";
        double _scontop = 0;
        double _qtatot = 0;
        /**
         * Unit price in cents, as the item command expects; for example "12.50" becomes 1250.
         */
        int _prz = 0;
        int _qta = 0;
        /**
         * Part of the row's value discount that belongs to the returned quantity; it is reset to 0
         * for every checked row.
         */
        double _resoscontov = 0;
        double _scontopdet = 0;
        double _totpagato = 0;
        double _pagatoriga = 0;
        SQL.CursorWrapper _venpagcursor = null;
        int _j = 0;
        double _valoreriga = 0;
        String _sendscntr = "";
        /**
         * Starts false and becomes true only on an HTTP success; a bad parse or a non-"0"
         * errorCode turns it false again.
         */
        boolean _printsucc = false;
        httpjob _jprintf = null;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        String _errorcode = "";
        String _str = "";
        printreceipt _prtrec = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            _receiptkey = new Map();
                            // The cast fails with a ClassCastException if the tag is not an
                            // Object[], and fewer than three slots gives an index error;
                            // catchState is 0 here, so either one is rethrown.
                            _tags = (Object[])(_tag);
                            _prog = BA.ObjectToString(_tags[(int) (0)]);
                            _chiusu = BA.ObjectToString(_tags[(int) (1)]);
                            _datadoc = BA.ObjectToString(_tags[(int) (2)]);
                            _datadoc2 = BA.ObjectToString(_tags[(int) (2)]);

                            _chiave = new Object[5];
                            {
                                int d0 = _chiave.length;
                                for (int i0 = 0; i0 < d0; i0++) {
                                    _chiave[i0] = new Object();
                                }
                            }
                            ;
                            _listprod = new List();
                            _listprod.Initialize();
                            _listpag = new List();
                            _listpag.Initialize();

                            _mapvenddet = new Map();
                            _mapvendpag = new Map();

                            // Both numbers go through _riempistringasx with width 4 and "0" before
                            // use. The header command still parses them to double and back to int,
                            // so only the numeric value reaches the printer.
                            _chiusu = parent._utils._riempistringasx(ba, _chiusu, (int) (4),"0");
                            _prog = parent._utils._riempistringasx(ba, _prog, (int) (4),"0");
                            // yyyy/MM/dd -> ddMMyy as expected by the printer
                            _datatemp = Common.Regex.Split("/",_datadoc);
                            // An input with fewer than three parts, or a first part shorter than
                            // four characters, throws here before any command is built.
                            _datadoc = _datatemp[(int) (2)]+_datatemp[(int) (1)]+_datatemp[(int) (0)].substring((int) (2),(int) (4));

                            _scontrino = "";
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            // Header line of the return: the converted date, then the closure
                            // number and the progressive number as plain integers, so that a
                            // string such as "0012" prints as 12.
                            _scontrino = _scontrino+"=r/&"+_datadoc+"/"+"["+BA.NumberToString((int)(Double.parseDouble(_chiusu)))+"/"+"]"+BA.NumberToString((int)(Double.parseDouble(_prog)));
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));
                            //OSS: Calcoliamo il totale sconto in base alla % di sconto su testata e RIPARTIAMOLO nei prodotti
                            _totsconto = 0;
                            _qry = "";
                            _qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
                            _ventestacursor = new SQL.CursorWrapper();
                            // The query uses the numeric document number directly; only the first
                            // row of the result is read afterwards.
                            _ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
                            break;
                        case 1:
                            this.state = 6;
                            // With no header row the routine takes the not-found branch; otherwise
                            // it fills the key from row 0.
                            if (_ventestacursor.getRowCount()==0) { 
                                this.state = 3;
                            }
                            else {
                                this.state = 5;
                            }
                            break;
                        case 3:
                            this.state = 6;
                            _ventestacursor.Close();
                            Common.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),false);
                            // This return ends the routine without reaching case 92, so
                            // RCHPrintF_ResoScontrino_completed is not raised when the sale is
                            // missing.
                            return;
                        case 5:
                            this.state = 6;
                            // The cursor is left on row 0 and is read again in cases 7, 9 and 36,
                            // so it must stay open until case 37.
                            _ventestacursor.setPosition((int) (0));
                            _chiave[(int) (0)] = (Object)(_ventestacursor.GetString("Logotipo"));
                            _chiave[(int) (1)] = (Object)(_prog);
                            _chiave[(int) (2)] = (Object)(_ventestacursor.GetString("DataDoc"));
                            _chiave[(int) (3)] = (Object)(_ventestacursor.GetString("Anno"));
                            _chiave[(int) (4)] = (Object)(_numdoc);
                            break;
                        case 6:
                            this.state = 7;
                            _sconto = 0;
                            _totalevendita = 0;
                            break;
                        case 7:
                            this.state = 12;
                            // A discount of zero or less leaves both _sconto and _totalevendita at
                            // 0, and case 29 then skips the per-row share.
                            if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
                                this.state = 9;
                            }
                            else {
                                this.state = 11;
                            }
                            break;
                        case 9:
                            this.state = 12;
                            _sconto = _ventestacursor.GetDouble("ValoreSconto");
                            // TotaleV is the net total, so adding the discount back gives the
                            // gross base: ValoreSconto 5 and TotaleV 95 give _totalevendita 100.
                            _totalevendita = _ventestacursor.GetDouble("TotaleV")+_sconto;
                            break;
                        case 11:
                            this.state = 12;
                            _sconto = 0;
                            _totalevendita = 0;
                            break;
                        case 12:
                            this.state = 13;
                            _totalereso = 0;
                            break;
                        case 13:
                            // loop over the rows of the returned-items scroll view
                            this.state = 34;
                            step48 = 1;
                            // Bounds run from 0 to the number of child views minus one; an empty
                            // panel gives limit -1, and state 93 then goes straight to the payment
                            // stage.
                            limit48 = (int) (_scroll.getPanel().getNumberOfViews()-1);
                            _i = (int) (0) ;
                            this.state = 93;
                            break;

                        case 15:
                            this.state = 16;
                            _panel = new PanelWrapper();
                            // Every child of the scroll panel is assumed to be a ViewGroup row
                            // panel; any other view type fails the cast.
                            _panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _scroll.getPanel().GetView(_i).getObject());
                            _check = new CompoundButtonWrapper.CheckBoxWrapper();
                            // Child 4 of each row panel must be the CheckBox, and only checked
                            // rows are turned into return lines.
                            _check = (CompoundButtonWrapper.CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CompoundButtonWrapper.CheckBoxWrapper(), (CheckBox) _panel.GetView((int) (4)).getObject());
                            break;
                        case 16:
                            this.state = 33;
                            // An unchecked row goes through states 33 and 94 straight to the next
                            // index, adding nothing to the commands, the totals or the lists.
                            if (_check.getChecked()) { 
                                this.state = 18;
                            }
                            break;
                        case 18:
                            this.state = 19;
                            _lblqtatot = new LabelWrapper();
                            _lblqtatot = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView((int) (0)).getObject());
                            _qtas = new EditTextWrapper();
                            _qtas = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) _panel.GetView((int) (1)).getObject());
                            _descr = new LabelWrapper();
                            _descr = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView((int) (2)).getObject());
                            _prezzo = new LabelWrapper();
                            _prezzo = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _panel.GetView((int) (3)).getObject());
                            // The typed quantity is parsed as a double and then truncated, so
                            // "2.7" returns 2; empty or non-numeric text throws, and it is not
                            // caught.
                            _qtaselez = (long) (Double.parseDouble(_qtas.getText()));
                            _descrprodotto = parent._utils._controllastringascontrino(ba, _descr.getText());
                            _przprodotto = _prezzo.getText();

                            // The price label's tag must be an Object[] of eight slots in this
                            // order: product id, VAT id, row type, department, value discount,
                            // DetVarIng, DetPers and percent discount.
                            _tagprezzo = (Object[])(_prezzo.getTag());
                            _id = (long)(BA.ObjectToLongNumber(_tagprezzo[(int) (0)]));
                            _idiva = (long)(BA.ObjectToLongNumber(_tagprezzo[(int) (1)]));
                            _tiporiga = BA.ObjectToString(_tagprezzo[(int) (2)]);
                            _reparto = (long)(BA.ObjectToLongNumber(_tagprezzo[(int) (3)]));

                            _codiceivart = 0;
                            _codiceivart = parent._utils._calcolacodiceivartdaid(ba, _idiva);

                            _scontov = BA.ObjectToNumber(_tagprezzo[(int) (4)]);
                            _detvaring = BA.ObjectToString(_tagprezzo[(int) (5)]);
                            _detpers = BA.ObjectToString(_tagprezzo[(int) (6)]);
                            _scontop = BA.ObjectToNumber(_tagprezzo[(int) (7)]);
                            // The label at child 0 holds the quantity originally sold, which is
                            // the divisor that scales the value discount in case 21.
                            _qtatot = Double.parseDouble(_lblqtatot.getText());

                            _prz = 0;
                            // The price text is parsed as a double, times 100, then rounded;
                            // "12.50" gives 1250, while a comma decimal separator would throw.
                            _prz = (int) (Common.Round(Double.parseDouble(_przprodotto)*100));
                            _qta = (int) (_qtaselez);
                            // R = vendita a reparto
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            // The department, price in cents, returned quantity and the text from
                            // _controllastringascontrino form one item line.
                            _scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(Common.Round(_prz))+"/*"+BA.NumberToString(_qta)+"/(" + _descrprodotto + ")";
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));
                            _resoscontov = 0;
                            break;
                        case 19:
                            this.state = 22;
                            // When the row has no value discount, _resoscontov stays 0 from case
                            // 18.
                            if (_scontov!=0) { 
                                this.state = 21;
                            }
                            break;
                        case 21:
                            this.state = 22;
                            // value discount proportional to the returned quantity
                            _resoscontov = _scontov/_qtatot*_qtaselez;
                            break;
                        case 22:
                            this.state = 23;
                            // The percent discount from the tag is passed through _round5up with 2
                            // before its test and its use.
                            _scontopdet = parent._utils._round5up(ba, _scontop,(int) (2));
                            break;
                        case 23:
                            this.state = 28;
                            // A percent discount takes precedence, and then no value-discount line
                            // is sent even when _resoscontov is non-zero, although _resoscontov is
                            // still subtracted in case 28.
                            if (_scontopdet!=0) { 
                                this.state = 25;
                            }
                            else if(_resoscontov!=0 && _scontopdet==0) { 
                                this.state = 27;
                            }
                            break;
                        case 25:
                            this.state = 28;
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            // Percent-discount line; its amount text comes from _formattaprezzo
                            // applied to the rounded percentage.
                            _scontrino = _scontrino+"=%-/*"+parent._utils._formattaprezzo(ba, BA.NumberToString(_scontopdet));
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));
                            break;
                        case 27:
                            this.state = 28;
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            // Value-discount line in cents: 2.00 becomes 200.
                            _scontrino = _scontrino+"=V-/$"+BA.NumberToString(Common.Round(_resoscontov*100));
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));
                            break;
                        case 28:
                            this.state = 29;
                            // With price 12.50, 2 returned and a value share of 2.00, the total
                            // grows by 25.00 - 2.00 = 23.00.
                            _totalereso = _totalereso+Double.parseDouble(_przprodotto)*_qtaselez-_resoscontov;
                            // The shared map is re-initialized for every row before it is filled,
                            // and its underlying object is what goes into _listprod.
                            _mapvenddet.Initialize();
                            _mapvenddet.Put((Object)("IDProdotto"),(Object)(_id));
                            _mapvenddet.Put((Object)("Descrizione"),(Object)(_descrprodotto));
                            _mapvenddet.Put((Object)("Qta"),(Object)(_qtaselez));
                            _mapvenddet.Put((Object)("Prezzo"),(Object)(_przprodotto));
                            _mapvenddet.Put((Object)("Reparto"),(Object)(_reparto));
                            _mapvenddet.Put((Object)("IDIva"),(Object)(_idiva));
                            _mapvenddet.Put((Object)("TipoRiga"),(Object)(_tiporiga));
                            _mapvenddet.Put((Object)("DetVarIng"),(Object)(_detvaring));
                            _mapvenddet.Put((Object)("DetPers"),(Object)(_detpers));
                            _mapvenddet.Put((Object)("ScontoV"),(Object)(_resoscontov));
                            _mapvenddet.Put((Object)("ScontoP"),(Object)(_scontop));
                            // ScontoV holds the returned share (_resoscontov), while ScontoP holds
                            // the raw percent from the tag, not the rounded value used for the
                            // command.
                            _listprod.Add((Object)(_mapvenddet.getObject()));
                            break;
                        case 29:
                            this.state = 32;
                            if (_sconto>0) { 
                                this.state = 31;
                            }
                            break;
                        case 31:
                            this.state = 32;
                            // The returned gross value times the header-discount ratio: 12.50 * 2
                            // * 5 / 100 = 1.25.
                            _totsconto = _totsconto+Double.parseDouble(_przprodotto)*_qtaselez*_sconto/_totalevendita;
                            break;
                        case 32:
                            this.state = 33;
                            break;
                        case 33:
                            this.state = 94;
                            break;
                        case 34:
                            this.state = 37;
                            if (_sconto>0) { 
                                this.state = 36;
                            }
                            break;

                        case 36:
                            this.state = 37;
                            // _sconto is re-read from the still-open header cursor and passed
                            // through _round5up with 2 once the item loop is over.
                            _sconto = parent._utils._round5up(ba, _ventestacursor.GetDouble("ValoreSconto"),(int) (2));
                            break;
                        case 37:
                            this.state = 38;
                            // The header cursor is closed only here, after its last read above.
                            _ventestacursor.Close();
                            _totpagato = 0;
                            _pagatoriga = 0;
                            //SELEZIONO I PAGAMENTI
                            _qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR, Vendite_Pagamenti.Descrizione AS Descrizione, Vendite_Pagamenti.IDPagamento AS IDPagamento FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
                            _venpagcursor = new SQL.CursorWrapper();
                            _venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
                            break;
                        case 38:
                            // loop over the payments, capped to the returned total
                            this.state = 48;
                            step117 = 1;
                            // With no payment rows the limit is -1, and the loop goes straight to
                            // the closing command in state 48.
                            limit117 = (int) (_venpagcursor.getRowCount()-1);
                            _j = (int) (0) ;
                            this.state = 95;
                            break;
                        case 40:
                            this.state = 41;
                            _venpagcursor.setPosition(_j);
                            _pagatoriga = _venpagcursor.GetDouble("Valore");
                            break;
                        case 41:
                            this.state = 44;
                            // Payments are capped so that their sum never passes the returned
                            // total. With a total of 23.00 and payments of 20 and 10, the first
                            // stays 20 and the second becomes 3.
                            if (_pagatoriga>_totalereso-_totpagato) { 
                                this.state = 43;
                            }
                            break;
                        case 43:
                            this.state = 44;
                            // Once the total is covered, later payments become 0 but are still
                            // added to _listpag with a Valore of 0.
                            _pagatoriga = _totalereso-_totpagato;
                            break;
                        case 44:
                            this.state = 47;
                            // After the cap in case 43, this branch is taken only while _totpagato
                            // is below zero.
                            if (_pagatoriga>_totalereso) { 
                                this.state = 46;
                            }
                            break;
                        case 46:
                            this.state = 47;
                            _pagatoriga = parent._utils._round5up(ba, _totalereso,(int) (2));
                            break;
                        case 47:
                            this.state = 96;
                            // The capped amount, not the database Valore, is what is summed and
                            // stored as the payment's Valore.
                            _totpagato = _totpagato+_pagatoriga;
                            _valoreriga = _venpagcursor.GetDouble("Valore");

                            _mapvendpag.Initialize();
                            _mapvendpag.Put((Object)("Descrizione"),(Object)(_venpagcursor.GetString("Descrizione")));
                            _mapvendpag.Put((Object)("Tipo"),(Object)(_venpagcursor.GetString("TipoPagamento")));
                            _mapvendpag.Put((Object)("ID"),(Object)(_venpagcursor.GetString("IDPagamento")));
                            _mapvendpag.Put((Object)("Valore"),(Object)(_pagatoriga));
                            _listpag.Add((Object)(_mapvendpag.getObject()));
                            break;
                        case 48:
                            this.state = 49;
                            _venpagcursor.Close();
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"<cmd>";
                            // Closing command appended after all item and discount lines, once the
                            // payment loop has finished.
                            _scontrino = _scontrino+"=T1";
                            _scontrino = _scontrino+BA.ObjectToString(Common.Chr(9))+"</cmd>"+BA.ObjectToString(Common.Chr(10));

                            _sendscntr = "";
                            // The request body is an XML declaration plus a Service element that
                            // wraps the command lines built so far.
                            _sendscntr = "<?xml version="+Common.QUOTE+"1.0"+Common.QUOTE+" encoding="+Common.QUOTE+"UTF-8"+Common.QUOTE+"?>"+BA.ObjectToString(Common.Chr(10));
                            _sendscntr = _sendscntr+"<Service>"+BA.ObjectToString(Common.Chr(10));
                            _sendscntr = _sendscntr+_scontrino;
                            _sendscntr = _sendscntr+"</Service>"+BA.ObjectToString(Common.Chr(10));
                            _printsucc = false;
                            _jprintf = new httpjob();
                            // The job is tied to the name "SendPrintF" and to the parent, while
                            // WaitFor below matches it by the job instance.
                            _jprintf._initialize(ba, "SendPrintF",this.parent);
                            Common.LogImpl("4200016086",_sendscntr,0);
                            break;
                        case 49:
                            this.state = 54;
                            if (parent._logrt) { 
                                this.state = 51;
                            }
                            break;
                        case 51:
                            this.state = 54;
                            parent._utils._scrivilogrt(ba, "PRINTF",parent._ipmisuratore,Common.True,_sendscntr);
                            break;
                        case 54:
                            this.state = 55;
                            break;
                        case 55:
                            this.state = 60;
                            // A timeout below 5000 is raised to 10000 in the shared parent._main
                            // field, so it also stays 10000 for every later job that reads it.
                            if (parent._main._ritardocassa<5000) { 
                                this.state = 57;
                            }
                            break;
                        case 57:
                            this.state = 60;
                            parent._main._ritardocassa = (int) (10000);
                            break;
                        case 60:
                            this.state = 61;
                            // The request must be built by _poststring before _getrequest, because
                            // the timeout and content type are then set on that same request.
                            _jprintf._poststring("http://"+parent._ipmisuratore+"/service.cgi",_sendscntr);
                            _jprintf._getrequest().setTimeout(parent._main._ritardocassa);
                            _jprintf._getrequest().SetContentType("application/xml");
                            // The routine suspends here; the jobdone event resumes it at state 97
                            // with the finished job in result[0].
                            Common.WaitFor("jobdone", ba, this, _jprintf);
                            this.state = 97;
                            return;
                        case 97:
                            this.state = 61;
                            // The job passed back by the event replaces the local reference before
                            // its success flag is tested.
                            _jprintf = (httpjob) result[(int) (0)];
                            break;
                        case 61:
                            this.state = 88;
                            // An HTTP success only means a reply came back; whether the printer
                            // accepted the commands is decided later from errorCode.
                            if (_jprintf._success) { 
                                this.state = 63;
                            }
                            else {
                                this.state = 81;
                            }
                            break;
                        case 63:
                            this.state = 64;
                            _printsucc = Common.True;
                            _xml = "";
                            _xmlp = new xml2map();
                            // The reply body is kept in _xml so that it can be logged with
                            // _scrivilogrt and then parsed.
                            _xml = _jprintf._getstring();
                            Common.LogImpl("4200016100",_xml,0);
                            break;
                        case 64:
                            this.state = 69;
                            if (parent._logrt) { 
                                this.state = 66;
                            }
                            break;
                        case 66:
                            this.state = 69;
                            parent._utils._scrivilogrt(ba, "PRINTF",parent._ipmisuratore,Common.False,_xml);
                            break;
                        case 69:
                            this.state = 70;
                            _mymap = new Map();
                            _mymap.Initialize();
                            _xmlp._initialize(ba);
                            break;
                        case 70:
                            this.state = 75;
                            // Only the XML parse is guarded. A parse failure is logged, and the
                            // return is treated as not printed.
                            this.catchState = 74;
                            this.state = 72;
                            break;
                        case 72:
                            this.state = 75;
                            this.catchState = 74;
                            // While catchState is 74, any exception thrown by _parse sends the
                            // loop to case 74 instead of rethrowing.
                            _mymap = _xmlp._parse(_xml);
                            break;
                        case 74:
                            this.state = 88;
                            this.catchState = 0;
                            _printsucc = Common.False;
                            Common.LogImpl("4200016111",BA.ObjectToString(Common.LastException(ba)),0);
                            break;
                        case 75:
                            this.state = 76;
                            // Clearing catchState here means any failure in the map lookups below
                            // is rethrown instead of being caught.
                            this.catchState = 0;
                            _items = new Map();
                            // The reply must parse to Service, then Request, then errorCode; a
                            // missing level gives null, and the lookup of the next level would
                            // then throw.
                            _items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get((Object)("Service")));
                            _mapreq = new Map();
                            _mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get((Object)("Request")));
                            _errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
                            break;
                        case 76:
                            this.state = 79;
                            // Any errorCode other than the exact string "0" counts as a rejection,
                            // and a missing code reads as "null".
                            if (_errorcode.equals("0")==false) { 
                                this.state = 78;
                            }
                            break;
                        case 78:
                            this.state = 79;
                            // _printf_codiceerrore turns the code into the text that is logged
                            // here.
                            _str = parent._printf_codiceerrore(_errorcode);
                            Common.LogImpl("4200016121",_str,0);
                            _printsucc = Common.False;
                            break;
                        case 79:
                            this.state = 88;
                            break;
                        case 81:
                            this.state = 82;
                            // On transport failure the success flag itself is logged. When logrt
                            // is on, the job's error message and the service's last error are also
                            // written.
                            Common.LogImpl("4200016126",BA.ObjectToString(_jprintf._success),0);
                            _printsucc = Common.False;
                            break;
                        case 82:
                            this.state = 87;
                            if (parent._logrt) { 
                                this.state = 84;
                            }
                            break;
                        case 84:
                            this.state = 87;
                            parent._utils._scrivilogrt(ba, "PRINTF",parent._ipmisuratore,Common.False,BA.ObjectToString(_jprintf._success)+"\n" + _jprintf._errormessage+"\n" + parent._httputils2service._lasterrormessage);
                            break;
                        case 87:
                            this.state = 88;
                            break;
                        case 88:
                            this.state = 89;
                            // The job is released on every path that reaches state 88, whether it
                            // succeeded, was rejected or failed to parse.
                            _jprintf._release();
                            break;
                        case 89:
                            this.state = 92;
                            // Nothing is saved locally unless the printer accepted the return, so
                            // a failed print leaves no local return record.
                            if (_printsucc) { 
                                this.state = 91;
                            }
                            break;
                        case 91:
                            this.state = 92;
                            _prtrec = new printreceipt();
                            _prtrec._initialize(ba, parent,"SalvaAnnulloScontrino",(long) (0),(int) (0),(long) (0),"",(long) (0),0);
                            // Saved with type "RDC": the key, the empty receipt-key map, the
                            // product and payment lists, and the paid total and discount share
                            // each rounded via _round5up to 2.
                            _prtrec._salvavenditadavenditainlocale("RDC",_chiave,_receiptkey,_listprod,parent._utils._round5up(ba, _totpagato,(int) (2)),_listpag,parent._utils._round5up(ba, _totsconto,(int) (2)));
                            break;
                        case 92:
                            this.state = -1;
                            // Reached after success, rejection or transport failure alike, so the
                            // caller always receives _printsucc except when the sale is not found
                            // or an uncaught exception stops the routine.
                            Common.CallSubDelayed2(ba, parent._mcallback, "RCHPrintF_ResoScontrino_completed",_printsucc);
                            break;
                        case 93:
                            this.state = 34;
                            // Loop test for the item rows: while _i is within limit48 it runs the
                            // row body in state 15, and otherwise it goes on to state 34.
                            if (step48>0 && _i <= limit48 || step48<0 && _i >= limit48) this.state = 15;
                            break;
                        case 94:
                            this.state = 93;
                            // Increment step of the row loop; it returns to the test in state 93.
                            _i = _i + 0 + step48 ;
                            break;
                        case 95:
                            this.state = 48;
                            // Loop test for the payments: while _j is within limit117 it runs
                            // state 40, and otherwise it goes to the closing and sending stage in
                            // state 48.
                            if (step117>0 && _j <= limit117 || step117<0 && _j >= limit117) this.state = 40;
                            break;
                        case 96:
                            this.state = 95;
                            _j = _j + 0 + step117 ;
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception leaves resume. Otherwise the loop moves on
                    // at the catch state and records the exception so that LastException can read
                    // it there.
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
 * Resumable state holder for cancelling a receipt, taking the same tag layout as the return
 * routine along with the document number, but no scroll view.
 */
public static class ResumableSub_RCHPrintF_AnnullaScontrino extends BA.ResumableSub {
    public ResumableSub_RCHPrintF_AnnullaScontrino(com.ZenvoNor.Mate.protocollo_rchprintf parent,Object _tag,long _numdoc) {
        this.parent = parent;
        this._tag = _tag;
        this._numdoc = _numdoc;
    }
    com.ZenvoNor.Mate.protocollo_rchprintf parent;
    Object _tag;
    long _numdoc;
    /**
     * Bounds and steps for two loops written as states, in the same way as the limit and step
     * fields of the return routine.
     */
    int limit98;
    int limit140;
    int step98;
    int step140;

    Object[] _tags = null;
    String _prog = "";
    String _chiusu = "";
    String _datadoc = "";
    String _datadoc2 = "";
    Map _receiptkey = null;
    /**
     * Key array of the same kind as _chiave in the return routine.
     */
    Object[] _chiave = null;
    Map _mapvenddet = null;
    Map _mapvendpag = null;
    List _listprod = null;
    List _listpag = null;
    String _strdatacomm = "";
    boolean _printsucc = false;
    String _scontrino = "";
    httpjob _jprintf = null;
    String _xml = "";
    xml2map _xmlp = null;
    Map _mymap = null;
    Map _items = null;
    Map _mapreq = null;
    String _errorcode = "";
    String _str = "";
    boolean _success = false;
    double _totsconto = 0;
    String _qry = "";
    SQL.CursorWrapper _ventestacursor = null;
    double _sconto = 0;
    double _totalevendita = 0;
    /**
     * Cursor field for the sale's detail rows, next to the header and payment cursors, so that all
     * of them outlive a suspension.
     */
    SQL.CursorWrapper _vendetcursor = null;
    int _i = 0;
    String _qtaris = "";
    int _qta = 0;
    double _prz = 0;
    String _descpro = "";
    int _reparto = 0;
    long _idiva = 0L;
    int _codiceivart = 0;
    double _totpagato = 0;
    double _pagatoriga = 0;
    SQL.CursorWrapper _venpagcursor = null;
    int _j = 0;
    double _valoreriga = 0;
    printreceipt _prtrec = null;
}
}
