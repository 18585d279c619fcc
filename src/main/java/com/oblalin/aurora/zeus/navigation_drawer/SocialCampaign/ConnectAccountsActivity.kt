/*
 * Runs an in-app WebView flow that connects a third-party account, chosen by the "shareTo" intent
 * extra. onCreate sets up the WebView and the platform icon. It then either loads a Facebook
 * dialog URL directly or asks SocialCampaignViewModel to connect the app with a millisecond
 * timestamp, and registers ResultObserver instances for the results. The WebViewClient intercepts
 * LinkedIn and Twitter callback URLs and passes them to handleOAuthCallback, which checks the
 * error parameters and compares "state" with startTime. Each exit through handleOAuthCallback or
 * finishWithError sets a result on the launching intent, dispatches an IntegrationRequest through
 * EventDispatcherL and finishes.
 */
package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import app.core.EventDispatcherL
import app.core.IntegrationRequest
import config.AppConfig
import app.prefs.UserPrefs
import android.app.Activity
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.utils.WebUtils
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeApiHolder
import com.oblalin.aurora.zeus.utils.AppUtils
import com.oblalin.aurora.zeus.utils.ZeusConstants
import com.oblalin.aurora.zeus.viewmodels.socialCamapign.LinkedinViewModel
import com.oblalin.aurora.zeus.viewmodels.socialCamapign.SaveTokenViewModel
import feed.viewmodel.SocialCampaignViewModel
import account.AccountSession
import observers.ResultObserver

class ConnectAccountsActivity : HomeApiHolder() {

    lateinit var webView: WebView
    lateinit var loadingLayout: RelativeLayout
    lateinit var platformIcon: ImageView
    /**
     * shouldOverrideUrlLoading matches these paths with contains, so a callback URL on any host,
     * with any query string, is caught and never loaded in the WebView.
     */
    val linkedinCallbackPath = "/v1/account/oauth/callback/mobile/linkedin"
    val twitterCallbackPath = "/v1/account/oauth/callback/mobile/twitter"
    lateinit var viewModel: SocialCampaignViewModel
    lateinit var linkedinObserver: ResultObserver
    lateinit var connectObserver: ResultObserver
    lateinit var saveTokenObserver: ResultObserver
    /**
     * Milliseconds since epoch taken just before connectApp, which receives the same value. The
     * callback's "state" parameter must equal it as a string: startTime 12345 accepts only
     * state=12345. It stays 0 on the Facebook branch.
     */
    var startTime: Long = 0
    var facebookShare = false
    /**
     * linkedinShare is checked before twitterShare in handleOAuthCallback. When neither is set,
     * the success path hides the WebView without changing the icon.
     */
    var twitterShare = false
    var linkedinShare = false
    /**
     * Holds the "shareTo" extra, with "slackContentShare" mapped to "slack". It is passed to
     * connectApp for every platform other than Facebook, Twitter and LinkedIn.
     */
    var shareTarget: String = ""

    companion object {
        /**
         * Equals Activity.RESULT_CANCELED, so error and back-press exits read as cancelled to the
         * caller.
         */
        const val DEFAULT_RESULT_CODE = 0

        @JvmStatic
        fun getQueryParam(url: String, queryParam: String): String {
            return try {
                val uri = Uri.parse(url)
                uri.getQueryParameter(queryParam) ?: ""
            } catch (e: RuntimeException) {
                ""
            }
        }

        @JvmStatic
        fun handleOAuthCallback(activity: ConnectAccountsActivity, url: String) {
            //check if dropbox error
            if (url.contains("dropbox") && url.contains("error_code")) {
                // Both the "dropbox" and "error_code" substrings must appear. Any match returns
                // early, so the LinkedIn and Twitter fallbacks are skipped.
                val dropBoxErrorCode = getQueryParam(url, "error_code")
                val dropBoxErrorDesc = getQueryParam(url, "error_desc")
                // Only this exact code and description pair is reported with empty strings. Every
                // other Dropbox error passes its own values through.
                if (dropBoxErrorCode.equals("mo004") && dropBoxErrorDesc.equals("Integration failed. Please try again")) {
                    activity.finishWithError("","")
                } else {
                    activity.finishWithError(dropBoxErrorCode, dropBoxErrorDesc)
                }
                return
            }
            if (url.contains("error_code") || url.contains("error_desc")) {
                val errorCode = getQueryParam(url, "error_code")
                val errorDesc = getQueryParam(url, "error_desc")
                // Both fallbacks run in turn, so the Twitter icon is the one left showing before
                // finishWithError closes the activity.
                activity.showLinkedinFallback()
                activity.showTwitterFallback()
                activity.finishWithError(errorCode, errorDesc)
            } else if (url.contains("state")) {
                val startTimeParam = getQueryParam(url, "state")
                if (startTimeParam.equals(
                        activity.startTime.toString()
                    )
                ) {
                    if (activity.linkedinShare) {
                        activity.showLinkedinFallback()
                    } else if (activity.twitterShare) {
                        activity.showTwitterFallback()
                    } else {
                        activity.webView.stopLoading()
                        activity.webView.loadUrl("")
                        activity.webView.visibility = View.GONE
                        activity.loadingLayout.visibility = View.VISIBLE
                    }

                    //notify listeners that the integration completed
                    val dropBoxIntegrationRequest = IntegrationRequest()
                    // The event carries only isCompleted. The caller receives RESULT_OK together
                    // with the launching intent unchanged.
                    dropBoxIntegrationRequest.isCompleted = true
                    // Creates the shared dispatcher lazily, with a second check inside the lock so
                    // concurrent callers create only one. finishWithError repeats this pattern.
                    if (EventDispatcherL.instance == null) {
                        synchronized(EventDispatcherL::class.java) {
                            if (EventDispatcherL.instance == null) {
                                EventDispatcherL.instance = EventDispatcherL()
                            }
                        }
                    }
                    EventDispatcherL.instance!!.dispatch(dropBoxIntegrationRequest)
                    activity.setResult(Activity.RESULT_OK, activity.intent)
                    activity.finish()
                } else {
                    activity.finishWithError("","")
                }
            } else {
                activity.finishWithError("","")
            }
        }
    }

