package com.oblalin.aurora.recognition_hub.dashboard.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.ContentListAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.ColleagueNominationViewModel
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.PeopleViewModel

/**
 * Picks the colleague to nominate: the colleagues listed in the nominee rows of ContentListAdapter, the
 * nomination's nominees already there faded and not pickable; a tap on a row selects that person (one at a
 * time). [selectedPeople] is the one picked, and it is the selectedPerson of the nomination that
 * NominateColleagueFragment posts from the same activity.
 */
open class NominateFragment : Fragment(), IRecyclerViewClickListener {

    var selectedPeople: PeopleItem? = null
    private val peopleViewModel: PeopleViewModel by lazy { ViewModelProvider(this)[PeopleViewModel::class.java] }
    private val nominationViewModel: ColleagueNominationViewModel by lazy { ViewModelProvider(requireActivity())[ColleagueNominationViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val nominated = HashMap<String?, PeopleItem?>()
        nominationViewModel.delegate?.nominees?.forEach { nominated[it?.peopleId] = it }
        val adapter = ContentListAdapter(nominated, this)
        peopleViewModel.peopleResult.observe(viewLifecycleOwner) { result ->
            adapter.items.addAll(result.listOfItems)
            adapter.notifyDataSetChanged()
        }
        if (peopleViewModel.peopleResult.value == null) peopleViewModel.getPeopleListFromRecognitionServer("")
        return RecyclerView(inflater.context).apply {
            id = com.oblalin.aurora.R.id.recyclerView
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    /** A tap on the row picked already reports null: the selection is cleared. */
    override fun onItemClick(item: Any?) {
        val person = item as? PeopleItem
        if (person?.isAlreadyNominated == true) return
        selectedPeople?.isSelected = false
        person?.isSelected = true
        selectedPeople = person
        nominationViewModel.selectedPerson = person
    }
}
