package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/** A small popup under the download action telling that the file is already being downloaded. */
class DownloadPopup(context: Context, message: CharSequence) :
    PopupWindow(TextView(context).apply { text = message; setPadding(24, 16, 24, 16) },
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {

    /** Shows the popup below [anchor], moved by [x]/[y] and aligned by [gravity]. */
    fun showAt(anchor: View, gravity: Int, x: Int, y: Int) {
        showAsDropDown(anchor, x, y, gravity)
    }
}
