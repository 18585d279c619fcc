package com.oblalin.aurora.commons.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog

/**
 * Clicks on a list of people, chosen by kind. 6: the recipients of an activity card (item) open the
 * recipients sheet with their ids and the activity's award (the context must be an AppCompatActivity).
 */
class ListClickListener(
    private val kind: Int,
    private val owner: Any?,
    private val people: List<PeopleItem?>,
    private val item: Any?,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 6 && people.isNotEmpty()) {
            val ids = ArrayList<String>()
            people.forEach { ids.add(it?.peopleId ?: "") }
            val sheet = RecognitionPeopleListBottomSheetDialog()
            // The award of the activity names the sheet, as ActivityViewHolder.showRecipients passes it.
            sheet.arguments = Bundle().apply {
                putParcelable("award_detail", (item as? com.oblalin.aurora.commons.model.recognition_hub.ActivityItem)?.award)
                putStringArrayList("data", ids)
            }
            sheet.show((context as AppCompatActivity).supportFragmentManager,
                RecognitionPeopleListBottomSheetDialog::class.java.simpleName)
        }
    }
}
