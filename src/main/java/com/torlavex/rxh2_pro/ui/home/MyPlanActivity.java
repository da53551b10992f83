/*
 * Shows the signed-in user's repayment plans as a one-column list. initData asks the shared
 * HttpMethods instance for the plans and passes this activity as the callback. The reply reaches
 * onNext under HTTP_PLAN_GETUSERPLAN and replaces userPlanList, which then either builds the
 * adapter or shows the no-data text. Each row looks up the bank icon and name from the plan's bank
 * id and formats the amounts, term and state. Tapping a row opens AllPlanDetailListActivity with
 * that plan's plan id and card id.
 */
package com.torlavex.rxh2_pro.ui.home;

import android.content.Intent;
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
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.model.UserPlanBean;
import com.torlavex.rxh2_pro.utils.FindBankInfoFromBankId;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 我的计划
 */
public class MyPlanActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    /**
     * setAdapter builds this anew for each non-empty reply, over userPlanList, which is the same
     * list object the item click handler indexes into.
     */
    private BaseQuickAdapter<UserPlanBean, BaseViewHolder> mAdapter;
    /**
     * Starts empty, and each plan reply replaces it with a new list rather than adding to it.
     */
    private List<UserPlanBean> userPlanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myplan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity's
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText(R.string.my_plan_text);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
    }

    @Override
    protected void initData() {
        super.initData();
        //初始化网络请求
        getMyPlanList();
    }

    /**
     * 获取我的计划列表
     */
    private void getMyPlanList() {
        // The call is asynchronous and returns nothing here; the result is delivered to onNext
        // with the code HttpApi.HTTP_PLAN_GETUSERPLAN.
        HttpMethods.getInstance().plan_getuserplan(mContext, getComp(), this);
    }

    @Override
    public void onNext(Object data, int httpcode) {
        super.onNext(data, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_PLAN_GETUSERPLAN:
                // A null reply, or one equal to the empty string, is ignored, so the list and the
                // no-data text stay as they were; any other reply is cast unchecked to a list of
                // UserPlanBean.
                if (data != null && !data.equals("")) {
                    userPlanList = (List<UserPlanBean>) data;
                    // A non-empty list gets a fresh adapter and hides the no-data text; an empty
                    // list only shows the text, and the RecyclerView keeps whatever adapter it
                    // already had.
                    if (userPlanList != null && userPlanList.size() > 0) {
                        setAdapter();
                        noDataTv.setVisibility(View.GONE);
                    } else {
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 适配器赋值
     */
    private void setAdapter() {
        mAdapter = new BaseQuickAdapter<UserPlanBean, BaseViewHolder>(R.layout.item_userplan, userPlanList) {
            @Override
            protected void convert(BaseViewHolder helper, UserPlanBean item) {
                // The bank id is looked up twice per row, once for the icon resource and once for
                // the display name.
                helper.setImageResource(R.id.bank_icon_iv, FindBankInfoFromBankId.FindBankInfo(item.getBankId()).getBankIcon());
                helper.setText(R.id.bankname_tv, FindBankInfoFromBankId.FindBankInfo(item.getBankId()).getBankName());
                // Shows the current user's name followed by the card's last digits in parentheses;
                // for example, last number 1234 gives name(1234).
                helper.setText(R.id.user_name_tv, UserInfoBean.getInstance().getUserName() + "(" + item.getLastNumber() + ")");
                helper.setText(R.id.plan_time_tv, "(" + item.getPlan().getCreateTime() + ")");
                // Joining the value to the empty string turns the number into text before it is
                // passed to setText.
                helper.setText(R.id.amount_tv, "" + item.getPlan().getAmount());
                helper.setText(R.id.balance_tv, "" + item.getPlan().getBalance());
                // Joins the day count and the total repayment count; for example, 30 days and 12
                // repayments give 30天12期.
                helper.setText(R.id.surplus_plan_num_tv, item.getPlan().getDays() + "天" + item.getPlan().getTotalRepaymentNum() + "期");
                helper.setText(R.id.total_poundage_tv, "" + item.getPlan().getTotalCharge());

                // Plan states 1 to 5 map to fixed labels, and any other value leaves the label
                // untouched. Rows are recycled, so the label's colour is reset on every bind; only
                // states 4 and 5 turn it red.
                helper.setTextColor(R.id.plan_state_tv, getResources().getColor(R.color.main_color));
                int state = item.getPlan().getState();
                if (state == 1) {
                    //"待执行"
                    helper.setText(R.id.plan_state_tv, getString(R.string.to_perform_text));
                } else if (state == 2) {
                    //"执行中"
                    helper.setText(R.id.plan_state_tv, getString(R.string.running_text));
                } else if (state == 3) {
                    //"执行成功"
                    helper.setText(R.id.plan_state_tv, getString(R.string.execute_success_text));
                } else if (state == 4) {
                    //"执行失败"
                    helper.setText(R.id.plan_state_tv, getString(R.string.execute_faile_text));
                    helper.setTextColor(R.id.plan_state_tv,getResources().getColor(R.color.red));
                } else if (state == 5) {
                    //"退还终止"
                    helper.setText(R.id.plan_state_tv, getString(R.string.refund_termination_text));
                    helper.setTextColor(R.id.plan_state_tv,getResources().getColor(R.color.red));
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Passes the tapped plan's plan id and card id under the keys SELECT_PLANID and
                // SELECT_CARDID; position indexes userPlanList, the list this adapter was built
                // on.
                intent.putExtra("SELECT_PLANID", userPlanList.get(position).getPlan().getPlanId());
                intent.putExtra("SELECT_CARDID", userPlanList.get(position).getPlan().getCardId());
                intent.setClass(MyPlanActivity.this, AllPlanDetailListActivity.class);
                startActivity(intent);
            }
        });
        //控件设置适配器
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
}
