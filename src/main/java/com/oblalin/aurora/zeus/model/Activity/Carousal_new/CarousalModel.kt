package com.oblalin.aurora.zeus.model.Activity.Carousal_new

import com.oblalin.aurora.zeus.model.BaseModel

/** The zeus home carousel reply: its cards (result) and status. */
class CarousalModel : BaseModel() {
    var status: String? = null
    var message: String? = null
    var result: ArrayList<CarousalCard>? = null
}
