// Stand-in for Huawei HMS 2.x api.HuaweiApiAvailability, written from this app's calls.
package com.huawei.hms.api;

import android.app.Activity;

/** Nothing can install or update HMS here, so no error is resolvable by the user. */
public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public interface OnUpdateListener {
        void onUpdateFailed(ConnectionResult result);
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public void resolveError(Activity activity, int errorCode, int requestCode, OnUpdateListener listener) {
        // HMS would start an install or update flow here; this stub reports failure at once,
        // before resolveError returns.
        listener.onUpdateFailed(new ConnectionResult(errorCode));
    }
}
