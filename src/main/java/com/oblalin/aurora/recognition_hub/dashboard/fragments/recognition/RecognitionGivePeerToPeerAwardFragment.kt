package com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The screen that gives a peer-to-peer award: the award it was opened for (or one picked from the awards to give),
 * the people it goes to (the person it was started from, or picked from a search of the recognition directory), and
 * the message (its reward visibility sheet opens on its context).
 */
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

    /** The files picked for the recognition, uploaded as they are picked. */
    val attachmentViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.utility.attachment.AttachmentViewModel::class.java] }

    /** The people matching the "@" word typed in the message. */
    val mentionViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.utility.mention.viewmodel.MentionViewModel::class.java]
    }

    /** The awards the user can give, to pick from when the flow was opened with none. */
    val hubViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel::class.java]
    }

    /** The recognition directory's people, searched to pick the recipients. */
    val peopleViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)[com.oblalin.aurora.recognition_hub.dashboard.viewmodels.PeopleViewModel::class.java]
    }

    /**
     * Gives the award with the message to the people picked (after moderation, [toxicity] its result); the host
     * closes the flow on success.
     */
    fun submitRecognition(toxicity: Any?) {
        val model = recognitionViewModel
        val body = hashMapOf<String, Any?>(
            "awardId" to model.selectedAward.value?.id,
            "message" to model.messageText.value,
            "siteId" to model.siteId,
            "shareTarget" to model.shareTarget,
            "recipients" to model.recipients.value.orEmpty().map { hashMapOf("peopleId" to it.peopleId, "name" to it.name) },
            "points" to model.rewardPoints.value,
            "attachments" to ArrayList(attachmentViewModel.attachments),
            "mentions" to (binding?.inputText as? com.oblalin.aurora.commons.views.mentionAndTopic.MentionEditText)?.mentions().orEmpty().map { it.peopleId }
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
        val root = binding!!.root
        // The award the flow was opened for, or the one picked from the awards to give; its name shown.
        val awardName = root.findViewById<android.widget.TextView>(com.oblalin.aurora.R.id.awardName)
        recognitionViewModel.selectedAward.observe(viewLifecycleOwner) { awardName.text = it?.awardName }
        arguments?.getParcelable<com.oblalin.aurora.commons.model.recognition.AwardDetail>("award")?.let { recognitionViewModel.selectedAward.value = it }
        val awardPicker = root.findViewById<android.widget.ListView>(com.oblalin.aurora.R.id.awardPicker)
        if (recognitionViewModel.selectedAward.value == null) {
            hubViewModel.awards.observe(viewLifecycleOwner) { awards ->
                awardPicker.adapter = android.widget.ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, awards.map { it.awardName.orEmpty() })
                awardPicker.setOnItemClickListener { _, _, position, _ -> recognitionViewModel.selectedAward.value = awards[position] }
            }
            hubViewModel.fetchAwards(false)
        } else {
            awardPicker.visibility = android.view.View.GONE
        }
        // The people it is given to: the person the flow was started from, and those ticked in the search below.
        arguments?.getParcelable<com.oblalin.aurora.commons.model.people.PeopleItem>("recipient")?.let { person ->
            if (recognitionViewModel.recipients.value.orEmpty().none { it.peopleId == person.peopleId }) {
                recognitionViewModel.recipients.value = arrayListOf(person)
            }
        }
        val recipientsText = root.findViewById<android.widget.TextView>(com.oblalin.aurora.R.id.recipientsText)
        recognitionViewModel.recipients.observe(viewLifecycleOwner) { people -> recipientsText.text = people.joinToString(", ") { it.name.orEmpty() } }
        val peopleList = root.findViewById<android.widget.ListView>(com.oblalin.aurora.R.id.peopleList)
        peopleViewModel.peopleResult.observe(viewLifecycleOwner) { result ->
            val shown = result.listOfItems
            peopleList.adapter = android.widget.ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, shown.map { it.name.orEmpty() })
            val chosen = recognitionViewModel.recipients.value.orEmpty()
            shown.forEachIndexed { i, p -> peopleList.setItemChecked(i, chosen.any { it.peopleId == p.peopleId }) }
            peopleList.setOnItemClickListener { _, _, position, _ ->
                val person = shown[position]
                val people = ArrayList(recognitionViewModel.recipients.value.orEmpty())
                if (!people.removeAll { it.peopleId == person.peopleId }) people.add(person)
                recognitionViewModel.recipients.value = people
            }
        }
        root.findViewById<android.widget.EditText>(com.oblalin.aurora.R.id.peopleSearch).addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) = searchPeople(s.toString())
        })
        searchPeople("")
        binding!!.inputText.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) { recognitionViewModel.messageText.value = s.toString() }
        })
        root.findViewById<android.view.View>(com.oblalin.aurora.R.id.btnGiveAward).setOnClickListener(RecognitionPeerAwardClickListener(this, 1))
        // Where the award is shared (the feed type), the "@" that focuses the message, and the attachment options.
        binding!!.shareInFeedLayout.feedType.setOnClickListener(RecognitionPeerAwardClickListener(this, 0))
        binding!!.tvMentionIcon.setOnClickListener(RecognitionPeerAwardClickListener(this, 2))
        binding!!.plusIcon.setOnClickListener(RecognitionPeerAwardClickListener(this, 4))
        // "@" and letters in the message list the people matching them; a pick puts the mention in the text.
        val message = binding!!.inputText as com.oblalin.aurora.commons.views.mentionAndTopic.MentionEditText
        val matches = root.findViewById<android.widget.ListView>(com.oblalin.aurora.R.id.i43_mentionList)
        message.mentionLimitCallback = RecognitionMentionLimitListener(this)
        message.mentionListener = object : mention.MentionListener {
            override fun onMentionQuery(query: String?) {
                if (query.isNullOrEmpty()) matches.visibility = android.view.View.GONE else mentionViewModel.searchMentions(query)
            }
        }
        mentionViewModel.mentionListLiveData.observe(viewLifecycleOwner) { found ->
            val people = found.orEmpty().filterIsInstance<com.oblalin.aurora.commons.model.people.PeopleItem>()
            matches.adapter = android.widget.ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, people.map { it.name.orEmpty() })
            matches.visibility = if (people.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            matches.setOnItemClickListener { _, _, position, _ ->
                message.insertMention(people[position].peopleId, people[position].name.orEmpty(), app.theme.ThemeUtils.getBrandColor())
                matches.visibility = android.view.View.GONE
            }
        }
        // Each file uploaded shows by its name beside the attachment controls.
        attachmentViewModel.uploadedFile.observe(viewLifecycleOwner) { (file, _, _) ->
            (binding!!.attachmentContainer as android.view.ViewGroup).addView(android.widget.TextView(requireContext()).apply { text = file.name })
        }
        // With reward points on (from the server), the points step: the points attached are shown.
        val points = root.findViewById<android.widget.TextView>(com.oblalin.aurora.R.id.i43_rewardPoints)
        if (app.events2.AppSettings.isRewardFlowEnabledFromAdmin && app.events2.AppSettings.preferences.getBoolean("isRecognitionRewardFlowEnable", false)) {
            points.visibility = android.view.View.VISIBLE
            points.setOnClickListener { companyValueListener?.openRewardPointScreen(ArrayList(), true) }
            recognitionViewModel.rewardPoints.observe(viewLifecycleOwner) {
                points.text = if (it == null) getString(com.oblalin.aurora.R.string.i43_add_points) else getString(com.oblalin.aurora.R.string.i43_points_attached, it)
            }
        }
        showFeedType()
        return root
    }

    /** The feed the award is shared in: the site picked, else the home feed. */
    fun showFeedType() {
        (binding?.shareInFeedLayout?.feedType as? android.widget.TextView)?.text =
            recognitionViewModel.siteName ?: getString(com.oblalin.aurora.R.string.recognition_home_feed)
    }

    /** Lists the people whose name holds [term], from the first page. */
    private fun searchPeople(term: String) {
        peopleViewModel.pageOffset = 0
        peopleViewModel.getPeopleListFromRecognitionServer(term)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** Puts the cursor after the last character. */
fun android.widget.EditText.moveCursorToEnd() = setSelection(text.length)
