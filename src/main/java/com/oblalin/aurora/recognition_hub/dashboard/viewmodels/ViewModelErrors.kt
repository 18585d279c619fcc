package com.oblalin.aurora.recognition_hub.dashboard.viewmodels

import base.BaseViewModel

/**
 * Reports a failed or empty page of a list that held count rows (hasMore: more pages were due);
 * the screen observes errorReport.
 */
@Suppress("UNUSED_PARAMETER")
internal fun BaseViewModel.handleError(throwable: Throwable, count: Int, hasMore: Boolean) =
    reportError(throwable, count)
