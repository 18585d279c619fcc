/*
 * super.onMeasure first settles the size from the layout specs. Then, when enabled, one measured
 * side is kept and the other is recomputed from it, without checking that side against its spec.
 */
package com.oblalin.aurora.commons.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view that, when enabled, derives one side from the other (aspectRatio = width / height). */
public class AspectRatioImageView extends AppCompatImageView {

    public float aspectRatio;
    public boolean aspectRatioEnabled;
    public int dominantMeasurement;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 0 is the ratio (default 1), 1 is the switch (default off)
        // and 2 is the leading side (default 0, width).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, s3.Styleables.aspectRatioImageView);
        aspectRatio = typedArray.getFloat(0, 1f);
        aspectRatioEnabled = typedArray.getBoolean(1, false);
        dominantMeasurement = typedArray.getInt(2, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatioEnabled) {
            if (dominantMeasurement == 0) {
                // With the width leading, 300 wide at ratio 1.5 gives (int)(300 / 1.5) = 200 high,
                // and the int cast drops any fraction.
                setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
            } else {
                setMeasuredDimension((int) (getMeasuredHeight() * aspectRatio), getMeasuredHeight());
            }
        }
    }
}
