package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.oblalin.aurora.commons.model.common_models.feed.campaign.Campaign
import com.skydoves.balloon.Balloon

/**
 * The two extra rows of a social campaign's balloon (shown when feedback is allowed): 0 opens the
 * campaign's page, 1 shares its link. The balloon closes first.
 */
class ActionClickListener(
    private val helper: BalloonHelper,
    private val context: Context,
    private val campaign: Campaign,
    private val balloon: Balloon,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        balloon.dismiss()
        val url = campaign.campaignUrl ?: return
        val intent = if (mode == 0) {
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } else {
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null)
        }
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // No app on the device handles it.
        }
    }
}
