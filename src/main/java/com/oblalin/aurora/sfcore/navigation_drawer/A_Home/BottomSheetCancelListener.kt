package com.oblalin.aurora.sfcore.navigation_drawer.A_Home

import android.content.DialogInterface
import app.core.AppConfigHolder
import app.core.AppConfigParams

/** Tells the listeners that the alerts sheet was closed (active false). */
class BottomSheetCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        val params = AppConfigParams()
        params.active = false
        AppConfigHolder.instance?.dispatch(params)
    }
}
