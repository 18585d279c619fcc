package com.oblalin.aurora.survey.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.survey.view_model.SurveyViewModel
import survey.search.adapter.SearchSurveyAdapter

/**
 * Lists the user's surveys; the arguments say where it was opened from ("mix_panel_source",
 * "coming_form"). Shortest form: the survey cards of the host's survey listing; a card's start button opens
 * that survey.
 */
class SurveyListingFragment : Fragment(), IRecyclerViewClickListener {
    val mixPanelSource: String? get() = arguments?.getString("mix_panel_source")
    val comingFrom: String? get() = arguments?.getString("coming_form")

    /** Opens a survey; once it is sent, the listing is loaded again, so that it shows what is left to answer. */
    private val openSurvey = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            ViewModelProvider(requireActivity())[SurveyViewModel::class.java].loadSurveyListing(comingFrom == "surveyAlerts", true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = SearchSurveyAdapter(this, 2)
        ViewModelProvider(requireActivity())[SurveyViewModel::class.java].surveyList.observe(viewLifecycleOwner) {
            if (it is Resource.Success) adapter.setItems(ArrayList<Any>(it.data.orEmpty()))
        }
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            this.adapter = adapter
        }
    }

    override fun onItemClick(item: Any?) {
        val survey = item as? Survey ?: return
        openSurvey.launch(
            Intent(requireContext(), PulseSurveyActivity::class.java)
                .putExtra("contentId", survey.contentId)
                .putExtra("mix_panel_source", mixPanelSource)
        )
    }
}
