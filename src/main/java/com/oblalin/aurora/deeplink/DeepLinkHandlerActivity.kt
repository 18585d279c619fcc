package com.oblalin.aurora.deeplink

import android.net.Uri
import app.deeplink.IntentFactory
import app.helper.AppHelper
import app.prefs.UserPrefs
import app.settings2.AppUtils
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.LinkJson
import com.oblalin.aurora.splash.SplashActivity
import config.AppConfig

/**
 * Entry of the app's deep links (the intranet's https links): the splash start (root check) without
 * the splash's own event subscription and data sync; once the check has passed (handleRootCheckResult)
 * the link opens what it names.
 */
open class DeepLinkHandlerActivity : SplashActivity() {

    /**
     * A signed-in user's link (intent.data) goes, as its link payload, to IntentFactory.openLinkFromPayload;
     * without a user, a link or an address the app knows, the splash's routing runs (sign-in or home).
     */
    fun openLink() {
        val userId = if (AppHelper.getAppType() == 1) AppConfig.getCurrentUserId() else UserPrefs.getPeopleIdCached()
        val payload = intent.data?.let { linkPayload(it) }
        if (payload == null || !AppUtils.isValidValue(userId)) {
            openHomeOrLogin()
            return
        }
        IntentFactory.openLinkFromPayload(this, payload, true, true)
        finish()
    }

    /**
     * The link payload (LinkJson) of an intranet address: /site/{site}/{page|event|album|blog}/{id} a
     * content, /site/{site}[/{section}] a site, /people/{id} a profile; null for any other address.
     */
    fun linkPayload(link: Uri): String? {
        val segments = link.pathSegments
        val linkJson = LinkJson()
        linkJson.linkType = "Internal"
        if (segments.size >= 4 && segments[0] == "site" && segments[2] in listOf("page", "event", "album", "blog")) {
            linkJson.landingView = "ContentDetail"
            linkJson.siteID = segments[1]
            linkJson.contentType = segments[2]
            linkJson.contentID = segments[3]
        } else if (segments.size >= 2 && segments[0] == "site") {
            linkJson.landingView = "SiteDetail"
            linkJson.siteID = segments[1]
            linkJson.subNavigation = segments.getOrNull(2)
        } else if (segments.size >= 2 && segments[0] == "people") {
            linkJson.landingView = "ProfileDetail"
            linkJson.peopleID = segments[1]
        } else {
            return null
        }
        return Gson().toJson(linkJson)
    }
}
