package com.oblalin.aurora.feed.ui.feed_list.view_holders

import android.content.Intent
import android.view.View
import com.oblalin.aurora.commons.model.recognition.RecognitionNominationItem
import com.oblalin.aurora.recognition_hub.dashboard.activity.NominationDetailsActivity

/**
 * Clicks on a nomination post: the nominate button (mode 0) and the nomination image (mode 1) both
 * open the award's nomination screen; mode 0 asks it to start a nomination.
 */
class NominationClickListener(
    private val nomination: RecognitionNominationItem?,
    private val holder: FeedItemViewHolder2,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(holder.context, NominationDetailsActivity::class.java)
        intent.putExtra("awardId", nomination?.award?.awardId)
        intent.putExtra("nominate", mode == 0)
        holder.context.startActivity(intent)
    }
}
