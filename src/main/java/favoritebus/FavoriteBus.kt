package favoritebus

import events.ContentToggleEvent
import io.reactivex.subjects.PublishSubject

/** App-wide bus: posted when a site's favourite state changed, so that open site screens reload. */
class FavoriteBus private constructor() {
    val subject: PublishSubject<ContentToggleEvent> = PublishSubject.create()

    companion object {
        private val INSTANCE = FavoriteBus()

        @JvmStatic
        fun getInstance(): FavoriteBus = INSTANCE
    }
}
