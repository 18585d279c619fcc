/*
 * Updates membership fields of the Latest items in the home list when a content-status event for
 * the fragment's sourceId arrives. The status text is matched by substring in the order
 * "leavesite", "requestmember", "becomemember", so a status containing more than one of them takes
 * only the first branch. Each branch redraws the whole list.
 */
package com.oblalin.aurora.zeus.home.fragment

import events.ContentStatusEvent
import com.oblalin.aurora.commons.database.zeus.tables.Latest

internal class HomeFragmentContentStatusObserver(private val fragment: HomeFragment) : Function1<ContentStatusEvent, Unit> {
    override fun invoke(event: ContentStatusEvent) {
        if(event.sourceId == fragment.sourceId){
            if (event.status.contains("leavesite")) {
                val iterator = fragment.viewModel.items.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (item is Latest) {
                        item.setMember(false)
                        item.setFavourite(false)
                        item.setMemberRequested(false)
                        // Only a non-public site loses one from its member count, e.g. 10 becomes
                        // 9; a public site's count is left as is.
                        if (item.getSiteType() != "public") item.setMemberCount(item.getMemberCount() - 1)
                    }
                    fragment.contentAdapter.notifyDataSetChanged()
                }
            } else if (event.status.contains("requestmember")) {
                // Every Latest item is marked, not just the first one.
                for (i in 0 until fragment.viewModel.items.size) {
                    if (fragment.viewModel.items.get(i) is Latest) {
                        (fragment.viewModel.items.get(i) as Latest).setMemberRequested(true)
                    }
                }
                fragment.contentAdapter.notifyDataSetChanged()
            } else if (event.status.contains("becomemember")) {
                val iterator = fragment.viewModel.items.iterator()

                while (iterator.hasNext()) {
                    val item = iterator.next()
                    for (i in 0 until fragment.viewModel.items.size) {
                        if (fragment.viewModel.items.get(i) is Latest) {
                            (fragment.viewModel.items.get(i) as Latest).setMember(true)
                        }
                    }
                    fragment.contentAdapter.notifyDataSetChanged()
                }
            }
        }
                }
}
