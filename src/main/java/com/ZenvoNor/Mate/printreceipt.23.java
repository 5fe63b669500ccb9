/*
 * Assembles a list of text instructions for one order and sends them over a socket stream to a
 * device, then reads back two numbers from it. The resumable sub reads the class fields, which
 * must be filled first: order id, selected rows and quantities, discounts, covers, payments,
 * operator id, and the open stream and socket. It builds _ela_array in a fixed order: opening
 * entry, optional operator and notice lines, one sales line per selected row with an optional row
 * discount, covers, order discount, payments, a remainder line and a closing entry. It then checks
 * the device status and writes each instruction, waiting for one reply after each. Each return
 * path calls Olivetti_StampaCompletata and then StampaScontrino_completed on the parent.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * The resumable sub reads these instance fields through parent. Callers must set the order id, the
 * row and quantity arrays, the discounts, covers, payments and operator id, and supply an open
 * stream and socket before starting it.
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Order whose rows are queried. A value of 0 makes the sub skip all printing and report
	 * failure.
	 */
	public long _id_ordine = 0L;
	/**
	 * Number of covers. A cover line is added only when this is greater than zero.
	 */
	public int _numcoperti = 0;
	/**
	 * Order-level value discount. Its absolute value, rounded to two decimals, is printed, and the
	 * discount instructions are added only when it is positive.
	 */
	public double _sconto_e = 0.0;
	public double _sconto_p = 0.0;
	/**
	 * Row numbers (Ordine_Det.Riga) selected for the receipt. Index i pairs with _o_qnta[i], so
	 * _o_qnta must be at least as long as this array.
	 */
	public int[] _o_riga = null;
	/**
	 * Quantity to print for each selected row. It scales the row discount and, for units with more
	 * than two decimals, the row price.
	 */
	public double[] _o_qnta = null;
	/**
	 * Every instruction is written to this stream. Each write is followed by a wait for the next
	 * newdata event, so replies are matched to requests by their order alone.
	 */
	public anywheresoftware.b4a.randomaccessfile.AsyncStreams _pntrcptstream = null;
	public anywheresoftware.b4a.objects.SocketWrapper _pntrcptsocket = null;
	/**
	 * Each payment becomes one instruction. Their sum is compared with the order total to decide
	 * whether an extra remainder line is needed.
	 */
	public main_2._pagamento[] _ordine_pagamenti = null;
	/**
	 * Operator whose Alias is printed in the header when operator printing is enabled.
	 */
	public long _utenteesec_id = 0L;
	public main_2 _main = null;
	public utils _utils = null;
	public ecrutils _ecrutils = null;

/**
 * Holds the locals of Olivetti_StampaScontrinoGestionale as fields so they survive each Sleep and
 * Wait For. _idintfiscale selects which interface's rows are printed; 0 means all rows.
 */
