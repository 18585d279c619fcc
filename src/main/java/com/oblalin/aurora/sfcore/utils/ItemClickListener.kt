package com.oblalin.aurora.sfcore.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.networking.api_services.SitesService
import events.ContentToggleEvent
import favoritebus.FavoriteBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The list rows' click listeners, chosen by the number they are made with, each with the values
 * its call site hands over. 13: the pin of a site row (holder, adapter, site) adds the site to or
 * removes it from the user's favourites on the server.
 */
class ItemClickListener(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?
) : View.OnClickListener {
    /** A row built as (kind, adapter, item). */
    constructor(kind: Int, adapter: Any?, item: Any?) : this(adapter, kind, item, null)

    override fun onClick(v: View) {
        when (kind) {
            // 1: a row of the site files list (adapter, item): a folder opens in a FolderActivity, a file its detail.
            1 -> (second as db.SitePostItem).let { item ->
                openFileRow(v, first as app.files.adapter.FileListAdapter, item.id, item.title, item.isFolder() || item.isDir())
            }
            // 2: a newsletter sort or filter option row (adapter, holder, option) becomes the selected one.
            2 -> clicks.FilterItemClickListener(first as app.feed.adapter.FeedAdapter, 2, second!!, third).onClick(v)
            // 3: the newsletter archive's date sheet applies its chosen option (sheet, callback, chosen option's ref).
            3 -> {
                (first as com.google.android.material.bottomsheet.BottomSheetDialog).dismiss()
                (second as com.oblalin.aurora.utility.newsletter.ArchiveDialogCallback)
                    .onOptionSelected((third as kotlin.jvm.internal.Ref.ObjectRef<*>).element as com.oblalin.aurora.commons.model.news_letter.archive.NewsLetterSortAndFilterData?)
            }
            13 -> toggleSiteFavourite(first as RecyclerView.ViewHolder, second as RecyclerView.Adapter<*>, third as Latest)
        }
    }

    companion object {
        /** Opens a file list row: a folder in a new FolderActivity, a file in the file detail screen. */
        @JvmStatic
        fun openFileRow(v: View, adapter: app.files.adapter.FileListAdapter, id: String?, title: String?, folder: Boolean) {
            val context = v.context
            val intent = if (folder) {
                android.content.Intent(context, com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.Folder.FolderActivity::class.java)
                    .putExtra("rootDirectory", adapter.source).putExtra("itemType", "folder").putExtra("tabType", adapter.sortKey)
                    .putExtra("title", title).putExtra("id", id).putExtra("siteId", adapter.parentId)
            } else {
                android.content.Intent(context, com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java)
                    .putExtra("contentType", "FileDetail").putExtra("fileid", id)
                    .putExtra("rootDirectory", adapter.source).putExtra("SiteID", adapter.parentId)
            }
            context.startActivity(intent)
        }
    }

    /** The row shows the new state at once; a failed call puts the old state back. */
    private fun toggleSiteFavourite(holder: RecyclerView.ViewHolder, adapter: RecyclerView.Adapter<*>, site: Latest) {
        val favourite = !site.isFavorited
        site.isFavorited = favourite
        val position = holder.bindingAdapterPosition
        adapter.notifyItemChanged(position)
        CoroutineScope(Dispatchers.Main).launch {
            try {
                SitesService.create().membership(site.siteId, if (favourite) "favourite" else "unfavourite")
                FavoriteBus.getInstance().subject.onNext(ContentToggleEvent(site.siteId, favourite, site.siteId, favourite))
            } catch (e: Exception) {
                site.isFavorited = !favourite
                adapter.notifyItemChanged(position)
            }
        }
    }
}
