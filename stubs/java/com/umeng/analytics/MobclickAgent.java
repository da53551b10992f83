// Stand-in for Umeng analytics' MobclickAgent, written from this app's calls. No analytics are sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /** A page came to the front; nothing is recorded. */
    public static void onResume(Context context) {
    }

    /** A page went to the back; nothing is recorded. */
    public static void onPause(Context context) {
    }
}
