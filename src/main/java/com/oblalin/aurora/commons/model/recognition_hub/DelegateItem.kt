package com.oblalin.aurora.commons.model.recognition_hub

/** A delegated recognition: who it was given on behalf of, with its message. */
class DelegateItem {
    var id: String? = null
    var name: String? = null
    var message: String? = null
}
