/*
 * Carries the fields of one push message for code that decides how to show or route it. Each
 * getter returns its field exactly as stored.
 */
package model;

/** A push message's data, as FCM delivers it (all values are strings; the flags are read as booleans). */
public class NotificationPayload {
    private String badge;
    private String category;
    private String contentId;
    private String contentType;
    private String conversationId;
    private String fileId;
    private String messageId;
    private String newsletterId;
    private String notificationId;
    private String notificationText;
    private String notificationType;
    private String objectId;
    private String parentMsgId;
    /**
     * peopleId and people_Id are separate fields, and each getter reads only its own. A caller
     * looking for the person must check both.
     */
    private String peopleId;
    private String people_Id;
    private String privateSiteRequestId;
    private String siteId;
    private String surveyInstanceId;
    /**
     * The flags are Boolean wrappers and may be null, so unboxing them directly, as in if
     * (payload.isActionable()), throws NullPointerException. Compare with Boolean.TRUE instead.
     */
    private Boolean isActionable;
    private Boolean isMustRead;

    /**
     * The class has only getters, so Java callers can read a payload but not change it.
     */
    public String getBadge() {
        return badge;
    }

    public String getCategory() {
        return category;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getNewsletterId() {
        return newsletterId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getParentMsgId() {
        return parentMsgId;
    }

    public String getPeopleId() {
        return peopleId;
    }

    public String getPeople_Id() {
        return people_Id;
    }

    public String getPrivateSiteRequestId() {
        return privateSiteRequestId;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSurveyInstanceId() {
        return surveyInstanceId;
    }

    public Boolean isActionable() {
        return isActionable;
    }

    public Boolean isMustRead() {
        return isMustRead;
    }
}
