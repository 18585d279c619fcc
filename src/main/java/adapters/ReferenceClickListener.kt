package adapters

import android.view.View

/**
 * A tap on a reference row (kind 0): hands the row's item to the adapter's listener and closes the
 * adapter's sheet.
 */
class ReferenceClickListener(private val kind: Int, private val adapter: ReferenceAdapter, private val item: Any?) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                adapter.callback.onItemClick(item)
                adapter.dialog?.dismiss()
            }
        }
    }
}
