package com.oblalin.aurora.commons.attachment.adapter

/** The attachment row list of a post being written. */
class RecyclerViewDataAdapter {
    /** What the screen does when a row's remove or retry button is tapped. */
    interface ImageCallBack {
        fun removeImage(position: Int)

        fun retryImage(uniqueId: String?)
    }
}
