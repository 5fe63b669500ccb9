package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/**
 * builds the receipt text for one order from the database, made of fragments returned by the _get_
 * helpers; callers set _id_ordine, _o_riga, _o_qnta, _numcoperti, _sconto_e, _utenteesec_id and
 * _protocollo before calling _generamatrice
 */
public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public long _id_ordine = 0L;
public int _numcoperti = 0;
public double _sconto_e = 0;
public int[] _o_riga = null;
public double[] _o_qnta = null;
public long _utenteesec_id = 0L;
public String _protocollo = "";
public com.ZenvoNor.Mate.iminprintutils _iminprintutil = null;
public long _idlinguastampante = 0L;
/**
 * _entitfiscid 0 prints every row and skips the entity filter; any other value, with
 * multi-fiscality on, keeps only rows of that entity and takes the header from it; the return
 * value is always ""
 */
public String  _generamatrice(String _ipstampante,long _entitfiscid) throws Exception{
String _funzxmostrare = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsentrcont = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
com.ZenvoNor.Mate.barcode _bc = null;
int _punvend = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsordt = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsopt = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
int _r = 0;
int _k = 0;
long _idintfiscale = 0L;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsadmin = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsdelivery = null;
String _percorso_matrice = "";
double _toteuro = 0;
boolean _stampesingole = false;
double _variazioni = 0;
String _descrvariazioni = "";
double _totaleriga = 0;
double _scontov = 0;
double _scontop = 0;
String _pers = "";
double _toteuro1passo = 0;
double _scontoreale = 0;
long _now = 0L;
boolean _isdelivery = false;
String _telefono = "";
String _addressstr = "";
_funzxmostrare = "";
if ((main._tipostampante).equals("EPSOT")) { 
}else if((main._tipostampante).equals("AURES")) { 
 };
_funzxmostrare = _get_impostafont((int) (49));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
if ((_protocollo).equals("IMINPRINT")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png")) { 
// the logo is printed only for IMINPRINT and only when logo.png exists in the internal folder,
// scaled to fit 175x75 dip keeping its aspect ratio
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.True);
_bc = new com.ZenvoNor.Mate.barcode();
_bc._initialize(ba);
_iminprintutil._printsinglebitmap(_bmp);
 };
 };
// header with the fiscal entity data, falling back to the point of sale
if (main._stampaintsupreconti==anywheresoftware.b4a.keywords.Common.True) { 
// first the IntestatarioFiscale = 1 entity with the given id for this company; with no match, the
// point of sale entity is used
_rsentrcont = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main._company_id+" AND (IntestatarioFiscale = 1) AND ID = "+BA.NumberToString(_entitfiscid)));
if (_rsentrcont.getRowCount()==0) { 
_rsentrcont.Close();
_rsentrcont = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main._idpuntovendita)));
 };
if (_rsentrcont.getRowCount()!=0) { 
_rsentrcont.setPosition((int) (0));
if (_rsentrcont.GetString("RagioneSociale")!= null) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (24));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsentrcont.GetString("RagioneSociale"));
 };
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
if (_rsentrcont.GetString("Indirizzo")!= null) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsentrcont.GetString("Indirizzo"));
 };
if (_rsentrcont.GetString("Cap")!= null) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsentrcont.GetString("Cap"));
 };
if (_rsentrcont.GetString("Citta")!= null) { 
// Citta is padded with a space on each side so it does not run into Cap and the province
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(" "+_rsentrcont.GetString("Citta")+" ");
 };
if (_rsentrcont.GetString("Provincia")!= null) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("("+_rsentrcont.GetString("Provincia")+")");
 };
if (_rsentrcont.GetString("PartitaIva")!= null) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("P.IVA "+_rsentrcont.GetString("PartitaIva"));
 };
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 };
// the cursor is closed only inside this block, as it is opened only here
_rsentrcont.Close();
 };
_punvend = 0;
// _punvend prefixes the order number in the header lines; _modsagraiol and company 2197 use the
// terminal progressive, all others the point of sale id
if (main._modsagraiol==anywheresoftware.b4a.keywords.Common.True || main._company_id.equals(BA.NumberToString(2197))) { 
_punvend = main._progressivoterminale;
 }else {
_punvend = main._idpuntovendita;
 };
