/*
 * Builds the printer command string for a "not collected" order memo and saves it as a text file
 * in the print spooler's folder. The caller first fills the public fields: order id, the selected
 * rows with their quantities, covers, euro discount and protocol. It then calls
 * _generamemononriscosso, which appends a date header, a customer block, one block per selected
 * row, optional cover and discount lines, and a total to one string. Every printed piece goes
 * through the _get_ helpers. Row data comes from main._ssql and the utils helpers, and the running
 * total adds up the unrounded row amounts.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{

/**
 * Order whose rows are read; it goes into the SQL text of both row queries and into the utils
 * price calls.
 */
public long _id_ordine = 0L;
public int _numcoperti = 0;
public double _sconto_e = 0.0;
/**
 * Row numbers to print, read in step with _o_qnta: entry _c of _o_qnta is the quantity for row
 * _o_riga[_c], so _o_qnta must be at least as long.
 */
public int[] _o_riga = null;
public double[] _o_qnta = null;
/**
 * The file is written only when this is not "IMINPRINT".
 */
public String _protocollo = "";

// Builds the "not collected" memo for the order lines in _o_riga/_o_qnta and writes it to the print spooler
public String  _generamemononriscosso(String _descrstampante,long _idanagrafica,String _devicecrypt,boolean _tipostampa) throws Exception{
long _data_ora = 0L;
String _intestaz = "";
String[] _aragsoc = new String[0];
String[] _anome = new String[0];
String _piva_p = "";
String _codf_p = "";
double _totale = 0.0;
String _ddatascontr = "";
DateTime.getNow();
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
// The time format is switched to HH:mm:ss before the header is built, so the printed time shows
// seconds. The formats are applied when DateTime.Date and DateTime.Time are called.
_data_ora = DateTime.getNow();
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
_intestaz = ""+_get_cambiadimensionefont((int) (24));
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_scrivitesto("Data : "+DateTime.Date(_data_ora)+"    Ora : "+DateTime.Time(_data_ora));
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_intestaz = _intestaz+_get_impostaallineamento((int) (49));
_intestaz = _intestaz+_get_cambiadimensionefont((int) (56));
if (_tipostampa) { 
_intestaz = _intestaz+_get_scrivitesto("MEMO NON RISCOSSO");}
else {
_intestaz = _intestaz+_get_scrivitesto("CORR. NON RISCOSSO");};
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_intestaz = _intestaz+_get_cambiadimensionefont((int) (24));
 // customer data
SQL.CursorWrapper _cr_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main._ssql.ExecQuery2("SELECT RagioneSociale, Nome, Cognome, PartitaIva, CodiceFiscale FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_idanagrafica)+" AND Device = ?",new String[]{_devicecrypt}));
// When no customer row matches, both name arrays stay empty and the tax fields stay blank, so only
// the "RIF. CLIENTE" label is printed.
if (_cr_c.getRowCount()!=0) { 
_cr_c.setPosition((int) (0));
// Each name is passed with width 36 and comes back as an array of lines, which the loops below
// print one by one.
_aragsoc = utils._ottienimultirigasmart(ba,_cr_c.GetString("RagioneSociale"),(int) (36));
_anome = utils._ottienimultirigasmart(ba,_cr_c.GetString("Cognome")+" "+_cr_c.GetString("Nome"),(int) (36));
if (_cr_c.GetString("PartitaIva")!= null) { 
_piva_p = _cr_c.GetString("PartitaIva");}
else {
_piva_p = "";};
if (_cr_c.GetString("CodiceFiscale")!= null) { 
_codf_p = _cr_c.GetString("CodiceFiscale");}
else {
_codf_p = "";};
 }else {
_piva_p = "";
_codf_p = "";
 };
_cr_c.Close();
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_scrivitesto("RIF. CLIENTE : ");
_intestaz = _intestaz+_get_cambiadimensionefont((int) (24));
for (int _cid = 0;_cid <= _aragsoc.length-1;_cid++) {
_intestaz = _intestaz+_get_scrivitesto(_aragsoc[_cid]);
 }
 // without a company name, print surname and name
if (_aragsoc.length==0) { 
for (int _cid = 0;_cid <= _anome.length-1;_cid++) {
_intestaz = _intestaz+_get_scrivitesto(_anome[_cid]);
 }
 };
// Only one tax id is printed: the VAT number wins, and the fiscal code appears only when the VAT
// number is blank or whitespace.
if ((_piva_p).trim().equals("") == false) { 
_intestaz = _intestaz+_get_scrivitesto("P. IVA: "+_piva_p);
 }else if((_codf_p).trim().equals("") == false) { 
_intestaz = _intestaz+_get_scrivitesto("Cod. Fisc.: "+_codf_p);
 };
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 // order lines
for (int _c = 0;_c <= _o_riga.length-1;_c++) {
SQL.CursorWrapper _crriga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main._ssql.ExecQuery("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.ID_Prodotto AS IDProd FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_c])));
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_cambiadimensionefont((int) (8));
_crriga.setPosition((int) (0));
// A nonzero variation value for the row adds the "+Variaz." suffix to the product line.
if (utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),BA.NumberToString(_o_riga[_c]),(int) (0),true)!=0.0) { 
_intestaz = _intestaz+_get_scrivitesto(BA.NumberToString(_o_qnta[_c])+"x "+utils._controllastringascontrino(ba,_crriga.GetString("PROD"))+"+Variaz.");
 }else {
_intestaz = _intestaz+_get_scrivitesto(BA.NumberToString(_o_qnta[_c])+"x "+utils._controllastringascontrino(ba,_crriga.GetString("PROD")));
 };
// The customer note line is printed only when DescCli is neither null nor empty.
if (_crriga.GetString("DescCli")!= null && _crriga.GetString("DescCli").equals("") == false) { 
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_scrivitesto(utils._controllastringascontrino(ba,main._titolodescriccliente)+": "+utils._controllastringascontrino(ba,_crriga.GetString("DescCli")));
 };
// _totriga is a per-unit amount: it is printed as the unit price for category "C" and always
// multiplied by the quantity. For example, quantity 2 with _totriga 3.5 adds 7.0 to _totale.
double _totriga = utils._calcolatotalerigaordine(ba,(int) (_id_ordine),_crriga.GetInt("Rig"));
_intestaz = _intestaz+_get_impostaallineamento((int) (50));
// Category "C" rows show the unit price in brackets, then the line amount. Other rows show only
// the line amount, formatted with at most two decimals.
if (utils._ottienitipocategoria(ba,_crriga.GetLong("IDProd")).equals("C")) { 
 // unit price uses the decimals of the product's unit of measure
SQL.CursorWrapper _cdec = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(_o_riga[_c])));
int _dec;
if (_cdec.getRowCount()>0) { 
_cdec.setPosition((int) (0));
_dec = _cdec.GetInt("DecimaliPrzProdotti");
 }else {
// Two decimals are used when the product has no unit-of-measure row, for example a row whose
// TipoRiga is 'T'.
_dec = (int) (2);
 };
_cdec.Close();
_intestaz = _intestaz+_get_scrivitesto("("+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totriga,_dec)))+")     "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_o_qnta[_c]*_totriga,(int) (2)))));
 }else {
_intestaz = _intestaz+_get_scrivitesto(utils._formattaprezzo(ba,Common.NumberFormat(_o_qnta[_c]*_totriga,(int) (0),(int) (2))));
 };
