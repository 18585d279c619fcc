package com.oblalin.aurora.commons.model.feed

/** Actions on a feed reply offered by its options sheet. */
interface ReplyOptionAction {
    fun deleteReply(position: Int)
    fun reportPost(position: Int)
}
