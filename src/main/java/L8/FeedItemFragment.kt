package L8

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.adapters2.ActionClickListener
import app.network.request.BaseApiRequest
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.common_models.ListOfItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedPostOptionAction
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A single feed post shown on its own (sfcore; arguments "feedId" and "position"): its text and a more button that
 * opens the post options sheet (ActionClickListener kind 25), whose favourite, delete and report reach the server.
 * A post with files offers them in the attached files screen of the user's app type. [c] is the post's position in
 * its list.
 */
class FeedItemFragment : Fragment(), FeedPostOptionAction {
    fun c(): Int = arguments?.getInt("position") ?: 0

    /** The post as the server holds it; null once deleted. */
    var post: ListOfItem? = null
    lateinit var text: TextView
    lateinit var more: ImageView
    lateinit var attachments: TextView
    private val service = BaseApiRequest.createService()

    private fun feedId(): String? = arguments?.getString("feedId")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        text = TextView(requireContext())
        more = ImageView(requireContext()).apply { id = com.oblalin.aurora.R.id.morebutton }
        attachments = TextView(requireContext()).apply { visibility = View.GONE }
        root.addView(more)
        root.addView(text)
        root.addView(attachments)
        load()
        return root
    }

    private fun load() = send(service.getFeedItem(feedId())) { result ->
        post = Gson().run { fromJson(toJsonTree(result), ListOfItem::class.java) }
        text.text = post?.title
        more.setOnClickListener(ActionClickListener(post, 25, this, this))
        val files = post?.listOfFiles.orEmpty()
        attachments.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        attachments.text = getString(com.oblalin.aurora.R.string.attachments) + " (" + files.size + ")"
        attachments.setOnClickListener { openAttachments(files) }
    }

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
    private fun send(call: Call<Any>, onStored: (Any?) -> Unit) = call.enqueue(object : Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) {
            if (response.isSuccessful) view?.post { onStored((response.body() as? Map<*, *>)?.get("result")) }
        }

        override fun onFailure(call: Call<Any>, t: Throwable) {}
    })

    override fun favoriteUnFavoriteFeed(postId: Int) = send(service.favouriteFeed(feedId())) { load() }

    override fun reportPost(postId: Int) = send(service.flagFeed(feedId(), true)) { load() }

    override fun deleteFeed(postId: Int) = send(service.deleteFeed(feedId())) {
        post = null
        text.text = null
        more.visibility = View.GONE
        attachments.visibility = View.GONE
    }
}
