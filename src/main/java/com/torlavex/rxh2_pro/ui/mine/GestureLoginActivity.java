/*
 * Checks a drawn lock pattern against the gesture password stored under the current user's id,
 * then sends the user on. initView reads the stored value once into gesturePassword and attaches
 * patternListener. Each completed pattern is hashed, compared with that value, and passed to
 * updateStatus. updateStatus sets the message text, its colour and the view's display mode, and on
 * a match opens the main screen. The forget button deletes the stored gesture, clears the user's
 * session, opens login and asks AppManager to finish its activities.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.manager.SharedPreferencesHelp;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.ToastUtil;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

public class GestureLoginActivity extends BaseActivity{
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;
    @BindView(R.id.forgetGestureBtn)
    Button forgetGestureBtn;

    /**
     * Milliseconds an error pattern stays on screen before the runnable posted in updateStatus
     * clears it.
     */
    private static final long DELAYTIME = 600L;
    /**
     * Read once in initView, with a default of "" when nothing is stored under the user id;
     * onPatternComplete compares each hashed pattern against it.
     */
    private String gesturePassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture_login;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.trans),true);
        gesturePassword = SharedPreferencesHelp.getInstance(mContext).getValue(UserInfoBean.getInstance().getUserId(),"");
        lockPatternView.setOnPatternListener(patternListener);
        updateStatus(Status.DEFAULT);
    }

    private LockPatternView.OnPatternListener patternListener =new LockPatternView.OnPatternListener() {

        // Cancels a clear still pending from an earlier ERROR, so it cannot wipe the pattern being
        // drawn now.
        @Override
        public void onPatternStart() {

            // 重置密码格子
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern leaves the status unchanged.
            if (pattern != null) {
                // 将手势转换为哈希后与保存的手势密码比较
                byte[] patternToHash = LockPatternUtil.patternToHash(pattern);
                // The hash bytes become a String in the platform default charset, so the stored
                // value must have been written the same way for equals to match.
                String pattern_pwd = new String(patternToHash);
                if (gesturePassword.equals(pattern_pwd)){
                    updateStatus(Status.CORRECT);
                }else {
                    updateStatus(Status.ERROR);
                }
            }
        }
    };
    /**
     * Each status supplies its message and colour resources. The switch then picks the display
     * mode, and only ERROR schedules an automatic clear after DELAYTIME.
     */
    private void updateStatus(Status status) {
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case ERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CORRECT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                // CORRECT leaves this screen: loginGestureSuccess starts MainActivity and finishes
                // this activity.
                loginGestureSuccess();
                break;
        }
    }


    // 密码框的显示状态
    private enum Status {

        // 默认的状态，刚开始的时候（初始化状态）
        DEFAULT(R.string.gesture_default, R.color.black_222222),

        // 密码输入错误
        ERROR(R.string.gesture_error, R.color.red_f4333c),

        // 密码输入正确
        CORRECT(R.string.gesture_correct, R.color.black_222222);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        /**
         * String and colour resource ids that updateStatus applies to messageTv.
         */
        private int strId;
        private int colorId;

    }

    /**
     * Called by the generated binding through a debouncing click listener.
     */
    @OnClick(R.id.forgetGestureBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetGestureBtn:
                // Removing the entry keyed by the user id deletes the stored gesture, so the next
                // check finds none.
                SharedPreferencesHelp.getInstance(mContext).remove(UserInfoBean.getInstance().getUserId());
                ToastUtil.makeShortText(mContext,"手势密码已清除，请重新登录");
                overPlay();
                break;
        }
    }

    /**
     * User data is cleared and the login flag reset before LoginActivity starts. After that,
     * AppManager is asked to finish all the activities it tracks.
     */
    private void overPlay() {
        UserInfoBean.getInstance().clearUserInfo(mContext);
        UserInfoBean.getInstance().setLogin(false);
        startActivity(LoginActivity.class);
        AppManager.getAppManager().finishAllActivity();
    }

    private void forgetGesturePasswrod() {
        Intent intent =new Intent(GestureLoginActivity.this, CreateGestureActivity.class);
        startActivity(intent);
        finish();
    }

    private void loginGestureSuccess() {
        startActivity(MainActivity.class);
        finish();
    }
}
