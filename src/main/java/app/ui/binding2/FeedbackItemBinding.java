/*
 * Abstract base that holds a feedback option row's text view and divider, handed in by the
 * subclass constructor, plus the FeedbackModel being shown. Subclasses decide how setItem stores
 * and binds the model.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.FeedbackModel;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Base binding of a feedback option row: its text and divider, bound to a FeedbackModel.
 */
public abstract class FeedbackItemBinding extends ViewDataBinding {
    public final CustomTextView_Regular feedbackText;
    public final View divider;
    protected FeedbackModel mItem;

    protected FeedbackItemBinding(Object bindingComponent, View root, int localFieldCount,
            CustomTextView_Regular feedbackText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.feedbackText = feedbackText;
        this.divider = divider;
    }

    public FeedbackModel getItem() {
        return mItem;
    }

    /**
     * getItem returns mItem, so an implementation that does not store item there leaves getItem
     * returning the old model.
     */
    public abstract void setItem(FeedbackModel item);
}
