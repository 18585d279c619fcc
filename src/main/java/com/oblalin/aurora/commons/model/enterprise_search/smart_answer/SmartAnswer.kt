/*
 * Models the smart answer reply: status, correlation id, and data holding the answer text with the
 * references it cites.
 */
package com.oblalin.aurora.commons.model.enterprise_search.smart_answer

/** Response of the smart answer and feedback calls. */
data class SmartAnswer(val status: String? = null, val correlationId: String? = null, val data: SmartAnswerData? = null)

/**
 * showSmartAnswer defaults to false, so a reply lacking it reads as not showing an answer.
 */
data class SmartAnswerData(
    val showSmartAnswer: Boolean = false,
    val smartAnswer: String? = null,
    val references: List<SmartAnswerReference>? = null
)

data class SmartAnswerReference(val id: String? = null, val augmentedText: String? = null, val source: SmartAnswerReferenceSource? = null)

data class SmartAnswerReferenceSource(val objectType: String? = null, val contentType: String? = null, val title: String? = null)
