/*
 * Reacts to taps on a delegate card's expandable text: "see more" opens the delegate bottom sheet
 * for the item, passing the Picasso instance and the given id, and a tapped link is ignored.
 */
package com.oblalin.aurora.recognition_hub.util

import android.content.Context
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.utils.AuroraCommonUtils

class DelegateTextWithIdCallbacks(
    private val context: Context,
    private val item: DelegateItem,
    private val picasso: Picasso,
    private val id: String,
    private val mode: Int
) : IExpandableTextViewCallbacks {

    override fun clickedOnSeeMore() {
        // Either branch makes the identical call, so mode has no effect on the result.
        when (mode) {
            0 -> AuroraCommonUtils.showDelegateBottomSheet(
                context,
                item,
                picasso,
                id
            )

            else -> AuroraCommonUtils.showDelegateBottomSheet(
                context,
                item,
                picasso,
                id
            )
        }
    }

    override fun clickedLink(link: String) {
        // No-op
    }
}
