/*
 * Routes alert events to the attached-files fragment, showing files on success and the empty state
 * for empty or error events.
 */
package com.oblalin.aurora.sfcore.contentdetail.page

import app.core.AlertEvent

class AttachedFilesRegisterEventListener(
        private val fragment : AttachedFilesFragment
) : Function1<AlertEvent, Unit>{

    override fun invoke(event: AlertEvent) {
        // Success is checked first and wins; an event with no flag set changes nothing.
        if (event.isSuccess) {
            fragment.showFiles()
        } else if (event.isEmpty) {
            fragment.showEmptyState()
        } else if (event.isError) {
            fragment.showEmptyState()
        }
    }

}
