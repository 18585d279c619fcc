package com.oblalin.aurora.commons.model.feed

import java.io.Serializable

/** A person or topic mentioned in a post. */
class AuthoredBy : Serializable {
    var userId: String? = null
    var name: String? = null
    /** The person's photo URL. */
    var img: String? = null
    var peopleId: String? = null
}
