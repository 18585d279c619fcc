/*
 * Builds the info tab's view as a single TextView with the model's title, type and provider, one
 * per line. fileModel is read only in onCreateView, so it must be set before the view is created,
 * and later changes do not update the shown text.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.zeus.model.ContentDetails.File.FileDetailModel

/** The info tab of the zeus file detail screen: the file's title, type and provider. */
class FileInfoFragment : Fragment() {

    var fileModel: FileDetailModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = TextView(inflater.context)
        val model = fileModel
        // Null and empty parts are dropped, so a model with title "Notes", an empty type and
        // provider "cloud" shows two lines; a null model shows an empty view.
        info.text = if (model == null) "" else listOfNotNull(model.title, model.type, model.provider).filter { it.isNotEmpty() }.joinToString("\n")
        return info
    }
}
