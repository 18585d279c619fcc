/*
 * A fragment that runs a paged, searchable people list with a horizontal row of filter chips and a
 * drawer list of values for the chosen chip. onCreateView builds the fragment's own views and
 * borrows the search bar, the filter search field and the drawer widgets from the host
 * NavigationDrawerActivity. It also subscribes two observers: one to the people view model and one
 * to the filter view model. Typing, choosing or clearing a chip, and pull-to-refresh all end in
 * scheduleSearch, which debounces a SearchTask on a Timer. The paging fields nextPageToken,
 * isFirstPageRequest and currentPage are reset before every fresh search.
 */
package com.oblalin.aurora.zeus.navigation_drawer.People

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.sfcore.navigation_drawer.People.FilterListAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleListAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.People.SearchTask
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.modelnew.home.peopleTab.FilterModel
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.utils.AppUtils
import base.BaseFragment
import com.oblalin.aurora.zeus.utils.EndlessScrollListener
import com.oblalin.aurora.zeus.viewmodels.PeopleTab.PeopleFilterViewModel
import com.oblalin.aurora.zeus.viewmodels.PeopleTab.PeopleViewModel
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

import actions.ActionItem
import app.adapters2.MultiViewAdapter
import appcontext.AppContextHolder as MainApplication
import bundles.BundleHelper
import common.getPeopleCategoryNamePlural
import common.getPeopleCategoryNameSingular
import common.isNotBlankString
import common.toLowerEnglish
import app.core.AppConfigHolder
import filters.FilterItem
import app.prefs.UserPrefs
import app.events2.AppSettings
import touch.SearchTouchListener

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer

/**
 * The host must be a NavigationDrawerActivity: onCreateView casts the activity with !! to reach
 * the drawer widgets, so any other host throws during view creation. toolbar and refeshScreen come
 * from BaseFragment.
 */
class PeopleTabFragment : BaseFragment() {
    /**
     * Holds the keyboard-closing subscription made in onCreateView. It is disposed in onDestroy,
     * not in onDestroyView.
     */
    val disposables = CompositeDisposable()
    var mContext: Context? = null
    /**
     * The inflated root is held weakly. Every findViewById in onCreateView goes through get()!!,
     * which stays non-null there because the local binding still refers to the view.
     */
    lateinit var rootView: WeakReference<View>
    lateinit var skeletonLayoutFilter: ShimmerFrameLayout
    lateinit var filterLoadingLayout: RelativeLayout
    lateinit var peopleListRecyclerView: CustomRecyclerView
    lateinit var horizontalScrollViewLayout: LinearLayout
    lateinit var searchEditTextPeopleTab: EditText
    lateinit var filterCancelTextView: TextView
    lateinit var drawerSearchLayout: RelativeLayout
    lateinit var adapterFilterList: FilterListAdapter
    /**
     * Backs adapterFilterList, the value list in the drawer. openFilter empties it for a new chip,
     * and addFilterItem appends header rows to it.
     */
    val filterDataList: ArrayList<FilterItem> = ArrayList()
    lateinit var filtersDataRecyclerview: RecyclerView
    lateinit var horizontalFilterRecyclerView: RecyclerView
    lateinit var peopleFilterViewModel: PeopleFilterViewModel
    lateinit var cancelBtn: TextView
    lateinit var peopleViewModel: PeopleViewModel
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var horizontalLayoutManager: LinearLayoutManager
    lateinit var filterLinearLayoutManager: LinearLayoutManager
    lateinit var peopleFilterHorizontalAdapter: MultiViewAdapter
    var filterEndlessScrollListener: EndlessScrollListener? = null
    var endlessScrollListener: EndlessScrollListener? = null
    lateinit var adapterPeopleList: PeopleListAdapter
    /**
     * Backs peopleFilterHorizontalAdapter, the chip row. loadFilterOptions rebuilds it, and
     * onFilterSelected replaces single entries at selectedFilterPosition.
     */
    val filterList: ArrayList<FilterModel> = ArrayList()
    lateinit var progressFilterLoading: ProgressBar
    /**
     * Index in filterList of the chip whose values the drawer shows. The clearing branch of
     * onFilterSelected falls back to 0 when it is null, but the choosing branch reads it with !!.
     */
    var selectedFilterPosition: Int? = 0
    /**
     * Keyed by FilterModel.type, such as "department", so it holds at most one chosen value per
     * chip type. A later choice for the same type overwrites the earlier one.
     */
    val selectedFilters: HashMap<String, FilterItem> = HashMap()
    lateinit var editTextFilterSearch: EditText
    var skeletonLayout: ShimmerFrameLayout? = null
    lateinit var clearFilterSearchButton: ImageButton
    lateinit var clearSearchButton: ImageButton
    lateinit var clearButtonHorizontal: TextView
    lateinit var closeDrawerButton: ImageButton
    lateinit var mRefreshLayout: PullRefreshLayout
    lateinit var errorPeopleTextView: TextView
    lateinit var errorFilterTextView: TextView
    lateinit var textWatcher: PeopleTabTextWatcher
    /**
     * Raised by resetAndSearch together with loadingPending before the first page is requested.
     */
    var resetPending = false
    /**
     * Replaced on every scheduleSearch because a cancelled java.util.Timer cannot schedule again.
     * onPause cancels it so that no queued search runs while the fragment is paused.
     */
    var searchTimer = Timer()
    /**
     * Debounce window. Calls to scheduleSearch that come less than 500 ms apart end in a single
     * SearchTask.
     */
    val debounceDelayMs = 500L
    /**
     * These six hold the unselected chips built by loadFilterOptions. onFilterSelected copies one
     * of them back into filterList to reset a chip. Each is lateinit and is assigned only when its
     * chip is enabled.
     */
    lateinit var departmentFilter: FilterModel
    lateinit var locationFilter: FilterModel
    lateinit var jobTitleFilter: FilterModel
    lateinit var expertiseFilter: FilterModel
    lateinit var categoryFilter: FilterModel
    lateinit var segmentFilter: FilterModel
    lateinit var selectedFilter: FilterModel
    var loadingPending = false
    var isFirstPageRequest = true
    /**
     * "0" marks the first page for resetAndSearch and clearAllFilters. onFilterSelected sets ""
     * instead.
     */
    var nextPageToken: String? = "0"
    var currentPage: Int? = 0
    /**
     * Page size that openFilter passes to the filter view model.
     */
    val pageSize = 16
    val peopleList: ArrayList<Any> = ArrayList()
    var searchQuery = ""
    var isSearchActive = false
    var isFilterApplied = false
    lateinit var titleTextView: TextView
    lateinit var subtitleTextView: TextView
    lateinit var emptyStateLayout: RelativeLayout
    /**
     * Set by showSearch and cleared by resetFilters. While it is true, reloadResults loads filter
     * options instead of searching if no chip is selected.
     */
    var isSearchFocused = false
    /**
     * Search text saved while the fragment is hidden and restored when it is shown again.
     */
    var savedSearchText: String? = null
    var lastSelectedPosition: Int? = 0
    /**
     * Kept in a field so that onDestroyView can detach it from the activity-owned filter search
     * field.
     */
    private var filterTextWatcher: PeopleTabTextWatcher? = null


