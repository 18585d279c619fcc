package app.core

import io.reactivex.subjects.PublishSubject

/**
 * App-wide event subject; instance stays null until a caller assigns it.
 */
class LocaleChangeEventBus { val subject: PublishSubject<Any> = PublishSubject.create(); companion object { var instance: LocaleChangeEventBus? = null } }
