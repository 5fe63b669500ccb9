// Stands in for the native part of android.graphics.pdf.PdfRenderer (its PdfProcessor over pdfium), which Robolectric
// lacks: the document is read with PDFBox, which gives the page count and sizes (points) and renders a page into the
// bitmap PdfRenderer.Page.render is given, scaled to fill it.
package com.ZenvoNor.Mate;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfProcessor.class)
public class ShadowPdfProcessor {
	private PDDocument document;

	@Implementation
	protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
		document = Loader.loadPDF(new RandomAccessReadBuffer(new FileInputStream(input.getFileDescriptor())));
	}

	@Implementation
	protected int getNumPages() {
		return document.getNumberOfPages();
	}

	@Implementation
	protected int getPageWidth(int page) {
		return (int) document.getPage(page).getMediaBox().getWidth();
	}

	@Implementation
	protected int getPageHeight(int page) {
		return (int) document.getPage(page).getMediaBox().getHeight();
	}

	@Implementation
	protected void retainPage(int page) {
	}

	@Implementation
	protected void releasePage(int page) {
	}

	@Implementation
	protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forms) throws IOException {
		int width = bitmap.getWidth(), height = bitmap.getHeight();
		BufferedImage image = new PDFRenderer(document).renderImage(page, (float) width / getPageWidth(page));
		int[] pixels = new int[width * height];
		width = Math.min(width, image.getWidth());
		height = Math.min(height, image.getHeight());
		image.getRGB(0, 0, width, height, pixels, 0, bitmap.getWidth());
		bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, width, height);
	}

	@Implementation
	protected void ensurePdfDestroyed() throws IOException {
		if (document != null)
			document.close();
		document = null;
	}
}
