/*
 * Binds each merchant category option to a card whose background is blue when checked and gray
 * otherwise, with name, rate, per-transaction fee, amount limits and trading hours built as
 * labeled Chinese strings.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.MerchantBean;

public class MerchantListAdapter  extends BaseQuickAdapter<MerchantBean, BaseViewHolder> {

    public MerchantListAdapter() {
        super(R.layout.layout_cash_merchant_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantBean item) {
        if (item.isCheck()){
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.cash_merchant_blue_bg);
        }else{
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.cash_merchant_gray_bg);
        }

        helper.setText(R.id.tv_name, item.getMccName());
        helper.setText(R.id.tv_feilv, "费率" + item.getPayRate());
        helper.setText(R.id.tv_shouxufei, "单笔手续费：" + item.getRepayRete() + "元");
        // Values are joined with a tilde, so a minimum of 100 and a maximum of 20000 render as
        // 交易限额：100~20000元.
        helper.setText(R.id.tv_xiane, "交易限额：" + item.getMinAmount() + "~" + item.getMaxAmount() + "元");
        helper.setText(R.id.tv_time, "交易时间：" + item.getStartTime() + "~" + item.getEndTime());
    }
}
