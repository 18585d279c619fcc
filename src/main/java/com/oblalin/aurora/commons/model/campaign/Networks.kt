package com.oblalin.aurora.commons.model.campaign

import java.io.Serializable

/** A campaign's networks (Facebook, Twitter, LinkedIn); a network it is not offered on is null. */
class Networks : Serializable {
    var fb: Network? = null
    var tw: Network? = null
    var ln: Network? = null
}
