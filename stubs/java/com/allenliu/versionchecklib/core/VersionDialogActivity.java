// Stand-in for the versionchecklib (core v1 API) VersionDialogActivity, written from this app's calls.
package com.allenliu.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.CommitClickListener;
import com.allenliu.versionchecklib.callback.DialogDismissListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the VersionParams from its Intent and shows the update dialog (showVersionDialog, which
 * subclasses replace). dealAPK downloads the download URL to a file on a thread, reporting
 * progress, success or failure to the APKDownloadListener on the main thread, then closes.
 */
public class VersionDialogActivity extends Activity implements DialogInterface.OnDismissListener {
    protected Dialog versionDialog;
    private VersionParams versionParams;
    private APKDownloadListener apkDownloadListener;
    private CommitClickListener commitClickListener;
    private DialogDismissListener dialogDismissListener;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionParams = (VersionParams) getIntent().getSerializableExtra(AllenChecker.VERSION_PARAMS_KEY);
        showVersionDialog();
    }

    public void setApkDownloadListener(APKDownloadListener listener) {
        apkDownloadListener = listener;
    }

    public void setCommitClickListener(CommitClickListener listener) {
        commitClickListener = listener;
    }

    public void setDialogDimissListener(DialogDismissListener listener) {
        dialogDismissListener = listener;
    }

    /** The default dialog: title, update text, "确定" (commit, then download) and "取消" (close). */
    public void showVersionDialog() {
        versionDialog = new AlertDialog.Builder(this)
                .setTitle(versionParams.title)
                .setMessage(versionParams.updateMsg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (commitClickListener != null) {
                            commitClickListener.onCommitClick();
                        }
                        dealAPK();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create();
        versionDialog.setOnDismissListener(this);
        versionDialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialogDismissListener != null) {
            dialogDismissListener.dialogDismiss(dialog);
        }
    }

    /** Downloads the APK (again, if forceRedownload or it is not there yet). */
    public void dealAPK() {
        File dir = getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir();
        final File apk = new File(dir, "update.apk");
        if (!versionParams.forceRedownload && apk.exists()) {
            downloaded(apk);
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(versionParams.downloadUrl).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    long total = connection.getContentLength(), done = 0;
                    int shown = -1;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            if (progress != shown) {
                                shown = progress;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setProgress(progress);
                                        if (apkDownloadListener != null) {
                                            apkDownloadListener.onDownloading(progress);
                                        }
                                    }
                                });
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            downloaded(apk);
                        }
                    });
                } catch (IOException e) {
                    apk.delete();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            if (apkDownloadListener != null) {
                                apkDownloadListener.onDownloadFail();
                            }
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * On success this stub only hands the file to the listener and closes the activity;
     * versionchecklib itself also starts installing the downloaded APK, which never happens here.
     */
    private void downloaded(File apk) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (apkDownloadListener != null) {
            apkDownloadListener.onDownloadSuccess(apk);
        }
        finish();
    }
}
