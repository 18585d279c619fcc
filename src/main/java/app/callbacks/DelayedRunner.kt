package app.callbacks

import com.oblalin.aurora.sfcore.NetworkActivity

/** Posted runners of the file screens (11: attached files, 12: file sources): hide the online banner. */
class DelayedRunner(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        (target as? NetworkActivity)?.hideOfflinemode()
    }
}
