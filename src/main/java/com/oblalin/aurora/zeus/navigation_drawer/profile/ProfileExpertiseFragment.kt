/*
 * Fetches a person's endorsements, turns each endorsed topic into an expertise item with its
 * count, and hands either the list or the error to the two observer lambdas held as fields.
 * onCreateView must run before any load, because the adapter, the refresh layout and the lateinit
 * error views are set there. onResume loads only while nothing is shown, and a pull reloads at any
 * time.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.R
import com.oblalin.aurora.commons.model.expertise.Expertise
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseListResponse
import com.oblalin.aurora.commons.model.profile.endorsement.UserEndrosement
import com.oblalin.aurora.zeus.repository.ProfileRedesign.ProfileRedesignRepository
import model.ExpertiseResource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * The full list of a profile's expertises (the "peopleId" argument): each endorsed expertise with
 * how many endorsed it, from the person's endorsements; a pull loads them again. [onExpertise] and
 * [onExpertiseError] are the result and error callbacks (ProfileExpertiseFragmentExpertiseObserver and ProfileExpertiseFragmentErrorObserver).
 */
class ProfileExpertiseFragment : BaseCommonFragment() {
    var shimmerLayout: ShimmerFrameLayout? = null
    var pullRefreshLayout: PullRefreshLayout? = null
    /**
     * These lateinit views are set in onCreateView, and reading them before that throws.
     */
    lateinit var errorLayout: View
    lateinit var errorTitle: TextView
    lateinit var errorMsg: TextView
    var expertiseAdapter: ProfileExpertiseAdapter? = null

    /**
     * Each lambda is built once per fragment instance with a reference to it, and every load
     * reports through these same two lambdas.
     */
    val onExpertise: (ExpertiseResource?) -> Unit = ProfileExpertiseFragmentExpertiseObserver(this)
    val onExpertiseError: (Throwable?) -> Unit = ProfileExpertiseFragmentErrorObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.zeus_profile_expertise, container, false)
        shimmerLayout = view.findViewById(R.id.shimmer_layout)
        pullRefreshLayout = view.findViewById(R.id.pull_refresh_layout)
        errorLayout = view.findViewById(R.id.error_layout)
        errorTitle = view.findViewById(R.id.error_title)
        errorMsg = view.findViewById(R.id.error_msg)
        expertiseAdapter = ProfileExpertiseAdapter()
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = expertiseAdapter
        }
        // Only a completed pull triggers a reload, because onRefreshDistance is left empty.
        pullRefreshLayout?.setOnRefreshListener(object : PullRefreshLayout.OnRefreshListener {
            override fun onRefreshDistance(distance: Int, rate: Float) {}
            override fun onRefresh() = loadExpertise()
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // A null adapter counts as empty, because isNullOrEmpty on a null list is true. Coming
        // back to the screen after a successful load does not fetch again.
        if (expertiseAdapter?.currentList.isNullOrEmpty()) loadExpertise()
    }

    /** Asks the server for the person's endorsements and hands them on as expertises, on the main thread. */
    fun loadExpertise() {
        // A missing argument sends an empty peopleId, not null.
        val params = mapOf<String, Any?>("peopleId" to arguments?.getString("peopleId").orEmpty())
        ProfileRedesignRepository().restApiService.getUserEndorsmentsApi(params).enqueue(object : Callback<UserEndrosement> {
            override fun onResponse(call: Call<UserEndrosement>, response: Response<UserEndrosement>) {
                val body = response.body()
                // Once the fragment is detached, activity is null and the whole result is dropped,
                // including stopping the refresh indicator.
                activity?.runOnUiThread {
                    pullRefreshLayout?.isRefreshing = false
                    // A null body, whether from an unsuccessful reply or an empty one, is reported
                    // as an HttpException built from this response.
                    if (body == null) onExpertiseError(HttpException(response))
                    else onExpertise(ExpertiseResource(ExpertiseListResponse(ArrayList(body.result.orEmpty().map {
                        ExpertiseItem(Expertise(it.topic?.id, it.topic?.name), it.endorsementCount)
                    }))))
                }
            }

            // Transport failures, such as no network or a timeout, reach the same error lambda,
            // carrying the thrown exception.
            override fun onFailure(call: Call<UserEndrosement>, t: Throwable) {
                activity?.runOnUiThread {
                    pullRefreshLayout?.isRefreshing = false
                    onExpertiseError(t)
                }
            }
        })
    }
}
