/*
 * Runs SQL statements that change data (non-queries) against the local database held by main and,
 * when main's tablet mode is "C", sends their text by HTTP POST to the page built from main's path
 * and page name. Statements can be posted at once, or appended to the string array _nonqry_pool
 * and later posted one at a time from its first slot. Every send method bumps the shared counter
 * _indexqfs, which goes into job names. _process_globals must run first, since the pool is null
 * until then. A helper also reads a whole file into bytes.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.BA;

public class httppost {
	/**
	 * Single instance whose fields point to the other modules; the static methods reach main and
	 * utils through it.
	 */
	private static httppost mostCurrent = new httppost();
	/**
	 * Shared by all send methods; each one wraps it back to 1 after 30 or after 300, so job names
	 * built from it repeat over time.
	 */
	public static int _indexqfs = 0;
	/**
	 * Null until _process_globals sets it to an empty array.
	 */
	public static String[] _nonqry_pool = null;
	/**
	 * Passed as the target of every httpjob created here.
	 */
	public static Object _activeactivity = null;
	public static com.rootsoft.pdfwriter.myPDFWriter _pdfwriter1 = null;
	public static com.rootsoft.pdfwriter.StandardFonts _fonts = null;
	public static String _pdfcontent = "";
	public anywheresoftware.b4a.keywords.Common __c = null;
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
	/**
	 * A code module has no instance, so this always throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	// Appends a query to the pool of queries waiting to be sent to the server
	public static String  _accodanonqry(anywheresoftware.b4a.BA _ba,String _qry) throws Exception{
		// The pool is replaced by the array that utils returns for length plus one, and the query
		// goes into the new last slot; e.g. a pool of 2 becomes 3 with the query at index 2.
		_nonqry_pool = mostCurrent._utils._redimarray_string(_ba,httppost._nonqry_pool.length+1,httppost._nonqry_pool);
		_nonqry_pool[(int) (_nonqry_pool.length-1)] = _qry;
		return "";
	}
	/**
	 * The local run comes first and its failure does not stop the post; job names look like
	 * "5#NONQRY7" for _ind 5 and counter 7.
	 */
	public static String  _eseguinonquery_localeserver(anywheresoftware.b4a.BA _ba,int _ind,String _qry) throws Exception{
		httpjob _j = null;
		_indexqfs = (int) (_indexqfs+1);
		if (_indexqfs>30) { 
			_indexqfs = (int) (1);};
		try {
			mostCurrent._main._ssql.ExecNonQuery(_qry);
			 } 
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
			// Lets pending UI messages run after a failed local statement.
			anywheresoftware.b4a.keywords.Common.DoEvents();
		};
		// In client mode the query is also forwarded to the server
		if ((mostCurrent._main._mod_tablet).equals("C")) { 
			_j = new httpjob();
			_j._initialize(_ba.processBA != null ? _ba.processBA : _ba,BA.NumberToString(_ind)+"#NONQRY"+BA.NumberToString(_indexqfs),_activeactivity);
			_j._poststring("http://"+mostCurrent._main._percorsoftp+"/index"+mostCurrent._main._page_name,_qry);
			// The request gets a one-second timeout after the post is prepared.
			_j._getrequest().setTimeout((int) (1000));
		};
		return "";
	}
	/**
	 * Nothing runs locally here, and outside mode "C" the method does nothing at all.
	 */
	public static String  _eseguinonquery_localeserver_autoinch(anywheresoftware.b4a.BA _ba,String _qry,String _tab,String _fld_pk,int _id) throws Exception{
		httpjob _j = null;
		_indexqfs = (int) (_indexqfs+1);
		if (_indexqfs>300) { 
			_indexqfs = (int) (1);};
		if ((mostCurrent._main._mod_tablet).equals("C")) { 
			// Append a query returning the row just inserted, depending on the server type
			if ((mostCurrent._main._server_type).equals("A")) { 
				// E.g. table orders, key id: "INSERT ..." becomes "INSERT ...; SELECT * FROM
				// orders WHERE id = scope_identity();"; other server types leave the query
				// unchanged.
				_qry = _qry+"; SELECT * FROM "+_tab+" WHERE "+_fld_pk+" = scope_identity();";
			}else if((mostCurrent._main._server_type).equals("P")) { 
				_qry = _qry+"; SELECT * FROM "+_tab+" WHERE "+_fld_pk+" = last_insert_rowid()";
			};
			_j = new httpjob();
			// The job name carries table and key, e.g. "4#orders;id".
			_j._initialize(_ba.processBA != null ? _ba.processBA : _ba,"4#"+_tab+";"+_fld_pk,_activeactivity);
			_j._poststring("http://"+mostCurrent._main._percorsoftp+"/index"+mostCurrent._main._page_name,_qry);
			_j._getrequest().setTimeout((int) (1000));
		};
		return "";
	}
	/**
	 * Same local step as _eseguinonquery_localeserver, but in mode "C" the statement is queued
	 * instead of posted.
	 */
	public static String  _eseguinonquery_localeserver_posticipata(anywheresoftware.b4a.BA _ba,int _ind,String _qry) throws Exception{
		_indexqfs = (int) (_indexqfs+1);
		if (_indexqfs>30) { 
			_indexqfs = (int) (1);};
		try {
			mostCurrent._main._ssql.ExecNonQuery(_qry);
			 } 
       catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4);
			anywheresoftware.b4a.keywords.Common.DoEvents();
		};
		// In client mode the query is queued to be sent to the server later
		if ((mostCurrent._main._mod_tablet).equals("C")) { 
			_accodanonqry(_ba,_qry);
		};
		return "";
	}
	/**
	 * Runs nothing locally and queues the query whatever the tablet mode.
	 */
	public static String  _eseguinonquery_localeserver_posticipata_ind(anywheresoftware.b4a.BA _ba,int _ind,String _qry) throws Exception{
		_indexqfs = (int) (_indexqfs+1);
		if (_indexqfs>30) { 
			_indexqfs = (int) (1);};
		_accodanonqry(_ba,_qry);
		return "";
	}
	/**
	 * Always posts with no local run or mode check, and waits up to 25 seconds instead of one.
	 */
	public static String  _eseguinonquery_server(anywheresoftware.b4a.BA _ba,String _ind,String _qry) throws Exception{
		httpjob _j = null;
		_indexqfs = (int) (_indexqfs+1);
		if (_indexqfs>300) { 
			_indexqfs = (int) (1);};
		_j = new httpjob();
		_j._initialize(_ba.processBA != null ? _ba.processBA : _ba,_ind+"#NONQRY"+BA.NumberToString(_indexqfs),_activeactivity);
		_j._poststring("http://"+mostCurrent._main._percorsoftp+"/index"+mostCurrent._main._page_name,_qry);
		_j._getrequest().setTimeout((int) (25000));
		return "";
	}
	// Sends the first queued query to the server
	public static String  _eseguinonquerypool(anywheresoftware.b4a.BA _ba) throws Exception{
		httpjob _j = null;
		_indexqfs = (int) (_indexqfs+1);
		if (_indexqfs>30) { 
			_indexqfs = (int) (1);};
		try {
			// With an empty pool nothing is sent; otherwise only slot 0 is posted, and this method
			// leaves it in the pool.
			if (_nonqry_pool.length!=0) { 
				_j = new httpjob();
				_j._initialize(_ba.processBA == null ? _ba : _ba.processBA,"POOL#NONQRY"+BA.NumberToString(_indexqfs),_activeactivity);
				_j._poststring("http://"+mostCurrent._main._percorsoftp+"/index"+mostCurrent._main._page_name,_nonqry_pool[(int) (0)]);
				_j._getrequest().setTimeout((int) (1000));
			};
			 } 
       catch (Exception e9) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e9);
		};
		return "";
	}
	/**
	 * Generic post: the caller picks the job name and full URL, with a ten-second timeout.
	 */
	public static String  _post(anywheresoftware.b4a.BA _ba,String _ind,String _url,String _data) throws Exception{
		httpjob _j = null;
		_j = new httpjob();
		_j._initialize(_ba.processBA != null ? _ba.processBA : _ba,_ind,_activeactivity);
		_j._poststring(_url,_data);
		_j._getrequest().setTimeout((int) (10000));
		return "";
	}
	public static String  _process_globals() throws Exception{
		_indexqfs = 0;
		_nonqry_pool = new String[(int) (0)];
		// Filling a zero-length array changes nothing; the pool starts empty.
		java.util.Arrays.fill(_nonqry_pool,"");
		_activeactivity = new Object();
		_pdfwriter1 = new com.rootsoft.pdfwriter.myPDFWriter();
		_fonts = new com.rootsoft.pdfwriter.StandardFonts();
		_pdfcontent = "";
		return "";
	}
	/**
	 * Copies the whole file into an in-memory stream that starts at 100 bytes and grows, then
	 * returns its bytes; a missing file makes OpenInput throw to the caller.
	 */
	public static byte[]  _readfile_asbyte(anywheresoftware.b4a.BA _ba,String _Dir,String _filename) throws Exception{
		anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _OutStream = null;
		byte[] _padding = null;
		_OutStream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
		_OutStream.InitializeToBytesArray((int) (100));
		anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_Dir,_filename).getObject()),(java.io.OutputStream)(_OutStream.getObject()));
		_padding = _OutStream.ToBytesArray();
		return _padding;
	}
}
