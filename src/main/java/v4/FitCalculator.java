/*
 * Sizes a PDF's pages for the view from its widest page, its tallest page and the view size, with
 * a Size's a used as width and b as height. The constructor fits one of these pages to the view by
 * fitPolicy and derives a scale ratio from it. It then applies that ratio to the other page. The
 * static fit methods keep a page's aspect ratio and round the derived side down.
 */
package v4;

import com.oblalin.aurora.commons.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.Size;

import p3.PageSize;

/** Fits the largest pages to the view; the ratios scale every other page alike. */
public final class FitCalculator {
    public final FitPolicy fitPolicy;
    public final Size viewSize;
    public final boolean fitEachPage;
    // Fitted sizes of the widest and of the tallest page
    public PageSize optimalSize;
    public PageSize defaultSize;
    public float widthRatio;
    public float heightRatio;

    public FitCalculator(FitPolicy fitPolicy, Size maxWidthSize, Size maxHeightSize, Size viewSize, boolean fitEachPage) {
        this.fitPolicy = fitPolicy;
        this.viewSize = viewSize;
        this.fitEachPage = fitEachPage;
        switch (fitPolicy) {
            case HEIGHT:
                defaultSize = fitHeight(maxHeightSize, viewSize.b);
                heightRatio = defaultSize.height / maxHeightSize.b;
                optimalSize = fitHeight(maxWidthSize, maxWidthSize.b * heightRatio);
                break;
            case BOTH:
                PageSize widest = fitBoth(maxWidthSize, viewSize.a, viewSize.b);
                float ratio = widest.width / maxWidthSize.a;
                defaultSize = fitBoth(maxHeightSize, maxHeightSize.a * ratio, viewSize.b);
                heightRatio = defaultSize.height / maxHeightSize.b;
                optimalSize = fitBoth(maxWidthSize, viewSize.a, maxWidthSize.b * heightRatio);
                widthRatio = optimalSize.width / maxWidthSize.a;
                break;
            default:
                // WIDTH and any other policy: a view width of 1080 and a widest page of 600x800
                // give 1080x1440 and a widthRatio of 1.8, so a tallest page of 500x1000 becomes
                // 900x1800.
                optimalSize = fitWidth(maxWidthSize, viewSize.a);
                widthRatio = optimalSize.width / maxWidthSize.a;
                defaultSize = fitWidth(maxHeightSize, maxHeightSize.a * widthRatio);
                break;
        }
    }

    public static PageSize fitWidth(Size size, float maxWidth) {
        float ratio = size.a / (float) size.b;
        return new PageSize(maxWidth, (float) Math.floor(maxWidth / ratio));
    }

    public static PageSize fitHeight(Size size, float maxHeight) {
        float ratio = size.b / (float) size.a;
        return new PageSize((float) Math.floor(maxHeight / ratio), maxHeight);
    }

    public static PageSize fitBoth(Size size, float maxWidth, float maxHeight) {
        float ratio = size.a / (float) size.b;
        float w = maxWidth;
        float h = (float) Math.floor(maxWidth / ratio);
        // Fills maxWidth first and falls back to maxHeight when the result is too tall. For
        // example, 600x800 in 1080x1200 gives a height of 1440, which is over 1200, so the result
        // is 900x1200.
        if (h > maxHeight) {
            h = maxHeight;
            w = (float) Math.floor(maxHeight * ratio);
        }
        return new PageSize(w, h);
    }
}
