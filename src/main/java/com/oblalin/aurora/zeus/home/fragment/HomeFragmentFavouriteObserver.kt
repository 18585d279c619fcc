/*
 * Sets the first Latest item's favourite flag to the opposite of event.favourite when the event's
 * contentId equals the fragment's sourceId. Its count drops by one when event.favourite is true,
 * e.g. 5 to 4, and rises by one otherwise.
 */
package com.oblalin.aurora.zeus.home.fragment

import events.FavouriteEvent
import com.oblalin.aurora.commons.database.zeus.tables.Latest

internal class HomeFragmentFavouriteObserver(private val fragment: HomeFragment) : Function1<FavouriteEvent, Unit> {
    override fun invoke(event: FavouriteEvent) {
        if(event.contentId == fragment.sourceId){

            val iterator = fragment.viewModel.items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item is Latest) {
                    item.setFavourite(!event.favourite)

                    if(event.favourite)
                        item.setFavouriteCount(item.getFavouriteCount()-1)
                    else
                        item.setFavouriteCount(item.getFavouriteCount()+1)

                    fragment.contentAdapter.notifyDataSetChanged()
                    break
                }
            }
        }

    }
}
