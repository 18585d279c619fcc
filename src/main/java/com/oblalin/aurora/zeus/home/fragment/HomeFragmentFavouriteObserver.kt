package com.oblalin.aurora.zeus.home.fragment

import events.FavouriteEvent
import com.oblalin.aurora.commons.database.zeus.tables.Latest

internal class HomeFragmentFavouriteObserver(private val fragmentHomeFinal: HomeFragment) : Function1<FavouriteEvent, Unit> {
    override fun invoke(event: FavouriteEvent) {
        // The event's contentId is compared with this fragment's sourceId.
        if(event.contentId == fragmentHomeFinal.sourceId){

            val iterator = fragmentHomeFinal.viewModel.items.iterator()
            while (iterator.hasNext()) {
                val obj = iterator.next()
                if (obj is Latest) {
                    // event.favourite holds the state before the toggle. For example, true with a
                    // count of 5 becomes false with 4.
                    obj.setFavourite(!event.favourite)

                    if(event.favourite)
                        obj.setFavouriteCount(obj.getFavouriteCount()-1)
                    else
                        obj.setFavouriteCount(obj.getFavouriteCount()+1)

                    // Only the first Latest item changes.
                    fragmentHomeFinal.contentAdapter.notifyDataSetChanged()
                    break
                }
            }
        }

    }
}
