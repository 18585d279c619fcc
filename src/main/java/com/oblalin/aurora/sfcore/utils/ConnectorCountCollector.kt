package com.oblalin.aurora.sfcore.utils

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText
import com.skydoves.balloon.Balloon

/**
 * The composer's attachment balloon rows: 0 photo or video, 1 document. The keyboard goes away,
 * the balloon closes and the composer is told what to attach.
 */
class ConnectorCountCollector(
    private val postEditText: PostMentionTopicEditText?,
    private val activity: FragmentActivity,
    private val helper: BalloonHelper,
    private val balloon: Balloon,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        com.oblalin.aurora.commons.utils.AppUtils.hideKeyboard(postEditText)
        balloon.dismiss()
        if (mode == 0) helper.callBackDialogUtil.attachMedia() else helper.callBackDialogUtil.attachFiles()
    }
}
