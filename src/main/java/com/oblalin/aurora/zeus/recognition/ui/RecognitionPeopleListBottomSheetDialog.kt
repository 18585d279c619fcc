/*
 * Shows the people linked to an award in a bottom sheet, with a follow state on each row. The
 * person ids and the award come from the fragment arguments, and dependencies are injected in
 * onCreate. The list itself comes from an activity-scoped PeopleViewModel. That model is either
 * asked to load the given ids or republishes its cached map. Its peopleList observer reorders the
 * people and feeds the adapter. FavouriteEvents from the shared event bus then update a row's
 * follow state while the view exists.
 */
package com.oblalin.aurora.zeus.recognition.ui

import app.adapters2.MultiViewAdapter
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.media.f_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import bus.EventBus
import collections.isNotEmptyCollection
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.utils.DialogShowListener
import com.oblalin.aurora.sfcore.home.viewmodel.PeopleComparator
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.content_detail.event.FunctionObserver
import com.oblalin.aurora.zeus.navigation_drawer.profile.ConsumerAdapter
import com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.PeopleViewModel
import com.oblalin.aurora.zeus.viewmodels.ProfileRedesign.ProfileFollowUnfollowViewModel as ProfileFollowViewModel
import com.oblalin.aurora.sfcore.viewmodels.ProfileRedesign.ProfileViewModel
import app.binding.RecognitionListBinding
import di.ViewModelFactory
import events.FavouriteEvent
import extensions.fragmentViewModel
import extensions.fragmentViewModelActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.helper.AppHelper
import app.prefs.UserPrefs
import extensions.isValid
import viewutils.gone
import viewutils.visible

class RecognitionPeopleListBottomSheetDialog : BottomSheetDialogFragment() {


    /**
     * Filled by component.inject in onCreate, which must run before any lazy view model built from
     * this factory is first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    /**
     * Set in onCreateView and dereferenced with !! afterwards, so it is only usable between view
     * creation and destruction.
     */
    private var binding: RecognitionListBinding? = null
    private var peopleAdapter: MultiViewAdapter? = null
    private var selectedPeopleIds: ArrayList<String>? = null
    private var awardDetail: AwardDetail? = null

    /**
     * Holds the event bus subscription; it is cleared in onDestroyView, so events stop reaching
     * the adapter once the view is gone.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private val viewModel: RecognitionViewModel by lazy {
        fragmentViewModelActivity(viewModelFactory, RecognitionViewModel::class)
    }
    /**
     * Only FavouriteEvents whose peopleId equals this value, ignoring case, change a row in the
     * adapter.
     */
    var targetPeopleId = ""
    private val profileViewModel: ProfileViewModel by lazy {
        fragmentViewModel(HelpViewModelFactory("profileFollowFavoriteRepository", 2), ProfileViewModel::class)
    }
    /**
     * Scoped to the activity, so its peopleMap and peopleList outlive this dialog.
     */
    val peopleViewModel: PeopleViewModel by lazy { fragmentViewModelActivity(viewModelFactory, PeopleViewModel::class) }
    private val mViewModelFollowUnFollow: ProfileFollowViewModel by lazy {
        fragmentViewModel(HelpViewModelFactory("profileFollowRepository", 2), ProfileFollowViewModel::class)
    } // unused

