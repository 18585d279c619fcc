package com.oblalin.aurora.recognition_hub.dashboard.adapters

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import extensions.TextViewExtensions

/** A tap on the user-written message of a delegate card shows it whole, or cut to 3 lines again. */
class MessageLinkListener(val holder: DelegateViewHolder, val item: DelegateItem, val adapter: DelegateAdapter, val mode: Int) :
    TextViewExtensions.ResizeListener {
    override fun onResize(expanded: Boolean) {
        TextViewExtensions.makeTextViewResizable(holder.binding.txtPeopleMessage, 3, item.message ?: "", null, expanded, 0, true, true, this)
    }
}
