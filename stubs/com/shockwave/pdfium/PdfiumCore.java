// Stand-in for Pdfium's PdfiumCore (no served package renders PDFs); does the work with android.graphics.pdf.PdfRenderer.
package com.shockwave.pdfium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;

import com.shockwave.pdfium.util.Size;

import o3.PdfDocumentHandle;

public final class PdfiumCore {
    /** Page count. */
    public int c(PdfDocumentHandle doc) {
        synchronized (doc) {
            return doc.renderer.getPageCount();
        }
    }

    /** Original page size in points. */
    public Size e(PdfDocumentHandle doc, int page) {
        synchronized (doc) {
            try (PdfRenderer.Page p = doc.renderer.openPage(page)) {
                return new Size(p.getWidth(), p.getHeight());
            }
        }
    }

    /** Opens the page; throws if it cannot be opened. PdfRenderer holds one page at a time, so it is closed again. */
    public long i(PdfDocumentHandle doc, int page) {
        synchronized (doc) {
            doc.renderer.openPage(page).close();
            return page;
        }
    }

    /** Draws the page at (x, y) with size w by h into bitmap, on a white background. */
    public void k(PdfDocumentHandle doc, Bitmap bitmap, int page, int x, int y, int w, int h, boolean annotations) {
        // PdfRenderer only renders into ARGB_8888 bitmaps
        Bitmap argb = bitmap.getConfig() == Bitmap.Config.ARGB_8888
            ? bitmap : Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        argb.eraseColor(Color.WHITE);
        synchronized (doc) {
            try (PdfRenderer.Page p = doc.renderer.openPage(page)) {
                Matrix m = new Matrix();
                m.setScale(w / (float) p.getWidth(), h / (float) p.getHeight());
                m.postTranslate(x, y);
                p.render(argb, null, m, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
        if (argb != bitmap) {
            new Canvas(bitmap).drawBitmap(argb, 0, 0, null);
            argb.recycle();
        }
    }
}
