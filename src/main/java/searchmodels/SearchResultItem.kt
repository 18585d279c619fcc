package searchmodels

import com.oblalin.aurora.commons.model.search.ISearchBaseModel

/** A non-stored row of the search screen (1: filter, 3: hit, 8: section title) with its text. */
class SearchResultItem(private val typeOfModel: Int, var title: String? = null) : ISearchBaseModel {
    override fun getTypeOfModel(): Int = typeOfModel
}
