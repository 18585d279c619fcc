package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Feed post and content-feed detail host (extras: feedId, contentType, comingFromLink). Shortest form: it hosts the screen's content in a plain container; its extras stay on its intent. */
class FeedBaseActivity : AppCompatActivity() {
    companion object {
        /** Tags the screens the feed starts for a result. */
        const val REQUEST_CODE = 2003
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }
}
