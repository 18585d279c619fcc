package com.oblalin.aurora.feed.ui.feed_list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.feed.request.FeedInteractRequest
import com.oblalin.aurora.commons.model.feed_v2.feed_list.Feed
import java.util.WeakHashMap

/**
 * The feed screen's posts: the first page, further pages on demand (while the server gives a next
 * page token), and likes, whose stored state the server answers.
 */
class FeedViewModel : ViewModel() {
    var repository = FeedRepository()
    val feeds = MutableLiveData<List<Feed>>(emptyList())
    var nextPageToken: String? = null
        private set
    /** The site whose own feed this is; null for the home feed. */
    var siteId: String? = null
    var isLoading = false
        private set
    private var reachedEnd = false

    fun loadFirstPage() {
        reachedEnd = false
        load(true)
    }

    /** Loads the next page unless one is loading or the last page was reached. */
    fun loadMore() {
        if (!isLoading && !reachedEnd) load(false)
    }

    private fun load(firstPage: Boolean) {
        isLoading = true
        repository.loadPage(if (firstPage) null else nextPageToken, PAGE_SIZE, siteId) { result ->
            isLoading = false
            if (result != null) {
                nextPageToken = result.nextPageToken
                reachedEnd = result.nextPageToken == null
                val items = if (firstPage) ArrayList() else ArrayList(feeds.value ?: emptyList())
                items.addAll(result.listOfItems ?: emptyList())
                feeds.postValue(items)
            }
        }
    }

    /** Likes the post, or takes the like back; once the server answers, the post shows the stored state. */
    @Suppress("UNCHECKED_CAST")
    fun toggleLike(feed: Feed): LiveData<Any?> {
        val answer = FeedInteractRequest().execute(feed.feedId, WeakHashMap<String, Any?>(), null) as LiveData<Any?>
        return answer.map { body ->
            val stored = (body as? Map<*, *>)?.get("result") as? Map<*, *>
            if (stored != null) {
                feed.liked = stored["liked"] == true
                feed.reactionCount = (stored["reactionCount"] as? Number)?.toInt()
                feeds.value = ArrayList(feeds.value ?: emptyList())
            }
            body
        }
    }

    /** Highlights the post or takes the highlight back: the post shows the state the server stored. */
    fun toggleHighlight(feed: Feed): LiveData<Boolean> = postOption(repository.service.highlightFeed(feed.feedId)) { feed.highlight = it["highlight"] == true }

    /** Flags the post for moderation or takes the flag back: the post shows the stored moderation status. */
    fun flag(feed: Feed, flag: Boolean): LiveData<Boolean> = postOption(repository.service.flagFeed(feed.feedId, flag)) {
        feed.moderationResult = Feed.ModerationResult().apply { status = (it["moderationResult"] as? Map<*, *>)?.get("status") as? String }
    }

    /** Deletes the post; once the server has deleted it, it leaves the list. */
    fun delete(feed: Feed): LiveData<Boolean> = postOption(repository.service.deleteFeed(feed.feedId)) { feeds.postValue((feeds.value ?: emptyList()) - feed) }

    private fun postOption(call: retrofit2.Call<Any>, onStored: (Map<*, *>) -> Unit): LiveData<Boolean> {
        val done = MutableLiveData<Boolean>()
        repository.send(call) { stored ->
            if (stored != null) onStored(stored)
            done.postValue(stored != null)
        }
        return done
    }

    companion object {
        const val PAGE_SIZE = 16
    }
}
