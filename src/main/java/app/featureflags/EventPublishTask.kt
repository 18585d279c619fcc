package app.featureflags

import io.reactivex.subjects.PublishSubject

/**
 * Publishes the new state of the content-recommendation flag to the screens that show
 * recommendations.
 */
class EventPublishTask(val isEnabled: Boolean) : Runnable {

    override fun run() {
        subject.onNext(isEnabled)
    }

    companion object {
        @JvmField
        val subject: PublishSubject<Boolean> = PublishSubject.create()
    }
}
