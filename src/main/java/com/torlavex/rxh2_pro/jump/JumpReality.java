/*
 * Starts the app's web screen and handles notification taps. Every web jump goes through jumpWeb,
 * which packs the URL into a Bundle, and then jumpDistinguish, which chooses between a plain
 * NEW_TASK start via JumpManager and startActivityForResult. jumpAppWeb and jumpNotificationUi
 * first add the user's token to an in-app URL.
 */
package com.torlavex.rxh2_pro.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.home.MessageCenterActivity;
import com.torlavex.rxh2_pro.ui.web.WebCustomActivity;
import com.torlavex.rxh2_pro.utils.HttpUrlJoint;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import zxb.baby.com.push.module.MessageDean;

/**
 * Description : 跳转工具类
 */
public class JumpReality {

    /**
     * token参数
     */
    public static Map<String, Object> jumpMemberParams() {
        // A fresh map on every call, so it holds whatever token UserInfoBean has at that moment.
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserInfoBean.getInstance().getToken());
        return params;
    }


    /**
     * 进入原生web界面
     *
     * @param context
     * @param url         参数完整路径
     * @param requestCode 请求code     0=非请求状态
     */
    public static void jumpWeb(Activity activity, Context context, String url, int requestCode) {
        Bundle bundle = new Bundle();
        // The keys urlKey and isRefresh_Key must match what the target screen reads; refresh is
        // always false for jumps made here.
        bundle.putString("urlKey", url);
        bundle.putBoolean("isRefresh_Key", false);
        jumpDistinguish(activity, context, WebCustomActivity.class, bundle, requestCode);
    }


    /**
     * 进入原生web界面
     *
     * @param context
     */

    public static void jumpWeb(Context context, String url) {
        // Passes no activity and code 0, so this always takes the plain start path.
        jumpWeb(null, context, url, 0);
    }


    /**
     * 进入原生web界面
     *
     * @param activity
     */
    public static void jumpWeb(Activity activity, String url, int requestCode) {
        jumpWeb(activity, activity, url, requestCode);
    }


    /**
     * 跳转内部H5
     *
     * @param url 参数头路径
     */
    public static void jumpAppWeb(Context context, String url) {
        // HttpUrlJoint.getUrl combines the given path with the token map from jumpMemberParams.
        jumpWeb(context, HttpUrlJoint.getUrl(url, jumpMemberParams()));
    }


    /**
     * 判断跳转
     *
     * @param context
     */
    private static void jumpDistinguish(Activity activity, Context context, Class<?> _class, Bundle bundle, int requestCode) {
        // A result is requested only when there is an activity and a positive code:
        // jumpWeb(activity, url, 5) calls startActivityForResult with 5, while a code of 0 or -1
        // falls back to JumpManager.
        if (activity == null || requestCode <= 0) {
            LogUtils.println("跳转》》》》》》》》"); //非 startActivityForResult
            JumpManager.getInstance().jumpFromTo(context, _class, bundle);
        } else {
            LogUtils.println("跳转》》》》》》》》" + requestCode);
            Intent intent = new Intent();
            intent.setClass(activity, _class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * 根据消息跳转界面
     */
    public static void jumpNotificationUi(Context context, MessageDean message) {
        // A null context or message is only logged and nothing opens.
        if (context == null) {
            LogUtils.println("进入======null == context");
        } else if (message == null) {
            LogUtils.println("进入======null == message");
        } else {
            /*判断跳转*/
            if (!StringUtils.isBlank(message.getUrl())) {
                LogUtils.println("进入======11111111111");
                /*跳web*/
                jumpAppWeb(context, message.getUrl());
            } else {
                /*进入消息列表*/
                JumpManager.getInstance().jumpFromTo(context, MessageCenterActivity.class);
            }
        }

    }


}
