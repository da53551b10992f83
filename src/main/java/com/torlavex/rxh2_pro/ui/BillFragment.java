/*
 * Shows a paged list of bill entries. initView sets up the title bar, pull-to-refresh and a
 * CardPlanBeanAdapter with load-more, and initData asks for the first page. Every request goes
 * through getBillList, which sends current_page to HttpMethods with this fragment as the callback,
 * so results come back in onNext or onError. onNext replaces the list on the first page and
 * appends on later ones, and moves current_page on only when a full page of 20 arrives. onRefresh
 * resets the page to DEFAULT_PAGE before asking again.
 */
package com.torlavex.rxh2_pro.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseFragment;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.GetCardPlanDetailBean;
import com.torlavex.rxh2_pro.model.GetCardPlanDetailResponseBean;
import com.torlavex.rxh2_pro.ui.adapter.CardPlanBeanAdapter;
import com.torlavex.rxh2_pro.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment {


    /**
     * Created once in setAdapter during initView; onNext and onError dereference it, so initView
     * must run before any response is handled.
     */
    private CardPlanBeanAdapter mAdapter;

    public static BillFragment newInstance() {
        Bundle args = new Bundle();
        BillFragment fragment = new BillFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {


        return R.layout.fragment_bill;
    }


    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.my_statebar)
    ImageView myStatebar;
    @Override
    protected void initView() {



        super.initView();

        //初始化标题
        titleText.setText(R.string.order_text);
        titleLeftIv.setVisibility(View.INVISIBLE);

        setStateBarHight();

        enabledRefresh();

        //初始化adapter
        setAdapter();

    }

    @Override
    protected void initData() {
        super.initData();

        getBillList();

    }



    /**
     * The cast requires my_statebar to sit inside a LinearLayout; the height written into its
     * params is the device status bar height from DisplayUtil.
     */
    private void setStateBarHight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) myStatebar.getLayoutParams();
        params.height = DisplayUtil.getStatusBarHeight(mContext);
        myStatebar.setBackgroundColor(getResources().getColor(R.color.title_bg));
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:

                break;
        }
    }



    @Override
    public void onRefresh() {
        // Resetting the page makes onNext treat the next response as the first page, so it
        // replaces the list instead of appending to it.
        current_page = DEFAULT_PAGE;
        getBillList();
    }

    private List<GetCardPlanDetailBean> BillList = new ArrayList<>();

    /**
     * current_page changes only in onNext and onRefresh, so a repeated call asks for the same page
     * again until a full page has moved it on.
     */
    private void getBillList() {
        HttpMethods.getInstance().bill_getbill(mContext
                , getComp(), this
                , "0"
                , current_page + "");
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new CardPlanBeanAdapter();

            //设置加载更多
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    getBillList();

                }
            }, recyclerView);

            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onError(int httpcode) {
        super.onError(httpcode);
        // A failed page stops the refresh indicator and can be asked for again.
        swipeRefreshLayoutRefreshing();
        mAdapter.loadMoreFail();
    }

    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_BILL_GETBILL:
                swipeRefreshLayoutRefreshing();
                // Empty or missing bodies are ignored, which leaves the adapter and page number
                // unchanged.
                if (o != null && !o.equals("")) {
                    GetCardPlanDetailResponseBean getCardPlanDetailResponseBean = (GetCardPlanDetailResponseBean) o;
                    BillList = getCardPlanDetailResponseBean.getData();
                    // On DEFAULT_PAGE the new data replaces the old and load-more is turned back
                    // on, since an earlier short page may have ended it.
                    if (current_page == DEFAULT_PAGE) {
                        mAdapter.setNewData(BillList);
                        mAdapter.setEnableLoadMore(true);
                    } else {
                        mAdapter.addData(BillList);
                    }

                    // Example: 20 items moves current_page on and lets load-more fire again; 7
                    // items ends load-more, so no further page is requested until a refresh.
                    if (BillList.size() >= 20) {
                        current_page++;
                        mAdapter.loadMoreComplete();

                    } else {
                        mAdapter.loadMoreEnd(false);
                    }

                    // The empty view shows only when the adapter holds nothing and no full page
                    // has yet moved the page past DEFAULT_PAGE.
                    enabledNullView(mAdapter.getData().size() != 0 ? View.GONE
                            : current_page == DEFAULT_PAGE ? View.VISIBLE : View.GONE
                            , R.drawable.ic_null
                            , getString(R.string.order_null_msg));
                }
                break;
        }
    }

}
