/*
 * Shows and hides a single LoadAnimProgressDialog in response to message codes, so callers only
 * post SHOW or DISMISS and all dialog work runs on this handler's looper. A dismiss drops the
 * dialog reference, so the next SHOW builds a new dialog from the stored context, cancel listener
 * and cancelable flag.
 */
package com.torlavex.rxh2_pro.http.httputil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.torlavex.rxh2_pro.dialog.LoadAnimProgressDialog;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;

    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private LoadAnimProgressDialog loadAnimProgressDialog;

    private Context context;

    private boolean cancelable;

    private ProgressCancelListener mProgressCancelListener;


    /**
     * The no-argument super() binds the handler to the Looper of the constructing thread, which is
     * where handleMessage later runs.
     */
    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        super();
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        if (loadAnimProgressDialog == null) {
            loadAnimProgressDialog = new LoadAnimProgressDialog(context);
        }
        // Runs on every SHOW, even when the dialog already exists, so a repeated SHOW reuses the
        // same instance.
        loadAnimProgressDialog.showProgressDialog(context, mProgressCancelListener, cancelable);
    }

    private void dismissProgressDialog() {
        if (loadAnimProgressDialog != null) {
            loadAnimProgressDialog.dismissProgressDialog();
            loadAnimProgressDialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than the two constants are ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }

}
