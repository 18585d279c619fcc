/*
 * Shows one site's content list (pages, events and albums) with a horizontal strip of filter
 * chips, and drives a filter drawer whose views belong to the hosting NavigationDrawerActivity.
 * onViewCreated reads the tab flags, borrows the drawer views from the host, starts the collectors
 * and observers, and fetches the first page. Clicks arrive in onItemClick: a content row opens its
 * detail screen, a tab chip rebuilds the strip through selectFilterTab, a group chip opens the
 * drawer through loadFilterOptions and applyFilterSelection, and a drawer option goes through
 * selectFilterOption into filterSelections before fetchSiteContent reloads. The content type and
 * tab flags live in the companion object, so every instance shares them, and onDestroy puts the
 * content type back to "AllData".
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import sitesdashboard.SitesDashBoardActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.filters.SiteContentFilterViewModel
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import core.CoreUtils
import com.oblalin.aurora.zeus.utils.EndlessScrollListener
import com.oblalin.aurora.sfcore.utils.InjectingFragment
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import config.AppConfig
import contentlist.ContentSectionAdapter
import app.ui.binding2.FragmentSiteDashboardContentBinding
import survey.search.adapter.ContentListState
import filtertabs.FilterTabAdapter
import helpers.AppUtils
import kotlinx.coroutines.launch
import touch.SearchTouchListener
import appcontext.AppContextHolder
import views.ViewUtils

/**
 * Acts as the click listener for content rows, tab and group chips and drawer options alike, so
 * onItemClick tells them apart by the type of the clicked item. It also handles the "show all"
 * link of a section header. The host context must be a NavigationDrawerActivity, or the first
 * access to navigationDrawerActivity throws a ClassCastException.
 */
