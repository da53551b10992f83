/*
 * Keeps a single shared progress dialog in static fields and shows it over whatever screen asks
 * for it. showProgressDialog rebuilds the dialog when the context differs from the one recorded at
 * the last show, builds it if none exists, and calls show only when it is not already visible.
 * dismissProgressDialog hides it and drops the reference so a later show builds a fresh one.
 */
package com.torlavex.rxh2_pro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.http.httputil.ProgressCancelListener;

/**
 *
 * @Description: 带加载动画的等待对话框
 */


public class LoadAnimProgressDialog extends Dialog {

    /**
     * oldContext holds the context of the last show call, so a request from another screen gets a
     * dialog built on that screen's context.
     */
    private static LoadAnimProgressDialog customProgressDialog = null;
    private static Context oldContext;

    public LoadAnimProgressDialog(Context context) {
        super(context);
    }

    public LoadAnimProgressDialog(Context context, int theme) {

        super(context, theme);
    }

    /**
     * Applies the CustomProgressDialog theme and layout, then centres the window.
     */
    private static LoadAnimProgressDialog createDialog(Context context) {
        customProgressDialog = new LoadAnimProgressDialog(context, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.layout_customprogressdialog);

        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    public static void showProgressDialog(Context context) {


        // The empty first branch means the first call rebuilds nothing here, and the null check
        // below builds the dialog. Trace: show(A) builds and records A, show(A) reuses it, show(B)
        // rebuilds on B.
        if (oldContext == null) {
            //如果没有记录，表示是第一次显示

        } else if (context != oldContext) {
            //如果context与oldContext不一致，说明有变化，重新初始化
            customProgressDialog = createDialog(context);
            // Touches outside the dialog do not dismiss it.
            customProgressDialog.setCanceledOnTouchOutside(false);//按返回键取消

        }

        if (customProgressDialog == null) {
            customProgressDialog = createDialog(context);
            customProgressDialog.setCanceledOnTouchOutside(false);//按返回键取消


        }
        // This guard makes repeated calls harmless, since a dialog already on screen is not shown
        // again.
        if (!customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        // Recorded after showing, so the next call compares against this context.
        oldContext = context;

    }

    //设置是否可取消
    public static void showProgressDialog(Context context, final ProgressCancelListener mProgressCancelListener, boolean cancelable) {

        if (oldContext == null) {
            //如果没有记录，表示是第一次显示

        } else if (context != oldContext) {
            //如果context与oldContext不一致，说明有变化，重新初始化
            customProgressDialog = createDialog(context);
            customProgressDialog.setCanceledOnTouchOutside(false);//按返回键取消

        }

        if (customProgressDialog == null) {
            customProgressDialog = createDialog(context);
            customProgressDialog.setCanceledOnTouchOutside(false);//按返回键取消
        }

        // Set on every show, whichever branch built the dialog, so the back key cancels this
        // request, or nothing when it is not cancelable.
        customProgressDialog.setCancelable(cancelable);
        // The cancel listener is replaced only when cancelable is true.
        if (cancelable) {
            //设置可取消
            customProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // mProgressCancelListener must be non-null whenever cancelable is true,
                    // because it is invoked without a check.
                    mProgressCancelListener.onCancelProgress();
                }
            });
        }
        if (!customProgressDialog.isShowing()) {
            customProgressDialog.show();
        }

        oldContext = context;

    }

    /**
     * The reference is cleared only if the dialog was showing; otherwise the cached instance stays
     * for reuse.
     */
    public static void dismissProgressDialog() {
        if (customProgressDialog != null) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
                customProgressDialog = null;
            }
        }
    }

}
