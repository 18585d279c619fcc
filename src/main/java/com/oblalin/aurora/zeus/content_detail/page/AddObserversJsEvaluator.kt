package com.oblalin.aurora.zeus.content_detail.page

import android.webkit.ValueCallback

/**
 * JS evaluator registered in addObservers.
 *
 * Marks the fragment's JavaScript as evaluated, then runs the received script
 * in the web view of the content's translation section.
 */
internal class AddObserversJsEvaluator(
    private val fragment: PageDetailFragment
) : (String) -> Unit {

    /**
     * The flag is set before the script runs. evaluateJavascript is asynchronous, and its result
     * is discarded.
     */
    override fun invoke(script: String) {
        fragment.jsEvaluated = true
        fragment.binding.content.translationSection.webView.evaluateJavascript(script, EmptyJsCallback())
    }

    // The script result is ignored.
    private class EmptyJsCallback : ValueCallback<String> {
        override fun onReceiveValue(value: String?) {}
    }
}
