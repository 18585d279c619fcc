/*
 * Opens one detail screen picked by the launch intent's "contentType" extra, adding a matching
 * fragment to content_wrap with a Bundle built from the intent extras. onCreate first records
 * whether this activity is alone in its task, marks the source notification as read when there is
 * one, and tints the status bar and progress bar. It then dispatches on contentType. onBackPressed
 * reads the root flag from onCreate to fall back to Home_BaseActivity, and otherwise lets a
 * full-screen page or event fragment leave full screen first. Profile-view analytics go through
 * the companion's sendProfileView, which onCreate calls for both profile branches.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import com.oblalin.aurora.R
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import adapters.CustomWebViewClient
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.views.ObservableWebView
import com.oblalin.aurora.profile.util.MiscUiUtils
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.BaseNetworkActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils
import analytics.MixPanelTracker
import config.AppConfig
import logging.Logger
import appcontext.AppContextHolder
import org.json.JSONObject

/**
 * Each instance shows at most one detail fragment, added once in onCreate and never replaced.
 */
class DetailActivity_All : BaseNetworkActivity() {
    /**
     * fileId, fileContext and location are set only in the FileDetail branch. They keep null when
     * their extras are missing, and fileContext is forwarded under the key "fileprovider".
     */
    private var fileId: String? = null
    private var fileContext: String? = null
    private var location: String? = null
    /**
     * Set from the "showApprovreject" extra in the PageDetail, native_video, BlogDetail and
     * AlbumDetail branches. EventDetail reads that extra into a local instead, so there the field
     * stays false.
     */
    var toShowApproveReject = false
    /**
     * Written by the task scan in onCreate and read only by onBackPressed.
     */
    private var isRootTask = false
    private var contentId: String? = null
    private var contentMessageId: String? = null
    private var contentType: String? = null
    /**
     * Captured at construction, so every transaction in onCreate and the fragment lookup in
     * onBackPressed use this same manager.
     */
    private val fragmentManager = supportFragmentManager
    private var title: String? = ""
    /**
     * Starts as "" and is only overwritten when the "rootDirectory" extra is non-null, so
     * FileDetailFragment gets "" rather than null when it is absent.
     */
    private var rootDirectory: String? = ""
    /**
     * Holds the "context" extra and is passed to FileDetailFragment under the key "contentType",
     * not "context".
     */
    private var contextName: String? = ""

