package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares an adapter's old and new item lists for DiffUtil. An item stays the same item, with the
 * same contents, when it equals its counterpart; kind names the list the adapter diffs.
 */
class CompanyValueDiffCallback(
    private val oldItems: List<*>,
    private val newItems: List<*>,
    val kind: Int,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
