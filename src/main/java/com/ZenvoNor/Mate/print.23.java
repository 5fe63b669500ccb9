/*
 * Builds printer output strings for an order: the header block for one order, a paper cut command
 * and a redirection banner, each shaped by _protocollo. The header method reads one row through
 * main_2._ssql that joins Ordine_Testa, Tab_Tavoli, Tab_Stanze and Tab_Conti. It appends fragments
 * in a fixed order: an optional web or kiosk banner, the table/covers/order line, the delivery
 * time, the account name and the notes. Labels are translated with utils._traduciparole using
 * _idlinguastampante, and layout choices follow global settings in main_2. _initialize must run
 * first so ba is set; for "IMINPRINT" the cut is issued through calls on _iminprintutil instead of
 * being returned as text.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Protocol name; _get_tagliapagina handles "ESCPOS", "ESCCASIO" and "IMINPRINT" and returns an
 * empty string for any other value, while the header only tells "IMINPRINT" apart from the rest.
 */
public String _protocollo = "";
/**
 * Used only on the "IMINPRINT" paths; the header calls _printtext on it directly, so it must be
 * initialized before a header is built with that protocol.
 */
public iminprintutils _iminprintutil = null;
/**
 * Language id passed to utils._traduciparole for every printed label.
 */
public long _idlinguastampante = 0L;
/**
 * Read only under "ESCPOS": true selects the partial cut command and false the full cut.
 */
public boolean _tagliocartaparz = false;
/**
 * Returns the header for order _idord; _tipostampa "1" prints the room name together with the
 * table number.
 */
