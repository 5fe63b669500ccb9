package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built once per instance; the method table is static and is loaded only by the
     * first instance.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.printreceipt");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class globals are run through reflection, otherwise through the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.printreceipt.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _eventname = "";
    public long _id_ordine = 0L;
    public int _numcoperti = 0;
    public long _cid_cliente = 0L;
    public String _cdevice_cliente = "";
    public double _sconto_e = 0;
    public double _sconto_p = 0;
    public boolean _mod_scontoperc = false;
    /**
     * _o_riga, _o_qnta and _o_idfs are parallel arrays with one entry per row on this receipt;
     * they must be non-null before any loop here.
     */
    public int[] _o_riga = null;
    public double[] _o_qnta = null;
    public long[] _o_idfs = null;
    public String _gyb_recovercode = "";
    public Object _context = null;
    public int _portamisuratore = 0;
    public String _ipmisuratore = "";
    public String _tipomisuratore = "";
    public int _ritardocassa = 0;
    public boolean _logrt = false;
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _pntrcptstream = null;
    public anywheresoftware.b4a.objects.SocketWrapper _pntrcptsocket = null;
    public main_2._pagamento[] _ordine_pagamenti = null;
    public long _utenteesec_id = 0L;
    public String _protocollo = "";
    public com.ZenvoNor.Mate.iminprintutils _iminprintutil = null;
    public boolean _stampacorrnonriscosso = false;
    public anywheresoftware.b4a.objects.ButtonWrapper _viewconverter = null;
    public long _idlinguastampante = 0L;
    public boolean _tagliocartaparz = false;
    public b4a.example.dateutils _dateutils = null;
    public com.ZenvoNor.Mate.main_2 _main = null;
    public com.ZenvoNor.Mate.utils _utils = null;
    public com.ZenvoNor.Mate.backoffice _backoffice = null;
    public com.ZenvoNor.Mate.utility _utility = null;
    public com.ZenvoNor.Mate.syncservice _syncservice = null;
    public com.ZenvoNor.Mate.s_skt _s_skt = null;
    public com.ZenvoNor.Mate.activitysumup _activitysumup = null;
    public com.ZenvoNor.Mate.apiutils _apiutils = null;
    public com.ZenvoNor.Mate.arubaservice _arubaservice = null;
    public com.ZenvoNor.Mate.asaservice _asaservice = null;
    public com.ZenvoNor.Mate.autostart _autostart = null;
    public com.ZenvoNor.Mate.charts _charts = null;
    public com.ZenvoNor.Mate.customerdisplay _customerdisplay = null;
    public com.ZenvoNor.Mate.dbutils _dbutils = null;
    public com.ZenvoNor.Mate.ecrutils _ecrutils = null;
    public com.ZenvoNor.Mate.gybservice _gybservice = null;
    public com.ZenvoNor.Mate.httppost _httppost = null;
    public com.ZenvoNor.Mate.httputils2service _httputils2service = null;
    public com.ZenvoNor.Mate.idaservice _idaservice = null;
    public com.ZenvoNor.Mate.incomingcall _incomingcall = null;
    public com.ZenvoNor.Mate.inizializzadb _inizializzadb = null;
    public com.ZenvoNor.Mate.models _models = null;
    public com.ZenvoNor.Mate.printspooler _printspooler = null;
    public com.ZenvoNor.Mate.s_smb _s_smb = null;
    public com.ZenvoNor.Mate.seacservice _seacservice = null;
    public com.ZenvoNor.Mate.settings _settings = null;
    public com.ZenvoNor.Mate.sp_skt _sp_skt = null;
    public com.ZenvoNor.Mate.starter _starter = null;
    public com.ZenvoNor.Mate.xuiviewsutils _xuiviewsutils = null;
