package checks

import dagger.internal.Preconditions

/** The null check Dagger applies to what a @Provides method returns. */
object ProvidesCheck {
    @JvmStatic
    fun <T> checkProvided(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
