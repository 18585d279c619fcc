package U3

import io.reactivex.subjects.PublishSubject

/** The bus on which feed screens hear of changes made elsewhere (e.g. a vote on a poll). */
class FeedEventBus(kind: Int) {
    var subject: PublishSubject<Any> = PublishSubject.create()

    companion object {
        @JvmStatic
        var instance: FeedEventBus? = null
    }
}
