/*
 * Binding for an image-and-text row that receives its views already resolved and only tracks a
 * dirty bit, which invalidateAll() sets to 1 and executeBindings() clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Image-and-text row with nothing to bind. Flags start at 0 and executeBindings() only clears them.
 */
public final class ImageTextBinding extends AbstractImageTextBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Defaults to 0, so hasPendingBindings() reports false until invalidateAll() runs.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362900, 1);
        sViewsWithIds.put(2131364702, 2);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 1 and schedules a pass; that pass only resets the flags, so no view
            // changes.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so every change notification is reported as not handled.
        return false;
    }

    /**
     * Views arrive ready-made. This constructor neither looks them up nor calls invalidateAll().
     */
    public ImageTextBinding(Object dataBindingComponent, View view, ImageView imageView, ConstraintLayout layout,
            CustomTextView_Regular textView) {
        super(dataBindingComponent, view, imageView, layout, textView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id; this binding holds no variables.
        return false;
    }
}
