package com.oblalin.aurora.zeus.home.viewmodel

import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.zeus.model.Activity.Carousal_new.CarousalCard
import content.ContentItem
import models.ContentModel

/** The home dashboard's tiles as the server sends them: carousel cards, latest sites, contents and sites. */
class HomeDashboard {
    var carousel: ArrayList<CarousalCard>? = null
    var latest: ArrayList<Latest>? = null
    var contents: ArrayList<ContentItem>? = null
    var sites: ArrayList<ContentModel>? = null

    /** Loads the dashboard on an io thread and hands it (or the error) to the main thread. */
    companion object {
        fun load(onLoaded: (HomeDashboard?, Throwable?) -> Unit) {
            io.reactivex.Single.fromCallable {
                val response = HomeService.create().getDashboard().execute()
                if (!response.isSuccessful) throw retrofit2.HttpException(response)
                response.body() ?: HomeDashboard()
            }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onLoaded(it, null) }, { onLoaded(null, it) })
        }
    }
}
