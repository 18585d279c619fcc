package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MultiViewAdapter
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.profile_awards.view_model.ProfileAwardsViewModel

/**
 * A person's awards ("peopleId"), one award card each: the awards and the recurring awards that the profile's
 * recognition tab previews, all of them; with an "awardId", only that award. A tap on a card hands the award to
 * [onAwardClick] when set, and otherwise (in the full list) opens that award of the person.
 */
open class ProfileAwardsFragment : Fragment(), IRecyclerViewClickListener {

    var onAwardClick: ((Any?) -> Unit)? = null

    val viewModel: ProfileAwardsViewModel by lazy { ViewModelProvider(this)[ProfileAwardsViewModel::class.java] }
    var adapter: MultiViewAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context).apply { id = com.oblalin.aurora.R.id.recyclerView; layoutManager = LinearLayoutManager(inflater.context) }
        adapter = MultiViewAdapter(inflater.context, this)
        list.adapter = adapter
        val awardId = arguments?.getString("awardId")
        viewModel.peopleId = arguments?.getString("peopleId").orEmpty()
        viewModel.awardsByGroup.observe(viewLifecycleOwner) { group ->
            val awards = group?.awards.orEmpty() + group?.recurringAwards.orEmpty()
            adapter?.updateItemsWithDiff(awards.filter { awardId == null || (it.awardId ?: it.id) == awardId })
        }
        viewModel.loadAwards(false)
        return list
    }

    override fun onItemClick(item: Any?) {
        val click = onAwardClick
        if (click != null) {
            click(item)
            return
        }
        // Filtered to one award, the list already shows it.
        val award = item as? AwardItem ?: return
        if (arguments?.getString("awardId") != null) return
        startActivity(Intent(requireContext(), RecognitionBaseActivity::class.java)
            .putExtra("coming_form", "profileAwardClick")
            .putExtra("awardCount", award.count)
            .putExtra("awardName", award.awardName)
            .putExtra("awardId", award.awardId ?: award.id)
            .putExtra("peopleId", viewModel.peopleId))
    }
}
