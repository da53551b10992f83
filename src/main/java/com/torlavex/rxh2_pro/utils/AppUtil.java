/*
 * Two independent static helpers read connectivity and this app's installed package info through
 * system services.
 */
package com.torlavex.rxh2_pro.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态与应用版本
 */
public class AppUtil {

    /**
     * 是否有可用的网络连接
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network this is null, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 当前安装的版本信息(versionCode, versionName)
     */
    public static PackageInfo getCurrentVersion(Context context) {
        try {
            // The catch branch returns null, so callers of getCurrentVersion must be ready for a
            // null result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
