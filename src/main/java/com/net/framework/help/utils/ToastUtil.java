/*
 * Shows short-duration toasts from either a string resource id or literal text. Each call creates
 * and shows a new Toast.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtil {

    public static void makeShortText(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void makeShortText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
