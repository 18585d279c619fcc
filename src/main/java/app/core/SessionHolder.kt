package app.core

import io.reactivex.subjects.PublishSubject

/**
 * Carries restart requests (logout, update, migration) to the application; instance stays null
 * until a caller assigns it.
 */
class SessionHolder { val subject: PublishSubject<RestartApplicationModel> = PublishSubject.create(); companion object { var instance: SessionHolder? = null } }
