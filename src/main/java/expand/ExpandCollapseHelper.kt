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

    private val expandedPositions = HashSet<Int>()

    fun setupWithShowMore(context: Context, textView: TextView, showLessText: String, text: CharSequence?, position: Int) {
        show(textView, text, position in expandedPositions)
        textView.setOnClickListener {
            if (!expandedPositions.add(position)) expandedPositions.remove(position)
            show(textView, text, position in expandedPositions)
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
        textView.maxLines = if (expanded) Int.MAX_VALUE else maxLines
        textView.ellipsize = if (expanded) null else TextUtils.TruncateAt.END
    }
}
