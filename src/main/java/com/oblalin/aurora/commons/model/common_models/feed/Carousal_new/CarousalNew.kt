package com.oblalin.aurora.commons.model.common_models.feed.Carousal_new

import com.oblalin.aurora.commons.model.SimpplrModel

/** The sfcore home carousel reply: its cards (result) and status. */
class CarousalNew : SimpplrModel() {
    var status: String? = null
    var message: String? = null
    var result: ArrayList<Any?>? = null
}
