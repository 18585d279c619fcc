/*
 * Records on the fragment whether updates are pending, then reloads the view model, skipping the
 * reload while the fragment has no context.
 */
package com.oblalin.aurora.zeus.content_detail.event

import kotlin.jvm.internal.Lambda

internal class EventDetailFragmentPendingUpdateObserver(
    private val fragment: EventDetailFragment
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(updates: Boolean) {
        fragment.hasPendingUpdate = updates
        val context = fragment.context
        if (context != null) {
            fragment.viewModel.reload(context)
        }
    }
}
