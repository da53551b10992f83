/*
 * Resets a password by SMS verification. The get-code button requests an "uppwd" SMS code. Its
 * reply starts a 60-second countdown, in which a Timer thread posts ticks to a Handler that
 * relabels the button. Submit validates the number, code and new password, RSA-encrypts the
 * password and sends user_forgetpassword. Its reply shows a toast and closes the screen. Three
 * fields share a watcher that switches the submit button's background.
 */
package com.torlavex.rxh2_pro.ui.login;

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
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPwdActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_phone_code)
    EditText etPhoneCode;
    @BindView(R.id.et_phone_pwd)
    EditText etPhonePwd;
    @BindView(R.id.bt_getcode)
    Button btGetcode;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    private boolean pwdshow;
    /**
     * Together with timer, holds the running countdown; clearTask cancels and nulls both before
     * any restart and on destroy.
     */
    private TimerTask task;
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;
    /**
     * Seconds left on the countdown, reset to 60 by startTimer and decremented only inside the
     * TimerTask.
     */
    private int TIME = 60;
    private Timer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText(R.string.forget_pwd_title_text);
        // All three fields share one watcher, which re-evaluates every field on each edit.
        etPhoneNum.addTextChangedListener(this);
        etPhonePwd.addTextChangedListener(this);
        etPhoneCode.addTextChangedListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A separate watcher re-enables the get-code button once the trimmed number reaches 11
        // characters; shorter input never disables it.
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String  loginMobile = editable.toString().trim();
                if (loginMobile.length() == 11) {
                    btGetcode.setClickable(true);
                }
            }
        });


    }

    @OnClick({R.id.title_left_iv, R.id.bt_getcode, R.id.button_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.bt_getcode:
                getAuthCode();
                break;
            case R.id.button_submit:
                sutMitForget();
                break;
        }
    }

    private void getAuthCode() {
        String mobile = etPhoneNum.getText().toString().trim();
        if (StringUtils.isPhone(mContext, mobile)) {
            // The request goes out only when isPhone accepts the trimmed number; the reply is
            // handled in onNext as HTTP_SMS_AUTHCODE_UPPWD.
            HttpMethods.getInstance().sms_authcode(mContext, getComp(), this, mobile, "uppwd");
        }
    }

    private void sutMitForget() {
        // As in getAuthCode, the number is trimmed before isPhone and the request.
        String phoneNumber = etPhoneNum.getText().toString().trim();
        String verificationCode = etPhoneCode.getText().toString();
        String phonePwd = etPhonePwd.getText().toString();
        // The checks short-circuit, so a failed number check skips the code and password checks;
        // code and password are used untrimmed.
        if (StringUtils.isPhone(mContext, phoneNumber) && StringUtils.isCodeLegal(mContext, verificationCode) && StringUtils.isPwdLegal(mContext, phonePwd) ) {
            try {
                // An encryption exception ends the submit without sending a request.
                phonePwd = RSAUtil.encryptByPublicKey(phonePwd);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            HttpMethods.getInstance().user_forgetpassword(mContext, getComp(), this, phoneNumber, verificationCode, phonePwd);
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {

            // Back to the login screen beneath, so no second one is left behind MainActivity.
            case HttpApi.HTTP_USER_FORGETPASSWORD:
                ToastUtil.makeShortText(mContext, R.string.modify_success_text);
                finish();
                break;
            case HttpApi.HTTP_SMS_AUTHCODE_UPPWD:
                ToastUtil.makeShortText(mContext, R.string.verification_code_send_success_text);
                // Disabled at once; the countdown ticks keep it disabled until CODE_REPEAT.
                btGetcode.setClickable(false);
                startTimer();
                break;
        }
    }
    /**
     * 定时器动画
     */
    private void startTimer() {
        // Cancels any earlier countdown so a repeated code request restarts cleanly at 60.
        clearTask();
        TIME = 60;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Counted down here, on the timer's thread, so that ticks still queued carry their own
                // second.
                if (TIME > 0) {
                    message.what = CODE_ING;
                    // Pre-decrement: with TIME at 60 the first tick carries 59, and the tick that
                    // finds 1 carries 0. Every later tick sends CODE_REPEAT until clearTask runs.
                    message.arg1 = --TIME;
                } else {
                    message.what = CODE_REPEAT;
                }
                handler.sendMessage(message);
            }
        };
        // The first tick fires one second after the code-sent reply, then every second.
        timer.schedule(task, 1000, 1000);
    }
    /**
     * The no-argument Handler runs handleMessage on the Looper of the thread that created the
     * activity, which keeps the button updates off the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    btGetcode.setTextColor(getResources().getColor(R.color.gray));//设置灰色
                    btGetcode.setText(getString(R.string.regain_send_text) + "(" + msg.arg1 + "s" + ")");
                    // Setting the button unclickable on every tick overrides the phone watcher,
                    // which may have re-enabled it on an 11-character edit within the last second.
                    btGetcode.setClickable(false);
                    break;
                case CODE_REPEAT:
                    btGetcode.setTextColor(getResources().getColor(R.color.text_blue));//设置蓝色
                    btGetcode.setText(R.string.regain_text);
                    // With TIME exhausted, the button becomes clickable again so the user can
                    // request a new code.
                    btGetcode.setClickable(true);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Cancelling the Timer stops its thread from running further tasks; task is cancelled and
     * nulled as well, so both references are cleared for the next startTimer.
     */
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

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This sets only the background; a click still reaches sutMitForget, which validates the
        // fields itself.
        if (StringUtils.isBlank(etPhoneNum.getText().toString())
                || StringUtils.isBlank(etPhonePwd.getText().toString())
                || StringUtils.isBlank(etPhoneCode.getText().toString())) {
            buttonSubmit.setBackgroundResource(R.drawable.login_bg_disabled);
        } else {

            buttonSubmit.setBackgroundResource(R.drawable.btn_login_bg);
        }
    }
}
