/*
 * Pushes any object to subscribers through a PublishSubject made in the constructor, and prints
 * and drops NullPointerExceptions raised while emitting.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class EventDispatcherL { lateinit var subject: PublishSubject<Any>
companion object { var instance: EventDispatcherL? = null
var instanceAlt: EventDispatcherL? = null } constructor(){ subject = PublishSubject.create()}
fun dispatch(event: Any){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
