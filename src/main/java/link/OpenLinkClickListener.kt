package link

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens the link in the browser and closes the sheet it was shown in. kind tells which sheet. */
class OpenLinkClickListener(
    private val context: Context,
    private val url: String,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        dialog.dismiss()
    }
}
