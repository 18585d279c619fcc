package com.oblalin.aurora.utility.newsletter.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.utility.newsletter.NewsletterArchiveListFragment
import com.oblalin.aurora.utility.newsletter.viewmodel.NewsletterArchiveViewModel
import search.SearchResultAdapter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

object NewsletterUtils {

    /** A yyyy-MM-dd date as the sheet shows it ("05 Mar 2024"); none gives an empty text. */
    @JvmStatic
    fun formatDate(date: String?): String =
        if (date.isNullOrEmpty()) "" else LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))

    /**
     * Opens the archive's search: a sheet with a search box whose text searches the view model, and
     * the result list (the returned adapter, filled from the view model's search results).
     */
    @JvmStatic
    fun setupSearch(
        context: Context,
        fragment: NewsletterArchiveListFragment,
        callback: IRecyclerViewClickListener,
        viewModel: NewsletterArchiveViewModel
    ): SearchResultAdapter {
        val adapter = SearchResultAdapter(callback)
        val box = EditText(context)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        box.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val term = s?.toString()?.trim().orEmpty()
                if (term.isNotEmpty()) viewModel.search(term)
            }
        })
        val sheet = com.google.android.material.bottomsheet.BottomSheetDialog(context)
        sheet.setContentView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addView(box); addView(list) })
        // Once the search closes, its "no results" texts leave the archive, which shows its list again.
        sheet.setOnDismissListener {
            viewModel.noDataTitle.value = ""
            viewModel.noDataDescription.value = ""
            viewModel.newsletters.value?.let { viewModel.newsletters.value = it }
        }
        sheet.show()
        return adapter
    }
}
