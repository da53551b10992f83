/*
 * Provides static shortcuts that read colors, strings, drawables and application meta-data through
 * the Context returned by AppContext.context(), so callers need no Context of their own. Every
 * method goes through getContext; AppContext must therefore be initialised before any of them is
 * called.
 */
package com.torlavex.rxh2_pro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.torlavex.rxh2_pro.base.AppContext;

/**
 * 按资源 id 取应用的颜色, 文字, 图片, 以及 manifest 中 application 的 meta-data
 */
public class UIUtils {

    private static Context getContext() {
        return AppContext.context();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static String getString(int strRes) {
        return getContext().getString(strRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    /**
     * Reads a string value from the meta-data of the application element. The empty-string
     * fallback only covers the case where the package itself cannot be found.
     */
    public static String getMetaData(String key) {
        try {
            return getContext().getPackageManager()
                    .getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
