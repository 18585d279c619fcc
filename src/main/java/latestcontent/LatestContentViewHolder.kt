/*
 * Holds one latest-content card's views for reuse while scrolling.
 */
package latestcontent

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A latest-content card; the adapter looks up and sets its views. */
class LatestContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Every view starts null until the adapter assigns it, so code reading these fields, such as
     * LatestImageCallback, must use null-safe access.
     */
    var txtTitle: TextView? = null
    var txtMonth: TextView? = null
    var txtDate: TextView? = null
    var imgContent: ImageView? = null
    var imgTypeIcon: ImageView? = null
    var layoutIcon: FrameLayout? = null
    var txtType: TextView? = null
    var txtTime: TextView? = null
    var layoutDate: LinearLayout? = null
    var layoutRoot: RelativeLayout? = null
}
