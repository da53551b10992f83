/*
 * Binds each credit card offer to a row like CreditCardApplyAdapter but without a background
 * image, loading the bank icon with Glide and showing name, description and a recommendation badge
 * when getIsRecommend() is 0. The apply and apply-progress buttons are child click targets.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.CreditCardBean;

/**
 * @description 信用卡申请
 */
public class MoreCardApplyAdapter extends BaseQuickAdapter<CreditCardBean, BaseViewHolder> {

    public MoreCardApplyAdapter() {
        super(R.layout.layout_more_card_apply_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditCardBean creditCardBean) {

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        Glide.with(ivIcon.getContext())
                .load(creditCardBean.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_bank_default_icon)
                .placeholder(R.drawable.trans_bg)
                .into(ivIcon);

        helper.setText(R.id.tv_name, creditCardBean.getByname());
        helper.setText(R.id.tv_desc, creditCardBean.getDepict());
        helper.setVisible(R.id.fl_tuijian, creditCardBean.getIsRecommend() == 0);
        // Unlike the separator in the transaction list, v_bottom is shown only on the last row,
        // where the layout position equals getItemCount() - 1.
        helper.setVisible(R.id.v_bottom, helper.getLayoutPosition() == getItemCount() - 1);

        helper.addOnClickListener(R.id.tv_apply);
        helper.addOnClickListener(R.id.tv_apply_progress);
    }
}