    /**
     * Writes the error extras onto the activity's own launching intent and returns it with result
     * code 0. The dispatched IntegrationRequest carries only errorDesc, not errorCode.
     */
    fun finishWithError(errorCode: String?, errorDesc: String) {
        val intent = intent
        intent.putExtra("error_code", errorCode)
        intent.putExtra("error_desc", errorDesc)
        setResult(DEFAULT_RESULT_CODE, intent)
        val integrationRequest = IntegrationRequest()
        integrationRequest.errorDesc = errorDesc
        if (EventDispatcherL.instance == null) {
            synchronized(EventDispatcherL::class.java) {
                if (EventDispatcherL.instance == null) {
                    EventDispatcherL.instance = EventDispatcherL()
                }
            }
        }
        EventDispatcherL.instance!!.dispatch(integrationRequest)
        finish()
    }

    /**
     * Stops the WebView and swaps it for the loading layout, leaving the LinkedIn icon showing.
     * showTwitterFallback differs only in the icon.
     */
    fun showLinkedinFallback() {
        webView.stopLoading()
        webView.loadUrl("")
        webView.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        platformIcon.setImageResource(R.drawable.ic_linkdin)
    }

    fun showTwitterFallback() {
        webView.stopLoading()
        webView.loadUrl("")
        webView.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        platformIcon.setImageResource(R.drawable.ic_twitter)
    }

    /**
     * Initialises viewModel. It must run before viewModel.connectApp, otherwise the lateinit
     * property throws. Observer id 0 marks connect results.
     */
    fun observeConnectStatus() {
        //connect observer
        viewModel = ViewModelProvider(
            viewModelStore,
            HelpViewModelFactory("connectAppRepository", 2)
        ).get(
            SocialCampaignViewModel::class.java
        )
        connectObserver = ResultObserver(this, 0)
        viewModel.fetchValueFromRepository().observe(this, connectObserver)
    }

    /**
     * Back press returns code 0 with "isBackPress" = "Yes" and no error extras, and dispatches no
     * IntegrationRequest.
     */
    override fun onBackPressed() {
        val intent = intent
        intent.putExtra("isBackPress", "Yes")
        setResult(DEFAULT_RESULT_CODE, intent)
        finish()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_social_connect)
        if (AppUtils.needsInsetsPadding()) AppUtils.applyInsetsPadding(
            this,
            findViewById(R.id.connect_apps_activity)
        )

        loadingLayout = findViewById(R.id.loading_layout)
        platformIcon = findViewById(R.id.platformIcon)