class SiteDashboardContentFragment : InjectingFragment(), IRecyclerViewClickListener<Any?>,
    SiteContentAdapter.OnShowAllClickListener {

    // ═══════════════════════════════════════════════════════════════════
    // VIEW BINDING
    // ═══════════════════════════════════════════════════════════════════
    lateinit var mBinding: FragmentSiteDashboardContentBinding

    // ═══════════════════════════════════════════════════════════════════
    // NAVIGATION ACTIVITY ACCESS
    // ═══════════════════════════════════════════════════════════════════
    val navigationDrawerActivity: NavigationDrawerActivity by lazy {
        (context as NavigationDrawerActivity)
    }

    // ═══════════════════════════════════════════════════════════════════
    // DRAWER FILTER UI VIEWS (aliased from navigation activity)
    // ═══════════════════════════════════════════════════════════════════
    lateinit var drawerSearchLayout: RelativeLayout
    /**
     * These fields, and drawerSearchLayout above, hold views owned by the host activity's drawer
     * and are only assigned in onViewCreated. Because they are lateinit, reading any of them
     * before that throws.
     */
    lateinit var errorFilterTextView: TextView
    lateinit var skeletonLayout: ShimmerFrameLayout
    lateinit var filtersDataRecyclerview: RecyclerView
    lateinit var filterCancelTextView: TextView
    lateinit var editTextFilterSearch: EditText
    lateinit var clearFilterSearch: ImageButton
    lateinit var filterLoadingLayout: RelativeLayout

    // ═══════════════════════════════════════════════════════════════════
    // FILTER STATE
    // ═══════════════════════════════════════════════════════════════════
    lateinit var filterLinearLayoutManager: LinearLayoutManager
    /**
     * Created in onViewCreated over searchFilters and refreshed with updateItems whenever the
     * drawer's options change.
     */
    var filterAdapter: ContentListState? = null
    /**
     * Holds the chip list currently shown in the strip, as set by selectFilterTab.
     * selectFilterOption submits it again after marking selectedFilter, so the chip shows the
     * picked option's title.
     */
    var filters: ArrayList<ContentFilter?> = arrayListOf()
    /**
     * Holds the options shown in the open drawer. onItemClick uses membership in this list to tell
     * an option click from a chip click, so it has to point at the list the drawer is showing.
     */
    var searchFilters: ArrayList<ContentFilter> = arrayListOf()
    /**
     * Per-group option caches. loadFilterOptions builds the page type, published and event date
     * lists on a group's first opening and reuses them afterwards. The author and category lists
     * are cleared before each fresh request.
     */
    var pageTypeFilters: ArrayList<ContentFilter> = arrayListOf()
    val pageCategoryFilters: ArrayList<ContentFilter> = arrayListOf()
    var publishedFilters: ArrayList<ContentFilter> = arrayListOf()
    var eventDateFilters: ArrayList<ContentFilter> = arrayListOf()
    val authorFilters: ArrayList<ContentFilter> = arrayListOf()
    /**
     * The chip whose drawer is open. selectFilterOption writes the picked option's title onto it,
     * and it is reset to null whenever the tab or the filters change.
     */
    var selectedFilter: ContentFilter? = null
    var previousFilter: ContentFilter? = null
    /**
     * Set by attachFilterScrollListener to the most recently created listener.
     */
    var endlessScrollListener: SiteFilterScrollListener? = null
    /**
     * Maps a group key ("author", "category", "pageType", "eventDate" or "published") to the
     * picked value. For example, picking "Past week" under Published stores "published" with the
     * option's id, or with its name if the id is null. The map is handed to the content requests.
     */
    val filterSelections: HashMap<String, Any?> = hashMapOf()
    /**
     * Either "Author", "Page category" or null. searchFilterOptions uses it to choose which list
     * to query, and any value other than "Author" queries categories.
     */
    var currentFilterType: String? = null
    /**
     * Both fields are set by searchFilterOptions. showNoSearchResults empties searchedText unless
     * a search is active.
     */
    var searchedText: String = ""
    var isSearchActive: Boolean = false

    // ═══════════════════════════════════════════════════════════════════
    // CONTENT STATE
    // ═══════════════════════════════════════════════════════════════════
    var selectedTabType: String = "Pages"

    // ═══════════════════════════════════════════════════════════════════
    // VIEW MODELS
    // ═══════════════════════════════════════════════════════════════════
    val mViewModel: SiteDashboardContentViewModel by lazy {
        // Each view model is created lazily through the factory, which is given a repository name
        // and 0. The first access must therefore come from a point where the fragment can supply a
        // ViewModel store.
        AppUtils.getFragmentViewModel(
            this, HelpViewModelFactory("siteDashboardContentRepository", 0), SiteDashboardContentViewModel::class
        )
    }

    val filtersViewModel: SiteContentFilterViewModel by lazy {
        AppUtils.getFragmentViewModel(
            this, HelpViewModelFactory("siteContentFilterRepository", 0), SiteContentFilterViewModel::class
        )
    }

    // ═══════════════════════════════════════════════════════════════════
    // LIFECYCLE
    // ═══════════════════════════════════════════════════════════════════

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates the binding from a layout resource id. Setting the view lifecycle owner lets
        // the binding's LiveData expressions update while the view exists.
        val dataBinding = DataBindingUtil.inflate<FragmentSiteDashboardContentBinding>(
            inflater, 2131559154, container, false
        ).apply { lifecycleOwner = viewLifecycleOwner }
        mBinding = dataBinding
        // Gives the layout the view model so its bound fields, such as the no-data title and
        // subtitle, render from it.
        dataBinding.siteContentViewModel = mViewModel
        return mBinding.root
    }

    /**
     * currentContentType lives in the companion object and outlives this instance. Resetting it
     * here makes the next instance start with all content rather than the last chosen tab.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentContentType = "AllData"
    }

    /**
     * Order matters here. The strip adapter must exist before populateFilterTabs, the arguments
     * must be read before the enabled tabs are built, and the drawer views must be fetched from
     * the host before listeners are attached to them.
     */
    override fun onViewCreated(view: View) {
        mBinding.siteContentFilterAdapter = FilterTabAdapter(this, 2)
        mBinding.recyclerViewFilters.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        // Each flag defaults to true when the key is missing. Without arguments, the shared flags
        // keep whatever an earlier instance left in them, starting at false.
        arguments?.let { bundle ->
            hasPages = bundle.getBoolean("hasPages", true)
            hasEvents = bundle.getBoolean("hasEvents", true)
            hasAlbums = bundle.getBoolean("hasAlbums", true)
        }

        // Builds the top-level chips (Pages, Events, Albums) from the flags just read.
        populateFilterTabs()

        // Each click target gets its own listener instance with a distinct integer code; the clear
        // button gets code 0.
        mBinding.clearButton.setOnClickListener(ContentClickListener(this, 0))

        // The back view is only needed for its listener, so it is kept in a local variable rather
        // than a field.
        val filterBackView = navigationDrawerActivity.filterBackView
        drawerSearchLayout = navigationDrawerActivity.searchLayout
        errorFilterTextView = navigationDrawerActivity.errorFilterTextView
        skeletonLayout = navigationDrawerActivity.skeletonLayouts
        filtersDataRecyclerview = navigationDrawerActivity.filtersDataRecyclerview
        filterCancelTextView = navigationDrawerActivity.filterCancelTextView
        editTextFilterSearch = navigationDrawerActivity.filterSearch
        clearFilterSearch = navigationDrawerActivity.clearfilterSearch
        filterLoadingLayout = navigationDrawerActivity.filterLoadingLayout

        filterBackView.setOnClickListener(ContentClickListener(this, 1))
        clearFilterSearch.setOnClickListener(ContentClickListener(this, 2))
        filterCancelTextView.setOnClickListener(ContentClickListener(this, 3))
        // The search field reacts to touches through SearchTouchListener, with code 5.
        editTextFilterSearch.setOnTouchListener(SearchTouchListener(this, 5))

        // The drawer list starts with the current searchFilters and a vertical layout manager.
        // attachFilterScrollListener later reuses the same manager.
        filterAdapter = ContentListState(this, searchFilters)
        filterLinearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        filtersDataRecyclerview.layoutManager = filterLinearLayoutManager
        filtersDataRecyclerview.adapter = filterAdapter
        // Every text change in the drawer search field is routed back to this fragment through the
        // watcher with code 12.
        editTextFilterSearch.addTextChangedListener(DelegatingTextWatcher(this, 12))

        // These collectors run on the view's scope and stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The authors flow uses observer code 0 and the categories flow uses code 1.
            filtersViewModel.authorsList.collect(FilterFlowObserver(this@SiteDashboardContentFragment, 0))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            filtersViewModel.categoryList.collect(FilterFlowObserver(this@SiteDashboardContentFragment, 1))
        }

        // Skipped when the fragment is detached, in which case the content list gets no adapter.
        if (activity != null) {
            mBinding.siteContentAdapter = ContentSectionAdapter(this, this)
            mBinding.recyclerView.setHasFixedSize(true)
            mBinding.recyclerView.itemAnimator = DefaultItemAnimator()
            // Clears any view holders left in the shared pool before the first data arrives.
            mBinding.recyclerView.recycledViewPool.clear()
        }

        // The scroll listener with code 1 is attached at once. The one with code 0 is attached
        // only after the first non-empty list, further down.
        mBinding.recyclerView.addOnScrollListener(ContentScrollListener(this, 1))
        // First load with the loading indicator, using the current content type and no filter
        // selections.
        fetchSiteContent(showLoading = true)

        // A local flag captured by the observer. It keeps the code-0 scroll listener to a single
        // attachment per view, however many lists are emitted.
        var contentScrollAdded = false
        mViewModel.contentList.observe(viewLifecycleOwner) { contentList ->
            if (contentList!!.isNotEmpty()) {
                // A non-empty list makes the content list visible. An empty one leaves its
                // visibility unchanged.
                ViewUtils.show(mBinding.recyclerView)
                if (!contentScrollAdded) {
                    mBinding.recyclerView.addOnScrollListener(ContentScrollListener(this, 0))
                    contentScrollAdded = true
                }
            }
            // Stops the pull-to-refresh spinner on every emission, including empty ones.
            mBinding.swipeLayout.isRefreshing = false
        }
        mViewModel.errorData.observe(viewLifecycleOwner) { error ->
            val list = mViewModel.contentList.value
            // The no-data texts are set only when a loaded list is empty. If no list has arrived
            // yet (null), they are left alone, but the error state below is still shown.
            if (list != null && list.size == 0) {
                mViewModel.noDataTitle.setValue(getString(2131952004))
                mViewModel.noDataSubtitle.setValue(null)
                ViewUtils.hide(mBinding.recyclerView)
            }
            // Shows the error in the no-data area using the three bound views.
            showErrorState(
                error!!,
                0,
                mBinding.rLayoutNodataAvailable,
                mBinding.noresultstextview,
                mBinding.noresultstextviewText
            )
        }

        // Pulling down to refresh is handled by ContentRefreshListener, which receives this
        // fragment.
        mBinding.swipeLayout.setOnRefreshListener(ContentRefreshListener(this))
    }

    // ═══════════════════════════════════════════════════════════════════
    // IRecyclerViewClickListener IMPLEMENTATION
    // ═══════════════════════════════════════════════════════════════════

    override fun onItemClick(item: Any?) {
        // Dispatch runs in a fixed order. A content row opens its detail screen, a filter that is
        // in searchFilters is a drawer option, and any other filter is a chip handled by its
        // tabType.
        if (item is ListOfItems) {
            AppContextHolder.instance.screenName = "site_content_tab"
            // The match ignores case. For example, type "EVENT" gives "EventDetail", and an
            // unknown type gives an empty string.
            val detailType = when {
                "album".equals(item.type, ignoreCase = true) -> "AlbumDetail"
                "page".equals(item.type, ignoreCase = true) -> "PageDetail"
                "event".equals(item.type, ignoreCase = true) -> "EventDetail"
                else -> ""
            }
            // The screen name is overwritten here, so the value in place when the detail screen
            // starts is "site_pages_content".
            AppContextHolder.instance.screenName = "site_pages_content"

            // The detail screen is only launched while attached. The media id is always sent as an
            // empty string.
            activity?.let { ctx ->
                Intent(ctx, DetailActivity_All::class.java).putExtra("contentType", detailType)
                    .putExtra("showApprovreject", false)
                    .putExtra("title", item.title)
                    .putExtra("contentId", item.contentId).putExtra("mediaId", "")
                    .putExtra("screenName", "site_content").also { startActivity(it) }
            }
        } else if (item is ContentFilter && item in searchFilters) {
            // An option of the open drawer was picked.
            selectFilterOption(item)
        } else if (item is ContentFilter) {
            // The Page type, Event date and Published groups open the drawer with their cached
            // options. The Pages, Albums and Events tabs rebuild the strip. Author and Page
            // category open the searchable drawer.
            when (item.tabType) {
                "Page type" -> loadFilterOptions(item, pageTypeFilters)
                "Event date" -> loadFilterOptions(item, eventDateFilters)
                "Published" -> loadFilterOptions(item, publishedFilters)

                "Pages" -> {
                    val ctx = context
                    if (ctx != null) {
                        val list = arrayListOf<ContentFilter?>()
                        // Chips follow the order of the constant list, and names without a branch
                        // here are skipped. A tab chip is only added when the feature is enabled
                        // and the site has that content. For example, with albums disabled the
                        // Pages tab gives Page type, Published, Pages, Page category, Author and
                        // Events.
                        for (type in SiteFilterConstants.pagesTabFilters) {
                            when (type) {
                                "Page type" -> {
                                    val label = ctx.getString(2131953871)
                                    list.add(ContentFilter("Page type", label, false, label))
                                }

                                "Published" -> {
                                    val label = ctx.getString(2131953948)
                                    list.add(ContentFilter("Published", label, false, label))
                                }

                                "Pages" -> {
                                    val label = ctx.getString(2131952010)
                                    if (AppConfig.isPagesEnabled() && hasPages) {
                                        list.add(ContentFilter("Pages", label, false, label))
                                    }
                                }

                                "Page category" -> {
                                    val label = ctx.getString(2131953870)
                                    list.add(ContentFilter("Page category", label, false, label))
                                }

                                "Albums" -> {
                                    val label = ctx.getString(2131953916)
                                    if (AppConfig.isAlbumsEnabled() && hasAlbums) {
                                        list.add(ContentFilter("Albums", label, false, label))
                                    }
                                }

                                "Author" -> {
                                    val label = ctx.getString(2131952513)
                                    list.add(ContentFilter("Author", label, false, label))
                                }

                                "Events" -> {
                                    val label = ctx.getString(2131953919)
                                    if (AppConfig.isEventsEnabled() && hasEvents) {
                                        list.add(ContentFilter("Events", label, false, label))
                                    }
                                }
                            }
                        }
                        // Makes Pages the current tab, or clears every filter if its chip is
                        // already selected.
                        selectFilterTab(item, list)
                    }
                }

                "Page category" -> {
                    // The search field is reset first, so the category request starts with no
                    // search text.
                    enterSearchMode()
                    loadFilterOptions(item, pageCategoryFilters)
                }

                "Albums" -> {
                    val ctx = context
                    if (ctx != null) {
                        val list = arrayListOf<ContentFilter?>()
                        // This branch builds no Page type or Page category chips, so those names
                        // are skipped even if the constant lists them.
                        for (type in SiteFilterConstants.albumsTabFilters) {
                            when (type) {
                                "Published" -> {
                                    val label = ctx.getString(2131953948)
                                    list.add(ContentFilter("Published", label, false, label))
                                }

                                "Pages" -> {
                                    val label = ctx.getString(2131952010)
                                    if (AppConfig.isPagesEnabled() && hasPages) {
                                        list.add(ContentFilter("Pages", label, false, label))
                                    }
                                }

                                "Albums" -> {
                                    val label = ctx.getString(2131953916)
                                    if (AppConfig.isAlbumsEnabled() && hasAlbums) {
                                        list.add(ContentFilter("Albums", label, false, label))
                                    }
                                }

                                "Author" -> {
                                    val label = ctx.getString(2131952513)
                                    list.add(ContentFilter("Author", label, false, label))
                                }

                                "Events" -> {
                                    val label = ctx.getString(2131953919)
                                    if (AppConfig.isEventsEnabled() && hasEvents) {
                                        list.add(ContentFilter("Events", label, false, label))
                                    }
                                }
                            }
                        }
                        selectFilterTab(item, list)
                    }
                }

                "Author" -> {
                    enterSearchMode()
                    loadFilterOptions(item, authorFilters)
                }

                "Events" -> {
                    val ctx = context
                    if (ctx != null) {
                        val list = arrayListOf<ContentFilter?>()
                        // Only the Events tab adds an Event date chip. selectFilterTab later
                        // preselects it.
                        for (type in SiteFilterConstants.eventsTabFilters) {
                            when (type) {
                                "Event date" -> {
                                    val label = ctx.getString(2131953867)
                                    list.add(ContentFilter("Event date", label, false, label))
                                }

                                "Published" -> {
                                    val label = ctx.getString(2131953948)
                                    list.add(ContentFilter("Published", label, false, label))
                                }

                                "Pages" -> {
                                    val label = ctx.getString(2131952010)
                                    if (AppConfig.isPagesEnabled() && hasPages) {
                                        list.add(ContentFilter("Pages", label, false, label))
                                    }
                                }

                                "Albums" -> {
                                    val label = ctx.getString(2131953916)
                                    if (AppConfig.isAlbumsEnabled() && hasAlbums) {
                                        list.add(ContentFilter("Albums", label, false, label))
                                    }
                                }

                                "Author" -> {
                                    val label = ctx.getString(2131952513)
                                    list.add(ContentFilter("Author", label, false, label))
                                }

                                "Events" -> {
                                    val label = ctx.getString(2131953919)
                                    if (AppConfig.isEventsEnabled() && hasEvents) {
                                        list.add(ContentFilter("Events", label, false, label))
                                    }
                                }
                            }
                        }
                        selectFilterTab(item, list)
                    }
                }

                else -> {
                    // Builds the untranslated option list for the clicked filter type
                    val filterType = item.tabType ?: ""
                    // The options here carry only a name and a default selection: "Anytime",
                    // "Future" or "All types". For any other filter type the list stays empty.
                    val list = arrayListOf<ContentFilter>()
                    when (filterType) {
                        "Published" -> for (option in SiteFilterConstants.publishedOptions) {
                            list.add(ContentFilter(option, selected = option == "Anytime", tabType = "Published"))
                        }

                        "Event date" -> for (option in SiteFilterConstants.eventDateOptions) {
                            list.add(ContentFilter(option, selected = option == "Future", tabType = "Event date"))
                        }

                        "Page type" -> for (option in SiteFilterConstants.pageTypeOptions) {
                            list.add(ContentFilter(option, selected = option == "All types", tabType = "Page type"))
                        }
                    }
                    // Replacing searchFilters is what makes onItemClick recognise these options as
                    // drawer picks.
                    searchFilters = list
                    applyFilterSelection(item, list)
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    // OnShowAllClickListener IMPLEMENTATION
    // ═══════════════════════════════════════════════════════════════════

    override fun onShowAllClick(items: ListOfItems?) {
        AppContextHolder.instance.screenName = "site_content_tab"
        // A null or unknown header gets the literal "This month". The known headers use localized
        // strings.
        val headerTitle = when (items?.header) {
            "this_week" -> context?.getString(2131952544).toString()
            "this_month" -> context?.getString(2131952543).toString()
            "next_week" -> context?.getString(2131953858).toString()
            "after_this_month" -> context?.getString(2131952542).toString()
            else -> "This month"
        }

        activity?.let { ctx ->
            Intent(ctx, HomeShowAllActivity::class.java).apply {
                // Tile type 21 and the site id tell the show-all screen what to list. The header
                // goes along as the filter, and the title is nested in a Bundle under "tile_tile".
                putExtra("tile_type", 21)
                putExtra("site_id", SitesDashBoardActivity.siteid_atDashboard)
                putExtra("filter", items?.header)
                putExtra("tile_data", Bundle().apply { putString("tile_tile", headerTitle) })
                startActivity(this)
            }
        }
    }

    /**
     * Resets paging and remembers the clicked chip. On a group's first opening it builds localized
     * options with the default entry preselected and stores them in that group's cache. Later
     * openings reuse the cache, whose selected flags selectFilterOption has already updated, so
     * the drawer reopens with the last pick marked. Without a context, an empty list is built and
     * cached.
     */
    fun loadFilterOptions(clickedFilter: ContentFilter, cachedFilters: ArrayList<ContentFilter>) {
        mViewModel.nextPageToken = -1
        selectedFilter = clickedFilter
        // For Author, Page category or an unlisted type, the cache is passed on unchanged.
        // applyFilterSelection then clears it and requests it afresh.
        val filters = if (cachedFilters.isNullOrEmpty() && AppUtils.isValidValue(clickedFilter.tabType)) {
            when (clickedFilter.tabType) {
                "Published" -> {
                    (context?.let { ctx ->
                        SiteFilterConstants.publishedOptions.mapTo(arrayListOf()) { label ->
                            when (label) {
                                "Past 24 hours" -> ContentFilter(label, ctx.getString(2131953860), false, tabType = "Published")
                                "Anytime" -> ContentFilter(label, ctx.getString(2131953859), true, tabType = "Published")
                                "Past week" -> ContentFilter(label, ctx.getString(2131953862), false, tabType = "Published")
                                "Past year" -> ContentFilter(label, ctx.getString(2131953863), false, tabType = "Published")
                                "Past month" -> ContentFilter(label, ctx.getString(2131953861), false, tabType = "Published")
                                else -> ContentFilter(label, label, false, tabType = "Published")
                            }
                        }
                    } ?: arrayListOf()).also { publishedFilters = it }
                }

                "Event date" -> {
                    (context?.let { ctx ->
                        SiteFilterConstants.eventDateOptions.mapTo(arrayListOf()) { label ->
                            when (label) {
                                "Future" -> ContentFilter(label, ctx.getString(2131953856), true, tabType = "Event date")
                                "Past" -> ContentFilter(label, ctx.getString(2131953857), false, tabType = "Event date")
                                else -> ContentFilter(label, label, false, tabType = "Published")
                            }
                        }
                    } ?: arrayListOf()).also { eventDateFilters = it }
                }

                "Page type" -> {
                    (context?.let { ctx ->
                        SiteFilterConstants.pageTypeOptions.mapTo(arrayListOf()) { label ->
                            when (label) {
                                "All types" -> ContentFilter(label, ctx.getString(2131953864), true, tabType = "Page type")
                                "News" -> ContentFilter(label, ctx.getString(2131953866), false, tabType = "Page type")
                                "Knowledge" -> ContentFilter(label, ctx.getString(2131953865), false, tabType = "Page type")
                                else -> ContentFilter(label, label, false, tabType = "Page type")
                            }
                        }
                    } ?: arrayListOf()).also { pageTypeFilters = it }
                }

                else -> cachedFilters
            }
        } else cachedFilters
        // The clear button is shown as soon as any group drawer opens.
        updateClearButton()
        applyFilterSelection(clickedFilter, filters)
    }

    /**
     * Puts the chip's label in the drawer title and opens the drawer from the end edge. Author and
     * category options load asynchronously behind a skeleton, while every other group's list is
     * shown at once.
     */
    fun applyFilterSelection(filter: ContentFilter, list: ArrayList<ContentFilter>) {
        navigationDrawerActivity?.filterTitleTextView?.text = filter.label
        navigationDrawerActivity?.drawerLayout?.openDrawer(Gravity.END)

        when (filter.tabType) {
            "Author" -> {
                ViewUtils.show(drawerSearchLayout)
                ViewUtils.hide(filtersDataRecyclerview)
                showSkeletonLoading()
                // isNewRequest and isSearchActive are cleared so the incoming response is treated
                // as an unsearched first page.
                isNewRequest = false
                currentFilterType = "Author"
                isSearchActive = false
                authorFilters.clear()
                // Page -1 and empty search text request the first unfiltered page. The category
                // request also needs the dashboard's site id.
                filtersViewModel.getAuthors(-1, "")
            }

            "Page category" -> {
                ViewUtils.show(drawerSearchLayout)
                ViewUtils.hide(filtersDataRecyclerview)
                showSkeletonLoading()
                isNewRequest = false
                currentFilterType = "Page category"
                isSearchActive = false
                pageCategoryFilters.clear()
                filtersViewModel.getPageCategories(-1, "", SitesDashBoardActivity.siteid_atDashboard)
            }

            else -> {
                // The drawer's adapter is refreshed with this same list, so later option clicks
                // are recognised by membership.
                searchFilters = list
                ViewUtils.hide(drawerSearchLayout)
                hideSkeletonLoading()
                showFilterResults()
                filterAdapter?.updateItems(null, searchFilters)
            }
        }
    }

    /**
     * A drawer option picked: it alone is selected in its group, it goes into filterSelections
     * (an author or category by its id, any other option by its name), the drawer closes, the
     * group's entry in the strip (selectedFilter) shows it, and the content loads again from the
     * first page with every selection.
     */
    fun selectFilterOption(option: ContentFilter) {
        // Compares by identity, so exactly one option stays selected. For example, picking "Past
        // week" deselects "Anytime" even if the two compare equal.
        searchFilters.forEach { it.selected = it === option }
        // A null or unlisted tabType falls to "published".
        val key = when (option.tabType) {
            "Author" -> "author"
            "Page category" -> "category"
            "Page type" -> "pageType"
            "Event date" -> "eventDate"
            else -> "published"
        }
        // A later pick in the same group overwrites the earlier one, so each key holds one value.
        filterSelections[key] = option.id ?: option.name
        // If no chip is recorded as open, nothing in the strip changes.
        selectedFilter?.apply { selected = true; title = option.title }
        mBinding.siteContentFilterAdapter?.updateFilters(filters)
        navigationDrawerActivity.drawerLayout?.closeDrawers()
        // Stops the running content load before the filtered reload from the first page.
        if (mViewModel.contentJob.isActive) mViewModel.contentJob.cancel(null)
        fetchSiteContent(true, true, filterSelections)
        updateClearButton()
    }

    /**
     * Clicking an unselected tab makes it the content type, marks it and rebuilds the strip, then
     * resets paging and every group cache before reloading. Because resetFilterState empties
     * filterSelections first, the reload carries no selections. Clicking the already selected tab
     * clears everything instead.
     */
    fun selectFilterTab(filter: ContentFilter, list: ArrayList<ContentFilter?>) {
        if (!filter.selected) {
            val tabType = filter.tabType ?: ""
            selectedTabType = tabType
            currentContentType = tabType
            for (item in list) {
                if (item?.tabType == tabType && item != null) {
                    item.selected = true
                }
            }
            if (tabType == "Events") {
                // For Events, the Event date chip starts selected and carries the localized label
                // for the default option. If the chip is missing, nothing is preselected.
                val index = list.indexOfFirst { it?.tabType == "Event date" }
                if (index != -1) {
                    list[index]?.selected = true
                    list[index]?.title = context?.getString(2131953856).toString()
                }
            }
            mBinding.siteContentFilterAdapter?.updateFilters(list)
            filters = list
            mViewModel.nextPageToken = -1
            selectedFilter = null
            previousFilter = null
            isNewRequest = false
            resetFilterState()
            if (mViewModel.contentJob.isActive) {
                mViewModel.contentJob.cancel(null)
            }
            // reset is false here, unlike the reload after an option pick.
            fetchSiteContent(true, false, filterSelections)
            updateClearButton()
            return
        }
        clearFilters()
    }

    /**
     * The button is shown in the primary color. clearFilters is the only place that hides it
     * again.
     */
    fun updateClearButton() {
        mBinding.clearButton.let { ViewUtils.show(it) }
        mBinding.clearButton.setTextColor(AuroraCommonUtils.getPrimaryColor())
    }

    /**
     * Returns without doing anything when detached. Offline, it shows the connection error
     * whatever reset is. Nothing is fetched unless the site id is valid.
     */
    fun fetchSiteContent(
        showLoading: Boolean = false, reset: Boolean = false,
        filter: HashMap<String, Any?> = hashMapOf()
    ) {
        if (context == null) return
        if (!CoreUtils.isNetworkAvailable()) {
            if (reset) showConnectionError() else showConnectionError()
            return
        }

        if (AppUtils.isValidValue(SitesDashBoardActivity.siteid_atDashboard)) {
            // Events use their own request. Every other type, including "AllData", "Pages" and
            // "Albums", is passed as the content type of the general request.
            if (currentContentType == "Events") {
                mViewModel.getSiteContentEvents(SitesDashBoardActivity.siteid_atDashboard, showLoading, reset, filter)
            } else {
                mViewModel.getSiteContent(SitesDashBoardActivity.siteid_atDashboard, currentContentType, showLoading, reset, filter)
            }
        }
    }

    /**
     * Restores the top-level chips and hides the clear button. It then returns to all content,
     * drops every selection and cache, and reloads with the loading indicator.
     */
    fun clearFilters() {
        populateFilterTabs()
        ViewUtils.hide(mBinding.clearButton)
        currentContentType = "AllData"
        mViewModel.nextPageToken = -1
        selectedFilter = null
        previousFilter = null
        resetFilterState()
        fetchSiteContent(showLoading = true)
    }

    /**
     * Empties the drawer options, every group cache and the selections. The strip's chip list in
     * filters is left untouched.
     */
    fun resetFilterState() {
        searchFilters.clear()
        pageTypeFilters.clear()
        pageCategoryFilters.clear()
        publishedFilters.clear()
        eventDateFilters.clear()
        authorFilters.clear()
        currentFilterType = null
        filterSelections.clear()
    }

    // ═══════════════════════════════════════════════════════════════════
    // SEARCH HELPERS
    // ═══════════════════════════════════════════════════════════════════

    fun searchFilterOptions(searchText: String) {
        // -1 marks the first page of a new search. isSearchActive tells later code that the
        // results come from a search.
        filterPosition = -1
        isNewRequest = false
        isSearchActive = true
        if (currentFilterType == "Author") {
            filtersViewModel.getAuthors(filterPosition, searchText)
        } else {
            filtersViewModel.getPageCategories(filterPosition, searchText, SitesDashBoardActivity.siteid_atDashboard)
        }
        // The text is recorded after the request starts. showNoSearchResults keeps it only while
        // isSearchActive holds.
        searchedText = searchText
    }

    // The drawer search's text watcher: the shown options are emptied, then the search runs.
    fun clearSearchFilter() {
        searchFilters.clear()
        filterAdapter?.updateItems(null, searchFilters)
        // The skeleton stays visible until the next results or an error replace it.
        showSkeletonLoading()
    }

    fun searchContent(searchText: String) = searchFilterOptions(searchText)

    /**
     * Hides the clear icon and empties the field in place.
     */
    fun clearSearchText() {
        ViewUtils.hide(clearFilterSearch)
        editTextFilterSearch.text.clear()
    }

    fun hideKeyboard() {
        CoreUtils.hideKeyboard(editTextFilterSearch)
    }

    /**
     * Making the field unfocusable keeps the keyboard from opening as the drawer appears.
     * setText(null) empties it and, as with any setText, notifies attached TextWatchers. The
     * runnable with code 13 is posted so it runs after the current UI work.
     */
    fun enterSearchMode() {
        editTextFilterSearch.run {
            isFocusableInTouchMode = false
            isFocusable = false
            setText(null)
        }
        ViewUtils.hide(filterCancelTextView)
        ViewUtils.hide(clearFilterSearch)
        editTextFilterSearch.post(UiActionRunnable(this, 13))
    }

    // ═══════════════════════════════════════════════════════════════════
    // ENDLESS SCROLL
    // ═══════════════════════════════════════════════════════════════════

    fun attachFilterScrollListener(filterType: String) {
        // The cast requires SiteFilterScrollListener to be an EndlessScrollListener. The listener
        // pages through the given filter type using the drawer's layout manager.
        endlessScrollListener = SiteFilterScrollListener(this, filterType, filterLinearLayoutManager)
        filtersDataRecyclerview.addOnScrollListener(endlessScrollListener as EndlessScrollListener)
    }

    // ═══════════════════════════════════════════════════════════════════
    // UI HELPERS
    // ═══════════════════════════════════════════════════════════════════

    fun showConnectionError() {
        // Swipe refresh is enabled so the user can retry by pulling. The content list is hidden in
        // favour of the connection error.
        mBinding.swipeLayout.isEnabled = true
        mBinding.swipeLayout.isRefreshing = false
        ViewUtils.hide(mBinding.recyclerView)
        showErrorState(
            Throwable("ERROR_INTERNETCONNECTION"),
            0,
            mBinding.rLayoutNodataAvailable,
            mBinding.noresultstextview,
            mBinding.noresultstextviewText
        )
    }

    fun showFilterError(e: Throwable) {
        // Only the connection error message is handled, and only while attached. Other errors
        // leave the drawer as it is.
        if (e.message == "ERROR_INTERNETCONNECTION") {
            activity?.let { ctx ->
                hideSkeletonLoading()
                ViewUtils.hide(filterLoadingLayout)
                ViewUtils.hide(filtersDataRecyclerview)
                ViewUtils.show(errorFilterTextView)
                errorFilterTextView.text = ctx.getString(2131952783)
            }
        }
    }

    fun showSkeletonLoading() {
        ViewUtils.hide(errorFilterTextView)
        // The skeleton is only shown and animated while the fragment is added. The error text is
        // hidden either way.
        if (isAdded) {
            ViewUtils.show(skeletonLayout)
            skeletonLayout.startShimmer()
        }
    }

    fun hideSkeletonLoading() {
        if (isAdded) {
            ViewUtils.hide(skeletonLayout)
            skeletonLayout.stopShimmer()
        }
    }

    /**
     * Together with showFilterResults and showNoSearchResults, this toggles the drawer between
     * three states: loading, list and message. Each one hides the views of the other two.
     */
    fun showFilterLoading() {
        ViewUtils.show(filterLoadingLayout)
        ViewUtils.hide(filtersDataRecyclerview)
        ViewUtils.hide(errorFilterTextView)
    }

    fun showFilterResults() {
        ViewUtils.hide(filterLoadingLayout)
        ViewUtils.show(filtersDataRecyclerview)
        ViewUtils.hide(errorFilterTextView)
    }

    fun showNoSearchResults(searchedFor: String) {
        ViewUtils.hide(filterLoadingLayout)
        ViewUtils.hide(filtersDataRecyclerview)
        ViewUtils.show(errorFilterTextView)
        // The localized prefix is followed by the search text in bold. For example, searching
        // "ann" shows the prefix, then "ann" in bold.
        errorFilterTextView.text = Html.fromHtml(
            "${getString(2131953212)} <b>$searchedFor</b>", Html.FROM_HTML_MODE_LEGACY
        )
        hideSkeletonLoading()
        searchFilters.clear()
        // Clears searchedText only when no search is active.
        if (!isSearchActive) searchedText = ""
    }

    /**
     * requireContext throws if detached. Chips are added in the order Pages, Events, Albums, each
     * only when the feature is enabled and the site has it. For example, with events disabled the
     * strip shows two chips.
     */
    fun populateFilterTabs() {
        val ctx = requireContext()
        val filterItems = arrayListOf<ContentFilter?>()

        if (AppConfig.isPagesEnabled() && hasPages) {
            filterItems += ContentFilter("Pages", ctx.resources.getString(2131952010), false)
        }
        if (AppConfig.isEventsEnabled() && hasEvents) {
            filterItems += ContentFilter("Events", ctx.resources.getString(2131953919), false)
        }
        if (AppConfig.isAlbumsEnabled() && hasAlbums) {
            filterItems += ContentFilter("Albums", ctx.resources.getString(2131953916), false)
        }

        mBinding.siteContentFilterAdapter?.updateFilters(filterItems)
    }

    companion object {
        /**
         * "AllData" or the tab type chosen in selectFilterTab. It decides which request
         * fetchSiteContent makes.
         */
        @JvmField var currentContentType: String = "AllData"

        @JvmField var isNewRequest = false

        /**
         * Never written in this class.
         */
        @JvmField var isLoadingMore = false

        /**
         * Set to -1 by searchFilterOptions to request the first page of a search.
         */
        @JvmField var filterPosition: Int? = 0

        /**
         * These flags start at false and are overwritten in onViewCreated from the arguments,
         * which default to true when a key is missing.
         */
        @JvmField var hasPages = false

        @JvmField var hasEvents = false

        @JvmField var hasAlbums = false
    }
}
