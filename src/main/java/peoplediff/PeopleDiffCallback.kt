package peoplediff

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.people.PeopleItem

/**
 * Diffs two people lists: the same person by peopleId, the same contents when the follow state
 * is unchanged too; other rows compare by equality. [type] names the list kind the caller diffs.
 */
class PeopleDiffCallback(
    private val oldItems: List<*>,
    private val newItems: List<*>,
    val type: Int = 0,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return if (old is PeopleItem && new is PeopleItem) old.peopleId == new.peopleId else old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        return if (old is PeopleItem && new is PeopleItem) {
            old.peopleId == new.peopleId && old.isFollowing == new.isFollowing && old.name == new.name
        } else old == new
    }
}
