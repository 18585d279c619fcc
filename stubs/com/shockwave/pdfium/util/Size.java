// Stand-in for Pdfium's com.shockwave.pdfium.util.Size (integer page/view size; a = width, b = height).
package com.shockwave.pdfium.util;

public final class Size {
    public final int a;
    public final int b;

    public Size(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
