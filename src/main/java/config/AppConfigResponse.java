/*
 * Carries the app config reply as plain public fields: a status and message at the top, and a
 * Result holding the settings. Branding is nested from Result to Branding to Values, which splits
 * into General, Header and Logo, with Logo leading to LogoImage and its image URL. No field has a
 * default or a check, so any object, list or string left unset stays null. Code that walks the
 * branding path must therefore test each level before reading the next.
 */
package config;

import com.oblalin.aurora.commons.model.va.VirtualAssistantConfig;

import java.util.HashMap;
import java.util.List;

/**
 * The org's app config reply: status ("200" when served) and the settings the app applies after
 * sign-in (branding, features, integrations, segment and user flags).
 */
public class AppConfigResponse {
    /**
     * Kept as a String, so a check for a served reply compares text, not an int.
     */
    public String status;
    public String message;
    /**
     * Null when the reply carries no result, and every setting below is reached through it.
     */
    public Result result;

    public static class Result {
        public Branding branding;
        public List<String> addOns;
        public String alertBackgroundColor;
        public String alertTextColor;
        public String allowFileUpload;
        public String appName;
        public String confluenceName;
        public String customServiceNowName;
        public String department;
        public String deploy_env;
        /**
         * Entries are typed Object, as are those of feedbackRecipients and mobileAppCategory, so a
         * reader must cast or inspect each element because no shape is fixed here.
         */
        public List<Object> enterpriseSearchList;
        /**
         * This is the only boxed Boolean in Result, so it stays null when unset and unboxing it
         * without a check can throw, while the primitive flags fall back to false.
         */
        public Boolean expertiseControlledByManager;
        public String feedMode;
        /**
         * Primitive flags like this one read false when never set, so an absent setting looks the
         * same as an explicit false.
         */
        public boolean feedOnContentEnabled;
        public String feedPlaceholder;
        public List<Object> feedbackRecipients;
        public String harnessKey;
        public boolean hasConnectedGoogleDriveAccount;
        public boolean isAlbumOn;
        public boolean isAutoGovernanceEnabled;
        public boolean isAutomatedTranslationEnabled;
        public boolean isBoxEnabled;
        public boolean isCRMEnabled;
        public boolean isChatEnabled;
        public boolean isConfluenceEnabled;
        public boolean isContentModerationEnabled;
        public boolean isDropboxEnabled;
        public boolean isEmailProductResearch;
        public boolean isEnablePushNotificationMobile;
        public boolean isEnableSmsNotifications;
        public boolean isEventOn;
        public boolean isFeedEnabled;
        public boolean isGoogleCalendarEnabled;
        public boolean isHomeCarouselEnabled;
        public boolean isMaintenanceModeEnabled;
        public boolean isMobileAppAdditionalSecurityEnabled;
        public boolean isNewTiptapEnabled;
        public boolean isOnboardingSettingEnabled;
        public boolean isOnedriveEnabled;
        public boolean isOutlookEnabled;
        public boolean isPageOn;
        public boolean isPeopleCategoryEnabled;
        public boolean isRecognitionUserReady;
        public boolean isRedemptionEnabled;
        public boolean isRewardEnabled;
        public boolean isSegmentationInProgress;
        public boolean isSegmentsEnabled;
        public boolean isServicenowEnabled;
        public boolean isSharePointFullSearchEnabled;
        public boolean isSharepointEnabled;
        public boolean isSimpplrEmailEnabled;
        public boolean isSiteCarouselEnabled;
        public boolean isStreetDisplayOn;
        /**
         * isSysAdmin and sysAdmin, like isUnlistedManager and unlistedManager, are separate
         * fields. Nothing here keeps each pair equal, so the two may disagree.
         */
        public boolean isSysAdmin;
        public boolean isUnlistedManager;
        public boolean launchpadEnabled;
        /**
         * A primitive int reads 0 when unset, which cannot be told apart from an explicit zero.
         */
        public int listingLoadSize;
        public boolean microsoftTeamsEnabled;
        public List<Object> mobileAppCategory;
        public int notificationCount;
        public String packageVersion;
        public int peopleCount;
        public String region;
        public String releaseVersion;
        public String segmentAttributeValue;
        public String segmentColumnName;
        public String segmentID;
        public boolean slackIntegrationEnabled;
        public String socialCampaignsFacebookAppId;
        /**
         * Declared as HashMap rather than Map, so only that concrete type can be assigned. Its
         * values are untyped Objects.
         */
        public HashMap<String, Object> socialCampaignsSettings;
        public boolean sysAdmin;
        public boolean unlistedManager;
        public VirtualAssistantConfig virtualAssistantConfig;

        /**
         * Returns the field as it is, possibly null. It is the only accessor, and every other
         * setting is read straight from its public field.
         */
        public Branding getBranding() {
            return branding;
        }
    }

    public static class Branding {
        public Values values;
    }

    public static class Values {
        public General general;
        public Header header;
        public Logo logo;
    }

    public static class General {
        public String primaryColor;
        public String primaryDarkModeColor;
        public String primaryLinkColor;
        public String primaryDarkModeLinkColor;
    }

    public static class Header {
        public String backgroundColor;
        public String preset;
    }

    public static class Logo {
        public LogoImage logoImage;
    }

    public static class LogoImage {
        /**
         * Null when the branding has no logo image. The URL is neither checked nor resolved here.
         */
        public String imageUrl;
    }
}
