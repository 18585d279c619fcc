package com.oblalin.aurora.sfcore.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The members and followers headers of the core site about page (titles and counts, bound in the layout). */
class SiteAboutViewModel : ViewModel() {
    val memberCount = MutableLiveData<Int>()
    val membersTitle = MutableLiveData<CharSequence>()
    val followerCount = MutableLiveData<Int>()
    val followersTitle = MutableLiveData<CharSequence>()

    /** Sets the follow button (Follow, Unfollow or Leave) and the requested label to the site's membership. */
    fun bindMembershipState(requested: android.widget.TextView, button: android.widget.TextView, context: android.content.Context, site: models.ContentModel, screenName: String, mode: com.oblalin.aurora.commons.utils.SharedInstanceType?) {
        requested.visibility = if (site.isAccessRequested) android.view.View.VISIBLE else android.view.View.GONE
        button.text = context.getString(if (site.isMember) com.oblalin.aurora.R.string.msg_self_leave else if (site.follower) com.oblalin.aurora.R.string.msg_unfollow else com.oblalin.aurora.R.string.msg_follow)
        if (site.isMember || site.follower) showFollowState(button, context, screenName) else showUnfollowState(button, context, screenName)
    }

    /** The button of a followed or joined site: brand-coloured text on no fill. */
    fun showFollowState(button: android.widget.TextView, context: android.content.Context, screenName: String) {
        button.setTextColor(config.AppConfig.getAccentColor())
        button.backgroundTintList = null
    }

    /** The Follow button: white text on the brand colour. */
    fun showUnfollowState(button: android.widget.TextView, context: android.content.Context, screenName: String) {
        button.setTextColor(android.graphics.Color.WHITE)
        button.backgroundTintList = android.content.res.ColorStateList.valueOf(config.AppConfig.getAccentColor())
    }
}
