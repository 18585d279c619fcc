/*
 * Plain holder of the signed-in user's profile reply, with public fields and no logic of its own.
 */
package profile;

/**
 * The signed-in user's profile reply: ids, locale and time zone, feed choices, connected
 * accounts and onboarding state.
 */
public class UserProfileResponse {
    public String uid;
    public String userName;
    public String email;
    public boolean extIdp;
    public boolean showSecQuestions;
    public String locale;
    public String timezoneIso;
    public String timezoneName;
    /**
     * A boxed Integer, so it starts null and can stay null, whereas every boolean field starts
     * false.
     */
    public Integer timezoneOffset;
    public String feedSort;
    public String feedFilter;
    public boolean isAppManager;
    public String profileImageUrlOriginal;
    public boolean hasConnectedLinkedInAccount;
    public boolean hasConnectedTwitterAccount;
    /**
     * From here the connected-account flags mix two name spellings (has... and isHas...). Each
     * field keeps its exact name, so renaming one changes what code reading it must use.
     */
    public boolean isHasConnectedGoogleDriveAccount;
    public boolean isHasConnectedBoxAccount;
    public boolean isHasConnectedDropboxAccount;
    public boolean isHasConnectedOneDriveAccount;
    public boolean isHasConnectedSharepointAccount;
    public boolean isHasConnectedServiceNowAccount;
    public boolean isHasConnectedConfluenceAccount;
    public boolean hasConnectedSlackAccount;
    public boolean isHasConnectedGoogleCalendarAccount;
    public boolean isHasConnectedOutlookAccount;
    public boolean onboardingContentExist;
    public boolean newHire;
}
