/*
 * Shows the archived-newsletter list and its sort and date-filter bottom sheets, with all data
 * coming from NewsletterArchiveViewModel. onCreateView inflates the data-bound layout, wires the
 * RecyclerView, scroll listener and swipe refresh, then observes the view model's LiveData to swap
 * list contents with DiffUtil, toggle the empty state, loader and item count, and finally starts
 * the first load. The two sheets are built entirely in code, preselect the option at filterIndex
 * or sortIndex, and hand the user's choice to an ArchiveDialogCallback tagged 0 for filter or 1
 * for sort. Screen events go to the process-wide ScreenEventBus, which any posting path creates on
 * first use.
 */
package com.oblalin.aurora.utility.newsletter

import com.google.android.material.bottomsheet.BottomSheetDialog
import survey.search.adapter.AutoCompleteSearchAdapter
import base.BaseFragment
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterItem
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData
import com.oblalin.aurora.commons.utils.BottomSheetShowHandler
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.enterprise_search.view.SelectedItemFilter
import com.oblalin.aurora.sfcore.utils.DismissDialogClickListener
import com.oblalin.aurora.sfcore.utils.ItemClickListener
import com.oblalin.aurora.utility.R
import com.oblalin.aurora.utility.newsletter.util.DateFilterOptionClickHandler
import com.oblalin.aurora.utility.newsletter.util.DatePickerClickHandler
import com.oblalin.aurora.utility.newsletter.util.NewsletterUtils
import com.oblalin.aurora.utility.newsletter.viewmodel.NewsletterArchiveViewModel
import databinding.ActivityNewsletterArchiveListBinding
import databinding.BottomSheetSortFilterBinding
import diff.ListDiffCallback
import common.CommonExtensions
import app.prefs.DrawableFactory
import handler.SortOptionClickHandler
import kotlin.Pair
import kotlin.jvm.internal.Ref
import navigation.ScreenEvent
import navigation.ScreenEventBus
import options.SortFilterOptionsAdapter
import search.SearchResultAdapter
import session.SessionManager
import tracking.EventTracker
import ui.DrawableUtils
import views.ViewUtils

class NewsletterArchiveListFragment : BaseFragment(), IRecyclerViewClickListener {

