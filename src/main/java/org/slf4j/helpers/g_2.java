package org.slf4j.helpers;

/**
 * R8-outlined helpers of the app.
 */
public final class g_2 {
    private g_2() {
    }

    /** The video-upload session the app last received (its Kaltura partner and access token), or null. */
    public static VideoSession videoSession;

    /** A video-upload session reply. */
    public static class VideoSession {
        public Result result;

        public static class Result {
            public String partnerId;
            public String secondaryConversionProfileId;
            public String playerId;
            public String subPartnerId;
            public String uiconfId;
            public AccessToken accessToken;
        }

        public static class AccessToken {
            public String ks;
            public String partnerId;
        }
    }

    /** A country's label for the pickers: its name, then its code in brackets ("Canada (CA)"). */
    public static String countryLabel(android.content.Context context, String code, String name) {
        return code.isEmpty() ? name : name + " (" + code + ")";
    }
}
