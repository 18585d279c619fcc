package com.oblalin.aurora.zeus.content_detail.util

import android.view.View
import base.BaseFragment

/** Base of the zeus content detail screens: the error view they share. */
open class BaseContentFragment : BaseFragment() {
    var errorLayout: View? = null
}
