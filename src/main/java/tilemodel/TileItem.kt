package tilemodel

/** A home-screen tile; its title is shown in the tile header. */
class TileItem {
    var title: String? = null
}
