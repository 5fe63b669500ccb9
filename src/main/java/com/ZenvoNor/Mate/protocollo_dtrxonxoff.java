package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.util.Arrays;

// Resumable subs that drive the fiscal printer over a socket:
// one prints a receipt and one prints a return receipt.
public class protocollo_dtrxonxoff extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Locals of the return-receipt resumable sub. They are fields so their values survive each wait.
 */
public static class ResumableSub_DTRXonXoff_ResoScontrino extends BA.ResumableSub {
    public ResumableSub_DTRXonXoff_ResoScontrino(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
        this.parent = parent;
        this._tag = _tag;
        this._numdoc = _numdoc;
        this._scroll = _scroll;
    }
    com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
    Object _tag;
    long _numdoc;
    anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
    anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
    Object[] _tags = null;
    anywheresoftware.b4a.objects.collections.List _listprod = null;
    anywheresoftware.b4a.objects.collections.List _listpag = null;
    anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
    anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
    boolean _successreso = false;
    String _prog = "";
    String _chiusu = "";
    String _datadoc = "";
    String _datadoc2 = "";
    Object[] _chiave = null;
    double _totsconto = 0;
    String _matricolart = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _ifcursor = null;
    String _qry = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
    double _sconto = 0;
    double _totalevendita = 0;
    String[] _datatemp = null;
    String _strreso = "";
    boolean _successful = false;
    double _totalereso = 0;
    int _i = 0;
    anywheresoftware.b4a.objects.PanelWrapper _panel = null;
    anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check = null;
    anywheresoftware.b4a.objects.LabelWrapper _lblqtatot = null;
    anywheresoftware.b4a.objects.EditTextWrapper _qtas = null;
    anywheresoftware.b4a.objects.LabelWrapper _descr = null;
    anywheresoftware.b4a.objects.LabelWrapper _prezzo = null;
    long _qtaselez = 0L;
    String _descrprodotto = "";
    String _przprodotto = "";
    Object[] _tagprezzo = null;
    long _id = 0L;
    long _idiva = 0L;
    String _tiporiga = "";
    long _reparto = 0L;
    double _scontov = 0;
    String _detvaring = "";
    String _detpers = "";
    double _scontop = 0;
    double _qtatot = 0;
    double _resoscontov = 0;
    String _sendbytes = "";
    String _scontovdet = "";
    double _scontopdet = 0;
    String _scontopdetstr = "";
    /**
     * For-loop bound and step are kept as fields so a loop can resume where it stopped.
     */
    int limit85;
    int step85;
    long _idpag = 0L;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _pcursor = null;
    byte[] _buffer = null;
    String _mfr = "";
    String[] _splitmfr = null;
    int _progultimoscontrino = 0;
    int _progultimachiusura = 0;
    com.ZenvoNor.Mate.printreceipt _prtrec = null;
}
/**
 * Prints one receipt for the order in _regut over the parent's socket and stream. _idintfiscale
 * selects which lines belong to this fiscal interface.
 */
