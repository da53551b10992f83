/*
 * Registers a new account with phone, SMS code, password and an optional invite code, which can be
 * filled in by scanning a QR code, then signs the user in. Requesting a code calls sms_authcode;
 * on success the code button is locked, and a one-second Timer posts countdown messages to a
 * Handler that relabels the button and unlocks it at zero. Submitting validates the inputs, stores
 * the RSA-encrypted password in loginPwd and calls user_register. Its success triggers user_login
 * with the same loginMobile and loginPwd, so those fields must still hold the submitted values.
 * The login reply stores the session, closes LoginActivity and opens the main screen.
 */
package com.torlavex.rxh2_pro.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.model.LoginBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.activity.CaptureActivity;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity implements SubscriberListener, TextWatcher {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.bt_getcode)
    Button btGetcode;
    @BindView(R.id.et_phone_pwd)
    EditText etPhonePwd;
    @BindView(R.id.iv_saomiao_ma)
    ImageView ivSaomiaoMa;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.et_phone_ma)
    EditText etPhoneMa;
    /**
     * Mobile number last read from the field; the watcher in initListener also refreshes it on
     * every edit.
     */
    private String loginMobile;
    /**
     * Holds the encrypted password once submitted, and toLogin reuses it unchanged.
     */
    private String loginPwd;

    private Timer timer;


    private TimerTask task;

    /**
     * Seconds left in the countdown; startTimer resets it to 60 and the handler decrements it.
     */
    private int TIME = 60;
    private static final int CODE_ING = 0X01;
    private static final int CODE_REPEAT = 0X02;
    private int REQUEST_CODE = 0X01;//扫一扫请求码
    /**
     * The result code this screen accepts from the scanner, 0xa1, is a field of this class and not
     * the platform's own constant.
     */
    private int RESULT_OK = 0Xa1;//扫一扫返回码
    private boolean pwdshow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText(R.string.register_text);

        etPhoneNum.addTextChangedListener(this);
        etPhonePwd.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);
    }

    /**
     * Created on the activity's thread, so messages from the timer thread update the button there.
     * Each CODE_ING tick decrements TIME before showing it: after startTimer sets 60, the first
     * tick shows 59s and the sixtieth shows 0s. CODE_REPEAT restores the text and colour and makes
     * the button clickable again.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    btGetcode.setTextColor(getResources().getColor(R.color.gray));
                    btGetcode.setText(getString(R.string.regain_send_text) + "(" + (--TIME) + "s)");
                    break;
                case CODE_REPEAT:
                    btGetcode.setTextColor(getResources().getColor(R.color.text_blue));
                    btGetcode.setText(R.string.regain_text);
                    btGetcode.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initListener() {
        super.initListener();
        // A second watcher on the phone field, alongside the one added in initView. It makes the
        // code button clickable once the trimmed number has exactly 11 characters, and never makes
        // it unclickable again for a shorter number.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginMobile = s.toString().trim();
                if (loginMobile.length() == 11) {
                    btGetcode.setClickable(true);
                }
            }
        });
    }

    @OnClick({R.id.title_left_iv, R.id.iv_saomiao_ma, R.id.bt_getcode, R.id.button_submit, R.id.tv_user_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.iv_saomiao_ma:
                toScan();
                break;
            case R.id.bt_getcode:
                getAuthCode();
                break;
            case R.id.button_submit:
                sutMitRegister();
                break;
            case R.id.tv_user_xieyi:
                JumpReality.jumpAppWeb(mContext, HttpApi.URL_USERAGREEMENT);
                break;
        }
    }

    private void getAuthCode() {
        loginMobile = etPhoneNum.getText().toString().trim();
        if (StringUtils.isPhone(mContext, loginMobile)) {
            // The code is requested with the type "reg". The button is locked and the countdown
            // started only when the success reply arrives in onNext.
            HttpMethods.getInstance().sms_authcode(mContext,getComp(),this, loginMobile, "reg");
        }
    }

    private void startTimer() {
        // Cancels any running countdown first, so repeated requests never leave two timers
        // posting.
        clearTask();
        TIME = 60;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                if (TIME > 0) {
                    message.what = CODE_ING;
                } else {
                    message.what = CODE_REPEAT;
                }
                handler.sendMessage(message);
            }
        };
        // First run one second after scheduling, then every second. Once TIME reaches 0, each run
        // posts CODE_REPEAT every second until clearTask is called.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Cancels and drops both the timer and the task; the null checks let it run when neither
     * exists.
     */
    private void clearTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown would otherwise keep ticking and posting to this screen after it is gone.
        clearTask();
        super.onDestroy();
    }

    private void sutMitRegister() {
        loginMobile = etPhoneNum.getText().toString().trim();
        // Code, password and invite code are read untrimmed, unlike the mobile number.
        final String verificationCode = etPhoneCode.getText().toString();
        loginPwd = etPhonePwd.getText().toString();
        String inviteCode = etPhoneMa.getText().toString();

        // Registration is sent only when phone, code and password all pass; the invite code is not
        // validated and may be empty.
        if (StringUtils.isPhone(mContext, loginMobile)
                && StringUtils.isCodeLegal(mContext, verificationCode)
                && StringUtils.isPwdLegal(mContext, loginPwd)) {
            try {
                // From here loginPwd holds the encrypted password, which toLogin later sends as it
                // is.
                loginPwd = RSAUtil.encryptByPublicKey(loginPwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            HttpMethods.getInstance().user_register(mContext,getComp(),this, loginMobile, verificationCode, loginPwd, inviteCode,"3","");
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_REGISTER:
                // A successful registration goes straight to login with the stored credentials.
                toLogin();
                break;
            case HttpApi.HTTP_USER_LOGIN:
                LoginBean lb = (LoginBean) o;
                loginSuccess(lb);
                break;
            // The button is locked and the 60-second countdown started only after the server
            // confirms the SMS was sent.
            case HttpApi.HTTP_SMS_AUTHCODE_REG:
                ToastUtil.makeShortText(mContext,R.string.verification_code_send_success_text);
                btGetcode.setClickable(false);
                startTimer();
                break;
        }
    }

    private void toLogin() {
        HttpMethods.getInstance().user_login(mContext,getComp(),this, loginMobile, loginPwd);
    }

    private void loginSuccess(LoginBean lb) {
        UserInfoBean.getInstance().setLogin(true);
        UserInfoBean.getInstance().setAccess(lb);
        // Also closes any open LoginActivity, so neither login nor registration stays beneath the
        // main screen.
        AppManager.getAppManager().killActivity(LoginActivity.class);
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void toScan() {
        //权限处理
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(RegisterActivity.this, CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            ToastUtil.makeShortText(mContext, R.string.open_camera_permission_text);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自定义的Result_OK
        if (resultCode == RESULT_OK) {
            Bundle bunble = data.getExtras();
            String scanResult = bunble.getString("qr_scan_result");
            etPhoneMa.setText(scanResult);
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The submit button looks enabled only when phone, password and code are all non-blank.
        // The invite code is not part of the check, and this only changes the look.
        if (!StringUtils.isBlank(etPhoneNum.getText().toString()) && !StringUtils.isBlank(etPhonePwd.getText().toString()) && !StringUtils.isBlank(etPhoneCode.getText().toString())) {
            buttonSubmit.setBackgroundResource(R.drawable.btn_login_bg);
        } else {
            buttonSubmit.setBackgroundResource(R.drawable.login_bg_disabled);
        }
    }
}
