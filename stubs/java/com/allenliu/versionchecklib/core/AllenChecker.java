// Stand-in for the versionchecklib (core v1 API) AllenChecker, written from this app's calls.
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AllenChecker {
    static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    /**
     * Starts the dialog activity (VersionDialogActivity unless a custom class was given) with the
     * params. Only the download-only check is known here (no version-request URL can be given), so
     * without onlyDownload and a download URL there is nothing to offer and nothing starts.
     */
    public static void startVersionCheck(Context context, VersionParams versionParams) {
        if (!versionParams.onlyDownload || versionParams.downloadUrl == null) {
            return;
        }
        Intent intent = new Intent(context, versionParams.customDownloadActivityClass);
        intent.putExtra(VERSION_PARAMS_KEY, versionParams);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
