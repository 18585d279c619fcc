/*
 * Handles clicks on an activity list item in one of two modes, chosen only by which constructor is
 * used. Mode 0 forwards the item and its current adapter position to the more-options callback.
 * Mode 1 toggles the cheer on the spot: it swaps the icon, flips the cheered flag, changes the
 * count by one, tells the callback, and then refreshes the count label.
 */
package app.recognition.adapters

import android.view.View
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import app.prefs.DrawableFactory
import V.DrawableTintUtils
import ui.DrawableUtils
import W3.ViewUtils

class ActivityCheerClickListener: View.OnClickListener {

    /**
     * The constructor with the callback first sets 0; the one with the item first sets 1.
     */
    private val mode: Int
    private var item: ActivityItem
    private var viewHolder: ActivityViewHolder
    private lateinit var callback: IActivityListCallback

    constructor(callback: IActivityListCallback, item: ActivityItem, viewHolder: ActivityViewHolder) {
        this.mode = 0
        this.callback = callback
        this.item = item
        this.viewHolder = viewHolder
    }

    constructor(item: ActivityItem, viewHolder: ActivityViewHolder, callback: IActivityListCallback) {
        this.mode = 1
        this.item = item
        this.viewHolder = viewHolder
        this.callback = callback
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // The position is read at click time, so it reflects the holder's current binding
                // rather than the position at construction.
                callback.onClickMoreOption(item, viewHolder.bindingAdapterPosition)
            }
            else -> {
                viewHolder.apply {
                    val cheerImage = binding.cheerImageView
                    val _context = context
                    val cheerCount = binding.cheerCount
                    // A null cheers object takes the cheer branch, but every model update there is
                    // skipped by the safe calls.
                    if (item.cheers?.cheered == true) {
                        var cheerImg = DrawableUtils.getDrawableCompat(_context, R.drawable.ic_cheer_no_cheers)
                        cheerImg?.also {
                            val color = _context.getColor(R.color.warm_grey)
                            DrawableTintUtils.setTint(it, color)
                        }
                        cheerImg?.also { cheerImage.setImageDrawable(it) }
                        item.cheers?.cheered = false
                        item.cheers?.apply {
                            // A null count stays null. Otherwise it drops by one, for example from
                            // 3 to 2.
                            count = item.cheers?.count?.minus(1)
                        }
                        // The item is already changed when the callback runs, so it receives the
                        // new state together with the flag.
                        this@ActivityCheerClickListener.callback.cheer(item, false)
                    } else {
                        val cheerImg = DrawableUtils.getDrawableCompat(_context, R.drawable.ic_cheer_cheered)
                        cheerImg?.also { DrawableFactory.tintDrawable(it, "<this>", it) }
                        cheerImg?.also { cheerImage.setImageDrawable(it) }
                        item.cheers?.cheered = true
                        item.cheers?.apply {
                            count = item.cheers?.count?.plus(1)
                        }
                        this@ActivityCheerClickListener.callback.cheer(item, true)
                    }

                    // The text is set even when the label is hidden. Going from 1 to 0 hides the
                    // label and writes "0". A null count leaves the view unchanged.
                    item.cheers?.count?.let {
                        if (it > 0) ViewUtils.show(cheerCount) else ViewUtils.hide(cheerCount)
                        cheerCount.text = it.toString()
                    }
                }
            }
        }
    }
}
