package c6

/** The album rows of a core content list; [openAlbum] opens the tapped album through [opener]. */
class AlbumAdapter(val opener: (Int, String?) -> Unit) {
    fun openAlbum(position: Int, albumId: String?) = opener(position, albumId)
}
