/*
 * Shows the scheduled steps of one card's repayment plan. initView reads the plan and card ids
 * from the launching intent, and initData sends a single request through HttpMethods with this
 * activity as the callback. onNext receives the reply under HTTP_PLAN_GETCARDPLANDETAIL, stores
 * the list and either builds a one-column adapter or shows the no-data label. Each row shows a
 * signed amount by step type, the fee, the time, and a status label taken from a numeric state
 * code.
 */
package com.torlavex.rxh2_pro.ui.home;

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
import com.torlavex.rxh2_pro.model.AllCardPlanDetailBean;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class AllPlanDetailListActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    private int planId;
    private int cardId;
    private List<AllCardPlanDetailBean> planDetailList;
    private BaseQuickAdapter<AllCardPlanDetailBean, BaseViewHolder> mAdaper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plandetaillist;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.plan_detail_text);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);

        // A missing extra yields 0, which is still sent to the server as the string "0".
        planId = getIntent().getIntExtra("SELECT_PLANID", 0);
        cardId = getIntent().getIntExtra("SELECT_CARDID", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        getPlanDetailList();
    }

    private void getPlanDetailList() {
        // Both ids go out as decimal strings; for example planId 12 and cardId 5 become "12" and
        // "5".
        HttpMethods.getInstance().plan_getcardplandetail(mContext, getComp(), this, planId + "", cardId + "");
    }

    private void setAdapter() {

        // A new adapter is built around the list just received, so each successful reply replaces
        // the rows wholesale.
        mAdaper = new BaseQuickAdapter<AllCardPlanDetailBean, BaseViewHolder>(R.layout.item_plan_detail, planDetailList) {

            @Override
            protected void convert(BaseViewHolder helper, AllCardPlanDetailBean item) {

                // Type 1 is drawn as spending with a minus sign, and any other type as repayment
                // with a plus sign; for example an amount of 100 with type 1 shows "-100".
                if (item.getType() == 1) {
                    helper.setImageResource(R.id.iv_state, R.drawable.ic_b_n_consume);
                    helper.setText(R.id.plan_money_tv, "-" + item.getAmount());
                } else {
                    helper.setImageResource(R.id.iv_state, R.drawable.ic_b_n_repayment);
                    helper.setText(R.id.plan_money_tv, "+" + item.getAmount());
                }
                // Appending "" turns the number into text, so the CharSequence setter is used
                // rather than the overload that expects a string resource id.
                helper.setText(R.id.plan_consume_tv, item.getPoundage() + "");
                helper.setText(R.id.plan_time_tv, item.getExecuteTime());

                // Rows are recycled, so the colour is reset to the default before each bind;
                // without this a row that once showed a failure would keep its red text.
                helper.setTextColor(R.id.plan_state_tv, getResources().getColor(R.color.black_333333));
                // Codes 1 to 3 get plain labels, while 4 and 5 (both failures) and 6 get red ones.
                // Only codes 1 through 6 set a label.
                int state = item.getState();
                if (state == 1) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.to_perform_text));

                } else if (state == 2) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.running_text));

                } else if (state == 3) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.execute_success_text));

                } else if (state == 4 || state == 5) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.execute_faile_text));
                    helper.setTextColor(R.id.plan_state_tv, getResources().getColor(R.color.red));

                } else if (state == 6) {
                    helper.setText(R.id.plan_state_tv, getString(R.string.refund_termination_text));
                    helper.setTextColor(R.id.plan_state_tv, getResources().getColor(R.color.red));
                }
            }
        };

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerView.setAdapter(mAdaper);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_PLAN_GETCARDPLANDETAIL:
                // A null or empty-string reply is skipped entirely, so the list and the no-data
                // label stay as they were.
                if (o != null && !o.equals("")) {
                    planDetailList = (List<AllCardPlanDetailBean>) o;
                    // An empty list shows the no-data label without attaching any adapter.
                    if (planDetailList != null && planDetailList.size() > 0) {
                        setAdapter();
                        noDataTv.setVisibility(View.GONE);
                    } else {
                        noDataTv.setVisibility(View.VISIBLE);
                    }

                }
                break;
        }
    }

    /**
     * Only the back icon is routed here, and it closes the screen.
     */
    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}
