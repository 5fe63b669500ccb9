/*
 * Deletes one element of a back-office base table and then reloads the element list, holding the
 * editor's state in instance fields that the nested resumable sub reads through its parent
 * reference. The fields name the table, its numeric id, whether it has an images table, the
 * selected element, the search box and any extra tables. The delete runs as a state machine with
 * these steps: confirm with the user, await the remote delete result, then remove descriptions,
 * images, extra-table rows and related rows locally. It then writes a log entry and reloads the
 * list with a query chosen by whether the back-office language equals the app language.
 */
package com.ZenvoNor.Mate;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

/**
 * All instance fields must be set before the delete flow starts, because each resumed step reads
 * them again through parent.
 */
public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Concatenated straight into SQL as a table name and suffix base: a value X yields the tables
     * X, X_Descrizioni and X_Immagini.
     */
    public String _tabellabase = "";
    /**
     * Selects the rows of Tab_TabelleBase_Correlazioni to process and the menu element whose
     * FunzioneSpecifica matches, whose description goes into the log.
     */
    public long _idtabella = 0L;
    /**
     * When true, the delete flow also removes rows from the images table keyed by IDTab.
     */
    public boolean _tabellaconimmagini = false;
    /**
     * Id of the row being deleted; it is narrowed to int when passed to the log writer.
     */
    public long _id_elementoselezionato = 0L;
    /**
     * Its trimmed text, with single quotes doubled, filters the reloaded list by description.
     */
    public EditTextWrapper _txt_ricerca = null;
    /**
     * Each non-null entry gets an Elimina call with the selected id; null slots are skipped and an
     * empty array skips the loop.
     */
    public Object[] _objs_tabaggiuntive = null;
    public main_2 _main = null;
    public utils _utils = null;
    public backoffice _backoffice = null;
    public apiutils _apiutils = null;

    // Delete button flow: asks for confirmation, deletes the selected element with its
    // descriptions, images and related rows, logs the deletion and reloads the list.
    public static class ResumableSub_Btn_Elimina_Click extends BA.ResumableSub {
        /**
         * Loop bounds and steps live in fields so the three for-loops survive across separate
         * resume calls.
         */
        int depsLimit;
        int extraLimit;
        int relLimit;
        int depsStep;
        int extraStep;
        int relStep;
        public ResumableSub_Btn_Elimina_Click(backoffice_tabellabase parent) {
            this.parent = parent;
        }
        backoffice_tabellabase parent;
        int _risposta = 0;
        Map _myres = null;
        String _dipendenze = "";
        List _mlist = null;
        int _depIndex = 0;
        String _desctab = "";
        String _desclog = "";
        SQL.CursorWrapper _dcursor = null;
        int _index = 0;
        String _qry = "";
        String _nometabcorrelata = "";
        String _nomecampo = "";
        SQL.CursorWrapper _mcursor = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                switch (state) {
                    case -1:
                        return;

                    case 0:
this.state = 1;
 break;
case 1:
this.state = 4;
// demo company: editing is not allowed
if ((parent._main._company_id).equals(BA.NumberToString(46))) { 
this.state = 3;
}if (true) break;

// Returning here without a WaitFor ends the sub, so nothing is deleted or reloaded.
case 3:
this.state = 4;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Impossibile personalizzare in modalit\u00e0 demo"),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;
case 4:
this.state = 5;
_risposta = 0;
// Msgbox2 is modal, so the answer is available immediately without a WaitFor.
_risposta = parent.__c.Msgbox2(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Eliminare questo elemento?",parent._backoffice._linguabackoffice)),BA.ObjectToCharSequence(parent._main._applicationname),parent._utils._traduciparole(ba,"Elimina",parent._backoffice._linguabackoffice),"",parent._utils._traduciparole(ba,"Annulla",parent._backoffice._linguabackoffice),(Bitmap)(Common.Null),ba);
if (true) break;

case 5:
this.state = 67;
// Any other answer jumps to state 67, so the list is still reloaded after a cancel.
if (_risposta==DialogResponse.POSITIVE) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = 66;
// Only a true result leads to deletion; otherwise state 65 shows a failure toast and the list is
// reloaded.
if (parent._eliminazioneammessa(parent._id_elementoselezionato)) { 
this.state = 10;
}else {
this.state = 65;
}if (true) break;

case 10:
this.state = 11;
// The request is started first, then the sub waits for its completion event, whose first argument
// is the result Map.
parent._elimina_tabella_sincrono(parent._tabellabase,parent._id_elementoselezionato);
// wait for the delete request to complete
parent.__c.WaitFor("elimina_tabella_sincrono_completed", ba, this, null);
this.state = 73;
return;
case 73:
this.state = 11;
_myres = (anywheresoftware.b4a.objects.collections.Map) result[0];
if (true) break;

case 11:
this.state = 28;
// Status -1 or the dependency message shows the dependencies and stops. Status -400 queues a local
// "D" record and continues with local cleanup, and any other status continues to local cleanup
// directly.
if ((_myres.Get((Object)("stato"))).equals((Object)(-1)) || (_myres.Get((Object)("messaggioErrore"))).equals((Object)("Impossibile eliminare l'elemento, sono presenti delle dipendenze"))) { 
this.state = 13;
}else if((_myres.Get((Object)("stato"))).equals((Object)(-400))) { 
this.state = 27;
}if (true) break;

case 13:
this.state = 14;
_dipendenze = "";
_mlist = new anywheresoftware.b4a.objects.collections.List();
// The response may carry no dependency list, hence the IsInitialized check below.
_mlist = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(),(java.util.List)(_myres.Get((Object)("dipendenze"))));
if (true) break;

case 14:
this.state = 25;
if (_mlist!= null && _mlist.IsInitialized()) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
this.state = 24;
if (_mlist.getSize()>0) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_dipendenze = BA.ObjectToString(parent.__c.Chr((int) (10)))+"Dipendenze:";
if (true) break;

case 20:
// loop over the dependency list
this.state = 23;
this.depsStep = 1;
this.depsLimit = (int) (_mlist.getSize()-1);
_depIndex = (int) (0) ;
this.state = 74;
if (true) break;

case 74:
this.state = 23;
// With step 1 this runs _depIndex from 0 to size-1; an empty list never reaches case 19 at all.
if ((this.depsStep > 0 && _depIndex <= this.depsLimit) || (this.depsStep < 0 && _depIndex >= this.depsLimit)) this.state = 22;
if (true) break;

case 75:
this.state = 74;
_depIndex = ((int)(0 + _depIndex + this.depsStep));
if (true) break;

case 22:
this.state = 75;
_desctab = "";
_desctab = BA.ObjectToString(_mlist.Get(_depIndex));
// Example: "Tab_Listini_Prezzi" becomes "Listini Prezzi" on its own line.
_dipendenze = _dipendenze+BA.ObjectToString(parent.__c.Chr((int) (10)))+_desctab.replace("Tab_","").replace("_"," ");
 if (true) break;

case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 28;
// Returning without a WaitFor ends the sub here, so nothing is removed locally and the list is not
// reloaded.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(BA.ObjectToString(_myres.Get((Object)("messaggioErrore")))+BA.ObjectToString(parent.__c.Chr((int) (10)))+_dipendenze),BA.ObjectToCharSequence(parent._main._applicationname),ba);
return;

case 27:
this.state = 28;
parent._apiutils._prepataagg_tabella(ba,parent._id_elementoselezionato,"D",parent._tabellabase);
 if (true) break;

case 28:
this.state = 29;
_desclog = "";
_desctab = "";
_dcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Takes the first description row for the log; with no rows _desclog stays empty.
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),parent._main._ssql.ExecQuery("SELECT Descrizione FROM "+parent._tabellabase+"_Descrizioni WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato)));
if (true) break;

case 29:
this.state = 32;
if (_dcursor.getRowCount()!=0) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
_dcursor.setPosition((int) (0));
_desclog = _dcursor.GetString("Descrizione");
 if (true) break;

case 32:
this.state = 33;
_dcursor.Close();
// The description of the menu entry for this table becomes _desctab in the log text.
_dcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),parent._main._ssql.ExecQuery("SELECT Tab_Menu_Elementi_Descrizioni.Descrizione AS Descrizione FROM Tab_Menu_Elementi_Descrizioni INNER JOIN Tab_Menu_Elementi ON Tab_Menu_Elementi_Descrizioni.IDElemento = Tab_Menu_Elementi.ID WHERE Tab_Menu_Elementi.FunzioneDLL = 1 And Tab_Menu_Elementi.FunzioneSpecifica = "+BA.NumberToString(parent._idtabella)));
if (true) break;

