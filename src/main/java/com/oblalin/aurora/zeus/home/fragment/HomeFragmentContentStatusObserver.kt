package com.oblalin.aurora.zeus.home.fragment

import events.ContentStatusEvent
import com.oblalin.aurora.commons.database.zeus.tables.Latest

internal class HomeFragmentContentStatusObserver(private val fragmentHomeFinal: HomeFragment) : Function1<ContentStatusEvent, Unit> {
    override fun invoke(event: ContentStatusEvent) {
        if(event.sourceId == fragmentHomeFinal.sourceId){
            // Status is matched by substring, and the first match wins in this order: leavesite,
            // requestmember, becomemember.
            if (event.status.contains("leavesite")) {
                val iterator = fragmentHomeFinal.viewModel.items.iterator()
                while (iterator.hasNext()) {
                    val obj = iterator.next()
                    if (obj is Latest) {
                        obj.setMember(false)
                        obj.setFavourite(false)
                        obj.setMemberRequested(false)
                        // Member count drops only for sites that are not public. For example, a
                        // private site goes from 10 to 9, and a public one stays the same.
                        if (obj.getSiteType() != "public") obj.setMemberCount(obj.getMemberCount() - 1)
                    }
                    fragmentHomeFinal.contentAdapter.notifyDataSetChanged()
                }
            } else if (event.status.contains("requestmember")) {
                // Every Latest item is marked as requested.
                for (i in 0 until fragmentHomeFinal.viewModel.items.size) {
                    if (fragmentHomeFinal.viewModel.items.get(i) is Latest) {
                        (fragmentHomeFinal.viewModel.items.get(i) as Latest).setMemberRequested(true)
                    }
                }
                fragmentHomeFinal.contentAdapter.notifyDataSetChanged()
            } else if (event.status.contains("becomemember")) {
                // Every Latest item is marked as a member.
                val iterator = fragmentHomeFinal.viewModel.items.iterator()

                while (iterator.hasNext()) {
                    val obj = iterator.next()
                    for (i in 0 until fragmentHomeFinal.viewModel.items.size) {
                        if (fragmentHomeFinal.viewModel.items.get(i) is Latest) {
                            (fragmentHomeFinal.viewModel.items.get(i) as Latest).setMember(true)
                        }
                    }
                    fragmentHomeFinal.contentAdapter.notifyDataSetChanged()
                }
            }
        }
                }
}
