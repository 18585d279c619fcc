package com.oblalin.aurora.sfcore.utils

import android.view.View
import com.skydoves.balloon.Balloon

/**
 * Shows a campaign's action balloon beside [anchor] (on its start side); the sheet grows downward
 * with the rows that the flags add, so it is lifted by the anchor's height when both extra groups show.
 */
fun Balloon.k(anchor: View, canGiveFeedback: Boolean, canFavorite: Boolean) {
    val lift = if (canGiveFeedback && canFavorite) -anchor.height else 0
    showAlignStart(anchor, 0, lift)
}
