/*
 * Shows a listing of profile choices passed in the arguments and hands the marked one back to a
 * SelectionUpdate screen. onViewCreated reads the arguments and wires the adapter and listeners.
 * It then subscribes to the view model's items, error, refreshing and empty states. Last, it
 * pushes the choices into items, which the item observer turns into rows. Done looks up the
 * receiver at tap time and pops the back stack whether or not a choice was made.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.profile.interfaces.SelectionUpdate
import com.oblalin.aurora.profile.model.ProfileItemListingData
import com.oblalin.aurora.profile.ui.adapter.ProfileItemListingAdapter
import com.oblalin.aurora.profile.viewmodel.LanguageTimezoneViewModel
import databinding.ProfileListingBinding

/**
 * The item picker of the profile settings ("listingType", the choices in "profileItemList", the
 * current one in "selectedValue", and for time zones "selectedTimeZoneId"): a tap marks a
 * choice, Done hands it to the settings screen beneath and closes.
 */
class ProfileItemListingFragment : ProfileBaseFragment() {
    var binding: ProfileListingBinding? = null
    val viewModel: LanguageTimezoneViewModel by lazy(ProfileItemListingViewModelLambda(this))
    var listingType: String? = null
    var selectedValue: String? = null
    var shouldHighlightSelection: Boolean? = null
    var selectedTimeZoneId: String? = null
    var selectedItem: ProfileItemListingData? = null
    lateinit var mAdapter: ProfileItemListingAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileListingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        listingType = args.getString("listingType")
        selectedValue = args.getString("selectedValue")
        selectedTimeZoneId = args.getString("selectedTimeZoneId")
        // Selection highlighting is on only when a time zone id was passed.
        shouldHighlightSelection = selectedTimeZoneId != null
        val b = binding!!
        b.selectedValueText.text = selectedValue
        mAdapter = ProfileItemListingAdapter(ItemClickDispatcher(this, 2))
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = mAdapter
        b.searchEditText.setOnEditorActionListener(SearchEditorActionListener(b.searchEditText, this, 1))
        b.searchEditText.onFocusChangeListener = SearchFocusChangeListener(this, 1)
        // Pulling to refresh only sets isRefreshing to false; the choices aren't reloaded.
        b.pullRefreshLayout.setOnRefreshListener { viewModel.isRefreshing.value = false }
        b.doneButton.setOnClickListener {
            // The receiver is the last other fragment in the manager that implements
            // SelectionUpdate, looked up now rather than at creation.
            val update = parentFragmentManager.fragments.lastOrNull { it !== this && it is SelectionUpdate } as SelectionUpdate?
            selectedItem?.let { update?.onSelectionUpdate(it, listingType) }
            parentFragmentManager.popBackStack()
        }
        // Each change builds a new observer object with this fragment and runs it once.
        viewModel.items.observe(viewLifecycleOwner) { ProfileItemListingListObserver(this).invoke(it) }
        viewModel.isNetworkError.observe(viewLifecycleOwner) { ProfileItemListingErrorObserver(this).invoke(it) }
        viewModel.isRefreshing.observe(viewLifecycleOwner) { ProfileItemListingLoadingObserver(this).invoke(it) }
        viewModel.isEmpty.observe(viewLifecycleOwner) { ProfileItemListingSelectionObserver(this).invoke(it) }
        @Suppress("DEPRECATION")
        viewModel.items.value = args.getParcelableArrayList<ProfileItemListingData>("profileItemList") ?: arrayListOf()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
