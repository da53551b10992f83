/*
 * Shows a titled screen that always displays the empty state with the no-policy message, and
 * closes when the back icon is tapped.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.githang.statusbar.StatusBarCompat;

/**
 * 我的保险：暂无保单时显示空页面
 */
public class MyPiccActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_picc;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("我的保险");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // Nothing is loaded here, so the empty view is made visible right away with its icon and
        // text.
        enabledNullView(View.VISIBLE, R.drawable.ic_null, "暂无保单信息");
    }

    /**
     * Bound to the back icon by its binding; it closes the screen.
     */
    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        finish();
    }
}
