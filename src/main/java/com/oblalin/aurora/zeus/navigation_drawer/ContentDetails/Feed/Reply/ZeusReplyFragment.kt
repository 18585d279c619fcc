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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The replies of a zeus feed post (argument "feedId"), or of one of its replies (argument "commentId" as well), listed
 * with FeedCommentAdapter; links in a reply open through ValueCallbackHandler (kind 9). Shortest form: shows the post
 * over its replies as a feed row does, lists the replies the server holds, writes one from its reply box, likes one,
 * opens a reply's own replies from its Reply button, and deletes or reports one from its options sheet.
 */
open class ZeusReplyFragment : Fragment(), IFeedListener, com.oblalin.aurora.commons.model.feed.ReplyOptionAction {
    /** The images picked for the reply, shown above its text box. */
    lateinit var imageEditTextRv: RecyclerView
    lateinit var repliesList: RecyclerView
    /** The post over its replies (only on the post's own replies), in the feed's row. */
    lateinit var postView: android.widget.LinearLayout
    /** The reply box and its send button. */
    lateinit var replyText: android.widget.EditText
    lateinit var sendReply: android.widget.Button
    private lateinit var adapter: FeedCommentAdapter
    private var picasso: Picasso? = null
    private val service = app.network.request.BaseApiRequest.createService()

    fun setRecyclerViewVisisble() {
        if (::imageEditTextRv.isInitialized) imageEditTextRv.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_reply, container, false) as FrameLayout
        repliesList = RecyclerView(requireContext())
        repliesList.layoutManager = LinearLayoutManager(requireContext())
        adapter = FeedCommentAdapter(FeedListingTypes.HOME, Picasso.Builder(requireContext()).build().also { picasso = it }, 0, this, false, null)
        repliesList.adapter = adapter
        repliesList.isNestedScrollingEnabled = false
        postView = android.widget.LinearLayout(requireContext())
        // The post, then its replies, scrolled together.
        val page = android.widget.LinearLayout(requireContext()).apply { orientation = android.widget.LinearLayout.VERTICAL }
        page.addView(postView); page.addView(repliesList)
        root.addView(androidx.core.widget.NestedScrollView(requireContext()).apply { addView(page) })
        // The reply box at the bottom: the picked images above the text (shown once it is typed in), then send.
        val box = android.widget.LinearLayout(requireContext()).apply { orientation = android.widget.LinearLayout.VERTICAL }
        imageEditTextRv = RecyclerView(requireContext()).apply { visibility = View.GONE }
        replyText = android.widget.EditText(requireContext())
        replyText.addTextChangedListener(com.oblalin.aurora.profile.ui.fragment.DelegatingTextWatcher(this, 17))
        sendReply = android.widget.Button(requireContext()).apply { setText(R.string.reply) }
        sendReply.setOnClickListener { postReply(replyText.text.toString()) }
        box.addView(imageEditTextRv); box.addView(replyText); box.addView(sendReply)
        root.addView(box, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
        loadReplies()
        return root
    }

    override fun onDestroyView() {
        picasso?.shutdown()
        picasso = null
        super.onDestroyView()
    }

    private fun feedId(): String? = requireArguments().getString("feedId")

    /** The reply whose replies this screen lists; null for the post's own replies. */
    private fun commentId(): String? = requireArguments().getString("commentId")

    /** Shows the post as the server holds it over its replies (its counts change with its like and replies). */
    @Suppress("UNCHECKED_CAST")
    private fun loadPost() = answerOf(service.getFeedPost(feedId()) as retrofit2.Call<Any>).observe(viewLifecycleOwner) { body ->
        val post = (body as? com.oblalin.aurora.commons.model.base.BaseResponse<*>)?.result as? Feed ?: return@observe
        // The post's options belong to the feed; here it is shown with its replies only.
        app.feed.adapter2.FeedAdapter.showAlone(postView, post, this).findViewById<View>(R.id.morebutton)?.visibility = View.GONE
    }

    /** Lists the replies that the server holds for the post (or for the reply [commentId]), under the post on its own replies. */
    private fun loadReplies() {
        if (commentId() == null) loadPost()
        @Suppress("UNCHECKED_CAST")
        val answer = if (commentId() != null) answerOf(service.getCommentReplies(feedId(), commentId()))
            else FeedCommentReplyRequest().execute(requireArguments().getString("feedId"), WeakHashMap<String, Any?>(mapOf("requestId" to 0)), null) as LiveData<Any?>
        answer.observe(viewLifecycleOwner) { body ->
            val gson = Gson()
            val replies = body?.let { gson.fromJson(gson.toJsonTree(it), FeedListResponse::class.java).result?.listOfItems }.orEmpty()
            // A reply's replies carry no post: they are of the post this screen was opened with (their Like and Reply use it).
            replies.forEach { if (it.feedId == null) it.feedId = feedId() }
            // clickedLink reads feedItems, so it holds the same replies as the submitted list.
            adapter.feedItems = ArrayList(replies)
            adapter.submitList(ArrayList(replies))
        }
    }

