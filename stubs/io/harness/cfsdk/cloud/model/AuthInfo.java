// Stand-in for the Harness feature-flag SDK (not available here): details of an authorized client.
package io.harness.cfsdk.cloud.model;

public class AuthInfo {
}
