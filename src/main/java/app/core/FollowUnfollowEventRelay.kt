/*
 * Event subject reached through instance, which is null until set by a caller.
 */
package app.core

import io.reactivex.subjects.PublishSubject

class FollowUnfollowEventRelay { val subject:PublishSubject<Any> = PublishSubject.create(); companion object { var instance:FollowUnfollowEventRelay? = null } }
