// Stand-in for Bugfender's internal text-size helper (com.bugfender.sdk): byte lengths in the default charset.
package com.bugfender.sdk;

import java.nio.charset.Charset;

public final class n0_2 {
    /** Added to the byte count when estimating where to cut, so an empty text never divides by zero. */
    public static final int a = 1;

    public static int a(String text) {
        return text.getBytes(Charset.defaultCharset()).length;
    }
}
