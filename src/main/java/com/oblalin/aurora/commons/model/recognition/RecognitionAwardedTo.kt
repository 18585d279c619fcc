package com.oblalin.aurora.commons.model.recognition

/** A recipient of a recognition: people id, name and picture. */
data class RecognitionAwardedTo(
    var peopleId: String? = null,
    var name: String? = null,
    var img: String? = null,
)
