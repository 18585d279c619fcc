package com.oblalin.aurora.commons.model.home.model

/** Base of the items shown on the home screen. */
open class HomeBaseModel {
    var id: String? = null
    var type: String? = null
}
