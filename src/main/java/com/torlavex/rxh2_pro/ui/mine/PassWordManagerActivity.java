/*
 * A menu screen with no state. Back closes it. The login row opens the login-password change
 * screen. The pay row opens `ChangePayPwd1Activity` with a `pwdType` extra derived from the cached
 * user info. The gesture row opens gesture creation.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.githang.statusbar.StatusBarCompat;

public class PassWordManagerActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.login_pwd_layout)
    LinearLayout loginPwdLayout;
    @BindView(R.id.pay_pwd_layout)
    LinearLayout payPwdLayout;
    @BindView(R.id.hand_pwd_layout)
    LinearLayout handPwdLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_manager;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("密码设置");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left_iv, R.id.login_pwd_layout, R.id.pay_pwd_layout, R.id.hand_pwd_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.login_pwd_layout:
                startActivity(ChangeLoginPwdActivity.class);
                break;
            case R.id.pay_pwd_layout:
                Intent in = new Intent();
                // Both branches open the same screen and differ only in the extra.
                // `havePayPassword` equal to "0" sends `pwdType` 1, and any other value sends 0.
                if (UserInfoBean.getInstance().getHavePayPassword().equals("0")) {
                    in.putExtra("pwdType", 1);
                    in.setClass(this, ChangePayPwd1Activity.class);
                    startActivity(in);
                } else {
                    in.putExtra("pwdType", 0);
                    in.setClass(this, ChangePayPwd1Activity.class);
                    startActivity(in);
                }
                break;

            case R.id.hand_pwd_layout:
                startActivity(CreateGestureActivity.class);
                break;
        }
    }
}