_rsordt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV, Ordine_Testa.Coperti, Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.PersonaRif, Tab_Conti.NomeConto AS CNT, Ordine_Testa.IDConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_rsordt.getRowCount()>0) { 
_rsordt.setPosition((int) (0));
// TAV comes from a LEFT JOIN and is null when no table row matches, so both the name and a nonzero
// ID_Tavolo are needed for the table layout
if (_rsordt.GetString("TAV")!= null && _rsordt.GetLong("ID_Tavolo")!=0) { 
if (main._modsagraiol==anywheresoftware.b4a.keywords.Common.False && main._company_id.equals(BA.NumberToString(2197))==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_punvend)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0")+"  -  Tav. "+_rsordt.GetString("TAV"));
 }else if(main._company_id.equals(BA.NumberToString(2385))) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+"\t-----------------------------------------------");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Tav. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsordt.GetString("TAV")+"            ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Cop. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(BA.NumberToString(_rsordt.GetInt("Coperti")));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }else {
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Tav. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsordt.GetString("TAV")+"            ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Cop. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(BA.NumberToString(_rsordt.GetInt("Coperti")));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 };
 }else if((_rsordt.GetString("CNT")!= null && _rsordt.GetLong("IDConto")!=0)) { 
// with _modsagraiol on, the account name is printed large with the covers; otherwise one line with
// the order number and account
if (main._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(utils._traduciparole(ba,"Conto",_idlinguastampante)+" ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsordt.GetString("CNT")+"          ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("Cop. ");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(BA.NumberToString(_rsordt.GetInt("Coperti")));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }else {
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_punvend)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0")+"  -  Conto "+_rsordt.GetString("CNT"));
 };
 }else if((_rsordt.GetLong("ID_Tavolo")==0) && (_rsordt.GetLong("IDConto")==0) && (main._company_id.equals(BA.NumberToString(2385)))) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+"\t-----------------------------------------------");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
if (_rsordt.GetInt("Domicilio")==0) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("- "+utils._traduciparole(ba,"ASPORTO",_idlinguastampante)+" -");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }else if(_rsordt.GetInt("Domicilio")==1) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("- "+utils._traduciparole(ba,"DOMICILIO",_idlinguastampante)+" -");
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 };
 };
 };
// the same cursor variable is reused for each detail row in the loop below
_rsordt.Close();
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (60));
if (main._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("COPIA CLIENTE");
 }else if(main._titolostampamatrice.trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,main._titolostampamatrice));
 };
// the NFR banner is printed both before and after the order number
if (main._codicecanone.contains("NFR")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))))+"- LICENZA NON DESTINATA ALLA VENDITA -"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))));
 };
// with _richiediidordine off, the terminal progressive prefixes the padded id; with it on, the
// bare id is printed
if (main._richiediidordine==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(main._progressivoterminale)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0"));
 }else {
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_id_ordine));
 };
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (14));
if (main._codicecanone.contains("NFR")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))))+"- LICENZA NON DESTINATA ALLA VENDITA -"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))));
 };
