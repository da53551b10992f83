package com.torlavex.rxh2_pro.ui.mine;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.utils.AppUtil;
import com.githang.statusbar.StatusBarCompat;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("关于我们");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        tvVersion.setText("版本号：V" + AppUtil.getCurrentVersion(mContext).versionName);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        finish();
    }
}
