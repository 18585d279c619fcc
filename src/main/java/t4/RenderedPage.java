package t4;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** A rendered slice of a page: bounds are fractions of the page. */
public final class RenderedPage {
    public final int page;
    public final Bitmap bitmap;
    public final RectF bounds;
    public final boolean annotationRendering;
    public final int cacheOrder;

    public RenderedPage(int page, Bitmap bitmap, RectF bounds, boolean annotationRendering, int cacheOrder) {
        this.page = page;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.annotationRendering = annotationRendering;
        this.cacheOrder = cacheOrder;
    }
}
