package observers

import androidx.lifecycle.Observer
import com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign.ConnectAccountsActivity

/**
 * Observes the results of the account connection screen; kind 0 is the connect call, whose result
 * is the sign-in page to show (none ends the screen with an empty error), 1 the LinkedIn token and
 * 2 the saved token, which need no action on the screen.
 */
class ResultObserver(private val activity: ConnectAccountsActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value is String && value.isNotEmpty()) activity.webView.loadUrl(value) else activity.finishWithError("", "")
            else -> {
            }
        }
    }
}
