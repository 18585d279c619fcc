package com.oblalin.aurora.commons.model.mentions

/** A person mentioned in the text being written. */
data class MyMentionedUsers(var id: String? = null, var name: String? = null)
