/*
 * Signals logout by emitting false on a PublishSubject made in the constructor. Any exception
 * raised during emission is logged under the Logout tag, printed, and not rethrown.
 */
package app.core

import io.reactivex.subjects.PublishSubject
import logging.Logger

class LogoutEventRelay {
    lateinit var subject:PublishSubject<Any>

    constructor(){
        subject = PublishSubject.create()
    }

    companion object {
        var instance:LogoutEventRelay? = null
        var instanceAlt: LogoutEventRelay? = null
    }

    fun emitLogout(){
        try {
            subject.onNext(false)
        } catch (e: Exception) {
            Logger.log("Logout", "Logout event crash $e")
            e.printStackTrace()
        }
    }
}
