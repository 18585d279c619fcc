package com.oblalin.aurora.zeus.navigation_drawer.chats

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/** Chats home (opened from a chat push). Shortest form: it hosts the chat notifications; its extras stay on its intent. */
class ChatsHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this))
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(android.R.id.content, ChatNotificationsFragment()).commit()
    }

    companion object {
        /** The toolbar's navigation button closes chats. */
        @JvmStatic
        fun onNavigationClick(activity: ChatsHomeActivity) = activity.finish()
    }
}
