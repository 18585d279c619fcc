/*
 * Lists the delegate awards and turns a nominate or personalise action on a card into the selected
 * award. The view model comes from the activity, so selectedAward and delegateAwards are shared
 * with any fragment of that activity that asks the same provider for it. onCreateView wires the
 * list, observes delegateAwards and then starts a blank search, which fills that list.
 */
package com.oblalin.aurora.recognition_hub.dashboard.fragments.recognition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentSelectAwardBinding
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.oblalin.aurora.recognition_hub.dashboard.adapters.RecognizeListAdapter
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel

/** Chooses the award to give: the delegate awards, searched by name; a chosen one becomes the selected award. */
class SelectAwardFragment : Fragment() {

    /**
     * Activity scope: the view model lives as long as the activity, so a selection made here
     * outlasts this fragment's view.
     */
    val viewModel: RecognitionHubViewModel by lazy { ViewModelProvider(requireActivity())[RecognitionHubViewModel::class.java] }
    var binding: FragmentSelectAwardBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectAwardBinding.inflate(inflater, container, false)
        val adapter = RecognizeListAdapter(AwardChosenListener(viewModel), 0)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = adapter
        binding!!.searchEditText.setOnClickListener(SelectAwardClickListener(this, 1))
        // Tied to the view lifecycle, so updates stop after onDestroyView. The search posts here
        // only on success, so a failed fetch leaves the last list shown.
        viewModel.delegateAwards.observe(viewLifecycleOwner) { adapter.updateList(it) }
        // A blank term keeps every delegate award. Each new view fetches them again.
        viewModel.search("", true)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed views: binding!! holds only between onCreateView and here, and the
        // observers use binding?. for that reason.
        binding = null
    }

    /** A card opened or nominated from the list selects its award. */
    private class AwardChosenListener(val viewModel: RecognitionHubViewModel) : IManageAwardListener {
        override fun giveRecognitionPeer() {}
        override fun onClickViewAward(awardId: String?) {}
        override fun onAwardClick(awardModel: com.oblalin.aurora.commons.model.recognition.AwardDetail) {}
        override fun showAllAwardsList(mAwardList: Any?) {}
        override fun showAllColleaguesList(mNominatePresenterList: Any?) {}
        override fun onTeamMateClick(mPeopleItem: com.oblalin.aurora.commons.model.people.PeopleItem) {}
        override fun clickOnNominateColleagueBtn(mDelegateItem: DelegateItem?) {}
        override fun openRewardStore() {}
        override fun onClickOfMenuItem(mDelegateItem: DelegateItem?) {}
        override fun showAllManageAward(mDelegateAward: ArrayList<DelegateItem>, delegateCount: Int) {}
        /**
         * Both selecting calls use setValue, so they must come on the main thread. The type is
         * ignored, and a null item clears the selection.
         */
        override fun openPersonalizeAwardFlow(mDelegateItem: DelegateItem?, type: Int) = viewModel.selectedAward.setValue(mDelegateItem)
        override fun onNominate(mDelegateItem: DelegateItem?, type: Int, typeOfAward: String) = viewModel.selectedAward.setValue(mDelegateItem)
        override fun skipAward(mDelegateItem: DelegateItem?, positionByType: Int, typeOfAward: String) {}
    }
}
