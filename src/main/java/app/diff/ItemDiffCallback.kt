/*
 * Tells DiffUtil whether two entries are the same item and whether their shown content changed,
 * for the list kind chosen by the constructor's viewType. areItemsTheSame compares identity keys
 * such as ids. areContentsTheSame compares either whole objects with equals or a few chosen
 * fields. Types 0 and 7 both go through areWrappersEqual, and types 2 and 4 go through isSameFeed.
 * Every item passed in must be of the class that matches viewType, because each branch casts with
 * as and a mismatch throws ClassCastException.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil

import com.oblalin.aurora.commons.model.content.Content
import com.oblalin.aurora.commons.model.enterprise_search.EnterPriseSearchParentItem
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.model.people.CountryDetails
import com.oblalin.aurora.commons.model.recognition.reward_store.RewardStoreCategoryItem

import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import app.navigation.model.NavigationDrawerItemMain

// Diff callback shared by several lists; viewType selects which item type is compared.
class ItemDiffCallback(
    val viewType: Int,
) : DiffUtil.ItemCallback<Any>() {
    /**
     * Drawer entries, feeds and content compare with equals. For type 1, two entries whose item is
     * null on both sides compare as unchanged, since null == null holds in each of the three
     * checks.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        when (viewType) {
            0 -> (oldItem as NavigationDrawerItemMain) == (newItem as NavigationDrawerItemMain)
            1 -> {
                oldItem as EnterPriseSearchParentItem
                newItem as EnterPriseSearchParentItem
                oldItem.item?.id == newItem.item?.id && oldItem.item?.title == newItem.item?.title &&
                    oldItem.item?.objectType == newItem.item?.objectType
            }
            2 -> (oldItem as Feed) == (newItem as Feed)
            3 -> (oldItem as Content) == (newItem as Content)
            4 -> (oldItem as Feed) == (newItem as Feed)
            // Type 5 counts as unchanged only when both identifier and description match. For
            // example, the same identifier with a new description gives false.
            5 ->
                if ((oldItem as RewardStoreCategoryItem).identifier == (newItem as RewardStoreCategoryItem).identifier &&
                    newItem.description == oldItem.description
                ) {
                    true
                } else {
                    false
                }
            6 ->
            (oldItem as CountryDetails).code == (newItem as CountryDetails).code
            7 -> (oldItem as NavigationDrawerItemMain) == (newItem as NavigationDrawerItemMain)
            else -> (oldItem as ExpertiseItem).count == (newItem as ExpertiseItem).count
        }

    /**
     * Type 6 is reversed from most cases here: identity needs the whole CountryDetails to be
     * equal, while contents compare only code. For any viewType outside 0 to 7, entries are
     * matched by expertise?.id, so two entries with null expertise count as the same item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            0 -> {
                val itemOld = oldItem as NavigationDrawerItemMain
                val itemNew = newItem as NavigationDrawerItemMain
                areWrappersEqual(itemOld, itemNew)
            }
            1 -> {
                oldItem as EnterPriseSearchParentItem
                newItem as EnterPriseSearchParentItem
                oldItem.item?.id == newItem.item?.id
            }
            2 -> isSameFeed(oldItem as Feed, newItem as Feed)
            3 ->
                (oldItem as Content).contentId == (newItem as Content).contentId
            4 -> isSameFeed(oldItem as Feed, newItem as Feed)
            5 -> (oldItem as RewardStoreCategoryItem).identifier == (newItem as RewardStoreCategoryItem).identifier
            6 -> (oldItem as CountryDetails) == (newItem as CountryDetails)
            7 -> {
                val itemOld = oldItem as NavigationDrawerItemMain
                val itemNew = newItem as NavigationDrawerItemMain
                areWrappersEqual(itemOld, itemNew)
            }
            else -> {
                (oldItem as ExpertiseItem).expertise?.id == (newItem as ExpertiseItem).expertise?.id
            }
        }
    }

    /**
     * Both branches compare feedId, so the result is the same for every viewType.
     */
    fun isSameFeed(
        old: Feed,
        new: Feed,
    ): Boolean =
        when (viewType) {
            2 -> old.feedId == new.feedId
            else -> old.feedId == new.feedId
        }

    /**
     * Two drawer entries count as the same when type, isUpdated and item are all equal. The when
     * gives this same answer for 0 and for any other viewType.
     */
    fun areWrappersEqual(
        old: NavigationDrawerItemMain,
        new: NavigationDrawerItemMain,
    ): Boolean {
        val oldItem = old.item
        val oldIsPinned = old.isUpdated
        val oldType = old.type

        val newItem = new.item
        val newIsPinned = new.isUpdated
        val newType = new.type

        return when (viewType) {
            0 ->
                oldType == newType && oldIsPinned == newIsPinned && oldItem == newItem
            else -> oldType == newType && oldIsPinned == newIsPinned && oldItem == newItem
        }
    }
}
