/*
 * Applies a content response to the profile feed section. It first hides a stats placeholder
 * container, then hides the header block when the response is null or has no items. Otherwise it
 * builds a ProfileFeedAdapter from at most four items and toggles an optional section and some
 * tablet-only rows. It also registers a ContentListObserver on the user view model's state, writes
 * the published count into the subtitle, and attaches the adapter to the details list.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.text.Html
import android.view.View
import com.oblalin.aurora.R
import com.oblalin.aurora.sfcore.album.view.ContentListObserver
import com.oblalin.aurora.zeus.utils.AppUtils
import content.ContentResponse
import analytics.Analytics
import com.oblalin.aurora.commons.utils.ViewUtils

/**
 * Content observer for profile feed
 */
class ProfileContentObserver(private val fragment: ProfileFragmentNew) : (ContentResponse?) -> Unit {
    
    override fun invoke(contentResult: ContentResponse?) {
        // The stats placeholder is hidden on every call, whatever the response holds.
        if (fragment.statsContainerThree != null) {
            ViewUtils.hide(fragment.statsContainerThree!!)
        }
        
        if (contentResult != null) {
            if (fragment.headerBackgroundView != null) {
                    ViewUtils.show(fragment.headerBackgroundView!!)
            }
            
            val contentItems = contentResult.result?.listOfItem
            // A null result or a null or empty item list hides the header and returns early, so
            // the recycler keeps whatever adapter it had and the subtitle is not touched.
            if (contentItems.isNullOrEmpty()) {
                fragment.headerBackgroundView!!.visibility = View.GONE
                return
            }
            
            fragment.headerBackgroundView!!.visibility = View.VISIBLE
            
            val adapter: ProfileFeedAdapter
            
            // Only the first four items go to the adapter, and the optional section is shown with
            // a click listener built from the full response; for example, with 7 items, items 0 to
            // 3 are listed and the subtitle view opens the rest through ProfileClickListener mode
            // 2.
            if (contentItems.size > 4) {
                val limitedItems = ArrayList(contentItems.subList(0, 4))
                adapter = ProfileFeedAdapter(limitedItems, fragment.apiService, fragment.isOwnProfile)
                fragment.optionalSectionLayout!!.visibility = View.VISIBLE
                fragment.sectionSubtitleView!!.setOnClickListener(ProfileClickListener(2, fragment, contentResult))
                
                // On tablets, the top row and posted-title views are looked up through the weak
                // root reference and hidden only when the reference, its target and the view all
                // exist.
                if (AppUtils.isTablet(fragment.requireContext())) {
                    if (fragment.rootViewRef != null && fragment.rootViewRef!!.get() != null) {
                        val topRow = fragment.rootViewRef!!.get()!!.findViewById<View>(R.id.top_row)
                        if (topRow != null) {
                            ViewUtils.hide(topRow)
                        }
                    }
                    if (fragment.rootViewRef != null && fragment.rootViewRef!!.get() != null) {
                        val detailsPostedTitle = fragment.rootViewRef!!.get()!!.findViewById<View>(R.id.details_posted_title)
                        if (detailsPostedTitle != null) {
                            ViewUtils.hide(detailsPostedTitle)
                        }
                    }
                }
            } else {
                // With four or fewer items, the whole list is shown and the optional section is
                // hidden, because there is nothing more to open.
                adapter = ProfileFeedAdapter(contentItems, fragment.apiService, fragment.isOwnProfile)
                fragment.optionalSectionLayout!!.visibility = View.GONE
                
                if (AppUtils.isTablet(fragment.requireContext())) {
                    Analytics.resolveView(fragment.rootViewRef)
                        .findViewById<View>(R.id.when_call_layout)
                        .visibility = View.GONE
                }
            }
            
            // The ContentListObserver receives the same adapter and response, so state changes on
            // the user view model act on the adapter that is attached below.
            fragment.userViewModel!!.stateLiveData.observe(
                fragment.viewLifecycleOwner,
                ContentListObserver(fragment, 3, contentResult, adapter)
            )
            
            // A non-zero total appends the count in a font tag coloured with colorPrimary1, so a
            // total of 12 renders as the recent-updates label followed by "(12)"; a zero total
            // shows the plain label.
            if (contentResult.result!!.totalRecordsPublishedContent != 0) {
                val subtitle = fragment.subtitleTextView
                val text = (fragment.getString(R.string.recent_updates) + 
                    " <font color='" + fragment.requireContext().getColor(R.color.colorPrimary1) + 
                    "'> (" + contentResult.result!!.totalRecordsPublishedContent + ")</font>")
                subtitle!!.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                fragment.subtitleTextView!!.text = fragment.getString(R.string.recent_updates)
            }
            
            fragment.detailsRecyclerView!!.adapter = adapter
        } else {
            if (fragment.headerBackgroundView != null) {
                ViewUtils.hide(fragment.headerBackgroundView!!)
            }
        }
    }
}
