package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter3.FeedCommentAdapter
import app.feed.request.FeedCommentReplyRequest
import com.google.gson.Gson
import com.oblalin.aurora.R
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.feed.ui.feed_list.FeedListResponse
import com.oblalin.aurora.feed.utils.IFeedListener
import com.squareup.picasso.Picasso
import java.util.WeakHashMap

/**
 * The replies of a zeus feed post (argument "feedId"), listed with FeedCommentAdapter; links in a reply open
 * through ValueCallbackHandler (kind 9). Shortest form: lists the replies the server holds.
 */
open class ZeusReplyFragment : Fragment(), IFeedListener {
    /** The images picked for the reply, shown above its text box. */
    lateinit var imageEditTextRv: RecyclerView
    lateinit var repliesList: RecyclerView

    fun setRecyclerViewVisisble() {
        if (::imageEditTextRv.isInitialized) imageEditTextRv.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_reply, container, false) as FrameLayout
        repliesList = RecyclerView(requireContext())
        repliesList.layoutManager = LinearLayoutManager(requireContext())
        val adapter = FeedCommentAdapter(FeedListingTypes.HOME, Picasso.Builder(requireContext()).build(), 0, this, false, null)
        repliesList.adapter = adapter
        root.addView(repliesList)
        @Suppress("UNCHECKED_CAST")
        val answer = FeedCommentReplyRequest().execute(requireArguments().getString("feedId"), WeakHashMap<String, Any?>(mapOf("requestId" to 0)), null) as LiveData<Any?>
        answer.observe(viewLifecycleOwner) { body ->
            val gson = Gson()
            val replies = body?.let { gson.fromJson(gson.toJsonTree(it), FeedListResponse::class.java).result?.listOfItems }.orEmpty()
            // clickedLink reads feedItems, so it holds the same replies as the submitted list.
            adapter.feedItems = ArrayList(replies)
            adapter.submitList(ArrayList(replies))
        }
        return root
    }

    override fun feedItemLinkClick(link: String?, position: Int) {
        if (link != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun feedItemContentClick(feed: Feed?, position: Int?) {}

    override fun feedItemAllCommentsClick(feed: Feed?, position: Int?) {}

    override fun openFullPost(feed: Feed) {}

    override fun cheer(feed: Feed, activityItem: ActivityItem?, cheer: Boolean) {}
}
