/*
 * Relays VerifyEventBusModel requests to subscribers of its subject, and prints and swallows
 * NullPointerExceptions raised while emitting.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class VerifyEventBusRelay { val subject = PublishSubject.create<Any>()
companion object { var instance: VerifyEventBusRelay? = null }
fun dispatch(event: VerifyEventBusModel){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