case 33:
this.state = 36;
if (_dcursor.getRowCount()!=0) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_dcursor.setPosition((int) (0));
_desctab = _dcursor.GetString("Descrizione");
 if (true) break;

case 36:
this.state = 37;
_dcursor.Close();
// Runs before any local delete, while the element's rows still exist.
parent._caricaelemento(parent._id_elementoselezionato);
if (true) break;

case 37:
// loop over the additional tables
this.state = 44;
this.extraStep = 1;
// An empty array gives a limit of -1, so the loop body never runs.
this.extraLimit = (int) (parent._objs_tabaggiuntive.length-1);
_index = (int) (0) ;
this.state = 76;
if (true) break;

case 76:
this.state = 44;
if ((this.extraStep > 0 && _index <= this.extraLimit) || (this.extraStep < 0 && _index >= this.extraLimit)) this.state = 39;
if (true) break;

case 77:
this.state = 76;
_index = ((int)(0 + _index + this.extraStep));
if (true) break;

case 39:
this.state = 40;
if (true) break;

case 40:
this.state = 43;
if (parent._objs_tabaggiuntive[_index]!= null) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
parent.__c.CallSubNew2(ba,parent._objs_tabaggiuntive[_index],"Elimina",(Object)(parent._id_elementoselezionato));
 if (true) break;