public String  _aggiornapagatosuordine() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsct = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsa = null;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _r = null;
double _qnta = 0;
double _q = 0;
int _pagati = 0;
_rsct = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rsa = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_i = 0;
_r = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qnta = 0;
_q = 0;
// With no order id, nothing is written to the database.
if (_id_ordine==0) { 
if (true) return "";};
{
final int step6 = 1;
final int limit6 = (int) (_o_riga.length-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
// Paid quantity is added before the row is read back, so each status below reflects this receipt;
// running this twice counts the same quantities twice.
main_2._ssql.ExecNonQuery("UPDATE Ordine_det SET QtaPagate = QtaPagate + "+BA.NumberToString(_o_qnta[_i])+" WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Riga = "+BA.NumberToString(_o_riga[_i]));
_rsct.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Qta, QtaPagate FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Riga = "+BA.NumberToString(_o_riga[_i])+"")));
if (_rsct.getRowCount()!=0) { 
_rsct.setPosition((int) (0));
_qnta = (double)(Double.parseDouble(_rsct.GetString("Qta")));
_q = (double)(Double.parseDouble(_rsct.GetString("QtaPagate")));
// Row status: nothing paid gives 'N', paid at least the ordered quantity gives 'S', anything
// between gives 'P'.
if (_q==0) { 
main_2._ssql.ExecNonQuery("UPDATE Ordine_det SET Pagato = 'N' WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Riga = "+BA.NumberToString(_o_riga[_i])+"");
 }else if(_q>=_qnta) { 
main_2._ssql.ExecNonQuery("UPDATE Ordine_det SET Pagato = 'S' WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Riga = "+BA.NumberToString(_o_riga[_i])+"");
 }else {
main_2._ssql.ExecNonQuery("UPDATE Ordine_det SET Pagato = 'P' WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Riga = "+BA.NumberToString(_o_riga[_i])+"");
 };
 };
_rsct.Close();
 }
};
// Header status uses the sums over every row of the order, not just the rows on this receipt.
_rsa.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT SUM(Qta) As Qta, SUM(QtaPagate) As QtaPagate FROM Ordine_det WHERE ID_Ordine = "+BA.NumberToString(_id_ordine))));
_rsa.setPosition((int) (0));
_qnta = _rsa.GetDouble("Qta");
_q = _rsa.GetDouble("QtaPagate");
if (_q==0) { 
main_2._ssql.ExecNonQuery("UPDATE Ordine_testa SET Pagato = 'N' WHERE ID_Ordine = "+BA.NumberToString(_id_ordine));
 }else if(_q>=_qnta) { 
main_2._ssql.ExecNonQuery("UPDATE Ordine_testa SET Pagato = 'S' WHERE ID_Ordine = "+BA.NumberToString(_id_ordine));
anywheresoftware.b4a.keywords.Common.LogImpl("4192806949","* * * IMPOSTATO COME PAGATO ORDINE "+BA.NumberToString(_id_ordine),anywheresoftware.b4a.keywords.Common.Colors.Magenta);
 }else {
main_2._ssql.ExecNonQuery("UPDATE Ordine_testa SET Pagato = 'P' WHERE ID_Ordine = "+BA.NumberToString(_id_ordine));
 };
_r.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Coperti, CopertiPagati FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine))));
if (_r.getRowCount()!=0) { 
_r.setPosition((int) (0));
_r.GetInt("Coperti");
// covers paid so far plus the covers paid with this receipt
_pagati = (int) (_r.GetInt("CopertiPagati")+_numcoperti);
main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET CopertiPagati = "+BA.NumberToString(_pagati)+" WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+"");
 };
_r.Close();
if (true) return "";
return "";
}
/**
 * Sets the receipt quantity for a row: an existing row has its quantity replaced, not added to; a
 * new row is appended.
 */
public String  _aggiungiriga(int _riga,double _qnta,long _idfs) throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_o_riga.length-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (_o_riga[_i]==_riga) { 
_o_qnta[_i] = _qnta;
if (true) return "";
 };
 }
};
// row not present yet: grow the arrays and append it
_o_qnta = utils._redimarray_double(ba,(int) (_o_qnta.length+1),_o_qnta);
_o_riga = utils._redimarray_integer(ba,(int) (_o_riga.length+1),_o_riga);
_o_idfs = utils._redimarray_long(ba,(int) (_o_idfs.length+1),_o_idfs);
_o_qnta[(int) (_o_qnta.length-1)] = _qnta;
_o_riga[(int) (_o_riga.length-1)] = _riga;
_o_idfs[(int) (_o_idfs.length-1)] = _idfs;
if (true) return "";
return "";
}
/**
 * Sums price times receipt quantity minus scaled discount for rows in categories T, E, G, V and C;
 * the sum is not rounded.
 */
