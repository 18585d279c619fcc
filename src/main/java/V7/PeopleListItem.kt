package V7

/** A person row of a people list. */
class PeopleListItem(private val peopleId: String?) {
    fun getPeopleId(): String? = peopleId
}
