/*
 * Publishes RestartApplicationModel requests to subscribers of its subject, printing and
 * swallowing NullPointerExceptions raised while emitting.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class RestartEventRelay { val subject = PublishSubject.create<Any>()
companion object { var instance: RestartEventRelay? = null }
fun dispatch(event: RestartApplicationModel){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
