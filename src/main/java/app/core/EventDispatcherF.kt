package app.core

import io.reactivex.subjects.PublishSubject

class EventDispatcherF { lateinit var subject: PublishSubject<Any>
companion object { @JvmField var instance: EventDispatcherF? = null
var instanceAlt: EventDispatcherF? = null } constructor(){ subject = PublishSubject.create()}
/**
 * Only NullPointerException is caught; other exceptions from onNext reach the caller.
 */
fun dispatch(event: ClearDatabaseEvent){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
