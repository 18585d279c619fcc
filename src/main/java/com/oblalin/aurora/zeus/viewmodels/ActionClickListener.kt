package com.oblalin.aurora.zeus.viewmodels

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** An object that the network component fills with the external REST API. */
class ActionClickListener {
    var externalRestApi: RestAPIInterface? = null
}
