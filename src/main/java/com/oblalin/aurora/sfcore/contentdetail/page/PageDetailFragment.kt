package com.oblalin.aurora.sfcore.contentdetail.page

import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment

/** Detail of a page, blog, album or native video (sfcore); its content id, type and title come in the arguments. */
class PageDetailFragment : Fragment() {
    /** True while web video in the page's body plays full screen. */
    var isFullScreen = false

    /** Shows and hides the body's full-screen web video; back leaves full screen through it. */
    var mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onHideCustomView() {
            isFullScreen = false
        }
    }
}
