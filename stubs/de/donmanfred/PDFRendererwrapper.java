// Stand-in for the B4A library PDFRenderer (de.donmanfred.PDFRendererwrapper): pages of a PDF file as bitmaps for the
// screen, on android.graphics.pdf.PdfRenderer.
package de.donmanfred;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.IOException;

public class PDFRendererwrapper {
	private PdfRenderer renderer;

	public void Initialize(BA ba, String EventName, String Dir, String FileName) throws IOException {
		renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(Dir, FileName), ParcelFileDescriptor.MODE_READ_ONLY));
	}

	public int getPageCount() {
		return renderer.getPageCount();
	}

	/** The page at screen resolution (160 dpi). */
	public Bitmap renderPageforDisplay(int Page) {
		return uk.co.hadlay.RenderPDF.RenderPDF.render(renderer, Page, 160, false);
	}
}
