package com.oblalin.aurora.zeus.content_detail.page

import androidx.fragment.app.Fragment

/** Detail of a page (zeus); its content id, type and title come in the arguments. */
class PageDetailFragment : Fragment() {
    companion object {
        /** Id of the page whose detail is open. */
        @JvmField
        var currentContentId: String = ""
    }
}
