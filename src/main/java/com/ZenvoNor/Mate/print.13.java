package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public String _protocollo = "";
    public String _aliasprinter = "";
    public com.ZenvoNor.Mate.iminprintutils _iminprintutil = null;
    public long _idlinguastampante = 0L;

public String  _generaprecontihotel(String _ordineid,long _contohotelid,long _idcliente,String _iddevicecliente,String _personarif) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _logobmp = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursordecimali = null;
String _buffer = "";
double _prezzodariga = 0;
double _scontovalore = 0;
double _scontopercentuale = 0;
String _percentualetext = "";
int _decimalipz = 0;
double _totindex = 0;
double _totcoperti = 0;
long _now = 0L;
String _nomefile = "";
int _i = 0;
// A value of 0 turns this receipt off, so nothing is built or written. A value of 2 writes a
// second identical spool file further down. The return value is always the empty string.
if (main_2._doppcopyreprtfirma==0) { 
return "";};
// iMin printers get the logo printed directly
if (_protocollo.equals("IMINPRINT")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png")) { 
_logobmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_logobmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"logo.png",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (175)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75)),anywheresoftware.b4a.keywords.Common.True);
new com.ZenvoNor.Mate.barcode()._initialize(ba);
_iminprintutil._printsinglebitmap(_logobmp);
 };
 };
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT IDCliente, DeviceCliente, PersonaRif FROM Ordine_Testa WHERE ID_Ordine = ?",new String[]{_ordineid}))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
// Header values only fill arguments the caller left at zero, null or empty, so explicit arguments
// always win. PersonaRif is copied only when the header holds a non-null value.
if (_idcliente==0) { 
_idcliente = _cursor.GetLong("IDCliente");};
if (_iddevicecliente==null || (_iddevicecliente).equals("")) { 
_iddevicecliente = _cursor.GetString("DeviceCliente");};
if ((_personarif==null || (_personarif).equals("")) && _cursor.GetString("PersonaRif")!= null) { 
_personarif = _cursor.GetString("PersonaRif");};
 };
_cursor.Close();
_buffer = _get_impostafont((byte) (49));
_buffer = _buffer+_get_impostaallineamento((byte) (49));
// The point-of-sale header is printed only when stampaintsupreconti is set. Each field is skipped
// when it is null.
if (main_2._stampaintsupreconti==anywheresoftware.b4a.keywords.Common.True) { 
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita)))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
if (_cursor.GetString("RagioneSociale")!= null) { 
_buffer = _buffer+_get_cambiadimensionefont((byte) (24));
_buffer = _buffer+_get_scrivitesto(_cursor.GetString("RagioneSociale"));
 };
_buffer = _buffer+_get_cambiadimensionefont((byte) (0));
if (_cursor.GetString("Indirizzo")!= null) { 
_buffer = _buffer+_get_scrivitesto(_cursor.GetString("Indirizzo"));
 };
if (_cursor.GetString("Cap")!= null) { 
// Cap and Citta use the non-trimming variant so the spaces around the city are kept between Cap
// and Provincia.
_buffer = _buffer+_get_scrivitesto_senzatrim(_cursor.GetString("Cap"));
 };
if (_cursor.GetString("Citta")!= null) { 
_buffer = _buffer+_get_scrivitesto_senzatrim(" "+_cursor.GetString("Citta")+" ");
 };
if (_cursor.GetString("Provincia")!= null) { 
_buffer = _buffer+_get_scrivitesto("("+_cursor.GetString("Provincia")+")");
 };
if (_cursor.GetString("PartitaIva")!= null) { 
_buffer = _buffer+_get_scrivitesto("P.IVA "+_cursor.GetString("PartitaIva"));
 };
_buffer = _buffer+_get_scrivitesto("");
_buffer = _buffer+_get_scrivitesto("");
 };
_cursor.Close();
 };
