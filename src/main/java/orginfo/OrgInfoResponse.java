/*
 * Carries the org-info answer as public fields with no behaviour. Java leaves booleans false and
 * references null until they are set, so here an absent switch cannot be told from false, unlike
 * OrgResult's Boolean? properties.
 */
package orginfo;

import java.util.List;

/**
 * The organisation's settings as the org-info endpoint returns them (zeus app); applied to the
 * preferences by SyncUpdateDataRepository.applyOrgInfo.
 */
public class OrgInfoResponse {
    public String packageVersion;
    public boolean isMaintenanceModeEnabled;
    public boolean isSegmentationInProgress;
    public boolean isSegmentsEnabled;
    /**
     * branding starts as an empty Branding, but its values and their general block start null, so
     * reading branding.values.general.primaryColor needs a null check at each of those two levels.
     */
    public Branding branding = new Branding();
    /**
     * The list fields are typed List<Object>, so their elements need a cast before use.
     */
    public List<Object> mobileAppCategory;
    public boolean isFeedEnabled;
    public boolean isMobileAppAdditionalSecurityEnabled;
    public boolean isCRMEnabled;
    public String allowFileUpload;
    public List<Object> feedbackRecipients;
    public boolean launchpadEnabled;
    public boolean isAutomatedTranslationEnabled;
    public boolean isEnableSmsNotifications;
    public boolean isChatEnabled;
    public boolean isEmailProductResearch;
    public String segmentID;
    public boolean isHomeCarouselEnabled;
    public boolean isSiteCarouselEnabled;
    public List<String> addOns;
    public boolean isNewTiptapEnabled;
    public boolean isSimpplrEmailEnabled;
    public boolean isEnablePushNotificationMobile;
    public boolean isPeopleCategoryEnabled;
    public String customServiceNowName;
    public boolean isRewardEnabled;
    public boolean isRedemptionEnabled;
    public String confluenceName;
    public List<Object> enterpriseSearchList;
    public String deploy_env;
    public String harnessKey;
    public String region;
    public boolean slackIntegrationEnabled;
    public boolean isGoogleCalendarEnabled;
    public boolean isOutlookEnabled;
    public boolean isContentModerationEnabled;
    public String globalSearchProvider;
    public String globalSearchBaseUrl;

    public static class Branding {
        public Values values;
    }

    public static class Values {
        public General general;
    }

    public static class General {
        public String primaryColor;
        public String primaryDarkModeColor;
    }
}
