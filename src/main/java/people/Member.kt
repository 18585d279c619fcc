package people

/** A person as member lists and the recognition pickers hold them: people id, name and picture. */
class Member {
    var peopleId: String? = null
    var id: String? = null
    var name: String? = null
    var img: String? = null
}
