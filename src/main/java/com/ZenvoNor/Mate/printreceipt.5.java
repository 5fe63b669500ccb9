/*
 * Turns the rows of one order into printer text for per-unit tickets. The caller fills the fields
 * (order id, discount, the parallel row and quantity arrays, protocol and printer language) before
 * calling _generamatricisingole. That method reads order, price list, business and table data
 * through main._ssql and appends printer commands and text from the _get_* helpers into one
 * string. Only at the end does it save that string as a file named by timestamp and suffix. Flags
 * in main choose which blocks appear, and DateTime formats are shared process-wide, so the method
 * sets a format each time it needs one.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Order whose details, table and variations are queried; it is also printed in the order line and
 * the call number.
 */
public long _id_ordine = 0L;
/**
 * Order-level discount amount, spread over each printed unit in proportion to that unit's price.
 */
public double _sconto_e = 0.0;
/**
 * Order row numbers to print; each is read together with _o_qnta at the same index, so _o_qnta
 * needs at least as many entries.
 */
public int[] _o_riga = null;
/**
 * Quantity for each row in _o_riga; its integer part sets how many tickets that row gets.
 */
public double[] _o_qnta = null;
/**
 * When equal to "IMINPRINT", the spool file is not written.
 */
public String _protocollo = "";
/**
 * Language id passed to word translation and to item description lookups.
 */
public long _idlinguastampante = 0L;

