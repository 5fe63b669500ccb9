package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

/**
 * Sends sale receipts as XML commands over HTTP to the device at _ipmisuratore. Results are
 * reported through callbacks on _mcallback.
 */
public class protocollo_rchprintf extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public static class ResumableSub_RCHPrintF_StampaScontrinoDaVendita extends BA.ResumableSub {
        protocollo_rchprintf parent;
        long _numdoc;
        int limit112;
        int limit158;
        int limit40;
        int step112;
        int step158;
        int step40;
        String _scontrino = "";
        String _qry = "";
        SQL.CursorWrapper _ventestacursor = null;
        SQL.CursorWrapper _vendetcursor = null;
        SQL.CursorWrapper _venpagcursor = null;
        int _i = 0;
        boolean _prodottofiscale = false;
        int _decprod = 0;
        String _qtaris = "";
        double _prezzodet = 0;
        int _prz = 0;
        String _descpro = "";
        int _reparto = 0;
        double _scontopdet = 0;
        double _scontovdet = 0;
        String[] _siglapag = null;
        String[] _pagamento = null;
        String[] _valorepag = null;
        int _tndrcnt = 0;
        double _totalepag = 0;
        int _p = 0;
        int _epsnpagval = 0;
        int _h = 0;
        httpjob _j = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _items = null;
        Map _mapreq = null;
        String _errorcode = "";
        String _str = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                switch (state) {
                    case -1:
                        if (true) return;

case 0:
this.state = 1;
// receipt in the printer's XML format
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_qry = "";
_qry = "SELECT * FROM Vendite_Testa WHERE NumDoc = "+BA.NumberToString(_numdoc);
_ventestacursor = new SQL.CursorWrapper();
_ventestacursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 1:
this.state = 4;
if (_ventestacursor.getRowCount()==0) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
// Exit when no sale header matches NumDoc; the callback receives false.
_ventestacursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita non trovata"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoDaVendita_completed",parent.__c.False);
if (true) return ;
if (true) break;

case 4:
this.state = 5;
// fixed-menu rows first; regular sale rows are read when there are none
_vendetcursor = new SQL.CursorWrapper();
_qry = "SELECT Vendite_Det_MenuFissi.IDProdotto, Vendite_Det_MenuFissi.Variazioni, Vendite_Det_MenuFissi.Prezzo, Vendite_Det_MenuFissi.Descrizione, Vendite_Det_MenuFissi.Qta, Vendite_Det_MenuFissi.IDReparto, Tab_RepartiReg_Descrizioni.Descrizione AS Cat, Vendite_Det_MenuFissi.ScontoV AS ScontoV, Vendite_Det_MenuFissi.ScontoP AS ScontoP, 0 AS IDUnMisura FROM Vendite_Det_MenuFissi  LEFT JOIN Tab_RepartiReg_Descrizioni ON Vendite_Det_MenuFissi.IDReparto = Tab_RepartiReg_Descrizioni.IDTab AND Tab_RepartiReg_Descrizioni.IDLingua = 0 WHERE Vendite_Det_MenuFissi.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 5:
this.state = 8;
// Regular rows are read only when the sale has no fixed-menu rows. Fixed-menu rows return 0 as
// IDUnMisura, so their price decimals stay at 2.
if (_vendetcursor.getRowCount()==0) { 
this.state = 7;
;}
if (true) break;

case 7:
this.state = 8;
_vendetcursor.Close();
_qry = "SELECT Vendite_Det.IDProdotto, Vendite_Det.Variazioni, Vendite_Det.Prezzo, Vendite_Det.Descrizione, Vendite_Det.Qta, Vendite_Det.IDReparto, Tab_Categorie_Descrizioni.Descrizione AS Cat, Vendite_Det.ScontoV AS ScontoV, Vendite_Det.ScontoP AS ScontoP, Listino.IDUnMisura AS IDUnMisura FROM Vendite_Det  LEFT JOIN Listino ON Vendite_Det.IDProdotto = Listino.ID_Prodotto LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Vendite_Det.NumDoc = "+BA.NumberToString(_numdoc);
_vendetcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 8:
this.state = 11;
if (_vendetcursor.getRowCount()==0) { 
this.state = 10;
;}
if (true) break;

case 10:
this.state = 11;
_vendetcursor.Close();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza righe"),parent.__c.False);
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoDaVendita_completed",parent.__c.False);
if (true) return ;
if (true) break;

case 11:
this.state = 12;
_qry = "SELECT Vendite_Pagamenti.TipoPagamento AS TipoPagamento, Vendite_Pagamenti.Valore AS Valore, Tab_TipiPagamento_Gestione.ParametroECR FROM Vendite_Pagamenti LEFT JOIN Tab_TipiPagamento_Gestione ON Vendite_Pagamenti.IDPagamento = Tab_TipiPagamento_Gestione.IDTab WHERE Vendite_Pagamenti.NumDoc = "+BA.NumberToString(_numdoc);
_venpagcursor = new SQL.CursorWrapper();
_venpagcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 12:
this.state = 15;
if (_venpagcursor.getRowCount()==0) { 
this.state = 14;
;}
if (true) break;

case 14:
this.state = 15;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence("Vendita senza pagamento"),parent.__c.False);
_venpagcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoDaVendita_completed",parent.__c.False);
if (true) return ;
if (true) break;

