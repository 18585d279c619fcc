/*
 * Models the user info reply as read-only data: an outer status and message wrap a Result holding
 * the person's ids, profile text, images, integrations and flags, which in turn holds a
 * UserCategory and a Permissions block. Nothing here sets or derives values, and each getter
 * returns its stored field as is, so absent booleans read false while absent objects, strings and
 * boxed numbers read null.
 */
package com.oblalin.aurora.commons.model.profile;

/**
 * The user info reply: status and the person's ids, activity and permissions.
 */
public class UserInfo {
    private String status;
    private String message;
    private Result result;

    public String getStatus() { return status; }
    public Result getResult() { return result; }

    /**
     * Inside UserInfo the name Result means this nested class, not the Result data class of the
     * same package; code elsewhere must write UserInfo.Result to reach it.
     */
    public static class Result {
        private String peopleId;
        private String sfUserId;
        /**
         * A primitive boolean, so a missing value reads false, the same as an inactive person.
         */
        private boolean isActive;
        private Permissions permissions;
        private String name;
        private String title;
        private String department;
        private String division;
        private String company;
        private String location;
        private String email;
        private String streetAddress;
        private String phone;
        private String mobile;
        private String about;
        private String img;
        private String profileImageUrl;
        private String coverImageUrl;
        /**
         * Resolves to the package's CoverImageFile, whose id property returns fileId.
         */
        private CoverImageFile coverImageFile;
        private UserCategory userCategory;
        /**
         * The getter returns this list itself, so changing it changes this Result; the list is
         * null when the reply carries none.
         */
        private java.util.List<CustomFieldsModel> listOfCustomFields;
        private String birthday;
        private String hireDate;
        /**
         * Boxed, unlike the primitive flags: null when absent, so unboxing it into an int throws a
         * NullPointerException.
         */
        private Integer timezoneOffset;
        private String timezoneName;
        private String videoCallProvider;
        private String videoCallUsername;
        private String slackUserId;
        private String slackTenantId;
        private String microsoftTeamsConnectedAs;
        /**
         * These five flags are primitive booleans and read false when the reply leaves them out.
         */
        private boolean isFollowing;
        private boolean isFavorited;
        private boolean canFollow;
        private boolean hasConnectedSlackAccount;
        private boolean isHasConnectedMicrosoftTeamsAccount;

        public String getPeopleId() { return peopleId; }
        public String getSfUserId() { return sfUserId; }
        public boolean getIsActive() { return isActive; }
        public Permissions getPermissions() { return permissions; }
        public String getName() { return name; }
        public String getTitle() { return title; }
        public String getDepartment() { return department; }
        public String getDivision() { return division; }
        public String getCompany() { return company; }
        public String getLocation() { return location; }
        public String getEmail() { return email; }
        public String getStreetAddress() { return streetAddress; }
        public String getPhone() { return phone; }
        public String getMobile() { return mobile; }
        public String getAbout() { return about; }
        public String getImg() { return img; }
        public String getProfileImageUrl() { return profileImageUrl; }
        public String getCoverImageUrl() { return coverImageUrl; }
        public CoverImageFile getCoverImageFile() { return coverImageFile; }
        public UserCategory getUserCategory() { return userCategory; }
        public java.util.List<CustomFieldsModel> getListOfCustomFields() { return listOfCustomFields; }
        public String getBirthday() { return birthday; }
        public String getHireDate() { return hireDate; }
        public Integer getTimezoneOffset() { return timezoneOffset; }
        public String getTimezoneName() { return timezoneName; }
        public String getVideoCallProvider() { return videoCallProvider; }
        public String getVideoCallUsername() { return videoCallUsername; }
        public String getSlackUserId() { return slackUserId; }
        public String getSlackTenantId() { return slackTenantId; }
        public String getMicrosoftTeamsConnectedAs() { return microsoftTeamsConnectedAs; }
        public boolean getIsFollowing() { return isFollowing; }
        public boolean getIsFavorited() { return isFavorited; }
        public boolean getCanFollow() { return canFollow; }
        public boolean getHasConnectedSlackAccount() { return hasConnectedSlackAccount; }
        /**
         * The only is-style getter in Result; the others here use the get prefix even for
         * booleans.
         */
        public boolean isHasConnectedMicrosoftTeamsAccount() { return isHasConnectedMicrosoftTeamsAccount; }
    }

    /** The person's user category (shown by name). */
    public static class UserCategory {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * The person's role flags; every flag but canAccessAnalytics is primitive and reads false when
     * absent.
     */
    public static class Permissions {
        private boolean isNewHire;
        private boolean isContentManager;
        private boolean isSiteOwner;
        private boolean isSystemAdmin;
        private boolean isSiteManager;
        private boolean isAppManager;
        private boolean isUnlistedAdmin;
        /**
         * A boxed Boolean, so null marks it absent; a caller testing it as a boolean must check
         * for null first.
         */
        private Boolean canAccessAnalytics;

        public boolean isNewHire() { return isNewHire; }
        public boolean isContentManager() { return isContentManager; }
        public boolean isSiteOwner() { return isSiteOwner; }
        public boolean isSystemAdmin() { return isSystemAdmin; }
        public boolean isSiteManager() { return isSiteManager; }
        public boolean isAppManager() { return isAppManager; }
        /**
         * Returns the same field as isAppManager() just above.
         */
        public boolean getIsAppManager() { return isAppManager; }
        public boolean isUnlistedAdmin() { return isUnlistedAdmin; }
        public Boolean getCanAccessAnalytics() { return canAccessAnalytics; }
    }
}
