/*
 * Drives the search list of a back-office base table. As the search text changes, a resumable sub
 * builds a SQL query over the table named in _tabellabase and its companion <name>_Descrizioni
 * table. It hands the query to _aggiornalista or _aggiornalistalinguadiversa and waits on the
 * matching completed event. The query form depends on whether the back-office language equals the
 * app language and on whether the search box is empty. The company id comes from _main and the
 * languages from _backoffice, so those fields and _tabellabase must be set before the search runs.
 * A separate helper tints check boxes by their checked state.
 */
package com.ZenvoNor.Mate;

import android.content.res.ColorStateList;
import android.widget.CheckBox;

import androidx.core.widget.CompoundButtonCompat;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class backoffice_tabellabase extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    /**
     * Table name spliced straight into every query, both as the base table and as the prefix of
     * <name>_Descrizioni. If it is blank or only whitespace, the search sub stops before building
     * any query.
     */
    public String _tabellabase = "";
    /**
     * Search box whose trimmed text, with each single quote doubled, becomes the LIKE pattern; for
     * O'Brien the pattern is '%O''Brien%'.
     */
    public EditTextWrapper _txt_ricerca = null;
    /**
     * Source of _company_id; only rows whose IDAzienda equals it or equals 0 pass the filter.
     */
    public main_2 _main = null;
    /**
     * Source of _linguabackoffice and _linguaapp, which choose between the inner-join and
     * left-join query forms.
     */
    public backoffice _backoffice = null;

    // Tints the check box: first colour when checked, second colour otherwise.
    public void inline_CheckBox_ChangeColor(CheckBox box, Integer checkedColor, Integer uncheckedColor) {
        // The empty state set matches every state, so it must stay last: ColorStateList takes the
        // first entry that matches, and putting it first would give checked boxes the unchecked
        // colour too.
        int[][] states = {{android.R.attr.state_checked}, new int[0]};
        // Colours line up by index with the state sets: index 0 for checked, index 1 for every
        // other state.
        int[] colors = {checkedColor, uncheckedColor};
        CompoundButtonCompat.setButtonTintList(box, new ColorStateList(states, colors));
    }

    /**
     * Named after the event that the search sub waits for with Common.WaitFor after calling
     * _aggiornalista; the body itself does nothing.
     */
    public void _aggiornalista_completed() throws Exception {
    }

    /**
     * Named after the event awaited after _aggiornalistalinguadiversa in states 14 and 16; the
     * body itself does nothing.
     */
    public void _aggiornalistalinguadiversa_completed() throws Exception {
    }

    public void _elimina_tabella_sincrono_completed(Map m) throws Exception {
    }

    public void _fileexp_completed(boolean success, String filename) throws Exception {
    }

    public void _jobdone(httpjob j) throws Exception {
    }

    /**
     * These handlers return an empty string and do no other work.
     */
    public String _mc_rigatabella_cancel() throws Exception {
        return "";
    }

    public String _mc_rigatabella_closed() throws Exception {
        return "";
    }

    public String _panelmain_click() throws Exception {
        return "";
    }

    public String _scrolllista_click(Object scr) throws Exception {
        return "";
    }

    /**
     * State machine for the search box's text-changed handler. Each resume call walks through
     * states until it either ends at -1 or hands control back after a WaitFor, coming back later
     * in state 19, 20 or 21. _old and _new hold the previous and current text, but the states read
     * the box directly.
     */
    public static class ResumableSub_Txt_Ricerca_TextChanged extends BA.ResumableSub {

        backoffice_tabellabase parent;
        String _new;
        String _old;

        public ResumableSub_Txt_Ricerca_TextChanged(backoffice_tabellabase parent2, String _old2, String _new2) {
            this.parent = parent2;
            this._old = _old2;
            this._new = _new2;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Loops through states within one call; only the return statements leave it, either to
            // end the sub or to wait for an event.
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 6;
                        // Blank table name: state 3 returns without running a query. It leaves
                        // state at 6, but no WaitFor is pending, so nothing resumes this instance.
                        if (this.parent._tabellabase.trim().equals("")) {
                            this.state = 3;
                            break;
                        } else {
                            break;
                        }
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        break;
                    case 7:
                        this.state = 18;
                        // Equal languages take the inner-join form in state 9; different languages
                        // go on to state 12, which picks one of the left-join forms.
                        if (this.parent._backoffice._linguabackoffice == this.parent._backoffice._linguaapp) {
                            this.state = 9;
                            break;
                        } else {
                            this.state = 11;
                            break;
                        }
                    case 9:
                        this.state = 18;
                        backoffice_tabellabase backoffice_tabellabase = this.parent;
                        String str = this.parent._tabellabase;
                        String str2 = this.parent._tabellabase;
                        String str3 = this.parent._tabellabase;
                        String str4 = this.parent._tabellabase;
                        String str5 = this.parent._tabellabase;
                        String str6 = this.parent._tabellabase;
                        String str7 = this.parent._tabellabase;
                        String str8 = this.parent._tabellabase;
                        String str9 = this.parent._tabellabase;
                        String str10 = this.parent._tabellabase;
                        String str11 = this.parent._tabellabase;
                        // Back-office language id as text, used in the IDLingua condition.
                        String NumberToString = BA.NumberToString(backoffice._linguabackoffice);
                        String str12 = this.parent._tabellabase;
                        main_2 main_2 = this.parent._main;
                        // Inner join with IDLingua fixed to the back-office language, so only rows
                        // that have a description in that language and match the search text come
                        // back. With empty search text the pattern is '%%', which matches every
                        // non-null description. Sorting falls back to Alias when the description
                        // is null.
                        backoffice_tabellabase._aggiornalista("SELECT     " + str + ".ID AS ID, " + str2 + ".Codice AS Codice, " + str3 + ".Alias AS Alias, " + str4 + "_Descrizioni.Descrizione AS Descrizione, " + str5 + ".Obsoleto AS Obsoleto, " + str6 + ".IDAzienda AS IDAzienda FROM     " + str7 + " INNER JOIN " + str8 + "_Descrizioni  ON " + str9 + ".ID = " + str10 + "_Descrizioni.IDTab WHERE  (" + str11 + "_Descrizioni.IDLingua = " + NumberToString + ") And (" + str12 + ".IDAzienda = " + main_2._company_id + " Or " + this.parent._tabellabase + ".IDAzienda = 0) AND ( " + this.parent._tabellabase + "_Descrizioni.Descrizione LIKE '%" + this.parent._txt_ricerca.getText().trim().replace("'", "''") + "%' ) ORDER BY CASE WHEN " + this.parent._tabellabase + "_Descrizioni.Descrizione IS NULL THEN " + this.parent._tabellabase + ".Alias  ELSE " + this.parent._tabellabase + "_Descrizioni.Descrizione END");
                        Common common = this.parent.__c;
                        // Suspends until aggiornalista_completed is raised; the sub then resumes
                        // in state 19, which leads to 18 and then -1, ending the sub.
                        Common.WaitFor("aggiornalista_completed", ba, this, (Object) null);
                        this.state = 19;
                        return;
                    case 11:
                        this.state = 12;
                        break;
                    case 12:
                        this.state = 17;
                        // Empty trimmed search text picks state 14, otherwise state 16. Both call
                        // _aggiornalistalinguadiversa and differ in the language condition and in
                        // where the search filter sits.
                        if (this.parent._txt_ricerca.getText().trim().equals("")) {
                            this.state = 14;
                            break;
                        } else {
                            this.state = 16;
                            break;
                        }
                    case 14:
                        this.state = 17;
                        backoffice_tabellabase backoffice_tabellabase2 = this.parent;
                        String str13 = this.parent._tabellabase;
                        String str14 = this.parent._tabellabase;
                        String str15 = this.parent._tabellabase;
                        String str16 = this.parent._tabellabase;
                        String str17 = this.parent._tabellabase;
                        String str18 = this.parent._tabellabase;
                        String str19 = this.parent._tabellabase;
                        String str20 = this.parent._tabellabase;
                        String str21 = this.parent._tabellabase;
                        String str22 = this.parent._tabellabase;
                        String str23 = this.parent._tabellabase;
                        String NumberToString2 = BA.NumberToString(backoffice._linguabackoffice);
                        String str24 = this.parent._tabellabase;
                        String str25 = this.parent._tabellabase;
                        String trim = this.parent._txt_ricerca.getText().trim().replace("'", "''");
                        String str26 = this.parent._tabellabase;
                        main_2 main_22 = this.parent._main;
                        // The left join keeps every base row of the company or of company 0. The
                        // language and LIKE conditions sit in the ON clause, so rows with no
                        // qualifying description come back with a null description and sort by
                        // Alias. Descriptions with a null IDLingua are also accepted here, and the
                        // pattern is '%%'.
                        backoffice_tabellabase2._aggiornalistalinguadiversa("SELECT     " + str13 + ".ID AS ID, " + str14 + ".Codice AS Codice, " + str15 + ".Alias AS Alias, " + str16 + "_Descrizioni.Descrizione AS Descrizione, " + str17 + ".Obsoleto AS Obsoleto, " + str18 + ".IDAzienda AS IDAzienda FROM     " + str19 + " LEFT JOIN " + str20 + "_Descrizioni  ON " + str21 + ".ID = " + str22 + "_Descrizioni.IDTab  AND (" + str23 + "_Descrizioni.IDLingua = " + NumberToString2 + " OR " + str24 + "_Descrizioni.IDLingua IS NULL) AND ( " + str25 + "_Descrizioni.Descrizione LIKE '%" + trim + "%' ) WHERE    (" + str26 + ".IDAzienda = " + main_22._company_id + " Or " + this.parent._tabellabase + ".IDAzienda = 0)  ORDER BY CASE WHEN " + this.parent._tabellabase + "_Descrizioni.Descrizione IS NULL THEN " + this.parent._tabellabase + ".Alias  ELSE " + this.parent._tabellabase + "_Descrizioni.Descrizione END");
                        Common common2 = this.parent.__c;
                        // Suspends until aggiornalistalinguadiversa_completed is raised; the sub
                        // resumes in state 20, which leads to 17, then 18 and -1.
                        Common.WaitFor("aggiornalistalinguadiversa_completed", ba, this, (Object) null);
                        this.state = 20;
                        return;
                    case 16:
                        this.state = 17;
                        backoffice_tabellabase backoffice_tabellabase3 = this.parent;
                        String str27 = this.parent._tabellabase;
                        String str28 = this.parent._tabellabase;
                        String str29 = this.parent._tabellabase;
                        String str30 = this.parent._tabellabase;
                        String str31 = this.parent._tabellabase;
                        String str32 = this.parent._tabellabase;
                        String str33 = this.parent._tabellabase;
                        String str34 = this.parent._tabellabase;
                        String str35 = this.parent._tabellabase;
                        String str36 = this.parent._tabellabase;
                        String str37 = this.parent._tabellabase;
                        String NumberToString3 = BA.NumberToString(backoffice._linguabackoffice);
                        String str38 = this.parent._tabellabase;
                        String trim2 = this.parent._txt_ricerca.getText().trim().replace("'", "''");
                        String str39 = this.parent._tabellabase;
                        main_2 main_23 = this.parent._main;
                        // Same left join as state 14, but with the language fixed to the
                        // back-office language. Only base rows whose description matches the
                        // search text appear, because the filter is part of the WHERE clause
                        // rather than the join.
                        backoffice_tabellabase3._aggiornalistalinguadiversa("SELECT     " + str27 + ".ID AS ID, " + str28 + ".Codice AS Codice, " + str29 + ".Alias AS Alias, " + str30 + "_Descrizioni.Descrizione AS Descrizione, " + str31 + ".Obsoleto AS Obsoleto, " + str32 + ".IDAzienda AS IDAzienda FROM     " + str33 + " LEFT JOIN " + str34 + "_Descrizioni  ON " + str35 + ".ID = " + str36 + "_Descrizioni.IDTab  AND (" + str37 + "_Descrizioni.IDLingua = " + NumberToString3 + ") WHERE    (" + str39 + ".IDAzienda = " + main_23._company_id + " Or " + this.parent._tabellabase + ".IDAzienda = 0) AND ( " + str38 + "_Descrizioni.Descrizione LIKE '%" + trim2 + "%' )  ORDER BY CASE WHEN " + this.parent._tabellabase + "_Descrizioni.Descrizione IS NULL THEN " + this.parent._tabellabase + ".Alias  ELSE " + this.parent._tabellabase + "_Descrizioni.Descrizione END");
                        Common common3 = this.parent.__c;
                        // Suspends until the same completed event; the sub resumes in state 21,
                        // which rejoins 17 and ends through 18.
                        Common.WaitFor("aggiornalistalinguadiversa_completed", ba, this, (Object) null);
                        this.state = 21;
                        return;
                    case 17:
                        this.state = 18;
                        break;
                    case 18:
                        // End of the sub; the next pass of the loop reaches case -1 and returns.
                        this.state = -1;
                        break;
                    case 19:
                        this.state = 18;
                        break;
                    case 20:
                        this.state = 17;
                        break;
                    case 21:
                        this.state = 17;
                        break;
                }
            }
        }
    }
}