if (main._stampanfsumat==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON FISCALE");
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("EURO"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
anywheresoftware.b4a.keywords.Common.LogImpl("4191955242","ModSagraiol "+BA.ObjectToString(main._modsagraiol),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (main._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
 };
{
final int step125 = 1;
// _o_riga and _o_qnta are parallel, so _o_qnta must hold at least as many entries as _o_riga; an
// empty _o_riga prints no rows and leaves _toteuro at 0 before covers
final int limit125 = (int) (_o_riga.length-1);
for (_r = (int) (0) ; (step125 > 0 && _r <= limit125) || (step125 < 0 && _r >= limit125); _r = ((int)(0 + _r + step125)) ) {
_rsordt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola,Ordine_Det.ScontoV as ScontoV,Ordine_Det.ScontoP as ScontoP, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_r])));
// each _o_riga entry must name an existing row of the order, because the cursor goes to position 0
// with no row count check
_rsordt.setPosition((int) (0));
_idintfiscale = _rsordt.GetLong("IDIntFiscale");
// with multi-fiscality, rows of another fiscal entity are skipped
if (_entitfiscid!=0 && _idintfiscale!=_entitfiscid && main._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.True) { 
_rsordt.Close();
 }else {
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
// single-print rows add nothing to _toteuro here; setting _stampesingole also hides the TOTALE
// EURO line and makes _generamatricisingole run after the file is written
if (_rsordt.GetInt("StampaSingola")==1) { 
// single-print products are printed at the end by _generamatricisingole
_rsordt.Close();
_stampesingole = anywheresoftware.b4a.keywords.Common.True;
 }else {
// "Fissa" only tags the product line with "+Variaz." when the variation value is nonzero; "Alias"
// lists personalisations and variations instead, described in main._linguamate rather than
// _idlinguastampante
if ((main._descrvariazscontrino).equals("Fissa")) { 
_variazioni = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),BA.NumberToString(_o_riga[_r]),(int) (0),anywheresoftware.b4a.keywords.Common.True);
if (_variazioni!=0) { 
_descrvariazioni = "+Variaz.";
 }else {
_descrvariazioni = "";
 };
 }else {
_descrvariazioni = "";
 };
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.NumberToString(_o_qnta[_r])+"x "+utils._controllastringascontrino(ba,_rsordt.GetString("PROD"))+_descrvariazioni);
if ((main._descrvariazscontrino).equals("Alias")) { 
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])));
{
final int step131 = 1;
final int limit131 = (int) (_rsopt.getRowCount()-1);
for (_i = (int) (0) ; (step131 > 0 && _i <= limit131) || (step131 < 0 && _i >= limit131); _i = ((int)(0 + _i + step131)) ) {
_rsopt.setPosition(_i);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("   ");
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(_rsopt.GetString("ALIAS"));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }
};
_rsopt.Close();
// SottoRiga_Ordine 0 selects the variations of the main product; sub-products below use their own
// SRIGA
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 "));
{
final int step139 = 1;
final int limit139 = (int) (_rsopt.getRowCount()-1);
for (_i = (int) (0) ; (step139 > 0 && _i <= limit139) || (step139 < 0 && _i >= limit139); _i = ((int)(0 + _i + step139)) ) {
_rsopt.setPosition(_i);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("   ");
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(utils._controllastringascontrino(ba,_rsopt.GetString("ALIAS")+" "+_rsopt.GetString("INGR")));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }
};
 };
// sub-products of a multiple row, each with its own variations
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])));
{
final int step155 = 1;
final int limit155 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step155 > 0 && _i <= limit155) || (step155 < 0 && _i >= limit155); _i = ((int)(0 + _i + step155)) ) {
_rs.setPosition(_i);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("   -");
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,utils._getdescelemento(ba,_rs.GetLong("IDSottoProd"),"Listino",_idlinguastampante)));
if ((main._descrvariazscontrino).equals("Alias")) { 
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_rs.GetInt("SRIGA"))+" "));
{
final int step161 = 1;
final int limit161 = (int) (_rsopt.getRowCount()-1);
for (_k = (int) (0) ; (step161 > 0 && _k <= limit161) || (step161 < 0 && _k >= limit161); _k = ((int)(0 + _k + step161)) ) {
_rsopt.setPosition(_k);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("    ");
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim(utils._controllastringascontrino(ba,_rsopt.GetString("ALIAS")+" "+_rsopt.GetString("INGR")));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("");
 }
};
 };
 }
};
_rs.Close();
// customer's long description of the row
if (_rsordt.GetString("DescCli")!= null && _rsordt.GetString("DescCli").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,main._titolodescriccliente)+": "+utils._controllastringascontrino(ba,_rsordt.GetString("DescCli")));
 };
