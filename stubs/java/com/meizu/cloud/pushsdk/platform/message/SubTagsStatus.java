// Stand-in for the Meizu push SDK 3.x platform.message.SubTagsStatus, written from this app's calls.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
