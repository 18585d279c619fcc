// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not available): hands out this install's token
// (made once, kept for the process); nothing is delivered.
package com.google.firebase.messaging;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The token, as an already completed task. */
    public TokenTask getToken() {
        return new TokenTask(token);
    }

    /** A completed token request (the part of Task that callers use). */
    public static final class TokenTask {
        private final String result;

        TokenTask(String result) {
            this.result = result;
        }

        public boolean isSuccessful() {
            return true;
        }

        public String getResult() {
            return result;
        }

        public TokenTask addOnCompleteListener(OnCompleteListener listener) {
            listener.onComplete(this);
            return this;
        }
    }

    public interface OnCompleteListener {
        void onComplete(TokenTask task);
    }
}