public static class ResumableSub_Olivetti_StampaScontrinoGestionale extends BA.ResumableSub {
public ResumableSub_Olivetti_StampaScontrinoGestionale(printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
printreceipt parent;
long _idintfiscale;
String _xml = "";
String _cmd_sales = "";
String _cmd_payment = "";
String[] _ela_array = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
double _totalesel = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _qry = "";
int _i = 0;
long _idintfiscdet = 0L;
boolean _prodottofiscale = false;
double _vv = 0;
String _prz = "";
double _qtadet = 0;
int _decprod = 0;
String _qta = "";
String _desc = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _repcursor = null;
String _dep = "";
String _descriga = "";
String _detline = "";
String _scontoline = "";
double _scontovalore = 0;
double _scontopdet = 0;
String _cprz = "";
String _per = "";
String _eur = "";
String _despagdoc = "";
double _totalepag = 0;
long _idpagela = 0L;
String _valpag = "";
String _despag = "";
int _tndrcnt = 0;
String _totdiff = "";
boolean _procedi = false;
String _text = "";
String _sbstrcode = "";
int _e = 0;
byte[] _bufferriga = null;
String _codicerichfiscale = "";
byte[] _bufferrich = null;
int _progultimoscontrino = 0;
String _qryupdatedebug = "";
byte[] _bufferchiusura = null;
String _returndatadebug = "";
String _returndata = "";
String _risp = "";
int _progultimachiusura = 0;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
/**
 * Bounds for the three For loops over rows, payments and instructions. Each step is 1 and each
 * limit is the length minus one, so an empty array skips its loop.
 */
int step28;
int limit28;
int step111;
int limit111;
int step164;
int limit164;

// State machine of the resumable sub: every Sleep / Wait For returns here and resumes at the next state.
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_xml = "";
_cmd_sales = "";
_cmd_payment = "";
if (true) break;

case 1:
this.state = 192;
// An order id of 0 jumps straight to state 192, which logs and reports failure without touching
// the stream.
if (parent._id_ordine!=0L) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 191;
// From here on, any exception moves to state 190, which logs the message and reports failure.
this.catchState = 190;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 190;
// The list starts empty and grows through _ela_aggiungiistruzione. Its first entry, built from
// "1020" and "1", is always the first one sent.
_ela_array = new String[0];
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1020")+parent._ecrutils._ela_value(ba,"1"));
 if (true) break;

case 7:
this.state = 18;
// Operator lines are added only when the setting equals "1" and the user row exists with a
// non-null Alias. Each operator line is preceded by a blank "#112" line.
if (parent._main._stampaopscontrino.equals("1")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id)));
 if (true) break;

case 10:
this.state = 17;
if (_tescursor.getRowCount()!=0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tescursor.setPosition((int) (0));
 if (true) break;

case 13:
this.state = 16;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
// "#112" entries are sent like the others, but their reply check uses only the first four
// characters (see state 139).
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba," ")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba,"OPERATORE: "+_tescursor.GetString("Alias")+"!0!2!1"));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
_tescursor.Close();
 if (true) break;

case 18:
this.state = 21;
// When the licence code contains "NFR", a blank line and a notice line are added before the items.
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba," ")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba,"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----")+"!0!2!1");
 if (true) break;

case 21:
this.state = 22;
_totalesel = (double)(Double.parseDouble(parent._calcolatotaleordineselezionato()));
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
if (true) break;

case 22:
this.state = 82;
this.step28 = 1;
this.limit28 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 193;
if (true) break;

case 24:
this.state = 25;
// Rows with TipoRiga 'T' get no product match in the first join, so their product-side columns
// come back without a value.
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 25:
this.state = 81;
// A row number with no matching row is skipped. State 81 closes the cursor and state 194 advances
// i.
if (_ocursor.getRowCount()!=0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_ocursor.setPosition((int) (0));
_idintfiscdet = (long) (0);
_idintfiscdet = _ocursor.GetLong("IDIntFiscale");
 if (true) break;

case 28:
this.state = 33;
// A row with IDIntFiscale 0 counts as belonging to the default interface, so the filter below
// compares against that default.
if (_idintfiscdet==0L) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_idintfiscdet = parent._main._id_int_fisc_default;
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 37;
// When a specific interface is requested and multi-fiscal mode is on, rows of any other interface
// are skipped. State 81 closes the row's cursor and advances to the next row. An _idintfiscale of
// 0 lets every row through.
if (_idintfiscale!=0L && _idintfiscale!=_idintfiscdet && parent._main._multifiscalita_attiva) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
this.state = 81;
if (true) break;

case 37:
this.state = 38;
_prodottofiscale = parent.__c.True;
 if (true) break;

case 38:
this.state = 41;
// Rows with a product ID are checked against their category's setting and dropped when the check
// returns False. Rows whose ID reads 0 stay in.
if (_ocursor.GetInt("ID")!=0) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 41:
this.state = 46;
if (_prodottofiscale==parent.__c.False) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
this.state = 81;
if (true) break;

case 46:
this.state = 47;
_vv = 0;
_prz = "";
_vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),_ocursor.GetString("Rig"),(int) (0),parent.__c.True);
_qtadet = 0;
// Decimals default to 2. They are replaced by the unit of measure's setting when IDUnMisura is
// positive.
_decprod = (int) (2);
 if (true) break;

case 47:
this.state = 50;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
 if (true) break;