public static class ResumableSub_DTRXonXoff_StampaScontrino extends BA.ResumableSub {
    public ResumableSub_DTRXonXoff_StampaScontrino(com.ZenvoNor.Mate.protocollo_dtrxonxoff parent,com.ZenvoNor.Mate.regutils _regut,long _idintfiscale) {
        this.parent = parent;
        this._regut = _regut;
        this._idintfiscale = _idintfiscale;
    }
    com.ZenvoNor.Mate.protocollo_dtrxonxoff parent;
    com.ZenvoNor.Mate.regutils _regut;
    long _idintfiscale;
    anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
    boolean _successscontrino = false;
    String _stringainviata = "";
    boolean _successful = false;
    String _sendbytes = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
    String _qry = "";
    int _i = 0;
    int limit29;
    int step29;
    boolean _prodottofiscale = false;
    double _vv = 0;
    double _prezzodet = 0;
    double _qtadet = 0;
    int _decprod = 0;
    int _prz = 0;
    String _descart = "";
    double _scontovalore = 0;
    double _scontopdet = 0;
    String _scontopdetstr = "";
    double _scontovalorecop = 0;
    double _restoticket = 0;
    String _codiceintestatario = "";
    String _ragionesociale = "";
    String _nomecognome = "";
    String _indirizzo = "";
    String _citta = "";
    String[] _arr_codiceintestatario = null;
    String[] _arr_ragionesociale = null;
    String[] _arr_nomecognome = null;
    String[] _arr_indirizzo = null;
    String[] _arr_citta = null;
    int limit147;
    int _r = 0;
    int step147;
    int limit153;
    int step153;
    int limit159;
    int step159;
    int limit164;
    int step164;
    int limit169;
    int step169;
    double _totalesel = 0;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
    String _rifcli = "";
    anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
    int _scontoint = 0;
    int _aliqricfid = 0;
    double _totalepag = 0;
    int _tndrcnt = 0;
    int _p = 0;
    int limit304;
    int step304;
    int _epsnpagval = 0;
    int _ntendernr = 0;
    anywheresoftware.b4a.objects.Timer _tmrstreamtimeout = null;
    byte[] _buffer = null;
    String _mfr = "";
    String[] _splitmfr = null;
    int _progultimoscontrino = 0;
    int _progultimachiusura = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_successscontrino = anywheresoftware.b4a.keywords.Common.False;
_stringainviata = "";
if (true) break;

case 1:
this.state = 4;
// The socket is initialized only the first time and then reused by later receipts.
if (anywheresoftware.b4a.keywords.Common.Not(parent._xonxoffsocket.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xonxoffsocket.Initialize("XonXoffSocket");
 if (true) break;

case 4:
this.state = 5;
// The port is stored as text, parsed as a double and truncated, so "9100.0" works like "9100".
// Connect waits at most 5000 ms. The resume lands in state 340 with the result in result[0].
parent._xonxoffsocket.Connect(ba,parent._ipmisuratore,(int)(Double.parseDouble(parent._portamisuratore)),(int) (5000));
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffsocket_connected", ba, this, null);
this.state = 340;
return;

case 340:
this.state = 5;
_successful = (Boolean) result[0];
if (true) break;

case 5:
this.state = 339;
if (_successful) { 
this.state = 7;
}else {
this.state = 338;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 17;
if (parent._xonxoffsocket.IsInitialized()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
// try
this.state = 16;
this.catchState = 15;
this.state = 13;
if (true) break;

case 13:
this.state = 16;
this.catchState = 15;
parent._xonxoffstream.Initialize(ba,parent._xonxoffsocket.getInputStream(),parent._xonxoffsocket.getOutputStream(),"XonXoffStream");
 if (true) break;

case 15:
// catch: the stream could not be opened
this.state = 16;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile inizializzare la connessione con il misuratore",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.True);
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// If the stream cannot be opened the sub ends here and reports Null as the key. State 339 is never
// reached.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrino_completed",(Object)(_successscontrino),anywheresoftware.b4a.keywords.Common.Null);
return;

case 16:
this.state = 17;
this.catchState = 0;
if (true) break;

case 17:
this.state = 18;
_sendbytes = "";
if (true) break;

case 18:
this.state = 336;
// With an empty order id nothing is sent. The sub goes straight to close and reports failure.
if (parent._xonxoffstream.IsInitialized() && (_regut._idordine.equals("")==false)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_sendbytes = "K";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
// sleep2 with ritardocassa paces the printer after almost every write. Removing these pauses
// changes the timing between consecutive commands.
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 21:
// for each paid order line
this.state = 97;
step29 = 1;
// a_paga_riga, a_paga_qnta and a_paga_idfs are read in parallel by _i. State 341 tests the bound,
// 342 advances it, and jumping to 342 skips to the next line. An empty array gives limit -1, so
// the body never runs.
limit29 = (int) (parent._main._a_paga_riga.length-1);
_i = (int) (0) ;
this.state = 341;
if (true) break;

case 341:
this.state = 97;
if ((step29 > 0 && _i <= limit29) || (step29 < 0 && _i >= limit29)) this.state = 23;
if (true) break;

case 342:
this.state = 341;
_i = ((int)(0 + _i + step29)) ;
if (true) break;

case 23:
this.state = 24;
if (true) break;

case 24:
this.state = 29;
// With multi-fiscal mode on, lines belonging to another fiscal interface are left to that
// interface's receipt.
if (parent._main._a_paga_idfs[_i]!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 29;
this.state = 342;
if (true) break;

case 29:
this.state = 30;
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV, Ordine_Det.ScontoP FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+_regut._idordine+" AND Ordine_det.Riga = "+BA.NumberToString(parent._main._a_paga_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 30:
this.state = 86;
if (_ocursor.getRowCount()!=0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_ocursor.setPosition((int) (0));
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 33:
this.state = 36;
// A line with no product ID stays fiscal. Otherwise the product's category decides.
if (_ocursor.GetInt("ID")!=0) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 36:
this.state = 43;
// A non-fiscal product is still printed when the document type is CNR or stpprodmonop is "FISC".
if (_prodottofiscale==anywheresoftware.b4a.keywords.Common.False && parent._main._tipofatturasel.equals("CNR")==false) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 42;
if (parent._main._stpprodmonop.equals("FISC")==false) { 
this.state = 41;
}if (true) break;

case 41:
// non-fiscal product: skip the line
this.state = 42;
this.state = 342;
if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 44;
_vv = parent._utils._calcolavalorevariazioni(ba,_regut._idordine,_ocursor.GetString("Rig"),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_qtadet = 0;
_prezzodet = 0;
_decprod = (int) (2);
if (true) break;

case 44:
this.state = 47;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
 if (true) break;

case 47:
this.state = 52;
// With more than 2 price decimals the quantity is sent as 1 and the price already includes the
// paid quantity. Example: line total 4.20 × 0.35 paid = 1.47, sent as 1*147.
if (_decprod>2) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_qtadet = 1;
_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig"))*parent._main._a_paga_qnta[_i],(int) (2));
 if (true) break;

case 51:
this.state = 52;
_qtadet = parent._main._a_paga_qnta[_i];
_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (Double.parseDouble(_regut._idordine)),_ocursor.GetInt("Rig")),(int) (2));
 if (true) break;

case 52:
this.state = 53;
// The price goes to the printer in cents, e.g. 12.50 becomes 1250.
_prz = (int) (anywheresoftware.b4a.keywords.Common.Round(_prezzodet*100));
if (true) break;

case 53:
this.state = 56;
if (_prz==0 && parent._main._escludiprezzozeroscontrino.equals("1")) { 
this.state = 55;
}if (true) break;

case 55:
this.state = 56;
this.state = 342;
if (true) break;

case 56:
this.state = 57;
_descart = "";
if (true) break;

case 57:
this.state = 62;
if (parent._main._stmpcatnoart && _ocursor.GetString("Cat")!= null) { 
this.state = 59;
}else {
this.state = 61;
}if (true) break;

case 59:
this.state = 62;
_descart = _ocursor.GetString("Cat");
 if (true) break;

case 61:
this.state = 62;
_descart = _ocursor.GetString("Prod");
 if (true) break;

case 62:
this.state = 67;
// Lines with a zero price or zero paid quantity are never sent, whatever
// escludiprezzozeroscontrino says.
if (_prz==0 || parent._main._a_paga_qnta[_i]==0) { 
this.state = 64;
}if (true) break;

case 64:
this.state = 67;
this.state = 342;
if (true) break;

case 67:
this.state = 68;
if (true) break;

case 68:
this.state = 85;
// Because zero was skipped above, the else branch only handles negative prices. These carry an
// extra "0M" before the quantity.
if (_prz>0) { 
this.state = 70;
}else {
this.state = 78;
}if (true) break;

case 70:
this.state = 71;
if (true) break;

case 71:
this.state = 76;
if (_vv!=0) { 
this.state = 73;
}else {
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
// Line layout: quoted description (with " +Variaz." when the variations value is non-zero),
// quantity, "*", price in cents, "H", department, "R".
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._utils._controllastringascontrino(ba,_descart)+" +Variaz.")+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
 if (true) break;

case 75:
this.state = 76;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._utils._controllastringascontrino(ba,_descart))+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
 if (true) break;

case 76:
this.state = 85;
if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
this.state = 84;
if (_vv!=0) { 
this.state = 81;
}else {
this.state = 83;
}if (true) break;

case 81:
this.state = 84;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._utils._controllastringascontrino(ba,_descart)+" +Variaz.")+"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
 if (true) break;

case 83:
this.state = 84;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._utils._controllastringascontrino(ba,_descart))+"0M"+BA.NumberToString(_qtadet)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),_regut._idordine))+"R";
 if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 86;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 86:
this.state = 87;
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 87:
this.state = 96;
// A line discount is sent right after its line, so the printer applies it to that line.
if (_ocursor.GetDouble("ScontoV").doubleValue()!=0) { 
this.state = 89;
}if (true) break;

case 89:
this.state = 90;
// The value discount is prorated to the paid quantity and sent in cents. Example: ScontoV 3.00 on
// Quant 3 with 2 paid gives Round(1.00*2*100) = 200.
_scontovalore = anywheresoftware.b4a.keywords.Common.Round((_ocursor.GetDouble("ScontoV").doubleValue()/(double)_ocursor.GetDouble("Quant").doubleValue())*parent._main._a_paga_qnta[_i]*100);
_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
_scontopdetstr = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_ocursor.GetDouble("ScontoP").doubleValue()*100));
if (true) break;

