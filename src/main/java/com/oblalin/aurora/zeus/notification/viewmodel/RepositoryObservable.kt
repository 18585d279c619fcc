/*
 * Wraps one blocking repository call in an Observable, which emits its single result and then
 * completes.
 */
package com.oblalin.aurora.zeus.notification.viewmodel

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Runs one notification request when subscribed: [mode] 1 loads a page, 0 marks a notification read. */
class RepositoryObservable(
    private val repository: NotificationRepository,
    private val params: Map<String, Any>,
    private val mode: Int
) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        try {
            val result: Any = if (mode == 1) repository.getNotifications(params) else repository.markNotificationClicked(params)
            emitter.onNext(result)
            emitter.onComplete()
        } catch (e: Exception) {
            // tryOnError drops the error if the subscriber is already disposed; a missing
            // notifications body arrives here as an IllegalStateException.
            emitter.tryOnError(e)
        }
    }
}
