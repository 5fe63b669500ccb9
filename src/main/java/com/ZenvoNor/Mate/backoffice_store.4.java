/*
 * Fills a horizontal scroll view with one card per purchasable store product, using the database
 * held in main_2 for products, module licences and product dependencies. For each product it reads
 * the linked module's expiry date and classifies the product as expired, active, expiring within
 * 14 days, or not held. It then keeps the product only if that state matches the filter chosen in
 * _spn_stato and its price is at least 1. Each kept card is placed side by side at a fixed width;
 * its price text, requirement note and action button follow the licence state. The scroll panel is
 * cleared at the start and widened at the end to fit exactly the cards that were added.
 */
package com.ZenvoNor.Mate;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

/**
 * Screen logic for the back-office store, driven through BA so it can be called as a B4A class
 * member.
 */
public class backoffice_store extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Filter selector read on every pass: index 0 shows everything, 1 only expired, 2 only active, 3
 * only products with no valid licence date, 4 only those expiring within 14 days.
 */
public anywheresoftware.b4a.objects.SpinnerWrapper _spn_stato = null;
/**
 * Container whose inner panel receives the cards; its height sets each card's height, so it must
 * already be laid out when cards are built.
 */
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper _scroll_items = null;

    // Builds one card per store product, filtered by the state selected in _spn_stato.
    public String _mostraelementi() throws Exception {
        // Each card takes a fixed 300 dip slot; the final panel width is this times the number of
        // cards shown.
        int cardWidth = Common.DipToCurrent(300);
        // Clearing first lets the method be called again after a filter change without stacking
        // old cards.
        _scroll_items.getPanel().RemoveAllViews();
        SQL.CursorWrapper products = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main_2._ssql.ExecQuery("SELECT *, Store_Prodotti_Descrizioni.Descrizione AS DescArticolo, Store_Prodotti_Descrizioni.Note  FROM Store_Prodotti INNER JOIN Store_Prodotti_Descrizioni ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Descrizioni.IDTab "));
        // With an empty result this is -1, so the loop body never runs and the panel ends with
        // width 0.
        int lastProduct = products.getRowCount() - 1;
        String expiryText = "";
        // Counts only cards actually added, so skipped products leave no gap in the row.
        int shownCount = 0;
        for (int row = 0; row <= lastProduct; row++) {
            products.setPosition(row);
            // The point-of-sale id is joined into the text, while the module code is bound through
            // the ? parameter below.
            String modulesQuery = "SELECT DISTINCT Archivio_Moduli.* FROM Archivio_Moduli LEFT JOIN Tab_DispositiviApp ON Archivio_Moduli.IDdispositivo = Tab_DispositiviApp.IDDispSeriale AND Tab_DispositiviApp.IDPuntoVendita = "
                    + BA.NumberToString(main_2._idpuntovendita) + " WHERE Archivio_Moduli.Codice = ? ORDER BY tipo DESC, Codice ";
            SQL.CursorWrapper modules = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    main_2._ssql.ExecQuery2(modulesQuery,
                            new String[]{BA.ObjectToString(products.GetString("CodiceLicenzaMod"))}));
            // The three flags start false per product; if no module row exists, or its date fails
            // to parse, all stay false and the product counts as not held (filter 3, button
            // "AGGIUNGI").
            boolean expired = false;
            boolean active = false;
            boolean expiringSoon = false;
            if (modules.getRowCount() != 0) {
                // Only the first module row is used; ordering by tipo DESC decides which one that
                // is when several match.
                modules.setPosition(0);
                expiryText = "";
                try {
                    expiryText = modules.GetString("scadenza");
                    // DateParse reads the format set here, so scadenza must be stored as yyyyMMdd,
                    // for example 20250301.
                    DateTime.setDateFormat("yyyyMMdd");
                    long expiryDate = DateTime.DateParse(expiryText);
                    // A date equal to now already counts as expired.
                    if (expiryDate <= DateTime.getNow()) {
                        expired = true;
                    } else {
                        active = true;
                    }
                    // expiring within the next 14 days
                    if (DateTime.getNow() >= DateTime.Add(expiryDate, 0, 0, -14) && DateTime.getNow() < expiryDate) {
                        expiringSoon = true;
                    }
                } catch (Exception e) {
                    // A bad or missing date is only logged; the loop continues with whatever flags
                    // were set before the failure.
                    ba.setLastException(e);
                    Common.LogImpl("498304046", BA.ObjectToString(Common.LastException(ba)), 0);
                }
            }
            modules.Close();
            int filter = _spn_stato.getSelectedIndex();
            // Each clause only bites when its filter index is selected. For example, with index 2
            // a product is kept only when active. Any product priced below 1 is always dropped,
            // whatever the filter.
            if ((filter != 1 || expired) && (filter != 2 || active)
                    && (filter != 3 || !active && !expired)
                    && (filter != 4 || expiringSoon) && !(products.GetDouble("Prezzo") < 1.0)) {
                // For type "C" licences, a product is hidden when some store product with the
                // current fee code (main_2._codicecanone) lists it as a related dependency.
                if (products.GetString("TipoLicenzaMod").equals("C")) {
                    // skip products already included in the current subscription
                    SQL.CursorWrapper included = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery2("SELECT * FROM Store_Prodotti INNER JOIN Store_Prodotti_Dipendenze ON Store_Prodotti.IDProdottoAcquistabile = Store_Prodotti_Dipendenze.IDProdottoAcquistabile WHERE Store_Prodotti_Dipendenze.IDProdottoCorrelato = "
                            + BA.NumberToString(products.GetLong("IDProdottoAcquistabile"))
                            + " AND Store_Prodotti.CodiceLicenzaMod =  ?",
                                    new String[]{BA.ObjectToString(main_2._codicecanone)}));
                    if (included.getRowCount() != 0) {
                        included.Close();
                        // The cursor is closed before continue, because the close after the if is
                        // skipped on this path.
                        continue;
                    }
                    included.Close();
                }
                PanelWrapper card = new PanelWrapper();
                card.Initialize(ba, "ElePanel");
                // The product id on the tag identifies which product the panel belongs to when its
                // ElePanel events fire.
                card.setTag(products.GetLong("IDProdottoAcquistabile"));
                LabelWrapper titleLabel = new LabelWrapper();
                LabelWrapper notesLabel = new LabelWrapper();
                LabelWrapper priceLabel = new LabelWrapper();
                LabelWrapper requiresLabel = new LabelWrapper();
                ScrollViewWrapper notesScroll = new ScrollViewWrapper();
                ButtonWrapper actionButton = new ButtonWrapper();
                ImageViewWrapper productImage = new ImageViewWrapper();
                LabelWrapper expiryLabel = new LabelWrapper();
                titleLabel.Initialize(ba, "");
                notesLabel.Initialize(ba, "");
                priceLabel.Initialize(ba, "");
                requiresLabel.Initialize(ba, "");
                notesScroll.Initialize(ba, Common.DipToCurrent(500));
                // Only the panel and this button are given event names; the other views raise no
                // events.
                actionButton.Initialize(ba, "Btn_Ottieni");
                productImage.Initialize(ba, "");
                expiryLabel.Initialize(ba, "");
                double scrollHeight = _scroll_items.getHeight();
                // The card takes 2.8/3 of the scroll height. With a 600 px scroll it is 560 px
                // tall, and the top computed below is 300 - 280 = 20, centring it vertically.
                int cardHeight = (int) (scrollHeight / 3.0 * 2.8);
                PanelWrapper itemsPanel = _scroll_items.getPanel();
                View cardView = card.getObject();
                // With 300 dip slots, the third card (shownCount 2) starts at 610 dip. Its width
                // is reduced by 20 dip, which leaves a 10 dip margin on each side of the slot.
                int cardLeft = shownCount * cardWidth + Common.DipToCurrent(10);
                double itemsHeight = _scroll_items.getHeight();
                double cardHeightValue = cardHeight;
                itemsPanel.AddView(cardView, cardLeft, (int) (itemsHeight / 2.0 - cardHeightValue / 2.0),
                        cardWidth - Common.DipToCurrent(20), cardHeight);
                ColorDrawable background = new ColorDrawable();
                background.Initialize(Colors.White, Common.DipToCurrent(10));
                card.setBackground(background.getObject());
                card.setElevation(Common.DipToCurrent(5));
                // Reads the height just passed to AddView. The card minus 20 dip is split into six
                // equal bands: at one pixel per dip, a 560 px card gives bands of 90 px.
                double innerHeight = card.getHeight() - Common.DipToCurrent(20);
                int rowHeight = (int) (innerHeight / 6.0);
                double innerHeight2 = card.getHeight() - Common.DipToCurrent(20);
                int rowTop = (int) (innerHeight2 / 6.0);
                // Continuing that example: title 0–90, image 90–270, price from 270 (height 70),
                // notes from 345 (height 80), requirements from 430 (height 40).
                card.AddView(titleLabel.getObject(), 0, 0, card.getWidth(), rowHeight);
                card.AddView(productImage.getObject(), 0, rowTop, card.getWidth(), rowHeight * 2);
                card.AddView(priceLabel.getObject(), 0, rowTop * 3, card.getWidth(), rowHeight - Common.DipToCurrent(20));
                card.AddView(notesScroll.getObject(), 0, rowTop * 4 - Common.DipToCurrent(15), card.getWidth(),
                        rowHeight - Common.DipToCurrent(10));
                View requiresView = requiresLabel.getObject();
                int fifthRowTop = rowTop * 5;
                card.AddView(requiresView, 0, fifthRowTop - Common.DipToCurrent(20), card.getWidth(),
                        Common.DipToCurrent(40));
                // The expiry line sits just below the requirements band, 24 dip after the fifth
                // band's top.
                card.AddView(expiryLabel.getObject(), Common.DipToCurrent(4), fifthRowTop + Common.DipToCurrent(24),
                        card.getWidth() - Common.DipToCurrent(8), Common.DipToCurrent(20));
                // The button is the band height minus 30 dip tall and ends 5 dip above the card's
                // bottom. At 560 px that is 60 px tall at top 495.
                card.AddView(actionButton.getObject(), Common.DipToCurrent(4),
                        card.getHeight() - (rowHeight - Common.DipToCurrent(20) - Common.DipToCurrent(10))
                        - Common.DipToCurrent(5), card.getWidth() - Common.DipToCurrent(8),
                        rowHeight - Common.DipToCurrent(20) - Common.DipToCurrent(10));
                if (products.GetString("PercorsoImmagine") != null && !products.GetString("PercorsoImmagine").equals("")) {
                    String imagePath = products.GetString("PercorsoImmagine");
                    // Only the part after the last slash is used as the cache file name, so two
                    // URLs ending in the same name share one cached file.
                    String imageName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                    if (!File.Exists(File.getDirInternalCache(), "ImagesStore")) {
                        File.MakeDir(File.getDirInternalCache(), "ImagesStore");
                    }
                    String imagesDir = File.getDirInternalCache() + "/ImagesStore";
                    // A cached image is loaded scaled to the image view's size; otherwise nothing
                    // is shown on this pass.
                    if (File.Exists(imagesDir, imageName)) {
                        productImage.SetBackgroundImageNew(Common.LoadBitmapResize(imagesDir, imageName, productImage.getWidth(),
                                productImage.getHeight(), true).getObject());
                    } else {
                        // image not cached yet: download it
                        httpjob imageJob = new httpjob();
                        // The job name carries the product id, and this object is passed as the
                        // job's owner.
                        imageJob._initialize(ba, "IMG#" + BA.NumberToString(products.GetLong("IDProdottoAcquistabile")),
                                this);
                        imageJob._download(products.GetString("PercorsoImmagine"));
                        // The 45 second timeout is applied to the request object returned after
                        // _download has been called.
                        imageJob._getrequest().setTimeout(45000);
                    }
                }
                titleLabel.setTextSize(22.0F);
                titleLabel.setTextColor(Colors.Black);
                titleLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                titleLabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
                requiresLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                requiresLabel.setTextColor(Colors.Gray);
                requiresLabel.setTextSize(14.0F);
                requiresLabel.setPadding(new int[]{Common.DipToCurrent(10), 0, Common.DipToCurrent(10), 0});
                priceLabel.setTextSize(20.0F);
                priceLabel.setTextColor(main_2._pri_theme_color);
                priceLabel.setGravity(Bit.Or(Gravity.CENTER_VERTICAL, Gravity.RIGHT));
                expiryLabel.setTextSize(12.0F);
                expiryLabel.setTextColor(Colors.RGB(255, 38, 18));
                expiryLabel.setGravity(Bit.Or(Gravity.CENTER_HORIZONTAL, Gravity.CENTER_VERTICAL));
                // Height 0 is a placeholder; the label and the scroll panel are resized once the
                // notes text is known.
                notesScroll.getPanel().AddView(notesLabel.getObject(), 0, 0, notesScroll.getWidth(), Common.DipToCurrent(0));
                // Collects the descriptions of dependencies that must be bought separately
                // (ServizioAutomatico '0'), for the "*Richiede" line.
                SQL.CursorWrapper requirements = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                        main_2._ssql.ExecQuery("SELECT Descrizione FROM Store_Prodotti_Dipendenze WHERE IDProdottoAcquistabile = "
                        + BA.NumberToString(products.GetLong("IDProdottoAcquistabile"))
                        + " AND ServizioAutomatico = '0' "));
                int lastRequirement = requirements.getRowCount() - 1;
                String requiredList = "";
                for (int requirementRow = 0; requirementRow <= lastRequirement; requirementRow++) {
                    requirements.setPosition(requirementRow);
                    // Joins quoted names Italian-style. For rows A, B, C: row 1 adds ", ", and the
                    // last row adds " e ", giving "A", "B" e "C".
                    if (!requiredList.equals("")) {
                        if (requirementRow == requirements.getRowCount() - 1) {
                            requiredList = requiredList + " e ";
                        } else {
                            requiredList = requiredList + ", ";
                        }
                    }
                    requiredList = requiredList + "\"" + requirements.GetString("Descrizione") + "\"";
                }
                requirements.Close();
                // Expired takes precedence over expiring-soon. An active licence outside the
                // 14-day window gets no button text, because the button is hidden below.
                if (expired) {
                    actionButton.setText(BA.ObjectToCharSequence("RIATTIVA"));
                    expiryLabel.setText(BA.ObjectToCharSequence("Scaduto il "
                            + utils._cambiaformatodata(ba, expiryText, "yyyyMMdd", "dd MMM yyyy")));
                } else if (expiringSoon) {
                    actionButton.setText(BA.ObjectToCharSequence("RINNOVA ORA"));
                    expiryLabel.setText(BA.ObjectToCharSequence("Scade il "
                            + utils._cambiaformatodata(ba, expiryText, "yyyyMMdd", "dd MMM yyyy")));
                } else if (active) {
                    expiryLabel.setText(BA.ObjectToCharSequence("Scade il "
                            + utils._cambiaformatodata(ba, expiryText, "yyyyMMdd", "dd MMM yyyy")));
                } else {
                    actionButton.setText(BA.ObjectToCharSequence("AGGIUNGI"));
                }
                if (active && Common.Not(expiringSoon)) {
                    actionButton.setVisible(false);
                    // Cutting the card off at the button's top removes the empty space left by the
                    // hidden button.
                    card.setHeight(actionButton.getTop());
                }
                titleLabel.setText(BA.ObjectToCharSequence(products.GetString("DescArticolo")));
                if (!requiredList.equals("")) {
                    requiresLabel.setText(BA.ObjectToCharSequence("*Richiede " + requiredList));
                }
                // Durata is in months. Both -1 and 0 show a plain "Prezzo:" caption; 12, 6, 3 and
                // 1 get named periods, and any other value, such as 24, reads "Costo ogni 24
                // mesi:".
                int durationMonths = products.GetInt("Durata");
                String formattedPrice = utils._formattaprezzo(ba,
                        BA.NumberToString(Common.Round2(products.GetDouble("Prezzo").doubleValue(), 2)));
                if (durationMonths == -1) {
                    priceLabel.setText(BA.ObjectToCharSequence("Prezzo: "
                            + BA.ObjectToString(Character.valueOf(Common.Chr(9))) + formattedPrice + " \u20ac "));
                } else {
                    String priceCaption = durationMonths == 12 ? "Costo annuo: "
                            : durationMonths == 6 ? "Costo semetrale: "
                            : durationMonths == 3 ? "Costo trimestrale: "
                            : durationMonths == 1 ? "Costo mensile: "
                            : durationMonths == 0 ? "Prezzo: " : "Costo ogni " + BA.NumberToString(durationMonths) + " mesi: ";
                    priceLabel.setText(BA.ObjectToCharSequence(priceCaption
                            + BA.ObjectToString(Character.valueOf(Common.Chr(9))) + formattedPrice + " \u20ac "));
                }
                notesLabel.setText(BA.ObjectToCharSequence(products.GetString("Note")));
                // Automatic services (ServizioAutomatico '1') are listed under the price only when
                // the licence is not expired. Each one adds a new line with its alias and its own
                // rounded price.
                if (!expired) {
                    // automatic services added to the price
                    SQL.CursorWrapper services = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            main_2._ssql.ExecQuery("SELECT Store_Prodotti_Dipendenze.IDProdottoCorrelato, Store_Prodotti_Dipendenze.Prezzo, Store_Prodotti_Dipendenze.Alias AS Descrizione FROM Store_Prodotti_Dipendenze WHERE Store_Prodotti_Dipendenze.IDProdottoAcquistabile = "
                            + BA.NumberToString(products.GetLong("IDProdottoAcquistabile"))
                            + " AND Store_Prodotti_Dipendenze.ServizioAutomatico = '1' "));
                    int lastService = services.getRowCount() - 1;
                    for (int serviceRow = 0; serviceRow <= lastService; serviceRow++) {
                        services.setPosition(serviceRow);
                        priceLabel.setText(BA.ObjectToCharSequence(priceLabel.getText()
                                + BA.ObjectToString(Character.valueOf(Common.Chr(10)))
                                + services.GetString("Descrizione") + ": "
                                + BA.ObjectToString(Character.valueOf(Common.Chr(9))) + utils._formattaprezzo(ba,
                                BA.NumberToString(Common.Round2(services.GetDouble("Prezzo").doubleValue(), 2)))
                                + " \u20ac "));
                    }
                    services.Close();
                }
                productImage.setGravity(Gravity.CENTER);
                notesLabel.setPadding(new int[]{Common.DipToCurrent(15), 0, Common.DipToCurrent(10), 0});
                notesLabel.setTextSize(13.0F);
                notesLabel.setTextColor(Colors.Black);
                notesLabel.setGravity(Bit.Or(Gravity.TOP, Gravity.LEFT));
                // The measured text height sizes both the label and the scroll panel, so long
                // notes scroll inside the fixed notes band.
                int notesHeight = new StringUtils()
                        .MeasureMultilineTextHeight(notesLabel.getObject(), BA.ObjectToCharSequence(notesLabel.getText()));
                notesLabel.setHeight(notesHeight);
                notesScroll.getPanel().setHeight(notesHeight);
                Reflection reflection = new Reflection();
                reflection.Target = notesScroll.getObject();
                // Mode 2 is View.OVER_SCROLL_NEVER, which turns off the overscroll glow on the
                // notes scroller.
                reflection.RunMethod2("setOverScrollMode", BA.NumberToString(2), "java.lang.int");
                StateListDrawable buttonStates = new StateListDrawable();
                buttonStates.Initialize();
                ColorDrawable normalDrawable = new ColorDrawable();
                ColorDrawable pressedDrawable = new ColorDrawable();
                normalDrawable.Initialize2(Colors.RGB(240, 240, 240), Common.DipToCurrent(10), Common.DipToCurrent(2),
                        main_2._pri_theme_color);
                pressedDrawable.Initialize2(Colors.RGB(230, 230, 230), Common.DipToCurrent(10), Common.DipToCurrent(2),
                        main_2._pri_theme_color);
                // The pressed state is added before the catch-all because a StateListDrawable uses
                // the first state that matches.
                buttonStates.AddState(android.R.attr.state_pressed, pressedDrawable.getObject());
                buttonStates.AddCatchAllState(normalDrawable.getObject());
                actionButton.setBackground(buttonStates.getObject());
                actionButton.setTextSize(18.0F);
                actionButton.setPadding(new int[]{0, 0, 0, 0});
                // The counter is incremented only after a card is fully built, so the next card's
                // left position and the final panel width count only real cards.
                shownCount++;
            }
        }
        products.Close();
        // Sizing the panel to the exact number of cards makes the horizontal scroll stop at the
        // last card.
        _scroll_items.getPanel().setWidth(cardWidth * shownCount);
        return "";
    }
}
