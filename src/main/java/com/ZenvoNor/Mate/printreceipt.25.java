package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
public anywheresoftware.b4a.keywords.Common __c = null;
public long _id_ordine = 0L;
public double _sconto_e = 0;
/**
 * _o_riga, _o_qnta and _o_idfs are parallel: index i gives an order row number, its quantity and
 * its fiscal interface id.
 */
public int[] _o_riga = null;
public double[] _o_qnta = null;
public long[] _o_idfs = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _pntrcptstream = null;
public anywheresoftware.b4a.objects.SocketWrapper _pntrcptsocket = null;
public com.ZenvoNor.Mate.main_2 _main = null;
public com.ZenvoNor.Mate.utils _utils = null;

// Prints a non-fiscal receipt on a Micrelec printer for the order rows bound to the given
// fiscal interface, waiting for the printer's reply after every line sent.
public static class ResumableSub_Micrelec_StampaScontrinoNonFiscale extends BA.ResumableSub {
public ResumableSub_Micrelec_StampaScontrinoNonFiscale(com.ZenvoNor.Mate.printreceipt parent,long _idintfisc) {
this.parent = parent;
this._idintfisc = _idintfisc;
}
com.ZenvoNor.Mate.printreceipt parent;
long _idintfisc;
int limit26;
int step26;
String _stringainviata = "";
String _mfr = "";
String _sendbytes = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
String _qry = "";
double _totalesco = 0;
byte[] _buffer = null;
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
String _valscontostr = "";
double _totalepag = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_stringainviata = "";
_mfr = "";
_sendbytes = "";
 if (true) break;

case 1:
//if
this.state = 55;
// Without an open stream or with order id 0 this jumps straight to state 55. That state still
// closes the stream and socket and raises StampaScontrino_completed, so the caller gets the
// completion on every path.
if (parent._pntrcptstream.IsInitialized() && parent._id_ordine!=0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
_totalesco = 0;
 if (true) break;

case 4:
//if
this.state = 7;
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_sendbytes = "7/1/1/--- LICENZA NON DESTINATA ---/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
// Each write waits for the next pntrcptstream_newdata event before the next line is sent, so the
// printer's reply paces the output. The reply text is overwritten by the next one.
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 56;
return;
case 56:
//C
this.state = 7;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_sendbytes = "7/1/1/--- ALLA VENDITA ---/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 57;
return;
case 57:
//C
this.state = 7;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_sendbytes = "7/1/1/ /";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 58;
return;
case 58:
//C
this.state = 7;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
 if (true) break;

case 7:
//C
this.state = 8;
;
// The header is padded to 42 chars, wider than the 35-char item and total lines.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,"EURO",(int) (42)," ")+"/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 59;
return;
case 59:
//C
this.state = 8;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
if (true) break;

case 8:
//for
this.state = 51;
this.step26 = 1;
// The bound comes from _o_riga only, and _o_qnta and _o_idfs are read with the same index, so they
// must be at least as long. An empty _o_riga gives limit -1: no item lines are printed, but the
// blank line, TOT. EURO 0 and "m/" are still sent.
this.limit26 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 60;
if (true) break;

case 60:
//for
this.state = 51;
if (this.step26 > 0 && _i <= this.limit26 || this.step26 < 0 && _i >= this.limit26) { 
this.state = 10;
}if (true) break;

case 61:
//for
this.state = 60;
_i = _i + 0 + this.step26;
if (true) break;

case 10:
//C
this.state = 11;
;
if (true) break;

case 11:
//if
this.state = 16;
// Rows bound to another fiscal interface are skipped, and state 61 advances the index.
if (parent._o_idfs[_i]!=_idintfisc) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 16;
this.state = 61;
if (true) break;

case 16:
//C
this.state = 17;
;
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 17:
//if
this.state = 50;
// A row number with no Ordine_Det match prints nothing.
if (_ocursor.getRowCount()!=0) { 
this.state = 19;
}; if (true) break;

case 19:
//C
this.state = 20;
_ocursor.setPosition((int) (0));
// The row defaults to fiscal, so a row whose ID is 0 is skipped. Only rows that the category check
// reports as non-fiscal get printed.
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 20:
//if
this.state = 23;
if (_ocursor.GetInt("ID")!=0) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 23:
//if
this.state = 28;
if (_prodottofiscale) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 28;
this.state = 61;
;
 if (true) break;

case 28:
//C
this.state = 29;
;
_vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),_ocursor.GetString("Rig"),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_ducursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_decqta = (int) (0);
// These defaults apply when the product's unit has no row in Tab_UnitaMisura_Gestione: 0 quantity
// decimals and 2 price decimals.
_decprodlst = (int) (2);
_ducursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.Decimali As Decimali, Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Listino INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_ocursor.GetLong("ID")))));
if (true) break;

case 29:
//if
this.state = 32;
if (_ducursor.getRowCount()>0) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
_ducursor.setPosition((int) (0));
_decqta = _ducursor.GetInt("Decimali");
_decprodlst = _ducursor.GetInt("DecimaliPrzProdotti");
 if (true) break;

