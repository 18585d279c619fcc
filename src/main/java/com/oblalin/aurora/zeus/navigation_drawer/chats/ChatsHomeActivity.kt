package com.oblalin.aurora.zeus.navigation_drawer.chats

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionClickListener

/** Chats home (opened from a chat push). Shortest form: it hosts the chat notifications under its toolbar; its extras stay on its intent. */
class ChatsHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chats_home)
        // The toolbar's navigation button goes through the shared click listener (kind 13: onNavigationClick).
        findViewById<Toolbar>(R.id.chatsToolbar).setNavigationOnClickListener(WriteQuestionClickListener(this, 13))
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.chatsContent, ChatNotificationsFragment()).commit()
    }

    companion object {
        /** The toolbar's navigation button closes chats. */
        @JvmStatic
        fun onNavigationClick(activity: ChatsHomeActivity) = activity.finish()
    }
}
