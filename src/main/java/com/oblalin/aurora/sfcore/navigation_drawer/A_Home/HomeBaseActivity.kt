package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import adapters.AlertAdapter
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.text.font.AnalyticsBundleHelper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import cache.AlertStore
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oblalin.aurora.commons.utils.ProgressDialogHolder
import com.oblalin.aurora.commons.utils.TimeUtils
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.help.viewmodel.HelpFeedbackViewModel
import com.oblalin.aurora.zeus.update.model.AppUpdateState
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.ErrorReporter
import com.oblalin.aurora.sfcore.utils.LiveDataBus.BusChannel
import com.oblalin.aurora.sfcore.utils.LiveDataBus.ChannelRegistry
import com.oblalin.aurora.utility.ugc.viewmodel.UgcViewModel
import config.AppConfig
import app.core.AppConfigHolder
import app.core.AppConfigParams
import core.AppPreferences
import di.ViewModelFactories
import dialogs.BottomSheetDialog
import eventbus.FinishNotifier
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import notifier.ViewReadyNotifier
import app.logging.bridge.PrimaryStatsProvider
import text.StringHelper
import java.lang.reflect.Type

abstract class HomeBaseActivity : NetworkActivity() {
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var countText: TextView
    var helpFeedbackViewModel: HelpFeedbackViewModel? = null
    lateinit var navigationHelper: ErrorReporter
    lateinit var recyclerView: RecyclerView
    lateinit var shimmerLayout: ShimmerFrameLayout
    lateinit var updateChecker: ProgressDialogHolder
    val disposables = CompositeDisposable()
    val secondaryDisposables = CompositeDisposable()
    var isReady = false
    var emptyLayout: RelativeLayout? = null
    var titleText: TextView? = null
    var subtitleText: TextView? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the statusBarColor
        // set on the next line has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = AppConfig.statusBarColor()
        // The isNotEmpty check runs first, so the !! never sees a missing extra. The "yes" match
        // ignores case.
        if (AppUtils.isNotEmpty(intent.getStringExtra("fromNotification"))
            && intent.getStringExtra("fromNotification")!!.equals("yes", ignoreCase = true)
        ) {
            AnalyticsTracker.getInstance()
            val notificationType = intent.getStringExtra("notificationType")
            val bundle = Bundle()
            AnalyticsBundleHelper.putEventParams(bundle, "user_id", "type", notificationType)
            AppContextHolder.instance.analytics.logEvent(StringHelper.toLowerEnglish("EVENT_PUSH_NOTIFICATION"), bundle)
        }
        navigationHelper = ErrorReporter()
        updateChecker = ProgressDialogHolder()
        bottomSheetDialog = BottomSheetDialog(R.style.MyTransparentBottomSheetDialogTheme, this)
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, null)
        shimmerLayout = view.findViewById(R.id.shimmer_view_container)
        recyclerView = view.findViewById(R.id.alert_recycler_view)
        countText = view.findViewById(R.id.count_text)
        emptyLayout = view.findViewById(R.id.empty_layout)
        titleText = view.findViewById(R.id.title_text)
        subtitleText = view.findViewById(R.id.subtitle_text)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setOnCancelListener(BottomSheetCancelListener())
        if (AppUtils.isTablet(this)) {
            // view.parent exists only after setContentView, so this lookup must stay after that
            // call.
            val behavior = BottomSheetBehavior.from(view.parent as View)
            bottomSheetDialog.setOnShowListener(BottomSheetShowListener(this, behavior, view, 0))
        }
        // The unread alerts, cached (type 0) for the alerts sheet, which opens once they have loaded.
        disposables.add(AlertStore.alertsLoaded().subscribe { showAlertBottomSheet(false) })
        @Suppress("UNCHECKED_CAST")
        (restInterface.getAlerts() as retrofit2.Call<Any>).enqueue(app.login.ApiResponseCallback(app.login.LoginPresenter.getInstance(), 0))
        // Subscribed once per creation and released in onDestroy.
        disposables.add((ViewReadyNotifier.getInstance().subject as PublishSubject<*>).subscribe(HomeEventHandler(this, 3)))
        if (AppUtils.isNotEmpty(AppConfig.helpInformation())) {
            val observer = HomeObserver(this, 1)
            val channels = ChannelRegistry.channels
            // Channel 0 is created on first use and stored in the shared registry, so later
            // lookups get the same instance.
            var channel = channels.get(0) as BusChannel?
            if (channel == null) {
                channel = BusChannel()
                channels.put(0, channel)
            }
            channel.observe(this, observer)
        }
        val isDebug = TimeUtils.isDebug
        com.oblalin.aurora.commons.utils.AppUtils.applyThemeFromUiMode(this)
        if (AppUtils.isFeedEnabled()) {
            val factory = ViewModelFactories().ugcViewModelFactory
            ViewModelProvider(this, factory).get(UgcViewModel::class.java).loadFeed()
        }
        // super.onCreate runs last, after the window flags, the bottom sheet and the subscriptions
        // are set up.
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        disposables.dispose()
        secondaryDisposables.dispose()
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    public override fun onPause() {
        secondaryDisposables.clear()
        super.onPause()
    }

    public override fun onResume() {
        // Each resume adds three subscriptions to secondaryDisposables. They are cleared on pause
        // and added again on the next resume.
        secondaryDisposables.add((PrimaryStatsProvider.getInstance().subject as PublishSubject<*>).subscribe(HomeEventHandler(this, 0)))
        secondaryDisposables.add((FinishNotifier.getInstance().subject as PublishSubject<*>).subscribe(HomeEventHandler(this, 1)))
        secondaryDisposables.add((AppPreferences.feedbackChannel().value as PublishSubject<*>).subscribe(HomeEventHandler(this, 2)))
        // 530030 is the build version of this app
        if (530030 < (AppPreferences.getInstance().value as SharedPreferences).getInt("latestBuildVersion", 0)
            && AppPreferences.getInstance().getAppUpdateCode() == AppUpdateState.ForceUpdate.value
        ) {
            (AppPreferences.getInstance().value as SharedPreferences).getInt("latestBuildVersion", 0)
            val debugEnabled = AppUtils.debugEnabled
            val isDebug = TimeUtils.isDebug
        } else if (AppPreferences.getInstance().getAppUpdateCode() == AppUpdateState.ForceUpdate.value) {
            val preferences = AppPreferences.getInstance()
            val value = AppUpdateState.DoNothing.value
            (preferences.value as SharedPreferences).edit().putInt("appUpdateCode", value).apply()
        }
        super.onResume()
    }

    final override fun showAlertBottomSheet(z: Boolean) {
        val appConfigParams = AppConfigParams()
        appConfigParams.active = true
        // The check is repeated inside the lock, so threads racing here create only one
        // AppConfigHolder.
        if (AppConfigHolder.instance == null) {
            synchronized(AppConfigHolder::class.java) {
                if (AppConfigHolder.instance == null) {
                    AppConfigHolder.instance = AppConfigHolder()
                }
            }
        }
        AppConfigHolder.instance!!.dispatch(appConfigParams)
        // Type of the cached alert list
        val type: Type = object : TypeToken<ArrayList<sfmodels.SfAlertItem>>() {}.type
        AlertStore.getInstance()
        val alertsJson = AlertStore.getAlertsJson()
        // With no cached JSON, the sheet is left exactly as it is.
        if (alertsJson != null) {
            val alerts: ArrayList<sfmodels.SfAlertItem>? = Gson().fromJson(alertsJson, type)
            // When z is true, the sheet shows the loading shimmer and returns before the parsed
            // list is used.
            if (z) {
                recyclerView.visibility = View.GONE
                shimmerLayout.visibility = View.VISIBLE
                shimmerLayout.startShimmer()
                if (!bottomSheetDialog.isShowing) {
                    bottomSheetDialog.show()
                    return
                }
                return
            }
            // A null or empty parsed list falls through to dismiss the sheet.
            if (alerts != null && alerts.size > 0) {
                // One alert gets the singular title; two or more get the plural title.
                if (alerts.size == 1) {
                    countText.text = getString(R.string.title_unread_alert)
                } else {
                    countText.text = getString(R.string.title_unread_alerts)
                }
                recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                recyclerView.setHasFixedSize(true)
                val alertAdapter = AlertAdapter(bottomSheetDialog, alerts, this, 1)
                recyclerView.adapter = alertAdapter
                recyclerView.visibility = View.VISIBLE
                shimmerLayout.visibility = View.GONE
                shimmerLayout.stopShimmer()
                // The sheet is shown only if it is not already showing. Both paths return so the
                // dismiss below is skipped.
                if (!bottomSheetDialog.isShowing) {
                    bottomSheetDialog.show()
                    return
                }
                return
            }
            if (bottomSheetDialog.isShowing) {
                bottomSheetDialog.dismiss()
            }
        }
    }
}
