package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel
import com.squareup.picasso.Picasso

/**
 * The file tab of the file detail screen: the file's title and its preview (the image itself for an
 * image file). [variant] is kept as given.
 */
class FileDetailFileTabFragment(val variant: Int) : Fragment() {

    /** Asks the host screen to load the file again. */
    interface FileRequest {
        fun requestFile(action: Boolean)
    }

    var mBundle: Bundle? = null
    var isTitle = false
    var mVisible = false
    var mFileModel: FileModel? = null
    var titleView: TextView? = null
    val titleTextView: TextView get() = titleView!!
    val fileDetail: FileModel get() = mFileModel!!
    var previewView: ImageView? = null

    constructor() : this(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        titleView = TextView(inflater.context)
        previewView = ImageView(inflater.context)
        layout.addView(titleView)
        layout.addView(previewView)
        mFileModel?.let { bindFile(it) }
        return layout
    }

    fun bindFile(model: FileModel) {
        mFileModel = model
        titleView?.text = model.title
        titleView?.visibility = if (isTitle) View.VISIBLE else View.GONE
        val preview = previewView ?: return
        if (model.isImage && !model.fileUrl.isNullOrEmpty()) {
            preview.visibility = View.VISIBLE
            Picasso.get().load(model.fileUrl).into(preview)
        } else {
            preview.visibility = View.GONE
        }
    }
}
