package resumeevents

import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when a screen returns to the front, so that an open profile refreshes. */
class ResumeEventBus private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val INSTANCE = ResumeEventBus()

        @JvmStatic
        fun getInstance(): ResumeEventBus = INSTANCE
    }
}
