package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Owner of the receipt routines. The nested resumable classes read its order, payment, printer and
 * logging fields through their parent reference, and they call its totals helper and completion
 * sub.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Resumable body of the FPMate receipt print. Every local of the routine is a field here, so
     * the values survive the return from resume() at the WaitFor and are still there when resume()
     * is called again.
     */
    public static class ResumableSub_EpsonFPMate_StampaScontrino extends BA.ResumableSub {
        /**
         * _idintfiscale selects the fiscal entity this receipt is for. A value of 0 turns off the
         * per-row entity filter and includes the cover charge regardless of multi-fiscal mode.
         */
        public ResumableSub_EpsonFPMate_StampaScontrino(printreceipt parent,long _idintfiscale) {
            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }
        printreceipt parent;
        long _idintfiscale;
        /**
         * Receipt key handed to the completion sub. It is created here but only Initialize()d and
         * filled on a successful printer reply, so on any failure it stays uninitialized.
         */
        Map _receiptkey = null;
        /**
         * Running index for printRecMessage lines before the fiscal part starts. It is 1 for the
         * first header message and is bumped after each one that is added.
         */
        int _index = 0;
        /**
         * XML document being built. Every element line is a tab-indented fragment appended in step
         * order and ends with Chr(10), a line feed.
         */
        String _scontrino = "";
        /**
         * Value sent as the justification attribute on every item, adjustment and total element.
         * It is set to 1 in state 0 and never changed afterwards.
         */
        int _justification = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
        /**
         * Receipt total from the parent's totals helper for this fiscal entity. It is compared
         * with the sum of payments to decide whether a cash balancing total is needed.
         */
        double _totalesel = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        /**
         * Fiscal entity of the current order row. A 0 from the database is replaced by the default
         * entity before it is compared.
         */
        long _idintfiscdet = 0;
        boolean _prodottofiscale = false;
        /**
         * Quantity and unit price sent on the item line. They depend on whether the unit of
         * measure needs more than two price decimals.
         */
        double _qtadet = 0;
        double _prezzounitario = 0;
        /**
         * Number of price decimals. It defaults to 2 and is read from the unit of measure when the
         * row has one.
         */
        int _decprod = 0;
        double _prz = 0;
        String _descpro = "";
        double _vv = 0;
        String _variapersnote = "";
        int _reparto = 0;
        String _strscontop = "";
        double _scontopdet = 0;
        double _scontovalore = 0;
        String _scodesc = "";
        String _barcodeevas = "";
        /**
         * Parallel arrays indexed like parent._ordine_pagamenti, holding the payment type code,
         * printed description, rounded amount and index attribute of each printRecTotal. When
         * there are no payments they have length one.
         */
        String[] _siglapag = null;
        String[] _pagamento = null;
        double[] _valorepag = null;
        int[] _indicepag = null;
        /**
         * Cash tender value from the utils helper. It is used as the index attribute of the single
         * cash total when the order has no payment records and the value is positive.
         */
        int _tndrcnt = 0;
        double _totalepag = 0;
        int _p = 0;
        double _totdiffpag = 0;
        int _h = 0;
        httpjob _jfpmate = null;
        /**
         * Final outcome passed to the completion sub. It is set true only when the HTTP job
         * succeeds, and it is set back to false on a parse failure, a missing addInfo or a
         * success="false" reply.
         */
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _envelope = null;
        Map _body = null;
        Map _response = null;
        Map _addinfo = null;
        String _numscontrino = "";
        String _fiscalreceiptamount = "";
        String _fiscalreceiptdate = "";
        String _fiscalreceipttime = "";
        String _zrepnumber = "";
        Map _attributes = null;
        String _success = "";
        String _stato = "";
        String _code = "";
        String _str = "";
        /**
         * Bounds and steps of the three for loops over order rows (29), payments (133) and totals
         * (214). The step is always 1, so each loop runs from 0 up to length-1.
         */
        int limit29;
        int step29;
        int limit133;
        int step133;
        int limit214;
        int step214;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // The "if (true) break" at the end of each case leaves the switch, not this loop.
            // Control therefore falls straight into the next iteration with the newly set state.
            while (true) {
                try {
                switch (state) {
                    // Terminal state, reached after the completion sub has been queued. A later
                    // call to resume does nothing.
                    case -1:
                        return;

                    // Starts the XML document with the declaration, the SOAP envelope and body,
                    // and the printerFiscalReceipt wrapper, then moves to the optional header
                    // messages.
                    case 0:
                        //C
                        this.state = 1;
                        this._receiptkey = new Map();
                        this._index = (int) (1);
                        _scontrino = "";
                        // Chr(10) is a line feed and Chr(9) a tab. They only lay out the text, and
                        // every element here is written on its own line.
                        _scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _justification = (int) (1);
                        if (true) break;

                    case 1:
                        //if
                        this.state = 4;
                        // When the order-on-receipt flag is set, state 3 adds a message line
                        // naming the sale unit and the order number. Otherwise control goes
                        // straight to the operator check.
                        if (parent._main._stmpordsuscontrino==parent.__c.True) { 
                            this.state = 3;;}
                        if (true) break;

                    case 3:
                        //C
                        this.state = 4;
                        // The sale unit text is passed through the receipt string sanitizer before
                        // being placed in the message attribute. The literal " ORDINE " and the
                        // order id follow it.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+parent._utils._controllastringascontrino(ba,parent._utils._calcolaunitavendita(ba,BA.NumberToString(parent._id_ordine)))+" ORDINE "+BA.NumberToString(parent._id_ordine)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _index = (int) (_index+1);
                        if (true) break;

                    case 4:
                        //if
                        this.state = 15;
                        // The operator name is printed only when this setting is the string "1".
                        // Any other value, including "0" or an empty string, skips the lookup.
                        if (parent._main._stampaopscontrino.equals("1")) { 
                            this.state = 6;;}
                        if (true) break;

                    case 6:
                        //C
                        this.state = 7;
                        _tescursor = new SQL.CursorWrapper();
                        // Looks up the alias of the user running the sale. The id is concatenated
                        // into the SQL text, so it must be the numeric parent._utenteesec_id.
                        _tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id)));
                        if (true) break;

                    case 7:
                        //if
                        this.state = 14;
                        // With no matching user, control goes to state 14, which still closes the
                        // cursor. A row whose Alias is null adds no message either.
                        if (_tescursor.getRowCount()!=0) { 
                            this.state = 9;;}
                        if (true) break;

                    case 9:
                        //C
                        this.state = 10;
                        _tescursor.setPosition((int) (0));
                        if (true) break;

                    case 10:
                        //if
                        this.state = 13;
                        if (_tescursor.GetString("Alias")!= null) { 
                            this.state = 12;;}
                        if (true) break;

                    case 12:
                        //C
                        this.state = 13;
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"OPERATORE: "+_tescursor.GetString("Alias")+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _index = (int) (_index+1);
                        if (true) break;

                    case 13:
                        //C
                        this.state = 14;
                        ;
                        if (true) break;

                    case 14:
                        //C
                        this.state = 15;
                        // The cursor is closed on every path through states 7–13, because each of
                        // those paths ends here.
                        _tescursor.Close();
                        if (true) break;

                    case 15:
                        //C
                        this.state = 16;
                        // The total is computed before any item is written, so it reflects the
                        // whole order for this fiscal entity and not only the rows that end up
                        // printed below.
                        _totalesel = parent._printreceipt_calcolatotaleordine_fiscale(_idintfiscale);
                        // From this point the document is inside the fiscal receipt, and the
                        // header message index is no longer used.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<beginFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _ocursor = new SQL.CursorWrapper();
                        _qry = "";
                        if (true) break;

                    case 16:
                        //for
                        this.state = 98;
                        this.step29 = 1;
                        // The row loop walks parent._o_riga with _i. The same _i indexes
                        // parent._o_qnta, so the two arrays must have the same length.
                        this.limit29 = (int) (parent._o_riga.length-1);
                        _i = (int) (0) ;
                        // State 247 checks the bound before the first pass. With an empty _o_riga,
                        // the loop body never runs and control goes to the cover charge step at
                        // state 98.
                        this.state = 247;
                        if (true) break;

                    case 18:
                        //C
                        this.state = 19;
                        // Reads one order row, by order id and row number, joined to the price
                        // list. Because of the LEFT JOIN, rows whose TipoRiga is 'T' still come
                        // back, just without price list columns.
                        _qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
                        _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
                        if (true) break;

                    case 19:
                        //if
                        this.state = 97;
                        // If the row is not found, control goes through state 97 to state 248,
                        // which closes the cursor and moves to the next row without printing
                        // anything.
                        if (_ocursor.getRowCount()!=0) { 
                            this.state = 21;;}
                        if (true) break;

                    case 21:
                        //C
                        this.state = 22;
                        _ocursor.setPosition((int) (0));
                        _idintfiscdet = (long) (0);
                        // The row's fiscal entity comes from Ordine_Det.IDIntFiscale and is then
                        // normalized in states 22–24.
                        _idintfiscdet = _ocursor.GetLong("IDIntFiscale");
                        if (true) break;

                    case 22:
                        //if
                        this.state = 27;
                        // Rows with no entity belong to the default entity. For example, with a
                        // default of 1, a row storing 0 is treated as entity 1.
                        if (_idintfiscdet==0) { 
                            this.state = 24;;}
                        if (true) break;

                    case 24:
                        //C
                        this.state = 27;
                        _idintfiscdet = parent._main._id_int_fisc_default;
                        if (true) break;

                    case 27:
                        //C
                        this.state = 28;
                        if (true) break;

                    case 28:
                        //if
                        this.state = 31;
                        // In multi-fiscal mode a receipt for a given entity prints only its own
                        // rows. For example, a receipt for entity 2 skips a row of entity 1, while
                        // _idintfiscale 0 prints every row.
                        if (_idintfiscale!=0 && _idintfiscale!=_idintfiscdet && parent._main._multifiscalita_attiva==parent.__c.True) { 
                            this.state = 30;;}
                        if (true) break;

                    case 30:
                        //C
                        this.state = 31;
                        // This second assignment overrides the one above, so the row jumps to
                        // state 248, which closes the cursor and advances _i. States 37 and 70 use
                        // the same pattern to skip a row.
                        this.state = 248;
                        if (true) break;

                    case 31:
                        //C
                        this.state = 32;
                        // A row counts as fiscal unless its product's category says otherwise.
                        // This default applies when the row has no price list ID.
                        _prodottofiscale = parent.__c.True;
                        if (true) break;

                    case 32:
                        //if
                        this.state = 35;
                        // Only rows with a price list product ask the category check. Rows with ID
                        // 0 keep the default of true.
                        if (_ocursor.GetInt("ID")!=0) { 
                            this.state = 34;;}
                        if (true) break;

                    case 34:
                        //C
                        this.state = 35;
                        _prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
                        if (true) break;

                    case 35:
                        //if
                        this.state = 40;
                        // Non-fiscal products are left off the receipt entirely and skip to the
                        // next row.
                        if (_prodottofiscale==parent.__c.False) { 
                            this.state = 37;;}
                        if (true) break;

                    case 37:
                        //C
                        this.state = 40;
                        this.state = 248;
                        if (true) break;

                    case 40:
                        //C
                        this.state = 41;
                        _qtadet = 0;
                        _prezzounitario = 0;
                        // Two decimals is the default. It applies when the row has no unit of
                        // measure.
                        _decprod = (int) (2);
                        if (true) break;

                    case 41:
                        //if
                        this.state = 44;
                        // A positive IDUnMisura lets the unit define how many decimals its price
                        // carries.
                        if (_ocursor.GetLong("IDUnMisura")>0) { 
                            this.state = 43;;}
                        if (true) break;

                    case 43:
                        //C
                        this.state = 44;
                        _decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
                        if (true) break;

                    case 44:
                        //if
                        this.state = 49;
                        // With more than two decimals the whole row is priced instead. For
                        // example, a row value of 1.234 at quantity 3 goes out as quantity 1
                        // priced at 3.702 rounded to two places.
                        if (_decprod>2) { 
                            this.state = 46;
                        }else {
                            this.state = 48;
                        }if (true) break;

                    case 46:
                        //C
                        this.state = 49;
                        // Units with more than two price decimals are sent as one item priced on the whole quantity
                        _qtadet = 1;
                        _prezzounitario = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"))*parent._o_qnta[_i],(int) (2));
                        if (true) break;

                    case 48:
                        //C
                        this.state = 49;
                        // With two or fewer decimals, the printed quantity is the one in _o_qnta,
                        // and the unit price is the row value from the utils helper.
                        _qtadet = parent._o_qnta[_i];
                        _prezzounitario = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
                        if (true) break;

                    case 49:
                        //C
                        this.state = 50;
                        // The unit price is rounded to _decprod places. In the whole-row case it
                        // was already rounded to two places above, so this second rounding keeps
                        // that value.
                        _prz = parent._utils._round5up(ba,_prezzounitario,_decprod);
                        _descpro = "";
                        // The product description from the order row is passed through the receipt
                        // string sanitizer before it is measured and truncated.
                        _descpro = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
                        if (true) break;

                    case 50:
                        //if
                        this.state = 53;
                        // Descriptions longer than 30 characters are cut to their first 30. For
                        // example, a 35-character name loses its last 5 characters.
                        if (_descpro.length()>30) { 
                            this.state = 52;;}
                        if (true) break;

                    case 52:
                        //C
                        this.state = 53;
                        _descpro = _descpro.substring((int) (0),(int) (30));
                        if (true) break;

                    case 53:
                        //C
                        this.state = 54;
                        // Total value of the variations on this row. Only whether it is non-zero
                        // matters here: it decides whether a variation note line is added.
                        _vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]),(int) (0),parent.__c.True);
                        _variapersnote = "";
                        if (true) break;

                    case 54:
                        //if
                        this.state = 68;
                        // The note is built only when the row has variations and the
                        // category-without-article setting is off. Otherwise _variapersnote stays
                        // empty and no note line is written.
                        if (_vv!=0 && parent._main._stmpcatnoart==parent.__c.False) { 
                            this.state = 56;;}
                        if (true) break;

                    case 56:
                        //C
                        this.state = 57;
                        ;
                        if (true) break;

                    case 57:
                        //if
                        this.state = 64;
                        // "Alias" asks the utils helper for the row's variation text, "Fissa" uses
                        // the fixed "+Variaz", and "None" uses an empty string. Any other value
                        // also leaves the note empty.
                        if (parent._main._descrvariazscontrino.equals("Alias")) { 
                            this.state = 59;
                        }else if (parent._main._descrvariazscontrino.equals("Fissa")) { 
                            this.state = 61;
                        }else if (parent._main._descrvariazscontrino.equals("None")) { 
                            this.state = 63;
                        }
                        if (true) break;

                    case 59:
                        //C
                        this.state = 64;
                        _variapersnote = parent._utils._getvariapersnoteperscontrino(ba,parent._id_ordine,parent._o_riga[_i]);
                        if (true) break;

                    case 61:
                        //C
                        this.state = 64;
                        _variapersnote = "+Variaz";
                        if (true) break;

                    case 63:
                        //C
                        this.state = 64;
                        _variapersnote = "";
                        if (true) break;

                    case 64:
                        //if
                        this.state = 67;
                        // The note is limited to 30 characters, like the description.
                        if (_variapersnote.length()>30) { 
                            this.state = 66;;}
                        if (true) break;

                    case 66:
                        //C
                        this.state = 67;
                        _variapersnote = _variapersnote.substring((int) (0),(int) (30));
                        if (true) break;

                    case 67:
                        //C
                        this.state = 68;
                        if (true) break;

                    case 68:
                        //if
                        this.state = 73;
                        // A row with quantity 0 is skipped here. This happens after the note has
                        // been built, so nothing for that row reaches the XML.
                        if (parent._o_qnta[_i]==0) { 
                            this.state = 70;;}
                        if (true) break;

                    case 70:
                        //C
                        this.state = 73;
                        this.state = 248;
                        if (true) break;

                    case 73:
                        //C
                        this.state = 74;
                        // The department comes from the product and row. It is reused on this
                        // row's discount adjustment so both lines go to the same department.
                        _reparto = parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine));
                        // The description, quantity, unit price, department and justification
                        // attributes are all wrapped in QUOTE characters. The description is the
                        // sanitized and truncated text from above.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= "+parent.__c.QUOTE+_descpro+parent.__c.QUOTE+" quantity="+parent.__c.QUOTE+BA.NumberToString(_qtadet)+parent.__c.QUOTE+" unitPrice="+parent.__c.QUOTE+BA.NumberToString(_prz)+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(_reparto)+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 74:
                        //if
                        this.state = 93;
                        // A discount line is added only when the row has a value discount. A
                        // percentage alone, with ScontoV equal to 0, adds nothing.
                        if (_ocursor.GetDouble("ScontoV").doubleValue()!=0) { 
                            this.state = 76;;}
                        if (true) break;

                    case 76:
                        //C
                        this.state = 77;
                        _strscontop = "";
                        // The percentage is rounded to two decimals. It only shapes the label,
                        // except that 100 or more selects the full-amount adjustment in state 91.
                        _scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
                        if (true) break;

                    case 77:
                        //if
                        this.state = 92;
                        // Below 100% the discount amount is printed. At 100% or more the item's
                        // whole printed amount is adjusted instead.
                        if (_scontopdet<100) { 
                            this.state = 79;
                        }else {
                            this.state = 91;
                        }if (true) break;

                    case 79:
                        //C
                        this.state = 80;
                        if (true) break;

                    case 80:
                        //if
                        this.state = 89;
                        if (_scontopdet!=0) { 
                            this.state = 82;
                        };
                        if (true) break;

                    case 82:
                        //C
                        this.state = 83;
                        if (true) break;

                    case 83:
                        //if
                        this.state = 88;
                        // Whole percentages print without decimals, so 10 becomes " 10%".
                        // Fractional ones such as 12.5 go through the price formatter before the
                        // "%" is added.
                        if (_scontopdet%1==0) { 
                            this.state = 85;
                        }else {
                            this.state = 87;
                        }if (true) break;

                    case 85:
                        //C
                        this.state = 88;
                        _strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
                        if (true) break;

                    case 87:
                        //C
                        this.state = 88;
                        _strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
                        if (true) break;

                    case 88:
                        //C
                        this.state = 89;
                        ;
                        if (true) break;

                    case 89:
                        //C
                        this.state = 92;
                        // The stored discount covers the stored quantity, so it is scaled to the
                        // quantity being printed. For example, ScontoV 6 on Quant 3 with _o_qnta 2
                        // gives 6/3*2 = 4.00.
                        _scontovalore = parent._utils._round5up(ba,(_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant"))*parent._o_qnta[_i],(int) (2));
                        // adjustmentType 0 with the description "SCONTO" plus any percentage
                        // label. This fragment ends with a space rather than Chr(10), so the next
                        // element continues on the same line.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItemAdjustment  operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" adjustmentType="+parent.__c.QUOTE+BA.NumberToString(0)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+"SCONTO"+_strscontop+parent.__c.QUOTE+" amount="+parent.__c.QUOTE+BA.NumberToString(_scontovalore)+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(_reparto)+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" /> ";
                        if (true) break;

                    case 91:
                        //C
                        this.state = 92;
                        // adjustmentType 11 with an empty description and the amount _qtadet*_prz
                        // rounded to two decimals, which is the full value of the item line
                        // written above.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItemAdjustment  operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" adjustmentType="+parent.__c.QUOTE+BA.NumberToString(11)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+parent.__c.QUOTE+" amount="+parent.__c.QUOTE+BA.NumberToString(parent._utils._round5up(ba,_qtadet*_prz,(int) (2)))+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(_reparto)+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" /> ";
                        if (true) break;

                    case 92:
                        //C
                        this.state = 93;
                        ;
                        if (true) break;

                    case 93:
                        //if
                        this.state = 96;
                        // A non-empty variation note follows the item and any adjustment as a
                        // message line with messageType 4 and no index attribute.
                        if (_variapersnote.length()>0) { 
                            this.state = 95;;}
                        if (true) break;

                    case 95:
                        //C
                        this.state = 96;
                        // The note is not truncated again here, because states 64–66 have already
                        // limited it to 30 characters.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecMessage operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" messageType= \"4\"  message="+parent.__c.QUOTE+_variapersnote+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 96:
                        //C
                        this.state = 97;
                        ;
                        if (true) break;

                    case 97:
                        //C
                        this.state = 248;
                        if (true) break;

                    case 98:
                        //if
                        this.state = 101;
                        // The cover charge needs at least one cover and a non-zero price. It is
                        // also left out when a non-default entity's receipt is printed in
                        // multi-fiscal mode.
                        if (parent._numcoperti>0 && parent._main._prezzocoperto!=0) { 
                            // The cover charge is left out of receipts of a non-default fiscal entity
                            if (!(_idintfiscale!=parent._main._id_int_fisc_default && _idintfiscale!=0 && parent._main._multifiscalita_attiva==parent.__c.True)) { 
                                this.state = 100;
                            }
                        }
                        if (true) break;

                    case 100:
                        //C
                        this.state = 101;
                        // The quantity is the number of covers and the unit price is the
                        // configured cover price. The department comes from the company setting,
                        // not from a product.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItem operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" description= "+parent.__c.QUOTE+parent._main._descrizionecoperti+parent.__c.QUOTE+" quantity="+parent.__c.QUOTE+BA.NumberToString(parent._numcoperti)+parent.__c.QUOTE+" unitPrice="+parent.__c.QUOTE+BA.NumberToString(parent._main._prezzocoperto)+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 101:
                        //if
                        this.state = 110;
                        // The order-level discount amount is in _sconto_e. Only a positive value
                        // adds a subtotal adjustment.
                        if (parent._sconto_e>0) { 
                            this.state = 103;;}
                        if (true) break;

                    case 103:
                        //C
                        this.state = 104;
                        _scodesc = "";
                        if (true) break;

                    case 104:
                        //if
                        this.state = 109;
                        // In percentage mode the label includes _sconto_p, for example "SCONTO
                        // 10%". Otherwise it is just "SCONTO", and the amount is the same either
                        // way.
                        if (parent._main._mod_scontoperc) { 
                            this.state = 106;
                        }else {
                            this.state = 108;
                        }if (true) break;

                    case 106:
                        //C
                        this.state = 109;
                        ;
                        _scodesc = "SCONTO "+BA.NumberToString(parent._sconto_p)+"%";
                        if (true) break;

                    case 108:
                        //C
                        this.state = 109;
                        _scodesc = "SCONTO";
                        if (true) break;

                    case 109:
                        //C
                        this.state = 110;
                        ;
                        // adjustmentType "2" applies the discount to the subtotal. The amount is
                        // _sconto_e rounded to two decimals.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecSubtotalAdjustment operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" adjustmentType="+parent.__c.QUOTE+"2"+parent.__c.QUOTE+" description="+parent.__c.QUOTE+_scodesc+parent.__c.QUOTE+" amount="+parent.__c.QUOTE+BA.NumberToString(parent._utils._round5up(ba,parent._sconto_e,(int) (2)))+parent.__c.QUOTE+"  justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 110:
                        //if
                        this.state = 113;
                        // The barcode is printed only when order fulfillment and fulfillment
                        // barcodes are both enabled.
                        if (parent._main._evasioneordini && parent._main._stpbarcodeevasione) { 
                            this.state = 112;;}
                        if (true) break;

                    case 112:
                        //C
                        this.state = 113;
                        // The code is "X|" followed by the order id. For order 57 the code
                        // attribute becomes "{BX|57". Like the adjustments, this element has no
                        // trailing line feed.
                        _barcodeevas = "X|"+BA.NumberToString(parent._id_ordine);
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printBarCode operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" position="+parent.__c.QUOTE+"100"+parent.__c.QUOTE+" width="+parent.__c.QUOTE+"3"+parent.__c.QUOTE+" height="+parent.__c.QUOTE+"125"+parent.__c.QUOTE+" hRIPosition="+parent.__c.QUOTE+"2"+parent.__c.QUOTE+" hRIFont="+parent.__c.QUOTE+"B"+parent.__c.QUOTE+" codeType="+parent.__c.QUOTE+"CODE128"+parent.__c.QUOTE+" code="+parent.__c.QUOTE+"{B"+_barcodeevas+parent.__c.QUOTE+" />";
                        if (true) break;

                    case 113:
                        //if
                        this.state = 118;
                        // The payment arrays mirror _ordine_pagamenti. With no payments,
                        // length-one arrays hold a single cash total instead.
                        if (parent._ordine_pagamenti.length!=0) { 
                            this.state = 115;
                        }else {
                            this.state = 117;
                        }if (true) break;

                    case 115:
                        //C
                        this.state = 118;
                        // The strings are filled with "" so that payment codes not handled below
                        // still produce empty attributes rather than "null".
                        _siglapag = new String[parent._ordine_pagamenti.length];
                        Arrays.fill(_siglapag,"");
                        _pagamento = new String[parent._ordine_pagamenti.length];
                        Arrays.fill(_pagamento,"");
                        _valorepag = new double[parent._ordine_pagamenti.length];
                        _indicepag = new int[parent._ordine_pagamenti.length];
                        if (true) break;

                    case 117:
                        //C
                        this.state = 118;
                        // The single slot is filled in states 179–184 and written in state 197.
                        _siglapag = new String[(int) (1)];
                        Arrays.fill(_siglapag,"");
                        _pagamento = new String[(int) (1)];
                        Arrays.fill(_pagamento,"");
                        _valorepag = new double[(int) (1)];
                        _indicepag = new int[(int) (1)];
                        if (true) break;

                    case 118:
                        //C
                        this.state = 119;
                        // The cash tender value is fetched for every receipt, but it is only used
                        // when there are no payment records.
                        _tndrcnt = parent._utils._ottienitendercontanti(ba);
                        _totalepag = 0;
                        if (true) break;

                    case 119:
                        //if
                        this.state = 185;
                        // With payment records, each one is mapped in the loop at states 122–175.
                        // Without any, state 178 fills the single cash slot.
                        if (parent._ordine_pagamenti.length!=0) { 
                            this.state = 121;
                        }else {
                            this.state = 178;
                        }if (true) break;

                    case 121:
                        //C
                        this.state = 122;
                        ;
                        if (true) break;

                    case 122:
                        //for
                        this.state = 176;
                        this.step133 = 1;
                        this.limit133 = (int) (parent._ordine_pagamenti.length-1);
                        _p = (int) (0) ;
                        this.state = 249;
                        if (true) break;

                    case 124:
                        //C
                        this.state = 125;
                        // The raw amounts are summed here for the balance check. Each stored
                        // amount is rounded to two decimals for printing.
                        _totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
                        _valorepag[_p] = parent._utils._round5up(ba,parent._ordine_pagamenti[_p].ValorePagamento,(int) (2));
                        if (true) break;

                    case 125:
                        //if
                        this.state = 175;
                        // A positive ValoreTender is used as the index attribute as it is.
                        // Otherwise each payment code gets a fixed default index in states
                        // 150–173.
                        if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
                            this.state = 127;
                        }else {
                            this.state = 149;
                        }if (true) break;

                    case 127:
                        //C
                        this.state = 128;
                        if (true) break;

                    case 128:
                        //if
                        this.state = 147;
                        // Codes map to descriptions and payment types as follows: C/AC to CONTANTI
                        // "0", P to BANCOMAT "2", CA to CARTE "2", A to ASSEGNI "1", T/AT to
                        // TICKET "3". NR is handled separately below.
                        if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
                            this.state = 130;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
                            this.state = 132;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
                            this.state = 134;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
                            this.state = 136;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
                            this.state = 138;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("NR")) { 
                            this.state = 140;
                        }
                        if (true) break;

                    case 130:
                        //C
                        this.state = 147;
                        // An unlisted code leaves this entry's description and type as "", but
                        // state 147 still sets the index from ValoreTender.
                        _pagamento[_p] = "CONTANTI";
                        _siglapag[_p] = "0";
                        if (true) break;

                    case 132:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "BANCOMAT";
                        _siglapag[_p] = "2";
                        if (true) break;

                    case 134:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "CARTE";
                        _siglapag[_p] = "2";
                        if (true) break;

                    case 136:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "ASSEGNI";
                        _siglapag[_p] = "1";
                        if (true) break;

                    case 138:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "TICKET";
                        _siglapag[_p] = "3";
                        if (true) break;

                    case 140:
                        //C
                        this.state = 141;
                        // For NR, the payment type depends on the XML7 setting: "3" when it is off
                        // and "5" when it is on.
                        _pagamento[_p] = "CORR. NON RISCOSSO";
                        if (true) break;

                    case 141:
                        //if
                        this.state = 146;
                        if (parent._main._xml7attivo==parent.__c.False) { 
                            this.state = 143;
                        }else {
                            this.state = 145;
                        }if (true) break;

                    case 143:
                        //C
                        this.state = 146;
                        _siglapag[_p] = "3";
                        if (true) break;

                    case 145:
                        //C
                        this.state = 146;
                        _siglapag[_p] = "5";
                        if (true) break;

                    case 146:
                        //C
                        this.state = 147;
                        ;
                        if (true) break;

                    case 147:
                        //C
                        this.state = 175;
                        // ValoreTender is an integer and goes straight into the index attribute of
                        // this payment's total.
                        _indicepag[_p] = parent._ordine_pagamenti[_p].ValoreTender;
                        if (true) break;

                    case 149:
                        //C
                        this.state = 150;
                        if (true) break;

                    case 150:
                        //if
                        this.state = 174;
                        // Same description and type mapping as in the tender branch, but each code
                        // also sets a fixed default index.
                        if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
                            this.state = 152;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
                            this.state = 154;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
                            this.state = 156;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
                            this.state = 158;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
                            this.state = 160;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("NR")) { 
                            this.state = 162;
                        }
                        if (true) break;

                    case 152:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "0";
                        _pagamento[_p] = "CONTANTI";
                        // The default indexes are 0 for cash and cheques, and 1 for POS, cards and
                        // tickets.
                        _indicepag[_p] = (int) (0);
                        if (true) break;

                    case 154:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "2";
                        _pagamento[_p] = "BANCOMAT";
                        _indicepag[_p] = (int) (1);
                        if (true) break;

                    case 156:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "2";
                        _pagamento[_p] = "CARTE";
                        _indicepag[_p] = (int) (1);
                        if (true) break;

                    case 158:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "1";
                        _pagamento[_p] = "ASSEGNI";
                        _indicepag[_p] = (int) (0);
                        if (true) break;

                    case 160:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "3";
                        _pagamento[_p] = "TICKET";
                        _indicepag[_p] = (int) (1);
                        if (true) break;

                    case 162:
                        //C
                        this.state = 163;
                        // NR sets both its type and its index from the XML7 setting, in two
                        // separate checks.
                        _pagamento[_p] = "CORR. NON RISCOSSO";
                        if (true) break;

                    case 163:
                        //if
                        this.state = 168;
                        if (parent._main._xml7attivo==parent.__c.False) { 
                            this.state = 165;
                        }else {
                            this.state = 167;
                        }if (true) break;

                    case 165:
                        //C
                        this.state = 168;
                        _siglapag[_p] = "3";
                        if (true) break;

                    case 167:
                        //C
                        this.state = 168;
                        _siglapag[_p] = "5";
                        if (true) break;

                    case 168:
                        //if
                        this.state = 173;
                        // The index is 1 when XML7 is off and 3 when it is on. Both come from
                        // parsing fixed strings.
                        if (parent._main._xml7attivo==parent.__c.False) { 
                            this.state = 170;
                        }else {
                            this.state = 172;
                        }if (true) break;

                    case 170:
                        //C
                        this.state = 173;
                        _indicepag[_p] = (int) (Double.parseDouble("1"));
                        if (true) break;

                    case 172:
                        //C
                        this.state = 173;
                        _indicepag[_p] = (int) (Double.parseDouble("3"));
                        if (true) break;

                    case 173:
                        //C
                        this.state = 174;
                        ;
                        if (true) break;

                    case 174:
                        //C
                        this.state = 175;
                        ;
                        if (true) break;

                    case 175:
                        //C
                        this.state = 250;
                        ;
                        if (true) break;

                    case 176:
                        //C
                        this.state = 185;
                        ;
                        if (true) break;

                    case 178:
                        //else
                        this.state = 179;
                        if (true) break;

                    case 179:
                        //if
                        this.state = 184;
                        if (_tndrcnt>0) { 
                            this.state = 181;
                        }else {
                            this.state = 183;
                        }if (true) break;

                    case 181:
                        //C
                        this.state = 184;
                        // Both branches use cash type "0". The index is the positive cash tender
                        // value if there is one, otherwise 0.
                        _siglapag[(int) (0)] = "0";
                        _indicepag[(int) (0)] = _tndrcnt;
                        if (true) break;

                    case 183:
                        //C
                        this.state = 184;
                        _siglapag[(int) (0)] = "0";
                        _indicepag[(int) (0)] = (int) (0);
                        if (true) break;

                    case 184:
                        //C
                        this.state = 185;
                        // The single fallback payment is always labelled CONTANTI.
                        _pagamento[(int) (0)] = "CONTANTI";
                        if (true) break;

                    case 185:
                        //C
                        this.state = 186;
                        parent.__c.LogImpl("4192414121","",0);
                        if (true) break;

                    case 186:
                        //if
                        this.state = 189;
                        // If recorded payments fall short of the receipt total, the gap is paid in
                        // cash first. For example, a total of 50.00 with 30.00 of payments adds a
                        // CONTANTI total of 20.00. With no payments (sum 0) this is skipped.
                        if (parent._utils._round5up(ba,_totalepag,(int) (2))<parent._utils._round5up(ba,_totalesel,(int) (2)) && _totalepag!=0) { 
                            this.state = 188;
                        }if (true) break;

                    case 188:
                        //C
                        this.state = 189;
                        _totdiffpag = 0;
                        _totdiffpag = parent._utils._round5up(ba,_totalesel-_totalepag,(int) (2));
                        // The balancing total has paymentType "0" and index "0", whatever the
                        // settings are.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+"CONTANTI"+parent.__c.QUOTE+" payment="+parent.__c.QUOTE+BA.NumberToString(_totdiffpag)+parent.__c.QUOTE+" paymentType="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" index="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 189:
                        //if
                        this.state = 198;
                        // Each payment writes its own printRecTotal. Without payments, one total
                        // covers the full _totalesel.
                        if (parent._ordine_pagamenti.length!=0) { 
                            this.state = 191;
                        }else {
                            this.state = 197;
                        }if (true) break;

                    case 191:
                        //C
                        this.state = 192;
                        ;
                        if (true) break;

                    case 192:
                        //for
                        this.state = 195;
                        this.step214 = 1;
                        this.limit214 = (int) (parent._ordine_pagamenti.length-1);
                        _h = (int) (0) ;
                        this.state = 251;
                        if (true) break;

                    case 194:
                        //C
                        this.state = 252;
                        // _valorepag holds the amounts rounded to two decimals, so the printed
                        // totals can differ slightly from the raw sum used in the shortfall check.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+_pagamento[_h]+parent.__c.QUOTE+" payment="+parent.__c.QUOTE+BA.NumberToString(_valorepag[_h])+parent.__c.QUOTE+" paymentType="+parent.__c.QUOTE+_siglapag[_h]+parent.__c.QUOTE+" index="+parent.__c.QUOTE+BA.NumberToString(_indicepag[_h])+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 195:
                        //C
                        this.state = 198;
                        ;
                        if (true) break;

                    case 197:
                        //C
                        this.state = 198;
                        // The whole receipt total is written here without extra rounding, using
                        // the fallback description, type and index from slot 0.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+_pagamento[(int) (0)]+parent.__c.QUOTE+" payment="+parent.__c.QUOTE+BA.NumberToString(_totalesel)+parent.__c.QUOTE+" paymentType="+parent.__c.QUOTE+_siglapag[(int) (0)]+parent.__c.QUOTE+" index="+parent.__c.QUOTE+BA.NumberToString(_indicepag[(int) (0)])+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 198:
                        //C
                        this.state = 199;
                        // The body is logged before the closing elements are appended.
                        parent.__c.LogImpl("4192414190",_scontrino,0);
                        // The closing tags are added in reverse order of the opening ones in state
                        // 0, so the document stays well formed.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceipt operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _jfpmate = new httpjob();
                        // The job reports back to this printreceipt instance, and that is the
                        // object WaitFor listens on for jobdone.
                        _jfpmate._initialize(ba,"",parent);
                        parent.__c.LogImpl("4192414199",_scontrino,0);
                        if (true) break;

                    case 199:
                        //if
                        this.state = 204;
                        // When _logrt is set, the outgoing XML is written to the print log with
                        // the flag True. The reply and errors are logged later with False.
                        if (parent._logrt) { 
                            this.state = 201;
                        };
                        if (true) break;

                    case 201:
                        //C
                        this.state = 204;
                        parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.True,_scontrino);
                        if (true) break;

                    case 204:
                        //C
                        this.state = 205;
                        // The document is posted to fpmate.cgi under cgi-bin on the host in
                        // _ipmisuratore. The content type is set to text/xml after the post is
                        // prepared.
                        _jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
                        _jfpmate._getrequest().SetContentType("text/xml");
                        if (true) break;

                    case 205:
                        //if
                        this.state = 210;
                        // Values below 15000 are raised to 15000. This changes the parent field
                        // itself, so later receipts start from the raised value.
                        if (parent._ritardocassa<15000) { 
                            this.state = 207;
                        };
                        if (true) break;

                    case 207:
                        //C
                        this.state = 210;
                        parent._ritardocassa = (int) (15000);
                        if (true) break;

                    case 210:
                        //C
                        this.state = 211;
                        // WaitFor registers the continuation and this case returns. The next
                        // resume call enters state 253 with the finished job.
                        _jfpmate._getrequest().setTimeout(parent._ritardocassa);
                        parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
                        this.state = 253;
                        return;
                    case 253:
                        //C
                        this.state = 211;
                        // The job from the event replaces the field. It is the same job that was
                        // started, so the success flag is read from the completed request.
                        _jfpmate = (httpjob) result[0];
                        ;
                        _succreq = parent.__c.False;
                        if (true) break;

                    case 211:
                        //if
                        this.state = 246;
                        // A transport-level failure goes to state 239. A success still has to pass
                        // the XML checks before _succreq counts.
                        if (_jfpmate._success) { 
                            this.state = 213;
                        }else {
                            this.state = 239;
                        }if (true) break;

                    case 213:
                        //C
                        this.state = 214;
                        _succreq = parent.__c.True;
                        _xml = "";
                        // The reply text is read and logged, and written to the print log when
                        // _logrt is set, before it is parsed.
                        _xmlp = new xml2map();
                        _xml = _jfpmate._getstring();
                        parent.__c.LogImpl("4192414219",_xml,0);
                        if (true) break;

                    case 214:
                        //if
                        this.state = 219;
                        if (parent._logrt) { 
                            this.state = 216;
                        };
                        if (true) break;

                    case 216:
                        //C
                        this.state = 219;
                        parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,_xml);
                        if (true) break;

                    case 219:
                        //C
                        this.state = 220;
                        _mymap = new Map();
                        _mymap.Initialize();
                        // The parser is initialized before the try states, so only the parse call
                        // itself is covered by catchState 224.
                        _xmlp._initialize(ba);
                        if (true) break;

                    case 220:
                        //try
                        this.state = 225;
                        // If parsing fails, state 224 logs the error and the reply counts as
                        // failed.
                        this.catchState = 224;
                        this.state = 222;
                        if (true) break;

                    case 222:
                        //C
                        this.state = 225;
                        this.catchState = 224;
                        // The parsed map replaces the empty one created in state 219.
                        _mymap = _xmlp._parse(_xml);
                        if (true) break;

                    case 224:
                        //C
                        this.state = 236;
                        // catchState is cleared first, so an error inside the handler is rethrown.
                        // The caught exception is read back through LastException after the catch
                        // block has stored it.
                        this.catchState = 0;
                        parent.__c.LogImpl("4192414230",BA.ObjectToString(parent.__c.LastException(ba)),0);
                        if (true) break;

                    case 225:
                        //C
                        this.state = 226;
                        // catchState is back to 0 here, so an exception from these map casts is
                        // rethrown from resume rather than being handled by state 224.
                        this.catchState = 0;
                        _envelope = new Map();
                        // The reply is walked as Envelope, Body, response, addInfo. The keys are
                        // looked up exactly as spelled, so a difference in case or namespace
                        // leaves the inner maps uninitialized.
                        _envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get((Object)("Envelope")));
                        _body = new Map();
                        _body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _envelope.Get((Object)("Body")));
                        _response = new Map();
                        _response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _body.Get((Object)("response")));
                        _addinfo = new Map();
                        _addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _response.Get((Object)("addInfo")));
                        if (true) break;

                    case 226:
                        //if
                        this.state = 237;
                        // A reply without addInfo is treated as a failure in state 236, even if
                        // the HTTP request succeeded.
                        if (_addinfo.IsInitialized()!=parent.__c.False) { 
                            this.state = 228;
                        }else {
                            this.state = 236;
                        }if (true) break;

                    case 228:
                        //C
                        this.state = 229;
                        // The receipt amount, date and time are read as well, but only the receipt
                        // number and the Z report number go into _receiptkey.
                        _numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
                        _fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
                        _fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
                        _fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
                        _zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
                        _attributes = new Map();
                        // The success, status and code fields come from response's Attributes map,
                        // not from addInfo.
                        _attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _response.Get((Object)("Attributes")));
                        _success = BA.ObjectToString(_attributes.Get((Object)("success")));
                        _stato = BA.ObjectToString(_attributes.Get((Object)("status")));
                        _code = BA.ObjectToString(_attributes.Get((Object)("code")));
                        parent.__c.LogImpl("4192414254",_success,0);
                        parent.__c.LogImpl("4192414255",_stato,0);
                        if (true) break;

                    case 229:
                        //if
                        this.state = 234;
                        // Only the exact string "false" counts as a device-side failure. Any other
                        // value, including an empty one, takes the success branch.
                        if (_success.equals("false")) { 
                            this.state = 231;
                        }else {
                            this.state = 233;
                        }if (true) break;

                    case 231:
                        //C
                        this.state = 234;
                        // The error text is built from the code and status but is not passed on.
                        // The caller only sees _succreq as false.
                        _str = _code+" - "+_stato;
                        _succreq = parent.__c.False;
                        if (true) break;

                    case 233:
                        //C
                        this.state = 234;
                        // The map is initialized only here, so a caller can tell a printed receipt
                        // by its keys "Progressivo" (receipt number) and "nChiusura" (closure
                        // number).
                        _receiptkey.Initialize();
                        _receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
                        _receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
                        if (true) break;

                    case 234:
                        //C
                        this.state = 237;
                        ;
                        if (true) break;

                    case 236:
                        //C
                        this.state = 237;
                        // Reached both from the parse failure handler and when addInfo is missing.
                        _succreq = parent.__c.False;
                        if (true) break;

                    case 237:
                        //C
                        this.state = 246;
                        ;
                        if (true) break;

                    case 239:
                        //else
                        this.state = 240;
                        // The job's success flag, its error message and the HTTP service's last
                        // error are each logged separately.
                        parent.__c.LogImpl("4192414272",BA.ObjectToString(_jfpmate._success),0);
                        parent.__c.LogImpl("4192414273",_jfpmate._errormessage,0);
                        parent.__c.LogImpl("4192414274",parent._httputils2service._lasterrormessage,0);
                        _succreq = parent.__c.False;
                        if (true) break;

                    case 240:
                        //if
                        this.state = 245;
                        if (parent._logrt) { 
                            this.state = 242;
                        };
                        if (true) break;

                    case 242:
                        //C
                        this.state = 245;
                        // The same three values go into the print log as one text, separated by
                        // line feeds.
                        parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jfpmate._success)+"\n"+_jfpmate._errormessage+"\n"+parent._httputils2service._lasterrormessage);
                        if (true) break;

                    case 245:
                        //C
                        this.state = 246;
                        ;
                        if (true) break;

                    case 246:
                        //C
                        this.state = -1;
                        // The job is released on every path before reporting, whether the request
                        // succeeded or failed.
                        _jfpmate._release();
                        // The completion sub is queued rather than called directly, and it
                        // receives the success flag and the receipt key map. State -1 then ends
                        // the routine.
                        parent.__c.CallSubDelayed3(ba,parent,"EpsonFPMate_StampaScontrino_completed",(Object)(_succreq),(Object)(_receiptkey));
                        if (true) break;
                    case 247:
                        //C
                        this.state = 98;
                        // Loop test for the rows. While _i is at most length-1 it enters state 18.
                        // Otherwise state 98 continues with the cover charge.
                        if ((this.step29 > 0 && _i <= this.limit29) || (this.step29 < 0 && _i >= this.limit29)) this.state = 18;
                        if (true) break;
                    case 248:
                        //C
                        this.state = 247;
                        // Every row path ends here, so the cursor opened in state 18 is closed
                        // exactly once per row, whether the row was printed or skipped.
                        _ocursor.Close();
                        _i = ((int)(0 + _i + this.step29));
                        if (true) break;
                    case 249:
                        //C
                        this.state = 176;
                        // Loop test for payments. When all payments are mapped, control goes
                        // through state 176 to the balance check at state 185.
                        if ((this.step133 > 0 && _p <= this.limit133) || (this.step133 < 0 && _p >= this.limit133)) this.state = 124;
                        if (true) break;
                    case 250:
                        //C
                        this.state = 249;
                        _p = ((int)(0 + _p + this.step133));
                        if (true) break;
                    case 251:
                        //C
                        this.state = 195;
                        // Loop test for writing the totals. When all are written, control goes
                        // through state 195 to closing the document at state 198.
                        if ((this.step214 > 0 && _h <= this.limit214) || (this.step214 < 0 && _h >= this.limit214)) this.state = 194;
                        if (true) break;
                    case 252:
                        //C
                        this.state = 251;
                        _h = ((int)(0 + _h + this.step214));
                        if (true) break;
                    }
                }
                catch (Exception e) {
                    // Inside a try block the state jumps to its catch state, otherwise the error is rethrown
                    if (this.catchState == 0)
                        throw e;
                    else {
                        // The error is stored for LastException, and the next loop pass runs the
                        // catch state. Only the XML parse step sets a catch state.
                        this.state = this.catchState;
                        ba.setLastException(e);
                    }
                }
            } 
        }
    }

