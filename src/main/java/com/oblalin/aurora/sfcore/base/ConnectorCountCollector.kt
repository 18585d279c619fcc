package com.oblalin.aurora.sfcore.base

import app.error.ErrorMapper

/**
 * Maps a failed call's throwable to the app's error throwable ("ERROR_TIMEOUT",
 * "ERROR_INTERNETCONNECTION" or "Genric"), as [ErrorMapper] does.
 */
object ConnectorCountCollector {
    @JvmStatic
    fun mapThrowable(t: Throwable?): Throwable = ErrorMapper.mapException(t)
}
