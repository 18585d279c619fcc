/*
 * A search screen that sends typed text through a debounced Rx pipeline to
 * WorkPlaceSearchViewModel and shows the view model's LiveData through four observer objects.
 * onCreateView wires the list, the refresh, the buttons and the keyboard action, then registers
 * the observers, starts the text pipeline and resets to the empty query. An emptied field resets
 * at once, while other text waits for a pause in typing. onDestroyView disposes the pipeline, and
 * the next onCreateView builds it again.
 */
package com.oblalin.aurora.zeus.autocomplete

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.workplace_search.AutoCompleteAdapter
import com.oblalin.aurora.sfcore.workplace_search.SearchHost
import com.oblalin.aurora.sfcore.workplace_search.WorkPlaceSearchBinding
import com.oblalin.aurora.sfcore.workplace_search.WorkPlaceSearchViewModel
import com.oblalin.aurora.enterprise_search.repository.SearchServices
import com.oblalin.aurora.profile.ui.fragment.SearchEditorActionListener
import com.oblalin.aurora.sfcore.search.fragments.SearchResultFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/** Workplace autocomplete (zeus screens): suggestions as the user types, clear and refresh. */
open class AutoCompleteWorkPlaceSearchFragment : BaseCommonFragment() {
    lateinit var binding: WorkPlaceSearchBinding
    lateinit var searchAdapter: AutoCompleteAdapter
    private var textDisposable: Disposable? = null
    /**
     * Receives each non-empty trimmed text. It outlives the view, while its subscription belongs
     * to one view.
     */
    private val textChanges = PublishSubject.create<String>()

    /**
     * The factory supplies the search repository, and ViewModelProvider keeps one instance per
     * fragment across view rebuilds.
     */
    val viewModel: WorkPlaceSearchViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                WorkPlaceSearchViewModel(SearchServices.searchRepository()) as T
        })[WorkPlaceSearchViewModel::class.java]
    }

    val pullRefreshLayout get() = binding.refreshLayout
    val mPullRefreshLayout get() = pullRefreshLayout
    val searchEditText get() = binding.searchEditText
    /**
     * Null when the host activity is not a SearchHost, and then the drawer is not locked.
     */
    val drawerActivity: SearchHost? get() = activity as? SearchHost

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WorkPlaceSearchBinding(inflater.inflate(R.layout.fragment_workplace_search, container, false))
        // A tapped suggestion opens global search for its title.
        searchAdapter = AutoCompleteAdapter { com.oblalin.aurora.sfcore.utils.AppUtils.openGlobalSearch(requireContext(), it.title) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = searchAdapter
        mPullRefreshLayout.setOnRefreshListener(AutoCompleteRefreshListener(this))
        binding.backButton.setOnClickListener(AutoCompleteClickListener(this, 1))
        binding.clearButton.setOnClickListener(AutoCompleteClickListener(this, 0))
        binding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(binding.searchEditText, this, 10))
        initalizeViewModel()
        observeSearchView()
        // The field opens empty: the recent searches and suggestions of an empty query.
        resetSearch()
        drawerActivity?.setDrawerLocked(true)
        return binding.root
    }

    private fun initalizeViewModel() {
        val visibilityStateObserver = AutoCompleteVisibilityStateObserver(this)
        val resultsObserver = AutoCompleteResultsObserver(this)
        val recentResultsObserver = AutoCompleteRecentResultsObserver(this)
        val errorStateObserver = AutoCompleteErrorStateObserver(this)
        // These observers are tied to viewLifecycleOwner, so they go away with the view and a
        // rebuilt view does not add a second set.
        viewModel.visibilityState.observe(viewLifecycleOwner) { visibilityStateObserver(it) }
        viewModel.results.observe(viewLifecycleOwner) { resultsObserver(it) }
        viewModel.recentResults.observe(viewLifecycleOwner) { recentResultsObserver(it) }
        viewModel.errorState.observe(viewLifecycleOwner) { errorStateObserver(it) }
    }

    /** Text typed is searched once the user pauses; an emptied field resets the search. */
    private fun observeSearchView() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim() ?: ""
                // Emptying the field skips the debounce, so the reset happens at once.
                if (text.isEmpty()) resetSearch() else textChanges.onNext(text)
            }
        })
        // Debounce keeps only the last text of a burst: typing "a", "ab" and "abc" within 300 ms
        // of each other searches "abc" once, 300 ms after the last key. observeOn brings that text
        // to the main thread, because debounce emits on a timer thread. The subscriber re-reads
        // the field, since it may have been emptied and reset while the text waited.
        textDisposable = textChanges
            .debounce(300, TimeUnit.MILLISECONDS)
            .filter(SearchResultFilter(AutoCompleteSearchTextFilter, 2))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (searchEditText.text.toString().trim().isNotEmpty()) searchSuggestions(it) }
    }

    /** The suggestions for the text typed. */
    private fun searchSuggestions(text: String) {
        // Pull-to-refresh is switched off while suggestions are being searched.
        mPullRefreshLayout.isEnabled = false
        viewModel.search(text)
    }

    /** A term submitted with the keyboard's search action opens its results, as a tapped suggestion does. */
    fun workPlacedispatchOnSearch(text: String) {
        com.oblalin.aurora.sfcore.utils.AppUtils.openGlobalSearch(requireContext(), text)
    }

    fun resetSearch() {
        viewModel.reset()
    }

    override fun onDestroyView() {
        // Disposing here stops the debounced pipeline from searching for a view that is gone;
        // onCreateView subscribes anew.
        textDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val classFlag = 2
    }
}
