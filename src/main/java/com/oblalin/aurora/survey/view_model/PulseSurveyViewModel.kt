package com.oblalin.aurora.survey.view_model

import androidx.lifecycle.ViewModel

/** The pulse survey screen's view model. */
class PulseSurveyViewModel : ViewModel()
