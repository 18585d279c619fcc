package androidx.compose.ui.text.font;

import android.os.Bundle;

import androidx.sqlite.db.SupportSQLiteDatabase;

import session.UserSession;

/**
 * The app's own shared helpers (outlined by the compiler into this class).
 */
public final class k_2 {

    /** Runs each statement on the database, in order. */
    public static void execStatements(SupportSQLiteDatabase database, String... statements) {
        for (String sql : statements) {
            database.execSQL(sql);
        }
    }

    /** Puts the signed-in user's id under userIdKey and the value under key. */
    public static void putUserIdAndValue(Bundle bundle, String userIdKey, String key, String value) {
        bundle.putString(userIdKey, UserSession.getUserId());
        bundle.putString(key, value);
    }
}
