package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;
import b4a.example.dateutils;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.keywords.constants.Colors;
import java.util.Arrays;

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
    /**
     * A value of 0 makes SalvaVenditeInLocale report False without touching any table.
     */
    /**
     * Zero means no order, and the non-fiscal print is then skipped.
     */
    public long _id_ordine = 0L;
    public int _numcoperti = 0;
    public long _cid_cliente = 0L;
    public String _cdevice_cliente = "";
    /**
     * Written to ValoreSconto on the header. A split ("RO") sale overwrites it with the rounding gap.
     */
    public double _sconto_e = 0;
    public double _sconto_p = 0;
    public boolean _mod_scontoperc = false;
    /**
     * Read in step with _o_qnta. Entry i of each array describes the same order line, so _o_qnta
     * needs at least as many entries as this array.
     */
    /**
     * Row numbers to bill; _o_qnta holds the billed quantity for the same index, so both arrays
     * must be kept the same length.
     */
    /**
     * Parallel to _o_qnta: entry n is the order row number and _o_qnta[n] the quantity to print for
     * it, so _o_qnta must be at least as long as _o_riga.
     */
    /**
     * Row numbers of the order to sell. _o_qnta holds the quantity at the same index.
     */
    /**
     * _o_riga and _o_qnta are read with the same index, so _o_qnta must be at least as long as
     * _o_riga.
     */
    /**
     * _o_riga, _o_qnta and _o_idfs are parallel: index i gives an order row number, its quantity and
     * its fiscal interface id.
     */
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
    /**
     * Pause applied after writes so that commands are not sent faster than the register accepts
     * them.
     */
    public int _ritardocassa = 0;
    public boolean _logrt = false;
    /**
     * The stream and socket are closed and replaced at the start of each socket print, and closed
     * again when it finishes.
     */
    public anywheresoftware.b4a.randomaccessfile.AsyncStreams _pntrcptstream = null;
    public anywheresoftware.b4a.objects.SocketWrapper _pntrcptsocket = null;
    /**
     * Must not be null. An empty array means one cash payment for the whole total.
     */
    public main_2._pagamento[] _ordine_pagamenti = null;
    public long _utenteesec_id = 0L;
    public String _protocollo = "";
    public com.ZenvoNor.Mate.iminprintutils _iminprintutil = null;
    public boolean _stampacorrnonriscosso = false;
    public anywheresoftware.b4a.objects.ButtonWrapper _viewconverter = null;
    public long _idlinguastampante = 0L;
    /**
     * Read only by the ESC/POS cut in _get_tagliapagina.
     */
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
int _righero = 0;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs_resto = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_totale = 0;
if (_id_ordine==0) { 
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat((double) (0),(int) (0),(int) (2));};
_rs.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT * FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND TipoRiga = 'RO' ")));
// covers are added only when the order has no 'RO' rows
_righero = _rs.getRowCount()>0 ? 1 : 0;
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
if (_righero==0) { 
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
/**
 * Builds a receipt as printer command strings, writes each one to _pntrcptstream and collects them
 * in a newline-separated log.
 */
/**
 * Prints nothing unless the stream is initialized and _id_ordine is non-zero. It always returns ""
 * and always raises StampaScontrino_completed with Null, even when nothing was sent.
 */
public String _ditron_stampascontrino(long _idintfiscale) throws Exception {
if (_pntrcptstream.IsInitialized() && _id_ordine != 0L) {
 // Opens the receipt; every command sent is also collected in the log
String command = "K";
_pntrcptstream.Write("K".getBytes("UTF8"));
String log = BA.ObjectToString(Common.Chr(10)) + "K";
utils._sleep2(ba, _ritardocassa);
// _o_qnta is read with the same index as _o_riga, so it must be at least as long.
final int lastRow = _o_riga.length - 1;
for (int rowIndex = 0; rowIndex <= lastRow; rowIndex++) {
String query = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "
		+ BA.NumberToString(_id_ordine) + " AND Ordine_det.Riga = " + BA.NumberToString(_o_riga[rowIndex]);
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery(query));
if (_cur.getRowCount() != 0) {
_cur.setPosition(0);
long fiscalId = _cur.GetLong("IDIntFiscale");
// A row with no fiscal entity of its own counts as the default entity. The filter below compares
// against that default.
if (fiscalId == 0L) {
fiscalId = main_2._id_int_fisc_default;
}
 // With multiple fiscal entities, only the rows of the requested one are printed
if (_idintfiscale != 0L && _idintfiscale != fiscalId && main_2._multifiscalita_attiva) {
_cur.Close();
continue;
}
boolean fiscalCategory;
// Rows with ID 0 skip the category check and are always treated as fiscal.
if (_cur.GetInt("ID") != 0) {
fiscalCategory = utils._controllafiscalitacategoria(ba, _cur.GetInt("ID"));
} else {
fiscalCategory = true;
}
if (!fiscalCategory) {
_cur.Close();
continue;
}
double variationsValue = utils._calcolavalorevariazioni(ba, BA.NumberToString(_id_ordine),
		_cur.GetString("Rig"), 0, true);
// The row total is sent in whole cents: 12.50 becomes 1250.
int rowTotalCents = (int) Common.Round(utils._calcolatotalerigaordine(ba, (int) _id_ordine,
		_cur.GetInt("Rig")) * 100.0);
String description;
if (main_2._stmpcatnoart && _cur.GetString("Cat") != null) {
description = _cur.GetString("Cat");
} else {
description = _cur.GetString("Prod");
}
// Rows with a zero total or a zero printed quantity send no command.
if (rowTotalCents == 0 || _o_qnta[rowIndex] == 0.0) {
_cur.Close();
continue;
}
 // Negative totals are sent with the "0M" modifier
command = rowTotalCents > 0
		? variationsValue != 0.0
		? "\"" + utils._controllastringascontrino(ba, description) + " +Variaz.\""
		+ BA.NumberToString(_o_qnta[rowIndex]) + "*" + BA.NumberToString(rowTotalCents) + "H"
		+ BA.NumberToString(utils._calcolarepartoprodotto(ba, _cur.GetInt("ID"),
		_cur.GetInt("Rig"), BA.NumberToString(_id_ordine))) + "R"
		: "\"" + utils._controllastringascontrino(ba, description) + "\"" + BA.NumberToString(_o_qnta[rowIndex])
		+ "*" + BA.NumberToString(rowTotalCents) + "H" + BA.NumberToString(utils._calcolarepartoprodotto(ba,
		_cur.GetInt("ID"), _cur.GetInt("Rig"), BA.NumberToString(_id_ordine))) + "R"
		: variationsValue != 0.0
		? "\"" + utils._controllastringascontrino(ba, description) + " +Variaz.\"0M"
		+ BA.NumberToString(_o_qnta[rowIndex]) + "*" + BA.NumberToString(rowTotalCents) + "H"
		+ BA.NumberToString(utils._calcolarepartoprodotto(ba, _cur.GetInt("ID"),
		_cur.GetInt("Rig"), BA.NumberToString(_id_ordine))) + "R"
		: "\"" + utils._controllastringascontrino(ba, description) + "\"0M" + BA.NumberToString(_o_qnta[rowIndex])
		+ "*" + BA.NumberToString(rowTotalCents) + "H" + BA.NumberToString(utils._calcolarepartoprodotto(ba,
		_cur.GetInt("ID"), _cur.GetInt("Rig"), BA.NumberToString(_id_ordine))) + "R";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
// A line discount is sent only when ScontoV is non-zero. A percentage takes precedence and is sent
// as "<pct>*1M". Otherwise the value is prorated to the printed quantity: ScontoV 3.00, Quant 3,
// printed 2 gives 200 cents and "200H3M".
if (_cur.GetDouble("ScontoV").doubleValue() != 0.0) {
double discountPercent = utils._round5up(ba, _cur.GetDouble("ScontoP"), 2);
String discountPercentText = utils._formattaprezzo(ba,
		BA.NumberToString(utils._round5up(ba, _cur.GetDouble("ScontoP").doubleValue(), 2)));
double discountValueCents = Common.Round(_cur.GetDouble("ScontoV") / _cur.GetDouble("Quant") * _o_qnta[rowIndex]
		* 100.0);
if (discountPercent != 0.0) {
command = discountPercentText + "*1M";
} else if (discountPercent == 0.0 && discountValueCents != 0.0) {
command = BA.NumberToString(discountValueCents) + "H3M";
}
if (discountPercent != 0.0 || discountValueCents != 0.0) {
_pntrcptstream.Write(command.getBytes("UTF8"));
utils._sleep2(ba, main_2._ritardocassa);
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
}
}
_cur.Close();
utils._sleep2(ba, _ritardocassa);
}
// The cover charge goes only on the default entity's receipt, or on any receipt when entity
// filtering is off. For example, 4 covers at 2.50 sends "<desc>"4*250H<dept>R.
if (_numcoperti > 0 && main_2._prezzocoperto != 0.0
		&& (_idintfiscale == main_2._id_int_fisc_default || _idintfiscale == 0L || !main_2._multifiscalita_attiva)) {
int coverPriceCents = (int) Common.Round(main_2._prezzocoperto * 100.0);
command = "\"" + main_2._descrizionecoperti + "\"" + BA.NumberToString(_numcoperti) + "*"
		+ BA.NumberToString(coverPriceCents) + "H" + BA.NumberToString(main_2._ditta_valorerepartocoperto) + "R";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
utils._sleep2(ba, _ritardocassa);
SQL.CursorWrapper _curtavolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
		+ BA.NumberToString(_id_ordine)));
int rowCount = _curtavolo.getRowCount();
// A blank printed line. The table, account and operator lines are each framed by one before and
// one after.
String emptyLine = "\"\"@40F";
if (rowCount != 0) {
_curtavolo.setPosition(0);
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
String tableLog = log + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
utils._sleep2(ba, _ritardocassa);
String tableLine = "\"TAVOLO " + utils._controllastringascontrino(ba, _curtavolo.GetString("Numero_Tavolo"))
		+ "\"@40F";
_pntrcptstream.Write(tableLine.getBytes("UTF8"));
String tableLineLog = tableLog + BA.ObjectToString(Common.Chr(10)) + tableLine;
utils._sleep2(ba, _ritardocassa);
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
log = tableLineLog + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
utils._sleep2(ba, _ritardocassa);
command = "\"\"@40F";
}
_curtavolo.Close();
SQL.CursorWrapper _curconto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "
		+ BA.NumberToString(_id_ordine)));
if (_curconto.getRowCount() != 0) {
_curconto.setPosition(0);
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
String accountLog = log + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
utils._sleep2(ba, _ritardocassa);
String accountLine;
// The label is "CONTO" only when none of the three flags is set; otherwise it is "CAMERA".
if (!main_2._hasida && !main_2._hasasa && !main_2._deschotelpercnt) {
accountLine = "\"CONTO " + utils._controllastringascontrino(ba, _curconto.GetString("NomeConto")) + "\"@40F";
_pntrcptstream.Write(accountLine.getBytes("UTF8"));
utils._sleep2(ba, _ritardocassa);
} else {
accountLine = "\"CAMERA " + utils._controllastringascontrino(ba, _curconto.GetString("NomeConto")) + "\"@40F";
_pntrcptstream.Write(accountLine.getBytes("UTF8"));
utils._sleep2(ba, _ritardocassa);
}
String accountLineLog = accountLog + BA.ObjectToString(Common.Chr(10)) + accountLine;
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
log = accountLineLog + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
utils._sleep2(ba, _ritardocassa);
command = "\"\"@40F";
}
_curconto.Close();
// The operator line is printed only when the setting is exactly "1" and the user has a non-null
// Alias.
if (main_2._stampaopscontrino.equals("1")) {
SQL.CursorWrapper _curoperatore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
		main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "
		+ BA.NumberToString(_utenteesec_id)));
if (_curoperatore.getRowCount() != 0) {
_curoperatore.setPosition(0);
if (_curoperatore.GetString("Alias") != null) {
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
utils._sleep2(ba, main_2._ritardocassa);
String operatorLog = log + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
String operatorLine = "\"Operatore " + utils._controllastringascontrino(ba, _curoperatore.GetString("Alias")) + "\"@40F";
_pntrcptstream.Write(operatorLine.getBytes("UTF8"));
utils._sleep2(ba, main_2._ritardocassa);
String operatorLineLog = operatorLog + BA.ObjectToString(Common.Chr(10)) + operatorLine;
_pntrcptstream.Write("\"\"@40F".getBytes("UTF8"));
utils._sleep2(ba, main_2._ritardocassa);
log = operatorLineLog + BA.ObjectToString(Common.Chr(10)) + "\"\"@40F";
} else {
emptyLine = command;
}
} else {
emptyLine = command;
}
_curoperatore.Close();
command = emptyLine;
}
// Licence codes containing "NFR" add two fixed footer lines to every receipt.
if (main_2._codicecanone.contains("NFR")) {
_pntrcptstream.Write("\"--- LICENZA NON DESTINATA ---\"@40F".getBytes("UTF8"));
utils._sleep2(ba, _ritardocassa);
command = "\"--- ALLA VENDITA ---\"@40F";
_pntrcptstream.Write("\"--- ALLA VENDITA ---\"@40F".getBytes("UTF8"));
utils._sleep2(ba, _ritardocassa);
}
// Only a positive order discount is sent, in cents: 5.25 becomes "=525H4M".
if (_sconto_e > 0.0) {
command = "=" + BA.NumberToString((int) utils._round5up(ba, _sconto_e * 100.0, 0)) + "H4M";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
utils._sleep2(ba, _ritardocassa);
final int lastPayment = _ordine_pagamenti.length - 1;
int cashIndex = -1;
// Finds the last payment with code "C", but only when there is more than one payment.
for (int paymentIndex = 0; paymentIndex <= lastPayment; paymentIndex++) {
if (_ordine_pagamenti.length > 1) {
if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("C")) {
cashIndex = paymentIndex;
} else if (!_ordine_pagamenti[paymentIndex].CodicePagamento.equals("T")) {
_ordine_pagamenti[paymentIndex].CodicePagamento.equals("AT");
}
}
}
 // With several payments, the cash payment is swapped with the last one
if (_ordine_pagamenti.length > 1 && cashIndex != -1) {
// The swap is done field by field on the existing elements, so the caller's _ordine_pagamenti is
// reordered too. Payments are sent in array order, so the cash payment goes last.
int lastIndex = _ordine_pagamenti.length - 1;
String lastCode = _ordine_pagamenti[lastIndex].CodicePagamento;
String lastDescription = _ordine_pagamenti[lastIndex].Descrizione;
boolean lastDone = _ordine_pagamenti[lastIndex].Eseguito;
long lastId = _ordine_pagamenti[lastIndex].IDPagamento;
boolean lastInitialized = _ordine_pagamenti[lastIndex].IsInitialized;
double lastValue = _ordine_pagamenti[lastIndex].ValorePagamento;
int lastTender = _ordine_pagamenti[lastIndex].ValoreTender;
_ordine_pagamenti[lastIndex].CodicePagamento = _ordine_pagamenti[cashIndex].CodicePagamento;
_ordine_pagamenti[lastIndex].Descrizione = _ordine_pagamenti[cashIndex].Descrizione;
_ordine_pagamenti[lastIndex].Eseguito = _ordine_pagamenti[cashIndex].Eseguito;
_ordine_pagamenti[lastIndex].IDPagamento = _ordine_pagamenti[cashIndex].IDPagamento;
_ordine_pagamenti[lastIndex].IsInitialized = _ordine_pagamenti[cashIndex].IsInitialized;
_ordine_pagamenti[lastIndex].ValorePagamento = _ordine_pagamenti[cashIndex].ValorePagamento;
_ordine_pagamenti[lastIndex].ValoreTender = _ordine_pagamenti[cashIndex].ValoreTender;
_ordine_pagamenti[cashIndex].CodicePagamento = lastCode;
_ordine_pagamenti[cashIndex].Descrizione = lastDescription;
_ordine_pagamenti[cashIndex].Eseguito = lastDone;
_ordine_pagamenti[cashIndex].IDPagamento = lastId;
_ordine_pagamenti[cashIndex].IsInitialized = lastInitialized;
_ordine_pagamenti[cashIndex].ValorePagamento = lastValue;
_ordine_pagamenti[cashIndex].ValoreTender = lastTender;
}
// A positive value is used as the cash tender number; otherwise tender 1 is used.
int cashTender = utils._ottienitendercontanti(ba);
double paidTotal;
if (_ordine_pagamenti.length != 0) {
final int lastPaymentIndex = _ordine_pagamenti.length - 1;
paidTotal = 0.0;
for (int paymentIndex = 0; paymentIndex <= lastPaymentIndex; paymentIndex++) {
paidTotal += _ordine_pagamenti[paymentIndex].ValorePagamento;
// The amount is sent in cents: 12.34 becomes 1234.
int amountCents = (int) utils._round5up(ba, _ordine_pagamenti[paymentIndex].ValorePagamento * 100.0, 2);
// An explicit ValoreTender overrides the mapping by payment code below.
if (_ordine_pagamenti[paymentIndex].ValoreTender > 0) {
command = BA.NumberToString(amountCents) + "H" + BA.NumberToString(_ordine_pagamenti[paymentIndex].ValoreTender) + "T";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else if (!_ordine_pagamenti[paymentIndex].CodicePagamento.equals("C")
		&& !_ordine_pagamenti[paymentIndex].CodicePagamento.equals("AC")) {
if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("P")) {
if (_tipomisuratore.equals("DITRON")) {
command = BA.NumberToString(amountCents) + "H5T";
} else {
command = BA.NumberToString(amountCents) + "H2T";
}
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("CA")) {
if (_tipomisuratore.equals("DITRON")) {
command = BA.NumberToString(amountCents) + "H5T";
} else {
command = BA.NumberToString(amountCents) + "H3T";
}
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("A")) {
if (_tipomisuratore.equals("DITRON")) {
command = BA.NumberToString(amountCents) + "H3T";
} else if (_tipomisuratore.equals("CUSTOM")) {
command = BA.NumberToString(amountCents) + "H5T";
} else if (_tipomisuratore.equals("EDIT")) {
// For EDIT this tender is sent without an amount.
command = "H6T";
}
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else if (_ordine_pagamenti[paymentIndex].CodicePagamento.equals("T")
		|| _ordine_pagamenti[paymentIndex].CodicePagamento.equals("AT")) {
command = BA.NumberToString(amountCents) + "H4T";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
} else if (cashTender > 0) {
command = BA.NumberToString(amountCents) + "H" + BA.NumberToString(cashTender) + "T";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
} else {
command = BA.NumberToString(amountCents) + "H1T";
_pntrcptstream.Write(command.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + command;
}
}
} else {
// With no payments, a bare tender is sent. paidTotal stays 0, so no remainder is sent afterwards.
String tenderCommand;
if (cashTender > 0) {
tenderCommand = BA.NumberToString(cashTender) + "T";
} else {
tenderCommand = "1T";
}
_pntrcptstream.Write(tenderCommand.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + tenderCommand;
paidTotal = 0.0;
}
utils._sleep2(ba, _ritardocassa);
double orderTotal = utils._round5up(ba, Double.parseDouble(_calcolatotaleordineselezionato()), 2);
// A paid total of exactly 0 is treated as the full order total.
double paidOrTotal = paidTotal == 0.0 ? orderTotal : paidTotal;
double paidRounded = utils._round5up(ba, paidOrTotal, 2);
 // Any unpaid remainder is closed in cash
if (paidRounded < orderTotal) {
// Example: order 30.00 with 25.00 paid sends "500H1T" (or "500H<cashTender>T").
double remainderCents = Common.Round(utils._round5up(ba, orderTotal - paidRounded, 2) * 100.0);
String remainderCommand;
if (cashTender > 0) {
remainderCommand = BA.NumberToString(remainderCents) + "H" + BA.NumberToString(cashTender) + "T";
} else {
remainderCommand = BA.NumberToString(remainderCents) + "H1T";
}
_pntrcptstream.Write(remainderCommand.getBytes("UTF8"));
log = log + BA.ObjectToString(Common.Chr(10)) + remainderCommand;
utils._sleep2(ba, _ritardocassa);
}
 // For this company the sent commands are saved to BK_MF; files older than 7 days are removed
if (main_2._company_id.equals(BA.NumberToString(2428))) {
if (!File.IsDirectory(main_2._targetdir, "BK_MF")) {
File.MakeDir(main_2._targetdir, "BK_MF");
}
List backupFiles = File.ListFiles(main_2._targetdir + "/BK_MF");
final int lastFile = backupFiles.getSize() - 1;
for (int fileIndex = 0; fileIndex <= lastFile; fileIndex++) {
long now = DateTime.getNow();
long lastModified = File.LastModified(main_2._targetdir + "/BK_MF", BA.ObjectToString(backupFiles.Get(fileIndex)));
// Files in BK_MF older than 7 whole days are deleted before the new log is written.
if (dateutils._periodbetweenindays(ba, lastModified, now).Days > 7) {
File.Delete(main_2._targetdir + "/BK_MF", BA.ObjectToString(backupFiles.Get(fileIndex)));
}
}
// This sets the app-wide DateTime format; the previous format is restored once the file name is built.
String previousDateFormat = DateTime.getDateFormat();
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The timestamp runs down to milliseconds, which keeps file names distinct between receipts.
String fileName = DateTime.Date(DateTime.getNow()) + "_PR_Ditron_MF.txt";
DateTime.setDateFormat(previousDateFormat);
File.WriteString(main_2._targetdir + "/BK_MF", fileName, log);
}
}
Common.CallSubDelayed2(ba, this, "StampaScontrino_completed", Common.Null);
return "";
}
/**
 * Sends receipts to a cash register over an AsyncStreams connection. _o_riga, _o_qnta and _o_idfs
 * are parallel arrays indexed by the same position, one entry per order row to print.
 */
/**
 * Prints the non-fiscal part of the order for one fiscal entity. Nothing is sent unless the stream
 * is initialized and an order is set.
 */
public String  _ditron_stampascontrinononfiscale(long _idfiscale) throws Exception{
if (_pntrcptstream.IsInitialized() && _id_ordine!=0L) { 
// Opens the non-fiscal receipt
_pntrcptstream.Write("j".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
if (main_2._codicecanone.contains("NFR")) { 
_pntrcptstream.Write("\"--- LICENZA NON DESTINATA ---\"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_pntrcptstream.Write("\"--- ALLA VENDITA ---\"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_pntrcptstream.Write("\" \"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
String _intestazione = "\""+utils._riempistringasx(ba,"EURO",42," ")+"\"@";
_pntrcptstream.Write(_intestazione.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
int _limit = _o_riga.length-1;
double _valoretot = 0;
for (int _j = 0; _j <= _limit; _j++) {
if (_o_idfs[_j]==_idfiscale) { 
String _actsp = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_j]);
SQL.CursorWrapper _opcsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_actsp));
if (_opcsr.getRowCount()!=0) { 
_opcsr.setPosition(0);
// Only non-fiscal lines are printed: lines without a product or with a fiscal category are skipped
if (_opcsr.GetInt("ID")!=0 ? utils._controllafiscalitacategoria(ba,_opcsr.GetInt("ID")) : true) {
_opcsr.Close();
continue;
 };
double _v = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),_opcsr.GetString("Rig"),0,true);
SQL.CursorWrapper _qtamy = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.Decimali As Decimali, Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Listino INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_opcsr.GetLong("ID"))));
int _prezzodec;
int _qtadec;
// Without a unit-of-measure row, quantities use 0 decimals and prices use 2.
if (_qtamy.getRowCount()>0) { 
_qtamy.setPosition(0);
_qtadec = _qtamy.GetInt("Decimali");
_prezzodec = _qtamy.GetInt("DecimaliPrzProdotti");
 }else {
_qtadec = 0;
_prezzodec = 2;
 };
_qtamy.Close();
double _dtk = utils._calcolatotalerigaordine(ba,(int) _id_ordine,_opcsr.GetInt("Rig"));
String _dp = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_dtk,_prezzodec)));
double _qtactp = _o_qnta[_j];
// The running total uses the unrounded line total times the quantity. Rounding to 2 decimals
// happens only when it is printed.
_valoretot += _dtk*_qtactp;
String _qtacts;
// Whole quantities print without decimals, so 2.0 shows as "2". Fractional ones are rounded to the
// unit of measure's decimals.
if (_qtactp%1.0==0.0) { 
_qtacts = BA.NumberToString(Common.Round(_qtactp));
 }else {
_qtacts = BA.NumberToString(utils._round5up(ba,_o_qnta[_j],_qtadec));
 };
String _numakt;
if (main_2._stmpcatnoart && _opcsr.GetString("Cat")!= null) { 
_numakt = _opcsr.GetString("Cat");
 }else {
_numakt = _opcsr.GetString("Prod");
 };
// Fields are padded to fixed widths of 3, 23 and 7 characters. Lines with variations get the
// "+Variaz." suffix inside the description width.
String _riga = _v!=0.0
        ? "\""+utils._riempistringasx(ba,_qtacts,3," ")+"x "+utils._riempistringa(ba,utils._controllastringascontrino(ba,_numakt)+" +Variaz.",23," ")+utils._riempistringasx(ba,_dp,7," ")+"\"@"
        : "\""+utils._riempistringasx(ba,_qtacts,3," ")+"x "+utils._riempistringa(ba,utils._controllastringascontrino(ba,_numakt),23," ")+utils._riempistringasx(ba,_dp,7," ")+"\"@";
_pntrcptstream.Write(_riga.getBytes("UTF8"));
 };
_opcsr.Close();
utils._sleep2(ba,_ritardocassa);
 }
};
// With an order discount the receipt shows the gross total and the discount, and the final total
// below becomes the net amount.
if (_sconto_e>0.0) { 
_pntrcptstream.Write("\" \"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
String _totlordo = "\"TOT. LORDO "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_valoretot,2))),24," ")+"\"@";
_pntrcptstream.Write(_totlordo.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
String _s = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_sconto_e,2)));
String _rigasconto = "\"VALORE SCONTO "+utils._riempistringasx(ba,_s,21," ")+"\"@";
_pntrcptstream.Write(_rigasconto.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_valoretot = _valoretot-_sconto_e;
 };
_pntrcptstream.Write("\" \"@".getBytes("UTF8"));
String _totale = "\"TOT. EURO "+utils._riempistringasx(ba,utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_valoretot,2))),25," ")+"\"@";
_pntrcptstream.Write(_totale.getBytes("UTF8"));
_pntrcptstream.Write("\" \"@".getBytes("UTF8"));
// Closes the non-fiscal receipt
_pntrcptstream.Write("J".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
// The stream and socket are closed and the completion event is raised even when nothing was
// printed.
_pntrcptstream.Close();
_pntrcptsocket.Close();
Common.CallSubDelayed(ba,this,"StampaScontrino_completed");
return "";
}
/**
 * Starts the resumable version. The call returns at its first wait, not when printing ends.
 */
public void  _dtr_stampascontrino(long _idfiscale) throws Exception{
ResumableSub_DTR_StampaScontrino rsub = new ResumableSub_DTR_StampaScontrino(this,_idfiscale);
rsub.resume(ba, null);
}
/**
 * Prints the fiscal receipt. Every command sent is also appended to a newline-separated log.
 */
public String  _epson_stampascontrino(long _idfiscale) throws Exception{
if (_pntrcptstream.IsInitialized() && _id_ordine!=0L) { 
_pntrcptstream.Write("K".getBytes("UTF8"));
// Every command sent is also collected here for the log and the last-receipt file
String _log = BA.ObjectToString(Common.Chr(10))+"K";
utils._sleep2(ba,_ritardocassa);
if (main_2._stmpordsuscontrino) { 
_pntrcptstream.Write("\"\"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
String _rigaordine = "\"ORDINE "+BA.NumberToString(_id_ordine)+"\"@";
_pntrcptstream.Write(_rigaordine.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_pntrcptstream.Write("\"\"@".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
if (main_2._stampaopscontrino.equals("1")) { 
SQL.CursorWrapper _opcsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(_utenteesec_id)));
if (_opcsr.getRowCount()!=0) { 
_opcsr.setPosition(0);
if (_opcsr.GetString("Alias")!= null) { 
String _rigaoperatore = "\"OPERATORE: "+_opcsr.GetString("Alias")+"\"@";
_pntrcptstream.Write(_rigaoperatore.getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
_pntrcptstream.Write("\"\"@".getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
 };
 };
_opcsr.Close();
 };
if (main_2._stmprifsuscontrino) { 
SQL.CursorWrapper _opcsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_opcsr.getRowCount()!=0) { 
_opcsr.setPosition(0);
if (_opcsr.GetString("PersonaRif")!= null) { 
String _rif = _opcsr.GetString("PersonaRif").trim();
// The reference is trimmed and cut to at most 38 characters. An empty result prints no line.
if (_rif.length()>38) { 
_rif = _rif.substring(0,38);
 };
if (!_rif.equals("")) { 
String _rigarif = "\"RIF.: "+utils._controllastringascontrino(ba,_rif)+"\"@";
_pntrcptstream.Write(_rigarif.getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
_pntrcptstream.Write("\"\"@".getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
 };
 };
 };
_opcsr.Close();
 };
if (main_2._codicecanone.contains("NFR")) { 
_pntrcptstream.Write("\"\"@39F".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_pntrcptstream.Write("\"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----\"@39F".getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
int _limit = _o_riga.length-1;
for (int _j = 0; _j <= _limit; _j++) {
String _actsp = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_j]);
SQL.CursorWrapper _opcsr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery(_actsp));
if (_opcsr.getRowCount()!=0) { 
_opcsr.setPosition(0);
long _idintfiscale = _opcsr.GetLong("IDIntFiscale");
if (_idintfiscale==0L) { 
_idintfiscale = main_2._id_int_fisc_default;
 };
// With multi-fiscality active only the lines of the requested fiscal entity are printed
if (_idfiscale!=0L && _idfiscale!=_idintfiscale && main_2._multifiscalita_attiva) { 
_opcsr.Close();
continue;
 };
boolean _fiscale;
if (_opcsr.GetInt("ID")!=0) { 
_fiscale = utils._controllafiscalitacategoria(ba,_opcsr.GetInt("ID"));
 }else {
_fiscale = true;
 };
if (!_fiscale) { 
_opcsr.Close();
continue;
 };
double _v = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),_opcsr.GetString("Rig"),0,true);
// The line total becomes integer cents. Example: 7.50 gives 750.
int _prezzocent = (int) Common.Round(utils._calcolatotalerigaordine(ba,(int) _id_ordine,_opcsr.GetInt("Rig"))*100.0);
String _numakt;
if (main_2._stmpcatnoart && _opcsr.GetString("Cat")!= null) { 
_numakt = _opcsr.GetString("Cat");
 }else {
_numakt = _opcsr.GetString("Prod");
 };
// Zero-price or zero-quantity lines are never sent. Negative prices take the "0M" form below
// instead of the plain sale form.
if (_prezzocent==0 || _o_qnta[_j]==0.0) { 
_opcsr.Close();
continue;
 };
String _comando;
if (_prezzocent>0) { 
if (_v!=0.0) { 
_comando = "\""+utils._controllastringascontrino(ba,_numakt)+" +Variaz.\""+BA.NumberToString(_o_qnta[_j])+"*"+BA.NumberToString(_prezzocent)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_opcsr.GetInt("ID"),_opcsr.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 }else {
_comando = "\""+utils._controllastringascontrino(ba,_numakt)+"\""+BA.NumberToString(_o_qnta[_j])+"*"+BA.NumberToString(_prezzocent)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_opcsr.GetInt("ID"),_opcsr.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 };
 }else if (_v!=0.0) { 
_comando = "\""+utils._controllastringascontrino(ba,_numakt)+" +Variaz.\"0M"+BA.NumberToString(_o_qnta[_j])+"*"+BA.NumberToString(_prezzocent)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_opcsr.GetInt("ID"),_opcsr.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 }else {
_comando = "\""+utils._controllastringascontrino(ba,_numakt)+"\"0M"+BA.NumberToString(_o_qnta[_j])+"*"+BA.NumberToString(_prezzocent)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_opcsr.GetInt("ID"),_opcsr.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 };
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
if (_opcsr.GetDouble("ScontoV").doubleValue()!=0.0) { 
// Line discount: percentage when ScontoP is set, otherwise value in cents
double _scontocent = Common.Round(_opcsr.GetDouble("ScontoV")/_opcsr.GetDouble("Quant")*_o_qnta[_j]*100.0);
double _scontop = utils._round5up(ba,_opcsr.GetDouble("ScontoP"),2);
String _scontopfmt = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_opcsr.GetDouble("ScontoP").doubleValue(),2)));
if (_scontop!=0.0) { 
_comando = _scontopfmt+"01M";
 }else if (_scontop==0.0 && _scontocent!=0.0) { 
_comando = BA.NumberToString(_scontocent)+"H3M";
 };
if (_scontop!=0.0 || _scontocent!=0.0) { 
_pntrcptstream.Write(_comando.getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 };
 };
 };
_opcsr.Close();
utils._sleep2(ba,_ritardocassa);
};
// The cover charge goes only on the receipt of the default fiscal entity, or on every receipt when
// no fiscal entity is requested or multi-fiscality is off, so covers are not charged once per
// entity.
if (_numcoperti>0 && main_2._prezzocoperto!=0.0 && (_idfiscale==main_2._id_int_fisc_default || _idfiscale==0L || !main_2._multifiscalita_attiva)) { 
int _copertocent = (int) Common.Round(main_2._prezzocoperto*100.0);
String _rigacoperti = "\""+main_2._descrizionecoperti+"\""+BA.NumberToString(_numcoperti)+"*"+BA.NumberToString(_copertocent)+"H"+BA.NumberToString(main_2._ditta_valorerepartocoperto)+"R";
_pntrcptstream.Write(_rigacoperti.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_rigacoperti;
 };
utils._sleep2(ba,_ritardocassa);
if (_sconto_e>0.0) { 
// The order-level discount is sent as whole cents. Example: 4.25 gives 425.
String _rigasconto = BA.NumberToString((int) utils._round5up(ba,_sconto_e*100.0,0))+"H4M";
_pntrcptstream.Write(_rigasconto.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_rigasconto;
 };
utils._sleep2(ba,_ritardocassa);
int _tendercontanti = utils._ottienitendercontanti(ba);
main_2._pagamento[] _pagamenti = _ordine_pagamenti;
double _totpagato;
// A payment with ValoreTender above zero uses that tender number. Otherwise C and AC map to tender
// 1, A to 2, P and CA to 3, T and AT to 5. Any other code sends nothing but still counts toward
// the total paid.
if (_pagamenti.length!=0) { 
int _limitpag = _pagamenti.length-1;
_totpagato = 0;
for (int _k = 0; _k <= _limitpag; _k++) {
_totpagato += _ordine_pagamenti[_k].ValorePagamento;
int _importocent = (int) Common.Round(_ordine_pagamenti[_k].ValorePagamento*100.0);
if (_ordine_pagamenti[_k].ValoreTender>0) { 
String _comando = BA.NumberToString(_importocent)+"H"+BA.NumberToString(_ordine_pagamenti[_k].ValoreTender)+"T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 }else if (!_ordine_pagamenti[_k].CodicePagamento.equals("C") && !_ordine_pagamenti[_k].CodicePagamento.equals("AC")) { 
if (_ordine_pagamenti[_k].CodicePagamento.equals("P")) { 
String _comando = BA.NumberToString(_importocent)+"H3T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 }else if (_ordine_pagamenti[_k].CodicePagamento.equals("CA")) { 
String _comando = BA.NumberToString(_importocent)+"H3T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 }else if (_ordine_pagamenti[_k].CodicePagamento.equals("A")) { 
String _comando = BA.NumberToString(_importocent)+"H2T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 }else if (_ordine_pagamenti[_k].CodicePagamento.equals("T") || _ordine_pagamenti[_k].CodicePagamento.equals("AT")) { 
String _comando = BA.NumberToString(_importocent)+"H5T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 };
 }else {
String _comando = BA.NumberToString(_importocent)+"H1T";
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
 };
}
 }else {
String _comando;
if (_tendercontanti>0) { 
_comando = BA.NumberToString(_tendercontanti)+"T";
 }else {
_comando = "1T";
 };
_pntrcptstream.Write(_comando.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_comando;
_totpagato = 0;
 };
utils._sleep2(ba,_ritardocassa);
// The order total comes back as a string, so a non-numeric value makes parseDouble throw.
double _totordine = utils._round5up(ba,Double.parseDouble(_calcolatotaleordineselezionato()),2);
double _totconfronto = _totpagato==0.0 ? _totordine : _totpagato;
double _totarrotondato = utils._round5up(ba,_totconfronto,2);
// Any amount not covered by the payments is closed in cash
if (_totarrotondato<_totordine) { 
double _residuo = Common.Round(utils._round5up(ba,_totordine-_totarrotondato,2)*100.0);
String _cmdresiduo;
if (_tendercontanti>0) { 
_cmdresiduo = BA.NumberToString(_residuo)+"H"+BA.NumberToString(_tendercontanti)+"T";
 }else {
_cmdresiduo = BA.NumberToString(_residuo)+"H1T";
 };
_pntrcptstream.Write(_cmdresiduo.getBytes("UTF8"));
_log = _log+BA.ObjectToString(Common.Chr(10))+_cmdresiduo;
utils._sleep2(ba,_ritardocassa);
 };
if (_logrt) { 
utils._scrivilogrt(ba,"EPSONFPMATE",_ipmisuratore,true,_log);
 };
// Overwrites the file each time, so it keeps only the commands of the most recent receipt.
File.WriteString(File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_log);
 };
// The completion event is always raised, with Null. Unlike the non-fiscal receipt, the connection
// is left open here.
Common.CallSubDelayed2(ba,this,"StampaScontrino_completed",Common.Null);
return "";
}
public void  _epsonfpmate_stampascontrino(long _idfiscale) throws Exception{
ResumableSub_EpsonFPMate_StampaScontrino rsub = new ResumableSub_EpsonFPMate_StampaScontrino(this,_idfiscale);
rsub.resume(ba, null);
}
public void  _epsonfpmate_stampascontrinononfiscale(long _idfiscale) throws Exception{
ResumableSub_EpsonFPMate_StampaScontrinoNonFiscale rsub = new ResumableSub_EpsonFPMate_StampaScontrinoNonFiscale(this,_idfiscale);
rsub.resume(ba, null);
}
/**
 * builds the receipt text for one order from the database, made of fragments returned by the _get_
 * helpers; callers set _id_ordine, _o_riga, _o_qnta, _numcoperti, _sconto_e, _utenteesec_id and
 * _protocollo before calling _generamatrice
 */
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
if ((main_2._tipostampante).equals("EPSOT")) { 
}else if((main_2._tipostampante).equals("AURES")) { 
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
if (main_2._stampaintsupreconti==anywheresoftware.b4a.keywords.Common.True) { 
// first the IntestatarioFiscale = 1 entity with the given id for this company; with no match, the
// point of sale entity is used
_rsentrcont = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+main_2._company_id+" AND (IntestatarioFiscale = 1) AND ID = "+BA.NumberToString(_entitfiscid)));
if (_rsentrcont.getRowCount()==0) { 
_rsentrcont.Close();
_rsentrcont = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita)));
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
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True || main_2._company_id.equals(BA.NumberToString(2197))) { 
_punvend = main_2._progressivoterminale;
 }else {
_punvend = main_2._idpuntovendita;
 };
_rsordt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV, Ordine_Testa.Coperti, Ordine_Testa.ID_Tavolo, Ordine_Testa.Domicilio, Ordine_Testa.PersonaRif, Tab_Conti.NomeConto AS CNT, Ordine_Testa.IDConto FROM Ordine_Testa LEFT JOIN Tab_Tavoli ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo LEFT JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_rsordt.getRowCount()>0) { 
_rsordt.setPosition((int) (0));
// TAV comes from a LEFT JOIN and is null when no table row matches, so both the name and a nonzero
// ID_Tavolo are needed for the table layout
if (_rsordt.GetString("TAV")!= null && _rsordt.GetLong("ID_Tavolo")!=0) { 
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.False && main_2._company_id.equals(BA.NumberToString(2197))==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_punvend)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0")+"  -  Tav. "+_rsordt.GetString("TAV"));
 }else if(main_2._company_id.equals(BA.NumberToString(2385))) { 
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
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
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
 }else if((_rsordt.GetLong("ID_Tavolo")==0) && (_rsordt.GetLong("IDConto")==0) && (main_2._company_id.equals(BA.NumberToString(2385)))) { 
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
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("COPIA CLIENTE");
 }else if(main_2._titolostampamatrice.trim().equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (56));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,main_2._titolostampamatrice));
 };
// the NFR banner is printed both before and after the order number
if (main_2._codicecanone.contains("NFR")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))))+"- LICENZA NON DESTINATA ALLA VENDITA -"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))));
 };
// with _richiediidordine off, the terminal progressive prefixes the padded id; with it on, the
// bare id is printed
if (main_2._richiediidordine==anywheresoftware.b4a.keywords.Common.False) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(main_2._progressivoterminale)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0"));
 }else {
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_id_ordine));
 };
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (14));
if (main_2._codicecanone.contains("NFR")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim((BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))))+"- LICENZA NON DESTINATA ALLA VENDITA -"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))))+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))));
 };
if (main_2._stampanfsumat==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON FISCALE");
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("EURO"+(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))));
anywheresoftware.b4a.keywords.Common.LogImpl("4191955242","ModSagraiol "+BA.ObjectToString(main_2._modsagraiol),anywheresoftware.b4a.keywords.Common.Colors.Red);
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (16));
 };
{
final int step125 = 1;
// _o_riga and _o_qnta are parallel, so _o_qnta must hold at least as many entries as _o_riga; an
// empty _o_riga prints no rows and leaves _toteuro at 0 before covers
final int limit125 = (int) (_o_riga.length-1);
for (_r = (int) (0) ; (step125 > 0 && _r <= limit125) || (step125 < 0 && _r >= limit125); _r = ((int)(0 + _r + step125)) ) {
_rsordt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola,Ordine_Det.ScontoV as ScontoV,Ordine_Det.ScontoP as ScontoP, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_r])));
// each _o_riga entry must name an existing row of the order, because the cursor goes to position 0
// with no row count check
_rsordt.setPosition((int) (0));
_idintfiscale = _rsordt.GetLong("IDIntFiscale");
// with multi-fiscality, rows of another fiscal entity are skipped
if (_entitfiscid!=0 && _idintfiscale!=_entitfiscid && main_2._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.True) { 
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
if ((main_2._descrvariazscontrino).equals("Fissa")) { 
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
if ((main_2._descrvariazscontrino).equals("Alias")) { 
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])));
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
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 "));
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
_rs = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])));
{
final int step155 = 1;
final int limit155 = (int) (_rs.getRowCount()-1);
for (_i = (int) (0) ; (step155 > 0 && _i <= limit155) || (step155 < 0 && _i >= limit155); _i = ((int)(0 + _i + step155)) ) {
_rs.setPosition(_i);
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto_senzatrim("   -");
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,utils._getdescelemento(ba,_rs.GetLong("IDSottoProd"),"Listino",_idlinguastampante)));
if ((main_2._descrvariazscontrino).equals("Alias")) { 
_rsopt = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(main_2._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(_o_riga[_r])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_rs.GetInt("SRIGA"))+" "));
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
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._controllastringascontrino(ba,main_2._titolodescriccliente)+": "+utils._controllastringascontrino(ba,_rsordt.GetString("DescCli")));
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
if (_numcoperti>0 && (main_2._gestionecoperti).equals("F") && (_entitfiscid==0 || _entitfiscid==main_2._id_int_fisc_default || main_2._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.NumberToString(_numcoperti)+"x "+utils._traduciparole(ba,main_2._descrizionecoperti,_idlinguastampante));
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (50));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(utils._formattaprezzo(ba,anywheresoftware.b4a.keywords.Common.NumberFormat(_numcoperti*main_2._prezzocoperto,(int) (0),(int) (2))));
// covers need a count above 0 and mode "F"; e.g. 3 covers at 2.00 add 6.00 to the total
_toteuro = _toteuro+_numcoperti*main_2._prezzocoperto;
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
if (main_2._procedifidelity==anywheresoftware.b4a.keywords.Common.True && (main_2._procedifidelity_tipo).equals("S")) { 
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (8));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON RISCOSSO");
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (0));
_funzxmostrare = _funzxmostrare+_get_scrivitesto("FIDELITY CARD "+main_2._procedifidelity_codice);
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_cambiadimensionefont((int) (14));
if (main_2._stampanfsumat==anywheresoftware.b4a.keywords.Common.True) { 
_funzxmostrare = _funzxmostrare+_get_scrivitesto("NON FISCALE");
 };
if ((main_2._testo_codamessaggio.trim()).equals("") == false) { 
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (49));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(main_2._testo_codamessaggio);
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
 };
_rsadmin = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_utenteesec_id)));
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
if (main_2._modsagraiol==anywheresoftware.b4a.keywords.Common.True || main_2._company_id.equals(BA.NumberToString(2197))) { 
_punvend = main_2._progressivoterminale;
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
_punvend = main_2._idpuntovendita;
 };
_funzxmostrare = _funzxmostrare+_get_impostaallineamento((int) (48));
_funzxmostrare = _funzxmostrare+_get_scrivitesto(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10))));
// the inner join needs a customer matching both IDCliente and DeviceCliente; with no match, no
// recipient block is printed and the page is cut
_rsdelivery = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Ordine_Testa.Domicilio, Ordine_Testa.ID_Tavolo, Ordine_Testa.OraConsegna, Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.Cap, Anagrafica_EntitaContabili.Provincia, Anagrafica_EntitaContabili.Telefono, Anagrafica_EntitaContabili.Cellulare FROM Ordine_Testa INNER JOIN Anagrafica_EntitaContabili ON  Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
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
// Builds one ticket per unit for every order line whose product is flagged for single printing,
// then writes the result to the print spool folder.
public String  _generamatricisingole(String _suffisso) throws Exception{
String _rit = "";
int _i = 0;
SQL.CursorWrapper _cur2 = null;
SQL.CursorWrapper _cur3 = null;
SQL.CursorWrapper _cur = null;
SQL.CursorWrapper _curmod = null;
int _tot = 0;
int _z = 0;
String _mm = "";
String[] _righeragione = null;
int _i1 = 0;
String _numero = "";
int _dacassa = 0;
double _desproddouble3riga = 0;
int _k = 0;
double _totalelordo = 0;
double _totaleordine = 0;
double _sc = 0;
long _s = 0L;
String _nomefile = "";
_rit = "";
{
final int step3 = 1;
// _o_riga and _o_qnta are read by the same index, so _o_qnta must be at least as long. With an
// empty _o_riga no tickets are built, but an empty file is still written.
final int limit3 = (int) (_o_riga.length-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3);_i = ((int)(0 + _i + step3))  ) {
_cur2 = new SQL.CursorWrapper();
_cur2.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola, Ordine_Det.DescrizioneRicCliente AS DescCli FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_i]))));
// This assumes the order line exists. Row 0 is read without checking the row count.
_cur2.setPosition((int) (0));
if (_cur2.GetInt("StampaSingola")==1) { 
// _tot is the last index, so the inner loop prints one ticket per unit. A quantity of 3 gives _tot
// 2 and tickets 0..2. A quantity of 2.5 truncates to 1 and gives two tickets. A quantity of 0
// gives -1 and no tickets.
_tot = (int) (_o_qnta[_i]-1);
{
final int step9 = 1;
final int limit9 = _tot;
_z = (int) (0) ;
for (;(step9 > 0 && _z <= limit9) || (step9 < 0 && _z >= limit9);_z = ((int)(0 + _z + step9))  ) {
if (main_2._stampaintsupreconti==Common.True) { 
_rit = _rit+_get_impostaallineamento((int) (49));
_cur3 = new SQL.CursorWrapper();
_cur3.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "+BA.NumberToString(main_2._idpuntovendita))));
// With no matching entity row the header is skipped. The cursor is still closed below.
if (_cur3.getRowCount()!=0) { 
_cur3.setPosition((int) (0));
if (_cur3.GetString("RagioneSociale")!= null) { 
_rit = _rit+_get_cambiadimensionefont((int) (24));
_mm = utils._controllastringascontrino(ba,_cur3.GetString("RagioneSociale"));
_righeragione = utils._ottienimultirigasmart(ba,_mm,(int) (30));
{
final int step23 = 1;
final int limit23 = (int) (_righeragione.length-1);
_i1 = (int) (0) ;
for (;(step23 > 0 && _i1 <= limit23) || (step23 < 0 && _i1 >= limit23);_i1 = ((int)(0 + _i1 + step23))  ) {
_rit = _rit+_get_scrivitesto(_righeragione[_i1]);
 }
};
 };
// For these two company_id values the font size set for the company name is not reset, so the
// address lines print in that size too.
if (main_2._company_id.equals(BA.NumberToString(2399)) == false && main_2._company_id.equals(BA.NumberToString(2381)) == false) { 
_rit = _rit+_get_cambiadimensionefont((int) (0));
 };
if (_cur3.GetString("Indirizzo")!= null) { 
_rit = _rit+_get_scrivitesto(utils._controllastringascontrino(ba,_cur3.GetString("Indirizzo")));
 };
if (_cur3.GetString("Cap")!= null) { 
_rit = _rit+_get_scrivitesto_senzatrim(_cur3.GetString("Cap"));
 };
if (_cur3.GetString("Citta")!= null) { 
_rit = _rit+_get_scrivitesto_senzatrim(" "+utils._controllastringascontrino(ba,_cur3.GetString("Citta"))+" ");
 };
if (_cur3.GetString("Provincia")!= null) { 
_rit = _rit+_get_scrivitesto("("+utils._controllastringascontrino(ba,_cur3.GetString("Provincia"))+")");
 };
if (_cur3.GetString("PartitaIva")!= null) { 
_rit = _rit+_get_scrivitesto("P.IVA"+" "+_cur3.GetString("PartitaIva"));
 };
if (_cur3.GetString("Telefono")!= null) { 
_numero = _cur3.GetString("Telefono");
 }else {
_numero = "";
 };
// falls back to the mobile number when no phone number is stored
if ((_numero).equals("") && _cur3.GetString("Cellulare")!= null) { 
_numero = _cur3.GetString("Cellulare");
 };
if ((_numero).equals("") == false) { 
_rit = _rit+_get_scrivitesto("Tel."+" "+utils._controllastringascontrino(ba,_numero));
 };
_rit = _rit+_get_scrivitesto("");
 };
_cur3.Close();
 };
if (main_2._tipostampante.equals("EPSOT")) { 
 }else if(main_2._tipostampante.equals("AURES")) { 
 };
_rit = _rit+_get_impostafont((int) (49));
_rit = _rit+_get_impostaallineamento((int) (49));
if (main_2._codicecanone.contains("NFR")) { 
_rit = _rit+_get_cambiadimensionefont((int) (8));
_rit = _rit+_get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr((int) (13)))+"- LICENZA NON DESTINATA ALLA VENDITA -"+BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (13))));
 };
if (main_2._titolostampamatrice.trim().equals("") == false) { 
_rit = _rit+_get_cambiadimensionefont((int) (60));
_rit = _rit+_get_scrivitesto(utils._controllastringascontrino(ba,main_2._titolostampamatrice));
 };
// The order number prefix is the terminal progressive in sagra mode or for company 2197. Otherwise
// it is the point of sale id.
if (main_2._modsagraiol) { 
_dacassa = main_2._progressivoterminale;
 }else {
if ((main_2._company_id).equals(BA.NumberToString(2197))) { 
_dacassa = main_2._progressivoterminale;
 }else {
_dacassa = main_2._idpuntovendita;
 };
 };
_cur = new SQL.CursorWrapper();
if (main_2._modsagraiol==Common.False && main_2._company_id.equals(BA.NumberToString(2197)) == false) { 
_rit = _rit+_get_cambiadimensionefont((int) (20));
 };
_cur.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine))));
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
// _dacassa is written directly before the id as returned by _riempistringasx with width 4 and "0",
// with no separator.
_rit = _rit+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_dacassa)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0")+"  -  Tav. "+_cur.GetString("TAV"));
 }else {
_rit = _rit+_get_scrivitesto(utils._traduciparole(ba,"Ordine",_idlinguastampante)+" "+BA.NumberToString(_dacassa)+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0"));
 };
_cur.Close();
_rit = _rit+_get_cambiadimensionefont((int) (14));
if (main_2._stampanfsumat==Common.True) { 
_rit = _rit+_get_scrivitesto("NON FISCALE");
 };
_rit = _rit+_get_impostaallineamento((int) (50));
_rit = _rit+_get_scrivitesto("EURO"+BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_impostaallineamento((int) (48));
// The variation value is added to the unit price. A non-zero value also tags the product line with
// "+Variaz.".
_desproddouble3riga = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),BA.NumberToString(_o_riga[_i]),(int) (0),Common.True);
if (_desproddouble3riga!=0) { 
_rit = _rit+_get_scrivitesto("1x "+utils._controllastringascontrino(ba,_cur2.GetString("PROD"))+"+Variaz.");
 }else {
_rit = _rit+_get_scrivitesto("1x "+utils._controllastringascontrino(ba,_cur2.GetString("PROD")));
 };
_curmod = new SQL.CursorWrapper();
_curmod.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(_o_riga[_i]))));
{
final int step62 = 1;
final int limit62 = (int) (_curmod.getRowCount()-1);
_k = (int) (0) ;
for (;(step62 > 0 && _k <= limit62) || (step62 < 0 && _k >= limit62);_k = ((int)(0 + _k + step62))  ) {
_curmod.setPosition(_k);
_rit = _rit+_get_scrivitesto_senzatrim("   -");
_rit = _rit+_get_scrivitesto(utils._controllastringascontrino(ba,utils._getdescelemento(ba,_curmod.GetLong("IDSottoProd"),"Listino",_idlinguastampante)));
 }
};
_curmod.Close();
// The customer note prints only when it is present and non-empty.
if (_cur2.GetString("DescCli")!= null && _cur2.GetString("DescCli").equals("") == false) { 
_rit = _rit+_get_impostaallineamento((int) (48));
_rit = _rit+_get_scrivitesto(utils._controllastringascontrino(ba,main_2._titolodescriccliente)+": "+utils._controllastringascontrino(ba,_cur2.GetString("DescCli")));
 };
_rit = _rit+_get_impostaallineamento((int) (50));
_rit = _rit+_get_scrivitesto(utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,(_cur2.GetDouble("PREZ")+_desproddouble3riga),(int) (2)))));
// This is the gross for one unit, price plus variations, regardless of the line quantity.
_totalelordo = ((_cur2.GetDouble("PREZ")+_desproddouble3riga))*(1)+0;
_get_impostaallineamento((int) (50));
// share of the order discount that falls on this single unit
_totaleordine = utils._round5up(ba,_sconto_e+Double.parseDouble(_calcolatotaleordineselezionato()),(int) (2));
// The order discount is split in proportion to this unit's gross. With _sconto_e 10, a unit gross
// of 5 and _totaleordine 100, _sc is 0.5. If _totaleordine is 0, the double division does not
// throw; it yields NaN or Infinity.
_sc = utils._round5up(ba,_sconto_e*_totalelordo/_totaleordine,(int) (2));
// The gross/discount breakdown and the reduction of _totalelordo happen only for a positive share.
// A NaN share skips it.
if (_sc>0) { 
_rit = _rit+_get_cambiadimensionefont((int) (16));
_rit = _rit+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int) (10)))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" LORDO                       "+Common.NumberFormat(_totalelordo,(int) (0),(int) (2)))+BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_scrivitesto("SCONTO -"+BA.NumberToString(utils._round5up(ba,_sc,(int) (2))));
_totalelordo = _totalelordo-_sc;
 };
_rit = _rit+_get_cambiadimensionefont((int) (24));
_rit = _rit+_get_scrivitesto(utils._formattaprezzo(ba,BA.ObjectToString(Common.Chr((int) (10)))+utils._traduciparole(ba,"TOTALE",_idlinguastampante)+" EURO                        "+utils._formattaprezzo(ba,Common.NumberFormat(_totalelordo,(int) (0),(int) (2))))+BA.ObjectToString(Common.Chr((int) (10))));
if (main_2._procedifidelity==Common.True && (main_2._procedifidelity_tipo).equals("S")) { 
_rit = _rit+_get_cambiadimensionefont((int) (8));
_rit = _rit+_get_scrivitesto("NON RISCOSSO");
_rit = _rit+_get_impostaallineamento((int) (49));
_rit = _rit+_get_cambiadimensionefont((int) (0));
_rit = _rit+_get_scrivitesto("FIDELITY CARD "+main_2._procedifidelity_codice);
 };
_rit = _rit+_get_impostaallineamento((int) (49));
_rit = _rit+_get_cambiadimensionefont((int) (14));
if (main_2._stampanfsumat==Common.True) { 
_rit = _rit+_get_scrivitesto("NON FISCALE");
 };
if (main_2._testo_codamessaggio.trim().equals("") == false) { 
_rit = _rit+_get_impostaallineamento((int) (49));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_scrivitesto(main_2._testo_codamessaggio);
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
 };
_s = DateTime.getNow();
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm");
_rit = _rit+_get_cambiadimensionefont((int) (2));
_rit = _rit+_get_impostaallineamento((int) (50));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+DateTime.Time(_s));
_rit = _rit+_get_scrivitesto(DateTime.Date(_s));
// The call number block prints under the same condition that chose the terminal progressive for
// the header. _dacassa is set again here because the header value may differ.
if (main_2._modsagraiol==Common.False && main_2._company_id.equals(BA.NumberToString(2197)) == false) { 
_dacassa = main_2._idpuntovendita;
 }else {
// call number block
_dacassa = main_2._progressivoterminale;
_rit = _rit+_get_impostaallineamento((int) (48));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+"\t-----------------------------------------------");
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_rit = _rit+_get_impostaallineamento((int) (49));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+"IL TUO NUMERO DI CHIAMATA E'");
_rit = _rit+_get_cambiadimensionefont((int) (16));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+BA.NumberToString(_dacassa)+"/"+BA.NumberToString(_id_ordine));
_rit = _rit+_get_cambiadimensionefont((int) (0));
_rit = _rit+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10)))+"CASSA: "+BA.NumberToString(_dacassa)+"    "+utils._traduciparole(ba,"ORDINE",_idlinguastampante)+": "+BA.NumberToString(_id_ordine));
 };
// Every unit ticket is closed on its own with page length, cut and drawer open.
_rit = _rit+_get_impostalunghezzapagina((int) (5));
_rit = _rit+_get_tagliapagina();
_rit = _rit+_get_apricassetto();
 }
};
 };
_cur2.Close();
 }
};
// This must come after the ticket's date and time printing. DateTime formats are global, so it
// overwrites the format used there, and the format stays changed after this method returns.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
// The name has millisecond precision. _suffisso is the only thing that separates two runs in the
// same millisecond.
_nomefile = DateTime.Date(DateTime.getNow())+"_"+_suffisso+".txt";
// With protocol IMINPRINT the built text is not written anywhere.
if (_protocollo.equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_nomefile,_rit);
 };
// This always returns an empty string. The ticket text only leaves through the spool file.
return "";
}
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
_data_ora = DateTime.getNow();
// Header date and time are formatted after this reset, so the printed time includes seconds.
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
_intestaz = ""+_get_cambiadimensionefont((int) (24));
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_scrivitesto("Data : "+DateTime.Date(_data_ora)+"    Ora : "+DateTime.Time(_data_ora));
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_intestaz = _intestaz+_get_impostaallineamento((int) (49));
_intestaz = _intestaz+_get_cambiadimensionefont((int) (56));
// True prints the memo title, false the receipt title; the rest of the layout is identical.
if (_tipostampa) { 
_intestaz = _intestaz+_get_scrivitesto("MEMO NON RISCOSSO");}
else {
_intestaz = _intestaz+_get_scrivitesto("CORR. NON RISCOSSO");};
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
_intestaz = _intestaz+_get_cambiadimensionefont((int) (24));
 // customer data
SQL.CursorWrapper _cr_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main_2._ssql.ExecQuery2("SELECT RagioneSociale, Nome, Cognome, PartitaIva, CodiceFiscale FROM Anagrafica_EntitaContabili WHERE ID = "+BA.NumberToString(_idanagrafica)+" AND Device = ?",new String[]{_devicecrypt}));
// With no matching customer, both name arrays stay empty and only the "RIF. CLIENTE" label prints.
if (_cr_c.getRowCount()!=0) { 
_cr_c.setPosition((int) (0));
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
// The VAT number takes precedence; the fiscal code prints only when the VAT number is blank.
if ((_piva_p).trim().equals("") == false) { 
_intestaz = _intestaz+_get_scrivitesto("P. IVA: "+_piva_p);
 }else if((_codf_p).trim().equals("") == false) { 
_intestaz = _intestaz+_get_scrivitesto("Cod. Fisc.: "+_codf_p);
 };
_intestaz = _intestaz+_get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
 // order lines
for (int _c = 0;_c <= _o_riga.length-1;_c++) {
SQL.CursorWrapper _crriga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main_2._ssql.ExecQuery("SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Listino.OpzStampaSingola AS StampaSingola, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.DescrizioneRicCliente AS DescCli, Ordine_Det.ID_Prodotto AS IDProd FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_c])));
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_cambiadimensionefont((int) (8));
// Each row number in _o_riga is expected to match an existing line of this order.
_crriga.setPosition((int) (0));
// A nonzero variation value marks the line with "+Variaz.".
if (utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),BA.NumberToString(_o_riga[_c]),(int) (0),true)!=0.0) { 
_intestaz = _intestaz+_get_scrivitesto(BA.NumberToString(_o_qnta[_c])+"x "+utils._controllastringascontrino(ba,_crriga.GetString("PROD"))+"+Variaz.");
 }else {
_intestaz = _intestaz+_get_scrivitesto(BA.NumberToString(_o_qnta[_c])+"x "+utils._controllastringascontrino(ba,_crriga.GetString("PROD")));
 };
if (_crriga.GetString("DescCli")!= null && _crriga.GetString("DescCli").equals("") == false) { 
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_scrivitesto(utils._controllastringascontrino(ba,main_2._titolodescriccliente)+": "+utils._controllastringascontrino(ba,_crriga.GetString("DescCli")));
 };
// The value is used as a per-unit amount and multiplied by _o_qnta, not the stored Qta. For
// example, 2 x 3.50 gives 7.00.
double _totriga = utils._calcolatotalerigaordine(ba,(int) (_id_ordine),_crriga.GetInt("Rig"));
_intestaz = _intestaz+_get_impostaallineamento((int) (50));
// Category "C" lines show the unit price, rounded to the unit of measure's decimals, before the
// extended amount. Other lines show only the extended amount.
if (utils._ottienitipocategoria(ba,_crriga.GetLong("IDProd")).equals("C")) { 
 // unit price uses the decimals of the product's unit of measure
SQL.CursorWrapper _cdec = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        main_2._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(_o_riga[_c])));
int _dec;
if (_cdec.getRowCount()>0) { 
_cdec.setPosition((int) (0));
_dec = _cdec.GetInt("DecimaliPrzProdotti");
 }else {
// Defaults to 2 decimals when no row matches, e.g. a 'T' line or a product with no unit of
// measure.
_dec = (int) (2);
 };
_cdec.Close();
_intestaz = _intestaz+_get_scrivitesto("("+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totriga,_dec)))+")     "+utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_o_qnta[_c]*_totriga,(int) (2)))));
 }else {
_intestaz = _intestaz+_get_scrivitesto(utils._formattaprezzo(ba,Common.NumberFormat(_o_qnta[_c]*_totriga,(int) (0),(int) (2))));
 };
// The total accumulates unrounded amounts; rounding happens only when it is printed.
_totale = _totale+_o_qnta[_c]*_totriga;
_crriga.Close();
 }
 // cover charges
if (_numcoperti>0 && main_2._gestionecoperti.equals("F")) { 
_intestaz = _intestaz+_get_impostaallineamento((int) (48));
_intestaz = _intestaz+_get_scrivitesto(BA.NumberToString(_numcoperti)+"x "+main_2._descrizionecoperti);
_intestaz = _intestaz+_get_impostaallineamento((int) (50));
_intestaz = _intestaz+_get_scrivitesto(utils._formattaprezzo(ba,Common.NumberFormat((double) (_numcoperti)*main_2._prezzocoperto,(int) (0),(int) (2))));
_totale = _totale+(double) (_numcoperti)*main_2._prezzocoperto;
 };
_intestaz = _intestaz+_get_impostaallineamento((int) (50));
// The discount is an absolute amount. The gross total is printed before it is subtracted, and a
// zero or negative value leaves the total untouched.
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
// This date format stays in effect after return, so later callers of DateTime see it. The file
// name is the timestamp, "_", the printer description and ".txt", so spooled files sort by
// creation time.
DateTime.setDateFormat("yyyyMMddHHmmssSSS");
_ddatascontr = DateTime.Date(DateTime.getNow())+"_"+_descrstampante+".txt";
// For the IMINPRINT protocol nothing is written; the text is built and discarded, and the result
// is always "".
if ((_protocollo).equals("IMINPRINT") == false) { 
File.WriteString(printspooler._targetdir+"/PRINT",_ddatascontr,_intestaz);
 };
return "";
}
    // Builds the pre-bill print job for the current order and, unless printing directly
    // through the iMin printer, writes it to the print spool directory.
    public String _generapreconti(String _suffissofile, long _identita) throws Exception {
        // Line width for the dash separators. Any printer type other than EPSOT or AURES passes a
        // width of 0.
        int larghezzaRiga;
        if (main_2._tipostampante.equals("EPSOT")) {
            larghezzaRiga = 21;
        } else if (main_2._tipostampante.equals("AURES")) {
            larghezzaRiga = 28;
        } else {
            larghezzaRiga = 0;
        }
        barcode codiceBarre = null;
        // The logo is sent straight to the iMin printer before any text, and only when logo.png
        // exists in the internal folder.
        if (_protocollo.equals("IMINPRINT")) {
            if (File.Exists(File.getDirInternal(), "logo.png")) {
                CanvasWrapper.BitmapWrapper logo = Common.LoadBitmapResize(File.getDirInternal(), "logo.png",
                        Common.DipToCurrent(175), Common.DipToCurrent(75), true);
                codiceBarre = new barcode();
                codiceBarre._initialize(this.ba);
                _iminprintutil._printsinglebitmap(logo);
            }
        }
        String testo = "" + _get_impostafont(49);
        testo = testo + _get_impostaallineamento(49);

        // Header with the fiscal holder data (falls back to the point of sale data)
        if (main_2._stampaintsupreconti) {
            SQL.CursorWrapper cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE IDAzienda = "
                    + main_2._company_id + " AND (IntestatarioFiscale = 1) AND ID = " + BA.NumberToString(_identita)));
            // If no fiscal holder matches the given entity, the point-of-sale record is used
            // instead. The first cursor is closed before it is replaced, so only the final one is
            // closed at the end.
            if (cursore.getRowCount() == 0) {
                cursore.Close();
                cursore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva, Telefono, Cellulare FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = "
                        + BA.NumberToString(main_2._idpuntovendita)));
            }
            if (cursore.getRowCount() != 0) {
                cursore.setPosition(0);
                // Each header field prints only when it is not null. The size reset after the name
                // happens even when the name is null.
                if (cursore.GetString("RagioneSociale") != null) {
                    testo = testo + _get_cambiadimensionefont(24);
                    testo = testo + _get_scrivitesto(cursore.GetString("RagioneSociale"));
                }
                testo = testo + _get_cambiadimensionefont(0);
                if (cursore.GetString("Indirizzo") != null) {
                    testo = testo + _get_scrivitesto(cursore.GetString("Indirizzo"));
                }
                if (cursore.GetString("Cap") != null) {
                    // Cap and Citta go through the senzatrim variant, and Citta carries its own
                    // surrounding spaces to separate it from Cap and Provincia.
                    testo = testo + _get_scrivitesto_senzatrim(cursore.GetString("Cap"));
                }
                if (cursore.GetString("Citta") != null) {
                    testo = testo + _get_scrivitesto_senzatrim(" " + cursore.GetString("Citta") + " ");
                }
                if (cursore.GetString("Provincia") != null) {
                    testo = testo + _get_scrivitesto("(" + cursore.GetString("Provincia") + ")");
                }
                if (cursore.GetString("PartitaIva") != null) {
                    testo = testo + _get_scrivitesto("P.IVA " + cursore.GetString("PartitaIva"));
                }
                testo = testo + _get_scrivitesto("");
            }
            cursore.Close();
        }
        testo = testo + _get_cambiadimensionefont(20);
        testo = testo + _get_scrivitesto(utils._riempistringa(this.ba, "", larghezzaRiga, "-"));
        // The title prints unless it is blank or the company id is 2240.
        if (!main_2._company_id.equals(BA.NumberToString(2240)) && !main_2._titolostampapreconto.trim().equals("")) {
            testo = testo + _get_cambiadimensionefont(60);
            testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba, main_2._titolostampapreconto));
        }

        // Account (or room) name linked to the order
        SQL.CursorWrapper cursoreConto = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "
                + BA.NumberToString(_id_ordine)
                + " UNION SELECT Tab_Conti.NomeConto AS NomeConto FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo INNER JOIN Tab_Conti ON Tab_Tavoli.ID_Tavolo = Tab_Conti.ID_Tavolo_Collegato WHERE Ordine_Testa.ID_Ordine = "
                + BA.NumberToString(_id_ordine) + " "));
        // The UNION covers an account linked directly to the order and one linked through its
        // table. Only the first row is printed.
        if (cursoreConto.getRowCount() != 0) {
            cursoreConto.setPosition(0);
            testo = testo + _get_cambiadimensionefont(32);
            // The label is "CAMERA" when any of the three hotel-related flags is set, otherwise
            // "CONTO".
            if (!main_2._hasasa && !main_2._hasida && !main_2._deschotelpercnt) {
                testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "CONTO", _idlinguastampante) + " "
                        + cursoreConto.GetString("NomeConto"));
            } else {
                testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "CAMERA", _idlinguastampante) + " "
                        + cursoreConto.GetString("NomeConto"));
            }
        }
        cursoreConto.Close();
        // The banner prints whenever the licence code contains "NFR".
        if (main_2._codicecanone.contains("NFR")) {
            testo = testo + _get_cambiadimensionefont(8);
            testo = testo + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13))
                    + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10))
                    + BA.ObjectToString(Common.Chr(13)));
        }

        // Order number and table
        String idOrdineTesto = BA.NumberToString(_id_ordine);
        testo = testo + _get_cambiadimensionefont(14);
        SQL.CursorWrapper cursoreTavolo = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "
                + BA.NumberToString(_id_ordine)));
        // When the order has no table, the same line prints without the "Tav." part.
        if (cursoreTavolo.getRowCount() > 0) {
            cursoreTavolo.setPosition(0);
            // The order number is the point-of-sale id followed by the order id, padded with "0".
            // The pad count is 7 minus the id length: 5 for order 42. Ids longer than 7 digits
            // give a negative count.
            testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "Ordine", _idlinguastampante) + " "
                    + BA.NumberToString(main_2._idpuntovendita)
                    + utils._riempistringasx(this.ba, idOrdineTesto, 7 - idOrdineTesto.length(), "0") + "  -  Tav. "
                    + cursoreTavolo.GetString("TAV"));
        } else {
            testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "Ordine", _idlinguastampante) + " "
                    + BA.NumberToString(main_2._idpuntovendita)
                    + utils._riempistringasx(this.ba, idOrdineTesto, 7 - idOrdineTesto.length(), "0"));
        }
        cursoreTavolo.Close();
        testo = testo + _get_cambiadimensionefont(20);
        testo = testo + _get_scrivitesto(utils._riempistringa(this.ba, "", larghezzaRiga, "-"));
        testo = testo + _get_cambiadimensionefont(14);
        testo = testo + _get_impostaallineamento(50);
        testo = testo + _get_scrivitesto("EURO" + BA.ObjectToString(Common.Chr(10)));

        // Order lines
        int ultimaRiga = _o_riga.length - 1;
        double totale = 0.0;
        for (int riga = 0; riga <= ultimaRiga; riga++) {
            String query = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig,Ordine_Det.ScontoV as ScontoV,Ordine_Det.ScontoP as ScontoP FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) WHERE Ordine_Testa.ID_Ordine = "
                    + BA.NumberToString(_id_ordine) + " AND Ordine_det.Riga = " + BA.NumberToString(_o_riga[riga]);
            SQL.CursorWrapper cursoreRiga = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(query));
            testo = testo + _get_impostaallineamento(48);
            // The first row is read with no row count check, so every number in _o_riga must exist
            // in Ordine_Det for this order.
            cursoreRiga.setPosition(0);
            // In "Fissa" mode, "+Variaz." is appended only when the line's variations are worth a
            // non-zero amount. In "Alias" mode, the customisations and variations are listed under
            // the line instead.
            String suffissoVariazioni = main_2._descrvariazscontrino.equals("Fissa") && utils._calcolavalorevariazioni(this.ba,
                    BA.NumberToString(_id_ordine), BA.NumberToString(_o_riga[riga]), 0, true) != 0.0 ? "+Variaz." : "";
            // The quantity comes from _o_qnta, not from the QUANT column, so a partial pre-bill
            // can print fewer pieces than were ordered.
            testo = testo + _get_scrivitesto(BA.NumberToString(_o_qnta[riga]) + "x "
                    + utils._controllastringascontrino(this.ba, cursoreRiga.GetString("PROD")) + suffissoVariazioni);
            if (main_2._descrvariazscontrino.equals("Alias")) {
                // Customisations of the line
                query = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "
                        + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Personalizzazioni.ID_Ordine = "
                        + BA.NumberToString(_id_ordine) + " AND Ordine_Personalizzazioni.Riga_Ordine = "
                        + BA.NumberToString(_o_riga[riga]);
                SQL.CursorWrapper cursorePers = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(query));
                int ultimaPers = cursorePers.getRowCount() - 1;
                for (int pers = 0; pers <= ultimaPers; pers++) {
                    cursorePers.setPosition(pers);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto_senzatrim("   ");
                    testo = testo + _get_scrivitesto_senzatrim(cursorePers.GetString("ALIAS"));
                    testo = testo + _get_scrivitesto("");
                }
                cursorePers.Close();
                // Variations of the main line
                query = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                        + BA.NumberToString(main_2._linguamate)
                        + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                        + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = "
                        + BA.NumberToString(_id_ordine) + " AND Ordine_Variazioni.Riga_Ordine = "
                        + BA.NumberToString(_o_riga[riga]) + " AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
                SQL.CursorWrapper cursoreVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(query));
                int ultimaVariazione = cursoreVariazioni.getRowCount() - 1;
                for (int variazione = 0; variazione <= ultimaVariazione; variazione++) {
                    cursoreVariazioni.setPosition(variazione);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto_senzatrim("   ");
                    testo = testo + _get_scrivitesto_senzatrim(utils._controllastringascontrino(this.ba,
                            cursoreVariazioni.GetString("ALIAS") + " " + cursoreVariazioni.GetString("INGR")));
                    testo = testo + _get_scrivitesto("");
                }
                cursoreVariazioni.Close();
            }
            // Sub-products of a multiple line
            SQL.CursorWrapper cursoreSottoProdotti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "
                    + BA.NumberToString(_id_ordine) + " AND Ordine_RigheMultiple.Riga_Ordine = "
                    + BA.NumberToString(_o_riga[riga])));
            int ultimoSottoProdotto = cursoreSottoProdotti.getRowCount() - 1;
            for (int sottoProdotto = 0; sottoProdotto <= ultimoSottoProdotto; sottoProdotto++) {
                cursoreSottoProdotti.setPosition(sottoProdotto);
                testo = testo + _get_cambiadimensionefont(8);
                testo = testo + _get_scrivitesto_senzatrim("   -");
                testo = testo + _get_scrivitesto(utils._controllastringascontrino(this.ba,
                        utils._getdescelemento(this.ba, cursoreSottoProdotti.GetLong("IDSottoProd"), "Listino", _idlinguastampante)));
                if (main_2._descrvariazscontrino.equals("Alias")) {
                    // The same query as for the main line, but filtered on the sub-product's own
                    // row number.
                    query = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate)
                            + " ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "
                            + BA.NumberToString(main_2._linguamate) + " WHERE Ordine_Variazioni.ID_Ordine = "
                            + BA.NumberToString(_id_ordine) + " AND Ordine_Variazioni.Riga_Ordine = "
                            + BA.NumberToString(_o_riga[riga]) + " AND Ordine_Variazioni.SottoRiga_Ordine = "
                            + BA.NumberToString(cursoreSottoProdotti.GetInt("SRIGA")) + " ";
                    SQL.CursorWrapper cursoreVariazioni = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(query));
                    int ultimaVariazione = cursoreVariazioni.getRowCount() - 1;
                    for (int variazione = 0; variazione <= ultimaVariazione; variazione++) {
                        cursoreVariazioni.setPosition(variazione);
                        testo = testo + _get_cambiadimensionefont(0);
                        testo = testo + _get_scrivitesto_senzatrim("    ");
                        testo = testo + _get_scrivitesto_senzatrim(utils._controllastringascontrino(this.ba,
                                cursoreVariazioni.GetString("ALIAS") + " " + cursoreVariazioni.GetString("INGR")));
                        testo = testo + _get_scrivitesto("");
                    }
                    cursoreVariazioni.Close();
                }
            }
            cursoreSottoProdotti.Close();
            // totaleRiga is treated as a per-unit amount and multiplied by the quantity. For
            // example, quantity 2 with a line total of 3.50 prints 7.00. The order id is narrowed
            // to int for this call.
            double totaleRiga = utils._calcolatotalerigaordine(this.ba, (int) _id_ordine, cursoreRiga.GetInt("Rig"));
            testo = testo + _get_impostaallineamento(50);
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, Common.NumberFormat(_o_qnta[riga] * totaleRiga, 0, 2)));
            double scontoValore = utils._round5up(this.ba, cursoreRiga.GetDouble("ScontoV"), 2);
            double scontoPercentuale = cursoreRiga.GetDouble("ScontoP");
            cursoreRiga.Close();
            // The discount lines print only when the value discount is non-zero. A percentage
            // discount with a zero value prints nothing.
            if (scontoValore != 0.0) {
                // The percentage shows only when ScontoP is non-zero. A whole percentage such as
                // 10.0 prints as "10%", while 12.5 is rounded to 2 decimals and goes through the
                // price formatter.
                String testoSconto = scontoPercentuale != 0.0
                        ? scontoPercentuale % 1.0 == 0.0 ? BA.NumberToString(Common.Round(scontoPercentuale)) + "%"
                        : utils._formattaprezzo(this.ba, BA.NumberToString(utils._round5up(this.ba, scontoPercentuale, 2)))
                        + "%" : "";
                testo = testo + _get_impostaallineamento(48);
                testo = testo + _get_scrivitesto("SCONTO " + testoSconto);
                testo = testo + _get_impostaallineamento(50);
                testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, BA.NumberToString(0.0 - scontoValore)));
            }
            // The line discount is the rounded ScontoV and is subtracted once, not per unit. For
            // example, 2 x 3.50 with ScontoV 1.00 adds 6.00 to the total.
            totale = totale + _o_qnta[riga] * totaleRiga - scontoValore;
        }

        // Cover charge
        if (_numcoperti > 0 && main_2._gestionecoperti.equals("F")) {
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_scrivitesto(BA.NumberToString(_numcoperti) + "x "
                    + utils._traduciparole(this.ba, main_2._descrizionecoperti, _idlinguastampante));
            testo = testo + _get_impostaallineamento(50);
            double importoCoperti = (double) _numcoperti * main_2._prezzocoperto;
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba, Common.NumberFormat(importoCoperti, 0, 2)));
            totale += importoCoperti;
        }

        // Discount on the whole order
        if (_sconto_e > 0.0) {
            testo = testo + _get_cambiadimensionefont(16);
            testo = testo + _get_scrivitesto(utils._formattaprezzo(this.ba,
                    BA.ObjectToString(Common.Chr(10)) + utils._traduciparole(this.ba, "TOTALE", _idlinguastampante)
                    + " LORDO                       " + Common.NumberFormat(totale, 0, 2))
                    + BA.ObjectToString(Common.Chr(10)));
            // The printed discount is rounded to 2 decimals, but the total below subtracts the
            // unrounded _sconto_e.
            testo = testo + _get_scrivitesto("SCONTO -" + BA.NumberToString(utils._round5up(this.ba, _sconto_e, 2)));
            totale -= _sconto_e;
        }
        testo = testo + _get_cambiadimensionefont(24);
        testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "------------");
        testo = testo + _get_scrivitesto(utils._traduciparole(this.ba, "TOTALE", _idlinguastampante)
                + " EURO                        " + utils._formattaprezzo(this.ba, Common.NumberFormat(totale, 0, 2)));
        testo = testo + _get_scrivitesto("------------" + BA.ObjectToString(Common.Chr(10)));
        testo = testo + _get_impostaallineamento(49);
        testo = testo + _get_cambiadimensionefont(14);
        if (!main_2._testo_codamessaggio.trim().equals("")) {
            testo = testo + _get_impostaallineamento(49);
            testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            testo = testo + _get_scrivitesto(main_2._testo_codamessaggio);
            testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        }

        // Operator
        SQL.CursorWrapper cursoreOperatore = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "
                + BA.NumberToString(_utenteesec_id)));
        if (cursoreOperatore.getRowCount() != 0) {
            cursoreOperatore.setPosition(0);
            testo = testo + _get_impostaallineamento(48);
            testo = testo + _get_cambiadimensionefont(0);
            testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            testo = testo + _get_scrivitesto("Operatore " + cursoreOperatore.GetString("Alias"));
        }
        cursoreOperatore.Close();

        // Order fulfilment barcode
        boolean tagliaPagina = true;
        if (main_2._evasioneordini && main_2._stpbarcodeevasione) {
            String codiceEvasione = "X|" + BA.NumberToString(_id_ordine);
            if (!_protocollo.equals("IMINPRINT")) {
                testo = testo + _get_scrivitesto("");
                testo = testo + _get_cambiadimensionefont(0);
                testo = testo + _get_impostafont(48);
                testo = testo + _get_impostaallineamento(48);
                testo = testo + _get_impostaallineamento(0);
                if (_protocollo.equals("ESCCASIO")) {
                    testo = testo + "<numOrd>" + codiceEvasione + "</numOrd>";
                    tagliaPagina = false;
                } else if (_protocollo.equals("ESCPOS")) {
                    testo = testo + _get_impostaallineamento(49);
                    testo = testo + _get_stampabarcodeescpos(codiceEvasione);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto("BARCODE EVASIONE " + codiceEvasione);
                }
            } else {
                // On iMin, the code is drawn as a Code 128 bitmap, doubled in width at the same
                // height, and sent to the printer at once. Only its caption goes into the text,
                // with "|" removed: "X|123" prints as "X123".
                try {
                    codiceBarre = new barcode();
                    codiceBarre._initialize(this.ba);
                    CanvasWrapper.BitmapWrapper immagineCodice = codiceBarre._drawcode128(codiceEvasione);
                    CanvasWrapper.BitmapWrapper immagineAllargata = immagineCodice.Resize(immagineCodice.getWidth() * 2,
                            immagineCodice.getHeight(), false);
                    _iminprintutil._printsinglebitmap(immagineAllargata);
                    testo = testo + _get_impostaallineamento(49);
                    testo = testo + _get_cambiadimensionefont(0);
                    testo = testo + _get_scrivitesto(codiceEvasione.replace("|", ""));
                } catch (Exception e) {
                    this.ba.setLastException(e);
                    Common.LogImpl("4190513525", BA.ObjectToString(Common.LastException(this.ba)), 0);
                }
            }
        }
        // The ESCPOS logo tag goes after the barcode, so the logo prints below it.
        if (_protocollo.equals("ESCPOS")) {
            testo = testo + "<logo>";
        }

        // Footer with time and date
        long adesso = DateTime.getNow();
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        testo = testo + _get_cambiadimensionefont(2);
        testo = testo + _get_impostaallineamento(50);
        testo = testo + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Time(adesso));
        testo = testo + _get_scrivitesto(DateTime.Date(adesso));
        testo = testo + _get_impostalunghezzapagina(5);
        if (tagliaPagina) {
            testo = testo + _get_tagliapagina();
        }
        // The drawer-open command is appended on every pre-bill, whether or not the page is cut.
        testo = testo + _get_apricassetto();
        // The date and time formats are process-wide and are left at this timestamp pattern after
        // the method returns.
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // The file name is a timestamp down to milliseconds, then "_", the suffix and ".txt". Two
        // calls with the same suffix in the same millisecond would give the same name.
        String nomeFile = DateTime.Date(DateTime.getNow()) + "_" + _suffissofile + ".txt";
        // On iMin the logo and barcode were already printed as bitmaps, and the built text is not
        // written anywhere. Every other protocol writes the text to the PRINT folder of the
        // spooler.
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", nomeFile, testo);
        }
        // The result is always an empty string.
        return "";
    }
/**
 * Builds printer output as one string of control codes and text. The codes depend on _protocollo
 * ("ESCPOS", "ESCCASIO" or "IMINPRINT"), and for "IMINPRINT" some output goes straight to
 * _iminprintutil instead. Set the public fields before calling.
 */
    /**
     * Builds the account-charge slip for the given account and guest and writes it as a spool
     * file. It always returns "", and for "IMINPRINT" no file is written.
     */
    public String _generaprecontihotel(String _nomestampante, long _id_conto, long _id_cliente, String _device_cliente) throws Exception {
        String _str = "";
        _str = _str + _get_impostafont(49);
        _str = _str + _get_impostaallineamento(49);
        // For "IMINPRINT" the logo is printed at once, before any text. "ESCPOS" instead gets a
        // "<logo>" tag near the end of the string.
        if (_protocollo.equals("IMINPRINT")) {
            if (File.Exists(File.getDirInternal(), "logo.png")) {
                CanvasWrapper.BitmapWrapper _bitmap1 = Common.LoadBitmapResize(File.getDirInternal(), "logo.png",
                        Common.DipToCurrent(175), Common.DipToCurrent(75), true);
                barcode _bbarcode = new barcode();
                _bbarcode._initialize(ba);
                _iminprintutil._printsinglebitmap(_bitmap1);
            }
        }
        // The sales point header is printed only when this flag is set and the query finds a row.
        // Each address part is skipped when it is null.
        if (main_2._stampaintsupreconti) {
            SQL.CursorWrapper _cp = new SQL.CursorWrapper();
            _cp.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT RagioneSociale, Indirizzo, Citta, Cap, Provincia, PartitaIva FROM Anagrafica_EntitaContabili WHERE PuntoVendita = '1' AND ID = " + BA.NumberToString(main_2._idpuntovendita))));
            if (_cp.getRowCount() != 0) {
                _cp.setPosition(0);
                if (_cp.GetString("RagioneSociale") != null) {
                    _str = _str + _get_cambiadimensionefont(24) + _get_scrivitesto(_cp.GetString("RagioneSociale"));
                }
                _str = _str + _get_cambiadimensionefont(0);
                if (_cp.GetString("Indirizzo") != null) {
                    _str = _str + _get_scrivitesto(_cp.GetString("Indirizzo"));
                }
                if (_cp.GetString("Cap") != null) {
                    _str = _str + _get_scrivitesto_senzatrim(_cp.GetString("Cap"));
                }
                if (_cp.GetString("Citta") != null) {
                    _str = _str + _get_scrivitesto_senzatrim(" " + _cp.GetString("Citta") + " ");
                }
                if (_cp.GetString("Provincia") != null) {
                    _str = _str + _get_scrivitesto("(" + _cp.GetString("Provincia") + ")");
                }
                if (_cp.GetString("PartitaIva") != null) {
                    _str = _str + _get_scrivitesto("P.IVA " + _cp.GetString("PartitaIva"));
                }
                _str = _str + _get_scrivitesto("");
                _str = _str + _get_scrivitesto("");
            }
            _cp.Close();
        }
        SQL.CursorWrapper _cu = new SQL.CursorWrapper();
        // SQLite SUBSTR with start 0 returns one character fewer than the length, so only the
        // first 10 characters come back. That is the "yyyy-MM-dd" part the date conversion below
        // expects. The device is bound as a parameter, while the numeric ids are concatenated.
        _cu.setObject((android.database.Cursor) (main_2._ssql.ExecQuery2("SELECT Tab_Conti_Ospiti.PrenNumb, SUBSTR(Tab_Conti_Ospiti.DataArrivo,0,11) AS DataArrivo, SUBSTR(Tab_Conti_Ospiti.DataPartenza,0,11) AS DataPartenza, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Nome FROM Tab_Conti_Ospiti INNER JOIN Anagrafica_EntitaContabili ON Tab_Conti_Ospiti.ID_Cliente = Anagrafica_EntitaContabili.ID AND Tab_Conti_Ospiti.Device_Cliente = Anagrafica_EntitaContabili.Device WHERE Tab_Conti_Ospiti.ID_Conto = " + BA.NumberToString(_id_conto) + " AND Tab_Conti_Ospiti.ID_Cliente = " + BA.NumberToString(_id_cliente) + " AND Tab_Conti_Ospiti.Device_Cliente = ? ", new String[]{_device_cliente})));
        if (_cu.getRowCount() != 0) {
            _cu.setPosition(0);
            _str = _str + _get_impostaallineamento(48) + _get_cambiadimensionefont(0) + _get_scrivitesto("Cliente Hotel:    " + BA.NumberToString(_id_cliente)) + _get_scrivitesto("Prenotazione:     " + BA.NumberToString(_cu.GetLong("PrenNumb"))) + _get_scrivitesto(_cu.GetString("Cognome") + " " + _cu.GetString("Nome"));
            _str = _str + _get_scrivitesto("Dal: " + utils._cambiaformatodata(ba, _cu.GetString("DataArrivo"), "yyyy-MM-dd", "dd/MM/yyyy") + " Al: " + utils._cambiaformatodata(ba, _cu.GetString("DataPartenza"), "yyyy-MM-dd", "dd/MM/yyyy"));
            _str = _str + _get_scrivitesto("");
        }
        _cu.Close();
        _str = _str + _get_impostaallineamento(49);
        if (main_2._codicecanone.contains("NFR")) {
            _str = _str + _get_cambiadimensionefont(8) + _get_scrivitesto_senzatrim(BA.ObjectToString(Common.Chr(13)) + "- LICENZA NON DESTINATA ALLA VENDITA -" + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(13)));
        }
        SQL.CursorWrapper _cursy = new SQL.CursorWrapper();
        _cursy.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Tab_Conti WHERE Tab_Conti.ID = " + BA.NumberToString(_id_conto))));
        if (_cursy.getRowCount() != 0) {
            _cursy.setPosition(0);
            _str = _str + _get_cambiadimensionefont(24);
            // Any of these three flags switches the heading from account to room wording.
            if (main_2._hasasa || main_2._hasida || main_2._deschotelpercnt) {
                _str = _str + _get_scrivitesto("ADDEBITO IN CAMERA " + _cursy.GetString("NomeConto"));
            } else {
                _str = _str + _get_scrivitesto("ADDEBITO NEL CONTO " + _cursy.GetString("NomeConto"));
            }
        }
        _cursy.Close();
        _str = _str + _get_cambiadimensionefont(14);
        SQL.CursorWrapper _cursd = new SQL.CursorWrapper();
        _cursd.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo As TAV FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = " + BA.NumberToString(_id_ordine))));
        if (_cursd.getRowCount() > 0) {
            _cursd.setPosition(0);
            // The pad argument is 7 minus the id's digit count, so an id of 42 passes 5.
            _str = _str + _get_scrivitesto(utils._traduciparole(ba, "Ordine", _idlinguastampante) + " " + BA.NumberToString(main_2._idpuntovendita) + utils._riempistringasx(ba, BA.NumberToString(_id_ordine), 7 - BA.NumberToString(_id_ordine).length(), "0") + "  -  Tav. " + _cursd.GetString("TAV"));
        } else {
            _str = _str + _get_scrivitesto(utils._traduciparole(ba, "Ordine", _idlinguastampante) + " " + BA.NumberToString(main_2._idpuntovendita) + utils._riempistringasx(ba, BA.NumberToString(_id_ordine), 7 - BA.NumberToString(_id_ordine).length(), "0"));
        }
        _cursd.Close();
        SQL.CursorWrapper _cuser = new SQL.CursorWrapper();
        _cuser.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias FROM Ordine_Testa INNER JOIN Archivio_Utenti ON Ordine_Testa.ID_Operatore = Archivio_Utenti.ID WHERE Ordine_Testa.ID_Ordine = " + BA.NumberToString(_id_ordine))));
        if (_cuser.getRowCount() != 0) {
            _cuser.setPosition(0);
            if (_cuser.GetString("Alias") != null) {
                _str = _str + _get_scrivitesto("Utente " + _cuser.GetString("Alias"));
            }
        }
        _cuser.Close();
        _str = _str + _get_cambiadimensionefont(20);
        _str = _str + _get_scrivitesto(utils._riempistringa(ba, "", 25, "-"));
        _str = _str + _get_cambiadimensionefont(14);
        _str = _str + _get_impostaallineamento(50);
        _str = _str + _get_scrivitesto("EURO" + BA.ObjectToString(Common.Chr(10)));
        double _totale_gen_apprz = 0;
        // One query per selected line. The quantity printed and summed comes from _o_qnta, not
        // from the row's Qta column.
        for (int _i1 = 0; _i1 <= _o_riga.length - 1; _i1++) {
            String _rigadet = "SELECT Ordine_Det.Descrizione As PROD, Ordine_Det.Qta As QUANT , Ordine_Det.Prezzo As PREZ,  Ordine_Det.Riga As Rig, Ordine_Det.ScontoV as ScontoV,Ordine_Det.ScontoP as ScontoP, Ordine_Det.ID_Prodotto AS IDProd  FROM (Ordine_Det INNER JOIN Ordine_Testa ON Ordine_Det.ID_Ordine = Ordine_Testa.ID_Ordine) WHERE Ordine_Testa.ID_Ordine = " + BA.NumberToString(_id_ordine) + " AND Ordine_det.Riga = " + BA.NumberToString(_o_riga[_i1]);
            SQL.CursorWrapper _cur = new SQL.CursorWrapper();
            _cur.setObject((android.database.Cursor) (main_2._ssql.ExecQuery(_rigadet)));
            _str = _str + _get_impostaallineamento(48);
            // No row-count check here, so each number in _o_riga must match an existing line of
            // this order.
            _cur.setPosition(0);
            double _pricegen = utils._calcolavalorevariazioni(ba, BA.NumberToString(_id_ordine), BA.NumberToString(_o_riga[_i1]), 0, true);
            if (_pricegen != 0) {
                _str = _str + _get_scrivitesto(BA.NumberToString(_o_qnta[_i1]) + "x " + utils._controllastringascontrino(ba, _cur.GetString("PROD")) + "+Variaz.");
            } else {
                _str = _str + _get_scrivitesto(BA.NumberToString(_o_qnta[_i1]) + "x " + utils._controllastringascontrino(ba, _cur.GetString("PROD")));
            }
            // The order id is narrowed to int for this call.
            double _totriga = utils._calcolatotalerigaordine(ba, (int) _id_ordine, _cur.GetInt("Rig"));
            _str = _str + _get_impostaallineamento(50);
            if (utils._ottienitipocategoria(ba, _cur.GetLong("IDProd")).equals("C")) {
                // Unit price decimals come from the product's unit of measure, default 2
                SQL.CursorWrapper _cur1 = new SQL.CursorWrapper();
                _cur1.setObject((android.database.Cursor) (main_2._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Ordine_Det.ID_Ordine = " + BA.NumberToString(_id_ordine) + " AND Ordine_Det.Riga = " + BA.NumberToString(_o_riga[_i1]))));
                int _decimali = 2;
                if (_cur1.getRowCount() > 0) {
                    _cur1.setPosition(0);
                    _decimali = _cur1.GetInt("DecimaliPrzProdotti");
                }
                _cur1.Close();
                // The unit price in brackets uses the unit of measure's decimals, and the line
                // total is always rounded to 2. For example, quantity 0.5 at 12 prints 6.00.
                _str = _str + _get_scrivitesto("(" + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totriga, _decimali))) + ")     " + utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _o_qnta[_i1] * _totriga, 2))));
            } else {
                _str = _str + _get_scrivitesto(utils._formattaprezzo(ba, Common.NumberFormat(_o_qnta[_i1] * _totriga, 0, 2)));
            }
            // The discount line appears only when the value discount is non-zero. A percentage
            // alone never prints it. When ScontoP is 0 the line reads just "SCONTO ".
            double _sconto = utils._round5up(ba, _cur.GetDouble("ScontoV"), 2);
            double _scontop = _cur.GetDouble("ScontoP");
            if (_sconto != 0) {
                String _scontostr = "";
                if (_scontop != 0) {
                    // Whole percentages print without decimals, so 10.0 gives "10%". Others are
                    // rounded to 2 decimals, so 12.5 gives the formatted 12.50.
                    if (_scontop % 1 == 0) {
                        _scontostr = BA.NumberToString(Common.Round(_scontop)) + "%";
                    } else {
                        _scontostr = utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _scontop, 2))) + "%";
                    }
                }
                _str = _str + _get_impostaallineamento(48);
                _str = _str + _get_scrivitesto("SCONTO " + _scontostr);
                _str = _str + _get_impostaallineamento(50);
                _str = _str + _get_scrivitesto(utils._formattaprezzo(ba, BA.NumberToString(0.0 - _sconto)));
            }
            _cur.Close();
            // Running total of quantity × line value − value discount. For example, 2 × 4.50 with
            // a 1.00 discount adds 8.00.
            _totale_gen_apprz = _totale_gen_apprz + ((_o_qnta[_i1] * _totriga) - _sconto);
        }
        // Cover charges are added only in mode "F" with at least one cover. For example, 3 covers
        // at 2.00 add 6.00.
        if (_numcoperti > 0 && main_2._gestionecoperti.equals("F")) {
            _str = _str + _get_impostaallineamento(48);
            _str = _str + _get_scrivitesto(BA.NumberToString(_numcoperti) + "x " + utils._traduciparole(ba, main_2._descrizionecoperti, _idlinguastampante));
            _str = _str + _get_impostaallineamento(50);
            _str = _str + _get_scrivitesto(utils._formattaprezzo(ba, Common.NumberFormat(_numcoperti * main_2._prezzocoperto, 0, 2)));
            _totale_gen_apprz = _totale_gen_apprz + (_numcoperti * main_2._prezzocoperto);
        }
        // The gross total and the order discount print only when _sconto_e is positive. A zero or
        // negative value leaves the total unchanged.
        if (_sconto_e > 0) {
            _str = _str + _get_cambiadimensionefont(16);
            _str = _str + _get_scrivitesto(utils._formattaprezzo(ba, BA.ObjectToString(Common.Chr(10)) + utils._traduciparole(ba, "TOTALE", _idlinguastampante) + " LORDO                       " + Common.NumberFormat(_totale_gen_apprz, 0, 2)) + BA.ObjectToString(Common.Chr(10)));
            _str = _str + _get_scrivitesto("SCONTO -" + BA.NumberToString(utils._round5up(ba, _sconto_e, 2)));
            _totale_gen_apprz = _totale_gen_apprz - _sconto_e;
        }
        _str = _str + _get_cambiadimensionefont(8);
        _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + "---------------------");
        _str = _str + _get_cambiadimensionefont(24);
        _str = _str + _get_scrivitesto(utils._traduciparole(ba, "TOTALE", _idlinguastampante) + " EURO  " + utils._formattaprezzo(ba, Common.NumberFormat(_totale_gen_apprz, 0, 2)));
        _str = _str + _get_impostaallineamento(49);
        _str = _str + _get_cambiadimensionefont(16);
        _str = _str + _get_scrivitesto("CORRISPETTIVO NON RISCOSSO");
        _str = _str + _get_impostaallineamento(49);
        _str = _str + _get_cambiadimensionefont(14);
        if (!main_2._testo_codamessaggio.trim().equals("")) {
            _str = _str + _get_impostaallineamento(49);
            _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
            _str = _str + _get_scrivitesto(main_2._testo_codamessaggio);
            _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        }
        if (_protocollo.equals("ESCPOS")) {
            _str = _str + "<logo>";
        }
        long _now = DateTime.getNow();
        // These DateTime formats are process-wide and are changed again below, so the slip time
        // and date must be read here.
        DateTime.setDateFormat("dd/MM/yyyy");
        DateTime.setTimeFormat("HH:mm");
        _str = _str + _get_cambiadimensionefont(2);
        _str = _str + _get_impostaallineamento(50);
        _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)) + DateTime.Time(_now));
        _str = _str + _get_scrivitesto(DateTime.Date(_now));
        _str = _str + _get_impostaallineamento(49);
        _str = _str + _get_cambiadimensionefont(24);
        _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _str = _str + _get_scrivitesto("Firma cliente:");
        _str = _str + _get_scrivitesto(BA.ObjectToString(Common.Chr(10)));
        _str = _str + _get_cambiadimensionefont(8);
        _str = _str + _get_scrivitesto("_________________________");
        // Page length, cut and drawer codes close the string. For "IMINPRINT" the drawer part is
        // empty.
        _str = _str + _get_impostalunghezzapagina(5);
        _str = _str + _get_tagliapagina();
        _str = _str + _get_apricassetto();
        // Spool file names start with a timestamp
        DateTime.setDateFormat("yyyyMMddHHmmssSSS");
        // A millisecond timestamp followed by the printer name keeps spool files in time order.
        String _nomefile = DateTime.Date(DateTime.getNow()) + "_" + _nomestampante + ".txt";
        if (!_protocollo.equals("IMINPRINT")) {
            File.WriteString(printspooler._targetdir + "/PRINT", _nomefile, _str);
            if (main_2._doppcopyreprtfirma == 2) {
                // The second copy's name comes from a new timestamp taken after the first file is
                // written.
                String _nomefile2 = _nomefile;
                while (_nomefile2.equals(_nomefile)) {
                    _nomefile2 = DateTime.Date(DateTime.getNow()) + "_" + _nomestampante + ".txt";
                }
                File.WriteString(printspooler._targetdir + "/PRINT", _nomefile2, _str);
            }
        }
        return "";
    }
    /**
     * Returns the cash drawer command for the device model, or "" for "IMINPRINT".
     */
    public String _get_apricassetto() throws Exception {
        String _str = "";
        String _model = Phone.getModel();
        if (!_protocollo.equals("IMINPRINT")) {
            // T2 family devices use their own cash drawer command
            if (_model.equals("T2") || _model.equals("T2lite") || _model.equals("T2mini") || _model.equals("T2s")) {
                _str = BA.ObjectToString(Common.Chr(16)) + BA.ObjectToString(Common.Chr(20)) + BA.ObjectToString(Common.Chr(0)) + BA.ObjectToString(Common.Chr(0)) + BA.ObjectToString(Common.Chr(0));
            } else {
                _str = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(112)) + BA.ObjectToString(Common.Chr(48)) + BA.ObjectToString(Common.Chr(55)) + BA.ObjectToString(Common.Chr(121));
            }
        }
        return _str;
    }
    /**
     * Returns "" for "IMINPRINT"; otherwise a fixed control sequence.
     */
    public String _get_beep() throws Exception {
        String _str = "";
        if (!_protocollo.equals("IMINPRINT")) {
            _str = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(66)) + BA.ObjectToString(Common.Chr(2)) + BA.ObjectToString(Common.Chr(1));
        }
        return _str;
    }
    /**
     * For "ESCPOS" the size value is sent as a single raw character after the command, so it must
     * fit in one character code.
     */
    public String _get_cambiadimensionefont(int _dimensione) throws Exception {
        String _str;
        if (_protocollo.equals("ESCPOS")) {
            _str = BA.ObjectToString(Common.Chr(27)) + BA.ObjectToString(Common.Chr(33)) + BA.ObjectToString(Common.Chr(_dimensione));
        } else if (_protocollo.equals("ESCCASIO")) {
            _str = _cambiadimfontcasio(_dimensione);
        } else {
            // The iMin printer is driven directly and gets no control characters
            if (_protocollo.equals("IMINPRINT")) {
                _cambiadimfontimin(_dimensione);
            }
            _str = "";
        }
        return _str;
    }
/**
 * Builds receipt sections as printer command strings for the protocol in _protocollo. For
 * IMINPRINT the helpers print at once through _iminprintutil and return empty text, so the order
 * of calls is the print order. Any other protocol value yields empty output.
 */
public String  _get_daconsegnarecon(long _id_stampante,int _daconsegnarecon,String _categoriaterminali) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _stringa_out = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((_categoriaterminali).equals("PRO")) { 
// Lists items of the same order and delivery group that are not yet sent and belong to other
// printers, so this slip shows what is served together with it.
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT     Ordine_Det.Descrizione AS Prodotto FROM         (Ordine_Det INNER JOIN  Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto) WHERE (Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+") And (Ordine_Det.Inviato = 0) And (Listino.ID_Stampante <> "+BA.NumberToString(_id_stampante)+") And (Ordine_Det.OrdineConsegna = "+BA.NumberToString(_daconsegnarecon)+") ")));
// The header is written only when at least one row matches. Any other _categoriaterminali value
// returns an empty string.
if (_c.getRowCount()>0) { 
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (8));
_stringa_out = _stringa_out+_get_scrivitesto("");
_stringa_out = _stringa_out+_get_scrivitesto("Da consegnare con: ");
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
{
final int _ultimariga = (int) (_c.getRowCount()-1);
for (int _e = 0 ; _e <= _ultimariga; _e++) {
_c.setPosition(_e);
_stringa_out = _stringa_out+_get_scrivitesto(utils._controllastringascontrino(ba,_c.GetString("Prodotto")));
 }
};
 };
_c.Close();
 }else if((_categoriaterminali).equals("CAT")) { 
// In CAT mode each category appears once, because of the GROUP BY, instead of one line per
// product.
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT    Listino.ID_Categoria, Tab_Categorie_Descrizioni.Descrizione FROM     (Ordine_Det INNER JOIN  Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto) INNER JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab WHERE (Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+") And (Ordine_Det.Inviato = 0) And (Listino.ID_Stampante <> "+BA.NumberToString(_id_stampante)+") And (Ordine_Det.OrdineConsegna = "+BA.NumberToString(_daconsegnarecon)+") GROUP BY Listino.ID_Categoria, Tab_Categorie_Descrizioni.Descrizione ")));
if (_c.getRowCount()>0) { 
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (8));
_stringa_out = _stringa_out+_get_scrivitesto("");
_stringa_out = _stringa_out+_get_scrivitesto("Da consegnare con: ");
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
{
final int _ultimariga = (int) (_c.getRowCount()-1);
for (int _e = 0 ; _e <= _ultimariga; _e++) {
_c.setPosition(_e);
_stringa_out = _stringa_out+_get_scrivitesto(utils._controllastringascontrino(ba,_c.GetString("Descrizione")));
 }
};
 };
_c.Close();
 };
return _stringa_out;
}
public String  _get_impostaallineamento(int _tipoallineamento) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
// ESC/POS takes the argument as-is. Callers pass 48, 49 or 50, the character codes of '0', '1' and
// '2'.
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr(_tipoallineamento));
 }else if((_protocollo).equals("ESCCASIO")) { 
// ESCCASIO and iMin only handle 48, 49 and 50. Any other value adds nothing for them.
if (_tipoallineamento==48) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x6c)))+BA.ObjectToString(Common.Chr((int) (0x41)));
 }else if(_tipoallineamento==49) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x63)))+BA.ObjectToString(Common.Chr((int) (0x41)));
 }else if(_tipoallineamento==50) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x72)))+BA.ObjectToString(Common.Chr((int) (0x41)));
 };
 }else if((_protocollo).equals("IMINPRINT")) { 
// 0 = left, 1 = center, 2 = right
if (_tipoallineamento==48) { 
_iminprintutil._setalignment(0);
 }else if(_tipoallineamento==49) { 
_iminprintutil._setalignment(1);
 }else if(_tipoallineamento==50) { 
_iminprintutil._setalignment(2);
 };
 };
return _stringa_out;
}
public String  _get_impostafont(int _tipofont) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x4d)))+BA.ObjectToString(Common.Chr(_tipofont));
 }else if((_protocollo).equals("ESCCASIO")) { 
// The argument is not used here. The digit 2 is written as text, not as a raw byte.
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.NumberToString((int) (2))+BA.ObjectToString(Common.Chr((int) (0x66)))+BA.ObjectToString(Common.Chr((int) (0x54)));
 };
return _stringa_out;
}
public String  _get_impostagrassetto(int _si_no) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x45)))+BA.ObjectToString(Common.Chr(_si_no));
 }else if((_protocollo).equals("ESCCASIO")) { 
if (_si_no==0) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x31)))+BA.ObjectToString(Common.Chr((int) (0x43)));
 }else {
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x62)))+BA.ObjectToString(Common.Chr((int) (0x43)));
 };
 }else if((_protocollo).equals("IMINPRINT")) { 
// 1 = bold
_iminprintutil._settextstyle(1);
 };
return _stringa_out;
}
public String  _get_impostalunghezzapagina(int _altezza_riga) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
// ESC d n feeds n lines. The count goes out as a single character, so it must fit in one byte.
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x64)))+BA.ObjectToString(Common.Chr(_altezza_riga));
 }else if((_protocollo).equals("ESCCASIO")) { 
// The count is written as decimal digits, so 5 becomes the character "5".
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.NumberToString(_altezza_riga)+BA.ObjectToString(Common.Chr((int) (0x6c)))+BA.ObjectToString(Common.Chr((int) (0x46)));
 };
return _stringa_out;
}
public String  _get_rotazione(int _tipo) throws Exception{
String _stringa_out = "";
// Sent for every protocol except iMin, ESCCASIO included.
if (!(_protocollo).equals("IMINPRINT")) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x56)))+BA.ObjectToString(Common.Chr(_tipo));
 };
return _stringa_out;
}
public String  _get_scrivitesto(String _stringa_in) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("IMINPRINT")) { 
// the iMin printer prints directly, nothing is returned
_iminprintutil._printtext(_stringa_in+BA.ObjectToString(Common.Chr((int) (0x0a))));
 }else {
// Trim also strips control characters, so the line-feed-only calls used here for spacing reduce to
// a single LF on byte protocols. The iMin branch does not trim, so the same call feeds two lines
// there.
_stringa_out = _stringa_out+_stringa_in.trim()+BA.ObjectToString(Common.Chr((int) (0x0a)));
 };
return _stringa_out;
}
public String  _get_scrivitesto_senzainvio(String _stringa_in) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("IMINPRINT")) { 
// Trimmed and sent without a line feed, so the next text continues on the same line.
_iminprintutil._printtext(_stringa_in.trim());
 }else {
_stringa_out = _stringa_out+_stringa_in.trim();
 };
return _stringa_out;
}
public String  _get_scrivitesto_senzatrim(String _stringa_in) throws Exception{
// On byte protocols the input is returned exactly as given. Leading and trailing spaces are kept.
String _stringa_out = _stringa_in;
if ((_protocollo).equals("IMINPRINT")) { 
_iminprintutil._printtext(_stringa_in);
_stringa_out = "";
 };
return _stringa_out;
}
public String  _get_stampabarcodeescpos(String _stringa_in) throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
// computed but not sent to the printer
BA.ObjectToString(Common.Chr((int) (0x1d)));
BA.ObjectToString(Common.Chr((int) (0x04)));
// GS k, CODE128, length, code set B, data
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (0x49)))+BA.ObjectToString(Common.Chr((int) (2+_stringa_in.length())))+BA.ObjectToString(Common.Chr((int) (0x7b)))+BA.ObjectToString(Common.Chr((int) (0x42)))+_stringa_in;
 };
return _stringa_out;
}
public String  _get_stampacoda(String _libero1,String _note) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _nomeutente = "";
String _stringa_out = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
if ((_libero1).equals("1")) { 
_nomeutente = main_2._accesso_user.trim();
// If the session user name is blank, it falls back to the stored Nome, then to Codice.
// setPosition(0) expects a row for main_2._accesso_id.
if ((_nomeutente).equals("")==Common.True) { 
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Nome, Codice FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(main_2._accesso_id))));
_c.setPosition((int) (0));
_nomeutente = _c.GetString("Nome").trim();
if ((_nomeutente).equals("")==Common.True) { 
_nomeutente = _c.GetString("Codice").trim();
 };
 };
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (0x0a))));
_stringa_out = _stringa_out+_get_impostaallineamento((int) (49));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (8));
_stringa_out = _stringa_out+_get_scrivitesto("Utente "+_nomeutente);
 };
if ((_note.trim()).equals("")==Common.False) { 
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
_stringa_out = _stringa_out+_get_impostaallineamento((int) (49));
_stringa_out = _stringa_out+_get_scrivitesto(_note);
 };
// Feeds 5 lines before the optional cut so the text clears the cutter.
_stringa_out = _stringa_out+_get_impostalunghezzapagina((int) (5));
// no paper cut in sagra mode or for company 2197
if (main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString(2197))==Common.False) { 
_stringa_out = _stringa_out+_get_tagliapagina();
 };
return _stringa_out;
}
public String  _get_stampatestata_asp_dom() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _id_ordine_asp = "";
String _stringa_out = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Ordine_Testa.OraConsegna As ORA, Ordine_Testa.DataConsegna As DATA, Ordine_Testa.Note As NOTE, Ordine_Testa.PersonaRif As RIF, Ordine_Testa.Domicilio As DOM, Anagrafica_EntitaContabili.RagioneSociale As RAG_SOC, Anagrafica_EntitaContabili.Cognome As COGN, Anagrafica_EntitaContabili.Nome As NOME, Anagrafica_EntitaContabili.Indirizzo As INDIR, Anagrafica_EntitaContabili.Citta As CITTA, Anagrafica_EntitaContabili.Cap As CAP, Anagrafica_EntitaContabili.Telefono As TELEF FROM Ordine_Testa LEFT JOIN Anagrafica_EntitaContabili   ON Ordine_Testa.IDCliente = Anagrafica_EntitaContabili.ID AND Ordine_Testa.DeviceCliente = Anagrafica_EntitaContabili.Device WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine))));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
_c.setPosition((int) (0));
// DOM 0 prints the takeaway header and 1 the home-delivery header. Other values print neither.
if (_c.GetInt("DOM")==0) { 
_stringa_out = _stringa_out+_get_scrivitesto(" - ASPORTO - ");
_stringa_out = _stringa_out+_get_scrivitesto("CONSEGNA ORE "+_c.GetString("ORA")+" DEL "+_c.GetString("DATA"));
 };
if (_c.GetInt("DOM")==1) { 
_stringa_out = _stringa_out+_get_scrivitesto(" - DOMICILIO - ");
_stringa_out = _stringa_out+_get_scrivitesto("CONSEGNA ORE "+_c.GetString("ORA")+" DEL "+_c.GetString("DATA"));
 };
if (main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString(2197))==Common.False) { 
_id_ordine_asp = BA.NumberToString(main_2._idpuntovendita);
 }else {
_id_ordine_asp = BA.NumberToString(main_2._progressivoterminale);
 };
// Prefix followed by the order id left-padded to 4 digits. For example, prefix 3 and id 27 give
// "30027".
_id_ordine_asp = _id_ordine_asp+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0");
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
// On byte protocols the trailing LF is trimmed away and only the appended one remains. On iMin
// both are printed.
_stringa_out = _stringa_out+_get_scrivitesto("Ordine "+_id_ordine_asp+BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_impostaallineamento((int) (49));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (1));
// The LEFT JOIN yields nulls when the order has no matching customer. The customer block is then
// skipped.
if (_c.GetString("RAG_SOC")!= null) { 
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("RAG_SOC"));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("INDIR"));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("CITTA")+" "+_c.GetString("CAP"));
_stringa_out = _stringa_out+_get_scrivitesto("Tel. "+_c.GetString("TELEF"));
 };
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
if ((_c.GetString("NOTE").trim()).equals("")==Common.False) { 
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("NOTE"));
 };
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_c.Close();
return _stringa_out;
}
public String  _get_stampatestata_cas() throws Exception{
String _stringa_out = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _numeroord_cas = "";
// The plain order id is used normally. In sagra mode, or for that company, the terminal
// progressive is followed by the id padded to 4 digits, so terminal 2 and id 15 give "20015".
if (main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString(2197))==Common.False) { 
_numeroord_cas = BA.NumberToString(_id_ordine);
 }else {
_numeroord_cas = BA.NumberToString(main_2._progressivoterminale);
_numeroord_cas = _numeroord_cas+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0");
 };
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
// Column widths are 6+16+16+10, which is 48 characters per header row.
_stringa_out = _stringa_out+_get_scrivitesto(utils._riempistringa(ba,"",(int) (6)," ")+utils._riempistringa(ba,"ORDINE",(int) (16)," ")+utils._riempistringa(ba,"",(int) (16)," ")+utils._riempistringa(ba,"ORDINE",(int) (10)," "));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
_stringa_out = _stringa_out+_get_scrivitesto(utils._riempistringa(ba,"",(int) (6)," ")+utils._riempistringa(ba,"AL BANCO",(int) (16)," ")+utils._riempistringa(ba,"",(int) (16)," ")+utils._riempistringa(ba,_numeroord_cas,(int) (10)," "));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Note As NOTE FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine))));
_c.setPosition((int) (0));
if ((_c.GetString("NOTE").trim()).equals("")==Common.False) { 
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("NOTE"));
 };
return _stringa_out;
}
public String  _get_stampatestata_tav(String _tipo_numerotavolo) throws Exception{
String _stringa_out = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _numero_tavolo = "";
String _numeroord_tav = "";
_stringa_out = _stringa_out+_get_impostaallineamento((int) (49));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (6));
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT        Tab_Tavoli.Numero_Tavolo AS TAV, Ordine_Testa.Coperti AS COP, Tab_Stanze.Desc_Stanza AS STANZA, Ordine_Testa.Note AS NOTE FROM            Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo INNER JOIN Tab_Stanze ON Tab_Tavoli.ID_Stanza = Tab_Stanze.ID_Stanza WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine))));
// Without a matching table and room, only alignment and font codes are returned.
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
// "1": room name (at most 5 characters) + "." + table number
if ((_tipo_numerotavolo).equals("1")) { 
if (_c.GetString("STANZA").trim().length()>5) { 
// Room names are cut to 5 characters. For example, "Terrazza" at table 12 becomes "Terra.12".
_numero_tavolo = _c.GetString("STANZA").trim().substring((int) (0),(int) (5))+"."+_c.GetString("TAV").trim();
 }else {
_numero_tavolo = _c.GetString("STANZA").trim()+"."+_c.GetString("TAV").trim();
 };
 }else {
_numero_tavolo = _c.GetString("TAV");
 };
if (main_2._modsagraiol==Common.False && (main_2._company_id).equals(BA.NumberToString(2197))==Common.False) { 
_numeroord_tav = BA.NumberToString(_id_ordine);
 }else {
_numeroord_tav = BA.NumberToString(main_2._progressivoterminale);
_numeroord_tav = _numeroord_tav+utils._riempistringasx(ba,BA.NumberToString(_id_ordine),(int) (4),"0");
 };
_stringa_out = _stringa_out+_get_impostaallineamento((int) (48));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (0));
// Column widths are 6+28+12+10, which is 56 characters per header row.
_stringa_out = _stringa_out+_get_scrivitesto(utils._riempistringa(ba,"",(int) (6)," ")+utils._riempistringa(ba,"TAVOLO",(int) (28)," ")+utils._riempistringa(ba,"COPERTI",(int) (12)," ")+utils._riempistringa(ba,"ORDINE",(int) (10)," "));
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (56));
// The table number is padded to 14 without a line feed, so the covers and order columns follow on
// the same line.
_stringa_out = _stringa_out+utils._riempistringa(ba,_numero_tavolo,(int) (14)," ");
_stringa_out = _stringa_out+_get_cambiadimensionefont((int) (16));
// The no-trim variant keeps the padding spaces, so the covers and order columns stay aligned on
// the same line as the table number. No line feed is added after them.
_stringa_out = _stringa_out+_get_scrivitesto_senzatrim(utils._riempistringa(ba,_c.GetString("COP"),(int) (12)," "));
_stringa_out = _stringa_out+_get_scrivitesto_senzatrim(utils._riempistringa(ba,_numeroord_tav,(int) (10)," "));
if ((_c.GetString("NOTE").trim()).equals("")==Common.False) { 
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(BA.ObjectToString(Common.Chr((int) (10))));
_stringa_out = _stringa_out+_get_scrivitesto(_c.GetString("NOTE"));
 };
 };
_c.Close();
return _stringa_out;
}
public String  _get_tagliapagina() throws Exception{
String _stringa_out = "";
if ((_protocollo).equals("ESCPOS")) { 
// GS V 0 = full cut, GS V 1 = partial cut
if (_tagliocartaparz==Common.False) { 
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x56)))+BA.ObjectToString(Common.Chr((int) (0x30)));
 }else {
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x56)))+BA.ObjectToString(Common.Chr((int) (0x31)));
 };
 }else if((_protocollo).equals("ESCCASIO")) { 
// ESCCASIO uses one cut command and ignores _tagliocartaparz.
_stringa_out = _stringa_out+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x7c)))+BA.ObjectToString(Common.Chr((int) (0x50)));
 }else if((_protocollo).equals("IMINPRINT")) { 
// iMin feeds 100 and then always does a partial cut, whatever _tagliocartaparz is.
_iminprintutil._printandfeedpaper((int) (100));
_iminprintutil._partialcut();
 };
return _stringa_out;
}
/**
 * Holds one order's receipt state: the printer protocol picked from the configured printer, the
 * payments to print, and the fiscal total worked out from the order rows.
 */
    /**
     * Reads the printer configured in main_2._idstampante to pick the protocol. It then records
     * the single payment passed in, so the printer settings are always in place before the payment
     * is added.
     */
    public String _initialize(BA ba, Object context, String eventName, long idOrdine, int numCoperti,
            long cidCliente, String cdeviceCliente, long idPagamento, double importoPagamento) throws Exception {
        innerInitialize(ba);
        _eventname = eventName;
        _id_ordine = idOrdine;
        _numcoperti = numCoperti;
        _cid_cliente = cidCliente;
        _cdevice_cliente = cdeviceCliente;
        _context = context;
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Stampanti_Descrizioni.Descrizione AS Desc, Tab_Stampanti.Alias AS Alias, Tab_Stampanti_Gestione.IDLinguaStampa As IDLinguaStampa, Tab_Stampanti_Gestione.TipoTaglio AS TipoTaglio, Tab_Stampanti_Gestione.Modello AS Modello FROM Tab_Stampanti LEFT JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab INNER JOIN Tab_Stampanti_Gestione ON Tab_Stampanti.ID = Tab_Stampanti_Gestione.IDTab WHERE Tab_Stampanti.ID = "
                + BA.NumberToString(main_2._idstampante)));
        // With no printer row, ESCPOS is used and the language id and partial-cut flag keep
        // whatever values they already had.
        if (cursor.getRowCount() != 0) {
            cursor.setPosition(0);
            _tagliocartaparz = false;
            _idlinguastampante = cursor.GetLong("IDLinguaStampa");
            // Casio devices with the built-in Sunmi printer use the Casio ESC protocol
            if (!Phone.getModel().equals("V-R200") && !Phone.getModel().equals("V-R7000")
                    || !cursor.GetString("Modello").equals("INNER_SUNMI")) {
                // The partial-cut flag can only become true on the ESCPOS branch below; IMINPRINT
                // and ESCCASIO always leave it false.
                if (cursor.GetString("Modello").equals("INNER_IMIN")) {
                    _protocollo = "IMINPRINT";
                    _iminprintutil._initialize(this.ba, this);
                } else {
                    // A TipoTaglio of 1 sets partial cut; any other value leaves the flag false.
                    if (cursor.GetInt("TipoTaglio") == 1) {
                        _tagliocartaparz = true;
                    }
                    _protocollo = "ESCPOS";
                }
            } else {
                _protocollo = "ESCCASIO";
            }
        } else {
            _protocollo = "ESCPOS";
        }
        // Closed before the payment lookup, which opens its own cursor.
        cursor.Close();
        _inseriscipagamentoreceipt(idPagamento, importoPagamento);
        return "";
    }
    /**
     * Looks up the payment type by id and appends one entry with the rounded amount. If the id
     * matches nothing, the array is replaced by an empty one, so any payments already held are
     * dropped.
     */
    public String _inseriscipagamentoreceipt(long idPagamento, double importo) throws Exception {
        SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT     Tab_TipiPagamento.ID, Tab_TipiPagamento_Descrizioni.Descrizione, Tab_TipiPagamento_Gestione.TipoPagamento, Tab_TipiPagamento_Gestione.ParametroECR FROM       Tab_TipiPagamento \t INNER JOIN Tab_TipiPagamento_Descrizioni ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Descrizioni.IDTab INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE     \tTab_TipiPagamento.ID = "
                + BA.NumberToString(idPagamento)));
        if (cursor.getRowCount() != 0) {
            cursor.setPosition(0);
            cursor.GetString("TipoPagamento");
            int parametroEcr = cursor.GetInt("ParametroECR");
            // Grow the payments array by one and fill the new last entry
            main_2._pagamento[] pagamenti = utils._redimarray_pagamento(this.ba, _ordine_pagamenti.length + 1,
                    _ordine_pagamenti);
            _ordine_pagamenti = pagamenti;
            main_2._pagamento ultimo = pagamenti[pagamenti.length - 1];
            ultimo.CodicePagamento = cursor.GetString("TipoPagamento");
            ultimo.Descrizione = cursor.GetString("Descrizione");
            ultimo.Eseguito = true;
            ultimo.IDPagamento = cursor.GetLong("ID");
            ultimo.ValorePagamento = utils._round5up(this.ba, importo, 2);
            // The ECR parameter of the payment type is stored as the tender value.
            ultimo.ValoreTender = parametroEcr;
        } else {
            _ordine_pagamenti = new main_2._pagamento[0];
        }
        cursor.Close();
        return "";
    }
    /**
     * Each of these starts its resumable sub, which runs only up to its first wait before control
     * returns, so the caller does not see it finish.
     */
    public void _micrelec_stampascontrino(long idOrdine) throws Exception {
        new ResumableSub_Micrelec_StampaScontrino(this, idOrdine).resume(ba, null);
    }
    public void _micrelec_stampascontrinononfiscale(long idOrdine) throws Exception {
        new ResumableSub_Micrelec_StampaScontrinoNonFiscale(this, idOrdine).resume(ba, null);
    }
    public void _olivetti_controllostato(AsyncStreams streams) throws Exception {
        new ResumableSub_Olivetti_ControlloStato(this, streams).resume(ba, null);
    }
    public void _olivetti_stampascontrinogestionale(long idOrdine) throws Exception {
        new ResumableSub_Olivetti_StampaScontrinoGestionale(this, idOrdine).resume(ba, null);
    }
    public void _olivettiela_stampascontrinononfiscale(long idOrdine) throws Exception {
        new ResumableSub_OlivettiEla_StampaScontrinoNonFiscale(this, idOrdine).resume(ba, null);
    }
    /**
     * Only writes a log line; the connection result is not used.
     */
    public String _pntrcptsocket_connected(boolean successful) throws Exception {
        Common.LogImpl("4190447617", "PASSATO PER PntRcptSocket_Connected ALONE", Colors.Red);
        return "";
    }
    /**
     * Maps a printer error code, given as its plain decimal string such as "5", to a message. A
     * padded form like "05" or any unlisted code returns an empty string.
     */
    public String _printf_codiceerrore(String codice) throws Exception {
        if (codice.equals(BA.NumberToString(0))) {
            return "OK";
        }
        if (codice.equals(BA.NumberToString(1))) {
            return "VALORE NON VALIDO";
        }
        if (codice.equals(BA.NumberToString(2))) {
            return "ERRORE FUNZIONE";
        }
        if (codice.equals(BA.NumberToString(3))) {
            return "FORMATO DATA ERRATO";
        }
        if (codice.equals(BA.NumberToString(4))) {
            return "FORMATO ORA ERRATO";
        }
        if (codice.equals(BA.NumberToString(5))) {
            return "VOCE \"TOTALE\" NON AMMESSA";
        }
        if (codice.equals(BA.NumberToString(6))) {
            return "CODICE ARTICOLO ERRATO";
        }
        if (codice.equals(BA.NumberToString(7))) {
            return "COD. FISCALE ERRATO";
        }
        if (codice.equals(BA.NumberToString(10))) {
            return "FORMATO MMC NON VALIDO";
        }
        if (codice.equals(BA.NumberToString(11))) {
            return "MMC GIA' UTILIZZATA";
        }
        if (codice.equals(BA.NumberToString(12))) {
            return "DGFE ASSENTE O ERRATO";
        }
        if (codice.equals(BA.NumberToString(14))) {
            return "ERRORE IN SCRITTURA MMC";
        }
        if (codice.equals(BA.NumberToString(15))) {
            return "ERRORE RTC";
        }
        if (codice.equals(BA.NumberToString(17))) {
            return "FORMATO MMC NON CORRETTO";
        }
        if (codice.equals(BA.NumberToString(20))) {
            return "SEQUENZA ERRORE ";
        }
        if (codice.equals(BA.NumberToString(21))) {
            return "OPERAZIONE NON AMMESSA";
        }
        if (codice.equals(BA.NumberToString(23))) {
            return "MANCA TASTO DI CONTROLLO";
        }
        if (codice.equals(BA.NumberToString(24))) {
            return "IMPORTO OBBLIGATORIO";
        }
        if (codice.equals(BA.NumberToString(25))) {
            return "SUBTOTALE OBBLIGATORIO";
        }
        if (codice.equals(BA.NumberToString(26))) {
            return "CLIENTE NON TROVATO";
        }
        if (codice.equals(BA.NumberToString(27))) {
            return "CLIENTE MOVIMENTATO";
        }
        if (codice.equals(BA.NumberToString(30))) {
            return "DGFE ESAURITO";
        }
        if (codice.equals(BA.NumberToString(31))) {
            return "DGFE IN ESAURIMENTO";
        }
        if (codice.equals(BA.NumberToString(40))) {
            return "SCONTRINO NEGATIVO";
        }
        if (codice.equals(BA.NumberToString(41))) {
            return "SUPER.LIMITE SCONTRINO";
        }
        if (codice.equals(BA.NumberToString(42))) {
            return "SUPER.LIMITE NETTO GIORNO";
        }
        if (codice.equals(BA.NumberToString(43))) {
            return "SUPER.LIMITE NETTO PROG.";
        }
        if (codice.equals(BA.NumberToString(44))) {
            return "RAGG. LIMITE VOCI SCONTRINO";
        }
        if (codice.equals(BA.NumberToString(45))) {
            return "RESTO NON AMMESSO";
        }
        if (codice.equals(BA.NumberToString(47))) {
            return "LIMITE NUM. CLIENTI";
        }
        if (codice.equals(BA.NumberToString(51))) {
            return "MEM. FISCALE GIA' SERIAL.";
        }
        if (codice.equals(BA.NumberToString(52))) {
            return "DATI NON AZZERATI";
        }
        if (codice.equals(BA.NumberToString(53))) {
            return "DATA PRECEDENTE ALL'ULTIMA CHIUSURA";
        }
        if (codice.equals(BA.NumberToString(55))) {
            return "ERRORE DATA";
        }
        if (codice.equals(BA.NumberToString(56))) {
            return "DICHIARAZIONE DA ESEGUIRE";
        }
        if (codice.equals(BA.NumberToString(60))) {
            return "FINE CARTA";
        }
        if (codice.equals(BA.NumberToString(61))) {
            return "ERRORE TESTINA";
        }
        if (codice.equals(BA.NumberToString(62))) {
            return "ERRORE ALIMENTAZIONE";
        }
        if (codice.equals(BA.NumberToString(63))) {
            return "ERRORE STAMPANTE";
        }
        if (codice.equals(BA.NumberToString(64))) {
            return "TESTINA SOLLEVATA";
        }
        if (codice.equals(BA.NumberToString(65))) {
            return "TAGLIERINA INCEPPATA";
        }
        if (codice.equals(BA.NumberToString(71))) {
            return "RT NON REGISTRATO";
        }
        if (codice.equals(BA.NumberToString(72))) {
            return "RT GIA' REGISTRATO";
        }
        if (codice.equals(BA.NumberToString(73))) {
            return "RT NON ATTIVATO";
        }
        if (codice.equals(BA.NumberToString(74))) {
            return "RT GIA' ATTIVATO";
        }
        if (codice.equals(BA.NumberToString(75))) {
            return "NO DATA MESSA IN SERVIZIO";
        }
        if (codice.equals(BA.NumberToString(76))) {
            return "ERRORE DURANTE SCARICO FILES";
        }
        if (codice.equals(BA.NumberToString(78))) {
            return "DATI RT PENDENTI";
        }
        if (codice.equals(BA.NumberToString(79))) {
            return "MASSIMO NUMERO EVENTI PENDENTI";
        }
        if (codice.equals(BA.NumberToString(80))) {
            return "MEMORIA FISCALE NON CONNESSA";
        }
        if (codice.equals(BA.NumberToString(81))) {
            return "ERRORE LETTURA MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(82))) {
            return "ERRORE SCRITTURA MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(83))) {
            return "MEMORIA FISCALE ESAURITA";
        }
        if (codice.equals(BA.NumberToString(84))) {
            return "MEMORIA FISCALE NON SERIALIZZATA";
        }
        if (codice.equals(BA.NumberToString(85))) {
            return "DISPLAY LCD NON CONNESSO";
        }
        if (codice.equals(BA.NumberToString(86))) {
            return "ERRORE MEMORIA";
        }
        if (codice.equals(BA.NumberToString(87))) {
            return "ERRORE RAM / MEMORIA FISCALE";
        }
        if (codice.equals(BA.NumberToString(88))) {
            return "ERRORE DATA/ORA";
        }
        if (codice.equals(BA.NumberToString(89))) {
            return "DISPLAY CLIENTE NON CONNESSO";
        }
        if (codice.equals(BA.NumberToString(90))) {
            return "ERRORE COMUNICAZIONE";
        }
        if (codice.equals(BA.NumberToString(91))) {
            return "ERRORE ETHERNET";
        }
        if (codice.equals(BA.NumberToString(92))) {
            return "ERRORE BLUETOOTH O DATI DA +4GG SCARICARE O INVIARE";
        }
        if (codice.equals(BA.NumberToString(93))) {
            return "RT INATTIVO. ESEGUIRE CHIUSURA";
        }
        if (codice.equals(BA.NumberToString(94))) {
            return "MANCATA CONNESSIONE CON IL SERVER";
        }
        if (codice.equals(BA.NumberToString(95))) {
            return "RT DISATTIVATO.RIAVVIARE";
        }
        if (codice.equals(BA.NumberToString(96))) {
            return "REGISTRATORE TELEMATICO DISMESSO";
        }
        if (codice.equals(BA.NumberToString(97))) {
            return "M.F. ASSSENTE";
        }
        if (codice.equals(BA.NumberToString(99))) {
            return "MEMORIA PERMANENTE DI RIEPILOGO OLTRE 90%";
        }
        if (codice.equals(BA.NumberToString(100))) {
            return "ESEGUIRE CHIUSURA GIORNALIERA";
        }
        return "";
    }
    /**
     * Sums the order rows for one fiscal id, or for all rows when idIntFiscale is 0. It then adds
     * the cover charge and rounds to 2 decimals. With no order id the result is zero.
     */
    public double _printreceipt_calcolatotaleordine_fiscale(long idIntFiscale) throws Exception {
        if (_id_ordine == 0L) {
            return Double.parseDouble(Common.NumberFormat(0.0, 0, 2));
        }
        int ultimaRiga = _o_riga.length - 1;
        double totale = 0.0;
        long idIntFiscaleRiga = 0L;
        boolean copertoInOrdine = false;
        for (int indice = 0; indice <= ultimaRiga; indice++) {
            String query = "SELECT        Tab_Categorie_Gestione.Menu_AYCE AS AYCE, Ordine_Det.Prezzo AS PRE, Ordine_Det.Riga AS RIG, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TIPO, Ordine_Det.ScontoV AS SCO,Ordine_Det.Qta  as Qta , Ordine_Det.IDIntFiscale AS IDIntFiscale FROM     Ordine_Det LEFT JOIN Listino ON Listino.ID_Prodotto = Ordine_Det.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' INNER JOIN Tab_Categorie_Gestione ON Tab_Categorie_Gestione.IDTab = Listino.ID_Categoria AND Tab_Categorie_Gestione.IDSottoCat = Listino.IDSottoCategoria  WHERE Ordine_Det.ID_Ordine = "
                    + BA.NumberToString(_id_ordine) + " AND RIG <> 0 AND Ordine_det.Riga = "
                    + BA.NumberToString(_o_riga[indice]);
            SQL.CursorWrapper cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(query));
            boolean daListino;
            // The price-list join finds nothing for this row, so it is read from the order detail
            // alone. It then counts as not from the price list and has an AYCE value of 0.
            if (cursor.getRowCount() == 0) {
                // Row without a price-list entry: read it from the order detail only
                String queryDettaglio = "SELECT 0 as AYCE, Ordine_det.Prezzo as PRE, Ordine_det.Riga As RIG, Ordine_Det.ID_Prodotto AS IDProd, Ordine_Det.TipoRiga AS TIPO, Ordine_Det.ScontoV AS SCO,Ordine_Det.Qta as Qta , Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_det WHERE Ordine_Det.ID_Ordine = "
                        + BA.NumberToString(_id_ordine) + " AND RIG <> 0 AND Ordine_det.Riga = "
                        + BA.NumberToString(_o_riga[indice]);
                cursor.Close();
                cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(queryDettaglio));
                daListino = false;
            } else {
                daListino = true;
            }
            boolean rigaGratuita;
            int riga;
            double sconto;
            // When even the fallback finds no row, the requested row number is used with no
            // discount. idIntFiscaleRiga is declared outside the loop, so in that case it keeps
            // the previous row's value.
            if (cursor.getRowCount() != 0) {
                cursor.setPosition(0);
                idIntFiscaleRiga = cursor.GetLong("IDIntFiscale");
                // An IDIntFiscale of 0 stands for the default fiscal id.
                if (idIntFiscaleRiga == 0L) {
                    idIntFiscaleRiga = main_2._id_int_fisc_default;
                }
                // The discount is stored for the row's full quantity and scaled to the billed one.
                // For example, SCO 3.00 on Qta 3 with 2 billed gives 2.00. A Qta of 0 gives
                // infinity or NaN, not an exception.
                sconto = utils._round5up(ba, cursor.GetDouble("SCO") / cursor.GetDouble("Qta") * _o_qnta[indice], 2);
                // An "RO" row means covers are already in the order, so the per-cover charge at
                // the end is skipped.
                if (cursor.GetString("TIPO").equals("RO")) {
                    copertoInOrdine = true;
                }
                // Rows whose product category fails the fiscal check add nothing. A row with
                // product id 0 is never skipped here. An "RO" row is still noted before the skip.
                if (cursor.GetLong("IDProd").longValue() != 0L
                        && !utils._controllafiscalitacategoria(ba, cursor.GetLong("IDProd"))) {
                    cursor.Close();
                    continue;
                }
                // In all-you-can-eat mode, rows flagged AYCE or missing from the price list count
                // as zero. Their discount is still subtracted below.
                if (!main_2._ayce) {
                    cursor.GetDouble("PRE").doubleValue();
                    rigaGratuita = false;
                } else if (cursor.GetInt("AYCE") != 0 || !daListino) {
                    rigaGratuita = true;
                } else {
                    cursor.GetDouble("PRE").doubleValue();
                    rigaGratuita = false;
                }
                riga = cursor.GetInt("RIG");
            } else {
                riga = _o_riga[indice];
                rigaGratuita = false;
                sconto = 0.0;
            }
            cursor.Close();
            double quantita = 0.0;
            // Takes the quantity of the last matching entry. With duplicate row numbers, that
            // quantity is used once for every occurrence. If nothing matches, the quantity stays
            // 0.
            for (int j = 0; j <= ultimaRiga; j++) {
                if (riga == _o_riga[j]) {
                    quantita = _o_qnta[j];
                }
            }
            // For example, a row value of 4.50 with quantity 2 gives 9.00. The order id is cast to
            // int, so ids outside the int range are cut down.
            double totaleRiga = utils._round5up(ba, utils._calcolatotalerigaordine(ba, (int) _id_ordine, riga) * quantita, 2);
            if (rigaGratuita) {
                totaleRiga = 0.0;
            }
            // A row counts when no fiscal filter is given, when its fiscal id matches, or when
            // multi-fiscality is off.
            if (idIntFiscale == 0L || idIntFiscaleRiga == idIntFiscale || !main_2._multifiscalita_attiva) {
                totale = totale + totaleRiga - sconto;
            }
        }
        // Covers are added without any fiscal-id filter. For example, 4 covers at 2.50 add 10.00.
        if (!copertoInOrdine) {
            double coperti = _numcoperti;
            double prezzoCoperto = main_2._prezzocoperto;
            totale += coperti * prezzoCoperto;
        }
        return utils._round5up(ba, totale, 2);
    }
    public void _processajsonconto(Map jsonConto, boolean flag) throws Exception {
        new ResumableSub_ProcessaJsonConto(this, jsonConto, flag).resume(ba, null);
    }
    public void _salvavendita(String tipo, long id) throws Exception {
        new ResumableSub_SalvaVendita(this, tipo, id).resume(ba, null);
    }
    public String _salvavenditadavenditainlocale(String _doctype, Object[] _args, Map _testadoc, List _righedoc,
            double _totaledoc, List _listapagamenti, double _valoresconto) throws Exception {
        String _docp = _doctype;
        _doctype.equals("CNF");
        long _dtdate = DateTime.getNow();
        DateTime.setDateFormat("yy");
        String _anno = DateTime.Date(_dtdate);
        SQL.CursorWrapper _csr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT MAX(CAST(NumDoc  as decimal)) As 'NDoc' FROM Vendite_Testa "));
        _csr.setPosition(0);
        // Returns and cancellations share the progressive counter of the "MF" documents
        if (_doctype.equals("ADC") || _doctype.equals("RDC")) {
            _docp = "MF";
        }
        SQL.CursorWrapper _csrprog = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2("SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = ? ",
                new String[]{_docp}));
        _csrprog.setPosition(0);
        int _numdoc = (int) (_csr.GetLong("NDoc") + 1L);
        int _nchiusura;
        int _progressivo;
        try {
            if (_testadoc.IsInitialized()) {
                try {
                    _nchiusura = (int) BA.ObjectToNumber(_testadoc.Get("nChiusura"));
                    _progressivo = (int) BA.ObjectToNumber(_testadoc.Get("Progressivo"));
                } catch (Exception e) {
                    this.ba.setLastException(e);
                    _progressivo = 0;
                    _nchiusura = 0;
                }
            } else {
                _progressivo = 0;
                _nchiusura = 0;
            }
        } catch (Exception e) {
            this.ba.setLastException(e);
            _progressivo = 0;
            _nchiusura = 0;
        }
        // Without closure data the next progressive is taken from Tab_progressivi
        if (_nchiusura == 0 || _progressivo == 0) {
            if (_csrprog.GetString("Pro") == null) {
                _nchiusura = 1;
                _progressivo = 1;
            } else {
                _progressivo = (int) (Double.parseDouble(_csrprog.GetString("Pro")) + 1.0);
                _nchiusura = 1;
            }
        }
        _csr.Close();
        _csrprog.Close();
        DateTime.setDateFormat("yyyy/MM/dd");
        String _todaysdatestring = DateTime.Date(_dtdate);
        DateTime.setTimeFormat("HH:mm:ss");
        String _timedocstring = DateTime.Time(_dtdate);
        int _ncassanum;
        try {
            _ncassanum = (int) Double.parseDouble(main_2._a_mis_fiscali[0]);
        } catch (Exception e) {
            this.ba.setLastException(e);
            Common.LogImpl("4192282704", "SalvaVenditeInLocale manca ID cassa", Colors.Red);
            _ncassanum = 1;
        }
        String _logotipo2 = BA.ObjectToString(_args[0]);
        long _progressivo2 = BA.ObjectToLongNumber(_args[1]);
        String _datadoc2 = BA.ObjectToString(_args[2]);
        String _annodoc2 = BA.ObjectToString(_args[3]);
        String _riffatdiff = BA.ObjectToString(_args[4]);
        long _idutente = _utenteesec_id;
        String _querystring = "SELECT * FROM Vendite_Testa WHERE ID_Azienda = " + main_2._company_id + " AND Progressivo = '"
                + BA.NumberToString(_progressivo2) + "' AND Logotipo = ? AND DataDoc = ?"
                + " AND Anno = ? AND nCassa = " + BA.NumberToString(_ncassanum) + " ";
        SQL.CursorWrapper _csr3 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery2(_querystring, new String[]{_logotipo2, _datadoc2, _annodoc2}));
        long _idintfisc2;
        if (_csr3.getRowCount() > 0) {
            _csr3.setPosition(0);
            List _argsprog = new List();
            _argsprog.Initialize();
            _argsprog.Add(_docp);
            main_2._ssql.ExecNonQuery2("UPDATE Tab_progressivi SET Progressivo = " + BA.NumberToString(_progressivo)
                    + " WHERE TipoDoc = ?", _argsprog);
            String _servizio = !main_2._servizio2 ? "1" : "0";
            _idintfisc2 = _csr3.GetLong("IDIntFiscale");
            String _query = "INSERT INTO Vendite_Testa (NumDoc, ID_Azienda, Logotipo, Progressivo, Anno, DataDoc, OraDoc, TotaleV, RestoC, DeviceCliente, IDCliente, Evaso, IDOrdine, Asporto, EvasoData, EvasoOra, InPreparazione, nCassa, NumCoperti, Servizio, BuonoPasto, NoteExtra, EvasoBar, EvasoBarData, EvasoBarOra, IDUtente, TipoPagamento, Domicilio, IDIva, IDIntFiscale, ValoreSconto,  RecoverCode, InviatoGYB, InviatoSDI, InviatoAruba, IDTavolo, UnitaVendita, nChiusura, Inviata, InviatoAmm, IDFattorino, Causale ) VALUES ("
                    + BA.NumberToString(_numdoc) + ", " + main_2._company_id + ", ?, "
                    + BA.NumberToString(_progressivo) + ", '" + _anno + "', '" + _todaysdatestring + "', '"
                    + _timedocstring + "', '" + BA.NumberToString(utils._round5up(this.ba, _totaledoc, 2)) + "', 0,"
                    + "?," + BA.NumberToString(_csr3.GetLong("IDCliente")) + ", 0, "
                    + "?, 0, '', '', 0, " + BA.NumberToString(_ncassanum) + ", '"
                    + BA.NumberToString(_csr3.GetLong("NumCoperti")) + "', '', '', '', '', '', '', "
                    + BA.NumberToString(_idutente) + ", 'C', 0, 0, " + BA.NumberToString(_idintfisc2) + ", "
                    + BA.NumberToString(utils._round5up(this.ba, _valoresconto, 2)) + ",  '', '0', '0', '0', "
                    + BA.NumberToString(_csr3.GetLong("IDTavolo")) + ",?, '"
                    + BA.NumberToString(_nchiusura) + "', '" + _servizio + "', '0', " + BA.NumberToString(0L) + ", '' )";
            List _argstesta = new List();
            _argstesta.Initialize();
            _argstesta.Add(_doctype);
            _argstesta.Add(_csr3.GetString("DeviceCliente"));
            _argstesta.Add(_csr3.GetString("IDOrdine"));
            _argstesta.Add(_csr3.GetString("UnitaVendita"));
            main_2._ssql.ExecNonQuery2(_query, _argstesta);
            Common.LogImpl("4192282752", _query, 0);
        } else {
            _idintfisc2 = 0L;
        }
        _csr3.Close();
        int _limitrighe = _righedoc.getSize() - 1;
        for (int _k = 0; _k <= _limitrighe; _k++) {
            Map _rgm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _righedoc.Get(_k));
            String _idp = BA.ObjectToString(_rgm.Get("IDProdotto"));
            String _desc = BA.ObjectToString(_rgm.Get("Descrizione"));
            double _qta = BA.ObjectToNumber(_rgm.Get("Qta"));
            double _prezzo = BA.ObjectToNumber(_rgm.Get("Prezzo"));
            long _idrep = BA.ObjectToLongNumber(_rgm.Get("Reparto"));
            long _idiva = BA.ObjectToLongNumber(_rgm.Get("IDIva"));
            String _tipo = BA.ObjectToString(_rgm.Get("TipoRiga"));
            String _sconto = BA.ObjectToString(_rgm.Get("ScontoV"));
            String _scontop = BA.ObjectToString(_rgm.Get("ScontoP"));
            String _stringavar = BA.ObjectToString(_rgm.Get("DetVarIng"));
            String _datiplu = BA.ObjectToString(_rgm.Get("DetPers"));
            double _parz = _prezzo * _qta;
            double _totale = utils._round5up(this.ba, _parz - Double.parseDouble(_sconto), 2);
            double _totalenetto = utils._round5up(this.ba, _parz, 2);
            String _query3 = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoP, ScontoV, TotaleNetto) VALUES ("
                    + BA.NumberToString(utils._ottieninuovoid(this.ba, "Vendite_det", "ID")) + ", "
                    + BA.NumberToString(_numdoc) + ", ?, " + BA.NumberToString(_qta) + ", '"
                    + BA.NumberToString(_prezzo) + "' , '" + BA.NumberToString(_totale) + "', '', '0', ?,"
                    + "?, '" + utils._controllastringaquery(this.ba, _desc) + "', ?, "
                    + "?, " + main_2._company_id + ", ?, " + BA.NumberToString(_progressivo)
                    + ", " + _anno + ", " + BA.NumberToString(_idintfisc2) + " , " + BA.NumberToString(_ncassanum) + ","
                    + BA.NumberToString(_idiva) + ", " + BA.NumberToString(_nchiusura) + ", '" + _todaysdatestring
                    + "', '', " + BA.NumberToString(_idrep) + ", ?, " + _sconto + ", "
                    + BA.NumberToString(_totalenetto) + " )";
            List _argsriga = new List();
            _argsriga.Initialize();
            _argsriga.Add(_idp);
            _argsriga.Add(_tipo);
            _argsriga.Add(_riffatdiff);
            _argsriga.Add(_stringavar);
            _argsriga.Add(_datiplu);
            _argsriga.Add(_doctype);
            _argsriga.Add(_scontop);
            main_2._ssql.ExecNonQuery2(_query3, _argsriga);
        }
        int _limitpagamenti = _listapagamenti.getSize() - 1;
        for (int _l = 0; _l <= _limitpagamenti; _l++) {
            Map _pga = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listapagamenti.Get(_l));
            String _desc = BA.ObjectToString(_pga.Get("Descrizione"));
            String _tipo = BA.ObjectToString(_pga.Get("Tipo"));
            long _idpg2 = BA.ObjectToLongNumber(_pga.Get("ID"));
            double _valor2 = BA.ObjectToNumber(_pga.Get("Valore"));
            // Payment types T, B and R are stored as not collected (credit)
            int _rscss = !_tipo.equals("T") && !_tipo.equals("B") && !_tipo.equals("R") ? 1 : 0;
            String _query = "INSERT INTO Vendite_Pagamenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, Valore, IDPagamento, TipoPagamento, Descrizione, Riscosso, DataDoc, nChiusura) VALUES ( "
                    + BA.NumberToString(utils._ottieninuovoid(this.ba, "Vendite_Pagamenti", "ID")) + ", '"
                    + BA.NumberToString(_numdoc) + "', " + main_2._company_id + ", ?, '"
                    + BA.NumberToString(_progressivo) + "', '" + _anno + "', " + BA.NumberToString(_ncassanum) + ", "
                    + BA.NumberToString(_valor2) + ", " + BA.NumberToString(_idpg2) + ", ?, ?"
                    + ", '" + BA.NumberToString(_rscss) + "', '" + _todaysdatestring + "', "
                    + BA.NumberToString(_nchiusura) + ") ";
            List _argspag = new List();
            _argspag.Initialize();
            _argspag.Add(_doctype);
            _argspag.Add(_tipo);
            _argspag.Add(_desc);
            main_2._ssql.ExecNonQuery2(_query, _argspag);
        }
        SQL.CursorWrapper _csrflag = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Magazzino FROM Flag_Azienda WHERE IDAzienda = " + main_2._company_id));
        int _modmag;
        if (_csrflag.getRowCount() != 0) {
            _csrflag.setPosition(0);
            _modmag = _csrflag.GetInt("Magazzino");
        } else {
            _modmag = 0;
        }
        _csrflag.Close();
        boolean _print = !_doctype.equals("ADC") && !_doctype.equals("RDC");
        // Stock movements only when warehouse management is enabled
        if (_modmag == 1) {
            utils._scaricavendita(this.ba, _numdoc, _print);
        }
        return "";
    }
    public String _salvavenditaordinecloud(long _idordine) throws Exception {
        List _idfiscaliordine = new List();
        _idfiscaliordine.Initialize();
        String _query = "SELECT (Qta-QtaPagate) AS Qta, Riga, IDIntFiscale FROM Ordine_Det WHERE ID_Ordine = "
                + BA.NumberToString(_idordine) + " AND Pagato <> 'S' ";
        SQL.CursorWrapper _csr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(_query));
        int _limit = _csr.getRowCount() - 1;
        int _j = 0;
        for (int _i = 0; _i <= _limit; _i++) {
            _csr.setPosition(_i);
            _aggiungiriga(_csr.GetInt("Riga"), _csr.GetDouble("Qta"), _csr.GetLong("IDIntFiscale"));
            if (main_2._multifiscalita_attiva && _idfiscaliordine.IndexOf(_csr.GetLong("IDIntFiscale")) == -1) {
                _idfiscaliordine.Add(_csr.GetLong("IDIntFiscale"));
            }
        }
        _csr.Close();
        if (!main_2._multifiscalita_attiva) {
            _idfiscaliordine.Add(main_2._id_int_fisc_default);
        }
        // One sale is saved for each fiscal id of the order
        int _limitfiscali = _idfiscaliordine.getSize() - 1;
        for (; _j <= _limitfiscali; _j++) {
            _salvavendita("MMF", BA.ObjectToLongNumber(_idfiscaliordine.Get(_j)));
        }
        main_2._ssql.ExecNonQuery("UPDATE Ordine_Det SET QtaPagate = Qta, Pagato = 'S' WHERE ID_Ordine = "
                + BA.NumberToString(_idordine));
        main_2._ssql.ExecNonQuery("UPDATE Ordine_Testa SET CopertiPagati = Coperti, Pagato = 'S' WHERE ID_Ordine = "
                + BA.NumberToString(_idordine));
        Common.CallSubDelayed(ba, _context, "SalvaVenditaOrdineCloud_completed");
        return "";
    }
    public void _salvavenditeinlocale(String _doctype, int _idcloudordine, Map _extrainfo) throws Exception {
        new ResumableSub_SalvaVenditeInLocale(this, _doctype, _idcloudordine, _extrainfo).resume(ba, null);
    }
    public void _stampafattura(long _iddoc) throws Exception {
        new ResumableSub_StampaFattura(this, _iddoc).resume(ba, null);
    }
    public void _stampamatrice(long _iddoc) throws Exception {
        new ResumableSub_StampaMatrice(this, _iddoc).resume(ba, null);
    }
    public String _stampapreconto(long _iddoc) throws Exception {
        SQL.CursorWrapper _stampanti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT     Alias FROM       Tab_Stampanti WHERE      ID = '"
                + BA.NumberToString(main_2._idstampante) + "' AND IDAzienda = " + main_2._company_id));
        if (_stampanti.getRowCount() != 0) {
            _stampanti.setPosition(0);
            _generapreconti(_stampanti.GetString("Alias"), _iddoc);
        }
        _stampanti.Close();
        // The order is no longer locked once the pre-bill is printed
        long _pos = s_skt._listaorddabloccare.IndexOf(_id_ordine);
        if (_pos != -1L) {
            Common.LogImpl("4189399052", "ELIMINO ORDINE DALLA LISTA : " + BA.NumberToString(_id_ordine), Colors.Yellow);
            s_skt._listaorddabloccare.RemoveAt((int) _pos);
        }
        Common.CallSubDelayed(ba, this, "StampaPreconto_completed");
        return "";
    }
    public String _stampaprecontohotel(long _iddoc, long _idcliente, String _device) throws Exception {
        String _devicecliente = _device;
        if (main_2._doppcopyreprtfirma == 0) {
            return "";
        }
        SQL.CursorWrapper _csr = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT IDCliente, DeviceCliente FROM Ordine_Testa WHERE ID_Ordine = "
                + BA.NumberToString(_id_ordine)));
        // Missing client data is taken from the order
        if (_csr.getRowCount() != 0) {
            _csr.setPosition(0);
            _idcliente = _idcliente == 0L ? _csr.GetLong("IDCliente").longValue() : _idcliente;
            if (_device == null || _device.equals("")) {
                _devicecliente = _csr.GetString("DeviceCliente");
            }
        }
        _csr.Close();
        SQL.CursorWrapper _stampanti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT     Alias FROM       Tab_Stampanti WHERE      ID = '"
                + BA.NumberToString(main_2._idstampante) + "' AND IDAzienda = " + main_2._company_id));
        if (_stampanti.getRowCount() != 0) {
            _stampanti.setPosition(0);
            _generaprecontihotel(_stampanti.GetString("Alias"), _iddoc, _idcliente, _devicecliente);
        }
        _stampanti.Close();
        long _pos = s_skt._listaorddabloccare.IndexOf(_id_ordine);
        if (_pos != -1L) {
            Common.LogImpl("4189464605", "ELIMINO ORDINE DALLA LISTA : " + BA.NumberToString(_id_ordine), Colors.Yellow);
            s_skt._listaorddabloccare.RemoveAt((int) _pos);
        }
        Common.CallSubDelayed(ba, this, "StampaPrecontoHotel_completed");
        return "";
    }
    public void _stamparicaricafidelity(double _importo, int _tipo, boolean _flag, String _testo, long _id1, long _id2,
            String _testo2) throws Exception {
        new ResumableSub_StampaRicaricaFidelity(this, _importo, _tipo, _flag, _testo, _id1, _id2, _testo2).resume(ba, null);
    }
    public void _stampartprintf(long _iddoc) throws Exception {
        new ResumableSub_StampaRTPrintF(this, _iddoc).resume(ba, null);
    }
    public void _stampartprintfnonfiscale(long _iddoc) throws Exception {
        new ResumableSub_StampaRTPrintFNonFiscale(this, _iddoc).resume(ba, null);
    }
    public void _stampascontrino(long _iddoc) throws Exception {
        new ResumableSub_StampaScontrino(this, _iddoc).resume(ba, null);
    }
    public void _stampascontrinononfiscale(Object _sender, long _iddoc) throws Exception {
        new ResumableSub_StampaScontrinoNonFiscale(this, _sender, _iddoc).resume(ba, null);
    }
    public void _stampascontrinononrisc(long _iddoc) throws Exception {
        new ResumableSub_StampaScontrinoNonRisc(this, _iddoc).resume(ba, null);
    }
/**
 * Builds an RT receipt for one order and streams it to the printer over _pntrcptstream, one
 * command string per write, with a pause of _ritardocassa between groups of writes.
 */
// Sends the order lines, the cover charge, table, account, operator and payments to the RT printer.
// _cfi selects the fiscal unit to print when multi-fiscal mode is on (0 = all).
public String  _trei_stampascontrino(long _cfi) throws Exception{
String _stampato = "";
SQL.CursorWrapper _c = null;
int _n = 0;
long _id_int_fisc = 0L;
double _varprz = 0;
int _tot = 0;
String _descr = "";
String _str = "";
double _nscontov = 0;
double _nscontop = 0;
String _prezzoformattato = "";
int _ncoperto = 0;
int _tend_contanti = 0;
double _valorepag = 0;
int _i = 0;
int _nvteable = 0;
double _totaleordine = 0;
double _difvp = 0;
// Without an open stream or an order id nothing is sent and no receipt text is saved, but the
// completion event below is still raised.
if (_pntrcptstream.IsInitialized()==Common.True && _id_ordine!=0) { 
_pntrcptstream.Write("K".getBytes("UTF8"));
// Text of the receipt, saved to ULTIMO_SCONTRINO.txt at the end
_stampato = BA.ObjectToString(Common.Chr((int) (10)))+"K";
_c = new SQL.CursorWrapper();
utils._sleep2(ba,_ritardocassa);
{
final int step29 = 1;
final int limit29 = (int) (_o_riga.length-1);
for (_n = 0 ; (step29 > 0 && _n <= limit29) || (step29 < 0 && _n >= limit29); _n = ((int)(0 + _n + step29))) {
// One query per selected row. The row's stored quantity is used only to scale the value discount,
// while the printed quantity comes from _o_qnta.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, "+"Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, "+"Tab_Categorie_Descrizioni.Descrizione AS Cat, Ordine_Det.ScontoV AS ScontoV, "+"Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det "+"LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "+"WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(_o_riga[_n])));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_id_int_fisc = _c.GetLong("IDIntFiscale");
if (_id_int_fisc==0) { 
// A row with IDIntFiscale 0 counts as belonging to the default fiscal unit.
_id_int_fisc = main_2._id_int_fisc_default;};
// In multi-fiscal mode only the lines of the requested fiscal unit are printed
if (_cfi!=0 && _cfi!=_id_int_fisc && main_2._multifiscalita_attiva) { 
_c.Close();
if (true) continue;};
_varprz = utils._calcolavalorevariazioni(ba,BA.NumberToString(_id_ordine),_c.GetString("Rig"),(int) (0),Common.True);
// Row total in cents, e.g. 12.50 becomes 1250.
_tot = (int) (Common.Round(utils._calcolatotalerigaordine(ba,(int) (_id_ordine),_c.GetInt("Rig"))*100));
if (main_2._stmpcatnoart==Common.True && _c.GetString("Cat")!= null) { 
_descr = _c.GetString("Cat");
 }else {
_descr = _c.GetString("Prod");
 };
// Rows with a zero total or a zero selected quantity produce no command and no saved text.
if (_tot==0 || _o_qnta[_n]==0) { 
_c.Close();
if (true) continue;};
// A negative total gets "0M" after the closing quote, ahead of the quantity.
if (_tot>0) { 
if (_varprz!=0) { 
_str = "\""+utils._controllastringascontrino(ba,_descr)+" +Variaz.\""+BA.NumberToString(_o_qnta[_n])+"*"+BA.NumberToString(_tot)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_c.GetInt("ID"),_c.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 }else {
_str = "\""+utils._controllastringascontrino(ba,_descr)+"\""+BA.NumberToString(_o_qnta[_n])+"*"+BA.NumberToString(_tot)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_c.GetInt("ID"),_c.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 };
 }else {
if (_varprz!=0) { 
_str = "\""+utils._controllastringascontrino(ba,_descr)+" +Variaz.\"0M"+BA.NumberToString(_o_qnta[_n])+"*"+BA.NumberToString(_tot)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_c.GetInt("ID"),_c.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 }else {
_str = "\""+utils._controllastringascontrino(ba,_descr)+"\"0M"+BA.NumberToString(_o_qnta[_n])+"*"+BA.NumberToString(_tot)+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_c.GetInt("ID"),_c.GetInt("Rig"),BA.NumberToString(_id_ordine)))+"R";
 };
 };
_pntrcptstream.Write(_str.getBytes("UTF8"));
_stampato = _stampato+BA.ObjectToString(Common.Chr((int) (10)))+_str;
if (_c.GetDouble("ScontoV")!=0) { 
// The value discount is scaled to the selected quantity, in cents: ScontoV 3.00 on 3 pieces with 2
// selected gives 3/3*2*100 = 200, sent as "200H3M".
_nscontov = Common.Round((_c.GetDouble("ScontoV")/(double)_c.GetDouble("Quant")*_o_qnta[_n])*100);
_nscontop = utils._round5up(ba,_c.GetDouble("ScontoP"),(int) (2));
_prezzoformattato = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_c.GetDouble("ScontoP").doubleValue(),(int) (2))));
// A nonzero percentage discount takes precedence over the value discount.
if (_nscontop!=0) { 
_str = _prezzoformattato+"*1M";
 }else if(_nscontop==0) { 
if (_nscontov!=0) { 
_str = BA.NumberToString(_nscontov)+"H3M";};
 };
if (_nscontop!=0 || _nscontov!=0) { 
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,main_2._ritardocassa);
_stampato = _stampato+BA.ObjectToString(Common.Chr((int) (10)))+_str;
 };
 };
 };
_c.Close();
utils._sleep2(ba,_ritardocassa);
 }
};
// The cover charge goes only on the receipt for the default unit, the all-units receipt, or when
// multi-fiscal mode is off, so it is not repeated on each per-unit receipt.
if (_numcoperti>0 && main_2._prezzocoperto!=0) { 
if (_cfi==main_2._id_int_fisc_default || _cfi==0 || main_2._multifiscalita_attiva==Common.False) { 
// Cover price in cents, e.g. 2.50 becomes 250. The quantity is _numcoperti.
_ncoperto = (int) (Common.Round(main_2._prezzocoperto*100));
_str = ("\""+main_2._descrizionecoperti+"\""+BA.NumberToString(_numcoperti)+"*"+BA.NumberToString(_ncoperto)+"H"+BA.NumberToString(main_2._ditta_valorerepartocoperto)+"R");
_pntrcptstream.Write(_str.getBytes("UTF8"));
_stampato = _stampato+BA.ObjectToString(Common.Chr((int) (10)))+_str;
 };
 };
utils._sleep2(ba,_ritardocassa);
_c = new SQL.CursorWrapper();
// Table, account, operator and licence lines go only to the printer. They are framed by empty
// lines and are not added to the saved text.
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON "+"Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = (("\"TAVOLO "+utils._controllastringascontrino(ba,_c.GetString("Numero_Tavolo"))+"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
_c.Close();
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Conti.NomeConto AS NomeConto FROM Ordine_Testa INNER JOIN Tab_Conti ON "+"Ordine_Testa.IDConto = Tab_Conti.ID WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
// With any of these hotel flags set, the account is labelled as a room.
if (main_2._hasida==Common.True || main_2._hasasa==Common.True || main_2._deschotelpercnt==Common.True) { 
_str = (("\"CAMERA "+utils._controllastringascontrino(ba,_c.GetString("NomeConto"))+"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 }else {
_str = (("\"CONTO "+utils._controllastringascontrino(ba,_c.GetString("NomeConto"))+"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
_c.Close();
// The operator line appears only when the setting is exactly "1".
if ((main_2._stampaopscontrino).equals("1")) { 
_c = new SQL.CursorWrapper();
_c = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti "+"WHERE Archivio_Utenti.ID = "+BA.NumberToString(_utenteesec_id)));
if (_c.getRowCount()!=0) { 
_c.setPosition((int) (0));
if (_c.GetString("Alias")!= null) { 
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = (("\"Operatore "+_c.GetString("Alias")+"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
 };
_c.Close();
 };
if (main_2._codicecanone.contains("NFR")) { 
_str = (("\"\"@"));
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
_str = "\"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----\"@";
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
// Order discount in cents, e.g. 5.25 becomes "525H4M".
if (_sconto_e>0) { 
_str = BA.NumberToString((int) utils._round5up(ba,(_sconto_e*100),(int) (0)))+"H4M";
_pntrcptstream.Write(_str.getBytes("UTF8"));
_stampato = _stampato+BA.ObjectToString(Common.Chr((int) (10)))+_str;
 };
utils._sleep2(ba,_ritardocassa);
_tend_contanti = utils._ottienitendercontanti(ba);
_valorepag = 0;
// With no recorded payments, a single tender command closes the receipt, using the configured cash
// tender or "1T".
if (_ordine_pagamenti.length!=0) { 
{
final int step278 = 1;
final int limit278 = (int) (_ordine_pagamenti.length-1);
for (_i = 0 ; (step278 > 0 && _i <= limit278) || (step278 < 0 && _i >= limit278); _i = ((int)(0 + _i + step278))) {
// Every payment counts toward the paid sum, even one whose code matches no branch below and so
// sends nothing.
_valorepag = _valorepag+_ordine_pagamenti[_i].ValorePagamento;
_nvteable = (int) (Common.Round(_ordine_pagamenti[_i].ValorePagamento*100));
// An explicit tender number on the payment overrides the mapping from its code.
if (_ordine_pagamenti[_i].ValoreTender>0) { 
_str = BA.NumberToString(_nvteable)+"H"+BA.NumberToString(_ordine_pagamenti[_i].ValoreTender)+"T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("C") || (_ordine_pagamenti[_i].CodicePagamento).equals("AC")) { 
_str = BA.NumberToString(_nvteable)+"H1T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("P")) { 
_str = BA.NumberToString(_nvteable)+"H3T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("CA")) { 
_str = BA.NumberToString(_nvteable)+"H3T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("A")) { 
_str = BA.NumberToString(_nvteable)+"H2T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else if((_ordine_pagamenti[_i].CodicePagamento).equals("T") || (_ordine_pagamenti[_i].CodicePagamento).equals("AT")) { 
// Only these codes are sent with a "1*" quantity prefix.
_str = "1"+"*"+BA.NumberToString(_nvteable)+"H6T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 };
 }
};
 }else {
if (_tend_contanti>0) { 
_str = BA.NumberToString(_tend_contanti)+"T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 }else {
_str = "1T";
_pntrcptstream.Write(_str.getBytes("UTF8"));
 };
 };
utils._sleep2(ba,_ritardocassa);
_totaleordine = utils._round5up(ba,Double.parseDouble(_calcolatotaleordineselezionato()),(int) (2));
// With no payments the paid sum equals the total, so no remainder line follows.
if (_valorepag==0) { 
_valorepag = _totaleordine;};
_valorepag = utils._round5up(ba,_valorepag,(int) (2));
// The part of the total not covered by the payments is closed with the cash tender
if (_valorepag<_totaleordine) { 
// Remainder in cents, e.g. total 30.00 and paid 25.50 gives 450, sent as "450H1T" when there is no
// cash tender.
_difvp = Common.Round((_totaleordine-_valorepag)*100);
if (_tend_contanti>0) { 
_str = BA.NumberToString(_difvp)+"H"+BA.NumberToString(_tend_contanti)+"T";
 }else {
_str = BA.NumberToString(_difvp)+"H1T";
 };
_pntrcptstream.Write(_str.getBytes("UTF8"));
utils._sleep2(ba,_ritardocassa);
 };
// Holds the order rows, the cover charge, discounts and the "K" command, but not the text lines or
// payments.
File.WriteString(File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stampato);
 };
// Raised on every call, whether or not anything was printed.
Common.CallSubDelayed2(ba,this,"StampaScontrino_completed",Common.Null);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
// Only this name is dispatched by name. Any other name returns SubNotFound.
if (BA.fastSubCompare(_sub, "CALCOLATOTALEORDINESELEZIONATO")) {
return _calcolatotaleordineselezionato();
}
return BA.SubDelegator.SubNotFound;
}
public void _aggiornaprogressivofatture_completed(boolean _success) throws Exception {}
public void _aruba_inviafattura_completed(Map _result) throws Exception {}
public void _creaxmlfatturaelettronica_completed(boolean _success) throws Exception {}
public void _customwebservice_stampascontrino_completed(boolean _success, Map _params) throws Exception {}
public void _customwebservice_stampascontrinononfiscale_completed(boolean _success, Map _params) throws Exception {}
public void _epsonfpmate_stampascontrino_completed(boolean _success, Map _params) throws Exception {}
public String _get_indenta(String _direzione) throws Exception {
return "";
}
public void _gyb_inviafattura_completed(boolean _success, String _pdffile) throws Exception {}
public void _gyb_richiedirecovercode_completed(String _code) throws Exception {}
public void _inviafattura_completed(Map _result) throws Exception {}
public void _jobdone(httpjob _job) throws Exception {}
public void _olivetti_stampacompletata(boolean _success, Map _params) throws Exception {}
public void _olivetti_stampanonfiscalecompletata(boolean _success) throws Exception {}
public void _olivetti_statocontrollato(boolean _success) throws Exception {}
public void _ottienicamerasingola_completed() throws Exception {}
public void _ottieniprogressivofatture_completed(boolean _success, long _progressivo) throws Exception {}
public String _pntrcptstream_newdata(byte[] _buffer) throws Exception {
return "";
}
public void _salvavenditeinlocale_completed(boolean _success) throws Exception {}
public void _stampafattura_completed() throws Exception {}
public void _stampamatrice_completed() throws Exception {}
public void _stampanonfiscale_completed() throws Exception {}
public void _stampapreconto_completed() throws Exception {}
public void _stampaprecontohotel_completed() throws Exception {}
public void _stampartprintf_completed(boolean _success) throws Exception {}
public void _stampascontrino_completed(Map _params) throws Exception {}
public void _stampascontrino_finished(boolean _success) throws Exception {}
public void _stampascontrinononrisc_completed(boolean _success, Map _params) throws Exception {}
// Reads the fiscal printer settings, prints the receipt on the configured device and reports the outcome.
public static class ResumableSub_StampaScontrinoNonRisc extends BA.ResumableSub {
    public ResumableSub_StampaScontrinoNonRisc(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
        this.parent = parent;
        this._idintfiscale = _idintfiscale;
    }
    com.ZenvoNor.Mate.printreceipt parent;
    long _idintfiscale;
    anywheresoftware.b4a.objects.collections.Map _recepitkey = null;
    anywheresoftware.b4a.sql.SQL.CursorWrapper _mfcursor = null;
    boolean _printsucc = false;
    boolean _successful = false;
    boolean _customsuccess = false;
    anywheresoftware.b4a.objects.collections.Map _reckey = null;
    boolean _epsonsuccess = false;
    boolean _completed = false;
    @Override
    public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            try {

                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
_recepitkey = new Map();
_mfcursor = new SQL.CursorWrapper();
_mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 1:
this.state = 4;
// No settings row for this serial device and fiscal interface means there is nothing to print on,
// so the caller gets false with a null map.
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_mfcursor.Close();
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 4:
this.state = 5;
_mfcursor.setPosition(0);
parent._stampacorrnonriscosso  = true;
parent._portamisuratore  = (int) Double.parseDouble(_mfcursor.GetString("Seriale"));
parent._ipmisuratore  = _mfcursor.GetString("IndirizzoIP");
parent._tipomisuratore  = _mfcursor.GetString("Registratore");
// Seriale and ritardo_cassa are read as text and parsed as double, then truncated, so "9100.0"
// becomes 9100. A non-numeric value throws, and because catchState is 0 here the exception
// propagates out of resume.
parent._ritardocassa  = (int) Double.parseDouble(_mfcursor.GetString("ritardo_cassa"));
_mfcursor.Close();
_printsucc = false;
if (true) break;

case 5:
this.state = 62;
// Register codes are compared exactly and with case sensitivity. Any code not listed here uses the
// raw socket path.
if (parent._tipomisuratore .equals("PRINTF")) {
this.state = 7;
}else if(parent._tipomisuratore .equals("CUSTOMWEBSERV")) {
this.state = 13;
}else if(parent._tipomisuratore .equals("EPSONFPMATE")) {
this.state = 19;
}else {
this.state = 25;
}if (true) break;

case 7:
this.state = 8;
parent._stampartprintf(_idintfiscale);
// The state is set after WaitFor so that the next resume continues at 63, where result holds the
// event's arguments.
Common.WaitFor("stampartprintf_completed", ba, this, null);
this.state = 63;
return;
case 63:
this.state = 8;
_successful = (Boolean) result[0];
if (true) break;

case 8:
this.state = 11;
if (_successful) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_printsucc = true;
if (true) break;

case 11:
this.state = 62;
if (true) break;

case 13:
this.state = 14;
parent._customwebservice_stampascontrino(_idintfiscale);
Common.WaitFor("customwebservice_stampascontrino_completed", ba, this, null);
this.state = 64;
return;
case 64:
this.state = 14;
_customsuccess = (Boolean) result[0];
_reckey = (Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 14:
this.state = 17;
if (!_customsuccess) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare lo scontrino",main_2._linguamate)),false);
// Failure branches return straight after raising the completion event, so the final report in
// state 62 is never sent a second time.
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 17:
this.state = 62;
_printsucc = _customsuccess;
if (true) break;

case 19:
this.state = 20;
parent._epsonfpmate_stampascontrino(_idintfiscale);
Common.WaitFor("epsonfpmate_stampascontrino_completed", ba, this, null);
this.state = 65;
return;
case 65:
this.state = 20;
_epsonsuccess = (Boolean) result[0];
_reckey = (Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 20:
this.state = 23;
if (!_epsonsuccess) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare lo scontrino",main_2._linguamate)),false);
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 23:
this.state = 62;
_printsucc = _epsonsuccess;
if (true) break;

case 25:
this.state = 26;
// The old stream and socket are closed and replaced on every call, so a previous receipt's
// connection is never reused. A freshly created wrapper is not initialized, so the check below
// always initializes it.
parent._pntrcptstream .Close();
parent._pntrcptsocket .Close();
parent._pntrcptstream  = (AsyncStreams) Common.Null;
parent._pntrcptsocket  = (SocketWrapper) Common.Null;
parent._pntrcptstream  = new AsyncStreams();
parent._pntrcptsocket  = new SocketWrapper();
if (true) break;

case 26:
this.state = 29;
if (Common.Not(parent._pntrcptsocket .IsInitialized())) {
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
parent._pntrcptsocket .Initialize("PntRcptSocket");
if (true) break;

case 29:
this.state = 30;
// The connection attempt times out after 15000 ms. The connected event's first argument decides
// whether anything is sent.
parent._pntrcptsocket .Connect(ba,parent._ipmisuratore ,parent._portamisuratore ,15000);
Common.WaitFor("pntrcptsocket_connected", ba, this, null);
this.state = 66;
return;
case 66:
this.state = 30;
_successful = (Boolean) result[0];
Common.LogImpl("4188809289","PASSATO PER PntRcptSocket_Connected StampaScontrino",Colors.Red);
if (true) break;

case 30:
this.state = 61;
if (_successful) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
this.state = 42;
if (parent._pntrcptsocket .IsInitialized()) {
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 41;
// An exception while opening the streams jumps to state 40, which reports false and ends the
// routine.
this.catchState = 40;
this.state = 38;
if (true) break;

case 38:
this.state = 41;
this.catchState = 40;
parent._pntrcptstream .Initialize(ba,parent._pntrcptsocket .getInputStream(),parent._pntrcptsocket .getOutputStream(),"PntRcptStream");
if (true) break;

case 40:
this.state = 41;
this.catchState = 0;
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 41:
this.state = 42;
this.catchState = 0;
if (true) break;

case 42:
this.state = 43;
Common.LogImpl("4188809302","Riga : "+BA.NumberToString(parent._id_ordine ),0);
// _o_riga and _o_qnta must already be set, because reading length on a null array throws here.
Common.LogImpl("4188809303","Riga : "+BA.NumberToString(parent._o_riga .length),0);
Common.LogImpl("4188809304","Qtna : "+BA.NumberToString(parent._o_qnta .length),0);
if (true) break;

case 43:
this.state = 60;
if (parent._tipomisuratore .equals("EPSON")) {
this.state = 45;
}else if(parent._tipomisuratore .equals("DITRON") || parent._tipomisuratore .equals("EDIT") || parent._tipomisuratore .equals("CUSTOM")) {
this.state = 47;
}else if(parent._tipomisuratore .equals("MICRE")) {
this.state = 49;
}else if(parent._tipomisuratore .equals("3I")) {
this.state = 51;
}else if(parent._tipomisuratore .equals("OLI")) {
this.state = 53;
}else if(parent._tipomisuratore .equals("DTR")) {
this.state = 59;
}if (true) break;

case 45:
this.state = 60;
parent._epson_stampascontrino(_idintfiscale);
if (true) break;

case 47:
this.state = 60;
parent._ditron_stampascontrino(_idintfiscale);
if (true) break;

case 49:
this.state = 60;
parent._micrelec_stampascontrino(_idintfiscale);
if (true) break;

case 51:
this.state = 60;
parent._trei_stampascontrino(_idintfiscale);
if (true) break;

case 53:
this.state = 54;
parent._olivetti_stampascontrinogestionale(_idintfiscale);
Common.WaitFor("olivetti_stampacompletata", ba, this, null);
this.state = 67;
return;
case 67:
this.state = 54;
_completed = (Boolean) result[0];
_reckey = (Map) result[1];
_recepitkey = _reckey;
if (true) break;

case 54:
this.state = 57;
if (!_completed) { 
this.state = 56;
}if (true) break;

case 56:
this.state = 57;
Common.LogImpl("4188809320","\tWait For Olivetti_StampaCompletata(completed As Boolean)",Colors.Green);
Common.ToastMessageShow(BA.ObjectToCharSequence(utils._traduciparole(ba,"Impossibile stampare lo scontrino",main_2._linguamate)),false);
// When the Olivetti print fails, the socket is closed here because this path skips the close done
// after the normal completion.
parent._pntrcptstream .Close();
parent._pntrcptsocket .Close();
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",false,Common.Null);
if (true) return;

case 57:
this.state = 60;
if (true) break;

case 59:
this.state = 60;
parent._dtr_stampascontrino(_idintfiscale);
if (true) break;

case 60:
this.state = 61;
// The driver started above raises this event and passes the receipt map as its only argument. The
// socket is closed only after the event arrives.
Common.WaitFor("stampascontrino_completed", ba, this, null);
this.state = 68;
return;
case 68:
this.state = 61;
_reckey = (Map) result[0];
_recepitkey = _reckey;
_printsucc = true;
parent._pntrcptstream .Close();
parent._pntrcptsocket .Close();
if (true) break;

case 61:
this.state = 62;
if (true) break;

case 62:
this.state = -1;
Common.LogImpl("4188809343","StampaScontrinoNonRisc_completed",Colors.Red);
// Every path that does not return early ends here, so the event reports _printsucc together with
// whatever receipt map the chosen branch produced, or the empty Map created at the start if none
// did.
Common.CallSubDelayed3(ba,parent,"StampaScontrinoNonRisc_completed",_printsucc,_recepitkey);
if (true) break;

default:
if (true) break;

            }
            } catch (Exception e) {
                // With catchState 0 there is no handler, so the exception is rethrown. Otherwise
                // control moves to the handler state and the exception is recorded on ba.
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
    }
}
/**
 * Prints a non-fiscal receipt on the fiscal printer configured for this device. On every path that
 * doesn't throw, the callback gets "StampaNonFiscale_completed" exactly once.
 */
public static class ResumableSub_StampaScontrinoNonFiscale extends BA.ResumableSub {
    SQL.CursorWrapper _mfcursor;
    Map _recepitkey;
boolean _successful;
    boolean _success;
    boolean _epsonsuccess;
     Map _reckey;
    boolean _succprntf;
printreceipt parent;
    Object _callback;
public ResumableSub_StampaScontrinoNonFiscale(printreceipt parent,Object _callback,long _idintfiscale) {
    this.parent = parent;
    this._callback = _callback;
    this._idintfiscale = _idintfiscale;
}
long _idintfiscale;
// State machine generated from a sub with Wait For: each state resumes where the previous one stopped
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
    try {
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_mfcursor = new SQL.CursorWrapper();
_mfcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep FROM Tab_Retail_Param WHERE IDDispSeriale = " + BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)));
if (true) break;

case 1:
this.state = 4;
// With no parameter row for this device and fiscal interface, the caller is notified straight away
// and the sub ends.
if (_mfcursor.getRowCount()==0) { 
this.state = 3;
}if (true) break;

case 3:
// no fiscal printer configured for this device
this.state = 4;
parent.__c.CallSubDelayed(ba,_callback,"StampaNonFiscale_completed");
if (true) return ;

case 4:
this.state = 5;
_mfcursor.setPosition((int) (0));
// Seriale holds the TCP port. It is parsed as a double and then truncated, so "9100" gives 9100.
// Non-numeric text throws here, outside any try, and no completion callback is sent.
parent._portamisuratore = (int)(Double.parseDouble(_mfcursor.GetString("Seriale")));
parent._ipmisuratore = _mfcursor.GetString("IndirizzoIP");
parent._tipomisuratore = _mfcursor.GetString("Registratore");
parent._ritardocassa = (int)(Double.parseDouble(_mfcursor.GetString("ritardo_cassa")));
_mfcursor.Close();
// The previous stream and socket are closed before every print, so each receipt opens a fresh
// connection.
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
_recepitkey = new Map();
if (true) break;

case 5:
this.state = 39;
// PRINTF is the only type that reaches the final else. Every type not listed here, known or
// unknown, goes through the raw socket path.
if (!parent._tipomisuratore.equals("PRINTF") && !parent._tipomisuratore.equals("EPSONFPMATE") && !parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 7;
}else if(parent._tipomisuratore.equals("EPSONFPMATE")) { 
this.state = 34;
}else if(parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 11;
if (parent.__c.Not(parent._pntrcptsocket.IsInitialized())) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
parent._pntrcptsocket.Initialize("PntRcptSocket");
if (true) break;

case 11:
this.state = 12;
// The connect timeout is 15000 ms, so a missing printer can stall this sub for up to 15 s.
parent._pntrcptsocket.Connect(ba,parent._ipmisuratore,parent._portamisuratore,(int) (15000));
parent.__c.WaitFor("pntrcptsocket_connected", ba, this, null);
this.state = 40;
return;

case 12:
this.state = 32;
// A failed connect skips printing but still falls through to the completion callback in state 39.
if (_successful) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
if (true) break;

case 15:
this.state = 24;
if (parent._pntrcptsocket.IsInitialized()) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
// Try
this.state = 23;
// While catchState is 22, an exception from the stream setup resumes at state 22 instead of
// propagating.
this.catchState = 22;
this.state = 20;
if (true) break;

case 20:
this.state = 23;
this.catchState = 22;
parent._pntrcptstream.Initialize(ba,parent._pntrcptsocket.getInputStream(),parent._pntrcptsocket.getOutputStream(),"PntRcptStream");
if (true) break;

case 22:
// Catch: the stream could not be opened
this.state = 23;
this.catchState = 0;
// This returns instead of going to state 39, so the callback is not sent a second time.
parent.__c.CallSubDelayed(ba,_callback,"StampaNonFiscale_completed");
if (true) return ;

case 23:
this.state = 24;
this.catchState = 0;
if (true) break;

case 24:
this.state = 31;
// A socket printer type missing from this list connects but prints nothing, then reports
// completion.
if (parent._tipomisuratore.equals("DITRON") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("CUSTOM") || parent._tipomisuratore.equals("EPSON") || parent._tipomisuratore.equals("3I")) { 
this.state = 26;
}else if(parent._tipomisuratore.equals("MICRE")) { 
this.state = 28;
}else if(parent._tipomisuratore.equals("OLI")) { 
this.state = 30;
}if (true) break;

case 26:
this.state = 31;
parent._ditron_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("stampascontrino_completed", ba, this, null);
this.state = 41;
return;

case 28:
this.state = 31;
parent._micrelec_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("stampascontrino_completed", ba, this, null);
this.state = 42;
return;

case 30:
this.state = 31;
parent._olivettiela_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("olivetti_stampanonfiscalecompletata", ba, this, null);
this.state = 43;
return;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 39;
if (true) break;

case 34:
this.state = 39;
parent._epsonfpmate_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("epsonfpmate_stampascontrino_completed", ba, this, null);
this.state = 44;
return;

case 36:
this.state = 39;
parent._customwebservice_stampascontrinononfiscale(_idintfiscale);
parent.__c.WaitFor("customwebservice_stampascontrinononfiscale_completed", ba, this, null);
this.state = 45;
return;

case 38:
this.state = 39;
parent._stampartprintfnonfiscale(_idintfiscale);
parent.__c.WaitFor("stampartprintf_completed", ba, this, null);
this.state = 46;
return;

case 39:
this.state = -1;
parent.__c.CallSubDelayed(ba,_callback,"StampaNonFiscale_completed");
if (true) break;

case 40:
this.state = 12;
_successful = (Boolean) result[0];
if (true) break;

case 41:
this.state = 31;
if (true) break;

case 42:
this.state = 31;
if (true) break;

case 43:
this.state = 31;
_success = (Boolean) result[0];
if (true) break;

case 44:
this.state = 39;
_epsonsuccess = (Boolean) result[0];
// result[1] is the receipt key map returned by the printer driver. It is kept in both fields.
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 45:
this.state = 39;
_epsonsuccess = (Boolean) result[0];
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 46:
this.state = 39;
_succprntf = (Boolean) result[0];
parent.__c.LogImpl("4188874856", "", 0);
if (true) break;

default:
if (true) break;
            }
        }
    }
    catch (Exception e) {
        // A catchState of 0 means the error happened outside any Try block, so it is rethrown to
        // the caller.
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        ba.setLastException(e);
    }
    }
}
}
/**
 * Resumable state machine for printing one receipt. Each case is one step, and a step that calls
 * WaitFor returns and is resumed later with the event's values in result. Every path ends by
 * raising StampaScontrino_finished with a boolean.
 */
/**
 * Holds the locals of StampaScontrino across its Wait For points. The limit and step fields keep
 * the loop bounds between resumes.
 */
public static class ResumableSub_StampaScontrino extends BA.ResumableSub {
public ResumableSub_StampaScontrino(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
printreceipt parent;
long _idintfiscale;
double _totale = 0;
boolean _venditanonfiscale = false;
double _totalefiscale = 0;
boolean _presenzanonfiscale = false;
double _totalenonfiscale = 0;
main_2._pagamento[] _appoggio_pagamenti = null;
Map _recepitkey = null;
int _u = 0;
int _abilitalogrt = 0;
SQL.CursorWrapper _mfcursor = null;
boolean _printsucc = false;
boolean _successful = false;
boolean _customsuccess = false;
 Map _reckey = null;
boolean _epsonsuccess = false;
boolean _completed = false;
String _qrydettagli = "";
SQL.CursorWrapper _vd_cursor = null;
boolean _success = false;
String _lt = "";
SQL.CursorWrapper _ltcursor = null;
long _indexidord = 0L;
SQL.CursorWrapper _acursor = null;
print _printt = null;
int limit18;
int step18;
int limit154;
int step154;
@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
try {
switch (this.state) {
case -1:
return;

case 0:
//C
this.state = 1;
_totale = (double)(Double.parseDouble(parent._calcolatotaleordineselezionato()));
_venditanonfiscale = anywheresoftware.b4a.keywords.Common.False;
_totalefiscale = parent._printreceipt_calcolatotaleordine_fiscale(_idintfiscale);
if (true) break;

case 1:
//if
this.state = 4;
// A zero fiscal total means the whole sale is non-fiscal, so the fiscal printing branch is skipped
// entirely.
if (_totalefiscale==0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_venditanonfiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 4:
//C
this.state = 5;
_presenzanonfiscale = anywheresoftware.b4a.keywords.Common.False;
_totalenonfiscale = parent._calcolatotaleordine_nonfiscale((int) (parent._id_ordine));
if (true) break;

case 5:
//if
this.state = 8;
if (_totalenonfiscale>0) { 
this.state = 7;
}if (true) break;

case 7:
//C
this.state = 8;
_presenzanonfiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 8:
//C
this.state = 9;
_appoggio_pagamenti = new main_2._pagamento[(int) (0)];
{
int d0 = _appoggio_pagamenti.length;
for (int i0 = 0;i0 < d0;i0++) {
_appoggio_pagamenti[i0] = new main_2._pagamento();
}
}
;
// keeps the original payments while ordine_pagamenti is rebuilt below
_appoggio_pagamenti = parent._ordine_pagamenti;
_recepitkey = new Map();
if (true) break;

case 9:
//if
this.state = 106;
// The fiscal receipt is printed only when part of the order is fiscal.
if (_venditanonfiscale==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
if (true) break;

case 12:
//if
this.state = 19;
// Payments are rescaled only for a mixed order. A purely fiscal order prints its original payments
// unchanged.
if (_presenzanonfiscale) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
parent._ordine_pagamenti = new main_2._pagamento[(int) (_appoggio_pagamenti.length)];
{
int d0 = parent._ordine_pagamenti.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._ordine_pagamenti[i0] = new main_2._pagamento();
}
}
;
if (true) break;

case 15:
//for
this.state = 18;
step18 = 1;
// The bound is length-1, so an empty payment array runs the loop body zero times.
limit18 = (int) (parent._ordine_pagamenti.length-1);
_u = (int) (0) ;
this.state = 140;
if (true) break;

case 17:
//C
this.state = 141;
// share of each payment proportional to the fiscal part of the total
parent._ordine_pagamenti[_u].ValorePagamento = parent._utils._round5up(ba,(_totalefiscale*_appoggio_pagamenti[_u].ValorePagamento)/(double)_totale,(int) (2));
parent._ordine_pagamenti[_u].CodicePagamento = _appoggio_pagamenti[_u].CodicePagamento;
parent._ordine_pagamenti[_u].Descrizione = _appoggio_pagamenti[_u].Descrizione;
parent._ordine_pagamenti[_u].Eseguito = _appoggio_pagamenti[_u].Eseguito;
parent._ordine_pagamenti[_u].IDPagamento = _appoggio_pagamenti[_u].IDPagamento;
if (true) break;

case 18:
//C
this.state = 19;
if (true) break;

case 19:
//C
this.state = 20;
_abilitalogrt = (int) (0);
_recepitkey = new Map();
_mfcursor = new SQL.CursorWrapper();
_mfcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep, LogScontrini  FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
if (true) break;

case 20:
//if
this.state = 23;
// Without a Tab_Retail_Param row for this device and fiscal interface there is nothing to print
// on, so the sub reports false and stops.
if (_mfcursor.getRowCount()==0) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
_mfcursor.Close();
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 23:
//C
this.state = 24;
_mfcursor.setPosition((int) (0));
// The Seriale column holds the TCP port of the fiscal printer.
parent._portamisuratore = (int) (Double.parseDouble(_mfcursor.GetString("Seriale")));
parent._ipmisuratore = _mfcursor.GetString("IndirizzoIP");
parent._tipomisuratore = _mfcursor.GetString("Registratore");
parent._ritardocassa = (int) (Double.parseDouble(_mfcursor.GetString("ritardo_cassa")));
_abilitalogrt = _mfcursor.GetInt("LogScontrini");
_mfcursor.Close();
_printsucc = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 24:
//if
this.state = 29;
// _logrt is only ever switched on here and never cleared by this sub.
if (_abilitalogrt==1) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 29;
parent._logrt = parent.__c.True;
if (true) break;

case 29:
//C
this.state = 30;
if (true) break;

case 30:
//if
this.state = 89;
// These types use their own routines and completion events. "NONE" or an empty type counts as
// printed without any device. Any other type is driven over a raw socket.
if (parent._tipomisuratore.equals("PRINTF")) { 
this.state = 32;
}else if(parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 38;
}else if(parent._tipomisuratore.equals("EPSONFPMATE")) { 
this.state = 44;
}else if(parent._tipomisuratore.equals("NONE") || parent._tipomisuratore.equals("")) { 
this.state = 50;
}else {
this.state = 52;
}if (true) break;

case 32:
//C
this.state = 33;
parent._stampartprintf(_idintfiscale);
parent.__c.WaitFor("stampartprintf_completed", ba, this, null);
this.state = 142;
return;

case 142:
//C
this.state = 33;
_successful = (Boolean) result[0];
if (true) break;

case 33:
//if
this.state = 36;
if (_successful) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
_printsucc = parent.__c.True;
if (true) break;

case 36:
//C
this.state = 89;
if (true) break;

case 38:
//C
this.state = 39;
parent._customwebservice_stampascontrino(_idintfiscale);
parent.__c.WaitFor("customwebservice_stampascontrino_completed", ba, this, null);
this.state = 143;
return;

case 143:
//C
this.state = 39;
// result[1] is the receipt key map that is later passed to the local save.
_customsuccess = (Boolean) result[0];
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 39:
//if
this.state = 42;
if (_customsuccess==parent.__c.False) { 
this.state = 41;
}if (true) break;

case 41:
//C
this.state = 42;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.False);
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 42:
//C
this.state = 89;
_printsucc = _customsuccess;
if (true) break;

case 44:
//C
this.state = 45;
parent._epsonfpmate_stampascontrino(_idintfiscale);
parent.__c.WaitFor("epsonfpmate_stampascontrino_completed", ba, this, null);
this.state = 144;
return;

case 144:
//C
this.state = 45;
_epsonsuccess = (Boolean) result[0];
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 45:
//if
this.state = 48;
if (_epsonsuccess==parent.__c.False) { 
this.state = 47;
}if (true) break;

case 47:
//C
this.state = 48;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.False);
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 48:
//C
this.state = 89;
_printsucc = _epsonsuccess;
if (true) break;

case 50:
//C
this.state = 89;
_printsucc = parent.__c.True;
if (true) break;

case 52:
//C
this.state = 53;
// reset the connection to the fiscal printer before reconnecting
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent._pntrcptstream = (AsyncStreams) (parent.__c.Null);
parent._pntrcptsocket = (SocketWrapper) (parent.__c.Null);
parent._pntrcptstream = new AsyncStreams();
parent._pntrcptsocket = new SocketWrapper();
if (true) break;

case 53:
//if
this.state = 56;
// The socket was just recreated, so this check always passes and the socket is initialized before
// Connect.
if (parent.__c.Not((parent._pntrcptsocket.IsInitialized()))) { 
this.state = 55;
}if (true) break;

case 55:
//C
this.state = 56;
parent._pntrcptsocket.Initialize("PntRcptSocket");
if (true) break;

case 56:
//C
this.state = 57;
// The connect timeout is 15000 ms. The outcome arrives through the pntrcptsocket_connected event.
parent._pntrcptsocket.Connect(ba,parent._ipmisuratore,parent._portamisuratore,(int) (15000));
parent.__c.WaitFor("pntrcptsocket_connected", ba, this, null);
this.state = 145;
return;

case 145:
//C
this.state = 57;
_successful = (Boolean) result[0];
parent.__c.LogImpl("4188743792","PASSATO PER PntRcptSocket_Connected StampaScontrino",Colors.Red);
if (true) break;

case 57:
//if
this.state = 88;
// A failed connection leaves _printsucc false, so the sale is not saved as printed.
if (_successful) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 60;
if (true) break;

case 60:
//if
this.state = 69;
if (parent._pntrcptsocket.IsInitialized()) { 
this.state = 62;
}if (true) break;

case 62:
//C
this.state = 63;
if (true) break;

case 63:
//try
this.state = 68;
this.catchState = 67;
this.state = 65;
if (true) break;

case 65:
//C
this.state = 68;
this.catchState = 67;
// Opening the streams is the only guarded step. A failure here reports false and ends the sub.
parent._pntrcptstream.Initialize(ba,parent._pntrcptsocket.getInputStream(),parent._pntrcptsocket.getOutputStream(),"PntRcptStream");
if (true) break;

case 67:
//C
this.state = 68;
this.catchState = 0;
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 68:
//C
this.state = 69;
this.catchState = 0;
if (true) break;

case 69:
//C
this.state = 70;
parent.__c.LogImpl("4188743805","Riga : "+BA.NumberToString(parent._id_ordine),0);
parent.__c.LogImpl("4188743806","Riga : "+BA.NumberToString(parent._o_riga.length),0);
parent.__c.LogImpl("4188743807","Qtna : "+BA.NumberToString(parent._o_qnta.length),0);
if (true) break;

case 70:
//if
this.state = 87;
if (parent._tipomisuratore.equals("EPSON")) { 
this.state = 72;
}else if(parent._tipomisuratore.equals("DITRON") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("CUSTOM")) { 
this.state = 74;
}else if(parent._tipomisuratore.equals("MICRE")) { 
this.state = 76;
}else if(parent._tipomisuratore.equals("3I")) { 
this.state = 78;
}else if(parent._tipomisuratore.equals("OLI")) { 
this.state = 80;
}else if(parent._tipomisuratore.equals("DTR")) { 
this.state = 86;
}if (true) break;

case 72:
//C
this.state = 87;
parent._epson_stampascontrino(_idintfiscale);
if (true) break;

case 74:
//C
this.state = 87;
parent._ditron_stampascontrino(_idintfiscale);
if (true) break;

case 76:
//C
this.state = 87;
parent._micrelec_stampascontrino(_idintfiscale);
if (true) break;

case 78:
//C
this.state = 87;
parent._trei_stampascontrino(_idintfiscale);
if (true) break;

case 80:
//C
this.state = 81;
parent._olivetti_stampascontrinogestionale(_idintfiscale);
parent.__c.WaitFor("olivetti_stampacompletata", ba, this, null);
this.state = 146;
return;

case 146:
//C
this.state = 81;
_completed = (Boolean) result[0];
_recepitkey = _reckey = (Map) result[1];
if (true) break;

case 81:
//if
this.state = 84;
if (_completed==parent.__c.False) { 
this.state = 83;
}if (true) break;

case 83:
//C
this.state = 84;
// Olivetti is the only socket type whose failure is handled here. The socket is closed before
// reporting false.
parent.__c.LogImpl("4188743823","\tWait For Olivetti_StampaCompletata(completed As Boolean)",Colors.Green);
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile stampare lo scontrino",parent._main._linguamate)),parent.__c.False);
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",parent.__c.False);
return;

case 84:
//C
this.state = 87;
if (true) break;

case 86:
//C
this.state = 87;
parent._dtr_stampascontrino(_idintfiscale);
if (true) break;

case 87:
//C
this.state = 88;
// The EPSON, DITRON, MICRE, 3I and DTR routines, and a successful Olivetti print, all continue
// here. The receipt key map arrives as result[0].
parent.__c.WaitFor("stampascontrino_completed", ba, this, null);
this.state = 147;
return;

case 147:
//C
this.state = 88;
_recepitkey = _reckey = (Map) result[0];
_printsucc = parent.__c.True;
// The connection is released after every completed socket print.
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
if (true) break;

case 88:
//C
this.state = 89;
if (true) break;

case 89:
//C
this.state = 90;
_qrydettagli = "SELECT Ordine_Det.* FROM Ordine_Det  WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine);
_vd_cursor = new SQL.CursorWrapper();
_vd_cursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qrydettagli)));
_success = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 90:
//if
this.state = 105;
// An order with no Ordine_Det rows reports false even when the receipt was printed.
if (_vd_cursor.getRowCount()>0) { 
this.state = 92;
}else {
this.state = 104;
}if (true) break;

case 92:
//C
this.state = 93;
if (true) break;

case 93:
//if
this.state = 102;
// The sale is saved locally only when the receipt was printed.
if (_printsucc) { 
this.state = 95;
}else {
this.state = 101;
}if (true) break;

case 95:
//C
this.state = 96;
_success = anywheresoftware.b4a.keywords.Common.True;
_lt = "";
_ltcursor = new SQL.CursorWrapper();
_ltcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id)));
_ltcursor.setPosition((int) (0));
_lt = _ltcursor.GetString("Logotipo_Scontrino");
// The company logo text goes in the first argument. The non-fiscal save below passes "CNF" there
// instead.
parent._salvavenditeinlocale(_lt,(int) (_idintfiscale),_recepitkey);
_ltcursor.Close();
parent.__c.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 148;
return;

case 148:
//C
this.state = 96;
_success = (Boolean) result[0];
// After saving, the order is dropped from _listaorddabloccare, and only when it is present.
_indexidord = parent._s_skt._listaorddabloccare.IndexOf(parent._id_ordine);
if (true) break;

case 96:
//if
this.state = 99;
if (_indexidord!=-1) { 
this.state = 98;
}if (true) break;

case 98:
//C
this.state = 99;
parent.__c.LogImpl("4188743866","ELIMINO ORDINE DALLA LISTA : "+BA.NumberToString(parent._id_ordine),Colors.Yellow);
parent._s_skt._listaorddabloccare.RemoveAt((int) (_indexidord));
if (true) break;

case 99:
//C
this.state = 102;
if (true) break;

case 101:
//C
this.state = 102;
if (true) break;

case 102:
//C
this.state = 105;
if (true) break;

case 104:
//C
this.state = 105;
_success = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 105:
//C
this.state = 106;
_vd_cursor.Close();
if (true) break;

case 106:
//if
this.state = 139;
// The non-fiscal part is handled after the fiscal receipt, whatever the fiscal result was.
if (_presenzanonfiscale) { 
this.state = 108;
}if (true) break;

case 108:
//C
this.state = 109;
if (true) break;

case 109:
//if
this.state = 118;
// In a mixed order the fiscal pass left the fiscal shares in _ordine_pagamenti, so they are
// rebuilt from the saved originals. A wholly non-fiscal order keeps its original payments.
if (_venditanonfiscale==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 111;
}else {
this.state = 117;
}if (true) break;

case 111:
//C
this.state = 112;
parent._ordine_pagamenti = new main_2._pagamento[(int) (_appoggio_pagamenti.length)];
{
int d0 = parent._ordine_pagamenti.length;
for (int i0 = 0;i0 < d0;i0++) {
parent._ordine_pagamenti[i0] = new main_2._pagamento();
}
}
;
if (true) break;

case 112:
//for
this.state = 115;
step154 = 1;
limit154 = (int) (parent._ordine_pagamenti.length-1);
_u = (int) (0) ;
this.state = 149;
if (true) break;

case 114:
//C
this.state = 150;
// share of each payment proportional to the non-fiscal part of the total
parent._ordine_pagamenti[_u].ValorePagamento = parent._utils._round5up(ba,(_totalenonfiscale*_appoggio_pagamenti[_u].ValorePagamento)/(double)_totale,(int) (2));
parent._ordine_pagamenti[_u].CodicePagamento = _appoggio_pagamenti[_u].CodicePagamento;
parent._ordine_pagamenti[_u].Descrizione = _appoggio_pagamenti[_u].Descrizione;
parent._ordine_pagamenti[_u].Eseguito = _appoggio_pagamenti[_u].Eseguito;
parent._ordine_pagamenti[_u].IDPagamento = _appoggio_pagamenti[_u].IDPagamento;
if (true) break;

case 115:
//C
this.state = 118;
if (true) break;

case 117:
//C
this.state = 118;
if (true) break;

case 118:
//if
this.state = 131;
// _stpprodmonop decides what is produced for the non-fiscal part. FISC produces nothing. NFISC
// prints a non-fiscal receipt. TERM builds a matrix on the configured printer. NONS prints
// nothing.
if (parent._main._stpprodmonop.equals("FISC")) { 
this.state = 120;
}else if(parent._main._stpprodmonop.equals("NFISC")) { 
this.state = 122;
}else if(parent._main._stpprodmonop.equals("TERM")) { 
this.state = 124;
}else if(parent._main._stpprodmonop.equals("NONS")) { 
this.state = 130;
}if (true) break;

case 120:
//C
this.state = 131;
if (true) break;

case 122:
//C
this.state = 131;
parent._stampascontrinononfiscale(parent,_idintfiscale);
parent.__c.WaitFor("stampanonfiscale_completed", ba, this, null);
this.state = 151;
return;

case 151:
//C
this.state = 131;
parent.__c.LogImpl("4188743913","",0);
if (true) break;

case 124:
//C
this.state = 125;
_acursor = new SQL.CursorWrapper();
_acursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT     ID, Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(parent._main._idstampante)+"' AND IDAzienda = "+parent._main._company_id)));
if (true) break;

case 125:
//if
this.state = 128;
// If the configured printer is not in Tab_Stampanti, no matrix is generated and the flow
// continues.
if (_acursor.getRowCount()!=0) { 
this.state = 127;
}if (true) break;

case 127:
//C
this.state = 128;
_acursor.setPosition((int) (0));
_printt = new print();
_printt._initialize(ba,_acursor.GetLong("ID"));
_printt._generamatrice(BA.NumberToString(parent._id_ordine),_idintfiscale);
if (true) break;

case 128:
//C
this.state = 131;
_acursor.Close();
if (true) break;

case 130:
//C
this.state = 131;
if (true) break;

case 131:
//if
this.state = 138;
// Every mode except FISC saves the non-fiscal sale locally under "CNF".
if (parent.__c.Not((parent._main._stpprodmonop.equals("FISC")))) { 
this.state = 133;
}if (true) break;

case 133:
//C
this.state = 134;
parent._salvavenditeinlocale("CNF",(int) (_idintfiscale),_recepitkey);
parent.__c.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 152;
return;

case 152:
//C
this.state = 134;
_completed = (Boolean) result[0];
// Success is set to true whatever the save returned in _completed.
_success = anywheresoftware.b4a.keywords.Common.True;
_indexidord = parent._s_skt._listaorddabloccare.IndexOf(parent._id_ordine);
if (true) break;

case 134:
//if
this.state = 137;
if (_indexidord!=-1) { 
this.state = 136;
}if (true) break;

case 136:
//C
this.state = 137;
parent.__c.LogImpl("4188743945","ELIMINO ORDINE DALLA LISTA : "+BA.NumberToString(parent._id_ordine),Colors.Yellow);
parent._s_skt._listaorddabloccare.RemoveAt((int) (_indexidord));
if (true) break;

case 137:
//C
this.state = 138;
if (true) break;

case 138:
//C
this.state = 139;
parent.__c.LogImpl("4188743949","",0);
if (true) break;

case 139:
//C
this.state = -1;
// _success stays false unless one of the local saves above ran.
parent.__c.CallSubDelayed2(ba, parent, "StampaScontrino_finished",_success);
if (true) break;

case 140:
//for
this.state = 18;
// step18 is always 1, so only the ascending half of the condition ever applies.
if ((step18 > 0 && _u <= limit18) || (step18 < 0 && _u >= limit18)) this.state = 17;
if (true) break;

case 141:
//C
this.state = 140;
_u = ((int)(0 + _u + step18)) ;
if (true) break;

case 149:
//for
this.state = 115;
if ((step154 > 0 && _u <= limit154) || (step154 < 0 && _u >= limit154)) this.state = 114;
if (true) break;

case 150:
//C
this.state = 149;
_u = ((int)(0 + _u + step154)) ;
if (true) break;
}
}
catch (Exception e) {
// Only steps inside the try region set catchState. An exception anywhere else, such as a
// non-numeric Seriale or ritardo_cassa, propagates out of resume.
if (this.catchState == 0)
throw e;
this.state = this.catchState;
ba.setLastException(e);
}
}
}
}
/**
 * The arrays _o_riga, _o_qnta and _o_idfs are read with the same index, so _o_qnta and _o_idfs
 * must be at least as long as _o_riga. Otherwise the print loop throws.
 */
	// Prints, as a non-fiscal document, the order rows that belong to the given fiscal interface
	// and are not fiscal products, then raises StampaRTPrintF_completed with the outcome.
public static class ResumableSub_StampaRTPrintFNonFiscale extends BA.ResumableSub {
		int limit18;
		int step18;
		String _scontrino = "";
		double _totalesco = 0.0;
		SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _i = 0;
		boolean _prodottofiscale = false;
		double _prz = 0.0;
		String _descpro = "";
		String _strdesc = "";
		String _strprz = "";
		httpjob _j = null;
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		String _str = "";
		printreceipt parent;
		long _idintfisc;
		public ResumableSub_StampaRTPrintFNonFiscale(com.ZenvoNor.Mate.printreceipt parent,long _idintfisc) {
			this.parent = parent;
			this._idintfisc = _idintfisc;
		}
		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;

							case 0:
								this.state = 1;
								_scontrino = "";
								// Each command sits in its own tab-indented cmd element on its own
								// line. The same "=o" command opens and closes the document.
								_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + BA.ObjectToString(Common.Chr(10));
								_scontrino = _scontrino + "<Service>" + BA.ObjectToString(Common.Chr(10));
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=o";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								continue;

							case 1:
								this.state = 4;
								// Only when the licence code contains "NFR" is the not-for-resale
								// banner added.
								if (main_2._codicecanone.contains("NFR")) {
									this.state = 3;
								}
								continue;

							case 3:
								this.state = 4;
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=\"/(----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----)";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								continue;

							case 4:
								this.state = 5;
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=\"/(" + utils._riempistringasx(ba, "EURO ", 48, " ") + ")";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								_totalesco = 0.0;
								_ocursor = new SQL.CursorWrapper();
								_qry = "";
								continue;

							case 5:
								// For i = 0 To o_riga.Length - 1
								this.step18 = 1;
								// If _o_riga is empty, limit18 is -1 and the loop never runs. A
								// document with only the header and a 0 total is still sent.
								this.limit18 = parent._o_riga.length - 1;
								_i = 0;
								this.state = 54;
								continue;

							case 7:
								this.state = 8;
								continue;

							case 8:
								this.state = 13;
								// Rows owned by another fiscal interface are left for that
								// interface's print.
								if (parent._o_idfs[_i] != _idintfisc) {
									this.state = 10;
								}
								continue;

							case 10:
								// row of another fiscal interface: next row
								this.state = 55;
								continue;

							case 13:
								this.state = 14;
								// The join only matches Listino when TipoRiga is not 'T'. For 'T'
								// rows ID gets no Listino value, and they are judged by the ID 0
								// rule.
								_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "
										+ BA.NumberToString(parent._id_ordine) + " AND Ordine_det.Riga = "
										+ BA.NumberToString(parent._o_riga[_i]);
								_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
										main_2._ssql.ExecQuery(_qry));
								continue;

							case 14:
								this.state = 30;
								// An order row that is not found prints nothing and adds nothing
								// to the total.
								if (_ocursor.getRowCount() != 0) {
									this.state = 16;
								}
								continue;

							case 16:
								this.state = 17;
								_ocursor.setPosition(0);
								// A row starts as fiscal, and only a nonzero Listino ID can clear
								// that. A row whose ID reads 0 is skipped as fiscal.
								_prodottofiscale = true;
								continue;

							case 17:
								this.state = 20;
								if (_ocursor.GetInt("ID") != 0) {
									this.state = 19;
								}
								continue;

							case 19:
								this.state = 20;
								_prodottofiscale = utils._controllafiscalitacategoria(ba, _ocursor.GetInt("ID"));
								continue;

							case 20:
								this.state = 25;
								if (_prodottofiscale) {
									this.state = 22;
								}
								continue;

							case 22:
								// fiscal products are not printed here: next row
								this.state = 55;
								_ocursor.Close();
								continue;

							case 25:
								this.state = 26;
								_prz = utils._calcolatotalerigaordine(ba, (int) parent._id_ordine,
										(int) Double.parseDouble(_ocursor.GetString("Rig")));
								_descpro = "";
								_descpro = utils._controllastringascontrino(ba, _ocursor.GetString("Prod"));
								continue;

							case 26:
								this.state = 29;
								// Descriptions are cut to 30 characters before the quantity prefix
								// is added. The result is padded to 40, and with the 8-column
								// price the line is 48 columns, matching the "EURO " header.
								if (_descpro.length() > 30) {
									this.state = 28;
								}
								continue;

							case 28:
								this.state = 29;
								_descpro = _descpro.substring(0, 30);
								continue;

							case 29:
								this.state = 30;
								// The total adds the unrounded price times quantity, and rounding
								// happens only on the final line. With prz 2.5 and quantity 3, 7.5
								// is added.
								_totalesco += _prz * parent._o_qnta[_i];
								_strdesc = "";
								_strprz = "";
								_strdesc = BA.NumberToString(parent._o_qnta[_i]) + "x " + _descpro;
								_strdesc = utils._riempistringa(ba, _strdesc, 40, " ");
								_strprz = utils._riempistringasx(ba,
										utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _prz, 2))),
										8, " ");
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=\"/(" + _strdesc + _strprz + ")";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								continue;

							case 30:
								this.state = 55;
								_ocursor.Close();
								continue;

							case 31:
								this.state = 32;
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								// "TOT. EURO " is 10 characters, and with the 38-column amount it
								// keeps the 48-column width.
								_scontrino = _scontrino + "=\"/(TOT. EURO " + utils._riempistringasx(ba,
										utils._formattaprezzo(ba, BA.NumberToString(utils._round5up(ba, _totalesco, 2))),
										38, " ") + ")";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "<cmd>";
								_scontrino = _scontrino + "=o";
								_scontrino = _scontrino + BA.ObjectToString(Common.Chr(9)) + "</cmd>" + BA.ObjectToString(Common.Chr(10));
								_scontrino = _scontrino + "</Service>" + BA.ObjectToString(Common.Chr(10));
								_j = new httpjob();
								_j._initialize(ba, "SendPrintF", parent);
								Common.LogImpl("4189136996", _scontrino, 0);
								continue;

							case 32:
								this.state = 37;
								// Any timeout under 5000 ms is raised to 10000 ms and stored back
								// on the instance. For example, 3000 becomes 10000 while 5000 is
								// kept.
								if (parent._ritardocassa < 5000) {
									this.state = 34;
								}
								continue;

							case 34:
								this.state = 37;
								parent._ritardocassa = 10000;
								continue;

							case 37:
								_j._getrequest().setTimeout(parent._ritardocassa);
								_j._poststring("http://" + parent._ipmisuratore + "/service.cgi", _scontrino);
								_j._getrequest().SetContentType("application/xml");
								// Execution suspends here, and resume is called again at state 56
								// with the finished job in result[0].
								Common.WaitFor("jobdone", ba, this, _j);
								this.state = 56;
								return;

							case 56:
								this.state = 38;
								_j = (httpjob) result[0];
								// Success is assumed and cleared only on HTTP failure or a nonzero
								// errorCode.
								_succreq = true;
								continue;

							case 38:
								if (_j._success) {
									this.state = 40;
								} else {
									this.state = 52;
								}
								continue;

							case 40:
								this.state = 41;
								_xml = "";
								_xmlp = new xml2map();
								_xml = _j._getstring();
								Common.LogImpl("4189137007", _xml, 0);
								// _mymap starts as an empty initialized map and is replaced only
								// if parsing succeeds.
								_mymap = new Map();
								_mymap.Initialize();
								_xmlp._initialize(ba);
								continue;

							case 41:
								// Try
								this.catchState = 45;
								this.state = 43;
								continue;

							case 43:
								this.state = 46;
								this.catchState = 45;
								_mymap = _xmlp._parse(_xml);
								continue;

							case 45:
								// Catch
								this.state = 53;
								this.catchState = 0;
								Common.LogImpl("4189137016", BA.ObjectToString(Common.LastException(ba)), 0);
								_succreq = false;
								continue;

							case 46:
								this.state = 47;
								this.catchState = 0;
								_items = new Map();
								_items = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get("Service"));
								_mapreq = new Map();
								_mapreq = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _items.Get("Request"));
								_errorcode = BA.ObjectToString(_mapreq.Get("errorCode"));
								continue;

							case 47:
								this.state = 50;
								// Only errorCode "0" counts as success. Any other code is shown to
								// the user and the result is false.
								if (!_errorcode.equals("0")) {
									this.state = 49;
								}
								continue;

							case 49:
								this.state = 50;
								_str = parent._printf_codiceerrore(_errorcode);
								Common.Msgbox(BA.ObjectToCharSequence(_str), BA.ObjectToCharSequence("GenialMate"), ba);
								_succreq = false;
								continue;

							case 50:
								this.state = 53;
								continue;

							case 52:
								this.state = 53;
								_succreq = false;
								continue;

							case 53:
								this.state = -1;
								// The completion sub runs on the parent after the current message
								// is handled, and it always receives _succreq.
								_j._release();
								Common.CallSubDelayed2(ba, parent, "StampaRTPrintF_completed", _succreq);
								continue;

							case 54:
								// loop condition
								this.state = 31;
								if (this.step18 > 0 && _i <= this.limit18 || this.step18 < 0 && _i >= this.limit18) {
									this.state = 7;
								}
								continue;

							case 55:
								// loop increment
								this.state = 54;
								_i = _i + this.step18;
								continue;

							default:
								continue;
						}
					}
				} catch (Exception e) {
					// catchState 0 means no Try block is active, so the exception propagates.
					// Otherwise control jumps to the Catch state, where LastException is set for
					// logging.
					if (catchState == 0) {
						throw e;
					}
					this.state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	/**
	 * Resumable state machine that builds the fiscal receipt document for one fiscal interface and
	 * posts it to the printer. Each case is one step and sets the next state before its body runs.
	 * The only suspension is the wait for the HTTP reply. The outcome always reaches the parent
	 * through the StampaRTPrintF_completed event, on success and on failure alike.
	 */
	/**
	 * This holds the state for StampaRTPrintF, which runs for one fiscal interface id.
	 */
public static class ResumableSub_StampaRTPrintF extends BA.ResumableSub {
		/**
		 * Loop bounds and steps are kept in fields so that loops survive across resume calls.
		 */
		int limit120;
		int limit129;
		int limit139;
		int limit152;
		int limit206;
		int limit258;
		int limit65;
		int step120;
		int step129;
		int step139;
		int step152;
		int step206;
		int step258;
		int step65;
		/**
		 * Filled only when the printer reports valid counters. Otherwise it stays uninitialized.
		 */
		Map _receiptkey = null;
		String _scontrino = "";
		SQL.CursorWrapper _tcursor = null;
		SQL.CursorWrapper _tescursor = null;
		String _rifcli = "";
		double _totalesel = 0;
		SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _i = 0;
		boolean _prodottofiscale = false;
		double _qtadet = 0;
		double _prezzodet = 0;
		int _decprod = 0;
		double _scontovalore = 0;
		double _scontopdet = 0;
		int _prz = 0;
		String _descpro = "";
		SQL.CursorWrapper _vcur = null;
		int _reparto = 0;
		SQL.CursorWrapper _percursor = null;
		int _z = 0;
		SQL.CursorWrapper _varcursor = null;
		SQL.CursorWrapper _ccursormultigusto = null;
		int _m = 0;
		String _rigamg = "";
		String[] _siglapag = null;
		String[] _pagamento = null;
		double[] _valorepag = null;
		int _tndrcnt = 0;
		double _totalepag = 0;
		int _p = 0;
		int _epsnpagval = 0;
		int _totdiffpag = 0;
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
		printreceipt parent;
		long _idintfiscale;
		/**
		 * _idintfiscale selects which rows are printed when multi-fiscality is on. The default
		 * interface or 0 also brings the cover charge.
		 */
		public ResumableSub_StampaRTPrintF(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
			this.parent = parent;
			this._idintfiscale = _idintfiscale;
		}
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    // Runs until state -1. It returns early only while waiting for "jobdone", and the next resume
    // call re-enters at the stored state.
    while (true) {
		try {
			switch (state) {
				case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
// Chr(10) ends each line and Chr(9) indents it. Every command is one line of the form tab, <cmd>,
// text, tab, </cmd> inside the <Service> root.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"<Service>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 1:
this.state = 12;
if (parent._main._stmpordsuscontrino) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// Header text lines share this command shape, with the printed text placed between the
// parentheses.
_scontrino = _scontrino+"=\"/?A/(ORDINE "+BA.NumberToString(parent._id_ordine)+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_tcursor = new SQL.CursorWrapper();
_tcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
if (true) break;

case 4:
this.state = 11;
// With no table row, or no table number, only the table line is left out. The blank separator line
// is still added.
if (_tcursor.getRowCount()!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_tcursor.setPosition((int) (0));
if (true) break;

case 7:
this.state = 10;
if ((_tcursor.GetString("Numero_Tavolo")!= null)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(TAVOLO "+_tcursor.GetString("Numero_Tavolo")+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 10:
this.state = 11;
 if (true) break;

case 11:
this.state = 12;
_tcursor.Close();
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 12:
this.state = 23;
// This setting is compared as the string "1", not as a boolean.
if (parent._main._stampaopscontrino.equals("1")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_tescursor = new SQL.CursorWrapper();
_tescursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id))));
if (true) break;

case 15:
this.state = 22;
if (_tescursor.getRowCount()!=0) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_tescursor.setPosition((int) (0));
if (true) break;

case 18:
this.state = 21;
if ((_tescursor.GetString("Alias")!= null)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(OPERATORE: "+_tescursor.GetString("Alias")+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 21:
this.state = 22;
 if (true) break;

case 22:
this.state = 23;
_tescursor.Close();
 if (true) break;

case 23:
this.state = 44;
if (parent._main._stmprifsuscontrino) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
_tcursor = new SQL.CursorWrapper();
_tcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
if (true) break;

case 26:
this.state = 43;
if (_tcursor.getRowCount()!=0) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
_tcursor.setPosition((int) (0));
if (true) break;

case 29:
this.state = 42;
if ((_tcursor.GetString("PersonaRif")!= null)) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
_rifcli = _tcursor.GetString("PersonaRif").trim();
if (true) break;

case 32:
this.state = 37;
// The reference is trimmed and then cut to 38 characters. An empty result prints neither the
// reference nor its blank separator line.
if (_rifcli.length()>38) { 
this.state = 34;
}if (true) break;

case 34:
this.state = 37;
_rifcli = _rifcli.substring((int) (0),(int) (38));
 if (true) break;

case 37:
this.state = 38;
if (true) break;

case 38:
this.state = 41;
if ((_rifcli).equals("") == false) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(RIF.: "+parent._utils._controllastringascontrino(ba,_rifcli)+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/( )";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 41:
this.state = 42;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = 44;
_tcursor.Close();
 if (true) break;

case 44:
this.state = 47;
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----)";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 47:
this.state = 48;
// The order total is used later to detect underpayment and as the amount when there are no
// payments.
_totalesel = parent._printreceipt_calcolatotaleordine_fiscale(_idintfiscale);
_ocursor = new SQL.CursorWrapper();
_qry = "";
if (true) break;

case 48:
// loop over the order rows
this.state = 144;
this.step65 = 1;
// _o_riga and _o_qnta are parallel arrays indexed by _i. An empty _o_riga gives limit -1, so no
// sale lines are written.
limit65 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 261;
if (true) break;

case 50:
this.state = 51;
// The TipoRiga <> 'T' condition sits in the join, not in WHERE. Rows of type T are still returned,
// but with empty Listino columns, so ID and IDUnMisura read as 0 and the category and unit checks
// below are skipped.
_qry = "SELECT Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale, Ordine_Det.Acconto AS Acconto FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 51:
this.state = 143;
if (_ocursor.getRowCount()!=0) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
_ocursor.setPosition((int) (0));
if (true) break;

case 54:
this.state = 57;
// Rows of another fiscal interface are skipped only while multi-fiscality is on. Otherwise every
// row is printed whatever its IDIntFiscale.
if (_ocursor.GetLong("IDIntFiscale")!=_idintfiscale && parent._main._multifiscalita_attiva) { 
this.state = 56;
}if (true) break;

case 56:
// row belongs to another fiscal interface: go to the next row
this.state = 262;
if (true) break;

case 57:
this.state = 58;
_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 58:
this.state = 61;
// A row without a product ID counts as fiscal. Only rows with a product consult the category rule.
if (_ocursor.GetInt("ID")!=0) { 
this.state = 60;
}if (true) break;

case 60:
this.state = 61;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 61:
this.state = 66;
if (_prodottofiscale==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 63;
}if (true) break;

case 63:
// non-fiscal product: go to the next row
this.state = 262;
if (true) break;

case 66:
this.state = 67;
_qtadet = 0;
_prezzodet = 0;
_decprod = (int) (2);
if (true) break;

case 67:
this.state = 70;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 69;
}if (true) break;

case 69:
this.state = 70;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
 if (true) break;

case 70:
this.state = 75;
// More than 2 price decimals: the quantity is sent as 1 and the price is the whole row value
// rounded to cents, so the printer never receives a fractional-cent price. Example: 3.125 × 2
// gives price 6.25 and quantity 1, while 2 decimals would send 3.125-derived price with quantity
// 2.
if (_decprod>2) { 
this.state = 72;
}else {
this.state = 74;
}if (true) break;

case 72:
this.state = 75;
_qtadet = 1;
_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"))*parent._o_qnta[_i],(int) (2));
 if (true) break;

case 74:
this.state = 75;
_qtadet = (double) (parent._o_qnta[_i]);
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
 if (true) break;

case 75:
this.state = 76;
// ScontoV is stored for the full row quantity Quant, so it is scaled to the quantity being
// printed. Example: ScontoV 3.00 on Quant 3, printing 2, gives 2.00.
_scontovalore = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant")*parent._o_qnta[_i],(int) (2));
_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
// Prices go to the printer in cents. Example: 4.50 becomes 450.
_prz = (int) (anywheresoftware.b4a.keywords.Common.Round(_prezzodet*100));
_descpro = "";
_descpro = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
if (true) break;

case 76:
this.state = 81;
if (_ocursor.GetInt("Acconto")==1) { 
this.state = 78;
}else if(_ocursor.GetInt("Acconto")==2) { 
this.state = 80;
}if (true) break;

case 78:
this.state = 81;
_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"ACCONTO",parent._main._linguamate))+" "+_descpro;
 if (true) break;

case 80:
this.state = 81;
_descpro = parent._utils._controllastringascontrino(ba,parent._utils._traduciparole(ba,"DETRAZIONE ACCONTO",parent._main._linguamate))+" "+_descpro;
 if (true) break;

case 81:
this.state = 88;
// In "Fissa" mode any variation or personalization on the row adds "+Variaz" to the description.
// The UNION makes one or many matches count the same.
if ((parent._main._descrvariazscontrino).equals("Fissa")) { 
this.state = 83;
}if (true) break;

case 83:
this.state = 84;
_vcur = new SQL.CursorWrapper();
_vcur = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT ID_Ordine FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i])+" UNION SELECT ID_Ordine FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i]))));
if (true) break;

case 84:
this.state = 87;
if (_vcur.getRowCount()!=0) { 
this.state = 86;
}if (true) break;

case 86:
this.state = 87;
_descpro = _descpro+"+Variaz";
 if (true) break;

case 87:
this.state = 88;
_vcur.Close();
 if (true) break;

case 88:
this.state = 91;
// The cut to 30 characters is applied after the ACCONTO prefix and the "+Variaz" suffix are added,
// so a long name can lose the suffix.
if (_descpro.length()>30) { 
this.state = 90;
}if (true) break;

case 90:
this.state = 91;
_descpro = _descpro.substring((int) (0),(int) (30));
 if (true) break;

case 91:
this.state = 96;
// The zero-quantity check comes after the description queries but before anything is appended, so
// a zero row leaves no trace in the document.
if (parent._o_qnta[_i]==0) { 
this.state = 93;
}if (true) break;

case 93:
// zero quantity: go to the next row
this.state = 262;
if (true) break;

case 96:
this.state = 97;
_reparto = parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// Sale line: department, price in cents, quantity and description, in that order.
_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_prz))+"/*"+BA.NumberToString(_qtadet)+"/("+_descpro+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 97:
this.state = 108;
// In "Alias" mode, personalizations and then row-level variations (SottoRiga 0) follow the sale
// line as text lines.
if ((parent._main._descrvariazscontrino).equals("Alias")) { 
this.state = 99;
}if (true) break;

case 99:
this.state = 100;
_qry = "SELECT Tab_PersProdotti_Descrizioni.Descrizione As ALIAS FROM (Ordine_Personalizzazioni INNER JOIN Tab_PersProdotti ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti.ID) INNER JOIN Tab_PersProdotti_Descrizioni ON Ordine_Personalizzazioni.ID_Pers = Tab_PersProdotti_Descrizioni.IDTab AND Tab_PersProdotti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Personalizzazioni.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Personalizzazioni.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i]);
_percursor = new SQL.CursorWrapper();
_percursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 100:
this.state = 103;
this.step120 = 1;
limit120 = (int) (_percursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 263;
if (true) break;

case 102:
this.state = 264;
_percursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/("+parent._utils._controllastringascontrino(ba,_percursor.GetString("ALIAS"))+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 103:
this.state = 104;
_percursor.Close();
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = 0 ";
_varcursor = new SQL.CursorWrapper();
_varcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 104:
this.state = 107;
this.step129 = 1;
limit129 = (int) (_varcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 265;
if (true) break;

case 106:
this.state = 266;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/("+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 107:
this.state = 108;
_varcursor.Close();
 if (true) break;

case 108:
this.state = 127;
// Each sub-product is printed as ". -" plus its name, cut to 45 characters, followed by its own
// variations matched on SottoRiga = SRIGA.
if (parent._main._stampasottprodmulti) { 
this.state = 110;
}if (true) break;

case 110:
this.state = 111;
_ccursormultigusto = new SQL.CursorWrapper();
_ccursormultigusto = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("Select Ordine_RigheMultiple.ID_Prodotto AS IDSottoProd, Ordine_RigheMultiple.Riga_Prodotto As SRIGA FROM Ordine_RigheMultiple WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i]))));
if (true) break;

case 111:
this.state = 126;
this.step139 = 1;
limit139 = (int) (_ccursormultigusto.getRowCount()-1);
_m = (int) (0) ;
this.state = 267;
if (true) break;

case 113:
this.state = 114;
_ccursormultigusto.setPosition(_m);
_rigamg = "";
_rigamg = ". -"+parent._utils._controllastringascontrino(ba,parent._utils._getdescelemento(ba,_ccursormultigusto.GetLong("IDSottoProd"),"Listino",parent._main._linguamate));
if (true) break;

case 114:
this.state = 117;
if (_rigamg.length()>45) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 117;
_rigamg = _rigamg.substring((int) (0),(int) (45));
 if (true) break;

case 117:
this.state = 118;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/("+_rigamg+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 118:
this.state = 125;
if ((parent._main._descrvariazscontrino).equals("Alias")) { 
this.state = 120;
}if (true) break;

case 120:
this.state = 121;
_qry = "Select Tab_TipiVariazioni_Descrizioni.Descrizione As ALIAS, Tab_Ingredienti_Descrizioni.Descrizione As INGR FROM (Ordine_Variazioni INNER JOIN Tab_TipiVariazioni_Descrizioni ON Ordine_Variazioni.ID_Tipo_Variazione = Tab_TipiVariazioni_Descrizioni.IDTab AND Tab_TipiVariazioni_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" ) INNER JOIN Tab_Ingredienti_Descrizioni ON Ordine_Variazioni.ID_Ingrediente = Tab_Ingredienti_Descrizioni.IDTab AND Tab_Ingredienti_Descrizioni.IDLingua = "+BA.NumberToString(parent._main._linguamate)+" WHERE Ordine_Variazioni.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Variazioni.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i])+" AND Ordine_Variazioni.SottoRiga_Ordine = "+BA.NumberToString(_ccursormultigusto.GetInt("SRIGA"))+" ";
_varcursor = new SQL.CursorWrapper();
_varcursor = (SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 121:
this.state = 124;
this.step152 = 1;
limit152 = (int) (_varcursor.getRowCount()-1);
// _z is shared with the earlier personalization and variation loops. Those have finished by now,
// so resetting it here is safe for the ordering.
_z = (int) (0) ;
this.state = 269;
if (true) break;

case 123:
this.state = 270;
_varcursor.setPosition(_z);
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=\"/?A/(.   "+parent._utils._controllastringascontrino(ba,_varcursor.GetString("ALIAS")+" "+_varcursor.GetString("INGR"))+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 124:
this.state = 125;
_varcursor.Close();
 if (true) break;

case 125:
this.state = 268;
 if (true) break;

case 126:
this.state = 127;
_ccursormultigusto.Close();
 if (true) break;

case 127:
this.state = 142;
// The discount block runs only when ScontoV is non-zero. Inside it a percentage wins over a value,
// and exactly 100% prints a gift line instead of a discount. A percentage with ScontoV at 0 prints
// no discount line.
if (_ocursor.GetDouble("ScontoV")!=0) { 
this.state = 129;
}if (true) break;

case 129:
this.state = 130;
if (true) break;

case 130:
this.state = 141;
if (_scontopdet!=100) { 
this.state = 132;
}else {
this.state = 140;
}if (true) break;

case 132:
this.state = 133;
if (true) break;

case 133:
this.state = 138;
if (_scontopdet!=0) { 
this.state = 135;
}else if(_scontovalore!=0 && _scontopdet==0) { 
this.state = 137;
}if (true) break;

case 135:
this.state = 138;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=%-/*"+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 137:
this.state = 138;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// Value discount in cents. Example: 1.50 becomes 150.
_scontrino = _scontrino+"=V-/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_scontovalore*100));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 138:
this.state = 141;
 if (true) break;

case 140:
// 100% discount: the row is printed as a gift
this.state = 141;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
// The gift line carries the full row value in cents. Example: price 4.00 × quantity 2 gives 800.
_scontrino = _scontrino+"=R"+BA.NumberToString(_reparto)+"/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_prezzodet*_qtadet*100))+"/(OMAGGIO)&1";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 141:
this.state = 142;
 if (true) break;

case 142:
this.state = 143;
 if (true) break;

case 143:
this.state = 262;
 if (true) break;

case 144:
// cover charge, unless it belongs to another fiscal interface
this.state = 147;
// The cover charge is printed only for the default interface, for interface 0, or when
// multi-fiscality is off, so in multi-fiscal mode it appears on one receipt only.
if (parent._numcoperti>0 && parent._main._prezzocoperto!=0 && (_idintfiscale==parent._main._id_int_fisc_default || _idintfiscale==0 || parent._main._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=R"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(parent._main._prezzocoperto*100))+"/*"+BA.NumberToString(parent._numcoperti)+"/(COPERTI)";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 147:
this.state = 150;
// A global discount adds the "=S" command and then a value discount in cents. Both are placed
// after all sale lines and the cover charge.
if (parent._sconto_e>0) { 
this.state = 149;
}if (true) break;

case 149:
this.state = 150;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=S";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+"=V-/$"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(parent._sconto_e*100));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 150:
this.state = 155;
// The payment arrays are sized to the number of payments, or to 1 when there are none, so index 0
// always exists for the cash fallback and the difference line.
if (parent._ordine_pagamenti.length!=0) { 
this.state = 152;
}else {
this.state = 154;
}if (true) break;

case 152:
this.state = 155;
_siglapag = new String[parent._ordine_pagamenti.length];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[parent._ordine_pagamenti.length];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new double[parent._ordine_pagamenti.length];
 if (true) break;

case 154:
this.state = 155;
_siglapag = new String[(int) (1)];
java.util.Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
java.util.Arrays.fill(_pagamento,"");
_valorepag = new double[(int) (1)];
 if (true) break;

case 155:
this.state = 156;
// The cash tender from utils is used only when the order has no payments. A value of 0 or less
// falls back to tender 1.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_totalepag = 0;
 if (true) break;

case 156:
this.state = 201;
if (parent._ordine_pagamenti.length!=0) { 
this.state = 158;
}else {
this.state = 194;
}if (true) break;

case 158:
this.state = 159;
 if (true) break;

case 159:
// loop over the order payments
this.state = 192;
this.step206 = 1;
limit206 = (int) (parent._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 271;
if (true) break;

case 161:
this.state = 162;
_totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
_epsnpagval = (int) (parent._ordine_pagamenti[_p].ValorePagamento*100);
// Payment values are stored in cents. Example: 12.5 becomes 1250.
_valorepag[_p] = (double) (anywheresoftware.b4a.keywords.Common.Round(parent._ordine_pagamenti[_p].ValorePagamento*100));
if (true) break;

case 162:
this.state = 191;
// A payment with its own tender number uses it and gets a label from its code. Otherwise the code
// fixes the tender: C/AC 1, P 4, CA 4, A 3, T/AT 5. An unlisted code keeps the empty strings the
// arrays were filled with.
if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 164;
}else {
this.state = 178;
}if (true) break;

case 164:
this.state = 165;
if (true) break;

case 165:
this.state = 176;
switch (BA.switchObjectToInt(parent._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","CA","A","T","AT")) {
case 0:
case 1:
this.state = 167;
if (true) break;
case 2:
this.state = 169;
if (true) break;
case 3:
this.state = 171;
if (true) break;
case 4:
this.state = 173;
if (true) break;
case 5:
case 6:
this.state = 175;
if (true) break;
}
if (true) break;

case 167:
this.state = 176;
_pagamento[_p] = "CONTANTI";
 if (true) break;

case 169:
this.state = 176;
_pagamento[_p] = "BANCOMAT";
 if (true) break;

case 171:
this.state = 176;
_pagamento[_p] = "CARTE";
 if (true) break;

case 173:
this.state = 176;
_pagamento[_p] = "ASSEGNI";
 if (true) break;

case 175:
this.state = 176;
_pagamento[_p] = "TICKET";
 if (true) break;

case 176:
this.state = 191;
_siglapag[_p] = "=T"+BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender)+"/$";
 if (true) break;

case 178:
this.state = 179;
if (true) break;

case 179:
this.state = 190;
switch (BA.switchObjectToInt(parent._ordine_pagamenti[_p].CodicePagamento,"C","AC","P","CA","A","T","AT")) {
case 0:
case 1:
this.state = 181;
if (true) break;
case 2:
this.state = 183;
if (true) break;
case 3:
this.state = 185;
if (true) break;
case 4:
this.state = 187;
if (true) break;
case 5:
case 6:
this.state = 189;
if (true) break;
}
if (true) break;

case 181:
this.state = 190;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = "=T1/$";
 if (true) break;

case 183:
this.state = 190;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = "=T4/$";
 if (true) break;

case 185:
this.state = 190;
_pagamento[_p] = "CARTE";
_siglapag[_p] = "=T4/$";
 if (true) break;

case 187:
this.state = 190;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = "=T3/$";
 if (true) break;

case 189:
this.state = 190;
_pagamento[_p] = "TICKET";
_siglapag[_p] = "=T5/$";
 if (true) break;

case 190:
this.state = 191;
 if (true) break;

case 191:
this.state = 272;
 if (true) break;

case 192:
this.state = 201;
if (true) break;

case 194:
this.state = 195;
 if (true) break;

case 195:
this.state = 200;
if (_tndrcnt>0) { 
this.state = 197;
}else {
this.state = 199;
}if (true) break;

case 197:
this.state = 200;
_siglapag[(int) (0)] = "=T"+BA.NumberToString(_tndrcnt)+"/$";
 if (true) break;

case 199:
this.state = 200;
_siglapag[(int) (0)] = "=T1/$";
 if (true) break;

case 200:
this.state = 201;
_pagamento[(int) (0)] = "CONTANTI";
 if (true) break;

case 201:
// payments below the total: the difference is paid in cash
this.state = 204;
// Both sides are rounded to 2 decimals before comparing. When payments exist and fall short of the
// total, the gap is printed first on the cash tender. Example: total 20.00 with payments of 15.00
// gives 500.
if (parent._utils._round5up(ba,_totalepag,(int) (2))<parent._utils._round5up(ba,_totalesel,(int) (2)) && _totalepag!=0) { 
this.state = 203;
}if (true) break;

case 203:
this.state = 204;
_totdiffpag = 0;
_totdiffpag = (int) (anywheresoftware.b4a.keywords.Common.Round((_totalesel-_totalepag)*100));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
if (_tndrcnt>0) { 
_scontrino = _scontrino+"=T"+BA.NumberToString(_tndrcnt)+"/$"+BA.NumberToString(_totdiffpag)+"(CONTANTI)";
}else {
_scontrino = _scontrino+"=T1/$"+BA.NumberToString(_totdiffpag)+"(CONTANTI)";
};
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 204:
this.state = 213;
// With payments, one tender line is written per payment in array order. Without payments, a single
// cash line covers the whole total.
if (parent._ordine_pagamenti.length!=0) { 
this.state = 206;
}else {
this.state = 212;
}if (true) break;

case 206:
this.state = 207;
if (true) break;

case 207:
this.state = 210;
this.step258 = 1;
limit258 = (int) (parent._ordine_pagamenti.length-1);
_h = (int) (0) ;
this.state = 273;
if (true) break;

case 209:
this.state = 274;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+_siglapag[_h]+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_valorepag[_h]))+"("+_pagamento[_h]+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
if (true) break;

case 210:
this.state = 213;
 if (true) break;

case 212:
this.state = 213;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>";
_scontrino = _scontrino+_siglapag[(int) (0)]+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round(_totalesel*100))+"("+_pagamento[(int) (0)]+")";
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 213:
this.state = 214;
// The closing command and the root end tag are added last, and the document is sent as built from
// here on.
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<cmd>=c</cmd>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+"</Service>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
anywheresoftware.b4a.keywords.Common.LogImpl("4190185883",_scontrino,0);
if (true) break;

case 214:
this.state = 219;
if (parent._logrt) { 
this.state = 216;
}if (true) break;

case 216:
this.state = 219;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.True,_scontrino);
 if (true) break;

case 219:
this.state = 220;
_j = new httpjob();
_j._initialize(ba,"SendPrintF",parent);
if (true) break;

case 220:
this.state = 225;
// Timeouts under 5000 ms are raised to 10000 ms. The value is written back to the parent, so later
// prints keep it. Example: 3000 becomes 10000, while 6000 stays 6000.
if (parent._ritardocassa<5000) { 
this.state = 222;
}if (true) break;

case 222:
this.state = 225;
parent._ritardocassa = (int) (10000);
 if (true) break;

case 225:
this.state = 226;
_j._getrequest().setTimeout(parent._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_j._getrequest().SetContentType("application/xml");
// Suspends here. On resume, state 275 takes the finished job from the result and sets _succreq to
// True, and the success check follows.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _j);
this.state = 275;
return;

case 226:
this.state = 260;
if (_j._success) { 
this.state = 228;
}else {
// A transport failure sets _succreq to False. When RT logging is on, the job and service error
// messages are written to the log.
this.state = 253;
}if (true) break;

case 228:
this.state = 229;
_xml = "";
_xmlp = new xml2map();
_xml = _j._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4190185901",_xml,0);
if (true) break;

case 229:
this.state = 234;
if (parent._logrt) { 
this.state = 231;
}if (true) break;

case 231:
this.state = 234;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,_xml);
 if (true) break;

case 234:
this.state = 235;
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
if (true) break;

case 235:
// an invalid response is logged and fails the print
this.state = 240;
// A response that fails to parse is logged, the print is marked as failed and the job is
// released.
this.catchState = 239;
this.state = 237;
if (true) break;

case 237:
this.state = 240;
this.catchState = 239;
_mymap = _xmlp._parse(_xml);
 if (true) break;

case 239:
this.state = 260;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4190185913",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 240:
this.state = 241;
this.catchState = 0;
_items = new Map();
_items = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("Service"))));
_mapreq = new Map();
_mapreq = (Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get((Object)("Request"))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
if (true) break;

case 241:
this.state = 244;
// Any errorCode other than "0" marks the print as failed, even though the HTTP request succeeded.
if ((_errorcode).equals("0") == false) { 
this.state = 243;
}if (true) break;

case 243:
this.state = 244;
_str = parent._printf_codiceerrore(_errorcode);
_succreq = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 244:
this.state = 251;
// The receipt key is filled only when both counters are numeric and lastDocF is above 0. Example:
// lastZ 41 and lastDocF 7 give Progressivo 7 and nChiusura 42.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mapreq.Get((Object)("lastZ")))) && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mapreq.Get((Object)("lastDocF"))))) { 
this.state = 246;
}if (true) break;

case 246:
this.state = 247;
if (true) break;

case 247:
this.state = 250;
if (BA.ObjectToNumber(_mapreq.Get((Object)("lastDocF")))>0) { 
this.state = 249;
}if (true) break;

case 249:
this.state = 250;
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),_mapreq.Get((Object)("lastDocF")));
_receiptkey.Put((Object)("nChiusura"),(Object)(BA.ObjectToNumber(_mapreq.Get((Object)("lastZ")))+1));
 if (true) break;

case 250:
this.state = 251;
 if (true) break;

case 251:
this.state = 260;
 if (true) break;

case 253:
this.state = 254;
_succreq = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 254:
this.state = 259;
if (parent._logrt) { 
this.state = 256;
}if (true) break;

case 256:
this.state = 259;
parent._utils._scrivilogrt(ba,"PRINTF",parent._ipmisuratore,anywheresoftware.b4a.keywords.Common.False,BA.ObjectToString(_j._success)+"\n"+_j._errormessage+"\n"+parent._httputils2service._lasterrormessage);
 if (true) break;

case 259:
this.state = 260;
 if (true) break;

case 260:
this.state = -1;
// This is reached from every path after the request, so the job is always released and exactly one
// completion event carries _succreq.
_j._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"StampaRTPrintF_completed",_succreq);
if (true) break;

// for-loop conditions and increments
case 261:
this.state = 144;
// Loop test shared by every loop here: step is 1, so the body runs while the index is at or below
// limit, which is count - 1.
if (this.step65 > 0 && _i <= limit65 || this.step65 < 0 && _i >= limit65) this.state = 50;
if (true) break;

case 262:
this.state = 261;
_ocursor.Close();
// Every "go to the next row" state lands here, so a skipped row still advances _i.
_i = ((int)(0 + _i + this.step65)) ;
if (true) break;

case 263:
this.state = 103;
if (this.step120 > 0 && _z <= limit120 || this.step120 < 0 && _z >= limit120) this.state = 102;
if (true) break;

case 264:
this.state = 263;
_z = ((int)(0 + _z + this.step120)) ;
if (true) break;

case 265:
this.state = 107;
if (this.step129 > 0 && _z <= limit129 || this.step129 < 0 && _z >= limit129) this.state = 106;
if (true) break;

case 266:
this.state = 265;
_z = ((int)(0 + _z + this.step129)) ;
if (true) break;

case 267:
this.state = 126;
if (this.step139 > 0 && _m <= limit139 || this.step139 < 0 && _m >= limit139) this.state = 113;
if (true) break;

case 268:
this.state = 267;
_m = ((int)(0 + _m + this.step139)) ;
if (true) break;

case 269:
this.state = 124;
if (this.step152 > 0 && _z <= limit152 || this.step152 < 0 && _z >= limit152) this.state = 123;
if (true) break;

case 270:
this.state = 269;
_z = ((int)(0 + _z + this.step152)) ;
if (true) break;

case 271:
this.state = 192;
if (this.step206 > 0 && _p <= limit206 || this.step206 < 0 && _p >= limit206) this.state = 161;
if (true) break;

case 272:
this.state = 271;
_p = ((int)(0 + _p + this.step206)) ;
if (true) break;

case 273:
this.state = 210;
if (this.step258 > 0 && _h <= limit258 || this.step258 < 0 && _h >= limit258) this.state = 209;
if (true) break;

case 274:
this.state = 273;
_h = ((int)(0 + _h + this.step258)) ;
if (true) break;

case 275:
this.state = 226;
// The httpjob delivered with the jobdone event replaces the local reference.
_j = (httpjob) result[0];
_succreq = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

			}
		}
		catch (Exception e) {
			// catchState 0 means no try block is active, so the exception propagates. Otherwise
			// control jumps to the handler state and LastException is recorded for it.
			if (catchState == 0)
				throw e;
			this.state = catchState;
			ba.setLastException(e);
		}
}
}
	}
	/*
	 * Prints a fidelity top-up receipt on the configured fiscal printer
	 * and then records the sale in the local database.
	 */
	/**
	 * Holds the state of the fidelity top-up print step. The constructor only copies its arguments
	 * into fields.
	 */
public static class ResumableSub_StampaRicaricaFidelity extends BA.ResumableSub {
		int limit130;
		int step130;
		boolean _okstampa = false;
		int _repricarica = 0;
		long _idintfisric = 0L;
		SQL.CursorWrapper _rcursor = null;
		SQL.CursorWrapper _mfcursor = null;
		int _tndr = 0;
		String _tipopag = "";
		SQL.CursorWrapper _pcursor = null;
		boolean _successful = false;
		int _tndrcnt = 0;
		String _strinviato = "";
		String _sendbytes = "";
		String _mfr = "";
		byte[] _buffer = null;
		List _righedesctorec = null;
		int _r = 0;
		String _scontrino = "";
		httpjob _jfpmate = null;
		boolean _succreq = false;
		String _xml = "";
		xml2map _xmlp = null;
		Map _mymap = null;
		Map _envelope = null;
		Map _body = null;
		Map _response = null;
		Map _attributes = null;
		String _success = "";
		String _stato = "";
		String _code = "";
		String _str = "";
		long _codiceivart = 0L;
		String _matricolart = "";
		SQL.CursorWrapper _ifcursor = null;
		httpjob _jcustom = null;
		Map _mapresponse = null;
		String _successscontr = "";
		String _status = "";
		int _numdoc = 0;
		int _numchiusura = 0;
		httpjob _j = null;
		Map _items = null;
		Map _mapreq = null;
		String _errorcode = "";
		int _id_cassa = 0;
		String _anno = "";
		long _now = 0L;
		int _progressivo = 0;
		String _datadoc = "";
		String _oradoc = "";
		String _lt = "";
		SQL.CursorWrapper _ltcursor = null;
		SQL.CursorWrapper _ndcursor = null;
		SQL.CursorWrapper _prcursor = null;
		long _idop = 0L;
		String _inviato = "";
		String _qry = "";
		long _idiva = 0L;
		SQL.CursorWrapper _icursor = null;
		printreceipt parent;
		double _valore;
		int _idrepricarica;
		boolean _solovendita;
		String _numfidelity;
		long _idpag;
		long _idcliente;
		String _devcliente;
/**
 * Holds the order data and fiscal printer settings shared by the printing routines. The printer
 * fields are overwritten from Tab_Retail_Param on every print.
 */
		/**
		 * _valore is the top-up amount in euros. _solovendita skips printing and records the sale
		 * only. An empty _numfidelity omits the card lines. _idpag selects the payment type that
		 * decides the tender. _idcliente and _devcliente go only into the sale header.
		 */
		public ResumableSub_StampaRicaricaFidelity(com.ZenvoNor.Mate.printreceipt parent,double _valore,int _idrepricarica,boolean _solovendita,String _numfidelity,long _idpag,long _idcliente,String _devcliente) {
			this.parent = parent;
			this._valore = _valore;
			this._idrepricarica = _idrepricarica;
			this._solovendita = _solovendita;
			this._numfidelity = _numfidelity;
			this._idpag = _idpag;
			this._idcliente = _idcliente;
			this._devcliente = _devcliente;
		}
		/**
		 * Each call runs steps until it has to wait for an event, a timer or an HTTP job, then
		 * returns. The next call carries on at the step stored in state. Every WaitFor or Sleep
		 * sets a state in the 279–289 range that reads the event result, so a new wait needs its
		 * own state pair.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
_okstampa = parent.__c.False;
// These defaults (department 1, fiscal interface 0) are used when the department row for
// _idrepricarica is missing.
_repricarica = (int) (1);
_idintfisric = (long) (0);
break;

case 1:
//when only the sale is recorded, nothing is printed
this.state = 227;
if (_solovendita) { 
this.state = 226;
}else {
this.state = 3;
}
break;

case 3:
this.state = 4;
_rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IDIntFiscale, NrReparto FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(_idrepricarica)))));
break;

case 4:
this.state = 7;
if (_rcursor.getRowCount()!=0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_rcursor.setPosition((int) (0));
_repricarica = _rcursor.GetInt("NrReparto");
_idintfisric = _rcursor.GetLong("IDIntFiscale");
break;

case 7:
this.state = 8;
_rcursor.Close();
_mfcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mfcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IndirizzoIP, Seriale, Registratore, ritardo_cassa, ChiusuraConRiep FROM Tab_Retail_Param WHERE IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND IDIntFiscale = "+BA.NumberToString(_idintfisric)))));
break;

case 8:
this.state = 11;
// With no printer row for this device and fiscal interface, the completed event is raised and the
// sub stops without recording the sale.
if (_mfcursor.getRowCount()==0) { 
this.state = 10;
}
break;

case 10:
//no fiscal printer configured
this.state = 11;
_mfcursor.Close();
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
return;

case 11:
this.state = 12;
_mfcursor.setPosition((int) (0));
// Seriale holds the TCP port as text. It is parsed as a double and truncated, so "9100" and
// "9100.0" both give 9100. Empty or non-numeric text throws, and no catch is active here, so the
// exception leaves resume.
parent._portamisuratore = (int) (Double.parseDouble(_mfcursor.GetString("Seriale")));
parent._ipmisuratore = _mfcursor.GetString("IndirizzoIP");
parent._tipomisuratore = _mfcursor.GetString("Registratore");
parent._ritardocassa = (int) (Double.parseDouble(_mfcursor.GetString("ritardo_cassa")));
_mfcursor.Close();
_tndr = (int) (0);
_tipopag = "";
_pcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_pcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT     Tab_TipiPagamento.ID, Tab_TipiPagamento_Gestione.TipoPagamento, Tab_TipiPagamento_Gestione.ParametroECR FROM       Tab_TipiPagamento \t INNER JOIN Tab_TipiPagamento_Gestione ON Tab_TipiPagamento.ID = Tab_TipiPagamento_Gestione.IDTab WHERE     \tTab_TipiPagamento.ID = "+BA.NumberToString(_idpag)))));
break;

case 12:
this.state = 15;
if (_pcursor.getRowCount()!=0) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_pcursor.setPosition((int) (0));
_tndr = _pcursor.GetInt("ParametroECR");
_tipopag = _pcursor.GetString("TipoPagamento");
break;

case 15:
this.state = 16;
_pcursor.Close();
break;

case 16:
//socket printers, EPSON FPMATE, CUSTOM web service or PRINTF
this.state = 224;
// Every printer type except the three web-service ones goes through the raw socket branch.
if (!parent._tipomisuratore.equals("PRINTF") && !parent._tipomisuratore.equals("EPSONFPMATE") && !parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 18;
}else if (parent._tipomisuratore.equals("EPSONFPMATE")) { 
this.state = 90;
}else if (parent._tipomisuratore.equals("CUSTOMWEBSERV")) { 
this.state = 138;
}else {
this.state = 189;
}
break;

case 18:
this.state = 19;
// The previous stream and socket are closed and replaced, so every print opens its own connection.
// The new socket is not initialized yet, so the Initialize step below runs each time.
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent._pntrcptstream = (anywheresoftware.b4a.randomaccessfile.AsyncStreams) (parent.__c.Null);
parent._pntrcptsocket = (anywheresoftware.b4a.objects.SocketWrapper) (parent.__c.Null);
parent._pntrcptstream = new AsyncStreams();
parent._pntrcptsocket = new SocketWrapper();
break;

case 19:
this.state = 22;
if (parent.__c.Not(parent._pntrcptsocket.IsInitialized())) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
// The event prefix "PntRcptSocket" must match the lower-case event waited for in the next step
// ("pntrcptsocket_connected"). Renaming either one leaves the wait unanswered.
parent._pntrcptsocket.Initialize("PntRcptSocket");
break;

case 22:
this.state = 23;
parent._pntrcptsocket.Connect(ba,parent._ipmisuratore,parent._portamisuratore,(int) (5000));
parent.__c.WaitFor("pntrcptsocket_connected", ba, this, null);
this.state = 279;
return;

case 279:
this.state = 23;
_successful = (Boolean) result[0];
parent.__c.LogImpl("4188678208","PASSATO PER PntRcptSocket_Connected StampaRicaricaFidelity",parent.__c.Colors.Red);
break;

case 23:
this.state = 88;
// If the connection fails within the 5000 ms timeout, nothing is printed and _okstampa stays
// false. Step 278 still raises the completed event, but no sale is written.
if (_successful) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 35;
if (parent._pntrcptsocket.IsInitialized()) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
break;

case 29:
//try
this.state = 34;
this.catchState = 33;
this.state = 31;
break;

case 31:
this.state = 34;
this.catchState = 33;
// The prefix "PntRcptStream" produces the "pntrcptstream_newdata" events that the MICRE steps wait
// for.
parent._pntrcptstream.Initialize(ba,(java.io.InputStream)(parent._pntrcptsocket.getInputStream()),(java.io.OutputStream)(parent._pntrcptsocket.getOutputStream()),"PntRcptStream");
break;

case 33:
this.state = 34;
this.catchState = 0;
// A failure while opening the stream ends the sub at once with the completed event, and no sale is
// recorded.
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
return;

case 34:
this.state = 35;
this.catchState = 0;
break;

case 35:
this.state = 36;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
break;

case 36:
this.state = 87;
// These printers share one text command set. MICRE uses its own slash-separated protocol, and any
// other type sends no commands.
if (parent._tipomisuratore.equals("EPSON") || parent._tipomisuratore.equals("DITRON") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("3I") || parent._tipomisuratore.equals("CUSTOM") || parent._tipomisuratore.equals("DTR")) { 
this.state = 38;
}else if (parent._tipomisuratore.equals("MICRE")) { 
this.state = 67;
}
break;

case 38:
this.state = 39;
_strinviato = "";
_sendbytes = "K";
// _strinviato collects the commands with newlines only for the log. The bytes written to the
// printer carry no newline.
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
// The price is sent in cents: Round(12.34 * 100) = 1234. The quantity is fixed at 1, and the
// department is the number read in step 6.
_sendbytes = "\"Ricarica fidelity\""+BA.NumberToString(1)+"*"+BA.NumberToString(parent.__c.Round(_valore*100))+"H"+BA.NumberToString(_repricarica)+"R";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
// The pause of _ritardocassa milliseconds paces commands to the printer. This value may have been
// raised by an earlier web-service print of this instance, until step 11 reads it again.
parent._utils._sleep2(ba,parent._ritardocassa);
break;

case 39:
this.state = 48;
// The card number and current balance lines are printed only when a card number is given. The
// balance comes from _val_fidelity_selez, not from _valore.
if ((_numfidelity).equals("") == false) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 47;
if (parent._tipomisuratore.equals("DTR") || parent._tipomisuratore.equals("DITRON") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("3I") || parent._tipomisuratore.equals("EPSON")) { 
this.state = 44;
}else if (parent._tipomisuratore.equals("CUSTOM")) { 
this.state = 46;
}
break;

case 44:
this.state = 47;
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+""+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+"FIDELITY: "+_numfidelity+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+"VALORE ATTUALE E. "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
break;

case 46:
this.state = 47;
// CUSTOM needs the "@40F" suffix where the other socket printers use "@". The line texts are the
// same.
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+""+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@40F";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+"FIDELITY: "+_numfidelity+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@40F";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
_sendbytes = BA.ObjectToString(parent.__c.Chr((int) (34)))+"VALORE ATTUALE E. "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+BA.ObjectToString(parent.__c.Chr((int) (34)))+"@40F";
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 65;
// A tender configured in ParametroECR takes precedence. Only when it is 0 or missing is the tender
// chosen from the payment type code. An unmatched code leaves _sendbytes holding the last command
// written.
if (_tndr>0) { 
this.state = 50;
}else {
this.state = 52;
}
break;

case 50:
this.state = 65;
_sendbytes = BA.NumberToString(_tndr)+"T";
break;

case 52:
this.state = 53;
break;

case 53:
this.state = 64;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 55;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 57;
}
break;

case 55:
this.state = 64;
_sendbytes = "1T";
break;

case 57:
this.state = 58;
break;

case 58:
this.state = 63;
// Electronic payment uses a different command on DITRON than on the other socket printers.
if (parent._tipomisuratore.equals("DTR") || parent._tipomisuratore.equals("EPSON") || parent._tipomisuratore.equals("CUSTOM") || parent._tipomisuratore.equals("EDIT") || parent._tipomisuratore.equals("3I")) { 
this.state = 60;
}else if(parent._tipomisuratore.equals("DITRON")) { 
this.state = 62;
}
break;

case 60:
this.state = 63;
_sendbytes = "H3T";
break;

case 62:
this.state = 63;
_sendbytes = "H5T";
break;

case 63:
this.state = 64;
break;

case 64:
this.state = 65;
break;

case 65:
this.state = 87;
_strinviato = _strinviato+_sendbytes+BA.ObjectToString(parent.__c.Chr((int) (10)));
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent._utils._sleep2(ba,parent._ritardocassa);
parent.__c.LogImpl("4188678293",_strinviato,parent.__c.Colors.Cyan);
break;

case 67:
//MICRE protocol: each command waits for the printer's answer
this.state = 68;
_mfr = "";
_sendbytes = "+/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
// MICRE is a request-reply protocol: each command waits for one newdata event before the next is
// written. The reply text goes into _mfr but does not change the flow.
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 280;
return;

case 280:
this.state = 68;
_buffer = (byte[]) result[0];
_mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// Unlike the other socket protocol, MICRE takes the amount as a decimal rounded to two places
// (12.34), not in cents.
_sendbytes = "3/S/Ricarica fidelity//1/"+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"/"+BA.NumberToString(_repricarica)+"//";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 281;
return;

case 281:
this.state = 68;
_buffer = (byte[]) result[0];
_mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_righedesctorec = new anywheresoftware.b4a.objects.collections.List();
_righedesctorec.Initialize();
_righedesctorec.Add((Object)(""));
_righedesctorec.Add((Object)("FIDELITY: "+_numfidelity));
_righedesctorec.Add((Object)("VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))));
break;

case 68:
this.state = 75;
if (_righedesctorec.getSize()>0) { 
this.state = 70;
}
break;

case 70:
this.state = 71;
_sendbytes = "j/";
break;

case 71:
//for
this.state = 74;
this.step130 = 1;
this.limit130 = (int) (_righedesctorec.getSize()-1);
_r = (int) (0) ;
this.state = 282;
break;

case 282:
this.state = 74;
if ((step130 > 0 && _r <= limit130) || (step130 < 0 && _r >= limit130)) this.state = 73;
break;

case 283:
this.state = 282;
_r = ((int)(0 + _r + step130)) ;
break;

case 73:
this.state = 283;
_sendbytes = _sendbytes+BA.ObjectToString(_righedesctorec.Get(_r))+"/";
break;

case 74:
this.state = 75;
// The count passed is 9 minus the number of description lines. With the three lines built above it
// is 6.
_sendbytes = _sendbytes+parent._utils._riempistringa(ba,"",(int) (9-_righedesctorec.getSize()),"/")+"0/";
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 284;
return;

case 284:
this.state = 75;
_buffer = (byte[]) result[0];
_mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
break;

case 75:
this.state = 86;
if (_tndr>0) { 
this.state = 77;
}else {
this.state = 79;
}
break;

case 77:
this.state = 86;
// With a configured tender, its number replaces the payment-type mapping. The amount field is sent
// as 0.00 in every MICRE tender command.
_sendbytes = "5/"+BA.NumberToString(_tndr)+"/0.00////";
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 85;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 82;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 84;
}
break;

case 82:
this.state = 85;
_sendbytes = "5/1/0.00////";
break;

case 84:
this.state = 85;
_sendbytes = "5/5/0.00////";
break;

case 85:
this.state = 86;
break;

case 86:
this.state = 87;
parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 285;
return;

case 285:
this.state = 87;
_buffer = (byte[]) result[0];
_mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
break;

case 87:
this.state = 88;
// The 300 ms pause lets the last asynchronous write go out before the stream and socket are
// closed.
parent.__c.Sleep(ba,this,(int) (300));
this.state = 286;
return;

case 286:
this.state = 88;
// The socket branch counts as printed once every command has been written and the pause has
// passed. Printer replies are never checked, and neither are printer types that match none of the
// lists in step 36.
_okstampa = parent.__c.True;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
break;

case 88:
this.state = 224;
break;

case 90:
//EPSON FPMATE: SOAP request to the printer's web service
this.state = 91;
_scontrino = "";
// FPMATE takes amounts as decimals rounded to two places, and each element carries the operator
// number _accesso_opermf. The card lines are sent before beginFiscalReceipt.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(1)+"\" message=\"FIDELITY "+_numfidelity+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(2)+"\" message=\"VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+" EURO \" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= \"Ricarica fidelity\" quantity=\""+BA.NumberToString(1)+"\" unitPrice=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" department=\""+BA.NumberToString(_repricarica)+"\" justification=\""+BA.NumberToString(1)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"";
break;

case 91:
this.state = 108;
if (_tndr>0) { 
this.state = 93;
}else {
this.state = 101;
}
break;

case 93:
this.state = 94;
break;

case 94:
this.state = 99;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 96;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 98;
}
break;

case 96:
this.state = 99;
// With a configured tender, the index attribute carries that tender number. Without one, it is 0
// for cash and 1 for electronic payment.
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"CONTANTI\" payment=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" paymentType=\"0\" index=\""+BA.NumberToString(_tndr)+"\" justification=\"1\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 98:
this.state = 99;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"PAG. ELETTRONICO\" payment=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" paymentType=\"2\" index=\""+BA.NumberToString(_tndr)+"\" justification=\"1\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 99:
this.state = 108;
break;

case 101:
this.state = 102;
break;

case 102:
this.state = 107;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 104;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 106;
}
break;

case 104:
this.state = 107;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"CONTANTI\" payment=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" paymentType=\"0\" index=\"0\" justification=\"1\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 106:
this.state = 107;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description=\"PAG. ELETTRONICO\" payment=\""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"\" paymentType=\"2\" index=\"1\" justification=\"1\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 107:
this.state = 108;
break;

case 108:
this.state = 109;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.Chr((int) (9))+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.Chr((int) (9))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_jfpmate = new httpjob();
_jfpmate._initialize(ba,"",parent);
parent.__c.LogImpl("4188678383",_scontrino,(int) (0));
// The last request is written to ULTIMO_SCONTRINO.txt in the default external folder, replacing
// the previous one.
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
_jfpmate._getrequest().SetContentType("text/xml");
break;

case 109:
this.state = 114;
// The HTTP timeout for FPMATE is at least 15000 ms. The raised value is kept in the field, so 3000
// becomes 15000 from here on.
if (parent._ritardocassa<15000) { 
this.state = 111;
}
break;

case 111:
this.state = 114;
parent._ritardocassa = (int) (15000);
break;

case 114:
this.state = 115;
_jfpmate._getrequest().setTimeout(parent._ritardocassa);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
this.state = 287;
return;

case 287:
this.state = 115;
_jfpmate = (httpjob) result[0];
_succreq = parent.__c.False;
break;

case 115:
this.state = 136;
if (_jfpmate._success) { 
this.state = 117;
}else {
this.state = 135;
}
break;

case 117:
this.state = 118;
_succreq = parent.__c.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jfpmate._getstring();
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
break;

case 118:
//try
this.state = 123;
this.catchState = 122;
this.state = 120;
break;

case 120:
this.state = 123;
this.catchState = 122;
// If the reply cannot be parsed, the raw XML and the error are written to the log file, a message
// is shown and the sub ends with the completed event.
_mymap = _xmlp._parse(_xml);
break;

case 122:
this.state = 123;
this.catchState = 0;
parent.__c.LogImpl("4188678407",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
parent._dbutils._scrivilog(ba,parent._main._targetdir,"RISPOSTA EPSON XML : "+_xml+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.LastException(ba)));
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Risposta RT non leggibile"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
_jfpmate._release();
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
return;

case 123:
this.state = 124;
this.catchState = 0;
_envelope = new anywheresoftware.b4a.objects.collections.Map();
_envelope = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Envelope")))));
_body = new anywheresoftware.b4a.objects.collections.Map();
if (_envelope.IsInitialized()) {
_body = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_envelope.Get((Object)("Body")))));
}
_response = new anywheresoftware.b4a.objects.collections.Map();
if (_body.IsInitialized()) {
_response = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_body.Get((Object)("response")))));
}
break;

case 124:
this.state = 133;
// A reply without Envelope/Body/response counts as failed. With a response, only a success
// attribute equal to "false" counts as failed.
if (_response.IsInitialized()) { 
this.state = 126;
}else {
this.state = 132;
}
break;

case 126:
this.state = 127;
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_response.Get((Object)("Attributes")))));
_success = BA.ObjectToString(_attributes.Get((Object)("success")));
_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
_code = BA.ObjectToString(_attributes.Get((Object)("code")));
parent.__c.LogImpl("4188678428",_success,(int) (0));
parent.__c.LogImpl("4188678429",_stato,(int) (0));
break;

case 127:
this.state = 130;
if ((_success).equals("false")) { 
this.state = 129;
}
break;

case 129:
this.state = 130;
_str = _code+" - "+_stato;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
break;

case 130:
this.state = 133;
break;

case 132:
this.state = 133;
_succreq = parent.__c.False;
break;

case 133:
this.state = 136;
break;

case 135:
this.state = 136;
parent.__c.LogImpl("4188678442",BA.ObjectToString(_jfpmate._success),(int) (0));
parent.__c.LogImpl("4188678443",_jfpmate._errormessage,(int) (0));
parent.__c.LogImpl("4188678444",parent._httputils2service._lasterrormessage,(int) (0));
_succreq = parent.__c.False;
break;

case 136:
this.state = 224;
_jfpmate._release();
_okstampa = _succreq;
break;

case 138:
//CUSTOM web service: XML request authenticated with the printer serial number
this.state = 139;
// The VAT code is resolved from the department number before the request is built, because it goes
// into the item element.
_codiceivart = parent._utils._calcolacodiceivartdaid(ba,parent._utils._calcolaidivadaidreparto(ba,_repricarica));
_scontrino = "";
// The CUSTOM service takes amounts in cents (12.34 gives 1234) and quantity as 1000. idVat is
// derived from the department's VAT id.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginFiscalReceipt></beginFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"FIDELITY "+_numfidelity+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"VALORE ATTUALE "+parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._main._val_fidelity_selez,(int) (2))))+" EURO \" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem description= \"Ricarica fidelity\"  unitPrice=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" department=\""+BA.NumberToString(_repricarica)+"\"  quantity=\""+BA.NumberToString(1000)+"\" idVat = \""+BA.NumberToString(_codiceivart)+"\" ></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"";
break;

case 139:
this.state = 156;
if (_tndr>0) { 
this.state = 141;
}else {
this.state = 149;
}
break;

case 141:
this.state = 142;
break;

case 142:
this.state = 147;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 144;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 146;
}
break;

case 144:
this.state = 147;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal description=\"CONTANTI\" payment=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" paymentType=\""+BA.NumberToString(_tndr)+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 146:
this.state = 147;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal description=\"PAG. ELETTRONICO\" payment=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" paymentType=\""+BA.NumberToString(_tndr)+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 147:
this.state = 156;
break;

case 149:
this.state = 150;
break;

case 150:
this.state = 155;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 152;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 154;
}
break;

case 152:
this.state = 155;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal description=\"CONTANTI\" payment=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" paymentType=\"1\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 154:
this.state = 155;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal description=\"PAG. ELETTRONICO\" payment=\""+BA.NumberToString(parent.__c.Round(_valore*100))+"\" paymentType=\"3\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 155:
this.state = 156;
break;

case 156:
this.state = 157;
_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceiptCut></endFiscalReceiptCut>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+parent.__c.Chr((int) (9))+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_matricolart = "";
_ifcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The printer serial number is read for this device and fiscal interface. It stays empty when there
// is no row.
_ifcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND Tab_Retail_Param.IDIntFiscale = "+BA.NumberToString(_idintfisric)))));
break;

case 157:
this.state = 160;
if (_ifcursor.getRowCount()>0) { 
this.state = 159;
}
break;

case 159:
this.state = 160;
_ifcursor.setPosition((int) (0));
_matricolart = _ifcursor.GetString("Matricola");
break;

case 160:
this.state = 161;
_ifcursor.Close();
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4188678490",_scontrino,(int) (0));
parent.__c.File.WriteString(parent.__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_scontrino);
// The serial number is used as both username and password for the printer's web page.
_jcustom._username = _matricolart;
_jcustom._password = _matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
break;

case 161:
this.state = 166;
// The CUSTOM timeout has the same 15000 ms floor as FPMATE, and the raised value is kept in the
// field.
if (parent._ritardocassa<15000) { 
this.state = 163;
}
break;

case 163:
this.state = 166;
parent._ritardocassa = (int) (15000);
break;

case 166:
this.state = 167;
_jcustom._getrequest().setTimeout(parent._ritardocassa);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 288;
return;

case 288:
this.state = 167;
_jcustom = (httpjob) result[0];
break;

case 167:
this.state = 187;
if (_jcustom._success) { 
this.state = 169;
}else {
this.state = 186;
}
break;

case 169:
this.state = 170;
_success = BA.ObjectToString(parent.__c.True);
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4188678508",_xml,(int) (0));
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
break;

case 170:
this.state = 173;
// An empty reply body ends the sub at once with the completed event.
if (_xml.equals("")) { 
this.state = 172;
}
break;

case 172:
this.state = 173;
_jcustom._release();
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
return;

case 173:
//try
this.state = 184;
this.catchState = 183;
this.state = 175;
break;

case 175:
this.state = 176;
this.catchState = 183;
// A parse error in the CUSTOM reply is logged and the print counts as failed.
_mymap = _xmlp._parse(_xml);
_mapresponse = new anywheresoftware.b4a.objects.collections.Map();
_mapresponse = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("response")))));
_attributes = new anywheresoftware.b4a.objects.collections.Map();
_attributes = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes")))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
_numdoc = (int) (0);
_numchiusura = (int) (0);
break;

case 176:
this.state = 181;
if ((_successscontr).equals(BA.ObjectToString(parent.__c.True))) { 
this.state = 178;
}else {
this.state = 180;
}
break;

case 178:
this.state = 181;
break;

case 180:
this.state = 181;
_success = BA.ObjectToString(parent.__c.False);
break;

case 181:
this.state = 184;
break;

case 183:
this.state = 184;
this.catchState = 0;
parent.__c.LogImpl("4188678542",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
_success = BA.ObjectToString(parent.__c.False);
break;

case 184:
this.state = 187;
this.catchState = 0;
break;

case 186:
this.state = 187;
_success = BA.ObjectToString(parent.__c.False);
parent.__c.LogImpl("4188678546",BA.ObjectToString(_jcustom._success),(int) (0));
parent.__c.LogImpl("4188678547",_jcustom._errormessage,(int) (0));
parent.__c.LogImpl("4188678548",parent._httputils2service._lasterrormessage,(int) (0));
break;

case 187:
this.state = 224;
_jcustom._release();
_okstampa = (_success).equals(BA.ObjectToString(parent.__c.True));
break;

case 189:
//PRINTF: XML commands posted to service.cgi
this.state = 190;
_tndrcnt = parent._utils._ottienitendercontanti(ba);
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"<Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>"+"=R"+BA.NumberToString(_repricarica)+"/$"+BA.NumberToString(parent.__c.Round(_valore*100))+"/*"+BA.NumberToString(1)+"/(Ricarica fidelity)"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)))+"";
break;

case 190:
this.state = 201;
if (_tndr>0) { 
this.state = 192;
}else {
this.state = 194;
}
break;

case 192:
this.state = 201;
// With a configured tender, PRINTF sends the cash tender from _ottienitendercontanti with the
// CONTANTI label, not the value of _tndr.
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>"+"=T"+BA.NumberToString(_tndrcnt)+"/$"+BA.NumberToString(parent.__c.Round(_valore*100))+"(CONTANTI)"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 194:
this.state = 195;
break;

case 195:
this.state = 200;
if (_tipopag.equals("C") || _tipopag.equals("AC")) { 
this.state = 197;
}else if(_tipopag.equals("CA") || _tipopag.equals("P")) { 
this.state = 199;
}
break;

case 197:
this.state = 200;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>"+"=T1/$"+BA.NumberToString(parent.__c.Round(_valore*100))+"(CONTANTI)"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 199:
this.state = 200;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>"+"=T4/$"+BA.NumberToString(parent.__c.Round(_valore*100))+"(PAG. ELETTRONICO)"+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 200:
this.state = 201;
break;

case 201:
this.state = 202;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<cmd>=c</cmd>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+"</Service>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_j = new httpjob();
_j._initialize(ba,"SendPrintF",parent);
parent.__c.LogImpl("4188678595",_scontrino,(int) (0));
break;

case 202:
this.state = 207;
// Below 5000 ms the PRINTF timeout is set to 10000, so 3000 becomes 10000 while 6000 stays 6000.
// The new value is kept in the field.
if (parent._ritardocassa<5000) { 
this.state = 204;
}
break;

case 204:
this.state = 207;
parent._ritardocassa = (int) (10000);
break;

case 207:
this.state = 208;
_j._getrequest().setTimeout(parent._ritardocassa);
_j._poststring("http://"+parent._ipmisuratore+"/service.cgi",_scontrino);
_j._getrequest().SetContentType("application/xml");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 289;
return;

case 289:
this.state = 208;
_j = (httpjob) result[0];
_succreq = parent.__c.True;
break;

case 208:
this.state = 223;
if (_j._success) { 
this.state = 210;
}else {
this.state = 222;
}
break;

case 210:
this.state = 211;
_xml = "";
_xmlp = new xml2map();
_xml = _j._getstring();
parent.__c.LogImpl("4188678606",_xml,(int) (0));
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_xmlp._initialize(ba);
break;

case 211:
//try
this.state = 216;
this.catchState = 215;
this.state = 213;
break;

case 213:
this.state = 216;
this.catchState = 215;
_mymap = _xmlp._parse(_xml);
break;

case 215:
this.state = 223;
this.catchState = 0;
// A parse failure is logged and the print counts as failed.
_succreq = parent.__c.False;
parent.__c.LogImpl("4188678615",BA.ObjectToString(parent.__c.LastException(ba)),(int) (0));
break;

case 216:
this.state = 217;
this.catchState = 0;
_items = new anywheresoftware.b4a.objects.collections.Map();
_items = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mymap.Get((Object)("Service")))));
_mapreq = new anywheresoftware.b4a.objects.collections.Map();
_mapreq = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_items.Get((Object)("Request")))));
_errorcode = BA.ObjectToString(_mapreq.Get((Object)("errorCode")));
break;

case 217:
this.state = 220;
// Any errorCode other than "0" fails the print and shows the translated message. This dialog is
// modal, unlike the async ones on the other branches.
if ((_errorcode).equals("0")==false) { 
this.state = 219;
}
break;

case 219:
this.state = 220;
_str = parent._printf_codiceerrore(_errorcode);
parent.__c.Msgbox(BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("GenialMate"),ba);
_succreq = parent.__c.False;
break;

case 220:
this.state = 223;
break;

case 222:
this.state = 223;
_succreq = parent.__c.False;
break;

case 223:
this.state = 224;
// The PRINTF branch copies its request outcome into _okstampa here, the other web-service branches
// in steps 136 and 187. The socket branch sets it in step 286, and the sale is recorded only when it is true.
_okstampa = _succreq;
break;

case 224:
this.state = 227;
break;

case 226:
this.state = 227;
// When only the sale is recorded, printing counts as done, so the sale is always written.
_okstampa = parent.__c.True;
break;

case 227:
//record the sale once the receipt has been printed
this.state = 278;
if (_okstampa) { 
this.state = 229;
}
break;

case 229:
this.state = 230;
_id_cassa = (int) (1);
_anno = "";
_now = parent.__c.DateTime.getNow();
_numdoc = (int) (0);
_progressivo = (int) (0);
_datadoc = "";
_oradoc = "";
_lt = "";
_ltcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ltcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id))));
break;

case 230:
this.state = 237;
if (_ltcursor.getRowCount()!=0) { 
this.state = 232;
}
break;

case 232:
this.state = 233;
_ltcursor.setPosition((int) (0));
_lt = _ltcursor.GetString("Logotipo_Scontrino");
break;

case 233:
this.state = 236;
if (_solovendita) { 
this.state = 235;
}
break;

case 235:
this.state = 236;
// Sale-only records get "M" in front of the company logotype, so "A" becomes "MA". Every insert
// below uses this value.
_lt = "M"+_lt;
break;

case 236:
this.state = 237;
break;

case 237:
this.state = 238;
_ltcursor.Close();
_ndcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// NumDoc is the highest numeric NumDoc across the whole Vendite_Testa table plus one, with no
// filter on company, year or logotype. A maximum of 41 gives 42.
_ndcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(NumDoc  as decimal)) As 'NDoc' FROM Vendite_Testa "))));
break;

case 238:
this.state = 247;
if (_ndcursor.getRowCount()!=0) { 
this.state = 240;
}
break;

case 240:
this.state = 241;
_ndcursor.setPosition((int) (0));
break;

case 241:
this.state = 246;
// MAX over an empty table returns one row holding NULL, so the row-count check alone cannot detect
// a first document. That case gives 1.
if (_ndcursor.GetString("NDoc")== null) { 
this.state = 243;
}else {
this.state = 245;
}
break;

case 243:
this.state = 246;
_numdoc = (int) (1);
break;

case 245:
this.state = 246;
_numdoc = (int) (Double.parseDouble(_ndcursor.GetString("NDoc"))+1);
break;

case 246:
this.state = 247;
break;

case 247:
this.state = 248;
_ndcursor.Close();
_prcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The progressive number is counted per logotype, so a "M"-prefixed sale-only document has its own
// sequence.
_prcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = '"+_lt+"' "))));
break;

case 248:
this.state = 257;
if (_prcursor.getRowCount()!=0) { 
this.state = 250;
}
break;

case 250:
this.state = 251;
_prcursor.setPosition((int) (0));
break;

case 251:
this.state = 256;
if (_prcursor.GetString("Pro")== null) { 
this.state = 253;
}else {
this.state = 255;
}
break;

case 253:
this.state = 256;
_progressivo = (int) (1);
break;

case 255:
this.state = 256;
_progressivo = (int) (Double.parseDouble(_prcursor.GetString("Pro"))+1);
break;

case 256:
this.state = 257;
break;

case 257:
this.state = 258;
_prcursor.Close();
break;

case 258:
this.state = 261;
if (parent._main._a_mis_fiscali.length>0) { 
this.state = 260;
}
break;

case 260:
this.state = 261;
// The till number is the first entry of _a_mis_fiscali parsed as a number, otherwise 1. A
// non-numeric entry throws.
_id_cassa = (int) (Double.parseDouble(parent._main._a_mis_fiscali[(int) (0)]));
break;

case 261:
this.state = 262;
// The date and time formats belong to the shared DateTime object and stay set after this step.
// Anno is the two-digit year string, DataDoc uses slashes and OraDoc is 24-hour.
parent.__c.DateTime.setDateFormat("yy");
_anno = parent.__c.DateTime.Date(_now);
parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
_datadoc = parent.__c.DateTime.Date(_now);
parent.__c.DateTime.setTimeFormat("HH:mm:ss");
_oradoc = parent.__c.DateTime.Time(_now);
_idop = parent._utenteesec_id;
break;

case 262:
this.state = 267;
// A zero operator id falls back to the logged-in user's id.
if (_idop==0) { 
this.state = 264;
}
break;

case 264:
this.state = 267;
_idop = parent._main._accesso_id;
break;

case 267:
this.state = 268;
_inviato = "0";
break;

case 268:
this.state = 273;
// The sent flag is stored as "1" when _servizio2 is off and as "0" when it is on.
if (parent._main._servizio2) { 
this.state = 272;
}else {
this.state = 270;
}
break;

case 270:
this.state = 273;
_inviato = "1";
break;

case 272:
this.state = 273;
_inviato = "0";
break;

case 273:
this.state = 274;
_qry = "";
// Header, line and payment rows are linked by NumDoc, Logotipo, Progressivo, Anno and nCassa, so
// all three inserts must use the same values. Quotes in the client device and recover code are
// doubled inside the SQL literal. A null value is stored as the text 'null'.
_qry = "INSERT INTO Vendite_Testa (NumDoc, ID_Azienda, Logotipo, Progressivo, Anno, DataDoc, OraDoc, TotaleV, RestoC, "+"DeviceCliente, IDCliente, Evaso, IDOrdine, Asporto, EvasoData, EvasoOra, InPreparazione, nCassa, "+"NumCoperti, Servizio, BuonoPasto, NoteExtra, EvasoBar, EvasoBarData, EvasoBarOra, IDUtente, TipoPagamento, "+"Domicilio, IDIva, IDIntFiscale, ValoreSconto, NoteExtra, RecoverCode, InviatoGYB, InviatoSDI, InviatoAruba, "+"IDTavolo, UnitaVendita, nChiusura, Inviata, InviatoAmm, IDFattorino, Causale ) VALUES ("+""+BA.NumberToString(_numdoc)+", "+parent._main._company_id+", '"+_lt+"', "+BA.NumberToString(_progressivo)+", '"+_anno+"', '"+_datadoc+"', '"+_oradoc+"', '"+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"', 0,'"+(_devcliente == null ? "null" : _devcliente.replace("'", "''"))+"',"+BA.NumberToString(_idcliente)+", "+"0, '"+BA.NumberToString(parent._id_ordine)+"', 0, '', '', 0, "+""+BA.NumberToString(_id_cassa)+", '0', '"+"N', 'N', '', '', '', '', "+BA.NumberToString(_idop)+", '"+"C', 0, 0, "+"0, "+BA.NumberToString(parent._sconto_e)+", '', '"+(parent._gyb_recovercode == null ? "null" : parent._gyb_recovercode.replace("'", "''"))+"', "+"'0', '0', '0', 0,"+"'B', 1, "+"'"+_inviato+"', '0',0 , '')";
parent._main._ssql.ExecNonQuery(_qry);
_idiva = (long) (0);
_icursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The VAT id is looked up by department number (NrReparto), not by the table id used in step 3. It
// is 0 when no row matches.
_icursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_RepartiReg_Gestione.IDIvaAssociata AS IDIva FROM Tab_RepartiReg_Gestione WHERE Tab_RepartiReg_Gestione.NrReparto = '"+BA.NumberToString(_repricarica)+"' "))));
break;

case 274:
this.state = 277;
if (_icursor.getRowCount()!=0) { 
this.state = 276;
}
break;

case 276:
this.state = 277;
_icursor.setPosition((int) (0));
_idiva = _icursor.GetLong("IDIva");
break;

case 277:
this.state = 278;
_icursor.Close();
// The amount goes into Prezzo, Totale and TotaleNetto rounded to two decimals, with quantity 1 and
// row type 'M'.
_qry = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, "+"Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, "+"Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, "+"Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, "+"DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+""+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_det","ID"))+", "+BA.NumberToString(_numdoc)+", '0', 1, '"+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"' , '"+""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+"', '', '0', 'M',0, "+""+"'Ricarica fidelity', '', '', "+parent._main._company_id+", '"+_lt+"', "+BA.NumberToString(_progressivo)+", "+_anno+", 0 , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_idiva)+", 1, '"+_datadoc+"', '', "+""+BA.NumberToString(_repricarica)+",0,0,"+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+")";
parent._main._ssql.ExecNonQuery(_qry);
// The payment row is always stored as cash ('C', CONTANTI), whatever _idpag selected. Its
// IDPagamento comes from a subquery on the cash row.
_qry = "INSERT INTO Vendite_Pagamenti ( ID, NumDoc, Id_Azienda, Logotipo, "+"Progressivo, Anno, nCassa, Valore, IDPagamento, TipoPagamento, "+"Descrizione, Riscosso, DataDoc, nChiusura) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Pagamenti","ID"))+", "+"'"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_lt+"', "+""+"'"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+""+BA.NumberToString(parent._utils._round5up(ba,_valore,(int) (2)))+", "+"(SELECT IDTab FROM tab_TipiPagamento_Gestione "+"WHERE TipoPagamento = 'C'), "+"'C', 'CONTANTI', '1', '"+_datadoc+"', 1) "+"";
parent._main._ssql.ExecNonQuery(_qry);
break;

case 278:
this.state = -1;
// The completed event is raised on every path that reaches the end, including failed prints, so
// the caller must not read it as success.
parent.__c.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
break;

default:
break;
}
} catch (Exception e) {
// A catchState of 0 means no try block is active, so the exception leaves resume. Otherwise
// control jumps to the catch step, which can read the error through LastException.
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}

}
	}
/**
 * Resumable body of StampaMatrice. Every local lives in a field so it survives each wait, and
 * resume() re-enters the switch at the saved state until state -1 ends it.
 */
public static class ResumableSub_StampaMatrice extends BA.ResumableSub {
public ResumableSub_StampaMatrice(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.printreceipt parent;
long _idintfiscale;
SQL.CursorWrapper _acursor = null;
String _lt = "";
SQL.CursorWrapper _ltcursor = null;
boolean _success = false;
long _indexidord = 0L;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
				return;

			case 0:
				state = 1;
// alias of the selected printer for the current company
_acursor = new SQL.CursorWrapper();
_acursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (main_2._ssql.ExecQuery("SELECT     Alias FROM       Tab_Stampanti WHERE      ID = '"+BA.NumberToString(main_2._idstampante)+"' AND IDAzienda = "+main_2._company_id))));
// If the printer query returns no row, the matrix step is skipped, but the sales are still saved
// and the order is still released.
if (true) break;

case 1:
				state = 4;
if (_acursor.getRowCount()!=0) { 
this.state = 3;
;}
if (true) break;

case 3:
				state = 4;
_acursor.setPosition((int) (0));
parent._generamatrice(_acursor.GetString("Alias"),_idintfiscale);
if (true) break;

case 4:
				state = 5;
_acursor.Close();
_lt = "";
_ltcursor = new SQL.CursorWrapper();
_ltcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (main_2._ssql.ExecQuery("SELECT Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id))));
// Position 0 requires Flag_Azienda to hold a row for the current company. An empty cursor fails
// here.
_ltcursor.setPosition((int) (0));
_lt = _ltcursor.GetString("Logotipo_Scontrino");
// Matrix sales are saved under the receipt logo prefixed with "M". A null map is passed as the
// receipt key.
parent._salvavenditeinlocale("M"+_lt,(int) (_idintfiscale),(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
_ltcursor.Close();
parent.__c.WaitFor("salvavenditeinlocale_completed", ba, this, null);
// The state is set after WaitFor so that the next resume lands in case 9, with the save result in
// result[0].
this.state = 9;
return;
case 9:
this.state = 5;
_success = (Boolean) result[0];
// The order leaves the to-lock list only if it is present. IndexOf returns -1 when it is absent,
// and RemoveAt is then skipped.
_indexidord = parent._s_skt._listaorddabloccare.IndexOf(parent._id_ordine);
if (true) break;

case 5:
this.state = 8;
if (_indexidord!=-1) { 
this.state = 7;
;}
if (true) break;

case 7:
this.state = 8;
parent.__c.LogImpl("4189530135","ELIMINO ORDINE DALLA LISTA : "+BA.NumberToString(parent._id_ordine),parent.__c.Colors.Yellow);
parent._s_skt._listaorddabloccare.RemoveAt((int) (_indexidord));
if (true) break;

case 8:
this.state = -1;
// Delayed, so the completion event reaches the caller after this sub has finished.
parent.__c.CallSubDelayed(ba,parent,"StampaMatrice_completed");
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * Resumable body of StampaFattura. The number and recover-code steps run only when main_2._hasgyb
 * is set.
 */
public static class ResumableSub_StampaFattura extends BA.ResumableSub {
public ResumableSub_StampaFattura(com.ZenvoNor.Mate.printreceipt parent,long _idintfiscale) {
this.parent = parent;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.printreceipt parent;
long _idintfiscale;
int _progressivo = 0;
SQL.CursorWrapper _prcursor = null;
String _recovercode_compelted = "";
String _lt = "";
SQL.CursorWrapper _ltcursor = null;
boolean _success = false;
long _indexidord = 0L;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
				return;

			case 0:
				state = 1;
if (true) break;

case 1:
				state = 10;
if (main_2._hasgyb) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// next invoice number for this fiscal unit
_progressivo = (int) (0);
_prcursor = new SQL.CursorWrapper();
// Progressivo is cast so that MAX compares numbers, not text. As text, '9' outranks '10'.
_prcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (main_2._ssql.ExecQuery2("SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = (SELECT  Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = ?) AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ",new String[]{main_2._company_id}))));
_prcursor.setPosition((int) (0));
if (true) break;

case 4:
this.state = 9;
// MAX over no matching rows still yields one row with a NULL value, so the numbering starts at 1.
if (_prcursor.GetString("Pro")== null) { 
this.state = 6;
;}
else { 
this.state = 8;
;}if (true) break;

case 6:
this.state = 9;
_progressivo = (int) (1);
 if (true) break;

case 8:
this.state = 9;
// Next number is the highest plus one. For example, a stored 41 gives 42. parseDouble accepts both
// "41" and "41.0".
_progressivo = (int) (Double.parseDouble(_prcursor.GetString("Pro"))+1);
 if (true) break;

case 9:
this.state = 10;
_prcursor.Close();
// The new invoice number is sent to gybservice to obtain a recover code for it.
parent.__c.CallSubNew3(ba,parent._gybservice.getObject(),"GYB_RichiediRecoverCode",parent,(Object)(_progressivo));
parent.__c.WaitFor("gyb_richiedirecovercode_completed", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 10;
_recovercode_compelted = (String) result[0];
// The recover code is stored on the instance before the local sale save starts.
parent._gyb_recovercode = _recovercode_compelted;
if (true) break;

case 10:
this.state = 11;
_lt = "";
_ltcursor = new SQL.CursorWrapper();
_ltcursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (main_2._ssql.ExecQuery("SELECT Logotipo_Fat FROM Flag_Azienda WHERE IDAzienda = "+main_2._company_id))));
_ltcursor.setPosition((int) (0));
_lt = _ltcursor.GetString("Logotipo_Fat");
// Invoices are saved under the plain invoice logo, with no prefix.
parent._salvavenditeinlocale(_lt,(int) (_idintfiscale),(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent.__c.Null));
_ltcursor.Close();
parent.__c.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 11;
_success = (Boolean) result[0];
_indexidord = parent._s_skt._listaorddabloccare.IndexOf(parent._id_ordine);
if (true) break;

case 11:
this.state = 14;
if (_indexidord!=-1) { 
this.state = 13;
;}
if (true) break;

case 13:
this.state = 14;
parent.__c.LogImpl("4189333533","ELIMINO ORDINE DALLA LISTA : "+BA.NumberToString(parent._id_ordine),parent.__c.Colors.Yellow);
parent._s_skt._listaorddabloccare.RemoveAt((int) (_indexidord));
if (true) break;

case 14:
this.state = -1;
parent.__c.CallSubDelayed(ba,parent,"StampaFattura_completed");
if (true) break;

default:
if (true) break;
}
}
}
}
/**
 * Copies the selected rows of order _id_ordine into the Vendite_* tables as one document of type
 * _logotipo. It then handles the cloud progressive, evasion, stock unload, GYB,
 * creatracciato_sagraiol, invoice printing and e-invoice sending. Every path that does not throw
 * ends by raising SalvaVenditeInLocale_completed.
 */
public static class ResumableSub_SalvaVenditeInLocale extends BA.ResumableSub {
/**
 * Holds the order data that SalvaVenditeInLocale reads: the order id, the selected rows with their
 * quantities, the payments, the customer and the header discount.
 */
public ResumableSub_SalvaVenditeInLocale(com.ZenvoNor.Mate.printreceipt parent,String _logotipo,int _idintfiscale,anywheresoftware.b4a.objects.collections.Map _recepitkey) {
this.parent = parent;
this._logotipo = _logotipo;
this._idintfiscale = _idintfiscale;
this._recepitkey = _recepitkey;
}
/**
 * Loop bounds and steps are kept as fields, so For loops keep their limits across waits inside
 * SalvaVenditeInLocale.
 */
int limit198;
int limit289;
int limit298;
int limit306;
int limit329;
int limit342;
int limit362;
int limit393;
int limit402;
int limit410;
int limit444;
int limit453;
int limit463;
int step198;
int step289;
int step298;
int step306;
int step329;
int step342;
int step362;
int step393;
int step402;
int step410;
int step444;
int step453;
int step463;
com.ZenvoNor.Mate.printreceipt parent;
String _logotipo;
int _idintfiscale;
Map _recepitkey;
SQL.CursorWrapper _vt_cursor = null;
long _v_data = 0L;
String _datadoc = "";
String _oradoca = "";
String _qry = "";
boolean _venditafisc = false;
boolean _prodottofiscale = false;
long _idfattorino = 0L;
String _anno = "";
SQL.CursorWrapper _ndcursor = null;
SQL.CursorWrapper _prcursor = null;
int _numdoc = 0;
int _progressivo = 0;
int _nchiusura = 0;
String _logotipofatt = "";
String _logotipofattconti = "";
SQL.CursorWrapper _fcursor = null;
syncutils _mapi = null;
boolean _getprogrsucc = false;
long _newcloudprogr = 0L;
int _id_cassa = 0;
String _logotiposco = "";
String _serv = "";
String _buon = "";
double _tot = 0.0;
double _totfiscale = 0.0;
double _totnonfiscale = 0.0;
boolean _contoconpiuvendite = false;
long _idtavolo = 0L;
String _unitavendita = "";
SQL.CursorWrapper _uvcursor = null;
boolean _isromana = false;
int _ndivromana = 0;
double _scartoromana = 0;
double _mathromana = 0;
SQL.CursorWrapper _rcursor = null;
double _rigaarro = 0;
long _idop = 0L;
String _inviato = "";
long _idivafissa = 0L;
SQL.CursorWrapper _iccursor = null;
int _i = 0;
String _qrydettagli = "";
SQL.CursorWrapper _vd_cursor = null;
long _id_prodotto = 0L;
int _decprezzo = 0;
SQL.CursorWrapper _dcursor = null;
String _svar = "";
String _sper = "";
int _id = 0;
int _id_iva = 0;
long _idrepartodet = 0L;
String _tiporiga = "";
String _formamg = "";
SQL.CursorWrapper _tpgcursor = null;
String _strtabvenditedet = "";
double _prezzodet = 0.0;
double _qtadet = 0.0;
double _totaledet = 0.0;
double _totalenettodet = 0.0;
double _scov = 0.0;
double _scop = 0.0;
double _scontovalore = 0.0;
String _descrriccliente = "";
String _filtroordvar = "";
SQL.CursorWrapper _varcursor = null;
int _k = 0;
double _valvar = 0.0;
String _descvar = "";
SQL.CursorWrapper _perscursor = null;
double _valper = 0.0;
SQL.CursorWrapper _utcursor = null;
double _qtaut = 0.0;
long _idut = 0L;
long _idprodut = 0L;
SQL.CursorWrapper _zcursor = null;
int _z = 0;
String _svarsr = "";
long _idz = 0L;
double _qtaromana = 0.0;
long _idrepcop = 0L;
SQL.CursorWrapper _crcursor = null;
SQL.CursorWrapper _copcursor = null;
main_2._pagamento[] _venditapag = null;
double _totpag = 0.0;
double _totpagcont = 0.0;
int _p = 0;
double _diffpag = 0.0;
double _okpag = 0.0;
int _riscosso = 0;
boolean _setprogrsucc = false;
SQL.CursorWrapper _havmagcursor = null;
int _hav_mag = 0;
boolean _prosegui = false;
long _gybtransactionid = 0L;
boolean _completed = false;
String _gybmessage = "";
Phone _thisphone = null;
print _printt = null;
long _idstp = 0L;
makepdf _mpdf = null;
boolean _xmlsucc = false;
String _xmlfilename = "";
SQL.CursorWrapper _ccursor = null;
anywheresoftware.b4a.objects.collections.Map _respmap = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state. A WaitFor stores the state to resume in and returns. The next
    // resume call continues there, with result holding the event arguments.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._id_ordine==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// With no order, the completion event carries False and nothing is read or written.
parent.__c.CallSubDelayed2(ba,parent,"SalvaVenditeInLocale_completed",(Object)(parent.__c.False));
if (true) return;

case 4:
this.state = 5;
_vt_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vt_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
_v_data = 0L;
_datadoc = "";
_oradoca = "";
_qry = "";
_venditafisc = parent.__c.True;
_prodottofiscale = parent.__c.False;
if (true) break;

case 5:
this.state = 8;
// Only "CNF" clears _venditafisc; every other logotype is handled as a fiscal sale.
if (_logotipo.equals("CNF")) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
_venditafisc = parent.__c.False;
if (true) break;

case 8:
this.state = 9;
_idfattorino = (long) (0);
_v_data = parent.__c.DateTime.getNow();
_anno = "";
// DateTime formats are process-wide. The date format is switched here to get a two-digit year, and
// below it is set to "yyyy/MM/dd" with time "HH:mm:ss"; those settings stay in effect after this
// sub. _v_data is read once, so year, date and time all come from the same instant.
parent.__c.DateTime.setDateFormat("yy");
_anno = parent.__c.DateTime.Date(_v_data);
_ndcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// NumDoc is one past the highest NumDoc in all of Vendite_Testa, whatever the Logotipo. The CAST
// makes text values compare as numbers, so "10" ranks above "9". A null result means an empty
// table, and NumDoc then starts at 1.
_ndcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(NumDoc  as decimal)) As 'NDoc' FROM Vendite_Testa ")));
_ndcursor.setPosition((int) (0));
_prcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Progressivo is counted per TipoDoc and IDIntFiscale only, with the same numeric CAST.
_prcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(CAST(Progressivo  as decimal)) As 'Pro'  FROM Tab_progressivi WHERE TipoDoc = '"+_logotipo+"' AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ")));
_prcursor.setPosition((int) (0));
_numdoc = (int) (0);
_progressivo = (int) (0);
_nchiusura = (int) (0);
if (true) break;

case 9:
this.state = 14;
if (_ndcursor.GetString("NDoc")== null) { 
this.state = 11;
}else {
this.state = 13;
}if (true) break;

case 11:
this.state = 14;
_numdoc = (int) (1);
if (true) break;

case 13:
this.state = 14;
// Example: NDoc "41" parses to 41.0, adds 1 and truncates to the int 42.
_numdoc = (int) (Double.parseDouble(_ndcursor.GetString("NDoc"))+1);
if (true) break;

case 14:
this.state = 29;
this.catchState = 28;
this.state = 16;
if (true) break;

case 16:
this.state = 17;
this.catchState = 28;
if (true) break;

case 17:
this.state = 26;
if (_recepitkey.IsInitialized()) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
this.catchState = 24;
this.state = 22;
if (true) break;

case 22:
this.state = 25;
this.catchState = 24;
// The map may carry a closure number and progressive chosen elsewhere. Any failure reading or
// converting either value resets both to 0, so the table-based fallback below applies.
_nchiusura = (int) (BA.ObjectToNumber(_recepitkey.Get((Object)("nChiusura"))));
_progressivo = (int) (BA.ObjectToNumber(_recepitkey.Get((Object)("Progressivo"))));
if (true) break;

case 24:
this.state = 25;
this.catchState = 28;
_nchiusura = (int) (0);
_progressivo = (int) (0);
if (true) break;

case 25:
this.state = 26;
this.catchState = 28;
if (true) break;

case 26:
this.state = 29;
if (true) break;

case 28:
this.state = 29;
this.catchState = 0;
_nchiusura = (int) (0);
_progressivo = (int) (0);
if (true) break;

case 29:
this.state = 40;
this.catchState = 0;
// When both are 0, the closure becomes 1 and the progressive becomes the Tab_progressivi maximum
// plus 1, or 1 when no value exists. A closure of 0 with a positive progressive keeps the
// progressive and sets the closure to 1. A closure above 0 keeps both values as given, even a
// progressive of 0.
if (_nchiusura==0 && _progressivo==0) { 
this.state = 31;
}else if(_nchiusura==0 && _progressivo>0) { 
this.state = 39;
}if (true) break;

case 31:
this.state = 32;
_nchiusura = (int) (1);
if (true) break;

case 32:
this.state = 37;
if (_prcursor.GetString("Pro")== null) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
_progressivo = (int) (1);
if (true) break;

case 36:
this.state = 37;
_progressivo = (int) (Double.parseDouble(_prcursor.GetString("Pro"))+1);
if (true) break;

case 37:
this.state = 40;
if (true) break;

case 39:
this.state = 40;
_nchiusura = (int) (1);
if (true) break;

case 40:
this.state = 41;
_ndcursor.Close();
_prcursor.Close();
_logotipofatt = "";
_logotipofattconti = "";
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_fcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Logotipo_Fat, Logotipo_Fat_Conti FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id)));
if (true) break;

case 41:
this.state = 44;
if (_fcursor.getRowCount()!=0) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_fcursor.setPosition((int) (0));
_logotipofatt = _fcursor.GetString("Logotipo_Fat");
_logotipofattconti = _fcursor.GetString("Logotipo_Fat_Conti");
if (true) break;

case 44:
this.state = 45;
_fcursor.Close();
if (true) break;

case 45:
this.state = 58;
if (parent._main._progrdacloud) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
if (true) break;

case 48:
this.state = 57;
// This condition must stay identical to the one guarding AggiornaProgressivoFatture further down.
// That keeps the documents whose progressive is read from the cloud the same as those whose cloud
// counter is advanced afterwards.
if (_logotipo.equals(_logotipofatt) || (_logotipo.equals("FAT_D") && (parent._main._stpnonriscossi.equals("TERM") || parent._main._stpnonriscossi.equals("A4")))) { 
this.state = 50;
}if (true) break;

case 50:
this.state = 51;
_mapi = new com.ZenvoNor.Mate.syncutils();
_mapi._initialize(ba);
// The last used value, the progressive minus 1, is passed as text. On success the returned number
// replaces the local progressive, cast to int. On failure only a log line is written and the local
// value stays.
_mapi._ottieniprogressivofatture(parent,_logotipo,BA.NumberToString((_progressivo-1)),_idintfiscale);
// Execution suspends here. It resumes with result[0] as the success flag and result[1] as the new
// progressive.
parent.__c.WaitFor("ottieniprogressivofatture_completed", ba, this, (Object)(_mapi));
this.state = 397;
return;

case 397:
this.state = 51;
_getprogrsucc = (Boolean) result[0];
_newcloudprogr = (Long) result[1];
if (true) break;

case 51:
this.state = 56;
if (_getprogrsucc) { 
this.state = 53;
}else {
this.state = 55;
}if (true) break;

case 53:
this.state = 56;
_progressivo = (int) (_newcloudprogr);
if (true) break;

case 55:
this.state = 56;
parent.__c.LogImpl("4189595745","PROGRESSIVO NON OTTENUTO",parent.__c.Colors.Red);
if (true) break;

case 56:
this.state = 57;
if (true) break;

case 57:
this.state = 58;
if (true) break;

case 58:
this.state = 59;
parent.__c.DateTime.setDateFormat("yyyy/MM/dd");
_datadoc = parent.__c.DateTime.Date(_v_data);
parent.__c.DateTime.setTimeFormat("HH:mm:ss");
_oradoca = parent.__c.DateTime.Time(_v_data);
_id_cassa = (int) (1);
if (true) break;

case 59:
this.state = 64;
this.catchState = 63;
this.state = 61;
if (true) break;

case 61:
this.state = 64;
this.catchState = 63;
// The register number comes from the first fiscal setting. If that entry is missing or not
// numeric, the exception is caught and logged, and 1 stays.
_id_cassa = (int) (Double.parseDouble(parent._main._a_mis_fiscali[(int) (0)]));
if (true) break;

case 63:
this.state = 64;
this.catchState = 0;
parent.__c.LogImpl("4189595766","SalvaVenditeInLocale manca ID cassa",parent.__c.Colors.Red);
if (true) break;

case 64:
this.state = 65;
this.catchState = 0;
_fcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// This second read of Flag_Azienda has no row-count check, so a row for the company is expected.
// Without one the exception escapes, because catchState is 0 here. Both logotype values are
// replaced by this read.
_fcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Logotipo_Fat, Logotipo_Scontrino FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id)));
_fcursor.setPosition((int) (0));
_logotipofatt = "";
_logotiposco = "";
_logotipofatt = _fcursor.GetString("Logotipo_Fat");
_logotiposco = _fcursor.GetString("Logotipo_Scontrino");
_fcursor.Close();
if (true) break;

case 65:
this.state = 286;
// Without an order header row, the header, detail and cover rows are all skipped. The payment rows
// below are still written, with _tot left at 0.
if (_vt_cursor.getRowCount()>0) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
_vt_cursor.setPosition((int) (0));
_serv = "N";
_buon = "N";
if (true) break;

case 68:
this.state = 77;
if (parent._main._modsagraiol) { 
this.state = 70;
}if (true) break;

case 70:
this.state = 71;
if (true) break;

case 71:
this.state = 76;
if ((parent._main._serviziosagraiol.equals("S"))) { 
this.state = 73;
}else if((parent._main._serviziosagraiol.equals("B"))) { 
this.state = 75;
}if (true) break;

case 73:
this.state = 76;
_serv = "S";
if (true) break;

case 75:
this.state = 76;
_buon = "S";
if (true) break;

case 76:
this.state = 77;
if (true) break;

case 77:
this.state = 78;
_tot = 0;
_totfiscale = 0;
_totnonfiscale = 0;
_contoconpiuvendite = false;
// The fiscal total arrives as text and is parsed; text that is not numeric throws, with no handler
// active.
_totfiscale = (double)(Double.parseDouble(parent._calcolatotaleordinefiscale(_idintfiscale)));
_totnonfiscale = parent._calcolatotalenonfiscaleordine(_idintfiscale);
if (true) break;

case 78:
this.state = 89;
// Invoices, "FAT_D", and receipts under "FISC" take the total of the selected rows only. Other
// documents take the fiscal or non-fiscal total of the whole order, according to _venditafisc.
if (_logotipo.equals(_logotipofatt) || _logotipo.equals("FAT_D") || (_logotipo.equals(_logotiposco) && parent._main._stpprodmonop.equals("FISC"))) { 
this.state = 80;
}else {
this.state = 82;
}if (true) break;

case 80:
this.state = 89;
_tot = (double)(Double.parseDouble(parent._calcolatotaleordineselezionato()));
if (true) break;

case 82:
this.state = 83;
if (true) break;

case 83:
this.state = 88;
if ((_venditafisc==parent.__c.True)) { 
this.state = 85;
}else {
this.state = 87;
}if (true) break;

case 85:
this.state = 88;
_tot = _totfiscale;
if (true) break;

case 87:
this.state = 88;
_tot = _totnonfiscale;
if (true) break;

case 88:
this.state = 89;
if (true) break;

case 89:
this.state = 90;
_contoconpiuvendite = parent.__c.False;
if (true) break;

case 90:
this.state = 93;
if (_totfiscale!=0 && _totnonfiscale!=0) { 
this.state = 92;
}if (true) break;

case 92:
this.state = 93;
_contoconpiuvendite = parent.__c.True;
if (true) break;

case 93:
this.state = 94;
_idfattorino = _vt_cursor.GetLong("IDFattorino");
_idtavolo = (long) (0);
_unitavendita = "";
_uvcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_uvcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT ID_Tavolo, IDConto, Domicilio, Tipo_Operatore FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
if (true) break;

case 94:
this.state = 121;
if (_uvcursor.getRowCount()!=0) { 
this.state = 96;
}if (true) break;

case 96:
this.state = 97;
_uvcursor.setPosition((int) (0));
if (true) break;

case 97:
this.state = 114;
// The sale unit is derived from the order. ID_Tavolo -1 gives "B". A positive ID_Tavolo gives "T"
// with the table id. ID_Tavolo 0 with an IDConto gives "C", and the account id is stored in
// IDTavolo. ID_Tavolo 0 with no account gives "D" or "A" according to Domicilio. Any other
// negative id gives "T" with IDTavolo 0.
if (_uvcursor.GetLong("ID_Tavolo")==-1) { 
this.state = 99;
}else if(_uvcursor.GetLong("ID_Tavolo")>0) { 
this.state = 101;
}else if(_uvcursor.GetLong("ID_Tavolo")==0 && _uvcursor.GetLong("IDConto")>0) { 
this.state = 103;
}else if(_uvcursor.GetLong("ID_Tavolo")==0 && _uvcursor.GetLong("IDConto")==0) { 
this.state = 105;
}else {
this.state = 113;
}if (true) break;

case 99:
this.state = 114;
_unitavendita = "B";
if (true) break;

case 101:
this.state = 114;
_unitavendita = "T";
_idtavolo = _uvcursor.GetLong("ID_Tavolo");
if (true) break;

case 103:
this.state = 114;
_unitavendita = "C";
_idtavolo = _uvcursor.GetLong("IDConto");
if (true) break;

case 105:
this.state = 106;
if (true) break;

case 106:
this.state = 111;
if (_uvcursor.GetInt("Domicilio")==1) { 
this.state = 108;
}else {
this.state = 110;
}if (true) break;

case 108:
this.state = 111;
//Domicilio
_unitavendita = "D";
if (true) break;

case 110:
this.state = 111;
//Asporto
_unitavendita = "A";
if (true) break;

case 111:
this.state = 114;
if (true) break;

case 113:
this.state = 114;
_unitavendita = "T";
if (true) break;

case 114:
this.state = 117;
// Tipo_Operatore adds a suffix; for example, a table order with operator type "C" becomes "TO".
// Tipo_Operatore must not be null here.
if (_uvcursor.GetString("Tipo_Operatore").equals("C")) { 
this.state = 116;
}if (true) break;

case 116:
this.state = 117;
//Comande
_unitavendita = _unitavendita+"O";
if (true) break;

case 117:
this.state = 120;
if (_uvcursor.GetString("Tipo_Operatore").equals("K")) { 
this.state = 119;
}if (true) break;

case 119:
this.state = 120;
//Cucina
_unitavendita = _unitavendita+"K";
if (true) break;

case 120:
this.state = 121;
if (true) break;

case 121:
this.state = 122;
_uvcursor.Close();
_isromana = parent.__c.False;
_ndivromana = (int) (0);
_scartoromana = 0;
_mathromana = 0;
_rcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT COUNT(*) AS nRomana FROM Ordine_Det WHERE TipoRiga = 'RO' AND ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" ")));
if (true) break;

case 122:
this.state = 129;
if (_rcursor.getRowCount()!=0) { 
this.state = 124;
}if (true) break;

case 124:
this.state = 125;
_rcursor.setPosition((int) (0));
if (true) break;

case 125:
this.state = 128;
if (_rcursor.GetInt("nRomana")!=0) { 
this.state = 127;
}if (true) break;

case 127:
this.state = 128;
_isromana = parent.__c.True;
// An order split "alla romana" is priced as the order total from utils divided by the number of
// 'RO' rows. _rigaarro is _tot spread evenly over the selected rows. The gap, multiplied by the
// selected row count, becomes the header discount. Example: an order total of 90 with 3 'RO' rows
// gives 30 per share. Paying 2 rows with _tot 50 gives 25 per row, a gap of 5 and _sconto_e 10. An
// empty _o_riga makes this a division by zero, which yields a non-finite double rather than an
// exception.
_ndivromana = _rcursor.GetInt("nRomana");
//quota per persona e scarto rispetto al totale di ogni riga, riportato come sconto
_mathromana = Double.parseDouble(parent._utils._calcolatotaleordineid(ba,BA.NumberToString(parent._id_ordine),parent.__c.False,parent.__c.True,parent.__c.False,parent.__c.True))/(double)_ndivromana;
_rigaarro = _tot/(double)parent._o_riga.length;
_scartoromana = _mathromana-_rigaarro;
parent._sconto_e = _scartoromana*parent._o_riga.length;
if (true) break;

case 128:
this.state = 129;
if (true) break;

case 129:
this.state = 130;
_rcursor.Close();
_idop = (long) (0);
// The operator defaults to the executing user. A value of 0 falls back to the operator stored on
// the order header.
_idop = parent._utenteesec_id;
if (true) break;

case 130:
this.state = 135;
if (_idop==0) { 
this.state = 132;
}if (true) break;

case 132:
this.state = 135;
_idop = _vt_cursor.GetLong("ID_Operatore");
if (true) break;

case 135:
this.state = 136;
parent.__c.LogImpl("4189595882","Riga : "+BA.NumberToString(parent._id_ordine),0);
parent.__c.LogImpl("4189595883","Riga : "+BA.NumberToString(parent._o_riga.length),0);
parent.__c.LogImpl("4189595884","Qtna : "+BA.NumberToString(parent._o_qnta.length),0);
// The counter row is updated before the header is inserted. This is an UPDATE only, so with no row
// for this TipoDoc and IDIntFiscale nothing is stored, and the next run reads the same maximum
// again.
parent._main._ssql.ExecNonQuery("UPDATE Tab_progressivi SET Progressivo = "+BA.NumberToString(_progressivo)+" WHERE TipoDoc = '"+_logotipo+"' AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ");
_inviato = "0";
if (true) break;

case 136:
this.state = 141;
// Inviata is "1" only when servizio2 is off, otherwise "0".
if (parent._main._servizio2==parent.__c.False) { 
this.state = 138;
}else {
this.state = 140;
}if (true) break;

case 138:
this.state = 141;
_inviato = "1";
if (true) break;

case 140:
this.state = 141;
_inviato = "0";
if (true) break;

case 141:
this.state = 142;
// TotaleV is _tot rounded to 2 decimals. TipoPagamento is always 'C', and Asporto and Domicilio
// are always 0 in this insert. The customer device and the recover code pass through
// controllastringaquery before being quoted.
_qry = "INSERT INTO Vendite_Testa (NumDoc, ID_Azienda, Logotipo, Progressivo, Anno, DataDoc, OraDoc, TotaleV, RestoC, DeviceCliente, IDCliente, Evaso, IDOrdine, Asporto, EvasoData, EvasoOra, InPreparazione, nCassa, NumCoperti, Servizio, BuonoPasto, NoteExtra, EvasoBar, EvasoBarData, EvasoBarOra, IDUtente, TipoPagamento, Domicilio, IDIva, IDIntFiscale, ValoreSconto, RecoverCode, InviatoGYB, InviatoSDI, InviatoAruba, IDTavolo, UnitaVendita, nChiusura, Inviata, InviatoAmm, IDFattorino, Causale ) VALUES ("+BA.NumberToString(_numdoc)+", "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", '"+_anno+"', '"+_datadoc+"', '"+_oradoca+"', '"+BA.NumberToString(parent._utils._round5up(ba,_tot,(int) (2)))+"', 0,'"+parent._utils._controllastringaquery(ba,parent._cdevice_cliente)+"',"+BA.NumberToString(parent._cid_cliente)+", 0, '"+BA.NumberToString(parent._id_ordine)+"', 0, '', '', 0, "+BA.NumberToString(_id_cassa)+", '"+BA.NumberToString(parent._numcoperti)+"', '"+_serv+"', '"+_buon+"', '', '', '', '', "+BA.NumberToString(_idop)+", 'C', 0, 0, "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(parent._sconto_e)+",  '"+parent._utils._controllastringaquery(ba,parent._gyb_recovercode)+"', '0', '0', '0', "+BA.NumberToString(_idtavolo)+",'"+_unitavendita+"',"+BA.NumberToString(_nchiusura)+", '"+_inviato+"', '0', "+BA.NumberToString(_idfattorino)+", '' )";
parent._main._ssql.ExecNonQuery(_qry);
_idivafissa = (long) (0);
if (true) break;

case 142:
this.state = 149;
// For invoices, the customer's fixed VAT id, when set, overrides the per-row VAT lookup for every
// detail row. A value of 0, or no matching customer row, keeps the per-row lookup.
if (_logotipo.equals(_logotipofatt)) { 
this.state = 144;
}if (true) break;

case 144:
this.state = 145;
_iccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_iccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IdIva FROM Anagrafica_EntitaContabili WHERE IDAzienda = "+parent._main._company_id+" AND ID = "+BA.NumberToString(parent._cid_cliente)+" AND Device = '"+parent._utils._controllastringaquery(ba,parent._cdevice_cliente)+"'")));
if (true) break;

case 145:
this.state = 148;
if (_iccursor.getRowCount()!=0) { 
this.state = 147;
}if (true) break;

case 147:
this.state = 148;
_iccursor.setPosition((int) (0));
_idivafissa = _iccursor.GetLong("IdIva");
if (true) break;

case 148:
this.state = 149;
_iccursor.Close();
if (true) break;

case 149:
this.state = 152;
if (parent._o_riga.length==0) { 
this.state = 151;
}if (true) break;

case 151:
this.state = 152;
parent.__c.LogImpl("4189595920","***** Non ho trovatto dettagli su o_Riga",parent.__c.Colors.Red);
if (true) break;

case 152:
this.state = 248;
this.step198 = 1;
// The loop walks the selected rows in _o_riga order. With an empty array the bound is -1 and the
// body never runs. _o_qnta[i] is the quantity for _o_riga[i], so _o_qnta must be at least as long
// as _o_riga.
this.limit198 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 398;
if (true) break;

case 398:
this.state = 248;
if ((this.step198 > 0 && _i <= this.limit198) || (this.step198 < 0 && _i >= this.limit198)) this.state = 154;
if (true) break;

case 399:
this.state = 398;
_i = ((int)(0 + _i + this.step198)) ;
if (true) break;

case 154:
this.state = 155;
// A row can come from three sources: a price-list product (TipoRiga not 'T'), a free row, or a
// delivery charge ('T'). Only the first result row is used below. When nothing matches, the row is
// logged and skipped.
_qrydettagli = "SELECT Ordine_Det.* FROM Ordine_Det INNER JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._o_riga[_i])+" UNION SELECT Ordine_Det.* FROM Ordine_Det INNER JOIN Ordine_RigheLibere ON Ordine_Det.ID_Ordine = Ordine_RigheLibere.ID_Ordine AND Ordine_Det.Riga = Ordine_RigheLibere.Riga_Ordine WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._o_riga[_i])+" UNION SELECT Ordine_Det.* FROM Ordine_Det INNER JOIN Tab_SpeseTrasporto_Gestione ON Ordine_Det.ID_Prodotto = Tab_SpeseTrasporto_Gestione.IDTab AND Ordine_Det.TipoRiga = 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(parent._o_riga[_i])+" ORDER BY Ordine_Det.Riga";
_vd_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vd_cursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qrydettagli)));
if (true) break;

case 155:
this.state = 247;
if (_vd_cursor.getRowCount()!=0) { 
this.state = 157;
}else {
this.state = 246;
}if (true) break;

case 157:
this.state = 158;
_vd_cursor.setPosition((int) (0));
_id_prodotto = _vd_cursor.GetLong("ID_Prodotto");
// A row with no product id counts as fiscal.
_prodottofiscale = parent.__c.True;
if (true) break;

case 158:
this.state = 161;
if (_id_prodotto!=0) { 
this.state = 160;
}if (true) break;

case 160:
this.state = 161;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_id_prodotto);
if (true) break;

case 161:
this.state = 244;
// A row is written when its fiscal flag matches the sale, always for an invoice or "FAT_D", and
// for a non-fiscal product on a fiscal sale under "FISC". A skipped row leaves no detail,
// variation, personalisation or user record.
if ((_prodottofiscale==parent.__c.True && _venditafisc==parent.__c.True) || (_prodottofiscale==parent.__c.False && _venditafisc==parent.__c.False) || _logotipo.equals(_logotipofatt) || _logotipo.equals("FAT_D") || (_prodottofiscale==parent.__c.False && _venditafisc==parent.__c.True && parent._main._stpprodmonop.equals("FISC"))) { 
this.state = 163;
}if (true) break;

case 163:
this.state = 164;
// Price decimals default to 2. Price-list rows ('L') take them from their unit of measure when one
// is linked.
_decprezzo = (int) (2);
if (true) break;

case 164:
this.state = 171;
if (_id_prodotto>0 && _vd_cursor.GetString("TipoRiga").equals("L")) { 
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.DecimaliPrzProdotti AS DecPrz, Listino.IDUnMisura AS IDUnMis FROM Listino INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_id_prodotto))));
if (true) break;

case 167:
this.state = 170;
if (_dcursor.getRowCount()!=0) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
_dcursor.setPosition((int) (0));
_decprezzo = _dcursor.GetInt("DecPrz");
if (true) break;

case 170:
this.state = 171;
_dcursor.Close();
if (true) break;

case 171:
this.state = 172;
_svar = "";
_sper = "";
_svar = parent._utils._preparastringavar(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]),(int) (0));
_sper = parent._utils._preparastringaper(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]));
_id = (int) (0);
_id_iva = (int) (0);
_idrepartodet = (long) (0);
_tiporiga = "";
if (true) break;

case 172:
this.state = 177;
if (_id_prodotto!=0) { 
this.state = 174;
}else {
this.state = 176;
}if (true) break;

case 174:
this.state = 177;
_tiporiga = "L";
if (true) break;

case 176:
this.state = 177;
_tiporiga = "M";
if (true) break;

case 177:
this.state = 182;
if (_idivafissa==0) { 
this.state = 179;
}else {
this.state = 181;
}if (true) break;

case 179:
this.state = 182;
_id_iva = parent._utils._calcola_idiva_rigaordine(ba,(int) (_id_prodotto),_tiporiga,(int) (parent._id_ordine),_vd_cursor.GetInt("Riga"));
if (true) break;

case 181:
this.state = 182;
_id_iva = (int) (_idivafissa);
if (true) break;

case 182:
this.state = 183;
_idrepartodet = parent._utils._calcolaidrepartoprodotto(ba,_vd_cursor.GetInt("Riga"),BA.NumberToString(parent._id_ordine));
_formamg = "";
_tpgcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tpgcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Tab_TipiMultiGusto_Gestione.Forma FROM Listino INNER JOIN Tab_TipiMultiGusto_Gestione ON Listino.IDMultiGusto = Tab_TipiMultiGusto_Gestione.IDTab WHERE Listino.ID_Prodotto = "+BA.NumberToString(_id_prodotto))));
if (true) break;

case 183:
this.state = 186;
if (_tpgcursor.getRowCount()!=0) { 
this.state = 185;
}if (true) break;

case 185:
this.state = 186;
_tpgcursor.setPosition((int) (0));
_formamg = _tpgcursor.GetString("Forma");
if (true) break;

case 186:
this.state = 187;
_tpgcursor.Close();
if (true) break;

case 187:
this.state = 232;
if (parent.__c.Not(_isromana)) { 
this.state = 189;
}else {
this.state = 231;
}if (true) break;

case 189:
this.state = 190;
_strtabvenditedet = "Vendite_Det";
if (true) break;

case 190:
this.state = 193;
// Multi-flavour type "A" rows go to Vendite_Det_MenuFissi instead of Vendite_Det. The new id is
// taken from whichever table is chosen.
if (_formamg.equals("A")) { 
this.state = 192;
}if (true) break;

case 192:
this.state = 193;
_strtabvenditedet = "Vendite_Det_MenuFissi";
if (true) break;

case 193:
this.state = 194;
_id = (int) (parent._utils._ottieninuovoid(ba,_strtabvenditedet,"ID"));
_prezzodet = 0;
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),parent._o_riga[_i]);
_qtadet = 0;
_totaledet = 0;
_totalenettodet = 0;
if (true) break;

case 194:
this.state = 201;
// Quantity and net total depend on the price decimals. Category "C" with more than 2 decimals
// keeps the quantity and rounds to those decimals. Any other product with more than 2 decimals
// writes quantity 1, with the line amount as its price. The default keeps the quantity and rounds
// to 2 decimals, e.g. 4.50 × 2 = 9.00.
if ((parent._utils._ottienitipocategoria(ba,_id_prodotto).equals("C")) && _decprezzo>2) { 
this.state = 196;
}else if(_decprezzo>2) { 
this.state = 198;
}else {
this.state = 200;
}if (true) break;

case 196:
this.state = 201;
_qtadet = parent._o_qnta[_i];
_totalenettodet = parent._utils._round5up(ba,(_prezzodet*parent._o_qnta[_i]),_decprezzo);
if (true) break;

case 198:
this.state = 201;
_qtadet = 1;
_prezzodet = parent._utils._round5up(ba,(_prezzodet*parent._o_qnta[_i]),(int) (2));
_totalenettodet = _prezzodet;
if (true) break;

case 200:
this.state = 201;
_qtadet = parent._o_qnta[_i];
_totalenettodet = parent._utils._round5up(ba,(_prezzodet*parent._o_qnta[_i]),(int) (2));
if (true) break;

case 201:
this.state = 202;
_scov = 0;
_scop = 0;
_scov = _vd_cursor.GetDouble("ScontoV");
_scop = _vd_cursor.GetDouble("ScontoP");
// The value discount is scaled to the quantity written. Example: ScontoV 3 on an order Qta of 3,
// with quantity 2 written, gives 2.00. An order Qta of 0 makes this value non-finite.
_scontovalore = parent._utils._round5up(ba,(_scov/(double)_vd_cursor.GetDouble("Qta")*_qtadet),(int) (2));
if (true) break;

case 202:
this.state = 209;
if (_scop>0) { 
this.state = 204;
}else if(_scov>0) { 
this.state = 206;
}else {
this.state = 208;
}if (true) break;

case 204:
this.state = 209;
_scov = _scop*_totalenettodet/(double)100;
_totaledet = _totalenettodet-_scov;
if (true) break;

case 206:
this.state = 209;
_totaledet = _totalenettodet-_scontovalore;
if (true) break;

case 208:
this.state = 209;
_totaledet = _totalenettodet;
if (true) break;

case 209:
this.state = 210;
_descrriccliente = "";
if (true) break;

case 210:
this.state = 213;
if (_vd_cursor.GetString("DescrizioneRicCliente")!= null) { 
this.state = 212;
}if (true) break;

case 212:
this.state = 213;
_descrriccliente = parent._utils._controllastringaquery(ba,_vd_cursor.GetString("DescrizioneRicCliente"));
if (true) break;

case 213:
this.state = 214;
// Variations, personalisations and user rows below link to this row through IDDet = _id, so _id
// must not change until they are written.
_qry = "INSERT INTO "+_strtabvenditedet+" (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_numdoc)+", '"+BA.NumberToString(_id_prodotto)+"', "+BA.NumberToString(_qtadet)+", '"+BA.NumberToString(_prezzodet)+"' , '"+BA.NumberToString(_totaledet)+"', '', '0', '"+_tiporiga+"',0, '"+parent._utils._controllastringaquery(ba,_vd_cursor.GetString("Descrizione"))+"', '"+_svar+"', '"+_sper+"', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_id_iva)+", "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '"+_descrriccliente+"', "+BA.NumberToString(_idrepartodet)+" ,"+BA.NumberToString(_scontovalore)+","+BA.NumberToString(_scop)+","+BA.NumberToString(_totalenettodet)+" )";
parent._main._ssql.ExecNonQuery(_qry);
_filtroordvar = "";
if (true) break;

case 214:
this.state = 217;
if ((_formamg.equals("A")) || (_formamg.equals("M"))) { 
this.state = 216;
}if (true) break;

case 216:
this.state = 217;
// For multi-flavour "A" and "M" rows, only variations on the main row (SottoRiga_Ordine 0) attach
// here. Sub-row variations are attached to each 'Z' row further down.
_filtroordvar = " AND SottoRiga_Ordine = 0";
if (true) break;

case 217:
this.state = 218;
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_varcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_vd_cursor.GetInt("Riga"))+_filtroordvar)));
if (true) break;

case 218:
this.state = 221;
this.step289 = 1;
this.limit289 = (int) (_varcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 400;
if (true) break;

case 400:
this.state = 221;
if ((this.step289 > 0 && _k <= this.limit289) || (this.step289 < 0 && _k >= this.limit289)) this.state = 220;
if (true) break;

case 401:
this.state = 400;
_k = ((int)(0 + _k + this.step289)) ;
if (true) break;

case 220:
this.state = 401;
_varcursor.setPosition(_k);
_valvar = parent._utils._calcolavalorevariazione(ba,(int) (parent._id_ordine),_vd_cursor.GetInt("Riga"),_varcursor.GetInt("SottoRiga_Ordine"),_varcursor.GetInt("Riga_Variazione"));
_descvar = parent._utils._ottienidescrizionevariazione(ba,_varcursor.GetInt("ID_Tipo_Variazione"),_varcursor.GetInt("ID_Ingrediente"),parent._main._linguamate);
_qry = "INSERT INTO Vendite_Variazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine, DataDoc, nChiusura, IDIntFiscale, Valore, Descrizione) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Variazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_id)+", "+BA.NumberToString(_varcursor.GetLong("Riga_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_varcursor.GetLong("SottoRiga_Ordine"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valvar)+", '"+parent._utils._controllastringaquery(ba,_descvar)+"') ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 221:
this.state = 222;
_varcursor.Close();
_perscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_perscursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_vd_cursor.GetInt("Riga")))));
if (true) break;

case 222:
this.state = 225;
this.step298 = 1;
this.limit298 = (int) (_perscursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 402;
if (true) break;

case 402:
this.state = 225;
if ((this.step298 > 0 && _k <= this.limit298) || (this.step298 < 0 && _k >= this.limit298)) this.state = 224;
if (true) break;

case 403:
this.state = 402;
_k = ((int)(0 + _k + this.step298)) ;
if (true) break;

case 224:
this.state = 403;
_perscursor.setPosition(_k);
_valper = parent._utils._calcoladeltapersonalizzazione(ba,parent._id_ordine,_perscursor.GetInt("Riga_Ordine"),_perscursor.GetLong("ID_Pers"));
_qry = "INSERT INTO Vendite_Personalizzazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, ID_Pers, DataDoc, nChiusura, IDIntFiscale, Valore) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Personalizzazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_id)+", "+BA.NumberToString(_perscursor.GetLong("ID_Pers"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valper)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 225:
this.state = 226;
_perscursor.Close();
_utcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// User quantities are summed per product and user.
_utcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Ordine_Det.ID_Prodotto as IDProdotto, Ordine_Utenti.IDUtente as IDUtente, SUM(Ordine_Utenti.Qta) as QtaUt FROM Ordine_Utenti INNER JOIN Ordine_Det ON Ordine_Utenti.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_Utenti.Riga_Ordine = Ordine_Det.Riga  WHERE Ordine_Utenti.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Utenti.Riga_Ordine = "+BA.NumberToString(_vd_cursor.GetInt("Riga"))+" GROUP BY Ordine_Det.ID_Prodotto, Ordine_Utenti.IDUtente")));
if (true) break;

case 226:
this.state = 229;
this.step306 = 1;
this.limit306 = (int) (_utcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 404;
if (true) break;

case 404:
this.state = 229;
if ((this.step306 > 0 && _k <= this.limit306) || (this.step306 < 0 && _k >= this.limit306)) this.state = 228;
if (true) break;

case 405:
this.state = 404;
_k = ((int)(0 + _k + this.step306)) ;
if (true) break;

case 228:
this.state = 405;
_utcursor.setPosition(_k);
_qtaut = _utcursor.GetDouble("QtaUt");
_idut = _utcursor.GetLong("IDUtente");
_idprodut = _utcursor.GetLong("IDProdotto");
parent.__c.LogImpl("4189596174","ID UTENTE"+BA.NumberToString(_idut),0);
_qry = "INSERT INTO Vendite_Utenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, DataDoc, nCassa, nChiusura, Qta, IDProdotto, Descrizione, Prezzo, IDUtente) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Utenti","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', '"+_datadoc+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_qtaut)+", "+BA.NumberToString(_idprodut)+", '"+parent._utils._controllastringaquery(ba,_vd_cursor.GetString("Descrizione"))+"', "+BA.NumberToString(_prezzodet)+", "+BA.NumberToString(_idut)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 229:
this.state = 232;
_utcursor.Close();
if (true) break;

case 231:
this.state = 232;
// In split mode the selected row goes to Vendite_det_MenuFissi with the order price times the
// quantity. No discount is applied, and no variations, personalisations or user records are
// copied. The multi-flavour 'Z' rows below are still added.
_id = (int) (parent._utils._ottieninuovoid(ba,"Vendite_det_MenuFissi","ID"));
_totalenettodet = 0;
_scov = 0;
_scop = 0;
_totalenettodet = _vd_cursor.GetDouble("Prezzo")*parent._o_qnta[_i];
_qry = "INSERT INTO Vendite_det_MenuFissi (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_numdoc)+", '"+BA.NumberToString(_id_prodotto)+"', "+BA.NumberToString(parent._o_qnta[_i])+", '"+BA.NumberToString(_vd_cursor.GetDouble("Prezzo"))+"' , '"+BA.NumberToString(_vd_cursor.GetDouble("Prezzo")*parent._o_qnta[_i])+"', '', '0', '"+_tiporiga+"',0, '"+parent._utils._controllastringaquery(ba,_vd_cursor.GetString("Descrizione"))+"', '"+_svar+"', '"+_sper+"', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_id_iva)+", "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '', "+BA.NumberToString(_idrepartodet)+" ,"+BA.NumberToString(_scov)+","+BA.NumberToString(_scop)+","+BA.NumberToString(_totalenettodet)+" )";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 232:
this.state = 243;
if ((_formamg.equals("M")) || (_formamg.equals("A"))) { 
this.state = 234;
}if (true) break;

case 234:
this.state = 235;
// Each component of a multi-flavour row becomes a 'Z' detail with quantity 1 and price 0. It
// shares NumDoc, VAT and department with the parent row, and its variations link to the new id
// _idz.
_qry = "SELECT Listino.*, Ordine_RigheMultiple.Riga_Prodotto, Listino_Descrizioni.Descrizione AS DescProd FROM Ordine_RigheMultiple INNER JOIN Listino ON Ordine_RigheMultiple.ID_Prodotto = Listino.ID_Prodotto LEFT JOIN Listino_Descrizioni ON Listino.ID_Prodotto = Listino_Descrizioni.IDTab AND Listino_Descrizioni.IDLingua = 0 WHERE Ordine_RigheMultiple.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_RigheMultiple.Riga_Ordine = "+BA.NumberToString(parent._o_riga[_i])+" ";
_zcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_zcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 235:
this.state = 242;
this.step329 = 1;
this.limit329 = (int) (_zcursor.getRowCount()-1);
_z = (int) (0) ;
this.state = 406;
if (true) break;

case 406:
this.state = 242;
if ((this.step329 > 0 && _z <= this.limit329) || (this.step329 < 0 && _z >= this.limit329)) this.state = 237;
if (true) break;

case 407:
this.state = 406;
_z = ((int)(0 + _z + this.step329)) ;
if (true) break;

case 237:
this.state = 238;
_zcursor.setPosition(_z);
_svarsr = "";
_svarsr = parent._utils._preparastringavar(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]),_zcursor.GetInt("Riga_Prodotto"));
_idz = (long) (0);
_idz = parent._utils._ottieninuovoid(ba,"Vendite_det","ID");
_scov = 0;
_scop = 0;
_totalenettodet = 0;
_qry = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_idz)+", "+BA.NumberToString(_numdoc)+", '"+BA.NumberToString(_zcursor.GetLong("ID_Prodotto"))+"', "+BA.NumberToString(1)+", '"+BA.NumberToString(0)+"' , '"+BA.NumberToString(0)+"', '', '0', 'Z',0, '"+parent._utils._controllastringaquery(ba,_zcursor.GetString("DescProd"))+"', '"+_svarsr+"', '', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_id_iva)+",  "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '', "+BA.NumberToString(_idrepartodet)+" ,"+BA.NumberToString(_scov)+","+BA.NumberToString(_scop)+","+BA.NumberToString(_totalenettodet)+" )";
parent._main._ssql.ExecNonQuery(_qry);
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_varcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_vd_cursor.GetInt("Riga"))+" AND SottoRiga_Ordine = "+BA.NumberToString(_zcursor.GetInt("Riga_Prodotto")))));
if (true) break;

case 238:
this.state = 241;
this.step342 = 1;
this.limit342 = (int) (_varcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 408;
if (true) break;

case 408:
this.state = 241;
if ((this.step342 > 0 && _k <= this.limit342) || (this.step342 < 0 && _k >= this.limit342)) this.state = 240;
if (true) break;

case 409:
this.state = 408;
_k = ((int)(0 + _k + this.step342)) ;
if (true) break;

case 240:
this.state = 409;
_varcursor.setPosition(_k);
_valvar = parent._utils._calcolavalorevariazione(ba,(int) (parent._id_ordine),_vd_cursor.GetInt("Riga"),_varcursor.GetInt("SottoRiga_Ordine"),_varcursor.GetInt("Riga_Variazione"));
_descvar = parent._utils._ottienidescrizionevariazione(ba,_varcursor.GetInt("ID_Tipo_Variazione"),_varcursor.GetInt("ID_Ingrediente"),parent._main._linguamate);
_qry = "INSERT INTO Vendite_Variazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine, DataDoc, nChiusura, IDIntFiscale, Valore, Descrizione) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Variazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_idz)+", "+BA.NumberToString(_varcursor.GetLong("Riga_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_varcursor.GetLong("SottoRiga_Ordine"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valvar)+", '"+parent._utils._controllastringaquery(ba,_descvar)+"') ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 241:
this.state = 407;
_varcursor.Close();
if (true) break;

case 242:
this.state = 243;
_zcursor.Close();
if (true) break;

case 243:
this.state = 244;
if (true) break;

case 244:
this.state = 247;
if (true) break;

case 246:
this.state = 247;
parent.__c.LogImpl("4189596315","***** Non ho trovatto dettagli Riga su Ordine "+BA.NumberToString(parent._id_ordine)+" RIGA : "+BA.NumberToString(parent._o_riga[_i]),parent.__c.Colors.Red);
parent.__c.LogImpl("4189596316",_qrydettagli,parent.__c.Colors.Cyan);
if (true) break;

case 247:
this.state = 399;
_vd_cursor.Close();
if (true) break;

case 248:
this.state = 278;
// During a split, every unpaid non-'RO' row of the order is also written into this document with a
// proportional quantity, in addition to the selected rows written above. _i is reused here because
// the loop over _o_riga has already finished.
if (_isromana) { 
this.state = 250;
}if (true) break;

case 250:
this.state = 251;
//righe non alla romana ancora da pagare
_rcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Det WHERE TipoRiga <> 'RO' AND ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Pagato <> 'S' ")));
if (true) break;

case 251:
this.state = 277;
this.step362 = 1;
this.limit362 = (int) (_rcursor.getRowCount()-1);
_i = (int) (0) ;
this.state = 410;
if (true) break;

case 410:
this.state = 277;
if ((this.step362 > 0 && _i <= this.limit362) || (this.step362 < 0 && _i >= this.limit362)) this.state = 253;
if (true) break;

case 411:
this.state = 410;
_i = ((int)(0 + _i + this.step362)) ;
if (true) break;

case 253:
this.state = 254;
_rcursor.setPosition(_i);
_svar = "";
_sper = "";
_svar = parent._utils._preparastringavar(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(_rcursor.GetInt("Riga")),(int) (0));
_sper = parent._utils._preparastringaper(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(_rcursor.GetInt("Riga")));
_id = (int) (parent._utils._ottieninuovoid(ba,"Vendite_det","ID"));
_id_prodotto = _rcursor.GetLong("ID_Prodotto");
_id_iva = (int) (0);
_idrepartodet = (long) (0);
_tiporiga = "";
if (true) break;

case 254:
this.state = 259;
if (_id_prodotto!=0) { 
this.state = 256;
}else {
this.state = 258;
}if (true) break;

case 256:
this.state = 259;
_tiporiga = "L";
if (true) break;

case 258:
this.state = 259;
_tiporiga = "M";
if (true) break;

case 259:
this.state = 264;
if (_idivafissa==0) { 
this.state = 261;
}else {
this.state = 263;
}if (true) break;

case 261:
this.state = 264;
_id_iva = parent._utils._calcola_idiva_rigaordine(ba,(int) (_id_prodotto),_tiporiga,(int) (parent._id_ordine),_rcursor.GetInt("Riga"));
if (true) break;

case 263:
this.state = 264;
_id_iva = (int) (_idivafissa);
if (true) break;

case 264:
this.state = 265;
_idrepartodet = parent._utils._calcolaidrepartoprodotto(ba,_rcursor.GetInt("Riga"),BA.NumberToString(parent._id_ordine));
// The quantity charged for rows outside the split is the share for the rows being paid now: Qta
// divided by the number of 'RO' rows, times the selected rows. Example: Qta 6 with 3 'RO' rows and
// 2 selected gives 4. The net total here is not rounded.
_qtaromana = _rcursor.GetDouble("Qta")/(double)_ndivromana*parent._o_riga.length;
_prezzodet = 0;
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_rcursor.GetInt("Riga"));
_scov = 0;
_scop = 0;
_totalenettodet = _prezzodet*_qtaromana;
_qry = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_numdoc)+", '"+BA.NumberToString(_id_prodotto)+"', "+BA.NumberToString(_qtaromana)+", '"+BA.NumberToString(_prezzodet)+"' , '"+BA.NumberToString(_prezzodet*_qtaromana)+"', '', '0', '"+_tiporiga+"',0, '"+parent._utils._controllastringaquery(ba,_rcursor.GetString("Descrizione"))+"', '"+_svar+"', '"+_sper+"', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(_id_iva)+", "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '', "+BA.NumberToString(_idrepartodet)+" ,"+BA.NumberToString(_scov)+","+BA.NumberToString(_scop)+","+BA.NumberToString(_totalenettodet)+" )";
parent._main._ssql.ExecNonQuery(_qry);
_varcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_varcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Variazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_rcursor.GetInt("Riga")))));
if (true) break;

case 265:
this.state = 268;
this.step393 = 1;
this.limit393 = (int) (_varcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 412;
if (true) break;

case 412:
this.state = 268;
if ((this.step393 > 0 && _k <= this.limit393) || (this.step393 < 0 && _k >= this.limit393)) this.state = 267;
if (true) break;

case 413:
this.state = 412;
_k = ((int)(0 + _k + this.step393)) ;
if (true) break;

case 267:
this.state = 413;
_varcursor.setPosition(_k);
_valvar = parent._utils._calcolavalorevariazione(ba,(int) (parent._id_ordine),_rcursor.GetInt("Riga"),_varcursor.GetInt("SottoRiga_Ordine"),_varcursor.GetInt("Riga_Variazione"));
_descvar = parent._utils._ottienidescrizionevariazione(ba,_varcursor.GetInt("ID_Tipo_Variazione"),_varcursor.GetInt("ID_Ingrediente"),parent._main._linguamate);
_qry = "INSERT INTO Vendite_Variazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, Riga_Variazione, ID_Tipo_Variazione, ID_Ingrediente, SottoRiga_Ordine, DataDoc, nChiusura, IDIntFiscale, Valore, Descrizione) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Variazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_id)+", "+BA.NumberToString(_varcursor.GetLong("Riga_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Tipo_Variazione"))+", "+BA.NumberToString(_varcursor.GetLong("ID_Ingrediente"))+", "+BA.NumberToString(_varcursor.GetLong("SottoRiga_Ordine"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valvar)+", '"+parent._utils._controllastringaquery(ba,_descvar)+"') ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 268:
this.state = 269;
_varcursor.Close();
_perscursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_perscursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT * FROM Ordine_Personalizzazioni WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Riga_Ordine = "+BA.NumberToString(_rcursor.GetInt("Riga")))));
if (true) break;

case 269:
this.state = 272;
this.step402 = 1;
this.limit402 = (int) (_perscursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 414;
if (true) break;

case 414:
this.state = 272;
if ((this.step402 > 0 && _k <= this.limit402) || (this.step402 < 0 && _k >= this.limit402)) this.state = 271;
if (true) break;

case 415:
this.state = 414;
_k = ((int)(0 + _k + this.step402)) ;
if (true) break;

case 271:
this.state = 415;
_perscursor.setPosition(_k);
_valper = parent._utils._calcoladeltapersonalizzazione(ba,parent._id_ordine,_perscursor.GetInt("Riga_Ordine"),_perscursor.GetLong("ID_Pers"));
_qry = "INSERT INTO Vendite_Personalizzazioni ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, IDDet, ID_Pers, DataDoc, nChiusura, IDIntFiscale, Valore) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Personalizzazioni","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_id)+", "+BA.NumberToString(_perscursor.GetLong("ID_Pers"))+", '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+", "+BA.NumberToString(_valper)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 272:
this.state = 273;
_perscursor.Close();
_utcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_utcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Ordine_Det.ID_Prodotto as IDProdotto, Ordine_Utenti.IDUtente as IDUtente, SUM(Ordine_Utenti.Qta) as QtaUt FROM Ordine_Utenti INNER JOIN Ordine_Det ON Ordine_Utenti.ID_Ordine = Ordine_Det.ID_Ordine AND Ordine_Utenti.Riga_Ordine = Ordine_Det.Riga  WHERE Ordine_Utenti.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_Utenti.Riga_Ordine = "+BA.NumberToString(_rcursor.GetInt("Riga"))+" GROUP BY Ordine_Det.ID_Prodotto, Ordine_Utenti.IDUtente")));
if (true) break;

case 273:
this.state = 276;
this.step410 = 1;
this.limit410 = (int) (_utcursor.getRowCount()-1);
_k = (int) (0) ;
this.state = 416;
if (true) break;

case 416:
this.state = 276;
if ((this.step410 > 0 && _k <= this.limit410) || (this.step410 < 0 && _k >= this.limit410)) this.state = 275;
if (true) break;

case 417:
this.state = 416;
_k = ((int)(0 + _k + this.step410)) ;
if (true) break;

case 275:
this.state = 417;
_utcursor.setPosition(_k);
// User quantities are scaled by the same share as the row quantity.
_qtaut = _utcursor.GetDouble("QtaUt")/(double)_ndivromana*parent._o_riga.length;
_idut = _utcursor.GetLong("IDUtente");
_idprodut = _utcursor.GetLong("IDProdotto");
_qry = "INSERT INTO Vendite_Utenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, DataDoc, nCassa, nChiusura, Qta, IDProdotto, Descrizione, Prezzo, IDUtente) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Utenti","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', '"+_datadoc+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_qtaut)+", "+BA.NumberToString(_idprodut)+", '"+parent._utils._controllastringaquery(ba,_rcursor.GetString("Descrizione"))+"', "+BA.NumberToString(_prezzodet)+", "+BA.NumberToString(_idut)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 276:
this.state = 411;
_utcursor.Close();
if (true) break;

case 277:
this.state = 278;
_rcursor.Close();
if (true) break;

case 278:
this.state = 285;
// A cover charge row is added only when there are covers and a nonzero price; e.g. 3 covers at
// 2.00 gives a Totale of 6.00. The row is added in split mode too.
if ((parent._numcoperti>0) && (parent._main._prezzocoperto!=0)) { 
this.state = 280;
}if (true) break;

case 280:
this.state = 281;
_idrepcop = (long) (0);
_crcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The department is looked up by register number and stays 0 when none matches.
_crcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT IDTab as IDRep FROM Tab_RepartiReg_Gestione WHERE NrReparto = '"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"' ")));
if (true) break;

case 281:
this.state = 284;
if (_crcursor.getRowCount()!=0) { 
this.state = 283;
}if (true) break;

case 283:
this.state = 284;
_crcursor.setPosition((int) (0));
_idrepcop = _crcursor.GetLong("IDRep");
if (true) break;

case 284:
this.state = 285;
_crcursor.Close();
_copcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_copcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT MAX(ID) As 'IDDet' FROM Vendite_det")));
_copcursor.setPosition((int) (0));
// This id is MAX(ID)+1 rather than one from ottieninuovoid. On an empty table MAX returns null,
// which reads as 0, so the first id is 1.
_id = (int) (_copcursor.GetInt("IDDet")+1);
_qry = "INSERT INTO Vendite_det (ID, NumDoc, IDProdotto, Qta, Prezzo, Totale, Variazioni, TotaleVar, TipoRiga, Rif_FatDiff, Descrizione, DetVarIng, DetPers, Id_Azienda, Logotipo, Progressivo, anno, IDIntFiscale, nCassa, IDIva, nChiusura, DataDoc, DescrizioneRicCliente, IDReparto, ScontoV, ScontoP, TotaleNetto) VALUES ("+BA.NumberToString(_id)+", "+BA.NumberToString(_numdoc)+", '0', "+BA.NumberToString(parent._numcoperti)+", '"+BA.NumberToString(parent._main._prezzocoperto)+"' , '"+BA.NumberToString(parent._main._prezzocoperto*parent._numcoperti)+"', '', '0', 'C',0, '"+parent._utils._controllastringaquery(ba,parent._main._descrizionecoperti)+"', '', '', "+parent._main._company_id+", '"+_logotipo+"', "+BA.NumberToString(_progressivo)+", "+_anno+", "+BA.NumberToString(_idintfiscale)+" , "+BA.NumberToString(_id_cassa)+","+BA.NumberToString(parent._main._ditta_ivacoperto)+", "+BA.NumberToString(_nchiusura)+", '"+_datadoc+"', '', "+BA.NumberToString(_idrepcop)+" ,0,0,"+BA.NumberToString(parent._main._prezzocoperto*parent._numcoperti)+" )";
parent._main._ssql.ExecNonQuery(_qry);
_copcursor.Close();
if (true) break;

case 285:
this.state = 286;
if (true) break;

case 286:
this.state = 323;
_vt_cursor.Close();
// _ordine_pagamenti must not be null. An empty array yields a single "CONTANTI" cash row for _tot,
// with Riscosso 1.
if (parent._ordine_pagamenti.length!=0) { 
this.state = 288;
}else {
this.state = 322;
}if (true) break;

case 288:
this.state = 289;
// The adjustments below change _venditapag, while the summing loop reads _ordine_pagamenti.
_venditapag = parent._utils._copiapagamentipervalue(ba,parent._ordine_pagamenti);
if (true) break;

case 289:
this.state = 313;
if (_venditapag.length>1) { 
this.state = 291;
}else {
this.state = 312;
}if (true) break;

case 291:
this.state = 292;
_totpag = 0;
_totpagcont = 0;
if (true) break;

case 292:
this.state = 299;
this.step444 = 1;
this.limit444 = (int) (parent._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 418;
if (true) break;

case 418:
this.state = 299;
if ((this.step444 > 0 && _p <= this.limit444) || (this.step444 < 0 && _p >= this.limit444)) this.state = 294;
if (true) break;

case 419:
this.state = 418;
_p = ((int)(0 + _p + this.step444)) ;
if (true) break;

case 294:
this.state = 295;
_totpag = _totpag+parent._ordine_pagamenti[_p].ValorePagamento;
if (true) break;

case 295:
this.state = 298;
if ((parent._ordine_pagamenti[_p].CodicePagamento.equals("C")) || (parent._ordine_pagamenti[_p].CodicePagamento.equals("AC"))) { 
this.state = 297;
}if (true) break;

case 297:
this.state = 298;
_totpagcont = _totpagcont+parent._ordine_pagamenti[_p].ValorePagamento;
if (true) break;

case 298:
this.state = 419;
if (true) break;

case 299:
this.state = 310;
// Any excess over the total is taken off cash payments ("C" or "AC"). Example: a total of 45 paid
// with card 20 plus cash 30 gives an excess of 5, and the cash becomes 25. The first cash entry at
// least as large as the excess is reduced, and the reduction is logged.
if (_totpag>_tot && _totpagcont>0) { 
this.state = 301;
}if (true) break;

case 301:
this.state = 302;
_diffpag = _totpag-_tot;
_okpag = 0;
if (true) break;

case 302:
this.state = 309;
this.step453 = 1;
this.limit453 = (int) (_venditapag.length-1);
_p = (int) (0) ;
this.state = 420;
if (true) break;

case 420:
this.state = 309;
if ((this.step453 > 0 && _p <= this.limit453) || (this.step453 < 0 && _p >= this.limit453)) this.state = 304;
if (true) break;

case 421:
this.state = 420;
_p = ((int)(0 + _p + this.step453)) ;
if (true) break;

case 304:
this.state = 305;
if (true) break;

case 305:
this.state = 308;
if (_okpag==0 && (_venditapag[_p].CodicePagamento.equals("C") || _venditapag[_p].CodicePagamento.equals("AC")) && (_venditapag[_p].ValorePagamento>=_diffpag)) { 
this.state = 307;
}if (true) break;

case 307:
this.state = 308;
_venditapag[_p].ValorePagamento = _venditapag[_p].ValorePagamento-_diffpag;
_okpag = 1;
parent._dbutils._scrivilog(ba,parent._main._targetdir,"PrintReceipt - Ricalcolato valore pagamento (numdoc "+BA.NumberToString(_numdoc)+") per importo maggiore del totale (euro diff "+BA.NumberToString(_diffpag)+")");
if (true) break;

case 308:
this.state = 421;
if (true) break;

case 309:
this.state = 310;
if (true) break;

case 310:
this.state = 313;
if (true) break;

case 312:
this.state = 313;
// A single payment is forced to the document total; e.g. 50 tendered on 45 is stored as 45.
_venditapag[(int) (0)].ValorePagamento = _tot;
if (true) break;

case 313:
this.state = 320;
this.step463 = 1;
this.limit463 = (int) (_venditapag.length-1);
_p = (int) (0) ;
this.state = 422;
if (true) break;

case 422:
this.state = 320;
if ((this.step463 > 0 && _p <= this.limit463) || (this.step463 < 0 && _p >= this.limit463)) this.state = 315;
if (true) break;

case 423:
this.state = 422;
_p = ((int)(0 + _p + this.step463)) ;
if (true) break;

case 315:
this.state = 316;
_riscosso = (int) (1);
if (true) break;

case 316:
this.state = 319;
// Payment codes "T", "B" and "R" are stored as not collected (Riscosso 0). All other codes are
// stored as collected.
if ((_venditapag[_p].CodicePagamento.equals("T") || _venditapag[_p].CodicePagamento.equals("B") || _venditapag[_p].CodicePagamento.equals("R"))) { 
this.state = 318;
}if (true) break;

case 318:
this.state = 319;
_riscosso = (int) (0);
if (true) break;

case 319:
this.state = 423;
_qry = "INSERT INTO Vendite_Pagamenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, Valore, IDPagamento, TipoPagamento, Descrizione, Riscosso, DataDoc, nChiusura, IDIntFiscale) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Pagamenti","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_venditapag[_p].ValorePagamento)+", "+BA.NumberToString(_venditapag[_p].IDPagamento)+", '"+parent._utils._controllastringaquery(ba,_venditapag[_p].CodicePagamento)+"', '"+parent._utils._controllastringaquery(ba,_venditapag[_p].Descrizione)+"', '"+BA.NumberToString(_riscosso)+"', '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 320:
this.state = 323;
if (true) break;

case 322:
this.state = 323;
_qry = "INSERT INTO Vendite_Pagamenti ( ID, NumDoc, Id_Azienda, Logotipo, Progressivo, Anno, nCassa, Valore, IDPagamento, TipoPagamento, Descrizione, Riscosso, DataDoc, nChiusura, IDIntFiscale) VALUES ( "+BA.NumberToString(parent._utils._ottieninuovoid(ba,"Vendite_Pagamenti","ID"))+", '"+BA.NumberToString(_numdoc)+"', "+parent._main._company_id+", '"+_logotipo+"', '"+BA.NumberToString(_progressivo)+"', '"+_anno+"', "+BA.NumberToString(_id_cassa)+", "+BA.NumberToString(_tot)+", (SELECT IDTab FROM tab_TipiPagamento_Gestione WHERE TipoPagamento = 'C'), 'C', 'CONTANTI', '1', '"+_datadoc+"', "+BA.NumberToString(_nchiusura)+", "+BA.NumberToString(_idintfiscale)+") ";
parent._main._ssql.ExecNonQuery(_qry);
if (true) break;

case 323:
this.state = 330;
if (parent._main._progrdacloud) { 
this.state = 325;
}if (true) break;

case 325:
this.state = 326;
if (true) break;

case 326:
this.state = 329;
if (_logotipo.equals(_logotipofatt) || (_logotipo.equals("FAT_D") && (parent._main._stpnonriscossi.equals("TERM") || parent._main._stpnonriscossi.equals("A4")))) { 
this.state = 328;
}if (true) break;

case 328:
this.state = 329;
_mapi = new com.ZenvoNor.Mate.syncutils();
_mapi._initialize(ba);
// The cloud counter is advanced ("+") only after every local row is stored. The result is only
// logged and does not change _prosegui.
_mapi._aggiornaprogressivofatture(parent,_logotipo,"+",_idintfiscale);
parent.__c.WaitFor("aggiornaprogressivofatture_completed", ba, this, (Object)(_mapi));
this.state = 424;
return;

case 424:
this.state = 329;
_setprogrsucc = (Boolean) result[0];
parent.__c.LogImpl("4189596667","AggiornaProgressivoFatture "+BA.ObjectToString(_setprogrsucc),parent.__c.Colors.Blue);
if (true) break;

case 329:
this.state = 330;
if (true) break;

case 330:
this.state = 333;
// Order detail evasion runs only when evasione is off and availability mode is on. It covers all
// sub-rows of the selected rows.
if (parent._main._evasioneordini==parent.__c.False && parent._main._moddisponibilita==parent.__c.True) { 
this.state = 332;
}if (true) break;

case 332:
this.state = 333;
parent._utils._evadidettagliordineselezionato(ba,parent._id_ordine,parent._utils._caricatuttelesottorighe(ba,(int) (parent._id_ordine),parent._o_riga),parent.__c.False,_logotipo,_progressivo,_id_cassa,_nchiusura);
if (true) break;

case 333:
this.state = 334;
_havmagcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_hav_mag = (int) (0);
_havmagcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery("SELECT Magazzino FROM Flag_Azienda WHERE IDAzienda = "+parent._main._company_id)));
if (true) break;

case 334:
this.state = 337;
if (_havmagcursor.getRowCount()!=0) { 
this.state = 336;
}if (true) break;

case 336:
this.state = 337;
_havmagcursor.setPosition((int) (0));
_hav_mag = _havmagcursor.GetInt("Magazzino");
if (true) break;

case 337:
this.state = 338;
_havmagcursor.Close();
if (true) break;

case 338:
this.state = 341;
if (_hav_mag==1) { 
this.state = 340;
}if (true) break;

case 340:
this.state = 341;
// Stock is unloaded by NumDoc when Magazzino is 1. A missing flag row counts as 0.
parent._utils._scaricavendita(ba,_numdoc,parent.__c.True);
if (true) break;

case 341:
this.state = 342;
// _prosegui stays True unless the GYB invoice send runs and does not complete.
_prosegui = parent.__c.True;
if (true) break;

case 342:
this.state = 357;
if (parent._main._hasgyb) { 
this.state = 344;
}if (true) break;

case 344:
this.state = 345;
if (true) break;

case 345:
this.state = 356;
if ((_logotipo.equals(_logotipofatt))) { 
this.state = 347;
}if (true) break;

case 347:
this.state = 348;
// The header is located by Logotipo, Progressivo, Anno and DataDoc, not by NumDoc.
parent._main._ssql.ExecNonQuery("UPDATE Vendite_Testa SET RecoverCode = '"+parent._utils._controllastringaquery(ba,parent._gyb_recovercode)+"'  WHERE Logotipo = '"+_logotipo+"' AND Progressivo = "+BA.NumberToString(_progressivo)+" AND Anno = "+_anno+" AND DataDoc = '"+_datadoc+"' ");
if (true) break;

case 348:
this.state = 355;
if (parent._main._hasinoltroautofatture) { 
this.state = 350;
}if (true) break;

case 350:
this.state = 351;
_gybtransactionid = (long) (0);
// The next GYB transaction id is the stored one plus 1. It is saved back after the call whether or
// not the send completed. _prosegui takes the send result, so a failed send skips invoice printing
// and the e-invoice steps, and the completion event reports False.
_gybtransactionid = (long) (Double.parseDouble(parent._utils._gyb_gettransactionid(ba)))+1;
parent.__c.CallSubNew3(ba,parent._gybservice.getObject(),"GYB_InviaFattura",parent,new Object[]{_gybtransactionid,parent._gyb_recovercode,_logotipo,_progressivo,_datadoc,_anno,_id_cassa,_nchiusura,_idintfiscale,parent._main._company_id,parent._sconto_e,parent._cid_cliente,parent._cdevice_cliente});
parent.__c.WaitFor("gyb_inviafattura_completed", ba, this, null);
this.state = 425;
return;

case 425:
this.state = 351;
_completed = (Boolean) result[0];
_gybmessage = (String) result[1];
_prosegui = _completed;
if (true) break;

case 351:
this.state = 354;
if (parent.__c.Not(_completed)) { 
this.state = 353;
}if (true) break;

case 353:
this.state = 354;
if (true) break;

case 354:
this.state = 355;
parent._utils._gyb_settransactionid(ba,BA.NumberToString(_gybtransactionid));
if (true) break;

case 355:
this.state = 356;
if (true) break;

case 356:
this.state = 357;
if (true) break;

case 357:
this.state = 360;
if (parent._main._inviovendite_sagraiol) { 
this.state = 359;
}if (true) break;

case 359:
this.state = 360;
parent._utils._creatracciato_sagraiol(ba,_numdoc,parent._id_ordine);
if (true) break;

case 360:
this.state = 396;
if ((_logotipo.equals(_logotipofatt)) && _prosegui) { 
this.state = 362;
}if (true) break;

case 362:
this.state = 363;
if (true) break;

case 363:
this.state = 376;
// Nothing is printed when no printer address is set, but the XML step still runs.
if (!parent._main._ipstampante.equals("")) { 
this.state = 365;
}if (true) break;

case 365:
this.state = 366;
_thisphone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 366:
this.state = 375;
// On SDK 21 and above a PDF is produced, unless ESC/POS invoice printing is set. Otherwise the
// print class is used, and with numcopiefattura True generafattura runs twice, giving two copies.
if (_thisphone.getSdkVersion()>=21 && parent._main._stampafattescpos==parent.__c.False) { 
this.state = 374;
}else {
this.state = 368;
}if (true) break;

case 368:
this.state = 369;
_printt = new com.ZenvoNor.Mate.print();
_idstp = parent._main._idstampante;
_printt._initialize(ba,_idstp);
if (true) break;

case 369:
this.state = 372;
if (parent._main._numcopiefattura==parent.__c.True) { 
this.state = 371;
}if (true) break;

case 371:
this.state = 372;
_printt._generafattura(parent.__c.True,_logotipo,_progressivo,_datadoc,(int) (Double.parseDouble(_anno)),_id_cassa,_nchiusura,_idintfiscale,(int) (Double.parseDouble(parent._main._company_id)),(int) (parent._cid_cliente),parent._cdevice_cliente);
if (true) break;

case 372:
this.state = 375;
_printt._generafattura(parent.__c.True,_logotipo,_progressivo,_datadoc,(int) (Double.parseDouble(_anno)),_id_cassa,_nchiusura,_idintfiscale,(int) (Double.parseDouble(parent._main._company_id)),(int) (parent._cid_cliente),parent._cdevice_cliente);
if (true) break;

case 374:
this.state = 375;
_mpdf = new com.ZenvoNor.Mate.makepdf();
_mpdf._initialize(ba);
_mpdf._generafattura(parent.__c.True,_logotipo,_progressivo,_datadoc,(int) (Double.parseDouble(_anno)),_id_cassa,_nchiusura,_idintfiscale,(int) (Double.parseDouble(parent._main._company_id)),(int) (parent._cid_cliente),parent._cdevice_cliente);
if (true) break;

case 375:
this.state = 376;
if (true) break;

case 376:
this.state = 381;
this.catchState = 380;
this.state = 378;
if (true) break;

case 378:
this.state = 381;
this.catchState = 380;
// Any exception while building the XML is logged, and _xmlsucc stays false. The sending step below
// runs regardless.
parent._utils._creaxmlfatturaelettronica(ba,parent,_logotipo,_progressivo,(int) (Double.parseDouble(_anno)),(int) (Double.parseDouble(parent._main._company_id)),_id_cassa,(int) (parent._cid_cliente),parent._cdevice_cliente,_datadoc,_nchiusura,_idintfiscale);
parent.__c.WaitFor("creaxmlfatturaelettronica_completed", ba, this, null);
this.state = 426;
return;

case 426:
this.state = 381;
_xmlsucc = (Boolean) result[0];
if (true) break;

case 380:
this.state = 381;
this.catchState = 0;
parent.__c.LogImpl("4189596822",parent.__c.LastException(ba).getMessage(),0);
if (true) break;

case 381:
this.state = 395;
this.catchState = 0;
// Aruba takes precedence over SEAC when both are enabled. NomeFileXML is empty when the header row
// is not found.
if ((parent._main._hasaruba || parent._main._hasseac) && parent._main._hasinoltroautofatture) { 
this.state = 383;
}if (true) break;

case 383:
this.state = 384;
_xmlfilename = "";
_qry = "SELECT NomeFileXML FROM Vendite_Testa WHERE ID_Azienda = "+parent._main._company_id+" AND Progressivo = '"+BA.NumberToString(_progressivo)+"' AND Logotipo = '"+_logotipo+"' AND DataDoc = '"+_datadoc+"' AND Anno = '"+_anno+"' AND nCassa = "+BA.NumberToString(_id_cassa)+" AND nChiusura = "+BA.NumberToString(_nchiusura)+" AND IDIntFiscale = "+BA.NumberToString(_idintfiscale)+" ";
_ccursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ccursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(parent._main._ssql.ExecQuery(_qry)));
if (true) break;

case 384:
this.state = 389;
if (_ccursor.getRowCount()>0) { 
this.state = 386;
}else {
this.state = 388;
}if (true) break;

case 386:
this.state = 389;
_ccursor.setPosition((int) (0));
_xmlfilename = _ccursor.GetString("NomeFileXML");
if (true) break;

case 388:
this.state = 389;
_xmlfilename = "";
if (true) break;

case 389:
this.state = 394;
_ccursor.Close();
if (parent._main._hasaruba) { 
this.state = 391;
}else if(parent._main._hasseac) { 
this.state = 393;
}if (true) break;

case 391:
this.state = 394;
parent.__c.CallSubNew3(ba,parent._arubaservice.getObject(),"Aruba_InviaFattura",parent,new Object[]{_logotipo,_progressivo,_anno,parent._main._company_id,parent._cid_cliente,parent._cdevice_cliente,_xmlfilename,_datadoc,_nchiusura,_idintfiscale});
parent.__c.WaitFor("aruba_inviafattura_completed", ba, this, null);
this.state = 427;
return;

case 427:
this.state = 394;
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 393:
this.state = 394;
parent.__c.CallSubNew3(ba,parent._seacservice.getObject(),"InviaFattura",parent,new Object[]{_logotipo,_progressivo,_anno,parent._main._company_id,parent._cid_cliente,parent._cdevice_cliente,_xmlfilename,_datadoc,_nchiusura,_idintfiscale});
parent.__c.WaitFor("inviafattura_completed", ba, this, null);
this.state = 428;
return;

case 428:
this.state = 394;
_respmap = (anywheresoftware.b4a.objects.collections.Map) result[0];
parent.__c.LogImpl("4189596854","PrintReceipt InviaFattura_completed",0);
if (true) break;

case 394:
this.state = 395;
if (true) break;

case 395:
this.state = 396;
if (true) break;

case 396:
this.state = -1;
// This is the single exit event after a full run, and it carries _prosegui.
parent.__c.CallSubDelayed2(ba,parent,"SalvaVenditeInLocale_completed",(Object)(_prosegui));
if (true) break;
}
        } catch (Exception e0) {
            // With catchState 0 the exception leaves resume. Otherwise execution jumps to the
            // handler state, and the exception is kept for LastException.
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}
/**
 * State machine for saving a sale. resume() runs again after each WaitFor with the result in
 * result[0], and state -1 ends it.
 */
public static class ResumableSub_SalvaVendita extends BA.ResumableSub {
public ResumableSub_SalvaVendita(com.ZenvoNor.Mate.printreceipt parent,String _tipo,long _idintfiscale) {
this.parent = parent;
this._tipo = _tipo;
this._idintfiscale = _idintfiscale;
}
com.ZenvoNor.Mate.printreceipt parent;
String _tipo;
long _idintfiscale;
String _qry = "";
String _lt = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _ltcursor = null;
boolean _success = false;
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state, then breaks out of the switch, and the loop dispatches again.
    // Only a return pauses or ends the routine.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_qry = "";
if (true) break;

case 1:
// "CNF" documents are saved without looking up a logo
this.state = 20;
if ((_tipo).equals("CNF") == false) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// choose the logo column by document type
this.state = 11;
switch (BA.switchObjectToInt(_tipo,"MF","XFT","MMF")) {
case 0:
this.state = 6;
break;
case 1:
this.state = 8;
break;
case 2:
this.state = 10;
break;
}
if (true) break;

case 6:
this.state = 11;
_qry = "SELECT Logotipo_Scontrino as Logotipo FROM Flag_Azienda WHERE IDAzienda = "+com.ZenvoNor.Mate.main_2._company_id;
if (true) break;

case 8:
this.state = 11;
// XFT reads the invoice logo, while MF and MMF both read the receipt logo.
_qry = "SELECT Logotipo_Fat as Logotipo FROM Flag_Azienda WHERE IDAzienda = "+com.ZenvoNor.Mate.main_2._company_id;
if (true) break;

case 10:
this.state = 11;
_qry = "SELECT Logotipo_Scontrino as Logotipo FROM Flag_Azienda WHERE IDAzienda = "+com.ZenvoNor.Mate.main_2._company_id;
if (true) break;

case 11:
this.state = 12;
;
_lt = "";
_ltcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_ltcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(com.ZenvoNor.Mate.main_2._ssql.ExecQuery(_qry)));
// Only the first row is read, so the company id is expected to match one Flag_Azienda row.
_ltcursor.setPosition((int) (0));
if (true) break;

case 12:
this.state = 17;
if ((_tipo).equals("MMF")) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
// For MMF the stored logo value gets an "M" prefix, so "logo1" becomes "Mlogo1".
_lt = "M"+_ltcursor.GetString("Logotipo");
if (true) break;

case 16:
this.state = 17;
_lt = _ltcursor.GetString("Logotipo");
if (true) break;

case 17:
this.state = 20;
;
// The fiscal id is narrowed from long to int for this call.
parent._salvavenditeinlocale(_lt,(int) (_idintfiscale),(Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null))));
// The cursor is closed before pausing, since nothing after the wait reads it.
_ltcursor.Close();
// The routine pauses here and resumes at state 21 once salvavenditeinlocale_completed is raised.
// Its first argument is read as a Boolean.
anywheresoftware.b4a.keywords.Common.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 20;
_success = (Boolean) result[0];
;
if (true) break;

case 19:
this.state = 20;
;
_lt = "CNF";
parent._salvavenditeinlocale("CNF",(int) (_idintfiscale),(Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null))));
anywheresoftware.b4a.keywords.Common.WaitFor("salvavenditeinlocale_completed", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 20;
_success = (Boolean) result[0];
;
if (true) break;

case 20:
// notify the caller that saving has finished
this.state = -1;
;
// Both the CNF path and the logo path end here. The event fires whatever _success holds and
// carries no argument. For example, the event name "Stampa" raises "Stampa_completed" on _context.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
if (true) break;

            }
        }
    }
}
/**
 * State for processing an account JSON. The limit and step fields hold loop bounds as fields so
 * that loops survive a pause.
 */
public static class ResumableSub_ProcessaJsonConto extends BA.ResumableSub {
public ResumableSub_ProcessaJsonConto(com.ZenvoNor.Mate.printreceipt parent,Map _maplvl1,boolean _response) {
this.parent = parent;
this._maplvl1 = _maplvl1;
this._response = _response;
}
com.ZenvoNor.Mate.printreceipt parent;
Map _maplvl1;
boolean _response;
int limit151;
int limit176;
int limit221;
int limit84;
int step151;
int step176;
int step221;
int step84;
anywheresoftware.b4a.objects.collections.List _jsoncntotesta = null;
anywheresoftware.b4a.objects.collections.List _jsoncntocoda = null;
anywheresoftware.b4a.objects.collections.List _jsoncntopag = null;
String _tipodoc = "";
int _ncop = 0;
long _idord = 0;
long _idcli = 0;
String _devcli = "";
long _idpagamento = 0;
double _valorepagamento = 0;
String _dastp = "";
String _dastpagg = "";
Map _maptestata = null;
long _prennumb = 0;
String _nomestanza = "";
boolean _procsucc = false;
anywheresoftware.b4a.sql.SQL.CursorWrapper _owcursor = null;
boolean _stpfirma = false;
long _idconto = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _pncursor = null;
com.ZenvoNor.Mate.asautils _asaclass = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rscursor = null;
String _datadoc = "";
String _oradoca = "";
int _ndivromana = 0;
int _nselezionati = 0;
int _i = 0;
Map _mappag = null;
String _qrycontirom = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _contromcursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _testcursor = null;
long _idordtesta = 0;
String _qryp = "";
int[] _arrayrighe = null;
int _nconti = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _dcursor = null;
long _idrep = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _ccursor = null;
String _qry = "";
String _qry2 = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _acursor = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _mcursor = null;
int _maxriga = 0;
Map _mapdet2 = null;
String _prezzoriga = "";
long _now = 0L;
String _invt = "";
String _inprep = "";
anywheresoftware.b4a.objects.collections.List _lst_intfiscali = null;
Map _mapdet = null;
boolean _checkcntopag = false;
double _scontop = 0;
double _scontov = 0;
boolean _rigapagata = false;
long _idintfiscriga = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _icur = null;
int _riga = 0;
int _f = 0;
long _idintfiscale = 0;
com.ZenvoNor.Mate.ordiniutils _ordu = null;
boolean _success = false;
String _nr_aliasstp = "";
Map _nrkey = null;
Map _stpnrkey = null;
long _indexidord = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _stanzcursor = null;
boolean _venditanonfiscale = false;
double _totordfisc = 0;
double _totordnonfisc = 0;
/**
 * Takes an account sent as JSON (_maplvl1: "Testa" with the order, covers, customer and document
 * type, "Coda" with the rows and quantities to charge, "Pagamenti" with the payments), loads it into
 * this receipt and prints it: a fiscal receipt for TipoDoc "SCO", a pre-bill otherwise. With
 * _response the context gets ProcessaJsonConto_completed(success), otherwise <eventname>_completed.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
this.catchState = 9;
_procsucc = false;
_jsoncntotesta = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_maplvl1.Get((Object)("Testa"))));
_jsoncntocoda = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_maplvl1.Get((Object)("Coda"))));
_jsoncntopag = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_maplvl1.Get((Object)("Pagamenti"))));
_maptestata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_jsoncntotesta.Get((int) (0))));
_tipodoc = BA.ObjectToString(_maptestata.GetDefault((Object)("TipoDoc"),(Object)("SCO")));
_idord = BA.ObjectToLongNumber(_maptestata.Get((Object)("IDOrdine")));
_ncop = (int) (BA.ObjectToNumber(_maptestata.GetDefault((Object)("NCoperti"),(Object)(0))));
_idcli = BA.ObjectToLongNumber(_maptestata.GetDefault((Object)("IDCliente"),(Object)(0)));
_devcli = BA.ObjectToString(_maptestata.GetDefault((Object)("DeviceCliente"),(Object)("")));
parent._id_ordine = _idord;
parent._numcoperti = _ncop;
parent._cid_cliente = _idcli;
parent._cdevice_cliente = _devcli;
// rows to charge, with the fiscal entity of each row
_nselezionati = _jsoncntocoda.getSize();
parent._o_riga = new int[_nselezionati];
parent._o_qnta = new double[_nselezionati];
parent._o_idfs = new long[_nselezionati];
for (_i = 0; _i <= _nselezionati-1; _i++) {
_mapdet = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_jsoncntocoda.Get(_i)));
_riga = (int) (BA.ObjectToNumber(_mapdet.Get((Object)("Riga"))));
parent._o_riga[_i] = _riga;
parent._o_qnta[_i] = BA.ObjectToNumber(_mapdet.Get((Object)("Qta")));
_icur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery2("SELECT IDIntFiscale FROM Ordine_Det WHERE ID_Ordine = ? AND Riga = ?",new String[]{BA.NumberToString(_idord),BA.NumberToString(_riga)}));
_idintfiscriga = main_2._id_int_fisc_default;
if (_icur.getRowCount()!=0) { 
_icur.setPosition((int) (0));
if (_icur.GetLong("IDIntFiscale")!=0) { 
_idintfiscriga = _icur.GetLong("IDIntFiscale");};
};
_icur.Close();
parent._o_idfs[_i] = _idintfiscriga;
}
// payments
parent._ordine_pagamenti = new main_2._pagamento[0];
for (_i = 0; _i <= _jsoncntopag.getSize()-1; _i++) {
_mappag = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_jsoncntopag.Get(_i)));
_idpagamento = BA.ObjectToLongNumber(_mappag.Get((Object)("IDPagamento")));
_valorepagamento = BA.ObjectToNumber(_mappag.Get((Object)("Valore")));
parent._inseriscipagamentoreceipt(_idpagamento,_valorepagamento);
}
if (_tipodoc.equals("SCO")) { 
parent._stampascontrino(0L);
Common.WaitFor("stampascontrino_finished", ba, this, null);
return;
};
this.state = 2;
parent._stampapreconto(_idord);
_procsucc = true;
break;

case 1:
this.state = 2;
_procsucc = (Boolean) result[0];
break;

case 9:
this.state = 2;
_procsucc = false;
Common.LogImpl("419500001",BA.ObjectToString(Common.LastException(ba)),0);
break;

case 2:
this.state = -1;
this.catchState = 0;
// the sender of the account gets the outcome when it asked for a response
if (_response) { 
Common.CallSubDelayed2(ba,parent._context,"ProcessaJsonConto_completed",(Object)(_procsucc));
}else { 
Common.CallSubDelayed(ba,parent._context,parent._eventname+"_completed");
};
break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
    public static class ResumableSub_OlivettiEla_StampaScontrinoNonFiscale extends BA.ResumableSub {
        public ResumableSub_OlivettiEla_StampaScontrinoNonFiscale(printreceipt parent,long _idintfisc) {
            this.parent = parent;
            this._idintfisc = _idintfisc;
        }
        int limit13;
        int step13;
        printreceipt parent;
        long _idintfisc;
        String _stringainviata = "";
        String _sendbytes = "";
        byte[] _buffer = null;
        String[] _ela_array = null;
        int _index = 0;
        String _text = "";
        String _sbstrcode = "";
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
              switch (state) {
                case -1:

return;
case 0:
this.state = 1;
_stringainviata = "";
_sendbytes = "";
if (true) break;

case 1:
this.state = 17;
// Nothing is sent unless the stream is open and an order is set; otherwise state 17 still reports
// success (true) without closing the socket.
if (parent._pntrcptstream.IsInitialized() && parent._id_ordine!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Arrays.fill(_ela_array = new String[(int) (0)],"");
_ela_array = new String[(int) (0)];
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"$1320!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba," ")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba,"Non Fiscale")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba," ")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"$1321");
_text = "";
_sbstrcode = "";
if (true) break;

case 4:
//loop over the instructions to send
this.state = 16;
this.step13 = 1;
this.limit13 = (int) (_ela_array.length-1);
_index = (int) (0) ;
this.state = 18;
if (true) break;

case 6:
//send one instruction and wait for the printer's reply
this.state = 7;
parent.__c.LogImpl("4189202461",_ela_array[_index],0);
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,_ela_array[_index]));
// Suspends here and resumes in state 20, where result[0] holds the reply bytes for the instruction
// just written.
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 20;
return;

case 7:
//the reply code has 4 characters for '#' instructions, 5 otherwise
this.state = 12;
// Taking the first character throws on an empty instruction; every instruction built in state 3 is
// non-empty.
if (_ela_array[_index].substring((int) (0),(int) (1)).equals("#")) {
this.state = 9;
if (true) break;
}
this.state = 11;
if (true) break;

case 9:
this.state = 12;
// For "#112..." instructions the code is "#112".
_sbstrcode = _ela_array[_index].substring((int) (0),(int) (4));
if (true) break;

case 11:
this.state = 12;
// For "$1320!1" the code is "$1320", and for "$1321" it is the whole string.
_sbstrcode = _ela_array[_index].substring((int) (0),(int) (5));
if (true) break;

case 12:
this.state = 15;
// The check uses the reply text plus the code of the instruction that was sent, so each reply must
// follow its own instruction.
if (parent.__c.Not(parent._ecrutils._olivetti_elaboracodice(ba,_text,_sbstrcode))) { 
this.state = 14;
}if (true) break;

// On a bad reply, stream and socket are closed and false is reported; returning here skips state
// 17, so true is never reported as well.
case 14:
this.state = 15;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.LogImpl("4189202479","Errore risposta misuratore "+_text,0);
parent.__c.CallSubDelayed2(ba,parent,"Olivetti_StampaNonFiscaleCompletata",false);
return;

case 15:
this.state = 19;
if (true) break;

// This state is reached only after every reply was accepted; the connection is closed before
// success is reported.
case 16:
this.state = 17;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
if (true) break;

case 17:
this.state = -1;
parent.__c.CallSubDelayed2(ba,parent,"Olivetti_StampaNonFiscaleCompletata",true);
if (true) break;

case 18:
this.state = 16;
// With step 1 the loop runs index 0 to length-1, so the five instructions built above give indices
// 0 to 4; an empty array goes straight to state 16.
if ((step13 > 0 && _index <= limit13) || (step13 < 0 && _index >= limit13)) this.state = 6;
if (true) break;

case 19:
this.state = 18;
_index = ((int)(0 + _index + step13)) ;
if (true) break;

case 20:
this.state = 7;
_buffer = (byte[]) result[0];
// The reply is decoded as UTF-8 before it is checked.
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
if (true) break;

default:
if (true) break;
                }
            }
        }
    }
    /**
     * This builds the receipt as a list of instruction strings and sends them over _pntrcptstream. It
     * then reads back two counters and reports through Olivetti_StampaCompletata and
     * StampaScontrino_completed.
     */
    public static class ResumableSub_Olivetti_StampaScontrinoGestionale extends BA.ResumableSub {
        public ResumableSub_Olivetti_StampaScontrinoGestionale(printreceipt parent,long _idintfiscale) {

            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }
        int limit111;
        int limit164;
        int limit28;
        int step111;
        int step164;
        /**
         * Loop bounds are kept in fields because resume returns at every wait and loses its locals.
         */
        int step28;
        printreceipt parent;
        long _idintfiscale;
        String _xml = "";
        String _cmd_sales = "";
        String _cmd_payment = "";
        String[] _ela_array = null;
        SQL.CursorWrapper _tescursor = null;
        double _totalesel = 0;
        SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        long _idintfiscdet = 0L;
        boolean _prodottofiscale = false;
        double _vv = 0;
        String _prz = "";
        double _qtadet = 0;
        int _decprod = 0;
        String _qta = "";
        String _desc = "";
        SQL.CursorWrapper _repcursor = null;
        String _dep = "";
        String _descriga = "";
        String _detline = "";
        String _scontoline = "";
        double _scontovalore = 0;
        double _scontopdet = 0;
        String _cprz = "";
        String _per = "";
        String _eur = "";
        String _despagdoc = "";
        double _totalepag = 0;
        long _idpagela = 0L;
        String _valpag = "";
        String _despag = "";
        int _tndrcnt = 0;
        String _totdiff = "";
        boolean _procedi = false;
        String _text = "";
        String _sbstrcode = "";
        int _index = 0;
        byte[] _bufferriga = null;
        String _codicerichfiscale = "";
        byte[] _bufferrich = null;
        int _progultimoscontrino = 0;
        String _qryupdatedebug = "";
        byte[] _bufferchiusura = null;
        String _returndatadebug = "";
        String _returndata = "";
        String _risp = "";
        int _progultimachiusura = 0;
        Map _receiptkey = null;
/**
 * This holds one order's printing state. The selected rows and quantities are parallel arrays, and
 * the payments, stream and socket are used by the print routine.
 */
// State machine of the resumable sub: every Sleep / Wait For returns here and resumes at the next state.
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_xml = "";
_cmd_sales = "";
_cmd_payment = "";
if (true) break;

case 1:
// With no order id nothing is built or sent.
this.state = 192;
if (parent._id_ordine!=0L) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 191;
// Any exception from here on is handled by case 190, which logs and reports failure. The inner
// catches at 173 and 187 set this back to 190 when they finish.
this.catchState = 190;
this.state = 6;
if (true) break;

case 6:
this.state = 7;
this.catchState = 190;
_ela_array = new String[0];
// The array starts empty, so this opening instruction is always element 0.
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1020")+parent._ecrutils._ela_value(ba,"1"));
 if (true) break;

case 7:
this.state = 18;
if (parent._main._stampaopscontrino.equals("1")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id)));
 if (true) break;

case 10:
this.state = 17;
if (_tescursor.getRowCount()!=0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_tescursor.setPosition((int) (0));
 if (true) break;

case 13:
this.state = 16;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba," ")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba,"OPERATORE: "+_tescursor.GetString("Alias")+"!0!2!1"));
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 18;
_tescursor.Close();
 if (true) break;

case 18:
this.state = 21;
if (parent._main._codicecanone.contains("NFR")) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba," ")+"!0!2!1");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,"#112"+parent._ecrutils._ela_value(ba,"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----")+"!0!2!1");
 if (true) break;

case 21:
this.state = 22;
_totalesel = (double)(Double.parseDouble(parent._calcolatotaleordineselezionato()));
_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_qry = "";
if (true) break;

case 22:
this.state = 82;
this.step28 = 1;
// An empty _o_riga gives a limit of -1, so no product lines are added.
this.limit28 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 193;
if (true) break;

case 24:
this.state = 25;
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Listino.IDUnMisura, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 25:
this.state = 81;
if (_ocursor.getRowCount()!=0) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_ocursor.setPosition((int) (0));
_idintfiscdet = (long) (0);
// An IDIntFiscale of 0 on the row means the default interface.
_idintfiscdet = _ocursor.GetLong("IDIntFiscale");
 if (true) break;

case 28:
this.state = 33;
if (_idintfiscdet==0L) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
_idintfiscdet = parent._main._id_int_fisc_default;
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 37;
// When a specific interface is requested and multi-fiscal mode is on, rows of any other interface
// are skipped. State 81 closes the row's cursor and advances to the next row. An _idintfiscale of
// 0 lets every row through.
if (_idintfiscale!=0L && _idintfiscale!=_idintfiscdet && parent._main._multifiscalita_attiva) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 37;
this.state = 81;
if (true) break;

case 37:
this.state = 38;
_prodottofiscale = parent.__c.True;
 if (true) break;

case 38:
this.state = 41;
// A row with product ID 0 is treated as fiscal; otherwise the product's category decides.
if (_ocursor.GetInt("ID")!=0) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
 if (true) break;

case 41:
this.state = 46;
if (_prodottofiscale==parent.__c.False) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 46;
this.state = 81;
if (true) break;

case 46:
this.state = 47;
_vv = 0;
_prz = "";
_vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),_ocursor.GetString("Rig"),(int) (0),parent.__c.True);
_qtadet = 0;
_decprod = (int) (2);
 if (true) break;

case 47:
this.state = 50;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 49;
}if (true) break;

case 49:
this.state = 50;
_decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
 if (true) break;

case 50:
this.state = 55;
// Units with more than 2 decimals are sent as quantity 1, priced at the row total times the
// selected quantity, rounded to 2 decimals. For example, a row total of 8.00 with 0.25 selected is
// sent as price "2,00" and quantity "1".
if (_decprod>2) { 
this.state = 52;
}else {
this.state = 54;
}if (true) break;

case 52:
this.state = 55;
_qtadet = 1;
_prz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"))*parent._o_qnta[_i],(int) (2)))).replace(".",",");
 if (true) break;

case 54:
this.state = 55;
_qtadet = parent._o_qnta[_i];
_prz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),parent._o_riga[_i]))).replace(".",",");
 if (true) break;

case 55:
this.state = 58;
// Rows whose formatted price is "0,00" are not printed.
if (_prz.equals("0,00")) { 
this.state = 57;
}if (true) break;

case 57:
this.state = 58;
this.state = 81;
if (true) break;

case 58:
this.state = 59;
// Every numeric field sent uses a comma as the decimal separator.
_qta = BA.NumberToString(parent._utils._round5up(ba,_qtadet,_decprod));
_qta = _qta.replace(".",",");
_desc = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
_repcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_repcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT NrReparto FROM Tab_RepartiReg_Gestione WHERE IDTab = "+BA.NumberToString(parent._utils._calcolaidrepartoprodotto(ba,_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))));
_dep = "";
 if (true) break;

case 59:
this.state = 64;
if (_repcursor.getRowCount()!=0) { 
this.state = 61;
}else {
this.state = 63;
}if (true) break;

case 61:
this.state = 64;
_repcursor.setPosition((int) (0));
_dep = BA.NumberToString(_repcursor.GetInt("NrReparto"));
 if (true) break;

case 63:
this.state = 64;
// Department "2" is used when no department record matches.
_dep = "2";
 if (true) break;

case 64:
this.state = 65;
_repcursor.Close();
_descriga = _qta+" X "+_desc;
 if (true) break;

case 65:
this.state = 70;
if (_descriga.length()>22) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 70;
_descriga = _descriga.substring((int) (0),(int) (22));
 if (true) break;

case 70:
this.state = 71;
_detline = "";
// Field order is code, "1", "1", department, two empty fields, description, price, quantity.
_detline = parent._ecrutils._ela_value(ba,"1021")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,_dep)+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,_desc)+parent._ecrutils._ela_value(ba,_prz)+parent._ecrutils._ela_value(ba,_qta);
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,_detline);
 if (true) break;

case 71:
this.state = 80;
if (_ocursor.GetDouble("ScontoV").doubleValue()!=0) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 74;
_scontoline = "";
// The row's value discount is prorated to the selected quantity. For example, ScontoV 3.00 on
// Quant 3 with 2 selected gives 2.00.
_scontovalore = parent._utils._round5up(ba,(_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant"))*(double)parent._o_qnta[_i],(int) (2));
_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
 if (true) break;

case 74:
this.state = 79;
// A percentage discount takes precedence over a value discount. The percent line is sent with type
// "1" and the value line with type "2".
if (_scontopdet!=0) { 
this.state = 76;
}else if(_scontopdet==0 && _scontovalore!=0) { 
this.state = 78;
}if (true) break;

case 76:
this.state = 79;
_scontoline = parent._ecrutils._ela_value(ba,"1025")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet)).replace(".",","));
 if (true) break;

case 78:
this.state = 79;
_scontoline = parent._ecrutils._ela_value(ba,"1025")+parent._ecrutils._ela_value(ba,"2")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(_scontovalore)).replace(".",","));
 if (true) break;

case 79:
this.state = 80;
if (!_scontoline.equals("")) {
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,_scontoline);
}
 if (true) break;

case 80:
this.state = 81;
 if (true) break;

case 81:
this.state = 194;
_ocursor.Close();
 if (true) break;

case 82:
this.state = 85;
// Covers are charged only when there is at least one, the cover price is nonzero, and the request
// is not for a non-default interface in multi-fiscal mode. Unlike 234, this compares against the
// default interface, not a row's interface.
if (parent._numcoperti>0 && parent._main._prezzocoperto!=0 && !(_idintfiscale!=parent._main._id_int_fisc_default && _idintfiscale!=0L && parent._main._multifiscalita_attiva)) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_cprz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._main._prezzocoperto)).replace(".",",");
_detline = "";
_detline = parent._ecrutils._ela_value(ba,"1021")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,BA.NumberToString(parent._main._ditta_valorerepartocoperto))+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,"")+parent._ecrutils._ela_value(ba,parent._main._descrizionecoperti)+parent._ecrutils._ela_value(ba,_cprz)+parent._ecrutils._ela_value(ba,BA.NumberToString(parent._numcoperti));
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,_detline);
 if (true) break;

case 85:
this.state = 86;
_per = "";
_eur = "";
// Order discounts are sent as absolute values.
_per = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent.__c.Abs(parent._sconto_p),(int) (2)))).replace(".",",");
_eur = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent.__c.Abs(parent._sconto_e),(int) (2)))).replace(".",",");
 if (true) break;

case 86:
this.state = 89;
// Only a positive value discount produces an order-level discount line.
if (parent._sconto_e>0) { 
this.state = 88;
}if (true) break;

case 88:
this.state = 89;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1028"));
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1025")+parent._ecrutils._ela_value(ba,"2")+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,"Sconto ")+parent._ecrutils._ela_value(ba,_eur));
 if (true) break;

case 89:
this.state = 90;
_totalesel = (double)(Double.parseDouble(parent._calcolatotaleordineselezionato()));
_despagdoc = "";
_despagdoc = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesel,(int) (2)))).replace(".",",");
_totalepag = 0;
_idpagela = (long) (0);
 if (true) break;

case 90:
this.state = 119;
this.step111 = 1;
this.limit111 = (int) (parent._ordine_pagamenti.length-1);
_i = (int) (0) ;
this.state = 195;
if (true) break;

case 92:
this.state = 93;
// Payments are summed unrounded; rounding happens only in the comparison at 572.
_totalepag = _totalepag+parent._ordine_pagamenti[_i].ValorePagamento;
_valpag = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._ordine_pagamenti[_i].ValorePagamento,(int) (2)))).replace(".",",");
_despag = parent._ordine_pagamenti[_i].Descrizione;
 if (true) break;

case 93:
this.state = 118;
if (!parent._ordine_pagamenti[_i].CodicePagamento.equals("T") && !parent._ordine_pagamenti[_i].CodicePagamento.equals("AT")) { 
this.state = 95;
}else {
this.state = 111;
}if (true) break;

case 95:
this.state = 96;
if (true) break;

case 96:
this.state = 109;
// A positive ValoreTender is used directly as the tender id. Without one, "CA" and "P" map to 4,
// and every other code maps to 1.
if (parent._ordine_pagamenti[_i].ValoreTender>0) { 
this.state = 98;
}else {
this.state = 100;
}if (true) break;

case 98:
this.state = 109;
_idpagela = parent._ordine_pagamenti[_i].ValoreTender;
 if (true) break;

case 100:
this.state = 101;
if (true) break;

case 101:
this.state = 108;
this.state = 107;
if ((parent._ordine_pagamenti[_i].CodicePagamento.equals("C")) && (parent._ordine_pagamenti[_i].CodicePagamento.equals("AC"))) { 
this.state = 103;
}else if((parent._ordine_pagamenti[_i].CodicePagamento.equals("CA")) || (parent._ordine_pagamenti[_i].CodicePagamento.equals("P"))) { 
this.state = 105;
}if (true) break;

case 103:
this.state = 108;
_idpagela = (long) (1);
 if (true) break;

case 105:
this.state = 108;
_idpagela = (long) (4);
 if (true) break;

case 107:
this.state = 108;
_idpagela = (long) (1);
 if (true) break;

case 108:
this.state = 109;
 if (true) break;

case 109:
this.state = 118;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1030")+parent._ecrutils._ela_value(ba,BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,parent._utils._controllastringascontrino(ba,_despag))+parent._ecrutils._ela_value(ba,_valpag));
 if (true) break;

case 111:
this.state = 112;
if (true) break;

case 112:
this.state = 117;
// For "T" and "AT" payments without a ValoreTender, tender 6 is used.
if (parent._ordine_pagamenti[_i].ValoreTender>0) { 
this.state = 114;
}else {
this.state = 116;
}if (true) break;

case 114:
this.state = 117;
_idpagela = parent._ordine_pagamenti[_i].ValoreTender;
 if (true) break;

case 116:
this.state = 117;
_idpagela = (long) (6);
 if (true) break;

case 117:
this.state = 118;
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1030")+parent._ecrutils._ela_value(ba,BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,parent._utils._controllastringascontrino(ba,_despag))+parent._ecrutils._ela_value(ba,_valpag));
 if (true) break;

case 118:
this.state = 196;
 if (true) break;

case 119:
this.state = 128;
// If the payments, rounded to 2 decimals, fall short of the total, the rest is sent as a
// "CONTANTI" payment. For example, a total of 25.00 with 20.00 paid gives "5,00". Overpayment adds
// no line.
if (parent._utils._round5up(ba,_totalepag,(int) (2))<parent._utils._round5up(ba,_totalesel,(int) (2))) { 
this.state = 121;
}if (true) break;

case 121:
this.state = 122;
// This uses the tender from _ottienitendercontanti when it is positive, otherwise tender 1.
_tndrcnt = parent._utils._ottienitendercontanti(ba);
 if (true) break;

case 122:
this.state = 127;
if (_tndrcnt>0) { 
this.state = 124;
}else {
this.state = 126;
}if (true) break;

case 124:
this.state = 127;
_idpagela = _tndrcnt;
 if (true) break;

case 126:
this.state = 127;
_idpagela = (long) (1);
 if (true) break;

case 127:
this.state = 128;
_totdiff = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesel-_totalepag,(int) (2)))).replace(".",",");
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1030")+parent._ecrutils._ela_value(ba,BA.NumberToString(_idpagela))+parent._ecrutils._ela_value(ba,"1")+parent._ecrutils._ela_value(ba,parent._utils._controllastringascontrino(ba,"CONTANTI"))+parent._ecrutils._ela_value(ba,_totdiff));
 if (true) break;

case 128:
this.state = 129;
// This instruction is appended last because the send loop follows array order.
_ela_array = parent._ecrutils._ela_aggiungiistruzione(ba,_ela_array,parent._ecrutils._ela_value(ba,"1029")+parent._ecrutils._ela_value(ba,"1"));
// The status reply arrives as olivetti_statocontrollato carrying a Boolean. False aborts before
// any instruction is written.
parent._olivetti_controllostato(parent._pntrcptstream);
parent.__c.WaitFor("olivetti_statocontrollato", ba, this, null);
this.state = 197;
return;
case 197:
this.state = 129;
_procedi = (Boolean) result[0];
if (true) break;

case 129:
this.state = 132;
if (parent.__c.Not(_procedi)) { 
this.state = 131;
}if (true) break;

case 131:
this.state = 132;
parent.__c.LogImpl("4189727076","If Procedi = False Then",parent.__c.Colors.Green);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 132:
this.state = 135;
// A disconnected socket reports failure before anything is written.
if (parent._pntrcptsocket.getConnected()==parent.__c.False) { 
this.state = 134;
}if (true) break;

case 134:
this.state = 135;
parent.__c.LogImpl("4189727084","If PntRcptSocket.connected = False Then",parent.__c.Colors.Green);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 135:
this.state = 136;
_text = "";
_sbstrcode = "";
if (true) break;

case 136:
this.state = 148;
this.step164 = 1;
// Instructions are sent in array order, one at a time, each after a 10 ms pause. Each one waits
// for a single reply before the next is written, and the first rejected reply stops the loop.
this.limit164 = (int) (_ela_array.length-1);
_e = (int) (0) ;
this.state = 198;
if (true) break;

case 138:
this.state = 139;
parent.__c.Sleep(ba,this,10);
this.state = 200;
return;
case 200:
this.state = 139;
parent.__c.LogImpl("4189727157",_ela_array[_e],0);
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,_ela_array[_e]));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 201;
return;
case 201:
this.state = 139;
_bufferriga = (byte[]) result[0];
_text = parent.__c.BytesToString(_bufferriga,(int) (0),_bufferriga.length,"UTF8");
 if (true) break;

case 139:
this.state = 144;
// Every instruction must be at least 4 characters long when it starts with "#", and at least 5
// otherwise. An empty or shorter string throws here and ends the whole print through case 190.
if ((_ela_array[_e].substring((int) (0),(int) (1))).equals("#")) { 
this.state = 141;
}else {
this.state = 143;
}if (true) break;

case 141:
this.state = 144;
// The reply check uses this prefix as the expected code. It is 4 characters for "#" lines and 5
// for the others.
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (4));
 if (true) break;

case 143:
this.state = 144;
_sbstrcode = _ela_array[_e].substring((int) (0),(int) (5));
 if (true) break;

case 144:
this.state = 147;
if (parent._ecrutils._olivetti_elaboracodice(ba,_text,_sbstrcode)==parent.__c.False) { 
this.state = 146;
}if (true) break;

case 146:
this.state = 147;
parent.__c.LogImpl("4189727175","Errore risposta misuratore "+_text,parent.__c.Colors.Yellow);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 147:
this.state = 199;
 if (true) break;

case 148:
this.state = 149;
parent.__c.LogImpl("4189727183","FINE FOR ",parent.__c.Colors.Green);
_codicerichfiscale = "";
// The reply to this query decides which counter is requested next: "31" if the reply contains
// "00000000", otherwise "30".
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,"$1302!3"));
parent.__c.LogImpl("4189727192","Stampa scontrino Wait For step 2",0);
// Only this wait filters on the stream as sender; the other waits accept any pntrcptstream_newdata
// event.
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, parent._pntrcptstream);
this.state = 202;
return;
case 202:
this.state = 149;
_bufferrich = (byte[]) result[0];
_text = parent.__c.BytesToString(_bufferrich,(int) (0),_bufferrich.length,"UTF8");
if (true) break;

case 149:
this.state = 154;
if (_text.trim().equals("")) { 
this.state = 151;
}if (true) break;

case 151:
this.state = 154;
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 154:
this.state = 155;
if (true) break;

case 155:
this.state = 160;
if (_text.contains("00000000")) { 
this.state = 157;
}else {
this.state = 159;
}if (true) break;

case 157:
this.state = 160;
_codicerichfiscale = "31";
 if (true) break;

case 159:
this.state = 160;
_codicerichfiscale = "30";
 if (true) break;

case 160:
this.state = 161;
_progultimoscontrino = (int) (0);
_qryupdatedebug = "";
_text = "";
_text = parent._ecrutils._ela_value(ba,"1302")+parent._ecrutils._ela_value(ba,"10")+parent._ecrutils._ela_value(ba,_codicerichfiscale);
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,_text));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 203;
return;
case 203:
this.state = 161;
_bufferchiusura = (byte[]) result[0];
_returndatadebug = "";
if (true) break;

case 161:
this.state = 174;
this.catchState = 173;
this.state = 163;
if (true) break;

case 163:
this.state = 164;
this.catchState = 173;
// Conversion and parsing errors from here to 171 go to 173, which shows a message and reports
// failure.
_returndata = parent.__c.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
_returndatadebug = _returndata;
 if (true) break;

case 164:
this.state = 171;
// An empty reply is not parsed, so the number stays 0 in the result map.
if (!_returndata.trim().equals("")) {
this.state = 166;
}if (true) break;

case 166:
this.state = 167;
_risp = "";
// The reply must start with control character 2, then "$1302 ", then "10" in double quotes, then
// the requested code; all of that is removed, and the next character is dropped as well. If
// nothing is left after removing the prefix, substring(1) throws and control goes to the catch at
// 173.
_risp = _returndata.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302 "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"10"+BA.ObjectToString(parent.__c.Chr((int) (34)))+_codicerichfiscale,"");
_risp = _risp.substring((int) (1));
 if (true) break;

case 167:
this.state = 170;
if (parent.__c.Not(parent.__c.IsNumber(_risp))) { 
this.state = 169;
}if (true) break;

case 169:
this.state = 170;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 170:
this.state = 171;
// IsNumber also accepts decimals, so the value is parsed as a double and truncated. For example,
// "42.0" gives 42.
_progultimoscontrino = (int)(Double.parseDouble(_risp));
 if (true) break;

case 171:
this.state = 174;
 if (true) break;

case 173:
this.state = 174;
this.catchState = 190;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr scontrino! Controllare misuratore "+parent.__c.LastException(ba).getMessage()),BA.ObjectToCharSequence(parent._main._applicationname),ba);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 174:
this.state = 175;
this.catchState = 190;
_progultimachiusura = (int) (0);
_text = "";
// The closure number uses the same query and parsing as the receipt number, with code "40".
_text = parent._ecrutils._ela_value(ba,"1302")+parent._ecrutils._ela_value(ba,"10")+parent._ecrutils._ela_value(ba,"40");
parent._pntrcptstream.Write(parent._ecrutils._ela_bytes(ba,_text));
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 204;
return;
case 204:
this.state = 175;
_bufferchiusura = (byte[]) result[0];
_returndatadebug = "";
if (true) break;

case 175:
this.state = 188;
this.catchState = 187;
this.state = 177;
if (true) break;

case 177:
this.state = 178;
this.catchState = 187;
_returndata = parent.__c.BytesToString(_bufferchiusura,(int) (0),_bufferchiusura.length,"UTF8");
_returndatadebug = _returndata;
 if (true) break;

case 178:
this.state = 185;
if (!_returndata.trim().equals("")) {
this.state = 180;
}if (true) break;

case 180:
this.state = 181;
_risp = "";
_risp = _returndata.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302 "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"10"+BA.ObjectToString(parent.__c.Chr((int) (34)))+"40","");
_risp = _risp.substring((int) (1));
 if (true) break;

case 181:
this.state = 184;
if (parent.__c.Not(parent.__c.IsNumber(_risp))) { 
this.state = 183;
}if (true) break;

case 183:
this.state = 184;
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 184:
this.state = 185;
_progultimachiusura = (int)(Double.parseDouble(_risp));
 if (true) break;

case 185:
this.state = 188;
 if (true) break;

case 187:
this.state = 188;
this.catchState = 190;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile recuperare il nr chiusura! Controllare misuratore "+parent.__c.LastException(ba).getMessage()),BA.ObjectToCharSequence(parent._main._applicationname),ba);
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 188:
this.state = 191;
this.catchState = 190;
// On success the caller receives Progressivo and nChiusura as ints, with True. The stream and
// socket are closed only after both numbers have been read.
_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.True),(Object)(_receiptkey));
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 190:
this.state = 191;
// This is reset to 0 so that an exception while reporting the failure is not caught again here.
this.catchState = 0;
parent.__c.LogImpl("4189727321","CATCH "+parent.__c.LastException(ba).getMessage(),parent.__c.Colors.Red);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
if (true) return ;
 if (true) break;

case 191:
this.state = 192;
this.catchState = 0;
 if (true) break;

case 192:
// This is reached only when _id_ordine is 0, and reports failure without contacting the device.
this.state = -1;
parent.__c.LogImpl("4189727329","FINE SUB ",0);
parent.__c.CallSubDelayed3(ba,parent,"Olivetti_StampaCompletata",(Object)(parent.__c.False),parent.__c.Null);
parent.__c.CallSubDelayed(ba,parent,"StampaScontrino_completed");
 if (true) break;

case 193:
this.state = 82;
if ((step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28)) {
this.state = 24;
}if (true) break;

case 194:
this.state = 193;
_i = ((int)(0 + _i + step28)) ;
if (true) break;

case 195:
this.state = 119;
if ((step111 > 0 && _i <= limit111) || (step111 < 0 && _i >= limit111)) {
this.state = 92;
}if (true) break;

case 196:
this.state = 195;
_i = ((int)(0 + _i + step111)) ;
if (true) break;

case 198:
this.state = 148;
if ((step164 > 0 && _e <= limit164) || (step164 < 0 && _e >= limit164)) {
this.state = 138;
}if (true) break;

case 199:
this.state = 198;
_e = ((int)(0 + _e + step164)) ;
 if (true) break;
            }
} catch (Exception e) {
// With catchState 0 the exception propagates to the caller. Otherwise resume continues at the
// catch state, with the exception stored for LastException.
if (catchState == 0) {
throw e;
}
this.state = catchState;
ba.setLastException(e);
}
        }
        
    }
int _e = 0;
    }
    // Queries the printer status over the stream and reports the outcome through Olivetti_StatoControllato.
public static class ResumableSub_Olivetti_ControlloStato extends BA.ResumableSub {
        public ResumableSub_Olivetti_ControlloStato(com.ZenvoNor.Mate.printreceipt parent,AsyncStreams _elastreamcheck) {
            this.parent = parent;
            this._elastreamcheck = _elastreamcheck;
        }
        com.ZenvoNor.Mate.printreceipt parent;
        AsyncStreams _elastreamcheck;
        byte[] _buffer = null;
        String _text = "";
        String _code = "";
        boolean _procedi = false;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Common.LogImpl("4189792258", "ELA:\tLANCIO CONTROLLO STATO",0);
                        _elastreamcheck.Write(parent._ecrutils._ela_bytes(ba,"$1300"));
                        Common.WaitFor("pntrcptstream_newdata", ba, this, null);
                        this.state = 13;
                        return;
                    case 1:
                        this.state = 12;
                        if (_code.equals(BA.NumberToString(5)) || _code.equals(BA.NumberToString(42)) || _code.equals(BA.NumberToString(45))) {
                            this.state = 3;
                        }
                        else if (_code.equals(BA.NumberToString(48))) {
                            this.state = 5;
                        }
                        else if (_code.equals(BA.NumberToString(40))) {
                            this.state = 7;
                        }
                        if (true) break;
                    case 3:
                        this.state = 12;
                        _elastreamcheck.Write(parent._ecrutils._ela_bytes(ba,"$1324"));
                        Common.WaitFor("pntrcptstream_newdata", ba, this, null);
                        this.state = 14;
                        return;
                    case 5:
                        this.state = 12;
                        _elastreamcheck.Write(parent._ecrutils._ela_bytes(ba,"$1349"));
                        Common.WaitFor("pntrcptstream_newdata", ba, this, null);
                        this.state = 16;
                        return;
                    case 7:
                        this.state = 8;
                        _elastreamcheck.Write(parent._ecrutils._ela_bytes(ba,"$1302" + "\"" + "10" + "\"" + "40"));
                        Common.WaitFor("pntrcptstream_newdata", ba, this, null);
                        this.state = 19;
                        return;
                    case 8:
                        this.state = 11;
                        if (parent._ecrutils._olivetti_elaboracodice(ba,_text,"$1334")==Common.False) {
                            this.state = 10;
                        }
                        if (true) break;
                    case 10:
                        this.state = 11;
                        Common.CallSubDelayed2(ba, parent, "Olivetti_StatoControllato", false);
                        return;

                    case 11:
                        this.state = 12;
                        if (true) break;
                    case 12:
                        this.state = -1;
                        Common.CallSubDelayed2(ba, parent, "Olivetti_StatoControllato", _procedi);
                        if (true) break;

                    case 13:
                        this.state = 1;
                        _buffer = (byte[]) result[0];
                        Common.LogImpl("4189792263", "ELA:\tLANCIATO COMANDO CONTROLLO STATO",0);
                        _text = Common.BytesToString(_buffer,0,_buffer.length,"UTF8");
                        _code = "";
                        _procedi = Common.True;
                        _code = _text.substring((int) (2 + parent._ecrutils._olivetti_estraiprimocodice(ba,_text).length()));
                        _code = parent._ecrutils._olivetti_estraiprimocodice(ba,_code);
                        if (true) break;

                    case 14:
                        this.state = 12;
                        _buffer = (byte[]) result[0];
                        _elastreamcheck.Write(parent._ecrutils._ela_bytes(ba,"$1323"));
                        Common.WaitFor("pntrcptstream_newdata", ba, this, null);
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 12;
                        _buffer = (byte[]) result[0];
                        if (true) break;

                    case 16:
                        this.state = 12;
                        _buffer = (byte[]) result[0];
                        _elastreamcheck.Write(parent._ecrutils._ela_bytes(ba,"$1324"));
                        Common.WaitFor("pntrcptstream_newdata", ba, this, null);
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 12;
                        _buffer = (byte[]) result[0];
                        _elastreamcheck.Write(parent._ecrutils._ela_bytes(ba,"$1353" + "!" + "1"));
                        Common.WaitFor("pntrcptstream_newdata", ba, this, null);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 12;
                        _buffer = (byte[]) result[0];
                        if (true) break;

                    case 19:
                        this.state = 8;
                        _buffer = (byte[]) result[0];
                        _text = Common.BytesToString(_buffer,0,_buffer.length,"UTF8");
                        _text = _text.replace("\u0002$1302 \"10\"40","");
                        _text = _text.substring((int) (1));
                        _elastreamcheck.Write(parent._ecrutils._ela_bytes(ba,"$1334"));
                        Common.WaitFor("pntrcptstream_newdata", ba, this, null);
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 8;
                        _buffer = (byte[]) result[0];
                        _text = Common.BytesToString(_buffer,0,_buffer.length,"UTF8");
                        if (true) break;
                }
            }
        }
    }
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
// Sends the selected order rows to a Micrelec fiscal printer, one command at a time,
// waiting for the printer's reply after each command.
public static class ResumableSub_Micrelec_StampaScontrino extends BA.ResumableSub {
/**
 * An _idintfiscale of 0 turns off the per-printer row filter and always allows the
 * cover-charge line.
 */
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
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// Every WaitFor stores the next state and returns. resume() is then called again with
			// the printer's reply in result[0], so every local must be kept in a field to survive
			// between calls.
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_receiptkey = new anywheresoftware.b4a.objects.collections.Map();
						_sendbytes = "";
						_mfr = "";
						if (true) break;

					case 1:
						this.state = 174;
						// When the stream is not initialized or no order is set, control jumps
						// straight to 174. The completion event still fires, with a map on which
						// Initialize was never called.
						if (parent._pntrcptstream.IsInitialized() && parent._id_ordine!=0L) { 
							this.state = 3;
						}if (true) break;

					case 3:
						this.state = 4;
						// This command goes out before any row, and its reply is awaited but never
						// inspected.
						_sendbytes = "+/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 175;
						return;
					case 175:
						this.state = 4;
						_buffer = (byte[]) result[0];
						_ocursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_qry = "";
						_ri = (int) (0);
						if (true) break;

					case 4:
						// loop over the selected order rows
						this.state = 58;
						this.step11 = 1;
						// The limit is read once. _o_qnta is indexed with the same _i, so it must
						// be at least as long as _o_riga.
						this.limit11 = (int) (parent._o_riga.length-1);
						_i = (int) (0) ;
						this.state = 176;
						if (true) break;

					case 176:
						this.state = 58;
						if ((step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11)) this.state = 6;
						if (true) break;

					case 177:
						this.state = 176;
						_i = ((int)(0 + _i + step11)) ;
						if (true) break;

					case 6:
						this.state = 7;
						// Only numeric values are concatenated into the query. The row is matched
						// on order and line number, and only the first result row is read.
						_qry = ("Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, "
                                    +"Ordine_Det.Riga As Rig, Tab_Categorie_Descrizioni.Descrizione AS Cat, Ordine_Det.ScontoV AS ScontoV, "
                                    +"Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale "
                                    +"FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' "
                                    +"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "
                                    +"WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]));
						_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
						if (true) break;

					case 7:
						this.state = 57;
						if (_ocursor.getRowCount()!=0) { 
							this.state = 9;
						}if (true) break;

					case 9:
						this.state = 10;
						_ocursor.setPosition((int) (0));
						_idintfiscdet = (long) (0);
						// An IDIntFiscale of 0 on the row means the default fiscal printer,
						// resolved just below.
						_idintfiscdet = _ocursor.GetLong("IDIntFiscale");
						if (true) break;

					case 10:
						this.state = 15;
						if (_idintfiscdet==0) { 
							this.state = 12;
						}if (true) break;

					case 12:
						this.state = 15;
						_idintfiscdet = parent._main._id_int_fisc_default;
						if (true) break;

					case 15:
						this.state = 16;
						if (true) break;

					case 16:
						// skip rows that belong to another fiscal printer
						this.state = 19;
						// A row is skipped only when a specific printer was requested, the row
						// belongs to another one, and multi-fiscal mode is on. The skip jumps
						// straight to the next index (177).
						if ((_idintfiscale!=0 && _idintfiscale!=_idintfiscdet) && parent._main._multifiscalita_attiva) { 
							this.state = 18;
						}if (true) break;

					case 18:
						this.state = 19;
						_ocursor.Close();
						this.state = 177;
						if (true) break;

					case 19:
						this.state = 20;
						// The row discount is scaled to the quantity being printed. For example,
						// ScontoV 3.00 on a row of Quant 3 with 2 selected gives 3.00 / 3 * 2 =
						// 2.00, rounded to 2 decimals.
						_scontovalore = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant")*parent._o_qnta[_i],(int) (2));
						_scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
						_prodottofiscale = anywheresoftware.b4a.keywords.Common.True;
						if (true) break;

					case 20:
						this.state = 23;
						// Rows whose ID reads as 0 skip the category check and stay fiscal.
						if (_ocursor.GetInt("ID")!=0) { 
							this.state = 22;
						}if (true) break;

					case 22:
						this.state = 23;
						_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
						if (true) break;

					case 23:
						this.state = 28;
						// Non-fiscal rows send nothing and move on to the next index.
						if (_prodottofiscale==anywheresoftware.b4a.keywords.Common.False) { 
							this.state = 25;
						}if (true) break;

					case 25:
						this.state = 28;
						_ocursor.Close();
						this.state = 177;
						if (true) break;

					case 28:
						this.state = 29;
						_vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),_ocursor.GetString("Rig"),(int) (0),anywheresoftware.b4a.keywords.Common.True);
						_descart = "";
						if (true) break;

					case 29:
						this.state = 34;
						// The category name replaces the product name only when the option is on
						// and the row has a category.
						if (parent._main._stmpcatnoart && _ocursor.GetString("Cat")!= null) { 
							this.state = 31;
						}else {
							this.state = 33;
						}if (true) break;

					case 31:
						this.state = 34;
						_descart = _ocursor.GetString("Cat");
						if (true) break;

					case 33:
						this.state = 34;
						_descart = _ocursor.GetString("Prod");
						if (true) break;

					case 34:
						this.state = 35;
						_descart = parent._utils._controllastringascontrino(ba,_descart);
						if (true) break;

					case 35:
						this.state = 38;
						// The description is cut to at most 20 characters before it goes into the
						// sale command.
						if (_descart.length()>20) { 
							this.state = 37;
						}if (true) break;

					case 37:
						this.state = 38;
						_descart = _descart.substring((int) (0),(int) (20));
						if (true) break;

					case 38:
						this.state = 39;
						_prezzodet = 0;
						// The price sent is the order line's computed total rounded to 2 decimals,
						// not the raw Pre column.
						_prezzodet = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig")),(int) (2));
						if (true) break;

					case 39:
						this.state = 44;
						if (_vv!=0) { 
							this.state = 41;
						}else {
							this.state = 43;
						}if (true) break;

					case 41:
						this.state = 44;
						// This differs from the plain sale line only in the second description
						// field, which carries the variation marker here and is empty there.
						_sendbytes = "3/S/"+_descart+"/ +Variaz./"+BA.NumberToString(parent._o_qnta[_i])+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))+"//";
						if (true) break;

					case 43:
						this.state = 44;
						_sendbytes = "3/S/"+_descart+"//"+BA.NumberToString(parent._o_qnta[_i])+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))+"//";
						if (true) break;

					case 44:
						this.state = 45;
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 178;
						return;
					case 178:
						this.state = 45;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 45:
						this.state = 56;
						// A discount command is sent only when the scaled ScontoV is non-zero and
						// under 100 percent. ScontoP then decides between a percentage and a value
						// discount. A 100 percent row is sent as a gift whatever ScontoV is.
						if (_scontovalore!=0 && _scontopdet<100) { 
							this.state = 47;
						}else if(_scontopdet==100) { 
							this.state = 55;
						}if (true) break;

					case 47:
						this.state = 48;
						if (true) break;

					case 48:
						this.state = 53;
						if (_scontopdet!=0) { 
							this.state = 50;
						}else if(_scontopdet==0 && _scontovalore!=0) { 
							this.state = 52;
						}if (true) break;

					case 50:
						// percentage discount
						this.state = 53;
						_sendbytes = "4/"+BA.NumberToString(_scontopdet)+"///0/0/0/";
						if (true) break;

					case 52:
						// value discount
						this.state = 53;
						_sendbytes = "4/"+BA.NumberToString(_scontovalore)+"///0/0/1/";
						if (true) break;

					case 53:
						this.state = 56;
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 179;
						return;
					case 179:
						this.state = 56;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 55:
						// fully discounted row is printed as a gift
						this.state = 56;
						// The gift line reuses the row's quantity, price and department with type
						// G, and no separate discount command follows it.
						_sendbytes = "3/G/OMAGGIO//"+BA.NumberToString(parent._o_qnta[_i])+"/"+BA.NumberToString(_prezzodet)+"/"+BA.NumberToString(parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))+"//";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 180;
						return;
					case 180:
						this.state = 56;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 56:
						this.state = 57;
						if (true) break;

					case 57:
						this.state = 177;
						_ocursor.Close();
						if (true) break;

					case 58:
						// cover charge
						this.state = 61;
						// Covers are charged only with a positive count and non-zero price, and
						// only when this call targets the default printer, targets no printer (0),
						// or multi-fiscal mode is on.
						if ((parent._numcoperti>0 && parent._main._prezzocoperto!=0 && (_idintfiscale==parent._main._id_int_fisc_default || _idintfiscale==0 || parent._main._multifiscalita_attiva)) ) { 
							this.state = 60;
						}if (true) break;

					case 60:
						this.state = 61;
						_sendbytes = "3/S/"+parent._main._descrizionecoperti+"//"+BA.NumberToString(parent._numcoperti)+"/"+BA.NumberToString(parent._main._prezzocoperto)+"/"+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+"//";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 181;
						return;
					case 181:
						this.state = 61;
						_buffer = (byte[]) result[0];
						// After the reply the routine pauses for _ritardocassa before the next
						// command.
						parent._utils._sleep2(ba,parent._ritardocassa);
						if (true) break;

					case 61:
						this.state = 64;
						if ((parent._sconto_e>0)) { 
							this.state = 63;
						}if (true) break;

					case 63:
						this.state = 64;
						// The order-level discount is a value discount rounded to 2 decimals. Its
						// flags (0/1/1) differ from the per-row value discount (0/0/1).
						_sendbytes = "4/"+BA.NumberToString(parent._utils._round5up(ba,parent._sconto_e,(int) (2)))+"///0/1/1/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 182;
						return;
					case 182:
						this.state = 64;
						_buffer = (byte[]) result[0];
						parent._utils._sleep2(ba,parent._ritardocassa);
						if (true) break;

					case 64:
						this.state = 65;
						_totalepag = 0;
						_tndrcnt = parent._utils._ottienitendercontanti(ba);
						if (true) break;

					case 65:
						this.state = 98;
						if (parent._ordine_pagamenti.length!=0) { 
							this.state = 67;
						}else {
							this.state = 91;
						}if (true) break;

					case 67:
						this.state = 68;
						if (true) break;

					case 68:
						// loop over the payments
						this.state = 89;
						this.step83 = 1;
						this.limit83 = (int) (parent._ordine_pagamenti.length-1);
						_p = (int) (0) ;
						this.state = 183;
						if (true) break;

					case 183:
						this.state = 89;
						if ((step83 > 0 && _p <= limit83) || (step83 < 0 && _p >= limit83)) this.state = 70;
						if (true) break;

					case 184:
						this.state = 183;
						_p = ((int)(0 + _p + step83)) ;
						if (true) break;

					case 70:
						this.state = 71;
						// The running total adds the unrounded amounts, while each payment is sent
						// rounded to 2 decimals.
						_totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
						_pagval = parent._utils._round5up(ba,parent._ordine_pagamenti[_p].ValorePagamento,(int) (2));
						if (true) break;

					case 71:
						this.state = 88;
						// A positive ValoreTender is used directly as the printer's tender number,
						// so CodicePagamento is not consulted.
						if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
							this.state = 73;
						}else {
							this.state = 75;
						}if (true) break;

					case 73:
						this.state = 88;
						_sendbytes = "5/"+BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender)+"/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 75:
						this.state = 76;
						if (true) break;

					case 76:
						// map the payment code to the printer's tender
						this.state = 87;
						// A code matching none of these branches writes no command for that
						// payment.
						if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) {
							this.state = 78;
						}else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) {
							this.state = 80;
						}else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) {
							this.state = 82;
						}else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) {
							this.state = 84;
						}else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) {
							this.state = 86;
						}else {
							this.state = 184;
						}
						if (true) break;

					case 78:
						this.state = 87;
						_sendbytes = "5/1/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 80:
						this.state = 87;
						_sendbytes = "5/4/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 82:
						this.state = 87;
						_sendbytes = "5/5/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 84:
						this.state = 87;
						_sendbytes = "5/6/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 86:
						this.state = 87;
						_sendbytes = "5/3/"+BA.NumberToString(_pagval)+"////";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						if (true) break;

					case 87:
						this.state = 88;
						if (true) break;

					case 88:
						this.state = 184;
						// One reply is awaited per payment that wrote a command above.
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 185;
						return;
					case 185:
						this.state = 184;
						_buffer = (byte[]) result[0];
						parent._utils._sleep2(ba,parent._ritardocassa);
						if (true) break;

					case 89:
						this.state = 98;
						if (true) break;

					case 91:
						this.state = 92;
						if (true) break;

					case 92:
						this.state = 97;
						// With no payments recorded, a zero-amount payment line is sent. It uses
						// the cash tender when one is configured (>0), otherwise tender 1.
						if (_tndrcnt>0) { 
							this.state = 94;
						}else {
							this.state = 96;
						}if (true) break;

					case 94:
						this.state = 97;
						_sendbytes = "5/"+BA.NumberToString(_tndrcnt)+"/0.00////";
						if (true) break;

					case 96:
						this.state = 97;
						_sendbytes = "5/1/0.00////";
						if (true) break;

					case 97:
						this.state = 98;
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 186;
						return;
					case 186:
						this.state = 98;
						_buffer = (byte[]) result[0];
						if (true) break;

					case 98:
						this.state = 99;
						_totalesel = parent._utils._round5up(ba,(double)(Double.parseDouble(parent._calcolatotaleordineselezionato())),(int) (2));
						if (true) break;

					case 99:
						this.state = 104;
						// A paid total of 0 (no payments, or all of value 0) is taken as the full
						// selection total, so the remainder step below sends nothing.
						if (_totalepag==0) { 
							this.state = 101;
						}if (true) break;

					case 101:
						this.state = 104;
						_totalepag = _totalesel;
						if (true) break;

					case 104:
						this.state = 105;
						_totalepag = parent._utils._round5up(ba,_totalepag,(int) (2));
						if (true) break;

					case 105:
						// pay the remaining amount in cash
						this.state = 114;
						// Any shortfall is sent as cash. For example, a total of 25.00 with 20.00
						// paid sends 5.00 on the cash tender, or on tender 1 when none is
						// configured.
						if ((_totalepag<_totalesel)) { 
							this.state = 107;
						}if (true) break;

					case 107:
						this.state = 108;
						_totalepag = parent._utils._round5up(ba,_totalesel-_totalepag,(int) (2));
						if (true) break;

					case 108:
						this.state = 113;
						if (_tndrcnt>0) { 
							this.state = 110;
						}else {
							this.state = 112;
						}if (true) break;

					case 110:
						this.state = 113;
						_sendbytes = "5/"+BA.NumberToString(_tndrcnt)+"/"+BA.NumberToString(_totalepag)+"////";
						if (true) break;

					case 112:
						this.state = 113;
						_sendbytes = "5/1/"+BA.NumberToString(_totalepag)+"////";
						if (true) break;

					case 113:
						this.state = 114;
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 187;
						return;
					case 187:
						this.state = 114;
						_buffer = (byte[]) result[0];
						parent._utils._sleep2(ba,parent._ritardocassa);
						if (true) break;

					case 114:
						// extra description lines printed on the receipt
						this.state = 115;
						_righedesctorec = new anywheresoftware.b4a.objects.collections.List();
						_righedesctorec.Initialize();
						if (true) break;

					case 115:
						this.state = 118;
						// The order line is added when either option is on.
						if (parent._main._evasioneordini || parent._main._stmpordsuscontrino) { 
							this.state = 117;
						}if (true) break;

					case 117:
						this.state = 118;
						_righedesctorec.Add((Object)(parent._utils._controllastringascontrino(ba,parent._utils._calcolaunitavendita(ba,BA.NumberToString(parent._id_ordine)))+" ORDINE "+BA.NumberToString(parent._id_ordine)));
						if (true) break;

					case 118:
						this.state = 129;
						if (parent._main._stampaopscontrino.equals("1")) { 
							this.state = 120;
						}if (true) break;

					case 120:
						this.state = 121;
						_tescursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id)));
						if (true) break;

					case 121:
						this.state = 128;
						if (_tescursor.getRowCount()!=0) { 
							this.state = 123;
						}if (true) break;

					case 123:
						this.state = 124;
						_tescursor.setPosition((int) (0));
						if (true) break;

					case 124:
						this.state = 127;
						if (_tescursor.GetString("Alias")!= null) { 
							this.state = 126;
						}if (true) break;

					case 126:
						this.state = 127;
						_righedesctorec.Add((Object)("OPERATORE: "+_tescursor.GetString("Alias")));
						if (true) break;

					case 127:
						this.state = 128;
						if (true) break;

					case 128:
						this.state = 129;
						_tescursor.Close();
						if (true) break;

					case 129:
						this.state = 150;
						if (parent._main._stmprifsuscontrino) { 
							this.state = 131;
						}if (true) break;

					case 131:
						this.state = 132;
						_tcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
						_tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine)));
						if (true) break;

					case 132:
						this.state = 149;
						if (_tcursor.getRowCount()!=0) { 
							this.state = 134;
						}if (true) break;

					case 134:
						this.state = 135;
						_tcursor.setPosition((int) (0));
						if (true) break;

					case 135:
						this.state = 148;
						if (_tcursor.GetString("PersonaRif")!= null) { 
							this.state = 137;
						}if (true) break;

					case 137:
						this.state = 138;
						_rifcli = _tcursor.GetString("PersonaRif").trim();
						if (true) break;

					case 138:
						this.state = 143;
						// The customer reference is trimmed, then cut to at most 38 characters,
						// and it is added only if non-empty.
						if (_rifcli.length()>38) { 
							this.state = 140;
						}if (true) break;

					case 140:
						this.state = 143;
						_rifcli = _rifcli.substring((int) (0),(int) (38));
						if (true) break;

					case 143:
						this.state = 144;
						if (true) break;

					case 144:
						this.state = 147;
						if (_rifcli.equals("") == false) { 
							this.state = 146;
						}if (true) break;

					case 146:
						this.state = 147;
						_righedesctorec.Add((Object)(("RIF.: "+_rifcli)));
						if (true) break;

					case 147:
						this.state = 148;
						if (true) break;

					case 148:
						this.state = 149;
						if (true) break;

					case 149:
						this.state = 150;
						_tcursor.Close();
						if (true) break;

					case 150:
						this.state = 157;
						// The "j/" command is sent only when at least one description line was
						// collected.
						if (_righedesctorec.getSize()>0) { 
							this.state = 152;
						}if (true) break;

					case 152:
						this.state = 153;
						_sendbytes = "j/";
						if (true) break;

					case 153:
						this.state = 156;
						this.step166 = 1;
						this.limit166 = (int) (_righedesctorec.getSize()-1);
						_j = (int) (0) ;
						this.state = 188;
						if (true) break;

					case 188:
						this.state = 156;
						if ((step166 > 0 && _j <= limit166) || (step166 < 0 && _j >= limit166)) this.state = 155;
						if (true) break;

					case 189:
						this.state = 188;
						_j = ((int)(0 + _j + step166)) ;
						if (true) break;

					case 155:
						this.state = 189;
						_sendbytes = _sendbytes+BA.ObjectToString(_righedesctorec.Get(_j))+"/";
						if (true) break;

					case 156:
						// pad the unused description lines
						this.state = 157;
						// The count passed to the fill helper is 9 minus the number of lines. For
						// example, 2 lines gives 7, then a final "0/" field.
						_sendbytes = _sendbytes+parent._utils._riempistringa(ba,"",(int) (9-_righedesctorec.getSize()),"/")+"0/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 190;
						return;
					case 190:
						this.state = 157;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 157:
						this.state = 158;
						// The reply to this command is the one parsed for the receipt number.
						_sendbytes = "9/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 191;
						return;
					case 191:
						this.state = 158;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						_progultimoscontrino = (int) (0);
						_progultimachiusura = (int) (0);
						if (true) break;

					case 158:
						this.state = 165;
						if (_mfr.length()>0) { 
							this.state = 160;
						}if (true) break;

					case 160:
						this.state = 161;
						_aesito = new String[(int) (0)];
						java.util.Arrays.fill(_aesito,"");
						// The reply is split on "/". A reply with too few fields leaves the number
						// at 0.
						_aesito = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_mfr);
						if (true) break;

					case 161:
						this.state = 164;
						if (_aesito.length>8) { 
							this.state = 163;
						}if (true) break;

					case 163:
						// number of the last receipt
						this.state = 164;
						// The field is parsed as a double and truncated, so "12.0" gives 12. A
						// non-numeric field throws NumberFormatException.
						_progultimoscontrino = (int)(Double.parseDouble(_aesito[(int) (8)]));
						if (true) break;

					case 164:
						this.state = 165;
						if (true) break;

					case 165:
						this.state = 166;
						_sendbytes = "i/";
						parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
						anywheresoftware.b4a.keywords.Common.WaitFor("pntrcptstream_newdata", ba, this, null);
						this.state = 192;
						return;
					case 192:
						this.state = 166;
						_buffer = (byte[]) result[0];
						_mfr = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
						if (true) break;

					case 166:
						this.state = 173;
						if (_mfr.length()>0) { 
							this.state = 168;
						}if (true) break;

					case 168:
						this.state = 169;
						_aesito = new String[(int) (0)];
						java.util.Arrays.fill(_aesito,"");
						_aesito = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_mfr);
						if (true) break;

					case 169:
						this.state = 172;
						if (_aesito.length>5) { 
							this.state = 171;
						}if (true) break;

					case 171:
						// the current closure is the last one plus one
						this.state = 172;
						// Field 5 of the reply to "i/" is read. For example, 41 gives closure
						// number 42. Too few fields leave it at 0.
						_progultimachiusura = (int) (Double.parseDouble(_aesito[(int) (5)]))+1;
						if (true) break;

					case 172:
						this.state = 173;
						if (true) break;

					case 173:
						this.state = 174;
						// The map is initialized only here. Progressivo and nChiusura hold 0
						// whenever the matching reply was empty or too short.
						_receiptkey.Initialize();
						_receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
						_receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
						if (true) break;

					case 174:
						this.state = -1;
						// This is reached on both the printed and the skipped path, so
						// StampaScontrino_completed is always raised on the parent after the
						// routine ends.
						anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"StampaScontrino_completed",(Object)(_receiptkey));
						if (true) break;
				}
			}
		}
}
	/**
	 * State of the non-fiscal receipt routine for an Epson FP printer. As with the routine above,
	 * its locals are fields so they survive each suspension.
	 */
public static class ResumableSub_EpsonFPMate_StampaScontrinoNonFiscale extends BA.ResumableSub {
		public ResumableSub_EpsonFPMate_StampaScontrinoNonFiscale(com.ZenvoNor.Mate.printreceipt parent,long _idintfisc) {
			this.parent = parent;
			this._idintfisc = _idintfisc;
		}
		com.ZenvoNor.Mate.printreceipt parent;
		long _idintfisc;
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		int _index = 0;
		String _scontrino = "";
		int _justification = 0;
		double _totalesco = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
		String _qry = "";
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
		String _sendbytes = "";
		String _valscontostr = "";
		com.ZenvoNor.Mate.httpjob _jfpmate = null;
		boolean _succreq = false;
		String _xml = "";
		com.ZenvoNor.Mate.xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _envelope = null;
		anywheresoftware.b4a.objects.collections.Map _body = null;
		anywheresoftware.b4a.objects.collections.Map _response = null;
		anywheresoftware.b4a.objects.collections.Map _addinfo = null;
		String _numscontrino = "";
		String _fiscalreceiptamount = "";
		String _fiscalreceiptdate = "";
		String _fiscalreceipttime = "";
		String _zrepnumber = "";
		anywheresoftware.b4a.objects.collections.Map _attributes = null;
		String _success = "";
		String _stato = "";
		String _code = "";
		String _str = "";
		int step14;
		int limit14;
		/**
		 * Prints the non-fiscal rows of the selection (_o_riga of _idintfisc) as a non-fiscal
		 * document on the Epson FP (printerNonFiscal over fpmate.cgi) with their total, and raises
		 * EpsonFPMate_StampaScontrino_completed with the outcome.
		 */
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
						_receiptkey.Initialize();
						_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<beginNonFiscal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						if (main_2._codicecanone.contains("NFR")) { 
							_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data=\"- LICENZA NON DESTINATA ALLA VENDITA -\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));};
						_totalesco = 0;
						this.step14 = 1;
						this.limit14 = parent._o_riga.length-1;
						for (_i = 0; _i <= limit14; _i = _i+step14) {
							if (parent._o_idfs.length>_i && parent._o_idfs[_i]!=_idintfisc) { 
								continue;};
							_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Riga As Rig, Listino.IDUnMisura AS IDUnMisura FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
							_ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
							if (_ocursor.getRowCount()!=0) { 
								_ocursor.setPosition((int) (0));
								_prodottofiscale = true;
								if (_ocursor.GetInt("ID")!=0) { 
									_prodottofiscale = utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));};
								// only the rows that are not fiscal go on this document
								if (_prodottofiscale==false) { 
									_prezzodet = utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
									_totalesco = _totalesco+_prezzodet*parent._o_qnta[_i];
									_descart = utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
									if (_descart.length()>28) { 
										_descart = _descart.substring((int) (0),(int) (28));};
									_strqta = BA.NumberToString(parent._o_qnta[_i]);
									_strprz = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_prezzodet*parent._o_qnta[_i],(int) (2))));
									_sendbytes = utils._riempistringa(ba,_strqta+"x "+_descart,(int) (34)," ")+utils._riempistringasx(ba,_strprz,(int) (8)," ");
									_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"1\" data=\""+_sendbytes+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
								};
							};
							_ocursor.Close();
						}
						_valscontostr = utils._formattaprezzo(ba,BA.NumberToString(utils._round5up(ba,_totalesco,(int) (2))));
						_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printNormal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" font=\"2\" data=\""+utils._riempistringa(ba,"TOTALE EURO",(int) (34)," ")+utils._riempistringasx(ba,_valscontostr,(int) (8)," ")+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endNonFiscal operator=\""+BA.NumberToString(main_2._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</printerNonFiscal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+parent.__c.Chr((int) (9))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						_scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
						if (parent._logrt) { 
							parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.True,_scontrino);};
						_jfpmate = new com.ZenvoNor.Mate.httpjob();
						_jfpmate._initialize(ba,"",parent);
						_jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
						_jfpmate._getrequest().SetContentType("text/xml");
						if (parent._ritardocassa<15000) { 
							parent._ritardocassa = (int) (15000);};
						_jfpmate._getrequest().setTimeout(parent._ritardocassa);
						parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
						return;

					case 1:
						this.state = 3;
						_jfpmate = (com.ZenvoNor.Mate.httpjob) result[0];
						_succreq = _jfpmate._success;
						if (_succreq==false) { 
							parent.__c.LogImpl("4192500001",_jfpmate._errormessage,0);
							break;
						};
						_xml = _jfpmate._getstring();
						if (parent._logrt) { 
							parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,_xml);};
						this.catchState = 2;
						_xmlp = new com.ZenvoNor.Mate.xml2map();
						_xmlp._initialize(ba);
						_mymap = _xmlp._parse(_xml);
						_envelope = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _mymap.Get((Object)("Envelope")));
						_body = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _envelope.Get((Object)("Body")));
						_response = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _body.Get((Object)("response")));
						_attributes = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _response.Get((Object)("Attributes")));
						_success = BA.ObjectToString(_attributes.Get((Object)("success")));
						_stato = BA.ObjectToString(_attributes.Get((Object)("status")));
						_code = BA.ObjectToString(_attributes.Get((Object)("code")));
						if (_success.equals("false")) { 
							_str = _code+" - "+_stato;
							_succreq = parent.__c.False;
							parent.__c.LogImpl("4192500002",_str,0);
						};
						break;

					case 2:
						this.state = 3;
						_succreq = parent.__c.False;
						parent.__c.LogImpl("4192500003",BA.ObjectToString(parent.__c.LastException(ba)),0);
						break;

					case 3:
						this.state = -1;
						this.catchState = 0;
						_jfpmate._release();
						parent.__c.CallSubDelayed3(ba,parent,"EpsonFPMate_StampaScontrino_completed",(Object)(_succreq),(Object)(_receiptkey));
						break;
				}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
/**
 * The resumable subs below read the order's rows, quantities and payments from this instance
 * through their parent field.
 */
    /**
     * Builds the fiscal receipt of parent._id_ordine as an XML envelope of printer commands, posts
     * it, and reports the outcome through EpsonFPMate_StampaScontrino_completed.
     */
public static class ResumableSub_EpsonFPMate_StampaScontrino extends BA.ResumableSub {
        /**
         * An _idintfiscale of 0 prints the rows of every fiscal entity.
         */
        public ResumableSub_EpsonFPMate_StampaScontrino(printreceipt parent,long _idintfiscale) {
            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }
        /**
         * All working values are fields rather than locals because resume returns at WaitFor and
         * re-enters through the switch. The limit/step pairs hold the bounds of the three for
         * loops.
         */
        printreceipt parent;
        long _idintfiscale;
        Map _receiptkey = null;
        int _index = 0;
        String _scontrino = "";
        int _justification = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
        double _totalesel = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        long _idintfiscdet = 0;
        boolean _prodottofiscale = false;
        double _qtadet = 0;
        double _prezzounitario = 0;
        int _decprod = 0;
        double _prz = 0;
        String _descpro = "";
        double _vv = 0;
        String _variapersnote = "";
        int _reparto = 0;
        String _strscontop = "";
        double _scontopdet = 0;
        double _scontovalore = 0;
        String _scodesc = "";
        String _barcodeevas = "";
        String[] _siglapag = null;
        String[] _pagamento = null;
        double[] _valorepag = null;
        int[] _indicepag = null;
        int _tndrcnt = 0;
        double _totalepag = 0;
        int _p = 0;
        double _totdiffpag = 0;
        int _h = 0;
        httpjob _jfpmate = null;
        boolean _succreq = false;
        String _xml = "";
        xml2map _xmlp = null;
        Map _mymap = null;
        Map _envelope = null;
        Map _body = null;
        Map _response = null;
        Map _addinfo = null;
        String _numscontrino = "";
        String _fiscalreceiptamount = "";
        String _fiscalreceiptdate = "";
        String _fiscalreceipttime = "";
        String _zrepnumber = "";
        Map _attributes = null;
        String _success = "";
        String _stato = "";
        String _code = "";
        String _str = "";
        int limit29;
        int step29;
        int limit133;
        int step133;
        int limit214;
        int step214;
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        //C
                        this.state = 1;
                        this._receiptkey = new Map();
                        this._index = (int) (1);
                        _scontrino = "";
                        // Chr(10) ends each line and Chr(9) indents it. The commands are written
                        // in the order they appear on the receipt: messages, begin, items with
                        // their adjustments, subtotal adjustment, barcode, totals, end.
                        _scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+"<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _justification = (int) (1);
                        if (true) break;

                    case 1:
                        //if
                        this.state = 4;
                        // Header messages come before beginFiscalReceipt and take consecutive
                        // indexes starting at 1.
                        if (parent._main._stmpordsuscontrino==parent.__c.True) { 
                            this.state = 3;;}
                        if (true) break;

                    case 3:
                        //C
                        this.state = 4;
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\""+parent._utils._controllastringascontrino(ba,parent._utils._calcolaunitavendita(ba,BA.NumberToString(parent._id_ordine)))+" ORDINE "+BA.NumberToString(parent._id_ordine)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _index = (int) (_index+1);
                        if (true) break;

                    case 4:
                        //if
                        this.state = 15;
                        if (parent._main._stampaopscontrino.equals("1")) { 
                            this.state = 6;;}
                        if (true) break;

                    case 6:
                        //C
                        this.state = 7;
                        _tescursor = new SQL.CursorWrapper();
                        // The cursor is opened only in this branch, which is why Close sits in the
                        // same branch.
                        _tescursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id)));
                        if (true) break;

                    case 7:
                        //if
                        this.state = 14;
                        if (_tescursor.getRowCount()!=0) { 
                            this.state = 9;;}
                        if (true) break;

                    case 9:
                        //C
                        this.state = 10;
                        _tescursor.setPosition((int) (0));
                        if (true) break;

                    case 10:
                        //if
                        this.state = 13;
                        // A null Alias prints no operator line.
                        if (_tescursor.GetString("Alias")!= null) { 
                            this.state = 12;;}
                        if (true) break;

                    case 12:
                        //C
                        this.state = 13;
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecMessage operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" messageType= \"1\" index=\""+BA.NumberToString(_index)+"\" message=\"OPERATORE: "+_tescursor.GetString("Alias")+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _index = (int) (_index+1);
                        if (true) break;

                    case 13:
                        //C
                        this.state = 14;
                        ;
                        if (true) break;

                    case 14:
                        //C
                        this.state = 15;
                        _tescursor.Close();
                        if (true) break;

                    case 15:
                        //C
                        this.state = 16;
                        // The order total is taken before the rows are read. It is paid in full
                        // when there are no payments and is the reference for the cash difference.
                        _totalesel = parent._printreceipt_calcolatotaleordine_fiscale(_idintfiscale);
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<beginFiscalReceipt operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _ocursor = new SQL.CursorWrapper();
                        _qry = "";
                        if (true) break;

                    case 16:
                        //for
                        this.state = 98;
                        this.step29 = 1;
                        // The loop covers every index of _o_riga, and _o_qnta is read with the
                        // same index. An empty _o_riga prints no items.
                        this.limit29 = (int) (parent._o_riga.length-1);
                        _i = (int) (0) ;
                        this.state = 247;
                        if (true) break;

                    case 18:
                        //C
                        this.state = 19;
                        // The Listino join applies only to rows whose TipoRiga is not 'T', so
                        // those rows get no product data from Listino. Only the first returned row
                        // is used.
                        _qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
                        _ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
                        if (true) break;

                    case 19:
                        //if
                        this.state = 97;
                        // A Riga with no row in Ordine_Det is passed over, and the loop moves on
                        // to the next index.
                        if (_ocursor.getRowCount()!=0) { 
                            this.state = 21;;}
                        if (true) break;

                    case 21:
                        //C
                        this.state = 22;
                        _ocursor.setPosition((int) (0));
                        _idintfiscdet = (long) (0);
                        _idintfiscdet = _ocursor.GetLong("IDIntFiscale");
                        if (true) break;

                    case 22:
                        //if
                        this.state = 27;
                        if (_idintfiscdet==0) { 
                            this.state = 24;;}
                        if (true) break;

                    case 24:
                        //C
                        this.state = 27;
                        _idintfiscdet = parent._main._id_int_fisc_default;
                        if (true) break;

                    case 27:
                        //C
                        this.state = 28;
                        if (true) break;

                    case 28:
                        //if
                        this.state = 31;
                        // A row is left out when a specific entity was requested, multi-fiscal
                        // mode is on, and the row's entity differs. A row stored with 0 is treated
                        // as the default entity at this point.
                        if (_idintfiscale!=0 && _idintfiscale!=_idintfiscdet && parent._main._multifiscalita_attiva==parent.__c.True) { 
                            this.state = 30;;}
                        if (true) break;

                    case 30:
                        //C
                        this.state = 31;
                        this.state = 248;
                        if (true) break;

                    case 31:
                        //C
                        this.state = 32;
                        _prodottofiscale = parent.__c.True;
                        if (true) break;

                    case 32:
                        //if
                        this.state = 35;
                        // A row without a product ID skips the category check and stays fiscal.
                        if (_ocursor.GetInt("ID")!=0) { 
                            this.state = 34;;}
                        if (true) break;

                    case 34:
                        //C
                        this.state = 35;
                        _prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"));
                        if (true) break;

                    case 35:
                        //if
                        this.state = 40;
                        if (_prodottofiscale==parent.__c.False) { 
                            this.state = 37;;}
                        if (true) break;

                    case 37:
                        //C
                        this.state = 40;
                        this.state = 248;
                        if (true) break;

                    case 40:
                        //C
                        this.state = 41;
                        _qtadet = 0;
                        _prezzounitario = 0;
                        _decprod = (int) (2);
                        if (true) break;

                    case 41:
                        //if
                        this.state = 44;
                        // The number of price decimals comes from the unit of measure only when
                        // IDUnMisura is set; otherwise it is 2.
                        if (_ocursor.GetLong("IDUnMisura")>0) { 
                            this.state = 43;;}
                        if (true) break;

                    case 43:
                        //C
                        this.state = 44;
                        _decprod = parent._utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
                        if (true) break;

                    case 44:
                        //if
                        this.state = 49;
                        if (_decprod>2) { 
                            this.state = 46;
                        }else {
                            this.state = 48;
                        }if (true) break;

                    case 46:
                        //C
                        this.state = 49;
                        // Units with more than two price decimals are sent as one item priced on the whole quantity
                        _qtadet = 1;
                        // Example: a row total of 1.20 with _o_qnta 2.5 goes out as one item at
                        // 3.00. The quantity then never needs more than the printer's price
                        // decimals.
                        _prezzounitario = parent._utils._round5up(ba,parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"))*parent._o_qnta[_i],(int) (2));
                        if (true) break;

                    case 48:
                        //C
                        this.state = 49;
                        // With two or fewer decimals, the receipted quantity goes out as it is.
                        // The row total from _calcolatotalerigaordine is sent as the price of one
                        // unit.
                        _qtadet = parent._o_qnta[_i];
                        _prezzounitario = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
                        if (true) break;

                    case 49:
                        //C
                        this.state = 50;
                        // _prz is the unitPrice actually printed. It is also the base of the
                        // full-item adjustment further down, as _qtadet × _prz.
                        _prz = parent._utils._round5up(ba,_prezzounitario,_decprod);
                        _descpro = "";
                        _descpro = parent._utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
                        if (true) break;

                    case 50:
                        //if
                        this.state = 53;
                        // The product description is cut to 30 characters.
                        if (_descpro.length()>30) { 
                            this.state = 52;;}
                        if (true) break;

                    case 52:
                        //C
                        this.state = 53;
                        _descpro = _descpro.substring((int) (0),(int) (30));
                        if (true) break;

                    case 53:
                        //C
                        this.state = 54;
                        _vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]),(int) (0),parent.__c.True);
                        _variapersnote = "";
                        if (true) break;

                    case 54:
                        //if
                        this.state = 68;
                        // Variation text is built only when the row's variations have a non-zero
                        // value and _stmpcatnoart is off.
                        if (_vv!=0 && parent._main._stmpcatnoart==parent.__c.False) { 
                            this.state = 56;;}
                        if (true) break;

                    case 56:
                        //C
                        this.state = 57;
                        ;
                        if (true) break;

                    case 57:
                        //if
                        this.state = 64;
                        // Any other value of _descrvariazscontrino leaves the note empty, the same
                        // as "None".
                        if (parent._main._descrvariazscontrino.equals("Alias")) { 
                            this.state = 59;
                        }else if (parent._main._descrvariazscontrino.equals("Fissa")) { 
                            this.state = 61;
                        }else if (parent._main._descrvariazscontrino.equals("None")) { 
                            this.state = 63;
                        }
                        if (true) break;

                    case 59:
                        //C
                        this.state = 64;
                        _variapersnote = parent._utils._getvariapersnoteperscontrino(ba,parent._id_ordine,parent._o_riga[_i]);
                        if (true) break;

                    case 61:
                        //C
                        this.state = 64;
                        _variapersnote = "+Variaz";
                        if (true) break;

                    case 63:
                        //C
                        this.state = 64;
                        _variapersnote = "";
                        if (true) break;

                    case 64:
                        //if
                        this.state = 67;
                        // The variation note is cut to 30 characters.
                        if (_variapersnote.length()>30) { 
                            this.state = 66;;}
                        if (true) break;

                    case 66:
                        //C
                        this.state = 67;
                        _variapersnote = _variapersnote.substring((int) (0),(int) (30));
                        if (true) break;

                    case 67:
                        //C
                        this.state = 68;
                        if (true) break;

                    case 68:
                        //if
                        this.state = 73;
                        // Rows with a receipted quantity of 0 print nothing. They are skipped only
                        // after their description and variation note have been prepared.
                        if (parent._o_qnta[_i]==0) { 
                            this.state = 70;;}
                        if (true) break;

                    case 70:
                        //C
                        this.state = 73;
                        this.state = 248;
                        if (true) break;

                    case 73:
                        //C
                        this.state = 74;
                        _reparto = parent._utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItem operator=\""+BA.NumberToString(parent._main._accesso_opermf)+"\" description= "+parent.__c.QUOTE+_descpro+parent.__c.QUOTE+" quantity="+parent.__c.QUOTE+BA.NumberToString(_qtadet)+parent.__c.QUOTE+" unitPrice="+parent.__c.QUOTE+BA.NumberToString(_prz)+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(_reparto)+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 74:
                        //if
                        this.state = 93;
                        // Only rows with a ScontoV value get an adjustment line. ScontoP only
                        // shapes the description and chooses between the two kinds of adjustment.
                        if (_ocursor.GetDouble("ScontoV").doubleValue()!=0) { 
                            this.state = 76;;}
                        if (true) break;

                    case 76:
                        //C
                        this.state = 77;
                        _strscontop = "";
                        _scontopdet = parent._utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
                        if (true) break;

                    case 77:
                        //if
                        this.state = 92;
                        // A percentage of 100 or more is sent as adjustmentType 11 for the whole
                        // printed amount, with an empty description. For example, 2 × 4.50 gives
                        // 9.00. Below 100, a type 0 adjustment carries the pro-rated ScontoV.
                        if (_scontopdet<100) { 
                            this.state = 79;
                        }else {
                            this.state = 91;
                        }if (true) break;

                    case 79:
                        //C
                        this.state = 80;
                        if (true) break;

                    case 80:
                        //if
                        this.state = 89;
                        if (_scontopdet!=0) { 
                            this.state = 82;
                        };
                        if (true) break;

                    case 82:
                        //C
                        this.state = 83;
                        if (true) break;

                    case 83:
                        //if
                        this.state = 88;
                        // Whole percentages print without decimals, so 10.00 gives " 10%". Any
                        // other value goes through _formattaprezzo.
                        if (_scontopdet%1==0) { 
                            this.state = 85;
                        }else {
                            this.state = 87;
                        }if (true) break;

                    case 85:
                        //C
                        this.state = 88;
                        _strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
                        if (true) break;

                    case 87:
                        //C
                        this.state = 88;
                        _strscontop = " "+parent._utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
                        if (true) break;

                    case 88:
                        //C
                        this.state = 89;
                        ;
                        if (true) break;

                    case 89:
                        //C
                        this.state = 92;
                        // The row discount is spread by quantity. For example, ScontoV 3.00 on a
                        // row with Quant 3, receipted with _o_qnta 2, gives an adjustment of 2.00.
                        _scontovalore = parent._utils._round5up(ba,(_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant"))*parent._o_qnta[_i],(int) (2));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItemAdjustment  operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" adjustmentType="+parent.__c.QUOTE+BA.NumberToString(0)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+"SCONTO"+_strscontop+parent.__c.QUOTE+" amount="+parent.__c.QUOTE+BA.NumberToString(_scontovalore)+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(_reparto)+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" /> ";
                        if (true) break;

                    case 91:
                        //C
                        this.state = 92;
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItemAdjustment  operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" adjustmentType="+parent.__c.QUOTE+BA.NumberToString(11)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+parent.__c.QUOTE+" amount="+parent.__c.QUOTE+BA.NumberToString(parent._utils._round5up(ba,_qtadet*_prz,(int) (2)))+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(_reparto)+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" /> ";
                        if (true) break;

                    case 92:
                        //C
                        this.state = 93;
                        ;
                        if (true) break;

                    case 93:
                        //if
                        this.state = 96;
                        if (_variapersnote.length()>0) { 
                            this.state = 95;;}
                        if (true) break;

                    case 95:
                        //C
                        this.state = 96;
                        // The variation note follows its item and any adjustment. It is sent as
                        // messageType 4 and carries no index.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecMessage operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" messageType= \"4\"  message="+parent.__c.QUOTE+_variapersnote+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 96:
                        //C
                        this.state = 97;
                        ;
                        if (true) break;

                    case 97:
                        //C
                        this.state = 248;
                        if (true) break;

                    case 98:
                        //if
                        this.state = 101;
                        if (parent._numcoperti>0 && parent._main._prezzocoperto!=0) { 
                            // The cover charge is left out of receipts of a non-default fiscal entity
                            if (!(_idintfiscale!=parent._main._id_int_fisc_default && _idintfiscale!=0 && parent._main._multifiscalita_attiva==parent.__c.True)) { 
                                this.state = 100;
                            }
                        }
                        if (true) break;

                    case 100:
                        //C
                        this.state = 101;
                        // The cover charge prints _numcoperti units at _prezzocoperto each, in
                        // department _ditta_valorerepartocoperto.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecItem operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" description= "+parent.__c.QUOTE+parent._main._descrizionecoperti+parent.__c.QUOTE+" quantity="+parent.__c.QUOTE+BA.NumberToString(parent._numcoperti)+parent.__c.QUOTE+" unitPrice="+parent.__c.QUOTE+BA.NumberToString(parent._main._prezzocoperto)+parent.__c.QUOTE+" department="+parent.__c.QUOTE+BA.NumberToString(parent._main._ditta_valorerepartocoperto)+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 101:
                        //if
                        this.state = 110;
                        // The subtotal discount is printed only when _sconto_e is positive. Its
                        // amount is _sconto_e rounded to 2 decimals, and the percentage appears in
                        // the text only when _mod_scontoperc is on.
                        if (parent._sconto_e>0) { 
                            this.state = 103;;}
                        if (true) break;

                    case 103:
                        //C
                        this.state = 104;
                        _scodesc = "";
                        if (true) break;

                    case 104:
                        //if
                        this.state = 109;
                        if (parent._main._mod_scontoperc) { 
                            this.state = 106;
                        }else {
                            this.state = 108;
                        }if (true) break;

                    case 106:
                        //C
                        this.state = 109;
                        ;
                        _scodesc = "SCONTO "+BA.NumberToString(parent._sconto_p)+"%";
                        if (true) break;

                    case 108:
                        //C
                        this.state = 109;
                        _scodesc = "SCONTO";
                        if (true) break;

                    case 109:
                        //C
                        this.state = 110;
                        ;
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecSubtotalAdjustment operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" adjustmentType="+parent.__c.QUOTE+"2"+parent.__c.QUOTE+" description="+parent.__c.QUOTE+_scodesc+parent.__c.QUOTE+" amount="+parent.__c.QUOTE+BA.NumberToString(parent._utils._round5up(ba,parent._sconto_e,(int) (2)))+parent.__c.QUOTE+"  justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 110:
                        //if
                        this.state = 113;
                        if (parent._main._evasioneordini && parent._main._stpbarcodeevasione) { 
                            this.state = 112;;}
                        if (true) break;

                    case 112:
                        //C
                        this.state = 113;
                        // For order 57 the barcode code is "{BX|57". It comes after the subtotal
                        // adjustment and before the payment lines.
                        _barcodeevas = "X|"+BA.NumberToString(parent._id_ordine);
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printBarCode operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" position="+parent.__c.QUOTE+"100"+parent.__c.QUOTE+" width="+parent.__c.QUOTE+"3"+parent.__c.QUOTE+" height="+parent.__c.QUOTE+"125"+parent.__c.QUOTE+" hRIPosition="+parent.__c.QUOTE+"2"+parent.__c.QUOTE+" hRIFont="+parent.__c.QUOTE+"B"+parent.__c.QUOTE+" codeType="+parent.__c.QUOTE+"CODE128"+parent.__c.QUOTE+" code="+parent.__c.QUOTE+"{B"+_barcodeevas+parent.__c.QUOTE+" />";
                        if (true) break;

                    case 113:
                        //if
                        this.state = 118;
                        // The four payment arrays run in parallel, with one slot per payment. When
                        // there are no payments, a single slot holds the cash line.
                        if (parent._ordine_pagamenti.length!=0) { 
                            this.state = 115;
                        }else {
                            this.state = 117;
                        }if (true) break;

                    case 115:
                        //C
                        this.state = 118;
                        _siglapag = new String[parent._ordine_pagamenti.length];
                        Arrays.fill(_siglapag,"");
                        _pagamento = new String[parent._ordine_pagamenti.length];
                        Arrays.fill(_pagamento,"");
                        _valorepag = new double[parent._ordine_pagamenti.length];
                        _indicepag = new int[parent._ordine_pagamenti.length];
                        if (true) break;

                    case 117:
                        //C
                        this.state = 118;
                        _siglapag = new String[(int) (1)];
                        Arrays.fill(_siglapag,"");
                        _pagamento = new String[(int) (1)];
                        Arrays.fill(_pagamento,"");
                        _valorepag = new double[(int) (1)];
                        _indicepag = new int[(int) (1)];
                        if (true) break;

                    case 118:
                        //C
                        this.state = 119;
                        _tndrcnt = parent._utils._ottienitendercontanti(ba);
                        _totalepag = 0;
                        if (true) break;

                    case 119:
                        //if
                        this.state = 185;
                        if (parent._ordine_pagamenti.length!=0) { 
                            this.state = 121;
                        }else {
                            this.state = 178;
                        }if (true) break;

                    case 121:
                        //C
                        this.state = 122;
                        ;
                        if (true) break;

                    case 122:
                        //for
                        this.state = 176;
                        this.step133 = 1;
                        this.limit133 = (int) (parent._ordine_pagamenti.length-1);
                        _p = (int) (0) ;
                        this.state = 249;
                        if (true) break;

                    case 124:
                        //C
                        this.state = 125;
                        // _totalepag sums the raw values, while each printed payment uses its
                        // value rounded to 2 decimals.
                        _totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
                        _valorepag[_p] = parent._utils._round5up(ba,parent._ordine_pagamenti[_p].ValorePagamento,(int) (2));
                        if (true) break;

                    case 125:
                        //if
                        this.state = 175;
                        // A positive ValoreTender becomes the printed index as it is. Otherwise
                        // the index is chosen from the payment code below.
                        if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
                            this.state = 127;
                        }else {
                            this.state = 149;
                        }if (true) break;

                    case 127:
                        //C
                        this.state = 128;
                        if (true) break;

                    case 128:
                        //if
                        this.state = 147;
                        // Codes not listed here leave the description and paymentType as the empty
                        // strings set by Arrays.fill.
                        if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
                            this.state = 130;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
                            this.state = 132;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
                            this.state = 134;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
                            this.state = 136;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
                            this.state = 138;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("NR")) { 
                            this.state = 140;
                        }
                        if (true) break;

                    case 130:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "CONTANTI";
                        _siglapag[_p] = "0";
                        if (true) break;

                    case 132:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "BANCOMAT";
                        _siglapag[_p] = "2";
                        if (true) break;

                    case 134:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "CARTE";
                        _siglapag[_p] = "2";
                        if (true) break;

                    case 136:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "ASSEGNI";
                        _siglapag[_p] = "1";
                        if (true) break;

                    case 138:
                        //C
                        this.state = 147;
                        _pagamento[_p] = "TICKET";
                        _siglapag[_p] = "3";
                        if (true) break;

                    case 140:
                        //C
                        this.state = 141;
                        _pagamento[_p] = "CORR. NON RISCOSSO";
                        if (true) break;

                    case 141:
                        //if
                        this.state = 146;
                        // For NR the paymentType depends on _xml7attivo: "3" when it is off, "5"
                        // when it is on.
                        if (parent._main._xml7attivo==parent.__c.False) { 
                            this.state = 143;
                        }else {
                            this.state = 145;
                        }if (true) break;

                    case 143:
                        //C
                        this.state = 146;
                        _siglapag[_p] = "3";
                        if (true) break;

                    case 145:
                        //C
                        this.state = 146;
                        _siglapag[_p] = "5";
                        if (true) break;

                    case 146:
                        //C
                        this.state = 147;
                        ;
                        if (true) break;

                    case 147:
                        //C
                        this.state = 175;
                        _indicepag[_p] = parent._ordine_pagamenti[_p].ValoreTender;
                        if (true) break;

                    case 149:
                        //C
                        this.state = 150;
                        if (true) break;

                    case 150:
                        //if
                        this.state = 174;
                        if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
                            this.state = 152;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
                            this.state = 154;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
                            this.state = 156;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
                            this.state = 158;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
                            this.state = 160;
                        }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("NR")) { 
                            this.state = 162;
                        }
                        if (true) break;

                    case 152:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "0";
                        _pagamento[_p] = "CONTANTI";
                        _indicepag[_p] = (int) (0);
                        if (true) break;

                    case 154:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "2";
                        _pagamento[_p] = "BANCOMAT";
                        _indicepag[_p] = (int) (1);
                        if (true) break;

                    case 156:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "2";
                        _pagamento[_p] = "CARTE";
                        _indicepag[_p] = (int) (1);
                        if (true) break;

                    case 158:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "1";
                        _pagamento[_p] = "ASSEGNI";
                        _indicepag[_p] = (int) (0);
                        if (true) break;

                    case 160:
                        //C
                        this.state = 174;
                        _siglapag[_p] = "3";
                        _pagamento[_p] = "TICKET";
                        _indicepag[_p] = (int) (1);
                        if (true) break;

                    case 162:
                        //C
                        this.state = 163;
                        _pagamento[_p] = "CORR. NON RISCOSSO";
                        if (true) break;

                    case 163:
                        //if
                        this.state = 168;
                        if (parent._main._xml7attivo==parent.__c.False) { 
                            this.state = 165;
                        }else {
                            this.state = 167;
                        }if (true) break;

                    case 165:
                        //C
                        this.state = 168;
                        _siglapag[_p] = "3";
                        if (true) break;

                    case 167:
                        //C
                        this.state = 168;
                        _siglapag[_p] = "5";
                        if (true) break;

                    case 168:
                        //if
                        this.state = 173;
                        // The NR index also follows _xml7attivo: 1 when it is off, 3 when it is
                        // on.
                        if (parent._main._xml7attivo==parent.__c.False) { 
                            this.state = 170;
                        }else {
                            this.state = 172;
                        }if (true) break;

                    case 170:
                        //C
                        this.state = 173;
                        _indicepag[_p] = (int) (Double.parseDouble("1"));
                        if (true) break;

                    case 172:
                        //C
                        this.state = 173;
                        _indicepag[_p] = (int) (Double.parseDouble("3"));
                        if (true) break;

                    case 173:
                        //C
                        this.state = 174;
                        ;
                        if (true) break;

                    case 174:
                        //C
                        this.state = 175;
                        ;
                        if (true) break;

                    case 175:
                        //C
                        this.state = 250;
                        ;
                        if (true) break;

                    case 176:
                        //C
                        this.state = 185;
                        ;
                        if (true) break;

                    case 178:
                        //else
                        this.state = 179;
                        if (true) break;

                    case 179:
                        //if
                        this.state = 184;
                        // With no payments, the whole order is paid in cash. The index comes from
                        // _ottienitendercontanti when that is positive, otherwise it is 0.
                        if (_tndrcnt>0) { 
                            this.state = 181;
                        }else {
                            this.state = 183;
                        }if (true) break;

                    case 181:
                        //C
                        this.state = 184;
                        _siglapag[(int) (0)] = "0";
                        _indicepag[(int) (0)] = _tndrcnt;
                        if (true) break;

                    case 183:
                        //C
                        this.state = 184;
                        _siglapag[(int) (0)] = "0";
                        _indicepag[(int) (0)] = (int) (0);
                        if (true) break;

                    case 184:
                        //C
                        this.state = 185;
                        _pagamento[(int) (0)] = "CONTANTI";
                        if (true) break;

                    case 185:
                        //C
                        this.state = 186;
                        parent.__c.LogImpl("4192414121","",0);
                        if (true) break;

                    case 186:
                        //if
                        this.state = 189;
                        // When the payments add up to less than the order total, and are not zero,
                        // a cash line for the difference is printed before the listed payments.
                        // For example, a total of 25.00 with 20.00 paid adds a 5.00 cash line.
                        // Both sides are compared after rounding to 2 decimals.
                        if (parent._utils._round5up(ba,_totalepag,(int) (2))<parent._utils._round5up(ba,_totalesel,(int) (2)) && _totalepag!=0) { 
                            this.state = 188;
                        }if (true) break;

                    case 188:
                        //C
                        this.state = 189;
                        _totdiffpag = 0;
                        _totdiffpag = parent._utils._round5up(ba,_totalesel-_totalepag,(int) (2));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+"CONTANTI"+parent.__c.QUOTE+" payment="+parent.__c.QUOTE+BA.NumberToString(_totdiffpag)+parent.__c.QUOTE+" paymentType="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" index="+parent.__c.QUOTE+"0"+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 189:
                        //if
                        this.state = 198;
                        if (parent._ordine_pagamenti.length!=0) { 
                            this.state = 191;
                        }else {
                            this.state = 197;
                        }if (true) break;

                    case 191:
                        //C
                        this.state = 192;
                        ;
                        if (true) break;

                    case 192:
                        //for
                        this.state = 195;
                        this.step214 = 1;
                        this.limit214 = (int) (parent._ordine_pagamenti.length-1);
                        _h = (int) (0) ;
                        this.state = 251;
                        if (true) break;

                    case 194:
                        //C
                        this.state = 252;
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+_pagamento[_h]+parent.__c.QUOTE+" payment="+parent.__c.QUOTE+BA.NumberToString(_valorepag[_h])+parent.__c.QUOTE+" paymentType="+parent.__c.QUOTE+_siglapag[_h]+parent.__c.QUOTE+" index="+parent.__c.QUOTE+BA.NumberToString(_indicepag[_h])+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 195:
                        //C
                        this.state = 198;
                        ;
                        if (true) break;

                    case 197:
                        //C
                        this.state = 198;
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<printRecTotal operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" description="+parent.__c.QUOTE+_pagamento[(int) (0)]+parent.__c.QUOTE+" payment="+parent.__c.QUOTE+BA.NumberToString(_totalesel)+parent.__c.QUOTE+" paymentType="+parent.__c.QUOTE+_siglapag[(int) (0)]+parent.__c.QUOTE+" index="+parent.__c.QUOTE+BA.NumberToString(_indicepag[(int) (0)])+parent.__c.QUOTE+" justification="+parent.__c.QUOTE+BA.NumberToString(_justification)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        if (true) break;

                    case 198:
                        //C
                        this.state = 199;
                        parent.__c.LogImpl("4192414190",_scontrino,0);
                        // The closing tags mirror the opening ones in reverse order.
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"<endFiscalReceipt operator="+parent.__c.QUOTE+BA.NumberToString(parent._main._accesso_opermf)+parent.__c.QUOTE+" />"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+parent.__c.Chr((int) (9))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+parent.__c.Chr((int) (9))+"</s:Body>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _scontrino = _scontrino+"</s:Envelope>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
                        _jfpmate = new httpjob();
                        // The job gets an empty name and the parent as its target, which is where
                        // jobdone arrives.
                        _jfpmate._initialize(ba,"",parent);
                        parent.__c.LogImpl("4192414199",_scontrino,0);
                        if (true) break;

                    case 199:
                        //if
                        this.state = 204;
                        if (parent._logrt) { 
                            this.state = 201;
                        };
                        if (true) break;

                    case 201:
                        //C
                        this.state = 204;
                        // The request is written to the RT log with True. The reply and HTTP
                        // errors are written below with False.
                        parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.True,_scontrino);
                        if (true) break;

                    case 204:
                        //C
                        this.state = 205;
                        // The XML is sent as a POST over plain HTTP to fpmate.cgi at the address
                        // in _ipmisuratore. The content type is set after _poststring because the
                        // request exists only once that call has run.
                        _jfpmate._poststring("http://"+parent._ipmisuratore+"/cgi-bin/fpmate.cgi",_scontrino);
                        _jfpmate._getrequest().SetContentType("text/xml");
                        if (true) break;

                    case 205:
                        //if
                        this.state = 210;
                        // The wait for the printer's answer is never shorter than 15000 ms.
                        if (parent._ritardocassa<15000) { 
                            this.state = 207;
                        };
                        if (true) break;

                    case 207:
                        //C
                        this.state = 210;
                        // The floor is written back to parent._ritardocassa, so it also holds for
                        // later receipts. A value of 8000 becomes 15000, while 20000 stays as it
                        // is.
                        parent._ritardocassa = (int) (15000);
                        if (true) break;

                    case 210:
                        //C
                        this.state = 211;
                        _jfpmate._getrequest().setTimeout(parent._ritardocassa);
                        // The sub returns here and resumes at state 253 when jobdone fires for
                        // this job, with the finished job in result[0].
                        parent.__c.WaitFor("jobdone", ba, this, (Object)(_jfpmate));
                        this.state = 253;
                        return;
                    case 253:
                        //C
                        this.state = 211;
                        _jfpmate = (httpjob) result[0];
                        ;
                        _succreq = parent.__c.False;
                        if (true) break;

                    case 211:
                        //if
                        this.state = 246;
                        if (_jfpmate._success) { 
                            this.state = 213;
                        }else {
                            this.state = 239;
                        }if (true) break;

                    case 213:
                        //C
                        this.state = 214;
                        _succreq = parent.__c.True;
                        _xml = "";
                        _xmlp = new xml2map();
                        _xml = _jfpmate._getstring();
                        parent.__c.LogImpl("4192414219",_xml,0);
                        if (true) break;

                    case 214:
                        //if
                        this.state = 219;
                        if (parent._logrt) { 
                            this.state = 216;
                        };
                        if (true) break;

                    case 216:
                        //C
                        this.state = 219;
                        parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,_xml);
                        if (true) break;

                    case 219:
                        //C
                        this.state = 220;
                        _mymap = new Map();
                        _mymap.Initialize();
                        _xmlp._initialize(ba);
                        if (true) break;

                    case 220:
                        //try
                        this.state = 225;
                        // If parsing fails, state 224 logs the error and the reply counts as
                        // failed.
                        this.catchState = 224;
                        this.state = 222;
                        if (true) break;

                    case 222:
                        //C
                        this.state = 225;
                        this.catchState = 224;
                        _mymap = _xmlp._parse(_xml);
                        if (true) break;

                    case 224:
                        //C
                        this.state = 236;
                        this.catchState = 0;
                        parent.__c.LogImpl("4192414230",BA.ObjectToString(parent.__c.LastException(ba)),0);
                        if (true) break;

                    case 225:
                        //C
                        this.state = 226;
                        this.catchState = 0;
                        _envelope = new Map();
                        // The lookups follow the nesting of the reply: Envelope, Body, response,
                        // addInfo.
                        _envelope = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mymap.Get((Object)("Envelope")));
                        _body = new Map();
                        _body = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _envelope.Get((Object)("Body")));
                        _response = new Map();
                        _response = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _body.Get((Object)("response")));
                        _addinfo = new Map();
                        _addinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _response.Get((Object)("addInfo")));
                        if (true) break;

                    case 226:
                        //if
                        this.state = 237;
                        // A reply without an addInfo block counts as failed.
                        if (_addinfo.IsInitialized()!=parent.__c.False) { 
                            this.state = 228;
                        }else {
                            this.state = 236;
                        }if (true) break;

                    case 228:
                        //C
                        this.state = 229;
                        _numscontrino = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptNumber")));
                        _fiscalreceiptamount = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptAmount")));
                        _fiscalreceiptdate = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptDate")));
                        _fiscalreceipttime = BA.ObjectToString(_addinfo.Get((Object)("fiscalReceiptTime")));
                        _zrepnumber = BA.ObjectToString(_addinfo.Get((Object)("zRepNumber")));
                        _attributes = new Map();
                        _attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _response.Get((Object)("Attributes")));
                        _success = BA.ObjectToString(_attributes.Get((Object)("success")));
                        _stato = BA.ObjectToString(_attributes.Get((Object)("status")));
                        _code = BA.ObjectToString(_attributes.Get((Object)("code")));
                        parent.__c.LogImpl("4192414254",_success,0);
                        parent.__c.LogImpl("4192414255",_stato,0);
                        if (true) break;

                    case 229:
                        //if
                        this.state = 234;
                        // Only the exact text "false" counts as a refusal. _str collects the code
                        // and status, but only the flag goes to the caller.
                        if (_success.equals("false")) { 
                            this.state = 231;
                        }else {
                            this.state = 233;
                        }if (true) break;

                    case 231:
                        //C
                        this.state = 234;
                        _str = _code+" - "+_stato;
                        _succreq = parent.__c.False;
                        if (true) break;

                    case 233:
                        //C
                        this.state = 234;
                        // Only the receipt number and the closing number are stored. The amount,
                        // date and time read above are only held in fields.
                        _receiptkey.Initialize();
                        _receiptkey.Put((Object)("Progressivo"),(Object)(_numscontrino));
                        _receiptkey.Put((Object)("nChiusura"),(Object)(_zrepnumber));
                        if (true) break;

                    case 234:
                        //C
                        this.state = 237;
                        ;
                        if (true) break;

                    case 236:
                        //C
                        this.state = 237;
                        _succreq = parent.__c.False;
                        if (true) break;

                    case 237:
                        //C
                        this.state = 246;
                        ;
                        if (true) break;

                    case 239:
                        //else
                        this.state = 240;
                        // On an HTTP failure, the success flag and both error messages are logged.
                        parent.__c.LogImpl("4192414272",BA.ObjectToString(_jfpmate._success),0);
                        parent.__c.LogImpl("4192414273",_jfpmate._errormessage,0);
                        parent.__c.LogImpl("4192414274",parent._httputils2service._lasterrormessage,0);
                        _succreq = parent.__c.False;
                        if (true) break;

                    case 240:
                        //if
                        this.state = 245;
                        if (parent._logrt) { 
                            this.state = 242;
                        };
                        if (true) break;

                    case 242:
                        //C
                        this.state = 245;
                        parent._utils._scrivilogrt(ba,"EPSONFPMATE",parent._ipmisuratore,parent.__c.False,BA.ObjectToString(_jfpmate._success)+"\n"+_jfpmate._errormessage+"\n"+parent._httputils2service._lasterrormessage);
                        if (true) break;

                    case 245:
                        //C
                        this.state = 246;
                        ;
                        if (true) break;

                    case 246:
                        //C
                        this.state = -1;
                        // Every path, whether the request failed or the reply was read, ends here.
                        // The job is released and then EpsonFPMate_StampaScontrino_completed is
                        // raised on the parent with the success flag and the receipt key map.
                        // _receiptkey is only initialised after an accepted reply, so a handler
                        // must check IsInitialized before reading it.
                        _jfpmate._release();
                        parent.__c.CallSubDelayed3(ba,parent,"EpsonFPMate_StampaScontrino_completed",(Object)(_succreq),(Object)(_receiptkey));
                        if (true) break;
                    case 247:
                        //C
                        this.state = 98;
                        // This is the test of the row loop. State 18 runs the body while _i <=
                        // limit29, and the loop ends at state 98. Every skipped row jumps to 248,
                        // which adds step29 and returns here.
                        if ((this.step29 > 0 && _i <= this.limit29) || (this.step29 < 0 && _i >= this.limit29)) this.state = 18;
                        if (true) break;
                    case 248:
                        //C
                        this.state = 247;
                        _ocursor.Close();
                        _i = ((int)(0 + _i + this.step29));
                        if (true) break;
                    case 249:
                        //C
                        this.state = 176;
                        if ((this.step133 > 0 && _p <= this.limit133) || (this.step133 < 0 && _p >= this.limit133)) this.state = 124;
                        if (true) break;
                    case 250:
                        //C
                        this.state = 249;
                        _p = ((int)(0 + _p + this.step133));
                        if (true) break;
                    case 251:
                        //C
                        this.state = 195;
                        if ((this.step214 > 0 && _h <= this.limit214) || (this.step214 < 0 && _h >= this.limit214)) this.state = 194;
                        if (true) break;
                    case 252:
                        //C
                        this.state = 251;
                        _h = ((int)(0 + _h + this.step214));
                        if (true) break;
                    }
                }
                catch (Exception e) {
                    // Inside a try block the state jumps to its catch state, otherwise the error is rethrown
                    if (this.catchState == 0)
                        throw e;
                    else {
                        // The exception is stored so that LastException in the catch state can
                        // read it.
                        this.state = this.catchState;
                        ba.setLastException(e);
                    }
                }
            } 
        }
    }
/**
 * Holds the working fields of the DTR receipt routine. _idintfiscale is stored exactly as the
 * caller passes it.
 */
public static class ResumableSub_DTR_StampaScontrino extends BA.ResumableSub {
        public ResumableSub_DTR_StampaScontrino(printreceipt parent, long idintfiscale) {
            this.parent = parent;
            this._idintfiscale = idintfiscale;
        }
        long _idintfiscale;
        int limit11;
        int limit146;
        String _stringainviata = "";
        Map _receiptkey = null;
        String _sendbytes = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _ocursor = null;
        String _qry = "";
        int _i = 0;
        long _idintfiscdet = 0L;
        double _vv = 0;
        double _prezzodet = 0;
        int _prz = 0;
        int step11;
        String _descart = "";
        double _scontovalore = 0;
        double _scontopdet = 0;
        String _scontopdetstr = "";
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
        long _operator = 0L;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
        int _scontoint = 0;
        double _totalepag = 0;
        double _totalesel = 0;
        int _tndrcnt = 0;
        int _p = 0;
        int _epsnpagval = 0;
        int step146;
        byte[] _buffer = null;
        String _mfr = "";
        String[] _splitmfr = null;
        int _progultimoscontrino = 0;
        int _progultimachiusura = 0;
        printreceipt parent;
        /**
         * Sends the receipt of the selected rows (_o_riga, _o_qnta) of parent._id_ordine to the DTR
         * printer on _pntrcptstream with the DTR XonXoff commands (rows "R", discounts "M", covers,
         * order discount "H4M", payments "T", drawer "a"), then asks "?" for the receipt and
         * closure numbers and raises StampaScontrino_completed with them (Null when nothing could
         * be printed).
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 2;
                        _receiptkey = new Map();
                        _stringainviata = "";
                        if (parent._pntrcptstream.IsInitialized()==false || parent._id_ordine==0L) { 
                            this.state = -1;
                            parent.__c.CallSubDelayed2(ba,parent,"StampaScontrino_completed",parent.__c.Null);
                            break;
                        };
                        _sendbytes = "K";
                        parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                        _stringainviata = _stringainviata+_sendbytes;
                        utils._sleep2(ba,parent._ritardocassa);
                        _totalesel = 0;
                        this.step11 = 1;
                        this.limit11 = parent._o_riga.length-1;
                        for (_i = 0; _i <= limit11; _i = _i+step11) {
                            _qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Riga As Rig, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
                            _ocursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery(_qry));
                            if (_ocursor.getRowCount()!=0) { 
                                _ocursor.setPosition((int) (0));
                                _idintfiscdet = _ocursor.GetLong("IDIntFiscale");
                                if (_idintfiscdet==0) { 
                                    _idintfiscdet = main_2._id_int_fisc_default;};
                                // with several fiscal entities only the rows of the requested one, and only fiscal products
                                if ((_idintfiscale==0 || _idintfiscale==_idintfiscdet || main_2._multifiscalita_attiva==false) && (_ocursor.GetInt("ID")==0 || utils._controllafiscalitacategoria(ba,_ocursor.GetInt("ID"))) && parent._o_qnta[_i]!=0) { 
                                    _vv = utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),_ocursor.GetString("Rig"),(int) (0),parent.__c.True);
                                    _prezzodet = utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
                                    _prz = (int) (parent.__c.Round(_prezzodet*100));
                                    _totalesel = _totalesel+_prezzodet*parent._o_qnta[_i];
                                    _descart = utils._controllastringascontrino(ba,_ocursor.GetString("Prod"))+(_vv!=0 ? " +Variaz." : "");
                                    _sendbytes = parent.__c.QUOTE+_descart+parent.__c.QUOTE+(_prz<0 ? "0M" : "")+BA.NumberToString(parent._o_qnta[_i])+"*"+BA.NumberToString(Math.abs(_prz))+"H"+BA.NumberToString(utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine)))+"R";
                                    parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                                    _stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
                                    utils._sleep2(ba,parent._ritardocassa);
                                    // row discount: the percentage as "<pct>*1M", else the value for the printed quantity as "<cents>H3M"
                                    if (_ocursor.GetDouble("ScontoV")!=0) { 
                                        _scontopdet = utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
                                        _scontopdetstr = utils._formattaprezzo(ba,BA.NumberToString(_scontopdet));
                                        _scontovalore = parent.__c.Round(_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant")*parent._o_qnta[_i]*100);
                                        _sendbytes = (_scontopdet!=0) ? _scontopdetstr+"*1M" : BA.NumberToString((int) (_scontovalore))+"H3M";
                                        parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                                        _stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
                                        utils._sleep2(ba,parent._ritardocassa);
                                    };
                                };
                            };
                            _ocursor.Close();
                        }
                        // covers go on the default entity's receipt
                        if (parent._numcoperti>0 && main_2._prezzocoperto!=0 && (_idintfiscale==0 || _idintfiscale==main_2._id_int_fisc_default || main_2._multifiscalita_attiva==false)) { 
                            _sendbytes = parent.__c.QUOTE+main_2._descrizionecoperti+parent.__c.QUOTE+BA.NumberToString(parent._numcoperti)+"*"+BA.NumberToString((int) (parent.__c.Round(main_2._prezzocoperto*100)))+"H"+BA.NumberToString(main_2._ditta_valorerepartocoperto)+"R";
                            parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                            _stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
                            utils._sleep2(ba,parent._ritardocassa);
                        };
                        _tcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo AS Numero_Tavolo FROM Ordine_Testa INNER JOIN Tab_Tavoli ON Ordine_Testa.ID_Tavolo = Tab_Tavoli.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(parent._id_ordine)));
                        if (_tcursor.getRowCount()!=0) { 
                            _tcursor.setPosition((int) (0));
                            _sendbytes = parent.__c.QUOTE+"TAVOLO: "+utils._controllastringascontrino(ba,_tcursor.GetString("Numero_Tavolo"))+parent.__c.QUOTE+"@";
                            parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                            utils._sleep2(ba,parent._ritardocassa);
                        };
                        _tcursor.Close();
                        if (main_2._stampaopscontrino.equals("1")) { 
                            _operator = parent._utenteesec_id;
                            _tescursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Alias FROM Archivio_Utenti WHERE ID = "+BA.NumberToString(_operator)));
                            if (_tescursor.getRowCount()!=0) { 
                                _tescursor.setPosition((int) (0));
                                _sendbytes = parent.__c.QUOTE+"OPERATORE: "+_tescursor.GetString("Alias")+parent.__c.QUOTE+"@";
                                parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                                utils._sleep2(ba,parent._ritardocassa);
                            };
                            _tescursor.Close();
                        };
                        if (main_2._codicecanone.contains("NFR")) { 
                            _sendbytes = parent.__c.QUOTE+"           ----- LICENZA SOFTWARE NON DESTINATA ALLA VENDITA -----"+parent.__c.QUOTE+"@";
                            parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                            utils._sleep2(ba,parent._ritardocassa);
                        };
                        // order discount in cents
                        if (parent._sconto_e>0) { 
                            _scontoint = (int) (utils._round5up(ba,parent._sconto_e*100,(int) (0)));
                            _sendbytes = BA.NumberToString(_scontoint)+"H4M";
                            parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                            _stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
                            utils._sleep2(ba,parent._ritardocassa);
                        };
                        // payments: an explicit tender, else the tender of the payment code
                        _totalepag = 0;
                        _tndrcnt = utils._ottienitendercontanti(ba);
                        this.step146 = 1;
                        this.limit146 = parent._ordine_pagamenti.length-1;
                        for (_p = 0; _p <= limit146; _p = _p+step146) {
                            _totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
                            _epsnpagval = (int) (utils._round5up(ba,parent._ordine_pagamenti[_p].ValorePagamento*100,(int) (0)));
                            if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
                                _sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender)+"T";
                            }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("P") || parent._ordine_pagamenti[_p].CodicePagamento.equals("B") || parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
                                _sendbytes = BA.NumberToString(_epsnpagval)+"H3T";
                            }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
                                _sendbytes = BA.NumberToString(_epsnpagval)+"H2T";
                            }else if (parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
                                _sendbytes = "1*"+BA.NumberToString(_epsnpagval)+(main_2._xml7attivo ? "H5T" : "H6T");
                            }else { 
                                _sendbytes = BA.NumberToString(_epsnpagval)+"H"+BA.NumberToString(_tndrcnt>0 ? _tndrcnt : 1)+"T";
                            };
                            parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                            _stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
                            utils._sleep2(ba,parent._ritardocassa);
                        }
                        // nothing paid yet, or less than the total: the rest is closed in cash
                        if (parent._ordine_pagamenti.length==0) { 
                            _sendbytes = "1T";
                            parent._pntrcptstream.Write(_sendbytes.getBytes("UTF8"));
                            _stringainviata = _stringainviata+BA.ObjectToString(parent.__c.Chr((int) (10)))+_sendbytes;
                            utils._sleep2(ba,parent._ritardocassa);
                        };
                        if (utils._utenteabilitato(ba,BA.NumberToString(main_2._abilutente.APRI_CASSA))) { 
                            parent._pntrcptstream.Write("a".getBytes("UTF8"));
                            utils._sleep2(ba,parent._ritardocassa);
                        };
                        anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt",_stringainviata);
                        // ask the printer for the receipt and closure numbers
                        parent._pntrcptstream.Write("?".getBytes("UTF8"));
                        parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
                        return;

                    case 2:
                        this.state = -1;
                        _buffer = (byte[]) result[0];
                        _mfr = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
                        _progultimoscontrino = 0;
                        _progultimachiusura = 0;
                        // "123H45": closure 123, receipt 45
                        if (_mfr.contains("H")) { 
                            _splitmfr = anywheresoftware.b4a.keywords.Common.Regex.Split("H",_mfr.trim());
                            if (_splitmfr.length>=2) { 
                                if (parent.__c.IsNumber(_splitmfr[(int) (0)])) { 
                                    _progultimachiusura = (int) (Double.parseDouble(_splitmfr[(int) (0)]));};
                                if (parent.__c.IsNumber(_splitmfr[(int) (1)])) { 
                                    _progultimoscontrino = (int) (Double.parseDouble(_splitmfr[(int) (1)]));};
                            };
                        };
                        _receiptkey.Initialize();
                        _receiptkey.Put((Object)("Progressivo"),(Object)(_progultimoscontrino));
                        _receiptkey.Put((Object)("nChiusura"),(Object)(_progultimachiusura));
                        parent.__c.CallSubDelayed2(ba,parent,"StampaScontrino_completed",(Object)(_receiptkey));
                        break;
                }
            }
        }
    }
   /**
    * Resumable state machine that builds the non-fiscal receipt XML, posts it to the printer and
    * reports the outcome through CustomWebService_StampaScontrinoNonFiscale_completed. Each case
    * is one step; state -1 ends it, and catchState chooses where an exception goes.
    */
public static class ResumableSub_CustomWebService_StampaScontrinoNonFiscale extends BA.ResumableSub {
       public ResumableSub_CustomWebService_StampaScontrinoNonFiscale(com.ZenvoNor.Mate.printreceipt parent,long _idintfisc) {
           this.parent = parent;
           this._idintfisc = _idintfisc;
       }
       com.ZenvoNor.Mate.printreceipt parent;
       long _idintfisc;
       Map _receiptkey = null;
       int _index = 0;
       String _scontrino = "";
       int _justification = 0;
       double _totalesco = 0;
       SQL.CursorWrapper _ocursor = null;
       String _qry = "";
       int _i = 0;
       boolean _prodottofiscale = false;
       double _vv = 0;
       SQL.CursorWrapper _ducursor = null;
       int _decqta = 0;
       int _decprodlst = 0;
       double _prezzodet = 0;
       String _strprz = "";
       String _strqta = "";
       String _descart = "";
       String _sendbytes = "";
       String _valscontostr = "";
       boolean _success = false;
       httpjob _jcustom = null;
       SQL.CursorWrapper _ifcursor = null;
       String _matricolart = "";
       String _xml = "";
       com.ZenvoNor.Mate.xml2map _xmlp = null;
       Map _mymap = null;
       Map _mapresponse = null;
       Map _attributes = null;
       String _successchiu = "";
       String _status = "";
       Map _mapaddinfo = null;
       int limit12;
       int step12;
      @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
              try {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
_receiptkey = new Map();
_index = (int) (1);
_scontrino = "";
// The request is built with tab indentation and LF line endings.
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_justification = (int) (1);
_totalesco = 0;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<displayText data=\"STAMPA NON FISCALE\" ></displayText>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<beginNotFiscal></beginNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_ocursor = new SQL.CursorWrapper();
_qry = "";
 if (true) break;

case 1:
this.state = 42;
this.step12 = 1;
// The loop runs over every index of _o_riga. _o_idfs and _o_qnta are read with the same index, so
// they must be at least as long.
this.limit12 = (int) (parent._o_riga.length-1);
_i = (int) (0);
this.state = 77;
 if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 9;
// rows of another fiscal interface are skipped
if (parent._o_idfs[_i] != _idintfisc) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
this.state = 78;
if (true) break;

case 9:
this.state = 10;
_qry = "Select "+"Listino.ID_Prodotto as ID, "+"Ordine_Det.Descrizione as Prod, "+"Ordine_Det.Qta As Quant, "+"Ordine_Det.Prezzo As Pre, "+"Ordine_Det.Riga As Rig, "+"Tab_Categorie_Descrizioni.Descrizione AS Cat "+"FROM Ordine_Det "+"LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' "+"LEFT JOIN Tab_Categorie_Descrizioni ON Listino.ID_Categoria = Tab_Categorie_Descrizioni.IDTab AND Tab_Categorie_Descrizioni.IDLingua = 0 "+"WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery(_qry));
 if (true) break;

case 10:
this.state = 41;
// An order row that the query does not find is skipped and prints nothing.
if (_ocursor.getRowCount()!=0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_ocursor.setPosition((int) (0));
_prodottofiscale = parent.__c.True;
 if (true) break;

case 13:
this.state = 16;
// An ID of 0 means no matching Listino row, because the join drops rows of type 'T'. The row then
// stays marked fiscal and is skipped.
if ((_ocursor.GetLong("ID")).longValue()!=0) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_prodottofiscale = parent._utils._controllafiscalitacategoria(ba,_ocursor.GetLong("ID"));
 if (true) break;

case 16:
this.state = 21;
// fiscal products are not printed on the non-fiscal receipt
if (_prodottofiscale) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_ocursor.Close();
this.state = 78;
if (true) break;

case 21:
this.state = 22;
_vv = parent._utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),_ocursor.GetString("Rig"),(int) (0),parent.__c.True);
_ducursor = new SQL.CursorWrapper();
// These defaults of 0 quantity decimals and 2 price decimals apply when the product has no
// unit-of-measure row.
_decqta = (int) (0);
_decprodlst = (int) (2);
_ducursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT Tab_UnitaMisura_Gestione.Decimali As Decimali, "+"Tab_UnitaMisura_Gestione.DecimaliPrzProdotti As DecimaliPrzProdotti "+"FROM Listino "+"INNER JOIN Tab_UnitaMisura_Gestione ON Listino.IDUnMisura = Tab_UnitaMisura_Gestione.IDTab "+"WHERE Listino.ID_Prodotto = "+BA.NumberToString(_ocursor.GetLong("ID"))));
 if (true) break;

case 22:
this.state = 25;
if (_ducursor.getRowCount()>0) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
_ducursor.setPosition((int) (0));
_decqta = _ducursor.GetInt("Decimali");
_decprodlst = _ducursor.GetInt("DecimaliPrzProdotti");
 if (true) break;

case 25:
this.state = 26;
_ducursor.Close();
_prezzodet = 0;
_prezzodet = parent._utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
_strprz = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_prezzodet,_decprodlst)));
// The running total adds the row price times the row quantity. For example, 2.5 with quantity 3
// adds 7.5.
_totalesco = _totalesco+(_prezzodet*parent._o_qnta[_i]);
_strqta = "";
if (true) break;

case 26:
this.state = 31;
// Whole quantities print with no decimals, so 2.0 prints as 2. Other quantities are rounded to the
// unit's decimal count.
if (parent._o_qnta[_i]%1 ==0) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
_strqta = BA.NumberToString(parent.__c.Round(parent._o_qnta[_i]));
 if (true) break;

case 30:
this.state = 31;
_strqta = BA.NumberToString(parent._utils._round5up(ba,parent._o_qnta[_i],_decqta));
 if (true) break;

case 31:
this.state = 32;
_descart = "";
 if (true) break;

case 32:
this.state = 37;
// When the flag is set, the category name is printed in place of the product name, but only if the
// row has a category.
if (parent._main._stmpcatnoart && _ocursor.GetString("Cat")!= null ) { 
this.state = 34;
}else {
this.state = 36;
}if (true) break;

case 34:
this.state = 37;
_descart = _ocursor.GetString("Cat");
 if (true) break;

case 36:
this.state = 37;
_descart = _ocursor.GetString("Prod");
 if (true) break;

case 37:
this.state = 40;
// The description is cut to 20 characters before it is padded to 23 columns. Each line is quantity
// in 3 columns, "x ", description in 23 columns and price in 7 columns.
if (_descart.length()>20) { 
this.state = 39;
}if (true) break;

case 39:
this.state = 40;
_descart = _descart.substring((int) (0),(int) (20));
 if (true) break;

case 40:
this.state = 41;
_sendbytes = "";
_sendbytes = parent._utils._riempistringasx(ba,_strqta,(int) (3)," ")+"x "+parent._utils._riempistringa(ba,parent._utils._controllastringascontrino(ba,_descart),(int) (23)," ")+parent._utils._riempistringasx(ba,_strprz,(int) (7)," ");
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal  font=\"1\" data= \""+_sendbytes+"\" ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
 if (true) break;

case 41:
this.state = 78;
_ocursor.Close();
 if (true) break;

case 42:
this.state = 45;
// The gross total and discount lines print only for a positive discount.
if (parent._sconto_e>0) { 
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \" \"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_sendbytes = parent._utils._riempistringasx(ba,"",(int) (3)," ")+"TOT. LORDO "+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesco,(int) (2)))),(int) (24)," ");
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_sendbytes+"\"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_valscontostr = parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,parent._sconto_e,(int) (2))));
_sendbytes = parent._utils._riempistringasx(ba,"",(int) (3)," ")+"VALORE SCONTO "+parent._utils._riempistringasx(ba,_valscontostr,(int) (21)," ");
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \""+_sendbytes+"\"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
// The discount comes off after the gross total is printed, so TOT. LORDO shows the amount before
// the discount and TOT. EURO the amount after it.
_totalesco = _totalesco-parent._sconto_e;
 if (true) break;

case 45:
this.state = 46;
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \" \"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_sendbytes = parent._utils._riempistringasx(ba,"",(int) (3)," ")+"TOT. EURO "+parent._utils._riempistringasx(ba,parent._utils._formattaprezzo(ba,BA.NumberToString(parent._utils._round5up(ba,_totalesco,(int) (2)))),(int) (25)," ");
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"2\"  data= \""+_sendbytes+"\"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<printNormal font=\"1\" data= \" \"  ></printNormal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<endNotFiscal></endNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</printerNotFiscal>"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)));
_success = false;
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
anywheresoftware.b4a.keywords.Common.LogImpl("4189071500",_scontrino,0);
_ifcursor = new SQL.CursorWrapper();
_ifcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._main._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(parent._main._disp_seriale_id)+" AND Tab_Retail_Param.IDIntFiscale = "+BA.NumberToString(_idintfisc)));
_matricolart = "";
 if (true) break;

case 46:
this.state = 49;
// If no Matricola row exists for the serial device and fiscal interface, the credentials keep
// their initial value.
if (_ifcursor.getRowCount()>0) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_ifcursor.setPosition((int) (0));
_matricolart = _ifcursor.GetString("Matricola");
 if (true) break;

case 49:
this.state = 50;
_ifcursor.Close();
// the printer's serial number is used as both user name and password
_jcustom._username = _matricolart;
_jcustom._password = _matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
 if (true) break;

case 50:
this.state = 55;
// Timeouts under 15000 ms are raised to 15000, and the new value is written back to the parent
// field, so it stays for later calls.
if (parent._ritardocassa<15000) { 
this.state = 52;
}if (true) break;

case 52:
this.state = 55;
parent._ritardocassa = (int) (15000);
 if (true) break;

case 55:
this.state = 56;
_jcustom._getrequest().setTimeout(parent._ritardocassa);
// resumes in state 79 once the job has completed
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _jcustom);
this.state = 79;
return;

case 56:
this.state = 76;
if (_jcustom._success) { 
this.state = 58;
}else {
this.state = 75;
}if (true) break;

case 58:
this.state = 59;
_success = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new com.ZenvoNor.Mate.xml2map();
_xml = _jcustom._getstring();
anywheresoftware.b4a.keywords.Common.LogImpl("4189071530",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
 if (true) break;

case 59:
this.state = 62;
// An empty response body reports completion with _success still true and ends the routine here.
if ((_xml).equals("")) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 62;
_jcustom._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,"CustomWebService_StampaScontrinoNonFiscale_completed",(Object)(_success),(Object)(_receiptkey));
return;

case 62:
this.state = 73;
// An exception while parsing the response goes to state 72, where it is logged, and the flow then
// continues to completion.
this.catchState = 72;
this.state = 64;
 if (true) break;

case 64:
this.state = 65;
this.catchState = 72;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
_successchiu = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
 if (true) break;

case 65:
this.state = 70;
// Only the exact string "true" in the response's success attribute counts as success.
if ((_successchiu).equals("true")) { 
this.state = 67;
}else {
this.state = 69;
}if (true) break;

case 67:
this.state = 70;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_success = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 69:
this.state = 70;
_success = anywheresoftware.b4a.keywords.Common.False;
 if (true) break;

case 70:
this.state = 73;
 if (true) break;

case 72:
this.state = 73;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4189071557",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 if (true) break;

case 73:
this.state = 76;
this.catchState = 0;
 if (true) break;

case 75:
this.state = 76;
_success = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.LogImpl("4189071561",BA.ObjectToString(_jcustom._success),0);
anywheresoftware.b4a.keywords.Common.LogImpl("4189071562",_jcustom._errormessage,0);
anywheresoftware.b4a.keywords.Common.LogImpl("4189071563",parent._httputils2service._lasterrormessage,0);
 if (true) break;

case 76:
this.state = -1;
// The job is released before the completion sub is queued. The sub receives _success and
// _receiptkey, which is always the empty map created in state 0.
_jcustom._release();
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent,"CustomWebService_StampaScontrinoNonFiscale_completed",(Object)(_success),(Object)(_receiptkey));
 if (true) break;

case 77:
// loop over the order rows
this.state = 42;
if (this.step12 > 0 && _i <= this.limit12 || this.step12 < 0 && _i >= this.limit12) {
this.state = 3;
}if (true) break;

case 78:
this.state = 77;
_i = (int) (_i + 0 +this.step12);
 if (true) break;

case 79:
this.state = 56;
// The completed job comes back as the first element of result.
_jcustom = (httpjob) result[0];
 if (true) break;
            }
              }
       catch (Exception e) {
			// Outside a try region the exception is thrown on to the caller.
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e);}
        }
    }
   }
    // Job per la stampa dello scontrino sul registratore fiscale
    /**
     * State of the CustomWebService_StampaScontrino resumable sub. Its locals are kept as fields
     * so their values survive each time the sub suspends and resumes.
     */
public static class ResumableSub_CustomWebService_StampaScontrino extends BA.ResumableSub 
    {
        // --- DICHIARAZIONI VARIABILI ---
        int limit101;
        int limit214;
        int limit276;
        int limit75;
        int limit78;
        int limit82;
        int limit86;
        int limit89;
        
        /**
         * Each step pairs with the limit field of the same numeric suffix, so a loop can resume
         * with the same range.
         */
        int step101, step214, step276, step75, step78, step82, step86, step89;
        
        // Variabili Locali Principali
        anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
        String _scontrino = "";
        int _justification = 0;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tcursor = null;
        anywheresoftware.b4a.sql.SQL.CursorWrapper _tescursor = null;
        String _rifcli = "";
        String _codiceintestatario = "", _ragionesociale = "", _nomecognome = "";
        String _nome = "", _cognome = "", _indirizzo = "", _citta = "";
        String _piva = "", _codf = "", _provincia = "";
        
        // Cursori
        anywheresoftware.b4a.sql.SQL.CursorWrapper _dicursor = null, _ocursor = null, _ifcursor = null;
        String _qry = "";
        int _i = 0, _r = 0, _p = 0, _h = 0;
        
        // Variabili Dettaglio Prodotto
        long _idintfiscdet = 0;
        double _qtadet = 0, _prezzounitario = 0, _prz = 0, _vv = 0, _scontopdet = 0, _scontovalore = 0, _totalesel = 0;
        int _codiceivart = 0, _decprod = 0, _lendesc = 0, _reparto = 0;
        String _descpro = "", _variapersnote = "", _strscontop = "", _scodesc = "", _matricolart = "", _barcodeevas = "";
        long _idiva = 0;
        
        // Variabili Pagamenti
        int _ntendernr = 0, _tndrcnt = 0;
        double[] _valorepag = null;
        double _totalepag = 0, _totpagvalore = 0, _totdiffpag = 0;
        String[] _siglapag = null, _pagamento = null;
        String[] _arr_codiceintestatario = null, _arr_ragionesociale = null, _arr_nomecognome = null, _arr_indirizzo = null, _arr_citta = null;
        int[] _indicepag = null;
        // WebService
        httpjob _jcustom = null;
        boolean _success = false;
        String _xml = "";
        xml2map _xmlp = null;
        anywheresoftware.b4a.objects.collections.Map _mymap = null, _mapresponse = null, _attributes = null, _mapaddinfo = null;
        String _successscontr = "", _status = "";
        int _numdoc = 0, _numchiusura = 0;
        /**
         * Owning printreceipt instance, assigned only in the constructor.
         */
        printreceipt parent;
        long _idintfiscale;
        /**
         * Only the parent and the fiscal record id are passed in. Every other field starts at its
         * declared default of zero, empty string or null.
         */
        public ResumableSub_CustomWebService_StampaScontrino(printreceipt parent, long _idintfiscale) {
            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }
private static String _xmlattr(String s) {
return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
}
    @Override
public void resume(BA ba, Object[] result) throws Exception {

while (true) {
try {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_receiptkey = new Map();
_scontrino = "";
_scontrino = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<beginFiscalReceipt></beginFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_justification = (int) (1);
break;

case 1:
this.state = 12;
if (main_2._stmpordsuscontrino) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"ORDINE "+BA.NumberToString(parent._id_ordine)+"\"></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_tcursor = new SQL.CursorWrapper();
_tcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Tab_Tavoli.Numero_Tavolo FROM Tab_Tavoli INNER JOIN Ordine_Testa ON Tab_Tavoli.ID_Tavolo = Ordine_Testa.ID_Tavolo WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
break;

case 4:
this.state = 11;
if (_tcursor.getRowCount()!=0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_tcursor.setPosition((int) (0));
break;

case 7:
this.state = 10;
if (_tcursor.GetString("Numero_Tavolo")!= null) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"TAVOLO "+_xmlattr(_tcursor.GetString("Numero_Tavolo"))+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 12;
_tcursor.Close();
break;

case 12:
this.state = 23;
if ((main_2._stampaopscontrino).equals("1")) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_tescursor = new SQL.CursorWrapper();
_tescursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Archivio_Utenti.Alias AS Alias FROM Archivio_Utenti WHERE Archivio_Utenti.ID = "+BA.NumberToString(parent._utenteesec_id))));
break;

case 15:
this.state = 22;
if (_tescursor.getRowCount()!=0) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
_tescursor.setPosition((int) (0));
break;

case 18:
this.state = 21;
if (_tescursor.GetString("Alias")!= null) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"OPERATORE: "+_xmlattr(_tescursor.GetString("Alias"))+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 23;
_tescursor.Close();
break;

case 23:
this.state = 44;
if (main_2._stmprifsuscontrino) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
_tcursor = new SQL.CursorWrapper();
_tcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT PersonaRif FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
break;

case 26:
this.state = 43;
if (_tcursor.getRowCount()!=0) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
_tcursor.setPosition((int) (0));
break;

case 29:
this.state = 42;
if (_tcursor.GetString("PersonaRif")!= null) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
_rifcli = _tcursor.GetString("PersonaRif").trim();
break;

case 32:
this.state = 37;
if (_rifcli.length()>38) { 
this.state = 34;
}
break;

case 34:
this.state = 37;
_rifcli = _rifcli.substring((int) (0),(int) (38));
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 41;
if ((_rifcli).equals("") == false) { 
this.state = 40;
}
break;

case 40:
this.state = 41;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\"RIF.: "+_xmlattr(_rifcli)+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 41:
this.state = 42;
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 44;
_tcursor.Close();
break;

case 44:
this.state = 125;
if (parent._stampacorrnonriscosso) { 
this.state = 46;
}
break;

case 46:
this.state = 47;
_codiceintestatario = "";
_ragionesociale = "";
_nomecognome = "";
_nome = "";
_cognome = "";
_indirizzo = "";
_citta = "";
_piva = "";
_codf = "";
_provincia = "";
_dicursor = new SQL.CursorWrapper();
_dicursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT Anagrafica_EntitaContabili.RagioneSociale, Anagrafica_EntitaContabili.Nome, Anagrafica_EntitaContabili.Cognome, Anagrafica_EntitaContabili.Indirizzo, Anagrafica_EntitaContabili.Citta, Anagrafica_EntitaContabili.PartitaIva, Anagrafica_EntitaContabili.CodiceFiscale, Anagrafica_EntitaContabili.Provincia FROM Anagrafica_EntitaContabili INNER JOIN Ordine_Testa ON Anagrafica_EntitaContabili.ID = Ordine_Testa.IDCliente AND Anagrafica_EntitaContabili.Device = Ordine_Testa.DeviceCliente WHERE Ordine_Testa.ID_Ordine = "+BA.NumberToString(parent._id_ordine))));
break;

case 47:
this.state = 98;
if (_dicursor.getRowCount()!=0) { 
this.state = 49;
}
break;

case 49:
this.state = 50;
_dicursor.setPosition((int) (0));
break;

case 50:
this.state = 55;
if (_dicursor.GetString("Nome")!= null) { 
this.state = 52;
}
break;

case 52:
this.state = 55;
_nome = utils._controllastringascontrino(ba,_dicursor.GetString("Nome"));
break;

case 55:
this.state = 56;
break;

case 56:
this.state = 61;
if (_dicursor.GetString("Cognome")!= null) { 
this.state = 58;
}
break;

case 58:
this.state = 61;
_cognome = utils._controllastringascontrino(ba,_dicursor.GetString("Cognome"));
break;

case 61:
this.state = 62;
break;

case 62:
this.state = 67;
if (_dicursor.GetString("RagioneSociale")!= null) { 
this.state = 64;
}
break;

case 64:
this.state = 67;
_ragionesociale = utils._controllastringascontrino(ba,_dicursor.GetString("RagioneSociale"));
break;

case 67:
this.state = 68;
break;

case 68:
this.state = 73;
if (_dicursor.GetString("PartitaIva")!= null) { 
this.state = 70;
}
break;

case 70:
this.state = 73;
_piva = utils._controllastringascontrino(ba,_dicursor.GetString("PartitaIva"));
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 79;
if (_dicursor.GetString("CodiceFiscale")!= null) { 
this.state = 76;
}
break;

case 76:
this.state = 79;
_codf = utils._controllastringascontrino(ba,_dicursor.GetString("CodiceFiscale"));
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 85;
if (_dicursor.GetString("Indirizzo")!= null) { 
this.state = 82;
}
break;

case 82:
this.state = 85;
_indirizzo = utils._controllastringascontrino(ba,_dicursor.GetString("Indirizzo"));
break;

case 85:
this.state = 86;
break;

case 86:
this.state = 91;
if (_dicursor.GetString("Citta")!= null) { 
this.state = 88;
}
break;

case 88:
this.state = 91;
_citta = utils._controllastringascontrino(ba,_dicursor.GetString("Citta"));
break;

case 91:
this.state = 92;
break;

case 92:
this.state = 97;
if (_dicursor.GetString("Provincia")!= null) { 
this.state = 94;
}
break;

case 94:
this.state = 97;
_provincia = utils._controllastringascontrino(ba,_dicursor.GetString("Provincia"));
break;

case 97:
this.state = 98;
break;

case 98:
this.state = 99;
_dicursor.Close();
break;

case 99:
if ((_piva).equals("") == false) { 
this.state = 101;
}else {
this.state = 103;
}
break;

case 101:
this.state = 104;
_codiceintestatario = _piva;
break;

case 103:
this.state = 104;
_codiceintestatario = _codf;
break;

case 104:
this.state = 105;
_nomecognome = _nome+" "+_cognome;
_indirizzo = _indirizzo;
_citta = _citta+" "+_provincia;
_arr_codiceintestatario = new String[(int) (0)];
Arrays.fill(_arr_codiceintestatario,"");
_arr_ragionesociale = new String[(int) (0)];
Arrays.fill(_arr_ragionesociale,"");
_arr_nomecognome = new String[(int) (0)];
Arrays.fill(_arr_nomecognome,"");
_arr_indirizzo = new String[(int) (0)];
Arrays.fill(_arr_indirizzo,"");
_arr_citta = new String[(int) (0)];
Arrays.fill(_arr_citta,"");
_arr_codiceintestatario = utils._ottienimultirigasmart(ba,_codiceintestatario,(int) (25));
_arr_ragionesociale = utils._ottienimultirigasmart(ba,_ragionesociale,(int) (25));
_arr_nomecognome = utils._ottienimultirigasmart(ba,_nomecognome,(int) (25));
_arr_indirizzo = utils._ottienimultirigasmart(ba,_indirizzo,(int) (25));
_arr_citta = utils._ottienimultirigasmart(ba,_citta,(int) (25));
break;

case 105:
this.step75 = 1;
this.limit75 = (int) (_arr_codiceintestatario.length-1);
_r = (int) (0) ;
this.state = 343;
break;

case 107:
this.state = 344;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\" message=\""+_arr_codiceintestatario[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 108:
this.step78 = 1;
this.limit78 = (int) (_arr_ragionesociale.length-1);
_r = (int) (0) ;
this.state = 345;
break;

case 110:
this.state = 346;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\""+_arr_ragionesociale[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 111:
this.state = 118;
if (_ragionesociale.trim().equals("")) { 
this.state = 113;
}
break;

case 113:
this.state = 114;
break;

case 114:
this.step82 = 1;
this.limit82 = (int) (_arr_nomecognome.length-1);
_r = (int) (0) ;
this.state = 347;
break;

case 116:
this.state = 348;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\""+_arr_nomecognome[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 117:
this.state = 118;
break;

case 118:
this.step86 = 1;
this.limit86 = (int) (_arr_indirizzo.length-1);
_r = (int) (0) ;
this.state = 349;
break;

case 120:
this.state = 350;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage  messageType= \"1\" font= \"1\"  message=\""+_arr_indirizzo[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 121:
this.step89 = 1;
this.limit89 = (int) (_arr_citta.length-1);
_r = (int) (0) ;
this.state = 351;
break;

case 123:
this.state = 352;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage  messageType= \"1\" font= \"1\"  message=\""+_arr_citta[_r]+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 124:
this.state = 125;
break;

case 125:
this.state = 126;
_totalesel = 0;
break;

case 126:
if (parent._stampacorrnonriscosso) { 
this.state = 128;
}else {
this.state = 130;
}
break;

case 128:
this.state = 131;
_totalesel = (double)(Double.parseDouble(utils._calcolatotaleordineid(ba,BA.NumberToString(parent._id_ordine),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True)));
break;

case 130:
this.state = 131;
_totalesel = parent._printreceipt_calcolatotaleordine_fiscale(_idintfiscale);
break;

case 131:
this.state = 132;
_ocursor = new SQL.CursorWrapper();
_qry = "";
break;

case 132:
this.step101 = 1;
this.limit101 = (int) (parent._o_riga.length-1);
_i = (int) (0) ;
this.state = 353;
break;

case 134:
this.state = 135;
_qry = "Select Listino.ID_Prodotto as ID, Ordine_Det.Descrizione as Prod, Ordine_Det.Qta As Quant, Ordine_Det.Prezzo As Pre, Ordine_Det.Riga As Rig, Listino.IDUnMisura,Listino.IDIva as IDIva, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.ScontoP AS ScontoP, Ordine_Det.IDIntFiscale AS IDIntFiscale FROM Ordine_Det LEFT JOIN Listino ON Ordine_Det.ID_Prodotto = Listino.ID_Prodotto AND Ordine_Det.TipoRiga <> 'T' WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(parent._id_ordine)+" AND Ordine_det.Riga = "+BA.NumberToString(parent._o_riga[_i]);
_ocursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery(_qry)));
break;

case 135:
this.state = 210;
if (_ocursor.getRowCount()!=0) { 
this.state = 137;
}
break;

case 137:
this.state = 138;
_ocursor.setPosition((int) (0));
_idintfiscdet = 0L;
_idintfiscdet = _ocursor.GetLong("IDIntFiscale");
break;

case 138:
this.state = 143;
if (_idintfiscdet==0) { 
this.state = 140;
}
break;

case 140:
this.state = 143;
_idintfiscdet = main_2._id_int_fisc_default;
break;

case 143:
this.state = 144;
break;

case 144:
this.state = 147;
if (main_2._multifiscalita_attiva && _idintfiscale!=0 && _idintfiscale!=_idintfiscdet) { 
this.state = 146;
}
break;

case 146:
// riga di un'altra intestazione fiscale: passa alla successiva
this.state = 354;
break;

case 147:
this.state = 148;
_qtadet = 0;
_prezzounitario = 0;
_idiva = 0L;
_codiceivart = 0;
_decprod = (int) (2);
break;

case 148:
this.state = 151;
if (_ocursor.GetLong("IDUnMisura")>0) { 
this.state = 150;
}
break;

case 150:
this.state = 151;
_decprod = utils._calcoladecimaliprezzounitamisura(ba,_ocursor.GetLong("IDUnMisura"));
break;

case 151:
if (_decprod>2) { 
this.state = 153;
}else {
this.state = 155;
}
break;

case 153:
this.state = 156;
_qtadet = 1;
_prezzounitario = utils._round5up(ba,utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"))*parent._o_qnta[_i],(int) (2));
break;

case 155:
this.state = 156;
_qtadet = parent._o_qnta[_i];
_prezzounitario = utils._calcolatotalerigaordine(ba,(int) (parent._id_ordine),_ocursor.GetInt("Rig"));
break;

case 156:
this.state = 157;
_idiva = _ocursor.GetLong("IDIva");
_codiceivart = utils._calcolacodiceivartdaid(ba,_idiva);
_prz = utils._round5up(ba,_prezzounitario,_decprod);
_prz = utils._round5up(ba,_prz*100,(int) (0));
_descpro = "";
_descpro = utils._controllastringascontrino(ba,_ocursor.GetString("Prod"));
_lendesc = _descpro.length();
break;

case 157:
this.state = 166;
this.catchState = 165;
this.state = 159;
break;

case 159:
this.state = 160;
this.catchState = 165;
break;

case 160:
this.state = 163;
if (_lendesc>30) { 
this.state = 162;
}
break;

case 162:
this.state = 163;
_descpro = _descpro.substring((int) (0),(int) (30));
break;

case 163:
this.state = 166;
break;

case 165:
this.state = 166;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("4189006044",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
break;

case 166:
this.state = 167;
this.catchState = 0;
_vv = utils._calcolavalorevariazioni(ba,BA.NumberToString(parent._id_ordine),BA.NumberToString(parent._o_riga[_i]),(int) (0),anywheresoftware.b4a.keywords.Common.True);
_variapersnote = "";
break;

case 167:
this.state = 178;
if (_vv!=0 && main_2._stmpcatnoart==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 169;
}
break;

case 169:
this.state = 170;
break;

case 170:
this.state = 177;
if (main_2._descrvariazscontrino.equals("Alias")) { 
this.state = 172;
}else if(main_2._descrvariazscontrino.equals("Fissa")) { 
this.state = 174;
}else if(main_2._descrvariazscontrino.equals("None")) { 
this.state = 176;
}
break;

case 172:
this.state = 177;
_variapersnote = utils._getvariapersnoteperscontrino(ba,parent._id_ordine,parent._o_riga[_i]);
break;

case 174:
this.state = 177;
_variapersnote = "+Variaz";
break;

case 176:
this.state = 177;
_variapersnote = "";
break;

case 177:
this.state = 178;
break;

case 178:
this.state = 181;
if (_variapersnote.length()>30) { 
this.state = 180;
}
break;

case 180:
this.state = 181;
_variapersnote = _variapersnote.substring((int) (0),(int) (30));
break;

case 181:
this.state = 186;
if (parent._o_qnta[_i]==0.00) { 
this.state = 183;
}
break;

case 183:
this.state = 354;
break;

case 186:
this.state = 187;
_qtadet = _qtadet*1000;
_reparto = utils._calcolarepartoprodotto(ba,_ocursor.GetInt("ID"),_ocursor.GetInt("Rig"),BA.NumberToString(parent._id_ordine));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem description= \""+_descpro+"\"  unitPrice=\""+BA.NumberToString(_prz)+"\" department=\""+BA.NumberToString(_reparto)+"\"  quantity=\""+BA.NumberToString(_qtadet)+"\" idVat = \""+BA.NumberToString(_codiceivart)+"\" ></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 187:
this.state = 206;
if (_ocursor.GetDouble("ScontoV")!=0) { 
this.state = 189;
}
break;

case 189:
this.state = 190;
_strscontop = "";
_scontopdet = utils._round5up(ba,_ocursor.GetDouble("ScontoP"),(int) (2));
break;

case 190:
if (_scontopdet<100) { 
this.state = 192;
}else {
this.state = 204;
}
break;

case 192:
this.state = 193;
break;

case 193:
this.state = 202;
if (_scontopdet!=0) { 
this.state = 195;
}
break;

case 195:
this.state = 196;
break;

case 196:
if (_scontopdet%1==0) { 
this.state = 198;
}else {
this.state = 200;
}
break;

case 198:
this.state = 201;
_strscontop = " "+BA.NumberToString(parent.__c.Round(_scontopdet))+"%";
break;

case 200:
this.state = 201;
_strscontop = " "+utils._formattaprezzo(ba,BA.NumberToString(_scontopdet))+"%";
break;

case 201:
this.state = 202;
break;

case 202:
this.state = 205;
_scontovalore = utils._round5up(ba,_ocursor.GetDouble("ScontoV")/(double)_ocursor.GetDouble("Quant")*parent._o_qnta[_i],(int) (2));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItemAdjustment adjustmentType=\""+BA.NumberToString(3)+"\" description=\"SCONTO"+_strscontop+"\" amount=\""+BA.NumberToString(parent.__c.Round(_scontovalore*100))+"\" department=\""+BA.NumberToString(_reparto)+"\" idVat=\""+BA.NumberToString(_codiceivart)+"\" /> ";
break;

case 204:
this.state = 205;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItemAdjustment adjustmentType=\""+BA.NumberToString(1)+"\" description=\"OMG\" amount=\""+BA.NumberToString(parent.__c.Round(_prz*_qtadet/1000.0))+"\" department=\""+BA.NumberToString(_reparto)+"\" idVat=\""+BA.NumberToString(_codiceivart)+"\" /> ";
break;

case 205:
this.state = 206;
break;

case 206:
this.state = 209;
if ((_variapersnote).equals("") == false) { 
this.state = 208;
}
break;

case 208:
this.state = 209;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecMessage messageType= \"1\" font= \"1\"  message=\""+_variapersnote+"\" ></printRecMessage>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 209:
this.state = 210;
break;

case 210:
this.state = 354;
break;

case 211:
this.state = 214;
if (parent._numcoperti>0 && main_2._prezzocoperto!=0 && (_idintfiscale==main_2._id_int_fisc_default || _idintfiscale==0 || main_2._multifiscalita_attiva==anywheresoftware.b4a.keywords.Common.False)) { 
this.state = 213;
}
break;

case 213:
this.state = 214;
_idiva = utils._calcolaidivadaidreparto(ba,main_2._ditta_valorerepartocoperto);
_codiceivart = utils._calcolacodiceivartdaid(ba,_idiva);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecItem  description= \""+main_2._descrizionecoperti+"\" quantity=\""+BA.NumberToString(parent._numcoperti*1000)+"\" unitPrice=\""+BA.NumberToString(main_2._prezzocoperto*100.0)+"\" department=\""+BA.NumberToString(main_2._ditta_valorerepartocoperto)+"\" idVat = \""+BA.NumberToString(_codiceivart)+"\"></printRecItem>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 214:
this.state = 223;
if (parent._sconto_e>0) { 
this.state = 216;
}
break;

case 216:
this.state = 217;
_scodesc = "";
break;

case 217:
if (main_2._mod_scontoperc) { 
this.state = 219;
}else {
this.state = 221;
}
break;

case 219:
this.state = 222;
_scodesc = "SCONTO "+BA.NumberToString(parent._sconto_p)+"%";
break;

case 221:
this.state = 222;
_scodesc = "SCONTO";
break;

case 222:
this.state = 223;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecSubtotalAdjustment  adjustmentType=\"3\" description=\""+_scodesc+"\" amount=\""+BA.NumberToString(utils._round5up(ba,parent._sconto_e*100.0,(int) (2)))+"\" ></printRecSubtotalAdjustment>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 223:
this.state = 226;
if (main_2._evasioneordini && main_2._stpbarcodeevasione) { 
this.state = 225;
}
break;

case 225:
this.state = 226;
_barcodeevas = "X|"+BA.NumberToString(parent._id_ordine);
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printBarCodeTrailer hRIPosition=\"2\" codeType=\"4\" code=\""+_barcodeevas+"\" barCodeHeigth=\"4\"></printBarCodeTrailer>";
break;

case 226:
if (parent._ordine_pagamenti.length!=0) { 
this.state = 228;
}else {
this.state = 230;
}
break;

case 228:
this.state = 231;
_siglapag = new String[parent._ordine_pagamenti.length];
Arrays.fill(_siglapag,"");
_pagamento = new String[parent._ordine_pagamenti.length];
Arrays.fill(_pagamento,"");
_valorepag = new double[parent._ordine_pagamenti.length];
_indicepag = new int[parent._ordine_pagamenti.length];
break;

case 230:
this.state = 231;
_siglapag = new String[(int) (1)];
Arrays.fill(_siglapag,"");
_pagamento = new String[(int) (1)];
Arrays.fill(_pagamento,"");
_valorepag = new double[(int) (1)];
_indicepag = new int[(int) (1)];
break;

case 231:
this.state = 232;
_tndrcnt = utils._ottienitendercontanti(ba);
_totalepag = 0;
break;

case 232:
if (parent._stampacorrnonriscosso==parent.__c.False) { 
this.state = 234;
}else {
this.state = 294;
}
break;

case 234:
this.state = 235;
break;

case 235:
if (parent._ordine_pagamenti.length!=0) { 
this.state = 237;
}else {
this.state = 273;
}
break;

case 237:
this.state = 238;
break;

case 238:
this.step214 = 1;
this.limit214 = (int) (parent._ordine_pagamenti.length-1);
_p = (int) (0) ;
this.state = 355;
break;

case 240:
this.state = 241;
_totalepag = _totalepag+parent._ordine_pagamenti[_p].ValorePagamento;
_valorepag[_p] = utils._round5up(ba,parent._ordine_pagamenti[_p].ValorePagamento,(int) (2));
break;

case 241:
if (parent._ordine_pagamenti[_p].ValoreTender>0) { 
this.state = 243;
}else {
this.state = 257;
}
break;

case 243:
this.state = 244;
break;

case 244:
this.state = 255;
if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
this.state = 246;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
this.state = 248;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
this.state = 250;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
this.state = 252;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
this.state = 254;
}
break;

case 246:
this.state = 255;
_pagamento[_p] = "CONTANTI";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 248:
this.state = 255;
_pagamento[_p] = "BANCOMAT";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 250:
this.state = 255;
_pagamento[_p] = "CARTE";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 252:
this.state = 255;
_pagamento[_p] = "ASSEGNI";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 254:
this.state = 255;
_pagamento[_p] = "TICKET";
_siglapag[_p] = BA.NumberToString(parent._ordine_pagamenti[_p].ValoreTender);
break;

case 255:
this.state = 270;
_indicepag[_p] = (int) (1);
break;

case 257:
this.state = 258;
break;

case 258:
this.state = 269;
if (parent._ordine_pagamenti[_p].CodicePagamento.equals("C") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AC")) { 
this.state = 260;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("P")) { 
this.state = 262;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("CA")) { 
this.state = 264;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("A")) { 
this.state = 266;
}else if(parent._ordine_pagamenti[_p].CodicePagamento.equals("T") || parent._ordine_pagamenti[_p].CodicePagamento.equals("AT")) { 
this.state = 268;
}
break;

case 260:
this.state = 269;
_siglapag[_p] = "1";
_pagamento[_p] = "CONTANTI";
_indicepag[_p] = (int) (1);
break;

case 262:
this.state = 269;
_siglapag[_p] = "8";
_pagamento[_p] = "BANCOMAT";
_indicepag[_p] = (int) (1);
break;

case 264:
this.state = 269;
_siglapag[_p] = "3";
_pagamento[_p] = "CARTE";
_indicepag[_p] = (int) (1);
break;

case 266:
this.state = 269;
_siglapag[_p] = "2";
_pagamento[_p] = "ASSEGNI";
_indicepag[_p] = (int) (0);
break;

case 268:
this.state = 269;
_siglapag[_p] = "5";
_pagamento[_p] = "TICKET";
_indicepag[_p] = (int) (1);
break;

case 269:
this.state = 270;
break;

case 270:
this.state = 356;
break;

case 271:
this.state = 280;
break;

case 273:
this.state = 274;
break;

case 274:
if (_tndrcnt>0) { 
this.state = 276;
}else {
this.state = 278;
}
break;

case 276:
this.state = 279;
_siglapag[(int) (0)] = "1";
_indicepag[(int) (0)] = _tndrcnt;
break;

case 278:
this.state = 279;
_siglapag[(int) (0)] = "1";
_indicepag[(int) (0)] = (int) (1);
break;

case 279:
this.state = 280;
_pagamento[(int) (0)] = "CONTANTI";
break;

case 280:
this.state = 283;
if (utils._round5up(ba,_totalepag,(int) (2))<utils._round5up(ba,_totalesel,(int) (2)) && _totalepag!=0) { 
this.state = 282;
}
break;

case 282:
this.state = 283;
_totdiffpag = 0;
_totdiffpag = utils._round5up(ba,_totalesel-_totalepag,(int) (2));
_totdiffpag = utils._round5up(ba,_totdiffpag*100,(int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\"CONTANTI\" payment=\""+BA.NumberToString(_totdiffpag)+"\" paymentType=\"1\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 283:
if (parent._ordine_pagamenti.length!=0) { 
this.state = 285;
}else {
this.state = 291;
}
break;

case 285:
this.state = 286;
break;

case 286:
this.step276 = 1;
this.limit276 = (int) (parent._ordine_pagamenti.length-1);
_h = (int) (0) ;
this.state = 357;
break;

case 288:
this.state = 358;
_totpagvalore = 0;
_totpagvalore = utils._round5up(ba,_valorepag[_h],(int) (2));
_totpagvalore = utils._round5up(ba,_totpagvalore*100,(int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[_h]+"\" payment=\""+BA.NumberToString(_totpagvalore)+"\" paymentType=\""+_siglapag[_h]+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 289:
this.state = 292;
break;

case 291:
this.state = 292;
_totalesel = utils._round5up(ba,_totalesel,(int) (2));
_totalesel = utils._round5up(ba,_totalesel*100,(int) (0));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_totalesel)+"\" paymentType=\""+_siglapag[(int) (0)]+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 292:
this.state = 311;
break;

case 294:
this.state = 295;
break;

case 295:
this.state = 298;
if (_totalepag<_totalesel) { 
this.state = 297;
}
break;

case 297:
this.state = 298;
_totalepag = utils._round5up(ba,_totalesel-_totalepag,(int) (2));
_totalepag = parent.__c.Round(_totalepag*100);
break;

case 298:
this.state = 299;
_ntendernr = (int) (0);
_ntendernr = utils._ottienitendernonriscosso(ba);
break;

case 299:
if (_ntendernr>0) { 
this.state = 301;
}else {
this.state = 303;
}
break;

case 301:
this.state = 310;
_indicepag[(int) (0)] = _ntendernr;
break;

case 303:
this.state = 304;
break;

case 304:
if (main_2._xml7attivo) { 
this.state = 306;
}else {
this.state = 308;
}
break;

case 306:
this.state = 309;
_indicepag[(int) (0)] = (int)(Double.parseDouble("51"));
break;

case 308:
this.state = 309;
_indicepag[(int) (0)] = (int)(Double.parseDouble("3"));
break;

case 309:
this.state = 310;
break;

case 310:
this.state = 311;
_pagamento[(int) (0)] = "CORR. NON RISCOSSO";
_valorepag[(int) (0)] = _totalepag;
_siglapag[(int) (0)] = "3";
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<printRecTotal description=\""+_pagamento[(int) (0)]+"\" payment=\""+BA.NumberToString(_valorepag[(int) (0)])+"\" paymentType=\""+BA.NumberToString(_indicepag[(int) (0)])+"\" ></printRecTotal>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
break;

case 311:
this.state = 312;
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+"<endFiscalReceiptCut></endFiscalReceiptCut>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_scontrino = _scontrino+BA.ObjectToString(parent.__c.Chr((int) (9)))+BA.ObjectToString(parent.__c.Chr((int) (9)))+"</printerFiscalReceipt>"+BA.ObjectToString(parent.__c.Chr((int) (10)));
_success = parent.__c.False;
_jcustom = new httpjob();
_jcustom._initialize(ba,"",parent);
parent.__c.LogImpl("4189006388",_scontrino,0);
_matricolart = "";
_ifcursor = new SQL.CursorWrapper();
_ifcursor.setObject((android.database.Cursor)(main_2._ssql.ExecQuery("SELECT  Tab_Retail_Param.Matricola FROM    Tab_Retail_Param  WHERE Tab_Retail_Param.IDDispSeriale = "+BA.NumberToString(main_2._disp_seriale_id)+" AND Tab_Retail_Param.IDIntFiscale = "+BA.NumberToString(_idintfiscale))));
break;

case 312:
this.state = 315;
if (_ifcursor.getRowCount()>0) { 
this.state = 314;
}
break;

case 314:
this.state = 315;
_ifcursor.setPosition((int) (0));
_matricolart = _ifcursor.GetString("Matricola");
break;

case 315:
this.state = 316;
_ifcursor.Close();
// la matricola del misuratore fa da credenziale
_jcustom._username = _matricolart;
_jcustom._password = _matricolart;
_jcustom._poststring("http://"+parent._ipmisuratore+"/xml/printer.htm",_scontrino);
_jcustom._getrequest().SetContentType("text/plain");
break;

case 316:
this.state = 321;
if (parent._ritardocassa<15000) { 
this.state = 318;
}
break;

case 318:
this.state = 321;
parent._ritardocassa = (int) (15000);
break;

case 321:
this.state = 322;
_jcustom._getrequest().setTimeout(parent._ritardocassa);
parent.__c.WaitFor("jobdone", ba, this, (Object)(_jcustom));
this.state = 359;
return;

case 322:
if (_jcustom._success /*boolean*/ ==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 324;
}else {
this.state = 341;
}
break;

case 324:
this.state = 325;
_success = anywheresoftware.b4a.keywords.Common.True;
_xml = "";
_xmlp = new xml2map();
_xml = _jcustom._getstring();
parent.__c.LogImpl("4189006415",_xml,0);
_mymap = new Map();
_mymap.Initialize();
_xmlp._initialize(ba);
break;

case 325:
this.state = 328;
if ((_xml).equals("")) { 
this.state = 327;
}
break;

case 327:
this.state = 328;
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent,"CustomWebService_StampaScontrino_completed",(Object)(parent.__c.False),(Object)(parent.__c.Null));
return;

case 328:
this.state = 339;
this.catchState = 338;
this.state = 330;
break;

case 330:
this.state = 331;
this.catchState = 338;
_mymap = _xmlp._parse(_xml);
_mapresponse = new Map();
_mapresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mymap.Get((Object)("response"))));
_attributes = new Map();
_attributes = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("Attributes"))));
_successscontr = BA.ObjectToString(_attributes.Get((Object)("success")));
_status = BA.ObjectToString(_attributes.Get((Object)("status")));
_numdoc = (int) (0);
_numchiusura = (int) (0);
break;

case 331:
if ((_successscontr).equals("true")) { 
this.state = 333;
}else {
this.state = 335;
}
break;

case 333:
this.state = 336;
_mapaddinfo = new Map();
_mapaddinfo = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_mapresponse.Get((Object)("addInfo"))));
_success = anywheresoftware.b4a.keywords.Common.True;
_numdoc = (int) (BA.ObjectToNumber(_mapaddinfo.Get((Object)("fiscalDoc"))));
_numchiusura = (int) (BA.ObjectToNumber(_mapaddinfo.Get((Object)("nClose"))));
_receiptkey.Initialize();
_receiptkey.Put((Object)("Progressivo"),(Object)(_numdoc));
_receiptkey.Put((Object)("nChiusura"),(Object)(_numchiusura));
break;

case 335:
this.state = 336;
_success = anywheresoftware.b4a.keywords.Common.False;
break;

case 336:
this.state = 339;
break;

case 338:
this.state = 339;
this.catchState = 0;
parent.__c.LogImpl("4189006449",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_success = anywheresoftware.b4a.keywords.Common.False;
break;

case 339:
this.state = 342;
this.catchState = 0;
break;

case 341:
this.state = 342;
_success = anywheresoftware.b4a.keywords.Common.False;
parent.__c.LogImpl("4189006453",BA.ObjectToString(_jcustom._success /*boolean*/ ),0);
parent.__c.LogImpl("4189006454",_jcustom._errormessage /*String*/ ,0);
parent.__c.LogImpl("4189006455",httputils2service._lasterrormessage,0);
break;

case 342:
this.state = -1;
_jcustom._release();
parent.__c.CallSubDelayed3(ba,parent,"CustomWebService_StampaScontrino_completed",(Object)(_success),(Object)(_receiptkey));
break;

case 343:
this.state = 108;
if ((this.step75 > 0 && _r <= this.limit75) || (this.step75 < 0 && _r >= this.limit75)) this.state = 107;
break;

case 344:
this.state = 343;
_r = ((int)(0 + _r + this.step75)) ;
break;

case 345:
this.state = 111;
if ((this.step78 > 0 && _r <= this.limit78) || (this.step78 < 0 && _r >= this.limit78)) this.state = 110;
break;

case 346:
this.state = 345;
_r = ((int)(0 + _r + this.step78)) ;
break;

case 347:
this.state = 117;
if ((this.step82 > 0 && _r <= this.limit82) || (this.step82 < 0 && _r >= this.limit82)) this.state = 116;
break;

case 348:
this.state = 347;
_r = ((int)(0 + _r + this.step82)) ;
break;

case 349:
this.state = 121;
if ((this.step86 > 0 && _r <= this.limit86) || (this.step86 < 0 && _r >= this.limit86)) this.state = 120;
break;

case 350:
this.state = 349;
_r = ((int)(0 + _r + this.step86)) ;
break;

case 351:
this.state = 124;
if ((this.step89 > 0 && _r <= this.limit89) || (this.step89 < 0 && _r >= this.limit89)) this.state = 123;
break;

case 352:
this.state = 351;
_r = ((int)(0 + _r + this.step89)) ;
break;

case 353:
this.state = 211;
if ((this.step101 > 0 && _i <= this.limit101) || (this.step101 < 0 && _i >= this.limit101)) this.state = 134;
break;

case 354:
this.state = 353;
_ocursor.Close();
_i = ((int)(0 + _i + this.step101)) ;
break;

case 355:
this.state = 271;
if ((this.step214 > 0 && _p <= this.limit214) || (this.step214 < 0 && _p >= this.limit214)) this.state = 240;
break;

case 356:
this.state = 355;
_p = ((int)(0 + _p + this.step214)) ;
break;

case 357:
this.state = 289;
if ((this.step276 > 0 && _h <= this.limit276) || (this.step276 < 0 && _h >= this.limit276)) this.state = 288;
break;

case 358:
this.state = 357;
_h = ((int)(0 + _h + this.step276)) ;
break;

case 359:
// ripresa dopo JobDone
this.state = 322;
_jcustom = (httpjob) result[0];
break;

default:
break;
}
} catch (Exception e) {
if (this.catchState == 0) {
throw e;
}
this.state = this.catchState;
ba.setLastException(e);
}
}
}
    }
/**
 * Total of the rows selected on this receipt (_o_riga with the quantities in _o_qnta), less their
 * share of each row discount, plus the covers still to pay when the order has no 'RO' row, less the
 * order discount _sconto_e. It is returned as text, as CalcolaTotaleOrdineSelezionato in main.
 */
public String  _calcolatotaleordineselezionato() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
double _totale = 0;
int _i = 0;
_totale = 0;
if (_id_ordine==0) { 
return anywheresoftware.b4a.keywords.Common.NumberFormat((double) (0),(int) (0),(int) (2));};
for (_i = 0; _i <= _o_riga.length-1; _i++) {
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT Ordine_Det.Riga AS RIG, Ordine_Det.ScontoV AS ScontoV, Ordine_Det.Qta AS Qta FROM Ordine_Det WHERE Ordine_Det.ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND Ordine_Det.Riga = "+BA.NumberToString(_o_riga[_i])));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
_totale = _totale+utils._calcolatotalerigaordine(ba,(int) (_id_ordine),_rs.GetInt("RIG"))*_o_qnta[_i];
if (_rs.GetDouble("Qta")!=0) { 
_totale = _totale-utils._round5up(ba,_rs.GetDouble("ScontoV")/(double)_rs.GetDouble("Qta")*_o_qnta[_i],(int) (2));};
};
_rs.Close();
}
_rs = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main_2._ssql.ExecQuery("SELECT (Coperti - CopertiPagati) AS nCop, (SELECT COUNT(*) FROM Ordine_Det WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)+" AND TipoRiga = 'RO') AS nRO FROM Ordine_Testa WHERE ID_Ordine = "+BA.NumberToString(_id_ordine)));
if (_rs.getRowCount()!=0) { 
_rs.setPosition((int) (0));
if (_rs.GetInt("nRO")==0) { 
_totale = _totale+_rs.GetInt("nCop")*main_2._prezzocoperto;};
};
_rs.Close();
_totale = _totale-_sconto_e;
return BA.NumberToString(utils._round5up(ba,_totale,(int) (2)));
}
public String  _class_globals() throws Exception{
_eventname = "";
_id_ordine = 0L;
_numcoperti = 0;
_cid_cliente = 0L;
_cdevice_cliente = "";
_sconto_e = 0;
_sconto_p = 0;
_mod_scontoperc = false;
_o_riga = new int[0];
_o_qnta = new double[0];
_o_idfs = new long[0];
_gyb_recovercode = "";
_context = new Object();
_portamisuratore = 0;
_ipmisuratore = "";
_tipomisuratore = "";
_ritardocassa = 0;
_logrt = false;
_pntrcptstream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
_pntrcptsocket = new anywheresoftware.b4a.objects.SocketWrapper();
_ordine_pagamenti = new main_2._pagamento[0];
_utenteesec_id = 0L;
_protocollo = "";
_iminprintutil = new com.ZenvoNor.Mate.iminprintutils();
_stampacorrnonriscosso = false;
_viewconverter = new anywheresoftware.b4a.objects.ButtonWrapper();
_idlinguastampante = 0L;
_tagliocartaparz = false;
return "";
}
public void  _customwebservice_stampascontrino(long _idintfiscale) throws Exception{
ResumableSub_CustomWebService_StampaScontrino rsub = new ResumableSub_CustomWebService_StampaScontrino(this,_idintfiscale);
rsub.resume(ba, null);
}
public void  _customwebservice_stampascontrinononfiscale(long _idintfisc) throws Exception{
ResumableSub_CustomWebService_StampaScontrinoNonFiscale rsub = new ResumableSub_CustomWebService_StampaScontrinoNonFiscale(this,_idintfisc);
rsub.resume(ba, null);
}
/**
 * Sizes come in steps of 8 from 0 to 56. Each odd step is the sequence for 8 followed by the
 * sequence for the step below it. For example, 24 is the bytes for 8 followed by the bytes for 16,
 * and 40 is the bytes for 8 followed by the bytes for 32.
 */
public String  _cambiadimfontcasio(int _dim) throws Exception{
 //BA.debugLine="Sub CambiaDimFontCasio(Dim As Int) As String";
//BA.debugLine="If Dim = 0 Then";
if (_dim==0) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(49) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (49)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 8 Then";
if (_dim==8) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(98) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (98)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 16 Then";
if (_dim==16) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(51) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (51)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 24 Then";
if (_dim==24) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(98) & Chr(67) &";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (98)))+BA.ObjectToString(Common.Chr((int) (67)))+BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (51)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 32 Then";
if (_dim==32) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(50) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (50)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 40 Then";
if (_dim==40) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(98) & Chr(67) &";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (98)))+BA.ObjectToString(Common.Chr((int) (67)))+BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (50)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 48 Then";
if (_dim==48) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(52) & Chr(67)";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (52)))+BA.ObjectToString(Common.Chr((int) (67)));
 }else 
{ 
 //BA.debugLine="else if Dim = 56 Then";
if (_dim==56) { 
 //BA.debugLine="Return Chr(27) & Chr(124) & Chr(98) & Chr(67) &";
if (true) return BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (98)))+BA.ObjectToString(Common.Chr((int) (67)))+BA.ObjectToString(Common.Chr((int) (27)))+BA.ObjectToString(Common.Chr((int) (124)))+BA.ObjectToString(Common.Chr((int) (52)))+BA.ObjectToString(Common.Chr((int) (67)));
 }}}}}}}}
// Any size not listed above, such as 12 or 64, reaches here and gets an empty string, so no size
// sequence is sent.
;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Steps are paired by text size: 0/8 use 25, 16/24 use 30, 32/40 use 35 and 48/56 use 45. The odd
 * step of each pair sets style 1, the even step style 0. Unlisted sizes fall back to 25 with style
 * 0, the same as size 0. The return value is always empty because the text settings are applied
 * directly to iminprintutil.
 */
public String  _cambiadimfontimin(int _dim) throws Exception{
 //BA.debugLine="Sub CambiaDimFontImin(Dim As Int) As String";
//BA.debugLine="If Dim = 0 Then";
if (_dim==0) { 
 //BA.debugLine="iminprintutil.SetTextSize(25)";
_iminprintutil._settextsize(BA.numberCast(int.class, 25));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }else 
{ 
 //BA.debugLine="else if Dim = 8 Then";
if (_dim==8) { 
 //BA.debugLine="iminprintutil.SetTextSize(25)";
_iminprintutil._settextsize(BA.numberCast(int.class, 25));
 //BA.debugLine="iminprintutil.SetTextStyle(1)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 1));
 }else 
{ 
 //BA.debugLine="else if Dim = 16 Then";
if (_dim==16) { 
 //BA.debugLine="iminprintutil.SetTextSize(30)";
_iminprintutil._settextsize(BA.numberCast(int.class, 30));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }else 
{ 
 //BA.debugLine="else if Dim = 24 Then";
if (_dim==24) { 
 //BA.debugLine="iminprintutil.SetTextSize(30)";
_iminprintutil._settextsize(BA.numberCast(int.class, 30));
 //BA.debugLine="iminprintutil.SetTextStyle(1)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 1));
 }else 
{ 
 //BA.debugLine="else if Dim = 32 Then";
if (_dim==32) { 
 //BA.debugLine="iminprintutil.SetTextSize(35)";
_iminprintutil._settextsize(BA.numberCast(int.class, 35));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }else 
{ 
 //BA.debugLine="else if Dim = 40 Then";
if (_dim==40) { 
 //BA.debugLine="iminprintutil.SetTextSize(35)";
_iminprintutil._settextsize(BA.numberCast(int.class, 35));
 //BA.debugLine="iminprintutil.SetTextStyle(1)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 1));
 }else 
{ 
 //BA.debugLine="else if Dim = 48 Then";
if (_dim==48) { 
 //BA.debugLine="iminprintutil.SetTextSize(45)";
_iminprintutil._settextsize(BA.numberCast(int.class, 45));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }else 
{ 
 //BA.debugLine="else if Dim = 56 Then";
if (_dim==56) { 
 //BA.debugLine="iminprintutil.SetTextSize(45)";
_iminprintutil._settextsize(BA.numberCast(int.class, 45));
 //BA.debugLine="iminprintutil.SetTextStyle(1)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 1));
 }else {
 //BA.debugLine="iminprintutil.SetTextSize(25)";
_iminprintutil._settextsize(BA.numberCast(int.class, 25));
 //BA.debugLine="iminprintutil.SetTextStyle(0)";
_iminprintutil._settextstyle(BA.numberCast(int.class, 0));
 }}}}}}}}
;
 //BA.debugLine="Return \"\"";
return "";
}
}
