package com.oblalin.aurora.zeus.home.viewmodel

import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalCard
import content.ContentItem
import models.ContentModel

/** The home dashboard's tiles as the server sends them: carousel cards, latest sites, contents, sites and list tiles. */
class HomeDashboard {
    var carousel: ArrayList<CarousalCard>? = null
    var latest: ArrayList<Latest>? = null
    var contents: ArrayList<ContentItem>? = null
    var sites: ArrayList<ContentModel>? = null
    var tiles: ArrayList<tilemodel.TileItem>? = null

    /** Loads the dashboard on an io thread and hands it (or the error) to the main thread. */
    companion object {
        fun load(onLoaded: (HomeDashboard?, Throwable?) -> Unit) {
            io.reactivex.Single.fromCallable {
                val response = HomeService.create().getDashboard().execute()
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
                (response.body() ?: HomeDashboard()).also { d ->
                    // A list tile's items are contents, a people tile's people, a web tile's its HTML; Gson reads the untyped list as maps.
                    val gson = com.google.gson.Gson()
                    d.tiles?.forEach { t ->
                        val type = when (t.type) { "people" -> com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity::class.java; "html" -> com.oblalin.aurora.commons.model.home.model.tile_list.OptionsTiles::class.java; else -> ContentItem::class.java }
                        t.items = t.items?.map { gson.fromJson(gson.toJsonTree(it), type) }
                    }
                }
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onLoaded(it, null) }, { onLoaded(null, it) })
        }
    }
}
