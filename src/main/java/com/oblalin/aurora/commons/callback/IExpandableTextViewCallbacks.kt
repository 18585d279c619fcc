package com.oblalin.aurora.commons.callback

/** The taps inside an expandable text: its "see more", and a link in the text. */
interface IExpandableTextViewCallbacks {
    fun clickedOnSeeMore()
    fun clickedLink(link: String)
}
