package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The share screen of a social campaign: shows the campaign data handed over as JSON under "sharedData". */
class ShareCampaignActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = TextView(this)
        view.text = intent.getStringExtra("sharedData")
        setContentView(view)
    }
}
