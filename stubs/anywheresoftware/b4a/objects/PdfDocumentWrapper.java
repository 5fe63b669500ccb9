// Stand-in for the B4A runtime (anywheresoftware.b4a.objects.PdfDocumentWrapper): pages drawn with a CanvasWrapper on
// android.graphics.pdf.PdfDocument, then written to a stream.
package anywheresoftware.b4a.objects;

import android.graphics.pdf.PdfDocument;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.IOException;
import java.io.OutputStream;

public class PdfDocumentWrapper extends AbsObjectWrapper<PdfDocument> {
	private PdfDocument.Page page;
	private CanvasWrapper canvas;

	public void Initialize() {
		setObject(new PdfDocument());
	}

	public void StartPage(int Width, int Height) {
		page = getObject().startPage(new PdfDocument.PageInfo.Builder(Width, Height, getObject().getPages().size() + 1).create());
		canvas = ConvertToWrapper(new CanvasWrapper(), page.getCanvas());
	}

	public CanvasWrapper getCanvas() {
		return canvas;
	}

	public void FinishPage() {
		getObject().finishPage(page);
		page = null;
		canvas = null;
	}

	public void WriteToStream(OutputStream Out) throws IOException {
		getObject().writeTo(Out);
	}

	public void Close() {
		getObject().close();
	}
}