// The guest block needs a row matching the account, the client id and the client device together.
// If neither the caller nor the order header supplied a client, the match fails and the block is
// skipped. A null device string is bound as the literal text "null".
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_Conti_Ospiti.PrenNumb, SUBSTR(Tab_Conti_Ospiti.DataArrivo,0,11) AS DataArrivo, SUBSTR(Tab_Conti_Ospiti.DataPartenza,0,11) AS DataPartenza, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Nome FROM Tab_Conti_Ospiti INNER JOIN Anagrafica_EntitaContabili ON Tab_Conti_Ospiti.ID_Cliente = Anagrafica_EntitaContabili.ID AND Tab_Conti_Ospiti.Device_Cliente = Anagrafica_EntitaContabili.Device WHERE Tab_Conti_Ospiti.ID_Conto = "+BA.NumberToString(_contohotelid)+" AND Tab_Conti_Ospiti.ID_Cliente = "+BA.NumberToString(_idcliente)+" AND Tab_Conti_Ospiti.Device_Cliente = ? ",new String[]{String.valueOf(_iddevicecliente)}))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_buffer = _buffer+_get_cambiadimensionefont((byte) (0));
_buffer = _buffer+_get_scrivitesto("Cliente Hotel:    "+BA.NumberToString(_idcliente));
_buffer = _buffer+_get_scrivitesto("Prenotazione:     "+BA.NumberToString(_cursor.GetLong("PrenNumb")));
_buffer = _buffer+_get_scrivitesto(_cursor.GetString("Cognome")+" "+_cursor.GetString("Nome"));
_buffer = _buffer+_get_scrivitesto("Dal: "+utils._cambiaformatodata(ba,_cursor.GetString("DataArrivo"),"yyyy-MM-dd","dd/MM/yyyy")+" Al: "+utils._cambiaformatodata(ba,_cursor.GetString("DataPartenza"),"yyyy-MM-dd","dd/MM/yyyy"));
_buffer = _buffer+_get_scrivitesto("");
 };
_cursor.Close();
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_cambiadimensionefont((byte) (20));
_buffer = _buffer+_get_scrivitesto(_riempistringa("",(int) (25),"-"));
// Licences whose code contains "NFR" get a not-for-sale banner.
if (main_2._codicecanone.contains("NFR")) { 
_buffer = _buffer+_get_cambiadimensionefont((byte) (8));
_buffer = _buffer+_get_scrivitesto_senzatrim(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))));
 };
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Tab_Conti WHERE Tab_Conti.ID = "+BA.NumberToString(_contohotelid)+" "))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
_buffer = _buffer+_get_cambiadimensionefont((byte) (24));
// With contilista off, the account name is printed on the same line. With it on, only the label is
// printed, followed by the reference person. The hasasa, hasida and deschotelpercnt flags choose
// the "CAMERA" wording.
if (main_2._contilista==anywheresoftware.b4a.keywords.Common.False) { 
if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) { 
_buffer = _buffer+_get_scrivitesto("ADDEBITO IN CAMERA "+_cursor.GetString("NomeConto"));
 }else {
_buffer = _buffer+_get_scrivitesto("ADDEBITO NEL CONTO "+_cursor.GetString("NomeConto"));
 };
 }else {
if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) { 
_buffer = _buffer+_get_scrivitesto("ADDEBITO IN CAMERA");
 }else {
_buffer = _buffer+_get_scrivitesto("ADDEBITO NEL CONTO");
 };
_buffer = _buffer+_get_scrivitesto(utils._controllastringascontrino(ba,_personarif));
 };
 };
_cursor.Close();
_buffer = _buffer+_get_cambiadimensionefont((byte) (14));
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = ?",new String[]{_ordineid}))));
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
// The padding count is 7 minus the id length. For example, id "42" gets 5 zeros. An id of 7 or
// more characters gets a count of zero or less.
_buffer = _buffer+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(main_2._idpuntovendita)+_riempistringasx(_ordineid,(int) (7-_ordineid.length()),"0")+"  -  "+main_2._strtav_+" "+_cursor.GetString("TAV"));
 }else {
_buffer = _buffer+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(main_2._idpuntovendita)+_riempistringasx(_ordineid,(int) (7-_ordineid.length()),"0"));
 };
_cursor.Close();
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Archivio_Utenti.Alias FROM Ordine_Testa INNER JOIN Archivio_Utenti ON Ordine_Testa.ID_Operatore = Archivio_Utenti.ID WHERE Ordine_Testa.ID_Ordine = ?",new String[]{_ordineid}))));
if (_cursor.getRowCount()!=0) { 
_cursor.setPosition((int) (0));
if (_cursor.GetString("Alias")!= null) { 
_buffer = _buffer+_get_scrivitesto("Utente "+_cursor.GetString("Alias"));
 };
 };
