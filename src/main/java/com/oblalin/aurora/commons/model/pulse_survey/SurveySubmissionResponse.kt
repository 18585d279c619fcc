package com.oblalin.aurora.commons.model.pulse_survey

/** The reply to a survey submit. */
class SurveySubmissionResponse {
    var status: String? = null
    var message: String? = null
}
