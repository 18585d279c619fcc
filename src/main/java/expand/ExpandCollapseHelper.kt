/*
 * Cuts a text view to maxLines lines, toggles it open and closed on tap, and remembers open rows
 * by adapter position. After each show, a post waits for the layout to exist, then adds a
 * show-less ending when the open text needs more than maxLines, or rebuilds the cut text with an
 * ellipsis and the show-more text. The five bind methods share two paths: three toggle, and two
 * show the whole text with no tap.
 */
package expand

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView.LinksClickInterface

/**
 * Shared by the holders of one feed adapter: cuts a post's text to [maxLines] lines with a
 * "show more" ending; a tap expands it (ending in the show-less text) and a second tap cuts it
 * again. The expanded rows are remembered by position, so a rebind keeps their state.
 */
class ExpandCollapseHelper(val linksClickInterface: LinksClickInterface, val maxLines: Int, val showMoreText: String) {

    /**
     * Holds positions rather than items, so the state stays with a position until that row is
     * tapped again.
     */
    private val expandedPositions = HashSet<Int>()

    fun setupWithShowMore(context: Context, textView: TextView, showLessText: String, text: CharSequence?, position: Int) {
        showWithEnding(textView, text, position in expandedPositions, showLessText)
        textView.setOnClickListener {
            // add returns false when the position is already present, so one tap both opens and
            // closes.
            if (!expandedPositions.add(position)) expandedPositions.remove(position)
            showWithEnding(textView, text, position in expandedPositions, showLessText)
            textView.contentDescription = if (position in expandedPositions) showLessText else showMoreText
        }
    }

    fun bindExpandableText(context: Context, textView: TextView, showLessText: String, text: CharSequence?, position: Int) =
        setupWithShowMore(context, textView, showLessText, text, position)

    fun bindText(context: Context, textView: TextView, showLessText: String, text: CharSequence?, position: Int) =
        setupWithShowMore(context, textView, showLessText, text, position)

    fun bindTextOnly(textView: TextView, text: CharSequence?) = setText(textView, text)

    /** The whole text, no cut and no toggle. */
    fun setText(textView: TextView, text: CharSequence?) {
        textView.setOnClickListener(null)
        show(textView, text, true)
    }

    fun bindPlainText(textView: TextView, text: CharSequence?) = setText(textView, text)

    private fun show(textView: TextView, text: CharSequence?, expanded: Boolean) {
        textView.text = text
        // Int.MAX_VALUE lifts the line limit for the open state.
        textView.maxLines = if (expanded) Int.MAX_VALUE else maxLines
        textView.ellipsize = if (expanded) null else TextUtils.TruncateAt.END
    }

    private fun showWithEnding(textView: TextView, text: CharSequence?, expanded: Boolean, showLessText: String) {
        show(textView, text, expanded)
        if (text == null) return
        // Line and ellipsis counts exist only after layout, hence the post.
        textView.post {
            val layout = textView.layout ?: return@post
            // Skips the change if the view was rebound to other text before the post ran.
            if (textView.text.toString() != text.toString()) return@post
            if (expanded) {
                if (layout.lineCount > maxLines) textView.text = TextUtils.concat(text, " ", showLessText)
            } else {
                val last = layout.lineCount - 1
                if (last < 0 || layout.getEllipsisCount(last) == 0) return@post
                val visible = layout.getLineStart(last) + layout.getEllipsisStart(last)
                // Trims the visible text so the ellipsis, the space and showMoreText fit where the
                // cut was. For example, a last line starting at 80 with its ellipsis at 40 gives
                // visible 120; with "more" (4 characters) the cut is 120 − 4 − 2 = 114. The cut
                // never exceeds the text length and never drops below 0.
                val cut = maxOf(0, minOf(text.length, visible) - showMoreText.length - 2)
                textView.text = TextUtils.concat(text.subSequence(0, cut), "\u2026 ", showMoreText)
            }
        }
    }
}
