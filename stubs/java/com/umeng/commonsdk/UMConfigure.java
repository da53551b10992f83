// Stand-in for Umeng common SDK's UMConfigure, written from this app's calls. Nothing is sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** Nothing to set up: no Umeng service runs. */
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
