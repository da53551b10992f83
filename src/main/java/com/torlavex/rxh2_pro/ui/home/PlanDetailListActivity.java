/*
 * Shows the execution steps of a newly created plan as a one-column list, with no network request.
 * The steps come from the PlanCreatePlanResponseBean passed in the intent. initView reads them
 * from the intent extra, and initData then either builds the adapter or shows the no-data text.
 * Each row marks a step as consume or repayment and shows its amount, fee and time.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.model.PlanCreatePlanResponseBean;
import com.torlavex.rxh2_pro.model.PlanInfoDetailBean;
import com.githang.statusbar.StatusBarCompat;

import java.util.List;

public class PlanDetailListActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private BaseQuickAdapter<PlanInfoDetailBean, BaseViewHolder> mAdaper;
    private List<PlanInfoDetailBean> planDetailList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plandetaillist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler to this layout's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.plan_detail_text);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        // The extra under the key PlanCreatePlanResponseBean must hold a
        // PlanCreatePlanResponseBean; its detail list becomes planDetailList, which initData
        // relies on.
        PlanCreatePlanResponseBean planCreatePlanResponseBean = (PlanCreatePlanResponseBean) getIntent().getSerializableExtra("PlanCreatePlanResponseBean");
        planDetailList = planCreatePlanResponseBean.getDetail();
    }

    @Override
    protected void initData() {
        super.initData();
        // A null or empty detail list shows only the no-data text.
        if (planDetailList != null && planDetailList.size() > 0) {
            setAdapter();
            noDataTv.setVisibility(View.GONE);
        } else {
            noDataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置适配器
     */
    private void setAdapter() {
        //实例化适配器
        mAdaper = new BaseQuickAdapter<PlanInfoDetailBean, BaseViewHolder>(R.layout.item_plan_detail, planDetailList) {
            @Override
            protected void convert(BaseViewHolder helper, PlanInfoDetailBean item) {
                // Type 1 gets the consume icon and a minus sign, so amount 500 shows -500; every
                // other type gets the repayment icon and a plus sign.
                if (item.getType() == 1) {
                    helper.setImageResource(R.id.iv_state, R.drawable.ic_b_n_consume);
                    helper.setText(R.id.plan_money_tv, "-" + item.getAmount());
                } else {
                    helper.setImageResource(R.id.iv_state, R.drawable.ic_b_n_repayment);
                    helper.setText(R.id.plan_money_tv, "+" + item.getAmount());
                }
                // The fee goes in the consume text view, and the execute time is shown exactly as
                // received.
                helper.setText(R.id.plan_consume_tv, "" + item.getPoundage());
                helper.setText(R.id.plan_time_tv, item.getExecuteTime());
            }
        };
        //控件赋值
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerView.setAdapter(mAdaper);

    }

    @OnClick({R.id.title_left_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
}
