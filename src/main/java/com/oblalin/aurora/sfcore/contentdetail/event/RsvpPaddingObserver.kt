package com.oblalin.aurora.sfcore.contentdetail.event

/** Removes the footer's bottom padding when the observed value is false. */
internal class RsvpPaddingObserver(
    private val fragment: EventDetailFragment,
) : (Boolean) -> Unit {
    override fun invoke(paddingVisibility: Boolean) {
        if (!paddingVisibility) {
            // Left, top and right become 0 and bottom 10; a true value never restores padding.
            fragment.binding.eventContent.footerLayout.footer.setPadding(0, 0, 0, 10)
        }
    }
}