case 43:
this.state = 77;
 if (true) break;

case 44:
this.state = 47;
if (parent._tabellaconimmagini) { 
this.state = 46;
}if (true) break;

case 46:
this.state = 47;
parent._main._ssql.ExecNonQuery("DELETE FROM "+parent._tabellabase+"_Immagini WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
 if (true) break;

case 47:
this.state = 48;
// Descriptions are removed before the main row, and all of this follows the extra-table calls
// above.
parent._main._ssql.ExecNonQuery("DELETE FROM "+parent._tabellabase+"_Descrizioni WHERE IDTab = "+BA.NumberToString(parent._id_elementoselezionato));
parent._main._ssql.ExecNonQuery("DELETE FROM "+parent._tabellabase+" WHERE ID = "+BA.NumberToString(parent._id_elementoselezionato));
_qry = "";
_nometabcorrelata = "";
_nomecampo = "";
// Only non-mandatory correlations (Obbligatorio = '0') are processed here.
_qry = "SELECT NomeTabellaCorrelata as NomeTabella, NomeCampoCorrelato as NomeCampo, AzioneDelete AS AzioneDelete FROM Tab_TabelleBase_Correlazioni WHERE IDTabellaBase = "+BA.NumberToString(parent._idtabella)+" AND Obbligatorio = '0'";
_mcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(),parent._main._ssql.ExecQuery(_qry));
if (true) break;

case 48:
// loop over the related tables: delete ("D") or reset ("U") the referencing rows
this.state = 63;
this.relStep = 1;
// Zero rows give a limit of -1 and skip straight to state 63.
this.relLimit = (int) (_mcursor.getRowCount()-1);
_index = (int) (0) ;
this.state = 78;
if (true) break;

case 78:
this.state = 63;
if ((this.relStep > 0 && _index <= this.relLimit) || (this.relStep < 0 && _index >= this.relLimit)) this.state = 50;
if (true) break;

case 79:
this.state = 78;
_index = ((int)(0 + _index + this.relStep));
if (true) break;

case 50:
this.state = 51;
_mcursor.setPosition(_index);
_nometabcorrelata = _mcursor.GetString("NomeTabella");
_nomecampo = _mcursor.GetString("NomeCampo");
if (true) break;

case 51:
this.state = 62;
// With catchState 61, a failing statement for one related table is logged and the loop moves on to
// the next row.
this.catchState = 61;
this.state = 53;
if (true) break;

case 53:
this.state = 54;
this.catchState = 61;
if (true) break;

case 54:
this.state = 59;
// AzioneDelete values other than "D" and "U" leave the related table untouched.
if ((_mcursor.GetString("AzioneDelete")).equals("D")) { 
this.state = 56;
}else if((_mcursor.GetString("AzioneDelete")).equals("U")) { 
this.state = 58;
}if (true) break;

case 56:
this.state = 59;
// The id is compared as a quoted string value.
parent._main._ssql.ExecNonQuery("DELETE FROM "+_nometabcorrelata+" WHERE "+_nomecampo+" = '"+BA.NumberToString(parent._id_elementoselezionato)+"'");
 if (true) break;

