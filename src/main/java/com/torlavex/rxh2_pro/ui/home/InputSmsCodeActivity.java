/*
 * Verifies an SMS code for the phone number carried in the CreditCardUrlBean passed under
 * "extra_key". On opening, the number is pulled from the bean's extra, shown with a +86 prefix,
 * and a 90-second countdown starts. Resend calls sendCode and next calls smsVerify, both sending
 * the same JSON of the extra, and their results arrive in onNext keyed by request code. A Timer
 * thread ticks every second and posts a message to handler, which updates the resend label on the
 * UI thread.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.dialog.CustomSimpleDialog;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.CreditCardUrlBean;
import com.torlavex.rxh2_pro.model.ExtraBean;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.GsonUtil;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;
import com.net.framework.help.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入短信验证码
 */

public class InputSmsCodeActivity extends BaseActivity {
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

    private String mobile;
    private CreditCardUrlBean creditCardUrl;
    private TimerTask task;
    private Timer timer;
    /**
     * Seconds left in the countdown: reset in startTimer, read by the timer thread to choose the
     * message, and decremented only in handler.
     */
    private int TIME = 90;
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;

    private CustomSimpleDialog customSimpleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_sms_code;
    }

    @Override
    protected void initView() {
        super.initView();
        // The extra must be present; a missing bean fails with NullPointerException at the mobile
        // lookup below.
        creditCardUrl = (CreditCardUrlBean) getIntent().getSerializableExtra("extra_key");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("填写验证码");
        // The round trip through JSON turns whatever getExtra returns into an ExtraBean, so its
        // mobile can be read.
        mobile = GsonUtil.parserTFromJson(GsonUtil.parserTToJson(creditCardUrl.getExtra()), ExtraBean.class).getMobile();

        phoneNumberTv.setText("+86  " + mobile);
        startTimer();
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
        String verCode = initAuthcodeEt.getText().toString().trim();
        // An empty or rejected code only shows a toast, and no request is sent.
        if (!StringUtils.isCodeLegal(mContext, verCode)) {
            ToastUtil.makeShortText(mContext, "请输入验证码");
        } else {
            String extraStr = GsonUtil.parserTToJson(creditCardUrl.getExtra());
            LogUtils.println("extraStr===" + extraStr);
            HttpMethods.getInstance().smsVerify(mContext, getComp(), this, mobile, verCode, extraStr);
        }
    }

    private void getAuthCode() {
        String extraStr = GsonUtil.parserTToJson(creditCardUrl.getExtra());
        LogUtils.println("extraStr===" + extraStr);
        HttpMethods.getInstance().sendCode(mContext, getComp(), this, mobile, extraStr);
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_SMSVERIFY:
                String dialogMessage = null;
                // A null or empty response leaves the dialog message null; either way, pressing
                // the dialog's button finishes the activity.
                if (o != null && !o.equals("")) {
                    dialogMessage = o.toString();
                }
                getInitCustomSimpleDialog().getSimpleSingleBtn("", "确定", dialogMessage, null);
                break;
            case HttpApi.HTTP_SENDCODE:
                // Restarting resets the countdown to 90; the "sent" text stays only until the
                // first tick, one second later, replaces it.
                startTimer();
                getAuthcodeTv.setText("验证码已发送");
                break;
        }
    }

    private CustomSimpleDialog getInitCustomSimpleDialog() {
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(mContext, new CustomSimpleDialog.DialogCallback() {
                @Override
                public void onDialogButtonOk(Object customData) {
                    finish();
                }
            });
        }
        return customSimpleDialog;
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * timer thread are handled there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    getAuthcodeTv.setTextColor(getResources().getColor(R.color.gray));
                    // Pre-decrement: the first tick turns 90 into 89, so ticks show 89 down to 0.
                    // Once TIME reaches 0, each later tick sends CODE_REPEAT, which re-enables the
                    // label every second until the timer is cancelled.
                    getAuthcodeTv.setText("重新发送(" + (--TIME) + "s)");
                    getAuthcodeTv.setClickable(false);
                    break;
                case CODE_REPEAT:
                    getAuthcodeTv.setTextColor(getResources().getColor(R.color.main_color));
                    getAuthcodeTv.setText("重新获取");
                    getAuthcodeTv.setClickable(true);
                    break;
            }
        }
    };

    /**
     * 倒计时结束后允许重新获取验证码
     */
    private void startTimer() {
        // Cancelling the previous timer first keeps a resend from leaving two timers ticking
        // against the same TIME.
        clearTask();
        TIME = 90;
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
        // The first tick comes after one second, then one every second.
        timer.schedule(task, 1000, 1000);
    }

    private void clearTask() {
        if (timer != null) {
            timer.cancel();
            // Nulling the fields lets the null checks skip work when this runs again from
            // startTimer or onDestroy.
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
