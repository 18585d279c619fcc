package app.core

import io.reactivex.subjects.PublishSubject

class EventRelayF0 { val subject = PublishSubject.create<Any>()
companion object { var instance: EventRelayF0? = null }
/**
 * Only NullPointerException is caught; other exceptions from onNext reach the caller.
 */
fun dispatch(event: ContentEvent){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
