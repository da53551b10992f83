/*
 * Provides small window helpers for an Activity or Context: reading the status bar height from
 * platform resources, and dimming the whole window while a popup is shown. The alpha and
 * dim-behind settings are applied straight to the Activity's window attributes, so each call
 * undoes the previous one.
 */
package com.torlavex.rxh2_pro.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * 状态栏高度与窗口透明度
 */
public class DisplayUtil {

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's "status_bar_height" dimension by name. If the platform does not
        // define it, resId is 0 and the method returns 0 instead of failing.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /**
     * 设置 Activity 窗口的透明度: 弹窗显示时 0.5 变暗, 消失时 1 恢复
     *
     * @param dimBehind 为 true 时另用系统的背后变暗, 透明度 1 时清除
     */
    public static void backgroundAlpha(Context context, float alpha, boolean dimBehind) {
        // The context must be an Activity, because the window is taken from it; any other Context
        // makes this cast throw.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
        if (dimBehind) {
            // The dim flag is only added while alpha is below 1. Calling again with alpha 1 clears
            // it, so a show/dismiss pair of calls leaves the window as it was.
            if (alpha < 1f) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}