case 50:
this.state = 55;
if (_decprod>2) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 55;
_qtadet = 1;
_prz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"))*parent._o_qnta[_i],(int) (2)))).replace(".",",");
 if (true) break;

case 54:
this.state = 55;
_qtadet = parent._o_qnta[_i];
_prz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),parent._o_riga[_i]))).replace(".",",");
 if (true) break;

case 55:
this.state = 58;
// Rows whose formatted price is "0,00" print nothing. The comparison uses the comma form because
// the dot has already been replaced.
if (_prz.equals("0,00")) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
this.state = 81;
if (true) break;

case 58:
this.state = 59;
// The quantity is rounded to the unit's decimals and uses a comma separator, matching the price.
_qta = BA.NumberToString(parent._utils._round5up(ba,_qtadet,_decprod));
_qta = _qta.replace(".",",");
_desc = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
_repcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The department number comes from the product's register department. If no row matches, it falls
// back to "2".
_repcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT NrReparto FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(parent._utils._calcolaidrepartoprodotto(ba,_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))));
_dep = "";
 if (true) break;

case 59:
this.state = 64;
if (_repcursor.getRowCount()!=0) { 
this.state = 61;
}else {
this.state = 63;
}if (true) break;

case 61:
this.state = 64;
_repcursor.setPosition((int) (0));
_dep = BA.NumberToString(_repcursor.GetInt("NrReparto"));
 if (true) break;

case 63:
this.state = 64;
_dep = "2";
 if (true) break;

case 64:
this.state = 65;
_repcursor.Close();
_descriga = _qta+" X "+_desc;
 if (true) break;

case 65:
this.state = 70;
if (_descriga.length()>22) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 70;
_descriga = _descriga.substring((int) (0),(int) (22));
 if (true) break;

case 70:
this.state = 71;
_detline = "";
// The sales instruction is nine values in a fixed order: "1021", "1", "1", department, two empty
// values, description, price and quantity.
_detline = parent._ecrutils._ela_value(ba,"1021")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,_dep)+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,_desc)+parent._ecrutils._ela_value(ba,_prz)+parent._ecrutils._ela_value(ba,_qta);
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,_detline);
 if (true) break;

case 71:
this.state = 80;
// Row discounts are sent only when ScontoV is nonzero, so a percentage alone with a zero ScontoV
// prints no discount.
if (_ocursor.GetDouble("ScontoV").doubleValue()!=0) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
_scontoline = "";
// ScontoV covers the whole row quantity, so it is divided per unit and multiplied by the selected
// quantity. For example, ScontoV 3.00 over Quant 3 with 2 selected gives 2.00.
_scontovalore = parent._utils._round5up(ba,(_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant"))*(double)parent._o_qnta[_i],(int) (2));
_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 74:
this.state = 79;
// A nonzero percentage wins and is sent with "1" as its second value. The value form, with "2", is
// used only when the percentage is zero and the scaled value is nonzero. If neither applies,
// _scontoline stays empty and nothing is added.
if (_scontopdet!=0) { 
this.state = 76;
}else if(_scontopdet==0 && _scontovalore!=0) { 
this.state = 78;
}if (true) break;

case 76:
this.state = 79;
_scontoline = parent._ecrutils._ela_value(ba,"1025")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet)).replace(".",","));
 if (true) break;

case 78:
this.state = 79;
_scontoline = parent._ecrutils._ela_value(ba,"1025")+parent._ecrutils._ela_value(ba,"2")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_scontovalore)).replace(".",","));
 if (true) break;

case 79:
this.state = 80;
if (!_scontoline.equals("")) {
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,_scontoline);
}
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 194;
_ocursor.Close();
 if (true) break;

