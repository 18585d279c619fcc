package s3;

import com.oblalin.aurora.R;

/**
 * Attribute sets of the app's custom views, in the order their readers index them.
 */
public final class Styleables {
    /** aspectRatio (0), aspectRatioEnabled (1), dominantMeasurement (2). */
    public static final int[] aspectRatioImageView = R.styleable.AspectRatioImageView;

    private Styleables() {
    }
}
