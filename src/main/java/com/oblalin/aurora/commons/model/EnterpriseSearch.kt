package com.oblalin.aurora.commons.model

import com.google.gson.annotations.SerializedName

/** One enterprise search integration from the config: where to search, its provider and switch. */
data class EnterpriseSearch(
    @SerializedName("url") val url: String? = null,
    @SerializedName("provider") val provider: String? = null,
    @SerializedName("searchIntegrationName") val searchIntegrationName: String? = null,
    @SerializedName("isEnabled") val isEnabled: Boolean? = null
)
