/*
 * Packs diagnostic files into a zip and uploads it by FTP, and also encrypts or decrypts files
 * block by block. _initialize must run first: it creates the BA context and stores the callback
 * object. _inviofilelog then calls _preparafilelog, which copies the database backup, the
 * last-receipt file, the FTP logs, the error-log folders and config.ini into a BACKUP folder in
 * the internal cache and zips that folder. _getfilename takes the zip's name to build the remote
 * path, and the upload result goes to the callback's InvioFileLog_completed sub. The encrypt and
 * decrypt resumable subs share one on-disk format: each block is a 4-byte length followed by that
 * many encrypted bytes.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class logutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so it is shared by every instance; the first instance to initialize fills it, and later
 * instances reuse the same map.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Receives InvioFileLog_completed once an upload ends; _class_globals sets it to a placeholder,
 * and _initialize then overwrites it with the caller's object.
 */
public Object _callback = null;
public b4a.example.dateutils _dateutils = null;
/**
 * Supplies the terminal progressive number and company id used in the log and zip file names.
 */
public main_2 _main = null;
public utils _utils = null;
public backoffice _backoffice = null;
public utility _utility = null;
public syncservice _syncservice = null;
public s_skt _s_skt = null;
public activitysumup _activitysumup = null;
public apiutils _apiutils = null;
public arubaservice _arubaservice = null;
public asaservice _asaservice = null;
public autostart _autostart = null;
public charts _charts = null;
public customerdisplay _customerdisplay = null;
public dbutils _dbutils = null;
public ecrutils _ecrutils = null;
public gybservice _gybservice = null;
public httppost _httppost = null;
public httputils2service _httputils2service = null;
public idaservice _idaservice = null;
public incomingcall _incomingcall = null;
public inizializzadb _inizializzadb = null;
public models _models = null;
public printspooler _printspooler = null;
public s_smb _s_smb = null;
public seacservice _seacservice = null;
public settings _settings = null;
public sp_skt _sp_skt = null;
public starter _starter = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Creates this instance's BA only once, then runs _class_globals, by reflection in shell mode and
 * otherwise as a raised event.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.ZenvoNor.Mate.logutils");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.ZenvoNor.Mate.logutils.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
/**
 * Runs inside innerInitialize, before _initialize assigns the caller's object, so the callback set
 * there is not lost.
 */
public String  _class_globals() throws Exception{
_callback = new Object();
return "";
}
/**
 * Left empty; the ftp_uploadcompleted event is taken by the WaitFor in ResumableSub_InvioFileLog,
 * whose FTP object uses the "FTP" event prefix.
 */
public void  _ftp_uploadcompleted(String _serverpath,boolean _success) throws Exception{
}
//'-----------------------------------------------------
//'------------- INVIO FILE LOG -----------------------------
//'----------------------------------------------------
public void  _inviofilelog() throws Exception{
// resume runs state 0 and returns at the WaitFor, so this method returns before the upload
// finishes.
ResumableSub_InvioFileLog rsub = new ResumableSub_InvioFileLog(this);
rsub.resume(ba, null);
}
/**
 * State 0 builds the zip and starts the upload; state 1 runs when ftp_uploadcompleted fires; state
 * -1 ends the loop.
 */
public static class ResumableSub_InvioFileLog extends BA.ResumableSub {
	public ResumableSub_InvioFileLog(com.ZenvoNor.Mate.logutils parent) {
	 this.parent = parent;
	}
	 
