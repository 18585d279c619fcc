package com.oblalin.aurora.commons.model.feed_v2.feed_list

import java.io.Serializable

/** A topic tagged in a feed post. */
class Topics : Serializable {
    var topicId: String? = null
}
