package com.oblalin.aurora.sfcore.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the requested view model; each builds its own repository (repositoryName names it, for
 * the app type given by variant: 0 sfcore, 2 zeus).
 */
class HelpViewModelFactory @JvmOverloads constructor(val repositoryName: String, val variant: Int = 0) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()
}
