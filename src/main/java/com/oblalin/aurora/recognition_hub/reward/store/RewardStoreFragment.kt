/*
 * Runs the reward store screen: a two-column grid of rewards narrowed by one of three category
 * chips, a debounced search box, a country picker and a points wallet sheet. onCreateView inflates
 * the binding and calls setUp, which builds the country, filter and search helpers, attaches click
 * and scroll listeners, and subscribes to LiveData from RewardStoreViewModel and
 * RecognitionCommonViewModel. Data flows from those view models into the adapter, the count text,
 * the empty-state texts and the status binding, and most observers act only while the fragment is
 * resumed. Several entry points post RewardStoreEvent objects onto a shared RewardStoreEventBus,
 * creating its instance lazily under a double-checked lock. The binding is lateinit, so anything
 * that touches it must run after onCreateView.
 */
package com.oblalin.aurora.recognition_hub.reward.store

import I5.CountryAdapter
import app.ui.adapters.RewardStoreAdapter
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import cache.RecognitionConfigCache
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.activity.CommonBaseActivity
import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreParentItem
import com.oblalin.aurora.commons.model.reward_store.RewardStoreCategoryFilter
import com.oblalin.aurora.commons.utils.BottomSheetShowHandler
import com.oblalin.aurora.commons.utils.CommonUtils
import com.oblalin.aurora.commons.utils.DialogDismissClickListener
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.enterprise_search.view.RewardStoreScrollListener
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionCommonViewModel
import com.oblalin.aurora.recognition_hub.reward.RewardStoreCheckoutActivity
import com.oblalin.aurora.recognition_hub.reward.util.ExpertiseAdapter
import com.oblalin.aurora.recognition_hub.reward.util.IFixFilterBottomSheetCallback
import com.oblalin.aurora.recognition_hub.reward.util.RewardCategoryFilterUtil as IFixFilterBottomSheetHelper
import com.oblalin.aurora.recognition_hub.reward.util.ISearchBottomSheetCallback
import com.oblalin.aurora.recognition_hub.reward.util.RecognitionCountrySelectionUtil
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel
import com.oblalin.aurora.recognition_hub.reward.util.RecognitionCountrySelectionUtil as SharedDialogHelper
import databinding.BottomSheetRewardWalletBinding
import app.binding.recognition.FragmentRewardStoreBinding
import dialogs.AppBottomSheetDialog
import events.RewardStoreEvent
import events.RewardStoreEventBus
import helpers.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.prefs.AppPreferences
import reactive.SearchQueryConsumer
import com.oblalin.aurora.zeus.utils.EndlessScrollListener
import app.ui.decoration.SpacingDecoration
import ui.DrawableUtils
import W3.ViewUtils