case 15:
this.state = 18;
// When _codicecanone contains "NFR", a fixed licence text line is printed before the items.
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 17;
;}
if (true) break;

case 17:
this.state = 18;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----)";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 18:
// loop over the sale rows
this.state = 66;
this.step40 = 1;
this.limit40 = (int) (_vendetcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 171;
if (true) break;

case 20:
this.state = 21;
_vendetcursor.setPosition(_i);
_prodottofiscale = parent.__c.True;
if (true) break;

case 21:
this.state = 24;
// IDProdotto 0 counts as fiscal without a category lookup.
if (_vendetcursor.GetInt("IDProdotto")!=0) { 
this.state = 23;
;}
if (true) break;

case 23:
this.state = 24;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_vendetcursor.GetInt("IDProdotto"));
if (true) break;

case 24:
this.state = 29;
if (_prodottofiscale==parent.__c.False) { 
this.state = 26;
;}
if (true) break;

case 26:
// skip non-fiscal products
this.state = 29;
// Skipping goes to state 172, which advances _i like a loop continue.
this.state = 172;
if (true) break;

case 29:
this.state = 30;
_decprod = (int) (2);
if (true) break;

case 30:
this.state = 33;
if (_vendetcursor.GetLong("IDUnMisura")>0) { 
this.state = 32;
;}
if (true) break;

case 32:
this.state = 33;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_vendetcursor.GetLong("IDUnMisura"));
if (true) break;

case 33:
this.state = 34;
_qtaris = "";
if (true) break;

case 34:
this.state = 39;
// A whole quantity prints without decimals: 2.0 gives "2", while 1.5 stays "1.5".
if (_vendetcursor.GetDouble("Qta")%1==0) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
this.state = 39;
_qtaris = BA.NumberToString(_vendetcursor.GetInt("Qta"));
if (true) break;

case 38:
this.state = 39;
_qtaris = BA.NumberToString(_vendetcursor.GetDouble("Qta"));
if (true) break;

case 39:
this.state = 40;
_prezzodet = 0;
_prezzodet = _vendetcursor.GetDouble("Prezzo");
if (true) break;

case 40:
this.state = 43;
if (_decprod>2) { 
this.state = 42;
;}
if (true) break;

case 42:
// more than two price decimals: print the row total with quantity 1
this.state = 43;
// Example: quantity 0.5 at 12.346 gives 6.173, which _round5up takes to two decimals and prints
// with quantity 1. This relies on _qtaris holding a plain number string.
_prezzodet = parent._utils._round5up(ba,(double)(Double.parseDouble(_qtaris)*_prezzodet),(int) (2));
_qtaris = BA.NumberToString(1);
if (true) break;

case 43:
this.state = 46;
// Zero-price rows are dropped only when the setting equals "1". Zero-quantity rows are dropped
// later, after the price is computed.
if (_prezzodet==0 && parent._main._escludiprezzozeroscontrino.equals("1")) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
this.state = 172;
if (true) break;

case 46:
this.state = 47;
// The price goes out in cents. Round is needed because 0.29*100 evaluates to 28.999999999999996,
// which a plain int cast would turn into 28.
_prz = (int) (parent.__c.Round(_prezzodet*100));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_vendetcursor.GetString("Descrizione"));
if (true) break;

case 47:
this.state = 50;
// Descriptions longer than 30 characters are cut to the first 30.
if (_descpro.length()>30) { 
this.state = 49;
;}
if (true) break;

case 49:
this.state = 50;
_descpro = _descpro.substring((int) (0),(int) (30));
if (true) break;

case 50:
this.state = 55;
if (_vendetcursor.GetDouble("Qta")==0) { 
this.state = 52;
;}
if (true) break;

