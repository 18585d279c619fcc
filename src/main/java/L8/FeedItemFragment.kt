package L8

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.adapters2.ActionClickListener
import app.feed.adapter2.FeedAdapter
import app.network.request.BaseApiRequest
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.common_models.ListOfItem
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.feed.utils.IFeedListener
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single feed post shown on its own (arguments "feedId" and "position"), as the feed shows it in a row (author,
 * date, text, like and comments, files), its more button opening the post options sheet (ActionClickListener kind
 * 25), whose favourite, delete and report reach the server; once deleted the screen closes. A post with files offers
 * them in the attached files screen of the user's app type. [c] is the post's position in its list.
 */
class FeedItemFragment : Fragment(), FeedPostOptionAction, IFeedListener {
    fun c(): Int = arguments?.getInt("position") ?: 0

    /** The post as the server holds it; null once deleted. */
    var post: ListOfItem? = null
    /** The post's row, filled by the feed's own adapter. */
    lateinit var row: LinearLayout
    lateinit var more: View
    lateinit var attachments: TextView
    private val service = BaseApiRequest.createService()

    private fun feedId(): String? = arguments?.getString("feedId")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        row = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        attachments = TextView(requireContext()).apply { visibility = View.GONE }
        root.addView(row)
        root.addView(attachments)
        load()
        return root
    }

    private fun load() = send(service.getFeedItem(feedId())) { result ->
        post = Gson().run { fromJson(toJsonTree(result), ListOfItem::class.java) }
        showRow(Gson().run { fromJson(toJsonTree(result), Feed::class.java) })
        val files = post?.listOfFiles.orEmpty()
        attachments.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        attachments.text = getString(com.oblalin.aurora.R.string.attachments) + " (" + files.size + ")"
        attachments.setOnClickListener { openAttachments(files) }
    }

    /** The post in the row that the feed's adapter makes for it, bound as the feed binds it. */
    private fun showRow(feed: Feed) {
        // A row with a more button (a recognition's has none) opens the post options sheet.
        FeedAdapter.showAlone(row, feed, this).findViewById<View>(com.oblalin.aurora.R.id.morebutton)?.let { more = it; it.setOnClickListener(ActionClickListener(post, 25, this, this)) }
    }

    override fun feedItemLinkClick(link: String?, position: Int) {
        if (link != null) startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link)))
    }

    override fun feedItemContentClick(feed: Feed?, position: Int?) {
        feed?.let { openFullPost(it) }
    }

    override fun feedItemAllCommentsClick(feed: Feed?, position: Int?) {
        feed?.let { openFullPost(it) }
    }

    /** The post with its comments, as the feed opens it. */
    override fun openFullPost(feed: Feed) {
        startActivity(android.content.Intent(requireContext(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.FeedBaseActivity::class.java)
            .putExtra("contentType", "FeedComment").putExtra("feedId", feed.feedId))
    }

    /** The like bar likes the post, or takes the like back; the row then shows what the server holds. */
    override fun cheer(feed: Feed, activityItem: ActivityItem?, cheer: Boolean) = send(service.interactWithFeed(feedId())) { load() }

    /** The post's files in the attached files screen of the user's app type; each row is a file. */
    private fun openAttachments(files: List<ListOfItem>) {
        files.forEach { if (it.postType == null) it.postType = "file" }
        val screen = if (app.helper.AppHelper.getAppType() == 2) {
            com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.AttachedFiles.AttachedFiles_Activity::class.java
        } else {
            com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity::class.java
        }
        startActivity(android.content.Intent(requireContext(), screen).putExtra("attachedfiles", Gson().toJson(files)))
    }

    /** Runs [onStored] on the main thread with the answer's result once the server has done the call. */
    private fun <T> send(call: Call<T>, onStored: (Any?) -> Unit) = call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful) view?.post { onStored((body as? Map<*, *>)?.get("result") ?: (body as? com.google.gson.JsonObject)?.get("result")) }
            else showError()
        }

        override fun onFailure(call: Call<T>, t: Throwable) { showError() }
    })

    /** Tells the user on the main thread that the server did not do the call. */
    private fun showError() {
        view?.post { context?.let { android.widget.Toast.makeText(it, com.oblalin.aurora.R.string.error_something_went_wrong, android.widget.Toast.LENGTH_SHORT).show() } }
    }

    override fun favoriteUnFavoriteFeed(postId: Int) = send(service.favouriteFeed(feedId())) { load() }

    override fun reportPost(postId: Int) = send(service.flagFeed(feedId(), true)) { load() }

    override fun deleteFeed(postId: Int) = send(service.deleteFeed(feedId())) {
        post = null
        activity?.finish()
    }
}
