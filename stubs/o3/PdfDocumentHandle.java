// Stand-in for Pdfium's open document handle (PdfDocument); backed by android.graphics.pdf.PdfRenderer.
package o3;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class PdfDocumentHandle {
    public final ParcelFileDescriptor fd;
    public final PdfRenderer renderer;

    public PdfDocumentHandle(ParcelFileDescriptor fd) throws IOException {
        this.fd = fd;
        this.renderer = new PdfRenderer(fd);
    }
}
