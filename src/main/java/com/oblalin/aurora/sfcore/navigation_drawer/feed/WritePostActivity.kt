package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Writing a feed post: each image gets a caption row; the add button hides at [MAX_IMAGES]. */
class WritePostActivity : AppCompatActivity() {
    val imageCaptions = ArrayList<String>()
    var addImageButton: View? = null

    /** Adds an empty caption row for the next image. */
    fun addNewImage() {
        if (imageCaptions.size < MAX_IMAGES) imageCaptions.add("")
    }

    fun showHideAddButtonActions() {
        addImageButton?.visibility = if (imageCaptions.size < MAX_IMAGES) View.VISIBLE else View.GONE
    }

    companion object {
        const val MAX_IMAGES = 10
    }
}
