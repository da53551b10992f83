/*
 * Fades the splash image in over three seconds and then routes the user on. A logged-in user with
 * a non-blank saved value under their user id goes to gesture login, a logged-in user without one
 * goes to the main screen, and anyone else goes to login. Each route finishes the splash and
 * applies a fade-and-hold transition.
 */
package com.torlavex.rxh2_pro.ui.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.manager.SharedPreferencesHelp;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.mine.GestureLoginActivity;
import com.net.framework.help.utils.StringUtils;

//欢迎页面
public class SplashActivity extends BaseActivity{
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    private AlphaAnimation aa;

    @Override
    protected void initView() {
        // Alpha runs from 0.1 to 1.0 over 3000 ms; routing waits for the end callback.
        aa = new AlphaAnimation(0.1f, 1.0f);
        aa.setDuration(3000);
        ivBg = (ImageView) findViewById(R.id.iv_bg);
        ivBg.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {}

            @Override
            public void onAnimationRepeat(Animation arg0) {}

            @Override
            public void onAnimationEnd(Animation arg0) {
                doFinish();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    private void doFinish() {
        if (UserInfoBean.getInstance().isLogin()) {
            // Reads the preference stored under the user id, with an empty string as the default.
            String value = SharedPreferencesHelp.getInstance(mContext).getValue(UserInfoBean.getInstance().getUserId(), "");
            if (!StringUtils.isBlank(value)){
                goGesture();
            } else {
                goHome();
            }
        }else {
            goLogin();
        }
    }
    private void goHome() {
        MainActivity.startActivity(this);
        finish();
        Animation();
    }
    private void goGuide() {}
    private void goGesture() {
        startActivity(GestureLoginActivity.class);
        finish();
        Animation();
    }
    private void goLogin() {
        startActivity(LoginActivity.class);
        finish();
        Animation();
    }

    /**
     * Returns false without calling super, so no key, back included, gets the activity's default
     * handling while the splash shows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //不进行任何操作
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onNext(Object o, int httpcode) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void Animation() {
	    /*
		 * 第一个参数：入场动画 第二个参数：出场动画
		 */
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

}
