/*
 * Renders PDF page tiles on the looper the handler is built with. sendRenderRequest packs a
 * RenderTask into message 1, and handleMessage runs renderPage, then posts the result or the
 * failure back to pdfView. renderPage opens the page under PdfPageLayout.LOCK the first time it is
 * needed, creates the bitmap and maps the task's bounds to a render rectangle. pdfView, matrix,
 * pageBounds and renderBounds must be set before any message is handled.
 */
package com.oblalin.aurora.commons.pdfviewer;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.oblalin.aurora.commons.pdfviewer.exception.PageRenderingException;
import t4.RenderedPage;

/**
 * A {@link Handler} that will process incoming {@link RenderTask} messages
 * and alert {@link #pdfView} when they've finished.
 */
public final class RenderingHandler extends Handler {
    /**
     * Scratch objects reused across tasks; messages on one looper run one at a time, so each task
     * has them to itself.
     */
    public RectF pageBounds;
    public Rect renderBounds;
    public Matrix matrix;

    public PDFView pdfView;

    /**
     * When false, finished bitmaps are recycled instead of being posted to the view.
     */
    public boolean deliverResults;

    public RenderingHandler(Looper looper) {
        super(looper);
    }

    public final void sendRenderRequest(
        int page,
        float width,
        float height,
        RectF bounds,
        boolean annotationRendering,
        int cacheOrder,
        boolean renderAnnotations
    ) {
        RenderTask task = new RenderTask();
        task.page = page;
        task.width = width;
        task.height = height;
        task.bounds = bounds;
        task.annotationRendering = annotationRendering;
        task.cacheOrder = cacheOrder;
        // Tasks built here request RGB_565 bitmaps.
        task.useArgb = false;
        task.renderAnnotations = renderAnnotations;
        sendMessage(obtainMessage(1, task));
    }

    public final RenderedPage renderPage(RenderTask task) throws PageRenderingException {
        PdfPageLayout pageLayout = pdfView.pageLayout;
        int originalPage = pageLayout.getOriginalPage(
            task.page
        );
        if (originalPage >= 0) {
            synchronized (PdfPageLayout.LOCK) {
                // A page is opened at most once. Success stores true; failure stores false and
                // throws. Later tasks for that page find the key, skip opening and return null
                // below.
                if (pageLayout.renderedPages.indexOfKey(originalPage) < 0) {
                    try {
                        pageLayout.pdfiumCore.i(
                            pageLayout.document,
                            originalPage
                        );
                        pageLayout.renderedPages.put(originalPage, true);
                    } catch (Exception e) {
                        // Remember that opening the page failed
                        pageLayout.renderedPages.put(originalPage, false);
                        throw new PageRenderingException(task.page, e);
                    }
                }
            }
        }

        // Rounding turns sizes under 0.5 into 0, which ends the task with no bitmap.
        int w = Math.round(task.width);
        int h = Math.round(task.height);

        if (w == 0 || h == 0
            || !pageLayout.renderedPages.get(pageLayout.getOriginalPage(task.page), false)) {
            return null;
        }

        Bitmap render;
        try {
            render =
                Bitmap.createBitmap(
                    w,
                    h,
                    task.useArgb ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
                );
        } catch (IllegalArgumentException e) {
            Log.e("com.oblalin.aurora.commons.pdfviewer.k", "Cannot create bitmap", e);
            return null;
        }

        RectF r = task.bounds;
        Matrix m = matrix;

        // bounds is a fraction of the page. With bounds (0.5, 0, 1, 0.5) and a 256 by 256 bitmap,
        // the translate gives (-128, 0) and the scale gives 2. renderBounds then starts at left
        // -256, top 0 and spans 512 by 512, which puts the bounds' region over the bitmap.
        m.reset();
        m.postTranslate(-r.left * w, -r.top * h);
        m.postScale(1 / r.width(), 1 / r.height());

        pageBounds.set(0, 0, w, h);
        m.mapRect(pageBounds);
        pageBounds.round(renderBounds);

        pageLayout.pdfiumCore.k(
            pageLayout.document,
            render,
            pageLayout.getOriginalPage(task.page),
            renderBounds.left,
            renderBounds.top,
            renderBounds.width(),
            renderBounds.height(),
            task.renderAnnotations
        );

        return new RenderedPage(
            task.page,
            render,
            task.bounds,
            task.annotationRendering,
            task.cacheOrder
        );
    }

    @Override
    public final void handleMessage(Message message) {
        View pdfViewReference = this.pdfView;
        RenderTask task = (RenderTask) message.obj;
        // Only PageRenderingException is caught; both outcomes go through pdfView.post so they run
        // on the view's thread.
        try {
            RenderedPage page = renderPage(task);
            if (page != null) {
                if (deliverResults) {
                    pdfViewReference.post(
                        new androidx.appcompat.widget.j_2(27, this, page)
                    );
                } else {
                    page.bitmap.recycle();
                }
            }
        } catch (PageRenderingException ex) {
            pdfViewReference.post(
                new androidx.appcompat.widget.j_2(28, this, ex)
            );
        }
    }
}
