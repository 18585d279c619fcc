/*
 * Handles a tap on an attachment option that either reports a code straight to a callback or asks
 * BaseActivity.checkForPermission for code 13 or 15, with enabled choosing 13 over 15. The three
 * constructors fill the same untyped slots host, owner and target, and onClick casts them back by
 * kind, so a slot holding a type its kind does not expect throws ClassCastException. The first
 * constructor sets kind 0, the second kind 2 and the third takes kind from the caller. Kind 0
 * reports directly, kind 2 passes the dialog helper's callback, and every other kind wraps the
 * balloon and owner in BalloonPermissionListener.
 */
package com.oblalin.aurora.commons.utils

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.skydoves.balloon.Balloon
import app.ui.base.BaseActivity
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

class PermissionClickListener:View.OnClickListener {
    /**
     * Selects the branch in onClick.
     */
    private val kind:Int
    /**
     * True selects code 13, false selects 15.
     */
    private val enabled:Boolean
    /**
     * Typed KeyEvent.Callback so it can hold an Activity, and in kind 0 is cast to EditText.
     */
    private val host: KeyEvent.Callback?
    private val owner:Any?
    private val target:Any?
    constructor(balloon:Balloon,enabled:Boolean,attachmentDialogCallback: IAttachmentDialogCallback)
    {
        this.kind=0
        this.enabled=enabled
        // Kind 0 therefore passes a null EditText to hideKeyboard.
        this.host=null
        this.owner=attachmentDialogCallback
        this.target=balloon
    }
    constructor(enabled: Boolean, activity: FragmentActivity, attachmentDialogHelper: AttachmentDialogHelper, alertDialog: AlertDialog)
    {
        this.kind=2
        this.enabled=enabled
        this.host=activity
        // Here target holds the helper and owner the dialog, the reverse of the other
        // constructors, matching the casts in branch 2.
        this.target=attachmentDialogHelper
        this.owner=alertDialog
    }
    /**
     * The owner type must match kind: 1 expects a FilterDataCollector, 3 an
     * AttachmentBalloonHelper, higher values an AttachmentBalloonUtil; kinds 0 and 2 fail their
     * casts.
     */
    constructor(enabled: Boolean, activity: FragmentActivity, owner: Any?, balloon: Balloon, kind: Int)
    {
        this.kind=kind
        this.enabled=enabled
        this.host=activity
        this.owner=owner
        this.target=balloon
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val editText = host as EditText?
                val balloon = target as Balloon
                val attachmentDialogCallback = owner as IAttachmentDialogCallback
                AppUtils.hideKeyboard(editText)
                balloon.dismiss()
                // Codes 13 and 15 go to the callback directly, with no permission check in this
                // branch.
                if (enabled) {
                    attachmentDialogCallback.onClickOfAttachmentOptionItem(13)
                } else {
                    attachmentDialogCallback.onClickOfAttachmentOptionItem(15)
                }
            }
            1 -> {
                val activity = host as Activity
                val balloonMonthFilterCallback = owner as FilterDataCollector
                val balloon = target as Balloon
                // The permission request is made before the balloon is dismissed;
                // BalloonPermissionListener receives 0 and the balloon.
                if (enabled) {
                    (activity as BaseActivity).checkForPermission(13, BalloonPermissionListener(0, balloon, balloonMonthFilterCallback))
                } else {
                    (activity as BaseActivity).checkForPermission(15, BalloonPermissionListener(0, balloon, balloonMonthFilterCallback))
                }
                balloon.dismiss()
            }
            2 -> {
                val activity = host as Activity
                val cameraPermissionClickListener = target as AttachmentDialogHelper
                val alertDialogManageAppsCallback = owner as AlertDialog
                // Both branches dismiss the dialog after the request, and the helper builds the
                // permission callback from that dialog.
                if (enabled) {
                    (activity as BaseActivity).checkForPermission(13, cameraPermissionClickListener.permissionCallback(alertDialogManageAppsCallback))
                    alertDialogManageAppsCallback.dismiss()
                } else {
                    (activity as BaseActivity).checkForPermission(15, cameraPermissionClickListener.permissionCallback(alertDialogManageAppsCallback))
                    alertDialogManageAppsCallback.dismiss()
                }
            }
            3 -> {
                val activity = host as Activity
                val balloonCallback = owner as com.oblalin.aurora.sfcore.utils.AttachmentBalloonHelper
                val balloon = target as Balloon
                // Same flow as kind 1, but BalloonPermissionListener receives 2.
                if (enabled) {
                    (activity as BaseActivity).checkForPermission(13, BalloonPermissionListener(2, balloon, balloonCallback))
                } else {
                    (activity as BaseActivity).checkForPermission(15, BalloonPermissionListener(2, balloon, balloonCallback))
                }
                balloon.dismiss()
            }
            else -> {
                val activity = host as Activity
                val balloonStatusFilterCallback = owner as com.oblalin.aurora.zeus.utils.AttachmentBalloonUtil
                val balloon = target as Balloon
                // Same flow again, with BalloonPermissionListener receiving 4.
                if (enabled) {
                    (activity as BaseActivity).checkForPermission(13, BalloonPermissionListener(4, balloon, balloonStatusFilterCallback))
                } else {
                    (activity as BaseActivity).checkForPermission(15, BalloonPermissionListener(4, balloon, balloonStatusFilterCallback))
                }
                balloon.dismiss()
            }
        }
    }
}
