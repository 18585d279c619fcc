package app.text

/** The reply list's name for the feed's show-more text helper (one class). */
typealias ExpandableTextHelper = expand.ExpandCollapseHelper
