/*
 * Builds a person's profile screen. onCreateView binds the section views into public fields.
 * onViewCreated then decides whose profile it is, starts collecting the follow state and fires
 * three server calls. The user info reply is stored in userInfoModel, and only then is the org
 * chart requested, while the contents call runs alongside. Each reply passes through callback,
 * which drops it once the view is gone, and then goes to its observer class. Observers and click
 * listeners such as ProfileClickListener read and write these public fields from outside the
 * class.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MultiViewAdapter
import app.orgchart.model.OrgChartResponse
import app.prefs.UserPrefs
import app.viewmodel.MutableStateViewModel
import base.BaseFragment
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.profile.UserInfo
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileRecognitionAwardFragment
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.zeus.repository.ProfileRedesign.ProfileRedesignRepository
import com.oblalin.aurora.zeus.viewmodels.ProfileRedesign.ProfileFollowUnfollowViewModel
import com.squareup.picasso.Picasso
import content.ContentResponse
import kotlinx.coroutines.launch
import model.ExpertiseResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference

/**
 * The zeus profile of a person (own when peopleId is empty or the signed-in user's): header, org
 * chart, expertises and recent updates, each section filled by its observer from the server.
 */
class ProfileFragmentNew : BaseFragment() {

    /** The profile's user info and endorsements as they arrive. */
    class UserInfoModel {
        var userInfoResult: UserInfo? = null
        var userEndrosementResult: ExpertiseResource? = null
    }

    /**
     * This stays empty until onViewCreated, which sets it to the person's id or falls back to the
     * signed-in user's id.
     */
    var peopleId: String = ""
    /**
     * This is decided before peopleId is filled in, so an empty argument counts as the user's own
     * profile.
     */
    var isOwnProfile: Boolean = true
    /**
     * This is a Lazy holder: the fragment-scoped view model is created only on the first read of
     * followViewModel.value.
     */
    val followViewModel = viewModels<ProfileFollowUnfollowViewModel>()
    var userViewModel: MutableStateViewModel? = null
    var userInfoModel: UserInfoModel? = UserInfoModel()
    var recognitionFragment: ProfileRecognitionAwardFragment? = null
    /**
     * The reference is weak so it does not hold the view after the view is destroyed.
     */
    var rootViewRef: WeakReference<View>? = null
    lateinit var picasso: Picasso

    /**
     * Both getters return the host activity and throw IllegalStateException when the fragment is
     * not attached. ProfileClickListener passes apiService to ProfileFeedAdapter.
     */
    val apiService: FragmentActivity get() = requireActivity()
    val activityContext: Context get() = requireActivity()
    fun getContextSafe(): Context = requireContext()