    /**
     * Reads four flags from pref and the category flag from AppSettings.mainPrefs. The row is
     * shown if any flag is true or filterList has entries. For example, with every flag false the
     * row still shows once loadFilterOptions has added the expertise chip, which it does whenever
     * an activity is attached. Returns whether the row is visible.
     */
    fun updateFilterHeaderVisibility(): Boolean {
        val isCategoryEnabled =
            AppSettings.mainPrefs.getBoolean("isCategoryDisplayOn", false)
        val showDepth = pref.getBoolean("isDepartmentDisplayOn", false)
        val showCity = pref.getBoolean("isCityDisplayOn", false)
        val showCountry =
            pref.getBoolean("isCountryDisplayOn", false)
        val showState = pref.getBoolean("isStateDisplayOn", false)
        if (isCategoryEnabled || showDepth || showCity || showCountry || showState || filterList.size > 0) {
            horizontalScrollViewLayout.visibility = View.VISIBLE
            return true
        } else {
            horizontalScrollViewLayout.visibility = View.GONE
            return false
        }
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    /**
     * Every call cancels the pending task and restarts the 500 ms delay, so only the last call of
     * a burst runs. For example, calls at 0, 300 and 700 ms give one search at 1200 ms.
     * isSearchActive follows fullRefresh, but it is forced to true when the search field holds
     * text.
     */
    fun scheduleSearch(fullRefresh: Boolean) {
        errorPeopleTextView.visibility = View.GONE
        isFilterApplied = false
        isSearchActive = fullRefresh
        if (!fullRefresh && AppUtils.isNotEmpty(searchEditTextPeopleTab.text.toString())) {
            isSearchActive = true
        }
        searchTimer.cancel()
        searchTimer = Timer()
        searchTimer.schedule(SearchTask(this, fullRefresh, 1), debounceDelayMs)
    }


    /**
     * Depends on endlessScrollListener through !!, so it can run only after onCreateView has
     * created that listener. Unlike reloadResults, it leaves peopleList as it is until results
     * arrive.
     */
    fun resetAndSearch() {
        loadingPending = true
        resetPending = true
        endlessScrollListener!!.resetState()
        isFirstPageRequest = true
        nextPageToken = "0"
        scheduleSearch(false)
    }

    /**
     * With the search bar focused and no chip selected, it starts LoadFilterOptionsTask and
     * returns without searching. In every other case it empties the list behind the shimmer and
     * schedules a non-forced search.
     */
    fun reloadResults() {
        if (isSearchFocused) {
            val isFilterOn = filterList.any { it.selected }
            if (!isFilterOn) {
                LoadFilterOptionsTask(this, 1).execute()
                return
            }
        }
        resetPeopleList()
        scheduleSearch(false)
    }

    /**
     * Hides the overlay of the host activity. mContext is cast to Home_BaseActivity here, so this
     * relies on that host type. The subscriptions are then disposed.
     */
    override fun onDestroy() {
        if (mContext != null) {
            if ((mContext as Home_BaseActivity).overlayView != null) {
                (mContext as Home_BaseActivity).overlayView.visibility =
                    View.GONE
            }
        }
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * The watchers and the drawer scroll listener are attached to views owned by the activity,
     * which outlive this fragment's view. They are detached here so those views stop calling into
     * a fragment that has no view.
     */
    override fun onDestroyView() {
        if (searchEditTextPeopleTab != null) {
            searchEditTextPeopleTab.removeTextChangedListener(textWatcher)
        }
        filterTextWatcher?.let { editTextFilterSearch.removeTextChangedListener(it) }
        filterEndlessScrollListener?.let { filtersDataRecyclerview.removeOnScrollListener(it) }
        (activity as NavigationDrawerActivity?)?.searchBarView?.visibility = View.GONE
        super.onDestroyView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity

        val params: Bundle = Bundle()
        // Logs the menu-open analytics event with both the cached and the current people id.
        params.putString("user_id", UserPrefs.getPeopleIdCached())
        params.putString("user_id,", UserPrefs.getPeopleId())
        MainApplication.instance.analytics.logEvent(toLowerEnglish("event_menu_people"), params)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mContext = context
        val binding: View =
            inflater.inflate(R.layout.fragment_people_tab, container, false)
        rootView = WeakReference(binding)
        skeletonLayout = rootView.get()!!.findViewById<View>(R.id.skeletonLayout) as ShimmerFrameLayout
        toolbar.title = requireContext().getString(R.string.people_title_tab)
        horizontalLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        horizontalScrollViewLayout =
            rootView.get()!!.findViewById<View>(R.id.horizontalScrollView) as LinearLayout
        errorPeopleTextView =
            rootView.get()!!.findViewById<View>(R.id.error_textView_people) as TextView
        // The fragment object survives view recreation, so the chips are cleared first to keep
        // loadFilterOptions from adding them twice.
        filterList.clear()
        loadFilterOptions()
        // Built after loadFilterOptions so that the adapter starts with the chips already in
        // filterList.
        peopleFilterHorizontalAdapter =
            MultiViewAdapter(this, filterList)
        clearSearchButton = (activity as NavigationDrawerActivity?)?.searchBarView
            ?.findViewById<View>(R.id.clearSearchTextView) as ImageButton
        // Draws the clear button's background at 70 % opacity: 255 × 0.7 = 178.5, truncated to
        // 178.
        clearSearchButton.background.alpha = (255 * 0.7).toInt()
        clearButtonHorizontal =
            rootView.get()!!.findViewById<View>(R.id.clearButtonHorizontal) as TextView
        clearButtonHorizontal.setTextColor(AuroraCommonUtils.brandAnchorColor)
        // Each button gets the same listener class with its own integer argument (0 to 5).
        // PeopleTabClickListener uses that argument to pick the action.
        clearButtonHorizontal.setOnClickListener(PeopleTabClickListener(this, 0))
        clearSearchButton.setOnClickListener(PeopleTabClickListener(this, 1))
        horizontalFilterRecyclerView =
            rootView.get()!!.findViewById<View>(R.id.recyclerFilter) as RecyclerView
        horizontalFilterRecyclerView.layoutManager = horizontalLayoutManager
        horizontalFilterRecyclerView.adapter = peopleFilterHorizontalAdapter
        peopleListRecyclerView =
            rootView.get()!!.findViewById<View>(R.id.recyclerViewPeopleList) as CustomRecyclerView
        linearLayoutManager = LinearLayoutManager(mContext)
        peopleListRecyclerView.layoutManager = linearLayoutManager
        peopleListRecyclerView.setHasFixedSize(true)
        adapterPeopleList =
            PeopleListAdapter(
                this,
                mContext,
                peopleList
            )
        // Both view models are scoped to the fragment's viewModelStore, so they survive view
        // recreation. The factory is given a repository name.
        peopleViewModel =
            ViewModelProvider(
                viewModelStore,
                HelpViewModelFactory("peopleTabRepository")).get(
                PeopleViewModel::class.java
            )
        peopleFilterViewModel =
            ViewModelProvider(
                viewModelStore,
                HelpViewModelFactory("peopleFilterRepository")
            ).get(
                PeopleFilterViewModel::class.java
            )

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again with the next view. Argument 0 handles people results and 1 handles
        // filter values.
        peopleViewModel.fetchValueFromRepository().observe(
            viewLifecycleOwner,
            PeopleTabObserver(this, 0)
        )
        peopleFilterViewModel.fetchValueFromRepository().observe(
            viewLifecycleOwner,
            PeopleTabObserver(this, 1)
        )
        peopleListRecyclerView.adapter = adapterPeopleList
        // The same listener class serves both lists. Argument 0 pages the people list here, and
        // argument 1 pages the drawer list below.
        endlessScrollListener =
            PeopleEndlessScrollListener(this, linearLayoutManager, 0)
        peopleListRecyclerView.addOnScrollListener(endlessScrollListener as EndlessScrollListener)
        adapterFilterList =
            FilterListAdapter(this, filterDataList)
        // The drawer RecyclerView belongs to the activity. Its layout manager and adapter are
        // replaced each time this view is created.
        filtersDataRecyclerview = (activity as NavigationDrawerActivity?)!!.filtersDataRecyclerview
        filterLinearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        filtersDataRecyclerview.layoutManager = filterLinearLayoutManager
        filtersDataRecyclerview.adapter = adapterFilterList
        filterEndlessScrollListener =
            PeopleEndlessScrollListener(this, filterLinearLayoutManager, 1)
        filtersDataRecyclerview.addOnScrollListener(filterEndlessScrollListener as EndlessScrollListener)
        emptyStateLayout = rootView.get()!!.findViewById(R.id.emptyStateLayout)
        titleTextView = rootView.get()!!.findViewById(R.id.titleTextView)
        subtitleTextView = rootView.get()!!.findViewById(R.id.subtitleTextView)
        filterCancelTextView = (activity as NavigationDrawerActivity?)!!.filterCancelTextView
        editTextFilterSearch = (activity as NavigationDrawerActivity?)!!.filterSearch
        filterLoadingLayout = (activity as NavigationDrawerActivity?)!!.filterLoadingLayout
        drawerSearchLayout = (activity as NavigationDrawerActivity?)!!.searchLayout
        errorFilterTextView = (activity as NavigationDrawerActivity?)!!.errorFilterTextView
        clearFilterSearchButton = (activity as NavigationDrawerActivity?)!!.clearfilterSearch
        closeDrawerButton = (activity as NavigationDrawerActivity?)!!.closeDrawer
        progressFilterLoading = (activity as NavigationDrawerActivity?)!!.progressFilterLoading
        searchEditTextPeopleTab = (activity as NavigationDrawerActivity?)?.searchBarView
            ?.findViewById<View>(R.id.searchEditText) as EditText
        cancelBtn = (activity as NavigationDrawerActivity?)?.searchBarView
            ?.findViewById<View>(R.id.cancelTextView) as TextView
        cancelBtn.setOnClickListener(PeopleTabClickListener(this, 2))
        skeletonLayoutFilter = (activity as NavigationDrawerActivity?)!!.skeletonLayouts
        // The loading spinner in the drawer takes the brand colour from UserPrefs.
        val colorStateList = ColorStateList.valueOf(UserPrefs.getBrandColorValue())
        progressFilterLoading.progressTintList = colorStateList
        progressFilterLoading.backgroundTintList = colorStateList
        progressFilterLoading.indeterminateTintList = colorStateList
        progressFilterLoading.isIndeterminate = true
        // The shimmer shows until the first results arrive.
        showShimmer()
        // Must follow the assignments of endlessScrollListener, editTextFilterSearch,
        // filterCancelTextView and clearFilterSearchButton, which this call uses.
        clearFilterSearchText()
        mRefreshLayout =
            rootView.get()!!.findViewById<View>(R.id.people_SwipeRefreshLayout) as PullRefreshLayout
        mRefreshLayout.setOnRefreshListener(RefreshListener(this))
        // Starts loading the first page. This call needs endlessScrollListener, which was created
        // above.
        resetAndSearch()

        textWatcher = PeopleTabTextWatcher(this, 1)
        // add focus change listener
        searchEditTextPeopleTab.onFocusChangeListener =
            com.google.android.material.datepicker.c_2(this, 13)

        filterTextWatcher = PeopleTabTextWatcher(this, 0).also { editTextFilterSearch.addTextChangedListener(it) }

        clearFilterSearchButton.setOnClickListener(PeopleTabClickListener(this, 3))

        filterCancelTextView.setOnClickListener(PeopleTabClickListener(this, 4))

        closeDrawerButton.setOnClickListener(PeopleTabClickListener(this, 5))

        editTextFilterSearch.setOnTouchListener(SearchTouchListener(this, 10))

        searchEditTextPeopleTab.addTextChangedListener(textWatcher)

        // lazily create the shared event holder
        if (AppConfigHolder.instance == null) {
            // The null check is repeated inside the lock so that two threads passing the outer
            // check together still create only one holder.
            synchronized(AppConfigHolder::class.java) {
                if (AppConfigHolder.instance == null) {
                    AppConfigHolder.instance = AppConfigHolder()
                }
            }
        }
        // Hides the keyboard on each emission. The returned Disposable is added to disposables so
        // onDestroy can end it.
        AppConfigHolder.instance?.closeKeyboardObservable?.subscribe {
            AppUtils.hideKeyboard(searchEditTextPeopleTab)
        }?.let {
            disposables.add(it)
        }

        return rootView.get()
    }



    /**
     * Compares the segment column name case-insensitively with Company, Division, Country and
     * Department, and maps each to its localized label. Any other name is inserted as it is. For
     * example, "division" gives search_by with R.string.divison, and "Region" gives search_by with
     * "Region".
     */
    fun loadFilterHeaderState(): String {
        if (UserPrefs.getSharedInstance().getSegmentColumnName().equals("Company", ignoreCase = true))
            return getString(
                R.string.search_by, getString(R.string.company)
            ) else if (UserPrefs.getSharedInstance().getSegmentColumnName().equals(
                "Division",
                ignoreCase = true
            )
        ) {
            return getString(
                R.string.search_by, getString(R.string.divison)
            )
        } else if (UserPrefs.getSharedInstance().getSegmentColumnName().equals(
                "Country",
                ignoreCase = true
            )
        ) {
            return getString(
                R.string.search_by, getString(R.string.country)
            )
        } else if (UserPrefs.getSharedInstance().getSegmentColumnName().equals(
                "Department",
                ignoreCase = true
            )
        ) {
            return getString(
                R.string.search_by,
                getString(R.string.department)
            )
        } else return getString(
            R.string.search_by,
            UserPrefs.getSharedInstance().getSegmentColumnName()
        )
    }


    /**
     * Hiding saves the search text, clears the field, hides the cancel and clear buttons and
     * closes the drawer search. Showing restores the saved text with its buttons, and reopens
     * search if the field had focus.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        // The shell's search bar is the directory's search field: shown with the people tab only.
        (activity as NavigationDrawerActivity?)?.searchBarView?.visibility = if (hidden) View.GONE else View.VISIBLE
        if (hidden) {
            // requires the drawer activity as host
            (activity as NavigationDrawerActivity?)!!
            AppUtils.hideKeyboard(searchEditTextPeopleTab)
            savedSearchText = searchEditTextPeopleTab.text.toString()
            searchEditTextPeopleTab.setText("")

            cancelBtn.visibility = View.INVISIBLE
            (activity as NavigationDrawerActivity?)?.toggleDrawerSearch(false)
            clearSearchButton.visibility = View.GONE

        } else {
            setMenuVisibility(true)
            if (AppUtils.isNotEmpty(savedSearchText)) {
                searchEditTextPeopleTab.setText(savedSearchText)
                cancelBtn.visibility = View.VISIBLE
                clearSearchButton.visibility = View.VISIBLE
            }
            if (isSearchFocused) {
                showSearch()
            }
        }
    }

    /**
     * Runs the same show path as onHiddenChanged(false), so the first display restores the search
     * bar state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onHiddenChanged(false)
    }

    /**
     * Makes the filter search field non-focusable, empties it and hides its buttons. The follow-up
     * UiActionRunnable is posted to run after the current layout pass.
     */
    fun clearFilterSearchText() {
        endlessScrollListener?.resetState()
        editTextFilterSearch.isFocusableInTouchMode = false
        editTextFilterSearch.isFocusable = false
        editTextFilterSearch.setText(null)
        filterCancelTextView.visibility = View.GONE
        clearFilterSearchButton.visibility = View.GONE
        editTextFilterSearch.post(UiActionRunnable(this, 26))
    }

    /**
     * Clears all search state, then calls reloadResults. Because isSearchFocused is now false,
     * that call always empties the list and searches again. setText runs only when the field holds
     * text, which avoids a change event on an already empty field.
     */
    fun resetFilters() {
        isSearchActive = false
        isSearchFocused = false
        isFilterApplied = false
        searchQuery = ""
        nextPageToken = "0"
        isFirstPageRequest = true
        AppUtils.hideKeyboard(searchEditTextPeopleTab)
        if (searchEditTextPeopleTab.text.toString() != "") {
            searchEditTextPeopleTab.setText("")
        }
        searchEditTextPeopleTab.clearFocus()
        reloadResults()
        // requires the drawer activity as host
        (activity as NavigationDrawerActivity?)!!
    }

    /**
     * Sets isSearchFocused before reloadResults, so that call loads filter options instead of
     * searching when no chip is selected.
     */
    fun showSearch() {
        isSearchFocused = true
        searchEditTextPeopleTab.requestFocus()
        AppUtils.showKeyboard()
        if (activity is NavigationDrawerActivity
            && activity != null
        ) {
            (activity as NavigationDrawerActivity?)!!
        }
        reloadResults()
    }

    override fun onPause() {
        searchTimer.cancel()
        super.onPause()
    }

    /**
     * Clearing peopleList here also empties adapterPeopleList, since the adapter was built on this
     * list.
     */
    fun resetPeopleList() {
        showShimmer()
        peopleList.clear()
        adapterPeopleList.notifyDataSetChanged()
    }

    /**
     * The null and isAdded checks let callbacks that arrive after detach or before view creation
     * return without touching views.
     */
    fun showShimmer() {
        if (skeletonLayout != null && isAdded()) {
            skeletonLayout!!.visibility = View.VISIBLE
            skeletonLayout!!.startShimmer()
        }
    }

    fun hideShimmer() {
        if (skeletonLayout != null && isAdded()) {
            skeletonLayout!!.visibility = View.GONE
            skeletonLayout!!.stopShimmer()
        }
    }

    /**
     * skeletonLayoutFilter is lateinit, so this must run after onCreateView has assigned it.
     */
    fun hideFilterShimmer() {
        if (isAdded()) {
            skeletonLayoutFilter.visibility = View.GONE
            skeletonLayoutFilter.stopShimmer()
        }
    }

    /**
     * The chips are rebuilt unselected (loadFilterOptions then shows the header they are in) and the
     * list is searched again without filters, also while the search bar has focus (where
     * reloadResults would only show the chips and leave the filtered rows).
     */
    fun clearAllFilters() {
        nextPageToken = "0"
        isFirstPageRequest = true
        currentPage = 0
        filterList.clear()
        loadFilterOptions()
        // Chips from loadFilterOptions are unselected, so the Clear button is hidden along with
        // the stored selections.
        peopleFilterHorizontalAdapter.notifyDataSetChanged()
        clearButtonHorizontal.visibility = View.GONE
        selectedFilters.clear()
        editTextFilterSearch.text.clear()
        endlessScrollListener?.resetState()
        resetPeopleList()
        // When onFilterSelected calls this, its own later scheduleSearch cancels this timer, so
        // only one search runs.
        scheduleSearch(false)
    }

    /**
     * Runs only for items whose "term" param is null or empty. Items with a term, and items that
     * match no branch, add nothing. Branches are checked in order and the first match wins. For
     * example, action "searchLocation" contains "search", but "location" is checked first, so it
     * becomes the location header. Header rows get id "", except the segment header, whose id
     * equals its name. In onFilterSelected an empty id takes the clearing branch.
     */
    fun addFilterItem(actionItem: ActionItem, checked: Boolean) {
        if (!AppUtils.isNotEmpty(actionItem.params["term"] as String?)) {
            val filterData = FilterItem()
            filterData.isSelected = checked
            if (toLowerEnglish(
                    actionItem.params["action"].toString()
                ).contains("department")
            ) {
                filterData.name = getString(
                    R.string.search_by,
                    getString(R.string.department)
                )
                filterData.id = ""
                filterDataList.add(filterData)
            } else if (toLowerEnglish(
                    actionItem.params["action"].toString()
                ).contains("location")
            ) {
                filterData.name = getString(R.string.search_by, getString(R.string.location))
                filterData.id = ""
                filterDataList.add(filterData)
            } else if (actionItem.params["target"].toString().contains("PeopleCategoryDataServer")) {
                filterData.name =
                    getString(R.string.search_by, getPeopleCategoryNamePlural())
                filterData.id = ""
                filterDataList.add(filterData)
            } else if (toLowerEnglish(
                    actionItem.params["action"].toString()
                ).contains("segment")
            ) {
                filterData.name = loadFilterHeaderState()
                filterData.id = filterData.name
                filterDataList.add(filterData)
            } else if (actionItem.params["action"].toString().lowercase(Locale.ROOT)
                    .contains("title")
            ) {
                filterData.name =
                    getString(R.string.search_by, getString(R.string.title))
                filterData.id = ""
                filterDataList.add(filterData)
            } else if (actionItem.params["action"].toString().lowercase(Locale.ROOT)
                    .contains("search")
            ) {
                filterData.name =
                    getString(R.string.search_by, getString(R.string.expertise))
                filterData.id = ""
                filterDataList.add(filterData)
            } else if (actionItem.params["action"].toString().contains("getFieldValues")) {
                // For "getFieldValues" actions, the label comes from the FilterModel passed in
                // params["filterData"]. The row is added only while an activity is attached.
                val filterParam1 = actionItem.params["filterData"] as FilterModel
                val displayLabel = filterParam1.title
                activity?.let {
                    filterData.name = it.getString(R.string.search_by, displayLabel)
                    filterData.id = ""
                    filterDataList.add(filterData)
                }
            }
        }
    }

    /**
     * Looked up again on every access, from the application's private preferences file named
     * "NextPageTokenPopular".
     */
    private val pref: SharedPreferences
        get() {
            return MainApplication.instance.getSharedPreferences(
                "NextPageTokenPopular",
                Context.MODE_PRIVATE
            )
        }

    /**
     * Appends chips in a fixed order: department, location, category, segment, title, expertise.
     * The title flag defaults to true and the others default to false. Expertise is added whenever
     * an activity is attached. Category needs five conditions, and segment needs the segment
     * setting plus a non-blank value and column name.
     */
    fun loadFilterOptions() {
        if (pref.getBoolean("isDepartmentDisplayOn", false)     // Load Department Filter
        ) {
            departmentFilter = FilterModel(
                getString(R.string.department),
                false,
                "searchDepartment",
                "peopledataserver",
                "",
                "",
                getString(R.string.department),
                "department"
            )
            filterList.add(departmentFilter)
        }    // Load Location Filter
        if ((pref.getBoolean("isCityDisplayOn", false)
                    || pref.getBoolean("isCountryDisplayOn", false)
                    || pref.getBoolean("isStateDisplayOn", false))
        ) {
            locationFilter = FilterModel(
                getString(R.string.location),
                false,
                "searchLocation",
                "peopledataserver",
                "",
                "",
                getString(R.string.location),
                "location"
            )
            filterList.add(locationFilter)
        }
        if (AppSettings.isCategoryEnabled() && AppSettings.mainPrefs.getBoolean(
                "isCategoryDisplayOn",
                false
            ) && AppSettings.mainPrefs.getBoolean(
                "is_people_category_enabled",
                false
            )
            && isNotBlankString(getPeopleCategoryNameSingular())
            && isNotBlankString(getPeopleCategoryNamePlural())
        ) {
            categoryFilter = FilterModel(
                getPeopleCategoryNameSingular() ?: "",
                false,
                "search",
                "PeopleCategoryDataServer",
                "",
                "",
                getPeopleCategoryNamePlural() ?: "",
                "category"
            )
            filterList.add(categoryFilter)
        }
        if (UserPrefs.isSegmentEnabled()
            && isNotBlankString(UserPrefs.getSegmentAttributeValue())
            && isNotBlankString(UserPrefs.getSharedInstance().getSegmentColumnName())
        ) {
            // Allow Segment filter behind boolean
            segmentFilter = FilterModel(
                UserPrefs.getSegmentAttributeValue(),
                false,
                "segment",
                "nothing",
                "",
                "",
                UserPrefs.getSharedInstance().getSegmentColumnName(),
                "segment"
            )
            filterList.add(segmentFilter)
        }
        if (pref.getBoolean("isTitleDisplayOn", true)) {
            jobTitleFilter = FilterModel(
                getString(R.string.title),
                false,
                "searchTitle",
                "peopledataserver",
                "",
                "",
                getString(R.string.title),
                "title"
            )
            filterList.add(jobTitleFilter)
        }
        activity?.getString(R.string.expertise)?.let {
            expertiseFilter = FilterModel(
                it,
                false,
                "search",
                "ExpertiseDataServer",
                "",
                "",
                it,
                "expertises"
            )
            filterList.add(expertiseFilter)
        }
        (activity as LifecycleOwner).lifecycleScope.launch {
            val items = SearchHistory.fetchItems(5)
            for (item in items) {
                addFilterItem(
                    item,
                    true
                )
            }
        }
        updateFilterHeaderVisibility()
    }

    /**
     * With isNewFilter false, paging restarts, the drawer list is emptied and its skeleton shows.
     * With isNewFilter true, the current page is kept and the next page is appended. Either way it
     * requests values for selectedFilter, which must be set first, with an empty query and
     * pageSize 16, then logs the chip label.
     */
    fun openFilter(isNewFilter: Boolean) {
        filterLoadingLayout.visibility = View.GONE
        errorFilterTextView.visibility = View.GONE
        filterCancelTextView.visibility = View.GONE

        drawerSearchLayout.visibility = View.VISIBLE
        AppUtils.hideKeyboard(editTextFilterSearch)
        if (!isNewFilter) {
            currentPage = 0
            filterEndlessScrollListener?.resetState()
            filterDataList.clear()
            adapterFilterList.notifyDataSetChanged()
            isFirstPageRequest = true
            if (isAdded()) {
                skeletonLayoutFilter.visibility = View.VISIBLE
                skeletonLayoutFilter.startShimmer()
            }
        }
        peopleFilterViewModel.applyFilter("", currentPage, selectedFilter, pageSize)
        val filterName = selectedFilter.label
        val params = Bundle()
        BundleHelper.putParams(params, "user_id", "filtername", filterName)
        MainApplication.instance.analytics.logEvent(toLowerEnglish("filter_people_tap"), params)

    }




    /**
     * Pull-to-refresh: scrolls to the top and restarts paging. Nothing here sets isRefreshing back
     * to false.
     */
    override fun refeshScreen() {
        mRefreshLayout.isRefreshing = true
        peopleListRecyclerView.scrollToPosition(0)
        resetAndSearch()
    }


    /**
     * Takes the clearing branch when the tapped row has an empty id, as header rows do, or an id
     * equal to the segment attribute value. Otherwise it takes the choosing branch. Both end by
     * resetting paging with nextPageToken "" and searching with the current isSearchActive.
     */
    fun onFilterSelected(filterData: FilterItem) {
        if (filterData.id.isEmpty() || filterData.id.equals(
                UserPrefs.getSegmentAttributeValue(),
                ignoreCase = true
            )
        ) {
            editTextFilterSearch.text.clear()
            val filter = filterList[selectedFilterPosition ?: 0]

            // Check if the filter action is "getFieldValues"
            if (filter.action == "getFieldValues") {
                filter.selected = false
                filter.label = filter.title
                filterList[selectedFilterPosition ?: 0] = filter
            } else {
                when (filter.type) {
                    "department" -> filterList[selectedFilterPosition ?: 0] = departmentFilter
                    "location" -> filterList[selectedFilterPosition ?: 0] = locationFilter
                    "category" -> filterList[selectedFilterPosition ?: 0] = categoryFilter
                    "segment" -> filterList[selectedFilterPosition ?: 0] = segmentFilter
                    "title" -> filterList[selectedFilterPosition ?: 0] = jobTitleFilter
                    "expertises" -> filterList[selectedFilterPosition ?: 0] = expertiseFilter
                }
            }

            peopleFilterHorizontalAdapter.notifyDataSetChanged()
            val isFilterOn = filterList.any { it.selected }
            if (!isFilterOn) {
                // If no chip is still selected, every chip is rebuilt and the list reloads. The
                // scheduleSearch at the end of this method then replaces that timer, so only one
                // search runs.
                clearAllFilters()
            }
            // Removed after clearAllFilters has possibly emptied the map already. Removing a
            // missing key does nothing.
            selectedFilters.remove(filter.type)

            if (activity is NavigationDrawerActivity) {
                (activity as NavigationDrawerActivity?)?.onFilterApplied()
            }
            AppUtils.hideKeyboard(editTextFilterSearch)

        } else {
            editTextFilterSearch.text.clear()
            val selectedFilterPosition = selectedFilterPosition
            val filter: FilterModel = filterList[selectedFilterPosition!!]
            val item = FilterItem()
            item.name = filterData.name
            item.id = filterData.id
            item.isSelected = true
            // the segment value itself is not marked as selected
            if (filterData.name.equals(
                    UserPrefs.getSegmentAttributeValue(),
                    ignoreCase = true
                )
            ) {
                item.isSelected = false
            }
            selectedFilters[filter.type] = item
            // The chip is replaced with a new FilterModel that carries the chosen name, id and
            // selected flag, and keeps the old chip's action, target, title and type. For example,
            // choosing "Engineer" with id "42" on a "title" chip stores the item under "title" and
            // shows "Engineer" with id "42" in that slot.
            filterList[this.selectedFilterPosition!!] = FilterModel(
                filterData.name, item.isSelected, filter.action,
                filter.target, "", filterData.id, filter.title, filter.type
            )

            peopleFilterHorizontalAdapter.notifyDataSetChanged()
            clearButtonHorizontal.visibility = View.VISIBLE
            if (activity is NavigationDrawerActivity) {
                (activity as NavigationDrawerActivity?)?.onFilterApplied()
            }
            AppUtils.hideKeyboard(editTextFilterSearch)
        }
        nextPageToken = ""
        lastSelectedPosition = 0
        currentPage = 0
        isFirstPageRequest = true
        resetPeopleList()
        scheduleSearch(isSearchActive)
    }


}
