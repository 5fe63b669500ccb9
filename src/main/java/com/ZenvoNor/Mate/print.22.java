package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
       public long _idlinguastampante = 0L;
/**
 * Builds the account-ticket header for order _strch. It returns an empty string when no
 * Ordine_Testa row has that ID_Ordine.
 */
public String _get_stampatestata_cnt(String _strch) throws Exception{
SQL.CursorWrapper _cn = null;
String _strxdeb = "";
String _strnumordine = "";

_strnumordine = _strch;
// centered and emphasized
_strxdeb = _strxdeb+_get_impostaallineamento((int) (49));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (0));
// Both joins are LEFT JOINs, so CONTO and NUMTAV come back null when the order has no account or
// the account has no table. Only the first row is read.
_cn = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT    Ordine_Testa.Coperti AS COP, Tab_Conti.NomeConto AS CONTO, Ordine_Testa.Note AS NOTE, Tab_Tavoli.Numero_Tavolo AS NUMTAV, Ordine_Testa.ID_Ordine_Web AS ID_Ordine_Web FROM    Ordine_Testa LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID LEFT JOIN Tab_Tavoli ON Tab_Conti.ID_Tavolo_Collegato = Tab_Tavoli.ID_Tavolo WHERE   Ordine_Testa.ID_Ordine = ?", new String[]{_strch}));
if (_cn.getRowCount()!=0) { 
_cn.setPosition((int) (0));
final long _stridordine = _cn.GetLong("ID_Ordine_Web");
if (main_2._stpnumeroordine) { 
utils._traduciparole(ba,"ORDINE",main_2._linguamate);
if ((!main_2._modsagraiol && !(main_2._company_id).equals(BA.NumberToString((int) (2197)))) || main_2._richiediidordine) { 
// use the web order id when it differs from the local one
if (_stridordine>0 && !(_strch).equals(BA.NumberToString(_stridordine)) && (main_2._mod_tablet).equals("C")) { 
_strnumordine = BA.NumberToString(_stridordine);
 };
 }else {
// The order number is main_2._progressivoterminale followed by _strch passed through
// _riempistringasx to width 4 with "0".
_strnumordine = BA.NumberToString(main_2._progressivoterminale)+_riempistringasx(_strch,(int) (4),"0");
 };
 }else {
// With order numbering off, the order column is printed blank.
_strnumordine = "";
 };
// left aligned and bold
_strxdeb = _strxdeb+_get_impostaallineamento((int) (48));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (0));
final String _strconto = _cn.GetString("CONTO");
if (main_2._stpnumeroordine) { 
if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) { 
// The label widths (6 blank, 18 or 17, 12, 10) must match the value widths below (9 at the larger
// font, then 12 and 10) so that each value sits under its label.
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"CONTO",_idlinguastampante),(int) (18)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (12)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (10)," "));
 }else {
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"CAMERA",_idlinguastampante),(int) (17)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (12)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (10)," "));
 };
// Each value switches font, and the last switch restores size 16. Otherwise the table and note
// lines would inherit the larger font.
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (56));
_strxdeb = _strxdeb+_riempistringa(_strconto,(int) (9)," ");
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(_cn.GetString("COP"),(int) (12)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (48));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(_strnumordine,(int) (10)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
 }else {
if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) { 
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"CONTO",_idlinguastampante),(int) (30)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (10)," "));
 }else {
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"CAMERA",_idlinguastampante),(int) (30)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (10)," "));
 };
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (56));
_strxdeb = _strxdeb+_riempistringa(_strconto,(int) (15)," ");
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (48));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(_cn.GetString("COP"),(int) (12)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
 };
// table number, only when the account is linked to a table
if (_cn.GetString("NUMTAV") != null) { 
_strxdeb = _strxdeb+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_strxdeb = _strxdeb+_get_impostaallineamento((int) (48));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (0));
_strxdeb = _strxdeb+_get_scrivitesto(utils._traduciparole(ba,"TAVOLO",_idlinguastampante));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_strxdeb = _strxdeb+_get_scrivitesto(_cn.GetString("NUMTAV"));
 };
if ((_cn.GetString("NOTE").trim()).equals("") == false) { 
_strxdeb = _strxdeb+_get_scrivitesto(_cn.GetString("NOTE"));
 };
 };
_cn.Close();
return _strxdeb;
}
/**
 * Builds the counter-ticket header. With no matching row, the fields keep their defaults: 0
 * covers, no web id and an empty operator type. That means no banner is printed and the counter
 * layout is used.
 */