    var scrollTargetView: View? = null
    var statsContainerOne: View? = null
    var statsContainerTwo: View? = null
    var statsContainerThree: View? = null
    var headerBackgroundView: View? = null
    var optionalSectionLayout: View? = null
    var sectionSubtitleView: View? = null
    var subtitleTextView: TextView? = null
    var detailsRecyclerView: RecyclerView? = null
    var expertiseContainer: View? = null
    var expertiseRecyclerView: RecyclerView? = null
    var headerSeparatorView: View? = null
    var departmentTextView: TextView? = null
    var bannerLayout: View? = null
    var dividerView: View? = null
    var divisionTextView: TextView? = null
    var hireDateTextView: TextView? = null
    var birthdayTextView: TextView? = null
    var companyTextView: TextView? = null
    lateinit var iconView: ImageView
    var profileHeaderLayout: View? = null
    var contentFrame: FrameLayout? = null
    var profileStatsLayout: View? = null
    var actionsContainer: View? = null
    val socialItems = ArrayList<Any?>()
    val socialAdapter: RecyclerView.Adapter<*> = MultiViewAdapter(null, socialItems)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zeus_profile, container, false)
        rootViewRef = WeakReference(view)
        scrollTargetView = view.findViewById(R.id.scroll_target)
        statsContainerOne = view.findViewById(R.id.stats_container_one)
        statsContainerTwo = view.findViewById(R.id.stats_container_two)
        statsContainerThree = view.findViewById(R.id.stats_container_three)
        // Field names do not follow the view ids. For example, headerBackgroundView holds the
        // recent updates section, and the manager_* views fill divisionTextView, hireDateTextView
        // and birthdayTextView. Go by the id when changing a section.
        headerBackgroundView = view.findViewById(R.id.recent_updates_section)
        optionalSectionLayout = view.findViewById(R.id.see_all_layout)
        sectionSubtitleView = view.findViewById(R.id.see_all)
        subtitleTextView = view.findViewById(R.id.recent_updates_title)
        detailsRecyclerView = view.findViewById(R.id.recent_updates_list)
        expertiseContainer = view.findViewById(R.id.expertise_container)
        expertiseRecyclerView = view.findViewById(R.id.expertise_list)
        headerSeparatorView = view.findViewById(R.id.org_chart_section)
        departmentTextView = view.findViewById(R.id.org_chart_title)
        bannerLayout = view.findViewById(R.id.manager_banner)
        dividerView = view.findViewById(R.id.manager_divider)
        divisionTextView = view.findViewById(R.id.manager_name)
        hireDateTextView = view.findViewById(R.id.manager_location)
        birthdayTextView = view.findViewById(R.id.manager_title)
        iconView = view.findViewById(R.id.manager_image)
        profileHeaderLayout = view.findViewById(R.id.directs_header)
        companyTextView = view.findViewById(R.id.directs_title)
        contentFrame = view.findViewById(R.id.directs_images)
        profileStatsLayout = view.findViewById(R.id.org_chart_stats)
        actionsContainer = view.findViewById(R.id.profile_actions)
        // Only layout managers are set here. Adapters are attached later, by
        // showRecognitionExpertise and by ProfileClickListener.
        detailsRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        expertiseRecyclerView?.layoutManager = LinearLayoutManager(requireContext())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        picasso = Picasso.get()
        userViewModel = ViewModelProvider(this)[MutableStateViewModel::class.java]
        peopleId = arguments?.getString("peopleId").orEmpty()
        // With an argument of "", this is the user's own profile and peopleId becomes the stored
        // id. An argument equal to the stored id is also the user's own profile. Any other id
        // opens another person's profile.
        isOwnProfile = peopleId.isEmpty() || peopleId == UserPrefs.getPeopleId()
        if (peopleId.isEmpty()) peopleId = UserPrefs.getPeopleId()
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and started again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { FollowStateCollector(this@ProfileFragmentNew).collect() }
        val service = ProfileRedesignRepository().restApiService
        // All three calls send the same JSON body, which holds only peopleId.
        val data = "{\"peopleId\":\"$peopleId\"}"
        // The org chart is requested only inside the user info callback. That way userInfoResult
        // is already set, to null on failure, before ProfileOrgChartObserver runs.
        service.getUserInfoNewApi(data).enqueue(callback { info ->
            userInfoModel?.userInfoResult = info
            service.getPeopleOrgChart(data).enqueue(callback { ProfileOrgChartObserver(this).invoke(it) })
        })
        // This call runs alongside the user info call, so its reply may arrive before or after the
        // org chart's.
        service.getUserAllContentsApi(data).enqueue(callback { ProfileContentObserver(this).invoke(it) })
    }

    /** Shows the endorsed expertises in the expertise section. */
    fun showRecognitionExpertise(items: ArrayList<ExpertiseItem>) {
        // Each call attaches a new adapter instead of updating the previous one.
        val adapter = ProfileExpertiseAdapter()
        expertiseRecyclerView?.adapter = adapter
        adapter.updateItems(items)
    }

    /** Hands the reply body (null on failure) to [onResult] while the view still exists. */
    private fun <T> callback(onResult: (T?) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // view is null after onDestroyView, so late replies are dropped. A non-2xx reply or a
            // failure passes null, so every observer must accept null.
            if (view != null) onResult(response.body())
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            if (view != null) onResult(null)
        }
    }

    companion object {
        /**
         * Passing "" opens the signed-in user's own profile.
         */
        @JvmStatic
        fun newInstance(peopleId: String) = ProfileFragmentNew().apply {
            arguments = Bundle().apply { putString("peopleId", peopleId) }
        }
    }
}
