/*
 * Relays SurveyAlertUIEvent values to subscribers of its subject, printing and swallowing
 * NullPointerExceptions raised while emitting.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class SurveyAlertEventRelay { val subject = PublishSubject.create<Any>()
companion object { var instance: SurveyAlertEventRelay? = null }
fun dispatch(event: SurveyAlertUIEvent){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
