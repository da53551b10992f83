/*
 * Shows the user's team records. `initData` sends the `user_myteam` request. `onNext` receives the
 * list and either shows it through a newly built adapter or shows the no-data label when it is
 * empty. Each row shows the payer's name (or "未实名" when it is missing), the formatted amount, the
 * comment and the creation time.
 */
package com.torlavex.rxh2_pro.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.torlavex.rxh2_pro.model.MyTeamBean;
import com.torlavex.rxh2_pro.utils.FloatDecimalUtil;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.title_left_iv)
    ImageView titleLeftIv;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;

    private BaseQuickAdapter<MyTeamBean, BaseViewHolder> mAdapter;
    /**
     * Replaced wholesale by the response list; the adapter is built over whichever list is held at
     * that moment.
     */
    private List<MyTeamBean> myTeamList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(MyTeamActivity.this, getResources().getColor(R.color.title_bg), true);
        titleText.setText("我的团队");
    }

    @Override
    protected void initData() {
        super.initData();
        getMyTeamList();

    }

    private void getMyTeamList() {
        HttpMethods.getInstance().user_myteam(mContext, getComp(), this);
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
    public void onNext(Object o, int httpcode) {
        super.onNext(o, httpcode);
        switch (httpcode) {
            case HttpApi.HTTP_USER_MYTEAM:
                // A null or empty-string result is ignored entirely, leaving the no-data label as
                // the layout set it. Otherwise the result is cast unchecked to a list of
                // `MyTeamBean`. A non-empty list hides the label and builds the adapter.
                if (o != null && !o.equals("")) {
                    myTeamList = (List<MyTeamBean>) o;
                    if (myTeamList != null && myTeamList.size() > 0) {
                        noDataTv.setVisibility(View.GONE);
                        setAdapter();
                    } else {
                        noDataTv.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Each call creates a fresh adapter and layout manager. A `GridLayoutManager` with span count
     * 1 places the rows in a single column.
     */
    private void setAdapter() {
        mAdapter = new BaseQuickAdapter<MyTeamBean, BaseViewHolder>(R.layout.item_my_team, myTeamList) {
            @Override
            protected void convert(BaseViewHolder helper, MyTeamBean item) {
                // Only a null or empty name falls back to "未实名"; a name of spaces is shown as is.
                if (!TextUtils.isEmpty(item.getPayUserName()))
                    helper.setText(R.id.user_name_tv, item.getPayUserName());
                else
                    helper.setText(R.id.user_name_tv, "未实名");
                helper.setText(R.id.user_amount_tv, FloatDecimalUtil.getFormatValue(item.getAmount()));
                helper.setText(R.id.message_content_tv, item.getComment());
                helper.setText(R.id.message_time_tv, item.getCreateTime());
            }
        };

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
        recyclerView.setAdapter(mAdapter);
    }
}
