package contentclicks

import android.content.Context
import android.view.View
import app.adapters2.MultiViewAdapter
import app.deeplink.IntentFactory
import com.oblalin.aurora.commons.database.zeus.tables.Latest

/** A tap on a latest-content card (kind 29): opens the content's link in the app. */
class ContentClickListener(
    private val kind: Int,
    private val item: Latest,
    private val adapter: MultiViewAdapter,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 29) {
            val context = adapter.context as? Context ?: view.context
            IntentFactory.openInternalLink(context, item.url, false, false)
        }
    }
}
