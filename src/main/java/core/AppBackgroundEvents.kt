package core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Process-wide relay of the app going to the background (true) or coming back (false).
 */
class AppBackgroundEvents {

    private val subject: PublishSubject<Boolean> = PublishSubject.create()

    @JvmField
    val observable: Observable<Boolean> = subject

    companion object {
        @JvmField
        var instance: AppBackgroundEvents? = null
    }
}
