/*
 * Finds the nominate-colleague views in the root and provides setters that push each value
 * straight to a view instead of going through executeBindings. The item setter fills the award
 * name. The loading, error and next-button setters map a Boolean to a visibility or to the enabled
 * state, and they treat null like false.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;

/**
 * Binding of layout/fragment_nominate_colleague: the award nominated for, the personal message
 * (messageInput, also named personalMessageET), the date button, the error and the progress.
 * Variables: item, isLoading, showError, enableNextButton.
 */
public abstract class NominateColleagueBinding extends ViewDataBinding {
    public final TextView awardName;
    public final EditText messageInput;
    public final EditText personalMessageET;
    public final View dateButton;
    public final TextView errorText;
    public final ProgressBar progress;
    public final Button nextButton;
    protected DelegateItem mItem;
    protected Boolean mIsLoading;

    protected NominateColleagueBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        awardName = root.findViewById(R.id.awardName);
        messageInput = root.findViewById(R.id.messageInput);
        // Both fields refer to the same EditText, so reading text from either gives the same
        // result.
        personalMessageET = messageInput;
        dateButton = root.findViewById(R.id.dateButton);
        errorText = root.findViewById(R.id.errorText);
        progress = root.findViewById(R.id.progress);
        nextButton = root.findViewById(R.id.nextButton);
    }

    public DelegateItem getItem() {
        return mItem;
    }

    public void setItem(DelegateItem item) {
        mItem = item;
        // Falls back to an empty string when the item or its award is null, so clearing the item
        // blanks the name instead of keeping the previous one.
        awardName.setText(item != null && item.getAward() != null ? item.getAward().getAwardName() : "");
    }

    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public void setIsLoading(Boolean isLoading) {
        mIsLoading = isLoading;
        // Boolean.TRUE.equals makes null act as false, so a null value hides the progress bar with
        // GONE.
        progress.setVisibility(Boolean.TRUE.equals(isLoading) ? View.VISIBLE : View.GONE);
    }

    public void setShowError(Boolean showError) {
        errorText.setVisibility(Boolean.TRUE.equals(showError) ? View.VISIBLE : View.GONE);
    }

    public void enableNextButton(Boolean enable) {
        nextButton.setEnabled(Boolean.TRUE.equals(enable));
    }
}
