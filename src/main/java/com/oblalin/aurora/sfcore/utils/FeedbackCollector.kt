package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.skydoves.balloon.Balloon

/**
 * The rows of a profile's contact balloon, by number: 0 Skype chat, 1 and 4 call from the device,
 * 2 and 5 text message, 3 and 6 call through the device's calling apps, 7 e-mail, 8 Zoom link. The
 * balloon closes and the app that handles the address opens.
 */
class FeedbackCollector(
    private val context: Context,
    private val value: String,
    private val balloon: Balloon,
    private val mode: Int
) : View.OnClickListener {

    constructor(value: String, context: Context, balloon: Balloon, mode: Int) : this(context, value, balloon, mode)

    override fun onClick(v: View) {
        balloon.dismiss()
        val intent = when (mode) {
            0 -> Intent(Intent.ACTION_VIEW, Uri.parse("skype:$value?chat"))
            1, 4 -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
            2, 5 -> Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$value"))
            3, 6 -> Intent.createChooser(Intent(Intent.ACTION_CALL_BUTTON).setData(Uri.parse("tel:$value")), null)
            7 -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
            else -> Intent(Intent.ACTION_VIEW, Uri.parse(value))
        }
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // No app on the device handles this address.
        }
    }
}
