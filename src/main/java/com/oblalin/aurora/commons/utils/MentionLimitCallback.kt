package com.oblalin.aurora.commons.utils

/** Told when a text's mentions reach their limit, with the position in the text where it happened. */
interface MentionLimitCallback {
    fun mentionLimitReached(position: Int)
}
