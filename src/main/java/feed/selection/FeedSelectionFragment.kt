/*
 * Shows a list of feed types in a RecyclerView and reports selections to its host. The host's
 * IFeedSelectionTypeCallback is captured in onAttach, the site id and name are read from the
 * arguments in onCreate, and onCreateView builds the feed types from them. Clicks can reach the
 * host only after attach.
 */
package feed.selection

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.adapters2.FeedAdapter
import app.binding.UndispatchedKey
import com.google.android.material.datepicker.m_2
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import cache.RecognitionConfigCache

class FeedSelectionFragment : BaseCommonFragment(), IRecyclerViewClickListener {

    var binding: UndispatchedKey? = null
    var siteId: String? = null
    var siteName: String? = null
    private var adapter: FeedAdapter? = null

    private var callback: IFeedSelectionTypeCallback? = null

    /**
     * Items that are not a FeedType are ignored. A home feed does nothing. A type with no siteId
     * opens site selection and resets the list to the types built from this fragment's siteId and
     * siteName. A type with a siteId opens site selection only when isOpenSiteFlow is set.
     */
    override fun onItemClick(item: Any?) {
        if (item is FeedType) {
            val type: FeedType = item

            if (type.isHomeFeed) {
                //do nothing,when home feed selected
            } else if (type.siteId.isNullOrEmpty()) {
                callback?.openSiteSelectionScreen(type)
                context?.let {
                    adapter?.updateItems(
                        RecognitionConfigCache.buildFeedTypes(
                            it,
                            siteId,
                            siteName
                        )
                    )
                }
            } else if (type.isOpenSiteFlow) {
                callback?.openSiteSelectionScreen(type)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement IFeedSelectionTypeCallback, or this cast throws
        // ClassCastException during attach.
        callback = context as IFeedSelectionTypeCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            siteId = args.getString("siteId")
            // Keys are case-sensitive: the id is read under "siteId" and the name under
            // "sitename".
            siteName = args.getString("sitename")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<UndispatchedKey>(
            inflater,
            2131558675,
            container,
            false,
            null
        )
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        // Without a Context no adapter is set, and later adapter?.updateItems calls do nothing.
        context?.let {
            adapter =
                FeedAdapter(this, RecognitionConfigCache.buildFeedTypes(it, siteId, siteName))
            binding!!.recyclerView.adapter = adapter
        }

        binding!!.closeButton.setOnClickListener(m_2(this, 6))
        return binding!!.root
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
