/*
 * Measures every page of a PDF once and lays the pages out along one scroll axis, vertical or
 * horizontal depending on swipeVertical. The constructor reads each page's size through pdfiumCore
 * and remembers the pages largest in field a and in field b. It then calls calculateLayout, which
 * scales each size and works out the per-page gaps, the total scroll length and each page's start
 * offset. The query methods multiply these unzoomed values by a zoom factor. Page-indexed lists
 * are indexed by display position, while renderedPages is keyed by original document page.
 */
package com.oblalin.aurora.commons.pdfviewer;

import android.util.SparseBooleanArray;

import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.oblalin.aurora.commons.pdfviewer.util.FitPolicy;
import o3.PdfDocumentHandle;
import p3.PageSize;
import v4.FitCalculator;

import java.util.ArrayList;

public final class PdfPageLayout {
    /**
     * Shared by all instances; RenderingHandler holds it while opening a page and updating
     * renderedPages, so those steps happen one at a time.
     */
    public static final Object LOCK = new Object();
    public final PdfiumCore pdfiumCore;
    public PdfDocumentHandle document;
    // Number of pages
    public int pageCount = 0;
    public final int spacing;
    public final boolean autoSpacing;
    // PDF preview fit policy
    public final FitPolicy fitPolicy;
    // Original size of each page
    public final ArrayList<Size> pageSizes = new ArrayList<>();
    // Size of each page scaled to fit the view
    public final ArrayList<PageSize> scaledSizes = new ArrayList<>();
    /**
     * Keyed by original document page: true once the page opened, false once opening failed. A
     * page with no entry has not been tried yet.
     */
    public final SparseBooleanArray renderedPages = new SparseBooleanArray();
    // Original pages with the largest width and the largest height
    public Size maxWidthSize = new Size(0, 0);
    public Size maxHeightSize = new Size(0, 0);
    /**
     * Both sizes are refilled from FitCalculator on each calculateLayout, and getOptimalSize picks
     * between them by scroll direction.
     */
    public PageSize defaultSize = new PageSize(0, 0);
    public PageSize optimalSize = new PageSize(0, 0);
    // Custom order of pages (could be null if default order was not changed)
    public int[] originalPageIndices;
    public final boolean swipeVertical;
    public final boolean fitEachPage;
    /**
     * Unzoomed start position of each page along the scroll axis, indexed by display position and
     * rebuilt by calculateLayout.
     */
    public final ArrayList<Float> pageOffsets = new ArrayList<>();
    /**
     * Filled only when autoSpacing is set: each page's own gap, which already includes spacing for
     * every page but the last.
     */
    public final ArrayList<Float> pageSpacings = new ArrayList<>();
    public float totalLength = 0;

    public PdfPageLayout(
        final PdfiumCore pdfiumCore,
        PdfDocumentHandle document,
        final FitPolicy fitPolicy,
        Size viewSize,
        int[] originalPageIndices,
        boolean swipeVertical,
        int spacing,
        boolean autoSpacing,
        boolean fitEachPage
    ) {
        this.pdfiumCore = pdfiumCore;
        this.document = document;
        this.fitPolicy = fitPolicy;
        this.originalPageIndices = originalPageIndices;
        this.swipeVertical = swipeVertical;
        this.spacing = spacing;
        this.autoSpacing = autoSpacing;
        this.fitEachPage = fitEachPage;

        // A custom order also fixes the page count, so pages left out of originalPageIndices are
        // never measured or laid out.
        if (originalPageIndices != null) {
            pageCount = originalPageIndices.length;
        } else {
            pageCount = pdfiumCore.c(document);
        }

        for (int i = 0; i < pageCount; i++) {
            Size size = pdfiumCore.e(
                document,
                getOriginalPage(i)
            );
            // Fields a and b are tracked separately with a strict comparison. The two maxima may
            // come from different pages, a tie keeps the earlier page, and sizes of zero leave the
            // initial (0, 0).
            if (size.a > maxWidthSize.a) {
                maxWidthSize = size;
            }
            if (size.b > maxHeightSize.b) {
                maxHeightSize = size;
            }
            pageSizes.add(size);
        }

        // Must run after pageSizes is filled, because it scales each stored size and reads both
        // maxima.
        calculateLayout(viewSize);
    }

    // Translates current page position to the page position inside the document regarding custom order of pages
    public int getOriginalPage(int page) {
        int mappedPage;
        // With indices {2, 0, 1}, page 0 maps to 2 and page 3 gives -1; callers treat any negative
        // result as a page with no content.
        if (originalPageIndices != null) {
            if (page < 0 || page >= originalPageIndices.length) {
                return -1;
            }
            mappedPage = originalPageIndices[page];
        } else {
            mappedPage = page;
        }

        if (mappedPage < 0 || page >= pageCount) {
            return -1;
        }

        return mappedPage;
    }

    public PageSize getOptimalSize() {
        return swipeVertical ? optimalSize : defaultSize;
    }

    /**
     * Counts the pages whose start, moved back by half its gap and scaled by zoom, lies before
     * position, then steps back one and floors at 0. With fixed spacing 10, pages 100 long and
     * zoom 1, the offsets are 0, 110 and 220. For position 150 the thresholds -5 and 105 pass and
     * 215 stops the loop, giving page 1.
     */
    public int findPageIndex(float position, float zoom) {
        int currentPage = 0;
        for (int i = 0; i < pageCount; i++) {
            float pageOffset =
                pageOffsets.get(i) * zoom - ((autoSpacing ? pageSpacings.get(i) : spacing) * zoom / 2f);
            if (pageOffset >= position) {
                break;
            }
            currentPage++;
        }
        return --currentPage >= 0 ? currentPage : 0;
    }

