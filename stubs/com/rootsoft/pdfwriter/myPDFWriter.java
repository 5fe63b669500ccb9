// Stand-in for the B4A library PDFWriter (com.rootsoft.pdfwriter.myPDFWriter): writes pages of text and images on
// android.graphics.pdf.PdfDocument. Coordinates are PDF points with y counted from the bottom of the page.
// ConverseDocument raises <event>_ConversionDone (Content) with the PDF as an ISO-8859-1 string, which outputToFile writes.
package com.rootsoft.pdfwriter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class myPDFWriter {
	private BA ba;
	private String eventName;
	private int width, height;
	private PdfDocument doc;
	private PdfDocument.Page page;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void Initialize(BA ba, String EventName, int Width, int Height) {
		this.ba = ba;
		eventName = EventName.toLowerCase();
		width = Width;
		height = Height;
		doc = new PdfDocument();
		paint.setColor(Color.BLACK);
		newPage();
	}

	public void newPage() {
		if (page != null)
			doc.finishPage(page);
		page = doc.startPage(new PdfDocument.PageInfo.Builder(width, height, doc.getPages().size() + 1).create());
	}

	/** Font family of the following text: Courier, Times or Helvetica (the subtype is not used). */
	public void setFont(String SubType, String BaseFont) {
		String f = BaseFont.toLowerCase();
		Typeface t = f.startsWith("courier") ? Typeface.MONOSPACE : f.startsWith("times") ? Typeface.SERIF : Typeface.SANS_SERIF;
		paint.setTypeface(Typeface.create(t, f.contains("bold") ? Typeface.BOLD : Typeface.NORMAL));
	}

	public void addText(int Left, int Bottom, int Size, String Text) {
		paint.setTextSize(Size);
		page.getCanvas().drawText(Text, Left, height - Bottom, paint);
	}

	public void addImage2(int Left, int Bottom, int Width, int Height, Bitmap Image) {
		page.getCanvas().drawBitmap(Image, null, new RectF(Left, height - Bottom - Height, Left + Width, height - Bottom), null);
	}

	public void ConverseDocument() throws IOException {
		if (page != null)
			doc.finishPage(page);
		page = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.writeTo(out);
		doc.close();
		ba.raiseEvent(this, eventName + "_conversiondone", new String(out.toByteArray(), "ISO-8859-1"));
	}

	public void outputToFile(String Dir, String FileName, String Content, String Encoding) throws IOException {
		try (FileOutputStream o = new FileOutputStream(new File(Dir, FileName))) {
			o.write(Content.getBytes(Encoding));
		}
	}
}
