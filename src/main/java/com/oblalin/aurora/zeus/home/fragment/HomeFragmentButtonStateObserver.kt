/*
 * Applies a button-state event to the home list when its sourceId matches the fragment's: only the
 * first Latest item takes the new state, and the adapter redraws just that position.
 */
package com.oblalin.aurora.zeus.home.fragment

import events.ButtonStateEvent
import com.oblalin.aurora.commons.database.zeus.tables.Latest

internal class HomeFragmentButtonStateObserver(private val fragment: HomeFragment) : Function1<ButtonStateEvent, Unit> {
    override fun invoke(event: ButtonStateEvent) {
        if(event.sourceId == fragment.sourceId){
            val list = fragment.viewModel.items
            var index = 0
            for (item in list.iterator()) {

                if(item is Latest){
                    item.setButtonState(event.state)
                    fragment.contentAdapter.notifyItemChanged(index)
                    break
                }
                index++
            }
        }
    }
}
