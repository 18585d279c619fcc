package dialogs

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog; mode tells which dialog it belongs to (9: the
 * splash's rooted-device dialog).
 */
class DialogButtonListener(val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
