/*
 * Settings screen that shows the cache size, checks the server for a newer build, and handles the
 * notification and gesture toggles, password, about, feedback, cache clearing and logout. initData
 * reads the cache size and asks the server for the latest version; onNext stores the download URL
 * only when that version is higher, and that stored URL is what lets a later tap on the version
 * row start the download. The gesture toggle depends on whether a value is stored under the user
 * id, and onResume redraws both toggles so changes made on other screens show on return. Local
 * logout happens only after the server's logout reply arrives.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppContext;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.manager.SharedPreferencesHelp;
import com.torlavex.rxh2_pro.model.AppVersionBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.utils.AppUtil;
import com.torlavex.rxh2_pro.utils.CacheMemoryUtils;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

public class MySettingActivity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.setting_rl8)
    RelativeLayout settingRl8;
    @BindView(R.id.tv_version_state)
    TextView tvVersionState;
    @BindView(R.id.msg_notification_layout)
    LinearLayout msgNotificationLayout;
    @BindView(R.id.hand_password_layout)
    LinearLayout handPasswordLayout;
    @BindView(R.id.password_set_layout)
    LinearLayout passwordSetLayout;
    @BindView(R.id.about_us_layout)
    LinearLayout aboutUsLayout;
    @BindView(R.id.logout_tv)
    TextView logoutTv;
    @BindView(R.id.msg_notification_iv)
    ImageView msgNotificationIv;
    @BindView(R.id.hand_password_iv)
    ImageView handPasswordIv;
    @BindView(R.id.hintcard_layout)
    LinearLayout hintcardLayout;
    @BindView(R.id.mark_me_layout)
    LinearLayout markMeLayout;
    @BindView(R.id.clear_cache_layout)
    LinearLayout clearCacheLayout;
    @BindView(R.id.cache_show_tv)
    TextView cacheShowTv;
    @BindView(R.id.suggest_tickling_layout)
    LinearLayout suggestTicklingLayout;


    /**
     * Notification switch, 0 for off and 1 for on; it is held only in this field, so each new
     * instance of the screen starts off.
     */
    private int MsgNotification=0;
    /**
     * Download URL and update notes, set only when the server reports a higher version.
     */
    private String appDownLoadUrl;
    private String appUpdateRead;
    /**
     * Installed versionCode, and the server's latest version as an int; lastOneVersion stays 0
     * until a reply is parsed, so the update row does nothing before then.
     */
    private int currentVersion;
    private int lastOneVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysetting;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("我的设置");
    }

    @Override
    protected void initData() {
        super.initData();
        // The cache size is read inside try, so a failure leaves the label as it was and the
        // version check below still runs.
        try {
            cacheShowTv.setText(CacheMemoryUtils.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getNewVersion();
    }

    private void getNewVersion(){
        PackageInfo vInfo= AppUtil.getCurrentVersion(mContext);
        currentVersion = vInfo.versionCode;
        // Sends the installed versionCode, the package name and the UMENG_CHANNEL manifest
        // meta-data value; the reply arrives in onNext under HTTP_SAFE_GETVERSION.
        HttpMethods.getInstance().safe_getversion(mContext,getComp(),this,currentVersion+"", AppContext.context().getPackageName(), UIUtils.getMetaData("UMENG_CHANNEL"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redrawn on each resume so a gesture set in CreateGestureActivity shows as checked on
        // return.
        UpdateGestureState();
        UpdateMsgNotificationState();
    }

    private void UpdateGestureState(){
        // A blank or absent value under the user id key means no gesture password is set.
        if(StringUtils.isBlank(SharedPreferencesHelp.getInstance(mContext).getValue(UserInfoBean.getInstance().getUserId(),""))){
            handPasswordIv.setImageResource(R.drawable.icon_check_normal);
        }else {
            handPasswordIv.setImageResource(R.drawable.icon_check_select);
        }
    }

    private void UpdateMsgNotificationState(){
        if(MsgNotification==0){
            msgNotificationIv.setImageResource(R.drawable.icon_check_normal);
        }else if(MsgNotification==1){
            msgNotificationIv.setImageResource(R.drawable.icon_check_select);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.msg_notification_layout, R.id.hand_password_layout, R.id.password_set_layout, R.id.about_us_layout, R.id.logout_tv,
            R.id.hintcard_layout,R.id.mark_me_layout,R.id.clear_cache_layout,R.id.suggest_tickling_layout,R.id.title_left_iv, R.id.setting_rl8})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.msg_notification_layout:
                // Flips between 0 and 1; the value does not outlive this activity.
                if(MsgNotification==0){
                    MsgNotification = 1;
                    ToastUtil.makeShortText(mContext,"开启消息通知");
                }else {
                    MsgNotification = 0;
                    ToastUtil.makeShortText(mContext,"关闭消息通知");
                }
                UpdateMsgNotificationState();
                break;
            case R.id.hand_password_layout:
                // With a gesture set, the tap removes it and the refresh just below shows it
                // cleared at once. With none set, it opens the creation screen and the icon
                // updates in onResume.
                if(!StringUtils.isBlank(SharedPreferencesHelp.getInstance(mContext).getValue(UserInfoBean.getInstance().getUserId(),""))){
                    SharedPreferencesHelp.getInstance(mContext).remove(UserInfoBean.getInstance().getUserId());
                    ToastUtil.makeShortText(mContext,"手势密码已清除");
                }else {
                    startActivity(CreateGestureActivity.class);
                }
                UpdateGestureState();
                break;
            case R.id.hintcard_layout:
                startActivity(HintCardActivity.class);
                break;
            case R.id.password_set_layout:
                // An isAuth of "0" opens password management; any other value sends the user to
                // identity verification first.
                if(UserInfoBean.getInstance().getIsAuth().equals("0")){
                    startActivity(PassWordManagerActivity.class);
                }else {
                    ToastUtil.makeShortText(mContext,"请先进行实名认证!");
                    startActivity(AuthenticationIdentityActivity.class);
                }
                break;
            case R.id.about_us_layout:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.setting_rl8:
                // Acts only when a higher version was reported; otherwise the tap does nothing.
                if(lastOneVersion>currentVersion){
                    toUpdateVersion();
                }
                break;
            case R.id.clear_cache_layout:
                CacheMemoryUtils.clearAllCache(mContext);
                // Removes every cookie in the Tencent WebView SDK's store and syncs, so the
                // removal is written out before the WebView cache is cleared below.
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
                // This WebView is never shown. It exists only to call clearCache(true), which also
                // deletes cached files on disk; clients are null and JavaScript is off so it loads
                // nothing, and it is destroyed straight after.
                WebView webView = new WebView(mContext);
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearCache(true);
                webView.destroy();
                // The label is blanked rather than measured again after clearing.
                cacheShowTv.setText("");
                ToastUtil.makeShortText(mContext, "缓存已清空");
                break;
            case R.id.suggest_tickling_layout:
                startActivity(MySuggestActivity.class);
                break;
            case R.id.logout_tv:
                logoutRequest();
                break;
        }
    }

    private void logoutRequest(){
        // Local logout in overPlay runs only from onNext, once the server answers
        // HTTP_USER_LOGINOUT.
        HttpMethods.getInstance().user_loginout(mContext,getComp(),MySettingActivity.this);
    }

    private void overPlay(){
        // Clears stored user data and the login flag before opening the login screen, then
        // finishes so that going back does not return here.
        UserInfoBean.getInstance().clearUserInfo(mContext);
        UserInfoBean.getInstance().setLogin(false);
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode){
            case HttpApi.HTTP_USER_LOGINOUT:
                overPlay();
                break;
            case HttpApi.HTTP_SAFE_GETVERSION:
                if(o!=null&&!o.equals("")){
                    AppVersionBean appVersionBean = (AppVersionBean) o;
                    // The version is a numeric string. Example: installed 12 and server "13" parse
                    // to 13 > 12, so the URL and notes are stored and the label turns red; a
                    // server "12" marks the app as up to date.
                    if(appVersionBean.getVersion()!=null){
                        lastOneVersion = Integer.parseInt(appVersionBean.getVersion());
                        if(lastOneVersion>currentVersion){
                            appDownLoadUrl = appVersionBean.getUrl();
                            appUpdateRead = appVersionBean.getContent();
                            tvVersionState.setText("有新版本,点击升级！");
                            tvVersionState.setTextColor(getResources().getColor(R.color.red));
                        }else {
                            tvVersionState.setText("已经是最新版本");
                            tvVersionState.setTextColor(getResources().getColor(R.color.gray2));
                        }
                    }
                }
                break;
        }
    }

    private void toUpdateVersion() {

        VersionParams.Builder builder = new VersionParams.Builder();

        // The URL is set only when a newer version was reported. Without one (empty or missing)
        // there is nothing to offer, so no check starts.
        if(!TextUtils.isEmpty(appDownLoadUrl)) {
            // Configured as download-only with a forced fresh download, a fixed title, and the
            // server's notes as the message.
            builder.setOnlyDownload(true)
                    .setForceRedownload(true)
                    .setDownloadUrl(appDownLoadUrl)
                    .setTitle("检测到新版本")
                    .setUpdateMsg(appUpdateRead);
            AllenChecker.startVersionCheck(this, builder.build());
        }
    }
}
