package app.connectors

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing

/**
 * The rows of the attachment source screen, by number: 0 back, 1 the device's files (after the
 * storage permission), 2 CRM files, 3 cloud storage, 4 Google Drive; a connector opens its tabs.
 */
class FeedbackCollector(private val activity: FilesCategoryListing, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> activity.checkForPermission(21) { activity.afterPermissionGrantedStartIntent(it) }
            2 -> openConnector(activity, v, "crm")
            3 -> openConnector(activity, v, "intranet")
            4 -> openConnector(activity, v, "googledrive")
        }
    }

    companion object {
        /** Titles the screen with the row's label and shows the connector's "all" and "owned by me" tabs. */
        @JvmStatic
        fun openConnector(activity: FilesCategoryListing, row: View, connector: String) {
            val label = (0 until ((row as? ViewGroup)?.childCount ?: 0))
                .map { (row as ViewGroup).getChildAt(it) }.firstOrNull { it is TextView } as TextView?
            activity.toolbarTitle.text = label?.text ?: connector
            activity.setupTabs(connector)
        }
    }
}
