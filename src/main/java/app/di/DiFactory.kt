package app.di

import dagger.internal.Factory
import javax.inject.Provider

/** Hands on the feed API service that provider gives (kind 2) to the feed list panel. */
class DiFactory(private val module: Any?, private val provider: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = provider.get()!!
}
