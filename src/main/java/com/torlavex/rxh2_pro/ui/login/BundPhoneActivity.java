/*
 * Registers a phone account, together with third-party data passed in by the caller, after SMS
 * verification. The user enters a number, SMS code, password and an optional code that a QR scan
 * can fill in. Submit validates these, RSA-encrypts the password and sends the registration
 * request. Replies arrive in onNext, keyed by request code. A code-sent reply starts a 60-second
 * countdown on the get-code button: a Timer posts ticks to a Handler that updates the button. A
 * register reply stores the login and opens MainActivity.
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

public class BundPhoneActivity extends BaseActivity implements SubscriberListener, TextWatcher {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_phone_pwd)
    EditText etPhonePwd;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.bt_getcode)
    Button btGetcode;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.et_phone_ma)
    EditText etPhoneMa;
    @BindView(R.id.iv_saomiao_ma)
    ImageView ivSaomiaoMa;
    private boolean pwdshow;
    /**
     * Holds the running countdown together with timer; clearTask cancels and nulls both, so
     * calling startTimer again never leaves an older schedule ticking.
     */
    private TimerTask task;
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;
    /**
     * Seconds left on the countdown. startTimer resets it to 60 and the handler decrements it once
     * per CODE_ING message, so the first tick shows 59, the tick that finds 1 shows 0, and every
     * later tick sends CODE_REPEAT until clearTask stops the timer.
     */
    private int TIME = 60;
    /**
     * loginMobile is rewritten by the phone watcher and again by getAuthCode and sutMitRegister;
     * loginPwd holds the encrypted password once a submit passes validation.
     */
    private String loginMobile, loginPwd;

    private Timer timer;

    /**
     * Read from the intent extra "json_Key" in initView and forwarded unchanged as the last
     * argument of user_register; it is null when the extra is absent.
     */
    private String thirdPartyJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Request code used when launching the scanner.
     */
    private int REQUEST_CODE = 1;

    /**
     * This field hides Activity.RESULT_OK inside this class, so onActivityResult accepts a scan
     * only when the returned resultCode is 0xA1.
     */
    private int RESULT_OK = 0xA1;

    @Override
    protected void initView() {
        super.initView();
        thirdPartyJson = getIntent().getStringExtra("json_Key");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("绑定手机号");

        // A single watcher serves all three fields; its afterTextChanged rechecks every field on
        // each edit, whichever one changed.
        etPhoneNum.addTextChangedListener(this);
        etPhonePwd.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // A second watcher on the phone field makes the get-code button clickable again once the
        // trimmed text is 11 characters long; shorter text never disables it.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                loginMobile = editable.toString().trim();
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
        // The request goes out only when isPhone accepts the number; "reg" is the type passed for
        // this screen, whose reply is handled in onNext as HTTP_SMS_AUTHCODE_REG.
        if (StringUtils.isPhone(mContext, loginMobile)) {
            HttpMethods.getInstance().sms_authcode(mContext, getComp(), this, loginMobile, "reg");
        }
    }

    /**
     * 定时器动画
     */
    private void startTimer() {
        // Stops any previous countdown first, so a second code request restarts from 60 instead of
        // running two timers.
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
        // The first tick fires after one second, then every second.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the activity, so
     * button updates run there while the TimerTask runs on the Timer's own thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    btGetcode.setTextColor(getResources().getColor(R.color.gray));//设置灰色
                    // Decrements before display: TIME 60 becomes 59 on screen.
                    btGetcode.setText(getString(R.string.regain_send_text) + "(" + (--TIME) + "s" + ")");
                    break;
                case CODE_REPEAT:
                    btGetcode.setTextColor(getResources().getColor(R.color.text_blue));//设置蓝色
                    btGetcode.setText(R.string.regain_text);
                    btGetcode.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    private void clearTask() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != task) {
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
        String verificationCode = etPhoneCode.getText().toString();
        loginPwd = etPhonePwd.getText().toString();
        String phoneMa = etPhoneMa.getText().toString();
        // The checks short-circuit left to right, so a bad number stops the code and password
        // checks. Only the number is trimmed.
        if (StringUtils.isPhone(mContext, loginMobile) && StringUtils.isCodeLegal(mContext, verificationCode) && StringUtils.isPwdLegal(mContext, loginPwd)) {
            try {
                // If encryption throws, the submit ends here without sending any request.
                loginPwd = RSAUtil.encryptByPublicKey(loginPwd);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            // phoneMa may be empty or hold a scanned value; thirdPartyJson rides along with the
            // registration.
            HttpMethods.getInstance().user_register(mContext, getComp(), this, loginMobile, verificationCode, loginPwd, phoneMa, "3", thirdPartyJson);

        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);

        // httpcode tells which request replied; codes not listed here get only the base class
        // handling.
        switch (httpcode) {
            case HttpApi.HTTP_USER_REGISTER:
                LoginBean lb = (LoginBean) o;
                loginSuccess(lb);
                break;
            case HttpApi.HTTP_SMS_AUTHCODE_REG:
                ToastUtil.makeShortText(mContext, R.string.verification_code_send_success_text);
                // The button becomes clickable again only when CODE_REPEAT arrives or the phone
                // watcher sees an 11-character number.
                btGetcode.setClickable(false);
                startTimer();
                break;
        }
    }

    private void loginSuccess(LoginBean lb) {
        // Marks the user logged in and stores the returned LoginBean before closing LoginActivity
        // and opening MainActivity, then finishes this screen.
        UserInfoBean.getInstance().setLogin(true);
        UserInfoBean.getInstance().setAccess(lb);
        AppManager.getAppManager().killActivity(LoginActivity.class);
        startActivity(MainActivity.class);
        finish();
    }


    /**
     * 扫码
     */
    private void toScan() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // With rxpermissions2, request emits a single true only when every listed permission is
        // granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(BundPhoneActivity.this, CaptureActivity.class);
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
        if (resultCode == RESULT_OK) {
            // The scanner's text under "qr_scan_result" goes into the etPhoneMa field and is sent
            // with the next submit.
            String scanResult = data.getExtras().getString("qr_scan_result");
            etPhoneMa.setText(scanResult);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This changes only the submit button's background; clicks still reach sutMitRegister,
        // which runs its own validation.
        if (StringUtils.isBlank(etPhoneNum.getText().toString())
                || StringUtils.isBlank(etPhonePwd.getText().toString())
                || StringUtils.isBlank(etPhoneCode.getText().toString())) {
            buttonSubmit.setBackgroundResource(R.drawable.login_bg_disabled);
        } else {

            buttonSubmit.setBackgroundResource(R.drawable.btn_login_bg);
        }
    }
}
