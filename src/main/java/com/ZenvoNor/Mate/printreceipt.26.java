/*
 * Drives a receipt printer over a byte stream by writing one slash-separated text command at a
 * time and waiting for a reply after each. The resumable sub reads each selected order row from
 * the database and sends a sale line for it, plus any discount or gift line. It then sends the
 * cover charge, the order discount, the payments with any cash remainder, and an optional block of
 * description lines. Finally it sends two status commands and parses their replies for the receipt
 * and closure counters. Values live in fields of the resumable-sub object so they survive each
 * suspension, and `state` picks the case that runs on the next resume. It reads order data and
 * settings from the enclosing printreceipt and the main module, and always posts a Map to the
 * parent's StampaScontrino_completed.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds the per-order state read by the resumable subs below through their parent reference: the
 * stream, order id, selected rows and quantities, payments, cover count, order discount and delay,
 * plus the _main and _utils module references.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	// Sends the selected order rows to a Micrelec fiscal printer, one command at a time,
	// waiting for the printer's reply after each command.
	public static class ResumableSub_Micrelec_StampaScontrino extends BA.ResumableSub {
		/**
		 * Captures the owning printreceipt and the fiscal-printer id to filter by; an id of 0
		 * disables the per-row filter at state 16 and lets the cover charge through at state 58.
		 */
		public ResumableSub_Micrelec_StampaScontrino(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
			this.parent = parent;
			this._idintfiscale = _idintfiscale;
		}
		com.ZenvoNor.Mate.printreceipt parent;
		long _idintfiscale;
		/**
		 * Bounds and steps of the three loops: rows use the 11 pair, description lines the 166
		 * pair, payments the 83 pair.
		 */
		int limit11;
		int limit166;
		int limit83;
		int step11;
		int step166;
		int step83;
		/**
		 * Handed to StampaScontrino_completed; Initialize is called only in state 173, so when the
		 * early exit at state 1 is taken the Map is delivered without being initialized.
		 */
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		String _sendbytes = "";
		/**
		 * Holds the UTF-8 text of the latest reply; only the replies to the "9/" and "i/" commands
		 * are parsed from it.
		 */
		String _mfr = "";
		byte[] _buffer = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _ri = 0;
		int _i = 0;
		long _idintfiscdet = 0L;
		double _scontovalore = 0;
		double _scontopdet = 0;
		boolean _prodottofiscale = false;
		double _vv = 0;
		String _descart = "";
		double _prezzodet = 0;
		double _totalepag = 0;
		int _tndrcnt = 0;
		int _p = 0;
		double _pagval = 0;
		double _totalesel = 0;
		anywheresoftware.b4a.objects.collections.List _righedesctorec = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
		String _rifcli = "";
		int _j = 0;
		int _progultimoscontrino = 0;
		int _progultimachiusura = 0;
		/**
		 * Reply text split on "/", reused for both status replies.
		 */
		String[] _aesito = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// Each pass runs one case; "if (true) break" leaves the switch so the loop dispatches
			// on the new state, and only state -1 or a suspending return leaves the method.
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
						_sendbytes = "";
						_mfr = "";
						if (true) break;

					case 1:
						this.state = 174;
						// Without an initialized stream, or with order id 0, flow jumps to state
						// 174 and reports the result without writing anything.
						if (parent._pntrcptstream.IsInitialized() && parent._id_ordine!=0L) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						// The "+/" command is written and its reply awaited before any row is
						// sent; the reply is stored but not inspected.
						_sendbytes = "+/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 175;
						return;
					case 175:
						this.state = 4;
						_buffer = (byte[]) result[0];
						_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_qry = "";
						_ri = (int) (0);
						if (true) break;

					case 4:
						// loop over the selected order rows
						this.state = 58;
						this.step11 = 1;
						// Iterates indexes 0 to length-1 of _o_riga; an empty array gives limit
						// -1, so the body never runs and flow goes straight to the cover charge at
						// state 58.
						this.limit11 = (int) (parent._o_riga.length-1);
						_i = (int) (0) ;
						this.state = 176;
						if (true) break;

					case 176:
						this.state = 58;
						if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 6;
						if (true) break;

					case 177:
						this.state = 176;
						// State 177 is the loop's continue point; the skip branches at states 18
						// and 25 jump here after closing the cursor themselves.
						_i = ((int)(0 + _i + step11)) ;
						if (true) break;

					case 6:
						this.state = 7;
						// Selects one order row by order id and row number, with both numbers
						// concatenated into the SQL; Listino is joined only for rows whose
						// TipoRiga is not 'T', and the category description is taken only for
						// language 0.
						_qry = ("Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, "
                                    +"Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Ordine_Det.ScontoV AS ScontoV, "
                                    +"Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale "
                                    +"FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' "
                                    +"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "
                                    +"WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]));
						_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 7:
						this.state = 57;
						// A row number with no matching record sends nothing, and the cursor is
						// still closed at state 57.
						if (_ocursor.getRowCount()!=0) { 
							this.state = 9;
						}if (true) break;

					case 9:
						this.state = 10;
						_ocursor.setPosition((int) (0));
						_idintfiscdet = (long) (0);
						_idintfiscdet = _ocursor.GetLong("IDIntFiscale");
						if (true) break;

					case 10:
						this.state = 15;
						// A row with IDIntFiscale 0 is treated as belonging to the default fiscal
						// printer from the main module.
						if (_idintfiscdet==0) { 
							this.state = 12;
						}if (true) break;

					case 12:
						this.state = 15;
						_idintfiscdet = parent._main._id_int_fisc_default;
						if (true) break;

					case 15:
						this.state = 16;
						if (true) break;

					case 16:
						// skip rows that belong to another fiscal printer
						this.state = 19;
						// Example: filter 2, row printer 1, multi-fiscal on means the row is
						// skipped; with multi-fiscal off, or a filter of 0, every row goes on.
						if ((_idintfiscale!=0 && _idintfiscale!=_idintfiscdet) && parent._main._multifiscalita_attiva) { 
							this.state = 18;
						}if (true) break;

					case 18:
						this.state = 19;
						// The close is done here because state 177 bypasses the normal close at
						// state 57.
						_ocursor.Close();
						this.state = 177;
						if (true) break;

					case 19:
						this.state = 20;
						// Scales the stored row discount to the selected quantity: ScontoV 3.00,
						// Quant 3, selected 2 gives 3.00 / 3 × 2 = 2.00 after rounding to 2
						// decimals.
						_scontovalore = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant")*parent._o_qnta[_i],(int) (2));
						_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
						_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
						if (true) break;

					case 20:
						this.state = 23;
						// Only rows linked to a price-list product are checked for category
						// fiscality; other rows stay fiscal.
						if (_ocursor.GetInt("ID")!=0) { 
							this.state = 22;
						}if (true) break;

					case 22:
						this.state = 23;
						_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
						if (true) break;

					case 23:
						this.state = 28;
						// Non-fiscal products are skipped entirely, with no sale, discount or gift
						// command.
						if (_prodottofiscale==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 25;
						}if (true) break;

					case 25:
						this.state = 28;
						_ocursor.Close();
						this.state = 177;
						if (true) break;

					case 28:
						this.state = 29;
						// Nonzero variations total selects the sale command form carrying the
						// "+Variaz." field at state 41.
						_vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),_ocursor.GetString("Rig"),(int) (0),anywheresoftware.b4a.keywords.Common.True);
						_descart = "";
						if (true) break;

					case 29:
						this.state = 34;
						// The category description replaces the product name only when the setting
						// is on and the row has a category.
						if (parent._main._stmpcatnoart && _ocursor.GetString("Cat")!= null) { 
							this.state = 31;
						}else {
							this.state = 33;
						}if (true) break;

					case 31:
						this.state = 34;
						_descart = _ocursor.GetString("Cat");
						if (true) break;

					case 33:
						this.state = 34;
						_descart = _ocursor.GetString("Prod");
						if (true) break;

					case 34:
						this.state = 35;
						// The text is passed through _controllastringascontrino first, then cut to
						// 20 characters; for example, a 27-character name keeps its first 20.
						_descart = parent._utils._controllastringascontrino(ba,_descart);
						if (true) break;

					case 35:
						this.state = 38;
						if (_descart.length()>20) { 
							this.state = 37;
						}if (true) break;

					case 37:
						this.state = 38;
						_descart = _descart.substring((int) (0),(int) (20));
						if (true) break;

					case 38:
						this.state = 39;
						_prezzodet = 0;
						// Price for the row comes from _calcolatotalerigaordine with the order id
						// and row number, rounded to 2 decimals.
						_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig")),(int) (2));
						if (true) break;

					case 39:
						this.state = 44;
						if (_vv!=0) { 
							this.state = 41;
						}else {
							this.state = 43;
						}if (true) break;

					case 41:
						this.state = 44;
						// Slash-separated fields: sale type, description, variation marker,
						// selected quantity, price and the department from
						// _calcolarepartoprodotto.
						_sendbytes = "3/S/"+_descart+"/ +Variaz./"+BA.NumberToString(parent._o_qnta[_i])+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))+"//";
						if (true) break;

					case 43:
						this.state = 44;
						_sendbytes = "3/S/"+_descart+"//"+BA.NumberToString(parent._o_qnta[_i])+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))+"//";
						if (true) break;

					case 44:
						this.state = 45;
						// The sale line is written and its reply awaited before any discount or
						// gift command for the same row.
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 178;
						return;
					case 178:
						this.state = 45;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 45:
						this.state = 56;
						// A discount command is sent only when the scaled value discount is
						// nonzero and the percentage is under 100; a percentage of exactly 100
						// goes to the gift line at state 55, and any other case sends nothing more
						// for the row.
						if (_scontovalore!=0 && _scontopdet<100) { 
							this.state = 47;
						}else if(_scontopdet==100) { 
							this.state = 55;
						}if (true) break;

					case 47:
						this.state = 48;
						if (true) break;

					case 48:
						this.state = 53;
						// When both discounts are set, the percentage is sent and the value
						// discount is not.
						if (_scontopdet!=0) { 
							this.state = 50;
						}else if(_scontopdet==0 && _scontovalore!=0) { 
							this.state = 52;
						}if (true) break;

					case 50:
						// percentage discount
						this.state = 53;
						// The last flag field is 0 here and 1 in the value form, which is what
						// separates the two discount kinds.
						_sendbytes = "4/"+BA.NumberToString(_scontopdet)+"///0/0/0/";
						if (true) break;

					case 52:
						// value discount
						this.state = 53;
						_sendbytes = "4/"+BA.NumberToString(_scontovalore)+"///0/0/1/";
						if (true) break;

					case 53:
						this.state = 56;
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 179;
						return;
					case 179:
						this.state = 56;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 55:
						// fully discounted row is printed as a gift
						this.state = 56;
						// Sent after the row's sale line, with the same quantity, price and
						// department.
						_sendbytes = "3/G/OMAGGIO//"+BA.NumberToString(parent._o_qnta[_i])+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))+"//";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 180;
						return;
					case 180:
						this.state = 56;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 56:
						this.state = 57;
						if (true) break;

					case 57:
						this.state = 177;
						// Each row that reaches the end closes its cursor here before state 177
						// advances the index.
						_ocursor.Close();
						if (true) break;

					case 58:
						// cover charge
						this.state = 61;
						// The cover charge is sent only with covers, a nonzero cover price, and a
						// call for the default printer, an unfiltered call, or multi-fiscal mode
						// on.
						if ((parent._numcoperti>0 && parent._main._prezzocoperto!=0 && (_idintfiscale==parent._main._id_int_fisc_default || _idintfiscale==0 || parent._main._multifiscalita_attiva)) ) { 
							this.state = 60;
						}if (true) break;

					case 60:
						this.state = 61;
						_sendbytes = "3/S/"+parent._main._descrizionecoperti+"//"+BA.NumberToString(parent._numcoperti)+"/"+BA.NumberToString(parent._main._prezzocoperto)+"/"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"//";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 181;
						return;
					case 181:
						this.state = 61;
						_buffer = (byte[]) result[0];
						// After the reply, _sleep2 is called with the parent's _ritardocassa
						// before the next command.
						parent._utils._sleep2(ba,parent._ritardocassa);
						if (true) break;

					case 61:
						this.state = 64;
						if ((parent._sconto_e>0)) { 
							this.state = 63;
						}if (true) break;

					case 63:
						this.state = 64;
						// The order-level discount is rounded to 2 decimals and sent with the
						// flags 0/1/1, unlike the 0/0/x flags of the row discounts.
						_sendbytes = "4/"+BA.NumberToString(parent._utils._round5up(ba,parent._sconto_e,(int) (2)))+"///0/1/1/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 182;
						return;
					case 182:
						this.state = 64;
						_buffer = (byte[]) result[0];
						parent._utils._sleep2(ba,parent._ritardocassa);
						if (true) break;

					case 64:
						this.state = 65;
						_totalepag = 0;
						// When _ottienitendercontanti returns 0 or less, tender 1 is used instead
						// at states 96 and 112.
						_tndrcnt = parent._utils._ottienitendercontanti(ba);
						if (true) break;

					case 65:
						this.state = 98;
						// With no recorded payments, a single zero-amount payment is sent by
						// states 91 to 97 instead of the loop.
						if (parent._ordine_pagamenti.length!=0) { 
							this.state = 67;
						}else {
							this.state = 91;
						}if (true) break;

					case 67:
						this.state = 68;
						if (true) break;

					case 68:
						// loop over the payments
						this.state = 89;
						this.step83 = 1;
						this.limit83 = (int) (parent._ordine_pagamenti.length-1);
						_p = (int) (0) ;
						this.state = 183;
						if (true) break;

					case 183:
						this.state = 89;
						if ((step83 > 0 && _p <= limit83) || (step83 < 0 && _p >= limit83)) this.state = 70;
						if (true) break;

					case 184:
						this.state = 183;
						_p = ((int)(0 + _p + step83)) ;
						if (true) break;

					case 70:
						this.state = 71;
						// _totalepag sums the unrounded payment values across iterations, while
						// the rounded _pagval is what gets sent.
						_totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
						_pagval = parent._utils._round5up(ba,parent._ordine_pagamenti[_p].ValorePagamento,(int) (2));
						if (true) break;

					case 71:
						this.state = 88;
						// A positive ValoreTender is sent directly as the tender field, bypassing
						// the code mapping below.
						if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
							this.state = 73;
						}else {
							this.state = 75;
						}if (true) break;

					case 73:
						this.state = 88;
						_sendbytes = "5/"+BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender)+"/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 75:
						this.state = 76;
						if (true) break;

					case 76:
						// map the payment code to the printer's tender
						this.state = 87;
						// An unmatched payment code goes straight to state 184, so no command is
						// written and no reply is awaited for it.
						if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) {
							this.state = 78;
						}else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) {
							this.state = 80;
						}else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) {
							this.state = 82;
						}else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) {
							this.state = 84;
						}else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) {
							this.state = 86;
						}else {
							this.state = 184;
						}
						if (true) break;

					case 78:
						this.state = 87;
						_sendbytes = "5/1/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 80:
						this.state = 87;
						_sendbytes = "5/4/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 82:
						this.state = 87;
						_sendbytes = "5/5/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 84:
						this.state = 87;
						_sendbytes = "5/6/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 86:
						this.state = 87;
						_sendbytes = "5/3/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 87:
						this.state = 88;
						if (true) break;

					case 88:
						this.state = 184;
						// One reply is awaited per payment that wrote a command above.
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 185;
						return;
					case 185:
						this.state = 184;
						_buffer = (byte[]) result[0];
						parent._utils._sleep2(ba,parent._ritardocassa);
						if (true) break;

					case 89:
						this.state = 98;
						if (true) break;

					case 91:
						this.state = 92;
						if (true) break;

					case 92:
						this.state = 97;
						if (_tndrcnt>0) { 
							this.state = 94;
						}else {
							this.state = 96;
						}if (true) break;

					case 94:
						this.state = 97;
						_sendbytes = "5/"+BA.NumberToString(_tndrcnt)+"/0.00////";
						if (true) break;

					case 96:
						this.state = 97;
						_sendbytes = "5/1/0.00////";
						if (true) break;

					case 97:
						this.state = 98;
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 186;
						return;
					case 186:
						this.state = 98;
						_buffer = (byte[]) result[0];
						if (true) break;

					case 98:
						this.state = 99;
						// The selected total arrives as a string from
						// _calcolatotaleordineselezionato; it is parsed as a double and then
						// rounded.
						_totalesel = parent._utils._round5up(ba,(double)(Double.parseDouble(parent._calcolatotaleordineselezionato())),(int) (2));
						if (true) break;

					case 99:
						this.state = 104;
						// When the payments add up to 0, including when none are recorded, the
						// paid total becomes the selected total, so no remainder is sent.
						if (_totalepag==0) { 
							this.state = 101;
						}if (true) break;

					case 101:
						this.state = 104;
						_totalepag = _totalesel;
						if (true) break;

					case 104:
						this.state = 105;
						_totalepag = parent._utils._round5up(ba,_totalepag,(int) (2));
						if (true) break;

					case 105:
						// pay the remaining amount in cash
						this.state = 114;
						// Example: selected 25.00, paid 20.00 sends 5.00 to the cash tender; when
						// paid equals or exceeds selected, nothing is sent.
						if ((_totalepag<_totalesel)) { 
							this.state = 107;
						}if (true) break;

					case 107:
						this.state = 108;
						_totalepag = parent._utils._round5up(ba,_totalesel-_totalepag,(int) (2));
						if (true) break;

					case 108:
						this.state = 113;
						if (_tndrcnt>0) { 
							this.state = 110;
						}else {
							this.state = 112;
						}if (true) break;

					case 110:
						this.state = 113;
						_sendbytes = "5/"+BA.NumberToString(_tndrcnt)+"/"+BA.NumberToString(_totalepag)+"////";
						if (true) break;

					case 112:
						this.state = 113;
						_sendbytes = "5/1/"+BA.NumberToString(_totalepag)+"////";
						if (true) break;

					case 113:
						this.state = 114;
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 187;
						return;
					case 187:
						this.state = 114;
						_buffer = (byte[]) result[0];
						parent._utils._sleep2(ba,parent._ritardocassa);
						if (true) break;

					case 114:
						// extra description lines printed on the receipt
						this.state = 115;
						_righedesctorec = new anywheresoftware.b4a.objects.collections.List();
						_righedesctorec.Initialize();
						if (true) break;

					case 115:
						this.state = 118;
						if (parent._main._evasioneordini || parent._main._stmpordsuscontrino) { 
							this.state = 117;
						}if (true) break;

					case 117:
						this.state = 118;
						// Added when order fulfilment or order printing on the receipt is enabled:
						// the cleaned sales unit followed by " ORDINE " and the order id.
						_righedesctorec.Add((Object)(parent._utils._controllastringascontrino(ba,parent._utils._calcolaunitavendita(ba,BA.NumberToString(parent._id_ordine)))+" ORDINE "+BA.NumberToString(parent._id_ordine)));
						if (true) break;

					case 118:
						this.state = 129;
						// Adds an "OPERATORE:" line only when the setting equals "1" and the
						// executing user has a non-null alias.
						if (parent._main._stampaopscontrino.equals("1")) { 
							this.state = 120;
						}if (true) break;

					case 120:
						this.state = 121;
						_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id)));
						if (true) break;

					case 121:
						this.state = 128;
						if (_tescursor.getRowCount()!=0) { 
							this.state = 123;
						}if (true) break;

					case 123:
						this.state = 124;
						_tescursor.setPosition((int) (0));
						if (true) break;

					case 124:
						this.state = 127;
						if (_tescursor.GetString("Alias")!= null) { 
							this.state = 126;
						}if (true) break;

					case 126:
						this.state = 127;
						_righedesctorec.Add((Object)("OPERATORE: "+_tescursor.GetString("Alias")));
						if (true) break;

					case 127:
						this.state = 128;
						if (true) break;

					case 128:
						this.state = 129;
						_tescursor.Close();
						if (true) break;

					case 129:
						this.state = 150;
						if (parent._main._stmprifsuscontrino) { 
							this.state = 131;
						}if (true) break;

					case 131:
						this.state = 132;
						_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)));
						if (true) break;

					case 132:
						this.state = 149;
						if (_tcursor.getRowCount()!=0) { 
							this.state = 134;
						}if (true) break;

					case 134:
						this.state = 135;
						_tcursor.setPosition((int) (0));
						if (true) break;

					case 135:
						this.state = 148;
						if (_tcursor.GetString("PersonaRif")!= null) { 
							this.state = 137;
						}if (true) break;

					case 137:
						this.state = 138;
						// The reference is trimmed, cut to 38 characters and added only when not
						// empty.
						_rifcli = _tcursor.GetString("PersonaRif").trim();
						if (true) break;

					case 138:
						this.state = 143;
						if (_rifcli.length()>38) { 
							this.state = 140;
						}if (true) break;

					case 140:
						this.state = 143;
						_rifcli = _rifcli.substring((int) (0),(int) (38));
						if (true) break;

					case 143:
						this.state = 144;
						if (true) break;

					case 144:
						this.state = 147;
						if (_rifcli.equals("") == false) { 
							this.state = 146;
						}if (true) break;

					case 146:
						this.state = 147;
						_righedesctorec.Add((Object)(("RIF.: "+_rifcli)));
						if (true) break;

					case 147:
						this.state = 148;
						if (true) break;

					case 148:
						this.state = 149;
						if (true) break;

					case 149:
						this.state = 150;
						_tcursor.Close();
						if (true) break;

					case 150:
						this.state = 157;
						// The "j/" block is sent only when at least one description line was
						// collected; otherwise flow goes straight to "9/".
						if (_righedesctorec.getSize()>0) { 
							this.state = 152;
						}if (true) break;

					case 152:
						this.state = 153;
						_sendbytes = "j/";
						if (true) break;

					case 153:
						this.state = 156;
						this.step166 = 1;
						this.limit166 = (int) (_righedesctorec.getSize()-1);
						_j = (int) (0) ;
						this.state = 188;
						if (true) break;

					case 188:
						this.state = 156;
						if ((step166 > 0 && _j <= limit166) || (step166 < 0 && _j >= limit166)) this.state = 155;
						if (true) break;

					case 189:
						this.state = 188;
						_j = ((int)(0 + _j + step166)) ;
						if (true) break;

					case 155:
						this.state = 189;
						// Each collected line is appended followed by "/".
						_sendbytes = _sendbytes+BA.ObjectToString(_righedesctorec.Get(_j))+"/";
						if (true) break;

					case 156:
						// pad the unused description lines
						this.state = 157;
						// _riempistringa is given 9 minus the line count, for example 6 for three
						// lines, before the final "0/" is appended.
						_sendbytes = _sendbytes+parent._utils._riempistringa(ba,"",(int) (9-_righedesctorec.getSize()),"/")+"0/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 190;
						return;
					case 190:
						this.state = 157;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 157:
						this.state = 158;
						// This command is sent whether or not the description block was; its reply
						// is parsed next.
						_sendbytes = "9/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 191;
						return;
					case 191:
						this.state = 158;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						_progultimoscontrino = (int) (0);
						_progultimachiusura = (int) (0);
						if (true) break;

					case 158:
						this.state = 165;
						if (_mfr.length()>0) { 
							this.state = 160;
						}if (true) break;

					case 160:
						this.state = 161;
						_aesito = new String[(int) (0)];
						java.util.Arrays.fill(_aesito,"");
						// Replaces the empty array with the reply split on "/".
						_aesito = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_mfr);
						if (true) break;

					case 161:
						this.state = 164;
						// A reply with 8 or fewer fields leaves the receipt number at 0.
						if (_aesito.length>8) { 
							this.state = 163;
						}if (true) break;

					case 163:
						// number of the last receipt
						this.state = 164;
						// The field is parsed as a double and truncated, so "42" gives 42; a
						// non-numeric field throws NumberFormatException.
						_progultimoscontrino = (int)(Double.parseDouble(_aesito[(int) (8)]));
						if (true) break;

					case 164:
						this.state = 165;
						if (true) break;

					case 165:
						this.state = 166;
						// The reply to "i/" is split the same way, and field index 5 plus one
						// gives the closure number, for example "17" gives 18.
						_sendbytes = "i/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 192;
						return;
					case 192:
						this.state = 166;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 166:
						this.state = 173;
						if (_mfr.length()>0) { 
							this.state = 168;
						}if (true) break;

					case 168:
						this.state = 169;
						_aesito = new String[(int) (0)];
						java.util.Arrays.fill(_aesito,"");
						_aesito = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_mfr);
						if (true) break;

					case 169:
						this.state = 172;
						if (_aesito.length>5) { 
							this.state = 171;
						}if (true) break;

					case 171:
						// the current closure is the last one plus one
						this.state = 172;
						_progultimachiusura = (int) (Double.parseDouble(_aesito[(int) (5)]))+1;
						if (true) break;

					case 172:
						this.state = 173;
						if (true) break;

					case 173:
						this.state = 174;
						// Both counters stay 0 when their reply was empty or too short.
						_receiptkey.Initialize();
						_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
						_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
						if (true) break;

					case 174:
						this.state = -1;
						// The result is posted to the parent's StampaScontrino_completed through
						// CallSubDelayed2, so the handler runs after this call returns; state -1
						// then stops the loop on the next pass.
						anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"StampaScontrino_completed",(Object)(_receiptkey));
						if (true) break;
				}
			}
		}
	}

	/**
	 * Captures the owning printreceipt and a fiscal id in its constructor, and declares fields for
	 * a receipt-key Map, a cursor, an httpjob, an xml2map instance and nested Maps named for the
	 * envelope, body, response, additional info and attributes.
	 */
	public static class ResumableSub_EpsonFPMate_StampaScontrinoNonFiscale extends BA.ResumableSub {
		public ResumableSub_EpsonFPMate_StampaScontrinoNonFiscale(com.ZenvoNor.Mate.printreceipt parent,long _idintfisc) {
			this.parent = parent;
			this._idintfisc = _idintfisc;
		}
		com.ZenvoNor.Mate.printreceipt parent;
		long _idintfisc;
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		int _index = 0;
		String _scontrino = "";
		int _justification = 0;
		double _totalesco = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _i = 0;
		boolean _prodottofiscale = false;
		double _vv = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ducursor = null;
		int _decqta = 0;
		int _decprodlst = 0;
		double _prezzodet = 0;
		String _strprz = "";
		String _strqta = "";
		String _descart = "";
		String _sendbytes = "";
		String _valscontostr = "";
		/**
		 * Holds an httpjob instance alongside the _succreq flag and the _xml text.
		 */
		com.ZenvoNor.Mate.httpjob _jfpmate = null;
		boolean _succreq = false;
		String _xml = "";
		com.ZenvoNor.Mate.xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _envelope = null;
		anywheresoftware.b4a.objects.collections.Map _body = null;
		anywheresoftware.b4a.objects.collections.Map _response = null;
		anywheresoftware.b4a.objects.collections.Map _addinfo = null;
		/**
		 * String fields named for the receipt number, amount, date, time and report number.
		 */
		String _numscontrino = "";
		String _fiscalreceiptamount = "";
		String _fiscalreceiptdate = "";
		String _fiscalreceipttime = "";
		String _zrepnumber = "";
		anywheresoftware.b4a.objects.collections.Map _attributes = null;
		String _success = "";
		String _stato = "";
		String _code = "";
		String _str = "";
		int step14;
		int limit14;
	}
}
