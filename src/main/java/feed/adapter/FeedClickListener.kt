/*
 * Click listener that opens its DelegateItem through FeedNavigator using the view holder's
 * context; index 0 and every other index make the same call, so the position does not change the
 * outcome.
 */
package feed.adapter

import android.view.View
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedNavigator

class FeedClickListener(val item: DelegateItem, val holder : FeedViewHolder, val index : Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 ->
                FeedNavigator.openDelegateItem(
                    holder.context,
                    item
                )

            else ->
                FeedNavigator.openDelegateItem(
                    holder.context,
                    item
                )

        }
    }
}
