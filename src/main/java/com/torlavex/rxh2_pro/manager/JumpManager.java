/*
 * Keeps a static Intent subclass instance that getInstance replaces on every call. The jump
 * methods act on that static instance rather than on the receiver, so each navigation should chain
 * getInstance() directly into a jump method. Plain jumps add FLAG_ACTIVITY_NEW_TASK; result jumps
 * set no flag.
 */
package com.torlavex.rxh2_pro.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * @description: 跳转Intent 管理类
 */
public class JumpManager extends Intent {

    private static JumpManager intent;

    /**
     * Each jump gets a fresh Intent, so no flag or extra of an earlier jump reaches the next screen.
     */
    public static JumpManager getInstance() {
        return intent = new JumpManager();
    }

    /**
     * 跳转
     *
     * @param context 当前
     * @param _class  跳转
     */
    public void jumpFromTo(Context context, Class<?> _class) {
        intent.setClass(context, _class);
        // setFlags replaces any earlier flags; NEW_TASK lets a non-Activity context, such as an
        // application context, start the screen.
        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转
     *
     * @param context 当前
     * @param _class  跳转
     * @param bundle  传递参数
     */
    public void jumpFromTo(Context context, Class<?> _class, Bundle bundle) {
        // A null bundle adds no extras and the jump still happens.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        jumpFromTo(context, _class);
    }

    /**
     * 跳转 存在回调请求
     *
     * @param activity    当前
     * @param _class      跳转
     * @param bundle      传递参数
     * @param requestCode 请求code
     */
    public void jumpFromResult(Activity activity, Class<?> _class, Bundle bundle, int requestCode) {
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        jumpFromResult(activity, _class, requestCode);
    }


    /**
     * 跳转 存在回调请求
     *
     * @param activity    当前
     * @param _class      跳转
     * @param requestCode 请求code
     */
    public void jumpFromResult(Activity activity, Class<?> _class, int requestCode) {
        // No flag is set here; with FLAG_ACTIVITY_NEW_TASK, Android would deliver a cancel result
        // at once instead of the launched screen's result.
        intent.setClass(activity, _class);
        activity.startActivityForResult(intent, requestCode);

    }

}
