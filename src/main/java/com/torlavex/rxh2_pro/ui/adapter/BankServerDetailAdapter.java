/*
 * Binds each SMS service entry to a row, showing its function and hint, and an example line only
 * when one is present. The send icon is registered as a child click target, so taps on it reach
 * the adapter's child-click listener in the hosting screen.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.BankServerSmsBean;
import com.net.framework.help.utils.StringUtils;

public class BankServerDetailAdapter extends BaseQuickAdapter<BankServerSmsBean, BaseViewHolder> {

    public BankServerDetailAdapter() {
        super(R.layout.layout_bank_server_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankServerSmsBean bankServerSmsBean) {

        helper.addOnClickListener(R.id.iv_send_msg);
        helper.setText(R.id.tv_sms_function, bankServerSmsBean.getSmsFunction());
        helper.setText(R.id.tv_sms_hint, bankServerSmsBean.getSmsHint());
        // Visibility is set in both branches because rows are recycled; a blank example must hide
        // text left over from an earlier entry.
        if (!StringUtils.isBlank(bankServerSmsBean.getSmsSuch())) {
            helper.setText(R.id.tv_sms_such, bankServerSmsBean.getSmsSuch());
            helper.setVisible(R.id.tv_sms_such, true);
        } else {
            helper.setVisible(R.id.tv_sms_such, false);
        }
    }
}
