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

    public static class Result {
        private String peopleId;
        private String sfUserId;
        private boolean isActive;
        private Permissions permissions;

        public String getPeopleId() { return peopleId; }
        public String getSfUserId() { return sfUserId; }
        public boolean getIsActive() { return isActive; }
        public Permissions getPermissions() { return permissions; }
    }

    public static class Permissions {
        private boolean isNewHire;
        private boolean isContentManager;
        private boolean isSiteOwner;
        private boolean isSystemAdmin;
        private boolean isSiteManager;
        private boolean isAppManager;
        private boolean isUnlistedAdmin;
        private Boolean canAccessAnalytics;

        public boolean isNewHire() { return isNewHire; }
        public boolean isContentManager() { return isContentManager; }
        public boolean isSiteOwner() { return isSiteOwner; }
        public boolean isSystemAdmin() { return isSystemAdmin; }
        public boolean isSiteManager() { return isSiteManager; }
        public boolean isAppManager() { return isAppManager; }
        public boolean isUnlistedAdmin() { return isUnlistedAdmin; }
        public Boolean getCanAccessAnalytics() { return canAccessAnalytics; }
    }
}
