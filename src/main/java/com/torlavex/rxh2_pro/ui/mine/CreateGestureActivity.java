/*
 * Has the user draw an unlock pattern twice and, when both drawings match, stores it for the
 * current user. The pattern listener drives a small state machine. The first complete pattern of
 * at least four cells is hashed into firstPassword, and each later pattern is compared with it.
 * updateStatus then shows the matching message and colour and acts on the pattern views.
 * firstPassword is never reset here, so after a failed confirmation the user redraws only the
 * confirming pattern, against the same first one.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.manager.SharedPreferencesHelp;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.ToastUtil;
import com.star.lockpattern.util.LockPatternUtil;
import com.star.lockpattern.widget.LockPatternIndicator;
import com.star.lockpattern.widget.LockPatternView;

import java.util.List;

/**
 * 设置手势密码：绘制一次，再绘制一次确认，一致后按用户 id 保存
 */
public class CreateGestureActivity extends BaseActivity {
    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatterIndicator;
    @BindView(R.id.messageTv)
    TextView messageTv;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;

    /**
     * Milliseconds that a first drawing or an error pattern stays on screen before
     * postClearPatternRunnable wipes it.
     */
    private static final long DELAYTIME = 600L;
    //至少连接的点数
    private static final int MIN_CELL_COUNT = 4;
    //第一次绘制的手势（哈希，与 GestureLoginActivity 比较时的形式相同）
    private String firstPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_gesture;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.create_gesture_title);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // The listener has to be attached before the user can draw. patternListener is a field
        // initialiser, so it is already set when initView runs.
        lockPatternView.setOnPatternListener(patternListener);
        // Starts in DEFAULT, showing the first prompt in the normal colour with an empty pattern.
        updateStatus(Status.DEFAULT, null);
    }

    private LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Cancels any clear still pending from the last attempt, so it cannot wipe the pattern
            // the user is drawing now.
            lockPatternView.removePostClearPatternRunnable();
        }

        @Override
        public void onPatternComplete(List<LockPatternView.Cell> pattern) {
            // A null pattern is ignored and the status shown stays as it was.
            if (pattern != null) {
                // The hash is wrapped in a String so that it can be compared with equals and
                // stored as a preferences value.
                String pattern_pwd = new String(LockPatternUtil.patternToHash(pattern));
                // A null firstPassword means this is the first drawing. Otherwise it is the
                // confirming one.
                if (firstPassword == null) {
                    // The minimum length is checked only on the first drawing. For example, a
                    // three-cell first try shows LESSERROR and leaves firstPassword null, so the
                    // next drawing is still treated as the first.
                    if (pattern.size() < MIN_CELL_COUNT) {
                        updateStatus(Status.LESSERROR, pattern);
                    } else {
                        firstPassword = pattern_pwd;
                        updateStatus(Status.CORRECT, pattern);
                    }
                } else if (firstPassword.equals(pattern_pwd)) {
                    updateStatus(Status.CONFIRMCORRECT, pattern);
                } else {
                    updateStatus(Status.CONFIRMERROR, pattern);
                }
            }
        }
    };

    /**
     * Sets the message text and colour from the status's resource ids, then applies that status's
     * effect to the pattern views. pattern is only read for CORRECT and may be null for DEFAULT.
     */
    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        messageTv.setText(status.strId);
        messageTv.setTextColor(getResources().getColor(status.colorId));
        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                // 第一次的手势显示在上方的小图上，稍后清空，等待再次绘制
                lockPatterIndicator.setIndicator(pattern);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case LESSERROR:
            case CONFIRMERROR:
                // Both failure states show the drawn pattern in error style, then clear it after
                // DELAYTIME so the user can draw again.
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                // Stores the first drawing's hash under the current user id. The confirming hash
                // is equal to it at this point.
                SharedPreferencesHelp.getInstance(mContext).setValue(UserInfoBean.getInstance().getUserId(), firstPassword);
                ToastUtil.makeShortText(mContext, R.string.create_gesture_confirm_correct);
                // Closing the screen ends the flow. Without it, further drawings would be compared
                // against the saved pattern again.
                finish();
                break;
        }
    }

    // 绘制状态
    private enum Status {
        // 默认，开始绘制
        DEFAULT(R.string.create_gesture_default, R.color.black_222222),
        // 第一次绘制完成，请再次绘制
        CORRECT(R.string.create_gesture_correct, R.color.black_222222),
        // 连接的点数不够
        LESSERROR(R.string.create_gesture_less_error, R.color.red_f4333c),
        // 两次绘制不一致
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_f4333c),
        // 两次一致，设置成功
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.black_222222);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        /**
         * Resource ids for a string and a colour. updateStatus reads them for the message text and
         * its colour.
         */
        private int strId;
        private int colorId;
    }

    /**
     * The back icon leaves without saving anything, even if a first pattern was already drawn.
     */
    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view) {
        finish();
    }
}
