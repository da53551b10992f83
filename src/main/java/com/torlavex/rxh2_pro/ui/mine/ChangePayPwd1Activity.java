/*
 * First step of setting or changing the trade password. It shows the signed-in user's mobile
 * number, requests an SMS code with purpose "uppwd", runs a resend countdown and passes the typed
 * code on to ChangePayPwd2Activity. A java.util.Timer ticks once a second on its own thread and
 * posts messages to handler, which updates getAuthcodeTv on the main thread. TIME is shared
 * between them: the timer reads it and the handler decrements it. clearTask must stop the old
 * timer before a new one starts and again when the screen is destroyed.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.content.Intent;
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
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePayPwd1Activity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @BindView(R.id.init_authcode_et)
    EditText initAuthcodeEt;
    @BindView(R.id.get_authcode_tv)
    TextView getAuthcodeTv;
    @BindView(R.id.next_bt)
    Button nextBt;

    private int pwdType; // 0：设置  1：修改
    private String mobile;

    private Timer timer;
    private TimerTask task;
    /**
     * Seconds left before another code may be requested. startTimer resets it to 60, and each
     * CODE_ING message lowers it by one before it is shown.
     */
    private int TIME = 60;
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;
    /**
     * Created as a field while the activity is built on the main thread, so handleMessage runs
     * there and may touch views even though the messages come from the timer thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    getAuthcodeTv.setTextColor(getResources().getColor(
                            R.color.gray));
                    // Pre-decrement, so the first tick after a reset to 60 shows "59s". The label
                    // is made unclickable so that no second request starts during the countdown.
                    getAuthcodeTv.setText("重新发送(" + --TIME + "s)");
                    getAuthcodeTv.setClickable(false);
                    break;
                case CODE_REPEAT:
                    getAuthcodeTv.setTextColor(getResources().getColor(
                            R.color.main_color));
                    getAuthcodeTv.setText("重新获取");
                    getAuthcodeTv.setClickable(true);
                    break;
            }
        }

        ;
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepaypwd1;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // 0, which is also the default when the extra is absent, selects the "set" title; any
        // other value selects the "change" title. pwdType affects nothing else on this screen.
        pwdType = getIntent().getIntExtra("pwdType",0);
        if(pwdType==0){
            titleText.setText("设置交易密码");
        }else {
            titleText.setText("修改交易密码");
        }
        phoneNumberTv.setText(UserInfoBean.getInstance().getMobile());
    }

    @Override
    protected void initData() {
        super.initData();
        // Cached for the SMS request that getAuthCode sends.
        mobile = UserInfoBean.getInstance().getMobile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left_iv, R.id.get_authcode_tv, R.id.next_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.get_authcode_tv:
                getAuthCode();
                break;
            case R.id.next_bt:
                toSet();
                break;
        }
    }

    private void toSet() {
        String verCode =initAuthcodeEt.getText().toString().trim();
        // isCodeLegal decides whether the code may go forward. Only then is it passed on as
        // "auth_code" and this screen finished, so Back from step two does not return here.
        if (StringUtils.isCodeLegal(mContext,verCode)) {
            Intent in = new Intent();
            in.putExtra("auth_code", verCode);
            in.setClass(this, ChangePayPwd2Activity.class);
            startActivity(in);
            finish();
        }
    }

    private void getAuthCode() {
        // The countdown starts before the request is sent and does not depend on the request's
        // outcome.
        startTimer();
        // this is passed as the listener, and its onNext handles the HTTP_SMS_AUTHCODE_UPPWD
        // reply.
        HttpMethods.getInstance().sms_authcode(mContext, getComp(),this, mobile, "uppwd");
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_SMS_AUTHCODE_UPPWD:
                // This text lasts only until the next countdown tick, at most a second later,
                // replaces it.
                getAuthcodeTv.setText("验证码已发送");
                break;
        }
    }

    private void startTimer() {
        // Cancels any running countdown so that repeated taps never leave two timers posting at
        // once.
        clearTask();
        TIME = 60;
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // After 60 CODE_ING ticks TIME has reached 0. From then on every tick sends
                // CODE_REPEAT until clearTask cancels the timer.
                if (TIME > 0) {
                    message.what = CODE_ING;
                } else {
                    // 重新获取验证码
                    message.what = CODE_REPEAT;
                }
                handler.sendMessage(message);
            }
        };
        // The first tick comes one second after scheduling, then one every second.
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Does nothing for a field that is already null, and nulls both fields so that a later call is
     * a no-op.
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
}
