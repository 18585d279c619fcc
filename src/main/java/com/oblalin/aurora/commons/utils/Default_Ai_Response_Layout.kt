package com.oblalin.aurora.commons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.oblalin.aurora.commons.model.common_models.ListOfItem

/**
 * The bubble of a smart answer: the question, the answer and the time it took, then the cited
 * source when there is one. Clicking the answer reports (false, ...) and clicking the citation
 * (true, ...), each with the citation, its URL, title and id.
 */
@SuppressLint("ViewConstructor")
class Default_Ai_Response_Layout(
    context: Context,
    query: String,
    responseText: String,
    timeTaken: String,
    sppStatus: Boolean,
    citation: ListOfItem,
    isCitationEnabled: Boolean,
    onClick: (Boolean, Boolean, ListOfItem?, String?, String?, String?) -> Unit
) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val pad = AppUtils.dpToPx(12f)
        setPadding(pad, pad, pad, pad)
        addView(TextView(context).apply { text = query })
        val answer = TextView(context).apply {
            text = responseText
            setOnClickListener { onClick(false, isCitationEnabled && sppStatus, citation, null, null, citation.id) }
        }
        addView(answer)
        if (timeTaken.isNotEmpty()) addView(TextView(context).apply { text = timeTaken })
        if (!citation.title.isNullOrEmpty() || !citation.url.isNullOrEmpty()) {
            addView(TextView(context).apply {
                text = citation.title ?: citation.url
                setOnClickListener { onClick(true, isCitationEnabled && sppStatus, citation, citation.url, citation.title, citation.id) }
            })
        }
    }
}
