/*
 * Shows a paged list of credit card offers fetched with HttpFindMethods.getApplyList, using the
 * page counter and the refresh and load-more hooks this class inherits from BaseActivity. initData
 * asks for the first page, pull-to-refresh resets the counter to DEFAULT_PAGE and asks again, and
 * the adapter's load-more callback asks for the page in current_page. Each response replaces the
 * adapter data while current_page is still DEFAULT_PAGE and appends it otherwise, then decides
 * whether more pages can follow. Tapping an item's apply or progress button opens that card's
 * apply or query URL.
 */
package com.torlavex.rxh2_pro.ui.find;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpFindMethods;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.model.CreditCardBean;
import com.torlavex.rxh2_pro.ui.adapter.MoreCardApplyAdapter;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class MoreCardApplyActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_card_apply;
    }

    private MoreCardApplyAdapter moreCardApplyAdapter;
    /**
     * Holds only the page from the most recent response; the full list lives in the adapter.
     */
    private List<CreditCardBean> creditCardBeanList;

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("信用卡申请");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        enabledRefresh();
        bundAdapter();

    }

    @Override
    protected void initData() {
        super.initData();
        getCardList(true);
    }


    private void getCardList(boolean isShow) {
        // current_page is sent as a string, and isShow goes through as the last argument: true
        // only for the first load from initData, false for refresh and load-more.
        HttpFindMethods.getInstance().getApplyList(mContext, getComp(), current_page + "", new SubscriberListener() {
            @Override
            public void onNext(Object o, int httpcode) {
                swipeRefreshLayoutRefreshing();
                // A null or empty-string result leaves the list, the paging state and the empty
                // view as they were.
                if (o != null && !o.equals("")) {
                    creditCardBeanList = (List<CreditCardBean>) o;
                    // The first page replaces the data and turns load-more back on, since a short
                    // first page earlier may have turned it off.
                    if (current_page == DEFAULT_PAGE) {
                        moreCardApplyAdapter.setNewData(creditCardBeanList);
                        moreCardApplyAdapter.setEnableLoadMore(true);
                    } else {
                        moreCardApplyAdapter.addData(creditCardBeanList);
                    }
                    // 20 is the page-size threshold. For example, 20 items on DEFAULT_PAGE advance
                    // the counter so the next load-more asks for the following page, while 7 items
                    // end paging.
                    if (creditCardBeanList.size() >= 20) {
                        current_page++;
                        moreCardApplyAdapter.loadMoreComplete();
                    } else {
                        // A short first page turns load-more off entirely; a short later page
                        // marks the list as ended instead.
                        if (current_page == DEFAULT_PAGE) {
                            moreCardApplyAdapter.setEnableLoadMore(false);
                        } else {
                            moreCardApplyAdapter.loadMoreEnd(false);
                        }
                    }
                    // The empty view is shown only when the adapter holds no items and the counter
                    // is still on the first page.
                    enabledNullView(moreCardApplyAdapter.getData().size() == 0 && current_page == DEFAULT_PAGE ? View.VISIBLE : View.GONE, R.drawable.ic_null, "暂无数据");
                }
            }

            @Override
            public void onError(int errorCode) {
                // On error the refresh indicator stops and load-more is marked failed, so it can
                // be asked for again; current_page stays put and the next load asks for the same page.
                swipeRefreshLayoutRefreshing();
                moreCardApplyAdapter.loadMoreFail();
            }
        }, isShow);
    }

    /**
     * The null check means the adapter and its listeners are created only once; the load-more
     * listener is tied to the inherited recyclerView.
     */
    private void bundAdapter() {
        if (moreCardApplyAdapter == null) {
            moreCardApplyAdapter = new MoreCardApplyAdapter();
            moreCardApplyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getCardList(false);
                }
            }, recyclerView);
            moreCardApplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // Both buttons look up the bean at the tapped position in the adapter's
                    // current data; taps on other child views do nothing.
                    switch (view.getId()) {
                        case R.id.tv_apply:
                            JumpReality.jumpAppWeb(mContext, ((CreditCardBean) baseQuickAdapter.getData().get(position)).getApplyUrl());
                            break;
                        case R.id.tv_apply_progress:
                            JumpReality.jumpAppWeb(mContext, ((CreditCardBean) baseQuickAdapter.getData().get(position)).getQueryUrl());
                            break;
                    }
                }
            });
            recyclerView.setAdapter(moreCardApplyAdapter);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to DEFAULT_PAGE makes the next onNext replace the adapter data instead of
        // appending to it.
        current_page = DEFAULT_PAGE;
        getCardList(false);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        finish();
    }
}
