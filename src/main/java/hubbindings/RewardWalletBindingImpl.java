/*
 * Binds the reward wallet card by dirty flags. setWallet stores the wallet and marks bit 1, and
 * requestRebind schedules executeBindings. That reads and clears the flags under the object's
 * lock, then writes the points and allowance texts from the wallet.
 */
package hubbindings;

import android.view.View;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse;

/**
 * Binding of layout reward_wallet: the wallet variable and its dirty flags; the wallet shows its points.
 */
public class RewardWalletBindingImpl extends RewardWalletBinding {
  /**
   * Starts with all bits set; the constructor's invalidateAll then sets it to 3, so the first
   * executeBindings writes both texts.
   */
  public long mDirtyFlags = -1L;

  public RewardWalletBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 0, root.findViewById(R.id.redeemPointLayout), root.findViewById(R.id.seeOtherRewards),
        root.findViewById(R.id.walletPointsText), root.findViewById(R.id.walletAllowanceText));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setWallet(RecognitionWalletResponse wallet) {
    this.mWallet = wallet;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(47);
    requestRebind();
  }

  @Override
  public void requestRebind() {
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The variable is matched by its type; variableId is not checked.
    if (variable instanceof RecognitionWalletResponse) {
      setWallet((RecognitionWalletResponse) variable);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing the flags together under the lock means a setWallet during binding
      // marks a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The wallet's points to redeem and to give (0 when the wallet has none).
    if ((dirtyFlags & 1L) != 0) {
      walletPointsText.setText(getRoot().getContext().getString(R.string.reward_wallet_points, available(mWallet == null ? null : mWallet.getRedeemable())));
      walletAllowanceText.setText(getRoot().getContext().getString(R.string.reward_wallet_allowance, available(mWallet == null ? null : mWallet.getAllowance())));
    }
  }

  private static int available(com.oblalin.aurora.commons.model.recognition.profile.RedeemablePoints points) {
    // A missing wallet, points object or available count each show as 0.
    return points == null || points.getAvailable() == null ? 0 : points.getAvailable();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }
}
