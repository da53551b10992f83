/*
 * Binds each discover-page entry to a row by setting a drawable resource as its icon and the
 * bean's name as its label; no image loading or click wiring happens here.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.FindItemBean;

/**
 * @description 发现
 */
public class FindItemAdapter extends BaseQuickAdapter<FindItemBean, BaseViewHolder> {

    public FindItemAdapter() {
        super(R.layout.layout_item_find);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindItemBean findItemBean) {

        helper.setImageResource(R.id.iv_icon, findItemBean.getSrc());
        helper.setText(R.id.tv_name, findItemBean.getName());

    }
}
