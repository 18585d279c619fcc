/*
 * Inflates the searchable list layout and keeps its views in a Binding that exists only between
 * onCreateView and onDestroyView. The search field gets a DelegatingTextWatcher built with this
 * fragment. The typed keyword and the last searched keyword live in a KeywordViewModel scoped to
 * this fragment, and fetchList copies the first into the second.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import com.oblalin.aurora.R

/** A list searched by the keyword typed in its search bar (DelegatingTextWatcher mode 2). */
class SearchableListFragment : BaseFragment() {
    class Binding(val root: View) {
        val searchEditText: EditText = root.findViewById(R.id.searchEditText)
        val clearSearch: View = root.findViewById(R.id.clearSearch)
        val cancelAction: View = root.findViewById(R.id.cancelAction)
    }

    class KeywordViewModel : ViewModel() {
        /**
         * Starts empty rather than null.
         */
        val keyword = MutableLiveData("")
        val searched = MutableLiveData<String>()
    }

    var binding: Binding? = null
    val viewModel: KeywordViewModel by lazy { ViewModelProvider(this)[KeywordViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = Binding(inflater.inflate(R.layout.fragment_searchable_list, container, false))
        binding = b
        // The watcher is attached once per created view, so each new view gets its own.
        b.searchEditText.addTextChangedListener(DelegatingTextWatcher(this, 2))
        return b.root
    }

    /** Runs the search for the current keyword. */
    fun fetchList() {
        // postValue delivers later on the main thread, so several quick calls reach observers as
        // the latest value only.
        viewModel.searched.postValue(viewModel.keyword.value.orEmpty())
    }

    override fun onDestroyView() {
        // Views are dropped here so the fragment does not hold them after its view is gone.
        binding = null
        super.onDestroyView()
    }
}
