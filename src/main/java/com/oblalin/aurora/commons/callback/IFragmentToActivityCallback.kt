package com.oblalin.aurora.commons.callback

import android.os.Bundle

/** What a fragment asks of its host activity. */
interface IFragmentToActivityCallback {
    fun setActivityTitle(title: String)
    fun openWriteQuesFragment(bundle: Bundle)
}
