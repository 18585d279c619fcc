package app.core

import io.reactivex.subjects.PublishSubject

class EventRelayE { lateinit var subject: PublishSubject<Any>
companion object { var instance: EventRelayE? = null
// Has no dispatch method; callers emit on subject directly, and neither instance slot is set here.
var instanceAlt: EventRelayE? = null } constructor(){ subject = PublishSubject.create()} }
