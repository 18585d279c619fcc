package app.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

import logging.Logger;

/**
 * Decrypts values that older app versions stored encrypted in the preferences. A value is the
 * 12-byte IV followed by the AES/GCM cipher text, under a key kept in the Android key store:
 * "secure" values under the hardware-backed key, the others under the legacy key. A value that
 * cannot be decrypted reads as "".
 */
public final class CryptoHelper {
    private static final String SECURE_ALIAS = "aurora_secure_key";
    private static final String LEGACY_ALIAS = "aurora_key";
    private static CryptoHelper instance;

    public static synchronized CryptoHelper getInstance() {
        if (instance == null) {
            instance = new CryptoHelper();
        }
        return instance;
    }

    public String decrypt(Context context, byte[] data, boolean secure) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Key key = keyStore.getKey(secure ? SECURE_ALIAS : LEGACY_ALIAS, null);
            if (key == null || data == null || data.length <= 12) {
                return "";
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, data, 0, 12));
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.logException(e);
            return "";
        }
    }
}
