/*
 * Binds one feedback option. setItem stores the model, sets dirty bit 1 and schedules
 * executeBindings, which copies the text, colour and divider visibility from the model. The row's
 * click listener reads mItem at tap time, so it reports whichever option is bound at that moment.
 */
package app.ui.binding2;

import android.view.View;

import app.model.FeedbackModel;
import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/feedback_item: shows the option's text in its colour, hides the divider under
 * the last option, and hands a tap on the row to click with the option.
 */
public class FeedbackItemBindingImpl extends FeedbackItemBinding {
    public IRecyclerViewClickListener click;
    public long mDirtyFlags = -1L;

    public FeedbackItemBindingImpl(Object bindingComponent, View root) {
        // The cast needs feedback_item's feedbackText id to be a CustomTextView_Regular. A missing
        // id leaves the field null, and executeBindings dereferences it once a non-null item
        // arrives.
        super(bindingComponent, root, 0, (CustomTextView_Regular) root.findViewById(R.id.feedbackText),
                root.findViewById(R.id.divider));
        root.setOnClickListener(v -> {
            // A null listener turns the tap into a no-op. mItem may still be null if the row is
            // tapped before setItem.
            if (click != null) {
                click.onItemClick(mItem);
            }
        });
        setRootTag(root);
        // Marks bit 1 so the first pass runs even when no setItem call follows.
        invalidateAll();
    }

    @Override
    public void setItem(FeedbackModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FeedbackModel item = this.mItem;
        // Views are skipped when item is null, so a row keeps its previous text and colour until a
        // non-null model arrives. Example: an item whose getLastChild is true sets the divider to
        // GONE, which also removes its space.
        if ((flags & 1L) != 0L && item != null) {
            this.feedbackText.setText(item.getFeedback());
            this.feedbackText.setTextColor(item.getColor());
            this.divider.setVisibility(item.getLastChild() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
