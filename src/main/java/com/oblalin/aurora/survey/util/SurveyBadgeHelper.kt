package com.oblalin.aurora.survey.util

import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.oblalin.aurora.survey.ui.PulseSurveyActivity

/** The pending-survey badge of a detail screen: shown, a tap opens the list of active surveys. */
class SurveyBadgeHelper(private val badgeView: View, private val lifecycleOwner: LifecycleOwner) {

    fun show() {
        badgeView.visibility = View.VISIBLE
        badgeView.setOnClickListener {
            it.context.startActivity(
                Intent(it.context, PulseSurveyActivity::class.java)
                    .putExtra("coming_form", "surveyAlerts")
                    .putExtra("mix_panel_source", "alert_bar")
            )
        }
    }
}
