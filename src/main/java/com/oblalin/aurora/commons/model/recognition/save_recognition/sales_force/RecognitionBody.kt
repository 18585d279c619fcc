package com.oblalin.aurora.commons.model.recognition.save_recognition.sales_force

/** The recognition part of a feed post: the award and who gives it to whom (people ids joined by ":"). */
data class RecognitionBody(
    val description: String?,
    val awardIcon: String?,
    val awardId: String?,
    val awardName: String?,
    val awardedBy: String?,
    val awardedTo: String?
)
