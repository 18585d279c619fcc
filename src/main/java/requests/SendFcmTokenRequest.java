package requests;

/**
 * Body of the push-token registration: the device's FCM token for the signed-in person.
 */
public class SendFcmTokenRequest {
    public String fcmToken;
    public String deviceType = "android";

    public SendFcmTokenRequest(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
