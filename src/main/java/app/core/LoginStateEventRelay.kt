/*
 * Relays LoginState values to subscribers of its subject, and prints and swallows any
 * NullPointerException raised while emitting.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class LoginStateEventRelay { val subject = PublishSubject.create<Any>()
companion object { var instance: LoginStateEventRelay? = null }
fun dispatch(event: LoginState){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
