/*
 * Searches the recognition server's people, sending each id or filter list as one comma-joined
 * string.
 */
package com.oblalin.aurora.recognition_hub.dashboard.repository

import com.oblalin.aurora.networking.api_services.RecognitionService
import com.oblalin.aurora.recognition_hub.util.resourceFlow

/** People to recognize, from the recognition server. */
class PeopleRepository(val apiService: RecognitionService) {

    fun getPeopleList(
        term: String,
        size: Int,
        skip: Int,
        excludedIds: List<String>,
        includedIds: List<String>,
        filters: List<String>
    ) = resourceFlow<com.oblalin.aurora.commons.model.base.BaseResponse<ArrayList<com.oblalin.aurora.commons.model.people.PeopleItem>?>?> {
        // An empty list is sent as null, while listOf("7", "9") becomes "7,9".
        apiService.getPeopleList(
            term, size, skip,
            excludedIds.takeIf { it.isNotEmpty() }?.joinToString(","),
            includedIds.takeIf { it.isNotEmpty() }?.joinToString(","),
            filters.takeIf { it.isNotEmpty() }?.joinToString(",")
        )
    }
}
