package com.ZenvoNor.Mate;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

public class backoffice_articoli extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public PanelWrapper _panelmain = null;
    public ScrollViewWrapper _scrollelemento = null;
    public PanelWrapper _panelingredienti = null;
    public PanelWrapper _panelcontingr = null;
    public PanelWrapper _pnlinserisciingr = null;
    public String _path = "";
    public PanelWrapper _panelallergeni = null;
    public LabelWrapper _lbl_intestazione = null;
    public boolean _apertoingr = false;
    public long[][] _arraytaging = null;

    /**
     * Builds one tile per distinct allergen found across the ingredient rows in _panelcontingr,
     * laid out in rows of five below a 50dip header. top is the y offset of the allergen panel
     * inside the scroll view. Returns an empty string.
     */
    public String _disponiallergeni(double top) throws Exception {
        _lbl_intestazione.Initialize(ba, "");
        _lbl_intestazione.setText(BA.ObjectToCharSequence(utils._traduciparole(ba, "ALLERGENI",
                backoffice._linguabackoffice)));
        _disegnaview_label3(_lbl_intestazione, -1, main_2._pri_theme_color);
        _panelallergeni.RemoveAllViews();
        double tileSizeDip = Common.DipToCurrent(115);
        int tileSize = (int) tileSizeDip;
        _panelallergeni.SetLayout(0, (int) top, _scrollelemento.getWidth(), tileSize);
        _panelallergeni.AddView(_lbl_intestazione.getObject(), 0, 0, 0, 0);
        _lbl_intestazione.SetLayout(0, 0, _panelallergeni.getWidth(), Common.DipToCurrent(50));
        int rowTop = Common.DipToCurrent(50);
        int lastIngredient = _panelcontingr.getNumberOfViews() - 1;
        int tileCount = 0;
        int found = 0;
        int tileLeft = 0;
        // Each ingredient row holds its ingredient ID in the tag of its third child, a label. The
        // first row whose label has no tag ends the scan, so any rows after it are never read.
        for (int ingredientIndex = 0; ingredientIndex <= lastIngredient; ingredientIndex++) {
            PanelWrapper ingredientPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) _panelcontingr.GetView(ingredientIndex).getObject());
            LabelWrapper ingredientLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                    (TextView) ingredientPanel.GetView(2).getObject());
            if (ingredientLabel.getTag() == null) {
                break;
            }
            String allergenQuery = "SELECT    Tab_Ingredienti_Allergeni.IDAllergene AS ID FROM         Tab_Ingredienti_Allergeni WHERE     Tab_Ingredienti_Allergeni.IDTab = "
                    + BA.NumberToString(BA.ObjectToLongNumber(ingredientLabel.getTag()))
                    + " GROUP BY Tab_Ingredienti_Allergeni.IDAllergene";
            SQL.CursorWrapper allergens = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery(allergenQuery));
            int lastAllergen = allergens.getRowCount() - 1;
            for (int allergenIndex = 0; allergenIndex <= lastAllergen; allergenIndex++) {
                allergens.setPosition(allergenIndex);
                // skip allergens that already have a tile
                int lastView = _panelallergeni.getNumberOfViews() - 1;
                // Only ViewGroup children are tiles. The header label is a TextView, so it is
                // skipped even though it sits in the same panel.
                for (int viewIndex = 0; viewIndex <= lastView; viewIndex++) {
                    ConcreteViewWrapper existing = _panelallergeni.GetView(viewIndex);
                    if (existing.getObjectOrNull() instanceof ViewGroup) {
                        if (allergens.GetString("ID").equals(BA.ObjectToString(existing.getTag()))) {
                            found = 1;
                            break;
                        }
                        found = 0;
                    }
                }
                // found keeps its last value when no tile is compared. It starts at 0, so the
                // first allergen always gets a tile.
                if (found == 0) {
                    PanelWrapper tile = new PanelWrapper();
                    tile.Initialize(ba, "BottAllergene");
                    LabelWrapper caption = new LabelWrapper();
                    caption.Initialize(ba, "");
                    ImageViewWrapper icon = new ImageViewWrapper();
                    icon.Initialize(ba, "");
                    ColorDrawable tileBackground = new ColorDrawable();
                    tileBackground.Initialize2(-1, Common.DipToCurrent(15), Common.DipToCurrent(2),
                            Colors.ARGB(70, 60, 60, 60));
                    tile.setBackground(tileBackground.getObject());
                    tile.setTag(allergens.GetString("ID"));
                    caption.setTag(allergens.GetString("ID"));
                    icon.setTag(allergens.GetString("ID"));
                    // CENTER_HORIZONTAL | CENTER_VERTICAL
                    caption.setGravity(Bit.Or(1, 16));
                    caption.setPadding(new int[]{0, 0, 0, 0});
                    caption.setTextSize(16.0F);
                    caption.setTypeface(TypefaceWrapper.DEFAULT);
                    caption.setText(BA.ObjectToCharSequence(utils._getdescelemento(ba,
                            allergens.GetLong("ID").longValue(), "Tab_Allergeni", backoffice._linguabackoffice)));
                    caption.setTextColor(-1);
                    tile.BringToFront();
                    String imageQuery = "SELECT Percorso FROM Tab_Allergeni_Immagini WHERE IDTab = " + allergens.GetString("ID");
                    SQL.CursorWrapper images = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery(imageQuery));
                    // An allergen with ID "0" gets no tile and does not advance tileCount.
                    if (!tile.getTag().equals("0")) {
                        // five tiles per row
                        if (tileCount % 5 == 0 && tileCount > 0) {
                            rowTop = (int) (rowTop + tileSizeDip + Common.DipToCurrent(10));
                            tileLeft = 0;
                        }
                        if (images.getRowCount() > 0) {
                            images.setPosition(0);
                            if (images.GetString("Percorso") != null) {
                                String imagePath = images.GetString("Percorso");
                                // _path keeps only the image path of the last tile that had one.
                                _path = imagePath;
                                // the stored path uses backslash separators
                                String fileName = imagePath.substring(imagePath.lastIndexOf("\\") + 1);
                                _panelallergeni.AddView(tile.getObject(), tileLeft, rowTop, tileSize, tileSize);
                                CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
                                // An empty file name, or a file not found on disk, still adds the
                                // tile, just without an image.
                                if (!fileName.equals("")) {
                                    if (File.Exists(File.getDirDefaultExternal() + "/BackOffice/Tab_Allergeni_Immagini",
                                            fileName)) {
                                        bitmap.Initialize3(Common.LoadBitmapResize(File.getDirDefaultExternal()
                                                + "/BackOffice/Tab_Allergeni_Immagini", fileName, Common.DipToCurrent(100),
                                                Common.DipToCurrent(100), true).getObject());
                                        icon.SetBackgroundImageNew(bitmap.getObject());
                                    }
                                }
                                // Gravity.FILL
                                icon.setGravity(119);
                                ColorDrawable captionBackground = new ColorDrawable();
                                captionBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), Common.DipToCurrent(15),
                                        Common.DipToCurrent(0), Colors.RGB(50, 50, 50));
                                caption.setBackground(captionBackground.getObject());
                                tile.AddView(icon.getObject(), Common.DipToCurrent(25), Common.DipToCurrent(15),
                                        tileSize - Common.DipToCurrent(50), tileSize - Common.DipToCurrent(50));
                                // icon.getHeight() reads back the height just set, which is 115 -
                                // 50 = 65dip, so the caption starts at 85dip. The width leaves 5
                                // pixels (not dip) on each side.
                                tile.AddView(caption.getObject(), 5,
                                        icon.getHeight() + Common.DipToCurrent(20), tile.getWidth() - 10,
                                        Common.DipToCurrent(25));
                                tile.BringToFront();
                                icon.BringToFront();
                                caption.BringToFront();
                                icon.BringToFront();
                                tileLeft = tileLeft + tileSize + Common.DipToCurrent(10);
                            } else {
                                ColorDrawable iconBackground = new ColorDrawable();
                                iconBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), 0, Common.DipToCurrent(0),
                                        Colors.RGB(50, 50, 50));
                                icon.setBackground(iconBackground.getObject());
                                _panelallergeni.AddView(tile.getObject(), tileLeft, rowTop, tileSize, tileSize);
                                ColorDrawable captionBackground = new ColorDrawable();
                                captionBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), Common.DipToCurrent(15),
                                        Common.DipToCurrent(0), Colors.RGB(50, 50, 50));
                                caption.setBackground(captionBackground.getObject());
                                tile.AddView(icon.getObject(), Common.DipToCurrent(25), Common.DipToCurrent(15),
                                        tileSize - Common.DipToCurrent(50), tileSize - Common.DipToCurrent(50));
                                tile.AddView(caption.getObject(), 5,
                                        icon.getHeight() + Common.DipToCurrent(20), tile.getWidth() - 10,
                                        Common.DipToCurrent(25));
                                tile.BringToFront();
                                icon.BringToFront();
                                caption.BringToFront();
                                icon.BringToFront();
                                tileLeft = tileLeft + tileSize + Common.DipToCurrent(10);
                            }
                            tileCount++;
                        } else {
                            ColorDrawable iconBackground = new ColorDrawable();
                            iconBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), 0, Common.DipToCurrent(0),
                                    Colors.RGB(50, 50, 50));
                            icon.setBackground(iconBackground.getObject());
                            _panelallergeni.AddView(tile.getObject(), tileLeft, rowTop, tileSize, tileSize);
                            ColorDrawable captionBackground = new ColorDrawable();
                            captionBackground.Initialize2(Colors.ARGB(250, 50, 50, 50), Common.DipToCurrent(15),
                                    Common.DipToCurrent(0), Colors.RGB(50, 50, 50));
                            caption.setBackground(captionBackground.getObject());
                            tile.AddView(icon.getObject(), Common.DipToCurrent(25), Common.DipToCurrent(15),
                                    tileSize - Common.DipToCurrent(50), tileSize - Common.DipToCurrent(50));
                            tile.AddView(caption.getObject(), 5, icon.getHeight() + Common.DipToCurrent(20),
                                    tile.getWidth() - 10, Common.DipToCurrent(25));
                            tile.BringToFront();
                            icon.BringToFront();
                            caption.BringToFront();
                            icon.BringToFront();
                            tileLeft = tileLeft + tileSize + Common.DipToCurrent(10);
                            tileCount++;
                        }
                    }
                    images.Close();
                }
            }
            allergens.Close();
        }
        // The height covers the last row only, so it grows with the row count. With six tiles,
        // rowTop is 175dip and the height is 290dip.
        _panelallergeni.setHeight((int) (rowTop + tileSizeDip));
        return "";
    }

    /**
     * When _apertoingr is false, this fills and shows a spinner of the company's non-obsolete
     * ingredients in the right half of _panelingredienti, 50dip down. Otherwise it empties and
     * hides that panel. _apertoingr is not changed here.
     */
    public String _disponiinserimentoingrediente() throws Exception {
        if (!_apertoingr) {
            _pnlinserisciingr.RemoveAllViews();
            SpinnerWrapper ingredientSpinner = new SpinnerWrapper();
            ingredientSpinner.Initialize(ba, "SV_InserisciIngr");
            _pnlinserisciingr.AddView(ingredientSpinner.getObject(), 0, 0, 0, 0);
            double rowHeight = Common.DipToCurrent(50);
            _pnlinserisciingr.setVisible(true);
            int height = (int) rowHeight;
            _pnlinserisciingr.SetLayout((int) (_panelingredienti.getWidth() / 2.0), height,
                    (int) (_panelingredienti.getWidth() / 2.0), height);
            ingredientSpinner.SetLayout(Common.DipToCurrent(3), Common.DipToCurrent(3),
                    (int) (_panelingredienti.getWidth() / 2.0 - Common.DipToCurrent(6)),
                    _panelingredienti.getHeight() - Common.DipToCurrent(6));
            _disegnaview_spinner(ingredientSpinner);
            ingredientSpinner.setEnabled(true);
            ingredientSpinner.setVisible(true);
            _pnlinserisciingr.BringToFront();
            _pnlinserisciingr.setColor(-1);
            ColorDrawable border = new ColorDrawable();
            border.Initialize2(-1, Common.DipToCurrent(5), Common.DipToCurrent(3), -65536);
            _pnlinserisciingr.setBackground(border.getObject());
            // The LEFT JOIN and the IS NULL test keep ingredients that have no description in the
            // back-office language. Such rows fall back to another description below.
            SQL.CursorWrapper ingredients = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery("SELECT Tab_Ingredienti_Descrizioni.Descrizione as Descr, Tab_Ingredienti.ID as ID FROM Tab_Ingredienti LEFT JOIN Tab_Ingredienti_Descrizioni ON Tab_Ingredienti.ID = Tab_Ingredienti_Descrizioni.IDTab  AND (Tab_Ingredienti_Descrizioni.IDLingua = "
                    + BA.NumberToString(backoffice._linguabackoffice)
                    + " OR Tab_Ingredienti_Descrizioni.IDLingua IS NULL) WHERE Tab_Ingredienti.IDAzienda = "
                    + main_2._company_id
                    + " And Tab_Ingredienti.Obsoleto = 0 ORDER BY Tab_Ingredienti_Descrizioni.Descrizione, Tab_Ingredienti.ID "));
            // each entry pairs a spinner position with its ingredient ID
            _arraytaging = new long[ingredients.getRowCount()][];
            for (int row = 0; row < _arraytaging.length; row++) {
                _arraytaging[row] = new long[2];
            }
            int lastRow = ingredients.getRowCount() - 1;
            // Exactly one Add happens per row, so spinner index row maps to _arraytaging[row][1].
            // Adding or skipping items would break that lookup.
            for (int row = 0; row <= lastRow; row++) {
                ingredients.setPosition(row);
                long[] entry = _arraytaging[row];
                entry[0] = row;
                // The ID is parsed as a double and then truncated, so a text value such as "12.0"
                // still gives 12.
                entry[1] = (long) Double.parseDouble(ingredients.GetString("ID"));
                if (ingredients.GetString("Descr") != null && !ingredients.GetString("Descr").trim().equals("")) {
                    ingredientSpinner.Add(ingredients.GetString("Descr"));
                } else {
                    ingredientSpinner.Add(utils._getdescelemento(ba, ingredients.GetLong("ID"), "Listino",
                            backoffice._linguabackoffice));
                }
            }
            ingredientSpinner.setSelectedIndex(0);
            ingredients.Close();
            ingredientSpinner.BringToFront();
            // The scroll is set, events are pumped, and then it is set again. If the activity
            // pauses during DoEvents, the method returns before opening the spinner.
            _scrollelemento.setScrollPosition(_panelingredienti.getTop());
            Common.DoEvents();
            if (Common.IsPaused(ba, backoffice.getObject())) {
                return "";
            }
            _scrollelemento.setScrollPosition(_panelingredienti.getTop());
            Common.DoEvents();
            if (Common.IsPaused(ba, backoffice.getObject())) {
                return "";
            }
            _openspinner(ingredientSpinner);
        } else {
            _pnlinserisciingr.RemoveAllViews();
            _pnlinserisciingr.setVisible(false);
        }
        return "";
    }

    /**
     * This calls a Java method named inline_EditText_ChangeUnderlineColor on the activity context
     * by reflection. Renaming that method breaks this call, and the failure shows up only at run
     * time.
     */
    public String _edittext_changeunderlinecolor(EditTextWrapper editText, int color) throws Exception {
        JavaObject context = new JavaObject();
        context.InitializeContext(ba);
        context.RunMethod("inline_EditText_ChangeUnderlineColor", new Object[]{editText.getObject(), color});
        return "";
    }

    /**
     * This starts the resumable sub and returns at its first wait, not when the search is
     * finished.
     */
    public void _elaboraricerca() throws Exception {
        new ResumableSub_ElaboraRicerca(this).resume(ba, null);
    }

    /**
     * Despite the name, this returns once the resumable sub first waits. Deletion may still be in
     * progress when it returns.
     */
    public void _elimina_articolo_sincrono(long productId) throws Exception {
        new ResumableSub_Elimina_Articolo_Sincrono(this, productId).resume(ba, null);
    }

    // deletion is allowed only if the product appears in no sale, order or stock movement
    public boolean _eliminazioneammessa(long productId) throws Exception {
        String query = "SELECT Vendite_Det.IDProdotto AS IDProd FROM Vendite_Det WHERE Vendite_Det.IDProdotto = "
                + BA.NumberToString(productId) + " AND Vendite_Det.ID_Azienda = " + main_2._company_id
                + " UNION SELECT Vendite_Det_MenuFissi.IDProdotto AS IDProd FROM Vendite_Det_MenuFissi WHERE Vendite_Det_MenuFissi.IDProdotto = "
                + BA.NumberToString(productId) + " AND Vendite_Det_MenuFissi.ID_Azienda = " + main_2._company_id
                + " UNION SELECT Ordine_Det.ID_Prodotto AS IDProd FROM Ordine_Det WHERE Ordine_Det.ID_Prodotto = "
                + BA.NumberToString(productId)
                + " UNION SELECT Mov_Magazzino.IDProdotto AS IDProd FROM Mov_Magazzino WHERE Mov_Magazzino.IDProdotto = "
                + BA.NumberToString(productId) + " AND Mov_Magazzino.IDAzienda = " + main_2._company_id
                + " UNION SELECT Mag_Movimento.IDProdotto AS IDProd FROM Mag_Movimento WHERE Mag_Movimento.IDProdotto = "
                + BA.NumberToString(productId) + " AND Mag_Movimento.IDAzienda = " + main_2._company_id + " ";
        SQL.CursorWrapper usages = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery(query));
        // UNION removes duplicates, but only zero versus non-zero matters here.
        boolean allowed = usages.getRowCount() <= 0;
        usages.Close();
        return allowed;
    }

    /**
     * This returns the root panel, for whatever hosts this screen to add to its own layout.
     */
    public PanelWrapper _getview() throws Exception {
        return _panelmain;
    }
}
