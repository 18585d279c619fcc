/*
 * Holds the organisation's and user's settings as mutable properties with no logic: plain Booleans
 * start false, while nullable Booleans, strings, numbers and lists start null. Nothing here checks
 * or converts a value, so colours, URLs and time zones stay the raw strings they were given.
 */
package orgdata

import com.oblalin.aurora.commons.model.EnterpriseSearch

/**
 * The organisation's and the signed-in user's settings, as the org info answer gives them
 * (MiscUiUtils.saveOrgResult stores them). A missing switch is false; the nullable ones stay null
 * so that the caller can tell "not sent" from false.
 */
class OrgResult {
    /**
     * From Java, a property whose name begins with "is" keeps that name for its getter and drops
     * the "is" for its setter, so this is read as isMaintenanceModeEnabled() and written as
     * setMaintenanceModeEnabled(...); the same holds for every is-named property below.
     */
    var isMaintenanceModeEnabled: Boolean = false
    var department: String? = null
    var backgroundColor: String? = null
    var primaryColor: String? = null
    var primaryDarkModeColor: String? = null
    var cdnPath: String? = null
    var brandingAnchorPrimaryColor: String? = null
    var brandingAnchorDarkModeColor: String? = null
    var peopleUuid: String? = null
    var virtualAssistantApplicationId: String? = null
    var virtualAssistantMfeDomain: String? = null
    var tenantUuid: String? = null
    var userName: String? = null
    var peopleId: String? = null
    var sfUserId: String? = null
    var isMobileAppAdditionalSecurityEnabled: Boolean = false
    var isSharePointFullSearchEnabled: Boolean = false
    var microserviceUrl: String? = null
    var zeusMicroServiceUrl: String? = null
    var isRecognitionUserReady: Boolean = false
    var isRecognitionMasterEnabled: Boolean = false
    /**
     * Unlike the plain switches, this and the other Boolean? properties can be null, so Kotlin
     * callers need a default (== true or ?: false) before branching on them.
     */
    var isSlackUpgraded: Boolean? = null
    var searchType: String? = null
    /**
     * Null and an empty list are different states here, so a check for an add-on has to handle
     * both.
     */
    var addOns: List<String>? = null
    var globalSearchProvider: String? = null
    var globalSearchBaseUrl: String? = null
    var isQuestionAnswerEnabled: Boolean? = null
    var isQuestionEnabledForContent: Boolean? = null
    var isNewEditorEnabled: Boolean? = null
    var releaseVersion: String? = null
    var isEmployeeAdvocacyEnabled: Boolean = false
    var isSysAdmin: Boolean = false
    var isUnlistedManager: Boolean = false
    var isAppManager: Boolean = false
    /**
     * Two similarly named expertise settings have different types: this one may be null, while
     * expertiseControlledByManager is never null and starts false. Each is set on its own.
     */
    var expertiseCreateControlledByManager: Boolean? = null
    var expertiseControlledByManager: Boolean = false
    var listenerSuiteAPIURL: String? = null
    var isFeedbackEnabled: Boolean = false
    var launchpadEnabled: Boolean = false
    var isNativeVideoEnabled: Boolean = false
    var isAutomatedTranslationEnabled: Boolean = false
    var hasServiceNowAccountConnected: Boolean? = null
    var isSmsNotificationsEnabled: Boolean? = null
    var isSimpplrEmailEnabled: Boolean? = null
    var isMobileNotificationsEnabled: Boolean? = null
    var isTopStoriesEmailEnabled: Boolean? = null
    var isOnboardingEnabled: Boolean? = null
    var isOnboardingContentExist: Boolean? = null
    var isRewardEnabled: Boolean? = null
    var isRedemptionEnabled: Boolean? = null
    var customServiceNowName: String? = null
    var isEmailProductResearch: Boolean = false
    var hasConnectedBoxAccount: Boolean = false
    var hasConnectedDropboxAccount: Boolean = false
    var hasConnectedConfluenceAccount: Boolean? = null
    var hasConnectedGoogleDriveAccount: Boolean = false
    var hasConnectedSharePointAccount: Boolean = false
    var hasConnectedOneDriveAccount: Boolean = false
    var isCRMEnabled: Boolean = false
    var allowFileUpload: String? = null
    var feedPlaceholder: String? = null
    var userTimeZone: String? = null
    var userTimezoneIso: String? = null
    var userTimeZoneName: String? = null
    /**
     * The counts are nullable Ints, so arithmetic or display needs a fallback for null.
     */
    var peopleCount: Int? = null
    var notificationCount: Int? = null
    var mediumPhotoUrl: String? = null
    var packageVersion: String? = null
    var isFeedEnabled: Boolean = false
    var feedMode: String? = null
    var headerBackgroundColor: String? = null
    var headerPreset: String? = null
    var isSegmentationInProgress: Boolean = false
    var isSegmentsEnabled: Boolean = false
    var alertBackgroundColor: String? = null
    var alertTextColor: String? = null
    var segmentID: String? = null
    var segmentAttributeValue: String? = null
    var segmentColumnName: String? = null
    var segmentName: String? = null
    /**
     * From Java this is read with isHasConnectedLinkedInAccount() and written with
     * setHasConnectedLinkedInAccount(...), by the is-prefix rule; the Twitter property below works
     * the same way.
     */
    var isHasConnectedLinkedInAccount: Boolean = false
    var isHasConnectedTwitterAccount: Boolean = false
    var socialCampaignsFacebookAppId: String? = null
    /**
     * A single enterpriseSearch and a list of them are kept side by side, and nothing here keeps
     * one in step with the other.
     */
    var enterpriseSearch: EnterpriseSearch? = null
    var enterpriseSearchList: List<EnterpriseSearch>? = null
}
