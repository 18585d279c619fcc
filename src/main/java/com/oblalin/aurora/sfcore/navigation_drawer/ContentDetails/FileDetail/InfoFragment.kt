/*
 * Shows the file's facts in one text view, reading fileModel and provider once in onCreateView, so
 * both must be set before the view is built.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel
import io.reactivex.disposables.CompositeDisposable

/** The info tab of the file detail screen: the file's title, type and provider. [variant] is kept as given. */
class InfoFragment(val variant: Int) : Fragment() {

    var mDisposable: CompositeDisposable? = null
    var listener: FileDetailFileTabFragment.FileRequest? = null
    var fileModel: FileModel? = null
    var provider: String? = null

    constructor() : this(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = TextView(inflater.context)
        val model = fileModel
        // Example: title "Report", type "", provider null and context "docs" give "Report\ndocs";
        // nulls drop first, then empty strings.
        info.text = if (model == null) "" else listOfNotNull(model.title, model.type, provider ?: model.context)
            .filter { it.isNotEmpty() }.joinToString("\n")
        return info
    }

    override fun onDestroyView() {
        // Clears rather than disposes the subscriptions, so the container can take new ones.
        mDisposable?.clear()
        super.onDestroyView()
    }
}
