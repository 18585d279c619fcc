package androidx.compose.ui.text.font;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.sqlite.db.SupportSQLiteDatabase;

import session.UserSession;

/**
 * The app's own shared helpers (outlined by the compiler into this class).
 */
public final class k_2 {

    /** Runs each statement on the database, in order. */
    public static void y(SupportSQLiteDatabase database, String... statements) {
        for (String sql : statements) {
            database.execSQL(sql);
        }
    }

    /** Stores a boolean in the given preferences. */
    public static void t(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String l(String prefix, Object value) {
        return prefix + value;
    }

    public static String m(String first, String second, String third) {
        return first + second + third;
    }

    public static String n(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** Inflates a layout for a list item of parent. */
    public static View c(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Builds the Picasso instance with the given downloader; message names the call if the result is null. */
    public static com.squareup.picasso.Picasso g(com.squareup.picasso.Picasso.Builder builder,
            com.squareup.picasso.Downloader downloader, String message) {
        com.squareup.picasso.Picasso picasso = builder.downloader(downloader).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(picasso, message);
        return picasso;
    }

    /** Puts the signed-in user's id under userIdKey and the value under key. */
    public static void u(Bundle bundle, String userIdKey, String key, String value) {
        bundle.putString(userIdKey, UserSession.getUserId());
        bundle.putString(key, value);
    }
}
