package extensions

import android.widget.TextView
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView

/** Texts cut to a number of lines with a "see more" that shows them whole. */
object TextViewExtensions {

    /** Told when a cut text is tapped, with the state it is to show next. */
    fun interface ResizeListener {
        fun onResize(expanded: Boolean)
    }

    /**
     * Shows [text] on [textView] cut to [maxLine] lines ending in [moreText] (R.string.see_more when null), or whole
     * when [expanded]. A non-zero [linkColor] colours its links. When [clickable], a tap flips it (an expanded text
     * is cut again only with [showLess]): through [listener] when there is one, otherwise in place.
     */
    @JvmStatic
    fun makeTextViewResizable(
        textView: TextView, maxLine: Int, text: String, moreText: String?, expanded: Boolean,
        linkColor: Int, showLess: Boolean, clickable: Boolean, listener: ResizeListener?
    ) {
        val context = textView.context
        ExpandCollapseTextView().setExpandableText(context, textView, maxLine, moreText ?: context.getString(R.string.see_more), expanded, text)
        if (linkColor != 0) textView.setLinkTextColor(linkColor)
        if (!clickable) return
        textView.setOnClickListener {
            if (expanded && !showLess) return@setOnClickListener
            if (listener != null) listener.onResize(!expanded)
            else makeTextViewResizable(textView, maxLine, text, moreText, !expanded, linkColor, showLess, true, null)
        }
    }
}