// Builds one ticket per unit for every order line whose product is flagged for single printing,
// then writes the result to the print spool folder.
public String  _generamatricisingole(String _suffisso) throws Exception{
// Accumulates every ticket of every row; nothing is written until both loops have finished.
String _rit = "";
int _i = 0;
SQL.CursorWrapper _cur2 = null;
SQL.CursorWrapper _cur3 = null;
SQL.CursorWrapper _cur = null;
SQL.CursorWrapper _curmod = null;
int _tot = 0;
int _z = 0;
String _mm = "";
String[] _righeragione = null;
int _i1 = 0;
String _numero = "";
int _dacassa = 0;
double _desproddouble3riga = 0;
int _k = 0;
double _totalelordo = 0;
double _totaleordine = 0;
double _sc = 0;
long _s = 0L;
String _nomefile = "";
_rit = "";
{
final int step3 = 1;
final int limit3 = (int) (_o_riga.length-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3);_i = ((int)(0 + _i + step3))  ) {
_cur2 = new SQL.CursorWrapper();
_cur2.setObject((android.database.Cursor)(main._ssql.ExecQuery("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola, Ordine_Det.DescrizioneRicCliente AS DescCli FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_i]))));
_cur2.setPosition((int) (0));
// Rows whose product is not flagged produce no text at all.
if (_cur2.GetInt("StampaSingola")==1) { 
// The cast truncates and the inner loop runs from 0 to _tot inclusive: quantity 3 gives tickets
// for z = 0, 1, 2; quantity 2.5 gives _tot = 1, so two tickets; quantity 0 gives _tot = -1, so
// none.
_tot = (int) (_o_qnta[_i]-1);
{
final int step9 = 1;
final int limit9 = _tot;
_z = (int) (0) ;
for (;(step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9);_z = ((int)(0 + _z + step9))  ) {
// The business header is repeated on each unit ticket, not printed once per order.
if (main._stampaintsupreconti==Common.True) { 
_rit = _rit+_get_impostaallineamento((int) (49));
_cur3 = new SQL.CursorWrapper();
// Reads the accounting entity marked as point of sale whose ID matches the current point of sale;
// if there is no such row, the header is skipped but the ticket continues.
_cur3.setObject((android.database.Cursor)(main._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main._idpuntovendita))));
if (_cur3.getRowCount()!=0) { 
_cur3.setPosition((int) (0));
if (_cur3.GetString("RagioneSociale")!= null) { 
_rit = _rit+_get_cambiadimensionefont((int) (24));
_mm = utils._controllastringascontrino(ba,_cur3.GetString("RagioneSociale"));
// The business name is split into pieces of width 30, and each piece is printed as its own line.
_righeragione = utils._ottienimultirigasmart(ba,_mm,(int) (30));
{
final int step23 = 1;
final int limit23 = (int) (_righeragione.length-1);
_i1 = (int) (0) ;
for (;(step23 > 0 && _i1 <= limit23) || (step23 < 0 && _i1 >= limit23);_i1 = ((int)(0 + _i1 + step23))  ) {
_rit = _rit+_get_scrivitesto(_righeragione[_i1]);
 }
};
 };
// For these two company ids the font is not reset, so the size chosen for the business name also
// applies to the address lines.
if (main._company_id.equals(BA.NumberToString(2399)) == false && main._company_id.equals(BA.NumberToString(2381)) == false) { 
_rit = _rit+_get_cambiadimensionefont((int) (0));
 };
if (_cur3.GetString("Indirizzo")!= null) { 
_rit = _rit+_get_scrivitesto(utils._controllastringascontrino(ba,_cur3.GetString("Indirizzo")));
 };
if (_cur3.GetString("Cap")!= null) { 
_rit = _rit+_get_scrivitesto_senzatrim(_cur3.GetString("Cap"));
 };
if (_cur3.GetString("Citta")!= null) { 
_rit = _rit+_get_scrivitesto_senzatrim(" "+utils._controllastringascontrino(ba,_cur3.GetString("Citta"))+" ");
 };
if (_cur3.GetString("Provincia")!= null) { 
_rit = _rit+_get_scrivitesto("("+utils._controllastringascontrino(ba,_cur3.GetString("Provincia"))+")");
 };
if (_cur3.GetString("PartitaIva")!= null) { 
_rit = _rit+_get_scrivitesto("P.IVA"+" "+_cur3.GetString("PartitaIva"));
 };
if (_cur3.GetString("Telefono")!= null) { 
_numero = _cur3.GetString("Telefono");
 }else {
_numero = "";
 };
// falls back to the mobile number when no phone number is stored
if ((_numero).equals("") && _cur3.GetString("Cellulare")!= null) { 
_numero = _cur3.GetString("Cellulare");
 };
if ((_numero).equals("") == false) { 
_rit = _rit+_get_scrivitesto("Tel."+" "+utils._controllastringascontrino(ba,_numero));
 };
// A blank line closes the header block.
_rit = _rit+_get_scrivitesto("");
 };
// Closed only inside this branch because _cur3 is opened only when the header is requested.
_cur3.Close();
 };
if (main._tipostampante.equals("EPSOT")) { 
 }else if(main._tipostampante.equals("AURES")) { 
 };
_rit = _rit+_get_impostafont((int) (49));
_rit = _rit+_get_impostaallineamento((int) (49));
// CR and LF around the notice keep it on a line of its own.
if (main._codicecanone.contains("NFR")) { 
_rit = _rit+_get_cambiadimensionefont((int) (8));
_rit = _rit+_get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr((int) (13)))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (13))));
 };
if (main._titolostampamatrice.trim().equals("") == false) { 
_rit = _rit+_get_cambiadimensionefont((int) (60));
_rit = _rit+_get_scrivitesto(utils._controllastringascontrino(ba,main._titolostampamatrice));
 };
// The order line uses the terminal progressive when main._modsagraiol is set or the company id is
// 2197, and the point-of-sale id otherwise; the same choice is made again for the call number
// block.
if (main._modsagraiol) { 
_dacassa = main._progressivoterminale;
 }else {
if ((main._company_id).equals(BA.NumberToString(2197))) { 
_dacassa = main._progressivoterminale;
 }else {
_dacassa = main._idpuntovendita;
 };
 };
_cur = new SQL.CursorWrapper();
if (main._modsagraiol==Common.False && main._company_id.equals(BA.NumberToString(2197)) == false) { 
_rit = _rit+_get_cambiadimensionefont((int) (20));
 };
// When the order has a table, the order line gets " - Tav." and the table number; otherwise it
// ends after the order id.
_cur.setObject((android.database.Cursor)(main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine))));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
// The label is translated; the number is _dacassa followed by the order id passed through
// _riempistringasx with width 4 and "0".
_rit = _rit+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_dacassa)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0")+"  -  Tav. "+_cur.GetString("TAV"));
 }else {
_rit = _rit+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_dacassa)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0"));
 };
