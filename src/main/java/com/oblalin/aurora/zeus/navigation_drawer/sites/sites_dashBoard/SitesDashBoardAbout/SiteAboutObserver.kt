/*
 * Renders a loaded site on the about screen. It ends the loading and refresh states, stores a
 * non-null site on the fragment and logs a site view. It then fills the title, image, favourite,
 * description, owner and join controls from fragment.currentSite(), giving each click target a
 * ClickHandler with its own integer. On the first call for a given view lifecycle it also attaches
 * the member view model's three LiveData observers, which feed SiteDetailObserver,
 * SiteDetailRefreshObserver and MemberListObserver.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardAbout

import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
import analytics.AnalyticsHelper
import appcontext.AppContextHolder
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.utils.SharedInstanceType
import com.oblalin.aurora.zeus.content_detail.event.FunctionObserver
import com.oblalin.aurora.zeus.utils.AppUtils
import pc.ThumbnailLoader
import app.feed.binding.StringUtils
import toolbar.SiteToolbar
import analytics.Analytics
import util.TextUtil
import views.ViewUtils

class SiteAboutObserver(
    private val fragment: SitesDashBoardAboutFragment
) : (Latest?) -> Unit {
    /**
     * Holds the lifecycle owner the LiveData observers were last attached for. It is compared by
     * identity, so a new view lifecycle attaches them again.
     */
    private var observedOwner: Any? = null

    override fun invoke(site: Latest?) {
        fragment.errorView!!.visibility = View.GONE
        if (fragment.pullRefreshLayout != null) {
            fragment.pullRefreshLayout!!.isEnabled = true
            fragment.pullRefreshLayout!!.isRefreshing = false
        }
        fragment.loadingView!!.visibility = View.GONE
        fragment.contentView!!.visibility = View.VISIBLE
        // A null emission keeps the previously stored site, and everything below reads
        // fragment.currentSite() rather than the parameter.
        if (site != null) {
            fragment.site = site
        }
        val timeLineCard = SiteToolbar.titleView
        timeLineCard?.text = fragment.currentSite().getTitle()
        AnalyticsHelper.getInstance()
        val siteId = fragment.siteId
        val type = fragment.currentSite().getAccess()
        // Site view analytics event
        val bundle = Bundle()
        // The event carries the site's access value as its type and the site id under "Id".
        Analytics.putUserAndType(bundle, "user_id", "type", type)
        bundle.putString("Id", siteId)
        AppContextHolder.instance.eventLogger.logEvent(TextUtil.eventName("EVENT_SITEVIEW"), bundle)
        if (fragment.hostActivity != null && fragment.siteViewModel != null) {
            fragment.siteViewModel!!.updateMembershipState(
                fragment.binding.membershipRequested,
                fragment.binding.btnFollow,
                fragment.hostActivity!!,
                fragment.currentSite(),
                "site_about",
                SharedInstanceType.modeOne
            )
        }
        AppUtils.tintWithBrandColor(2131231051, fragment.context)
        AppUtils.preparePlaceholder(2131231587, fragment.context)
        fragment.binding.btnMore.contentDescription = fragment.context?.getString(2131951716)
        fragment.binding.btnInfo.contentDescription = fragment.context?.getString(2131951714)
        // Uses the same tag strings and background resources as ButtonStateEventObserver, so both
        // paths leave the view in matching states.
        if (fragment.currentSite().isFavorite()) {
            fragment.favouriteView!!.tag = "enabled"
            fragment.favouriteView!!.setBackgroundResource(2131231047)
        } else {
            fragment.favouriteView!!.tag = "disabled"
            fragment.favouriteView!!.setBackgroundResource(2131231051)
        }
        // A null or empty image URL shows the fixed drawable resource instead of loading an image.
        if (fragment.currentSite().getImg() != null && fragment.currentSite().getImg().length != 0) {
            fragment.siteImageView!!.visibility = View.VISIBLE
            val loader = ThumbnailLoader()
            loader.loadType = 0
            loader.imageView = fragment.siteImageView
            loader.url = fragment.currentSite().getImg()
            loader.options = fragment.imageOptions
            loader.listener = null
            loader.errorImage = 0
            loader.target = null
            loader.showPlaceholder = true
            loader.load()
        } else {
            fragment.siteImageView!!.setImageResource(2131231587)
        }
        // verifiedIcon is nullable and is left alone when null. Otherwise it is shown for managers
        // or owners and hidden for everyone else.
        if (fragment.currentSite().isManager() || fragment.currentSite().isOwner()) {
            fragment.verifiedIcon?.let { ViewUtils.show(it) }
        } else {
            fragment.verifiedIcon?.let { ViewUtils.hide(it) }
        }
        fragment.menuView!!.setOnClickListener(ClickHandler(fragment, 0))
        if (TextUtil.hasText(fragment.currentSite().getTitle())) {
            // Access is compared ignoring case, and a null value is treated as empty, so it
            // matches neither private nor unlisted.
            if ((fragment.currentSite().getAccess() ?: "").equals("private", ignoreCase = true) ||
                (fragment.currentSite().getAccess() ?: "").equals("unlisted", ignoreCase = true)) {

                // Private and unlisted sites get an icon in front of the title
                run {
                    fragment.requireContext()
                    // ALIGN_CENTER exists only from Android Q, so older versions fall back to
                    // baseline alignment.
                    val imageSpan: ImageSpan =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ImageSpan(
                                fragment.requireContext(),
                                2131231353,
                                DynamicDrawableSpan.ALIGN_CENTER
                            )
                        } else {
                            ImageSpan(
                                fragment.requireContext(),
                                2131231353,
                                DynamicDrawableSpan.ALIGN_BASELINE
                            )
                        }
                    // The leading "*" is a placeholder that the image span covers over the range 0
                    // to 1. A title "Ops" becomes "* Ops", with the icon drawn in place of the
                    // asterisk and a space before the title.
                    var builder =
                        SpannableString(StringUtils.concat("* ", fragment.currentSite().getTitle()))
                    builder.setSpan(imageSpan, 0, 1, 0)
                    if (fragment.titleText != null) {
                        fragment.titleText!!.setText(builder)
                    }
                }
            } else {
                fragment.titleText?.text = fragment.currentSite().getTitle()
            }
        }

        if (fragment.currentSite().getDescription() != null && fragment.currentSite().getDescription().length != 0) {
            fragment.descriptionText!!.setText(fragment.currentSite().getDescription())
            fragment.descriptionContainer!!.visibility = View.VISIBLE
        } else {
            fragment.descriptionContainer!!.visibility = View.GONE
        }
        // Runs later on the UI thread through the view's message queue, after the description text
        // above has been applied.
        fragment.descriptionText!!.post(FragmentRunnable(fragment, 0))
        fragment.shareButton!!.setOnClickListener(ClickHandler(fragment, 1))
        fragment.joinButton?.setOnClickListener(ClickHandler(fragment, 2))
        // Join is offered only to who is neither a member nor waiting for approval.
        fragment.joinButton?.visibility =
            if (fragment.currentSite().isMember() || fragment.currentSite().isMembershipPending()) View.GONE else View.VISIBLE
        // Cleared here and refilled by MemberListObserver when membersLiveData emits.
        fragment.followers?.clear()
        // nameText is hidden when there is no owner or the owner's name is null or empty, and
        // nothing in this method makes it visible again.
        if (fragment.currentSite().getOwner() != null) {
            if (fragment.currentSite().getOwner().getName() != null && fragment.currentSite().getOwner().getName().length != 0) {
                fragment.nameText!!.setText(fragment.currentSite().getOwner().getName())
            } else {
                fragment.nameText!!.visibility = View.GONE
            }
        } else {
            fragment.nameText!!.visibility = View.GONE
        }
        fragment.nameText!!.setOnClickListener(ClickHandler(fragment, 3))
        // These three LiveData observers are attached with fragment.viewLifecycleOwner as owner once per
        // view lifecycle.
        if (observedOwner !== fragment.viewLifecycleOwner) {
            observedOwner = fragment.viewLifecycleOwner
            fragment.memberViewModel!!.siteDetailLiveData.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(SiteDetailObserver(fragment), 18)
            )
            fragment.memberViewModel!!.followLiveData.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(SiteDetailRefreshObserver(fragment), 18)
            )
            fragment.memberViewModel!!.membersLiveData.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(MemberListObserver(fragment), 18)
            )
        }
    }
}
