/*
 * Lists the earlier repayment plans of one credit card and opens a plan's details when its row is
 * tapped. initView reads the card object from the launching intent. initData asks the server for
 * all plans of that card, passing this activity as the callback. onNext receives the list and
 * either builds the adapter or shows the no-data text. Each row shows the plan's amount, balance,
 * length, charge, date range and a colored state label.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.AllPlanInfoBean;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPreviousActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * Created only after a non-empty plan list arrives, so it stays null if the card has no plans.
     */
    private BaseQuickAdapter<AllPlanInfoBean, BaseViewHolder> mAdapter;



    /**
     * onNext replaces this list with the response list, and the adapter and the row click handler
     * both read that same list.
     */
    private List<AllPlanInfoBean> allPlanList = new ArrayList<>();

    private CreditCardListBean creditCardListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkprevious;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // The intent must carry this extra under the key "CreditCardListBean", since
        // getAllPlanList reads its card id without a null check.
        creditCardListBean = (CreditCardListBean) getIntent().getSerializableExtra("CreditCardListBean");
        titleText.setText("往期计划");

    }

    @Override
    protected void initData() {
        super.initData();
        getAllPlanList();
    }

    private void getAllPlanList(){
        // The reply arrives asynchronously in onNext under the code HTTP_PLAN_GETCARDALLPLAN, and
        // the card id is sent as a string.
        HttpMethods.getInstance().plan_getCardAllPlan(mContext, getComp(), this, creditCardListBean.getCardId() + "");
    }


    private void setAdapter() {
        // The adapter wraps whatever list allPlanList refers to at this moment, so it must be
        // built after onNext has assigned the response.
        mAdapter = new BaseQuickAdapter<AllPlanInfoBean, BaseViewHolder>(R.layout.item_all_plan, allPlanList) {
            @Override
            protected void convert(BaseViewHolder helper, AllPlanInfoBean item) {
                helper.setText(R.id.amount_tv, item.getAmount() + "");
                helper.setText(R.id.balance_tv, item.getBalance() + "");
                // For example, 30 days and 12 repayments are shown as "30天12期".
                helper.setText(R.id.surplus_plan_num_tv, item.getDays() + "天" + item.getTotalRepaymentNum() + "期");
                helper.setText(R.id.total_poundage_tv, item.getTotalCharge() + "");

                // Keeps the first 10 characters of each time, so a value shorter than that throws
                // StringIndexOutOfBoundsException.
                String createTime = item.getCreateTime().substring(0, 10);
                String UpdateTime = "";
                if (item.getUpdateTime() != null) {
                    // When an update time exists it is joined to the create time with a dash,
                    // giving a start-end range; otherwise only the create time is shown.
                    UpdateTime = "-" + item.getUpdateTime().substring(0, 10);
                }
                helper.setText(R.id.plan_creat_time_tv, createTime + UpdateTime);

                // The main color is set again on every bind because row views are reused, and
                // without this a red label from states 4 or 5 would carry over.
                helper.setTextColor(R.id.plan_state_tv, getResources().getColor(R.color.main_color));

                int state = item.getState();

                // States 1 to 5 each get their own label, and 4 and 5 are shown in red; any other
                // value leaves the text the reused row already had.
                if (item.getState() == 1) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.to_perform_text));
                } else if (item.getState() == 2) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.running_text));
                } else if (item.getState() == 3) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.execute_success_text));
                } else if (item.getState() == 4) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.execute_faile_text));
                    helper.setTextColor(R.id.plan_state_tv, getResources().getColor(R.color.red));
                }else if (item.getState() == 5) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.refund_termination_text));
                    helper.setTextColor(R.id.plan_state_tv, getResources().getColor(R.color.red));
                }


            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent();
                // position indexes allPlanList directly, which holds because the adapter was built
                // over that list.
                intent.putExtra("SELECT_PLANID", allPlanList.get(position).getPlanId());
                intent.putExtra("SELECT_CARDID", allPlanList.get(position).getCardId());
                intent.setClass(CheckPreviousActivity.this, AllPlanDetailListActivity.class);
                startActivity(intent);
            }
        });

        // recyclerview
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerView.setAdapter(mAdapter);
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
        // Only the all-plans reply is handled here; other codes get just the base class handling.
        switch (httpcode) {
            case HttpApi.HTTP_PLAN_GETCARDALLPLAN: {
                // An unchecked cast: the response data is trusted to be a list of AllPlanInfoBean.
                allPlanList = (List<AllPlanInfoBean>) data;
                // A null or empty list shows the no-data text and skips building the adapter, so
                // the list view stays empty.
                if (allPlanList != null && allPlanList.size() > 0) {
                    setAdapter();
                    noDataTv.setVisibility(View.GONE);
                } else {
                    noDataTv.setVisibility(View.VISIBLE);
                }

                break;
            }
        }
    }
}
