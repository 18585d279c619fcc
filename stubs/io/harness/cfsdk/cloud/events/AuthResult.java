// Stand-in for the Harness feature-flag SDK (not available here): outcome of the client's authorization.
package io.harness.cfsdk.cloud.events;

public class AuthResult {
    private final boolean success;
    private final Throwable error;

    public AuthResult(boolean success, Throwable error) {
        this.success = success;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public Throwable getError() {
        return error;
    }
}
