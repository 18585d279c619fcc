package com.oblalin.aurora.utility.newsletter.util

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData
import com.oblalin.aurora.utility.newsletter.ArchiveDialogCallback
import databinding.BottomSheetSortFilterBinding
import kotlin.jvm.internal.Ref
import views.ViewUtils

/**
 * A tapped date option becomes the sheet's choice (applied by its apply button); the custom range
 * (id 15) shows the start and end pickers with the range chosen so far.
 */
class DateFilterOptionClickHandler(
    private val selectedRange: Ref.ObjectRef<Pair<String?, String?>>,
    private val selectedItem: Ref.ObjectRef<NewsLetterSortAndFilterData>,
    private val binding: BottomSheetSortFilterBinding,
    private val dialog: BottomSheetDialog,
    private val callback: ArchiveDialogCallback
) : (NewsLetterSortAndFilterData) -> Unit {
    override fun invoke(option: NewsLetterSortAndFilterData) {
        selectedItem.element = option
        if (option.id == 15) {
            option.rangeStart = selectedRange.element?.first
            option.rangeEnd = selectedRange.element?.second
            binding.startDate.text = NewsletterUtils.formatDate(option.rangeStart)
            binding.endDate.text = NewsletterUtils.formatDate(option.rangeEnd)
            ViewUtils.show(binding.customDateGroup)
        } else {
            ViewUtils.hide(binding.customDateGroup)
        }
    }
}
