package session

/**
 * The signed-in user's in-memory session: identity, tokens and the service URLs the config
 * gave. clear() drops all of it on sign-out.
 */
object UserSession {

    @JvmStatic
    val instance: UserSession get() = this

    @JvmField var token: String? = null
    @JvmField var jwtToken: String? = null
    @JvmField var sessionKey: String? = null
    @JvmField var peopleId: String? = null
    @JvmField var orgId: String? = null
    @JvmField var userId: String? = null
    @JvmField var orgName: String? = null
    @JvmField var department: String? = null
    @JvmField var segment: String? = null
    @JvmField var location: String? = null
    @JvmField var userName: String? = null
    @JvmField var userEmail: String? = null
    @JvmField var organizationId: String? = null
    @JvmField var smallPhotoUrl: String? = null
    @JvmField var harnessKey: String? = null
    @JvmField var headerPresetOverride: String? = null
    @JvmField var listenerSuiteBaseUrl: String? = null
    @JvmField var newsletterBaseUrl: String? = null
    @JvmField var microServiceUrl: String? = null
    @JvmField var zeusMicroServiceUrl: String? = null
    @JvmField var appName: String? = null
    @JvmField var brandColor: String? = null
    @JvmField var listenerSuiteApiUrl: String? = null
    @JvmField var peopleCategorySingular: String? = null
    @JvmField var peopleCategoryPlural: String? = null
    @JvmField var enterpriseSearchData: String? = null
    @JvmField var cdnPath: String? = null
    @JvmField var clientSecret: String? = null
    @JvmField var loggedInUserId: String? = null
    @JvmField var restServicesUrl: String? = null
    @JvmStatic fun getRestServicesUrl(): String? = restServicesUrl

    @JvmStatic fun getStoredJwt(): String? = jwtToken
    /** The JWT kept in the session, "" when none. */
    @JvmStatic val savedJwtToken: String get() = jwtToken ?: ""
    @JvmStatic fun getSessionToken(): String? = jwtToken
    @JvmStatic fun getSessionKey(): String? = sessionKey
    /** The signed-in person's people id; before the session is loaded (it is at the next start), the one stored at sign-in. */
    @JvmStatic fun getPeopleId(): String? = peopleId ?: app.prefs.UserPrefs.getPeopleId().takeIf { it.isNotBlank() }
    /** The signed-in person's people id (as getPeopleId). */
    @JvmStatic fun getCurrentPeopleId(): String? = getPeopleId()
    @JvmStatic fun getOrgId(): String? = orgId
    @JvmStatic fun getUserId(): String? = userId
    @JvmStatic fun getUid(): String? = userId
    @JvmStatic fun getOrgName(): String? = orgName
    @JvmStatic fun getDepartment(): String? = department
    @JvmStatic fun getSegment(): String? = segment
    @JvmStatic fun getLocation(): String? = location
    @JvmStatic fun getUserName(): String? = userName
    @JvmStatic fun getProfileImageUrl(): String? = smallPhotoUrl
    /** Kotlin callers' UserSession.getInstance() (Java has the instance getter). */
    @JvmStatic @JvmName("sessionInstance") fun getInstance(): UserSession = this
    /** The brand colour of the config, or the theme's accent when the config gives none. */
    @JvmStatic fun getBrandColor(): Int =
        try { android.graphics.Color.parseColor(brandColor) } catch (e: Exception) { app.theme.ThemeUtils.getAccentColor() }
    @JvmStatic fun isRecognitionEnabled(): Boolean = flags.FeatureFlags.preferences.getBoolean("isRecognitionEnabled", false)
    @JvmStatic fun isCustomLabelEnabled(): Boolean = flags.FeatureFlags.preferences.getBoolean("isCustomLabelEnabled", false)

    /** Analytics events are logged under their own names. */
    @JvmStatic fun getEventName(name: String): String = name

    /** Takes the core app's stored config row into the session. */
    @JvmStatic
    fun saveAppConfig(table: com.oblalin.aurora.commons.database.core.tables.AppConfigTable) {
        token = table.accessToken; jwtToken = table.simpplrJwtToken; peopleId = table.peopleId
        orgId = table.orgIdFromEmail; userId = table.sfUserId; orgName = table.orgName
        department = table.myDepartment; userName = table.userName; userEmail = table.userEmail
        smallPhotoUrl = table.smallPhotoUrl; harnessKey = table.harnessKey; appName = table.appName
        brandColor = table.brandColor; listenerSuiteApiUrl = table.listenerSuiteAPIURL
        newsletterBaseUrl = table.newsletterBaseUrl; microServiceUrl = table.simpplrMicroServiceUrl
        zeusMicroServiceUrl = table.zeusMicroServiceUrl; peopleCategorySingular = table.peopleCategoryNameSingular
        peopleCategoryPlural = table.peopleCategoryNamePlural; enterpriseSearchData = table.enterpriseSearch
    }

    @JvmStatic
    fun clear() {
        token = null; jwtToken = null; sessionKey = null; peopleId = null; orgId = null
        userId = null; orgName = null; department = null; segment = null; location = null
        userName = null; userEmail = null; organizationId = null; harnessKey = null; headerPresetOverride = null
        listenerSuiteBaseUrl = null; newsletterBaseUrl = null; microServiceUrl = null
        zeusMicroServiceUrl = null; smallPhotoUrl = null
        appName = null; brandColor = null; listenerSuiteApiUrl = null; peopleCategorySingular = null
        peopleCategoryPlural = null; enterpriseSearchData = null
        cdnPath = null; clientSecret = null; loggedInUserId = null; restServicesUrl = null
    }
}
