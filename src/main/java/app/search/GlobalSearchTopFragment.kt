/*
 * A search results screen that reads the query from its arguments into a shared companion field
 * and inflates its layout into a weakly held root view. When the network is up, initViews wires
 * the toolbar, listeners and pager adapter, then initViewModelsAndTabs attaches that adapter,
 * observes GlobalSearchTopViewModel and starts the fetch; offline, only initViews runs and an
 * error view is shown. initViews must come first because the second step uses the viewPager and
 * adapter it creates. Taps on ReferencesItem objects are routed to detail activities by their type
 * string. onDestroyView releases the adapter and clears every subscription made in onCreateView.
 */
package app.search

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import analytics.MixPanelTracker
import bus.EventBus
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.commons.interfaces.StatusBarColorChangeOnAppConfigEvent
import com.oblalin.aurora.commons.mix_panel.core.MixPanelEvents
import com.oblalin.aurora.commons.model.search.smart_answer.ReferencesItem
import com.oblalin.aurora.profile.util.MiscUiUtils
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.commons.model.globalsearch.TopResponse
import com.oblalin.aurora.zeus.global_search_files.viewmodel.GlobalSearchTopViewModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.HomeEventConsumer
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyObserver
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.InjectingFragment
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.sfcore.views.ContentPagerAdapter
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import config.AppConfig
import events.EventStandardViewModel
import logging.Logger
import app.events2.AppSettings
import app.theme.ThemeUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.util.Locale

import org.json.JSONObject

