/*
 * Click handler for the reward wallet. Mode 0 opens the reward store through the holder's
 * listener; any other mode shows a coming-soon message.
 */
package app.recognition.adapters

import android.view.View
import com.oblalin.aurora.R
import cache.RecognitionConfigCache

class RewardClickListener(private var viewHolder: RewardWalletViewHolder, private var mode: Int):
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {

            0 -> {

                viewHolder.listener.openRewardStore()
            }
            else -> {
                // The text comes from the root view's context, while the holder's context is
                // passed as the first argument.
                RecognitionConfigCache.showMessage(
                    viewHolder.context,
                    null,
                    viewHolder.binding.root.context.getString(R.string.aurora_title_coming_soon),
                    2
                )

            }
        }
    }
}
