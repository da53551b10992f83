/*
 * Dispatches push broadcasts by their action. A registration hands its id to the listener. A
 * custom message and an opened notification each parse their JSON payload into a MessageDean for
 * the listener. A notification that is only received is logged and goes no further. The listener
 * lives in one static field shared by every receiver instance, and the static methods set, read
 * and clear it. Each branch checks that field at the moment of dispatch, so a broadcast that
 * arrives with no listener is logged and then dropped.
 */
package zxb.baby.com.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;

import zxb.baby.com.push.module.MessageDean;
import zxb.baby.com.push.util.PushInterface;

/**
 * 接收 JPush 的广播并转给进程内唯一的 PushInterface: 注册成功 onRegister, 自定义(透传)消息
 * onCustomMessage, 点开通知 onMessageClicked. 没有注册监听时只记日志.
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance sees the same listener. Its value is whatever was last
     * registered, or null after clearPushInterface.
     */
    private static PushInterface mPushInterface = null;

    /**
     * 替换之前的监听
     */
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
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // Actions that match none of the four branches are ignored without a log line.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.println("JPush 注册成功, RegistrationId====" + regId);
            if (mPushInterface != null) {
                mPushInterface.onRegister(context, regId);
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            // 自定义消息的内容就是消息的 JSON
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            LogUtils.println("收到 JPush 自定义消息====" + message);
            // Parsed before the null check, so the JSON is parsed even when no listener will
            // receive the result.
            MessageDean messageDean = GsonUtil.parseJsonWithGson(message, MessageDean.class);
            if (mPushInterface != null) {
                mPushInterface.onCustomMessage(context, messageDean);
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            // Only logged: the extra JSON is not parsed here, and the listener is not told about
            // this notification.
            LogUtils.println("收到 JPush 通知====" + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            // 通知的附加字段是消息的 JSON
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.println("点开了 JPush 通知====" + extra);
            // The same parse as the custom-message branch, but it reads the notification's extra
            // field instead of the message body.
            MessageDean messageDean = GsonUtil.parseJsonWithGson(extra, MessageDean.class);
            if (mPushInterface != null) {
                mPushInterface.onMessageClicked(context, messageDean);
            }
        }
    }
}
