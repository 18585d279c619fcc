/*
 * Holds the app configuration as a single row of AppConfigTable, which DB_Queries reads and
 * updates at primary key position 0. Every field is a public String except the int position, so
 * DB_Queries' reflection fills each one from a text column. Fields whose column name differs carry
 * @ColumnInfo, and the same renames appear in DB_Queries' COLUMNS, which the hand-written mapping
 * uses.
 */
package com.oblalin.aurora.commons.database.core.tables;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Row of the `AppConfigTable` table.
 */
@Entity(tableName = "AppConfigTable")
public class AppConfigTable {
    /**
     * DB_Queries reads and updates only the row where this is 0, and a new AppConfigTable leaves
     * it at 0, so inserting a blank object creates that row.
     */
    @PrimaryKey
    public int position;
    public String smallPhotoUrl;
    public String appName;
    public String primaryColor;
    public String userName;
    /**
     * Any rename of a column here must also be made in DB_Queries' COLUMNS; otherwise its inserts
     * skip the field and its reads leave it null.
     */
    @ColumnInfo(name = "BrandColor_Internal")
    public String brandColorInternal;
    @ColumnInfo(name = "OrgIdFromEmail")
    public String orgIdFromEmail;
    public String orgName;
    @ColumnInfo(name = "MobileContentCSS")
    public String mobileContentCss;
    @ColumnInfo(name = "MobileContentJS")
    public String mobileContentJs;
    @ColumnInfo(name = "getErrorMessage")
    public String errorMessage;
    @ColumnInfo(name = "BrandingCSS")
    public String brandingCss;
    @ColumnInfo(name = "OrgSfInstanceUrl")
    public String orgSfInstanceUrl;
    @ColumnInfo(name = "SimpplrUserActive")
    public String userActive;
    @ColumnInfo(name = "SegmentId")
    public String segmentId;
    @ColumnInfo(name = "Bundle_code")
    public String bundleCode;
    @ColumnInfo(name = "mydepartment")
    public String myDepartment;
    public String peopleCategoryNameSingular;
    public String peopleCategoryNamePlural;
    public String splashImgUrl;
    public String segmentAttributeValue;
    public String segmentColumnName;
    @ColumnInfo(name = "headerBacgroundColor")
    public String headerBackgroundColor;
    public String headerPreset;
    public String alertBackgroundColor;
    public String feedMode;
    @ColumnInfo(name = "alerttextColor")
    public String alertTextColor;
    public String facebookAppId;
    public String feedPlaceholder;
    @ColumnInfo(name = "brandcolor")
    public String brandColor;
    @ColumnInfo(name = "CarouslLayoutTypeForOffline")
    public String carouselLayoutTypeForOffline;
    public String sfUserId;
    @ColumnInfo(name = "baseurl")
    public String baseUrl;
    @ColumnInfo(name = "PackageVersion")
    public String packageVersion;
    @ColumnInfo(name = "instance_url")
    public String instanceUrl;
    public String signature;
    public String fcmToken;
    public String peopleId;
    @ColumnInfo(name = "ClientId")
    public String clientId;
    @ColumnInfo(name = "csec")
    public String clientSecret;
    @ColumnInfo(name = "AccessToken")
    public String accessToken;
    @ColumnInfo(name = "RefreshToken")
    public String refreshToken;
    /**
     * Held as text rather than a number, so DB_Queries stores and reads it as a string.
     */
    @ColumnInfo(name = "isAppInstalledTime")
    public String appInstalledTime;
    public String loggedInUserId;
    /**
     * A String, not a boolean, so it is stored as text and not as 1 or 0.
     */
    @ColumnInfo(name = "isFileUploadAllowd")
    public String fileUploadAllowed;
    public String pollTimeStamp_AppConfig;
    public String pollTimeStamp_People;
    public String simpplrRestServicesBaseUrl;
    public String listenerSuiteAPIURL;
    public String enterpriseSearch;
    public String simpplrMicroServiceUrl;
    public String userEmail;
    public String confluenceCustomKBName;
    public String darkPrimaryColor;
    public String zeusMicroServiceUrl;
    public String globalSearchBaseUrl;
    public String coveoOrgId;
    public String harnessKey;
    public String brandingAnchorPrimaryColor;
    public String brandingAnchorDarkModeColor;
    public String newsletterBaseUrl;
    public String simpplrJwtToken;
    public String customServiceNowName;
    public String virtualAssistantMfeDomain;
    public String tenantUuid;
    public String peopleUuid;
    public String virtualAssistantApplicationId;
    public String uniqueId;
    public String cdnPath;
    public String domainEmail;
    @ColumnInfo(name = "deploy_env")
    public String deployEnv;
    public String primaryLinkColor;
    public String primaryDarkModeLinkColor;
    public String customConfluenceName;
    public String mobileAppCategory;

    /**
     * DB_Queries.list creates each row through this constructor, and updateOrInsertAppConfig uses
     * it to insert a blank row.
     */
    public AppConfigTable() {
    }
}
