package header

/**
 * What a tile's header shows and opens: the tile kind, its items (for "view all"), its title, and
 * the id and type of the tile.
 */
data class HeaderParams(
    var tileType: Int = 0,
    var items: List<Any?>? = null,
    var title: String? = null,
    var id: String? = null,
    var type: String? = null
)
