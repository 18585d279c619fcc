package hubbindings;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse;

/**
 * Binding of the reward wallet card: the redeem-points group and the see-other-rewards link,
 * with the wallet as variable.
 */
public abstract class RewardWalletBinding extends ViewDataBinding {
  public final Group redeemPointLayout;
  public final View seeOtherRewards;
  public RecognitionWalletResponse mWallet;

  protected RewardWalletBinding(Object _bindingComponent, View _root, int _localFieldCount, Group redeemPointLayout, View seeOtherRewards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.redeemPointLayout = redeemPointLayout;
    this.seeOtherRewards = seeOtherRewards;
  }

  public abstract void setWallet(RecognitionWalletResponse wallet);
}
