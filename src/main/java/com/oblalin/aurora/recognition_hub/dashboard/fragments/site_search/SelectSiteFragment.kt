/*
 * Shows a searchable, paged list of sites with pull to refresh, and hands the chosen site to
 * either the recognition flow or the question flow. SiteSearchViewModel holds the shared state:
 * the search term, the flow flag canLoadMore, the selected site in siteList and the page results
 * in pageState. The fragment builds the views and wires the listeners. Typed text goes through a
 * debounced stream to QueryConsumer, list taps return through onItemClick, and the next button
 * reads siteList in SiteSearchClickListener. Before onCreate ends, the host context must implement
 * the callback interface that matches the flow flag.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.site_search

import B5.SiteListAdapter
import D5.SelectSiteBinding
import app.core.AlertEvent
import U3.AlertHub
import app.core.MenuHoverListener
import W3.ViewUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.z_2
import b3.QueryConsumer
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.callback.IFragmentToActivityCallback
import com.oblalin.aurora.commons.model.site.SiteSearchCommonModel
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.enterprise_search.view.SelectedItemFilter
import com.oblalin.aurora.profile.ui.fragment.SearchEditorActionListener
import com.oblalin.aurora.recognition_hub.dashboard.fragments.ObserverAdapter
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.SiteSearchViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.oblalin.aurora.commons.utils.CommonUtils
import common.CommonExtensions
import v5.SearchTextWatcher
import base.BaseFragment

/**
 * Displays a searchable list of sites.
 * Part of recognition and new question flow;
 * based on bundle, the selected site is handed to the matching flow.
 */
class SelectSiteFragment : BaseFragment(), IRecyclerViewClickListener {
    /**
     * Assigned in onCreateView; SiteRefreshListener and SiteSearchClickListener reach the views
     * through it, so they depend on the view having been created.
     */
    lateinit var binding: SelectSiteBinding
    /**
     * Created on first access through the fragment's view-model factory, so onCreate, the view
     * observers and both listener classes share one instance.
     */
    val viewModel by lazy {
        CommonExtensions.getFragmentViewModel(this, getViewModelFactory(), SiteSearchViewModel::class)
    }
    /**
     * Its state is reset whenever a new page reaches the adapter and on every pull to refresh.
     */
    var scrollListener: SelectedItemFilter? = null
    var adapter: SiteListAdapter? = null
    /**
     * onCreate sets only one of these two callbacks, chosen by the flow flag; the other stays
     * null, and calls made on it with ?. do nothing.
     */
    var activityCallback: IFragmentToActivityCallback? = null
    var feedTypeCallback: IFeedSelectionTypeCallback? = null
    companion object {
        /**
         * SiteSearchClickListener treats this id as the next button's confirm action.
         */
        const val CLICK_ACTION_NONE = 0
        @JvmStatic
        fun newInstance(siteId: String?, siteNameHeader: String?): SelectSiteFragment =
            com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.ConnectorCountCollector.newSelectSiteFragment(siteId, siteNameHeader)
        /**
         * Used for both the first load in onCreateView and pull to refresh; the three flags go
         * straight to searchSites.
         */
        fun loadSites(fragment: SelectSiteFragment, append: Boolean, ignoreQuery: Boolean, isOnViewCreated: Boolean) {
            fragment.viewModel.searchSites(append, ignoreQuery, isOnViewCreated)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Ends the alert subscriptions that onCreateView adds to compositeDisposable.
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Sets a title only in the question flow, because activityCallback is null in the
        // recognition flow.
        activityCallback?.setActivityTitle(getString(R.string.select_site_caps))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The siteId argument seeds the last search term, which onCreateView also passes to
            // the adapter.
            viewModel.lastSearchTerm = it.getString("siteId","")
            it.getString("sitename","")
            // isRecognitionFlow is stored in canLoadMore, which decides both the cast below and
            // which branch the next button takes.
            viewModel.canLoadMore = it.getBoolean("isRecognitionFlow", false)
        }
        if(viewModel.canLoadMore)
            // The as cast throws ClassCastException when the host context does not implement the
            // interface for the chosen flow.
            feedTypeCallback = context as IFeedSelectionTypeCallback
         else
            activityCallback = context as IFragmentToActivityCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.select_site, container, false)
        binding.viewModel = viewModel
        binding.setLifecycleOwner(viewLifecycleOwner)
        AppUtils.tintIcon(R.drawable.ic_search_grey, requireContext())
        binding.refreshLayout.setOnRefreshListener(SiteRefreshListener(this))
        // Next stays disabled until the siteList observer sees a non-null selection.
        CommonUtils.disableButtonStyle(binding.btnNext)
        binding.btnNext.setOnClickListener(SiteSearchClickListener(this, CLICK_ACTION_NONE))
        binding.recyclerView.addOnScrollListener(z_2(this, 5))
        adapter = SiteListAdapter(this, viewModel.lastSearchTerm)
        binding.recyclerView.setAdapter(adapter)
        binding.executePendingBindings()
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setLayoutManager(layoutManager)
        scrollListener = SelectedItemFilter(8, layoutManager, this)
        // Built on the same layout manager the list uses, so its paging state follows that list.
        binding.recyclerView.addOnScrollListener(scrollListener!!)
        ViewUtils.hide(binding.cancelAction)
        // The text watcher pushes each edit into this subject.
        val queries: Observable<String> = PublishSubject.create<String>()
        binding.searchEditTextSite.addTextChangedListener(SearchTextWatcher(2, this, queries))
        // A term is passed on only after 150 ms with no further edits, and a repeat of the last
        // term is dropped; typing s, i, t quickly yields a single sit, and retyping that same term
        // later sends nothing.
        queries.debounce(150L, TimeUnit.MILLISECONDS).distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(QueryConsumer(this,2))
        binding.searchEditTextSite.setOnFocusChangeListener(com.google.android.material.datepicker.c_2(this,6))
        // Ids 1, 2 and 3 select the clear, cursor and cancel handling in SiteSearchClickListener.
        binding.clearSearch.setOnClickListener(SiteSearchClickListener(this, 1))
        binding.searchEditTextSite.setOnClickListener(SiteSearchClickListener(this, 2))
        binding.cancelAction.setOnClickListener(SiteSearchClickListener(this, 3))

