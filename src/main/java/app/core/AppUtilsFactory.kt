package app.core

import dagger.internal.Factory

/** Provides the component's AppUtils module to the view models built over it; kind names the graph that asked. */
class AppUtilsFactory(private val appUtils: Any?, private val kind: Int) : Factory<Any?> {
    override fun get(): Any? = appUtils
}
