package db

/** A plain option row of a zeus list: its id and name. */
class ListOption(var id: String? = null, var name: String? = null)
