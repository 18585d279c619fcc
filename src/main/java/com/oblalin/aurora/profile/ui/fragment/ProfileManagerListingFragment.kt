/*
 * Searches people for the manager setting through the view model and hands the marked person back
 * to a SelectionUpdate screen. The search runs with an empty term when the view is created, again
 * on each editor action with the field's text, and on pull to refresh with the current text. The
 * results arrive through managerItems.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.commons.model.people.ProfileAllItems
import com.oblalin.aurora.profile.interfaces.SelectionUpdate
import com.oblalin.aurora.profile.ui.adapter.ProfileManagerListingAdapter
import com.oblalin.aurora.profile.viewmodel.LanguageTimezoneViewModel
import databinding.ProfileListingBinding

/**
 * The manager picker of the profile settings ("listingType"): the directory's people matching the
 * search, a tap marks one, Done hands it to the settings screen beneath and closes.
 */
class ProfileManagerListingFragment : ProfileBaseFragment() {
    var binding: ProfileListingBinding? = null
    val viewModel: LanguageTimezoneViewModel by lazy(ProfileManagerListingViewModelLambda(this))
    var listingType: String? = null
    var selectedName: String? = null
    var selectedItem: ProfileAllItems? = null
    lateinit var mAdapter: ProfileManagerListingAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileListingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // arguments may be null here, which leaves listingType null.
        listingType = arguments?.getString("listingType")
        val b = binding!!
        mAdapter = ProfileManagerListingAdapter(ItemClickDispatcher(this, 3))
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = mAdapter
        // Any editor action, not only a search key, runs the search; returning true marks the
        // action as handled.
        b.searchEditText.setOnEditorActionListener { v, _, _ ->
            viewModel.loadManagers(v.text.toString())
            true
        }
        b.pullRefreshLayout.setOnRefreshListener { viewModel.loadManagers(b.searchEditText.text.toString()) }
        b.doneButton.setOnClickListener {
            val update = parentFragmentManager.fragments.lastOrNull { it !== this && it is SelectionUpdate } as SelectionUpdate?
            update?.onManagerSelectionUpdate(selectedItem, listingType)
            parentFragmentManager.popBackStack()
        }
        // A fresh observer object is built for each emission.
        viewModel.managerItems.observe(viewLifecycleOwner) { ProfileManagerListingListObserver(this).invoke(it) }
        viewModel.isNetworkError.observe(viewLifecycleOwner) { ProfileManagerListingErrorObserver(this).invoke(it) }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { ProfileManagerListingLoadingObserver(this).invoke(it) }
        viewModel.isEmpty.observe(viewLifecycleOwner) { ProfileManagerListingSelectionObserver(this).invoke(it) }
        // Runs after the observers are attached, so its results reach them.
        viewModel.loadManagers("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
