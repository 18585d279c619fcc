package extensions

import android.widget.TextView
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView

/** Shows [text] cut to [maxLines] lines; a tap shows it whole (and cuts it again). */
fun TextView.setCollapsibleText(maxLines: Int, text: String) {
    var expanded = false
    val view = ExpandCollapseTextView()
    view.setExpandableText(context, this, maxLines, context.getString(R.string.see_more), expanded, text)
    setOnClickListener {
        expanded = !expanded
        view.setExpandableText(context, this, maxLines, context.getString(R.string.see_more), expanded, text)
    }
}
