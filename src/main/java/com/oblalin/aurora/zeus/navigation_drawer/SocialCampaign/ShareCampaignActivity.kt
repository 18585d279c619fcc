package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.common_models.feed.campaign.Campaign
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import feed.viewmodel.SocialCampaignViewModel

/**
 * The share screen of a social campaign (the campaign handed over as JSON under "sharedData"): its link, the text to
 * post and a share button. The post goes to the server through the social campaign view model; once the server holds
 * it the screen ends with RESULT_OK and tells the home screen that the campaign was shared.
 */
class ShareCampaignActivity : AppCompatActivity() {
    lateinit var shareText: EditText
    lateinit var shareButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val campaign = Gson().fromJson(intent.getStringExtra("sharedData"), Campaign::class.java)
        val view = TextView(this)
        view.text = campaign?.campaignUrl
        shareText = EditText(this)
        shareButton = TextView(this).apply { text = getString(com.oblalin.aurora.R.string.share) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(view)
            addView(shareText)
            addView(shareButton)
        })
        val viewModel = ViewModelProvider(viewModelStore, HelpViewModelFactory("shareCampaignRepository", 2))[SocialCampaignViewModel::class.java]
        viewModel.fetchValueFromRepository().observe(this) { stored ->
            if (stored != null) {
                setResult(RESULT_OK, intent)
                bus.EventBus.getInstance().post(events.CampaignSharedEvent(campaign?.campaignId))
                finish()
            }
        }
        shareButton.setOnClickListener { viewModel.submitPost(shareText.text.toString(), null, campaign?.campaignId, null, 0, null) }
    }
}
