/*
 * Sends every click to the adapter's showAllClick handler, passing the adapter's current section
 * id and listing name.
 */
package app.sites.adapter

import android.view.View

class ShowAllClickListener internal constructor( private  val viewModel : SiteListingAdapter, private val kind: Int = 0) :
    View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.mOnClickListenerOnClickListenerSite.showAllClick(
           viewModel.sectionId,viewModel.listingName)
    }
}
