/*
 * Each click looks up the ClipboardManager from context and sets one plain-text clip, which
 * replaces whatever clip was there before. Only after that is the balloon dismissed.
 */
package com.oblalin.aurora.commons.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.skydoves.balloon.Balloon

/** Copies [value] to the clipboard and closes the balloon (12: a profile's contact balloon). */
class ClipboardClickListener(
    private val mode: Int,
    private val owner: Any?,
    private val context: Context,
    private val value: String,
    private val balloon: Balloon
) : View.OnClickListener {
    override fun onClick(v: View) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(value, value))
        balloon.dismiss()
    }
}
