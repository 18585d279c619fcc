/*
 * Collects a nomination message and date, and runs the message through content moderation before
 * the nomination is posted. The Next button asks ReportViewModel to moderate the text. A toxic
 * result opens a confirm dialog listing the reasons, and any other result calls
 * postNominationAwardData. When postResult becomes true, the host activity is told that the award
 * was posted. ReportViewModel's loading flag feeds showProgress, which drives the binding's
 * isLoading.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments

import com.oblalin.aurora.commons.utils.CommonUtils
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import helpers.AppUtils
import app.binding.NominateColleagueBinding
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher
import com.oblalin.aurora.recognition_hub.R
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ColleagueNominationViewModel
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ReportViewModel
import base.BaseFragment
import W3.ViewUtils

class NominateColleagueFragment : BaseFragment() {
    private var listener: IGiveRecognitionHubAwardListener? = null
    var binding: NominateColleagueBinding? = null
    /**
     * This view model is scoped to the activity, so the nomination state outlives this fragment;
     * reportViewModel below is scoped to the fragment itself.
     */
    val viewModel: ColleagueNominationViewModel by lazy { AppUtils.getRequiredActivityViewModel(this, viewModelFactory, ColleagueNominationViewModel::class) }
    private val reportViewModel: ReportViewModel by lazy { AppUtils.getFragmentViewModel(this, viewModelFactory, ReportViewModel::class) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement IGiveRecognitionHubAwardListener, or this cast throws
        // ClassCastException on attach.
        listener = context as IGiveRecognitionHubAwardListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_nominate_colleague,
            container,
            false
        )
        binding?.also {
            it.item = viewModel.delegate
            it.lifecycleOwner = viewLifecycleOwner
            (it.dateButton.background as GradientDrawable).setStroke(resources.getDimension(R.dimen.small_margin).toInt(), AppUtils.getBrandColor())
            ViewUtils.tintProgress(it.progress, AppUtils.getBrandColor())
            it.messageInput.addTextChangedListener(DelegatingTextWatcher(this,4))
            it.dateButton.setOnClickListener (com.google.android.material.datepicker.m_2(this,14))
            it.nextButton.setOnClickListener { reportViewModel.moderateContent(viewModel.message.orEmpty()) }
        }

        viewLifecycleOwner.also { lifecycleOwner ->
            viewModel.showProgress.observe(lifecycleOwner,{ value-> if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) binding!!.isLoading = value })

            // Completion is reported only for a true result while the view is resumed; false or
            // null does nothing.
            viewModel.postResult.observe(lifecycleOwner,{ value-> if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED && value == true) listener?.awardPostedDone(3, viewModel.delegate, false) })

            reportViewModel.errorMessage.observe(lifecycleOwner, { msg -> activity?.also { CommonUtils.showErrorMessage(it, msg, "") } })

            // Moderation loading is routed through showProgress, so the same progress flag covers
            // moderation as well as posting.
            reportViewModel.isLoading.observe(lifecycleOwner, { loading -> viewModel.showProgress.value = loading })

            reportViewModel.toxicityResult.observe(lifecycleOwner, { result -> if (result.isToxic) context?.also { context -> CommonUtils.showConfirmDialog( context, result.reasons, AlertCallback(this,0)) } else viewModel.postNominationAwardData() })
        }
        // The binding is set in onCreateView, so the non-null assertion holds here.
        return binding!!.root
    }
}
