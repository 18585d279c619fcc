/*
 * Makes a new view model over a repository and QuestionService each time the view is created, then
 * binds the views to it. A non-blank title edit asks for similar questions. A description edit
 * stores the draft, reparses the mentions and republishes them keyed by name. The post button
 * checks the title and then posts. Observers tied to the view's lifecycle show the similar titles
 * and the progress bar, finish with RESULT_OK once a question comes back, and put an error's
 * message on the title field.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.fragment.app.Fragment
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.mentions.MyMentionedUsers
import com.oblalin.aurora.commons.model.mentions.UserGroupMentions
import com.oblalin.aurora.sfcore.questions.createQuestion.viewModel.WriteQuestionViewModel
import com.oblalin.aurora.sfcore.questions.repo.QuestionService
import com.oblalin.aurora.sfcore.questions.repo.WriteQuestionRepo

/**
 * Ask a question (shortest form): a title (the questions like it are listed as it is typed), a description with
 * "@name" mentions, the site to ask in (arguments "siteIds"/"siteNames"), and post. An empty title is refused.
 */
class WriteQuestionFragment : Fragment() {

    /** Collects the "@name" mentions of the description and shows them while one is being typed. */
    class MentionHelper(private val list: ListView) {
        val mentions = ArrayList<UserGroupMentions?>()

        fun onText(text: String) {
            // \\w+ stops at the first non-word character: "hi @ann, ask @bo_2." yields ann and
            // bo_2.
            val names = Regex("@(\\w+)").findAll(text).map { it.groupValues[1] }.toList()
            mentions.clear()
            names.forEach { mentions.add(UserGroupMentions(name = it, type = "user")) }
            // Lists every name in the text, not only matches for the one being typed.
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, names)
            // Shown only while the last space-separated word starts with @: "ask @an" shows it and
            // "ask @ann now" hides it; text without a space is checked as a whole.
            list.visibility = if (text.substringAfterLast(' ').startsWith("@")) View.VISIBLE else View.GONE
        }

        /** Closes the mention list; withMention keeps the mentions collected so far. */
        fun dismissWithMention(activity: Activity, withMention: Boolean) {
            // Mentions dropped here come back on the next description edit, because onText
            // rebuilds them.
            if (!withMention) mentions.clear()
            list.visibility = View.GONE
        }
    }

    lateinit var viewModel: WriteQuestionViewModel
    lateinit var mentionHelper: MentionHelper
    private lateinit var title: EditText
    private lateinit var description: EditText
    private lateinit var sites: Spinner
    private lateinit var progress: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.write_question, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = WriteQuestionViewModel(WriteQuestionRepo(QuestionService.create()))
        title = view.findViewById(R.id.questionTitle)
        description = view.findViewById(R.id.questionDescription)
        sites = view.findViewById(R.id.siteSelection)
        progress = view.findViewById(R.id.progressBar)
        val similar = view.findViewById<ListView>(R.id.similarQuestions)
        mentionHelper = MentionHelper(view.findViewById(R.id.mentionList))
        // Spinner positions must line up with siteIds, since the post takes the id at the selected
        // position.
        sites.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item,
            arguments?.getStringArrayList("siteNames") ?: arrayListOf<String>())
        // Blank text never searches, so clearing the title leaves the last similar list in place.
        title.addTextChangedListener(watcher { if (it.isNotBlank()) viewModel.searchQuestions(it) })
        description.addTextChangedListener(watcher {
            viewModel.draftText = it
            mentionHelper.onText(it)
            // Equal names collapse into one key and a null name becomes ""; a new HashMap is set
            // on each edit.
            viewModel.mentionsLiveData.value = HashMap(mentionHelper.mentions.filterNotNull()
                .associate { m -> (m.name ?: "") to MyMentionedUsers(m.id, m.name) })
        })
        title.setOnEditorActionListener(WriteQuestionEditorListener(this))
        view.findViewById<Button>(R.id.postButton).setOnClickListener { handleEditorAction() }
        viewModel.questionListLiveData.observe(viewLifecycleOwner) { reply ->
            val titles = reply?.result?.listOfItems?.mapNotNull { it.title } ?: emptyList()
            similar.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, titles)
            similar.visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { progress.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.questionEvent.observe(viewLifecycleOwner) { question ->
            if (question != null) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        }
        // A null message clears the title's error.
        viewModel.errorEvent2.observe(viewLifecycleOwner) { title.error = it?.message }
    }

    /** Posts the question; an empty title is refused and nothing is sent. */
    fun handleEditorAction() {
        // A title of spaces only is refused as well; the title that is sent is trimmed.
        if (title.text.isNullOrBlank()) {
            title.error = getString(R.string.question_title_required)
            return
        }
        val bundle = Bundle()
        bundle.putString("title", title.text.toString().trim())
        bundle.putString("description", description.text.toString())
        // An empty spinner reports position -1, so getOrNull gives a null siteId; the same happens
        // when siteIds is missing or shorter than siteNames.
        bundle.putString("siteId", arguments?.getStringArrayList("siteIds")?.getOrNull(sites.selectedItemPosition))
        viewModel.postQuestion(bundle, mentionHelper.mentions, null)
    }

    private fun watcher(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = onText(s?.toString() ?: "")
    }
}
