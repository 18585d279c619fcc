/*
 * Lazily creates one shared publisher; its PublishSubject relays any event only to subscribers
 * present when it is posted.
 */
package feed

import io.reactivex.subjects.PublishSubject

/**
 * Relays feed state changes (FeedStateEvent) to the home screen.
 */
class FeedPublisher {
    val publishSubject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @Volatile
        private var instance: FeedPublisher? = null

        // Rechecks inside the lock so that concurrent first calls to getInstance share one
        // instance.
        @JvmStatic
        fun getInstance(): FeedPublisher =
            instance ?: synchronized(FeedPublisher::class.java) { instance ?: FeedPublisher().also { instance = it } }
    }
}
