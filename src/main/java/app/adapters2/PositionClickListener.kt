package app.adapters2

import adapters.ReferenceAdapter
import android.view.View
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/**
 * A row tap that hands the row's item to its adapter's listener. Built either with the item, its
 * adapter and position (kind 0: a reference row, which also closes the adapter's sheet; kinds 1 and
 * 2: an award or company value row), or with a position, kind and the MultiViewAdapter whose item
 * at that position goes to the adapter's listener (a person's row opens that person's profile).
 */
class PositionClickListener(
    private val item: Any?,
    private val target: Any?,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {

    constructor(position: Int, kind: Int, adapter: MultiViewAdapter) : this(null, adapter, position, kind)

    override fun onClick(view: View) {
        when (val target = target) {
            is ReferenceAdapter -> {
                target.callback.onItemClick(item)
                target.dialog?.dismiss()
            }
            is AwardsAdapter -> target.callback.onItemClick(item)
            // a person's row of the recognition people lists (kinds 4, 11 and 17) opens that person, as a single
            // recipient opens (AwardPeopleClickListener); their follow buttons reach the people callbacks
            is MultiViewAdapter -> if (kind == 4 || kind == 11 || kind == 17) {
                (target.items?.getOrNull(position) as? com.oblalin.aurora.commons.model.people.PeopleItem)?.peopleId
                    ?.let { com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedNavigator.openProfile(view.context, it) }
            } else
            // the award fragment is held in mListener, the people callbacks in context
            (target.mListener as? IRecyclerViewClickListener
                ?: target.context as? IRecyclerViewClickListener)
                ?.onItemClick(target.items?.getOrNull(position))
        }
    }
}
