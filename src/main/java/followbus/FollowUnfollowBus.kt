package followbus

import events.FollowEvent
import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when a site's follow state changed, so that open site screens reload. */
class FollowUnfollowBus private constructor() {
    val subject: PublishSubject<FollowEvent> = PublishSubject.create()

    companion object {
        private val INSTANCE = FollowUnfollowBus()

        @JvmStatic
        fun getInstance(): FollowUnfollowBus = INSTANCE
    }
}
