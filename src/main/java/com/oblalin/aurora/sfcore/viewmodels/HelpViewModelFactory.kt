package com.oblalin.aurora.sfcore.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the requested view model; each builds its own repository (repositoryName names it, for
 * the app type given by variant: 0 sfcore, 2 zeus).
 */
class HelpViewModelFactory @JvmOverloads constructor(val repositoryName: String, val variant: Int = 0) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The social campaign view model loads through its repository and request live data.
        if (modelClass == feed.viewmodel.SocialCampaignViewModel::class.java) {
            val repository = com.oblalin.aurora.zeus.repository.socialCampaign.SocialCampaignRepository(repositoryName == "connectAppRepository")
            val viewModel = feed.viewmodel.SocialCampaignViewModel(repository)
            viewModel.feedRepository = repository
            viewModel.request = requests.ApiRequest()
            viewModel.sourceLiveData = androidx.lifecycle.MutableLiveData()
            return modelClass.cast(viewModel)!!
        }
        // The help and feedback form of each app type, on its own repository.
        if (modelClass == com.oblalin.aurora.zeus.help.viewmodel.HelpFeedbackViewModel::class.java) {
            val repository = com.oblalin.aurora.zeus.help.repository.HelpFeedbackRepository.instance
                ?: com.oblalin.aurora.zeus.help.repository.HelpFeedbackRepository().also {
                    com.oblalin.aurora.zeus.help.repository.HelpFeedbackRepository.instance = it
                }
            return modelClass.cast(com.oblalin.aurora.zeus.help.viewmodel.HelpFeedbackViewModel(repository))!!
        }
        if (modelClass == com.oblalin.aurora.sfcore.help.viewmodel.HelpFeedbackViewModel::class.java) {
            val repository = com.oblalin.aurora.profile.ui.fragment.HelpRepositoryProvider.getHelpRepository()!!
            return modelClass.cast(com.oblalin.aurora.sfcore.help.viewmodel.HelpFeedbackViewModel(repository))!!
        }
        // The zeus people directory: the list on the shared people repository, the filter values on their own.
        if (modelClass == com.oblalin.aurora.zeus.viewmodels.PeopleTab.PeopleViewModel::class.java) {
            val repository = com.oblalin.aurora.zeus.navigation_drawer.onboarding.RepositoryProvider.getPeopleRepository()!!
            return modelClass.cast(com.oblalin.aurora.zeus.viewmodels.PeopleTab.PeopleViewModel(repository))!!
        }
        if (modelClass == com.oblalin.aurora.zeus.viewmodels.PeopleTab.PeopleFilterViewModel::class.java) {
            val repository = peoplerepositories.PeopleFilterRepository.instance
                ?: peoplerepositories.PeopleFilterRepository().also { peoplerepositories.PeopleFilterRepository.instance = it }
            return modelClass.cast(com.oblalin.aurora.zeus.viewmodels.PeopleTab.PeopleFilterViewModel(repository))!!
        }
        return modelClass.getDeclaredConstructor().newInstance()
    }
}
