// Stand-in for the Meizu push SDK 3.x MzPushMessageReceiver, written from this app's calls.
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/** The receiver a Meizu push app extends; the callbacks below are what it overrides. */
public abstract class MzPushMessageReceiver extends BroadcastReceiver {

    /** No Meizu push service runs here, so no broadcast carries anything to hand on. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    @Deprecated
    public abstract void onRegister(Context context, String pushId);

    public void onMessage(Context context, String message) {
    }

    @Deprecated
    public abstract void onUnRegister(Context context, boolean success);

    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
    }

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
    }
}
