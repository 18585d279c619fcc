package com.oblalin.aurora.commons.saferoom;

/**
 * States of a database file with respect to encryption.
 */
public final class SQLCipherUtils {
    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }
}
