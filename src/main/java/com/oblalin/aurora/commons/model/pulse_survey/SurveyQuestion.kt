/*
 * Holds one question's definition and the respondent's answer in mutable properties. A single
 * choice goes in selectedOption, while several go in multipleSelectedOptions with
 * selectedOptionsCounter. The first- and last-of-section flags stay false until set.
 */
package com.oblalin.aurora.commons.model.pulse_survey

/** A question of a survey with the answer given to it. */
class SurveyQuestion {
    var id: String? = null
    var sectionId: String? = null
    var title: String? = null
    var type: String? = null
    var options: ArrayList<String>? = null
    var isRequired: Boolean? = null
    var selectedOption: String? = null
    var addedComment: String? = null
    var multipleSelectedOptions: ArrayList<String>? = null
    var selectedOptionsCounter: Int = 0
    var isOptionSelected: Boolean = false
    var isRequiredSelected: Boolean = false
    var attachmentId: String? = null
    var firstQuestionOfTheSection: Boolean = false
    var lastQuestionOfTheSection: Boolean = false
}
