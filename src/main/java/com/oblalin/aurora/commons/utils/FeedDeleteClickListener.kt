/*
 * Handles a dialog button that deletes one feed item. When the network is up it asks the menu
 * options to delete the feed at its position, and otherwise it shows an error dialog.
 */
package com.oblalin.aurora.commons.utils

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.commons.interfaces.IFeedItemMenuOptions
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed

class FeedDeleteClickListener(
    private val feedItemMenuOptions: IFeedItemMenuOptions,
    private val position: Int,
    private val feed: Feed,
    private val context: FragmentActivity
) : DialogInterface.OnClickListener {


    /**
     * The dialog and which are ignored, so any button wired to this listener triggers the delete.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (AppUtils.isNetworkAvailable()) {
            feedItemMenuOptions.deleteFeedItem(position, feed)
        } else {
            CommonUtils.showErrorDialog(context, Throwable("ERROR_INTERNETCONNECTION"))
        }
    }


}
