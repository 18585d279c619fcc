package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.SurveyItemBinding
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A survey row of the list; [clickListener] opens the survey. */
class SurveyHolder(val binding: SurveyItemBinding, val clickListener: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {

    /** Shows the survey's completion time with the given minutes plural. */
    fun setTimeSpan(pluralRes: Int, survey: Survey) {
        binding.txtSurveyTime.text = binding.txtSurveyTime.resources
            .getQuantityString(pluralRes, survey.completionTime, survey.completionTime)
    }

    /** Shows the days left before the survey closes with the given days plural. */
    fun setNoOfDayLeft(pluralRes: Int, survey: Survey) {
        binding.txtSurveyDay.text = binding.txtSurveyDay.resources
            .getQuantityString(pluralRes, survey.surveyClosedInDays, survey.surveyClosedInDays)
    }
}