case 90:
this.state = 95;
// A percentage discount takes precedence and is sent times 100: 10% becomes "1000*1M". Otherwise
// the value goes out as "200H3M".
if (_scontopdet!=0) { 
this.state = 92;
}else if(_scontopdet==0 && _scontovalore!=0) { 
this.state = 94;
}if (true) break;

case 92:
this.state = 95;
_sendbytes = _scontopdetstr+"*1M";
 if (true) break;

case 94:
this.state = 95;
_sendbytes = BA.NumberToString(_scontovalore)+"H3M";
 if (true) break;

case 95:
this.state = 96;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 96:
this.state = 342;
_ocursor.Close();
 if (true) break;

case 97:
// cover charge line
this.state = 104;
// The cover line is printed when covers and price are non-zero and this receipt is for the cover's
// interface. Interface 0 or multi-fiscal mode off also qualifies.
if (parent._main._ncoperti_in_conto>0 && parent._main._prezzocoperto!=0 && (parent._main._ditta_intfiscrepartocoperto==_idintfiscale || _idintfiscale==0 || parent._main._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
// Example: 2 covers at 1.50 gives "2*150H" followed by the cover department and "R".
_prz = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._main._prezzocoperto*100));
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._main._descrizionecoperti)+BA.NumberToString(parent._main._ncoperti_in_conto)+"*"+BA.NumberToString(_prz)+"H"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"R";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 100:
this.state = 103;
if (parent._main._percscontocoperti>0) { 
this.state = 102;
}if (true) break;

