package feed.render

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import W4.EventFeedBinding
import com.oblalin.aurora.commons.model.common_models.FeedListingTypes
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import com.oblalin.aurora.commons.utils.spans.SharedPost
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan
import com.oblalin.aurora.commons.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.feed.ui.feed_list.view_holders.FeedActionClickListener
import com.oblalin.aurora.feed.utils.IFeedListener
import imageloading.PicassoProvider
import java.net.URL

/**
 * Fills the parts of a feed post's row that the post and reply holders share: its text, the
 * header naming author, site or shared post, the link preview, the shared content, the like
 * state, the attached files and the post's sending state.
 */
object FeedItemViews {

    private const val SEPARATOR = " \u203A "

    /** The post's HTML text as styled text, without the trailing blank lines HTML leaves. */
    @JvmStatic
    fun buildFeedText(feed: Feed): CharSequence {
        val html = feed.textHtml ?: return ""
        return fromHtml(html).trimEnd()
    }

    /** The text of the latest reply, on one line, from its HTML. */
    @JvmStatic
    fun setLastCommentText(textView: TextView, html: String?) {
        textView.text = if (html == null) "" else fromHtml(html).trim()
    }

    /** The author's name alone. */
    @JvmStatic
    fun bindAuthorName(feed: Feed, textView: TextView, spanClick: SharedSpanClickInterface) {
        textView.text = feed.authoredBy?.name ?: ""
    }

