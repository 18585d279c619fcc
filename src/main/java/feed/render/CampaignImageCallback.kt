package feed.render

import android.view.View
import W4.EventFeedBinding
import com.squareup.picasso.Callback

/**
 * Picasso callback of a campaign's link image: loaded, the image shows; failed, the placeholder
 * takes its place. Mode 1 is the preview without a title, where a failed image also hides the
 * (empty) title line.
 */
class CampaignImageCallback(val binding: EventFeedBinding, val mode: Int) : Callback {

    override fun onSuccess() {
        binding.campaignLayout.linkImagePreviewCampaign.visibility = View.VISIBLE
        binding.campaignLayout.placeholderlinkPreviewCampaign.visibility = View.GONE
    }

    override fun onError(e: Exception?) {
        binding.campaignLayout.linkImagePreviewCampaign.visibility = View.GONE
        binding.campaignLayout.placeholderlinkPreviewCampaign.visibility = View.VISIBLE
        if (mode == 1) binding.campaignLayout.linkTitleCampaign.visibility = View.GONE
    }
}