class RewardStoreFragment : BaseFragment(),
    IRecyclerViewClickListener, View.OnClickListener,
    IFixFilterBottomSheetCallback, ISearchBottomSheetCallback,
    RecognitionCountrySelectionUtil.CallbackForCountrySelection {


    /**
     * Assigned in onCreateView; setUp and every observer read it, so touching it earlier throws
     * UninitializedPropertyAccessException, which rewardstoreFragmentBinding avoids by checking
     * isInitialized.
     */
    private lateinit var binding: FragmentRewardStoreBinding
    /**
     * Created in setUp; it receives a fresh ArrayList copy of each rewardItems or searchResults
     * list.
     */
    private var rewardStoreAdapter: RewardStoreAdapter? = null
    private var countryAdapter: CountryAdapter? = null
    private lateinit var countryDetails: CountryDetails
    /**
     * Holds the category filter helper; it is set only when the host activity is a
     * CommonBaseActivity, and otherwise stays null.
     */
    var refreshListener: IFixFilterBottomSheetHelper? = null
    /**
     * The search helper; like refreshListener, it is set only for a CommonBaseActivity host, so
     * onCountryUpdate does nothing for other hosts.
     */
    private var helper: ExpertiseAdapter? = null

    /**
     * Built once the grid's layout manager exists, because it is constructed from that manager; it
     * is reset on every new rewardItems list so paging starts over.
     */
    private var endlessScrollListener: EndlessScrollListener? = null
    /**
     * Resolved on first access through viewModelFactory; it supplies the wallet response and the
     * wallet check.
     */
    private val commonViewModel by lazy {
        AppUtils.getViewModel(this, viewModelFactory, RecognitionCommonViewModel::class)
    }


    /**
     * Public so listeners built around this fragment can reach it; the first access needs
     * viewModelFactory to be ready.
     */
    val rewardStoreViewModel by lazy {
        AppUtils.getViewModel(this, viewModelFactory, RewardStoreViewModel::class)
    }

    /**
     * The country helper built in setUp; openCountrySelection shows the picker through it.
     */
    private var sharedDialogHelper: SharedDialogHelper? = null

    /**
     * One listener is shared by all three category chips; its number, like the codes passed to the
     * other listeners below, selects the action inside FragmentClickListener.
     */
    private val clickListener = FragmentClickListener(this, 4)

    /** The screen's binding for its listeners (null before the view is made). */
    val rewardstoreFragmentBinding: FragmentRewardStoreBinding?
        get() = if (this::binding.isInitialized) binding else null

    /** The country tapped in the picker, applied on continue. */
    var selectedCountryDetails: CountryDetails? = null

    /** The progress dialog shown while the store loads (none shown by this screen yet). */
    var appProgressDialog: android.app.Dialog? = null

    /** Loads the rewards again from the first page ([isPullRefresh] when pulled down). */
    fun getDataFromApi(isPullRefresh: Boolean = false) {
        // Passes false for loader control and true for isFromSignIn, the same request that
        // refreshRewards(isFromSignIn = true) makes.
        rewardStoreViewModel.fetchRewards(false, true)
    }

    /** Tells the user that the network is not reachable. */
    fun connectivityUnavailable() {
        noInternetConnection()
    }

    /**
     * Narrows the general handleError overload by always using the no-results layout's root as the
     * container; it reads binding, so it is valid only after onCreateView.
     */
    private fun handleError(throwable: Throwable?, itemCount: Int, errorTitle: android.widget.TextView?, errorMsg: android.widget.TextView?) =
        handleError(throwable, itemCount, binding.noResultsLayout.root, errorTitle, errorMsg)

    companion object {
        // Posts a RewardStoreEvent with showPoints set so listeners on the bus show the balance; a
        // null points value is sent as 0.
        fun updateRewardPoints(points: Int?) {
            // Creates the shared event bus on first use
            if (RewardStoreEventBus.instance == null) {
                synchronized(RewardStoreEventBus::class.java) {
                    // This second null check inside the lock stops two threads that both saw null
                    // from each creating an instance.
                    if (RewardStoreEventBus.instance == null) {
                        RewardStoreEventBus.instance = RewardStoreEventBus()
                    }
                }
            }
            RewardStoreEventBus.instance?.post(
                RewardStoreEvent(showPoints = true, points = points ?: 0)
            )
        }
    }

    /**
     * Both flags default to false; pull-to-refresh uses the defaults, while the country observer
     * passes isFromSignIn = true.
     */
    private fun refreshRewards(
        controlLoaderVisibility: Boolean = false,
        isFromSignIn: Boolean = false
    ) {
        rewardStoreViewModel.fetchRewards(controlLoaderVisibility, isFromSignIn)
    }

    override fun onDialogDismiss() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event is posted only when the arguments hold "home" under the key "coming_form";
        // missing arguments or any other value post nothing here.
        if (arguments?.getString("coming_form") == "home") {
            // Because onCreate runs before onResume, this isFromHome = true event always goes out
            // before the isFromHome = false event that onResume posts.
            val event = RewardStoreEvent(isFromHome = true)
            if (RewardStoreEventBus.instance == null) {
                synchronized(RewardStoreEventBus::class.java) {
                    if (RewardStoreEventBus.instance == null) {
                        RewardStoreEventBus.instance = RewardStoreEventBus()
                    }
                }
            }
            RewardStoreEventBus.instance?.post(event)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_reward_store, container, false
        )
        // Uses the view's lifecycle, so bound LiveData stop updating once the view is destroyed
        // even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.rewardStoreViewModel = rewardStoreViewModel
        // setUp must run after the binding and its view model are set, because it reads binding
        // throughout.
        setUp()
        return binding.root
    }


    /**
     * Wires everything in order: helpers, filter chips, grid, search, click listeners, observers,
     * and finally the initial wallet and country loads. It runs on every onCreateView, so each new
     * view gets fresh helpers and observers tied to its viewLifecycleOwner.
     */
    private fun setUp() {
        activity?.let {
            // The country helper is built for any activity, but the filter and search helpers need
            // a CommonBaseActivity.
            val countrySelectionHelper = SharedDialogHelper()
            countrySelectionHelper.activity = it
            countrySelectionHelper.rewardStoreViewModel = rewardStoreViewModel
            sharedDialogHelper = countrySelectionHelper
            countrySelectionHelper.callbackForCountrySelection = this
            if (it is CommonBaseActivity) {
                val filterHelper =
                    IFixFilterBottomSheetHelper(viewLifecycleOwner, rewardStoreViewModel, it)
                refreshListener = filterHelper
                filterHelper.callback = this
                val searchHelper = ExpertiseAdapter(viewLifecycleOwner, rewardStoreViewModel, it)
                helper = searchHelper
                searchHelper.callback = this
            }

        }


        // mutate() stops tint or state changes from spreading to other users of the same drawable
        // resource; the single mutated copy is then shared by all three chips.
        val defaultDrawable: Drawable? =
            DrawableUtils.getDrawable(binding.root.context, R.drawable.ic_filter)
        if (defaultDrawable != null) defaultDrawable.mutate()

        binding.giftCardsFilter.icon = defaultDrawable
        binding.prepaidCardsFilter.icon = defaultDrawable
        binding.donationsFilter.icon = defaultDrawable


        // Gives each chip its RewardStoreCategoryFilter before the gift card chip's filter is read
        // below; in the reverse order that filter would be null, and selectedFilter would be null
        // too.
        populateFilterOptions()
        binding.giftCardsFilter.root.setOnClickListener(clickListener)
        binding.prepaidCardsFilter.root.setOnClickListener(clickListener)
        binding.donationsFilter.root.setOnClickListener(clickListener)

        // Gift cards start selected and selectedFilter is set to match, so the first count text
        // uses the GIFT_CARD strings.
        binding.giftCardsFilter.filter?.isSelected = true
        binding.giftCardsFilter.root.requestLayout()
        rewardStoreViewModel.selectedFilter = binding.giftCardsFilter.filter
        // Any scroll of the chip row runs onClickViewResult again to refresh the category tint and
        // badge.
        binding.filtersScrollView.viewTreeObserver.addOnScrollChangedListener {
            onClickViewResult()
        }

        rewardStoreAdapter = RewardStoreAdapter(RewardStoreClickListener(this, 1), false)
        val gridLayoutManager = GridLayoutManager(context, 2)

        // The spacing values go through dpToPixels so the gaps scale with screen density.
        binding.rewardsRecyclerView.addItemDecoration(
            SpacingDecoration(
                CommonUtils.dpToPixels(
                    8
                ),
                CommonUtils.dpToPixels(
                    16
                ),
                0))

        binding.rewardsRecyclerView.setLayoutManager(gridLayoutManager)
        binding.rewardsRecyclerView.setAdapter(rewardStoreAdapter)
        // Created after setLayoutManager because it takes layoutManager from the RecyclerView; the
        // cast is needed because the field is nullable.
        endlessScrollListener =
            RewardStoreScrollListener(this, binding.rewardsRecyclerView.layoutManager)
        binding.rewardsRecyclerView.addOnScrollListener(endlessScrollListener as EndlessScrollListener)
        // Pull-to-refresh reloads with default flags; the isLoading and error observers stop the
        // spinner.
        binding.pullRefreshLayout.setOnRefreshListener {
            refreshRewards()
        }
        // Each text change is pushed into the subject. debounce waits for a 300 ms pause and
        // distinctUntilChanged drops a repeat of the last emitted query, so typing a, b and c
        // within 300 ms emits only "abc", and a pause that ends on the text emitted last emits
        // nothing. Results are delivered on the main thread.
        val subject = PublishSubject.create<String>()
        binding.searchEditText.addTextChangedListener(SearchTextWatcher(subject, 0))
        subject.debounce(300, TimeUnit.MILLISECONDS).distinctUntilChanged()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchQueryConsumer(this, 4))

        // Losing focus refreshes the category indicator, just as scrolling the chips does.
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) onClickViewResult()
        }
        // Each button gets its own FragmentClickListener with a distinct code, and that code
        // chooses the action inside that class.
        binding.closeSearchButton.setOnClickListener(FragmentClickListener(this, 0))
        binding.searchButton.setOnClickListener(FragmentClickListener(this, 1))
        binding.category.setOnClickListener(FragmentClickListener(this, 2))
        binding.pointsLayout.setOnClickListener(FragmentClickListener(this, 3))

        // Updates the points only while resumed; a null wallet or a missing redeemable value sends
        // 0 through updateRewardPoints.
        commonViewModel.walletResponse.observe(viewLifecycleOwner) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                updateRewardPoints(it?.redeemable?.available)
            }
        }


        // A pair whose first value is 1 with no country opens the in-screen picker. Any other
        // pair, such as (3, details) posted from the preferences below, hides the picker and
        // reloads with isFromSignIn = true.
        rewardStoreViewModel.countrySelection.observe(viewLifecycleOwner) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it.first == 1 && it.second == null) {
                    ViewUtils.show(binding.countrySelectionLayout)
                    // Its items come from the second element of rewardStoreResult, or an empty
                    // list if there is no result yet.
                    countryAdapter =
                        CountryAdapter(RewardStoreClickListener(this, 0))
                    binding.countryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
                    binding.countryRecyclerView.adapter = countryAdapter
                    countryAdapter?.setItems(rewardStoreViewModel.rewardStoreResult.value?.second.orEmpty())
                    val dividerItemDecoration =
                        DividerItemDecoration(
                            binding.root.context,
                            DividerItemDecoration.VERTICAL
                        )
                    val drawable = DrawableUtils.getDrawable(
                        binding.root.context, R.drawable.bg_permission_divider
                    )
                    // If the divider drawable is missing, no decoration is added at all, not even
                    // the default divider.
                    if (drawable != null) {
                        dividerItemDecoration.setDrawable(drawable)
                        binding.countryRecyclerView.addItemDecoration(dividerItemDecoration)
                    }
                    binding.countryCloseButton.setOnClickListener(FragmentClickListener(this, 5))
                    binding.countryContinueButton.setOnClickListener(FragmentClickListener(this, 6))

                } else {
                    ViewUtils.hide(binding.countrySelectionLayout)
                    refreshRewards(isFromSignIn = true)

                }
            }
        }

        // Every non-null list resets paging, rewrites the count text and gives the adapter a fresh
        // ArrayList copy.
        rewardStoreViewModel.rewardItems.observe(viewLifecycleOwner) {
            if (it != null) {
                endlessScrollListener?.resetState()
                val spend = rewardStoreViewModel.totalRecords.toString()
                // The text depends on the chip id and totalRecords. For GIFT_CARD, a total of 1
                // picks the singular string, while 5 fills the plural string with "5". An unknown
                // or missing id gives empty text.
                val text =
                    when (rewardStoreViewModel.selectedFilter?.id ?: "") {
                        "GIFT_CARD" -> when (rewardStoreViewModel.totalRecords) {
                            1 -> getString(R.string.str_get_gift_card_one)

                            else -> getString(
                                R.string.str_get_gift_card,
                                spend
                            )
                        }
                        "CASH_EQUIVALENT" -> when (rewardStoreViewModel.totalRecords) {
                            1 -> getString(R.string.str_get_prepaid_card_one)
                            else -> getString(
                                R.string.str_get_prepaid_card,
                                spend
                            )
                        }
                        "DONATION" -> when (rewardStoreViewModel.totalRecords) {
                            1 -> getString(R.string.str_get_donation_one)
                            else -> getString(
                                R.string.str_get_donations,
                                spend
                            )
                        }
                        else -> ""
                    }
                binding.rewardCountText.text = text
                rewardStoreAdapter?.submitList(ArrayList(it))
                // The empty-state texts are written only when the list is empty, status is 0 and
                // the device is online; when offline they keep their earlier values.
                if (it.isEmpty() && rewardStoreViewModel.status.value == 0) {
                    if (CommonUtils.isNetworkConnected()) {
                        val name = when (rewardStoreViewModel.selectedFilter?.id ?: "") {
                            "GIFT_CARD" -> getString(R.string.gift_cards)
                            "CASH_EQUIVALENT" -> getString(R.string.pre_paid_cards)
                            "DONATION" -> getString(R.string.donations)
                            else -> ""
                        }
                        // postValue delivers on a later main-thread pass, so these texts may
                        // appear just after this observer returns.
                        rewardStoreViewModel.emptyTitle.postValue(
                            getString(
                                R.string.str_reward_type_is_empty,
                                AppUtils.capitalizeFirst(name)
                            )
                        )
                        rewardStoreViewModel.emptyDescription.postValue(
                            getString(
                                R.string.str_reward_type_is_empty_description,
                                AppUtils.capitalizeFirst(name)
                            )
                        )
                    }
                }
            }
        }

        // The search box's results take the grid's place.
        rewardStoreViewModel.searchResults.observe(viewLifecycleOwner) { rewardStoreAdapter?.submitList(ArrayList(it.first)) }

        // Checks the view's lifecycle, unlike the other observers, which check the fragment's own
        // lifecycle.
        rewardStoreViewModel.status.observe(viewLifecycleOwner) {
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                binding.status = it
            }

        }


        // Always stops the refresh spinner first. With a throwable, it passes the current item
        // count (0 when there is no list) and the no-results text views to handleError. With no
        // items at all, it also hides the filter row and the country bar.
        rewardStoreViewModel.error.observe(viewLifecycleOwner) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                binding.pullRefreshLayout.setRefreshing(false)
                if (it != null) {
                    val list = rewardStoreViewModel.rewardItems.value
                    val itemCount = list?.size ?: 0
                    handleError(
                        it, itemCount,
                        binding.noResultsLayout.noresultstextview,
                        binding.noResultsLayout.noresultstextviewText
                    )
                }
                val list = rewardStoreViewModel.rewardItems.value
                if (list.isNullOrEmpty()) {
                    ViewUtils.hide(binding.filtersLayout)
                    ViewUtils.hide(binding.countryTopLayout)
                }
            }
        }

        // Only a false value stops the spinner; a true value leaves it as it is.
        rewardStoreViewModel.isLoading.observe(viewLifecycleOwner) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED && it == false) {
                binding.pullRefreshLayout.setRefreshing(false)
            }
        }

        // Starts a wallet refresh and, before the response arrives, posts the cached balance, or 0
        // if there is none.
        commonViewModel.checkRecognitionRewardWallet()
        updateRewardPoints(RecognitionConfigCache.walletResponse?.redeemable?.available ?: 0)

        // Restores the country saved in the preferences
        val savedCountry = AppPreferences.preferences
            .getString("reward_store_country_preferences", "") ?: ""
        // Only a non-empty saved string is parsed. A saved country posts (3, details), which the
        // countrySelection observer treats as a chosen country: it hides the picker and reloads.
        if (AppUtils.isNotEmptyString(savedCountry)) {
            val details = Gson().fromJson(savedCountry, CountryDetails::class.java)
            if (details != null) {
                rewardStoreViewModel.countrySelection.postValue(Pair(3, details))
            }
        }
        // Passes false here, whereas openCountrySelection passes true.
        rewardStoreViewModel.fetchCountries(false)

    }



    /**
     * Builds a new bottom sheet on each call from the current walletResponse, which may still be
     * null. The three buttons each get a DialogDismissClickListener with its own code, dragging is
     * turned off, and setup on show is left to BottomSheetShowHandler.
     */
    fun showWalletBottomSheet() {
        activity?.let {
            val rewardWalletResponse = commonViewModel.walletResponse.value
            val dialog = AppBottomSheetDialog(it)
            val sheetBinding = BottomSheetRewardWalletBinding.inflate(LayoutInflater.from(it))
            sheetBinding.walletResponse = rewardWalletResponse
            sheetBinding.closeButton.setOnClickListener(DialogDismissClickListener(dialog, 21))
            sheetBinding.cancelButton.setOnClickListener(DialogDismissClickListener(dialog, 22))
            sheetBinding.confirmButton.setOnClickListener(DialogDismissClickListener(dialog, 23))
            dialog.setContentView(sheetBinding.root)
            // setContentView must come first, because the root has a parent only after the dialog
            // has placed it, and BottomSheetBehavior is read from that parent.
            val parent = sheetBinding.root.parent as View
            val behavior = BottomSheetBehavior.from(parent)
            behavior.isDraggable = false
            dialog.setOnShowListener(
                BottomSheetShowHandler(
                    dialog, it, behavior, sheetBinding, 8
                )
            )

            dialog.show()
        }
    }

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment reaches the created state.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        {
        }

    /**
     * Builds the three categories in a fixed order, each with a key, a localized label and the id
     * the observers switch on, and binds them by index to the gift card, prepaid and donation
     * chips. It does nothing without a context.
     */
    fun populateFilterOptions() {
        val ctx: Context? = context
        if (ctx != null) {
            val data: ArrayList<RewardStoreCategoryFilter> = ArrayList()
            data.add(
                RewardStoreCategoryFilter(
                    "gift-cards",
                    ctx.getString(R.string.gift_cards),
                    "GIFT_CARD"
                )
            )
            data.add(
                RewardStoreCategoryFilter(
                    "prepaid-cards",
                    ctx.getString(R.string.pre_paid_cards),
                    "CASH_EQUIVALENT"
                )
            )
            data.add(
                RewardStoreCategoryFilter(
                    "donations",
                    ctx.getString(R.string.donations),
                    "DONATION"
                )
            )
            binding.giftCardsFilter.filter = data[0]
            binding.prepaidCardsFilter.filter = data[1]
            binding.donationsFilter.filter = data[2]
            // Asks each chip to be measured again now that its bound content has changed.
            binding.giftCardsFilter.root.requestLayout()
            binding.prepaidCardsFilter.root.requestLayout()
            binding.donationsFilter.root.requestLayout()
        }
    }


    /**
     * Posts isFromHome = false every time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        val event = RewardStoreEvent(isFromHome = false)
        if (RewardStoreEventBus.instance == null) {
            synchronized(RewardStoreEventBus::class.java) {
                if (RewardStoreEventBus.instance == null) {
                    RewardStoreEventBus.instance = RewardStoreEventBus()
                }
            }
        }
        RewardStoreEventBus.instance?.post(event)
    }

    override fun setUserVisibleHint(openList: Boolean) {
        // Only a true hint posts the isFromHome = false event, the same event onResume sends.
        if (openList) {
            val event = RewardStoreEvent(isFromHome = false)
            if (RewardStoreEventBus.instance == null) {
                synchronized(RewardStoreEventBus::class.java) {
                    if (RewardStoreEventBus.instance == null) {
                        RewardStoreEventBus.instance = RewardStoreEventBus()
                    }
                }
            }
            RewardStoreEventBus.instance?.post(event)
        }

    }

    override fun onClickOfItem(data: RewardStoreParentItem) {
        // Opens checkout with the tapped item under "reward_data", through the launcher registered
        // above.
        val intent = Intent(activity, RewardStoreCheckoutActivity::class.java)
        intent.putExtra("reward_data", data)
        activityResultLauncher.launch(intent)
    }

    override fun onItemClick(item: Any?) {
    }

    /**
     * Reflects appliedFilter on the category button. With a filter, the button is tinted in the
     * brand colour and the badge shows 1; without one, the badge hides and the tint returns to the
     * title colour. Nothing changes while the fragment has no activity.
     */
    override fun onClickViewResult() {
        val ctx: Context? = activity
        if (ctx != null) {
            if (rewardStoreViewModel.appliedFilter != null) {
                DrawableUtils.setTint(
                    binding.category,
                    AppUtils.getBrandColor()
                )
                ViewUtils.show(binding.categorySelectionLayout)
                binding.categoryCount.text = "1"
            } else {
                ViewUtils.hide(binding.categorySelectionLayout)
                DrawableUtils.setTint(
                    binding.category,
                    ContextCompat.getColor(ctx, R.color.color_title_text)
                )
            }
        }
    }

    /**
     * Fetches countries with true, then shows the picker through the country helper if an activity
     * is attached; the helper stays null if setUp found no activity.
     */
    override fun openCountrySelection(openList: Boolean) {
        rewardStoreViewModel.fetchCountries(true)
        activity?.let {
            sharedDialogHelper?.showCountrySelection(it, openList)
        }
    }


    /**
     * After a country change, clears the search helper's selected count and the view model's
     * filterCount, hides the count badge at once, and refreshes the helper's sheet 200 ms later on
     * the main thread. Nothing happens if the helper or its binding is null.
     */
    override fun onCountryUpdate() {
        val countryHelper = helper
        if (countryHelper != null) {
            val searchBinding = countryHelper.binding
            if (searchBinding != null) {
                countryHelper.selectedCount = 0
                countryHelper.rewardStoreViewModel.filterCount = 0
                ViewUtils.invisible(searchBinding.cardCounts)
                Handler(Looper.getMainLooper()).postDelayed(
                    { countryHelper.refresh(searchBinding) }, 200L
                )
            }
        }

    }

    override fun onClick(v: View) {

    }

}
