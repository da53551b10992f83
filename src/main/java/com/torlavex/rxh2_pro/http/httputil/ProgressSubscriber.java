/*
 * Adapts an RxJava ResourceSubscriber to a SubscriberListener for one request tagged by httpcode,
 * with a loading dialog while it runs. onStart posts SHOW to a ProgressDialogHandler, and
 * onComplete and onError post DISMISS. A user cancel of the dialog comes back through
 * onCancelProgress and disposes the subscription. Results go to the listener's onNext, and every
 * failure ends in exactly one listener onError call, after a toast or login redirect chosen by the
 * exception type.
 */
package com.torlavex.rxh2_pro.http.httputil;

import android.content.Context;
import android.widget.Toast;

import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.cash.CardListActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.utils.AppUtil;
import com.net.framework.help.utils.LogUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class ProgressSubscriber<T> extends ResourceSubscriber<T> implements ProgressCancelListener {

    private SubscriberListener mSubscriberListener;

    private ProgressDialogHandler mProgressDialogHandler;

    private Context context;
    /**
     * Tag passed back with every result and with every failure that is not an ApiException, so one
     * listener can tell several requests apart.
     */
    private int httpcode;

    private boolean isShow = true;//是否显示加载动画
    private boolean isNeedCahe = true;//设置是否需要缓存，默认开启


    /**
     * Shows the dialog and lets the user cancel it.
     */
    public ProgressSubscriber(SubscriberListener mSubscriberOnNextListener, Context context, int httpcode) {
        this.mSubscriberListener = mSubscriberOnNextListener;
        this.context = context;
        this.httpcode = httpcode;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, true);
    }

    /**
     * With isShow false no dialog is shown; cancelable is handed to the dialog, which decides
     * whether a cancel can reach onCancelProgress.
     */
    public ProgressSubscriber(SubscriberListener mSubscriberOnNextListener, Context context, int httpcode, boolean isShow, boolean cancelable) {
        this.mSubscriberListener = mSubscriberOnNextListener;
        this.context = context;
        this.httpcode = httpcode;
        this.isShow = isShow;
        mProgressDialogHandler = new ProgressDialogHandler(context, this, cancelable);
    }

    public ProgressSubscriber(SubscriberListener mSubscriberOnNextListener, Context context, int httpcode, boolean isShow) {
        this(mSubscriberOnNextListener, context, httpcode, isShow, true);

    }

    private void showProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    /**
     * Nulls the handler after posting, so the dialog is dismissed once per subscriber and later
     * show or dismiss calls do nothing; messages run in posting order, so a SHOW followed by this
     * DISMISS leaves no dialog up.
     */
    private void dismissProgressDialog() {
        if (mProgressDialogHandler != null) {
            mProgressDialogHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            mProgressDialogHandler = null;
        }
    }

    /**
     * 订阅开始时调用
     */
    @Override
    public void onStart() {
        if (isShow) {
            showProgressDialog();
        }
        // Without a network, a toast is shown and onComplete posts DISMISS right after the SHOW
        // above, so the dialog closes again at once.
        if (!AppUtil.checkNet(context)) {
            Toast.makeText(context, "没有网络连接，请检查后重试", Toast.LENGTH_SHORT).show();
            onComplete();
        }
        // ResourceSubscriber's default onStart requests an unbounded amount from upstream, so no
        // further request calls are made.
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, "请求超时，请重试~", Toast.LENGTH_SHORT).show();
        } else if (e instanceof ConnectException) {
            Toast.makeText(context, "连接中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        } else {
            ApiException apiException = null;
            // Only ApiException carries a server error code; for any other type apiException stays
            // null and only the log line below runs before the shared fallback.
            if (e instanceof ApiException) {
                apiException = (ApiException) e;
            }
            String msg = e.getMessage();
            LogUtils.println("错误消息====" + msg);

            if (apiException != null) {
                // Code 1003 logs the user out and opens LoginActivity, but only while logged in
                // and with no LoginActivity tracked by AppManager; the first such failure clears
                // the login, so several failing requests open the login screen once.
                if (apiException.getErrCode() == 1003) {
                    if (UserInfoBean.getInstance().isLogin() && !AppManager.getAppManager().isHasActivity(LoginActivity.class)) {
                        UserInfoBean.getInstance().clearUserInfo(context);
                        UserInfoBean.getInstance().setLogin(false);
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
                        JumpManager.getInstance().jumpFromTo(context, LoginActivity.class);
                        LogUtils.println("不存在，跳转到===");
                    } else {
                        LogUtils.println("存在login》》》");
                    }

                } else if (apiException.getErrCode() == 10001) {
                    // Code 10001 shows no toast; the message is only stored in
                    // CardListActivity.errorMsg.
                    CardListActivity.errorMsg = msg;

                } else {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
                // The listener gets the server code rather than httpcode, e.g. an ApiException
                // with code 10001 leads to onError(10001).
                mSubscriberListener.onError(apiException.getErrCode());
            }
        }
        // A timeout, a lost connection or any other failure reaches the listener too, with the
        // request's own code.
        if (!(e instanceof ApiException)) {
            mSubscriberListener.onError(httpcode);
        }
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    /**
     * 获取服务返回的数据，并传给mSubscriberListener
     *
     * @param t
     */
    @Override
    public void onNext(T t) {
        // Each item is passed on with httpcode; the dialog is left alone here and stays up until
        // onComplete or onError.
        mSubscriberListener.onNext(t, httpcode);
    }

    /**
     * 取消ProgressDialog时调用
     */
    @Override
    public void onCancelProgress() {
        // Reached through the dialog's cancel callback; disposing cancels the upstream
        // subscription, and the check skips a subscriber that is already disposed.
        if (!this.isDisposed()) {
            this.dispose();
        }
    }
}
