/*
 * Relays ClearDatabaseEvent objects to subscribers of a PublishSubject made in the constructor,
 * printing and swallowing any NullPointerException raised while emitting.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class ClearDatabaseEventRelay { lateinit var subject: PublishSubject<Any>
companion object { @JvmField var instance: ClearDatabaseEventRelay? = null
var instanceAlt: ClearDatabaseEventRelay? = null } constructor(){ subject = PublishSubject.create()}
fun dispatch(event: ClearDatabaseEvent){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
