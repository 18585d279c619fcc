/*
 * Concrete media binding that forwards its ten views to FeedMediaBinding unchanged and tracks one
 * dirty bit. Since there are no variables or observable fields, a rebind only clears the flag.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oblalin.aurora.commons.utils.AspectRatioImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEvent;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEventBottom;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public final class FeedMediaBindingImpl extends FeedMediaBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        // Maps eleven view ids to slots 1 through 11.
        sViewIds.put(2131362744, 1);
        sViewIds.put(2131362743, 2);
        sViewIds.put(2131362899, 3);
        sViewIds.put(2131362864, 4);
        sViewIds.put(2131362433, 5);
        sViewIds.put(2131363324, 6);
        sViewIds.put(2131363323, 7);
        sViewIds.put(2131362348, 8);
        sViewIds.put(2131362167, 9);
        sViewIds.put(2131364266, 10);
        sViewIds.put(2131364267, 11);
    }

    public FeedMediaBindingImpl(Object bindingComponent, View root, CustomTextView_Regular customTextView_Regular, LinearLayout linearLayout, FrameLayout frameLayout,
                                AspectRatioImageView aspectRatioImageView, ImageView imageView, RelativeLayout relativeLayout,
                                CustomTextViewBoldEventBottom customTextViewBoldEventBottom, CustomTextViewBoldEvent customTextViewBoldEvent,
                                CustomTextView_Semibold customTextView_Semibold, CustomTextView_Regular customTextView_Regular2) {
        // Arguments pass through in the same order, so same-typed pairs stay exactly as the caller
        // gave them.
        super(bindingComponent, root, customTextView_Regular, linearLayout, frameLayout, aspectRatioImageView, imageView, relativeLayout,
                customTextViewBoldEventBottom, customTextViewBoldEvent, customTextView_Semibold, customTextView_Regular2);
    }

    @Override
    protected final void executeBindings() {
        // No view depends on data, so clearing the flag completes the rebind, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same monitor that invalidateAll and executeBindings write under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x1 is the only bit; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never need a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // No variables are bound.
        return false;
    }
}
