/*
 * Merges one page of general search results into the shared items list. On some calls it also
 * rebuilds the list of federated connectors offered to the user. A success on a fresh load resets
 * paging and items. When the call is unfiltered or from a fixed filter and no source filter is
 * applied, it builds aggregations and adds a FederatedSearchObject for each configured connector
 * type the aggregations lack. Items are then flagged and appended, and a loader row marks a
 * further page. Errors republish the list and choose an internet or no-results error from the
 * network state.
 */
package com.oblalin.aurora.enterprise_search.viewmodel

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.enterprise_search.Connectors
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.enterprise_search.EnterpriseSearchResponse
import com.oblalin.aurora.commons.model.enterprise_search.FederatedSearchObject
import com.oblalin.aurora.commons.utils.AppUtils
import app.events2.AppSettings
import validation.isValidValue

internal suspend fun EnterpriseSearchViewModel.handleSearchDataResult(
	response: Resource<EnterpriseSearchResponse?>,
	isFromFixFilter: Boolean,
	isFromFilter: Boolean
) {
	when (response) {
		is Resource.Success -> {
			// A true loading flag means a new query rather than a next page, so the token and list
			// are reset before appending.
			if (loadingState.value == true) {
				nextPageToken = ""
				items.clear()
				itemsState.setValue(items)
			}
			isProgressVisible.setValue(true)
			loadingState.setValue(false)
			isLoadingMore = false
			applyDisplayedItems(items)
			// Inside run, bare aggregations, listOfItems and nextPageToken are the response's
			// fields; the this@ label reaches the view model's own fields.
			response.data?.data?.run {
				// Connector cards are rebuilt only for an unfiltered search or a fixed-filter
				// call. Ordinary filter calls keep the existing cards.
				if (!isFromFilter || isFromFixFilter) {
					// While a source filter is applied, both aggregations and connector cards are
					// left untouched.
					if (!sourcefilter.sourceFilterApplied) {
						// The response's aggregations are passed through buildAggregations and
						// stored on the view model.
						this@handleSearchDataResult.aggregations = buildAggregations(aggregations)
						val aggregationConnectors: Connectors? = aggregations?.connectors
						val mFederatedSearchObjectList = arrayListOf<FederatedSearchObject>()
						// For each configured type, a card is added only when the aggregations
						// lack that connector. The org-level flag must also be set and the
						// connector must not be marked removed. A second preference then sets
						// accountConnected.
						connectorTypes.forEach {
							when (it) {
								"google_drive" -> if (aggregationConnectors?.googleDrive == null) {
									// Google Drive reads both of its flags from mainPrefs.
									val isConnected = if (AppSettings.mainPrefs.getBoolean(
											"connectedgoogleDriveAccountOrg",
											false
										)) {
										!AppSettings.isConnectorRemoved("googledrive")
									} else {
										false
									}

									if (isConnected) {
										// The flag is set true as soon as any connector qualifies.
										hasFederatedAccounts = true
										val federatedSearchObject = FederatedSearchObject(
											type = "google_drive"
										)
										if (AppSettings.mainPrefs.getBoolean(
												"hasConnectedGoogleDriveAccount",
												false
											)
										) {
											federatedSearchObject.accountConnected = true
										}
										mFederatedSearchObjectList.add(federatedSearchObject)

									}

								}
								"servicenow" -> if (aggregationConnectors?.serviceNow == null) {
									// ServiceNow reads both of its flags from userPrefs.
									val isConnected = if (AppSettings.userPrefs.getBoolean(
											"connectedServiceNowAccountOrg",
											false
										)) {
										!AppSettings.isConnectorRemoved("servicenow")
									} else {
										false
									}

									if (isConnected) {
										hasFederatedAccounts = true
										val federatedSearchObject = FederatedSearchObject(
											type = "servicenow"
										)

										if (AppSettings.userPrefs.getBoolean(
												"hasConnectedServicenowAccount",
												false
											)
										) {
											federatedSearchObject.accountConnected = true
										}
										mFederatedSearchObjectList.add(federatedSearchObject)

									}
								}
								"sharepoint_online" -> if (aggregationConnectors?.sharepointOnline == null) {
									// SharePoint reads its org flag from mainPrefs but its account
									// flag from userPrefs.
									val isConnected =
										if (AppSettings.mainPrefs.getBoolean(
												"connectedsharePointAccountOrg",
												false
											)
										) {
											!AppSettings.isConnectorRemoved("sharepoint")
										} else {
											false
										}

									if (isConnected) {
										hasFederatedAccounts = true
										val federatedSearchObject = FederatedSearchObject(
											type = "sharepoint_online"
										)
										if (AppSettings.userPrefs.getBoolean(
												"connectedsharePointAccount",
												false
											)
										) {
											federatedSearchObject.accountConnected = true
										}
										mFederatedSearchObjectList.add(federatedSearchObject)

									}
								}
								"box" -> if (aggregationConnectors?.box == null) {
									val isConnected = if (AppSettings.mainPrefs.getBoolean(
											"connectedBoxAccountOrg",
											false
										)) {
										!AppSettings.isConnectorRemoved("box")
									} else {
										false
									}

									if (isConnected) {
										hasFederatedAccounts = true
										val federatedSearchObject = FederatedSearchObject(
											type = "box"
										)

										if (AppSettings.mainPrefs.getBoolean(
												"hasConnectedBoxAccount",
												false
											)
										) {
											federatedSearchObject.accountConnected = true
										}
										mFederatedSearchObjectList.add(federatedSearchObject)
									}
								}
								"confluence" -> if (aggregationConnectors?.confluence == null) {
									// Confluence reads both flags from userPrefs, and its account
									// flag is "confluenceEnabled".
									val isConnected = if (AppSettings.userPrefs.getBoolean(
											"connectedConfluenceAccountOrg",
											false
										)) {
										!AppSettings.isConnectorRemoved("confluence")
									} else {
										false
									}

									if (isConnected) {
										hasFederatedAccounts = true
										val federatedSearchObject = FederatedSearchObject(
											type = "confluence"
										)

										if (AppSettings.userPrefs.getBoolean(
												"confluenceEnabled",
												false
											)
										) {
											federatedSearchObject.accountConnected = true
										}
										mFederatedSearchObjectList.add(federatedSearchObject)
									}
								}
								"dropbox" -> if (aggregationConnectors?.dropbox == null) {
									// Dropbox reads both of its flags from mainPrefs.
									val isConnected = if (AppSettings.mainPrefs.getBoolean(
											"connectedDropBoxAccountOrg",
											false
										)) {
										!AppSettings.isConnectorRemoved("dropbox")
									} else {
										false
									}

									if (isConnected) {
										hasFederatedAccounts = true
										val federatedSearchObject = FederatedSearchObject(
											type = "dropbox"
										)

										if (AppSettings.mainPrefs.getBoolean(
												"hasConnectedDropBoxAccount",
												false
											)
										) {
											federatedSearchObject.accountConnected = true
										}
										mFederatedSearchObjectList.add(federatedSearchObject)
									}
								}
								"onedrive" -> if (aggregationConnectors?.onedrive == null) {
									// OneDrive reads both of its flags from mainPrefs.
									val isConnected = if (AppSettings.mainPrefs.getBoolean(
											"connectedoneDriveAccountOrg",
											false
										)) {
										!AppSettings.isConnectorRemoved("onedrive")
									} else {
										false
									}

									if (isConnected) {
										hasFederatedAccounts = true
										val federatedSearchObject = FederatedSearchObject(
											type = "onedrive"
										)

										if (AppSettings.mainPrefs.getBoolean(
												"hasConnectedOneDriveAccount",
												false
											)
										) {
											federatedSearchObject.accountConnected = true
										}

										mFederatedSearchObjectList.add(federatedSearchObject)
									}
								}
								else -> {
									// An unrecognised type sets the flag from the cards found so
									// far. It becomes false only if none were added before that
									// type; without such a type, any earlier value stays.
									hasFederatedAccounts = mFederatedSearchObjectList.isNotEmpty()
								}
							}

						}
						// Cards are ordered by type name, so servicenow, box, onedrive become box,
						// onedrive, servicenow.
						if (mFederatedSearchObjectList.size > 1) {
							mFederatedSearchObjectList.sortWith { searchObject1, searchObject2 ->
								compareValues(searchObject1.type, searchObject2.type)
							}
						}
						// The same list is stored on the view model and posted to observers.
						federatedSearchObjects = mFederatedSearchObjectList
						federatedObjectsState.postValue(mFederatedSearchObjectList)
					}
				}
				listOfItems?.let { list ->
					if (list.isNotEmpty()) {
						noResultsState.setValue(false)
						// Items are flagged with false here, whereas the federated search handler
						// passes true.
						list.applyItemFlags(false)
						items.addAll(list)
					}
				}
				// The token is cleared first so a last page leaves none. A valid token is stored
				// and adds one loader row at the end.
				this@handleSearchDataResult.nextPageToken = ""
				if (isValidValue(nextPageToken)) {
					this@handleSearchDataResult.nextPageToken = nextPageToken.toString()
					items.add(EnterPriseSearchParentItem(isLoader = true))
				}
			}
			itemsState.setValue(items)
			// A loader row counts as an item, so this fires only when there are no items and no
			// further page.
			if (items.isEmpty()) {
				reportError(
						Throwable("ERROR_NO_RESULTS_EPS"),
						items.size
				)
				errorState.setValue(Throwable("ERROR_NO_RESULTS_EPS"))
			}

		}
		is Resource.Error -> {
			// Only fixed-filter calls reset aggregations, through buildAggregations(null).
			if (isFromFixFilter) {
				aggregations = buildAggregations(null)
			}
			isProgressVisible.setValue(true)
			// The current list is republished so earlier pages stay on screen.
			itemsState.setValue(items)
			loadingState.setValue(false)
			if (!AppUtils.isNetworkConnected()) {
				reportError(
						Throwable("ERROR_INTERNETCONNECTION"),
						items.size
				)
				errorState.setValue(Throwable("ERROR_INTERNETCONNECTION"))
			} else {
				reportError(
						Throwable("ERROR_NO_RESULTS_EPS"),
						items.size)
				errorState.setValue(Throwable("ERROR_NO_RESULTS_EPS"))
			}
		}
		else -> {}
	}
}
