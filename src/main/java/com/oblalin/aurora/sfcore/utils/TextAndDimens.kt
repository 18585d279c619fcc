package com.oblalin.aurora.sfcore.utils

import com.oblalin.aurora.zeus.utils.LinkUtils

/** Tile HTML with its escapes undone and its links made absolute against [baseUrl]. */
fun String?.replaceEscape(baseUrl: String): String = LinkUtils.resolveUrl(this, baseUrl)

/** Density-independent pixels to pixels. */
fun dpToPx(dp: Float): Int = AppUtils.dpToPx(dp)