case 82:
this.state = 85;
// A cover line is added when there are covers, the cover price is nonzero, and the print is not
// limited to a non-default interface under multi-fiscal mode. Interface 0 and the default
// interface both include covers. The unit cover price is sent as the price and the cover count as
// the quantity.
if (parent._numcoperti>0 && parent._main._prezzocoperto!=0 && !(_idintfiscale!=parent._main._id_int_fisc_default && _idintfiscale!=0L && parent._main._multifiscalita_attiva)) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_cprz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._main._prezzocoperto)).replace(".",",");
_detline = "";
_detline = parent._ecrutils._ela_value(ba,"1021")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,BA.NumberToString(parent._main._ditta_valorerepartocoperto))+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,parent._main._descrizionecoperti)+parent._ecrutils._ela_value(ba,_cprz)+parent._ecrutils._ela_value(ba,BA.NumberToString(parent._numcoperti));
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,_detline);
 if (true) break;

case 85:
this.state = 86;
_per = "";
_eur = "";
// Both discounts are taken as absolute values and rounded to two decimals before formatting with a
// comma.
_per = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent.__c.Abs(parent._sconto_p),(int) (2)))).replace(".",",");
_eur = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent.__c.Abs(parent._sconto_e),(int) (2)))).replace(".",",");
 if (true) break;

case 86:
this.state = 89;
// A positive value discount adds the "1028" entry followed by a "1025" line labelled "Sconto "
// with the formatted amount.
if (parent._sconto_e>0) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1028"));
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1025")+parent._ecrutils._ela_value(ba,"2")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"Sconto ")+parent._ecrutils._ela_value(ba,_eur));
 if (true) break;

case 89:
this.state = 90;
// The order total is recomputed here. It is used for the payment comparison and for its own
// rounded, formatted copy.
_totalesel = (double)(Double.parseDouble(parent._calcolatotaleordineselezionato()));
_despagdoc = "";
_despagdoc = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesel,(int) (2)))).replace(".",",");
_totalepag = 0;
_idpagela = (long) (0);
 if (true) break;

case 90:
this.state = 119;
this.step111 = 1;
this.limit111 = (int) (parent._ordine_pagamenti.length-1);
_i = (int) (0) ;
this.state = 195;
if (true) break;

case 92:
this.state = 93;
// Each payment's value is added to _totalepag for the remainder check after the loop.
_totalepag = _totalepag+parent._ordine_pagamenti[_i].ValorePagamento;
_valpag = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._ordine_pagamenti[_i].ValorePagamento,(int) (2)))).replace(".",",");
_despag = parent._ordine_pagamenti[_i].Descrizione;
 if (true) break;

case 93:
this.state = 118;
// Codes other than "T" and "AT" take the first branch. Both branches use the payment's
// ValoreTender as the tender id when it is positive and differ only in the fixed fallback id.
if (!parent._ordine_pagamenti[_i].CodicePagamento.equals("T") && !parent._ordine_pagamenti[_i].CodicePagamento.equals("AT")) { 
this.state = 95;
}else {
this.state = 111;
}if (true) break;

case 95:
this.state = 96;
if (true) break;

case 96:
this.state = 109;
if (parent._ordine_pagamenti[_i].ValoreTender>0) { 
this.state = 98;
}else {
this.state = 100;
}if (true) break;

case 98:
this.state = 109;
_idpagela = parent._ordine_pagamenti[_i].ValoreTender;
 if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
this.state = 108;
this.state = 107;
if ((parent._ordine_pagamenti[_i].CodicePagamento.equals("C")) && (parent._ordine_pagamenti[_i].CodicePagamento.equals("AC"))) { 
this.state = 103;
}else if((parent._ordine_pagamenti[_i].CodicePagamento.equals("CA")) || (parent._ordine_pagamenti[_i].CodicePagamento.equals("P"))) { 
this.state = 105;
}if (true) break;

case 103:
this.state = 108;
_idpagela = (long) (1);
 if (true) break;

case 105:
this.state = 108;
// "CA" and "P" payments without a positive tender value fall back to id 4. The other paths of this
// branch end with 1.
_idpagela = (long) (4);
 if (true) break;

case 107:
this.state = 108;
_idpagela = (long) (1);
 if (true) break;

case 108:
this.state = 109;
 if (true) break;

case 109:
this.state = 118;
// One instruction per payment: "1030", the tender id, "1", the cleaned description, and the value
// rounded to two decimals.
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1030")+parent._ecrutils._ela_value(ba,BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,parent._utils._controllastringascontrino(ba,_despag))+parent._ecrutils._ela_value(ba,_valpag));
 if (true) break;