public String  _get_stampatestata_tav(String _idord,String _tipostampa) throws Exception{
String _idordstampa = _idord;
new SQL.CursorWrapper();
String _nometav = utils._traduciparole(ba,"TAVOLO",_idlinguastampante);
// Only the first row is read; the LEFT JOINs keep the order even when it has no table, room or
// account, and those columns are then null.
SQL.CursorWrapper _tavordini = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery2("SELECT    Tab_Tavoli.Numero_Tavolo AS TAV, Ordine_Testa.Coperti AS COP, Tab_Stanze.Desc_Stanza AS STANZA, Ordine_Testa.Note AS NOTE, Tab_Conti.NomeConto, Ordine_Testa.ID_Ordine_Web, Ordine_Testa.Tipo_Operatore AS Tipo_Operatore, Tab_Tavoli.Tipo_Tavolo AS Tipo_Tavolo, Ordine_Testa.Pagato AS Pagato, Ordine_Testa.OraConsegna AS OraConsegna, Ordine_Testa.DataConsegna AS DataConsegna, Ordine_Testa.ID_Operatore AS ID_Operatore FROM    Ordine_Testa LEFT JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo LEFT JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza LEFT JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE   Ordine_Testa.ID_Ordine = ?",new String[]{_idord}));
String _stampatesta = "";
// With no row for the order, the result holds only the closing part: a font change for
// "IMINPRINT", then the line feed.
if (_tavordini.getRowCount()!=0) { 
_tavordini.setPosition(0);
long _idord_web = _tavordini.GetLong("ID_Ordine_Web");
String _tipo_operatore = _tavordini.GetString("Tipo_Operatore");
String _oraconsegna = _tavordini.GetString("OraConsegna");
String _dataconsegna = _tavordini.GetString("DataConsegna");
long _idoperatore = _tavordini.GetLong("ID_Operatore");
String _pagato = _tavordini.GetString("Pagato");
 // web delivery order banner
if (_idord_web>0L && _tipo_operatore.equals("C")) { 
// Shown only when ID_Ordine_Web is above 0 and the operator type is "C"; a Pagato value of "O"
// adds a suffix and a raw line feed, appended outside _get_scrivitesto_senzatrim.
_stampatesta = _stampatesta+_get_scrivitesto("");
_stampatesta = _stampatesta+_get_impostaallineamento(49);
_stampatesta = _stampatesta+_get_sfondonero(true);
_stampatesta = _stampatesta+_get_cambiadimensionefont(56);
_stampatesta = _stampatesta+_get_scrivitesto("Genial2You ordine "+BA.NumberToString(_idord_web));
if (_pagato.equals("O")) { 
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(" pagato online ")+BA.ObjectToString(Common.Chr(10));
 };
// The else-if belongs to the O/R test. Types "O" and "R" get a row from
// main_2._caratterecomandatav, type "B" gets one from main_2._caratterecomandaomb, and other types
// get none. An empty configured character suppresses the row.
if (_tavordini.GetString("Tipo_Tavolo")!= null) { 
if (!_tavordini.GetString("Tipo_Tavolo").equals("O") && !_tavordini.GetString("Tipo_Tavolo").equals("R")) { 
if (_tavordini.GetString("Tipo_Tavolo").equals("B") && !main_2._caratterecomandaomb.equals("")) { 
_stampatesta = _stampatesta+_get_scrivitesto(utils._riempistringa(ba,"",21,main_2._caratterecomandaomb));
 };
 }else if (!main_2._caratterecomandatav.equals("")) { 
_stampatesta = _stampatesta+_get_scrivitesto(utils._riempistringa(ba,"",21,main_2._caratterecomandatav));
 };
 };
_stampatesta = _stampatesta+_get_sfondonero(false);
_stampatesta = _stampatesta+_get_scrivitesto("");
 };
 // kiosk order banner
if (_tipo_operatore.equals("K")) { 
// The kiosk number printed is ID_Operatore. A second line appears only when the web id is positive
// and differs numerically from _idord: _idord "15" with web id 7 prints it, and web id 15 does
// not. In that case _idord must parse as a number.
_stampatesta = _stampatesta+_get_scrivitesto("");
_stampatesta = _stampatesta+_get_impostaallineamento(49);
_stampatesta = _stampatesta+_get_sfondonero(true);
_stampatesta = _stampatesta+_get_cambiadimensionefont(56);
_stampatesta = _stampatesta+_get_scrivitesto("Effettuato da Kiosk n. "+BA.NumberToString(_idoperatore));
if (_idord_web>0L && _idord_web!=Double.parseDouble(_idord)) { 
_stampatesta = _stampatesta+_get_scrivitesto("ORDINE KIOSK "+BA.NumberToString(_idord_web));
 };
_stampatesta = _stampatesta+_get_sfondonero(false);
_stampatesta = _stampatesta+_get_scrivitesto("");
 };
// Type "B" becomes "OMBRELLONE", "O" and "R" take main_2._strtavolo, and a null or other type
// keeps the translated "TAVOLO". The label is translated again when it is printed.
if (_tavordini.GetString("Tipo_Tavolo")!= null) { 
if (!_tavordini.GetString("Tipo_Tavolo").equals("O") && !_tavordini.GetString("Tipo_Tavolo").equals("R")) { 
if (_tavordini.GetString("Tipo_Tavolo").equals("B")) { 
_nometav = "OMBRELLONE";
 };
 }else { 
_nometav = main_2._strtavolo;
 };
 };
String _ntavolo;
// A null room gives "non.disp.". Mode "1" gives room.table, so room "Terrazza " with table " 12"
// gives "Terra.12"; any other mode gives the raw table value.
if (_tavordini.GetString("STANZA")!= null) { 
if (_tipostampa.equals("1")) { 
 // room name (max 5 chars) followed by the table number
if (_tavordini.GetString("STANZA").trim().length()>5) { 
_ntavolo = _tavordini.GetString("STANZA").trim().substring(0,5)+"."+_tavordini.GetString("TAV").trim();
 }else { 
_ntavolo = _tavordini.GetString("STANZA").trim()+"."+_tavordini.GetString("TAV").trim();
 };
 }else { 
_ntavolo = _tavordini.GetString("TAV");
 };
 }else { 
_ntavolo = "non.disp.";
 };
// Evaluated as (!_modsagraiol && company id not "2197") || _richiediidordine. When true, the web
// id replaces _idord only in tablet mode "C" and only when it is positive and differs from _idord.
// When false, the number is main_2._progressivoterminale followed by
// _riempistringasx(_idord,4,"0").
if (!main_2._modsagraiol && !main_2._company_id.equals(BA.NumberToString(2197)) || main_2._richiediidordine) { 
if (_idord_web>0L && !_idord.equals(BA.NumberToString(_idord_web)) && main_2._mod_tablet.equals("C")) { 
_idordstampa = BA.NumberToString(_idord_web);
 };
 }else { 
_idordstampa = BA.NumberToString(main_2._progressivoterminale)+_riempistringasx(_idord,4,"0");
 };
_stampatesta = _stampatesta+_get_impostaallineamento(48);
_stampatesta = _stampatesta+_get_cambiadimensionefont(0);
// With _stpnumeroordine, the caption has table, covers and order columns and the value row adds
// the order number; without it, only table and covers are printed, in wider columns.
if (main_2._stpnumeroordine) { 
_stampatesta = _stampatesta+_get_scrivitesto(_riempistringa("",6," ")
		+_riempistringa(utils._traduciparole(ba,_nometav,_idlinguastampante),18," ")
		+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),12," ")
		+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),10," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(56);
