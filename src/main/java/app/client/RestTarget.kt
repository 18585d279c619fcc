package app.client

import com.oblalin.aurora.zeus.network.RestAPIInterface

/** An object that the network component fills with the REST service. */
class RestTarget {
    var restApi: RestAPIInterface? = null
}
