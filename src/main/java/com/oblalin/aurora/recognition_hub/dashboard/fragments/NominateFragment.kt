package com.oblalin.aurora.recognition_hub.dashboard.fragments

import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * Picks the colleague to nominate: a tap on a nominee row selects that person (one at a time);
 * [selectedPeople] is the one picked.
 */
open class NominateFragment : Fragment(), IRecyclerViewClickListener {

    var selectedPeople: PeopleItem? = null

    override fun onItemClick(item: Any?) {
        val person = item as? PeopleItem ?: return
        if (person.isAlreadyNominated) return
        selectedPeople?.isSelected = false
        person.isSelected = true
        selectedPeople = person
    }
}
