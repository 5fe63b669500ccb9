/*
 * Checks the fiscal printer's status over an AsyncStreams link and, if the printer reports an open
 * receipt, an open document or an unfinished closure, asks the user whether to finish it before
 * going on. Each command string goes through _ecrutils._ela_bytes before it is written. The sub
 * then suspends on the xonxoffstream_newdata event and takes the reply from result[0]. Every path
 * ends by raising Olivetti_StatoControllato on this class with a true or false outcome.
 */
package com.ZenvoNor.Mate;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class protocollo_olivettiela extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public main_2 _main = null;
    public utils _utils = null;
    public ecrutils _ecrutils = null;
    /**
     * Holds the local variables across each WaitFor, so a reply read in one state is still there
     * in later ones. The parent gives access to the translation, application-name and
     * command-encoding helpers.
     */
    public static class ResumableSub_Olivetti_ControlloStato extends BA.ResumableSub {
        public ResumableSub_Olivetti_ControlloStato(com.ZenvoNor.Mate.protocollo_olivettiela parent,anywheresoftware.b4a.randomaccessfile.AsyncStreams _elastreamcheck) {
            this.parent = parent;
            this._elastreamcheck = _elastreamcheck;
        }
        com.ZenvoNor.Mate.protocollo_olivettiela parent;
        anywheresoftware.b4a.randomaccessfile.AsyncStreams _elastreamcheck;
        byte[] _buffer = null;
        String _text = "";
        String _code = "";
        /**
         * Starts false, so if the first status reply is empty the final callback reports false.
         */
        boolean _procedi = false;
        int _dialres = 0;
        /**
         * Set to the number in the closure reply plus one, and not read again in this sub.
         */
        long _progressivochiusura = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // State machine: each WaitFor suspends the sub and resumes it in the next state
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
// Overwritten by state 31 before the return, so the next resume handles the status reply first.
this.state = 1;
Common.LogImpl("4199557122","ELA:\tLANCIO CONTROLLO STATO",0);
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1300"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 31;
return;

case 1:
// Dispatch on the status code returned by the printer
this.state = 30;
// Codes 5, 42 and 45 lead to the open-receipt dialog, 48 to the open-document dialog, and 40 to
// the unfinished-closure dialog. Any other code leaves state 30, which reports _procedi as true.
switch (BA.switchObjectToInt(_code,BA.NumberToString((5)),BA.NumberToString((42)),BA.NumberToString((45)),BA.NumberToString((48)),BA.NumberToString((40)))) {
case 0: 
case 1: 
case 2: 
this.state = 3;
break;
case 3:
this.state = 11;
break;
case 4:
this.state = 19;
break;
}
break;

case 3:
this.state = 4;
// Msgbox2 returns the button the user picked as a DialogResponse value. The message is translated
// into _main._linguamate first.
_dialres = parent.__c.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Scontrino aperto, chiudere lo scontrino precedente?",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(parent.__c.Null),parent.getActivityBA());
break;

case 4:
this.state = 9;
if (_dialres == DialogResponse.POSITIVE) {
this.state = 6;
} else {
this.state = 8;
}
break;

case 6:
this.state = 9;
// Commands go out one at a time, each waiting for its reply. Replies are stored in _buffer, and only
// the empty one of a dropped connection is checked.
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1324"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 32;
return;

case 8:
this.state = 9;
_procedi = parent.__c.False;
break;

case 9:
this.state = 30;
break;

case 11:
this.state = 12;
_dialres = parent.__c.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Documento aperto, chiudere il documento precedente?",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(parent.__c.Null),parent.getActivityBA());
break;

case 12:
this.state = 17;
if (_dialres == DialogResponse.POSITIVE) {
this.state = 14;
} else {
this.state = 16;
}
break;

case 14:
this.state = 17;
// Closing a document takes three commands in this order: $1349, then $1324, then $1353!1. An empty
// reply to either of the first two stops the chain with _procedi false.
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1349"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 34;
return;

case 16:
this.state = 17;
_procedi = parent.__c.False;
break;

case 17:
this.state = 30;
break;

case 19:
this.state = 20;
_dialres = parent.__c.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(parent.getActivityBA(),"Chiusura non completata. Terminare la chiusura?",parent._main._linguamate)),BA.ObjectToCharSequence(parent._main._applicationname),"Si","","No",(android.graphics.Bitmap)(parent.__c.Null),parent.getActivityBA());
break;

