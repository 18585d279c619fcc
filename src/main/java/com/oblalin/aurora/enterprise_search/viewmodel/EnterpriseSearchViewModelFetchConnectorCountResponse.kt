/*
 * Turns one external search result into a progress update for the connector row at idx. A success
 * with data reports the aggregated total. A success without data, and any error, report -1. An
 * error while offline also raises an internet-connection error.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.external_search.ExternalSearchResponse
import com.oblalin.aurora.commons.utils.AppUtils

internal fun EnterpriseSearchViewModel.fetchConnectorCountFromApiResponse(
	idx: Int,
	result: Resource<ExternalSearchResponse>
) {
	when (result) {
		is Resource.Success -> {
			// Without response data the count is reported as -1
			result.data?.data?.let {
				val total = it.aggregations?.total
				if (total != null) {
					// Every branch passes the same arguments apart from the total.
					updateProgress(true, idx, 100, total, 50)
				} else {
					updateProgress(true, idx, 100, -1, 50)
				}
			} ?: updateProgress(true, idx, 100, -1, 50)
		}
		is Resource.Error -> {
			updateProgress(
				true,
				idx,
				100,
				-1,
				50
			)
			// Errors while the network is up only update the row; no error state is raised.
			if (!AppUtils.isNetworkConnected()) {
				reportError(
					Throwable("ERROR_INTERNETCONNECTION"),
					items.size
				)
				errorState.setValue(Throwable("ERROR_INTERNETCONNECTION"))
			}
		}
		else -> {}
	}
}