_totaleriga = utils._calcolatotalerigaordine(ba,(int) (_id_ordine),_rsordt.GetInt("Rig"));
_toteuro = _toteuro+_totaleriga*_o_qnta[_r];
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_o_qnta[_r]*_totaleriga,(int) (0),(int) (2))));
// the row discount is taken once per row, not per unit, while the row total above is multiplied by
// the quantity; ScontoP only labels the line, so a whole value 10 prints "SCONTO 10%", and a row
// with ScontoP but zero ScontoV prints no discount line
_scontov = utils._round5up(ba,_rsordt.GetDouble("ScontoV"),(int) (2));
_scontop = _rsordt.GetDouble("ScontoP");
if (_scontov!=0) { 
_pers = "";
if (_scontop!=0) { 
if (_scontop%1==0) { 
_pers = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontop));
 }else {
_pers = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_scontop,(int) (2))));
 };
_pers = _pers+"%";
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("SCONTO"+" "+_pers);
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,BA.NumberToString(-1*_scontov)));
_toteuro = _toteuro-_scontov;
 };
_rsordt.Close();
 };
 };
 }
};
// cover charge, only on the default fiscal entity when multi-fiscality is on
if (_numcoperti>0 && (main._gestionecoperti).equals("F") && (_entitfiscid==0 || _entitfiscid==main._id_int_fisc_default || main._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.NumberToString(_numcoperti)+"x "+utils._traduciparole(ba,main._descrizionecoperti,_idlinguastampante));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_numcoperti*main._prezzocoperto,(int) (0),(int) (2))));
// covers need a count above 0 and mode "F"; e.g. 3 covers at 2.00 add 6.00 to the total
_toteuro = _toteuro+_numcoperti*main._prezzocoperto;
 };
_get_impostaallineamento((int) (50));
// the order discount is split in proportion to the printed total
_toteuro1passo = utils._round5up(ba,(double)(Double.parseDouble(_calcolatotaleordineselezionato())+_sconto_e),(int) (2));
// the order discount is scaled by this receipt's share: with _sconto_e 10 and a selected-order
// total of 90, _toteuro1passo is 100, so a printed total of 50 gets a discount of 5.00; only a
// positive result is printed and subtracted. Double.parseDouble above throws NumberFormatException
// if the total is not numeric text
_scontoreale = utils._round5up(ba,_sconto_e*_toteuro/_toteuro1passo,(int) (2));
if (_scontoreale>0) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" LORDO                       "+anywheresoftware.b4a.keywords.Common.NumberFormat(_toteuro,(int) (0),(int) (2)))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("SCONTO "+"-"+BA.NumberToString(utils._round5up(ba,_scontoreale,(int) (2))));
_toteuro = _toteuro-_scontoreale;
 };
anywheresoftware.b4a.keywords.Common.LogImpl("4191955431","DetStampeSingole "+BA.ObjectToString(_stampesingole),anywheresoftware.b4a.keywords.Common.Colors.Red);
// the TOTALE EURO line is printed only when no single-print row was found
if (_stampesingole==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (24));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" EURO                        "+utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_toteuro,(int) (0),(int) (2))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
 };
// fidelity type "S" prints NON RISCOSSO and the card code
if (main._procedifidelity==anywheresoftware.b4a.keywords.Common.True && (main._procedifidelity_tipo).equals("S")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON RISCOSSO");
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("FIDELITY CARD "+main._procedifidelity_codice);
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (14));
if (main._stampanfsumat==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON FISCALE");
 };
if ((main._testo_codamessaggio.trim()).equals("") == false) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(main._testo_codamessaggio);
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 };
_rsadmin = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_utenteesec_id)));
// the operator line is printed only when _utenteesec_id matches a user
if (_rsadmin.getRowCount()!=0) { 
_rsadmin.setPosition((int) (0));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("Operatore "+_rsadmin.GetString("Alias"));
 };