case 102:
this.state = 103;
_scontovalorecop = parent._utils._round5up(ba,parent._main._ncoperti_in_conto*parent._main._prezzocoperto*parent._main._percscontocoperti/100.0,(int) (2));
// Unlike line discounts, the cover percentage is sent as stored, not multiplied by 100.
_sendbytes = BA.NumberToString(parent._main._percscontocoperti)+"*1M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+_sendbytes;
 if (true) break;

case 103:
this.state = 104;
if (true) break;

case 104:
this.state = 105;
_restoticket = BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"CheckRestoTicket"));
if (true) break;

case 105:
this.state = 108;
// A leftover ticket value is printed as one unit, in cents, on the department found for VAT rate
// 0.
if (_restoticket>0) { 
this.state = 107;
}if (true) break;

case 107:
this.state = 108;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("Buono ticket")+BA.NumberToString(1)+"*"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_restoticket*100))+"H"+BA.NumberToString(parent._utils._cercarepartodaaliquotaiva(ba,(int) (0)))+"R";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 108:
this.state = 111;
// When codicecanone contains NFR, a blank line and the notice line are printed.
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 111:
this.state = 154;
// CNR prints the customer header block. SP prints only the fiscal identifier.
if (parent._main._tipofatturasel.equals("CNR")) { 
this.state = 113;
}else if (parent._main._tipofatturasel.equals("SP")) { 
this.state = 147;
}if (true) break;

case 113:
// customer header lines
this.state = 114;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_indirizzo = "";
_citta = "";
if (true) break;

case 114:
this.state = 119;
// The VAT number is preferred. The fiscal code is used whenever the VAT number is empty.
if (_regut._regcliente.PIva.equals("")==false) { 
this.state = 116;
}else {
this.state = 118;
}if (true) break;

case 116:
this.state = 119;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"P.IVA "+_regut._regcliente.PIva);
 if (true) break;

case 118:
this.state = 119;
_codiceintestatario = parent._utils._controllastringascontrino(ba,"COD.F "+_regut._regcliente.CodFiscale);
 if (true) break;

case 119:
this.state = 120;
_ragionesociale = parent._utils._controllastringascontrino(ba,_regut._regcliente.RagSociale);
_nomecognome = parent._utils._controllastringascontrino(ba,_regut._regcliente.Nome+" "+_regut._regcliente.Cognome);
_indirizzo = parent._utils._controllastringascontrino(ba,_regut._regcliente.Indirizzo);
_citta = parent._utils._controllastringascontrino(ba,_regut._regcliente.Citta+" "+_regut._regcliente.Provincia);
Arrays.fill(_arr_codiceintestatario = new String[0], "");
Arrays.fill(_arr_ragionesociale = new String[0], "");
Arrays.fill(_arr_nomecognome = new String[0], "");
Arrays.fill(_arr_indirizzo = new String[0], "");
Arrays.fill(_arr_citta = new String[0], "");
// Each field is wrapped into printable chunks: 26 characters for the identifier and 36 for the
// rest. Each chunk becomes one "@" line.
_arr_codiceintestatario = parent._utils._ottienimultirigasmart(ba,_codiceintestatario,(int) (26));
_arr_ragionesociale = parent._utils._ottienimultirigasmart(ba,_ragionesociale,(int) (36));
_arr_nomecognome = parent._utils._ottienimultirigasmart(ba,_nomecognome,(int) (36));
_arr_indirizzo = parent._utils._ottienimultirigasmart(ba,_indirizzo,(int) (36));
_arr_citta = parent._utils._ottienimultirigasmart(ba,_citta,(int) (36));
if (true) break;

case 120:
this.state = 123;
step147 = 1;
limit147 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 343;
if (true) break;

case 343:
this.state = 123;
if ((step147 > 0 && _r <= limit147) || (step147 < 0 && _r >= limit147)) this.state = 122;
if (true) break;

case 344:
this.state = 343;
_r = ((int)(0 + _r + step147)) ;
if (true) break;

case 122:
this.state = 344;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_ragionesociale[_r])+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 123:
this.state = 130;
// Name and surname are printed only when the company name produced no lines.
if (_arr_ragionesociale.length==0) { 
this.state = 125;
}if (true) break;

case 125:
this.state = 126;
if (true) break;

case 126:
this.state = 129;
step153 = 1;
limit153 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 345;
if (true) break;

case 345:
this.state = 129;
if ((step153 > 0 && _r <= limit153) || (step153 < 0 && _r >= limit153)) this.state = 128;
if (true) break;

case 346:
this.state = 345;
_r = ((int)(0 + _r + step153)) ;
if (true) break;

case 128:
this.state = 346;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_nomecognome[_r])+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 133;
step159 = 1;
limit159 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 347;
if (true) break;

case 347:
this.state = 133;
if ((step159 > 0 && _r <= limit159) || (step159 < 0 && _r >= limit159)) this.state = 132;
if (true) break;

case 348:
this.state = 347;
_r = ((int)(0 + _r + step159)) ;
if (true) break;

case 132:
this.state = 348;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_indirizzo[_r])+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 133:
this.state = 136;
step164 = 1;
limit164 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 349;
if (true) break;

