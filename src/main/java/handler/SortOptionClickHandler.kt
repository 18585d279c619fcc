package handler

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData
import com.oblalin.aurora.utility.newsletter.ArchiveDialogCallback

/** A tapped sort option closes the sheet and is applied at once. */
class SortOptionClickHandler(private val dialog: BottomSheetDialog, private val callback: ArchiveDialogCallback) :
    (NewsLetterSortAndFilterData) -> Unit {
    override fun invoke(option: NewsLetterSortAndFilterData) {
        dialog.dismiss()
        callback.onOptionSelected(option)
    }
}
