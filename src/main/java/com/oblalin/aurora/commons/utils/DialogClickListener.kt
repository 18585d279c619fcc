package com.oblalin.aurora.commons.utils

import android.content.DialogInterface
import com.oblalin.aurora.profile.ui.fragment.DisconnectAppCallback

/** A button of the disconnect-app dialog: kind 0 confirms, any other kind cancels; both close it. */
class DialogClickListener(val callback: DisconnectAppCallback, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 0) callback.disconnect()
        dialog?.dismiss()
    }
}
