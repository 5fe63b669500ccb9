package com.ZenvoNor.Mate;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

public class backoffice_fatture extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public main_2 _main = null;
	public utils _utils = null;

	// Exports the electronic invoice XML: looks up an existing file name, generates the XML
	// when the file is missing, then offers the file for sharing.
	public static class ResumableSub_EsportaXMLFattura extends BA.ResumableSub {
		/**
		 * The tag must hold at least 11 values, in order: logotipo, progressivo, anno, ID_Azienda,
		 * ID cliente, device cliente, data doc, nCassa, nChiusura, ID intestazione fiscale,
		 * recover code.
		 */
		public ResumableSub_EsportaXMLFattura(com.ZenvoNor.Mate.backoffice_fatture parent,Object[] _tag) {
			this.parent = parent;
			this._tag = _tag;
		}
		com.ZenvoNor.Mate.backoffice_fatture parent;
		Object[] _tag;
		String _taglogotipo = "";
		String _tagprogressivo = "";
		String _taganno = "";
		String _tagid_azienda = "";
		String _tagidcliente = "";
		String _tagdevicecliente = "";
		String _tagdatadoc = "";
		String _tagncassa = "";
		String _tagnchiusura = "";
		String _tagidintfiscale = "";
		String _tagrecovercode = "";
		String _filename = "";
		anywheresoftware.b4a.sql.SQL.CursorWrapper _fncursor = null;
		String _rootextdir = "";
		boolean _xmlsucc = false;
		int _result = 0;
		anywheresoftware.b4a.phone.Phone _thisp = null;
		anywheresoftware.b4j.object.JavaObject _f = null;
		anywheresoftware.b4j.object.JavaObject _fp = null;
		anywheresoftware.b4j.object.JavaObject _context = null;
		Object _uri = null;
		anywheresoftware.b4a.objects.IntentWrapper _in = null;
		anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
		anywheresoftware.b4a.objects.IntentWrapper _i = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// Exceptions thrown while catchState is nonzero resume at that state with the
			// exception stored, so only the XML generation step is guarded; elsewhere catchState
			// is 0 and the exception propagates to the caller.
			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;
						case 0:
							state = 1;
							_taglogotipo = "";
							_tagprogressivo = "";
							_taganno = "";
							_tagid_azienda = "";
							_tagidcliente = "";
							_tagdevicecliente = "";
							_tagdatadoc = "";
							_tagncassa = "";
							_tagnchiusura = "";
							_tagidintfiscale = "";
							_tagrecovercode = "";
							_taglogotipo = BA.ObjectToString(_tag[0]);
							_tagprogressivo = BA.ObjectToString(_tag[1]);
							_taganno = BA.ObjectToString(_tag[2]);
							_tagid_azienda = BA.ObjectToString(_tag[3]);
							_tagidcliente = BA.ObjectToString(_tag[4]);
							_tagdevicecliente = BA.ObjectToString(_tag[5]);
							_tagdatadoc = BA.ObjectToString(_tag[6]);
							_tagncassa = BA.ObjectToString(_tag[7]);
							_tagnchiusura = BA.ObjectToString(_tag[8]);
							_tagidintfiscale = BA.ObjectToString(_tag[9]);
							_tagrecovercode = BA.ObjectToString(_tag[10]);
							_filename = "";
							_fncursor = new SQL.CursorWrapper();
							// Only the first matching row is read; a missing row, a null name or a
							// blank name all leave the file name empty.
							_fncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
									main_2._ssql.ExecQuery2("SELECT NomeFileXML FROM Vendite_Testa WHERE   Logotipo = ?"
									+ " AND Progressivo = ? AND Anno = ? AND ID_Azienda = ? AND nCassa = ?",
									new String[] {_taglogotipo, _tagprogressivo, _taganno, _tagid_azienda, _tagncassa}));
							continue;
						case 1:
							state = 12;
							if (_fncursor.getRowCount() != 0) {
								state = 3;
							}
							continue;
						case 3:
							state = 4;
							_fncursor.setPosition(0);
							continue;
						case 4:
							state = 11;
							if (_fncursor.GetString("NomeFileXML") != null) {
								state = 6;
							}
							continue;
						case 6:
							state = 7;
							continue;
						case 7:
							state = 10;
							if (!_fncursor.GetString("NomeFileXML").trim().equals("")) {
								state = 9;
							}
							continue;
						case 9:
							state = 10;
							_filename = _fncursor.GetString("NomeFileXML");
							continue;
						case 10:
							state = 11;
							continue;
						case 11:
							state = 12;
							continue;
						case 12:
							state = 13;
							_fncursor.Close();
							Common.ProgressDialogShow2(ba, BA.ObjectToCharSequence("Generazione XML"), false);
							_rootextdir = "";
							_rootextdir = File.getDirRootExternal();
							continue;
						case 13:
							state = 22;
							// The XML is generated only when it does not exist yet
							if (File.Exists(_rootextdir + "/GenialMate/XML_Fatture/", _filename) && !_filename.equals("")) {
								continue;
							}
							state = 15;
							continue;
						case 15:
							state = 16;
							continue;
						case 16:
							// Any failure during generation, including an unparsable tag, is
							// logged in state 20 and the flow goes on to the second lookup instead
							// of aborting.
							catchState = 20;
							state = 18;
							continue;
						case 18:
							state = 21;
							catchState = 20;
							// Numeric tags are parsed as doubles and then truncated, so "12.0"
							// becomes 12; a non-numeric or empty tag throws NumberFormatException.
							utils._creaxmlfatturaelettronica(ba, parent, _taglogotipo,
									(int) Double.parseDouble(_tagprogressivo),
									(int) Double.parseDouble(_taganno),
									(int) Double.parseDouble(_tagid_azienda),
									(int) Double.parseDouble(_tagncassa),
									(int) Double.parseDouble(_tagidcliente), _tagdevicecliente, _tagdatadoc,
									(int) Double.parseDouble(_tagnchiusura),
									(long) Double.parseDouble(_tagidintfiscale));
							// Execution stops here and resumes in state 51 when the generation
							// completes, with its success flag in result[0].
							Common.WaitFor("creaxmlfatturaelettronica_completed", ba, this, null);
							state = 51;
							return;
						case 20:
							state = 21;
							catchState = 0;
							Common.LogImpl("454919217", Common.LastException(ba).getMessage(), 0);
							continue;
						case 21:
							state = 22;
							catchState = 0;
							continue;
						case 22:
							state = 23;
							Common.ProgressDialogHide();
							// The name is read again because the first lookup may have found none
							// before the XML was generated; if it is still missing, the earlier
							// value is kept.
							_fncursor = new SQL.CursorWrapper();
							_fncursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
									main_2._ssql.ExecQuery2("SELECT NomeFileXML FROM Vendite_Testa WHERE   Logotipo = ?"
									+ " AND Progressivo = ? AND Anno = ? AND ID_Azienda = ? AND nCassa = ?",
									new String[] {_taglogotipo, _tagprogressivo, _taganno, _tagid_azienda, _tagncassa}));
							continue;
						case 23:
							state = 34;
							if (_fncursor.getRowCount() != 0) {
								state = 25;
							}
							continue;
						case 25:
							state = 26;
							_fncursor.setPosition(0);
							continue;
						case 26:
							state = 33;
							if (_fncursor.GetString("NomeFileXML") != null) {
								state = 28;
							}
							continue;
						case 28:
							state = 29;
							continue;
						case 29:
							state = 32;
							if (!_fncursor.GetString("NomeFileXML").trim().equals("")) {
								state = 31;
							}
							continue;
						case 31:
							state = 32;
							_filename = _fncursor.GetString("NomeFileXML");
							continue;
						case 32:
							state = 33;
							continue;
						case 33:
							state = 34;
							continue;
						case 34:
							state = 35;
							_fncursor.Close();
							continue;
						case 35:
							state = 50;
							// The share prompt appears only when the named file is actually on
							// disk; otherwise the user is told that the XML was not generated.
							if (File.Exists(_rootextdir + "/GenialMate/XML_Fatture/", _filename) && !_filename.equals("")) {
								state = 37;
								continue;
							}
							state = 49;
							continue;
						case 37:
							state = 38;
							Common.Msgbox2Async(
									BA.ObjectToCharSequence(utils._traduciparole(ba, "XML generato, condividerlo?", main_2._linguamate)),
									BA.ObjectToCharSequence(main_2._applicationname),
									utils._traduciparole(ba, "CONDIVIDI", main_2._linguamate), "",
									utils._traduciparole(ba, "ANNULLA", main_2._linguamate),
									(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
									ba, true);
							// Resumes in state 52 with the dialog response in result[0].
							Common.WaitFor("msgbox_result", ba, this, null);
							state = 52;
							return;
						case 38:
							state = 47;
							// Only the CONDIVIDI button shares the file; ANNULLA or dismissing the
							// dialog ends the export.
							if (_result == DialogResponse.POSITIVE) {
								state = 40;
							}
							continue;
						case 40:
							state = 41;
							_thisp = new Phone();
							continue;
						case 41:
							state = 46;
							// From Android 7 the file must be shared through the FileProvider
							if (Phone.getSdkVersion() >= 24) {
								state = 43;
								continue;
							}
							state = 45;
							continue;
						case 43:
							state = 46;
							_f = new JavaObject();
							_f.InitializeNewInstance("java.io.File", new Object[] {_rootextdir + "/GenialMate/XML_Fatture/", _filename});
							_fp = new JavaObject();
							_context = new JavaObject();
							_context.InitializeContext(ba);
							_fp.InitializeStatic("androidx.core.content.FileProvider");
							_uri = new Object();
							// The authority is the package name plus ".provider"; getUriForFile
							// throws if no FileProvider with that authority covers the file's
							// directory.
							_uri = _fp.RunMethod("getUriForFile", new Object[] {_context.getObject(),
									B4AApplication.getPackageName() + ".provider", _f.getObject()});
							_in = new IntentWrapper();
							_in.Initialize("android.intent.action.SEND", "");
							_in.SetType("text/plain");
							_in.PutExtra("android.intent.extra.STREAM", _uri);
							// Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which is needed so the
							// receiving app can open the content URI.
							_in.setFlags(1);
							Common.StartActivity(ba, _in.getObject());
							continue;
						case 45:
							state = 46;
							_u = new ContentResolverWrapper.UriWrapper();
							_u.Parse("file://" + File.Combine(_rootextdir + "/GenialMate/XML_Fatture/", _filename));
							_i = new IntentWrapper();
							_i.Initialize("android.intent.action.SEND", "");
							_i.SetType("text/plain");
							_i.PutExtra("android.intent.extra.STREAM", _u.getObject());
							Common.StartActivity(ba, _i.getObject());
							continue;
						case 46:
							state = 47;
							continue;
						case 47:
							state = 50;
							continue;
						case 49:
							state = 50;
							Common.MsgboxAsync(
									BA.ObjectToCharSequence(utils._traduciparole(ba, "File XML non generato", main_2._linguamate)),
									BA.ObjectToCharSequence(main_2._applicationname), ba);
							continue;
						case 50:
							state = -1;
							continue;
						case 51:
							state = 21;
							_xmlsucc = (Boolean) result[0];
							continue;
						case 52:
							state = 38;
							_result = (Integer) result[0];
							continue;
						default:
							continue;
						}
					}
				} catch (Exception e) {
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
