/*
 * Opens a date picker seeded with the chosen side of the custom range, or with today. A pick
 * writes the yyyy-MM-dd date into the shared range, the selected option and the sheet's matching
 * text. The Ref holders are shared with DateFilterOptionClickHandler, which copies the range into
 * the custom option when it is tapped.
 */
package com.oblalin.aurora.utility.newsletter.util

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData
import databinding.BottomSheetSortFilterBinding
import java.time.LocalDate
import kotlin.jvm.internal.Ref

/** Picks the custom range's start ([which] 0) or end (1) date and shows it in the sheet. */
class DatePickerClickHandler(
    private val context: Context,
    private val selectedItem: Ref.ObjectRef<NewsLetterSortAndFilterData>,
    private val selectedRange: Ref.ObjectRef<Pair<String?, String?>>,
    private val binding: BottomSheetSortFilterBinding,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Stored dates are ISO strings, so LocalDate.parse reads them back. A side not yet chosen
        // falls back to today.
        val current = (if (which == 0) selectedRange.element?.first else selectedRange.element?.second)
            ?.let { LocalDate.parse(it) } ?: LocalDate.now()
        // DatePickerDialog counts months from 0. March arrives as 2 and becomes 3 here, and the
        // seed below subtracts one to match.
        DatePickerDialog(context, { _, year, month, day ->
            val date = LocalDate.of(year, month + 1, day).toString()
            val range = selectedRange.element
            if (which == 0) {
                // Only this side changes, and the other is carried over from the current pair.
                selectedRange.element = Pair(date, range?.second)
                // No option may be selected yet. In that case only the range and the text change.
                selectedItem.element?.rangeStart = date
                binding.startDate.text = NewsletterUtils.formatDate(date)
            } else {
                selectedRange.element = Pair(range?.first, date)
                selectedItem.element?.rangeEnd = date
                binding.endDate.text = NewsletterUtils.formatDate(date)
            }
        }, current.year, current.monthValue - 1, current.dayOfMonth).show()
    }
}
