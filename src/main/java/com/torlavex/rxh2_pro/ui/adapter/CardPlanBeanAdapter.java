/*
 * Renders transaction records for a card plan, choosing the icon, amount sign and labels from the
 * record's type code, then filling the time and a separator line. Type 1 is shown as a
 * consumption, type 2 as a repayment and type 3 as a profit share.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.GetCardPlanDetailBean;
import com.torlavex.rxh2_pro.utils.FloatDecimalUtil;
import com.torlavex.rxh2_pro.utils.UIUtils;

/**
 * 交易记录
 */
public class CardPlanBeanAdapter extends BaseQuickAdapter<GetCardPlanDetailBean, BaseViewHolder> {

    public CardPlanBeanAdapter() {
        super(R.layout.item_mybill);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCardPlanDetailBean item) {
        // A consumption gets a minus sign before the formatted amount, plus the bank name and the
        // tail-number label followed by the card's last digits.
        if (item.getType() == 1) {
            helper.setImageResource(R.id.iv_bill_state, R.drawable.ic_b_n_consume);
            helper.setText(R.id.bill_explain_tv, "" + item.getBankName());
            helper.setText(R.id.bill_amount_tv, "-" + FloatDecimalUtil.getFormatValue(item.getAmount()));
            helper.setText(R.id.tv_bill_tail, UIUtils.getString(R.string.tail_number_text) + item.getBankLastNum());
        } else if (item.getType() == 2) {
            helper.setImageResource(R.id.iv_bill_state, R.drawable.ic_b_n_repayment);
            helper.setText(R.id.bill_explain_tv, "" + item.getBankName());
            helper.setText(R.id.bill_amount_tv, "+" + FloatDecimalUtil.getFormatValue(item.getAmount()));
            helper.setText(R.id.tv_bill_tail, UIUtils.getString(R.string.tail_number_text) + item.getBankLastNum());
        } else if (item.getType() == 3) {
            // Profit-share rows carry no bank, so the bank name and tail fields are set to empty
            // text.
            helper.setImageResource(R.id.iv_bill_state, R.drawable.ic_b_n_shareprofit);
            helper.setText(R.id.bill_explain_tv, "");
            helper.setText(R.id.bill_amount_tv, "+" + FloatDecimalUtil.getFormatValue(item.getAmount()));
            helper.setText(R.id.tv_bill_tail, "");
        }

        // The separator is hidden only on the row whose layout position equals getItemCount() - 1;
        // with five items, position 4 hides it and positions 0 to 3 show it.
        helper.setText(R.id.bill_time_tv, item.getCreateTime());
        // 到达最底部，不画线
        helper.setVisible(R.id.ll_line_h,helper.getLayoutPosition()==getItemCount()-1?false:true);
    }
}
