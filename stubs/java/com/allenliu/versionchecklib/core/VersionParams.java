// Stand-in for the versionchecklib (core v1 API) VersionParams, written from this app's calls.
package com.allenliu.versionchecklib.core;

import java.io.Serializable;

/** What AllenChecker hands to the dialog activity (in its Intent). */
public class VersionParams implements Serializable {
    boolean onlyDownload;
    boolean forceRedownload;
    String downloadUrl;
    String title;
    String updateMsg;
    Class<? extends VersionDialogActivity> customDownloadActivityClass = VersionDialogActivity.class;

    public static class Builder {
        private final VersionParams params = new VersionParams();

        /** Skip asking a server for the version: the given download URL is the update. */
        public Builder setOnlyDownload(boolean onlyDownload) {
            params.onlyDownload = onlyDownload;
            return this;
        }

        /** Download again even if the file is already there. */
        public Builder setForceRedownload(boolean forceRedownload) {
            params.forceRedownload = forceRedownload;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            params.downloadUrl = downloadUrl;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setUpdateMsg(String updateMsg) {
            params.updateMsg = updateMsg;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends VersionDialogActivity> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
