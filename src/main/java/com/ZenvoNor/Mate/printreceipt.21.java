package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _context = null;
public com.ZenvoNor.Mate.main_2 _main = null;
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
}
}
