/*
 * Starts the count fetch for one connector card. After a short pause it marks the card's progress
 * bar as visible. For a recognised connector type, it then hands the card position and that type
 * to updateConnectorCount.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.enterprise_search.FederatedSearchObject
import kotlinx.coroutines.delay

internal suspend fun EnterpriseSearchViewModel.fetchAllConnectorsCountItem(
	federatedSearchObject: FederatedSearchObject,
	position: Int
) {
	delay(120)
	federatedSearchObject.hideProgressBar = false
	// A null type stops here, after the progress bar flag above has already been set to false.
	val type = federatedSearchObject.type ?: return

	// Each of the seven listed types is passed on unchanged, so "box" becomes
	// updateConnectorCount(position, "box"). Any other type falls through and no count is
	// requested.
	when (type) {
		"onedrive" -> updateConnectorCount(
			position,
			"onedrive"
		)
		"google_drive" -> updateConnectorCount(
			position,
			"google_drive"
		)
		"box" -> updateConnectorCount(position, "box")
		"dropbox" -> updateConnectorCount(
			position,
			"dropbox"
		)
		"confluence" -> updateConnectorCount(
			position,
			"confluence"
		)
		"servicenow" -> updateConnectorCount(
			position,
			"servicenow"
		)
		"sharepoint_online" -> updateConnectorCount(
			position,
			"sharepoint_online"
		)
	}

}
