/*
 * Holds the ten views of a grouped timeline feed row as public final fields. The caller finds them
 * and passes them in parameter order, and other code fills them. With no variables, setVariable
 * rejects every id and onFieldChange reports no change. A single dirtyFlags value is the binding
 * state: invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.utils.AspectRatioImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEvent;
import com.oblalin.aurora.commons.views.customtextview.CustomTextViewBoldEventBottom;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/list_item_feed_grouped_timeline_item: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FeedItemBindingImpl extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Regular regularText;
    public final LinearLayout secondLinearLayout;
    public final FrameLayout firstFrameLayout;
    public final AspectRatioImageView aspectImage;
    public final ImageView image;
    public final RelativeLayout rootLayout;
    public final CustomTextViewBoldEventBottom boldEventBottomText;
    public final CustomTextViewBoldEvent boldEventText;
    public final CustomTextView_Semibold semiboldText;
    public final CustomTextView_Regular secondRegularText;
    /**
     * Starts at -1 so a fresh binding counts as pending.
     */
    public long dirtyFlags = -1L;

    /**
     * regularText and secondRegularText share a type, so a caller that swaps those two arguments
     * still compiles and gets the fields swapped.
     */
    public FeedItemBindingImpl(Object bindingComponent, View root, CustomTextView_Regular regularText, LinearLayout secondLinearLayout, FrameLayout firstFrameLayout, AspectRatioImageView aspectImage, ImageView image, RelativeLayout rootLayout, CustomTextViewBoldEventBottom boldEventBottomText, CustomTextViewBoldEvent boldEventText, CustomTextView_Semibold semiboldText, CustomTextView_Regular secondRegularText) {
        super(bindingComponent, root, 0);
        this.regularText = regularText;
        this.secondLinearLayout = secondLinearLayout;
        this.firstFrameLayout = firstFrameLayout;
        this.aspectImage = aspectImage;
        this.image = image;
        this.rootLayout = rootLayout;
        this.boldEventBottomText = boldEventBottomText;
        this.boldEventText = boldEventText;
        this.semiboldText = semiboldText;
        this.secondRegularText = secondRegularText;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so resetting the flags is the whole pass.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A new binding has -1 and returns true. After executeBindings it has 0 and returns false.
        // After invalidateAll it has 1 and returns true until the scheduled pass runs.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
