package appcontext

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/** App-wide event bus; main() delivers posted events to subscribers on the main thread. */
class AppBus {

    class Channel(private val subject: PublishSubject<Any>, val events: Observable<Any>) {
        fun post(event: Any) = subject.onNext(event)
    }

    private val mainSubject: PublishSubject<Any> = PublishSubject.create()
    private val mainChannel = Channel(mainSubject, mainSubject.observeOn(AndroidSchedulers.mainThread()))

    fun main(): Channel = mainChannel
}
