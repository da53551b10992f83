// Stand-in for Tencent X5 (TBS) sdk.QbSdk, written from this app's calls.
package com.tencent.smtt.sdk;

import android.content.Context;

/** There is no X5 core to load: pages show in Android's own WebView. */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** true if the X5 core is in use, false for the system WebView. */
        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            // Both callbacks run before initX5Environment returns, whereas QbSdk reports them
            // later, after the core loads in the background.
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
