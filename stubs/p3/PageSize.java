// Stand-in for Pdfium's float size (SizeF): a page size scaled to the view.
package p3;

public final class PageSize {
    public final float width;
    public final float height;

    public PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
