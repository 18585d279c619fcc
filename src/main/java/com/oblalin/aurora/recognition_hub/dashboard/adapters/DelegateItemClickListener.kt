/*
 * Forwards a delegate item's click to the owning adapter's manageAwardListener: action type 0
 * nominates, and any other type reports a menu click.
 */
package com.oblalin.aurora.recognition_hub.dashboard.adapters

import android.view.View

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

class DelegateItemClickListener(val adapter: RecognizeListAdapter, val item: DelegateItem, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // The position is found by equality in adapter.items, giving -1 if the item is
                // gone; a null status is sent as an empty string.
                adapter.manageAwardListener.onNominate(item, adapter.items.indexOf(item), item.status ?: "")
            }
            else -> {
                adapter.manageAwardListener.onClickOfMenuItem(item)
            }
        }
    }
}
