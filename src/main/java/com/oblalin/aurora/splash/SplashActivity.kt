/*
 * Hosts the launch screen. It localizes its context, sizes the splash views and runs the root
 * check off the main thread, then hands the result to handleRootCheckResult, which chooses how
 * launch continues. Control then reaches startApp, openHomeOrLogin or onBasicOrgInfoLoaded, which
 * check maintenance, segmentation and the stored token or user id, then start a status, login or
 * home screen. Behavior splits throughout on AppHelper.getAppType(): the core view model serves
 * type 1 and the Zeus view model serves type 2, and both are created lazily. The members near the
 * end expose this state to SplashLaunchRunnable, which scheduleDelayedStart posts.
 */
package com.oblalin.aurora.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.firebase.b_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.sfcore.SyncData.viewModel.SyncAppDataViewModel
import com.oblalin.aurora.sfcore.utils.AppUtils as SfAppUtils
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.splash.viewModel.ZeusSplashViewModel
import com.oblalin.aurora.zeus.utils.AppUtils as ZeusAppUtils
import account.AccountSession
import app.ui.base.BaseActivity
import config.AppConfig
import appcontext.AppContextHolder
import databinding.ActivitySplashBinding
import harness.HarnessManager
import app.helper.AppHelper
import com.oblalin.aurora.commons.utils.CommonUtils
import logging.Logger
import app.deeplink.IntentFactory
import app.prefs.AppPreferences
import session.UserSession
import app.events2.AppSettings
import startup.LogTag
import storage.SecureStorage
import analytics.MixPanelTracker
import viewmodelutils.ViewModelUtils
import com.oblalin.aurora.commons.utils.ViewUtils
import userprefs.PrefsUtils
import app.prefs.UserPrefs
import app.settings2.AppUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

@SuppressLint("CustomSplashScreen")
open class SplashActivity : BaseActivity() {

    /**
     * Built on first access, so a launch that never reads it does not create it; the factory is
     * given 0 here and 2 for the Zeus model.
     */
    val mCoreViewModel: SyncAppDataViewModel by lazy {
        ViewModelUtils.getViewModel(this, HelpViewModelFactory("syncDataRepo", 0), SyncAppDataViewModel::class)
    }
    /**
     * initHarnessAndStartApp also reads this for type 1 (checkAppUpdate), so it can be built in
     * either app type.
     */
    val mZeusViewModel: ZeusSplashViewModel by lazy {
        ViewModelUtils.getViewModel(this, HelpViewModelFactory("syncDataRepo", 2), ZeusSplashViewModel::class)
    }
    lateinit var mBinding: ActivitySplashBinding
    /**
     * Delay before the posted SplashLaunchRunnable runs, in milliseconds.
     */
    val DELAY_MILLIS: Long = 300L
    /**
     * Compared ignoring case with the stored email in startApp and openHomeOrLogin to decide which
     * extras the login intent gets.
     */
    val INACTIVE = "InActive"
    /**
     * Sent as the comingfrom extra with every status-screen intent this class starts.
     */
    val comingFrom = "splash"

    /**
     * The locale is applied before the activity inflates anything, so its resources resolve in
     * that language; the base configuration is copied rather than changed in place.
     */
    override fun attachBaseContext(base: Context) {

        val locale = CommonUtils.getCurrentLocale(base)
        // This also changes the default locale for the whole process, not just this activity.
        Locale.setDefault(locale)
        val resources: Resources = base.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        val newBase : Context =base.createConfigurationContext(configuration)
        super.attachBaseContext(newBase)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before setContentView, so the layout is
        // inflated with it.
        setTheme(2132017175)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_splash
        )

        // The pixel size is stored in the utility holders of the current app type (two holders for
        // type 1, one for type 2) for later use.
        val dimenSize = resources.getDimension(2131166204).toInt()
        if (AppHelper.getAppType() == 1) {
            TimeUtils.dimenSize = dimenSize
            SfAppUtils.dimenSize = dimenSize
        } else if (AppHelper.getAppType() == 2) {
            ZeusAppUtils.dimenSize = dimenSize
        }

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // statusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so the flag
        // is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.WHITE

