/*
 * Opens the recipients view for an activity item on click. Both mode values make the same
 * showRecipients call.
 */
package app.recognition.adapters

import android.view.View
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem

class ActivityItemClickListener(private var viewHolder: ActivityViewHolder, private var item: ActivityItem, private var mode: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> viewHolder.showRecipients(item)
            else -> viewHolder.showRecipients(item)
        }
    }
}
