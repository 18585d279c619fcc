/*
 * Runs one of many small deferred UI steps as a Runnable. The caller supplies the object to act on
 * and an integer that picks which branch of run() applies, so the runnable can be posted and run
 * later. Each branch casts target to the one type it expects and changes only that object's views,
 * state or a static session value. The target and actionId must therefore be paired correctly, or
 * the cast throws. Several branches read measured widths or line counts, so they give meaningful
 * results only after layout has run.
 */
package com.oblalin.aurora.recognition_hub.reward.store

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.core.UpdateEventBus
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.zeus.album.view.AlbumViewerActivity
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFileTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedItemViewHolder
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartViewHolder
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardAbout.SitesDashBoardAboutFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteDashboardContentFragment
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.sfcore.sitelisting.views.SiteListingFragment
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.zeus.content_detail.awareness.AwarenessFragment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.NewsViewHolder
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.ZeusOrgChartViewHolder
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.utils.ZeusAppUtils
import core.Aurora
import app.ui.binding2.PlaceholderBinding
import decision.DecisionFragment
import events.UpdateEvent
import ui.DrawableUtils
import extensions.fadeIn
import extensions.hide
import extensions.hideKeyboard
import io.reactivex.subjects.PublishSubject
import kotlin.math.max
import logging.Logger
import model.NotificationItem
import paging.PagingAdapter
import session.UserSession
import account.AccountSession
import app.events2.AppSettings
import tabbed.TabbedFragment
import tabbedlist.TabbedListFragment
import app.binding.ProfileBinding
import tint.TintUtils
import databinding.StatusBinding

/**
 * Both fields are fixed at construction, so each instance repeats the same step every time it
 * runs.
 */
