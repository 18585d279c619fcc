/*
 * Lets the user search people and tick who gets the award, then hands the choice to the host
 * activity. A typed term is debounced through a main-thread Handler before PeopleViewModel
 * searches the recognition server, and each result replaces the rows of the list. shown keeps the
 * rows in list order, so a tapped position maps straight to a person, while chosen keeps the
 * ticked people by peopleId across searches. Next writes the chosen people into the
 * activity-scoped RecognitionHubViewModel and passes them to the host as Member objects. Pending
 * searches are cancelled when the view is destroyed.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentUserSelectionBinding
import base.BaseFragment
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.PeopleViewModel
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel
import people.Member

/**
 * The first step of giving an award: search people and choose who gets it. Next hands the chosen
 * people on (company values, expertise or the give-award step, as the host decides).
 */
class UserSelectionFragment : BaseFragment() {
    var binding: FragmentUserSelectionBinding? = null

    private val peopleViewModel: PeopleViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[PeopleViewModel::class.java]
    }
    private val viewModel: RecognitionHubViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[RecognitionHubViewModel::class.java]
    }
    /**
     * Bound to the main looper, so the delayed search runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var searchTask: Runnable? = null
    /**
     * Holds the rows exactly as the adapter shows them; a tap's position indexes into it.
     */
    private val shown = ArrayList<PeopleItem>()
    /**
     * Keyed by peopleId, so the same person never appears twice, and it keeps the order of
     * picking, which is the order Next hands on.
     */
    private val chosen = LinkedHashMap<String, PeopleItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentUserSelectionBinding.inflate(inflater, container)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Seeds the ticks from earlier choices, so coming back to this step keeps them; people
        // without a peopleId are skipped.
        viewModel.selectedNominees.value?.forEach { p -> p.peopleId?.let { chosen[it] = p } }
        b.searchEditText.addTextChangedListener(DelegatingTextWatcher(this, 7))
        b.clearSearch.setOnClickListener { b.searchEditText.setText("") }
        b.cancelAction.setOnClickListener {
            b.searchEditText.setText("")
            b.searchEditText.clearFocus()
            b.cancelAction.visibility = View.GONE
        }
        b.listView.setOnItemClickListener { _, _, position, _ ->
            val person = shown[position]
            // A person without a peopleId cannot be chosen.
            val id = person.peopleId ?: return@setOnItemClickListener
            // Toggles the person: remove returns null only if they were not chosen, and then they
            // are added. Example: the first tap on a person adds them, a second tap removes them.
            if (chosen.remove(id) == null) chosen[id] = person
            b.btnNext.isEnabled = chosen.isNotEmpty()
        }
        b.btnNext.isEnabled = chosen.isNotEmpty()
        b.btnNext.setOnClickListener {
            val people = ArrayList(chosen.values)
            viewModel.selectedNominees.value = people
            // Each Member gets the peopleId as both its peopleId and its id; the host then decides
            // which screen follows.
            val members = ArrayList(people.map { p -> Member().apply { peopleId = p.peopleId; id = p.peopleId; name = p.name } })
            (activity as? IGiveRecognitionHubAwardListener)?.openCompanyValueScreenOrSkipThis(false, ArrayList(), members)
        }
        peopleViewModel.peopleResult.observe(viewLifecycleOwner) { result ->
            shown.clear()
            shown.addAll(result.listOfItems)
            // A new adapter for every result, so any earlier check marks are lost here.
            b.listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, shown.map { it.name.orEmpty() })
            // Restores the ticks from chosen, so people picked under an earlier search stay ticked
            // when they show again.
            shown.forEachIndexed { i, p -> b.listView.setItemChecked(i, chosen.containsKey(p.peopleId)) }
        }
        // An empty term loads the first list without typing.
        setupSearchDelayListener("")
    }

    /** Searches people for [term] after a short pause in typing (a newer term replaces the pending one). */
    fun setupSearchDelayListener(term: String) {
        // Cancels the pending search, so only the last term within the delay is sent.
        searchTask?.let { handler.removeCallbacks(it) }
        val task = Runnable {
            // Reset so a new term starts from the first page.
            peopleViewModel.pageOffset = 0
            peopleViewModel.getPeopleListFromRecognitionServer(term)
        }
        searchTask = task
        handler.postDelayed(task, SEARCH_DELAY_MS)
    }

    override fun onDestroyView() {
        // Stops a pending search from running after the view is destroyed.
        searchTask?.let { handler.removeCallbacks(it) }
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val SEARCH_DELAY_MS = 400L

        @JvmStatic
        fun newInstance(delegateItem: DelegateItem?, isRecognitionFlow: Boolean): UserSelectionFragment =
            UserSelectionFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isRecognitionFlow", isRecognitionFlow)
                    putParcelable("delegate_item", delegateItem)
                }
            }
    }
}