case 349:
this.state = 136;
if ((step164 > 0 && _r <= limit164) || (step164 < 0 && _r >= limit164)) this.state = 135;
if (true) break;

case 350:
this.state = 349;
_r = ((int)(0 + _r + step164)) ;
if (true) break;

case 135:
this.state = 350;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_citta[_r])+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 136:
this.state = 145;
step169 = 1;
limit169 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 351;
if (true) break;

case 351:
this.state = 145;
if ((step169 > 0 && _r <= limit169) || (step169 < 0 && _r >= limit169)) this.state = 138;
if (true) break;

case 352:
this.state = 351;
_r = ((int)(0 + _r + step169)) ;
if (true) break;

case 138:
this.state = 139;
if (true) break;

case 139:
this.state = 144;
if (_arr_codiceintestatario[_r].length()<12) { 
this.state = 141;
}else {
this.state = 143;
}if (true) break;

case 141:
this.state = 144;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_codiceintestatario[_r])+"@";
 if (true) break;

case 143:
this.state = 144;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_arr_codiceintestatario[_r])+"@";
 if (true) break;

case 144:
this.state = 352;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 145:
this.state = 154;
if (true) break;

case 147:
this.state = 148;
if (true) break;

case 148:
this.state = 153;
if (_regut._regcliente.PIva.equals("")==false) { 
this.state = 150;
}else {
this.state = 152;
}if (true) break;

case 150:
this.state = 153;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("PARTITA IVA :")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
// In the SP branch the label line is written here. The value line, ending in "@39F", is written in
// state 153.
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_regut._regcliente.PIva)+"@39F";
 if (true) break;

case 152:
this.state = 153;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("CODICE FISCALE :")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(_regut._regcliente.CodFiscale)+"@39F";
 if (true) break;

case 153:
this.state = 154;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 154:
this.state = 155;
// This total feeds only the fidelity balance shown below. It is recomputed per fiscal interface
// before the payments.
_totalesel = BA.ObjectToNumber(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(parent._main.getObject()),"CalcolaTotaleOrdineSelezionato"));
if (true) break;

case 155:
this.state = 160;
if (parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S")) { 
this.state = 157;
}else if(parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("P")) { 
this.state = 159;
}if (true) break;

case 157:
this.state = 160;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("FIDELITY "+parent._main._code_fidelity_selez)+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
// For a value card the balance shown is after this order (value minus total). A points card shows
// its stored value unchanged.
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez-_totalesel,(int) (2))))+" EURO ")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 159:
this.state = 160;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("FIDELITY "+parent._main._code_fidelity_selez)+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+" PUNTI ")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 160:
this.state = 161;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 161:
this.state = 164;
if (parent._main._stmpordsuscontrino) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("ORDINE: "+_regut._idordine)+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 164:
this.state = 185;
if (parent._main._stmprifsuscontrino) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+_regut._idordine));
if (true) break;

case 167:
this.state = 184;
if (_tcursor.getRowCount()!=0) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
_tcursor.setPosition((int) (0));
if (true) break;

case 170:
this.state = 183;
if (_tcursor.GetString("PersonaRif")!= null) { 
this.state = 172;
}if (true) break;

case 172:
this.state = 173;
_rifcli = _tcursor.GetString("PersonaRif").trim();
if (true) break;

case 173:
this.state = 178;
// The reference is trimmed and cut to 38 characters. It is printed only if something remains.
if (_rifcli.length()>38) { 
this.state = 175;
}if (true) break;

case 175:
this.state = 178;
_rifcli = _rifcli.substring((int) (0),(int) (38));
 if (true) break;

case 178:
this.state = 179;
if (true) break;

case 179:
this.state = 182;
if (_rifcli.equals("")==false) { 
this.state = 181;
}if (true) break;

case 181:
this.state = 182;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("RIF.: "+_rifcli)+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 182:
this.state = 183;
if (true) break;

case 183:
this.state = 184;
if (true) break;

case 184:
this.state = 185;
_tcursor.Close();
 if (true) break;

case 185:
this.state = 186;
_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine));
if (true) break;

case 186:
this.state = 189;
if (_tcursor.getRowCount()!=0) { 
this.state = 188;
}if (true) break;

case 188:
this.state = 189;
_tcursor.setPosition((int) (0));
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("TAVOLO: "+parent._utils._controllastringascontrino(ba,_tcursor.GetString("Numero_Tavolo")))+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 189:
this.state = 190;
_tcursor.Close();
_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+_regut._idordine));
if (true) break;

case 190:
this.state = 199;
if (_tcursor.getRowCount()!=0) { 
this.state = 192;
}if (true) break;

case 192:
this.state = 193;
_tcursor.setPosition((int) (0));
if (true) break;

case 193:
this.state = 198;
// With any of the hotel flags the account name is labelled CAMERA, otherwise CONTO.
if (parent._main._hasida || parent._main._hasasa || parent._main._deschotelpercnt) { 
this.state = 195;
}else {
this.state = 197;
}if (true) break;

