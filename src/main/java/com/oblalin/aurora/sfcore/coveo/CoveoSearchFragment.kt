package com.oblalin.aurora.sfcore.coveo

import android.view.View
import android.widget.TextView
import com.oblalin.aurora.commons.base.BaseCommonFragment

/** The Coveo search screen; links that its web results resolve to open through ValueCallbackHandler (kind 2). */
open class CoveoSearchFragment : BaseCommonFragment() {
    lateinit var binding: CoveoSearchViews

    /** Shows [throwable] in the no-data layout (or as a toast when [itemCount] items are shown). */
    fun showError(throwable: Throwable?, itemCount: Int, errorLayout: View?, errorTitle: TextView?, errorMsg: TextView?) =
        handleError(throwable, itemCount, errorLayout, errorTitle, errorMsg)
}
