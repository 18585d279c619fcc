/*
 * Shows the people linked to an award in a bottom sheet list, titled with the award name and the
 * number of people. onCreate reads the arguments and injects dependencies. In recognition-hub mode
 * the people arrive as a parcelable list; otherwise only their ids arrive, and the view model
 * either fetches them or resends its cached peopleById. Either way the list passes through
 * viewModel.peopleLiveData, whose observer reorders it and fills the adapter. Follow events posted
 * through the companion's shared relay update follow status while the view exists, and dismissing
 * the sheet clears the live data.
 */
package com.oblalin.aurora.recognition_hub.util

import app.adapters2.MultiViewAdapter
import app.analytics.AnalyticsTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.messaging.g_2
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.feed.ui.feed_list.FeedListUtils
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.recognition_hub.profile_awards.view_model.PeopleItemComparator
import com.oblalin.aurora.recognition_hub.profile_awards.view_model.ProfileAwardsViewModel
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.AuroraHelperUtils
import app.binding.RecognitionListBinding
import events.FollowUnfollowEvent
import app.core.FollowUnfollowEventRelay
import di.ViewModelFactory
import collections.CollectionUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.min
import helpers.AppUtils
import W3.ViewUtils

class RecognitionPeopleListBottomSheetDialog : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created on first access, so viewModelFactory must already be injected by onCreate; touching
     * this earlier throws because the lateinit field is still unset.
     */
    val viewModel: ProfileAwardsViewModel by lazy {
        AppUtils.getFragmentViewModel(
            this,
            viewModelFactory,
            ProfileAwardsViewModel::class
        ) as ProfileAwardsViewModel
    }

    var binding: RecognitionListBinding? = null
    private var peopleAdapter: MultiViewAdapter? = null
    /**
     * Only filled outside hub mode. Its first id is the person placed right after the current
     * user, and its size sets the row count.
     */
    private var selectedPeopleIds: ArrayList<String>? = null
    var awardDetail: AwardDetail? = null
    var isRecognitionHub:Boolean = false
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Only filled in hub mode, from the "data" argument; it is submitted as is and its size sets
     * the row count.
     */
    var recognitionPeople:ArrayList<PeopleItem> = arrayListOf()
    /**
     * Follow events are matched against this id, ignoring case.
     */
    var currentUserId = ""

    override fun getTheme(): Int {
        return R.style.RecognitionListBottomSheetDialogStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { }
        return bottomSheetDialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Submits an empty list so observers of peopleLiveData see no leftover people once the
        // sheet closes.
        viewModel.peopleLiveData.submit(arrayListOf())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecognitionListBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun onDestroyView() {
        // clear() disposes the follow-event subscription but leaves the container usable, so a
        // recreated view can add a new one.
        compositeDisposable.clear()
        super.onDestroyView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing flag counts as false, which makes "data" be read as a list of id strings
        // rather than parcelable people.
        isRecognitionHub = arguments?.getBoolean("isRecognitionHub")?:false
        if(isRecognitionHub){
            recognitionPeople = arguments?.let {
                // From API 33 the list is read through the shared helper; older versions use the
                // untyped getParcelableArrayList, and a null result becomes an empty list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    FeedListUtils.getParcelableDataList(it)
                } else {
                    it.getParcelableArrayList<PeopleItem>("data")
                }
            }?:ArrayList()
        }else {
            selectedPeopleIds = arguments?.getStringArrayList("data")
        }

        awardDetail = arguments?.getParcelable("award_detail")
        // Injection comes after the arguments are read and before any view callback, which is
        // where viewModel is first resolved.
        val builder = g_2()
        builder.helperModule = AuroraHelperUtils()
        val component = builder.buildAppComponent()
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // height holds a count of people. Outside hub mode it falls back to the size of the view
        // model's cache when no ids were passed.
        val height = if(isRecognitionHub){
            recognitionPeople.size
        }else {
            selectedPeopleIds?.size?:viewModel.peopleById.size
        }
        val dm = resources.displayMetrics
        val maxHeight = (dm.heightPixels * 0.9).toInt()
        val baseHeight = context?.resources?.getDimension(R.dimen.rank_emptyview_height)?:0f
        // One row height per person, capped at 90% of the screen: 5 people at 72px on a 2000px
        // screen give 360px, while 30 people (2160px) are cut to 1800px.
        binding!!.emptyView.layoutParams.height =
            min((height * baseHeight).toInt(), maxHeight)

        if (AppUtils.isValidValue(awardDetail?.awardName) &&awardDetail!= null && awardDetail!!.awardName!=null && awardDetail!!.awardName!!.contains("rti18n")) {

            // Dots and colons become underscores to form a resource name, for example
            // "rti18n.award:x" becomes "rti18n_award_x".
            val bundleName: String? = awardDetail?.awardName?.replace(".", "_")
                ?.replace(":", "_")
            binding!!.titleText.text = context?.run {
                try{
                    // getIdentifier returns 0 for an unknown name, so getString throws
                    // Resources.NotFoundException, and the catch then shows the trimmed resource
                    // name with the count.
                    getString(resources.getIdentifier(bundleName, "string", packageName))+" ($height)"
                }catch(e: RuntimeException){
                    "${bundleName.orEmpty().trim()} ($height)"
                }
            }

        } else {
            binding!!.titleText.text = "${awardDetail?.awardName.toString()} ($height)"
        }
        binding!!.imageView.setOnClickListener { dismiss() }
        binding!!.recyclerView.setHasFixedSize(false)
        // Assumes the layout gives the recycler a LinearLayoutManager; any other manager makes
        // this cast throw.
        binding!!.recyclerView.addItemDecoration(DividerItemDecoration(
            context,
            (binding!!.recyclerView.layoutManager
                    as LinearLayoutManager).orientation
        ))
        viewModel.peopleLiveData.observe(viewLifecycleOwner) { list ->
            if (CollectionUtils.isNotNullOrEmpty(list)) {
                // Sorting is skipped while no adapter exists; the adapter is created just after
                // this observer is registered.
                peopleAdapter?.let {
                    val selectedId = selectedPeopleIds?.get(0)
                    // Current user first, then the selected person, then the rest in sorted order
                    val sortedPeople = ArrayList<PeopleItem>()
                    var selfItem: PeopleItem? = null
                    var selectedItem: PeopleItem? = null
                    // Sorted list [A, Me, B, S] with S selected ends as [Me, S, A, B]; without the
                    // current user it is [S, A, B]. If several items share either id, only the
                    // last one is kept.
                    val sorted = list?.sortedWith(PeopleItemComparator(0))
                    if (sorted != null) {
                        for (item in sorted) {
                            if (item?.peopleId == AppUtils.getCurrentPeopleId()) {
                                selfItem = item
                                continue
                            }
                            if (item?.peopleId == selectedId) {
                                selectedItem = item
                                continue
                            }
                            if (item != null) {
                                sortedPeople.add(item)
                            }
                        }
                    }
                    if (selfItem != null) {
                        sortedPeople.add(0, selfItem)
                        if (selectedItem != null) {
                            sortedPeople.add(1, selectedItem)
                        }
                    } else if (selectedItem != null) {
                        sortedPeople.add(0, selectedItem)
                    }
                    it.setData(sortedPeople)
                }
                // The list group is shown and the sized placeholder hidden only for a non-empty
                // list, so an empty submit (as on dismiss) leaves the views as they were.
                ViewUtils.visible(binding!!.group)
                ViewUtils.gone(binding!!.emptyView)
            }
        }

        peopleAdapter = MultiViewAdapter(FollowUnfollowCallback(this))
        binding!!.recyclerView.adapter = peopleAdapter
        // Outside hub mode, an empty cache triggers a fetch for the selected ids; otherwise the
        // cached people are resubmitted without a request.
        if (!isRecognitionHub) {
            if (viewModel.peopleById.isEmpty()) {
                selectedPeopleIds?.let {


                    viewModel.fetchPeople(it)
                }
            } else {
                viewModel.peopleLiveData.submit(viewModel.peopleById.values.toList())
            }
        }else{
            viewModel.peopleLiveData.submit(recognitionPeople)
        }


        subjectHolder().subject.let {
            val disposable = it.ofType(FollowUnfollowEvent::class.java).subscribe { event ->
                if(event.personId.equals(currentUserId,true))
                if (event.isUnfollow) {
                    peopleAdapter?.updateFollowStatus(currentUserId, false)
                }else{
                    peopleAdapter?.updateFollowStatus(currentUserId, true)
                }

            }
            // The subscription is kept with the view, and onDestroyView ends it.
            disposable?.let { compositeDisposable.add(it) }
        }
    }


    /** A follow tapped offline: tells the user there is no connection. */
    fun showNoNetworkError() {
        // Nothing is shown once the fragment has no activity.
        activity?.let { com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2.showNoInternetToast(it) }
    }

    companion object {

        const val DEFAULT_FLAGS = 0

        /** The follow events' holder, made on first use (double-checked under the class lock). */
        private fun subjectHolder(): FollowUnfollowEventRelay {
            if (FollowUnfollowEventRelay.instance == null) {
                synchronized(FollowUnfollowEventRelay::class.java) {
                    if (FollowUnfollowEventRelay.instance == null) FollowUnfollowEventRelay.instance = FollowUnfollowEventRelay()
                }
            }
            return FollowUnfollowEventRelay.instance!!
        }

        @JvmStatic
        fun postFollowUnfollowEvent(personId: String?, isFollowing: Boolean) {
            val event = FollowUnfollowEvent().also {
                it.isUnfollow = !isFollowing
                it.personId = personId
            }
            subjectHolder().subject.onNext(event)

            AnalyticsTracker.logFollowPeople(personId, isFollowing)
        }
    }

}
