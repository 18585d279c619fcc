package app.core

import io.reactivex.subjects.PublishSubject

/**
 * Relays the outcome of an access-token renewal: true once a new token is stored.
 */
class RenewalSubject {
    val authenticationSubject: PublishSubject<Boolean> = PublishSubject.create()

    // Subscribers listen on the same subject that renewal emits on.
    val subject: PublishSubject<Boolean> get() = authenticationSubject

    companion object {
        @Volatile
        var instance: RenewalSubject? = null
    }
}
