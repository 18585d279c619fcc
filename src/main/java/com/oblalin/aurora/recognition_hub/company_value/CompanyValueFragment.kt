/*
 * Lets the user pick company values for an award. Suggested values from the arguments go to
 * CompanyValueViewModel, and load resets paging and asks it for values. Its listResult arrives as
 * a pair of a load-more flag and items. The observer copies the usable items into shown and
 * rebuilds a multiple-choice list whose checks follow chosen. Taps toggle values in chosen, and
 * Next turns them into Members for the host activity.
 */
package com.oblalin.aurora.recognition_hub.company_value

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentRecognitionPickerBinding
import base.BaseFragment
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.recognition_hub.IGiveRecognitionHubAwardListener
import com.oblalin.aurora.recognition_hub.company_value.repo.CompanyValueRepository
import com.oblalin.aurora.recognition_hub.company_value.viewModel.CompanyValueViewModel
import com.oblalin.aurora.recognition_hub.di.RecognitionServices
import people.Member

/**
 * The company value step of giving an award: the award's suggested values first, then the
 * company's values (searchable, paged); Next hands the chosen values to the expertise step.
 */
class CompanyValueFragment : BaseFragment() {
    /**
     * Set only between onCreateView and onDestroyView.
     */
    var binding: FragmentRecognitionPickerBinding? = null

    val viewModel: CompanyValueViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CompanyValueViewModel(CompanyValueRepository(RecognitionServices.recognitionService)) as T
        })[CompanyValueViewModel::class.java]
    }
    /**
     * The rows in adapter order, so a click position indexes it directly.
     */
    private val shown = ArrayList<CompanyValueItem>()
    /**
     * Keyed by companyValueId; LinkedHashMap keeps tap order, which is the order Next hands the
     * values on.
     */
    private val chosen = LinkedHashMap<String, CompanyValueItem>()
    private var awardId: String = ""

    /** Back first clears a search in progress (true); otherwise the host steps back (false). */
    val isBackPress: Boolean
        get() {
            val search = binding?.searchBarBinding?.searchEditText ?: return false
            if (search.text.isNullOrEmpty()) return false
            search.setText("")
            return true
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give an empty award id and no suggestions rather than a failure.
        awardId = arguments?.getString("awardId").orEmpty()
        viewModel.setSuggestedItems(toItems(arguments?.getStringArrayList("suggestedIds"), arguments?.getStringArrayList("suggestedNames")))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentRecognitionPickerBinding.inflate(inflater, container)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // Only the keyboard's search action searches; returning false leaves other actions to the
        // system.
        b.searchBarBinding.searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            // Trimmed, so "  team " becomes "team".
            viewModel.searchQuery = v.text.toString().trim()
            load(false)
            true
        }
        b.refreshLayout.setOnRefreshListener(object : com.oblalin.aurora.commons.views.PullRefreshLayout.OnRefreshListener {
            // A pull to refresh reloads from the first page with the current query.
            override fun onRefresh() = load(false)
            override fun onRefreshDistance(distance: Int, fraction: Float) {}
        })
        b.listView.setOnItemClickListener { _, _, position, _ ->
            val value = shown[position]
            val id = value.companyValueId ?: return@setOnItemClickListener
            // remove returns null when the id was not chosen, so one tap adds a value and the next
            // tap removes it; values without an id are ignored.
            if (chosen.remove(id) == null) chosen[id] = value
        }
        b.btnNext.setOnClickListener {
            // Each chosen value becomes a Member with its id and name.
            val members = ArrayList(chosen.values.map { v -> Member().apply { id = v.companyValueId; name = v.name } })
            (activity as? IGiveRecognitionHubAwardListener)?.openExpertiseScreenOrSkipThis(members, false)
        }
        viewModel.listResult.observe(viewLifecycleOwner) { result ->
            val (isLoadMore, items) = result as Pair<*, *>
            // A first-page result empties shown; a load-more result appends to it.
            if (isLoadMore != true) shown.clear()
            items as List<*>
            // Title, divider and loader rows are dropped, as are ids already shown, so each value
            // appears once.
            items.filterIsInstance<CompanyValueItem>()
                .filter { !it.isTitle && !it.isEndDivider && !it.isLoaderUi && shown.none { s -> s.companyValueId == it.companyValueId } }
                .forEach { shown.add(it) }
            b.refreshLayout.isRefreshing = false
            // A fresh adapter is built on every result, so the checks are set again from chosen on
            // the next line.
            b.listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, shown.map { it.name.orEmpty() })
            shown.forEachIndexed { i, v -> b.listView.setItemChecked(i, chosen.containsKey(v.companyValueId)) }
        }
        // The first page is asked for as soon as the view exists.
        load(false)
    }

    private fun load(loadMore: Boolean) {
        if (!loadMore) {
            // A fresh load starts paging over with no token and no earlier items.
            viewModel.nextPageToken = -1
            viewModel.displayItems.clear()
        }
        CompanyValueViewModel.fetchCompanyValues(viewModel, loadMore, !loadMore)
    }

    fun clearSearch() {
        binding?.searchBarBinding?.searchEditText?.setText("")
        // The query returns to the view model's default, but no load is started here.
        viewModel.searchQuery = viewModel.defaultQuery
    }

    /** Shows the values of another award, with its suggested values. */
    fun updateCompanyValues(awardId: String, suggestedValue: ArrayList<Member>) {
        this.awardId = awardId
        // Members are split into parallel id and name lists, the same shape as the arguments,
        // before becoming items.
        viewModel.setSuggestedItems(toItems(ArrayList(suggestedValue.map { it.id.orEmpty() }), ArrayList(suggestedValue.map { it.name.orEmpty() })))
        // Before a view exists, the new suggestions wait for the load in onViewCreated.
        if (binding != null) load(false)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Pairs ids and names by index; a missing name gives a null name, and extra names are
         * ignored.
         */
        private fun toItems(ids: ArrayList<String>?, names: ArrayList<String>?): ArrayList<CompanyValueItem> =
            ArrayList(ids.orEmpty().mapIndexed { i, id -> CompanyValueItem(name = names?.getOrNull(i), companyValueId = id) })

        /** The step for [awardId], with its [suggestedValue]s first; [bundle] carries the award's schedule. */
        @JvmStatic
        fun newInstance(suggestedValue: ArrayList<Member>, awardId: String, bundle: Bundle): CompanyValueFragment =
            CompanyValueFragment().apply {
                // Copies the given bundle, so its keys travel along with the three added here;
                // keys of the same name are overwritten.
                arguments = Bundle(bundle).apply {
                    putString("awardId", awardId)
                    putStringArrayList("suggestedIds", ArrayList(suggestedValue.map { it.id.orEmpty() }))
                    putStringArrayList("suggestedNames", ArrayList(suggestedValue.map { it.name.orEmpty() }))
                }
            }
    }
}