// This path sets font 40 before each field and pads on the left with _riempistringasx; the table
// goes through _iminprintutil._printtext.
if (_protocollo.equals("IMINPRINT")) { 
String _tavolostampa = _riempistringasx(_ntavolo,9," ");
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
_stampatesta = _stampatesta+_iminprintutil._printtext(_tavolostampa);
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringasx(_tavordini.GetString("COP"),17," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringasx(_idordstampa,13," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
 }else { 
 // long table names are printed with a smaller font
if (_ntavolo.length()>8) { 
// Names of 9 to 17 chars print whole and longer ones are cut, so a 20-char name keeps its first
// 17, padded to 18 at font 24.
String _tavolostampa = _ntavolo.length()>17 ? _ntavolo.substring(0,17) : _ntavolo;
_stampatesta = _stampatesta+_get_cambiadimensionefont(24);
_stampatesta = _stampatesta+_riempistringa(_tavolostampa,18," ");
 }else { 
_stampatesta = _stampatesta+_riempistringa(_ntavolo,9," ");
 };
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringa(_tavordini.GetString("COP"),12," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(48);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringa(_idordstampa,10," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
 };
 }else { 
_stampatesta = _stampatesta+_get_scrivitesto(_riempistringa("",6," ")
		+_riempistringa(utils._traduciparole(ba,_nometav,_idlinguastampante),30," ")
		+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),10," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(56);
if (_protocollo.equals("IMINPRINT")) { 
String _tavolostampa = _riempistringasx(_ntavolo,9," ");
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
_stampatesta = _stampatesta+_iminprintutil._printtext(_tavolostampa);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringasx(_tavordini.GetString("COP"),30," "));
 }else { 
// Cut to 17 chars as in the other layout, but padded to 15 at font 48.
String _tavolostampa = _ntavolo.length()>17 ? _ntavolo.substring(0,17) : _ntavolo;
_stampatesta = _stampatesta+_get_cambiadimensionefont(48);
_stampatesta = _stampatesta+_riempistringa(_tavolostampa,15," ");
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_riempistringa(_tavordini.GetString("COP"),10," "));
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
 };
 };
// Delivery time and date print for every order with operator type "C", web or not.
if (_tipo_operatore.equals("C")) { 
_stampatesta = _stampatesta+_get_scrivitesto("");
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim("CONSEGNA ORE ");
_stampatesta = _stampatesta+_get_cambiadimensionefont(48);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(_oraconsegna);
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
_stampatesta = _stampatesta+_get_scrivitesto_senzatrim(" DEL ");
_stampatesta = _stampatesta+_get_cambiadimensionefont(24);
_stampatesta = _stampatesta+_get_scrivitesto(_dataconsegna);
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
 };
if (_tavordini.GetString("NomeConto")!= null) { 
 // hotel setups label the account as a room
if (!main_2._hasasa && !main_2._hasida && !main_2._deschotelpercnt) { 
_stampatesta = _stampatesta+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_stampatesta = _stampatesta+_get_impostaallineamento(48);
_stampatesta = _stampatesta+_get_cambiadimensionefont(0);
_stampatesta = _stampatesta+_get_scrivitesto(utils._traduciparole(ba,"CONTO",_idlinguastampante));
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
_stampatesta = _stampatesta+_get_scrivitesto(_tavordini.GetString("NomeConto"));
 }else { 
_stampatesta = _stampatesta+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_stampatesta = _stampatesta+_get_impostaallineamento(48);
_stampatesta = _stampatesta+_get_cambiadimensionefont(0);
// Reached when any of _hasasa, _hasida or _deschotelpercnt is set; the account name printed below
// is the same in both branches.
_stampatesta = _stampatesta+_get_scrivitesto(utils._traduciparole(ba,"CAMERA",_idlinguastampante));
_stampatesta = _stampatesta+_get_cambiadimensionefont(16);
_stampatesta = _stampatesta+_get_scrivitesto(_tavordini.GetString("NomeConto"));
 };
 };
