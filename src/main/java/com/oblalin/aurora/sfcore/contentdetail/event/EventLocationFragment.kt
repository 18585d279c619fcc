package com.oblalin.aurora.sfcore.contentdetail.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The location of an event ("location" argument), with a progress indicator while it resolves; a tap on the location
 * opens it (DispatchingClickListener kind 28).
 */
class EventLocationFragment : Fragment() {
    private var progress: ProgressBar? = null
    lateinit var location: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        location = TextView(inflater.context).apply { text = arguments?.getString("location") ?: "" }
        location.setOnClickListener(adapters.DispatchingClickListener(28, location.text.toString(), this))
        layout.addView(location)
        progress = ProgressBar(inflater.context).apply { visibility = View.GONE }
        layout.addView(progress)
        return layout
    }

    fun showProgress() {
        progress?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progress?.visibility = View.GONE
    }

    /** The location alert is up: the progress shows until it ends. */
    fun onAlertShown() = showProgress()

    fun onAlertDismissed() = hideProgress()

    companion object {
        /** Shows [location] in place of the event detail [event]; back returns to it. */
        @JvmStatic
        fun show(event: Fragment, location: String) {
            val screen = EventLocationFragment().apply { arguments = Bundle().apply { putString("location", location) } }
            event.parentFragmentManager.beginTransaction().replace(event.id, screen).addToBackStack("eventLocation").commit()
        }
    }
}
