package app.feed.helpers;

/**
 * Options for opening an encrypted database: SQL run before and after the key is applied, and
 * whether the passphrase buffer is cleared after use.
 */
public final class CipherOptions {
    public final int mode;
    public String preKeySql;
    public String postKeySql;
    public boolean clearPassphrase;

    public CipherOptions(int mode) {
        this.mode = mode;
    }
}
