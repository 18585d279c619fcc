package com.oblalin.aurora.commons.model.feed_v2.feed_list

import java.io.Serializable

/** A feed post: the content it is about, and the people and topics it mentions. */
data class Feed(
    var feedId: String? = null,
    var isFavourite: Boolean = false,
    var liked: Boolean = false,
    var reactions: ArrayList<String>? = null,
    var reactionCount: Int? = null,
) : Serializable {
    var content: Content? = null
    var listOfMentions: ArrayList<Mentions>? = null
    var listOfTopics: ArrayList<Topics>? = null

    /** The content item a post refers to. */
    class Content : Serializable {
        var contentId: String? = null
        var type: String? = null
    }
}
