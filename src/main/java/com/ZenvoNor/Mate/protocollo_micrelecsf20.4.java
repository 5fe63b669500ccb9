/*
 * Defines a B4A class whose shown behaviour is a sub dispatcher that answers every request with
 * the not-found sentinel, plus a nested state holder for a resumable receipt-printing routine. The
 * holder keeps loop counters, cursors, strings and totals as fields rather than locals, so they
 * survive while the routine is suspended. Its constructor captures the owning instance, a regutils
 * helper and a long id.
 */
package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class protocollo_micrelecsf20 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	// State object for the receipt-printing resumable sub, with its loop limits, step counters and working variables.
	public static class ResumableSub_MicrelecSF20_StampaScontrino extends BA.ResumableSub {
		/**
		 * Each stepN/limitN pair holds one for loop's increment and bound, so the loop can
		 * continue from the same place after the routine resumes.
		 */
		int step230;
		int limit230;
		int step233;
		int limit233;
		int step237;
		int limit237;
		int step241;
		int limit241;
		int step244;
		int limit244;
		int step286;
		int limit286;
		int step309;
		int limit309;
		int step52;
		int limit52;
		Map _receiptkey = null;
		boolean _successscontrino = false;
		String _mfr = "";
		String _stringainviata = "";
		boolean _successful = false;
		String _sendbytes = "";
		String _tipomis = "";
		int _lungdescamm = 0;
		String[] _arrmis = null;
		SQL.CursorWrapper _ocursor = null;
		String _qry = "";
		int _ri = 0;
		int _i = 0;
		String _descpro = "";
		String _scontovdet = "";
		double _scontopdet = 0;
		double _valsupp = 0;
		int _tiposupp = 0;
		boolean _prodottofiscale = false;
		double _vv = 0;
		double _qtadet = 0;
		double _prezzodet = 0;
		int _decprod = 0;
		String _variapersnote = "";
		String _comnd = "";
		double _scontovalore = 0;
		double _scontovalorecop = 0;
		double _restoticket = 0;
		double _totalesel = 0;
		double _totaleselfisc = 0;
		int _valtendersp = 0;
		SQL.CursorWrapper _pcursor = null;
		List _righedesctorec = null;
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
		int _r = 0;
		SQL.CursorWrapper _tescursor = null;
		SQL.CursorWrapper _tcursor = null;
		String _rifcli = "";
		int _j = 0;
		String _barcodeevas = "";
		double _totalepag = 0;
		int _tndrcnt = 0;
		int _p = 0;
		double _pagval = 0;
		int _ntendernr = 0;
		int _progultimoscontrino = 0;
		int _progultimachiusura = 0;
		String[] _aesito = null;
		protocollo_micrelecsf20 parent;
		regutils _regut;
		long _idintfiscale;
		/**
		 * Only these three fields are set here. Every working field keeps its declared default
		 * (null, false, empty string or zero) until the routine assigns it.
		 */
		public ResumableSub_MicrelecSF20_StampaScontrino(protocollo_micrelecsf20 parent,regutils _regut,long _idintfiscale) {
			this.parent = parent;
			this._regut = _regut;
			this._idintfiscale = _idintfiscale;
		}

	}

	/**
	 * Ignores method, sender and args and returns BA.SubDelegator.SubNotFound for any name,
	 * including null.
	 */
	public Object callSub(String method, Object sender, Object[] args) throws Exception {
		return BA.SubDelegator.SubNotFound;
	}
}
