package a6

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.company_value.viewModel.CompanyValueViewModel

/** The company values to pick from; the chosen ones are kept in viewModel.itemMapState by id. */
class CompanyValueListAdapter(val viewModel: CompanyValueViewModel, val callback: IRecyclerViewClickListener)
