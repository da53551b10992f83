// Stand-in for the Meizu push SDK 3.x notification.PushNotificationBuilder, written from this app's calls.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
