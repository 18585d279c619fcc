/*
 * Lets the user add a personal message to a scheduled award and send it, through the
 * RecognitionHubViewModel shared by the whole activity. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated wires the message field, the Send button and
 * the result observer. A tap on Send disables it, stores the message as the view model's
 * description, and calls giveAward with the selected nominees and no site. The giveAwardResult
 * observer then tells the host activity that the award was posted, or shows the error and enables
 * Send again.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentPersonalizeAwardBinding
import base.BaseFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel

/**
 * Personalises a scheduled award with a message and sends it (the award is given with that
 * message); Send is enabled once the message is not blank.
 */
class PersonalizeAwardFragment : BaseFragment() {
    var binding: FragmentPersonalizeAwardBinding? = null

    /**
     * Scoped to the activity, so the nominees, delegate item and description set by the other
     * steps of the same flow are visible here.
     */
    val viewModel: RecognitionHubViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RecognitionHubViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentPersonalizeAwardBinding(null, inflater.inflate(R.layout.fragment_personalize_award, container, false))
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null binding means the view is already gone, so nothing is wired.
        val b = binding ?: return
        b.personalMessageEditText.addTextChangedListener(DelegatingTextWatcher(this, 5))
        b.btnSendAward.setOnClickListener {
            // Disabled before the request so a second tap cannot send twice; only the failure
            // branch below enables it again.
            b.btnSendAward.isEnabled = false
            viewModel.description = b.personalMessageEditText.text.toString()
            // A null nominee list is sent as an empty one; the null site differs from
            // RecognitionHubGiveAwardFragment, which passes the chosen siteId.
            viewModel.giveAward(viewModel.selectedNominees.value.orEmpty(), null)
        }
        viewModel.giveAwardResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                (activity as? IGiveRecognitionHubAwardListener)?.awardPostedDone(1, viewModel.delegateItem, true)
            } else {
                Toast.makeText(requireContext(), result.errorMessage, Toast.LENGTH_SHORT).show()
                // Re-enabled so the user can retry after reading the error.
                b.btnSendAward.isEnabled = true
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so nothing holds the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
