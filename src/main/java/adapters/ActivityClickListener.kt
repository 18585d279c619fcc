package adapters

import android.app.Activity
import android.view.View
import com.oblalin.aurora.sfcore.utils.BalloonHelper
import com.skydoves.balloon.Balloon

/**
 * Click listener of a screen's balloon rows, by number: 28 the composer's "remove attachments"
 * row, which closes the balloon and tells the composer to drop its attachments.
 */
class ActivityClickListener(
    private val activity: Activity,
    private val mode: Int,
    private val target: Any?,
    private val balloon: Balloon
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            28 -> {
                balloon.dismiss()
                (target as BalloonHelper).callBackDialogUtil.removeAttachments()
            }
        }
    }
}
