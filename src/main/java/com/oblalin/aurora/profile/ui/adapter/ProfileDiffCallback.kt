/*
 * Lets DiffUtil compare two snapshots of the manager picker's people list by index.
 */
package com.oblalin.aurora.profile.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.people.ProfileAllItems

/** Changes between two lists of people of the manager picker (same person: same peopleId). */
class ProfileDiffCallback(private val oldItems: List<ProfileAllItems>, private val newItems: List<ProfileAllItems>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Identity is peopleId alone; two entries whose ids are both null count as the same person.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].peopleId == newItems[newItemPosition].peopleId

    /**
     * Only name and title are compared, so a change in any other field causes no rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition].name == newItems[newItemPosition].name && oldItems[oldItemPosition].title == newItems[newItemPosition].title
}
