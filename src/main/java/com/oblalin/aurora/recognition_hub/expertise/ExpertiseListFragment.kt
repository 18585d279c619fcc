/*
 * Shows the expertises as a multiple-choice list that can be searched and refreshed, loading pages
 * through ExpertiseViewModel and redrawing whenever its listResult changes. The choices live in
 * the view model's selectedExpertises map, keyed by id. onCreate seeds that map from the arguments
 * newInstance writes, taps toggle entries in it, and every redraw re-ticks rows from it. Back
 * clears a typed search before the host handles it.
 */
package com.oblalin.aurora.recognition_hub.expertise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentRecognitionPickerBinding
import base.BaseFragment
import com.oblalin.aurora.commons.model.expertise.Expertise
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.recognition_hub.expertise.viewModel.ExpertiseViewModel
import people.Member

/**
 * The expertise step of giving an award (and of a peer award): the expertises, searchable and
 * paged, to choose from; Next (ExpertiseClickListener 3) hands the chosen ones on.
 */
class ExpertiseListFragment : BaseFragment() {
    lateinit var binding: FragmentRecognitionPickerBinding

    val viewModel: ExpertiseViewModel by lazy {
        // NewInstanceFactory needs a no-argument constructor, which ExpertiseViewModel has because
        // its repository parameter has a default. The view model is scoped to this fragment.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ExpertiseViewModel::class.java]
    }
    /** The peer-award flow goes on to reward points instead of the give-award step. */
    val isRewardPointFlow: Boolean get() = arguments?.getBoolean("isFromPeerAward") == true
    val companyValueListener: IGiveRecognitionHubAwardListener? get() = activity as? IGiveRecognitionHubAwardListener
    var loadingDialog: LoadingIndicator? = null

    /** The list's loading indicator: the pull-to-refresh spinner. */
    inner class LoadingIndicator {
        fun showProgress() {
            binding.refreshLayout.isRefreshing = true
        }
    }

    /** Back first clears a search in progress (true); otherwise the host steps back (false). */
    val isBackPress: Boolean
        get() {
            // Before onCreateView the binding is unset, so back is left to the host; after
            // clearing the text, a second press reaches the host.
            if (!this::binding.isInitialized) return false
            val search = binding.searchBarBinding.searchEditText
            if (search.text.isNullOrEmpty()) return false
            search.setText("")
            return true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds only when the view model has no selection yet, so a view model that outlived a
        // recreated fragment keeps the choices made since.
        if (viewModel.selectedExpertises.value == null) {
            val selected = HashMap<String, ExpertiseItem>()
            // Names run parallel to ids, and getOrNull leaves a name null when that list is
            // shorter: ids [a, b] with names [A] gives b no name.
            arguments?.getStringArrayList("selectedIds")?.forEachIndexed { i, id ->
                selected[id] = ExpertiseItem(expertise = Expertise(id = id, name = arguments?.getStringArrayList("selectedNames")?.getOrNull(i)))
            }
            viewModel.selectedExpertises.value = selected
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecognitionPickerBinding.inflate(inflater, container)
        loadingDialog = LoadingIndicator()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchBarBinding.searchEditText.setOnClickListener(ExpertiseClickListener(this, 1))
        // Other editor actions return false so their default handling runs; a search stores the
        // trimmed text and reloads from the first page.
        binding.searchBarBinding.searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            viewModel.searchQuery = v.text.toString().trim()
            loadExpertises(true)
            true
        }
        binding.refreshLayout.setOnRefreshListener(ExpertiseRefreshListener(this))
        binding.btnNext.setOnClickListener(ExpertiseClickListener(this, 3))
        // Positions are counted over the rows without the loader placeholder, which are the same
        // rows the adapter was built from.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            viewModel.items.filter { !it.isLoaderUi }.getOrNull(position)?.let { viewModel.toggle(it) }
        }
        viewModel.refreshing.observe(viewLifecycleOwner) { binding.refreshLayout.isRefreshing = it == true }
        // Each result builds a new adapter, so the ticks are restored row by row from the
        // selection ids afterwards.
        viewModel.listResult.observe(viewLifecycleOwner) { items ->
            val shown = items.filter { !it.isLoaderUi }
            val selected = viewModel.selectedExpertises.value.orEmpty()
            binding.listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, shown.map { it.name.orEmpty() })
            shown.forEachIndexed { i, e -> binding.listView.setItemChecked(i, selected.containsKey(e.expertise?.id)) }
        }
        loadExpertises(true)
    }

    /** Loads the expertises from the first page (refresh) or the next one. */
    fun loadExpertises(refresh: Boolean) {
        // The refresh flag is inverted into loadMore; a refresh makes the view model reset
        // pageOffset to -1 and clear its items.
        viewModel.loadExpertise(!refresh)
    }

    /** Reloads the list when the step is shown again. */
    fun refreshExpertiseList() {
        viewModel.pageOffset = -1
        // Before the view exists only the offset is reset; onViewCreated does the first load
        // itself.
        if (this::binding.isInitialized) loadExpertises(true)
    }

    companion object {
        /** An expertise as the award flow passes it on (id and name). */
        @JvmStatic
        fun toMember(item: ExpertiseItem): Member = Member().apply { id = item.expertise?.id; name = item.name }

        @JvmStatic
        fun newInstance(selectedExpertise: ArrayList<Member>?, isFromPeerAward: Boolean): ExpertiseListFragment =
            ExpertiseListFragment().apply {
                arguments = Bundle().apply {
                    // Ids and names go as two parallel lists that onCreate reads back by index.
                    // Null entries become empty strings, and a null list gives two empty lists.
                    putStringArrayList("selectedIds", ArrayList(selectedExpertise.orEmpty().map { it.id.orEmpty() }))
                    putStringArrayList("selectedNames", ArrayList(selectedExpertise.orEmpty().map { it.name.orEmpty() }))
                    putBoolean("isFromPeerAward", isFromPeerAward)
                }
            }
    }
}
