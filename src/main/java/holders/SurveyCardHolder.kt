package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.SurveyCardBinding
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A survey card; [clickListener] opens the survey. */
class SurveyCardHolder(val binding: SurveyCardBinding, val clickListener: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    /** Shows the survey's completion time with the given minutes plural. */
    fun setTimeSpan(pluralRes: Int, survey: Survey) {
        binding.txtSurveyTime.text = binding.txtSurveyTime.resources
            .getQuantityString(pluralRes, survey.completionTime, survey.completionTime)
    }

    /** Shows the days left before the survey closes with the given days plural. */
    fun setNoOfDayLeft(pluralRes: Int, survey: Survey) {
        binding.tvClosesInDays.text = binding.tvClosesInDays.resources
            .getQuantityString(pluralRes, survey.surveyClosedInDays, survey.surveyClosedInDays)
    }
}
