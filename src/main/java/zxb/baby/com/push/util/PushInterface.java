/*
 * Callback contract for push events, each with a Context: implementers receive delivered and
 * clicked messages, registration, unregistration and alias results, and resume or pause notices.
 */
package zxb.baby.com.push.util;

import android.content.Context;

import zxb.baby.com.push.module.MessageDean;

public interface PushInterface {
    void onCustomMessage(Context context, MessageDean msg);//消息

    void onResume(Context context);   //onResume

    void onPaused(Context context);   //onPause

    void onRegister(Context context, String regId);    //注册成功

    void onUnRegister(Context context);  //当设备反注册成功时，触发该回调

    /**
     * Takes the same MessageDean type as onCustomMessage, so one model serves both delivered and
     * opened messages.
     */
    void onMessageClicked(Context context, MessageDean msg); //打开/通知/

    void onAlias(Context context, String alias);  //设置别名成功
}
