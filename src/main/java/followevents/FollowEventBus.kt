package followevents

import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when a person was followed or unfollowed, so that an open profile updates its follow state. */
class FollowEventBus private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val INSTANCE = FollowEventBus()

        @JvmStatic
        fun getInstance(): FollowEventBus = INSTANCE
    }
}
