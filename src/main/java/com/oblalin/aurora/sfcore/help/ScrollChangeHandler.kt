package com.oblalin.aurora.sfcore.help

import android.view.View
import app.core.AppConfigHolder

/** Scrolling a form closes the open keyboard; kind names the form. */
class ScrollChangeHandler(val kind: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY != oldScrollY) AppConfigHolder.instance?.closeKeyboard()
    }
}