    public float getScaledPageLength(float zoom, int page) {
        PageSize size = getPageSize(page);
        return (swipeVertical ? size.height : size.width) * zoom;
    }

    public float getPageOffset(float zoom, int page) {
        int originalPage = getOriginalPage(page);
        // A page that maps to no original page reports offset 0 instead of reading pageOffsets;
        // getPageSize likewise returns a zero size.
        if (originalPage < 0) {
            return 0;
        }
        return pageOffsets.get(page) * zoom;
    }

    public PageSize getPageSize(int page) {
        int originalPage = getOriginalPage(page);
        if (originalPage < 0) {
            return new PageSize(0, 0);
        }
        return scaledSizes.get(page);
    }

    public PageSize getScaledSize(float zoom, int page) {
        PageSize pageSize = getPageSize(page);
        return new PageSize(pageSize.width * zoom, pageSize.height * zoom);
    }

    /**
     * Cross-axis offset that centers a page smaller than the optimal size. With optimal width 500,
     * page width 400 and zoom 2 in vertical mode, it returns 100.
     */
    public float getPageCentering(float zoom, int page) {
        PageSize pageSize = getPageSize(page);
        float length = swipeVertical
            ? (getOptimalSize().width - pageSize.width) * zoom / 2f
            : (getOptimalSize().height - pageSize.height) * zoom / 2f;
        return length;
    }

    /**
     * Rebuilds scaledSizes, pageSpacings, totalLength and pageOffsets from pageSizes for a new
     * view size. The page-indexed queries read these lists, so it must finish before they are
     * used.
     */
    public void calculateLayout(final Size viewSize) {
        scaledSizes.clear();

        final FitCalculator fitCalculator = new FitCalculator(
            fitPolicy,
            maxWidthSize,
            maxHeightSize,
            viewSize,
            fitEachPage
        );

        optimalSize = fitCalculator.optimalSize;
        defaultSize = fitCalculator.defaultSize;

        for (Size originalSize : pageSizes) {
            PageSize scaledSize;
            // A page reporting a non-positive field a or b gets a zero size instead of being
            // scaled.
            if (originalSize.a > 0 && originalSize.b > 0) {
                // Either fit every page to the view or scale it with the ratios of the largest pages
                float maxWidth = fitCalculator.fitEachPage
                    ? fitCalculator.viewSize.a
                    : originalSize.a * fitCalculator.widthRatio;
                float maxHeight = fitCalculator.fitEachPage
                    ? fitCalculator.viewSize.b
                    : originalSize.b * fitCalculator.heightRatio;
                // HEIGHT and BOTH each have their own fit; any other policy falls back to
                // fitWidth.
                switch (fitCalculator.fitPolicy) {
                    case HEIGHT:
                        scaledSize = FitCalculator.fitHeight(originalSize, maxHeight);
                        break;
                    case BOTH:
                        scaledSize = FitCalculator.fitBoth(originalSize, maxWidth, maxHeight);
                        break;
                    default:
                        scaledSize = FitCalculator.fitWidth(originalSize, maxWidth);
                        break;
                }
            } else {
                scaledSize = new PageSize(0, 0);
            }
            scaledSizes.add(scaledSize);
        }

        int spacing = this.spacing;
        boolean swipeVertical = this.swipeVertical;
        ArrayList<Float> pageSpacings = this.pageSpacings;

        // With autoSpacing, each page gets the view's free room along the scroll axis, plus
        // spacing for every page but the last. With view length 1000, page length 800 and spacing
        // 10, a middle page gets 210 and the last page gets 200.
        if (this.autoSpacing) {
            pageSpacings.clear();
            for (int i = 0; i < pageCount; i++) {
                PageSize scaledSize = scaledSizes.get(i);
                float calculatedPageSpacing = Math.max(
                    0,
                    (swipeVertical ? viewSize.b - scaledSize.height : viewSize.a - scaledSize.width)
                );
                if (i < pageCount - 1) {
                    calculatedPageSpacing += spacing;
                }
                pageSpacings.add(calculatedPageSpacing);
            }
        }

        // Sum of page lengths plus either each auto gap or spacing between neighbouring pages:
        // three pages of 100 with fixed spacing 10 give 320.
        float result = 0;
        for (int i = 0; i < pageCount; i++) {
            PageSize size = scaledSizes.get(i);
            result += swipeVertical ? size.height : size.width;
            if (this.autoSpacing) {
                result += pageSpacings.get(i);
            } else if (i < pageCount - 1) {
                result += spacing;
            }
        }
        // Cache total length
        totalLength = result;

        result = 0f;
        pageOffsets.clear();
        for (int i = 0; i < pageCount; i++) {
            PageSize size = scaledSizes.get(i);
            float pageLength =
                swipeVertical ? size.height : size.width;
            // An auto-spaced page starts half its gap after the previous page's end; the first
            // page moves back by spacing / 2 and the last moves forward by it. Two pages of 800 in
            // a view of 1000 with spacing 10 get gaps 210 and 200 and offsets 100 and 1110. That
            // leaves 100 before the first page and 100 after the last within totalLength 2010.
            if (this.autoSpacing) {
                float offset = pageSpacings.get(i) / 2f + result;
                if (i == 0) {
                    offset -= spacing / 2f;
                } else if (i == pageCount - 1) {
                    offset += spacing / 2f;
                }
                pageOffsets.add(offset);
                result = pageSpacings.get(i) / 2f + pageLength + offset;
            } else {
                // Fixed spacing gives cumulative offsets: 0, 110 and 220 for pages of 100 with
                // spacing 10.
                pageOffsets.add(result);
                result = pageLength + spacing + result;
            }
        }
    }
}
