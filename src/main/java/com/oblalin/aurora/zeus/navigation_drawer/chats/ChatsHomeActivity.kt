package com.oblalin.aurora.zeus.navigation_drawer.chats

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Chats home (opened from a chat push). Shortest form: a plain container; its extras stay on its intent. */
class ChatsHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
    }

    companion object {
        /** The toolbar's navigation button closes chats. */
        @JvmStatic
        fun onNavigationClick(activity: ChatsHomeActivity) = activity.finish()
    }
}
