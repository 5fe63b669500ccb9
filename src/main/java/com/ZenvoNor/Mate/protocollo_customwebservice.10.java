package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class protocollo_customwebservice extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	/**
	 * Holds the state of a resumable sub. Each local is kept as a field so its value survives
	 * while the sub is paused and is still there when it resumes.
	 */
	public static class ResumableSub_CustomWebService_ResoScontrino extends BA.ResumableSub {
		/**
		 * Stores the arguments as given. Nothing is checked or copied here.
		 */
		public ResumableSub_CustomWebService_ResoScontrino(com.ZenvoNor.Mate.protocollo_customwebservice parent,Object _tag,long _numdoc,anywheresoftware.b4a.objects.ScrollViewWrapper _scroll) {
			this.parent = parent;
			this._tag = _tag;
			this._numdoc = _numdoc;
			this._scroll = _scroll;
		}
		com.ZenvoNor.Mate.protocollo_customwebservice parent;
		Object _tag;
		long _numdoc;
		anywheresoftware.b4a.objects.ScrollViewWrapper _scroll;
		/**
		 * Loop bounds and steps are fields too, so a For loop can pick up where it stopped after a
		 * pause.
		 */
		int limit104;
		int limit171;
		int step104;
		int step171;
		/**
		 * Every field starts as null, an empty string or zero until the sub assigns it.
		 */
		anywheresoftware.b4a.objects.collections.Map _receiptkey = null;
		Object[] _tags = null;
		String _prog = "";
		String _chiusu = "";
		String _datadoc = "";
		String _datadoc2 = "";
		Object[] _chiave = null;
		List _listprod = null;
		List _listpag = null;
		anywheresoftware.b4a.objects.collections.Map _mapvenddet = null;
		anywheresoftware.b4a.objects.collections.Map _mapvendpag = null;
		String[] _datatemp = null;
		String _strcodlott = "";
		String _scontrino = "";
		boolean _success = false;
		httpjob _jcustom = null;
		String _xml = "";
		xml2map _xmlp = null;
		anywheresoftware.b4a.objects.collections.Map _mymap = null;
		anywheresoftware.b4a.objects.collections.Map _mapresponse = null;
		anywheresoftware.b4a.objects.collections.Map _attributes = null;
		String _successscontr = "";
		String _status = "";
		double _totsconto = 0;
		String _qry = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _ventestacursor = null;
		double _sconto = 0;
		double _totalevendita = 0;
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
		int _codiceivart = 0;
		double _scontov = 0;
		String _detvaring = "";
		String _detpers = "";
		double _scontop = 0;
		double _qtatot = 0;
		int _prz = 0;
		int _qta = 0;
		double _resoscontov = 0;
		String _strscontop = "";
		double _scontopdet = 0;
		double _totpagato = 0;
		double _pagatoriga = 0;
		anywheresoftware.b4a.sql.SQL.CursorWrapper _venpagcursor = null;
		int _j = 0;
		double _valoreriga = 0;
		/**
		 * The second request has its own job, XML, map and status fields, so it never overwrites
		 * what the first request left in _jcustom and the related fields.
		 */
		httpjob _jresocustom = null;
		String _xml2 = "";
		xml2map _xmlp2 = null;
		anywheresoftware.b4a.objects.collections.Map _mymap2 = null;
		anywheresoftware.b4a.objects.collections.Map _mapresponse2 = null;
		anywheresoftware.b4a.objects.collections.Map _attributes2 = null;
		String _successscontr2 = "";
		String _status2 = "";
		com.ZenvoNor.Mate.printreceipt _prtrec = null;
	}
}
