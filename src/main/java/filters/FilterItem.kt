package filters

/** One value row of a people filter (a department, a location ...): its name, id and whether it is chosen. */
class FilterItem {
    var name: String = ""
    var id: String = ""
    var isSelected: Boolean = false
}
