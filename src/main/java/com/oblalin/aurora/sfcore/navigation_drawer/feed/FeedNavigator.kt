package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Context
import android.content.Intent
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.recognition_hub.dashboard.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/** Opens the screens that feed rows link to. */
object FeedNavigator {

    /** A delegated recognition: the give-award flow for it. */
    @JvmStatic
    fun openDelegate(context: Context, item: DelegateItem) {
        context.startActivity(Intent(context, GiveRecognitionAwardActivity::class.java).putExtra("delegateItem", item))
    }

    /** The same as openDelegate (the feed's delegate rows call it by this name). */
    @JvmStatic
    fun openDelegateItem(context: Context, item: DelegateItem) = openDelegate(context, item)

    /** A person's profile, as the profile links open it. */
    @JvmStatic
    fun openProfile(context: Context, peopleId: String) {
        context.startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("peopleId", peopleId)
                .putExtra("contentType", "OtherProfile")
        )
    }
}
