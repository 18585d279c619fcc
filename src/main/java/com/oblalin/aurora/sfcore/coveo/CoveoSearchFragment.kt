package com.oblalin.aurora.sfcore.coveo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.recognition.NoDataLayoutBinding
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.utils.AppUtils
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.enterprise_search.repository.SearchServices
import com.oblalin.aurora.recognition_hub.reward.store.UiActionRunnable
import com.oblalin.aurora.sfcore.coveo.repo.CoveoRepository
import com.oblalin.aurora.sfcore.coveo.viewmodel.CoveoSearchViewModel
import config.AppConfig

/**
 * The Coveo search screen (the search of either app type when the org's search provider is Coveo): the user's
 * profile, then a Coveo search token for the user's e-mail, then the org's Coveo search page
 * (AppConfig.getGlobalSearchBaseUrl) with that token; offline, the no-connection error (UiActionRunnable
 * 5). Links that its web results resolve to open through ValueCallbackHandler (kind 2).
 */
open class CoveoSearchFragment : BaseCommonFragment() {
    lateinit var binding: CoveoSearchViews
    val viewModel: CoveoSearchViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CoveoSearchViewModel(CoveoRepository(SearchServices.zeusApi())) as T
        })[CoveoSearchViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_coveo_search, container, false)
        binding = CoveoSearchViews(root.findViewById<WebView>(R.id.webView), root.findViewById(R.id.statusView), NoDataLayoutBinding(null, root))
        return root
    }

    override fun onViewCreated(view: View) {
        viewModel.userDataLiveData.observe(viewLifecycleOwner) { viewModel.getCoveoToken(1) }
        viewModel.tokenLiveData.observe(viewLifecycleOwner) { token ->
            binding.setStatus(View.GONE)
            binding.webView.visibility = View.VISIBLE
            binding.webView.loadUrl(AppConfig.getGlobalSearchBaseUrl(), mapOf("Authorization" to "Bearer $token"))
        }
        viewModel.tokenErrorLiveData.observe(viewLifecycleOwner) {
            binding.setStatus(View.GONE)
            binding.webView.visibility = View.GONE
            showError(Throwable("Genric"), 0, binding.noDataLayout.rLayoutNodataAvailable,
                binding.noDataLayout.noresultstextview, binding.noDataLayout.noresultstextviewText)
        }
        if (AppUtils.isNetworkAvailable()) {
            binding.setStatus(View.VISIBLE)
            viewModel.getUserData()
        } else {
            view.post(UiActionRunnable(this, 5))
        }
    }

    /** Shows [throwable] in the no-data layout (or on the screen when [itemCount] items are shown), as the app words its codes. */
    fun showError(throwable: Throwable?, itemCount: Int, errorLayout: View?, errorTitle: TextView?, errorMsg: TextView?) =
        AppUtils.showErrorMessage(activity, throwable ?: Throwable("Genric"), itemCount, errorLayout as RelativeLayout?,
            errorTitle as CustomTextView_Semibold, errorMsg as CustomTextView_Regular)
}
