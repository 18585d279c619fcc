/*
 * Tests SingleEventLiveData against a lifecycle owner held in RESUMED, so each observer is active
 * as soon as it is added. A value set while two observers are attached reaches only one of them,
 * and an observer added afterwards gets nothing.
 */
package com.oblalin.aurora.commons.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleEventLiveDataTest {
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread check, and the RESUMED state makes observers active
        // at once.
        val registry = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun eachValueReachesOneObserverOnceAndNotAgainOnReattach() {
        val live = SingleEventLiveData<Any?>()
        val first = mutableListOf<Any?>()
        val second = mutableListOf<Any?>()
        live.observe(owner) { first.add(it) }
        live.observe(owner) { second.add(it) }
        live.value = "event"
        // The sum is 1 whichever of the two observers gets the event.
        assertEquals(1, first.size + second.size)
        val late = mutableListOf<Any?>()
        live.observe(owner) { late.add(it) }
        assertEquals(emptyList<Any?>(), late)
    }
}
