/*
 * Holds the archive list and its search results in LiveData. loadNewsletters and loadNextPage go
 * through load, search runs on its own, and both call fetch with the current sort and date fields.
 * Each request runs on IO, and its reply is applied on the main thread only if no newer request of
 * the same kind has started, which a generation counter checks. The server's nextPageToken links
 * pages and is null after the last one.
 */
package com.oblalin.aurora.utility.newsletter.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefs.UserPrefs
import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The newsletter archive: pages of sent newsletters in the chosen sort and date range, and the
 * search of them by subject.
 */
class NewsletterArchiveViewModel : ViewModel() {

    class ArchivePage(
        @SerializedName("listOfItems") val listOfItems: List<NewsLetterItem>? = null,
        @SerializedName("totalRecords") val totalRecords: Int = 0,
        @SerializedName("nextPageToken") val nextPageToken: Int? = null
    )

    /**
     * A reply without result makes fetch return null, which load and search treat as a failure.
     */
    class ArchiveResponse(@SerializedName("result") val result: ArchivePage? = null)

    interface ArchiveService {
        @GET("v1/newsletters/archive/items")
        suspend fun getArchive(
            @Query("sortBy") sortBy: String?, @Query("sortOrder") sortOrder: String?,
            @Query("filterField") filterField: String?, @Query("from") from: String?, @Query("to") to: String?,
            @Query("term") term: String?, @Query("nextPageToken") page: Int?
        ): ArchiveResponse
    }

    /**
     * Built on first use, so the base URL is read once. Retrofit rejects a base URL without a
     * trailing slash, so one is added.
     */
    private val service: ArchiveService by lazy {
        val url = UserPrefs.getBaseUrl()
        Retrofit.Builder().baseUrl(if (url.endsWith("/")) url else "$url/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ArchiveService::class.java)
    }

    val newsletters = MutableLiveData<List<NewsLetterItem>>()
    /** first: 2 once a search has answered; second: its items. */
    val searchResults = MutableLiveData<Pair<Int, List<NewsLetterItem>>>()
    val scrollToTop = MutableLiveData<Boolean>()
    val refreshCompleted = MutableLiveData<Boolean>()
    val loaderVisibility = MutableLiveData<Int>()
    val countUpdated = MutableLiveData<Boolean>()
    val noDataTitle = MutableLiveData<String>()
    val noDataDescription = MutableLiveData<String>()

    var hideLoader = false
    var isSwipeToRefresh = false
    var totalCount = 0
    var sortBy: String? = "sentAt"
    var sortOrder: String? = "desc"
    var filterField: String? = null
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Null both before the first page and after the last, so loadNextPage does nothing then.
     */
    private var nextPage: Int? = null
    private var loading = false
    /**
     * Raised by each loadNewsletters or search. A coroutine whose captured value no longer matches
     * drops its reply.
     */
    private var loadGeneration = 0
    private var searchGeneration = 0

    /** Loads the first page; [resetList] also scrolls the list back to its top. */
    fun loadNewsletters(resetList: Boolean) {
        // Clearing the token asks for the first page. Raising the generation discards a page still
        // in flight, such as a next page requested before a sort change, which would otherwise be
        // appended to the new list.
        nextPage = null
        loadGeneration++
        load(false, resetList)
    }

    /** Appends the next page, if there is one and none is loading. */
    fun loadNextPage() {
        // The loading check keeps repeated scroll calls from requesting the same token twice.
        if (nextPage != null && !loading) load(true, false)
    }

    /** Searches the archive for [term] in the current sort and date range. */
    fun search(term: String) {
        // The first search gets 1, and any later search makes this reply stale.
        val generation = ++searchGeneration
        viewModelScope.launch {
            // A failed request reads as an empty result.
            val page = try { withContext(Dispatchers.IO) { fetch(term, null) } } catch (e: Exception) { null }
            if (generation != searchGeneration) return@launch
            searchResults.value = Pair(2, page?.listOfItems ?: emptyList())
        }
    }

    /**
     * The term is null for the archive list, and the page is null for a first page and for every
     * search.
     */
    private suspend fun fetch(term: String?, page: Int?): ArchivePage? =
        service.getArchive(sortBy, sortOrder, filterField, startDate, endDate, term, page).result

    private fun load(append: Boolean, resetList: Boolean) {
        // Set before the launch so that loadNextPage calls during the request are ignored.
        loading = true
        if (!isSwipeToRefresh) loaderVisibility.value = View.VISIBLE
        val generation = loadGeneration
        viewModelScope.launch {
            val page = try { withContext(Dispatchers.IO) { fetch(null, nextPage) } } catch (e: Exception) { null }
            // A stale reply returns without touching loading, because the newer load owns that
            // flag.
            if (generation != loadGeneration) return@launch
            loading = false
            if (page != null) {
                // Only a successful reply moves the token. For example, a reply carrying 3 lets
                // loadNextPage ask for page 3.
                nextPage = page.nextPageToken
                totalCount = page.totalRecords
                val items = page.listOfItems ?: emptyList()
                // Appending keeps earlier pages, so 20 shown plus 20 new gives 40.
                newsletters.value = if (append) (newsletters.value ?: emptyList()) + items else items
                countUpdated.value = true
            } else if (!append) {
                newsletters.value = emptyList()
            }
            // The loader is hidden and completion is signalled after every current reply, failed
            // or not.
            hideLoader = true
            loaderVisibility.value = View.GONE
            refreshCompleted.value = true
            if (resetList) scrollToTop.value = true
        }
    }
}
