// Stand-in for the B4A library PDFWriter (com.rootsoft.pdfwriter.PaperSize): the program only creates it.
package com.rootsoft.pdfwriter;

public class PaperSize {
}