case 195:
this.state = 198;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("CAMERA: "+parent._utils._controllastringascontrino(ba,_tcursor.GetString("NomeConto")))+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 197:
this.state = 198;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("CONTO: "+parent._utils._controllastringascontrino(ba,_tcursor.GetString("NomeConto")))+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 198:
this.state = 199;
if (true) break;

case 199:
this.state = 200;
_tcursor.Close();
if (true) break;

case 200:
this.state = 211;
if (parent._main._stampaopscontrino.equals("1")) { 
this.state = 202;
}if (true) break;

case 202:
this.state = 203;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._main._accesso_id)));
if (true) break;

case 203:
this.state = 210;
if (_tescursor.getRowCount()!=0) { 
this.state = 205;
}if (true) break;

case 205:
this.state = 206;
_tescursor.setPosition((int) (0));
if (true) break;

case 206:
this.state = 209;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 208;
}if (true) break;

case 208:
this.state = 209;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("OPERATORE: "+_tescursor.GetString("Alias"))+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
 if (true) break;

case 209:
this.state = 210;
if (true) break;

case 210:
this.state = 211;
_tescursor.Close();
 if (true) break;

case 211:
this.state = 212;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote("")+"@";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 212:
this.state = 215;
if (parent._main._sconto_e>0) { 
this.state = 214;
}if (true) break;

case 214:
this.state = 215;
// The order discount is sent in cents, e.g. 2.5 becomes "250H4M". It follows the header lines and
// precedes the lottery code and the payments.
_scontoint = (int) (parent._utils._round5up(ba,parent._main._sconto_e*100,(int) (0)));
_sendbytes = BA.NumberToString(_scontoint)+"H4M";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 215:
this.state = 216;
parent._utils._sleep2(ba,parent._main._ritardocassa);
if (true) break;

case 216:
this.state = 219;
// The lottery code is sent only when it is exactly 8 characters long.
if (parent._main._codice_lotteriasco_selez.length()==8) { 
this.state = 218;
}if (true) break;

