package com.oblalin.aurora.sfcore.contentdetail.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The location of an event ("location" argument), with a progress indicator while it resolves. */
class EventLocationFragment : Fragment() {
    private var progress: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(TextView(inflater.context).apply { text = arguments?.getString("location") ?: "" })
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
}
