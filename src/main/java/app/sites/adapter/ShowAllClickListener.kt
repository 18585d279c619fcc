package app.sites.adapter

import android.view.View

class ShowAllClickListener internal constructor( private  val viewModel : SiteListingAdapter) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Reads sectionId and listingName when the click happens, not when the listener is built.
        viewModel.onSiteClick.showAllClick(
           viewModel.sectionId,viewModel.listingName)
    }
}