case 111:
this.state = 112;
if (true) break;

case 112:
this.state = 117;
if (parent._ordine_pagamenti[_i].ValoreTender>0) { 
this.state = 114;
}else {
this.state = 116;
}if (true) break;

case 114:
this.state = 117;
_idpagela = parent._ordine_pagamenti[_i].ValoreTender;
 if (true) break;

case 116:
this.state = 117;
// "T" and "AT" payments without a positive tender value use id 6.
_idpagela = (long) (6);
 if (true) break;

case 117:
this.state = 118;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1030")+parent._ecrutils._ela_value(ba,BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,parent._utils._controllastringascontrino(ba,_despag))+parent._ecrutils._ela_value(ba,_valpag));
 if (true) break;

case 118:
this.state = 196;
 if (true) break;

case 119:
this.state = 128;
// When the rounded payments fall short of the rounded total, the difference is sent as an extra
// payment labelled "CONTANTI". For example, a total of 25.00 with payments of 20.00 adds 5.00. An
// overpayment adds nothing.
if (parent._utils._round5up(ba,_totalepag,(int) (2))<parent._utils._round5up(ba,_totalesel,(int) (2))) { 
this.state = 121;
}if (true) break;

case 121:
this.state = 122;
// The tender id for that line comes from _ottienitendercontanti when it is positive, otherwise 1.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
 if (true) break;

case 122:
this.state = 127;
if (_tndrcnt>0) { 
this.state = 124;
}else {
this.state = 126;
}if (true) break;

case 124:
this.state = 127;
_idpagela = _tndrcnt;
 if (true) break;

case 126:
this.state = 127;
_idpagela = (long) (1);
 if (true) break;

case 127:
this.state = 128;
_totdiff = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesel-_totalepag,(int) (2)))).replace(".",",");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1030")+parent._ecrutils._ela_value(ba,BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,parent._utils._controllastringascontrino(ba,"CONTANTI"))+parent._ecrutils._ela_value(ba,_totdiff));
 if (true) break;

case 128:
this.state = 129;
// The "1029" entry is appended last, so it is sent after every item and payment.
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1029")+parent._ecrutils._ela_value(ba,"1"));
// The status check starts here, and the sub resumes only when olivetti_statocontrollato fires. Its
// first argument decides whether to go on; False reports failure.
parent._olivetti_controllostato(parent._pntrcptstream);
parent.__c.WaitFor("olivetti_statocontrollato", ba, this, null);
this.state = 197;
return;
case 197:
this.state = 129;
_procedi = (Boolean) result[0];
if (true) break;

case 129:
this.state = 132;
if (parent.__c.Not(_procedi)) { 
this.state = 131;
}if (true) break;

case 131:
this.state = 132;
parent.__c.LogImpl("4189727076","If Procedi = False Then",parent.__c.Colors.Green);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 132:
this.state = 135;
// A disconnected socket stops the sub before any instruction is written.
if (parent._pntrcptsocket.getConnected()==parent.__c.False) { 
this.state = 134;
}if (true) break;

case 134:
this.state = 135;
parent.__c.LogImpl("4189727084","If PntRcptSocket.connected = False Then",parent.__c.Colors.Green);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 135:
this.state = 136;
_text = "";
_sbstrcode = "";
if (true) break;

case 136:
this.state = 148;
this.step164 = 1;
this.limit164 = (int) (_ela_array.length-1);
_e = (int) (0) ;
this.state = 198;
if (true) break;

case 138:
this.state = 139;
// Before each instruction the sub pauses 10 ms, then logs and writes it. It then waits for the
// next newdata event and decodes that reply as UTF-8.
parent.__c.Sleep(ba,this,10);
this.state = 200;
return;
case 200:
this.state = 139;
parent.__c.LogImpl("4189727157",_ela_array[_e],0);
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,_ela_array[_e]));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 201;
return;
case 201:
this.state = 139;
_bufferriga = (byte[]) result[0];
_text = parent.__c.BytesToString(_bufferriga,(int) (0),_bufferriga.length,"UTF8");
 if (true) break;

