package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.oblalin.aurora.commons.model.common_models.feed.campaign.Campaign
import com.skydoves.balloon.Balloon

/**
 * The rows of a social campaign's balloon that act on the campaign: given (campaign, context) it
 * is the feedback row, given (context, campaign) the favourite row. Both close the balloon; the
 * feedback row opens a message about the campaign, the favourite row shares the campaign's link.
 */
class SelectedItemFilter private constructor(
    private val campaign: Campaign,
    private val context: Context,
    private val balloon: Balloon,
    private val feedback: Boolean
) : View.OnClickListener {

    constructor(campaign: Campaign, context: Context, balloon: Balloon) : this(campaign, context, balloon, true)
    constructor(context: Context, campaign: Campaign, balloon: Balloon) : this(campaign, context, balloon, false)

    override fun onClick(v: View) {
        balloon.dismiss()
        val text = campaign.campaignUrl ?: return
        val intent = if (feedback) {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_TEXT, text)
        } else {
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
        }
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // No app on the device handles it.
        }
    }
}
