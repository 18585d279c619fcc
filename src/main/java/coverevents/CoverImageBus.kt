package coverevents

import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when the signed-in user's cover image changed (the uploaded file), so that the profile shows it. */
class CoverImageBus private constructor() {
    val subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        private val INSTANCE = CoverImageBus()

        @JvmStatic
        fun getInstance(): CoverImageBus = INSTANCE
    }
}
