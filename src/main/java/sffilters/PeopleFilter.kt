package sffilters

/** A people filter chip: its label, its title (read out when selected) and whether it is on. */
class PeopleFilter(var label: String, var title: String? = null, var selected: Boolean = false)
