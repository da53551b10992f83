// Stand-in for the versionchecklib (core v1 API) callback.APKDownloadListener, written from this app's calls.
package com.allenliu.versionchecklib.callback;

import java.io.File;

public interface APKDownloadListener {
    void onDownloading(int progress);

    void onDownloadSuccess(File file);

    void onDownloadFail();
}
