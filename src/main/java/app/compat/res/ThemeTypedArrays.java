/*
 * Reads colour state lists, drawables and pixel sizes from styled attribute arrays, preferring
 * values loaded by resource id through AppCompat-aware loaders and falling back to the array's own
 * getters. Each method is static and independent of the others; the class is abstract with no
 * instance members, so it is used without instantiation.
 */
package app.compat.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import ui.DrawableUtils;

public abstract class ThemeTypedArrays {

    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        int resourceId;
        // An attribute whose resource id is 0, such as a literal colour, skips the compat loader
        // and goes straight to the array's own getter.
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        // Can return null when the attribute has no value at index.
        return typedArray.getColorStateList(index);
    }

    /**
     * Same order as getColorStateList, reading ids from the wrapped TypedArray before falling back
     * to the TintTypedArray's own colour state list.
     */
    public static ColorStateList getTintColorStateList(Context context, TintTypedArray attributes, int index) {
        int resourceId;
        TypedArray typedArray = attributes.getWrappedTypeArray();
        // Resource ids are read from the underlying TypedArray because hasValue and getResourceId
        // are taken from it, not from the wrapper.
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return attributes.getColorStateList(index);
    }

    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // A theme attribute reference is resolved against the current theme
        if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
            int dimensionPixelSize = styledAttributes.getDimensionPixelSize(0, defaultValue);
            // The temporary array from obtainStyledAttributes must be recycled before returning;
            // the caller's typedArray is left alone.
            styledAttributes.recycle();
            return dimensionPixelSize;
        }
        return typedArray.getDimensionPixelSize(index, defaultValue);
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            Drawable drawable = DrawableUtils.getDrawable(context, resourceId);
            if (drawable != null) {
                return drawable;
            }
        }
        // Reached when there is no resource id or DrawableUtils returned null.
        return typedArray.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // A scale of 1.3 or above counts as large: 1.3 gives true, 1.15 gives false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
