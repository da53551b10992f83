/*
 * Receives Meizu push SDK callbacks and forwards registration, unregistration, alias results,
 * pass-through messages and notification clicks to one PushInterface listener. That listener sits
 * in a static field that registerInterface sets and clearPushInterface empties, so every receiver
 * instance shares it. Each forwarding method checks it for null and otherwise only logs. Message
 * payloads, meaning the pass-through string and a notification's self-defined content, are parsed
 * from JSON into MessageDean before they are handed on. Tag status, push switch status,
 * notification arrival and deletion are only logged or left empty.
 */
package zxb.baby.com.push.flymepush;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;

import zxb.baby.com.push.module.MessageDean;
import zxb.baby.com.push.util.PushInterface;

public class FlymePushReceiver extends MzPushMessageReceiver {
    /**
     * Static so a listener registered once reaches every instance; while it is null, events are
     * only logged.
     */
    private static PushInterface mPushInterface = null;

    public static void registerInterface(PushInterface pushInterface) {
        mPushInterface = pushInterface;
    }

    public static PushInterface getPushInterface() {
        return mPushInterface;
    }

    public static void clearPushInterface() {
        mPushInterface = null;
    }

    @Override
    @Deprecated
    public void onRegister(Context context, String pushid) {
        LogUtils.println("应用在接受返回的 pushid====" + pushid);
        // The listener's onRegister is also reached from onRegisterStatus, so it can get the push
        // id through either callback.
        if (mPushInterface != null) {
            mPushInterface.onRegister(context, pushid);
        }
    }

    @Override
    public void onMessage(Context context, String message) {
        LogUtils.println("接收服务器推送的消息====" + message);
        // Parsing runs before the listener check, so it happens even when no listener is
        // registered.
        MessageDean messageDean = GsonUtil.parseJsonWithGson(message, MessageDean.class);
        if (mPushInterface != null) {
            mPushInterface.onCustomMessage(context, messageDean);
        }
    }

    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean success) {
        // Forwarded only on success, whereas onUnRegisterStatus forwards without looking at the
        // status.
        if (success && mPushInterface != null) {
            mPushInterface.onUnRegister(context);
        }
    }

    /**
     * Left empty, so the builder the SDK passes in is not changed here.
     */
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        LogUtils.println("onRegisterStatus " + registerStatus);
        if (mPushInterface != null) {
            // The push id is taken from the status as is; the status code is not checked first.
            mPushInterface.onRegister(context, registerStatus.getPushId());
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        LogUtils.println("onUnRegisterStatus " + unRegisterStatus);
        if (mPushInterface != null) {
            mPushInterface.onUnRegister(context);
        }
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        LogUtils.println("onSubTagsStatus " + subTagsStatus);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        LogUtils.println("onSubAliasStatus " + subAliasStatus);
        if (mPushInterface != null) {
            // The alias is forwarded whether or not the subscription succeeded.
            mPushInterface.onAlias(context, subAliasStatus.getAlias());
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
        LogUtils.println("通知栏消息到达回调====onNotificationArrived title " + title + "content" + content + "selfDefineContentString" + selfDefineContentString);
    }


    @Override
    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
        LogUtils.println("通知栏消息点击回调====onNotificationClicked title " + title + "content" + content + "selfDefineContentString" + selfDefineContentString);
        // Only the self-defined content is parsed and forwarded; title and content are just
        // logged.
        MessageDean messageDean = GsonUtil.parseJsonWithGson(selfDefineContentString, MessageDean.class);
        if (mPushInterface != null) {
            mPushInterface.onMessageClicked(context, messageDean);
        }
    }

    @Override
    public void onNotificationDeleted(Context context, String title, String content, String selfDefineContentString) {
        LogUtils.println("通知栏消息删除回调===onNotificationDeleted title " + title + "content" + content + "selfDefineContentString" + selfDefineContentString);
    }
}
