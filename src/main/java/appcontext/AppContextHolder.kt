package appcontext

import android.app.Application
import app.core.AppEventBus
import app.network.NetworkTracker
import app.prefs.UserPrefs

/**
 * Base of the app's Application: holds the process-wide instance and the app variant
 * (appType 1: sfcore screens and core services, 2: zeus screens and services).
 */
abstract class AppContextHolder : Application() {

    var appType: Int = 1

    /** The screen the user last acted on, as analytics and detail screens name it. */
    var screenName: String? = null

    /** Where screens log their analytics events. */
    val eventLogger: com.google.firebase.analytics.FirebaseAnalytics
        get() = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this)

    /** The callback the API services report to; none unless set. */
    var apiServiceCallBack: Any? = null

    /** The analytics tracker, when analytics is set up (events are logged only then). */
    var analyticsTracker: Any? = null
    /** The analytics client and its state (2: ready), set when analytics is set up. */
    var client: Any? = null
    var state: Int = 0

    /** The screen a detail was opened from, read by the detail screens' analytics. */
    var sourceScreen: String? = null

    // The server and API mode follow the app variant: 1 core, anything else zeus.
    val serverType: Int get() = appType
    val typeRef: Int get() = appType
    // The home cache follows the app variant too (1: the core cache, else the zeus database).
    val databaseMode: Int get() = appType
    val apiMode: Int get() = appType

    /** Where the detail screen being opened was reached from ("globalSearch" ...), for analytics. */
    var source: String? = null
    val appVariant: Int get() = appType
    val status: Int get() = appType
    val monitorType: Int get() = appType
    // Recognition follows the app variant too (2: the zeus recognition hub).
    val recognitionMode: Int get() = appType

    private val networkTracker = NetworkTracker()

    /** Traces the app's HTTP calls. */
    fun tracker(): app.network.NetworkTracker = networkTracker
    val ceXPlatformAdapter: Int get() = appType
    val platformType: Int get() = appType
    val environment: Int get() = appType

    // The signed-in user's organisation, as the session holds it.
    val companyName: String? get() = session.SessionCache.orgName

    // The signed-in user's stored data, emptied on sign-out.
    val store: AppStore get() = AppStore

    // Analytics report the project as salesforce (1) or aws, following the app variant.
    val projectType: Int get() = appType
    lateinit var firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics
    val analytics: com.google.firebase.analytics.FirebaseAnalytics get() = firebaseAnalytics

    override fun onCreate() {
        super.onCreate()
        firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this)
    }

    // The signed-in user's components (reset on sign-out) and the app-wide event bus.
    val components: AppComponents = AppComponents()

    // The app type under its role name, and where the content being opened was listed (for analytics).
    val appRole: Int get() = appType
    var fromComingFrom: String? = null
    // Where the content being opened came from (e.g. "push_notification"), for analytics.
    var screenSource: String? = null
    var openSource: String? = null
    val bus: AppBus = AppBus()

    // What App sets at start: its state, package and title, and the cached data, config and session.
    var appState: Int = 0
    var appPackageName: String = ""
    var appTitle: String = ""
    var appData: Any? = null
    var appConfig: Any? = null
    var appSession: Any? = null

    // The session flavour follows the app variant; the auth state is the app's state.
    val sessionType: Int get() = appType
    val authState: Int get() = appState

    /** 1 when the site APIs answer in the integration shape (siteId, category, imgFile); off by default. */
    var enableSassIntegration: Int = 0

    /** The longest text a report or feedback may hold (the report sheet shows it). */
    val characterLimit: Int get() = 500

    /** The app-wide event bus (network state, start-up events). */
    fun getEventBus(): AppEventBus.Companion = AppEventBus

    init {
        instance = this
        appContext = this
    }

    /** The signed-in person's id, null when no one is signed in. */
    val currentUser: String? get() = UserPrefs.getPeopleIdCached().ifBlank { null }

    /** The feed mode the config gave, as a number (0 when unset). */
    val feedMode: Int get() = UserPrefs.getFeedMode().toIntOrNull() ?: 0

    /** Where a detail screen was opened from ("global_search" ...), for analytics. */
    var searchSource: String? = null

    // The account's session store follows the app variant (1: the core user session).
    val accountType: Int get() = appType

    /** The instance URL of the signed-in organisation, null when unset. */
    val instanceUrl: String? get() = UserPrefs.getInstanceUrl().ifBlank { null }

    companion object {
        @JvmStatic
        lateinit var instance: AppContextHolder

        val app: AppContextHolder get() = instance

        @JvmStatic
        val context: AppContextHolder get() = instance


        /** The running application (the same as instance). */
        @JvmStatic
        val current: AppContextHolder get() = instance

        /** The running application (the same as instance), as the feed adapter reads it. */
        @JvmStatic
        val application: AppContextHolder get() = instance

        // Also a static field for Java callers (AppContextHolder.appContext).
        @JvmStatic
        lateinit var appContext: AppContextHolder

        @JvmStatic
        fun isInitialized(): Boolean = this::instance.isInitialized

        // The name as the splash spells it.
        @JvmStatic
        fun getInsatnce(): AppContextHolder = instance

        @JvmStatic
        val initialized: Boolean get() = this::instance.isInitialized

        /** Starts the app again from its launcher screen in a fresh task. */
        @JvmStatic
        fun restartApp() {
            val intent = android.content.Intent(instance, com.oblalin.aurora.splash.SplashActivity::class.java)
            intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
            instance.startActivity(intent)
        }

        /** Drops the session values cached in memory for the signed-in user. */
        @JvmStatic
        fun clearInstance() = session.SessionCache.clear()
    }
}
