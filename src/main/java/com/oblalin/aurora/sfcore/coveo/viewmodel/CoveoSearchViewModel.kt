/*
 * Fetches a search token for the user's email and loads the user's profile, each through a
 * repository flow collected on viewModelScope with the IO dispatcher. Collectors post the results
 * to tokenLiveData, tokenErrorLiveData and userDataLiveData, and the token collector calls
 * getCoveoToken again while retryCount is above zero.
 */
package com.oblalin.aurora.sfcore.coveo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.utils.QueuedLiveData
import com.oblalin.aurora.sfcore.coveo.repo.CoveoRepository
import config.AppConfig
import core.CoreUtils
import error.viewmodel.ErrorViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.prefs.AppPreferences

class CoveoSearchViewModel(repo: CoveoRepository) : ErrorViewModel(null) {

    private val repository: CoveoRepository = repo
    val tokenLiveData = QueuedLiveData<String>()
    val userDataLiveData = QueuedLiveData<Boolean>()
    var retryCount = 0

    /**
     * Returns tokenLiveData's value as it stands now, without waiting for the launched fetch, and
     * the new token arrives later on tokenLiveData. For example, getCoveoToken(2) allows up to
     * three requests before tokenErrorLiveData gets true.
     */
    fun getCoveoToken(retryCount: Int, isFromRetry: Boolean = false): String? {
        return runBlocking(Dispatchers.IO) {
            // Retries pass isFromRetry = true so that the count the collector is decrementing is
            // not reset.
            if (!isFromRetry) {
                this@CoveoSearchViewModel.retryCount = retryCount
            }
            viewModelScope.launch(Dispatchers.IO) {
                // The email is looked up only while it is still empty, then kept in userEmail for
                // later calls.
                if (userEmail.isEmpty()) {
                    userEmail = CoreUtils.getUserEmail() ?: ""
                    // Fall back to the email stored in the local database
                    if (userEmail.isEmpty() && AppPreferences.getCurrentUser() != null) {
                        val userId = AppConfig.getUserId()
                        userEmail = AppDatabase.getInstance(AppContextHolder.appContext).getDbQueries().getUserEmail(userId) ?: ""
                    }
                }
                repository.getCoveoTokenFlow(userEmail).collect(CoveoTokenCollector(this@CoveoSearchViewModel))
            }
            tokenLiveData.value
        }
    }


    val tokenErrorLiveData = MutableLiveData<Boolean>()
    var userEmail = ""

    fun getUserData() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getUserData().collect(UserProfileCollector(this@CoveoSearchViewModel))
        }
    }
}