    /** A post made in a site by its author: "Author › Site", the site opening on a tap. */
    @JvmStatic
    fun bindSiteAuthorText(feed: Feed, textView: TextView, spanClick: SharedSpanClickInterface) {
        val site = feed.site
        textView.text = joinWithLink(feed.authoredBy?.name, site?.name,
            SharedPost("site", site?.siteId, site?.name, null, site?.img, null, site?.siteId, site?.name, null), spanClick)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Content without its own author added to a site: "Author › Site". */
    @JvmStatic
    fun bindAuthorAndSiteText(feed: Feed, textView: TextView, spanClick: SharedSpanClickInterface) =
        bindSiteAuthorText(feed, textView, spanClick)

    /** A post sharing another post: "Author › original author", the shared post opening on a tap. */
    @JvmStatic
    fun bindSharedPostText(feed: Feed, textView: TextView, spanClick: SharedSpanClickInterface) {
        val shared = feed.sharedFeed
        textView.text = joinWithLink(feed.authoredBy?.name, shared?.authoredBy?.name,
            SharedPost("feed", shared?.feedId, shared?.authoredBy?.name, null, null, null,
                shared?.site?.siteId, shared?.site?.name, shared?.textHtml), spanClick)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The header of the row: a post shown as another post's shared content has no options; the
     * author row opens the post.
     */
    @JvmStatic
    fun bindProfileHeader(feed: Feed, binding: EventFeedBinding, isSharedContent: Boolean,
                          spanClick: SharedSpanClickInterface, feedListingTypes: FeedListingTypes) {
        if (isSharedContent) binding.morebutton.visibility = View.GONE
        val listener = binding.feedListener ?: return
        binding.userLayout.setOnClickListener(FeedActionClickListener(listener, feed))
    }

    /**
     * The block of the content or post that this post shares: its title and summary (or text),
     * a tap opening it.
     */
    @JvmStatic
    fun bindSharedContent(position: Int, feed: Feed, binding: EventFeedBinding, isSharedContent: Boolean) {
        val block = binding.sharedContentLayout
        val shared = feed.sharedFeed
        val title = feed.content?.title ?: shared?.authoredBy?.name
        val summary: CharSequence? = feed.content?.summary ?: shared?.let { buildFeedText(it) }
        if (title == null && summary == null) {
            block.root.visibility = View.GONE
            return
        }
        block.root.visibility = View.VISIBLE
        block.sharedTitle.text = title ?: ""
        block.sharedSummary.text = summary ?: ""
        val listener = binding.feedListener ?: return
        block.root.setOnClickListener { listener.feedItemContentClick(shared ?: feed, position) }
    }

    /** The preview of the post's first link: its host; a tap follows the link. */
    @JvmStatic
    fun bindExternalLink(feed: Feed, linkPreview: EventFeedBinding.LinkPreview, link: String, callback: IFeedListener,
                         feedListingTypes: FeedListingTypes, isReply: Boolean) {
        linkPreview.root.visibility = View.VISIBLE
        val host = try { URL(link).host.removePrefix("www.") } catch (e: Exception) { link }
        linkPreview.linkTitle.text = host
        linkPreview.linkUrl.text = link
        linkPreview.root.setOnClickListener { callback.feedItemLinkClick(link, feed.listOfLinks?.indexOf(link) ?: 0) }
    }

    /** The like icon marks a liked post, the count shows how many reactions it has (none: empty). */
    @JvmStatic
    fun bindLikeState(likeIcon: ImageView?, likeCount: TextView, feed: Feed, likeText: TextView?) {
        likeIcon?.isSelected = feed.liked
        likeText?.isSelected = feed.liked
        val count = feed.reactionCount ?: 0
        likeCount.text = if (count > 0) count.toString() else ""
    }

    /** A post not yet stored (no feedId) shows the "not sent" notice and no media. */
    @JvmStatic
    fun bindPostStatus(feed: Feed, commentFailed: EventFeedBinding.CommentFailed, imagesParentLayout: LinearLayout,
                       feedListingTypes: FeedListingTypes) {
        val notSent = feed.feedId.isNullOrBlank()
        commentFailed.root.visibility = if (notSent) View.VISIBLE else View.GONE
        if (notSent) imagesParentLayout.visibility = View.GONE
    }

    /**
     * The attached files: images inline, other files as rows naming them. Once stored, a tap on
     * a file's name opens the file, on an image follows its address.
     */
    @JvmStatic
    fun bindMediaFiles(imagesParentLayout: LinearLayout, fileParentLayout: LinearLayout, hasValidId: Boolean,
                       feed: Feed, position: Int, callback: IFeedListener) {
        imagesParentLayout.removeAllViews()
        fileParentLayout.removeAllViews()
        val files = feed.listOfFiles.orEmpty()
        for (file in files) {
            val address = file.url ?: file.downloadURL
            val view: View = if (file.type?.startsWith("image") == true) {
                ImageView(imagesParentLayout.context).also {
                    imagesParentLayout.addView(it)
                    val image = file.thumbnail ?: address
                    if (!image.isNullOrBlank()) PicassoProvider.getPicasso().load(image).into(it)
                }
            } else {
                TextView(fileParentLayout.context).also {
                    it.text = file.name ?: file.title
                    fileParentLayout.addView(it)
                }
            }
            // A file's name opens the file in its detail screen; an image (or a file without id) follows its address.
            val fileId = file.id
            if (hasValidId && view is TextView && fileId != null) view.setOnClickListener { openFileDetail(it.context, fileId, file.provider) }
            else if (hasValidId && address != null) view.setOnClickListener { callback.feedItemLinkClick(address, position) }
        }
        imagesParentLayout.visibility = if (imagesParentLayout.childCount > 0) View.VISIBLE else View.GONE
        fileParentLayout.visibility = if (fileParentLayout.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * The header of a timeline item that names people (and a site): [text] is the filled-in
     * string; each author's name and the site's name in it open that person or site on a tap.
     */
    @JvmStatic
    fun bindMentionedPeople(count: Int, site: com.oblalin.aurora.commons.model.home.model.Site?,
                            pages: ArrayList<com.oblalin.aurora.commons.model.feed.AuthoredBy>, text: String,
                            textView: TextView, spanClick: SharedSpanClickInterface) {
        val styled = SpannableStringBuilder(com.oblalin.aurora.commons.views.TextViewWithImages.withImages(textView.context, text) ?: text)
        for (person in pages.take(count)) {
            val name = person.name ?: continue
            val start = styled.indexOf(name)
            if (start < 0) continue
            styled.setSpan(SharedPostSpan(SharedPost("people", person.peopleId, name, null, person.img, null, null, null, null), spanClick),
                start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val siteName = site?.name
        if (!siteName.isNullOrBlank()) {
            val start = styled.lastIndexOf(siteName)
            if (start >= 0) styled.setSpan(SharedPostSpan(SharedPost("site", site.siteId, siteName, null, site.img, null, site.siteId, siteName, null), spanClick),
                start, start + siteName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = styled
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The site to name in a header: none inside that site's own listing. */
    @JvmStatic
    fun siteForListing(feedType: FeedListingTypes, site: com.oblalin.aurora.commons.model.home.model.Site?) =
        if (feedType == FeedListingTypes.SITE) null else site

    /** A header naming only the site of the item (outside the site's own listing), opening it on a tap. */
    @JvmStatic
    fun bindSiteName(feed: Feed, textView: TextView, spanClick: SharedSpanClickInterface, feedType: FeedListingTypes) {
        val site = siteForListing(feedType, feed.content?.site ?: feed.site)
        val name = site?.name
        if (name.isNullOrBlank()) {
            textView.text = ""
            return
        }
        val styled = SpannableStringBuilder(name)
        styled.setSpan(SharedPostSpan(SharedPost("site", site.siteId, name, null, site.img, null, site.siteId, name, null), spanClick),
            0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = styled
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Opens the file [fileId] (of [provider]) in the file detail screen of the user's app type, as a FileDetail link does. */
    @JvmStatic
    fun openFileDetail(context: android.content.Context, fileId: String?, provider: String?) {
        val screen = if (app.helper.AppHelper.getAppType() == 2) com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java
            else com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java
        context.startActivity(android.content.Intent(context, screen).putExtra("contentType", "FileDetail").putExtra("fileid", fileId).putExtra("context", provider))
    }

    /** The signed-in user wrote it, so may edit or delete it. */
    @JvmStatic
    fun canEditPost(feed: Feed): Boolean {
        val own = app.settings2.AppUtils.getPeopleId()
        return own.isNotBlank() && feed.authoredBy?.peopleId == own
    }

    /** Someone else wrote it (what a moderator may act on). */
    @JvmStatic
    fun isNotOwnPost(feed: Feed): Boolean = !canEditPost(feed)

    private fun joinWithLink(first: String?, linked: String?, target: SharedPost, spanClick: SharedSpanClickInterface): CharSequence {
        val text = SpannableStringBuilder(first ?: "")
        if (linked.isNullOrBlank()) return text
        text.append(SEPARATOR)
        val start = text.length
        text.append(linked)
        text.setSpan(SharedPostSpan(target, spanClick), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    private fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}
