package com.oblalin.aurora.commons.model.pulse_survey

/** The survey instances whose alert the user dismissed. */
data class SurveyDismissPayload(val surveyInstanceIds: ArrayList<String>)
