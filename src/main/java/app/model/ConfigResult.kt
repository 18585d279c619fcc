/*
 * Carries the decoded configuration as plain fields: Gson builds the object through its
 * no-argument constructor, so every initializer runs, then writes each JSON key named by
 * @SerializedName into its field by reflection, val or not. Keys the class does not name are
 * dropped. It has no logic beyond five getters for its private fields, so consumers read values
 * straight off the properties.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.EnterpriseSearch
import app.api.PeopleCustomField

/**
 * The org and user configuration inside a config response (result.listOfItems). Every field is
 * optional: a missing string or list is null, a missing switch false, and the nullable switches
 * stay null so that the caller can keep the stored value.
 */
class ConfigResult {
    @SerializedName("alertBackgroundColor")
    val alertBackgroundColor: String? = null
    @SerializedName("alertTextColor")
    val alertTextColor: String? = null
    /**
     * The upload switch arrives as text, not as a Boolean, matching
     * AppPreferences.setAllowFileUpload and saveAllowFileUpload, which store a String; Gson's
     * string adapter reads a JSON true here as the text "true".
     */
    @SerializedName("allowFileUpload")
    val allowFileUpload: String? = null
    @SerializedName("appName")
    val appName: String? = null
    @SerializedName("brandingAnchorDarkModeColor")
    val brandingAnchorDarkModeColor: String? = null
    @SerializedName("brandingAnchorPrimaryColor")
    val brandingAnchorPrimaryColor: String? = null
    @SerializedName("cdnPath")
    val cdnPath: String? = null
    @SerializedName("customServiceNowName")
    val customServiceNowName: String? = null
    @SerializedName("feedMode")
    val feedMode: String? = null
    @SerializedName("feedPlaceholder")
    val feedPlaceholder: String? = null
    @SerializedName("globalSearchBaseUrl")
    val globalSearchBaseUrl: String? = null
    @SerializedName("globalSearchProvider")
    val globalSearchProvider: String? = null
    @SerializedName("headerBackgroundColor")
    val headerBackgroundColor: String? = null
    @SerializedName("headerPreset")
    val headerPreset: String? = null
    /**
     * Kept as the raw server text; nothing here parses it into a date.
     */
    @SerializedName("hireDate")
    val hireDate: String? = null
    @SerializedName("listenerSuiteAPIURL")
    val listenerSuiteAPIURL: String? = null
    @SerializedName("logoUrl")
    val logoUrl: String? = null
    @SerializedName("microserviceUrl")
    val microserviceUrl: String? = null
    @SerializedName("newsletterApiUrl")
    val newsletterApiUrl: String? = null
    @SerializedName("peopleCategoryPlural")
    val peopleCategoryPlural: String? = null
    @SerializedName("peopleCategorySingular")
    val peopleCategorySingular: String? = null
    @SerializedName("peopleUuid")
    val peopleUuid: String? = null
    @SerializedName("primaryColor")
    val primaryColor: String? = null
    @SerializedName("primaryDarkModeColor")
    val primaryDarkModeColor: String? = null
    @SerializedName("region")
    val region: String? = null
    @SerializedName("releaseVersion")
    val releaseVersion: String? = null
    @SerializedName("searchType")
    val searchType: String? = null
    @SerializedName("segmentAttributeValue")
    val segmentAttributeValue: String? = null
    @SerializedName("segmentColumnName")
    val segmentColumnName: String? = null
    @SerializedName("tenantUuid")
    val tenantUuid: String? = null
    @SerializedName("virtualAssistantApplicationId")
    val virtualAssistantApplicationId: String? = null
    @SerializedName("virtualAssistantMfeDomain")
    val virtualAssistantMfeDomain: String? = null
    /**
     * BaseApiRequest.createService reads its Zeus URL from UserSession, not from this object. It
     * treats null or blank as absent and appends a missing trailing slash, so a value ending in
     * api becomes api/.
     */
    @SerializedName("zeusMicroServiceUrl")
    val zeusMicroServiceUrl: String? = null
    /**
     * The non-null Boolean switches compile to primitive fields: an absent key leaves false, and
     * Gson also skips a JSON null for a primitive. A false that was sent and a false that was
     * defaulted therefore cannot be told apart.
     */
    @SerializedName("expertiseControlledByManager")
    val expertiseControlledByManager: Boolean = false
    @SerializedName("expertiseCreateControlledByManager")
    val expertiseCreateControlledByManager: Boolean = false
    /**
     * The annotation keeps the key isAboutEditible; changing its value would leave the field at
     * false unless the server sends the new key.
     */
    @SerializedName("isAboutEditible")
    val isAboutEditible: Boolean = false
    @SerializedName("isAboutMeDisplayOn")
    val isAboutMeDisplayOn: Boolean = false
    @SerializedName("isAiseraIntegrationEnabled")
    val isAiseraIntegrationEnabled: Boolean = false
    @SerializedName("isAlbumOn")
    val isAlbumOn: Boolean = false
    @SerializedName("isBirthDateDisplayOn")
    val isBirthDateDisplayOn: Boolean = false
    @SerializedName("isBlogOn")
    val isBlogOn: Boolean = false
    @SerializedName("isCategoryDisplayOn")
    val isCategoryDisplayOn: Boolean = false
    @SerializedName("isCityDisplayOn")
    val isCityDisplayOn: Boolean = false
    @SerializedName("isConnectedServiceNowAccount")
    val isConnectedServiceNowAccount: Boolean = false
    @SerializedName("isContentModerationEnabled")
    val isContentModerationEnabled: Boolean = false
    @SerializedName("isCountryDisplayOn")
    val isCountryDisplayOn: Boolean = false
    @SerializedName("isDepartmentDisplayOn")
    val isDepartmentDisplayOn: Boolean = false
    @SerializedName("isEmployeeAdvocacyEnabled")
    val isEmployeeAdvocacyEnabled: Boolean = false
    @SerializedName("isEventOn")
    val isEventOn: Boolean = false
    @SerializedName("isExtensionDisplayOn")
    val isExtensionDisplayOn: Boolean = false
    @SerializedName("isFeedOn")
    val isFeedOn: Boolean = false
    /**
     * AppPreferences.isMaintenanceMode reads a stored flag under this same key from the
     * NextPageTokenPopular preferences file; this object only carries the decoded value.
     */
    @SerializedName("isMaintenanceModeEnabled")
    val isMaintenanceModeEnabled: Boolean = false
    /**
     * The stored flag that AppPreferences.isSegmentationInProgress reads is keyed
     * issegmentationInProgress, with a lower-case s, and preference keys are case-sensitive.
     */
    @SerializedName("isSegmentationInProgress")
    val isSegmentationInProgress: Boolean = false
    @SerializedName("isFileOn")
    val isFileOn: Boolean = false
    @SerializedName("isFirstNameDisplayOn")
    val isFirstNameDisplayOn: Boolean = false
    @SerializedName("isHomeCarouselEnabled")
    val isHomeCarouselEnabled: Boolean = false
    @SerializedName("isJoiningDateDisplayOn")
    val isJoiningDateDisplayOn: Boolean = false
    @SerializedName("isLastNameDisplayOn")
    val isLastNameDisplayOn: Boolean = false
    @SerializedName("isManagerDisplayOn")
    val isManagerDisplayOn: Boolean = false
    @SerializedName("isMobileAppAdditionalSecurityEnabled")
    val isMobileAppAdditionalSecurityEnabled: Boolean = false
    @SerializedName("isMobileDisplayOn")
    val isMobileDisplayOn: Boolean = false
    @SerializedName("isMobileNotificationsEnabled")
    val isMobileNotificationsEnabled: Boolean = false
    @SerializedName("isOrgChartEnabled")
    val isOrgChartEnabled: Boolean = false
    @SerializedName("isPageOn")
    val isPageOn: Boolean = false
    @SerializedName("isPhoneDisplayOn")
    val isPhoneDisplayOn: Boolean = false
    @SerializedName("isQuestionAnswerEnabled")
    val isQuestionAnswerEnabled: Boolean = false
    @SerializedName("isSimpplrEmailEnabled")
    val isSimpplrEmailEnabled: Boolean = false
    @SerializedName("isSiteCarouselEnabled")
    val isSiteCarouselEnabled: Boolean = false
    @SerializedName("isSmsNotificationsEnabled")
    val isSmsNotificationsEnabled: Boolean = false
    @SerializedName("isStateDisplayOn")
    val isStateDisplayOn: Boolean = false
    @SerializedName("isStreetDisplayOn")
    val isStreetDisplayOn: Boolean = false
    @SerializedName("isTimeZoneDisplayOn")
    val isTimeZoneDisplayOn: Boolean = false
    @SerializedName("isTitleDisplayOn")
    val isTitleDisplayOn: Boolean = false
    @SerializedName("isTopStoriesEmailEnabled")
    val isTopStoriesEmailEnabled: Boolean = false
    @SerializedName("isUserNonEmployeeType")
    val isUserNonEmployeeType: Boolean = false
    @SerializedName("newEditorEnabled")
    val newEditorEnabled: Boolean = false
    @SerializedName("onboardingContentExist")
    val onboardingContentExist: Boolean = false
    @SerializedName("onboardingEnabled")
    val onboardingEnabled: Boolean = false
    @SerializedName("recognitionMasterEnabled")
    val recognitionMasterEnabled: Boolean = false
    @SerializedName("recognitionUserReady")
    val recognitionUserReady: Boolean = false
    @SerializedName("redemptionEnabled")
    val redemptionEnabled: Boolean = false
    @SerializedName("rewardEnabled")
    val rewardEnabled: Boolean = false
    @SerializedName("tileFilterEnabled")
    val tileFilterEnabled: Boolean = false
    /**
     * AppPreferences.setFeedbackEnabled, setLaunchpadEnabled, setNativeVideoEnabled and
     * setEmailProductResearch take a non-null Boolean, so a null from these fields has to be
     * settled before it is passed on. From Kotlin, isFeedbackEnabled == true turns null into
     * false, which would overwrite the stored value.
     */
    @SerializedName("automatedTranslationEnabled")
    val automatedTranslationEnabled: Boolean? = null
    @SerializedName("isEmailProductResearch")
    val isEmailProductResearch: Boolean? = null
    @SerializedName("isFeedbackEnabled")
    val isFeedbackEnabled: Boolean? = null
    @SerializedName("launchpadEnabled")
    val launchpadEnabled: Boolean? = null
    @SerializedName("nativeVideoEnabled")
    val nativeVideoEnabled: Boolean? = null
    @SerializedName("siteMentionEnabled")
    val siteMentionEnabled: Boolean? = null
    /**
     * A missing or null key leaves 0, which cannot be told apart from a sent 0, so code using it
     * as a page size has to decide what 0 means.
     */
    @SerializedName("defaultPageSize")
    val defaultPageSize: Int = 0
    /**
     * Absent gives null while [] gives an empty list, so membership checks need
     * addOns?.contains(x) == true.
     */
    @SerializedName("addOns")
    val addOns: List<String>? = null
    /**
     * The single entry and the list are decoded independently; the class does not relate one to
     * the other.
     */
    @SerializedName("enterpriseSearch")
    val enterpriseSearch: EnterpriseSearch? = null
    @SerializedName("enterpriseSearchList")
    val enterpriseSearchList: List<EnterpriseSearch>? = null
    @SerializedName("peopleCustomFieldList")
    val peopleCustomFieldList: List<PeopleCustomField>? = null
    /**
     * These five are private, so Kotlin makes no getters for them. The explicit get functions
     * below are their only accessors, and Java callers see them under those same names.
     */
    @SerializedName("harnessAPIKey")
    private val harnessAPIKey: String? = null
    /**
     * The two time zone keys differ in case (Timezone against TimeZone), and each annotation
     * matches its own key exactly.
     */
    @SerializedName("userTimezoneIso")
    private val userTimezoneIso: String? = null
    @SerializedName("userTimeZoneName")
    private val userTimeZoneName: String? = null
    @SerializedName("aiseraMobileURL")
    private val aiseraMobileURL: String? = null
    @SerializedName("aiseraMenuName")
    private val aiseraMenuName: String? = null

    fun getHarnessAPIKey(): String? = harnessAPIKey

    fun getUserTimezoneIso(): String? = userTimezoneIso

    fun getUserTimeZoneName(): String? = userTimeZoneName

    fun getAiseraMobileURL(): String? = aiseraMobileURL

    fun getAiseraMenuName(): String? = aiseraMenuName
}
