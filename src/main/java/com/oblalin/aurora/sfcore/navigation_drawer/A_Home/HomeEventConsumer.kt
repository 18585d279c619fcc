package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.R
import io.reactivex.functions.Consumer

/** Events of the app's bus for a screen: 2 the smart answer's text (ReplyObserver 2) on the search results' smart answer. */
class HomeEventConsumer(private val fragment: Fragment, private val kind: Int) : Consumer<Any> {
    override fun accept(event: Any) {
        if (kind == 2 && event is String) fragment.view?.findViewById<TextView>(R.id.smart_answer_text)?.text = event
    }
}
