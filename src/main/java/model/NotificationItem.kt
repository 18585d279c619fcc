package model

/** A push message's data as the sfcore handler reads it (FCM's string map mapped by key). */
class NotificationItem {
    var notificationId: String? = null
    var notificationType: String? = null
    var notificationText: String? = null
    var category: String? = null
    var siteId: String? = null
    /** A follow push names the follower under "people_Id". */
    @com.google.gson.annotations.SerializedName(value = "peopleId", alternate = ["people_Id"])
    var peopleId: String? = null
    var contentId: String? = null
    var contentType: String? = null
    var contentMessageId: String? = null
    var objectId: String? = null
    var feedId: String? = null
    var feedCommentId: String? = null
    var fileId: String? = null
    var newsletterId: String? = null
    var questionId: String? = null
    var answerId: String? = null
    var surveyInstanceId: String? = null
    var privateSiteRequestId: String? = null
    var isActionable: Boolean? = null
    var isMustRead: Boolean? = null
    var conversationId: String? = null
    var parentMsgId: String? = null
}
