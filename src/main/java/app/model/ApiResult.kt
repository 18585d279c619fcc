/*
 * Gson model of a user's settings. Each field is filled from the JSON key named in its annotation
 * and keeps its initial value when that key is absent.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.EnterpriseSearch

/**
 * The signed-in user's settings inside a user config response: notification count, region,
 * language, connected accounts and feature switches. hasConnectedConfluenceAccount is null when
 * the Confluence feature is off.
 */
class ApiResult {
    /**
     * Stays zero when the key is absent.
     */
    @SerializedName("notificationCount") val notificationCount: Int = 0
    @SerializedName("region") val region: String? = null
    @SerializedName("languageLocaleKey") val languageLocaleKey: String? = null
    @SerializedName("searchType") val searchType: String? = null
    /**
     * Kept as the string that was sent; it is not parsed into a boolean here.
     */
    @SerializedName("allowFileUpload") val allowFileUpload: String? = null
    @SerializedName("hasConnectedBoxAccount") val hasConnectedBoxAccount: Boolean = false
    @SerializedName("hasConnectedDropboxAccount") val hasConnectedDropboxAccount: Boolean = false
    @SerializedName("hasConnectedGoogleDriveAccount") val hasConnectedGoogleDriveAccount: Boolean = false
    /**
     * Nullable so that an absent key stays null and can be told apart from a false sent by the
     * server.
     */
    @SerializedName("hasConnectedConfluenceAccount") val hasConnectedConfluenceAccount: Boolean? = null
    @SerializedName("hasConnectedSharePointAccount") val hasConnectedSharePointAccount: Boolean = false
    @SerializedName("hasConnectedOneDriveAccount") val hasConnectedOneDriveAccount: Boolean = false
    @SerializedName("isCRMEnabled") val isCRMEnabled: Boolean = false
    /**
     * The feature switches from here on are false when their key is missing.
     */
    @SerializedName("isMobileAppAdditionalSecurityEnabled") val isMobileAppAdditionalSecurityEnabled: Boolean = false
    @SerializedName("isRecognitionUserReady") val isRecognitionUserReady: Boolean = false
    @SerializedName("recognitionMasterEnabled") val recognitionMasterEnabled: Boolean = false
    @SerializedName("isFeedbackEnabled") val isFeedbackEnabled: Boolean = false
    @SerializedName("isEmailProductResearch") val isEmailProductResearch: Boolean = false
    /**
     * enterpriseSearch holds one entry and enterpriseSearchList several; each is null when absent.
     */
    @SerializedName("enterpriseSearch") val enterpriseSearch: EnterpriseSearch? = null
    @SerializedName("enterpriseSearchList") val enterpriseSearchList: List<EnterpriseSearch>? = null
    /**
     * Private, so it can only be read through getHarnessAPIKey.
     */
    @SerializedName("harnessAPIKey") private val harnessAPIKey: String? = null

    fun getHarnessAPIKey(): String? = harnessAPIKey
}
