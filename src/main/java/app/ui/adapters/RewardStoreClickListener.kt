/*
 * Click handler that passes its item to the adapter's clickListener; the type 0 branch and the
 * other branch make the same onItemClick call.
 */
package app.ui.adapters

import android.view.View
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem

class RewardStoreClickListener(
    private val adapter: RewardStoreAdapter,
    private val item: RewardStoreParentItem,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                adapter.clickListener.onItemClick(item)
            }
            else -> {
                adapter.clickListener.onItemClick(item)
            }
        }
    }
}
