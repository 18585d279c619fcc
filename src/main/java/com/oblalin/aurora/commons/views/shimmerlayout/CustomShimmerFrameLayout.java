package com.oblalin.aurora.commons.views.shimmerlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The shimmering placeholder that the skeleton layouts wrap their grey blocks in while a list loads
 * (startShimmer/stopShimmer as the screens call them).
 */
public class CustomShimmerFrameLayout extends ShimmerFrameLayout {
    public CustomShimmerFrameLayout(Context context) {
        super(context);
    }

    public CustomShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomShimmerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