_cur.Close();
_rit = _rit+_get_cambiadimensionefont((int) (14));
if (main._stampanfsumat==Common.True) { 
_rit = _rit+_get_scrivitesto("NON FISCALE");
 };
_rit = _rit+_get_impostaallineamento((int) (50));
_rit = _rit+_get_scrivitesto("EURO"+BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_impostaallineamento((int) (48));
// Sum of variations for this row; a nonzero value tags the product name with "+Variaz." and is
// also added to the unit price.
_desproddouble3riga = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),BA.NumberToString(_o_riga[_i]),(int) (0),Common.True);
if (_desproddouble3riga!=0) { 
_rit = _rit+_get_scrivitesto("1x "+utils._controllastringascontrino(ba,_cur2.GetString("PROD"))+"+Variaz.");
 }else {
_rit = _rit+_get_scrivitesto("1x "+utils._controllastringascontrino(ba,_cur2.GetString("PROD")));
 };
_curmod = new SQL.CursorWrapper();
// Sub-products attached to this row are listed beneath it, each described in the printer's
// language.
_curmod.setObject((android.database.Cursor)(main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_o_riga[_i]))));
{
final int step62 = 1;
final int limit62 = (int) (_curmod.getRowCount()-1);
_k = (int) (0) ;
for (;(step62 > 0 && _k <= limit62) || (step62 < 0 && _k >= limit62);_k = ((int)(0 + _k + step62))  ) {
_curmod.setPosition(_k);
_rit = _rit+_get_scrivitesto_senzatrim("   -");
_rit = _rit+_get_scrivitesto(utils._controllastringascontrino(ba,utils._getdescelemento(ba,_curmod.GetLong("IDSottoProd"),"Listino",_idlinguastampante)));
 }
};
_curmod.Close();
// The customer's note is printed only when it is neither null nor empty.
if (_cur2.GetString("DescCli")!= null && _cur2.GetString("DescCli").equals("") == false) { 
_rit = _rit+_get_impostaallineamento((int) (48));
_rit = _rit+_get_scrivitesto(utils._controllastringascontrino(ba,main._titolodescriccliente)+": "+utils._controllastringascontrino(ba,_cur2.GetString("DescCli")));
 };
_rit = _rit+_get_impostaallineamento((int) (50));
_rit = _rit+_get_scrivitesto(utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,(_cur2.GetDouble("PREZ")+_desproddouble3riga),(int) (2)))));
// Gross for one unit is price plus variations; for example, 4.50 plus 0.50 gives 5.00.
_totalelordo = ((_cur2.GetDouble("PREZ")+_desproddouble3riga))*(1)+0;
_get_impostaallineamento((int) (50));
// share of the order discount that falls on this single unit
_totaleordine = utils._round5up(ba,_sconto_e+Double.parseDouble(_calcolatotaleordineselezionato()),(int) (2));
// _calcolatotaleordineselezionato returns a string that is parsed to a double. For example,
// discount 5 and a selected total of 45 give _totaleordine 50, so a unit grossing 10.00 gets
// 5*10/50 = 1.00 off.
_sc = utils._round5up(ba,_sconto_e*_totalelordo/_totaleordine,(int) (2));
// The gross and discount lines appear only for a positive share, and the total printed below is
// then reduced by that share.
if (_sc>0) { 
_rit = _rit+_get_cambiadimensionefont((int) (16));
_rit = _rit+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int) (10)))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" LORDO                       "+Common.NumberFormat(_totalelordo,(int) (0),(int) (2)))+BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_scrivitesto("SCONTO -"+BA.NumberToString(utils._round5up(ba,_sc,(int) (2))));
_totalelordo = _totalelordo-_sc;
 };
