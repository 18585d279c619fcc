package androidx.appcompat.widget;

import com.oblalin.aurora.commons.pdfviewer.RenderingHandler;
import com.oblalin.aurora.commons.pdfviewer.exception.PageRenderingException;

import t4.RenderedPage;

/** Posts a rendering result back to the PDF view on the UI thread: 27 a rendered page, 28 a page error. */
public final class j_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object arg;

    public j_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27:
                ((RenderingHandler) target).pdfView.onBitmapRendered((RenderedPage) arg);
                break;
            case 28:
                ((RenderingHandler) target).pdfView.onPageError((PageRenderingException) arg);
                break;
        }
    }
}
