/*
 * Shows a searchable list of one setting's choices, read from the fragment arguments, and reports
 * the chosen one to a SelectionUpdate screen in the same fragment manager. onViewCreated reads the
 * arguments, wires the list and listeners, then runs an unfiltered search. Typing goes through
 * onTextSelection to searchItems, which refills shownItems from allItems. The adapter reads
 * shownItems directly, so each change to it must be followed by a notify.
 */
package com.oblalin.aurora.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.profile.interfaces.SelectionUpdate
import com.oblalin.aurora.profile.model.ProfileItemListingData
import databinding.LanguageTimeZoneListingBinding
import extensions.hide
import extensions.show

/**
 * The choices of one setting ("listingType" languageListing or timeZoneListing, the choices in
 * "profileItemList", the current one in "selectedValue"): the list filters as the search text
 * changes, a tap marks the choice, Done hands it to the settings screen beneath and closes.
 */
class LanguageTimeZoneListingFragment : ProfileBaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; code running outside that span must
     * handle null.
     */
    var binding: LanguageTimeZoneListingBinding? = null
    /** The listing type, handed back with the choice. */
    var position: String? = null
    /**
     * Found when the view is created; stays null if no other attached fragment implements
     * SelectionUpdate.
     */
    var update: SelectionUpdate? = null
    var selectedItem: ProfileItemListingData? = null
    val selectedType: ProfileItemListingData? get() = selectedItem
    /**
     * Every choice from the arguments; shownItems is the filtered subset the adapter draws.
     */
    private val allItems = ArrayList<ProfileItemListingData>()
    private val shownItems = ArrayList<ProfileItemListingData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LanguageTimeZoneListingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        position = args.getString("listingType")
        allItems.clear()
        @Suppress("DEPRECATION")
        allItems.addAll(args.getParcelableArrayList<ProfileItemListingData>("profileItemList") ?: arrayListOf())
        // A choice with no label takes its name, so both the filter and the rows, which read
        // label, still see it.
        allItems.forEach { it.label = it.label ?: it.name }
        // The last fragment in the parent manager's list, other than this one, that implements
        // SelectionUpdate.
        update = parentFragmentManager.fragments.lastOrNull { it !== this && it is SelectionUpdate } as SelectionUpdate?
        val b = binding!!
        // A null or blank selectedValue leaves the current-value row unchanged.
        args.getString("selectedValue")?.takeIf { it.isNotBlank() }?.let {
            b.selectedValueText.text = it
            b.clSelectedValue.show()
        }
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = ChoiceAdapter(ItemClickDispatcher(this, 0))
        b.searchEditText.addTextChangedListener(DelegatingTextWatcher(this, 0))
        b.searchEditText.onFocusChangeListener = SearchFocusChangeListener(this, 0)
        b.clearSearch.setOnClickListener(LanguageTimeZoneClickListener(this, 0))
        b.cancelAction.setOnClickListener(LanguageTimeZoneClickListener(this, 2))
        b.closeButton.setOnClickListener(LanguageTimeZoneClickListener(this, 3))
        b.doneButton.setOnClickListener(LanguageTimeZoneClickListener(this, 4))
        // Fills the list with every choice; reset also empties the search field if it holds text.
        searchItems("", true)
    }

    /** The typed search text: the list shows the choices holding it. */
    fun onTextSelection(text: String, fromUser: Boolean) {
        if (text.isEmpty()) binding?.clearSearch?.hide() else binding?.clearSearch?.show()
        searchItems(text, false)
    }

    /** Shows the choices whose name holds text (all for an empty text); reset also empties the field. */
    fun searchItems(text: String, reset: Boolean) {
        if (reset && binding?.searchEditText?.text?.isNotEmpty() == true) binding?.searchEditText?.setText("")
        shownItems.clear()
        // Matching ignores case, so "eng" keeps the label "English". A choice whose label is null
        // matches only the empty text.
        allItems.filterTo(shownItems) { (it.label ?: "").contains(text, ignoreCase = true) }
        // A full refresh, since filtering can change any position.
        binding?.recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private inner class ChoiceAdapter(private val listener: ItemClickDispatcher) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Positions index the filtered list, so they refer to shownItems, not allItems.
            val item = shownItems[position]
            (holder.itemView as TextView).text = item.label
            holder.itemView.setOnClickListener { listener.onItemClick(item) }
        }

        override fun getItemCount(): Int = shownItems.size
    }
}
