// Stand-in for the PDF viewer library's PDFView: shows a PDF file page by page, pages rendered by RenderingHandler.
package com.oblalin.aurora.commons.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.HandlerThread;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.oblalin.aurora.commons.pdfviewer.exception.PageRenderingException;
import com.oblalin.aurora.commons.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import java.io.File;
import java.io.IOException;

import o3.PdfDocumentHandle;
import t4.RenderedPage;

/**
 * Once the view has a width, lays pages out to fit the width and queues a render of each whole
 * page on one background thread. Each finished bitmap is kept by page number and drawn at its
 * offset. Vertical drags scroll between zero and the total length minus the view height.
 */
public class PDFView extends View {
    public PdfPageLayout pageLayout;
    private PdfDocumentHandle document;
    private RenderingHandler renderingHandler;
    private final SparseArray<Bitmap> pages = new SparseArray<>();
    private float lastY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the file; pages are laid out and rendered once the view has a size. */
    public void load(File file) throws IOException {
        document = new PdfDocumentHandle(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        if (getWidth() > 0) {
            layoutPages();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (document != null && w > 0) {
            layoutPages();
        }
    }

    private void layoutPages() {
        pageLayout = new PdfPageLayout(new PdfiumCore(), document, FitPolicy.WIDTH,
            new Size(getWidth(), getHeight()), null, true, 0, false, false);
        if (renderingHandler == null) {
            HandlerThread thread = new HandlerThread("PDF renderer");
            thread.start();
            renderingHandler = new RenderingHandler(thread.getLooper());
            renderingHandler.pdfView = this;
            renderingHandler.pageBounds = new RectF();
            renderingHandler.renderBounds = new Rect();
            renderingHandler.matrix = new Matrix();
            renderingHandler.deliverResults = true;
        }
        pages.clear();
        for (int i = 0; i < pageLayout.pageCount; i++) {
            p3.PageSize size = pageLayout.getPageSize(i);
            renderingHandler.sendRenderRequest(i, size.width, size.height, new RectF(0, 0, 1, 1), false, 0, false);
        }
        scrollTo(0, 0);
    }

    public void onBitmapRendered(RenderedPage page) {
        pages.put(page.page, page.bitmap);
        invalidate();
    }

    public void onPageError(PageRenderingException ex) {
        Log.e("PDFView", "Cannot open page " + ex.page, ex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageLayout == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            int page = pages.keyAt(i);
            canvas.drawBitmap(pages.valueAt(i), pageLayout.getPageCentering(1, page), pageLayout.getPageOffset(1, page), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && pageLayout != null) {
            float max = Math.max(0, pageLayout.totalLength - getHeight());
            scrollTo(0, (int) Math.min(max, Math.max(0, getScrollY() + lastY - event.getY())));
            lastY = event.getY();
        }
        return true;
    }
}
