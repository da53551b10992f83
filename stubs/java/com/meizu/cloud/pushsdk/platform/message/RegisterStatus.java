// Stand-in for the Meizu push SDK 3.x platform.message.RegisterStatus, written from this app's calls.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    private String pushId;

    public String getPushId() {
        return pushId;
    }

    @Override
    public String toString() {
        return "RegisterStatus{pushId='" + pushId + "'}";
    }
}
