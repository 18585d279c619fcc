/*
 * Each object creates its own subject; instance and instanceAlt both stay null until callers
 * assign them.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class LogMessageEventRelay { lateinit var subject: PublishSubject<Any>
companion object { var instance: LogMessageEventRelay? = null
var instanceAlt: LogMessageEventRelay? = null } constructor(){ subject = PublishSubject.create()} }