/**
 * Resumable holder for a DTR receipt routine. The constructor stores the owning printreceipt and
 * the fiscal entity id, and every other field starts at its declared default.
 */
public static class ResumableSub_DTR_StampaScontrino extends BA.ResumableSub {

        /**
         * The parameter order matches the other receipt class: the parent first, then the fiscal
         * entity id.
         */
        public ResumableSub_DTR_StampaScontrino(printreceipt parent, long idintfiscale) {
            this.parent = parent;
            this._idintfiscale = idintfiscale;
        }


        /**
         * Fiscal entity id given at construction.
         */
        long _idintfiscale;
        int limit11;
        int limit146;
        String _stringainviata = "";
        Map _receiptkey = null;
        String _sendbytes = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        long _idintfiscdet = 0L;
        double _vv = 0;
        double _prezzodet = 0;
        int _prz = 0;
        int step11;
        String _descart = "";
        double _scontovalore = 0;
        double _scontopdet = 0;
        String _scontopdetstr = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
        long _operator = 0L;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
        int _scontoint = 0;
        double _totalepag = 0;
        double _totalesel = 0;
        int _tndrcnt = 0;
        int _p = 0;
        int _epsnpagval = 0;
        int step146;
        byte[] _buffer = null;
        String _mfr = "";
        String[] _splitmfr = null;
        int _progultimoscontrino = 0;
        int _progultimachiusura = 0;
        /**
         * Owning printreceipt, set by the constructor.
         */
        printreceipt parent;
    }
}
