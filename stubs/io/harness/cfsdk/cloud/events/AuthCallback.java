// Stand-in for the Harness feature-flag SDK (not available here): told when the client's authorization ends.
package io.harness.cfsdk.cloud.events;

import io.harness.cfsdk.cloud.model.AuthInfo;

public interface AuthCallback {
    void authorizationSuccess(AuthInfo authInfo, AuthResult result);
}
