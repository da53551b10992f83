/*
 * Writes info-level log lines under one fixed tag, gated by a public static switch.
 */
package com.net.framework.help.utils;

import android.util.Log;

/**
 * 调试日志; isLogOutput 为 false 时不输出
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static boolean isLogOutput = true;

    public static void println(String msg) {
        if (isLogOutput) {
            // String.valueOf turns a null message into "null" instead of failing.
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
