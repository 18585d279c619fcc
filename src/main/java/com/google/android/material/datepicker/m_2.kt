package com.google.android.material.datepicker

import android.view.View
import feed.selection.FeedSelectionFragment

/**
 * The app's shared click listener: kind says which screen's click target is (see each case).
 */
class m_2(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Close button of the choose-where-to-share screen: back, as the host handles it.
            6 -> (target as FeedSelectionFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            // The give-award button of the recognition dashboard's peer section.
            7 -> (target as banner.AwardBorderViewHolder).listener.giveRecognitionPeer()
            // The date button of the nomination screen: picks a date and shows it on the button.
            14 -> java.util.Calendar.getInstance().let { now ->
                android.app.DatePickerDialog((target as com.oblalin.aurora.recognition_hub.dashboard.fragments.NominateColleagueFragment).requireContext(),
                    { _, y, m, d -> (view as android.widget.TextView).text = java.text.DateFormat.getDateInstance().format(java.util.GregorianCalendar(y, m, d).time) },
                    now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH)).show()
            }
            // The OneDrive row of the attachment source screen opens that connector's tabs.
            22 -> app.connectors.FeedbackCollector.openConnector(
                target as com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing, view!!, "onedrive")
        }
    }
}
