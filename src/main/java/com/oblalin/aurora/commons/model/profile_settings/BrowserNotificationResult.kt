/*
 * Carries the browser-notification switches as a flat set of mutable nullable Booleans, whose
 * names group the kinds by area, such as chat, content, events, QnA and recognition. Each property
 * starts null, so a new instance reads null for every kind until it is set, and a null stays
 * distinct from an explicit false.
 */
package com.oblalin.aurora.commons.model.profile_settings

/** The user's browser-notification settings: one on/off value per notification kind (null when not offered). */
class BrowserNotificationResult {
    /**
     * From Java these are java.lang.Boolean getters and setters, so unboxing an unset value into a
     * boolean throws a NullPointerException instead of reading false.
     */
    var browserAlerts: Boolean? = null
    var browserChatDirectMessages: Boolean? = null
    var browserChatGroupMentions: Boolean? = null
    var browserChatGroupMessages: Boolean? = null
    /**
     * The CnI switches cover campaign and initiative starts and ends separately, so setting one
     * leaves the other three as they are.
     */
    var browserCnIEndCampaign: Boolean? = null
    var browserCnIInitiativeEnd: Boolean? = null
    var browserCnIInitiativeStart: Boolean? = null
    var browserCnINewCampaign: Boolean? = null
    var browserContentAnswer: Boolean? = null
    var browserContentApprovalRejection: Boolean? = null
    var browserContentCommentsOnPublished: Boolean? = null
    var browserContentFeedback: Boolean? = null
    var browserContentLikesSharesOnPublished: Boolean? = null
    var browserContentQuestion: Boolean? = null
    var browserContentSubmittedForModeration: Boolean? = null
    var browserContentValidationExpired: Boolean? = null
    var browserContentValidationRequired: Boolean? = null
    var browserEndorseExpertise: Boolean? = null
    var browserEventInvite: Boolean? = null
    var browserEventUpdatesAttending: Boolean? = null
    var browserEventUpdatesAuthoredOrganized: Boolean? = null
    var browserFollowsMe: Boolean? = null
    var browserLikesMyPostOrReply: Boolean? = null
    var browserMustRead: Boolean? = null
    var browserPostsToMe: Boolean? = null
    var browserPrivateSiteMembershipRequest: Boolean? = null
    var browserPrivateSiteMembershipResponse: Boolean? = null
    /**
     * A Boolean? cannot be used as an if condition directly in Kotlin; comparing with == true
     * treats null the same as off.
     */
    var browserQnAAnswerApproval: Boolean? = null
    var browserQnAAnswerMention: Boolean? = null
    var browserQnADuplicateQuestion: Boolean? = null
    var browserQnANewAnswer: Boolean? = null
    var browserQnANewApprovedAnswer: Boolean? = null
    var browserQnANewQuestion: Boolean? = null
    var browserQnAQuestionMention: Boolean? = null
    var browserQnAVote: Boolean? = null
    var browserRecGiftingBalanceRefresh: Boolean? = null
    var browserRecRewardsBudget: Boolean? = null
    var browserRecSpendingBalance: Boolean? = null
    var browserRecognitionAwardNomination: Boolean? = null
    var browserRecognitionAwardResults: Boolean? = null
    var browserRecognitionCheers: Boolean? = null
    var browserRecognitionComment: Boolean? = null
    var browserRecognitionCommentMentions: Boolean? = null
    var browserRecognitionManagedAwards: Boolean? = null
    var browserRecognitionManager: Boolean? = null
    var browserRecognitionRecipient: Boolean? = null
    var browserRecognitionRecipientManager: Boolean? = null
    var browserReplyAfterMe: Boolean? = null
    var browserReplyOnLikedPost: Boolean? = null
    var browserReplyOnMyPost: Boolean? = null
    var browserSharesMyPost: Boolean? = null
    var browserSubscriptionRequest: Boolean? = null
    var browserUpdatesContentSitesFollow: Boolean? = null
}
