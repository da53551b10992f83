/*
 * Adds the translucent status flag on KitKat and later. Earlier versions are left unchanged, so
 * layouts must not assume they draw under the status bar there.
 */
package com.torlavex.rxh2_pro.base;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏统一处理：默认让内容延伸到透明状态栏下（首页各Tab等用与状态栏等高的View自己填色）。
 * 需要普通状态栏的页面随后调用StatusBarCompat.setStatusBarColor，它会清除这个透明标志。
 */
public class StatusBarCompats {

    public static void compat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
