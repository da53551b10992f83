// Stand-in for the versionchecklib (core v1 API) callback.DialogDismissListener, written from this app's calls.
package com.allenliu.versionchecklib.callback;

import android.content.DialogInterface;

public interface DialogDismissListener {
    void dialogDismiss(DialogInterface dialog);
}
