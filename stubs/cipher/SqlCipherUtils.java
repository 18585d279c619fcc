// Stand-in for SQLCipher's database utilities: reports whether the database file exists and can
// be read as plain SQLite; encrypt() leaves the file as it is, since SQLCipher is not available.
package cipher;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Editable;

import com.oblalin.aurora.commons.saferoom.SQLCipherUtils;

import java.io.File;
import java.io.IOException;

public final class SqlCipherUtils {

    public static SQLCipherUtils.State getDatabaseState(Context context, String name) {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            return SQLCipherUtils.State.DOES_NOT_EXIST;
        }
        try {
            SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            db.getVersion();
            db.close();
            return SQLCipherUtils.State.UNENCRYPTED;
        } catch (Exception e) {
            return SQLCipherUtils.State.ENCRYPTED;
        }
    }

    public static void encrypt(Context context, String name, Editable passphrase) throws IOException {
    }
}
