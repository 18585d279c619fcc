/*
 * Emits EventPayload objects on a PublishSubject created at construction, and prints and swallows
 * any Exception during emission, not only a NullPointerException.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class EventPayloadBus { lateinit var subject: PublishSubject<Any>; companion object { var instance:EventPayloadBus? = null
var instanceAlt: EventPayloadBus? = null } constructor(){ subject = PublishSubject.create()}
fun dispatch(event: EventPayload){ try { subject.onNext(event) } catch(e: Exception) { e.printStackTrace()  } } }
