package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The process's shared UI event holder: screens post to it (alert sheet parameters, keyboard
 * closing) and others subscribe.
 */
class AppConfigHolder {
    private val closeKeyboard = PublishSubject.create<Any>()
    private val events = PublishSubject.create<Any>()

    /** Emits each time a screen asks open keyboards to close. */
    val closeKeyboardObservable: Observable<Any> get() = closeKeyboard

    /** The dispatched events (e.g. the alert sheet's parameters). */
    val eventObservable: Observable<Any> get() = events

    fun closeKeyboard() = closeKeyboard.onNext(Unit)

    fun dispatch(event: Any) = events.onNext(event)

    /** Posts a screen's parameters to the subscribers. */
    fun setConfigParams(params: AppConfigParams) = dispatch(params)

    companion object {
        @JvmField
        var instance: AppConfigHolder? = null
    }
}
