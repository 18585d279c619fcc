/*
 * Report action for a post's options sheet, serving two feed modules through one untyped action.
 */
package com.oblalin.aurora.sfcore.utils

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionsSheetDialog

/**
 * Mode 0 casts action to the sfcore FeedPostOptionAction and any other mode to the zeus one, so a
 * mismatch throws ClassCastException. The report and dismiss run only when canReport is false.
 */
class ReportPostClickListener(val canReport: Boolean, val action:Any, val postId: Int, val dialog: OptionsSheetDialog, val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode){
            0-> {
                if (!canReport) {
                    (action as FeedPostOptionAction).reportPost(postId)
                    dialog.dismiss()
                }
            }else->{
                if (!canReport) {
                    (action as com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction).reportPost(postId)
                    dialog.dismiss()
                }
        }
        }
    }
}
