package profileevents

import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when the signed-in user's profile was edited, so that an open profile reloads. */
class ProfileUpdateBus private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val INSTANCE = ProfileUpdateBus()

        @JvmStatic
        fun getInstance(): ProfileUpdateBus = INSTANCE
    }
}
