package com.oblalin.aurora.commons.mention.util

import com.oblalin.aurora.commons.model.common_models.ListOfItem

/**
 * Receives the mention that the user picked from the mention list.
 */
interface MentionClickListener {
    fun setSelectedMention(item: ListOfItem?)
}
