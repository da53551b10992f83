/*
 * Binds each credit card offer to a row: the bank icon through Glide, the background image through
 * GlideUtil, then name, description and a recommendation badge. The apply and apply-progress
 * buttons are registered as child click targets, so taps on them reach the adapter's child-click
 * listener rather than the row's item click.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.CreditCardBean;
import com.torlavex.rxh2_pro.utils.GlideUtil;

/**
 * @description 信用卡申请
 */
public class CreditCardApplyAdapter extends BaseQuickAdapter<CreditCardBean, BaseViewHolder> {

    public CreditCardApplyAdapter() {
        super(R.layout.layout_credit_card_apply_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditCardBean creditCardBean) {

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The icon falls back to a default bank icon on error and shows a transparent background
        // while loading.
        Glide.with(ivIcon.getContext())
                .load(creditCardBean.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_bank_default_icon)
                .placeholder(R.drawable.trans_bg)
                .into(ivIcon);

        ImageView ivBg = helper.getView(R.id.iv_bg);
        GlideUtil.loadImg(ivBg,creditCardBean.getBackgroundImg());

        helper.setText(R.id.tv_name, creditCardBean.getByname());
        helper.setText(R.id.tv_desc, creditCardBean.getDepict());
        // The badge shows when getIsRecommend() returns 0 and hides for any other value.
        helper.setVisible(R.id.fl_tuijian, creditCardBean.getIsRecommend() == 0);

        helper.addOnClickListener(R.id.tv_apply);
        helper.addOnClickListener(R.id.tv_apply_progress);
    }
}
