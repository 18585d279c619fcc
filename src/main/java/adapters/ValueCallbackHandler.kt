/*
 * Receives a WebView JavaScript result and sends it to a host chosen by kind, casting target to
 * the type that kind expects. Kind 0 posts a JsResultEvent on a bus that is created on first use.
 * Kind 1 forwards a non-null string to a DeeplinkCallback. Kinds 2 to 7 open the value as a url
 * through IntentFactory, and kinds 8, 9 and any other kind through ContentDocumentUtils. If target
 * is not of the type its kind expects, the cast throws a ClassCastException.
 */
package adapters

import android.webkit.ValueCallback
import app.core.JsResultEvent
import app.core.JsResultEventBus
import com.oblalin.aurora.commons.interfaces.DeeplinkCallback
import com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment
import com.oblalin.aurora.sfcore.launchpad.view.LaunchpadFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.feed.ui.feed_list.FeedFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ZeusReplyFragment
import content.ContentDocumentUtils
import fragments.WebLinkFragment
import app.deeplink.IntentFactory

// kind selects the host that receives the JavaScript result
class ValueCallbackHandler(val target: Any, val kind: Int) : ValueCallback<Any> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                // The value must be a non-null String here: the cast throws on null. The event
                // carries the adapter's context together with the result.
                val event = JsResultEvent((target as AlertAdapter).context, value as String)
                // lazily create the shared event bus
                if (JsResultEventBus.instance == null) {
                    synchronized(JsResultEventBus::class.java) {
                        // The second null check inside the lock stops a thread that waited on the
                        // lock from replacing a bus that another thread has just created.
                        if (JsResultEventBus.instance == null) {
                            JsResultEventBus.instance = JsResultEventBus()
                        }
                    }
                }
                JsResultEventBus.instance?.post(event)
            }
            1 -> {
                val callback = target as DeeplinkCallback
                // This is a nullable cast, so a null result is skipped quietly and the callback is
                // not called.
                val response = value as String?
                if (response != null) {
                    callback.deeplinkResponse(response)
                }
            }
            // requireActivity throws IllegalStateException when the fragment is not attached. The
            // same holds for kinds 3, 4, 5, 8 and 9.
            2 -> IntentFactory.openUrl((target as CoveoSearchFragment).requireActivity(), value as String?, false, false)
            3 -> IntentFactory.openUrl((target as LaunchpadFragment).requireActivity(), value as String?, false, false)
            4 -> IntentFactory.openUrl((target as ReplyFragment).requireActivity(), value as String?, false, false)
            5 -> IntentFactory.openUrl((target as FeedFragment).requireActivity(), value as String?, false, false)
            // Here the activity itself is the context. Kind 7 uses the adapter's context instead.
            6 -> IntentFactory.openUrl(target as QuestionDetailActivity, value as String?, false, false)
            7 -> IntentFactory.openUrl((target as AlertAdapter).context, value as String?, false, false)
            // Kinds 8 and 9, and any kind not listed, open through ContentDocumentUtils instead of
            // IntentFactory. The fallback expects an AlertAdapter target.
            8 -> ContentDocumentUtils.openUrl((target as WebLinkFragment).requireActivity(), value as String?, false, false)
            9 -> ContentDocumentUtils.openUrl((target as ZeusReplyFragment).requireActivity(), value as String?, false, false)
            else -> ContentDocumentUtils.openUrl((target as AlertAdapter).context, value as String?, false, false)
        }
    }
}
