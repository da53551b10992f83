/*
 * Signs a user in by phone and password or through WeChat, Weibo or QQ authorization, and checks
 * for an app update when the screen opens. Phone login validates both fields, RSA-encrypts the
 * password and calls user_login. Third-party login goes through a ThirdPartyAuth built on first
 * use, whose callback stores the returned JSON and passes it to a LoginRequest built on first use.
 * Server replies reach onNext keyed by request code: a login reply saves the session and opens the
 * main screen, and a version reply may start the update dialog. A no-bound-phone error forwards
 * the last third-party JSON to phone binding.
 */
package com.torlavex.rxh2_pro.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppContext;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.base.Constant;
import com.torlavex.rxh2_pro.dialog.LoadAnimProgressDialog;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.AppVersionBean;
import com.torlavex.rxh2_pro.model.LoginBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.request.LoginRequest;
import com.torlavex.rxh2_pro.thirdparty.ThirdPartyAuth;
import com.torlavex.rxh2_pro.thirdparty.ThirdPartyListener;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.updataversion.CustomVersionDialogActivity;
import com.torlavex.rxh2_pro.utils.AppUtil;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import zxb.baby.com.push.Push;

//登录页面
public class LoginActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_phone_pwd)
    EditText etPhonePwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.button_login)
    Button buttonLogin;
    /**
     * Version code of the installed package, set in getNewVersion and compared with the server's
     * version in onNext.
     */
    private int currentVersion;
    private LoginRequest loginRequest;
    private ThirdPartyAuth thirdPartyAuth;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it stays 0 until the
     * first press.
     */
    private long firstTime = 0;
    /**
     * Last JSON payload from a third-party authorization, kept so onError can hand it to phone
     * binding.
     */
    private String json;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Static launcher that starts this screen from any Context with a plain explicit intent.
     */
    public static void startActivity(Context c) {
        Intent i = new Intent(c, LoginActivity.class);
        c.startActivity(i);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // The update check starts as soon as the view is built; its answer arrives later in onNext
        // under HTTP_SAFE_GETVERSION.
        getNewVersion();
        // Both fields share this activity as watcher, so afterTextChanged restyles the login
        // button whenever either one changes.
        etPhoneNum.addTextChangedListener(this);
        etPhonePwd.addTextChangedListener(this);
    }

    private void getNewVersion() {
        PackageInfo vInfo = AppUtil.getCurrentVersion(mContext);
        currentVersion = vInfo.versionCode;
        // Sends the current version code as a string, along with the package name and the
        // UMENG_CHANNEL meta-data value.
        HttpMethods.getInstance().safe_getversion(mContext, getComp(), this, "" + currentVersion, AppContext.context().getPackageName(), UIUtils.getMetaData("UMENG_CHANNEL"));
    }

    @OnClick({R.id.tv_register, R.id.tv_forget_pwd, R.id.button_login, R.id.iv_wechat_login, R.id.iv_weibo_login, R.id.iv_qq_login, R.id.tv_ac, R.id.tv_phone})
    public void onViewClicked(View view) {
        // Dispatches by view id; the three social icons share one ThirdPartyAuth instance and
        // differ only in which platform authorization they start.
        switch (view.getId()) {
            case R.id.tv_register:
                toRegister();
                break;
            case R.id.tv_forget_pwd:
                toFindPwd();
                break;
            case R.id.button_login:
                toLogin();
                break;
            case R.id.iv_wechat_login:
                thirdPartyAuthLogin().weChatAuth();
                break;
            case R.id.iv_weibo_login:
                thirdPartyAuthLogin().sinaAuth();
                break;
            case R.id.iv_qq_login:
                thirdPartyAuthLogin().qqAuth();
                break;
            case R.id.tv_ac:
                JumpReality.jumpAppWeb(mContext, HttpApi.URL_USERAGREEMENT);
                break;
            case R.id.tv_phone:
                // ACTION_DIAL opens the dialer with the hotline number filled in but does not
                // place the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.hotline_phone_text)));
                startActivity(intent);
                break;
        }
    }

    /**
     * Without a download URL (empty or missing) there is nothing to offer, so no check starts.
     */
    private void toUpdateVersion(String appDownLoadUrl, String appUpdateRead, int force) {
        VersionParams.Builder builder = new VersionParams.Builder();
        if (!TextUtils.isEmpty(appDownLoadUrl)) {
            // Download-only mode with forced redownload, pointed at the URL the server returned,
            // with the server's update text as the message.
            builder.setOnlyDownload(true)
                    .setForceRedownload(true)
                    .setDownloadUrl(appDownLoadUrl)
                    .setTitle(getString(R.string.detection_updata_text))
                    .setUpdateMsg(appUpdateRead);
            // Only a force value of exactly 1 marks the update as forced; 0, 2 or any other value
            // counts as optional. The flag is static, so each check overwrites it.
            if(force == 1){
                CustomVersionDialogActivity.isForceUpdate = true;
            }else{
                CustomVersionDialogActivity.isForceUpdate = false;
            }
            CustomVersionDialogActivity.Msg = appUpdateRead;
            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
            // The static dialog fields above are set before this call, so they already hold this
            // update's values when the checker opens CustomVersionDialogActivity.
            AllenChecker.startVersionCheck(LoginActivity.this, builder.build());
        }
    }

    private void toFindPwd() {
        startActivity(ForgetPwdActivity.class);
    }

    private void toRegister() {
        startActivity(RegisterActivity.class);
    }

    private void toLogin() {
        // Both values are trimmed, so surrounding spaces never reach validation or the server.
        String mobile = etPhoneNum.getText().toString().trim();
        String passWord = etPhonePwd.getText().toString().trim();
        // Nothing is sent unless both the phone check and the password check pass.
        if (StringUtils.isPhone(mContext, mobile) && StringUtils.isPwdLegal(mContext, passWord)) {
            try {
                // Replaces the password with its RSA public-key encryption before it is sent.
                passWord = RSAUtil.encryptByPublicKey(passWord);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpMethods.getInstance().user_login(mContext, getComp(), this, mobile, passWord);
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        // The base class handles the reply first; this override then acts only on the login and
        // version request codes.
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_LOGIN://登陆
                LoginBean lb = (LoginBean) o;
                loginSuccess(lb);
                break;
            case HttpApi.HTTP_SAFE_GETVERSION://版本更新
                // The version reply may be null or an empty string instead of a bean, and both
                // cases are skipped before the cast.
                if (o != null && !o.equals("")) {
                    AppVersionBean appVersionBean = (AppVersionBean) o;
                    if (appVersionBean.getVersion() != null) {
                        // The server version must be a decimal integer string. For example, server
                        // "105" against installed 104 starts the update, while "104" or lower does
                        // nothing.
                        int lastOneVersion = Integer.parseInt(appVersionBean.getVersion());
                        if (lastOneVersion > currentVersion) {
                            String appDownLoadUrl = appVersionBean.getUrl();
                            String appUpdateRead = appVersionBean.getContent();
                            toUpdateVersion(appDownLoadUrl, appUpdateRead, appVersionBean.getIsForce());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        super.onError(errorCode);
        // Only the no-bound-phone code is handled here. json is assigned only by the third-party
        // callback, so it carries the latest authorization payload, or null if no third-party
        // login has run.
        if (errorCode == Constant.NO_BUND_PHONE){
            Bundle bundle = new Bundle();
            bundle.putString("json_Key",json);
            JumpManager.getInstance().jumpFromTo(mContext, BundPhoneActivity.class, bundle);
        }
    }

    private void loginSuccess(LoginBean lb) {
        // Marks the shared UserInfoBean as logged in and stores the login reply before the user id
        // is read below.
        UserInfoBean.getInstance().setLogin(true);
        UserInfoBean.getInstance().setAccess(lb);
        // The push alias is the user id as a string, read after setAccess so it reflects this
        // login.
        Push.setAlias(this, UserInfoBean.getInstance().getUserId()+"");
        startActivity(MainActivity.class);
        // Finishing removes the login screen, so pressing back on the main screen does not return
        // here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Double-press to exit. The first back press shows a hint and stamps firstTime; a second
        // press less than 2000 ms later exits the whole app. With firstTime at 10000, a press at
        // 11500 exits (1500 < 2000), while a press at 12500 only shows the hint again and
        // restamps.
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果两次按键时间间隔大于2秒，则不退出
            if (secondTime - firstTime < 2000) {
                //两次按键小于2秒时，退出应用
                AppManager.getAppManager().AppExit();
            } else {
                //将第一次按键时间赋值给firstTime
                ToastUtil.makeShortText(getApplicationContext(), R.string.app_out_hint);
                firstTime = System.currentTimeMillis();
            }
            // Back is always consumed here, so it never simply finishes this activity; other keys
            // keep the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks the raw, untrimmed text of both fields. Only the background changes between the
        // enabled and disabled looks; toLogin still does the real validation.
        if (!StringUtils.isBlank(etPhoneNum.getText().toString()) && !StringUtils.isBlank(etPhonePwd.getText().toString())) {
            buttonLogin.setBackgroundResource(R.drawable.btn_login_bg);
        } else {
            buttonLogin.setBackgroundResource(R.drawable.login_bg_disabled);
        }
    }

    private ThirdPartyAuth thirdPartyAuthLogin() {
        // Built once on first use and reused for all three platforms.
        if (thirdPartyAuth == null)
            thirdPartyAuth = new ThirdPartyAuth(this, new ThirdPartyListener() {
                @Override
                public void onThirdPartyData(SHARE_MEDIA platform, String json) {
                    // Stored before dispatch, so a later NO_BUND_PHONE error can forward this
                    // payload.
                    LoginActivity.this.json=json;
                    // Each platform's JSON goes to its own LoginRequest call; any other platform
                    // value is ignored.
                    if (platform == SHARE_MEDIA.WEIXIN) {
                        LogUtils.println("微信授权数据====");
                        loginRequest().weChatLogin(json);
                    } else if (platform == SHARE_MEDIA.QQ) {
                        LogUtils.println("QQ授权数据====");
                        loginRequest().qqLogin(json);
                    } else if (platform == SHARE_MEDIA.SINA) {
                        LogUtils.println("新浪微博授权数据====");
                        loginRequest().weiboLogin(json);
                    }
                }
            });
        return thirdPartyAuth;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dismisses the third-party progress dialog on every resume, such as on return from an
        // authorization screen. The null checks cover the case where no third-party login has
        // started.
        if(thirdPartyAuth!=null && thirdPartyAuth.getLoadProgressDialog()!=null) {
            LoadAnimProgressDialog loadProgressDialog = thirdPartyAuth.getLoadProgressDialog();
            loadProgressDialog.dismissProgressDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the social SDK can complete an authorization
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private LoginRequest loginRequest() {
        // Created on the first third-party callback and reused afterwards.
        if (loginRequest == null) {
            loginRequest = new LoginRequest(this);
        }
        return loginRequest;
    }
}
