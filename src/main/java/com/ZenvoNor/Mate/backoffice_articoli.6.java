package com.ZenvoNor.Mate;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

/**
 * Back-office article screen. It holds the views, lookup lists and list-item backgrounds that are
 * built once in _initialize.
 */
public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper _panelmain = null;
    public PanelWrapper _panelpdfviewer = null;
    public PanelWrapper _panelbottoni = null;
    public ButtonWrapper _btn_stampapdf = null;
    public ButtonWrapper _btn_salvapdf = null;
    public ButtonWrapper _btn_annullapdf = null;
    public ScrollViewWrapper _scrolllista = null;
    public ScrollViewWrapper _scrollelemento = null;
    public ButtonWrapper _btn_ricerca = null;
    public EditTextWrapper _txt_ricerca = null;
    public Timer _tmr_ricerca = null;
    public PanelWrapper _panelintestazione = null;
    public ButtonWrapper _btn_aggiungi = null;
    public ButtonWrapper _btn_modificarapida = null;
    public ButtonWrapper _btn_salvamodificarapida = null;
    public ButtonWrapper _btn_modifica = null;
    public ButtonWrapper _btn_duplica = null;
    public ButtonWrapper _btn_elimina = null;
    public ButtonWrapper _btn_conferma = null;
    public ButtonWrapper _btn_annulla = null;
    public PanelWrapper _panelingredienti = null;
    public PanelWrapper _panelcontingr = null;
    public PanelWrapper _pnlinserisciingr = null;
    public SpinnerWrapper _spn_catricerca = null;
    public PanelWrapper _panelallergeni = null;
    public List _listcategoria = null;
    public List _listiva = null;
    public List _liststampante = null;
    public Map _mapcat = null;
    public List _lstcat = null;
    public ButtonWrapper _btn_applicatopfiltro = null;
    public EditTextWrapper _txt_topfiltro = null;
    public LabelWrapper _lbl_topfiltro = null;
    public Object _referencebackground_item = null;
    public Object _referencebackground_item2 = null;
    public Object _referencebackground_item3 = null;

    /**
     * Creates all views and attaches them to _panelmain or _panelbottoni. It then loads
     * categories, VAT rates and printers for main_2._company_id, fills the category spinner and
     * builds the list-item background. It always returns an empty string.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _panelmain.Initialize(this.ba, "PanelMain");
        _panelpdfviewer.Initialize(this.ba, "PanelPdfViewer");
        _panelbottoni.Initialize(this.ba, "PanelBottoni");
        _panelingredienti.Initialize(this.ba, "PanelIngredienti");
        _panelcontingr.Initialize(this.ba, "PanelContIngr");
        _panelallergeni.Initialize(this.ba, "PanelAllergeni");
        _pnlinserisciingr.Initialize(this.ba, "PnlInserisciIngr");
        _scrolllista.Initialize(this.ba, 100);
        _scrollelemento.Initialize(this.ba, 100);
        // Click listener on the inner panel of the list scroll view
        Reflection reflection = new Reflection();
        // The listener is set on the scroll view's inner panel rather than on the scroll view
        // itself, and it raises scrolllista_click.
        reflection.Target = _scrolllista.getPanel().getObject();
        reflection.SetOnClickListener(this.ba, "scrolllista_click");
        _btn_aggiungi.Initialize(this.ba, "Btn_Aggiungi");
        _btn_modificarapida.Initialize(this.ba, "Btn_ModificaRapida");
        _btn_salvamodificarapida.Initialize(this.ba, "Btn_SalvaModificaRapida");
        _btn_modifica.Initialize(this.ba, "Btn_Modifica");
        _btn_duplica.Initialize(this.ba, "Btn_Duplica");
        _btn_elimina.Initialize(this.ba, "Btn_Elimina");
        _btn_conferma.Initialize(this.ba, "Btn_Conferma");
        _btn_annulla.Initialize(this.ba, "Btn_Annulla");
        _spn_catricerca.Initialize(this.ba, "Spn_CatRicerca");
        _btn_stampapdf.Initialize(this.ba, "Btn_Stamp7aPDF");
        _btn_salvapdf.Initialize(this.ba, "Btn_SalvaPDF");
        _btn_annullapdf.Initialize(this.ba, "Btn_AnnullaPDF");
        _panelintestazione.Initialize(this.ba, "panelIntestazione");
        _btn_ricerca.Initialize(this.ba, "Btn_Ricerca");
        _txt_ricerca.Initialize(this.ba, "Txt_Ricerca");
        _txt_ricerca.setSingleLine(true);
        // The timer is created disabled. While enabled, it raises Tmr_Ricerca every 500 ms.
        _tmr_ricerca.Initialize(this.ba, "Tmr_Ricerca", 500L);
        _tmr_ricerca.setEnabled(false);
        _btn_applicatopfiltro.Initialize(this.ba, "Btn_ApplicaTopFiltro");
        _txt_topfiltro.Initialize(this.ba, "Txt_TopFiltro");
        _lbl_topfiltro.Initialize(this.ba, "Lbl_TopFiltro");
        _txt_topfiltro.setSingleLine(true);
        // Views are added at zero size and show nothing until they are given a position and size.
        _panelmain.AddView(_btn_aggiungi.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_modificarapida.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_salvamodificarapida.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_panelpdfviewer.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_panelbottoni.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_modifica.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_duplica.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_elimina.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_conferma.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_annulla.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_spn_catricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_applicatopfiltro.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_txt_topfiltro.getObject(), 0, 0, 0, 0);
        _panelbottoni.AddView(_btn_salvapdf.getObject(), 0, 0, 0, 0);
        _panelbottoni.AddView(_btn_stampapdf.getObject(), 0, 0, 0, 0);
        _panelbottoni.AddView(_btn_annullapdf.getObject(), 0, 0, 0, 0);

        // PDF buttons
        _btn_salvapdf.setText(BA.ObjectToCharSequence("SALVA PDF"));
        _btn_salvapdf.setColor(Colors.RGB(59, 89, 152));
        // -1 gives white text on the RGB(59, 89, 152) fill, which is the same blue used as text
        // colour on the icon buttons.
        _btn_salvapdf.setTextColor(-1);
        _btn_salvapdf.setTextSize(20.0F);
        // Zero padding lets the text use the whole button area.
        _btn_salvapdf.setPadding(new int[]{0, 0, 0, 0});
        _btn_stampapdf.setText(BA.ObjectToCharSequence("STAMPA PDF"));
        _btn_stampapdf.setColor(Colors.RGB(59, 89, 152));
        _btn_stampapdf.setTextColor(-1);
        _btn_stampapdf.setTextSize(20.0F);
        _btn_stampapdf.setPadding(new int[]{0, 0, 0, 0});
        _btn_annullapdf.setText(BA.ObjectToCharSequence("ANNULLA PDF"));
        _btn_annullapdf.setColor(Colors.RGB(59, 89, 152));
        _btn_annullapdf.setTextColor(-1);
        _btn_annullapdf.setTextSize(20.0F);
        _btn_annullapdf.setPadding(new int[]{0, 0, 0, 0});

        // Icon buttons (Material Icons / FontAwesome glyphs)
        _btn_aggiungi.setTypeface(TypefaceWrapper.getMATERIALICONS());
        // The character code only means something in the typeface set just above, so changing one
        // without the other changes the icon.
        _btn_aggiungi.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57669))));
        _btn_aggiungi.setTextColor(Colors.RGB(59, 89, 152));
        _btn_aggiungi.setColor(-1);
        _btn_aggiungi.setTextSize(50.0F);
        _btn_aggiungi.setPadding(new int[]{0, 0, 0, 0});
        _btn_modificarapida.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btn_modificarapida.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61508))));
        _btn_modificarapida.setTextColor(Colors.RGB(59, 89, 152));
        _btn_modificarapida.setColor(-1);
        _btn_modificarapida.setTextSize(40.0F);
        _btn_modificarapida.setPadding(new int[]{0, 0, 0, 0});
        _btn_modificarapida.setVisible(true);
        _btn_salvamodificarapida.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_salvamodificarapida.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57697))));
        _btn_salvamodificarapida.setTextColor(Colors.RGB(59, 89, 152));
        _btn_salvamodificarapida.setColor(-1);
        _btn_salvamodificarapida.setTextSize(40.0F);
        _btn_salvamodificarapida.setPadding(new int[]{0, 0, 0, 0});
        _btn_salvamodificarapida.setVisible(false);
        _btn_modifica.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_modifica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57940))));
        _btn_modifica.setTextColor(Colors.RGB(59, 89, 152));
        _btn_modifica.setColor(-1);
        _btn_modifica.setTextSize(40.0F);
        _btn_modifica.setPadding(new int[]{0, 0, 0, 0});
        _btn_duplica.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_duplica.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57404))));
        _btn_duplica.setTextColor(Colors.RGB(59, 89, 152));
        _btn_duplica.setColor(-1);
        _btn_duplica.setTextSize(40.0F);
        _btn_duplica.setPadding(new int[]{0, 0, 0, 0});
        _btn_elimina.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_elimina.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(59506))));
        _btn_elimina.setTextColor(Colors.RGB(59, 89, 152));
        _btn_elimina.setColor(-1);
        _btn_elimina.setTextSize(40.0F);
        _btn_elimina.setPadding(new int[]{0, 0, 0, 0});
        _btn_conferma.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_conferma.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57697))));
        _btn_conferma.setTextColor(Colors.RGB(59, 89, 152));
        _btn_conferma.setColor(-1);
        _btn_conferma.setTextSize(40.0F);
        _btn_conferma.setPadding(new int[]{0, 0, 0, 0});
        _btn_annulla.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _btn_annulla.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(57676))));
        _btn_annulla.setTextColor(Colors.RGB(59, 89, 152));
        _btn_annulla.setColor(-1);
        _btn_annulla.setTextSize(40.0F);
        _btn_annulla.setPadding(new int[]{0, 0, 0, 0});
        // At start only _btn_aggiungi and _btn_modificarapida are visible among the icon buttons.
        // _btn_salvamodificarapida, _btn_modifica, _btn_duplica, _btn_elimina, _btn_conferma and
        // _btn_annulla start hidden.
        _btn_modifica.setVisible(false);
        _btn_duplica.setVisible(false);
        _btn_elimina.setVisible(false);
        _btn_conferma.setVisible(false);
        _btn_annulla.setVisible(false);
        _panelmain.AddView(_panelintestazione.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_btn_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_txt_ricerca.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrolllista.getObject(), 0, 0, 0, 0);
        _panelmain.AddView(_scrollelemento.getObject(), 0, 0, 0, 0);
        // These collections must be initialized before the loads below add to them.
        _listcategoria.Initialize();
        _listiva.Initialize();
        _liststampante.Initialize();
        new SQL.CursorWrapper();
        new SQL.CursorWrapper();
        _mapcat.Initialize();
        _lstcat.Initialize();

        // Categories, described in the back-office language
        SQL.CursorWrapper cursorCategorie = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Categorie_Descrizioni.Descrizione AS DESC, Tab_Categorie.ID AS ID FROM Tab_Categorie LEFT JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab And (Tab_Categorie_Descrizioni.IDLingua = "
                + BA.NumberToString(backoffice._linguabackoffice)
                + " Or Tab_Categorie_Descrizioni.IDLingua Is Null)WHERE Tab_Categorie.Obsoleto = '0' AND Tab_Categorie.IDAzienda = "
                + main_2._company_id + " ORDER BY Tab_Categorie.ID "));
        // The row count minus one is an inclusive bound. An empty result gives -1, and the loop
        // body never runs.
        int lastCategoria = cursorCategorie.getRowCount() - 1;
        for (int row = 0; row <= lastCategoria; row++) {
            cursorCategorie.setPosition(row);
            if (cursorCategorie.GetString("DESC") != null) {
                // ID is read as a string for the map key and as a long for _lstcat, from the same
                // row.
                _mapcat.Put(cursorCategorie.GetString("ID"), cursorCategorie.GetString("DESC"));
                _lstcat.Add(cursorCategorie.GetLong("ID"));
                // These three collections grow together, so index i of _listcategoria and index i
                // of _lstcat name the same category. _mapcat is keyed by the ID as a string, while
                // _lstcat holds the same ID as a long.
                _listcategoria.Add(cursorCategorie.GetString("DESC"));
            } else {
                // No description in the back-office language: fall back to the app language
                String query = "SELECT Tab_Categorie_Descrizioni.Descrizione AS DESC, Tab_Categorie.ID AS ID FROM Tab_Categorie INNER JOIN Tab_Categorie_Descrizioni ON Tab_Categorie.ID = Tab_Categorie_Descrizioni.IDTab  AND (Tab_Categorie_Descrizioni.IDLingua = "
                        + BA.NumberToString(backoffice._linguaapp)
                        + " OR Tab_Categorie_Descrizioni.IDLingua IS NULL) WHERE  Tab_Categorie.IDAzienda = "
                        + main_2._company_id + " AND Tab_Categorie.ID = " + cursorCategorie.GetString("ID")
                        + " ORDER BY Tab_Categorie.ID ";
                Common.LogImpl("423134408", query, 0);
                SQL.CursorWrapper cursorDescrizione = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery(query));
                // Only the first matching row is used. A category with no description in either
                // language is left out of all three lists, so it never reaches the spinner.
                if (cursorDescrizione.getRowCount() > 0) {
                    cursorDescrizione.setPosition(0);
                    if (cursorDescrizione.GetString("DESC") != null) {
                        // The ID still comes from the outer cursor, and only the description comes
                        // from the fallback query.
                        _mapcat.Put(cursorCategorie.GetString("ID"), cursorDescrizione.GetString("DESC"));
                        _lstcat.Add(cursorCategorie.GetLong("ID"));
                        _listcategoria.Add(cursorDescrizione.GetString("DESC"));
                    }
                }
                // Each fallback cursor is closed inside the loop, so none stays open across
                // categories.
                cursorDescrizione.Close();
            }
        }
        cursorCategorie.Close();

        // VAT rates
        SQL.CursorWrapper cursorIva = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_IVA_Descrizioni.Descrizione AS DESC, Tab_IVA.ID AS ID FROM Tab_IVA INNER JOIN Tab_IVA_Descrizioni ON Tab_IVA.ID = Tab_IVA_Descrizioni.IDTab WHERE Tab_IVA.Obsoleto = '0' AND Tab_IVA.IDAzienda = "
                + main_2._company_id + " ORDER BY Tab_IVA.ID "));
        // Only descriptions are kept, and rows with a null description are skipped. A position in
        // _listiva can therefore drift from the row order and carries no VAT ID.
        int lastIva = cursorIva.getRowCount() - 1;
        for (int row = 0; row <= lastIva; row++) {
            cursorIva.setPosition(row);
            if (cursorIva.GetString("DESC") != null) {
                _listiva.Add(cursorIva.GetString("DESC"));
            }
        }
        cursorIva.Close();

        // Printers, with an empty first entry
        SQL.CursorWrapper cursorStampanti = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT Tab_Stampanti.Alias AS DESC, Tab_Stampanti_Descrizioni.IDTab AS ID FROM Tab_Stampanti INNER JOIN Tab_Stampanti_Descrizioni ON Tab_Stampanti.ID = Tab_Stampanti_Descrizioni.IDTab WHERE Tab_Stampanti.Obsoleto = '0' AND Tab_Stampanti.IDAzienda = "
                + main_2._company_id + " ORDER BY Tab_Stampanti.ID "));
        // This empty first entry shifts every printer by one. The first printer read lands at
        // index 1, and index 0 always holds the empty string.
        _liststampante.Add("");
        int lastStampante = cursorStampanti.getRowCount() - 1;
        for (int row = 0; row <= lastStampante; row++) {
            cursorStampanti.setPosition(row);
            if (cursorStampanti.GetString("DESC") != null) {
                _liststampante.Add(cursorStampanti.GetString("DESC"));
            }
        }
        cursorStampanti.Close();

        // The placeholder takes spinner position 0, so spinner position p matches _lstcat entry p
        // - 1. For example, position 3 is _lstcat index 2, and position 0 matches no category.
        _spn_catricerca.Add(utils._traduciparole(this.ba, "- Filtra per categoria -", backoffice._linguabackoffice));
        _spn_catricerca.AddAll(_listcategoria);
        // -1 is opaque white and -16777216 is opaque black in ARGB.
        _spn_catricerca.setColor(-1);
        _spn_catricerca.setTextColor(-16777216);
        _spn_catricerca.setDropdownBackgroundColor(-1);
        _spn_catricerca.setDropdownTextColor(-16777216);
        _btn_applicatopfiltro.setTypeface(TypefaceWrapper.getFONTAWESOME());
        _btn_applicatopfiltro.setText(BA.ObjectToCharSequence(Character.valueOf(Common.Chr(61442))));
        _btn_applicatopfiltro.setTextSize(30.0F);
        _btn_applicatopfiltro.setTextColor(Colors.RGB(59, 89, 152));
        _btn_applicatopfiltro.setColor(-1);
        _txt_topfiltro.setText(BA.ObjectToCharSequence("20"));
        _txt_topfiltro.setColor(-1);
        _txt_topfiltro.setTextColor(-16777216);
        // Input type 2 is the numeric class, so the default of 20 can only be replaced by digits.
        _txt_topfiltro.setInputType(2);
        _lbl_topfiltro.setText(BA.ObjectToCharSequence("Top"));
        _lbl_topfiltro.setTextSize(10.0F);
        _lbl_topfiltro.setTextColor(-16777216);
        _lbl_topfiltro.BringToFront();

        // Item background: white with a light gray bottom line
        PanelWrapper backgroundPanel = new PanelWrapper();
        backgroundPanel.Initialize(this.ba, "");
        backgroundPanel.SetLayout(0, 0, Common.DipToCurrent(200), Common.DipToCurrent(50));
        backgroundPanel.setColor(-1);
        CanvasWrapper canvas = new CanvasWrapper();
        canvas.Initialize(backgroundPanel.getObject());
        // The line runs along y = height, which is the bottom edge. On the 200x50 dip panel it
        // goes from (0, 50dip) to (200dip, 50dip). The 2 dip stroke is centred on that edge, so
        // about 1 dip of it falls inside the panel.
        float startY = backgroundPanel.getHeight();
        float endX = backgroundPanel.getWidth();
        float endY = backgroundPanel.getHeight();
        canvas.DrawLine(0.0F, startY, endX, endY, -3355444, Common.DipToCurrent(2));
        // All three references take the background of the same panel, after the line has been
        // drawn on it.
        _referencebackground_item = backgroundPanel.getBackground();
        _referencebackground_item2 = backgroundPanel.getBackground();
        _referencebackground_item3 = backgroundPanel.getBackground();
        return "";
    }
}
