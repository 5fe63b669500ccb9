package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

public class print extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _protocollo = "";
public String _aliasprinter = "";
// Builds the reservation memo print job and writes it to the spooler folder (unless printing via IMINPRINT).
public String  _generamemoprenotazioni(String _id,long _idcliente,String _device) throws Exception{
int _nchars = 0;
String _comando = "";
SQL.CursorWrapper _cursore = null;
SQL.CursorWrapper _cursore1 = null;
SQL.CursorWrapper _cursore2 = null;
SQL.CursorWrapper _cliente = null;
String[] _testo = null;
String _testooriginale = "";
// Any other printer type leaves _nchars at 0, which is the width passed to every separator line
// below.
if (main_2._tipostampante.equals("EPSOT")) { 
_nchars = (int) (21);
 }else if(main_2._tipostampante.equals("AURES")) { 
_nchars = (int) (28);
 };
_comando = _comando+_get_impostafont(49);
_comando = _comando+_get_impostaallineamento(49);
// Only the first matching row is used, and only its RagioneSociale is printed.
_cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita)));
if (_cursore.getRowCount()!=0) { 
_cursore.setPosition((int) (0));
if (_cursore.GetString("RagioneSociale")!= null) { 
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto(_cursore.GetString("RagioneSociale"));
 };
};
// The cursor is closed whether or not a row was found.
_cursore.Close();
_comando = _comando+_get_cambiadimensionefont(20);
_comando = _comando+_get_scrivitesto(_riempistringa("",(int) (_nchars),"-"));
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(60);
_comando = _comando+_get_scrivitesto("PRENOTAZIONE");
_cursore1 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT * FROM Archivio_Prenotazioni WHERE ID_Prenotazione = ?", new String[]{_id}));
// If the reservation id matches no row, the memo holds only the header, the title and the
// signature area.
if (_cursore1.getRowCount()>0) { 
_cursore1.setPosition((int) (0));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("EVENTO : ");
_comando = _comando+_get_cambiadimensionefont(16);
// Character 9, a tab, separates the label from the value.
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+_cursore1.GetString("Nome"));
_comando = _comando+_get_scrivitesto("");
_comando = _comando+_get_cambiadimensionefont(20);
_comando = _comando+_get_scrivitesto(_riempistringa("",(int) (_nchars),"-"));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("DATA : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+_cursore1.GetString("Giorno"));
_comando = _comando+_get_scrivitesto("");
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("DA ORA : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(" "+_cursore1.GetString("Da_Ora"));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+"A ORA : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(" "+_cursore1.GetString("A_Ora"));
_comando = _comando+_get_scrivitesto("");
// Notes go through utils._controllastringascontrino before printing, and only when non-null and
// non-empty.
if (_cursore1.GetString("Note")!= null && !_cursore1.GetString("Note").equals("")) { 
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("NOTE : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(" "+utils._controllastringascontrino(ba,_cursore1.GetString("Note")));
_comando = _comando+_get_scrivitesto("");
 };
if (_cursore1.GetString("ID_Tavolo")!= null && !_cursore1.GetString("ID_Tavolo").equals("")) { 
// Tables in rooms of type 'C' are excluded, so for them no POSTAZIONE line is printed.
_cursore2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT Tab_Tavoli.Numero_Tavolo,Tab_Stanze.Desc_Stanza "+"FROM Tab_Tavoli "+"INNER JOIN Tab_Stanze on Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza "+"WHERE Tab_Tavoli.ID_Tavolo = ? And Tab_Stanze.Tipo_Stanza <> 'C' ", new String[]{_cursore1.GetString("ID_Tavolo")}));
if (_cursore2.getRowCount()>0) { 
_cursore2.setPosition((int) (0));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("POSTAZIONE : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(" "+_cursore2.GetString("Numero_Tavolo")+" ("+_cursore2.GetString("Desc_Stanza")+")");
_comando = _comando+_get_scrivitesto("");
};
// _cursore2 is opened and closed only inside this branch, so it stays null when the reservation
// has no table.
_cursore2.Close();
 };
Common.LogImpl("440829056",BA.NumberToString(_idcliente)+" - "+_device,0);
// The customer block needs a non-zero id and a non-empty device; _device must not be null because
// equals is called on it.
if (_idcliente!=0 && !_device.equals("")) { 
// Device is passed as a bound parameter instead of being quoted into the query
_cliente = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT     Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Telefono, Anagrafica_EntitaContabili.Cellulare, Anagrafica_EntitaContabili.Note FROM       Anagrafica_EntitaContabili  WHERE     Anagrafica_EntitaContabili.ID = "+BA.NumberToString(_idcliente)+" AND Anagrafica_EntitaContabili.Device = ? AND Anagrafica_EntitaContabili.IDAzienda = "+main_2._company_id+" ", new String[]{_device}));
if (_cliente.getRowCount()>0) { 
_cliente.setPosition((int) (0));
_comando = _comando+_get_cambiadimensionefont(20);
_comando = _comando+_get_scrivitesto(_riempistringa("",(int) (_nchars),"-"));
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto("CLIENTE : ");
if (!_cliente.GetString("RagioneSociale").equals("")) { 
// The typographic apostrophe is replaced with a plain one, and the upper-cased name is split into
// rows of at most 23 characters.
_testooriginale = _cliente.GetString("RagioneSociale").toUpperCase().replace("’","'");
_testo = utils._ottienimultirigasmart(ba,_testooriginale,(int) (23));
_comando = _comando+_get_impostaallineamento(48);
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
for (int _riga = 0; _riga <= _testo.length-1; _riga++) {
_comando = _comando+_get_scrivitesto(_testo[_riga]);
 }
_comando = _comando+_get_impostaallineamento(49);
 }else if(!_cliente.GetString("Nome").equals("") && !_cliente.GetString("Cognome").equals("")) { 
_testooriginale = _cliente.GetString("Cognome").toUpperCase().replace("’","'")+_cliente.GetString("Nome").toUpperCase().replace("’","'");
_testo = utils._ottienimultirigasmart(ba,_testooriginale,(int) (23));
_comando = _comando+_get_impostaallineamento(48);
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
for (int _riga = 0; _riga <= _testo.length-1; _riga++) {
_comando = _comando+_get_scrivitesto(_testo[_riga]);
 }
_comando = _comando+_get_impostaallineamento(49);
 };
// The mobile number is printed only when the landline is null or empty, never both.
if (_cliente.GetString("Telefono")!= null && !_cliente.GetString("Telefono").equals("")) { 
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("TEL. : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+_cliente.GetString("Telefono"));
_comando = _comando+_get_scrivitesto("");
 }else if((_cliente.GetString("Cellulare")!= null) && !_cliente.GetString("Cellulare").equals("")) { 
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("CEL. : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+_cliente.GetString("Cellulare"));
_comando = _comando+_get_scrivitesto("");
 };
if (_cliente.GetString("Note")!= null && !_cliente.GetString("Note").equals("")) { 
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto_senzainvio("NOTE : ");
_comando = _comando+_get_cambiadimensionefont(16);
_comando = _comando+_get_scrivitesto_senzatrim(BA.ObjectToString((char)(9))+utils._controllastringascontrino(ba,_cliente.GetString("Note")));
_comando = _comando+_get_scrivitesto("");
 };
_comando = _comando+_get_cambiadimensionefont(20);
_comando = _comando+_get_scrivitesto(_riempistringa("",(int) (_nchars),"-"));
 };
_cliente.Close();
 };
_cursore1.Close();
 };
_comando = _comando+_get_impostaallineamento(49);
_comando = _comando+_get_cambiadimensionefont((int) (0));
_comando = _comando+_get_scrivitesto("");
_comando = _comando+_get_cambiadimensionefont(24);
_comando = _comando+_get_scrivitesto("Firma :                         ");
// The page length is set before the cut command, so that step comes right before the cut.
_comando = _comando+_get_impostalunghezzapagina(5);
_comando = _comando+_get_tagliapagina();
// This sets the app-wide DateTime format, so any later DateTime.Date call elsewhere returns this
// 17-digit timestamp until the format is set again.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The spool file name is the timestamp to the millisecond, an underscore, the printer alias and
// ".txt", for example 17 digits + "_" + alias + ".txt".
String __rigo = DateTime.Date(DateTime.getNow())+"_"+_aliasprinter+".txt";
// With IMINPRINT nothing is written, so the built command string is discarded.
if ((_protocollo).equals("IMINPRINT")) { 
 }else {
File.WriteString(printspooler._targetdir+"/PRINT",__rigo,_comando);
 };
return "";
}
}