case 32:
//C
this.state = 33;
;
_ducursor.Close();
_prezzodet = 0;
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int)(parent._id_ordine),_ocursor.GetInt("Rig"));
_strprz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_prezzodet,_decprodlst)));
// The printed line shows _prezzodet alone, but the total adds _prezzodet times quantity,
// unrounded. For example, 2.50 with quantity 3 prints 2.50 and adds 7.50.
_totalesco = _totalesco+_prezzodet*parent._o_qnta[_i];
_strqta = "";
 if (true) break;

case 33:
//if
this.state = 38;
// Whole quantities print without decimals, so 2.0 prints as "2". Fractional ones are rounded to
// _decqta places.
if (parent._o_qnta[_i]%1==0) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
//C
this.state = 38;
_strqta = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(parent._o_qnta[_i]));
 if (true) break;

case 37:
//C
this.state = 38;
_strqta = BA.NumberToString(parent._utils._round5up(ba,parent._o_qnta[_i],_decqta));
 if (true) break;

case 38:
//C
this.state = 39;
;
_descart = "";
 if (true) break;

case 39:
//if
this.state = 44;
// With _stmpcatnoart set, the category name replaces the product description. A null category
// falls back to the product.
if (parent._main._stmpcatnoart && _ocursor.GetString("Cat")!= null) { 
this.state = 41;
}else {
this.state = 43;
}if (true) break;

case 41:
//C
this.state = 44;
_descart = _ocursor.GetString("Cat");
 if (true) break;

case 43:
//C
this.state = 44;
_descart = _ocursor.GetString("Prod");
 if (true) break;

case 44:
//if
this.state = 49;
if (_vv!=0) { 
this.state = 46;
}else {
this.state = 48;
}if (true) break;

case 46:
//C
this.state = 49;
// Once padded, the item line is 3 + 2 + 23 + 7 = 35 chars. " +Variaz." is appended before padding,
// so it takes room from the 23-char description.
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,_strqta,(int) (3)," ")+"x "+parent._utils._riempistringa(ba,parent._utils._controllastringascontrino(ba,_descart)+" +Variaz.",(int) (23)," ")+parent._utils._riempistringasx(ba,_strprz,(int) (7)," ")+"/";
 if (true) break;

case 48:
//C
this.state = 49;
_sendbytes = "7/1/1/"+parent._utils._riempistringasx(ba,_strqta,(int) (3)," ")+"x "+parent._utils._riempistringa(ba,parent._utils._controllastringascontrino(ba,_descart),(int) (23)," ")+parent._utils._riempistringasx(ba,_strprz,(int) (7)," ")+"/";
 if (true) break;

case 49:
//C
this.state = 50;
;
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 62;
return;
case 62:
//C
this.state = 50;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
 if (true) break;

case 50:
//C
this.state = 61;
;
 if (true) break;

case 51:
//if
this.state = 54;
// The discount block runs only for a positive _sconto_e. Gross total and discount are printed,
// then the discount is subtracted, so 20.00 gross with 3.00 off gives TOT. EURO 17.00.
if (parent._sconto_e>0) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
_sendbytes = "7/1/1/ /";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 63;
return;
case 63:
//C
this.state = 54;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// Total lines keep the 35-char width of item lines: "TOT. LORDO " 11 + 24, "VALORE SCONTO " 14 +
// 21, "TOT. EURO " 10 + 25.
_sendbytes = "7/1/1/TOT. LORDO "+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesco,(int) (2)))),(int) (24)," ")+"/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 64;
return;
case 64:
//C
this.state = 54;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_valscontostr = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._sconto_e,(int) (2))));
_sendbytes = "7/1/1/VALORE SCONTO "+parent._utils._riempistringasx(ba,_valscontostr,(int) (21)," ")+"/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 65;
return;
case 65:
//C
this.state = 54;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_totalesco = _totalesco-parent._sconto_e;
 if (true) break;

case 54:
//C
this.state = 55;
;
_sendbytes = "7/1/1/ /";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 66;
return;
case 66:
//C
this.state = 55;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_sendbytes = "7/1/1/TOT. EURO "+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesco,(int) (2)))),(int) (25)," ")+"/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 67;
return;
case 67:
//C
this.state = 55;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_sendbytes = "7/1/1/ /";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 68;
return;
case 68:
//C
this.state = 55;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_totalepag = 0;
// "m/" is the last command, and the stream and socket close only after its reply arrives.
_sendbytes = "m/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 69;
return;
case 69:
//C
this.state = 55;
_buffer = (byte[]) result[0];
;
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
 if (true) break;

case 55:
//C
this.state = -1;
;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) break;

            }
        }
    }
}

public static class ResumableSub_Micrelec_StampaScontrino extends BA.ResumableSub {
public ResumableSub_Micrelec_StampaScontrino(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.printreceipt parent;
long _idintfiscale;
int limit11;
int limit166;
int limit83;
int step11;
int step166;
int step83;
anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
String _sendbytes = "";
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
String[] _aesito = null;
}
}