case 218:
this.state = 219;
_sendbytes = anywheresoftware.b4a.keywords.Common.Quote(parent._main._codice_lotteriasco_selez)+"L";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 219:
// payments: collected unless the invoice is not collected or the fidelity card pays it
this.state = 304;
// A payment is collected unless the document is CNR or a value fidelity card with gestionefidelity
// "C" covers it. Those cases go to state 291.
if (parent._main._tipofatturasel.equals("CNR")==false && anywheresoftware.b4a.keywords.Common.Not(parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S") && parent._main._gestionefidelity.equals("C"))) { 
this.state = 221;
}else {
this.state = 291;
}if (true) break;

case 221:
this.state = 222;
if (true) break;

case 222:
this.state = 273;
// A MULTI value card sends a single "10T". _totalepag stays 0, so below it is set to the total and
// no remainder is sent.
if (parent._main._id_fidelity_selez!=0 && parent._main._tipo_fidelity_selez.equals("S") && parent._main._tuso_fidelity_selez.equals("MULTI")) { 
this.state = 224;
}else {
this.state = 232;
}if (true) break;

case 224:
this.state = 225;
if (true) break;

case 225:
this.state = 230;
if (parent._main._tuso_fidelity_selez.equals("MULTI")) { 
this.state = 227;
}else if(parent._main._tuso_fidelity_selez.equals("MONO") || parent._main._tuso_fidelity_selez.equals("")) { 
this.state = 229;
}if (true) break;

case 227:
this.state = 230;
_sendbytes = "10T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 229:
this.state = 230;
_aliqricfid = parent._utils._calcolaaliquotaivadaid(ba,parent._utils._calcolaidivadaidreparto(ba,parent._utils._calcolarepartoricaricafidelity(ba,parent._main._id_fidelity_selez)));
_sendbytes = BA.NumberToString(_aliqricfid)+"9T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 230:
this.state = 273;
if (true) break;

case 232:
this.state = 233;
_totalepag = 0;
// This is the cash tender number. A value of 0 or less falls back to tender 1 wherever it is used.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
if (true) break;

case 233:
this.state = 272;
// With no payments listed, one tender command without an amount is sent.
if (parent._main._ordine_pagamenti.length!=0) { 
this.state = 235;
}else {
this.state = 265;
}if (true) break;

case 235:
this.state = 236;
if (true) break;

case 236:
this.state = 263;
step304 = 1;
limit304 = (int) (parent._main._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 353;
if (true) break;

case 353:
this.state = 263;
if ((step304 > 0 && _p <= limit304) || (step304 < 0 && _p >= limit304)) this.state = 238;
if (true) break;

case 354:
this.state = 353;
_p = ((int)(0 + _p + step304)) ;
if (true) break;

case 238:
this.state = 239;
_totalepag = _totalepag+parent._main._ordine_pagamenti[_p].ValorePagamento;
// The payment amount is in cents, e.g. 15.00 becomes 1500. _totalepag keeps the euro sum for the
// remainder check.
_epsnpagval = (int) (anywheresoftware.b4a.keywords.Common.Round(parent._main._ordine_pagamenti[_p].ValorePagamento*100));
if (true) break;

case 239:
this.state = 262;
// An explicit tender number on the payment wins over the code mapping.
if (parent._main._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 241;
}else {
this.state = 243;
}if (true) break;

case 241:
this.state = 262;
_sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(parent._main._ordine_pagamenti[_p].ValoreTender)+"T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 243:
this.state = 244;
if (true) break;

case 244:
this.state = 261;
// Code mapping: C and AC go to 1; P, B and CA go to 3; A goes to 2; T and AT go to the ticket
// form. Other codes write nothing.
if (parent._main._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
this.state = 246;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("P") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("B")) { 
this.state = 248;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
this.state = 250;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
this.state = 252;
}else if(parent._main._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._main._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
this.state = 254;
}if (true) break;

case 246:
this.state = 261;
_sendbytes = BA.NumberToString(_epsnpagval)+"H1T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 248:
this.state = 261;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 250:
this.state = 261;
_sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 252:
this.state = 261;
_sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 254:
this.state = 255;
if (true) break;

case 255:
this.state = 260;
// Ticket payments carry a "1*" count prefix. Their tender is 6, or 5 when xml7attivo is set.
if (parent._main._xml7attivo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 257;
}else {
this.state = 259;
}if (true) break;

case 257:
this.state = 260;
_sendbytes = "1*"+BA.NumberToString(_epsnpagval)+"H6T";
 if (true) break;

case 259:
this.state = 260;
_sendbytes = "1*"+BA.NumberToString(_epsnpagval)+"H5T";
 if (true) break;

case 260:
this.state = 261;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
 if (true) break;

case 261:
this.state = 262;
if (true) break;

case 262:
this.state = 354;
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 263:
this.state = 272;
if (true) break;

case 265:
this.state = 266;
if (true) break;

case 266:
this.state = 271;
if (_tndrcnt>0) { 
this.state = 268;
}else {
this.state = 270;
}if (true) break;

case 268:
this.state = 271;
_sendbytes = BA.NumberToString(_tndrcnt)+"T";
 if (true) break;

case 270:
this.state = 271;
_sendbytes = "1T";
 if (true) break;

case 271:
this.state = 272;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 272:
this.state = 273;
if (true) break;

case 273:
this.state = 274;
parent._utils._sleep2(ba,parent._main._ritardocassa);
// The total is recomputed for this fiscal interface only and rounded to 2 decimals.
_totalesel = parent._utils._round5up(ba,parent._utils._calcolatotaleordine_fiscale(ba,_regut._idordine,_idintfiscale),(int) (2));
if (true) break;

case 274:
this.state = 279;
// When no payment amounts were summed, the total counts as paid, so no remainder follows.
if (_totalepag==0) { 
this.state = 276;
}if (true) break;

case 276:
this.state = 279;
_totalepag = _totalesel;
 if (true) break;

case 279:
this.state = 280;
_totalepag = parent._utils._round5up(ba,_totalepag,(int) (2));
if (true) break;

case 280:
this.state = 289;
// The uncovered remainder is paid with cash, in cents. Example: total 20.00 with 15.00 paid gives
// "500H1T". From here _totalepag holds cents, not euros.
if (_totalepag<_totalesel) { 
this.state = 282;
}if (true) break;

case 282:
// pay the remainder
this.state = 283;
_totalepag = anywheresoftware.b4a.keywords.Common.Round((_totalesel-_totalepag)*100);
if (true) break;

case 283:
this.state = 288;
if (_tndrcnt>0) { 
this.state = 285;
}else {
this.state = 287;
}if (true) break;

case 285:
this.state = 288;
_sendbytes = BA.NumberToString(_totalepag)+"H"+BA.NumberToString(_tndrcnt)+"T";
 if (true) break;

case 287:
this.state = 288;
_sendbytes = BA.NumberToString(_totalepag)+"H1T";
 if (true) break;

case 288:
this.state = 289;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 289:
this.state = 304;
if (true) break;

case 291:
this.state = 292;
_ntendernr = (int) (0);
// This is the not-collected tender number. If it is 0 or less, 5T or 7T is used depending on
// xml7attivo.
_ntendernr = parent._utils._ottienitendernonriscosso(ba);
if (true) break;

case 292:
this.state = 303;
if (_ntendernr>0) { 
this.state = 294;
}else {
this.state = 296;
}if (true) break;

case 294:
this.state = 303;
_sendbytes = BA.NumberToString(_ntendernr)+"T";
 if (true) break;

case 296:
this.state = 297;
if (true) break;

case 297:
this.state = 302;
if (parent._main._xml7attivo==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 299;
}else {
this.state = 301;
}if (true) break;

case 299:
this.state = 302;
_sendbytes = "5T";
 if (true) break;

case 301:
this.state = 302;
_sendbytes = "7T";
 if (true) break;

case 302:
this.state = 303;
if (true) break;

case 303:
this.state = 304;
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 304:
this.state = 307;
// The drawer opens only for users with the APRI_CASSA right.
if (parent._utils._utenteabilitato(ba,BA.NumberToString(parent._main._abilutente.APRI_CASSA))) { 
this.state = 306;
}if (true) break;

case 306:
// open the cash drawer
this.state = 307;
_sendbytes = "a";
parent._xonxoffstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._main._ritardocassa);
_stringainviata = _stringainviata+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_sendbytes;
 if (true) break;

case 307:
this.state = 308;
anywheresoftware.b4a.keywords.Common.LogImpl("4195953239",_stringainviata,0);
// The command log uses a newline between commands and is overwritten on every receipt. Not every
// write is appended to it.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
_tmrstreamtimeout = new anywheresoftware.b4a.objects.Timer();
// The timer runs for 20 s and is disabled as soon as reply data arrives.
_tmrstreamtimeout.Initialize(ba,"TmrStreamTimeout",(long) (20 * 1000));
_tmrstreamtimeout.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// ask the printer for the receipt and closure numbers
parent._xonxoffstream.Write("?".getBytes("UTF8"));
// Only the first newdata event after the request is awaited and parsed. The timer is switched off
// as soon as it arrives.
anywheresoftware.b4a.keywords.Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 355;
return;

case 355:
this.state = 308;
_buffer = (byte[]) result[0];
_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_tmrstreamtimeout.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 308:
this.state = 335;
// The reply has three outcomes. The literal NO_RESP counts as failure. Any other non-empty reply
// is parsed. An empty reply still counts as success, with both numbers zero.
if (_mfr.equals("NO_RESP")) { 
this.state = 310;
}else if (_mfr.equals("")==false) { 
this.state = 312;
}else {
this.state = 334;
}if (true) break;

case 310:
this.state = 335;
_successscontrino = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Nessuna risposta dall'RT",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 312:
this.state = 313;
anywheresoftware.b4a.keywords.Common.LogImpl("4195953261","RISPOSTA_DTR : "+_mfr,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (160),(int) (0)));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"RISPOSTA_DTR.txt",_mfr);
if (true) break;

