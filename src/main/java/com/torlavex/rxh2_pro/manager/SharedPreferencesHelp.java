/*
 * Singleton string store over one private preferences file. getValue returns the default for a
 * missing key. setValue and remove write synchronously with commit.
 */
package com.torlavex.rxh2_pro.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置的键值存储(如以 userId 为键的手势密码). 与 rxh_userinfo 分开, 退出登录清除用户信息时不受影响.
 */
public class SharedPreferencesHelp {

    private static final String NAME = "rxh_preferences";
    private static SharedPreferencesHelp instance;

    private final SharedPreferences sp;

    private SharedPreferencesHelp(Context context) {
        // Uses the application context, so the singleton does not keep its first caller alive.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelp getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelp(context);
        }
        return instance;
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setValue(String key, String value) {
        // commit blocks until the write finishes, so the value is on disk when setValue returns.
        sp.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        sp.edit().remove(key).commit();
    }
}