    /** Sends the reply as the comment body the app builds; once the server holds it, the box empties and the list reloads. */
    private fun postReply(text: String) {
        val body = com.oblalin.aurora.commons.utils.AuroraCommonUtils.buildFeedPostBody(null, null, false, text, feedId(), null, null, false, null, null, null)
        val json = body.toRequestBody("application/json".toMediaTypeOrNull())
        answerOf(if (commentId() != null) service.postCommentReply(feedId(), commentId(), json) else service.postReply(feedId(), json)).observe(viewLifecycleOwner) { stored ->
            if (stored != null) { replyText.setText(""); loadReplies() }
        }
    }

    /** The reply's options sheet: its author may delete it, others report it. */
    fun showReplyOptions(position: Int) {
        val reply = adapter.currentList.getOrNull(position) ?: return
        val sheet = com.google.android.material.bottomsheet.BottomSheetDialog(requireActivity())
        val options = androidx.databinding.DataBindingUtil.inflate<databinding.LayoutBottomSheetPostOptionsBinding>(layoutInflater, R.layout.layout_bottom_sheet_post_options, null, false)
        options.favButton.visibility = View.GONE
        options.favView.visibility = View.GONE
        val own = feed.render.FeedItemViews.canEditPost(reply)
        options.deleteButton.setText(R.string.delete)
        options.deleteButton.visibility = if (own) View.VISIBLE else View.GONE
        options.deleteButton.setOnClickListener(com.oblalin.aurora.sfcore.utils.ReplyOptionClickListener(requireActivity(), sheet, this, position, 1))
        options.reportButton.setText(R.string.report_this_post)
        options.reportButton.visibility = if (own) View.GONE else View.VISIBLE
        options.reportButton.setOnClickListener(com.oblalin.aurora.sfcore.utils.ReportReplyClickListener(false, this, position, sheet, 1))
        sheet.setContentView(options.root)
        sheet.show()
    }

    /** Deletes the reply at the position; once the server has deleted it, the list reloads. */
    override fun deleteReply(position: Int) {
        val reply = adapter.currentList.getOrNull(position) ?: return
        answerOf(service.deleteReply(feedId(), reply.replyId ?: reply.commentId)).observe(viewLifecycleOwner) { if (it != null) loadReplies() }
    }

    /** Reports (flags) another person's reply at the position for moderation. */
    override fun reportPost(position: Int) {
        val reply = adapter.currentList.getOrNull(position) ?: return
        answerOf(service.flagReply(feedId(), reply.replyId ?: reply.commentId)).observe(viewLifecycleOwner) { if (it != null) loadReplies() }
    }

    private fun answerOf(call: retrofit2.Call<Any>): LiveData<Any?> =
        androidx.lifecycle.MutableLiveData<Any?>().also { call.enqueue(app.network.callback.ApiCallback(null, 6, null, it)) }

    override fun feedItemLinkClick(link: String?, position: Int) {
        if (link != null) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun feedItemContentClick(feed: Feed?, position: Int?) {}

    override fun feedItemAllCommentsClick(feed: Feed?, position: Int?) {}

    /** A reply's Reply button: that reply's own replies, in a reply screen of their own. */
    override fun openFullPost(feed: Feed) {
        startActivity(Intent(requireContext(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity::class.java)
            .putExtra("contentType", "FeedComment").putExtra("feedId", feed.feedId).putExtra("commentId", feed.commentId))
    }

    /** A reply's Like (a nested reply's by its own id; the post's Like over them the post's): the server likes it (or takes the like back), and the list shows what it stored. */
    override fun cheer(feed: Feed, activityItem: ActivityItem?, cheer: Boolean) {
        val postId = feed.feedId ?: return
        if (feed.commentId == null) { answerOf(service.interactWithFeed(postId)).observe(viewLifecycleOwner) { if (it != null) loadPost() }; return }
        answerOf(service.likeReply(postId, feed.replyId ?: feed.commentId)).observe(viewLifecycleOwner) { if (it != null) loadReplies() }
    }
}
