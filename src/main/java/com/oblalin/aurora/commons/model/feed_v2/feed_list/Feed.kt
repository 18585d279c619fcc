package com.oblalin.aurora.commons.model.feed_v2.feed_list

import java.io.Serializable

/** A feed post: the content it is about, and the people and topics it mentions. */
data class Feed(
    var feedId: String? = null,
    var isFavourite: Boolean = false,
    var liked: Boolean = false,
    var reactions: ArrayList<String>? = null,
    var reactionCount: Int? = null,
) : Serializable {
    var content: Content? = null
    var listOfMentions: ArrayList<Mentions>? = null
    var listOfTopics: ArrayList<Topics>? = null
    /** Who wrote the post, its text (HTML), when, its links, and how many comments it has. */
    var authoredBy: com.oblalin.aurora.commons.model.feed.AuthoredBy? = null
    var textHtml: String? = null
    var createdAt: String? = null
    var listOfLinks: ArrayList<String>? = null
    var commentCount: String? = null
    /** The recognition a recognition post shows (with its cheers). */
    var recognitionActivityItem: com.oblalin.aurora.commons.model.recognition_hub.ActivityItem? = null
    var recognitionNominationItem: com.oblalin.aurora.commons.model.recognition.RecognitionNominationItem? = null
    /** The kind of item ("post", "timeline", "recognition" ...) and its variant ("shared_content" ...). */
    var type: String? = null
    var variant: String? = null
    /** The site it was posted in, the post it shares, and its social campaign (campaignStatus 1: ended). */
    var site: com.oblalin.aurora.commons.model.home.model.Site? = null
    var sharedFeed: Feed? = null
    var campaign: com.oblalin.aurora.commons.model.common_models.feed.campaign.Campaign? = null
    var campaignStatus: Int? = null
    /** The latest replies, and the moderation verdict (status "removed"). */
    var recentComments: FeedItems? = null
    var moderationResult: ModerationResult? = null
    /** Display state: the text is cut with "show more"; the item is shown inside a content group. */
    var isShowMoreShowing: Boolean = false
    var isGroupContentItem: Boolean = false
    /** A timeline item's items (their authors are named in its header) and what it is about. */
    var dataItem: DataItem? = null
    /** The content items a grouped-timelines item lists. */
    var contentList: ArrayList<com.oblalin.aurora.commons.model.content.Content>? = null
    /** The preview of the post's external link (a video link plays in the app). */
    var externalLink: ExternalLink? = null
    /** A reply's id (a nested reply's: the comment that it answers), and whether a link asked to highlight it. */
    var commentId: String? = null
    /** A nested reply's own id. */
    var replyId: String? = null
    var highlight: Boolean = false
    /** The files attached to the post (images are shown inline, other files as rows). */
    var listOfFiles: ArrayList<com.oblalin.aurora.zeus.model.feed.FeedFileModel>? = null

    /** The content item a post refers to. */
    class Content : Serializable {
        var contentId: String? = null
        var type: String? = null
        var authoredBy: com.oblalin.aurora.commons.model.feed.AuthoredBy? = null
        var title: String? = null
        var summary: String? = null
        var publishedOn: String? = null
        var site: com.oblalin.aurora.commons.model.home.model.Site? = null
        var imgLandscape: Image? = null
        var eventDetails: EventDetails? = null
    }

    /** An image of a content item. */
    class Image : Serializable {
        var downloadURL: String? = null
    }

    /** An event's times (ISO-8601) and zone (name, offset in ms), and whether it is all-day or multi-day. */
    class EventDetails : Serializable {
        var startsAt: String? = null
        var endsAt: String? = null
        var timezone: String? = null
        var timezoneOffsetInMillis: Long? = null
        var isAllDay: Boolean? = null
        var isMultiDay: Boolean? = null
    }

    /** A timeline item's items and the entity it belongs to (metaData.subType, e.g. "NOMINATION"). */
    class DataItem : Serializable {
        var listOfItems: ArrayList<Feed>? = null
        var associatedEntity: AssociatedEntity? = null
    }

    class AssociatedEntity : Serializable {
        var metaData: MetaData? = null
    }

    class MetaData : Serializable {
        var subType: String? = null
    }

    /** A page of feed items (the latest replies of a post). */
    class FeedItems : Serializable {
        var listOfItems: ArrayList<Feed>? = null
    }

    /** An external link of a post: its address, kind ("video" ...) and provider ("Panopto" ...). */
    class ExternalLink : Serializable {
        var url: String? = null
        var type: String? = null
        var providerName: String? = null
    }

    /** What moderation decided about a post or reply. */
    class ModerationResult : Serializable {
        var status: String? = null
    }
}