case 139:
this.state = 144;
// The reply is checked against a code taken from the instruction: the first four characters for
// "#" entries (for example "#112") and five for the others. A shorter entry throws and lands in
// state 190. A rejected reply ends the sub with failure and leaves the remaining instructions
// unsent.
if ((_ela_array[_e].substring((int) (0),(int) (1))).equals("#")) { 
this.state = 141;
}else {
this.state = 143;
}if (true) break;

case 141:
this.state = 144;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (4));
 if (true) break;

case 143:
this.state = 144;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (5));
 if (true) break;

case 144:
this.state = 147;
if (parent._ecrutils._olivetti_elaboracodice(ba,_text,_sbstrcode)==parent.__c.False) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
parent.__c.LogImpl("4189727175","Errore risposta misuratore "+_text,parent.__c.Colors.Yellow);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 147:
this.state = 199;
 if (true) break;

case 148:
this.state = 149;
parent.__c.LogImpl("4189727183","FINE FOR ",parent.__c.Colors.Green);
_codicerichfiscale = "";
// After the loop, "$1302!3" is written, and its reply picks the code for the next request. An
// empty reply fails, a reply containing "00000000" selects "31", and any other reply selects "30".
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,"$1302!3"));
parent.__c.LogImpl("4189727192","Stampa scontrino Wait For step 2",0);
// Unlike the other waits, this one passes the stream as the sender filter.
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, parent._pntrcptstream);
this.state = 202;
return;
case 202:
this.state = 149;
_bufferrich = (byte[]) result[0];
_text = parent.__c.BytesToString(_bufferrich,(int) (0),_bufferrich.length,"UTF8");
if (true) break;

case 149:
this.state = 154;
if (_text.trim().equals("")) { 
this.state = 151;
}if (true) break;

case 151:
this.state = 154;
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 154:
this.state = 155;
if (true) break;

case 155:
this.state = 160;
if (_text.contains("00000000")) { 
this.state = 157;
}else {
this.state = 159;
}if (true) break;

case 157:
this.state = 160;
_codicerichfiscale = "31";
 if (true) break;

case 159:
this.state = 160;
_codicerichfiscale = "30";
 if (true) break;

case 160:
this.state = 161;
_progultimoscontrino = (int) (0);
_qryupdatedebug = "";
_text = "";
// The first number request is built from "1302", "10" and the code chosen above.
_text = parent._ecrutils._ela_value(ba,"1302")+parent._ecrutils._ela_value(ba,"10")+parent._ecrutils._ela_value(ba,_codicerichfiscale);
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,_text));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 203;
return;
case 203:
this.state = 161;
_bufferchiusura = (byte[]) result[0];
_returndatadebug = "";
if (true) break;

case 161:
this.state = 174;
// A parsing error here goes to state 173, which shows a message box and reports failure.
// catchState is then set back to 190.
this.catchState = 173;
this.state = 163;
if (true) break;

case 163:
this.state = 164;
this.catchState = 173;
_returndata = parent.__c.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
_returndatadebug = _returndata;
 if (true) break;

case 164:
this.state = 171;
if (!_returndata.trim().equals("")) {
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_risp = "";
// The echoed prefix is stripped from the reply: character code 2, "$1302 ", a quote, "10", a quote
// and the request code. Then one more leading character is dropped. What remains must be numeric,
// or the stream and socket are closed and failure is reported. An empty reply skips parsing and
// leaves the number at 0.
_risp = _returndata.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302 "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"10"+BA.ObjectToString(parent.__c.Chr((int) (34)))+_codicerichfiscale,"");
_risp = _risp.substring((int) (1));
 if (true) break;

case 167:
this.state = 170;
if (parent.__c.Not(parent.__c.IsNumber(_risp))) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 170:
this.state = 171;
// The number is parsed as a double and cast, so a decimal form is accepted and truncated.
_progultimoscontrino = (int)(Double.parseDouble(_risp));
 if (true) break;

case 171:
this.state = 174;
 if (true) break;

case 173:
this.state = 174;
this.catchState = 190;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr scontrino! Controllare misuratore "+parent.__c.LastException(ba).getMessage()),BA.ObjectToCharSequence(parent._main._applicationname),ba);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 174:
this.state = 175;
this.catchState = 190;
_progultimachiusura = (int) (0);
_text = "";
// A second request ending in "40" reads the closure number with the same stripping and checks.
// Errors go to state 187, which also closes the stream and socket.
_text = parent._ecrutils._ela_value(ba,"1302")+parent._ecrutils._ela_value(ba,"10")+parent._ecrutils._ela_value(ba,"40");
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,_text));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 204;
return;
case 204:
this.state = 175;
_bufferchiusura = (byte[]) result[0];
_returndatadebug = "";
if (true) break;

