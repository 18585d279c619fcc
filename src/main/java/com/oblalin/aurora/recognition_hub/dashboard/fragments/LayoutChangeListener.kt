package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.view.ViewTreeObserver

/**
 * Layout listeners of the recognition screens, built as LayoutChangeListener(target, N).
 * 1: the award detail; once its content is laid out, the guidance is hidden when it is empty.
 */
class LayoutChangeListener(private val target: Any, private val n: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (n) {
            1 -> {
                val fragment = target as RecognitionHubDetailsFragment
                val guidance = fragment.view?.findViewById<android.widget.TextView>(com.oblalin.aurora.R.id.textAwardGuidance) ?: return
                val visibility = if (guidance.text.isNullOrBlank()) android.view.View.GONE else android.view.View.VISIBLE
                if (guidance.visibility != visibility) guidance.visibility = visibility
            }
        }
    }
}