_rit = _rit+_get_cambiadimensionefont((int) (24));
_rit = _rit+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int) (10)))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" EURO                        "+utils._formattaprezzo(ba,Common.NumberFormat(_totalelordo,(int) (0),(int) (2))))+BA.ObjectToString(Common.Chr((int) (10))));
// In fidelity mode "S", the ticket is marked as not collected and shows the card code.
if (main._procedifidelity==Common.True && (main._procedifidelity_tipo).equals("S")) { 
_rit = _rit+_get_cambiadimensionefont((int) (8));
_rit = _rit+_get_scrivitesto("NON RISCOSSO");
_rit = _rit+_get_impostaallineamento((int) (49));
_rit = _rit+_get_cambiadimensionefont((int) (0));
_rit = _rit+_get_scrivitesto("FIDELITY CARD "+main._procedifidelity_codice);
 };
_rit = _rit+_get_impostaallineamento((int) (49));
_rit = _rit+_get_cambiadimensionefont((int) (14));
if (main._stampanfsumat==Common.True) { 
_rit = _rit+_get_scrivitesto("NON FISCALE");
 };
if (main._testo_codamessaggio.trim().equals("") == false) { 
_rit = _rit+_get_impostaallineamento((int) (49));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_scrivitesto(main._testo_codamessaggio);
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
 };
_s = DateTime.getNow();
// Set on every ticket because a previous call ends by leaving the file-name format in place, and
// DateTime formats are global.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
_rit = _rit+_get_cambiadimensionefont((int) (2));
_rit = _rit+_get_impostaallineamento((int) (50));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+DateTime.Time(_s));
_rit = _rit+_get_scrivitesto(DateTime.Date(_s));
// Same condition as the earlier choice of _dacassa, inverted; the call number block appears only
// in the terminal progressive case.
if (main._modsagraiol==Common.False && main._company_id.equals(BA.NumberToString(2197)) == false) { 
_dacassa = main._idpuntovendita;
 }else {
// call number block
_dacassa = main._progressivoterminale;
_rit = _rit+_get_impostaallineamento((int) (48));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+"\t-----------------------------------------------");
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_impostaallineamento((int) (49));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+"IL TUO NUMERO DI CHIAMATA E'");
_rit = _rit+_get_cambiadimensionefont((int) (16));
// The call number is terminal and order joined by a slash; for example, terminal 3 and order 57
// print "3/57".
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+BA.NumberToString(_dacassa)+"/"+BA.NumberToString(_id_ordine));
_rit = _rit+_get_cambiadimensionefont((int) (0));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+"CASSA: "+BA.NumberToString(_dacassa)+"    "+utils._traduciparole(ba,"ORDINE",_idlinguastampante)+": "+BA.NumberToString(_id_ordine));
 };
// Each unit ticket ends with page length, cut and drawer commands, so every unit comes out as a
// separate slip.
_rit = _rit+_get_impostalunghezzapagina((int) (5));
_rit = _rit+_get_tagliapagina();
_rit = _rit+_get_apricassetto();
 }
};
 };
// _cur2 is closed once per row, after all tickets for that row have been built.
_cur2.Close();
 }
};
// File names follow the pattern yyyyMMddHHmmssSSS_suffix.txt, so names from different moments
// differ down to the millisecond.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_nomefile = DateTime.Date(DateTime.getNow())+"_"+_suffisso+".txt";
// With protocol IMINPRINT nothing is written; since the method returns an empty string in both
// cases, the built text is not passed on to the caller either.
if (_protocollo.equals("IMINPRINT") == false) { 
// The file goes into the PRINT subfolder of printspooler._targetdir.
File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_rit);
 };
return "";
}
}
