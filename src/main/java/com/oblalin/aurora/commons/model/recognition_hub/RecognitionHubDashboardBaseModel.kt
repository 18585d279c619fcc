package com.oblalin.aurora.commons.model.recognition_hub

/** One section of the recognition dashboard: which section (typeOfData, 0 to 6) and whether its data has loaded. */
open class RecognitionHubDashboardBaseModel(
    var typeOfData: Int = 7,
    var isDataAvailable: Boolean = false
)
