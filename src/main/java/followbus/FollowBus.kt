package followbus

import events.FollowEvent
import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when a site was followed, so that open site screens reload. */
class FollowBus private constructor() {
    val subject: PublishSubject<FollowEvent> = PublishSubject.create()

    companion object {
        private val INSTANCE = FollowBus()

        @JvmStatic
        fun getInstance(): FollowBus = INSTANCE
    }
}
