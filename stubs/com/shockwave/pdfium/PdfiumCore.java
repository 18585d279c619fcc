// Stand-in for Pdfium's PdfiumCore (served package org.apache.pdfbox:pdfbox does the work): PDFBox renders the page, its pixels are copied into the android Bitmap.
package com.shockwave.pdfium;

import android.graphics.Bitmap;

import com.shockwave.pdfium.util.Size;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

import o3.PdfDocumentHandle;

public final class PdfiumCore {
    /** Page count. */
    public int c(PdfDocumentHandle doc) {
        synchronized (doc) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Original page size in points. */
    public Size e(PdfDocumentHandle doc, int page) {
        synchronized (doc) {
            PDRectangle box = doc.document.getPage(page).getCropBox();
            return new Size((int) box.getWidth(), (int) box.getHeight());
        }
    }

    /** Opens the page; throws if it cannot be opened. */
    public long i(PdfDocumentHandle doc, int page) {
        synchronized (doc) {
            doc.document.getPage(page);
            return page;
        }
    }

    /** Draws the page at (x, y) with size w by h into bitmap, on a white background. */
    public void k(PdfDocumentHandle doc, Bitmap bitmap, int page, int x, int y, int w, int h, boolean annotations) {
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        BufferedImage image = new BufferedImage(bw, bh, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, bw, bh);
        synchronized (doc) {
            PDRectangle box = doc.document.getPage(page).getCropBox();
            try {
                g.drawImage(doc.renderer.renderImage(page, w / box.getWidth()), x, y, w, h, null);
            } catch (IOException ex) {
                throw new IllegalStateException("Cannot render page " + page, ex);
            } finally {
                g.dispose();
            }
        }
        int[] pixels = image.getRGB(0, 0, bw, bh, null, 0, bw);
        bitmap.setPixels(pixels, 0, bw, 0, 0, bw, bh);
    }
}
