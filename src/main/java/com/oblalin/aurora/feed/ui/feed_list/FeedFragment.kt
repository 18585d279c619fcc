package com.oblalin.aurora.feed.ui.feed_list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter2.FeedAdapter
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.feed.utils.IFeedListener
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity
import com.squareup.picasso.Picasso

/**
 * The home feed, or a site's own feed (argument "siteId", the adapter's SITE listing): its posts in the feed adapter, the next page loaded when the list is scrolled to
 * its end, likes sent to the server, and a post's comments opened in the feed detail screen.
 */
class FeedFragment : BaseCommonFragment(), IFeedListener, com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction {

    /** The host activity that a reply screen reports its fragment and post to. */
    interface CallBacksForReply {
        fun setReplyFragment(fragment: base.BaseFragment)
        fun setReplyPostId(replyPostId: String)
    }

    /** Set by the feed graph (FeedComponent). */
    lateinit var viewModelFactory: di.ViewModelFactory
    lateinit var viewModel: FeedViewModel
    var adapter: FeedAdapter? = null
    private var picasso: Picasso? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_feed, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.feedRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel = ViewModelProvider(this)[FeedViewModel::class.java]
        viewModel.siteId = arguments?.getString("siteId")
        val imageLoader = Picasso.Builder(requireContext()).build()
        picasso = imageLoader
        val feedAdapter = FeedAdapter(if (viewModel.siteId == null) FeedListingTypes.HOME else FeedListingTypes.SITE, imageLoader, CONTENT_LIMIT, this, false)
        adapter = feedAdapter
        recyclerView.adapter = feedAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                if (!list.canScrollVertically(1)) viewModel.loadMore()
            }
        })
        viewModel.feeds.observe(viewLifecycleOwner) { posts ->
            // clickedLink reads feedItems, so it holds the same posts as the submitted list.
            feedAdapter.feedItems = ArrayList(posts)
            feedAdapter.submitList(ArrayList(posts))
        }
        if (viewModel.feeds.value.isNullOrEmpty()) viewModel.loadFirstPage()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        picasso?.shutdown()
        picasso = null
    }

    override fun feedItemLinkClick(link: String?, position: Int) {
        if (link != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun feedItemContentClick(feed: Feed?, position: Int?) {
        feed?.let { openFullPost(it) }
    }

    override fun feedItemAllCommentsClick(feed: Feed?, position: Int?) {
        feed?.let { openFullPost(it) }
    }

    /** The post with its comments, in the feed detail screen (as the feed's deep links open it). */
    override fun openFullPost(feed: Feed) {
        startActivity(
            Intent(requireContext(), FeedBaseActivity::class.java)
                .putExtra("contentType", "FeedComment")
                .putExtra("feedId", feed.feedId)
        )
    }

    override fun cheer(feed: Feed, activityItem: ActivityItem?, cheer: Boolean) {
        // The post is changed in place, so the list's diff sees no change: its row is redrawn here.
        viewModel.toggleLike(feed).observe(viewLifecycleOwner) { adapter?.let { it.notifyItemChanged(it.currentList.indexOf(feed)) } }
    }

    /** The post options sheet's actions on the post at the given position; the row shows what the server stored. */
    private fun postAt(position: Int): Feed? = adapter?.currentList?.getOrNull(position)

    private fun redraw(feed: Feed) = adapter?.let { it.notifyItemChanged(it.currentList.indexOf(feed)) }

    override fun onHighlightClick(position: Int, context: android.app.Activity) {
        postAt(position)?.let { feed -> viewModel.toggleHighlight(feed).observe(viewLifecycleOwner) { redraw(feed) } }
    }

    override fun onFlagClick(flag: Boolean, position: Int) {
        postAt(position)?.let { feed -> viewModel.flag(feed, flag).observe(viewLifecycleOwner) { redraw(feed) } }
    }

    override fun deleteFeed(position: Int) {
        postAt(position)?.let { viewModel.delete(it) }
    }

    override fun reportPost(postId: Int) = onFlagClick(true, postId)

    /** Editing opens the post's text in the post editor; once the server holds the edit, the row shows the stored text. */
    override fun onEditClick(context: android.app.Activity, position: Int) {
        postAt(position)?.let {
            startActivityForResult(Intent(context, com.oblalin.aurora.zeus.navigation_drawer.Feed.WritePostActivity::class.java)
                .putExtra("feedId", it.feedId).putExtra("postText", feed.render.FeedItemViews.buildFeedText(it).toString()), EDIT_REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != EDIT_REQUEST_CODE || resultCode != android.app.Activity.RESULT_OK || data == null) return
        adapter?.currentList?.firstOrNull { it.feedId == data.getStringExtra("feedId") }?.let { feed ->
            feed.textHtml = data.getStringExtra("textHtml")
            redraw(feed)
        }
    }

    companion object {
        /** Posts longer than this many characters are cut, with "see more". */
        const val CONTENT_LIMIT = 300
        /** Tags the post editor started to edit a post. */
        const val EDIT_REQUEST_CODE = 2004
    }
}
