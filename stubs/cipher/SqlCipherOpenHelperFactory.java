// Stand-in for the SQLCipher (SafeRoom) open-helper factory: SQLCipher is not available, so the
// database is opened with the framework SQLite helper and the passphrase is not applied.
package cipher;

import android.text.Editable;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.feed.helpers.CipherOptions;

public final class SqlCipherOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    public final CipherOptions options;

    private SqlCipherOpenHelperFactory(CipherOptions options) {
        this.options = options;
    }

    public static SqlCipherOpenHelperFactory fromUser(Editable passphrase, CipherOptions options) {
        return new SqlCipherOpenHelperFactory(options);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
