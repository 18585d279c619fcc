/*
 * Sends a tapped content link from the event detail screen to a destination chosen by its type. A
 * "category" link pushes an EventDetailPageFragment into the host activity's fragment container. A
 * "site" link opens SiteDetailBase_Activity. A "people" link opens DetailActivity_All as the
 * user's own profile or as another person's. Null data, a null type or any other type does
 * nothing, and each branch needs the fragment to still have an activity or context.
 */
package com.oblalin.aurora.zeus.content_detail.event

import android.content.Intent
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.utils.AppUtils
import links.ContentLinkData
import pages.EventDetailPageFragment
import app.prefs.UserPrefs
import kotlin.jvm.internal.Lambda

/**
 * A one-argument function object, so an instance can be passed wherever a (ContentLinkData?) ->
 * Unit callback is expected; it keeps the fragment only to reach its activity and context.
 */
internal class EventDetailFragmentContentLinkHandler(
    private val fragment: EventDetailFragment
) : Lambda<Unit>(1), (ContentLinkData?) -> Unit {
    override fun invoke(linkData: ContentLinkData?) {
        val type = linkData?.type ?: return
        when (type) {
            "category" -> {
                // Both id and title must pass isValidId, otherwise the tap is ignored without
                // feedback.
                if (AppUtils.isValidId(linkData.id) && AppUtils.isValidId(linkData.title)) {
                    val eventFragment = EventDetailPageFragment.newInstance(
                        linkData.id,
                        linkData.title,
                        linkData.name
                    )
                    val fragmentManager = fragment.activity?.supportFragmentManager
                    // With no attached activity the safe calls skip the transaction. The page is
                    // added on top of the container instead of replacing it, and the named
                    // back-stack entry lets Back pop it off.
                    fragmentManager?.beginTransaction()?.apply {
                        add(R.id.fragment_container, eventFragment)
                        addToBackStack("eventDetail")
                        // Commits even after state has been saved, where commit() would throw;
                        // such a transaction can be lost if the activity is recreated.
                        commitAllowingStateLoss()
                    }
                }
            }
            "site" -> {
                val siteId = linkData.id
                val siteTitle = linkData.name
                // The two branches send different extra keys: a usable id goes as chatterGroupId
                // together with landTo, otherwise the id goes as siteId with an empty category and
                // false access and featured flags.
                if (AppUtils.hasValue(linkData.id)) {
                    if (fragment.context != null) {
                        fragment.context!!.startActivity(
                            Intent(fragment.context, SiteDetailBase_Activity::class.java)
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("chatterGroupId", siteId)
                                .putExtra("title", siteTitle)
                                .putExtra("landTo", "0")
                                .putExtra("comingFromLink", true)
                        )
                    }
                } else {
                    if (fragment.context != null) {
                        fragment.context!!.startActivity(
                            Intent(fragment.context, SiteDetailBase_Activity::class.java)
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("siteId", siteId)
                                .putExtra("title", siteTitle)
                                .putExtra("categoryName", "")
                                .putExtra("siteId", siteId)
                                .putExtra("isAccessRequested", false)
                                .putExtra("isFeatured", false)
                                .putExtra("comingFromLink", true)
                        )
                    }
                }
            }
            "people" -> {
                val peopleId = linkData.userID
                val ownPeopleId = UserPrefs.getPeopleIdCached()
                // A case-insensitive match against the cached id of the signed-in user chooses the
                // self-profile screen, which needs no id extra, over another person's profile,
                // which carries peopleId.
                if (peopleId.equals(ownPeopleId, ignoreCase = true)) {
                    if (fragment.context != null) {
                        fragment.context!!.startActivity(
                            Intent(fragment.context, DetailActivity_All::class.java)
                                .putExtra("comingFrom", "contentFeed")
                                .putExtra("contentType", "SelfProfile")
                        )
                    }
                } else {
                    if (fragment.context != null) {
                        fragment.context!!.startActivity(
                            Intent(fragment.context, DetailActivity_All::class.java)
                                .putExtra("peopleId", peopleId)
                                .putExtra("comingFrom", "contentFeed")
                                .putExtra("contentType", "OtherProfile")
                        )
                    }
                }
            }
        }

    }
}