public String _get_stampatestata_cas(String _strch) throws Exception{
SQL.CursorWrapper _cn = null;
String _note = "";
long _id_operatore = 0L;
long _id_ordine_web = 0L;
String _tipo_operatore = "";
String _clientaffattorinoonline = "";
int _conticoperti = 0;
String _strxdeb = "";
String _strnumordine = "";
String _strordine = "";

_strnumordine = _strch;
_cn = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Note As NOTE, ID_Ordine_Web, Tipo_Operatore, Pagato, ID_Operatore, Coperti AS COP FROM Ordine_Testa WHERE ID_Ordine = ?", new String[]{_strch}));
if (_cn.getRowCount()>0) { 
_cn.setPosition((int) (0));
_note = _cn.GetString("NOTE");
_id_operatore = _cn.GetLong("ID_Operatore");
_id_ordine_web = _cn.GetLong("ID_Ordine_Web");
_tipo_operatore = _cn.GetString("Tipo_Operatore");
_clientaffattorinoonline = _cn.GetString("Pagato");
_conticoperti = _cn.GetInt("COP");
 };
// The cursor is closed here, before any text is built, so every column used later is copied into
// locals first.
_cn.Close();
// web order placed by a customer
if (_id_ordine_web>0 && (_tipo_operatore).equals("C")) { 
_strxdeb = _strxdeb+_get_scrivitesto("");
_strxdeb = _strxdeb+_get_impostaallineamento((int) (49));
// Reverse background is turned on for the banner and must be turned off at its end. Otherwise the
// following header lines would also print on black.
_strxdeb = _strxdeb+_get_sfondonero(Common.True);
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (56));
_strxdeb = _strxdeb+_get_scrivitesto("Genial2You ordine "+BA.NumberToString(_id_ordine_web));
if (_clientaffattorinoonline.equals("O")) { 
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(" pagato online ")+Common.Chr((int) (10));
 };
_strxdeb = _strxdeb+_get_sfondonero(Common.False);
_strxdeb = _strxdeb+_get_scrivitesto("");
 };
// order placed from a kiosk
if ((_tipo_operatore).equals("K")) { 
_strxdeb = _strxdeb+_get_scrivitesto("");
_strxdeb = _strxdeb+_get_impostaallineamento((int) (49));
_strxdeb = _strxdeb+_get_sfondonero(Common.True);
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (56));
_strxdeb = _strxdeb+_get_scrivitesto("Effettuato da Kiosk n. "+BA.NumberToString(_id_operatore));
// The parse only runs when _id_ordine_web > 0, because && short-circuits. The kiosk order line is
// added only when the web id differs from the local id.
if (_id_ordine_web>0 && _id_ordine_web!=Double.parseDouble(_strch)) { 
_strxdeb = _strxdeb+_get_scrivitesto("ORDINE KIOSK "+BA.NumberToString(_id_ordine_web));
 };
_strxdeb = _strxdeb+_get_sfondonero(Common.False);
_strxdeb = _strxdeb+_get_scrivitesto("");
 };
if (main_2._stpnumeroordine==Common.True) { 
// This label uses the app language (main_2._linguamate), while the other labels use the printer
// language (_idlinguastampante).
_strordine = utils._traduciparole(ba,"ORDINE",main_2._linguamate);
if ((main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString((int) (2197)))==Common.False) || main_2._richiediidordine==Common.True) { 
// use the web order id when it differs from the local one
if (_id_ordine_web>0 && !(_strch).equals(BA.NumberToString(_id_ordine_web)) && (main_2._mod_tablet).equals("C")) { 
_strnumordine = BA.NumberToString(_id_ordine_web);
 };
 }else {
_strnumordine = BA.NumberToString(main_2._progressivoterminale)+_riempistringasx(_strch,(int) (4),"0");
 };
 }else {
_strnumordine = "";
_strordine = "";
 };
_strxdeb = _strxdeb+_get_impostaallineamento((int) (48));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (0));
// Zero covers selects the single-line counter layout with no covers column.
if (_conticoperti==0) { 
if (main_2._stpnumeroordine==Common.True) { 
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (16)," ")+_riempistringa("",(int) (10)," ")+_riempistringa(_strordine,(int) (10)," "));
 };
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
// The font change is placed inside the text, so the order number prints at the larger size on the
// same line as the counter label.
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"AL BANCO",_idlinguastampante),(int) (16)," ")+_riempistringa("",(int) (10)," ")+_get_cambiadimensionefont((int) (48))+_riempistringa(_strnumordine,(int) (10)," "));
_get_cambiadimensionefont((int) (16));
 }else {
_strxdeb = _strxdeb+_get_scrivitesto(_riempistringa("",(int) (6)," ")+_riempistringa(utils._traduciparole(ba,"ORDINE",_idlinguastampante),(int) (18)," ")+_riempistringa(utils._traduciparole(ba,main_2._strcoperti,_idlinguastampante),(int) (12)," ")+_riempistringa(_strordine,(int) (10)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(utils._traduciparole(ba,"AL BANCO",_idlinguastampante),(int) (18)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(BA.NumberToString(_conticoperti),(int) (12)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (48));
_strxdeb = _strxdeb+_get_scrivitesto_senzatrim(_riempistringa(_strnumordine,(int) (10)," "));
_strxdeb = _strxdeb+_get_cambiadimensionefont((int) (16));
_get_cambiadimensionefont((int) (16));
 };
// Notes are printed only when they contain more than whitespace.
if ((_note.trim()).equals("") == false) { 
_strxdeb = _strxdeb+_get_scrivitesto(_note);
 };
return _strxdeb;
}
}
