package com.oblalin.aurora.sfcore.contentdetail.event

import com.oblalin.aurora.sfcore.utils.ErrorReporter

/** Reports errors while the fragment is attached to a context. */
internal class ThrowableReporter(
    private val fragment: EventDetailFragment,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // A detached fragment has no context, so the error is dropped without being reported.
        fragment.context?.let {
            ErrorReporter.getInstance().report(it, error)
        }
    }
}
