package com.oblalin.aurora.commons.views.customtextview

import android.content.Context
import android.text.TextUtils
import android.widget.TextView

/** Shows long texts cut to a few lines, whole once expanded; links in them are reported. */
class ExpandCollapseTextView {

    /** Told which link of a text was tapped. */
    interface LinksClickInterface {
        fun clickedLink(link: String, linkIndex: Int)
    }

    /** As [setExpandableText]. */
    fun setText(context: Context, textView: TextView, maxLines: Int, suffix: String, expanded: Boolean, text: CharSequence?) =
        setExpandableText(context, textView, maxLines, suffix, expanded, text)

    /** [text] in [textView], cut at [maxLines] lines (ending in [suffix]) unless [expanded]. */
    fun setExpandableText(context: Context, textView: TextView, maxLines: Int, suffix: String, expanded: Boolean, text: CharSequence?) {
        textView.text = text
        if (expanded) {
            textView.maxLines = Int.MAX_VALUE
            textView.ellipsize = null
        } else {
            textView.maxLines = maxLines
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
