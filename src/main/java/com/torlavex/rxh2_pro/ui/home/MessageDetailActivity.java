/*
 * Displays the text of one message, taken from the "msg_content" extra that the message list puts
 * in the intent. The message id and read flag are also read from extras into fields, and the back
 * icon finishes the screen.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.githang.statusbar.StatusBarCompat;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.content_tv)
    TextView contentTv;

    private String title;
    private String content;
    private String msgId;
    private int isread = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detile;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText(R.string.msg_detail_text);
        // A missing extra gives null, which the TextView shows as empty text.
        content = getIntent().getStringExtra("msg_content");
        msgId = getIntent().getStringExtra("msg_id");
        // Defaults to 0 when the extra is absent.
        isread = getIntent().getIntExtra("is_read",0);
        contentTv.setText(content);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