	com.ZenvoNor.Mate.logutils parent;
	anywheresoftware.b4a.net.FTPWrapper _ftp = null;
	String _pathlog = "";
	String _namelog = "";
	String _serverpath = "";
	boolean _success = false;
	@Override
	public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				case -1:
					return;
				case 0:
this.state = -1;
_ftp = new anywheresoftware.b4a.net.FTPWrapper();
// The "FTP" prefix ties this object's events to ftp_uploadcompleted; the port is 21.
_ftp.Initialize(ba,"FTP",main_2._hostcloud("203.0.113.10"),(int) (21),"FTP_USER","FTP_PASSWORD");
_ftp.setPassiveMode(parent.__c.True);
_pathlog = "";
_namelog = "";
// The zip's full path, or "" if zipping failed; its bare name becomes the remote file under /Log/.
_pathlog = parent._preparafilelog();
_namelog = parent._getfilename(_pathlog);
parent.__c.LogImpl("4178978826","INIZIO UPLOAD",0);
// The directory argument is the full path with an empty file name, and False uploads in binary
// mode rather than ASCII.
_ftp.UploadFile(ba,_pathlog,"",parent.__c.False,"/Log/"+_namelog);
parent.__c.WaitFor("ftp_uploadcompleted", ba, this, null);
// The state is set after WaitFor registers, so the completion event resumes this object in case 1.
this.state = 1;
return;
case 1:
this.state = -1;
// The event arguments arrive in order: the server path first, then the success flag.
_serverpath = (String) result[0];
_success = (Boolean) result[1];
;
parent.__c.LogImpl("4178978829","FINE UPLOAD",0);
_ftp.setUseSSL(parent.__c.False);
_ftp.setUseSSLExplicit(parent.__c.False);
_ftp.Close();
parent.__c.CallSubNew2(ba,parent._callback,"InvioFileLog_completed",_success);
 // Leaves the switch with the state at -1, so the next loop pass returns.
 if (true) break;


            }
        }
	}
}
//Collects the database backup, receipts, logs and config into the BACKUP folder and zips it
public String  _preparafilelog() throws Exception{
String _dirpathint = "";
anywheresoftware.b4a.objects.collections.List _s = null;
int _in = 0;
long _now = 0L;
String _namelog = "";
String _datastr = "";
String _timestr = "";
String _namefn = "";
String _datestr = "";
String _namezip = "";
String _filezip = "";
String _backuppath = "";
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _source = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _target = null;
com.AB.ABZipUnzip.ABZipUnzip _zip = null;
// The internal cache holds both the BACKUP staging folder and the finished zip.
_dirpathint = __c.File.getDirInternalCache();
_s = new anywheresoftware.b4a.objects.collections.List();
_s.Initialize();
_s.AddAll(__c.File.ListFiles(__c.File.getDirDefaultExternal()));
{
final int step9 = -1;
final int limit9 = (int) (0);
// Walks the listing from the last index down to 0 and deletes any file whose name contains ".zip"
// anywhere, which removes old archives from external storage.
for (_in = (int) (_s.getSize()-1); (step9 > 0 && _in <= limit9) || (step9 < 0 && _in >= limit9); _in = ((int)(0 + _in + step9))) {
if (BA.ObjectToString(_s.Get(_in)).contains(".zip")) { 
__c.File.Delete(__c.File.getDirDefaultExternal(),BA.ObjectToString(_s.Get(_in)));
 }else {
 };
 }
};
_s = new anywheresoftware.b4a.objects.collections.List();
_s.Initialize();
_s.AddAll(__c.File.ListFiles(_dirpathint));
{
final int step15 = -1;
final int limit15 = (int) (0);
// Does the same clean-up for zips left in the cache folder.
for (_in = (int) (_s.getSize()-1); (step15 > 0 && _in <= limit15) || (step15 < 0 && _in >= limit15); _in = ((int)(0 + _in + step15))) {
if (BA.ObjectToString(_s.Get(_in)).contains(".zip")) { 
__c.File.Delete(_dirpathint,BA.ObjectToString(_s.Get(_in)));
 }else {
 };
 }
};
// One timestamp feeds every name below, so the log copy and the zip carry the same date and time.
_now = __c.DateTime.getNow();
// These DateTime formats apply process-wide, so other code that formats dates afterwards sees
// ddMMyyyy and HHmm.
__c.DateTime.setDateFormat("ddMMyyyy");
__c.DateTime.setTimeFormat("HHmm");
// With terminal number 3 the live log is FTP_LOG3.TXT, and its copy below is named
// FTP_LOG3_<ddMMyyyy>_<HHmm>.TXT.
_namelog = "FTP_LOG"+BA.NumberToString(_main._progressivoterminale)+".TXT";
_datastr = __c.DateTime.Date(_now);
_timestr = __c.DateTime.Time(_now);
_namefn = "FTP_LOG"+BA.NumberToString(_main._progressivoterminale)+"_"+_datastr+"_"+_timestr+".TXT";
_datestr = __c.DateTime.Date(_now);
_timestr = __c.DateTime.Time(_now);
// For example, <company_id>_3_<ddMMyyyy>T<HHmm>.zip.
_namezip = _main._company_id+"_"+BA.NumberToString(_main._progressivoterminale)+"_"+_datestr+"T"+_timestr+".zip";
// A new folder is created empty; an existing one has each entry deleted, with the result logged,
// before MakeDir runs again. Every OpenOutput below uses append mode, so this clearing keeps
// copies from growing with old contents.
if (__c.Not(__c.File.Exists(_dirpathint,"BACKUP"))) { 
__c.File.MakeDir(_dirpathint,"BACKUP");
 }else {
_s = new anywheresoftware.b4a.objects.collections.List();
_s.Initialize();
_s.AddAll(__c.File.ListFiles(_dirpathint+"/"+"BACKUP"));
{
final int step33 = -1;
final int limit33 = (int) (0);
for (_in = (int) (_s.getSize()-1); (step33 > 0 && _in <= limit33) || (step33 < 0 && _in >= limit33); _in = ((int)(0 + _in + step33))) {
__c.LogImpl("4312082497","Sottoelemento eliminato "+BA.ObjectToString(_s.Get(_in))+" : "+BA.ObjectToString(__c.File.Delete(_dirpathint+"/"+"BACKUP",BA.ObjectToString(_s.Get(_in)))),0);
 }
};
__c.File.MakeDir(_dirpathint,"BACKUP");
 };
_backuppath = _dirpathint+"/"+"BACKUP";
_zip = new com.AB.ABZipUnzip.ABZipUnzip();
// Deletes the previous .bak first, zips the database into a fresh .bak in the internal folder, and
// then copies it into BACKUP.
__c.File.Delete(__c.File.getDirInternal(),"Genial_Food.bak");
_zip.ABZipfile(__c.File.getDirInternal()+"/","Genial_Food.db",__c.File.getDirInternal()+"/"+"Genial_Food.bak");
_source = __c.File.OpenInput(__c.File.getDirInternal(),"Genial_Food.bak");
_target = __c.File.OpenOutput(_backuppath,"Genial_Food.bak",__c.True);
__c.File.Copy2(_source.getObject(),_target.getObject());
_target.Close();
if (__c.File.Exists(__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt")) { 
_source = __c.File.OpenInput(__c.File.getDirDefaultExternal(),"ULTIMO_SCONTRINO.txt");
_target = __c.File.OpenOutput(_backuppath,"ULTIMO_SCONTRINO.txt",__c.True);
__c.File.Copy2(_source.getObject(),_target.getObject());
_source.Close();
_target.Close();
 };
if (__c.File.Exists(__c.File.getDirDefaultExternal(),_namelog)) { 
_source = __c.File.OpenInput(__c.File.getDirDefaultExternal(),_namelog);
_target = __c.File.OpenOutput(_backuppath,_namefn,__c.True);
__c.File.Copy2(_source.getObject(),_target.getObject());
_source.Close();
_target.Close();
 };
// An empty file name makes Exists test the folder itself; utils._copyfiles copies the folder's
// contents into BACKUP.
if (__c.File.Exists(__c.File.getDirDefaultExternal()+"/Error_Logs","")) { 
utils._copyfiles(getActivityBA(),__c.File.getDirDefaultExternal()+"/Error_Logs",_backuppath);
 };
if (__c.File.Exists(__c.File.getDirDefaultExternal()+"/POS_Error_Logs","")) { 
utils._copyfiles(getActivityBA(),__c.File.getDirDefaultExternal()+"/POS_Error_Logs",_backuppath);
 };
if (__c.File.Exists(__c.File.getDirDefaultExternal(),"config.ini")) { 
_source = __c.File.OpenInput(__c.File.getDirDefaultExternal(),"config.ini");
_target = __c.File.OpenOutput(_backuppath,"config.ini",__c.True);
__c.File.Copy2(_source.getObject(),_target.getObject());
_source.Close();
_target.Close();
 };
_s = new anywheresoftware.b4a.objects.collections.List();
_s.Initialize();
_s.AddAll(__c.File.ListFiles(__c.File.getDirDefaultExternal()));
{
// Copies every external file whose name contains FTP_LOG, so the live log ends up in BACKUP twice:
// under its own name and under the timestamped name.
final int step76 = 1;
final int limit76 = (int) (_s.getSize()-1);
for (_in = (int) (0); (step76 > 0 && _in <= limit76) || (step76 < 0 && _in >= limit76); _in = ((int)(0 + _in + step76))) {
if (BA.ObjectToString(_s.Get(_in)).contains("FTP_LOG")) { 
_source = __c.File.OpenInput(__c.File.getDirDefaultExternal(),BA.ObjectToString(_s.Get(_in)));
_target = __c.File.OpenOutput(_backuppath,BA.ObjectToString(_s.Get(_in)),__c.True);
__c.File.Copy2(_source.getObject(),_target.getObject());
_source.Close();
_target.Close();
 };
 }
};
// The zip is written beside BACKUP rather than inside it, so the archive never includes itself.
_filezip = _dirpathint+"/"+_namezip;
if (new com.AB.ABZipUnzip.ABZipUnzip().ABZipDirectory(_backuppath,_filezip)==__c.True) { 
if (true) return _filezip;
 }else {
if (true) return "";
 };
return "";
}
/**
 * The BA context is created here, so this must be called before any other sub of the class.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _obj) throws Exception{
innerInitialize(_ba);
_callback = _obj;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Returns a wrapper so the caller can Wait For completion; the sub ends with a null result.
 */
public Common.ResumableSubWrapper  _encryptfile(String _pathin,String _pathout,String _password) throws Exception{
ResumableSub_EncryptFile rsub = new ResumableSub_EncryptFile(this,_pathin,_pathout,_password);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
//Each block is written as its encrypted length followed by the encrypted bytes
public static class ResumableSub_EncryptFile extends BA.ResumableSub {
public ResumableSub_EncryptFile(com.ZenvoNor.Mate.logutils parent,String _pathin,String _pathout,String _password) {
this.parent = parent;
this._pathin = _pathin;
this._pathout = _pathout;
this._password = _password;
}
com.ZenvoNor.Mate.logutils parent;
String _pathin;
String _pathout;
String _password;
/**
 * Read once at the start; the loop runs until the read position reaches this size.
 */
long _size = 0L;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rafinput = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rafoutput = null;
anywheresoftware.b4a.object.B4XEncryption _enc = null;
byte[] _buffer = null;
int _count = 0;
byte[] _b = null;
byte[] _bb = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
                        return;
case 0:
this.state = 1;
_size = parent.__c.File.Size(_pathin,"");
_rafinput = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rafoutput = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// The input opens read-only (True) and the output writable (False).
_rafinput.Initialize(_pathin,"",parent.__c.True);
_rafoutput.Initialize(_pathout,"",parent.__c.False);
_enc = new anywheresoftware.b4a.object.B4XEncryption();
// 8*256*1012 = 2,072,576 bytes; a 5,000,000-byte file is encrypted as blocks of 2,072,576,
// 2,072,576 and 854,848 bytes.
_buffer = new byte[(int) (8*256*1012)];
;
if (true) break;

case 1:
//do while
this.state = 10;
// An empty input never enters the loop, so both files are closed and the output is left empty.
while (_rafinput.CurrentPosition<_size) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// Reads at most what remains, so the final read is shorter than the buffer.
_count = (int) (_rafinput.ReadBytes(_buffer,(int) (0),(int) (parent.__c.Min(_buffer.length,_size-_rafinput.CurrentPosition)),_rafinput.CurrentPosition));
_b = new byte[0];
;
if (true) break;

case 4:
//if
this.state = 9;
// A full read encrypts the buffer directly; a short read is copied into an exact-length array so
// bytes left over from the previous block are not encrypted.
if (_count==_buffer.length) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_b = _buffer;
 if (true) break;

case 8:
this.state = 9;
_b = new byte[_count];
parent.__c.Bit.ArrayCopy(_buffer,(int) (0),_b,(int) (0),_count);
 if (true) break;

case 9:
this.state = 1;
;
_bb = _enc.Encrypt(_b,_password);
// Each block's encrypted length is written before its bytes, because encryption changes the length
// and ResumableSub_DecryptFile needs it to split the blocks.
_rafoutput.WriteInt(_bb.length,_rafoutput.CurrentPosition);
_rafoutput.WriteBytes(_bb,(int) (0),_bb.length,_rafoutput.CurrentPosition);
// Yields for 30 ms between blocks; state 11 then returns to the loop test.
parent.__c.Sleep(parent.getActivityBA(),this,(int) (30));
this.state = 11;
return;
case 11:
this.state = 1;
;
 if (true) break;

case 10:
this.state = -1;
;
_rafinput.Close();
_rafoutput.Close();
 if (true) break;

            }
        }
        
    }
}
/**
 * Same wrapper pattern as _encryptfile, so the caller can Wait For the output file to be complete.
 */
