/*
 * Concrete card binding with no bound variables. Its dirty flag only records that a rebind was
 * requested, and executing bindings just clears it.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public final class FeedCardBindingImpl extends FeedCardBinding {
    /**
     * Maps view ids to slot indices 1 through 10.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    /**
     * Read and written only under this object's monitor; a nonzero value means a rebind is
     * pending.
     */
    public long mDirtyFlags;

    static {
        sViewIds.put(2131363688, 1);
        sViewIds.put(2131362744, 2);
        sViewIds.put(2131362848, 3);
        sViewIds.put(2131362849, 4);
        sViewIds.put(2131362658, 5);
        sViewIds.put(2131364342, 6);
        sViewIds.put(2131364315, 7);
        sViewIds.put(2131364278, 8);
        sViewIds.put(2131363686, 9);
        sViewIds.put(2131362883, 10);
    }

    public FeedCardBindingImpl(Object bindingComponent, View root, CustomTextView_Regular customTextView_Regular, ImageView imageView, ImageView imageView2,
                               LinearLayout linearLayout, RelativeLayout relativeLayout, CustomTextView_Regular customTextView_Regular2,
                               CustomTextView_Semibold customTextView_Semibold, CustomTextView_Semibold customTextView_Semibold2) {
        super(bindingComponent, root, customTextView_Regular, imageView, imageView2, linearLayout, relativeLayout, customTextView_Regular2,
                customTextView_Semibold, customTextView_Semibold2);
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // No view depends on variables, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // After invalidateAll sets 0x1, this stays true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags, because 0x1 is the only bit this class uses;
            // requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of zero there are no observed fields, so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are bound.
        return false;
    }
}