case 175:
this.state = 188;
this.catchState = 187;
this.state = 177;
if (true) break;

case 177:
this.state = 178;
this.catchState = 187;
_returndata = parent.__c.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
_returndatadebug = _returndata;
 if (true) break;

case 178:
this.state = 185;
if (!_returndata.trim().equals("")) {
this.state = 180;
}if (true) break;

case 180:
this.state = 181;
_risp = "";
_risp = _returndata.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302 "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"10"+BA.ObjectToString(parent.__c.Chr((int) (34)))+"40","");
_risp = _risp.substring((int) (1));
 if (true) break;

case 181:
this.state = 184;
if (parent.__c.Not(parent.__c.IsNumber(_risp))) { 
this.state = 183;
}if (true) break;

case 183:
this.state = 184;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 184:
this.state = 185;
_progultimachiusura = (int)(Double.parseDouble(_risp));
 if (true) break;

case 185:
this.state = 188;
 if (true) break;

case 187:
this.state = 188;
this.catchState = 190;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr chiusura! Controllare misuratore "+parent.__c.LastException(ba).getMessage()),BA.ObjectToCharSequence(parent._main._applicationname),ba);
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 188:
this.state = 191;
this.catchState = 190;
// On success, both numbers go into a Map under "Progressivo" and "nChiusura". The connection is
// closed and the map is passed along with True.
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.True),(Object)(_receiptkey));
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 190:
this.state = 191;
this.catchState = 0;
// Catch-all for the printing body. It logs the error and reports failure but leaves the stream and
// socket open.
parent.__c.LogImpl("4189727321","CATCH "+parent.__c.LastException(ba).getMessage(),parent.__c.Colors.Red);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 191:
this.state = 192;
this.catchState = 0;
 if (true) break;

case 192:
this.state = -1;
// Reached from state 1 when the order id is 0.
parent.__c.LogImpl("4189727329","FINE SUB ",0);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
 if (true) break;

case 193:
this.state = 82;
// Loop test for the row loop. It enters state 24 while i is within the limit, otherwise it
// continues at state 82.
if ((step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28)) {
this.state = 24;
}if (true) break;

case 194:
this.state = 193;
// After each row, i advances by step28 and the test in state 193 runs again.
_i = ((int)(0 + _i + step28)) ;
if (true) break;

case 195:
this.state = 119;
// The payment loop reuses _i, which state 90 reset to 0.
if ((step111 > 0 && _i <= limit111) || (step111 < 0 && _i >= limit111)) {
this.state = 92;
}if (true) break;

case 196:
this.state = 195;
_i = ((int)(0 + _i + step111)) ;
if (true) break;

case 198:
this.state = 148;
// Instruction loop test. When it finishes, state 148 requests the receipt numbers.
if ((step164 > 0 && _e <= limit164) || (step164 < 0 && _e >= limit164)) {
this.state = 138;
}if (true) break;

case 199:
this.state = 198;
_e = ((int)(0 + _e + step164)) ;
 if (true) break;
            }
} catch (Exception e) {
// An exception while catchState is 0 propagates to the caller. Otherwise it is stored as
// LastException and the loop resumes at catchState: 190 for the printing body, 173 or 187 while
// parsing the two numbers.
if (catchState == 0) {
throw e;
}
this.state = catchState;
ba.setLastException(e);
}
        }
        
    }
}
}
