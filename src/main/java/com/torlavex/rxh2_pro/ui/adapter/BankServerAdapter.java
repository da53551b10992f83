/*
 * Binds each bank service entry to a row of layout_bank_server_item, filling the icon, name, phone
 * number and description from the bean each time BaseQuickAdapter binds a row.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.BankServerBean;

/**
 * @description 银行卡服务
 */
public class BankServerAdapter extends BaseQuickAdapter<BankServerBean, BaseViewHolder> {

    public BankServerAdapter() {
        super(R.layout.layout_bank_server_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankServerBean bankServerBean) {

        // All four fields are set on every bind, so a recycled row never keeps another entry's
        // values.
        helper.setImageResource(R.id.iv_icon, bankServerBean.getIconRes());
        helper.setText(R.id.tv_title, bankServerBean.getName());
        helper.setText(R.id.tv_phone, bankServerBean.getCall());
        helper.setText(R.id.tv_desc, bankServerBean.getDesc());
    }
}
