package diff

import androidx.recyclerview.widget.DiffUtil

/** Diffs an old and a new list by equality; [type] names the list kind the caller diffs. */
class ItemDiffCallback(
    private val oldItems: List<*>,
    private val newItems: List<*>,
    val type: Int = 0
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