case 20:
this.state = 29;
if (_dialres == DialogResponse.POSITIVE) {
this.state = 22;
} else {
this.state = 28;
}
break;

case 22:
this.state = 23;
_progressivochiusura = 0L;
// The counter is reset before the query, so a dropped connection leaves it at zero.
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1302\"10\"40"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 37;
return;

case 23:
this.state = 26;
// Only the reply to $1334, or an empty one of a dropped connection, decides failure. The earlier
// replies are not checked otherwise.
if (parent._ecrutils._olivetti_elaboracodice(parent.getActivityBA(),_text,"$1334")==parent.__c.False) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
// Reports false and returns without going through state 30, so the callback is raised only once.
// No WaitFor is pending, so nothing resumes the sub after this.
parent.__c.CallSubDelayed2(ba,parent,"Olivetti_StatoControllato",(Object)(parent.__c.False));
return;

case 26:
this.state = 29;
break;

case 28:
this.state = 29;
_procedi = parent.__c.False;
break;

case 29:
this.state = 30;
break;

// Every normal path ends here. _procedi is false only when the user declines a dialog or the
// connection drops.
case 30:
this.state = -1;
// Control reaches here after one of the dialog branches has finished or after an unrecognised
// status code.
parent.__c.CallSubDelayed2(ba,parent,"Olivetti_StatoControllato",(Object)(_procedi));
break;

case 31:
this.state = 1;
_buffer = (byte[]) result[0];
// An empty reply means the connection dropped. _procedi is still false from its field default, so
// state 30 reports false.
if (_buffer.length==0) { this.state = 30; break; }
Common.LogImpl("4199557128","ELA:\tLANCIATO COMANDO CONTROLLO STATO",0);
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
_code = "";
// Defaults to proceeding. Only a declined dialog or a dropped connection clears this.
_procedi = parent.__c.True;
// The status code is the second code of the response
_code = _text.substring((int) (parent._ecrutils._olivetti_estraiprimocodice(parent.getActivityBA(),_text).length()+2));
_code = parent._ecrutils._olivetti_estraiprimocodice(parent.getActivityBA(),_code);
break;

case 32:
this.state = 9;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { _procedi = parent.__c.False; this.state = 30; break; }
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1323"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 33;
return;

case 33:
this.state = 9;
_buffer = (byte[]) result[0];
break;

case 34:
this.state = 17;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { _procedi = parent.__c.False; this.state = 30; break; }
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1324"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 35;
return;

case 35:
this.state = 17;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { _procedi = parent.__c.False; this.state = 30; break; }
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1353!1"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 36;
return;

case 36:
this.state = 17;
_buffer = (byte[]) result[0];
break;

case 37:
this.state = 23;
_buffer = (byte[]) result[0];
if (_buffer.length==0) { _procedi = parent.__c.False; this.state = 30; break; }
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
// Strips the echoed command from the reply: the character with code 2, then $1302, a space, "10"
// in quotes and 40.
_text = _text.replace(BA.ObjectToString(parent.__c.Chr((int) (2)))+"$1302 "+BA.ObjectToString(parent.__c.Chr((int) (34)))+"10"+BA.ObjectToString(parent.__c.Chr((int) (34)))+"40","");
_text = _text.substring((int) (1));
// The first remaining character is dropped and the rest is parsed as a number. If what remains
// after the strip is one character followed by 57, the counter becomes 58. A non-numeric remainder
// makes Double.parseDouble throw.
_progressivochiusura = (long) (Double.parseDouble(_text)+1.0);
_elastreamcheck.Write(parent._ecrutils._ela_bytes(parent.getActivityBA(),"$1334"));
Common.WaitFor("xonxoffstream_newdata", ba, this, null);
this.state = 38;
return;

case 38:
this.state = 23;
_buffer = (byte[]) result[0];
// This reply is not checked for emptiness here. An empty one decodes to an empty string, and state
// 23 passes that string to _olivetti_elaboracodice.
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
break;

default:
break;
            }
        }
    }
}
}
