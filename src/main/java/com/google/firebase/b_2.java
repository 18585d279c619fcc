package com.google.firebase;

import android.util.Log;

/**
 * The app's remote-log facade (outlined by R8 into this package): tagged lines and errors go to
 * the platform log.
 */
public final class b_2 {
    private b_2() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.e("Aurora", String.valueOf(throwable), throwable);
    }

    /** A width and height packed in one long: width in the high word, height in the low word. */
    public static long packSize(int width, int height) {
        return ((long) width << 32) | (height & 0xFFFFFFFFL);
    }

    /** The profile screen of peopleId ("" for the signed-in user). */
    public static com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew newProfileFragment(String peopleId) {
        return com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.ConnectorCountCollector.newProfileFragment(peopleId);
    }

    /** The answer options of a sentiment question: its custom labels, else the five steps of its scale. */
    public static String[] sentimentAnswerOptions(android.app.Activity activity, String scale, java.util.List<String> labels) {
        if (labels != null && !labels.isEmpty()) return labels.toArray(new String[0]);
        String s = scale == null ? "" : scale.toLowerCase(java.util.Locale.ROOT);
        if (s.contains("satisf")) return new String[]{"Very dissatisfied", "Dissatisfied", "Neutral", "Satisfied", "Very satisfied"};
        return new String[]{"Strongly disagree", "Disagree", "Neutral", "Agree", "Strongly agree"};
    }

    /** The text of a sentiment question: its custom question, else the plain question of its scale. */
    public static String sentimentQuestionText(android.content.Context context, String scale, String customQuestion) {
        if (customQuestion != null && !customQuestion.trim().isEmpty()) return customQuestion;
        String s = scale == null ? "" : scale.toLowerCase(java.util.Locale.ROOT);
        return s.contains("satisf") ? "How satisfied are you with this content?" : "Do you agree with this content?";
    }
}