        val logoParams = mBinding.logobackground.layoutParams as ConstraintLayout.LayoutParams
        logoParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        logoParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.logobackground.layoutParams = logoParams

        val splashParams = mBinding.splashLayout.layoutParams as RelativeLayout.LayoutParams
        splashParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        splashParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mBinding.splashLayout.layoutParams = splashParams

        // logobackground is stretched to full size above but hidden here, so customSplash is what
        // the user sees.
        ViewUtils.hideView(mBinding.logobackground)
        ViewUtils.showView(mBinding.customSplash)

        // The root check runs off the main thread; its result is handled on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // Launched in lifecycleScope, so if the activity is destroyed before the check
            // returns, the coroutine is cancelled and handleRootCheckResult is not called.
            val isRootedDevice = RootedCheckHelper.isDeviceRooted(applicationContext)
            withContext(Dispatchers.Main) {
                handleRootCheckResult(isRootedDevice)
            }
        }

    }

    /**
     * The polling-initiated flag is reset on every resume, in whichever store the current app type
     * uses.
     */
    override fun onResume() {
        super.onResume()
        if (AppHelper.getAppType() == 1) {
            AppConfig.setPollingInitiated(false)
        } else if (AppHelper.getAppType() == 2) {
            PrefsUtils.putBoolean(AppContextHolder.getInsatnce(), "NextPageTokenPopular", 0, "isPollingInitiated", false)
        }
    }


    /**
     * Status screens are checked in this order: maintenance, segmentation in progress, then
     * segmentation failed with an empty message. openHomeOrLogin runs only when none of these apply. The
     * splash is not finished here when a status screen starts.
     */
    fun onBasicOrgInfoLoaded() {
        if (AppPreferences.isMaintenanceMode()) {
            startActivity(
                IntentFactory.getStatusIntent(this)
                    .putExtra(
                        "comingforMaintainance",
                        AppPreferences.isMaintenanceMode()
                    ).putExtra("comingfrom", comingFrom)
            )
        } else if (AppPreferences.isSegmentationInProgress()) {
            startActivity(
                IntentFactory.getStatusIntent(this)
                    .putExtra("issegmentationInProgress", AppPreferences.isSegmentationInProgress())
                    .putExtra("comingfrom", comingFrom)
            )
        } else if (AppPreferences.isSegmentFailed() && AppPreferences.getSegmentFailedMessage().isEmpty()) {
            startActivity(
                IntentFactory.getStatusIntent(this)
                    .putExtra("segmentFailed", AppPreferences.isSegmentFailed())
                    .putExtra("comingfrom", comingFrom)
            )
        } else {
            // Also reached when segmentation failed but a message is stored, since that status
            // branch needs an empty message.
            if (AppHelper.getAppType() == 1) {
                Logger.info("Logout", "calling startapp from getBasicOrgInfoAtStartUp() in splashactivity")
            } else if (AppHelper.getAppType() == 2) {
                b_2.logInfo("Logout", "calling startapp from getBasicOrgInfoAtStartUp() in splashactivity")
            }
            openHomeOrLogin()
        }
    }


    fun initHarnessAndStartApp() {
        if (AppHelper.getAppType() == 2) {
            mZeusViewModel.clearCache()
            mZeusViewModel.observeResponse()
        } else {
            // Type 1 takes the session object for the current session type, then secure storage
            // only once it is ready, else an empty string; empty fails isValidValue and triggers
            // initialization.
            val harnessKey: String? = if (AppContextHolder.getInsatnce().sessionType == 1) {
                UserSession.harnessKey ?: if (AppSettings.isSecureStorageReady()) SecureStorage.getString("harnessKey") else ""
            } else {
                AccountSession.harnessKey ?: if (AppSettings.isSecureStorageReady()) PrefsUtils.getSecureString("harnessKey") else ""
            }
            // HarnessManager is initialized only when no valid key was found. openHomeOrLogin runs in
            // both cases.
            if (!AppUtils.isValidValue(harnessKey)) {
                HarnessManager.getInstance().initialize(AppContextHolder.getInsatnce())
            }
        }
        // Once the org's status has arrived (type 2 the org info requested above, type 1 the org config, which the
        // root check requests) and the app update check has answered: the update or status screen, else home.
        lifecycleScope.launch {
            // Suspends until the awaited value arrives; first() takes only one emission, unlike
            // the collect in handleRootCheckResult.
            if (AppHelper.getAppType() == 2) mZeusViewModel.basicOrgInfoResponse.first() else mCoreViewModel.awaitOrgConfig()
            // The update check is asked of the Zeus view model for both app types, and a forced
            // update wins over every status screen.
            if (mZeusViewModel.checkAppUpdate()) {
                startActivity(IntentFactory.getStatusIntent(this@SplashActivity).putExtra("forceUpdate", true).putExtra("comingfrom", comingFrom))
            } else {
                onBasicOrgInfoLoaded()
            }
        }
    }


    /**
     * A non-blank FCM token is needed to try home; unlike onBasicOrgInfoLoaded, each status branch
     * here also finishes the splash.
     */
    fun startApp() {
        if (AppUtils.isNotBlankString(AppPreferences.getFcmToken())) {
            if (AppPreferences.isMaintenanceMode()) {
                startActivity(
                    IntentFactory.getStatusIntent(this)
                        .putExtra(
                            "comingforMaintainance",
                            AppPreferences.isMaintenanceMode()
                        ).putExtra("comingfrom", comingFrom)
                )
                finish()
            } else if (AppPreferences.isSegmentationInProgress()) {
                startActivity(
                    IntentFactory.getStatusIntent(this)
                        .putExtra("issegmentationInProgress", AppPreferences.isSegmentationInProgress())
                        .putExtra("comingfrom", comingFrom)
                )
                finish()
            } else if (AppPreferences.isSegmentFailed() && AppPreferences.getSegmentFailedMessage().isEmpty()) {
                startActivity(
                    IntentFactory.getStatusIntent(this)
                        .putExtra("segmentFailed", AppPreferences.isSegmentFailed())
                        .putExtra("comingfrom", comingFrom)
                )
                finish()
            } else {
                if (AppHelper.getAppType() == 1) {
                    Logger.info("Logout", "calling startapp from handlelaunch in splashaAtivity")
                } else if (AppHelper.getAppType() == 2) {
                    b_2.logInfo("Logout", "calling startapp from handlelaunch in splashaAtivity")
                }
                openHomeOrLogin()
            }
        } else {

            if (AppHelper.getAppType() == 1) {
                Logger.info("Logout", "getcode()=null,handleLoginRedirection in splashactivity")
            } else if (AppHelper.getAppType() == 2) {
                b_2.logInfo("Logout", "getcode()=null,handleLoginRedirection in splashactivity")
            }

            // Without a token the login screen opens with the logout extra; the email flag, and
            // any appUpdate value from the launching intent, are added only when the stored email
            // equals InActive.
            var intent = IntentFactory.getLoginIntent(this)
            if (AppPreferences.getSalesforceEmail().isNotEmpty() && AppPreferences.getSalesforceEmail().equals(INACTIVE, true)) {
                intent.putExtra("logout", "logout")
                    .putExtra("salesforceemail", "salesforceemail")
                if (getIntent() != null && getIntent().hasExtra("appUpdate")) {
                     intent.putExtra("appUpdate", getIntent().getBooleanExtra("appUpdate", false))
                }
                startActivity(intent)
            } else {
                startActivity(intent.putExtra("logout", "logout"))
            }
            finish();
        }
    }



    fun openHomeOrLogin() {
        // For a type other than 1 or 2 this stays empty, fails isValidValue and sends the user to
        // login.
        var sfid: String? = ""

        if(AppHelper.getAppType() == 1){
            sfid =  AppConfig.getCurrentUserId();
        }else if(AppHelper.getAppType() == 2){
            sfid =  UserPrefs.getPeopleIdCached();
        }
        if (AppUtils.isValidValue(sfid)) {
            // The session is reset before the token is sent and before home opens.
            AppPreferences.resetSession()
            if (AppUtils.isNotBlankString(AppPreferences.getFcmToken())){
                // The token is sent in a coroutine, so routing below does not wait for the send to
                // finish.
                lifecycleScope.launch {
                    if(AppHelper.getAppType() == 1){
                        FcmHelper.sendFcmTokenToServer_AuroraHomeViewModel(true);
                    }else if(AppHelper.getAppType() == 2){
                        BasicInfoRepository.getInstant().sendFCMToServerSync_AuroraHomeViewModel(true);
                    }
                }
            }
            // Only type 1 with a passcode enabled requests the splash data here.
            if(AppPreferences.isPasscodeEnabled()){
                if(AppHelper.getAppType() == 1){
                    mCoreViewModel.loadSplashData();
                }
            }

            if(AppHelper.getAppType() == 1){
                SfAppUtils.homeLaunched = true
            }else if(AppHelper.getAppType() == 2){
                ZeusAppUtils.homeLaunched = true
            }
            // Home opens, with no transition animation, only when LogTag says this is not the
            // home's first launch; otherwise the splash stays open and only the app-open event is
            // tracked.
            if(!LogTag.isHomeFirstLaunch()){
                IntentFactory.getHomeIntent(this).putExtra("homeFirstLaunch", "yes").
                apply { startActivity(this) };
                overridePendingTransition(0, 0);
                finish();
            }
            MixPanelTracker.trackAppOpen();

        } else {
            if (AppHelper.getAppType() == 1) {
                Logger.info("Logout", "getsfUserId=null,handleLoginRedirection in startApp()in splashactivity")
            } else if (AppHelper.getAppType() == 2) {
                b_2.logInfo("Logout", "getsfUserId=null,handleLoginRedirection in startApp()in splashactivity")
            }
            var intent = IntentFactory.getLoginIntent(this)

            // Unlike the login path in startApp, this login intent never carries the logout extra.
            if (AppUtils.isNotBlankString(AppPreferences.getSalesforceEmail()) && AppPreferences.getSalesforceEmail().equals(INACTIVE, true)) {
                intent.putExtra("salesforceemail", "salesforceemail")
            }
            startActivity(intent)

            finish();
        }

    }

    fun scheduleDelayedStart(){
        val delayedStart = SplashLaunchRunnable(this)
        // The runnable is posted on splashLayout's message queue and runs after DELAY_MILLIS, that
        // is 300 ms later.
        mBinding.splashLayout.postDelayed(delayedStart, DELAY_MILLIS)
    }

    fun hideProgressBar(){
        ViewUtils.hideView(mBinding.progressBar)
    }

    // ---- Used by handleRootCheckResult: the splash's subscriptions, released on destroy, and
    // whether it is still running.
    val disposables = CompositeDisposable()
    /**
     * Becomes false once finish() has been called or the activity is destroyed;
     * handleRootCheckResult uses it to skip the user sync.
     */
    val isActive: Boolean get() = !isFinishing && !isDestroyed

    override fun onDestroy() {
        // Disposes every subscription, including the event-bus one added in handleRootCheckResult,
        // before the base class tears the activity down.
        disposables.clear()
        super.onDestroy()
    }

    // ---- Used by SplashLaunchRunnable, which scheduleDelayedStart posts.

    val inactiveStatus: String get() = INACTIVE
    val coreViewModel: SyncAppDataViewModel get() = mCoreViewModel
    fun getZeusViewModel(): ZeusSplashViewModel = mZeusViewModel

    /** Set once an observer of the view model's response has been started. */
    var isObserverSet = false

    fun resolveHarnessAndStart() = initHarnessAndStartApp()

    fun handleLaunch() = startApp()

    /** Waits for the type 1 config to be applied, then routes the launch. */
    fun setObserverForCoreConfigResponse(): suspend CoroutineScope.() -> Unit {
        // The flag is set when the block is built, not when it runs, so the caller must launch the
        // returned block for the wait to happen.
        isObserverSet = true
        // Suspends until configLoaded emits once, then routes through startApp.
        return { mCoreViewModel.configLoaded.first(); handleLaunch() }
    }

    /** Waits for the type 2 org info, then routes the launch. */
    fun setObserverForZeusOrgInfoResponse(): suspend CoroutineScope.() -> Unit {
        isObserverSet = true
        // Suspends until the first org info response, then routes through startApp.
        return { mZeusViewModel.basicOrgInfoResponse.first(); handleLaunch() }
    }

    companion object {
        const val DEFAULT_FLAG = "SplashActivity"
    }

}
