package app.mention

import dagger.internal.Factory
import javax.inject.Provider

/** The mention repository's sources: the people-mention API and the topic API, in that order. */
class MentionRepositoryFactory(private val module: Any?, private val mentionApi: Provider<*>, private val topicApi: Provider<*>, private val kind: Int) : Factory<List<Any?>> {
    override fun get(): List<Any?> = listOf(mentionApi.get(), topicApi.get())
}