case 52:
this.state = 55;
this.state = 172;
if (true) break;

case 55:
this.state = 56;
_reparto = parent._utils._calcolarepartovalore(ba,_vendetcursor.GetString("IDReparto"));
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>";
// Item line: department from _calcolarepartovalore, price in cents after $, quantity after *, and
// the description in parentheses.
_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(parent.__c.Round(_prz))+"/*"+_qtaris+"/("+_descpro+")";
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 56:
this.state = 65;
// Row discounts are looked at only when ScontoV is non-zero. The percentage then wins over the
// value when both are set.
if (_vendetcursor.GetDouble("ScontoV")!=0) { 
this.state = 58;
}if (true) break;

case 58:
this.state = 59;
_scontopdet = parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoP"),(int) (2));
_scontovdet = parent._utils._round5up(ba,_vendetcursor.GetDouble("ScontoV"),(int) (2));
if (true) break;

case 59:
this.state = 64;
if (_scontopdet!=0) { 
this.state = 61;
}else if(_scontovdet!=0 && _scontopdet==0) { 
this.state = 63;
}if (true) break;

case 61:
this.state = 64;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=%-/*"+utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 63:
this.state = 64;
// The value discount is in cents, so 1.5 becomes 150.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=V-/$"+BA.NumberToString(parent.__c.Round(_scontovdet*100))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 64:
this.state = 65;
;
if (true) break;

case 65:
this.state = 172;
;
if (true) break;

case 66:
this.state = 67;
;
// The header cursor has at least one row here, because an empty one returned at state 3.
_ventestacursor.setPosition((int) (0));
if (true) break;

case 67:
this.state = 70;
if (_ventestacursor.GetDouble("ValoreSconto")>0) { 
this.state = 69;
;}
if (true) break;

case 69:
// subtotal, then discount on the whole sale
this.state = 70;
// A subtotal command comes before the whole-sale discount line, which is also in cents.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+"=S"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.Chr((int) (9))+"<cmd>";
_scontrino = _scontrino+"=V-/$"+BA.NumberToString(parent.__c.Round(_ventestacursor.GetDouble("ValoreSconto")*100))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 70:
this.state = 75;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
// The three arrays are parallel and indexed by payment row. Each starts as "", so a row that gets
// no mapping still prints.
_siglapag = new String[_venpagcursor.getRowCount()];
Arrays.fill(_siglapag,"");
_pagamento = new String[_venpagcursor.getRowCount()];
Arrays.fill(_pagamento,"");
_valorepag = new String[_venpagcursor.getRowCount()];
Arrays.fill(_valorepag,"");
if (true) break;

case 74:
this.state = 75;
_siglapag = new String[(int) (1)];
Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
Arrays.fill(_pagamento,"");
_valorepag = new String[(int) (1)];
Arrays.fill(_valorepag,"");
if (true) break;

case 75:
this.state = 76;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
if (true) break;

case 76:
this.state = 121;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 78;
}else {
this.state = 114;
}if (true) break;

case 78:
this.state = 79;
if (true) break;

case 79:
// loop over the payments
this.state = 112;
this.step112 = 1;
this.limit112 = (int) (_venpagcursor.getRowCount()-1);
_p = (int) (0) ;
this.state = 173;
if (true) break;

case 81:
this.state = 82;
_venpagcursor.setPosition(_p);
_totalepag = (double) (_totalepag+_venpagcursor.GetDouble("Valore"));
_epsnpagval = (int) ((_venpagcursor.GetDouble("Valore")*100));
// The amount is kept as cents in text form. It is rounded only when the tender line is written.
_valorepag[_p] = BA.NumberToString((_venpagcursor.GetDouble("Valore")*100));
if (true) break;

case 82:
this.state = 111;
// A positive ParametroECR gives the tender number directly. Otherwise the type code is mapped:
// C/AC→T1, P and CA→T4, A→T3, T/AT→T5.
if (_venpagcursor.GetInt("ParametroECR")>0) { 
this.state = 84;
}else {
this.state = 98;
}if (true) break;

case 84:
this.state = 85;
;
if (true) break;

case 85:
this.state = 96;
// Type codes not listed leave the label empty, so the line prints "()" after the amount.
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 87;
}else if (_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 89;
}else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 91;
}else if (_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 93;
}else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 95;
}if (true) break;

case 87:
this.state = 96;
_pagamento[_p] = "CONTANTI";
if (true) break;

case 89:
this.state = 96;
_pagamento[_p] = "BANCOMAT";
if (true) break;

case 91:
this.state = 96;
_pagamento[_p] = "CARTE";
if (true) break;

case 93:
this.state = 96;
_pagamento[_p] = "ASSEGNI";
if (true) break;

case 95:
this.state = 96;
_pagamento[_p] = "TICKET";
if (true) break;

case 96:
this.state = 111;
;
_siglapag[_p] = "=T"+BA.NumberToString(_venpagcursor.GetInt("ParametroECR"))+"/$";
if (true) break;

case 98:
this.state = 99;
if (true) break;

case 99:
this.state = 110;
// With no ParametroECR, an unlisted type code leaves both the prefix and the label empty, and the
// line carries only the amount.
if (_venpagcursor.GetString("TipoPagamento").equals("C") || _venpagcursor.GetString("TipoPagamento").equals("AC")) { 
this.state = 101;
}else if (_venpagcursor.GetString("TipoPagamento").equals("P")) { 
this.state = 103;
}else if (_venpagcursor.GetString("TipoPagamento").equals("CA")) { 
this.state = 105;
}else if (_venpagcursor.GetString("TipoPagamento").equals("A")) { 
this.state = 107;
}else if (_venpagcursor.GetString("TipoPagamento").equals("T") || _venpagcursor.GetString("TipoPagamento").equals("AT")) { 
this.state = 109;
}if (true) break;

case 101:
this.state = 110;
_siglapag[_p] = "=T1/$";
_pagamento[_p] = "CONTANTI";
if (true) break;

case 103:
this.state = 110;
_siglapag[_p] = "=T4/$";
_pagamento[_p] = "BANCOMAT";
if (true) break;

case 105:
this.state = 110;
_siglapag[_p] = "=T4/$";
_pagamento[_p] = "CARTE";
if (true) break;

case 107:
this.state = 110;
_siglapag[_p] = "=T3/$";
_pagamento[_p] = "ASSEGNI";
if (true) break;

case 109:
this.state = 110;
_siglapag[_p] = "=T5/$";
_pagamento[_p] = "TICKET";
if (true) break;

case 110:
this.state = 111;
;
if (true) break;

case 111:
this.state = 174;
;
if (true) break;

case 112:
this.state = 121;
;
if (true) break;

case 114:
this.state = 115;
if (true) break;

case 115:
this.state = 120;
// A positive value from _ottienitendercontanti selects the cash tender. Otherwise T1 is used.
if ((_tndrcnt>0)) { 
this.state = 117;
}else {
this.state = 119;
}if (true) break;

case 117:
this.state = 120;
_siglapag[(int) (0)] = "=T"+BA.NumberToString(_tndrcnt)+"/$";
if (true) break;

case 119:
this.state = 120;
_siglapag[(int) (0)] = "=T1/$";
if (true) break;

case 120:
this.state = 121;
;
_pagamento[(int) (0)] = "CONTANTI";
if (true) break;

case 121:
this.state = 130;
;
if (_venpagcursor.getRowCount()!=0) { 
this.state = 123;
}else {
this.state = 129;
}if (true) break;

case 123:
this.state = 124;
if (true) break;

case 124:
// one tender line per payment
this.state = 127;
this.step158 = 1;
this.limit158 = (int) (_venpagcursor.getRowCount()-1);
_h = (int) (0) ;
this.state = 175;
if (true) break;

case 126:
this.state = 176;
// Example: 0.29 stored as "28.999999999999996" is rounded back to 29 cents here.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+_siglapag[_h]+BA.NumberToString(parent.__c.Round(Double.parseDouble(_valorepag[_h])))+"("+_pagamento[_h]+")"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 127:
this.state = 130;
;
if (true) break;

case 129:
this.state = 130;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>"+_siglapag[(int) (0)]+BA.NumberToString(_totalepag)+"("+_pagamento[(int) (0)]+")"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
if (true) break;

case 130:
this.state = 131;
;
// close the receipt
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<cmd>=c</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent.__c.LogImpl("4200212734",_scontrino,(int) (0));
_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_j = new httpjob();
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4200212741",_scontrino,(int) (0));
if (true) break;

case 131:
this.state = 136;
if (parent._logrt) { 
this.state = 133;
;}if (true) break;

case 133:
this.state = 136;
// The outgoing request is logged with True. The reply and transport failures are logged with
// False.
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.True,_scontrino);
if (true) break;

case 136:
this.state = 137;
;
if (true) break;

case 137:
this.state = 142;
// Any timeout under 5000 ms is raised to 10000. The value is written back to _main._ritardocassa,
// so later receipts keep it.
if (parent._main._ritardocassa<5000) { 
this.state = 139;
;}if (true) break;

case 139:
this.state = 142;
parent._main._ritardocassa = (int) (10000);
if (true) break;

case 142:
this.state = 143;
;
_j._getrequest().setTimeout(parent._main._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_j._getrequest().SetContentType("application/xml");
// Execution suspends here and continues at state 177 when JobDone fires for _j.
parent.__c.WaitFor("jobdone", ba, this, _j);
this.state = 177;
return;

case 143:
this.state = 170;
if (_j._success) { 
this.state = 145;
}else {
this.state = 163;
}if (true) break;

case 145:
this.state = 146;
_xml = "";
_xmlp = new xml2map();
_xml = _j._getstring();
parent.__c.LogImpl("4200212755",_xml,(int) (0));
if (true) break;

case 146:
this.state = 151;
if (parent._logrt) { 
this.state = 148;
;}if (true) break;

case 148:
this.state = 151;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,_xml);
if (true) break;

case 151:
this.state = 152;
;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 152:
// try: parse the printer's reply
this.state = 157;
// While catchState is 156, an exception from _parse jumps to state 156. That state logs the
// exception and goes on with the empty map built at state 151.
this.catchState = 156;
this.state = 154;
;
if (true) break;

case 154:
this.state = 157;
this.catchState = 156;
_mymap = _xmlp._parse(_xml);
if (true) break;

case 156:
this.state = 157;
this.catchState = 0;
parent.__c.LogImpl("4200212767",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
if (true) break;

case 157:
this.state = 158;
// catchState goes back to 0, so exceptions from here on are rethrown out of resume (see the catch
// block below).
this.catchState = 0;
;
_items = new Map();
_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Service"))));
_mapreq = new Map();
_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get((Object)("Request"))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 158:
this.state = 161;
// Any errorCode other than "0" shows the text from _printf_codiceerrore and reports failure, even
// though the HTTP call succeeded.
if (_errorcode.equals("0") == false) { 
this.state = 160;
;}if (true) break;

case 160:
this.state = 161;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
if (true) break;

case 161:
this.state = 170;
;
if (true) break;

case 163:
this.state = 164;
_succreq = parent.__c.False;
if (true) break;

case 164:
this.state = 169;
if (parent._logrt) { 
this.state = 166;
;}if (true) break;

case 166:
this.state = 169;
// On failure the log records the job's error message and the service's last error together.
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
if (true) break;

case 169:
this.state = 170;
;
if (true) break;

case 170:
// Shared exit after the HTTP call: release the job, close all three cursors, and report _succreq.
// The earlier returns skip this block and close only the cursor they just checked.
this.state = -1;
;
_j._release();
_ventestacursor.Close();
_vendetcursor.Close();
_venpagcursor.Close();
parent.__c.CallSubDelayed2(ba,parent._mcallback,"RCHPrintF_StampaScontrinoDaVendita_completed",_succreq);
if (true) break;

// Shared for-loop test: step 1 and limit rowCount-1, so an empty cursor never enters the body.
// State 172 increments _i.
case 171:
this.state = 66;
if ((step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40)) this.state = 20;
if (true) break;

case 172:
this.state = 171;
_i = ((int)(0 + _i + step40 )) ;
if (true) break;

// The same loop pattern over payments, using _p.
case 173:
this.state = 112;
if ((step112 > 0 && _p <= limit112) || (step112 < 0 && _p >= limit112)) this.state = 81;
if (true) break;

case 174:
this.state = 173;
_p = ((int)(0 + _p + step112 )) ;
if (true) break;

// The same loop pattern over tender lines, using _h.
case 175:
this.state = 127;
if ((step158 > 0 && _h <= limit158) || (step158 < 0 && _h >= limit158)) this.state = 126;
if (true) break;

case 176:
this.state = 175;
_h = ((int)(0 + _h + step158 )) ;
if (true) break;

case 177:
// resumed after JobDone
this.state = 143;
// On resume, result[0] is the finished job. _succreq starts true here and is cleared only by a
// transport failure or by a non-"0" errorCode.
_j = (httpjob) result[0];
_succreq = parent.__c.True;
if (true) break;
}
                }
                catch (Exception e) {
                    // With no catch block active the exception propagates. Otherwise the state
                    // jumps to that block, and LastException is stored so the block can log it.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
