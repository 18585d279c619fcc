package e9

import android.content.Context
import com.oblalin.aurora.zeus.favourites.FavouriteListener

/** The favourite sites list; favourite taps go to [favouriteListener]. */
class SiteFavoriteAdapter(val context: Context, val favouriteListener: FavouriteListener)