// The unrounded product is added, so _totale can differ from the sum of the rounded amounts
// printed above.
_totale = _totale+_o_qnta[_c]*_totriga;
_crriga.Close();
 }
 // cover charges
if (_numcoperti>0 && main._gestionecoperti.equals("F")) { 
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_scrivitesto(BA.NumberToString(_numcoperti)+"x "+main._descrizionecoperti);
_intestaz = _intestaz+_get_impostaallineamento((int) (50));
_intestaz = _intestaz+_get_scrivitesto(utils._formattaprezzo(ba,Common.NumberFormat((double) (_numcoperti)*main._prezzocoperto,(int) (0),(int) (2))));
_totale = _totale+(double) (_numcoperti)*main._prezzocoperto;
 };
_intestaz = _intestaz+_get_impostaallineamento((int) (50));
// The gross total and discount lines appear only for a positive discount. For example, a gross
// 26.00 with a discount of 4.00 gives a final total of 22.00.
if (_sconto_e>0.0) { 
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_intestaz = _intestaz+_get_cambiadimensionefont((int) (16));
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10))+"TOTALE LORDO                       "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totale,(int) (2))))+BA.ObjectToString(Common.Chr(10)));
_intestaz = _intestaz+_get_scrivitesto("SCONTO -"+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_sconto_e,(int) (2)))));
_totale = _totale-_sconto_e;
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 };
_intestaz = _intestaz+_get_cambiadimensionefont((int) (24));
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10))+"------------");
_intestaz = _intestaz+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr(10))+"TOTALE EURO                        "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totale,(int) (2)))))+BA.ObjectToString(Common.Chr(10)));
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10))+"------------");
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(13)));
_intestaz = _intestaz+_get_impostalunghezzapagina((int) (2));
_intestaz = _intestaz+_get_tagliapagina();
// The date format is process-wide, so it stays at this millisecond pattern after the method
// returns.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The file name is a millisecond timestamp plus the printer description. Two memos for the same
// printer get distinct names unless they are created in the same millisecond.
_ddatascontr = DateTime.Date(DateTime.getNow())+"_"+_descrstampante+".txt";
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_ddatascontr,_intestaz);
 };
// The return value is empty in every case, whether or not the file was written.
return "";
}
}
