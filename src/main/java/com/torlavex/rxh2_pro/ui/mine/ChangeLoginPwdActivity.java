/*
 * Changes the login password after SMS verification. Tapping get-code sends a code to the mobile
 * stored in UserInfoBean and starts a 60-second countdown. A Timer thread posts a message every
 * second to handler, which updates the button on the main thread and re-enables it at the end.
 * Submitting checks both passwords, the confirmation and the code, RSA-encrypts the old and new
 * passwords and sends them. The success reply closes the screen. TIME is shared: the timer thread
 * reads it and the handler decrements it.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改登录密码
 */
public class ChangeLoginPwdActivity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.input_old_pwd)
    EditText inputOldPwd;//输入老密码
    @BindView(R.id.input_new_pwd)
    EditText inputNewPwd;//输入新密码
    @BindView(R.id.input_new2_pwd)
    EditText inputNew2Pwd;//确认新密码
    @BindView(R.id.change_pwd_bt)
    Button changePwdBt;//提交
    @BindView(R.id.input_verfcode)
    EditText inputVerfcode;//输入验证码
    @BindView(R.id.bt_getcode)
    Button btGetcode;

    /**
     * Seconds remaining in the countdown. startTimer resets it to 60, only handler decrements it,
     * and the timer thread reads it to choose the message type.
     */
    private int TIME = 60;
    private Timer timer;
    private TimerTask task;
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;

    /**
     * Created with the no-argument constructor while the activity is constructed, so it processes
     * messages on the main thread, where touching the button is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    btGetcode.setTextColor(getResources().getColor(R.color.white));
                    //设置剩余秒数
                    btGetcode.setText(getString(R.string.regain_send_text) + "(" + (--TIME) + "s)");
                    break;
                case CODE_REPEAT:
                    btGetcode.setTextColor(getResources().getColor(R.color.white));
                    btGetcode.setText(R.string.regain_text);
                    // Restores the tap that getAuthCode disabled when the countdown started.
                    btGetcode.setClickable(true);
                    // The countdown has ended: its timer stops here.
                    clearTask();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changeloginpwd;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.modify_login_pwd_text);

        StatusBarCompat.setStatusBarColor(ChangeLoginPwdActivity.this, getResources().getColor(R.color.title_bg),true);
    }

    @OnClick({R.id.title_left_iv, R.id.bt_getcode, R.id.change_pwd_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv://返回
                this.finish();
                break;
            case R.id.bt_getcode://获取验证码
                getAuthCode();
                break;
            case R.id.change_pwd_bt://提交
                toUpdatePwd();
                break;
        }
    }

    //获取验证码
    private void getAuthCode() {
        String mobile = UserInfoBean.getInstance().getMobile();
        if (StringUtils.isPhone(mContext, mobile)) {
            //开启定时器
            startTimer();
            btGetcode.setClickable(false);
            //请求验证码
            HttpMethods.getInstance().sms_authcode(mContext, getComp(), this, mobile, "upwd");
        }
    }

    //开启定时器
    private void startTimer() {
        // Cancels any earlier countdown first so that two timers never drive TIME at once.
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
        // The first tick comes after one second, then one comes every second until clearTask
        // cancels it.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Safe to call repeatedly: nulling both references turns later calls into no-ops. It runs from
     * startTimer, the end of the countdown and onDestroy.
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

    private void toUpdatePwd() {
        String oldPassword = inputOldPwd.getText().toString().trim();
        String newPassword = inputNewPwd.getText().toString().trim();
        String new2Password = inputNew2Pwd.getText().toString().trim();
        String code = inputVerfcode.getText().toString().trim();

        // Short-circuit order means the new password is checked only if the old one passes. The
        // match and the code are checked only after both.
        if (StringUtils.isPwdLegal(mContext, oldPassword) && StringUtils.isPwdLegal(mContext, newPassword)) {
            if (!newPassword.equals(new2Password)) {
                ToastUtil.makeShortText(mContext, R.string.pwd_inconformity_text);
            } else if (StringUtils.isCodeLegal(mContext, code)) {
                String mobile = UserInfoBean.getInstance().getMobile();
                // Only the two passwords are encrypted; the mobile and the code are sent as they
                // are. A failure here prints the trace and sends nothing.
                try {
                    oldPassword = RSAUtil.encryptByPublicKey(oldPassword);
                    newPassword = RSAUtil.encryptByPublicKey(newPassword);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                HttpMethods.getInstance().user_updateloginpassword(mContext, getComp(), this, oldPassword, newPassword, mobile, code);
            }
        }
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_UPDATELOGINPASSWORD://修改密码成功
                ToastUtil.makeShortText(mContext, R.string.pwd_modify_success_text);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // ChangeLoginPwdActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
