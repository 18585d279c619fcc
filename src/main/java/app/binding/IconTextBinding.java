/*
 * Icon and title row binding whose only state is mDirtyFlags. hasPendingBindings(),
 * executeBindings() and invalidateAll() each access it inside synchronized (this), so no reader
 * sees a partly written long.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * No bound variables. executeBindings() clears the flag without touching views and onFieldChange() always returns false.
 */
public final class IconTextBinding extends IconTextBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    /**
     * Sets flag 1 and calls requestRebind(). Flags start at 0, so hasPendingBindings() is false until then.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Gives the same result as returning mDirtyFlags != 0.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // Zeroing under the same lock as invalidateAll() means a concurrent invalidate lands
            // either before or after this reset, not in the middle.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps two ids to slots 1 and 2. The table is filled once, at class load.
        sparseIntArray.put(2131364414, 1);
        sparseIntArray.put(2131362289, 2);
    }

    public IconTextBinding(Object bindingComponent, View root, ImageView imageView, ConstraintLayout constraintLayout, CustomTextView_Regular customTextView_Regular) {
        // Only forwards the views; the constructor maps nothing and does not invalidate.
        super(bindingComponent, root, imageView, constraintLayout, customTextView_Regular);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so no variables are accepted.
        return false;
    }
}
