/*
 * Shows one bank's service details carried in the launching intent: the bank's name in the title
 * and body, its icon, two labeled phone numbers, and a list of SMS query commands. initView fills
 * the header from the bean, then builds the adapter, attaches it to the base class's recyclerView
 * and loads the bean's SMS list. Tapping a row's child view opens the SMS composer, and the
 * title's left icon closes the activity.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.model.BankServerBean;
import com.torlavex.rxh2_pro.model.BankServerSmsBean;
import com.torlavex.rxh2_pro.ui.adapter.BankServerDetailAdapter;
import com.githang.statusbar.StatusBarCompat;

/**
 * 银行服务详情：银行的电话和短信查询服务，点击发送图标编辑对应短信
 */
public class BankServerDetailActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_call)
    TextView tvCall;
    @BindView(R.id.tv_hotline)
    TextView tvHotline;

    /**
     * Created in initView and kept so the list can be loaded after setAdapter.
     */
    private BankServerDetailAdapter bankServerDetailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_server_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // The launching intent must carry a BankServerBean under bankServer_key; every line below
        // reads from it.
        BankServerBean bankServerBean = getIntent().getExtras().getParcelable("bankServer_key");
        titleText.setText(bankServerBean.getName());
        ivIcon.setImageResource(bankServerBean.getIconRes());
        tvName.setText(bankServerBean.getName());
        tvCall.setText("客服电话：" + bankServerBean.getCall());
        tvHotline.setText("服务热线：" + bankServerBean.getHotline());

        // Runs before the adapter is set, so the recyclerView is configured when the adapter
        // attaches.
        configRecyclerView();
        bankServerDetailAdapter = new BankServerDetailAdapter();
        // Every child click sends that row's SMS whichever child view was tapped, because the view
        // id is not checked.
        bankServerDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // getData() is the list passed to setNewData below, so position maps straight to a
                // BankServerSmsBean.
                sendSms((BankServerSmsBean) baseQuickAdapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(bankServerDetailAdapter);
        bankServerDetailAdapter.setNewData(bankServerBean.getBankServerSmsBeanList());
    }

    //打开短信编辑：收件人为银行短信号码，内容为指令前缀，用户补上卡号后四位等再发送
    private void sendSms(BankServerSmsBean bankServerSmsBean) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + bankServerSmsBean.getSmsPhone()));
        intent.putExtra("sms_body", bankServerSmsBean.getSmsCode());
        startActivity(intent);
    }

    /**
     * The title's left icon is the only source, so the handler takes no View.
     */
    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        finish();
    }
}
