/*
 * Builds an image card binding from a root view. The public constructor maps the layout into a
 * five-slot array using sViewsWithIds. The private constructor casts slots 1 to 4 into the base
 * class's fields, clears the tag on the slot-0 FrameLayout, tags the root and calls
 * invalidateAll(). No variables are bound, so a rebind only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public final class ImageCardBinding extends LinearImageBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starting at -1 marks every bit pending until the constructor's invalidateAll() replaces the
     * value with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These indexes must match the casts in the private constructor: slot 1 is the semibold
        // text, 2 the image, 3 the regular text and 4 the LinearLayout.
        sparseIntArray.put(2131364374, 1);
        sparseIntArray.put(2131362289, 2);
        sparseIntArray.put(2131362483, 3);
        sparseIntArray.put(2131363361, 4);
    }

    public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count, one more than the highest index (4) in sViewsWithIds. null means no
        // included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Views are mapped once and the resulting array is handed to the real constructor.
    private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (CustomTextView_Regular) bindings[3], (LinearLayout) bindings[4], (CustomTextView_Semibold) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, after the root tag is set, so the first rebind is requested on a fully
        // built binding.
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 is the only bit this class sets; executeBindings() zeroes the flags without
            // checking which bit is set.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
