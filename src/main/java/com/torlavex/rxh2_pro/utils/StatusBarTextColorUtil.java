/*
 * Switches the status bar icons and text between dark and light by toggling one system UI flag on
 * the Activity's decor view. The two public methods share setLight, and the boolean result tells
 * the caller whether the platform supports the change.
 */
package com.torlavex.rxh2_pro.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字颜色(Android 6.0 起): LightMode 为深色文字, DarkMode 为白色文字
 */
public class StatusBarTextColorUtil {

    /**
     * @return 是否设置成功
     */
    public static boolean StatusBarLightMode(Activity activity) {
        return setLight(activity, true);
    }

    public static boolean StatusBarDarkMode(Activity activity) {
        return setLight(activity, false);
    }

    private static boolean setLight(Activity activity, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from Android M, so older devices get false
        // and nothing is changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so other system UI
        // flags set elsewhere are kept.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