    override fun getTheme(): Int {
        return R.style.AppModalStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also {
            it.setOnShowListener(DialogShowListener(4))
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emptying the activity-scoped list keeps the next opening of the sheet from showing this
        // list before its own data arrives.
        peopleViewModel.peopleList.setValue(arrayListOf())
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "data" argument holds the person ids; the first id is treated as the selected person
        // when the list is arranged.
        selectedPeopleIds = arguments?.getStringArrayList("data")
        awardDetail = arguments?.getParcelable("award_detail")

        val builder = f_2()
        builder.helperModule = AppHelper
        val component = builder.build()
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val layoutInflater = LayoutInflater.from(context)
        binding = RecognitionListBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Without an ids argument the count falls back to the cached peopleMap size. With 3 ids
        // and an item height of 72px, the skeleton is 216px tall.
        val totalCount = selectedPeopleIds?.size ?: peopleViewModel.peopleMap.size
        binding!!.sfSkeletonPeople.layoutParams.height = ((context?.resources?.getDimension(R.dimen.listing_item_height) ?: 0f) * totalCount).toInt()

        val awardName = awardDetail?.award?.awardName
        // For names containing the marker, "a.b:c" becomes the resource name "a_b_c". A missing
        // resource gives identifier 0, and getString then throws a RuntimeException, so the
        // cleaned name is shown. With no context the title is null.
        binding!!.titleText.text = if (awardName.isValid() && awardDetail?.award?.awardName?.contains("rti18n") == true) {
            // Translatable award names are looked up as string resources, falling back to the raw key
            val resourceName = awardDetail?.award?.awardName?.replace(".", "_")?.replace(":", "_")
            context?.let { context ->
                val localized = try {
                    context.getString(context.resources.getIdentifier(resourceName, "string", context.packageName))
                } catch (e: RuntimeException) {
                    (resourceName ?: "").trim()
                }
                "$localized ($totalCount)"
            }
        } else
            "${awardDetail?.awardName} (${totalCount})"
        binding!!.imageView.setOnClickListener { dismiss() }

        binding!!.recyclerView.setHasFixedSize(false)
        binding!!.recyclerView.run {
            // The cast assumes the layout gives the RecyclerView a LinearLayoutManager; any other
            // manager makes it throw.
            addItemDecoration(DividerItemDecoration(this@RecognitionPeopleListBottomSheetDialog.context, (binding!!.recyclerView.layoutManager as LinearLayoutManager).orientation))
        }


        // The observer discards every value, so all this call keeps is an observation tied to the
        // view lifecycle.
        profileViewModel.fetchValueFromRepository().observe(viewLifecycleOwner, FunctionObserver({ _: Any? -> }, 21))

        peopleViewModel.peopleList.observe(viewLifecycleOwner, FunctionObserver({ list: List<PeopleItem?>? ->

            if (list.isNotEmptyCollection()) {
                val adapter = peopleAdapter
                if (adapter != null) {
                    // The signed-in user goes first, then the selected person, then everyone else in sorted order
                    val selectedPeopleId = selectedPeopleIds?.get(0)
                    val arrangedList = ArrayList<PeopleItem>()
                    var currentUser: PeopleItem? = null
                    var selectedPerson: PeopleItem? = null
                    // Sorted [A, Me, B, Sel] becomes [Me, Sel, A, B]. When the signed-in user is
                    // absent, the selected person goes first, and the rest keep the comparator
                    // order.
                    val sortedList = list?.sortedWith(PeopleComparator(21))
                    if (sortedList != null) {
                        for (item in sortedList) {
                            if (item?.peopleId == UserPrefs.getCurrentPeopleId()) {
                                currentUser = item
                                continue
                            }
                            if (item?.peopleId == selectedPeopleId) {
                                selectedPerson = item
                                continue
                            }
                            if (item != null)
                                arrangedList.add(item)
                        }
                    }
                    if (currentUser != null) {
                        arrangedList.add(0, currentUser)
                        if (selectedPerson != null)
                            arrangedList.add(1, selectedPerson)
                    } else if (selectedPerson != null) {
                        arrangedList.add(0, selectedPerson)
                    }
                    adapter.replaceItems(arrangedList)
                }
                // The list is revealed and the skeleton hidden for any non-empty list, even when
                // no adapter is set yet.
                binding!!.group.visible()
                binding!!.sfSkeletonPeople.gone()
            }

        }, 21))


        // The adapter is created after the observer is registered, and it exists before the data
        // is requested or republished below.
        val adapterListener = PeopleListener(this)

        peopleAdapter = MultiViewAdapter(adapterListener)

        binding!!.recyclerView.adapter = peopleAdapter
        // With an empty cache the view model is asked to select the given ids. Otherwise the
        // cached people are posted straight to peopleList, which the observer above then arranges.
        if (peopleViewModel.peopleMap.isEmpty())
            selectedPeopleIds?.also { peopleViewModel.selectPeople(it) }
        else {
            peopleViewModel.peopleMap.values.toList().also { peopleViewModel.peopleList.setValue(it) }

        }

        fun FavouriteEvent.checkFollowUnFollow() {

            // The adapter receives the opposite of the event's isFollowing value for the matching
            // person.
            if (peopleId.equals(targetPeopleId, true)) {
                if (isFollowing)
                    peopleAdapter?.updateFollowing(targetPeopleId, false)
                else
                    peopleAdapter?.updateFollowing(targetPeopleId, true)
            }
        }

        // Subscribes to the app-wide event bus and routes each FavouriteEvent through
        // checkFollowUnFollow.
        compositeDisposable.add(EventBus.getSharedInstance().observable.subscribe(ConsumerAdapter({ followUnfollowEvent: FavouriteEvent -> followUnfollowEvent.checkFollowUnFollow() }, 16)))

    }

}
