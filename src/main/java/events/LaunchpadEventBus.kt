package events

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the launchpad's links; [kind] names the screen that asked (2: global search). */
class LaunchpadEventBus(val kind: Int) {
    /** Opens the link in the app that handles it (the browser for a web address). */
    fun openLink(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link; leave it unopened.
        }
    }
}
