/*
 * Holds the reward wallet sheet's three buttons and points text, found by id in the constructor,
 * and fills the points text when a wallet response is set. setWalletResponse writes the view
 * directly, because executeBindings does nothing, and setVariable refuses every value. inflate
 * gives a detached sheet with no binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse;

/**
 * Binding of the views of layout bottom_sheet_reward_wallet: the wallet's redeemable points and
 * its three buttons.
 */
public class BottomSheetRewardWalletBinding extends ViewDataBinding {

    public final android.view.View closeButton;

    public final android.view.View cancelButton;

    public final android.view.View confirmButton;

    public final TextView pointsText;

    private RecognitionWalletResponse walletResponse;

    public BottomSheetRewardWalletBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.closeButton = root.findViewById(R.id.closeButton);
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.confirmButton = root.findViewById(R.id.confirmButton);
        this.pointsText = root.findViewById(R.id.pointsText);
        // Marks the root view as belonging to this binding.
        setRootTag(root);
    }

    public static BottomSheetRewardWalletBinding inflate(LayoutInflater inflater) {
        return new BottomSheetRewardWalletBinding(null, inflater.inflate(R.layout.bottom_sheet_reward_wallet, null, false));
    }

    public RecognitionWalletResponse getWalletResponse() {
        return walletResponse;
    }

    /** Shows the wallet's available redeemable points (0 when none is known). */
    public void setWalletResponse(RecognitionWalletResponse walletResponse) {
        this.walletResponse = walletResponse;
        // The response or its redeemable part may be null, and either one gives null here, as does
        // a null available count.
        Integer available = walletResponse == null || walletResponse.getRedeemable() == null
                ? null : walletResponse.getRedeemable().getAvailable();
        // A missing count shows as "0"; an available count of 250 shows as "250".
        pointsText.setText(String.valueOf(available == null ? 0 : available));
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind. Since executeBindings is empty, the points text changes only
        // through setWalletResponse.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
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