public Common.ResumableSubWrapper  _decryptfile(String _pathin,String _pathout,String _password) throws Exception{
ResumableSub_DecryptFile rsub = new ResumableSub_DecryptFile(this,_pathin,_pathout,_password);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
//Reads blocks written by EncryptFile: a length followed by the encrypted bytes
public static class ResumableSub_DecryptFile extends BA.ResumableSub {
public ResumableSub_DecryptFile(com.ZenvoNor.Mate.logutils parent,String _pathin,String _pathout,String _password) {
this.parent = parent;
this._pathin = _pathin;
this._pathout = _pathout;
this._password = _password;
}
com.ZenvoNor.Mate.logutils parent;
String _pathin;
String _pathout;
String _password;
long _size = 0L;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rafinput = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rafoutput = null;
byte[] _b = null;
anywheresoftware.b4a.object.B4XEncryption _enc = null;
int _blocklength = 0;
byte[] _bb = null;
@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
parent.__c.ReturnFromResumableSub(this,null);
                        return;
case 0:
this.state = 1;
_size = parent.__c.File.Size(_pathin,"");
_rafinput = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rafoutput = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rafinput.Initialize(_pathin,"",parent.__c.True);
_rafoutput.Initialize(_pathout,"",parent.__c.False);
_b = new byte[(int) (0)];
;
_enc = new anywheresoftware.b4a.object.B4XEncryption();
if (true) break;

case 1:
//do while
this.state = 8;
while (_rafinput.CurrentPosition<_size) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 4;
// Reads the 4-byte length prefix, which advances the position to the block's first byte.
_blocklength = _rafinput.ReadInt(_rafinput.CurrentPosition);
 if (true) break;

case 4:
//if
this.state = 7;
// The array is reallocated only when the length changes, so a run of equal-size blocks reuses one
// array.
if (_b.length!=_blocklength) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_b = new byte[_blocklength];
 if (true) break;

case 7:
this.state = 1;
;
// Reads exactly one encrypted block; the same password used by ResumableSub_EncryptFile must be
// given to recover the data.
_rafinput.ReadBytes(_b,(int) (0),_b.length,_rafinput.CurrentPosition);
_bb = _enc.Decrypt(_b,_password);
_rafoutput.WriteBytes(_bb,(int) (0),_bb.length,_rafoutput.CurrentPosition);
// Yields for 30 ms per block, matching the encrypt loop, before testing the position again.
parent.__c.Sleep(parent.getActivityBA(),this,(int) (30));
this.state = 9;
return;
case 9:
this.state = 1;
;
 if (true) break;

case 8:
this.state = -1;
;
_rafinput.Close();
_rafoutput.Close();
 if (true) break;

            }
        }
        
    }
}
/**
 * Returns the text after the last "/", e.g. "/x/BACKUP.zip" gives "BACKUP.zip". It returns "" when
 * the path does not exist, is a directory, or has no slash.
 */
public String  _getfilename(String _path) throws Exception{
String _name = "";
if (__c.File.Exists(_path,"")) { 
if (__c.File.IsDirectory(_path,"")) { 
if (true) return "";};
if (_path.lastIndexOf("/")!=-1) { 
_name = _path.substring((int) (_path.lastIndexOf("/")+1));};
 };
return _name;
}
}
