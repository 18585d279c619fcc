package app.core

import io.reactivex.subjects.PublishSubject

class FeedEventDispatcher {
    lateinit var subject:PublishSubject<Any>

    constructor(){
        subject = PublishSubject.create()
    }

    companion object {
        var instance:FeedEventDispatcher? = null
        var instanceAlt: FeedEventDispatcher? = null
    }

    /**
     * Emits true; a NullPointerException is printed, not thrown.
     */
    fun emitTrue(){
        try {
            subject.onNext(true)
        } catch(e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike emitTrue, nothing is caught here, so any exception reaches the caller.
     */
    fun dispatchFeedEvent(feedEvent: Feed2Event) { subject.onNext(feedEvent) }
}
