package com.oblalin.aurora.utility.newsletter

import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData
import java.time.LocalDate

/** Applies an option chosen in the archive's sheets: [kind] 0 the date filter, 1 the sort; then reloads from the top. */
class ArchiveDialogCallback(private val fragment: NewsletterArchiveListFragment, private val kind: Int) {

    fun onOptionSelected(option: NewsLetterSortAndFilterData?) {
        if (option == null) return
        val viewModel = fragment._viewModel
        if (kind == 1) {
            fragment.sortIndex = option.pos
            viewModel.sortBy = option.sortBy
            viewModel.sortOrder = option.sortOrder
        } else {
            fragment.filterIndex = option.pos
            viewModel.filterField = option.filterField
            val today = LocalDate.now()
            val days = PRESET_DAYS[option.id]
            when {
                option.id == 15 -> { viewModel.startDate = option.rangeStart; viewModel.endDate = option.rangeEnd }
                days != null -> { viewModel.startDate = today.minusDays(days).toString(); viewModel.endDate = today.toString() }
                else -> { viewModel.startDate = null; viewModel.endDate = null }
            }
        }
        fragment.reloadArchive(false, true)
    }

    companion object {
        /** The preset date options (ids 11 to 13): how many days back each reaches. */
        val PRESET_DAYS = mapOf(11 to 7L, 12 to 30L, 13 to 365L)
    }
}
