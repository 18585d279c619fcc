/*
 * Maps a profile request to the LiveData of a repository fetch, choosing the repository by API
 * type. PROFILE_FAVORITE goes to FavoriteRepository, PROFILE_FOLLOW to FollowRepository, and every
 * other type to ProfileRedesignRepository. The request's body and params are passed through as
 * they are.
 */
package com.oblalin.aurora.zeus.viewmodels.ProfileRedesign

import androidx.lifecycle.LiveData
import com.oblalin.aurora.sfcore.network.APICallType.ProfileAPI
import com.oblalin.aurora.zeus.repository.BaseRepository
import com.oblalin.aurora.zeus.repository.ProfileRedesign.ProfileRedesignRepository
import profilerepositories.FavoriteRepository
import profilerepositories.FollowRepository
import requests.ApiRequest

internal class ProfileRedesignFollowFavoriteViewModelFetchValue(
        private val viewModel: ProfileRedesignFollowFavoriteViewModel
) : (ApiRequest?) -> LiveData<*>? {

    override fun invoke(it: ApiRequest?): LiveData<*>? {
        val baseRepository: BaseRepository
        // A null request throws here. The else branch means every API type gets a repository, so
        // baseRepository is always assigned.
        when(it!!.apiType) {
            ProfileAPI.PROFILE_FAVORITE -> {
                if (FavoriteRepository.instance == null) {
                    FavoriteRepository.instance = FavoriteRepository()
                }
                baseRepository = FavoriteRepository()
            }
            ProfileAPI.PROFILE_FOLLOW ->{
                if (FollowRepository.instance == null) {
                    FollowRepository.instance = FollowRepository()
                }
                baseRepository = FollowRepository()
            }
            else -> {
                if (ProfileRedesignRepository.instance == null) {
                    ProfileRedesignRepository.instance = ProfileRedesignRepository()
                }
                baseRepository = ProfileRedesignRepository()
            }

        }

        // The LiveData returned here becomes the new source wherever this mapper is used with
        // switchMap.
        return baseRepository.fetchValue(it.body, it.params)
    }
}
