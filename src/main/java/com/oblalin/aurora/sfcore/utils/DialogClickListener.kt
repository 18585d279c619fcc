package com.oblalin.aurora.sfcore.utils

import android.content.DialogInterface

/** A dialog button that closes its dialog; kind names the dialog it belongs to. */
class DialogClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
