package com.oblalin.aurora.commons.model.mentions

/** A person or group mentioned in a posted question or answer. */
data class UserGroupMentions(var id: String? = null, var name: String? = null, var type: String? = null)