public double  _calcolatotalenonfiscaleordine(long _idfiscale) throws Exception{
String _query = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _rsp = null;
double _importo = 0;
int _i = 0;
double _sco = 0;
_query = "";
_rsp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_importo = 0;
_i = 0;
_sco = 0;
{
final int step8 = 1;
final int limit8 = (int) (_o_riga.length-1);
_i = (int) (0) ;
for (;(step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8) ;_i = ((int)(0 + _i + step8))  ) {
_query = ("SELECT   Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione AS Prodotto, Ordine_Det.Qta, Ordine_Det.QtaPagate, Ordine_Det.Riga, Ordine_det.Prezzo, "
+"Listino.IDMultiGusto, Ordine_Det.ScontoV AS SCO, Ordine_Det.IDIntFiscale AS IDIntFiscale "
+"FROM     Ordine_Det INNER JOIN  "
+"Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto INNER JOIN  "
+"Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat "
+"WHERE (Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+") AND (Ordine_Det.Riga = '"+BA.NumberToString(_o_riga[_i])+"') AND (Tab_Categorie_Gestione.Tipo = 'T' OR Tab_Categorie_Gestione.Tipo = 'E' OR Tab_Categorie_Gestione.Tipo = 'G' OR Tab_Categorie_Gestione.Tipo = 'V' OR Tab_Categorie_Gestione.Tipo = 'C') "
+"GROUP BY  Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione, ordine_Det.Qta, Ordine_Det.QtaPagate, Ordine_Det.Riga, Ordine_det.Prezzo, Listino.IDMultiGusto ");
_rsp.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
if (_rsp.getRowCount()!=0) { 
_rsp.setPosition((int) (0));
// The row discount is scaled to the quantity on this receipt: ScontoV 3.00 on Qta 3, paying 2,
// gives 2.00.
_sco = (double)(utils._round5up(ba,_rsp.GetDouble("SCO")/(double)_rsp.GetDouble("Qta")*_o_qnta[_i],(int) (2)));
// With id 0 or multi-fiscal mode off every matching row counts; otherwise only rows of the given
// fiscal id.
if (_idfiscale==0 || _rsp.GetLong("IDIntFiscale")==_idfiscale || main_2._multifiscalita_attiva==__c.False) { 
_importo = _importo+(_rsp.GetDouble("Prezzo")*_o_qnta[_i]-_sco);
 };
 };
_rsp.Close();
 }
};
if (true) return _importo;
return 0;
}
/**
 * Like the fiscal-id variant but for the order given as argument, with the total rounded to 2
 * decimals.
 */
public double  _calcolatotaleordine_nonfiscale(int _ord_id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _cnd_categorie = "";
int _i = 0;
double _p = 0;
double _sco = 0;
String _query = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cnd_categorie = "";
_i = 0;
_p = 0;
_sco = 0;
// Category 'C' rows are included only in fuel mode.
if (main_2._modcarburanti) { 
_cnd_categorie = "AND (Tab_Categorie_Gestione.Tipo = 'T' OR Tab_Categorie_Gestione.Tipo = 'E' OR Tab_Categorie_Gestione.Tipo = 'G' OR Tab_Categorie_Gestione.Tipo = 'V' OR Tab_Categorie_Gestione.Tipo = 'C') ";
 }else {
_cnd_categorie = "AND (Tab_Categorie_Gestione.Tipo = 'T' OR Tab_Categorie_Gestione.Tipo = 'E' OR Tab_Categorie_Gestione.Tipo = 'G' OR Tab_Categorie_Gestione.Tipo = 'V') ";
 };
{
final int step10 = 1;
final int limit10 = (int) (_o_riga.length-1);
_i = (int) (0) ;
for (;(step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10) ;_i = ((int)(0 + _i + step10))  ) {
_query = ("SELECT   Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione AS Prodotto, Ordine_Det.Qta, Ordine_Det.QtaPagate, Ordine_Det.Riga, Ordine_det.Prezzo, "
+"Listino.IDMultiGusto, Ordine_Det.ScontoV AS SCO "
+"FROM     Ordine_Det INNER JOIN  "
+"Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto INNER JOIN  "
+"Tab_Categorie_Gestione ON Listino.ID_Categoria = Tab_Categorie_Gestione.IDTab AND Listino.IDSottoCategoria = Tab_Categorie_Gestione.IDSottoCat "
+"WHERE (Ordine_Det.ID_Ordine = "+BA.NumberToString(_ord_id)+") AND (Ordine_Det.Riga = '"+BA.NumberToString(_o_riga[_i])+"') "
+_cnd_categorie+"GROUP BY  Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione, ordine_Det.Qta, Ordine_Det.QtaPagate, Ordine_Det.Riga, Ordine_det.Prezzo, Listino.IDMultiGusto, Ordine_Det.ScontoV ");
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
_sco = utils._round5up(ba,_rs.GetDouble("SCO")/(double)_rs.GetDouble("Qta")*_o_qnta[_i],(int) (2));
_p = _p+_rs.GetDouble("Prezzo")*_o_qnta[_i]-_sco;
 };
_rs.Close();
 }
};
_p = utils._round5up(ba,_p,(int) (2));
if (true) return _p;
return 0;
}
/**
 * Returns the total as a string; with no order it returns zero formatted with up to 2 decimals.
 */
