package app.prefs;

import android.content.Context;

/**
 * Small helpers that write one value into a named preferences file.
 */
public final class DrawableFactory {

    public static void saveBoolean(Context context, String name, int mode, String key, boolean value) {
        context.getSharedPreferences(name, mode).edit().putBoolean(key, value).apply();
    }

    /** Persists one string value in the signed-in user's config store. */
    public static void putValue(String key, String value) {
        DebugFlags.setValue(key, value);
    }

    public static void putBoolean(Context context, String name, int mode, String key, boolean value) {
        saveBoolean(context, name, mode, key, value);
    }

    public static void putInt(Context context, String name, int mode, String key, int value) {
        saveInt(context, name, mode, key, value);
    }

    public static void putString(String key, String value) {
        putValue(key, value);
    }

    public static void saveInt(Context context, String name, int mode, String key, int value) {
        context.getSharedPreferences(name, mode).edit().putInt(key, value).apply();
    }

    /** A colour value ("RRGGBB") persisted with the signed-in user's config, or "". */
    public static String getColorPreference(String key) {
        return storage.ConfigStore.getValue(key);
    }

    /** One push log line: the message and its value under the tag. */
    public static void log(String message, String value, String tag) {
        logging.Logger.log(tag, message + " " + value);
    }

    /** Tints the drawable with the brand colour; name is the checked parameter's name, target the drawable tinted. */
    public static void tintDrawable(android.graphics.drawable.Drawable drawable, String name, android.graphics.drawable.Drawable target) {
        java.util.Objects.requireNonNull(drawable, name);
        androidx.core.graphics.drawable.DrawableCompat.setTint(target, com.oblalin.aurora.commons.utils.CommonUtils.getBrandColor());
    }

    /** A new plain gradient drawable of the given shape (GradientDrawable.RECTANGLE ...). */
    public static android.graphics.drawable.GradientDrawable createDrawable(int shape) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(shape);
        return drawable;
    }

    /** A new plain shape drawable of the given shape (GradientDrawable.RECTANGLE ...). */
    public static android.graphics.drawable.GradientDrawable createShapeDrawable(int shape) {
        return createDrawable(shape);
    }

    /** A new gradient drawable of the given shape (GradientDrawable.RECTANGLE ...). */
    public static android.graphics.drawable.GradientDrawable createGradientDrawable(int shape) {
        return createGradientDrawable(shape, android.graphics.drawable.GradientDrawable.LINEAR_GRADIENT);
    }

    /** A new gradient drawable of the given shape and gradient type (as createGradientDrawable). */
    public static android.graphics.drawable.GradientDrawable create(int shape, int gradientType) {
        return createGradientDrawable(shape, gradientType);
    }

    /** A new gradient drawable of the given shape and gradient type. */
    public static android.graphics.drawable.GradientDrawable createGradientDrawable(int shape, int gradientType) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(shape);
        drawable.setGradientType(gradientType);
        return drawable;
    }

    /** Checks that the drawable to style is present (name is the checked parameter's name). */
    public static void style(Object drawable, String name, Object target) {
        java.util.Objects.requireNonNull(drawable, name);
    }
}
