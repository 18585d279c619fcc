/*
 * Posts the stored ProgressIndicator to the subject of the shared ProgressIndicatorRelay when run,
 * creating that relay on first use. run branches on mode. Each branch builds a local object whose
 * postEvent creates the relay under a lock on its class if needed, reads it into a local, and
 * calls onNext with the event passed in.
 */
package app.events2

import app.core.ProgressIndicator
import app.core.ProgressIndicatorRelay

/**
 * Runnable that publishes its ProgressIndicator to the shared ProgressIndicatorRelay subject when run.
 * Every mode posts the same event in the same way.
 */
class EventPoster(
    @JvmField val event: ProgressIndicator,
    @JvmField val mode: Int
) : Runnable {
    override fun run() {
        // Only mode 0 selects the first branch; every other value, such as 1 or -1, falls to else.
        when (mode) {
            0 -> {
                val post = object {
                    fun postEvent(event: ProgressIndicator) {
                        // Lazily creates the shared holder before publishing
                        if (ProgressIndicatorRelay.instance == null) {
                            synchronized(ProgressIndicatorRelay::class.java) {
                                // The second null check under the lock stops two threads that both
                                // saw null from each creating a relay, where the later one would
                                // replace the earlier.
                                if (ProgressIndicatorRelay.instance == null) {
                                    ProgressIndicatorRelay.instance = ProgressIndicatorRelay()
                                }
                            }
                        }
                        // Taking a local copy keeps the null test and the onNext call on one
                        // instance, even if the shared field changes in between.
                        val holder = ProgressIndicatorRelay.instance
                        if (holder != null) {
                            try {
                                holder.subject.onNext(event)
                            } catch (e: NullPointerException) {
                                // Catching NullPointerException here means a failure inside onNext
                                // is only printed, and the caller of run never sees it.
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // The event posted is the one stored in this object, so one poster sends the same
                // indicator on every run.
                post.postEvent(event)
            }
            else -> {
                val post = object {
                    fun postEvent(event: ProgressIndicator) {
                        if (ProgressIndicatorRelay.instance == null) {
                            synchronized(ProgressIndicatorRelay::class.java) {
                                if (ProgressIndicatorRelay.instance == null) {
                                    ProgressIndicatorRelay.instance = ProgressIndicatorRelay()
                                }
                            }
                        }
                        val holder = ProgressIndicatorRelay.instance
                        if (holder != null) {
                            try {
                                holder.subject.onNext(event)
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Runs the same steps as the mode 0 branch, so for example EventPoster(e, 0) and
                // EventPoster(e, 7) deliver e identically.
                post.postEvent(event)
            }
        }
    }
}
