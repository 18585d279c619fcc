package com.oblalin.aurora.zeus.content_detail.page

import android.widget.TextView
import androidx.core.view.isVisible

/** Shows a content's source link under its info section. */
class TranslationHelper {
    fun applyTo(view: TextView, sourceUrl: String?) {
        view.text = sourceUrl ?: ""
        view.isVisible = !sourceUrl.isNullOrBlank()
    }
}
