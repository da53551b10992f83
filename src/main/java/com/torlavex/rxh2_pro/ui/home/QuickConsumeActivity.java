/*
 * Sets up a quick-consumption screen with a card selector, an amount field and a submit button;
 * only the title, the status bar colour and the back action are set here.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.githang.statusbar.StatusBarCompat;

/**
 * function: 快捷消费
 */
public class QuickConsumeActivity extends BaseActivity {


    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.select_visa_tv)
    TextView selectVisaTv;
    @BindView(R.id.bankname_tv)
    TextView banknameTv;
    @BindView(R.id.consume_money_et)
    EditText consumeMoneyEt;
    @BindView(R.id.submit_bt)
    Button submitBt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quickconsume;
    }

    @Override
    protected void initView() {
        super.initView();
        // The status bar takes the same colour as the title bar background.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText(R.string.quick_consume_text);
    }

    /**
     * Three views route their clicks here; the back icon closes the screen.
     */
    @OnClick({R.id.title_left_iv, R.id.select_visa_tv, R.id.submit_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}