class UiActionRunnable(
    @JvmField val target: Any?,
    @JvmField val actionId: Int
) : Runnable {

    /**
     * Dispatches on actionId; nothing is returned, and every effect is a side effect on target or
     * on a session singleton.
     */
    override fun run() {
        when (actionId) {
            // Closes the country picker. It clears focus and hides the keyboard from the country
            // field, hides the country list and marks the view model as loading; each !! throws if
            // the fragment's binding has already been cleared.
            0  -> (target as RewardStoreFragment).run {
                rewardstoreFragmentBinding!!.countryNameText.clearFocus()
                rewardStoreViewModel.isLoading.value = true
                rewardstoreFragmentBinding!!.countryRecyclerView.hide()
                rewardstoreFragmentBinding!!.countryNameText.hideKeyboard()
            }
            // Hides the offline text before switching the activity into offline mode.
            1  -> (target as AlbumViewerActivity).run {
                textViewOfflineTextCommon.visibility = View.GONE
                
                setOfflineMode(true)
            }
            // A null binding, or one whose rootView is null, is skipped without error; otherwise
            // the loading view replaces the empty view.
            2  -> (target as PlaceholderBinding?)?.takeIf { it.rootView != null }?.run {
                loadingView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            }
            // Gives the decision card the grey circle background, then fades the decision image
            // in.
            3  -> (target as DecisionFragment).run {
                binding.decisionCard.background = DrawableUtils.getDrawable(binding.root.context, R.drawable.w_grey_circle)
                binding.imgDecision.fadeIn()
            }
            4  -> (target as BaseContentFragment).run {
                
                // A null errorLayout makes this a no-op.
                errorLayout?.hide()
            }
            5  -> (target as CoveoSearchFragment).run {
                
                // Builds the no-connection state by hiding the status and the web view, then
                // passes a Throwable with the message ERROR_INTERNETCONNECTION to showError along
                // with the no-data layout and its two text views.
                binding.setStatus(View.GONE)
                binding.webView.hide()
                val error = Throwable("ERROR_INTERNETCONNECTION")
                showError(
                    error,
                    0,
                    binding.noDataLayout.rLayoutNodataAvailable,
                    binding.noDataLayout.noresultstextview,
                    binding.noDataLayout.noresultstextviewText
                )
            }
            6  -> (target as TabbedFragment).run {
                // Sums the measured width of every tab view and tracks the widest one; the tab
                // views are read as children of the TabLayout's first child.
                var tabLayoutWidth = 0
                var largestTabWidth = 0

                for (i in 0 until binding.tabLayout.tabCount) {
                    val view = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                    val width = view.width
                    tabLayoutWidth += width
                    largestTabWidth = max(largestTabWidth, width)
                }

                // This is the full physical screen width from the system Resources, not the width
                // given to this layout.
                val deviceWidth = Resources.getSystem().displayMetrics.widthPixels

                // Use fixed tabs when all of them fit on screen at the widest tab's width
                if (tabLayoutWidth < deviceWidth && deviceWidth / binding.tabLayout.tabCount >= largestTabWidth) {
                    // With a 1080 px screen and tabs of 300, 320 and 250 px, the total of 870 is
                    // below 1080 and 1080 / 3 = 360 is at least 320, so the tabs become fixed. A
                    // widest tab of 400 px would leave the mode unchanged, because nothing here
                    // sets it back.
                    binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                }
            }
            7  -> (target as LoginActivity).run {
                
                // The loader is hidden only while isAuthTokenApiCalled is false; once that flag is
                // true, the loading state is left alone.
                if (!isAuthTokenApiCalled) showHideLoading(false)
            }
            8  -> (target as FileDetailFileTabFragment).run {
                val textWidth = titleTextView.paint.measureText(fileDetail.title)
                val spaceWidth = titleTextView.paint.measureText(" ")
                // Counts how many spaces fit in the room left beside the title. With a 300 px
                // view, a 240 px title and 8 px spaces, (300 - 240) / 8 = 7, so the title is
                // centred. toInt truncates, so a gap narrower than one space, or a title as wide
                // as the view, takes the scrolling branch.
                val spaceCount = ((titleTextView.width - textWidth) / spaceWidth).toInt()
                if (spaceCount > 0) {
                    // The name fits: center it
                    titleTextView.text = fileDetail.title
                    titleTextView.gravity = Gravity.CENTER
                } else {
                    // Too long: select the view so it can scroll
                    titleTextView.isSelected = true
                    titleTextView.text = fileDetail.title
                }
            }
            9  -> (target as PeopleFragment).run {
                
                // Opens the soft keyboard on the people search field.
                AppUtils.showKeyboard(searchEditText)
            }
            10  -> (target as FeedItemViewHolder).run {
                
                // The elvis is applied before the comparison, so a null title view counts as -1
                // and is skipped. A title that wraps gets a two-line minimum and is redrawn.
                if (titleTextView?.lineCount ?: -1 > 1) {
                    titleTextView?.minLines = 2
                    titleTextView?.invalidate()
                }
            }
            11 -> (target as OrgChartViewHolder).run {
                // Caps the subtitle by how the three views wrapped. If subtitle and detail both
                // wrap, the cap is 0 when the name also wraps and 1 otherwise. If only subtitle
                // and name wrap, the cap is 1. In every other case maxLines is left as it was.
                if (subtitleTextView.lineCount > 1 && detailTextView.lineCount > 1) {
                    if (nameTextView.lineCount > 1) {
                        subtitleTextView.maxLines = 0
                    } else {
                        subtitleTextView.maxLines = 1
                    }
                } else if (subtitleTextView.lineCount > 1 && nameTextView.lineCount > 1) {
                    subtitleTextView.maxLines = 1
                }
            }
            12 -> (target as SitesDashBoardAboutFragment).run {
                
                // Nothing changes unless isExpandable is true; then the description is capped at
                // ten lines and the toggles are set.
                if (isExpandable) {
                    descriptionTextView!!.maxLines = 10
                    // The show-more toggle is shown only when the description runs past the ten-line cap.
                    if (descriptionTextView!!.getLineCount() > 10) {
                        showMoreView!!.visibility = View.VISIBLE
                        showLessView!!.visibility = View.GONE
                    } else {
                        showLessView!!.visibility = View.GONE
                        showMoreView!!.visibility = View.GONE
                    }
                }
            }
            13 -> (target as SiteDashboardContentFragment).run {
                // Opens the soft keyboard on the content filter field.
                AppUtils.showKeyboard(editTextFilterSearch)
            }
            14 -> (target as QuestionDetailActivity).run {
                // Fade the toast out
                val animator = ObjectAnimator.ofFloat(
                    binding.toastBinding.qnaToastParent,
                    "alpha",
                    1f,
                    0f
                )

                animator.apply {
                    // Alpha drops from 1 to 0 over 1.5 seconds. The listener is added before
                    // start() so it receives the animation's events from the beginning.
                    duration = 1500L
                    addListener(androidx.appcompat.widget.d_2(binding.toastBinding.qnaToastParent, 13))
                }.start()
            }
            15 -> (target as AutoCompleteSearchFragment).run {
                // Searches only when the trimmed query has at least two characters, and a null
                // field counts as length 0. For example, " a " trims to "a" and is skipped, while
                // "ab " searches for "ab".
                if (searchEditText?.text?.toString()?.trim()?.length ?: 0 >= 2) {
                    getViewModel().search(searchEditText?.text?.toString()?.trim() ?: "")
                }
                // For a refreshable fragment, pull-to-refresh is re-enabled and any running
                // refresh indicator is stopped.
                if (isRefreshable()) {
                    mPullRefreshLayout.isEnabled = true
                    mPullRefreshLayout.isRefreshing = false
                }
            }
            16 -> (target as SiteListingFragment).run {
                // The navigation is shown only when activity is a NavigationDrawerActivity.
                // Otherwise this branch does nothing.
                if (activity is NavigationDrawerActivity) {
                    (activity as? NavigationDrawerActivity)?.showNavigation()
                }
            }
            17 -> (target as NotificationItem).run {
                // Publishes an UpdateEvent of type updateNotifcationList on the shared update bus.
                val updateEvent = UpdateEvent()
                updateEvent.type = "updateNotifcationList"
                isActionable
                val eventBus = UpdateEventBus.getInstance()
                // The cast of the bus subject and the onNext call are guarded, so any exception is
                // printed and logged instead of escaping run().
                try {
                    (eventBus.subject as PublishSubject<Any>).onNext(updateEvent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logError(e)
                }
            }
            18  -> {
                // Stores target as a key. appMode 1 writes it to UserSession.sessionKey and any
                // other mode writes it to AccountSession.accountKey; a null target stores an empty
                // string.
                val value = target as String?
                if (Aurora.instance.appMode == 1) {
                    UserSession.sessionKey = value ?: ""
                } else {
                    AccountSession.accountKey = value ?: ""
                }
            }
            // Performs the same steps as branch 1 on the same AlbumViewerActivity class, named
            // here by its full path.
            19  -> (target as com.oblalin.aurora.zeus.album.view.AlbumViewerActivity).run {
                
                textViewOfflineTextCommon.visibility = View.GONE
                
                setOfflineMode(true)
            }
            // Skipped when the binding or its root is null; otherwise the content is shown and the
            // loader hidden.
            20  -> (target as StatusBinding?)?.takeIf { it.root != null }?.run {
                contentView.visibility = View.VISIBLE
                statusLoader.visibility = View.GONE
            }
            // Performs the same card and image steps as branch 3, on an AwarenessFragment.
            21  -> (target as AwarenessFragment).run {
                
                binding.decisionCard.background = DrawableUtils.getDrawable(binding.root.context, R.drawable.w_grey_circle)
                binding.imgDecision.fadeIn()
            }
            // Acts on the zeus BaseContentFragment, a different class from the imported one used
            // in branch 4.
            22  -> (target as com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment).run {
                
                errorLayout?.hide()
            }
            // Same tab-fitting rule as branch 6, applied to a TabbedListFragment; maxOf gives the
            // same result as max there.
            23 -> (target as TabbedListFragment).run {
                var tabLayoutWidth = 0
                var largestTabWidth = 0

                for (i in 0 until binding.tabLayout.tabCount) {
                    val view = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                    val width = view.width
                    tabLayoutWidth += width
                    largestTabWidth = maxOf(largestTabWidth, width)
                }

                val deviceWidth = Resources.getSystem().displayMetrics.widthPixels

                // Use fixed tabs when all of them fit on screen at the widest tab's width
                if (tabLayoutWidth < deviceWidth && deviceWidth / binding.tabLayout.tabCount >= largestTabWidth) {
                    binding.tabLayout.tabMode = TabLayout.MODE_FIXED
                }
            }
            24 -> (target as ProfileBinding).run {
                
                
                // Tints the compound drawables of the personalise text with the brand anchor
                // colour.
                contentBinding.txtPersonalise.apply {
                    TintUtils.setCompoundDrawableColorFilter(this, AuroraCommonUtils.getBrandAnchorColor())
                }
            }
            25 -> (target as NewsViewHolder).run {
                
                // Same rule as branch 10: a null title view is skipped, and a title that wraps
                // gets a two-line minimum.
                if (titleTextView?.lineCount ?: -1 > 1) {


                    titleTextView?.minLines = 2
                    titleTextView?.invalidate()
                }
            }
            26  -> (target as PeopleTabFragment).run {
                
                ZeusAppUtils.showKeyboard(editTextFilterSearch)
            }
            27 -> (target as PagingAdapter).run{
                try {
                    // Append an empty row at the end of the list
                    items.add(null)
                    // Notifies only the new last position, so the adapter inserts one row instead
                    // of rebinding the list. An exception from either call is passed to
                    // logException and not rethrown.
                    notifyItemInserted(items.size - 1)
                }
                catch (e:Exception){
                    com.google.firebase.b_2.logException(e)
                }
            }
            28 -> (target as ZeusOrgChartViewHolder).run {
                
                // Same subtitle-capping rules as branch 11, applied to the zeus org chart holder.
                if (subtitleTextView.lineCount > 1 && detailTextView.lineCount > 1) {
                    if (nameTextView.lineCount > 1) {
                        subtitleTextView.maxLines = 0
                    } else {
                        subtitleTextView.maxLines = 1
                    }
                } else if (subtitleTextView.lineCount > 1 && nameTextView.lineCount > 1) {
                    subtitleTextView.maxLines = 1
                }
            }
            else -> (target as ProfileFragmentNew).run {
                // Every actionId outside 0 to 28, negatives included, lands here. Actions are
                // hidden when profile V2 is enabled or there are no social items and shown
                // otherwise, and the social adapter is refreshed in both cases.
                if (AppSettings.isProfileV2Enabled() || socialItems.isEmpty()) {
                    actionsContainer!!.visibility = View.GONE
                } else {
                    actionsContainer!!.visibility = View.VISIBLE
                }
                socialAdapter.notifyDataSetChanged()
            }
        }
    }
}
