/*
 * Shows a profile's recognition section: recurring awards in a horizontal snapping list, company
 * values and awards in staggered grids, plus wallet points. onCreate copies the people id from the
 * arguments into the awards view model. onViewCreated wires the clicks, observes the grouped
 * awards and the reward state, subscribes to the update bus, then starts loading through
 * setPeopleId. Adapters are built on the first non-empty emission and are cleared with the binding
 * in onDestroyView, so each new view builds them again. Whether the view model's people id equals
 * AppUtils.getPeopleId() decides if the recognize button acts, if the wallet refreshes and which
 * empty state shows.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import app.adapters2.AwardsAdapter
import app.adapters2.MultiViewAdapter
import base.BaseFragment
import app.core.UpdateEventBus
import app.binding.ProfileRecognitionBinding
import app.ui.decoration.GridSpacingDecoration
import app.ui.decoration.PagerSnapAttacher
import extensions.hide
import extensions.show
import extensions.trackView
import util.ListUtils.isNotEmptyList
import helpers.AppUtils

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.profile.UserInfo
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.commons.utils.AuroraCommonUtils
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionCommonViewModel
import com.oblalin.aurora.recognition_hub.profile_awards.view_model.ProfileAwardsViewModel

/**
 * Reads no state from its host. The host drives it through updatePeopleId, reload, setPeopleId and
 * updateUserName.
 */
class ProfileRecognitionAwardFragment : BaseFragment() {

    /**
     * Created on first access. onCreate is the first place that touches it, when it writes the
     * people id.
     */
    private val viewModel: ProfileAwardsViewModel by lazy {
        AppUtils.getFragmentViewModel(
            this,
            viewModelFactory,
            ProfileAwardsViewModel::class
        )
    }

    private val recognitionCommonViewModel: RecognitionCommonViewModel by lazy {
        AppUtils.getFragmentViewModel(
            this,
            viewModelFactory,
            RecognitionCommonViewModel::class
        )
    }

    /**
     * Each adapter stays null until its list first arrives non-empty while a context is available.
     * Until then the `?.` updates below do nothing.
     */
    private var awardAdapter: AwardsAdapter? = null
    private var companyValueAdapter: AwardsAdapter? = null
    private var recurringAwardAdapter: MultiViewAdapter? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Every `!!` in this class depends on
     * being called inside that window.
     */
    var binding: ProfileRecognitionBinding? = null
    var userInfo: UserInfo? = null
    private var peopleItem: PeopleItem? = null
    /**
     * Holds the update-bus subscription for the current view. It is cleared, not disposed, so the
     * next view can add to it again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires. The result callback is empty.
     */
    private val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.recognizeButton.setOnClickListener {
            // On the viewer's own profile the button does nothing. Otherwise it opens the send
            // screen with userInfo exactly as it is, which may be null.
            if (viewModel.peopleId != AppUtils.getPeopleId()) {
                // Send recognition to user
                val args1 = SendRecognitionActivity.Args(
                    userInfo,
                    SendRecognitionControllerListener.RecognitionSentFrom.PROFILE
                )
                val intent = SendRecognitionActivity.createIntent(requireContext(), args1)
                pickerLauncher.launch(intent)
            }
        }

        binding!!.redeemPointLayout.trackView { }
        // Redeeming the wallet's points opens the reward store, as the store's landing link does.
        binding!!.redeemPointLayout.setOnClickListener {
            AppUtils.navigateToLandingView(com.oblalin.aurora.commons.model.LinkJson().apply { landingView = "Rewards-store" }, requireContext())
        }

        // This button and ctaText open the same view-all screen for the people id current at click
        // time.
        binding!!.viewAllAwardsButton.setOnClickListener {

            val intent = ViewAllAwardActivity.viewAllAwardsRequest(requireContext(), viewModel.peopleId)
            pickerLauncher.launch(intent)
        }


        binding!!.ctaText.setOnClickListener {
            val intent = ViewAllAwardActivity.viewAllAwardsRequest(requireContext(), viewModel.peopleId)
            pickerLauncher.launch(intent)
        }

