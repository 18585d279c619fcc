/*
 * Image view that can force its measured size to a fixed ratio: after the normal measurement, one
 * dimension is kept and the other is derived from aspectRatio. The three settings come from styled
 * attributes and can be changed later. A change requests a new layout when it can affect the
 * result.
 */
package com.oblalin.aurora.commons.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

public class AspectRatioImageViewWithCorner extends ShapeableImageView {

    private static final int DOMINANT_WIDTH = 0;
    private static final int DOMINANT_HEIGHT = 1;

    public float aspectRatio;
    public boolean aspectRatioEnabled;
    public int dominantMeasurement;

    public AspectRatioImageViewWithCorner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices 0, 1 and 2 give the ratio (default 1), the enable flag (default false)
        // and the dominant side (default width).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, s3.Styleables.aspectRatioImageView);
        aspectRatio = typedArray.getFloat(0, 1f);
        aspectRatioEnabled = typedArray.getBoolean(1, false);
        dominantMeasurement = typedArray.getInt(2, DOMINANT_WIDTH);
        typedArray.recycle();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public boolean getAspectRatioEnabled() {
        return aspectRatioEnabled;
    }

    public int getDominantMeasurement() {
        return dominantMeasurement;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatioEnabled) {
            int newWidth;
            int newHeight;
            // The int cast truncates: width 301 with ratio 1.5 gives height 200, and height 200
            // with ratio 1.5 gives width 300. A ratio of 0 with width dominant divides to
            // infinity, which casts to Integer.MAX_VALUE. An XML value other than 0 or 1 is
            // rejected only here, by the exception.
            switch (dominantMeasurement) {
                case DOMINANT_WIDTH:
                    newWidth = getMeasuredWidth();
                    newHeight = (int) (newWidth / aspectRatio);
                    break;
                case DOMINANT_HEIGHT:
                    newHeight = getMeasuredHeight();
                    newWidth = (int) (newHeight * aspectRatio);
                    break;
                default:
                    throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
            }
            setMeasuredDimension(newWidth, newHeight);
        }
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The ratio has no effect while disabled, so no layout is requested then.
        if (aspectRatioEnabled) {
            requestLayout();
        }
    }

    public void setAspectRatioEnabled(boolean aspectRatioEnabled) {
        this.aspectRatioEnabled = aspectRatioEnabled;
        requestLayout();
    }

    public void setDominantMeasurement(int dominantMeasurement) {
        // Unlike the XML attribute, the setter rejects any value other than the two constants.
        if (dominantMeasurement != DOMINANT_HEIGHT && dominantMeasurement != DOMINANT_WIDTH) {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
        this.dominantMeasurement = dominantMeasurement;
        requestLayout();
    }

}
