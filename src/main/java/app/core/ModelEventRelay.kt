/*
 * Relays CommonUtils objects to subscribers of its subject, and prints and swallows a
 * NullPointerException raised during emission.
 */
package app.core

import com.oblalin.aurora.commons.utils.CommonUtils
import io.reactivex.subjects.PublishSubject

class ModelEventRelay { val subject = PublishSubject.create<Any>()
companion object { var instance: ModelEventRelay? = null }
fun dispatch(event: CommonUtils){ try { subject.onNext(event) } catch(e: NullPointerException) { e.printStackTrace()  } } }
