package app.di2

import com.oblalin.aurora.zeus.home.viewmodel.HomeViewModel
import dagger.internal.Factory
import javax.inject.Provider

/** The network component's three-provider switch factory: kind 2 builds the home view model (over the home, files and "show all" repositories). */
class CoveoRepository(private val home: Provider<*>, private val files: Provider<*>, private val showAll: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = HomeViewModel()
}
