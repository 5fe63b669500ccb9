// Stand-in for the B4A library PDFWriter (com.rootsoft.pdfwriter.StandardFonts): the program only creates it.
package com.rootsoft.pdfwriter;

public class StandardFonts {
}
