package com.oblalin.aurora.commons.model.feed_v2.feed_list

import java.io.Serializable

/** A user or site mentioned in a feed post. */
class Mentions : Serializable {
    var id: String? = null
}
