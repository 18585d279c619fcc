package hubbindings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse;

/**
 * Binding of the reward wallet card: the redeem-points group, the wallet's points and allowance and
 * the see-other-rewards link, with the wallet as variable.
 */
public abstract class RewardWalletBinding extends ViewDataBinding {
  public final Group redeemPointLayout;
  public final View seeOtherRewards;
  /** The wallet's points to redeem and its allowance (points to give). */
  public final TextView walletPointsText;
  public final TextView walletAllowanceText;
  public RecognitionWalletResponse mWallet;

  protected RewardWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, Group redeemPointLayout, View seeOtherRewards,
                                TextView walletPointsText, TextView walletAllowanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redeemPointLayout = redeemPointLayout;
    this.seeOtherRewards = seeOtherRewards;
    this.walletPointsText = walletPointsText;
    this.walletAllowanceText = walletAllowanceText;
  }

  public abstract void setWallet(RecognitionWalletResponse wallet);
}