case 58:
this.state = 59;
// "U" keeps the referencing rows but sets their link field to 0.
parent._main._ssql.ExecNonQuery("UPDATE "+_nometabcorrelata+" SET "+_nomecampo+" = 0 WHERE "+_nomecampo+" = '"+BA.NumberToString(parent._id_elementoselezionato)+"'");
 if (true) break;

case 59:
this.state = 62;
 if (true) break;

case 61:
this.state = 62;
this.catchState = 0;
// Resetting catchState to 0 makes later exceptions outside the try region propagate again.
parent.__c.LogImpl("4129302632",BA.ObjectToString(parent.__c.LastException(ba)),0);
 if (true) break;

case 62:
this.state = 79;
this.catchState = 0;
 if (true) break;

case 63:
this.state = 66;
_mcursor.Close();
// The log text is "ELIMINATO TB  " followed by the table description, the element description and
// the id, each separated by a space.
parent._utils._scrivi_log(ba,parent._tabellabase,"ID",(int) (parent._id_elementoselezionato),"D","ELIMINATO TB  "+_desctab+" "+_desclog+" "+BA.NumberToString(parent._id_elementoselezionato),BA.NumberToString(parent._main._accesso_id),(int) (1),0d);
parent._btn_annulla_click();
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Eliminazione completata",parent._backoffice._linguabackoffice)),parent.__c.False);
 if (true) break;

case 65:
this.state = 66;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._utils._traduciparole(ba,"Impossibile eliminare il record",parent._backoffice._linguabackoffice)),parent.__c.False);
 if (true) break;

case 66:
this.state = 67;
 if (true) break;

case 67:
this.state = 72;
// Both reload queries keep rows of the current company or of company 0.
if (parent._backoffice._linguabackoffice == parent._backoffice._linguaapp) {
this.state = 69;
}else {
this.state = 71;
}if (true) break;

case 69:
this.state = 72;
// The inner join lists only elements that have a description in the back-office language matching
// the search text.
parent._aggiornalista("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" INNER JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab WHERE  ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+") And ("+parent._tabellabase+".IDAzienda = "+parent._main._company_id+" Or "+parent._tabellabase+".IDAzienda = 0) AND ( "+parent._tabellabase+"_Descrizioni.Descrizione LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' ) ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
parent.__c.WaitFor("aggiornalista_completed", ba, this, null);
this.state = 80;
return;

case 71:
this.state = 72;
// With a left join and the search filter in the ON clause, elements with no matching description
// still appear with a null description and sort by Alias.
parent._aggiornalistalinguadiversa("SELECT     "+parent._tabellabase+".ID AS ID, "+parent._tabellabase+".Codice AS Codice, "+parent._tabellabase+".Alias AS Alias, "+parent._tabellabase+"_Descrizioni.Descrizione AS Descrizione, "+parent._tabellabase+".Obsoleto AS Obsoleto, "+parent._tabellabase+".IDAzienda AS IDAzienda FROM     "+parent._tabellabase+" LEFT JOIN "+parent._tabellabase+"_Descrizioni  ON "+parent._tabellabase+".ID = "+parent._tabellabase+"_Descrizioni.IDTab  AND ("+parent._tabellabase+"_Descrizioni.IDLingua = "+BA.NumberToString(parent._backoffice._linguabackoffice)+" OR "+parent._tabellabase+"_Descrizioni.IDLingua IS NULL) AND ( "+parent._tabellabase+"_Descrizioni.Descrizione LIKE '%"+parent._txt_ricerca.getText().trim().replace("'", "''")+"%' ) WHERE    ("+parent._tabellabase+".IDAzienda = "+parent._main._company_id+" Or "+parent._tabellabase+".IDAzienda = 0)  ORDER BY CASE WHEN "+parent._tabellabase+"_Descrizioni.Descrizione IS NULL THEN "+parent._tabellabase+".Alias  ELSE "+parent._tabellabase+"_Descrizioni.Descrizione END");
parent.__c.WaitFor("aggiornalistalinguadiversa_completed", ba, this, null);
this.state = 81;
return;

case 72:
// State -1 makes the next loop pass return, ending the sub.
this.state = -1;
if (true) break;
case 80:
this.state = 72;
 if (true) break;
case 81:
this.state = 72;
 if (true) break;
default:
 break;
}
                } catch (Exception e) {
                    // With no handler set, the exception leaves resume; otherwise it is stored for
                    // LastException and execution resumes at the handler case.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
