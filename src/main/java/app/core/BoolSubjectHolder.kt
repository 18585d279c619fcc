package app.core

import io.reactivex.subjects.PublishSubject

/**
 * Holds the subject that BoolEvents are published on; instance stays null until a caller assigns it.
 */
class BoolSubjectHolder { val publishSubject: PublishSubject<Any> = PublishSubject.create(); companion object { var instance: BoolSubjectHolder? = null } }
