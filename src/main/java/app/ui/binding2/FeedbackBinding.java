/*
 * Holds the two text inputs and the send button of a feedback form, looked up by id in the root
 * view. It tracks no dirty state: hasPendingBindings always returns false, and executeBindings and
 * invalidateAll do nothing. The views are used only through the public fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/** Binding of a feedback form: the text the user writes. */
public class FeedbackBinding extends ViewDataBinding {
    public final EditText feedbackInput;
    public final EditText commentET;
    /**
     * Typed as a plain View, so only generic View methods such as setOnClickListener are available
     * without a cast.
     */
    public final View sendFeedbackButton;

    public FeedbackBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        feedbackInput = root.findViewById(R.id.feedbackInput);
        commentET = root.findViewById(R.id.commentET);
        sendFeedbackButton = root.findViewById(R.id.sendFeedbackButton);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
