/*
 * Feeds each file model emission into FileDetailFragment; the progress bar hides even on null.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.view.View
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel

/** Shows an audio file's details when they arrive. */
class AudioObserver(private val fragment: FileDetailFragment) : Observer<FileModel?> {
    override fun onChanged(value: FileModel?) {
        fragment.progressBar?.visibility = View.GONE
        value ?: return
        fragment.bindFileDetails(value, true)
        // A null adapter compares unequal to 0, so tabs are built only into an existing empty
        // adapter.
        if (fragment.pagerAdapter?.count == 0) fragment.setupFileTabs(value)
    }
}
