/*
 * Shows translated text in the header title through the fragment's translationHelper, which must
 * already be set or the call throws.
 */
package com.oblalin.aurora.zeus.content_detail.event

import kotlin.jvm.internal.Lambda

internal class EventDetailFragmentTranslatedTitleObserver(
    private val fragment: EventDetailFragment
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(text: String) {
        fragment.translationHelper!!.applyTo(fragment.binding.content.header.title, text)
    }
}
