/*
 * Drives the workplace autocomplete: typed text passes through a debounced PublishSubject to the
 * view model's search, and the view observes the view model's LiveData; an emptied field calls
 * reset instead. The view model is made once per fragment with SearchServices' repository, while
 * the binding and adapter are rebuilt with each view, and onDestroyView ends the text
 * subscription. A tapped suggestion and a submitted term both open global search.
 */
package com.oblalin.aurora.sfcore.workplace_search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.enterprise_search.repository.SearchServices
import com.oblalin.aurora.profile.ui.fragment.SearchEditorActionListener
import com.oblalin.aurora.sfcore.search.fragments.SearchResultFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/** Workplace autocomplete (sfcore screens): suggestions as the user types, clear and refresh. */
open class AutoCompleteWorkPlaceSearchFragment : BaseCommonFragment() {
    lateinit var mBinding: WorkPlaceSearchBinding
    private lateinit var adapter: AutoCompleteAdapter
    private var textDisposable: Disposable? = null
    /**
     * Outlives the view, so text from a new view flows through the same subject.
     */
    private val textChanges = PublishSubject.create<String>()

    /**
     * Renames the getter on the JVM, where it would clash with getViewModel().
     */
    @get:JvmName("lazyViewModel")
    private val viewModel: WorkPlaceSearchViewModel by lazy {
        // The factory is used only when this fragment has no such view model yet.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                WorkPlaceSearchViewModel(SearchServices.searchRepository()) as T
        })[WorkPlaceSearchViewModel::class.java]
    }

    val mPullRefreshLayout get() = mBinding.refreshLayout
    val searchEditText get() = mBinding.searchEditText
    /**
     * Null when the activity is not a SearchHost.
     */
    val navigationActivity: SearchHost? get() = activity as? SearchHost

    fun getAdapter() = adapter

    fun getViewModel() = viewModel

    /**
     * Null until onCreateView has built the binding.
     */
    fun getEditText(): EditText? = if (::mBinding.isInitialized) mBinding.searchEditText else null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment returns the root for the system to add.
        mBinding = WorkPlaceSearchBinding(inflater.inflate(R.layout.fragment_workplace_search, container, false))
        adapter = AutoCompleteAdapter { com.oblalin.aurora.sfcore.utils.AppUtils.openGlobalSearch(requireContext(), it.title) }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = adapter
        mPullRefreshLayout.setOnRefreshListener(SearchRefreshListener(this))
        mBinding.backButton.setOnClickListener(SearchClearClickListener(this, 0))
        mBinding.clearButton.setOnClickListener(SearchClearClickListener(this, 1))
        mBinding.searchEditText.setOnEditorActionListener(SearchEditorActionListener(mBinding.searchEditText, this, 9))
        initalizeViewModel()
        observeSearchView()
        // The field opens empty: the recent searches and suggestions of an empty query.
        resetSearch()
        // This happens only when the host is a SearchHost.
        navigationActivity?.setSearchActive(true)
        return mBinding.root
    }

    private fun initalizeViewModel() {
        val visibilityStateObserver = AutoCompleteWorkPlaceSearchFragmentVisibilityStateObserver(this)
        val resultsObserver = AutoCompleteWorkPlaceSearchFragmentResultsObserver(this)
        val recentResultsObserver = AutoCompleteWorkPlaceSearchFragmentRecentResultsObserver(this)
        val errorStateObserver = AutoCompleteWorkPlaceSearchFragmentErrorStateObserver(this)
        // Bound to the view's lifecycle, so each rebuilt view observes once and stops when it is
        // destroyed.
        viewModel.visibilityState.observe(viewLifecycleOwner) { visibilityStateObserver(it) }
        viewModel.results.observe(viewLifecycleOwner) { resultsObserver(it) }
        viewModel.recentResults.observe(viewLifecycleOwner) { recentResultsObserver(it) }
        viewModel.errorState.observe(viewLifecycleOwner) { errorStateObserver(it) }
    }

    /** Text typed is searched once the user pauses; an emptied field resets the search. */
    private fun observeSearchView() {
        mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // "  " trims to empty and resets, just as clearing the field does.
                val text = s?.toString()?.trim() ?: ""
                if (text.isEmpty()) resetSearch() else textChanges.onNext(text)
            }
        })
        // Each new view subscribes afresh. Only text left unchanged for 300 ms passes; debounce
        // emits on a background scheduler, hence observeOn before views are touched, and text no
        // longer in the field is dropped.
        textDisposable = textChanges
            .debounce(300, TimeUnit.MILLISECONDS)
            .filter(SearchResultFilter(AutoCompleteWorkPlaceSearchFragmentSearchTextFilter, 1))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (mBinding.searchEditText.text?.toString()?.trim() == it) searchSuggestions(it) }
    }

    /** The suggestions for the text typed. */
    private fun searchSuggestions(text: String) {
        // Pull-to-refresh is turned off before the search starts.
        mPullRefreshLayout.isEnabled = false
        viewModel.search(text)
    }

    /** A term submitted with the keyboard's search action opens its results, as a tapped suggestion does. */
    fun workPlacedispatchOnSearch(text: String) {
        com.oblalin.aurora.sfcore.utils.AppUtils.openGlobalSearch(requireContext(), text)
    }

    fun resetSearch() {
        // Clears the search text and the shown suggestions, then loads the empty query's items.
        viewModel.reset()
    }

    override fun onDestroyView() {
        // Disposed first, so a pending debounced text cannot start a search after the view is
        // gone.
        textDisposable?.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val classFlag = 1
    }
}
