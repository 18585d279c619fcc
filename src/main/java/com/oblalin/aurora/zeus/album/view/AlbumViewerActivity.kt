/*
 * Builds its layout in code, gets the album items either from JSON in the intent or from the
 * server, and hands them to AlbumPagerAdapter through show. The adapter calls onPageBound for each
 * page it makes, and the first such call for the start page attaches AlbumPageChangeListener.
 * onPageChanged keeps the "n / total" title current, and setOfflineMode only records the state in
 * isOffline.
 */
package com.oblalin.aurora.zeus.album.view

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.HomeApiHolder
import databinding.StatusBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Album media viewer: swipes through an album's photos and videos. The items come as JSON in
 * "myjsons" (with the start "position"), or are fetched for "contentId" (starting at "mediaid").
 */
class AlbumViewerActivity : HomeApiHolder() {

    /** The "you are offline" line. */
    lateinit var textViewOfflineTextCommon: TextView
    lateinit var titleText: TextView
    lateinit var pager: ViewPager
    var adapter: AlbumPagerAdapter? = null
    private var startPosition = 0
    private var pageListenerAdded = false

    var isOffline = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        textViewOfflineTextCommon = TextView(this)
        titleText = TextView(this)
        pager = ViewPager(this)
        // Gives the pager a view id, which Android needs in order to save and restore its state.
        pager.id = android.R.id.list
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(textViewOfflineTextCommon)
            addView(titleText)
            // Height 0 with weight 1 lets the pager take the space left below the two text lines.
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        val json = intent.getStringExtra("myjsons")
        if (json != null) {
            val items = Gson().fromJson(json, Array<ContentDetail.AlbumItem>::class.java).toList()
            // The start page comes from "position", else "positions", else 0.
            show(items, intent.getIntExtra("position", intent.getIntExtra("positions", 0)))
            return
        }
        val contentId = intent.getStringExtra("contentId") ?: return
        val mediaId = intent.getStringExtra("mediaid")
        restApi().getAlbumMedia(contentId).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // A missing body, result or listOfItems ends the callback without showing
                // anything.
                val list = response.body()?.getAsJsonObject("result")?.getAsJsonArray("listOfItems") ?: return
                val items = Gson().fromJson(list, Array<ContentDetail.AlbumItem>::class.java).toList()
                // indexOfFirst gives -1 when no item has the requested fileId or when mediaid was
                // absent, and coerceAtLeast turns that into the first page; a match at the third
                // item gives 2.
                runOnUiThread { show(items, items.indexOfFirst { it.fileId == mediaId }.coerceAtLeast(0)) }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A failed request only records the offline state; nothing is retried here.
                setOfflineMode(true)
            }
        })
    }

    /**
     * Reuses the inherited restApi when it is set; otherwise it builds one and stores it so that
     * later calls share it.
     */
    private fun restApi() = restApi ?: app.network.di.RetrofitFactory(
        com.oblalin.aurora.commons.utils.CommonUtils, javax.inject.Provider { okhttp3.OkHttpClient() }, 4
    ).get().create(com.oblalin.aurora.zeus.network.RestAPIInterface::class.java).also { restApi = it }

    private fun show(items: List<ContentDetail.AlbumItem>, position: Int) {
        // Drops a response that arrives after the screen has closed.
        if (isFinishing || isDestroyed) return
        startPosition = position
        val pagerAdapter = AlbumPagerAdapter(this, items)
        adapter = pagerAdapter
        pager.adapter = pagerAdapter
        pager.currentItem = position
        pagerAdapter.currentPosition = position
        onPageChanged(position)
    }

    /** A page was made; the start page's view gets the page listener that resets zoom on settle. */
    fun onPageBound(position: Int, binding: StatusBinding) {
        val pagerAdapter = adapter ?: return
        // Runs only once, and only for the start page's binding, so the listener is not added
        // twice.
        if (!pageListenerAdded && position == startPosition) {
            pageListenerAdded = true
            pager.addOnPageChangeListener(AlbumPageChangeListener(pagerAdapter, this, binding))
        }
    }

    /** Shows which item of the album is on screen. */
    fun onPageChanged(position: Int) {
        // Page 2 of five items shows "3 / 5"; with no adapter the total is 0.
        titleText.text = "${position + 1} / ${adapter?.count ?: 0}"
    }

    /** Marks the viewer offline: media already loaded stays on screen. */
    fun setOfflineMode(offline: Boolean) {
        isOffline = offline
    }

    companion object {
        @JvmField
        val COMPANION: Int = 0
    }
}
