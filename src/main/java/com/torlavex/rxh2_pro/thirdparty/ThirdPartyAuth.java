/*
 * Runs third-party authorization through UMShareAPI. Each of the three entry methods first checks
 * that the matching client app is installed; if it is missing, the user gets a toast and nothing
 * else happens. Otherwise the method shows a progress dialog and requests platform info, and all
 * three share one listener. On a completion that is not action 1, the listener dismisses the
 * dialog, turns the returned map into JSON, hands it to ThirdPartyListener and then deletes the
 * authorization. That deletion reports back through the same listener with action 1, which is
 * ignored. An error or a cancel dismisses the dialog and shows a toast.
 */
package com.torlavex.rxh2_pro.thirdparty;

import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.dialog.LoadAnimProgressDialog;
import com.torlavex.rxh2_pro.utils.AppAvailableListener;
import com.google.gson.Gson;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方授权
 */

public class ThirdPartyAuth {

    private BaseActivity activity;
    private ThirdPartyListener thirdPartyListener;
    /**
     * Null until the first successful call to showLoadProgressDialog; onComplete checks it before
     * dismissing.
     */
    private LoadAnimProgressDialog loadProgressDialog;

    public ThirdPartyAuth(BaseActivity bActivity, ThirdPartyListener listener) {
        this.activity = bActivity;
        thirdPartyListener = listener;
    }

    /**
     * The instance is created once and kept, but showing and dismissing go through the static
     * helpers with the activity, not through this field.
     */
    private void showLoadProgressDialog() {
        if (loadProgressDialog == null) {
            loadProgressDialog = new LoadAnimProgressDialog(activity);
        }
        LoadAnimProgressDialog.showProgressDialog(activity);
    }

    public void weChatAuth() {
        // A missing client app leads only to a toast, with no dialog and no request, so no
        // listener callback follows.
        if (!AppAvailableListener.isWeixinAvilible(activity)) {
            ToastUtil.makeShortText(activity, "您的手机上未安装微信~");
        } else {
            showLoadProgressDialog();
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
        }
    }

    public void qqAuth() {
        if (!AppAvailableListener.isQQClientAvailable(activity)) {
            ToastUtil.makeShortText(activity, "您的手机上未安装QQ~");
        } else {
            showLoadProgressDialog();
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
        }
    }

    public void sinaAuth() {
        if (!AppAvailableListener.isWeiboClientAvailable(activity)) {
            ToastUtil.makeShortText(activity, "您的手机上未安装微博~");
        } else {
            showLoadProgressDialog();
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener);
        }
    }

    /**
     * One listener serves WEIXIN, QQ and SINA, and the platform argument tells them apart.
     * deleteOauth in onComplete also reports back here.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //开始授权
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            //授权完成
            LogUtils.println("action=====" + action);
            //action 为 1 时是删除授权的回调，不处理
            if (action != 1) {
                // Skips the dismiss if no dialog was ever created. Each entry method creates one
                // before it requests.
                if (loadProgressDialog != null) {
                    LoadAnimProgressDialog.dismissProgressDialog();
                }
                // Gson turns the string map into a flat JSON object, one key per entry; for
                // example, a map of two entries becomes a two-key object.
                String jsonParam = new Gson().toJson(data);
                thirdPartyListener.onThirdPartyData(platform, jsonParam);
                //获取到授权登录数据后，要删除授权登录，以保证下次可以重新授权
                UMShareAPI.get(activity).deleteOauth(activity, platform, authListener);
            }
        }

        // Dismisses through the static helper without the null check used in onComplete, then
        // shows the failure message.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            //授权失败
            LoadAnimProgressDialog.dismissProgressDialog();
            ToastUtil.makeShortText(activity, "授权登录失败：" + t.getMessage());
        }

        // The dialog is closed and a toast shown; the data listener is never called on cancel.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            //授权取消
            LoadAnimProgressDialog.dismissProgressDialog();
            ToastUtil.makeShortText(activity, "取消了授权登录");
        }
    };

    /**
     * Returns null until one of the auth methods has shown the dialog at least once.
     */
    public LoadAnimProgressDialog getLoadProgressDialog() {
        return loadProgressDialog;
    }

}
