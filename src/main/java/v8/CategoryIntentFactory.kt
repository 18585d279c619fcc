package v8

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.networking.api_services.SitesService
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.SiteContentAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ListOfItems
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import contentlist.ContentSectionAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The page list of one site category, opened from a CategoryPageList link: the site's pages of the category (the
 * site content list narrowed by its category, as the site's content filter asks for it); a tap opens the page.
 */
class CategoryIntentFactory : Fragment(), IRecyclerViewClickListener<Any?>, SiteContentAdapter.OnShowAllClickListener {
    private val adapter = ContentSectionAdapter(this, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CategoryIntentFactory.adapter
            // Over the screen it was opened from: an opaque page that takes the taps.
            setBackgroundColor(android.graphics.Color.WHITE)
            isClickable = true
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val siteId = requireArguments().getString("siteId") ?: return
        val filter = mapOf("category" to requireArguments().getString("categoryId").orEmpty())
        viewLifecycleOwner.lifecycleScope.launch {
            val pages = try {
                SitesService.create().siteContent(siteId, "Pages", -1, filter).listOfItems
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                null
            }
            adapter.submitList(pages)
            // The category's name is the host's title while the list shows (a link names only the category's id).
            val name = requireArguments().getString("categoryName").orEmpty().ifEmpty {
                try {
                    SitesService.create().pageCategories(siteId, "", -1).listOfItems.orEmpty().firstOrNull { it.id == filter["category"] }?.name
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    null
                }
            }
            if (!name.isNullOrEmpty()) {
                previousTitle = requireActivity().title
                shownTitle = name
                requireActivity().title = name
            }
        }
    }

    private var previousTitle: CharSequence? = null
    private var shownTitle: String? = null

    /** The list closes: the host's title is that of the screen under it again, unless a section has set its own since. */
    override fun onDestroyView() {
        super.onDestroyView()
        if (shownTitle != null && activity?.title?.toString() == shownTitle) activity?.title = previousTitle
    }

    /** A page of the list: its detail, as the site's content tab opens it. */
    override fun onItemClick(t: Any?) {
        val page = t as? ListOfItems ?: return
        startActivity(Intent(requireContext(), DetailActivity_All::class.java).putExtra("contentType", "PageDetail")
            .putExtra("showApprovreject", false).putExtra("title", page.title).putExtra("contentId", page.contentId)
            .putExtra("mediaId", "").putExtra("screenName", "site_content"))
    }

    override fun onShowAllClick(items: ListOfItems?) {}

    companion object {
        @JvmStatic
        fun newInstance(siteId: String, categoryId: String, categoryName: String): CategoryIntentFactory {
            val fragment = CategoryIntentFactory()
            val bundle = Bundle()
            bundle.putString("siteId", siteId)
            bundle.putString("categoryId", categoryId)
            bundle.putString("categoryName", categoryName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
