package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.os.Handler
import android.os.Looper
import android.view.View
import app.events2.AppSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Replies of the file detail screen's calls, by [index]: 0 the file details (shown; [flag] is the
 * forced-load flag), 1 a like or unlike ([flag] is the like; on failure the like bus is sent back).
 */
class LikeCallback(private val fragment: FileDetailFragment, private val flag: Boolean, private val index: Int) : Callback<JsonObject> {
    private val main = Handler(Looper.getMainLooper())

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        // Retrofit answers on its own thread; the views are touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) { main.post { onResponse(call, response) }; return }
        val result = response.body()?.get("result")
        if (!response.isSuccessful || result == null || !result.isJsonObject) {
            onFailure(call, Exception("file request failed: " + response.code()))
            return
        }
        if (index == 1) {
            val count = result.asJsonObject.get("likeCount")?.asInt ?: return
            fragment.likeCount?.text = count.toString()
            fragment.likeCount?.visibility = if (count > 0) View.VISIBLE else View.GONE
            return
        }
        if (!fragment.isAdded) return
        val model = Gson().fromJson(result, FileModel::class.java)
        AppSettings.fileDetailsCache = model
        fragment.progressBar?.visibility = View.GONE
        fragment.refreshLayout?.isRefreshing = false
        fragment.bindFileDetails(model, flag)
        // The tabs are made once, on the first details.
        if (fragment.pagerAdapter?.count == 0) fragment.setupFileTabs(model)
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        if (Looper.myLooper() != Looper.getMainLooper()) { main.post { onFailure(call, t) }; return }
        if (index == 1) {
            FileDetailFragment.publishLikeEvent(fragment.fileId, !flag)
            return
        }
        if (!fragment.isAdded) return
        fragment.progressBar?.visibility = View.GONE
        fragment.refreshLayout?.isRefreshing = false
        fragment.unavailableView?.visibility = View.VISIBLE
        fragment.showUnavailableState()
    }
}
