/*
 * Sends a fixed list of printer instructions over an async stream, one at a time, as a resumable
 * coroutine, and reports the outcome through a delayed completion call. The instance holds the
 * stream, socket, order id and helper object, and the coroutine reaches them through its parent
 * reference. The coroutine builds the instruction list with the helper, writes one instruction,
 * suspends until the stream raises new data, and checks the reply code before moving on. On a
 * rejected reply it closes the stream and socket and reports false; after the last instruction, or
 * when no stream or order is set, it reports true.
 */
package com.ZenvoNor.Mate;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.sql.SQL;
import java.util.Arrays;

public class printreceipt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Must be non-zero for anything to be sent; zero makes the coroutine report true without
     * writing.
     */
    public long _id_ordine = 0L;
    /**
     * Written to and closed by the coroutine; its new-data event is what resumes it after each
     * write.
     */
    public AsyncStreams _pntrcptstream = null;
    public SocketWrapper _pntrcptsocket = null;
    /**
     * Helper that appends instructions, converts them to bytes and judges each reply.
     */
    public ecrutils _ecrutils = null;


    public static class ResumableSub_OlivettiEla_StampaScontrinoNonFiscale extends BA.ResumableSub {
        /**
         * Captures the owning instance so the resumed steps can reach its stream, socket and
         * helper.
         */
        public ResumableSub_OlivettiEla_StampaScontrinoNonFiscale(printreceipt parent,long _idintfisc) {
            this.parent = parent;
            this._idintfisc = _idintfisc;
        }
        /**
         * Loop bounds are fields so they survive each suspension; with step 1 and limit length-1,
         * five instructions run indexes 0 to 4.
         */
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
// Failing either check jumps to state 17, which still reports true with nothing sent and nothing
// closed.
if (parent._pntrcptstream.IsInitialized() && parent._id_ordine!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Arrays.fill(_ela_array = new String[(int) (0)],"");
_ela_array = new String[(int) (0)];
// Each call returns the list with one more instruction, so the reassignment is needed; the five
// calls give five entries, sent in this order.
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
// Suspends until the stream raises new data; state 20 then takes the reply bytes from result[0]
// before the code check in state 7.
parent.__c.WaitFor("pntrcptstream_newdata", ba, this, null);
this.state = 20;
return;

case 7:
//the reply code has 4 characters for '#' instructions, 5 otherwise
this.state = 12;
if (_ela_array[_index].substring((int) (0),(int) (1)).equals("#")) {
this.state = 9;
if (true) break;
}
this.state = 11;
if (true) break;

case 9:
this.state = 12;
// For the instructions starting with "#112" this yields "#112".
_sbstrcode = _ela_array[_index].substring((int) (0),(int) (4));
if (true) break;

case 11:
this.state = 12;
// For "$1320!1" this yields "$1320"; an instruction shorter than five characters would make
// substring throw.
_sbstrcode = _ela_array[_index].substring((int) (0),(int) (5));
if (true) break;

case 12:
this.state = 15;
// The helper compares the decoded reply with the expected code; a false result ends the run in
// state 14.
if (parent.__c.Not(parent._ecrutils._olivetti_elaboracodice(ba,_text,_sbstrcode))) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
// Returns without reaching state 17, so completion is reported only once, with false.
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
parent.__c.LogImpl("4189202479","Errore risposta misuratore "+_text,0);
parent.__c.CallSubDelayed2(ba,parent,"Olivetti_StampaNonFiscaleCompletata",false);
return;

case 15:
this.state = 19;
if (true) break;

case 16:
this.state = 17;
// Reached only once the index passes the limit, so both connections stay open until the last reply
// is accepted.
parent._pntrcptstream.Close();
parent._pntrcptsocket.Close();
if (true) break;

case 17:
this.state = -1;
parent.__c.CallSubDelayed2(ba,parent,"Olivetti_StampaNonFiscaleCompletata",true);
if (true) break;

case 18:
this.state = 16;
// With step 1 only the first condition applies; index 5 against limit 4 moves on to state 16 and
// ends the loop.
if ((step13 > 0 && _index <= limit13) || (step13 < 0 && _index >= limit13)) this.state = 6;
if (true) break;

case 19:
this.state = 18;
_index = ((int)(0 + _index + step13)) ;
if (true) break;

case 20:
this.state = 7;
_buffer = (byte[]) result[0];
// Decoded as UTF-8 so the helper in state 12 can check it as text.
_text = parent.__c.BytesToString(_buffer,(int) (0),_buffer.length,"UTF8");
if (true) break;

default:
if (true) break;
                }
            }
        }
    }
    /**
     * Keeps the locals of another resumable routine as fields, with the owning instance and an id
     * captured by the constructor.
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

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
        }


    }
}
