package com.oblalin.aurora.commons.pdfviewer;

import android.graphics.RectF;

/** One render request queued on {@link RenderingHandler}. */
final class RenderTask {
    int page;
    float width;
    float height;
    RectF bounds;
    boolean annotationRendering;
    int cacheOrder;
    boolean useArgb;
    boolean renderAnnotations;
}
