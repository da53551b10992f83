/*
 * Binds each payment channel to a row showing its name, an optional description, a selection
 * background and a colored verification label. Everything a row shows comes from the bean's
 * fields, so a changed selection appears only once the row is bound again.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.MerchantAisleBean;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.net.framework.help.utils.StringUtils;

public class MerchantAisleAdapter extends BaseQuickAdapter<MerchantAisleBean, BaseViewHolder> {

    public MerchantAisleAdapter() {
        super(R.layout.layout_merchant_aisle);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantAisleBean item) {

        helper.setText(R.id.tv_name, item.getChannelName() + "");
        // Visibility is set in both branches so a recycled row does not keep a description from an
        // earlier channel.
        if (!StringUtils.isBlank(item.getDepict())) {
            helper.setText(R.id.tv_describe, item.getDepict());
            helper.setVisible(R.id.tv_describe, true);
        } else {
            helper.setVisible(R.id.tv_describe, false);
        }
        // An isSelect value of 0 gives the blue-edged background; any other value gives the card
        // background.
        helper.setBackgroundRes(R.id.rl_bg, item.getIsSelect() == 0 ? R.drawable.w_bg_blue_eage : R.drawable.card_s_bg);

        // Status 2 shows a green verification-free label, 1 a red unverified label and 0 a yellow
        // verified label; other values set no label text or color.
        if (item.getChannelBankCheckStatus() == 2) {
            helper.setText(R.id.tv_state, "免验证");
            helper.setTextColor(R.id.tv_state, UIUtils.getColor(R.color.green));
        } else if (item.getChannelBankCheckStatus() == 1) {
            helper.setText(R.id.tv_state, "未验证");
            helper.setTextColor(R.id.tv_state, UIUtils.getColor(R.color.red_f4333c));
        } else if (item.getChannelBankCheckStatus() == 0) {
            helper.setText(R.id.tv_state, "已验证");
            helper.setTextColor(R.id.tv_state, UIUtils.getColor(R.color.yellow));
        }
    }
}
