package com.oblalin.aurora.commons.callback

import android.content.Context
import com.oblalin.aurora.commons.model.feed.ReplyOptionAction
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem

/** Actions offered on a recognition (award) post and its comments. */
interface IAwardPostClickCallback {
    fun showDeleteBottomSheet(position: Int, item: ActivityItem)
    /** Deletes the award post, with its points unless [withPoints] is false. */
    fun onDeleteAwardPost(position: Int, item: ActivityItem, isComment: Boolean, withPoints: Boolean = true)
    fun onReplyOptionSelected(selectedPosition: Int, replyOptionAction: ReplyOptionAction?)
    fun markCommentAsAnnouncement(selectedPosition: Int, context: Context, isUnmark: Boolean, activityItem: ActivityItem?)
    fun markAnnouncement(selectedPosition: Int, context: Context, isUnmark: Boolean, isPublishDirectly: Boolean, activityItem: ActivityItem?)
}