        webView = findViewById(R.id.webView)
        val webSettings = webView.settings
        // Sets the user agent before any page loads. The Twitter branch sets it again.
        webSettings.userAgentString = WebUtils.getUserAgent()
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError?
            ) {
                // Cancels the load on any SSL error, so the page never finishes and onPageFinished
                // does not reveal the WebView.
                handler.cancel()
            }

            // The WebView stays hidden behind the loading layout until the first page completes.
            override fun onPageFinished(view: WebView, url: String) {
                loadingLayout.visibility = View.GONE
                webView.visibility = View.VISIBLE
            }

            // Returning true keeps the WebView from loading callback URLs, and every other URL
            // loads normally. A null url throws at the !!.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return when {
                    url!!.contains(linkedinCallbackPath) -> {
                        handleOAuthCallback(this@ConnectAccountsActivity, url)
                        true
                    }

                    url.contains(twitterCallbackPath) -> {
                        handleOAuthCallback(this@ConnectAccountsActivity, url)
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }
        // The "shareTo" extra is required, and its absence throws here.
        shareTarget = intent.extras!!.getString("shareTo")!!
        if (shareTarget == "slackContentShare") shareTarget = "slack"
        // Values not listed leave the icon unchanged.
        when (shareTarget) {
            "box" -> platformIcon.setImageResource(R.drawable.ic_box)
            "dropbox" -> platformIcon.setImageResource(R.drawable.ic_dropbox)
            "onedrive" -> platformIcon.setImageResource(R.drawable.ic_onedrive)
            "googledrive" -> platformIcon.setImageResource(R.drawable.ic_google_drive)
            "sharepoint" -> platformIcon.setImageResource(R.drawable.ic_sharepoint)
            "confluence" -> platformIcon.setImageResource(R.drawable.ic_confluence)
            "slack" -> platformIcon.setImageResource(R.drawable.ic_slack)
            "googlecalendar" -> platformIcon.setImageResource(R.drawable.ic_google_calendar)
            "outlook" -> platformIcon.setImageResource(R.drawable.ic_outlook)
            "microsoftteams" -> platformIcon.setImageResource(R.drawable.ic_microsoft_team)
            "servicenow" -> platformIcon.setImageResource(R.drawable.ic_servicenow)
            "facebook" -> platformIcon.setImageResource(R.drawable.ic_facebook)
            "twitter" -> platformIcon.setImageResource(R.drawable.ic_twitter)
            "linkedin" -> platformIcon.setImageResource(R.drawable.ic_linkdin)
        }
        // These checks read the raw extra, ignoring case, rather than shareTarget. "Facebook"
        // therefore matches here even though the icon switch above did not.
        if (intent.extras!!.getString("shareTo")
                .equals("facebook", ignoreCase = true)
        ) {
            facebookShare = true
            loadingLayout.visibility = View.VISIBLE
            platformIcon.setImageResource(R.drawable.ic_facebook)
            webView.visibility = View.GONE
            loadingLayout.visibility = View.VISIBLE
            platformIcon.setImageResource(R.drawable.ic_facebook)
            UserPrefs.getSharedInstance()
            // Prefers the session's Facebook app id, then AppConfig once it is loaded, and
            // otherwise uses "".
            val facebookAppId = if (AppUtils.hasText(AccountSession.facebookAppId)) AccountSession.facebookAppId
                else if (UserPrefs.isAppConfigLoaded()) AppConfig.getString("facebookAppId") else ""
            // The "shareUrl" extra is appended after "&", so it is expected to supply its own
            // query parameters.
            val url = ZeusConstants.URL_FACEBOOK_RECEIVE_POST +
                    facebookAppId +
                    "&display=popup&redirect_uri=&" + intent.extras!!.getString("shareUrl")
            webView.loadUrl(AppUtils.formatUrl(url))
        } else if (intent.extras!!.getString("shareTo")
                .equals("twitter", ignoreCase = true)
        ) {
            webView.settings.userAgentString = WebUtils.getUserAgent()
            webView.settings.javaScriptEnabled = true
            observeConnectStatus()
            twitterShare = true
            // The timestamp must be stored before connectApp, because the callback's state is
            // compared against this field.
            startTime = System.currentTimeMillis()
            loadingLayout.visibility = View.VISIBLE
            platformIcon.setImageResource(R.drawable.ic_twitter)
            webView.visibility = View.GONE
            viewModel.connectApp(startTime, "twitter")
        } else if (intent.extras!!.getString("shareTo")
                .equals("linkedin", ignoreCase = true)
        ) {
            webView.settings.javaScriptEnabled = true
            observeConnectStatus()
            linkedinShare = true
            startTime = System.currentTimeMillis()
            loadingLayout.visibility = View.VISIBLE
            platformIcon.setImageResource(R.drawable.ic_linkdin)
            webView.visibility = View.GONE
            viewModel.connectApp(startTime, "linkedin")
            // Observer id 1 receives LinkedIn access-token results, a path used only for LinkedIn.
            val linkedinViewModel: LinkedinViewModel = ViewModelProvider(
                viewModelStore,
                HelpViewModelFactory(
                    "linkedinAccessTokenGetRepository",
                    2
                )
            ).get(
                LinkedinViewModel::class.java
            )
            linkedinObserver = ResultObserver(this, 1)
            linkedinViewModel.fetchValueFromRepository().observe(this, linkedinObserver)
        } else {
            // Covers every other platform, with shareTarget already normalised for Slack.
            webView.settings.javaScriptEnabled = true
            observeConnectStatus()
            startTime = System.currentTimeMillis()
            loadingLayout.visibility = View.VISIBLE
            webView.visibility = View.GONE
            viewModel.connectApp(startTime, shareTarget)
        }
        // Registered for every branch, including Facebook. Observer id 2 receives save-token
        // results.
        val saveTokenViewModel: SaveTokenViewModel
        saveTokenViewModel = ViewModelProvider(
            viewModelStore,
            HelpViewModelFactory(
                "saveAppTokenRepository",
                2
            )
        ).get(
            SaveTokenViewModel::class.java
        )
        saveTokenObserver = ResultObserver(this, 2)
        saveTokenViewModel.fetchValueFromRepository().observe(this, saveTokenObserver)
    }
}
