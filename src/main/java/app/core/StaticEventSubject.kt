/*
 * Exposes one PublishSubject in the companion, shared without needing any instance.
 */
package app.core

import io.reactivex.subjects.PublishSubject

abstract class StaticEventSubject { companion object { val subject: PublishSubject<Any> = PublishSubject.create() } }