    /**
     * The status callback required by BaseNetworkActivity has no effect on this screen.
     */
    override fun onStatusChanged(status: Boolean?) {
        // Empty method
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingView.visibility = View.GONE
        // At most ten tasks are returned, and each one is checked by the loop below.
        val activityTasks = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(10)
        for (aActivityTasks in activityTasks) {
            val topActivity_shortClassName = aActivityTasks.topActivity?.shortClassName
            val numActivities = aActivityTasks.numActivities

            // Leading dots are stripped from both names and the comparison ignores case, so
            // ".A_Home.X" matches "A_Home.X". The task must also hold exactly one activity. The
            // flag is only ever set to true here, so one matching task is enough.
            if (topActivity_shortClassName != null && topActivity_shortClassName.removePrefix(".").equals(localClassName.removePrefix("."), ignoreCase = true) && numActivities == 1) {
                isRootTask = true
            }
        }
        // Only the presence of "fromNotification" is tested, and its value is ignored. The
        // "notificationID" read next may still be null.
        if (intent != null && intent.extras != null && intent.extras?.getString("fromNotification") != null) {
            val notificationId = intent.getStringExtra("notificationID")
            val params = com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2.requestBodyOf("notificationID", notificationId)
            // The request is enqueued, so onCreate carries on without waiting for the mark-as-read
            // response.
            restInterface.markActivityNotification_AsRead(params)
                .enqueue(androidx.compose.foundation.text.o(notificationId, 0))
        }
        val window = this.window

        // The status bar color set on the next line only takes effect while this window flag is
        // present.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = AppConfig.getStatusBarColor()
        progressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        // The same accent color goes into the progress, background and indeterminate tints, so the
        // bar looks the same in either mode before it is made indeterminate.
        val tintColor = ColorStateList.valueOf(AppConfig.getAccentColor())
        progressBar.progressTintList = tintColor
        progressBar.backgroundTintList = tintColor
        progressBar.indeterminateTintList = tintColor
        progressBar.isIndeterminate = true
        val login = ObservableWebView(AppContextHolder.appContext)
        login.loadUrl(AppConfig.getInstanceUrl() + "/secur/frontdoor.jsp?sid=" + AppConfig.getSessionId())
        login.webViewClient = CustomWebViewClient(10)
        val bundle: Bundle? = intent.extras
        // Nothing is shown unless "contentType" is present. A value matching no branch below also
        // leaves content_wrap empty. On a recreation from saved state the restored fragment manager
        // already holds the detail fragment, so none is added again.
        if (savedInstanceState == null && bundle != null && bundle.getString("contentType") != null) {
            Logger.log("AppError", intent.extras.toString())
            this.contentType = bundle.getString("contentType")
            contextName = bundle.getString("context")
            // Any one of the three flags marks the content as opened from a notification. A
            // missing flag reads as false.
            val isNotificationContent = (bundle.getBoolean("from_GCM")
                    || bundle.getBoolean("fromInApp")
                    || bundle.getBoolean("fromDeeplink"))
            val screenName: String? = bundle.getString("screenName")
            val callingBundle = Bundle()
            // Falls back to "" whenever AppUtils.isNotEmpty rejects the "siteid" extra, so the
            // fragments never receive a null site id from here.
            val siteId = if (AppUtils.isNotEmpty(bundle.getString("siteid"))) {
                bundle.getString("siteid")
            } else {
                ""
            }
            // The match is exact and case-sensitive. The "contentType" forwarded in callingBundle
            // uses different values ("page", "blog", "album", "event", "native_video") from the
            // ones matched here.
            when (this.contentType) {
                "NewsLetter" -> {
                    // Despite its name, this holds the fragment manager, and the transaction is
                    // started later.
                    val fragmentTransaction = this.fragmentManager
                    val newsLetterFragment = NewsLetterFragment.newInstance()
                    val args = Bundle()
                    args.putString("newsletterId", intent.getStringExtra("NewsLetterID"))
                    args.putString("deliverySystemType", intent.getStringExtra("deliverySystemType"))
                    newsLetterFragment.arguments = args
                    fragmentTransaction.beginTransaction().add(R.id.content_wrap, newsLetterFragment).commit()
                    // newsLetterId actually holds the "screenName" extra, and it is sent to
                    // analytics as open_source.
                    val newsLetterId  = intent.getStringExtra("screenName")
                    val mixPanelObject = JSONObject()
                    // JSONObject.put can throw JSONException. It is logged here and the event is
                    // still tracked with whatever fields were added.
                    try {
                        mixPanelObject.put("open_source", newsLetterId)
                        mixPanelObject.put("platform", "AWS")
                    } catch (e : Exception) {
                        e.printStackTrace()
                        Logger.logException(e)
                    }
                    MixPanelTracker.track(MixPanelEvents.newsletterOpen, mixPanelObject)
                }
                "PageDetail" -> {
                    // The values are copied into fields and also into callingBundle.
                    // Content_For_Review defaults to false, and albumMediaId is "" for pages.
                    title = bundle.getString("title")
                    contentId = bundle.getString("contentId")
                    contentMessageId = bundle.getString("contentMessageId")
                    toShowApproveReject = bundle.getBoolean("showApprovreject")
                    callingBundle.putString("contentId", contentId)
                    callingBundle.putString("contentMessageId", contentMessageId)
                    callingBundle.putString("contentType", "page")
                    callingBundle.putString("title", title)
                    callingBundle.putBoolean("comingFromNotification", isNotificationContent)
                    callingBundle.putString("albumMediaId", "")
                    callingBundle.putString("siteid", siteId)
                    callingBundle.putBoolean("toShowApproveReject", toShowApproveReject)
                    callingBundle.putBoolean("Content_For_Review", bundle.getBoolean("Content_For_Review", false))
                    if (AppUtils.isNotEmpty(screenName)) {
                        callingBundle.putString("screenName", screenName)
                    }
                    // createPageDetailFragment also serves native_video, BlogDetail and
                    // AlbumDetail, which differ only in the contentType and extras put into
                    // callingBundle.
                    val fp = MiscUiUtils.createPageDetailFragment(callingBundle)
                    this.fragmentManager.beginTransaction().add(R.id.content_wrap, fp).commit()
                }
                "native_video" -> {
                    // The reset to false is immediately overwritten by the extra. Unlike
                    // PageDetail and AlbumDetail, this branch passes no siteid.
                    toShowApproveReject = false
                    title = bundle.getString("title")
                    contentId = bundle.getString("contentId")
                    contentMessageId = bundle.getString("contentMessageId")
                    toShowApproveReject = bundle.getBoolean("showApprovreject")
                    callingBundle.putString("contentId", contentId)
                    callingBundle.putString("contentMessageId", contentMessageId)
                    callingBundle.putString("contentType", "native_video")
                    callingBundle.putString("title", title)
                    callingBundle.putBoolean("comingFromNotification", isNotificationContent)
                    callingBundle.putString("albumMediaId", bundle.getString("mediaId"))
                    callingBundle.putBoolean("toShowApproveReject", toShowApproveReject)
                    if (AppUtils.isNotEmpty(screenName)) {
                        callingBundle.putString("screenName", screenName)
                    }
                    val fp = MiscUiUtils.createPageDetailFragment(callingBundle)
                    val ft = this.fragmentManager.beginTransaction()
                    ft.add(R.id.content_wrap, fp).commit()
                }
                "EventDetail" -> {
                    // siteid is put again further down with the same value. The approve/reject
                    // choice is kept in a local, so toShowApproveReject is not updated here.
                    callingBundle.putString("siteid", siteId)
                    title = bundle.getString("title")
                    contentId = bundle.getString("contentId")
                    contentMessageId = bundle.getString("contentMessageId")
                    val showApprovreject = bundle.getBoolean("showApprovreject")
                    callingBundle.putString("contentId", contentId)
                    callingBundle.putString("contentMessageId", contentMessageId)
                    callingBundle.putString("contentType", "event")
                    callingBundle.putString("title", title)
                    callingBundle.putBoolean("comingFromNotification", isNotificationContent)
                    callingBundle.putString("albumMediaId", bundle.getString("mediaId"))
                    callingBundle.putBoolean("toShowApproveReject", showApprovreject)
                    callingBundle.putString("siteid", siteId)
                    if (AppUtils.isNotEmpty(screenName)) {
                        callingBundle.putString("screenName", screenName)
                    }
                    val fp = EventDetailFragment.newInstance(callingBundle)
                    this.fragmentManager.beginTransaction().add(R.id.content_wrap, fp).commit()
                }
                "SelfProfile" -> {
                    // An empty id is passed to newProfileFragment. The matching analytics call
                    // uses AppConfig.getUserId() as the profile being viewed.
                    val fp: Fragment = AuroraHelperUtils.newProfileFragment("")
                    this.fragmentManager.beginTransaction().add(R.id.content_wrap, fp).commit()
                    // A profile view is tracked only when a "screenName" extra names the referral
                    // source.
                    if (intent.getStringExtra("screenName") != null) {
                        sendProfileView(intent.getStringExtra("screenName"), AppConfig.getUserId())
                    }
                }
                "BlogDetail" -> {
                    title = bundle.getString("title")
                    contentId = bundle.getString("contentId")
                    contentMessageId = bundle.getString("contentMessageId")
                    // The field mirrors the extra, but the fragment is always told false for
                    // blogs.
                    toShowApproveReject = bundle.getBoolean("showApprovreject")
                    callingBundle.putString("contentId", contentId)
                    callingBundle.putString("contentMessageId", contentMessageId)
                    callingBundle.putString("contentType", "blog")
                    callingBundle.putString("title", title)
                    callingBundle.putBoolean("comingFromNotification", isNotificationContent)
                    callingBundle.putString("albumMediaId", "")
                    callingBundle.putBoolean("toShowApproveReject", false)
                    if (AppUtils.isNotEmpty(screenName)){
                        callingBundle.putString("screenName", screenName)
                    }
                    val fp = MiscUiUtils.createPageDetailFragment(callingBundle)
                    val ft = fragmentManager.beginTransaction().add(R.id.content_wrap, fp)
                    ft.commit()
                }
                "OtherProfile" -> {
                    // Without a "peopleId" extra no fragment is added and the screen stays empty.
                    // The profile view can still be tracked, with a null user_id.
                    val peopleId: String? = bundle.getString("peopleId")
                    if (peopleId != null) {
                        val fp: Fragment = AuroraHelperUtils.newProfileFragment(peopleId)
                        this.fragmentManager.beginTransaction().add(R.id.content_wrap, fp).commit()
                    }
                    if (intent.getStringExtra("screenName") != null) {
                        sendProfileView(intent.getStringExtra("screenName"), peopleId)
                    }
                }
                "FileDetail" -> {
                    // Each field is overwritten only when its extra is non-null, so a missing
                    // "fileid" leaves fileId null in the arguments.
                    if (intent.getStringExtra("fileid") != null) {
                        fileId = intent.getStringExtra("fileid")
                    }
                    if (intent.getStringExtra("rootDirectory") != null) {
                        rootDirectory = intent.getStringExtra("rootDirectory")
                    }
                    if (intent.getStringExtra("context") != null) {
                        this.fileContext = intent.getStringExtra("context")
                    }
                    if (intent.getStringExtra("externalfileid") != null) {
                        intent.getStringExtra("externalfileid")
                    }
                    if (intent.getStringExtra("location") != null) {
                        this.location = intent.getStringExtra("location")
                    }
                    // Note the key casing: "Directory" and "SiteID" here differ from the
                    // lower-case "siteid" read for siteId above. Both of these default to "".
                    val directory: String? = if (intent.getStringExtra("Directory") != null) intent.getStringExtra("Directory") else ""
                    val siteId2: String? = if (intent.getStringExtra("SiteID") != null) intent.getStringExtra("SiteID") else ""
                    val fileDetailFragment: Fragment = FileDetailFragment()
                    val args = Bundle()
                    args.putString("fileid", fileId)
                    args.putString("fileprovider", fileContext)
                    args.putString("location", location)
                    args.putString("rootDirectory", rootDirectory)
                    args.putString("directory", directory)
                    args.putString("siteId", siteId2)
                    args.putString("contentType", contextName)
                    fileDetailFragment.arguments = args
                    this.fragmentManager.beginTransaction().add(R.id.content_wrap, fileDetailFragment).commit()
                }
                "AlbumDetail" -> {
                    // Same flow as native_video, except that it also forwards the siteid and sets
                    // contentType to "album".
                    toShowApproveReject = false
                    title = bundle.getString("title")
                    contentId = bundle.getString("contentId")
                    contentMessageId = bundle.getString("contentMessageId")
                    toShowApproveReject = bundle.getBoolean("showApprovreject")
                    callingBundle.putString("contentId", contentId)
                    callingBundle.putString("contentMessageId", contentMessageId)
                    callingBundle.putString("contentType", "album")
                    callingBundle.putString("title", title)
                    callingBundle.putBoolean("comingFromNotification", isNotificationContent)
                    callingBundle.putString("albumMediaId", bundle.getString("mediaId"))
                    callingBundle.putBoolean("toShowApproveReject", toShowApproveReject)
                    callingBundle.putString("siteid", siteId)
                    if (AppUtils.isNotEmpty(screenName)) {
                        callingBundle.putString("screenName", screenName)
                    }
                    val fp = MiscUiUtils.createPageDetailFragment(callingBundle)
                    this.fragmentManager.beginTransaction().add(R.id.content_wrap, fp).commit()
                }
                "Orgchart" -> {
                    val fragmentTransaction = this.fragmentManager
                    val orgChartFragment = OrgChartFragment()
                    val args = Bundle()
                    // When "peopleId" is missing or rejected by AppUtils.isNotEmpty, the chart
                    // opens on the signed-in user from AppConfig.getUserId().
                    if (AppUtils.isNotEmpty(intent.getStringExtra("peopleId"))) {
                        args.putString("peopleId", intent.getStringExtra("peopleId"))
                    } else {
                        args.putString("peopleId", AppConfig.getUserId())
                    }
                    args.putBoolean("fromLink", true)
                    orgChartFragment.arguments = args
                    fragmentTransaction.beginTransaction().add(R.id.content_wrap, orgChartFragment).commit()
                }
            }
        }
    }

