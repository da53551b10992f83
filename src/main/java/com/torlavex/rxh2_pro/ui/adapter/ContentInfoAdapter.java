/*
 * Binds each news item to a row, loading its image URL with Glide and filling the title,
 * description and creation time. Glide shows a gray placeholder while loading and a default image
 * on failure, and caches with DiskCacheStrategy.ALL.
 */
package com.torlavex.rxh2_pro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.model.ContentInfoBean;

/**
 * @description 最新资讯
 */
public class ContentInfoAdapter extends BaseQuickAdapter<ContentInfoBean, BaseViewHolder> {

    public ContentInfoAdapter() {
        super(R.layout.layout_content_info_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentInfoBean contentInfoBean) {

        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // Glide.with takes the ImageView's context so the request follows that context's
        // lifecycle, and into(ivIcon) replaces any load still pending on a recycled row.
        Glide.with(ivIcon.getContext())
                .load(contentInfoBean.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_img_d_src)
                .placeholder(R.drawable.shallow_gray)
                .into(ivIcon);

        helper.setText(R.id.tv_title, contentInfoBean.getTitle());
        helper.setText(R.id.tv_desc, contentInfoBean.getDepict());
        helper.setText(R.id.tv_time, contentInfoBean.getCreateTime());
    }
}
