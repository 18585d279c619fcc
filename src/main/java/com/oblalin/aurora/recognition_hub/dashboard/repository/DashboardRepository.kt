/*
 * Wraps each dashboard call to RecognitionService in resourceFlow. The view model collects each
 * flow and acts on its Resource.Success or Resource.Error.
 */
package com.oblalin.aurora.recognition_hub.dashboard.repository

import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.recognition_hub.util.resourceFlow

/** The dashboard's lists: the nominees a voter sees. */
class DashboardRepository(val apiService: RecognitionService) {

    /**
     * Paged by offset and size. The type argument fixes the flow's result as a nullable
     * NominationDetailResponse.
     */
    fun fetchUserListForNominee(nominationInstanceId: String, userId: String, offset: Int, size: Int) =
        resourceFlow<com.oblalin.aurora.commons.model.recognition_hub.NominationDetailResponse?> { apiService.getNominees(nominationInstanceId, userId, offset, size) }

    fun getAwardDetail(awardId: String) = resourceFlow { apiService.getAwardDetail(awardId) }

    fun skipAward(delegateAwardId: String) = resourceFlow { apiService.skipDelegateAward(delegateAwardId) }

    fun giveAward(body: HashMap<String, Any?>) = resourceFlow { apiService.giveAward(body) }

    fun getDelegateAwards() = resourceFlow { apiService.getDelegateAwards() }

    /** Colleagues to recognize: the people of the recognition directory other than peopleId. */
    fun getColleagues(peopleId: String) = resourceFlow { apiService.getPeopleList("", 50, 0, peopleId, null, null) }

    fun getNominations() = resourceFlow { apiService.getNominations() }

    /**
     * The view model passes size 10, and as skip either 0 or the count of loaded feed entries that
     * have an id.
     */
    fun getActivityList(skip: Int, size: Int) = resourceFlow<com.oblalin.aurora.commons.model.recognition_hub.ActivityList?> { apiService.getActivityList(skip, size) }
}
