/*
 * Shows the first page of credit cards from HttpFindMethods. A card's apply or progress URL opens
 * through JumpReality.jumpAppWeb, and a separate link goes to MoreCardApplyActivity for the full
 * list. initView builds the adapter and its click routing, initData loads with isShow true, and
 * pull-to-refresh reloads the same page with isShow false; each successful load replaces the
 * adapter's data.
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
import com.torlavex.rxh2_pro.ui.adapter.CreditCardApplyAdapter;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

/**
 * 信用卡申请：第一页推荐的卡片，底部“更多”进入完整列表
 */
public class CreditCardApplyActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;

    private CreditCardApplyAdapter creditCardApplyAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_card_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("信用卡申请");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        enabledRefresh();
        creditCardApplyAdapter = new CreditCardApplyAdapter();
        creditCardApplyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                CreditCardBean creditCardBean = (CreditCardBean) baseQuickAdapter.getData().get(position);
                // Only the two button ids are handled; taps on any other registered child view do
                // nothing.
                switch (view.getId()) {
                    case R.id.tv_apply:             //立即申请
                        JumpReality.jumpAppWeb(mContext, creditCardBean.getApplyUrl());
                        break;
                    case R.id.tv_apply_progress:    //进度查询
                        JumpReality.jumpAppWeb(mContext, creditCardBean.getQueryUrl());
                        break;
                }
            }
        });
        recyclerView.setAdapter(creditCardApplyAdapter);
        //更多信用卡
        findViewById(R.id.tv_more_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_more_card has no @BindView field, so it is looked up with findViewById and
                // given a plain, non-debounced listener.
                startActivity(MoreCardApplyActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getCardList(true);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getCardList(false);
    }

    //只取第一页
    private void getCardList(boolean isShow) {
        // DEFAULT_PAGE + "" turns the page number into the string the request takes, so only that
        // one page is ever requested here.
        HttpFindMethods.getInstance().getApplyList(mContext, getComp(), DEFAULT_PAGE + "", new SubscriberListener() {
            @Override
            public void onNext(Object o, int httpcode) {
                // Called first in both onNext and onError, so it runs whether the request succeeds
                // or fails.
                swipeRefreshLayoutRefreshing();
                // A null or empty-string result leaves the current list in place; any other result
                // is cast unchecked to List<CreditCardBean> and replaces the list.
                if (o != null && !o.equals("")) {
                    creditCardApplyAdapter.setNewData((List<CreditCardBean>) o);
                }
            }

            @Override
            public void onError(int errorCode) {
                swipeRefreshLayoutRefreshing();
            }
        }, isShow);
    }

    @OnClick(R.id.title_left_iv)
    public void onViewClicked() {
        finish();
    }
}
