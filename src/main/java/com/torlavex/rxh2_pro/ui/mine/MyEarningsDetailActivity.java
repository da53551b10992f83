/*
 * Lists the user's income and withdrawal records. initData requests the detail list, and onNext
 * stores the reply. A non-empty reply gets a single-column adapter, and an empty one shows the
 * no-data text. The adapter's convert labels, signs and colours each row by its type.
 */
package com.torlavex.rxh2_pro.ui.mine;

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
import com.torlavex.rxh2_pro.model.EarningDetailBean;
import com.torlavex.rxh2_pro.utils.FloatDecimalUtil;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class MyEarningsDetailActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * Replaced by each non-null, non-empty-string reply. setAdapter builds over whichever list is
     * current when it runs.
     */
    private List<EarningDetailBean> earningDetailList = new ArrayList<>();
    private BaseQuickAdapter<EarningDetailBean, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_earnings_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("收支明细");
    }

    @Override
    protected void initData() {
        super.initData();
        getEarningDetailList();
    }

    private void getEarningDetailList() {
        HttpMethods.getInstance().user_myprofitdetail(mContext,getComp(),this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity once the base onCreate has run.
        ButterKnife.bind(this);
    }


    @OnClick(R.id.title_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }
    @Override
    public void onNext(Object object, int httpcode) {
        super.onNext(object, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_MYPROFITDETAIL:
                // Null or empty-string replies change nothing, so any earlier list and no-data
                // state stay as they were.
                if (object!=null&&!object.equals("")){
                    earningDetailList = (List<EarningDetailBean>)object;
                    // A non-empty list hides the no-data text and builds the adapter. An empty one
                    // shows the text and leaves any earlier adapter in place.
                    if (earningDetailList!=null && earningDetailList.size()>0){
                        setAdapter();
                        noDataTv.setVisibility(View.GONE);
                    }else {
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Builds a new adapter on each call instead of updating the old one, so each reply rebinds the
     * whole list.
     */
    private void setAdapter() {
        //设置适配器
        mAdapter = new BaseQuickAdapter<EarningDetailBean, BaseViewHolder>(R.layout.item_earning_detail,earningDetailList) {
            @Override
            protected void convert(BaseViewHolder helper, EarningDetailBean item) {

                // Type 1 is an earning, shown with "+" in the main colour. Every other type is
                // shown as a withdrawal with "-" in red. Example: type 1 with amount 12.5 shows
                // "+" followed by FloatDecimalUtil's formatting of 12.5.
                if (item.getType() == 1){
                    helper.setText(R.id.earning_state_tv,"收益");
                    helper.setText(R.id.earning_money_tv,"+" + FloatDecimalUtil.getFormatValue(item.getAmount()));
                    helper.setTextColor(R.id.earning_money_tv, getResources().getColor(R.color.main_color));
                }else {
                    helper.setText(R.id.earning_state_tv,"提现");
                    helper.setText(R.id.earning_money_tv,"-" + FloatDecimalUtil.getFormatValue(item.getAmount()));
                    helper.setTextColor(R.id.earning_money_tv, getResources().getColor(R.color.red));
                }
                helper.setText(R.id.earning_time_tv,item.getCreateTime());
            }
        };

        // A GridLayoutManager with a span count of 1 lays the rows out as one vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,1));
        recyclerView.setAdapter(mAdapter);
    }
}
