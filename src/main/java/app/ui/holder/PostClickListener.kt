package app.ui.holder

import android.view.View
import com.oblalin.aurora.commons.model.common_models.feed.PostedOn
import com.oblalin.aurora.sfcore.utils.AppUtils
import com.oblalin.aurora.sfcore.utils.BalloonHelper
import com.skydoves.balloon.Balloon

/**
 * Click listener shared by several rows; [mode] says which row and what [target] and [payload] are:
 * 9 a feed listing card (target its PostedOn: opens the content's link), 24 the composer's
 * attachment balloon (target the BalloonHelper, payload the balloon: add a link), 25 a survey card
 * (target its Survey, payload its SurveyCardHolder: opens the survey).
 */
class PostClickListener(private val mode: Int, private val target: Any?, private val payload: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            9 -> (target as PostedOn).url?.let { AppUtils.openInternalUrl(v.context, it) }
            // A question sheet's close: the sheet (payload) closes and its listener (target) is told.
            15 -> {
                val dialog = payload as android.app.Dialog
                dialog.dismiss()
                (target as android.content.DialogInterface.OnClickListener).onClick(dialog, android.content.DialogInterface.BUTTON_POSITIVE)
            }
            24 -> {
                (payload as Balloon).dismiss()
                (target as BalloonHelper).callBackDialogUtil.addLink()
            }
            25 -> (payload as holders.SurveyCardHolder).clickListener.onItemClick(target)
        }
    }
}
