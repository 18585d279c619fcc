package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** The clickable part of the endorsement line: drawn without underline, the tap goes to the line's own listener. */
class EndorsementClickSpan(private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.performClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
