package com.oblalin.aurora.recognition_hub.dashboard.adapters

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import extensions.TextViewExtensions

/** A tap on the generated award message of a delegate card shows it whole, or cut to 4 lines again. */
class AwardMessageListener(
    val holder: DelegateViewHolder, val item: DelegateItem, val adapter: DelegateAdapter, val message: String, val mode: Int
) : TextViewExtensions.ResizeListener {
    override fun onResize(expanded: Boolean) {
        TextViewExtensions.makeTextViewResizable(holder.binding.txtPeopleMessage, 4, message, null, expanded, 0, true, true, this)
    }
}
