package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** The replies of a zeus feed post; links in a reply open through ValueCallbackHandler (kind 9). */
open class ZeusReplyFragment : Fragment() {
    /** The images picked for the reply, shown above its text box. */
    lateinit var imageEditTextRv: RecyclerView

    fun setRecyclerViewVisisble() {
        if (::imageEditTextRv.isInitialized) imageEditTextRv.visibility = View.VISIBLE
    }
}
