/*
 * Final step of giving an award: shows the award name, the recipients and the feed it is shared
 * in, keeps the message, and posts the award to the chosen site. Both view models are scoped to
 * the activity, so this screen reads what earlier steps chose: selectedNominees, delegateItem,
 * description, siteId and siteName. updateUI rebuilds the whole display and the enabled state of
 * Give from those values; it runs once when the view is created and again after a failed post. On
 * success the host is told through awardPostedDone.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentRecognitionHubGiveAwardBinding
import base.BaseFragment
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel

/**
 * The last step of giving an award: the award, its recipients, the message and where it is
 * shared; Give posts it (the recognition then shows in the activity feed).
 */
class RecognitionHubGiveAwardFragment : BaseFragment() {
    var binding: FragmentRecognitionHubGiveAwardBinding? = null

    val viewModel: RecognitionHubViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RecognitionHubViewModel::class.java]
    }
    private val recognitionViewModel: RecognitionViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RecognitionViewModel::class.java]
    }
    /**
     * Looked up again on every read, so it is null while detached or when the activity does not
     * implement the interface.
     */
    private val listener: IGiveRecognitionHubAwardListener? get() = activity as? IGiveRecognitionHubAwardListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentRecognitionHubGiveAwardBinding(null, inflater.inflate(R.layout.fragment_recognition_hub_give_award_fragment, container, false))
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Pre-filled from the shared description, so coming back to this step keeps the message
        // typed earlier.
        b.descriptionEditText.setText(viewModel.description)
        b.descriptionEditText.addTextChangedListener(DelegatingTextWatcher(this, 6))
        // The host runs the site choice; its siteName is only read back when updateUI runs.
        b.shareInFeedText.setOnClickListener { listener?.openShareInFeedFlow() }
        b.btnGiveAward.setOnClickListener {
            // Sends the site picked in RecognitionViewModel; a null nominee list becomes empty.
            viewModel.giveAward(viewModel.selectedNominees.value.orEmpty(), recognitionViewModel.siteId)
        }
        // Only true shows the spinner; false and null both hide it.
        viewModel.isLoading.observe(viewLifecycleOwner) { b.progressBar.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.giveAwardResult.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess()) {
                // The third argument is false here, while PersonalizeAwardFragment passes true for
                // the same callback.
                listener?.awardPostedDone(1, viewModel.delegateItem, false)
            } else {
                Toast.makeText(requireContext(), result.errorMessage, Toast.LENGTH_SHORT).show()
                // Recomputes the screen so the user can try again after the error.
                updateUI()
            }
        }
        updateUI()
    }

    /** Shows the award and recipients; Give is enabled once there are recipients and a message. */
    fun updateUI() {
        val b = binding ?: return
        val recipients = viewModel.selectedNominees.value.orEmpty()
        b.awardName.text = viewModel.delegateItem?.award?.awardName.orEmpty()
        b.recipientsText.text = recipients.joinToString(", ") { it.name.orEmpty() }
        // With no site picked, the select-site prompt is shown instead.
        b.shareInFeedText.text = recognitionViewModel.siteName ?: getString(R.string.select_site_title)
        // Example: two recipients, description "Thanks" and giveAwardInProgress null give enabled,
        // since null is not true; a description of only spaces disables it.
        b.btnGiveAward.isEnabled = viewModel.giveAwardInProgress != true && recipients.isNotEmpty() && viewModel.description.isNotBlank()
    }

    fun setTitle() {
        // The host owns the toolbar, so the title is handed to it.
        listener?.setTitle(getString(R.string.give_an_award_title))
    }

    /** While the award is being posted, back is ignored so the post is not left half done. */
    fun onBackPress() {
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
