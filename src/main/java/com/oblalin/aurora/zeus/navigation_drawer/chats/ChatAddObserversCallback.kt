/*
 * Applies each new chat notification list to ChatNotificationsFragment's adapter. A first load is
 * inserted in full, while later loads are diffed against the current items. Afterwards the
 * skeleton placeholder is hidden.
 */
package com.oblalin.aurora.zeus.navigation_drawer.chats

import androidx.recyclerview.widget.DiffUtil
import collections.CollectionUtils
import com.oblalin.aurora.commons.model.chat.notifications.ChatRecordsItem
import diff.ContentDiffCallback
import app.ui.ViewUtils

internal class ChatAddObserversCallback(
    private val fragment: ChatNotificationsFragment
) : Function1<List<ChatRecordsItem>?, Unit> {


    /**
     * A null or empty list does nothing, so both the adapter and the skeleton stay as they were.
     */
    override fun invoke(list: List<ChatRecordsItem>?) {
        if (CollectionUtils.isNotEmptyCollection(list)) {
            list?.let {
                fragment.adapter?.apply {
                    // With no items yet, one range insert from 0 covers the whole new list.
                    if (items.isEmpty()) {
                        items.addAll(it)
                        notifyItemRangeInserted(0, items.size)
                    } else {
                        // The diff must be computed before items is cleared, because the callback
                        // reads the old list.
                        val diffResult =
                            DiffUtil.calculateDiff(
                                ContentDiffCallback(
                                    items,
                                    it,
                                    3
                                )
                            )
                        items.clear()
                        items.addAll(it)

                        // Dispatching after the swap lets the adapter bind from the new items.
                        diffResult.dispatchUpdatesTo(this)
                    }
                }
            }

            // Runs only for non-empty lists and throws if the fragment's binding is null.
            ViewUtils.hide(fragment.binding!!.sfSkeletonPeople)

        }
    }
}
