/*
 * Lets the user pick a merchant channel for a credit card and returns the choice to the caller.
 * The card comes from the CreditCardListBean extra, and any earlier choice comes from the
 * merchantAisle_Key extra. initView builds the adapter once; initData and pull-to-refresh then
 * request the channel list for the card's bank id and card id. onNext marks the earlier choice,
 * fills the adapter and toggles the empty view. Tapping a row returns that channel under
 * merchantAisle_Key with RESULT_OK and closes the screen.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.MerchantAisleBean;
import com.torlavex.rxh2_pro.ui.adapter.MerchantAisleAdapter;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

/**
 * function: 选择商户
 */

public class SelectStoreActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;

    /**
     * The channel chosen before this screen opened, or null; listData compares each row against
     * its channel id.
     */
    private MerchantAisleBean merchantAisleBean;
    private CreditCardListBean creditCardListBean;
    private MerchantAisleAdapter merchantAisleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_recyclerview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initView() {
        super.initView();
        // getAisleList reads this bean's bank id and card id, so the CreditCardListBean extra must
        // be present.
        creditCardListBean = (CreditCardListBean) getIntent().getSerializableExtra("CreditCardListBean");
        merchantAisleBean = getIntent().getParcelableExtra("merchantAisle_Key");
        titleText.setText("选择商户");
        enabledRefresh();
        setAdapter();

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load passes true for isShow, while refreshes pass false.
        getAisleList(true);
    }

    @Override
    public void onRefresh() {
        // Resets the page counter, so the empty-view check in onNext treats the reply as the first
        // page.
        current_page = DEFAULT_PAGE;
        getAisleList(false);
    }

    /**
     * 获取列表数据
     */
    private void getAisleList(boolean isShow) {
        // Both ids are passed as strings by joining them to the empty string; the reply comes back
        // to onNext under HttpApi.HTTP_AISLELIST.
        HttpMethods.getInstance().aisleList(mContext, getComp(), this, "" + creditCardListBean.getBankId(), "" + creditCardListBean.getCardId(), isShow);
    }

    @OnClick({R.id.title_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    @Override
    public void onNext(Object data, int httpcode) {
        super.onNext(data, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_AISLELIST:
                // Runs before the data check, so it happens for every channel-list reply,
                // including null and empty ones.
                swipeRefreshLayoutRefreshing();
                if (data != null && !data.equals("")) {
                    List<MerchantAisleBean> merchantAisleBeanList = (List<MerchantAisleBean>) data;
                    // A null list leaves the adapter's previous rows in place; an empty one
                    // clears them and shows the empty view.
                    if (merchantAisleBeanList != null) {
                        merchantAisleAdapter.setNewData(listData(merchantAisleBeanList));
                        // The empty view, with the ic_null icon and 没有商户数据, shows only when the
                        // adapter ends up empty on the first page.
                        enabledNullView(merchantAisleAdapter.getData().size() == 0 && current_page == DEFAULT_PAGE ? View.VISIBLE : View.GONE,
                                R.drawable.ic_null, "没有商户数据");
                    }
                }
                break;
        }
    }

    /**
     * Changes the given list in place and returns that same list. The channel matching the
     * incoming selection gets isSelect 0, and every other channel gets 1 (all of them when the
     * screen was opened before a channel was known).
     */
    private List<MerchantAisleBean> listData(List<MerchantAisleBean> merchantAisleBeanList) {
        for (MerchantAisleBean merchant :
                merchantAisleBeanList) {
            // For example, with an earlier channel id of 7, the row with id 7 gets 0 and all other
            // rows get 1.
            if (merchantAisleBean != null && merchant.getChannelId() == merchantAisleBean.getChannelId()) {
                merchant.setIsSelect(0);
            } else {
                merchant.setIsSelect(1);
            }
        }
        return merchantAisleBeanList;
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        // The null check keeps the adapter and its click listener from being created twice.
        if (merchantAisleAdapter == null) {
            merchantAisleAdapter = new MerchantAisleAdapter();
            //item点击事件监听
            merchantAisleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This local variable shadows the field, so the tapped row is returned while
                    // the field keeps the incoming choice.
                    MerchantAisleBean merchantAisleBean = (MerchantAisleBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("merchantAisle_Key", merchantAisleBean);
                    // Hands the tapped channel back to the screen that started this one for a
                    // result, then closes.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            //控件赋值
            recyclerView.setAdapter(merchantAisleAdapter);
        }
    }

}
