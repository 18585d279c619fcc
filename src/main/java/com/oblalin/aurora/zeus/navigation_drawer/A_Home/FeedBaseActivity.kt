package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Feed post and content-feed detail host (extras: feedId, contentType, comingFromLink). Shortest form: it hosts the screen's content in a plain container (a post's comments in the reply screen); its extras stay on its intent. */
class FeedBaseActivity : AppCompatActivity() {
    companion object {
        /** Tags the screens the feed starts for a result. */
        const val REQUEST_CODE = 2003
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        // A post's comments ("FeedComment") show in the reply screen.
        if (savedInstanceState == null && intent.getStringExtra("contentType") == "FeedComment") {
            val replies = com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment()
            replies.arguments = Bundle().apply { putString("feedId", intent.getStringExtra("feedId")) }
            supportFragmentManager.beginTransaction().add(android.R.id.content, replies).commit()
        }
    }
}
