package androidx.compose.ui.graphics;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.ColorFilter;

/**
 * The app's own API 29 helpers (outlined by the compiler into this class): blend-mode colour
 * filters for the site icons.
 */
public final class a {
    private a() {
    }

    /** Entered before a blend-mode filter is made (API 29 and later); nothing to prepare. */
    public static void f() {
    }

    /** A colour filter that blends the colour with the mode. */
    public static ColorFilter e(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }
}
