/*
 * Broadcasts feed signals on one PublishSubject: emitTrue emits Boolean true and swallows
 * NullPointerExceptions, while dispatchFeedEvent emits a Feed2Event without a guard. getInstance
 * creates the shared dispatcher once, using double-checked locking on the volatile instance.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class FeedEventDispatcher {
    lateinit var subject:PublishSubject<Any>

    constructor(){
        subject = PublishSubject.create()
    }

    // Built as FeedEventDispatcher(0) by the feed code; the kind does not change the dispatcher.
    constructor(kind: Int) : this()

    companion object {
        // Renames the Java getter so that it does not clash with the static getInstance below.
        @get:JvmName("instanceField")
        @Volatile
        var instance:FeedEventDispatcher? = null
        var instanceAlt: FeedEventDispatcher? = null

        @JvmStatic
        fun getInstance(): FeedEventDispatcher =
            instance ?: synchronized(FeedEventDispatcher::class.java) { instance ?: FeedEventDispatcher().also { instance = it } }
    }

    fun emitTrue(){
        try {
            subject.onNext(true)
        } catch(e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun dispatchFeedEvent(feedEvent: Feed2Event) { subject.onNext(feedEvent) }
}
