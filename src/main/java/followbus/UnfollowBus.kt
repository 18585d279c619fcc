package followbus

import events.FollowEvent
import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when a site was unfollowed, so that open site screens reload. */
class UnfollowBus private constructor() {
    val subject: PublishSubject<FollowEvent> = PublishSubject.create()

    companion object {
        private val INSTANCE = UnfollowBus()

        @JvmStatic
        fun getInstance(): UnfollowBus = INSTANCE
    }
}
