package com.oblalin.aurora.feed.ui.feed_list

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.oblalin.aurora.commons.model.people.PeopleItem

object FeedListUtils {

    /** The people passed under "data" (API 33+ typed read); none gives an empty list. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getParcelableDataList(bundle: Bundle): ArrayList<PeopleItem> =
        bundle.getParcelableArrayList("data", PeopleItem::class.java) ?: ArrayList()
}