public String  _calcolatotaleordinefiscale(long _idfiscale) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs_resto = null;
double _totale = 0;
double _variantitotale = 0;
int _rs_rig = 0;
double _rs_qnt = 0;
double _rs_sco = 0;
long _rs_ido = 0L;
String _query = "";
boolean _r = false;
double _imp = 0;
long _id = 0L;
int _i = 0;
int _si = 0;
double _resto = 0;
int _nnn = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs_resto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
if (_id_ordine==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat((double) (0),(int) (0),(int) (2));};
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND TipoRiga = 'RO' ")));
// covers are added only when the order has no 'RO' rows
_nnn = _rs.getRowCount()>0 ? 1 : 0;
_rs.Close();
_variantitotale = 0;
{
final int step30 = 1;
final int limit30 = (int) (_o_riga.length-1);
_i = (int) (0) ;
for (;(step30 > 0 && _i <= limit30) || (step30 < 0 && _i >= limit30) ;_i = ((int)(0 + _i + step30))  ) {
// QNT is the unpaid quantity, but amounts below use the quantity set for this receipt in _o_qnta.
_query = "SELECT Ordine_Det.ID_Ordine, Ordine_Det.Riga AS RIG, Ordine_Det.ID_Prodotto, Ordine_Det.Descrizione as Prodotto, (Ordine_Det.Qta - Ordine_Det.QtaPagate) As QNT, Ordine_Det.Prezzo AS PRE, Ordine_Det.Trasferito, Ordine_Det.Inviato, Ordine_Det.OrdineConsegna, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP,Ordine_Det.Qta as Qta, Ordine_Det.IDIntFiscale AS IDIntFiscale";
_query = _query+" FROM Ordine_Det WHERE Ordine_Det.[ID_Ordine]= "+BA.NumberToString(_id_ordine)+" AND (Ordine_Det.Riga = '"+BA.NumberToString(_o_riga[_i])+"')"+" ORDER BY Ordine_Det.Riga";
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_query)));
{
final int step35 = 1;
final int limit35 = (int) (_rs.getRowCount()-1);
_si = (int) (0) ;
for (;(step35 > 0 && _si <= limit35) || (step35 < 0 && _si >= limit35) ;_si = ((int)(0 + _si + step35))  ) {
_rs.setPosition(_si);
_id = _rs.GetLong("IDIntFiscale");
// Rows without a fiscal id count under the default one, the same id that covers are charged to
// below.
if (_id==0) { 
_id = main_2._id_int_fisc_default;};
_rs_sco = utils._round5up(ba,_rs.GetDouble("ScontoV")/(double)_rs.GetDouble("Qta")*_o_qnta[_i],(int) (2));
_rs_ido = _rs.GetLong("ID_Prodotto");
// Rows with product id 0 are always counted; other products only when
// utils._controllafiscalitacategoria returns true.
if (_rs_ido!=0) { 
_r = utils._controllafiscalitacategoria(ba,_rs_ido);
 }else {
_r = __c.True;
 };
if (_r) { 
_rs_rig = _rs.GetInt("RIG");
_rs.GetDouble("PRE");
_rs_qnt = _o_qnta[_i];
// Line total from utils for the row, times the receipt quantity, minus that quantity's share of
// the row discount.
_imp = (utils._calcolatotalerigaordine(ba,(int) (_id_ordine),_rs_rig)*_rs_qnt-_rs_sco);
// _totale keeps only rows of the requested fiscal id, while _variantitotale keeps all of them;
// their ratio splits the discount below.
if (_idfiscale==0 || _id==_idfiscale || main_2._multifiscalita_attiva==__c.False) { 
_totale = _totale+_imp;
 };
_variantitotale = _variantitotale+_imp;
 };
 }
};
_rs.Close();
 }
};
if (_nnn==0) { 
_rs_resto.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT (Coperti - CopertiPagati) AS nCop FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+"")));
if (_rs_resto.getRowCount()!=0) { 
_rs_resto.setPosition((int) (0));
if (_idfiscale==0 || main_2._id_int_fisc_default==_idfiscale || main_2._multifiscalita_attiva==__c.False) { 
// Unpaid covers times the cover price, e.g. 4 covers with 2 paid at 2.00 adds 4.00.
_totale = _totale+_rs_resto.GetInt("nCop")*main_2._prezzocoperto;
 };
_variantitotale = _variantitotale+_rs_resto.GetInt("nCop")*main_2._prezzocoperto;
 };
_rs_resto.Close();
 };
// the discount is split proportionally when a single fiscal id is requested
if (_idfiscale==0) { 
_resto = _sconto_e;
 }else {
// Example: _sconto_e 10.00, _totale 30.00 and _variantitotale 60.00 give a share of 5.00.
_resto = utils._round5up(ba,_sconto_e*_totale/(double)_variantitotale,(int) (2));
 };
_totale = _totale-_resto;
if (true) return BA.NumberToString(_totale);
return "";
}
}
