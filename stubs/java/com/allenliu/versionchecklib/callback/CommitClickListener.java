// Stand-in for the versionchecklib (core v1 API) callback.CommitClickListener, written from this app's calls.
package com.allenliu.versionchecklib.callback;

public interface CommitClickListener {
    void onCommitClick();
}
