// Stand-in for Umeng share's UMShareAPI (third-party sign-in), written from this app's calls.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * No platform client or sign-in service is here: no platform counts as installed and
 * getPlatformInfo answers onError ("未授权"), unless a test handed in a user's data for that
 * platform with setTestUser; then that platform is installed and getPlatformInfo answers
 * onComplete with the data. Answers come on the main thread, after the call returns.
 */
public class UMShareAPI {
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_GET_INFO = 2;
    private static final Map<SHARE_MEDIA, Map<String, String>> TEST_USERS = new ConcurrentHashMap<>();
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Test hook: the signed-in user's data that platform hands over (null removes it). */
    public static void setTestUser(SHARE_MEDIA platform, Map<String, String> data) {
        if (data == null) {
            TEST_USERS.remove(platform);
        } else {
            TEST_USERS.put(platform, new HashMap<>(data));
        }
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return TEST_USERS.containsKey(platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                Map<String, String> data = TEST_USERS.get(platform);
                if (data != null) {
                    listener.onComplete(platform, ACTION_GET_INFO, new HashMap<>(data));
                } else {
                    listener.onError(platform, ACTION_GET_INFO, new Throwable("未授权"));
                }
            }
        });
    }

    /**
     * This always completes with null data and never calls onStart. It signs nothing out, so a
     * user set with setTestUser stays installed.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_DELETE, null);
            }
        });
    }

    /** No sign-in screen is ever started, so no result belongs here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
