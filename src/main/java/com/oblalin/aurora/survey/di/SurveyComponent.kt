package com.oblalin.aurora.survey.di

import app.survey.ui.SurveyFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.util.SurveyUtils

/** The survey graph: gives the survey screens their view model factory and the banner its repository. */
interface SurveyComponent {
    fun inject(fragment: SurveyFragment)

    fun inject(pulseSurveyActivity: PulseSurveyActivity)

    fun inject(alertUtils: SurveyUtils)
}
