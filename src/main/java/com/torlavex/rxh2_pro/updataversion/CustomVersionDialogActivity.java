/*
 * Shows an app-update prompt on top of the version-check library's dialog activity, using its own
 * layout whose message text and cancel visibility come from the two static fields. Callers set
 * those fields before the dialog is built. Pressing update hands off to the library's own download
 * handling, and pressing cancel clears the main screen's update flag and finishes this activity.
 * While the forced-update flag is set, a finished download or the library's dismiss callback
 * closes every activity tracked by the app manager, so the app cannot be used without updating.
 */
package com.torlavex.rxh2_pro.updataversion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.ui.MainActivity;

import java.io.File;

public class CustomVersionDialogActivity extends VersionDialogActivity implements CommitClickListener, DialogDismissListener, APKDownloadListener {

    /**
     * Static, so one value is shared by every instance and stays set for the rest of the process
     * until something changes it.
     */
    public static boolean isForceUpdate = false;
    /**
     * Message shown in the dialog; it is read only once, when customVersionDialogOne builds the
     * view.
     */
    public static String Msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering this activity for all three library callbacks routes download, commit and
        // dismiss events into the methods below.
        setApkDownloadListener(this);
        setCommitClickListener(this);
        setDialogDimissListener(this);
    }

    @Override
    public void onDownloadSuccess(File file) {
        forceCloseApp();
        Log.e("CustomVersionDialogActi","文件下载成功回调");
    }

    @Override
    public void onDownloadFail() {

    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onCommitClick() {
        Log.e("CustomVersionDialogActi","确认按钮点击回调");
    }

    @Override
    public void showVersionDialog() {
        customVersionDialogOne();
    }

    private void customVersionDialogOne() {
        // Assigns the inherited versionDialog field, so inherited code that refers to that field
        // works on this custom dialog.
        versionDialog = new BaseDialog(this, R.style.Version_Dialog, R.layout.custom_dialog_one_layout);
        versionDialog.setOnDismissListener(this);
        TextView tvMsg = versionDialog.findViewById(R.id.tv_msg);
        tvMsg.setText(Msg);
        LinearLayout llCancel = versionDialog.findViewById(R.id.ll_cancel);
        TextView tvCancel = versionDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        TextView tvUpdate = versionDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        // Under forced update the cancel row is hidden, which leaves update as the only on-screen
        // answer.
        if (isForceUpdate) {
            llCancel.setVisibility(View.GONE);
        } else {
            llCancel.setVisibility(View.VISIBLE);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the main screen's flag so it can offer the update prompt again later.
                MainActivity.isVisitUpdate = false;//点击取消按钮更新按钮的状态为 false
                versionDialog.dismiss();
                finish();
            }
        });
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionDialog.dismiss();
                // The qualified super call runs the library's own APK handling even if this class
                // overrides dealAPK. The dialog is dismissed first.
                CustomVersionDialogActivity.super.dealAPK();
            }
        });
        versionDialog.show();
    }

    @Override
    public void dialogDismiss(DialogInterface dialogInterface) {
        Log.e("CustomVersionDialogActi","dialog dismiss 回调");
        forceCloseApp();
    }

    private void forceCloseApp(){
        //强制更新时关闭所有页面
        if (isForceUpdate){
            AppManager.getAppManager().finishAllActivity();
        }
    }
}
