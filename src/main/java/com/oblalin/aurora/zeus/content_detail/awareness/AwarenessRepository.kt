package com.oblalin.aurora.zeus.content_detail.awareness

import com.oblalin.aurora.sfcore.contentdetail.event.AwarenessViewModel
import dagger.internal.Factory
import javax.inject.Provider

/** Builds the awareness view model (over the listener-suit repository that repository gives). */
class AwarenessRepository(private val repository: Provider<*>) : Factory<AwarenessViewModel> {
    override fun get(): AwarenessViewModel = AwarenessViewModel()
}
