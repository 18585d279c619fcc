package com.oblalin.aurora.zeus.favourites

/** Told when the user favourited or unfavourited an item (a site, a file ...) from a list. */
interface FavouriteListener {
    fun onFavouriteChanged(id: String?, isFavourite: Boolean)
}
