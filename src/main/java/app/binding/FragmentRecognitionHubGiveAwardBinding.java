/*
 * Holds the six give-award views, found by id in a root the caller has already inflated. It
 * carries no variables, so its rebind cycle only raises and clears a pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_recognition_hub_give_award_fragment: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FragmentRecognitionHubGiveAwardBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    /**
     * Pending-bind flag: -1 at construction, 1 after invalidateAll, 0 after executeBindings;
     * hasPendingBindings only tests that it is non-zero.
     */
    public long dirtyFlags = -1L;
    public final android.widget.TextView awardName;
    public final android.widget.TextView recipientsText;
    public final android.widget.EditText descriptionEditText;
    public final android.widget.TextView shareInFeedText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Button btnGiveAward;

    /**
     * Registers 0 observed fields with the superclass; a view whose id is absent from root stays
     * null.
     */
    public FragmentRecognitionHubGiveAwardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        awardName = root.findViewById(com.oblalin.aurora.R.id.awardName);
        recipientsText = root.findViewById(com.oblalin.aurora.R.id.recipientsText);
        descriptionEditText = root.findViewById(com.oblalin.aurora.R.id.descriptionEditText);
        shareInFeedText = root.findViewById(com.oblalin.aurora.R.id.shareInFeedText);
        progressBar = root.findViewById(com.oblalin.aurora.R.id.progressBar);
        btnGiveAward = root.findViewById(com.oblalin.aurora.R.id.btnGiveAward);
    }

    @Override
    public void setRootTag(View view) {
        // Widens the inherited protected method to public without changing what it does.
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into views, so clearing the flag under the lock is the whole
        // rebind.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Raises the flag before requesting the rebind, so the binding reads as pending until the
        // rebind runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
