package com.oblalin.aurora.sfcore.coveo

import android.view.View
import android.webkit.WebView
import app.binding.recognition.NoDataLayoutBinding

/** The views of the Coveo search screen: the results page, the loader ([statusView]) and the no-data layout. */
class CoveoSearchViews(val webView: WebView, val statusView: View, val noDataLayout: NoDataLayoutBinding) {
    /** Shows or hides the loader ([status] is a View visibility). */
    fun setStatus(status: Int) {
        statusView.visibility = status
    }
}