    /**
     * Runs when the user leaves by their own action, for example by pressing Home. The inherited
     * drawerLayout, if present, is closed without animation before the activity goes to the
     * background.
     */
    override fun onUserLeaveHint() {
        val drawer = drawerLayout
        if (drawer != null) {
            drawer.closeDrawer(8388611, false)
        }
        super.onUserLeaveHint()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * When this activity is alone in its task, for example opened straight from a notification,
     * back starts Home_BaseActivity with the dashboard extras and then finishes this screen. The
     * early return skips the fragment checks.
     */
    override fun onBackPressed() {
        if (this.isRootTask) {
            val intent = Intent(this, Home_BaseActivity::class.java)
                .putExtra("comingfrom", "SplashActivity")
                .putExtra("startDashboard", true)
            startActivity(intent)
            super.onBackPressed()
            return
        }
        // Only the first fragment is checked. If onCreate added none to content_wrap, back
        // simply closes the screen.
        val passedFragment = fragmentManager.fragments.firstOrNull()
        // When a page or event detail fragment is full screen, back only calls onHideCustomView
        // and is consumed. A second back press then closes the activity.
        if (passedFragment is PageDetailFragment) {
            if (passedFragment.isFullScreen) {
                passedFragment.mWebChromeClient.onHideCustomView()
                return
            }
        }
        if (passedFragment is EventDetailFragment) {
            if (passedFragment.isFullScreen) {
                passedFragment.mWebChromeClient.onHideCustomView()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * The status-bar setup is re-applied on every resume, and the translucent flag is cleared so
     * the solid color from AppConfig shows.
     */
    override fun onResume() {

        val window = this.window

        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = AppConfig.getStatusBarColor()
        }

        AppConfig.getInstance()
        // The activity state is recorded in AppConfig before super.onResume runs.
        AppConfig.setActivityState(1)
        super.onResume()
    }

    companion object {
        /**
         * It lives in the companion so it can be called without an instance. JSONObject.put with a
         * null value removes the key, so a null userId or referralSource is simply left out of the
         * event, which is still tracked.
         */
        fun sendProfileView(referralSource: String?, userId: String?) {
            val mixPanelObject = JSONObject()
            try {
                mixPanelObject.put("user_id", userId)
                mixPanelObject.put("profile_referral_source", referralSource)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.logException(e)
            }
            MixPanelTracker.track(MixPanelEvents.profileView, mixPanelObject)
        }
    }
}
