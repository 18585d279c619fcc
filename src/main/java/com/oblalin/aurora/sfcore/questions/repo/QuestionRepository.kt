package com.oblalin.aurora.sfcore.questions.repo

import com.oblalin.aurora.enterprise_search.repository.SearchRepository
import com.oblalin.aurora.enterprise_search.viewmodel.EnterpriseSearchViewModel
import com.oblalin.aurora.utility.mention.viewmodel.MentionViewModel
import com.oblalin.aurora.zeus.content_detail.analytics.ContentAnalyticsTracker
import com.oblalin.aurora.zeus.navigation_drawer.chats.viewmodel.ChatsViewModel
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.newsletter.view_model.NewsletterViewModel
import com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel
import com.oblalin.aurora.zeus.show_all.view_models.ShowAllLinksViewModel
import com.oblalin.aurora.zeus.show_all.view_models.ShowAllPeopleViewModel
import com.oblalin.aurora.zeus.videosearch.viewmodel.VideoSearchViewModel
import com.oblalin.aurora.zeus.viewmodels.PeopleTab.PeopleViewModel
import dagger.internal.Factory
import javax.inject.Provider
import peoplerepositories.PeopleRepository

/**
 * The network component's one-provider switch factory. View model kinds: 8 MentionViewModel, 11
 * ContentAnalyticsTracker, 15 ChatsViewModel, 16 NewsletterViewModel, 18 RecognitionViewModel, 24
 * PeopleViewModel (over the people repository that provider gives), 25 ShowAllPeopleViewModel, 26
 * EnterpriseSearchViewModel (over the search repository), 27 ShowAllLinksViewModel, 29
 * VideoSearchViewModel. Kind 23 is the people repository on the REST service; the other repository
 * kinds (10, 12 ... 22, 28) hand on the service that provider gives.
 */
class QuestionRepository(private val provider: Provider<*>, private val kind: Int) : Factory<Any> {
    override fun get(): Any = when (kind) {
        8 -> MentionViewModel()
        11 -> ContentAnalyticsTracker()
        15 -> ChatsViewModel()
        16 -> NewsletterViewModel()
        18 -> RecognitionViewModel()
        23 -> PeopleRepository().also { it.apiService = provider.get() as IRestApiService }
        24 -> PeopleViewModel(provider.get() as PeopleRepository)
        25 -> ShowAllPeopleViewModel()
        26 -> EnterpriseSearchViewModel(provider.get() as SearchRepository)
        27 -> ShowAllLinksViewModel()
        29 -> VideoSearchViewModel()
        else -> provider.get()!!
    }
}