    /**
     * Assigned in onCreateView and then dereferenced with !!, so every observer and helper that
     * touches it assumes the view has been created.
     */
    var binding: ActivityNewsletterArchiveListBinding? = null
    /**
     * Lazy, so the view model is first obtained when onCreateView binds it to the layout, using
     * the factory supplied by BaseFragment.
     */
    val _viewModel: NewsletterArchiveViewModel by lazy {
        CommonExtensions.getFragmentViewModel(this, getViewModelFactory(), NewsletterArchiveViewModel::class)
    }
    /**
     * Backs the main list; its items collection is replaced in place by the newsletters observer
     * rather than by creating a new adapter.
     */
    var adapter: AutoCompleteSearchAdapter? = null
    /**
     * Stays null until initAdapter runs, and while null the searchResults observer skips updating
     * any list.
     */
    var observerAdapter: SearchResultAdapter? = null
    var scrollListener: SelectedItemFilter? = null
    /**
     * Preselected position in the sort sheet's four options, from 0 to 3.
     */
    var sortIndex = 0
    /**
     * Preselected position in the date sheet's five options; the value 4, the last index, also
     * reopens the custom date fields.
     */
    var filterIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val event = ScreenEvent(6, null, true, false)
        // Creates the shared event bus on first use before posting to it.
        if (ScreenEventBus.instance == null) {
            // The second null check inside the class lock means that if two threads both see null,
            // only the first one to take the lock creates the bus.
            synchronized(ScreenEventBus::class.java) {
                if (ScreenEventBus.instance == null) {
                    ScreenEventBus.instance = ScreenEventBus()
                }
            }
        }
        ScreenEventBus.instance?.post(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_newsletter_archive_list, container, false, null)
        // Lets LiveData expressions in the layout update and stop with the view's lifecycle rather
        // than the fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.setViewModel(_viewModel)
        adapter = AutoCompleteSearchAdapter(this, 3)
        val mLayoutManager = LinearLayoutManager(context)
        binding!!.newsletterList.layoutManager = mLayoutManager
        binding!!.newsletterList.adapter = adapter
        val pageScrollListener = SelectedItemFilter(17, mLayoutManager, this)
        scrollListener = pageScrollListener
        binding!!.newsletterList.addOnScrollListener(pageScrollListener)
        // Pull-to-refresh reloads with isSwipeToRefresh true and resetList left false.
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            reloadArchive(true)
        }

        // Work happens only when the view is RESUMED; a value delivered while the view is merely
        // STARTED is ignored, not queued.
        _viewModel.newsletters.observe(viewLifecycleOwner) { list ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                when {
                    // An empty result shows the no-data layout with the nothing_to_show title but
                    // leaves the adapter's previous items untouched.
                    list.isEmpty() -> {
                        _viewModel.noDataTitle.setValue(getString(R.string.nothing_to_show))
                        ViewUtils.hide(binding!!.newsletterList)
                        ViewUtils.show(binding!!.noDataLayout.rLayoutNodataAvailable)
                        updateItemCount()
                    }
                    else -> {
                        adapter?.let {
                            // The diff must be computed against the old items before they are
                            // cleared; for example, old [A, B] and new [B, C] dispatch a removal
                            // and an insertion instead of a full rebind, with ListDiffCallback
                            // deciding which items match.
                            val newsletterListData = DiffUtil.calculateDiff(ListDiffCallback(it.items, list, 5))
                            it.items.clear()
                            it.items.addAll(list)
                            newsletterListData.dispatchUpdatesTo(it)
                        }
                        ViewUtils.show(binding!!.newsletterList)
                        ViewUtils.hide(binding!!.noDataLayout.rLayoutNodataAvailable)
                        updateItemCount()
                    }
                }
            }
        }
        _viewModel.searchResults.observe(viewLifecycleOwner) { it ->
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                when {
                    // Only a result tagged 2 with an empty list replaces the empty-state title and
                    // description; every result still goes on to update the search adapter below.
                    it.first == 2 && it.second.isEmpty() -> {
                        _viewModel.noDataTitle.setValue(getString(R.string.no_results))
                        _viewModel.noDataDescription.setValue(getString(R.string.cancel))
                    }
                }
                // Uses the same diff-then-replace order as the main list.
                observerAdapter?.let { searchAdapter ->
                    val list = DiffUtil.calculateDiff(ListDiffCallback(searchAdapter.items, it.second, 5))
                    searchAdapter.items.clear()
                    searchAdapter.items.addAll(it.second)
                    list.dispatchUpdatesTo(searchAdapter)
                }
            }
        }
        // A false value is ignored, so only true triggers the jump to the first item.
        _viewModel.scrollToTop.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it) {
                    binding!!.newsletterList.scrollToPosition(0)
                }
            }
        }
        // Not gated on RESUMED, so the refresh spinner is cleared even if completion arrives while
        // the view is paused; the binding flag mirrors the value either way.
        _viewModel.refreshCompleted.observe(viewLifecycleOwner) {
            binding!!.isSwipeToRefresh = it
            if (it) {
                binding!!.swipeRefreshLayout.isRefreshing = false
            }
        }
        // When resumed and not hidden, the value goes straight to the binding; when hideLoader is
        // set and the value is 0 (View.VISIBLE), it is rewritten to View.GONE (8), and that second
        // emission fails the 0 check, so it does not loop.
        _viewModel.loaderVisibility.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && !_viewModel.hideLoader) {
                binding!!.loaderVisibility = it
            } else if (_viewModel.hideLoader && it == 0) {
                _viewModel.loaderVisibility.setValue(View.GONE)
            }
        }
        _viewModel.countUpdated.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                updateItemCount()
            }
        }
        // Initial load runs with both flags false.
        reloadArchive()
        // Analytics is logged only in session mode 2 and only when a provider is present.
        if (SessionManager.instance.mode == 2 && SessionManager.instance.analyticsProvider != null) {
            EventTracker.logEvent(
                "zeus",
                "platform",
                "Employee Newsletter:Employee newsletter_Manage newsletters_Archived listing"
            )
        }
        return binding!!.root
    }

    override fun setUserVisibleHint(isVisibleForUser: Boolean) {
        // Only a change to visible posts an event; becoming hidden does nothing here.
        if (isVisibleForUser) {
            val event = ScreenEvent(6, null, false, false)
            if (ScreenEventBus.instance == null) {
                synchronized(ScreenEventBus::class.java) {
                    if (ScreenEventBus.instance == null) {
                        ScreenEventBus.instance = ScreenEventBus()
                    }
                }
            }
            ScreenEventBus.instance?.post(event)
        }
    }

    /**
     * Selection state lives in two Ref holders shared by the option handler, both date pickers and
     * the apply listener, so a change made in one is seen by the others before apply hands
     * selectedItem to the callback.
     */
    fun showDateFilterDialog() {
        val activity = requireActivity()
        val callback = ArchiveDialogCallback(this, 0)
        val selectedPosition = filterIndex
        // Shared with the click handlers, which update the chosen range and option.
        val selectedRange = Ref.ObjectRef<Pair<String?, String?>>()
        selectedRange.element = Pair(_viewModel.startDate, _viewModel.endDate)
        val dialog = BottomSheetDialog(activity)
        val sheetBinding: BottomSheetSortFilterBinding =
            DataBindingUtil.inflate(LayoutInflater.from(activity), 2131558903, null, false, null)
        val sheetContext = sheetBinding.root.context
        // Sizes are converted from dp to pixels so the stroke and corner radius of the
        // selected-option background scale with screen density.
        val cornerRadius = CommonUtils.dpToPx(5.0f)
        val strokeWidth = CommonUtils.dpToPx(2.0f)
        val selectedBackground = DrawableFactory.createGradientDrawable(0, 0)
        selectedBackground.setColor(sheetContext.getColor(2131100513))
        selectedBackground.setStroke(strokeWidth, CommonExtensions.getThemeColor())
        selectedBackground.cornerRadius = cornerRadius.toFloat()
        val root = sheetBinding.root
        val checkIcon = DrawableUtils.getDrawable(root.context, 2131231535)
        val title = activity.getString(2131952684)
        sheetBinding.sheetTitle.text = title
        ViewUtils.show(sheetBinding.dateRange)
        dialog.setContentView(root)
        sheetBinding.closeButton.setOnClickListener(DismissDialogClickListener(dialog, 5))
        // Holds nothing until an option is chosen or the custom range is restored below.
        val selectedItem = Ref.ObjectRef<NewsLetterSortAndFilterData>()
        val optionClickHandler = DateFilterOptionClickHandler(selectedRange, selectedItem, sheetBinding, dialog, callback)
        val optionsAdapter = SortFilterOptionsAdapter(selectedBackground, checkIcon, selectedPosition, optionClickHandler, 1)
        val options = ArrayList<NewsLetterSortAndFilterData>()
        // This option has no filterField, while the other four all carry "sentAt".
        val allDatesOption = NewsLetterSortAndFilterData(10, activity.getString(2131952680), isFilter = true)
        val firstPresetOption = NewsLetterSortAndFilterData(
            11, activity.getString(2131952681), isFilter = true, filterField = "sentAt"
        )
        val secondPresetOption = NewsLetterSortAndFilterData(
            12, activity.getString(2131952683), isFilter = true, filterField = "sentAt"
        )
        val thirdPresetOption = NewsLetterSortAndFilterData(
            13, activity.getString(2131952682), isFilter = true, filterField = "sentAt"
        )
        val customRangeOption = NewsLetterSortAndFilterData(
            15, activity.getString(2131953314), isFilter = true, filterField = "sentAt"
        )
        options.add(allDatesOption)
        options.add(firstPresetOption)
        options.add(secondPresetOption)
        options.add(thirdPresetOption)
        options.add(customRangeOption)
        // The last option is the custom range, which restores the previously chosen dates.
        if (selectedPosition == options.size - 1) {
            // The shared option object is given the saved start, end and position, so pressing
            // apply without changes resubmits the same range.
            selectedItem.element = options[selectedPosition]
            selectedItem.element?.rangeEnd = selectedRange.element?.second
            selectedItem.element?.rangeStart = selectedRange.element?.first
            selectedItem.element?.pos = selectedPosition
            sheetBinding.startDate.text = NewsletterUtils.formatDate(selectedRange.element?.first)
            sheetBinding.endDate.text = NewsletterUtils.formatDate(selectedRange.element?.second)
            ViewUtils.show(sheetBinding.customDateGroup)
        } else {
            ViewUtils.hide(sheetBinding.customDateGroup)
        }
        val layoutManager = LinearLayoutManager(activity)
        sheetBinding.optionList.layoutManager = layoutManager
        sheetBinding.optionList.adapter = optionsAdapter
        optionsAdapter.setItems(options)
        // Both pickers share the same Ref holders and differ only in the final argument: 0 for the
        // start layout and 1 for the end layout.
        sheetBinding.startDateLayout.setOnClickListener(
            DatePickerClickHandler(activity, selectedItem, selectedRange, sheetBinding, 0)
        )
        sheetBinding.endDateLayout.setOnClickListener(
            DatePickerClickHandler(activity, selectedItem, selectedRange, sheetBinding, 1)
        )
        sheetBinding.applyButton.setOnClickListener(ItemClickListener(dialog, 3, callback, selectedItem))
        // root.parent exists only after setContentView has placed the view inside the dialog, so
        // this lookup has to stay after that call; dragging is turned off.
        val behavior = BottomSheetBehavior.from(root.parent as View)
        behavior.isDraggable = false
        dialog.setOnShowListener(BottomSheetShowHandler(dialog, activity, behavior, sheetBinding, 10))
        dialog.show()
    }

    /**
     * Builds the sort sheet with four options: sentAt descending and ascending, then subject
     * ascending and descending, with ids 1 to 4. The choice goes through SortOptionClickHandler to
     * the callback tagged 1.
     */
    fun showSortDialog() {
        val context: Context = requireActivity()
        val callback = ArchiveDialogCallback(this, 1)
        val selectedPosition = sortIndex
        val dialog = BottomSheetDialog(context)
        val sheetBinding: BottomSheetSortFilterBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), 2131558903, null, false, null)
        val sheetContext = sheetBinding.root.context
        val cornerRadius = CommonUtils.dpToPx(5.0f)
        val strokeWidth = CommonUtils.dpToPx(2.0f)
        val selectedBackground = DrawableFactory.createGradientDrawable(0, 0)
        selectedBackground.setColor(sheetContext.getColor(2131100513))
        selectedBackground.setStroke(strokeWidth, CommonExtensions.getThemeColor())
        selectedBackground.cornerRadius = cornerRadius.toFloat()
        val root = sheetBinding.root
        val checkIcon = DrawableUtils.getDrawable(root.context, 2131231535)
        dialog.setContentView(root)
        sheetBinding.closeButton.setOnClickListener(DismissDialogClickListener(dialog, 4))
        val optionClickHandler = SortOptionClickHandler(dialog, callback)
        val optionsAdapter = SortFilterOptionsAdapter(selectedBackground, checkIcon, selectedPosition, optionClickHandler, 1)
        val layoutManager = LinearLayoutManager(context)
        sheetBinding.optionList.layoutManager = layoutManager
        sheetBinding.optionList.adapter = optionsAdapter
        val options = ArrayList<NewsLetterSortAndFilterData>()
        // Each option carries the field and direction it sorts by.
        val newestFirstOption = NewsLetterSortAndFilterData(1, context.getString(2131953970), "sentAt", "desc")
        val oldestFirstOption = NewsLetterSortAndFilterData(2, context.getString(2131953971), "sentAt", "asc")
        val subjectAscOption = NewsLetterSortAndFilterData(3, context.getString(2131953973), "subject", "asc")
        val subjectDescOption = NewsLetterSortAndFilterData(4, context.getString(2131953975), "subject", "desc")
        options.add(newestFirstOption)
        options.add(oldestFirstOption)
        options.add(subjectAscOption)
        options.add(subjectDescOption)
        optionsAdapter.setItems(options)
        val behavior = BottomSheetBehavior.from(root.parent as View)
        behavior.isDraggable = false
        dialog.setOnShowListener(BottomSheetShowHandler(dialog, context, behavior, sheetBinding, 10))
        dialog.show()
    }

    /**
     * Clears hideLoader and marks the refresh as not completed before loading, so the
     * refreshCompleted observer resets the binding's swipe flag until the view model reports
     * completion.
     */
    fun reloadArchive(isSwipeToRefresh: Boolean = false, resetList: Boolean = false) {
        _viewModel.isSwipeToRefresh = isSwipeToRefresh
        _viewModel.hideLoader = false
        _viewModel.refreshCompleted.setValue(false)
        _viewModel.loadNewsletters(resetList)
    }

    override fun onItemClick(item: Any?) {
        // Null items and anything other than NewsLetterItem are ignored; a newsletter posts an
        // event carrying its newsletterId.
        item?.let {
            when (it) {
                is NewsLetterItem -> {
                    val event = ScreenEvent(1, it.newsletterId, false, true)
                    if (ScreenEventBus.instance == null) {
                        synchronized(ScreenEventBus::class.java) {
                            if (ScreenEventBus.instance == null) {
                                ScreenEventBus.instance = ScreenEventBus()
                            }
                        }
                    }
                    ScreenEventBus.instance?.post(event)
                }
                else -> {}
            }
        }
    }

    /**
     * Example: totalCount 0 or below gives an empty label, 1 uses item_count_single with "1", and
     * 7 uses item_count with "7".
     */
    private fun updateItemCount() {
        _viewModel.let {
            binding!!.itemCount.text = when {
                it.totalCount <= 0 -> ""
                it.totalCount == 1 -> getString(R.string.item_count_single, it.totalCount.toString())
                else -> getString(R.string.item_count, it.totalCount.toString())
            }
        }
    }

    /**
     * Nothing in this class calls this; until it runs, observerAdapter stays null and search
     * results are not displayed.
     */
    fun initAdapter() {
        val context = requireActivity()
        observerAdapter = NewsletterUtils.setupSearch(context, this, SearchCallback(this), _viewModel)
    }

    override fun onResume() {
        super.onResume()
        // Posts the same event arguments as the visibility path each time the fragment resumes.
        val event = ScreenEvent(6, null, false, false)
        if (ScreenEventBus.instance == null) {
            synchronized(ScreenEventBus::class.java) {
                if (ScreenEventBus.instance == null) {
                    ScreenEventBus.instance = ScreenEventBus()
                }
            }
        }
        ScreenEventBus.instance?.post(event)
    }

    companion object {
        /**
         * Equals the initial value of sortIndex, though nothing in this class reads it.
         */
        const val DEFAULT_SORT_INDEX: Int = 0
    }
}