        viewModel.awardsByGroup.observe(viewLifecycleOwner) {
            // Applies the update once the fragment is at least STARTED, which is when LiveData
            // delivers values to this observer.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Content is shown first. The empty check near the end may hide it again in the
                // same pass.
                binding!!.skeletonLayoutRecognition.hide()
                binding!!.clFirstToRecognize.hide()
                binding!!.contentParentLayout.show()

                // Counts the full list even though at most four items are displayed. With six
                // recurring awards, four are shown and the count is 6. The count is only used in
                // the all-empty test below.
                val recurringAwardCount = if (isNotEmptyList(it?.recurringAwards)) {
                    it?.recurringAwards?.let { recurringAwards ->
                        if (recurringAwardAdapter == null) {
                            // With no context the adapter stays null. This emission then shows
                            // nothing, and the next emission tries again.
                            context?.let {
                                recurringAwardAdapter = MultiViewAdapter(it) { s ->
                                    openAwardRecognition(s as AwardItem, true)
                                }
                                // Set up only once, together with the adapter. The override below
                                // reads `recurringAwards` from that first emission, so a later
                                // list of size 1 still gets the narrowed width.
                                binding!!.recurringAwardsList.layoutManager = object :
                                    LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false) {
                                    // Shrinks each item so the next one peeks in when there is more than one
                                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                                        if (recurringAwards.size > 1) {
                                            val oldMargins = width
                                            // Narrows each item by a fifteenth of the list width:
                                            // a 1080 px list gives 1080 − 72 = 1008 px items.
                                            // Returning true accepts the params in every case.
                                            lp.width = oldMargins - oldMargins / 15
                                        }

                                        return true
                                    }
                                }

                                // Clears any existing fling listener before the snap attacher
                                // hooks into the list.
                                binding!!.recurringAwardsList.onFlingListener = null
                                val snapHelperStart = PagerSnapAttacher(0)
                                snapHelperStart.attachToRecyclerView(binding!!.recurringAwardsList)


                                binding!!.recurringAwardsList.adapter = recurringAwardAdapter
                            }
                        }

                        // Caps the list at four items. The subList is copied into an ArrayList so
                        // the adapter does not hold a view backed by the source list.
                        if (recurringAwards.size <= 4) {
                            recurringAwardAdapter?.updateItemsWithDiff(recurringAwards)
                        } else {
                            val helpLinksModified =
                                ArrayList(recurringAwards.subList(0, 4))
                            recurringAwardAdapter?.updateItemsWithDiff(helpLinksModified)
                        }
                    }
                    it?.recurringAwards?.size ?: 0
                } else {
                    0
                }

                // A single company value gets one full-width column. Two or more get two columns.
                // The layout manager is built on every emission but only applied when the adapter
                // is first created.
                val companyValueCount = if (isNotEmptyList(it?.companyValues)) {
                    it?.companyValues.let {
                        val gridLayoutManager =
                            if (it != null) {
                                if (it.size == 1) {
                                    StaggeredGridLayoutManager(
                                        1,
                                        StaggeredGridLayoutManager.VERTICAL
                                    )
                                } else {
                                    StaggeredGridLayoutManager(
                                        2,
                                        StaggeredGridLayoutManager.VERTICAL
                                    )
                                }
                            } else {
                                StaggeredGridLayoutManager(
                                    2,
                                    StaggeredGridLayoutManager.VERTICAL
                                )
                            }

                        if (it != null) {
                            if (companyValueAdapter == null) {
                                context?.let {
                                    companyValueAdapter =
                                        AwardsAdapter(it, { }, 1)
                                    binding!!.companyValuesList.layoutManager = gridLayoutManager
                                    binding!!.companyValuesList.adapter = companyValueAdapter
                                }
                            }
                            // Runs on every emission, so the grid follows the latest list once the
                            // adapter exists.
                            companyValueAdapter?.updateCompanyValues(it, false)
                        }
                    }
                    it?.companyValues?.size ?: 0
                } else {
                    0
                }
                var awardCount = 0
                if (isNotEmptyList(it?.awards)) {
                    awardCount = it?.awards?.size ?: 0
                    val gridLayoutManager =
                        it?.awards.let {
                            if (it != null) {
                                if (it.size == 1) {
                                    StaggeredGridLayoutManager(
                                        1,
                                        StaggeredGridLayoutManager.VERTICAL
                                    )
                                } else {
                                    StaggeredGridLayoutManager(
                                        2,
                                        StaggeredGridLayoutManager.VERTICAL
                                    )
                                }
                            } else {
                                StaggeredGridLayoutManager(
                                    2,
                                    StaggeredGridLayoutManager.VERTICAL
                                )
                            }
                        }
                    it?.awards?.let { awards ->
                        if (awardAdapter == null) {
                            context?.let {
                                awardAdapter =
                                    AwardsAdapter(it, { selectedItem ->
                                        openAwardRecognition(selectedItem as AwardItem)
                                    }, 0)
                                // Added only when the adapter is created. Adding it on each
                                // emission would stack the spacing.
                                val itemOffsetDecoration =
                                    GridSpacingDecoration(resources.getDimension(R.dimen.dimen_8dp).toInt(), 0)
                                binding!!.awardsList.addItemDecoration(itemOffsetDecoration)
                                binding!!.awardsList.layoutManager = gridLayoutManager
                                binding!!.awardsList.adapter = awardAdapter
                            }
                        }
                        awardAdapter?.updateAwards(awards, false)
                    }
                }

                // Gives the layout's data-binding expressions the whole grouped result, including
                // a null one.
                binding!!.awardsByGroup = it

                // All three sections are empty. The own profile hides the content and its bottom
                // border. Another person's profile instead shows the prompt to be the first to
                // recognize them.
                if (recurringAwardCount == 0 && companyValueCount == 0 && awardCount == 0) {
                    if (AppUtils.getPeopleId() == viewModel.peopleId) {
                        binding!!.contentParentLayout.hide()
                        binding!!.bottomBorderGroup.hide()
                    } else {
                        binding!!.clFirstToRecognize.show()
                        binding!!.contentParentLayout.hide()
                    }
                }
                // The total sums each award's count rather than counting items, and leaves out
                // recurring awards and company values. Awards with counts 3 and 2 show " (5)"; a
                // null result shows " (0)".
                binding!!.awardCountText.text = " (" + totalAwardCount(it) + ")"
            }
        }

        recognitionCommonViewModel.rewardState.observe(viewLifecycleOwner) {
            // Passes the wallet state to the binding, which fills in the redeem-points area.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                binding!!.walletResponse = it
            }
        }


        // Every event on the bus, whatever its payload, reloads the awards with `false`.
        val imagePostCreatedDisposable = UpdateEventBus.get().events.subscribe {
            viewModel.loadAwards(false)
        }
        disposables.add(imagePostCreatedDisposable)

        // Loads the awards and refreshes the wallet for the id that onCreate or the host set.
        setPeopleId(viewModel.peopleId, false)
        // The layout switches its own-profile parts on this flag.
        binding!!.isCurrentUser = AppUtils.getPeopleId() == viewModel.peopleId
        refreshWallet()
    }

    /**
     * With no arguments the id stays as it was. A missing "peopleId" key gives "".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            val peopleId = it.getString("peopleId", "")
            viewModel.peopleId = peopleId
        }
    }

    /**
     * Sets the id without a wallet refresh. It reloads the awards only when the flag is true.
     */
    fun updatePeopleId(peopleId: String?, isAvailableDataRefresh: Boolean) {
        viewModel.peopleId = peopleId ?: ""
        if (isAvailableDataRefresh) {
            viewModel.loadAwards(false)
        }
    }

    /**
     * A null id becomes "". The flag is passed straight to loadAwards, and the wallet refresh only
     * runs on the viewer's own profile.
     */
    fun setPeopleId(id: String?, isNewData: Boolean) {
        viewModel.peopleId = id ?: ""
        viewModel.loadAwards(isNewData)

        refreshWallet()
    }

    private fun openAwardRecognition(selectedItem: AwardItem, isRecurringClick: Boolean = false) {
        val id = selectedItem.id
        // Falls back to the item's id when it has no awardId.
        val awardId = selectedItem.awardId ?: id

        // The detail screen gets the award, its count, whether it came from the recurring list,
        // and the people id current at click time.
        val intent = Intent(requireContext(), RecognitionBaseActivity::class.java)
            .putExtra("coming_form", "profileAwardClick")
            .putExtra("awardCount", selectedItem.count)
            .putExtra("isFromRecurring", isRecurringClick)
            .putExtra("awardName", selectedItem.awardName)
            .putExtra("awardId", awardId)
            .putExtra("peopleId", viewModel.peopleId)
        awardDetailLauncher.launch(intent)
    }

    /**
     * Declared after openAwardRecognition but still set at construction, so it exists before any
     * click can reach it.
     */
    private val awardDetailLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner makes the binding's LiveData expressions follow the view's
        // lifecycle rather than the fragment's.
        binding = ProfileRecognitionBinding.inflate(layoutInflater, container, false)
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.emptyTitle.text =
            getString(R.string.no_recognition_title)
        binding!!.ctaText.text = getString(R.string.recognize_cm_u)
        binding!!.ctaText.setTextColor(AuroraCommonUtils.getBrandAnchorColor())
        return binding!!.root
    }

    /**
     * Drops the bus subscription, the binding and the adapters together. A later onViewCreated
     * then builds fresh adapters against the new views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
        awardAdapter = null
        companyValueAdapter = null
        recurringAwardAdapter = null
    }

    /**
     * Only the viewer's own wallet is fetched. For another person the wallet state is never
     * requested here.
     */
    private fun refreshWallet() {
        if (AppUtils.getPeopleId() == viewModel.peopleId) {
            recognitionCommonViewModel.checkRewardWallet()
        }
    }

    /**
     * Sums each award's count after converting it with toInt(). A null result or null awards gives
     * 0.
     */
    private fun totalAwardCount(it: AwardsByGroup?) = it?.awards?.sumOf { it.count.toInt() } ?: 0

    /** The awards' view model, for the profile that hosts this section. */
    val awardsViewModel: ProfileAwardsViewModel get() = viewModel

    /** The profile's name arrived: the header texts name the person. */
    fun updateUserName(name: String?) = setHeaderText(name)

    /** The host profile shows another person (or the same again): reloads the awards and the wallet. */
    fun reload(peopleId: String?, isNewData: Boolean) = setPeopleId(peopleId, isNewData)

    /**
     * A null name is formatted as "" in both the title and the subtitle.
     */
    fun setHeaderText(name: String?) {
        binding!!.headerTitle.text = getString(R.string.men_tions_your_company_values, name ?: "")
        binding!!.headerSubtitle.text =
            getString(R.string.share_cm_business_values_with_colleagues, name ?: "")
    }
}
