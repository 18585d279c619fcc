package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The tappable suggested term (kind 10): a tap hands the result to the listener. */
class SearchTermSpan(
    private val kind: Int,
    private val listener: IRecyclerViewClickListener,
    private val item: Any?,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onItemClick(item)
    }

    override fun updateDrawState(ds: TextPaint) {
        // keeps the colour span's colour, without underline
        ds.isUnderlineText = false
    }
}
