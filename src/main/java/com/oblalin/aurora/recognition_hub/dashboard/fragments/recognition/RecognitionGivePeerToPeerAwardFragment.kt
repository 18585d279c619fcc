package com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The screen that gives a peer-to-peer award (its reward visibility sheet opens on its context). */
class RecognitionGivePeerToPeerAwardFragment : Fragment() {

    /** Set between onCreateView and onDestroyView. */
    var binding: app.binding.FragmentRecognitionGivePeerToPeerAwardBinding? = null

    /** The give-award flow's host screen. */
    val companyValueListener: com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener?
        get() = activity as? com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener

    /** The recognition being written (award, message, share target), shared with the host. */
    val recognitionViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(requireActivity())[com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel::class.java]
    }

    /** The moderation check of the message. */
    val reportViewModel: Lazy<com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ReportViewModel> = lazy {
        androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ReportViewModel::class.java]
    }

    /** The files picked for the recognition. */
    val attachmentViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[AttachmentViewModel::class.java] }

    class AttachmentViewModel : androidx.lifecycle.ViewModel() {
        val mediaItems: ArrayList<Any>? = ArrayList()
        val attachments: ArrayList<Any>? = ArrayList()
    }

    /** Gives the award with the message (after moderation, [toxicity] its result); the host closes the flow on success. */
    fun submitRecognition(toxicity: Any?) {
        val model = recognitionViewModel
        val body = hashMapOf<String, Any?>(
            "awardId" to model.selectedAward.value?.id,
            "message" to model.messageText.value,
            "siteId" to model.siteId,
            "shareTarget" to model.shareTarget
        )
        lifecycleScope.launch {
            try {
                com.oblalin.aurora.recognition_hub.di.RecognitionServices.recognitionService.giveAward(body)
                model.resultEvent.value = true
            } catch (e: Exception) {
                context?.let { com.oblalin.aurora.commons.utils.CommonUtils.showErrorDialog(it, e) }
            }
        }
    }

    /** The attachment options (photo, file, and video when [videoEnabled]) on the activity. */
    fun showAttachmentOptions(activity: android.app.Activity, count: Int, anchor: android.view.View, container: android.view.View,
                              videoEnabled: Boolean, flagA: Boolean, flagB: Boolean) =
        com.oblalin.aurora.commons.utils.ProgressDialogHolder().showAttachmentOptions(activity, true, videoEnabled, true)

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
        binding = app.binding.FragmentRecognitionGivePeerToPeerAwardBinding.inflate(inflater, container, false)
        // The award the flow was opened for, its name shown; the message typed; the give button sends them.
        recognitionViewModel.selectedAward.value = arguments?.getParcelable<com.oblalin.aurora.commons.model.recognition.AwardDetail>("award")
        binding!!.root.findViewById<android.widget.TextView>(com.oblalin.aurora.R.id.awardName).text = recognitionViewModel.selectedAward.value?.awardName
        binding!!.inputText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) { recognitionViewModel.messageText.value = s.toString() }
        })
        binding!!.root.findViewById<android.view.View>(com.oblalin.aurora.R.id.btnGiveAward).setOnClickListener(RecognitionPeerAwardClickListener(this, 1))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** Puts the cursor after the last character. */
fun android.widget.EditText.moveCursorToEnd() = setSelection(text.length)
