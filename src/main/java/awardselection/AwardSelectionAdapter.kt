package awardselection

import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.recognition.view_model.RecognitionViewModel

/**
 * The award selection list: its awards, the view model that keeps the picked award, who is told
 * of a pick, and the row picked last (-1 for none).
 */
class AwardSelectionAdapter(
    val items: ArrayList<AwardDetail>,
    val viewModel: RecognitionViewModel,
    val listener: IRecyclerViewClickListener
) {
    var selectedPosition: Int = -1
}