        binding.searchEditTextSite.setOnEditorActionListener(SearchEditorActionListener(binding.searchEditTextSite, this, 4))
        val errorEvent = viewModel.errorEvent
        errorEvent.observe(viewLifecycleOwner, ObserverAdapter<Throwable?>({
            // Shows the error dialog only while the fragment still has a context.
            context?.let{ ctx -> CommonUtils.showErrorDialog(ctx, it!!) }
        },8)
        )
        val checked = viewModel.siteList
        // A non-null selection enables next and closes the keyboard; null disables next again.
        checked.observe(viewLifecycleOwner, ObserverAdapter<SiteSearchCommonModel?>({
            if (it != null) {
                CommonUtils.enableButtonStyle(binding.btnNext)
                AppUtils.hideKeyboard(binding.searchEditTextSite)
            } else {
                CommonUtils.disableButtonStyle(binding.btnNext)
            }
        },8))
        val search = viewModel.pageState
        // first says whether more pages exist and second is the list to show; the adapter gets
        // both, then paging state restarts.
        search.observe(viewLifecycleOwner, ObserverAdapter<Pair<Boolean, ArrayList<SiteSearchCommonModel>>?>({
            if (it != null) {
                val hasMore = it.first
                adapter?.updateList(it.second, hasMore)
                scrollListener?.resetState()
            }
        },8))
        // First load, with append false, the query in use, and marked as coming from view
        // creation.
        loadSites(this,false, false, true)

        // observer for alert
        compositeDisposable.add(
            (MenuHoverListener.getInstance().webView as PublishSubject<AlertEvent>).subscribe({ response ->
                if (response.clearAlert) {
                    // A clearAlert event hides the alert text when the binding has that view.
                    binding.alertText?.let {
                        ViewUtils.hide(it)
                    }
                } else {
                    if (response.openReply) {
                        this.javaClass
                    } else if (response.refreshSites) {
                        this.javaClass
                    }
                }

            },
                {
                    AppUtils.logDebug("error $it")
                }
            )
        )

        compositeDisposable.add(
            AlertHub.getInstance().alerts.subscribe(
                { response ->
                    if (response.openReply) {
                        this.javaClass
                    }
                },
                {
                }
            )
        )
        val mAlert = AlertEvent()
        mAlert.refreshSites = true
        mAlert.clearAlert = false
        // Sends a refreshSites event with clearAlert false through the MenuHoverListener bus every
        // time the view is created.
        MenuHoverListener.getInstance().dispatch(mAlert)
        return binding.root
    }

    override fun onItemClick(selectedSite: Any?) {
        if (selectedSite is SiteSearchCommonModel)
            // postValue hands the selection to observers on the main thread later; clicks on any
            // other item type are ignored.
            viewModel.siteList.postValue(selectedSite)
    }
}
