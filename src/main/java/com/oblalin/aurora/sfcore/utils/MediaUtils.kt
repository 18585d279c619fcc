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
        // The sheet of layout feed_post_option: favourite, delete (confirmed first), report, cancel.
        val sheet = com.google.android.material.bottomsheet.BottomSheetDialog(activity)
        val options = androidx.databinding.DataBindingUtil.inflate<app.binding.FeedPostOptionBinding>(
            android.view.LayoutInflater.from(activity), com.oblalin.aurora.R.layout.feed_post_option, null, false)
        options.textAt3.text = if (isFavorited) "Unfavorite" else "Favorite"
        options.textAt3.setOnClickListener(FeedPostOptionClickListener(action, position, activity, sheet))
        options.textAt5.text = activity.getString(com.oblalin.aurora.R.string.delete)
        options.textAt5.setOnClickListener(FeedPostOptionClickListener(sheet, activity, action, position))
        options.textAt7.text = activity.getString(com.oblalin.aurora.R.string.report_this_post)
        options.textAt7.setOnClickListener(ReportPostClickListener(isReported, action, position, sheet, 0))
        options.textAt9.text = activity.getString(com.oblalin.aurora.R.string.cancel)
        options.textAt9.setOnClickListener(DismissDialogClickListener(sheet, 1))
        val gone = android.view.View.GONE
        // Only the author deletes; only others report, once.
        if (!isSelf) { options.viewAt4.visibility = gone; options.textAt5.visibility = gone }
        if (isSelf || isReported) { options.viewAt6.visibility = gone; options.textAt7.visibility = gone }
        sheet.setContentView(options.root)
        sheet.show()
    }
}