_rsadmin.Close();
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// DateTime formats are shared by the whole process, so these settings hold for every later Date
// and Time call until changed again, as happens before the file name is built
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (2));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(anywheresoftware.b4a.keywords.Common.DateTime.Date(_now));
_punvend = 0;
// _modsagraiol and company 2197 also print the progressive and order id joined by "/", e.g. 3/125
if (main._modsagraiol==anywheresoftware.b4a.keywords.Common.True || main._company_id.equals(BA.NumberToString(2197))) { 
_punvend = main._progressivoterminale;
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+"\t-----------------------------------------------");
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+("IL TUO NUMERO DI CHIAMATA E'"));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.NumberToString(_punvend))+"/"+(BA.NumberToString(_id_ordine)));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+"CASSA: "+BA.NumberToString(_punvend)+"    "+utils._traduciparole(ba,"ORDINE",_idlinguastampante)+": "+BA.NumberToString(_id_ordine));
 }else {
_punvend = main._idpuntovendita;
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
// the inner join needs a customer matching both IDCliente and DeviceCliente; with no match, no
// recipient block is printed and the page is cut
_rsdelivery = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._ssql.ExecQuery("SELECT Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo, Ordine_Testa.OraConsegna, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.Telefono, Anagrafica_EntitaContabili.Cellulare FROM Ordine_Testa INNER JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
_isdelivery = anywheresoftware.b4a.keywords.Common.False;
if (_rsdelivery.getRowCount()!=0) { 
_rsdelivery.setPosition((int) (0));
// only an order with no table and Domicilio 1 counts as delivery
if (_rsdelivery.GetLong("ID_Tavolo")==0 && _rsdelivery.GetInt("Domicilio")==1) { 
_isdelivery = anywheresoftware.b4a.keywords.Common.True;
 }else {
_isdelivery = anywheresoftware.b4a.keywords.Common.False;
 };
if (_isdelivery==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("DESTINATARIO");
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
if (_rsdelivery.GetString("RagioneSociale").trim().equals("") == false) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsdelivery.GetString("RagioneSociale"));
 }else {
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsdelivery.GetString("Nome")+" "+_rsdelivery.GetString("Cognome"));
 };
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsdelivery.GetString("Indirizzo"));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(_rsdelivery.GetString("Citta")+" "+_rsdelivery.GetString("Cap")+" ("+_rsdelivery.GetString("Provincia")+")");
_telefono = "";
if (_rsdelivery.GetString("Telefono")!= null) { 
_telefono = _rsdelivery.GetString("Telefono");
 };
// Telefono is preferred; Cellulare is used when Telefono is null or empty
if (_telefono.equals("") && _rsdelivery.GetString("Cellulare")!= null) { 
_telefono = _rsdelivery.GetString("Cellulare");
 };
if (_telefono.equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("Tel. "+_telefono);
 };
// delivery address as a maps link between <strDom> tags
_addressstr = "http://maps.google.com/maps?q="+_rsdelivery.GetString("Indirizzo").replace(" ","+");
_addressstr = _addressstr+",+"+_rsdelivery.GetString("Citta").replace(" ","+");
_addressstr = _addressstr+",+"+_rsdelivery.GetString("Cap").replace(" ","+");
_addressstr = _addressstr+",+"+_rsdelivery.GetString("Provincia").replace(" ","+");
// spaces become "+" and the parts are joined with ",+"; the whole link sits between two <strDom>
// tags
_funzxmostrare = _funzxmostrare+"<strDom>"+_addressstr+"<strDom>";
 };
 };
_rsdelivery.Close();
// ESCPOS gets a <logo> tag near the end of the text
if ((_protocollo).equals("ESCPOS")) { 
_funzxmostrare = _funzxmostrare+"<logo>";
 };
// delivery receipts get no page length or cut command; the drawer command is appended in every
// case
if (anywheresoftware.b4a.keywords.Common.Not(_isdelivery)) { 
_funzxmostrare = _funzxmostrare+_get_impostalunghezzapagina((int) (7));
_funzxmostrare = _funzxmostrare+_get_tagliapagina();
 };
_funzxmostrare = _funzxmostrare+_get_apricassetto();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// the file name is the timestamp to the millisecond plus the printer address, so two receipts for
// the same printer in the same millisecond share a name
_percorso_matrice = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_ipstampante+".txt";
// with IMINPRINT only the logo bitmap reaches the printer; the built text is not written to the
// spool folder
if ((_protocollo).equals("IMINPRINT")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_percorso_matrice,_funzxmostrare);
 };
if (_stampesingole==anywheresoftware.b4a.keywords.Common.True) { 
_generamatricisingole(_ipstampante);
 };
return "";
}
}
