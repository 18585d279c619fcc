/*
 * Hides the progress bar on every value first, then shows the unavailable state for a null model
 * or binds the details otherwise.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.view.View
import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel

/** Shows a video's details when they arrive; [force] is the forced-load flag. */
class VideoObserver(private val fragment: FileDetailFragment, private val force: Boolean) : Observer<FileModel?> {
    override fun onChanged(value: FileModel?) {
        fragment.progressBar?.visibility = View.GONE
        if (value == null) {
            fragment.showUnavailableState()
            return
        }
        fragment.bindFileDetails(value, force)
        // The tabs are built only while the pager adapter is empty; a null adapter skips this too.
        if (fragment.pagerAdapter?.count == 0) fragment.setupFileTabs(value)
    }
}
