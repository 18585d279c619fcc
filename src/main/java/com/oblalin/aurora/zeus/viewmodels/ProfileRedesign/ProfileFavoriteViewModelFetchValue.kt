/*
 * Maps a profile request to the LiveData of a repository fetch, so it can act as a switchMap
 * mapper. PROFILE_FAVORITE requests go to a FavoriteRepository. Every other API type goes to a
 * ProfileRedesignRepository. Both use the request's body and params.
 */
package com.oblalin.aurora.zeus.viewmodels.ProfileRedesign

import androidx.lifecycle.LiveData
import com.oblalin.aurora.sfcore.network.APICallType.ProfileAPI
import com.oblalin.aurora.zeus.repository.BaseRepository
import com.oblalin.aurora.zeus.repository.ProfileRedesign.ProfileRedesignRepository
import profilerepositories.FavoriteRepository
import requests.ApiRequest

internal class ProfileFavoriteViewModelFetchValue(
        private val viewModel: ProfileFavoriteViewModel
) : (ApiRequest?) -> LiveData<*>? {

    override fun invoke(input: ApiRequest?): LiveData<*>? {
        val baseRepository : BaseRepository
        // A null input throws here, before any repository is chosen.
        if (input!!.apiType == ProfileAPI.PROFILE_FAVORITE) {
            if (FavoriteRepository.instance == null) {
                FavoriteRepository.instance = FavoriteRepository()
            }
            baseRepository = FavoriteRepository()
        } else {
            if (ProfileRedesignRepository.instance == null) {
                ProfileRedesignRepository.instance = ProfileRedesignRepository()
            }
            baseRepository = ProfileRedesignRepository()
        }

        // Whatever LiveData the chosen repository returns is handed back unchanged as the mapped
        // source.
        return baseRepository.fetchValue(input.body, input.params)
    }
}
