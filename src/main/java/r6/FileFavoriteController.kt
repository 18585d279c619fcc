package r6

import android.content.Context
import com.oblalin.aurora.zeus.favourites.FavouriteListener

/** Handles favourite taps of file rows. */
class FileFavoriteController(val context: Context?, val favouriteListener: FavouriteListener?)