_cursor.Close();
_buffer = _buffer+_get_cambiadimensionefont((byte) (20));
_buffer = _buffer+_get_scrivitesto(_riempistringa("",(int) (25),"-"));
_buffer = _buffer+_get_cambiadimensionefont((byte) (14));
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto("EURO"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
// order lines selected for this bill
for (_i = 0; _i <= main_2._a_paga_riga.length-1; _i++) {
_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig,Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.ID_Prodotto AS IDProd  FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) WHERE Ordine_Testa.ID_Ordine = ? AND Ordine_det.Riga = "+BA.NumberToString(main_2._a_paga_riga[_i])+"",new String[]{_ordineid}))));
if (_cursor.getRowCount()!=0) { 
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_cursor.setPosition((int) (0));
// "+Variaz." marks lines whose variations add a non-zero value.
if (utils._calcolavalorevariazioni(ba,_ordineid,BA.NumberToString(main_2._a_paga_riga[_i]),(int) (0),anywheresoftware.b4a.keywords.Common.True)!=0) { 
_buffer = _buffer+_get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[_i])+"x "+_controllastringascontrino(_cursor.GetString("PROD"))+"+Variaz.");
 }else {
_buffer = _buffer+_get_scrivitesto(BA.NumberToString(main_2._a_paga_qnta[_i])+"x "+_controllastringascontrino(_cursor.GetString("PROD")));
 };
// The order id is parsed as a double and cast to int here. A non-numeric id throws
// NumberFormatException, and an id beyond the int range is cut down.
_prezzodariga = utils._calcolatotalerigaordine(ba,(int)(Double.parseDouble(_ordineid)),_cursor.GetInt("Rig"));
_buffer = _buffer+_get_impostaallineamento((byte) (50));
if ((utils._ottienitipocategoria(ba,_cursor.GetLong("IDProd"))).equals("C")) { 
// For category "C" products, the unit price uses the decimals of the product's unit of measure,
// falling back to 2 when no row joins. The line total is always rounded to 2.
_cursordecimali = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(main_2._ssql.ExecQuery2("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = ? AND Ordine_Det.Riga = "+BA.NumberToString(main_2._a_paga_riga[_i])+"",new String[]{_ordineid}))));
if (_cursordecimali.getRowCount()>0) { 
_cursordecimali.setPosition((int) (0));
_decimalipz = _cursordecimali.GetInt("DecimaliPrzProdotti");
 }else {
_decimalipz = (int) (2);
 };
_cursordecimali.Close();
_buffer = _buffer+_get_scrivitesto("("+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_prezzodariga,_decimalipz)))+")     "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,main_2._a_paga_qnta[_i]*_prezzodariga,(int) (2)))));
 }else {
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(main_2._a_paga_qnta[_i]*_prezzodariga,(int) (0),(int) (2))));
 };
_scontovalore = utils._round5up(ba,_cursor.GetDouble("ScontoV"),(int) (2));
_scontopercentuale = _cursor.GetDouble("ScontoP");
if (_scontovalore!=0) { 
_percentualetext = "";
if (_scontopercentuale!=0) { 
// Whole percentages print without decimals, so 10.0 prints "10%". Fractional ones are rounded to 2
// and formatted, so 12.5 prints through formattaprezzo.
if (_scontopercentuale%1==0) { 
_percentualetext = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontopercentuale))+"%";
 }else {
_percentualetext = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_scontopercentuale,(int) (2))))+"%";
 };
 };
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_buffer = _buffer+_get_scrivitesto("SCONTO "+_percentualetext);
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,BA.NumberToString(0-_scontovalore)));
 };
// The running total adds quantity times unit price, minus the line's ScontoV. ScontoP is only
// shown, not applied. Example: 2 x 3.50 with ScontoV 1.00 adds 6.00.
_totindex = _totindex+(main_2._a_paga_qnta[_i]*_prezzodariga)-_scontovalore;
 };
_cursor.Close();
 }
;
// The cover line is added only when there are covers and the cover mode is "F".
if (main_2._ncoperti_in_conto>0 && (main_2._gestionecoperti).equals("F")) { 
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_buffer = _buffer+_get_scrivitesto(BA.NumberToString(main_2._ncoperti_in_conto)+"x "+utils._traduciparole(ba,main_2._descrizionecoperti,_idlinguastampante));
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat((double) main_2._ncoperti_in_conto*main_2._prezzocoperto,(int) (0),(int) (2))));
_totcoperti = (double) main_2._ncoperti_in_conto*main_2._prezzocoperto;
if (main_2._percscontocoperti>0) { 
// The cover total is reduced by the percentage and rounded. Example: 3 covers at 2.50 = 7.50, and
// with 10% this gives 6.75. The printed discount line below is recomputed from the unreduced
// amount, giving -0.75.
_totcoperti = utils._round5up(ba,_totcoperti-main_2._percscontocoperti*_totcoperti/(double)100,(int) (2));
_percentualetext = "";
if (main_2._percscontocoperti%1==0) { 
_percentualetext = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(main_2._percscontocoperti))+"%";
 }else {
_percentualetext = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,main_2._percscontocoperti,(int) (2))))+"%";
 };
