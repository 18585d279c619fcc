/*
 * Forwards ContentEvent values to subscribers of its subject, and prints and swallows a
 * NullPointerException raised during emission.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class ContentEventRelay { val subject = PublishSubject.create<Any>()
companion object { var instance: ContentEventRelay? = null }
fun dispatch(event: ContentEvent){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
