package com.oblalin.aurora.survey.ui

import androidx.fragment.app.Fragment

/**
 * Lists the user's surveys; the arguments say where it was opened from ("mix_panel_source",
 * "coming_form").
 */
class SurveyListingFragment : Fragment() {
    val mixPanelSource: String? get() = arguments?.getString("mix_panel_source")
    val comingFrom: String? get() = arguments?.getString("coming_form")
}
