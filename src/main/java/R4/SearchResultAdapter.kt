package R4

/** The enterprise search results; a tapped result's resolved url goes to [onUrlSelected]. */
class SearchResultAdapter(val onUrlSelected: (String?) -> Unit)
