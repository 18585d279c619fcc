package androidx.appcompat.widget

import android.view.View
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.R
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The app's click listeners that carry a value (outlined under this name), chosen by [kind].
 * 9: the core file detail screen's favourite action (target: its fragment; value: the file's
 * context) adds the file to or removes it from the favourites, by the state its icon shows.
 */
class c_2(private val kind: Int, private val target: Any, private val value: Any?) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // 14: a row of a connector's file list (target: the adapter; value: the item) opens the folder or file.
            14 -> (value as com.oblalin.aurora.commons.model.common_models.ListOfItem).let { item ->
                com.oblalin.aurora.sfcore.utils.ItemClickListener.openFileRow(view!!, target as app.files.adapter.FileListAdapter,
                    item.id, item.title, item.isFolder == 1 || item.isDir)
            }
            // 15: a profile content row's seen marker (target: its adapter; value: the row) toggles
            // the row between seen and unseen and redraws it.
            15 -> {
                val adapter = target as com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileAdapter
                val latest = value as com.oblalin.aurora.sfcore.modelnew.home.contentListing.Latest
                latest.setHasSeen(!latest.hasSeen)
                adapter.notifyItemChanged(adapter.items.indexOf(latest))
            }
            9 -> {
                val fragment = target as FileDetailFragment
                val icon = fragment.favouriteIconView ?: return
                val add = icon.tag != "enabled"
                val params = mapOf("recordId" to fragment.fileId, "type" to "file", "context" to value as String?,
                    "action" to if (add) "add" else "remove")
                (fragment.activity as com.oblalin.aurora.sfcore.NetworkActivity).restInterface.setFavourite(params).enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        if (!response.isSuccessful) return
                        icon.tag = if (add) "enabled" else "disabled"
                        icon.setBackgroundResource(if (add) R.drawable.added_favorites else R.drawable.fav)
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    }
                })
            }
        }
    }
}
