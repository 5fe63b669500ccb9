/*
 * Declares printreceipt, a B4A class that also implements BA.SubDelegator, and nests a
 * BA.ResumableSub subclass whose instance fields hold the working state for one run of a resumable
 * sub. Its constructor takes the owning printreceipt and a long id. Every other field starts at
 * zero, false, an empty string or null.
 */
package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    /**
     * State is held in fields rather than locals so that values outlive each suspension and
     * resumption of the resumable sub.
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
        /**
         * These array fields stay null until something assigns them, so any reader must check for
         * null first.
         */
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
         * The owning printreceipt instance, set once by the constructor.
         */
        printreceipt parent;
        long _idintfiscale;

        /**
         * Stores only the two arguments, so the id passed in is fixed for the object's whole life.
         */
        public ResumableSub_CustomWebService_StampaScontrino(printreceipt parent, long _idintfiscale) {
            this.parent = parent;
            this._idintfiscale = _idintfiscale;
        }
    }
}
