// Stand-in for Pdfium's open document handle (PdfDocument); backed by Apache PDFBox's PDDocument.
package o3;

import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the document from the descriptor and keeps one renderer for it.
 */
public final class PdfDocumentHandle {
    public final ParcelFileDescriptor fd;
    public final PDDocument document;
    public final PDFRenderer renderer;

    public PdfDocumentHandle(ParcelFileDescriptor fd) throws IOException {
        this.fd = fd;
        this.document = PDDocument.load(new FileInputStream(fd.getFileDescriptor()));
        this.renderer = new PDFRenderer(document);
    }
}
