package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.model.ContentDetails.File.FileDetailModel
import com.squareup.picasso.Picasso

/**
 * The file tab of the zeus file detail screen: the file's title and its preview (the image itself
 * for an image file). [variant] is kept as given.
 */
class FileDetailFileTabFragment(val variant: Int) : Fragment() {

    /** Asks the host screen to load the file again. */
    interface FileRequest {
        fun requestFile(addProgress: Boolean)
    }

    var isFromFileDetail = false
    var fileModel: FileDetailModel? = null
    private var titleView: TextView? = null
    private var previewView: ImageView? = null

    constructor() : this(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        titleView = TextView(inflater.context)
        previewView = ImageView(inflater.context)
        layout.addView(titleView)
        layout.addView(previewView)
        bindFile(fileModel)
        return layout
    }

    fun bindFile(model: FileDetailModel?) {
        model ?: return
        fileModel = model
        titleView?.text = model.title
        val preview = previewView ?: return
        val url = model.previewUrl
        if (model.isImage && !url.isNullOrEmpty()) {
            preview.visibility = View.VISIBLE
            Picasso.get().load(url).into(preview)
        } else {
            preview.visibility = View.GONE
        }
    }
}
