/*
 * Keeps the mobile push-notification choices as forty-five independent nullable Boolean
 * properties, with no logic linking them. Each starts as null, so a reader must treat null as a
 * third state apart from true and false, for example with `== true` or an elvis default. Setting
 * one property never changes another.
 */
package com.oblalin.aurora.commons.model.profile_settings

/** The user's mobile push-notification settings: one on/off value per notification kind (null when not offered). */
class MobileNotificationResult {
    /**
     * Properties are ordered by name within and across prefixes. This block, down to
     * mobileAppUpdatesContentSitesFollow, shares the mobileApp prefix, so a new flag can be placed
     * by its name.
     */
    var mobileAppAlerts: Boolean? = null
    var mobileAppCommentsContentPublished: Boolean? = null
    var mobileAppCommentsPostMade: Boolean? = null
    var mobileAppContentAnswer: Boolean? = null
    var mobileAppContentApprovalRejection: Boolean? = null
    var mobileAppContentMarkedAsMustRead: Boolean? = null
    var mobileAppContentQuestion: Boolean? = null
    var mobileAppContentSubmittedForModeration: Boolean? = null
    var mobileAppEndorseExpertise: Boolean? = null
    var mobileAppEventInviteMore: Boolean? = null
    var mobileAppFollowsMe: Boolean? = null
    var mobileAppLikesOrSharesContentPublished: Boolean? = null
    var mobileAppLikesPostOrCommentMade: Boolean? = null
    var mobileAppPostsToMe: Boolean? = null
    var mobileAppPrivateSiteMembershipRequest: Boolean? = null
    var mobileAppPrivateSiteMembershipResponse: Boolean? = null
    var mobileAppReplyAfterMe: Boolean? = null
    var mobileAppReplyOnLikedPost: Boolean? = null
    var mobileAppSharesMyPost: Boolean? = null
    var mobileAppSurveys: Boolean? = null
    var mobileAppUpdatesContentSitesFollow: Boolean? = null
    /**
     * Chat gets three separate flags, so direct, mention and group messages can each be switched
     * on their own.
     */
    var mobileChatDirectMessages: Boolean? = null
    var mobileChatGroupMentions: Boolean? = null
    var mobileChatGroupMessages: Boolean? = null
    var mobileNewsletterSent: Boolean? = null
    /**
     * Eight mobileQnA flags follow, one per question or answer event.
     */
    var mobileQnAAnswerApproval: Boolean? = null
    var mobileQnAAnswerMention: Boolean? = null
    var mobileQnADuplicateQuestion: Boolean? = null
    var mobileQnANewAnswer: Boolean? = null
    var mobileQnANewApprovedAnswer: Boolean? = null
    var mobileQnANewQuestion: Boolean? = null
    var mobileQnAQuestionMention: Boolean? = null
    var mobileQnAVote: Boolean? = null
    /**
     * The three mobileRec flags come before the nine mobileRecognition flags because names sort by
     * character code, and uppercase S sorts before lowercase o.
     */
    var mobileRecGiftingBalanceRefresh: Boolean? = null
    var mobileRecRewardsBudget: Boolean? = null
    var mobileRecSpendingBalance: Boolean? = null
    var mobileRecognitionAwardNomination: Boolean? = null
    var mobileRecognitionAwardResults: Boolean? = null
    var mobileRecognitionCheers: Boolean? = null
    var mobileRecognitionComment: Boolean? = null
    var mobileRecognitionCommentMentions: Boolean? = null
    var mobileRecognitionManagedAwards: Boolean? = null
    var mobileRecognitionManager: Boolean? = null
    var mobileRecognitionRecipient: Boolean? = null
    var mobileRecognitionRecipientManager: Boolean? = null
}
