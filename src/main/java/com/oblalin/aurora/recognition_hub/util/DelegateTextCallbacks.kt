/*
 * Reacts to taps on a delegate card's expandable text: "see more" opens the default delegate sheet
 * for the item with the given Picasso, and a tapped link is ignored.
 */
package com.oblalin.aurora.recognition_hub.util

import android.content.Context
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.callback.IExpandableTextViewCallbacks
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.utils.AuroraCommonUtils

class DelegateTextCallbacks(
    private val context: Context,
    private val item: DelegateItem,
    private val picasso: Picasso,
    private val mode: Int
) : IExpandableTextViewCallbacks {

    override fun clickedOnSeeMore() {
        // Both branches make the same call, so the value of mode does not change what opens.
        when (mode) {
            0 -> AuroraCommonUtils.showDelegateSheetDefault(
                context,
                item,
                picasso
            )

            else -> AuroraCommonUtils.showDelegateSheetDefault(
                context,
                item,
                picasso
            )
        }
    }

    override fun clickedLink(link: String) {
        // No-op
    }
}
