package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

/** The outcome of a hub request as the screens observe it: its data, or the error message. */
data class ResultModel<T>(
    var data: T? = null,
    var errorMessage: String? = null,
) {
    fun isSuccess(): Boolean = errorMessage == null
}
