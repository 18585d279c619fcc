package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Feed post and content-feed detail host (extras: feedId, contentType, comingFromLink): a post's comments
 * ("FeedComment", or with commentId the replies to that comment) in the reply screen; any other type (a content feed item, a shared post, a recognition post from a
 * push or a link) shows the post itself with its options. Its extras stay on its intent.
 */
class FeedBaseActivity : AppCompatActivity() {
    companion object {
        /** Tags the screens the feed starts for a result. */
        const val REQUEST_CODE = 2003
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        // Without a post there is nothing to show.
        val feedId = intent.getStringExtra("feedId")
        if (savedInstanceState != null || feedId == null) return
        // A post's comments ("FeedComment") show in the reply screen; any other type shows the post.
        val screen = if (intent.getStringExtra("contentType") == "FeedComment") {
            com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment()
        } else {
            L8.FeedItemFragment()
        }
        screen.arguments = Bundle().apply { putString("feedId", feedId); putInt("position", 0); putString("commentId", intent.getStringExtra("commentId")) }
        supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commit()
    }
}
