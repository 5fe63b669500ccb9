// Stand-in for the B4A library RenderPDF (uk.co.hadlay.RenderPDF): renders the pages of a PDF file to bitmaps with
// android.graphics.pdf.PdfRenderer, at the given density (dots per inch).
package uk.co.hadlay.RenderPDF;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

public class RenderPDF {
	private PdfRenderer renderer;
	private int density = 72;
	private boolean forPrint;

	/** Opens the file (full path); password protected files are not supported by the platform renderer. */
	public void Initialize(String FilePath, String Password) throws IOException {
		renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(FilePath), ParcelFileDescriptor.MODE_READ_ONLY));
	}

	public int GetPageCount() {
		return renderer.getPageCount();
	}

	public void SetRenderForPrint(boolean Print) {
		forPrint = Print;
	}

	public void SetDensity(int Dpi) {
		density = Dpi;
	}

	public int GetDensity() {
		return density;
	}

	public Bitmap RenderPage(int Index) {
		return render(renderer, Index, density, forPrint);
	}

	public void Close() {
		renderer.close();
	}

	/** A page on a white bitmap, at dpi dots per inch (a PDF point is 1/72 inch). */
	public static Bitmap render(PdfRenderer r, int index, int dpi, boolean print) {
		try (PdfRenderer.Page p = r.openPage(index)) {
			Bitmap b = Bitmap.createBitmap(Math.max(1, p.getWidth() * dpi / 72), Math.max(1, p.getHeight() * dpi / 72), Bitmap.Config.ARGB_8888);
			b.eraseColor(Color.WHITE);
			p.render(b, null, null, print ? PdfRenderer.Page.RENDER_MODE_FOR_PRINT : PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
			return b;
		}
	}
}
