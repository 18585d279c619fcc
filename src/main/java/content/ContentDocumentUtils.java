package content;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ContentDocumentUtils {
    private ContentDocumentUtils() {
    }

    /** The fragment manager that document dialogs are shown with: the current screen's. */
    private static java.lang.ref.WeakReference<androidx.fragment.app.FragmentManager> fragmentManager;

    public static void attachFragmentManager(androidx.fragment.app.FragmentManager manager) {
        fragmentManager = new java.lang.ref.WeakReference<>(manager);
    }

    public static androidx.fragment.app.FragmentManager getFragmentManager() {
        return fragmentManager == null ? null : fragmentManager.get();
    }

    /** A task that has already finished with the given result. */
    public static <T> Task<T> forResult(T result) {
        return Tasks.forResult(result);
    }

    /** A date string that parses as ISO-8601 (with an offset). */
    public static boolean isDateValid(String date) {
        if (!validate(date)) return false;
        try {
            java.time.OffsetDateTime.parse(date);
            return true;
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
    }

    /** Text that is present (not null, blank or the literal "null"). */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

    public static boolean isNotBlank(String value) {
        return value != null && !value.trim().isEmpty();
    }

    public static boolean hasText(String value) {
        return validate(value) && !value.trim().isEmpty();
    }

    /** A content document id: present and not the literal "null". */
    public static boolean isValidDocumentId(String documentId) {
        return validate(documentId);
    }

    /** Null, empty and the literal "null" (any case) are not valid. */
    public static boolean validate(String value) {
        return value != null && !value.isEmpty() && !"null".equalsIgnoreCase(value);
    }

    public static void debug(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    /** Writes a debug line under the app's tag. */
    public static void logMessage(String message) {
        Log.d("ContentDocumentUtils", String.valueOf(message));
    }

    /**
     * Opens the link payload that a web view's script returned (LinkJson): its link URL, else its
     * redirect URL, in the app that handles it. A payload that does not parse opens nothing.
     */
    public static void openUrl(android.content.Context context, String link, boolean fromDeeplink, boolean isComingFromDeeplink) {
        com.oblalin.aurora.commons.model.LinkJson linkJson;
        try {
            linkJson = new com.google.gson.Gson().fromJson(link, com.oblalin.aurora.commons.model.LinkJson.class);
        } catch (com.google.gson.JsonSyntaxException e) {
            return;
        }
        if (linkJson == null) {
            return;
        }
        String url = linkJson.getLinkURL() != null && !linkJson.getLinkURL().isEmpty() ? linkJson.getLinkURL() : linkJson.getRedirectURL();
        if (url != null && !url.isEmpty()) {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                logMessage("No app handles the link: " + e.getMessage());
            }
        }
    }

    /** Opens an internal link payload of the zeus app as every link payload opens (its landing view, else its URL). */
    public static void openInternalLink(android.content.Context context, String link, boolean fromDeeplink, boolean isComingFromDeeplink) {
        app.deeplink.IntentFactory.openInternalLink(context, link, fromDeeplink, isComingFromDeeplink);
    }

    /** String.format in the root locale, for messages. */
    public static String format(String template, Object... args) {
        return String.format(java.util.Locale.ROOT, template, args);
    }
}
