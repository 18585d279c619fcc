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
import model.ExpertiseResource

/**
 * The full list of a profile's expertises. [onExpertise] and [onExpertiseError] are the view
 * model's result and error callbacks (ProfileExpertiseFragmentAttachViewModel1/2).
 */
class ProfileExpertiseFragment : BaseCommonFragment() {
    var shimmerLayout: ShimmerFrameLayout? = null
    var pullRefreshLayout: PullRefreshLayout? = null
    lateinit var errorLayout: View
    lateinit var errorTitle: TextView
    lateinit var errorMsg: TextView
    var expertiseAdapter: ProfileExpertiseAdapter? = null

    val onExpertise: (ExpertiseResource?) -> Unit = ProfileExpertiseFragmentAttachViewModel1(this)
    val onExpertiseError: (Throwable?) -> Unit = ProfileExpertiseFragmentAttachViewModel2(this)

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
        return view
    }
}
