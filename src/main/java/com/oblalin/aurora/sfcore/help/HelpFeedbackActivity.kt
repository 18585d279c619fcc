/*
 * The activity inflates the form, wraps its views in Binding and gets its view model from the
 * activity's view model store. Text and checkbox edits are written into the view model's live
 * data. Observers of canSubmit and progressVisibility then drive the send button and the spinner,
 * so that state flows back from the view model. Sending reads the view model's current values into
 * a map for the repository, then sets submitState, whose observer reacts to the send.
 */
package com.oblalin.aurora.sfcore.help

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.help.viewmodel.HelpFeedbackViewModel
import com.oblalin.aurora.sfcore.viewmodels.HelpViewModelFactory

/**
 * The sfcore help-and-feedback form (shortest form): a topic, a title and a message; send is enabled once both are
 * filled; the form is sent through the help feedback repository, which keeps it for a later resend when it fails.
 */
class HelpFeedbackActivity : NetworkActivity() {

    /** The form's views. */
    class Binding(activity: HelpFeedbackActivity) {
        val buttonBack: View = activity.findViewById(R.id.buttonBack)
        val alertBanner: TextView = activity.findViewById(R.id.alertBanner)
        val subjectSelectionDropdown: Spinner = activity.findViewById(R.id.subjectSelectionDropdown)
        val feedbackTitle: EditText = activity.findViewById(R.id.feedbackTitle)
        val message: EditText = activity.findViewById(R.id.message)
        val emailProductResearch: CheckBox = activity.findViewById(R.id.emailProductResearch)
        val tvCanYouTakeAShortSurvey: TextView = activity.findViewById(R.id.tvCanYouTakeAShortSurvey)
        val progressBar: ProgressBar = activity.findViewById(R.id.progressBar)
        val sendButton: Button = activity.findViewById(R.id.sendButton)
    }

    lateinit var binding: Binding
    lateinit var viewModel: HelpFeedbackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.help_feedback_core)
        // Binding looks its views up in its constructor, so it must be built after setContentView;
        // before that each lookup returns null and the non-null properties would throw.
        binding = Binding(this)
        viewModel = ViewModelProvider(viewModelStore, HelpViewModelFactory("helpFeedbackRepository", 0))
            .get(HelpFeedbackViewModel::class.java)
        binding.buttonBack.setOnClickListener(HelpFeedbackClickListener(this, 1))
        // The unread alerts' banner shows while there are some; a tap opens their sheet.
        if (app.prefs.UserPrefs.getAlertCount() > 0) binding.alertBanner.visibility = View.VISIBLE
        binding.alertBanner.setOnClickListener(HelpFeedbackClickListener(this, 0))
        // Only the first feedbackTypes.size labels are shown, so every spinner position indexes
        // feedbackTypes in submit; with 6 labels and 4 types, positions 0 to 3 are offered.
        binding.subjectSelectionDropdown.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item,
            resources.getStringArray(R.array.helpfeedback).take(viewModel.feedbackTypes.size)
        )
        // Each edit writes the whole field text to the view model; a null Editable is written as
        // an empty string.
        binding.feedbackTitle.addTextChangedListener(watcher { viewModel.title.value = it })
        binding.message.addTextChangedListener(watcher { viewModel.description.value = it })
        // The initial state is set before the listener is attached, so restoring it does not write
        // back into the view model.
        binding.emailProductResearch.isChecked = viewModel.emailProductResearchOption.value == true
        binding.emailProductResearch.setOnCheckedChangeListener { _, checked -> viewModel.emailProductResearchOption.value = checked }
        // A null canSubmit counts as false and keeps send disabled.
        viewModel.canSubmit.observe(this) { binding.sendButton.isEnabled = it == true }
        viewModel.progressVisibility.observe(this) { binding.progressBar.visibility = it }
        viewModel.emailProductResearchOption.observe(this, HelpFeedbackObserver(this, 1))
        viewModel.submitState.observe(this, HelpFeedbackObserver(this, 0))
        binding.sendButton.setOnClickListener { submit() }
    }

    /**
     * Progress is shown first; submitState is set to true right after submitFeedback returns, from
     * this method rather than from the repository.
     */
    private fun submit() {
        viewModel.progressVisibility.value = View.VISIBLE
        // LinkedHashMap keeps the keys in insertion order, so they reach the repository in the
        // order written here.
        val map = LinkedHashMap<String, Any?>()
        map["feedbackTitle"] = viewModel.title.value
        map["feedbackMsg"] = viewModel.description.value
        map["helpTopics"] = viewModel.feedbackTypes[binding.subjectSelectionDropdown.selectedItemPosition]
        map["pageUrl"] = ""
        map["pageTitle"] = ""
        map["emailProductResearch"] = viewModel.emailProductResearchOption.value == true
        viewModel.repository.submitFeedback(map)
        viewModel.submitState.value = true
    }

    private fun watcher(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onText(s?.toString() ?: "")
    }
}
