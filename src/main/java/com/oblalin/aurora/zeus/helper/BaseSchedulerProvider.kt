package com.oblalin.aurora.zeus.helper

import io.reactivex.Scheduler

/** The schedulers that repositories and view models run their work on. */
interface BaseSchedulerProvider {
    fun computation(): Scheduler
    fun io(): Scheduler
    fun ui(): Scheduler
}
