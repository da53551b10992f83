/*
 * Shows the signed-in user's name and mobile, read from the UserInfoBean singleton, and a round
 * avatar drawn from the app's own logo resource. The title bar's back icon closes the screen. The
 * avatar row is clickable but does nothing.
 */
package com.torlavex.rxh2_pro.ui.mine;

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
import com.torlavex.rxh2_pro.utils.GlideUtil;
import com.githang.statusbar.StatusBarCompat;

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.iv_image_head)
    ImageView ivImageHead;
    @BindView(R.id.layout_change_avatar)
    LinearLayout layoutChangeAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // The title is set here in code rather than in the layout.
        titleText.setText("个人信息");
    }

    @Override
    protected void initData() {
        super.initData();
        tvUserName.setText(UserInfoBean.getInstance().getUserName());
        tvUserPhone.setText(UserInfoBean.getInstance().getMobile());
        // The avatar always shows the bundled logo, not a picture belonging to the user.
        GlideUtil.loadCircleImg(ivImageHead, R.mipmap.login_logo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has returned, so the annotated fields and click handlers are
        // wired only from this point on.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left_iv, R.id.layout_change_avatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.layout_change_avatar:
                // The tap is consumed with no effect; nothing opens for changing the avatar.
                break;
        }
    }
}
