package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.widget.RelativeLayout
import app.eventbus.LaunchpadEventBus
import com.oblalin.aurora.zeus.utils.FeedDialogUtils

/** Media helpers of the sfcore screens. */
object MediaUtils {
    /** An embedded image that carries a link: asks in a sheet before opening the link. */
    @JvmStatic
    fun showImage(context: Context, url: String, link: String?, eventBus: LaunchpadEventBus?, container: RelativeLayout) =
        FeedDialogUtils.showLinkDialog(context, url, link, eventBus, container)

    /** The options of a feed post: favourite or unfavourite it, delete one's own, report another's once. */
    @JvmStatic
    fun showPostOptions(activity: android.app.Activity, action: com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction,
                        isFavorited: Boolean, position: Int, isSelf: Boolean, isReported: Boolean) {
        val labels = ArrayList<String>()
        val actions = ArrayList<() -> Unit>()
        labels.add(if (isFavorited) "Unfavorite" else "Favorite"); actions.add { action.favoriteUnFavoriteFeed(position) }
        if (isSelf) { labels.add("Delete"); actions.add { action.deleteFeed(position) } }
        else if (!isReported) { labels.add("Report"); actions.add { action.reportPost(position) } }
        android.app.AlertDialog.Builder(activity).setItems(labels.toTypedArray()) { _, which -> actions[which]() }.show()
    }
}