// Notes print only when non-null and not blank after trimming.
if (_tavordini.GetString("NOTE")!= null && !_tavordini.GetString("NOTE").trim().equals("")) { 
_protocollo.equals("IMINPRINT");
_stampatesta = _stampatesta+_get_scrivitesto(_tavordini.GetString("NOTE"));
 };
 };
// The cursor is closed here, so every GetString and GetLong must stay above this line.
_tavordini.Close();
// An "IMINPRINT" header always ends at font 40, before the final line feed.
if (_protocollo.equals("IMINPRINT")) { 
_stampatesta = _stampatesta+_get_cambiadimensionefont(40);
 };
_stampatesta = _stampatesta+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
return _stampatesta;
}
/**
 * Returns the cut command for _protocollo. For "IMINPRINT" the feed and cut go through
 * _iminprintutil and the result is empty, as it is for an unknown protocol.
 */
public String  _get_tagliapagina() throws Exception{
String _resp = "";
if ((_protocollo).equals("ESCPOS")) { 
 // GS V '0' = full cut, GS V '1' = partial cut
if (Common.Not(_tagliocartaparz)) { 
_resp = BA.ObjectToString(Common.Chr(((char)(0x1d)))+BA.ObjectToString(Common.Chr(((char)(0x56))))+BA.ObjectToString(Common.Chr(((char)(0x30)))));
 }else {
_resp = BA.ObjectToString(Common.Chr(((char)(0x1d)))+BA.ObjectToString(Common.Chr(((char)(0x56))))+BA.ObjectToString(Common.Chr(((char)(0x31)))));
 };
 }else if((_protocollo).equals("ESCCASIO")) { 
// Fixed three-byte sequence; _tagliocartaparz has no effect for this protocol.
_resp = BA.ObjectToString(Common.Chr(((char)(0x1b)))+BA.ObjectToString(Common.Chr(((char)(0x7c))))+BA.ObjectToString(Common.Chr(((char)(0x50)))));
 }else if((_protocollo).equals("IMINPRINT")) { 
// If the utility is not initialized, nothing is fed or cut. Otherwise it always calls _partialcut
// after _printandfeedpaper(100), whatever _tagliocartaparz holds.
if (_iminprintutil.IsInitialized()==Common.False) { 
return "";};
_iminprintutil._printandfeedpaper(100);
_iminprintutil._partialcut();
 };
return _resp;
}
/**
 * Returns the length as text, so "abc" gives "3"; a null argument throws NullPointerException.
 */
public String  _getlunghstr(String _lstring) throws Exception{
return BA.NumberToString(_lstring.length());
}
/**
 * innerInitialize sets ba before _doinitialize runs; the printer language id is passed only to
 * _doinitialize. Always returns an empty string.
 */
public String  _initialize(BA _ba,long _linguaprint) throws Exception{
innerInitialize(_ba);
_doinitialize(_linguaprint);
return "";
}
/**
 * Returns a blank line, "*REINDIRIZZATA*", then "DA " with _destbtname and a closing blank line;
 * the first text is set at font 48 and the name line at font 32.
 */
public String  _ottieniintestazionereindiriz(String _destbtname) throws Exception{
String _res = "";
_res = _res+_get_cambiadimensionefont((int) (48));
_res = _res+_get_impostaallineamento((int) (49));
_res = _res+_get_scrivitesto("");
_res = _res+_get_scrivitesto("*REINDIRIZZATA*");
_res = _res+_get_cambiadimensionefont((int) (32));
_res = _res+_get_scrivitesto("DA "+_destbtname);
_res = _res+_get_scrivitesto("");
return _res;
}
}
