// Stands in for the native part of android.graphics.pdf.PdfDocument (Skia's PDF backend), which Robolectric lacks:
// each page is drawn on a canvas over a bitmap of the page's size, and writeTo writes a real PDF with PDFBox, each page
// the bitmap as an image with the text drawn on the canvas laid over it as invisible (extractable) text.
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
	private final List<PdfDocument.PageInfo> pages = new ArrayList<>();
	private final List<PageCanvas> canvases = new ArrayList<>();
	private PdfDocument.Page current;

	/** A page's canvas: draws on the page's bitmap and keeps the text drawn, with its place and size. */
	static class PageCanvas extends Canvas {
		final Bitmap bitmap;
		final List<Object[]> texts = new ArrayList<>();

		PageCanvas(Bitmap bitmap) {
			super(bitmap);
			this.bitmap = bitmap;
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			super.drawText(text, x, y, paint);
			float width = paint.measureText(text);
			float left = paint.getTextAlign() == Paint.Align.CENTER ? x - width / 2 : paint.getTextAlign() == Paint.Align.RIGHT ? x - width : x;
			texts.add(new Object[] { text, left, y, paint.getTextSize() });
		}
	}

	@Implementation
	protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
		if (current != null)
			throw new IllegalStateException("Previous page not finished!");
		Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		current = ReflectionHelpers.callConstructor(PdfDocument.Page.class, ClassParameter.from(Canvas.class, new PageCanvas(bitmap)),
				ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
		return current;
	}

	@Implementation
	protected void finishPage(PdfDocument.Page page) {
		if (page != current)
			throw new IllegalStateException("invalid page");
		pages.add(page.getInfo());
		canvases.add((PageCanvas) page.getCanvas());
		current = null;
	}

	@Implementation
	protected List<PdfDocument.PageInfo> getPages() {
		return Collections.unmodifiableList(pages);
	}

	@Implementation
	protected void writeTo(OutputStream out) throws IOException {
		try (PDDocument document = new PDDocument()) {
			PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
			for (PageCanvas canvas : canvases) {
				int width = canvas.bitmap.getWidth(), height = canvas.bitmap.getHeight();
				PDPage page = new PDPage(new PDRectangle(width, height));
				document.addPage(page);
				int[] pixels = new int[width * height];
				canvas.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
				BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
				image.setRGB(0, 0, width, height, pixels, 0, width);
				try (PDPageContentStream content = new PDPageContentStream(document, page)) {
					content.drawImage(LosslessFactory.createFromImage(document, image), 0, 0, width, height);
					for (Object[] text : canvas.texts) {
						StringBuilder shown = new StringBuilder();
						for (char c : ((String) text[0]).toCharArray())
							shown.append(font.getEncoding().contains(font.getGlyphList().codePointToName(c)) ? c : '?');
						content.beginText();
						content.setFont(font, Math.max(1f, (Float) text[3]));
						content.setRenderingMode(RenderingMode.NEITHER);
						content.newLineAtOffset((Float) text[1], height - (Float) text[2]);
						content.showText(shown.toString());
						content.endText();
					}
				}
			}
			document.save(out);
		}
	}

	@Implementation
	protected void close() {
		if (current != null)
			throw new IllegalStateException("Current page not finished!");
	}
}
