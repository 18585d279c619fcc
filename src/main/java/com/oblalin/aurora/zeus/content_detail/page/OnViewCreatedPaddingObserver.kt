package com.oblalin.aurora.zeus.content_detail.page

/**
 * Padding observer for onViewCreated.
 *
 * When the page is not collapsed, sets the footer container's bottom padding to 10.
 */
internal class OnViewCreatedPaddingObserver(
    private val fragment: PageDetailFragment
) : (Boolean) -> Unit {

    override fun invoke(isCollapsed: Boolean) {
        // Collapsing leaves the last padding in place. setPadding takes pixels.
        if (!isCollapsed) {
            fragment.binding.content.footer.footerContainer.setPadding(0, 0, 0, 10)
        }
    }
}