_buffer = _buffer+_get_impostaallineamento((byte) (48));
_buffer = _buffer+_get_scrivitesto("SCONTO "+_percentualetext);
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,BA.NumberToString(0-utils._round5up(ba,main_2._percscontocoperti*((double) main_2._ncoperti_in_conto*main_2._prezzocoperto)/(double)100,(int) (2)))));
 };
_totindex = _totindex+_totcoperti;
 };
_buffer = _buffer+_get_impostaallineamento((byte) (50));
// The overall discount comes after line and cover totals. The gross line appears only when such a
// discount exists, and the percentage is shown only if mod_scontoperc is set.
if (main_2._sconto_e>0) { 
_buffer = _buffer+_get_cambiadimensionefont((byte) (16));
_buffer = _buffer+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" LORDO                       "+anywheresoftware.b4a.keywords.Common.NumberFormat(_totindex,(int) (0),(int) (2)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
if (main_2._sconto_p>0 && main_2._mod_scontoperc==anywheresoftware.b4a.keywords.Common.True) { 
_buffer = _buffer+_get_scrivitesto("SCONTO "+BA.NumberToString(utils._round5up(ba,main_2._sconto_p,(int) (2)))+"% SCONTO -"+BA.NumberToString(utils._round5up(ba,main_2._sconto_e,(int) (2))));
 }else {
_buffer = _buffer+_get_scrivitesto("SCONTO -"+BA.NumberToString(utils._round5up(ba,main_2._sconto_e,(int) (2))));
 };
_totindex = _totindex-main_2._sconto_e;
 };
_buffer = _buffer+_get_cambiadimensionefont((byte) (8));
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+"---------------------");
_buffer = _buffer+_get_cambiadimensionefont((byte) (24));
_buffer = _buffer+_get_scrivitesto(utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" EURO  "+utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_totindex,(int) (0),(int) (2))));
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_cambiadimensionefont((byte) (16));
_buffer = _buffer+_get_scrivitesto("CORRISPETTIVO NON RISCOSSO");
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_cambiadimensionefont((byte) (16));
if ((!(main_2._testo_codamessaggio.trim().equals("")))) { 
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_buffer = _buffer+_get_scrivitesto(main_2._testo_codamessaggio);
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 };
// The date and time formats are set here for the footer lines and are overwritten again before the
// file name is built. Keep this order.
_now = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_buffer = _buffer+_get_cambiadimensionefont((byte) (0));
_buffer = _buffer+_get_impostaallineamento((byte) (50));
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+anywheresoftware.b4a.keywords.Common.DateTime.Time(_now));
_buffer = _buffer+_get_scrivitesto(anywheresoftware.b4a.keywords.Common.DateTime.Date(_now));
_buffer = _buffer+_get_impostaallineamento((byte) (49));
_buffer = _buffer+_get_cambiadimensionefont((byte) (24));
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_buffer = _buffer+_get_scrivitesto("Firma cliente:");
_buffer = _buffer+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_buffer = _buffer+_get_cambiadimensionefont((byte) (8));
_buffer = _buffer+_get_scrivitesto("_________________________");
// The logo tag and the drawer command are added only for ESCPOS.
if (_protocollo.equals("ESCPOS")) { 
_buffer = _buffer+"<logo>";
 };
_buffer = _buffer+_get_impostalunghezzapagina((byte) (5));
_buffer = _buffer+_get_tagliapagina();
if (_protocollo.equals("ESCPOS")) { 
_buffer = _buffer+_get_apricassetto();
 };
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The spool file name is the current time down to milliseconds, then the printer alias and ".txt".
// The date format is switched only after the receipt's own date and time have been printed,
// because the format is process-wide.
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
// Spool files are written only for protocols other than IMINPRINT. For IMINPRINT, only the logo at
// the top goes straight to the printer.
if ((!(_protocollo.equals("IMINPRINT")))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_buffer);
if (main_2._doppcopyreprtfirma==2) { 
_nomefile = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"_"+_aliasprinter+".txt";
anywheresoftware.b4a.keywords.Common.File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_buffer);
 };
 };
return "";
}
}