case 313:
this.state = 332;
if (_mfr.contains("H")) { 
this.state = 315;
}else {
this.state = 331;
}if (true) break;

case 315:
this.state = 316;
// The reply is split at H: part 0 is the closure number and part 1 the receipt number. For example
// "123H45" gives nChiusura 123 and Progressivo 45. A part that is not a number stays 0, and parts
// after index 1 are ignored.
_splitmfr = anywheresoftware.b4a.keywords.Common.Regex.Split("H",_mfr);
if (true) break;

case 316:
this.state = 329;
if (_splitmfr.length>=2) { 
this.state = 318;
}else {
this.state = 328;
}if (true) break;

case 318:
this.state = 319;
_progultimoscontrino = (int) (0);
if (true) break;

case 319:
this.state = 322;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_splitmfr[(int) (1)])) { 
this.state = 321;
}if (true) break;

case 321:
this.state = 322;
_progultimoscontrino = (int) (Double.parseDouble(_splitmfr[(int) (1)]));
 if (true) break;

case 322:
this.state = 323;
_progultimachiusura = (int) (0);
if (true) break;

case 323:
this.state = 326;
if (anywheresoftware.b4a.keywords.Common.IsNumber(_splitmfr[(int) (0)])) { 
this.state = 325;
}if (true) break;

case 325:
this.state = 326;
_progultimachiusura = (int) (Double.parseDouble(_splitmfr[(int) (0)]));
 if (true) break;

case 326:
this.state = 329;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
 if (true) break;

// With fewer than two parts both numbers are zero and the raw reply is saved to a file. The
// receipt still counts as printed.
case 328:
this.state = 329;
_progultimoscontrino = (int) (0);
_progultimachiusura = (int) (0);
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"DTR_ErrataRisposta_RT.txt",_mfr);
 if (true) break;

case 329:
this.state = 332;
if (true) break;

// A reply without H is saved the same way and also counts as success, with zero numbers.
case 331:
this.state = 332;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(0));
_receiptkey.Put((Object)("nChiusura"),(Object)(0));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"DTR_ErrataRisposta_RT.txt",_mfr);
 if (true) break;

case 332:
this.state = 335;
_successscontrino = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 334:
this.state = 335;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(0));
_receiptkey.Put((Object)("nChiusura"),(Object)(0));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"DTR_ErrataRisposta_RT.txt",_mfr);
_successscontrino = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 335:
this.state = 336;
if (true) break;

case 336:
this.state = 339;
if (true) break;

case 338:
this.state = 339;
// _successful is false on this path, so the callback reports failure.
_successscontrino = _successful;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 339:
this.state = -1;
parent._xonxoffstream.Close();
parent._xonxoffsocket.Close();
// The callback always fires here, with the map. The map is initialized only when a reply other
// than NO_RESP was handled. On connect failure, on an empty order id or on NO_RESP it is passed as
// created.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent._mcallback,"DTRXonXoff_StampaScontrino_completed",(Object)(_successscontrino),(Object)(_receiptkey));
if (true) break;

            }
        }
        catch (Exception e) {
            // When catchState is 0 the exception propagates to the caller. Otherwise execution
            // continues at catchState, which only states 11 to 13 set, around opening the stream.
            if (this.catchState == 0)
                throw e;
            else {
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
        }
    }
}
}
