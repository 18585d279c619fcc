/*
 * Posts a BoolEvent to the publishSubject of the shared BoolSubjectHolder when run, creating the
 * holder on first use. run picks a branch by mode. Each branch builds a local object whose
 * postEvent makes sure the holder exists under a class-level lock, then passes the event to
 * onNext.
 */
package app.events2

import app.core.BoolEvent
import app.core.BoolSubjectHolder

class BoolEventPoster(
    @JvmField val mode: Int,
    @JvmField val value: Boolean?
) : Runnable {
    override fun run() {
        // Any mode other than 0, negative values included, takes the else branch, but both
        // branches post the same event the same way.
        when (mode) {
            0 -> {
                val post = object {
                    fun postEvent(event: BoolEvent) {
                        // Lazily creates the shared holder before publishing
                        if (BoolSubjectHolder.instance == null) {
                            synchronized(BoolSubjectHolder::class.java) {
                                // The check is repeated inside the lock because another thread may
                                // have created the holder while this one waited. Without it, a
                                // second holder could overwrite the first.
                                if (BoolSubjectHolder.instance == null) {
                                    BoolSubjectHolder.instance = BoolSubjectHolder()
                                }
                            }
                        }
                        // The holder is read once into a local, so the null check and the onNext
                        // call use the same instance.
                        val holder = BoolSubjectHolder.instance
                        if (holder != null) {
                            try {
                                holder.publishSubject.onNext(event)
                            } catch (e: NullPointerException) {
                                // A NullPointerException from onNext is printed and not rethrown,
                                // so run returns normally and the event is simply not delivered.
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // A null value is posted as false. For example, BoolEventPoster(0, null) sends
                // BoolEvent(false), and BoolEventPoster(3, true) sends BoolEvent(true).
                post.postEvent(BoolEvent(value ?: false))
            }
            else -> {
                val post = object {
                    fun postEvent(event: BoolEvent) {
                        if (BoolSubjectHolder.instance == null) {
                            synchronized(BoolSubjectHolder::class.java) {
                                if (BoolSubjectHolder.instance == null) {
                                    BoolSubjectHolder.instance = BoolSubjectHolder()
                                }
                            }
                        }
                        val holder = BoolSubjectHolder.instance
                        if (holder != null) {
                            try {
                                holder.publishSubject.onNext(event)
                            } catch (e: NullPointerException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                post.postEvent(BoolEvent(value ?: false))
            }
        }
    }
}
