package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.prefs.UserPrefs
import com.google.gson.Gson
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.common_models.feed.campaign.Campaign
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import feed.viewmodel.SocialCampaignViewModel

/**
 * The share screen of a social campaign (the campaign handed over as JSON under "sharedData"): its link, a row for
 * each network the campaign is offered on (the first one chosen), the text to post and a share button. A network
 * whose account is not connected (Facebook always shares through its own dialog) is first handed to
 * ConnectAccountsActivity; once connected the post goes to the server through the social campaign view model, and
 * when the server holds it the screen ends with RESULT_OK and tells the home screen on which network it was shared.
 */
class ShareCampaignActivity : AppCompatActivity() {
    lateinit var shareText: EditText
    lateinit var shareButton: TextView
    /** The rows of the offered networks, by network name (facebook, twitter, linkedin). */
    val networkRows = LinkedHashMap<String, TextView>()
    /** The network the campaign is shared on. */
    var network: String? = null
    private var campaign: Campaign? = null
    private lateinit var viewModel: SocialCampaignViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        campaign = Gson().fromJson(intent.getStringExtra("sharedData"), Campaign::class.java)
        val view = TextView(this)
        view.text = campaign?.campaignUrl
        shareText = EditText(this)
        shareButton = TextView(this).apply { text = getString(R.string.share) }
        val layout = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(view)
        val networks = campaign?.networks
        listOf(Triple("facebook", networks?.fb, R.string.campaign_network_facebook), Triple("twitter", networks?.tw, R.string.campaign_network_twitter),
            Triple("linkedin", networks?.ln, R.string.campaign_network_linkedin)).filter { it.second != null }.forEach { (name, _, label) ->
            val row = TextView(this).apply { text = getString(label) }
            row.setOnClickListener { choose(name) }
            networkRows[name] = row
            layout.addView(row)
        }
        layout.addView(shareText)
        layout.addView(shareButton)
        setContentView(layout)
        networkRows.keys.firstOrNull()?.let { choose(it) }
        viewModel = ViewModelProvider(viewModelStore, HelpViewModelFactory("shareCampaignRepository", 2))[SocialCampaignViewModel::class.java]
        viewModel.fetchValueFromRepository().observe(this) { stored ->
            if (stored != null) {
                setResult(RESULT_OK, intent)
                bus.EventBus.getInstance().post(events.CampaignSharedEvent(campaign?.campaignId, network == "facebook",
                    network == "twitter", network == "linkedin"))
                finish()
            }
        }
        shareButton.setOnClickListener { share() }
    }

    private fun choose(name: String) {
        network = name
        networkRows.forEach { (key, row) -> row.isSelected = key == name }
    }

    private fun isConnected(name: String?): Boolean = when (name) {
        "twitter" -> UserPrefs.hasConnectedTwitterAccount()
        "linkedin" -> UserPrefs.hasConnectedLinkedinAccount()
        // Facebook shares through its own dialog; a campaign offered on no network is posted as it is.
        "facebook" -> false
        else -> true
    }

    private fun share() {
        if (isConnected(network)) {
            submit()
            return
        }
        val connect = Intent(this, ConnectAccountsActivity::class.java).putExtra("shareTo", network)
        if (network == "facebook") connect.putExtra("shareUrl", "href=" + Uri.encode(campaign?.campaignUrl ?: ""))
        startActivityForResult(connect, CONNECT_REQUEST)
    }

    private fun submit() = viewModel.submitPost(shareText.text.toString(), null, campaign?.campaignId, null, 0, null)

    /** The account is connected now: the campaign is shared there. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != CONNECT_REQUEST || resultCode != RESULT_OK) return
        when (network) {
            "twitter" -> UserPrefs.setHasConnectedTwitterAccount(true)
            "linkedin" -> UserPrefs.setHasConnectedLinkedinAccount(true)
        }
        submit()
    }

    companion object {
        const val CONNECT_REQUEST = 2004
    }
}