class GlobalSearchTopFragment : InjectingFragment(),
        com.oblalin.aurora.commons.views.IRecyclerViewClickListener {
    var tabLayout: TabLayout? = null
    var progressBar: ProgressBar? = null
    var topResponse: TopResponse? = null
    var viewPager: ViewPagerCustomDuration? = null
    var viewModel: GlobalSearchTopViewModel? = null
    var pageIndex = 0
    var isLoading: Boolean = false
    var isRefreshing = false
    var isFirstLoad = false
    var isPaused = false
    /**
     * The inflated view is held only weakly, and nearly every access goes through get()!!, so
     * those calls throw if the view has been collected or rootView has already been set to null in
     * onDestroyView.
     */
    var rootView: WeakReference<View>? = null
    var pullRefreshLayout: PullRefreshLayout? = null
    var adapter: ContentPagerAdapter? = null
    var toolbar: Toolbar? = null
    var statusBarListener: StatusBarColorChangeOnAppConfigEvent? = null
    var smartAnswerContainer: ConstraintLayout? = null
    var isLoaded = false
    var hasError: Boolean = false
    /**
     * Subscriptions are tied to the view: clear() in onDestroyView disposes them but leaves the
     * composite usable, so a later onCreateView on the same instance can add new ones.
     */
    val disposables = CompositeDisposable()
    /**
     * Read only in onResume; while true, every resume moves the pager back to its first page.
     */
    var shouldSelectFirstTab = false

    override fun onDestroyView() {
        // Drops the reference held in AppConfig.cachedReference together with the view.
        AppConfig.cachedReference = null
        rootView?.let {
            it.get()!!.removeCallbacks(null)
            rootView = null
        }
        // Clearing and releasing the adapter's child fragments before nulling it keeps them from
        // outliving this view; a new adapter is built by the next initViews.
        adapter?.let {
            it.clearFragments()
            it.release()
            adapter = null
        }
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (activity != null) {
            // The host activity must implement StatusBarColorChangeOnAppConfigEvent, or this cast
            // throws ClassCastException.
            statusBarListener = activity as StatusBarColorChangeOnAppConfigEvent
        }
        if (arguments != null) {
            // The query is stored in the companion object, so it is shared by every instance and
            // each new fragment with arguments overwrites it. Without arguments the previous query
            // stays in place.
            searchQuery = requireArguments().getString("searchStrings")
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = WeakReference(inflater.inflate(R.layout.fragment_global_search_top, container, false))
        // The network check picks the path: offline, initViewModelsAndTabs never runs, so
        // viewModel, tabLayout and progressBar stay null, and the adapter is never set on the
        // pager.
        if (AppUtils.isNetworkAvailable()) {
            initViews()
            initViewModelsAndTabs()
        } else {
            initViews()
            val wholeLayout = rootView!!.get()!!.findViewById<RelativeLayout>(R.id.whole_layout)
            val btnRetry = rootView!!.get()!!.findViewById<AppCompatTextView>(R.id.no_internet_retry_button)
            val txtNoInternetErrorDescription = rootView!!.get()!!.findViewById<AppCompatTextView>(R.id.no_internet_txt)
            // Passes a Throwable labelled ERROR_INTERNETCONNECTION, with code 0 and the layout,
            // retry button and message views found just above.
            showErrorView(Throwable("ERROR_INTERNETCONNECTION"), 0, wholeLayout, btnRetry, txtNoInternetErrorDescription)
        }
        val globalSearchTabChangeSubscription: Disposable =
                EventBus.getInstance().subject.subscribe(HomeEventConsumer(this, 2))
        globalSearchTabChangeSubscription.let {
            disposables.add(it)
        }
        return rootView?.get()
    }

    /**
     * Writes nothing to the bundle and does not call super; on recreation the query comes from the
     * arguments again in onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // viewPager is only null before onCreateView runs, so by the time a resume reaches this
        // line the !! holds.
        if (shouldSelectFirstTab) {
            viewPager!!.setCurrentItem(0)
        }
    }

    fun initViews() {
        toolbar = rootView!!.get()!!.findViewById<Toolbar>(R.id.toolbar_search)
        val backBtn = rootView!!.get()!!.findViewById<ImageView>(R.id.back_button)
        smartAnswerContainer = rootView!!.get()!!.findViewById<ConstraintLayout>(R.id.smart_answer_container)
        toolbar!!.setBackgroundColor(AppConfig.getToolbarBackgroundColor())
        val searchBar = rootView!!.get()!!.findViewById<RelativeLayout>(R.id.search_bar)
        val searchText = rootView!!.get()!!.findViewById<TextView>(R.id.search_text)
        viewPager = rootView!!.get()!!.findViewById(R.id.view_pager)
        val searchString = searchQuery
        // JSONObject.put removes the key when the value is null, so with no query the event is
        // sent without a keyword. A JSONException is logged, and tracking still runs with whatever
        // was put.
        val eventProperties = JSONObject()
        try {
            eventProperties.put("keyword", searchString)
            eventProperties.put("source", "search_global")
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.logException(e)
        }
        MixPanelTracker.track(MixPanelEvents.search, eventProperties)
        // The integer picks the action of the shared listener class: 0 for the search bar, 2 for
        // the back button and 1 for the smart answer container.
        searchBar.setOnClickListener(GlobalSearchTopClickListener(this, 0))
        backBtn.setOnClickListener(GlobalSearchTopClickListener(this, 2))
        rootView!!.get()!!.findViewById<View>(R.id.tabs_shadow).setVisibility(View.GONE)
        pullRefreshLayout = rootView!!.get()!!.findViewById(R.id.pullrefresh_layout)
        // The adapter is created here but set on the pager only in initViewModelsAndTabs.
        adapter = ContentPagerAdapter(childFragmentManager, 0)
        // Pull to refresh is disabled, yet a refresh listener is still attached below, so enabling
        // the layout later is enough to make it react.
        if (pullRefreshLayout != null) {
            pullRefreshLayout?.setEnabled(false)
        }
        if (activity is SearchDetailBase_Activity) {
            (activity as SearchDetailBase_Activity).lockDrawer()
        }
        searchText.text = searchQuery
        pullRefreshLayout!!.setOnRefreshListener(GlobalSearchTopRefreshListener(this))
        // The page change listener gets the same tab list from ThemeUtils that defines the global
        // search tabs.
        val list = ThemeUtils.getGlobalSearchTabs()
        viewPager!!.addPageChangeListener(GlobalSearchTopPageChangeListener(this, list))
    }

    fun initViewModelsAndTabs() {
        // GET VIEW MODELS
        val eventStandardViewModel = ViewModelProvider(this).get(EventStandardViewModel::class.java)

        // The factory key global_search_top and the fragment scope mean the same view model
        // instance survives configuration changes for this fragment.
        viewModel = ViewModelProvider(this, HelpViewModelFactory("global_search_top", 0)).get(GlobalSearchTopViewModel::class.java)
        // A factor of 0.2 makes programmatic page scrolls run at a fifth of their normal duration.
        viewPager!!.setScrollDurationFactor(0.2)
        // Tab layout
        tabLayout = rootView!!.get()!!.findViewById(R.id.tabs)
        tabLayout!!.setSelectedTabIndicatorColor(AppConfig.getToolbarBackgroundColor())
        // Keeps up to 10 pages on each side of the current one alive, so switching between tabs
        // does not rebuild their fragments.
        viewPager!!.setOffscreenPageLimit(10)
        viewPager!!.setAdapter(adapter)
        progressBar = rootView!!.get()!!.findViewById<ProgressBar>(R.id.progress_bar)
        val progressBarTintList = ColorStateList.valueOf(AppConfig.getToolbarBackgroundColor())
        progressBar!!.setProgressTintList(progressBarTintList)
        progressBar!!.setBackgroundTintList(progressBarTintList)
        progressBar!!.setIndeterminateTintList(progressBarTintList)
        progressBar!!.setIndeterminate(true)
        progressBar!!.setVisibility(View.VISIBLE)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // each onCreateView registers exactly one observer.
        viewModel!!.state.observe(viewLifecycleOwner, GlobalSearchTopObserver(this, 0))
        // The fetch starts only while attached to an activity; detached, the progress bar stays
        // visible and no results are requested.
        if (activity != null) {
            viewModel!!.fetchTopResults(searchQuery, false)
            // Smart answers are off unless the preference is set; only then are the container
            // styled, made clickable, observed and fetched.
            val isSmartAnswerEnabled = AppSettings.mainPrefs.getBoolean("is_smart_answer_enabled", false)
            if (isSmartAnswerEnabled) {
                smartAnswerContainer!!.setBackgroundTintList(ColorStateList.valueOf(ThemeUtils.getBrandColor()))
                smartAnswerContainer!!.setOnClickListener(GlobalSearchTopClickListener(this, 1))
                viewModel!!.showSmartAnswer.observe(viewLifecycleOwner, GlobalSearchTopObserver(this, 1))
                viewModel!!.smartAnswerMessage.observe(viewLifecycleOwner, ReplyObserver(2))
                viewModel!!.fetchSmartAnswer(searchQuery)
            }
        }
        // Set Tab Layout with View Pager
        tabLayout!!.setupWithViewPager(viewPager)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Only ReferencesItem taps are handled; any other item is ignored.
     */
    override fun onItemClick(item: Any?) {
        if (item is ReferencesItem) {
            val activity: FragmentActivity? = activity

            //Checking user/people
            if (item.type.isNullOrEmpty()) {
                // Fills in a missing type from objectType and writes it back onto the item. For
                // example, an empty type with objectType Site becomes site and takes the site
                // branch.
                item.type = item.objectType?.lowercase(Locale.ROOT)
            }
            // Both sides are lowercased with Locale.ROOT, so matching ignores case in every
            // locale. For example, a type of USER or User matches here.
            if ("people".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT) || "user".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT)) {
                val id = item.id ?: ""
                val intent = Intent(activity, DetailActivity_All::class.java)
                intent.putExtra("comingFrom", "contentFeed")
                // The id is compared with the logged-in user's id ignoring case: a match opens the
                // own profile, anything else opens another person's profile by id.
                if (id.equals(AppConfig.getLoggedInUserId(), ignoreCase = true)) {
                    intent.putExtra("contentType", "SelfProfile")
                } else {
                    intent.putExtra("peopleId", id)
                    intent.putExtra("contentType", "OtherProfile")
                }
                activity?.startActivity(intent)
            } else if ("site".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT)) {
                val id = item.id ?: ""
                val title = item.metadata?.title ?: ""
                if (activity != null) {
                    // The category, access and featured extras are passed as empty strings; only
                    // siteId, title and the source name carry data.
                    val toSiteDetail = Intent(activity, SiteDetailBase_Activity::class.java)
                            .putExtra("contentType", "SiteRequest")
                            .putExtra("categoryId", "")
                            .putExtra("categoryName", "")
                            .putExtra("siteId", id)
                            .putExtra("title", title)
                            .putExtra("isAccessRequested", "")
                            .putExtra("isFeatured", "")
                            .putExtra("site_source", "search_global")
                    activity.startActivity(toSiteDetail)
                }
            } else if ("Page".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT)) {
                val id = item.id ?: ""
                val title = item.metadata?.title ?: ""
                // Pages, albums and events each open through the same MiscUiUtils helper and
                // differ only by the detail type string.
                MiscUiUtils.openGlobalSearchDetail(activity, id, title, "PageDetail")
            } else if ("Album".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT)) {
                val id = item.id ?: ""
                val title = item.metadata?.title ?: ""
                MiscUiUtils.openGlobalSearchDetail(activity, id, title, "AlbumDetail")
            } else if ("event".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT)) {
                val id = item.id ?: ""
                val title = item.metadata?.title ?: ""
                MiscUiUtils.openGlobalSearchDetail(activity, id, title, "EventDetail")
            } else if ("BlogPost".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT) || "blog_post".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT) || "Blog".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT)) {
                val id = item.id ?: ""
                val title = item.metadata?.title ?: ""
                MiscUiUtils.openGlobalSearchDetail(activity, id, title, "BlogDetail")
            } else if ("native_video".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT)) {
                val id = item.id ?: ""
                // The item's own type string is passed on as the context extra, as received or as
                // derived from objectType above.
                val type = item.type //Video type
                if (activity != null) {
                    val toFileDetail = Intent(activity, DetailActivity_All::class.java)
                            .putExtra("contentType", "FileDetail")
                            .putExtra("context", type)
                            .putExtra("fileid", id)
                            .putExtra("screenName", "search_global")
                    activity.startActivity(toFileDetail)
                }
            } else if ("Question".lowercase(Locale.ROOT) == item.type?.lowercase(Locale.ROOT)) {
                // Unlike the other branches, the id is not defaulted to an empty string, so a null
                // id is passed on as is.
                val id = item.id
                if (activity != null) {
                    val intent = Intent(activity, QuestionDetailActivity::class.java)
                    intent.putExtra("siteId", item.site?.siteId)
                    intent.putExtra("questionId", id)
                    intent.putExtra("coming_form", "globalSearch")
                    intent.putExtra("ignore_toast", false)
                    // The cast selects the Parcelable overload of putExtra, so the key is present
                    // with a null value.
                    intent.putExtra("questionItem", null as Parcelable?)
                    activity.startActivity(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Static for the process: it outlives any single fragment and is read by initViews and the
         * fetch calls.
         */
        var searchQuery: String? = null
    }
}
