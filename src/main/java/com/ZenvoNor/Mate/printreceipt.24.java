package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public ecrutils _ecrutils = null;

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
}
