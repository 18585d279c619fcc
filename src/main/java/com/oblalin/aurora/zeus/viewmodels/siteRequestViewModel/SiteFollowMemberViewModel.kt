package com.oblalin.aurora.zeus.viewmodels.siteRequestViewModel

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.utils.SharedInstanceType
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.oblalin.aurora.zeus.utils.AppUtils
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.networking.api_services.SitesService
import kotlinx.coroutines.launch
import site.SiteDetail

/**
 * The members and followers headers of a site (titles and counts, bound in the layout), and the
 * signed-in user's follow and membership actions, each sent to the server.
 */
class SiteFollowMemberViewModel : ViewModel() {
    val membersTitle = MutableLiveData<CharSequence>()
    val followersTitle = MutableLiveData<CharSequence>()
    val membersCount = MutableLiveData<Int>()
    val followersCount = MutableLiveData<Int>()

    /** Loads the member and follower pictures through the app's HTTP client. */
    private val imageLoaderDelegate = lazy {
        Picasso.Builder(AppContextHolder.instance)
            .downloader(OkHttp3Downloader(AppUtils.getOkHttpClient()))
            .build()
    }
    val imageLoader: Picasso by imageLoaderDelegate

    override fun onCleared() {
        if (imageLoaderDelegate.isInitialized()) imageLoaderDelegate.value.shutdown()
        super.onCleared()
    }

    /** Where the follow buttons are set up (SharedInstanceType.modeThree: a site list). */
    var isFromSiteList: SharedInstanceType? = null

    /** Whether rows offer the follow action (following sites is on). */
    fun followState(): Boolean = AppUtils.isFollowEnabled()

    /**
     * Sets a site row's follow button to the site's state (Follow or Unfollow) and shows the
     * requested label while the user's membership request waits for approval.
     */
    fun setupFollowButton(tvMembershipRequested: TextView, tvFollowFav: TextView, context: Context, site: Latest, screenName: String, canFollow: Boolean) {
        tvMembershipRequested.visibility = if (site.isAccessRequested) View.VISIBLE else View.GONE
        if (site.isAccessRequested) tvMembershipRequested.text = context.getString(R.string.approval_pending)
        tvFollowFav.text = context.getString(if (site.isFollower) R.string.msg_unfollow else R.string.msg_follow)
        tvFollowFav.visibility = if (canFollow || site.isFollower) View.VISIBLE else View.GONE
    }

    /** Sets up the follow button and requested label of the about screen for [mode]. */
    fun updateMembershipState(tvMembershipRequested: TextView, tvFollowFav: TextView, context: Context, site: Latest, screenName: String, mode: SharedInstanceType?) {
        isFromSiteList = mode
        setupFollowButton(tvMembershipRequested, tvFollowFav, context, site, screenName, followState())
    }

    /** The button of a followed site: brand-coloured text on no fill. */
    fun applyFollowingStyle(button: TextView, context: Context, screenName: String) {
        button.setTextColor(app.prefs.UserPrefs.getBrandColorValue())
        button.backgroundTintList = null
    }

    /** The Follow button: white text on the brand colour. */
    fun applyFollowStyle(button: TextView, context: Context, screenName: String) {
        button.setTextColor(android.graphics.Color.WHITE)
        button.backgroundTintList = android.content.res.ColorStateList.valueOf(app.prefs.UserPrefs.getBrandColorValue())
    }

    /** The site detail, the detail after a follow change, and the members, as the about screen shows them. */
    val siteDetailLiveData = MutableLiveData<SiteDetail?>()
    val followLiveData: MutableLiveData<SiteDetail?> get() = membershipLiveData
    val membersLiveData = MutableLiveData<List<people.Member>?>()

    /** The site as the server holds it after the last membership action (null when it failed). */
    val membershipLiveData = MutableLiveData<SiteDetail?>()

    /**
     * Sends one action ("follow", "unfollow", "join", "leave", "request", "favourite", "unfavourite") for the site; a done
     * join, leave or request is told to the open screens (home tiles) as becomemember, leavesite or requestmember, a
     * favourite change as the favourite icon's new state.
     */
    fun changeMembership(siteId: String, action: String) {
        viewModelScope.launch {
            membershipLiveData.value = try {
                SitesService.create().membership(siteId, action).also {
                    if (action == "follow" || action == "unfollow") bus.EventBus.getInstance().post(events.FavouriteEvent(siteId = siteId, status = action == "unfollow"))
                    if (action == "favourite" || action == "unfavourite") bus.EventBus.getInstance().post(events.ButtonStateEvent(siteId = siteId, enabled = action == "favourite"))
                    mapOf("join" to "becomemember", "leave" to "leavesite", "request" to "requestmember")[action]?.let { status ->
                        bus.EventBus.getInstance().post(events.GroupActionEvent(siteId, status))
                        bus.EventBus.getInstance().post(events.ContentStatusEvent(siteId, siteId, status, action))
                    }
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
