package com.oblalin.aurora.commons.utils

import android.graphics.drawable.Drawable
import com.oblalin.aurora.recognition_hub.dashboard.adapters.ActivityViewHolder
import com.squareup.picasso.Callback

/**
 * Image-load callbacks chosen by kind. 2: a failed avatar of a peer-to-peer recipient card gets
 * the given fallback drawable.
 */
class DialogCallbackDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : Callback {
    override fun onSuccess() {
    }

    override fun onError(e: Exception?) {
        if (kind == 2) {
            (target as ActivityViewHolder).binding.avatarView.setImageDrawable(payload as Drawable?)
        }
    }
}
