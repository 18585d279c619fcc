/*
 * Binds a wallet response into the generated binding and attaches the two reward click handlers.
 */
package app.recognition.adapters

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import hubbindings.RewardWalletBinding
import hubbindings.RewardWalletBindingImpl
import com.oblalin.aurora.commons.model.recognition.profile.RecognitionWalletResponse
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import helpers.CountUtils

class RewardWalletViewHolder(val binding: RewardWalletBinding, val context: Context, val listener: IManageAwardListener): RecyclerView.ViewHolder(binding.root) {
    /**
     * The dirty bit is set under the binding's lock before the notify and rebind calls, so the
     * pending rebind picks up the new wallet.
     */
    fun bindWallet(it: RecognitionWalletResponse) {
        // Inlined data-binding setter for the wallet response
        val walletBinding = binding as RewardWalletBindingImpl
        walletBinding.mWallet = it
        synchronized(walletBinding) {
            walletBinding.mDirtyFlags = walletBinding.mDirtyFlags or 1L
        }
        walletBinding.notifyPropertyChanged(47)
        walletBinding.requestRebind()
        // The redeem group gets mode 0, which opens the store, and the other-rewards view gets
        // mode 1, which shows coming soon. Each bind replaces the previous handlers.
        CountUtils.setGroupClickListener(
           binding.redeemPointLayout,
            RewardClickListener(this, 0))

        binding.seeOtherRewards.setOnClickListener(RewardClickListener(this, 1))
    }
}
