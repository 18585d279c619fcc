package com.oblalin.aurora.sfcore.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the sfcore view models; repositoryName names the repository the view model loads through
 * (each view model builds that repository itself when it sends a request).
 */
class RepositoryViewModelFactory(val repositoryName: String, val kind: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
